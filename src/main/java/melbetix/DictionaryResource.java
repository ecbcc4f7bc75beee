package melbetix;

/**
 * <p>The <code>DictionaryResource</code>, a dictionary held in a tab <br>
 */
public class DictionaryResource extends Resource{
}

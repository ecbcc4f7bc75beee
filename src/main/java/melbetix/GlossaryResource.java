package melbetix;

/**
 * <p>The <code>GlossaryResource</code>, a glossary held in a tab <br>
 */
public class GlossaryResource extends DictionaryResource{
}

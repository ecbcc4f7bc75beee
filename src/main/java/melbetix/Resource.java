package melbetix;

/**
 * <p>The <code>Resource</code>, the base type of what a tab holds <br>
 */
public class Resource{
}

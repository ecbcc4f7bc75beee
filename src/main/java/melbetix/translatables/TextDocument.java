package melbetix.translatables;

import melbetix.Resource;

/**
 * <p>The <code>TextDocument</code>, a document held in a tab <br>
 */
public class TextDocument extends Resource{
}

package melbetix;

import javax.swing.JPanel;

/**
 * <p>The <code>SourceView</code> panel, shown as its own tab's content <br>
 */
public class SourceView extends JPanel{
}

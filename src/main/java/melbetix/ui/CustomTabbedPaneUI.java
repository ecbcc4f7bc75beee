package melbetix.ui;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * <p>The <code>CustomTabbedPaneUI</code> of the tabbed panes under the GTK and Metal look and feels <br>
 */
public class CustomTabbedPaneUI extends BasicTabbedPaneUI{
}

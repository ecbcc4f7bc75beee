package melbetix;

import javax.swing.JPanel;

/**
 * <p>The <code>TargetView</code> panel, shown as its own tab's content <br>
 */
public class TargetView extends JPanel{
}

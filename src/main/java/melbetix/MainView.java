package melbetix;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * <p>The <code>MainView</code> window, which holds the tab view <br>
 */
public class MainView extends JFrame{

	/** The tabbed panel of the window, to which the program hands its tabs. */
	final TabView tabView;

	/**
	 * Constructor to build the window and its tab view.
	 */
	public MainView(){
		super("melbetix");
		tabView = new TabView(this);
		add(tabView);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(900, 600);
	}

	/**
	 * Returns the main panel's background colour.
	 *
	 * @return the colour that AppPreferences.background holds
	 */
	public Color getMainPanelBackgroundColor(){
		return new Color(AppPreferences.background);
	}

	/**
	 * Opens the main window.
	 *
	 * @param args not used
	 */
	public static void main(String[] args){
		SwingUtilities.invokeLater(() -> new MainView().setVisible(true));
	}
}

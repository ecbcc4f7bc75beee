package melbetix;

/**
 * <p>The <code>AppPreferences</code> of the program, read when the views are built <br>
 */
public class AppPreferences{

	/** Whether panels paint a grid over their background. */
	public static boolean backGrid = false;

	/** The main panel's background as an RGB value; 0 keeps the default background. */
	public static int background = 0;

	/** Whether the dark theme is on. */
	public static boolean darkTheme = false;

	/** Whether tabs wrap into rows instead of scrolling. */
	public static boolean wrapTabs = false;

	/** The name of the look and feel: "Windows", "GTK", "Mac OS" or "Metal". */
	public static String laf = "Metal";

	/** The operating system; 1 makes the History icon black. */
	public static int operatingSystem = 0;

	/** The size of the icons. */
	public static int toolBarButtonsFontSize = 16;
}

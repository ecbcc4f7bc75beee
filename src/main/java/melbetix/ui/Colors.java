package melbetix.ui;

import java.awt.Color;

import melbetix.AppPreferences;

/**
 * <p>The <code>Colors</code> of the user interface <br>
 */
public class Colors{

	/**
	 * Returns the colour of the icons, one that stands out on the theme.
	 *
	 * @return light gray on the dark theme, dark gray otherwise
	 */
	public static Color getIconsColor(){
		return AppPreferences.darkTheme ? Color.lightGray : Color.darkGray;
	}
}

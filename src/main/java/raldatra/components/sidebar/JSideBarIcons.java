package raldatra.components.sidebar;

import raldatra.components.utils.ComponentsUtils;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Arrow icons of the sidebar button: 0 left, 1 right, 2 up, 3 down.
 */
public class JSideBarIcons {
	private static final String[] names = { "arrow_left.png", "arrow_right.png", "arrow_up.png", "arrow_down.png" };
	private Icon[] icons = new Icon[names.length];

	public JSideBarIcons() {
		for (int i = 0; i < names.length; i++) {
			icons[i] = new ImageIcon(ComponentsUtils.createImage("/raldatra/components/sidebar/" + names[i]));
		}
	}

	public Icon getIcon(int i) {
		return icons[i];
	}
}

package raldatra.components.treetable.warningrowbar;

import raldatra.components.utils.ComponentsUtils;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the warning row bar: 0 warning, 1 fatal, 2 warning with suggestions, 4 fatal with
 * suggestions (see WarningBarCellData.getIcon).
 */
public class JWarningBarIcons {
	private static JWarningBarIcons instance = null;
	/**
	 * Index 3 is never loaded and stays null; the length of 5 only makes room for index 4.
	 */
	private Icon[] icons = new Icon[5];

	private JWarningBarIcons() {
		icons[0] = load("warning.png");
		icons[1] = load("fatal.png");
		icons[2] = load("warning_suggestions.png");
		icons[4] = load("fatal_suggestions.png");
	}

	private static Icon load(String name) {
		return new ImageIcon(ComponentsUtils.createImage("/raldatra/components/treetable/warningrowbar/" + name));
	}

	/**
	 * Synchronized so that two first calls on different threads build a single instance.
	 */
	public static synchronized JWarningBarIcons getInstance() {
		if (instance == null) {
			instance = new JWarningBarIcons();
		}
		return instance;
	}

	/**
	 * Index 3 returns null; anything outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	 */
	public Icon getIcon(int i) {
		return icons[i];
	}
}

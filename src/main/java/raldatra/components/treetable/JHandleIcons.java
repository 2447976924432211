package raldatra.components.treetable;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Icons of the expansion handle, taken from the look and feel: 0 collapsed, 1 expanded.
 */
public class JHandleIcons {
  private static JHandleIcons instance = null;
  private static final String[] keys = { "Tree.collapsedIcon", "Tree.expandedIcon" };

  public static synchronized JHandleIcons getInstance() {
    if (instance == null) {
      instance = new JHandleIcons();
    }
    return instance;
  }

  public Icon getIcon(int i) {
    return UIManager.getIcon(keys[i]);
  }
}

package raldatra.components.treetable.cellrenderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.border.Border;

/**
 * Outer border of every cell an AbstractTreetableCellRenderer paints. In the tree column it
 * indents the node by its depth, paints the expansion handle of a node with children and the
 * coloured strips of its ancestors' levels; in other columns it takes no room.
 */
public class ExpansionHandleBorder implements Border {

  /**
   * @return the x of the handle inside the cell: one nesting step per level below the first
   *         level shown (the root's, or its children's when the root is hidden)
   */
  public static int getHandleX(AbstractTreetableCellRenderer renderer) {
    return getLevelX(renderer, renderer.getNestingDepth());
  }

  /** @return the x of the handle of a node at the given depth, inside the cell */
  private static int getLevelX(AbstractTreetableCellRenderer renderer, int level) {
    int firstLevel = renderer.getTreetable().isRootVisible() ? 0 : 1;
    // Root hidden, depth 3, nesting width 16: (3 - 1) * 16 = 32.
    return (level - firstLevel) * renderer.getNestingWidth();
  }

  public Insets getBorderInsets(Component c) {
    AbstractTreetableCellRenderer renderer = (AbstractTreetableCellRenderer) c;
    if (!renderer.isShowHandle()) {
      return new Insets(0, 0, 0, 0);
    }
    // The left inset reserves the handle column even for leaves, so leaf content lines up with
    // that of nodes that have a handle.
    return new Insets(0, getHandleX(renderer) + renderer.getExpansionHandleWidth(), 0, 0);
  }

  public boolean isBorderOpaque() {
    // Only the strips and the icon are painted, so the area under the border is not fully covered.
    return false;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    AbstractTreetableCellRenderer renderer = (AbstractTreetableCellRenderer) c;
    if (!renderer.isShowHandle()) {
      return;
    }
    int nestingWidth = renderer.getNestingWidth();
    // Each ancestor level with a colour gets a strip under that ancestor's handle, closed by a
    // line at the last row of its subtree.
    for (Map.Entry<Integer, Color> entry : renderer.getHashtableParentColor().entrySet()) {
      int stripX = x + getLevelX(renderer, entry.getKey().intValue());
      g.setColor(entry.getValue());
      g.fillRect(stripX, y, nestingWidth, height);
      if (Boolean.TRUE.equals(renderer.getHashtableIsLast().get(entry.getKey()))) {
        g.setColor(entry.getValue().darker());
        // The line sits on the last pixel row, height - 1, so it stays inside the cell.
        g.drawLine(stripX, y + height - 1, stripX + nestingWidth - 1, y + height - 1);
      }
    }
    if (!renderer.isLeaf()) {
      Icon icon = renderer.isExpanded() ? renderer.getExpandedIcon() : renderer.getCollapsedIcon();
      // Centred vertically with integer division: height 20 and icon 9 give y + 5.
      icon.paintIcon(c, g, x + getHandleX(renderer), y + (height - icon.getIconHeight()) / 2);
    }
  }
}

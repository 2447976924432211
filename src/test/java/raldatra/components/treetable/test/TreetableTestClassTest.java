/*
 * Drives the demo as a user would, with each test checking one feature against the shown panel
 * from DemoFixture. The features are the start state, expanding by the handle, and the Add node
 * and Del node buttons. They also include copy, cut and paste, drag and drop with the real
 * pointer, the suggestions popup of the row header, and the level colours shown for a selected
 * parent. Most tests work inside edt; the drag test moves the pointer with Robot off the event
 * thread and checks the result afterwards.
 */
package raldatra.components.treetable.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static raldatra.components.SwingTestSupport.edt;
import static raldatra.components.SwingTestSupport.mouse;

import raldatra.components.headerrenderer.MultilineHeaderRenderer;
import raldatra.components.treetable.JHandleIcons;
import raldatra.components.treetable.cellrenderers.AbstractTreetableCellRenderer;
import raldatra.components.treetable.warningrowbar.JSuggestionsPopup;
import raldatra.components.treetable.warningrowbar.JWarningBarIcons;
import raldatra.components.treetable.warningrowbar.WarningBarCellData;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/** One test for each thing the demo program does. */
public class TreetableTestClassTest extends DemoFixture {

  @Test
  public void startShowsCollapsedRandomNodesFormattedCellsAndRowHeader() throws Exception {
    edt(() -> {
      // At start the 30 top-level nodes are all collapsed, so the row count and the row bar size
      // both equal the root's child count.
      assertEquals(30, root.getChildCount());
      assertEquals(30, treetable.getRowCount());
      assertEquals(4, treetable.getColumnCount());
      assertEquals("Cod \n (String)", treetable.getColumnName(0));
      assertTrue(treetable.getColumnModel().getColumn(2).getHeaderRenderer() instanceof MultilineHeaderRenderer);
      assertEquals(30, rowBar.getModel().getSize());
      for (int row = 0; row < 30; row++) {
        DefaultMutableTreeNode node = treetable.getNodeAt(row);
        assertTrue(node.getChildCount() <= 2);
        assertEquals(cod(node), cell(row, 0).getText());
        if (type(node) != ControllerNode.TYPE_2) {
          // Cells in column 2 other than on TYPE_2 rows use dot-grouped thousands and three
          // decimals after a comma, as in -1.234,567.
          assertTrue(cell(row, 2).getText().matches("-?\\d{1,3}(\\.\\d{3})*,\\d{3}"));
        }
        WarningBarCellData header = (WarningBarCellData) rowBar.getModel().getElementAt(row);
        // TYPE_1 rows carry a warning icon and tooltip in the row header and a tooltip on column
        // 1; other rows show their row number.
        if (type(node) == ControllerNode.TYPE_1) {
          assertSame(JWarningBarIcons.getInstance().getIcon(4), header.getIcon());
          assertEquals("Tooltip text", header.getTooltipText());
          assertEquals("ole", cell(row, 1).getToolTipText());
        } else {
          assertEquals(String.valueOf(row), header.getText());
        }
      }
    });
  }

  @Test
  public void clickOnHandleExpandsAndCollapsesAndRowHeaderFollows() throws Exception {
    edt(() -> {
      int row = rowWhere(n -> n.getChildCount() > 0);
      DefaultMutableTreeNode node = treetable.getNodeAt(row);
      Rectangle cell = treetable.getCellRect(row, 0, false);
      int handleWidth = JHandleIcons.getInstance().getIcon(1).getIconWidth();
      // A press to the right of the handle does not toggle the node.
      mouse(treetable, MouseEvent.MOUSE_PRESSED, cell.x + handleWidth + 10, cell.y + 2, 0);
      assertFalse(treetable.isNodeExpanded(node));

      // A press 2 pixels into the handle expands the node; its children take the rows right under
      // it and the row bar grows to match.
      mouse(treetable, MouseEvent.MOUSE_PRESSED, cell.x + 2, cell.y + 2, 0);
      assertTrue(treetable.isNodeExpanded(node));
      assertEquals(30 + node.getChildCount(), treetable.getRowCount());
      assertEquals(treetable.getRowCount(), rowBar.getModel().getSize());
      assertSame(node.getChildAt(0), treetable.getNodeAt(row + 1));

      mouse(treetable, MouseEvent.MOUSE_PRESSED, cell.x + 2, cell.y + 2, 0);
      assertFalse(treetable.isNodeExpanded(node));
      assertEquals(30, rowBar.getModel().getSize());
    });
  }

  @Test
  public void addNodeAppendsToTheSelectedNodeOrTheRoot() throws Exception {
    edt(() -> {
      JButton add = button("Add node");
      // With nothing selected the new node goes to the end of the root, row 30.
      add.doClick();
      assertEquals(31, root.getChildCount());
      assertSame(root.getLastChild(), treetable.getNodeAt(30));

      DefaultMutableTreeNode parent = treetable.getNodeAt(0);
      int children = parent.getChildCount();
      // With row 0 selected the new node becomes its last child and the node is expanded, so the
      // new node sits at row children + 1.
      select(0);
      add.doClick();
      assertEquals(children + 1, parent.getChildCount());
      assertTrue(treetable.isNodeExpanded(parent));
      assertSame(parent.getLastChild(), treetable.getNodeAt(children + 1));
    });
  }

  @Test
  public void delNodeDeletesEverySelectedNode() throws Exception {
    edt(() -> {
      JButton del = button("Del node");
      // With nothing selected the button deletes nothing.
      del.doClick();
      assertEquals(30, treetable.getRowCount());

      DefaultMutableTreeNode first = treetable.getNodeAt(0);
      DefaultMutableTreeNode third = treetable.getNodeAt(2);
      select(0);
      // Rows 0 and 2 are both selected, so both nodes go and the root keeps 28 of its 30 children.
      treetable.addRowSelectionInterval(2, 2);
      del.doClick();
      assertEquals(28, root.getChildCount());
      assertNull(first.getParent());
      assertNull(third.getParent());
      assertEquals(28, rowBar.getModel().getSize());
    });
  }

  @Test
  public void copyCutAndPasteNodes() throws Exception {
    edt(() -> {
      DefaultMutableTreeNode source = treetable.getNodeAt(29);
      select(29);
      export(TransferHandler.COPY);
      // Pasting while a non-TYPE_1 row is selected inserts the copy at that node's index under the
      // root, pushing the node down.
      int beside = rowWhere(n -> type(n) != ControllerNode.TYPE_1);
      int index = root.getIndex(treetable.getNodeAt(beside));
      select(beside);
      assertTrue(paste());
      DefaultMutableTreeNode copy = (DefaultMutableTreeNode) root.getChildAt(index);
      assertNotSame(source, copy);
      assertEquals(cod(source), cod(copy));
      assertEquals(31, root.getChildCount());

      // Pasting while a TYPE_1 row is selected appends the copy as that node's last child instead.
      int into = rowWhere(n -> type(n) == ControllerNode.TYPE_1 && n != source);
      DefaultMutableTreeNode target = treetable.getNodeAt(into);
      select(into);
      assertTrue(paste());
      assertEquals(cod(source), cod((DefaultMutableTreeNode) target.getLastChild()));

      // The last row is cut: MOVE removes it at once, and with no selection the paste appends it
      // to the root.
      select(treetable.getRowCount() - 1);
      DefaultMutableTreeNode cut = treetable.getNodeAt(treetable.getRowCount() - 1);
      export(TransferHandler.MOVE);
      assertNull(cut.getParent());
      treetable.clearSelection();
      assertTrue(paste());
      assertEquals(cod(cut), cod((DefaultMutableTreeNode) root.getLastChild()));
    });
  }

  @Test
  public void dragAndDropMovesANodeIntoTheRowDroppedOn() throws Exception {
    final DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[2];
    final Point[] points = new Point[2];
    // Screen points are read on the event thread, while the Robot calls run outside it, since
    // waitForIdle can't be called on the event dispatch thread.
    edt(() -> {
      int to = rowWhere(n -> type(n) != ControllerNode.TYPE_2 && treetable.getNodeAt(0) != n);
      nodes[0] = treetable.getNodeAt(0);
      nodes[1] = treetable.getNodeAt(to);
      Point origin = treetable.getLocationOnScreen();
      for (int i = 0; i < 2; i++) {
        Rectangle cell = treetable.getCellRect(i == 0 ? 0 : to, 1, false);
        points[i] = new Point(origin.x + cell.x + cell.width / 2, origin.y + cell.y + cell.height / 2);
      }
    });
    Robot robot = new Robot();
    robot.setAutoDelay(40);
    robot.mouseMove(points[0].x, points[0].y);
    // The first click selects row 0; the second press starts the drag from the selected row.
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // Moving in ten steps rather than jumping lets the drag gesture be recognised and the drop
    // location follow the pointer.
    for (int step = 1; step <= 10; step++) {
      robot.mouseMove(points[0].x, points[0].y + (points[1].y - points[0].y) * step / 10);
    }
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
    // The drop is handled after release; the sleep gives the transfer time to finish before the
    // checks.
    Thread.sleep(500);
    edt(() -> {
      assertNull(nodes[0].getParent());
      // Dropped on a row, the node leaves its old place and is appended as that row's last child.
      assertEquals(cod(nodes[0]), cod((DefaultMutableTreeNode) nodes[1].getLastChild()));
    });
  }

  @Test
  public void clickOnFlaggedRowHeaderShowsSuggestionsAndChoosingOneRunsIt() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    edt(() -> {
      MenuSelectionManager menus = MenuSelectionManager.defaultManager();
      int plainRow = rowWhere(n -> type(n) != ControllerNode.TYPE_1);
      Rectangle plain = rowBar.getCellBounds(plainRow, plainRow);
      // Pressing the header of an unflagged row opens no popup.
      mouse(rowBar, MouseEvent.MOUSE_PRESSED, plain.x + 2, plain.y + 2, 0);
      assertEquals(0, menus.getSelectedPath().length);

      int row = rowWhere(n -> type(n) == ControllerNode.TYPE_1);
      Rectangle bounds = rowBar.getCellBounds(row, row);
      mouse(rowBar, MouseEvent.MOUSE_PRESSED, bounds.x + 2, bounds.y + 2, 0);
      JSuggestionsPopup popup = (JSuggestionsPopup) menus.getSelectedPath()[0];
      assertEquals(2, popup.getComponentCount());
      // System.out is swapped so the chosen entry's printout can be read; the finally block
      // restores it and closes the popup even if the click throws.
      System.setOut(new PrintStream(printed, true));
      try {
        ((JMenuItem) popup.getComponent(1)).doClick();
      } finally {
        System.setOut(out);
        menus.clearSelectedPath();
      }
      // The second suggestion prints "another entry".
      assertEquals("another entry", printed.toString().trim());
    });
  }

  @Test
  public void selectingANodeMarksTheStripsOfItsDescendants() throws Exception {
    edt(() -> {
      // A parent that isn't TYPE_0 is expanded and its first child rendered. Level 1 has no colour
      // until the parent is selected, and then it takes the selection background.
      int row = rowWhere(n -> n.getChildCount() > 0 && type(n) != ControllerNode.TYPE_0);
      treetable.expandNode(treetable.getNodeAt(row));
      AbstractTreetableCellRenderer renderer = (AbstractTreetableCellRenderer) treetable.getCellRenderer(row + 1, 0);
      cell(row + 1, 0);
      assertNull(renderer.getHashtableParentColor().get(1));
      select(row);
      cell(row + 1, 0);
      assertEquals(treetable.getSelectionBackground(), renderer.getHashtableParentColor().get(1));
    });
  }
}

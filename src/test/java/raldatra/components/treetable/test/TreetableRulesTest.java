/*
 * Checks the rules the demo treetable rests on, using the random demo tree of 30 top-level nodes.
 * The tests cover how the table model maps rows to visible nodes, which table events expansion and
 * tree edits fire, and how the undoable insert and remove edits act. They also cover how the
 * renderer picks colours, texts and indents, and when the transfer handler accepts a paste. Rows
 * are picked with rowWhere by node kind, so the tests hold for any random tree that has each kind.
 */
package raldatra.components.treetable.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static raldatra.components.SwingTestSupport.edt;

import raldatra.components.transfer.PackObjects;
import raldatra.components.treetable.JHandleIcons;
import raldatra.components.treetable.Treetable;
import raldatra.components.treetable.cellrenderers.AbstractTreetableCellRenderer;
import raldatra.components.treetable.dnd.TransferDataProvider;
import raldatra.components.treetable.dnd.TransferPackObjects;
import raldatra.components.treetable.dnd.TreetableTransferHandler;
import raldatra.components.treetable.undosupport.InsertNodeToParentStandardUndoableEdit;
import raldatra.components.treetable.undosupport.RemoveNodeFromParentStandardUndoableEdit;
import raldatra.components.utils.GraphicRenderingUtils;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

/** The rules the demo rests on: model mapping and events, rendering, transfer, undo. */
public class TreetableRulesTest extends DemoFixture {

  /**
   * Each event is kept as type, first row and last row so a whole sequence can be compared with
   * assertArrayEquals.
   */
  private final List<int[]> events = new ArrayList<int[]>();

  private int[] event(int type, int first, int last) {
    return new int[] { type, first, last };
  }

  @Test
  public void modelMapsRowsToVisibleNodesAndColumnsToTheRowModel() throws Exception {
    edt(() -> {
      TableModel model = treetable.getModel();
      DefaultMutableTreeNode node = treetable.getNodeAt(0);
      // Row 0 is the root's first child; the root itself has no row.
      assertSame(root.getChildAt(0), node);
      // Rows outside 0 to row count - 1 give null rather than throwing; with all nodes collapsed,
      // 30 is one past the last row.
      assertNull(model.getValueAt(30, 0));
      assertNull(model.getValueAt(-1, 0));
      assertEquals(((ControllerNode) node.getUserObject()).getName(), model.getValueAt(0, 1));
      assertEquals(BigDecimal.class, model.getColumnClass(2));
      assertEquals("Another value \n(Double)", model.getColumnName(3));
      assertFalse(model.isCellEditable(0, 0));
    });
  }

  @Test
  public void expandCollapseInsertAndRemoveFireTheRowsShownOrHidden() throws Exception {
    edt(() -> {
      // A node with exactly two children fixes the row numbers below: once expanded, its children
      // sit at row + 1 and row + 2.
      int row = rowWhere(n -> n.getChildCount() == 2);
      DefaultMutableTreeNode node = treetable.getNodeAt(row);
      treetable.getModel().addTableModelListener(e -> events.add(event(e.getType(), e.getFirstRow(), e.getLastRow())));
      // The events from this expand, collapse and expand are dropped by the clear below; only the
      // node's open state is kept for the edits.
      treetable.expandNode(node);
      treetable.collapseNode(node);
      treetable.expandNode(node);
      events.clear();
      DefaultTreeModel tree = (DefaultTreeModel) treetable.getTreetableModel().getTreeModel();
      // Inserting at child index 1 puts the new row at row + 2 after the first child, then the
      // parent row is updated; removing the open node deletes its own row and its three visible
      // children, rows row to row + 3.
      tree.insertNodeInto(new DefaultMutableTreeNode(new ControllerNode()), node, 1);
      tree.removeNodeFromParent(node);
      assertArrayEquals(new int[][] { event(TableModelEvent.INSERT, row + 2, row + 2),
          event(TableModelEvent.UPDATE, row, row), event(TableModelEvent.DELETE, row, row + 3) },
          events.toArray(new int[0][]));
      // One top-level node is gone, so 30 rows become 29, and the row bar's model follows the
      // table.
      assertEquals(29, treetable.getRowCount());
      assertEquals(29, rowBar.getModel().getSize());

      // The removed node's row now belongs to another node, so a fresh two-child node is looked
      // up.
      row = rowWhere(n -> n.getChildCount() == 2);
      events.clear();
      treetable.expandNode(treetable.getNodeAt(row));
      treetable.collapseNode(treetable.getNodeAt(row));
      // Expanding inserts the two child rows and updates the parent row; collapsing deletes them
      // and updates the parent again.
      assertArrayEquals(new int[][] { event(TableModelEvent.INSERT, row + 1, row + 2), event(TableModelEvent.UPDATE, row, row),
          event(TableModelEvent.DELETE, row + 1, row + 2), event(TableModelEvent.UPDATE, row, row) },
          events.toArray(new int[0][]));
    });
  }

  @Test
  public void undoableEditsExecuteUndoAndRedo() throws Exception {
    edt(() -> {
      DefaultMutableTreeNode added = new DefaultMutableTreeNode(new ControllerNode());
      // Index 0 of the root is row 0, so the added node becomes the first row once executed.
      InsertNodeToParentStandardUndoableEdit insert = new InsertNodeToParentStandardUndoableEdit(treetable, added, root, 0);
      insert.execute();
      assertSame(added, treetable.getNodeAt(0));
      insert.undo();
      assertNull(added.getParent());
      insert.redo();
      assertSame(added, root.getChildAt(0));

      int row = rowWhere(n -> n.getChildCount() > 0);
      DefaultMutableTreeNode node = treetable.getNodeAt(row);
      int index = root.getIndex(node);
      // Expanded before removal so undo can be checked to bring back the expanded state as well as
      // the position.
      treetable.expandNode(node);
      RemoveNodeFromParentStandardUndoableEdit remove = new RemoveNodeFromParentStandardUndoableEdit(treetable, node);
      remove.execute();
      assertNull(node.getParent());
      // The node added above is still present after redo, so removing one top-level node leaves 30
      // + 1 - 1 = 30 rows.
      assertEquals(30, treetable.getRowCount());
      remove.undo();
      assertSame(node, root.getChildAt(index));
      assertTrue(treetable.isNodeExpanded(node));
      remove.redo();
      assertNull(node.getParent());
    });
  }

  @Test
  public void rendererColoursFollowSelectionThenGroupingThenNodeColours() throws Exception {
    edt(() -> {
      // On a TYPE_0 row, column 1 is overwritten as red on cyan while column 3 keeps plain black
      // on white.
      int group = rowWhere(n -> type(n) == ControllerNode.TYPE_0);
      JLabel overwritten = cell(group, 1);
      assertEquals(Color.CYAN, overwritten.getBackground());
      assertEquals(Color.RED, overwritten.getForeground());
      assertEquals(Color.WHITE, cell(group, 3).getBackground());
      assertEquals(Color.BLACK, cell(group, 3).getForeground());

      int other = rowWhere(n -> type(n) == ControllerNode.TYPE_1);
      // TYPE_1 rows take a light red background in column 0 from the node colours.
      assertEquals(new Color(255, 200, 200), cell(other, 0).getBackground());

      // With the row selected, overwritten cells blend the selection background with their own
      // colour through colorShift, while plain cells take the selection background as is.
      select(group);
      Color selected = treetable.getSelectionBackground();
      assertEquals(GraphicRenderingUtils.colorShift(selected, Color.CYAN), cell(group, 1).getBackground());
      assertEquals(selected, cell(group, 3).getBackground());
    });
  }

  @Test
  public void rendererOverwritesTextsByNodeTypeAndExpansion() throws Exception {
    edt(() -> {
      // TYPE_2 rows blank column 2 and show a centred ditto mark in column 3.
      int ditto = rowWhere(n -> type(n) == ControllerNode.TYPE_2);
      assertEquals("", cell(ditto, 2).getText());
      assertEquals("- \" -", cell(ditto, 3).getText());
      assertEquals(SwingConstants.CENTER, cell(ditto, 3).getHorizontalAlignment());

      // A collapsed TYPE_0 node with children shows right-aligned text in column 2; once expanded,
      // that text is emptied.
      int group = rowWhere(n -> type(n) == ControllerNode.TYPE_0 && n.getChildCount() > 0);
      assertEquals(SwingConstants.RIGHT, cell(group, 2).getHorizontalAlignment());
      assertFalse(cell(group, 2).getText().isEmpty());
      treetable.expandNode(treetable.getNodeAt(group));
      assertEquals("", cell(group, 2).getText());
    });
  }

  @Test
  public void rendererIndentsAndFillsTheTablesOfEachAncestorLevel() throws Exception {
    edt(() -> {
      int group = rowWhere(n -> type(n) == ControllerNode.TYPE_0 && n.getChildCount() == 2);
      treetable.expandNode(treetable.getNodeAt(group));
      // The renderer keeps per-level tables that are refilled each time a column 0 cell is
      // rendered, so the order of the cell calls below decides what they hold.
      AbstractTreetableCellRenderer renderer = (AbstractTreetableCellRenderer) treetable.getCellRenderer(group, 0);
      int handleWidth = JHandleIcons.getInstance().getIcon(1).getIconWidth();
      int parentInset = cell(group, 0).getInsets().left;
      // A child is indented one handle width past its parent's left inset.
      assertEquals(parentInset + handleWidth, cell(group + 1, 0).getInsets().left);
      // For the first child, level 1 is not last since a sibling follows, and the parent colour at
      // that level is pure blue.
      assertEquals(Boolean.FALSE, renderer.getHashtableIsLast().get(1));
      assertEquals(new Color(0, 0, 255), renderer.getHashtableParentColor().get(1));
      // Rendering the second child flips level 1 to last.
      cell(group + 2, 0);
      assertEquals(Boolean.TRUE, renderer.getHashtableIsLast().get(1));
      // A top-level row has no ancestor levels, so the tables are left empty.
      cell(group, 0);
      assertTrue(renderer.getHashtableIsLast().isEmpty());
      // Columns other than 0 get no indent beyond their border's inset.
      assertEquals(0, cell(group, 1).getInsets().left - cell(group, 1).getBorder().getBorderInsets(cell(group, 1)).left);
    });
  }

  @Test
  public void transferHandlerChoosesTheTargetParentAndRefusesOwnSubtreeAndForeignPacks() throws Exception {
    edt(() -> {
      // With nothing selected at paste time, the copy of row 0 is appended as the root's last
      // child.
      select(0);
      DefaultMutableTreeNode source = treetable.getNodeAt(0);
      export(TransferHandler.COPY);
      treetable.clearSelection();
      assertTrue(paste());
      assertEquals(cod(source), cod((DefaultMutableTreeNode) root.getLastChild()));

      // Copying a node and then selecting its own first child, row + 1 once expanded, is refused
      // by both canImport and importData.
      int row = rowWhere(n -> n.getChildCount() > 0);
      DefaultMutableTreeNode parent = treetable.getNodeAt(row);
      select(row);
      export(TransferHandler.COPY);
      treetable.expandNode(parent);
      select(row + 1);
      assertFalse(canPaste(treetable.getTransferHandler()));
      assertFalse(paste());

      // A pack owned by another Treetable is accepted by the demo's provider but refused once
      // isGlobalPack answers false.
      PackNode foreign = new PackNode();
      foreign.add(new ControllerNode());
      foreign.setOwner(new Treetable(null));
      clipboard.setContents(new TransferPackObjects(foreign), null);
      assertTrue(canPaste(treetable.getTransferHandler()));
      assertFalse(canPaste(new TreetableTransferHandler(localOnly(panel.transferDataProvider))));
    });
  }

  /** The demo's provider, but accepting only packs of its own treetable. */
  private static TransferDataProvider localOnly(final TransferDataProvider p) {
    // Every call but isGlobalPack goes to p, so the refusal in the test above can come only from
    // that flag.
    return new TransferDataProvider() {
      public Treetable getTreetable() { return p.getTreetable(); }
      public int getSourceActions() { return p.getSourceActions(); }
      public boolean isGlobalPack() { return false; }
      public String getFlavourName() { return p.getFlavourName(); }
      public PackObjects createPack() { return p.createPack(); }
      public boolean isInhibitExport() { return p.isInhibitExport(); }
      public void exportDone(PackObjects pack) { p.exportDone(pack); }
      public boolean canImport(PackObjects pack, DefaultMutableTreeNode node) { return p.canImport(pack, node); }
      public boolean isTreatDropOnAsNear(PackObjects pack, DefaultMutableTreeNode node) { return p.isTreatDropOnAsNear(pack, node); }
      public boolean isTreatPasteAsDropOn(PackObjects pack, DefaultMutableTreeNode node) { return p.isTreatPasteAsDropOn(pack, node); }
      public boolean importData(PackObjects pack, DefaultMutableTreeNode parent, DefaultMutableTreeNode node, int index, boolean move) {
        return p.importData(pack, parent, node, index, move);
      }
    };
  }
}

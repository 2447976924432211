package raldatra.components.treetable;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.VariableHeightLayoutCache;

/**
 * TreetableModel over a TreeModel and a RowModel. The rows are the visible nodes of the tree,
 * kept in a layout cache; each tree model event updates the cache and then reaches the table
 * listeners as rows inserted, deleted or updated.
 */
@SuppressWarnings("serial")
public class DefaultTreetableModel extends AbstractTableModel implements TreetableModel, TreeModelListener {
  private TreeModel treeModel;
  private RowModel rowModel;
  private AbstractLayoutCache layoutCache = new VariableHeightLayoutCache();
  private String nodeColumnName = "";

  public DefaultTreetableModel(TreeModel treeModel, RowModel rowModel) {
    this.treeModel = treeModel;
    this.rowModel = rowModel;
    layoutCache.setModel(treeModel);
    treeModel.addTreeModelListener(this);
  }

  /**
   * @return a model over a new DefaultTreeModel whose root is a DefaultMutableTreeNode
   */
  public static TreetableModel createOutlineModel(RowModel rowModel) {
    return new DefaultTreetableModel(new DefaultTreeModel(new DefaultMutableTreeNode()), rowModel);
  }

  public TreeModel getTreeModel() {
    return treeModel;
  }

  public RowModel getRowModel() {
    return rowModel;
  }

  public AbstractLayoutCache getLayoutCache() {
    return layoutCache;
  }

  public boolean isLeaf(Object node) {
    return treeModel.isLeaf(node);
  }

  public void setNodeColumnName(String name) {
    nodeColumnName = name;
  }

  public int getRowCount() {
    return layoutCache.getRowCount();
  }

  public int getColumnCount() {
    return rowModel.getColumnCount() + 1;
  }

  public String getColumnName(int column) {
    return column == 0 ? nodeColumnName : rowModel.getColumnName(column - 1);
  }

  public Class<?> getColumnClass(int column) {
    return column == 0 ? Object.class : rowModel.getColumnClass(column - 1);
  }

  /** @return the node of the row, or null for a row outside 0..rowCount-1 */
  private Object getNode(int row) {
    TreePath path = row < 0 ? null : layoutCache.getPathForRow(row);
    return path == null ? null : path.getLastPathComponent();
  }

  public Object getValueAt(int row, int column) {
    Object node = getNode(row);
    return column == 0 ? node : rowModel.getValueFor(node, column - 1);
  }

  public boolean isCellEditable(int row, int column) {
    return column != 0 && rowModel.isCellEditable(getNode(row), column - 1);
  }

  public void setValueAt(Object value, int row, int column) {
    if (column != 0 && rowModel.setValueFor(getNode(row), column - 1, value)) {
      fireTableCellUpdated(row, column);
    }
  }

  public void setExpandedState(TreePath path, boolean expanded) {
    // Ancestors are expanded first, one at a time, so each step shows one block of rows.
    if (path.getParentPath() != null) {
      setExpandedState(path.getParentPath(), true);
    }
    if (layoutCache.isExpanded(path) == expanded) {
      return;
    }
    int oldCount = layoutCache.getRowCount();
    layoutCache.setExpandedState(path, expanded);
    int delta = layoutCache.getRowCount() - oldCount;
    // The hidden root has row -1, so its children start at row 0.
    int row = layoutCache.getRowForPath(path);
    if (delta > 0) {
      fireTableRowsInserted(row + 1, row + delta);
    } else if (delta < 0) {
      fireTableRowsDeleted(row + 1, row - delta);
    }
    if (row >= 0) {
      fireTableRowsUpdated(row, row);
    }
  }

  public void treeNodesChanged(TreeModelEvent e) {
    layoutCache.treeNodesChanged(e);
    if (getRowCount() > 0) {
      fireTableRowsUpdated(0, getRowCount() - 1);
    }
  }

  public void treeNodesInserted(TreeModelEvent e) {
    layoutCache.treeNodesInserted(e);
    // A new node is collapsed, so each one shown takes one row.
    for (Object child : e.getChildren()) {
      int row = layoutCache.getRowForPath(e.getTreePath().pathByAddingChild(child));
      if (row >= 0) {
        fireTableRowsInserted(row, row);
      }
    }
    fireParentUpdated(e);
  }

  public void treeNodesRemoved(TreeModelEvent e) {
    // The rows of the removed nodes and of their shown descendants are read before the cache
    // forgets them.
    Object[] children = e.getChildren();
    int[] rows = new int[children.length];
    int[] descendants = new int[children.length];
    for (int i = 0; i < children.length; i++) {
      TreePath path = e.getTreePath().pathByAddingChild(children[i]);
      rows[i] = layoutCache.getRowForPath(path);
      descendants[i] = layoutCache.getVisibleChildCount(path);
    }
    layoutCache.treeNodesRemoved(e);
    // Last rows first, so the earlier rows keep their indices.
    for (int i = children.length - 1; i >= 0; i--) {
      if (rows[i] >= 0) {
        fireTableRowsDeleted(rows[i], rows[i] + descendants[i]);
      }
    }
    fireParentUpdated(e);
  }

  /** The parent's row shows its handle, which the children inserted or removed may change. */
  private void fireParentUpdated(TreeModelEvent e) {
    int parentRow = layoutCache.getRowForPath(e.getTreePath());
    if (parentRow >= 0) {
      fireTableRowsUpdated(parentRow, parentRow);
    }
  }

  public void treeStructureChanged(TreeModelEvent e) {
    layoutCache.treeStructureChanged(e);
    fireTableDataChanged();
  }
}

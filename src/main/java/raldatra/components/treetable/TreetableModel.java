package raldatra.components.treetable;

import javax.swing.table.TableModel;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Table model of a Treetable: one row for each visible node of a tree. Column 0 is the tree
 * column, whose value is the row's node; column c >= 1 is column c - 1 of the RowModel.
 */
public interface TreetableModel extends TableModel {
  /** @return the tree whose visible nodes are the rows */
  public TreeModel getTreeModel();
  /** @return the row model giving the columns after the tree column */
  public RowModel getRowModel();
  /** @return true if the node has no children */
  public boolean isLeaf(Object node);
  /** Sets the name of the tree column */
  public void setNodeColumnName(String name);
  /** @return the layout cache that keeps the visible nodes, one for each row */
  public AbstractLayoutCache getLayoutCache();
  /** Expands or collapses the node of the path, telling the table listeners of the rows shown or hidden */
  public void setExpandedState(TreePath path, boolean expanded);
}

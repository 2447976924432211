package raldatra.components.treetable;

import raldatra.components.treetable.cellrenderers.AbstractTreetableCellRenderer;
import raldatra.components.treetable.cellrenderers.ExpansionHandleBorder;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Table whose rows are the visible nodes of a tree (see TreetableModel): column 0 shows the
 * nodes, indented, with an expansion handle that expands or collapses them on a click. One
 * renderer paints every cell.
 */
@SuppressWarnings("serial")
public class Treetable extends JTable {
  /* These fields get no initializer: JTable's constructor calls setModel before they would run. */
  private AbstractTreetableCellRenderer renderer;
  private RenderDataProvider renderDataProvider;
  private boolean rootVisible;

  public Treetable(AbstractTreetableCellRenderer renderer) {
    super();
    this.renderer = renderer;
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        toggleNodeAtHandle(e);
      }
    });
  }

  /** Expands or collapses the node whose handle is under the pointer. */
  private void toggleNodeAtHandle(MouseEvent e) {
    int row = rowAtPoint(e.getPoint());
    int column = columnAtPoint(e.getPoint());
    if (row < 0 || column < 0 || !isTreeColumnIndex(column) || renderDataProvider == null) {
      return;
    }
    DefaultMutableTreeNode node = getNodeAt(row);
    if (getTreetableModel().isLeaf(node)) {
      return;
    }
    prepareRenderer(renderer, row, column);
    Rectangle cell = getCellRect(row, column, false);
    int x = e.getX() - cell.x - ExpansionHandleBorder.getHandleX(renderer);
    if (x >= 0 && x < renderer.getExpansionHandleWidth()) {
      if (isNodeExpanded(node)) {
        collapseNode(node);
      } else {
        expandNode(node);
      }
    }
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    return renderer;
  }

  public void setModel(TableModel model) {
    if (model instanceof TreetableModel) {
      ((TreetableModel) model).getLayoutCache().setRootVisible(rootVisible);
    }
    super.setModel(model);
    configureColumns();
  }

  /** Applies the widths, header renderers and editors of the row model and render data provider. */
  private void configureColumns() {
    TreetableModel model = getTreetableModel();
    if (model == null) {
      return;
    }
    RowModel rowModel = model.getRowModel();
    for (int c = 1; c < model.getColumnCount(); c++) {
      TableColumn column = getColumnModel().getColumn(convertColumnIndexToView(c));
      int width = rowModel.getColumnPrefferedWidth(c - 1);
      if (width != -1) {
        column.setPreferredWidth(width);
      }
      column.setHeaderRenderer(rowModel.getColumnHeaderRenderer(c - 1));
      CellEditor editor = rowModel.getColumnCellEditor(c - 1);
      if (editor instanceof TableCellEditor) {
        column.setCellEditor((TableCellEditor) editor);
      }
    }
    if (renderDataProvider != null) {
      TableColumn column = getColumnModel().getColumn(convertColumnIndexToView(0));
      column.setPreferredWidth(renderDataProvider.getColumnPrefferedWidth());
      column.setHeaderRenderer(renderDataProvider.getColumnHeaderRenderer());
    }
  }

  /** @return the model, or null while it is not a TreetableModel */
  public TreetableModel getTreetableModel() {
    TableModel model = getModel();
    return model instanceof TreetableModel ? (TreetableModel) model : null;
  }

  public AbstractLayoutCache getLayoutCache() {
    return getTreetableModel().getLayoutCache();
  }

  public RenderDataProvider getRenderDataProvider() {
    return renderDataProvider;
  }

  public void setRenderDataProvider(RenderDataProvider renderDataProvider) {
    this.renderDataProvider = renderDataProvider;
    configureColumns();
    repaint();
  }

  /** Shows or hides the root; applied by setModel. */
  public void setRootVisible(boolean rootVisible) {
    this.rootVisible = rootVisible;
  }

  public boolean isRootVisible() {
    return rootVisible;
  }

  public boolean isTreeColumnIndex(int column) {
    return convertColumnIndexToModel(column) == 0;
  }

  public void expandNode(DefaultMutableTreeNode node) {
    getTreetableModel().setExpandedState(new TreePath(node.getPath()), true);
  }

  public void collapseNode(DefaultMutableTreeNode node) {
    getTreetableModel().setExpandedState(new TreePath(node.getPath()), false);
  }

  public boolean isNodeExpanded(DefaultMutableTreeNode node) {
    return getLayoutCache().isExpanded(new TreePath(node.getPath()));
  }

  /** @return the node of the row, or null */
  public DefaultMutableTreeNode getNodeAt(int row) {
    return (DefaultMutableTreeNode) getTreetableModel().getValueAt(row, 0);
  }

  /** @return the node of the selected row, or null */
  public DefaultMutableTreeNode getSelectedNode() {
    int row = getSelectedRow();
    return row < 0 ? null : getNodeAt(row);
  }

  public int[] getSelectedIndices() {
    return getSelectedRows();
  }

  /** Adds the node's row to the selection and scrolls to it; a node not shown is ignored. */
  public void selectAndScrollToNode(DefaultMutableTreeNode node) {
    int row = getLayoutCache().getRowForPath(new TreePath(node.getPath()));
    if (row >= 0) {
      addRowSelectionInterval(row, row);
      scrollRectToVisible(getCellRect(row, 0, true));
    }
  }
}

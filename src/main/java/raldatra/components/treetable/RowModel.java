package raldatra.components.treetable;

import java.awt.Color;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * In the tree table, each row is shown with the tree nodes as the first column,
 * and the rest of the columns with the data given by the RowModel methods. In order
 * for TreeTableModel to fully offer the methods of TableModel, the methods getValueAt() and
 * setValueAt() should override its methods locating specific nodes for giving
 * their coresponding model Objects.
 * 
 * @see TreetableModel to see where this interface is used.
 * @see TableModel to understand this interface.
 */
public interface RowModel {
  /**
   * Returns the class of the values displayed in the given column.
   * 
   * @param column
   *          index starting from 1
   * @return a Class which is declared as equivalent
   * @see TableModel.getColumnClass(int)
   */
  public Class getColumnClass(int column);
  /**
   * Returns the number of the columns, if not declared otherwise this should
   * take into account the added Tree column as the first.
   * 
   * @return number of columns in this model
   * @see TableModel.getColumnCount()
   */
  public int getColumnCount();
  /**
   * Returns the name of the column, or null if there is no text to present in the
   * header column.
   * 
   * @param column
   *          index starting from 1
   * @return the name
   * @see TableModel.getColumnName(int)
   */
  public String getColumnName(int column);
  /**
   * Returns the preffered column for non special columns such as node column.
   * 
   * @param column
   *          index starting from 1
   * @return the preffered width or -1 if no preffered width exists
   */
  public int getColumnPrefferedWidth(int column);
  /**
   * Returns the column renderer for the header.
   * 
   * @param column
   *          index starting from 1
   * @return the column header renderer
   */
  public TableCellRenderer getColumnHeaderRenderer(int column);
  /**
   * Returns the column cell editor.
   * 
   * @param column
   *          index starting from 1
   * @return the column cell editor
   */
  public CellEditor getColumnCellEditor(int column);
  /**
   * Context Object may be null. Given index indicates a column represented by an instance of
   * a Class declared as equivalent. If there is no relative value it should return null.
   * 
   * @param contextObject
   *          Object that provides context information for getting the value.
   * @param column
   *          index starting from 1
   * @return an Object which is declared as equivalent
   */
  public Object getValueFor(Object contextObject, int column);
  /**
   * Context Object may be null. Given index indicates a column represented by an instance of
   * a Class declared as equivalent. If there is no tooltip text for that value it should return null.
   * 
   * @param contextObject
   *          Object that provides context information for getting the text.
   * @param column
   *          index starting from 1
   * @return a Stirfng with the menssage to show as a tool tip, or null
   */
  public String getTooltipTextFor(Object contextObject, int column);
  /**
   * Context Object may be null. Given index indicates a column inside the cell range. If the cell
   * is editable for that object it should return true and if not it should return false.
   * 
   * NOTE: may not access the model value for determining this.
   * 
   * @param contextObject
   *          Object that provides context information for getting the value.
   * @param column
   *          index starting from 1
   * @return a boolean indicating if the cell is editable.
   * @see TableModel
   */
  public boolean isCellEditable(Object contextObject, int column);
  /**
   * Context Object may be null. Given column index and value, there must be some code in a
   * subclass to associate the value with the udnerlying model. If it is not possible must
   * return false and if successful then return true.
   * 
   * @param contextObject
   *          Object that provides context information for getting the value.
   * @param column
   *          index starting from 1
   * @param theValue
   *          is the object with the value to be set on the model
   * @see TableModel.setValueAt(Object,int,int)
   * @return a boolean indicating if the set was sucessfull.
   */
  public boolean setValueFor(Object contextObject, int column, Object theValue);
  /**
   * Context Object may be null. Given index indicates a column having a node specific
   * tree column, among the general ones. It should return True for an important
   * column, false for a casual one.
   * 
   * NOTE: should return always true for the first column, even if never used.
   * 
   * @param contetxtObject
   *          used for getting information to determine if the cell is important.
   * @param expanded
   *          is a boolean indicating if the node owning the cell is expanded.
   * @param column
   *          index starting from 1
   * @return a boolean indicating if the cell is important.
   */
  public boolean isCellImportant(Object contetxtObject, boolean expanded, int column);
  /**
   * Context Object may be null. Given index indicates a column having a node specific
   * tree column, among the general ones. It should return a non null String if the
   * cell should be overwriten by the using the returned String, and return null in the
   * other case.
   * 
   * NOTE: should always return null for the first column since only uses the getDisplayName
   * from the RenderDataProvider, even if never used.
   * 
   * @param contextObject
   *          used for getting information to determine the overwrite string.
   * @param expanded
   *          is a boolean indicating if the node owning the cell is expanded.
   * @param column
   *          index starting from 1
   * @return string to be used for overwriting the cell, or null.
   */
  public String getOverwriteString(Object contextObject, boolean expanded, int column);
  /**
   * Context Object may be null. Given index indicates a column having a node specific
   * tree column, among the general ones. It should return a non null Color if the
   * cell should be overwriten by the using the returned Color, and return null in the
   * other case.
   * 
   * NOTE: should return always null for the first column since only uses the getBackground
   * from the RenderDataProvider, even if never used.
   * 
   * @param contextObject
   *          used for getting information to determine the overwrite background.
   * @param expanded
   *          is a boolean indicating if the node owning the cell is expanded.
   * @param column
   *          index starting from 1
   * @return background to be used for overwriting the cell, or null.
   */
  public Color getOverwriteBackground(Object contextObject, boolean expanded, int column);
  /**
   * Context Object may be null. Given index indicates a column having a node specific
   * tree column, among the general ones. It should return a non null Color if the
   * cell should be overwriten by the using the returned Color, and return null in the
   * other case.
   * 
   * NOTE: should return always null for the first column since only uses the getForeground
   * from the RenderDataProvider, even if never used.
   * 
   * @param contextObject
   *          used for getting information to determine the overwrite foreground.
   * @param expanded
   *          is a boolean indicating if the node owning the cell is expanded.
   * @param column
   *          index starting from 1
   * @return foreground to be used for overwriting the cell, or null.
   */
  public Color getOverwriteForeground(Object contextObject, boolean expanded, int column);
}

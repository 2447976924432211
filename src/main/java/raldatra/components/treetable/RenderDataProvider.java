package raldatra.components.treetable;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

/**
 * Provides the data used for rendering the nodes of the tree column.
 */
public interface RenderDataProvider {
  /**
   * Should return the text to display in the first column nodes.
   * 
   * @param value
   *          is the nodo to display
   * @return a String
   */
  public String getDisplayName(Object value);
  /**
   * Returns the preffered width of the first column.
   * 
   * @return an int with the preffered width of the column
   */
  public int getColumnPrefferedWidth();
  /**
   * @return the default colum header
   */
  public TableCellRenderer getColumnHeaderRenderer();
  /**
   * If the Object has a prefered background this should return a Color to be used when
   * rendering the node when it is not selected; otherwise returns null.
   * 
   * @param value
   *          is the node to display
   * @return a Color Object or null.
   */
  public Color getBackground(Object value);
  /**
   * If the Object has a prefered foreground this should return a Color to be used when
   * rendering the node when it is not selected; otherwise returns null.
   * 
   * @param value
   *          is the node to display
   * @return a Color Object or null.
   */
  public Color getForeground(Object value);
  /**
   * If the Object has an special tool tip this should return a String with the tip text;
   * otherwise returns null.
   * 
   * @param value
   *          is the node to display
   * @return a String Object or null.
   */
  public String getTooltipText(Object value);
  /**
   * Returns true when the node can be considered as a grouping node, in this case normally
   * displayed in bold and with grouping background and foreground colors.
   * 
   * @param value
   *          is the node to display
   * @return boolean indicating that the node is a group
   */
  public boolean isGrouping(Object value);
  /**
   * Retrieves the icon to be used when displaying the node in the first cell.
   * 
   * @param node
   *          is the node to display
   * @param isExpanded
   *          is a flag indicating whererif the node is expanded or no
   * @return an Icon
   */
  public Icon getIcon(Object node, boolean isExpanded);
  /**
   * Returns the decimal scala to use when rendering numbers.
   * 
   * @return the decimal scale to use.
   */
  public int getDecimalScale();
}

package raldatra.components.treetable.cellrenderers;

import raldatra.components.treetable.JHandleIcons;
import raldatra.components.treetable.RenderDataProvider;
import raldatra.components.treetable.RowModel;
import raldatra.components.treetable.Treetable;
import raldatra.components.treetable.TreetableModel;
import raldatra.components.utils.GraphicRenderingUtils;
import raldatra.components.utils.NumberUtils;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Internal class to handle the rendering of each cell, all this data
 * is retrieved each time a cell is going to be rendered from the layout and its
 * respective TreetableModel.
 */
public abstract class AbstractTreetableCellRenderer extends DefaultTableCellRenderer {
  /** Treetable which is going to be rendered */
  private Treetable treetable = null;
  /** Table model used for determining cell editable */
  private TreetableModel treetableModel = null;
  /** Layout model used to determine node coordinates */
  private AbstractLayoutCache layoutCache = null;
  /** Renderer data provider for the first column */
  private RenderDataProvider renderDataProvider = null;
  /** Aggregate row model, to get column data */
  private RowModel rowModel = null;
  /** Indicates if the cell is selected */
  private boolean isSelected = false;
  /** Indicates if the cell has focus */
  private boolean hasSomeFocus = false;
  /** Indicates if the cell is editable */
  private boolean isCellEditable = false;
  /** Indicates if the node of the row is a leaf */
  private boolean isLeaf = true;
  /** Indicates if it's displayed in the first column */
  private boolean isFirstColumn = false;
  /** Indicates if it's displayed in the last column */
  private boolean isLastColumn = false;
  /** Indicates if the cell is expanded */
  private boolean isExpanded = false;
  /** Indicates if the cell is an important cell or an only text column cell */
  private boolean isCellImportant = false;
  /** Indicates if the left border is an important border */
  private boolean isLeftCellImportant = false;
  /** Indicates if the right border is an important border */
  private boolean isRightCellImportant = false;
  /** Indicates if the cell should display an expanded / collapsed icon */
  private boolean isShowHandle = false;
  /** Indicates if the cell should be displayed as a group */
  private boolean isGrouping = false;
  /** Indicates if the cell shows a tool tip text */
  private boolean hasToolTipText = false;
  /** The depth indice of the node */
  private int nestingDepth = 0;
  /** Prefered background for the cell */
  private Color prefferedBackground = null;
  /** Prefered foreground for the cell */
  private Color prefferedForeground = null;
  /** Contains the colors per parent level in the path */
  private Hashtable<Integer, Color> hashtableParentColor = null;
  /** Contains a boolean per parent level in the path indicating if it is the last */
  private Hashtable<Integer, Boolean> hashtableIsLast = null;
  /** Customized border for drawing expansion handle **/
  private Border expansionBorder = new ExpansionHandleBorder();
  /** Used for providing custom icons to tree's handles. */
  private JHandleIcons iconProvider = JHandleIcons.getInstance();

  /** The constructor method */
  public AbstractTreetableCellRenderer() {
    super();
    // These tables map a path depth to per-ancestor data that is rebuilt on each render. They
    // start empty so they are never null when read.
    hashtableParentColor = new Hashtable<Integer, Color>();
    hashtableIsLast = new Hashtable<Integer, Boolean>();
  }
  /**
   * Combines the Border object passed with the border specific to expansion handles
   * drawing, allowing the usage of custom inner borders while mainting the automatic
   * expansion handles drawing on this abstract implementation.
   * 
   * @param b is the inner <code>Border</code> object
   * @see ExpansionHandleBorder
   */  
  public void setBorder(Border b) {
      // DefaultTableCellRenderer calls setBorder on every render to apply its focus or no-focus
      // border. Every border other than expansionBorder is wrapped so that expansionBorder always
      // stays the outer layer. The identity check keeps expansionBorder from being wrapped inside
      // itself.
      if (b == expansionBorder) {
          super.setBorder(b);
      } else {
          super.setBorder(BorderFactory.createCompoundBorder(expansionBorder, b));
      }
  }
  /** @return the AbstractLayoutCache of the treetable */
  public AbstractLayoutCache getLayoutCache() {
    return this.layoutCache;
  }
  /** @return the RenderDataProvider of the treetable model */
  public RenderDataProvider getRenderDataProvider() {
    return this.renderDataProvider;
  }
  /** @return the Treetable being rendered */
  public Treetable getTreetable() {
    return this.treetable;
  }
  /** @return the TreetableModel of the treetable */
  public TreetableModel getTreetableModel() {
    return this.treetableModel;
  }
  /** @return the RowModel of the treetable model */
  public RowModel getRowModel() {
    return this.rowModel;
  }
  /** @return the default icon to use for opened nodes, specific to the UI */
  public Icon getDefaultOpenIcon() {
    return UIManager.getIcon("Tree.openIcon");
  }
  /** @return the default icon to use for closed nodes, specific to the UI */
  public Icon getDefaultClosedIcon() {
    return UIManager.getIcon("Tree.closedIcon");
  }
  /** @return the default icon to use for leaf nodes, specific to the UI */
  public Icon getDefaultLeafIcon() {
    return UIManager.getIcon("Tree.leafIcon");
  }
  /** @return the default icon to use for expanded handle */
  public Icon getExpandedIcon() {
    return iconProvider.getIcon(1);
  }
  /** @return the default icon to use for collapsed handle */
  public Icon getCollapsedIcon() {
    return iconProvider.getIcon(0);
  }
  /** @return the flag indicating if the cell is selected */
  public boolean isSelected() {
    return this.isSelected;
  }
  /** @return the flag indicating if the cell has focus */
  public boolean hasSomeFocus() {
    return this.hasSomeFocus;
  }
  /** @return the flag indicating if the cell is editable */
  public boolean isCellEditable() {
    return this.isCellEditable;
  }
  /** @return the flag indicating if the node of the row is a leaf */
  public boolean isLeaf() {
    return this.isLeaf;
  }
  /** @return the flag indicating if it's displayed in the first column */
  public boolean isFirstColumn() {
    return this.isFirstColumn;
  }
  /** @return the flag indicating if it's displayed in the last column */
  public boolean isLastColumn() {
    return this.isLastColumn;
  }
  /** @return the flag indicating if the cell is expanded */
  public boolean isExpanded() {
    return this.isExpanded;
  }
  /** @return the flag indicating if the cell is particular or general */
  public boolean isCellImportant() {
    return this.isCellImportant;
  }
  /** @return the flag indicating if the left border is needed */
  public boolean isLeftCellImportant() {
    return this.isLeftCellImportant;
  }
  /** @return the flag indicating if the right border is needed */
  public boolean isRightCellImportant() {
    return this.isRightCellImportant;
  }
  /** @return the flag indicating if the cell should show an expanded / collapsed icon */
  public boolean isShowHandle() {
    return this.isShowHandle;
  }
  /** @return the flag indicating if the cell should be displayed as a group */
  public boolean isGrouping() {
    return this.isGrouping;
  }
  /** @return the flag indicating if the cell should show a tool tip text */
  public boolean hasToolTipText() {
    return this.hasToolTipText;
  }
  /**
   * By defualt returns the same width for the expansion handle. Must be
   * overriden for getting extra spacing between nodes of different hierarchy.
   * 
   * @return total length that the node uses for nesting its child nodes
   */
  public int getNestingWidth() {
    // This is the horizontal step per nesting level, which by default equals the handle width.
    return getExpansionHandleWidth();
  }
  /** @return the width of the expansion handle */
  public int getExpansionHandleWidth() {
    // The handle size is taken from the expanded icon only.
    return getExpandedIcon().getIconWidth();
  }
  /** @return the height of the expansion handle */
  public int getExpansionHandleHeight() {
    return getExpandedIcon().getIconHeight();
  }
  /** @return the depth indice of the node */
  public int getNestingDepth() {
    return nestingDepth;
  }
  /** @return prefered background for the cell */
  public Color getPrefferedBackground() {
    return this.prefferedBackground;
  }
  /** @return prefered foreground for the cell */
  public Color getPrefferedForeground() {
    return this.prefferedForeground;
  }
  /** @return the colors per parent level in the path */
  public Hashtable<Integer, Color> getHashtableParentColor() {
    return this.hashtableParentColor;
  }
  /** @return a boolean per parent level in the path indicating if it is the last */
  public Hashtable<Integer, Boolean> getHashtableIsLast() {
    return this.hashtableIsLast;
  }
  /** Sets the flag indicating if the cell is selected */
  protected void setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }
  /** Sets the flag indicating if the cell has some focus */
  protected void setHasSomeFocus(boolean hasSomeFocus) {
    this.hasSomeFocus = hasSomeFocus;
  }
  /** Sets the flag indicating if the cell is editable */
  protected void setIsCellEditable(boolean isCellEditable) {
    this.isCellEditable = isCellEditable;
  }
  /** Sets the flag indicating if the node of the row is a leaf */
  protected void setIsLeaf(boolean val) {
    this.isLeaf = val;
  }
  /** Sets the flag indicating if it's displayed in the first column */
  protected void setIsFirstColumn(boolean isFirstColumn) {
    this.isFirstColumn = isFirstColumn;
  }
  /** Sets the flag indicating if it's displayed in the last column */
  protected void setIsLastColumn(boolean isLastColumn) {
    this.isLastColumn = isLastColumn;
  }
  /** Sets the flag indicating if the cell is expanded */
  protected void setIsExpanded(boolean val) {
    this.isExpanded = val;
  }
  /** Sets the flag indicating if the cell is particular or general */
  protected void setIsCellImportant(boolean isCellImportant) {
    this.isCellImportant = isCellImportant;
  }
  /** Sets the flag indicating if the left border is needed */
  protected void setIsLeftCellImportant(boolean isLeftCellImportant) {
    this.isLeftCellImportant = isLeftCellImportant;
  }
  /** Sets the flag indicating if the right border is needed */
  protected void setIsRightCellImportant(boolean isRightCellImportant) {
    this.isRightCellImportant = isRightCellImportant;
  }
  /** Sets the flag indicating if the cell should show an expanded / collapsed icon */
  protected void setIsShowHandle(boolean val) {
    this.isShowHandle = val;
  }
  /** Sets the flag indicating if the cell should be displayed as a group */
  protected void setIsGrouping(boolean isGrouping) {
    this.isGrouping = isGrouping;
  }
  /** Sets the flag indicating if the cell has some tool tip text */
  protected void setHasToolTipText(boolean hasToolTipText) {
    this.hasToolTipText = hasToolTipText;
  }
  /** Sets the depth indice of the node */
  protected void setNestingDepth(int nestingDepth) {
    this.nestingDepth = nestingDepth;
  }
  /** Sets the prefered background for the cell */
  protected void setPrefferedBackground(Color prefferedBackground) {
    this.prefferedBackground = prefferedBackground;
  }
  /** Sets the prefered foreground for the cell */
  protected void setPrefferedForeground(Color prefferedForeground) {
    this.prefferedForeground = prefferedForeground;
  }
  /** Sets the colors per parent level in the path */
  protected void setHashtableParentColor(Hashtable<Integer, Color> hashtableParentColor) {
    this.hashtableParentColor = hashtableParentColor;
  }
  /** Sets the boolean per parent level in the path indicating if it is the last */
  protected void setHashtableIsLast(Hashtable<Integer, Boolean> hashtableIsLast) {
    this.hashtableIsLast = hashtableIsLast;
  }
  
  /** Configures the renderer to render values properly. */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    String overwriteString = null;
    Color overwriteBackground = null;
    Color overwriteForeground = null;
    String tooltipText = null;
    // This runs first so the colours, border and text it sets can be overridden below. If no later
    // branch calls setText, the cell keeps the text super derived from the value. That covers a
    // null display name and value types other than String, BigDecimal, Double and Integer.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    /* We need to know various information, to do this retrieve the components used by the treetable */
    treetable = (Treetable) table;
    treetableModel = treetable.getTreetableModel();
    layoutCache = treetable.getLayoutCache();
    renderDataProvider = treetable.getRenderDataProvider();
    if(renderDataProvider == null) {
      setText("no renderDataProvider");
      // This returns before any other field is refreshed, so those fields keep the values from the
      // previously rendered cell.
      return this;
    }
    // The row model supplies every value for columns other than the tree column.
    rowModel = treetableModel.getRowModel();
    /* Get the context for the current cell */
    DefaultMutableTreeNode indexColumnNode = (DefaultMutableTreeNode) treetableModel.getValueAt(row, 0);
    /* Initialize the properties required to retrieve all the information and choose the propper way to render */
    this.isSelected = isSelected;
    this.hasSomeFocus = hasFocus;
    this.isCellEditable = treetableModel.isCellEditable(row, column);
    this.isLeaf = treetable.getTreetableModel().isLeaf(indexColumnNode);
    this.isFirstColumn = treetable.isTreeColumnIndex(column);
    // This compares against the model's column count, which includes the tree column. Example:
    // with 5 columns, column 4 is the last.
    this.isLastColumn = column == treetableModel.getColumnCount() - 1;
    TreePath path = layoutCache.getPathForRow(row);
    this.isExpanded = layoutCache.isExpanded(path);
    // The root has depth 0. A path root -> A -> B has a count of 3, so B has depth 2.
    this.nestingDepth = path.getPathCount() - 1;
    
    if(this.isFirstColumn) {
      /* The tree column is always important; its right border depends on
       * the first row model column. */
      this.isCellImportant = true;
      this.isLeftCellImportant = false;
      // The tree column's right neighbour is row model index 0.
      this.isRightCellImportant = rowModel.isCellImportant(indexColumnNode, this.isExpanded, 0);
    } else {
      /* Retrieve row model properties for the current column. */
      this.isCellImportant = rowModel.isCellImportant(indexColumnNode, this.isExpanded, column - 1);
      /* The tree column on the left is always important */
      if(column == 1) {
        // The tree column is always treated as important, so column 1 always has an important left
        // neighbour.
        this.isLeftCellImportant = true;
      } else {
        this.isLeftCellImportant = rowModel.isCellImportant(indexColumnNode, this.isExpanded, column - 2);
      }
      if(this.isLastColumn) {
        // The last column has no right neighbour, so the row model is not asked for an index past
        // its end.
        this.isRightCellImportant = false;
      } else {
        this.isRightCellImportant = rowModel.isCellImportant(indexColumnNode, this.isExpanded, column);
      }
    }
    // For the first column we need to show the handle and icons.
    if(this.isFirstColumn) {
      this.isShowHandle = true;
    } else {
      this.isShowHandle = false;
    }
    
    // Grouping selects the fixed white on black colours in the unselected case below.
    this.isGrouping = renderDataProvider.isGrouping(indexColumnNode);
    
    if(this.isFirstColumn) {
      // first column
      String displayName = renderDataProvider.getDisplayName(indexColumnNode);
      if(displayName != null) {
        setText(displayName);
      }
    } else {
      //other columns
      overwriteString = rowModel.getOverwriteString(indexColumnNode, this.isExpanded, column - 1);
      if(overwriteString != null) {
        // Only the local value changes. The text super already set from the original value is
        // replaced by the setText just below.
        value = overwriteString;
      }
      if(value instanceof String) {
        setText((String) value);
      } else if(value instanceof BigDecimal) {
        setText(NumberUtils.formatBigDecimal((BigDecimal) value, renderDataProvider.getDecimalScale()));
      } else if(value instanceof Double) {
        setText(NumberUtils.formatDouble((Double) value, renderDataProvider.getDecimalScale()));
      } else if(value instanceof Integer) {
        setText(NumberUtils.formatInteger((Integer) value));
      }
    }
    
    // This tests value after the overwrite. An overwritten cell therefore holds a String and is
    // centered, while an unchanged Number is right-aligned. In the tree column, value is the row's
    // node.
    if(value instanceof Number) {
      setHorizontalAlignment(SwingConstants.RIGHT);
    } else if(overwriteString != null) {
      setHorizontalAlignment(SwingConstants.CENTER);
    } else {
      setHorizontalAlignment(SwingConstants.LEFT);
    }
    
    if(this.isFirstColumn) {
      tooltipText = renderDataProvider.getTooltipText(indexColumnNode);
    } else {
      tooltipText = rowModel.getTooltipTextFor(indexColumnNode, column - 1);
    }
    // A null tooltip removes the tip from this component.
    setToolTipText(tooltipText);
    if(tooltipText != null) {
      hasToolTipText = true;
    } else {
      hasToolTipText = false;
    }
    
    // Only row model columns can overwrite colours. The tree column uses the RenderDataProvider
    // colours alone.
    overwriteBackground = null;
    overwriteForeground = null;
    if(!isFirstColumn) {
      // other columns
      overwriteBackground = rowModel.getOverwriteBackground(indexColumnNode, this.isExpanded, column - 1);
      overwriteForeground = rowModel.getOverwriteForeground(indexColumnNode, this.isExpanded, column - 1);
    }
    
    prefferedBackground = renderDataProvider.getBackground(indexColumnNode);
    prefferedForeground = renderDataProvider.getForeground(indexColumnNode);
    
    // The order of precedence is selection, then grouping, then the node's preferred colours.
    // Within each state, a non-null overwrite colour wins. Grouping rows fall back to white on
    // black and ignore the preferred colours.
    if (isSelected) {
      if(overwriteBackground != null) {
        // The overwrite colour is shifted against the selection colour so it stays distinguishable
        // while selected.
        setBackground(GraphicRenderingUtils.colorShift(treetable.getSelectionBackground(), overwriteBackground));
      } else {
        setBackground(treetable.getSelectionBackground());
      }
      if(overwriteForeground != null) {
        setForeground(GraphicRenderingUtils.colorShift(treetable.getSelectionForeground(), overwriteForeground));
      } else {
        setForeground(treetable.getSelectionForeground());
      }
    } else if (isGrouping) {
      if(overwriteBackground != null) {
        setBackground(overwriteBackground);
      } else {
        setBackground(Color.WHITE);
      }
      if(overwriteForeground != null) {
        setForeground(overwriteForeground);
      } else {
        setForeground(Color.BLACK);
      }
    } else {
      if(overwriteBackground != null) {
        setBackground(overwriteBackground);
      } else {
        // This may pass null when the provider has no preference.
        setBackground(prefferedBackground);
      }
      if(overwriteForeground != null) {
        setForeground(overwriteForeground);
      } else {
        setForeground(prefferedForeground);
      }
    }
    if(this.isFirstColumn) {
      // first column, with specific icons
      Icon icon = renderDataProvider.getIcon(indexColumnNode, this.isExpanded);         
      // With no custom icon, a non-leaf node gets the look-and-feel open or closed icon according
      // to its expansion state, and a leaf gets the leaf icon.
      if (icon == null) {
        if(!isLeaf) {
          if(this.isExpanded) {
            setIcon(getDefaultOpenIcon());
          } else {
            setIcon(getDefaultClosedIcon());
          }
        } else {
          setIcon(getDefaultLeafIcon());
        }
      } else {
        setIcon(icon);
      }
    } else {
      // This clears any icon left over from a tree column cell rendered earlier by this same
      // instance.
      setIcon(null);
    }
    
    // The renderer is one shared instance that stamps every cell, so both tables are cleared and
    // rebuilt on each call. Otherwise entries from a deeper row would leak into a shallower one.
    hashtableParentColor.clear();
    DefaultMutableTreeNode nod = indexColumnNode;
    // This walks up from the parent, and i is the depth of the ancestor being visited. At depth 3,
    // i=2 is the parent and i=1 is the grandparent. The root at depth 0 is never visited. A
    // non-grouping ancestor gets an entry only while one of its rows is selected.
    for(int i=this.nestingDepth-1; i>0; i--) {
      nod = (DefaultMutableTreeNode)nod.getParent();
      if(!renderDataProvider.isGrouping(nod)) {
        // This costs one scan of the selected rows per non-grouping ancestor, on every cell paint.
        int[] sels = treetable.getSelectedIndices();
        for(int j=0; j<sels.length; j++) {
          // Selected rows are compared by the node in column 0, the same context used for
          // indexColumnNode.
          DefaultMutableTreeNode auxNod = (DefaultMutableTreeNode)treetable.getValueAt(sels[j], 0);
          if(nod.equals(auxNod)) {
            // This records the selection colour at the selected ancestor's depth.
            hashtableParentColor.put(i, treetable.getSelectionBackground());
            break;
          }
        }
      } else {
        Color groupBackground = renderDataProvider.getBackground(nod);
        // Hashtable does not accept null values
        if(groupBackground != null) {
          hashtableParentColor.put(i, groupBackground);
        }
      }
    }
    
    hashtableIsLast.clear();
    nod = indexColumnNode;
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)nod.getParent();
    boolean state = true;
    // Key i is cumulative: true only while the node and each path node below depth i are the last
    // child of their parent. Example at depth 3: key 2 means the node is its parent's last child,
    // and key 1 means the parent is also its own parent's last child. Whether the depth 1 node is
    // the root's last child is never tested.
    for(int i=this.nestingDepth-1; i>0; i--) {
      state = state && (parent.getLastChild() == nod); 
      hashtableIsLast.put(i, state);
      nod = parent;
      parent = (DefaultMutableTreeNode)nod.getParent();
    }
    
    return this;
  }
  
  /** @return string displaying the values stored in the instance variables */
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("isSelected = "+isSelected);
    stringBuffer.append('\n');
    stringBuffer.append("hasSomeFocus = "+hasSomeFocus);
    stringBuffer.append('\n');
    stringBuffer.append("isCellEditable = "+isCellEditable);
    stringBuffer.append('\n');
    stringBuffer.append("isLeaf = "+isLeaf);
    stringBuffer.append('\n');
    stringBuffer.append("isFirstColumn = "+isFirstColumn);
    stringBuffer.append('\n');
    stringBuffer.append("isLastColumn = "+isLastColumn);
    stringBuffer.append('\n');
    stringBuffer.append("isCellImportant = "+isCellImportant);
    stringBuffer.append('\n');
    stringBuffer.append("isLeftCellImportant = "+isLeftCellImportant);
    stringBuffer.append('\n');
    stringBuffer.append("isRightCellImportant = "+isRightCellImportant);
    stringBuffer.append('\n');
    stringBuffer.append("isExpanded = "+isExpanded);
    stringBuffer.append('\n');
    stringBuffer.append("isShowHandle = "+isShowHandle);
    stringBuffer.append('\n');
    stringBuffer.append("isGrouping = "+isGrouping);
    stringBuffer.append('\n');
    stringBuffer.append("hasToolTipText = "+hasToolTipText);
    stringBuffer.append('\n');
    stringBuffer.append("text = "+getText());
    stringBuffer.append('\n');
    stringBuffer.append("nestingDepth = "+nestingDepth);
    stringBuffer.append('\n');
    stringBuffer.append("background = "+getBackground());
    stringBuffer.append('\n');
    stringBuffer.append("foreground = "+getForeground());
    stringBuffer.append('\n');
    stringBuffer.append("prefferedBackground = "+prefferedBackground);
    stringBuffer.append('\n');
    stringBuffer.append("prefferedForeground = "+prefferedForeground);
    stringBuffer.append('\n');
    stringBuffer.append("hashtableIsLast = "+hashtableIsLast);
    stringBuffer.append('\n');
    stringBuffer.append("hashtableParentColor = "+hashtableParentColor);
    stringBuffer.append('\n');
    stringBuffer.append("==========================");
    return stringBuffer.toString();
  }
}

package raldatra.components.coloredtable;

import raldatra.components.coloredtable.cellrenderers.AbstractColoredCellRenderer;
import raldatra.components.coloredtable.cellrenderers.DefaultColoredCellRenderer;

import java.awt.Rectangle;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table that accepts only AbstractColoredTableModel models and AbstractColoredCellRenderer
 * renderers. Any other value passed to the setters is silently ignored.
 */
public class JColoredTable extends JTable {

    /**
     * JColoredTable constructor.
     * @param dm There can only be used subtypes of AbstractColoredTableModel.
     */
    public JColoredTable(AbstractColoredTableModel dm) {
        // JTable's constructor routes the model through the overridden setModel, and dm always
        // passes its type check.
        super(dm);
        AbstractColoredCellRenderer renderer = new DefaultColoredCellRenderer();
        setDefaultCellRenderer(renderer);
    }

    /**
     * Setting default cell renderer for default classes.
     *
     * @param renderer AbstractColoredCellRenderer
    **/
    public void setDefaultCellRenderer(AbstractColoredCellRenderer renderer) {
        // The same renderer instance is registered for Object, BigDecimal, Integer and String
        // columns, replacing JTable's type-specific defaults for those classes.
        setDefaultRenderer(java.lang.Object.class,
                renderer);
        setDefaultRenderer(BigDecimal.class,
                renderer);
        setDefaultRenderer(java.lang.Integer.class,
                renderer);
        setDefaultRenderer(java.lang.String.class,
                renderer);
    }
    /**
     * There can only be set subtypes of AbstractColoredCellRenderer.
     *
     * @param columnClass Class
     * @param renderer TableCellRenderer
     * @see javax.swing.JTable#setDefaultRenderer(Class, TableCellRenderer)
     */
    @Override
	public void setDefaultRenderer(Class<?> columnClass, TableCellRenderer renderer) {
        // Other renderer types, including null, are dropped without error, so the previous
        // renderer for that class stays.
        if (renderer instanceof AbstractColoredCellRenderer) {
            super.setDefaultRenderer(columnClass, renderer);
        }        
    }

    /**
     * There can only be set datamodels that are subtypes of AbstractColoredTableModel.
     *
     * @param dataModel TableModel
     * @see javax.swing.JTable#setModel(TableModel)
     */
    @Override
	public void setModel(TableModel dataModel) {
        // A plain TableModel or null leaves the current model in place.
        if (dataModel instanceof AbstractColoredTableModel) {
            super.setModel(dataModel);
        }
    }

    /**
     * There can only be set subtypes of AbstractColoredTableModel.
     *
     * @param dataModel AbstractColoredTableModel
     * @see javax.swing.JTable#setModel(TableModel)
     */
    public void setModel(AbstractColoredTableModel dataModel) {
        super.setModel(dataModel);
    }

    /**
     * There is used a subtype of AbstractColoredTableModel only.
     *
     * @return AbstractColoredTableModel
     * @see javax.swing.JTable#getModel()
     */
    @Override
	public AbstractColoredTableModel getModel() {
        // This cast holds because only AbstractColoredTableModel instances ever reach
        // super.setModel.
        return (AbstractColoredTableModel) super.getModel();
    }

    /**
     * Selects a row.
     * @param n Number of the row starting from 0 for the first row.
     */
    public void selectRow(int n) {
        int rowAmount = getRowCount();
        // Indices below 0 or at or above the row count are ignored. A valid row is added to the
        // existing selection rather than replacing it.
        if ((n >= 0) && (n < rowAmount)) {
            addRowSelectionInterval(n, n);
        }
        if ((n >= 0) && (n < rowAmount)) {
            this.addRowSelectionInterval(n, n);
        }

    }

    public void selectAndScrollToRow(int n) {
        int rowAmount = getRowCount();
        if ((n >= 0) && (n < rowAmount)) {
            addRowSelectionInterval(n, n);
            // The rectangle of column 0, including spacing, is enough to bring the row into
            // vertical view.
            Rectangle r = this.getCellRect(n, 0, true);
            this.scrollRectToVisible(r);
        }

    }
}

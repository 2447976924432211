package raldatra.components.coloredtable.cellrenderers;

import raldatra.components.coloredtable.AbstractColoredTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that paints an unselected cell in the colours its AbstractColoredTableModel gives.
 */
@SuppressWarnings("serial")
public abstract class AbstractColoredCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            AbstractColoredTableModel model = (AbstractColoredTableModel) table.getModel();
            int modelRow = table.convertRowIndexToModel(row);
            int modelColumn = table.convertColumnIndexToModel(column);
            Color background = model.getBackgroundColor(modelRow, modelColumn);
            Color foreground = model.getForegroundColor(modelRow, modelColumn);
            // Both are always set, since DefaultTableCellRenderer keeps them for the next cell.
            setBackground(background != null ? background : table.getBackground());
            setForeground(foreground != null ? foreground : table.getForeground());
        }
        return this;
    }
}

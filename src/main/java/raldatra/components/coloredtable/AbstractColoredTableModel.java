package raldatra.components.coloredtable;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a JColoredTable: besides the values it gives the colours of each cell.
 */
@SuppressWarnings("serial")
public abstract class AbstractColoredTableModel extends AbstractTableModel {

    /**
     * @return the background of the cell, or null for the table's own
     */
    public abstract Color getBackgroundColor(int row, int column);

    /**
     * @return the foreground of the cell, or null for the table's own
     */
    public abstract Color getForegroundColor(int row, int column);
}

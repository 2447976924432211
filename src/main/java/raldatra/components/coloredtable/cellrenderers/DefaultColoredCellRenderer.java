package raldatra.components.coloredtable.cellrenderers;

/**
 * The renderer JColoredTable installs by default.
 */
@SuppressWarnings("serial")
public class DefaultColoredCellRenderer extends AbstractColoredCellRenderer {
}

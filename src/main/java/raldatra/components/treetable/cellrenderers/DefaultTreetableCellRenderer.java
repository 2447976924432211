package raldatra.components.treetable.cellrenderers;

/**
 * The treetable cell renderer as AbstractTreetableCellRenderer defines it.
 */
@SuppressWarnings("serial")
public class DefaultTreetableCellRenderer extends AbstractTreetableCellRenderer {
}

/*
 * Adapts a TableModel into a list model for a row header, with one entry per table row. Each entry
 * is built by the subclass from that row's first-column value. Table insert, delete and update
 * events are forwarded as the matching list interval events.
 */
package raldatra.components.jtable.rowheader;

import javax.swing.AbstractListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public abstract class RowHeaderModel extends AbstractListModel implements TableModelListener
{
    private TableModel tabelModel;

    public RowHeaderModel(TableModel tabelModel)
    {
        this.tabelModel = tabelModel;

        // The constructor registers with the table model right away, so the model passed in must
        // not be null.
        tabelModel.addTableModelListener(this);
    }

    public int getSize()
    {
        return tabelModel.getRowCount();
    }

    public Object getElementAt(int index)
    {
        return getListCellData(tabelModel.getValueAt(index, 0));
    }

    public abstract RowHeaderCellData getListCellData(Object rowData);

    public void tableChanged(TableModelEvent e)
    {
        // Any other event type is ignored, and the row range and source are passed on unchanged.
        switch (e.getType())
        {
            case TableModelEvent.DELETE:
                fireIntervalRemoved(e.getSource(), e.getFirstRow(), e.getLastRow());
                break;
            case TableModelEvent.INSERT:
                fireIntervalAdded(e.getSource(), e.getFirstRow(), e.getLastRow());
                break;
            case TableModelEvent.UPDATE:
                fireContentsChanged(e.getSource(), e.getFirstRow(), e.getLastRow());
                break;
        }
    }
}

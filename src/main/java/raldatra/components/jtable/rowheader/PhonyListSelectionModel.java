/*
 * Selection model that never holds a selection: every mutator ignores its arguments, and queries
 * report nothing selected (-1 for min and max, false for isSelectedIndex, empty true). A list
 * using it therefore never shows a highlighted entry and never receives selection events.
 */
package raldatra.components.jtable.rowheader;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class PhonyListSelectionModel implements ListSelectionModel
{
    public void setSelectionInterval(int index0, int index1)
    {
    }

    public void addSelectionInterval(int index0, int index1)
    {
    }

    public void removeSelectionInterval(int index0, int index1)
    {
    }

    public int getMinSelectionIndex()
    {
        return -1;
    }

    public int getMaxSelectionIndex()
    {
        return -1;
    }

    public boolean isSelectedIndex(int index)
    {
        return false;
    }

    public int getAnchorSelectionIndex()
    {
        // Anchor and lead read as 0 rather than -1, so a caller that uses them as an index gets
        // the first row even though nothing is selected.
        return 0;
    }

    public void setAnchorSelectionIndex(int index)
    {
    }

    public int getLeadSelectionIndex()
    {
        return 0;
    }

    public void setLeadSelectionIndex(int index)
    {
    }

    public void clearSelection()
    {
    }

    public boolean isSelectionEmpty()
    {
        return true;
    }

    public void insertIndexInterval(int index, int length, boolean before)
    {
    }

    public void removeIndexInterval(int index0, int index1)
    {
    }

    public void setValueIsAdjusting(boolean isAdjusting)
    {
    }

    public boolean getValueIsAdjusting()
    {
        return false;
    }

    public void setSelectionMode(int selectionMode)
    {
    }

    public int getSelectionMode()
    {
        // setSelectionMode ignores any change, so the mode always reads as single selection.
        return SINGLE_SELECTION;
    }

    /**
     * Listeners are never stored, since no selection change ever happens to report.
     */
    public void addListSelectionListener(ListSelectionListener listener)
    {

    }

    public void removeListSelectionListener(ListSelectionListener listener)
    {

    }
}

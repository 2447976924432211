package raldatra.components.treetable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Repaints the whole treetable on a selection change: the renderer marks the strips of the rows
 * whose ancestor is selected, and those rows lie outside the changed interval.
 */
public class TreetableListSelectionHandler implements ListSelectionListener {
  private Treetable treetable;

  public TreetableListSelectionHandler(Treetable treetable) {
    this.treetable = treetable;
  }

  public void valueChanged(ListSelectionEvent e) {
    treetable.repaint();
  }
}

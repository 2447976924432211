/*
 * Checks JColoredTable against a three-row, two-column coloured model. Cells take the model's
 * colours unless their row is selected. Replacement models and renderers are refused. Row
 * selection skips indices outside 0 to row count - 1. JUnit makes a new test instance for each
 * test, so the fields build a fresh table each time and selections don't carry from one test into
 * the next.
 */
package raldatra.components.coloredtable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import raldatra.components.coloredtable.cellrenderers.DefaultColoredCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class JColoredTableTest {

  /** Three rows, two columns; cell (1, 0) is red on yellow. */
  private final AbstractColoredTableModel model = new AbstractColoredTableModel() {
    public int getRowCount() { return 3; }
    public int getColumnCount() { return 2; }
    public Object getValueAt(int row, int column) { return row + "," + column; }
    public Color getBackgroundColor(int row, int column) { return row == 1 && column == 0 ? Color.YELLOW : null; }
    public Color getForegroundColor(int row, int column) { return row == 1 && column == 0 ? Color.RED : null; }
  };
  private final JColoredTable table = new JColoredTable(model);

  /**
   * Renders the cell the way the table paints it, so the returned component carries the colours
   * chosen for that row and column.
   */
  private Component cell(int row, int column) {
    return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
  }

  @Test
  public void cellsTakeTheColoursOfTheModelUnlessSelected() {
    assertEquals(Color.YELLOW, cell(1, 0).getBackground());
    assertEquals(Color.RED, cell(1, 0).getForeground());
    // The model returns null for (1, 1) and (0, 0), so those cells fall back to the table's own
    // background and foreground.
    assertEquals(table.getBackground(), cell(1, 1).getBackground());
    assertEquals(table.getForeground(), cell(0, 0).getForeground());
    // Selection wins over the model: cell (1, 0) is yellow in the model but takes the selection
    // background once row 1 is selected.
    table.selectRow(1);
    assertEquals(table.getSelectionBackground(), cell(1, 0).getBackground());
  }

  @Test
  public void otherModelsAndRenderersAreIgnored() {
    // Both setters are expected to keep the table's own coloured model and coloured renderer, as
    // the asserts below check.
    table.setModel(new DefaultTableModel(5, 5));
    table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer());
    assertSame(model, table.getModel());
    assertTrue(table.getDefaultRenderer(Object.class) instanceof DefaultColoredCellRenderer);
  }

  @Test
  public void selectRowsIgnoringRowsOutOfRange() {
    // Row 3 is one past the last row and -1 is before the first, so neither call selects anything.
    table.selectRow(3);
    table.selectAndScrollToRow(-1);
    assertEquals(0, table.getSelectedRowCount());
    table.selectRow(0);
    // selectAndScrollToRow adds to the selection rather than replacing it, hence rows 0 and 2 both
    // end up selected.
    table.selectAndScrollToRow(2);
    assertArrayEquals(new int[] { 0, 2 }, table.getSelectedRows());
  }
}

/*
 * Checks on one cell how the icon, text and tooltip of a warning bar cell follow its state and
 * suggestion list, comparing icons by identity with the shared icon set.
 */
package raldatra.components.treetable.warningrowbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

public class WarningBarCellDataTest {

  @Test
  public void iconTextAndTooltipFollowTheStateAndSuggestions() {
    JWarningBarIcons icons = JWarningBarIcons.getInstance();
    WarningBarCellData cell = new WarningBarCellData();
    cell.setText("7");
    cell.setTooltipText("tip");
    // Before any state is set, the cell shows its text but no icon and no tooltip.
    assertNull(cell.getIcon());
    assertNull(cell.getTooltipText());
    assertEquals("7", cell.getText());

    cell.setState(WarningBarCellData.STATE_WARNING);
    assertSame(icons.getIcon(0), cell.getIcon());
    assertNull(cell.getText());
    assertEquals("tip", cell.getTooltipText());
    cell.setState(WarningBarCellData.STATE_FATAL);
    cell.setSuggestions(new Vector<RunnableSuggestion>());
    assertSame(icons.getIcon(1), cell.getIcon());

    // A list whose only entry is null still makes the cell pick other icons than the empty list
    // did, in both states.
    Vector<RunnableSuggestion> suggestions = new Vector<RunnableSuggestion>();
    suggestions.add(null);
    cell.setSuggestions(suggestions);
    assertSame(icons.getIcon(4), cell.getIcon());
    cell.setState(WarningBarCellData.STATE_WARNING);
    assertSame(icons.getIcon(2), cell.getIcon());
  }
}

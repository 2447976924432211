/*
 * Checks that JConfigurableMenu items reach the menu's single listener with their action command,
 * keep their mnemonic and accelerator, and are enabled, disabled, shown and hidden by label. The
 * listener collects the commands into the list in click order.
 */
package raldatra.components.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.Test;

public class JConfigurableMenuTest {
  private final List<String> commands = new ArrayList<String>();
  private final JConfigurableMenu menu = new JConfigurableMenu("File", e -> commands.add(e.getActionCommand()));

  @Test
  public void itemsReachTheListenerWithTheirActionCommand() {
    menu.addItem("Open");
    menu.addItem("Save As", "save-as", null, KeyEvent.VK_S);
    menu.addItem("Close", KeyEvent.VK_C, KeyStroke.getKeyStroke("control W"));
    for (int i = 0; i < menu.getItemCount(); i++) {
      menu.getItem(i).doClick();
    }
    // An item added with only a label gets the label in lower case as its command, as "Open" gives
    // "open"; the second item uses the command it was given.
    assertEquals(Arrays.asList("open", "save-as", "close"), commands);
    assertEquals(KeyEvent.VK_C, menu.getItem(2).getMnemonic());
    assertEquals(KeyStroke.getKeyStroke("control W"), menu.getItem(2).getAccelerator());
  }

  @Test
  public void itemsAreEnabledDisabledShownAndHiddenByLabel() {
    menu.addItem("Open");
    JMenuItem open = menu.getItem(0);
    menu.setItemDisabled("Open");
    menu.setItemInvisible("Open");
    assertFalse(open.isEnabled());
    assertFalse(open.isVisible());
    menu.setItemEnabled("Open");
    menu.setItemVisible("Open");
    // Labels are matched by case: disabling "open" leaves the "Open" item enabled.
    menu.setItemDisabled("open");
    assertTrue(open.isEnabled());
    assertTrue(open.isVisible());
  }
}

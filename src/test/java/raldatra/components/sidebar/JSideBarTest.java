/*
 * Checks JSideBar sizing on a JSensitivePanel with a bar on each of the four sides. A closed bar
 * is 24 pixels thick. Opening it adds its 200-pixel default length and 6 more pixels. Dragging the
 * border resizes it, and the length is kept within a limit set by the panel's size. All Swing work
 * runs on the event dispatch thread through edt, and the panel is rebuilt before each test.
 */
package raldatra.components.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static raldatra.components.SwingTestSupport.edt;
import static raldatra.components.SwingTestSupport.find;
import static raldatra.components.SwingTestSupport.mouse;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class JSideBarTest {
  private JSensitivePanel panel;
  private JSideBar left, right, top, bottom;

  @Before
  public void buildPanel() throws Exception {
    edt(() -> {
      panel = new JSensitivePanel();
      left = new JSideBar(JSideBar.WEST_EAST, panel);
      right = new JSideBar(JSideBar.EAST_WEST, panel);
      top = new JSideBar(JSideBar.NORTH_SOUTH, panel);
      bottom = new JSideBar(JSideBar.SOUTH_NORTH, panel);
      panel.addSidebar(left, JSensitivePanel.LEFT);
      panel.addSidebar(right, JSensitivePanel.RIGHT);
      panel.addSidebar(top, JSensitivePanel.TOP);
      panel.addSidebar(bottom, JSensitivePanel.BOTTOM);
      panel.add(new JLabel("centre"));
      // A fixed 600 by 400 size and an explicit doLayout give the bars real bounds without showing
      // a window.
      panel.setSize(600, 400);
      panel.doLayout();
    });
  }

  @Test
  public void sidebarsOnEverySideShowAndOpenAndCloseByTheirButton() throws Exception {
    edt(() -> {
      assertEquals(24, left.getWidth());
      // The left bar spans the height between the top and bottom bars: 400 - 24 - 24 = 352, while
      // the top bar spans the full 600 width.
      assertEquals(400 - 48, left.getHeight());
      assertEquals(600, top.getWidth());
      assertEquals(24, bottom.getHeight());
      JButton button = find(left, JButton.class);
      button.doClick();
      panel.doLayout();
      // Opened by its button, the bar is 24 + 200 + 6 = 230 wide; a second click closes it back to
      // 24. Each toggle needs doLayout before the width changes.
      assertEquals(24 + 200 + 6, left.getWidth());
      button.doClick();
      panel.doLayout();
      assertEquals(24, left.getWidth());
    });
  }

  @Test
  public void draggingTheBorderShowsAMarkerAndResizesUnderHalfThePanel() throws Exception {
    edt(() -> {
      right.unroll();
      panel.doLayout();
      // x = 2 lies on the edge the right bar is dragged by, so the cursor turns to a west resize
      // cursor.
      mouse(right, MouseEvent.MOUSE_MOVED, 2, 100, 0);
      assertEquals(Cursor.W_RESIZE_CURSOR, right.getCursor().getType());
      mouse(right, MouseEvent.MOUSE_PRESSED, 2, 100, 0);
      // Dragging 500 pixels left asks for far more than the limit; during the drag only the marker
      // moves, and the preferred width stays at the 230 it had when opened.
      mouse(right, MouseEvent.MOUSE_DRAGGED, -500, 100, 0);
      assertTrue(panel.isDragging);
      assertNotNull(panel.marker);
      assertEquals(230, right.getPreferredSize().width);
      // Back by 100 pixels, still past the limit: the length stays at the limit.
      mouse(right, MouseEvent.MOUSE_DRAGGED, -400, 100, 0);
      mouse(right, MouseEvent.MOUSE_RELEASED, -400, 100, 0);
      assertFalse(panel.isDragging);
      // On release the length is set from the drop point and clamped: on the 600-pixel panel it
      // ends at 250, so the preferred width is 24 + 250 + 6 = 280.
      assertEquals(24 + 250 + 6, right.getPreferredSize().width);

      // x = 100 is away from the border, so the cursor goes back to the default.
      mouse(right, MouseEvent.MOUSE_MOVED, 100, 100, 0);
      assertEquals(Cursor.DEFAULT_CURSOR, right.getCursor().getType());
    });
  }

  @Test
  public void lengthIsClampedWhenSetAndWhenThePanelShrinks() throws Exception {
    edt(() -> {
      // On the 600-pixel panel a length of 1000 is clamped to 250, while 100 is under the limit
      // and kept as is.
      left.setLength(1000);
      left.unroll();
      assertEquals(24 + 250 + 6, left.getPreferredSize().width);
      left.setLength(100);
      left.unroll();
      assertEquals(24 + 100 + 6, left.getPreferredSize().width);
    });
    // The resize runs in its own edt call so events posted by it are handled before the next
    // check; at 200 pixels wide the stored 100 shrinks to 50.
    edt(() -> panel.setSize(200, 400));
    edt(() -> assertEquals(24 + 50 + 6, left.getPreferredSize().width));
  }
}

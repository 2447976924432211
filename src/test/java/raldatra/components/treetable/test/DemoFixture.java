/*
 * Serves as the base for the demo tests. Before each test it sets a Romanian default locale,
 * builds and shows the demo panel in a 500 by 700 frame, and finds the treetable, its warning row
 * bar and the tree root; after each test it disposes the frame. The helpers find rows, rendered
 * cells and toolbar buttons. Copy, cut and paste go through the treetable's own transfer handler
 * with a private clipboard, so tests don't touch the system clipboard. Subclasses call the helpers
 * inside edt blocks.
 */
package raldatra.components.treetable.test;

import static raldatra.components.SwingTestSupport.edt;
import static raldatra.components.SwingTestSupport.find;

import raldatra.components.treetable.Treetable;
import raldatra.components.treetable.warningrowbar.JWarningRowBar;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;

/** A shown TreetableTestClass panel, as the demo builds it, and its parts. */
public abstract class DemoFixture {
  protected JFrame frame;
  protected TreetableTestClass panel;
  protected Treetable treetable;
  protected JWarningRowBar rowBar;
  protected DefaultMutableTreeNode root;
  protected final Clipboard clipboard = new Clipboard("test");

  @Before
  public void showDemo() throws Exception {
    // Set before the panel is built so the formats it creates use it; the cell tests expect
    // dot-grouped thousands and comma decimals.
    Locale.setDefault(new Locale("ro", "RO"));
    edt(() -> {
      panel = new TreetableTestClass();
      frame = new JFrame("TreetableTestClass");
      frame.add(panel);
      frame.setBounds(0, 0, 500, 700);
      frame.setVisible(true);
      treetable = find(panel, Treetable.class);
      rowBar = find(panel, JWarningRowBar.class);
      // The root comes from the tree model behind the treetable, so tests can compare tree nodes
      // with table rows.
      root = (DefaultMutableTreeNode) treetable.getTreetableModel().getTreeModel().getRoot();
    });
  }

  @After
  public void dispose() throws Exception {
    edt(() -> frame.dispose());
  }

  protected static int type(DefaultMutableTreeNode node) {
    return ((ControllerNode) node.getUserObject()).getType();
  }

  protected static String cod(DefaultMutableTreeNode node) {
    return ((ControllerNode) node.getUserObject()).getCod();
  }

  /** @return the first row whose node matches (the random tree has each kind of node) */
  protected int rowWhere(Predicate<DefaultMutableTreeNode> test) {
    for (int row = 0; row < treetable.getRowCount(); row++) {
      if (test.test(treetable.getNodeAt(row))) return row;
    }
    // Fails the test instead of returning -1, so a lookup that finds nothing never turns into a
    // wrong row index.
    throw new AssertionError("no such row in the random tree");
  }

  protected JLabel cell(int row, int column) {
    // Renders the cell as the table paints it; the demo's renderers return JLabels, hence the
    // cast.
    return (JLabel) treetable.prepareRenderer(treetable.getCellRenderer(row, column), row, column);
  }

  protected JButton button(String text) {
    for (Component c : find(panel, JToolBar.class).getComponents()) {
      if (c instanceof JButton && text.equals(((JButton) c).getText())) return (JButton) c;
    }
    throw new AssertionError(text);
  }

  protected void select(int row) {
    treetable.setRowSelectionInterval(row, row);
  }

  /** Copies (COPY) or cuts (MOVE) the selected rows as the table's clipboard actions do. */
  protected void export(int action) {
    // With MOVE the handler removes the exported nodes at once, which copyCutAndPasteNodes checks
    // right after the export.
    treetable.getTransferHandler().exportToClipboard(treetable, clipboard, action);
  }

  protected boolean paste() {
    // Builds a paste-style TransferSupport from whatever the test clipboard holds; where it lands
    // depends on the treetable's selection at that moment.
    return treetable.getTransferHandler().importData(new TransferSupport(treetable, clipboard.getContents(null)));
  }

  protected boolean canPaste(TransferHandler handler) {
    // Takes the handler as an argument so a test can ask a different handler about the same
    // clipboard contents.
    return handler.canImport(new TransferSupport(treetable, clipboard.getContents(null)));
  }
}

import raldatra.components.coloredtable.AbstractColoredTableModel;
import raldatra.components.coloredtable.JColoredTable;
import raldatra.components.popup.JConfigurableMenu;
import raldatra.components.sidebar.JSensitivePanel;
import raldatra.components.sidebar.JSideBar;
import raldatra.components.utils.ComponentsUtils;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Uses the library components the demo does not show: a JColoredTable, a JConfigurableMenu and a
 * JSideBar in a JSensitivePanel. Run after the build: java -cp target/classes examples/ComponentsExample.java
 */
public class ComponentsExample {

	/** A multiplication table whose even products are green and whose diagonal is red on yellow. */
	static class ProductsModel extends AbstractColoredTableModel {
		public int getRowCount() { return 10; }
		public int getColumnCount() { return 5; }
		public Object getValueAt(int row, int column) { return (row + 1) * (column + 1); }
		public Color getBackgroundColor(int row, int column) {
			if (row == column) return Color.YELLOW;
			return (row + 1) * (column + 1) % 2 == 0 ? new Color(200, 255, 200) : null;
		}
		public Color getForegroundColor(int row, int column) {
			return row == column ? Color.RED : null;
		}
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("ComponentsExample");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			JColoredTable table = new JColoredTable(new ProductsModel());
			table.selectAndScrollToRow(2);

			ActionListener printer = e -> System.out.println(e.getActionCommand());
			JConfigurableMenu menu = new JConfigurableMenu("File", printer);
			menu.addItem("Open");
			menu.addItem("Save As", "save-as", null, -1);
			menu.addItem("Print");
			menu.setItemDisabled("Print");
			JMenuBar menuBar = new JMenuBar();
			menuBar.add(menu);
			frame.setJMenuBar(menuBar);

			// Click the sidebar's button to open or close it, drag its inner border to resize it.
			JSensitivePanel panel = new JSensitivePanel();
			JSideBar sidebar = new JSideBar(JSideBar.WEST_EAST, panel);
			JLabel title = new JLabel("Products");
			ComponentsUtils.setLabelBold(title);
			ComponentsUtils.increaseLabelFont(title, 4);
			sidebar.add(title);
			panel.addSidebar(sidebar, JSensitivePanel.LEFT);
			panel.add(new JScrollPane(table));

			frame.add(panel);
			frame.setSize(700, 400);
			frame.setVisible(true);
		});
	}
}

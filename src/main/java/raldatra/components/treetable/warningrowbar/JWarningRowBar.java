package raldatra.components.treetable.warningrowbar;

import raldatra.components.jtable.rowheader.JRowHeaderCellRenderer;
import raldatra.components.jtable.rowheader.PhonyListSelectionModel;
import raldatra.components.treetable.Treetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Row header of a treetable, one cell per row as high as the table's rows, showing the
 * WarningBarCellData of its model. A click on a cell with suggestions shows them in a popup.
 */
@SuppressWarnings("serial")
public class JWarningRowBar extends JList {

	public JWarningRowBar(Treetable treetable, WarningRowBarModel model) {
		super(model);
		setCellRenderer(new JRowHeaderCellRenderer());
		setSelectionModel(new PhonyListSelectionModel());
		// Cells line up with the table rows only while both heights match; the height is read once
		// here and not followed afterwards.
		setFixedCellHeight(treetable.getRowHeight());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showSuggestions(e);
			}
		});
	}

	private void showSuggestions(MouseEvent e) {
		int index = locationToIndex(e.getPoint());
		// locationToIndex returns the nearest cell even for a point below the last one, so the
		// bounds check keeps a click on empty space from opening the last row's popup.
		if (index < 0 || !getCellBounds(index, index).contains(e.getPoint())) {
			return;
		}
		WarningBarCellData cellData = (WarningBarCellData) getModel().getElementAt(index);
		// Null or empty suggestions show no popup.
		if (cellData.getSuggestions() != null && !cellData.getSuggestions().isEmpty()) {
			new JSuggestionsPopup(cellData.getSuggestions()).show(this, e.getX(), e.getY());
		}
	}
}

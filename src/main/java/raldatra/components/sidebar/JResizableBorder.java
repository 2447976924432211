package raldatra.components.sidebar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

/**
 * Border of the given thickness on the given sides (IResizableBorder's bits); the pointer on one
 * of them asks for that side's resize cursor.
 */
public class JResizableBorder implements IResizableBorder {
	private int thickness;
	private int sides;

	public JResizableBorder(int thickness, int sides) {
		this.thickness = thickness;
		this.sides = sides;
	}

	private boolean has(int side) {
		return (sides & side) != 0;
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(has(NORTH) ? thickness : 0, has(WEST) ? thickness : 0,
				has(SOUTH) ? thickness : 0, has(EAST) ? thickness : 0);
	}

	public boolean isBorderOpaque() {
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(Color.GRAY);
		if (has(NORTH)) g.fillRect(x, y, width, thickness);
		if (has(SOUTH)) g.fillRect(x, y + height - thickness, width, thickness);
		if (has(WEST)) g.fillRect(x, y, thickness, height);
		if (has(EAST)) g.fillRect(x + width - thickness, y, thickness, height);
	}

	/**
	 * @return the Cursor type of the side whose strip the pointer is on, or the default one
	 */
	public int getResizeCursor(MouseEvent me) {
		Component c = me.getComponent();
		int x = me.getX();
		int y = me.getY();
		if (has(NORTH) && y < thickness) return Cursor.N_RESIZE_CURSOR;
		if (has(SOUTH) && y >= c.getHeight() - thickness) return Cursor.S_RESIZE_CURSOR;
		if (has(WEST) && x < thickness) return Cursor.W_RESIZE_CURSOR;
		if (has(EAST) && x >= c.getWidth() - thickness) return Cursor.E_RESIZE_CURSOR;
		return Cursor.DEFAULT_CURSOR;
	}
}

/*
 * Defines a Swing border type whose edge flags are distinct bits and which picks a resize cursor
 * from each mouse event.
 */
package raldatra.components.sidebar;

import java.awt.event.MouseEvent;

import javax.swing.border.Border;

public interface IResizableBorder extends Border {

	int NORTH = 1;
	int SOUTH = 2;
	int EAST = 4;
	int WEST = 8;
	/**
	 * Evaluates to 15, with all four edge bits set.
	 */
	int ALL = NORTH | SOUTH | EAST | WEST;
	int getResizeCursor(MouseEvent me);
}

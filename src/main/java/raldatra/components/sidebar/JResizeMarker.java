package raldatra.components.sidebar;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Marker to be displayed at resize time.
 *
 */
public class JResizeMarker {

	/**
	 * Value for horizontal marker.
	 */
	public static final int HORIZONTAL=0;
	/**
	 * Value for vertical marker.
	 */
	public static final int VERTICAL=1;
	private int x, y, height, width;
	/**
	 * Fixed thickness of 3 pixels, applied to whichever dimension the orientation does not take
	 * from the length.
	 */
	private int thick=3;
	
	/**
	 * Creates a new instance of a marker 
	 * <li>Supply the length and the orientation.
	 * The defaut thick for the marker is 3 pixels.
	 * 
	 *@param x 
	 *			top left x position.
	 *@param y
	 * 			top left y position.
	 *@param length 
	 *			length.
	 *@param orientation 
	 *			orientation, see static fields of this class.
	 */
	public JResizeMarker (int x, int y, int length, int orientation)
	{
		this.x=x;
		this.y=y;
		// An orientation other than HORIZONTAL or VERTICAL leaves width and height at 0, so
		// nothing is painted.
		switch (orientation)
		{
		case HORIZONTAL:
			height=thick;
			width=length;
			break;
		case VERTICAL:
			height=length;
			width=thick;
			break;	
		}
	}

	/**
	 * Paints the marker using the graphics(g) given as parameter.
	 * <li> Can be called only by another object that has g.
	 * 
	 * @param g 
	 * 			context used to paint.
	 */
	public void paint (Graphics g)
	{
		g.setColor(Color.GREEN);
		g.fillRect(x, y, width, height);
	}

}

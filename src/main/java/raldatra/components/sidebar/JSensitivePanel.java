package raldatra.components.sidebar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * A panel that can host multiple sidebars.
 * <li> The sidebar/sides have to be added to the panel using the constants provided
 * except for the center side. For the center is sufficient to use the "add" method
 * from Component.
 * <li> The sidebars are placed toggether in the hierarchy which results in some small
 * inconsistencies at resize time. The component avoids using "Percentages Sizes" therefore the nested sidebars 
 * stays visible at resize. The main problem comes at dragging time, the hoststs only becomes as big as the children.
 *
 */
public class JSensitivePanel extends JPanel{
	
	boolean isDragging;
	JResizeMarker marker;
	JSideBar leftside=null, rightside=null, topside=null, bottomside=null; 
	public int lastWidth=0, lastHeight=0;
	/**
	 * West side of the JSensitivePanel.
	 */
	public static final int LEFT=0;
	/**
	 * East side of the JSensitivePanel.
	 */
	public static final int RIGHT=1;
	/**
	 * North side of the JSensitivePanel
	 */
	public static final int TOP=2;
	/**
	 * South side of the JSensitivePanel.
	 */
	public static final int BOTTOM=3;
	
	/**
	 * Create a JSensitivePanel
	 */
	public JSensitivePanel()
	{
		super(new BorderLayout());
		isDragging=false;
		addComponentListener(componentListener);		
	}
	/**
	 * Adds a sidebar to a side
	 * @param sidebar
	 * 			a laterlSidebar.
	 * @param position
	 * 			place to add the sidebar.<i>See the JSensitivePanel possible fields.</i>
	 */
	public void addSidebar(JSideBar sidebar, int position)
	{
		// An unknown position is ignored silently and the sidebar is not added.
		switch (position)
		{
		case LEFT:
			leftside=sidebar;
			super.add(sidebar, BorderLayout.WEST);
			break;
		case RIGHT:
			rightside=sidebar;
			super.add(sidebar, BorderLayout.EAST);
			break;
		case TOP:
			topside=sidebar;
			super.add(sidebar, BorderLayout.NORTH);
			break;
		case BOTTOM:
			bottomside=sidebar;
			super.add(sidebar, BorderLayout.SOUTH);
			break;
		}
	}
	
	@Override
	public Component add(Component comp)
	{
		// Plain add always goes to the center, so only one center component stays in the layout at
		// a time.
		super.add(comp,BorderLayout.CENTER);
		return comp;
	}
	
	public void setDrag(JResizeMarker marker)
	{
		isDragging=true;
		this.marker=marker;
	}
	
	public void endDrag()
	{
		isDragging=false;
		this.repaint();
	}
	
	protected void paintChildren (Graphics g)
	{
		super.paintChildren(g);
		// The marker is painted after the children so it shows on top of them; setDrag must be
		// called before isDragging is true, or marker would be null here.
		if (isDragging) 
		{
			marker.paint(g);
		}
	}
	
	/**
	 * When the panel shrinks in a direction, the sidebars on that axis are told to re-clamp their
	 * length against the new size; growing never triggers a re-clamp.
	 */
	ComponentListener componentListener = new ComponentListener() 
	{			
			public void componentResized(ComponentEvent e) {
				int curentWidth=getWidth();
				int curentHeight=getHeight();
				// lastWidth starts at 0, so the first resize never counts as shrinking.
				if (curentWidth <lastWidth)
				{
						if (leftside!=null) 
							leftside.notifyResize();
						if (rightside!=null)
							rightside.notifyResize();	
				}
				if (curentHeight<lastHeight)
				{
					if (topside!=null) topside.notifyResize();
						if (bottomside!=null) bottomside.notifyResize();
				}
				lastWidth=curentWidth;
				lastHeight=curentHeight;
			}
			public void componentMoved(ComponentEvent e) {}
			public void componentShown(ComponentEvent e) {}
			public void componentHidden(ComponentEvent e) {}
	};
}

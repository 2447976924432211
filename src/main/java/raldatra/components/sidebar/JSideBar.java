package raldatra.components.sidebar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * Represents a sidebar where diferent meniu options can be added (vertical or horizontal).
 * <li> The max infinit length is specified by a constant. 
 * <li> Using different sidebars toggether can become a problem with the parents < JSensitivePanel > due to the fact that the 
 * sidebars have FIXED lengths. The JSensitivePanel is used for a resizable sidebar.
 * 
 * @see JSensitivePanel
 */
public class JSideBar extends JPanel implements ActionListener{
	
	public static final int EAST_WEST = 0;
	public static final int WEST_EAST = 1;
	public static final int SOUTH_NORTH = 2;
	public static final int NORTH_SOUTH = 3;
	public static final int OPENED = 0;
	public static final int CLOSED = 1;
	public static final int INFINITE  =21000;
	private int length, draglength,offsetSize;
	private int buttonSize;
	private int borderSize;
	private int type, state;
	private boolean dragging;
	private JButton button;
	private IResizableBorder border;
	private Border noborder;
	private JPanel sidebar;
	private JSensitivePanel parent;

	JSideBarIcons iconProvider;
	
	/**
	 * Creates a new instance of a sidebar, by default is closed.
	 * 
	 * @param type 
	 * 				type of sidebar.<i?>See the JSideBar fields!</i>
	 * @param parent 
	 * 				the JSensitivePanel that has this sidebar, used for offsets.
	 */
	public JSideBar (int type, JSensitivePanel parent)
	{
		this(type, CLOSED, 200, parent);
	}
	/**
	 * Creates a new instance of a sidebar.
	 * 
	 * @param type 
	 * 				type of sidebar.<i?>See the JSideBar fields!</i>
	 * 
	 * @param state 
	 * 				opened/closed .<i>See the JSideBar possible fields.</i>
	 * @param length 
	 * 			total length/height.
	 * @param parent 
	 * 			the JSensitivePanel that has this sidebar, used for offsets.
	 */

	public JSideBar(int type, int state, int length, JSensitivePanel parent) {
		sidebar=this;
		this.parent=parent;
		this.length=length;
		draglength=this.length;
		buttonSize=24;
		borderSize=6;
		offsetSize=20;
		this.type=type;
		this.state=state;
		this.dragging=false;
		iconProvider=new JSideBarIcons();
		this.setOpaque(false);
		this.setBackground(Color.blue);
		this.setLayout(new BorderLayout());
		
		button=new JButton();
		button.setActionCommand("unroll");
		button.setToolTipText("Deschide SideBarul");
		// The border present before any resizable border is set; roll restores it.
		noborder=getBorder();		
		Icon icon;	
		switch (type)
		{
		case EAST_WEST:
			icon=iconProvider.getIcon(0);
			button.setIcon(icon);
			button.setPreferredSize(new Dimension(buttonSize,0));
			this.setPreferredSize(new Dimension(buttonSize,0));
			button.addActionListener(this);
			add(button,BorderLayout.WEST);
			border=new JResizableBorder(borderSize,IResizableBorder.WEST);
			break;
		case WEST_EAST:
			icon=iconProvider.getIcon(1);
			button.setIcon(icon);
			button.setPreferredSize(new Dimension(buttonSize,0));
			this.setPreferredSize(new Dimension(buttonSize,0));
			button.addActionListener(this);
			add(button,BorderLayout.EAST);
			border=new JResizableBorder(borderSize,IResizableBorder.EAST);
			break;
		case SOUTH_NORTH:
			icon=iconProvider.getIcon(2);
			button.setIcon(icon);
			button.setPreferredSize(new Dimension(0,buttonSize));
			this.setPreferredSize(new Dimension(0,buttonSize));
			button.addActionListener(this);
			add(button,BorderLayout.NORTH);
			border=new JResizableBorder(borderSize,IResizableBorder.NORTH);
			break;
		case NORTH_SOUTH:
			icon=iconProvider.getIcon(3);
			button.setIcon(icon);
			button.setPreferredSize(new Dimension(0,buttonSize));
			this.setPreferredSize(new Dimension(0,buttonSize));
			button.addActionListener(this);
			add(button,BorderLayout.SOUTH);
			border=new JResizableBorder(borderSize,IResizableBorder.SOUTH);
			break;
		}
		if (this.state==OPENED) 
		{	
			 unroll();
			 // unroll already sets this border, so this call repeats it.
			 this.setBorder(border);
		}
		JPanel aditional=new JPanel();
		aditional.setBackground(Color.RED);
		this.add(aditional,BorderLayout.CENTER);
		
	}
	
	@Override
	/**
	 * See the object as an component but adds the component to the center side of the container.
	 * @return the current JSideBar, NOT THE COMPONENT THAT HAS BEEN PASSED AS PARAMETER.
	 */
	public Component add(Component sidebar)
	{
		super.add(sidebar,BorderLayout.CENTER);
		return this;
	}
	
	/**
	 * Sets the size of the inside panel. 
	 * <li> The size is forced not to exceed half of the parrent's size.
	 * @param length 
	 * 			new length
	 */
	public void setLength(int length) 
	{	
		int maximum=INFINITE;
		if (dragging)
		{
			// While dragging, draglength keeps the unclamped value so the drag can continue past
			// the limit and come back without the pointer and the sidebar drifting apart.
			draglength=length;
			// A negative length while dragging leaves the current length unchanged.
			if (length>=0)
			{
				switch (type)
				{
				case EAST_WEST:
				case WEST_EAST:
					maximum=parent.getWidth();
					break;
				case SOUTH_NORTH:
				case NORTH_SOUTH:
					maximum=parent.getHeight();
					break;
				}
				// The length is capped so the sidebar leaves at least half of the parent, minus
				// button, border and offset. For a parent 600 wide: 600/2 - 24 - 6 - 20 = 250.
				maximum=maximum/2-buttonSize-borderSize-offsetSize;
				if (maximum<0) maximum=0;
				if (maximum<length)
				{
					this.length=maximum;
				}
				else this.length=length;
			}
		}
		else
		{
			switch (type)
			{
			case EAST_WEST:
			case WEST_EAST:
				maximum=parent.getWidth();
				break;
			case SOUTH_NORTH:
			case NORTH_SOUTH:
				maximum=parent.getHeight();
				break;
			}
			maximum=maximum/2-buttonSize-borderSize-offsetSize;
			if (maximum<0) maximum=0;
			if (maximum<length)
			{
				this.length=maximum;
			}
			else this.length=length;
			// Outside a drag, draglength takes the requested length, not the clamped one.
			draglength=length;
		}
		
	}
	
	/**
	 * Recomputes the length after the parent has been resized.
	 */
	public void notifyResize()
	{
		// Re-applies the current length so the cap follows the parent's new size, then rebuilds
		// the preferred size if the sidebar is open.
		setLength(length);
		if (state==OPENED) unroll();
	}
	
	
	/**
	 * Unroll the sidebar if is closed.
	 */
	public void unroll()
	{
		this.state=OPENED;
		button.setActionCommand("roll");
		button.setToolTipText("Inchide SideBarul");
		// Open size is button plus content length plus border; with the defaults 24 + 200 + 6 =
		// 230.
		int totalsize=buttonSize+length+borderSize;
		Icon icon;
		switch (type)
		{
		case EAST_WEST:
			icon=iconProvider.getIcon(1);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(totalsize,0));
			break;
		case WEST_EAST:
			icon=iconProvider.getIcon(0);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(totalsize,0));
			break;
		case NORTH_SOUTH:
			icon=iconProvider.getIcon(2);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(0,totalsize));
			break;
		case SOUTH_NORTH:
			icon=iconProvider.getIcon(3);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(0,totalsize));
			break;
		}
		this.setBorder(border);
	}
	
	/**
	 * Roll the sidebar if is opened.
	 */
	public void roll()
	{
		this.state=CLOSED;
		button.setActionCommand("unroll");
		button.setToolTipText("Deschide SideBarul");
		Icon icon;
		switch (type)
		{
		case EAST_WEST:
			icon=iconProvider.getIcon(0);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(buttonSize,0));
			break;
		case WEST_EAST:
			icon=iconProvider.getIcon(1);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(buttonSize,0));
			break;
		case NORTH_SOUTH:
			icon=iconProvider.getIcon(3);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(0,buttonSize));
			break;
		case SOUTH_NORTH:
			icon=iconProvider.getIcon(2);
			button.setIcon(icon);
			this.setPreferredSize(new Dimension(0,buttonSize));
			break;
		}
		this.setBorder(noborder);
	}
	
	/**
	 * Toggle the sidebar, if is opened is closed and vice-versa.>
	 */
	public void toggle()
	{
		if (state==CLOSED) 
			unroll();
		else
			roll();
	}
	
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The button's action command is switched by roll and unroll, so it always names the
		// opposite of the current state.
		if (cmd.equals("unroll"))
		{
			unroll();
			revalidate();
		}
		else
			if (cmd.equals("roll"))
			{
				roll();
				revalidate();
			}
	}
	
	public void setBorder(Border border) {
		
		// The listener is removed first so repeated setBorder calls never register it twice.
		removeMouseListener(resizeListener);
		removeMouseMotionListener(resizeListener);
		
		// Resizing by mouse is only enabled while the border is an IResizableBorder, which the
		// listener's casts rely on.
		if (border instanceof IResizableBorder) {
			addMouseListener(resizeListener);
			addMouseMotionListener(resizeListener);
		}
		super.setBorder(border);
	}
	
	private void didResized ()
	{
		int totalsize=buttonSize+length+borderSize;
		switch (type)
		{
		case EAST_WEST:
			this.setPreferredSize(new Dimension(totalsize,0));
			break;
		case WEST_EAST:
			this.setPreferredSize(new Dimension(totalsize,0));	
			break;
		case NORTH_SOUTH:
			this.setPreferredSize(new Dimension(0,totalsize));	
			break;
		case SOUTH_NORTH:
			this.setPreferredSize(new Dimension(0,totalsize));		
			break;
		}
		revalidate();	
	}
	
	MouseInputListener resizeListener	= new MouseInputAdapter() {
		 
		 public void mouseMoved(MouseEvent me){
				IResizableBorder border = (IResizableBorder)getBorder();
				setCursor(Cursor.getPredefinedCursor(border.getResizeCursor(me)));
		 
		 }	
		  public void mouseExited(MouseEvent me){
			 setCursor(Cursor.getDefaultCursor());
		  }
		  // The cursor chosen at press time fixes the drag direction for the whole drag.
		  private int cursor;
		  private Point startPos	= null;
		  
		  public void mousePressed(MouseEvent me){		
			  	IResizableBorder border = (IResizableBorder)getBorder();
				cursor = border.getResizeCursor(me);
				startPos = me.getPoint();
		  }
		  public void mouseDragged(MouseEvent me){	
			  		JResizeMarker marker;
					// Drags that start without a press on this sidebar are ignored.
					if (startPos != null) {
						Point aux= sidebar.getLocation();
						int dx = me.getX() - startPos.x;
						int dy = me.getY() - startPos.y;
						int totallength;
						dragging=true;	
						
						switch(cursor){
							case Cursor.S_RESIZE_CURSOR:
									/* 	calculate total length.
									 * 	subtract border and button size
									 * 	start resize/drag.
								 	*/
									startPos	= me.getPoint();
									setLength(draglength+dy);
									// The marker sits at the far edge of the bottom-growing
									// sidebar: top plus length, button and border.
									totallength=aux.y+length+buttonSize+borderSize;
									marker= new JResizeMarker(aux.x, totallength, sidebar.getWidth(), JResizeMarker.HORIZONTAL);
									parent.setDrag(marker);
									parent.repaint();
									break;
							case Cursor.N_RESIZE_CURSOR:
									/* calculate total length.
									 * subtract border, button size.
									 * start resize/drag.
								 	*/
								 startPos = me.getPoint();
								 setLength(draglength-dy);
								 // For a sidebar growing upward the marker is measured back from
								 // the bottom edge.
								 totallength=aux.y+sidebar.getHeight()-length-buttonSize-borderSize;
								 marker= new JResizeMarker(aux.x, totallength, sidebar.getWidth(), JResizeMarker.HORIZONTAL);
								 parent.setDrag(marker);
								 parent.repaint();
								 break;
							case Cursor.W_RESIZE_CURSOR:
				 					/* calculate total length.
				 					 * subtract border, button size.
				 					 * start new drag/resize.
				 					*/
				 					startPos = me.getPoint();
				 					setLength(draglength-dx);
				 					totallength=aux.x+sidebar.getWidth()-length-borderSize-buttonSize;
				 				 	marker= new JResizeMarker(totallength, aux.y,  sidebar.getHeight(),  JResizeMarker.VERTICAL);
				 				 	parent.setDrag(marker);
									parent.repaint();
				 				break;
							case Cursor.E_RESIZE_CURSOR:
				 					/* 	calculate total length.
				 						subtract  border, button size.
				 						start new drag resize
				 				 	*/
				 					startPos = me.getPoint();
				 					setLength(draglength+dx);
				 					totallength=aux.x+length+buttonSize+borderSize;
				 				 	marker= new JResizeMarker(totallength, aux.y,  sidebar.getHeight(),JResizeMarker.VERTICAL);
				 				 	parent.setDrag(marker);
									parent.repaint();
									break;
		  					}
		  				// The resize cursor is kept during the drag even if the pointer leaves the
		  				// border area.
		  				setCursor(Cursor.getPredefinedCursor(cursor));
		  		}
		  }
		  public void mouseReleased(MouseEvent mouseEvent){
			  startPos = null;
			  if (dragging)
			  {
				  dragging=false;
				  // After a drag, draglength is brought back to the clamped length so the next
				  // drag starts from what is shown.
				  draglength=length;
				  parent.endDrag();
				  // The size is applied only on release; during the drag only the marker moves.
				  didResized();
			  }
		  }
	};
	
}

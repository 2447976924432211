package raldatra.components.popup;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class JConfigurableMenu extends JMenu
{
	public ActionListener myPopupListener=null;

	Hashtable<String,Component> items;
	
	/**
	 * The listener is stored before any item is added, so every item gets it; a null listener
	 * leaves items without one.
	 */
	public JConfigurableMenu(String name,Icon icon,ActionListener popupListener) {
		super(name);
		this.setIcon(icon);
		items=new Hashtable<String,Component>();
		myPopupListener=popupListener;
	}

	public JConfigurableMenu(String name,ActionListener popupListener) {
		this(name,null,popupListener);
	}

	public void addItem(String itemName) { this.addItem(itemName,null); }
	public void addItem(String itemName,Icon icon) { this.addItem(itemName,icon,-1,null); }
	public void addItem(String itemName,Icon icon,int mnemonic) { this.addItem(itemName,icon,mnemonic,null); }
	public void addItem(String itemName,Icon icon,KeyStroke accelerator) { this.addItem(itemName,icon,-1,accelerator); }
	public void addItem(String itemName,int mnemonic,KeyStroke accelerator) { this.addItem(itemName,null,mnemonic,accelerator); }
	public void addItem(String itemName,Icon icon,int mnemonic,KeyStroke accelerator) {
		JMenuItem menuItem=new JMenuItem(itemName);

		if (icon!=null) menuItem.setIcon(icon);	
		// ActionCommand = el mismo nombre pasado, pero tolower.
		menuItem.setActionCommand(itemName.toLowerCase());
		menuItem.addActionListener(myPopupListener);
		
		// Negative means no mnemonic; the shorter overloads pass -1.
		if (mnemonic>=0)
			menuItem.setMnemonic(mnemonic);

		if (accelerator!=null)
			menuItem.setAccelerator(accelerator);

		// Items are keyed by their exact given name, not the lower-cased command; adding a name
		// twice leaves both in the menu but only the later one reachable here.
		items.put(itemName,menuItem);
		this.add(menuItem);
	}

	
	public void setItemEnabled(String itemName) { 
		// Unknown names are ignored silently by all four enable and visibility setters.
		Component menuItem=items.get(itemName);
		if (menuItem!=null) 
			menuItem.setEnabled(true);
	}

	public void setItemDisabled(String itemName) {
		Component menuItem=items.get(itemName);
		if (menuItem!=null)
			menuItem.setEnabled(false);
	}
	public void setItemVisible(String itemName) {
		Component menuItem = items.get(itemName);
		if (menuItem!=null)
			menuItem.setVisible(true);
	}
	public void setItemInvisible(String itemName) {
		Component menuItem = items.get(itemName);
		if (menuItem!=null)
			menuItem.setVisible(false);
	}
}

/*
 * Builds a JMenu whose items come from a chain of addItem overloads that all end in the
 * five-argument version, which creates a JMenuItem, attaches the listener given at construction
 * and records the item in a table keyed by its label. The enable, disable, show and hide methods
 * look items up by that label and do nothing when none matches.
 */
package raldatra.components.popup;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu whose items are added through addItem variants which differ
 * in optional Icon, Action command, Mnemonic, Accelerator.
 */

public class JConfigurableMenu extends JMenu{

	/**
	 * Read when each item is created, so assigning a new listener later does not reach items
	 * already added.
	 */
	public ActionListener myPopupListener = null;
	   Hashtable<String, Component> items;
	
	   public JConfigurableMenu(String label, Icon icon, ActionListener pL) {
			super(label);
			setIcon(icon);
			items = new Hashtable<String, Component>();
			myPopupListener = pL;
		}

	 public JConfigurableMenu(String label, ActionListener pL) {
			this(label, null, pL);
		}
	 
	 public void addItem(String label) {
		    addItem(label, null);
		  }

		  public void addItem(String label, Icon icon) {
		    addItem(label, icon, -1, null);
		  }

		  public void addItem(String label, Icon icon, int menuCode) {
		    addItem(label, icon, menuCode, null);
		  }

		  public void addItem(String label, String actionCommand, Icon icon, int menuCode) {
		    addItem(label, actionCommand, icon, menuCode, null);
		  }

		  public void addItem(String label, Icon icon, KeyStroke keystroke) {
		    addItem(label, icon, -1, keystroke);
		  }

		  public void addItem(String label, String actionCommand, Icon icon, KeyStroke keystroke) {
		    addItem(label, actionCommand, icon, -1, keystroke);
		  }

		  public void addItem(String label, int mnemonic, KeyStroke keystroke) {
		    addItem(label, null, mnemonic, keystroke);
		  }

		  public void addItem(String label, Icon icon, int menuCode, KeyStroke keystroke) {
		    // The action command defaults to the lowercased label, so "Save" gives "save"; a null
		    // label fails here.
		    addItem(label, label.toLowerCase(), icon, menuCode, keystroke);
		  }

		  public void addItem(String label, String actionCommand, Icon icon, 
		                      int mnemonic, KeyStroke keystroke) {
		    JMenuItem item = new JMenuItem(label);
		    if (icon != null) {
		      item.setIcon(icon);
		    }
		    item.setActionCommand(actionCommand);
		    item.addActionListener(myPopupListener);
		    // Overloads without a mnemonic pass -1, so any negative value leaves the item without
		    // one.
		    if (mnemonic >= 0){
		      item.setMnemonic(mnemonic);
		    }
		    if (keystroke != null){
		      item.setAccelerator(keystroke);
		    }
		    // A second item with the same label replaces this entry, so later lookups reach only
		    // the newest item while both stay in the menu.
		    items.put(label, item);
		    this.add(item);
		  }

	public void setItemEnabled(String label){
	    Component item = items.get(label);
	    if (item != null){
	      item.setEnabled(true);
	    }
	}

	public void setItemDisabled(String label){
	    Component item = items.get(label);
	    if (item != null){
	      item.setEnabled(false);
	    }
	}


	public void setItemVisible(String label){
	    Component item = items.get(label);
	    if (item != null){
	      item.setVisible(true);
	    }
	    }
	
	public void setItemInvisible(String label){
	    Component item = items.get(label);
	    if (item != null){
	      item.setVisible(false);
	    }
    }



}

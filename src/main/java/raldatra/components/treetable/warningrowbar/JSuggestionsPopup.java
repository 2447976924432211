/*
 * Builds a popup menu with one item per suggestion and runs the chosen suggestion when its item is
 * clicked; each item's action command holds its position in the vector.
 */
package raldatra.components.treetable.warningrowbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
public class JSuggestionsPopup extends JPopupMenu implements ActionListener
{
	private Vector<RunnableSuggestion> suggestions;
	
	public JSuggestionsPopup ( Vector<RunnableSuggestion> suggestions )
	{	
		this.suggestions = suggestions;
		for ( int i = 0; i < suggestions.size(); i++ )
		{
			RunnableSuggestion runnableSuggestion = suggestions.elementAt(i);
			JMenuItem menuItem = new JMenuItem ( runnableSuggestion.getName () );
			// The index text is the only link back to the suggestion, so the vector must keep its
			// order and size after construction, or a click runs another entry or throws.
			menuItem.setActionCommand( i + "" );
			menuItem.addActionListener(this);
			add ( menuItem );
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) 
	{
		String cmd = event.getActionCommand ();
		// Clicking the third item yields "2", which selects elementAt(2).
		Integer index = Integer.parseInt ( cmd );
		
		RunnableSuggestion runnableSuggestion = suggestions.elementAt ( index );
		if ( runnableSuggestion != null )
		{
			runnableSuggestion.run ();
		}
	}
}

/*
 * Row header cell data with a severity state: a clear row keeps its inherited text and icon and
 * shows no tooltip, while any other state drops the text, shows the inherited tooltip and picks an
 * icon by severity and by whether suggestions exist.
 */
package raldatra.components.treetable.warningrowbar;

import raldatra.components.jtable.rowheader.RowHeaderCellData;

import java.util.Vector;

import javax.swing.Icon;

public class WarningBarCellData extends RowHeaderCellData
{
	public static final int STATE_CLEAR = 0;
	public static final int STATE_WARNING = 1;
	public static final int STATE_FATAL = 2;

	/**
	 * Only STATE_CLEAR shows text; an unlisted value such as 5 hides the text and shows the
	 * tooltip, yet getIcon falls to its default and returns the inherited icon.
	 */
	private int state = STATE_CLEAR;
	private Vector<RunnableSuggestion> suggestions = null;
	private JWarningBarIcons iconProvider = JWarningBarIcons.getInstance ();
	
	@Override
	public String  getText ()
	{
		if ( state == STATE_CLEAR )
		{
			return super.getText();
		}
		else
		{
			return null;
		}
	}

	@Override
	public String  getTooltipText ()
	{
		if ( state == STATE_CLEAR )
		{
			return null;
		}
		else
		{
			return super.getTooltipText();
		}
	}

	@Override
	public Icon    getIcon   ()
	{
		// icon indices: a wrench variant is shown when suggestions are available
		switch ( state )
		{
		case STATE_FATAL:
			// A null vector and an empty one both count as having no suggestions.
			if ( suggestions == null || suggestions.isEmpty () )
			{
				return iconProvider.getIcon ( 1 );
			}
			else
			{
				return iconProvider.getIcon ( 4 );
			}
		case STATE_WARNING:
			if ( suggestions == null || suggestions.isEmpty () )
			{
				return iconProvider.getIcon ( 0 );
			}
			else
			{
				return iconProvider.getIcon ( 2 );
			}
		default:
			return super.getIcon ();
		}
	}

	public int getState() 
	{
		return state;
	}

	public void setState(int state) 
	{
		this.state = state;
	}

	public Vector<RunnableSuggestion> getSuggestions() 
	{
		return suggestions;
	}

	public void setSuggestions(Vector<RunnableSuggestion> suggestions) 
	{
		this.suggestions = suggestions;
	}	
}

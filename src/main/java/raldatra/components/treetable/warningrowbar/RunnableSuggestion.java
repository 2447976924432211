/*
 * A named action whose name labels a menu item and whose run executes it.
 */
package raldatra.components.treetable.warningrowbar;

public abstract class  RunnableSuggestion implements Runnable
{
	public abstract String getName ();

	@Override
	public abstract void run ();
}

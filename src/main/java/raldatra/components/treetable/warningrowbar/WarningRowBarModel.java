/*
 * Row header model that asks subclasses for a WarningBarCellData per table object and hands it out
 * as the generic row header cell data.
 */
package raldatra.components.treetable.warningrowbar;

import raldatra.components.jtable.rowheader.RowHeaderCellData;
import raldatra.components.jtable.rowheader.RowHeaderModel;

import javax.swing.table.TableModel;

public abstract class WarningRowBarModel extends RowHeaderModel
{
	public WarningRowBarModel (TableModel tabelModel) 
	{
		super (tabelModel);
	}

	@Override
	public RowHeaderCellData getListCellData(Object tableObject)
	{
		return getWarningBarCellData ( tableObject );
	}

	public abstract WarningBarCellData getWarningBarCellData (Object tabelObject);

}

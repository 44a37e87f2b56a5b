/*
 * Editable combo whose items come from the table shared by EnctypeCollector, reloaded in initItems
 * on each update. The constructor passes a null table, so typed text passes through unmapped until
 * the items load.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.EnctypeCollector;
import com.ibm.etools.jsf.support.attrview.SelectionTable;

import org.eclipse.swt.widgets.Composite;

public class EnctypePart
	extends EditableComboPart
{
	public EnctypePart(Composite parent, String labelText)
	{
		super(parent, labelText, (SelectionTable) null, true);
	}

	protected void initItems()
	{
		table = EnctypeCollector.getInstance().getDataTable();
		if (table != null)
			combo.setItems(table.getTitles());
	}
}

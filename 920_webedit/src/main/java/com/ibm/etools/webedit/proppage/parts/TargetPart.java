/*
 * Editable combo that ignores any caller table and takes its entries from the shared
 * TargetCollector table, whose titles initItems loads into the combo.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.proppage.core.TargetCollector;

import org.eclipse.swt.widgets.Composite;

public class TargetPart extends EditableComboPart {
	public TargetPart(Composite parent, String title) {
		super(parent, title, (SelectionTable)null, true);
	}
	
	protected void initItems() {
		this.table = TargetCollector.getInstance().getDataTable();
		if(table != null)
			this.combo.setItems(table.getTitles());
	}
}

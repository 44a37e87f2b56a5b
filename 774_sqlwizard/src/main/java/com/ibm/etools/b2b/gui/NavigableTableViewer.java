package com.ibm.etools.b2b.gui;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

/**
 * The table viewer of the studio's editable grids. Written here (in no part); its natural home is
 * 642_gen's package of the same name. Only the constructor the wizard's grids call.
 */
public class NavigableTableViewer extends TableViewer {
	public NavigableTableViewer(Table table) {
		super(table);
	}
}

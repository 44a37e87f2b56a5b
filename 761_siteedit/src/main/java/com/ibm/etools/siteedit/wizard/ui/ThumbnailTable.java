/*
 * Thumbnail grid shared by both template tabs. A double click goes to performDefaultAction(),
 * whose body is empty.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.iwt.thumbnail.GridTable;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class ThumbnailTable extends GridTable {
	public ThumbnailTable(Composite parent, int style) {
		super(parent, style);
	}
	private void handleDoubleClick(Event e) {
		performDefaultAction();
	}
	private void performDefaultAction() {
	}
}

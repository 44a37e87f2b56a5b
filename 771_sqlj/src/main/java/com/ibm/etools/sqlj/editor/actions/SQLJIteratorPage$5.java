/*
 * Opens the page's column picker through displayColsToSelect when the select-columns button is
 * pushed.
 */
package com.ibm.etools.sqlj.editor.actions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SQLJIteratorPage$5 extends SelectionAdapter {
	final SQLJIteratorPage page;

	SQLJIteratorPage$5(final SQLJIteratorPage page) {
		this.page = page;
	}

	public void widgetSelected(final SelectionEvent event) {
		page.displayColsToSelect();
	}
}

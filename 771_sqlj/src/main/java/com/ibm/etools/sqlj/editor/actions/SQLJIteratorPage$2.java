/*
 * Keeps the update-columns controls in step with the page's for-update checkbox, and revalidates
 * the page when that box becomes checked.
 */
package com.ibm.etools.sqlj.editor.actions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SQLJIteratorPage$2 extends SelectionAdapter {
	final SQLJIteratorPage page;

	SQLJIteratorPage$2(final SQLJIteratorPage page) {
		this.page = page;
	}

	public void widgetSelected(final SelectionEvent event) {
		page.updateCols.setEnabled(page.forUpdateButton.getSelection());
		page.updateColLabel.setEnabled(page.forUpdateButton.getSelection());
		// Only a page built with SQL available creates the column picker button, so it can be null
		// here.
		if (page.colsButton != null) {
			page.colsButton.setEnabled(page.forUpdateButton.getSelection());
		}
		if (page.forUpdateButton.getSelection()) {
			// if the button was selected validate & set the error for
			// updateColumns
			page.validatePage();
		}
	}
}

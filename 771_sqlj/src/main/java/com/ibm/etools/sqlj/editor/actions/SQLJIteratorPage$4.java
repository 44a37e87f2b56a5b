/*
 * Enables the four dynamic controls only while the sensitive radio button is selected.
 */
package com.ibm.etools.sqlj.editor.actions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SQLJIteratorPage$4 extends SelectionAdapter {
	final SQLJIteratorPage page;

	SQLJIteratorPage$4(final SQLJIteratorPage page) {
		this.page = page;
	}

	public void widgetSelected(final SelectionEvent event) {
		// SWT also notifies a radio button when it loses selection, so picking another sensitivity
		// disables them again.
		boolean enabled = page.sensitiveButton.getSelection();
		page.dynamicLabel.setEnabled(enabled);
		page.trueDynamicButton.setEnabled(enabled);
		page.falseDynamicButton.setEnabled(enabled);
		page.defaultDynamicButton.setEnabled(enabled);
	}
}

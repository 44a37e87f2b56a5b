/*
 * Enables the sensitivity choices to match the page's scrollable checkbox, and passes that state
 * on to the dynamic choices.
 */
package com.ibm.etools.sqlj.editor.actions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SQLJIteratorPage$3 extends SelectionAdapter {
	final SQLJIteratorPage page;

	SQLJIteratorPage$3(final SQLJIteratorPage page) {
		this.page = page;
	}

	public void widgetSelected(final SelectionEvent event) {
		boolean enabled = page.scrollableButton.getSelection();
		page.sensitivityLabel.setEnabled(enabled);
		page.sensitiveButton.setEnabled(enabled);
		page.insensitiveButton.setEnabled(enabled);
		page.defaultSensitiveButton.setEnabled(enabled);
		// The dynamic choices follow only when scrollable is turned off, or turned on with
		// sensitive already selected. Turning it on with another sensitivity leaves them disabled.
		if ((enabled && page.sensitiveButton.getSelection()) || !enabled) {
			page.dynamicLabel.setEnabled(enabled);
			page.trueDynamicButton.setEnabled(enabled);
			page.falseDynamicButton.setEnabled(enabled);
			page.defaultDynamicButton.setEnabled(enabled);
		}
	}
}

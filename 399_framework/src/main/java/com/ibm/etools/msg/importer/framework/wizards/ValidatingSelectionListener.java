package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ValidatingSelectionListener extends SelectionAdapter {
	private final MSDFromLanguageSourceSelectionPage page;

	ValidatingSelectionListener (MSDFromLanguageSourceSelectionPage page) {
		this.page = page;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Ensures that if valid content is provided the "Finish" button will become enabled.
		page.setPageComplete(page.validatePage());
	}
}

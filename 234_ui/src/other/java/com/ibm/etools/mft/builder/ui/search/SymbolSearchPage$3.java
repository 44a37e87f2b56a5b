/*
 * Selection listener that copies the case-sensitive control's selection state into the page's
 * flag, then saves the page configuration so that the stored value matches.
 */
package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SymbolSearchPage$3 extends SelectionAdapter {
	private final SymbolSearchPage page;

	SymbolSearchPage$3(SymbolSearchPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
        page.fIsCaseSensitive = page.fCaseSensitive.getSelection();
        page.writeConfiguration();
	}
}

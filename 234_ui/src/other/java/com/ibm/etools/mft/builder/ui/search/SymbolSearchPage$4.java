/*
 * Selection listener tied to one SymbolSearchPage: each selection on its widget calls the page's
 * handleEnableChange and ignores the event details.
 */
package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SymbolSearchPage$4 extends SelectionAdapter {
	private final SymbolSearchPage page;

	SymbolSearchPage$4(SymbolSearchPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
        page.handleEnableChange();
	}
}

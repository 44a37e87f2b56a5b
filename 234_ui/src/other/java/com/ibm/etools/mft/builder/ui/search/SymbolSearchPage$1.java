/*
 * Selection listener tied to one SymbolSearchPage: each selection on its widget calls the page's
 * handlePatternSelected and ignores the event details.
 */
package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SymbolSearchPage$1 extends SelectionAdapter {
	private final SymbolSearchPage page;

	SymbolSearchPage$1(SymbolSearchPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
    	page.handlePatternSelected();
	}
}

/*
 * Toolbar or menu action bound to one fixed sort order; running it hands that order to the result
 * page, which does the sorting.
 */
package com.ibm.etools.mft.builder.ui.search.actions;

import com.ibm.etools.mft.builder.ui.search.SymbolSearchResultPage;

import org.eclipse.jface.action.Action;

public class SymbolSortAction extends Action {
	private SymbolSearchResultPage fPage;

	private int fSortOrder;

	public SymbolSortAction(String label, SymbolSearchResultPage page, int sortOrder) {
		super(label);
		fSortOrder = sortOrder;
		fPage = page;
	}

	public int getSortOrder() {
		return fSortOrder;
	}

	public void run() {
		fPage.setSortOrder(fSortOrder);
	}
}

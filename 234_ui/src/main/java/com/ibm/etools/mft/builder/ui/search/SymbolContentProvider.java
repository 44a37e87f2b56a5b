package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.search.ui.text.AbstractTextSearchResult;

/**
 * Base content provider of the symbol search result page: holds the search result that is the
 * viewer's input and passes its changes on to the viewer.
 */
public abstract class SymbolContentProvider implements IStructuredContentProvider {

	protected AbstractTextSearchResult fResult;

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		initialize(newInput instanceof AbstractTextSearchResult ? (AbstractTextSearchResult) newInput : null);
	}

	protected void initialize(AbstractTextSearchResult result) {
		fResult = result;
	}

	public void dispose() {
	}

	public abstract void clear();

	public abstract void elementsChanged(Object[] elements);
}

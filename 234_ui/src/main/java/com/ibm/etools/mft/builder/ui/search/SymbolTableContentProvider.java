package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Flat content of the symbol search result page: one row per element with matches.
 */
public class SymbolTableContentProvider extends SymbolContentProvider {

	private TableViewer fViewer;

	public SymbolTableContentProvider(TableViewer viewer) {
		fViewer = viewer;
	}

	public Object[] getElements(Object inputElement) {
		return fResult == null ? new Object[0] : fResult.getElements();
	}

	public void clear() {
		fViewer.refresh();
	}

	/** Elements with matches are added (or updated), elements without are removed. */
	public synchronized void elementsChanged(Object[] elements) {
		if (fResult == null) {
			return;
		}
		for (int i = 0; i < elements.length; i++) {
			if (fResult.getMatchCount(elements[i]) > 0) {
				if (fViewer.testFindItem(elements[i]) != null) {
					fViewer.update(elements[i], null);
				} else {
					fViewer.add(elements[i]);
				}
			} else {
				fViewer.remove(elements[i]);
			}
		}
	}
}

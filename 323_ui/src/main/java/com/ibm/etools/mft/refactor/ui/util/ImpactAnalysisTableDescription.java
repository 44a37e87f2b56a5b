package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Describes one table of an impact analysis as it is copied out (to the clipboard as HTML or plain
 * text): its column headings, the label provider of each column (in the same order) and, when set,
 * the order of its rows.
 */
public class ImpactAnalysisTableDescription {

	private final List<String> fColumnHeadings;

	private final List<ILabelProvider> fColumnLabelProviders;

	private Comparator<WIDChangeElement> fSortComparator;

	public ImpactAnalysisTableDescription(List<String> columnHeadings, List<? extends ILabelProvider> columnLabelProviders) {
		fColumnHeadings = new ArrayList<String>(columnHeadings);
		fColumnLabelProviders = new ArrayList<ILabelProvider>(columnLabelProviders);
	}

	public List<String> getColumnHeadings() {
		return fColumnHeadings;
	}

	public List<ILabelProvider> getColumnLabelProviders() {
		return fColumnLabelProviders;
	}

	/** @return the row order, or <code>null</code> to keep the rows as found */
	public Comparator<WIDChangeElement> getSortComparator() {
		return fSortComparator;
	}

	public void setSortComparator(Comparator<WIDChangeElement> sortComparator) {
		fSortComparator = sortComparator;
	}
}

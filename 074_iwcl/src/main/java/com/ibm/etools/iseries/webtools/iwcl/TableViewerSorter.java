package com.ibm.etools.iseries.webtools.iwcl;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * TableViewerSorter
 * 
 */

public class TableViewerSorter extends ViewerSorter {
/**
 * TableViewerSorter constructor.
 */
public TableViewerSorter() {
	// Uses the default collator of ViewerSorter.
	super();
}
/**
 * Constructor for TableViewerSorter.
 * @param collator
 */
public TableViewerSorter(Collator collator) {
	// Sorts labels with the given collator, for example for a locale-specific order.
	super(collator);
}
}

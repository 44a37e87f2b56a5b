package com.ibm.etools.mapping.viewer.lines;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Listens to the vertical scroll bars and the item selection of the source and target trees:
 * either moves the tree items, so the mapping lines between them are drawn again.
 */
public class DataTreeScrollSelectionListener implements SelectionListener {

	private final MappingLineViewer lineViewer;

	public DataTreeScrollSelectionListener(MappingLineViewer lineViewer) {
		this.lineViewer = lineViewer;
	}

	public void widgetSelected(SelectionEvent e) {
		lineViewer.refresh();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		lineViewer.refresh();
	}
}

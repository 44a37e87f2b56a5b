/*
 * Keeps the status bar's scroll arrows in step with the list's scroll position whenever the list
 * fires a selection event.
 */
package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.Pager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ListPanelScrollListener extends SelectionAdapter {

	private final ListPanel listPanel;

	ListPanelScrollListener(ListPanel listPanel) {
		super();
		this.listPanel = listPanel;
	}

	public void widgetSelected(SelectionEvent s) {
		listPanel.status.showScrollsUp(listPanel.list.getTopIndex() > 0);
		// Counts the items from the top visible index onward. With 10 items and top index 3, seven
		// remain, so the down arrow shows only when seven is more than Pager.LINE_COUNT.
		listPanel.status.showScrollsDown((listPanel.list.getItemCount() - listPanel.list.getTopIndex()) > Pager.LINE_COUNT);
	}

}

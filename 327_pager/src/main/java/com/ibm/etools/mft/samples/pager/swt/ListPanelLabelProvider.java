/*
 * Supplies list row text: pager messages show their text, menu items show their own label, and
 * anything else falls back to the JFace default toString-based text.
 */
package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.messaging.PagerMessage;

import org.eclipse.jface.viewers.LabelProvider;

class ListPanelLabelProvider extends LabelProvider {

	private final ListPanel listPanel;

	ListPanelLabelProvider(ListPanel listPanel) {
		super();
		this.listPanel = listPanel;
	}

	public String getText(Object element) {
		if (element instanceof PagerMessage) {
			PagerMessage m = (PagerMessage) element;
			// The result of getText is passed to a String constructor to produce the row text.
			return new String(m.getText());
		} else if (element instanceof PagerMenuItem) {
			return ((PagerMenuItem) element).getText();
		} else {
			return super.getText(element);
		}

	}

}

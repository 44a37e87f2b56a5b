/*
 * Items page for the extended panelLayout tag: it builds one PanelLayoutItemsPair table, titled
 * and named with getTitle(), registers it, and disposes it before the inherited cleanup.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;
import com.ibm.etools.jsf.extended.attrview.pairs.PanelLayoutItemsPair;

import org.eclipse.swt.widgets.Composite;

public class PanelLayoutItemsPage extends PanelItemsPage {
	private PanelLayoutItemsPair tablePair = null;

	public PanelLayoutItemsPage() {
		super();
		tagName = EXTENDED_PREFIX + "panelLayout"; //$NON-NLS-1$
	}

	protected void createTableColumn(Composite parent) {
		String[] tagNames = { tagName, null };
		tablePair = new PanelLayoutItemsPair(this, parent, getTitle(), tagNames);
		tablePair.setName(getTitle());
		addPairComponent(tablePair);
	}

	public void dispose() {
		// tablePair is set only in createTableColumn, so this check covers a page disposed before
		// that method ran.
		if (tablePair != null)
			dispose(tablePair);
		super.dispose();
	}

	public String getHelpId() {
		return "panelLayout";
	}
}

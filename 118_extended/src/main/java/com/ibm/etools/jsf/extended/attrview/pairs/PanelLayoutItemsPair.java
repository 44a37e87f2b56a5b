/*
 * Pairs a PanelLayoutItemsData model, built from the page and tag path, with the shared
 * PanelItemsPart table view. The data is assigned first because the part's constructor receives
 * it, along with the parent composite and title.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.attrview.parts.PanelItemsPart;
import com.ibm.etools.jsf.extended.attrview.data.PanelLayoutItemsData;

import org.eclipse.swt.widgets.Composite;

public class PanelLayoutItemsPair extends JsfTableEditorPair {

	public PanelLayoutItemsPair(AVPage page, Composite parent, String title, String[] tagpath) {
		data = new PanelLayoutItemsData(page, tagpath, null);
		part = new PanelItemsPart(data, parent, null, false, false, false, title);
	}
}

/*
 * Pairs a PanelActionbarItemsData model, built from the page and tag path, with a
 * PanelActionbarItemsPart table view. The data is assigned first because the part's constructor
 * receives it, with the parent composite and title.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.extended.attrview.data.PanelActionbarItemsData;
import com.ibm.etools.jsf.extended.attrview.parts.PanelActionbarItemsPart;

import org.eclipse.swt.widgets.Composite;

public class PanelActionbarItemsPair extends JsfTableEditorPair {

	public PanelActionbarItemsPair(AVPage page, Composite parent, String title, String[] tagpath) {
		data = new PanelActionbarItemsData(page, tagpath, null);
		part = new PanelActionbarItemsPart(data, parent, null, false, false, false, title);
	}
}

/*
 * Pairs a PanelMenuItemsData model, built from the page and tag path, with a PanelMenuItemsPart
 * table view. The data is assigned first because the part is constructed around it, along with the
 * parent and title.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.extended.attrview.data.PanelMenuItemsData;
import com.ibm.etools.jsf.extended.attrview.parts.PanelMenuItemsPart;

import org.eclipse.swt.widgets.Composite;

public class PanelMenuItemsPair extends JsfTableEditorPair {

	public PanelMenuItemsPair(AVPage page, Composite parent, String title, String[] tagpath) {
		data = new PanelMenuItemsData(page, tagpath, null);
		part = new PanelMenuItemsPart(data, parent, null, false, false, false, title);
	}
}

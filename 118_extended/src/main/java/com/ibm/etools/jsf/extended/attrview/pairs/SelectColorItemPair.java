/*
 * Pairs a SelectItemData model for the page and tag path with a SelectColorItemPart table view.
 * The part is handed the parent composite and the caller's title, and the data is built first
 * because the part wraps it.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.extended.attrview.parts.SelectColorItemPart;
import com.ibm.etools.jsf.ri.attrview.data.SelectItemData;

import org.eclipse.swt.widgets.Composite;

public class SelectColorItemPair extends JsfTableEditorPair {
	public SelectColorItemPair(AVPage page, Composite parent, String title, String[] tagpath) {
		data = new SelectItemData(page, tagpath, null);
		part = new SelectColorItemPart(data, parent, null, false,false,false,title);
	}
}

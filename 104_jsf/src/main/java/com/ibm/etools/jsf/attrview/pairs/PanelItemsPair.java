/*
 * Table editor pair for panel items of the given tags. The PanelItemsData model is built first and
 * is then passed to the part with the title.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.PanelItemsData;
import com.ibm.etools.jsf.attrview.parts.PanelItemsPart;

import org.eclipse.swt.widgets.Composite;

public class PanelItemsPair extends JsfTableEditorPair {
	
	public PanelItemsPair(AVPage page, Composite parent, String title, String[] tagName) {
		data = new PanelItemsData(page, tagName, null);
		part = new PanelItemsPart(data, parent, null, false, false, true, title);
	}	

}

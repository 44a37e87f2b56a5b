/*
 * Sets up a table editor pair for action bar items by creating its data from the page and labels,
 * then a part that shows that data in the given composite under the title.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.extended.attrview.data.PanelActionbarItemsData;
import com.ibm.etools.jsf.extended.attrview.parts.PanelActionbarItemsPart;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;

import org.eclipse.swt.widgets.Composite;

public class PanelActionbarItemsPair extends JsfTableEditorPair {
	
	
    public PanelActionbarItemsPair(final AVPage page, final Composite composite, final String title, final String[] labels) {
        data = new PanelActionbarItemsData(page, labels, null);
        // This must follow the data assignment, because the part is built from that data object.
        part = new PanelActionbarItemsPart(data, composite, null, false, false, false,title);
    }

}

/*
 * Pairs an AllowedPortletsData model for the page with an AVEMFTableEditorPart. The table's
 * columns come from the data class's COLUMNS constant, so both sides agree on layout.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portal.internal.attrview.data.AllowedPortletsData;

import org.eclipse.swt.widgets.Composite;

public class AllowedPortletsPair extends PortalPair {

	public AllowedPortletsPair(AVPage page, Composite composite, String string) {
		super();
		data = new AllowedPortletsData(page);
		// The three boolean flags are passed positionally as true, true, false.
		part = new AVEMFTableEditorPart(data,composite,string,true,true,false,AllowedPortletsData.COLUMNS);
	}

}

/*
 * Pairs an AllPortletsAllowedData model for the page with an AVCheckButtonPart. It is built with
 * the same argument pattern as the other check-button pairs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.data.AllPortletsAllowedData;

import org.eclipse.swt.widgets.Composite;

public class AllPortletsAllowedPair extends PortalPair {

	public AllPortletsAllowedPair(AVPage page, Composite parent, String label) {
		super();
		// The data is assigned first so the check button can be handed it.
		data = new AllPortletsAllowedData(page);
		part = new AVCheckButtonPart(data,parent,null,label,false,3);
	}

}

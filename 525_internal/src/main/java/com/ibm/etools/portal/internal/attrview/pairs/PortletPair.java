/*
 * Pairs a PortletData model for the page with an AVStringPart, using the four-argument form with
 * true.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.PortletData;

import org.eclipse.swt.widgets.Composite;

public class PortletPair extends PortalPair {

	public PortletPair(AVPage page, Composite parent, String label) {
		super();
		data = new PortletData(page);
		// The part receives the data field assigned just above.
		part = new AVStringPart(data,parent,label,true);
	}

}

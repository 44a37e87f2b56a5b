/*
 * Pairs a FriendlyUrlData model for the page with an AVStringPart built through its three-argument
 * constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.FriendlyUrlData;

import org.eclipse.swt.widgets.Composite;

public class FriendlyUrlPair extends PortalPair {

	public FriendlyUrlPair(AVPage page, Composite parent, String label) {
		super();
		data = new FriendlyUrlData(page);
		// No trailing boolean is passed here, unlike the string parts that pass true.
		part = new AVStringPart(data,parent,label);
	}

}

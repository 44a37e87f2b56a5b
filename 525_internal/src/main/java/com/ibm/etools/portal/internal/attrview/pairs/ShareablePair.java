/*
 * Pairs a ShareableData model for the page with an AVStringPart, using the four-argument form with
 * true.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.ShareableData;

import org.eclipse.swt.widgets.Composite;

public class ShareablePair extends PortalPair {

	public ShareablePair(AVPage page, Composite parent, String label) {
		super();
		data = new ShareableData(page);
		// The data must be assigned before the part is constructed from it.
		part = new AVStringPart(data,parent,label,true);
	}

}

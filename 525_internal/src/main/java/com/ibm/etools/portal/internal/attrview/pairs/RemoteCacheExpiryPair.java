/*
 * Pairs a RemoteCacheExpiryData model for the page with an AVStringPart built through its
 * three-argument constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.RemoteCacheExpiryData;

import org.eclipse.swt.widgets.Composite;

public class RemoteCacheExpiryPair extends PortalPair {

	public RemoteCacheExpiryPair(AVPage page, Composite parent, String label) {
		super();
		data = new RemoteCacheExpiryData(page);
		// The part takes the data created on the previous line, so the data must be assigned
		// first.
		part = new AVStringPart(data,parent,label);
	}

}

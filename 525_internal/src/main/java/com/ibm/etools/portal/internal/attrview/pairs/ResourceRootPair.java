/*
 * Pairs a ResourceRootData model for the page with an AVStringPart built through its
 * three-argument constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.ResourceRootData;

import org.eclipse.swt.widgets.Composite;

public class ResourceRootPair extends PortalPair {

	public ResourceRootPair(AVPage page, Composite parent, String label) {
		super();
		data = new ResourceRootData(page);
		// The part receives the data field set just above.
		part = new AVStringPart(data,parent,label);
	}

}

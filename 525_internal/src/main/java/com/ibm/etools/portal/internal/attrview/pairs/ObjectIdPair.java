/*
 * Pairs an ObjectIdData model for the page with an AVStringPart using the three-argument
 * constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.ObjectIdData;

import org.eclipse.swt.widgets.Composite;

public class ObjectIdPair extends PortalPair {

	public ObjectIdPair(AVPage page, Composite parent, String label) {
		super();
		data = new ObjectIdData(page);
		// The part receives the data field assigned just above.
		part = new AVStringPart(data,parent,label);
	}

}

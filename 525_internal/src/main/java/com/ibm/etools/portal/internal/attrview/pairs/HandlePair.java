/*
 * Pairs a HandleData model for the page with an AVStringPart using the three-argument constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.HandleData;

import org.eclipse.swt.widgets.Composite;

public class HandlePair extends PortalPair {

	public HandlePair(AVPage page, Composite parent, String label) {
		super();
		data = new HandleData(page);
		// The part is given the data field assigned just above.
		part = new AVStringPart(data,parent,label);
	}

}

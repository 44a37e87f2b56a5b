/*
 * Pairs an OrdinalData model for the page with an AVStringPart, using the four-argument form with
 * true.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.OrdinalData;

import org.eclipse.swt.widgets.Composite;

public class OrdinalPair extends PortalPair {

	public OrdinalPair(AVPage page, Composite parent, String label) {
		super();
		data = new OrdinalData(page);
		// The data must be assigned before the part is constructed from it.
		part = new AVStringPart(data,parent,label,true);
	}

}

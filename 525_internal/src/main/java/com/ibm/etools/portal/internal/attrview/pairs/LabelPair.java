/*
 * Pairs a LabelData model for the page with an AVStringPart built through its three-argument
 * constructor.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.LabelData;

import org.eclipse.swt.widgets.Composite;

public class LabelPair extends PortalPair {

	public LabelPair(AVPage page, Composite parent, String label) {
		super();
		data = new LabelData(page);
		// The part takes the data created on the line above.
		part = new AVStringPart(data,parent,label);
	}

}

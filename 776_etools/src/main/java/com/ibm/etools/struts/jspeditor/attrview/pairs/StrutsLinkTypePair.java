/*
 * Binds an attribute of the given tags to a radio button part through StrutsLinkTypeData. The
 * useAction flag shapes both the data and the part.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.struts.jspeditor.attrview.data.StrutsLinkTypeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsLinkTypePair extends HTMLPair {

	/**
	 * Constructor for StrutsLinkTypePair
	 */
	public StrutsLinkTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean useAction) {
		super();
		data = new StrutsLinkTypeData(page, tagNames, attrName, useAction);
		// The same flag given to the data picks the part's last argument: 4 when useAction is
		// true, 3 when it is false.
		if (useAction)
			part = new AVRadioButtonsPart(data, parent, title, 4);
		else
			part = new AVRadioButtonsPart(data, parent, title, 3);
	}

}

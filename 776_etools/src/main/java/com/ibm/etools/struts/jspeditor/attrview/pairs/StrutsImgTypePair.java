/*
 * Binds an attribute of the given tags to a radio button part through StrutsImgTypeData. The
 * useAction flag shapes both the data and the part.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.struts.jspeditor.attrview.data.StrutsImgTypeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsImgTypePair extends HTMLPair {

	/**
	 * Constructor for StrutsImgTypePair
	 */
	public StrutsImgTypePair(
		AVPage page,
		String[] tagNames,
		String attrName,
		Composite parent,
		String title,
		boolean useAction) {
		super();
		data = new StrutsImgTypeData(page, tagNames, attrName, useAction);

		// useAction goes to the data above and also picks the part's last argument: 3 when true, 2
		// when false.
		if (useAction) {
			part =
				new AVRadioButtonsPart(data, parent, title, 3);
		} else {
			part =
				new AVRadioButtonsPart(data, parent, title, 2);
		}
	}

}

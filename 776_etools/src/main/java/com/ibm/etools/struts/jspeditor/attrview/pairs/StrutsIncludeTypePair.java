/*
 * Binds an attribute of the given tags to a radio button part through StrutsIncludeTypeData,
 * always built with a fixed 3 as the part's last argument.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.struts.jspeditor.attrview.data.StrutsIncludeTypeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsIncludeTypePair extends HTMLPair {

	/**
	 * Constructor for StrutsIncludeTypePair
	 */
	public StrutsIncludeTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super();
		data = new StrutsIncludeTypeData(page, tagNames, attrName);
		part = new AVRadioButtonsPart(data, parent, title, 3);
	}

}

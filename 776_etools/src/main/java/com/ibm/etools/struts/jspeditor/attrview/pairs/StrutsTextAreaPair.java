/*
 * Binds one string attribute of the given tags to a text part. The constructor builds StringData
 * for the attribute, then passes it to the part with the title and the caller's AVTextConverter.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsTextPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsTextAreaPair extends HTMLPair {

	/**
	 * Constructor for StrutsTextAreaPair
	 */
	public StrutsTextAreaPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVTextConverter converter) {
		super();
		data = new StringData(page, tagNames, attrName);
		part = new StrutsTextPart(data, parent, title, converter);
	}

}

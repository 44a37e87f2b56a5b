/*
 * Binds one string attribute of the given tags to an image file part. The constructor builds
 * StringData for the attribute, then gives that data, the parent composite and the title to the
 * part.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsImageFilePart;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsImageFilePair extends HTMLPair {

	/**
	 * Constructor for StrutsImageFilePair
	 */
	public StrutsImageFilePair(
		AVPage page,
		String[] tagNames,
		String attrName,
		Composite parent,
		String title) {
		super();
		data = new StringData(page, tagNames, attrName);
		part = new StrutsImageFilePart(data, parent, title);
	}

}

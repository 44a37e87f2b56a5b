/*
 * Binds several attributes of the given tags to one option editor part through
 * StrutsOptionEditorData. The constructor takes a list of attribute names instead of a single name
 * and no title, and always passes true to the part.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.struts.jspeditor.attrview.data.StrutsOptionEditorData;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsOptionEditorPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsOptionEditorPair extends HTMLPair {

	/**
	 * Constructor for StrutsOptionEditorPair
	 */
	public StrutsOptionEditorPair(
		AVPage page,
		String[] tagNames,
		String[] attrNames,
		Composite parent) {
		super();
		data = new StrutsOptionEditorData(page, tagNames, attrNames);
		part = new StrutsOptionEditorPart(data, parent, true);
	}

}

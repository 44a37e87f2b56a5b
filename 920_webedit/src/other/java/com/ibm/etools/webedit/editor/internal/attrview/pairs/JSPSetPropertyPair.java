/*
 * Shows the named attribute of the given tags as a group of radio buttons backed by
 * JSPSetPropertyData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPSetPropertyData;

import org.eclipse.swt.widgets.Composite;

public class JSPSetPropertyPair extends HTMLStylePair {
	
	/**
	 * The parameter tagNames hides the inherited field only inside this constructor. create has no
	 * such parameter, so there tagNames means the inherited field.
	 */
	public JSPSetPropertyPair(AVPage page, String[] tagNames, String name, Composite parent, String title) {
		super(page, tagNames, name, parent, title);
		createContents();
	}

	protected void create() {
		data = new JSPSetPropertyData(page, tagNames, attrName);
		// Uses the same radio part arguments as JSPUseBeanButtonPair; only the data class differs.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}

}

/*
 * Shows the named attribute of the given tags as a group of radio buttons backed by
 * JSPUseBeanButtonData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanButtonData;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanButtonPair extends HTMLStylePair {
	
	/**
	 * The parameter tagNames shadows the inherited field only within this constructor. In create
	 * the same name refers to the field, because create takes no parameters.
	 */
	public JSPUseBeanButtonPair(AVPage page, String[] tagNames, String name, Composite parent, String title) {
		super(page, tagNames, name, parent, title);
		createContents();
	}

	protected void create() {
		data = new JSPUseBeanButtonData(page, tagNames, attrName);
		// The same radio part arguments as JSPSetPropertyPair, so any change here should be
		// weighed against that pair.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}

}

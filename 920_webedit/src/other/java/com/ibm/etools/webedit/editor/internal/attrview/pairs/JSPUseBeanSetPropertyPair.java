/*
 * Builds an attribute view pair that joins a JSPUseBeanSetPropertyData model covering several
 * attribute names of the given tags with a JSPUseBeanSetPropertyPart control placed in the parent
 * composite.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanSetPropertyData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanSetPropertyPart;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanSetPropertyPair extends HTMLStylePair {
	/**
	 * The superclass gets a null title because the part is constructed without one.
	 */
	public JSPUseBeanSetPropertyPair(AVPage v, String tagname[], String[] attrname, Composite parent) {
		super(v, tagname, attrname, parent, null);

		createContents();
	}

	protected void create() {
		data = new JSPUseBeanSetPropertyData(page, tagNames, attrNames);
		part = new JSPUseBeanSetPropertyPart(data, parent);
	}

}

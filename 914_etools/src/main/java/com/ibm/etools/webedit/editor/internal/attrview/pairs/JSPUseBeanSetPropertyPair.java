/*
 * Binds JSPUseBeanSetPropertyData over the given tags and attribute names to a
 * JSPUseBeanSetPropertyPart, forming an untitled pair that edits several attributes together.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanSetPropertyData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanSetPropertyPart;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanSetPropertyPair extends HTMLStylePair {

	public JSPUseBeanSetPropertyPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		// Passes null as the title, as the parameter editor pairs do, and then calls
		// createContents().
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	protected void create() {
		this.data = new JSPUseBeanSetPropertyData(page, tagNames, attrNames);
		this.part = new JSPUseBeanSetPropertyPart(data, parent);
	}

}

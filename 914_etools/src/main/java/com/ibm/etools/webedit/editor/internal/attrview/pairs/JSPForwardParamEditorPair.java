/*
 * Binds a JSPForwardParamData over the given tags and attribute names to a JSPParameterEditorPart,
 * giving an untitled attribute-view pair for forward parameters.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPForwardParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPForwardParamEditorPair extends HTMLStylePair {

	public JSPForwardParamEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	protected void create() {
		// The data is built first because the part's constructor takes it, so both share one data
		// instance.
		this.data = new JSPForwardParamData(page, tagNames, attrNames);
		this.part = new JSPParameterEditorPart(data, parent);
	}

}

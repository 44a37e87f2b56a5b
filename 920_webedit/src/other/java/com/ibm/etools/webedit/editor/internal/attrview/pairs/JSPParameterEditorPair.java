/*
 * Builds an untitled multi-attribute editor: JSPIncludeParamData holds the given attribute names
 * and JSPParameterEditorPart shows them.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPIncludeParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPParameterEditorPair extends HTMLStylePair {
	public JSPParameterEditorPair(AVPage page, String[] tags, String[] names, Composite parent) {
		super(page, tags, names, parent, null);
		createContents();
	}

	protected void create() {
		// Differs from JSPForwardParamEditorPair and JSPPluginParameterEditorPair only in this
		// data class; the part and the constructor shape are the same.
		data = new JSPIncludeParamData(page, tagNames, attrNames);
		part = new JSPParameterEditorPart(data, parent);
	}

}

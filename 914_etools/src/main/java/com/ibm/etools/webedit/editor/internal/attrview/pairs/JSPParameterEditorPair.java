/*
 * Binds JSPIncludeParamData over the given tags and attributes to the JSPParameterEditorPart that
 * the forward and plugin parameter pairs also use.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPIncludeParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPParameterEditorPair extends HTMLStylePair {

	public JSPParameterEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		// The title is null, so this pair is untitled, like the other parameter editor pairs.
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	protected void create() {
		this.data = new JSPIncludeParamData(page, tagNames, attrNames);
		this.part = new JSPParameterEditorPart(data, parent);
	}

}

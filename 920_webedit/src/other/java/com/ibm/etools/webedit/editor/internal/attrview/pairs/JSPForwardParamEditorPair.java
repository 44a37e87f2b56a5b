/*
 * Edits several attributes through JSPForwardParamData shown in a JSPParameterEditorPart.
 * JSPParameterEditorPair and JSPPluginParameterEditorPair use that same part with their own data
 * classes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPForwardParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPForwardParamEditorPair extends HTMLStylePair {

	public JSPForwardParamEditorPair(AVPage page, String[] tags, String[] names, Composite parent) {
		// Takes no title; null goes with the names array to the array-based superclass
		// constructor.
		super(page, tags, names, parent, null);
		createContents();
	}

	protected void create() {
		data = new JSPForwardParamData(page, tagNames, attrNames);
		part = new JSPParameterEditorPart(data, parent);
	}

}

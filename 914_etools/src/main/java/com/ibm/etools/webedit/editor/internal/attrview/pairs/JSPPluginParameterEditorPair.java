/*
 * Binds JSPPluginParamData over the given tags and attribute names to the shared
 * JSPParameterEditorPart, so plugin parameters use the same editor as forward and include ones.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPPluginParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPPluginParameterEditorPair extends HTMLStylePair {

	public JSPPluginParameterEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	protected void create() {
		// The data object is created before the part, which is constructed around it.
		this.data = new JSPPluginParamData(page, tagNames, attrNames);
		this.part = new JSPParameterEditorPart(data, parent);
	}

}

/*
 * Pairs JSPPluginParamData, which spans several attribute names, with the shared
 * JSPParameterEditorPart to create an editor with no title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPPluginParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class JSPPluginParameterEditorPair extends HTMLStylePair {
	public JSPPluginParameterEditorPair(AVPage page, String[] tags, String[] names, Composite parent) {
		// A null title together with a names array selects the array-based superclass constructor;
		// create then reads attrNames.
		super(page, tags, names, parent, null);
		createContents();
	}
	
	protected void create() {
		data = new JSPPluginParamData(page, tagNames, attrNames);
		part = new JSPParameterEditorPart(data, parent);
	}

}

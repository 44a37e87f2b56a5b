/*
 * Binds ObjectParamData over the given tags and attribute names to a ParameterEditorPart, forming
 * an untitled pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ObjectParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class ObjectParamEditorPair extends HTMLStylePair {

	public ObjectParamEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	protected void create() {
		this.data = new ObjectParamData(page, tagNames, attrNames);
		// This uses ParameterEditorPart, not the JSPParameterEditorPart that the JSP parameter
		// pairs use.
		this.part = new ParameterEditorPart(data, parent);
	}

}

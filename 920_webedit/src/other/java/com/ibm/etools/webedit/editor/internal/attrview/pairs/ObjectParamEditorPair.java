/*
 * Combines an ObjectParamData model over several attribute names with a ParameterEditorPart, the
 * same part class that ParameterEditorPair uses with FormHiddenFieldsData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ObjectParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class ObjectParamEditorPair extends HTMLStylePair {
	public ObjectParamEditorPair(AVPage v, String[] tagname, String attrname[], Composite parent) {
		// No title is passed because ParameterEditorPart is constructed without one.
		super(v, tagname, attrname, parent, null);

		createContents();
	}

	protected void create() {
		data = new ObjectParamData(page, tagNames, attrNames);
		part = new ParameterEditorPart(data, parent);
	}
}

/*
 * Builds a pair whose model is a FormHiddenFieldsData over the given tag names and column names,
 * shown in a ParameterEditorPart once the superclass has taken the constructor arguments.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FormHiddenFieldsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class ParameterEditorPair extends HTMLStylePair {

	public ParameterEditorPair(AVPage page, String[] tagNames, String[] styleColumns, Composite parent) {
		// Takes no label, so null goes up, and create() reads attrNames rather than the single
		// attrName used by one-column pairs.
		super(page, tagNames, styleColumns, parent, null);

		createContents();
	}

	protected void create() {
		data = new FormHiddenFieldsData(page, tagNames, attrNames);
		part = new ParameterEditorPart(data, parent);
	}
}

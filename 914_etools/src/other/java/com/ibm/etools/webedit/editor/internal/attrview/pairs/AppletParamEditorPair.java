/*
 * Attribute pair that edits several attributes of the given tags at once: AppletParamData takes
 * the attribute-name array, and a ParameterEditorPart displays it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AppletParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public class AppletParamEditorPair extends HTMLStylePair {

	/**
	 * constructor AppletParamEditorPair.
	 * @param page
	 * @param tagNames
	 * @param attrNames
	 * @param parent
	 */
	public AppletParamEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		// Uses the array form of the super constructor with a null title, since
		// ParameterEditorPart is built without a title.
		super(page, tagNames, attrNames, parent, null);
		// Comes after super, because create reads the stored attribute-name array and parent.
		createContents();
	}
	protected void create() {
		data = new AppletParamData(page, tagNames, attrNames);
		part = new ParameterEditorPart(data, parent);
	}
}

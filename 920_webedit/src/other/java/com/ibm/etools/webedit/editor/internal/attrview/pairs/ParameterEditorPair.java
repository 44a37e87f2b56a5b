/*
 * Supplies a FormHiddenFieldsData model, built from the page, tag names and attribute names, to a
 * ParameterEditorPart; the superclass receives a null title because the part takes none.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FormHiddenFieldsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

/**
 * This class is used to edit hidden input fields in form
 *
 */
public class ParameterEditorPair extends HTMLStylePair {
	public ParameterEditorPair(AVPage v, String[] tagname, String attrname[], Composite parent) {
		super(v, tagname, attrname, parent, null);

		createContents();
	}

	/**
	 * Uses the inherited attrNames array, matching the String[] attrname parameter that the
	 * constructor passes to the superclass.
	 */
	protected void create() {
		data = new FormHiddenFieldsData(page, tagNames, attrNames);
		part = new ParameterEditorPart(data, parent);
	}
}

/*
 * Edits several attributes at once: the names array goes to FormHiddenFieldsData, which
 * FormHiddenFieldsPart then displays.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FormHiddenFieldsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FormHiddenFieldsPart;

import org.eclipse.swt.widgets.Composite;

public class FormHiddenFieldsPair extends HTMLStylePair {
	public FormHiddenFieldsPair(AVPage page, String[] tags, String[] names, Composite parent) {
		// No title is accepted. null is passed with the names array, so the array-based superclass
		// constructor is used.
		super(page, tags, names, parent, null);
		createContents();
	}

	protected void create() {
		// Reads the array field attrNames, not the single attrName.
		data = new FormHiddenFieldsData(page, tagNames, attrNames);
		part = new FormHiddenFieldsPart(data, parent);
	}

}

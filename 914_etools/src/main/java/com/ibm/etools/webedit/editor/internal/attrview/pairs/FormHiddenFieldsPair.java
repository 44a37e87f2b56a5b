package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FormHiddenFieldsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FormHiddenFieldsPart;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is a Attribute Pair class for edit Hidden Form INPUT fields.
 * </p>
 * 
 */

public class FormHiddenFieldsPair extends HTMLStylePair {

	/**
	 * There is no title; attrNames holds several attributes edited together as one group.
	 */
	public FormHiddenFieldsPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		// The data is built over every name in attrNames, not over a single attribute.
		data = new FormHiddenFieldsData(page, tagNames, attrNames);
		part = new FormHiddenFieldsPart(data, parent);
	}
}

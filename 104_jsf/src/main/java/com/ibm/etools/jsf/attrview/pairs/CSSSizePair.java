package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.jsf.attrview.validator.CSSSizeValidator;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part; only what the JSF pages use): a text field for an attribute
 * that takes a CSS size (a number, optionally with a CSS unit or %, e.g. dataTableEx scrollSize),
 * checked by CSSSizeValidator.
 */
public class CSSSizePair extends HTMLStylePair {

	public CSSSizePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		StringData sizeData = new StringData(page, tagNames, attrName);
		sizeData.addValidatorFirst(new CSSSizeValidator());
		data = sizeData;
		part = new AVStringPart(data, parent, title);
	}
}

/*
 * Pairs the word wrap attribute with a drop-down list. WordWrapData binds the attribute of the
 * given tags first, because the AVDropdownListPart built on the parent composite takes it as
 * input.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.WordWrapData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WordWrapPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public WordWrapPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new WordWrapData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}

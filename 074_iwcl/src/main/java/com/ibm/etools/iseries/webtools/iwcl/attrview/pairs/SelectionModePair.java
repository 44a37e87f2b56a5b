/*
 * Pairs the selection mode attribute with a drop-down list. SelectionModeData is built for the
 * given tags and attribute, then handed to the AVDropdownListPart placed on the parent composite
 * with the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.SelectionModeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class SelectionModePair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public SelectionModePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new SelectionModeData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}

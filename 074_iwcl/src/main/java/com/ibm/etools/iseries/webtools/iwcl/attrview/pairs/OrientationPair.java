/*
 * Shows the orientation attribute as a drop-down list. OrientationData binds the attribute for the
 * given tags, and the AVDropdownListPart created on the parent composite shows that data with the
 * title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.OrientationData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class OrientationPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public OrientationPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new OrientationData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}

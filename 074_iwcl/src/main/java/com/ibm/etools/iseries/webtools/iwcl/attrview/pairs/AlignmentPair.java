/*
 * Pairs the alignment attribute with a drop-down list. The constructor builds AlignmentData for
 * the given tags and attribute, then an AVDropdownListPart in the parent composite that shows that
 * data under the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.AlignmentData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class AlignmentPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public AlignmentPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new AlignmentData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}

/*
 * Edits the target attribute through an editable combo. TargetData binds the attribute for the
 * given tags, and an AVEditableComboPart on the parent composite shows it under the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.TargetData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class TargetPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public TargetPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new TargetData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}
}

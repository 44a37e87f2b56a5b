/*
 * Shows the input type attribute as radio buttons. IWCLInputTypeData supplies the attribute for
 * the given tags, and AVRadioButtonsPart draws it under the title, with 3 passed as its final
 * argument.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.IWCLInputTypeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class IWCLInputTypePair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public IWCLInputTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new IWCLInputTypeData(page, tagNames, attrName);
		part = new AVRadioButtonsPart(data, parent, title, 3);
	}
}

/*
 * Binds an on/off attribute to a check button. OnOffData holds the attribute for the given tags,
 * and CheckButtonPart shows it with an optional reversal, a default selection and a style value.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.parts.CheckButtonPart;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CheckButtonPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	private String attrName;

	/**
	 * Shortest form: no reversal, defaultSelection false and style value 2.
	 */
	public CheckButtonPair( AVPage page, String[] tagNames, String attrName, Composite parent, String title ) {
		this(page, tagNames, attrName, parent, title, false, false, 2);
	}

	/**
	 * Same defaults as above, but the caller chooses whether the button shows the reverse of the
	 * attribute.
	 */
	public CheckButtonPair( AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean reversal ) {
		this(page, tagNames, attrName, parent, title, reversal, false, 2);
	}

	public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean reversal, boolean defaultSelection, int retStyle) {
		data = new OnOffData(page, tagNames, attrName);

		part = new CheckButtonPart(data, parent, null, title, reversal, defaultSelection, retStyle);
	}

	/**
	 * Lets a page refresh the button directly, as TextEntryPage does after its base update.
	 */
	public void updateData() {
		((CheckButtonPart)part).updateData();
	}
}

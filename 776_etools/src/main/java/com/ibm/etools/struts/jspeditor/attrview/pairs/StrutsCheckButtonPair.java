/*
 * Binds an on/off attribute of the given tags to a check button part through OnOffData. The
 * shorter constructor delegates to the full one, which also takes a reversal flag and passes it on
 * to the part.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsCheckButtonPair extends HTMLPair {

	/**
	 * Constructor for StrutsCheckButtonPair
	 */
	public StrutsCheckButtonPair(
		AVPage page,
		String[] tagNames,
		String attrName,
		Composite parent,
		String title) {

		// Sets reversal to false, so callers that leave out the flag get the part built with
		// false.
		this(page, tagNames, attrName, parent, title, false);
	}

	/**
	 * Constructor for StrutsCheckButtonPair
	 */
	public StrutsCheckButtonPair(
		AVPage page,
		String[] tagNames,
		String attrName,
		Composite parent,
		String title,
		boolean reversal) {
		super();
		data = new OnOffData(page, tagNames, attrName);
		// Passes null in the slot after parent and a fixed 3 as the last argument, and forwards
		// reversal unchanged.
		part = new StrutsCheckButtonPart(data, parent, null, title, reversal, 3);
	}
}

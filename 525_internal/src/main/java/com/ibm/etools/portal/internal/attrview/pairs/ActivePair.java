/*
 * Pairs an ActiveData model for the page with an AVCheckButtonPart, passing the caller's label and
 * a null third argument.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.data.ActiveData;

import org.eclipse.swt.widgets.Composite;

public class ActivePair extends PortalPair {

	/**
	 * PortalPair's protected no-argument constructor runs implicitly here, leaving both fields
	 * null until set below.
	 */
	public ActivePair(AVPage page, Composite either, String string) {
		data = new ActiveData(page);
		part = new AVCheckButtonPart(data,either,null,string,false,3);
	}

}

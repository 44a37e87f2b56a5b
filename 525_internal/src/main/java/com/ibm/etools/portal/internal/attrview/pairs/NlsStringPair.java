/*
 * Builds an AVStringPart over NlsStringData linked to another pair's data, normally a LocalePair.
 * It uses the three-argument string part, with no trailing flag.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.NlsStringData;

import org.eclipse.swt.widgets.Composite;

public class NlsStringPair extends PortalPair {
	
	/**
	 * Set only when the linked pair is a LocalePair; otherwise stays null.
	 */
	protected LocalePair currentLocale = null;

	public NlsStringPair(AVPage page, Composite parent, String label, PortalPair localePair) {
		super();
		// A null localePair fails here, because getData is called on it.
		data = new NlsStringData(page,localePair.getData());
		part = new AVStringPart(data,parent,label);
		if (localePair instanceof LocalePair)
			currentLocale = (LocalePair) localePair; 
	}

}

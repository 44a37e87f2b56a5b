/*
 * Builds an AVStringPart over NlsStringData whose model is tied to another pair's data, normally a
 * LocalePair. It passes true as the extra flag, unlike NlsStringPair.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portal.internal.attrview.data.NlsStringData;

import org.eclipse.swt.widgets.Composite;

public class NlsStringDisplayPair extends PortalPair {
	
	/**
	 * Remains null when the pair passed in is not a LocalePair.
	 */
	protected LocalePair currentLocale = null;

	public NlsStringDisplayPair(AVPage page, Composite parent, String label, PortalPair localePair) {
		super();
		// localePair must be non-null, and its getData result is handed to the new NlsStringData.
		data = new NlsStringData(page,localePair.getData());
		part = new AVStringPart(data,parent,label,true);
		if (localePair instanceof LocalePair)
			currentLocale = (LocalePair) localePair; 
	}

}

/*
 * Builds an attribute-view pair that edits a description through a text part, backed by
 * description data made from the given locale pair's data.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.portal.internal.attrview.data.DescriptionData;

import org.eclipse.swt.widgets.Composite;

public class DescriptionPair extends PortalPair {
	
	protected LocalePair currentLocale = null;
	
	public DescriptionPair(AVPage page, Composite parent, String label, PortalPair localePair) {
		super();
		data = new DescriptionData(page,localePair.getData());
		part = new AVTextPart(data,parent,label,null,true,true,true);
		// Any other PortalPair kind is still used for its data, but currentLocale then stays null.
		if (localePair instanceof LocalePair)
			currentLocale = (LocalePair) localePair; 
	}

}

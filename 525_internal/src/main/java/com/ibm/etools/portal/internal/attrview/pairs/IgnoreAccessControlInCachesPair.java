/*
 * Pairs an IgnoreAccessControlInCachesData model for the page with an AVCheckButtonPart, following
 * the same argument pattern as the other check-button pairs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.data.IgnoreAccessControlInCachesData;

import org.eclipse.swt.widgets.Composite;

public class IgnoreAccessControlInCachesPair extends PortalPair {

	public IgnoreAccessControlInCachesPair(AVPage page, Composite parent, String string) {
		super();
		data = new IgnoreAccessControlInCachesData(page);
		// The data is assigned first so the check button can be handed it.
		part = new AVCheckButtonPart(data,parent,null,string,false,3);
	}

}

/*
 * Pairs a DefaultLanguageData model for the page with an AVEMFDropdownPart, the same dropdown part
 * used by the locale, deletable and modifiable pairs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.DefaultLanguageData;

import org.eclipse.swt.widgets.Composite;

public class DefaultLanguagePair extends PortalPair {

	public DefaultLanguagePair(AVPage page, Composite parent, String label) {
		super();
		data = new DefaultLanguageData(page);
		// The data must be assigned before this line, since the dropdown is built around it.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

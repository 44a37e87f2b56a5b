/*
 * Pairs a LocaleData model for the page with an AVEMFDropdownPart. Other pairs read this pair's
 * data through getData to key their own models.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.LocaleData;

import org.eclipse.swt.widgets.Composite;

public class LocalePair extends PortalPair {

	public LocalePair(AVPage page, Composite parent, String label) {
		super();
		data = new LocaleData(page);
		// Build this pair before any NLS or description pair that depends on its data.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

/*
 * Pairs a DisplayOptionData model for the page with an AVEMFDropdownPart under the given parent.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.DisplayOptionData;

import org.eclipse.swt.widgets.Composite;

public class DisplayOptionPair extends PortalPair {

	public DisplayOptionPair(AVPage page, Composite parent, String label) {
		super();
		data = new DisplayOptionData(page);
		// The part receives the data built on the line above, so the order of assignments cannot
		// be swapped.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

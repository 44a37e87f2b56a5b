/*
 * Pairs a DeletableData model for the page with an AVEMFDropdownPart under the given parent.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.DeletableData;

import org.eclipse.swt.widgets.Composite;

public class DeletablePair extends PortalPair {

	public DeletablePair(AVPage page, Composite parent, String label) {
		super();
		data = new DeletableData(page);
		// The part is built from the data field set on the previous line, so that line must come
		// first.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

/*
 * Pairs a ModifiableData model for the page with an AVEMFDropdownPart under the given parent.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.ModifiableData;

import org.eclipse.swt.widgets.Composite;

public class ModifiablePair extends PortalPair {

	public ModifiablePair(AVPage page, Composite parent, String label) {
		super();
		data = new ModifiableData(page);
		// The part is constructed from the data assigned on the previous line.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

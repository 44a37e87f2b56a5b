/*
 * Pairs a FilterParametersData model for the page with an AVEMFDropdownPart, following the same
 * pattern as the other dropdown pairs.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portal.internal.attrview.data.FilterParametersData;

import org.eclipse.swt.widgets.Composite;

public class FilterParametersPair extends PortalPair {

	public FilterParametersPair(AVPage page, Composite parent, String label) {
		super();
		data = new FilterParametersData(page);
		// The data must be created first because the dropdown is constructed around it.
		part = new AVEMFDropdownPart(data,parent,label,true);
	}

}

/*
 * Pairs a ParametersData model for the page with a ParametersTablePart. The columns come from
 * ParametersData.COLUMNS, and all three boolean flags are false.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.ParametersTablePart;
import com.ibm.etools.portal.internal.attrview.data.ParametersData;

import org.eclipse.swt.widgets.Composite;

public class ParametersPair extends PortalPair {

	public ParametersPair(AVPage page, Composite parent, String label) {
		super();
		data = new ParametersData(page);
		// The flag values differ from the AVEMFTableEditorPart pairs, which pass true, true,
		// false.
		part = new ParametersTablePart(data,parent,label,false,false,false,ParametersData.COLUMNS);
	}

}

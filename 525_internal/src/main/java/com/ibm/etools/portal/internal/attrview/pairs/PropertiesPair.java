/*
 * Pairs a PropertiesData model for the page with a RegistrationTablePart. Its columns come from
 * PropertiesData.COLUMNS, and it takes four boolean flags where other table parts take three.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.RegistrationTablePart;
import com.ibm.etools.portal.internal.attrview.data.PropertiesData;

import org.eclipse.swt.widgets.Composite;

public class PropertiesPair extends PortalPair {

	public PropertiesPair(AVPage page, Composite parent, String label) {
		super();
		data = new PropertiesData(page);
		// The flags are passed positionally as false, false, false, true.
		part = new RegistrationTablePart(data,parent,label,false,false,false,true,PropertiesData.COLUMNS);
	}

}

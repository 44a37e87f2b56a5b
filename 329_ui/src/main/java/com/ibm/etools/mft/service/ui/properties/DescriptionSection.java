/*
 * A properties section that hands the shared base section the name "description".
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.mft.flow.xproperties.CommonSection;

public class DescriptionSection extends CommonSection {

	public DescriptionSection() {
		super("description");
	}
}

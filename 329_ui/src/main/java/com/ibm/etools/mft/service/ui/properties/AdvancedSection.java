/*
 * A properties section that hands the shared base section the name "advanced".
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.mft.flow.xproperties.CommonSection;

public class AdvancedSection extends CommonSection {

	public AdvancedSection() {
		super("advanced");
	}
}

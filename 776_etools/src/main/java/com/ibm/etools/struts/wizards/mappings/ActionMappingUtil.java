/*
 * Action data helper for mappings: pairs the region data with a TypeWizardUtil, creating a new one
 * when none is supplied, and adds no behaviour of its own.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.wizards.actions.ActionDataUtil;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

public class ActionMappingUtil extends ActionDataUtil {

	public ActionMappingUtil(IActionRegionData ard) {
		super(ard, new TypeWizardUtil());
	}

	public ActionMappingUtil(
		IActionRegionData ard,
		TypeWizardUtil wu) {
		super(ard, wu);
	}

}

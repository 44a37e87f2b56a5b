/*
 * Code-generation settings for an action mapping. The mapping is always created, while creating
 * the class depends on the region data's allow flag. The default superclass and the alternative
 * superclasses come from WizardUtils.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.wizards.actions.GenericActionCodeGenContrib;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

public class ActionMappingCodeGenContrib extends GenericActionCodeGenContrib {

	@Override
	protected boolean allowCreateClass() {
		return getActionMappingRegionData().getAllowCreateActionClass();
	}

	@Override
	protected boolean allowCreateMapping() {
		return true;
	}

	public IActionMappingRegionData getActionMappingRegionData() {
		// The region data must be an IActionMappingRegionData, or the cast fails.
		return (IActionMappingRegionData) getRegionData();
	}

	@Override
	public String getDefaultSuperclassName(IActionRegionData ard) {
		return WizardUtils.getDefaultSuperClassNameFromExtension(ard);
	}

	@Override
	public String[] getOtherSuperClasses() {
		return WizardUtils.getOtherSuperClasses();
	}

}

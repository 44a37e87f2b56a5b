package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsCodeGenContrib;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

/**
 * Generates an action class and, when asked, its action mapping.
 */
public class GenericActionCodeGenContrib extends StrutsCodeGenContrib implements IStrutsActionCodeGenContrib {

	protected boolean allowCreateClass() {
		return true;
	}

	protected boolean allowCreateMapping() {
		IActionRegionData ard = (IActionRegionData) getRegionData();
		return ard.allowCreateActionMapping() && ard.getCreateActionMapping();
	}

	/** The mapping of the region data's path, form bean and forwards; the region data keeps it. */
	protected DisplayableSetPropertyContainer composeMapping(IStrutsRegionData srd) {
		IActionRegionData ard = (IActionRegionData) srd;
		ActionMapping am = WizardUtils.composeActionMapping(ard);
		ard.setMapping(am);
		return am;
	}

	public String getDefaultSuperclassName(IActionRegionData ard) {
		return WizardUtils.getDefaultSuperClassNameFromExtension(ard);
	}

	public String[] getOtherSuperClasses() {
		return WizardUtils.getOtherSuperClasses();
	}
}

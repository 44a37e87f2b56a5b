/*
 * Action wizard that identifies itself by WIZARD_ID and presets, on its region data, the mapping
 * path and whether an action class may be created.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.wizards.actions.GenericActionWizard;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

public class ActionMappingWizard extends GenericActionWizard {
	/**
	 * ActionMappingRegionDataPage.checkModelSetting compares against this same id before applying
	 * its model restrictions.
	 */
	protected static final String WIZARD_ID = "com.ibm.etools.struts.ActionMappingWizard";//$NON-NLS-1$
		
	public ActionMappingWizard() {
		// Uses the default mapping path with class creation disallowed.
		this(WizardUtils.getDefaultActionMappingPath(), false);
	}
	public ActionMappingWizard(String path) {
		this (path, false);
	}
	public ActionMappingWizard(String path, boolean gate) {
		super();
		IActionMappingRegionData amrd = getActionMappingRegionData();
		WizardUtils.setActionMappingPath(amrd, path);
		amrd.setAllowCreateActionClass (gate);
	}
	public IActionMappingRegionData getActionMappingRegionData () {
		return (IActionMappingRegionData)getRegionData();
	}
	public String getId() {
		return WIZARD_ID;
	}
}

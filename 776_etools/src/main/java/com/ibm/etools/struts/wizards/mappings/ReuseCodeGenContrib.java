/*
 * Code generation for the reuse model: it creates the action mapping but never an action class,
 * and builds the mapping from the region data around the reuse type name entered on the mapping
 * page.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

public class ReuseCodeGenContrib extends ActionMappingCodeGenContrib {
	public ReuseCodeGenContrib() {
		super();
	}
	protected boolean allowCreateClass() {
		return false;
	}
	protected boolean allowCreateMapping() {
		return true;
	}
	/**
	 * Combines the mapping fields with the reuse type name; a null name is passed through
	 * unchanged.
	 */
	protected DisplayableSetPropertyContainer composeMapping(IStrutsRegionData srd) {
		IActionMappingRegionData amrd = (IActionMappingRegionData) srd;
		String rtn = amrd.getReuseTypeName();
		ActionMapping am = WizardUtils.composeActionMapping(amrd, rtn);		
		return am;
	}
}

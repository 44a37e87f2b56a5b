/*
 * Makes the Struts code generation always create the action form class, create the form bean
 * mapping only when the region data allows it, and build that mapping from the region data.
 */
package com.ibm.etools.struts.wizards.forms;

import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsCodeGenContrib;

/**
 * Generates an action form class and, when allowed, its form bean entry.
 */
public class ActionFormCodeGenContrib extends StrutsCodeGenContrib {

	protected boolean allowCreateClass() {
		return true;
	}

	protected boolean allowCreateMapping() {
		return ((IActionFormRegionData) getRegionData()).getAllowCreateFormBeanMapping();
	}

	protected DisplayableSetPropertyContainer composeMapping(IStrutsRegionData srd) {
		return ((IActionFormRegionData) srd).composeFormBeanMapping();
	}
}

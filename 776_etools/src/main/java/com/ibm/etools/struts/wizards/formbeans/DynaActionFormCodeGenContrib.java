/*
 * Sets up Struts form-bean code generation for a DynaActionForm. No Java class is generated, but a
 * mapping always is, built by the region data's DynaActionForm composer.
 */
package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;

public class DynaActionFormCodeGenContrib
	extends FormBeanCodeGenContrib
{
	
	public static final String BEGINTASK_MESSAGE = ResourceHandler.wizard_formbean_DynaActionForm_codegen_task_begin;
	
	protected boolean allowCreateClass()
	{
		return false;
	}
	protected boolean allowCreateMapping()
	{
		return true;
	}
	protected DisplayableSetPropertyContainer composeMapping(IStrutsRegionData srd)
	{
		// The cast needs region data that implements IFormBeanRegionData; any other type throws
		// ClassCastException.
		return ((IFormBeanRegionData)srd).composeDynaActionFormMapping();
	}
}

/*
 * Form-bean code generation settings. A class is created only when the region data's
 * allowCreateFormBeanClass flag is set, a mapping is always created, and files open in an editor
 * only if the region data asks for it.
 */
package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.struts.wizards.forms.ActionFormCodeGenContrib;

import org.eclipse.core.runtime.IProgressMonitor;

public class FormBeanCodeGenContrib
	extends ActionFormCodeGenContrib
{
	
	protected boolean allowCreateClass()
	{
		return getFormBeanRegionData().getAllowCreateFormBeanClass();
	}
	
	protected boolean allowCreateMapping()
	{
		return true;
	}
	
	public IFormBeanRegionData getFormBeanRegionData()
	{
		return (IFormBeanRegionData)getRegionData();
	}

	public void openFilesInEditor(IProgressMonitor monitor)
	{
		if( getFormBeanRegionData().isOpenEditorOnFinish() )
			super.openFilesInEditor(monitor);
	}

}

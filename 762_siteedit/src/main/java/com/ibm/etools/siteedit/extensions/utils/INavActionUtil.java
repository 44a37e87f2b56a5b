package com.ibm.etools.siteedit.extensions.utils;

import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Interface provided for navigation action utilities.
 */
public interface INavActionUtil {

	/**
	 * Make sure there are necessary taglib files or tagid files in correspondent project
	 * return true : the action utility can proceed
	 * return false: the action utility cant proceed
	 */
	public boolean verifyTaglibResources(String uri);
	/**
	 * Builds the operation that adds the taglib resources to the given component.
	 */
	public AbstractDataModelOperation buildWizardOperation(String uri, IVirtualComponent vcomp);
	
	/**
	 * nav_attrs_id and target_id are passed through to the implementation as they are.
	 */
	public RangeCommand buildCommand(String uri, String nav_attrs_id, String target_id);

	public String getTaglibUri();
	public String getDefaultPrefix();
}

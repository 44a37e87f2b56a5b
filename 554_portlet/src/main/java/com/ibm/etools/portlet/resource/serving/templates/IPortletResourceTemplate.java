package com.ibm.etools.portlet.resource.serving.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This is the responsibility of the class to construct the default portlet java code.
 */
public interface IPortletResourceTemplate {

	/**
	 * Generate methods of the class 
	 * 
	 * @param model
	 * @return String
	 */
	public String generate(IDataModel model);

}

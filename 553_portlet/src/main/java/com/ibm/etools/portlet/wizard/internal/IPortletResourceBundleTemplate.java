package com.ibm.etools.portlet.wizard.internal;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The interface for the portlet resource bundle template
 * 
 */
public interface IPortletResourceBundleTemplate {

	/**
	 * Generate the content for the portlet resource bundle based on the
	 * the data model and the content type pass in
	 * 
	 * @param model data model object
	 * @param contentType the content type, such as "text/html"
	 * 
	 * @return the generated resource bundle content as String
	 */
	public String generate(IDataModel model, String contentType);
}

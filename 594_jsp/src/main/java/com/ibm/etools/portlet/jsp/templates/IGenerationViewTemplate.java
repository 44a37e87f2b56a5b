/*
 * Contract for templates that render source text from a wizard data model.
 */
package com.ibm.etools.portlet.jsp.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IGenerationViewTemplate {
	public String generate(IDataModel model, String portletClassName);
}

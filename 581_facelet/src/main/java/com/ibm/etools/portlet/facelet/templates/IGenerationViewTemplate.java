/*
 * Contract for producers of generated getView source from wizard data.
 */
package com.ibm.etools.portlet.facelet.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IGenerationViewTemplate {

	public String generate(IDataModel model, String portletClassName);
	
}

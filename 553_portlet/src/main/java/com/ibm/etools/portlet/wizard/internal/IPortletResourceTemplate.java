package com.ibm.etools.portlet.wizard.internal;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Source generator behind a PortletCreationResourceEntry; the returned text becomes the content of
 * that entry's target file.
 */
public interface IPortletResourceTemplate {

	/**
	 * get the java source for the file that this template represents
	 * 
	 * @param dataModel
	 *            - data model containing information to be used by the template
	 *            classes
	 * @param includeErrorString
	 *            - whether to include a string stating that an error was
	 *            encountered generating source
	 * @return the generated source
	 */
	public String generate(IDataModel dataModel, boolean includeErrorString);

}

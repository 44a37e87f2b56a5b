package com.ibm.etools.portlet.event.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Makes the source of a file that the event wizard creates from its data model (written for the
 * build, as EventOperation uses it).
 */
public interface IPortletResourceTemplate {

	public String generate(IDataModel model);
}

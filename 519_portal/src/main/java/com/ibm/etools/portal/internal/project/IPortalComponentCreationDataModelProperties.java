/*
 * Declares the string keys for portal-specific properties of a component creation data model,
 * added to the inherited web component keys so that both sets are reachable through one interface.
 */
package com.ibm.etools.portal.internal.project;

import org.eclipse.jst.j2ee.web.datamodel.properties.IWebComponentCreationDataModelProperties;

/**
 * A list of the property names used by the portal component creation data model.
 */
public interface IPortalComponentCreationDataModelProperties extends IWebComponentCreationDataModelProperties {

	/**
	 * Every value shares one prefix, which keeps these keys distinct from the inherited web
	 * component property names.
	 */
	public static final String PORTAL_VERSION = "PortalProjectCreationDataModel.PORTAL_VERSION";
	public static final String EMPTY_PROJECT = "PortalProjectCreationDataModel.EMPTY_PROJECT";
	public static final String SKIN_UNIQUE_NAME = "PortalProjectCreationDataModel.SKIN_UNIQUE_NAME";
	public static final String THEME_UNIQUE_NAME = "PortalProjectCreationDataModel.THEME_UNIQUE_NAME";
	public static final String PORTLETS_EAR_PROJECT_NAME = "PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME";

	/**
	 * These two keys use the same prefix as the keys above.
	 */
	public static final String PORTAL_VERSION_LBL = "PortalProjectCreationDataModel.PORTAL_VERSION_LBL";
	public static final String PORTAL_VERSION_DESCRIPTION = "PortalProjectCreationDataModel.PORTAL_VERSION_DESCRIPTION";
	
}

package com.ibm.etools.portal.internal.project;

import org.eclipse.jst.j2ee.web.project.facet.IWebFacetInstallDataModelProperties;

/**
 * @noextend This interface is not intended to be extended by clients.
 */
public interface IPortalFacetInstallDataModelProperties extends IWebFacetInstallDataModelProperties {
	/**
	 * The portal version.
	 */
	public static final String PORTAL_VERSION = "PortalFacetInstallDataModel.PORTAL_VERSION"; //$NON-NLS-1$

	/**
	 * Whether an empty project is created.
	 */
	public static final String EMPTY_PROJECT = "PortalFacetInstallDataModel.EMPTY_PROJECT"; //$NON-NLS-1$
	/**
	 * The unique name of the default skin.
	 */
	public static final String SKIN_UNIQUE_NAME = "PortalFacetInstallDataModel.SKIN_UNIQUE_NAME"; //$NON-NLS-1$

	/**
	 * The unique name of the default theme.
	 */
	public static final String THEME_UNIQUE_NAME = "PortalFacetInstallDataModel.THEME_UNIQUE_NAME"; //$NON-NLS-1$
	
	/**
	 * The name of the portlets EAR project.
	 */
	public static final String PORTLETS_EAR_PROJECT_NAME = "PortalFacetInstallDataModel.PORTLETS_EAR_PROJECT_NAME"; //$NON-NLS-1$
	/**
	 * Description : The label to be displayed for the portal version property.
	 */
	public static final String PORTAL_VERSION_LBL = "PortalFacetInstallDataModel.PORTAL_VERSION_LBL"; //$NON-NLS-1$
	
	/**
	 * Description : The descriptor to be displayed for the portal version property.
	 */
	public static final String PORTAL_VERSION_DESCRIPTION = "PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION"; //$NON-NLS-1$

	/**
	 * The id of the selected runtime target.
	 */
	public static final String SELECTED_RUNTIME_TARGET_ID = "SELECTED_RUNTIME_TARGET_ID"; //$NON-NLS-1$
	
	/**
	 * The selected facet.
	 */
	public static final String SELECTED_FACET = "SELECTED_FACET"; //$NON-NLS-1$
}

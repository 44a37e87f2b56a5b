/*
 * Holds the user-facing strings for the portal deploy, import, export and server-portlet-retrieval
 * operations. When the class loads, NLS.initializeMessages reads the bundle named by BUNDLE_NAME
 * and assigns each public static String field the value of the key with the same name. Callers
 * read the fields directly, for example Messages._UI_RetrieveServerPortletsOperation_0 as a
 * progress task name. Renaming a field without renaming its key in the properties file leaves the
 * field without its text.
 */
package com.ibm.etools.portal.server.tools.common.operations;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

	/**
	 * Base name of the properties bundle, resolved through this class's class loader.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.operations.messages"; // NLS-1$

	/**
	 * The fields are grouped by the operation or data model that shows them. The numeric suffixes
	 * match key names, so gaps in the numbering are expected.
	 */
	public static String _UI_DeployPortletOperation_11;
	public static String _UI_DeployPortletOperation_12;
	
	public static String _UI_DeployPortalOperation_0;
	public static String _UI_DeployPortalOperation_1;

	public static String _UI_ImportPortalDataModel_0;
	public static String _UI_ImportPortalDataModel_2;
	public static String _UI_ImportPortalDataModel_3;
	public static String _UI_ImportPortalDataModel_5;
	public static String _UI_ImportPortalDataModel_6;
	public static String _UI_ImportPortalDataModel_7;
	public static String _UI_ImportPortalDataModel_8;
	public static String _UI_ImportPortalDataModel_9;
	public static String _UI_ImportPortalDataModel_10;
	public static String _UI_ImportPortalDataModel_11;
    public static String _UI_ImportPortalDataModel_12;
    public static String _UI_ImportPortalDataModel_13;
    public static String _UI_ImportPortalDataModel_14;
    public static String _UI_ImportPortalDataModel_15;
	
	public static String _UI_ImportPortalOperation_0;
	public static String _UI_ImportPortalOperation_1;
	public static String _UI_ImportPortalOperation_2;
	public static String _UI_ImportPortalOperation_3;
	public static String _UI_ImportPortalOperation_6;
	public static String _UI_ImportPortalOperation_8;
	
	public static String _UI_ExportPortalDataModel_1;
	public static String _UI_ExportPortalDataModel_2;
	public static String _UI_ExportPortalDataModel_3;
	public static String _UI_ExportPortalDataModel_4;
	public static String _UI_ExportPortalDataModel_5;
	public static String _UI_ExportPortalDataModel_6;
	public static String _UI_ExportPortalDataModel_7;
	public static String _UI_ExportPortalDataModel_8;
	
	public static String _UI_RetrieveServerPortletsOperation_0;
	public static String _UI_RetrieveServerPortletsOperation_1;
    public static String _UI_RetrieveServerPortletsOperation_2;    

	/**
	 * This group's keys have no "_UI_" prefix, so they are separate keys from the similarly named
	 * fields above.
	 */
	public static String DeployPortalOperation_0;
	public static String DeployPortalOperation_1;
	public static String DeployPortalOperation_2;
	public static String DeployPortalOperation_3;

	public static String DeployPortletOperation_0;
	public static String DeployPortletOperation_1;
	public static String DeployPortletOperation_2;
	public static String DeployPortletOperation_3;
	public static String DeployPortletOperation_5;
	public static String DeployPortletOperation_6;
	public static String DeployPortletOperation_7;

	public static String ExportPortalOperation_0;
	public static String ExportPortalOperation_1;
	public static String ExportPortalOperation_2;

	public static String ImportArtifactsOperation_0;
	public static String ImportArtifactsOperation_1;
	public static String ImportArtifactsOperation_2;
	public static String ImportArtifactsOperation_3;
	public static String ImportArtifactsOperation_4;

	public static String ImportPortalOperation_1;
	public static String ImportPortalOperation_2;
	public static String ImportPortalOperation_3;
	public static String ImportPortalOperation_4;

	/**
	 * All access is through the static fields, so no instance is needed.
	 */
	private Messages() {
		// Do not instantiate.
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}

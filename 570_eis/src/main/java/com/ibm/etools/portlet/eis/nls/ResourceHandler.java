/*
 * Holds the localized error message strings for the EIS features as public static fields. Loading
 * the class runs the static block, which asks the Eclipse NLS class to fill each field from the
 * eis_messages property bundle. Each field is matched to the bundle key that has exactly its name.
 */
package com.ibm.etools.portlet.eis.nls;

import org.eclipse.osgi.util.NLS;

/**
 * A utility class to retrieve strings from a property resource bundle.<br>
 * <br>
 */
public final class ResourceHandler extends NLS
{
	/**
	 * Name of the resource bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.nls.eis_messages";

	/**
	 * NLS keys.
	 */
	public static String CodeBehindSDODataAccessModel_E_field;
	public static String CodeBehindSDODataAccessModel_E_value;

	public static String CodeBehindSDODataAccessModel_E_id_null;
	public static String CodeBehindSDODataAccessModel_E_name_null;
	public static String CodeBehindSDODataAccessModel_E_model_null;
	public static String CodeBehindSDODataAccessModel_E_type_null;
	public static String CodeBehindSDODataAccessModel_E_path_null;

	public static String EISAccessModelForMethods_E_elements;

	public static String EISCBDataNodeProvider_E_dialogTitle;
	public static String EISCBDataNodeProvider_E_createPDN;

	public static String EISSDOEnableOperation_E_setclasspath;

	public static String EISConnectionSelectionPage_E_connect;
	public static String EISConnectionSelectionPage_E_connFailure;

	public static String EISSDODataWizard_E_id;
	public static String EISSDODataWizard_E_action_code;
	public static String EISSDODataWizard_E_dialogTitle;
	public static String EISSDODataWizard_E_connection;

	public static String CBModelUtil_E_language;

	public static String ConnectionBrowseDialog_E_dialogTitle;
	public static String ConnectionBrowseDialog_E_createConnFile;
	public static String ConnectionBrowseDialog_E_loadConnFile;
	public static String ConnectionBrowseDialog_E_saveConnFile;

	public static String EISSDOToolsFactory_E_metadata;
	
	public static String EISMediatorBeanPageDataNode_E_createPDN;
	public static String EISMediatorBeanPageDataNode_E_deletePDN;
	public static String EISMediatorBeanPageDataNode_E_dialogTitle;
	/**
	 * These fields have no blank line separating them from the group above. Every public static
	 * String in the class, wherever it is declared, is filled by the same name-based lookup.
	 */
	public static String AbstractCodeGenContrib_E_saveMD;
	public static String AbstractCodeGenContrib_E_createMD;
	public static String AbstractCodeGenContrib_E_retrieveModel;
	public static String ConnectionUtilitiesRegistryReader_E_loadClass;
	/**
	 * Runs once at class load, so the fields are set before any caller reads them. A field gets
	 * its text only from a bundle key with exactly its name, so renaming a field needs the same
	 * rename in the properties file.
	 */
	static
	{
		// init NLS keys 
		ResourceHandler.initializeMessages(ResourceHandler.BUNDLE_NAME, ResourceHandler.class);
	}

	/**
	 * ResourceHandler constructor. A private constructor to prevent 
	 * the instantiation of this class.
	 */
	private ResourceHandler()
	{
	}
}

package com.ibm.etools.mft.adapters;

import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

/**
 *
 * Constant definitions for the adapters plugin.
 *
 */
public interface IAdapterConstants {

	/**
	 * String constant representing a dot ('.')
	 */
	String STR_dot = "."; //$NON-NLS-1$

	/**
	 * String constant representing a forward slash ('/')
	 */
	String STR_bkslsh = "/"; //$NON-NLS-1$

	/**
	 * Integer constant representing an import binding.
	 */
	int IMPORT_BINDING = 1;

	/**
	 * Integer constant representing an export binding.
	 */
	int EXPORT_BINDING = 2;

	/**
	 * Integer constant representing an EIS binding title.
	 */
	int EIS_BINDING = 8;

	/**
	 * Integer constant representing an import EIS binding title.
	 */
	int EIS_IMPORT_BINDING = 9;

	/**
	 * Integer constant representing an export EIS binding title.
	 */
	int EIS_EXPORT_BINDING = 10;

	/**
	 * String constant representing an empty string.
	 */
	String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * The import extension.
	 */
	String IMPORT_EXTENSION = "import"; //$NON-NLS-1$

	/**
	 * The export extension.
	 */
	String EXPORT_EXTENSION = "export"; //$NON-NLS-1$

	/**
	 * PeopleSoft adapter string.
	 */
	String PEOPLE_SOFT_ADAPTER = "com.ibm.j2ca.peoplesoft.PeopleSoftResourceAdapter"; //$NON-NLS-1$

	/**
	 * SAP adapter string.
	 */
	String SAP_ADAPTER = "com.ibm.j2ca.sap.SAPResourceAdapter"; //$NON-NLS-1$

	/**
	 * Siebel adapter string.
	 */
	String SIEBEL_ADAPTER = "com.ibm.j2ca.siebel.SiebelResourceAdapter"; //$NON-NLS-1$

	/**
	 * Oracle Ecommerce adapter string.
	 */
	String ORACLE_ECOMMERCE_ADAPTER = "com.ibm.j2ca.jdbc.JDBCResourceAdapter"; //$NON-NLS-1$

	/**
	 * Twineball adapter string.
	 */
	String TWINEBALL_ADAPTER = "com.ibm.j2ca.sample.twineball.TwineBallResourceAdapter"; //$NON-NLS-1$

	/**
	 * JDEdwards adapter string.
	 */
	String JDEDWARDS_ADAPTER = "com.ibm.j2ca.jde.JDEResourceAdapter"; //$NON-NLS-1$

	/**
	 * Method binding prefix.
	 */
	String METHOD_BINDING = "methodBinding"; //$NON-NLS-1$

	/**
	 * RA key string.
	 */
	String RESOURCE_ADAPTER = "resourceAdapter"; //$NON-NLS-1$

	/**
	 * Error message image.
	 */
	Image ICON_ERROR = JFaceResources.getImage("dialog_message_error_image"); //$NON-NLS-1$

	/**
	 * Info message image.
	 */
	Image ICON_INFO = JFaceResources.getImage("dialog_messasge_info_image"); //$NON-NLS-1$

	/**
	 * Warning message image.
	 */
	Image ICON_WARNING = JFaceResources.getImage("dialog_messasge_warning_image"); //$NON-NLS-1$

	/**
	 * SAP path string.
	 */
	String SAP_PATH = AdapterUtils.getSAPAdapterPath();


	/**
	 * Siebel path string.
	 */
	String SIEBEL_PATH = AdapterUtils.getSiebelAdapterPath();
	

	/**
	 * PeopleSoft path string.
	 */
	String PEOPLE_SOFT_PATH = AdapterUtils.getPeopleSoftAdapterPath();


	/**
	 * Oracle Ecommerce path string.
	 */
	String ORACLE_ECOMMERCE_PATH = AdapterUtils.getOracleEcommerceAdapterPath();
	

	/**
	 * JDEdwards path string.
	 */
	String JDEDWARDS_PATH = AdapterUtils.getJDEdwardsAdapterPath();
	

	/**
	 * Twineball path string.
	 */
	String TWINEBALL_PATH = AdapterUtils.getTwineBallAdapterPath();
	
	/**
	 * Category element name
	 */
	String CATEGORY = "category"; //$NON-NLS-1$
}

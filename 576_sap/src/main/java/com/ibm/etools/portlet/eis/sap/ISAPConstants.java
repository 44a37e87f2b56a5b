/*
 * Groups the string constants the SAP tooling shares: wizard model and palette action IDs,
 * connection property keys, native JCo library names, and type tags for nodes of the discovery
 * tree. Other classes read these by name; for example, SAPActionContributor matches the palette
 * IDs and SAPUtil matches the input-parameter tag.
 */
package com.ibm.etools.portlet.eis.sap;

import com.ibm.etools.portlet.eis.IEISToolsConstants;
import com.ibm.wps.wpai.mediator.sap.util.SAPConnectionUtil;

/**
 * Interface for constants that are specific to the SAP type.
 */
public interface ISAPConstants extends IEISToolsConstants {
	
	// Wizard model IDs and EIS type
	public static final String WIZARD_MODEL_ID__BAPI = "SAPBAPICreationModel";
	/**
	 * The insert actions pass the BAPI or RFM model ID to EISSDOWizardCommand, and that ID alone
	 * selects which creation wizard runs.
	 */
	public static final String WIZARD_MODEL_ID__RFM = "SAPRFMCreationModel";
	public static final String EIS_TYPE = "SAP";
		
	public static final String MEDIATOR_NS = "com.ibm.etools.portlet.eis.sap"; 
		
   // Connect Properties
	public static final String CONNPROPS__HOSTNAME = SAPConnectionUtil.PROP_HOST_NAME;
	/**
	 * Each key is taken from a SAPConnectionUtil constant rather than a literal, so these keys
	 * always match the ones that class uses.
	 */
	public static final String CONNPROPS__SYSTEMNUMBER = SAPConnectionUtil.PROP_SYSTEM_NUMBER;
	public static final String CONNPROPS__CLIENTNUMBER = SAPConnectionUtil.PROP_CLIENT_NUMBER;
	public static final String CONNPROPS__LANGUAGE = SAPConnectionUtil.PROP_LANG;

	// Palette action IDs
	public static final String PALETTE_ACTION__BAPI = "sap.bapi.create"; 
	public static final String PALETTE_ACTION__RFM = "sap.rfm.create"; 	
	
	// SDO Tools Factory ID
	public static final String SAP_SDOTOOLSFACTORY_ID = "SAPSDOToolsFactory";	
	public static final String SAP_FEATURE_ID = "SAPSDOFeature";	
	
	// JCO dll and jar files
	public static final String SAP_JARS_PATH = "SAP_JARS_PATH";
	public static final String JCO_LIB_JAR = "sapjco.jar";
	public static final String JCO_LIB_SAPRFC_WIN32 = "sapjcorfc.dll";
	public static final String JCO_LIB_RFC32_WIN32 = "librfc32.dll";
	public static final String JCO_LIB_SAPRFC_LINUX = "libsapjcorfc.so";
	public static final String JCO_LIB_RFC32_LINUX = "librfccm.so";
	/**
	 * This is the base name without prefix or extension, as System.loadLibrary expects, and
	 * SAPPlugin loads it only on Windows.
	 */
	public static final String JCO_LIB_RFC32_WIN32_NAME = "librfc32";
   
	// structure types used in discovery tree nodes
	public static final String TYPE_INPUT_PARAMS = "discovery.input";
	/**
	 * SAPUtil.getSAPFunctionParams finds a function's parameters through the child node tagged
	 * discovery.input.
	 */
	public static final String TYPE_OUTPUT_PARAMS = "discovery.output";
	public static final String TYPE_TABLE_PARAMS = "discovery.table";
	public static final String TYPE_PARAMETER = "discovery.field";

	public static final String TYPE_BAPI_BUSINESS_OBJECT = "discovery.bapi.busObj";
	public static final String TYPE_BAPI_FUNCTION = "discovery.bapi.function";
	public static final String TYPE_RFM_GROUP = "discovery.rfm.group";
	public static final String TYPE_RFM_FUNCTION = "discovery.rfm.function";
	
	/* BAPI Constants */	
	public static final String ERROR_KEY__OBJECT_TYPE = "objectTypeNotFound";
}

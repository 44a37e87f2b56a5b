package com.ibm.etools.sfm.language.dbcs;

/**
 * Maintains a list of property keys that can be used for properties in the DBCS domain
 */
public class DbcsProperties {
	
	/**
	 * These keys are plain string constants, so a stored setting is found only if its key matches
	 * exactly. Renaming a value here orphans any setting already saved under the old name. Keep
	 * each value unique across the class, or two settings will overwrite each other.
	 */
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$
	
	/**
	 * specifies whether runtime mapping is enabled
	 */
	public static final String GLOBAL_DBCS_RUNTIME_MAPPING_ENABLED = "dbcsRuntimeMappingEnabled";
	
	/**
	 * Gives the file name of the runtime flow.
	 */
	public static final String DBCSSETTINGS_RUNTIME_FLOW_FILENAME = "dbcsRuntimeFlowFilename";

	/**
	 * Gives the name of the runtime variable.
	 */
	public static final String DBCSSETTINGS_RUNTIME_VARIABLE_NAME = "dbcsRuntimeVariableName";
	
	/**
	 * Gives the name of the runtime message.
	 */
	public static final String DBCSSETTINGS_RUNTIME_MESSAGE_NAME = "dbcsRuntimeMessageName";
	
	/**
	 * A comment which gets appended to generated output.
	 */
	public static final String DBCSSETTINGS_APPENDED_COMMENT = "dbcsAppendedComment";
	
	/**
	 * CICS runtime program name settings.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_PROGRAM_NAME = "dbcsCicsSfrProgramName";
	
	/**
	 * CICS transaction identifier.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_TRANS_ID = "dbcsCicsSfrTransId";
	
	/**
	 * This gives the activity name.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_ACTIVITY_NAME = "dbcsCicsSfrActivityName";
	
	/**
	 * This gives the endpoint URI.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_ENDPOINT_URI = "dbcsCicsSfrEndpointUri";
	
	/**
	 * This gives the name of the wsbind file.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_WSBIND_FILE = "dbcsCicsSfrWsbindFile";
	
	/**
	 * This gives the name of the WSDL file.
	 */
	public static final String DBCSSETTINGS_CICS_SFR_WSDL_FILENAME = "dbcsCicsSfrWsdlFilename";

}

/*
 * Shared string constants for this plugin: the plugin identifier that GenMsgModelExtPlugin
 * attaches to logged errors, and the message model type IDs that AdapterConnectionWizardProvider
 * matches to pick an adapter.
 */
package com.ibm.etools.msg.importer.dfdl.ext;

public interface IGenMsgModelExtConstants {
	public final static String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer.dfdl.ext"; //$NON-NLS-1$
	public static final String MessageModelType_CORBA_ID = "CORBA"; //$NON-NLS-1$
	
	/**
	 * These four are compared case-sensitively with equals against the message model type ID; an
	 * ID matching none of them leaves the adapter name null.
	 */
	public static final String EIS_TYPE_SAP = "SAP"; //$NON-NLS-1$
	public static final String EIS_TYPE_PEOPLESOFT = "PeopleSoft"; //$NON-NLS-1$
	public static final String EIS_TYPE_SIEBEL = "Siebel"; //$NON-NLS-1$
	public static final String EIS_TYPE_JDEDWARDS = "JDE"; //$NON-NLS-1$
	
	public static final String PRECANNED_SCHEMA_ID_CORBA = "idlExceptions"; //$NON-NLS-1$
	public static final String PRECANNED_SCHEMA_VERSION_NAME_CORBA = "idl"; //$NON-NLS-1$
}

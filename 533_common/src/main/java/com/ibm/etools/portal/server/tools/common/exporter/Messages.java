/*
 * Holds the translatable exporter UI strings as public static fields that Eclipse NLS fills from
 * the messages properties bundle when the class first loads. Callers read a field directly, for
 * example as a template for NLS.bind. Nothing needs to be called first, because the static
 * initializer binds every field before any of them can be read.
 */
package com.ibm.etools.portal.server.tools.common.exporter;

import org.eclipse.osgi.util.NLS;

/**
 * An accessor class to manage the NLS string files.
 * 
 */
public final class Messages extends NLS {

	/**
	 * Only the static fields are used and NLS binding needs no instance, so the private
	 * constructor keeps the class from being instantiated.
	 */
	private Messages() {
		// Do not instantiate
	}

	/**
	 * NLS bundle name
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.exporter.messages"; //$NON-NLS-1$


	
	// com.ibm.etools.portal.server.tools.common.exporter.FtpExportManager
	public static  String _UI_FtpExportManager_0; 
	/**
	 * Each field name must match a key in the properties file exactly; if a field is renamed
	 * without its key, NLS assigns it a missing-message text instead of the translation.
	 */
	public static  String _UI_FtpExportManager_1; 
	public static  String _UI_FtpExportManager_2; 
	public static  String _UI_FtpExportManager_3; 
	public static  String _UI_FtpExportManager_5; 
	public static  String _UI_FtpExportManager_6; 
	public static  String _UI_FtpExportManager_7; 
	public static  String _UI_FtpExportManager_8; 
	public static  String _UI_FtpExportManager_9;
	public static  String _UI_FtpExportManager_10;
	public static  String _UI_FtpExportManager_11;
	public static  String _UI_FtpExportManager_14;
	public static  String _UI_FtpExportManager_15;
	
	// com.ibm.etools.portal.server.tools.common.exporter.FtpExportEngine
	public static String _UI_FtpExportEngine_1;
	public static  String _UI_FtpExportEngine_2; 
	public static  String _UI_FtpExportEngine_4;
	
	// com.ibm.etools.portal.server.tools.common.exporter.FtpExportOperation
	public static  String _UI_FtpExportOperation_0; 
	public static  String _UI_FtpExportOperation_1; 
	public static  String _UI_FtpExportOperation_2; 
	
	// com.ibm.etools.portal.server.tools.common.exporter.CopyManager
	public static  String _UI_CopyManager_1;
	public static  String _UI_CopyManager_2;
	public static  String _UI_CopyManager_3;
	public static  String _UI_CopyManager_4;
	public static  String _UI_CopyManager_5;
	public static  String _UI_CopyManager_6;
	public static  String _UI_CopyManager_7;
	public static  String _UI_CopyManager_8;	
	public static  String _UI_CopyManager_11;
	public static  String _UI_CopyManager_12;
		
	
	// com.ibm.etools.portal.server.tools.common.exporter.FileUtil
	public static  String _UI_FileUtil_1; 
	public static  String _UI_FileUtil_2; 
	public static  String _UI_FileUtil_3;
	
	public static  String _UI_FileUtil_5; 
	public static  String _UI_FileUtil_8;
	
	// com.ibm.etools.portal.server.tools.common.exporter.CopyOperation
	public static  String _UI_CopyOperation_0; 
	public static  String _UI_CopyOperation_1; 
	public static  String _UI_CopyOperation_2;
	
	// com.ibm.etools.portal.server.tools.common.exporter.CopyOperationCommand
	public static  String _UI_CopyOperationCommand_5; 
	/**
	 * Fields must stay public, static and non-final, because NLS assigns them by reflection when
	 * the bundle is initialized.
	 */
	public static  String _UI_CopyOperationCommand_6;	
	
	// com.ibm.etools.portal.server.tools.common.exporter.FtpExportOperationCommand
	public static String FtpExportOperationCommand_0; 
	
	
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}


}

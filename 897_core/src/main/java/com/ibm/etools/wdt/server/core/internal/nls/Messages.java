/*
 * Loads the user-visible message strings for the server core into the public static fields of this
 * class. The static initializer asks NLS to fill each field from the entry with the same key in
 * the properties bundle named after this class. Prefixes group the keys into errors, tasks, info
 * messages and server process text.
 */
package com.ibm.etools.wdt.server.core.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	static {
		// Runs once, when the class loads and before any field is read; the bundle name must match
		// this class's package and name for the lookup to find the properties file.
		NLS.initializeMessages("com.ibm.etools.wdt.server.core.internal.nls.Messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * Each field name is a lookup key, so renaming a field also needs the matching key in the
	 * properties file renamed, or NLS puts a missing-message text in the field.
	 */
	public static String defaultServerName;
	public static String previewRuntimeTypeName;
	
	public static String WDTServerError_ServerRuntimeNotFound;
	public static String WDTServerError_ServerNameIsNull;
	public static String WDTServerError_NoServer;
	public static String WDTServerError_ErrorCreatingServer;
	public static String WDTServerError_ErrorCreatingServerTimeout;
	public static String WDTServerError_ModuleNotSupported;
	public static String WDTServerError_ServerPortIsInvalid;
	public static String WDTServerError_ServerPortInUse;
	public static String WDTServerError_ServerPortsInUse;
	public static String WDTServerError_ServerPublishError;
	public static String WDTServerError_NotSupportedModuleInEAR;
	public static String WDTServerError_DDMissing;
	public static String WDTServerError_ErrorWebSpecLevel;
	public static String WDTServerError_ErrorEARSpecLevel;
	public static String WDTServerError_ErrorGenLooseConfigXML;
	public static String WDTServerError_ErrorToPublish;
	public static String WDTServerError_ErrorDeletingServer;
	
	public static String WDTError_OnCreationExtPt;
	public static String WDTError_ServerNotCreatedAtStartup;
	
	public static String WDTServerTask_DeletingTask;
	public static String WDTServerTask_CreateServer;
	
	public static String WDTServerInfo_CreatedAtStartup;
	public static String WDTServerInfo_HeadlessEnvironment;
	public static String WDTServerInfo_ServerAlreadyExists;
	public static String WDTServerInfo_ServerCreated;
	public static String WDTServerInfo_RuntimeCreated;
	public static String WDTServerInfo_PublishingModule;

	public static String WDTServer_ProcessLabel;
	public static String WDTServer_AddingJAXJars;
	public static String WDTServer_ConfigSavedWithJAXJars;
	public static String WDTServer_AddingReferencedProject;
	public static String WDTServer_AddedOutputLocation;
	public static String WDTServer_AddedReferencedCPEntries;
	public static String WDTServer_MissingJAXSupport;
	
	public static String restarting;
}

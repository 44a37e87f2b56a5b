/*
 * Holds the localized message strings used by this plug-in's error logging. The static initializer
 * calls NLS.initializeMessages, which reads the properties bundle named by BUNDLE_NAME and assigns
 * each public static String field the text of the key with the same name, so each field's name
 * must match a key in that bundle exactly.
 */
package com.ibm.etools.multicore.tuning.remote.nl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved on the class path; the NON-NLS marker keeps
	 * this literal out of translation checks.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.remote.nl.messages"; //$NON-NLS-1$

	public static String NL_MCTSubSystem_error_command;

	public static String NL_MCTSubSystem_error_deserialization;

	public static String NL_MCTSubSystem_error_dstore;

	public static String NL_MCTSubSystem_error_initialization;

	public static String NL_MCTSubSystem_error_null;

	public static String NL_MCTSubSystem_error_response_null;

	public static String NL_MCTSubSystem_error_serialization;

	public static String NL_MCTSubSystem_error_server;

	public static String NL_MiscService_Error_DecompressDataCommand;

	public static String NL_MiscService_Error_SearchSource;

	public static String NL_RemoteImportExportService_Error_Compress;

	public static String NL_RemoteImportExportService_Error_Decompress;

	public static String NL_RemoteImportExportService_Error_TempDataDirectory;

	public static String NL_ServiceManager_error_null;

	public static String NL_ServiceManager_error_unknown;

	public static String NL_SourceTrackingService_Error_Export;

	public static String NL_SourceTrackingService_Error_FileSearch;

	public static String NL_SourceTrackingService_Error_Import;

	public static String NL_SourceTrackingService_Error_Initialize;

	public static String NL_SourceTrackingService_Error_List;

	public static String NL_SourceTrackingService_Error_Retrieve;

	public static String NL_SourceTrackingService_Error_Revert;

	public static String NL_SourceTrackingService_Error_Snapshot;

	public static String NL_SourceTrackingService_Error_Version;

	public static String NL_Problem_invoking_zip_command;

	public static String NL_Error_Response_from_zipper_was;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}

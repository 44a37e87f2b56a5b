/*
 * Holds localized text for the importer's command-line report. The static initializer has Eclipse
 * NLS load the properties bundle and copy each key's value into the static String field of the
 * same name, so callers read these fields directly once the class is loaded.
 */
package com.ibm.etools.msg.importer.cmdline;

import org.eclipse.osgi.util.NLS;

public final class MSGImporterCommandLinePluginMessages extends NLS {
	/**
	 * Base name of the properties bundle; NLS looks for locale variants such as
	 * messages_de.properties before falling back to messages.properties.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.cmdline.messages"; //$NON-NLS-1$
	

	/**
	 * Each field name must match a bundle key exactly, and fields stay non-final so NLS can assign
	 * them by reflection.
	 */
	public static String MSGImporter_Report_Parameter_data;

	public static String MSGImporter_Report_Parameter_p;

	public static String MSGImporter_Report_Parameter_base;

	public static String MSGImporter_Report_Parameter_rmp;

	public static String MSGImporter_Report_Parameter_d;

	public static String MSGImporter_Report_Parameter_rmd;

	public static String MSGImporter_Report_Parameter_ns;

	public static String MSGImporter_Report_Parameter_msg;

	public static String MSGImporter_Report_Parameter_opt;

	public static String MSGImporter_Report_Parameter_v;

	public static String MSGImporter_Report_Parameter_log;

	public static String MSGImporter_Report_Summary_FileCount;

	public static String MSGImporter_Report_Summary_ErrorCount;

	public static String MSGImporter_Report_Summary_WarningCount;

	public static String MSGImporter_Report_Summary_ObjectCount;

	public static String MSGImporter_Report_Summary_ElapsedTime;

	public static String MSGImporter_Report_Info_ExportFile;

	public static String MSGImporter_Report_Info_ImportSuccess;

	public static String MSGImporter_Report_Info_ImportFail;

	public static String MSGImporter_Report_Info_RenameFile;

	public static String MSGImporter_Report_Info_Namespace_URI_Ignored;

	public static String MSGImporter_Report_File_Not_Exist;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MSGImporterCommandLinePluginMessages.class);
	}

	/**
	 * Private constructor keeps this a static-only holder.
	 */
	private MSGImporterCommandLinePluginMessages() {
	}

}

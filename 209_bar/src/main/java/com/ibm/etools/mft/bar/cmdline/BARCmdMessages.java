/*
 * Written for this build: the texts of the command-line BAR tools (plug-in
 * com.ibm.etools.mft.bar.cmdline, com/ibm/etools/mft/bar/cmdline/messages.properties).
 */
package com.ibm.etools.mft.bar.cmdline;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the command-line tools' texts. NLS fills each public static String field from the key of
 * the same name in the messages bundle, so a field must match its key exactly. A key with no field
 * is ignored, and a field with no key gets NLS's missing-message text.
 */
public class BARCmdMessages extends NLS {
	/**
	 * Base name of the properties bundle: messages.properties in this package, plus any locale
	 * variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.bar.cmdline.messages"; //$NON-NLS-1$

	public static String Add_File_For_Compile;
	public static String Applications_For_Process;
	public static String BuildJobWaiter;
	public static String Building_Projects;
	public static String Check_Workspace_Error;
	public static String Console_command_argument;
	public static String Console_command_argument_none;
	public static String Disable_AutoBuild;
	public static String Done_Clean_Projects;
	public static String DotNetApp_For_Process;
	public static String Enable_AutoBuild;
	public static String Error_BuildJobWaiter;
	public static String Error_Building_Projects;
	public static String Error_Clean_Build;
	public static String Error_Open_Workspace;
	public static String Exception_Building_Bar;
	public static String Found_Compiled_Error;
	public static String Invalid_Project_Name;
	public static String Libraries_For_Process;
	public static String Missing_Referenced_Project;
	public static String Missing_Required_Project;
	public static String Missing_Required_Project_From_Parameter;
	public static String Missing_Required_Reference_Project;
	public static String ProblemDetailsMessage;
	public static String ProblemsListTitle;
	public static String Projects_For_Process;
	public static String Referenced_Projects_For_Process;
	public static String Resource_Inaccessible;
	public static String Skip_Workspace_Error_Check;
	public static String compiled_java_project;
	public static String compiled_message_set_project;
	public static String error_empty_file_path;
	public static String error_opeining_logfile;
	public static String error_read_only_logfile;
	public static String error_trace_not_set_file_path;
	public static String error_win_path_format_logfile;
	public static String error_wrong_file_path;
	public static String log_file_msg;
	public static String no_Display_Error;
	public static String workspace_Not_Available_Error;

	static {
		// Runs at class initialisation, which completes before code outside the class can read a
		// field, so callers see the loaded texts.
		NLS.initializeMessages(BUNDLE_NAME, BARCmdMessages.class);
	}

	/**
	 * Private because the class only carries static texts and is never instantiated.
	 */
	private BARCmdMessages() {
	}
}

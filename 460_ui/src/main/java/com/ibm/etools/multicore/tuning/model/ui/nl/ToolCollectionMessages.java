/*
 * Loads localized message texts into the public static String fields, keeps one KeyedNLS-based
 * instance for looking texts up by key, and sorts keys into error, warning, info or other by their
 * name prefix. The static initializer must run NLS.initializeMessages before the instance is
 * built, so the fields are filled by the time any lookup uses the instance. generateShellVars
 * walks the instance's keys, keeps brief keys that start with the script prefix, and writes each
 * one as a shell assignment. generateQuotedMessage does the shell quoting and turns the single {0}
 * parameter into a printf-style %s.
 */
package com.ibm.etools.multicore.tuning.model.ui.nl;

import com.ibm.etools.multicore.tuning.model.util.KeyedNLS;

import java.io.IOException;
import java.io.Writer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * 
 * Holds NL strings from the properties file used to populate the {@link ToolCollectionMessages} object at runtime.
 * 
 * To add new messages, add the key to the properties file and an associated constant in the Java class.
 * 
 */
public class ToolCollectionMessages extends KeyedNLS {
	public static final String copyright = "(c) Copyright IBM Corporation 2010."; //$NON-NLS-1$

	/**
	 * Eclipse NLS treats this dotted name as a resource base name, so the texts come from a
	 * ToolCollectionMessages properties file in this same package, with locale variants chosen by
	 * NLS.
	 */
	private static final String BUNDLE_NAME = ToolCollectionMessages.class.getCanonicalName();
	
	/**
	 * Final and assigned only in the static initializer, after the fields have been filled, so
	 * every caller of instance() sees the populated texts.
	 */
	private static final ToolCollectionMessages instance;
	
	
	// Start of automatic instance fields
	public static String NL_Script_Error_RPAS0110;
	/**
	 * Each brief message field is paired with a field of the same name plus _Detail. NLS sets each
	 * field whose name matches a key in the properties file; a field with no matching key gets an
	 * NLS missing-message placeholder instead of staying null.
	 */
	public static String NL_Script_Error_RPAS0110_Detail;
	public static String NL_Script_Error_RPAS0111;
	public static String NL_Script_Error_RPAS0111_Detail;
	public static String NL_Script_Error_RPAS0112;
	public static String NL_Script_Error_RPAS0112_Detail;
	public static String NL_Script_Error_RPAS0150;
	public static String NL_Script_Error_RPAS0150_Detail;
	public static String NL_Script_Error_RPAS0151;
	public static String NL_Script_Error_RPAS0151_Detail;
	public static String NL_Script_Error_RPAS0152;
	public static String NL_Script_Error_RPAS0152_Detail;
	public static String NL_Script_Error_RPAS0153;
	public static String NL_Script_Error_RPAS0153_Detail;
	public static String NL_Script_Error_RPAS0154;
	public static String NL_Script_Error_RPAS0154_Detail;
	public static String NL_Script_Error_RPAS0155;
	public static String NL_Script_Error_RPAS0155_Detail;
	public static String NL_Script_Error_RPAS0156;
	public static String NL_Script_Error_RPAS0156_Detail;
	public static String NL_Script_Error_RPAS0157;
	public static String NL_Script_Error_RPAS0157_Detail;
	public static String NL_Script_Error_RPAS0158;
	public static String NL_Script_Error_RPAS0158_Detail;
	public static String NL_Script_Error_RPAS0159;
	public static String NL_Script_Error_RPAS0159_Detail;
	public static String NL_Script_Error_RPAS0160;
	public static String NL_Script_Error_RPAS0160_Detail;
	public static String NL_Script_Error_RPAS0161;
	public static String NL_Script_Error_RPAS0161_Detail;
	public static String NL_Script_Error_RPAS0171;
	public static String NL_Script_Error_RPAS0171_Detail;
	public static String NL_Script_Info_Collect_data_collection_complete;
	public static String NL_Script_Info_Collect_data_collection_complete_Detail;
	public static String NL_Script_Error_Collect_Interrupted;
	public static String NL_Script_Error_Collect_Interrupted_Detail;
	public static String NL_Script_Error_Collect_Aborted;
	public static String NL_Script_Error_Collect_Aborted_Detail;
	public static String NL_Script_Error_Collect_move_data;
	public static String NL_Script_Error_Collect_move_data_Detail;
	public static String NL_Script_Error_Collect_no_process_data;
	public static String NL_Script_Error_Collect_no_process_data_Detail;
	public static String NL_Script_Error_Collect_no_target_app;
	public static String NL_Script_Error_Collect_no_target_app_Detail;
	public static String NL_Script_Error_Collect_no_target_app_tprof_done;
	public static String NL_Script_Error_Collect_no_target_app_tprof_done_Detail;
	public static String NL_Script_Error_Collect_no_target_app_tprof_exit;
	public static String NL_Script_Error_Collect_no_target_app_tprof_exit_Detail;
	public static String NL_Script_Error_Collect_static_failed;
	public static String NL_Script_Error_Collect_static_failed_Detail;
	public static String NL_Script_Error_Collect_tprof_tprof_bad_exit;
	public static String NL_Script_Error_Collect_tprof_tprof_bad_exit_Detail;
	public static String NL_Script_Error_Collect_tprof_tprof2xml_bad_exit;
	public static String NL_Script_Error_Collect_tprof_tprof2xml_bad_exit_Detail;
	public static String NL_Script_Error_Collect_tprof_tprof_already_in_use_multiple;
	public static String NL_Script_Error_Collect_tprof_tprof_already_in_use_multiple_Detail;
	public static String NL_Script_Error_Collect_tprof_you_are_already_running_tprof;
	public static String NL_Script_Error_Collect_tprof_you_are_already_running_tprof_Detail;
	public static String NL_Script_Error_Collect_tprof_someone_else_is_already_running_tprof;
	public static String NL_Script_Error_Collect_tprof_someone_else_is_already_running_tprof_Detail;
	public static String NL_Script_Error_Collect_oprofile_oprofile_already_in_use_multiple;
	public static String NL_Script_Error_Collect_oprofile_oprofile_already_in_use_multiple_Detail;
	public static String NL_Script_Error_Collect_oprofile_you_are_already_running_oprofile;
	public static String NL_Script_Error_Collect_oprofile_you_are_already_running_oprofile_Detail;
	public static String NL_Script_Error_Collect_oprofile_someone_else_is_already_running_oprofile;
	public static String NL_Script_Error_Collect_oprofile_someone_else_is_already_running_oprofile_Detail;
	public static String NL_Script_Error_Collect_oprofile_potentially_corrupted_existing_oprofile_run;
	public static String NL_Script_Error_Collect_oprofile_potentially_corrupted_existing_oprofile_run_Detail;
	public static String NL_Script_Error_Collect_tprof_no_etm;
	public static String NL_Script_Error_Collect_tprof_no_etm_Detail;
	public static String NL_Script_Error_Collect_tprof_no_pcs;
	public static String NL_Script_Error_Collect_tprof_no_pcs_Detail;
	/**
	 * These Check keys keep the NL_Script_ prefix, so generateShellVars exports them to the shell
	 * file along with the Collect and RPAS keys above.
	 */
	public static String NL_Script_Error_Check_OS_AIX_absent;
	public static String NL_Script_Error_Check_OS_AIX_absent_Detail;
	public static String NL_Script_Error_Check_OS_AIX_version_old;
	public static String NL_Script_Error_Check_OS_AIX_version_old_Detail;
	public static String NL_Script_Warning_Check_OS_AIX_version_new;
	public static String NL_Script_Warning_Check_OS_AIX_version_new_Detail;
	public static String NL_Script_Warning_Check_OS_AIX_techlevel_old;
	public static String NL_Script_Warning_Check_OS_AIX_techlevel_old_Detail;
	public static String NL_Script_Error_Check_tprof_absent;
	public static String NL_Script_Error_Check_tprof_absent_Detail;
	public static String NL_Script_Error_Check_tprof2xml_absent;
	public static String NL_Script_Error_Check_tprof2xml_absent_Detail;
	public static String NL_Script_Error_Check_JVM_absent;
	public static String NL_Script_Error_Check_JVM_absent_Detail;
	public static String NL_Script_Error_Check_JVM_version_old;
	public static String NL_Script_Error_Check_JVM_version_old_Detail;
	public static String NL_Script_Warning_Check_diskspace_low;
	public static String NL_Script_Warning_Check_diskspace_low_Detail;
	public static String NL_Script_Error_Check_procstack_absent;
	public static String NL_Script_Error_Check_procstack_absent_Detail;
	public static String NL_Script_Error_Check_OS_Linux_absent;
	public static String NL_Script_Error_Check_OS_Linux_absent_Detail;
	public static String NL_Script_Warning_Check_OS_Linux_version_old;
	public static String NL_Script_Warning_Check_OS_Linux_version_old_Detail;
	public static String NL_Script_Warning_Check_OS_Linux_distro_unsupported;
	public static String NL_Script_Warning_Check_OS_Linux_distro_unsupported_Detail;
	public static String NL_Script_Error_Check_root_access;
	public static String NL_Script_Error_Check_root_access_Detail;
	public static String NL_Script_Error_Check_root_escalation;
	public static String NL_Script_Error_Check_root_escalation_Detail;
	public static String NL_Script_Error_Check_root_escalation_cmd;
	public static String NL_Script_Error_Check_root_escalation_cmd_Detail;
	public static String NL_Script_Error_Check_opcontrol_absent;
	public static String NL_Script_Error_Check_opcontrol_absent_Detail;
	public static String NL_Script_Error_Check_opreport_absent;
	public static String NL_Script_Error_Check_opreport_absent_Detail;
	public static String NL_Script_Error_Check_oprofiled_absent;
	public static String NL_Script_Error_Check_oprofiled_absent_Detail;
	public static String NL_Script_Error_Check_oprofile_missing_event;
	public static String NL_Script_Error_Check_oprofile_missing_event_Detail;
	public static String NL_Script_Error_Check_oprofile_timer_required;
	public static String NL_Script_Error_Check_oprofile_timer_required_Detail;
	public static String NL_Script_Error_Check_rdrdump_absent;
	public static String NL_Script_Error_Check_rdrdump_absent_Detail;
	public static String NL_Script_Error_Collect_opcontrol_init;
	public static String NL_Script_Error_Collect_opcontrol_init_Detail;
	public static String NL_Script_Error_Collect_opcontrol_start;
	public static String NL_Script_Error_Collect_opcontrol_start_Detail;
	public static String NL_Script_Error_Collect_opm_no_detail;
	public static String NL_Script_Error_Collect_opm_no_detail_Detail;
	public static String NL_Script_Error_Collect_opm_no_cg;
	public static String NL_Script_Error_Collect_opm_no_cg_Detail;
	/**
	 * Keys from here down lack the Script_ segment, so generateShellVars never writes them, but
	 * getType still classifies them through the plain NL_Error_, NL_Info_ and NL_Warning_
	 * prefixes.
	 */
	public static String NL_Error_Temporary_directory_is_not_set_in_session_configuration;
	public static String NL_Error_Temporary_directory_is_not_set_in_session_configuration_Detail;
	public static String NL_Error_unable_to_create_connection_to_host;
	public static String NL_Error_unable_to_create_connection_to_host_Detail;
	public static String NL_Error_incompatible_server_version_for_host;
	public static String NL_Error_incompatible_server_version_for_host_Detail;
	public static String NL_Error_unknown_server_version_for_host;
	public static String NL_Error_unknown_server_version_for_host_Detail;
	public static String NL_Error_missing_launch_configuration;
	public static String NL_Error_missing_launch_configuration_Detail;
	public static String NL_Error_missing_launch_configuration_with_name;
	public static String NL_Error_missing_launch_configuration_with_name_Detail;
	public static String NL_Error_launch_config_wrong_host;
	public static String NL_Error_launch_config_wrong_host_Detail;
	public static String NL_Error_launch_config_bad_program;
	public static String NL_Error_launch_config_bad_program_Detail;
	public static String NL_Error_launch_config_bad_working_dir;
	public static String NL_Error_launch_config_bad_working_dir_Detail;
	public static String NL_Error_attach_not_available_for_host_X;
	public static String NL_Error_attach_not_available_for_host_X_Detail;
	public static String NL_Error_Unable_to_create_collector;
	public static String NL_Error_Unable_to_create_collector_Detail;
	public static String NL_Error_unable_to_prepare;
	public static String NL_Error_unable_to_prepare_Detail;
	public static String NL_Error_unknown_collect_exception;
	public static String NL_Error_unknown_collect_exception_Detail;
	public static String NL_Error_Unable_to_create_output_directory;
	public static String NL_Error_Unable_to_create_output_directory_Detail;
	public static String NL_Error_Unknown_data_collection_script_error;
	public static String NL_Error_Unknown_data_collection_script_error_Detail;
	public static String NL_Error_missing_expected_collection_script_output;
	public static String NL_Error_missing_expected_collection_script_output_Detail;
	public static String NL_Error_saving_collected_data;
	public static String NL_Error_saving_collected_data_Detail;
	public static String NL_Error_Unable_to_collect_data;
	public static String NL_Error_Unable_to_collect_data_Detail;
	public static String NL_Error_executing_collector;
	public static String NL_Error_executing_collector_Detail;
	public static String NL_Error_launching_collector;
	public static String NL_Error_launching_collector_Detail;
	public static String NL_Error_unable_to_launch_app;
	public static String NL_Error_unable_to_launch_app_Detail;
	public static String NL_Error_Canceled_connection_error;
	public static String NL_Error_Canceled_connection_error_Detail;
	public static String NL_Error_Canceled_user_disconnect;
	public static String NL_Error_Canceled_user_disconnect_Detail;
	public static String NL_Error_User_requested_cancellation;
	public static String NL_Error_User_requested_cancellation_Detail;
	public static String NL_Error_unable_to_get_tmp_dir;
	public static String NL_Error_unable_to_get_tmp_dir_Detail;
	public static String NL_Error_application_terminated_before_delay;
	public static String NL_Error_application_terminated_before_delay_Detail;
	public static String NL_Error_Unable_to_retrieve_profiling_data;
	public static String NL_Error_Unable_to_retrieve_profiling_data_Detail;
	public static String NL_Error_No_Repeating_Collection_Local_Projects;
	public static String NL_Error_No_Repeating_Collection_Local_Projects_Detail;
	public static String NL_Error_Unable_to_Establish_Repeating_Collection;
	public static String NL_Error_Unable_to_Establish_Repeating_Collection_Detail;
	public static String NL_Error_check_repeating_activity_fail;
	public static String NL_Error_check_repeating_activity_fail_Detail;
	public static String NL_Error_cancel_repeating_activity_fail;
	public static String NL_Error_cancel_repeating_activity_fail_Detail;
	/**
	 * Info keys make getType return INFO; their _Detail partners do too, because getType tests
	 * only the start of the key.
	 */
	public static String NL_Info_Please_press_the_Begin_Data_Collection_button_and_select_a_process_to_profile;
	public static String NL_Info_Please_press_the_Begin_Data_Collection_button_and_select_a_process_to_profile_Detail;
	public static String NL_Info_Hotspot_data_collection_complete;
	public static String NL_Info_Hotspot_data_collection_complete_Detail;
	public static String NL_Info_Collecting_Hotspot_data;
	public static String NL_Info_Collecting_Hotspot_data_Detail;
	public static String NL_Info_Retrieving_collected_data;
	public static String NL_Info_Retrieving_collected_data_Detail;
	public static String NL_Info_Collecting_data_Please_wait;
	public static String NL_Info_Collecting_data_Please_wait_Detail;
	public static String NL_Info_System_data_collection_complete;
	public static String NL_Info_System_data_collection_complete_Detail;
	public static String NL_Info_Collecting_Host_data;
	public static String NL_Info_Collecting_Host_data_Detail;
	public static String NL_Info_Collecting_data;
	public static String NL_Info_Collecting_data_Detail;
	public static String NL_Info_Preparing_data_collection;
	public static String NL_Info_Preparing_data_collection_Detail;
	public static String NL_Info_Data_collection_complete;
	public static String NL_Info_Data_collection_complete_Detail;
	public static String NL_Info_Remote_Task_Output;
	public static String NL_Info_Remote_Task_Output_Detail;
	/**
	 * Both prefixes here begin NL_Warning_, so getType reports WARNING for them and for their
	 * detail keys.
	 */
	public static String NL_Warning_Linux_x86_64_Java32_Profiling;
	public static String NL_Warning_Linux_x86_64_Java32_Profiling_Detail;
	public static String NL_Warning_ResultsDialog;
	public static String NL_Warning_ResultsDialog_Detail;
	// End of automatic instance fields

	private static final String PARAM0_STR = "{0}"; //$NON-NLS-1$

	/** All localizable messages shall use this */
	static final String MSG_PREFIX = "NL_"; //$NON-NLS-1$
	
	/** All localizable messages that represent an error shall use this */
	static final String ERROR_PREFIX   = MSG_PREFIX + "Error_"; //$NON-NLS-1$
	
	/** All localizable messages that represent a warning shall use this */
	static final String WARNING_PREFIX = MSG_PREFIX + "Warning_"; //$NON-NLS-1$
	
	/** All localizable messages that represent a check passing shall use this */
	static final String PASS_PREFIX    = MSG_PREFIX + "Pass_"; //$NON-NLS-1$
	
	/** All localizable messages that represent information shall use this */
	static final String INFO_PREFIX    = MSG_PREFIX + "Info_"; //$NON-NLS-1$

	/** All localizable messages emitted from scripts shall use this */
	public static final String SCRIPT_PREFIX         = MSG_PREFIX + "Script_"; //$NON-NLS-1$
	
	/** All localizable error messages emitted from scripts shall use this */
	static final String SCRIPT_ERROR_PREFIX          = SCRIPT_PREFIX + "Error_"; //$NON-NLS-1$
	
	/** All localizable warning messages emitted from scripts shall use this */
	static final String SCRIPT_WARNING_PREFIX        = SCRIPT_PREFIX + "Warning_"; //$NON-NLS-1$
	
	/** All localizable information messages emitted from scripts shall use this */
	static final String SCRIPT_INFO_PREFIX           = SCRIPT_PREFIX + "Info_"; //$NON-NLS-1$
	
	/** All localizable messages have a detailed description using this suffix */
	static final String DETAIL_SUFFIX  = "_Detail"; //$NON-NLS-1$

	/**
	 * Severity that getType derives from the key name alone; the message text is never examined.
	 */
	public enum Type {
		ERROR,
		WARNING,
		INFO,
		/**
		 * Returned for any key without an error, warning or info prefix, including keys built with
		 * PASS_PREFIX, which getType does not test.
		 */
		OTHER
	}

	static {
		// initialize all of the instance fields
		NLS.initializeMessages(BUNDLE_NAME, ToolCollectionMessages.class);

		// initialize the singleton instance
		instance = new ToolCollectionMessages();
	}

	/**
	 * Class initialization fills all message fields and builds this object before the first call
	 * can return.
	 */
	public static ToolCollectionMessages instance() {
		return instance;
	}

	/**
	 * Private, so the static initializer is the only place an instance is created. The class,
	 * MSG_PREFIX and DETAIL_SUFFIX tell KeyedNLS which fields and name parts make up its keys.
	 */
	private ToolCollectionMessages() {
		super(ToolCollectionMessages.class, MSG_PREFIX, null, DETAIL_SUFFIX, null);
	}

	/*
	 * Get the message text by the message string key
	 * 
	 */
	public static String getMessageByKey(String messageKey) {
		// Delegates to the singleton, so the same populated field set answers every lookup.
		return instance.getBriefMessage(messageKey);
	}
	
	/*
	 * Get the message details by the message string key
	 * 
	 */
	public static String getDetailMessageByKey(String messageKey) {
		// Detail lookup through the singleton; its brief partner comes from getMessageByKey with
		// the same key.
		return instance.getDetailMessage(messageKey);
	}
	
	/*
	 * Given key, return the Type enum indicating if it is an error, warning, or info message
	 * Anything that doesn't match one of the above gets an OTHER as a type
	 */
	public static Type getType(String messageKey) {
		
		Type type;
		
		// The prefix tests below run on the name that getKeyName returns, not on the raw argument.
		String key = instance.getKeyName(messageKey);
		
		// Both forms are needed because NL_Script_Error_ does not begin with NL_Error_. For
		// example, NL_Script_Error_RPAS0110 matches the first test and NL_Error_unable_to_prepare
		// matches the second. The prefixes differ right after NL_ or NL_Script_, so a key can
		// match only one branch.
		if (key.startsWith(SCRIPT_ERROR_PREFIX) || key.startsWith(ERROR_PREFIX)) {
			
			type = Type.ERROR;
			
		} else if (key.startsWith(SCRIPT_WARNING_PREFIX) || key.startsWith(WARNING_PREFIX)) {
			
			// For example, NL_Script_Warning_Check_diskspace_low and NL_Warning_ResultsDialog both
			// end up here.
			type = Type.WARNING;
			
		} else if (key.startsWith(SCRIPT_INFO_PREFIX) || key.startsWith(INFO_PREFIX)) {
			
			type = Type.INFO;
			
		} else {
			// Any name that fails all three pairs of prefix tests, for example one starting
			// NL_Pass_.
			type = Type.OTHER;
			
		}
		return type;
	}


	/**
	 * Generate shell script variable declarations for all messages starting
	 * with Script_
	 * @param out writer to write to
	 * @throws IOException 
	 */
	public static void generateShellVars(Writer out, IProgressMonitor monitor) throws IOException {
		
		// Accepts a null monitor. The 100 units are replaced at once by the key count, so each
		// loop pass below reports exactly one unit.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.setWorkRemaining(instance.getKeys().size());
		
		for (String key : instance.getKeys()) {
			// Writes only the keys that isBriefKey accepts and that also carry the NL_Script_
			// prefix; the non-script NL_Error_ and NL_Info_ messages are never written.
			if (instance.isBriefKey(key) && key.startsWith(SCRIPT_PREFIX)) {
				// Each output line has the form KEY='text', for example
				// NL_Script_Error_RPAS0110='...'. The key name becomes the shell variable name as
				// it stands.
				out.write(key);
				out.write('=');
				out.write(generateQuotedMessage(key));
				// A bare LF is written on every platform, since the lines are shell assignments.
				out.write('\n');
			}
			// Counted for every key, including skipped ones, to match the work total set from
			// getKeys().size().
			progress.worked(1);
		}
	}

	/**
	 * Wraps the brief text of key in single quotes so a shell reads it literally. Quotes are
	 * escaped, % is doubled, and {0} becomes %s. Any other brace makes it throw a RuntimeException
	 * that names the key and the text.
	 */
	private static String generateQuotedMessage(String key) {
		String javaMsg = instance.getBriefMessage(key);
		
		// Buffer size covers the worst case, in which every character becomes the five-character
		// quote escape.
		int len = javaMsg.length();
		// each character expands to at most five characters (an escaped quote),
		// plus the two enclosing quotes
		StringBuilder msg = new StringBuilder(len*5+2);
		
		// Inside single quotes a shell expands nothing, so $, backslashes and double quotes in the
		// text pass through unchanged.
		msg.append('\'');

		char ch;
		
		// Scanning starts at the first character; the loop index is also moved forward inside the
		// brace case below.
		final int START_POS = 0;
		
		for (int i = START_POS; i <len; ++i)
			switch (ch = javaMsg.charAt(i)) {
			// A single quote cannot appear inside a single-quoted shell string. The replacement
			// closes the quote, adds a double-quoted ', and reopens, so don't becomes 'don'"'"'t'.
			case '\'':
				msg.append("'\"'\"'"); //$NON-NLS-1$
				break;
			// Doubled because the output uses printf-style syntax, where %% prints one percent
			// sign. Without this, 50% done would hold a stray conversion next to the %s
			// placeholder.
			case '%':
				msg.append("%%"); //$NON-NLS-1$
				break;
			// Only the exact text {0} is allowed at a brace. {1}, {0,number} or a literal { all
			// fail, so a script message can take at most one positional parameter and must name it
			// {0}.
			case '{':                
				if (!javaMsg.startsWith(PARAM0_STR, i))
					throw new RuntimeException(
							"Invalid script message string for key " //$NON-NLS-1$
							+ key + ": " + javaMsg); //$NON-NLS-1$
				// For example, the text Failed on {0}. is written as 'Failed on %s.'.
				msg.append("%s"); //$NON-NLS-1$ // replace {0} with %s
				// Skips the rest of {0}: the jump of 2 plus the loop's ++i lands just past the
				// closing brace. A lone } reaching the default case is copied unchanged.
				i+=PARAM0_STR.length()-1;
				break;
			default:
				// All other characters, including newlines and double quotes, are copied as they
				// are because the single quotes keep them literal.
				msg.append(ch);
			}
		
		// Closes the quote opened before the loop; an empty message comes out as ''.
		msg.append('\'');
		return msg.toString();
	}
}

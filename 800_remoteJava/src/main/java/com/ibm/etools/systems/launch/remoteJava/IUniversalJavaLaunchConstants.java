/*
 * Holds only constants for the remote Java launcher: the plug-in ID, string keys for launch
 * configuration attributes, UI resource texts, messages, icons and help contexts, and a few
 * numeric codes. Most keys are built by appending segments to a shared prefix, so each group nests
 * under its parent. For example, ATTR_PREFIX resolves to
 * "com.ibm.etools.systems.launch.remoteJava.attr.". Every field is a compile-time constant, so
 * Java inlines its value into the classes that read it, and those classes must be recompiled after
 * a change. An initializer may only use fields declared above it by simple name, so each parent
 * must stay ahead of its children.
 */
package com.ibm.etools.systems.launch.remoteJava;

/**
 * Defines constants for the remote Java launcher.
 */
public interface IUniversalJavaLaunchConstants {

	// Main plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.systems.launch.remoteJava"; //$NON-NLS-1$

	// Common resource prefix
	public static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$

	// Help prefix
	public static final String HELP_PREFIX = PREFIX;

	// Resource prefix
	public static final String RESID_PREFIX = PREFIX;

	// prefix for launch config attributes
	public static final String ATTR_PREFIX = RESID_PREFIX + "attr."; //$NON-NLS-1$

	// Remote Java UI prefix
	public static final String REMOTEJAVA_UI_PREFIX = RESID_PREFIX + "ui."; //$NON-NLS-1$

	// Remote Java Message prefix
	public static final String REMOTEJAVA_MSG_PREFIX = REMOTEJAVA_UI_PREFIX
			+ "msg."; //$NON-NLS-1$
	/**
	 * Resolves to "com.ibm.etools.systems.launch.remoteJava.ui.msg.info."; the trailing dot lets
	 * the launching progress keys below append a bare word.
	 */
	public static final String REMOTEJAVA_MSG_INFO = REMOTEJAVA_MSG_PREFIX
			+ "info."; //$NON-NLS-1$
	/**
	 * Same shape with "error.", giving "...ui.msg.error."; both the general error keys and the
	 * launching error keys hang off it.
	 */
	public static final String REMOTEJAVA_MSG_ERR = REMOTEJAVA_MSG_PREFIX
			+ "error."; //$NON-NLS-1$

	// History prefix
	public static final String HISTORY_PREFIX = RESID_PREFIX + "generic."; //$NON-NLS-1$

	// Generic launch config prefix
	public static final String LAUNCH_GENERIC_PREFIX = RESID_PREFIX
			+ "generic.." + "generic."; //$NON-NLS-1$ //$NON-NLS-2$

	// Remote Java's LaunchConfig definition ID
	public static final String LAUNCH_TYPE = "com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunch"; //$NON-NLS-1$

	// Keys for a launch shortcut's name and tooltip
	public static final String LABEL = "label"; //$NON-NLS-1$
	/**
	 * LABEL and TOOLTIP are bare words with no plug-in prefix, so they match only where an
	 * unqualified key is expected.
	 */
	public static final String TOOLTIP = "tooltip"; //$NON-NLS-1$

	// Attribute names
	public static final String CLASS = "class"; //$NON-NLS-1$
	/**
	 * Like CLASS, this is an unprefixed name whose value is exactly the word itself.
	 */
	public static final String JAR = "jar"; //$NON-NLS-1$

	// Remote java actions IDs
	public static final String REMOTEJAVA_RUN_ACTION_ID = PREFIX
			+ "run.runas"; //$NON-NLS-1$
	/**
	 * Action IDs append to PREFIX directly, not to the ui. root, e.g.
	 * "com.ibm.etools.systems.launch.remoteJava.run.runprompt".
	 */
	public static final String REMOTEJAVA_RUN_PROMPT_ACTION_ID = PREFIX
			+ "run.runprompt"; //$NON-NLS-1$
	/**
	 * The run and debug pairs differ only in their segments: "debug.debugas" here versus
	 * "run.runas" above.
	 */
	public static final String REMOTEJAVA_DEBUG_ACTION_ID = PREFIX
			+ "debug.debugas"; //$NON-NLS-1$
	public static final String REMOTEJAVA_DEBUG_PROMPT_ACTION_ID = PREFIX
			+ "debug.debugprompt"; //$NON-NLS-1$

	// Browse
	public static final String BROWSE = REMOTEJAVA_UI_PREFIX + "browse"; //$NON-NLS-1$
	/**
	 * Resolves to "...remoteJava.ui.browsePrompt"; with no trailing dot it is a complete key
	 * rather than a root for further segments.
	 */
	public static final String BROWSEPROMPT = REMOTEJAVA_UI_PREFIX
			+ "browsePrompt"; //$NON-NLS-1$

	// Launch config attributes
	public static final String ATTR_HAS_ASSOCIATED_PROJECT = ATTR_PREFIX
			+ "HasAssociatedProject"; //$NON-NLS-1$
	/**
	 * Every launch attribute key shares ATTR_PREFIX, so this one is
	 * "com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory"; renaming a suffix changes
	 * the key under which stored launch configurations keep their value.
	 */
	public static final String ATTR_REMOTE_WORKING_DIRECTORY = ATTR_PREFIX
			+ "WorkingDirectory"; //$NON-NLS-1$
	/**
	 * "...attr.WorkingDirectoryInClassPath" is a key of its own, separate from the working
	 * directory value above it.
	 */
	public static final String ATTR_REMOTE_WORKING_DIRECTORY_CLASSPATH = ATTR_PREFIX
			+ "WorkingDirectoryInClassPath"; //$NON-NLS-1$
	/**
	 * Resolves to "...attr.AllowTerminateJVM".
	 */
	public static final String ATTR_REMOTEJAVA_TERMINATEJVM = ATTR_PREFIX
			+ "AllowTerminateJVM"; //$NON-NLS-1$
	/**
	 * Paired with the next key: this one names the automatic-port choice, the next holds the
	 * explicit port.
	 */
	public static final String ATTR_REMOTEJAVA_AUTOMATIC_HOST_DEBUG_JDWP_PORT = ATTR_PREFIX
			+ "AutoHostJDWPPort"; //$NON-NLS-1$
	/**
	 * The numeric default for this port is HostJDWPPort, 9001, declared further down.
	 */
	public static final String ATTR_REMOTEJAVA_HOST_DEBUG_JDWP_PORT = ATTR_PREFIX
			+ "HostJDWPPort"; //$NON-NLS-1$
	public static final String ATTR_REMOTEJAVA_ENVIRONMENT = ATTR_PREFIX
			+ "Environment"; //$NON-NLS-1$
	
	/**
	 * The four error-tab keys differ only in their final word: Main, Arguments, Classpath and
	 * Debug.
	 */
	public static final String ATTR_REMOTEJAVA_ERROR_TAB_MAIN = ATTR_PREFIX
	+ "RemoteErrorTabMain"; //$NON-NLS-1$
	public static final String ATTR_REMOTEJAVA_ERROR_TAB_ARGUMENTS = ATTR_PREFIX
	+ "RemoteErrorTabArguments"; //$NON-NLS-1$
	public static final String ATTR_REMOTEJAVA_ERROR_TAB_CLASSPATH = ATTR_PREFIX
	+ "RemoteErrorTabClasspath"; //$NON-NLS-1$
	public static final String ATTR_REMOTEJAVA_ERROR_TAB_DEBUG = ATTR_PREFIX
	+ "RemoteErrorTabDebug"; //$NON-NLS-1$
	
	
	//Attach mode
	public static final String ATTR_REMOTEJAVA_ATTACH_MODE = ATTR_PREFIX
			+ "RemoteAttachMode"; //$NON-NLS-1$
	
	//listen port
	public static final String ATTR_REMOTEJAVA_LISTEN_PORT = ATTR_PREFIX
	+ "RemoteListenPort"; //$NON-NLS-1$
	
	//IP to listen on
	public static final String ATTR_REMOTEJAVA_LISTEN_IP = ATTR_PREFIX
	+ "RemoteListenIP"; //$NON-NLS-1$
	
	//attach Connector
	public static final String ATTR_REMOTEJAVA_ATTACH_CONNECTOR_PORTNAME = "port"; //$NON-NLS-1$
	/**
	 * Like the port name above, this connector key is the bare word itself, with none of the attr.
	 * prefix the other attributes carry.
	 */
	public static final String ATTR_REMOTEJAVA_ATTACH_CONNECTOR_HOSTNAME = "hostname"; //$NON-NLS-1$
	
	//Deploy Mode
	public static final String ATTR_REMOTEJAVA_DEPLOY_MANUALLY = ATTR_PREFIX
			+ "DeployManually"; //$NON-NLS-1$
	/**
	 * "...attr.DeployCustomized"; the customization content is kept under the separate key that
	 * follows.
	 */
	public static final String ATTR_REMOTEJAVA_DEPLOY_DO_CUSTOMIZED = ATTR_PREFIX
	+ "DeployCustomized"; //$NON-NLS-1$
	/**
	 * Resolves to "...attr.Customization".
	 */
	public static final String ATTR_REMOTEJAVA_DEPLOY_CUSTOMIZATION = ATTR_PREFIX
			+ "Customization"; //$NON-NLS-1$

	// Remote java defaults
	public static final int HostJDWPPort = 9001;

	// Tabs prefix
	public static final String REMOTEJAVA_TABS_PREFIX = REMOTEJAVA_UI_PREFIX
			+ "tabs."; //$NON-NLS-1$
	/**
	 * Resolves to "...remoteJava.ui.tabs.debug."; the main, arguments, classpath and debug tab
	 * roots below are all built on it, so every tab key contains "tabs.debug.".
	 */
	public static final String REMOTEJAVA_TABS_DEBUG_PREFIX = REMOTEJAVA_TABS_PREFIX
			+ "debug."; //$NON-NLS-1$

	// Tab prefix
	public static final String REMOTEJAVA_TABS_MAIN = REMOTEJAVA_TABS_DEBUG_PREFIX
			+ "mainTab."; //$NON-NLS-1$
	/**
	 * Resolves to "...ui.tabs.debug.argumentsTab.".
	 */
	public static final String REMOTEJAVA_TABS_ARGUMENTS = REMOTEJAVA_TABS_DEBUG_PREFIX
			+ "argumentsTab."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH = REMOTEJAVA_TABS_DEBUG_PREFIX
			+ "classpathTab."; //$NON-NLS-1$
	/**
	 * Resolves to "...ui.tabs.debug.debugTab.", so "debug." appears twice in every debug tab key.
	 */
	public static final String REMOTEJAVA_TABS_DEBUG = REMOTEJAVA_TABS_DEBUG_PREFIX
			+ "debugTab."; //$NON-NLS-1$

	// Preference page
	public static final String RESID_PREF_PREFIX = PREFIX + "preference."; //$NON-NLS-1$
	/**
	 * RESID_PREF_PREFIX builds on PREFIX, which has the same value as RESID_PREFIX, giving
	 * "...remoteJava.preference.root.page".
	 */
	public static final String RESID_PREF_ROOT_PAGE = RESID_PREF_PREFIX
			+ "root.page"; //$NON-NLS-1$
	public static final String RESID_PREF_ROOT_TITLE = RESID_PREF_PREFIX
			+ "root.title"; //$NON-NLS-1$
	public static final String RESID_PREF_DEBUG_PORTGROUP = RESID_PREF_PREFIX
			+ "portGroup"; //$NON-NLS-1$
	/**
	 * The value is spelled portAutoMatic; resource lookups match it exactly, case included.
	 */
	public static final String RESID_PREF_DEBUG_PORTAUTOMATIC = RESID_PREF_PREFIX
			+ "portAutoMatic"; //$NON-NLS-1$
	public static final String RESID_PREF_DEBUG_PORTSPECIFY = RESID_PREF_PREFIX
			+ "portSpecify"; //$NON-NLS-1$
	/**
	 * Resolves to "...preference.port", a complete key like the other preference entries rather
	 * than a root.
	 */
	public static final String RESID_PREF_DEBUG_PORT = RESID_PREF_PREFIX
			+ "port"; //$NON-NLS-1$

	/**
	 * Resolves to "...remoteJava.preference.stopInMain", distinct from the main tab's stopInMain
	 * root.
	 */
	public static final String RESID_PREF_DEBUG_STOPINMAIN = RESID_PREF_PREFIX
			+ "stopInMain"; //$NON-NLS-1$

	// Icon files
	public static final String ICON_ROOT = "full/obj16/"; //$NON-NLS-1$
	/**
	 * ICON_EXT ends the image file path, while ICON_SUFFIX ends the image registry ID, so each
	 * icon gets two values from one root.
	 */
	public static final String ICON_EXT = ".gif"; //$NON-NLS-1$
	public static final String ICON_SUFFIX = ".icon"; //$NON-NLS-1$

	// Tab main icon
	public static final String ICON_TABS_MAIN_ROOT = ICON_ROOT + "tab_main"; //$NON-NLS-1$
	/**
	 * Worked example: PREFIX + "full/obj16/tab_main" + ".icon" gives
	 * "com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_main.icon", so the ID embeds the
	 * path, slashes included.
	 */
	public static final String ICON_TABS_MAIN_ID = PREFIX + ICON_TABS_MAIN_ROOT
			+ ICON_SUFFIX;
	/**
	 * Resolves to "full/obj16/tab_main.gif", a relative path with no plug-in prefix.
	 */
	public static final String ICON_TABS_MAIN = ICON_TABS_MAIN_ROOT
			+ ICON_EXT;

	// Tab arguments icon
	public static final String ICON_TABS_ARGUMENTS_ROOT = ICON_ROOT
			+ "tab_arguments"; //$NON-NLS-1$
	/**
	 * Same pattern as the main tab icon: the ID is PREFIX + root + ".icon" and the file is root +
	 * ".gif".
	 */
	public static final String ICON_TABS_ARGUMENTS_ID = PREFIX
			+ ICON_TABS_ARGUMENTS_ROOT + ICON_SUFFIX;
	public static final String ICON_TABS_ARGUMENTS = ICON_TABS_ARGUMENTS_ROOT
			+ ICON_EXT;

	// Tab classpath icon
	public static final String ICON_TABS_CLASSPATH_ROOT = ICON_ROOT
			+ "tab_classpath"; //$NON-NLS-1$
	public static final String ICON_TABS_CLASSPATH_ID = PREFIX
			+ ICON_TABS_CLASSPATH_ROOT + ICON_SUFFIX;
	public static final String ICON_TABS_CLASSPATH = ICON_TABS_CLASSPATH_ROOT
			+ ICON_EXT;

	// Tab debug icon
	public static final String ICON_TABS_DEBUG_ROOT = ICON_ROOT + "tab_adv"; //$NON-NLS-1$
	/**
	 * The debug tab's icon uses the base name tab_adv, so its file is "full/obj16/tab_adv.gif".
	 */
	public static final String ICON_TABS_DEBUG_ID = PREFIX
			+ ICON_TABS_DEBUG_ROOT + ICON_SUFFIX;
	public static final String ICON_TABS_DEBUG = ICON_TABS_DEBUG_ROOT
			+ ICON_EXT;

	// Tab classpath folder icon
	public static final String ICON_TABS_CLASSPATH_FOLDER_ROOT = ICON_ROOT
			+ "rsefldr_obj"; //$NON-NLS-1$
	/**
	 * Resolves to "...remoteJava.full/obj16/rsefldr_obj.icon"; the file on the next line is
	 * "full/obj16/rsefldr_obj.gif".
	 */
	public static final String ICON_TABS_CLASSPATH_FOLDER_ID = PREFIX
			+ ICON_TABS_CLASSPATH_FOLDER_ROOT + ICON_SUFFIX;
	public static final String ICON_TABS_CLASSPATH_FOLDER = ICON_TABS_CLASSPATH_FOLDER_ROOT
			+ ICON_EXT;

	// Tab classpath jar icon
	public static final String ICON_TABS_CLASSPATH_JAR_ROOT = ICON_ROOT
			+ "rsejar_obj"; //$NON-NLS-1$
	/**
	 * The jar entry icon follows the same pattern with base name rsejar_obj.
	 */
	public static final String ICON_TABS_CLASSPATH_JAR_ID = PREFIX
			+ ICON_TABS_CLASSPATH_JAR_ROOT + ICON_SUFFIX;
	public static final String ICON_TABS_CLASSPATH_JAR = ICON_TABS_CLASSPATH_JAR_ROOT
			+ ICON_EXT;

	// Dialog main icon
	public static final String ICON_DIALOG_MAIN_ROOT = ICON_ROOT + "main_obj"; //$NON-NLS-1$
	/**
	 * The dialog icon uses base name main_obj, with an ID ending ".icon" and a file ending ".gif".
	 */
	public static final String ICON_DIALOG_MAIN_ID = PREFIX
			+ ICON_DIALOG_MAIN_ROOT + ICON_SUFFIX;
	public static final String ICON_DIALOG_MAIN = ICON_DIALOG_MAIN_ROOT
			+ ICON_EXT;

	// Help ids for launch config tabs

	public static final String HELP_LAUNCHCONFIGTAB_JAVA_MAIN = PLUGIN_ID
			+ ".remotejava_tab_main"; //$NON-NLS-1$

	/**
	 * Help IDs append to PLUGIN_ID with their own leading dot, e.g.
	 * "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_arguments", leaving one dot between
	 * the parts.
	 */
	public static final String HELP_LAUNCHCONFIGTAB_JAVA_ARGUMENTS = PLUGIN_ID
			+ ".remotejava_tab_arguments";//$NON-NLS-1$

	public static final String HELP_LAUNCHCONFIGTAB_JAVA_CLASSPATH = PLUGIN_ID
			+ ".remotejava_tab_classpath";//$NON-NLS-1$

	/**
	 * The debug tab's help ID says "advanced", matching its tab_adv icon rather than its debugTab.
	 * resource root.
	 */
	public static final String HELP_LAUNCHCONFIGTAB_JAVA_ADVANCED = PLUGIN_ID
			+ ".remotejava_tab_advanced";//$NON-NLS-1$

	/**
	 * The two classpath dialog help IDs share the "remotejava_tab_classpath_dialog_" stem and
	 * differ only in prompt versus entry.
	 */
	public static final String HELP_LAUNCHCONFIGTAB_JAVA_CLASSPATH_DIALOG_PROMPT = PLUGIN_ID
			+ ".remotejava_tab_classpath_dialog_prompt";//$NON-NLS-1$

	public static final String HELP_LAUNCHCONFIGTAB_JAVA_CLASSPATH_DIALOG_ENTRY = PLUGIN_ID
			+ ".remotejava_tab_classpath_dialog_entry";//$NON-NLS-1$

	// Help id for preference page

	public static final String HELP_REMOTEJAVA_PREFERENCE_PAGE = PLUGIN_ID
			+ ".remotejava_preference_page"; //$NON-NLS-1$

	// Main Tab
	public static final String REMOTEJAVA_TABS_MAIN_CONNECTION = REMOTEJAVA_TABS_MAIN
			+ "connection"; //$NON-NLS-1$
	/**
	 * Main tab keys extend REMOTEJAVA_TABS_MAIN, e.g. "...ui.tabs.debug.mainTab.projectCheck.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_PROJECT_CHECK_ROOT = REMOTEJAVA_TABS_MAIN
			+ "projectCheck."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_PROJECT_ROOT = REMOTEJAVA_TABS_MAIN
			+ "project."; //$NON-NLS-1$
	/**
	 * Nests one level deeper: "...mainTab.project.browse.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_ROOT = REMOTEJAVA_TABS_MAIN_PROJECT_ROOT
			+ "browse."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_CLASS_ROOT = REMOTEJAVA_TABS_MAIN
			+ "class."; //$NON-NLS-1$
	/**
	 * Resolves to "...mainTab.class.browse.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_ROOT = REMOTEJAVA_TABS_MAIN_CLASS_ROOT
			+ "browse."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_INCLUDE_JAR_ROOT = REMOTEJAVA_TABS_MAIN
			+ "includeJar."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_WORKINGDIR_ROOT = REMOTEJAVA_TABS_MAIN
			+ "workingDir."; //$NON-NLS-1$
	/**
	 * Resolves to "...mainTab.workingDir.browse.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_WORKINGDIR_BROWSE_ROOT = REMOTEJAVA_TABS_MAIN_WORKINGDIR_ROOT
			+ "browse."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_TERMINATEJVM_ROOT = REMOTEJAVA_TABS_MAIN
			+ "terminateJVM."; //$NON-NLS-1$
	/**
	 * Resolves to "...mainTab.stopInMain.", which is separate from RESID_PREF_DEBUG_STOPINMAIN
	 * under "preference.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_STOPINMAIN_ROOT = REMOTEJAVA_TABS_MAIN
			+ "stopInMain."; //$NON-NLS-1$

	// Main Tab browse dialogs
	public static final String REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_DIALOG_ROOT = REMOTEJAVA_TABS_MAIN_PROJECT_ROOT
			+ "dialog."; //$NON-NLS-1$
	/**
	 * Dialog roots hang off the class. and project. roots, not their browse. roots, giving
	 * "...mainTab.class.dialog.".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_ROOT = REMOTEJAVA_TABS_MAIN_CLASS_ROOT
			+ "dialog."; //$NON-NLS-1$

	// Main Tab Errors
	public static final String REMOTEJAVA_TABS_MAIN_ERR_INVALID_PROJECT = REMOTEJAVA_TABS_MAIN
			+ "error.invalidProject"; //$NON-NLS-1$
	/**
	 * Error keys end without a dot and are complete keys, e.g. "...mainTab.error.invalidMain".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_TYPE = REMOTEJAVA_TABS_MAIN
			+ "error.invalidMain"; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_ERR_NO_MAIN_TYPE = REMOTEJAVA_TABS_MAIN
			+ "error.noMain"; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_SELECTION = REMOTEJAVA_TABS_MAIN
			+ "error.invalidMainSelection"; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_MAIN_ERR_INVALID_WORKINGDIR = REMOTEJAVA_TABS_MAIN
			+ "error.invalidWorkingDir"; //$NON-NLS-1$
	/**
	 * Resolves to "...mainTab.error.connectionFailed".
	 */
	public static final String REMOTEJAVA_TABS_MAIN_ERR_CONNECTION_FAILED = REMOTEJAVA_TABS_MAIN
			+ "error.connectionFailed"; //$NON-NLS-1$

	// Argument Tab
	public static final String REMOTEJAVA_TABS_ARGUMENTS_PGMARGUMENTS_ROOT = REMOTEJAVA_TABS_ARGUMENTS
			+ "pgmArguments."; //$NON-NLS-1$
	/**
	 * Resolves to "...argumentsTab.VMArguments."; the capital V and M are part of the key.
	 */
	public static final String REMOTEJAVA_TABS_ARGUMENTS_VMARGUMENTS_ROOT = REMOTEJAVA_TABS_ARGUMENTS
			+ "VMArguments."; //$NON-NLS-1$

	// Classpath Tab
	public static final String REMOTEJAVA_TABS_CLASSPATH_TABLE_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "table."; //$NON-NLS-1$
	/**
	 * Button roots add two segments, e.g. "...classpathTab.button.add.".
	 */
	public static final String REMOTEJAVA_TABS_CLASSPATH_BUTTON_ADD_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "button.add."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_BUTTON_EDIT_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "button.edit."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_BUTTON_REMOVE_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "button.remove."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_BUTTON_UP_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "button.up."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_BUTTON_DOWN_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "button.down."; //$NON-NLS-1$
	/**
	 * Resolves to "...classpathTab.workingDirToClasspath.".
	 */
	public static final String REMOTEJAVA_TABS_CLASSPATH_WORKINGDIR_CLASSPATH_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "workingDirToClasspath."; //$NON-NLS-1$
	/**
	 * Resolves to "...classpathTab.error.invalidClasspath", a complete key with no trailing dot.
	 */
	public static final String REMOTEJAVA_TABS_CLASSPATH_ERR_INVALID_CLASSPATH = REMOTEJAVA_TABS_CLASSPATH
			+ "error.invalidClasspath"; //$NON-NLS-1$

	// Classpath Tab Dialog
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "dialog."; //$NON-NLS-1$
	/**
	 * Resolves to "...classpathTab.dialog.add."; the edit, browse and entry siblings follow the
	 * same pattern.
	 */
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ADD_ROOT = REMOTEJAVA_TABS_CLASSPATH_DIALOG_ROOT
			+ "add."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_EDIT_ROOT = REMOTEJAVA_TABS_CLASSPATH_DIALOG_ROOT
			+ "edit."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_BROWSE_ROOT = REMOTEJAVA_TABS_CLASSPATH_DIALOG_ROOT
			+ "browse."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ENTRY_ROOT = REMOTEJAVA_TABS_CLASSPATH_DIALOG_ROOT
			+ "entry."; //$NON-NLS-1$

	// Classpath Tab Dialog Errors
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_ERROR_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "error."; //$NON-NLS-1$
	/**
	 * Builds on the classpath tab root rather than DIALOG_ERROR_ROOT, yet the result
	 * "...classpathTab.error.invalidEntry." still falls under that root's "error." segment.
	 */
	public static final String REMOTEJAVA_TABS_CLASSPATH_DIALOG_INVALID_ENTRY_ROOT = REMOTEJAVA_TABS_CLASSPATH
			+ "error.invalidEntry."; //$NON-NLS-1$

	// Debug Tab
	public static final String REMOTEJAVA_TABS_DEBUG_PORT_PORTGROUP_ROOT = REMOTEJAVA_TABS_DEBUG
			+ "portGroup."; //$NON-NLS-1$
	/**
	 * Resolves to "...debugTab.portAuto.", while the matching preference key is named
	 * portAutoMatic.
	 */
	public static final String REMOTEJAVA_TABS_DEBUG_PORT_AUTOMATIC_ROOT = REMOTEJAVA_TABS_DEBUG
			+ "portAuto."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_DEBUG_PORT_SPECIFY_ROOT = REMOTEJAVA_TABS_DEBUG
			+ "portSpecify."; //$NON-NLS-1$
	public static final String REMOTEJAVA_TABS_DEBUG_PORT_ROOT = REMOTEJAVA_TABS_DEBUG
			+ "port."; //$NON-NLS-1$
	/**
	 * Resolves to "...debugTab.error.invalidPort".
	 */
	public static final String REMOTEJAVA_TABS_DEBUG_ERRORR_INVALID_PORT = REMOTEJAVA_TABS_DEBUG
			+ "error.invalidPort"; //$NON-NLS-1$

	// Remote java shortcut dialog
	public static final String REMOTEJAVA_SHORTCUT_DIALOG = REMOTEJAVA_UI_PREFIX
			+ "shortcut.dialog"; //$NON-NLS-1$
	/**
	 * REMOTEJAVA_SHORTCUT_DIALOG has no trailing dot, so its children start with one, giving
	 * "...ui.shortcut.dialog.selectLC.".
	 */
	public static final String REMOTEJAVA_SHORTCUT_DIALOG_SELECT_LC_ROOT = REMOTEJAVA_SHORTCUT_DIALOG
			+ ".selectLC."; //$NON-NLS-1$
	public static final String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP = REMOTEJAVA_SHORTCUT_DIALOG
			+ ".mainLookup"; //$NON-NLS-1$
	/**
	 * Two levels under the dialog key: "...ui.shortcut.dialog.mainLookup.matching".
	 */
	public static final String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_MATCHING = REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP
			+ ".matching"; //$NON-NLS-1$
	/**
	 * Resolves to "...mainLookup.qualifier".
	 */
	public static final String REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_QUALIFIER = REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP
			+ ".qualifier"; //$NON-NLS-1$

	// Remote java errors

	public static final String REMOTEJAVA_MSG_ERR_SEARCH_TYPE = REMOTEJAVA_MSG_ERR
			+ "searchType"; //$NON-NLS-1$
	/**
	 * Resolves to "...ui.msg.error.createLCFailed".
	 */
	public static final String REMOTEJAVA_MSG_ERR_CREATELC_FAILED = REMOTEJAVA_MSG_ERR
			+ "createLCFailed"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_EXCEPTION = REMOTEJAVA_MSG_ERR
			+ "exception"; //$NON-NLS-1$

	// Launching progress messages
	public static final String REMOTEJAVA_MSG_INFO_LAUNCHING = REMOTEJAVA_MSG_INFO
			+ "launching."; //$NON-NLS-1$
	/**
	 * Progress keys are "...ui.msg.info.launching." plus a step name, e.g. "...launching.begin".
	 */
	public static final String REMOTEJAVA_MSG_INFO_LAUNCHING_BEGIN = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "begin"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_INFO_LAUNCHING_VERIFYLC = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "verifyLC"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_INFO_LAUNCHING_SETSOURCELOCATOR = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "setSourceLocator"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_INFO_LAUNCHING_INVOKEAPP = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "invokeApp"; //$NON-NLS-1$
	/**
	 * Although the field name has LAUNCH_ rather than LAUNCHING_, the value sits under
	 * "launching." like its neighbours: "...ui.msg.info.launching.setDebugConnection".
	 */
	public static final String REMOTEJAVA_MSG_INFO_LAUNCH_SET_DEBUGCONNECTION = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "setDebugConnection"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_INFO_LAUNCH_VERIFY_CONNECTOR = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "verifyConnector"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_INFO_LAUNCH_CONNECT_DEBUGPORT = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "connectDebugPort"; //$NON-NLS-1$
	/**
	 * Resolves to "...launching.createDebugTarget".
	 */
	public static final String REMOTEJAVA_MSG_INFO_LAUNCH_CREATE_DEBUGTARGET = REMOTEJAVA_MSG_INFO_LAUNCHING
			+ "createDebugTarget"; //$NON-NLS-1$

	// Launching error messages
	public static final String REMOTEJAVA_MSG_ERR_LAUNCHING = REMOTEJAVA_MSG_ERR
			+ "launching."; //$NON-NLS-1$
	/**
	 * Launching error keys sit under "...ui.msg.error.launching.", e.g.
	 * "...launching.invalidPort".
	 */
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_PORT = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "invalidPort"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_HOST = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "invalidHost"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_NO_MAIN = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "noMain"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_RSECONNECTION = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "invalidRSEConnection"; //$NON-NLS-1$
	/**
	 * Resolves to "...launching.noRSEConnectionFound".
	 */
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_NO_RSECONNECTION_FOUND = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "noRSEConnectionFound"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "workingDirectoryNotExist"; //$NON-NLS-1$
	/**
	 * Resolves to "...launching.launchCanceled"; ERR_CODE_LAUNCH_CANCEL is a separate int.
	 */
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "launchCanceled"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_PORTUSED = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "portUsed"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "noPort"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_UNEXPECTED = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "unexpected"; //$NON-NLS-1$
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_DEBUG_CONNECTION_FAILED = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "debugConnectionFailed"; //$NON-NLS-1$
	/**
	 * Resolves to "...launching.noConnector".
	 */
	public static final String REMOTEJAVA_MSG_ERR_LAUNCH_NOCONNECTOR = REMOTEJAVA_MSG_ERR_LAUNCHING
			+ "noConnector"; //$NON-NLS-1$

	// Message IDs
	public static final String MSG_GEN_AnyInfo = "RJTG0999";
	/**
	 * Message IDs are plain literals built from no prefix; AnyInfo and AnyError differ from each
	 * other and from the numbered IDs below.
	 */
	public static final String MSG_GEN_AnyError = "RJTG9999";

	/**
	 * Across this group and the next, the IDs run without gaps from RJTG0001 to RJTG0011, each
	 * value distinct.
	 */
	public static final String MSG_GEN_NoMainType = "RJTG0001";
	public static final String MSG_GEN_NoRSEConnection = "RJTG0002";
	public static final String MSG_GEN_GetLCInfoFailed = "RJTG0003";
	public static final String MSG_GEN_UnexpectedException = "RJTG0004";
	public static final String MSG_GEN_LaunchFailed = "RJTG0005";
	public static final String MSG_GEN_LaunchCanceled = "RJTG0006";
	public static final String MSG_GEN_WaitConnection = "RJTG0007";
	public static final String MSG_GEN_DebugConnectionFailed = "RJTG0008";

	/**
	 * These three continue the sequence of the previous group at RJTG0009 through RJTG0011.
	 */
	public static final String MSG_GEN_InvalidSelection = "RJTG0009";
	public static final String MSG_GEN_NoMainSelected = "RJTG0010";
	public static final String MSG_GEN_NoMainInSelection = "RJTG0011";

	// Error codes
	public static final int ERR_CODE_NO_MAIN = 101;
	/**
	 * The codes run consecutively from 101 to 107, each distinct, and are ints independent of the
	 * string keys and message IDs.
	 */
	public static final int ERR_CODE_INVALID_RSECONNECTION = 102;
	public static final int ERR_CODE_LAUNCH_CANCEL = 103;
	public static final int ERR_CODE_LAUNCH_PORTUSED = 104;
	public static final int ERR_CODE_LAUNCH_NOPORT = 105;
	public static final int ERR_CODE_LAUNCH_UNEXPECTED = 106;
	/**
	 * This is the highest code at 107; a new code must take a value outside 101 to 107 to stay
	 * distinct.
	 */
	public static final int ERR_CODE_LAUNCH_WORKINGFOLDER_NOTEXIST = 107;

}

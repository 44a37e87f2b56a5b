/*
 * Holds the plugin's localized message texts as public static String fields, which the Eclipse NLS
 * machinery fills from the messages resource bundle when the class is first initialized. Callers
 * can read a field directly. They can also pass the field's name to getString, which finds the
 * field by reflection and substitutes replacement arguments with NLS.bind.
 */
package com.ibm.etools.mft.uri;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static String field name must equal a key in the properties bundle, because
 * NLS.initializeMessages matches by name. Renaming a field without renaming its key leaves that
 * field without the intended text.
 */
public final class URIPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle; it also appears in getString's fallback text when a key
	 * cannot be found.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.uri.messages";//$NON-NLS-1$

	public static String PluginspaceSearchMatch_fileNotFound;

	public static String Pluginspace_Initialise;

	public static String Pluginspace_CheckForChange;

	public static String Pluginspace_BuildFile;

	public static String Marker_errorInPluginFile;

	public static String PluginFile_cannotAppendPluginFile;

	public static String PluginFile_cannotCreatePluginFile;

	public static String PluginFile_cannotDeletePluginFile;

	public static String PluginFile_cannotMove;

	public static String PluginFile_cannotSetContents;

	public static String PluginFolder_cannotCreatePluginFolder;

	public static String PluginFolder_cannotDeletePluginFolder;

	public static String PluginFolder_cannotMovePluginFolder;

	public static String PluginProject_cannotBuildPluginProject;

	public static String PluginProject_cannotCreatePluginProject;

	public static String PluginProject_cannotDeletePluginProject;

	public static String PluginProject_cannotInitializePluginProject;

	public static String PluginProject_cannotMovePluginProject;

	public static String PluginProject_cannotOpenPluginProject;

	public static String PluginProject_errorFileSystem;

	public static String PluginProject_errorSAXFactory;

	public static String PluginProject_errorSAXParser;

	public static String PluginProject_errorParseXML;

	// Builder
	public static String Builder_doStartupBuild;

	public static String Builder_validationBuildName;

	public static String Builder_integrityBuildName;

	public static String Builder_buildFailed;

	public static String Builder_buildCompleted;

	public static String Builder_monitorBeginBuild;

	public static String Builder_monitorRemoved;

	public static String Builder_monitorChanged;

	public static String Builder_monitorAdded;

	public static String Builder_refErrorMarker;

	public static String Builder_marker;

	public static String Builder_periodUsed;

	// Extensions
	public static String ExtPoint_delegate;

	public static String ExtPoint_pluginspace;

	// ESQLObject
	public static String ESQLObj_Saving_Schema;

	public static String ESQLObj_Removing_File;

	public static String ESQLObj_Cleaning_Project;
	
	// FileProtocolResolver messages
	public static String FileProtocolResolver_Unresolved_Absolute;
	/**
	 * The numbered variants are separate keys, so each one needs its own entry in the properties
	 * bundle.
	 */
	public static String FileProtocolResolver_Unresolved_Absolute2;
	public static String FileProtocolResolver_Unresolved_Relative;
	public static String FileProtocolResolver_Duplicates_Absolute;
	public static String FileProtocolResolver_Duplicates_Absolute2;
	public static String FileProtocolResolver_Duplicates_Relative;

	// PlatformProtocolResolver messages
	public static String PlatformProtocolResolver_Unresolved;
	public static String PlatformProtocolResolver_Unresolved_Workspace;
	public static String PlatformProtocolResolver_Unresolved_Plugin;

	// Validator messages
		public static String ProjectBuilderValidator_ErrorGettingProjectDescription;

		public static String ProjectBuilderValidator_BuilderOutOfOrderErrorMessage;

		public static String ProjectBuilderValidator_CreateMarkerOnProjectError;

		public static String TurnOnAutomaticBuild;

		public static String confirm;

		public static String confirmUninstallProject;

		public static String errorTitle;

		public static String BuilderTableUtil_IncorrectParamVerifySymbolRow;

		public static String BuilderTableUtil_CannotRetrieveRows;

		public static String BuilderTableUtil_FoundEmptyResult;

		public static String BuilderTableUtil_FoundMoreThanOneRow;

		public static String BuilderTableUtil_FoundNotOneRow;

		public static String BuilderTableUtil_FoundOneOrMoreRows;

		public static String BuilderTableUtil_ReturnedNonEmptyResult;

		public static String udnWarningDialogMessage;
		
		public static String ignoreWarning;

		public static String udnWarningDialogTitle;
		
		public static String udnWarningMarker;

		public static String javaClassPathContainer;
	
		public static String JcnType_unreferenced_project;

		public static String JcnType_unaccessible_project;

		public static String JcnType_unresolved_project;

		public static String JcnType_invalid_extender;

		public static String JcnType_appCantAccessShlibClass;
	
	static {
		// initialise resource bundle for the NLS segment
		NLS.initializeMessages(BUNDLE_NAME, URIPluginMessages.class);
	}// static

	/**
	 * Private so that the class is used only through its static fields and getString.
	 */
	private URIPluginMessages() {
	}// URIPluginMessages

	/**
	 * Get a NLS message for a key which may require replacement parameters. Use
	 * '{n}' in the properties file for each parameter where n goes from 0 to
	 * number of parameters required for the message. For example: 'foobar
	 * message key = "There are {0} foobar messages"'
	 * 
	 * @param key
	 *            message key which matches a field name of this class.
	 * @param strings
	 *            replacement values
	 * @return String encompassing resolved NLS messages
	 */
	public static String getString(String key, Object[] strings) {
		// Scans every declared field in turn, including the private BUNDLE_NAME, and compares
		// names exactly and case-sensitively.
		Field[] flds = URIPluginMessages.class.getDeclaredFields();
		for (int j = 0; j < flds.length; j++) {
			// The first field whose name matches decides the result, because both branches below
			// return, so no later field is examined.
			if (flds[j].getName().equals(key)) {
				// Found the field, so get its string.
				try {
					// get(null) reads the static field, then NLS.bind replaces each {n} with
					// strings[n]. For example, a field holding 'Cannot move {0}' with strings
					// {"a.txt"} yields 'Cannot move a.txt'.
					return NLS.bind((String) flds[j].get(null), strings);
				} catch (Exception e) {
					// Any reflection or cast failure while reading the matched field returns the
					// same missing-key text instead of propagating the exception.
					return "Resource key: " + key + " is missing in " + BUNDLE_NAME;
				}
			}
		}
		// Reached when no field has the given name. For example, key 'nope' gives 'Resource key:
		// nope is missing in com.ibm.etools.mft.uri.messages'.
		return "Resource key: " + key + " is missing in " + BUNDLE_NAME;
	}
}// URIPluginMessages

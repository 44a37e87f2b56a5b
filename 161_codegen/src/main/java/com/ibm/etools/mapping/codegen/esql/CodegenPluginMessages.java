/*
 * Holds the code generation preference messages. When the class loads, NLS fills each public
 * static String field from the bundle entry of the same name.
 */
package com.ibm.etools.mapping.codegen.esql;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of mapping code generation, read from com/ibm/etools/mapping/codegen/esql/messages.properties.
 */
public class CodegenPluginMessages extends NLS {
	/**
	 * Base name of the bundle, in dotted form and without the .properties suffix.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mapping.codegen.esql.messages"; //$NON-NLS-1$

	/**
	 * Each field name is a key in the bundle, so renaming a field needs the same change to its
	 * key.
	 */
	public static String Preference_PromptRebuild_Message;
	public static String Preference_PromptRebuild_Tile;
	public static String Preference_buildall_taskname;
	public static String Preference_createEmptyElemForInputEmptyXMLNSC;
	public static String Preference_createEmptyElemForInputEmptyXMLNSC_Note;
	public static String Preference_rebuildJavaSymbolTablePrompt_Message;
	public static String Preference_rebuildJavaSymbolTablePrompt_Title;
	public static String Preference_rebuild_job_title;
	public static String Preference_searchApplicationLibraries;
	public static String Preference_searchSystemLibraries;

	static {
		NLS.initializeMessages(BUNDLE_NAME, CodegenPluginMessages.class);
	}

	/**
	 * Nothing creates instances; the class only holds static fields.
	 */
	private CodegenPluginMessages() {
	}
}

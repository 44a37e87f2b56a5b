/*
 * Fills the public static String fields with translated texts: on first use of the class, the
 * static block has NLS set each field from the properties entry of the same name, so callers read
 * fields with no lookup.
 */
package com.ibm.etools.mapping.plugin;

import org.eclipse.osgi.util.NLS;

/** Messages of the mapping plug-in read through NLS fields (mapping.properties); one field per key the built classes use. */
public class MappingPluginMessages extends NLS {
	/**
	 * Class-path base name of the properties files.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mapping.plugin.mapping"; //$NON-NLS-1$

	/**
	 * A field is matched to its key by exact name and must stay public, static and non-final so
	 * NLS can set it.
	 */
	public static String EditorAction_Edit_DeleteQualifyStatement_undoRedo;
	public static String ResultSetColumnDialog_addAllChevron;
	public static String ResultSetColumnDialog_addChevron;
	public static String ResultSetColumnDialog_columnAlreadyExist;
	public static String ResultSetColumnDialog_dbColumn;
	public static String ResultSetColumnDialog_down;
	public static String ResultSetColumnDialog_instruct;
	public static String ResultSetColumnDialog_newColumn;
	public static String ResultSetColumnDialog_newColumnButton;
	public static String ResultSetColumnDialog_overrideSettingsQuestion;
	public static String ResultSetColumnDialog_overrideSettingsTitle;
	public static String ResultSetColumnDialog_pageTitle;
	public static String ResultSetColumnDialog_removeAllChevron;
	public static String ResultSetColumnDialog_removeChevron;
	public static String ResultSetColumnDialog_restoreSettings;
	public static String ResultSetColumnDialog_rsColumn;
	public static String ResultSetColumnDialog_saveSettings;
	public static String ResultSetColumnDialog_up;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MappingPluginMessages.class);
	}
}

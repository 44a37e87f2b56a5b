/*
 * Holds the ESQL editor's translated strings. A static initializer has Eclipse NLS fill each
 * public static String field from the properties bundle whose key equals the field's name, so
 * callers read the fields directly. Keys that callers put together at run time cannot be fields,
 * so getBundleForConstructedKeys gives the same bundle as a ResourceBundle for lookup by string.
 */
package com.ibm.etools.mft.esql.editor;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/** Messages of com.ibm.etools.mft.esql.editor (NLS bundle com.ibm.etools.mft.esql.editor.messages; written from its callers). */
public class EsqlEditorMessages extends NLS {
	/**
	 * The base name both loaders resolve; it must match the properties file's package path and
	 * name, without the .properties extension or a locale suffix.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.esql.editor.messages"; //$NON-NLS-1$
	/**
	 * Each field's name is its key in the bundle, so renaming a field without its key, or a key
	 * without its field, leaves that message unresolved.
	 */
	public static String DBEventPage_AppTableToolTip;
	public static String DBEventPage_AppTable_PrimaryKeyToolTip;
	public static String DBEventPage_ApplicationTable;
	public static String DBEventPage_ApplicationTable_Description;
	public static String DBEventPage_ApplicationTable_PrimaryKey;
	public static String DBEventPage_ApplicationTable_Table;
	public static String DBEventPage_Error_AnnotationMissing;
	public static String DBEventPage_Error_MissingNewStatusValue;
	public static String DBEventPage_Error_MissingProcessedStatusValue;
	public static String DBEventPage_Error_NeedReloadFile;
	public static String DBEventPage_Error_NonNumericDataInQuotes;
	public static String DBEventPage_EventTable;
	public static String DBEventPage_EventTableToolTip;
	public static String DBEventPage_EventTable_Description;
	public static String DBEventPage_EventTable_ForeignKey;
	public static String DBEventPage_EventTable_ForeignKeyToolTip;
	public static String DBEventPage_EventTable_NewStatusValue;
	public static String DBEventPage_EventTable_NewStatusValueToolTip;
	public static String DBEventPage_EventTable_PrimaryKey;
	public static String DBEventPage_EventTable_PrimaryKeyToolTip;
	public static String DBEventPage_EventTable_ProcessedStatusToolTip;
	public static String DBEventPage_EventTable_ProcessedStatusValue;
	public static String DBEventPage_EventTable_Schema;
	public static String DBEventPage_EventTable_StatusColumn;
	public static String DBEventPage_EventTable_StatusColumnToolTip;
	public static String DBEventPage_EventTable_Table;
	public static String DBEventPage_Generate;
	public static String DBEventPage_MoreHyperlink;
	public static String DBEventPage_OutputMessageElement;
	public static String DBEventPage_OutputMsgElementToolTip;
	public static String DBEventPage_SchemaToolTip;
	public static String DBEventPage_Warning_NoDatabaseDefinition;
	public static String DBEventPage_Warning_NoMessageElement;
	public static String DBEventPage_updateConflictLostDesignData_message;
	public static String DBEventPage_updateConflict_message;
	public static String DBEventPage_updateConflict_title;
	public static String ESQLMultiPageEditorPart_DBEvent;
	public static String ESQLMultiPageEditorPart_Source;
	public static String SourceMenu_label;

	static {
		// Runs once, when the class loads and before any field is read; NLS picks the variant of
		// the bundle for the current locale.
		NLS.initializeMessages(BUNDLE_NAME, EsqlEditorMessages.class);
	}

	/** The bundle of the keys that callers build at run time (prefix + suffix). */
	public static ResourceBundle getBundleForConstructedKeys() {
		// ResourceBundle.getBundle throws MissingResourceException rather than returning null when
		// the bundle cannot be found; getString on an absent key throws the same way.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Private, so the class is used only through its static members.
	 */
	private EsqlEditorMessages() {
	}
}

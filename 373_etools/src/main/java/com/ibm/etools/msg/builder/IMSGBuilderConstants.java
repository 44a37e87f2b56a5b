/*
 * Holds the string identifiers shared by the message set builder. These are the marker type IDs
 * that BuilderExtensionHelper falls back to when no contributed provider supplies one, the message
 * set nature ID, and six dotted key strings named after progress, dialog and preference labels.
 */
package com.ibm.etools.msg.builder;

public interface IMSGBuilderConstants
{
    public static final String copyright = 
        "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
        "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights " +
        "Reserved. US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Corp.";

    // unique identifier for MSG model problem marker
    public static final String MSG_MODEL_PROBLEM_MARKER = "com.ibm.etools.msg.validation.msgmodelproblemmarker";
	/**
	 * This is the fallback marker type for message set cache problems, returned by
	 * BuilderExtensionHelper.getMSetCacheProblemMarker when the provider gives none.
	 */
	public static final String MSET_CACHE_PROBLEM_MARKER = "com.ibm.etools.msg.validation.msetcacheproblemmarker";
	// marker identifier for unresolved object markers
	public static final String MSET_UNRESOLVED_PROBLEM_MARKER = "com.ibm.etools.msg.validation.unresolvedobjectmarker";

	// the ID of the message set nature
	public static final String MSG_SET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature";
	
	/**
	 * These six values do not use the com.ibm.etools.msg.validation prefix of the identifiers
	 * above. They are keys named after labels and settings.
	 */
	public static final String VALIDATING_PROGRESS_LABEL = "MSGModel.Validation.Validating";
	public static final String REBUILD_WORKSPACE_DIALOG_TITLE = "Preference.Validation.RebuildWorkspace.Dialog.Title";
	public static final String REBUILD_WORKSPACE_DIALOG_MESSAGE = "Preference.Validation.RebuildWorkspace.Dialog.Message";
	public static final String PREF_MSET_VALIDATION_SETTINGS = "Preference.Validation.MessageSetValidationSettings";
	public static final String PREF_SEVERITY_COLUMN_NAME = "Preference.Validation.Severity.ColumnName";
	public static final String PREF_PRIORITY_COLUMN_NAME = "Preference.Validation.Priority.ColumnName";
}

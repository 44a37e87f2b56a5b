/*
 * Defines fixed identifier strings for the editor's result messages, grouped by the first letters
 * of their values.
 */
package com.ibm.etools.systems.editor;

/**
 * Interface fields are implicitly public static final, and each name without its MSG_ prefix
 * matches a message field in SystemEditorResources.
 */
public interface SystemEditorResourceConstants {

	// Keys for results messages
	public final static String MSG_AUTOSAVE_BACKUP_COPY_EXISTS = "RSLE0100";
	public final static String MSG_AUTOSAVE_SOURCE_MODIFIED = "RSLE0101";
	
	public final static String MSG_GENERAL_OPERATION_NOT_AVAILABLE = "RSLG0201";
	
	public final static String MSG_RESEQUENCE_FILE_RESEQUENCED = "RSLG0301";
	public final static String MSG_RESEQUENCE_NO_SEQUENCE_NUMBER = "RSLG0302";
	
	public final static String MSG_FILTER_FIELD_BLANK = "RSLG0601";
	public final static String MSG_FILTER_DATE_NOT_VALID = "RSLG0602";
	public final static String MSG_FILTER_DATE_CHANGED = "RSLG0603";
	public final static String MSG_FILTER_DATE_NOT_FOUND ="RSLG0604";
	public final static String MSG_FILTER_DATE_RANGE_NOT_FOUND ="RSLG0605";
	
}

package com.ibm.etools.unix.cobol.editor;

/**
 * Constants related to the UnixCobol editor.
 */
public interface IUnixCobolEditorConstants {
	public static final int SOURCE_FORMAT_MATCH= 0;
	public static final int NO_SOURCE_FORMAT_MATCH= 1;
}

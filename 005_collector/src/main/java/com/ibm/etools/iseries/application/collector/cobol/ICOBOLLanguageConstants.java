/*
 * Upper-case COBOL keyword spellings held as string constants, available to any class that
 * implements or references this interface.
 */
package com.ibm.etools.iseries.application.collector.cobol;

public interface ICOBOLLanguageConstants {
	
	public static final String copyright = "\ufffd Copyright Example Corporation 2003, 2006."; //$NON-NLS-1$

	public static final String COBOL_PROCESS = "PROCESS"; //$NON-NLS-1$
	public static final String COBOL_LINKPGM = "LINKPGM"; //$NON-NLS-1$
	public static final String COBOL_LINKPRC = "LINKPRC"; //$NON-NLS-1$
	public static final String COBOL_SPECIAL_NAMES = "SPECIAL-NAMES"; //$NON-NLS-1$
	public static final String COBOL_LINKAGE = "LINKAGE"; //$NON-NLS-1$
	public static final String COBOL_TYPE = "TYPE"; //$NON-NLS-1$
	public static final String COBOL_IS = "IS"; //$NON-NLS-1$
	/**
	 * Full and abbreviated keywords are separate constants, PROGRAM beside PGM and PROCEDURE
	 * beside PRC, so matching either spelling takes two comparisons.
	 */
	public static final String COBOL_PROGRAM = "PROGRAM"; //$NON-NLS-1$
	public static final String COBOL_PGM = "PGM"; //$NON-NLS-1$
	public static final String COBOL_PROCEDURE = "PROCEDURE"; //$NON-NLS-1$
	public static final String COBOL_PRC = "PRC"; //$NON-NLS-1$
	public static final String COBOL_IN = "IN"; //$NON-NLS-1$
	public static final String COBOL_LIBRARY = "LIBRARY"; //$NON-NLS-1$
	public static final String COBOL_FOR = "FOR"; //$NON-NLS-1$

}

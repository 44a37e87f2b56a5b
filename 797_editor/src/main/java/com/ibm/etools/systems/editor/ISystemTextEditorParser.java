package com.ibm.etools.systems.editor;

/**
 * This interface represents the parser specific logic needed in order for a SystemTextEditor to be extended
 * 
 * There should ideally be a parser (implementing this interface) associated with each profile, but it is possible to combine several profiles under one parser. 
 * 
 */
public interface ISystemTextEditorParser 
{

	/**
	 * Implementers that set the local flag through setLocal are expected to report the same value
	 * from isLocal.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	// ----------------------------
	// PARSER-SPECIFIC OPERATIONS...
	// ----------------------------

	/**
	 * Returns true if a local instance file is being edited, or false if a remote copy is being edited.
	 */
	public boolean isLocal();

	/**
	 * Call to parser, to tell whether a local or remote file is being edited
	 */
	public void setLocal(boolean local);

	/**
	 * Return the local version of a remote file
	 */
	public String getLocalFileName();

	/**
	 * Get the language (example: rpg, cobol, c, c++...) to compile this for
	 */
	public String getLanguage();

}

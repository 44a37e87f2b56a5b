package com.ibm.etools.websphere.tools.editor;

/**
 * Interface implemented by editor pages that can be validated.
 */
public interface IValidationEditorPage
{
	/**
	 * A null result means the page passed; any other string is shown as the page location and bad
	 * entries.
	 */
	public static final String copyright = "(c) Copyright Example Corporation 2001.";
	
	/**
	 * Performs validation of the editor page and returns a string containing the page location and invalid entries
	 * or null if the page is valid.
	 *
	 * @return	String with editor page location and invalid entries or null if the page passes validation.
	 */

	public String validatePage();

}

package com.ibm.etools.mapping.viewer.source;

/**
 * One function offered by content assist, giving its popup text, the text to insert and where the
 * cursor goes within that text.
 */
interface IContentAssistFunction {

	/**
	 * The string to be displayed in the completion proposal popup.
	 */
	String getDisplayString();

	/**
	 * The replacement string (on insertion completed).
	 */
	String getReplacementString();

	/**
	 * The offset pointing to the position within the replacement string to be displayed.
	 */
	int getReplacementSelectionOffset();

	/**
	 * The function name (without the library name nor parameters).
	 */
	String getFunctionName();

	/**
	 * The function name with the library name prefix.
	 */
	String getFullName();

}

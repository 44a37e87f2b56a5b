package com.ibm.etools.webfacing.wizard.common;

/**
 * Listener for the text indent field and both alignment combos; the selection indexes count the
 * empty item as 0.
 */
public interface ITextIndentChanged {
	/**
	 * Interface method that is called back when the user makes an entry to the
	 * "text indent" attribute field.
	 * 
	 * @param indent String - pixels (no text)
	 */
	public void textIndentChanged(String indent);
	/**
	 * Interface method that is called back when the user makes a selection in
	 * the "vertical position/align" dropdown list box.
	 * 
	 * @param selection int
	 */
	public void verticalAlignChanged(int selection);
	/**
	 * Interface method that is called back when the user makes a selection in
	 * the "text align" dropdown list box.
	 * 
	 * @param selection int
	 */
	public void textAlignChanged(int selection);
}

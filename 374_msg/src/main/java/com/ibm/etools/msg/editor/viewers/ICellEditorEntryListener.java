package com.ibm.etools.msg.editor.viewers;

/**
 * Listener told when a CellEditorEntry's error message changes or must be reset.
 */
public interface ICellEditorEntryListener {
	final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	/**
	 * This method is called when the editor detects an error.
	 * 
	 * @param cellEditor
	 *            The cell editor entry whose error message changed
	 */
	public void errorMessageChanged(CellEditorEntry cellEditor);	
	
	/**
	 * This method is called when the editor needs to reset the message.
	 */
	public void resetMessage();
}

package com.ibm.etools.msg.editor.actions;

/**
 * @see IGlobalActionProvider
 * 
 * Optional interface that an IGlobalActionProvider can implement to supply
 * the selection for the predefined Open Type Selection action.
 * 
 */
public interface IOpenTypeSelectionActionProvider extends
		IGlobalActionProvider {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * Returns the object the Open Type Selection action should act on for the provider's current
	 * selection.
	 */
	public Object getOpenTypeSelection();
}

package com.ibm.etools.msg.editor.actions;

import java.util.List;

/**
 * Implemented by the editor UI representation of an element who wants to allow the
 * user to add new attributes via the global menus of the editor.
 */
public interface IAddCommandActionProvider {
	/**
	 * Implementers return the add commands for the element; the list's element type is not fixed
	 * by this interface.
	 */
	static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$
	
	/**
	 * @return the list of add commands for this element
	 */
	public List createAddCommands();	
}

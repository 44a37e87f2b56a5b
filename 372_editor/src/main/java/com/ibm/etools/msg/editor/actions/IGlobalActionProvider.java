package com.ibm.etools.msg.editor.actions;

/**
 * Root for all kinds of global action providers.
 */
public interface IGlobalActionProvider {

	/**
	 * Marker supertype shared by the copy, delete, paste and open-selection provider interfaces.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$
	
}

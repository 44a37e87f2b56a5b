package com.ibm.etools.msg.editor.actions;

/**
 * A selection implementing this lets GlobalCopyAction obtain a copy delegate from it.
 */
public interface IGlobalCopyActionProvider extends IGlobalActionProvider {

	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	/**
   * The action will call this method to get a delegate action.
   * To show the global copy action on the global edit menu just
     * override this method on the common provider that is returned from 
     * the editor site selection provider and return a IAction or implement
     * a IActionDelegate.
   * 
   */
	public Object createCopyActionDelegate();
}

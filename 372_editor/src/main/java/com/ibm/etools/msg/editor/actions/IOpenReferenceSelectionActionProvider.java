package com.ibm.etools.msg.editor.actions;

/**
 * This interface allows the appropriate selection provider to feed back the appropriate action to
 * be used for Open Reference Selection.
 */
public interface IOpenReferenceSelectionActionProvider extends IGlobalActionProvider {

	/**
	 * The returned object is untyped; null signals that the current selection has no
	 * open-reference action.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	/**
     * The action will call this method to get the open Ref selection action.
     * To show if the current selection has an open ref action.
	 * If the current selection does not have a corresponding action for open global ref type
	 * then it should return null.
     * 
     */
	public Object getOpenReferenceSelection();
}

package com.ibm.etools.mft.wizard.editor.internal.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;

/**
 * A listener interface for listening to changes made to the selection of items
 * in the navigation bar.
 */
public interface INavigationListener {

	/**
	 * Listeners get the selection before and after a change, or the step change that was vetoed
	 * together with the status explaining why.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Method to be overridden by implementing class when it wants to be
	 * notified about selection changes in a navigation bar.
	 * 
	 * @param previousSelection
	 *            the previous selection.
	 * @param newSelection
	 *            the new selection.
	 */
	public void selectionChanged(ISelection previousSelection,
			ISelection newSelection);

	/**
	 * Method to be overridden by implementing class when it wants to be
	 * notified that a selection in a navigation bar wasn't allowed (i.e. the
	 * navigation made from the previous selection to the new selection wasn't
	 * allowed).
	 * 
	 * @param previousItem
	 *            the previous selection.
	 * @param newSelection
	 *            the new selection.
	 * @param status
	 *            the status that indicated that the selection wasn't allowed.
	 *            The severity indicates the reason why the selection wasn't
	 *            allowed (Can be null).
	 */
	public void selectionPrevented(ISelection previousItem,
			ISelection newSelection, IStatus status);
}

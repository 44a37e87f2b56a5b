package com.ibm.etools.mft.rad.dequeue.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionDelegateWithEvent;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;

/**
 * An abstract implementation for a toolbar item that creates a
 * drop down menu.
 * <p>
 * Subclasses should override the following methods:
 * <ul>
 * 		<li> getMenu(Control parent): set the menu attached to the 
 * 						drop-down
 * 		<li> run(IAction action): run the default action when the
 * 						button is hit.
 * </ul>
 */
public abstract class DropDownAction implements
		IWorkbenchWindowPulldownDelegate, IActionDelegateWithEvent, IHistoryChangedListener {

	/**
	 * Base class for a toolbar pull-down. Every callback is a no-op, and subclasses override only
	 * the ones they need.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " //$NON-NLS-1
	  + "(c)Copyright Acme Systems 2002, 2003 - " //$NON-NLS-1
	  + "All Rights Reserved. " //$NON-NLS-1
	  + "US Government Users Restricted Rights - " //$NON-NLS-1
	  + "Use,duplication or disclosure restricted by GSA " //$NON-NLS-1
	  + "ADP Schedule Contract with Acme Systems."; //$NON-NLS-1

		
	/**
	 * Constructor
	 */
	public DropDownAction() {
		super();
	}

	/** 
	 * Build the menu for the parent control. 
	 * 
	 * @see IWorkbenchWindowPulldownDelegate#getMenu
	 */
	public Menu getMenu(Control parent) {
		// Returning null means there is no drop-down menu. Subclasses are expected to supply one.
		return null;
	}


	/**
	 * Do nothing.
	 */
	public void dispose() {
	}

	/**
	 * Do nothing.
	 * 
	 * @see IWorkbenchWindowPulldownDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
	}

	/**
	 * Do nothing.
	 */
	public void run(IAction action) {
	}

	/**
	 * Do nothing.
	 */
	public void runWithEvent(IAction action, Event event) {
	}

	/**
	 * Do nothing.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	/**
	 * Do nothing.
	 */
	 public void historyChanged() {	
	 }

}

/*
 * Builds the cascading End Job submenu from the controlled and immediate end actions, both given
 * this action's shell so their dialogs share one parent window.
 */
package com.ibm.etools.iseries.rse.ui.actions.job;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Action to collect together all the cancel/end job options
 */
public class QSYSCascadingEndJobAction extends SystemBaseSubMenuAction implements IIBMiConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$



	/**
	 * Constructor for QSYSCascadingEndJobAction
	 */
	public QSYSCascadingEndJobAction(Shell shell) {
		super(IBMiUIResources.ACTION_ENDJOB_LABEL, IBMiUIResources.ACTION_ENDJOB_TOOLTIP, shell);
	}

	/**
	 * Adds the controlled entry before the immediate one, so the menu shows them in that order,
	 * and returns the same manager it received.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu) {
		menu.add(new QSYSEndJobControlAction(getShell()));
		menu.add(new QSYSEndJobImmediateAction(getShell()));
		return menu;
	}

}

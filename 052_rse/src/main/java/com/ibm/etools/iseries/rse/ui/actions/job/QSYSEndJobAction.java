/*
 * Supplies the enablement check shared by the controlled and immediate end actions, which add only
 * their own run logic.
 */
package com.ibm.etools.iseries.rse.ui.actions.job;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for actions of any type against QSYS jobs.
 */
public class QSYSEndJobAction extends SystemBaseAction implements IIBMiConstants
{
	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for QSYSEndJobAction
	 */
	public QSYSEndJobAction(String name, String tip, Shell shell) {
		super(name,tip,shell);
		// Several jobs may be selected, and each subclass ends every job in the selection in turn.
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
	}

	/**
	 * Return true if action is to operate on this selection object
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		Iterator elements = selection.iterator();
		boolean allJobs = true;
		Object element = null;
        QSYSRemoteJob jobElement = null;
        String type = null;


		// An empty selection never enters the loop, so the result stays true.
		while (elements.hasNext()) {
			element = elements.next();
			if (!(element instanceof QSYSRemoteJob))
			{
				allJobs = false;
				break;
			}
			jobElement = (QSYSRemoteJob)element;
			String stat = jobElement.getStatus();
			type = jobElement.getJobType();

			// A single job with status *OUTQ, or with job type S or X, disables the action for the
			// whole selection; the comparisons ignore case.
			if ((stat.equalsIgnoreCase("*OUTQ")) ||  //$NON-NLS-1$
					(type.equalsIgnoreCase("S"))|| type.equalsIgnoreCase ("X"))  //$NON-NLS-1$ //$NON-NLS-2$
			{
				allJobs = false;
				break;
			}

		}

		return allJobs;


	}

}

package com.ibm.etools.iseries.rse.ui.actions.job;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for actions of any type against QSYS jobs.
 */
public class QSYSActiveJobAction extends SystemBaseAction implements IIBMiConstants
{
	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    /**
     * True means this instance releases held jobs; false means it holds jobs that are not held.
     * This flag drives the status checks in updateSelection.
     */
    private boolean _isRelease = true; 	//** action may vary depending on type **//
    /**
     * Kept here so getShell returns the shell given to the constructor.
     */
    private Shell   _parent;			//** temporary variable needed to supply QSYS methods called by parent class **//

	/**
	 * Constructor for QSYSActiveJobAction
	 */
	public QSYSActiveJobAction(String name, String tip, Shell shell, boolean isRelease) {
		super(name,tip,shell);
		_isRelease = isRelease;
		_parent = shell;
	}

	/**
	 * Return true if action is to operate on this selection object
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		Iterator elements = selection.iterator();
		boolean allJobs = true;
		Object element = null;
        QSYSRemoteJob jobElement = null;
        String stat, type = null;
		while (elements.hasNext()) {
			element = elements.next();
			if (!(element instanceof QSYSRemoteJob))
			{
				allJobs = false;
				break;
			}
			jobElement = (QSYSRemoteJob)element;
			stat = jobElement.getStatus();
			type = jobElement.getJobType();

			// Jobs whose status is *OUTQ are excluded.
			if ((stat.equalsIgnoreCase("*OUTQ"))) 			//$NON-NLS-1$
			{
				allJobs = false;
				break;
			}
			// Job types S and X are excluded.
			if (type.equalsIgnoreCase("S")|| type.equalsIgnoreCase ("X")) 			//$NON-NLS-1$	//$NON-NLS-2$
			{
				allJobs = false;
				break;
			}
			try
			{
				// The active status comes from separate status properties, which can throw; a null
				// or empty value disables the action.
				stat = jobElement.getStatusProperties().getActiveStatus();
				if ((stat == null) || (stat.equals(""))) //$NON-NLS-1$
				{
					allJobs = false;
					break;
				}

				// The trailing space in each pattern matches the status as a padded token.
				if (stat.indexOf("HLD ") >= 0) 		//Job is on hold //$NON-NLS-1$
				{
					// A held job is valid only for release; hold actions reject it.
					if (_isRelease) {
						continue;	// Check next object
					} else
					{
						allJobs = false;
						break;
					}
				}
				else
				{
					if (stat.indexOf("EOJ ") >= 0 ||  //$NON-NLS-1$
					    stat.indexOf("END ") >= 0) 		//Job is ending or ended //$NON-NLS-1$
					{
						allJobs = false;	// EOJ or END, please stop
						break;
					}

					// A job that is not held and not ending is valid only for hold.
					if (_isRelease) {
						allJobs = false;	// job is not on hold, nothing to release
						break;
					} else
					{
						continue;	// Not EOJ or END, so OK
					}
				}

			}
			catch (SystemMessageException e)
			{
				// A failed status lookup is printed but not counted, so that element keeps allJobs
				// true.
				e.printStackTrace();
			}

		}

		return allJobs;


	}



//***************************************** SystemBaseAction Methods *****************************************************/

	/**
	 * Return the parent Shell in which an action runs
	 */
	public Shell getShell()
	{
		return _parent;
	}
}

/*
 * For each selected QSYS resource, builds a create command with getCommand and has the command
 * subsystem of the resource's host prompt it before it runs. Subclasses override getCommand only
 * to issue a different command, as the service program variant does.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/** Creates the selected ILE programs again from their modules: CRTPGM, prompted, on each selected program. */
public class QSYSCompileSingleProgramAction extends SystemBaseAction
{
	public QSYSCompileSingleProgramAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, tooltip, image, shell);
		allowOnMultipleSelection(true);
	}

	/** The create command for the object. */
	protected String getCommand(IQSYSResource object)
	{
		// For program PAYROLL in library MYLIB, this yields CRTPGM PGM(MYLIB/PAYROLL)
		// REPLACE(*YES).
		return "CRTPGM PGM(" + object.getLibrary() + "/" + object.getName() + ") REPLACE(*YES)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void run()
	{
		for (Iterator it = getSelection().iterator(); it.hasNext();)
		{
			Object o = it.next();
			ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(o);
			// Elements that are not QSYS resources, or that have no remote adapter or subsystem,
			// are skipped silently.
			if (!(o instanceof IQSYSResource) || a == null || a.getSubSystem(o) == null)
				continue;
			try
			{
				IBMiConnection.getConnection(a.getSubSystem(o).getHost()).getCommandSubSystem().promptCommand(getCommand((IQSYSResource) o), false, true);
			}
			catch (Exception e)
			{
				// Each failure is logged and reported on its own, and the remaining selected
				// elements are still processed.
				IBMiRSEPlugin.logError("Compile " + ((IQSYSResource) o).getAbsoluteName(), e); //$NON-NLS-1$
				SystemMessageDialog.displayExceptionMessage(getShell(), e);
			}
		}
	}
}

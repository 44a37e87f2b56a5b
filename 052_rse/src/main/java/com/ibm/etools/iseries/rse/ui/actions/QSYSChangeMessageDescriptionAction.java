/*
 * For each selected message description, builds a CHGMSGD command naming its id and its
 * library-qualified message file. It hands that command to the command subsystem of the
 * description's host, which prompts it before it runs. Elements that are not message descriptions,
 * or that lack a remote adapter or subsystem, are skipped.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Iterator;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/** Changes the selected message description: CHGMSGD of its id in its message file, prompted. */
public class QSYSChangeMessageDescriptionAction extends SystemBaseAction
{
	public QSYSChangeMessageDescriptionAction(Shell shell)
	{
		super(IBMiUIResources.RESID_ACTION_NFS_CHANGE_OBJ_LABEL, shell);
	}

	public void run()
	{
		for (Iterator it = getSelection().iterator(); it.hasNext();)
		{
			Object o = it.next();
			ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(o);
			if (!(o instanceof IQSYSMessageDescription) || a == null || a.getSubSystem(o) == null)
				continue;
			IQSYSMessageDescription d = (IQSYSMessageDescription) o;
			// For id CPF9801 in file QCPFMSG of library QSYS, this yields CHGMSGD MSGID(CPF9801)
			// MSGF(QSYS/QCPFMSG).
			String cmd = "CHGMSGD MSGID(" + d.getID() + ") MSGF(" + d.getFile().getLibrary() + "/" + d.getFile().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			try
			{
				IBMiConnection.getConnection(a.getSubSystem(o).getHost()).getCommandSubSystem().promptCommand(cmd, false, true);
			}
			catch (Exception e)
			{
				// A failure is logged with the command and reported, and the loop goes on with the
				// next selected element.
				IBMiRSEPlugin.logError(cmd, e);
				SystemMessageDialog.displayExceptionMessage(getShell(), e);
			}
		}
	}
}

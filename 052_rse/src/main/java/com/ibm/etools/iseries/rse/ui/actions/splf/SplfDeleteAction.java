package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewer;
import com.ibm.etools.iseries.rse.ui.view.splftable.input.ISTVInput;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Deletes the spooled files selected in the spooled file table (DLTSPLF), after the user
 * confirms, and refreshes the table.
 */
public class SplfDeleteAction extends QSYSSystemBaseAction
{
	public SplfDeleteAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_SPLF_DELETE_LABEL, shell);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.delete"); //$NON-NLS-1$
	}

	public boolean checkObjectType(Object selectedObject)
	{
		return selectedObject instanceof IISeriesHostSpoolFileBasic;
	}

	public void run()
	{
		SplfTableViewer viewer = (SplfTableViewer)getViewer();
		IBMiConnection connection = viewer.getIBMiConnection();
		if (connection == null || getSelection() == null || getSelection().isEmpty())
			return;
		if (!MessageDialog.openConfirm(getShell(), getText(),
				NLS.bind(IBMiUIResources.MSG_SPLF_DELETE_CONFIRM, String.valueOf(getSelection().size()))))
			return;
		try
		{
			CommandCall cmd = new CommandCall(connection.getAS400ToolboxObject());
			for (Iterator<?> it = getSelection().iterator(); it.hasNext();)
			{
				Object element = it.next();
				if (!(element instanceof IISeriesHostSpoolFileBasic))
					continue;
				IISeriesHostSpoolFileBasic splf = (IISeriesHostSpoolFileBasic)element;
				if (!cmd.run("DLTSPLF FILE(" + splf.getFileName() + ") JOB(" + SplfShowAction.getQualifiedJob(splf.getJobName(), splf.getJobUser(), splf.getJobNumber()) //$NON-NLS-1$ //$NON-NLS-2$
						+ ") SPLNBR(" + SplfShowAction.getSplfNumber(splf.getSplfNumber()) + ")")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					AS400Message[] msgs = cmd.getMessageList();
					if (msgs != null && msgs.length > 0)
						MessageDialog.openError(getShell(), getText(), msgs[0].getID() + ": " + msgs[0].getText()); //$NON-NLS-1$
					break;
				}
			}
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("Error deleting spooled files", e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
		// the deleted files are gone from the host: list them anew
		if (viewer.getInput() instanceof ISTVInput)
			((ISTVInput)viewer.getInput()).clearElements();
		viewer.refresh();
	}
}

/*
 * Starts the SSH daemon on the host behind a selected subsystem, as a workbench object action. The
 * workbench calls setActivePart to hand over the shell and selectionChanged to store the
 * selection; run depends on both having happened. run passes the subsystem and command to
 * runCommand, which goes through the connection's command subsystem.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class QSYSSSHDaemonStartAction implements IObjectActionDelegate 
{		
	public static final String copyright = "(c) Copyright Example Corporation 2002, 2017."; //$NON-NLS-1$

	protected IStructuredSelection selection;
	protected Shell shell;

	/**
	 * The shell is kept so runCommand can show the host's reply on it.
	 */
	public void setActivePart(IAction action, IWorkbenchPart workbench)
		{
			shell=workbench.getSite().getShell();
		}	

		/**
		 * Runs the action
		 */

		public void run(IAction arg0) {			
			// Only the first selected element counts, and anything but a subsystem is ignored.
			if (selection.getFirstElement() instanceof ISubSystem)
			{
			ISubSystem subsystem = (ISubSystem)selection.getFirstElement();
			runCommand(subsystem, "STRTCPSVR SERVER(*SSHD)");
			
			}
		}

		/**
		 * Also used by the stop action with another command; when no connection exists for the
		 * host, nothing runs.
		 */
		protected void runCommand(ISubSystem subsystem, String cmd) {
			IBMiConnection conn = IBMiConnection.getConnection(subsystem.getHost());
			if (conn != null)
			{
				try
				{
					Object[] msgs = conn.getCommandSubSystem().runCommand(cmd);
					// Only the first returned message is shown, and only if it is an
					// ISeriesMessage; an empty result shows nothing.
					if (msgs != null && msgs.length > 0 && msgs[0] instanceof ISeriesMessage)
					{
						ISeriesMessage lastHostMessage = (ISeriesMessage)msgs[0];
						lastHostMessage.displaySystemMessage(shell);
					}
				}
				catch (Exception e)
				{
					// Failures are logged, not shown to the user.
					IBMiRSEPlugin.logError("QSYSSSHDaemonStartAction", e);
				}
			}
		}

		/**
		 * Remembers the current structured selection so the action can
		 * run against it.
		 */

		public void selectionChanged(IAction action, ISelection selection) 
		{
			// A non-structured selection leaves the earlier one in place.
			if (selection instanceof IStructuredSelection)
			{
				this.selection=(IStructuredSelection)selection;
			}
		}

}

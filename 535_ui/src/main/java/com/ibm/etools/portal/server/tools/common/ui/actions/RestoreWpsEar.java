/*
 * Restores the portal EAR files of a started portal server through RestoreWpsHandler after the
 * user confirms. selectionChanged or setServer sets the server field, which run and its runnable
 * read. run declines Express-family servers with an information dialog. Otherwise it shows the
 * confirmation through RestoreMessageBox and, when the first button is chosen, runs the restore in
 * a progress dialog off the UI thread.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.admin.RestoreWpsHandler;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;

public class RestoreWpsEar implements IActionDelegate
{
	protected IWPServer server;
	
	// Should UI be shown
	protected boolean showUI = true;
		
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		final boolean yes;
		
		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{	
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				RestoreWpsHandler retore = new RestoreWpsHandler(server);
				retore.RestoreWps();
			}
		};
		
		try
		{
			// restoring the EARs is not supported on Express servers
			String familyName = server.getFamilyName();
			// The comparison ignores case, so "Express" and "EXPRESS" both match; a null family
			// name goes on to the prompt.
			if (familyName != null && familyName.equalsIgnoreCase("express"))
			{
				MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.RestoreWpsEar_0, Messages.RESTORE_NOT_SUPPORTED_DESC);
				return;
			}
			
			RestoreMessageBox prompt = new RestoreMessageBox(Display.getCurrent().getActiveShell());
			// syncExec runs the dialog on the display thread and returns only after it closes, so
			// getResult then holds the index of the pressed button.
			Display.getDefault().syncExec(prompt);
			int result = prompt.getResult();
			yes = (result == RestoreMessageBox.RESULT_YES);	
			
			if ( yes )
			{
				ProgressMonitorDialog dlg = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
				dlg.getProgressMonitor().setTaskName(Messages.RestoreWpsEar_0);
				// fork=true runs RestoreWps outside the UI thread and cancelable=false shows no
				// cancel button; the dialog closes when the restore returns.
				dlg.run(true, false, runnable);
			}
		}
		catch(InterruptedException e)
		{
		}
		catch(InvocationTargetException e)
		{
		}
		
	}

	private class RestoreMessageBox implements Runnable {
		
		/**
		 * Equals index 0 of the button array, the first label, which is also the dialog's default
		 * button.
		 */
		public static final int RESULT_YES = 0;
		private int result;
		private Shell parentShell;
		
		RestoreMessageBox(Shell shell) {
			this.parentShell = shell;
		}

		// create dialog and get result
		public void run() {
	        MessageDialog dlg = new MessageDialog(parentShell, 
	        		Messages._UI_WpsRestorePortal_1, 
	        		null, 
	        		Messages._UI_WpsRestorePortal_2, 
	                MessageDialog.QUESTION, 
	                new String[] { Messages.WpsPortletConfigurator_6, Messages.WpsPortletConfigurator_7 }, 0);
	        result = dlg.open();
		}
		
		public int getResult() {
            return result;
        }
	}
	
	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		if (selection == null) 
		{
			action.setEnabled(false);
			return;
		}
		final StructuredSelection sel = (StructuredSelection) selection;
		final Object element = sel.getFirstElement();
		if (!(element instanceof IServer)) 
		{
			action.setEnabled(false);
			return;
		}
		IServer server2 = (IServer) element;
		server = (IWPServer) server2.loadAdapter(IWPServer.class, null);
		// The action is enabled only for a selection that adapts to IWPServer and is started.
		if (server != null && server.getIServer().getServerState() == IServer.STATE_STARTED)
			action.setEnabled(true);
		else
			action.setEnabled(false);
	}

	public IWPServer getServer() {
		return server;
	}

	/**
	 * Lets callers supply the server directly instead of through a selection change.
	 */
	public void setServer(IWPServer server) {
		this.server = server;
	}

	public boolean isShowUI() {
		return showUI;
	}

	public void setShowUI(boolean showUI) {
		this.showUI = showUI;
	}

}

/*
 * Checks whether the single module selected under a started server has incoming changes on the
 * server, and opens a reacquire wizard with the check result when it does. selectionChanged stores
 * the server and module array and enables the action only for a one-module selection that the
 * server behaviour does not report as removed; run depends on those fields. run shows an error
 * when no application ID is found. Otherwise it runs the check in a cancelable progress dialog
 * with the behaviour's synchronization check paused, and posts an info popup, the wizard or an
 * error dialog to the UI thread.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.server.util.SynchronizationCheckResult;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.wizards.ReacquireCloudAppsWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.IServerModule;

public class ReacquireModuleAction implements IActionDelegate {

	/**
	 * Set by selectionChanged and reset to null on every selection change; run reads them without
	 * further checks.
	 */
	IServer server_ = null;
	IModule modules_[] = null;

	public void run(IAction action) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			final Shell shell = window.getShell();
			// modules_[0] relies on selectionChanged enabling the action only for a one-element
			// array. Both IDs are read here into final locals so the dialog runnables below can
			// capture them.
			final String appID = IWDServerUtil.getApplicationID(server_, modules_[0]);
			final String deployID = IWDServerUtil.getDeploymentID(server_, modules_[0]);
			if (appID == null) {
				MessageDialog.openError(shell,
						Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR_TITLE, 
						Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR);
				if (UITracer.getDefault().ErrorTracingEnabled) {
					UITracer.getDefault().traceMessage(4, 
							"\"appID\" is null, cannot reacquire application."); //$NON-NLS-1$
				}
				return;
			}
			try {
				// With run(true, true, ...) the runnable runs off the UI thread and can be
				// canceled, which is why every dialog inside it is posted with Display.asyncExec
				// instead of being opened directly.
				new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
					public void run(
							IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						
						// Returning here, before the try, skips both stopping and restarting the
						// synchronization check.
						if (monitor.isCanceled())
				        {
				            return;
				        }
						IWDServerBehaviour behaviour = (IWDServerBehaviour)server_.loadAdapter(IWDServerBehaviour.class, null);
						// Paused before the server check; the finally block restarts it on every
						// exit from the try, including the ExecutionException path that returns
						// early.
						behaviour.stopSynchronizationCheck();
						
						try {
							SynchronizationCheckResult result = IWDServerUtil.checkApplicationIncomingChangesFromServer(server_, modules_[0], monitor);
							// Three outcomes: a result with no incoming changes clears the
							// module's flag and shows an info popup; a result with changes sets
							// the flag and opens the wizard; a null result only shows an error and
							// traces it.
							if( result != null && !result.hasIncomingChangesFromServer() ){ // done, no incoming changes
								behaviour.setApplicationHasIncomingChangesFromServer(modules_,false);
								Display.getDefault().asyncExec(new Runnable() {
									
									@Override
									public void run() {
										MyPopupDialog infoMsg = new MyPopupDialog(
												shell, 
												Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_SYNCRONIZED_TITLE, 
												null,
												Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_SYNCRONIZED_MESSAGE, 
												2, 
												new String[] {Messages.GetModuleInformationAction_OK}, 
												MessageDialog.OK,
												appID, 
												deployID);
										// Not blocking lets the posted runnable return at once
										// instead of holding the UI thread's async queue until the
										// popup closes.
										infoMsg.setBlockOnOpen(false);
										infoMsg.open(); 		
									}
								});
							} else if ( result != null ){ // incoming changes
								behaviour.setApplicationHasIncomingChangesFromServer(modules_, true);
								// The wizard takes an array of results, so the single result is
								// wrapped in a one-element array.
								final SynchronizationCheckResult results2[] = {result};
								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										
										ReacquireCloudAppsWizard wizard = new ReacquireCloudAppsWizard(server_, results2); 
										wizard.init(Activator.getDefault().getWorkbench(), StructuredSelection.EMPTY);

										WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
										dialog.create();
										
										int code = dialog.open();
										
										// Only OK leaves the flag as set at the earlier step;
										// Cancel and any other return code set it to true again.
										switch( code )
										{
										case Dialog.OK:
											break;
										case Dialog.CANCEL:
											behaviour.setApplicationHasIncomingChangesFromServer(modules_, true);
											break;
										default:
											behaviour.setApplicationHasIncomingChangesFromServer(modules_, true);
										}
									}
								});
							} else { // result came back null;
								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										MessageDialog.openError(shell,
												Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR_TITLE, 
												Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR);
									}
								});
								
								if (UITracer.getDefault().ErrorTracingEnabled) {
									UITracer.getDefault().traceMessage(4, 
											"ReacquireModuleAction, result is null"); //$NON-NLS-1$
				
								}
							}
							
						} catch (final ExecutionException e) {
							Display.getDefault().asyncExec(new Runnable() {
								@Override
								public void run() {
									MessageDialog.openError(shell,
											Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR_TITLE, 
											Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR);
								}
							});
							UILogger.getDefault().logException(e);
							return;									
						} finally {
							behaviour.startSynchronizationCheck();
						}
					}
				});
				
			} catch (Exception e) {
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						MessageDialog.openError(shell,
								Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR_TITLE, 
								Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_ERROR);
					}
				});
				UILogger.getDefault().logException(e);			
			}
		}	
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		
		// Reset first so that any unsupported selection returns with the action disabled and no
		// server or module from an earlier selection.
		server_ = null;
		modules_ = null;
		action.setEnabled(false);

		if (selection == null || selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
			return;
		}
		if (((IStructuredSelection)selection).size() != 1) {
			return;
		}
		Object obj = ((IStructuredSelection)selection).getFirstElement();
		if (obj instanceof IServerModule) {
			IServerModule serverModule = (IServerModule)obj;
			this.server_ = serverModule.getServer();
			this.modules_ = serverModule.getModule();
			
			// All must hold: a server is present and in STATE_STARTED, and exactly one module is
			// in the array. Only then is the behaviour asked whether the module was removed from
			// the server.
			if (server_ != null && server_.getServerState() == IServer.STATE_STARTED && modules_ != null && modules_.length == 1) {
			
				IWDServerBehaviour behaviour = (IWDServerBehaviour)server_.loadAdapter(IWDServerBehaviour.class, null);
				if (!behaviour.isApplicationModuleRemovedFromServer(modules_[0])) {			
					action.setEnabled(true);
				}
			}
		}
	}

	/**
	 * MessageDialog subclass whose constructor also accepts an application ID and a deployment ID
	 * and hands the other seven arguments unchanged to MessageDialog.
	 */
	private static class MyPopupDialog extends MessageDialog 
	{

		public MyPopupDialog(Shell parentShell, String dialogTitle,	Image dialogTitleImage,
				String dialogMessage,  int dialogImageType, String[] dialogButtonLabels, int defaultIndex, String appID, String deployID) 
		{
			super(parentShell, 
					dialogTitle, 
					dialogTitleImage, 
					dialogMessage, 
					dialogImageType, 
					dialogButtonLabels, 
					defaultIndex);
		}
	}

}

/*
 * Detaches the one module selected under a server, after the user confirms. selectionChanged
 * stores the server and that module; run shows a progress dialog whose runnable removes the module
 * from a server working copy, tells the IWDServerBehaviour to detach it and saves the copy, then
 * may publish incrementally. The runnable cannot throw a CoreException, so it hands one back
 * through saveServerException, and that stops the publish.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.IServerModule;
import org.eclipse.wst.server.ui.internal.ServerUIPlugin;

public class DetachModuleAction implements IActionDelegate {
	IServer server_;
	IModule[] modules_;
	/**
	 * Set by the runnable when the detach or save fails and checked by run afterwards; reset at
	 * the start of each run so an earlier failure does not block this one.
	 */
	CoreException saveServerException = null;

	public void run(IAction action) {
		// Read before the detach so that a server that already needed publishing is not published
		// automatically afterwards.
		boolean dirty = server_.shouldPublish();
		saveServerException = null;

		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			final Shell shell = workbenchWindow.getShell();
			if (MessageDialog.openConfirm(shell, Messages.DETACH_MODULE_ACTION_DIALOG_TITLE,
					Messages.DETACH_MODULE_ACTION_CONFIRM_MESSAGE)) {
				try {
					// create the operation
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
					dialog.setBlockOnOpen(false);
					dialog.setCancelable(true);
					IRunnableWithProgress runnable = new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) {
							try {
								IWDServerBehaviour serverBehaviour = (IWDServerBehaviour)server_.loadAdapter(IWDServerBehaviour.class, monitor);
								// Changes go to a working copy, so canceling at either check below
								// leaves the saved server definition unchanged.
								IServerWorkingCopy wc = server_.createWorkingCopy();
								if (monitor.isCanceled())
									return;
								wc.modifyModules(null, modules_, monitor);
								if (monitor.isCanceled())
									return;
								// Index 0 is the only module, because selectionChanged enables the
								// action only when exactly one module is selected.
								serverBehaviour.detachModule(modules_[0], monitor);
								// save the working copy and keep the saved server
								server_ = wc.save(true, monitor);

								if (UITracer.getDefault().InformationTracingEnabled)
									UITracer.getDefault().traceMessage(1, "Done saving detached module information"); //$NON-NLS-1$
							} catch (CoreException ce) {
								saveServerException = ce;
								if (UITracer.getDefault().InformationTracingEnabled)
									UITracer.getDefault().traceMessage(4, "Failed to save server configuraton when detaching a module.", ce); //$NON-NLS-1$
							}
						}
					};

					// run the operation in the progress dialog
					dialog.run(true, true, runnable);
					// Publishes only when saving succeeded, the server is not stopped, the
					// publish-on-add-or-remove preference is set and the server did not already
					// need publishing before the detach.
					if (saveServerException == null) {
						if (server_.getServerState() != IServer.STATE_STOPPED
								&& ServerUIPlugin.getPreferences().getPublishOnAddRemoveModule() && !dirty) {
							IAdaptable info = new IAdaptable() {
								public Object getAdapter(Class adapter) {
									if (Shell.class.equals(adapter))
										return shell;
									return null;
								}
							};
							server_.publish(IServer.PUBLISH_INCREMENTAL, null);
						}
					}
				} catch (Exception e) {
					return;
				}
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first, so any selection other than a single server module leaves no earlier
		// target behind.
		server_ = null;
		modules_ = null;

		action.setEnabled(false);
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection 
				&& ((IStructuredSelection) selection).size() == 1) {
			Object o = ((IStructuredSelection) selection).getFirstElement();
			if (o instanceof IServerModule) {
				IServerModule sm = (IServerModule)o;
				server_ = sm.getServer();
				modules_ = sm.getModule();

				if (server_ != null && modules_ != null && modules_.length == 1)
					action.setEnabled(true);
			}
		}
	}
}

/*
 * Scans a remote build context for executable files and hands their absolute paths to a callback.
 * The build context is fixed at construction; when it comes from an info provider, it is read on
 * the UI thread. setCallback must be called before run for the result to be delivered. run first
 * makes sure the host's file subsystem is connected, prompting if needed. It then walks every file
 * under the context path, keeps the executable ones whose names don't end in ".o", and passes them
 * to the callback unless the monitor was cancelled.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

class FindExecutablesRunnable implements IRunnableWithProgress {

	/**
	 * Receives the absolute paths of the executables found; it is not called when connecting fails
	 * or the run is cancelled.
	 */
	public interface Callback {
		void done(List<String> executables);
	}
	
	private Shell shell;
	private IRemoteContext buildContext;
	private Callback callback;
	
	public FindExecutablesRunnable(Shell shell, ExecutablesAndSharedLibsWizardPage.IInfoProvider infoProvider) {
		this(shell, getBuildContext(shell, infoProvider));
	}
	
	public FindExecutablesRunnable(Shell shell, IRemoteContext buildContext) {
		this.shell = shell;
		this.buildContext = buildContext;
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	private static IRemoteContext getBuildContext(Shell shell, final ExecutablesAndSharedLibsWizardPage.IInfoProvider infoProvider) {
		// A one-element array lets the anonymous Runnable pass its value out; syncExec blocks
		// until the Runnable has run, so the slot is filled before the return.
		final IRemoteContext[] buildContext = new IRemoteContext[1];
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				buildContext[0] = infoProvider.getBuildContext();
			}
		});
		return buildContext[0];
	}
	
	public void run(IProgressMonitor monitor) {
		monitor.beginTask(Messages.NL_FindExecutablesRunnable_task, IProgressMonitor.UNKNOWN);
		try {
			// Cancellation is checked both before and after connecting, so a cancel made during
			// the connect step stops the scan before any files are listed.
			if (!monitor.isCanceled() && 
				checkConnected(monitor) &&
				!monitor.isCanceled()) {
				List<IRemoteFile> remoteFiles = findAllFiles(monitor);
				List<String> executableFiles = new ArrayList<String>();
				for (IRemoteFile file : remoteFiles) {
					if (monitor.isCanceled()) {
						return;
					}
					// Exclude .o object files, even when they are marked as executable.
					if (file.isExecutable() && !file.getName().endsWith(".o")) { //$NON-NLS-1$
						executableFiles.add(file.getAbsolutePath());
					}
				}
				// Returning here skips the callback, so a cancelled run never delivers a partial
				// list.
				if (monitor.isCanceled()) {
					return;
				}
				if (callback != null) {
					callback.done(executableFiles);
				}
			}
		} finally {
			monitor.done();
		}
	}
	
	private boolean checkConnected(IProgressMonitor monitor) {
		final IHost buildHost = buildContext.getHost();
		IFileServiceSubSystem fileSubSystem = NewSessionWizardFirstPage.getFileServiceSubSystem(buildHost);
		if (!fileSubSystem.isConnected()) {
			// The connect prompt runs with a NullProgressMonitor rather than the caller's monitor.
			boolean connectedNow = ConnectUtil.promptForConnect(buildHost, new NullProgressMonitor());
			if (!connectedNow) {
				// No error dialog is shown if the user has cancelled; otherwise it is opened
				// through syncExec so it runs on the display thread.
				if (!monitor.isCanceled()) {
					shell.getDisplay().syncExec(new Runnable() {
						public void run() {
							String message = NLS.bind(Messages.NL_NewSessionWizardFirstPage_connectError, buildHost.getAliasName());
							IStatus status = Activator.errorStatus(message);
							ErrorDialog.openError(
								shell,
								Messages.NL_FindExecutablesRunnable_errorTitle,
								message,
								status);
						}
					});
				}
				return false;
			}
		}
		return true;
	}
	
	private List<IRemoteFile> findAllFiles(IProgressMonitor monitor) {
		// Returns every file found under the context path, or an empty list when the subsystem or
		// the path's remote file is null or a SystemMessageException is thrown.
		IRemoteFileSubSystem fileSubSystem = (IRemoteFileSubSystem) buildContext.getSubSystem();
		if (fileSubSystem != null) {
			try {
				IRemoteFile parent = fileSubSystem.getRemoteFileObject(buildContext.getPath(), monitor);
				if (parent != null) {
					List<IRemoteFile> list = new ArrayList<IRemoteFile>();
					ProjectsUtil.getAllRemoteFiles(parent, list, monitor);
					return list;
				}
			} catch (SystemMessageException e) {}
		}
		return Collections.emptyList();
	}
	
}

/*
 * Checks whether a local path is a mount of a remote location using UnixMountValidator, either
 * behind a progress dialog with a warning box or silently. The IRemoteContext overload with a
 * runnable context does the UI work, and the other UI overloads feed into it.
 * validateMountWithoutUI rejects bad input and then calls the validator directly.
 */
package com.ibm.etools.systems.projects.internal.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.internal.core.validators.UnixMountValidator;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Validator for mount locations on new remote projects
 */
public class ProjectMountValidator {
	
	private ProjectMountValidator() {
		//Don't instantiate me, I'm static
	}
	
	public static boolean validateMount(final String localLocation, final IRemoteContext remoteLocation) {
		return validateMount(localLocation, remoteLocation, null);
	}
	
	public static boolean validateMount(final String localLocation, final IRemoteContext remoteLocation, IRunnableContext context) {
		if (context == null) {
			// Must run on the UI thread, because Display.getCurrent() returns null on any other
			// thread.
			context = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		}
		final Shell shell = Display.getCurrent().getActiveShell();
		// A one-element array lets the anonymous runnable write the answer. It starts true, so it
		// stays true unless the user cancels.
		final boolean[] result = new boolean[] {true};
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				// Eleven units in all: one is reported at once, and the other ten go to the
				// validator through the SubProgressMonitor.
				monitor.beginTask(ProjectsUIResources.RemoteProjectMainPage_validateTask, 11);
				monitor.worked(1);
				UnixMountValidator validator = new UnixMountValidator();
				boolean valid = validator.validate(localLocation, remoteLocation, new SubProgressMonitor(monitor, 10));
				if (!valid) {
					MessageBox box = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
					box.setText(ProjectsUIResources.RemoteProjectMainPage_validateBoxText);
					box.setMessage(ProjectsUIResources.RemoteProjectMainPage_validateBoxMessage);
					int buttonPressed = box.open();
					// Pressing OK keeps the result true, so the user can accept a location that
					// failed validation. Only Cancel makes the method return false.
					if (buttonPressed == SWT.CANCEL) {
						result[0] = false;
					}
				}
				monitor.done();
			}
		};
		try {
			// With fork false, the runnable runs on the UI thread, which lets it open the
			// MessageBox. The second false makes the dialog non-cancelable.
			context.run(false, false, runnable);
		} catch (InvocationTargetException e) {
			// Errors are only logged. The method then returns whatever the runnable had set, which
			// is true unless Cancel was pressed.
			ProjectsUIPlugin.logError(e);
		} catch (InterruptedException e) {
			ProjectsUIPlugin.logError(e);
		}
		return result[0];
	}
	
	/**
	 * Written for RemoteProjectsLocationPage.validateMount, whose remote location form gives a
	 * connection name and path: they are turned into the connection's remote context (not stored
	 * in its context subsystem) and checked as above. A connection without a context subsystem
	 * has no context, which the validator counts as not a mount.
	 */
	public static boolean validateMount(final String localLocation, final IRemoteLocation remoteLocation, IRunnableContext context) {
		IRemoteContext remoteContext = null;
		if (remoteLocation != null) {
			IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(remoteLocation.getConnectionName());
			if (ss != null) {
				remoteContext = ss.findOrCreateRemoteContext(remoteLocation.getPath(), false);
			}
		}
		return validateMount(localLocation, remoteContext, context);
	}

	public static boolean validateMountWithoutUI(String localLocation, IRemoteContext remoteLocation) {
		// A null or empty local path, or a null remote context, returns false before the validator
		// is called.
		if (localLocation == null) {
			return false;
		} else if (localLocation.length() == 0) {
			return false;
		}
		if (remoteLocation == null) {
			return false;
		}
		UnixMountValidator validator = new UnixMountValidator();
		return validator.validate(localLocation, remoteLocation, new NullProgressMonitor());
	}
}

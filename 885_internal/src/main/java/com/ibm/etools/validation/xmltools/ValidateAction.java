/*
 * Own gap (the XML validate action of com.ibm.etools.validation.xmltools, held by no part): written
 * for 885_internal's NoValidateAction (which extends it and overrides validate(IFile)) and, through
 * xml.internal.ui.eclipse.ValidateAction, for ValidateXMLEARFileActionDelegate, with the members they use.
 */
package com.ibm.etools.validation.xmltools;

import com.ibm.etools.validate.TaskListHelper;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.xml.internal.ui.eclipse.Validator;
import com.ibm.etools.validation.xml.internal.ui.eclipse.XMLValidatePlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * Validates one workspace XML file with the validator set on it: the validator's old task-list
 * markers on the file are cleared, its new messages become markers, and a dialog tells the user
 * whether the file is valid. Unless suppressed, the run shows a progress dialog.
 */
public class ValidateAction extends Action {

	protected IFile file;
	protected boolean suppressProgressDialog;
	protected Validator validator;

	public ValidateAction(IFile file, boolean suppressProgressDialog) {
		this.file = file;
		this.suppressProgressDialog = suppressProgressDialog;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	public void run() {
		if (suppressProgressDialog) {
			validate(file);
			return;
		}
		try {
			new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(false, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					validate(file);
				}
			});
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getTargetException());
		} catch (InterruptedException e) {
			// not cancelable
		}
	}

	/** Clears the file's markers, runs the validator on it in one workspace operation, then shows the outcome. */
	protected void validate(final IFile file) {
		final TaskListReporter reporter = new TaskListReporter(file);
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				reporter.monitor = m;
				clearMarkers(file);
				validator.validate(file, reporter, IFileDelta.CHANGED);
			}
		};
		try {
			file.getWorkspace().run(op, null);
		} catch (CoreException e) {
			reporter.errors++;
		}
		if (reporter.errors == 0)
			MessageDialog.openInformation(Display.getDefault().getActiveShell(), XMLValidatePlugin.getString("_UI_VALIDATION_SUCEEDED"), //$NON-NLS-1$
					XMLValidatePlugin.getString("_UI_THE_XML_FILE_IS_VALID")); //$NON-NLS-1$
		else
			MessageDialog.openError(Display.getDefault().getActiveShell(), XMLValidatePlugin.getString("_UI_VALIDATION_FAILED"), //$NON-NLS-1$
					XMLValidatePlugin.getString("_UI_THE_XML_FILE_IS_NOT_VALID")); //$NON-NLS-1$
	}

	/** Removes the markers the set validator put on the file. */
	public void clearMarkers(IFile file) {
		try {
			TaskListHelper.getTaskList().removeAllTasks(owner(validator), file, null);
		} catch (CoreException e) {
			// the file is gone or closed: it has no markers to remove
		}
	}

	static String owner(IValidator validator) {
		return validator.getClass().getName();
	}

	/** Turns the validator's messages about the file into task-list markers owned by the validator, and counts the errors. */
	static class TaskListReporter implements IReporter {
		private final IResource resource;
		IProgressMonitor monitor;
		int errors;

		TaskListReporter(IResource resource) {
			this.resource = resource;
		}

		public void addMessage(IValidator origin, IMessage message) {
			if (message.getSeverity() == IMessage.HIGH_SEVERITY)
				errors++;
			try {
				TaskListHelper.getTaskList().addTask(owner(origin), resource, null, message.getId(),
						message.getText(origin.getClass().getClassLoader()), message.getSeverity(), null,
						message.getGroupName(), message.getOffset(), message.getLength());
			} catch (CoreException e) {
				// the file is gone or closed: there is nothing to mark
			}
		}

		public void removeAllMessages(IValidator origin) {
			removeAllMessages(origin, resource);
		}

		public void removeAllMessages(IValidator origin, Object target) {
			if (!(target instanceof IResource))
				return;
			try {
				TaskListHelper.getTaskList().removeAllTasks(owner(origin), (IResource) target, null);
			} catch (CoreException e) {
				// the file is gone or closed: it has no markers to remove
			}
		}

		public boolean isCancelled() {
			return monitor != null && monitor.isCanceled();
		}
	}
}

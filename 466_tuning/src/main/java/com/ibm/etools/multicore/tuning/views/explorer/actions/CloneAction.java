/*
 * Copies a selected session or activity under a new name chosen in an input dialog. The
 * forActivity and forSession factories differ only in their dialog and error strings, and both
 * share run. run validates the name through NameValidatorFactory, then performs the copy in a
 * WorkspaceModifyOperation locked on the owning session's project and run by an
 * ErrorTolerantProgressService. cloneElement dispatches on the element type. An activity is
 * recreated in its own session, while a session is recreated under the tuning manager's session
 * root.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CloneAction extends Action {

	// private fields
	private PerformanceExplorerView view;
	private String errorDialogTitle;
	private String inputDialogTitle;
	private String inputDialogMessage;

	// constructors
	private CloneAction(PerformanceExplorerView view) {
		this.view = view;
		setText(Messages.NL_CloneAction_text);
	}

	public static CloneAction forActivity(PerformanceExplorerView view) {
		CloneAction action = new CloneAction(view);
		action.errorDialogTitle = Messages.NL_CloneAction_activityError;
		action.inputDialogTitle = Messages.NL_CloneAction_activity;
		action.inputDialogMessage = Messages.NL_CloneAction_activity;
		return action;
	}

	public static CloneAction forSession(PerformanceExplorerView view) {
		CloneAction action = new CloneAction(view);
		action.errorDialogTitle = Messages.NL_CloneAction_sessionError;
		action.inputDialogTitle = Messages.NL_CloneAction_session;
		action.inputDialogMessage = Messages.NL_CloneAction_session;
		return action;
	}

	@Override
	public void run() {
		Object element = view.getSelectedElement();
		// Anything other than a session or activity, including null when nothing is selected,
		// makes the action return without doing anything.
		if (!(element instanceof Session) && !(element instanceof Activity))
			return;

		final IResourceTuningModelElement modelElement = (IResourceTuningModelElement) element;

		// The validator is built for the selected element and is handed to the input dialog, which
		// keeps OK disabled while the validator reports an error.
		IInputValidator validator = NameValidatorFactory.createNameValidator(
				modelElement, false);

		Shell shell = view.getSite().getShell();
		// The initial value is null, so the dialog opens with an empty text field.
		InputDialog inputDialog = new InputDialog(shell, inputDialogTitle,
				inputDialogMessage, null, validator);
		if (inputDialog.open() == IDialogConstants.OK_ID) {
			final String newName = inputDialog.getValue();
			// The scheduling rule is the project of the session, which for an activity is its
			// parent session, so the operation locks only that project.
			ISchedulingRule rule = modelElement.getSession().getProject();
			IRunnableWithProgress runnable = new WorkspaceModifyOperation(rule) {

				@Override
				public void execute(IProgressMonitor monitor)
						throws InvocationTargetException {
					String taskName = NLS.bind(Messages.NL_CloneAction_taskName, modelElement.getName());
					monitor.setTaskName(taskName);
					// Ten of the 30 units are reported at once, and the same monitor is then
					// passed on to the create and set calls.
					monitor.beginTask(taskName, 30);
					monitor.worked(10);
					try {
						cloneElement(element, newName, monitor);
					} catch (CoreException e) {
						// Wrapping the CoreException lets it leave execute, which declares only
						// InvocationTargetException, so the failure reaches the progress service.
						throw new InvocationTargetException(e);
					}
					finally {
						monitor.done();
					}
				}
			};
			ErrorTolerantProgressService service = new ErrorTolerantProgressService(shell);
			service.setErrorDialogTitle(errorDialogTitle);

			service.run(runnable);
		}
	}

	private static void cloneElement(Object element, String newName, IProgressMonitor monitor)
			throws CoreException {
		if (element instanceof Session)
			cloneSession((Session) element, newName, monitor);
		else if (element instanceof Activity)
			cloneActivity((Activity) element, newName, monitor);
	}

	/**
	 * The copy gets the new name but the same tool extension id and collection options. The
	 * options are applied after createActivity returns, so a failure there leaves an activity that
	 * was created without them.
	 */
	private static void cloneActivity(Activity activity, String newName, IProgressMonitor monitor) throws CoreException {
		Session session = activity.getSession();
		IToolExtension toolExtension = activity.getToolExtension();
		Activity clone = session.createActivity(newName, toolExtension.getId(), monitor);
		clone.setCollectionOptions(activity.getCollectionOptions(), monitor);
	}

	/**
	 * Reads each setting from the source session and passes it to SessionRoot.createSession. This
	 * method itself copies none of the activities inside the session.
	 */
	private static void cloneSession(Session session, String newName, IProgressMonitor monitor) throws CoreException {
		IProject project = session.getProject();
		IRemoteContext buildContext = session.getBuildContext();
		IHost runtimeHost = session.getRuntimeHost();
		String dataDirectory = session.getDataDirectory();
		List<String> executables = session.getExecutables();
		List<String> sharedLibraries = session.getSharedLibraries();
		JavaOptions javaOptions = session.getJavaOptions();
		boolean isImported = session.isImported();

		SessionRoot root = TuningManager.instance().getSessionRoot();
		root.createSession(newName, project, buildContext, runtimeHost,
				dataDirectory, executables, sharedLibraries, javaOptions,
				isImported, monitor);
	}
}

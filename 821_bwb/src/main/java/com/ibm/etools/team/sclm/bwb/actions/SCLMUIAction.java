package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;

import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * An SCLM action of the workbench's menus (object contributions, view and window actions): it
 * keeps the selection and the part it was chosen in, takes its resource from the selection, and
 * runs SCLM operations with a progress dialog, reporting their return codes.
 */
public abstract class SCLMUIAction extends SCLMCoreActions
		implements IObjectActionDelegate, IViewActionDelegate, IWorkbenchWindowActionDelegate {

	private ISelection selection = StructuredSelection.EMPTY;

	private IWorkbenchPart targetPart;

	public SCLMUIAction() {
		super(null);
	}

	/** What the action does (the subclasses' run(IAction) by default). */
	public void run() {
		run((IAction) null);
	}

	/** What the action does when chosen from a menu or tool bar; the subclasses implement it. */
	public void run(IAction action) {
	}

	/**
	 * Works on an operation's answer from the host, in the operation's thread, when the operation
	 * was given this action (see ProjectStsOperation); nothing by default.
	 */
	public void postProcessing(SCLMOperation operation, IProgressMonitor monitor) throws SCLMException, InterruptedException {
	}

	/** Whether the action can run on the current selection. */
	public boolean isEnabled() {
		return true;
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection == null ? StructuredSelection.EMPTY : newSelection;
		IResource[] resources = getSelectedResources();
		setResource(resources.length > 0 ? resources[0] : null);
		if (action != null) {
			action.setEnabled(isEnabled());
		}
	}

	public void setActivePart(IAction action, IWorkbenchPart part) {
		targetPart = part;
	}

	public void init(IViewPart view) {
		targetPart = view;
	}

	public void init(IWorkbenchWindow workbenchWindow) {
	}

	public void dispose() {
	}

	/** The selection the action was chosen on (empty when it was not a structured selection). */
	public IStructuredSelection getSelection() {
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}

	public IWorkbenchPart getTargetPart() {
		return targetPart;
	}

	/** True (after telling the user) when nothing in the selection is a workspace resource. */
	public boolean noResource() {
		return getResource() == null;
	}

	/** The workspace resources of the selection (directly or by adaptation). */
	public IResource[] getSelectedResources() {
		ArrayList<IResource> result = new ArrayList<IResource>();
		if (selection instanceof IStructuredSelection) {
			for (Iterator<?> it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
				Object element = it.next();
				IResource resource = null;
				if (element instanceof IResource) {
					resource = (IResource) element;
				} else if (element instanceof IAdaptable) {
					resource = (IResource) ((IAdaptable) element).getAdapter(IResource.class);
				}
				if (resource != null) {
					result.add(resource);
				}
			}
		}
		return result.toArray(new IResource[result.size()]);
	}

	/** The selected elements that are instances of the given class. */
	public Object[] getSelectedTreeMembers(Class<?> type) {
		ArrayList<Object> result = new ArrayList<Object>();
		if (selection instanceof IStructuredSelection) {
			for (Iterator<?> it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
				Object element = it.next();
				if (type.isInstance(element)) {
					result.add(element);
				}
			}
		}
		return result.toArray();
	}

	/**
	 * Runs an operation under the workbench's progress dialog; reports a failure (RC 8 or more)
	 * and warnings (RC 1 to 7). True when it ran without failure and was not cancelled.
	 */
	public static boolean executeOperation(SCLMOperation operation, boolean fork, boolean cancelable) {
		return executeOperation(operation, fork, cancelable, true, IStatus.WARNING);
	}

	/**
	 * As above; showResult says whether the user is told of the outcome, severity the least
	 * severity (IStatus.WARNING or IStatus.ERROR) that is shown.
	 */
	public static boolean executeOperation(SCLMOperation operation, boolean fork, boolean cancelable,
			boolean showResult, int severity) {
		IRunnableContext context = PlatformUI.getWorkbench().getProgressService();
		return run(operation, fork, cancelable, context, showResult, severity);
	}

	/** Runs an operation in the workbench window's context (cancelable as asked), telling the user of failures. */
	public static boolean executeOperationInWorkbench(SCLMOperation operation) {
		return executeOperationInWorkbench(operation, true, PlatformUI.getWorkbench().getProgressService());
	}

	public static boolean executeOperationInWorkbench(SCLMOperation operation, boolean cancelable,
			IRunnableContext context) {
		if (context == null) {
			context = PlatformUI.getWorkbench().getProgressService();
		}
		return run(operation, true, cancelable, context, false, IStatus.ERROR);
	}

	private static boolean run(final SCLMOperation operation, boolean fork, boolean cancelable,
			IRunnableContext context, boolean showResult, int severity) {
		if (operation.isCancelled()) {
			return false;
		}
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				operation.setMonitor(monitor);
				TraceHelper.trace(SCLMTeamPlugin.ID, operation, 3, NLS.getFormattedString("TraceHelper.OperationBegin", operation.getName())); //$NON-NLS-1$
				try {
					operation.execute(monitor);
				} catch (InterruptedException e) {
					throw e;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				} finally {
					TraceHelper.trace(SCLMTeamPlugin.ID, operation, 3, NLS.getFormattedString("TraceHelper.OperationEnd", operation.getName())); //$NON-NLS-1$
					monitor.done();
				}
			}
		};
		try {
			context.run(fork, cancelable, runnable);
		} catch (InvocationTargetException e) {
			Throwable target = e.getTargetException();
			operation.setRC(8);
			operation.getMessage().append(target.getLocalizedMessage()).append('\n');
			SCLMTeamPlugin.log(IStatus.ERROR, operation.getName(), target instanceof Exception ? (Exception) target : e);
		} catch (InterruptedException e) {
			operation.setCancelled(true);
			SCLMTeamPlugin.log(IStatus.INFO, operation.getName(), NLS.getString("SCLM.Cancelled")); //$NON-NLS-1$
			return false;
		}
		int rc = operation.getRC();
		if (rc >= 8) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			if (showResult) {
				show(MessageDialog.ERROR, operation.getName(), operation.getMessage().toString() + operation.getInfo());
			}
			return false;
		}
		if (rc > 0) {
			SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			if (showResult && severity <= IStatus.WARNING) {
				show(MessageDialog.WARNING, operation.getName(), operation.getMessage().toString() + operation.getInfo());
			}
		}
		operation.setSuccess(true);
		return true;
	}

	private static void show(final int kind, final String title, final String text) {
		Display display = SCLMTeamPlugin.getDisplay();
		if (display == null) {
			return;
		}
		display.syncExec(new Runnable() {
			public void run() {
				Shell shell = getShell();
				if (shell != null) {
					MessageDialog.open(kind, shell, title, text, 0);
				}
			}
		});
	}

	/**
	 * Runs an operation in the calling background job, with the job's monitor, holding the
	 * scheduling rule (when one is given) while it runs; reports the outcome as executeOperation.
	 */
	public static boolean executeBackgroundOperation(SCLMOperation operation, boolean fork, boolean cancelable,
			boolean showResult, final org.eclipse.core.runtime.jobs.ISchedulingRule rule, IProgressMonitor monitor) {
		final IProgressMonitor jobMonitor = monitor == null ? new org.eclipse.core.runtime.NullProgressMonitor() : monitor;
		IRunnableContext context = new IRunnableContext() {
			public void run(boolean f, boolean c, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
				if (rule != null) {
					org.eclipse.core.runtime.jobs.Job.getJobManager().beginRule(rule, jobMonitor);
				}
				try {
					runnable.run(jobMonitor);
				} finally {
					if (rule != null) {
						org.eclipse.core.runtime.jobs.Job.getJobManager().endRule(rule);
					}
				}
			}
		};
		return run(operation, fork, cancelable, context, showResult, IStatus.WARNING);
	}
}

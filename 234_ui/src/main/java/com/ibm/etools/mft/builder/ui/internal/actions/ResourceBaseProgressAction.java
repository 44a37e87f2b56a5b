package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.internal.Trace;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;
import com.ibm.etools.mft.uri.URIPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Base class for those actions that can be invoked on more than one resource.
 * This class takes care of provide a progress monitor dialog and thread when
 * iterating over a selection of resources. Subclasses only need to worry
 * about doing the operation on one resource (ex. <code>invokeOperation()</code>).
 */
public abstract class ResourceBaseProgressAction extends SelectionListenerAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected Shell shell;
	protected ResourceTreeViewer viewer;
	private MultiStatus errorStatus;
	private String PROPERTY_QUALIFIER = "ResourceBaseProgressAction."; //$NON-NLS-1$

	/**
	 * No text is passed to the superclass; subclasses supply the label.
	 */
	protected ResourceBaseProgressAction(Shell shell, ResourceTreeViewer viewer) {
		super(null);
		this.shell = shell;
		this.viewer = viewer;
	}

	/**
	 * Returns the resource which the given element adapts to, or
	 * <code>null</code> if it does not adapt to a resource.
	 * 
	 * @param element
	 *            the element
	 * @return the adapted resource, or <code>null</code>
	 */
	protected IResource getAdaptedResource(Object element) {
		if (element instanceof IResource) {
			return (IResource) element;
		} 
		if (element instanceof IAdaptable) {
			return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
		}
		return null;
	}
	
	/**
	 * Executes this action. This method is called by the hosted monitor dialog.
	 */
	final void execute(IProgressMonitor monitor) {
		List objects = getActionObjects();
		Iterator objectsEnum = objects.iterator();
		monitor.beginTask(getOperationMessage(), objects.size() * 1000);
		try {
			while (objectsEnum.hasNext()) {
				Object o = objectsEnum.next();
				try {
					invokeOperation(o, new SubProgressMonitor(monitor, 1000));
				} catch (CoreException e) {
					recordError(e);
				}
				if (monitor.isCanceled())
					throw new OperationCanceledException();
			}
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Returns the string to present to the user as progress
	 * while this operation runs.
	 * Subclasses must implement.
	 */
	abstract String getOperationMessage();
	
	/**
	 * Runs the operation on one object.
	 * Subclasses must implement.
	 */
	abstract void invokeOperation(Object object, IProgressMonitor monitor) throws CoreException;
	
	/**
	 * Files and folders always count as accessible, projects only while open, and any other type
	 * never does.
	 */
	boolean isAccessible(IResource r) {
		switch (r.getType()) {
			case IResource.FILE:
				return true;
			case IResource.FOLDER:
				return true;
			case IResource.PROJECT:
				IProject p = (IProject) r;
				return p.isOpen();
			default:
				return false;
		}
	}
	
	/**
	 * The first error creates the MultiStatus; every later error is merged into it, so one dialog
	 * can list all the problems.
	 */
	private void recordError(CoreException error) {
		if (errorStatus == null) {
			errorStatus = new MultiStatus("com.ibm.etools.sfm.mft.builder.ui", //$NON-NLS-1$
				IStatus.ERROR, getProblemsMessage(), error);
		}
		errorStatus.merge(error.getStatus());
	}
	
	String getProblemsMessage() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "problemsMessage"); //$NON-NLS-1$
	}

	private String getProblemsTitle() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "problemsTitle"); //$NON-NLS-1$
	}
	
	/**
	 * The action has been activated. Present a nifty progress monitor dialog as
	 * the operation is performed.
	 */
	public void run() {
		if (!saveDirtyEditors(true)) {
			return;
		}
				
		try {
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					ResourceBaseProgressAction.this.execute(monitor);
				}
			};
			new ProgressMonitorDialog(shell).run(true, true, op);
		} catch (InterruptedException e) {
			return;
		} catch (InvocationTargetException e) {
			Trace.trace(getClass().getName() + ".run()", e); //$NON-NLS-1$
		}
		// Show a dialog if errors occurred.
		if (errorStatus != null) {
			URIPlugin.getInstance().postError(836, getProblemsTitle(),
				null,
				null,
				null,
				errorStatus);
		}
		errorStatus = null;
	}
	
	/**
	 * Enabled only for a non-empty selection in which every selected resource is accessible; a
	 * single closed project disables the action.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection) || selection.isEmpty()) {
			return false;
		}
		for (Iterator i = getSelectedResources().iterator(); i.hasNext();) {
			if (!isAccessible((IResource) i.next()))
				return false;
		}
		return true;
	}
		
	/**
	 * Returns the objects across which iteration occurs. By default,
	 * this method returns the selected resources.
	 * Subclasses may override.
	 */
	protected List getActionObjects() {
		return getSelectedResources();
	}
	
	/**
	 * Saves all of the dirty editors on the active workbench page.
	 * 
	 * @param confirm
	 *                true to confirm saving, false to save with no
	 *                confirmation
	 * @return true if operation successful, false otherwise
	 */
	protected boolean saveDirtyEditors(boolean confirm) {
		IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (wbWindow == null) {
			return false;
		}
		IWorkbenchPage wbPage = wbWindow.getActivePage();
		if (wbPage == null) {
			return false;
		}
		return wbPage.saveAllEditors(confirm);
	}	
}

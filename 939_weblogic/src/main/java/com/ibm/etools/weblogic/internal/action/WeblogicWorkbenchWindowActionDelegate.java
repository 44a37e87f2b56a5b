package com.ibm.etools.weblogic.internal.action;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Base action delegate that tracks the current selection and resolves the
 * selected project.
 */
public abstract class WeblogicWorkbenchWindowActionDelegate implements IWorkbenchWindowActionDelegate {
	private ISelection selection_;

    public abstract void run(org.eclipse.jface.action.IAction action);

	/**
	 * Disposes any resources allocated by this delegate 
	 */
	public void dispose() {
		Log.trace("WeblogicWorkbenchWindowActionDelegate - dispose");
	}
	/**
	 * Configures the delegate
	 */
	public void init(org.eclipse.ui.IWorkbenchWindow window) {
		Log.trace("WeblogicWorkbenchWindowActionDelegate - init");
	}
	/**
	 * The selection has changed. The action delegate may implement this method,
	 * but does not have to.
	 */
	public void selectionChanged(org.eclipse.jface.action.IAction action, org.eclipse.jface.viewers.ISelection selection) {
		Log.trace("WeblogicWorkbenchWindowActionDelegate - selectionChanged");
		
		// The selection is stored before getProject is called, because getProject reads it back
		// through getCurrentSelection.
		selection_ = selection;
		// If there are no projects there is nothing to do
		IProject proj = getProject();
		// No project, a closed project or a read-only project disables the action; any other
		// selection enables it again.
		if (proj == null || (!proj.isOpen()) || (proj.isReadOnly() )){
			((org.eclipse.jface.action.Action) action).setEnabled(false);
		} else {
			((org.eclipse.jface.action.Action) action).setEnabled(true);
		}
	}

	/**
	 * @return IProject
	 */
	protected IProject getProject() {
		// Null is returned for empty, non-structured or unrecognised selections; only the first
		// element is looked at.
		ISelection selection = getCurrentSelection();
		if ( selection == null || selection.isEmpty())
			return null;
		if ( !(selection instanceof IStructuredSelection))
			return null;
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		// EJB jar and web app model objects (EMF objects) are mapped back to the project whose
		// file holds them, so the action also works from deployment descriptor nodes.
		if(obj instanceof org.eclipse.emf.ecore.EObject){
			return ProjectUtilities.getProject((org.eclipse.emf.ecore.EObject)obj);
		} else if(obj != null && obj instanceof org.eclipse.jdt.core.IJavaProject){
			return ((org.eclipse.jdt.core.IJavaProject)obj).getProject();	
		} else if(obj != null && obj instanceof IProject) {
			return (IProject) obj; 
		}
		return null;
	}
	/**
	 * @return ISelection
	 */
	public ISelection getCurrentSelection() {
		return selection_;
	}



		
}

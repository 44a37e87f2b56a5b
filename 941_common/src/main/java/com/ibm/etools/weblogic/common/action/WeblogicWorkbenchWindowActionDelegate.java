/*
 * Base for workbench window actions that target a project: each selection the workbench reports is
 * stored, resolved to a project, and used to enable the action only for an open, writable project.
 * Subclasses supply run and can call getProject or getCurrentSelection to find their target.
 */
package com.ibm.etools.weblogic.common.action;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class WeblogicWorkbenchWindowActionDelegate implements IWorkbenchWindowActionDelegate{
	
	/**
	 * Latest selection passed to selectionChanged; it is null until the first notification, so
	 * getProject returns null before then.
	 */
	private ISelection selection_;

	/**
	 * @see IWorkbenchActionDelegate#dispose()
	 */
	public void dispose() {
		Log.trace("WeblogicWorkbenchWindowActionDelegate - dispose");

	}
	/**
	 * 
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window)
	{
		Log.trace("WeblogicWorkbenchWindowActionDelegate - init");


	}	
	/**
	 * 
	 * 
	 * @see IWorkbenchWindowActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		Log.trace("WeblogicWorkbenchWindowActionDelegate - selectionChanged");
		this.selection_ = selection;
		IProject project = getProject();
		// A null, closed or read-only project disables the action.
		if(project != null && project.isOpen() &&  !project.isReadOnly()){
			((Action) action).setEnabled(true);
		}else{
			((Action) action).setEnabled(false);
		}
	}
	
	protected IProject getProject() {
		ISelection selection = getCurrentSelection();
		// Only the first element of a non-empty structured selection counts; any other selection
		// gives null.
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			//TODO, do we need to verify the nature
			// EJB and web modules (EMF objects of the application model) map to the project whose
			// file holds them.
			if (firstElement instanceof EObject) {
				return ProjectUtilities.getProject((EObject) firstElement);
			}else if (firstElement != null){
				// Elements that are neither an EObject, a Java project nor a project, such as
				// files, fall through to null.
				if (firstElement instanceof IJavaProject) {
					return ((IJavaProject) firstElement).getProject();
				} else if (firstElement instanceof IProject) {
					return (IProject) firstElement; 
				}
			}
			
		}
		return null;
	}

	/**
	 * 
	 * 
	 * @see IWorkbenchWindowActionDelegate#run(IAction)
	 */
	public abstract void run(IAction action);
	
	
	/**
	 * @return Returns the selection_.
	 */
	public ISelection getCurrentSelection() {
		return selection_;
	}
}

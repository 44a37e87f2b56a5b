/*
 * Removes the Java nature and a data access development nature from one selected project and keeps
 * every other nature in its original order. selectionChanged stores the selection, and run wraps
 * execute in a WorkspaceModifyOperation inside a forked, cancelable progress dialog. execute
 * passes the single selected element to invokeOperation, which changes only projects.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.ftt.database.connections.util.ZIDEDatabaseConnectionPluginResources;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class RemoveDataAccessSupportAction implements IObjectActionDelegate {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2001, 2005 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	 protected IResource fResource; 	
	 protected IProgressMonitor fMonitor;
	 /**
	  * The shell is taken from the active workbench window when the action object is created, not
	  * when it runs.
	  */
	 protected Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	 IStructuredSelection selection = null;
	 
	 protected String getOperationMessage() {
		return ZIDEDatabaseConnectionPluginResources.PB_AddingDataAccessSupport;
	 }
	 
	 protected String getProblemsMessage() {
		return ZIDEDatabaseConnectionPluginResources.PB_Msg_AddingDataAccessSupport_Problems;
	 }
	
	 protected String getProblemsTitle() {
			return ZIDEDatabaseConnectionPluginResources.PB_Title_AddingDataAccessSupport_Problems;
	}
	
	 /**
	  * Begins a 10000-unit task and stores the resource and monitor in fields; resources that are
	  * not projects get no change.
	  */
	 protected void invokeOperation(IResource resource, IProgressMonitor pm)
		 throws CoreException {
		 pm.beginTask("", 10000);
		 fResource=resource;
		 fMonitor=pm;
		 if (resource instanceof IProject) {
			 System.out.println("Adding Nature to the project");
			 IProject project = (IProject) resource;
			 removeSupport(project);
		 }
	 }
	 
	 
	 public void run(IAction action) {
		WorkspaceModifyOperation op= new WorkspaceModifyOperation() {
					public void execute(IProgressMonitor pm) {
						RemoveDataAccessSupportAction.this.execute(pm);

					}
			};
		try {
			new ProgressMonitorDialog(shell).run(true, true, op);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	 }
	
	 /**
	  * More than one selected element makes this return at once; otherwise the loop leaves the
	  * sole element, cast to IResource. An empty selection passes null, and invokeOperation
	  * ignores null because it fails the instanceof test.
	  */
	 final void execute(IProgressMonitor pm) {
			IResource resource = null;
			Iterator it = selection.iterator();
			// only a single project is handled
			if (selection.size() > 1) {
				return;
			}
			while (it.hasNext()) {
				resource = (IResource)it.next();
			}
			try {
				invokeOperation(resource, pm);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Filters the description's nature ids, e.g. [A, javanature, B, dataAccessDevNature]
		 * becomes [A, B], then writes the description back without a progress monitor. A project
		 * that has neither nature is rewritten with the same list.
		 */
		protected void removeSupport(IProject project) throws CoreException {
    		String natureToRemove = "org.eclipse.jdt.core.javanature";
    		String natureToRemove2 = "com.ibm.datatools.javatool.core.dataAccessDevNature";
	   		IProjectDescription description = project.getDescription();
	   		String[] natures = description.getNatureIds();
	   		ArrayList<String> newNaturesList = new ArrayList<String>();
	 		for (int i = 0; i < natures.length; ++i) {
    			if (!(natures[i].equals(natureToRemove)) &&
    					!(natures[i].equals(natureToRemove2))) {
    				newNaturesList.add(natures[i]);
    			}
			 }
	 		String[] newNatures = newNaturesList.toArray(new String[newNaturesList.size()]);
	 		description.setNatureIds(newNatures);
	 		project.setDescription(description, null);
	 		
		}
		

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}
	
	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		// Any selection that is not structured becomes the empty selection, so execute sees a size
		// of zero rather than a null field.
		if (sel instanceof IStructuredSelection)
			this.selection = (IStructuredSelection) sel;
		else {
			selection= StructuredSelection.EMPTY;
		}
		}
	}

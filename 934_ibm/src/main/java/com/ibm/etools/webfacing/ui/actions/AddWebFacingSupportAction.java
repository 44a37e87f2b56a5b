/*
 * Action delegate that is enabled only when the selected project lacks a config/configuration.xml
 * file. Enablement is changed only when exactly one project is selected; otherwise the previous
 * state stays.
 */
package com.ibm.etools.webfacing.ui.actions;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.SelectionListenerAction;

public class AddWebFacingSupportAction extends SelectionListenerAction implements
		IActionDelegate {

	private static final String copyRight = new String(
	"(C) Copyright Example Software 1999-2003 all rights reserved");
	/**
	 * Set on each selection change; null when the selection is not a single element.
	 */
	protected IProject selectedProject = null;



	public AddWebFacingSupportAction() {	
		super("Add WebFacing support");
	}

	public void run(IAction action) {
		if (selectedProject != null)
			;
	}
	public void selectionChanged(IAction action,ISelection selection) {

		selectedProject = (IProject) getSelection(selection);
		
			// If selection is a project
	
		if(selectedProject instanceof IProject) {
			selectedProject = selectedProject.getProject();
		    // The action is enabled when this file is absent and disabled when it is present,
		    // checked again on each selection change.
		    IFile file = selectedProject.getFolder("config").getFile("configuration.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		    
			
		    if(file.exists()) {
		    	action.setEnabled(false);
		    }
		    else {
		    	action.setEnabled(true);
		    }		
			
		}
	}
	/**
	 * Returns the only element of a one-element structured selection; returns null for a null,
	 * non-structured, empty or multi-element selection.
	 */
	protected static Object getSelection(ISelection selection) {
		Object result = null;
		if ( (selection != null) && (selection instanceof IStructuredSelection) ) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			if (ss.size() == 1) {
				Iterator i = ss.iterator();
				if ( i.hasNext() )
					result = i.next();
			}
		}
		return result;
	}
	
}

/*
 * Content provider that feeds the working-set page's checkbox list: for a workspace root input it
 * returns the existing projects, and for any other input it returns null. It keeps no state, so
 * dispose and input changes need no handling.
 */
package com.ibm.etools.mft.navigator.workingsets;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BrokerWorkingSetPageContentProvider implements IStructuredContentProvider {
	
	public BrokerWorkingSetPageContentProvider() {
		super();
	}	
	
	public Object[] getElements(Object object) {
		
		if (object instanceof IWorkspaceRoot) {
			
			IProject[] projects= ((IWorkspaceRoot) object).getProjects();
			Vector filteredProjects= new Vector();
			for (int i= 0; i < projects.length; i++) {
				IProject currProject= projects[i];
				// The root's project list is filtered to projects that exist, so the page never
				// shows or checks a project that does not exist.
				if (currProject.exists()) {
					filteredProjects.add(currProject); 
				}
			}
			return filteredProjects.toArray();
		}
		
		return null;
	}

	public void dispose() {
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}

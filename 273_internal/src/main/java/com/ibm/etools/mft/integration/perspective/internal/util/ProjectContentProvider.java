/*
 * Supplies a JFace structured viewer with the projects of a workspace-root input. The provider
 * holds no state, so dispose and inputChanged have nothing to do.
 */
package com.ibm.etools.mft.integration.perspective.internal.util;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ProjectContentProvider implements IStructuredContentProvider {
	
	
	public static final String
	copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	@Override
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof IWorkspaceRoot) {
			return ((IWorkspaceRoot)inputElement).getProjects();
		}
		// Any other input, including null, gets an empty array rather than null, so the viewer
		// shows no rows.
		return new Object[0];
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}

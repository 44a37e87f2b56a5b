/*
 * Maps the first element of a structured selection to the project that owns a web application, or
 * to null when none can be found.
 */
package com.ibm.etools.webtools.javaee;

import com.ibm.iwt.util.ISelectionInspector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.provider.J2EEItemProvider;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class JEESelectionInspector implements ISelectionInspector {
	/* (non-Javadoc)
	 * @see com.ibm.iwt.util.ISelectionInspector#getResourceFromSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public IResource getResourceFromSelection(IStructuredSelection selection) {
		IProject project = null;
		if (selection != null) {
			// Only the first element counts; any further selected elements are ignored.
			Object context = selection.getFirstElement();
			// An item provider is replaced by its parent, so a selected child item of the web
			// application resolves to the same project as the WebApp itself.
			if (context instanceof J2EEItemProvider) {
				J2EEItemProvider provider = (J2EEItemProvider) context;
				context = provider.getParent();
			}
			if(context instanceof WebApp) {
				WebApp webApp = (WebApp) context;
				project = ProjectUtilities.getProject(webApp);
			}
		}
		// The result is null for a null selection or when the element, after the parent step, is
		// not a WebApp.
		return (IResource)project;
	}
}

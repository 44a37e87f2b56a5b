/*
 * Watches resource changes for one project and calls update when that project's WebLogic EJB
 * nature appears or disappears. The constructor records the starting nature state. Each event runs
 * a ProjectNatureResourceDeltaVisitor that compares that record with the current state. When one
 * project is reported, the record is refreshed before update runs, so update already sees
 * hadWeblogicEJBNature matching the new state.
 */
package com.ibm.etools.weblogic.ejb.nature.listener;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

public abstract class WeblogicEJBNatureChangeListener implements IResourceChangeListener {

	private IProject theProject;
	private boolean hadNature;

	public WeblogicEJBNatureChangeListener(IProject theProject) {
		this.theProject = theProject;
		this.hadNature = hasWeblogicNature(theProject);
	}
	
	public abstract boolean hasWeblogicNature(IProject project);
	
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		delta.getResource();

		ProjectNatureResourceDeltaVisitor visitor = new ProjectNatureResourceDeltaVisitor(this);

		try {
			delta.accept(visitor);
		} catch (CoreException e) {
			// A failed delta walk drops the event and leaves the recorded state unchanged.
			return;
		}
		List projects = visitor.getProjects();
		if (projects != null) {
			// The visitor records only this listener's own project, so a non-null list holds
			// exactly that one project.
			if (projects.size() == 1) {
				this.hadNature = hasWeblogicNature((IProject) projects.get(0));
				update();
			}
		}
	}

	public abstract void update();

	public IProject getProject() {
		return theProject;
	}

	public boolean hadWeblogicEJBNature() {
		return hadNature;
	}

}

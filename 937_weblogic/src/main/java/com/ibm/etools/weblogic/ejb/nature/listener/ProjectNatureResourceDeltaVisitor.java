/*
 * Walks a resource delta to find whether the owning listener's project has gained or lost its
 * WebLogic EJB nature. Only the workspace root and project levels are examined, and descent always
 * stops at projects. A project is recorded when it is the listener's own project, its description
 * changed, and its current nature state differs from the state the listener last recorded.
 * getProjects returns null when nothing was recorded.
 */
package com.ibm.etools.weblogic.ejb.nature.listener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

public class ProjectNatureResourceDeltaVisitor implements IResourceDeltaVisitor {

	private WeblogicEJBNatureChangeListener ownerListener;
	/**
	 * Created on the first add; addProjectIfNecessary keeps it free of duplicates.
	 */
	private List interestedProjects;

	public ProjectNatureResourceDeltaVisitor(WeblogicEJBNatureChangeListener ownerListener) {
		this.ownerListener = ownerListener;
	}

	public List getProjects() {
		return interestedProjects;
	}

	public boolean visit(IResourceDelta delta) throws CoreException {

		IResource res = delta.getResource();

		boolean visitChildren = false;
		switch (res.getType()) {
			case IResource.PROJECT :
				// visitProject returns false in every case, so resources inside projects are never
				// visited.
				visitChildren = visitProject(delta, (IProject) res);
				break;
			case IResource.ROOT :
				visitChildren = true;
				break;
		}
		return visitChildren;
	}

	protected boolean isProjectNatureChanged(IResourceDelta delta, IProject project) {

		boolean changed = false;
		boolean isCurrentProject = project.equals(ownerListener.getProject());
		// The DESCRIPTION flag marks a change to the project description, which is where natures
		// are listed.
		boolean isDescriptionChange = ((delta.getFlags() & IResourceDelta.DESCRIPTION) == IResourceDelta.DESCRIPTION);

		if (isCurrentProject && isDescriptionChange
				&& ownerListener.hadWeblogicEJBNature() != ownerListener.hasWeblogicNature(project)) {
			changed = true;
		}
		return changed;
	}

	protected boolean visitProject(IResourceDelta delta, IProject project) {
		boolean visitChildren = false;

		if (isProjectNatureChanged(delta, project)) {
			addProjectIfNecessary(project);
			visitChildren = false;
		}
		return visitChildren;
	}

	protected void addProjectIfNecessary(IProject project) {
		if (containsInterestedProject(project))
			return;
		if (interestedProjects == null) {
			interestedProjects = new ArrayList();
		}
		interestedProjects.add(project);
	}

	protected boolean containsInterestedProject(IProject project) {
		return interestedProjects != null && interestedProjects.contains(project);
	}
}

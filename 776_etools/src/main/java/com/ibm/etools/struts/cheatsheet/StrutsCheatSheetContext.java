/*
 * Holds the project and web diagram chosen during one cheat sheet session, and drops them when the
 * workspace reports that they were removed. The two values are linked through the setters: setting
 * a diagram also sets its project, and clearing the project clears the diagram. Construction
 * registers the instance as a workspace resource listener, so resourceChanged can clear either
 * value at any time afterwards.
 */
package com.ibm.etools.struts.cheatsheet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IWorkbenchWindow;

public class StrutsCheatSheetContext implements IResourceChangeListener {
	private IProject project;
	private IFile webDiagram;

	/**
	 * Registration happens at construction, so each context, the shared default included, tracks
	 * removals from the moment it exists.
	 */
	protected StrutsCheatSheetContext(IWorkbenchWindow window) {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	protected void clearContext() {
		invalidateProject();
		invalidateWebDiagram();
	}

	protected IProject getProjectContext() {
		return project;
	}

	protected IFile getWebDiagramContext() {
		return webDiagram;
	}

	private void invalidateProject() {
		setProjectContext(null);
	}

	private void invalidateWebDiagram() {
		setWebDiagramContext(null);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Some event types carry no delta, and then there is nothing to check.
		if (delta == null)
			return;

		// clear the project context if the corresponding delta ("member")
		// was removed
		if (getProjectContext() != null) {
			IResourceDelta projectDelta = delta.findMember(getProjectContext().getFullPath());
			if (projectDelta != null && projectDelta.getKind() == IResourceDelta.REMOVED) {
				// This also clears the web diagram through setProjectContext, so after a project
				// removal the diagram check below is skipped.
				invalidateProject();
			}
		}

		// do the same for the web diagram context
		if (getWebDiagramContext() != null) {
			IResourceDelta fileDelta = delta.findMember(getWebDiagramContext().getFullPath());
			if (fileDelta != null && fileDelta.getKind() == IResourceDelta.REMOVED) {
				invalidateWebDiagram();
			}
		}
	}

	/**
	 * A null project also clears the diagram, but a non-null project leaves the current diagram as
	 * it is.
	 */
	protected void setProjectContext(IProject project) {
		this.project = project;

		// if the project was invalidated, so is the webdiagram context
		if (project == null)
			webDiagram = null;
	}

	/**
	 * A null file clears only the diagram and keeps the project, while a non-null file replaces
	 * the project with the file's own.
	 */
	protected void setWebDiagramContext(IFile file) {
		webDiagram = file;

		// update project context
		if (file != null) {
			project = file.getProject();
		}
	}
}

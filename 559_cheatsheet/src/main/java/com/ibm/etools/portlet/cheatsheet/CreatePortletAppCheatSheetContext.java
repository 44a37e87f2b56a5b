package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Context needed by portlets actions / cheat sheets.
 */
public class CreatePortletAppCheatSheetContext
	implements IResourceChangeListener, IPartListener {

	private IProject project;
	private IFile webPage;

	// Part names used to identify cheat sheet context
	static final String PARTNAME_CHEATSHEET = "Cheat Sheets";

	/**
	 * Always listens for workspace changes, but listens for part events only when a window is
	 * given. A context built with null therefore never clears on part close.
	 */
	protected CreatePortletAppCheatSheetContext(IWorkbenchWindow window) {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		if (window != null) {
			window.getPartService().addPartListener(this);
		}
	}

	protected void setProjectContext(IProject project) {
		this.project = project;
	}

	protected IProject getProjectContext() {
		return project;
	}

	/**
	 * Setting a web page also moves the project context to that file's project. A null file leaves
	 * the project unchanged.
	 */
	protected void setWebPageContext(IFile file) {
		webPage = file;
		if (file != null) {
			project = file.getProject();
		}
	}

	protected IFile getWebPageContext() {
		return webPage;
	}

	/**
	 * @see IResourceChangeListener#resourceChanged
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Events without a delta are ignored.
		if (delta == null) {
			return;
		}
		if (getProjectContext()  != null) {
			IResourceDelta projectDelta =
				delta.findMember(getProjectContext().getFullPath());
			// Only removal of the context project clears it.
			if (projectDelta != null
				&& projectDelta.getKind() == IResourceDelta.REMOVED) {
				invalidateProject();
			}
		}
	}

	/**
	 * Invalidates the project and its dependent objects.
	 */
	private void invalidateProject() {
		// Only the project is cleared; the web page context stays set.
		setProjectContext(null);
	}

	/**
	 * @see IPartListener#partActivated
	 */
	public void partActivated(IWorkbenchPart part) {
	}

	/**
	 * @see IPartListener#partBroughtToTop
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * @see IPartListener#partClosed
	 */
	public void partClosed(IWorkbenchPart part) {
		if (isValidPart(part)) {
			clearContext();
		}
	}

	/**
	 * @see IPartListener#partDeactivated
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * @see IPartListener#partOpened
	 */
	public void partOpened(IWorkbenchPart part) {
	}

	/**
	 * Returns whether the given part is valid. A part is valid if it
	 * is the cheat sheets view.
	 */
	private boolean isValidPart(IWorkbenchPart part) {
		// The cheat sheets view is recognised solely by an exact title match.
		String partName = part.getTitle();
		if (partName == null) {
			return false;
		}
		if (partName.equals(PARTNAME_CHEATSHEET)) {
			return true;
		}
		return false;
	}
	/**
	 * Clears the context.
	 */
	private void clearContext() {
		invalidateProject();
	}
	
	/**
	 * Same value as getProjectContext, but public.
	 */
	public IProject getProject() {
		return project;
	}
}

package org.eclipse.jst.j2ee.internal.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.rename.RenameOptions;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Stand-in for the Web Tools J2EE UI plug-in's J2EERenameAction (org.eclipse.jst.j2ee.ui of the
 * 1.x line, not served): renames the selected projects as the options say. Called members only;
 * module metadata (EAR module maps) is the server tools' own and is not rewritten here.
 */
public class J2EERenameAction extends Action {
	protected RenameOptions options;
	protected IWorkbenchSite site;
	protected Shell shell;
	protected ISelectionProvider provider;
	private String error;

	public J2EERenameAction(IWorkbenchSite site, Shell shell) {
		this.site = site;
		this.shell = shell;
	}

	public J2EERenameAction(IWorkbenchSite site, ISelectionProvider provider) {
		this.site = site;
		this.provider = provider;
		this.shell = site == null ? null : site.getShell();
	}

	/** The projects of the selection. */
	protected List getProjects() {
		List result = new ArrayList();
		ISelection sel = provider == null ? null : provider.getSelection();
		if (sel instanceof IStructuredSelection) {
			for (Iterator it = ((IStructuredSelection) sel).iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof IProject) result.add(o);
			}
		}
		return result;
	}

	/** The new name must be a valid, unused project name, and there must be projects to rename. */
	protected boolean validateState() {
		if (options == null || options.getSelectedProjects() == null || options.getSelectedProjects().isEmpty()) return false;
		String name = options.getNewName();
		IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.PROJECT);
		if (!status.isOK()) {
			error = status.getMessage();
			return false;
		}
		if (ResourcesPlugin.getWorkspace().getRoot().getProject(name).exists()) {
			error = "A project named " + name + " already exists."; //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		return true;
	}

	protected void renameProjectsIfNecessary() {
		if (!options.shouldRenameProjects()) return;
		for (Iterator it = options.getSelectedProjects().iterator(); it.hasNext();) {
			IProject project = (IProject) it.next();
			if (project == null || !project.exists()) continue;
			try {
				IProjectDescription description = project.getDescription();
				description.setName(options.getNewName());
				project.move(description, IResource.FORCE | IResource.SHALLOW, null);
			} catch (CoreException e) {
				error = e.getStatus().getMessage();
			}
		}
	}

	protected void renameMetadataIfNecessary() {
	}

	protected void presentStatusIfNeccessary() {
		if (error != null) MessageDialog.openError(shell, "Rename", error); //$NON-NLS-1$
	}

	protected void reset() {
		options = null;
		error = null;
	}
}

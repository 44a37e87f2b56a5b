package com.ibm.etools.patterns.action;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.editor.PatternGenerateEditor;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Before a pattern instance is generated again, removes what its last generation made. A product
 * says which projects that is in actionSetup() (setProjectToBeRemoved, setAction); run() asks the
 * user to confirm the removal, unless it is silent, and runs the action.
 */
public abstract class RemoveProjectAndReferenceBaseAction {

	private IProject project;
	private boolean silentRemoval = false;
	private PatternGenerateEditor parentEditor;
	private Set projectToBeRemoved;
	private RemoveProjectsAndReferencesAction action;

	/**
	 * Decides the projects to remove and the action removing them.
	 */
	public abstract void actionSetup();

	/**
	 * @throws OperationCanceledException when the user refuses the removal
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
		projectToBeRemoved = null;
		action = null;
		actionSetup();
		if (action == null) {
			return;
		}
		// Only projects that exist are named; with none there is nothing to confirm.
		final StringBuffer names = new StringBuffer();
		if (projectToBeRemoved != null) {
			for (Iterator it = projectToBeRemoved.iterator(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof IProject && ((IProject) next).exists()) {
					names.append("\n  ").append(((IProject) next).getName()); //$NON-NLS-1$
				}
			}
		}
		if (!silentRemoval && names.length() > 0) {
			final boolean[] confirmed = new boolean[1];
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					Shell shell = parentEditor != null ? parentEditor.getSite().getShell() : Display.getDefault().getActiveShell();
					confirmed[0] = MessageDialog.openConfirm(shell, PatternUIMessages.RemoveProjects_Title,
							NLS.bind(PatternUIMessages.RemoveProjects_Message, names.toString()));
				}
			});
			if (!confirmed[0]) {
				throw new OperationCanceledException();
			}
		}
		action.run(monitor);
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public boolean isSilentRemoval() {
		return silentRemoval;
	}

	public void setSilentRemoval(boolean silentRemoval) {
		this.silentRemoval = silentRemoval;
	}

	public PatternGenerateEditor getParentEditor() {
		return parentEditor;
	}

	public void setParentEditor(PatternGenerateEditor parentEditor) {
		this.parentEditor = parentEditor;
	}

	public Set getProjectToBeRemoved() {
		return projectToBeRemoved;
	}

	public void setProjectToBeRemoved(Set projectToBeRemoved) {
		this.projectToBeRemoved = projectToBeRemoved;
	}

	public RemoveProjectsAndReferencesAction getAction() {
		return action;
	}

	public void setAction(RemoveProjectsAndReferencesAction action) {
		this.action = action;
	}
}

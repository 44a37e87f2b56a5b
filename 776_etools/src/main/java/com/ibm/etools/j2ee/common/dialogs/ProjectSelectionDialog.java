package com.ibm.etools.j2ee.common.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Lets the user pick one open project of the workspace; subclasses say which projects qualify
 * (includeProject). With none to offer, the no-projects text is shown instead and the dialog counts
 * as cancelled.
 */
public class ProjectSelectionDialog extends ElementListSelectionDialog {
	private String noProjectsAvailableText;
	private String title;

	public ProjectSelectionDialog(Shell parent) {
		super(parent, new WorkbenchLabelProvider());
		setMultipleSelection(false);
	}

	public void setTitle(String title) {
		super.setTitle(title);
		this.title = title;
	}

	public void setNoProjectsAvailableText(String text) {
		this.noProjectsAvailableText = text;
	}

	/** Whether the project is offered; every open project by default. */
	protected boolean includeProject(IProject project) {
		return true;
	}

	public int open() {
		List<IProject> offered = new ArrayList<IProject>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (p.isAccessible() && includeProject(p))
				offered.add(p);
		if (offered.isEmpty()) {
			MessageDialog.openInformation(getParentShell(), title, noProjectsAvailableText);
			return Window.CANCEL;
		}
		setElements(offered.toArray());
		return super.open();
	}

	/** The chosen project; null until one was chosen. */
	public IProject getProject() {
		Object first = getFirstResult();
		return first instanceof IProject ? (IProject) first : null;
	}
}

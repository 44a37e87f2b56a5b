package com.ibm.etools.mft.navigator.internal.libandapp.references;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A checked list of the workspace's library projects that a project can reference: every library
 * other than the project itself; those the project already references start checked.
 */
public class LibraryProjectReferenceSelectionWidget extends Composite {

	private final IProject project;

	private final CheckboxTableViewer viewer;

	/**
	 * @param parent the parent composite
	 * @param project the referencing project (a handle that need not exist yet)
	 * @param style the composite's style
	 * @param heightHint the height hint of the list
	 */
	public LibraryProjectReferenceSelectionWidget(Composite parent, IProject project, int style, int heightHint) {
		super(parent, style);
		this.project = project;
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		viewer = CheckboxTableViewer.newCheckList(this, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = heightHint;
		viewer.getTable().setLayoutData(data);
		viewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(getReferenceableLibraries().toArray());
		viewer.setCheckedElements(getReferencedLibraries());
	}

	/** The libraries of the workspace other than the project. */
	private List<IProject> getReferenceableLibraries() {
		List<IProject> libraries = new ArrayList<IProject>(ApplicationLibraryHelper.getAllLibrariesInWorkspace());
		libraries.remove(project);
		return libraries;
	}

	/** The libraries the project references now; none when it is not open. */
	private Object[] getReferencedLibraries() {
		if (project == null || !project.isOpen()) {
			return new Object[0];
		}
		try {
			List<IProject> referenced = new ArrayList<IProject>(Arrays.asList(project.getDescription().getReferencedProjects()));
			referenced.retainAll(getReferenceableLibraries());
			return referenced.toArray();
		} catch (CoreException e) {
			return new Object[0];
		}
	}

	/** The checked libraries. */
	public IProject[] getSelectedProjects() {
		Object[] checked = viewer.getCheckedElements();
		return Arrays.asList(checked).toArray(new IProject[checked.length]);
	}
}

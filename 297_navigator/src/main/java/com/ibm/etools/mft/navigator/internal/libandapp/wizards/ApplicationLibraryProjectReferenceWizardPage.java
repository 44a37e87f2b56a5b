package com.ibm.etools.mft.navigator.internal.libandapp.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The details page of the new application and library wizards: the project name, and a checked
 * list of the open projects of the workspace that are neither applications nor libraries, for the
 * new project to reference (libraries are chosen on the wizard's library reference page).
 */
public class ApplicationLibraryProjectReferenceWizardPage extends AbstractProjectDetailsAndReferenceWizardPage {

	private CheckboxTableViewer referenceViewer;

	public ApplicationLibraryProjectReferenceWizardPage(String pageName, String natureID) {
		super(pageName, natureID);
	}

	@Override
	public String getProjectNameLabel() {
		return NavigatorPluginMessages.AbstractProjectDetailsAndReferenceWizardPage_projectNameLabel;
	}

	@Override
	public String getProjectRefernceSectionTitle() {
		return NavigatorPluginMessages.AbstractProjectDetailsAndReferenceWizardPage_projectReferencesTitle;
	}

	@Override
	protected String getProjectNameEmptyErrorMessage() {
		return NavigatorPluginMessages.AbstractProjectDetailsAndReferenceWizardPage_projectNameEmpty;
	}

	@Override
	protected Composite createProjectReferenceSection(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(getProjectRefernceSectionTitle());
		group.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		group.setLayoutData(data);
		return group;
	}

	@Override
	protected void createProjectsToReferenceSection(Composite parent) {
		referenceViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		referenceViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		referenceViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		referenceViewer.setContentProvider(ArrayContentProvider.getInstance());
		referenceViewer.setInput(getProjectsToReference().toArray());
	}

	/** The open projects that are neither applications nor libraries. */
	protected List<IProject> getProjectsToReference() {
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && !ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
				projects.add(project);
			}
		}
		return projects;
	}

	@Override
	public IProject[] getReferencedProjects() {
		if (referenceViewer == null) {
			return new IProject[0];
		}
		Object[] checked = referenceViewer.getCheckedElements();
		return Arrays.asList(checked).toArray(new IProject[checked.length]);
	}
}

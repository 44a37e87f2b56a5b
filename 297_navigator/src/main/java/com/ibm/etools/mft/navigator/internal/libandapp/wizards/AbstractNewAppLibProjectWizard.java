package com.ibm.etools.mft.navigator.internal.libandapp.wizards;

import com.ibm.etools.mft.navigator.internal.libandapp.references.LibraryProjectReferenceSelectionWidget;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of the new application and new library wizards: after the details page comes a page of the
 * workspace's libraries for the new project to reference.
 */
public abstract class AbstractNewAppLibProjectWizard extends AbstractNewProjectWizard {

	/** The library reference page; null when the wizard has none. */
	protected LibraryReferencesPage libReferencesPage;

	/** A broker project made by the wizard for the new project to reference; null when none was made. */
	protected IProject newBrokerProject;

	/** The broker project made by the wizard; null when none was made. */
	public IProject getNewBrokerProject() {
		return newBrokerProject;
	}

	@Override
	public void addPages() {
		super.addPages();
		if (getTitleOfReferencePage() != null) {
			libReferencesPage = new LibraryReferencesPage("libReferencesPage"); //$NON-NLS-1$
			libReferencesPage.setTitle(getTitleOfReferencePage());
			libReferencesPage.setDescription(getDescriptionOfReferencePage());
			addPage(libReferencesPage);
		}
	}

	/**
	 * The page listing the workspace's libraries; the checked ones are referenced by the new
	 * project.
	 */
	protected static class LibraryReferencesPage extends WizardPage {

		private LibraryProjectReferenceSelectionWidget selection;

		protected LibraryReferencesPage(String pageName) {
			super(pageName);
		}

		public void createControl(Composite parent) {
			// A handle that exists in no workspace stands for the project still to be created.
			IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(".NewProject"); //$NON-NLS-1$
			selection = new LibraryProjectReferenceSelectionWidget(parent, newProject, SWT.NONE, 400);
			setControl(selection);
		}

		/** The checked libraries; none before the page is shown. */
		public IProject[] getReferencedProjects() {
			return selection == null ? new IProject[0] : selection.getSelectedProjects();
		}
	}
}

package com.ibm.etools.msg.coremodel.utilities.ui.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Base page for new wizards that place a resource in an application or
 * library project.
 */
public abstract class BaseNewWizardInMBProjectPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$ 

	protected Combo fMessageBrokerProject;
	protected IProject physicalProject = null;
	protected boolean isMessageSetContainer = false;

	protected Button fProjButton;

	/**
	 * @param pageName
	 * @param selection
	 */
	public BaseNewWizardInMBProjectPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * @param pageName
	 */
	public BaseNewWizardInMBProjectPage(String pageName) {
		super(pageName);
	}

	/**
	 * Get the name of the project where the new resource will be placed.
	 * 
	 * @return String
	 */
	protected String getProjectText() {
		// A blank entry returns the empty string unchanged, so callers can treat it as "no project
		// chosen" before any container lookup runs.
		String name = fMessageBrokerProject.getText().trim();
		if (name.length() == 0) {
			return name;
		}
		// The combo shows the logical name; the returned name is that of the physical container,
		// which depends on isMessageSetContainer.
		IProject physicalProject = NewWizardUtils.getPhysicalContainer(name, isMessageSetContainer);
		return physicalProject.getName();
	}

	/**
	 * Sets the current project text field value.
	 * 
	 * @param text
	 */
	protected void setProjectText(String text) {
		// The text is mapped to its logical container first, so the combo always shows the logical
		// name while physicalProject holds the matching physical container.
		IProject mbLogicalProject = NewWizardUtils.getLogicalContainer(text);
		fMessageBrokerProject.setText(mbLogicalProject.getName());
		physicalProject = NewWizardUtils.getPhysicalContainer(mbLogicalProject, isMessageSetContainer);
	}

	/**
	 * Populate the project combo box with the valid modelling project names.
	 */
	protected void populateMessageBrokerProjects() {
		// Only projects in the active working set are offered, and each must also pass
		// isValidProject.
		for (IProject project : (List<IProject>) (List) WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet()) {
			if (isValidProject(project)) {
				if (NavigatorUtils.getProjectType(project) == 7) {
					fMessageBrokerProject.add(project.getName());
				}
			}
		}
		// Runs after the list is filled so the app/lib text reflects the entries just added and
		// the shared library setting.
		NewWizardUtils.updateAppOrLibText(null, fMessageBrokerProject, allowSharedLibrary(), true);

		// In application mode, message set containers cannot be chosen here, so both the combo and
		// the new project button are disabled.
		if (NewWizardUtils.isNavigatorInApplicationMode() && isMessageSetContainer) {
			fMessageBrokerProject.setEnabled(false);
			fProjButton.setEnabled(false);
		}
		if ((fSelection != null) && !fSelection.isEmpty()) {
			IProject selectedProject = NavigatorUtils.getSelectedProject(fSelection);
			// A selection that is not itself a broker project is replaced by the first
			// application, library or broker project referencing it; the result can still fail
			// isValidProject.
			if (!(WorkspaceHelper.isMessageBrokerProject(selectedProject))) {
				selectedProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryOrBrokerProjectReferencingProject(selectedProject);
			}
			if (isValidProject(selectedProject)) {
				// Set the selected project/app/lib as the default choice
				// for our new element.
				setProjectText(selectedProject.getName());
			}
		}
	}

	/**
	 * Refresh the project combo box with the valid modelling project names.
	 */
	protected void refreshMessageBrokerProjects() {
		// Clears the old entries so repopulating does not add duplicates.
		if (fMessageBrokerProject.getItemCount() > 0) {
			fMessageBrokerProject.removeAll();
		}
		populateMessageBrokerProjects();
	}

	/**
	 * Handle the event when the project button is selected.
	 */
	protected void handleNewProjectButton() {
		INewWizard wizard = null;
		// Only 0 (application) and 1 (library) open a wizard; any other value leaves the page
		// unchanged.
		int creatingAppOrLib = NewWizardUtils.isCreatingApp();
		if (creatingAppOrLib == 0) {
			wizard = new NewApplicationProjectWizard() {
				@Override
				public boolean performFinish() {
					// On a successful finish the combo is refilled and the new project selected,
					// so it appears without reopening this page.
					boolean finished = super.performFinish();
					if (finished) {
						refreshProjects(this.getNewProject().getName());
						return true;
					}
					return false;
				}
			};
		} else if (creatingAppOrLib == 1) {
			wizard = new NewLibraryProjectWizard(allowSharedLibrary()) {
				@Override
				public boolean performFinish() {
					boolean finished = super.performFinish();
					if (finished) {
						refreshProjects(this.getNewProject().getName());
						return true;
					}
					return false;
				}
			};
		} else {
			return;
		}

		// Initialised with no selection, so the new project wizard starts empty.
		wizard.init(PlatformUI.getWorkbench(), null);
		WizardDialog dialog = new WizardDialog(getShell(), (IWizard) wizard);
		dialog.create();
		dialog.setBlockOnOpen(true);
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL) {
			return;
		}
	}

	/**
	 * The combo is refilled before the text is set, so the new name is already one of its entries
	 * when it is selected.
	 */
	protected void refreshProjects(String projectName) {
		refreshMessageBrokerProjects();
		setProjectText(projectName);
	}

	public void setMessageSetContainer(boolean isMessageSetContainer) {
		this.isMessageSetContainer = isMessageSetContainer;
	}

	/**
	 * Case-insensitive match on a whole path segment, e.g. "a/ibmdefined/x" and "IBMDefined" match
	 * but "a/myIBMdefined" does not. Only the first occurrence is checked, so
	 * "xIBMdefined/IBMdefined" returns false.
	 */
	protected boolean containsIBMDefinedAsFolder(String relativePath) {
		int beginIndex = -1;
		beginIndex = relativePath.toLowerCase().indexOf("IBMdefined".toLowerCase()); //$NON-NLS-1$
		if (beginIndex > 0) {
			// we need to ensure that we found a complete folder name, and not found it as a subset of a folder name
			if (relativePath.charAt(beginIndex - 1) == '/') { // a / precedes the folder
				return checkEndOfWordIsEndOfFolderName(beginIndex, relativePath);
			} else {
				return false; // signifies that it matched as a subset of an existing word.
			}
		} else if (beginIndex == 0) {
			// first folder in the path is IBMDefined
			return checkEndOfWordIsEndOfFolderName(beginIndex, relativePath);
		} else {
			return false;
		}
	}

	private boolean checkEndOfWordIsEndOfFolderName(int beginIndex, String relativePath) {
		// True when the match runs to the end of the path or is followed by '/', e.g. "IBMdefined"
		// or "IBMdefined/f.xsd".
		if (((beginIndex + "IBMdefined".length()) >= relativePath.length())) { //$NON-NLS-1$
			// IBMDefined is a complete folder name
			return true;
		} else if (relativePath.charAt(beginIndex + "IBMdefined".length()) == '/') { //$NON-NLS-1$
			// IBMDefined is a complete folder name
			return true;
		}
		return false;
	}

	protected boolean isValidProject(IProject proj) {
		// Missing, closed or null projects are never valid.
		if (proj == null || !proj.exists() || !proj.isOpen()) {
			return false;
		}

		boolean isSLP = WorkspaceHelper.isSharedLibraryProject(proj);

		// Shared library projects are rejected only when allowSharedLibrary() returns false; other
		// open projects always pass.
		if (isSLP && (!isSLP || !allowSharedLibrary())) {
			return false;
		}

		return true;
	}

	/**
	 * Subclasses override this to exclude shared library projects from the combo and from the
	 * library wizard.
	 */
	protected boolean allowSharedLibrary() {
		return true;
	}

}

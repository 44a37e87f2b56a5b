/*
 * Defines the wizard that creates a message broker project. It has one details page and no
 * reference page. It gives the base wizard the project nature ID, help context ID, titles and
 * banner image. Before delegating to the base, it adds the project to
 * ProjectFileChangeListener.newBrokerProjects when the description is built. After finishing, it
 * expands the new project in the navigator view if that view is open.
 */
package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewProjectWizard;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.MBProjectDetailsWizardPage;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.ProjectFileChangeListener;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard that creates a new message broker project without project references.
 */
public class NewMessageBrokerProjectWithoutReferencesWizard extends AbstractNewProjectWizard {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corporation 2002, 2012 " + //$NON-NLS-1$
			"- All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected void setProjectNatureID() {
		// This nature is set on the project that the base wizard creates.
		natureID = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
	}

	@Override
	protected String getHelpContextID() {
		return "com.ibm.etools.mft.util.ui.NewMessageBrokerProjectWizard";
	}

	@Override
	protected String getTitleOfWizard() {
		return MFTUtilUIMessages.NewMessageBrokerProjectWizard_title;
	}

	@Override
	protected ImageDescriptor getImageForFirstPage() {
		return UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/mbp_wiz.png"); //$NON-NLS-1$
	}

	/**
	 * This returns null because addPages here adds only the details page, so there is no reference
	 * page to title.
	 */
	@Override
	protected String getTitleOfReferencePage() {
		return null;
	}
	
	@Override
	protected String getDescriptionOfReferencePage() {
		return null;
	}

	@Override
	protected String getTitleOfErrorDialog() {
		return MFTUtilUIMessages.NewMessageBrokerProjectWizard_exceptionTitle;
	}
	
	@Override
	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
		MBProjectDetailsWizardPage mainPage = new MBProjectDetailsWizardPage("mainPage"); //$NON-NLS-1$
		mainPage.setTitle(MFTUtilUIMessages.NewMessageBrokerProjectWizard_mainPage_title);
		mainPage.setDescription(MFTUtilUIMessages.NewMessageBrokerProjectWizard_mainPage_description);
		// The page is stored in mainPage as well as returned, so mainPage is set even when a
		// caller uses only the return value.
		this.mainPage = mainPage;
		return mainPage;
	}
	
	@Override
	protected void postPerformFinish() {

		// Without a created project there is nothing to expand.
		if (getNewProject() == null) {
			return;
		}

		// findView returns null when the navigator view is not open on the active page.
		IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		NamespaceNavigator navView = (NamespaceNavigator)part;
        // A null or different view fails this test, so the tree is only expanded in the navigator.
        // It expands the new project itself to every level.
        if (part instanceof NamespaceNavigator) 
        	navView.getTreeViewer().expandToLevel(getNewProject(), TreeViewer.ALL_LEVELS);
	}

	@Override
	public void addPages() {
		// Only the details page is added, which leaves this wizard with no reference page.
		mainPage = getProjectDetailsPage();
		addPage(mainPage);
	}
	
	/*
	 * Registers the project as a new broker project before creating its description.
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewProjectWizard#createProjectDescription
	 */
	@Override
	protected IProjectDescription createProjectDescription(IWorkspace workspace, IProject project) {
		// The project is added to the shared static list before the superclass builds the
		// description, so it is already listed when that call runs.
		ProjectFileChangeListener.newBrokerProjects.add(project);
		return super.createProjectDescription(workspace, project);
	}

}

/*
 * Defines the wizard that creates an application project. It gives the shared application and
 * library wizard base its application nature ID, help context ID, titles, banner image and details
 * page, and it fills in two finish steps. addProjectReferences makes the new project reference the
 * projects chosen on the details page, the new broker project if one exists, and any projects
 * chosen on the library reference page. postPerformFinish then builds a broker working set for the
 * new project, picks which working set to show, and expands the new broker project in the
 * navigator. Both steps read the base class's mainPage, and addProjectReferences also reads
 * libReferencesPage.
 */
package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.internal.libandapp.references.LibraryProjectReferenceSelectionWidget;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewAppLibProjectWizard;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.ApplicationLibraryProjectReferenceWizardPage;
import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

public class NewApplicationProjectWizard extends AbstractNewAppLibProjectWizard {
	
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2012 " + //$NON-NLS-1$
		"- All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	
	/**
	 * Assigned only in createCheckboxTableViewer, so it stays null until that method has run; the
	 * widget is built against a placeholder handle named .NewProject.
	 */
	protected LibraryProjectReferenceSelectionWidget fProjectSelection = null;
	
	@Override
	protected String getHelpContextID() {
		return "com.ibm.etools.mft.util.ui.NewApplicationProjectWizard";
	}

	@Override
	protected String getTitleOfWizard() {
		return MFTUtilUIMessages.NewAppProjectWizard_title;
	}

	@Override
	protected ImageDescriptor getImageForFirstPage() {
		return UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/app_wiz.png"); //$NON-NLS-1$
	}

	@Override
	protected String getTitleOfReferencePage() {
		return MFTUtilUIMessages.NewAppProjectWizard_refPage_title;
	}
	
	@Override
	protected String getDescriptionOfReferencePage() {
		return MFTUtilUIMessages.NewAppProjectWizard_refPage_description;
	}
	
	@Override
	protected String getTitleOfErrorDialog() {
		return MFTUtilUIMessages.NewAppProjectWizard_exceptionTitle;
	}

	@Override
	protected void addProjectReferences() {
		// The array is copied into an ArrayList because Arrays.asList returns a fixed-size list,
		// and the next line may append to it.
		List<IProject> projRefs = new ArrayList<IProject>(Arrays.<IProject>asList(mainPage.getReferencedProjects()));
		// When a broker project was created with this wizard, the new project references it along
		// with the projects ticked on the details page.
		if (getNewBrokerProject() != null) projRefs.add(getNewBrokerProject());
		// Just use the projects on the main project page
		AddRemoveProjectReferencesOperation.addProjectRef(projRefs.toArray(new IProject[0]), mainPage
				.getProjectHandle());
		
		// Add the library as refs to the main project
		AddRemoveProjectReferencesOperation.addProjectRef(libReferencesPage == null ? new IProject[0] : libReferencesPage.getReferencedProjects(), mainPage
				.getProjectHandle());
	}
	
	/**
	 * Once the project has been created, update the broker working set so 
	 * that the relevant libraries are visible.
	 */
	protected void postPerformFinish() {
		
		// With no new project there is no working set to build and nothing to expand.
		if (getNewProject() == null) {
			return;
		}
		
		// the projects directly referenced on the main page
		List <IProject> appLibsFromList = new ArrayList<IProject>(Arrays.<IProject>asList(mainPage.getReferencedProjects()));

		// A HashSet keeps each project once, even when getAllVisibleProjects also returns the new
		// project.
		HashSet <IProject> allVisibleProjsSet = new HashSet <IProject>();
		allVisibleProjsSet.add(getNewProject());
		allVisibleProjsSet.addAll(ApplicationLibraryContentsHelper.getAllVisibleProjects(getNewProject(), true));		

		// drop the visible applications and libraries other than the new project
		List <IProject> brokerProjsToRemove = new ArrayList <IProject>();
		// Matches are gathered in a separate list and removed afterwards, because removing from a
		// HashSet inside a for-each over it throws ConcurrentModificationException.
		for (IProject proj: allVisibleProjsSet) {
			if (proj != getNewProject() && ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
				brokerProjsToRemove.add(proj);
			}
		}		
		// For example, say new app X sees X, library A, library B and plain project P, and only A
		// was ticked on the details page. Removing A and B leaves {X, P}, and adding the ticked
		// projects below gives {X, P, A}, so B is dropped.
		allVisibleProjsSet.removeAll(brokerProjsToRemove);
		
		// Update the broker working set
		IWorkingSet oldBrokerWS = BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSet();
		// The ticked applications and libraries are added back only after the removal, so they
		// stay in the set. oldBrokerWS was read before the delete and create below, so it names
		// the set that was active before this project's own set is made.
		allVisibleProjsSet.addAll(appLibsFromList);
		allVisibleProjsSet.add(getNewProject());
		
		// Any working set with the project's plain name is deleted, then one named by
		// getAppLibWorkingSetName is created with the set built above. If InvalidWSNameException
		// is thrown, no set is created and the method still goes on to choose a working set.
		try {
			// delete any existing working set named after the new project
			BrokerWorkingSetUtils.getInstance().deleteWorkingSetWithoutPrompting(getNewProject().getName());

			//Create a broker working set for this project
			BrokerWorkingSetUtils.getInstance().createBrokerWorkingSet(BrokerWorkingSetUtils.getAppLibWorkingSetName(getNewProject().getName()), allVisibleProjsSet.toArray(new IAdaptable[0]), "com.ibm.etools.mft.navigator.BrokerWorkingSet.AppLib"); //$NON-NLS-1$
		} catch (InvalidWSNameException e) {
			// the working set is not created
		}
		// The all-resources view is chosen when no broker working set was active, when the active
		// one is an application or library set, or when extractAppLibName maps its name back to
		// this project's name. Otherwise the visible projects are appended to the active set, and
		// that set is selected again.
		if (oldBrokerWS == null || BrokerWorkingSetUtils.isBrokerWorkingSetForAppLib(oldBrokerWS) || getNewProject().getName().equals(BrokerWorkingSetUtils.extractAppLibName(oldBrokerWS.getName()))) {
			BrokerWorkingSetUtils.getInstance().doWSComboSelected(BrokerWorkingSetUtils.BROKER_WS_ALLRESOURCES);
		} else {
			// The elements are copied into an ArrayList because the fixed-size view from
			// Arrays.asList cannot take addAll.
			List<IAdaptable> newProjs = new ArrayList<IAdaptable>(Arrays.<IAdaptable>asList(oldBrokerWS.getElements()));
			newProjs.addAll(allVisibleProjsSet);
			oldBrokerWS.setElements(newProjs.toArray(new IAdaptable[newProjs.size()]));
			BrokerWorkingSetUtils.getInstance().selectBrokerWorkingSet(oldBrokerWS);
		}
		
		// findView returns null when the navigator view is not open. The instanceof test below is
		// then false, so nothing is expanded.
		IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		NamespaceNavigator navView = (NamespaceNavigator)part;
		// The broker project is expanded, not the application project, and only when one was
		// created.
		if (part instanceof NamespaceNavigator && getNewBrokerProject() != null)
			navView.getTreeViewer().expandToLevel(getNewBrokerProject(), TreeViewer.ALL_LEVELS);
	}

	
	/**
	 * Creates the library project reference selection widget.
	 * @param parent
	 */	 
	
	protected void createCheckboxTableViewer(Composite parent) {
		// Create a dummy project handle as a placeholder for the final project
		final IProject dummyProject = ResourcesPlugin.getWorkspace().getRoot().getProject(".NewProject");           //$NON-NLS-1$
		
		// Layout
		fProjectSelection = new LibraryProjectReferenceSelectionWidget(parent, dummyProject, SWT.NONE, 400);		
	}
	
	/**
	 * Set the ID for the Nature
	 */
	@Override
	protected void setProjectNatureID() {
		// This is the same nature ID that getProjectDetailsPage passes to its page.
		natureID = "com.ibm.etools.msgbroker.tooling.applicationNature"; //$NON-NLS-1$
	}

	@Override
	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
        // A new page is built on each call, and its nature ID matches setProjectNatureID.
        ApplicationLibraryProjectReferenceWizardPage projectDetailsPage =  
		new ApplicationLibraryProjectReferenceWizardPage("mainPage", "com.ibm.etools.msgbroker.tooling.applicationNature"); //$NON-NLS-1$ //$NON-NLS-2$
		projectDetailsPage.setTitle(MFTUtilUIMessages.NewAppProjectWizard_mainPage_title);
		projectDetailsPage.setDescription(MFTUtilUIMessages.NewAppProjectWizard_mainPage_description);
		return projectDetailsPage;
	}
}

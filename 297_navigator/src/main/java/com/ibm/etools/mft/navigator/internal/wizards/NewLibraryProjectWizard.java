package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewAppLibProjectWizard;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.ApplicationLibraryProjectReferenceWizardPage;
import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard that creates a new library project.
 */
public class NewLibraryProjectWizard extends AbstractNewAppLibProjectWizard {

	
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
	 * Set in prePerformFinish but not read by any shown code.
	 */
	private IProject fSelection = null;

	/**
	 * Whether the page that opened this wizard accepts a shared library.
	 */
	private boolean allowSharedLibrary = false;

	public NewLibraryProjectWizard() {
		super();
	}

	/**
	 * @param allowSharedLibrary whether the page that opens this wizard accepts a shared library
	 */
	public NewLibraryProjectWizard(boolean allowSharedLibrary) {
		this();
		this.allowSharedLibrary = allowSharedLibrary;
	}

	/**
	 * Set the ID for the Nature
	 */
	@Override
	protected void setProjectNatureID() {
		natureID = "com.ibm.etools.msgbroker.tooling.libraryNature"; //$NON-NLS-1$
	}
	
	@Override
	protected String getHelpContextID() {
		return "com.ibm.etools.mft.util.ui.NewLibraryProjectWizard";
	}

	@Override
	protected String getTitleOfWizard() {
		return MFTUtilUIMessages.NewLibProjectWizard_title;
	}

	@Override
	protected ImageDescriptor getImageForFirstPage() {
		return UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/lib_wiz.png"); //$NON-NLS-1$
	}

	@Override
	protected String getTitleOfReferencePage() {
		return MFTUtilUIMessages.NewLibProjectWizard_refPage_title;
	}
	
	@Override
	protected String getDescriptionOfReferencePage() {
		return MFTUtilUIMessages.NewLibProjectWizard_refPage_description;
	}

	@Override
	protected String getTitleOfErrorDialog() {
		return MFTUtilUIMessages.NewLibProjectWizard_exceptionTitle;
	}
	

	@Override
	protected void prePerformFinish() {
		// Remember the application or library project, if one is explicitly selected
		fSelection = NewWizardUtils.getApplicationOrLibraryProjectIfOneIsExplicitlySelected();
	}
	
	@Override
	protected void addProjectReferences() {
		List<IProject> projRefs = new ArrayList<IProject>(Arrays.<IProject>asList(mainPage.getReferencedProjects()));
		// The new broker project, if one was made, is referenced together with the projects chosen
		// on the main page.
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
		
		if (getNewProject() == null) {
			return;
		}
		
		// the projects directly referenced on the main page
		List <IProject> appLibsFromList = new ArrayList<IProject>(Arrays.<IProject>asList(mainPage.getReferencedProjects()));

		HashSet <IProject> allVisibleProjsSet = new HashSet <IProject>();
		allVisibleProjsSet.add(getNewProject());
		// The new project is added to the set first, so it stays present even when the helper's
		// result leaves it out.
		allVisibleProjsSet.addAll(ApplicationLibraryContentsHelper.getAllVisibleProjects(getNewProject(), true));		

		// drop the visible applications and libraries other than the new project
		List <IProject> brokerProjsToRemove = new ArrayList <IProject>();
		for (IProject proj: allVisibleProjsSet) {
			// Other applications and libraries are removed by identity, and the new project itself
			// is kept.
			if (proj != getNewProject() && ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
				brokerProjsToRemove.add(proj);
			}
		}		
		allVisibleProjsSet.removeAll(brokerProjsToRemove);
		
		// Update the broker working set
		IWorkingSet oldBrokerWS = BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSet();
		// Directly chosen projects are added back after the removal.
		allVisibleProjsSet.addAll(appLibsFromList);
		allVisibleProjsSet.add(getNewProject());
		
		try {
			// delete any existing working set named after the new project
			BrokerWorkingSetUtils.getInstance().deleteWorkingSetWithoutPrompting(getNewProject().getName());
			
			//Create a broker working set for this project
			BrokerWorkingSetUtils.getInstance().createBrokerWorkingSet(BrokerWorkingSetUtils.getAppLibWorkingSetName(getNewProject().getName()), allVisibleProjsSet.toArray(new IAdaptable[0]), "com.ibm.etools.mft.navigator.BrokerWorkingSet.AppLib"); //$NON-NLS-1$
		} catch (InvalidWSNameException e) {
			// the working set is not created
		}
		// Unlike the application wizard, this test does not check whether the active set's name
		// belongs to the new project.
		if (oldBrokerWS == null || BrokerWorkingSetUtils.isBrokerWorkingSetForAppLib(oldBrokerWS)) {
			BrokerWorkingSetUtils.getInstance().doWSComboSelected(BrokerWorkingSetUtils.BROKER_WS_ALLRESOURCES);
		} else {
			List<IAdaptable> newProjs = new ArrayList<IAdaptable>(Arrays.<IAdaptable>asList(oldBrokerWS.getElements()));
			newProjs.addAll(allVisibleProjsSet);
			oldBrokerWS.setElements(newProjs.toArray(new IAdaptable[newProjs.size()]));
			BrokerWorkingSetUtils.getInstance().selectBrokerWorkingSet(oldBrokerWS);
		}
		
		IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		// The cast runs before the instanceof test and throws if the view has another type.
		NamespaceNavigator navView = (NamespaceNavigator)part;
		if (part instanceof NamespaceNavigator && getNewBrokerProject() != null)
			navView.getTreeViewer().expandToLevel(getNewBrokerProject(), TreeViewer.ALL_LEVELS);
	}
	
	@Override
	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
		ApplicationLibraryProjectReferenceWizardPage projectDetailsPage =  
		new ApplicationLibraryProjectReferenceWizardPage("mainPage", "com.ibm.etools.msgbroker.tooling.libraryNature"); //$NON-NLS-1$ //$NON-NLS-2$
		projectDetailsPage.setTitle(MFTUtilUIMessages.NewLibProjectWizard_mainPage_title);
		projectDetailsPage.setDescription(MFTUtilUIMessages.NewLibProjectWizard_mainPage_description);
		return projectDetailsPage;
	}

}

/*
 * Runs a multi-page wizard that creates a Java project, generates a compute node class in it from
 * a chosen template, and makes the message flow project reference the new project. The pages are
 * added in one of two orders, depending on whether the navigator is in application mode.
 * getNextPage routes the template page to the JAXB page only when JAXB is requested. The Java
 * project must exist before the class is created. It is made either as soon as page controls are
 * built (application mode) or when moving from the class page to the settings page, and finishPage
 * finishes the settings page again before creating the type. After a successful finish the
 * generated file is opened; for JAXB, the target project is also linked and refreshed.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.model.JCNTemplate;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

import java.net.URI;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard for creating a new Java Compute Node.
 */
public class NewJavaComputeNodeWizard extends NewJCNElementWizard implements
		IJCNConstants {

	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Corp. 2002, 2012 - All "
			+ "Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/* Components */

	protected NewJCNProjectCreationPage ivFirstPage;

	/**
	 * Its performFinish creates the Java project; finishPage, createJavaProject and performCancel
	 * all go through it.
	 */
	protected NewJCNProjectSettingsWizardPage ivSecondPage;

	/**
	 * Its createType produces the resource that getModifiedResource returns.
	 */
	protected NewJCNClassWizardPage ivThirdPage;

	/**
	 * Its useJaxb answer decides whether the JAXB page is shown and whether performFinish runs the
	 * JAXB steps.
	 */
	protected NewJCNTemplateWizardPage ivFourthPage;

	/**
	 * Reached only when the template page's useJaxb returns true.
	 */
	protected NewJCNClassJAXBWizardPage ivFifthPage;

	/** The Message flow's project */
	private IProject ivMsgFlowProject;

	/** Initial package name */
	private String ivInitialPackage;

	/** Initial node name */
	private String ivInitialClass;

	/**
	 * Constructor
	 */
	public NewJavaComputeNodeWizard(IProject aProject, String aInitialPackage,
			String aInitialClass) {
		super();
		// Runs before any page exists; a failure is only logged, so construction still completes.
		setInitializationData();
		setDefaultPageImageDescriptor(JCNToolingPlugin.getInstance()
				.getImageDescriptor("full/wizban/newjcn_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(JCNToolingStrings.NewJavaComputeNodeClassWizard_title);
		// Must not be null: addPages reads its name to build the initial project name.
		ivMsgFlowProject = aProject;
		ivInitialPackage = aInitialPackage;
		ivInitialClass = aInitialClass;
	}

	/**
	 * Overrides NewElementWizard#addPages().
	 */
	public void addPages() {
		super.addPages();

		/* Project wizard page */
		ivFirstPage = new NewJCNProjectCreationPage("NewJCNProjectWizardPage"); //$NON-NLS-1$
		ivFirstPage.setTitle(JCNToolingStrings.NewJCNProjectWizardPage_title);
		ivFirstPage
				.setDescription(JCNToolingStrings.NewJCNProjectWizardPage_description);

		String initialName = null;
		// For example, "Orders_broker" in an application or library gives "Orders_java", while
		// "Orders" gives "OrdersJava". replace removes every "_broker", not just the suffix.
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(ivMsgFlowProject) && ivMsgFlowProject.getName().endsWith("_broker")) { //$NON-NLS-1$
			initialName = ivMsgFlowProject.getName().replace("_broker", "") + "_java"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			initialName = ivMsgFlowProject.getName() + "Java"; //$NON-NLS-1$
		}
		ivFirstPage
				.setInitialProjectName(initialName);

		/* Location settings page */
		ivSecondPage = new NewJCNProjectSettingsWizardPage();

		/* Class wizard page */
		ivThirdPage = new NewJCNClassWizardPage();
		// Seeded from the selection here, and re-initialised with the Java project once that
		// project exists.
		ivThirdPage.init(getSelection());

		/* Template wizard page */
		ivFourthPage = new NewJCNTemplateWizardPage(JCNTemplate.allTemplates);
		// The filter template is preselected.
		ivFourthPage.setInitialTemplateId(JCNTemplate.filter.getID());

		/* JAXB wizard page */
		ivFifthPage = new NewJCNClassJAXBWizardPage();
		
		// In application mode the class and template pages come first and the project pages last,
		// so createPageControls builds the Java project up front.
		if (NewWizardUtils.isNavigatorInApplicationMode()) {
			addPage(ivThirdPage);
			addPage(ivFourthPage);
			addPage(ivFifthPage);
			addPage(ivSecondPage);
			addPage(ivFirstPage);
		}
		else {
			addPage(ivFirstPage);
			addPage(ivSecondPage);
			addPage(ivThirdPage);
			addPage(ivFourthPage);
			addPage(ivFifthPage);
		}
	}

	/**
	 * Overrides Wizard#getNextPage(IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage aPage) {

		// The template page leads to the JAXB page only if useJaxb is true, otherwise straight to
		// the settings page. The JAXB page always leads to the settings page, and every other page
		// follows the order it was added in.
		if (aPage == ivFourthPage) {
			if (ivFourthPage.useJaxb()) {
				return ivFifthPage;
			} else {
				return ivSecondPage;
			}
		} else if (aPage == ivFifthPage) {
			return ivSecondPage;
		}

		return super.getNextPage(aPage); // standard
	}

	/**
	 * Overrides NewJCNElementWizard#finishPage(IProgressMonitor)
	 */
	protected void finishPage(IProgressMonitor tMonitor)
			throws InterruptedException, CoreException {
		/* Java project wizard page must be finished before class */
		ivSecondPage.performFinish(tMonitor);
		// The order matters: the settings page creates the project, the class page is pointed at
		// it, the flow project gets the reference, and only then is the type created inside that
		// project.
		IJavaProject javaProject = ivSecondPage.getJavaProject();
		ivThirdPage.forceProject(javaProject);
		addReferencedProject(javaProject.getProject(), tMonitor);
		ivThirdPage.createType(tMonitor);
	}

	/*
	 * This method is responsible for adding a referenced project to the
	 * Message flow's list of referenced projects
	 */
	private void addReferencedProject(IProject newProject,
			IProgressMonitor tMonitor) throws CoreException {

		IProjectDescription curDescription = ivMsgFlowProject.getDescription();
		IProject[] curReferencedProjects = curDescription
				.getReferencedProjects();
		// The new array is one slot longer and keeps the existing references in order. With two
		// existing references, the new project goes at index 2.
		IProject[] newReferencedProjects = new IProject[curReferencedProjects.length + 1];
		System.arraycopy(curReferencedProjects, 0, newReferencedProjects, 0,
				curReferencedProjects.length);
		newReferencedProjects[curReferencedProjects.length] = newProject;
		curDescription.setReferencedProjects(newReferencedProjects);
		// Writing the description back is what stores the new reference; changing the array alone
		// has no effect.
		ivMsgFlowProject.setDescription(curDescription, tMonitor);
	}

	/**
	 * Overrides NewElementWizard#performFinish().
	 */
	public boolean performFinish() {
		// The resource is opened only after the base finish succeeds.
		boolean okToFinish = super.performFinish();
		if (okToFinish) {
			IResource tModifiedResource = getModifiedResource();
			if (tModifiedResource != null) {
				updatePerspective();
				selectAndReveal(tModifiedResource);
				openResource((IFile) tModifiedResource);
			}
			
			// The JAXB steps run only when JAXB was chosen and Finish was not pressed on the
			// template page, which is the same test finishOnTemplate uses.
			if (ivFourthPage.useJaxb()
					&& !getContainer().getCurrentPage().equals(ivFourthPage)) {
				ivFifthPage.finishPage();
				IProject msgFlowProject = tModifiedResource.getProject();
				IProject javaProject = ivFifthPage.getTargetJavaProject();
				// The reference and the build path entry are added only when the JAXB target is a
				// different project that is not already referenced.
				if (!msgFlowProject.equals(javaProject)
						&& !WorkspaceHelper.hasReference(msgFlowProject,
								javaProject)) {
					try {
						WorkspaceHelper.addProjectReference(msgFlowProject,
								javaProject);
						WorkspaceHelper.addProjectToBuildPath(msgFlowProject,
								javaProject);
					} catch (CoreException e) {
						// If the link fails, the wizard still reports the base result but skips
						// the refresh.
						return okToFinish;
					}
				}
				refreshNewResource(javaProject);
			}
		}
		return okToFinish;
	}

	/**
	 * Overrides NewElementWizard#performCancel().
	 */
	public boolean performCancel() {
		// The settings page is cancelled before the base wizard.
		ivSecondPage.performCancel();
		return super.performCancel();
	}

	/**
	 * Overrides NewJCNElementWizard#getLocationPath()
	 */
	public IPath getLocationPath() {
		return ivFirstPage.getLocationPath();
	}

	/** (non-Javadoc)
	 * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#getLocationURI()
	 */
	public URI getLocationURI() {
		URI location = ivFirstPage.getLocationURI();
		// A location whose path ends with the project's full path, such as "/ws/MyJava" for
		// "/MyJava", is the default location, so the workspace root URI is returned. Any other
		// location is returned unchanged.
		if (location.getPath().endsWith(getProjectHandle().getFullPath().toString())) {
			return ResourcesPlugin.getWorkspace().getRoot().getLocationURI();
		} else {
			return location;
		}
	}

	/** The message flow project the new node's class is made for. */
	public IProject getFlowProject() {
		return ivMsgFlowProject;
	}

	public IProject getProjectHandle() {
		// Handle for the project named on the project creation page.
		return ivFirstPage.getProjectHandle();
	}

	/**
	 * Returns the selected template if the NewJCNTemplateWizardPage has been shown
	 */
	public JCNTemplate getSelectedTemplate() {
		return ivFourthPage.getSelectedTemplate();
	}

	public boolean shouldRemoveProject() {
		// True only while the project creation page is the current page.
		if (this.getContainer().getCurrentPage() == ivFirstPage) {
			return true;
		}
		return false;
	}

	/** (non-Javadoc)
	 * @see com.ibm.etools.mft.jcn.wizards.NewJCNElementWizard#initializeNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public void initializeNextPage(IWizardPage aNextPage) {
		IWizardPage pg = this.getContainer().getCurrentPage();

		// Acts only when the settings page is the next page and the class page is current. If
		// creating the project fails, the class page keeps its earlier initialisation.
		if (aNextPage == ivSecondPage) {
			if (pg == ivThirdPage) {
				if (createJavaProject()) {
					ivThirdPage.init(ivSecondPage.getJavaProject(), ivInitialPackage,
							ivInitialClass);
				}
			}
		}
	}
	
    private boolean createJavaProject() {
		// Runs the settings page finish and the referencing as one workspace operation. An
		// InterruptedException becomes an OperationCanceledException, and the result of
		// performOperation reports success.
		IWorkspaceRunnable tOperation = new IWorkspaceRunnable() {
			public void run(IProgressMonitor aMonitor) throws CoreException, OperationCanceledException {
				try {
					ivSecondPage.performFinish(aMonitor);
					addReferencedProject(ivSecondPage.getJavaProject().getProject(), aMonitor);
				} catch (InterruptedException e) {
					throw new OperationCanceledException(e.getMessage());
				}
			}
		};
		
		return performOperation(tOperation);
    }
	
	private void setInitializationData() {
		// A failure to read the configuration element is logged at CONFIG level and does not stop
		// the wizard.
		IConfigurationElement configElem = JCNUtil
				.getNewJCNProjectWizardConfigurationElement();
		try {
			setInitializationData(configElem, null, null);
		} catch (CoreException exception) {
			JCNToolingPlugin
					.getLogger()
					.log(
							Level.CONFIG,
							"Error initializing data for JCN open action wizard", //$NON-NLS-1$
							exception);
		}
	}

	public IResource getModifiedResource() {
		// performFinish checks this for null before opening it.
		return ivThirdPage.getModifiedResource();
	}

	/**
	 * Overrides NewJCNElementWizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The two project pages share one help context, and the class, template and JAXB pages
		// share another.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				ivFirstPage.getControl(),
				"com.ibm.etools.mft.jcn.NewJCNProjectWizard"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				ivSecondPage.getControl(),
				"com.ibm.etools.mft.jcn.NewJCNProjectWizard"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				ivThirdPage.getControl(),
				"com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				ivFourthPage.getControl(),
				"com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				ivFifthPage.getControl(),
				"com.ibm.etools.mft.jcn.NewJCNClassWizard"); //$NON-NLS-1$
		
		if (NewWizardUtils.isNavigatorInApplicationMode()) {
			// The project pages come last in this mode, so the Java project is created now for the
			// class page to use from the start.
			if (createJavaProject()) {
				ivSecondPage.changeToNewProject();
				ivThirdPage.init(ivSecondPage.getJavaProject(), ivInitialPackage,
						ivInitialClass);
			}
		}
	}

	@Override
	public String getTargetJAXBPackage() {
		// Package name taken from the JAXB page.
		return ivFifthPage.getJAXBPackageName();
	}

	@Override
	public boolean finishOnTemplate() {
		// True only when Finish is pressed on the template page, so the JAXB page was never
		// reached.
		if (getContainer().getCurrentPage().equals(ivFourthPage)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasTargetJAXBPackage() {
		// Delegates to the JAXB page.
		return ivFifthPage.hasTargetJAXBPackage();
	}
}

/*
 * Finishes a wizard that either creates a web project or adds support to an existing one, then
 * configures that project from the choices on the wizard's shared pages.
 * addWebFacingCommonWizardPages registers those pages into pageArray, and postPerformFinish later
 * has each page write its selections into a WebFacingProjectDefinition. postPerformFinish passes
 * that definition through a WebFacingProcessControl run in the wizard container, then runs each
 * registered project-creation extension action, refreshes the project, filters builders and can
 * start a conversion at once. Subclasses supply the project page, the project type, the
 * add-support step and the web-site merge step.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.builders.WebFacingProjectBuilderControl;
import com.ibm.etools.webfacing.core.ConnectionInfo;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.operations.WebFacingProjectCreationDataModel;
import com.ibm.etools.webfacing.ui.actions.ViewLogAction;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.wizard.project.CLCommandPage;
import com.ibm.etools.webfacing.wizard.project.DSPFSourceSelectionPage;
import com.ibm.etools.webfacing.wizard.project.FeaturePage;
import com.ibm.etools.webfacing.wizard.project.FinishCreationPage;
import com.ibm.etools.webfacing.wizard.project.StylePage;
import com.ibm.etools.webfacing.wizard.project.UIMSourceSelectionPage;
import com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage;
import com.ibm.etools.webfacing.wizard.util.WFImages;
import com.ibm.etools.webtools.webproject.IWebProjectElementData;
import com.ibm.etools.webtools.webproject.WebProjectCategoryData;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.wtp.j2ee.ui.wizard.J2EEModuleProjectCreationWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public abstract class WebFacingProjectWizard extends J2EEModuleProjectCreationWizard implements INewWizard,
		IOverwriteQuery, IExecutableExtension {

	private static final String copyRight = new String("(C) Copyright Example Vendor 2004 all rights reserved");

	/**
	 * Stored by setInitializationData and passed to updatePerspective at the end of
	 * postPerformFinish.
	 */
	protected IConfigurationElement configurationElement;

	private IStructuredSelection fSelection;

	private IWorkbench fWorkbench;

	/**
	 * Built by createWebFacingProject inside postPerformFinish; every later step of that method
	 * works on this object.
	 */
	private WebFacingProject wfProject = null;

	/**
	 * Like the other page fields below, created lazily by addWebFacingCommonWizardPages;
	 * postPerformFinish calls processDone on these pages, so they must have been added before the
	 * wizard finishes.
	 */
	protected DSPFSourceSelectionPage dspfSourceSelectionPage = null;

	protected UIMSourceSelectionPage uimSourceSelectionPage = null;

	protected CLCommandPage clCommandPage = null;

	protected StylePage stylePage = null;

	protected FinishCreationPage finishCreationPage = null;

	protected ResourceBundle res;

	/**
	 * Filled by addWebFacingCommonWizardPages from a caller-chosen start index, which needs five
	 * free slots, or six when extension actions exist.
	 */
	protected IWizardPage[] pageArray;

	public static final String J2EE_VERSION_1_3 = "J2EE_1_3"; //$NON-NLS-1$	

	/**
	 * When set, its name is pushed to every common page as it is added.
	 */
	protected IProject webProject = null;

	/**
	 * True when support is added to an existing project instead of creating a new one; in that
	 * case postPerformFinish runs checkMergeWebSiteFiles and does not read the feature page
	 * checkboxes.
	 */
	protected boolean addWebFacingSupport = false;

	protected WebProjectInfo webInfo = null;

	protected IWizardContainer wizardContainer = null;

	private String projectType = "";

	/**
	 * Filled only on the existing-project path of postPerformFinish; getAllFeatures reads this
	 * array and isCurrentFeature reads wtFeatureIds.
	 */
	protected IWebProjectElementData[] wtElementData;

	protected WebProjectWizardRegistryReader wtRegistryReader;

	protected String[] wtFeatureIds;

	private IBaseWebNature webNature;

	/**
	 * Created only when at least one project-creation extension action is registered, so it can
	 * stay null.
	 */
	private FeaturePage featurePage;

	public WebFacingProjectWizard(WebFacingProjectCreationDataModel model, String projectType) {
		super(model);
		WFImages.loadImages();
		this.projectType = projectType;
	}


	public WebFacingProjectWizard(String projectType) {
		super();
		WFImages.loadImages();
		this.projectType = projectType;
	}


	public void postPerformFinish() {

		// The definition is filled step by step below: a default J2EE level, then each page's
		// selections, then the project's real level.
		WebFacingProjectDefinition dataObject = new WebFacingProjectDefinition();
		try {
			// The matching listenForChange call is made in the catch block below.
			WebfacingModelManager.getWebfacingModelManager().skipChange();
			IProject iProject = null;

			if (addWebFacingSupport) {
				iProject = addWebFacingSupport(webProject);
			} else {
				WebFacingProjectPage projectPage = getProjectPage();
				if (projectPage.getCreateNewProject()) {
					iProject = getProject();
				} else {
					// The user chose an existing project: its nature's feature ids are loaded so
					// isCurrentFeature can tell which features it already has.
					IProject selectedProject = projectPage.getSelectedProject();
					wtRegistryReader = new WebProjectWizardRegistryReader();
					wtElementData = new IWebProjectElementData[0];
					wtElementData = wtRegistryReader.getElements(1);
					webNature = WebNatureRuntimeUtilities.getRuntime(selectedProject);
					wtFeatureIds = webNature.getFeatureIds();
					iProject = addWebFacingSupport(selectedProject);
					// Set after support is added so the rest of this method follows the
					// add-support path.
					addWebFacingSupport = true;
				}
			}

			if (iProject != null) {
				try {
					wfProject = createWebFacingProject(iProject, getContainer());
				} catch (Exception e) {
					WFTrace.logError("WebfacingProjectWizard.createProject()", e);
				}
				////////////// Set the Data Object
				dataObject.setProjectJ2EELevel(J2EE_VERSION_1_3); 
				dataObject.setProjectType(getProjectType());
				clCommandPage.processDone(dataObject);
				dspfSourceSelectionPage.processDone(dataObject);
				uimSourceSelectionPage.processDone(dataObject);
				stylePage.processDone(dataObject);

				String projectJ2EELevel = getProjectJ2EELevel(iProject);
				dataObject.setProjectJ2EELevel(projectJ2EELevel);

				//////////////////////////////////////////
				wfProject.setDefinition(dataObject);
				// The first run creates the project content, so projectCreation is true here and
				// false for the conversion run below.
				WebFacingProcessControl operationControl = new WebFacingProcessControl();
				operationControl.setProject(wfProject);
				operationControl.setProjectCreation(true);
				operationControl.setDataObject(dataObject);
				operationControl.setDDSFiles(dataObject.getDDSFiles());
				operationControl.setUIMFiles(dataObject.getUIMFiles());

				// save project properties
				operationControl.setProjectType(getProjectType());
				operationControl.setJ2EElevel(projectJ2EELevel);
				// project properties
				WebFacingProjectProperty projectProperties = new WebFacingProjectProperty();
				ConnectionInfo remoteCon = null;
				// get 1st available host for property settings
				if (dspfSourceSelectionPage.hasMembersSelected()) {
					Vector conns = dspfSourceSelectionPage.getConnections();
					if (conns != null && conns.size() > 0)
						remoteCon = (ConnectionInfo) conns.elementAt(0);
				}
				if (remoteCon == null) {
					Vector conns = uimSourceSelectionPage.getConnections();
					if (conns != null && conns.size() > 0)
						remoteCon = (ConnectionInfo) conns.elementAt(0);
				}

				// With no connection found, the host, user and password properties stay unset.
				if (remoteCon != null) {
					projectProperties.setPropertyValue(WebFacingProjectProperty.P_AS400, remoteCon.getHost());
					projectProperties.setPropertyValue(WebFacingProjectProperty.P_USERID, remoteCon.getUserid());
					projectProperties.setPropertyValue(WebFacingProjectProperty.P_PASSWORD, remoteCon
							.getPassword());
				}
				wfProject.setProjectCreationProperties(projectProperties);
				executeOperation(operationControl);

				try {
					if (addWebFacingSupport) {
						checkMergeWebSiteFiles(wfProject.getProject());
					}
					// Action i takes its checked state from extension option i of the feature
					// page, so the page's options must follow the order of this list.
					Vector list = ExtensionPointManager.getInstance().getProjectCreationActions();
					for (int i = 0; i < list.size(); i++) {
						IProjectCreationAction action = (IProjectCreationAction) list.elementAt(i);
						if (!addWebFacingSupport) {
							FeaturePage featurePage = getFeaturePage();
							if (featurePage != null) {
								action.setCheckedStatus(featurePage.getExtensionOption(i).getSelection());
							}
						}
						action.setIProject(wfProject.getProject());
						action.setProjectType(getProjectType());
						try {
							// Each action runs in the UI thread and cannot be cancelled; a failing
							// action is logged and the loop moves on to the next.
							this.getContainer().run(false, false, action);
						} catch (Exception e) {
							WFTrace.logError("Exception in extension code: ", e);

						}
					}

				} catch (Throwable t) {
					System.out.println("Project refresh problem in processCommand()");
					t.printStackTrace();
				}
				try {
					// Refreshed after the extension actions so the workspace picks up files they
					// wrote.
					wfProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (Throwable t) {
					System.out.println("Project refresh problem in processCommand()");
				}

				WebFacingProjectBuilderControl.filterBuilders(wfProject.getProject());

				// A second control converts the selected DDS and UIM files immediately, with
				// projectCreation false and convertNow true.
				if (finishCreationPage.getConvertNow()) {
					WebFacingProcessControl operationControl1 = new WebFacingProcessControl();
					operationControl1.setProject(wfProject);
					operationControl1.setDDSFiles(dataObject.getDDSFiles());
					operationControl1.setUIMFiles(dataObject.getUIMFiles());
					operationControl1.setProjectCreation(false);
					operationControl1.setConvertNow(true);
					executeOperation(operationControl1);
				}

				// The log view opens only when a conversion was just run.
				if (finishCreationPage.getConvertNow()) {
					ViewLogAction viewLog = new ViewLogAction();
					viewLog.selectionChanged(new StructuredSelection(wfProject));
					viewLog.run();
				}

				// Switches to the perspective named in the wizard's configuration and selects the
				// new project in the active window.
				BasicNewProjectResourceWizard.updatePerspective(configurationElement);
				BasicNewProjectResourceWizard.selectAndReveal(iProject, PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow());

			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			WebfacingModelManager.getWebfacingModelManager().listenForChange();
			WFTrace.logError("WebFacingWebProjectWizard.finish()", e);
		}

	}


	/**
	 * Maps the runtime's numeric J2EE version to the definition's level string, e.g. 14 gives
	 * "J2EE_1_4"; any version other than 12, 13 or 14 gives null.
	 */
	private String getProjectJ2EELevel(IProject iProject) {
		switch (WebNatureRuntimeUtilities.getJ2EERuntime(iProject).getJ2EEVersion()) {

		case 14 :
			return "J2EE_1_4"; //$NON-NLS-1$

		case 13 :
			return "J2EE_1_3"; //$NON-NLS-1$	

		case 12 :
			return "J2EE_1_2"; //$NON-NLS-1$	
		default :
			break;
		}

		return null;
	}


	public abstract WebProjectCreationDataModel getWebFacingProjectCreationDataModel();

	/**
	 * Runs the control forked and cancelable; returns false on cancellation or any other
	 * exception, and logs only the latter.
	 */
	protected boolean executeOperation(WebFacingProcessControl operationControl) {
		boolean flag = true;

		try {
			getContainer().run(true, true, operationControl);
		} catch (OperationCanceledException e) {
			flag = false;
		} catch (Exception e) {
			flag = false;
			WFTrace.logError("WebFacingProjectWizard.executeOperation()", e);
		}

		return flag;
	}
	/**
	 * Initialize the new wizard
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {

		fWorkbench = workbench;
		fSelection = currentSelection;
		WFImages.loadImages();
	}

	/**
	 * Left empty so page controls are not built up front; the wizard dialog creates each page's
	 * control when the page is first shown.
	 */
	public void createPageControls(Composite pageContainer) {
	}

	/**
	 * Pages are reused across calls because each is created only when its field is null. Order is
	 * feature page (only if extension actions exist), DSPF, UIM, CL, style, finish; e.g. start
	 * index 1 with one extension action fills slots 1 to 6.
	 */
	protected void addWebFacingCommonWizardPages(int i) {
		Vector extensionList = ExtensionPointManager.getInstance().getProjectCreationActions();
		if (extensionList.size() > 0) {
			if (featurePage == null) {
				featurePage = new FeaturePage();
			}
			addPage(featurePage);
			if (webProject != null) {
				featurePage.setProjectName(webProject.getName());
			}
			pageArray[i++] = featurePage;
		}
		if (dspfSourceSelectionPage == null) {
			dspfSourceSelectionPage = new DSPFSourceSelectionPage();
		}
		addPage(dspfSourceSelectionPage);
		if (webProject != null) {
			dspfSourceSelectionPage.setProjectName(webProject.getName());
		}
		pageArray[i++] = dspfSourceSelectionPage;

		WFTrace.logInfo("WebfacingProjectWizard.createPages creating UIM");
		if (uimSourceSelectionPage == null) {
			uimSourceSelectionPage = new UIMSourceSelectionPage();
		}
		if (webProject != null) {
			uimSourceSelectionPage.setProjectName(webProject.getName());
		}
		addPage(uimSourceSelectionPage);
		pageArray[i++] = uimSourceSelectionPage;

		WFTrace.logInfo("WebfacingProjectWizard.createPages creating CL");
		if (clCommandPage == null) {
			clCommandPage = new CLCommandPage();
		}
		if (webProject != null) {
			clCommandPage.setProjectName(webProject.getName());
		}
		addPage(clCommandPage);
		pageArray[i++] = clCommandPage;

		WFTrace.logInfo("WebfacingProjectWizard.createPages creating style");
		if (stylePage == null) {
			stylePage = new StylePage(true, projectType);
		}
		if (webProject != null) {
			stylePage.setProjectName(webProject.getName());
		}
		addPage(stylePage);
		pageArray[i++] = stylePage;

		if (finishCreationPage == null) {
			finishCreationPage = new FinishCreationPage();
		}
		addPage(finishCreationPage);
		pageArray[i++] = finishCreationPage;
	}

	/**
	 * @return the current selection
	 */
	public IStructuredSelection getSelection() {
		return fSelection;
	}
	/**
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		return fWorkbench;
	}


	/** 
	 * Queries if file can be overwritten
	 * @see IOverwriteQuery#queryOverwrite(String)
	 */
	public String queryOverwrite(String pathString) {
		return ""; //$NON-NLS-1$
	}


	/**
	 * The cast requires the wizard's data model to be a WebFacingProjectCreationDataModel.
	 */
	protected WebProjectCreationOperation getWebfacingProjectCreationOperation() {
		return new WebProjectCreationOperation((WebFacingProjectCreationDataModel) model);
	}

	/**
	 * Wraps the creation operation in a composed workspace operation and runs it through
	 * wizardContainer, which callers set first, as createWebProject does.
	 */
	protected boolean performWebProjectCreation(WebProjectInfo webProject, IWizardContainer container) {
		WebProjectCreationOperation operation = getWebfacingProjectCreationOperation();

		WorkspaceModifyComposedOperation op = new WorkspaceModifyComposedOperation();

		op.addRunnable(new RunnableWithProgressWrapper(operation));

		// Validation is suspended while the project is created and restored afterwards.
		com.ibm.etools.validate.ValidatorManager vmgr = com.ibm.etools.validate.ValidatorManager.getManager();
		// The prior state is saved so the finally block restores it, rather than resuming
		// validation that was already suspended.
		boolean oldState = vmgr.isSuspended();
		try {
			vmgr.suspendAllValidation(true);
			wizardContainer.run(false, true, op);
			return true;
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
			WFTrace.logError("WebFacing Web project creation error", e); //$NON-NLS-1$
			return false;
		} finally {
			vmgr.suspendAllValidation(oldState);
		}

		return false;
	}

	/**
	 * Collects features that are selected and not already on the project, whether listed at top
	 * level or inside a category; returns null when no element data is loaded or nothing
	 * qualifies. Relies on wtFeatureIds being loaded through isCurrentFeature.
	 */
	public WebProjectFeatureData[] getAllFeatures() {
		if (wtElementData == null) {
			return null;
		}
		Vector list = new Vector();
		for (int i = 0, len = wtElementData.length; i < len; ++i) {
			if (wtElementData[i].isFeature()) {
				if (wtElementData[i].isSelected() && !isCurrentFeature(((WebProjectFeatureData) wtElementData[i])
						.getId())) {
					list.add(wtElementData[i]);
				}
			} else {
				WebProjectFeatureData[] features = ((WebProjectCategoryData) wtElementData[i]).getFeatures();
				for (int j = 0, length = features.length; j < length; ++j) {
					if (features[j].isSelected() && !isCurrentFeature(features[j].getId())) {
						list.add(features[j]);
					}
				}
			}
		}
		if (list.size() > 0) {
			return (WebProjectFeatureData[]) list.toArray(new WebProjectFeatureData[list.size()]);
		}

		return null;
	}

	/**
	 * Returns the ids of the selected features, or null for null input or when none are selected.
	 */
	public String[] getFeaturesIds(WebProjectFeatureData[] iFeatures) {

		if (iFeatures == null) {
			return null;
		}
		
		Vector list = new Vector();
		for (int i = 0, length = iFeatures.length; i < length; ++i)
			if (iFeatures[i].isSelected()) {
				list.add(iFeatures[i].getId());
			}

		if (list.size() > 0) {
			return (String[]) list.toArray(new String[list.size()]);
		}

		return null;
	}

	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(IConfigurationElement, String, Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		configurationElement = config;

	}


	/**
	 * Falls back to the wizard's own container when none was given; returns null when creation
	 * fails.
	 */
	protected IProject createWebProject() throws Exception {

		IProject iProject = null;
		if (wizardContainer == null) {
			wizardContainer = getContainer();
		}

		if (performWebProjectCreation(webInfo, wizardContainer)) {

			iProject = getProject();
		}

		return iProject;

	}


	/**
	 * Stores the project info and container, fills the data model from them, then creates the
	 * project.
	 */
	public IProject createWebProject(WebProjectInfo info, IWizardContainer container, String level)
			throws Exception {
		this.webInfo = info;
		this.wizardContainer = container;
		setDataModel(info, level);
		return createWebProject();
	}


	/**
	 * Maps the level string to a module version: "J2EE_1_2" gives 22, "J2EE_1_4" gives 24,
	 * anything else 23. level must be non-null; the context root is set to the project name.
	 */
	private void setDataModel(WebProjectInfo info, String level) {
		Integer integer = new Integer(13);
		int j2EELevel = 23;
		if (level.equals("J2EE_1_2")) { //$NON-NLS-1$
			integer = new Integer(12);
			j2EELevel = 22;
		} else if (level.equals("J2EE_1_4")) { //$NON-NLS-1$
			integer = new Integer(14);
			j2EELevel = 24;
		}

		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", info.getProjectName());
		model.setProperty("ProjectCreationDataModel.PROJECT_LOCATION", info.getProjectLocation()
				.toOSString());
		model.setProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT", info.getProjectName());
		model.setIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", j2EELevel);
		model.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", info.getEARProjectName());
	}

	/**
	 * Returns null when the WebFacingProject constructor throws; the error is logged.
	 */
	public WebFacingProject createWebFacingProject(IProject project, IWizardContainer container) {
		this.wizardContainer = container;
		WebFacingProject newProject = null;
		try {
			newProject = new WebFacingProject(project);
		} catch (Exception e) {
			WFTrace.logError("WebfacingProjectWizard.createWebFacingProject()", e);
		}
		return newProject;
	}


	protected abstract WebFacingProjectPage getProjectPage();

	/**
	 * @return Returns the featurePage.
	 */
	protected FeaturePage getFeaturePage() {
		return featurePage;
	}

	protected abstract IProject addWebFacingSupport(IProject iProject);


	protected abstract String getProjectType();


	protected abstract void checkMergeWebSiteFiles(IProject iProject);

	/**
	 * @return Returns the project.
	 */
	protected IProject getProject() {
		// Reads the target project from the data model, so it names the project set by
		// setDataModel or by the project page.
		return model.getTargetProject();
	}



	/**
	 * Linear scan of the feature ids read from the existing project's nature; wtFeatureIds must be
	 * loaded first.
	 */
	protected boolean isCurrentFeature(String featureId) {
		for (int i = 0; i < wtFeatureIds.length; i++) {
			if (wtFeatureIds[i].equals(featureId)) {
				return true;
			}
		}
		return false;
	}
}

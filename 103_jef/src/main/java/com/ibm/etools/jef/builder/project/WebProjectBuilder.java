package com.ibm.etools.jef.builder.project;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.webtools.webproject.features.operation.WebProjectFeaturesDataModel;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.wtp.common.operation.ComposedOperation;
import com.ibm.wtp.common.operation.FailSafeComposedOperation;
import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;

/**
 * Builds a Web project together with its EAR, running the creation and any extra operations inside
 * the wizard container.
 */
public class WebProjectBuilder extends ProjectBuilder {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

	public static String getWebContentFolder() {
		String folder = "Web Content"; //$NLS-1$
		// The folder names returned are fixed and contain no spaces.
		return "WebContent"; //$NON-NLS-1$
	}

	public static String getJavaSourceFolder() {
		String folder = "Java Source"; //$NLS-1$
		return "JavaSource"; //$NON-NLS-1$
	}

	private static final String WEBProject = "Web project"; //$NON-NLS-1$

	private static final String NESTED_MODEL_WEB = "DefaultModuleProjectCreationDataModel.NESTED_MODEL_WEB"; //$NON-NLS-1$

	/**
	 * Only these two versions change the module version and runtime target in initializeDataModel;
	 * any other value leaves both as the model defaults.
	 */
	protected static final String WEB_VERSION_2_4 = "2.4"; //$NON-NLS-1$

	protected static final String WEB_VERSION_2_3 = "2.3"; //$NON-NLS-1$

	/**
	 * Flag used to know if a CSS file is need for the application
	 */
	private boolean hasCSSFile;

	/**
	 * Name of the EAR file
	 */
	private String nameEAR;

	/**
	 * Context root for the WEB module
	 */
	private String contextRoot;

	/**
	 * Data model for the Web project
	 */
	private WebProjectCreationDataModel webModel;

	/**
	 * This is the container for the wizard which is used by the wizard pages and progress monitor.
	 */
	private org.eclipse.jface.wizard.IWizardContainer wizardContainer;

	/**
	 * Web project info
	 */
	private WebProjectInfo webProjectInfo;

	/**
	 * Operation to execute to build the Web project
	 */
	private WTPOperation baseOperation;

	/**
	 * Operation to execute to build the Web project
	 */
	private ComposedOperation extendedOperations;

	/**
	 * Version of the project to be created
	 */
	private String webVersion;

	/**
	 * Opens the project if it is closed. Returns false instead of throwing when opening fails.
	 */
	private boolean open(IProject project) {
		try {
			if (!project.isOpen())
				project.open(null);

			return true;
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * Create a new Web Project Builder
	 * 
	 * @param name
	 *            the name of the project
	 * @param wizardContainer
	 *            the container used to run the creation operation
	 */
	public WebProjectBuilder(String name, IWizardContainer wizardContainer) {
		super(name);
		setCSSFile(false);
		// The EAR name defaults to the name plus "EAR", and the context root defaults to the name.
		setNameEAR(name + "EAR"); //$NON-NLS-1$
		setContextRoot(name);
		setWizardContainer(wizardContainer);
		setWebVersion(WebProjectBuilder.WEB_VERSION_2_3);
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getDisplayName()
	 */
	public String getDisplayName() {
		return WEBProject;
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#hasReconciliation()
	 */
	public boolean hasReconciliation() {
		return false;
	}

	public void load() throws JefException {
		super.load();
	}

	/**
	 * The model, base operation and project info are built only once, so a model set earlier
	 * through setWebDataModel is kept and the operations are not rebuilt from it.
	 */
	public void store() throws JefException {

		// Create the data model if it has not been set yet
		if (getWebDataModel() == null) {
			setWebDataModel(createDataModel());
			setBaseOperation(storeBaseOperation());
			// Must follow setWebDataModel, because createProjectInfo reads webModel.
			setWebProjectInfo(createProjectInfo());
		}

		// Call super class processing
		super.store();
		this.setJavaProjectModel(webModel.getJavaProjectCreationDataModel());
		this.validate(webModel);
		String name = webModel
				.getStringProperty("EditModelOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$

		// The base and extended operations run as one composed operation through the wizard
		// container.
		FailSafeComposedOperation composedOperation = new FailSafeComposedOperation();
		composedOperation.append(getBaseOperation());
		composedOperation.append(getExtendedOperations());

		RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(composedOperation);

		try {
			// Runs in the calling thread (fork false) and can be cancelled. Any exception is
			// reported as an interruption for the named project.
			getWizardContainer().run(false, true, wrapper);
		} catch (Exception e) {
			Visitor.raiseError(
					"MsgWebProjectInterruption", //$NON-NLS-1$
					name,
					e.toString(),
					ProjectBuilder.PROJECT_RESOURCE,
					e);
		}
	}

	/*
	 * ------------------------------------------------------------------------- Public methods
	 * -------------------------------------------------------------------------
	 */

	protected WTPOperation storeBaseOperation() throws JefException {
		WTPOperation returnBaseOperation = new WebProjectCreationOperation(
				getWebDataModel());
		return returnBaseOperation;
	}

	/**
	 * Hook for subclasses; the default adds no extra operations.
	 */
	protected ComposedOperation storeExtendedOperations(WebProjectInfo projectInfo)
			throws JefException {
		ComposedOperation composedOperation = new ComposedOperation();
		return composedOperation;
	}

	protected WebProjectInfo createProjectInfo() {
		WebProjectInfo webProjectInfo = new WebProjectInfo();
		webProjectInfo.setProject(webModel.getTargetProject());
		return webProjectInfo;
	}

	private WebProjectCreationDataModel createDataModel() {
		WebProjectCreationDataModel webDataModel = new WebProjectCreationDataModel();
		this.initializeDataModel(webDataModel);
		return webDataModel;
	}

	protected IRunnableWithProgress createWebProjectCreationOperation() {
		WebProjectCreationOperation operation = (WebProjectCreationOperation) getWebDataModel()
				.getDefaultOperation();
		IRunnableWithProgress wrapper = new RunnableWithProgressWrapper(operation);
		return wrapper;
	}

	/**
	 * Ask if the CSS file feature has been selected
	 */
	public boolean hasCSSFile() {
		return hasCSSFile;
	}

	/**
	 * Set the CSS file feature selection
	 * 
	 * @param check
	 */
	public void setCSSFile(boolean check) {
		hasCSSFile = check;
	}

	/**
	 * Get the name of the EAR project to be created
	 */
	public String getNameEAR() {
		return nameEAR;
	}

	/**
	 * Set the name of the EAR project to be created
	 * 
	 * @param name
	 */
	public void setNameEAR(String name) {
		this.nameEAR = name;
	}

	/**
	 * Get the name of the context root of the web module to be created
	 */
	public String getContextRoot() {
		return contextRoot;
	}

	/**
	 * Set the name of the context root of the web module to be created
	 * 
	 * @param name
	 */
	public void setContextRoot(String name) {
		this.contextRoot = name;
	}

	/**
	 * Set up the data model according to the data collected by the dialog
	 * 
	 * @param webModel
	 */
	protected void initializeDataModel(WebProjectCreationDataModel webModel) {
		super.initializeDataModel(webModel);
		// Always asks for an EAR to be created under getNameEAR() and for a server target to be
		// added.
		webModel.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true);
		webModel.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", getNameEAR()); //$NON-NLS-1$
		webModel.setBooleanProperty("J2EEProjectCreationDataModel.ADD_SERVER_TARGET", true);
		if (getWebVersion().equals(WebProjectBuilder.WEB_VERSION_2_3)) {
			webModel.setProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION_LBL", "2.3");
			webModel.getServerTargetDataModel().setProperty(
					"ServerTargetDataModel.RUNTIME_TARGET_NAME", "WebSphere Application Server v5.1");
		}
		if (getWebVersion().equals(WebProjectBuilder.WEB_VERSION_2_4)) {
			webModel.setProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION_LBL", "2.4");
			webModel.getServerTargetDataModel().setProperty(
					"ServerTargetDataModel.RUNTIME_TARGET_NAME", "WebSphere Application Server v6.0");
		}
		// Copies the runtime target id from the nested server target model up to the web model.
		webModel.setProperty(
				"ServerTargetDataModel.RUNTIME_TARGET_ID", webModel.getServerTargetDataModel() //$NON-NLS-1$
						.getProperty("ServerTargetDataModel.RUNTIME_TARGET_ID"));
		webModel.addNestedModel(NESTED_MODEL_WEB, this.webModel);
		webModel.addNestedModel(
				"WebProjectFeaturesDataModel.FEATURES_DATA_MODEL",
				new WebProjectFeaturesDataModel());
	}

	/**
	 * Validate.
	 * 
	 * @param webModel
	 *            the model to validate
	 * @exception JefException
	 *                if errors occur
	 */
	protected void validate(WebProjectCreationDataModel webModel) throws JefException {
	}

	protected IWizardContainer getWizardContainer() {
		return wizardContainer;
	}

	protected void setWizardContainer(IWizardContainer wizardContainer) {
		this.wizardContainer = wizardContainer;
	}

	protected WebProjectCreationDataModel getWebDataModel() {
		return webModel;
	}

	protected void setWebDataModel(WebProjectCreationDataModel webModel) {
		this.webModel = webModel;
	}

	protected WebProjectInfo getWebProjectInfo() {
		return webProjectInfo;
	}

	protected void setWebProjectInfo(WebProjectInfo webProjectInfo) {
		this.webProjectInfo = webProjectInfo;
	}

	protected WTPOperation getBaseOperation() {
		return baseOperation;
	}

	protected void setBaseOperation(WTPOperation baseOperation) {
		this.baseOperation = baseOperation;
	}

	protected ComposedOperation getExtendedOperations() {
		return extendedOperations;
	}

	protected void setExtendedOperations(ComposedOperation extendedOperations) {
		this.extendedOperations = extendedOperations;
	}

	public String getWebVersion() {
		return webVersion;
	}

	public void setWebVersion(String webVersion) {
		this.webVersion = webVersion;
	}
}

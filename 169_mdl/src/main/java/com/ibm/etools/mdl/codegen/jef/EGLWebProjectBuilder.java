/*
 * Sets up a Web project with EGL capability on top of the generic Web project builder, adding EGL
 * and JSF setup and database settings. On the first store the builder creates an EGL web data
 * model, then the base operation and the project info. The data model's initialization stores an
 * EGL configuration with the database name and DBMS type, and a JNDI name derived from the
 * database name. Each store then rebuilds the extended operations before the superclass store
 * runs. Once the project exists, initializeBuildDescriptor registers its .eglbld file as the
 * default build descriptor, and modifyBuildDescriptor writes the database type and names into that
 * file.
 */
package com.ibm.etools.mdl.codegen.jef;

import com.ibm.etools.egl.core.internal.EGLDefaultBuildDescriptorUtility;
import com.ibm.etools.egl.internal.buildparts.BuildDescriptorDefinition;
import com.ibm.etools.egl.internal.buildparts.DBMS;
import com.ibm.etools.egl.internal.buildparts.impl.PartDefinitionImpl;
import com.ibm.etools.egl.internal.mof.model.EGLMOFModel;
import com.ibm.etools.egl.internal.ui.wizards.BuildOptionsDialogInfo;
import com.ibm.etools.egl.internal.ui.wizards.EGLWebProjectCreationDataModel;
import com.ibm.etools.egl.internal.util.generation.EGLPartWrapper;
import com.ibm.etools.egl.model.core.EGLCore;
import com.ibm.etools.egl.model.core.IEGLProject;
import com.ibm.etools.egl.ui.wizards.EGLWebProjectConfiguration;
import com.ibm.etools.jef.builder.project.WebProjectBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jsf.extended.wizard.ExtendedWizardOperation;
import com.ibm.etools.jsf.ri.wizard.RiWizardOperation;
import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.wizard.ApiWizardOperation;
import com.ibm.etools.jsf.wizard.ApiWizardOperationWAS6;
import com.ibm.etools.webtools.relationaltags.feature.RelationalDataFeature;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.etools.webtools.webproject.features.operation.WebProjectFeaturesDataModel;
import com.ibm.etools.webtools.webproject.features.taglibs.JSPStandardFeature;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.ModelPlugin;
import com.ibm.wtp.common.operation.ComposedOperation;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.IWizardContainer;

/**
 * Performs the default Web project setup with EGL capability
 */
public final class EGLWebProjectBuilder extends WebProjectBuilder {

	/**
	 * Copyright String
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2003.";

	/**
	 * initializeDataModel reads databaseName and databaseType, and modifyBuildDescriptor reads the
	 * same two; the fields are taken as given, with no checks here.
	 */
	private String databaseName;
	private String driverName;
	private String urlDatabase;
	private String useridDB2;
	private String passwordDB2;
	/**
	 * Defaults to DB2, so both the build options and modifyBuildDescriptor treat the database as
	 * DB2 unless setDatabaseType changes it.
	 */
	private String databaseType = "DB2";
	private String databaseJDBCDriver;

	/**
	 * @param name
	 * @param container
	 */
	public EGLWebProjectBuilder(String name, IWizardContainer container) {
		// The container goes to the superclass; unlike the plain EGL project builder, this class
		// keeps no container field of its own.
		super(name, container);
	}

	/**
	 * @return the name of the EGL source folder
	 */
	public String getEGLSourceFolder() {
		// Fixed name; the two build descriptor methods below write the same folder name directly
		// rather than calling this method.
		return "EGLSource";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jef.builder.project.WebProjectBuilder#store()
	 */
	public void store() throws JefException {

		// These three are built only while no data model exists, so later store calls reuse the
		// first data model, base operation and project info. Database settings changed after the
		// first store therefore never reach the data model.
		if (getWebDataModel() == null) {

			setWebDataModel(createDataModel());
			setBaseOperation(storeBaseOperation());
			setWebProjectInfo(createProjectInfo());
		}
		// The extended operations are rebuilt on every store from the current project info and are
		// set before the superclass store runs.
		setExtendedOperations(storeExtendedOperations(getWebProjectInfo()));

		super.store();

	}

	private WebProjectCreationDataModel createDataModel() {
		WebProjectCreationDataModel model =
			new EGLWebProjectCreationDataModel();
		// initializeDataModel is overridden below, so this call also adds the EGL configuration
		// and JNDI name to the new model.
		initializeDataModel(model);
		return model;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jef.builder.project.WebProjectBuilder#createProjectInfo()
	 */
	protected WebProjectInfo createProjectInfo() {
		return super.createProjectInfo();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jef.builder.project.WebProjectBuilder#storeBaseOperation()
	 */
	protected WTPOperation storeBaseOperation() throws JefException {
		return super.storeBaseOperation();
	}

	/**
	 * Registers the EGL, JSF and related features for the Web project.
	 */
	protected ComposedOperation storeExtendedOperations(WebProjectInfo info)
		throws JefException {
		// register the feature ids on the project info
		this.getWebProjectInfo().addFeatureId(
			"com.ibm.etools.egl.webfeature");
		// The feature ids go onto the builder's own project info; store passes that same object as
		// info, so both refer to one project.
		this.getWebProjectInfo().addFeatureId("JSPStandardFeature");
		this.getWebProjectInfo().addFeatureId("RelationalDataFeature");

		ComposedOperation operation = new ComposedOperation();
		ComposedJsfOperation composedJsfOperation =
			new ComposedJsfOperation();

		ExtendedWizardOperation eWOp = new ExtendedWizardOperation();
		eWOp.setWebProjectInfo(info);

		// At most one API operation is added, chosen by Web version: 2.4 gets
		// ApiWizardOperationWAS6 and 2.3 gets ApiWizardOperation. Any other version, such as 2.2,
		// gets neither, while the RI and extended operations are still appended.
		if (getWebVersion().equals("2.4")) {
			ApiWizardOperationWAS6 apiOp = new ApiWizardOperationWAS6();
			apiOp.setWebProjectInfo(info);
			composedJsfOperation.append(apiOp);
		}

		if (getWebVersion().equals("2.3")) {
			ApiWizardOperation apiOp = new ApiWizardOperation();
			apiOp.setWebProjectInfo(info);
			composedJsfOperation.append(apiOp);
		}
		
		//Add RI Operation
		RiWizardOperation riOp = new RiWizardOperation();
		riOp.setWebProjectInfo(info);
		// Order inside the composed JSF operation is the API operation if any, then RI, then the
		// extended wizard operation.
		composedJsfOperation.append(riOp);


		//Add Feature info
		new JSPStandardFeature();
		new RelationalDataFeature();

		composedJsfOperation.append(eWOp);

		//  list of IDs for all of the features/libraries to be added to WebProject
		List incomingIds = new ArrayList();
		// The ids of the features forced on below; JakartaTaglibs is in this list although it was
		// not added to the project info above.
		incomingIds.add("com.ibm.etools.egl.webfeature"); //Add the EGL feature
		incomingIds.add("JSPStandardFeature");
		incomingIds.add("RelationalDataFeature");
		incomingIds.add("JakartaTaglibs");

		WebProjectWizardRegistryReader reader = null;
		// The features model is looked up as a nested model of the web data model under this key,
		// so the data model must already have been built by store.
		WebProjectFeaturesDataModel featuresDataModel =
			(WebProjectFeaturesDataModel) getWebDataModel()
				.getNestedModel(
				"WebProjectFeaturesDataModel.FEATURES_DATA_MODEL");

		reader = featuresDataModel.getRegistryReader();
		List selectedFeatures = new ArrayList();
		// Each feature the registry returns for argument 1 that is in the incoming list or already
		// selected is marked selected and collected. For example, a feature with id
		// JSPStandardFeature is selected even if it was not selected before.
		WebProjectFeatureData[] wfds = reader.getFeatureData(1);
		for (int i = 0; i < wfds.length; i++) {
			//add in features and make sure selected
			if (incomingIds.contains(wfds[i].getId())
				|| wfds[i].isSelected()) {
				wfds[i].setSelected(true);
				selectedFeatures.add(wfds[i]);
			}
		}

		return operation;
	}

	/**
	 * Sets the project's build descriptor as the default one.
	 */
	public void initializeBuildDescriptor(WebProjectInfo info) {

		EGLPartWrapper bld = null;
		IContainer srcFolder = null;

		// For a project named Shop the descriptor file is EGLSource/Shop.eglbld, and it is wrapped
		// as the part ShopJavaBuildOptions.
		IProject project = info.getProject();
		IEGLProject eglProj = EGLCore.create(project);
		IPath eglCodeGenPath = eglProj.getPath().append("EGLSource");

		try {
			srcFolder =
				(IFolder) eglProj.getPackageFragmentRoot(eglCodeGenPath)
					.getUnderlyingResource();
		} catch (Exception e) {
		}

		IFile bldDescriptorfile =
			srcFolder.getFile(new Path(info.getProjectName() + ".eglbld"));		
		bld =
			new EGLPartWrapper(
				info.getProjectName() + "JavaBuildOptions",
				bldDescriptorfile);
		// The same wrapper is registered twice, under selector 1 and then selector 0, so both
		// defaults for the project point at this one part.
		EGLDefaultBuildDescriptorUtility.setDefaultBuildDescriptor(
			1,
			project,
			bld);
		EGLDefaultBuildDescriptorUtility.setDefaultBuildDescriptor(
			0,
			project,
			bld);
	}

	/**
	 * Writes the database settings into the project's build descriptor.
	 * @param project
	 */
	public void modifyBuildDescriptor(IProject project) {

		// Same file resolution as in initializeBuildDescriptor, except that the file name comes
		// from the project resource's name rather than from the project info.
		IEGLProject eglProj = EGLCore.create(project);
		IPath eglCodeGenPath = eglProj.getPath().append("EGLSource");
		IContainer srcFolder = null;

		try {
			srcFolder =
				(IFolder) eglProj.getPackageFragmentRoot(eglCodeGenPath)
					.getUnderlyingResource();
		} catch (Exception e) {
		}
		IFile bldDescriptorfile =
			srcFolder.getFile(new Path(project.getName() + ".eglbld"));
		IModelManager bldDestMap = ModelPlugin.getDefault().getModelManager();
		EGLMOFModel bldModel = null;

		try {
			InputStream bldIns = bldDescriptorfile.getContents(true);

			// The file is opened as an editable structured model keyed by its full workspace path,
			// and the model's base location is set to that same path.
			bldModel =
				(EGLMOFModel) (bldDestMap.getModelForEdit(
					bldDescriptorfile.getFullPath().toString(),
					bldIns,
					null));
			bldModel.setBaseLocation(
				bldDescriptorfile.getFullPath().toString());
			BuildDescriptorDefinition bldDescDef = null;
			EList definitions = bldModel.getMOFDocument().getDefinitions();
			// Only the first definition is examined, and only if it is a build descriptor;
			// otherwise the file is written back with no change.
			if (definitions.size() > 0) {
				PartDefinitionImpl partDefImpl =
					(PartDefinitionImpl) definitions.get(0);
				if (partDefImpl instanceof BuildDescriptorDefinition) {
					bldDescDef = (BuildDescriptorDefinition) partDefImpl;
				}
			}
			if (bldDescDef != null) {
				DBMS dbms = null;
				// The type is matched by prefix against DB2, Informix, Oracle and Microsoft, in
				// that order, giving DBMS entries 0 to 3. For example, Oracle 10 maps to entry 2.
				// A type matching none keeps the existing DBMS, but the database name and the
				// jdbc/ JNDI name are still written.
				if (getDatabaseType().startsWith("DB2")) {
					dbms = DBMS.get(0);
				} else if (getDatabaseType().startsWith("Informix")) {
					dbms = DBMS.get(1);
				} else if (getDatabaseType().startsWith("Oracle")) {
					dbms = DBMS.get(2);
				} else if (getDatabaseType().startsWith("Microsoft")) {
					dbms = DBMS.get(3);
				}
				if (dbms != null)
					bldDescDef.setDbms(dbms);
				bldDescDef.setSqlDB(getDatabaseName());
				bldDescDef.setSqlJNDIName("jdbc/" + getDatabaseName());
			}
			// The model is serialized into an in-memory buffer sized from the document length,
			// then written over the file in one forced setContents call that keeps local history.
			ByteArrayOutputStream out =
				new ByteArrayOutputStream(
					bldModel.getStructuredDocument().getLength());
			bldModel.save(out);
			byte[] content = out.toByteArray();
			out.close();
			ByteArrayInputStream in = new ByteArrayInputStream(content);
			bldDescriptorfile.setContents(in, true, true, null);
			in.close();
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the DataModel with the information gathered from the Readers
	 * @param dataModel The DataModel to be based upon.
	 */
	protected void initializeDataModel(WebProjectCreationDataModel dataModel) {

		//Let super do the heavy lifting
		super.initializeDataModel(dataModel);
		// Get the default buildOptionDialogInfo
		BuildOptionsDialogInfo bodi = new BuildOptionsDialogInfo(false);
		// Only the database name and DBMS type reach the build options here; the plain EGL project
		// builder also passes the driver class and URL.
		bodi.setDatabaseName(this.databaseName);
		bodi.resolveDBMS(this.databaseType);
		
		EGLWebProjectConfiguration eglWebProjInfo = new EGLWebProjectConfiguration();
		eglWebProjInfo.setBuildInfo(bodi);		
		// The configuration and the JNDI name, jdbc/ plus the database name, are stored as data
		// model properties under the EGLProjectCreationDataModel keys. Because Java string
		// concatenation is used, a null database name gives jdbc/null.
		eglWebProjInfo.setBuildOptionSelection(0);

		//  Add the egl config to the data model
		dataModel.setProperty(
			"EGLProjectCreationDataModel.WEBPROJECT_CONFIG",
			eglWebProjInfo);
			
		// JNDI name of the database
		dataModel.setProperty(
				"EGLProjectCreationDataModel.WEBPROJECT_JNDINAME",
				"jdbc/" + this.databaseName);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jef.builder.project.WebProjectBuilder#validate(com.ibm.iwt.webproject.operations.WebProjectCreationDataModel)
	 */
	protected void validate(WebProjectCreationDataModel model)
		throws JefException {
		//Let super do validation
		super.validate(model);
	}

	/**
	 * Plain accessors; initializeDataModel copies the database fields only when the data model is
	 * first built in store, so set them before the first store.
	 */
	public String getDatabaseJDBCDriver() {
		return this.databaseJDBCDriver;
	}

	public String getDatabaseName() {
		return this.databaseName;
	}

	public String getPasswordDB2() {
		return this.passwordDB2;
	}

	public String getUrlDatabase() {
		return this.urlDatabase;
	}

	public String getDriverName() {
		return this.driverName;
	}

	public String getUseridDB2() {
		return this.useridDB2;
	}

	public void setDatabaseJDBCDriver(String string) {
		this.databaseJDBCDriver = string;
	}

	public void setDriverName(String string) {
		this.driverName = string;
	}
	
	public void setDatabaseName(String string) {
		this.databaseName = string;
	}

	public void setPasswordDB2(String string) {
		this.passwordDB2 = string;
	}

	public void setUrlDatabase(String string) {
		this.urlDatabase = string;
	}

	public void setUseridDB2(String string) {
		this.useridDB2 = string;
	}
	
	public String getDatabaseType() {
		return this.databaseType;
	}

	public void setDatabaseType(String string) {
		this.databaseType = string;
	}

}

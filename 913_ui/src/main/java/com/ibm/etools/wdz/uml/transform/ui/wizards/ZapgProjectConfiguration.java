package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Model;

/**
 * Holds the configuration details for creating a ZAPG project.
 */
public class ZapgProjectConfiguration {
	
	/**
	 * Source type code stored by setDefaultValues; 0 is the only value defined here.
	 */
	public static final int DB_TYPE = 0;	

	/**
	 * Name of the directory that holds the models.
	 */
	public static final String MODELS_DIRECTORY = "models"; 

	/** The project name */
	private String projectName;
	
	/** The project location */
	private String projectLocation ;
	
	/** Use default location ? */
	private boolean defaultLocation;
	
	/** Source type */
	private int sourceType;
	
	/** Generated Web project type ? */
	private boolean webType;
	
	/** Open EGL Artifact Editor when done ? */
	private boolean openEditor;
	
	/** The output UML Model */
	private Model generatedUMLModel;
	
	/** The location of where the TPM file will be created. */
	private String tpmContainerName;
	
	/** The name of the TPM file to create. */
	private String tpmFileName;

	/** The location of where the TPM file will be created - Full Path */
	private IPath tpmContainerLocation;
	
	/** The name of the TPM file to create - Full Path */
	private IPath tpmFileLocation;
	
	/** Should we persist the generated TPM model? */
	private boolean persistIntermediateModel = true;
	
	/** The name of the rational model file to create. */
	private String targetModelLocation;
	
	/** The rational model name. */
	private String targetModelName;
	
	/** The database connection information. */
	private ConnectionInfo databaseConnection;

	/** The database connection information - Connection Profile. */
	private IConnectionProfile connectionProfile;
	
	/** The user selected tables to process. */
	private List selectedTables;
	
	/** Using existing db connection instead of creating one */
	private boolean useExistingConnection;
	
	/** The transform to run */
	private AppliedTransform appliedTransform;
	
	/** Default Code Page */
	private String codepage;

	/**
	 * A new configuration starts from the same defaults that init restores.
	 */
	public ZapgProjectConfiguration(){
		setDefaultValues();
	}
	
	/**
	 * Every field listed here is overwritten on each call, so init discards earlier choices;
	 * useExistingConnection, generatedUMLModel, openEditor and persistIntermediateModel are not
	 * reset here.
	 */
	private void setDefaultValues() {

		this.projectName = ""; 
		this.projectLocation = ""; 
		this.defaultLocation = true; 
		this.sourceType = ZapgProjectConfiguration.DB_TYPE; 
		this.webType = false; 
		this.codepage = "IBM-037"; 

		this.tpmFileName = ""; 
		this.tpmContainerName = ""; 
		this.tpmFileLocation = null; 
		this.tpmContainerLocation = null;

		this.targetModelLocation = ""; 
		this.targetModelName = ""; 

		this.databaseConnection = null;
		this.connectionProfile = null;
		// Starts as an empty list, never null, until setSelectedTables replaces it.
		this.selectedTables = new ArrayList();
		
		// A fresh AppliedTransform is created on each reset, so any earlier transform object is
		// dropped rather than reused.
		this.appliedTransform = ModelFactory.eINSTANCE.createAppliedTransform();
		this.appliedTransform.setTransformID("com.ibm.etools.wdz.uml.transform.zapgdata.root"); 
	}
	
	/**
	 * Resets the configuration to its default values.
	 * @param workbench Workbench
	 * @param selection Current selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The workbench and selection are ignored; only the defaults are restored.
		setDefaultValues();
	}
	
	/*
	 * Getters and Setters
	 */
	
	/**
	 * Returns the projectLocation.
	 * @return The projectLocation.
	 */
	public String getProjectLocation() {
		return projectLocation;
	}

	/**
	 * Sets the projectLocation.
	 * @param projectLocation The projectLocation to set.
	 */
	public void setProjectLocation(String projectLocation) {
		this.projectLocation = projectLocation;
	}

	/**
	 * Returns the projectName.
	 * @return The projectName.
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Sets the projectName.
	 * @param projectName The projectName to set.
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Returns the sourceType.
	 * @return The sourceType.
	 */
	public int getSourceType() {
		return sourceType;
	}

	/**
	 * Sets the sourceType.
	 * @param projectType The sourceType to set.
	 */
	public void setSourceType(int projectType) {
		this.sourceType = projectType;
	}

	/**
	 * Returns the targetModelLocation.
	 * @return The targetModelLocation.
	 */
	public String getTargetModelLocation() {
		return targetModelLocation;
	}

	/**
	 * Sets the targetModelLocation.
	 * @param targetModelLocation The targetModelLocation to set.
	 */
	public void setTargetModelLocation(String targetModelLocation) {
		this.targetModelLocation = targetModelLocation;
	}

	/**
	 * Returns the tpmContainerLocation.
	 * @return The tpmContainerLocation.
	 */
	public IPath getTpmContainerLocation() {
		return tpmContainerLocation;
	}

	/**
	 * Sets the tpmContainerLocation.
	 * @param tpmContainerLocation The tpmContainerLocation to set.
	 */
	public void setTpmContainerLocation(IPath tpmContainerLocation) {
		this.tpmContainerLocation = tpmContainerLocation;		
	}

	/**
	 * Returns the tpmContainerName.
	 * @return The tpmContainerName.
	 */
	public String getTpmContainerName() {
		return tpmContainerName;
	}

	/**
	 * Sets the tpmContainerName.
	 * @param tpmContainerName The tpmContainerName to set.
	 */
	public void setTpmContainerName(String tpmContainerName) {
		this.tpmContainerName = tpmContainerName;
	}

	/**
	 * Returns the tpmFileLocation.
	 * @return The tpmFileLocation.
	 */
	public IPath getTpmFileLocation() {
		return tpmFileLocation;
	}

	/**
	 * Sets the tpmFileLocation.
	 * @param tpmFileLocation The tpmFileLocation to set.
	 */
	public void setTpmFileLocation(IPath tpmFileLocation) {
		this.tpmFileLocation = tpmFileLocation;
	}

	/**
	 * Returns the tpmFileName.
	 * @return The tpmFileName.
	 */
	public String getTpmFileName() {
		return tpmFileName;
	}

	/**
	 * Sets the tpmFileName.
	 * @param tpmFileName The tpmFileName to set.
	 */
	public void setTpmFileName(String tpmFileName) {
		this.tpmFileName = tpmFileName;
	}

	/**
	 * Returns the webType.
	 * @return The webType.
	 */
	public boolean isWebType() {
		return webType;
	}

	/**
	 * Sets the webType.
	 * @param webType The webType to set.
	 */
	public void setWebType(boolean webType) {
		this.webType = webType;
	}

	/**
	 * Returns the targetModelName.
	 * @return The targetModelName.
	 */
	public String getTargetModelName() {
		return targetModelName;
	}

	/**
	 * Sets the targetModelName.
	 * 
	 * @param targetModelName
	 *            The targetModelName to set.
	 */
	public void setTargetModelName(String targetModelName) {
		this.targetModelName = targetModelName;
	}

	/**
	 * @return Returns the persistIntermediateModel.
	 */
	public boolean isPersistIntermediateModel() {
		return persistIntermediateModel;
	}
	/**
	 * @param persistIntermediateModel The persistIntermediateModel to set.
	 */
	public void setPersistIntermediateModel(boolean persistIntermediateModel) {
		this.persistIntermediateModel = persistIntermediateModel;
	}

	/**
	 * Returns the databaseConnection.
	 * @return The databaseConnection.
	 */
	public ConnectionInfo getDatabaseConnection() {
		return databaseConnection;
	}

	/**
	 * Sets the databaseConnection.
	 * @param databaseConnection The databaseConnection to set.
	 */
	public void setDatabaseConnection(ConnectionInfo databaseConnection) {
		this.databaseConnection = databaseConnection;
	}

	/**
	 * Returns the defaultLocation.
	 * @return The defaultLocation.
	 */
	public boolean isDefaultLocation() {
		return defaultLocation;
	}
	/**
	 * Sets the defaultLocation.
	 * @param defaultLocation The defaultLocation to set.
	 */
	public void setDefaultLocation(boolean defaultLocation) {
		this.defaultLocation = defaultLocation;
	}

	/**
	 * Returns the selectedTables.
	 * @return The selectedTables.
	 */
	public List getSelectedTables() {
		return selectedTables;
	}

	/**
	 * Sets the selectedTables.
	 * @param selectedTables The selectedTables to set.
	 */
	public void setSelectedTables(List selectedTables) {
		// The list is stored as given, so later changes by the caller show up here, and a null
		// replaces the empty default.
		this.selectedTables = selectedTables;
	}

	public Model getGeneratedUMLModel() {
		return generatedUMLModel;
	}
	public void setGeneratedUMLModel(Model generatedUMLModel) {
		this.generatedUMLModel = generatedUMLModel;
	}

	public boolean isUseExistingConnection() {
		return useExistingConnection;
	}
	public void setUseExistingConnection(boolean existingConnection) {
		// ZapgDBWizard.performCancel reads this flag to decide whether to delete the connection
		// profile.
		useExistingConnection = existingConnection;
	}

	public AppliedTransform getAppliedTransform() {
		return appliedTransform;
	}
	public void setAppliedTransform(AppliedTransform appliedTransform) {
		this.appliedTransform = appliedTransform;
	}

	/**
	 * @return Returns the openEditor.
	 */
	public boolean isOpenEditor() {
		return openEditor;
	}
	
	/**
	 * @param openEditor True to open editor, false otherwise
	 */
	public void setOpenEditor(boolean openEditor) {
		this.openEditor = openEditor;
	}

	/**
	 * @return Returns the codepage.
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * @param codepage The codepage to set.
	 */
	public void setCodepage(String codepage) {
		this.codepage = codepage;
	}

	public void setConnectionProfile(IConnectionProfile cProf) {
		this.connectionProfile = cProf;
	}
	
	public IConnectionProfile getConnectionProfile() {
		return this.connectionProfile;
	}
}

package com.ibm.etools.jef.builder.project;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.wtp.jdt.integration.JavaProjectCreationDataModel;
import com.ibm.wtp.jdt.integration.JavaProjectCreationOperation;

/**
 * Builds a plain Java project from the inherited name, location and classpath settings.
 */
public final class JavaProjectBuilder extends ProjectBuilder {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

	private static final String JAVAProject = "Java project"; //$NON-NLS-1$

	/**
	 * Creates a new Java Builder
	 * 
	 * @param name
	 *            the name of the project
	 */
	public JavaProjectBuilder(String name) {
		super(name);
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getDisplayName()
	 */
	public String getDisplayName() {
		return JAVAProject;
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

	public void store() throws JefException {
		// The inherited store() runs first and fills the classpath entries. Its source-path step
		// reads the Java project model, which is only set below, so any explicit source paths meet
		// a model that is not set yet.
		super.store();
		JavaProjectCreationDataModel javaModel = (JavaProjectCreationDataModel) JavaProjectCreationDataModel
				.createProjectCreationDataModel(this.getName());
		// Set before initializeDataModel, which writes the output location through this model.
		this.setJavaProjectModel(javaModel);
		this.initializeDataModel(javaModel);
		this.validate(javaModel);
		JavaProjectCreationOperation operation = (JavaProjectCreationOperation) javaModel
				.getDefaultOperation();
		try {
			// Any exception from the operation is swallowed, so store() returns normally even if
			// creation fails.
			operation.doRun(null);
        } catch (Exception e) {
        }
    }
    
    /**
	 * Set up the data model according to the data collected by the dialog
	 * 
	 * @param javaModel
	 */
	protected void initializeDataModel(JavaProjectCreationDataModel javaModel) {
		super.initializeDataModel(javaModel);
    }
}

package com.ibm.etools.jef.builder.project;

import com.ibm.etools.j2ee.moduleextension.EarModuleManager;
import com.ibm.etools.j2ee.moduleextension.EjbModuleExtension;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Builds an EJB project by filling a creation data model from the inherited settings and running
 * that model's default operation.
 */
public final class EJBProjectBuilder extends ProjectBuilder {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

	private static final String EAR = "EAR"; //$NON-NLS-1$

	private static final String EJBPROJECT = "EJB project"; //$NON-NLS-1$

	private static final String NESTED_MODEL_EJB = "DefaultModuleProjectCreationDataModel.NESTED_MODEL_EJB"; //$NON-NLS-1$

	/**
	 * Name of the EAR file
	 */
	private String nameEAR;

	/**
	 * Create a new EJB Project Builder
	 * 
	 * @param name
	 *            the name of the project
	 */
	public EJBProjectBuilder(String name) {
		super(name);
		// The EAR name defaults to the project name plus the "EAR" suffix, e.g. "Bank" gives
		// "BankEAR"; setNameEAR can replace it before store().
		setNameEAR(name + EAR);
	}

	/**
	 * @see com.ibm.etools.jef.engine.ManagedBuilder#getDisplayName()
	 */
	public String getDisplayName() {
		return EJBPROJECT;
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
	 * Runs the inherited classpath setup first, then creates the project. If no EJB module
	 * extension or data model is available, nothing is created and no error is raised.
	 */
	public void store() throws JefException {
		super.store();
		EjbModuleExtension ejbModule = EarModuleManager.getEJBModuleExtension();
		if (ejbModule != null) {
			WebProjectCreationDataModel ejbModel = (WebProjectCreationDataModel) ejbModule
					.createProjectDataModel();
			if (ejbModel != null) {
				// Must come before initializeDataModel, because the inherited initializeDataModel
				// writes the output location into this Java model.
				this.setJavaProjectModel(ejbModel
						.getJavaProjectCreationDataModel());
				this.initializeDataModel(ejbModel);
				this.validate(ejbModel);
				// Read after initialization, so error messages name the project as the model holds
				// it, which is the EAR name set below.
				String name = ejbModel
						.getStringProperty("EditModelOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$
				WebProjectCreationOperation operation = (WebProjectCreationOperation) ejbModel
						.getDefaultOperation();
				try {
					operation.run(new NullProgressMonitor());
				} catch (InvocationTargetException ite) {
					// Operation failures are reported through Visitor.raiseError with the project
					// name and the exception text.
					Visitor.raiseError(
							"MsgEJBProjectInvocation", //$NON-NLS-1$
							name,
							ite.toString(),
							ProjectBuilder.PROJECT_RESOURCE,
							ite);
				} catch (InterruptedException ie) {
					Visitor.raiseError(
							"MsgEJBProjectInterruption", //$NON-NLS-1$
							name,
							ie.toString(),
							ProjectBuilder.PROJECT_RESOURCE,
							ie);
				}
			}
		}
	}

	/*
	 * ------------------------------------------------------------------------- Public methods
	 * -------------------------------------------------------------------------
	 */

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
	 * Set up the data model according to the data collected by the dialog
	 * 
	 * @param ejbModel
	 */
	protected void initializeDataModel(WebProjectCreationDataModel ejbModel) {
		super.initializeDataModel(ejbModel);
		// Overrides the project name set by the superclass with the EAR name, so the EAR name
		// wins.
		ejbModel.setProperty(
				"EditModelOperationDataModel.PROJECT_NAME", getNameEAR());//$NON-NLS-1$
		ejbModel.addNestedModel(NESTED_MODEL_EJB, ejbModel);
	}

	/**
	 * Validate.
	 * 
	 * @param ejbModel
	 *            the model to validate
	 * @exception JefException
	 *                if errors occur
	 */
	protected void validate(WebProjectCreationDataModel ejbModel)
			throws JefException {
		super.validate(ejbModel);
	}
}

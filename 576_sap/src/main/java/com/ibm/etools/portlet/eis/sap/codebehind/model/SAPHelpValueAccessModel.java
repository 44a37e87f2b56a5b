/*
 * Builds an entity-based access model for SAP help values. The first constructor asks the
 * superclass for a "List" result with action code 2 and a factory id chosen by the caller. The
 * second rebuilds the model from an existing getter. Both constructors store isSetFilter, and
 * shouldCreateParamsGetterMethod returns it to decide whether a parameters getter is generated.
 * The list feature is named "helpValues" and no extra imports are added.
 */
package com.ibm.etools.portlet.eis.sap.codebehind.model;

import com.ibm.etools.portlet.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.portlet.eis.sap.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Model to represent a help value access-based bean
 */
public class SAPHelpValueAccessModel extends EISAccessModelForEntities {
	
	/**
	 * Set only by the constructors and read only by shouldCreateParamsGetterMethod.
	 */
	private boolean isSetFilter;

	protected IGenerationTemplate getMediatorGetterBodyTemplate(){
		return new SDOMediatorGetterBodyTemplate();
	}
	

	public SAPHelpValueAccessModel(String operationName, String metadataFilePath, String factoryId,
								   String connName, Map params, 
						  		   JavaModel model, Map arrayCompAssocMap, boolean isSetFilter) 
		throws IllegalArgumentException, CoreException, IOException {		
		super((short) 2, operationName, "List", metadataFilePath,
			  factoryId, connName, params, model, arrayCompAssocMap);
		// The field is assigned after super returns. Until then it holds Java's default value,
		// false.
		this.isSetFilter=isSetFilter;
	}
	
	public SAPHelpValueAccessModel(String getterMethodName, JavaModel cbModel, Map arrayCompAssocMap, boolean isSetFilter) 
		throws IllegalArgumentException,
			   JavaModelException,
			   CoreException, IOException {
		super(getterMethodName, cbModel, arrayCompAssocMap);
		this.isSetFilter=isSetFilter;
	}

		
	/**
	 * Names the feature of the result object that holds the list of help values.
	 */
	protected String getListFeatureName() {
		return "helpValues";
	}
	
	protected String[] getAdditionalImportStatements()
	{
		// Returns null, not an empty array, to mean there are no extra imports.
		return null;
	}
	
	protected boolean shouldCreateParamsGetterMethod(){
		return isSetFilter;
	}
}

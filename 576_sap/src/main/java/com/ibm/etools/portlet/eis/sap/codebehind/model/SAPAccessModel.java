/*
 * Adapts the method-based EIS access model to SAP. The first two constructors pass the superclass
 * action code 5, the result type "DataObject" and the factory id "SAPSDOToolsFactory". The third
 * rebuilds a model from a getter already in the given code-behind model. The overridden hooks
 * supply the SDO mediator getter body template and the imports that the generated code needs.
 */
package com.ibm.etools.portlet.eis.sap.codebehind.model;

import com.ibm.etools.portlet.eis.codebehind.model.EISAccessModelForMethods;
import com.ibm.etools.portlet.eis.sap.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Model to represent an SAP access-based bean
 */
public class SAPAccessModel extends EISAccessModelForMethods  {

	/**
	 * Returns a new template instance on every call, so callers never share template state.
	 */
	protected IGenerationTemplate getMediatorGetterBodyTemplate(){
		return new SDOMediatorGetterBodyTemplate();
	}
	

	public SAPAccessModel(String operationName, String metadataFilePath, String connName,
						  Map params, JavaModel model, Map arrayCompAssocMap) 
		throws IllegalArgumentException, CoreException, IOException {
		// 5 is the execute action code
		super((short) 5, operationName, "DataObject", 
			  metadataFilePath, "SAPSDOToolsFactory",
			  connName, params, model, arrayCompAssocMap);
	}
	
	/**
	 * Unlike the first constructor, this one takes a sub path and the name of a parameters class
	 * instead of a parameter map. Note the different superclass argument order: here the factory
	 * id comes after the parameters class name.
	 */
	public SAPAccessModel(String operationName, String metadataFilePath, String subPath,
						  String connectionName, 
						  String paramsClassName, JavaModel model, Map arrayCompAssocMap) 
		throws IllegalArgumentException, CoreException, IOException {	
		super((short) 5, operationName, "DataObject", metadataFilePath, 
			  subPath, connectionName,
			  paramsClassName, "SAPSDOToolsFactory", model, arrayCompAssocMap);
	}
	
	/**
	 * Rebuilds the model from an existing getter, so no action code or factory id is passed; those
	 * are left to the superclass.
	 */
	public SAPAccessModel(String getterMethodName, JavaModel cbModel, Map arrayCompAssocMap) 
		throws IllegalArgumentException,
			   JavaModelException,
			   CoreException, IOException {
		super(getterMethodName, cbModel, arrayCompAssocMap);
	}
	
	protected String[] getAdditionalImportStatements()
	{
		// The trailing comma is legal Java and adds no element, so the array holds four package
		// imports.
		return new String[] { "com.ibm.wps.wpai.mediator.sap.*",
			   				  "com.ibm.wps.wpai.mediator.sap.util.*",
			   				  "com.ibm.wps.wpai.jca.sap.*",
			   				  "javax.naming.*",   };  
	}

}

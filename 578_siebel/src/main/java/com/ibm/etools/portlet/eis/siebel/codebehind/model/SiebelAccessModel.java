/*
 * Siebel access model for generated code-behind, with every constructor forwarding to
 * EISAccessModelForEntities. The two that take a data object name also pass the Siebel tools
 * factory id, which the third does not. The overrides give the base class a Siebel-specific
 * mediator getter body template and extra import statements for the generated code.
 */
package com.ibm.etools.portlet.eis.siebel.codebehind.model;

import com.ibm.etools.portlet.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.portlet.eis.siebel.ISiebelConstants;
import com.ibm.etools.portlet.eis.siebel.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SiebelAccessModel extends EISAccessModelForEntities 
{
	public SiebelAccessModel(short methodType, String dataObjectName, String dataObjectTypeName, String metadataFilePath, String connectionName, Map paramsMap, JavaModel javaModel, Map changedParamsMap)
		throws IllegalArgumentException, CoreException, IOException
	{
		// The factory id is added between the metadata path and the connection name, the position
		// the base constructor expects.
		super(methodType, dataObjectName, dataObjectTypeName, metadataFilePath, ISiebelConstants.SIEBEL_SDOTOOLSFACTORY_ID, connectionName, paramsMap, javaModel, changedParamsMap);
	}
	
	public SiebelAccessModel(String accessMethodName, JavaModel javaModel, Map changedParamsMap) 
	  throws IllegalArgumentException, JavaModelException, CoreException, IOException 
	{
		// Builds the model from an existing access method name rather than from data object
		// details, so no factory id is passed here.
		super(accessMethodName,javaModel,changedParamsMap);
	}
	
	public SiebelAccessModel(short actionType, 
							 String dataObjectName, 
							 String dataObjectType,							 
							 String metadataFilePath,
							 String metadataFileSubpath,
							 String scopeProjectName, 
							 String customConnName, 
							 JavaModel javaModel, 
							 Map changedParamsMap)
	  throws CoreException, IOException 
	{
		// This form takes a metadata subpath and scope project name in place of a params map.
		super(actionType, dataObjectName, dataObjectType,metadataFilePath, metadataFileSubpath, scopeProjectName, customConnName, ISiebelConstants.SIEBEL_SDOTOOLSFACTORY_ID, javaModel, changedParamsMap);
		
	}
	
	protected IGenerationTemplate getMediatorGetterBodyTemplate()
	{
		return new SDOMediatorGetterBodyTemplate();
	}
	
	/**
	 * Imports added to the generated class: the Siebel mediator package, javax.naming and the
	 * SiebelConnFactory class, which the getter body produced by SDOMediatorGetterBodyTemplate can
	 * then refer to.
	 */
	protected String[] getAdditionalImportStatements()
	{
		return new String[] 
		                 {
							"com.ibm.wps.wpai.mediator.siebel.*", //$NON-NLS-1$
							"javax.naming.*", //$NON-NLS-1$
							"com.ibm.wps.wpai.jca.siebel.SiebelConnFactory" //$NON-NLS-1$ 
						 };
	}
}

/*
 * Access model for Siebel pick lists, built on SiebelAccessModel with a fixed method type and data
 * object type name. Its overrides answer false to shouldCreateParamsGetterMethod and give no list
 * feature name.
 */
package com.ibm.etools.portlet.eis.siebel.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SiebelPickListAccessModel extends SiebelAccessModel 
{
	public SiebelPickListAccessModel(String dataObjectName, 
			                            String metadataFilePath, 
			                            String customConnName, 
			                            Map paramsMap,      
			                            JavaModel javaModel, 
			                            Map changedParamsMap) throws IllegalArgumentException, CoreException, IOException 
	{
		// The method type is fixed at 2 and the type name at "DataObject", so callers give only
		// the name, metadata path, connection and maps.
		super((short) 2, 
				dataObjectName, 
				"DataObject", //$NON-NLS-1$
				metadataFilePath, 
				customConnName, 
				paramsMap, 
				javaModel, 
				changedParamsMap);
	}
	
	public SiebelPickListAccessModel(String accessMethodName, JavaModel javaModel, Map changedParamsMap) 
	  throws IllegalArgumentException, JavaModelException, IOException, CoreException 
	{
		// Builds the model from an existing access method name, as SiebelAccessModel does.
		super(accessMethodName,javaModel,changedParamsMap);
	}
	
	protected boolean shouldCreateParamsGetterMethod()
	{
		return false;
	}
	
	protected String getListFeatureName()
	{
		// Returning null means no list feature name is given for this model.
		return null;
	}
}

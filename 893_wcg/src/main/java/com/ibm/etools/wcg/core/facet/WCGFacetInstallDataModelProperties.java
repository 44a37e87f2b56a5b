/*
 * Declares the string keys of the facet install data model: whether to generate J2EE projects, and
 * the EAR and EJB project names; _provider_class refers to the model's provider class.
 */
package com.ibm.etools.wcg.core.facet;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

@SuppressWarnings("nls")
public interface WCGFacetInstallDataModelProperties extends IDataModelProperties {
	
	Class _provider_class = WCGFacetInstallDataModelProvider.class;
	
	public static final String GENERATE_J2EE_PROJECTS = "WCGFacetInstallDataModelProperties.GENERATE_J2EE_PROJECTS";
	public static final String EAR_PROJECT_NAME = "WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME"; 
	public static final String EJB_PROJECT_NAME = "WCGFacetInstallDataModelProperties.EJB_PROJECT_NAME"; 

}

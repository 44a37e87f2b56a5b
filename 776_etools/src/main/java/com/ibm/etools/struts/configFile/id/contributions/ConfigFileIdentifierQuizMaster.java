package com.ibm.etools.struts.configFile.id.contributions;

import com.ibm.etools.model2.base.facet.ConditionalFacetWeightedUtil;
import com.ibm.etools.model2.base.facet.IConditionalFacetWeighted;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class handles deciding which heavest weighted ConfigFileIdentifier is used.  
 */


public class ConfigFileIdentifierQuizMaster {
	
	/**
	 * An access-ordered LinkedHashMap (third argument true) acts as an LRU cache of the chosen
	 * contribution per project. It holds at most 32 entries; adding a 33rd removes the least
	 * recently used one.
	 */
	static final Map cache = new LinkedHashMap(32,0.75F,true) {
			private static final long serialVersionUID = 1L;
			
			// Returning true once size exceeds 32 makes put drop the eldest entry.
			protected boolean removeEldestEntry(Map.Entry eldest) {
				if(size() > 32)
					return true;
				return false;
			}
	};
	
	
					
	/**
	 * Adds initialization parameters to the preferred ActionServlet of the Struts project
	 * last three arguments are the name of the Init Parameter you wish to edit/add and the value
	 * Method returns a boolean to determine success of adding the Param
	 * 
	 * @param webComponent
	 * @param paramName
	 * @param paramValue
	 * @return boolean
	 */			
	public static final boolean addInitParamForActionServlet(IVirtualComponent webComponent, String paramName, String paramValue) {
		// Each delegating method below returns its default (false, null or empty) when no
		// contribution is chosen or its identifier cannot be created.
		boolean result = false;
    	
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().addInitParamForActionServlet(webComponent, paramName, paramValue);
    	}
    	
    	return result;
	}
	
	
	
	
	
	/**
	 * Returns the IConfigurationElement which contributed the active IConfigFileIdentifier.
	 * Returns null if not ConfigFileIdentifier contributions exists.
	 * 
	 * @param webComponent
	 * @return IConfigurationElement
	 */
	public static final IConfigurationElement getActiveContribution(IVirtualComponent webComponent) {
		IConfigurationElement result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
			result = wrapper.getConfigElement();
    	}
    	return result;
	}
	
	
	
	/**
	 * Returns all the "/xx/*" prefix mappings that will trigger the Action Servlet
	 * of the passed web component.
	 * Will return an empty List if none are found.
	 * 
	 * 
	 * @param webComponent
	 * @return List of Strings
	 */
	public static List getAllActionServletUrlMappingFromServlet(IVirtualComponent webComponent) {
		List result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getAllActionServletUrlMappingFromServlet(webComponent);
    	}
		
		
		// Never returns null; returns the shared immutable empty list when no mapping is found.
		return (result== null) ? Collections.EMPTY_LIST : result;
	}
	
	
	
	
	/**
	 * Returns the names of each configured Struts module for the passed web component.
	 * 
	 * 
	 * @param webComponent
	 * @return String[] of module names
	 */
	public static final String[] getAllConfiguredStrutsModuleNamesForComponent(IVirtualComponent webComponent) {
		String[] result = (String[]) null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getAllConfiguredStrutsModuleNamesForComponent(webComponent);
    	}
    	
    	// Never returns null; returns an empty array instead.
    	return (result==null) ? new String[0] : result;
	}
	
	
	/**
	 * Returns all struts configuration files for the passed component.  If only using
	 * descriptor based configuration, only one configuration file will be returned for each project.
	 * 
	 * @param webComponent
	 * @return IFile[] of struts configuration files.
	 */
	public static final IFile[] getAllStrutsConfigFilesForComponent(IVirtualComponent webComponent) {
		IFile[] result = (IFile[]) null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getAllStrutsConfigFilesForComponent(webComponent);
    	}
    	
    	return (result==null) ? new IFile[0] : result;
	}
	
	
	/**
	 * Returns the active ConfigFileIdentifier for the passed IVirtualComponent.
	 * Returns null if no IConfigFileIdentifiers are defined or the component is null.
	 * 
	 * @param component
	 * @return IConfigFileIdentifier
	 */
	public static final IConfigFileIdentifier getConfigFileIdentifier(IVirtualComponent component) {
		// Only this method guards against a null component; the others throw in getWeighted when
		// passed null.
		if (component != null) {
	    	IConditionalFacetWeighted weighted = getWeighted(component);
	    				   	
	    	if (weighted != null) {
	    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
	    		return wrapper.getConfigFileIdentifier();
	    	}
		}
    	return null;
	}
	
	
	/**
	 * This method will take a component and return the contents of the web.xml
	 * init parameters that pertain to the preferred Action Servlet.  
	 * Will return null if no Params are found.
	 * 
	 * @param webComponent
	 * @return HashMap
	 * 
	 */			
	public static final HashMap getInitParamsForActionServlet(IVirtualComponent webComponent) {
		// Unlike the array methods, this may return null.
		HashMap result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getInitParamsForActionServlet(webComponent);
    	}
    	
    	return result;
	}
	
	
	
	/**
	 * This method will return the value of the init-param for the passed param name
	 * 
	 * @param component
	 * @param params
	 * @return String
	 */			
	public static final String getInitParamValueForActionServlet(IVirtualComponent component, String params) {
		String result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(component);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getInitParamValueForActionServlet(component, params);
    	}
		
		return result;
	}
	
	
	
	
	
	/**
	 * @return the Action Servlet mapping preferred by the developer that should be used by code when creating
	 * links to Action Servlet mapped pages.   For example this method could return "*.do" or "/actions/*".
	 * Will return null if none are found
	 * 
	 * @param webComponent
	 * @return String
	 */
	public static final String getPreferredActionServletMapping(IVirtualComponent webComponent) {
		String result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getPreferredActionServletMapping(webComponent);
    	}
		
		
		return result;
	}
	
	
	
	/**
	 * Gets the struts action servlet for the passed web component.
	 * 
	 * Null is returned if none are found.
	 * 
	 * @param webComponent
	 * @return Object
	 */
	public static final Object getStrutsActionServlet(IVirtualComponent webComponent) {
		Object result = null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getStrutsActionServlet(webComponent);
    	}
		
		
		return result;
	}
	
	
	
	
	/**
	 * Retrieves the struts configuration files associated with the passed, module name for the passed web
	 * component.
	 * 
	 * @param webComponent
	 * @param moduleName
	 * @return IFile list of associated struts-config files
	 */
	public static final IFile[] getStrutsConfigFilesForModule(IVirtualComponent webComponent, String moduleName) {
		
		// A null component gives an empty array before getWeighted is reached, which would throw
		// on null.
		if(webComponent == null)
			return new IFile[0];
		
		IFile[] result = (IFile[]) null;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().getStrutsConfigFilesForModule(webComponent, moduleName);
    	}
    	
    	return (result==null) ? new IFile[0] : result;
	}
	
	
	
	/**
	 * Picks the heaviest contribution for the component and caches the choice by project, so later
	 * components of the same project reuse it even if their facets differ. The component must not
	 * be null.
	 */
	private static IConditionalFacetWeighted getWeighted(IVirtualComponent webComponent) {
    	IProject project = webComponent.getProject();
		
		IConditionalFacetWeighted weighted = (IConditionalFacetWeighted)cache.get(project);
		// A null result (no contribution applies) is stored as the value but reads back the same
		// as a miss, so the weighing is repeated on every call for such a project.
		if(weighted == null)
		{
			weighted = 
				ConditionalFacetWeightedUtil.getHeaviest(ConfigFileIdentifierContributionsManager.getAllContributionWrappers(), webComponent);
			cache.put(project, weighted);
		}
		
		return weighted;
	}
	
	
	
	
	/**
	 * Returns true if an Action Servlet is defined for the passed web component.
	 * 
	 * @param webComponent
	 * @return boolean
	 */					
	public static final boolean hasActionServletDefined(IVirtualComponent webComponent) {
		boolean result = false;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().hasActionServletDefined(webComponent);
    	}
		
		
		return result;
	}
	
	
	
	/**
	 * This method tests the passed servlet to determine if it is a struts ActionServlet or not.
	 * Returns true if the servlet is a Struts Action Servlet and false if it is not.
	 * 
	 * @param webComponent
	 * @param servlet
	 * @return boolean
	 */
	public static boolean isActionServlet(IVirtualComponent webComponent, Servlet servlet) {
		boolean result = false;
		
    	IConditionalFacetWeighted weighted = getWeighted(webComponent);
    				   	
    	if (weighted != null) {
    		IConfigFileIdentifierContributionWrapper wrapper = (IConfigFileIdentifierContributionWrapper)weighted;
    		if(wrapper.getConfigFileIdentifier() != null)
    			result = wrapper.getConfigFileIdentifier().isActionServlet(servlet);
    	}
		
		
		return result;		
	}
	
	
	

}

package com.ibm.etools.struts.configFile.id.contributions;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This interface is used to manipulate Struts configuration files.  Contractual usage requires the calling of Params.dispose()
 */
public interface IConfigFileIdentifier {
					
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
	public boolean addInitParamForActionServlet(IVirtualComponent webComponent, String paramName, String paramValue);
	
	/**
	 * Returns all the "/xx/*" prefix mappings that will trigger the Action Servlet
	 * of the passed web component.
	 * 
	 * 
	 * @param webComponent
	 * @return List of Strings
	 */
	public List getAllActionServletUrlMappingFromServlet(IVirtualComponent webComponent);
	

	
	/**
	 * Returns the names of each configured Struts module for the passed web component.
	 * 
	 * 
	 * @param webComponent
	 * @return String[] of module names
	 */
	public String[] getAllConfiguredStrutsModuleNamesForComponent(IVirtualComponent webComponent);
	
	
	/**
	 * Returns all struts configuration files for the passed component.  If only using
	 * descriptor based configuration, only one configuration file will be returned for each project.
	 * 
	 * @param webComponent
	 * @return IFile[] of struts configuration files.
	 */
	public IFile[] getAllStrutsConfigFilesForComponent(IVirtualComponent webComponent);
	
	
	/**
	 * This method will take a component and return the contents of the web.xml
	 * init parameters that pertain to the preferred Action Servlet.  
	 * Will return null if no Params are found.
	 * 
	 * @param webComponent
	 * @return HashMap
	 * 
	 */			
	public HashMap getInitParamsForActionServlet( IVirtualComponent webComponent);
	
	
	/**
	 * This method will return the value of the init-param for the passed param name
	 * 
	 * @param component
	 * @param params
	 * @return String
	 */			
	public String getInitParamValueForActionServlet(IVirtualComponent component, String params);
	
	
	
	
	/**
	 * @return the Action Servlet mapping preferred by the developer that should be used by code when creating
	 * links to Action Servlet mapped pages.   For example this method could return "*.do" or "/actions/*".
	 * Will return null if none are found
	 * 
	 * @param webComponent
	 * @return String
	 */
	public String getPreferredActionServletMapping(IVirtualComponent webComponent);
	
	
	/**
	 * Gets the struts action servlet for the passed web component.
	 * 
	 * Null is returned if none are found.
	 * 
	 * @param webComponent
	 * @return Object
	 */
	public Object getStrutsActionServlet(IVirtualComponent webComponent);
	
	
	
	/**
	 * Retrieves the struts configuration files associated with the passed, module name for the passed web
	 * component.
	 * 
	 * @param webComponent
	 * @param moduleName
	 * @return IFile list of associated struts-config files
	 */
	public IFile[] getStrutsConfigFilesForModule(IVirtualComponent webComponent, String moduleName);
	
	/**
	 * Returns true if an Action Servlet is defined for the passed web component.
	 * 
	 * @param webComponent
	 * @return boolean
	 */					
	public boolean hasActionServletDefined(IVirtualComponent webComponent);
	
	
	
	/**
	 * This method tests the passed servlet to determine if it is a struts ActionServlet or not.
	 * Returns true if the servlet is a Struts Action Servlet and false if it is not.
	 * 
	 * @param servlet
	 * @return boolean
	 */
	public boolean isActionServlet(Servlet servlet);
	

	

	/**
	 * Returns a Params object that the caller must dispose() when finished, as the interface
	 * contract requires.
	 */
	public Params getInitParams(IVirtualComponent project);

}

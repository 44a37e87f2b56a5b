/*
 * Defines the server type for LMC: it accepts iWidget web modules and EARs, and keeps its port,
 * user name, password and version as server attributes. The attribute getters feed getLMCBaseUrl,
 * which the launchable delegate uses. They also feed testConnection, which logs in through
 * IMCConnectionHandler and maps the HTTP status to an IStatus. Module changes are only validated
 * here; modifyModules does nothing.
 */
package com.ibm.etools.lmc.server.core.internal;

import com.ibm.etools.lmc.server.core.utils.J2EEUtil;
import com.ibm.etools.lmc.server.deployment.IMCConnectionHandler;
import com.ibm.etools.webtools.gadgets.core.WidgetsFacetUtil;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class LMCServer extends ServerDelegate 
{	
		
	/**
	 * Attribute keys under which the setters store values and the getters read them back through
	 * ServerDelegate.
	 */
	public static final String PROPERTY_LMC_HTTPS_PORT_NUM = "lmcHttpsPortNum";		//$NON-NLS-1$
	public static final String PROPERTY_LMC_HTTPS_USERNAME = "lmcHttpsUsername";		//$NON-NLS-1$
	public static final String PROPERTY_LMC_HTTPS_PASSWORD = "lmcHttpsPassword";		//$NON-NLS-1$
	public static final String PROPERTY_LMC_VERSION = "lmcVersion";	//$NON-NLS-1$
	
	//	 Variable to hold listeners for changes to the preference values
    protected transient Vector<PropertyChangeListener> propertyListeners;

    /* (non-Javadoc)
     * @see org.eclipse.wst.server.core.IServer#canModifyModules(org.eclipse.wst.server.core.IModule[], org.eclipse.wst.server.core.IModule[])
     */
	/*
	 * Method to return the validation status of any changes made to "this" LMCServer by comparing that to it's installed modules 
	 */
	public IStatus canModifyModules(IModule[] add, IModule[] remove) 
	{
		// if any new modules being added to this LMC Server do NOT
		// have the iWidget facet, then it's invalid, return error message
		
		boolean result = false;
		// The remove array is never consulted; only the added modules decide the status. result is
		// reassigned by each web or EAR module in turn, and modules of other types leave it as it
		// was.
		if (add != null)
		{		
			for (IModule mod : add)
			{
				
				String type = mod.getModuleType().getId();
				// A plain web module passes when its project has the iWidget facet. If the facet
				// check throws, result keeps its previous value.
				if (type.equals("wst.web") || type.equals("jst.web")){		//$NON-NLS-1$	//$NON-NLS-2$

					IProject project = mod.getProject();
					try
					{
						result = WidgetsFacetUtil.hasiWidgetFacet(project);
					}
					catch (CoreException e)
					{
						e.printStackTrace();
					}
				}				
				else if (type.equals("jst.ear")){	//$NON-NLS-1$
					// for each Ear project, check if all of its modules have the iWidget facet
					result = true;
					// An EAR starts as valid, and its child modules are then checked in order. The
					// first child without the facet sets result to false and stops the loop.
					IEnterpriseApplication ear = J2EEUtil.getEnterpriseApplication(mod);
					IModule[] earModules = ear.getModules();
					
					{
						for (IModule earModule : earModules)
						{
							// if the project's facet is NOT widget, then invalidate
							IProject project = earModule.getProject();
							try
							{
								result = WidgetsFacetUtil.hasiWidgetFacet(project);
								
								if (result == false)
								{
									break;
								}
							}
							catch (CoreException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
		
		}
		
			
		// A null or empty add array yields OK. A non-empty array whose modules are all of other
		// types leaves result false, which gives ERROR.
		if (!result && add != null && add.length != 0){
			return new Status(IStatus.ERROR, LMCServerPlugin.PLUGIN_ID, LMCServerPlugin.getResourceStr("E-ModulesNotSupported")); //$NON-NLS-1$			
		}
		else {
			return new Status(IStatus.OK, LMCServerPlugin.PLUGIN_ID, "");	//$NON-NLS-1$
		}
	}
	
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException 
	{
		// Intentionally empty
	}

	/**
	 * Stored as an int attribute. getLMCPortNumber reads it back with -1 as the default when it
	 * was never set.
	 */
	public void setLMCPortNumber(int port)
	{
		setAttribute(PROPERTY_LMC_HTTPS_PORT_NUM, port);
	}
	public int getLMCPortNumber()
	{
		return getServerPropertyInt(PROPERTY_LMC_HTTPS_PORT_NUM);
	}
		
	public void setLMCUsername(String username)
	{
		setAttribute(PROPERTY_LMC_HTTPS_USERNAME, username);
	}
	public String getLMCUsername()
	{
		// Unset string attributes come back as "" through getServerPropertyString, not null.
		return getServerPropertyString(PROPERTY_LMC_HTTPS_USERNAME);
	}
	
	public void setLMCPassword(String password)
	{
		setAttribute(PROPERTY_LMC_HTTPS_PASSWORD, password);
	}
	public String getLMCPassword()
	{
		return getServerPropertyString(PROPERTY_LMC_HTTPS_PASSWORD);
	}
	
	public void setLMCVersion(String version)
	{
		setAttribute(PROPERTY_LMC_VERSION, version);
	}
	public String getLMCVersion()
	{
		return getServerPropertyString(PROPERTY_LMC_VERSION);
	}
	/*
	*  Compose the base url of the LMC server
	*  e.g https://host:port
	*/
	public String getLMCBaseUrl()
	{
		String host = getServer().getHost();
		int port = getLMCPortNumber();
		String domain = host + ":" + port;	//$NON-NLS-1$
		String url = "https://" + domain; //$NON-NLS-1$
		
		return url;
	}
	
	
	protected int getServerPropertyInt(String propName)
	{
		return getAttribute(propName, -1);
	}

	
	protected String getServerPropertyString(String propName)
	{
		return getAttribute(propName, ""); //$NON-NLS-1$
	}
	
	public IModule[] getChildModules(IModule[] module) 
	{
		// No child modules are reported, so each module is treated as a single level.
		return null;
	}
	
    public IModule[] getRootModules(IModule module) throws CoreException 
    {
 	   // Every module is its own root, so an EAR or web module is added as given.
 	   return new IModule[]{module};
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
		// The vector is created on the first add. A listener added twice is held twice.
		if (propertyListeners == null)
		{
			propertyListeners = new Vector<PropertyChangeListener>();
		}
		propertyListeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
		// Removing a listener before any was added does nothing.
		if (propertyListeners != null)
		{
			propertyListeners.remove(listener);
		}
    }
    
	public IStatus testConnection(IProgressMonitor monitor) {
		// Connects to the server's host and LMC port with the stored credentials.
		IMCConnectionHandler handler = new IMCConnectionHandler(getServer().getHost(), getLMCPortNumber());
		handler.setUsernamePassword(getLMCUsername(), getLMCPassword());
		HttpResponse response = handler.webFormLogin();
		int statusCode = response.getStatusLine().getStatusCode();
		// A redirect (302) and a plain 200 both count as a successful login. Either way, the
		// reason phrase becomes the status message.
		if (statusCode == 302 || statusCode == 200) {
			return new Status(IStatus.OK, LMCServerPlugin.PLUGIN_ID, response.getStatusLine().getReasonPhrase());
		} else {
			return new Status(IStatus.ERROR, LMCServerPlugin.PLUGIN_ID, response.getStatusLine().getReasonPhrase());
		}
	}
}

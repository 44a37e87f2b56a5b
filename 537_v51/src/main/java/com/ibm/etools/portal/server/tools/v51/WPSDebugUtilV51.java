package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * This is a utility class for Debugging WebSphere Portal.
 */
public class WPSDebugUtilV51
{
	
	/* Left out while WPTestServer/WPServerConfiguration (the application server v5.1 test server, in no part) do not build:
	/**
	 * Get the portal configuration
	 * @param serverInstance
	 * @return the portal configuration, or null
	 * /
	public static WPServerConfiguration getPortalConfiguration(WPTestServer serverInstance)
	{
		// A null server yields null rather than an exception, so callers need only one null check.
		if (serverInstance == null)
			return null;

		WASServerConfiguration serverConfig = serverInstance
				.getWPServerConfiguration();
		
		// Only the portal subclass is returned; a plain WebSphere configuration yields null.
		if(serverConfig instanceof WPServerConfiguration)
		    return (WPServerConfiguration)serverConfig;

		return null;
	}
	
	*/
	/**
	 * Get the master setupPortal.xml file 
	 * from the installation location of wps
	 */
	public static File getMasterSetupPortalXml(String portalInstallLocation)
	{
		IPath path = new Path(portalInstallLocation);
		
		// The Path constructor never returns null, so this branch always runs; the null return is
		// never reached.
		if( path != null)
		{
			// The result is <install>/config/work/SetupPortal.xml, e.g. "/opt/wps" gives
			// "/opt/wps/config/work/SetupPortal.xml".
			IPath setupPortalXml =  path.append("config").append("work").append("SetupPortal.xml");
			return setupPortalXml.toFile();
		}
		else
			return null;
	}	

	/**
	 * Get local setupPortal.xml file location.
	 */
	public static String getLocalSetupPortalXml()
	{
		IPath path = WPSDebugPluginV51.getInstance().getStateLocation();
		
		if( path != null)
		{
			// The local copy lives directly in the plug-in state folder, so it is separate for
			// each workspace.
			IPath setupPortalXml =  path.append("SetupPortal.xml");
			return  setupPortalXml.toString();
		}
		else
			return null;
	} 
	
	/**
	 * Remove local SetupPortal.xml file.
	 *
	 */
	public static void deleteLocalSetupPortalXml()
	{
		String setupPortalXml = getLocalSetupPortalXml();

		// An empty path is skipped as well, so new File("") is never built.
		if(setupPortalXml != null && setupPortalXml.length()>0)
		{
			File fp = new File(setupPortalXml);

			if(fp != null && fp.exists()) {
				// The result of delete is ignored; a file that cannot be removed stays on disk
				// with no report.
				fp.delete();
			}				
		}
	}

	
	/**
	 * The extension is implemented to point the default base context root for a portal server.
	 * <p>
	 * Add the following in xml:
	 * <pre>
	 * <extension id="com.ibm.etools.portal.server.tools.v51" name="WPS Initial Value" point="com.ibm.etools.portal.server.tools.v51.wpsRuntime">
	 * 		<wpsRuntime loginURL="/ibm/console/login.do" baseURI="/wps" defaultPage="/myPage"/>
		</extension>
	 * </pre>
	 * </p>
	 * @return the first baseURI attribute found, or "" if none
	 */
	static public String getBaseURI()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();		
		IConfigurationElement [] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v51","wpsRuntime");
		int size = elements.length;
		// The first element that has baseURI wins, in registry order; later contributions are
		// ignored.
		for (int i = 0 ; i < size ; i++ ){
			try {
				String bu = elements[i].getAttribute("baseURI");
				// Elements without the attribute are skipped so that another contribution can
				// still supply it.
				if (bu == null) continue;
				return bu;
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		// The empty string, not null, means no contribution, so callers can append the result
		// directly.
		return "";		
	}
	
	/**
	 * The default page set in the wpsRuntime extension point of portal.
	 * @return the first defaultPage attribute found, or "" if none
	 */
	static public String getDefaultPage()
	{
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();		
		IConfigurationElement [] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v51","wpsRuntime");
		int size = elements.length;
		// This is the same first-match scan as getBaseURI, but over the defaultPage attribute.
		for (int i = 0 ; i < size ; i++ ){
			try {
				String bu = elements[i].getAttribute("defaultPage");
				if (bu == null) continue;
				return bu;
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		return "";		
	}

	/**
	 *  The loginURL extension point is to define a login controller for debugging. 
	 *  @return the first loginURL attribute found, or "" if none
	 */	
	static public String getLoginURL()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();		
		IConfigurationElement [] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v51","wpsRuntime");
		int size = elements.length;
		// This is the same first-match scan as getBaseURI, but over the loginURL attribute.
		for (int i = 0 ; i < size ; i++ ){
			try {
				String bu = elements[i].getAttribute("loginURL");
				if (bu == null) continue;
				return bu;
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		return "";		
	}

	/**
	 * Get configuration element of the extension point.
	 * <p>
	 * The extension point namespace is "<code>com.ibm.etools.portal.server.tools.v51</code>".
	 * @param extensionPoint
	 * @return the configuration elements
	 */
	public static IConfigurationElement[] getConfigurationElements(String extensionPoint)
	{
		IExtensionRegistry registry  = Platform.getExtensionRegistry();		
		IConfigurationElement [] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v51",extensionPoint);
		return elements;		
	}	
	
	/**
	 * Is webapp belongs to wps. Matching name with the name set in extension point.
	 * @return true if the name starts with a registered prefix
	 */
	public static boolean isWpsWebApp(String webappName)
	{
		IConfigurationElement [] elements = getConfigurationElements("wpsWebAppPrefix");
		boolean isWpsApp = false;
		
		int size = elements.length;

		// Matching is by prefix; with an empty name every web app matches.
		for (int i = 0 ; i < size ; i++ ){
			try {
				String appName= elements[i].getAttribute("name");
				// A null name makes startsWith throw; the catch below swallows it and the scan
				// moves to the next element.
				if (webappName.startsWith(appName))
				{
					isWpsApp = true;
					break;
				}
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		return isWpsApp;
	}		

	/**
	 * Get a list of WPS-belongs webApps.
	 * @return the registered prefixes
	 */
	public static List getWpsWebAppLst()
	{
		IConfigurationElement [] elements = getConfigurationElements("wpsWebAppPrefix");
		List wpsWebAppLst = new ArrayList();
		
		int size = elements.length;

		for (int i = 0 ; i < size ; i++ ){
			try {
				// A null name is added as is, so the list may hold nulls.
				String appName= elements[i].getAttribute("name");
				wpsWebAppLst.add(appName);
				
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		return wpsWebAppLst;
	}

	/**
	 * Get title from extension point "internalDebugPageOptions". If no key is found, null will return.
	 * @return title
	 */
	public static String getDebugPageTitle()
	{
		return  getDebugPageOptions("title");
	}
	
	/**
	 * Get ordinal from extension point "internalDebugPageOptions". If no key is found, null will return.
	 * @return ordinal
	 */
	public static String getDebugPageOrdinal()
	{
		return  getDebugPageOptions("ordinal");		
	}

	/**
	 * Provide information for internal debugging.
	 * <pre>
	 * <extension
         id="com.ibm.etools.portal.server.tools.v51"
         name="WPS Initial Value"
         point="com.ibm.etools.portal.server.tools.v51.internalDebugPageOptions">
            <internalDebugPageOptions title="MyCoolPage" ordinal="1"/>
      </extension>
      </pre>
      
	 * @param attribute
	 * @return the attribute value of the last element, or null
	 */
	protected static String getDebugPageOptions(String attribute)
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();		
		IConfigurationElement [] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v51","internalDebugPageOptions");
		String value = null;
		
		int size = elements.length;

		// There is no break, so the last element wins; an element without the attribute resets the
		// value to null.
		for (int i = 0 ; i < size ; i++ ){
			try {
				value =(elements[i].getAttribute(attribute));
			} catch (Throwable t){
				// Error in execution of the extension point. Plugin is providing a bogus implementation. Ignore.
			}
		} 
		return value;
	}

}

/*
 * Reads the "searchExprToParams" extension point of the EIS tools plug-in and builds a map from
 * each contributed transform's eisType to an instance of its class. getInstance creates the shared
 * reader once and reads the registry, which feeds configuration elements to readElement. Elements
 * named "transform" go to parseChild, which skips those missing either attribute and lets
 * createClass instantiate the class, logging failures. Callers read the result through
 * getTransforms.
 */
package com.ibm.etools.portlet.eis.wizard.model.transform;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.deploy.core.nls.EISDeployCoreMsg;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.util.RegistryReader;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class ParamsTransformRegistryReader extends RegistryReader
{
	
	/**
	 * Set by the first getInstance call and reused after that.
	 */
	private static ParamsTransformRegistryReader singleton ;

	public final static String TRANSFORM_EXT_PNT_ID = "searchExprToParams" ;
	public final static String TRANSFORM_ELMNT_NAME = "transform" ;
	public final static String ATTR_CLASS = "class";
	public final static String ATTR_EISTYPE = "eisType" ;
	
	private ParamsTransformRegistryReader()
	{
		super( EISToolsPlugin.getDefault().getBundle().getSymbolicName(), TRANSFORM_EXT_PNT_ID );
	}
	
	public static ParamsTransformRegistryReader getInstance()
	{
		if ( singleton == null )
		{
			singleton = new ParamsTransformRegistryReader() ;
			// The registry is read only here, on first access, so the map is filled before the
			// instance is returned.
			singleton.readRegistry() ;
		}	
		
		return singleton ;
	}
	
	/**
	 * Keys are eisType strings and values the created objects; a second element with the same
	 * eisType replaces the first.
	 */
	private Map transforms = new HashMap(1) ;
	
	public Map getTransforms()
	{
		return this.transforms ;
	}
	
	
	/**
	 * @see org.eclipse.jem.util.RegistryReader#readElement(IConfigurationElement)
	 */
	public boolean readElement(IConfigurationElement element)
	{
        // The name match ignores case, so "Transform" also counts; any other element returns
        // false.
        if ( element.getName().equalsIgnoreCase(TRANSFORM_ELMNT_NAME) ) 
        {
            return parseTransformElement( element ) ; 
        }	
		return false;
	}

	private boolean parseTransformElement(IConfigurationElement element)
	{
		return this.parseChild(element, this.transforms) ;
	}
	
	private boolean parseChild(IConfigurationElement element, Map target)
	{
		// Validate class is specified and not null
		String classAttribute = element.getAttribute(ATTR_CLASS);
		if (classAttribute == null)
			return false;
			
		String eisType = element.getAttribute(ATTR_EISTYPE);
		if ( eisType == null ) 
			return false ;
		
		//Create class
		//call through run to provide status to the user
		Object[] ret = new Object[1];
		this.createClass(element, ret);
		// If creation failed, ret[0] stays null and nothing is stored, but true is still returned.
		if (ret[0] != null) {
			target.put(eisType, ret[0]);
		}
		return true;
	}
	
	protected void createClass(final IConfigurationElement element, final Object[] ret) {
		Bundle plugin = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
		final String classAttribute = element.getAttribute(ATTR_CLASS); //Make final for inner class use below.
		// An active bundle is used directly; otherwise creation runs under a busy indicator.
		if (plugin.getState() == Bundle.ACTIVE) {
			try { 
				ret[0] = element.createExecutableExtension(ATTR_CLASS);
			} 
			catch (CoreException e) {
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] {classAttribute}));				
			}
		}
		else {
			// The Runnable cannot throw CoreException, so it stores it here for the check below.
			final CoreException[] exc = new CoreException[1];
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					try {
						ret[0] = element.createExecutableExtension(ATTR_CLASS);
					} catch (CoreException e) {
						exc[0] = e;
					}
				}
			});
			if (exc[0] != null) {
				logError(element, NLS.bind(EISDeployCoreMsg.E_LDClass, new String[] {classAttribute})); 
			}
		}
	}
}

/*
 * Builds a table that maps profile type names to profile classes declared under the profile
 * extension point of com.ibm.etools.systems.core. It then creates a new profile instance from that
 * table on each lookup. The constructor fills the table before any lookup can run, and getProfile
 * only reads it.
 */
package com.ibm.etools.systems.core.edit;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * A registry of all profiles registered through the <code>com.ibm.etools.systems.core</code> 
 * extension point.
 */
public class SystemTextEditorProfileRegistry
{
	/**
	 * Maps each type attribute string to its loaded Class; a type registered twice keeps the class
	 * read last.
	 */
	protected Hashtable _hashRegistry = new Hashtable();
	
	/**
	 * Constructor for SystemTextEditorProfileRegistry.
	 */
	public SystemTextEditorProfileRegistry()
	{
		super();
		loadRegisteredProfiles();
	}
	/**
	 * Load the registered profiles.
	 */
	protected void loadRegisteredProfiles()
	{
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		if (pluginRegistry == null)
			return;
		IExtensionPoint point = pluginRegistry.getExtensionPoint("com.ibm.etools.systems.core", "profile"); //$NON-NLS-1$ //$NON-NLS-2$
		if (point == null)
			return;
		IExtension[] extensions = point.getExtensions();
		if (extensions == null)
			return;
		for (int i = 0; i < extensions.length; i++)
		{
			// The profile class is loaded through the contributing plug-in's bundle, so it
			// resolves with that plug-in's class loader rather than this one's.
			org.osgi.framework.Bundle pluginDescriptor = Platform.getBundle(extensions[i].getContributor().getName());
			if (pluginDescriptor == null)
				return;
			IConfigurationElement element = null;
			Object objTypeString = null;
			Object objClassString = null;
			IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
			if ((configurationElements == null) || (configurationElements.length <= 0))
				return;
			for (int j = 0; j < configurationElements.length; j++)
			{
				element = (IConfigurationElement) configurationElements[j];
				// Scanning stops at the first element not named profile, so any profile elements
				// after it in the same extension are ignored.
				if (!element.getName().equals("profile")) //$NON-NLS-1$
					break;
				objTypeString = element.getAttribute("type"); //$NON-NLS-1$
				objClassString = element.getAttribute("class"); //$NON-NLS-1$
				if ( (objTypeString instanceof String) &&
					 (objClassString instanceof String))
				{
					Class classProfile = null;
					try
					{
						classProfile = pluginDescriptor.loadClass((String)objClassString);
					}
					catch (ClassNotFoundException e)
					{
						// A class that cannot be found is skipped without logging, and its type
						// stays unregistered.
						classProfile = null;
					}
					if (classProfile != null)
					{
						_hashRegistry.put(objTypeString, classProfile);
					}
				}
			} //for j
		} // for i
	}
	/**
	 * Get the SystemTextEditorProfile corresponding to the given type.
	 * @param strProfileType - the type of profile desired. Found in the extension point.
	 */
	public ISystemTextEditorProfile getProfile(String strProfileType) throws Exception
	{
		// Each call returns a fresh instance from the no-argument constructor. An unregistered
		// type gives a null lookup, and a null type makes Hashtable.get throw, so both end in a
		// NullPointerException. SystemTextEditor.loadProfile catches that and uses
		// SystemTextEditorProfileDefault.
		return 	(ISystemTextEditorProfile)((Class)_hashRegistry.get(strProfileType)).newInstance();
	}
}

package com.ibm.etools.sfm;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class for the NEO plug-in in the Eclipse workbench.
 * It provides common utility methods used across all parts of the NEO framework.
 */
public class neoPlugin extends AbstractUIPlugin
{
	public static final String copyright = "Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	public static final boolean debug = false;
	public static final String classname = "neoPlugin"; //$NON-NLS-1$

	/**
	 * The singleton plugin instance.
	 */
	private static neoPlugin plugin;

	/**
	 * Collection of extension providers that are needed to add-on support to the NEO framework.
	 */
	private static INeoRuntimeProvider fExtensionProviders[] = null;

	/**
	 * Extension Point ID for NeoRuntimeProvider
	 */
	private static final String _EXTENSION_ID = "NeoRuntimeProvider"; //$NON-NLS-1$

	/**
	 * Plug-in ID
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm"; //$NON-NLS-1$

	//
	// Methods
	//
	/**
	 * Constructor of the Service Flow Modeler plugin.  This class is a singleton.
	 */
	public neoPlugin()
	{
		// Initialize RAS logging
		Ras.initialize();

		// Ras.initialize() runs before this check, so the debug flag is already set up here.
		if (Ras.debug)
		{
			Ras.config(256, classname, "<init>", "Service Flow Modeler started..."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The singleton is set only after Ras is initialized; getDefault() returns null until this
		// constructor has run.
		plugin = this;
	}
	
	/**
	 * Accesses this singleton plugin instance.
	 * @return neoPlugin
	 */
	public static neoPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Accesses the workspace that this plugin is working against.
	 * @return IWorkspace
	 */
	public static IWorkspace getWorkspace() 
	{
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Delegate to Neo Message Plugin to handle resource bundle access
	 */
	public static String getResourceString(String key) 
	{
		return MsgsPlugin.getResourceString(key);
	}

	/**
	 * Delegate to Neo Message Plugin to handle image bundle access
	 */
	public static Image getImage(String key)
	{
		return MsgsPlugin.getImage(key);
	}
	
	/**
	 * Creates a descriptor used to find images associated with menu items and/or actions.
	 * @param path String the filepath to the image
	 * @return ImageDescriptor Image associated with menu item or action
	 */
	public static ImageDescriptor createImageDescriptor(String path)
	{
		try {
			// The path is resolved against the root of the message plugin's bundle, not this
			// plugin's, so images must be stored there.
			return ImageDescriptor.createFromURL(
				new URL(MsgsPlugin.getDefault().getBundle().getEntry("/"), path)); //$NON-NLS-1$
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Any failure to build the URL gives the missing-image descriptor rather than null, so
		// callers never need a null check.
		return ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * Accesses the plugin workbench associated with this plugin project.
	 * @return IWorkbench
	 */
	public static IWorkbench getPluginWorkbench() 
	{
		// Throws NullPointerException if called before the plugin instance has been constructed.
		return getDefault().getWorkbench();
	}

	/**
	 * Utility method to access a NEO project folder.
	 * @return IFolder
	 * @param neoString String
	 * @param option int
	 */
	public static IFolder getProjectFolder(String neoString, int option)
	{
		return NeoSharedResources.getNeoFolder(neoString, option);
	}
	
	/**
	 * Common way to retrieve strings by key.
	 * @param key String
	 * @return String
	 */
	public static String getString(String key) {
		return neoPlugin.getResourceString(key);
	}
	/**
	 * Common way to retrieve strings by key, replace args with arg1 using formatted message
	 * @param key String
	 * @param arg1 Object
	 * @return String
	 */
	public static String getString(String key, Object arg1) {
		// Wraps the single argument so that it fills placeholder {0} in the message pattern.
		return getString(key, new Object[]{arg1});
	}
	/**
	 * Common way to retrieve strings by key, replace arg1 and arg2 with straighforward order using formatted message
	 * @param key String
	 * @param arg1 Object
	 * @param arg2 Object
	 * @return String
	 */
	public static String getString(String key, Object arg1, Object arg2) {
		return getString(key, new Object[]{arg1, arg2});
	}
	
	/**
	 * Common way to retrieve strings by key, replace args with args[n] using formatted message
	 * @param key String
	 * @param args Object[]
	 * @return String
	 */
	public static String getString(String key, Object[] args) 
	{
		// The resource string is used as a MessageFormat pattern, so literal single quotes or
		// braces in it must be escaped; for example "Project {0} has {1} files" with args {"A", 3}
		// gives "Project A has 3 files".
		return new MessageFormat(getResourceString(key)).format(args);
		
	}
	
	/**
	 * Returns all open IProjects with given natures.
	 * @param natures String[]
	 * @return IProject[]
	 */
	public static IProject[] getOpenProjectsWithNatures(String[] natures)
	{
		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		Vector openTargetProjects = new Vector();
		for (int idx = 0; idx < allProjects.length; idx++)
		{
			try
			{
				// A closed project is left out of the result, and hasNature would throw
				// CoreException on a closed project anyway.
				if (allProjects[idx].isOpen()) // closed projects aren't used
				{
					// Starts at true so that an empty natures array matches every open project;
					// each nature in the array must be present.
					boolean hasNature = true;
						for (int nat = 0; nat < natures.length; nat++)
							hasNature &= (allProjects[idx].hasNature(natures[nat]) ? true : false);
					// A project whose nature check throws CoreException is logged and skipped, so
					// the rest of the projects are still examined.
					if (hasNature) openTargetProjects.add(allProjects[idx]);	
				}
			}
			catch (CoreException e) { System.out.println("Core Exception: " + allProjects[idx].getName()); }
		}
		// The result is always a typed array, empty rather than null when nothing matches.
		return (IProject[])openTargetProjects.toArray(new IProject[]{});
	}
	
	/**
	 * Returns all open IProjects with NEO_NATURE
	 * @return IProject[]
	 */
	public static IProject[] getServiceFlowModelerProjects()
	{
		// Nature IDs come from the resource bundle, so the bundle keys must hold the exact nature
		// IDs that projects declare.
		return getOpenProjectsWithNatures(new String[]{getString("NEO_NATURE")}); //$NON-NLS-1$
	}
	
	
	/**
	 * Returns all open IProjects with NEO_NATURE + MESSAGE_NATURE
	 * @return IProject[]
	 */
	public static IProject[] getServiceFlowModelerMessageProjects()
	{
		return getOpenProjectsWithNatures(new String[]{getString("NEO_NATURE"), getString("MESSAGE_NATURE")}); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns all open IProjects with NEO_NATURE + FLOW_NATURE
	 * @return IProject[]
	 */
	public static IProject[] getServiceFlowModelerFlowProjects()
	{
		return getOpenProjectsWithNatures(new String[]{getString("NEO_NATURE"), getString("FLOW_NATURE")}); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns all open IProjects with NEO_NATURE + TERMINAL_APP_NATURE
	 * @return IProject[]
	 */
	public static IProject[] getServiceFlowModelerTerminalAppProjects()
	{
		return getOpenProjectsWithNatures(new String[]{getString("NEO_NATURE"), getString("TERMINAL_APP_NATURE")});//$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns all open IProjects with NEO_NATURE + INTERFACE_MESSAGE_NATURE
	 * @return IProject[]
	 */
	public static IProject[] getServiceFlowModelerInterfaceMessageProjects()
	{
		return getOpenProjectsWithNatures(new String[]{getString("NEO_NATURE"), getString("INTERFACE_MESSAGE_NATURE")});//$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Default Preferences get initialized here so that the first time 
	 * the preferences are requested from the user, the default values 
	 * are returned.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) 
	{
		store.setDefault("showSFMPerspectiveWelcome", true); //$NON-NLS-1$
		store.setDefault("autoGroupFileTypes", true); //$NON-NLS-1$
        store.setDefault("autoCaptureScreens", false); //$NON-NLS-1$
        store.setDefault("silentCaptureScreens", true); //$NON-NLS-1$
        store.setDefault("silentVariableMapping", false); //$NON-NLS-1$
        // Stored as a long; code that reads this preference should read it as a long value.
        store.setDefault("screenRecoWaitTime", 500L); //$NON-NLS-1$
	}
	
	/**
	 * Obtains all runtime providers registered with the extension point.
	 * @return INeoRuntimeProvider[] INeoRuntimeProviders attached via extension point
	 */
	public INeoRuntimeProvider[] getExtensionProviders()
	{
		// The providers are built lazily and cached in a static field, so extensions added after
		// the first call are not seen; the null check is not synchronized.
		if (fExtensionProviders == null)
			fExtensionProviders = initExtensionProviders();
		return fExtensionProviders;
	}
	
	/**
	 * Initializes the list of extension providers, called from getExtensionProviders.
	 * @return INeoRuntimeProvider[]
	 */
	private INeoRuntimeProvider[] initExtensionProviders()
	{
		Vector providerList = new Vector();
		IExtension[] _extensionList;
		IExtension _extension = null;
		IConfigurationElement[] _configElement;
		IConfigurationElement _element = null;
		IExtensionPoint _extensionPoint;
		
		//iterate through the extensions for an extension point
		_extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(_PLUGIN_ID, _EXTENSION_ID);
		// Throws NullPointerException if the extension point is not declared in this plugin's
		// manifest.
		_extensionList  = _extensionPoint.getExtensions();
		for(int x = 0; x < _extensionList.length; x++)
		{
			_extension      = _extensionList[x];
			_configElement  = _extension.getConfigurationElements(); 
			//iterate through the configuration elements for an extension
			for(int y = 0; y < _configElement.length; y++)
			{
				_element = _configElement[y];
				// Only elements named exactly like the extension point ID are taken; other
				// elements in the same extension are ignored.
				if(_element.getName().equals(_EXTENSION_ID))
				{
					try
					{
						// A provider class that fails to load is printed and skipped, so the
						// others still load; a class that does not implement INeoRuntimeProvider
						// throws ClassCastException here.
						providerList.add((INeoRuntimeProvider)_element.createExecutableExtension("class")); //$NON-NLS-1$
					}
					catch(CoreException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		// Always returns an array, empty when no providers are registered, so the cache is filled
		// and the registry is not asked again.
		INeoRuntimeProvider[] providers = new INeoRuntimeProvider[providerList.size()];
		providerList.copyInto(providers);
		return providers;
	}
	
	/**
	 * Accumulates the lists of interface and message projects in the workspace.
	 * @return IProject[]
	 */
	public static IProject[] getInterfaceAndMessageProjects()
	{
		IProject[] interfaceMessageProjects = getServiceFlowModelerInterfaceMessageProjects();
		IProject[] messageProjects = getServiceFlowModelerMessageProjects();
		
		// No duplicates are removed: a project with both the interface-message and message natures
		// appears twice, for example 2 plus 3 matches gives a 5-element array.
		IProject[] projects = new IProject[interfaceMessageProjects.length + messageProjects.length];
		System.arraycopy(interfaceMessageProjects, 0, projects, 0, interfaceMessageProjects.length);
		System.arraycopy(messageProjects, 0, projects, interfaceMessageProjects.length, messageProjects.length);
		
		return projects;
	}
}

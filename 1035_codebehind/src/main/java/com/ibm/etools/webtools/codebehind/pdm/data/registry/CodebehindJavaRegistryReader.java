/*
 * Finds and caches the node-provider contributions declared against one extension point.
 * getRegistry hands out a single shared reader. The first getNodeProviders call runs
 * processDefinitions, which wraps each matching configuration element in an
 * ICBNodeProviderDefinition. Later calls return the cached list as a read-only view.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class CodebehindJavaRegistryReader
{
	/**
	 * Id of the extension point whose configuration elements are scanned for node providers.
	 */
	private static String EXT_PT_ID_NODEPROVIDER = "com.ibm.etools.webtools.codebehind.java.ICBNodeProvider"; //$NON-NLS-1$
	
	private List nodeProviders;
	
	private static CodebehindJavaRegistryReader theInstance;
	
	
	private CodebehindJavaRegistryReader()
	{
	}
	
	
	public static CodebehindJavaRegistryReader getRegistry()
	{
		if (theInstance == null) theInstance = new CodebehindJavaRegistryReader();
		return theInstance;
	}
	
	public List getNodeProviders()
	{
		// The null check makes loading lazy, so the registry is read only on the first request.
		// Callers get an unmodifiable view, so they cannot change the cached list.
		if (nodeProviders == null) processDefinitions();
		return Collections.unmodifiableList(nodeProviders);
	}


	/**
	 * Loads node provider definitions from the registry.
	 */
	public void processDefinitions()
	{	
		if (nodeProviders == null)
		{		
			nodeProviders = new ArrayList(2);
		}
	
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint updaters = pluginRegistry.getExtensionPoint(EXT_PT_ID_NODEPROVIDER);
	
		// If no plug-in declares this extension point, the list stays empty rather than null, so
		// getNodeProviders still returns an empty list.
		if (updaters == null)
		{
			return;
		}
		IConfigurationElement[] elements = updaters.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
		{
			IConfigurationElement element = elements[i];
			// The name match ignores case, so "nodeProvider" and "NODEPROVIDER" elements both
			// count, and elements with other names are skipped.
			if (element.getName().equalsIgnoreCase("nodeprovider")) //$NON-NLS-1$
			{				
				ICBNodeProviderDefinition langDef = new ICBNodeProviderDefinition(element);
				nodeProviders.add(langDef);
			}
		}
		
	}
	
}

/*
 * Collects node provider definitions that plug-ins contribute through the Eclipse extension
 * registry, and hands them out from one shared reader. getRegistry creates the single instance on
 * first use. The first getNodeProviders call runs processDefinitions, which scans two extension
 * point IDs and wraps each matching element in an ICBNodeProviderDefinition. The resulting list
 * stays in nodeProviders and is handed out read-only.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class CodebehindJavaRegistryReader {

    /**
     * Primary extension point ID, scanned first.
     */
    private static String EXT_PT_ID_NODEPROVIDER = "com.ibm.etools.jsf.pagecode.java.ICBNodeProvider"; //$NON-NLS-1$
    /**
     * Second ID, scanned after the first, so its providers come later in the list.
     */
    private static String EXT_PT_ID_NODEPROVIDER_OLD = "com.ibm.etools.webtools.codebehind.java.ICBNodeProvider"; //$NON-NLS-1$
    
    private List nodeProviders;
	
	private static CodebehindJavaRegistryReader theInstance;

	private CodebehindJavaRegistryReader(){}

	public static CodebehindJavaRegistryReader getRegistry() {
		if (theInstance == null) {
			theInstance = new CodebehindJavaRegistryReader();			
		}
		return theInstance;
	}

	/**
	 * Creating the list before scanning keeps it non-null even when neither extension point
	 * exists. getNodeProviders then returns an empty list and never scans again. Each call appends
	 * to the existing list instead of replacing it.
	 */
	public void processDefinitions() {
		if (nodeProviders == null) {
			nodeProviders= new ArrayList(2);			
		}
		
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint updaters = pluginRegistry.getExtensionPoint(EXT_PT_ID_NODEPROVIDER);

		if (updaters != null) {
			IConfigurationElement[] elements = updaters.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				// Element names compare case-insensitively, so "nodeProvider" matches too; other
				// elements are skipped.
				if (element.getName().equalsIgnoreCase("nodeprovider")) { // $NON-NLS-1$
					ICBNodeProviderDefinition langDef = new ICBNodeProviderDefinition(element);
					nodeProviders.add(langDef);					
				}
			}
		}
		
		IExtensionPoint oldUpdater = pluginRegistry.getExtensionPoint(EXT_PT_ID_NODEPROVIDER_OLD);
		// A missing second extension point only ends the scan; providers found under the first ID
		// stay in the list.
		if (oldUpdater == null) return;
		
		IConfigurationElement[] elements = oldUpdater.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			if (element.getName().equalsIgnoreCase("nodeprovider")) {
				ICBNodeProviderDefinition langDef = new ICBNodeProviderDefinition(element);
				nodeProviders.add(langDef);					
			}
		}				
	}

	/**
	 * Callers get an unmodifiable view, so add or remove through it throws
	 * UnsupportedOperationException.
	 */
	public List getNodeProviders() {
		if (nodeProviders == null) {
			processDefinitions();		
		}
		return Collections.unmodifiableList(nodeProviders);
	}
	

}

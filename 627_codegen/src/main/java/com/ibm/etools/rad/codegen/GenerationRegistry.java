/*
 * Builds one shared table from the "generator" extension point in the Eclipse extension registry.
 * Each key is an element's id attribute, and each value is the object created from its class
 * attribute. The first getInstance call creates the instance and runs init, which fills the static
 * table once. getGeneratorFor casts a looked-up object to RADGenerator, and getAllExtensions
 * enumerates the stored ids.
 */
package com.ibm.etools.rad.codegen;

import com.ibm.etools.rad.codegen.plugin.CGPlugin;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class GenerationRegistry {
/**
 * This is an ultra-simple registry to supply information to the
 * ModelGenerator.
 *
 */
	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static String PLUGIN_ID = "com.ibm.etools.rad.codegen"; //$NON-NLS-1$
	private static String EXTENSION_ID = PLUGIN_ID + ".generator"; //$NON-NLS-1$

	private static Hashtable _allExtensions;
	private static GenerationRegistry _instance = null;
	
private GenerationRegistry() {
}

/**
 * Later calls return the same instance without reading the extension registry again.
 */
public static GenerationRegistry getInstance(){
	if(_instance==null){
		_instance = new GenerationRegistry();
		_instance.init();
	}
	return _instance;
}

private void init(){
	CGPlugin.getInstance().logError("Generation registry init");
	_allExtensions = new Hashtable();
	IExtensionRegistry registry = Platform.getExtensionRegistry();
	IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_ID);
	// An empty extension point is only logged, and the table stays empty.
	if(elements.length == 0) {
		CGPlugin.getInstance().logError("no extension points for generator were found");
	}
	
	
	// loop through all extensions and store away relevant data
	for (int i= 0; i < elements.length; i++) {
      try {
      	CGPlugin.getInstance().logError("configuration element "+elements[i].toString());
		// The class is instantiated before any attribute is read, so an element whose class cannot
		// be created is skipped before it reaches the table.
		Object generator = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
      	CGPlugin.getInstance().logError("generator "+generator.toString() );				
		
		String id = null;
		String className = null;
  		String[] sn = elements[i].getAttributeNames();
  		for (int j=0; j<sn.length; j++) {
			if (sn[j].equals("id")) {
		     	id = elements[i].getAttribute(sn[j]);
			}
			if (sn[j].equals("class")) {
		     	className = elements[i].getAttribute(sn[j]);
			}  			
		}
		// A later element with the same id replaces the earlier one. A missing id makes
		// Hashtable.put throw NullPointerException, which the catch below handles, so that element
		// is skipped.
		_allExtensions.put(id,generator);
      }
      catch (Exception ex) {
      	// Any failure, including createExecutableExtension's CoreException, logs one localized
      	// message and moves on to the next element.
      	CGPlugin.getInstance().logError(CGPlugin.getResourceString("Registry_ERROR_"));
      }
	}	
}

public String getClassFor(String key){
	return (String)_allExtensions.get(key);
}

public RADGenerator getGeneratorFor(String key){
	return (RADGenerator)_allExtensions.get(key);
}

public Enumeration getAllExtensions(){
	return _allExtensions.keys();
}
}

/*
 * Builds a two-level table from the "platform-generator" extension point: each platform name maps
 * to a table from type name to the object created from that element's class attribute.
 * Contributions are first grouped per platform in a temporary table. Only platforms that include
 * an "application" type are then copied into the static table, so every lookup method sees only
 * those platforms. The first getInstance call runs init once, and lookups for a platform that was
 * not kept return null.
 */
package com.ibm.etools.rad.codegen;

import com.ibm.etools.rad.codegen.plugin.CGPlugin;
import com.ibm.etools.rad.common.verification.AbstractContributerVerificationHandler;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PlatformGenerationRegistry {

	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static String PLUGIN_ID = "com.ibm.etools.rad.codegen"; //$NON-NLS-1$
	private static String EXTENSION_ID = PLUGIN_ID + ".platform-generator"; //$NON-NLS-1$

	private static Hashtable _allExtensions;
	private static PlatformGenerationRegistry _instance = null;
	
	private PlatformGenerationRegistry() {
	}

	public static PlatformGenerationRegistry getInstance(){
	if(_instance==null){
		_instance = new PlatformGenerationRegistry();
		_instance.init();
	}
	return _instance;
	}

	private void init(){
	CGPlugin.getInstance().logError("Platform generation registry init");

	Hashtable platformHashtables = new Hashtable();
	_allExtensions = new Hashtable();
	IExtensionRegistry registry = Platform.getExtensionRegistry();
	IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_ID);
	if(elements.length == 0) {
		CGPlugin.getInstance().logError("no extension points for generator were found");
	}
	
	   
	// loop through all extensions and store away relevant data
	for (int i= 0; i < elements.length; i++) {
	  try {
	  	CGPlugin.getInstance().logError("configuration element "+elements[i].toString());
		// The object is created before the attributes are read, so an element whose class fails to
		// load is skipped entirely.
		Object generator = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
	  	CGPlugin.getInstance().logError("generator "+generator.toString() );				
		
		String type = null;
		String platform = null;
		String[] sn = elements[i].getAttributeNames();
		for (int j=0; j<sn.length; j++) {
			if(sn[j].equals("platform")) {
				platform = elements[i].getAttribute(sn[j]);	
			}
			if (sn[j].equals("type")) {
				type = elements[i].getAttribute(sn[j]);
			}  			
		}
		
		// Groups contributions by platform, and a repeated platform and type pair overwrites the
		// earlier object. A missing platform or type makes the Hashtable call throw
		// NullPointerException, which the catch below handles, so that element is skipped.
		if(platformHashtables.containsKey(platform)) {
			Hashtable platformContributers = (Hashtable) platformHashtables.get(platform);
			platformContributers.put(type,generator);	
		} else {
			Hashtable platformContributers = new Hashtable();
			platformContributers.put(type, generator);
			platformHashtables.put(platform,platformContributers);
		}
	  }
	  catch (Exception ex) {
	  	CGPlugin.getInstance().logError(CGPlugin.getResourceString("Registry_ERROR_"));
	  }
	}	
	
	// now store the data by platform
	Enumeration platformKeys = platformHashtables.keys();
	while(platformKeys.hasMoreElements()) {
		String key = (String) platformKeys.nextElement();
		Hashtable platformContributers = (Hashtable) platformHashtables.get(key);
		// For example, the pairs (p, application), (p, verification) and (q, page) form groups p
		// and q. Only p has "application", so q and its page contribution are dropped.
		if(platformContributers.containsKey("application")){
			CGPlugin.getInstance().logError(
				"PlatformGenerationRegestry - adding platform" + key); //$NON-NLS-1$
			_allExtensions.put(key,platformContributers);
		}
	}

	CGPlugin.getInstance().logError("Platform generation registry init done");
	}

	/**
	 * Returns null when the platform was not kept or has no contribution of that type. Otherwise
	 * the stored object is cast to RADGenerator.
	 */
	public RADGenerator getGeneratorFor(String platform, String type){
		Hashtable platformContributers = (Hashtable) _allExtensions.get(platform);
		if(platformContributers != null){
			return (RADGenerator) platformContributers.get(type);
		} else {
			return null;
		}
	}
	public AbstractContributerVerificationHandler getVerifierFor(
		String platform){
		Hashtable platformContributers = (Hashtable) _allExtensions.get(platform);
		if(platformContributers != null){
			// The handler is whatever the platform contributed under the type "verification".
			return (AbstractContributerVerificationHandler) platformContributers.get("verification");
		} else {
			return null;
		}
	}
	
	
	/**
	 * Only platforms that passed the application check are listed, in Hashtable order. CGPlugin
	 * uses the first one as the default generator preference.
	 */
	public Enumeration getAllPlatforms(){
		return _allExtensions.keys();
	}

	/**
	 * The keys are type names, so the result also includes "application" and "verification".
	 * Returns null for a platform that was not kept.
	 */
	public Enumeration getAllGeneratorsFor(String platform){
		Hashtable platformContributers = (Hashtable) _allExtensions.get(platform);
		if(platformContributers != null) {
			return platformContributers.keys();
		} else {
			return null;
		}
	}
}

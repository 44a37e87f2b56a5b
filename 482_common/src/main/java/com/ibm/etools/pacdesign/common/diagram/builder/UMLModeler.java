/*
 * Holds the one IUMLModeler implementation shared by static callers, built from contributions to
 * the "com.ibm.etools.pacdesign.common.modeler" extension point in the Eclipse registry.
 * setCurrentModelerImplementation picks the contribution whose modelerId matches, and getInstance
 * lazily falls back to the first contribution. Call setCurrentModelerImplementation before the
 * first getInstance to get a chosen modeler rather than the default.
 */
package com.ibm.etools.pacdesign.common.diagram.builder;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public abstract class UMLModeler {

	public static final String copyright = "Licensed Materials - Property of Acme Vendor\n" +   
	        "5725-H03\n" +   
	        "(C) Copyright Acme Vendor Ltd. 2015.   All rights reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
	
	/**
	 * Shared by both methods: stays null until one of them creates an implementation.
	 */
	private static IUMLModeler instance = null;
	
	/**
	 * Sets the implementation using the modeler contribution extensions with the modelerId set in parameter
	 * @param currentModelerId
	 */
	public static void setCurrentModelerImplementation(String currentModelerId ) {
		String elementName = "com.ibm.etools.pacdesign.common.modeler";

        IExtensionRegistry registry = Platform.getExtensionRegistry();

        IConfigurationElement[] cf = registry.getConfigurationElementsFor(elementName);

        for (IConfigurationElement e : cf) {
        	String modelerId;
        	try {
        		modelerId = e.getAttribute("modelerId");
				// The first matching contribution wins. If none match, instance keeps its previous
				// value.
				if (modelerId.equals(currentModelerId)) {
					instance = (IUMLModeler) e.createExecutableExtension("class");
					return;
				}			
			} catch (CoreException e1) {
				// A failed creation is only printed, and the loop moves on to the next
				// contribution.
				e1.printStackTrace();
			}   
        }	
	}
	
	public static IUMLModeler getInstance(){
		// The default applies only while nothing is set; a later setCurrentModelerImplementation
		// call replaces it.
		if( instance == null ){
				String  elementName = "com.ibm.etools.pacdesign.common.modeler";
		        IExtensionRegistry registry = Platform.getExtensionRegistry();
		        IConfigurationElement[] cf = registry.getConfigurationElementsFor(elementName);
		        //by default we just take the first implementation
		        try {
					instance = (IUMLModeler) cf[0].createExecutableExtension("class");				
				} catch (CoreException e) {
					// On failure instance stays null, so null is returned and the next call tries
					// again.
					e.printStackTrace();
				}   			
		}
		return instance;
	}

}

/*
 * Finds and caches the IJavaEEConstants contributor declared on this plug-in's javaeeconstants
 * extension point. getInstance lazily creates one shared registry. loadJavaConstantsFactories
 * instantiates the class attribute of the first configuration element and keeps the result in a
 * field, so later calls return the same object.
 */
package com.ibm.etools.webedit.common;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class JavaEEConstantsContributorRegistry {
	
	private static JavaEEConstantsContributorRegistry instance;
	private static String AT_CLASS_NAME = "class"; //$NON-NLS-1$
	private static final String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	private static String EXTENSION_POINT_ID = PLUGIN_ID + ".javaeeconstants"; //$NON-NLS-1$
	/**
	 * Stays null until a contribution is created; while it is null, each load call queries the
	 * extension registry again.
	 */
	private IJavaEEConstants javaEEConstantsContributor = null;

	private JavaEEConstantsContributorRegistry()
	{
	}


	/**
	 * Returns the singleton instance.
	 */
	public static JavaEEConstantsContributorRegistry getInstance() {
	    if (instance == null) {
	      instance = new JavaEEConstantsContributorRegistry();
	    }
	    return instance;
	}

    /**
     * Load javaEEConstants extensions
     */
    public IJavaEEConstants loadJavaConstantsFactories() {
    	if (javaEEConstantsContributor != null)
    		return javaEEConstantsContributor;
    	IExtensionRegistry registry = Platform.getExtensionRegistry();
	    IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_POINT_ID);
	    // Only the first contribution is used.
	    for (int i = 0; i < elements.length; i++) {
	      	IConfigurationElement element = elements[i];

		    try {
				javaEEConstantsContributor = (IJavaEEConstants) element.createExecutableExtension(AT_CLASS_NAME);
			}
			catch (Exception e) {
			    // A failed instantiation leaves the contributor null, and the break below still
			    // ends the loop, so later elements are not tried.
			    e.printStackTrace();
			}

    		break;
	    } 
	    return javaEEConstantsContributor;
    }

}

package com.ibm.etools.mft.debug.common.extensionpoint;

import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * Utility class to load and cache the extension point instance
 *
 */
public class CommonExtensionPointsUtility {
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor" +
		"\n5724-I66"+
		"\n(C) Copyright Example Vendor 2005, 2008. All Rights Reserved."+
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
		"\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	private static Logger logger = new Logger(CommonExtensionPointsUtility.class);

	static private CommonExtensionPointsUtility instance;
	private HashMap extensionPointMap = new HashMap();
	
    /**
     * This methods implements the singleton pattern.
     * <p>
     * @return com.ibm.etools.mft.debug.common.extensionpoint.CommonExtensionPointsUtility
     */
    public static CommonExtensionPointsUtility getInstance() {
        if (instance == null) {
            instance = new CommonExtensionPointsUtility();
        }
        return instance;
    }

	/**
	 * Constructor
	 */
	public CommonExtensionPointsUtility() {
		extensionPointMap = new HashMap();
	}

	/**
	 * Retrieve all instances regarding to the extension point.
	 * 
	 * @param extensionPointName
	 * @return Vector containing extension point instances where the elements are 
	 * CommonExtensionPoint instances. 
	 */
	public Vector loadExtensions(String extensionPointName) {
		try {
			// Cached names are not read from the registry again. A name that was cached with no
			// instances counts as not loaded, so it is looked up again on every call.
			if(! isExtensionPointLoaded(extensionPointName) ){
			    IExtensionPoint extension = Platform.getExtensionRegistry()
				.getExtensionPoint("com.ibm.etools.mft.debug.common", extensionPointName); //$NON-NLS-1$
				IConfigurationElement element[] = extension.getConfigurationElements();
				
				for (int j = 0; j < element.length; j++) {
					CommonExtensionPoint instance = new CommonExtensionPoint();
					instance.setExtensionPointName(extensionPointName);
					// Only elements with a "class" attribute get a delegate.
					// createExecutableExtension creates an instance of the class that attribute
					// names.
					if (element[j].getAttribute("class") != null) {
						Object contextDelegate = element[j].createExecutableExtension("class");
						instance.setDelegate(contextDelegate);
					}
					// Every attribute, including "class" itself, is also copied as a String
					// attribute.
					String attributeNames[] = element[j].getAttributeNames();
					for (int k = 0; k < attributeNames.length; k++) {
						String attributeValue = element[j].getAttribute(attributeNames[k]);
						instance.addAttribute(attributeNames[k],attributeValue);
					}
					storeExtensionPoint(instance);
				} 
			}
		} catch (Exception ex) {
			// Any failure ends the loop early. Instances stored before it stay cached, and that
			// partial list then counts as loaded, so it is never completed by a later call.
			ex.printStackTrace();
		}
		// Returns null when no instance is cached for this name, including when extensionPointName
		// is null.
		return retrieveExtensionPoints(extensionPointName);
	}
	
	/**
	 * Save the extension point instance, which was retrieved from <code>loadExtensions</code>.
	 * 
	 * @param instance
	 */
	public void storeExtensionPoint(CommonExtensionPoint instance) {
		if (instance == null) {
			return;
		}					
		String extensionPointName = instance.getExtensionPointName();
		// Appending to the cached vector keeps instances in registry order. The put matters only
		// when a new vector was created.
		Vector elements = retrieveExtensionPoints(extensionPointName);
		if (elements == null) {
			elements = new Vector();	
		}	
		elements.add(instance);	
		extensionPointMap.put(extensionPointName,elements);					
	}
	
	/**
	 * Retrieve the extension points by the given extension point name.
	 * 
	 * @param extensionPointName Name of the extension point
	 * 
	 * @return Vector containing extension point instances where the elements are 
	 * CommonExtensionPoint instances. 
	 */
	public Vector retrieveExtensionPoints(String extensionPointName) {
		if (extensionPointName == null) {
			return null;
		}
		Object object = extensionPointMap.get(extensionPointName);
		// The instanceof test already fails for null.
		if ((object != null) && (object instanceof Vector)) {
			return (Vector)object;	
		}
		return null;
	}
		
	/**
	 * Remove the loaded extension from the cache
	 * @param extensionPointName Name of the extension point
	 */
	public void removeExtensionPoints(String extensionPointName) {
		if (extensionPointName == null) {
			return;
		}
		extensionPointMap.remove(extensionPointName);	
	}
	
	/**
	 * Check if the extension point already loaded.
	 * Note: If the extension point loaded but none of an extension point registered, then the extension point will
	 * be loaded again and again. 
	 * @param extensionPointName Name of the extension point
	 * @return <code>true</code> if extension point already loaded
	 */
	public boolean isExtensionPointLoaded(String extensionPointName) {
		if (extensionPointName == null) {
			return false;
		}
		
		Vector elements = retrieveExtensionPoints(extensionPointName);
		// An empty vector is treated the same as no entry.
		if ((elements == null) || elements.isEmpty()) {
			return false;	
		}
		return true;
	}
	
}

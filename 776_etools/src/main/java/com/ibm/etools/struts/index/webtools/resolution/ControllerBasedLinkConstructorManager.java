package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.StrutsPlugin;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Class instance is responsible for providing a IControllerBasedLinkConstructor instance associated with 
 * a controller request processor class. 
 * 
 */
public class ControllerBasedLinkConstructorManager {

	// Extension ID
	public static final String CONSTRUCTOR_PLUGIN_EXTENSION_ID = "com.ibm.etools.struts.controllerBasedLinkConstructor";  //$NON-NLS-1$
	
	// Extension element ID
	public static final String CONSTRUCTOR_ELEMENT_ID = "constructor";  //$NON-NLS-1$
	
	// Extension element attributes
	public static final String ATTR_PROCESSOR_CLASS = "processorClass";  //$NON-NLS-1$
	/**
	 * Extension attribute naming the class that is instantiated through createExecutableExtension.
	 */
	public static final String ATTR_CONSTRUCTOR_CLASS = "constructorClass";  //$NON-NLS-1$
	
	// Maps processor class names to (IConfigurationElement) constructorConfigurationElements objects
	private HashMap processorToConfigElementMap;

	// Maps processor class names to (IControllerBasedLinkConstructor) link contructors
	private HashMap processorToConstructorMap;
	
	// Keep track of unhandled processor classes
	private HashSet unhandledProcessorSet = new HashSet(5);
	
	// Hold a reference to a default controller based constructor
	private IControllerBasedLinkConstructor defaultConstructor;
	
	// The reference to the singleton class instance
	private static ControllerBasedLinkConstructorManager manager;
	
	// Private constructor ... lazy
	private ControllerBasedLinkConstructorManager () {
	}
	
	/**
	 * Will always return a ControllerBasedLinkConstructorManager instance
	 * @return ControllerBasedLinkConstructorManager
	 */
	public static ControllerBasedLinkConstructorManager getManager() {
		// This lazy init is not synchronized, so callers are expected to be on one thread.
		if (manager == null) {
			manager = new ControllerBasedLinkConstructorManager();
		}			
		return manager;
	}
	
	/**
	 * Provides internal access to the map associating processor class to IConfigurationElement objects.  This
	 * map is instantiated on demand.
	 *  
	 * @param create boolean indicating whether to build the map if it does not exist yet
	 * @return HashMap
	 */
	private HashMap getProcessorToConfigElementMap(boolean create) {
		if (processorToConfigElementMap == null && create)
			buildProcessorToConfigElementMap();
		return processorToConfigElementMap;
	}
	
	/**
	 * This method builds the internal hash map table of processor class names to IConfigurationElement
	 * 
	 */
	private void buildProcessorToConfigElementMap() {
		// Rebuilding clears any existing entries, so removed extensions do not linger.
		if (processorToConfigElementMap == null) {
			processorToConfigElementMap = new HashMap(5);
		} else {
			processorToConfigElementMap.clear();
		}
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] conf = reg.getConfigurationElementsFor(CONSTRUCTOR_PLUGIN_EXTENSION_ID);		
		for (int i = 0; i < conf.length; i++) {
			IConfigurationElement currentConf = conf[i];
			String configName = currentConf.getName();
			if (CONSTRUCTOR_ELEMENT_ID.equals(configName)){
				String processorClass = currentConf.getAttribute(ATTR_PROCESSOR_CLASS);
				if (processorClass != null && processorClass.length() > 0) {
					// When two extensions name the same processor class, the later one replaces
					// the earlier one, and the duplicate is logged.
					Object prevMap = processorToConfigElementMap.put(processorClass, currentConf);
					if (prevMap != null) {
						StrutsPlugin.getLogger().log(new StringBuffer("Duplicate link constructor entries found for requestProcessor ").append(processorClass).toString()); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/**
	 * Provides internal access to the map associating processor class to IControllerBasedLinkConstructor.  This
	 * map is instantiated on demand.
	 *  
	 * @param create boolean indicating whether to create a new HashMap instance
	 * @return HashMap
	 */
	private HashMap getProcessorToConstructorMap(boolean create) {
		if (processorToConstructorMap == null && create) {
			processorToConstructorMap = new HashMap(5);
		}
		return processorToConstructorMap;
	}
	
	/**
	 * Returns a IControllerBasedLinkConstructor instance based on the passed processor class name.  This method 
	 * should never return a null.  Instead, use the default constructor if needed and trace the occurrence.
	 * 
	 * @param processorClass
	 * @return IControllerBasedLinkConstructor
	 */
	public IControllerBasedLinkConstructor getConstructor(String processorClass) {
		// A null or empty processor class maps straight to the default constructor.
		if (processorClass == null || processorClass.length() == 0)
			return getDefaultConstructor();
		
		// Lookup map to confirm that a controller is not already known to not have a constructor.  This will ensure that
		// we don't end up checking the config table and causing the following log entry all over again in the createConstructorInstance() call
		if (unhandledProcessorSet.contains(processorClass)) {
			return getDefaultConstructor();
		}
		
		HashMap map = getProcessorToConstructorMap(true);
		Object constructor = map.get(processorClass);
		if (constructor == null) {
			// First time encountering processor so create instance and update the map
			constructor = createConstructorInstance(processorClass);
			if (constructor != null) {
				map.put(processorClass, constructor);
			} else {
				// Update the unhandled set and then log 
				unhandledProcessorSet.add(processorClass);
				StrutsPlugin.getLogger().trace("StrutsPlugin", new StringBuffer("Unhandled processor class ").append(processorClass).toString());  //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		// This never returns null.
		return constructor != null ? (IControllerBasedLinkConstructor)constructor : getDefaultConstructor();
	}
	
	/**
	 * Returns a default IControllerBasedLinkConstructor instance for use when either a null or processor
	 * class does not have an associated IControllerBasedLinkConstructor instance
	 * 
	 * @return IControllerBasedLinkConstructor
	 */
	private IControllerBasedLinkConstructor getDefaultConstructor() {
		if (defaultConstructor == null)
			defaultConstructor = new DefaultUriLinkConstructor();
		return defaultConstructor;
	}
	
	/**
	 * Returns an IControllerBasedLinkConstructor instance or null 
	 * @param processorClass
	 * @return Object
	 */
	private Object createConstructorInstance(String processorClass) {
		HashMap map = getProcessorToConfigElementMap(true);
		Object constructor = null;
		if (map != null) {
			// Look up the ConfigurationElement and execute the constructorClass
			IConfigurationElement elem = (IConfigurationElement)map.get(processorClass);
			if (elem == null)
				return null;
			try { 
				// This can throw CoreException when the class fails to load. That is logged and
				// null is returned, so the caller marks the processor unhandled.
				constructor = elem.createExecutableExtension(ATTR_CONSTRUCTOR_CLASS);
				// An extension whose class does not implement the interface is rejected and
				// treated like a missing one.
				if (!((constructor instanceof IControllerBasedLinkConstructor))) {
					// invalid constructor class
					StrutsPlugin.getLogger().log(new StringBuffer("Invalid constructor \"").append(elem.getAttribute(ATTR_CONSTRUCTOR_CLASS)).append("\" found for processor class ").append(processorClass).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					constructor = null;
				}
			} catch (CoreException ce) {
				StrutsPlugin.getLogger().log(ce);
			}
		}		
		return constructor;
	}
}

/*
 * Reads adapterFactory elements of this plug-in's viewAdaptation extension point once, on first
 * request, into a shared map from id to factory. For each element that has both an id and a class
 * attribute, createExecutableExtension produces the factory. When singleton is "true" and a method
 * is named, it calls that public no-argument static method reflectively. Otherwise the
 * configuration element creates the executable extension. When the declaring bundle is not
 * starting, active or stopping, creation runs under BusyIndicator.showWhile. Factories that fail
 * are left out of the map: a CoreException only reaches logError, and reflective failures return
 * null without any message.
 */
package com.ibm.etools.webedit.common.internal.viewadaptation;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

/**
 * This class handles registry entries for the com.ibm.etools.webedit.common.viewAdaptation
 * extension point's adapterFactory.
 * 
 */
class AdapterFactoryRegistryReader extends RegistryReader {
	
	public static final String VIEWADAPTAION_EXTPNT_ID = "viewAdaptation"; //$NON-NLS-1$
	
	public static final String ADAPTER_FACTORY_ELEMENT_NAME = "adapterFactory"; //$NON-NLS-1$
	public static final String ATTRIBUTE_SINGLETON = "singleton"; //$NON-NLS-1$
	public static final String ATTRIBUTE_METHOD = "method"; //$NON-NLS-1$
	public static final String ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	public static final String ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	/**
	 * Compared case-insensitively, so "TRUE" or "True" also selects the static-method path.
	 */
	public static final String TRUE = "true";	 //$NON-NLS-1$
	
	private static AdapterFactoryRegistryReader instance;

	/**
	 * Hashtable rejects null values, hence the result[0] check before put; a duplicate id replaces
	 * the earlier factory.
	 */
	private Map adapterFactories = new Hashtable();
		
	protected AdapterFactoryRegistryReader() {
		parse();
	}
	
	protected boolean readElement(final IConfigurationElement element) {
		if (element.getName().equalsIgnoreCase(ADAPTER_FACTORY_ELEMENT_NAME)) {
			
			String id = element.getAttribute(ATTRIBUTE_ID);
			if(id == null) {
				return false;
			}
			
			final String adapterFactoryClassAttribute = element.getAttribute(ATTRIBUTE_CLASS);
			if(adapterFactoryClassAttribute == null) {
				return false;
			}
			
			final Object[] result = new Object[1];
			Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
			if (bundle == null || (bundle.getState() != Bundle.STOPPING && bundle.getState() != Bundle.ACTIVE&& bundle.getState() != Bundle.STARTING)) {
				// Holds a CoreException thrown inside the Runnable so it can be reported after
				// showWhile returns, because run() cannot throw it.
				final CoreException[] exc = new CoreException[1];
				BusyIndicator.showWhile(null,new Runnable() {
					public void run() {
						try {
							result[0] = createExecutableExtension(element,adapterFactoryClassAttribute);
						} catch (CoreException ce) {
							exc[0] = ce;
						}
					}});
				if(exc[0] != null) {
					// Passes the rejected class name to the localized message; logError only
					// builds the text.
					logError(element, ResourceHandler.getString("_ERROR_F_t_l_c", new String[] { adapterFactoryClassAttribute }));
				}
			}
			else {
				try {
					result[0] = createExecutableExtension(element,adapterFactoryClassAttribute);
				} catch (CoreException ce) {
					logError(element, ResourceHandler.getString("_ERROR_F_t_l_c", new String[] { adapterFactoryClassAttribute }));
				}
			}
			// Reached on success and on failure, so the element is reported as recognized either
			// way.
			if (result[0] != null)
			adapterFactories.put(id,result[0]);
			
			return true;
		}
		return false;
	}

	private Object createExecutableExtension(IConfigurationElement element, String adapterFactoryClassAttribute) throws CoreException {
		//create the executable extension..
		String singleton = element.getAttribute(ATTRIBUTE_SINGLETON);
		String method = element.getAttribute(ATTRIBUTE_METHOD);
		
		// Both conditions are needed. Without a method name, singleton="true" still falls through
		// to normal extension creation.
		if(TRUE.equalsIgnoreCase(singleton) && method != null) {
			try {
				Class c = null;
				Method m = null;
			
				Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
				if (bundle == null)
					return null;
				// Reads the class attribute again rather than using the parameter; both carry the
				// same value from readElement.
				c = bundle.loadClass(element.getAttribute(ATTRIBUTE_CLASS));
				if (c == null)
					return null;
				// getMethod finds only public methods, including inherited ones, with no
				// parameters.
				m = c.getMethod(method);
				if (m == null)
					return null;
				// The null target means the method is expected to be static, and its return value
				// becomes the factory stored in the map.
				return m.invoke(null,null);
			}catch(ClassNotFoundException cnfe) {
				// All reflective failures return null, so the factory is simply missing from the
				// map with no error recorded.
				return null;// the class named in the extension could not be loaded
			}
			catch(NoSuchMethodException e) {
				return null;
			} catch (IllegalAccessException e) {
				return null;
			} catch (InvocationTargetException e) {
				return null;
			}
		}
		else {
			// A CoreException from this call propagates to readElement, which passes it to
			// logError.
			return element.createExecutableExtension(adapterFactoryClassAttribute);		
		}
	}

	protected void parse() {
		this.setRecursionAllowed(false);
		readRegistry(Platform.getExtensionRegistry(), WebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), VIEWADAPTAION_EXTPNT_ID);
	}
	
	public static synchronized Map getAdapterFactories() {
		if(instance == null)
			instance = new AdapterFactoryRegistryReader();
		return instance.adapterFactories;
	}
}

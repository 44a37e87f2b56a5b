/*
 * Loads the Class objects named by adaptable elements of this plug-in's viewAdaptation extension
 * point and keys them by id. The singleton is built on the first getAdaptables call, and its
 * constructor parses the registry at that point. Each reader of this point sees every top-level
 * element, including mapping and adapterFactory elements. It rejects the kinds it does not handle
 * by returning false.
 */
package com.ibm.etools.webedit.common.internal.viewadaptation;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

/**
 * This class handles registry entries for the com.ibm.etools.webedit.common.viewAdaptation
 * extension point's adaptables.
 * 
 */
class AdaptableRegistryReader extends RegistryReader {
	
	public static final String VIEWADAPTAION_EXTPNT_ID = "viewAdaptation"; //$NON-NLS-1$
	
	public static final String ADAPTABLE_ELEMENT_NAME = "adaptable"; //$NON-NLS-1$

	public static final String ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	public static final String ATTRIBUTE_ID = "id";	//$NON-NLS-1$
	
	private static AdaptableRegistryReader instance;

	/**
	 * Hashtable rejects null keys and values, which is why readElement checks id and the loaded
	 * class before put. A duplicate id replaces the earlier entry.
	 */
	private Map adaptables = new Hashtable();
		
protected AdaptableRegistryReader() {
	parse();
}

protected boolean readElement(final IConfigurationElement element) {
	if (element.getName().equalsIgnoreCase(ADAPTABLE_ELEMENT_NAME)) {
		
		String id = element.getAttribute(ATTRIBUTE_ID);
		if(id == null) {
			return false;
		}
		
		final String classAttribute = element.getAttribute(ATTRIBUTE_CLASS);
		if(classAttribute == null) {
			return false;
		}
		
		// A one-slot array lets the anonymous Runnable hand its result back.
		// BusyIndicator.showWhile runs the Runnable synchronously, so result[0] is set once the
		// call returns.
		final Object[] result = new Object[1];
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
		// When the declaring bundle is missing or is not starting, active or stopping, the class
		// is loaded under a busy indicator.
		if (bundle == null || (bundle.getState() != Bundle.STOPPING && bundle.getState() != Bundle.ACTIVE && bundle.getState() != Bundle.STARTING)) {
			BusyIndicator.showWhile(null,new Runnable() {
				public void run() {
					result[0] = createMetaClassExtension(element,classAttribute);
				}});
		}
		else {
			result[0] = createMetaClassExtension(element, classAttribute);
		}
		// A class that fails to load is left out, but the element still counts as recognized.
		if (result[0] != null)
			adaptables.put(id,result[0]);
		return true;
	}
	return false;
}
/**
 * Returns the Class itself, not an instance. It returns null when the bundle is missing or the
 * class cannot be found.
 */
private Object createMetaClassExtension(IConfigurationElement element, String className) {
	if (className == null) {
		return null;
	}

	try {
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
		Class c = null;
		if (bundle != null)
			c = bundle.loadClass(className);
		return c;
	} catch ( ClassNotFoundException e) {
		return null;
	} 
}
protected void parse() {
	// Recursion is switched off, so child elements of an adaptable are not read.
	this.setRecursionAllowed(false);
	readRegistry(Platform.getExtensionRegistry(), WebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), VIEWADAPTAION_EXTPNT_ID);
}
/**
 * The lazy singleton is guarded by synchronization, and callers receive the reader's live map
 * rather than a copy.
 */
public static synchronized Map getAdaptables() {
	if(instance == null)
		instance = new AdaptableRegistryReader();
	return instance.adaptables;
}
}

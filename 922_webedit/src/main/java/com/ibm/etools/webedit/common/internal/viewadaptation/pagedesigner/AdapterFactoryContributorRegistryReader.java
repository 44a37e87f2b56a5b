/*
 * Reads the contributor elements of this plugin's "htmlEditDomainAdapterFactoryContributor"
 * extension point and keeps one object per contributor id. The first call to getContributors
 * builds the singleton, whose constructor runs parse(). parse() makes the inherited RegistryReader
 * walk every extension and hand each configuration element to readElement. For each element with
 * an id and a class, readElement builds an object through createExecutableExtension and stores it
 * in the shared map.
 */
package com.ibm.etools.webedit.common.internal.viewadaptation.pagedesigner;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

public class AdapterFactoryContributorRegistryReader extends RegistryReader {
	
	public static final String VIEWADAPTAION_EXTPNT_ID = "htmlEditDomainAdapterFactoryContributor"; //$NON-NLS-1$

	public static final String CONTRIBUTOR_ELEMENT_NAME = "contributor";  //$NON-NLS-1$
	
	//singleton, method, class and id are the names of attributes for the elements "contributor"
	public static final String  ATTRIBUTE_SINGLETON = "singleton"; //$NON-NLS-1$
	public static final String	ATTRIBUTE_METHOD = "method"; //$NON-NLS-1$
	public static final String	ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	public static final String	ATTRIBUTE_ID	= "id"; //$NON-NLS-1$
	public static final String	TRUE = "true"; //$NON-NLS-1$
	
	/**
	 * Created lazily by getContributors and never replaced, so the registry is read only once per
	 * run.
	 */
	private static AdapterFactoryContributorRegistryReader instance = null;
	
	/**
	 * Maps each contributor id attribute to the object built for it. A later element with the same
	 * id overwrites the earlier entry.
	 */
	private Map contributors = new Hashtable();

	protected AdapterFactoryContributorRegistryReader() {
		parse();
	}

	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equalsIgnoreCase(CONTRIBUTOR_ELEMENT_NAME)) {
			final String attribute = element.getAttribute(ATTRIBUTE_ID);
			// A missing id or class returns false, which makes the base reader log the element as
			// an unknown tag.
			if (attribute == null) {
				return false;
			}
			
			final String classAttribute = element.getAttribute(ATTRIBUTE_CLASS);
			if (classAttribute == null) {
				return false;
			}
			// The one-element array lets the anonymous Runnable hand its result back, since
			// captured locals must be final.
			final Object[] ret = new Object[1];
			Bundle bundle = Platform.getBundle(element.getDeclaringExtension()
					.getNamespace());
			if ((bundle != null) && ((bundle.getState() == Bundle.STARTING) || (bundle.getState() == Bundle.ACTIVE)
					|| (bundle.getState() == Bundle.STOPPING))) {
				ret[0] = createExecutableExtension(element, classAttribute);
			} else {
				// If the declaring bundle is not yet starting, active or stopping, creation runs
				// inside BusyIndicator.showWhile so a busy cursor shows while its class loads.
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						ret[0] = createExecutableExtension(element, classAttribute);
					}
				});
			}
			// A failed creation leaves ret[0] null and stores nothing, but the element still
			// counts as recognized and is not logged.
			if (ret[0] != null)
				contributors.put(attribute, ret[0]);
			return true;
		}
		return false;
	}

	private Object createExecutableExtension(IConfigurationElement element,
			String className) {

		String attribute = element.getAttribute(ATTRIBUTE_SINGLETON);
		String methodAttribute = element.getAttribute(ATTRIBUTE_METHOD);
		try {
			Bundle bundle = Platform.getBundle(element.getDeclaringExtension()
					.getNamespace());
			if (bundle == null) {
				return null;
			}
			Method method = null;
			// With singleton="true" (any case) and a method name, the named public no-argument
			// method is invoked with no target, so it must be static. Its return value becomes the
			// contributor. Otherwise the class's no-argument constructor is used.
			if ((TRUE.equalsIgnoreCase(attribute))
					&& (methodAttribute != null)) {
				method = bundle.loadClass(className).getMethod(methodAttribute);
				if (method != null)
					return method.invoke(null, null);
				return null;
			}
			Class c = bundle.loadClass(className);
			if (c == null) {
				return null;
			}
			return c.newInstance();
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (InstantiationException e) {
		}
		// Any caught reflective failure ends here and yields null.
		return null;
	}

	protected void parse() {
		// Turning recursion off stops the base reader from visiting the children of contributor
		// elements.
		setRecursionAllowed(false);
		readRegistry(Platform.getExtensionRegistry(),
				WebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), VIEWADAPTAION_EXTPNT_ID);
	}

	/**
	 * Returns the internal map itself, not a copy.
	 */
	public synchronized static Map getContributors() {
		if (instance == null)
			instance = new AdapterFactoryContributorRegistryReader();
		return instance.contributors;
	}

}

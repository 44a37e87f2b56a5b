package com.ibm.etools.emf.ref;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the registry of model packages by
 * their URI (as "core.xmi"); the Ecore package ("ecore.xmi") is made on first use.
 */
public class RefRegister {

	private static final Map packages = new HashMap();

	/** The package registered under that URI; throws PackageNotRegisteredException if none. */
	public static synchronized RefPackage getPackage(String uri) {
		RefPackage p = (RefPackage) packages.get(uri);
		if (p == null && EcorePackageImpl.ECORE_URI.equals(uri))
			p = EcorePackageImpl.getInstance();
		if (p == null && initializeContributed(uri))
			p = (RefPackage) packages.get(uri);
		if (p == null)
			throw new PackageNotRegisteredException(uri);
		return p;
	}

	/** Extension point where plug-ins name the class whose static init() makes a package. */
	public static final String PACKAGES_POINT = "com.ibm.etools.rad.templates.library.modelPackages";

	/**
	 * Makes a package that a plug-in contributes (element package, attributes uri and class) by
	 * calling the static init() of its class; false when none is contributed or the platform is
	 * not running.
	 */
	private static boolean initializeContributed(String uri) {
		try {
			org.eclipse.core.runtime.IExtensionRegistry registry = org.eclipse.core.runtime.Platform.getExtensionRegistry();
			if (registry == null)
				return false;
			org.eclipse.core.runtime.IConfigurationElement[] elements = registry.getConfigurationElementsFor(PACKAGES_POINT);
			for (int i = 0; i < elements.length; i++) {
				if (!uri.equals(elements[i].getAttribute("uri")))
					continue;
				org.osgi.framework.Bundle bundle = org.eclipse.core.runtime.Platform.getBundle(elements[i].getContributor().getName());
				Class c = bundle.loadClass(elements[i].getAttribute("class"));
				c.getMethod("init", new Class[0]).invoke(null, new Object[0]);
				return packages.containsKey(uri);
			}
		} catch (Exception e) {
			throw new WrappedException("Cannot make package " + uri, e);
		} catch (NoClassDefFoundError e) {
			// no platform on the class path
		}
		return false;
	}

	public static synchronized boolean isRegistered(String uri) {
		return packages.containsKey(uri) || EcorePackageImpl.ECORE_URI.equals(uri);
	}

	public static synchronized void register(String uri, RefPackage pkg) {
		packages.put(uri, pkg);
	}

	public static synchronized void unregister(String uri) {
		packages.remove(uri);
	}
}

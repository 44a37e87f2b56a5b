package com.ibm.etools.emf.resource;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.emf.resource.impl.XMIResourceFactoryImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): resource factories by URI or file
 * extension; every URI without its own factory gets XMI resources.
 */
public class ResourceFactoryRegister {

	private static final Map factories = new HashMap();
	private static final Map fileFactories = new HashMap();
	private static final ResourceFactory DEFAULT = new XMIResourceFactoryImpl();

	public static synchronized ResourceFactory getFactory(String uri) {
		ResourceFactory f = (ResourceFactory) factories.get(uri);
		if (f == null && uri != null)
			f = (ResourceFactory) fileFactories.get(uri.substring(Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\')) + 1));
		if (f == null && uri != null && uri.lastIndexOf('.') >= 0)
			f = (ResourceFactory) factories.get(uri.substring(uri.lastIndexOf('.') + 1));
		return f != null ? f : DEFAULT;
	}

	/** Registers the factory of every resource whose file has the given name. */
	public static synchronized void registerFile(String fileName, ResourceFactory factory) {
		fileFactories.put(fileName, factory);
	}

	public static synchronized void registerFactory(String uriOrExtension, ResourceFactory factory) {
		factories.put(uriOrExtension, factory);
	}
}

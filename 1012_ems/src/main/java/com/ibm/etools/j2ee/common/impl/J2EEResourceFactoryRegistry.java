package com.ibm.etools.j2ee.common.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Resource factory registry of the J2EE deployment descriptors: a factory is registered under a
 * descriptor's last file segment, optionally followed by "." and the name of the folder that holds
 * it (e.g. "weblogic-application.xml.wls81" for wls81/weblogic-application.xml). Other URIs go to
 * the global registry. It is the file-name registry of the model helpers that the JSF faces-config factory registers with.
 */
public class J2EEResourceFactoryRegistry extends com.ibm.etools.xmi.helpers.FileNameResourceFactoryRegistry {

	public static final J2EEResourceFactoryRegistry INSTANCE = new J2EEResourceFactoryRegistry();

	private final Map lastFileSegments = new HashMap();

	public void registerLastFileSegment(String lastFileSegment, Resource.Factory factory) {
		lastFileSegments.put(lastFileSegment, factory);
	}

	public Resource.Factory getFactory(URI uri) {
		String last = uri.lastSegment();
		if (last != null) {
			int n = uri.segmentCount();
			if (n > 1) {
				Object f = lastFileSegments.get(last + "." + uri.segment(n - 2)); //$NON-NLS-1$
				if (f != null)
					return (Resource.Factory) f;
			}
			Object f = lastFileSegments.get(last);
			if (f != null)
				return (Resource.Factory) f;
		}
		return super.getFactory(uri);
	}

	protected Resource.Factory.Registry getDelegateRegistry() {
		return Resource.Factory.Registry.INSTANCE;
	}
}

package com.ibm.etools.xmi.helpers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * Stand-in for the maker's resource factory registry (com.ibm.etools.xmi.helpers), not served: a factory
 * registered for a file name (the URI's last segment) wins over the extension and protocol maps.
 */
public class FileNameResourceFactoryRegistry extends ResourceFactoryRegistryImpl {
	private final Map lastSegmentToFactory = new HashMap();

	public synchronized void registerLastFileSegment(String lastSegment, Resource.Factory factory) {
		lastSegmentToFactory.put(lastSegment, factory);
	}

	public synchronized Resource.Factory getFactory(URI uri) {
		Resource.Factory f = uri == null ? null : (Resource.Factory) lastSegmentToFactory.get(uri.lastSegment());
		return f != null ? f : super.getFactory(uri);
	}
}

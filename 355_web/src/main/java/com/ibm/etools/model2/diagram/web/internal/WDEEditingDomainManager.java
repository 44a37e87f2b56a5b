package com.ibm.etools.model2.diagram.web.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Keeps the model resources of the web diagrams open in editors (the editor adds a diagram's
 * resource on open and removes it on close), so refactoring participants can update them.
 */
public class WDEEditingDomainManager {

	public static final WDEEditingDomainManager INSTANCE = new WDEEditingDomainManager();

	private final List<Resource> resources = new ArrayList<Resource>();

	public synchronized void addResource(Resource resource) {
		if (resource != null && !resources.contains(resource))
			resources.add(resource);
	}

	public synchronized void removeResource(Resource resource) {
		resources.remove(resource);
	}

	/** The open diagrams' resources (a copy). */
	public synchronized List<Resource> getModelRoots() {
		return new ArrayList<Resource>(resources);
	}
}

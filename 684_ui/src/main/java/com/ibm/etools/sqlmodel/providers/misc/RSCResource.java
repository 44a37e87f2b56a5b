package com.ibm.etools.sqlmodel.providers.misc;

import org.eclipse.core.resources.IResource;

/**
 * A workspace resource (project, folder or DDL file) as a node of the data views (written: the node is in no
 * part; only the member its callers, the data export wizard's label provider and script export action, use).
 */
public class RSCResource {

	private final IResource resource;

	public RSCResource(IResource resource) {
		this.resource = resource;
	}

	/** The workspace resource the node stands for. */
	public IResource getResource() {
		return resource;
	}
}

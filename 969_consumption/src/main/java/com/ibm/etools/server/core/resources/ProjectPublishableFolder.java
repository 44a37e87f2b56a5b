package com.ibm.etools.server.core.resources;

import org.eclipse.core.resources.IFolder;

import com.ibm.etools.server.core.model.IPublishable;

/**
 * A workspace folder published as part of a publishable.
 */
public class ProjectPublishableFolder extends ProjectPublishableResource {
	public ProjectPublishableFolder(IPublishable publishable, IPublishableResource parent, IFolder folder) {
		super(publishable, parent, folder);
	}
}

package com.ibm.etools.server.core.resources;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.server.core.model.IPublishable;

/**
 * A workspace file published as part of a publishable.
 */
public class ProjectPublishableFile extends ProjectPublishableResource {
	public ProjectPublishableFile(IPublishable publishable, IPublishableResource parent, IFile file) {
		super(publishable, parent, file);
	}
}

package com.ibm.etools.references.internal.services;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Which resources the links indexer looks at at all: a resource can be a link target when it is
 * neither hidden, nor private to a team provider, nor in a closed project; it can hold links when
 * some link model applies to it.
 */
public class ResourceEnablementService {

	private static ResourceEnablementService service;

	public static final synchronized ResourceEnablementService getInstance() {
		if (service == null) {
			service = new ResourceEnablementService();
		}
		return service;
	}

	public boolean isTargettable(IResource resource) {
		if (resource == null || resource.getType() == IResource.ROOT) {
			return false;
		}
		if (resource.isTeamPrivateMember(IResource.CHECK_ANCESTORS) || resource.isHidden(IResource.CHECK_ANCESTORS)) {
			return false;
		}
		IProject project = resource.getProject();
		return project == null || resource == project || project.isOpen() || !project.exists();
	}

	public boolean containsLinks(IResource resource) {
		if (!isTargettable(resource) || resource.getType() != IResource.FILE) {
			return false;
		}
		return LinkNodeModelService.getInstance().getNodeModelIds(resource).length > 0;
	}
}

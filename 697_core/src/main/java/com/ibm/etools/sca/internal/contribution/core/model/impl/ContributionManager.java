/*
 * Finds and tracks SCA contributions per project for the base artifact manager. A resource counts
 * only if it is a non-derived file directly inside a META-INF folder and has the contribution
 * content type, or, once deleted, one of the two contribution file names. Contributions are
 * matched by folder, so a generated file joins the contribution already in its META-INF. On
 * removal, a contribution with more than one resource loses only that resource. An open project
 * with no contribution file gets a virtual contribution in its place.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import com.ibm.etools.sca.internal.contribution.core.Activator;
import com.ibm.etools.sca.internal.core.model.ArtifactManager;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

public class ContributionManager extends ArtifactManager<ISCAContribution> {

	public ContributionManager() {
	}

	public void init(IWorkspace workspace) {
		// Replaces the inherited artifact map with an empty one, so calling init again drops
		// everything tracked so far.
		artifacts = new Hashtable<String, List<ISCAContribution>>();
	}

	public String getFileExtension() {
		return "xml"; //$NON-NLS-1$
	}

	protected void addArtifact(List<ISCAContribution> artifacts, IResource resource) {
		// Matching is by parent folder, not by resource. A second file in a META-INF that already
		// holds a contribution is added to that contribution instead of creating another one.
		int cIndex = findContainingArtifact(artifacts, resource);
		if (cIndex == -1) {
			artifacts.add(newArtifact(resource));
		}
		else {
			// a generated resource just being added to an existing contribution?
			SCAContribution contribution = (SCAContribution) artifacts.get(cIndex);
			contribution.addResource(resource);
		}
	}

	/**
	 * Returns the index of the contribution that lists the resource, or -1. For an addition, any
	 * match counts. For a removal, the index comes back only when the resource is the
	 * contribution's only one. Otherwise the resource is taken out of the list, the cached model
	 * and deployables are discarded, and -1 is returned. Example: removing the generated file from
	 * [sca-contribution.xml, sca-contribution-generated.xml] leaves one resource and returns -1.
	 */
	protected int findArtifact(List<ISCAContribution> artifacts, IResource resource, boolean removal) {
		for (int i = 0; i < artifacts.size(); i++) {
			ISCAContribution artifact = artifacts.get(i);
			List<IResource> resources = ((SCAContribution) artifact).getResources();
			int rIndex = resources.indexOf(resource);
			if (rIndex == -1) {
				continue;
			}
			if (!removal) {
				// always say we found it in addition
				return i;
			}
			// if more resources contribute to the model object, don't remove yet
			if (resources.size() == 1) {
				return i;
			}
			// still have other resources
			resources.remove(rIndex);
			// remove all below model object
			invalidate(artifact, true);
			// Stops at the first contribution listing the resource, so at most one contribution
			// loses it.
			break;
		}
		return -1;
	}

	@Override
	protected ISCAContribution newArtifact(IResource resource) {
		return new SCAContribution(resource);
	}
	
	@Override
	protected void invalidate(ISCAContribution contribution, boolean deleting) {
		((SCAContribution) contribution).invalidate(deleting);
	}

	protected boolean isValidArtifact(IResource resource) {
		IContainer container = resource.getParent();
		// Rejects derived resources and any resource with a derived ancestor.
		if (resource.isDerived(IResource.CHECK_ANCESTORS)) {
			return false;
		}
		if (container.getType() != IResource.FOLDER) {
			return false;
		}
		if (!container.getName().equals("META-INF")) { //$NON-NLS-1$
			return false;
		}
		boolean isSCAResource = false;
		boolean isFile = (resource.getType() == IResource.FILE);
		// Folders fall through as false. An existing file is judged by its content type. A deleted
		// file can no longer be read, so only its name is checked.
		if (isFile) {
			if (resource.exists()) {
				IFile file = (IFile) resource;
				IContentDescription description = null;
				try {
					description = file.getContentDescription();
				}
				catch (CoreException e) {
					// If the content description cannot be read, the error is logged and the file
					// is not treated as a contribution.
					Activator.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
							ContributionModelMessages.ERROR_SCANNING_FOR_CONTRIBUTIONS, e));
				}
				if (description != null) {
					IContentType contentType = description.getContentType();
					if (contentType != null) {
						String contentTypeId = contentType.getId();
						isSCAResource = "com.ibm.etools.sca.assembly.model.contribution".equals(contentTypeId); //$NON-NLS-1$
					}
				}
			}
			else {
				// handle deletes
				String name = resource.getName();
				isSCAResource = "sca-contribution.xml".equals(name) || "sca-contribution-generated.xml".equals(name); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return isSCAResource;
	}

	protected void scanForArtifacts(final List<ISCAContribution> artifacts, IProject project) {
		try {
			IResourceVisitor visitor = new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					if (isValidArtifact(resource)) {
						addArtifact(artifacts, resource);
					}
					// Returning true makes the visitor descend into every folder of the project.
					return true;
				}
			};
			project.accept(visitor);
		}
		catch (CoreException e) {
			Activator.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					ContributionModelMessages.ERROR_SCANNING_FOR_CONTRIBUTIONS, e));
		}
	}
	
	@Override
	public List<ISCAContribution> getArtifacts(ISCAProject project) {
		List<ISCAContribution> contributions = super.getArtifacts(project);
		// An open project with no contribution files gets a new list holding a single virtual
		// contribution. A closed project gets the base result unchanged.
		if (project.isOpen() && contributions.isEmpty()) {
			contributions = new ArrayList<ISCAContribution>();
			contributions.add(new SCAVirtualContribution(project));
		}
		return contributions;
	}

	protected SCAModelChangeEvent newEvent(Object source, int kind) {
		// Maps resource delta kinds ADDED, CHANGED and REMOVED to event kinds 9, 10 and 12; any
		// other kind gives 0.
		int eventKind = 0;
		switch (kind) {
			// add
			case IResourceDelta.ADDED :
				eventKind = 9;
				break;
			case IResourceDelta.CHANGED :
				eventKind = 10;
				break;
			case IResourceDelta.REMOVED :
				eventKind = 12;
				break;
		}
		return new SCAModelChangeEvent(source, eventKind);
	}
	
	private int findContainingArtifact(List<ISCAContribution> contributions, IResource resource) {
		// is addition of a generated resource such that we need to track it on existing contribution?
		// same folder?
		IPath path = resource.getFullPath().removeLastSegments(1);
		for (int i = 0; i < contributions.size(); i++) {
			ISCAContribution contribution = contributions.get(i);
			IResource resourceObject = contribution.getResource();
			IPath containerPath = resourceObject.getFullPath().removeLastSegments(1);
			if (containerPath.equals(path)) {
				return i;
			}
		}
		return -1;
	}

}

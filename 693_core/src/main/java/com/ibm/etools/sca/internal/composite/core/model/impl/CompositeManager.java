/*
 * Tracks the composite files of the workspace as ISCAComposite artifacts on top of the generic
 * ArtifactManager. It decides which resources count as composites: an existing file by its content
 * type, a missing file by its extension. It walks a project's folders recursively to collect them
 * and wraps each one in an SCAComposite. It also maps resource delta kinds to model change event
 * codes. Artifacts are matched through an SCAArtifactBase probe built from project and resource,
 * so list lookups rely on that class's equality.
 */
package com.ibm.etools.sca.internal.composite.core.model.impl;

import com.ibm.etools.sca.internal.composite.core.Activator;
import com.ibm.etools.sca.internal.core.model.ArtifactManager;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.SCAArtifactBase;
import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

public class CompositeManager extends ArtifactManager<ISCAComposite> {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#init(org.eclipse.core.resources.IWorkspace)
	 */
	@Override
	public void init(IWorkspace workspace) {
		// Starts from an empty table each time init runs.
		artifacts = new Hashtable<>();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#getFileExtension()
	 */
	@Override
	public String getFileExtension() {
		// isValidArtifact falls back to this extension for resources that no longer exist, whose
		// content type cannot be read.
		return "composite";
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#findArtifact(java.util.List, org.eclipse.core.resources.IResource, boolean)
	 */
	@Override
	protected int findArtifact(List<ISCAComposite> artifacts, IResource target, boolean deleted) {
		// Builds a throwaway SCAArtifactBase for the target's project and resource and lets
		// List.indexOf find an equal element, giving -1 when none matches. The deleted flag plays
		// no part.
		return artifacts.indexOf(new SCAArtifactBase(target.getProject(), target));
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#newArtifact(org.eclipse.core.resources.IResource)
	 */
	@Override
	protected ISCAComposite newArtifact(IResource file) {
		return new SCAComposite(file);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#invalidate(java.lang.Object, boolean)
	 */
	@Override
	protected void invalidate(ISCAComposite artifact, boolean derived) {
		((SCAComposite) artifact).invalidate(derived);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#isValidArtifact(org.eclipse.core.resources.IResource)
	 */
	protected boolean isValidArtifact(IResource resource) {
		// Only files that are not derived, checked with flag 512 as passed, can qualify. An
		// existing file qualifies only if its content type id is the composite type, so a file
		// with another extension can still count. A missing file falls back to the extension, so a
		// deleted a.composite still counts.
		boolean isValid = false;
		boolean isFile = (resource.getType() == IResource.FILE);
		if (isFile && !resource.isDerived(512)) {
			if (resource.exists()) {
				IFile file = (IFile) resource;
				IContentDescription content = null;
				try {
					// A failure to read the description is logged and treated as not a composite
					// rather than rethrown.
					content = file.getContentDescription();
				} catch (CoreException e) {
					Activator.log(new Status(
							IStatus.ERROR,
							Activator.PLUGIN_ID,
							CompositeModelMessages.ERROR_SCANNING_FOR_COMPOSITES,
							e));
				}
				// Either the description or its content type may be null; both cases leave isValid
				// false.
				if (content != null) {
					IContentType type = content.getContentType();
					if (type != null) {
						String typeName = type.getId();
						isValid = "com.ibm.etools.sca.assembly.model.composite".equals(typeName);
					}
				}
	
			} else {
				String extension = resource.getFileExtension();
				isValid = getFileExtension().equals(extension);
			}
		}
		return isValid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#scanForArtifacts(java.util.List, org.eclipse.core.resources.IProject)
	 */
	@Override
	protected void scanForArtifacts(List<ISCAComposite> artifacts,
			IProject project) {
		// The project itself is the root container of the recursive walk.
		processContainer(artifacts, project);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#newEvent(java.lang.Object, int)
	 */
	@Override
	protected SCAModelChangeEvent newEvent(Object object, int kind) {
		// Delta kinds other than REMOVED, ADDED and CHANGED leave type at 0; for example, ADDED
		// produces an event of type 17.
		int type = 0;
		switch (kind) {
		case IResourceDelta.REMOVED: type = 20; break;
		case IResourceDelta.ADDED:   type = 17; break;
		case IResourceDelta.CHANGED: type = 18; break;
		}
		return new SCAModelChangeEvent(object, type);
	}

	/**
	 * @param files
	 * @param container
	 */
	private void processContainer(List<ISCAComposite> files,
			IContainer container) {
		try {
			// Each recursive call has its own catch, so a failure listing one subfolder is logged
			// and the parent's loop carries on with its remaining members.
			IResource[] members = container.members();
			for (int i = 0; i < members.length; ++i) {
				IResource member = members[i];
				// Folders are walked depth-first. A file is passed to the base class's addArtifact
				// only when isValidArtifact accepts it.
				if (member instanceof IContainer) {
					processContainer(files, (IContainer) member);
				} else {
					if (isValidArtifact(members[i])) {
						addArtifact(files, members[i]);
					}
				}
			}
		} catch (CoreException e) {
			Activator.log(
					new Status(
							IStatus.ERROR,
							Activator.PLUGIN_ID,
							CompositeModelMessages.ERROR_SCANNING_FOR_COMPOSITES,
							e));
		}
	}

}

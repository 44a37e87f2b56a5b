/*
 * Abstract node backed by a project. Lookup matches the node itself before searching the children.
 * Status text depends on the parent's type code. Delete and rename become forced workspace
 * operations on the project.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.MBDAModelMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public abstract class MBDANavigProject extends MBDANavigContainer implements IMBDANavigResource {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * @param type int
	 * @param parent IProject
	 */
	public MBDANavigProject(int type, IProject parent) {
		super(type, parent);
	}
	/*
	 * @see IMBDANavigResource#getNavigResource(IResource)
	 */
	public IMBDANavigResource getNavigResource(IResource resource) {
		if (getResource().equals(resource))
			return this;
		else
			return super.getNavigResource(resource);
	}
	/*
	 * @see IMBDANavigObject#getStatus()
	 */
	public String getStatus() {
		// Only a parent with type code 24 selects the archive project description; any other
		// parent uses the key-based status from the base.
		if (getParent().getType() == 24) {
			com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
			return msgs.getStringOrEmpty("MBDATreeObject.archives.project.desc");
		} else {
			return super.getStatus();
		}
	}
	/**
	 * Deletes the underlying resource.
	 */
	public void delete(IProgressMonitor monitor) throws CoreException {
		// MBDANavigResource.getAdapter answers with this node, so the project itself is deleted.
		// FORCE lets the delete go ahead even when the workspace and the file system are out of
		// sync.
		IMBDANavigResource res = (IMBDANavigResource) getAdapter(IMBDANavigResource.class);
		if (null != res)
		    res.getResource().delete(IResource.FORCE, monitor);
	}
	/*
	 * @see MBDANavigObject#rename(String, IProgressMonitor)
	 */
	public void rename(String newLabel, IProgressMonitor monitor) throws CoreException {
		// The label becomes a Path. A relative path given to IResource.move is resolved against
		// the resource's parent, so a plain name renames the project in place.
		Path path = new Path(newLabel);
		getResource().move(path, IResource.FORCE, monitor);
	}

}

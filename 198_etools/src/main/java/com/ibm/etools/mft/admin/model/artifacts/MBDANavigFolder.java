/*
 * Folder node identified by its workspace folder. Lookup checks the folder itself before searching
 * the children, and its file list is a snapshot of its direct children rather than a recursive
 * walk.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.MBDAModelMessages;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;

public class MBDANavigFolder extends MBDANavigContainer implements IMBDANavigResource {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public MBDANavigFolder(IFolder resource) {
		super(33, resource);
	}
	/**
	 * Creates the folder node for the parent of the given resource.
	 */
	public MBDANavigFolder(IResource resource) {
		// Takes the parent of the given resource, so passing a file yields the node for the folder
		// that holds it; for example, a file in folder "a" gives a node for "a".
		super(33, resource.getParent());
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
	public String getKey() {
		return "MBDATreeObject.msgsets.folder";
	}
	/*
	 * @see MBDANavigContainer#getAllFiles()
	 */
	public List getAllFiles() {
		// A new Vector copy, so changing the result leaves the child list untouched.
		return new Vector(getChildren());
	}
	public String getStatus() {
		com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
		// Formats "MBDATreeObject.msgsets.folder.desc" with the folder name as its argument.
		return msgs.format(getKey() + ".desc", getLabel());
	}
}

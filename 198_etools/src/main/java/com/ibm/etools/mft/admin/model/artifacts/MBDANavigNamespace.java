/*
 * Namespace node built over a project or a folder. A project maps to the default namespace label,
 * and a folder maps to its project-relative path with slashes turned into dots. Lookup matches the
 * node itself before its children, and its file list is a copy of its direct children.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.MBDAModelMessages;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class MBDANavigNamespace extends MBDANavigContainer implements IMBDANavigResource {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static char NAMESPACE_SEPARATOR = '.';
	public MBDANavigNamespace(IProject resource) {
		super(29, resource);
	}
	/**
	 * Creates the namespace node for the parent of the given resource.
	 */
	public MBDANavigNamespace(IResource resource) {
		// Takes the parent of the given resource. For a file at the project root that parent is
		// the project, so getLabel returns DEFAULT_NAMESPACE.
		super(29, resource.getParent());
	}
	public MBDANavigNamespace(IFolder resource) {
		super(29, resource);
	}
	/*
	 * @see IMBDANavigObject#getLabel()
	 */
	public String getLabel() {
		if (getResource().getType() == IResource.PROJECT)
			return DEFAULT_NAMESPACE;
		else {
			// Example: folder "com/acme" inside the project gives the label "com.acme".
			String label = getFolder().getProjectRelativePath().toString();
			label = label.replace('/', NAMESPACE_SEPARATOR);
			return label;
		}
	}
	/**
	 * Method getFolder.
	 * @return the folder, or null when the resource is a project
	 */
	private IFolder getFolder() {
		// The resource type is checked first, so the cast to IFolder happens only for nodes built
		// over a folder.
		if (getResource().getType() == IResource.PROJECT)
			return null;
		else
			return (IFolder) getResource();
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
	public boolean notEmpty() {
		// The inherited check returns true whenever the child list is non-empty.
		if (super.notEmpty())
			return true;
		if (getChildren().size() == 1) {
			MBDANavigNamespace ns = (MBDANavigNamespace) getChildren().get(0);
			if (ns.getLabel().equals(DEFAULT_NAMESPACE))
				return ns.hasChildren();
		}
		return false;
	}
	public String getStatus() {
		com.ibm.etools.mft.admin.util.BundleMessages msgs = MBDAModelMessages.getInstance();
		// Formats "MBDATreeObject.msgflows.namespace.desc" with the dotted namespace label as its
		// argument.
		return msgs.format(getKey() + ".desc", getLabel());
	}
	/*
	 * @see MBDANavigObject#getKey()
	 */
	public String getKey() {
		return "MBDATreeObject.msgflows.namespace";
	}
	/*
	 * @see MBDANavigContainer#getAllFiles()
	 */
	public List getAllFiles() {
		// A copy of the direct children only; it does not recurse into nested namespaces.
		return new Vector(getChildren());
	}
}

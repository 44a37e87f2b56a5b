/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands.support;

import java.util.ArrayList;
import java.util.List;

/** The resources a deletion touches, rooted at one descriptor. */
public class ResourceTree {
	private final ResourceDescriptor root;
	private final List<ResourceDescriptor> children = new ArrayList<ResourceDescriptor>();

	public ResourceTree(ResourceDescriptor root) {
		this.root = root;
	}

	/** A tree without a root resource: only its children are touched. */
	public ResourceTree() {
		this(null);
	}

	public ResourceDescriptor getRoot() {
		return root;
	}

	/** Adds a resource the deletion also touches, under the root. */
	public void addChild(ResourceDescriptor child) {
		children.add(child);
	}

	public List<ResourceDescriptor> getChildren() {
		return children;
	}

	/** How many resources the tree holds: the root, if any, and its children. */
	public int recursiveSize() {
		return (root == null ? 0 : 1) + children.size();
	}
}

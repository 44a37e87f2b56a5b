package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Gives the images of the nodes of one tree kind.
 */
public abstract class AbstractTreeNodeImageProvider {

	public abstract ImageDescriptor getImageDescriptor(AbstractTreeNode node);

	/**
	 * @return the node's image with its decorations; plain trees have none
	 */
	public ImageDescriptor getDecoratedImageDescriptor(AbstractTreeNode node) {
		return getImageDescriptor(node);
	}
}

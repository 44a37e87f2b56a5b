package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.treednd.AbstractDNDDelegate;
import com.ibm.etools.mapping.treednd.NullDNDDelegate;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDNDProvider;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node of the map editor's trees (source, target and map trees). Each node shows one model
 * object; its children are built from the model children through the helper's tree node factory,
 * and its text and images come from the helper's providers.
 */
public abstract class AbstractTreeNode {

	private final MappableTreeNodeHelper fHelper;
	private final ArrayList fChildren = new ArrayList();
	private AbstractTreeNode fParent;

	protected AbstractTreeNode(MappableTreeNodeHelper helper) {
		Assert.isNotNull(helper);
		fHelper = helper;
	}

	/**
	 * @return the helper that holds the providers and edit domain this node works with
	 */
	public MappableTreeNodeHelper getHelper() {
		return fHelper;
	}

	/**
	 * @return the drag and drop delegate of this node, from its tree's DND provider; a null
	 *         delegate when the tree has no DND provider
	 */
	public AbstractDNDDelegate getDNDDelegate() {
		AbstractTreeNodeDNDProvider provider = fHelper.getDndProvider();
		return provider != null ? provider.getDNDDelegate(this) : new NullDNDDelegate(this);
	}

	/**
	 * @return the parent node, or null for a root node
	 */
	public final AbstractTreeNode getParent() {
		return fParent;
	}

	/**
	 * @return the model object this node shows
	 */
	public abstract Object getModelObject();

	/**
	 * @return the number identifying the kind of this node
	 */
	public abstract int getNodeID();

	/**
	 * @return the model children, or null when the node has none
	 */
	protected abstract List getModelChildren();

	/**
	 * @return true if the model object has children to show
	 */
	public abstract boolean hasModelChildren();

	/**
	 * Creates the node showing a model child; unknown model objects give null and are left out.
	 */
	protected AbstractTreeNode createModelChildNode(Object child) {
		return fHelper.getTreeNodeFactory().createAbstractTreeNode(child);
	}

	/**
	 * Called once this node has been attached to its parent.
	 */
	protected void addedToParent(AbstractTreeNode parent) {
	}

	/**
	 * @return a copy of the child nodes, rebuilt from the model children
	 */
	public final List getChildren() {
		populateChildren();
		return (List) fChildren.clone();
	}

	/**
	 * @return true if this node has (or will have) child nodes
	 */
	public boolean hasChildren() {
		return hasModelChildren();
	}

	public String getText() {
		return fHelper.getTextProvider().getText(this);
	}

	public ImageDescriptor getImageDescriptor() {
		return fHelper.getImageProvider().getImageDescriptor(this);
	}

	/**
	 * @return the node's image with its status overlays
	 */
	public ImageDescriptor getDecoratedImageDescriptor() {
		return fHelper.getImageProvider().getDecoratedImageDescriptor(this);
	}

	/**
	 * Disposes this node's children, recursively.
	 */
	public void dispose() {
		for (Iterator it = fChildren.iterator(); it.hasNext();) {
			((AbstractTreeNode) it.next()).dispose();
		}
		fChildren.clear();
	}

	private void populateChildren() {
		List modelChildren = getModelChildren();
		if (modelChildren == null)
			return;
		dispose();
		for (Iterator it = modelChildren.iterator(); it.hasNext();) {
			AbstractTreeNode child = createModelChildNode(it.next());
			if (child != null) {
				fChildren.add(child);
				child.fParent = this;
				child.addedToParent(this);
			}
		}
	}
}

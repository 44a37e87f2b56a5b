package com.ibm.etools.mapping.dialogs.callfunc.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;

/**
 * An abstract node within an
 * {@link FCTreeViewer project selection tree}.
 * It may represent a project, a schema, a function, or the hidden root of a tree.
 * <p>
 * All concrete subclasses must implement
 * createModelChildNode(),
 * hasModelChildren(),
 * getModelChildren(),
 * getModelObject(),
 * and populate the private {@link FCTreeNodeHelper helper}.
 * <p>
 * For the selection tree example, all project nodes will have a root
 * node has its parent.
 * </p>
 *
 */
public abstract class AbstractFCTreeNode {

	private final FCTreeNodeHelper fHelper;
	private ArrayList fChildren;
	private AbstractFCTreeNode fParent;

	protected AbstractFCTreeNode(FCTreeNodeHelper helper) {
		// Every node must have a helper, because text, images, content and child creation all go
		// through it.
		Assert.isNotNull(helper);
		fHelper= helper;
		fChildren= new ArrayList();
	}

	/**
	 * Creates and returns an {@link AbstractFCTreeNode}
	 * representing the specified model object.
	 * <p>
	 * For selection tree example, this method should return projects
	 * nodes for all of the project model objects, these nodes
	 * will reuse similar logic for its creation.
	 * </p>
	 * @param child the model child to represent as an {@link AbstractFCTreeNode}
	 * @return an {@link AbstractFCTreeNode node} representing the
	 * specified model child
	 */
	protected abstract AbstractFCTreeNode createModelChildNode(Object child);

	/**
	 * Disposes of any resources this tree node is using.
	 * <p>
	 * All space consumption associated with this tree node,
	 * recursively decending into its child tree nodes,
	 * will be destroyed.  This tree node and its children,
	 * once disposed, should not be used again.
	 * </p >
	 */
	public void dispose() {
		// Only the children are disposed recursively. This node keeps its child list and parent
		// link.
		for (int i = 0; i < fChildren.size(); i++) {
			AbstractFCTreeNode treeNode = (AbstractFCTreeNode) fChildren.get(i);
			treeNode.dispose();
		}
	}

	/**
	 * Returns the list of child nodes, possibly empty.
	 * <p> 
	 * All tree nodes have an associated model object that may
	 * dispense zero or more tree
	 * nodes as children. For each model tree node,
	 * a list of child nodes is returned.
	 * </p>
	 * <p>
	 * For instance, the mapping selection tree example, this will
	 * return the
	 * project nodes for each AbstractFCTreeNode, in other words
	 * each project model object needs to be represented by a ProjectTreeNode.
	 * </p>
	 * @return list of child {@link AbstractFCTreeNode nodes}
	 */
	public final List getChildren() {
		// Children are rebuilt on every call, so the node objects differ between calls. The clone
		// keeps callers from changing the internal list.
		populateChildren();
		// return a copy of the children
		return (List) fChildren.clone();
	}

	/**
	 * Returns the node context for use in this node.
	 * <p>
	 * The helper object is provided by a factory and should be used
	 * by subclasses and factories.
	 * Subclasses are allowed (but not encouraged) to override the
	 * helper method.
	 * <p>
	 * Overriding methods should always return a helper.
	 * </p>
	 * @return the {@link FCTreeNodeHelper node helper} context for this node.
	 */
	public FCTreeNodeHelper getHelper() {
		return fHelper;
	}

	public ImageDescriptor getImageDescriptor() {
		return fHelper.getImageProvider().getImageDescriptor(this);
	}

	/**
	 * Returns the list of child model objects
	 * or <code>null</code> if there are no model children.
	 * <p>
	 * Implementors must override this method and not return
	 * <code>null</code> if the {@link #hasModelChildren()} method
	 * can ever return <code>true</code>.
	 * </p>
	 * @return the list of child model objects
	 * or <code>null</code> if there are no model children
	 */
	protected abstract List getModelChildren();

	/**
	 * Returns the model object which this tree node is displaying.
	 * <p>
	 * For example, this method wuold return a project model object
	 * if the sub-class
	 * had already been used to create a ProjectTreeNode.
	 * </p>
	 * @return the model object which this tree node represents
	 */
	public abstract Object getModelObject();

	/**
	 * Returns the parent tree node.
	 * Method will return <code>null</code> for the root tree node.
	 * </p>
	 * @return the parent tree node or <code>null</code> if no parent exists
	 */
	public final AbstractFCTreeNode getParent() {
		return fParent;
	}

	public String getText() {
		return fHelper.getTextProvider().getText(this);
	}

	/**
	 * Returns an indication whether this tree node
	 * has child tree nodes.  This method should be
	 * used in place of:
	 * <pre>
	 * java.util.List childList;
	 * childList= node.getChildren();
	 * if (childList.isEmpty()) {...}
	 * </pre>
	 * when your only interest is identifying whether there are children.
	 * @return a boolean indicating whether this tree node has children
	 */
	public final boolean hasChildren() {
		// This rebuilds the child nodes just like getChildren, so it costs the same as a full
		// model walk.
		populateChildren();
		return !fChildren.isEmpty();
	}

	/**
	 * Returns <code>true</code> if this tree node will have
	 * children, <code>false</code> otherwise.
	 * <p>
	 * This method may return 
	 * <code>true</code> if {@link #getModelChildren()}
	 * returns a populated <code>List</code> even if the java internal List is
	 * not populated.
	 * </p>
	 * <p>
	 * Warning: This method should return <code>false</code> if {@link #getModelChildren()}
	 * returns <code>null</code>.
	 * </p>
	 * @return boolean indicating whether this tree node has children.
	 */
	public abstract boolean hasModelChildren();

	/**
	 * Rebuilds the child node list for this tree node from its model children.
	 */
	private void populateChildren() {
		// A null model list keeps the previous children as they are. Any non-null list, even an
		// empty one, replaces them completely.
		List modelChildren = getModelChildren();
		if (modelChildren == null)
			return;
		fChildren.clear();
		for (Iterator it = modelChildren.iterator(); it.hasNext();) {
			Object modelChild = it.next();
			// The factory returns null for model objects it does not know, and internalAddChild
			// skips those, so unknown objects are silently left out of the tree.
			AbstractFCTreeNode child = createModelChildNode(modelChild);
			internalAddChild(child);
		}
	}

	/**
	 * Internal method to add a child to this tree node.
	 * @param node the tree node to add to this tree node's child list
	 */
	private void internalAddChild(AbstractFCTreeNode node) {
		if (node == null) {
			return;
		}
		fChildren.add(node);
		// The parent link must be set here because a schema node's getModelChildren reads its
		// project from getParent().
		node.setParent(this);
	}

	/**
	 * Sets the parent tree node of this tree node.
	 * @param parent the new parent tree node
	 */
	private void setParent(AbstractFCTreeNode parent) {
		fParent= parent;
	}
}

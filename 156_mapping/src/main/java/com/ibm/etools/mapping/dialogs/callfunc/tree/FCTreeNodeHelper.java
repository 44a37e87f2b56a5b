package com.ibm.etools.mapping.dialogs.callfunc.tree;

import java.util.List;

/**
 * A tree node helper that wraps the factories/providers
 * used by the
 * {@link AbstractFCTreeNode tree nodes} for the
 * {@link FCTreeViewer selection tree}.
 * <p>
 * This helper class provides appropriate content and label providers
 * to the respective factories for their use.
 * </p>
 *
 */
public class FCTreeNodeHelper implements java.lang.Cloneable {

	private final FCTreeNodeImageProvider imageProvider;
	private final FCTreeNodeContentProvider contentProvider;
	private final FCTreeNodeTextProvider textProvider;
	private final FCTreeNodeFactory treeNodeFactory;

	protected FCTreeNodeHelper(List functions) {
		// The factory gets this helper before the other fields are assigned. It only stores the
		// reference, so this is harmless as long as the factory's constructor does not call back
		// into the helper.
		treeNodeFactory= new FCTreeNodeFactory(this);
		// The content provider keeps the same list as the root node, so the project, schema and
		// function levels all come from one set of functions.
		contentProvider = new FCTreeNodeContentProvider(functions);
		imageProvider = new FCTreeNodeImageProvider();
		textProvider = new FCTreeNodeTextProvider();
	}
	/**
	 * Returns the image provider for this tree node helper.
	 * <p>
	 * This instance is used by afore mentioned tree nodes to 
	 * obtain their images.
	 * </p>
	 * @return the {@link FCTreeNodeImageProvider image provider} for this tree node helper
	 */
	public FCTreeNodeImageProvider getImageProvider() {
		return imageProvider;
	}
	/**
	 * Returns the {@link FCTreeNodeContentProvider node content provider} for this
	 * node helper.
	 * <p>
	 * This instance is used by tree nodes to walk their model
	 * children.
	 * </p>
	 * @return the {@link FCTreeNodeContentProvider content provider} for this
	 * helper
	 */
	public FCTreeNodeContentProvider getContentProvider() {
		return contentProvider;
	}
	/**
	 * Returns the  label provider for this tree node helper.
	 * <p>
	 * This instance is used by afore mentioned tree nodes to 
	 * identify themselves for a label provider.
	 * </p>
	 * @return the {@link FCTreeNodeTextProvider label provider} for this tree node helper
	 */
	public FCTreeNodeTextProvider getTextProvider() {
		return textProvider;
	}

	/**
	 * Returns the {@link AbstractFCTreeNode} factory for tree node
	 * tree construction by child nodes.
	 * <p>
	 * Each tree used by this factory is assumed
	 * to be a logical tree using the same model elements.
	 * </p>
	 * @return the {@link AbstractFCTreeNode} factory for this tree node.
	 */
	public FCTreeNodeFactory getTreeNodeFactory() {
		return treeNodeFactory;
	}
}

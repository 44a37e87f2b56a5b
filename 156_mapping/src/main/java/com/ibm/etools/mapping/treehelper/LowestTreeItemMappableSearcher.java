package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.MappableObject;

import org.eclipse.swt.widgets.TreeItem;

/**
 * Finds, among the tree items built so far, the item of one mappable object (one segment of a
 * mapped path). The data tree viewer sets the mappable object and then visits candidate items one
 * by one. Matching follows MappableTreeNodeWalker: the model object, xsi type and head element
 * must be the node's, and folder-like nodes are drilled through.
 */
public class LowestTreeItemMappableSearcher {

	private final MappableTreeNodeWalker walker = new MappableTreeNodeWalker();

	public void setMappableObject(MappableObject mappable) {
		if (mappable == null)
			walker.setModelObject(null, null, null);
		else
			walker.setModelObject(mappable.entity, mappable.xsiType, mappable.headElement);
	}

	/**
	 * Visits one item and the items built below it. When it or one of them shows the mappable
	 * object, found[0] is set to that item and true is returned; otherwise found[0] is left as it
	 * is and false is returned.
	 */
	public boolean visit(TreeItem item, AbstractMappableTreeNode node, TreeItem[] found) {
		if (item == null || node == null)
			return false;
		TreeItem match = walker.visit(item, node);
		if (match == null)
			return false;
		found[0] = match;
		return true;
	}
}

/*
 * Keeps a node's children in insertion order and keeps each child's parent link in step with the
 * list: adding sets the link to this node, and removing or clearing sets it to null. getChildren
 * hands out a new array, and the changed-state check searches the whole subtree depth first.
 */
package com.ibm.etools.jsf.debug.internal.views.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node with children.
 */
public class TreeParent extends TreeObject {

	private final List<TreeObject> children = new ArrayList<TreeObject>();

	public TreeParent() {
	}

	public TreeParent(String name) {
		super(name);
	}

	public void addChild(TreeObject child) {
		children.add(child);
		child.setParent(this);
	}

	public void removeChild(TreeObject child) {
		children.remove(child);
		child.setParent(null);
	}

	public void removeAllChildren() {
		// Each child is unlinked before the list is emptied, because after clear() no child is
		// left to unlink.
		for (TreeObject child : children) {
			child.setParent(null);
		}
		children.clear();
	}

	public TreeObject[] getChildren() {
		return children.toArray(new TreeObject[children.size()]);
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/** Whether a node below this one is new or changed. */
	public boolean isContainsChildrenInChangedState() {
		for (TreeObject child : children) {
			// The search returns at the first non-NORMAL child or nested change, so one change
			// deep down makes the check true for every ancestor above it.
			if (child.getState() != TreeObjectState.NORMAL
					|| (child instanceof TreeParent && ((TreeParent) child).isContainsChildrenInChangedState())) {
				return true;
			}
		}
		return false;
	}
}

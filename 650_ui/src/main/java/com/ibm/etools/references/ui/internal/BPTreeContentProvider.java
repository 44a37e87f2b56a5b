/*
 * Feeds a JFace tree viewer from a BPTree: an internal node expands to its child nodes interleaved
 * with its keys, and a leaf to its keys alone. inputChanged must set the tree first, as every
 * lookup reads it, and each read is bracketed by beginRead and endRead.
 */
package com.ibm.etools.references.ui.internal;

import com.ibm.etools.references.internal.bplustree.tree.BPTree;
import com.ibm.etools.references.internal.bplustree.tree.Node;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BPTreeContentProvider implements ITreeContentProvider {

	// placeholder shown in place of a missing child node
	private static class Null {}
	private static final Null NULL = new Null();

	private BPTree tree;
	
	private Object getChild(Node node) {
		// The shared NULL marker keeps an absent child's slot so the keys stay aligned.
		return node == null ? NULL : node;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Node) {
			try {
				tree.beginRead();
				Node node = (Node) parentElement;
				if (node.isLeaf()) {
					return node.getKeys().toArray();
				}
				
				List<Object> children = new ArrayList<Object>();
				int size = node.getFillSize();
				if (size > 0) {
					List<Object> keys = node.getKeys();
					List<Node> siblings = node.getChildren();
					children.add(getChild(siblings.get(0)));
					// A fill size of 2 yields child0, key0, child1, key1, child2: one more child
					// than keys.
					for (int i = 0; i < size; i++) {
						children.add(keys.get(i));
						children.add(getChild(siblings.get(i + 1)));
					}
				}
				return children.toArray();
			} finally {
				tree.endRead();
			}
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof Node) {
			try {
				tree.beginRead();
				return ((Node) element).getChildren().isEmpty();
			} finally {
				tree.endRead();
			}
		}
		if (element instanceof BPTree) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement == tree) {
			try {
				tree.beginRead();
				// getChildren opens a second, nested read section inside this one.
				return getChildren(tree.getAccess(this).getRootNode());
			} finally {
				tree.endRead();
			}
		}
		return new Object[0];
	}

	public void dispose() {
		// empty
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Casts without checking; a null input leaves tree null.
		tree = (BPTree) newInput;
	}

}

/*
 * Lets the JFace viewer match profile tree nodes by their logical identity instead of object
 * identity, so rebuilt nodes match the ones they replace. Its single shared instance is DEFAULT.
 * equals and hashCode use the same per-type rules, so equal nodes always get equal hashes.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.TreePath;

/**
 * An element comparer for profile tree nodes and tree paths.
 */
public class ProfileViewComparer implements IElementComparer {

	public static final ProfileViewComparer DEFAULT = new ProfileViewComparer();

	private ProfileViewComparer() { }

	@Override
	public boolean equals(Object element1, Object element2) {
		// A pending node never equals anything, not even itself.
		if (element1 instanceof ProfileContentProvider.PendingNode || element2 instanceof ProfileContentProvider.PendingNode)
			return false;
		
		if (element1 instanceof TreePath && element2 instanceof TreePath) {
			return ((TreePath)element1).equals((TreePath)element2, this);
		} else if (element1 instanceof IProfileTreeNode && element2 instanceof IProfileTreeNode) {
			IProfileTreeNode node1 = (IProfileTreeNode) element1;
			IProfileTreeNode node2 = (IProfileTreeNode) element2;

			// Nodes from different profiles never match.
			if (!node1.getRoot().getProfileData().equals(node2.getRoot().getProfileData()))
				return false;

			if (node1.getType() != node2.getType())
				return false;

			switch (node1.getType()) {
			case ROOT:
			case SYSTEM:
				return true;
			case CATEGORY:
			case THREAD_GROUP:
				// Matched by name plus a recursive parent match, so two categories named the same
				// under the same profile are equal.
				return equals(node1.getParent(), node2.getParent()) && node1.getName().equals(node2.getName());
			case PROCESS:
			case THREAD:
			case MODULE:
				return node1.getProfileData().equals(node2.getProfileData());
			}
		}
		return false;
	}

	@Override
	public int hashCode(Object element) {
		if (element instanceof TreePath) {
			return ((TreePath)element).hashCode(this);
		} else if (element instanceof ProfileContentProvider.PendingNode) {
			return element.hashCode();
		}
		
		if (element instanceof IProfileTreeNode) {
			IProfileTreeNode node = (IProfileTreeNode) element;
			int rootHash = node.getRoot().getProfileData().hashCode();
			switch (node.getType()) {
			case ROOT:
				return rootHash;
			case SYSTEM:
				// All system nodes of one profile get the same hash, which matches equals treating
				// them as equal.
				return node.getName().hashCode() ^ rootHash;
			case CATEGORY:
			case THREAD_GROUP:
				return hashCode(node.getParent()) ^ node.getName().hashCode();
			case PROCESS:
			case THREAD:
			case MODULE:
				return node.getProfileData().hashCode() ^ rootHash;
			}
		}

		// Other objects all hash to 0, and equals returns false for them.
		return 0;
	}
}

package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.TreeItem;

/**
 * Walks the items a data tree viewer shows, in display order, from a start node to the next node
 * that is mapped (or, with mapped false, not mapped) in the edit domain's mapping table. Only the
 * items the tree has built are walked, so schemas that nest themselves never make the walk
 * endless. A node of the source tree (usage 1) counts as mapped when it is the source of a map,
 * any other when it is the target of one.
 */
public class NavigateNextNodeWalker {

	protected final IMappingTable mappingTable;
	protected final DataTreeViewer viewer;
	protected final boolean mapped;

	public NavigateNextNodeWalker(IMappingTable mappingTable, DataTreeViewer viewer, boolean mapped) {
		this.mappingTable = mappingTable;
		this.viewer = viewer;
		this.mapped = mapped;
	}

	/**
	 * @return the first node after the start node that fits, or null when there is none
	 */
	public AbstractMappableTreeNode startWalk(AbstractMappableTreeNode start) {
		List nodes = getShownNodes();
		int index = nodes.indexOf(start);
		if (index < 0)
			return null;
		for (int i = index + 1; i < nodes.size(); i++) {
			AbstractMappableTreeNode node = (AbstractMappableTreeNode) nodes.get(i);
			if (fits(node))
				return node;
		}
		return null;
	}

	/** The mappable nodes of the viewer's built items, in display order. */
	protected List getShownNodes() {
		List nodes = new ArrayList();
		TreeItem[] items = viewer.getTree().getItems();
		for (int i = 0; i < items.length; i++)
			collect(items[i], nodes);
		return nodes;
	}

	private void collect(TreeItem item, List nodes) {
		Object data = item.getData();
		if (data instanceof AbstractMappableTreeNode)
			nodes.add(data);
		TreeItem[] children = item.getItems();
		for (int i = 0; i < children.length; i++)
			collect(children[i], nodes);
	}

	protected boolean fits(AbstractMappableTreeNode node) {
		if (!node.hasMappableReference() || node.getMappableReference() == null)
			return false;
		boolean isMapped = viewer.getTreeUsage() == 1
			? mappingTable.isSourceMapped(node.getMappableReference())
			: mappingTable.isTargetMapped(node.getMappableReference());
		return isMapped == mapped;
	}
}

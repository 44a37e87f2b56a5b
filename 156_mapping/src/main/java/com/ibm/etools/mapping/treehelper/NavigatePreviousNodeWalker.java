package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;

import java.util.List;

/**
 * The walk of NavigateNextNodeWalker the other way: from a start node back to the previous shown
 * node that is mapped (or, with mapped false, not mapped).
 */
public class NavigatePreviousNodeWalker extends NavigateNextNodeWalker {

	public NavigatePreviousNodeWalker(IMappingTable mappingTable, DataTreeViewer viewer, boolean mapped) {
		super(mappingTable, viewer, mapped);
	}

	/**
	 * @return the last node before the start node that fits, or null when there is none
	 */
	public AbstractMappableTreeNode startWalk(AbstractMappableTreeNode start) {
		List nodes = getShownNodes();
		int index = nodes.indexOf(start);
		for (int i = index - 1; i >= 0; i--) {
			AbstractMappableTreeNode node = (AbstractMappableTreeNode) nodes.get(i);
			if (fits(node))
				return node;
		}
		return null;
	}
}

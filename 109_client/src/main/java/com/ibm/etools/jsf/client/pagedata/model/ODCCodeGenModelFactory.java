package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntry;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntryList;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Normalizes code-generation selections by their depth below the enclosing component.
 */
public class ODCCodeGenModelFactory extends CodeGenModelFactory {

	/**
	 * Overrides SuperClass. 
	 * Returns the selected nodes, plus the common parent of the least deep
	 * selected nodes and the nodes between, sorted by distance.
	 */
	@Override
	public SelectionEntryList normalizeSelection(IPageDataNode[] selections) {
		// A null selection array gives null, not an empty list.
		if (selections == null)
			return null;
		
		SelectionEntryList list = new SelectionEntryList(1);
		int minDepth = -1;
		
		// step 1: add selected nodes to this temp list
		for (int i = 0; i < selections.length; i++) {
			IPageDataNode node = selections[i];
			// Calculate the depth of the selected node below its enclosing component
			// so that we know how to sort the list
			int depth = 0;
			// Expects every selected node to have a component ancestor; otherwise getParent
			// eventually returns null and the loop throws.
			while (!PageDataModelUtil.isComponentNode(node)) {
				depth++;
				node = node.getParent();
			}
			if (minDepth == -1 || minDepth > depth) {
				minDepth = depth;
			}
			
			SelectionEntry entry = new SelectionEntry(selections[i], depth);
			list.add(entry);
		}
		// step 2: add the common parent of the least deep nodes and the parents leading to it
		List sameDepthNodeList = list.getNodesOfDistance(minDepth);
		
		// The common parent and the intermediate parents are only added when two or more
		// selections share the smallest depth.
		if (sameDepthNodeList != null && sameDepthNodeList.size() > 1) {
			IPageDataNode root = CodeGenUtil.findCommonParent(sameDepthNodeList);
			
			int depth = 0;
			for(Iterator iterator = sameDepthNodeList.iterator(); iterator.hasNext();) {
				IPageDataNode child = (IPageDataNode) iterator.next();
				IPageDataNode parent = child.getParent();
				depth = 0;
				while (parent != null) {
					depth++;
					if (parent == root) {
						break;
					}

					// Add it only if the parent is not previously found as child.
					if (!list.contains(parent)) {
						// Intermediate parents get distance minDepth minus their steps upward, so
						// they come out less than minDepth and sort ahead of the selected nodes.
						list.add(new SelectionEntry(parent, minDepth - depth));
					}
					parent = parent.getParent();
				}
			}
			// The root's distance uses the depth reached for the last node iterated. Reaching the
			// root at 2 steps with minDepth 3 gives a distance of 1.
			list.add(new SelectionEntry(root, minDepth - depth));
		}
		
		//	sort the list 
		Collections.sort(list, 
				new Comparator() {
				public int compare(Object o1, Object o2) {
					SelectionEntry s1 = (SelectionEntry) o1;
					SelectionEntry s2 = (SelectionEntry) o2;
					// Subtraction is safe here because the distances are small depths; the result
					// is ascending order by distance.
					return s1.distance - s2.distance;
				}
		});
		return list;
	}
}

package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * One node of a normalized code-generation selection (CodeGenModelFactory.normalizeSelection) with its distance:
 * its depth below its enclosing component node, lower for the parents a factory adds. Written (in no part): what
 * the factories use.
 */
public class SelectionEntry {
	public final IPageDataNode node;
	public final int distance;

	public SelectionEntry(IPageDataNode node, int distance) {
		this.node = node;
		this.distance = distance;
	}
}

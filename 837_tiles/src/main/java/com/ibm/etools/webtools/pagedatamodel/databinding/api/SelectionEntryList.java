package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A normalized code-generation selection: SelectionEntry items. Written (in no part): what the factories use.
 */
public class SelectionEntryList extends ArrayList {
	private static final long serialVersionUID = 1L;

	public SelectionEntryList(int initialCapacity) {
		super(initialCapacity);
	}

	/** The nodes of the entries at the given distance, in list order (empty when there are none). */
	public List getNodesOfDistance(int distance) {
		List nodes = new ArrayList();
		for (Iterator it = iterator(); it.hasNext();) {
			SelectionEntry entry = (SelectionEntry) it.next();
			if (entry.distance == distance)
				nodes.add(entry.node);
		}
		return nodes;
	}

	/** True for an entry of this list and for a page data node that one of its entries holds. */
	public boolean contains(Object o) {
		if (super.contains(o))
			return true;
		for (Iterator it = iterator(); it.hasNext();) {
			if (((SelectionEntry) it.next()).node == o)
				return true;
		}
		return false;
	}
}

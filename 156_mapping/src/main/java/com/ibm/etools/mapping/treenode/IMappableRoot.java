package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.maplang.MapRoot;

/**
 * Marks a tree node that stands for the root of a mappable (a message, a database or a table)
 * and so carries the map root statement that the references below it are built from.
 */
public interface IMappableRoot {

	/**
	 * @return the map root of this mappable, or null when none is set
	 */
	public MapRoot getMapRoot();
}

package com.ibm.etools.portal.internal.navigation;

import org.w3c.dom.Node;

/**
 * Finds the item (a loop item's unique name, or a ForEach iteration's data) that encloses a node
 * of the source document; null when the node is inside no such item.
 */
public interface ItemFinder {

	Object find(Node node);
}

/*
 * Decides whether free insertion applies: true when the node list holds exactly one node, or when
 * a node is given.
 */
package com.ibm.etools.webedit.common.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class FreeLayoutUtil {
	public static boolean isFreeInsertState(NodeList nl, Node node, Range range) {
		if(nl != null && nl.getLength() == 1) return true;
		if(node != null) return true;
		return false;
	}
}

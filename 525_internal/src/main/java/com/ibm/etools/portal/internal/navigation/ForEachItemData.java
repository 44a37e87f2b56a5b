package com.ibm.etools.portal.internal.navigation;

import org.w3c.dom.Node;

/**
 * One iteration of a ForEach tag over the navigation: the loop variable, the navigation level the
 * iteration renders, and the navigation tag node the loop belongs to. The ForEach visualizer
 * stores it on the iteration's marker node, and the item finder hands it back to nested tags.
 */
public class ForEachItemData {

	public String var;
	public int level;
	public Node realNavigationNode;

	public ForEachItemData(String var, int level, Node realNavigationNode) {
		this.var = var;
		this.level = level;
		this.realNavigationNode = realNavigationNode;
	}
}

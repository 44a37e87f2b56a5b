/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

/** The "more" node of a paged z/OS tree: names the first node of the next page. */
public class PlaceHolder {
	private final String nodeName;
	private final int nodeType;

	public PlaceHolder(String nodeName, int nodeType) {
		this.nodeName = nodeName;
		this.nodeType = nodeType;
	}

	public String getNodeName() {
		return nodeName;
	}

	public int getNodeType() {
		return nodeType;
	}
}

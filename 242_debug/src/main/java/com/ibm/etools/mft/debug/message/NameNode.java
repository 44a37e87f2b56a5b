package com.ibm.etools.mft.debug.message;

import java.io.Serializable;

/**
 * A message tree node that has a name, such as a message folder or an ESQL variable.
 */
public class NameNode extends Node implements Serializable {

	static final long serialVersionUID = 1L;

	protected String nodeName;

	/**
	 * Creates a named node without a parent.
	 */
	public NameNode(String nodeName) {
		super();
		this.nodeName = nodeName;
	}

	/**
	 * Creates a named node and adds it to the children of parent.
	 */
	public NameNode(String nodeName, Node parent) {
		super(parent);
		this.nodeName = nodeName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String toString() {
		return nodeName;
	}
}

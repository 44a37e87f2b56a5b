package com.ibm.etools.unix.shdt.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A chain of nodes from an outline root down to a node. A node keeps the one-node path of its
 * parent; the outline builds longer paths from its tree paths to find them again after a re-parse.
 */
public class BashNodePath {
	public static final BashNodePath EMPTY_PATH = new BashNodePath(new BashNode[0]);

	private final List<BashNode> nodes;

	public BashNodePath(BashNode node) {
		this.nodes = Collections.singletonList(node);
	}

	public BashNodePath(BashNode[] nodes) {
		this.nodes = Collections.unmodifiableList(Arrays.asList(nodes.clone()));
	}

	public int getPathLength() {
		return nodes.size();
	}

	/** The node at a segment, or null past the end of the path. */
	public BashNode getNode(int segment) {
		if (segment < 0 || segment >= nodes.size())
			return null;
		return nodes.get(segment);
	}

	public Iterator<BashNode> getIterator() {
		return nodes.iterator();
	}
}

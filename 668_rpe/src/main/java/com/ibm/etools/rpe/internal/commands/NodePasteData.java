package com.ibm.etools.rpe.internal.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * The clipboard contents of a cut or copy in the design pane: the source of each node, in selection order.
 */
public class NodePasteData {

	private final List<String> nodeList = new ArrayList<String>();

	/** @return the node sources (a live list: a cut or copy adds to it) */
	public List<String> getNodeList() {
		return nodeList;
	}
}

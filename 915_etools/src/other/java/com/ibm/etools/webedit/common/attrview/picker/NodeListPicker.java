/*
 * Maps a whole node selection to target nodes by applying the subclass's single-node pickup to
 * each selected node and merging the results with addUnique.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NodeListPicker {
	public NodeList pickup(NodeSelection dom) {

		NodeList base = dom.getNodeList();
		if (base != null) {
			HTMLNodeList nl = new HTMLNodeList();
			for (int i = 0, len = base.getLength(); i < len; i++)
				nl.addUnique(pickup(base.item(i)));
			// An empty merged result is reported as null, as is a selection with no node list.
			return nl.getLength() > 0 ? nl : null;
		}
		return null;
	}
	public abstract NodeList pickup(Node node);
}

package com.ibm.etools.portal.internal.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * Maps the elements of the portal topology to the marker nodes the design page renders for them,
 * so a selected element can be found in the page. Each mapping remembers the source node (key
 * node) whose rendering made it, so the mappings of one node can be dropped before it is
 * rendered again.
 */
public class TopologyNodeMapper {

	private final Map nodes = new HashMap();
	private final Map elementsByKeyNode = new HashMap();

	/** The marker node last rendered for the element, or null. */
	public Node getNodeFor(EObject element) {
		return (Node) nodes.get(element);
	}

	void addMapInfo(EObject element, Node keyNode, Node markerNode) {
		nodes.put(element, markerNode);
		List elements = (List) elementsByKeyNode.get(keyNode);
		if (elements == null) {
			elements = new ArrayList();
			elementsByKeyNode.put(keyNode, elements);
		}
		elements.add(element);
	}

	void clearMapInfo(Node keyNode) {
		List elements = (List) elementsByKeyNode.remove(keyNode);
		if (elements == null) {
			return;
		}
		for (Iterator it = elements.iterator(); it.hasNext();) {
			nodes.remove(it.next());
		}
	}
}

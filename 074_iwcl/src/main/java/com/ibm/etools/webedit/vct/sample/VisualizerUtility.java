package com.ibm.etools.webedit.vct.sample;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Helpers for custom tag visualizers (written: the sample visualizer utility of the visualizer framework,
 * only what the web component visualizers call).
 */
public class VisualizerUtility {

	/** The value of the node's attribute named so (case-insensitively, as in HTML), or "" when it has none. */
	public static String getAttributeValue(Node node, String attrName) {
		NamedNodeMap attributes = node == null ? null : node.getAttributes();
		for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
			Node attr = attributes.item(i);
			if (attr.getNodeName().equalsIgnoreCase(attrName)) {
				return attr.getNodeValue();
			}
		}
		return "";
	}
}

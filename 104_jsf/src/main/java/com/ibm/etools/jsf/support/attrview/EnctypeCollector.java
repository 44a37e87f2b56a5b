/*
 * Shared collector that wraps a node list in an EnctypeType built from the document utility and
 * hands it to the inherited collect.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.util.EnctypeType;

import org.w3c.dom.NodeList;

public class EnctypeCollector extends AttributeCollector {
	private static EnctypeCollector collector = new EnctypeCollector();
	
	public void collect(NodeList node) {
		collect(new EnctypeType(createDocumentUtil(node)));
	}
	public static EnctypeCollector getInstance() {
		return collector;
	}
}

package com.ibm.etools.portlet.jquery.ui.factory;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Returns the node it was built with on every call instead of creating a new one, and
 * canCreateNode accepts any document.
 */
public class JquerySourceFactory implements NodeFactory {
	private Node node;

	public JquerySourceFactory(Node nodeData){
		this.node = nodeData;
	}
	
	public boolean canCreateNode(Document document) {
		return true;
	}

	public Node createNode(Document document, Range range) {
		Node result = node;
		if( result != null ){
			if( result.getNodeType() == Node.ELEMENT_NODE ){
				// For an element, the range is placed after its last child and collapsed there, so
				// later insertion lands at the end of the element.
				range.setStart(result, result.getChildNodes().getLength());
				range.collapse(true);
			}
		}
		
		return result;
	}

	/** The node is built already: further child factories are not used. */
	public void appendChildFactory(NodeFactory factory) {
	}

	/** Sets the attribute on the prebuilt element. */
	public void pushAttribute(String name, String value) {
		if (node instanceof Element) {
			((Element) node).setAttribute(name, value);
		}
	}

	/** Appends the text to the prebuilt node. */
	public void setTextSourceAsChild(String source) {
		if (node != null && source != null) {
			node.appendChild(node.getOwnerDocument().createTextNode(source));
		}
	}

	/** The prebuilt node carries its own links: nothing to fix up. */
	public void setLinkContext(HTMLSubModelContext context) {
	}
}

package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Creates the DIV of a semantic C2A source (its class is pushed by the caller), holding what
 * EditSemanticC2ASourceCommand keeps up to date in an existing DIV: the hidden "c2a:typename"
 * SPAN with the type name, the hidden "c2a:value" SPAN and the visible "c2a:anchor" SPAN. For a
 * "text" value both SPANs hold the value as text; for an "out" or "jsp:expression" value they hold
 * a copy of the binding tag (the given node), whose value EditSemanticC2AValueCommand updates later.
 */
public class SemanticC2ASourceNodeFactory extends DesignTimeNodeFactory {

	private final String typeName;
	private final String value;
	private final String type;
	private final Node bindingNode;

	public SemanticC2ASourceNodeFactory(String typeName, String value, String type, Node bindingNode) {
		super(null, "DIV"); //$NON-NLS-1$
		this.typeName = typeName;
		this.value = value;
		this.type = type;
		this.bindingNode = bindingNode;
	}

	protected List getAttributes() {
		List attrs = new ArrayList(1);
		attrs.add("class"); //$NON-NLS-1$
		return attrs;
	}

	public Node createNode(Document document, Range range) {
		Node node = super.createNode(document, range);
		if (node instanceof Element) {
			Element div = (Element) node;
			div.appendChild(createHiddenSpan(document, "c2a:typename", typeName)); //$NON-NLS-1$
			Element valueSpan = createHiddenSpan(document, "c2a:value", null); //$NON-NLS-1$
			Element anchor = document.createElement("SPAN"); //$NON-NLS-1$
			anchor.setAttribute("class", "c2a:anchor"); //$NON-NLS-1$ //$NON-NLS-2$
			boolean binding = ("out".equals(type) || "jsp:expression".equals(type)) && bindingNode != null //$NON-NLS-1$ //$NON-NLS-2$
					&& bindingNode.getNodeType() == Node.ELEMENT_NODE;
			if (binding) {
				valueSpan.appendChild(copy(document, bindingNode));
				anchor.appendChild(copy(document, bindingNode));
			} else if (value != null) {
				valueSpan.appendChild(document.createTextNode(value));
				anchor.appendChild(document.createTextNode(value));
			}
			div.appendChild(valueSpan);
			div.appendChild(anchor);
		}
		return node;
	}

	private static Node copy(Document document, Node node) {
		return node.getOwnerDocument() == document ? node.cloneNode(true) : document.importNode(node, true);
	}

	/** a SPAN of the given class, hidden (display:none), holding the text when there is one */
	static Element createHiddenSpan(Document document, String className, String text) {
		Element span = document.createElement("SPAN"); //$NON-NLS-1$
		span.setAttribute("class", className); //$NON-NLS-1$
		span.setAttribute("style", "display:none"); //$NON-NLS-1$ //$NON-NLS-2$
		if (text != null)
			span.appendChild(document.createTextNode(text));
		return span;
	}
}

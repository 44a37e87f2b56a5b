/*
 * Stand-in for JET's registry of model node inspectors
 * (org.eclipse.jet.xpath.inspector.InspectorManager, EMF Model-to-Text), which no registry serves.
 * It knows the DOM nodes the stand-in XPath engine runs on.
 */
package org.eclipse.jet.xpath.inspector;

import org.w3c.dom.Node;

public class InspectorManager {
	private static final InspectorManager INSTANCE = new InspectorManager();

	private static final INodeInspector DOM_INSPECTOR = new INodeInspector() {
		public NodeKind getNodeKind(Object node) {
			switch (((Node) node).getNodeType()) {
			case Node.DOCUMENT_NODE:
				return NodeKind.ROOT;
			case Node.ELEMENT_NODE:
				return NodeKind.ELEMENT;
			case Node.ATTRIBUTE_NODE:
				return NodeKind.ATTRIBUTE;
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				return NodeKind.TEXT;
			case Node.COMMENT_NODE:
				return NodeKind.COMMENT;
			case Node.PROCESSING_INSTRUCTION_NODE:
				return NodeKind.PROCESSING_INSTRUCTION;
			default:
				return null;
			}
		}

		public String nameOf(Object node) {
			short type = ((Node) node).getNodeType();
			return type == Node.ELEMENT_NODE || type == Node.ATTRIBUTE_NODE ? ((Node) node).getNodeName() : null;
		}
	};

	public static InspectorManager getInstance() {
		return INSTANCE;
	}

	/** @return the inspector of that model object, or null when it is no model node */
	public INodeInspector getInspector(Object object) {
		return object instanceof Node ? DOM_INSPECTOR : null;
	}
}

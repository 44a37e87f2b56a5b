package com.ibm.etools.webpage.template.model;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.w3c.dom.Node;

/** The document regions a template node spans: its start tag and its end tag (null when missing). */
public class TplRefNode {
	private final IStructuredDocumentRegion startNode;
	private final IStructuredDocumentRegion endNode;
	private final TemplateModel model;

	public TplRefNode(IStructuredDocumentRegion startNode, IStructuredDocumentRegion endNode, TemplateModel model) {
		this.startNode = startNode;
		this.endNode = endNode;
		this.model = model;
	}

	public IStructuredDocumentRegion getStartNode() {
		return startNode;
	}

	public IStructuredDocumentRegion getEndNode() {
		return endNode;
	}

	public TemplateModel getModel() {
		return model;
	}

	/** The DOM node of the start tag in the model's structured model; null for a model read as text only. */
	public Node getDomNode() {
		IStructuredModel sModel = model != null ? model.getStructuredModel() : null;
		if (sModel == null || startNode == null) {
			return null;
		}
		Object region = sModel.getIndexedRegion(startNode.getStartOffset());
		return region instanceof Node ? (Node) region : null;
	}

	/** The range from the start tag to the end tag (the start tag alone when the end tag is missing). */
	public TplRange toRange() {
		return new TplRange(startNode.getParentDocument(), startNode, endNode != null ? endNode : startNode);
	}
}

/*
 * Replaces each tpl:put element, matched regardless of case, with a new DIV that takes over its
 * children and copies its name attribute into tplPutContentAreaName. canHandleNodeReplacement and
 * getReplacementVisualization test the same name, so the replacement method returns null only for
 * nodes the first method rejects.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CompatibilityNodeTransformer extends AbstractNodeTransformer {

	private static final String TPL_PUT = "tpl:put";

	public static final String TPL_PUT_CONTENT_AREA_NAME = "tplPutContentAreaName";

	@Override
	public boolean canHandleNodeReplacement(Node node,
			TransformerContext context) {
		return TPL_PUT.equalsIgnoreCase(node.getNodeName());
	}

	@Override
	public Node getReplacementVisualization(Node node,
			REPLACEMENT_TYPE replacementType, TransformerContext context) {

		if (TPL_PUT.equalsIgnoreCase(node.getNodeName())) {
			Document doc = NodeUtil.getDocument(node);
			Element div = doc.createElement("DIV");
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String contentAreaName = ((Element) node).getAttribute("name");
				if(contentAreaName != null) {
					div.setAttribute(TPL_PUT_CONTENT_AREA_NAME, contentAreaName);
				}
			}
			// appendChild detaches the child from node, so the first child changes on each pass
			// and the loop ends once node is empty; the original element is left with no children.
			while (node.hasChildNodes()) {
				Node child = node.getFirstChild();
				div.appendChild(child);
			}
			return div;
		}
		return null;
	}
}

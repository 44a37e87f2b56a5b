/*
 * Refreshes the visual page after a 100 ms delay when an IMG is added, either as the added node
 * itself or nested anywhere beneath it, and when the src attribute of an IMG changes. Tag names
 * are compared without regard to case. canHandleNodeUpdate accepts only nodes that have no
 * namespace prefix.
 */
package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.portlet.rpe.util.PortletTransformerUtil;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class ImageNodeTransformer extends AbstractNodeTransformer {

	public void handleNodePostAddition(Node node, TransformerContext context) {
		String nodeName = node.getNodeName();
		// checkIfNodeIsThere walks every descendant recursively, so adding a DIV that wraps an img
		// also triggers the refresh.
		if ("IMG".equalsIgnoreCase(nodeName) || PortletTransformerUtil.checkIfNodeIsThere(node, "IMG")) {
			getEditorContext().refreshPage(100);
		}
	}

	public boolean handleAttributeChange(Node node, Attr attr, TransformerContext context) {
		if ("IMG".equalsIgnoreCase(node.getNodeName()) && ("src").equals(attr.getNodeName())) {
			getEditorContext().refreshPage(100);
		}
		// Returns false on every path, including after a refresh.
		return false;
	}

	/**
	 * Cannot handle portlet tags, both prefix and local name
	 *
	 * @see com.ibm.etools.rpe.model.AbstractNodeTransformer#canHandleNodeUpdate(org.w3c.dom.Node,
	 *      com.ibm.etools.rpe.model.TransformerContext)
	 */
	public boolean canHandleNodeUpdate(Node node, TransformerContext context) {
		if (node.getPrefix() == null) {
			return true;
		}
		return false;
	}

}

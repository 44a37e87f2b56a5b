/*
 * Edits the first non-empty child text node for type 1 and hands other types to the Dojo
 * descriptor chain. Type-1 saves change the DOM at once instead of through the background job.
 */
package com.ibm.etools.rpe.dojo.internal.descriptors;

import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Node;

/**
 * A DojoInplaceTextEditDescriptor that locates the first not empty text child
 * node of a dijit.
 * 
 */
public class MultipleChildrenInplaceTextEditDescriptor extends CustomBoundingBoxInplaceTextEditDescriptor {

	public MultipleChildrenInplaceTextEditDescriptor(int type, boolean multiLine, Rectangle wBbox) {
		this(type, null, multiLine, wBbox);
	}

	public MultipleChildrenInplaceTextEditDescriptor(int type, String attrName,
			boolean multiLine, Rectangle wBbox) {
		super(type, attrName, multiLine, wBbox);
	}
	
	public String fetchText(Node node) {
		String text = null;
		if (1 == getType()) {
			// Defaults to an empty string so the editor gets text even when no child text node is
			// found.
			text = "";  //$NON-NLS-1$
			Node primaryTextNode = DojoAttributeUtils.getFirstNoneEmptyChildTextNode(node);
			if(primaryTextNode !=null) {
				text = primaryTextNode.getNodeValue();
			}
		}
		else {
			text = super.fetchText(node);
		}
		return text;
	}
	
	public void saveText(Node node, String newValue) {
		if (1 == getType()) {
			
			Node primaryTextNode = DojoAttributeUtils.getFirstNoneEmptyChildTextNode(node);
			if(primaryTextNode !=null) {
				primaryTextNode.setNodeValue(newValue);
			}
			else {
				// With no non-empty text child, a new text node built from the node's document is
				// appended after all existing children.
				primaryTextNode = NodeUtil.getDocument(node).createTextNode(newValue);
				// create a text node and append at the end
				node.appendChild(primaryTextNode);
			}
		}
		else {
			super.saveText(node, newValue);
		}

	}

}

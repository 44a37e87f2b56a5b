/*
 * Serves as the key for a tag in the attribute-view cache, made of the tag's name without prefix
 * and its namespace URI. isSelf tells whether a node is that tag, resolved against the node's own
 * model.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class DesignTimeContentProxy {
	private String fNodeName;
	private String fUri;

	public DesignTimeContentProxy(String nodeName, String uri) {
		fNodeName = nodeName;
		fUri = uri;
	}

	public boolean isSelf(Node node) {
		if (node == null) {
			return false;
		}
		String tagName = DesignTimeUtil.getTagNameWithoutPrefix(node);
		if (!tagName.equals(fNodeName))
			return false;
		
		IDOMModel model = ((IDOMNode)node).getModel();
		if(model == null) return false;
		// Example: p:text matches name text and this URI only when the model declares the URI and
		// binds p to it. Any other prefix bound to the same URI also matches.
		if(!DesignTimeUtil.containsURI(fUri, model)) return false;
		String uri = DesignTimeUtil.getURIForPrefix(node.getPrefix(), model);
		if(fUri.equals(uri)) return true;
		return false;
	}
	
	public String getURI(){
		return fUri;
	}
	
	public String getNodeName(){
		return fNodeName;
	}
}

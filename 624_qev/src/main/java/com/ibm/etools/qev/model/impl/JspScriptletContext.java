/*
 * Wraps a scriptlet's script with the real surrounding document so it is edited in its place. The
 * pre-script is all document text before the node plus the node's opening region. The post-script
 * is the node's closing region plus all text after the node. With no node, or on a bad offset,
 * each returns an empty string.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEventScriptContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.text.BadLocationException;

/**
 * A context base for any JSP node type which contains a scriptlet <% %> 
 *
 */
public class JspScriptletContext implements IEventScriptContext {

	/**
	 * The scriptlet node whose document text is split around the script. It may be null, in which
	 * case both scripts are empty.
	 */
	private IDOMNode node;
	
	public JspScriptletContext(IDOMNode node) {
		
		this.node = node;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPreScript()
	 */
	public String getPreScript() {
		
		StringBuffer buffer = new StringBuffer();
		if (getNode() != null) {
			
			IDOMNode n = getNode();
			try {
				// get(0, start) returns everything before the node. For example, a node at offset
				// 120 contributes the first 120 characters, then the text of its opening region.
				buffer.append(n.getStructuredDocument().get(0, n.getStartOffset()));
				buffer.append(n.getStartStructuredDocumentRegion().getText());
				
				return buffer.toString();
				
			} catch (BadLocationException e) {
				Debug.trace(e.getMessage(), "adapters");
			}								
		}				
		
		return "";
	}

	/**
	 * @see com.ibm.etools.qev.model.IEventScriptContext#getPostScript()
	 */
	public String getPostScript() {
		
		StringBuffer buffer = new StringBuffer();
		if (getNode() != null) {
							
			IDOMNode n = getNode();
			try {
				buffer.append(n.getLastStructuredDocumentRegion().getText());
				// The length is the document length minus the node's end offset. For a
				// 1000-character document with the node ending at 900, the last 100 characters
				// follow the closing region.
				buffer.append(n.getStructuredDocument().get(n.getEndOffset(), ((n.getStructuredDocument().getLength()) - n.getEndOffset())));														

				return buffer.toString();
				
			} catch (BadLocationException e) {
				Debug.trace(e.getMessage(), "adapters");					
			}
		}
		
		return "";
	}

	/**
	 * @return Returns the scriptlet node.
	 */
	protected IDOMNode getNode() {
		return node;
	}
}

/*
 * Hands a node given at construction to a node-creation command; any document is accepted, and the
 * same node is returned.
 */
package com.ibm.etools.portlet.jquery.ui.factory;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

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
				// An offset equal to the child count puts the caret after the element's last
				// child; non-element nodes leave the range untouched.
				range.setStart(result, result.getChildNodes().getLength());
				range.collapse(true);
			}
		}
		
		return result;
	}

}

/*
 * Value item that also carries a DOM node; matches compares nodes by identity, so an equal but
 * distinct node does not match.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;

import org.w3c.dom.Node;

public class TableNodeItem extends ValueItem implements NodeNameItem
{
	private Node node;
	
	public TableNodeItem(String displayString, String value, Node node) {
		super(displayString, value);
		this.node = node;
	}
	
	public Node getNode(){
		return node;
	}
	
	public boolean matches(Node node) {
		return (this.node == node);
	}
	
}

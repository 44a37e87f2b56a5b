/*
 * Pairs a value string with a duplicate-free list of DOM nodes and an optional array of
 * AVValueItem choices. Name matching ignores case, and node matching checks list membership. The
 * selection index is the position of the value among the items.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.StringUtil;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

public class AllAttributesItem implements NodeNameItem, AVSelectComponent {
	private String value;
	private List nodeList;
	private AVValueItem[] items;
	
	public AllAttributesItem( String value, Node node ) {
		this.value = value;
		addNode( node );
	}

	public AllAttributesItem( String value, Node[] nodes ) {
		this.value = value;
		if( nodes != null ) {
			for( int i=0; i < nodes.length; i++ )  addNode( nodes[i] );
		}
	}
	
	public void addNode( Node node ) {
		// The list is created on the first addNode call. A constructor given a null array never
		// calls addNode.
		if( nodeList == null )
			nodeList = new Vector();
		
		// Null nodes and nodes the list already contains are ignored.
		if( node != null && nodeList.contains( node ) == false )
			nodeList.add( node );
	}
	
	public Node[] getAllNode() {
		int size = ( nodeList != null )? nodeList.size() : 0;
		// Returns null rather than an empty array when no node is held.
		if( nodeList != null && 0 < size ) {
			Node result[] = new Node[size];
			
			for (int i = 0; i < size; i++)
				result[i] = (Node)nodeList.get(i);
			
			return result;
		}
		return null;
	}
	
	public String getDisplayString() {
		return value;
	}
	
	public int getItemCount() {
		return ( items != null )? items.length : 0;
	}
	
	public AVValueItem[] getItems() {
		return items;
	}
	
	public Node getNode() {
		if( nodeList != null && 0 < nodeList.size() )
			return (Node)nodeList.get(0);
		return null;
	}

	public int getSelectionIndex() {
		// Looks up the current value among the items through AVValueItemUtil.
		return AVValueItemUtil.getItemIndexByValue( items, value );
	}

	public String getValue() {
		return value;
	}
	
	public boolean isAvailable() {
		return true;
	}

	public boolean matches( String name ) {
		return StringUtil.compareIgnoreCase(getValue(), name);
	}

	public boolean matches( Node node ) {
		return nodeList.contains( node );
	}

	public void setItems(AVValueItem[] items) {
		this.items = items;
	}

	public void setValue( String v ) {
		value = v;
	}
}

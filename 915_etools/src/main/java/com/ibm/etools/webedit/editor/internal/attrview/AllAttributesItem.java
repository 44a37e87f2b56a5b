/*
 * Holds one attribute entry for the all-attributes list: its value text, the nodes it applies to,
 * selectable value items and flags that mark special attribute kinds. Nodes are collected through
 * addNode into a list that keeps each node once, and the first node added stands for the entry as
 * a whole. The flags, value items and file-type information are plain properties set by whoever
 * builds the entry.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AllAttributesItem implements NodeNameItem, AVSelectComponent {
	/**
	 * Serves as both the display string and the current value.
	 */
	private String value;
	private HTMLNodeList nodeList;
	private AVValueItem[] items;
	private FileTypeInfo fileTypeInfo;
	private boolean colorAttribute;
	private boolean beanClassAttribute;
	private boolean tagLibraryAttribute;
	private boolean styleAttribute;
	private boolean classAttribute;

	/**
	 * Even a null node goes through addNode, so the node list is always created by this
	 * constructor.
	 */
	public AllAttributesItem(String value, Node node) {
		this.value = value;
		addNode(node);
	}

	/**
	 * A null array leaves the node list null until addNode is called.
	 */
	public AllAttributesItem(String value, Node[] nodes) {
		this.value = value;
		if (nodes != null) {
			for (int i=0; i<nodes.length; i++) {
				addNode(nodes[i]);
			}
		}
	}

	public void addNode(Node node) {
		// The list is created on demand so entries built with no nodes carry no list.
		if (nodeList == null) {
			nodeList = new HTMLNodeList();
		}
		nodeList.addUnique(node);
	}

	/**
	 * Gives a new array in insertion order, or null rather than an empty array when there are no
	 * nodes.
	 */
	public Node[] getAllNode() {
		int len = (nodeList != null) ? nodeList.getLength() : 0;
		if (nodeList != null && len > 0) {
			Node[] nodes = new Node[len];
			for (int i=0; i<len; i++) {
				nodes[i] = (Node)nodeList.item(i);
			}
			return nodes;
		}
		return null;
	}

	public String getDisplayString() {
		return value;
	}

	public FileTypeInfo getFileTypeInfo() {
		return fileTypeInfo;
	}

	public int getItemCount() {
		return (items != null) ? items.length : 0;
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public Node getNode() {
		if (nodeList != null && nodeList.getLength() > 0) {
			return (Node)nodeList.item(0);
		}
		return null;
	}

	public NodeList getNodeList() {
		return nodeList;
	}

	/**
	 * Finds the position of the current value among the value items.
	 */
	public int getSelectionIndex() {
		return AVValueItemUtil.getItemIndexByValue(items, value);
	}

	public String getValue() {
		return value;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isBeanClassAttribute() {
		return beanClassAttribute;
	}

	public boolean isColorAttribute() {
		return colorAttribute;
	}

	public boolean isTagLibraryAttribute() {
		return tagLibraryAttribute;
	}

	public boolean isStyleAttribute() {
		return styleAttribute;
	}

	public boolean isClassAttribute() {
		return classAttribute;
	}

	public boolean matches(String value) {
		return StringUtil.compareIgnoreCase(getValue(), value);
	}
	
	public boolean matches(Node node) {
		return nodeList.contains(node);
	}

	public void setBeanClassAttribute(boolean beanClassAttribute) {
		this.beanClassAttribute = beanClassAttribute;
	}

	public void setColorAttribute(boolean value) {
		colorAttribute = value;
	}

	public void setTagLibraryAttribute(boolean value) {
		tagLibraryAttribute = value;
	}

	public void setClassAttribute(boolean value) {
		classAttribute = value;
	}

	public void setStyleAttribute(boolean value) {
		styleAttribute = value;
	}

	public void setFileTypeInfo(FileTypeInfo fileTypeInfo) {
		this.fileTypeInfo = fileTypeInfo;
	}

	public void setItems(AVValueItem[] items) {
		this.items = items;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}

package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base for table data whose items come from the nodes picked by the page's node list picker;
 * subclasses turn each node into an array of items.
 */
public abstract class TableNodeListData extends TableData {
	
	private	static final String	HTML	= "html";	//$NON-NLS-1$
	private	static final String	BODY	= "body";	//$NON-NLS-1$

	
	/*
	 * Constructor method
	 */
	public TableNodeListData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}
	
	/*
	 * Returns the concatenation of text values of immediate child nodes whose type is text
	 */
	public static String getChildTextValue(Node node) {
		String text = AttributeDataUtil.getChildTextValue(node, false);
		if (text != null) {
			return StringUtil.formatText(text);
		}
		// Never returns null; missing text becomes an empty string.
		return ""; //$NON-NLS-1$
	}

	/*
	 * Returns the array of the specified node's attribute names
	 */
	public static String[] getAttributesNode(Node node) {
		Attr[] attrs = AttributeDataUtil.getAttributesNode(node);
		if (attrs != null) {
			String[] names = new String[attrs.length];
			for (int i = 0; i < attrs.length; i++) {
				// Null entries stay null at the same index, so names line up with the values
				// array.
				names[i] = (attrs[i] != null) ? attrs[i].getName() : null;
			}
			return names;
		}
		return null;
	}
	
	/*
	 * Returns the array of the specified node's attribute values
	 */
	public static String[] getAttributesValue(Node node) {
		return AttributeDataUtil.getAttributesValue(node);
	}
	
	/*
	 * Returns the attribute value of the specified node with the specified name
	 */
	public static String getAttributeValue(Node node, String attrName) {
		String value = AttributeDataUtil.getAttributeValue(node, attrName);
		if (value != null) {
			return value;
		}
		// A missing attribute gives an empty string, not null.
		return ""; //$NON-NLS-1$
	}
		
	protected abstract Object[] getItems(Node node);
	
	/*
	 * Returns the items' array of the specified node list
	 */
	protected Object[] getItems(NodeList nodeList) {
		if (nodeList == null) {
			return null;
		}
		List items = new Vector();
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			// Null entries inside a node's item array are dropped, so the result never holds null.
			Object[] nodeItems = getItems(node);
			if (nodeItems != null) {
				for (int j = 0; j < nodeItems.length; j++) {
					if (nodeItems[j] != null) {
						items.add(nodeItems[j]);
					}
				}
			}
		}
		// Returns null rather than an empty array when no node gives a non-null item.
		return getItems(items);
	}
	
	/*
	 * Returns the list as an array, or null if the list is null or empty
	 */
	public static Object[] getItems(List items) {
		if (items != null && items.size() > 0) {
			int size = items.size();
			Object[] retItems = new Object[size];
			for (int i = 0; i < size; i++) {
				retItems[i] = items.get(i);
			}	
			return retItems;
		}
		return null;
	}

	/*
	 * Sorts the list by the value of the first item of each AVValueItem array
	 * and returns it as an array, or null if the list is null or empty
	 */
	public static Object[] getSortedItems(List items) {
		if (items != null && items.size() > 0) {
			// Sorts the caller's list in place before copying it out.
			Collections.sort(items,new Comparator() {
				   public int compare(Object object1,Object object2) {
						if (object1 == object2) {
			                return 0;
			            }
						if (object1 == null) {
							return 0;
						}
						if (object2 == null) {
							return 0;
						}
							
			            // Only AVValueItem arrays are ordered, by the value of their first
			            // element; any other pair, or a null, compares as equal and keeps its
			            // place.
			            if ((object1 instanceof AVValueItem[]) && (object2 instanceof AVValueItem[])) {
			            	AVValueItem[] object1AV = (AVValueItem[])object1;
			            	AVValueItem[] object2AV = (AVValueItem[])object2;
							// Assumes each array has at least one element and a non-null first
							// value, or this throws.
							String valueObject1 = object1AV[0].getValue();
							String valueObject2 = object2AV[0].getValue();
			                return valueObject1.compareTo(valueObject2);
						}
						return 0;
				   }
			});
			int size = items.size();
			Object[] retItems = new Object[size];
			for (int i = 0; i < size; i++) {
				retItems[i] = items.get(i);
			}	
			return retItems;
		}
		return null;
	}	
	
	
	
	public static boolean hasAttribute(Node node, String attrName) {
		if (AttributeDataUtil.getAttributeNode(node, attrName) != null) {
			return true;
		}
		return false;
	}
	
	/*
	 * Calculates the data of this object according to the picked nodes;
	 * large node lists are reduced to their top level nodes
	 */
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				NodeListPicker nodeListPicker = ((HTMLPage)page).getNodeListPicker(this);
				if (nodeListPicker != null) {
					NodeList nodeList = (NodeList)nodeListPicker.pickup((NodeSelection)selection);
					NodeList topLevelNodes = null;
					// Lists of more than 10 nodes are reduced to the parents of the picked nodes,
					// e.g. 11 list items under one ul give one ul entry.
					if (nodeList != null && nodeList.getLength() > 10) {
						topLevelNodes = getTopLevelNodes(nodeList);
						nodeList = topLevelNodes;
					}
					setTargetNodeList(nodeList);
					Object[] items = getItems(nodeList);
					setItems(items);
					// An empty string marks the value as present when items exist; null means no
					// items were found.
					setValue((items != null) ? "" : null); //$NON-NLS-1$
					setValueSpecified((items != null) ? true : false);
					setValueUnique(true);
				}				
			}
		}
	}
	
	private NodeList getTopLevelNodes(NodeList nodeList) {
		HTMLNodeList topLevelNodes = new HTMLNodeList();		
		HashSet nodeSet = new HashSet();
		for (int i = 0; i < nodeList.getLength(); i++) {
			nodeSet.add(nodeList.item(i));
		}
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			Node parent = node.getParentNode();
			// A node without a parent is kept as it is.
			if (parent == null) {
				topLevelNodes.add(node);
				continue;
			}
			// A parent that is itself picked is skipped, so only the outermost picked level is
			// kept; the parent is added once for each child, so it may appear more than once.
			if (!nodeSet.contains(parent)) {
				// When the parent is the html element, its body children are added along with it.
				if (parent.getNodeName().equals(HTML)) {
					for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
						if (child.getNodeName().equals(BODY)) {
							if (nodeSet.contains(child)){
							}
							topLevelNodes.add(child);
						}
					}
				}
				topLevelNodes.add(parent);
			}
		}
		nodeSet = null;
		return topLevelNodes;
	}
}

/*
 * Picks FIELDSET or LEGEND elements for a selected node. The constructor's tag names are folded
 * into a bit value; FIELDSET climbs to the enclosing fieldset, and LEGEND collects the legend
 * under each child of that fieldset. findLegendParent works on its own, returning the outermost
 * element between a legend and its fieldset that holds nothing else but whitespace.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class FieldSetNodeListPicker extends CustomNodeListPicker {
	
	private String[] tagNames;
	
	private static final int UNSUPPORTED  = 0;
	private static final int FIELDSET = 1;
	private static final int LEGEND   = 2;
	private static final String[] TAGS_BLOCKS   = new String[]{"FIELDSET", "LEGEND"};
	private static final String[] TAGS_FIELDSET = new String[]{"FIELDSET"};
	private static final String[] TAGS_LEGEND   = new String[]{"LEGEND"};
/**
 * @param tagNames java.lang.String[]
 */
public FieldSetNodeListPicker(String[] tagNames) {
	this.tagNames = tagNames;
}
/**
 * @return org.w3c.dom.Node
 * @param node org.w3c.dom.Node
 */
public static Node findFieldset(Node node) {
	if( node!=null ) {		
		// A LEGEND is resolved from its parent, so selecting the legend itself still leads to its
		// fieldset.
		if( node.getNodeName().equalsIgnoreCase("LEGEND") ) { //$NON-NLS-1$
			node = node.getParentNode();
		}
		return FindNodeUtil.findAncestor(node, TAGS_FIELDSET, TAGS_LEGEND);
	}
	return null;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public static NodeList findLegend(Node node) {
	if( node!=null ) {
		Node fieldset = findFieldset(node);
		if( fieldset!=null ) {
			NodeList list = fieldset.getChildNodes();
			if( list!=null ) {
				HTMLNodeList nodeList = new HTMLNodeList();
				for( int i = 0; i < list.getLength(); i++ ) {
					Node child = list.item(i);
					NodeList found = FindNodeUtil.findDescendant(child, TAGS_LEGEND, TAGS_BLOCKS);
					// Each direct child of the fieldset adds one entry: its first LEGEND
					// descendant, or null when it has none.
					Node legend = (found != null && found.getLength() > 0) ? found.item(0) : null;
					nodeList.add(legend);
				}
				return ( nodeList.getLength()>0 ) ? nodeList : null;
			}
		}
	}
	return null;
}
/**
 * Returns the outermost element below the fieldset that contains only the
 * legend (apart from whitespace text), or the legend itself.
 * @return org.w3c.dom.Node
 * @param legend org.w3c.dom.Node
 */
public static Node findLegendParent(Node legend, Node fieldset) {

	Node node = legend;
	// The climb stops at the first node that is not an element, such as the document, and then
	// falls back to the legend itself.
	while( node!=null && node.getNodeType()==Node.ELEMENT_NODE ) {
		Node parent = node.getParentNode();
		if( parent!=null ) {
			if( parent==fieldset ) {
				return node;
			}
			else if( parent.getChildNodes().getLength()>1 ) {
				NodeList childList = parent.getChildNodes();
				for( int i=0; i<childList.getLength(); i++ ) {
					Node child = childList.item(i);
					if( child==node ) continue;
					if( child.getNodeType()!=Node.TEXT_NODE ) {
						return node;
					}
					else {
						String text = NodeDataAccessor.getTextData((Text)child);
						if( StringUtil.hasNonWhitespace(text) ) {
							return node;
						}
					}
				}
			}
		}
		node = parent;
	}
	return legend;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public NodeList pickup(Node node) {
	int targetType = getType(tagNames);
	// A list naming both FIELDSET and LEGEND gives 3 and returns null, as does a null or empty
	// list giving 0.
	if( targetType==FIELDSET ) {
		Node fieldsetNode = findFieldset(node);
		return fieldsetNode!=null ? new HTMLNodeList(fieldsetNode) : null;
	}
	else if( targetType==LEGEND ) {
		return findLegend(node);
	}
	return null;
}
/**
 * @param tagNames java.lang.String[]
 */
public int getType(String[] tagNames) {
	int type = 0;
	if( tagNames!=null ) {
		for( int i=0; i<tagNames.length; i++ ) {
			type = type | getType(tagNames[i]);
		}
		return type;
	}
	return type;
}
/**
 * @return int
 * @param tagName String
 */
public int getType(String tagName) {
	if( tagName!=null ) {
		if( tagName.equalsIgnoreCase("FIELDSET") ) { //$NON-NLS-1$
			return FIELDSET;
		}
		else if( tagName.equalsIgnoreCase("LEGEND") ) { //$NON-NLS-1$
			return LEGEND;
		}
	}
	return UNSUPPORTED;
}
}

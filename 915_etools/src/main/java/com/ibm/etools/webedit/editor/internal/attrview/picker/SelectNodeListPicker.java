/*
 * Picks, from a node in an HTML document, either the enclosing SELECT element or the OPTION
 * elements under it, depending on the tag names given to the constructor. pickup turns those names
 * into a bit mask with getType and then calls findSelectNode or findOptionNodeList, which search
 * with FindNodeUtil. isListbox is a separate check on a SELECT's attributes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectNodeListPicker extends CustomNodeListPicker{
	
	// Tag List
	private String[] tagNames;
	
	// Tag type
	private static final int UNSUPPORTED	= 0x0;
	/**
	 * Each tag has its own bit, so getType(String[]) can OR several names into one mask.
	 */
	private static final int SELECT		= 0x1 << 0;	// SELECT Element
	private static final int OPTION		= 0x1 << 1;	// OPTION Element
	private static final int OPTGROUP		= 0x1 << 2;	// OPTGROUP Element
	
	// Blocks
	private final static String[] TAGS_SELECT = {	"SELECT"};
	private final static String[] TAGS_OPTION = {	"OPTION"};
	private final static String[] TAGS_END		= {	"SELECT", "OPTION" };
	
	public SelectNodeListPicker(String[] tagNames) {		
		this.tagNames = tagNames;	
	}
	
	/**
	 * Find a set of OPTION elements under the specified SELECT
	 * 
	 * @param node
	 * @return node list
	 */	
	public static NodeList findOptionNodeList(Node node) {
		if (node != null) {			
			Node select = findSelectNode(node);
			if (select != null) {
				// Each direct child of the SELECT is searched on its own and the results are
				// gathered into one list. Null, not an empty list, means nothing was found.
				NodeList children = select.getChildNodes();
				if (children != null) {
					HTMLNodeList v = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						v.add(FindNodeUtil.findDescendant(children.item(i), TAGS_OPTION, TAGS_END));
					}	
					return v.getLength() > 0 ? v : null;					
				}
			}
		}
		return null;
	}	
	
	/**
	 * Find SELECT element
	 * 
	 * @param node
	 * @return Node
	 */
	public static Node findSelectNode(Node node) {
		if (node != null) {				
			int type = getType(node.getNodeName()); 
			
			// An OPTION start node is swapped for its parent before the ancestor search, which
			// gets OPTION as its second list.
			if (type == OPTION) node = node.getParentNode();
			
			return FindNodeUtil.findAncestor(node, TAGS_SELECT, TAGS_OPTION);
		}
		return null;		
	}
	
		
	/**
	 * Pickup the node list of SELECT or OPTION elements acording to the element name on attribute
	 * 
	 * @param node
	 * @return node list
	 */
	public NodeList pickup(Node node) {
		
		// The mask must match one tag exactly: {"SELECT","OPTION"} gives 1|2 = 3 and OPTGROUP
		// gives 4, so both return null.
		int targetType = getType(tagNames);
				
		if (targetType == SELECT) {// SELECT
			Node selectNode = findSelectNode(node);
			if (selectNode != null) {
				return new HTMLNodeList(selectNode);
			}
			
		} else if (targetType == OPTION) {	// OPTION	
			return findOptionNodeList(node);			
		}
		
		return null;
	}		
	
	private static int getType(String[] names) {
		int type = UNSUPPORTED;
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}
	
	private static int getType(String name) {
		if (name != null) {
			if (name.equalsIgnoreCase("OPTGROUP")) {
				return OPTGROUP;
			} else if (name.equalsIgnoreCase("OPTION")) {
				return OPTION;
			} else if (name.equalsIgnoreCase("SELECT")) {
				return SELECT;
			}
		} 
		return 0;		
	}	

	/**
	 * select must be non-null, because getNodeType is called on it directly.
	 */
	public static boolean isListbox(Node select) {
		if (select.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element)select;
			// Any multiple attribute makes a list box, whatever its value.
			Attr attr = element.getAttributeNode("multiple");
			if (attr != null) return true;
			attr = element.getAttributeNode("size");
			if (attr != null) {
				String value = AttributeDataUtil.getAttributeValue(attr);
				if (value != null) {			 
					try {
						int size = Integer.parseInt(value);
						if (size <= 1) {
							return false;
						} else {
							return true;
						}
					} catch (Exception ex) {
						// When the value is not a plain integer, digits are added up one at a time
						// and the loop stops once the total passes 1. For "3px", '3' gives 3,
						// times 10 is 30, the next pass breaks, and the result is true.
						char[] s = value.toCharArray();
						int size = 0; 
						for (int i = 0; i < s.length; i++) {
							if (size > 1) break;
							if (Character.isDigit(s[i])) size += s[i] - '0';
							size *= 10;
						}
						if (size > 1) {
							return true;
						} else {
							return false;
						}
					}
				}
			}
		}
		return false;		
	}
}

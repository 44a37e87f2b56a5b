package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.AttributeDataUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for picking up SELECT and OPTION nodes.
 */
public class SelectNodeListPicker extends CustomNodeListPicker {
	private String[] tagNames;

	private static final int UNSUPPORTED = 0;
	private static final int SELECT = 1;
	private static final int OPTION = 2;
	private static final int OPTGROUP = 4;

	private static final String TAGS_SELECT[] = { "SELECT" };
	private static final String TAGS_OPTION[] = { "OPTION" };
	/**
	 * SELECT and OPTION are end tags of the option descendant search, so each child adds at most
	 * the one OPTION that findDescendant returns.
	 */
	private static final String TAGS_END[] = { "SELECT", "OPTION" };

	/**
	 * Constructor for SelectNodeListPicker.
	 */
	public SelectNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * Retrieve the options of a Select element depending of its selected/dropped child node (could
	 * be also a nested node).
	 * @return a NodeList if successful otherwise null is returned
	 */
	public static NodeList findOptionNodeList(Node node) {
		if (node != null) {
			Node selectNode = findSelectNode(node);
			if (selectNode != null) {
				NodeList children = selectNode.getChildNodes();
				if (children != null) {
					HTMLNodeList optionNodes = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// a descendant's search within the node list
						optionNodes.add(FindNodeUtil.findDescendant(children.item(i), TAGS_OPTION, TAGS_END));
					}

					return optionNodes.getLength() > 0 ? optionNodes : null; 
				}
			}
		}
		return null;
	}

	/**
	 * Retrieve the selected <select> element node depending of its selected/dropped child node (could
	 * be also a nested node).
	 * @return a Node if successful otherwise null is returned
	 */
	public static Node findSelectNode(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			// An OPTION starts the search at its parent because OPTION is an end tag of the SELECT
			// ancestor search.
			Node n = (type == OPTION) ? node.getParentNode() : node;
			return FindNodeUtil.findAncestor(n, TAGS_SELECT, TAGS_OPTION); 
		}
		return null;
	}
 	
	/**
	 * @see CustomNodeListPicker#pickup(Node)
	 */
	public NodeList pickup(Node node) {
		int type = getType(tagNames);
		// OPTGROUP has a type but no branch, so a list containing it alone, or alongside SELECT or
		// OPTION, returns null.
		if (type == SELECT) {
			Node select = findSelectNode(node);
			return (select!= null) ? new HTMLNodeList(select) : null;
		} else if (type == OPTION) {
			return findOptionNodeList(node);
		}
		return null;
	}

	/**
	 * Area for mapping Tag-Names to constants
	 */
	/**
	 * Returns the type constant for the given tags.
	 * @param tagnames input
	 * @return int type constant, UNSUPPORTED if not supported
	 */
	private static int getType(String[] tagnames) {
		if (tagnames != null) {
			int con = UNSUPPORTED;
			for (int i = 0; i < tagnames.length; i++) {
				con |= getType(tagnames[i]);
			}
			return con;
		}
		return UNSUPPORTED;
	}

	/**
	 * Returns the type constant for the given tag.
	 * @param tagname input
	 * @return int type constant, UNSUPPORTED if not supported
	 */
	private static int getType(String tagname) {
		if (tagname != null) {
			if (tagname.equalsIgnoreCase("OPTGROUP"))
				return OPTGROUP;
			else if (tagname.equalsIgnoreCase("OPTION"))
				return OPTION;
			else if (tagname.equalsIgnoreCase("SELECT"))
				return SELECT;
		}
		return UNSUPPORTED;
	}

	public static boolean isListbox(Node node) {
		// A multiple attribute, or a size greater than 1, makes the element a listbox;
		// non-elements are never listboxes.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node;
			// has multiple attr
			Attr multipleAttr = element.getAttributeNode("multiple");
			if (multipleAttr != null)
				return true;
			// size attr
			Attr sizeAttr = element.getAttributeNode("size");
			if (sizeAttr != null) {
				String sizestr = AttributeDataUtil.getAttributeValue(sizeAttr);
				if (sizestr != null) {
					// check size str
					try {
						// decimal pharse
						int size = Integer.parseInt(sizestr);
						// A size that parses, including negative values, decides the result
						// directly; only a parse failure reaches the digit scan below.
						if (size > 1)
							return true;
						return false;
					} catch (Exception e) {
					}
					// arbitrary string
					char c[] = sizestr.toCharArray();
					int size = 0;
					// Digits are accumulated, non-digits skipped, and the loop stops once the
					// value exceeds 1. Because size is multiplied by 10 after each character, "x2"
					// gives 0*10 then +2 = 2 and counts as a listbox, while a single "1" scans to
					// 10 before the check.
					for (int i = 0; i < c.length && size <= 1; i++, size *= 10) {
						if (Character.isDigit(c[i])) {
							size += (c[i] - '0');
						}
					}
					if (size > 1)
						return true;
					return false;
				}
			}
		}
		return false;
	}
}

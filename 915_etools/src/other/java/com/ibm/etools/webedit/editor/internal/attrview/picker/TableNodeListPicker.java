/*
 * Finds table-related elements around or under a node in an HTML document: the TABLE, its
 * CAPTIONs, rows, cells, or an enclosing DIV or CENTER. pickup ORs the constructor's tag names
 * into a bit mask and sends exact matches to one finder. The list finders first locate a TABLE
 * with findTable, then search each of its direct children with FindNodeUtil.findDescendant, using
 * TAGS_BLOCKS as the block list. They return null instead of an empty list. findCaptionParent is a
 * separate helper that climbs from a caption toward a given table.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Find TABLE, CAPTION, DIV or CENTER, TR, TH or TD elements
 * 
 */
public class TableNodeListPicker extends CustomNodeListPicker {
	
	// Tag type
	private final static int	UNSUPPORTED	= 0x0;
	/**
	 * Each tag has its own bit, so getType(String[]) can combine several names into one mask.
	 */
	private final static int	TABLE		= 0x1 << 0;
	private final static int	CAPTION		= 0x1 << 1;
	private final static int	COL			= 0x1 << 2;
	private final static int	COLGROUP	= 0x1 << 3;
	private final static int	THEAD		= 0x1 << 4;
	private final static int	TFOOT		= 0x1 << 5;
	private final static int	TBODY		= 0x1 << 6;
	private final static int	TR			= 0x1 << 7;
	private final static int	TH			= 0x1 << 8;
	private final static int	TD			= 0x1 << 9;
	private final static int	DIV			= 0x1 << 10;
	private final static int	CENTER		= 0x1 << 11;
	
	private final static String[] TAGS_CAPTION	= {	"CAPTION"};
	private final static String[] TAGS_DIVCENTER	= {	"DIV","CENTER"};
	private final static String[] TAGS_TABLE		= {	"TABLE"	};
	private final static String[] TAGS_TABLE_CELL	= {	"TH", "TD"};
	private final static String[] TAGS_TABLE_ROW	= {	"TR"};
	
	// Blocks
	private final static String[] TAGS_BLOCKS = { "TABLE", "CAPTION", "COL", "TD", "TH" };
	
	// Tag List
	private String[] tagNames;
	
	public TableNodeListPicker(String[] tagNames) {		
		this.tagNames = tagNames;	
	}
		
	/**
	 * Find a set of CAPTION elements
	 * 
	 * @param node
	 * @return node list
	 */	
	public static NodeList findCaption(Node node) {
		if (node != null) {
			
			String nodeName = node.getNodeName();
			// A CAPTION start node is returned as a one-element list without any search.
			if ("CAPTION".equalsIgnoreCase(nodeName)) {
				return new HTMLNodeList(node);
			}
			
			Node table = null;
			if ("TABLE".equalsIgnoreCase(nodeName)) {
				table = node;
			} else {
				table = findTable(node);
				if (table == null) {
					return null;
				}
			}
			
			// Each direct child of the table is searched for CAPTION. TAGS_BLOCKS also lists
			// TABLE, TD and TH, so captions inside those are not searched for there.
			NodeList children = table.getChildNodes();
			if (children != null) {
				HTMLNodeList v = new HTMLNodeList();
				for (int i = 0; i < children.getLength(); i++) {
					v.add(FindNodeUtil.findDescendant(children.item(i), TAGS_CAPTION, TAGS_BLOCKS));
				}	
				return v.getLength() > 0 ? v : null;					
			}
		}
		return null;
	}

	/**
	 * Climbs from caption and returns the highest ancestor, up to the direct child of table, whose
	 * siblings are only whitespace text. For TABLE > FONT > CAPTION, where FONT holds nothing
	 * else, it returns FONT. If FONT also held the text "abc", it would return CAPTION.
	 */
	public static Node findCaptionParent(Node caption, Node table) {
		
		Node node = caption;
		while (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Node parent = node.getParentNode();
			if (parent != null) {
				if (parent == table) {
					return node;
				} else {
					
					// Any sibling that is not whitespace-only text ends the climb at the current
					// node, including comments and elements.
					if (parent.getChildNodes().getLength() > 1) {
						NodeList children = parent.getChildNodes();
						for(int i = 0; i < children.getLength(); i++) {
							Node child = children.item(i);
							if (child != node) {
								if (child.getNodeType() == Node.TEXT_NODE) {
									String textValue = NodeDataAccessor.getTextData((Text)child);
									if (StringUtil.hasNonWhitespace(textValue)) {
										return node;
									}
								} else {
									return node;
								}
							}
						}
					}
					
					node = parent;
				}
			} else {
				break;
			}
		}
		// Reached when the climb meets a node with no parent, or a non-element, before it reaches
		// table.
		return caption;
	}
	
	/**
	 * Find DIV or CENTER element
	 * 
	 * @param node
	 * @return Node
	 */
	public static Node findDivCenter(Node node) {
		if (node != null) {
			String nodeName = node.getNodeName();
			// A TD or TH start node is replaced by its parent before the ancestor search, which
			// gets the cell tags as its second list.
			if ("TD".equalsIgnoreCase(nodeName) || "TH".equalsIgnoreCase(nodeName)) node = node.getParentNode();	
			return FindNodeUtil.findAncestor(node, TAGS_DIVCENTER, TAGS_TABLE_CELL);
		}
		return null;		
	}

	/**
	 * Find TABLE element
	 * 
	 * @param node
	 * @return Node
	 */
	public static Node findTable(Node node) {
		if (node != null) {
			String nodeName = node.getNodeName();
			if ("TD".equalsIgnoreCase(nodeName) || "TH".equalsIgnoreCase(nodeName)) node = node.getParentNode();	
			// Same start-node shift as findDivCenter, with TABLE as the target.
			return FindNodeUtil.findAncestor(node, TAGS_TABLE, TAGS_TABLE_CELL);
		}
		return null;		
	}
	
	/**
	 * Find a set of TD or TH elements
	 * 
	 * @param node
	 * @return node list
	 */	
	public static NodeList findTableCell(Node node) {
		if (node != null) {		
			
			String nodeName = node.getNodeName();
			if ("TD".equalsIgnoreCase(nodeName) || "TH".equalsIgnoreCase(nodeName)) {
				return new HTMLNodeList(node);
			} else if ("THEAD".equalsIgnoreCase(nodeName) || "TFOOT".equalsIgnoreCase(nodeName) || "TBODY".equalsIgnoreCase(nodeName) || "TR".equalsIgnoreCase(nodeName)) {
				// A section or row is searched directly, so only the cells below it are collected.
				// This may return null.
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_CELL, TAGS_BLOCKS);
			}
			
			Node table = null;
			if ("TABLE".equalsIgnoreCase(nodeName)) {
				table = node;
			} else {
				table = findTable(node);	
			}
			
			// Null when findTable found no enclosing TABLE.
			if (table == null) {
				return null;
			}

			NodeList children = table.getChildNodes();
			if (children != null) {
				HTMLNodeList v = new HTMLNodeList();
				for (int i = 0; i < children.getLength(); i++) {
					v.add(FindNodeUtil.findDescendant(children.item(i), TAGS_TABLE_CELL, TAGS_BLOCKS));
				}	
				return v.getLength() > 0 ? v : null;					
			}
		}
		return null;
	}
	
	/**
	 * Find a set of TR elements
	 * 
	 * @param node
	 * @return node list
	 */	
	public static NodeList findTableRow(Node node) {
		if (node != null) {
			
			String nodeName = node.getNodeName();
			if ("TD".equalsIgnoreCase(nodeName) || "TH".equalsIgnoreCase(nodeName)) {
				// A cell's row comes from an ancestor search that starts at the cell's parent,
				// with TAGS_BLOCKS as the block list.
				Node row = FindNodeUtil.findAncestor(node.getParentNode(), TAGS_TABLE_ROW, TAGS_BLOCKS);
				if (row != null) {
					return new HTMLNodeList(row);	
				}
				return null;
			} else if ("TR".equalsIgnoreCase(nodeName)) {
				return new HTMLNodeList(node);
			} else if ("THEAD".equalsIgnoreCase(nodeName) || "TFOOT".equalsIgnoreCase(nodeName) || "TBODY".equalsIgnoreCase(nodeName)) {
				// A THEAD, TFOOT or TBODY yields only the rows beneath it.
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_ROW, TAGS_BLOCKS);
			}
			
			Node table = null;
			if ("TABLE".equalsIgnoreCase(nodeName)) {
				table = node;
			} else {
				table = findTable(node);	
			}
			
			if (table == null) {
				return null;
			}

			NodeList children = table.getChildNodes();
			if (children != null) {
				HTMLNodeList v = new HTMLNodeList();
				for (int i = 0; i < children.getLength(); i++) {
					v.add(FindNodeUtil.findDescendant(children.item(i), TAGS_TABLE_ROW, TAGS_BLOCKS));
				}	
				return v.getLength() > 0 ? v : null;					
			}
		}
		return null;
	}

	/**
	 * Pickup the node list of targe elements acording to the element name on attribute
	 * 
	 * @param node
	 * @return node list
	 */
	public NodeList pickup(Node node) {
		
		// The mask must equal one case exactly. {"TH","TD"} gives 256|512 = 768 and reaches
		// findTableCell, but {"TD"} alone gives 512 and returns null. Likewise DIV and CENTER must
		// both be named.
		int targetType = getType(tagNames);
		
		if (targetType == CAPTION) {// CAPTION
			
			return findCaption(node);
			
		} else if (targetType == (DIV | CENTER)) {
			
			Node divcenterNode = findDivCenter(node);
			if (divcenterNode != null) {
				return new HTMLNodeList(divcenterNode);
			}
			
		} else if (targetType == TABLE) {
			
			Node tableNode = findTable(node);
			if (tableNode != null) {
				return new HTMLNodeList(tableNode);
			}
						
		} else if (targetType == (TH | TD)) { 
			
			return findTableCell(node);					
			
		} else if (targetType == TR) { 
			
			return findTableRow(node);					
		}
		return null;
	}

	/**
	 * Package-visible. Null or unknown names add nothing, so an empty or null array gives
	 * UNSUPPORTED.
	 */
	static int getType(String[] names) {
		int type = UNSUPPORTED;
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}

	static int getType(String name) {
		
		if (name != null) {
			// Names match case-insensitively. Each name maps to exactly one bit.
			if ("TABLE".equalsIgnoreCase(name)) {
				return TABLE;
			} else if ("CAPTION".equalsIgnoreCase(name)) {
				return CAPTION;
			} else if ("COL".equalsIgnoreCase(name)) {
				return COL;
			} else if ("COLGROUP".equalsIgnoreCase(name)) {
				return COLGROUP;
			} else if ("THEAD".equalsIgnoreCase(name)) {
				return THEAD;
			} else if ("TFOOT".equalsIgnoreCase(name)) {
				return TFOOT;
			} else if ("TBODY".equalsIgnoreCase(name)) {
				return TBODY;
			} else if ("TR".equalsIgnoreCase(name)) {
				return TR;
			} else if ("TH".equalsIgnoreCase(name)) {
				return TH;
			} else if ("TD".equalsIgnoreCase(name)) {
				return TD;
			} else if ("DIV".equalsIgnoreCase(name)) {
				return DIV;
			} else if ("CENTER".equalsIgnoreCase(name)) {
				return CENTER;
			}
		} 
		return UNSUPPORTED;		
	}
}

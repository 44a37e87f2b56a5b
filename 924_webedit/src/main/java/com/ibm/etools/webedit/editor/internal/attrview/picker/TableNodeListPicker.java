/*
 * Finds the table-related elements that an attribute view acts on for a given node in an HTML DOM.
 * The constructor's tag names are folded by getType into a bit mask, and pickup dispatches on that
 * exact mask to one of the static finders. Those finders return the caption, the enclosing TABLE,
 * a DIV or CENTER wrapper, the TH/TD cells or the TR rows. Each finder walks up with
 * FindNodeUtil.findAncestor or down with findDescendant, and returns null when nothing is found.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TableNodeListPicker extends CustomNodeListPicker {
	/**
	 * Each tag gets its own bit so that a set of names can be ORed into one int; UNSUPPORTED is 0
	 * and adds nothing, so unknown names leave the mask unchanged.
	 */
	private static final int UNSUPPORTED = 0;
	private static final int TABLE = 1;
	private static final int CAPTION = 2;
	private static final int COL = 4;
	private static final int COLGROUP = 8;
	private static final int THEAD = 16;
	private static final int TFOOT = 32;
	private static final int TBODY = 64;
	private static final int TR = 128;
	private static final int TH = 256;
	private static final int TD = 512;
	private static final int DIV = 1 << 10;
	private static final int CENTER = 1 << 11;
	
	private static final String[] TAGS_CAPTION = {"CAPTION"};
	private static final String[] TAGS_DIVCENTER = {"DIV", "CENTER"};
	private static final String[] TAGS_TABLE = {"TABLE"};
	private static final String[] TAGS_TABLE_CELL = {"TH", "TD"};
	private static final String[] TAGS_TABLE_ROW = {"TR"};
	/**
	 * Passed as the second tag set to every descendant search in this class, next to the wanted
	 * tags.
	 */
	private static final String[] TAGS_BLOCKS = {"TABLE", "CAPTION", "COL", "TD", "TH"};
	
	private String[] tagNames;
	
	public TableNodeListPicker(String[] tagNames) {
		super();
		this.tagNames = tagNames;
	}
	
	/**
	 * A CAPTION node is returned by itself. Otherwise the table is the node itself or its
	 * ancestor, and each direct child of that table is searched for CAPTION descendants. No
	 * enclosing table, or an empty collected list, gives null.
	 */
	public static NodeList findCaption(Node node) {
		if (node != null) {
			if ("CAPTION".equalsIgnoreCase(node.getNodeName())) {
				return new HTMLNodeList(node);
			}
			Node table = null;
			if ("TABLE".equalsIgnoreCase(node.getNodeName())) {
				table = node;
			} else {
				table = findTable(node);
				if (table == null) {
					return null;
				}
			}
			NodeList nodes = table.getChildNodes();
			if (nodes != null) {
				HTMLNodeList result = new HTMLNodeList();
				for (int i = 0; i < nodes.getLength(); i++) {
					result.add(FindNodeUtil.findDescendant(nodes.item(i), TAGS_CAPTION, TAGS_BLOCKS));
				}
				return result.getLength() > 0 ? result : null;
			}
		}
		return null;
	}
	
	/**
	 * Climbs from node while the current node is an element, and returns the highest ancestor that
	 * is the only meaningful child of its parent. The climb stops at a child whose parent is root,
	 * or whose parent also holds another non-text node or a text node with non-whitespace.
	 * Example: root TD > DIV > B, where DIV holds only B; from B, DIV has one child so the walk
	 * moves up, then DIV's parent is root, so DIV is returned.
	 */
	public static Node findCaptionParent(Node node, Node root) {
		Node parent = null;
		Node child = node;
		while (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
			parent = child.getParentNode();
			if (null != parent) {
				if (parent == root) {
					return child;
				} else if (parent.getChildNodes().getLength() > 1) {
					NodeList children = parent.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Node child1 = children.item(i);
						if (child1 != child) {
							// Any sibling that is not text, comments included, ends the climb at
							// the current child.
							if (child1.getNodeType() != Node.TEXT_NODE) {
								return child;
							} else if (StringUtil.hasNonWhitespace(NodeDataAccessor.getTextData((Text)child1))) {
								return child;
							}
						}
					}
				}
			}
			child = parent;
		}
		// Reached when the climb leaves element nodes (for example at the document) or runs out of
		// parents without meeting root; the start node is then returned unchanged.
		return node;
	}
	
	public static Node findDivCenter(Node node) {
		if (node != null) {
			// A TD or TH start is swapped for its parent before the search, whose second tag set
			// is TH and TD.
			if ("TD".equalsIgnoreCase(node.getNodeName()) || "TH".equalsIgnoreCase(node.getNodeName())) {
				node = node.getParentNode();
			}
			return FindNodeUtil.findAncestor(node, TAGS_DIVCENTER, TAGS_TABLE_CELL);
		}
		return null;
	}

	public static Node findTable(Node node) {
		if (node != null) {
			if ("TD".equalsIgnoreCase(node.getNodeName()) || "TH".equalsIgnoreCase(node.getNodeName())) {
				node = node.getParentNode();
			}
			return FindNodeUtil.findAncestor(node, TAGS_TABLE, TAGS_TABLE_CELL);
		}
		return null;
	}
	
	/**
	 * A cell comes back as itself, and a THEAD, TFOOT, TBODY or TR is searched downward directly.
	 * Any other node is resolved to its table, whose direct children are each searched for TH/TD.
	 */
	public static NodeList findTableCell(Node node) {
		if (node != null) {
			if ("TD".equalsIgnoreCase(node.getNodeName()) || "TH".equalsIgnoreCase(node.getNodeName())) {
				return new HTMLNodeList(node);
			} else if ("THEAD".equalsIgnoreCase(node.getNodeName()) || "TFOOT".equalsIgnoreCase(node.getNodeName()) || "TBODY".equalsIgnoreCase(node.getNodeName()) || "TR".equalsIgnoreCase(node.getNodeName())) {
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_CELL, TAGS_BLOCKS);
			}
			Node table = null;
			if ("TABLE".equalsIgnoreCase(node.getNodeName())) {
				table = node;
			} else {
				table = findTable(node);
			}
			if (table == null) {
				return null;
			}
			NodeList nodes = table.getChildNodes();
			if (nodes != null) {
				HTMLNodeList result = new HTMLNodeList();
				for (int i = 0; i < nodes.getLength(); i++) {
					result.add(FindNodeUtil.findDescendant(nodes.item(i), TAGS_TABLE_CELL, TAGS_BLOCKS));
				}
				return result.getLength() > 0 ? result : null;
			}
		}
		return null;
	}
	
	public static NodeList findTableRow(Node node) {
		if (node != null) {
			if ("TD".equalsIgnoreCase(node.getNodeName()) || "TH".equalsIgnoreCase(node.getNodeName())) {
				// From a cell, the TR search begins at the cell's parent; the cell's own TD/TH
				// name is in TAGS_BLOCKS.
				Node tr = FindNodeUtil.findAncestor(node.getParentNode(), TAGS_TABLE_ROW, TAGS_BLOCKS);
				if (tr != null) {
					return new HTMLNodeList(tr);
				}
				return null;
			} else if ("TR".equalsIgnoreCase(node.getNodeName())) {
				return new HTMLNodeList(node);
			} else if ("THEAD".equalsIgnoreCase(node.getNodeName()) || "TFOOT".equalsIgnoreCase(node.getNodeName()) || "TBODY".equalsIgnoreCase(node.getNodeName())) {
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_ROW, TAGS_BLOCKS);
			}
			Node table = null;
			if ("TABLE".equalsIgnoreCase(node.getNodeName())) {
				table = node;
			} else {
				table = findTable(node);
			}
			if (table == null) {
				return null;
			}
			NodeList nodes = table.getChildNodes();
			if (nodes != null) {
				HTMLNodeList result = new HTMLNodeList();
				for (int i = 0; i < nodes.getLength(); i++) {
					result.add(FindNodeUtil.findDescendant(nodes.item(i), TAGS_TABLE_ROW, TAGS_BLOCKS));
				}
				return result.getLength() > 0 ? result : null;
			}
		}
		return null;
	}
	
	/**
	 * null以外のNodeListを返す可能性がある
	 */
	public NodeList pickup(Node child) {
		// The whole mask is compared, so the set must match exactly after OR. {"TH","TD"} gives
		// 256|512 = 768 and picks cells, {"TD"} alone gives 512 and returns null, and
		// {"TABLE","TR"} gives 129 and matches nothing. Unknown names add 0, so {"TR","SPAN"}
		// still gives 128.
		int type = getType(tagNames);
		if (type == CAPTION) {
			return findCaption(child);
		} else if (type == (DIV | CENTER)) {
			Node divCenter = findDivCenter(child);
			if (divCenter != null) {
				return new HTMLNodeList(divCenter);
			}
			return null;
		} else if (type == TABLE) {
			Node table = findTable(child);
			if (table != null) {
				return new HTMLNodeList(table);
			}
			return null;
		} else if (type == (TH | TD)) {
			return findTableCell(child);
		} else if (type == TR) {
			return findTableRow(child);
		}
		return null;
	}
	
	/**
	 * ORing makes order and duplicates irrelevant; a null array yields 0.
	 */
	static int getType(String[] tagNames) {
		int result = 0;
		if (tagNames != null) {
			for (int i = 0; i < tagNames.length; i++) {
				result = result | getType(tagNames[i]);
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Case-insensitive. COL, COLGROUP, THEAD, TFOOT and TBODY get bits here, but pickup has no
	 * branch for them, so any set containing them returns null.
	 */
	static int getType(String tagName) {
		if (tagName != null) {
			if ("TABLE".equalsIgnoreCase(tagName)) {
				return TABLE;
			} else if ("CAPTION".equalsIgnoreCase(tagName)) {
				return CAPTION;
			} else if ("COL".equalsIgnoreCase(tagName)) {
				return COL;
			} else if ("COLGROUP".equalsIgnoreCase(tagName)) {
				return COLGROUP;
			} else if ("THEAD".equalsIgnoreCase(tagName)) {
				return THEAD;
			} else if ("TFOOT".equalsIgnoreCase(tagName)) {
				return TFOOT;
			} else if ("TBODY".equalsIgnoreCase(tagName)) {
				return TBODY;
			} else if ("TR".equalsIgnoreCase(tagName)) {
				return TR;
			} else if ("TH".equalsIgnoreCase(tagName)) {
				return TH;
			} else if ("TD".equalsIgnoreCase(tagName)) {
				return TD;
			} else if ("DIV".equalsIgnoreCase(tagName)) {
				return DIV;
			} else if ("CENTER".equalsIgnoreCase(tagName)) {
				return CENTER;
			}
		}
		return UNSUPPORTED;
	}
}

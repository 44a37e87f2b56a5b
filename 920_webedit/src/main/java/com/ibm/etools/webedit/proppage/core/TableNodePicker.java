/*
 * Finds the table-related nodes a property page works on, starting from arbitrary selected nodes:
 * the enclosing table, its captions, cells, rows, or an enclosing DIV or CENTER. Tag names map to
 * single-bit codes, so a set of requested names can be OR-ed into one mask. getNodes compares that
 * mask against fixed combinations and runs the matching finder for each node inherited from
 * NodePicker, merging results with addUnique. getNodes returns null rather than an empty list.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TableNodePicker extends NodePicker {

	// error
	private static final int UNSUPPORTED = 0;
	// element
	private static final int TABLE = 1;
	/**
	 * Each code is a distinct power of two, so getType(String[]) can OR several tags; e.g.
	 * {"TH","TD"} gives 256|512 = 768, which getNodes tests as TH | TD, while 0 means no supported
	 * tag.
	 */
	private static final int CAPTION = 2;
	private static final int COL = 4;
	private static final int COLGROUP = 8;
	private static final int THEAD = 16;
	private static final int TFOOT = 32;
	private static final int TBODY = 64;
	private static final int TR = 128;
	private static final int TH = 256;
	private static final int TD = 512;
	private static final int DIV = 1024;
	private static final int CENTER = 2048;

	private static final String[] TAGS_CAPTION = { "CAPTION" };
	private static final String[] TAGS_DIVCENTER =
		{
			"DIV",
			"CENTER" };
	private static final String[] TAGS_TABLE = { "TABLE" };
	private static final String[] TAGS_TABLE_CELL =
		{
			"TH",
			"TD" };
	private static final String[] TAGS_TABLE_ROW = { "TR" };
	/**
	 * Passed as the second tag set to FindNodeUtil.findDescendant by the caption, cell and row
	 * finders.
	 */
	private static final String[] TAGS_BLOCKS =
		{
			"TABLE",
			"CAPTION",
			"COL",
			"TD",
			"TH" };

	public TableNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	/**
	 * @param node node
	 * @return node list
	 */
	public static NodeList findCaption(Node node) {
		// A CAPTION node is returned as its own one-element list. Otherwise the root is the node
		// itself when it is a TABLE, or the table found by findTable, and each child of that root
		// is searched separately, with results gathered into one list. Returns null when no table
		// is found or no caption is collected.
		if (node != null) {
			// find from this node
			int type = getType(node.getNodeName());
			if (type == CAPTION) {
				return new NodeListImpl(node);
			}

			Node table = null;
			switch (type) {
				case TABLE :
					table = node;
					break;
				default :
					table = findTable(node);
					if (table == null) {
						return null;
					}
					break;
			}

			// scan from every child nodes
			NodeList children = table.getChildNodes();
			if (children != null) {
				NodeListImpl captions = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {
					captions.add(FindNodeUtil.findDescendant(children.item(i), TAGS_CAPTION, TAGS_BLOCKS));
				}
				return (captions.getLength() > 0) ? captions : null;
			}
		}

		return null;
	}

	/**
	 * @return parent node
	 */
	public static Node findCaptionParent(Node caption, Node table) {
		// find most upper node.
		Node outer = caption;

		// Climbs from the caption while the current node is an element, stopping at the table's
		// child or at the first level where the current node has a sibling that is not
		// whitespace-only text. Example: TABLE > DIV > CAPTION, with the DIV holding only
		// whitespace besides the caption, returns the DIV.
		while (outer != null && outer.getNodeType() == Node.ELEMENT_NODE) {
			Node node = outer.getParentNode();
			if (node != null) {
				if (node == table) {
					return outer;
				}
				
				// check other sibilings
				if (node.getChildNodes().getLength() > 1) {
					NodeList children = node.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Node child = children.item(i);
						if (child != outer) {
							// Any non-text sibling, comments included, ends the climb at the
							// current node.
							if (child.getNodeType() != Node.TEXT_NODE) {
								// element ... consider as a big block
								return outer;
							}
							else {	
								// check visibility
								Text text = (Text)child;
								String data = NodeDataAccessor.getTextData(text);
								if(StringUtil.hasNonWhitespace(data)) {
									return outer;
								}
							}
						}
					}
				}
				outer = node;
			}
			else {
				// illegal
				break;
			}
		}

		// Reached when the climb meets a missing parent or a non-element node; the caption itself
		// is then returned.
		return caption;
	}

	/**
	 * @return node
	 */
	public static Node findDivCenter(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			// A TH or TD starts the ancestor search from its parent, so the cell is not the
			// starting node handed to findAncestor together with TAGS_TABLE_CELL; findTable does
			// the same.
			if (type == TD) {
				node = node.getParentNode();
			} else if (type == TH) {
				node = node.getParentNode();
			}
			return FindNodeUtil.findAncestor(node, TAGS_DIVCENTER, TAGS_TABLE_CELL);
		}

		return null;
	}

	/**
	 * @return node
	 */
	public static Node findTable(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == TD) {
				node = node.getParentNode();
			} else if (type == TH) {
				node = node.getParentNode();
			}
			return FindNodeUtil.findAncestor(node, TAGS_TABLE, TAGS_TABLE_CELL);
		}

		return null;
	}

	/**
	 * @return node list
	 */
	public static NodeList findTableCell(Node node) {
		// A cell returns itself; a section or row searches its own descendants; anything else
		// resolves its table and collects cells from each of the table's children. Returns null
		// when no table is found or no cell is collected.
		if (node != null) {
			// find from this cell
			int type = getType(node.getNodeName());
			if (type == TD || type == TH) {
				return new NodeListImpl(node);
			}
			if (type == THEAD || type == TFOOT || type == TBODY || type == TR) {
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_CELL, TAGS_BLOCKS);
			}

			Node table = null;
			switch (type) {
				case TABLE :
					table = node;
					break;
				default :
					table = findTable(node);
					break;
			}
			if (table == null) {
				return null;
			}

			// scan from every child nodes
			NodeList children = table.getChildNodes();
			if (children != null) {
				NodeListImpl cells = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {
					cells.add(FindNodeUtil.findDescendant(children.item(i), TAGS_TABLE_CELL, TAGS_BLOCKS));
				}
				return (cells.getLength() > 0) ? cells : null;
			}
		}

		return null;
	}

	/**
	 * @return node list
	 */
	public static NodeList findTableRow(Node node) {
		if (node != null) {
			// find from this cell
			int type = getType(node.getNodeName());
			// For a cell, the row is looked up from the cell's parent upward, giving null when
			// none is found.
			if (type == TD || type == TH) {
				Node parent = node.getParentNode();
				Node tr = FindNodeUtil.findAncestor(parent, TAGS_TABLE_ROW, TAGS_BLOCKS);
				return (tr != null) ? new NodeListImpl(tr) : null;
			}
			if (type == TR) {
				return new NodeListImpl(node);
			}
			if (type == THEAD || type == TFOOT || type == TBODY) {
				return FindNodeUtil.findDescendant(node, TAGS_TABLE_ROW, TAGS_BLOCKS);
			}

			Node table = null;
			switch (type) {
				case TABLE :
					table = node;
					break;
				default :
					table = findTable(node);
					break;
			}
			if (table == null) {
				return null;
			}

			// scan from every child nodes
			NodeList children = table.getChildNodes();
			if (children != null) {
				NodeListImpl cells = new NodeListImpl();
				for (int i = 0; i < children.getLength(); i++) {
					cells.add(FindNodeUtil.findDescendant(children.item(i), TAGS_TABLE_ROW, TAGS_BLOCKS));
				}
				return (cells.getLength() > 0) ? cells : null;
			}
		}

		return null;
	}

	/** 
 	 * @see com.ibm.etools.webedit.proppage.core.NodePicker#getNodes(java.lang.String[])
 	 */
	public NodeList getNodes(String[] nodeNames) {
		NodeListImpl list = new NodeListImpl();

		if (nodes != null) {
			Node table;

			// Example: {"CAPTION"} yields CAPTION and calls findCaption for each node; a mask
			// matching none of the five combinations, such as {"TD"} alone, adds nothing, so the
			// method returns null.
			int type = TableNodePicker.getType(nodeNames);
			for (int i = 0; i < nodes.getLength(); i++) {
				table = nodes.item(i);
				if (type == CAPTION) {
					list.addUnique(findCaption(table));
				} else if (type == (DIV | CENTER)) {
					list.addUnique(findDivCenter(table));
				} else if (type == TABLE) {
					list.addUnique(findTable(table));
				} else if (type == (TH | TD)) {
					list.addUnique(findTableCell(table));
				} else if (type == TR) {
					list.addUnique(findTableRow(table));
				}
			}
		}
		return (list.getLength() > 0) ? list : null;
	}

	/**
	 * A null array gives 0, and null or unsupported tags add 0 to the mask.
	 */
	static int getType(String[] tags) {
		int type = 0;
		if (tags != null) {
			for (int i = 0; i < tags.length; i++) {
				type |= getType(tags[i]);
			}
			return type;
		}
		return type;
	}

	/**
	 * Comparison is case-insensitive, so "td" and "TD" both give TD.
	 */
	static int getType(String tag) {
		if (tag != null) {
			if (tag.equalsIgnoreCase("TABLE")) {
				return TABLE;
			}
			if (tag.equalsIgnoreCase("CAPTION")) {
				return CAPTION;
			}
			if (tag.equalsIgnoreCase("COL")) {
				return COL;
			}
			if (tag.equalsIgnoreCase("COLGROUP")) {
				return COLGROUP;
			}
			if (tag.equalsIgnoreCase("THEAD")) {
				return THEAD;
			}
			if (tag.equalsIgnoreCase("TFOOT")) {
				return TFOOT;
			}
			if (tag.equalsIgnoreCase("TBODY")) {
				return TBODY;
			}
			if (tag.equalsIgnoreCase("TR")) {
				return TR;
			}
			if (tag.equalsIgnoreCase("TH")) {
				return TH;
			}
			if (tag.equalsIgnoreCase("TD")) {
				return TD;
			}

			if (tag.equalsIgnoreCase("DIV")) {
				return DIV;
			}
			if (tag.equalsIgnoreCase("CENTER")) {
				return CENTER;
			}
		}
		return UNSUPPORTED;
	}
}

package com.ibm.etools.webedit.common.internal.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers that recognise free-layout tables and cells by the "flm:table" and "flm:cell" comment
 * tags placed in the table markup.
 */
public class FreeLayoutUtilBase {
	/**
	 * レイアウトテーブルであるか判定する
	 * @param target
	 * @return boolean
	 */
	public static boolean isLayoutTable(Node target) {

		if (target != null &&
			target.getNodeType() == Node.ELEMENT_NODE) {

			EditModelQuery editModelQuery =
				EditQueryUtil.getEditQuery(target.getOwnerDocument());

			// A table counts as a layout table only if one of its direct children is a comment tag
			// named "flm:table", compared without regard to case. Deeper descendants are not
			// searched.
			if (editModelQuery != null && editModelQuery.isTableElement((Element) target)) {
				Node child = target.getFirstChild();
				while (child != null) {
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						if (child instanceof IDOMElement) {
							IDOMElement elem = (IDOMElement) child;
							if (elem.isCommentTag()) {
								String tagName = elem.getTagName();
								if (tagName.equalsIgnoreCase("flm:table"))
									return true;
							}
						}
					}
					child = child.getNextSibling();
				}
			}
		}
		else {
			return false;
		}

		return false;
	}
	
	/*
	 * レイアウトセルであるかを判定する
	 * 
	 */
	public static boolean isLayoutCell(Node target) {

		// The target must not be null here, unlike isLayoutTable, because getNodeType is called on
		// it at once.
		if (target.getNodeType() != Node.ELEMENT_NODE)
			return false;

		EditModelQuery editModelQuery =
			EditQueryUtil.getEditQuery(target.getOwnerDocument());

		if (editModelQuery == null || !editModelQuery.isCellElement((Element) target)) {
			return false;
		}
		else {
			boolean isEmpty = isEmptyCell((Element) target);
			// An empty cell counts only when a preceding "flm:cell" comment marks it. A cell with
			// content skips this check and depends only on its enclosing table.
			if (isEmpty && getCommentElementForLayoutCell(target) == null) {
				return false;
			}
			else {
				Node parent = target.getParentNode();
				// This walks up to the nearest table ancestor. If none is found, parent ends as a
				// non-element or null, and isLayoutTable returns false for both.
				while (parent instanceof Element && !editModelQuery.isTableElement((Element) parent)) {
					parent = parent.getParentNode();
				}
				
				return isLayoutTable(parent);
			}
		}
	}
	
	public static Node getCommentElementForLayoutCell(Node target) {

		if (target == null) 
			return null;

		if (target.getNodeType() == Node.ELEMENT_NODE) {
			EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(target.getOwnerDocument());
			if (editModelQuery != null && editModelQuery.isCellElement((Element) target)) {
				Element result = traverseForCommentElement(target);
				// The traversal can stop at a neighbouring TD or TH. Such a hit is not a comment
				// element, so it is turned into null.
				if (result != null && editModelQuery.isCellElement((Element) result))
					result = null;
				
				return result;
			}
		}

		return null;
	}

	/*
	 * this method can traverse target's sibling nodes before target's position of the structured model.
	 * null or TD is stopper node in here.
	 * @param target
	 * @return org.w3c.dom.Element
	 */
	public static Element traverseForCommentElement(Node target) {
		// 走査対象を親を遡るノードと区別するためのダミー変数
		Node checkNode = target;
		Node aNode = null;

		if (checkNode != null) {
			checkNode = target;
			// The walk goes backwards through previous siblings. Into an element with children, it
			// descends to the last child, so the nodes before the target are visited in reverse
			// document order.
			aNode = checkNode.getPreviousSibling();

			while (aNode != null) {

				if (aNode.getNodeType() == Node.ELEMENT_NODE) {

					String tagName = ((Element)aNode).getTagName();
					if (tagName == null) return null;

					if (aNode instanceof IDOMElement && ((IDOMElement)aNode).isCommentTag() && "flm:cell".equalsIgnoreCase(tagName)) {
						return (Element) aNode;
					}
					else if ("TD".equalsIgnoreCase(tagName) || "TH".equalsIgnoreCase(tagName)) {
						return (Element) aNode;
					}
					else if ("TR".equalsIgnoreCase(tagName) || "TBODY".equalsIgnoreCase(tagName) || 
							"THEAD".equalsIgnoreCase(tagName) || "TFOOT".equalsIgnoreCase(tagName) || "TABLE".equalsIgnoreCase(tagName)) 
					{
						// A row or table boundary ends the search, so a marker from another row is
						// never matched.
						return null;
					}

					Node node = null;
					if ((node = aNode.getLastChild()) == null) {
						checkNode = aNode;
						aNode = checkNode.getPreviousSibling();
					} else {

						checkNode = node;
						aNode = node;
					}
				}
				else {
					aNode = aNode.getPreviousSibling();
				}
			}

			// With no siblings left, the walk climbs to the parent and continues before it. It
			// stops at a TR, so the search never leaves the current row.
			checkNode = checkNode.getParentNode();
			if (checkNode == null) return null;
			else if (checkNode.getNodeType() != Node.ELEMENT_NODE) {
				return traverseForCommentElement(checkNode);
			}
			else {
				String tagName =((Element) checkNode).getTagName();
				if (tagName == null) return null;
				return ( "TR".equalsIgnoreCase(tagName) ) ? null : traverseForCommentElement(checkNode);
			}
		}
		return null;
	}
	
	
	public static boolean isEmptyCell(Element target) {
		Node aNode = target.getFirstChild();

		if (aNode == null)
			return true;

		boolean nbspIgnored = false;

		while (aNode != null) {
			
			// Only the first spacer image or "&nbsp;" text is ignored. A second one makes the cell
			// count as non-empty.
			if (!nbspIgnored && (isEmptyImage(aNode) 
					|| isNBSPOnlyText(aNode)) ) {
				// If the first child is Empty Image Or &nbsp; TextNode
				// This cell maybe empty becaue it often has an empty image for word wrapping.
				nbspIgnored = true;
				aNode = aNode.getNextSibling();
			}
			else if (!isEmptyText(aNode)) {
				return false;
			}
			else 
				aNode = aNode.getNextSibling();
		}
		return true;
	}
	
	/**
	 * returns true if this node is img element with id = "flm:spacer".
	 * ( id match is case ignored )
	 * @param node
	 * @return
	 */
	private static boolean isEmptyImage(Node node) {

		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		
		// not an img element
		if (!node.getNodeName().equalsIgnoreCase("IMG"))
			return false;
		
		String id = ((Element) node).getAttribute("id");
		// The id is compared with "flm:spacer" without regard to case. A missing attribute fails
		// the match.
		if (id == null || id.isEmpty() || !id.equalsIgnoreCase("flm:spacer"))
			return false;
		
		return true;
	}
	
	/**
	 * returns true if this node is textnode with "&nbsp;" character
	 * @param node
	 * @return
	 */
	private static boolean isNBSPOnlyText(Node node) {
		
		if (node.getNodeType() != Node.TEXT_NODE)
			return false;
		
		// This uses the source text, not the node value, so only a literal "&nbsp;" entity
		// matches. It assumes text nodes are IDOMText.
		String contentText = ((IDOMText) node).getValueSource().trim();
		if (contentText.equalsIgnoreCase("&nbsp;"))
			return true;
		else 
			return false;
	}
	
	private static boolean isEmptyText(Node aNode) {
		if (aNode.getNodeType() != Node.TEXT_NODE)
			return false;

		// After trim, any text left already has a non-space character. Only all-whitespace or
		// empty text returns true.
		String value = aNode.getNodeValue().trim();
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isWhitespace(value.charAt(i)))
				return false;
		}
		return true;
	}

	
}

package com.ibm.etools.webedit.editor.selection;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for Selections.
 */
public class SelectionUtil {
	/*
	 * can not create an instance
	 */
	private SelectionUtil() {
	}

	/**
	 * <p>Calculate the offset of a flat model from the first arg. node and the second arg. children-Node-offset.
	 *    If the children-Node-offset is over nodeList's size, returns the endOffset of the last child.
	 * eg. node has three children(one text -> entity reference -> another text node),
	 * and has located in 0 to 50 region in flat model.
	 * The arg. offset is 1, then cursor is set before entity definition.
	 * 
	 * @param node The node to which the cursor belongs.
	 * @param offset offset in nodelist of node.
	 * @return the offset of a flat model.
	 */
	public static int calcFlatModelOffset(IDOMNode node, int offset) {
		// Returns an absolute offset in the flat model; text nodes map a character index, other
		// nodes map a child index.
		int flagModelOffset = 0;
		if (node.getNodeType() == Node.TEXT_NODE) {
			int newOffset = 0;
			String value = ((IDOMText) node).getNodeValue();
			String valueSource = ((IDOMText) node).getValueSource();
			if (value != null) {
				char[] chars = valueSource.toCharArray();
				int i = 0;
				// Steps through the source text, counting each entity reference as one character
				// of the node value; for example "a&amp;b" with offset 2 ends at source index 6,
				// just before "b".
				while (i < offset && newOffset < valueSource.length()) {
					if (chars[newOffset] == '&') { // refenrece value
						int tempOffset = newOffset + 1;
						// The scan stops at the next '&' so a bare ampersand with no closing ';'
						// counts as one plain character.
						while (tempOffset < valueSource.length() && chars[tempOffset] != '&') {
							if (chars[tempOffset] == ';') {
								// Only a reference with at least one character between '&' and ';'
								// is skipped, so "&;" is walked character by character.
								if (newOffset + 1 < tempOffset)
									newOffset = tempOffset;
								break;
							}
							tempOffset++;
						}
					}
					newOffset++;
					i++;
				}
			}
			// newOffset is relative to the node's source, so the node start is added to make it
			// absolute.
			flagModelOffset = node.getStartOffset() + newOffset;
		}
		else {
			NodeList children = node.getChildNodes();
			if (children.getLength() == 0) {
				flagModelOffset = node.getStartOffset();
				// A custom tag without an end tag has no content area, so the offset stays at the
				// tag start.
				if (!isEmptyElementCustomTag(node)) {
					if (node.isContainer()) {
						// For an empty container the caret goes just after its start tag, between
						// the start and end tags.
						IStructuredDocumentRegion region = node.getStartStructuredDocumentRegion();
						if (region != null)
							flagModelOffset = region.getEndOffset();
					}
				}
			}
			else {
				// An index at or past the child count places the caret after the last child.
				if (children.getLength() <= offset) {
					IDOMNode n = (IDOMNode) children.item(children.getLength() - 1);
					flagModelOffset = n.getEndOffset();
				}
				else {
					IDOMNode n = (IDOMNode) children.item(offset);
					flagModelOffset = n.getStartOffset();
				}
			}
		}
		return flagModelOffset;
	}

	/**
	 * If the arg node is custom tag, return whether the custom tag has end tag.
	 * @param node
	 * @return whether the custom tag has end tag.
	 */
	private static boolean isEmptyElementCustomTag(IDOMNode node) {
		// Only elements that are not global tags count as custom tags; other nodes are never
		// treated as empty custom tags.
		if (isCustomTag(node))
			return !((IDOMElement) node).hasEndTag();
		else
			return false;
	}

	/**
	 * If the arg node is custom tag, return true; if the arg node is html element, return false.
	 * @param node
	 * @return whether node is custom tag, return true; if the arg node is html element, return false.
	 */
	private static boolean isCustomTag(IDOMNode node) {
		if (node instanceof IDOMElement) {
			return !((IDOMElement) node).isGlobalTag();
		}
		return false;
	}

}

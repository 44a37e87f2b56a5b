/*
 * Wraps one range and reports, through CommandRangeUtil, whether it is normalized. It also
 * collapses the range when the range spans only the boundary between two adjacent siblings.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class RangeNormalizer {
	private Range range = null;
	
	public RangeNormalizer(Range r) {
		range = r;
	}
	
	public boolean isRangeNormalized() {
		if (range == null) return true;
		Node startContainer = range.getStartContainer();
		Node endContainer = range.getEndContainer();
		return CommandRangeUtil.isRangeNormalized(startContainer, range.getStartOffset(), endContainer, range.getEndOffset());
	}
	
	public static boolean isRangeNormalized(Node startNode, Node endNode) {
		return CommandRangeUtil.isRangeNormalized(startNode, 0, endNode, 0);
	}
	
	public boolean fixRange() {
		if (range == null) return false;
		Node startContainer = range.getStartContainer();
		Node endContainer = range.getEndContainer();
		int startOffset = range.getStartOffset();
		int endOffset = range.getEndOffset();
		if (startContainer == null || endContainer == null) return false;
		// For example, a start at offset 3 of the text "abc" with the end at offset 0 of its next
		// sibling covers nothing, so the range collapses to its end and true is returned. The
		// mirrored case, with the end container just before the start container, collapses to the
		// start; anything else returns false and leaves the range untouched.
		if (startContainer.getNextSibling() == endContainer) {
			if (endOffset == 0 && startContainer.getNodeType() == Node.TEXT_NODE && startOffset == ((Text) startContainer).getData().length()) {
				range.collapse(false);
				return true;
			}
		} else if (endContainer.getNextSibling() == startContainer) {
			if (startOffset == 0 && endContainer.getNodeType() == Node.TEXT_NODE && endOffset == ((Text) endContainer).getData().length()) {
				range.collapse(true);
				return true;
			}
		}
		return false;
	}
}

package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * A class to normalize a range.
 *
 * <p>
 *  A range is normalized if it's boundary points are either
 *  <ul>
 *    <li> collapsed. </li>
 *    <li> at text node edge. </li>
 *    <li> inside the other kind of node. </li>
 *  </ul>
 */
public class RangeNormalizer {

	/**
	 * A range to be operated.
	 */
	private Range range = null;

	/**
	 * Constructor.
	 * 
	 * @param range to be normalized
	 * @see	#isRangeNormalized()
	 */
	public RangeNormalizer(Range range) {
		this.range = range;
	}
	
	/**
	 * Checks if the range is already normalized.
	 * 
	 * @return true if the range is normaized already.
	 */
	public boolean isRangeNormalized() {
		if (range == null)
			return true;	// no normalization is required.
		
		// check normalization from boundary points
		Node startNode = range.getStartContainer();
		Node endNode = range.getEndContainer();
		int startOffset = range.getStartOffset();
		int endOffset = range.getEndOffset();
		
		// Offsets are passed through unchanged; the static overload below passes 0 for both.
		return CommandRangeUtil.isRangeNormalized(startNode, startOffset, endNode, endOffset);
	}
	
	/**
	 * Checks if the range between boundarypoints is normalized. 
	 * 
	 * @param startNode start the node of the range
	 * @param endNode end node of the range
	 * @return true if the range is normalized
	 * @see #isRangeNormalized
	 */
	static public boolean isRangeNormalized(Node startNode, Node endNode) {
		return CommandRangeUtil.isRangeNormalized(startNode, 0, endNode, 0);
	}
	
	/**
	 * Do normalization of the range
	 * 
	 * @return true if at least one modification was done.
	 */
	public boolean fixRange() {
		if (range == null)
			return false;
		
		// check normalization from boundary points
		Node startNode = range.getStartContainer();
		Node endNode = range.getEndContainer();
		int startOffset = range.getStartOffset();
		int endOffset = range.getEndOffset();
		
		if (startNode == null || endNode == null)
			return false;

		// Only the adjacent-sibling case where one boundary sits at the end of a text node and the
		// other at the start of its next sibling is fixed, for example text "abc" at offset 3
		// followed by the end node at offset 0.
		if (startNode.getNextSibling() == endNode) {
			// case that 
			// a) startNode is a text node.
			// b) startOffset is 'length' of the node value.
			// c) endOffset is 0.
			if (endOffset == 0 &&
			    startNode.getNodeType() == Node.TEXT_NODE && 
				startOffset == ((Text)startNode).getData().length()
			) {
				// collapse to the end point
				range.collapse(false);
			} else {
				// Adjacent nodes that don't meet the text-edge conditions are left unchanged.
				return false;
			}
		} else if (endNode.getNextSibling() == startNode) {
			// case that 
			// a) endNode is a text node
			// b) endOffset == 'length' of node value
			// c) startOffset == 0
			if (startOffset == 0 &&
			    endNode.getNodeType() == Node.TEXT_NODE && 
			    endOffset == ((Text)endNode).getData().length()
			) {
				// collapse to the start point
				range.collapse(true);
			} else {
				return false;
			}
		} else {
			// Non-adjacent boundaries are never changed here, even if they are not normalized.
			return false;
		}
		
		// Reached only after a collapse, so true means the range was changed.
		return true;
	}
}

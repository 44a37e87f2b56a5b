/*
 * Static queries about DOM ranges: whether a boundary sits directly before or after a node,
 * whether start comes no later than end, whether a boundary container is or lies inside a node,
 * and whether a range is collapsed or covers only text. isOnlyText and isCollapse ask
 * RangeNormalizer whether the range is ordered and swap start and end when it is not, so later
 * helpers always see the earlier boundary as start.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CommandRangeUtil  {
	/*
	 * 指定された Range の Container の指定された node はこの node の前に存在しているか
	 */
	public static final boolean isContainerBefore(Node node, Range range, boolean start) {
		// True only when node's parent is the chosen boundary container and the child at the
		// boundary offset is node itself, so the boundary falls just before node; start picks
		// which boundary. An out-of-range offset gives false, through a null item or the caught
		// exception.
		if (node == null || range == null)
			return false;
		Node startContainer = (start ? range.getStartContainer() : range.getEndContainer());
		int startOffset = (start ? range.getStartOffset() : range.getEndOffset());
		if (startContainer == null)
			return false;

		Node parent = node.getParentNode();
		if (parent != startContainer)
			return false;

		NodeList children = parent.getChildNodes();
		try {
			Node targetNode = children.item(startOffset);
			return (targetNode == node);
		}
		catch (Exception e) {
			return false;
		}
	}
	/*
	 * 指定された Range の Container の指定された node はこの node の後に存在しているか
	 */
	public static final boolean isContainerAfter(Node node, Range range, boolean start) {
		if (node == null || range == null)
			return false;
		Node startContainer = (start ? range.getStartContainer() : range.getEndContainer());
		int startOffset = (start ? range.getStartOffset() : range.getEndOffset());
		if (startContainer == null)
			return false;

		Node parent = node.getParentNode();
		if (parent != startContainer)
			return false;

		NodeList children = parent.getChildNodes();
		try {
			Node targetNode = children.item(startOffset);
			// Example: with children a, b, c and offset 3, item(3) is null, so the check falls to
			// item(2) and is true for c.
			if (targetNode != null)
				return (targetNode.getPreviousSibling() == node);
			return (children.item(startOffset - 1) == node);
		}
		catch (Exception e) {
			return false;
		}
	}

	public static boolean isRangeNormalized(Node startContainer, int startOffset, Node endContainer, int endOffset) {
		if (startContainer == null || endContainer == null) {
			// FIXME 常識的には null なのは変
			return true;
		}
		if (startContainer == endContainer)
			return (startOffset <= endOffset);


		// element node の排他的ツリーの情報を取得
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(startContainer);
		if (editQuery == null) {
			return true;
		}

		// Finds the lowest common ancestor: for each ancestor of startContainer, nearest first, it
		// climbs the ancestors of endContainer looking for the same node. child1 and child2 hold
		// that ancestor's children on each path, and their indexes stand in for a boundary lying
		// deeper.
		Node child1 = null;
		Node currentParent1 = startContainer;
		while (currentParent1 != null) {
			Node child2 = null;
			Node currentParent2 = endContainer;
			while (currentParent2 != null) {
				// 共通の親要素を発見.
				if (currentParent1 == currentParent2) {
					// offset の比較
					int offset1 = 0, offset2 = 0;
					// Example of a tie: start (P, 2) and an end inside P's child at index 2 both
					// give offset 2; the start sits before that child, so the result is true,
					// while the mirrored case returns false.
					if (currentParent1 == startContainer || currentParent2 == endContainer) {
						offset1 = currentParent1 == startContainer ? startOffset : editQuery.getChildIndex(child1);
						offset2 = currentParent2 == endContainer ? endOffset : editQuery.getChildIndex(child2);
						if (offset1 != offset2) {
							return offset1 <= offset2;
						}
						else {
							// 同じ場所を指していたら、start 側がコンテナそのものなら正規化済みとみなす
							return (currentParent1 == startContainer);
						}
					}
					else {
						offset1 = editQuery.getChildIndex(child1);
						offset2 = editQuery.getChildIndex(child2);
					}

					if (offset1 != offset2)
						// start と end の位置を比較
						return offset1 <= offset2;
					else
						return (currentParent1 == startContainer);
				}
				child2 = currentParent2;
				currentParent2 = currentParent2.getParentNode();
			}
			child1 = currentParent1;
			currentParent1 = currentParent1.getParentNode();
		}
		// Containers with no common ancestor count as normalized.
		return true;
	}

	public static boolean isChildOfStartNode(Range range, Node node, boolean subtree) {
		if (range == null) {
			return false;
		}
		Node startContainer = range.getStartContainer();
		// Without subtree the do-while tests only the start container; with subtree it also tests
		// every ancestor up to the root.
		do {
			if (startContainer == node) {
				return true;
			}
			startContainer = startContainer.getParentNode();
		} while (subtree && startContainer != null);

		return false;
	}


	public static boolean isChildOfEndNode(Range range, Node node, boolean subtree) {
		if (range == null) {
			return false;
		}
		Node endContainer = range.getEndContainer();
		do {
			if (endContainer == node) {
				return true;
			}
			endContainer = endContainer.getParentNode();
		} while (subtree && endContainer != null);

		return false;
	}


	public static boolean isOnlyText(Range range) {
		Node start = null, end = null;
		int startOffset = -1, endOffset = -1;
		// 正規化されていなければ start と end を入れ替える
		RangeNormalizer rangeNormalizer = new RangeNormalizer(range);

		if (rangeNormalizer.isRangeNormalized()) {
			start = range.getStartContainer();
			end = range.getEndContainer();
			startOffset = range.getStartOffset();
			endOffset = range.getEndOffset();
		}
		else {
			end = range.getStartContainer();
			start = range.getEndContainer();
			endOffset = range.getStartOffset();
			startOffset = range.getEndOffset();
		}

		// 1つの text
		if (isUnitTextNode(start, end))
			return true;

		// sequence of text
		if (isTextNodeSequence(start, end))
			return true;

		// For element containers, the child right after the start boundary and the child right
		// before the end boundary are tried as the text nodes instead.
		Node preText = getOverlappedPreTextNode(start, startOffset);
		Node postText = getOverlappedPostTextNode(end, endOffset);

		if (preText == null || postText == null)
			return false;

		// 1つの text
		if (isUnitTextNode(preText, postText))
			return true;

		// sequence of text
		if (isTextNodeSequence(preText, postText))
			return true;

		return false;
	}

	public static boolean isCollapse(Range range) {
		Node start = null, end = null;
		int startOffset = -1, endOffset = -1;
		// 正規化されていなければ start と end を入れ替える
		RangeNormalizer rangeNormalizer = new RangeNormalizer(range);

		if (rangeNormalizer.isRangeNormalized()) {
			start = range.getStartContainer();
			end = range.getEndContainer();
			startOffset = range.getStartOffset();
			endOffset = range.getEndOffset();
		}
		else {
			end = range.getStartContainer();
			start = range.getEndContainer();
			endOffset = range.getStartOffset();
			startOffset = range.getEndOffset();
		}

		if (!start.equals(end) || startOffset != endOffset) 
			return false;
		else
			return true;
	}

	private static boolean isUnitTextNode(Node start, Node end) {
		if (start.getNodeType() == Node.TEXT_NODE && start.equals(end))
			return true;
		else
			return false;
	}

	private static boolean isTextNodeSequence(Node start, Node end) {
		// start's own type is not checked; every following sibling up to and including end must be
		// text, and running out of siblings fails. start equal to end therefore returns false
		// here; isUnitTextNode covers that case.
		Node current = start;
		while (true) {
			if (current.getNextSibling() == null)
				return false;
			else
				current = current.getNextSibling();

			if (current.getNodeType() != Node.TEXT_NODE)
				return false;
			else if (current.equals(end))
				return true;
		}
	}

	private static Node getOverlappedPreTextNode(Node container, int offset) {
		if (container.getNodeType() == Node.TEXT_NODE) {
			return container;
		}

		Node firstChild = findChild(container, offset);
		if (firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE) {
			return firstChild;
		}
		else {
			return null;
		}
	}

	private static Node getOverlappedPostTextNode(Node container, int offset) {
		if (container.getNodeType() == Node.TEXT_NODE) {
			return container;
		}

		// Offset 0 leaves no child before the boundary, so the end side has no overlapped text.
		if (offset == 0)
			return null;

		Node firstChild = findChild(container, offset - 1);
		if (firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE) {
			return firstChild;
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the child at index offset by walking next siblings, or null when the container has
	 * fewer children.
	 */
	private static Node findChild(Node container, int offset) {
		if (container.getFirstChild() == null)
			return null;
		else {
			Node current = container.getFirstChild();
			for (int i = 0; i < offset; i++) {
				if (current.getNextSibling() == null) {
					return null;
				}
				else {
					current = current.getNextSibling();
				}
			}
			return current;
		}
	}
}

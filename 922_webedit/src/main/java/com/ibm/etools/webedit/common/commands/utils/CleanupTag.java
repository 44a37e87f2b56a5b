/*
 * Merges redundant neighboring inline elements in a DOM tree while keeping the edit range's
 * containers and offsets on the same content. cleanup accepts only elements that canAdjustElement
 * approves, then runs a depth-first child pass, a pass over the node's own sibling list and one
 * over its parent's list. Each sibling pass rewinds to the first sibling and walks forward,
 * skipping empty text. Where two neighbors share a name, possibly after a nesting swap, and
 * isEqual matches them, the first one's children move into the second and the first is removed.
 * Node moves go through moveNodeBefore or moveNodeAfter, which rewrite the range from getRange.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CleanupTag extends AbstractEditRange {
	/** sibling チェックの対象が兄弟子孫になるオプション */
	private boolean garbageSiblingAncestor = true;

	public CleanupTag(Range range) {
		super(range);
	}

	private boolean canCleanupChildren(Element element) {
		return canAdjustElement(element);
	}
	private boolean canCleanupSibling(Element element) {
		// A タグは特例として sibling の cleanup を行わない
		String name = element.getNodeName();
		if (name.equalsIgnoreCase("A")) {
			return false;
		}
		else {
			return canAdjustElement(element);
		}
	}

	private boolean canCleanupParent(Element element) {
		return canAdjustElement(element);
	}
	/**
	 * An element qualifies when EditModelQuery reports it as a text attribute or its name is A,
	 * ACRONYM or ABBR in any letter case; a null element or one without a query is rejected.
	 */
	private boolean canAdjustElement(Element element) {
		if (element == null)
			return false;
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(element);
		if (editQuery == null)
			return false;

		// TODO jsp, xml, unknownElement, ssi, ssp タグ
		if (editQuery.isTextAttribute(element))
			return true;

		String name = element.getNodeName();

		if (name.equalsIgnoreCase("A"))
			return true;
		if (name.equalsIgnoreCase("ACRONYM"))
			return true;
		if (name.equalsIgnoreCase("ABBR"))
			return true;

		return false;
	}

	/**
	 * Swapping needs two distinct non-null nodes, each allowed by canContain under the other's
	 * parent, and not two elements that isEqual treats as the same. When one is an ancestor of the
	 * other, every node from the descendant up to just below the ancestor must have no neighbor
	 * but skippable empty text, so only a straight single-child chain can be inverted; reaching
	 * null before the ancestor rejects the swap.
	 */
	private boolean canSwapNode(Node node1, Node node2) {
		if (node1 == null || node2 == null)
			return false;

		if (node1 == node2)
			return false;

		Node parent1 = node1.getParentNode();
		Node parent2 = node2.getParentNode();
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node1);
		if (editQuery == null)
			return false;

		if (!editQuery.canContain(parent1, node2)
				|| !editQuery.canContain(parent2, node1))
			return false;

		// 全く同じものを swap する必要はない
		if (node1.getNodeType() == Node.ELEMENT_NODE
				&& node2.getNodeType() == Node.ELEMENT_NODE
				&& editQuery.isEqual((Element)node1, (Element)node2))
			return false;


		Range range = getRange();

		// 親子関係の swap.
		if (editQuery.isAncestor(node1, node2)) {
			// node1 が node2 の祖先
			Node node = node2;
			while (true) {
				if (node == null)
					return false;
				if (!isNoSibling(node, range))
					return false;
				node = node.getParentNode();
				if (node == node1)
					break;
			}

		}
		else if (editQuery.isAncestor(node2, node1)) {
			// node2 が node1 の祖先
			Node node = node1;
			while (true) {
				if (node == null)
					return false;
				if (!isNoSibling(node, range))
					return false;
				node = node.getParentNode();
				if (node == node2)
					break;
			}
		}
		return true;
	}

	/**
	 * Null and non-element nodes are ignored; the children pass runs first, then the node's own
	 * sibling list, then the parent level, each gated by its own check.
	 */
	public void cleanup(Node node) {
		if (node == null)
			return;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return;

		if (canCleanupChildren((Element)node)) {
			cleanupChildren(node);
		}
		if (canCleanupSibling((Element)node)) {
			cleanupSibling(node);
		}
		if (canCleanupParent((Element)node)) {
			// 直接の親の兄弟だけを cleanup する
			cleanupParent(node, false);
		}
	}

	/** 子以下を cleanup する */
	private void cleanupChildren(Node node) {
		// Recurses into every child, elements or not, before merging that child list, so the
		// deepest levels are merged first; cleanupSibling rewinds to the first sibling even if
		// firstChild is no longer first.
		if (node == null)
			return;
		Node firstChild = node.getFirstChild();
		if (firstChild == null)
			return;

		Node currentChild = firstChild;
		while (currentChild != null) {
			// TODO element だけ限定してもいいかも
			cleanupChildren(currentChild);
			currentChild = currentChild.getNextSibling();
		}
		cleanupSibling(firstChild);
	}


	/**
	 * <pre>
	 * a (Modified: RemoveTag)
	 * b
	 *   c
	 *   d
	 * e
	 * b
	 *   c
	 *   h
	 *   i
	 * b
	 * j
	 *   k
	 * b
	 *   l
	 *   j
	 * n
	 * </pre>
	 * 逆に以下の例の場合は整合性がとれなくなる
	 * <pre>
	 * a
	 * c
	 * d
	 * e
	 * f
	 * b
	 *   g
	 *   a
	 * </pre>
	 *
	 * @param node
	 * @param next
	 * @return
	 */
	private boolean cleanupNextSibling(Node node, boolean next) {
		// Returns true when at least one element was merged away. The loop advances one adjusted
		// sibling at a time; next selects the direction and, during a merge, whether the removed
		// element's children go before the kept element's first child or after its last child.
		boolean result = false;
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);
		if (editQuery == null)
			return false;
		Range range = getRange();

		Node currentSibling = node;
		while (currentSibling != null) {
			// Empty text between tags is skipped, except text that is a range boundary container,
			// which is returned and then handled as a non-element pair.
			Node nextSibling = getadjustSibling(currentSibling, next, range);
			if (nextSibling == null)
				break;

			if (currentSibling.getNodeType() == Node.ELEMENT_NODE
					&& nextSibling.getNodeType() == Node.ELEMENT_NODE) {
				Element currentElement = (Element)currentSibling;

				boolean success = false;
				// Only the left element of the pair must be adjustable; the right one must match
				// its name case-insensitively, directly or after one of the swaps below.
				if (canAdjustElement(currentElement)) {
					if (currentSibling.getNodeName().equalsIgnoreCase(nextSibling.getNodeName())) {
						success = true;
					}
					else if (garbageSiblingAncestor) {
						// garbage tag 処理をする。
						boolean nextSwaped = false;

						// 兄弟でないが、祖先に同じタグがないか検索
						Element parent = getNoSiblingParent(nextSibling, currentSibling.getNodeName());
						// When a sole-child ancestor chain above nextSibling holds an element
						// named like currentSibling, swapping it with nextSibling is tried, and on
						// success that ancestor is the one compared next.
						if (parent != null) {
							success = swapNode(parent, nextSibling);
							if (success)
								nextSibling = parent;
						}
						else {
							// 兄弟でないが、子以下に同じタグがないか検索.
							Element child = getNoSiblingChild(nextSibling, currentSibling.getNodeName());
							// On success the matching sole child stands in for nextSibling in the
							// comparison below.
							if (child != null) {
								success = swapNode(nextSibling, child);
								if (success) {
									nextSibling = child;
									nextSwaped = true;
								}
							}

							// Falls back to the mirror case, a sole child of currentSibling named
							// like nextSibling; child may be null here, in which case canSwapNode
							// rejects the swap and success stays false.
							if (!nextSwaped) {
								// 兄弟でないが、子以下に同じタグがないか検索.
								child = getNoSiblingChild(currentSibling, nextSibling.getNodeName());
								success = swapNode(currentSibling, child);
								if (success) {
									currentSibling = child;
								}
							}
						}
					}
				}

				// A matching name alone does not merge anything; isEqual must also accept the
				// pair, otherwise the loop simply moves on.
				if (success) {
					// ここまで来て、currentElement と nextElement が
					// 全く同じなら、おそらく実質的に意味のない冗長な要素を生成しようとしている.
					// 子要素を統合して、同じ要素を削除
					boolean equal = false;
					if (editQuery.isEqual(currentElement, (Element)nextSibling))
						equal = true;

					if (equal) {
						// The children of currentSibling move into nextSibling before
						// currentSibling is removed, so no content is dropped; an empty
						// nextSibling just receives them appended through moveNodeParent.
						if (currentSibling.hasChildNodes()) {
							if (nextSibling.hasChildNodes()) {
								// nextSibling 側に寄せる
								// next が true なら最初の子、next が false なら最後の子を取得する
								Node sibling = next ? nextSibling.getFirstChild() : nextSibling.getLastChild();
								if (sibling != null) {
									// sibling の前(next が false なら後)に currentSibling の全てのchild を挿入する
									if (next)
										moveNodeBefore(sibling, currentSibling.getFirstChild(), currentSibling.getLastChild());
									else
										moveNodeAfter(sibling, currentSibling.getFirstChild(), currentSibling.getLastChild());
								}
								else {
									moveNodeParent(nextSibling, currentSibling.getFirstChild(), currentSibling.getLastChild());
								}
							}
							else {
								moveNodeParent(nextSibling, currentSibling.getFirstChild(), currentSibling.getLastChild());
							}
						}

						// Merged children may now sit next to equal elements, so nextSibling's
						// whole child list is cleaned again from its first child.
						if (nextSibling.hasChildNodes()) {
							// 2つのSiblingが一致 = 統合する.
							// 非効率的だけど・・・nextSibling の先頭で再度cleanupし直す
							cleanupSibling(nextSibling.getFirstChild());
						}

						// RemoveTag is built on the same range object as this cleanup.
						new RemoveTag(range).removeNode(currentSibling);
						result = true;
					}
				}
			}
			// After a merge the surviving element becomes the left side of the next pair, so a run
			// b, b, b of equal elements collapses into the last b.
			currentSibling = nextSibling;
		}
		return result;
	}

	private void cleanupParent(Node node, boolean next) {
		// With next false only the direct parent's sibling list is cleaned; with true every
		// ancestor's list is, up to the root. The grandparent is read before cleanupSibling
		// because that call may remove currentParent from the tree.
		Node currentParent = node.getParentNode();
		while (currentParent != null) {
			Node parent = currentParent.getParentNode();
			cleanupSibling(currentParent);
			if (!next)
				break;
			currentParent = parent;
		}
	}

	private void cleanupSibling(Node node) {
		// Rewinding makes every call scan the whole sibling list forward, whichever child it is
		// given.
		Node firstSibling = (node != null ? getFirstSibling(node) : null);
		if (firstSibling == null)
			return;
		// TODO style 属性は正規化する = sibling を aggregate する場合、children を単純に足せない.
		cleanupNextSibling(firstSibling, true);
	}

	/**
	 * Returns the nearest sibling in the chosen direction that is not empty text per isEmptyText,
	 * or null when only such text remains. Example: with children b, empty text, i, the next
	 * adjusted sibling of b is i, unless that text node is the range's start or end container, in
	 * which case the text node itself is returned.
	 */
	private static Node getadjustSibling(Node node, boolean next, Range range) {

		if (node == null)
			return null;

		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);
		if (editQuery == null)
			return null;

		Node rangeStart = null;
		Node rangeEnd = null;
		if (range != null) {
			rangeStart = range.getStartContainer();
			rangeEnd = range.getEndContainer();
		}

		Node sibling = (next ? node.getNextSibling() : node.getPreviousSibling());
		while (sibling != null) {
			// text node でほとんど空のものは tag の間をスルー
			if (sibling.getNodeType() == Node.TEXT_NODE
					&& editQuery.isEmptyText((Text)sibling)) {

				// text node でも range の含まれれているものは整合性を保つためにスルーしない
				if (sibling == rangeStart || sibling == rangeEnd)
					return sibling;

				// スルー
				sibling = (next ? sibling.getNextSibling() : sibling.getPreviousSibling());
			}
			else {
				// 値が有効なら即帰る
				break;
			}
		}
		return sibling;
	}

	/** 指定されたノードが、現在の sibling の最初のものを検索する */
	private Node getFirstSibling(Node node) {
		// Returns node itself when it already has no previous sibling.
		Node sibling = node;
		while (sibling != null) {
			Node prev = sibling.getPreviousSibling();
			if (prev != null)
				sibling = prev;
			else
				break;
		}
		return sibling;
	}

	/** 兄弟を持たない唯一の子要素で、指定された名前のものを返す */
	private Element getNoSiblingChild(Node node, String name) {
		if (node == null || name == null)
			return null;

		Node firstChild = node.getFirstChild();
		if (firstChild == null)
			return null;

		Range range = getRange();
		Element firstChildElement = null;
		// firstChild が Element か（間に text node などの差が在っても Element 待遇） = 単に間を勝手にスルーしない.
		if (firstChild.getNodeType() == Node.ELEMENT_NODE)
			firstChildElement = (Element)firstChild;
		else {
			// 空の text node の次の Element を対象にする
			Node adjustSibling = getadjustSibling(firstChild, true, range);
			// For a non-element first child, the element found after it by skipping empty text is
			// used only if stepping back from that element with getadjustSibling lands on
			// firstChild again.
			if (adjustSibling != null
					&& adjustSibling.getNodeType() == Node.ELEMENT_NODE
					&& getadjustSibling(adjustSibling, false, range) == firstChild)
				firstChildElement = (Element)adjustSibling;
			else
				return null;
		}

		if (firstChildElement == null)
			return null;

		// 名前が一致しないものは対象外
		if (!firstChildElement.getNodeName().equalsIgnoreCase(name))
			return null;
		// 後ろに兄弟があるものは対象外
		Node next = getadjustSibling(firstChildElement, true, range);
		if (next != null)
			return null;

		return firstChildElement;
	}
	/**
	 * Walks up from node's parent while each ancestor is an element with no neighbors but
	 * skippable empty text, returning the first whose name matches case-insensitively; the climb
	 * stops at any ancestor that is not adjustable.
	 */
	private Element getNoSiblingParent(Node node, String name) {
		if (node == null || name == null)
			return null;

		Node parent = node.getParentNode();

		Range range = getRange();
		while (true) {
			if (parent == null)
				break;
			if (parent.getNodeType() != Node.ELEMENT_NODE)
				break;

			if (!isNoSibling(parent, range))
				break;

			if (parent.getNodeName().equalsIgnoreCase(name))
				return (Element)parent;
			// 未対応の garbageSibling.
			if (!canAdjustElement((Element)parent))
				break;

			parent = parent.getParentNode();
		}
		return null;
	}

	/**
	 * A null node counts as sibling-less. Range boundary text nodes count as siblings because
	 * getadjustSibling stops on them.
	 */
	public static boolean isNoSibling(Node node, Range range) {
		if (node == null)
			return true;
		Node prev = getadjustSibling(node, false, range);
		if (prev != null)
			return false;
		Node next = getadjustSibling(node, true, range);
		if (next != null)
			return false;

		return true;
	}

	/** 指定された node の next から first ~ last node を移動する */
	private void moveNodeAfter(Node next, Node first, Node last) {
		// Moves the contiguous siblings first through last out of their parent to right after
		// next, then shifts range boundaries that pointed into either parent. first must be
		// non-null and last must follow it among the same siblings; if next has no parent nothing
		// happens. Child indexes are read before any move so old positions can be mapped.
		Node parent = (next != null ? next.getParentNode() : null);
		if (parent == null)
			return;

		Range range = getRange();

		EditModelQuery editQuery = EditQueryUtil.getEditQuery(parent);
		if (editQuery == null)
			return;

		// TODO eidtModelQuery で getChildIndex は高コストなので、省略バージョン (childNodeIndex, nodeTagType が同じなら飛ばす, etc) も欲しい...
		Node currentParent = first.getParentNode();
		NodeList currentNodeList = (currentParent != null ? currentParent.getChildNodes() : null);
		int currentLength = (currentNodeList != null ? currentNodeList.getLength() : 0);
		int firstIndex = (first != null ? editQuery.getChildIndex(first) : 0);
		int lastIndex = (last != null ? editQuery.getChildIndex(last) : currentLength);
		int nextIndex = editQuery.getChildIndex(next);

		int startOffset = (range != null ? range.getStartOffset() : -1);
		int endOffset = (range != null ? range.getEndOffset() : -1);
		Node startContainer = (range != null ? range.getStartContainer() : null);
		Node endContainer = (range != null ? range.getEndContainer() : null);
		// hack for range
		int total = 0;

		// refNode stays fixed, so inserting each moved node before it keeps first..last in their
		// original order; a null refNode appends at the end.
		Node refNode = next.getNextSibling();
		Node currentNode = first;
		while (currentNode != null) {
			Node nextSibling = currentNode.getNextSibling();
			if (currentParent != null)
				currentNode = currentParent.removeChild(currentNode);

			parent.insertBefore(currentNode, refNode);

			total++;
			if (currentNode == last)
				break;
			currentNode = nextSibling;
		}

		if (startContainer == currentParent && currentParent != null) {
			// A boundary inside the moved block keeps its place among the moved nodes: with
			// firstIndex 2, startOffset 3 and nextIndex 5, the new offset is 3 - 2 + 5 + 1 = 7,
			// just before the second moved node, which now sits at index 7.
			if (firstIndex <= startOffset && startOffset <= lastIndex)
				range.setStart(parent, startOffset - firstIndex + nextIndex + 1);
		}
		else if (startContainer == parent && parent != null) {
			if (startOffset <= nextIndex) {
				// startOffset <= nextIndex のとき、offset が変化しないと考えるだけで動作しているので
				// 期待と違う動作
			}
			else
				range.setStart(parent, startOffset + total + 1);
		}

		if (endContainer == currentParent && currentParent != null) {
			// The end bound accepts lastIndex + 1 so an end just past the last moved node travels
			// with the block.
			if (firstIndex <= endOffset && endOffset <= lastIndex + 1)
				range.setEnd(parent, endOffset - firstIndex + nextIndex + 1);
		}
		else if (endContainer == parent && parent != null) {
			if (endOffset <= nextIndex) {
				// endOffset <= nextIndex のとき、offset が変化しないと考えるだけで動作しているので
				// 期待と違う動作
			}
			else
				range.setEnd(parent, endOffset + total + 1);
		}
	}
	/** 指定された node の前に first ~ last node を移動する ただし paramater default type */
	private void moveNodeBefore(Node next, Node first, Node last) {
		// Passes a null parent, so the parent is taken from next.
		moveNodeBefore(next, first, last, null);
	}
	/** 指定された node の前に first ~ last node を移動する */
	private void moveNodeBefore(Node sibling, Node first, Node last, Node parent) {

		// An explicit parent lets nodes go into an empty element, where there is no sibling to
		// insert before; a null sibling then makes insertBefore append.
		if (parent == null) {
			parent = (sibling != null ? sibling.getParentNode() : null);
			if (parent == null)
				return;
		}

		Range range = getRange();

		EditModelQuery editQuery = EditQueryUtil.getEditQuery(parent);
		if (editQuery == null)
			return;

		// TODO eidtModelQuery で getChildIndex は高コストなので、省略バージョン (childNodeIndex, nodeTagType が同じなら飛ばす, etc) も欲しい...
		Node currentParent = first.getParentNode();
		NodeList currentNodeList = (currentParent != null ? currentParent.getChildNodes() : null);
		int currentLength = (currentNodeList != null ? currentNodeList.getLength() : 0);
		int firstIndex = (first != null ? editQuery.getChildIndex(first) : 0);
		int lastIndex = (last != null ? editQuery.getChildIndex(last) : currentLength);
		int nextIndex = editQuery.getChildIndex(sibling);

		int startOffset = (range != null ? range.getStartOffset() : -1);
		int endOffset = (range != null ? range.getEndOffset() : -1);
		Node startContainer = (range != null ? range.getStartContainer() : null);
		Node endContainer = (range != null ? range.getEndContainer() : null);
		// hack for range
		int total = 0;

		Node currentNode = first;
		while (currentNode != null) {
			Node nextSibling = currentNode.getNextSibling();
			if (currentParent != null)
				currentNode = currentParent.removeChild(currentNode);

			parent.insertBefore(currentNode, sibling);

			total++;
			if (currentNode == last)
				break;
			currentNode = nextSibling;
		}

		if (startContainer == currentParent && currentParent != null) {
			// Example: with firstIndex 1, startOffset 2 and the sibling at nextIndex 4, the start
			// becomes 2 - 1 + 4 = 5, before the second moved node, which now occupies index 5.
			if (firstIndex <= startOffset && startOffset <= lastIndex + 1)
				range.setStart(parent, startOffset - firstIndex + nextIndex);
		}
		else if (startContainer == parent && parent != null) {
			if (startOffset < nextIndex) {
				// startOffset < nextIndex のとき、offset が変化しないと考えるだけで動作しているので
				// 期待と違う動作
			}
			else
				range.setStart(parent, startOffset + total);
		}

		if (endContainer == currentParent && currentParent != null) {
			if (firstIndex <= endOffset && endOffset <= lastIndex + 1)
				range.setEnd(parent, endOffset - firstIndex + nextIndex);
		}
		else if (endContainer == parent && parent != null) {
			if (endOffset < nextIndex) {
				// endOffset < nextIndex のとき、offset が変化しないと考えるだけで動作しているので
				// 期待と違う動作
			}
			else
				range.setEnd(parent, endOffset + total);
		}
	}

	/**
	 * Appends first..last as the last children of parent, doing nothing when first is already its
	 * child; an existing last child anchors moveNodeAfter, while an empty parent goes through
	 * moveNodeBefore with the parent given explicitly.
	 */
	private void moveNodeParent(Node parent, Node first, Node last) {
		if (parent == null || first == null)
			return;

		if (first.getParentNode() == parent)
			return;

		Node lastChild = parent.getLastChild();
		if (lastChild != null)
			moveNodeAfter(lastChild, first, last);
		else
			moveNodeBefore(null, first, last, parent);
	}

	/**
	 * Ancestor pairs go to swapNodeAnchestor with the ancestor passed first; other pairs exchange
	 * places in the tree.
	 */
	private boolean swapNode(Node node1, Node node2) {

		if (!canSwapNode(node1, node2))
			return false;

		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node1);
		if (editQuery == null)
			return false;

		if (editQuery.isAncestor(node1, node2)) {
			return swapNodeAnchestor(node1, node2);
		}
		else if (editQuery.isAncestor(node2, node1)) {
			return swapNodeAnchestor(node2, node1);
		}
		else {
			Node parent1 = node1.getParentNode();
			Node parent2 = node2.getParentNode();

			// Both next siblings are read before either removal so each node can be reinserted
			// where the other stood.
			Node nextSibling1 = node1.getNextSibling();
			Node nextSibling2 = node2.getNextSibling();

			// swap node.
			// (元の親から明示的に removeChild を行う)
			Node swapped1 = parent1.removeChild(node1);
			Node swapped2 = parent2.removeChild(node2);

			// XXX: range の更新が必要ではないか？
			parent2.insertBefore(swapped1, nextSibling2);
			parent1.insertBefore(swapped2, nextSibling1);

			return true;
		}
	}

	/** node1 is anchestor of node2
	 *
	 * @param node1
	 * @param node2
	 * @return
	 */
	private boolean swapNodeAnchestor(Node node1, Node node2) {
		// Shallow clones carry each element's name and attributes without children. clonedNode1, a
		// copy of the ancestor, replaces node2 and takes node2's children; then clonedNode2
		// replaces node1 and takes node1's children, which by then include clonedNode1. Example: b
		// holding i holding text x becomes i holding b holding x.
		Node clonedNode1 = node1.cloneNode(false);
		Node clonedNode2 = node2.cloneNode(false);

		// highlight (adjust range), ...
		Range range = getRange();

		// A boundary container about to be removed is retargeted to the clone that inherits its
		// children, node1's going to clonedNode2 and node2's to clonedNode1, so the offset keeps
		// its meaning.
		if (range != null) {
			if (range.getStartContainer() == node1)
				range.setStart(clonedNode2, range.getStartOffset());
			else if (range.getStartContainer() == node2)
				range.setStart(clonedNode1, range.getStartOffset());
			if (range.getEndContainer() == node1)
				range.setEnd(clonedNode2, range.getEndOffset());
			else if (range.getEndContainer() == node2)
				range.setEnd(clonedNode1, range.getEndOffset());
		}

		// 子として挿入
		node2.getParentNode().insertBefore(clonedNode1, node2.getNextSibling());
		// 子を挿入し直す
		moveNodeParent(clonedNode1, node2.getFirstChild(), node2.getLastChild());
		// 親を削除
		node2.getParentNode().removeChild(node2);
		// 以下、兄弟として挿入
		node1.getParentNode().insertBefore(clonedNode2, node1.getNextSibling());
		// 子を挿入し直す
		moveNodeParent(clonedNode2, node1.getFirstChild(), node1.getLastChild());
		// 親を削除
		node1.getParentNode().removeChild(node1);
		return false;
	}
}

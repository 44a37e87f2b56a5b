/*
 * Merges adjacent sibling elements of the same inline kind (text attributes per the edit query, or
 * A, ACRONYM and ABBR) into one, while keeping the inherited range on the same content. cleanup is
 * the entry point: it merges runs among the node's descendants, then the node's own sibling run,
 * then its parent's sibling run. cleanupNextSibling does the merging and skips blank text with
 * getadjustSibling. When two neighbors have different names, it may first swap nested only-child
 * wrappers. Every move goes through moveNodeAfter or moveNodeBefore, which rewrite the range's
 * containers and offsets once the tree has changed.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CleanupTag extends AbstractEditRange {

	/**
	 * When true, neighbors with different names are not dropped at once: the merge looks for a
	 * same-named wrapper above the next node, or a same-named only child on either side, and tries
	 * to swap it into place.
	 */
	private boolean garbageSiblingAncestor = true;

	public CleanupTag(Range range) {
		super(range);
	}

	private boolean canCleanupChildren(Element node) {
		return canAdjustElement(node);
	}

	/**
	 * Anchors are kept out of the sibling pass that cleanup starts, though canAdjustElement
	 * accepts them. This check does not apply when cleanupChildren or cleanupParent merge a run
	 * holding anchors.
	 */
	private boolean canCleanupSibling(Element node) {
		if(node.getNodeName().equalsIgnoreCase("A")) return false;
		return canAdjustElement(node);
	}

	private boolean canCleanupParent(Element node) {
		return canAdjustElement(node);
	}

	/**
	 * A null element, or one with no edit query, is rejected. Tag names are compared
	 * case-insensitively.
	 */
	private boolean canAdjustElement(Element node) {
		if(node == null) return false;

		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if(query == null) return false;

		if(query.isTextAttribute(node))return true;

		String nodename = node.getNodeName();
		
		if(nodename.equalsIgnoreCase("A")) return true;
		if(nodename.equalsIgnoreCase("ACRONYM")) return true;
		if(nodename.equalsIgnoreCase("ABBR")) return true;
		return false;
	}

	/**
	 * Two different nodes may be exchanged only if each can go under the other's parent and, for
	 * two elements, the query does not already find them equal. When one contains the other, every
	 * node from the descendant up to, but not including, the ancestor must have no significant
	 * siblings, so that swapping tags cannot regroup other content. Reaching null first fails.
	 */
	private boolean canSwapNode(Node after, Node ndFirst) {
		if(after == null || ndFirst == null)return false;
		if(after == ndFirst) return false;

		Node parent = after.getParentNode();
		Node first = ndFirst.getParentNode();

		EditModelQuery query = EditQueryUtil.getEditQuery(after);
		if(query == null) return false;

		if(query.canContain(parent, ndFirst) && query.canContain(first, after)){
			if(after.getNodeType() == Node.ELEMENT_NODE && ndFirst.getNodeType() == Node.ELEMENT_NODE) {
				if(query.isEqual((Element)after,(Element)ndFirst)) return false;
			}
			Range range = getRange();
			if(query.isAncestor(after, ndFirst)) {
				Node _next = ndFirst;
				do{
					if(_next == null) return false;
					if (!isNoSibling(_next, range)) return false;
					_next = _next.getParentNode();
				}while(_next != after);
			} else if(query.isAncestor(ndFirst, after)) {
				Node _next = after;
				do{
					if(_next == null) return false;
					if (!isNoSibling(_next, range)) return false;
					_next = _next.getParentNode();
				}while(_next != ndFirst);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Non-elements are ignored. Descendants go first, so inner runs are already merged when the
	 * node's siblings and then its parent's siblings are compared.
	 */
	public void cleanup(Node node) {
		if(node == null || node.getNodeType() != Node.ELEMENT_NODE)return;
		if(canCleanupChildren((Element)node)) cleanupChildren(node);
		if(canCleanupSibling((Element)node)) cleanupSibling(node);
		if(canCleanupParent((Element)node))	cleanupParent(node, false);
	}

	/**
	 * Recurses depth first into every child, so the deepest runs merge before their parents' runs.
	 * Each level then merges the run that starts at its first child.
	 */
	private void cleanupChildren(Node node) {
		if(node == null) return;
		Node child = node.getFirstChild();
		if(child == null) return;
		for(Node _next = child;_next != null;_next = _next.getNextSibling()) {
			cleanupChildren(_next);
		}
		cleanupSibling(child);
	}

	/**
	 * Walks forward when bNext is true, or backward otherwise, comparing each pair of neighbors.
	 * After a merge, the surviving element becomes the left side of the next comparison, so three
	 * equal tags in a row collapse into one. Returns true if any merge happened. Example: if the
	 * query treats B as a text attribute and finds the two equal, <b>x</b><b>y</b> becomes
	 * <b>xy</b>. The x is moved before the y inside the second B, and the first B is removed.
	 */
	private boolean cleanupNextSibling(Node nextNode, boolean bNext) {
		boolean bRC = false; 
		EditModelQuery query = EditQueryUtil.getEditQuery(nextNode);
		if(query == null) return false;

		Range range = getRange(); // common之下のstartContainer, endContainerは保護
		
		for (Node _before = nextNode; _before != null; _before = nextNode) {
			nextNode = getadjustSibling(_before, bNext, range);//ブランクのテキストは読み飛ばされる
			if (nextNode == null)
				break;

			//等しい兄弟要素は1つのノードにまとめる。
			if (_before.getNodeType() == Node.ELEMENT_NODE
					&& nextNode.getNodeType() == Node.ELEMENT_NODE) {
				Element before = (Element) _before;
				boolean bAdjust = false;
				if (canAdjustElement(before)) {
					if (_before.getNodeName().equalsIgnoreCase(nextNode.getNodeName())) {
						bAdjust = true;
					}
					else if (garbageSiblingAncestor) {
						// When the query reports one node as the other's ancestor, swapNode uses
						// swapNodeAnchestor, which restructures the tree but returns false.
						// bAdjust then stays false, and the pair is not merged in this pass.
						Element ancestor = getNoSiblingParent(nextNode, _before.getNodeName());
						if (ancestor != null) {
							bAdjust = swapNode(ancestor, nextNode);
							if (bAdjust)
								nextNode = ancestor;
						}
						else {
							boolean AdjustChildren = false;
							Element child = getNoSiblingChild(nextNode, _before.getNodeName());
							if (child != null) {
								bAdjust = swapNode(nextNode, child);
								if (bAdjust) {
									nextNode = child;
									AdjustChildren = true;
								}
							}
							if (!AdjustChildren) {
								// This is the mirror case: a child of _before named like nextNode.
								// If there is none, the null child makes canSwapNode reject the
								// swap.
								child = getNoSiblingChild(_before, nextNode.getNodeName());
								bAdjust = swapNode(_before, child);
								if (bAdjust)
									_before = child;
							}
						}
					}
				}
				if (bAdjust) {
					bAdjust = false;
					Element node = (Element) nextNode;
					// Equal names are not enough; the query's equality test on the two elements
					// decides the merge.
					if (query.isEqual(before, node))
						bAdjust = true;
					if (bAdjust) {
						// _before's children move into nextNode on the side facing _before.
						// Walking forward they go before its first child, walking backward after
						// its last child, and if nextNode is empty they become its only content.
						// An empty _before is simply removed.
						if (_before.hasChildNodes()) {
							if (nextNode.hasChildNodes()) {
								Node child = bNext ? nextNode.getFirstChild()
										: nextNode.getLastChild();
								if (child != null) {
									if (bNext)
										moveNodeBefore(child, _before
												.getFirstChild(), _before
												.getLastChild());
									else
										moveNodeAfter(child, _before
												.getFirstChild(), _before
												.getLastChild());
								} else {
									moveNodeParent(nextNode,
											_before.getFirstChild(), _before
													.getLastChild());
								}
							} else {
								moveNodeParent(nextNode, _before
										.getFirstChild(), _before
										.getLastChild());
							}
						}
						// Content from both elements now sits side by side inside nextNode, so the
						// children at the join may themselves be mergeable.
						if (nextNode.hasChildNodes())
							cleanupSibling(nextNode.getFirstChild());
						// RemoveTag gets the same range so it can keep the boundaries in step. The
						// loop header then continues from nextNode.
						RemoveTag rTag = new RemoveTag(range);
						_before = rTag.removeNode(_before);

						bRC = true;
					}
				}
			}
		}
		return bRC;
	}

	//複数の親を行くことも可能。
	private void cleanupParent(Node start, boolean all) {
		Node parent = start.getParentNode();
		Node next = null;

		for(;parent != null;parent = next) {
			next = parent.getParentNode();
			cleanupSibling(parent);//親の兄弟をupしがてら
			if(all == false)break;
		}
	}

	/**
	 * Rewinds to the first sibling, so the whole run under that parent is merged forward whichever
	 * child is passed in.
	 */
	private void cleanupSibling(Node node) {
		if(node != null) node = getFirstSibling(node);
		if(node == null) return;
		cleanupNextSibling(node,true);
	}

	/**
	 * Returns the nearest sibling in the given direction and skips text the query calls empty. A
	 * text node that is the range's start or end container is returned instead of skipped, so that
	 * boundary keeps its place. Returns null when only skippable text remains.
	 */
	private static Node getadjustSibling(Node node,boolean bNext,Range range) {
		if(node == null) return null;
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if(query == null)return null;
		Node start = null;
		Node end = null;
		if(range != null) {
			start = range.getStartContainer();
			end = range.getEndContainer();
		}

		Node _next = (bNext)?node.getNextSibling():node.getPreviousSibling();
		while(_next != null) {
			if(_next.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)_next) && _next != start && _next != end) {
				_next = (bNext)?_next.getNextSibling():_next.getPreviousSibling();
			} else {
				break;
			}
		}
		return _next;
	}

	private Node getFirstSibling(Node node) {
		while(node != null) {
			Node pre = node.getPreviousSibling();
			if(pre == null) return node;
			node = pre;
		}
		return node;
	}

	private Element getNoSiblingChild(Node node, String name) {
		if(node == null || name == null) return null;
		Node _next = node.getFirstChild();
		if(_next == null) return null;

		Range range = getRange(); // common之下のstartContainer, endContainerは保護
		
		Element child = null;
		if(_next.getNodeType() == Node.ELEMENT_NODE) 
			child = (Element)_next;
		else {
			_next = getadjustSibling(_next,true, range);
			if(_next == null || _next.getNodeType() != Node.ELEMENT_NODE) return null;
			Node pre = getadjustSibling(_next, false, range);
			if(pre != node.getFirstChild()) return null;
			child = (Element)_next;
		}
		if(child == null) return null;
		// The child, compared case-insensitively, must match name and be followed only by
		// skippable text.
		if(!child.getNodeName().equalsIgnoreCase(name)) return null;
		_next = getadjustSibling(child,true, range);
		if(_next != null)	return null;
		return child;
	}

	/**
	 * Climbs from node's parent while each ancestor is an element with no significant siblings,
	 * and returns the first one named name. The climb stops at a non-element, at an ancestor with
	 * siblings, or at an ancestor the merge rules reject.
	 */
	private Element getNoSiblingParent(Node node, String name) {
		if(node == null || name == null) return null;
		Node ancestor = node.getParentNode();

		Range range = getRange(); // common之下のstartContainer, endContainerは保護
		
		while(ancestor != null) {
			if(ancestor.getNodeType() != Node.ELEMENT_NODE)break;
			if(!isNoSibling(ancestor, range)) break;
			if(ancestor.getNodeName().equalsIgnoreCase(name)) {
				return (Element)ancestor;
			}
			if(!canAdjustElement((Element)ancestor)) break;
			ancestor = ancestor.getParentNode();
		}
		return null;
	}

	/**
	 * A null node counts as having no siblings.
	 */
	public static boolean isNoSibling(Node node, Range range) {
		if(node == null) return true;
		Node _prev = getadjustSibling(node, false, range);
		if(_prev != null)return false;
		Node _next = getadjustSibling(node, true, range);
		if(_next != null) return false;
		return true;
	}

	/**
	 * Moves the sibling run from first through end, inclusive, to just after the node after, then
	 * shifts the range. Indexes are read before the move because removing nodes changes them. A
	 * boundary inside the run keeps its node: with first at 2, after at 0 and a start offset of 3,
	 * the new start is 3 - 2 + 0 + 1 = 2, still the second moved node.
	 */
	private void moveNodeAfter(Node after, Node first, Node end) {
		Node newParent = (after != null)?after.getParentNode():null;
		if(newParent == null)return;
		Range range = getRange(); // common之下のstartContainer, endContainerは保護
		EditModelQuery query = EditQueryUtil.getEditQuery(newParent);
		if(query == null)return;

		Node oldParent = first.getParentNode();
		NodeList children = (oldParent != null)?oldParent.getChildNodes():null;
		int numChildren = (children != null)?children.getLength():0;
		int first_index = (first != null)?query.getChildIndex(first):0;
		int end_index = (end != null)?query.getChildIndex(end):numChildren;
		int after_index = query.getChildIndex(after);

		int startOffset = (range != null)?range.getStartOffset():-1;
		int endOffset = (range != null)?range.getEndOffset():-1;
		Node startContainer = (range != null)?range.getStartContainer():null;
		Node endContainer = (range != null)?range.getEndContainer():null;

		int numAdd = 0;
		Node _before = after.getNextSibling();
		Node _next = null;
		Node _node = first;
		// The run stops at end, or at the last sibling if end is never met.
		for(;_node != null;_node = _next) {
			_next = _node.getNextSibling();
			if(oldParent != null) _node = oldParent.removeChild(_node);
			newParent.insertBefore(_node, _before);
			numAdd++;

			if(_node == end) break;
		}
		//update range.
		if(startContainer == oldParent && oldParent != null) {
			if(first_index <= startOffset && startOffset <= end_index) {
				range.setStart(newParent, startOffset - first_index + after_index + 1);
			}
		} else if(startContainer == newParent && newParent != null) {
			if(startOffset > after_index) 
				range.setStart(newParent, startOffset + numAdd + 1);
		}

		if(endContainer == oldParent && oldParent != null) {
			if(first_index <= endOffset && endOffset <= end_index + 1 ) {
				range.setEnd(newParent, endOffset - first_index + after_index + 1);
			}
		} else if(endContainer == newParent && newParent != null) {
			if(endOffset > after_index) 
				range.setEnd(newParent, endOffset + numAdd + 1);
		}
	}

	private void moveNodeBefore(Node before, Node first, Node end) {
		moveNodeBefore(before,first,end,null);
	}

	/**
	 * Inserts the run before before, so offset o inside the run maps to o - first_index +
	 * before_index. argNewParent gives the target when before is null, and insertBefore then
	 * appends.
	 */
	private void moveNodeBefore(Node before, Node first, Node end, Node argNewParent) {
		Node newParent = (argNewParent != null)?argNewParent:((before != null)?before.getParentNode():null);
		if(newParent == null)return;
		Range range = getRange();
		EditModelQuery query = EditQueryUtil.getEditQuery(newParent);
		if(query == null)return;

		Node oldParent = first.getParentNode();
		NodeList children = (oldParent != null)?oldParent.getChildNodes():null;
		int numChildren = (children != null)?children.getLength():0;
		int first_index = (first != null)?query.getChildIndex(first):0;
		int end_index = (end != null)?query.getChildIndex(end):numChildren;
		int before_index = query.getChildIndex(before);

		int startOffset = (range != null)?range.getStartOffset():-1;
		int endOffset = (range != null)?range.getEndOffset():-1;
		Node startContainer = (range != null)?range.getStartContainer():null;
		Node endContainer = (range != null)?range.getEndContainer():null;

		int numAdd = 0;
		Node _before = before;
		Node _next = null;
		Node _node = first;
		for(;_node != null;_node = _next) {
			_next = _node.getNextSibling();
			if(oldParent != null) _node = oldParent.removeChild(_node);
			newParent.insertBefore(_node, _before);
			numAdd++;

			if(_node == end) break;
		}

		//update range.
		if(startContainer == oldParent && oldParent != null) {
			if(first_index <= startOffset && startOffset <= end_index + 1) {
				range.setStart(newParent, startOffset - first_index + before_index);
			}
		} else if(startContainer == newParent && newParent != null) {
			if(startOffset >= before_index) 
				range.setStart(newParent, startOffset + numAdd);
		}

		if(endContainer == oldParent && oldParent != null) {
			if(first_index <= endOffset && endOffset <= end_index + 1) {
				range.setEnd(newParent, endOffset - first_index + before_index);
			}
		} else if(endContainer == newParent && newParent != null) {
			if(endOffset >= before_index) 
				range.setEnd(newParent, endOffset + numAdd);
		}
	}

	/**
	 * Appends the run as parent's last children, using moveNodeAfter on the current last child, or
	 * moveNodeBefore with a null reference when parent is empty.
	 */
	private void moveNodeParent(Node parent, Node first, Node end) {
		if(parent == null || first == null)return;
		if(first.getParentNode() == parent)return;
		//so insert tail.
		Node lastChild = parent.getLastChild();
		if(lastChild != null) {
			moveNodeAfter(lastChild, first, end);
		} else {
			moveNodeBefore(null, first, end,parent);
		}
	}

	/**
	 * For nodes in separate places, each one's next sibling is recorded before either is detached,
	 * then each node takes the other's old slot. When nested, the outer node is passed first.
	 */
	private boolean swapNode(Node ndFirst, Node ndSwap) {
		if(!canSwapNode(ndFirst, ndSwap))return false;
		EditModelQuery query = EditQueryUtil.getEditQuery(ndFirst);
		if(query == null)return false;

		if(query.isAncestor(ndFirst, ndSwap)) {//いちおうチェック。
			return swapNodeAnchestor(ndFirst, ndSwap);
		} else if(query.isAncestor(ndSwap, ndFirst)) {//いちおうチェック。
			return swapNodeAnchestor(ndSwap, ndFirst);
		} else {
			Node first = ndFirst.getParentNode();
			Node after = ndSwap.getParentNode();
			Node _before = ndFirst.getNextSibling();
			Node _next = ndSwap.getNextSibling();
			ndFirst = first.removeChild(ndFirst);
			ndSwap = after.removeChild(ndSwap);
			after.insertBefore(ndFirst, _next);
			first.insertBefore(ndSwap, _before);
		}
		return true;
	}

	/**
	 * Exchanges an outer element and an inner one while the content stays put. A shallow clone of
	 * _parent takes the inner slot and collects _first's children; a clone of _first then collects
	 * _parent's children in the outer slot. Both originals are removed. Boundaries held by an
	 * original move to the clone in the same position, so offsets stay valid. It always returns
	 * false.
	 */
	private boolean swapNodeAnchestor(Node _parent, Node _first) {
		//退避させてノードを入れ替える。
		Node new_first = _parent.cloneNode(false);
		Node new_parent = _first.cloneNode(false);
		
		// 自分が assign したrangeを持ち歩く
		Range range = getRange();
		if (range != null) {
			if (range.getStartContainer() == _parent) {
				range.setStart(new_parent, range.getStartOffset());
			}
			else if (range.getStartContainer() == _first) {
				range.setStart(new_first, range.getStartOffset());
			}
			if (range.getEndContainer() == _parent) {
				range.setEnd(new_parent, range.getEndOffset());
			}
			else if (range.getEndContainer() == _first) {
				range.setEnd(new_first, range.getEndOffset());
			}
		}
		
		_first.getParentNode().insertBefore(new_first,_first.getNextSibling());
		//move unit node and empty node.
		moveNodeParent(new_first, _first.getFirstChild(), _first.getLastChild());
		_first = _first.getParentNode().removeChild(_first);//削除

		_parent.getParentNode().insertBefore(new_parent,_parent.getNextSibling());
		moveNodeParent(new_parent, _parent.getFirstChild(), _parent.getLastChild());
		_parent = _parent.getParentNode().removeChild(_parent);//削除
		return false;
	}

}

/*
 * Reformats HTML DOM nodes with the WST HTML format processor while keeping a DOM Range at the
 * same logical place. When a Range is given, a RangeKeeper first records each boundary as a
 * parent, an anchor child and an offset. The nodes are then formatted, and restore() rebuilds the
 * boundaries from that record. The record is needed because formatting can replace or merge text
 * nodes, which detaches the range's original containers.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class FormatRange {

	// Remembers a range's boundaries so they can be restored after formatting
	private class RangeKeeper {

		private Range range = null;
		private Node startParentNode = null;
		private Node startChildNode = null;
		/**
		 * For a text container, this is the character count from just after startChildNode across
		 * the run of adjacent text siblings. For an element container, 0 means the boundary is
		 * before startChildNode and 1 means it is after it.
		 */
		private int startOffset = 0;
		private Node endParentNode = null;
		private Node endChildNode = null;
		private int endOffset = 0;

		/**
		 * Both boundaries are captured by the same steps. A null range leaves every field empty,
		 * and restore then returns at once.
		 */
		protected RangeKeeper(Range range) {
			this.range = range;
			if (range != null) {
				Node node = range.getStartContainer();
				int offset = range.getStartOffset();
				if (node != null) {
					if (node.getNodeType() != Node.TEXT_NODE) {
						startParentNode = node;
						if (node.hasChildNodes()) {
							EditModelQuery query = EditQueryUtil.getEditQuery(node);
							// An anchor child is kept only for elements the edit query treats as
							// containers (not empty, not solid); otherwise startChildNode stays
							// null.
							if (query != null && !query.isEmptyNode(node) && !query.isSolidElement(node)) {
								startChildNode = node.getChildNodes().item(offset);
								// An offset equal to the child count points past the last child,
								// so the last child is anchored with flag 1 (after it). For
								// example, three children and offset 3 anchor the child at index
								// 2.
								if (startChildNode == null) {
									startChildNode = node.getLastChild();
									startOffset = 1;
								}
							}
						}
					} else {
						// The offset is re-based onto the nearest preceding non-text sibling so it
						// survives text being merged or split. With siblings <br>, "ab", "cde" and
						// offset 1 in "cde", the anchor is <br> and the offset becomes 1 + 2 = 3.
						startParentNode = node.getParentNode();
						startChildNode = node.getPreviousSibling();
						startOffset = offset;
						while (startChildNode != null && startChildNode.getNodeType() == Node.TEXT_NODE) {
							startOffset += ((Text) startChildNode).getLength();
							startChildNode = startChildNode.getPreviousSibling();
						}
					}
				}
				node = range.getEndContainer();
				offset = range.getEndOffset();
				if (node != null) {
					if (node.getNodeType() != Node.TEXT_NODE) {
						endParentNode = node;
						if (node.hasChildNodes()) {
							EditModelQuery query = EditQueryUtil.getEditQuery(node);
							if (query != null && !query.isEmptyNode(node) && !query.isSolidElement(node)) {
								endChildNode = node.getChildNodes().item(offset);
								if (endChildNode == null) {
									endChildNode = node.getLastChild();
									endOffset = 1;
								}
							}
						}
					} else {
						endParentNode = node.getParentNode();
						endChildNode = node.getPreviousSibling();
						endOffset = offset;
						while (endChildNode != null && endChildNode.getNodeType() == Node.TEXT_NODE) {
							endOffset += ((Text) endChildNode).getLength();
							endChildNode = endChildNode.getPreviousSibling();
						}
					}
				}
			}
		}

		/**
		 * The branch is chosen by the range's current container type. An element gets a boundary
		 * before or after the anchor child, a text node still in the tree is only clamped to its
		 * length, and a detached text node is resolved again from the anchor.
		 */
		protected void restore() {
			if (range == null) {
				return;
			}
			Node node = range.getStartContainer();
			if (node != null) {
				if (node.getNodeType() != Node.TEXT_NODE) {
					if (startChildNode != null) {
						if (startOffset == 0) {
							range.setStartBefore(startChildNode);
						} else {
							range.setStartAfter(startChildNode);
							node = range.getStartContainer();
							if (node != null) {
								int len = node.getChildNodes().getLength();
								if (len < range.getStartOffset()) {
									range.setStart(node, len);
								}
							}
						}
					}
				} else {
					if (node.getParentNode() != null) {
						int len = ((Text) node).getLength();
						if (range.getStartOffset() > len) {
							range.setStart(node, len);
						}
					} else {
						// The container was detached, so the walk starts after the anchor (or at
						// the parent's first child) and subtracts text lengths until the offset
						// fits. With <br> followed by new text "abcde" and offset 3, the start
						// becomes ("abcde", 3).
						if (startParentNode != null) {
							Node previous = startChildNode;
							Node current = null;
							if (previous != null) {
								current = previous.getNextSibling();
							} else {
								current = startParentNode.getFirstChild();
							}
							Node next = null;
							while (current != null && current.getNodeType() == Node.TEXT_NODE) {
								int len = ((Text) current).getLength();
								if (startOffset <= len) {
									next = current;
									break;
								}
								startOffset -= len;
								previous = current;
								current = current.getNextSibling();
							}
							// If the text run is too short, the boundary goes after the last text
							// node passed, or to the parent's start when none was passed.
							if (next != null) {
								range.setStart(next, startOffset);
							} else if (previous != null) {
								range.setStartAfter(previous);
							} else {
								range.setStart(startParentNode, 0);
							}
						}
					}
				}
			}
			// The end boundary follows the same rules, using the end fields.
			node = range.getEndContainer();
			if (node != null) {
				if (node.getNodeType() != Node.TEXT_NODE) {
					if (endChildNode != null) {
						if (endOffset == 0) {
							range.setEndBefore(endChildNode);
						} else {
							range.setEndAfter(endChildNode);
							node = range.getEndContainer();
							if (node != null) {
								int len = node.getChildNodes().getLength();
								if (len < range.getEndOffset()) {
									range.setEnd(node, len);
								}
							}
						}
					}
				} else {
					if (node.getParentNode() != null) {
						int len = ((Text) node).getLength();
						if (range.getEndOffset() > len) {
							range.setEnd(node, len);
						}
					} else {
						if (endParentNode != null) {
							Node previous = endChildNode;
							Node current = null;
							if (previous != null) {
								current = previous.getNextSibling();
							} else {
								current = endParentNode.getFirstChild();
							}
							Node next = null;
							while (current != null && current.getNodeType() == Node.TEXT_NODE) {
								int len = ((Text) current).getLength();
								if (endOffset <= len) {
									next = current;
									break;
								}
								endOffset -= len;
								previous = current;
								current = current.getNextSibling();
							}
							if (next != null) {
								range.setEnd(next, endOffset);
							} else if (previous != null) {
								range.setEndAfter(previous);
							} else {
								range.setEnd(endParentNode, 0);
							}
						}
					}
				}
			}
		}

	}

	private IStructuredFormatProcessor formatProcessor;

	/**
	 * Returns true only when the processor ran, which happens for a non-null, non-text IDOMNode;
	 * the processor is created on first need.
	 */
	private boolean formatNode(Node node) {
		if (node != null && node instanceof IDOMNode) {
			if (node.getNodeType() != Node.TEXT_NODE) {
				if (formatProcessor == null) {
					formatProcessor = new HTMLFormatProcessorImpl();
				}
				formatProcessor.formatNode(node);
				return true;
			}
		}
		return false;
	}

	protected boolean formatNode(Node node, Range range) {
		RangeKeeper keeper = new RangeKeeper(range);
		boolean rc = formatNode(node);
		keeper.restore();
		return rc;
	}

	/**
	 * Returns false only for a null list; results for each node are ignored, so text nodes are
	 * skipped without notice.
	 */
	public boolean formatNodes(NodeList nodes) {
		if (nodes == null) {
			return false;
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			formatNode(node);
		}
		return true;
	}

	/**
	 * The first loop chooses a run of siblings starting at the start container, advancing with
	 * toNext and climbing with toParent when siblings run out. The second loop formats that run.
	 * Returns false for a null range or when the start container has no edit query.
	 */
	public boolean formatNodes(Range range) {
		if (range == null) {
			return false;
		}
		RangeKeeper keeper = new RangeKeeper(range);
		Node start = range.getStartContainer();
		Node end = range.getEndContainer();
		Node node = start;
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if (query == null) {
			return false;
		}
		Node startFormatNode = null;
		Node endFormatNode = null;
		Node next = null;
		DOMTreeWaker tw = new DOMTreeWaker(node);
		while (node != null) {
			if (startFormatNode == null) {
				startFormatNode = node;
			}
			endFormatNode = node;
			next = tw.toNext();
			if (next != null) {
				node = next;
				continue;
			}
			next = tw.toParent();
			if (next == null) {
				continue;
			}
			// Climbing stops once the parent is reported as an ancestor of the end container,
			// keeping the current run. Otherwise the parent alone becomes the run and the walk
			// goes on from it.
			if (query.isAncestor(next, end)) {
				break;
			} else {
				node = next;
				startFormatNode = node;
				endFormatNode = node;
			}
		}
		node = startFormatNode;
		boolean exit = false;
		while (node != null && !exit) {
			// The end test is made before formatting, since the end node itself may be replaced.
			exit = (node == endFormatNode);
			// formatNode may delete "node"
			next = node.getNextSibling();
			formatNode(node);
			node = next;
		}
		keeper.restore();
		return true;
	}

}

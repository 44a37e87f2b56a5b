/*
 * Reformats HTML nodes of a structured model and then puts a DOM range back in place. Formatting
 * rewrites the model text between a node's start and end offsets, which can resize or replace text
 * nodes. So RangeKeeper records each range end relative to a non-text node before formatting, and
 * restore maps it back afterwards. formatNode(Node, Range) and formatNodes(Range) wrap their
 * format calls between building a keeper and calling restore. formatNodes(NodeList) formats
 * without keeping a range.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sse.model.format.IStructuredFormatProcessor;
import com.ibm.sse.model.html.format.HTMLFormatProcessorImpl;
import com.ibm.sse.model.xml.document.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class FormatRange {
	/**
	 * Created on first use and reused for every later node.
	 */
	private IStructuredFormatProcessor formatProcessor;
	
	/**
	 * Each end is stored as a parent node, a child node and an offset. For an element container
	 * the offset is 0 for before the child and 1 for after it. For a text container it is a
	 * character count measured from the end of the child, or from the start of the parent when the
	 * child is null.
	 */
	private class RangeKeeper {
		private Range range = null;
		private Node startParentNode = null;
		private Node startChildNode = null;
		private int startOffset = 0;
		
		private Node endParentNode = null;
		private Node endChildNode = null;
		private int endOffset = 0;
		
		protected RangeKeeper(Range range) {
			this.range = range;
			if (this.range == null) return;

			Node startNode = range.getStartContainer();
			int startIndex = range.getStartOffset();
			if (startNode != null) {
				if (startNode.getNodeType() != Node.TEXT_NODE) {
					startParentNode = startNode;
					// Only a container with children that the edit query reports as neither empty
					// nor solid gets a child anchor. Otherwise the child stays null, and restore
					// leaves this end untouched while the container is still an element.
					if (startNode.hasChildNodes()) {
						EditModelQuery query = EditQueryUtil.getEditQuery(startNode);
						if (query != null && !query.isEmptyNode(startNode) && !query.isSolidElement(startNode)) {
							startChildNode = startNode.getChildNodes().item(startIndex);
							// An offset equal to the child count points past the last child, so
							// the last child is used with offset 1.
							if (startChildNode == null) {
								startChildNode = startNode.getLastChild();
								startOffset = 1; // 1 means after the child node
							}
						}
					}
				} else {
					startParentNode = startNode.getParentNode();
					// Preceding text siblings are folded into the offset, so the position no
					// longer depends on how the text after the anchor is split into nodes. For
					// example, with siblings <b>, "ab" and the container "cde", a start offset of
					// 1 becomes child <b> with offset 3.
					startChildNode = startNode.getPreviousSibling();
					startOffset = startIndex;
					while (startChildNode != null && startChildNode.getNodeType() == Node.TEXT_NODE) {
						startOffset += ((Text)startChildNode).getLength();
						startChildNode = startChildNode.getPreviousSibling();
					} 
				}
			} 
			
			// The end is recorded by the same rules as the start.
			Node endNode = range.getEndContainer();
			int endIndex = range.getEndOffset();
			if (endNode != null) {
				if (endNode.getNodeType() != Node.TEXT_NODE) {
					endParentNode = endNode;
					if (endNode.hasChildNodes()) {
						EditModelQuery query = EditQueryUtil.getEditQuery(endNode);
						if (query != null && !query.isEmptyNode(endNode) && !query.isSolidElement(endNode)) {
							endChildNode = endNode.getChildNodes().item(endIndex);
							if (endChildNode == null) {
								endChildNode = endNode.getLastChild();
								endOffset = 1; // 1 means after the child node
							}
						}
					}
				} else {
					endParentNode = endNode.getParentNode();
					endChildNode = endNode.getPreviousSibling();
					endOffset = endIndex;
					while (endChildNode != null && endChildNode.getNodeType() == Node.TEXT_NODE) {
						endOffset += ((Text)endChildNode).getLength();
						endChildNode = endChildNode.getPreviousSibling();
					}
				}
			} 
		}
		
		/**
		 * Each end is handled by the type and attachment of its container after formatting. An
		 * element uses the recorded child anchor. A text node still in the tree only has its
		 * offset clamped to its new length. A detached text node is replaced by walking the text
		 * that follows the recorded child.
		 */
		protected void restore() {
			if (range == null) return;

			Node startNode = range.getStartContainer();
			if (startNode != null) {
				if (startNode.getNodeType() != Node.TEXT_NODE) {
					if (startChildNode != null) {
						if (startOffset == 0) 
							range.setStartBefore(startChildNode);
						else {
							range.setStartAfter(startChildNode);
							// clamp the start offset to the child count of the new container
							Node newStartNode = range.getStartContainer();
							if (newStartNode != null) {
								int newStartSize = newStartNode.getChildNodes().getLength();
								if (newStartSize < range.getStartOffset())
									range.setStart(newStartNode,newStartSize);
							}
						}						
					}
				} else if (startNode.getParentNode() != null) {
		        	int endSize = ((Text)startNode).getLength();
		        	if (range.getStartOffset() > endSize) 
		        		range.setStart(startNode,endSize); // clamp the offset to the text length
				} else if (startParentNode != null) {
					Node targetStartChild = null;
					// Walks the text siblings after the anchor, subtracting each length until the
					// offset fits. For example, offset 3 over texts "a" and "bcd" skips "a" with 2
					// left and starts at ("bcd", 2). If no text holds it, the start goes after the
					// last node passed, or to offset 0 of the parent when there was none.
					Node currentChild = (startChildNode != null) ? startChildNode.getNextSibling() : startParentNode.getFirstChild();
					Node prevChild = startChildNode;
					int offsetIntoChild = startOffset;
					while (currentChild != null && currentChild.getNodeType() == Node.TEXT_NODE) {
						int childLength = ((Text)currentChild).getLength();
						if (offsetIntoChild <= childLength) {
							targetStartChild = currentChild;
							break;
						} else {
							offsetIntoChild -= childLength;
							prevChild = currentChild;
							currentChild = prevChild.getNextSibling();
						}
					}
					if (targetStartChild != null) {
						range.setStart(targetStartChild, offsetIntoChild);
					} else if (prevChild != null) {
						range.setStartAfter(prevChild);
					} else {
						range.setStart(startParentNode, 0);
					}
				}
			} 

			// The end is restored by the same rules as the start.
			Node endNode = range.getEndContainer();
			if (endNode != null) {
				if (endNode.getNodeType() != Node.TEXT_NODE) {
					if (endChildNode != null) {
						if (endOffset == 0) 
							range.setEndBefore(endChildNode);
						else {
							range.setEndAfter(endChildNode);
							// clamp the end offset to the child count of the new container
							Node newEndNode = range.getEndContainer();
							if (newEndNode != null) {
								int newEndSize = newEndNode.getChildNodes().getLength();
								if (newEndSize < range.getEndOffset())
									range.setEnd(newEndNode,newEndSize);
							}
						}						
					}
				} else if (endNode.getParentNode() != null) {
		        	int endSize = ((Text)endNode).getLength();
		        	if (range.getEndOffset() > endSize) 
		        		range.setEnd(endNode,endSize); // clamp the offset to the text length
				} else if (endParentNode != null){
					Node targetEndChild = null;
					Node currentChild = (endChildNode != null) ? endChildNode.getNextSibling() : endParentNode.getFirstChild();
					Node prevChild = endChildNode;
					int offsetIntoChild = endOffset;
					while (currentChild != null && currentChild.getNodeType() == Node.TEXT_NODE) {
						int childLength = ((Text)currentChild).getLength();
						if (offsetIntoChild <= childLength) {
							targetEndChild = currentChild;
							break;
						} else {
							offsetIntoChild -= childLength;
							prevChild = currentChild;
							currentChild = prevChild.getNextSibling();
						}
					}
					if (targetEndChild != null)
						range.setEnd(targetEndChild, offsetIntoChild);
					else if (prevChild != null)
						range.setEndAfter(prevChild);
					else
						range.setEnd(endParentNode, 0);
				}
			} 
		}
	}
	
	/**
	 * <p>This function formats the given node.</p>
	 * 
	 * @param node
	 * @return true if success
	 */
	private boolean formatNode(Node node) {
		// Text nodes and nodes that are not XMLNode are not formatted and give false.
		if (node == null || !(node instanceof XMLNode)) return false;
		if (node.getNodeType() == Node.TEXT_NODE) return false;
		
		if (this.formatProcessor == null) this.formatProcessor = new HTMLFormatProcessorImpl();
		
		int offset = ((XMLNode)node).getStartOffset();
		// The format covers the model text from the node's start offset to its end offset.
		int length = ((XMLNode)node).getEndOffset() - offset;
		
		this.formatProcessor.formatModel(((XMLNode)node).getModel(), offset, length);

		return true;
	}
	 
	/**
	 * <p>This function formats the given start node.</p>
	 * 
	 * @param startNode
	 * @param rangeStillExists
	 * @return true if success
	 */
	protected boolean formatNode(Node startNode, Range rangeStillExists) {
		boolean ret = false;
		
		// The keeper must be built before formatting changes the model, and restored after it.
		RangeKeeper keeper = new RangeKeeper(rangeStillExists);
		
		ret = this.formatNode(startNode);			
		
		keeper.restore();

		return ret;
	}
	 
	public boolean formatNodes(NodeList nodes) {
		if (nodes == null) return false;
		
		// Each node is formatted on its own and no range is kept. The result is true for any
		// non-null list, whatever each format returned.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			this.formatNode(node);
		}
		
		return true;
	}
	
	public boolean formatNodes(Range rangeStillExists) {
		if (rangeStillExists == null) return false;

		RangeKeeper keeper = new RangeKeeper(rangeStillExists);
		
		DOMTreeWaker traverser = null;
		
		Node startNode = rangeStillExists.getStartContainer();
		Node endNode = rangeStillExists.getEndContainer();
		
		Node currentNode = startNode;
		// Without an edit query for the start container nothing is formatted and the range is left
		// as it is.
		EditModelQuery query = EditQueryUtil.getEditQuery(currentNode);
		if (query == null) return false; // wrong start node
		
		Node startNodeList = null;
		Node endNodeList = null;
		
		// The walk follows toNext from the start container, tracking the first and last nodes of
		// the current run. When toNext gives null it moves to toParent. If the query reports that
		// parent as an ancestor of the end container the walk stops; otherwise the parent becomes
		// a one-node run and the walk continues from it.
		traverser = new DOMTreeWaker(currentNode);
		while (currentNode != null) {
			if (startNodeList == null) 
				startNodeList = currentNode;
			endNodeList = currentNode;
			
			Node next = traverser.toNext();
			if (next != null) {
				currentNode = next;
				continue;
			}
			else {
				Node parent = traverser.toParent();
				if (parent == null) 
					continue;
				if (query.isAncestor(parent, endNode)) {
					break;
				} else {
					startNodeList = currentNode = endNodeList = parent;
					continue;
				}
			}
		}
		
		// Formats the siblings from the first to the last node of the run, or to the end of the
		// sibling list if the last is never met. The next sibling is read before each format, so
		// the step does not depend on the node after it has been formatted.
		boolean isEnd = false;
		currentNode = startNodeList;
		while (currentNode != null && !isEnd) {
			isEnd = (currentNode == endNodeList);
			Node next = currentNode.getNextSibling();
			this.formatNode(currentNode);
			currentNode = next;
		}
		
		// Puts the range ends back only after every node has been formatted.
		keeper.restore();
	
		return true;
	}
}

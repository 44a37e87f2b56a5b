/*
 * Base class for range commands that edit the DOM behind an HTML editor and then tidy the result.
 * beforeEdit and afterEdit bracket an edit with an UpdatedNodeFormatter, which tracks changed
 * nodes and then cleans up and formats the final range. Between those calls, subclasses use the
 * helpers to delete, split, merge, move and remove nodes. The helpers route through RemoveTag,
 * ChangeTag, CommandTreeManipulator and the cached EditModelQuery, and each one reads and updates
 * the command's current range. The source-page helpers insert text through SourceCommand instead
 * of editing the DOM.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.utils.SourceCommand;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class SimpleEditRangeCommand extends RangeCommand {
	/**
	 * Created on first use by getEditQuery; it stays null and is looked up again while no query is
	 * found.
	 */
	private EditModelQuery query;

	/**
	 * Exists only between beforeEdit and afterEdit; afterEdit sets it back to null, so the next
	 * beforeEdit builds a new formatter.
	 */
	private UpdatedNodeFormatter formatter = null;
	
	/**
	 * Sample element built by the last factory passed to canInsertElement; it is rebuilt when the
	 * factory instance changes or the sample is null.
	 */
	private Element elementForCheck;
	private NodeFactory factoryForCheck;
	
	public SimpleEditRangeCommand(String str) {
		super(str);
	}

	protected final EditModelQuery getEditQuery() {
		if (query == null) {
			query = EditQueryUtil.getEditQuery(getDocument());
		}
		return query;
	}
	/**
	 * Order matters: cleanup runs first, and the formatter is deactivated before formatting so
	 * that its own changes are not tracked as updates. Formatting is skipped when there is no
	 * range, but clear and release always run.
	 */
	protected final void afterEdit() {
		super.afterEdit();	
		if (formatter != null) {
			Range range = getRange();
			formatter.cleanupHtml(range);
			formatter.deactivate();
			if(range != null)
			formatter.format(range);
			formatter.clear();
			formatter = null;
		}
	}
	/**
	 * Reuses a formatter left from an earlier call if one exists, and clears it so that only nodes
	 * changed by this edit are tracked.
	 */
	protected final void beforeEdit() {
		super.beforeEdit();
		if (formatter == null) {
			Document document = getDocument();
			formatter = new UpdatedNodeFormatter(document);
		}
		formatter.clear();
		formatter.activate();
	}

	/**
	 * Decides whether model events should be buffered for this edit. With a node list, the answer
	 * is true only for two or more nodes. A collapsed or missing range gives false, a range
	 * spanning two containers gives true, and a single text container gives false.
	 */
	protected boolean bufferModelEvent() {
		NodeList nodelist = getNodeList();
		if (nodelist != null)
			return nodelist.getLength() > 1;
		// get range
		Range range = getRange();
		if (range == null || range.getCollapsed())
			return false;
		Node startNode = null, endNode = null;
		int startPoint = -1;
		int endPoint = -1;
		// check normalized
		if (new RangeNormalizer(range).isRangeNormalized()) {
			startNode = range.getStartContainer();
			endNode = range.getEndContainer();
			startPoint = range.getStartOffset();
			endPoint = range.getEndOffset();
		} else {
			startNode = range.getEndContainer();
			endNode = range.getStartContainer();
			startPoint = range.getEndOffset();
			endPoint = range.getStartOffset();
		}
		if (startNode == null || endNode == null)
			return false;

		if (startNode != endNode)
			return true;

		// startNode == endNode
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;

		if (startNode.getNodeType() == Node.TEXT_NODE)
			return false;
		// Counts empty text children from child startPoint onward and returns true once more than
		// one has been seen before reaching endPoint. The count is tested at the top of the next
		// iteration. Example: start 0, end 4, children [empty, empty, b, c]: the first two
		// children raise the count to 2, and the check when visiting b returns true.
		int i = 0;
		int emptyCount = 0;
		boolean bufferingStarted = false;
		for (Node node = startNode.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (bufferingStarted) {
				if (emptyCount > 1)
					return true;
				if (i == endPoint)
					break;
			} else {
				if (i == startPoint) {
					bufferingStarted = true;
				}
			}
			i++;

			if (bufferingStarted) {
				if (node.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text) node))
					emptyCount++;
			}
		}
		return false;
	}

	protected final StyledText getStyledText() {
		HTMLEditDomain domain = getDomain();
		if (domain != null)
			return domain.getTextWidget();
		return null;
	}
	protected final boolean canInsertElement(NodeFactory factory1, Node stopNode, int which) {
		// The sample element is made in the stop node's document with a fresh empty range. If the
		// factory yields no element, the sample stays null, is passed on as null, and is rebuilt
		// on the next call.
		if (elementForCheck == null || factoryForCheck != factory1) {
			if (stopNode == null)
				return false;
			Document document = getDocument(stopNode);
			if (document == null)
				return false;
			Node node = factory1.createNode(document, ((DocumentRange) document).createRange());
			elementForCheck = (node != null && node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node : null;
			factoryForCheck = factory1;
		}
		return new CommandTreeManipulator(getRange()).canInsertNode(elementForCheck, stopNode, which);
	}
	protected final Element changeElement(Element ele, String name) {
		return new ChangeTag(getRange()).change(ele, name);
	}
	/**
	 * Deletes the current range's contents and stores the adjusted range back into the command.
	 */
	protected final void deleteRange() {
		Range range = getRange();
		if (range == null)
			return;
		deleteRange(range, true);
		setRange(range);

	}
	/**
	 * Removes the content between the range boundaries and reports whether anything was removed.
	 * Boundaries are first reordered as in bufferModelEvent. A collapsed range removes nothing
	 * unless removeEmptyNodeOnce is set.
	 */
	protected final boolean deleteRange(Range range, boolean removeEmptyNodeOnce) {
		if(range == null){
			return false;
		}		
		EditModelQuery query = getEditQuery();
		Node startNode = null, endNode = null;
		int startPoint = -1, endPoint = -1;
		RangeNormalizer normalizer = new RangeNormalizer(range);

		// check normalized
		boolean isNormalized = normalizer.isRangeNormalized();
		// assign start and end point
		if (isNormalized) {
			startNode = range.getStartContainer();
			endNode = range.getEndContainer();
			startPoint = range.getStartOffset();
			endPoint = range.getEndOffset();
		} else {
			startNode = range.getEndContainer();
			endNode = range.getStartContainer();
			startPoint = range.getEndOffset();
			endPoint = range.getStartOffset();
		}

		if (startNode == null || endNode == null) {
			return false;
		}
		boolean changed = false;
		int ret = 0;
		if (range.getCollapsed()) {
			// For a collapsed range in a non-text container, the container is removed if it is
			// solid or empty. An enclosing empty P element is then removed too, but the return
			// value reflects only the first removal.
			if (removeEmptyNodeOnce && startNode.getNodeType() != Node.TEXT_NODE) {
				Node parent = startNode.getParentNode();

				if (this.getEditQuery().isSolidElement(startNode) || this.getEditQuery().isEmptyNode(startNode)) {
					removeNode(startNode, true);
					changed = true;
				}
				
				// remove parent as well
				if(parent != null && parent.getNodeType() == Node.ELEMENT_NODE && this.getEditQuery().isEmptyBlock((Element) parent) && parent.getNodeName().equalsIgnoreCase("P")){
					removeNode(parent, true);
				}
			}
			return changed;
		}
		// stopNode: first node kept after the range; deleteStopNode: end container handled after the loop
		Node stopNode = null;
		Node deleteStopNode = endNode;
		switch (endNode.getNodeType()) {
			case Node.TEXT_NODE : {
				break;
			}
			case Node.ELEMENT_NODE : {
				// A non-solid element end container is kept, and the walk stops at a child
				// instead. That child is the one at endPoint, or the element itself when endPoint
				// is 0. When endPoint equals the child count, it is the next sibling of the
				// nearest ancestor that has one.
				if (!query.isSolidElement(endNode)) {
					deleteStopNode = null;
					if (endPoint == 0)
						stopNode = endNode;
					else {
						NodeList list = endNode.getChildNodes();
						if (endPoint == list.getLength()) {
							Node node = endNode;
							stopNode = node.getNextSibling();
							while (stopNode == null) {
								node = node.getParentNode();
								if (node == null)
									break;
								stopNode = node.getNextSibling();
							}
						} else {
							stopNode = list.item(endPoint);
						}
					}
				}
				break;
			}
		}
		Node node = startNode;
		switch (startNode.getNodeType()) {
			case Node.TEXT_NODE : {
				// Both boundaries lie in one text node, so only the data between them is cut.
				// Example: "abcdef" with offsets 1 and 4 leaves "aef", and the moved boundary
				// lands at offset 1.
				if (startNode == endNode) {
					((Text) endNode).deleteData(startPoint, endPoint - startPoint);
					if (isNormalized) {
						range.setEnd(startNode, startPoint);
					} else {
						range.setStart(startNode, startPoint);
					}
					return true;
				}
				// The start text loses everything from startPoint to its end, and the walk
				// continues with the node after it.
				int length = ((Text) startNode).getLength() - startPoint;
				((Text) startNode).deleteData(startPoint, length);
				if (isNormalized) {
					range.setStart(startNode, startPoint);
				} else {
					range.setEnd(startNode, startPoint);
				}
				node = query.getNextNode(startNode, true);
				break;
			}
			case Node.ELEMENT_NODE : {
				if (query.isSolidElement(startNode)) {
					// A solid element that is both boundaries is removed only if it is viewable or
					// removable by the delete key. When its index in the parent is above 0, the
					// range is first collapsed onto that index. The scan keeps the last matching
					// index.
					if (startNode == endNode) {
						if (query.isViewable(startNode) || query.canRemoveByDelkey(startNode, true)) {
							int index = -1;
							Node pNode = startNode.getParentNode();
							NodeList list = pNode.getChildNodes();
							for (int i = 0; i < list.getLength(); i++) {
								if (list.item(i).equals(startNode)) {
									index = i;
								}
							}
							if (index > 0) {
								range.setStart(pNode, index);
								range.collapse(true);
							}
							if (startNode.getParentNode() != null) {
								new RemoveTag(range, true).remove((Element) startNode);
								ret = 1;
							}
							return ret > 0;
						} 
						return false;
					}
				} else {
					// In a non-solid start element, the walk begins at the child at startPoint, or
					// at the node after the element when startPoint equals its child count.
					NodeList list = startNode.getChildNodes();
					if (startPoint == list.getLength()) {
						node = query.getNextNode(startNode, true);
					} else {
						node = list.item(startPoint);
					}
				}
				break;
			}
			default : {
				if (startNode == endNode) {
					int index = -1;
					Node pNode = startNode.getParentNode();
					NodeList list = pNode.getChildNodes();
					for (int i = 0; i < list.getLength(); i++) {
						if (list.item(i).equals(startNode)) {
							index = i;
						}
					}
					if (index > 0) {
						range.setStart(pNode, index);
						range.collapse(true);
					}
					if (startNode.getParentNode() != null) {
						new RemoveTag(range, true).removeNode(startNode);
						ret = 1;
					}
					return ret > 0;
				}
				break;
			}
		}

		// Walks forward through the document and removes each visited node, with some exceptions
		// that are kept. These are hidden solid elements that the delete key cannot remove,
		// ancestors of the end container, and table cells, rows and row groups. Kept containers
		// pass false to getNextNode. The next node is fetched before removal so the walk can
		// continue past a detached node.
		while (node != null && node != stopNode && node != deleteStopNode) {
			Node tmp = node;
			boolean isMoveOutOfSolid = true;
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE : {
					Element element = (Element) node;
					if (query.isSolidElement(element)) {
						isMoveOutOfSolid = true;
						if (!query.isViewable(element) && !query.canRemoveByDelkey(element, true)) {
							tmp = null;
						}
					} else {
						boolean isAncestor = query.isAncestor(node, endNode);
						if (isAncestor) {
							tmp = null;
							isMoveOutOfSolid = false;
						} else if (node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("TH") || node.getNodeName().equalsIgnoreCase("TR")) {
							tmp = null;
							isMoveOutOfSolid = false;
						} else if (node.getNodeName().equalsIgnoreCase("THEAD") || node.getNodeName().equalsIgnoreCase("TFOOT") || node.getNodeName().equalsIgnoreCase("TBODY")) {
							tmp = null;
							isMoveOutOfSolid = false;
						}
					}
				}
			}
			node = query.getNextNode(node, isMoveOutOfSolid);
			if(tmp != null &&  tmp.getParentNode() != null){
				new RemoveTag(range, true).removeNode(tmp);
				ret = 1;
			}
			if (node == null)
				break;
			// Also ends the walk when RangeNormalizer reports the stop node and the next node as
			// an ordered pair, so it halts even if it never lands exactly on a stop node.
			if ((deleteStopNode != null && RangeNormalizer.isRangeNormalized(deleteStopNode, node)) || (stopNode != null && RangeNormalizer.isRangeNormalized(stopNode, node)))
				break;
		}
		// The end container is handled last. A text end loses its first endPoint characters, and
		// its boundary moves to offset 0. A non-text end is removed whole, or for a solid element
		// only if the delete key can remove it.
		if (deleteStopNode != null) {
			switch (deleteStopNode.getNodeType()) {
				case Node.ELEMENT_NODE : {
					if (!query.isSolidElement(deleteStopNode) || query.canRemoveByDelkey(deleteStopNode, true)){
						// remove tag here
						if(deleteStopNode.getParentNode() != null){
							new RemoveTag(range, true).removeNode(deleteStopNode);
							ret = 1;
						}
					}
					break;
				}
				case Node.TEXT_NODE : {
					((Text) deleteStopNode).deleteData(0, endPoint);
					if (isNormalized) {
						range.setEnd(endNode, 0);
					} else {
						range.setStart(endNode, 0);
					}
					ret = 1;
					break;
				}
				default : {
					if(deleteStopNode.getParentNode() != null){
						new RemoveTag(range, true).removeNode(deleteStopNode);
						ret = 1;
					}
					break;
				}
			}
		}
		// fixRange runs only after an actual removal, so an unchanged range is left as it was.
		if (ret > 0)
			normalizer.fixRange();
		return ret > 0;
	}
	protected final Document getDocument(Node node) {
		if(node == null){
			return null;
		}
		// A Document has no owner document, so it is returned itself.
		Document doc = node.getOwnerDocument();
		if (doc == null && node instanceof Document) {
			return (Document) node;
		}
		return doc;
	}

	/**
	 * Looks in the node list first, then the range start container, then the end container, and
	 * returns the first document found.
	 */
	protected final Document getDocument() {
		NodeList nodelist = getNodeList();
		if (nodelist != null) {
			for (int i = 0; i < nodelist.getLength(); i++) {
				Node node = nodelist.item(i);
				if (node != null) {
					Document ret = getDocument(node);
					if (ret != null)
						return ret;
				}
			}
		}
		Node node = null;
		Document ret = null;
		Range range = getRange();
		if (range != null) {
			node = range.getStartContainer();
			if (node != null) {
				ret = getDocument(node);
				if (ret != null)
					return ret;
			}
			node = range.getEndContainer();
			if (node != null) {
				ret = getDocument(node);
				if (ret != null)
					return ret;
			}
		}
		return null;
	}
	protected final String getPointString(int point) {
		// Example: 12 gives "12px".
		String ret = Integer.toString(point);
		return new StringBuffer().append(ret).append("px").toString();
	}

	/**
	 * Builds a text node for characters start to end of textNode. It first tries the source text
	 * of that slice set through IDOMNode.setSource. If there is no source, or setSource throws
	 * InvalidCharacterException, it falls back to a substring of the node's data, which requires
	 * valid start and end offsets.
	 */
	protected final Text createTextNodeForSubString(Text textNode, int start, int end) {
		Document doc = textNode != null ? textNode.getOwnerDocument() : null;
		if (doc == null)
			return null;
		String source = CommandSourceUtil.getTextSource(textNode, start, end);
		if (source != null) {
			Text newTextNode = textNode.getOwnerDocument().createTextNode("");
			if (newTextNode != null && newTextNode instanceof IDOMNode) {
				try {
					((IDOMNode) newTextNode).setSource(source);
					return newTextNode;
				} catch (InvalidCharacterException e) {
				}
			}
		}
		return doc.createTextNode(textNode.getData().substring(start, end));
	}
	/**
	 * Appends the source between the two range boundaries to buf, using the same boundary
	 * reordering as deleteRange.
	 */
	public final void getSelectedSource(StringBuffer buf, boolean useSelectionPoint) {
		Range range = getRange();
		if (range == null)
			return;
		Node node1 = null, node2 = null;
		int point1 = -1, point2 = -1;
		if (new RangeNormalizer(range).isRangeNormalized()) {
			node1 = range.getStartContainer();
			node2 = range.getEndContainer();
			point1 = range.getStartOffset();
			point2 = range.getEndOffset();
		} else {
			node1 = range.getEndContainer();
			node2 = range.getStartContainer();
			point1 = range.getEndOffset();
			point2 = range.getStartOffset();
		}
		CommandSourceUtil.getSelectedSource(buf, node1, point1, node2, point2, useSelectionPoint);
	}
	/**
	 * Merges the whole run of adjacent IDOMText siblings into the first one and returns it. Range
	 * boundaries that pointed into or between the merged nodes are shifted by the length of text
	 * already merged.
	 */
	protected final Text normalizeText(Text textNode) {
		if (textNode == null)
			return textNode;
		Text start = null, end = null;
		Node node = null;
		// Walks back to the first IDOMText of the run, then forward to its last; a run of one node
		// is returned untouched.
		for (node = textNode; node != null && (node.getNodeType() == Node.TEXT_NODE && (node instanceof IDOMText)); node = node.getPreviousSibling()) {
			start = (Text) node;
		}
		for (node = textNode; node != null && (node.getNodeType() == Node.TEXT_NODE && (node instanceof IDOMText)); node = node.getNextSibling()) {
			end = (Text) node;
		}
		if (start == null || end == null) {
			return textNode;
		}
		if (start == end)
			return textNode;
		Range range = getRange();
		node = start;
		Node next = (Text) node.getNextSibling();
		while (next != null) {
			Node parentNode = next.getParentNode();
			if (range != null) {
				String ss = start.getData();
				// The index of next is taken before it is removed. A boundary inside next moves
				// into start, offset by start's current length. A boundary at next's index in the
				// parent moves to the end of start's text, and a parent offset past that index
				// drops by one. Example: start "ab", next "cd" at index 3, boundary (next, 1)
				// becomes (start, 3); boundary (parent, 5) becomes (parent, 4).
				int changedPoint = getEditQuery().getChildIndex(next);
				if (range.getStartContainer() == next) {
					range.setStart(start, ss.length() + range.getStartOffset());
				} else if (range.getStartContainer() == parentNode) {
					if (changedPoint == range.getStartOffset()) {
						range.setStart(start, ss.length());
					} else if (changedPoint < range.getStartOffset()) {
						range.setStart(parentNode, range.getStartOffset() - 1);
					}
				}
				if (range.getEndContainer() == next) {
					range.setEnd(start, ss.length() + range.getEndOffset());
				} else if (range.getEndContainer() == parentNode) {
					if (changedPoint == range.getEndOffset()) {
						range.setEnd(start, ss.length());
					} else if (changedPoint < range.getEndOffset()) {
						range.setEnd(parentNode, range.getEndOffset() - 1);
					}
				}
			}

			// The following sibling is captured before removal, and the loop ends after the end
			// node has been merged.
			Node following = (next != end) ? (Text) next.getNextSibling() : null;
			Text remove = (Text) parentNode.removeChild(next);
			((IDOMText) node).appendText(remove);
			next = following;
		}
		return start;
	}
	protected final void moveChildren(Node fromNode, Node toNode, boolean isRemoveMoved) {
		Range range = getRange();
		new CommandTreeManipulator(range).moveChildren(fromNode, toNode, isRemoveMoved);
	}
	protected final Node promote(Node node, Node stopAncestor, Node identityPromotion, boolean isCollapsed) {
		return new CommandTreeManipulator(getRange()).promote(node, stopAncestor, identityPromotion, isCollapsed);
	}
	protected final Node removeNode(Node node) {
		return removeNode(node, false);
	}
	protected final Node removeNode(Node node, boolean minimizeEndTag) {
		Range range = getRange();	
		Node ret = new RemoveTag(range, true).removeNode(node,minimizeEndTag);
		return ret;
	}
	/**
	 * The next sibling is read before each removal, because removing a child detaches it from the
	 * sibling chain.
	 */
	protected final void removeChildren(Node node) {
		Node child = (node != null) ? node.getFirstChild() : null;
		while (child != null) {
			Node tmp = child.getNextSibling();
			removeNode(child);
			child = tmp;
		}
	}
	protected final Element removeOnlySpecifiedElement(Element ele) {
		Range range = getRange();
		return new RemoveTag(range, false).remove(ele);
	}
	/**
	 * Splits the tree at node and point, climbing parents until it reaches stopNode or a
	 * non-splitable element. After each level, the point becomes a child index in the parent.
	 * Returns true if any text split or element split happened.
	 */
	protected final boolean splitTree(Node node, int point, Node stopNode, boolean isStyle, boolean allowEmptyText) {
		if (node == null)
			return false;
		boolean result = false;
		Node targetNode = node, parent;
		int currentPoint = point;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;
		Document doc = getDocument(targetNode);
		if (doc == null)
			return false;

		while (targetNode != null && targetNode != stopNode && (targetNode.getNodeType() != Node.ELEMENT_NODE || query.isSplitableNode(targetNode))) {
			parent = targetNode.getParentNode();
			switch (targetNode.getNodeType()) {
				case Node.TEXT_NODE : {
					Text tn = (Text) targetNode;
					int length = tn.getLength();
					// Offset 0 means a point before the text, and the length means a point after
					// it; only an inner offset splits. When empty text is not allowed, a point at
					// an empty text node that has a next sibling moves past it.
					if (currentPoint == 0) {
						currentPoint = query.getChildIndex(targetNode);
						if (!allowEmptyText) {
							if (length == 0 && targetNode.getNextSibling() != null) {
								currentPoint++;
							}
						}
					} else if (currentPoint == length) {
						currentPoint = query.getChildIndex(targetNode) + 1;
					} else {
						tn.splitText(currentPoint);
						currentPoint = query.getChildIndex(targetNode) + 1;
						result = true;
					}
					break;
				}
				case Node.ELEMENT_NODE : {
					if (query.isEmptyNode(targetNode) || query.isSolidElement(targetNode)) {
						currentPoint = query.getChildIndex(targetNode) + 1;
						break;
					}
					NodeList children = targetNode.getChildNodes();
					// Non-style splits at either end of an element only step outside it. Otherwise
					// the children from the point onward move into a shallow clone inserted after
					// the element. Example: "hello" split at 2 inside b gives b("he") followed by
					// b("llo"). An empty clone is not inserted.
					if (!isStyle && (children == null || currentPoint == children.getLength())) {
						currentPoint = query.getChildIndex(targetNode) + 1;
					} else if (!isStyle && currentPoint == 0) {
						currentPoint = query.getChildIndex(targetNode);
					} else {
						Node child = children.item(currentPoint);
						if (child != null || isStyle) {
							Node newTree = targetNode.cloneNode(false);
							Node tmp = null;
							while (child != null) {
								tmp = child.getNextSibling();
								newTree.appendChild(targetNode.removeChild(child));
								child = tmp;
							}
							if (query.isEmptyNode(newTree)) {
								newTree = null;
							} else {
								try {
									parent.insertBefore(newTree, targetNode.getNextSibling());
									result = true;
								} catch (DOMException e) {
								}
							}
						}
						currentPoint = query.getChildIndex(targetNode) + 1;
					}
					break;
				}
				default :
					currentPoint = query.getChildIndex(targetNode) + 1;
			}
			targetNode = parent;
		}
		return result;
	}

	/**
	 * A node list is reapplied as is; otherwise the range is reapplied with the currently focused
	 * node.
	 */
	protected final void updateSelection() {
		NodeList nodelist = getNodeList();
		if (nodelist != null) {
			setNodeList(nodelist);
			return;
		}
		Range range = getRange();
		Node node = getFocusedNode();
		if (range != null) {
			setRange(range, node);
		}
	}
	protected final void updateSelection(Node node) {
		NodeList nodelist = getNodeList();
		if (nodelist != null) {
			setNodeList(nodelist);
			return;
		}
		Range range = getRange();
		Node focus = node;
		if (range != null) {
			Node start = range.getStartContainer();
			Node end = range.getEndContainer();
			// Keeps node as focus only if it contains both boundary containers; otherwise the
			// range is set with no focus.
			if (!getEditQuery().isAncestor(node, start) || !getEditQuery().isAncestor(node, end)) {
				focus = null;
			}
			setRange(range, focus);
		}
	}
	/**
	 * Returns true only if the source page is active, a document is found, and the SourceCommand
	 * can execute with the factory.
	 */
	protected final boolean doInsertOnSourcePage(NodeFactory factory) {
		if (isSourcePageActivated()) {
			Document doc = getDocument();
			if (doc == null)
				return false;
			SourceCommand sourceCommand = new SourceCommand(this.getDomain(), factory, doc);
			if (sourceCommand.canExecute()) {
				sourceCommand.doExecute();
				return true;
			}
		}
		return false;
	}
	protected final boolean doInsertOnSourcePage(Node node) {
		// The node is turned into source text and inserted through the text variant.
		return doInsertOnSourcePage(CommandSourceUtil.generateSource(node));
	}
	protected final boolean doInsertOnSourcePage(String text) {
		if (isSourcePageActivated() && text != null) {
			// This SourceCommand has no factory or document; it only replaces text, and any
			// non-null text on an active source page counts as success.
			SourceCommand sourceCommand = new SourceCommand(this.getDomain(), null, null);
			sourceCommand.replaceText(text);
			return true;
		}
		return false;
	}
	protected final boolean canInsertOnSourcePage() {
		if (isSourcePageActivated()) {
			// Insertion on the source page needs its text widget from the edit domain.
			return getStyledText() != null;
		}
		return false;
	}
	protected final boolean canInsertOnSourcePage(NodeFactory factory) {
		if (isSourcePageActivated()) {
			Document doc = getDocument();
			if (doc == null)
				return false;
			return new SourceCommand(this.getDomain(), factory, doc).canExecute();
		}
		return false;
	}
}

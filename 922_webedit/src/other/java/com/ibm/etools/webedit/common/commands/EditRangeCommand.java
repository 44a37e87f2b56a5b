/*
 * Deletes document content for editing commands, working either on the command's node list or on
 * its DOM range. beforeEdit creates and activates an UpdatedNodeFormatter for the document, and
 * afterEdit cleans up and formats the resulting range and then drops the formatter. deleteRange
 * runs internalDeleteRange, which removes nodes and truncates edge text. It then strips up to two
 * empty implicit tags at the range ends and stores the range back with setRange. deleteNodeList
 * removes or empties the listed nodes instead. RangeKeeper lets subclasses remember a range's edge
 * children and rebuild its boundaries after the tree changes.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class EditRangeCommand extends RangeCommand {
	/**
	 * Collects the nodes that deleteNodeList keeps but empties of children; appendNode only
	 * delegates to NodeListImpl.
	 */
	private static class MyNodeList extends NodeListImpl {
		private final EditRangeCommand owner;

		private MyNodeList(EditRangeCommand owner) {
			this.owner = owner;
		}

		protected Node appendNode(Node node) {
			Node ret = super.appendNode(node);
			return ret;
		}
	}

	/**
	 * Keeps the edge nodes of a range so that the range can be restored
	 * after the document has been modified.
	 */
	protected class RangeKeeper {
		private Node startNode;
		private Node endNode;
		private final Range range;

		/**
		 * The argument is not copied.
		 * If you need other RangeKeeper, specify different Range.
		 */
		public RangeKeeper(Range range, boolean storeNow) {
			this.range = range;
			if (storeNow)
				storeRange();
		}

		/**
		 * Records the child at each boundary offset; the result is null when the offset is past
		 * the last child or the container is a text node, because a text node has no children.
		 */
		public void storeRange() {
			if (range == null)
				return;

			startNode = getEdgeNode(range.getStartContainer(), range.getStartOffset());
			endNode = getEdgeNode(range.getEndContainer(), range.getEndOffset());
		}

		/**
		 * Each boundary moves to the current index of its remembered child, so if earlier siblings
		 * were removed the range still sits before the same node. A null child means the end of
		 * the container. Text containers are left alone. The stored nodes are cleared afterwards,
		 * so storeRange must run again before another restore.
		 */
		public final void restoreRange() {
			int index = getChildIndex(range.getStartContainer(), startNode);
			if (index >= 0)
				range.setStart((startNode != null) ? startNode.getParentNode() : range.getStartContainer(), index);

			index = getChildIndex(range.getEndContainer(), endNode);
			if (index >= 0)
				range.setEnd((endNode != null) ? endNode.getParentNode() : range.getEndContainer(), index);

			endNode = startNode = null;
		}

		public Range getRange() {
			return range;
		}

		private Node getEdgeNode(Node parent, int offset) {
			if (parent == null)
				return null;

			NodeList nodeList = parent.getChildNodes();
			if (0 > offset || offset >= nodeList.getLength())
				return null;
			return nodeList.item(offset);
		}

		/**
		 * Returns -1 for a null or text container and the child count for a null node. If the node
		 * is no longer a child of the container, it searches the node's own parent instead, which
		 * is why restoreRange uses the node's parent as the new container.
		 */
		private int getChildIndex(Node container, Node node) {
			if (container == null || container.getNodeType() == Node.TEXT_NODE)
				return -1;

			if (node == null)
				return container.getChildNodes().getLength();

			Node n = container.getFirstChild();
			int i = 0;
			while (n != null) {
				if (n.equals(node))
					return i;
				n = n.getNextSibling();
				i++;
			}
			return getChildIndex(node.getParentNode(), node);
		}
	}

	/**
	 * Cached lazily by getEditQuery for the document found from the node list or range.
	 */
	private EditModelQuery query = null;
	/**
	 * Exists only between beforeEdit and afterEdit.
	 */
	private UpdatedNodeFormatter fmd = null;

	public EditRangeCommand(String label) {
		super(label);
	}

	/**
	 * Does nothing unless beforeEdit created a formatter. The cleanup step runs even when the
	 * range is null, but formatting needs a range.
	 */
	protected final void afterEdit() {
		super.afterEdit();

		if (fmd != null) {
			Range range = getRange();
			fmd.cleanupHtml(range);
			fmd.deactivate();
			if (range != null)
				fmd.format(range);
			fmd.clear();
			fmd = null;
		}
	}

	/**
	 * The formatter is built once per edit from getDocument(), then cleared and activated so it
	 * starts with no recorded changes.
	 */
	protected final void beforeEdit() {
		super.beforeEdit();

		if (fmd == null) {
			Document document = getDocument();
			fmd = new UpdatedNodeFormatter(document);
		}

		fmd.clear();
		fmd.activate();
	}

	/**
	 * A node list counts as a large edit when it has more than one node. For a range, differing
	 * containers give true and a collapsed range or a single text container gives false. Inside
	 * one element, empty text children are counted from the start offset and checked at each
	 * following child. Example: with s=0, e=2 and children emptyText, emptyText, b, the check at b
	 * sees two empty texts and returns true.
	 */
	protected boolean bufferModelEvent() {
		final int MIN = 1;
		NodeList list = getNodeList();
		if (list != null) {
			return (list.getLength() > MIN);
		}
		Range range = getRange();
		if (range == null || range.getCollapsed())
			return false;

		Range range1 = getNormalizedRange(range);
		Node start = range1.getStartContainer();
		Node end = range1.getEndContainer();
		int s = range1.getStartOffset();
		int e = range1.getEndOffset();

		if (start == null || end == null)
			return false;
		if (start != end)
			return true;

		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;

		// only range start == range end
		if (start.getNodeType() == Node.TEXT_NODE)
			return false;

		boolean isCrossed = false;
		int i = 0;
		int emptyTexts = 0;
		for (Node child = start.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (isCrossed) {
				if (emptyTexts > MIN)
					return true;
				if (i == e)
					return false;
			}
			else {
				if (i == s)
					isCrossed = true;
			}
			i++;
			if (!isCrossed || child.getNodeType() != Node.TEXT_NODE)
				continue;
			if (query.isEmptyText((Text) child))
				emptyTexts++;
		}

		return false;
	}

	/**
	 * Requires an edit query, and then either a non-empty node list or a range whose two
	 * containers are both set.
	 */
	protected boolean canDoExecute() {
		if (getEditQuery() == null)
			return false;

		NodeList list = getNodeList();
		if (list != null)
			return (list.getLength() > 0);

		Range range = getRange();
		return range != null && range.getStartContainer() != null && range.getEndContainer() != null;
	}

	protected final EditModelQuery getEditQuery() {
		if (query == null)
			query = EditQueryUtil.getEditQuery(getDocument());
		return query;
	}

	/**
	 * Takes the first node-list entry that yields a document. Failing that, it tries the range
	 * start container and then the end container, and returns null if none of them does.
	 */
	protected final Document getDocument() {
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node == null)
					continue;

				Document document = getDocument(node);
				if (document != null)
					return document;
			}
		}

		Range range = getRange();
		if (range != null) {
			Document document = null;

			Node node = range.getStartContainer();
			if (node != null) {
				document = getDocument(node);
				if (document != null)
					return document;
			}

			node = range.getEndContainer();
			if (node != null) {
				document = getDocument(node);
				if (document != null)
					return document;
			}
		}

		return null;
	}

	/**
	 * A Document node has no owner document, so the node itself is returned in that case.
	 */
	protected final Document getDocument(Node node) {
		if (node == null)
			return null;
		Document ret = node.getOwnerDocument();
		if (ret == null && node instanceof Document)
			return (Document) node;
		else
			return ret;
	}

	/**
	 * Works on a clone, so the command's range is never changed. When the normalizer reports the
	 * boundaries out of order, the clone gets them swapped.
	 */
	protected final Range getNormalizedRange(Range range) {
		if (range == null || range.getStartContainer() == null || range.getEndContainer() == null)
			return null;

		Range clone = range.cloneRange();
		RangeNormalizer normalizer = new RangeNormalizer(range);
		if (!normalizer.isRangeNormalized()) {
			Node startContainer = range.getStartContainer();
			int startOffset = range.getStartOffset();

			clone.setStart(range.getEndContainer(), range.getEndOffset());
			clone.setEnd(startContainer, startOffset);
		}
		return clone;
	}

	protected final void deleteRange() {
		deleteRange(true);
	}

	/**
	 * A collapsed-range flag of false skips removing solid or empty elements at a collapsed caret.
	 * The implicit-tag cleanup runs at most twice, because removing one empty implicit tag can
	 * leave its parent empty.
	 */
	protected final void deleteRange(boolean isCareBrokenTag) {
		internalDeleteRange(isCareBrokenTag);

		Range range = getRange();
		if (range == null)
			return;
		if (unboundImplicitTags(range)) {
			// retry again only once
			unboundImplicitTags(range);
		}
		setRange(range);
	}

	/**
	 * The return value means changed or not. true==>changed.
	 */
	private boolean unboundImplicitTags(Range range) {
		// Only the first matching node is removed per call. The start side is tried first, and the
		// end side only when the range is not collapsed. An empty text container is replaced by
		// its parent before the test.
		if (range == null)
			return false;

		Node node = range.getStartContainer();
		if (node != null && node.getNodeType() == Node.TEXT_NODE) {
			if (getEditQuery().isEmptyText((Text) node))
				node = node.getParentNode();
		}
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			if (isEmptyChildren(node.getChildNodes()) && ((XMLElement) node).isImplicitTag()) {
				RemoveTag remove = new RemoveTag(range, true);
				remove.removeNode(node, true);
				return true;
			}
		}

		if (!range.getCollapsed()) {
			node = range.getEndContainer();
			if (node != null && node.getNodeType() == Node.TEXT_NODE) {
				if (getEditQuery().isEmptyText((Text) node))
					node = node.getParentNode();
			}
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				if (isEmptyChildren(node.getChildNodes()) && ((XMLElement) node).isImplicitTag()) {
					RemoveTag remove = new RemoveTag(range, true);
					remove.removeNode(node, true);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * True for a null or empty list, or when every child is an empty text node.
	 */
	private boolean isEmptyChildren(NodeList children) {
		for (int i = 0; children != null && i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() != Node.TEXT_NODE)
				return false;
			if (!getEditQuery().isEmptyText((Text) node))
				return false;
		}
		return true;
	}

	/**
	 * Deletes the contents of the current range. Nodes between the start and
	 * the end of the range are removed one by one, and the edge text nodes are
	 * truncated.
	 */
	private final void internalDeleteRange(boolean isCareBrokenTag) {
		Range range = getRange();
		if (range == null)
			return;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;

		Node foll = null;
		Node prev = null;
		int prevIndex = -1;
		int follIndex = -1;

		// Orders the boundaries so startContainer comes first; for a reversed range, later updates
		// use setEnd where a forward range would use setStart.
		RangeNormalizer normalizer = new RangeNormalizer(range);
		boolean isNormalized = normalizer.isRangeNormalized();
		Node startContainer = null;
		Node endContainer = null;
		int startPosition = -1;
		int endPosition = -1;

		if (isNormalized) {
			startContainer = range.getStartContainer();
			endContainer = range.getEndContainer();
			startPosition = range.getStartOffset();
			endPosition = range.getEndOffset();
		}
		else {
			startContainer = range.getEndContainer();
			endContainer = range.getStartContainer();
			startPosition = range.getEndOffset();
			endPosition = range.getStartOffset();
		}

		if (startContainer == null || endContainer == null)
			return;

		boolean isUpdated = false;
		// A collapsed range deletes nothing unless it sits on a solid or empty non-text container,
		// as in a caret on an img tag. That container is removed, and then its former parent too
		// if that parent is an empty P block.
		if (range.getCollapsed()) {
			// This code block is for removing if tag is collapsed.
			// Example case is <img>[][][]
			if (isCareBrokenTag && startContainer.getNodeType() != Node.TEXT_NODE) {
				Node parent = startContainer.getParentNode();
				if (query.isSolidElement(startContainer) || query.isEmptyNode(startContainer)) {
					RemoveTag removeTag = new RemoveTag(range, true);
					removeTag.removeNode(startContainer, true);
					isUpdated = true;
				}
				if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE && query.isEmptyBlock((Element) parent) && parent.getNodeName().equalsIgnoreCase("P")) {
					RemoveTag removeTag = new RemoveTag(range, true);
					removeTag.removeNode(parent, true);
					isUpdated = true;
				}
			}
			if (isUpdated)
				setRange(range);
			return;
		}
		// =========================================
		prev = endContainer;
		switch (endContainer.getNodeType()) {
		case Node.ELEMENT_NODE:
		case Node.DOCUMENT_NODE:
			if (!query.isSolidElement(endContainer)) {
				prev = null;
				if (endPosition == 0)
					foll = endContainer;
				else {
					// assuming endPosition >=1
					NodeList list = endContainer.getChildNodes();
					if (endPosition == list.getLength()) {
						Node foCand = endContainer;
						foll = foCand.getNextSibling();
						while (foll == null) {
							foCand = foCand.getParentNode();
							if (foCand == null)
								break;
							foll = foCand.getNextSibling();
						}
					}
					else // foll is sibling of fcand
						foll = list.item(endPosition);
				}
			}
			break;
		}
		// =========================================

		Node node = startContainer;
		switch (startContainer.getNodeType()) {
		case Node.ELEMENT_NODE:
		case Node.DOCUMENT_NODE:
			// A solid element selected on its own is removed whole if it is viewable or deletable
			// by the delete key. Before that, the range collapses to the element's index when that
			// index is above 0.
			if (getEditQuery().isSolidElement(startContainer)) {
				if (startContainer == endContainer) {
					if (query.isViewable(startContainer) || query.canRemoveByDelkey(startContainer, true)) {
						// The element is removed only while it still has a parent.
						int index = -1;
						Node parent = startContainer.getParentNode();
						NodeList siblings = parent.getChildNodes();
						for (int i = 0; i < siblings.getLength(); i++) {
							if (siblings.item(i).equals(startContainer))
								index = i;
						}
						if (index > 0) {
							range.setStart(parent, index);
							range.collapse(true);
						}
						if (startContainer.getParentNode() != null) {
							new RemoveTag(range, true).remove((Element) startContainer);
							isUpdated = true;
						}
						setRange(range);

					}
					return;
				}
			}
			else {
				// assuming startPosition >= 0
				NodeList childs = startContainer.getChildNodes();
				// An offset equal to the child count has no child there, so traversal starts at
				// the node after the container.
				if (startPosition == childs.getLength()) {
					node = getEditQuery().getNextNode(startContainer, true);
				}
				else
					node = childs.item(startPosition);
			}
			break;
		case Node.TEXT_NODE:
			if (startContainer == endContainer) {
				// A ( B )
				// Case : StartTextNode = EndTextNode
				// If start is textNode, startOffset is not same as startPosition.
				((Text) endContainer).deleteData(startPosition, endPosition - startPosition);
				if (isNormalized)
					range.setEnd(startContainer, startPosition);
				else
					range.setStart(startContainer, startPosition);
				setRange(range);
				return;
			}
			else {
				// A B ( C )
				// startTextContainter
				int length = ((Text) startContainer).getLength() - startPosition;
				((Text) startContainer).deleteData(startPosition, length);
				isUpdated = true;
				if (isNormalized)
					range.setStart(startContainer, startPosition);
				else
					range.setEnd(startContainer, startPosition);
				node = getEditQuery().getNextNode(startContainer, true);
			}
			break;

		default:
			/**
			 * InvalidCase
			 * Such as character---Data.
			 */
			if (startContainer == endContainer) {
				// A ( B )
				// Case : StartNode = EndNode
				// contents, selfclosed, blockElement, inlineElement

				int index = -1;
				Node parent = startContainer.getParentNode();
				NodeList siblings = parent.getChildNodes();
				for (int i = 0; i < siblings.getLength(); i++) {
					if (siblings.item(i).equals(startContainer))
						index = i;
				}
				if (index > 0) {
					range.setStart(parent, index);
					range.collapse(true);
				}
				if (startContainer.getParentNode() != null) {
					RemoveTag removeTag = new RemoveTag(range, true);
					removeTag.removeNode(startContainer);
					isUpdated = true;
				}
				setRange(range);
				return;
			}
			break;
		}

		// The next node is fetched before removal so traversal continues from a position that
		// still exists. Ancestors of the end container and the table parts TD, TH, TR, THEAD,
		// TFOOT and TBODY are kept and stepped over with the inner flag false. Solid elements are
		// removed only if viewable or deletable by the delete key.
		while (node != null && node != foll && node != prev) {
			Node removeNode = node;
			boolean isInnerFollowing = true;
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element nodeElement = (Element) node;
				if (getEditQuery().isSolidElement(nodeElement)) {
					// included the startElement only...
					isInnerFollowing = true;
					if (!(getEditQuery().isViewable(nodeElement) || getEditQuery().canRemoveByDelkey(nodeElement, true)))
						removeNode = null;
				}
				else {
					if (getEditQuery().isAncestor(node, endContainer)) {
						removeNode = null;
						isInnerFollowing = false;
						break;
					}
					else if (node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("TH") || node.getNodeName().equalsIgnoreCase("TR")) {
						// Avoid overcancel.
						removeNode = null;
						isInnerFollowing = false;
						break;
					}
					else if (node.getNodeName().equalsIgnoreCase("THEAD") || node.getNodeName().equalsIgnoreCase("TFOOT") || node.getNodeName().equalsIgnoreCase("TBODY")) {
						// Avoid overcancel.
						removeNode = null;
						isInnerFollowing = false;
						break;
					}
				}
				break;
			}

			node = getEditQuery().getNextNode(node, isInnerFollowing, true);
			if (removeNode != null && removeNode.getParentNode() != null) {
				RemoveTag removeTag = new RemoveTag(range, true);
				removeTag.removeNode(removeNode);
				isUpdated = true;
			}
			// ---------------------------------------------------------------
			if (node == null || foll != null && normalizer.isRangeNormalized(foll, node) || prev != null && normalizer.isRangeNormalized(prev, node))
				break;
		}

		// prev is a text node or a solid element here, because non-solid elements set it to null.
		// Elements are removed only when deletable by the delete key, and other node types are
		// removed whenever they still have a parent.
		if (prev != null) {
			switch (prev.getNodeType()) {
			case Node.ELEMENT_NODE:
				if (!getEditQuery().isSolidElement(prev) || getEditQuery().canRemoveByDelkey(prev, true)) {
					// if "A <b>B</b> <b>" is deleted, 'b' is returned for prev. Simply delete it.
					if (prev.getParentNode() != null) {
						RemoveTag removeTag = new RemoveTag(range, true);
						removeTag.removeNode(prev);
						isUpdated = true;
					}
				}
				break;
			case Node.TEXT_NODE:
				((Text) prev).deleteData(0, endPosition);
				if (isNormalized)
					range.setEnd(endContainer, 0);
				else
					range.setStart(endContainer, 0);
				isUpdated = true;
				break;
			default:
				if (prev.getParentNode() != null) {
					RemoveTag removeTag = new RemoveTag(range, true);
					removeTag.removeNode(prev);
					isUpdated = true;
				}
				break;
			}
		}

		if (isUpdated) {
			// The boundaries are fixed through the normalizer before the range is stored, and only
			// when something changed.
			normalizer.fixRange();
			setRange(range);
		}
	}

	/**
	 * Empty or solid nodes are removed outright, and the parent and index of the last one are
	 * remembered. Other nodes stay in the tree but lose all their children and become the new node
	 * list. When no node was kept, a caret range is placed where the last removed node stood.
	 */
	protected final void deleteNodeList() {
		NodeList rmNodes = getNodeList();
		if (rmNodes == null)
			return;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;

		MyNodeList nodeList = null;

		Node parent = null;
		int index = 0;
		for (int i = 0; i < rmNodes.getLength(); i++) {
			Node node = rmNodes.item(i);
			if (node == null)
				continue;
			if (query.isEmptyNode(node) || query.isSolidElement(node)) {
				// empty tag is not appeared on the view, so 'set' suitable for empty tag.
				parent = node.getParentNode();
				// Read before removeChild so the index is the removed node's own position, which
				// becomes the caret offset.
				index = query.getChildIndex(node);
				parent.removeChild(node);
			}
			else {
				if (nodeList == null)
					nodeList = new MyNodeList(this);
				nodeList.appendNode(node);

				if (node.hasChildNodes()) {
					Node child = node.getFirstChild();
					while (child != null) {
						Node next = child.getNextSibling();
						node.removeChild(child);
						child = next;
					}
				}
			}
		}
		setNodeList((NodeList) nodeList);
		if (nodeList == null && parent != null) {
			Document document = getDocument(parent);
			Range range = (document != null) ? ((DocumentRange) document).createRange() : null;
			if (range != null) {
				range.setStart(parent, index);
				range.collapse(true);

				if (unboundImplicitTags(range)) {
					// retry again only once
					unboundImplicitTags(range);
				}

				setRange(range);
			}
		}
	}

	/**
	 * Walks up from the node, itself included, to the first node that ReadOnlySupport calls
	 * removable. It returns null if a render root comes first, if no such node exists, or if there
	 * is no edit query.
	 */
	protected final Node getRemovableNode(Node node) {
		EditModelQuery query = getEditQuery();
		if (query == null)
			return null;

		while (node != null) {
			if (query.isRenderRoot(node))
				return null;
			if (ReadOnlySupport.isRemovableNode(node))
				break;
			node = node.getParentNode();
		}
		return node;
	}

}

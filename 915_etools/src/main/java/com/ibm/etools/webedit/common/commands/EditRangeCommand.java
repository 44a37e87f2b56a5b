/*
 * Deletes either a DOM range or a list of nodes from a structured HTML document, and keeps the
 * range or list up to date afterwards. beforeEdit and afterEdit wrap each edit with an
 * UpdatedNodeFormatter that tracks changed nodes, then cleans and formats the final range.
 * deleteRange orders the range ends, removes what lies between them, and then removes implicit
 * tags that the deletion left empty. deleteNodeList either removes each listed node or empties it.
 * The document, and the EditModelQuery built from it, come from the node list first and then from
 * the range containers.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class EditRangeCommand extends RangeCommand {
	/**
	 * Subclass whose only job is to expose the protected appendNode, so that deleteNodeList can
	 * build its result list.
	 */
	private class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node newElement) {
			return super.appendNode(newElement);
		}
	}
	/**
	 * Remembers the child node at each range offset so that, after DOM changes, each offset can be
	 * worked out again from where that node now sits. Example: start is a div at offset 2 holding
	 * a b element. If an earlier sibling is removed, the b element moves to index 1 and
	 * restoreRange sets the start offset to 1.
	 */
	protected class RangeKeeper {
		private Node startNode, endNode;
		private final Range range;
		public RangeKeeper(Range range, boolean store) {
			this.range = range;
			if (store)
				storeRange();
		}
		public void storeRange() {
			if (range != null) {
				// A null edge node means the offset is at or past the end of the container's
				// children.
				startNode = getEdgeNode(range.getStartContainer(), range.getStartOffset());
				endNode = getEdgeNode(range.getEndContainer(), range.getEndOffset());
			}
		}
		/**
		 * The stored nodes are cleared at the end, so calling this again without a new storeRange
		 * moves each non-text end to the end of its container.
		 */
		public final void restoreRange() {
			int offset = getChildIndex(range.getStartContainer(), startNode);
			// When startNode was found under another parent, that parent becomes the new
			// container.
			if (offset >= 0)
				range.setStart(startNode != null ? startNode.getParentNode() : range.getStartContainer(), offset);
			offset = getChildIndex(range.getEndContainer(), endNode);
			if (offset >= 0)
				range.setEnd(endNode != null ? endNode.getParentNode() : range.getEndContainer(), offset);
			endNode = null;
			startNode = null;
		}
		public Range getRange() {
			return range;
		}
		private Node getEdgeNode(Node container, int offset) {
			if (container == null) return null;
			NodeList nl = container.getChildNodes();
			return offset >= 0 && offset < nl.getLength() ? nl.item(offset) : null;
		}
		/**
		 * Returns -1 for a null or text container, which leaves that end of the range unchanged.
		 * If the child is not found here, the search retries under the child's current parent, and
		 * a detached child gives -1.
		 */
		private int getChildIndex(Node container, Node child) {
			if (container == null || container.getNodeType() == Node.TEXT_NODE) return -1;
			if (child == null) return container.getChildNodes().getLength();

			Node node = container.getFirstChild();
			int i = 0;
			while (node != null) {
				if (node.equals(child)) return i;
				i++;
				node = node.getNextSibling();
			}
			return getChildIndex(child.getParentNode(), child);
		}
	}

	/**
	 * Filled lazily by getEditQuery. It stays null, and is looked up again, while no document can
	 * be found.
	 */
	private EditModelQuery query = null;
	/**
	 * Created by beforeEdit and dropped by afterEdit, so it only exists while an edit is in
	 * progress.
	 */
	private UpdatedNodeFormatter fmd = null;
public EditRangeCommand(String name) {
	super(name);
}
/** Whether the edited range is formatted after the edit; subclasses may turn it off. */
protected boolean needFormatting() {
	return true;
}
/**
 * HTML is cleaned before tracking stops. Formatting runs only for a non-null range when
 * needFormatting allows it. Clearing the formatter and setting it to null makes the next
 * beforeEdit build a new one.
 */
protected final void afterEdit() {
	super.afterEdit();
	if (fmd != null) {
		Range range = getRange();
		fmd.cleanupHtml(range);
		fmd.deactivate();
		if (range != null && needFormatting())
			fmd.format(range);
		fmd.clear();
		fmd = null;
	}
}
protected final void beforeEdit() {
	super.beforeEdit();
	if (fmd == null) {
		Document domdoc = getDocument();
		fmd = new UpdatedNodeFormatter(domdoc);
	}
	// A formatter left over without a matching afterEdit is reused, but cleared first so that old
	// records do not carry over.
	fmd.clear();
	fmd.activate();
}
/**
 * A node list asks for buffering only with two or more nodes. A collapsed range never does, and
 * normalized ends in different containers always do. With one element container, the loop counts
 * empty text nodes from preOffset on. Each check runs before the current node, so num covers only
 * earlier nodes in the range.
 */
protected boolean bufferModelEvent() {
	final int targetNodeNum = 1;
	NodeList nodeList = getNodeList();
	if (nodeList != null) {
		if (nodeList.getLength() > targetNodeNum) return true;
		return false;
	}
	
	Range range = getRange();
	if (range == null || range.getCollapsed()) return false;
	
	Range r = getNormalizedRange(range);
	if (r == null) return false;
	
	Node pre = r.getStartContainer();
	Node post = r.getEndContainer();
	int preOffset = r.getStartOffset();
	int postOffset = r.getEndOffset();

	if (pre == null || post == null) return false;	// Unexpected
	if (pre != post) return true;	// Don't catch two level

	EditModelQuery query = getEditQuery();
	if (query == null) return false;	// Cannot catch the changes
	
	if (pre.getNodeType() == Node.TEXT_NODE) return false;	// no problem
	
	// Example: preOffset 1, postOffset 4, children a, empty, empty, b. At b, num is 2, so the
	// method returns true before i reaches 4.
	int i = 0, num = 0;
	boolean start = false;
	Node node = pre.getFirstChild();
	while (node != null) {
		if (start) {	// Inside range
			if (num > targetNodeNum) return true;	// num contains this node except first node.
			if (i == postOffset) return false;	// reached end of range
		}
		else if (i == preOffset) {	// begin of range
			start = true;
		}

		i++;	// increment loop count

		if (start && node.getNodeType() == Node.TEXT_NODE) {
			if (query.isEmptyText((Text)node)) num++;
		}

		node = node.getNextSibling();
	}
	
	return false;
}
/**
 * Check precondition
 */
protected boolean canDoExecute() {
	if (getEditQuery() == null)
		return false;
		
	NodeList n = getNodeList();
	if (n != null) {
		if (n.getLength() > 0)
			return true;
		return false;
	}
	
	Range r = getRange();
	if (r == null || r.getStartContainer() == null || r.getEndContainer() == null)
		return false;
		
	return true;
}
protected final EditModelQuery getEditQuery() {
	if (query == null) {
		query = EditQueryUtil.getEditQuery(getDocument());
	}
	return query;
}
/**
 * The first list node that gives a document wins. Null items are skipped. The range start is tried
 * before the range end.
 */
protected Document getDocument() {
	NodeList c = getNodeList();
	if (c != null) {
		for (int i = 0; i < c.getLength(); i++) {
			Node node = c.item(i);
			if (node == null)
				continue;
			Document doc = getDocument(node);
			if (doc != null) return doc;
		}
	}
	
	Range range = getRange();
	if (range != null) {
		Document doc = null;
		Node start = range.getStartContainer();
		if (start != null) {
			doc = getDocument(start);
			if (doc != null) return doc;
		}
		Node end = range.getEndContainer();
		if (end != null) {
			doc = getDocument(end);
			if (doc != null) return doc;
		}
	}

	return null;
}
protected final Document getDocument(Node node) {
	if (node == null) return null;
	// getOwnerDocument is null for a Document node, so the node itself is returned.
	Document doc = node.getOwnerDocument();
	if (doc == null && node instanceof Document)
		return (Document)node;
	return doc;
}
/**
 * Returns a range whose start position is earlier than the end position.
 */
protected final Range getNormalizedRange(Range range) {
	if (range == null || range.getStartContainer() == null || range.getEndContainer() == null) return null;

	Range newRange = range.cloneRange();	
	RangeNormalizer normalizer = new RangeNormalizer(range);
	if (!normalizer.isRangeNormalized()) {
		Node node = range.getStartContainer();
		int offset = range.getStartOffset();
		newRange.setStart(range.getEndContainer(), range.getEndOffset());
		newRange.setEnd(node, offset);
	}
	return newRange;
}
protected final void deleteRange() {
	deleteRange(true);
}
protected final void deleteRange(boolean remove_solid_on_caret) {
	internalDeleteRange(remove_solid_on_caret);
	
	Range range = getRange();
	if (range == null) return;
	// A range after removing will never be chenged
	if (unboundImplicitTags(range)) unboundImplicitTags(range);
	setRange(range);
}

/**
 * Each call removes at most one implicit element: the start container, or else the end container.
 * An empty text container is replaced by its parent first. Returns true when something was
 * removed.
 */
private boolean unboundImplicitTags(Range range) {
	if (range == null) return false;
	Node start = range.getStartContainer();
	if (start != null && start.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text)start)) {
		start = start.getParentNode();
	}
	if (start != null && start.getNodeType() == Node.ELEMENT_NODE && isEmptyChildren(start.getChildNodes()) && ((IDOMElement)start).isImplicitTag()) {
		RemoveTag rTag = new RemoveTag(range, true);
		rTag.removeNode(start, true);
		return true;
	}
	if (!range.getCollapsed()) {
		Node end = range.getEndContainer();
		if (end != null && end.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text)end)) {
			end = end.getParentNode();
		}
		if (end != null && end.getNodeType() == Node.ELEMENT_NODE && isEmptyChildren(end.getChildNodes()) && ((IDOMElement)end).isImplicitTag()) {
			RemoveTag rTag = new RemoveTag(range, true);
			rTag.removeNode(end, true);
			return true;
		}
	}
	
	return false;
}
/**
 * A null list, or one with no children, counts as empty. Only empty text nodes are allowed.
 */
private boolean isEmptyChildren(NodeList list) {
	for (int i = 0; list != null && i < list.getLength(); i++) {
		Node node = list.item(i);
		if (node.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text)node))
			return false;
	}
	return true;
}

/**
 * pre and post always hold the earlier and later ends, whichever way the range points. normalized
 * tells which of the range's own ends must move when text is cut.
 */
private final void internalDeleteRange(boolean remove_solid_on_caret) {
	Range range = getRange();
	if (range == null) return;
	EditModelQuery query = getEditQuery();
	if (query == null) return;

	Node pre = null;
	Node post = null;
	int preOffset = -1;
	int postOffset = -1;
	RangeNormalizer normalizer = new RangeNormalizer(range);
	boolean normalized = normalizer.isRangeNormalized();
	if (normalized) {
		pre = range.getStartContainer();
		post = range.getEndContainer();
		preOffset = range.getStartOffset();
		postOffset = range.getEndOffset();
	}
	else {
		post = range.getStartContainer();
		pre = range.getEndContainer();
		postOffset = range.getStartOffset();
		preOffset = range.getEndOffset();
	}
	if (pre == null || post == null) return;	// Unexpected
	
	boolean rc = false;
	// On a caret, a solid or empty non-text container is removed. Its parent is removed too if it
	// is an empty P block.
	if (range.getCollapsed()) {
		if (remove_solid_on_caret && pre.getNodeType() != Node.TEXT_NODE) {
			Node parent = pre.getParentNode();
			if (query.isSolidElement(pre) || query.isEmptyNode(pre)) {
				RemoveTag rt = new RemoveTag(range, true);
				rt.removeNode(pre, true);
				rc = true;
			}
			if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE && query.isEmptyBlock((Element)parent) && parent.getNodeName().equalsIgnoreCase("P")) { //$NON-NLS-1$
				RemoveTag rt = new RemoveTag(range, true);
				rt.removeNode(parent, true);
				rc = true;
			}
		}
		if (rc) setRange(range);
		return;
	}

	Node node = null;
	Node last = post;
	Node end = null;

	// last marks a post container whose leading part is cut after the loop. A non-solid element
	// instead gives a stop node end: post itself at offset 0, the child at postOffset, or, at the
	// end of the children, the next sibling of post or of its nearest ancestor that has one.
	switch (post.getNodeType()) {
	case Node.ELEMENT_NODE:
	case Node.DOCUMENT_NODE:
		if (!query.isSolidElement(post)) {
			last = null;
			if (postOffset == 0) {
				end = post;
			}
			else {
				NodeList c = post.getChildNodes();
				if (postOffset == c.getLength()) {
					Node lastParent = post;
					end = lastParent.getNextSibling();
					while (end == null) {
						lastParent = lastParent.getParentNode();
						if (lastParent == null) break;
						end = lastParent.getNextSibling();
					}
				}
				else
					end = c.item(postOffset);
			}
		}
		break;
	}

	node = pre;
	
	switch (pre.getNodeType()) {
	case Node.ELEMENT_NODE:
	case Node.DOCUMENT_NODE:
		// A solid pre that differs from post stays as the first node and is deleted by the loop.
		if (getEditQuery().isSolidElement(pre)) {
			if (pre == post) {
				if (!query.isViewable(pre) && !query.canRemoveByDelkey(pre, true)) {
					return;
				}
				int offset = -1;
				Node parent = pre.getParentNode();
				NodeList c = parent.getChildNodes();
				// Finds the index of pre under its parent. At index 0 the range is left as it is
				// before the removal.
				for (int i = 0; i < c.getLength(); i++) {
					if (c.item(i).equals(pre))
						offset = i;
				}
				if (offset > 0) {
					range.setStart(parent, offset);
					range.collapse(true);
				}
				if (pre.getParentNode() != null) {
					RemoveTag rtag = new RemoveTag(range, true);
					pre = rtag.remove((Element)pre);
					rc = true;
				}
				setRange(range);
				return;
			}
		} else {
			NodeList c = pre.getChildNodes();
			if (preOffset == c.getLength())
				node = query.getNextNode(pre, true);
			else
				node = c.item(preOffset);
		}
		break;
	case Node.TEXT_NODE:
		// Example: "hello" with ends 1 and 4 becomes "ho", and the later end moves to offset 1, so
		// the range collapses.
		if (pre == post) {
			((Text)post).deleteData(preOffset, postOffset - preOffset);
			if (normalized)
				range.setEnd(pre, preOffset);
			else
				range.setStart(pre, preOffset);
			setRange(range);
			return;
		}
		// Text from preOffset to the end is cut, and the walk starts at the node that follows this
		// text.
		int length = ((Text)pre).getLength() - preOffset;
		((Text)pre).deleteData(preOffset, length);
		if (normalized)
			range.setStart(pre, preOffset);
		else
			range.setEnd(pre, preOffset);

		node = query.getNextNode(pre, true);
		rc = true;
		break;
	default:
		if (pre == post) {
			int offset = -1;
			Node parent = pre.getParentNode();
			NodeList c = parent.getChildNodes();
			for (int i = 0; i < c.getLength(); i++) {
				if (c.item(i).equals(pre))
					offset = i;
			}
			if (offset > 0) {
				range.setStart(parent, offset);
				range.collapse(true);
			}
			if (pre.getParentNode() != null) {
				RemoveTag rtag = new RemoveTag(range, true);
				pre = rtag.removeNode(pre);
				rc = true;
			}
			setRange(range);
			return;
		}
		break;
	}

	// Walks in document order until a stop node is reached. The next node is fetched before the
	// current one is removed, so removal does not break the walk.
	while (node != null) {
		if (node == last || node == end) break;
		// Check node
		Node cand = node;
		boolean bIgnoreChildren = true;
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE:
			Element elm = (Element)node;
			// A solid element that is neither viewable nor removable by the delete key is kept and
			// not descended into.
			if (query.isSolidElement(elm)) {
				bIgnoreChildren = true;
				if (query.isViewable(elm) || query.canRemoveByDelkey(elm, true)) {
				}
				else {
					cand = null;
				}
			}
			else if (query.isAncestor(node,post)) {
				cand = null;
				bIgnoreChildren = false;
			}
			else if (node.getNodeName().equalsIgnoreCase("TD") || //$NON-NLS-1$
					node.getNodeName().equalsIgnoreCase("TH") || //$NON-NLS-1$
					node.getNodeName().equalsIgnoreCase("TR") //$NON-NLS-1$
					) {
				cand = null;
				bIgnoreChildren = false;
			} else if (node.getNodeName().equalsIgnoreCase("THEAD") || //$NON-NLS-1$
					node.getNodeName().equalsIgnoreCase("TFOOT") || //$NON-NLS-1$
					node.getNodeName().equalsIgnoreCase("TBODY") //$NON-NLS-1$
					) {
				cand = null;
				bIgnoreChildren = false;
			}
			break;
		}
		node = query.getNextNode(node, bIgnoreChildren, true);
		if (cand != null) {
			// Remove cand
			if (cand.getParentNode() != null) {
				RemoveTag rtag = new RemoveTag(range, true);
				cand = rtag.removeNode(cand);
				rc = true;
			}
		}
		if (node == null)
			break;

		// Also stops when RangeNormalizer.isRangeNormalized holds for the stop node followed by
		// the next node.
		if (end != null) {
			if (RangeNormalizer.isRangeNormalized(end, node))
				break;
		}		
		if (last != null) {
			if (RangeNormalizer.isRangeNormalized(last, node))
				break;
		}
	}

	if (last != null) {
		// A solid element that the delete key cannot remove is kept. Any other element falls
		// through and is removed whole.
		switch (last.getNodeType()) {
		case Node.ELEMENT_NODE:
			if (query.isSolidElement(last) && !query.canRemoveByDelkey(last, true))
				break;
		case Node.TEXT_NODE:
		default:
			if (last.getNodeType() == Node.TEXT_NODE) {
				((Text)last).deleteData(0, postOffset);
				if (normalized)
					range.setEnd(post, 0);
				else
					range.setStart(post, 0);
				rc = true;
				break;
			}
			if (last.getParentNode() != null) {
				RemoveTag rtag = new RemoveTag(range, true);
				last = rtag.removeNode(last);
				rc = true;
			}
			break;
		}
	}
	
	// The range is only fixed up and stored again when a node or some text actually changed.
	if (rc) {
		normalizer.fixRange();
		setRange(range);
	}
}

/**
 * Empty or solid nodes are removed from their parents. Any other node stays but loses all its
 * children, and is collected into the new node list.
 */
protected final void deleteNodeList() {
	NodeList c = getNodeList();
	if (c == null) return;
	EditModelQuery query = getEditQuery();
	if (query == null) return;
	
	MyNodeList nodeList = null;
	Node cursor = null;	// Used for next cursor
	int offset = 0;
	for (int i = 0; i < c.getLength(); i++) {
		Node node = c.item(i);
		if (node == null) continue;
		if (query.isEmptyNode(node) || query.isSolidElement(node)) {
			cursor = node.getParentNode();
			// The index is read before removeChild, while the node still sits under cursor. The
			// caret ends up where the last removed node was.
			offset = query.getChildIndex(node);
			cursor.removeChild(node);
		}
		else {
			if (nodeList == null)
				nodeList = new MyNodeList();
			nodeList.appendNode(node);

			if (node.hasChildNodes()) {
				Node child = node.getFirstChild();
				while (child != null) {
					// The next sibling is saved first, because a removed child no longer has
					// siblings.
					Node next = child.getNextSibling();
					node.removeChild(child);
					child = next;
				}
			}
		}
	}
	// Store node list
	setNodeList(nodeList);
	// If nothing is left in the node list, put a collapsed range where a node was removed
	if (nodeList == null && cursor != null) {
		Document doc = getDocument(cursor);
		Range newRange = doc != null ? ((DocumentRange)doc).createRange() : null;
		if (newRange != null) {
			newRange.setStart(cursor, offset);
			newRange.collapse(true);
			
			if (unboundImplicitTags(newRange)) unboundImplicitTags(newRange);
			
			setRange(newRange);
		}
	}
}
/**
 * Climbs from node toward the root and returns the first node that ReadOnlySupport reports as
 * removable. Returns null if a render root comes first, if the root is passed, or if there is no
 * query.
 */
protected final Node getRemovableNode(Node node) {
	EditModelQuery query = getEditQuery();
	if (query == null) return null;
	Node n = node;
	while (n != null) {
		if (query.isRenderRoot(n)) return null;
		if (ReadOnlySupport.isRemovableNode(n)) {
			break;
		}
		n = n.getParentNode();
	}
	return n;
}
}

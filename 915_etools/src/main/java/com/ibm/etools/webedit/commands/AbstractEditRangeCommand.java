/*
 * Applies an element built by the subclass's createElement over a DOM range or node list. Existing
 * elements with that tag name ("targets") are passed to setupNode, and runs of adjacent siblings
 * that may legally be wrapped ("insertables") are gathered and wrapped by doInsert.
 * canExecuteToRange makes the same walk as doExecuteToRange but changes nothing, and returns true
 * at the first target, insertable node or child that could be emphasized. Both walks order the
 * range into pre/post points, turn container offsets into a first node and a last node, then step
 * forward through the tree with DOMTreeWaker. Flags decide whether ancestors are searched and
 * whether text is split at range edges, and storeSelection must come before restoreSelection
 * because they share the keeper field.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.CommandChecker;
import com.ibm.etools.webedit.common.commands.utils.CommandRangeUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelAction;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class AbstractEditRangeCommand extends SimpleEditRangeCommandBase implements CheckCommand {
	/**
	 * When true, targets are looked up through getTargetNode along the ancestor chain instead of
	 * testing only the node itself; findFirstParentOnSetup then picks the nearest match (true) or
	 * the outermost one (false).
	 */
	private boolean checkParentOnSetup = false;
	private boolean findFirstParentOnSetup = true;
	/**
	 * Insert-side counterparts of the setup flags; they are read only when splitOnInsert is false,
	 * and then they select getInsertableNode over isInsertableNode.
	 */
	private boolean checkParentOnInsert = false;
	private boolean findFirstParentOnInsert = true;
	/**
	 * When true, a text node at a range edge is split so that only the selected characters are
	 * wrapped.
	 */
	private boolean splitOnInsert = true;
	/**
	 * For a collapsed range, makes the walk start and end at the focused node instead of the caret
	 * container.
	 */
	private boolean doFocusedNode = false;
	/**
	 * Holds the saved selection between storeSelection and restoreSelection; restoreSelection sets
	 * it back to null.
	 */
	private RangeKeeper keeper;
	
	/**
	 * Overrides appendNode only so the enclosing class can call it while building its
	 * de-duplicated list of targets in doExecuteToNodeList.
	 */
	private class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node n) {
			return super.appendNode(n);
		}
	}

	/**
	 * Sets the defaults: targets and insertables are tested on the node itself (nearest match when
	 * ancestors are searched), text is split on insert, and the focused node is ignored.
	 */
	public AbstractEditRangeCommand(String Name) {
		super(Name);
		checkParentOnSetup(false, true);
		checkParentOnInsert(false, true);
		splitOnInsert(true);
		toFocusedNode(false);
	}

	/**
	 * check_parent makes target lookup climb through ancestors; find_first_parent stops that climb
	 * at the nearest match instead of the outermost one.
	 */
	protected final void checkParentOnSetup(boolean check_parent, boolean find_first_parent) {
		checkParentOnSetup = check_parent;
		findFirstParentOnSetup = find_first_parent;
	}

	/**
	 * Private, and called only from the constructor.
	 */
	private final void checkParentOnInsert(boolean check_parent, boolean find_first_parent) {
		checkParentOnInsert = check_parent;
		findFirstParentOnInsert = find_first_parent;
	}

	protected final void splitOnInsert(boolean split) {
		splitOnInsert = split;
	}

	protected void toFocusedNode(boolean focused_node) {
		doFocusedNode = focused_node;
	}

	/**
	 * Dry run of emphasizeChildren that is used for enabling. It scans top's children inside the
	 * window bounded by pre and post and returns true as soon as a child in that window is a
	 * target, is insertable, or has such a descendant (found by recursion). A null pre or post
	 * leaves that side unbounded.
	 */
	protected final boolean canEmphasizeChildren(Node top, Node pre, int pre_offset, Node post, int post_offset, boolean not_insert) {
		if (top == null)
			return false;

		Document doc = getDocument(top);
		if (doc == null)
			return false;

		Node child = top.getFirstChild();
		Node next = null;
		boolean pre_norm = false;
		boolean post_norm = false;
		while (child != null) {
			next = child.getNextSibling();
			// pre_norm latches true at the first child for which isRangeNormalized(child, 0, pre,
			// pre_offset) fails, meaning that child no longer sits before the pre point.
			if (pre == null) {
				pre_norm = true;
			} else if (pre_norm == false) {
				if (pre != null && !CommandRangeUtil.isRangeNormalized(child, 0, pre, pre_offset)) {
					pre_norm = true;
				}
			}
			if (pre_norm) {
				if (post == null) {
					post_norm = true;
				} else if (CommandRangeUtil.isRangeNormalized(child, 0, post, post_offset)) {
					post_norm = true;
				} else if (post_norm) {
					post_norm = false;
					next = null;
				}
			}

			boolean execute = false;
			if (pre_norm && post_norm) {
				execute = true;
			}

			if (execute) {
				Node target = isTargetNode(child);
				if (target != null)
					return true;
				Node insertable = isInsertableNode(child, null);
				if (insertable != null)
					return true;
				if (canEmphasizeChildren(child, pre, pre_offset, post, post_offset, not_insert))
					return true;
			}
			child = next;
		}
		return false;
	}

	/**
	 * Checks only the children of each listed node, because canEmphasizeChildren starts at
	 * getFirstChild; nodes that are null are skipped, and a null list gives false.
	 */
	protected final boolean canExecuteToNodeList(NodeList c) {

		if (c == null)
			return false;

		for (int i = 0; i < c.getLength(); i ++) {
			Node node = c.item(i);
			if (node == null)
				continue;
			if (canEmphasizeChildren(node, null, 0, null, 0, false))
				return true;
		}
		return false;
	}

	/**
	 * Mirrors doExecuteToRange step for step without changing the tree, so the two methods need to
	 * stay in step when either is edited.
	 */
	public final boolean canExecuteToRange(Range range, Node focusedNode) {
		if (range == null)
			return false;

		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;

		Node pre = null;
		Node post = null;
		int pre_offset = -1;
		int post_offset = -1;

		boolean collapsed = range.getCollapsed();

		//	retrieve start point and end point
		RangeNormalizer normalizer = new RangeNormalizer(range);
		// When the normalizer reports the range as not normalized, start and end are swapped, so
		// the walk always runs from pre toward post.
		boolean normalized = normalizer.isRangeNormalized();
		if (normalized) {
			pre = range.getStartContainer();
			post = range.getEndContainer();
			pre_offset = range.getStartOffset();
			post_offset = range.getEndOffset();
		} else {
			post = range.getStartContainer();
			pre = range.getEndContainer();
			post_offset = range.getStartOffset();
			pre_offset = range.getEndOffset();
		}
		if (pre == null || post == null)
			return false;

		// For a non-collapsed range whose start container is a non-solid element, the walk starts
		// at the child at pre_offset, e.g. offset 1 in a <p> with three children gives the second
		// child; an offset equal to the child count keeps the container itself.
		Node node = pre;
		if (collapsed == false) {
			switch (pre.getNodeType()) {
				case Node.ELEMENT_NODE :{
					if (query.isSolidElement(pre) == false) {
						NodeList c = pre.getChildNodes();
						if (pre_offset != c.getLength())
							node = c.item(pre_offset);
					}
					break;
				}
			}
		} else if (doFocusedNode && focusedNode != null)
			node = focusedNode;

		// last becomes the deepest last descendant of the node just before the post point.
		// Example: post is <b> holding [t1, <i>[t2]] with offset 2, so child is <i> and last ends
		// as t2. At offset 0 the previous sibling of post, or of its nearest ancestor that has
		// one, is used instead.
		Node last = post;
		if (collapsed == false) {
			switch (post.getNodeType()) {
				case Node.ELEMENT_NODE :{
					if ((query.isSolidElement(post) == false)) {
						Node child = null;
						NodeList c = post.getChildNodes();
						if (post_offset == 0) {
							child = post.getPreviousSibling();
							if (child == null) {
								Node parent = post.getParentNode();
								while (parent != null) {
									child = parent.getPreviousSibling();
									if (child != null)
										break;
									parent = parent.getParentNode();
								}
							}
						} else
							child = c.item(post_offset - 1);
						while (child != null) {
							last = child;
							child = child.getLastChild();
						}
					}
					break;
				}
			}
		} else if (doFocusedNode && focusedNode != null)
			last = focusedNode;

		// For a whole, non-fragment document the answer depends only on the body: it is true
		// exactly when no body element exists yet.
		if (node.getNodeType() == Node.DOCUMENT_NODE && getEditQuery().isFragment((Document) node) == false) {
			Node currentBody = getEditQuery().getBodyElement(getDocument(node), false);
			return currentBody == null;
		}

		//	search nodes from pre to post
		//	if target node or insertable node found, return true
		DOMTreeWaker tw;
		while (node != null) {
			// A node that encloses last but is not last or post lies only partly in the range, so
			// it is not judged as a whole; the walk steps into it with getNextNode(node, false),
			// skipping text that isEmptyText reports as empty.
			if ((node != last) && (node != post) && query.isAncestor(node, last)) {
				while ((node = query.getNextNode(node, false)) != null) {
					if (node.getNodeType() == Node.TEXT_NODE) {
						if (query.isEmptyText((Text) node) == false)
							break;
						continue;
					}
					break;
				}
				continue;
			}

			Node target = null;
			if (checkParentOnSetup) {
				target = getTargetNode(node, range);
			} else {
				target = isTargetNode(node);
			}

			Node next = null;
			if (checkParentOnSetup) {
				next = target;
			}

			if (next == null)
				next = node;

			while ((next = query.getNextNode(next, true)) != null) {
				if (next.getNodeType() == Node.TEXT_NODE) {
					if (query.isEmptyText((Text) next) == false)
						break;
					continue;
				}
				break;
			}

			if (target != null)
				return true;

			Node insertable = null;
			if (checkParentOnInsert && splitOnInsert == false)
				insertable = getInsertableNode(node, range);
			else
				insertable = isInsertableNode(node, range);

			// A caret inside a non-solid start container does not count as wrapping that
			// container; the collapsed branch below checks instead whether a new element fits at
			// the caret.
			if ((insertable != null) && collapsed && (node == pre) && !query.isSolidElement(node)) {
				insertable = null;
			}
			if (insertable != null)
				return true;

			if (collapsed == false) {
				if (canEmphasizeChildren(node, pre, pre_offset, post, post_offset, false))
					return true;
			} else {
				if (doFocusedNode) {
					if (canEmphasizeChildren(node, null, 0, null, 0, false))
						return true;
				} else {
					// The caret case needs an element that node can contain directly or that
					// CommandTreeManipulator can insert at pre_offset.
					if (node == pre && node == post) {
						Document doc = getDocument(node);
						Element elem = createElement(doc, true);
						if (elem == null)
							return true;
						boolean canInsert = query.canContain(node, elem);
						if (!canInsert) {
							CommandTreeManipulator man = new CommandTreeManipulator(range);
							canInsert = man.canInsertNode(elem, node, pre_offset);
						}
						if (canInsert)
							return true;
					}
				}
			}

			// post or last is the final node to examine.
			if (node == post || node == last)
				break;
			// Advance: tw.toNext() is tried first, and when it yields null the walker climbs with
			// tw.toParent() and tries again, until both run out.
			tw = new DOMTreeWaker(node);
			do {
				node = tw.toNext();
				if (node != null)
					break;
				node = tw.toParent();
			} while (node != null);
		}

		return false;
	}

	protected abstract Element createElement(Document doc, boolean selection_extended);

	/**
	 * Only checks that there is something to work on: the design page must be active and there
	 * must be a node list or a range with both containers set. It does not call canExecuteToRange.
	 */
	public boolean canDoExecute() {
		if (isDesignPageActivated() == false)
			return false;

		NodeList c = getNodeList();
		if (c != null)
			return true;

		Range range = getRange();
		if (range != null) {
			if (range.getStartContainer() == null || range.getEndContainer() == null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * A node list takes precedence over the range. The same list or range object is written back
	 * afterwards, because doExecuteToRange moves the range endpoints in place as it splits and
	 * wraps.
	 */
	protected void doExecute() {
		NodeList c = getNodeList();
		if (c != null) {
			doExecuteToNodeList(c);
			setNodeList(c);
		} else {
			Node focusedNode = getFocusedNode();
			Range range = getRange();
			doExecuteToRange(range, focusedNode);
			setRange(range);
		}
	}

	/**
	 * Applies the command to each node of the list.
	 * @param c the nodes to work on
	 */
	protected final void doExecuteToNodeList(NodeList c) {
		if (c == null)
			return;
				
		// Targets are gathered first and set up afterwards; duplicates are dropped by identity
		// because several list nodes can resolve to the same ancestor through getTargetNode.
		MyNodeList my_nl = new MyNodeList();
		for (int i = 0; i < c.getLength(); i ++) {
			Node node = c.item(i);
			if (node == null)
				continue;

			Node target = null;
			if (checkParentOnSetup) {
				target = getTargetNode(node, getRange());
			} else {
				target = isTargetNode(node);
			}
			// A node that is not itself (or under) a target gets its children emphasized right
			// away with not_insert false.
			if (target != null) {
				boolean need_add = true;
				for (int k = 0; k < my_nl.getLength(); k ++) {
					Node check = my_nl.item(k);
					if (target == check) {
						need_add = false;
						break;
					}
				}
				if (need_add) {
					my_nl.appendNode(target);
				}
			} else
				emphasizeChildren(node, false);
		}
		// Setup runs with a null range, so doSetNode has no range edges and splits nothing.
		for (int i = 0; i < my_nl.getLength(); i ++) {
			Node node = my_nl.item(i);
			if (node == null)
				continue;
			doSetNode(node, false, checkParentOnSetup, null);
		}
	}
	
	/**
	 * A fragment never gets a body. Otherwise a body is needed when the document has a
	 * head-correspondent element accepted by isHeadCorrespondent(..., true), or any
	 * html-correspondent element.
	 */
	protected boolean needToCreateBody(EditModelQuery query, Document tempDoc) {
		if (query.isFragment(tempDoc))
			return false;
		
		Node headCorrespondent = query.getHeadCorrespondentNode(tempDoc, false);
		if (headCorrespondent != null && headCorrespondent.getNodeType() == Node.ELEMENT_NODE &&
				query.isHeadCorrespondent(headCorrespondent, true))
			return true;
		
		Node htmlCorrespondent = query.getHtmlCorrespondentNode(tempDoc, false);
		if (htmlCorrespondent != null && htmlCorrespondent.getNodeType() == Node.ELEMENT_NODE)
			return true;
		return false;
	}

	/**
	 * Single forward pass from pre to last. insStart..insEnd is a pending run of adjacent
	 * insertable siblings, and it is wrapped by doInsert whenever adjacency breaks: at a skipped
	 * partial ancestor, at a target, at a non-insertable node, when climbing to a parent, and at
	 * the end.
	 */
	public final void doExecuteToRange(Range range, Node focusedNode) {
		if (range == null)
			return;

		EditModelQuery query = getEditQuery();
		if (query == null)
			return;

		Node pre = null;
		Node post = null;
		int pre_offset = -1;
		int post_offset = -1;

		boolean collapsed = range.getCollapsed();

		//	retrieve start point and end point
		RangeNormalizer normalizer = new RangeNormalizer(range);
		boolean normalized = normalizer.isRangeNormalized();
		if (normalized) {
			pre = range.getStartContainer();
			post = range.getEndContainer();
			pre_offset = range.getStartOffset();
			post_offset = range.getEndOffset();
		} else {
			post = range.getStartContainer();
			pre = range.getEndContainer();
			post_offset = range.getStartOffset();
			pre_offset = range.getEndOffset();
		}
		if (pre == null || post == null)
			return;

		// Same start and end node resolution as in canExecuteToRange, except that a document
		// container is also resolved to its child at the offset.
		Node node = pre;
		if (collapsed == false) {
			switch (pre.getNodeType()) {
				case Node.ELEMENT_NODE :
				case Node.DOCUMENT_NODE :{
					if (query.isSolidElement(pre) == false) {
						NodeList c = pre.getChildNodes();
						if (pre_offset != c.getLength())
							node = c.item(pre_offset);
					}
					break;
				}
			}
		} else if (doFocusedNode && focusedNode != null)
			node = focusedNode;

		Node last = post;
		if (collapsed == false) {
			switch (post.getNodeType()) {
				case Node.ELEMENT_NODE :
				case Node.DOCUMENT_NODE :{
					if ((query.isSolidElement(post) == false)) {
						Node child = null;
						NodeList c = post.getChildNodes();
						if (post_offset == 0) {
							child = post.getPreviousSibling();
							if (child == null) {
								Node parent = post.getParentNode();
								while (parent != null) {
									child = parent.getPreviousSibling();
									if (child != null)
										break;
									parent = parent.getParentNode();
								}
							}
						} else
							child = c.item(post_offset - 1);
						while (child != null) {
							last = child;
							child = child.getLastChild();
						}
					}
					break;
				}
			}
		} else if (doFocusedNode && focusedNode != null)
			last = focusedNode;

		// when the selection is the document or the html element and a body is needed,
		// the range is updated to select the body content
		
		if (node.getNodeType() == Node.DOCUMENT_NODE ||
				query.getHtmlCorrespondentNode(node, false) == node
				)
			
			if (needToCreateBody(query, getDocument(node))) {
				// take the existing range, get body then reset the new range
				Element currentBody = getEditQuery().getBodyElement(getDocument(node), false);
				// When a body already exists, a selection of the whole document or html element
				// leads to no change at all.
				if (currentBody != null) {
					return;
				}
				else {
					// With no body yet, the range is copied and stored through storeSelection so
					// its points survive getBodyElement(..., true) creating the body. The points
					// are then restored and read back, and last is reset to post so the walk ends
					// at the restored end.
					DocumentRange documentRange = (DocumentRange) getDocument(node);
					Range curRange = documentRange.createRange();
					curRange.setStart(pre, pre_offset);
					curRange.setEnd(post, post_offset);
					storeSelection(curRange);
					
					// "true" creates a body if there is none
					node = query.getBodyElement((Document) node, true);

					// set the updated range
					restoreSelection(curRange);
					pre = curRange.getStartContainer();
					pre_offset = curRange.getStartOffset();
					post = curRange.getEndContainer();
					post_offset = curRange.getEndOffset();
					last = post;
					
				}
			}

		//	search nodes from pre to post
		//	if target node or insertable node found, proceed them
		DOMTreeWaker tw;
		// Start and end of the pending run of insertable siblings; both are null when no run is
		// open.
		Node insStart = null;
		Node insEnd = null;
		boolean target_is_ancester;
		while (node != null) {
			// A partly covered ancestor breaks sibling adjacency, so any pending run is wrapped
			// before the walk descends into it.
			if ((node != last) && (node != post) && query.isAncestor(node, last)) {
				if (insStart != null) {
					doInsert(insStart, insEnd);
					insStart = null;
					insEnd = null;
				}
				while ((node = query.getNextNode(node, false)) != null) {
					if (node.getNodeType() == Node.TEXT_NODE) {
						if (query.isEmptyText((Text) node) == false)
							break;
						continue;
					}
					break;
				}
				continue;
			}

			// Set when the ancestor search found a target that encloses last; once that target is
			// handled, nothing in the range is left outside it.
			target_is_ancester = false;

			Node target = null;
			if (checkParentOnSetup) {
				target = getTargetNode(node, range);
			} else {
				target = isTargetNode(node);
			}

			// next is the first following node (skipping empty text) after the target or the node.
			// It is computed before the tree changes, so the walk can resume there if setup moves
			// the target.
			Node next = null;
			if (checkParentOnSetup) {
				next = target;
				if (query.isAncestor(next, last)) {
					target_is_ancester = true;
				}
			}

			if (next == null)
				next = node;

			while ((next = query.getNextNode(next, true)) != null) {
				if (next.getNodeType() == Node.TEXT_NODE) {
					if (query.isEmptyText((Text) next) == false)
						break;
					continue;
				}
				break;
			}

			if (target != null) {
				//	current node is target node
				//	doSetNode
				Node targetNode = null;

				// Example of the split: pre is text "hello" with pre_offset 2 and post_offset 4 in
				// the same node; splitText(2) leaves "he" and makes node "llo", post_offset
				// becomes 2, and the range now starts at ("llo", 0).
				if (shouldSplitOnSetup(null)) {
					if ((node == pre) && (node.getNodeType() == Node.TEXT_NODE) && (pre_offset > 0)) {
						Node split = ((Text) node).splitText(pre_offset);
						node = split;
						if (pre == post) {
							post_offset -= pre_offset;
							post = node;
							if (normalized) {
								range.setEnd(post, post_offset);
							} else {
								range.setStart(post, post_offset);
							}
						}
						if (pre == last) {
							last = node;
						}
						pre_offset = 0;
						pre = node;
						if (normalized) {
							range.setStart(pre, pre_offset);
						} else {
							range.setEnd(pre, pre_offset);
						}
					}
					// Continuing the example: node "llo" with post_offset 2 is split so node keeps
					// "ll" and "o" becomes a new sibling, leaving exactly the selected text in
					// node.
					if ((node == post) && (node != null) && (node.getNodeType() == Node.TEXT_NODE) && (post_offset < ((Text) node).getData().length())) {
						((Text) node).splitText(post_offset);
						if (normalized) {
							range.setEnd(node, post_offset);
						} else {
							range.setStart(node, post_offset);
						}
						if (post == last) {
							last = node;
						}
					}
				}

				// Measured before doSetNode, which may move node into or out of the target.
				boolean is_ancester = query.isAncestor(node, next);

				targetNode = doSetNode(node, false, checkParentOnSetup, range);

				// doSetNode can move the range endpoints by splitting or cloning, so pre, post and
				// their offsets are read back from the range, and node and last are re-pointed
				// whenever they referred to the old containers.
				Node rPre = range.getStartContainer();
				if (rPre != pre) {
					if (node == pre) {
						node = rPre;
					}
					if (last == pre) {
						last = rPre;
					}
					pre = rPre;
				}
				rPre = null;
				pre_offset = range.getStartOffset();
				Node rPost = range.getEndContainer();
				if (rPost != post) {
					if (node == post) {
						node = rPost;
					}
					if (last == post) {
						last = rPost;
					}
					post = rPost;
				}
				rPost = null;
				post_offset = range.getEndOffset();

				if (targetNode != null) {
					if (insStart != null) {
						doInsert(insStart, insEnd);
						insStart = null;
						insEnd = null;
					}

					// target_moved means setup made the target enclose next, which node did not
					// enclose before. In that case, or when the target was detached, the walk
					// resumes at next; otherwise it continues from targetNode so the walker steps
					// past it.
					boolean target_moved = (is_ancester == false) && query.isAncestor(targetNode, next);
					if (target_moved == false) {
						//	the target node covers the rest of the range, so stop here
						if ((node != targetNode) && (query.isAncestor(targetNode, last) || query.isAncestor(targetNode, post)))
							break;
					}

					if (target_moved || targetNode.getParentNode() == null) {
						node = next;
						if (target_is_ancester)
							break;
						continue;
					}

					//	begin from current targetNode
					node = targetNode;
				}
			} else {
				Node insertable = null;
				if (checkParentOnInsert && splitOnInsert == false)
					insertable = getInsertableNode(node, range);
				else
					insertable = isInsertableNode(node, range);

				// Same caret rule as in canExecuteToRange: a caret inside a non-solid container
				// does not make the container itself part of a run.
				if ((insertable != null) && collapsed && (node == pre) && !query.isSolidElement(node)) {
					insertable = null;
				}

				if (insertable != null) {
					if (splitOnInsert) {
						// Split at the start. When pre is a child of post before post_offset, the
						// new text sibling shifts post's children, so post_offset grows by one;
						// e.g. an end at (<p>, 3) with pre as child 1 becomes (<p>, 4).
						if ((node == pre) && (node.getNodeType() == Node.TEXT_NODE) && (pre_offset > 0)) {
							Node split = ((Text) node).splitText(pre_offset);
							node = split;
							insertable = node;
							if (pre == post) {
								post_offset -= pre_offset;
								post = node;
							} else if ((pre.getParentNode() == post) && (query.getChildIndex(pre) < post_offset))
								post_offset++;
							if (pre == last) {
								last = node;
							}
							pre_offset = 0;
							pre = node;
							if (normalized) {
								range.setStart(pre, pre_offset);
							} else {
								range.setEnd(pre, pre_offset);
							}
							// For a caret, post follows the moved start point so the range stays
							// collapsed.
							if (collapsed) {
								post = pre;
								post_offset = pre_offset;
							}
							if (normalized) {
								range.setEnd(post, post_offset);
							} else {
								range.setStart(post, post_offset);
							}
						}
						if ((node == post) && (node != null) && (node.getNodeType() == Node.TEXT_NODE) && (post_offset < ((Text) node).getData().length())) {
							((Text) node).splitText(post_offset);
							if (normalized) {
								range.setEnd(node, post_offset);
							} else {
								range.setStart(node, post_offset);
							}
						}
					}

					// An insertable found higher up (through getInsertableNode) cannot join the
					// current run, so the run is wrapped first and the walk continues from that
					// ancestor.
					if (insertable != node) {
						if (insStart != null) {
							doInsert(insStart, insEnd);
							insStart = null;
							insEnd = null;
						}
						node = insertable;
					}
					if (insStart == null)
						insStart = node;
					insEnd = node;
				} else {
					// A node that is neither target nor insertable gets its in-range children
					// handled recursively, and it ends the current run.
					if (collapsed == false) {
						emphasizeChildren(node, pre, pre_offset, post, post_offset, false);
						if (insStart != null) {
							doInsert(insStart, insEnd);
							insStart = null;
							insEnd = null;
						}
					} else {
						if (doFocusedNode) {
							emphasizeChildren(node, null, 0, null, 0, false);
							if (insStart != null) {
								doInsert(insStart, insEnd);
								insStart = null;
								insEnd = null;
							}
						} else {
							// Caret with the same start and end container: a new element is
							// inserted at the caret when it fits, and the collapsed range is
							// placed inside it after its children.
							if ((node == pre) && (node == post)) {
								Document doc = getDocument(node);
								Element elem = createElement(doc, true);

								CommandTreeManipulator man = new CommandTreeManipulator(range);
								if (query.canContain(node, elem) || man.canInsertNode(elem, node, pre_offset)) {
									man.insertNode(elem, null, pre, pre_offset, normalized);
									NodeList children = elem.getChildNodes();
									range.setStart(elem, (children != null) ? children.getLength() : 0);
									range.collapse(true);
								}

							}
						}
					}
				}
			}
			// post or last closes the walk.
			if (node == post || node == last) {
				break;
			}
			// Advancing through tw.toParent() leaves the pending run's sibling level, so the run
			// must be closed here.
			tw = new DOMTreeWaker(node);
			do {
				node = tw.toNext();
				if (node != null)
					break;
				node = tw.toParent();
				if (node != null) {
					if (insStart != null) {
						//	if parent has only the pending nodes and is itself
						//	insertable or a target, it takes over the pending range.
						if ((node.getFirstChild() == insStart) && (node.getLastChild() == insEnd) && ((isInsertableNode(node, range) != null) || (isTargetNode(node) != null))) {
							insStart = null;
							insEnd = null;
							break;
						} else {
							doInsert(insStart, insEnd);
							insStart = null;
							insEnd = null;
						}
					}
				}
			} while (node != null);

		}

		// Wraps a run that is still open when the walk finishes.
		if (insStart != null) {
			doInsert(insStart, insEnd);
			insStart = null;
			insEnd = null;
		}

	}

	/**
	 * Wraps start..end in a newly created element; the nested overload does the work.
	 */
	protected final Element doInsert(Node start, Node end) {
		if (start == null)
			return null;

		Document doc = getDocument(start);
		Element newEmp = createElement(doc, false);
		return doInsert(start, end, newEmp);
	}

	/**
	 * Moves the siblings from start through end into emphasis and returns the element actually
	 * used: the given one, or an equal previous sibling that was reused. It returns null when
	 * there is nothing to wrap or the parent is already emphasized.
	 */
	protected Element doInsert(Node start, Node end, Element emphasis) {
		if (start == null || emphasis == null)
			return null;

		// A lone empty text node is wrapped only for a collapsed range, or when the range starts
		// or ends in that node.
		if (start == end && isEmptyText(start)) {
			Range range = getRange();
			if (range == null)
				return null;
			if (!range.getCollapsed()) {
				if (range.getStartContainer() != start && range.getEndContainer() != start)
					return null;
			}
		}
		Node parent = start.getParentNode();
		if (parent == null)
			return null;
			
		// isEmphasized checks the parent and every ancestor, so no wrapper is added inside an
		// equal one.
		boolean duplicated = isEmphasized(parent, emphasis);
		if (duplicated)
			return null;

		Node s = null;
		Node e = null;
		Range range = getRange();
		boolean s_after = true;
		boolean e_after = false;
		// Range points that sit in parent are saved as node references (s, e) plus before/after
		// flags, because moving children shifts the offsets. Example: a startOffset equal to the
		// child count records the last child with s_after false, so the start is later set after
		// it.
		if (range != null) {
			Node startContainer = range.getStartContainer();
			Node endContainer = range.getEndContainer();
			NodeList children = parent.getChildNodes();
			if (startContainer == parent) {
				int startOffset = range.getStartOffset();
				if (startOffset >= 0 && startOffset < children.getLength()) {
					s = children.item(startOffset);
				} else if (startOffset == children.getLength()) {
					s = children.item(startOffset - 1);
					s_after = false;
				}
			}
			if (endContainer == parent) {
				int endOffset = range.getEndOffset();
				if (endOffset > 0 && endOffset <= children.getLength()) {
					e = children.item(endOffset - 1);
				} else if (endOffset == 0) {
					e = children.item(endOffset);
					e_after = true;
				}
			}
		}

		//	merge if previous and current has compatible emphasis, instead of nest
		Node prev = start.getPreviousSibling();
		// The run is then appended after prev's existing children, and no new element enters the
		// tree.
		if (prev != null && prev.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEqual((Element) prev, emphasis)) {
			emphasis = (Element) prev;
		} else {
			// Under a BODY parent with a following sibling, prev, start and a deep copy of that
			// sibling are moved into a new P that replaces the sibling, and the wrapper is then
			// inserted inside that P.
			if (parent.getLocalName() != null && "BODY".compareToIgnoreCase(parent.getLocalName()) == 0) {
				Document doc = getDocument();
				Node next = start.getNextSibling();
				if (next != null) {
					Node nextCopy = next.cloneNode(true);
					Element ele = doc.createElement("P");
					ele.appendChild(prev);
					ele.appendChild(start);
					ele.appendChild(nextCopy);
					parent.replaceChild(ele, next);
					parent = ele;
				}
			}
			parent.insertBefore(emphasis, start);
		}

		// next is read before each removal. The loop stops after end or when siblings run out, and
		// unemphasizeChildren strips matching emphasis inside each moved node.
		Node cursor = start;
		boolean bFinish = false;
		while (cursor != null && !bFinish) {
			Node next = cursor.getNextSibling();
			if (cursor == end)
				bFinish = true;
			cursor = parent.removeChild(cursor);
			emphasis.appendChild(cursor);
			unemphasizeChildren(cursor);
			cursor = next;
		}
		// Rebuilds the saved range points from the recorded nodes now that the children have
		// moved.
		if (s != null) {
			if (s_after) {
				range.setStartBefore(s);
			} else {
				range.setStartAfter(s);
			}
		}
		if (e != null) {
			if (e_after) {
				range.setEndBefore(e);
			} else {
				range.setEndAfter(e);
			}
		}

		return emphasis;
	}

	/**
	 * Handles only an element with the same tag name as emphasis: one that is fully equal is
	 * removed through removeOnlySpecifiedElement, otherwise only the emphasis attributes are taken
	 * off. Any other node gives null.
	 */
	private final Node doRemove(Element emphasis, Node node) {
		Node parent = (node != null) ? node.getParentNode() : null;
		if (parent == null)
			return null;

		//	if equal, remove the element itself
		//	else only remove the emphasis attributes

		if ((node.getNodeType() == Node.ELEMENT_NODE) && node.getNodeName().equalsIgnoreCase(emphasis.getNodeName())) {
			if (getEditQuery().isEqual((Element) node, emphasis)) {
				node = removeOnlySpecifiedElement((Element) node);
			} else {
				new EditModelAction().removeAttribute((Element) node, emphasis);
			}
			return node;
		}
		return null;
	}

	/**
	 * Finds the target for node (itself, or an ancestor when check_parent is set), optionally
	 * splits it at the range edges, then passes it to setupNode. With deep, each child is
	 * processed the same way without the ancestor search.
	 */
	private final Node doSetNode(Node node, boolean deep, boolean check_parent, Range range) {
		Node targetElement = null;
		if (check_parent) {
			targetElement = getTargetNode(node, range);
		} else {
			targetElement = isTargetNode(node);
		}

		if (targetElement != null) {

			//	split between target element and range post point.
			if (shouldSplitOnSetup(targetElement)) {

				Node pre = null;
				Node post = null;
				int pre_offset = -1;
				int post_offset = -1;
				boolean normalized = true;

				if (range != null) {
					//	retrieve start point and end point
					RangeNormalizer normalizer = new RangeNormalizer(range);
					normalized = normalizer.isRangeNormalized();
					if (normalized) {
						pre = range.getStartContainer();
						post = range.getEndContainer();
						pre_offset = range.getStartOffset();
						post_offset = range.getEndOffset();
					} else {
						pre = range.getEndContainer();
						post = range.getStartContainer();
						pre_offset = range.getEndOffset();
						post_offset = range.getStartOffset();
					}
				}

				boolean duplicate_splited_canidate_node = false;

				// Range start inside the target: the tree is split at the pre point up to the
				// target's parent. If a new same-named sibling appears after the target, that
				// second half holds the selection start and becomes the target, and pre moves to
				// the split-off node at offset 0.
				if ((pre != null) && getEditQuery().isAncestor(targetElement, pre)) {
					Node prevNext = targetElement.getNextSibling();

					boolean split = splitTree(pre, pre_offset, targetElement.getParentNode(), duplicate_splited_canidate_node, true);
					Node newNext = targetElement.getNextSibling();
					if ((prevNext != newNext) && (newNext != null) && (newNext.getNodeType() == Node.ELEMENT_NODE) && (newNext.getNodeName().equalsIgnoreCase(targetElement.getNodeName()))) {
						targetElement = newNext;
					}
					Node splited = (split ? getSplitedNode(pre, pre_offset) : null);
					if ((splited != null) && (prevNext != splited)) {
						if (pre == post) {
							if (post_offset >= pre_offset) {
								post_offset -= pre_offset;
								post = splited;
							}
						}
						pre = splited;
						pre_offset = 0;
					}
					if (range != null) {
						if (normalized) {
							range.setStart(pre, pre_offset);
						} else {
							range.setEnd(pre, pre_offset);
						}
					}
				}
				// A caret with nothing after it in its container, or at offset 0, is not split.
				// Example with text "abc": offset 0 keeps postNodeValue true (copy placed before
				// the target); offset 3 gives 3 > 3 false (copy placed after); offset 1 gives true
				// and falls through to the post split.
				boolean copyCandidateDown = ((pre != null) && (pre == post) && pre_offset == post_offset);
				boolean postNodeValue = true;
				if (copyCandidateDown) {
					if (0 < post_offset) {
						if (post.getNodeType() == Node.TEXT_NODE) {
							postNodeValue = (((Text) post).getLength() > post_offset);
						} else {
							postNodeValue = (post.getChildNodes().getLength() > post_offset);
						}
						if (postNodeValue) {
							copyCandidateDown = false;
						}
					}
				}
				if (copyCandidateDown) {

					// target aboves pre.
					Node newElement = targetElement.cloneNode(false);
					Node splitCandidate = pre;
					Node copyedCandidateTop = null;
					Node copyedCandidateBottom = null;
					while (splitCandidate != null && splitCandidate != targetElement) {
						Node splitCopy = null;
						if (splitCandidate.getNodeType() == Node.TEXT_NODE) {
							splitCopy = getDocument(splitCandidate).createTextNode("");
						} else {
							splitCopy = splitCandidate.cloneNode(false);
						}
						if (copyedCandidateTop != null) {
							splitCopy.appendChild(copyedCandidateTop);
						}
						else {
							copyedCandidateBottom = splitCopy;
						}
						copyedCandidateTop = splitCopy;
						splitCandidate = splitCandidate.getParentNode();
					}
					if (copyedCandidateTop != null) {
						newElement.appendChild(copyedCandidateTop);
						if (range != null) {
							range.setStart(copyedCandidateBottom, 0);
							range.collapse(true);
						}
					}
					else {
						if (range != null) {
							range.setStart(newElement, 0);
							range.collapse(true);
						}
					}
						
					if (postNodeValue)
						targetElement.getParentNode().insertBefore(newElement, targetElement);
					else {
						Node nextSibling = targetElement.getNextSibling();
						if (nextSibling == null)
							targetElement.getParentNode().appendChild(newElement);
						else
							targetElement.getParentNode().insertBefore(newElement, nextSibling);
					}
						
					targetElement = newElement;
				}

				else if ((post != null) && getEditQuery().isAncestor(targetElement, post)) {
					splitTree(post, post_offset, targetElement.getParentNode(), duplicate_splited_canidate_node, false);

					if (range != null) {
						if (normalized) {
							range.setEnd(post, post_offset);
						} else {
							range.setStart(post, post_offset);
						}
					}
				}

			} // if

			// setupNode may return a replacement node, which then becomes the returned target.
			Node nextChanged = setupNode(targetElement);
			if (nextChanged != null)
				targetElement = nextChanged;
		}

		if (deep) {
			Node child = node.getFirstChild();
			Node next;
			while (child != null) {
				next = child.getNextSibling();
				doSetNode(child, deep, false, range);
				child = next;
			}
			return targetElement;
		}

		return targetElement;
	}

	/**
	 * Uses the same window scan as canEmphasizeChildren. Targets in the window are set up,
	 * consecutive insertable children are wrapped together in one new element, and other children
	 * are recursed into, which also ends a run.
	 */
	private final void emphasizeChildren(Node top, Node pre, int pre_offset, Node post, int post_offset, boolean not_insert) {
		if (top == null)
			return;

		Document doc = getDocument(top);
		if (doc == null)
			return;

		Node child = top.getFirstChild();
		Node next = null;
		Node start = null;
		Node end = null;

		boolean pre_norm = false;
		boolean post_norm = false;
		while (child != null) {
			next = child.getNextSibling();

			if (pre == null) {
				pre_norm = true;
			} else if (pre_norm == false) {
				if (pre != null && !CommandRangeUtil.isRangeNormalized(child, 0, pre, pre_offset)) {
					pre_norm = true;
				}
			}
			if (pre_norm) {
				if (post == null) {
					post_norm = true;
				} else if (CommandRangeUtil.isRangeNormalized(child, 0, post, post_offset)) {
					post_norm = true;
				} else if (post_norm) {
					post_norm = false;
					next = null;
				}
			}
			if (pre_norm && post_norm) {
				Element emphasis = null;
				Node targetElement = doSetNode(child, false, false, null);
				if (targetElement != null) {
					// end start sandwiching
					if (start != null) {
						// With not_insert true, a run ended by a target, or one still open at the
						// end, is dropped without wrapping.
						if (not_insert == false) {
							emphasis = createElement(doc, false);
							doInsert(start, end, emphasis);
						}
						start = null;
						end = null;
					}
				} else {
					Node insertable = isInsertableNode(child, null);
					if (insertable != null) {
						// begin or continue start end sandwiching 
						if (start == null) {
							start = child;
						}
						end = child;
					} else {
						emphasizeChildren(child, pre, pre_offset, post, post_offset, not_insert);
						// end start sandwiching
						if (start != null) {
							emphasis = createElement(doc, false);
							doInsert(start, end, emphasis);
							start = null;
							end = null;
						}
					}
				}
			}
			child = next;
		} // while
		// end start sandwiching		
		if (not_insert == false && start != null) {
			Element emphasis = createElement(doc, false);
			doInsert(start, end, emphasis);
			start = null;
			end = null;
		}
	}

	protected final void emphasizeChildren(Node top, boolean not_insert) {
		emphasizeChildren(top, null, 0, null, 0, not_insert);
	}

	public abstract boolean getChecked();

	/**
	 * Default returns null; subclasses can supply a checker.
	 */
	protected CommandChecker getChecker() {
		return null;
	}

	/**
	 * Walks from start up to the root and returns the nearest target when findFirstParentOnSetup
	 * is set, otherwise the outermost one; null if none.
	 */
	protected Node getTargetNode(Node start, Range range) {
		if (start == null)
			return null;

		Node ret = null;
		Node parent;
		for (Node node = start; node != null; node = parent) {
			parent = node.getParentNode();

			Node target = isTargetNode(node);
			if (target != null) {
				ret = target;
				if (findFirstParentOnSetup)
					return ret;
			}
		}

		return ret;
	}

	/**
	 * Same climb for insertables, but it returns the ancestor node itself rather than the
	 * isInsertableNode result.
	 */
	private final Node getInsertableNode(Node start, Range range) {
		if (start == null)
			return null;

		Node ret = null;
		for (Node node = start; node != null; node = node.getParentNode()) {
			if (isInsertableNode(node, range) != null) {
				ret = node;
				if (findFirstParentOnInsert)
					return ret;
			}
		}

		return ret;
	}

	/**
	 * Returns null unless offset is at or past the end of node. Otherwise it climbs until an
	 * ancestor has a next sibling, counting levels, then takes first children for that many
	 * levels. Example: text at the end of <i> inside <b>, followed by <b2><i2>t2</i2></b2>, gives
	 * level 2 and returns t2.
	 */
	private final Node getSplitedNode(Node node, int offset) {
		int length = 0;
		if (node.getNodeType() == Node.TEXT_NODE) {
			length = ((Text) node).getLength();
		} else {
			NodeList childNodes = node.getChildNodes();
			if (childNodes != null)
				length = childNodes.getLength();
		}
		if (length > offset)
			return null;

		int level = 0;
		Node splited = node.getNextSibling();
		Node parent = node.getParentNode();
		while (splited == null) {
			if (parent == null)
				return null;
			splited = parent.getNextSibling();
			level++;
			parent = parent.getParentNode();
		}
		for (; level > 0; level--) {
			splited = splited.getFirstChild();
			if (splited == null)
				return null;
		}
		return splited;
	}

	/**
	 * The nearest ancestor-or-self with the same tag decides: an equal one gives true; a differing
	 * FONT or SPAN gives false, so nesting is allowed; any other same-named tag gives true
	 * whatever its attributes.
	 */
	private final boolean isEmphasized(Node node, Element emp) {
		if (node == null || emp == null)
			return false;
		
		Node parent = node;
		while (parent != null) {
			if (parent.getNodeType() == Node.ELEMENT_NODE &&
				parent.getNodeName().equalsIgnoreCase(emp.getNodeName())) {
				if (getEditQuery().isEqual((Element) parent, emp))
					return true;
				else if (emp.getNodeName().equalsIgnoreCase("FONT") || emp.getNodeName().equalsIgnoreCase("SPAN")) {
					return false;
				}
				else {
					return true;
				}
			}
			parent = parent.getParentNode();
		}
		
		return false;
	}

	/**
	 * A node is insertable when the emphasis element may contain it and the node's parent, if any,
	 * may contain the emphasis. A fresh element is created for each check.
	 */
	protected Node isInsertableNode(Node node, Range range) {
		if (node == null)
			return null;

		Document doc = getDocument(node);
		if (doc == null)
			return null;

		Element emphasis = createElement(doc, false);
		if (emphasis == null)
			return null;
		if ((getEditQuery().canContain(emphasis, node) == false))
			return null;

		Node parent = node.getParentNode();
		if (parent != null && (getEditQuery().canContain(parent, emphasis) == false)) {
				return null;
		}
		return node;
	}

	protected final boolean isEmptyText(Node node) {
		if (node != null && node.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text) node)) {
			return true;
		}
		return false;
	}

	/**
	 * Matches on tag name only, ignoring case, so attributes do not matter; null when there is no
	 * document or element.
	 */
	protected Node isTargetNode(Node node) {
		if (node == null)
			return null;

		Document doc = getDocument(node);
		if (doc == null)
			return null;

		Element emphasis = createElement(doc, false);
		if (emphasis == null)
			return null;

		if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(emphasis.getNodeName())) {
			return node;
		}
		return null;
	}

	/**
	 * Default setup strips matching emphasis from the element's descendants and returns the
	 * element unchanged.
	 */
	protected Node setupNode(Node element) {
		if (element == null)
			return null;

		//	This is the default implementation.
		unemphasizeChildren(element);

		return element;
	}

	/**
	 * Default false, so doSetNode and doExecuteToRange never split at range edges unless a
	 * subclass turns this on.
	 */
	protected boolean shouldSplitOnSetup(Node elemnt) {
		return false;
	}

	/**
	 * Post-order: descendants are cleaned first, then each child is passed to doRemove; top itself
	 * is left alone. next is read first because doRemove may detach the child.
	 */
	protected final void unemphasizeChildren(Node top) {
		if (top == null)
			return;

		Document doc = getDocument(top);
		if (doc == null)
			return;

		Element emphasis = createElement(doc, false);

		Node child = top.getFirstChild();
		Node next;
		while (child != null) {
			next = child.getNextSibling();
			unemphasizeChildren(child);
			doRemove(emphasis, child);
			child = next;
		}
	}

	/**
	 * Store the range point positions.
	 * @param range
	 */
	protected final void storeSelection(Range range) {
		// A null range leaves any earlier saved selection in place.
		if (range != null) {
			keeper = new RangeKeeper(range, true);
		}
	}

	/**
	 * Restore the range point positions.
	 * @param range
	 */
	protected final void restoreSelection(Range range) {
		// Copies the keeper's restored points into range, then always clears keeper, so each store
		// serves at most one restore; without a prior store the range is left as it is.
		if (keeper != null) {
			keeper.restoreRange();
			range.setStart(keeper.getRange().getStartContainer(), keeper.getRange().getStartOffset());
			range.setEnd(keeper.getRange().getEndContainer(), keeper.getRange().getEndOffset());
		}
		keeper = null;
	}
}

package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.FontFactory;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.internal.commands.utils.SourceCommand;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;
import com.ibm.etools.webedit.utils.ModelUtil;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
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

/**
 * Base for range and node-list edit commands: wraps each edit in an UpdatedNodeFormatter session
 * and provides the shared deletion, splitting, normalizing and selection helpers built on the W3C
 * Range.
 */
public abstract class SimpleEditRangeCommandBase extends RangeCommand {

	private EditModelQuery query;
	/**
	 * Created lazily in beforeEdit and dropped in afterEdit, so it is non-null only while an edit
	 * is running.
	 */
	private UpdatedNodeFormatter fmd = null;

	/**
	 * Cached probe element from the last factory passed to canInsertElement; it is rebuilt only
	 * when a different factory instance is passed.
	 */
	private Element elementForCheck;
	private NodeFactory factoryForCheck;

	/**
	 * whether the edited range is formatted after editing
	 */
	private boolean formatAfterEditSwitch = true; 


	/**
	 * Node list that exposes appendNode and an identity-based contains, so a row parent is queued
	 * for removal only once.
	 */
	private class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node newChild) {
			return super.appendNode(newChild);
		}
		public boolean contains(Node node) {
			for (int i=0; i<getLength(); i++) {
				if (node == item(i)) return true;
			}
			return false;		
		}
	}

	/**
	 * the keeper class to store node
	 *
	 */
	protected class RangeKeeper {
		private Node startNode;
		private Node endNode;
		private final Range range;

		protected RangeKeeper(Range range, boolean store) {
			this.range = range;
			if (store) {
				storeRange();
			}
		}
		
		/**
		 * store the editing range
		 */
		public void storeRange() {
			if (range != null) {
				// A boundary offset past the last child stores null, which restoreRange reads as
				// "end of the container".
				startNode = getEdgeNode(range.getStartContainer(), range.getStartOffset());
		    	endNode = getEdgeNode(range.getEndContainer(), range.getEndOffset());
			}
		}
		
		/**
		 * restore the edited range
		 */
		public final void restoreRange() {
			// Restoring needs a prior storeRange; a text-node container yields -1 and that
			// boundary is left as it is.
			int offset = getChildIndex(range.getStartContainer(), startNode);
			if (offset >= 0) range.setStart(startNode != null ? startNode.getParentNode() : range.getStartContainer(), offset);
			offset = getChildIndex(range.getEndContainer(), endNode);
			if (offset >= 0) range.setEnd(endNode != null ? endNode.getParentNode() : range.getEndContainer(), offset);
			// The stored nodes are cleared so a second restore without a new store resets both
			// boundaries to the end of their containers.
			endNode = null;
			startNode = null;
		}
		
		/**
		 * @return range intended to manage
		 */
		public Range getRange() {
			return range;
		}
		
		/**
		 * Returns null for a null container or an out-of-range offset. For a text container this
		 * indexes its children, which is normally empty, so it gives null.
		 */
		private Node getEdgeNode(Node container, int offset) {
	    	if (container == null) return null;
	    	NodeList nl = container.getChildNodes();
	    	return (offset >= 0 && offset < nl.getLength()) ? nl.item(offset) : null;
	    }

	    /**
	     * Returns -1 for a null or text container, and the child count when child is null, so that
	     * the boundary falls after the last child.
	     */
	    private int getChildIndex(Node container, Node child) {
	    	if (container == null || container.getNodeType() == Node.TEXT_NODE) return -1;
	    	if (child == null) {
	    		return container.getChildNodes().getLength();
	    	} else {
				Node node = container.getFirstChild();
		        for (int i = 0; node != null; node = node.getNextSibling(), i++) {
		            if (node.equals(child)) return i;
		        }		    
			    // If the child has moved out of the container, its index is looked up in its
			    // current parent instead. restoreRange sets the boundary on that parent to match.
			    return getChildIndex(child.getParentNode(), child);
	    	}
	    }
	}



	/**
	 * the constructor of the class
	 *  
	 * @param name command name
	 */
	public SimpleEditRangeCommandBase(String name) {
		super(name);
	}	

	/**
	 * the constructor of the class
	 *  
	 * @param name command name
	 * @param formatAfterEditSwitch true to format the edited range after editing
	 */
	public SimpleEditRangeCommandBase(String name, boolean formatAfterEditSwitch) {
		super(name);
		this.formatAfterEditSwitch = formatAfterEditSwitch;
	}	

	/**
	 * @return the query which is based by content model.
	 */
	public final EditModelQuery getEditQuery() {
		if (query == null) {
			query = EditQueryUtil.getEditQuery(getDocument());
		}
		return query;
	}

	/**
	 * Order matters: cleanup comes first, and the formatter is deactivated before format so that
	 * formatting does not record its own changes. Formatting is skipped when the switch is off or
	 * there is no range.
	 */
	protected final void afterEdit() {
		super.afterEdit();
		if (fmd != null) {
			Range range = getRange();
			fmd.cleanupHtml(range);
			fmd.deactivate();
			if(range != null && formatAfterEditSwitch) fmd.format(range);
			fmd.clear();
			fmd = null;
		}
	}

	/**
	 * Each edit starts with an emptied, active formatter, so only nodes changed during this edit
	 * are cleaned and formatted.
	 */
	protected final void beforeEdit() {
		super.beforeEdit();
		if (fmd == null) {
			Document domdoc = getDocument();
			fmd = new UpdatedNodeFormatter(domdoc);
		}
		fmd.clear();
		fmd.activate();
	}
	/**
	 * return true if the affected model will be buffered, typically true if the command contains more than the specified range,
	 * such as deleting empty text-less elements.
	 */
	protected boolean bufferModelEvent() {
		// A single collapsed or same-container range returns false; a range across two containers
		// always returns true.
		int targetNodeNum = 1;
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			// node-list
			if (nodeList.getLength() > targetNodeNum) return true;
			return false;
		} else {
			Range range = getRange();
			if (range != null && !range.getCollapsed()) {
				Node pre = null;
				Node post = null;
				int preOffset = -1;
				int postOffset = -1;
				/*
				 * pre and post are normalized
				 */
				RangeNormalizer normalizer = new RangeNormalizer(range);
				boolean normalized = normalizer.isRangeNormalized();
				// pre and post are taken in document order whichever way the range points.
				if (normalized) {
					pre = range.getStartContainer();
					post = range.getEndContainer();
					preOffset = range.getStartOffset();
					postOffset = range.getEndOffset();
				} else {
					post = range.getStartContainer();
					pre = range.getEndContainer();
					postOffset = range.getStartOffset();
					preOffset = range.getEndOffset();			
				}
				if (pre != null && post != null) {
					if (pre == post) {
						EditModelQuery query = getEditQuery();
						if (query == null)
							return false;
						// A text container never buffers. For an element container, the loop
						// counts empty text children starting at preOffset.
						if (pre.getNodeType() != Node.TEXT_NODE) {
							int i = 0;
							int num = 0;
							boolean start = false;
							Node node = pre.getFirstChild();
							while (node != null) {
								if (start) {
									// The counter is checked before the current node is counted,
									// so buffering needs at least two empty texts ahead of the
									// node at postOffset.
									if (num > targetNodeNum)
										return true;
									if (i == postOffset)
										return false;
								} else {
									if (i == preOffset)
										start = true;
								}
								i++;
								if (start && node.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)node)) {
									num++;
								}
								node = node.getNextSibling();
							}
						}
					} else {
						// the selection range spans multiple nodes
						return true;
					}
				}
			}
		}
		return false;
	}

	
	////////////////////////////////////////////////////////
	// WebEdit advanced method
	////////////////////////////////////////////////////////

	/**
	 * Obtain the StyledText
	 * 
	 * @return the StyledText if exists, or null
	 */
	protected final StyledText getStyledText() {
		HTMLEditDomain domain = getDomain();
		if (domain != null) {
			return domain.getTextWidget();
		}
		return null;
	}
	
	/*
	 * check insertability
	 */
	protected final boolean canInsertElement(NodeFactory factory, Node target, int offset) {
		
		// The probe element comes from a fresh, unattached range. A factory that creates a
		// non-element leaves the cache null, which is handed to canInsertNode as null.
		if (elementForCheck == null || factoryForCheck != factory) {
			if (target == null) return false;
			Document doc = getDocument(target);
			if (doc == null) return false;
			Range textTargetRange = ((DocumentRange) doc).createRange();
			Node node = factory.createNode(doc, textTargetRange);
			elementForCheck = (node != null && node.getNodeType() == Node.ELEMENT_NODE) ? (Element)node : null;
			factoryForCheck = factory;
		}

		return new CommandTreeManipulator(getRange()).canInsertNode(elementForCheck, target, offset);
	}

	/**
	 * change the element to another element having another tag name.
	 * 
	 * @param element the target element
	 * @param newTagName the tag name after the target is changed
	 * 
	 * @return the changed element
	 */
	protected final Element changeElement(Element element, String newTagName) {
		ChangeTag ctag = new ChangeTag(getRange());
		return ctag.change(element, newTagName);
	}

	/**
	 * Removes the nodes of the node list.
	 * 
	 * Table cells are not removed but emptied, and they become the new node list.
	 * When rows are deleted, the parents of the removed nodes are removed as well.
	 * Otherwise the caret is placed where the last node was removed.
	 * 
	 * @return the node list before the deletion
	 */
	protected final NodeList deleteNodeList() {
		NodeList c = getNodeList();
		if (c == null) return null;
		TableRowColumnData rcData = null;
		Object nodeListData = getNodeListData();
		if (nodeListData instanceof TableRowColumnData) rcData = (TableRowColumnData)nodeListData;
		EditModelQuery query = getEditQuery();
		if (query == null) return null;
		// col || row
		MyNodeList deleteList = null;
		// Cell
		MyNodeList nodeList = null;
		// caret
		Node cursor = null;
		int offset = 0;
		// remove elements visibly
		for (int i=0; i<c.getLength(); i++) {
			Node node = c.item(i);
			if (node == null) continue;
			// With row or column data present, cells are removed instead of emptied.
			if (rcData == null && node.getNodeType() == Node.ELEMENT_NODE && query.isCellElement((Element)node)) {
				if (nodeList == null) nodeList = new MyNodeList();
				nodeList.appendNode(node);
				if (node.hasChildNodes()) {
					Node child = node.getFirstChild();
					while (child != null) {
						Node next = child.getNextSibling();
						node.removeChild(child);
						child = next;
					}
				}
			} else if (rcData != null && rcData.isRow()) {
				// node in tr is row
				cursor = node.getParentNode();
				if (deleteList == null) deleteList = new MyNodeList();
				if (!deleteList.contains(cursor)) {
					deleteList.appendNode(cursor);
				}
				// The index is read before the removal because the caret goes at the removed
				// node's slot. For example, removing child 2 of a row leaves the caret at offset
				// 2.
				offset = query.getChildIndex(node);
				cursor.removeChild(node);
			} else {
				// column || text
				cursor = node.getParentNode();
				offset = query.getChildIndex(node);
				cursor.removeChild(node);
			}
		}
		// Rows are removed only after all their cells are gone. The caret ends at the index of the
		// last removed row in its parent.
		if (deleteList != null) {
			for (int i=0; i<deleteList.getLength(); i++) {
				Node node = deleteList.item(i);
				cursor = node.getParentNode();
				offset = query.getChildIndex(node);
				cursor.removeChild(node);
			}
		}
		// This replaces the node list even with null, so row and column deletions switch the
		// command to a range selection.
		setNodeList(nodeList);
		if (nodeList == null && cursor != null) {
			Document doc = getDocument(cursor);
			Range newRange = (doc != null) ? ((DocumentRange)doc).createRange() : null;
			if (newRange != null) {
				newRange.setStart(cursor, offset);
				newRange.collapse(true);
				// The second call lets an implicit parent that became empty through the first
				// removal also be removed. Removal stops at two levels.
				if (unboundImplicitTags(newRange)) {
					unboundImplicitTags(newRange);
				}
				setRange(newRange);
			}
		}
		return c;
	}

	/**
	 * Delete the current selected source.
	 * 
	 * If canRemoveByDelkey() return false for an element, it will not be removed
	 * except the element is empty or no viewable.
	 * 
	 * However, the current selection will be changed by this.
	 */
	protected final void deleteRange() {
		Range range = getRange();
		if (range == null) return;
		deleteRange(range, true);
		setRange(range);
	}

	protected final boolean deleteRange(Range range, boolean remove_solid_on_caret) {
		boolean result = internalDeleteRange(range, remove_solid_on_caret);
		// Implicit-tag cleanup runs only when something was deleted. It is repeated once so that a
		// nested implicit parent emptied by the first removal also goes.
		if (result && unboundImplicitTags(range)) {
			unboundImplicitTags(range);
		}	
		return result;
	}
	
	/*
	 * remove imprcitly added inline element
	 */
	protected boolean unboundImplicitTags(Range range) {
		if (range == null) return false;
		Node start = range.getStartContainer();
		if( start != null
			&& start.getNodeType() == Node.TEXT_NODE
			&& getEditQuery().isEmptyText((Text)start)) {
			start = start.getParentNode();
		}
		if (start != null
			&& start.getNodeType() == Node.ELEMENT_NODE
			&& isEmptyChildren(start.getChildNodes())
			&& ((IDOMElement)start).isImplicitTag()) {
				
			// remove the node but remove preferably the child if the child is not empty.
			RemoveTag rTag = new RemoveTag(range, true);
			rTag.removeNode(start, true);
			return true;
		} else {
			if (!range.getCollapsed()) {
				Node end = range.getEndContainer();
				if( end != null
					&& end.getNodeType() == Node.TEXT_NODE
					&& getEditQuery().isEmptyText((Text)end)) {
					end = end.getParentNode();
				}
				if (end != null
					&& end.getNodeType() == Node.ELEMENT_NODE
					&& isEmptyChildren(end.getChildNodes())
					&& ((IDOMElement) end).isImplicitTag()) {

					// remove the node but remove preferably the child if the child is not empty.
					RemoveTag rTag = new RemoveTag(range, true);
					rTag.removeNode(end, true);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * return true if the given child list is no elm. or only white-space texts.
	 * 
	 * @param list the child list
	 * @return true if the list contains only empty texts
	 */
	private boolean isEmptyChildren(NodeList list) {
		// A null or empty list counts as empty, and so does any list whose children are all empty
		// text nodes.
		for (int i=0; list != null && i<list.getLength(); i++) {
			Node node = list.item(i);
			if (node.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text)node)) {
				return false;
			}
		}
		return true;	
	}

	/**
	 * Delete the specified range from the source.
	 * 
	 * If canRemoveByDelkey() returns false for an element, it will not be removed
	 * except the element is empty or non viewable.
	 *   
	 * @param range The delete range.
	 * @param remove_solid_on_caret If true, empty and non viewable element with caret if removed.
	 */
	private final boolean internalDeleteRange(Range range, boolean remove_solid_on_caret) {
		if (range == null) return false;
		EditModelQuery query = getEditQuery();
		if (query == null) return false;
		Node pre = null;
		Node post = null;
		int preOffset = -1;
		int postOffset = -1;
		/*
		 * pre and post are normalized
		 */
		RangeNormalizer normalizer = new RangeNormalizer(range);
		boolean normalized = normalizer.isRangeNormalized();
		if (normalized) {
			pre = range.getStartContainer();
			post = range.getEndContainer();
			preOffset = range.getStartOffset();
			postOffset = range.getEndOffset();
		} else {
			post = range.getStartContainer();
			pre = range.getEndContainer();
			postOffset = range.getStartOffset();
			preOffset = range.getEndOffset();			
		}
		if (pre != null && post != null) {
			boolean rc = false;
			if (range.getCollapsed()) {
				//
				// empty selection	
				//
				if (remove_solid_on_caret && pre.getNodeType() != Node.TEXT_NODE) {
					Node parent = pre.getParentNode();
					if (query.isSolidElement(pre) || query.isEmptyNode(pre) || !CommandSourceUtil.isformTag(query, pre)) {
						removeNode(pre, true);
						rc = true;
					}
					// A P left as an empty block after its child is removed is also removed.
					if (parent != null
						&& parent.getNodeType() == Node.ELEMENT_NODE
						&& query.isEmptyBlock((Element)parent)
						&& parent.getNodeName().equalsIgnoreCase("P")) {
						
						removeNode(parent, true); 
					}
				}
				return rc;
			} else {
				//
				// non empty selection	
				//
				// In order to remove from the end node, find last node.
				Node end = null;
				// last is the partly-selected end node still to trim, and end is the first node
				// past the selection. Only one of them is non-null for an element end, which stops
				// the forward walk.
				Node last = post;
				switch (post.getNodeType()) {
				case Node.ELEMENT_NODE:
				case Node.DOCUMENT_NODE:
					if (!query.isSolidElement(post)) {
						last = null;
						if (postOffset == 0) {
							end = post;
						} else {
							NodeList c = post.getChildNodes();
							// An offset at the child count means "after post", so the walk stops
							// at the next node following post's subtree, climbing ancestors when
							// needed. If there is none, end stays null and only node == last can
							// stop the walk.
							if (postOffset == c.getLength()) {
								Node parent = post;
								end = parent.getNextSibling();
								while (end == null) {
									parent = parent.getParentNode();
									if (parent == null)
										break;
									end = parent.getNextSibling();
								}
							} else {
								end = c.item(postOffset);
							}
						}
					}
					break;
				case Node.TEXT_NODE:
				default:
					// nothing
				}
				// In order to remove to the end node, find start node
				Node node = pre;
				switch (pre.getNodeType()) {
				case Node.ELEMENT_NODE:
				case Node.DOCUMENT_NODE:
				{
					if (query.isSolidElement(pre)) {
						// A solid element selected on its own is removed whole, after the range is
						// collapsed before it. An offset of 0 leaves the range untouched.
						if (pre == post) {
							if (query.isViewable(pre) || query.canRemoveByDelkey(pre, true)) {
								int offset = -1;
								Node parent = pre.getParentNode();
								NodeList c = parent.getChildNodes();
								for (int i=0; i<c.getLength(); i++) {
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
								return rc;
							}
							return false;
						}
					} else {
						NodeList c = pre.getChildNodes();
						if (preOffset == c.getLength()) {
							node = query.getNextNode(pre, true);
						} else {
							node = c.item(preOffset);
						}
					}
				}
					break;
				case Node.TEXT_NODE:
					if (pre == post) {
						// nothing to do. the common text node is updated correctly.
						((Text)post).deleteData(preOffset, postOffset - preOffset);
						if (normalized) {
							range.setEnd(pre, preOffset);
						} else {
							range.setStart(pre, preOffset);
						}
						return true;
					} else {
						// The tail of the start text is cut from preOffset to its end. The node is
						// kept, and the walk starts after it.
						int length = ((Text)pre).getLength() - preOffset;
						((Text)pre).deleteData(preOffset, length);
						if (normalized) {
							range.setStart(pre, preOffset);
						} else {
							range.setEnd(pre, preOffset);
						}
						// this node is not removed because it contains end node at least.
						node = query.getNextNode(pre, true);
					}
					break;
				default:
					if (pre == post) {
						int offset = -1;
						Node parent = pre.getParentNode();
						NodeList c = parent.getChildNodes();
						for (int i=0; i<c.getLength(); i++) {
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
						return rc;
					}
					// nothing
				}
				/*
				 * remove all viewable and ignore empty
				 * unviewable solid will be also removed because
				 * this range contains nodes which is entity ref or embedded text.
				 */
				while (node != null && node != last && node != end) {
					Node cand = node;
					boolean bIgnoreChildren = true;
					switch (node.getNodeType()) {
					case Node.ELEMENT_NODE:
						Element elm = (Element)node;
						if (query.isSolidElement(elm)) {
							bIgnoreChildren = true;
							if (query.isViewable(elm) || query.canRemoveByDelkey(elm, true)) {
							} else {
								cand = null;
							}
						} else {
							if (query.isAncestor(node, post)) {
								cand = null;
								bIgnoreChildren = false;
							} else {
								// extend to structural range
								if (node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("TH") || node.getNodeName().equalsIgnoreCase("TR")) {
									// non selected
									cand = null;
									bIgnoreChildren = false;
								} else if (node.getNodeName().equalsIgnoreCase("THEAD") || node.getNodeName().equalsIgnoreCase("TFOOT") || node.getNodeName().equalsIgnoreCase("TBODY")) {
									cand = null;
									bIgnoreChildren = false;
								}
							}
						}
						break;
					default:
						// remove node, not ignore
					}
					// get next node
					node = query.getNextNode(node, bIgnoreChildren, true);
					if (cand != null) {
						if (cand.getParentNode() != null) {
							RemoveTag rtag = new RemoveTag(range, true);
							cand = rtag.removeNode(cand);
							rc = true;
						}
					}
					// Stops as soon as the walk reaches or passes the end boundary.
					if (node != null
							&& ((end != null && RangeNormalizer.isRangeNormalized(end, node)) || (last != null && RangeNormalizer.isRangeNormalized(last, node)))) {
						break;
					}
				}
				if (last != null) {
					switch (last.getNodeType()) {
					case Node.ELEMENT_NODE:
						if (!query.isSolidElement(last) || query.canRemoveByDelkey(last, true)) {
							if (last.getParentNode() != null) {
								RemoveTag rtag = new RemoveTag(range, true);
								last = rtag.removeNode(last);
								rc = true;
							}
						}
						break;
					case Node.TEXT_NODE:
						((Text)last).deleteData(0, postOffset);
						if (normalized) {
							range.setEnd(post, 0);
						} else {
							range.setStart(post, 0);
						}
						rc = true;
						break;
					default:
						if (last.getParentNode() != null) {
							RemoveTag rtag = new RemoveTag(range, true);
							last = rtag.removeNode(last);
							rc = true;
						}
					}
				}
			}
			// The range is fixed up only when the tree changed.
			if (rc) {
				normalizer.fixRange();
			}
			return rc;
		}
		return false;
	}

	/**
	 * Obtain the owner-document-or-self.
	 * When the target node is a document, the node itself is returned.
	 * 
	 * @param node the source node.
	 * 
	 * @return the target document or null
	 */
	public final static Document getDocument(Node node) {
		if (node == null)
			return null;
		// A Document has no owner document, so the node itself is returned.
		Document doc = node.getOwnerDocument();
		if (doc == null && node.getNodeType() == Node.DOCUMENT_NODE) {
			doc = (Document)node;
		}
		return doc;
	}


	/**
	 * returns the value of the property which is able to be parsed by CSSModel.
	 *   
	 * @param element the target element which has the "style" attribute to retrieve the specified value.
	 * @param name the name of the property
	 * @param inline true, contents of <code>style</code> attribute is only evaluated.  false, <code>style</code> attribute is evaluated after the tag name is evaluated.
	 * @return the string expression of the specified attribute. <br>
	 * @return null if there is no style dom-attribute or the value includes no specified 'name' attribute.
	 */
	protected final String getCssProperty(Element element, String name, boolean inline) {
		return StyleUtility.getInstance().getCssProperty(element, name, inline);
	}

	/**
	 * Obtain the owner Document.
	 * An owner document is contained in the node of this.getNodeList() or this.getRange().
	 * This can have a consistent document whithin any command action.
	 * Otherwise, it may be difficult to graph up the document tree to get the document.
	 * for example, text node has a document after it is attached parental node.
	 *
	 * @return the target document or null
	 */
	protected final Document getDocument() {
		{
			NodeList c = getNodeList();
			if (c != null) {
				for (int i=0; i<c.getLength(); i++) {
					Node node = c.item(i);
					if (node != null) {
						Document doc = getDocument(node);
						if (doc != null) return doc;
					}
				}
			}
		}
		{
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
		}
		return null;
	}

	/**
	 * Get the value in pixel unit which is able to be parsed by CSSModel.
	 * Get the point string with unit
	 * 
	 * @param point the point length
	 */
	protected final String getPointString(int point) {
		return Integer.toString(point) + "px";
	}

	protected final Text createTextNodeForSubString(Text text, int start, int end) {
		Document doc = (text != null) ? text.getOwnerDocument() : null;
		if (doc == null) return null;
		String source = CommandSourceUtil.getTextSource(text, start, end);
		if (source != null) {
			// Keeps the raw source, such as entity references, through the DOM implementation's
			// setSource. If that is rejected or unsupported, it falls back to a substring of the
			// decoded data.
			Text ret = text.getOwnerDocument().createTextNode("");
			if (ret != null && ret instanceof IDOMNode) {
				try {
					((IDOMNode)ret).setSource(source);
					return ret;
				} catch (InvalidCharacterException e) {
					// fall back to the plain text data
				}
			}
		}
		String str = text.getData();
		return doc.createTextNode(str.substring(start, end));
	}

	/**
	 * Obtain the the document-source within the range to the document-source-buffer.
	 * When textOnly is false, nodes are parsed appropriate source and added to the source-buffer.
	 * Otherwise, these nodes are added as the plain text,
	 * This is supposed read-only.
	 * 
	 * @param buf  the buffer to which characters are generated
	 * @param textOnly  flag which decides to generate text only when true
	 */
	public final void getSelectedSource(StringBuffer buf, boolean textOnly) {
		Range range = getRange();
		if (range == null) return;
		Node pre = null;
		Node post = null;
		int preOffset = -1;
		int postOffset = -1;
		/*
		 * pre and post are normalized
		 */
		RangeNormalizer normalizer = new RangeNormalizer(range);
		if (normalizer.isRangeNormalized()) {
			pre = range.getStartContainer();
			post = range.getEndContainer();
			preOffset = range.getStartOffset();
			postOffset = range.getEndOffset();
		} else {
			post = range.getStartContainer();
			pre = range.getEndContainer();
			postOffset = range.getStartOffset();
			preOffset = range.getEndOffset();			
		}
		CommandSourceUtil.getSelectedSource(buf, pre, preOffset, post, postOffset, textOnly);
	}

	/**
	 * Check if the element has the 'position:absolute' or not.
	 * Check if the 'position' has the value 'absolute'.
	 * 
	 * @param element the target element
	 * @return true if the element is positioned absolutely
	 */
	protected final boolean isAbsolute(Element element) {
		return StyleUtility.getInstance().isAbsolute(element);
	}	

	/**
	 * merge the inline-style in <code>newElement</code> into <code>orgElement</code>.
	 * The other attributes in <code>newElement<code> are ignored.
	 * The inline-style is parsed as properties.
	 * 
	 * @param orgElement original element
	 * @param newElement inline element
	 * @param overwrite: <code>will be overwritten if true</code>
	 * @return true, if the <code>newElement</code> includes some value.
	 */
	protected final boolean mergeInlineStyle(Element orgElement, Element newElement, boolean overwrite) {
		return StyleUtility.getInstance().mergeInlineStyle(orgElement, newElement, overwrite);
	}

	/**
	 * returns the normalized text node.
	 * All previous or next text node are removed normalized.
	 * 
	 * if the range includes the removal node, then the range is adjusted.
	 * 
	 */
	protected final Text normalizeText(Text text) {
		// Merges the whole run of adjacent IDOMText siblings into the first one and returns it. A
		// lone text node is returned unchanged.
		if (text == null)
			return text;
		Text prevText = null;
		Text nextText = null;
		Node node;
		node = text;
		while (node != null
			&& node.getNodeType() == Node.TEXT_NODE
			&& node instanceof IDOMText) {

			prevText = (Text)node;
			node = node.getPreviousSibling();
		}
		node = text;
		while (node != null
			&& node.getNodeType() == Node.TEXT_NODE
			&& node instanceof IDOMText) {

			nextText = (Text)node;
			node = node.getNextSibling();
		}
		if (prevText != null && nextText != null) {
			if (prevText != nextText) {
				Range range = getRange();

				Text xmlText = prevText;
				Text next = (Text)xmlText.getNextSibling();
				while (next != null) {
					Node parent = next.getParentNode();
					if (range != null) {
						String data = prevText.getData();
						int index = getEditQuery().getChildIndex(next);
						// Boundaries in a merged node are shifted by the length already gathered.
						// For example, offset 2 in the next node after 5 gathered characters
						// becomes 7.
						if (range.getStartContainer() == next) {
							range.setStart(prevText, data.length() + range.getStartOffset());
						} else if (range.getStartContainer() == parent) {
							// A boundary at the removed child's index moves to the end of the
							// gathered text. One after that index shifts down by one.
							if (index == range.getStartOffset()) {
								range.setStart(prevText, data.length());
							} else if (index < range.getStartOffset()) {
								range.setStart(parent, range.getStartOffset()-1);
							}
						}
						if (range.getEndContainer() == next) {
							range.setEnd(prevText, data.length() + range.getEndOffset());
						} else if (range.getEndContainer() == parent) {
							if (index == range.getEndOffset()) {
								range.setEnd(prevText, data.length());
							} else if (index < range.getEndOffset()) {
								range.setEnd(parent, range.getEndOffset()-1);
							}
						}
					}
					// nextText is read before removal because it ends the run, so siblings past
					// the original run are never merged.
					Text nextNext = (next != nextText) ? (Text)next.getNextSibling() : null;
					next = (Text)parent.removeChild(next);
					((IDOMText) xmlText).appendText((Text) next);
					next = nextNext;
				}
				return prevText;
			}
		}
		return text;
	}

	/**
	 * move the children in <code>prevNode</code> ahead of the node before(bBefore=true) or after(bBefore=false) the <code>newNode</code>.
	 * The children are visible and editable. If the child is editing range(=selection), it will be updated properly
	 * 
	 * <p style="color=red">restriction</p>
	 * The moved nodes will be primary. All nodes will be evaluated as text only.
	 * The overlap between <code>prevNode</code> and <code>newNode</code> is not considered.
	 * 
	 * <p style="color=red">NOTICE</p>
	 * This is used for moving the whole text across two paragraphs.
	 * It has the following convention.
	 *
 	 * <blockquote> If the cursor is at the head of the paragraph and the cursor is moved backward,
 	 * <br>the cursor is moved to the head of the paragraph of the previous block. </blockquote>
 	 * <br>This is typically used for this purpose.
 	 * <p>
 	 * <ol>
 	 * <li><blockquote><code>prevNode</code> > <code>newNode</code>(before:true)</blockquote></li>
 	 * <li><blockquote><code>newNode</code> > <code>prevNode</code>(after:true)</blockquote></li>
 	 * </ol>
 	 * </p>
	 * 
	 * 
	 * @param prevNode parent node of the moved nodes
	 * @param newNode base node for the moving direction
	 * @param bBefore Insert to before <code>newNode</code> if true, otherwise insert to after <code>newNode</code>.
	 */
	protected final void moveChildren(Node prevNode, Node newNode, boolean bBefore) {
		Range range = getRange();
		new CommandTreeManipulator(range).moveChildren(prevNode, newNode, bBefore);
	}

	/**
	 * promotes children of the block which is the child of the root node until the block elements area broken.
	 * 
	 * <p>
	 * <blockquote pre> 
	 * A -? B -? C -? D
	 * </blockquote></pre> 
	 * the block : child boundary node (the node will be promoted)
	 * the root : judge boundary node (all node is promoted to before/after of this node)
	 * this returns start node,  equals to <code>child1</code> 
	 * </p>
	 * <p>
	 * for ex.1
	 * <blockquote pre>
	 * root
	 * |- parent
	 * |  |- child1
	 * |  |- child2
	 * </blockquote></pre>
	 * output: returns child1
	 * <blockquote pre>
	 * root
	 * |- child1
	 * |- child2
	 * |- parent (empty)
	 * </blockquote></pre>
	 * </p>
	 * <p>
	 * For ex.2, 
	 * <blockquote pre>
	 * parent1
	 * |- parent2
	 * |  |- child1
	 * |  |- child2
	 * </blockquote></pre>
	 * output: the case stopBlock is parent2, 
	 * <blockquote pre>
	 * parent1
	 * |- child1
	 * |- child2
	 * |- parent2 (empty)
	 * </blockquote></pre>
	 * the case stopBlock is parent1, 
	 * <blockquote pre>
	 * return parent2
	 * parent1 (empty)
	 * |- child1
	 * |- child2
	 * </blockquote></pre>
	 * </p>
	 * @param first first boundary
	 * @param last last boundary
	 * @param root judge boundary
	 * @param moveToHead promotes children of <code>root<code> before(true) or after(false) the <code>root<code>. 
	 * @return the first boundary node before promotion
	 */
	protected final Node promote(Node first, Node last, Node root, boolean moveToHead) {
		CommandTreeManipulator action = new CommandTreeManipulator(getRange());
		return action.promote(first, last, root, moveToHead);
	}

	/**
	 * remove the non-solid node and viewable element from the source.
	 * For all normal node (E, PI, etc), these nodes are removed.
	 * For the viewable node, the property "RemoveByDelkey" is evaluated in order to remove them.
	 * For the non-viewable solid node such as textarea, this is never removed
	 * but these children child are removed except the empty text nodes.
	 * 
	 * If the node is the specified node in the range, the range will be fixed automatically.
	 * When only mark tag is removed, <code>removeOnlySpecifiedElement()</code> is used.
	 * 
	 * The operation of update itself is completely executed.
	 * 
	 * <p style="color=red">IMPORTANT!!!</p>
	 * <p style="color=red">This cannot be used for removing tree including the specified range
	 * such as &lt;&lt;B&gt;HELLO&lt;I&gt;WORLD&gt;&lt;/B&gt; with the range of "&lt;HE[LLO&lt;i&gt;wor]LD". </p>
	 * <p style="color=red">In this case, use deleteRange() method.</p>
	 * 
	 * @param node the target node
	 * @return the removed node
	 */
	protected final Node removeNode(Node node) {
		return removeNode(node, true);
	}

	/**
	 * remove the non-solid node and viewable element from the source.
	 * For all normal node (E, PI, etc), these nodes are removed.
	 * For the viewable node, the property "RemoveByDelkey" is evaluated in order to remove them.
	 * For the non-viewable solid node such as textarea, this is never removed
	 * but these children child are removed except the empty text nodes.
	 * 
	 * If the node is the specified node in the range, the range will be fixed automatically.
	 * When only mark tag is removed, <code>removeOnlySpecifiedElement()</code> is used.
	 * 
	 * The operation of update itself is completely executed.
	 * 
	 * <p style="color=red">IMPORTANT!!!</p>
	 * <p style="color=red">This cannot be used for removing tree including the specified range
	 * such as &lt;&lt;B&gt;HELLO&lt;I&gt;WORLD&gt;&lt;/B&gt; with the range of "&lt;HE[LLO&lt;i&gt;wor]LD". </p>
	 * <p style="color=red">In this case, use deleteRange() method.</p>
	 * 
	 * @param node the target node.
	 * @param removeWhiteSpace if true, check the white space node,
	 *  		 and it also removes it
	 * @return the removed node
	 */
	protected final Node removeNode(Node node, boolean removeWhiteSpace) {
		Range range = getRange();
		return new RemoveTag(range, true).removeNode(node, removeWhiteSpace);
	}

	/**
	 * remove only the children from the specified node.
	 * The children are removed by <code>removeNode</code>.
	 * 
	 */
	protected final void removeChildren(Node node) {
		Node child = (node != null) ? node.getFirstChild() : null;
		while (child != null) {
			Node next = child.getNextSibling();
			removeNode(child);
			child = next;
		}
	}

	/**
	 * Remove the viewable node from the source.
	 * This is used only to remove non-viewable tag such as SPAN, only the mark tag is manipulated rather than the removal of the source.
	 * This does not move the caret which is contained in this element. 
	 *   
	 * @param element the target element.
	 * @return element described at source before this operation
	 */
	protected final Element removeOnlySpecifiedElement(Element element) {
		Range range = getRange();
		return new RemoveTag(range, false).remove(element);
	}

	/**
	 * Set the value of a specified style name and value.
	 * This is brief method of <code>StyleUtility.setInlineStyle(Element element, String name, String value)</code>.
	 * This method sets a style which is named by <code>name</code> with <code>value</code> to <code>element</code>.   
	 * If the element does not have a "style" attribute yet, an empty one is added first.
	 * 
	 * @param element DOM element
	 * @param name Name of style
	 * @param value Value of style
	 * 
	 * @return false if "style" attribute is not available for the element. 
	 */
	protected final boolean setInlineStyle(Element element, String name, String value) {
		if (!ModelUtil.isAttrAvailable(element, "style"))
			return false;
		if (element.getAttributeNode("style") == null) {
			element.setAttribute("style", "");
		}
		return StyleUtility.getInstance().setInlineStyle(element, name, value);
	}

	/**
	 * Split tree 
	 *
	 * <p style="color=red">POST CONDITIONS</p>
	 * <ol>
	 * <li>If the node which has the boundary is text type, it is splitted when the offset is just boundary.
	 * <br>In this case, the boundary is the position where the position boundary with which the range.setXXX method treats 
	 * 		is before this position, but this boundary node is all contained in the range.
	 * </li>
	 * </ol>
	 * 
	 * Example
	 * 
	 * <blockquote pre>
	 * O:(parent)
	 * 1:split_node
	 * 2:parentOfNode2
	 * 3:node2
	 * 4:child1
	 * 5:child2
	 * 6::text
	 * 
	 * O--2--3--4--5[--6--node1]--node2...
	 *               9 / \ 10
	 *                  7 8   
	 * </blockquote></pre>
	 *  
	 * when the tree is splitted correctly, the splitted result is as follows,
	 *  
	 * <blockquote pre>
	 * splitted_node --2--3--4--5
	 *               9 / \ 10
	 *                  7 8
	 * node --node2...    
	 * </blockquote></pre>
	 *
	 * and then the cursor position or selection is updated correctly, as the following.
	 * <br>Though the cursor position is the same, the expression is changed. Typically, this is caused by getOffset() method.
	 * 
	 * <blockquote pre>
	 * X: cursor
	 * [...]: selection
	 * (...): cursor in previous expression
	 * * Case 1: AFTER node (5) is selected.
	 * node --node2...X 
	 * 5: (2) AFTER   
	 * 5: (1) BEFORE
	 * 6:(-1) END, OFFSET 
	 * 7: (0) BEFORE or AFTER
	 * 
	 * * Case 2: BEFORE node (6) is selected.
	 * node --node2...X 
	 * 6: (2) AFTER   
	 * 6: (1) BEFORE
	 * 7:(-1) END, OFFSET 
	 * 7: (0) BEFORE or AFTER 
	 * 
	 * * Case 3: OFFSET (text position) is selected by setOffset(2). 
	 * node1[[0]]X (node1)
	 * edit domain : node --node2...X
	 *
	 * * Case 4: END is selected by setEnd(). 
	 * node --node2...X 
	 * 6: (2) AFTER   
	 * 6: (1) BEFORE
	 * 7:(-1) END, OFFSET 
	 * 7: (0) BEFORE or AFTER
	 * </blockquote></pre>
	 * <p style="color=red">ATTENTION</p>
	 * <ul>
	 * <li>The following feature is hmm...</li>
	 * 
	 * <blockquote pre>
	 * * Case 1: selection : 2-BEFORE, 5-END.
	 * (XML TREE STRUCTURE)
	 * 
	 * O--2--3--4--5[--6--8--node2...]
	 *  
	 * (DOM-FORMAT SELECTION)
	 * 3: (8) START = BEFORE(2)
	 * 4:  (6)
	 * 5:  (6) 
	 * 6:  (6) BEFORE (Text)
	 * 7:  (6) AFTER  (Text)
	 * 8: (-1) END = AFTER(5)
	 * 
	 * * Case 2: selection : 2-BEFORE, 5-AFTER.
	 * split_node-2-3-4-5[-6-8...]
	 *
	 * (DOM-FORMAT SELECTION)
	 * 3: (8) START
	 * 4:  (6)
	 * 5:  (6) 
	 * 6:  (6) BEFORE (Text)
	 * 7:  (6) AFTER  (Text)
	 * 8: (-1) END
	 * 
	 * * Case 3: selection : 5-BEFORE, 6-AFTER.
	 * node[2][3][4][5][6]-node2...
	 *
	 * (DOM-FORMAT SELECTION)
	 * 3: (7)
	 * 4:  (6) BEFORE
	 * 5:  (6) AFTER
	 * 6:  (7)
	 * 7: (-1) END
	 * </blockquote></pre>
	 * </ul>
	 * 
	 * @param post node which specifies the boundary (right side)
	 * @param postOffset offset count which specifies the boundary (right side)
	 * @param root node which is not splited.
	 * @param duplicate is 'true' to enable splitting
	 * @param split_prefix_node if true, the prefix node is preserved
	 * 
	 * @return has splitted if true
	 */
	protected final boolean splitTree(Node post, int postOffset, Node root, boolean duplicate, boolean split_prefix_node) {
		if (post == null) return false;
		Node node = post;
		int offset = postOffset;
		EditModelQuery query = getEditQuery();
		if (query == null) return false;
		Document doc = getDocument(node);
		if (doc == null) return false;

		boolean split = false;
		// Climbs from the boundary toward root, cutting each level at the current offset. offset
		// is then redefined as the position after the current node in its parent. The climb stops
		// at root or at an unsplittable element.
		while (node != null
				&& node != root
				&& (node.getNodeType() != Node.ELEMENT_NODE || query.isSplitableNode(node))) {
			
			Node parent = node.getParentNode();
			if (node.getNodeType() == Node.TEXT_NODE) {
				Text textTarget = (Text)node;
				int len = textTarget.getLength();
				if (offset == 0) {
					// At text offset 0 the cut is before this text node. An empty text node that
					// has a following sibling is kept on the left when split_prefix_node is false.
					offset = query.getChildIndex(node); 
					// Note 	
					// offset is default : it means the text node (current-node) should always split
					// (in some cases the text node is blank (len == 0), it should not be splitted)
					if(!split_prefix_node && len == 0  && node.getNextSibling() != null) {
						offset ++;
					}
	
				} else if (offset == len) {
					offset = query.getChildIndex(node)+1;
				} else {		
					// the split-off text node is appended to the DOM model after this node
					textTarget.splitText(offset); 
					offset = query.getChildIndex(node)+1;
					split = true;
				}
			} else if (node.getNodeType() == Node.ELEMENT_NODE && !query.isEmptyNode(node) && !query.isSolidElement(node)) {			
				NodeList c = node.getChildNodes();
				// With duplicate set, a shallow clone is made even at the edges. Without it, a cut
				// at offset 0 or at the end cuts nothing and the climb continues.
				if (duplicate || (c != null && offset != c.getLength())) {
					if (duplicate || offset != 0) {
						Node move = c.item(offset);	
						if (move != null || duplicate) {
							Node cloned = node.cloneNode(false);
							while (move != null) {
								Node next = move.getNextSibling();
								move = node.removeChild(move);
								cloned.appendChild(move);
								move = next;
							}
							// A clone that ends up empty is dropped, so no empty copy is inserted.
							if (query.isEmptyNode(cloned)) {
								cloned = null;
							} else {
								try {
									parent.insertBefore(cloned, node.getNextSibling());
									split = true;
								} catch (DOMException e) {
									// nothing
								}
							}	
						}
						offset = query.getChildIndex(node)+1;
					} else {
						offset = query.getChildIndex(node);
					}
				} else {
					offset = query.getChildIndex(node)+1;
				}
			} else {
				offset = query.getChildIndex(node)+1;
			}
			node = parent;
		}
		return split;
	}

	/**
	 * If the text attribute is selected, this attribute is handled.
	 * When style sheet is configured, and the condition is matched,
	 * the node with the declared device manipulation
	 * with this element is attached.
	 * 
	 * @param range the elementeditrange
	 * @return the end-offset of the manipulation
	 */
	protected final int insertTextAttributes(Range range) {
		String[] insertedTextAttributes =
			TextAttributesChecker.getInstance().getInsertedTextAttribute();

		if (insertedTextAttributes.length > 0) {
			for (int i = 0; i < insertedTextAttributes.length; i++) {

				String textTag = insertedTextAttributes[i];
				if (textTag.equalsIgnoreCase("FONT")) {

					FontFactory factory = null;
					short action = TextAttributesChecker.getInstance().getAction("FONT", range, null);
					// An action of 0 means no FONT change. An action other than 1 always builds a
					// factory; action 1 does so only when there are common attributes to apply.
					if (action != 0) {
						if (action != 1) {
							factory = new FontFactory(action);
						}
						AttributeList list =
							TextAttributesChecker.getInstance().getCommonAttribute("FONT", range, null);
						if (list != null && list.getLength() > 0) {
							if (factory == null)
								factory = new FontFactory(action);

							for (int k = 0; k < list.getLength(); k++) {
								String value = list.getValue(k);
								// An empty or null value marks the attribute for removal rather
								// than setting it.
								if (value == null || value.length() == 0) {
									factory.pushAttributeForRemove(list.getName(k), value);
								} else {
									factory.pushAttribute(list.getName(k), value);
								}
							}
						}
					}
					if (factory != null) {
						FontRangeCommand cmd = new FontRangeCommand(factory);
						cmd.setSelectionMediator(getSelectionMediator());
						cmd.doExecuteToRange(range, getFocusedNode());
					}
				} else {
					TextAttributeFactory factory = new TextAttributeFactory(textTag);
					EmphasizeRangeCommand cmd = new EmphasizeRangeCommand(factory);
					cmd.setSelectionMediator(getSelectionMediator());
					cmd.doExecuteToRange(range, getFocusedNode());
				}
			}
		}

		// Returns the range end offset after the sub-commands may have changed it.
		return range.getEndOffset();
	}

	/**
	 * If the text attribute is selected, this attribute is handled.
	 * When style sheet is configured, and the condition is matched,
	 * the node with the declared device manipulation
	 * with this element is removed.
	 * 
	 * @return the end-offset of the manipulation
	 */
	protected final int removeTextAttributes(Range range) {

		String[] removedTextAttributes =
			TextAttributesChecker.getInstance().getRemovedTextAttribute();

		if (removedTextAttributes.length > 0) {
			// For a caret, each matching ancestor tag is released, walking up to the root.
			if (range.getCollapsed()) {
				Node node = range.getStartContainer();
				while (node != null) {
					Node parent = node.getParentNode();
					for (int i=0; i<removedTextAttributes.length; i++) {
						String textTag = removedTextAttributes[i];
						if (node.getNodeName().equalsIgnoreCase(textTag)) {
							ReleaseEmphasisRangeCommand cmd = new ReleaseEmphasisRangeCommand(textTag);
							cmd.setSelectionMediator(getSelectionMediator());
							cmd.doExecuteToRange(range, getFocusedNode());
							Node next = node.getNextSibling();
							while (next != null) {
								if (next.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text)next)) {
									next = next.getNextSibling();
								} else {
									break;
								}
							}
							// only a following non-text sibling of the same tag moves the caret behind this node
							if (next != null
									&& next.getNodeType() != Node.TEXT_NODE
									&& node.getNodeName().equalsIgnoreCase(next.getNodeName())) {
								// The caret moves past the released element only when the next
								// sibling that is not empty text is an element with the same tag.
								// Otherwise typing would stay inside it.
								range.setStartAfter(node);
								range.collapse(true);
							}
							break;
						}
					}
					node = parent;
				}
			} else {
				for (int i = 0; i < removedTextAttributes.length; i++) {
					String textTag = removedTextAttributes[i];
					ReleaseEmphasisRangeCommand cmd = new ReleaseEmphasisRangeCommand(textTag);
					cmd.setSelectionMediator(getSelectionMediator());
					cmd.doExecuteToRange(range, getFocusedNode());
				}
			}
		}

		return range.getEndOffset();
	}

	/**
	 * Sets the new selection to the updated node information.
	 * The specified nodes within the node-list or range as argument of Command::setRange() and Command::setNodeList() methods
	 * is updated properly.
	 * 
	 * Here are some different things here regarding to setRange and setNodeList.
	 * 
	 * <ul>
	 * <li>If getNodeList returns not null, then the current selection is set by using it.</li>
	 * <li>If getRange returns not null, then the current selection is set by using it.</li>
	 * </ul>
	 * 
	 * The current "focused node" is used. 
	 * 
	 */
	protected final void updateSelection() {
		NodeList c = getNodeList();
		if (c != null) {
			// range not used if c is not null.
			setNodeList(c);
		} else {
			Range range = getRange();
			Node focused = getFocusedNode();
			if (range != null) {
				setRange(range, focused);				
			}
		}
	}

	/**
	 * Sets the new selection to the updated node information.
	 * The specified nodes within the node-list or range as argument of Command::setRange() and Command::setNodeList() methods
	 * is updated properly.
	 * 
	 * Here are some different things here regarding to setRange and setNodeList.
	 * 
	 * <ul>
	 * <li>If getNodeList returns not null, then the current selection is set by using it.</li>
	 * <li>If getRange returns not null, then the current selection is set by using it.</li>
	 * </ul>
	 * 
	 * If the "focusedNode" is not an ancestor of both range boundaries, no focused node is set.
	 * 
	 */
	protected final void updateSelection(Node focusedNode) {
		NodeList c = getNodeList();
		if (c != null) {
			// range not used if c is not null.
			setNodeList(c);
		} else {
			Range range = getRange();
			Node focused = focusedNode;
			if (range != null) {
				Node start = range.getStartContainer();
				Node end = range.getEndContainer();
				// The focused node is kept only if it is an ancestor of both boundaries.
				if (!getEditQuery().isAncestor(focusedNode, start)
						|| !getEditQuery().isAncestor(focusedNode, end)) {
					focused = null;
				}
				setRange(range, focused);
			}
		}
	}

	/**
	 * Inserts the node created by the factory at the current source position
	 * when the source page is active.
	 * 
	 * The current selection at the design page is remained after inserting the text.
	 *  
	 * return true if the command works successfully.
	 * return false if the source page is not active, there is no document or the command cannot be executed
	 */
	protected final boolean doInsertOnSourcePage(NodeFactory factory) {
		if (isSourcePageActivated()) {
			Document doc = getDocument();
			if (doc != null) {
				SourceCommand cmd = new SourceCommand(getDomain(), factory, doc);
				if (cmd.canExecute()) {
					cmd.doExecute();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Re-construct the source to insert the element at the current source-position.
	 * The given node is always used to add the whole tree to the source-buffer.
	 * 
	 * The current selection at the design page is remained after inserting the text.
	 *
	 * return true if the command works successfully.
	 * return false if no source is generated or the source page is not active
	 */
	protected final boolean doInsertOnSourcePage(Node elm) {
		String source = CommandSourceUtil.generateSource(elm);
		return doInsertOnSourcePage(source);
	}

	/**
	 * Re-construct the source to insert the string at the current source-position.
	 * 
	 * The current selection at the design page is remained after inserting the text.
	 * 
	 * returns true if the command works successfully.
	 * returns false if the source is null or the source page is not active
	 */
	protected final boolean doInsertOnSourcePage(String source) {
		if (isSourcePageActivated() && source != null) {
			// This inserts at the current source caret and ignores the design selection; it needs
			// no factory or document.
			SourceCommand cmd = new SourceCommand(getDomain(), null, null);
			cmd.replaceText(source);				
			return true;
		}
		return false;		
	}

	/**
	 * To implement the 'canExecute' method, this checks if the command can be executed.
	 * Returns true on the following cases:
	 * 
	 * <ol>
	 * <li>The source page is active</li>
	 * <li>The StyledText is available</li>
	 * </ol>
	 */
	protected final boolean canInsertOnSourcePage() {
		if (isSourcePageActivated()) {
			StyledText text = getStyledText(); 
			if (text != null) {
				return true;
			}
		}
		return false;		
	}

	/**
	 * To implement the 'canExecute' method, this checks if the command can be executed.
	 * Returns true on the following cases:
	 * 
	 * <ol>
	 * <li>The source page is active</li>
	 * <li>There is a document and the source command for the factory can be executed</li>
	 * </ol>
	 */
	protected final boolean canInsertOnSourcePage(NodeFactory factory) {
		if (isSourcePageActivated()) {
			Document doc = getDocument();
			if (doc != null) {
				SourceCommand cmd = new SourceCommand(getDomain(), factory, doc);
				return cmd.canExecute();
			}
		}
		return false;		
	}
	
	/*
	 * returns the innermost text attribute element nested as first children
	 */
	protected Node getTextAttributeNode(Node node) {
		Node nestedNode = node;
		EditModelQuery query = getEditQuery();
		// Descends through first children only while each one is a text-attribute element, and
		// returns the deepest of them or the node itself.
		while (true) {		
			Node child = nestedNode.getFirstChild();
			if (child != null && child.getNodeType() == Node.ELEMENT_NODE && query.isTextAttribute((Element)child)) {
				nestedNode = child;
			} else {
				break;
			}	
		}
		return nestedNode;
	}
	
	/**
	 * set switch
	 * 
	 * @param formatAfterEditSwitch true to format the edited range after editing
	 */
	public void setFormatAfterEditSwitch(boolean formatAfterEditSwitch) {
		this.formatAfterEditSwitch = formatAfterEditSwitch;
	}

	/**
	 * get switch
	 * 
	 * @return true if the edited range is formatted after editing
	 */
	public boolean isFormatAfterEditSwitch() {
		return formatAfterEditSwitch;
	}
}

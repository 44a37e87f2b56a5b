/*
 * Moves DOM nodes of an edited page to places the editing model allows, and keeps the shared Range
 * on the moved content. An EditModelQuery looked up per node supplies the rules: what may contain
 * what, what is empty text, what counts as head or body. promote climbs from a node run's parent
 * up to a given root. At each level determineNodeRegion splits the siblings into runs to wrap in P
 * elements and runs to lift. Runs that must be lifted go to document level or the head, get
 * wrapped in adaptor elements by adapt, or move beside the parent after an optional split;
 * moveRegionUp then calls promote again. insertNode and insertNodes place new content, promote it
 * and set the caret, while the normalize methods split list items at BR, merge table sections and
 * turn line breaks into BR or text.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;

import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CommandTreeManipulator {

	/**
	 * A run of siblings marked by its first and last node, held by reference; the run is empty
	 * exactly when start is null.
	 */
	class NodeRegion {
		private Node start;
		private Node end;
		
		public NodeRegion() {
			super();
		}
		public NodeRegion(Node s, Node e) {
			super();
			start = s;
			end = e;
		}
	
		public Node getStart() {
			return start;
		}
		public Node getEnd() {
			return end;
		}
		/**
		 * Callers append in sibling order: the first call fixes start and every call moves end, so
		 * the run always spans from the first node appended to the last.
		 */
		public void appendNode(Node node) {
			if(start == null)
				start = node;
			end = node;
		}
		public boolean isEmpty() {
			if(start == null)
				return true;
			return false;
		}
		public void setEmpty() {
			start = null;
			end = null;
		}
		/**
		 * Both checks compare by identity, so the node passed must be the very object stored in
		 * the region.
		 */
		public boolean isStart(Node node) {
			if(start == node)
				return true;
			return false;
		}
		public boolean isEnd(Node node) {
			if(end == node)
				return true;
			return false;
		}
		
		/**
		 * Returns the sibling before start, skipping text that the query calls empty, or null when
		 * start has no query; getNext does the same forward from end.
		 */
		public Node getPrev() {
			EditModelQuery query =  EditQueryUtil.getEditQuery(getStart());
			if(query == null)
				return null;
			Node prev = getStart().getPreviousSibling();
			while(prev != null && prev.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)prev)) {
				prev = prev.getPreviousSibling();
			}
			return prev;
		}
		public Node getNext() {
			EditModelQuery query =  EditQueryUtil.getEditQuery(getStart());
			if(query == null)
				return null;
			Node next = getEnd().getNextSibling();
			while(next != null && next.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)next)) {
				next = next.getNextSibling();
			}
			return next;
		}
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("START : ").append((start != null ? start.toString() : "null")).append("\n");
			buf.append("END   : ").append((end != null ? end.toString() : "null"));
			return buf.toString();
		}
	}
	/**
	 * Re-declares the protected appendNode of NodeListImpl so that getInsertList and
	 * addToInsertList in the enclosing class can build node lists.
	 */
	class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node newchild) {
			return super.appendNode(newchild);
		}
	}
	
	/**
	 * The selection kept in step with the DOM edits; most methods read and reset its boundaries
	 * and hand it to RemoveTag. Only moveChildren and insertNode test it for null, so the other
	 * mutating paths need a non-null range.
	 */
	private Range range = null;

	public CommandTreeManipulator(Range r) {
		range = r;
	}
	
	/**
	 * Climbs past elements the query calls comment tags and asks whether the first other ancestor
	 * is a render root; returns false when the node has no query.
	 */
	private boolean isParentBody(Node body) {
		EditModelQuery query =  EditQueryUtil.getEditQuery(body);
		if(query == null) return false;
		Node parentCandidate = (Node)body;
		while(parentCandidate != null && parentCandidate.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)parentCandidate).isCommentTag()) {
			parentCandidate = parentCandidate.getParentNode();
		}
		return query.isRenderRoot(parentCandidate);
	}
	
	/**
	 * Scans siblings from current and fills region with nodes that must leave parent, or
	 * regionPtag with nodes to wrap in a P. A node goes into region only while regionPtag is
	 * empty, and the reverse also holds, so at most one of the two ends up non-empty. When the
	 * kind changes, the scan returns the node where it stopped, and promote starts its next pass
	 * there. The scan returns null once orgRegion's end is passed or the siblings run out.
	 */
	private Node determineNodeRegion(NodeRegion region, NodeRegion regionPtag, NodeRegion orgRegion, Node current, Node parent) {
    	boolean canContain = false;
    	boolean canAdaptContain = false;
		boolean isParentBody = false;
		EditModelQuery query =  EditQueryUtil.getEditQuery(orgRegion.getStart());
		if(query == null) return null;
		
    	isParentBody = isParentBody(parent);
    	while(current != null) {
			canContain = false;
			canAdaptContain = false;
			
			canContain = query.canContain(parent, (Node)current);
			
			// Only a node that the parent refuses and does not exclude is tested against a
			// temporary P: it can be adapted if a P fits in parent and the node fits in that P.
			// The P is never inserted.
			if(canContain == false && ! query.isExcluded(parent, (Node)current)) {
				Document doc = getSafeDocument(parent);
				Element ptag = ( doc != null ? doc.createElement("P") : null);
				canAdaptContain = query.canContain(ptag, (Node)current) && query.canContain(parent, ptag);
			}
			
			// A node the parent refuses even with a P goes into region. Empty text met after
			// region has started is also appended, so whitespace between the lifted nodes travels
			// with them.
			if( ! (canContain || canAdaptContain) || (current.getNodeType() == Node.TEXT_NODE && ! region.isEmpty()&& query.isEmptyText((Text) current))) {
				if( ! regionPtag.isEmpty() ) {
					if( ! region.isEmpty() ) {
						current = current.getPreviousSibling();
					}
					return current;
				}
				region.appendNode(current);
			} else if(isParentBody || canAdaptContain ) {
				if(! region.isEmpty() ) {
					if( ! regionPtag.isEmpty() ) {
						current = current.getPreviousSibling();
					}
					return current;
				}
				regionPtag.appendNode(current);
			}
			
			// The original region's end bounds the scan; returning null tells promote's inner loop
			// this level is done.
			if(orgRegion.isEnd(current)) {
				current = null;
				break;
			}
			current = current.getNextSibling();
		}
    	return current;
	}
	
	/**
	 * Wraps consecutive wrappable nodes of regionPtag into one new P inserted before the first of
	 * them. A node the P refuses resets adapted_ptag, so the next wrappable node starts a fresh P.
	 * Empty text before any P exists is left outside; empty text after a P exists is moved inside.
	 * The remaining run is abandoned when the node before a new P is non-empty text, or under the
	 * body is a node that a P would accept and that is not loveBody.
	 */
	private void adaptParagraph(NodeRegion regionPtag, boolean isParentBody) {
		boolean adaptParagraph = false;
        boolean startafter = false;
        boolean startbefore = false;
        boolean endafter = false;
        boolean endbefore = false;
		
		EditModelQuery query =  EditQueryUtil.getEditQuery(regionPtag.getStart());
		if(query == null) return;
		Document doc = getSafeDocument(regionPtag.getStart());
        Element ptag = ( doc != null ? doc.createElement("P") : null);
		Node adapt = ( ptag != null ? regionPtag.getStart() : null );
		Element adapted_ptag = null;
		Node next = null;
		
		while(adapt != null) {
			adaptParagraph = true;
			next = adapt.getNextSibling();
			
			// Under the body, a loveBody node that would open a new paragraph is left in place
			// rather than wrapped.
			if(query.canContain(ptag, adapt) && !(adapted_ptag == null && isParentBody && query.loveBody(adapt))) {
				if(adapt.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text) adapt) ) {
					if(adapted_ptag == null) {
						adaptParagraph = false;
					}
				} else {
					Node prev = adapt.getPreviousSibling();
					if(prev != null) {
						if(prev.getNodeType() == Node.TEXT_NODE && ! query.isEmptyText((Text) prev)) {
							// Abandon: We can't adapt P there.
							adaptParagraph = false;
							break;
						} else {
							if(adapted_ptag == null && isParentBody && ! query.loveBody(prev) && query.canContain(ptag, prev)) {
								// Abandon: We can't adapt P there.
								adaptParagraph = false;
								break;
							}
						}
					}
				}
				
				if(adaptParagraph) {
					// Handle Range (before removing nodes)
					startafter = false;
			        startbefore = false;
			        endafter = false;
			        endbefore = false;
					
			        // The range edges around the node are read before RemoveTag detaches it and
			        // re-applied to the node at its new place inside the P. The before-check runs
			        // only when the matching after-check is false.
			        startafter = CommandRangeUtil.isContainerAfter(adapt, range, true);
			        startbefore = (startafter ? false : CommandRangeUtil.isContainerBefore(adapt, range, true));
			        endafter = CommandRangeUtil.isContainerAfter(adapt, range, false);
			        endbefore = (endafter ? false : CommandRangeUtil.isContainerBefore(adapt, range, false));

					if(adapted_ptag == null) {
						// A shallow clone of the template P gives each run its own empty
						// paragraph, placed where the run began.
						adapted_ptag = (Element) ptag.cloneNode(false);
						// insert <P> node
						adapt.getParentNode().insertBefore(adapted_ptag, adapt);
					}
					// The node returned by RemoveTag.removeNode is the one appended and tested
					// against the region end below.
					adapt = (new RemoveTag(range, true)).removeNode(adapt);
					adapted_ptag.appendChild(adapt);
					
					if(startafter) {
			        	range.setStartAfter(adapt);	
			        } else if(startbefore) {
			        	range.setStartBefore(adapt);
			        }
			        if(endafter) {
			        	range.setEndAfter(adapt);
			        } else if(endbefore) {
			        	range.setEndBefore(adapt);
			        }
				}
			} else {
				// We can't adapt P there.
				adapted_ptag = null;
			}
			
			// next was read before the node moved, so iteration continues along the original
			// sibling chain until the run's end is handled.
			if(regionPtag.isEnd(adapt)) {
				break;
			}
			adapt = next;
		}
	}

	/**
	 * Moves document-level markup out of region. Nodes HTML accepts but BODY refuses go before the
	 * html element. Nodes HEAD accepts but BODY refuses go into the head. A head-correspondent
	 * element has its children forced into the head and is then removed. A render-root element
	 * hands its listed text attributes to the real body and is removed. The html and head nodes
	 * are created only when a move needs them.
	 */
	private NodeRegion moveToDocLevelMarkup(NodeRegion region) {
		Node remainedStartNode = null;
		
		EditModelQuery query =  EditQueryUtil.getEditQuery(region.getStart());
		if(query == null) return region;
		Node nodeNext = null;
		Node node = region.getStart();
		Document doc = getSafeDocument(node);
		// remainedStartNode becomes the sibling after the last moved node, or null when that node
		// was the region end. The result runs from it to the original end: with A, B, C and only A
		// moved, the result is B..C.
		remainedStartNode = region.getStart();
		
		while(true) {
			nodeNext = node.getNextSibling();
			// These probe elements exist only for canContain tests and are never inserted into the
			// tree.
			Element checkHtml = doc.createElement("HTML");
			Element checkHead = doc.createElement("HEAD");
			Element checkBody = doc.createElement("BODY");
			Node html = query.getHtmlCorrespondentNode(doc, false);
			Node head = query.getHeadCorrespondentNode(doc, false);
			Element body = query.getBodyElement(doc, false);
			
			if(query.canContain(checkHtml, node) && ! query.canContain(checkBody, node)) {
				// move to document root
				RemoveTag rtag =new RemoveTag(range, true);
				node = rtag.removeNode(node);
				if(html == null) {
					html = query.getHtmlCorrespondentNode(doc, true);
				}
				
				moveToBeforeHtml(html, node, false);
				remainedStartNode = (!region.isEnd(node) ? nodeNext : null);
				
			} else if(query.canContain(checkHead, node) && ! query.canContain(checkBody, node)) {
				// move to HEAD root
				RemoveTag rtag = new RemoveTag(range);
				node = rtag.removeNode(node);

				if(head == null) {
					head = query.getHeadCorrespondentNode(doc, true);
				}
				
				moveToHead(head, node, false);
				remainedStartNode = (!region.isEnd(node) ? nodeNext : null);
		
			} else if(node.getNodeType() == Node.ELEMENT_NODE && query.isHeadCorrespondent(node)) {
				
				if(head == null) {
					head = query.getHeadCorrespondentNode(doc, true);
				}
				// force bypasses the head's canContain test for the children, but canInsertInHead
				// still refuses duplicates and one-per-head tags.
				moveToHead(head, node.getFirstChild(), node.getLastChild(), true);
				RemoveTag rtag = new RemoveTag(range, true);
				node = rtag.removeNode(node);
				remainedStartNode = (!region.isEnd(node) ? nodeNext : null);
				
			} else if(body != null && node.getNodeType() == Node.ELEMENT_NODE && query.isRenderRoot(node)) {
				// Each attribute named in CommandConstants.BODY_TEXT_ATTRIBUTES that the
				// render-root element has is written onto the existing body, replacing a value of
				// the same name.
				for(int i=0; i<CommandConstants.BODY_TEXT_ATTRIBUTES.length; i++) {
					Attr attr = ((Element)node).getAttributeNode(CommandConstants.BODY_TEXT_ATTRIBUTES[i]);
					if(attr != null) {
						body.setAttribute(attr.getNodeName(), attr.getNodeValue());
					}
				}
				RemoveTag rtag = new RemoveTag(range, true);
				node = rtag.removeNode(node);
				remainedStartNode = (!region.isEnd(node) ? nodeNext : null);
			}
			
			// The end test uses the node returned by removeNode; next was read before the move, so
			// the walk stays on the original chain.
			if(region.isEnd(node)) {
				break;
			}
			node = nodeNext;
		}
		return new NodeRegion(remainedStartNode, (remainedStartNode != null ? region.getEnd() : null));
	}
	
	/**
	 * Promotes the nodes from first to last to ancestors that can contain them.
	 * 
	 * @return always null
	 */
	public Node promote(Node first, Node last, Node root, boolean moveToHead) {
		// first and last must be children of one parent with first not after last, because region
		// walks go by next sibling up to last. With a null root the climb continues until no
		// parent is left.
		return promote(new NodeRegion(first, last), root, moveToHead);
	}	
	/**
	 * Each outer pass handles one ancestor level, starting at the start node's parent and stopping
	 * after root. The inner loop carves the remaining siblings into runs. P runs are wrapped in
	 * place. Runs that must leave are first stripped of document-level markup when moveToHead is
	 * set, then either adapted where they stand or moved beside parent. grandParent is read before
	 * any edit, so the climb follows the original chain.
	 */
	private Node promote(NodeRegion orgRegion, Node root, boolean moveToHead) {
		if(orgRegion == null || orgRegion.isEmpty()) {
			return null;
		}
		
        Node parent = null;
        Node current = null;
        Node grandParent = null;
		
		NodeRegion region = null;
		NodeRegion regionPtag = null;
		EditModelQuery query =  EditQueryUtil.getEditQuery(orgRegion.getStart());
		if(query == null) return null;
		
        current = orgRegion.getStart();
    	parent = current.getParentNode();
    	
		while(parent != null) {
	        grandParent = parent.getParentNode();
	        
	        while(current != null) {
		        region = new NodeRegion();
		        regionPtag = new NodeRegion();
				
		        // The returned node is where the next run begins; null ends the inner loop for
		        // this level.
		        current = determineNodeRegion(region, regionPtag, orgRegion, current, parent);

				if( ! regionPtag.isEmpty() ) {
					adaptParagraph(regionPtag, isParentBody(parent));
				}
				
				// An empty region still lets the loop continue from the node determineNodeRegion
				// returned.
				if(region.isEmpty()) {
					continue;
				}

				if(moveToHead) {
					region = moveToDocLevelMarkup(region);
				}
				
				if(region.isEmpty()) {
					continue;
				}
				
				//----adapt
				if((! query.isSplitableNode(parent)) || grandParent == null) {
				    
					// When parent cannot be split, or has no parent to move into, each node of the
					// region is wrapped in adaptor elements where it stands instead of being
					// lifted.
					boolean startafter = false;
			        boolean startbefore = false;
			        boolean endafter = false;
			        boolean endbefore = false;
			        
					Node adapt = region.getStart();
					Node adaptor = null;
			        Node next;
					
					while(adapt != null) {
						startafter = false;
				        startbefore = false;
				        endafter = false;
				        endbefore = false;

						// handle Range
						next = adapt.getNextSibling();
						
						// The after-edges are not re-applied for the region's last node, and the
						// before-edges not for its first node.
						if(! region.isEnd(adapt)) {
					        startafter = CommandRangeUtil.isContainerAfter(adapt, range, true);
							endafter = CommandRangeUtil.isContainerAfter(adapt, range, false);
						}
						
				        if(! region.isStart(adapt)) {
					        startbefore = (startafter ? false : CommandRangeUtil.isContainerBefore(adapt, range, true));
							endbefore = (endafter ? false : CommandRangeUtil.isContainerBefore(adapt, range, false));
				        }
				        
						// insert indenter, etc. if it's needed
				        adaptor = adapt(adapt, range, adaptor != null );
					       
				        // adapt moved the node into an adaptor, or returned null and left it
				        // alone. Passing adaptor != null lets the next node join the previous
				        // sibling's adaptor. The recorded range edges are then put back around the
				        // node.
				        if(startafter) {
				        	range.setStartAfter(adapt);	
				        } else if(startbefore) {
				        	range.setStartBefore(adapt);
				        }
				        if(endafter) {
				        	range.setEndAfter(adapt);
				        } else if(endbefore) {
				        	range.setEndBefore(adapt);
				        }
					      
				        if(region.isEnd(adapt)) {
							break;
				        }
						adapt = next;
					}
					
					// adaptor holds the result for the last node only. When it is non-null, or
					// there is no grandparent, the region stays at this level; otherwise it falls
					// through and is lifted below.
					if( grandParent == null || adaptor != null ) { 
						continue;
					}
				}
			    
				// Both neighbours skip empty text, so whitespace alone does not count as content
				// before or after the region.
				Node prev = region.getPrev();
				Node next = region.getNext();
				
				// With content before the region, the region goes after parent. Without it, the
				// region goes before parent, and the caret is reset only when nothing follows.
				if(prev != null) {
					Node cloned = null;
					
					//----- check whether an upper level can contain the region
					boolean split = false;
					// Parent is split only if some ancestor from grandParent upward accepts the
					// region's first node.
					for(Node n=grandParent; n!= null; n = n.getParentNode()) {
						if(query.canContain(n, region.getStart())) {
							split = true;
							break;
						}
					}

					//----- split
					// if not logical and next != null then
					// split parent (i.e. clone parent and move nodeNext to cloned node)
					if(next != null && split && ! query.isLogicalElement(parent)) {
						// A shallow clone of parent takes every sibling after the region and is
						// put right after parent, unless it ends up empty. The region then lands
						// between the two: parent(a, R, b) becomes parent(a), R, clone(b).
						RemoveTag rtag = new RemoveTag(range, true);
						cloned = parent.cloneNode(false);
						
						while(next != null) {
							Node nextNext = next.getNextSibling();
							next = rtag.removeNode(next);
							next = cloned.appendChild(next); 
							next = nextNext;
						}
						if( query.isEmptyNode(cloned) ) {
							rtag = new RemoveTag(range);
							rtag.removeNode(cloned);
						} else {
							grandParent.insertBefore(cloned, parent.getNextSibling());
						}
					}
				    
					parent = moveRegionUp(region, root, moveToHead, parent, true, true);
					
					// The remaining siblings now live in the clone, so later containment checks at
					// this level run against it.
					if(cloned != null) {
						parent = cloned;
					}
				} else {
					parent = moveRegionUp(region, root, moveToHead, parent, false, (next == null));
				}
			
				// A parent left with only empty text is removed, unless isChildrenEmpty keeps a
				// design-time tag.
				if( parent != null && isChildrenEmpty(parent) ) {
					RemoveTag rtag = new RemoveTag(range);
					rtag.removeNode(parent);
				}
	    	}
	    	
	    	// grandParent is the parent captured before this level's edits.
	    	if( parent == root ) {
	    		break;
	    	}
	    	parent = grandParent;
		}
		
		return null;
	}
	
	/**
	 * Detaches each region node and inserts it into parent's parent, either before parent or
	 * before parent's next sibling. For the end node it may collapse the range at the end of the
	 * last non-empty moved node. It then removes parent if it is left empty and calls promote on
	 * the region again, so nodes keep rising while they still don't fit. Returns parent, or null
	 * when parent was removed.
	 */
	private Node moveRegionUp(NodeRegion region, Node root, boolean moveToHead, Node parent, boolean moveAfter, boolean handleRange) {
		RemoveTag rtag;
		EditModelQuery query =  EditQueryUtil.getEditQuery(region.getStart());
		if(query == null) return parent;

        rtag = new RemoveTag(range, true);
        Node node = region.getStart();
        Node target = node;
		while(node != null) {
			boolean resetRange = false;
			int off = 0;
			if(region.isEnd(node)) {
				Node counterNode = region.getEnd();
				// count is the end node's one-based position among its siblings, that is the child
				// offset just after it: for the third child count is 3, so a caret collapsed at
				// (parent, 3) triggers the reset.
				int count = 0;
				while(counterNode != null) {
					count++;
					counterNode = counterNode.getPreviousSibling();
				}
				// The range is also reset when it starts inside the end node and that node is
				// empty text.
				resetRange = (range.getCollapsed() && range.getStartContainer() == parent && count == range.getStartOffset()) || 
							 (range.getStartContainer() == node && node.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)node));
			}
				
			Node nodeNext = node.getNextSibling();
			node = rtag.removeNode(node);
			parent.getParentNode().insertBefore(node, ( moveAfter ? parent.getNextSibling() : parent) );
			
			// target starts as the region's first node and then follows each moved node that is
			// not empty text, so the caret does not land in whitespace.
			if(target == null || node.getNodeType() != Node.TEXT_NODE || ! query.isEmptyText((Text) node)) {
				target = node;
			}
			
			if(region.isEnd(node)) {
				if(handleRange && resetRange ) {
					// The offset is the end of the text, or just after the element's last child.
					if( target.getNodeType() == Node.TEXT_NODE) {
						off =  ((Text) target).getData().length();
					} else {
						off = target.getChildNodes().getLength();
					}
					range.setStart(target, off);
					range.setEnd(target, off);
				}
				if(isChildrenEmpty(parent)) {
					rtag = new RemoveTag(range);
					rtag.removeNode(parent);
					parent = null;
				}
				// check: if upper level node(s) can move to up?
				promote(region, root, moveToHead);
				break;
			}
			node = nodeNext;
		}
		return parent;
	}
	
	/**
	 * True when node has no children or only empty text, and also when no query is found. False
	 * for a design-time tag whose body content is empty, so such tags are not removed as empty.
	 */
	private boolean isChildrenEmpty(Node node) {
		EditModelQuery query =  EditQueryUtil.getEditQuery(node);
		if(query == null) return true;
		
		if(DesignTimeTagUtil.isBodyContentEmpty(node)) {
			return false;
		}
		Node child 	= node.getFirstChild();
		while(child != null) {
			if(child.getNodeType() != Node.TEXT_NODE || ! query.isEmptyText((Text) child)) {
				return false;
			}
			child = child.getNextSibling();
		}
		return true;
	}
	
	/**
	 * Checks whether elm can be inserted into target or one of its ancestors.
	 */
	public final boolean canInsertNode(Node elm, Node target, int offset) {
		// Walks from target upward. The first ancestor that contains elm gives true and one that
		// excludes it gives false. An ancestor that is not solid, empty or splittable decides the
		// answer through canAdapt. Reaching the top undecided gives true.
		if(target == null) {
			return false;
		}
		if(elm == null) {
			return false;
		}
		Document doc = null;
		
		// For a document target a detached probe stands in: HEAD for a fragment whose context is
		// not "editingContextBody", otherwise BODY. The answer is false when the document already
		// has a head or a render root. The probe has no parent, so only the probe itself is
		// checked.
		if(target.getNodeType() == Node.DOCUMENT_NODE) {
			doc = (Document) target;
			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
			if(query == null){
				return false;
			}
			if(query.isFragment(doc) && ! "editingContextBody".equals(query.getFragmentContext(doc))) {
				NodeList heads = doc.getElementsByTagName(query.getHeadElementName(doc));
		        if(heads != null && heads.getLength() != 0 ){
		        	return false;
		        }		
		        target = doc.createElement(query.getHeadElementName(doc));
			} else {
				NodeList bodies =  (! query.isFragment(doc) ? query.collectRenderRoots(doc) : null);
		        if(bodies != null && bodies.getLength() != 0 ){
		        	return false;
		        }		
			    target = doc.createElement(query.getBodyElementName(doc));
			}
		} else {
			doc = getSafeDocument(target);	
		}
		if(doc == null) {
			return false;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return false;
		}
		
        Node parent = null;
        Node check = target;
        
    	while(check != null) {
    		parent = check.getParentNode();
    		
			if(query.canContain(check, elm)) {
	    		return true;
	    	}
			if(query.isExcluded(check, elm)) {
				return false;
			}
			
			// Solid, empty and splitable nodes leave the decision to upper levels.
			if( ! query.isSolidElement(check) && ! query.isEmptyNode(check) && ! query.isSplitableNode(check) ) {
				boolean canAdapt = canAdapt(elm, check);
				if(canAdapt) {
					return true;
				}
				return false;
			}
			
			// continue to check upper levels
			check = parent;
		}
    	
        return true;
    }
	
    /**
     * Tests without changing the tree whether adapt could place child under parent. Logical
     * ancestors are skipped, so the nearest element that is not logical supplies the tag name.
     * Check 1 follows the adapt-child chain from that tag and succeeds when any link can hold
     * child. Check 2 follows the adapt-parent chain from child's tag, or from P under a render
     * root, and succeeds when a link fits the last check-1 adaptor or fits parent directly.
     */
    private final boolean canAdapt(Node child, Node parent) {
    	if(child == null || parent == null || parent.getNodeType() != Node.ELEMENT_NODE) {
    		return false;
    	} 
		Document doc = getSafeDocument(child);	
		if(doc == null) {
			return false;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return false;
		}
    	
		String strParent = ((Element) parent).getTagName();
		String strAdaptor = null;
		Node parentAdaptor = null;

		Node logicalParent = parent;
		while(logicalParent != null && query.isLogicalElement(logicalParent)) {
			logicalParent = logicalParent.getParentNode();
			if(logicalParent != null && logicalParent.getNodeType() == Node.ELEMENT_NODE) {
				strParent = ((Element) logicalParent).getTagName();
			} else {
				break;
			}
		}
		
		// check 1: whether parent can have siblings
		strAdaptor = query.getAdaptChild(strParent);
		while(strAdaptor != null) {
    		Node adaptor = doc.createElement(strAdaptor);
    		
			if(query.canContain(adaptor, child)) {
				return true;
			}

			parentAdaptor =  adaptor;
			strAdaptor = query.getAdaptChild(strAdaptor);
		}
		
   		strAdaptor = null;
    	if(child.getNodeType() == Node.ELEMENT_NODE ) {
    		strAdaptor = query.getAdaptParent(((Element) child).getTagName());
    	}
		
		// check 2: whether parent can promote or not.    	
    	if(strAdaptor == null && query.isRenderRoot(logicalParent) && ! query.loveBody(child)){
	        Element p_element = doc.createElement("P");
			
			if( ! query.canContain(parent, child) && 
					query.canContain(parent, p_element) && query.canContain(p_element, child) ) {
				strAdaptor = "P";
			}
		}
				
    	if(strAdaptor != null) {
	   		// An adaptor equal to the parent's own adapt parent would lead back to the parent, so
	   		// the test gives up.
	   		if(strAdaptor == query.getAdaptParent(strParent)) {
	   			// resulting thinking loop.
	   			return false;
	   		}
	   		
	   		while(strAdaptor != null) {
	    		Node adaptor = doc.createElement(strAdaptor);
	        	if(parentAdaptor != null && query.canContain(parentAdaptor, adaptor)) {
					return true;
				}
	        	if((parentAdaptor == null || strParent.equalsIgnoreCase("HTML")) && query.canContain(parent, adaptor)) {
					return true;
	        	}
				strAdaptor = query.getAdaptParent(strAdaptor);
			}
	   		return false;
    	}
    	
    	return false;
    }

    /**
     * Edits the tree to give child a valid container and returns the element now holding it, or
     * null when child was left in place. With doPrevAdapter it first tries the preceding sibling,
     * skipping empty text and comments, and descends through last children until some level
     * accepts child. It then tries a check-1 chain built down from the parent tag and a check-2
     * chain built up from the child tag.
     */
    private final Node adapt(Node child, Range range, boolean doPrevAdapter) {
    	if(child == null) {
    		return null;
    	}
    	Node parent = child.getParentNode();
    	if(parent == null || parent.getNodeType() != Node.ELEMENT_NODE) {
    		return null;
    	}
    	Document doc = getSafeDocument(child);	
		if(doc == null) {
			return null;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return null;
		}
    	
		String strParent = ((Element) parent).getTagName();
		String strAdaptor = null;
		Node parentAdaptor = null;
		Node lastAdapter = null;

    	if(doPrevAdapter) {
			Node prevAdapter = child.getPreviousSibling();
			while(prevAdapter != null) {
				boolean abort = false;
				// A previous element stops the search only when child is not empty text and its
				// parent already accepts it. Non-empty text always stops it; node types without a
				// case go on to the canContain test.
				switch(prevAdapter.getNodeType()) {
					case Node.ELEMENT_NODE:{
						if((! (child.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text) child))) && query.canContain(child.getParentNode(), child) ) {
							abort = true;
						}
						break;
					}
					case Node.TEXT_NODE:{
						if(query.isEmptyText((Text) prevAdapter)) {
							prevAdapter = prevAdapter.getPreviousSibling();
							continue;
						}
						// abort
						abort = true;
						break;
					}
					case Node.COMMENT_NODE:{
						prevAdapter = prevAdapter.getPreviousSibling();
						continue;
					}
				}
				if(abort) {
					break;
				}
				
				// canContain requires the target be an Element.
				if(query.canContain(prevAdapter, child)) {
					RemoveTag rtag = new RemoveTag(range, true);
					rtag.removeNode(child);
					prevAdapter.appendChild(child);
					return prevAdapter;		
				}
				// lastAdapter is the deepest previous-sibling container tried; check 2 later tries
				// to hang its new chain inside it.
				lastAdapter = prevAdapter;
				prevAdapter = prevAdapter.getLastChild();
			}
    	}
    	
		Node logicalParent = parent;
		while(logicalParent != null && query.isLogicalElement(logicalParent)) {
			logicalParent = logicalParent.getParentNode();
			if(logicalParent != null && logicalParent.getNodeType() == Node.ELEMENT_NODE) {
				strParent = ((Element) logicalParent).getTagName();
			} else {
				break;
			}
		}
		
		// check 1: whether parent can have siblings
		strAdaptor = query.getAdaptChild(strParent);
		// When parent calls for BODY, child is put into a new P at the start of the render root,
		// which is created for non-fragment documents when child is not loveBody. Failing that, a
		// child already moved elsewhere is promoted, and otherwise it is detached from parent.
		if( strAdaptor != null && strAdaptor.equalsIgnoreCase("BODY")) {
			Node body = query.getRenderRootNode(doc, ( !query.isFragment(doc) && ! query.loveBody(child)) );
			
			if( body != null && ! query.loveBody(child)) {
				Element p_element = doc.createElement("P");
				if(query.canContain(body, p_element) && query.canContain(p_element, child)) {
					body.insertBefore(p_element, body.getFirstChild());
					p_element.appendChild(child);
					return p_element;
				} else {
					if(! parent.equals(child.getParentNode())) {
						promote(child, child, null, true);
						return child.getParentNode();
					}
					parent.removeChild(child);
				}
			}
		}
		
		Node toadapter = null;

		// Builds the check-1 chain downward: toadapter is the outer element and each further
		// adaptor becomes the first child of the one before. At the first link that accepts child,
		// the chain goes where child was and child moves into that link. With adapt children X
		// then Y and Y accepting child, parent gets X(Y(child)).
		while(strAdaptor != null) {
    		Node adaptor = doc.createElement(strAdaptor);
			if(parentAdaptor != null) {
				// Next adders:
    			parentAdaptor.insertBefore(adaptor, parentAdaptor.getFirstChild());
			} else {
				toadapter = adaptor;
			}
			
			if(query.canContain(adaptor, child)) {
				// Found next sibling:
				// Remove child and insert siblings there
				parent.insertBefore(toadapter, child);
				parent.removeChild(child);
				adaptor.insertBefore(child, adaptor.getFirstChild());
				return adaptor;
			}
			parentAdaptor =  adaptor;
			strAdaptor = query.getAdaptChild(strAdaptor);
		}
		
   		// Check 2 starts from child's own adapt parent. Under BODY a P is used instead when parent
   		// refuses child but takes a P that would hold it.
   		strAdaptor = null;
    	if(child.getNodeType() == Node.ELEMENT_NODE ) {
    		strAdaptor = query.getAdaptParent(((Element) child).getTagName());
    	}
		
		// check 2: whether parent can promote or not.    	
    	if(strAdaptor == null && strParent.equalsIgnoreCase("BODY") && ! query.loveBody(child)){
	        Element p_element = doc.createElement("P");
			
			if( ! query.canContain(parent, child) && 
					query.canContain(parent, p_element) && query.canContain(p_element, child) ) {
				strAdaptor = "P";
			}
		}
				
    	if(strAdaptor != null) {
	   		// An adaptor equal to the parent's adapt parent would loop, so the check-1 chain is
	   		// dropped and nothing changes.
	   		if(strAdaptor == query.getAdaptParent(strParent)) {
	   			// resulting thinking loop.
	   	        if(toadapter != null) {
	   	        	toadapter.getParentNode().removeChild(toadapter);
	   	        }
	   			return null;
	   		}
	   			
			Node childAdaptor = null;
			Node bottomAdaptor = null;
			
			// Builds the check-2 chain upward: bottomAdaptor, made first, will hold child, and
			// each new adaptor wraps the previous one. Placements are tried in order: inside
			// lastAdapter, inside the innermost check-1 adaptor with that chain put at child's
			// place, or straight in parent when there is no check-1 chain or parent is HTML.
			while(strAdaptor != null) {
	    		Node adaptor = doc.createElement(strAdaptor);
				if(childAdaptor != null) {
					// Next adders:
	    			adaptor.insertBefore(childAdaptor, adaptor.getFirstChild());
				} else {
					bottomAdaptor = adaptor;
				}
	    		
				if(lastAdapter != null && query.canContain(lastAdapter, adaptor)) {
					// Found previous sibling:
					// Remove child and insert siblings there
					lastAdapter.appendChild(adaptor);
					parent.removeChild(child);
					bottomAdaptor.insertBefore(child, bottomAdaptor.getFirstChild());
			        if(toadapter != null) {
			        	toadapter.getParentNode().removeChild(toadapter);
					}
			        return bottomAdaptor;
				}
				
	        	if(parentAdaptor != null && query.canContain(parentAdaptor, adaptor)) {
					// Found next sibling:
					// Remove child and insert siblings there
					parentAdaptor.insertBefore(adaptor, parentAdaptor.getFirstChild());
					parent.insertBefore(toadapter, child);
					parent.removeChild(child);
					bottomAdaptor.insertBefore(child, bottomAdaptor.getFirstChild());
					return bottomAdaptor;
				}
	        	
	        	// Now we can't find out the better place to insert adaptor.
	        	// Next step:
	        	// if(parent can be parent) or the parent is HTML{
	        	//    insert Adaptor(s) to current location and return last created adaptor (i.e. child of parent).
	        	//}
				if((parentAdaptor == null || strParent.equalsIgnoreCase("HTML")) && query.canContain(parent, adaptor)) {
					if(toadapter != null) {
						toadapter.getParentNode().removeChild(toadapter);
					}
					parent.insertBefore(adaptor, child);
					parent.removeChild(child);
					bottomAdaptor.insertBefore(child, bottomAdaptor.getFirstChild());
					return bottomAdaptor;
		    	}
				childAdaptor =  adaptor;
				strAdaptor = query.getAdaptParent(strAdaptor);
			}
			// No placement worked, so the built chains are discarded and null reports that child
			// stays where it was.
			if(childAdaptor != null) {
				childAdaptor.getParentNode().removeChild(childAdaptor);
			}
    	}
		
        if(toadapter != null) {
        	toadapter.getParentNode().removeChild(toadapter);
        }
		
    	return null;
    }

    /**
     * Moves each sibling from first through last, skipping empty text, into head one at a time,
     * and returns true if at least one moved. childNext is read before each move, and last must
     * follow first as a sibling or the walk runs to the end of the siblings.
     */
    public final boolean moveToHead(Node head, Node first, Node last, boolean force) {
    	if(head == null) {
    		return false;
    	}
		
		Node child = first;
		Node childNext;
    	boolean rc = false;
    	boolean success_moving = false;
		EditModelQuery query = EditQueryUtil.getEditQuery(child);
		if(query == null){
			return false;
		}
		
		while(child != null) {
    		childNext = child.getNextSibling();
    		if(child.getNodeType() != Node.TEXT_NODE || ! query.isEmptyText((Text) child)) {
	    		success_moving = moveToHead(head, child, force);
	    		if(success_moving) {
	    			rc = true;
	    		}
    		}
    		if(child == last) {
    			break;
    		}
    		child = childNext;
    	}
    	return rc;
    }

    /**
     * Same walk as the public moveToHead, but each node is placed before the html element.
     */
    public final boolean moveToBeforeHtml(Node html, Node first, Node last, boolean force) {
    	if(html == null) {
    		return false;
    	}
		
		Node child = first;
		Node childNext;
    	boolean rc = false;
    	boolean success_moving = false;
		EditModelQuery query = EditQueryUtil.getEditQuery(child);
		if(query == null){
			return false;
		}
		
		while(child != null) {
    		childNext = child.getNextSibling();
    		if(child.getNodeType() != Node.TEXT_NODE || ! query.isEmptyText((Text) child)) {
	    		success_moving = moveToBeforeHtml(html, child, force);
	    		if(success_moving) {
	    			rc = true;
	    		}
    		}
    		if(child == last) {
    			break;
    		}
    		child = childNext;
    	}
    	return rc;
    }

    /**
     * force skips the head's canContain test, but canInsertInHead still applies. The node goes
     * after the anchor from getHeadItemAfter, else before the anchor from getHeadItemBefore, else
     * at the end of head. When head's children are not editable it goes into the comment element
     * from ReadOnlySupport instead. Returns whether it was placed.
     */
    private final boolean moveToHead(Node head, Node node, boolean force) {
    	if(head == null || node == null) {
    		return false;
    	}

		if( ! force ) {
			EditModelQuery query = EditQueryUtil.getEditQuery(node);
			if(query == null){
				return false;
			}
    		if(! query.canContain(head, node)) {
    			return false;
    		}
		}
		
		boolean canInsertInHead = canInsertInHead(node, head);
    	if(! canInsertInHead ) {
    		return false;
    	}
    	
    	Node parent = node.getParentNode();
    	Node ins = null;
    	boolean inserted = false;
    		
    	if( (ins = getHeadItemAfter(node,head)) != null) {
    		if(parent != null) {
    			node = parent.removeChild(node);
    		}
			try {
				ins.getParentNode().replaceChild(node, ins.getNextSibling());
				inserted = true;
			} catch(DOMException ex) {
			}
    	} else if( (ins = getHeadItemBefore(node, head)) != null) {
    		if(parent != null) {
    			node = parent.removeChild(node);
    		}
    		ins.getParentNode().insertBefore(node, ins);
			inserted = true;
    	} else {
    		if(parent != null) {
    			node = parent.removeChild(node);
    		}
			if(! ReadOnlySupport.isChildEditable(head)) {
				// Let's append node into a comment in head
				Element comment = ReadOnlySupport.getChildEditableCommentElement(head, true);
				if(comment != null) {
	    			comment.appendChild(node);
					inserted = true;
				}
			}
			if(! inserted) {
				head.appendChild(node);
			}
    	}

    	// After placement, earlier equal copies of the element are removed by normalizeHeadItem.
    	if(inserted && (node.getNodeType() == Node.ELEMENT_NODE) ) {
    		normalizeHeadItem((Element)node, head);
    	}

    	return inserted;
    }
    
    /**
     * force skips the html canContain test. canInsertInDocument still refuses duplicate directives
     * and node types other than element, text and comment. A node is inserted before html when
     * html has a parent, otherwise as html's first child.
     */
    private final boolean moveToBeforeHtml(Node html, Node node, boolean force) {
    	if(html == null || node == null) {
    		return false;
    	}

		if( ! force ) {
			EditModelQuery query = EditQueryUtil.getEditQuery(node);
			if(query == null){
				return false;
			}
    		if(! query.canContain(html, node)) {
    			return false;
    		}
		}
		
		boolean canInsertInDocument = canInsertInDocument(node, getSafeDocument(html));
    	if(! canInsertInDocument ) {
    		return false;
    	}
    	
    	Node parent = node.getParentNode();
    	
    	if(parent != null) {
    		node = parent.removeChild(node);
    	}
		if(html.getParentNode() != null) {
			html.getParentNode().insertBefore(node, html);
		} else {
			html.insertBefore(node, html.getFirstChild());
		}
    	return true;
    }

	/**
	 * Non-elements are always allowed, a document standing in for the head accepts anything, and a
	 * head that is neither is refused. Elements are refused when a one-per-head tag is already
	 * present or a per-tag duplicate exists. TITLE and BASE are always refused here. Page
	 * directives use the same equal-source test as taglib directives.
	 */
	private final boolean canInsertInHead(Node node, Node headNode) {
		if(node == null || headNode == null) {
			return false;
		}
		
		if(node.getNodeType() != Node.ELEMENT_NODE) {
			return true;
		}
		
		if(headNode.getNodeType() == Node.DOCUMENT_NODE) {
			return true;
		}
		else if (headNode.getNodeType() != Node.ELEMENT_NODE) {
			return false;
		}
		
		Element head = (Element) headNode;
		Element element = (Element) node;
		
		String nodename = element.getNodeName();
		
		// check: Is there any one-place-only element.
		int len = (sequence != null ? sequence.length : 0);
		NodeList c;
		for(int i=0; i<len; i++) {
			if(sequence[i].equalsIgnoreCase(nodename)) {
				c = head.getElementsByTagName(nodename);
				if(c != null && c.getLength() > 0) {
					return false	;
				}
				break;
			}
		}
		
		if(nodename.equalsIgnoreCase("SCRIPT")) {
			if( ! canInsertScriptInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("META")) {
			if( ! canInsertMetaInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("LINK")) {
			if( ! canInsertLinkInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("STYLE")) {
			if( ! canInsertStyleInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("TITLE")) {
			if( ! canInsertTitleInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("BASE")) {
			if( ! canInsertBaseInHead(element, head) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("jsp:directive.taglib")) {
			if( ! canInsertDirectiveTaglibInDocument(element, getSafeDocument(head)) ) {
				return false;
			}
		} else if(nodename.equalsIgnoreCase("jsp:directive.page")) {
			if( ! canInsertDirectiveTaglibInDocument(element, getSafeDocument(head)) ) {
				return false;
			}
		}
		return true;
	}	
	
	/**
	 * Text and comments always fit at document level, and elements fit unless an equal taglib or
	 * page directive is already in the document. Any other node type is refused.
	 */
	private final boolean canInsertInDocument(Node node, Document doc) {
		if(node == null || doc == null) {
			return false;
		}
		
		switch(node.getNodeType()) {
			case Node.TEXT_NODE: 
			case Node.COMMENT_NODE: {
				return true;
			}
			case Node.ELEMENT_NODE: {
				Element element = (Element) node;
				String nodename = element.getNodeName();
				
				if(nodename.equalsIgnoreCase("jsp:directive.taglib")) {
					if( ! canInsertDirectiveTaglibInDocument(element, doc) ) {
						return false;
					}
				} else if(nodename.equalsIgnoreCase("jsp:directive.page")) {
					if( ! canInsertDirectiveTaglibInDocument(element, doc) ) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Searches descendants of an element or a document; any other node type yields null.
	 */
	private final NodeList getElementsByTagName(Node node, String elementName) {
		if(node == null) {
			return null;
		}
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			return ((Element)node).getElementsByTagName(elementName);
		}
		else if(node.getNodeType() == Node.DOCUMENT_NODE) {
			return ((Document)node).getElementsByTagName(elementName);
		}
		return null;
	}

	/**
	 * Finds the node to insert after: the last head item with the same name, else the last item of
	 * the nearest tag at or before this one in style_sequence, else the same search in sequence. A
	 * tag in neither list gets no anchor. Inserting STYLE when only LINK exists returns the last
	 * LINK; inserting BASE with an ISINDEX present returns the last ISINDEX.
	 */
	private final Node getHeadItemAfter(Node element, Node head) {
		if(element == null || head == null) {
			return null;
		}
		if(element.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		String nodename = element.getNodeName();
		NodeList c = getElementsByTagName(head, nodename);
		
		if(c != null && c.getLength() > 0) {
			return c.item(c.getLength()-1);
		}
		
		// Check: we always insert element after the node in sequence array.
		int len = (style_sequence != null ? style_sequence.length : 0);
		int i;
		for( i=len-1; i>=0; i--) {
			if(style_sequence[i].equalsIgnoreCase(nodename)) {
				break;
			}
		}
		for(; i>=0; i--) {
			c = getElementsByTagName(head, style_sequence[i]);
			if(c != null && c.getLength() > 0) {
				return c.item(c.getLength()-1);
			}
		}
		
		len = (sequence != null ? sequence.length : 0);
		for(i=len-1; i>=0; i--) {
			if(sequence[i].equalsIgnoreCase(nodename)) {
				break;
			}
		}
		for(; i>=0; i--) {
			c = getElementsByTagName(head, sequence[i]);
			if(c != null && c.getLength() > 0) {
				return c.item(c.getLength()-1);
			}
		}
		return null;
	}
	
	/**
	 * Finds the node to insert before: the last head item of a tag ordered after this one,
	 * searched in style_sequence and then in sequence. A tag not in a list leaves index at the
	 * list's end, so that list yields nothing. Inserting LINK when a STYLE exists returns the last
	 * STYLE, so LINK lands ahead of it.
	 */
	private final Node getHeadItemBefore(Node element, Node head) {
		if(element == null || head == null) {
			return null;
		}
		if(element.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		String nodename = element.getNodeName();
		
		// Check: we always insert element after the node in sequence array.
		int len = (style_sequence != null ? style_sequence.length : 0);
		int index = len - 1;
		int i;

		if(len > 0) {
			// style_sequence
			for(i=len-1; i>=0; i--) {
				if(style_sequence[i].equalsIgnoreCase(nodename)) {
					index = i;
					break;
				}
			}
			NodeList c;
			for(i=len-1; i>index; i--) {
				c = getElementsByTagName(head, style_sequence[i]);
				if(c != null && c.getLength() > 0) {
					return c.item(c.getLength()-1);
				}
			}
			
			// sequence
			len = (sequence != null ? sequence.length : 0);
			index = len - 1;
			if(len <= 0) {
				return null;
			}
			
			for(i=len-1; i>=0; i--) {
				if(sequence[i].equalsIgnoreCase(nodename)) {
					index = i;
					break;
				}
			}
			for(i=len-1; i>index; i--) {
				c = getElementsByTagName(head, sequence[i]);
				if(c != null && c.getLength() > 0) {
					return c.item(c.getLength()-1);
				}
			}
		}
		return null;
	}
	
	/**
	 * A meta whose name is GENERATOR, or whose http-equiv matches CONTENT_TYPE, is refused, both
	 * compared ignoring case. So is a meta equal to one already in head.
	 */
	private final boolean canInsertMetaInHead(Element meta, Element head) {
		String name = meta.getAttribute("name");
		if(name != null && name.equalsIgnoreCase("GENERATOR")) {
			return false;
		}
		String httpequiv = meta.getAttribute("http-equiv");
		if(httpequiv != null && httpequiv.equalsIgnoreCase(CONTENT_TYPE)) {
			return false;
		}
		
		Element found = getElementWithEqualSource(meta, head);
		if(found == null) {
			return true;
		}
		return false;	
	}	

	/**
	 * Links, and the directives below, are compared by source through getElementWithEqualSource.
	 * Scripts and styles are compared by their text as well, through getElementWithEqualContents.
	 */
	private final boolean canInsertLinkInHead(Element link, Element head) {
		Element found = getElementWithEqualSource(link, head);
		if(found == null) {
			return true;
		}
		return false;	
	}	
	private final boolean canInsertScriptInHead(Element script, Element head) {
		Element found = getElementWithEqualContents(script, head);
		if(found == null) {
			return true;
		}
		return false;	
	}	
	private final boolean canInsertStyleInHead(Element style, Element head) {
		Element found = getElementWithEqualContents(style, head);
		if(found == null) {
			return true;
		}
		return false;	
	}	

	private final boolean canInsertDirectiveTaglibInDocument(Element taglib, Document doc) {
		Element found = getElementWithEqualSource(taglib, doc);
		if(found == null) {
			return true;
		}
		return false;	
	}	
	
	/**
	 * TITLE and BASE are never placed by a move.
	 */
	private final boolean canInsertTitleInHead(Element link, Element head) {
		return false;	
	}	
	private final boolean canInsertBaseInHead(Element link, Element head) {
		return false;	
	}	
	
	/**
	 * Returns the first other element with the same tag name that the query judges equal. The
	 * element itself is skipped, so a node already in head does not match itself.
	 */
	private final Element getElementWithEqualSource(Element meta, Node head) {
		if(head == null || meta == null) {
			return null;
		}
		
		NodeList c = null;
		if(head.getNodeType() == Node.ELEMENT_NODE) {
			c = ((Element) head).getElementsByTagName(meta.getNodeName());
		} else {
			if(head.getNodeType() == Node.DOCUMENT_NODE) {
				c = ((Document) head).getElementsByTagName(meta.getNodeName());
			} else {
				return null;
			}
		}
		
		if(c == null || c.getLength() == 0) {
			return null;
		}
		Element node;
		EditModelQuery query = EditQueryUtil.getEditQuery(head);
		if(query == null){
			return null;
		}
		for(int i=0; i<c.getLength(); i++) {
			node = (Element) c.item(i);
			if(node != meta) {
				if(query.isEqual(meta, node)) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Beyond query.isEqual, the text sources must match ignoring case, and two null texts also
	 * count as a match. The source text of script is read once, at the first candidate that passes
	 * isEqual.
	 */
	private final Element getElementWithEqualContents(Element script, Element head) {
		if(head == null || script == null) {
			return null;
		}
		NodeList c = head.getElementsByTagName(script.getNodeName());
		if(c == null || c.getLength() == 0) {
			return null;
		}
		Element node;
		String orgText = null;

		EditModelQuery query = EditQueryUtil.getEditQuery(head);
		if(query == null){
			return null;
		}
		for(int i=0; i<c.getLength(); i++) {
			node = (Element) c.item(i);
			if(node != script) {
				if(query.isEqual(script, node)) {
					if(orgText == null) {
						orgText = query.getTextSource(script, false);
					}
					String text =  query.getTextSource(node, false);
					if(orgText == null || text == null) {
						if(orgText == null && text == null) {
							return node;
						}
					} else {
						if(text.equalsIgnoreCase(orgText)) {
							return node;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Walks the same-name items in document order and removes every one the query judges equal to
	 * item until item itself is reached. Copies after item are kept.
	 */
	private final Element normalizeHeadItem(Element item, Node head) {
		if(item == null || head == null) {
			return null;
		}
		String nodename = item.getNodeName();
		NodeList c = getElementsByTagName(head, nodename);
		EditModelQuery query = EditQueryUtil.getEditQuery(head);
		if(query == null){
			return null;
		}
		if(c != null && c.getLength() > 0) {
			boolean remove_please = true;
			for(int i=0; i<c.getLength(); i++) {
				Node check = c.item(i);
				if( check == item ) {
					remove_please = false;
					return item;
				}
				if( remove_please && query.isEqual(item, (Element)check) ) {
					check.getParentNode().removeChild(check);
				}
			}
		}
		return item;
	}		
	
	/**
	 * For each TBODY, THEAD or TFOOT child, the children of later same-name siblings are moved
	 * into it and those siblings removed; returns true if any merge happened. TBODY(r1), THEAD,
	 * TBODY(r2) becomes TBODY(r1, r2), THEAD.
	 */
	public final boolean normalizeTable(Element table) {
		if(table == null) {
			return false;
		}
		
		boolean rc = false;
		String[] once = {"TBODY", "THEAD", "TFOOT"};
		
		Node child = table.getFirstChild();
		while(child != null) {
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				for(int i=0; i<once.length; i++) {
					if(child.getNodeName().equalsIgnoreCase(once[i])) {
						Node merge = child.getNextSibling();
						while(merge != null) {
							Node next = merge.getNextSibling();
							if(merge.getNodeType() == Node.ELEMENT_NODE && merge.getNodeName().equalsIgnoreCase(once[i])) {
								Node mergeChild = merge.getFirstChild();
								while(mergeChild != null) {
									Node mergeNext = mergeChild.getNextSibling();
									mergeChild = merge.removeChild(mergeChild);
									mergeChild = child.appendChild(mergeChild);
									mergeChild = mergeNext;
								}
								merge.getParentNode().removeChild(merge);
								rc = true;
							}
							merge = next;
						}
						break;
					}
				}
			}
			child = child.getNextSibling();
		}
		return rc;
	}
	
	/**
	 * Splits LI, DD and DT items at line breaks. After a split the new item is visited next, so
	 * repeated BRs are split one at a time: LI(a BR b BR c) becomes LI(a), LI(b), LI(c).
	 */
	public final boolean normalizeList(Element list) {
		if(list == null) {
			return false;
		}
		
		boolean rc = false;
		Element newList = null;
		Node child = list.getFirstChild();
		Node next = null;
		
		while(child != null) {
			next = child.getNextSibling();
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				if(child.getNodeName().equalsIgnoreCase("DD") || 
					child.getNodeName().equalsIgnoreCase("DT")) {
					newList = normalizeDLItem((Element) child);
					if(newList != null) {
						next = newList;
						rc = true;
					}
				} else if(child.getNodeName().equalsIgnoreCase("LI")) {
					newList = normalizeListItem((Element) child);
					if(newList != null) {
						next = newList;
						rc = true;
					}
				} 
			}
			child = next;
		}
		
		return rc;
	}
	/**
	 * Splits a DT into a following DD, or a DD into a following DT. The split starts at the first
	 * child the item refuses but the opposite tag accepts; that child and everything after it
	 * move. Otherwise it starts after the first BR, and that BR is removed. DT(term BR def)
	 * becomes DT(term) DD(def). Nothing changes when no such child exists or nothing follows the
	 * BR.
	 */
	private final Element normalizeDLItem(Element listItem) {
		if(listItem == null) {
			return null;
		}
		Node list = listItem.getParentNode();
		if(list == null) {
			return null;
		}
		Document doc = getSafeDocument(list);	
		if(doc == null) {
			return null;
		}
		Node br = null;
		
		Element clone = null;
		if(listItem.getNodeName().equalsIgnoreCase("DT")) {
			clone = doc.createElement("DD"); 
		} else if(listItem.getNodeName().equalsIgnoreCase("DD")){
			clone = doc.createElement("DT"); 
		}
		
		if(clone == null) {
			return null;
		}
		
		Node move = null;
		Node next = null;
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return null;
		}
		
		br = listItem.getFirstChild();
		while(br != null) {
			if( ! query.canContain(listItem, br) && query.canContain(clone, br)) {
				// TEXT, empty BR is the possible cases.
				move = br;
				br = null;
				break;
			} else if(br.getNodeType() == Node.ELEMENT_NODE && br.getNodeName().equalsIgnoreCase("BR")) {
				move = br.getNextSibling();
				break;
			}
			br = br.getNextSibling();
		}
		
		if(move == null) {
			return null;
		}
		while(move != null) {
			next = move.getNextSibling();
			move = listItem.removeChild(move);
			move = clone.appendChild(move);
			move = next;
		}
		list.insertBefore(clone, listItem.getNextSibling());
		if(br != null) {
			listItem.removeChild(br);
		}
		return clone;
	}

	/**
	 * A shallow clone of the item takes everything after its first BR and is inserted after it,
	 * and the BR is removed. LI(a BR) becomes LI(a) followed by an empty LI; an item without a BR
	 * is unchanged.
	 */
	private final Element normalizeListItem(Element listItem) {
		if(listItem == null) {
			return null;
		}
		Node list = listItem.getParentNode();
		if(list == null) {
			return null;
		}
		Document doc = getSafeDocument(list);	
		if(doc == null) {
			return null;
		}
		Node br = null;
		Node move = null;

		Node next = null;
		
		br = listItem.getFirstChild();
		while(br != null) {
			if(br.getNodeType() == Node.ELEMENT_NODE && br.getNodeName().equalsIgnoreCase("BR")) {
				break;
			}
			br = br.getNextSibling();
		}
		
		if(br == null) {
			return null;
		}
		
		Element clone = null;
		clone = (Element) listItem.cloneNode(false);
		
		if(clone == null) {
			return null;
		}
		
		move = br.getNextSibling();
		while(move != null) {
			next = move.getNextSibling();
			move = listItem.removeChild(move);
			move = clone.appendChild(move);
			move = next;
		}
		list.insertBefore(clone, listItem.getNextSibling());
		listItem.removeChild(br);
		return clone;
	}

	// Normalizes line breaks in the children of block and preformatted elements
	public boolean normalizeChildren(Element element, Node first, Node last) {
		// In a block element each CRLF in text becomes a BR that splits the text: "ab\r\ncd"
		// becomes "ab", BR, "cd". In a plain element each BR becomes CRLF text, and each CRLF in
		// text is removed, with a space put in its place unless neighbouring text already supplies
		// one. first and last must lie inside element; a null first means starting at element's
		// first child.
		if(element == null) {
			return false;
		}
		
		Document doc = getSafeDocument(element);	
		if(doc == null) {
			return false;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return false;
		}
		
		boolean plain = query.isPlainElement(element);
		if(! (query.isBlockElement(element) || plain)) {
			return false;
		}
		
		Node end = null;
		boolean space = false;
		int offset = 0;
		Text text = null;
		Text later = null;
		String sData = null;
		NodeList c = null;

		if(first == null) {
			first = element.getFirstChild();
			if(first == null) {
				return true;
			}
		} else {
			if(query.isAncestor(element, first) == false) {
				return false;
			}
		}
		
		Node parent = null;
		Node child = first;
		
		if(last != null) {
			if(query.isAncestor(element, last) == false) {
				return false;
			}
			end = last.getNextSibling();
		}
		Node next = null;
		int crlflen = "\r\n".length();

		// next is taken before any edit, and after a split it is set to the remainder, so every
		// CRLF in a text node is handled in turn.
		while(child != null && child != end && query.isAncestor(element, child)) {
			next = query.getNextNode(child, false);
			
			switch(child.getNodeType()){
				case Node.ELEMENT_NODE: {
					if(plain) {
						// add CRLF
						if(query.isBr(child)) {
							parent = child.getParentNode();
							text = doc.createTextNode("\r\n");
							parent.insertBefore(text, child);
							parent.removeChild(child);
						}
					}
					break;
				}
				case Node.TEXT_NODE: {
					text = (Text) child;
					sData = text.getData();
					// Text shorter than a CRLF cannot contain one.
					if(sData.length() < crlflen) {
						break;
					} 
					
					space = false;
					offset = sData.indexOf("\r\n");
					if(! plain) {
						// soft return
						if(offset >= 0) {
							parent = text.getParentNode();
							if(parent != null) {	
								later = text.splitText(offset);
						        if(later != null ) {
						        	Element br = doc.createElement("BR");
						            parent.insertBefore(br, later);
						            later.deleteData(0, crlflen);
							        next = later;
								}	
							}
						}
						break;
					}
					// preformatted!
					if(offset >= 0) {
						space = true;
						// check whether canAddPreLinebreak
						if(offset == 0) {
							String d = null;
							Node p = text.getPreviousSibling();
							while(p != null && p.getNodeType() == Node.TEXT_NODE) {
								d = ((Text) p).getData();
								if(d.length() == 0)	{
									p = p.getPreviousSibling();
									continue;
								}
								if( (d.length() >= " ".length() && d.lastIndexOf(" ") == (d.length()-" ".length()))	||
									(d.length() >= crlflen && d.lastIndexOf("\r\n") == (d.length()-crlflen)) ) {
									space = false;
								}
								break;
							}
						}
						else if(offset == (sData.length()-crlflen)) {
							String d = null;
							Node n = next;
							while(n != null && n.getNodeType() == Node.TEXT_NODE) {
								d = ((Text) n).getData();
								if(d.length() == 0)	{
									n = n.getNextSibling();
									continue;
								}
								if( (d.length() >= " ".length() && d.indexOf(" ") == 0)	||
									(d.length() >= crlflen && d.indexOf("\r\n") == 0) ) {
									space = false;
								}
								break;
							}
						}
						parent = text.getParentNode();
						if(parent != null) {
							later = text.splitText(offset);
					        if(later != null) {
					        	if(space) {
					        		Text t = doc.createTextNode(" ");
					        		parent.insertBefore(t, later);
					        	}
					            later.deleteData(0, crlflen);
					            next = later;
							}	
						}
					}
				}
			}
				
			child = next;
		}
		
		if(plain) {
			// remove unnecessary tags in PRE
			Vector vec = query.getExcludedTagNames(element);
			if(vec == null) {
				return true;
			}
			for(int k=0; k<vec.size(); k++) {
				c = element.getElementsByTagName((String)vec.get(k));
				if(c == null) {
					continue;
				}
				for(int j=0; j<c.getLength(); j++) {
					Element del = (Element) c.item(j);
					boolean withChild = query.isEmptyNode(del) || query.isSolidElement(del);
					RemoveTag rtag = new RemoveTag(range, withChild);
					rtag.remove(del);
				}
			}
		}
		return true;
	}
	
	/**
	 * Moves every child of prevNode into newNode. bBefore puts them ahead of newNode's children,
	 * walking from the last child to keep their order; otherwise they are appended. Range edges
	 * inside prevNode move to newNode. When appending, the offset grows by newNode's child count
	 * read before the move: a start at (prevNode, 1) with three existing children becomes
	 * (newNode, 4).
	 */
	public void moveChildren(Node prevNode, Node newNode, boolean bBefore)
	{
		if(prevNode==null || newNode==null)
			return;
		int preOffset = -1;
		int postOffset = -1;
		if(range != null)
		{
			Node pre = range.getStartContainer();
			Node post = range.getEndContainer();
			if(pre == prevNode)
			{
				preOffset = range.getStartOffset();
				if(!bBefore)
				{
					NodeList c = newNode.getChildNodes();
					if(c != null)
						preOffset += c.getLength();
				}
			}
			if(post == prevNode)
			{
				postOffset = range.getEndOffset();
				if(!bBefore)
				{
					NodeList c = newNode.getChildNodes();
					if(c != null)
						postOffset += c.getLength();
				}
			}
		}
		Node child = bBefore ? prevNode.getLastChild() : prevNode.getFirstChild();
		Node next = null;
		while( child != null )
		{
			next = bBefore ? child.getPreviousSibling() : child.getNextSibling();
			child = prevNode.removeChild(child);
			if(bBefore)
				newNode.insertBefore(child, newNode.getFirstChild());
			else
				newNode.appendChild(child);			
			child = next;
		}
		if(preOffset>=0)
			range.setStart(newNode, preOffset);
		if(postOffset>=0)
			range.setEnd(newNode, postOffset);
	}
	
	/**
	 * A body is needed only in a non-fragment document that lacks one but has a head-correspondent
	 * or an html element.
	 */
	private boolean needToCreateBody(EditModelQuery query, Document doc) {
		if(query.isFragment(doc)) {
			return false;
		}
		if(query.getBodyElement(doc, false) != null) {
			return false;
		}
		Node head = query.getHeadCorrespondentNode(doc, false);
		if(head != null && head.getNodeType() == Node.ELEMENT_NODE && query.isHeadCorrespondent(head, true) ) {
			return true;
		}
		
		Node html = query.getHtmlCorrespondentNode(doc, false);
		if(html != null && html.getNodeType() == Node.ELEMENT_NODE) {
			return true;
		}
		return false;
	}

	/**
	 * Inserts elm at target and offset. A text target is split at the offset, with elm before it
	 * at 0 and after it at full length. An empty or solid element gets elm after it, and any other
	 * element gets elm as the child at offset. A document or html target becomes the body when
	 * needToCreateBody says one must be made. elm is then promoted and the caret placed.
	 */
	public final void insertNode(Node elm, Text text, Node target, int offset, boolean forward) {
		EditModelQuery query = EditQueryUtil.getEditQuery(elm!=null ? elm : (target != null ? target : text));
		if(query == null){
			return;
		}
		Document doc = getSafeDocument(target);
	        	
		// doc comes from the original target, before it can be swapped for the body.
		if( target != null && (target.getNodeType() == Node.DOCUMENT_NODE || query.getHtmlCorrespondentNode(doc, false) == target) && needToCreateBody(query, doc) ) {
			target = EditQueryUtil.getEditQuery(doc).getBodyElement(doc, true);
		}
		if(doc == null) {
			return;
		}
		// A document target has no parent and still goes on, since it takes the child-insert
		// branch.
		Node parent = target.getParentNode();
		if(parent == null && target.getNodeType() != Node.DOCUMENT_NODE) {
			return;
		}

		if(target.getNodeType() == Node.TEXT_NODE) {
			Text textTarget = (Text)target;
		    if(offset == 0) {
				// insert before the text node.
		    	parent.insertBefore(elm, textTarget);
			} else {
				// this can change Node object given as target.
				if(offset == ((Text) target).getLength()) {
					parent.insertBefore(elm, textTarget.getNextSibling());
				} else {
					Text lastText = textTarget.splitText(offset);
					parent.insertBefore(elm, lastText);
				}
			}
		} else {
			if(	query.isEmptyNode(target) || query.isSolidElement(target)) {
				// BR Tag etc
				parent.insertBefore(elm, target.getNextSibling());
			} else {
				Node before = null;
				if(target.hasChildNodes()) {
					// item returns null past the last child, and insertBefore with null appends.
					before = target.getChildNodes().item(offset);
				}
				target.insertBefore(elm, before);
			}
		}
			
		// A null root lets elm rise as far as its ancestors require.
		promote(elm, elm, null, true);
		
		if(range != null) {
			if(text != null) {
				range.setStart(text, (forward ? text.getLength() : 0));
				range.collapse(true);
			} else {
				if (query.isBr(elm)) {
					parent =  elm.getParentNode();
			        // After promotion, the caret goes just after the BR in whatever parent it
			        // ended up in.
			        int index = query.getChildIndex(elm);
			        range.setStart(parent, index + 1);
			        range.collapse(true);
			        return;
				}
				if (elm.getNodeType() == Node.TEXT_NODE)
				{
					range.setStart(elm, 0);
					range.collapse(true);
				}
				else if(elm.getNodeType() == Node.ELEMENT_NODE && (elm != null && ! query.isEmptyNode(elm) && ! query.isSolidElement(elm) ) ) {
			    	NodeList c = elm.getChildNodes();
			    	int childLen = (c != null ? c.getLength() : 0);
					if(childLen != 0) {
						range.setStart(elm, (forward ? childLen : 0));
				        range.collapse(true);
					} else {
						range.setStart(elm, 0);
				        range.collapse(true);
					}
				} 
				else {
					range.setStart(elm, 0);
			        range.collapse(true);
				}
			}
		}
	}
	
	/**
	 * Inserts the sibling run start..end at target and offset, then collapses the caret after the
	 * last one. Each node inserted ahead of an existing node passes through getInsertList, which
	 * drops link or text-attribute wrappers that repeat an enclosing one. The caret goes at the
	 * end of text, on a lone solid or empty node, or at the child offset just after the last node
	 * inserted.
	 */
	public final void insertNodes(Node start, Node end, Node target, int offset) {
		Document doc = getSafeDocument(target);	
		if(doc == null) {
			return;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null){
			return;
		}
		NodeList insertList = null;
		Node cursor = null;
		int cursor_offset = 0;
		boolean promote = true;
	      
	    Node parentNode = target.getParentNode();
	     
		Node nextNode;
	    if(target.getNodeType() == Node.TEXT_NODE) {
	    	Text textTarget = (Text)target;
			if(offset == 0) {
			    // insert before the text node.
				nextNode = textTarget;
			} else {
				// this can change Node object given as target.
				if(offset == textTarget.getLength()) {
					nextNode = textTarget.getNextSibling();
				} else {
					nextNode = textTarget.splitText(offset);
				}
			}
	    } else {
			if(	query.isEmptyNode(target) || query.isSolidElement(target)) {
				// BR Tag etc
				nextNode = target.getNextSibling();
			} else {
				parentNode = target;
				nextNode = target.getChildNodes().item(offset);
			}
		}
			
	    Node elm = start;		
		while(elm != null) {
			Node new_cursor = null;
	    	// nextElm is read before elm moves out of its list.
	    	Node nextElm = elm.getNextSibling();
	    	if(nextNode == null) {
	    		parentNode.appendChild(elm);
	    	} else {
	    		// The nodes from getInsertList are inserted in place of elm, and new_cursor marks
	    		// the last of them for the caret.
	    		insertList = getInsertList(elm, (nextNode != null ? nextNode : parentNode));
	    		if(insertList.getLength() > 0) {
	    			Node last = null;
	    			for(int i=0; i<insertList.getLength(); i++) {
	    				last = insertList.item(i);
	    				parentNode.insertBefore(last, nextNode);
	    			}
	    			new_cursor = last;
	    		} else {
	    			parentNode.insertBefore(elm, nextNode);
	    		}
	    	}
	    	
	    	if(elm == end) {
	    		Node stop = elm;
	    		if(elm.getNodeType() == Node.TEXT_NODE) {
	    			cursor = stop;
	    			cursor_offset = ((Text) stop).getData().length();
	    		}
	    		else if(start == end && (query.isSolidElement(end) || query.isEmptyNode(end)) ) {
	    			cursor = end;
	    			cursor_offset = 0;
	    		} else {
	    			cursor = parentNode;
	        		Node n = (new_cursor != null ? new_cursor : stop );
	        		
	    			// Counting the node and its previous siblings gives the offset just after it:
	    			// for the third child cursor_offset is 3.
	    			do {
	    				cursor_offset++;
	    				n = n.getPreviousSibling();
	    			} while(n != null);
	    		}
				break;
	    	} else {
				elm = nextElm;
	    	}
		}
	      
	    // cursor is set whenever the walk reaches end; the caret then collapses there and the
	    // method returns.
	    if(cursor != null) {
	    	range.setStart(cursor, cursor_offset);
	        range.collapse(true);
	        return;
	    } 

	    if(end.getNodeType() == Node.TEXT_NODE) {
	    	range.setStart(end, ((Text) end).getData().length());
	        range.collapse(true);
	    }
	    
	    if(query.isEmptyNode(end) || ! query.canContainText(end) ) {
	      // Place the cursor right after end in its parent.
	      Node parent = end.getParentNode();
	      if(parent != null) {
	    	NodeList c = parent.getChildNodes();
	    	for(int i=0; i<c.getLength(); i++) {
		      
				if(c.item(i).equals(end)) {
				  range.setStart(parent, i+1);
				  range.setEnd(parent, i+1);
				  return;
				}
			}
		  }
		}
	      
	    range.setStart(end, 0);
	    range.setEnd(end, 0);
		
		if(promote) {
	        promote(start, end, null, true);
		}
	}
		
	/**
	 * Collects the enclosing A and text-attribute elements, starting from target's parent. Without
	 * any, the list is just insert; otherwise addToInsertList rebuilds insert, dropping wrappers
	 * that match one of them.
	 */
	private NodeList getInsertList(Node insert, Node target) {
		MyNodeList insertList = new MyNodeList();
		MyNodeList attrList = new MyNodeList();
		EditModelQuery query = EditQueryUtil.getEditQuery(insert);
		
    	Node parent = target.getParentNode();
		while(parent != null && parent.getNodeType() == Node.ELEMENT_NODE && (parent.getNodeName().equalsIgnoreCase("A") || query.isTextAttribute((Element)parent))) {
			attrList.appendNode(parent);
			parent = parent.getParentNode();
		}
		
		if(attrList.getLength() == 0) {
			insertList.appendNode(insert);
		} else {
			addToInsertList(insert, null, insertList, attrList);
		}
		return insertList;
	}
	
	/**
	 * A wrapper matching an enclosing one is dropped, and its children go to the current parent or
	 * the top-level list. A wrapper that matches none is shallow-cloned and its children go inside
	 * the clone. Other nodes are added as they are, which moves them. Children are copied to a
	 * separate list first because appending them elsewhere shrinks insert's live child list.
	 */
	private void addToInsertList(Node insert, Node parent, MyNodeList nodeList, NodeList attrList) {
		boolean addChildren = false;
		Node nextParent = insert;
		EditModelQuery query = EditQueryUtil.getEditQuery(insert);
		
		if(insert.getNodeType() == Node.ELEMENT_NODE && (insert.getNodeName().equalsIgnoreCase("A") || query.isTextAttribute((Element)insert))) {
			boolean match = false;
			for(int i=0; i<attrList.getLength(); i++) {
				Node attr = attrList.item(i);
				// check: children of the text attribute.
				if( matchTextAttribute(insert, attr)) {
					nextParent = parent;
					match = true;
					break;
				}
			}
			addChildren = true;
			if( ! match) {
				Node newNode = insert.cloneNode(false);
				if(parent != null) {
					parent.appendChild(newNode);
				} else {
					nodeList.appendNode(newNode);
				}
				nextParent = newNode;
			}
		} else if(parent != null) {
			parent.appendChild(insert);
		} else {
			nodeList.appendNode(insert);
		}
		
		if(! addChildren) {
			return;
		}
		
		MyNodeList insertList = new MyNodeList();
		
		NodeList childNodes = insert.getChildNodes();
		for(int i=0; i<childNodes.getLength(); i++) {
			insertList.appendNode(childNodes.item(i));
		}
		for(int i=0; i<insertList.getLength(); i++) {
			addToInsertList(insertList.item(i), nextParent, nodeList, attrList);
		}
		return;
	}
	
	/**
	 * A document is returned as itself, since the DOM gives a document no owner document; any
	 * other node gives its owner.
	 */
	static private Document getSafeDocument(Node node) {
		if(node == null) {
			return null;
		}
		Document doc = node.getOwnerDocument();
		return (node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : doc);
	}
	
	/**
	 * True when tag names match ignoring case, the attribute counts match, and every attribute of
	 * node1 exists by name in node2 with a value equal ignoring case.
	 */
	private boolean matchTextAttribute(Node node1, Node node2) {
		if(node1.getNodeName().equalsIgnoreCase(node2.getNodeName())) {
			NamedNodeMap map1 = node1.getAttributes();
			NamedNodeMap map2 = node2.getAttributes();
			if(map1.getLength() == map2.getLength()) {
				for(int i=0; i<map1.getLength(); i++) {
					Node attr1 = map1.item(i);
					String name = attr1.getNodeName();
					String value = attr1.getNodeValue();
					Node attr2 = map2.getNamedItem(name);
					if(attr2 == null) {
						return false;
					}
					String value2 = attr2.getNodeValue();
					if( value != value2) {
						if( ! (value.equalsIgnoreCase(value2))) {
							return false;
						}	
					}
				}
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	// Sequence for element capability.
	private static final String[] sequence = {
			"TITLE", "ISINDEX", "BASE"
	};
	
	/**
	 * LINK items are ordered before STYLE items. sequence above orders TITLE, ISINDEX and BASE,
	 * each allowed once per head.
	 */
	private static final String[] style_sequence = {
			"LINK", "STYLE"
	};
	
	private static final String GENERATOR = "GENERATOR";
	/**
	 * Compared ignoring case with a meta's http-equiv value.
	 */
	private static final String CONTENT_TYPE = "CONTENT-TYPE";
}

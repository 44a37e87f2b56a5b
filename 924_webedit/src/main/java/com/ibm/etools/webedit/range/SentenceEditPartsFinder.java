/*
 * Walks the edit-part tree in document order, forward or backward, from a caret position to find
 * the text and line-break parts that form a sentence, and builds SentenceEditParts from them. A
 * FindObject is the cursor: next moves it one step into a child, to a sibling or up to the parent,
 * and nextTarget repeats that until a target, a sentence separator (a part that is not inline
 * text), the end part or the scope limit is reached. getStartPosition creates the cursor,
 * getNextPosition advances it to the next target, and getSentence gathers text from the cursor
 * onward. The limits stored by setScope are read by isScopeEnd and by the three-argument
 * getStartPosition; while they are unset they are null.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Find string to trace the move between EditParts.
 */
public class SentenceEditPartsFinder {
	/**
	 * Selection bounds from setScope: a forward walk stops at the end bound and a backward walk at
	 * the start bound.
	 */
	private EditPart _startScope;
	private EditPart _endScope;
	private int _startOffset;
	private int _endOffset;

	/**
	 * part is the cursor's current node and offset a child or character index in it. include true
	 * means the cursor is entering part and may descend into it; false means part is finished and
	 * the walk continues with its sibling or parent.
	 */
	class FindObject {
		private EditPart part;
		private int offset;
		private EditPart endPart;
		private int endOffset;
		private boolean include;
		private boolean forward;
		
		FindObject(EditPart part, int offset, EditPart endPart, int endOffset, boolean forward) {
			this.part = part;
			this.offset = offset;
			this.endPart = endPart;
			this.endOffset = endOffset;
			this.forward = forward;
			include = true;
		}

		/**
		 * Linear scan of the parent's children. Forward returns the first child after part that is
		 * not a DocumentEditPart. Backward returns the child just before part, or null when part
		 * is the first child, because previous is still null at that point.
		 */
		private EditPart getNextSibling(EditPart part) {
			EditPart p = part.getParent();
			
			if (p == null)
				return null;
			
			boolean found = false;
			
			Iterator it = p.getChildren().iterator();
			if (forward) {
				while (it.hasNext()) {
					EditPart current = (EditPart)it.next();
					if (found && !(current instanceof DocumentEditPart))
						return current;
					
					if (!found && current == part) {
						found = true;
					}
				}
			} else {
				EditPart previous = null;
				while (it.hasNext()) {
					EditPart current = (EditPart)it.next();
					if (!found && current == part)
						found = true;
					if (found && !(previous instanceof DocumentEditPart))
						return previous;
					previous = current;
				}
			}

			return null;
		}
		
		public boolean next() {
			if (part == null)
				return false;
			
			// The stored offset only chooses the first child to descend into; it is zeroed at once
			// so later steps start fresh.
			int startOffset = offset;
			offset = 0;
			// Entering: a nested document other than the active one is never entered, and the
			// cursor goes up to its parent as a finished part.
			if (include) {
				// check children
				if (part instanceof DocumentEditPart && part != ((HTMLGraphicalViewer)part.getViewer()).getActiveDocumentEditPart()) {
					// if it is another document, it can't find sibling.
					part = part.getParent();
					include = false;
				} else {
					int size = part.getChildren().size();
					
					// Descends to the child at offset going forward, or to the child before it
					// going backward; with offset 2 backward this picks child 1. When no such
					// child exists the part is done, and the walk moves to a sibling or else to
					// the parent.
					if (size > 0 && (forward ? (startOffset < size) : (startOffset > 0))) {
						part = (forward) ? (EditPart)part.getChildren().get(startOffset) : (EditPart)part.getChildren().get(startOffset - 1);
					} else {
						EditPart sibling = getNextSibling(part);
						
						if (sibling == null) {
							part = part.getParent();
							include = false;
						} else {
							part = sibling;
							include = true;
						}
					}
				}
			} else {
				// Finishing a find root ends the walk, so the search never goes above it.
				if (isFindRoot(part))
					return false;
				
				// find sibling
				EditPart sibling = getNextSibling(part);
				
				if (sibling == null) {
					include = false;
					part = part.getParent();
					// Climbing out into a separator returns true here so the caller sees the
					// sentence break; otherwise next recurses to keep climbing.
					if (part != null) {
						if (isSentenceSeparator(part))
							return true;
					}
					return next();
				} else {
					part = sibling;
					include = true;
				}
			}
			
			// A newly entered part starts at its beginning going forward, or at its end going
			// backward: the text length for a text part (5 for "hello") or the child count
			// otherwise.
			if (include) {
				if (forward) {
					this.offset = 0;
				} else if (PartAnalyzer.isText(part)) {
					this.offset = ((Text)(((NodeEditPart)part).getNode())).getLength();
				} else {
					this.offset = part.getChildren().size();
				}
			}
			
			return true;
		}

		boolean isForward() {
			return forward;
		}
		
		boolean isInclude() {
			return include;
		}
		
		EditPart getEditPart() {
			return part;
		}

		int getOffset() {
			return offset;
		}
		
		void setOffset(int offset) {
			this.offset = offset;
		}
		
		/**
		 * True only while the cursor is on the end container given at creation.
		 */
		boolean isEndPart() {
			return endPart != null && endPart == part;
		}
	
		int getEndOffset() {
			return endOffset;
		}
	}

	public void setScope(EditPart startPart, int startOffset, EditPart endPart, int endOffset) {
		_startScope = startPart;
		_endScope = endPart;
		_startOffset = startOffset;
		_endOffset = endOffset;
	}

	/**
	 * Prefers the first render root found by a depth-first, pre-order search under the active
	 * document, falls back to the document itself, and returns null when neither qualifies.
	 */
	public EditPart getFindRoot(EditPartViewer viewer) {
		DocumentEditPart doc = ((HTMLGraphicalViewer)viewer).getActiveDocumentEditPart();
	
		// Check descendant
		EditPart findRoot = getFindRootFromChildren(doc);
		if (findRoot != null)
			return findRoot;
		
		if (isFindRoot(doc))
			return doc;
		
		return null;
	}

	private EditPart getFindRootFromChildren(EditPart part) {
		Iterator itr = part.getChildren().iterator();
		while (itr.hasNext()) {
			EditPart ep = (EditPart)itr.next();
			if (isFindRoot(ep))
				return ep;
			
			EditPart findRoot = getFindRootFromChildren(ep);
			if (findRoot != null)
				return findRoot;
		}
		return null;
	}
	
	public Object getNextPosition(Object data) {
		FindObject o = (FindObject)data;
		if (o == null)
			return null;
		
		// A cursor still sitting on an unvisited target returns that target once and marks it
		// visited by clearing include; any later call advances with nextTarget. The same cursor
		// object is returned, or null when the walk runs out.
		if (o.isInclude() && isFindTarget(o.getEditPart())) {
			if (o.isInclude()) {
				o.include = false;
			}
			return o;
		} else {
			if (nextTarget(o, false) != null)
				return o;
		}
		
		return null;
	}
	
	/**
	 * get sentence EditParts with data.
	 * Collects the text of the current position and of the following
	 * target EditParts up to a sentence separator or the end part.
	 */
	public SentenceEditParts getSentence(Object data) {
		// The first part is cut at the cursor: forward from offset to its end, backward from its
		// start to offset, or between offset and endOffset when it is also the end part. Later
		// parts come from nextTarget with sentence checks on, so a separator ends the sentence,
		// and the end part is cut at endOffset and ends the loop.
		FindObject o = (FindObject)data;
		if (o == null)
			return null;

		SentenceEditParts sentence = new SentenceEditParts();
		sentence.reset();
		
		if (o.isEndPart()) {
			if (o.isForward())
				sentence.addText(o.getEditPart(), o.isForward(), o.getOffset(), o.getEndOffset());
			else
				sentence.addText(o.getEditPart(), o.isForward(), o.getEndOffset(), o.getOffset());
			return sentence;
		}
		
		if (o.isForward())
			sentence.addText(o.getEditPart(), o.isForward(), o.getOffset(), -1);
		else
			sentence.addText(o.getEditPart(), o.isForward(), 0, o.getOffset());

		EditPart part = null;
		while ((part = nextTarget(o, true)) != null) {
			if (!o.isEndPart()) {
				sentence.addText(part, o.isForward());
			} else {
				if (o.isForward())
					sentence.addText(part, o.isForward(), 0, o.getEndOffset());
				else
					sentence.addText(part, o.isForward(), o.getEndOffset(), o.getOffset());
				break;
			}
		}
		
		return sentence;
	}

	public Object getStartPosition(EditPart startContainer, int startOffset, EditPart endContainer, int endOffset, boolean forward) {
		// No cursor for a missing container or a collapsed range; a container that is itself a
		// target gets a cursor at once.
		if (startContainer == null || ((startContainer == endContainer) && (startOffset == endOffset))) {
			return null;
		} else if (isFindTarget(startContainer)) {
			return new FindObject(startContainer, startOffset, endContainer, endOffset, forward);
		}

		int offset = 0;
		
		// Otherwise the position becomes a source offset in the structured model: a character
		// offset in a text node, the start of the child at startOffset, or, when startOffset
		// equals the child count, the end of the last child (with three children and startOffset
		// 3, the end of child 2).
		XMLNode startNode = (XMLNode)((NodeEditPart)startContainer).getNode();
		
		if (startNode.getNodeType() == Node.TEXT_NODE) {
			offset = startNode.getStartOffset() + startOffset;
		} else {
			NodeList nodes = startNode.getChildNodes();
			
			if (nodes.getLength() > 0) {
				// If start offset is past the last child, use the end offset of the last child.
				if (startOffset > 0 && nodes.getLength() == startOffset) {
					offset = ((XMLNode)nodes.item(startOffset - 1)).getEndOffset();
				} else {
					offset = ((XMLNode)nodes.item(startOffset)).getStartOffset();
				}
			} else {
				offset = startNode.getStartOffset();
			}
		}

		FindObject findObject = new FindObject(startContainer, startOffset, endContainer, endOffset, forward);
		EditPart findPart = null;
		// Advances to the first target past that source offset in the walking direction: its node
		// must end after the offset going forward, or start before it going backward.
		while ((findPart = nextTarget(findObject, false)) != null) {
			if (forward) {
				if (((XMLNode)((NodeEditPart)findPart).getNode()).getEndOffset() > offset)
					return findObject;
			} else {
				if (((XMLNode)((NodeEditPart)findPart).getNode()).getStartOffset() < offset)
					return findObject;
			}
		}
		
		return null;
	}

	/**
	 * Forward searches run to the end scope, backward ones back to the start scope.
	 */
	public Object getStartPosition(EditPart part, int offset, boolean forward) {
		if (forward)
			return getStartPosition(part, offset, _endScope, _endOffset, true);
		else
			return getStartPosition(part, offset, _startScope, _startOffset, false);
	}

	/**
	 * Text whose parent is a TEXTAREA or OPTION element, matched without regard to case, is never
	 * a target.
	 */
	private boolean hasNoFindTarget(EditPart part) {
		if (part instanceof NodeEditPart) {
			String name = ((NodeEditPart)part).getNode().getNodeName();
			return (name.equalsIgnoreCase("TEXTAREA") || name.equalsIgnoreCase("OPTION"));
		}
		return false;
	}
	
	private boolean isFindRoot(EditPart part) {
		if (part instanceof NodeEditPart) {
			Node n = ((NodeEditPart)part).getNode();
			EditModelQuery query = EditQueryUtil.getEditQuery(n);
			
			if (query != null) {
				return query.isRenderRoot(n);
			}
		}
		return false;
	}
	
	private boolean isFindTarget(EditPart part) {
		if (!(PartAnalyzer.isText(part) || PartAnalyzer.isLineBreak(part)))
			return false;
		
		return !hasNoFindTarget(part.getParent());
	}
	
	private boolean isSentenceSeparator(EditPart part) {
		return !PartAnalyzer.isInlineText(part);
	}
	
	/**
	 * Reaching the scope limit ends the search first. A line break found going backward sets
	 * offset to 1, the newline's length, so the whole character is included. Empty text nodes are
	 * passed over. A non-target part ends the search when it is the end part, or when sentenceChk
	 * is set and it is a separator.
	 */
	private EditPart nextTarget(FindObject findObject, boolean sentenceChk) {
		while (findObject.next()) {
			if (isScopeEnd(findObject))
				return null;
			
			if (isFindTarget(findObject.getEditPart())) {
				if (PartAnalyzer.isLineBreak(findObject.getEditPart())) {
					if (!findObject.isForward())
						findObject.setOffset(String.valueOf('\n').length());
					return findObject.getEditPart();
				} else {
					if (((Text)(((NodeEditPart)findObject.getEditPart()).getNode())).getLength() > 0)
						return findObject.getEditPart();
				}
			} else if ((sentenceChk && isSentenceSeparator(findObject.getEditPart())) || findObject.isEndPart())
				return null;
		}
		
		return null;
	}
	
	/**
	 * A non-block scope part is replaced by a position in its parent: getPartOffset + 1 going
	 * forward, getPartOffset going backward. Forward stops when compareOffset of that position
	 * against the start of the current part is zero or more; backward stops when it is zero or
	 * less against the part's end, its text length or child count. No check is made without a
	 * scope or on the scope part itself.
	 */
	private boolean isScopeEnd(FindObject findObject) {
		if (findObject.isForward()) {
			if (_endScope != null && _endScope != findObject.getEditPart()) {
				EditPart ep = _endScope;
				int offset = _endOffset;
				if (!PartAnalyzer.isBlock(_endScope)) {
					ep = _endScope.getParent();
					offset = RangeValidator.getPartOffset(_endScope) + 1;
				}

				return RangeValidator.compareOffset(ep, offset, findObject.getEditPart(), 0) >= 0;
			}
		} else {
			if (_startScope != null && _startScope != findObject.getEditPart()) {
				EditPart ep = _startScope;
				int offset = _startOffset;
				if (!PartAnalyzer.isBlock(_startScope)) {
					ep = _startScope.getParent();
					offset = RangeValidator.getPartOffset(_startScope);
				}

				XMLNode startNode = (XMLNode)((NodeEditPart)findObject.getEditPart()).getNode();
				int nodeOffset = 0;
				
				if (startNode.getNodeType() == Node.TEXT_NODE) {
					nodeOffset = ((Text)startNode).getLength();
				} else {
					nodeOffset = startNode.getChildNodes().getLength();
				}
				
				return RangeValidator.compareOffset(ep, offset, findObject.getEditPart(), nodeOffset) <= 0;
			}
			
		}
		return false;
	}
}

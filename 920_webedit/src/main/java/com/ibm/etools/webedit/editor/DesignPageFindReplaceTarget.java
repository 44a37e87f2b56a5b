package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.commands.ReplaceStringCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.RangeManager;
import com.ibm.etools.webedit.range.RangeValidator;
import com.ibm.etools.webedit.range.SentenceEditParts;
import com.ibm.etools.webedit.range.SentenceEditPartsFinder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.sed.model.IndexedNode;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class DesignPageFindReplaceTarget implements IFindReplaceTarget, IFindReplaceTargetExtension {
	private EditPartViewer viewer = null;
	private HTMLSelectionMediator mediator = null;
	private RangeManager rangeManager = null;

	// it is for scope of find/replace
	private XMLNode startScope = null;
	private XMLNode endScope = null;
	private int startOffset = 0;
	private int endOffset = 0;
	private IRegion scope = null;
	
	// special offset values passed to findAndSelect
	private static final int FIND_RESET = -1; 
	private static final int FIND_FROM_TOP = 0; 

	/**
	 * Constructor
	 */
	public DesignPageFindReplaceTarget() {
		super();
	}
	/**
	 * Constructor
	 */
	public DesignPageFindReplaceTarget(EditPartViewer viewer, HTMLSelectionMediator mediator, RangeManager rangeManager) {
		super();
		this.setViewer(viewer, mediator, rangeManager);
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#canPerformFind()
	 */
	public boolean canPerformFind() {
	
		if(this.mediator == null || ((RangeMediator)this.mediator).getRange() == null) {
			return false;
		}
		return true;
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#findAndSelect(int, String, boolean, boolean, boolean)
	 */
	public int findAndSelect(int offset, String findString, boolean searchForward, boolean caseSensitivity, boolean wholeWord) {
		boolean isResetSelection = false;

		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		EditPart startScope = null;
		EditPart endScope = null;
		
		// there is page find block
		if(this.startScope != null && this.endScope != null) {
			startScope = (EditPart)viewer.getEditPartRegistry().get(this.startScope);
			endScope = (EditPart)viewer.getEditPartRegistry().get(this.endScope);
			finder.setScope(startScope, startOffset, endScope, endOffset);
		}
		
		// reset selection when offset == FIND_RESET(-1) or FIND_FROM_TOP(0)
		if(offset == FIND_RESET || offset == FIND_FROM_TOP) {
			
			// backward from top or replace selection from top -> error end
			if(!searchForward && offset == FIND_FROM_TOP) {
				// A backward search starting from offset 0 has nothing before it, so it reports
				// "not found" at once instead of wrapping.
				return -1;
			}
	
			// forward from top
			else if(searchForward && startScope != null) {
				this.rangeManager.setSelection(startScope, startOffset, startScope, startOffset);
				offset = getFlatModelOffset(this.startScope, this.startOffset);
			}		
			// backward form botton
			else if(!searchForward && endScope != null) {
				this.rangeManager.setSelection(endScope, endOffset, endScope, endOffset);
				// One is subtracted because backward search adds one again before searching; see
				// the adjustment after this branch.
				offset = getFlatModelOffset(this.endScope, this.endOffset) - 1;
			}
			// no find scope
			else {
				// With no scope the caret goes to the first or last child slot of the find root,
				// so a reset search covers the whole root in the chosen direction.
				EditPart rootEditPart = finder.getFindRoot(viewer);
				int pos = searchForward? 0: rootEditPart.getChildren().size();
				this.rangeManager.setSelection(rootEditPart, pos, rootEditPart, pos);
				// A reset selection makes the search start from the range, not from the numeric
				// offset, which no longer matches the collapsed caret.
				isResetSelection = true;
			}
		}
		else {
			// For a regular offset the existing selection is kept only if both of its containers
			// still have edit parts; otherwise the caret moves to the find root and the range is
			// used as the start.
			isResetSelection = validateSelection();
		}
		// when searching backward, move offset one forward
		if(searchForward == false) {
			// Backward searches work with lastIndexOf from a position just past the caret, so the
			// offset is bumped by one; the bottom-of-scope case already subtracted one above, so
			// the two cancel out and the search starts exactly at the scope end.
			offset++;
		}

		if(!caseSensitivity) {
			// Case-insensitive matching lowercases both the pattern and each sentence; indexes
			// stay valid only while lowercasing keeps the string length unchanged.
			findString = findString.toLowerCase();
		}
		SentenceEditParts foundSentenceEditParts = null;
		int foundStartOffset = 0;
		
		// find first Position
		Object currentPosition = isResetSelection ? getFindObject(finder, searchForward) : getFindObject(finder, searchForward, offset);
		
		while(currentPosition != null) {
			// get SentenceEditParts of currentPosition
			SentenceEditParts currentSentenceEditParts = finder.getSentence(currentPosition);
			if(currentSentenceEditParts != null && currentSentenceEditParts.isValid()) {
				String target = currentSentenceEditParts.toString();
				if(!caseSensitivity) {
					target = target.toLowerCase();
				}
				// initial find index
				int findIndex = searchForward? target.indexOf(findString): target.lastIndexOf(findString);
				boolean hasFound = false;
				while(findIndex >= 0) {
					if(wholeWord) {
						int findEndIndex = findIndex + findString.length();
						if(currentSentenceEditParts.isWholeWord(findIndex, findEndIndex)) {
							// whole word search has found
							hasFound = true;
							foundSentenceEditParts = currentSentenceEditParts;
							foundStartOffset = findIndex;
							break;
						}
						else {
							// whole word search has not found
							// find index = next find position
							findIndex = searchForward? target.indexOf(findString, findIndex+1): target.lastIndexOf(findString, findIndex-1);
						}
					}
					else {
						// non-whole word search has found
						hasFound = true;
						foundSentenceEditParts = currentSentenceEditParts;
						foundStartOffset = findIndex;
						break;
					}
				}
				// if has found, quit sentence loop
				if(hasFound) {
					break;
				}
			}
			currentPosition = finder.getNextPosition(currentPosition);
		}
		
		if(foundSentenceEditParts != null) {
			int foundEndOffset = foundStartOffset + findString.length();
			if (foundSentenceEditParts.select(this.rangeManager, foundStartOffset, foundEndOffset)) {
				// On success the return value is the start of the new selection when searching
				// forward and its end when searching backward, so the next call continues past
				// this match.
				return getCurrentOffset(searchForward);
			}
			else {
				return -1;
			}
		}
		return -1;
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#getSelection()
	 */
	public Point getSelection() {
		if(this.canPerformFind()) {
			Range range = ((RangeMediator)this.mediator).getRange();
			// A DOM range keeps the selection's anchor as its start, so after a backward drag the
			// start can lie after the end; the two flat offsets are swapped below to keep the
			// length non-negative.
			int start = getFlatModelOffset((XMLNode)range.getStartContainer(), range.getStartOffset());
			int end = getFlatModelOffset((XMLNode)range.getEndContainer(), range.getEndOffset());
			if(start <= end) {
				return new Point(start, end - start);		
			}
			else {
				// possible start > end
				return new Point(end, start - end);
			}
		}
		else {
			return new Point(0, 0);			
		}
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#getSelectionText()
	 */
	public String getSelectionText() {
		if(this.canPerformFind()) {
			// create sentence editParts from selected range
			boolean isNormalized = this.isRangeNormalized();
			
			// When the range is not normalized its end and start are swapped, so the finder always
			// walks forward from the earlier point.
			EditPart startPart = (EditPart)this.viewer.getEditPartRegistry().get(isNormalized? ((RangeMediator)this.mediator).getRange().getStartContainer() :((RangeMediator)this.mediator).getRange().getEndContainer());
			EditPart endPart = (EditPart)this.viewer.getEditPartRegistry().get(isNormalized? ((RangeMediator)this.mediator).getRange().getEndContainer() :((RangeMediator)this.mediator).getRange().getStartContainer());
			if(startPart == null || endPart == null) {
				return null;
			}
			int startOffset = isNormalized? ((RangeMediator)this.mediator).getRange().getStartOffset() :((RangeMediator)this.mediator).getRange().getEndOffset();
			int endOffset = isNormalized? ((RangeMediator)this.mediator).getRange().getEndOffset() :((RangeMediator)this.mediator).getRange().getStartOffset();
			
			SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
			Object currentPosition = finder.getStartPosition(startPart, startOffset, endPart, endOffset, true);
			while(currentPosition != null) {
				// get SentenceEditParts of currentPosition
				SentenceEditParts currentSentenceEditParts = finder.getSentence(currentPosition);
				if(currentSentenceEditParts != null && currentSentenceEditParts.isValid()) {
					return currentSentenceEditParts.toString();
				}
				currentPosition = finder.getNextPosition(currentPosition);
			}
			
			// An empty string, never null, is returned when no valid sentence is in the selection;
			// null only comes back when a container has no edit part.
			return new String("");
		}
		else {
			return new String("");
		}
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#isEditable()
	 */
	public boolean isEditable() {
		return true;
	}
	
	/**
	 * tells whether range of page find is normalized (startPos <= endPos)
	 */
	protected boolean isRangeNormalized() {
		if(this.getFlatModelOffset((XMLNode)((RangeMediator)this.mediator).getRange().getStartContainer(), ((RangeMediator)this.mediator).getRange().getStartOffset()) <=
			this.getFlatModelOffset((XMLNode)((RangeMediator)this.mediator).getRange().getEndContainer(), ((RangeMediator)this.mediator).getRange().getEndOffset()))
			{
				return true;
			}
		else {
			return false;
		}
	}
	
	/**
	 * gets find object from SentenceEditparts finder starting at the current range.
	 */
	protected Object getFindObject(SentenceEditPartsFinder finder, boolean searchForward) {
		boolean isNormalized = this.isRangeNormalized();
		Range range = ((RangeMediator)this.mediator).getRange();
		// Forward search starts at the later end of the selection and backward search at the
		// earlier end, so the current match is never found again.
		XMLNode startModel = searchForward?
								isNormalized? (XMLNode)range.getEndContainer(): (XMLNode)range.getStartContainer():
								isNormalized? (XMLNode)range.getStartContainer(): (XMLNode)range.getEndContainer();
		int offset = searchForward?
					isNormalized? range.getEndOffset(): range.getStartOffset():
					isNormalized? range.getStartOffset(): range.getEndOffset();
									
		return finder.getStartPosition((EditPart)this.viewer.getEditPartRegistry().get(startModel), offset, searchForward);
	}

	/**
	 * gets find object from SentenceEditparts finder starting at a source offset.
	 */
	protected Object getFindObject(SentenceEditPartsFinder finder, boolean searchForward, int currentOffset) {

		XMLNode rootNode = (XMLNode)finder.getFindRoot(this.viewer).getModel();
		if(rootNode == null) {
			return null;
		}
		Document document = (rootNode.getNodeType() == Node.DOCUMENT_NODE)? (Document)rootNode: rootNode.getOwnerDocument();
		StructuredModel model = ((XMLDocument)document).getModel();
		
		if(model == null) {
			return null;
		}
		
		// The structured model maps a flat source offset to its innermost node; non-XML nodes end
		// the search with no start position.
		IndexedNode temp = model.getNode(currentOffset);
		if(!(temp instanceof XMLNode)) return null;
		XMLNode startContainer = (XMLNode)temp;
		
		if(startContainer.hasChildNodes()) {
			temp = getStartNode(startContainer, currentOffset);
		}
		// The node-relative offset is the distance from the node's start, e.g. offset 120 in a
		// node starting at 100 gives 20.
		int vOffset = currentOffset - temp.getStartOffset();

		return finder.getStartPosition((EditPart)this.viewer.getEditPartRegistry().get(temp), vOffset, searchForward);
	}
	
	/**
	 * search child node and returns startNode.
	 */
	protected XMLNode getStartNode(XMLNode startNode, int offset) {
		// Children are scanned from last to first: the first child that ends before the offset, or
		// that contains it, is the deepest node at or before that offset. With no such child the
		// parent itself is returned.
		for (XMLNode node = (XMLNode)startNode.getLastChild(); node != null; node = (XMLNode)node.getPreviousSibling()) { 
			if(offset > node.getEndOffset()) {
				return node;
			}
			else if(node.getStartOffset() <= offset) {
				if(node.hasChildNodes()) {
					return getStartNode(node, offset);
				}
				else {
					return node;
				}
			}
		}
		return startNode;
	}
	
	/**
	 * gets model offset from range.
	 */
	protected int getCurrentOffset(boolean searchForward) {
		Range range = ((RangeMediator)this.mediator).getRange();
		int start = getFlatModelOffset((XMLNode)range.getStartContainer(), range.getStartOffset());
		int end = getFlatModelOffset((XMLNode)range.getEndContainer(), range.getEndOffset());
		return searchForward? Math.min(start, end): Math.max(start, end);
	}
	
	/**
	 * get flat offset number from Node and offset.
	 */
	protected int getFlatModelOffset(XMLNode node, int offset) {
		int vOffset = 0;
		if(node == null) {
			vOffset = 0;
		}
		else if(offset == 0) {
			vOffset = node.getStartOffset();
		}
		else {
			NodeList nodeList = node.getChildNodes();
			if( nodeList != null && nodeList.getLength() > 0) {
				// For an element the offset is a child index; an index equal to the child count
				// means "after the last child" and maps to the element's end.
				if(offset == nodeList.getLength()) {
					vOffset = node.getEndOffset();
				}
				else {
					vOffset = ((XMLNode)nodeList.item(offset)).getStartOffset();
				}
			}
			else {
				// For a node without children the offset counts characters, e.g. offset 3 in a
				// text node starting at 50 gives 53.
				vOffset = node.getStartOffset() + offset;
			}
		}
		return vOffset;
	}
	/**
	 * get find scope node from source offset.
	 */
	protected XMLNode getNodeFromSourceOffset(SentenceEditPartsFinder finder, int offset) {
		XMLNode rootNode =  (XMLNode)finder.getFindRoot(viewer).getModel();
		if(rootNode == null) {
			return null;
		}
		Document document = (rootNode.getNodeType() == Node.DOCUMENT_NODE)? (Document)rootNode: rootNode.getOwnerDocument();
		StructuredModel model = ((XMLDocument)document).getModel();

		XMLNode node = (XMLNode)model.getNode(offset);
		if(node == null) {
			// An offset at the very end of the document belongs to no node, so the node just
			// before it is used.
			node = (XMLNode)model.getNode(offset - 1);
		}
		return node;
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTarget#replaceSelection(java.lang.String)
	 */
	public void replaceSelection(final String text) {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		// The replacement acts on the active editor's current selection; the caret-position
		// argument is unused.
		HTMLCommand command = new ReplaceStringCommand(text, true);
		if(domain != null && command.canExecute()) {
			domain.execCommand(command);
		}
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#beginSession()
	 */
	public void beginSession() {
		// do nothing
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#endSession()
	 */
	public void endSession() {
		// do nothing
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#getLineSelection()
	 */
	public Point getLineSelection() {
		if(this.canPerformFind()) {
			Range range = ((RangeMediator)this.mediator).getRange();
			
			XMLNode startContainer = (XMLNode)range.getStartContainer();
			int startOffset = range.getStartOffset();
			EditPart startPart = (EditPart)viewer.getEditPartRegistry().get(startContainer);
			// Line start and end are found by walking the edit-part tree out to the nearest block
			// or line break on each side.
			EditPart lineStartPart = getLineStart(startPart, startOffset, startPart);
			if(startPart != lineStartPart) {
				// the start part was moved
				startContainer = (XMLNode)lineStartPart.getModel();
			}
			// An inline line start means the line begins at the start of that part, so the offset
			// is reset to 0.
			if(!PartAnalyzer.isBlock(lineStartPart)) {
				// the line start is inline, start at its beginning
				startOffset = 0;
			}
			
			XMLNode endContainer = (XMLNode)range.getEndContainer();
			int endOffset = range.getEndOffset();
			EditPart endPart = (EditPart)viewer.getEditPartRegistry().get(endContainer);
			EditPart lineEndPart = getLineEnd(endPart, endOffset, endPart);
			if(endPart != lineEndPart) {
				// the end part was moved
				endContainer = (XMLNode)lineEndPart.getModel();
			}
			
			// A text end container is extended to its full length; an inline element is extended
			// past its last child; a block keeps the original offset.
			if(((Node)endContainer).getNodeType() == Node.TEXT_NODE) {
				endOffset = ((Text)endContainer).getLength();
			}
			else {
				if(PartAnalyzer.isBlock(lineEndPart)) {
					// the container is block
					// offset is current offset
				}
				else {
					endOffset = ((Node)endContainer).getChildNodes().getLength();
				}
			}

			int start = getFlatModelOffset(startContainer, startOffset);
			int end = getFlatModelOffset(endContainer, endOffset);
			if(start <= end) {
				return new Point(start, end - start);		
			}
			else {
				// possible start > end
				return new Point(end, start - end);
			}
		}
		else {
			return new Point(0, 0);			
		}
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#getScope()
	 */
	public IRegion getScope() {
		return this.scope;
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setReplaceAllMode(boolean)
	 */
	public void setReplaceAllMode(boolean b) {
		// do nothing
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setScope(IRegion scope)
	 */
	public void setScope(IRegion scope) {
		// Scope fields are always cleared first, so a null scope turns find-in-selection off.
		this.startScope = null;
		this.endScope = null;
		this.startOffset = 0;
		this.endOffset = 0;
		this.scope = scope;
		
		if(scope != null) {
			EditPart body = null;
			SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
			body = finder.getFindRoot(viewer);
			// -1 for a missing root makes every comparison below take the clamp branch, which then
			// needs a non-null root.
			int bodyEndOffset = (body != null)? ((XMLNode)body.getModel()).getEndOffset(): -1;
			// start position -> root end
			if(bodyEndOffset <= scope.getOffset()) {
				this.startScope = (XMLNode)body.getModel();
				this.startOffset = this.startScope.getChildNodes().getLength();
			}
			else {
				this.startScope = getNodeFromSourceOffset(finder, scope.getOffset());
				if(this.startScope != null) {
					if(this.startScope.hasChildNodes()) {
						// search child node 
						this.startScope = getStartNode(this.startScope, ((XMLNode)this.startScope).getStartOffset());
					}
					this.startOffset = scope.getOffset() - this.startScope.getStartOffset();
				}
			}

			// end position -> root end
			if(bodyEndOffset <= (scope.getOffset() + scope.getLength())) {
				this.endScope = (XMLNode)body.getModel();
				this.endOffset = this.endScope.getChildNodes().getLength();
			}
			// end position
			else  {
				this.endScope = getNodeFromSourceOffset(finder, scope.getOffset() + scope.getLength());
				if(this.endScope != null) {
					if(this.endScope.hasChildNodes()) {
						// search child node
						this.endScope = getStartNode(this.endScope, scope.getOffset() + scope.getLength());
					}
					this.endOffset = scope.getOffset() + scope.getLength() - this.endScope.getStartOffset();
				}
			}
		}
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setScopeHighlightColor(Color color)
	 */
	public void setScopeHighlightColor(Color color) {
		// do nothing
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setSelection(int, int)
	 */
	public void setSelection(int offset, int length) {
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		XMLNode startContainer = null;
		XMLNode endContainer = null;
		int startOffset = 0;
		int endOffset = 0;
		
		// start position
		startContainer = getNodeFromSourceOffset(finder, offset);
		if(startContainer != null) {
			if(startContainer.hasChildNodes()) {
				// search child node
				startContainer = getStartNode(startContainer, offset);
			}
			startOffset = offset - startContainer.getStartOffset();
		}

		// end position
		endContainer = getNodeFromSourceOffset(finder, offset + length);
		if(endContainer != null) {
			if(endContainer.hasChildNodes()) {
				// search child node
				endContainer = getStartNode(endContainer, offset + length);
			}
			endOffset = offset + length - endContainer.getStartOffset();
		}

		EditPart startPart = startContainer != null? (EditPart)viewer.getEditPartRegistry().get(startContainer): null;
		EditPart endPart = endContainer != null? (EditPart)viewer.getEditPartRegistry().get(endContainer): null;
		// Either part may be null when an offset has no node; how that is handled is left to the
		// range manager.
		this.rangeManager.setSelection(startPart, startOffset, endPart, endOffset);
	}
	
	/**
	 * set targets.
	 * @param viewer EditPartViewer
	 * @param mediator HTMLSelectionMediator
	 * @param rangeManager RangeManager
	 */
	public void setViewer(EditPartViewer viewer, HTMLSelectionMediator mediator, RangeManager rangeManager) {
		this.mediator = mediator;
		this.rangeManager = rangeManager;
		this.viewer = viewer;

	}
	
	/**
	 * validate selection when findAndSelect is called with a regular offset;
	 * resets the selection to the find root if the current one has no edit parts.
	 */
	protected boolean validateSelection()  {
		
		Node startNode = null;
		Node endNode = null;
		
		// getStartContainer == SelectionStart
		startNode = ((RangeMediator)this.mediator).getRange().getStartContainer();
		endNode = ((RangeMediator)this.mediator).getRange().getEndContainer();
		if(startNode != null && endNode != null) {
			// selection exists 
			if((EditPart)this.viewer.getEditPartRegistry().get(startNode) != null && (EditPart)this.viewer.getEditPartRegistry().get(endNode) != null ) {
				return false;
			}
		}
		
		// select the start of the find root
		EditPart root = new SentenceEditPartsFinder().getFindRoot(viewer);
		if(root != null) {
			this.rangeManager.setSelection(root, 0, root, 0);
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * returns lineStart editPart of start/end editPart.
	 */
	private EditPart getLineStart(EditPart actor, int nth, EditPart lineStart) {
		
		List c = actor.getChildren();
		if(c == null || c.isEmpty()) {
			// it has no children
			if(PartAnalyzer.isBlock(actor)) {
				// the parts is block
				return actor;
			}
			else {
				// it is inline element such as a, span tag
				int index = RangeValidator.getPartOffset(actor);
				EditPart parent = actor.getParent();
				if(index == 0 && PartAnalyzer.isBlock(parent)) {
					// it is also in the block parent, return actor
					return actor;
				}
				else {
					// lineStart is not set yet
					return getLineStart(parent, index, actor);
				}
			}
		}
		else {
			if(nth < c.size()) {
				EditPart p = (EditPart)c.get(nth);
				if(!(PartAnalyzer.isBlock(p) || PartAnalyzer.isLineBreak(p))) {
					// the part is neither block nor line break, it becomes lineStart
					lineStart = p;
				}
			}

			// Siblings before position nth are walked backwards until a block or line break is
			// met; each inline sibling passed becomes the new line start.
			for(int i = nth - 1; i >= 0; i--) {
				EditPart p = (EditPart)c.get(i);
				if(PartAnalyzer.isBlock(p) || PartAnalyzer.isLineBreak(p)) {				
					// the actor is block or line break, return before part
					return lineStart;
				}
				else {
					int index = p.getChildren().size();
					if(index > 0) {
						EditPart l = getLineStart(p, index, lineStart);
						EditPart startPartChildren = (EditPart)p.getChildren().get(0);
						// If the nested walk stops anywhere but the first child, a block or break
						// was found inside that sibling, which settles the line start.
						if(l != startPartChildren) {
							// it has been block or break
							return l;
						}
					}
					lineStart = p;
				}
			}
			if(PartAnalyzer.isBlock(actor)) {
				return lineStart;
			}
			else {
				int index = RangeValidator.getPartOffset(actor);
				EditPart parent = actor.getParent();
				return getLineStart(parent, index, actor);
			}

		}
	}
	/**
	 * returns lineEnd editPart of start/end editPart.
	 */
	private EditPart getLineEnd(EditPart actor, int nth, EditPart lineEnd) {

		List c = actor.getChildren();
		if(c == null || c.isEmpty()) {
			// it has no children
			if(PartAnalyzer.isBlock(actor)) {
				// the actor is block
				return actor;
			}
			else {
				// the parts is hierachy
				int index = RangeValidator.getPartOffset(actor);
				EditPart parent = actor.getParent();
				// This mirrors the line-start walk: a leaf that is the last child of a block
				// parent ends the line; otherwise the walk resumes in the parent just after this
				// leaf.
				if(index == parent.getChildren().size() - 1 && PartAnalyzer.isBlock(parent)) {
					// it is in the end of parent, return actor
					return actor;
				}
				else {
					// lineEnd is not set yet
					return getLineEnd(parent, index + 1, actor);
				}
			}
		}
		else {
			if(nth > 0) {
				EditPart p = (EditPart)c.get(nth - 1);
				if(!(PartAnalyzer.isBlock(p) || PartAnalyzer.isLineBreak(p))) {
					// the part is neither block nor line break, it becomes lineEnd
					lineEnd = p;
				}
			}

			// Siblings from position nth onward are walked forwards until a block or line break is
			// met; each inline sibling passed becomes the new line end.
			for(int i = nth; i < c.size(); i++) {
				EditPart p = (EditPart)c.get(i);
				if(PartAnalyzer.isBlock(p) || PartAnalyzer.isLineBreak(p)) {				
					// the actor is block or line break, return before part
					return lineEnd;
				}
				else { 
					int index = p.getChildren().size();
					if(index > 0) {
						EditPart l = getLineEnd(p, 0, lineEnd);
						EditPart endPartChildren = (EditPart)p.getChildren().get(index - 1);
						if(l != endPartChildren) {
							// it has been block or break
							return l;
						}
					}
					lineEnd = p;
				}
			}
			if(PartAnalyzer.isBlock(actor)) {
				return lineEnd;
			}
			else {
				int index = RangeValidator.getPartOffset(actor);
				EditPart parent = actor.getParent();
				return getLineEnd(parent, index + 1, actor);
			}
		}
	}
}

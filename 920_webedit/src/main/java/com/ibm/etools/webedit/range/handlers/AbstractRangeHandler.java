/*
 * Moves a caret and a multi-part selection through a tree of graphical edit parts, where a caret
 * position inside a part is an index between its children. Each handler works on the children of
 * its own part. To go deeper it hands the shared CaretHint to a child's RangeHandler through
 * moveIntoObject. If the child refuses, it restores the hint and either tries the next candidate
 * or returns -1 so the caller can go on at its own level. Movement methods return the new offset,
 * or -1. setEndOfRange writes the chosen position into the hint's range. The hint's base position,
 * last row rectangle, edit part and offsets carry state between nested calls. Typing a character
 * or entity becomes a command run on an edit domain.
 */
package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.webedit.commands.InsertCharCommand;
import com.ibm.etools.webedit.commands.InsertCharCommandRequest;
import com.ibm.etools.webedit.commands.InsertCharacterEntityCommand;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.OffRenderingEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.SelectionHandler;
import com.ibm.etools.webedit.editparts.SelectionOwner;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webedit.range.CaretHint;
import com.ibm.etools.webedit.range.EditPartSelector;
import com.ibm.etools.webedit.range.MultiSelectionManager;
import com.ibm.etools.webedit.range.RangeHandler;
import com.ibm.etools.webedit.range.SelectionContainer;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.xve.renderer.figures.BidiCaretController;
import com.ibm.etools.xve.renderer.figures.CaretHandler;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.figures.ITextFigure;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Base RangeHandler whose offsets are child indices of viewObject: 0 is before the first child and
 * children.size() is after the last, as getFirstOffset and getLastOffset report.
 */
public abstract class AbstractRangeHandler implements RangeHandler
{
	/**
	 * The edit part this handler moves within; its children define the offsets and its figure
	 * answers every caret geometry query.
	 */
	protected GraphicalEditPart viewObject;

	public AbstractRangeHandler(GraphicalEditPart viewObject) {
		this.viewObject = viewObject;
	}
	
	/**
	 * Used by moveCaretTo when the caret mode is 2. With an empty selection it walks up from
	 * viewObject to the first ancestor (inclusive) that can be multiply selected and selects it
	 * alone. The range's start part joins it when the range starts and ends in one other part that
	 * can itself be multiply selected. Otherwise it toggles, in the first existing container, the
	 * first ancestor that the hint accepts as a target relative to the first selected part.
	 * Returns false when no ancestor qualifies and the selection stays unchanged.
	 */
	protected boolean appendSelectionList(CaretHint hint) {
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		if (selectionManager.size() == 0) {
			EditPart startpart = hint.getRange().getStartObject();
			EditPart endpart = hint.getRange().getEndObject();
			List list = null;
			for (EditPart editpart = viewObject; editpart != null; editpart = editpart.getParent()) {
				if (PartAnalyzer.canSelectMultiply(editpart)) {
					if (list == null) {
						list = new ArrayList();
					}
					// The start part goes into the list before editpart, so it comes first in the
					// new container.
					if (startpart != null && endpart != null && startpart == endpart && startpart != editpart) {
						// Also select the part the range starts and ends in.
						if (PartAnalyzer.canSelectMultiply(startpart)) {
							list.add(startpart);
						}
					}
					list.add(editpart);
					selectionManager.setSelection(selectionManager.createSelectionContainer(list), true);
					return true;
				}
			}
			return false;
		}
		
		// The manager is non-empty here, so the first container and its first part serve as the
		// reference for isSelectionTarget.
		List list = selectionManager.getSelection();
		SelectionContainer cont = (SelectionContainer)list.get(0);
		List selection = cont.getSelection();
		EditPart selectedPart = (EditPart)selection.get(0);
		for (EditPart editpart = viewObject; editpart != null; editpart = editpart.getParent()) {
			if (PartAnalyzer.canSelectMultiply(editpart) && hint.isSelectionTarget(selectedPart, editpart)) {
				// Selecting a part that is already selected removes it; either way the container
				// is rebuilt from the changed list and set as the selection.
				if (selection.contains(editpart)) {
					selection.remove(editpart);
				}
				else {
					selection.add(editpart);
				}
				selectionManager.setSelection(selectionManager.createSelectionContainer(selection), true);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Both the part-level check and the hint's per-offset check must pass before a caret may stand
	 * at childOffset in viewObject.
	 */
	private boolean canInsertCaret(CaretHint hint, int childOffset){
		if(PartAnalyzer.canHaveCursor(viewObject) && hint.canInsertCaret(this.viewObject, childOffset)){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Stops the caret from entering a DocumentEditPart that reports itself as an embedded
	 * document, unless it is this handler's own part. moveIntoObject and setEndOfRange both call
	 * this as their first check.
	 */
	private boolean canEnterCaret(CaretHint hint, EditPart ep){
		if((this.viewObject != ep) && ep instanceof DocumentEditPart){
			DocumentEditPart docep = (DocumentEditPart)ep;
			if(docep.isEmbeddedDocument()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The figure places the caret itself when it is a CaretHandler; otherwise the whole bounds are
	 * used. getCopy means callers may change the result without moving the figure.
	 */
	public Rectangle getCaretRect(int offset) {
		try {
			IFigure figure = viewObject.getFigure();
			if(figure instanceof CaretHandler){
				return ((CaretHandler)figure).getCaretRect(offset);
			}
			return figure.getBounds().getCopy();
		} catch (ClassCastException e) {
			return null;
		}
	}

	/**
	 * Same fallback as getCaretRect: a figure that is not a CaretHandler yields a copy of its
	 * bounds, with direction and controller ignored.
	 */
	public Rectangle getBidiCaretRect(int offset, boolean rightToLeft, BidiCaretController bidiCaretController){
		IFigure figure = viewObject.getFigure();
		if(figure instanceof CaretHandler){ 
			CaretHandler caretHandler = (CaretHandler)figure;
			return caretHandler.getBidiCaretRect(offset, rightToLeft, bidiCaretController);
		}
		return figure.getBounds().getCopy();
	}
	
	/**
	 * Bounds copy again when the figure cannot compute the previous line itself.
	 */
	public Rectangle getBidiPreviousLineRect(int offset, boolean rightToLeft, BidiCaretController controller){
		IFigure figure = viewObject.getFigure();
		if(figure instanceof CaretHandler){
			return ((CaretHandler)figure).getBidiPreviousLineRect(offset, rightToLeft, controller);
		}
		return figure.getBounds().getCopy();
	}
	
	/**
	 * One past the last child index, so n children give offsets 0 to n.
	 */
	public int getLastOffset() {
		return viewObject.getChildren().size();
	}
	
	/**
	 * The first caret offset is always 0, before the first child.
	 */
	public int getFirstOffset() {
		return 0;
	}

	// Get next child position
	protected int getNextOffset(CaretHint hint, EditPart editpart, int offset) {
		// Returns the index of the first visible child after offset, skipping absolute children
		// when the hint asks to. Offsets below -1 are treated as -1 ("before everything"). If no
		// child qualifies, children.size() is returned, but only when starting from before the
		// first child or from a visible child. Otherwise the result is -1. Example: [A visible, B
		// hidden] from 0 gives 2, since A is visible; from 1 gives -1, since B is hidden. An
		// offset of children.size() or more also gives -1.
		List children = editpart.getChildren();
		if (offset < -1) {
			offset = -1;
		}
		for (int i = offset + 1; i <= children.size(); i++) {
			if (i == children.size()) {
				return (offset < 0 || isVisible((EditPart)children.get(offset))) ? i : -1;
			}
			EditPart obj = (EditPart)children.get(i);
			if (isVisible(obj) && (!hint.getSkipAbsolute() || !PartAnalyzer.isAbsolute(obj))) {
				return i;
			}
		}
		return -1;
	};
	
	// Get previous child position
	protected int getPrevOffset(CaretHint hint, EditPart editpart, int offset) {
		// Offset 0 has nothing before it, so the result is -1.
		if (offset == 0) {
			return -1;
		}
		List children = editpart.getChildren();
		// A negative offset stands for "past the end" and returns children.size() unchecked. That
		// is an end position, not a child index, so callers that need the last child call this
		// twice or map -1 to the size first.
		if (offset < 0) {
			return children.size();
		}
		if (offset > children.size()) {
			offset = children.size();
		}

		// Scans back from the gap at offset to the nearest visible, non-skipped child. Example:
		// [A, B hidden, C] from 2 skips B and returns 0.
		for (int i = offset; i > 0; i--) {
			EditPart obj = (EditPart)children.get(i - 1);
			if (isVisible(obj) && (!hint.getSkipAbsolute() || !PartAnalyzer.isAbsolute(obj))) {
				return i - 1;
			}
		}
		return -1;
	};
	
	/**
	 * Looks along the siblings of part for a fragment on the same row as brect, going right or
	 * left. With contain, beginpos is an x coordinate: a fragment spanning it is entered at once,
	 * and otherwise nearRectH picks the closest one. Without contain, the first fragment reaching
	 * past brect in the direction of travel is taken. When the scan hits the end of the siblings,
	 * or finds nothing inside an inline parent, it repeats one level up. mode is handed to
	 * moveIntoObject.
	 */
	protected int goToNeighbor(CaretHint hint, EditPart part, Rectangle brect, boolean right, int beginpos, boolean contain, int mode) {
		EditPart parent = part.getParent();
		if (parent == null) {
			return -1;
		}
		List children = parent.getChildren();
		int partpos = children.indexOf(part);
		Object[] objs = children.toArray();
		// The hint is moved to the parent's level at part's index, so the calls below work on the
		// parent. partpos is -1 when part is not among the children.
		hint.setOffset(partpos, -1);
		hint.setEditPart(parent);
		int nearestPos = -1;
		EditPart neobj = null;
		boolean lastline = false;
		if (right) {
			// getNextOffset skips hidden and skipped absolute siblings. The objs.length bound
			// stops before the end position it can return.
			for (int i = getNextOffset(hint, parent, partpos); i >= 0 && i < objs.length; i = getNextOffset(hint, parent, i)) {
				EditPart obj = (EditPart)objs[i];
				List list = hint.getFragments(obj);
				Rectangle[] rectlist = (Rectangle[])list.toArray(new Rectangle[list.size()]);
				Rectangle rect = null;
				for (int j = 0; j < rectlist.length; j++) {
					rect = rectlist[j];
					// Moving right with contain ignores fragments whose left edge lies past
					// beginpos.
					if(contain && (rect.x > beginpos)){
						continue;
					}
					// brect is replaced at the end of this block by each matching fragment, so the
					// row test follows the row along as it goes.
					if (isInSameRow(brect, rect)) {
						if (contain && (beginpos < rect.right())) {
							return moveIntoObject(hint, obj, i, mode);
						}
						else if ((contain && nearRectH(beginpos, brect, rect) > 0) || (!contain && rect.right() > brect.right())) {
							nearestPos = i;
							neobj = obj;
							// More fragments after this one mean the object wraps onto another
							// row, so it becomes the final candidate and the sibling scan stops.
							if (j < rectlist.length - 1) {
								lastline = true;
								break;
							}
							else if (i == objs.length - 1) {
								// The candidate is the last sibling, so the parent's own siblings
								// are tried before settling on it.
								int newpos = goToNeighbor(hint, parent, brect, right, beginpos, contain, mode);
								if (newpos >= 0) {
									return newpos;
								}
							}
						}
						// Later fragments are compared against this one from here on.
						brect = rect;
					}
				}
				if (lastline) {
					break;
				}
			}
		}
		else {
			// If part was not found among the children, the backward scan starts from the end and
			// covers them all.
			if (partpos < 0) {
				partpos = objs.length;
			}
			for (int i = getPrevOffset(hint, parent, partpos); i >= 0; i = getPrevOffset(hint, parent, i)) {
				EditPart obj = (EditPart)objs[i];
				List list = hint.getFragments(obj);
				Rectangle[] rectlist = (Rectangle[])list.toArray(new Rectangle[list.size()]);
				Rectangle rect = null;
				for (int j = rectlist.length - 1; j >= 0; j--) {
					rect = rectlist[j];
					// Moving left with contain, only fragments whose right edge lies past beginpos
					// count.
					if ((!contain || beginpos < rect.right()) && isInSameRow(brect, rect)) {
						if (contain && beginpos >= rect.x) {
							return moveIntoObject(hint, obj, i, mode);
						}
						else if ((contain && nearRectH(beginpos, brect, rect) > 0) || (!contain && rect.x < brect.x)) {
							nearestPos = i;
							neobj = obj;
							if (j > 0) {
								lastline = true;
								break;
							}
							else if (i == 0) {
								int newpos = goToNeighbor(hint, parent, brect, right, beginpos, contain, mode);
								if (newpos >= 0) {
									return newpos;
								}
							}
						}
						brect = rect;
					}
				}
				if (lastline) {
					break;
				}
			}
		}
		// The candidate first gets the chance to take the caret in the same mode. If its handler
		// refuses, the caret stands before it at the parent's level.
		if (nearestPos >= 0) {
			int rc = moveIntoObject(hint, neobj, nearestPos, mode);
			if (rc >= 0) {
				return rc;
			}
			return setEndOfRange(hint, parent, nearestPos);
		}
		else if (PartAnalyzer.isInline(parent)) {
			// No candidate, but the parent is inline, so the row may go on past the parent; its
			// siblings are searched with the same reference rectangle.
			return goToNeighbor(hint, parent, brect, right, beginpos, contain, mode);
		}
		return -1;
	}

	// Insert a character at the caret.
	public void insertChar(CaretHint hint, char c, HTMLSelectionMediator rangeMediator) {
		// A space-like character typed into a non-text part is dropped in several cases. The
		// part's flow figure must have a white-space mode other than 1 for any of them to apply.
		// The cases: nothing visible lies before the range end and the part is a block or inline
		// block; the preceding child is a block; the preceding child's node has an attribute whose
		// name contains "dojotype"; or the preceding child is text whose processed text already
		// ends in a space character.
		if(Character.isSpaceChar(c) && ! PartAnalyzer.isText(viewObject)){
			//only single space check
			IFigure fig = viewObject.getFigure();
			if(fig instanceof IFlowFigure && ((IFlowFigure)fig).getWhiteSpaceMode() != 1) {

				// The range end offset is read as a child offset of viewObject; endOffset becomes
				// the nearest visible child before it, or -1 when there is none.
				int endOffset = getPrevOffset(hint, viewObject, hint.getRange().getEndOffset());
				
				if(endOffset < 0){
					if(	// if this editpart is empty && block
						PartAnalyzer.isBlock(this.viewObject) || PartAnalyzer.isInlineBlock(this.viewObject)){
						return;
					}
				}
				else{
					List children = this.viewObject.getChildren();
					// Bounds check before looking up the preceding child.
					if(children.size() > endOffset){
						EditPart checkpart = (EditPart)children.get(endOffset);
						if(PartAnalyzer.isBlock(checkpart)){
							// if next to block
							return;
						}else if(isdojoelement(PartAnalyzer.getNode(checkpart)) && Character.isSpaceChar(c)){
							return;
						}
						else if(PartAnalyzer.isText(checkpart)){
							// if previous char is a space
							ITextFigure textFigure = (ITextFigure)((GraphicalEditPart)checkpart).getFigure();
							// Null or empty processed text does not block the insertion; only a
							// trailing space character does.
							String textData = textFigure.getProcessedText();
							if(textData != null && textData.length() > 0 && Character.isSpaceChar(textData.charAt(textData.length() - 1))){
								return;
							}
						}
					}
				}
			}
		}
		
		// The request goes to viewObject's edit policies. A null command means nothing is
		// inserted.
		Command cmd = viewObject.getCommand(new InsertCharCommandRequest(c,rangeMediator));
		if (cmd != null) {
			// An InsertCharCommand is told to delete nested children when the caret sits in a
			// design-time delete tag, as isDeleteTag reports.
			if (cmd instanceof InsertCharCommand) {
				((InsertCharCommand)cmd).setDeleteNestedChildren(isDeleteTag(rangeMediator));
			}
			ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
		}
	}

	/**
	 * A case-sensitive substring match on every attribute name. Nodes with no attribute map, such
	 * as DOM non-element nodes, return false.
	 */
	private boolean isdojoelement(Node node){
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null){
			for(int i = 0;i < attrs.getLength();i++){
				Node attr = attrs.item(i);
				if(attr.getNodeName().contains("dojotype")){
					return true;
				}
			}
		}
		return false;
	}
	
	// Whether the collapsed range sits in a design-time delete tag while tags are visualized.
	protected boolean isDeleteTag(HTMLSelectionMediator rangeMediator) {
		// Only a collapsed range counts, so checking the start container is enough. A null
		// mediator, a viewer that is not an HTMLGraphicalViewer, a null view option or a missing
		// range all give false.
		if (rangeMediator == null) {
			return false;
		}
		
		boolean isVisualizingTag;
		try{
			// Both exception types from this chained call mean the view option cannot be read, and
			// are reported as "not a delete tag".
			isVisualizingTag = ((HTMLGraphicalViewer)viewObject.getViewer()).getViewOption().isVisualizingTag();
		}catch(ClassCastException ex){
			return false;
		}catch(NullPointerException ex){
			return false;
		}
		
		if(! isVisualizingTag){
			return false;
		}
		
		Range range = rangeMediator.getRange();
		if(range == null || ! range.getCollapsed()){
			return false;
		}

		Node node = range.getStartContainer();
		if(node != null && DesignTimeTagUtil.isDeleteTag(node)){
			return true;
		}
		
		return false;
	}

	/**
	 * Runs an InsertCharacterEntityCommand through the command stack of the root viewer's edit
	 * domain, rather than the active-domain path that insertChar uses.
	 */
	public void insertEntity(String entity, HTMLSelectionMediator rangeMediator) {
		viewObject.getRoot().getViewer().getEditDomain().getCommandStack().execute(new InsertCharacterEntityCommand(entity, true));
	}

	// Check if the part has no visible children.
	protected boolean isEmpty(EditPart editpart) {
		// Visibility here goes through isVisible, so an off-rendering child counts as visible if
		// any of its descendants does.
		List children = editpart.getChildren();
		for (int i = 0; i < children.size(); i++) {
			EditPart obj = (EditPart)children.get(i);
			if (isVisible(obj)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * An OffRenderingEditPart is judged by its descendants, recursively: visible if any one is.
	 * Every other part defers to PartAnalyzer.
	 */
	private boolean isVisible(EditPart ep){
		if (! (ep instanceof OffRenderingEditPart)) {
			return PartAnalyzer.isVisible(ep);
		}
		else {
			List children = ep.getChildren();
			for (int i = 0; i < children.size(); i++) {
				EditPart obj = (EditPart)children.get(i);
				if (isVisible(obj)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * True when the vertical spans overlap: the top or the last pixel row of either rectangle
	 * falls inside the other. Example: y=10 h=20 and y=25 h=20 overlap (25 lies in 10..29). y=10
	 * h=20 and y=30 h=20 merely touch and count as different rows.
	 */
	protected boolean isInSameRow(Rectangle rect1, Rectangle rect2) {
		if ((rect1.y <= rect2.y && rect2.y < rect1.bottom()) ||	(rect1.y <= rect2.bottom() - 1 && rect2.bottom() <= rect1.bottom()) ||
		 	(rect2.y <= rect1.y && rect1.y < rect2.bottom()) || (rect2.y <= rect1.bottom() - 1 && rect1.bottom() <= rect2.bottom())) {
			return true;
		}
		return false;
	}
	
	// Move next line
	public int moveCaretDown(CaretHint hint) {
		// Moves the caret one row down. hint.getBasePosition() holds the reference point: y is the
		// current row and x the column to keep. It first handles positions that sit right at a
		// block, line break or off-rendering child. Then it scans child fragments below base y,
		// entering one that spans base x or remembering the nearest. Returning -1 after setting
		// base y to this part's bottom tells the caller to look below this part.
		hint.setEditPart(viewObject);
		int childOffset = hint.getChildOffset();
		boolean thiscaret = hint.isCaretLocal();
		boolean thisedit = hint.canEdit();
		boolean thisChildren = hint.canHaveCursor();
		int coffset = getNextOffset(hint, viewObject, childOffset);
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		if (thiscaret) {
			// At or past the end, or in a solid part, there is no lower row here.
			if (childOffset >= objs.length || PartAnalyzer.isSolid(viewObject)) {
				Rectangle rect = viewObject.getFigure().getBounds();
				hint.getBasePosition().y = rect.bottom() - 1;
				return -1;
			}
			// childOffset - 1 lets getNextOffset return the child at childOffset itself when it is
			// visible.
			childOffset = getNextOffset(hint, viewObject, childOffset - 1);
			if (childOffset >= 0 && childOffset < objs.length) {
				GraphicalEditPart child = (GraphicalEditPart)objs[childOffset];
				// A line break followed by the end or by a block: the caret stops right after the
				// break.
				if (thisedit && thisChildren && PartAnalyzer.isLineBreak(child)) {
					int nextOffset = getNextOffset(hint, viewObject, childOffset);
					if (objs.length == nextOffset || (nextOffset >= 0 && nextOffset < objs.length && PartAnalyzer.isBlock((EditPart)objs[nextOffset]))) {
						setEndOfRange(hint, viewObject, nextOffset);
						return nextOffset;
					}
				}
				else if (PartAnalyzer.isBlock(child) && !PartAnalyzer.isFloat(child)) {
					// A non-floating block: base y goes just above its top, so the downward move
					// inside it lands on its first row.
					Rectangle rect = child.getFigure().getBounds();
					hint.getBasePosition().y = rect.y - 1;
					int rc = moveIntoObject(hint, child, (int)-1, 4);
					// If the block refuses and this part is the caret root, the offset after the
					// block is used instead.
					if (rc < 0 && hint.isCaretRoot(viewObject)) {
						rc = getNextOffset(hint, viewObject, childOffset);
						if (rc >= 0 && thisedit && thisChildren) {
							setEndOfRange(hint, viewObject, rc);
						}
					}
					return rc;
				}
				else if(child instanceof OffRenderingEditPart){
					// An off-rendering child is passed through downward without its own bounds
					// being used.
					return moveIntoObject(hint, child, (int)-1, 4);
				}
			}
			// Check next line for this object.
			childOffset = childOffset - 1;
			// The scan below starts at the child the caret is in, to find that child's next row.
			coffset = getNextOffset(hint, viewObject, childOffset);
		}
		else if (thisedit && thisChildren) {
			// No children or a solid part: the caret goes to the end offset.
			if (objs.length == 0 || PartAnalyzer.isSolid(viewObject)) {
				return setEndOfRange(hint, viewObject, objs.length);
			}
			else if (childOffset >= 0 && coffset == objs.length) {
				// Nothing visible follows the caret. Outside a caret root, and unless the previous
				// child is a block, the parent must continue. A block part sets base y to its
				// bottom first.
				if (!hint.isCaretRoot(viewObject) && (childOffset < 0 || !PartAnalyzer.isBlock((GraphicalEditPart)objs[childOffset]))) {
					if (PartAnalyzer.isBlock(viewObject)) {
						Rectangle rect = viewObject.getFigure().getBounds();
						hint.getBasePosition().y = rect.bottom() - 1;
					}
					return -1;
				}
				return setEndOfRange(hint, viewObject, coffset);
			}
			else if (coffset >= 0 && coffset < objs.length) {
				// The next child is a non-floating block that accepts the caret before it, so the
				// caret stops there.
				GraphicalEditPart child = (GraphicalEditPart)objs[coffset];
				if (PartAnalyzer.isBlock(child) && !PartAnalyzer.isFloat(child) && canInsertCaret(hint, coffset)) {
					return setEndOfRange(hint, viewObject, coffset);
				}
			}
		}

		// neobj and neoffset hold the nearest candidate. curRect is the row already chosen, and
		// later fragments must share it. curRect only follows editable children.
		int neoffset = -1;
		GraphicalEditPart neobj = null;
		Rectangle curRect = null;
		for (int i = coffset; i >= 0 && i < objs.length; i = getNextOffset(hint, viewObject, i)) {
			GraphicalEditPart obj = (GraphicalEditPart)objs[i];
			List list = hint.getFragments(obj);
			Rectangle[] rectlist = (Rectangle[])list.toArray(new Rectangle[list.size()]);
			Point curPos = new Point(0, 0);
			for (int j = 0; j < rectlist.length; j++) {
				Rectangle rect = rectlist[j];
				// Only fragments strictly below base y are taken.
				if (rect.y > hint.getBasePosition().y && (curRect == null || isInSameRow(curRect, rect))) {
					curPos.x = hint.getBasePosition().x;
					if (curPos.x < rect.x) {
						curPos.x = rect.x;
					}
					if (curPos.x >= rect.right() - 1) {
						curPos.x = rect.right() - 1;
					}
					curPos.y = rect.y;
					// The fragment spans base x: the child is entered, or the caret stands at its
					// index when the child refuses.
					if (rect.x <= hint.getBasePosition().x && hint.getBasePosition().x < rect.right()) {
						int rc = moveIntoObject(hint, obj, i, 4);
						if (rc >= 0) {
							return rc;
						}
						if (thisedit && thisChildren) {
							return moveToOffset(hint, i, 4);
						}
					}
					else {
						// nearRectH >= 0 means this fragment is at least as close to base x as
						// curRect, so ties go to later children. At the last child the search
						// moves on to this part's siblings.
						if (curRect == null || nearRectH(hint.getBasePosition().x, curRect, rect) >= 0) {
							neobj = obj;
							neoffset = i;
							if (i == objs.length - 1) {
								int newpos = goToNeighbor(hint, viewObject, rect, hint.getBasePosition().x >= rect.right(), hint.getBasePosition().x, true, 4);
								if (newpos >= 0) {
									return newpos;
								}
							}
						}
					}
					if (hint.canEdit(obj)) {
						curRect = rect;
					}
				}
			}
		}
		// A nearest line break puts the caret after it if any of its fragments lies above base y,
		// and before it otherwise. Any other candidate is entered, or the caret stands at its
		// index.
		if (neobj != null) {
			if (thisedit && thisChildren && PartAnalyzer.isLineBreak(neobj)) {
				Iterator itr = hint.getFragments(neobj).iterator();
				while (itr.hasNext()) {
					Rectangle rect = (Rectangle)itr.next();
					if (rect.y >= hint.getBasePosition().y) {
						continue;
					}
					return setEndOfRange(hint, viewObject, neoffset + 1);
				}
				return setEndOfRange(hint, viewObject, neoffset);
			}
			else {
				int rc = moveIntoObject(hint, neobj, neoffset, 4);
				if (rc >= 0) {
					return rc;
				}
				if (thisedit && thisChildren) {
					return setEndOfRange(hint, viewObject, neoffset);
				}
			}
		}
		// Nothing below was found. The caret root goes to its end offset, or returns -1 when the
		// range already ends there.
		if (PartAnalyzer.isCaretRoot(viewObject)) {
			if (hint.getRange().getEndObject() == viewObject && hint.getRange().getEndOffset() == objs.length) {
				// Already end of visual area
				return -1;
			}
			else if (thisedit && thisChildren) {
				return setEndOfRange(hint, viewObject, objs.length);
			}
		}
		else if (thisedit && thisChildren && !PartAnalyzer.isInline(viewObject)) {
			// The last visible child is a line break: the end offset, after that break, is the
			// target.
			if (coffset > 0 && coffset == objs.length) {
				coffset = getPrevOffset(hint, viewObject, coffset);
				if (coffset >= 0 && coffset < objs.length) {
					if (PartAnalyzer.isLineBreak((EditPart)objs[coffset])) {
						return setEndOfRange(hint, viewObject, objs.length);
					}
				}
			}
			// Base y moves to this part's bottom for the caller. When the caret came from outside
			// (childOffset < 0), it stops at offset 0 instead.
			Rectangle rect = viewObject.getFigure().getBounds();
			hint.getBasePosition().y = rect.bottom() - 1;
			if (!thiscaret && childOffset < 0) {
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		return -1;
	}
	
	// Move to end of line.
	public int moveCaretEnd(CaretHint hint) {
		// Moves the caret to the end of the current row. hint.getLastRect() remembers that row
		// across nested handlers. A part whose children cannot take the caret stores its own
		// bounds there and returns -1 so its parent finishes. Within the row, the last child
		// sharing lastRect or containing hint.getCaretPosition() vertically is the target. A block
		// child where the caret sits returns 0.
		hint.setEditPart(viewObject);

		if (hint.isCaretLocal() && !PartAnalyzer.canSetCaretToChild(viewObject)) {
			hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}

		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		int childOffset = hint.getChildOffset();
		if (hint.isCaretLocal()) {
			// Stepping back one lets getNextOffset include the child the caret is in.
			--childOffset;
		}
		childOffset = getNextOffset(hint, viewObject, childOffset);
		Rectangle lastRect;
		if (childOffset >= 0 && childOffset < objs.length) {
			lastRect = hint.getLastRect();
			if (hint.isCaretLocal()) {
				EditPart contObj = (EditPart)objs[childOffset];
				if (PartAnalyzer.isBlock(contObj)) {
					return 0;
				}
				boolean found = false;
				Iterator itr = hint.getFragments(contObj).iterator();
				while (itr.hasNext()) {
					Rectangle rect = (Rectangle)itr.next();
					// The fragments holding the caret's y, or on lastRect's row, update lastRect.
					// The loop stops after the first run of matches, so one wrapped row is kept.
					if (((rect.y <= hint.getCaretPosition()) && (hint.getCaretPosition() < rect.bottom())) || 
						((lastRect != null) && isInSameRow(lastRect, rect))) {
						lastRect = rect;
						hint.setLastRect(lastRect);
						found = true;
					}
					else if (found) {
						break;
					}
				}
			}
			boolean inline = false;
			boolean addlineb = false;
			int lastpos = childOffset;
			int i = childOffset;
			while (i < objs.length) {
				GraphicalEditPart child = (GraphicalEditPart)objs[i];
				if (PartAnalyzer.isBlock(child)) {
					break;
				}
				else if (PartAnalyzer.isLineBreak(child)) {
					// A line break on the caret's row, reached before any inline child matched:
					// the caret stops just before it. Otherwise addlineb records that the row ends
					// at a break.
					if (!inline) {
						Rectangle rect = child.getFigure().getBounds();
						if (((lastRect != null) && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
							return setEndOfRange(hint, viewObject, i);
						}
					}
					addlineb = true;
					break;
				}
				else {
					Rectangle rect = child.getFigure().getBounds();
					if (((lastRect != null) && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
						inline = true;
						lastpos = i;
					}
				}
				i = getNextOffset(hint, viewObject, i);
			}
			if (inline) {
				if (PartAnalyzer.isInlineText((EditPart)objs[lastpos])) {
					int rc = moveIntoObject(hint, lastpos, 6);
					if (rc >= 0) {
						return rc;
					}

					// On a bidi platform, or when a line break ends the row, the caret goes after
					// lastpos. Otherwise text that is not the last child, or is inside a block, is
					// entered at the right edge of its fragment on lastRect's row; rtldir true
					// picks that edge.
					if (BidiTool.getInstance().isBidiPlatform()) {
						return setEndOfRange(hint, viewObject, lastpos + 1);
					}else if (addlineb) {
						return setEndOfRange(hint, viewObject, lastpos + 1);
					}else if((lastpos < objs.length - 1) || (PartAnalyzer.isBlock(viewObject))) {
						if (hint.canEdit((EditPart)objs[lastpos])) {
							return moveIntoObject(hint, (EditPart)objs[lastpos], lastpos, lastRect, true);
						}
						return setEndOfRange(hint, viewObject, lastpos);
					}
				}
				else if (lastpos < objs.length - 1) {
					// For non-text, add one for offset.
					return setEndOfRange(hint, viewObject, lastpos + 1);
				}
			}
			else if (!hint.isCaretLocal()) {
				// Coming from outside with nothing on the row: the previous visible child is used,
				// and inline text is entered at its right edge.
				childOffset = getPrevOffset(hint, viewObject, childOffset);
				if (childOffset >= 0 && childOffset < objs.length) {
					if (PartAnalyzer.isInlineText((EditPart)objs[childOffset])) {
						if (hint.canEdit((EditPart)objs[childOffset])) {
							return moveIntoObject(hint, (EditPart)objs[childOffset], childOffset, lastRect, true);
						}
						return setEndOfRange(hint, viewObject, childOffset);
					}
				}
				return setEndOfRange(hint, viewObject, childOffset);
			}
		}

		// A non-block part inside an editable parent lets the parent place the caret, recording
		// its bounds as the row if none is set.
		if (!PartAnalyzer.isBlock(viewObject) && hint.canEdit(viewObject.getParent())) {
			if (hint.getLastRect() == null) {
				hint.setLastRect(viewObject.getFigure().getBounds());
			}
			return -1;
		}

		// Off bidi platforms, trailing inline text is entered at the bottom-right pixel of its
		// bounds: x=10, y=20, 50 wide and 16 high gives (59, 35).
		if (BidiTool.getInstance().isBidiPlatform()) {
			return setEndOfRange(hint, viewObject, objs.length);
		} else {
			childOffset = getPrevOffset(hint, viewObject, objs.length);
			if (childOffset >= 0 && childOffset < objs.length && PartAnalyzer.isInlineText((EditPart)objs[childOffset])) {
				GraphicalEditPart gep = (GraphicalEditPart)objs[childOffset];
				if (hint.canEdit(gep)) {
					Rectangle rect = gep.getFigure().getBounds();
					Point pt = new Point(rect.x + rect.width - 1, rect.y + rect.height - 1);
					return moveIntoObject(hint, gep, childOffset, pt);
				}
				else {
					return setEndOfRange(hint, viewObject, childOffset);
				}
			}
			return setEndOfRange(hint, viewObject, objs.length);
		}
	}

	// Move to TOP of line.
	public int moveCaretHome(CaretHint hint) {
		// Mirror of moveCaretEnd toward the start of the row. It scans backward from the caret and
		// stops at a block or line break. firstpos is the earliest child on the caret's row, and
		// moveIntoObject with rtldir false enters text at its left edge.
		hint.setEditPart(viewObject);

		if (hint.isCaretLocal() && !PartAnalyzer.canSetCaretToChild(viewObject)) {
			hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}
		
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		int childOffset = hint.getChildOffset();
		// A negative child offset means the end, so the backward scan covers every child.
		if(childOffset < 0) childOffset = objs.length;
		childOffset = getPrevOffset(hint, viewObject, childOffset);
		
		if (childOffset >= 0 && childOffset < objs.length) {
			Rectangle lastRect = hint.getLastRect();
			if (hint.isCaretLocal()) {
				EditPart contObj = (EditPart)objs[childOffset];
				if (PartAnalyzer.isBlock(contObj)) {
					return 0;
				}
				Iterator itr = hint.getFragments(contObj).iterator();
				while (itr.hasNext()) {
					Rectangle rect = (Rectangle)itr.next();
					// Only the first fragment holding the caret's y becomes lastRect; unlike
					// moveCaretEnd, lastRect's row is not used as a match here.
					if (((rect.y <= hint.getCaretPosition()) && (hint.getCaretPosition() < rect.bottom()))) {
						lastRect = rect;
						hint.setLastRect(lastRect);
						break;
					}
				}
			}

			boolean inline = false;
			int firstpos = childOffset;
			int i = childOffset;
			// Runs at least once and walks back through getPrevOffset until a block or line break
			// ends the row.
			do {
				GraphicalEditPart child = (GraphicalEditPart)objs[i];
				if (PartAnalyzer.isBlock(child)) {
					break;
				}
				else if (PartAnalyzer.isLineBreak(child)) {
					break;
				}
				else {
					Rectangle rect = child.getFigure().getBounds();
					if (((lastRect != null) && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
						inline = true;
						firstpos = i;
					}
				}
				i = getPrevOffset(hint, viewObject, i);
			} while (i >= 0);
			if (inline) {
				if (PartAnalyzer.isInlineText((EditPart)objs[firstpos])) {
					int rc = moveIntoObject(hint, firstpos, 5);
					if (rc >= 0) {
						return rc;
					}

					// Inline text at firstpos 0 in a non-block part falls through, so the parent
					// decides.
					if ((firstpos > 0)||(PartAnalyzer.isBlock(viewObject))) {
						if (BidiTool.getInstance().isBidiPlatform()) {
							return setEndOfRange(hint, viewObject, firstpos);
						}
						else if (hint.canEdit((EditPart)objs[firstpos])) {
							return moveIntoObject(hint, (EditPart)objs[firstpos], firstpos, lastRect, false);
						}
						return setEndOfRange(hint, viewObject, firstpos + 1);
					}
				}
				else if (firstpos > 0) {
					return setEndOfRange(hint, viewObject, firstpos);
				}
			}
			else {
				// Nothing matched the row: the next visible child is used, and inline text is
				// entered at its left edge.
				childOffset = getNextOffset(hint, viewObject, childOffset);
				if (childOffset >= 0 && childOffset < objs.length) {
					if (PartAnalyzer.isInlineText((EditPart)objs[childOffset])) {
						if (hint.canEdit((EditPart)objs[childOffset])) {
							return moveIntoObject(hint, (EditPart)objs[childOffset], childOffset, lastRect, false);
						}
						return setEndOfRange(hint, viewObject, childOffset + 1);
					}
				}
				return setEndOfRange(hint, viewObject, childOffset);
			}
		}  

		// Same hand-off to an editable parent as in moveCaretEnd.
		if (!PartAnalyzer.isBlock(viewObject) && hint.canEdit(viewObject.getParent())) {
			if (hint.getLastRect() == null) {
				hint.setLastRect(viewObject.getFigure().getBounds());
			}
			return -1;
		}
		
		if (BidiTool.getInstance().isBidiPlatform()) {
			return setEndOfRange(hint, viewObject, 0);
		}
		else {
			// getNextOffset from -1 gives the first visible child. Its first fragment, or its
			// bounds when it has none, gives the top-left point to enter at.
			childOffset = getNextOffset(hint,viewObject,-1);
			if (childOffset >= 0 && childOffset < objs.length && PartAnalyzer.isInlineText((EditPart)objs[childOffset])) {
				GraphicalEditPart gep = (GraphicalEditPart)objs[childOffset];
				List l = hint.getFragments(gep);
				Rectangle rect;
				if (l == null || l.isEmpty()) {
					rect = gep.getFigure().getBounds();
				} else {
					rect = (Rectangle)l.get(0);
				}
				if (hint.canEdit(gep)) {
					return moveIntoObject(hint, gep, childOffset, new Point(rect.x, rect.y));
				}
				else {
					return setEndOfRange(hint, viewObject, childOffset);
				}
			}
			return setEndOfRange(hint, viewObject, 0);
		}
	}
	
	// Move to next pos
	public int moveCaretNext(CaretHint hint) {
		// Moves the caret one position forward. An empty or solid part is only entered, at offset
		// 0, from outside, and only when this part or its parent is editable. Otherwise the caret
		// tries, in turn, the gap before each following child and entering the child with mode 2.
		// rc stays -1 until some step succeeds.
		hint.setEditPart(viewObject);
		int rc = -1;
		int childOffset = hint.getChildOffset();
		boolean thisChildren = hint.canHaveCursor();
		boolean thisSolid = !PartAnalyzer.canSetCaretToChild(viewObject);
		boolean thisEmpty = isEmpty(viewObject);
		boolean thisedit = hint.canEdit();

		// No visible children, or children cannot take the caret
		if (thisEmpty || thisSolid) {
			// childOffset < 0 means the caret is entering from outside; from inside an empty part
			// there is nowhere further to go.
			if (childOffset < 0 && thisChildren && (thisedit || hint.canEdit(viewObject.getParent()))) {
				rc = moveToOffset(hint, 0, 2);
			}
		}
		else {
			List children = viewObject.getChildren();
			Object[] objs = children.toArray();
			boolean childedit = hint.canInsertChild();
			if (hint.isCaretLocal()) {
				// Starting one back makes the child holding the caret the first to receive
				// moveCaretNext.
				childOffset = getNextOffset(hint, viewObject, childOffset - 1);
				while (rc < 0 && childOffset >= 0 && childOffset < objs.length) {
					rc = moveIntoObject(hint, childOffset, 2);
					if(rc < 0){
						// A child that refuses but lets the caret stand among its own children is
						// entered at its offset 0.
						if(thisedit && PartAnalyzer.canSetCaretToChild((EditPart)objs[childOffset])){
							return setEndOfRange(hint, (EditPart)objs[childOffset], 0);
						}
						
						// For child
						childOffset = getNextOffset(hint, viewObject, childOffset);
						// Otherwise the gap after that child is tried when this part accepts
						// children.
						if(childedit && childOffset >= 0){
							rc = moveToOffset(hint, childOffset, 2);
						}
					}
				}
			}
			else {
				// next is true only on the first pass, when entering from outside. It lets the
				// first gap be used through the parent's permission even though this part does not
				// accept inserted children.
				boolean next = childOffset < 0;
				int position = getNextOffset(hint, viewObject, childOffset);
				while (position >= 0 && rc < 0) {
					// Gaps between children are skipped while the hint is a text caret.
					if (!hint.isTextCaret() && thisChildren) {
						if (childedit) {
							rc = moveToOffset(hint, position, 2);
						}
						else if (next) {
							if (thisedit || hint.canInsertChild(viewObject.getParent())) {								
								rc = moveToOffset(hint, position, 2);
							}
						}
					}
					// The child at position is entered. If it refuses and this part is editable,
					// the caret stops at the following gap.
					if (rc < 0 && position < objs.length) {
						rc = moveIntoObject(hint, position, 2);
						if (rc < 0 && thisChildren && thisedit) {
							// For child
							position = getNextOffset(hint, viewObject, position);
							if (position >= 0) {
								rc = moveToOffset(hint, position, 2);
							}
						}
					}
					
					// Reaching the end of a block whose direction differs from the hint's on a
					// bidi platform switches the hint's direction and stops at the end, instead of
					// leaving the block.
					if(rc < 0 && position == objs.length && BidiTool.getInstance().isBidiPlatform() && PartAnalyzer.isBlock(viewObject)){
						boolean rightToLeft = PartAnalyzer.isRightToLeft(viewObject);
						if(hint.isRightToLeft() != rightToLeft){
							hint.setRightToLeft(rightToLeft);
							hint.setDirectionToBidiCaret();
							rc = setEndOfRange(hint, viewObject, objs.length);
						}
					}
					
					position = getNextOffset(hint, viewObject, position);
					if (next) {
						next = false;
					}
				}
				// A caret root never lets the caret leave; it stops at its end offset.
				if (rc < 0 && hint.isCaretRoot(viewObject)) {
					rc = setEndOfRange(hint, viewObject, objs.length);
				}
			}
		}
		return rc;
	}

	// Move next block
	public int moveCaretNextBlock(CaretHint hint) {
		// Moves to the gap after the next block-like child. The caret stops where
		// canStopNextBlock() is true, or after any child that is not inline text. Each active
		// child's handler is asked first, so a nested boundary wins over this part's own. Entering
		// from outside stops at offset 0 when this part qualifies.
		hint.setEditPart(viewObject);
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		int childOffset = hint.getChildOffset();
		boolean thisChildren = hint.canHaveCursor();
		boolean thisedit = hint.canEdit();
		boolean thischild = hint.canInsertChild();

		// Stepping back one includes the child holding the caret.
		if (hint.isCaretLocal()) {
			childOffset--;
		}
		else if (childOffset < 0) {
			if (thisChildren && thisedit && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(viewObject))) {
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		else if (childOffset > 0 && thisChildren && thischild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText((EditPart)objs[childOffset]))) { 
			// From a gap inside a part that accepts children, the caret stops after the child at
			// childOffset.
			return setEndOfRange(hint, viewObject, childOffset + 1);
		}
		if(children != null && children.size() == 0){ // if no children
			return -1;
		}
		for (int i = getNextOffset(hint, viewObject, childOffset); i >= 0 && i < objs.length; i = getNextOffset(hint, viewObject, i)) {
			EditPart obj = (EditPart)objs[i];
			if (PartAnalyzer.isActiveEditPart(obj)) {
				RangeHandler handler = getRangeHandler(obj);
				if (handler != null) {
					// Child offset -1 is the value these handlers' childOffset < 0 branches test
					// for entering from outside.
					hint.setOffset(childOffset, -1);
					int rc = handler.moveCaretNextBlock(hint);
					if (rc >= 0) {
						return rc;
					}
				}
				// The child's handler found no boundary, so the caret stops right after the child.
				if (thisChildren && thischild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(obj))) {
					return setEndOfRange(hint, viewObject, i + 1);
				}
			}
		}
		return -1;
	}

	// Move page end
	public int moveCaretPageEnd(CaretHint hint) {
		// Walks up from viewObject, itself included, to the nearest caret root and puts the caret
		// at its end offset; -1 when no ancestor is a caret root.
		hint.setEditPart(viewObject);
		EditPart part = viewObject;
		while (part != null) {
			if (hint.isCaretRoot(part)) {
				break;
			}
			part = part.getParent();
		}
		if (part == null) {
			return -1;
		}
		List children = part.getChildren();
		return setEndOfRange(hint, part, children.size());
	}

	// Move page top
	public int moveCaretPageHome(CaretHint hint) {
		// Same upward walk as moveCaretPageEnd, landing at offset 0 of the caret root.
		hint.setEditPart(viewObject);
		EditPart part = viewObject;
		while (part != null) {
			if (hint.isCaretRoot(part)) {
				break;
			}
			part = part.getParent();
		}
		if (part == null) {
			return -1;
		}
		return setEndOfRange(hint, part, 0);
	}

	// Move to previous pos
	public int moveCaretPrev(CaretHint hint) {
		// Mirror of moveCaretNext, going backward with mode 1. The first gap tried is the caret's
		// own position, then children are entered from the nearest before it. An empty or solid
		// part is entered at offset 0 only from outside.
		hint.setEditPart(viewObject);
		int rc = -1;
		int childOffset = hint.getChildOffset();
		boolean thisChildren = hint.canHaveCursor();
		boolean thisSolid = !PartAnalyzer.canSetCaretToChild(viewObject);
		boolean thisEmpty = isEmpty(viewObject);
		boolean thisedit = hint.canEdit();

		// No visible children, or children cannot take the caret
		if (thisEmpty || thisSolid) {
			if (childOffset < 0 && thisChildren && (thisedit || hint.canEdit(viewObject.getParent()))) {
				rc = moveToOffset(hint, 0, 1);
			}
		}
		else {
			List children = viewObject.getChildren();
			Object[] objs = children.toArray();
			boolean childedit = hint.canInsertChild();
			if (!hint.isCaretLocal()) {
				boolean next = childOffset < 0;
				// Entering from outside starts after the last child.
				childOffset = childOffset < 0 ? objs.length : childOffset;
				int position = childOffset;
				while (position >= 0 && rc < 0) {
					if (!hint.isTextCaret() && thisChildren) {
						if (childedit) {
							rc = moveToOffset(hint, position, 1);
						}
						else if (next) {
							if (thisedit || hint.canInsertChild(viewObject.getParent())) {
								// On the first pass from outside, without child insertion, the
								// caret is placed at the end offset through the parent's
								// permission.
								rc = moveToOffset(hint, objs.length, 1);
							}
						}
					}
					if (rc < 0 && position >= 0) {
						// On the first pass position is a gap, so it steps to the child before it
						// before entering.
						if (childOffset == position) {
							position = getPrevOffset(hint, viewObject, position);
						}
						if (position < 0) {
							break;
						}
						rc = moveIntoObject(hint, position, 1);
						if (rc < 0 && thisChildren && thisedit) {
							rc = moveToOffset(hint, position, 1);
						}
					}
					// childOffset follows position, so the test above and the bidi check at the
					// end only fire for the starting gap and for offset 0.
					childOffset = position;
					position = getPrevOffset(hint, viewObject, position);
					if (next) {
						next = false;
					}
				}
				if (rc < 0 && hint.isCaretRoot(viewObject)) {
					rc = setEndOfRange(hint, viewObject, 0);
				}
				// Leaving a block at offset 0 on a bidi platform, when its direction differs from
				// the hint's, switches direction and stays at offset 0.
				if(rc < 0 && childOffset == 0 && BidiTool.getInstance().isBidiPlatform() && PartAnalyzer.isBlock(viewObject)){
					boolean rightToLeft = PartAnalyzer.isRightToLeft(viewObject);		
					if(hint.isRightToLeft() != rightToLeft){
						hint.setRightToLeft(rightToLeft);
						hint.setDirectionToBidiCaret();
						rc = setEndOfRange(hint, viewObject, 0);
					}
				}				
			}
			else {
				// From inside, each earlier child is entered with mode 1. A child that allows the
				// caret among its own children gets offset 0; otherwise the gap at its index is
				// tried when children are accepted.
				int position= getPrevOffset(hint, viewObject, childOffset);
				while (rc < 0 && position >= 0) {
					rc = moveIntoObject(hint, position, 1);
					if(rc < 0){
						if(thisedit && PartAnalyzer.canSetCaretToChild((EditPart)objs[position])){
							return setEndOfRange(hint, (EditPart)objs[position], 0);
						}
						
						if(childedit && position >= 0){
							rc = moveToOffset(hint, position, 1);
						}
						if(rc < 0){
							position = getPrevOffset(hint, viewObject, position);
						}
					}
				}
			}
		}
		return rc;
	}
	
	// Move previous block
	public int moveCaretPrevBlock(CaretHint hint) {
		// Mirror of moveCaretNextBlock. Entering from outside stops at the end offset; from a gap
		// it stops before the child at childOffset. After a nested handler declines, the caret
		// stops before the qualifying child, at i.
		hint.setEditPart(viewObject);
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		int childOffset = hint.getChildOffset();
		boolean thisChildren = hint.canHaveCursor();
		boolean thisedit = hint.canEdit();
		boolean thischild = hint.canInsertChild();

		if (!hint.isCaretLocal()) {
			if (childOffset < 0) {
				if (thisChildren && thisedit && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(viewObject))) {
					return setEndOfRange(hint, viewObject, objs.length);
				}
			}
			else if (childOffset > 0 && thisChildren && thischild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText((EditPart)objs[childOffset]))) {
				return setEndOfRange(hint, viewObject, childOffset);
			}
		}
		if(children != null && children.size() == 0){ // if no children
			return -1;
		}
		// A negative offset means the end, so every child is scanned backward.
		childOffset = childOffset < 0 ? objs.length : childOffset;
		for (int i = getPrevOffset(hint, viewObject, childOffset); i >= 0; i = getPrevOffset(hint, viewObject, i)) {
			EditPart obj = (EditPart)objs[i];
			if (PartAnalyzer.isActiveEditPart(obj)) {
				RangeHandler handler = getRangeHandler(obj);
				if (handler != null) {
					hint.setOffset(childOffset, -1);
					int rc = handler.moveCaretPrevBlock(hint);
					if (rc >= 0) {
						return rc;
					}
				}
				// The caret stops before the child, not after it as in moveCaretNextBlock.
				if (thisChildren && thischild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(obj))) {
					return setEndOfRange(hint, viewObject, i);
				}
			}
		}
		return -1;
	}

	// Move to pos
	public int moveCaretTo(CaretHint hint) {
		// Places the caret at hint.getBasePosition(), for example a click. It finds the row
		// holding the point among the children's fragments; failing that it takes the nearest row
		// above or below. Along that row it enters the fragment under the point or decides left or
		// right of the nearest one. A part that takes no caret itself lets its children's handlers
		// try. The last fallback asks the content pane figure for an offset.
		hint.setEditPart(viewObject);
		int rc = 0;
		int brcPos = 0;
		int startNCaret = -1;
		int endNCaret = -1;
		List children;
		Object[] objs;
		Rectangle startNCaretRect = null;
		children = viewObject.getChildren();
		objs = children.toArray();
		boolean thisChildren = hint.canHaveCursor();
		Point hitPoint = (Point)hint.getBasePosition();
		boolean childrenChild = PartAnalyzer.canSetCaretToChild(viewObject);
		boolean thisedit = hint.canEdit();

		// Caret mode 2 is routed to the multi-selection toggle first; a change there ends the move
		// with 0.
		if (hint.getCaretMode() == 2 && appendSelectionList(hint)) {
			return 0;
		}
		// The focused part becomes the deepest non-root part reached, when the hint asks to focus
		// children or has no focus yet.
		if ((hint.isFocusToChild() || hint.getFocusedPart() == null) && ! hint.isCaretRoot(viewObject)) {
			hint.setFocusedPart(viewObject);
		}
		
		// Not editable: put the caret at the index of the previous part.
		if (! hint.isCaretLocal() && ! thisedit && hint.getChildOffset() >= 0) {
			// The index is 0 unless the hint's previous part is a direct child of this part.
			if (hint.isCaretRoot(viewObject) || hint.canEdit(viewObject.getParent())) {
				int index = 0;
				EditPart prevPart = hint.getPreviousPart();
				if (prevPart != null && viewObject.equals(prevPart.getParent())) {
					List allChildren = prevPart.getParent().getChildren();
					index = allChildren.indexOf(prevPart);
				}
				return setEndOfRange(hint, viewObject, index);
			}
			return -1;
		}

		// Row search runs only when there are children and they can take the caret.
		if (objs.length > 0 && childrenChild) {
			EditPart upperObj = null;
			Rectangle upperRect = null;
			EditPart lowerObj = null;
			Rectangle lowerRect = null;
			Rectangle lineRect = null;
			int lowerPos = -1;
			EditPart inlineObj = null;
			// Find the row containing the hit point, or the nearest rows above and below it.
			for (int i = getNextOffset(hint, viewObject, -1); i >= 0 && i < objs.length && lineRect == null; i = getNextOffset(hint, viewObject, i)) {
				// The loop ends as soon as lineRect is set, so the first child whose fragment
				// shares the point's row settles the row.
				GraphicalEditPart obj = (GraphicalEditPart)objs[i];
				List fragments = hint.getFragments(obj);
				for (int j = 0; j < fragments.size(); j++) {
					Rectangle rect = (Rectangle)fragments.get(j);
					// The point's y lies within this fragment; a fragment that also spans x is
					// entered at once, with the gap before it as fallback.
					if (rect.y <= hitPoint.y && hitPoint.y < rect.bottom()) {
						if (rect.x <= hitPoint.x && hitPoint.x < rect.right()) {
							rc = moveIntoObject(hint, obj, i, hitPoint);
							if (rc >= 0) {
								return rc;
							}
							if (thisChildren) {
								return setEndOfRange(hint, viewObject, i);
							}
						}
						// Absolute children never define the row. An inline child that wraps onto
						// more rows within a block is remembered, so the caret can go to the end
						// of its row.
						if (!PartAnalyzer.isAbsolute(obj)) {
							lineRect = rect;
							if (j < fragments.size() - 1 && PartAnalyzer.isBlock(viewObject) && PartAnalyzer.isInline(obj)) {
								inlineObj = obj;
							}
						}
					}
					else if (lineRect == null) {
						// upperRect is the lowest fragment ending at or above the point; lowerRect
						// is the highest one starting below it.
						if (rect.bottom() <= hitPoint.y && (upperRect == null || upperRect.bottom() <= rect.bottom())) {
							upperObj = obj;
							upperRect = rect;
						}
						if (rect.y > hitPoint.y && (lowerRect == null || lowerRect.y > rect.y)) {
							lowerObj = obj;
							lowerRect = rect;
							lowerPos = i;
						}
					}
				}
			}
			// The caret enters the wrapped inline at the last pixel of the row. Math.max keeps x
			// inside for a zero-width row: x=10 with width 0 gives 10, not 9.
			if (inlineObj != null) {
				hitPoint.x = Math.max(lineRect.x, lineRect.right() - 1);
				rc = moveIntoObject(hint, inlineObj, -1, hitPoint);
				if (rc >= 0) {
					return rc;
				}
			}
			if (lineRect == null) {
				// The point falls between two rows of the same child, so that child is entered
				// first.
				if (upperObj != null && lowerObj != null && upperObj == lowerObj) {
					rc = moveIntoObject(hint, lowerObj, lowerPos, hitPoint);
					if (rc >= 0) {
						return rc;
					}
				}
				// When either neighbour is not inline, a part that takes the caret puts it before
				// the lower child without choosing a row.
				if (thisChildren) {
					if (upperObj != null && lowerObj != null) {
						if (!PartAnalyzer.isInline(upperObj) || !PartAnalyzer.isInline(lowerObj)) {
							return setEndOfRange(hint, viewObject, lowerPos);
						}
						// The nearer row wins. Example: upper bottom 100, lower top 120, point y
						// 105; 5 < 15 picks the upper row, with y moved to 99.
						if (hitPoint.y - upperRect.bottom() < lowerRect.y - hitPoint.y) {
							lineRect = upperRect;
							hitPoint.y = lineRect.bottom() - 1;
						}
						else {
							lineRect = lowerRect;
							hitPoint.y = lineRect.y;
						}
					}
				}
				else if (upperObj != null && lowerObj != null) {
					if (hitPoint.y - upperRect.bottom() < lowerRect.y - hitPoint.y) {
						lineRect = upperRect;
						hitPoint.y = lineRect.bottom() - 1;
					}
					else {
						lineRect = lowerRect;
						hitPoint.y = lineRect.y;
					}
				}
				else if (lowerObj != null) {
					lineRect = lowerRect;
					hitPoint.y = lineRect.y;
				}
				else if (upperObj != null) {
					lineRect = upperRect;
					hitPoint.y = lineRect.bottom() - 1;
				}
			}

			if (lineRect != null) {
				// rects keeps, for each child, its fragment on the chosen row. startNCaret ends as
				// the child whose fragment nearRectH ranks nearest to the point's x. endNCaret is
				// the first child on the row, or a later one that was not nearer. A line break
				// ends the walk once a candidate exists.
				Rectangle[] rects = new Rectangle[objs.length];
				for (int i = getNextOffset(hint, viewObject, -1); i < objs.length; i = getNextOffset(hint, viewObject, i)) {
					GraphicalEditPart obj = (GraphicalEditPart)objs[i];
					if (startNCaret >= 0 && PartAnalyzer.isLineBreak(obj)) {
						break;
					}
					boolean found = false;
					Iterator itr = hint.getFragments(obj).iterator();
					while (itr.hasNext()) {
						Rectangle rect = (Rectangle)itr.next();
						if (isInSameRow(lineRect, rect)) {
							if (rect.x <= hitPoint.x && hitPoint.x < rect.right()) {
								rc = moveIntoObject(hint, obj, i, hitPoint);
								if (rc >= 0) {
									return rc;
								}
							}
							// nearRectH <= 0 means this fragment is no nearer than the current
							// best.
							if ((startNCaretRect != null) && nearRectH(hitPoint.x, startNCaretRect, rect) <= 0) {
								endNCaret = i;
							}
							else {
								if (endNCaret < 0) {
									endNCaret = i;
								}
								startNCaret = i;
								startNCaretRect = rect;
							}
							// A child's first fragment on the row is kept, unless this one just
							// became the nearest.
							if ((rects[i] == null) || (startNCaretRect == rect)) {
								rects[i] = rect;
							}
							found = true;
						}
						else if (found) { 
							break;
						}
					}
				}

				if (startNCaret >= 0)  {
					// The walk goes from the nearest child toward endNCaret, in whichever
					// direction that lies.
					int inc = (startNCaret > endNCaret) ? -1 : 1;
					for (int i = startNCaret; ;i = (inc > 0) ? getNextOffset(hint, viewObject, i) : getPrevOffset(hint, viewObject, i)) {
						GraphicalEditPart obj = (GraphicalEditPart)objs[i];
						Point pt = new Point(hitPoint);
						// An absolute child takes the caret only when its bounds contain the
						// point.
						if (PartAnalyzer.isAbsolute(obj)) {
							if ((obj.getFigure()).getBounds().contains(pt.x, pt.y)) {
								return moveIntoObject(hint, obj, i, pt);
							}
							if (i == endNCaret) { 
								break;
							}
						}
						else {
							// The first child met that can hold a caret becomes the focused part
							// when none is set.
							if (((hint.getFocusedPart() == null)) && (PartAnalyzer.canHaveCursor(obj) || PartAnalyzer.canSetCaretToChild(obj))) {
								hint.setFocusedPart(obj);
							}
							Rectangle brect = rects[i];
							if (brect != null) {
								boolean right = false;
								boolean left = false;
								// For a solid child, the point decides by falling left or right of
								// its fragment; inside it, the child is entered below.
								if (PartAnalyzer.isSolid(obj)) {
									if (pt.x < brect.x) {
										left = true;
									}
									else if (pt.x > brect.x + brect.width - 1) {
										right = true;
									}
								}
								else if (PartAnalyzer.isInline(obj)) {
									right = false;
									left = false;
									List fragments = hint.getFragments(obj);
									// Inline text wrapping over several fragments: a point before
									// the first fragment on that fragment's row means left, and
									// past the last one on its row means right. Otherwise x is
									// clamped into this row's fragment.
									if (fragments.size() > 1 && PartAnalyzer.isInlineText(obj)) {
										Rectangle firstRect = (Rectangle)fragments.get(0);
										Rectangle lastRect = (Rectangle)fragments.get(fragments.size() - 1);
										if ((pt.x <= firstRect.x) && (firstRect.y <= pt.y) && (pt.y < (firstRect.y + firstRect.height))) {
											left = true;
										}
										else if (pt.x >= (lastRect.x + lastRect.width - 1) && ((lastRect.y <= pt.y) && (pt.y < (lastRect.y + lastRect.height)))) {
											right = true;
										}
										else if (pt.x < brect.x) {
											// Example: brect x=40 with width 20; x=30 becomes 40,
											// and x=70 becomes 59 (or 40 when the width is 0).
											pt.x = brect.x;
										}
										else if (pt.x > brect.x + brect.width - 1) {
											pt.x = ((brect.width > 0)) ? brect.x + brect.width - 1 : brect.x;
										}
									}
									else if (PartAnalyzer.isLineBreak(obj)) {
										// A line break means right (after it) unless any of its
										// fragments lies below the point, which means left.
										right = true;
										Iterator itr = hint.getFragments(obj).iterator();
										while (itr.hasNext()) {
											Rectangle rect = (Rectangle)itr.next();
											if (rect.y <= pt.y) {
												continue;
											}
											left = true;
											right = false;
											break;
										}
									}
									else {
										// Other inline children use their row fragment's edges.
										if (pt.x >= (brect.x + brect.width)) {
											right = true;
										}
										else if (pt.x <= brect.x) {
											left = true;
										}
									}
								}
								// In a part that takes the caret, left places it before the child
								// and right after it. A non-editable part places it after the
								// child even when neither side was chosen.
								if (thisChildren) {
									if (left) {
										return setEndOfRange(hint, viewObject, i);
									}
									else if (right) {
										return setEndOfRange(hint, viewObject, i + 1);
									}
									else if (!thisedit) {
										return setEndOfRange(hint, viewObject, i + 1);
									}
								}
								// Otherwise the child is entered at the adjusted point. If it
								// refuses, the caret stands before the child, or the walk gives up
								// once endNCaret is reached.
								rc = moveIntoObject(hint, obj, i, pt);
								if (rc >= 0) {
									return rc;
								}
								else if (thisChildren) {
									return setEndOfRange(hint, viewObject, i);
								}
								else if (i == endNCaret) { 
									return rc; 
								}
							}
						}
					}
				}
			}
		}

		// A part that cannot hold a caret itself offers the point to its children's handlers, last
		// child first.
		if (!thisChildren) {
			if (childrenChild) {
				for (int i = objs.length - 1; i >= 0; i = getPrevOffset(hint, viewObject, i)) {
					GraphicalEditPart obj = (GraphicalEditPart)objs[i];
					RangeHandler handler = getRangeHandler(obj);
					rc = handler.moveCaretTo(hint);
					if (rc >= 0) {
						return rc;
					}
				}
			}
			return -1;
		}
		brcPos = 0;
		try {
			// Move start position to inline box.
			brcPos = ((CaretHandler)viewObject.getContentPane()).getCaretOffset(hint.getBasePosition());
			// The content pane's CaretHandler returns an index among the pane's figures. A
			// positive one is mapped back to the child whose figure sits at that index, and an
			// index past the figures maps to the end. A result of 0, or a pane that is not a
			// CaretHandler, leaves offset 0.
			if(brcPos > 0){ // if the position was moved
				if(brcPos < viewObject.getContentPane().getChildren().size()){
					IFigure figure = (IFigure)viewObject.getContentPane().getChildren().get(brcPos);
					for(int i = 0;i < objs.length;i++){
						if(((GraphicalEditPart)objs[i]).getFigure() == figure){
							brcPos = i;
							break;
						}
					}
				}
				else{ 
					brcPos = objs.length;
				}
			}
		}
		catch (ClassCastException e) {
		}
		return setEndOfRange(hint, viewObject, brcPos);
	}
	
	// Move to up position
	public int moveCaretUp(CaretHint hint) {
		// Mirror of moveCaretDown toward the row above, with mode 3. Fragments are scanned
		// bottom-up from the child before the caret, taking those that end above base y. Returning
		// -1 after setting base y to this part's top lets the caller continue above.
		hint.setEditPart(viewObject);
		int childOffset = hint.getChildOffset();
		boolean thismode = hint.isCaretLocal();
		boolean thisedit = hint.canEdit();
		boolean thisChildren = hint.canHaveCursor();
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		if (thismode) {
			// At offset 0 or in a solid part there is no upper row here.
			if (childOffset == 0 || PartAnalyzer.isSolid(viewObject)) {
				Rectangle rect = viewObject.getFigure().getBounds();
				hint.getBasePosition().y = rect.y;
				return -1;
			}
			int coffset = getPrevOffset(hint, viewObject, childOffset);
			if (coffset >= 0 && coffset < objs.length) {
				GraphicalEditPart child = (GraphicalEditPart)objs[coffset];
				// For a non-floating block above the caret, base y is set just under it, so the
				// upward move inside lands on its last row.
				if (PartAnalyzer.isBlock(child) && !PartAnalyzer.isFloat(child)) {
					Rectangle rect = child.getFigure().getBounds();
					hint.getBasePosition().y = rect.y + rect.height;
					int rc = moveIntoObject(hint, child, (int)-1, 3);
					if ((rc < 0) && thisChildren && thisedit) {
						if (hint.isCaretRoot(viewObject)) {
							rc = getPrevOffset(hint, viewObject, childOffset);
							if (rc >= 0) {
								setEndOfRange(hint, viewObject, rc);
							}
						}
					}
					return rc;
				}
				else if(child instanceof OffRenderingEditPart){
					return moveIntoObject(hint, child, (int)-1, 3);
				}
			}
		}
		else if (thisedit && thisChildren) {
			if (objs.length == 0 || PartAnalyzer.isSolid(viewObject)) {
				return setEndOfRange(hint, viewObject, 0);
			}
			else if (childOffset == 0) {
				// At offset 0, a caret root or a first child that is a block keeps the caret at 0.
				// Otherwise the parent continues, with base y at the top of a block part.
				if (hint.isCaretRoot(viewObject) || (objs.length > 0 && PartAnalyzer.isBlock((GraphicalEditPart)objs[0]))) {
					return setEndOfRange(hint, viewObject, 0);
				}
				if (PartAnalyzer.isBlock(viewObject)) {
					Rectangle rect = viewObject.getFigure().getBounds();
					hint.getBasePosition().y = rect.y;
				}
				return -1;
			}
			else if (childOffset > 0 && childOffset < objs.length) {
				GraphicalEditPart child = (GraphicalEditPart)objs[childOffset];
				if (PartAnalyzer.isBlock(child) && !PartAnalyzer.isFloat(child) && canInsertCaret(hint, childOffset)) {
					return setEndOfRange(hint, viewObject, childOffset);
				}
			}
			else if (childOffset >= 0) {
				// At or past the end offset, a last visible child that is a block keeps the caret
				// right after it.
				int coffset = getPrevOffset(hint, viewObject, objs.length);
				if (coffset >= 0 && coffset < objs.length) {
					GraphicalEditPart child = (GraphicalEditPart)objs[coffset];
					if (PartAnalyzer.isBlock(child)) {
						return setEndOfRange(hint, viewObject, coffset + 1);
					}
				}
			}
			else {
				// Entering from outside: getPrevOffset from -1 gives the size, and the second call
				// gives the last visible child. The caret stops after it if it is a line break or
				// a block that accepts the caret.
				int coffset = getPrevOffset(hint, viewObject, childOffset);
				if (childOffset < 0) {
					coffset = getPrevOffset(hint, viewObject, coffset);
				}
				if (coffset >= 0) {
					GraphicalEditPart child = (GraphicalEditPart)objs[coffset];
					if (PartAnalyzer.isLineBreak(child) || (PartAnalyzer.isBlock(child) && !PartAnalyzer.isFloat(child) && canInsertCaret(hint, coffset + 1))) {
						return setEndOfRange(hint, viewObject, coffset + 1);
					}
				}
			}
		}

		int neoffset = -1;
		GraphicalEditPart neobj = null;
		Rectangle curRect = null;
		// The scan starts from the end when childOffset is negative or out of range.
		int coff = childOffset;
		if (coff < 0 || coff> objs.length) {
			coff = objs.length; 
		}

		for (int i = getPrevOffset(hint, viewObject, coff); i >= 0; i = getPrevOffset(hint, viewObject, i)) {
			GraphicalEditPart obj = (GraphicalEditPart)objs[i];
			List list = hint.getFragments(obj);
			Rectangle[] rectlist = (Rectangle[])list.toArray(new Rectangle[list.size()]);
			Point curPos = new Point(0, 0);
			for (int j = rectlist.length - 1; j >= 0; j--) {
				Rectangle rect = rectlist[j];
				// Only fragments ending above base y count, and later matches must share the row
				// already chosen.
				if (rect.bottom() - 1 < hint.getBasePosition().y && (curRect == null || isInSameRow(curRect, rect))) {
					curPos.x = hint.getBasePosition().x;
					if (curPos.x < rect.x) {
						curPos.x = rect.x;
					}
					if (curPos.x >= rect.right() - 1) {
						curPos.x = rect.right() - 1;
					}
					curPos.y = rect.y;
					if (rect.x <= hint.getBasePosition().x && hint.getBasePosition().x < rect.right()) {
						int rc = moveIntoObject(hint, obj, i, 3);
						if (rc >= 0) {
							return rc;
						}
						if (thisedit && thisChildren) {
							return moveToOffset(hint, i, 3);
						}
					}
					else {
						// Unlike moveCaretDown, only a strictly nearer fragment replaces the
						// candidate, so a tie keeps the one found first, the later child in this
						// backward scan. At child 0 the search continues among this part's
						// siblings.
						if (curRect == null || nearRectH(hint.getBasePosition().x, curRect, rect) > 0) {
							neobj = obj;
							neoffset = i;
							if (i == 0) {
								int newpos = goToNeighbor(hint, viewObject, rect, hint.getBasePosition().x >= rect.right(), hint.getBasePosition().x, true, 3);
								if (newpos >= 0) {
									return newpos;
								}
							}
						}
					}
					if (hint.canEdit(obj)) {
						curRect = rect;
					}
				}
			}
		}
		if (neobj != null) {
			// A nearest line break puts the caret before it.
			if (thisedit && thisChildren && PartAnalyzer.isLineBreak(neobj)) {
				return setEndOfRange(hint, viewObject, neoffset);
			}
			else {
				int rc = moveIntoObject(hint, neobj, neoffset, 3);
				if (rc >= 0) {
					return rc;
				}
				if (thisedit && thisChildren) {
					return setEndOfRange(hint, viewObject, neoffset);
				}
			}
		}
		// With nothing above, the caret root goes to offset 0, or returns -1 when already there.
		if (PartAnalyzer.isCaretRoot(viewObject)) {
			if (hint.getRange().getEndObject() == viewObject && hint.getRange().getEndOffset() == 0) {
				// Already end of visual area
				return -1;
			}
			else if (thisedit && thisChildren) {
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		else if (thisedit && thisChildren && !PartAnalyzer.isInline(viewObject)) {
			// Base y moves to this part's top. A caret entering from outside stops at the end
			// offset.
			Rectangle rect = viewObject.getFigure().getBounds();
			hint.getBasePosition().y = rect.y;
			if (!thismode && childOffset < 0) {
				return setEndOfRange(hint, viewObject, objs.length);
			}
		}
		return -1;
	}

	/**
	 * Looks up the child at offset and enters it with mode; an index outside the children gives
	 * -1.
	 */
	protected int moveIntoObject(CaretHint hint, int offset, int mode) {
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		if (objs != null && offset >= 0 && offset < objs.length) {
			GraphicalEditPart obj = (GraphicalEditPart)objs[offset];
			return moveIntoObject(hint, obj, offset, mode);
		}
		return -1;
	}

	/**
	 * Index lookup as above, entering the child at a point through moveCaretTo.
	 */
	protected int moveIntoObject(CaretHint hint, int offset, Point point) {
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		if (objs != null && offset >= 0 && offset < objs.length) {
			GraphicalEditPart obj = (GraphicalEditPart)objs[offset];
			return moveIntoObject(hint, obj, offset, point);
		}
		return -1;
	}

	/**
	 * Hands the hint to obj's handler with offset set to obj's index and child offset -1. The
	 * handler's result is returned. On failure the saved offsets and this edit part are restored,
	 * so the caller can try the next candidate from an unchanged hint. A part with no
	 * RangeHandler, or an unknown mode, also gives -1.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart obj, int offset, int mode) {
		
		if(! canEnterCaret(hint, obj)){
			return -1;
		}
		
		int rc = -1;
		int oldOffset = hint.getOffset();
		int oldChildOffset = hint.getChildOffset();
		hint.setOffset(offset, -1);
		
		RangeHandler handler = getRangeHandler(obj);
		if (handler != null) {
			// 1: prev, 2: next, 3: up, 4: down, 5: home, 6: end
			switch (mode) {
				// Each mode matches the move this handler itself is making, so a nested part
				// continues the same kind of move.
				case 1:
					rc = handler.moveCaretPrev(hint);
					break;
				case 2:
					rc = handler.moveCaretNext(hint);
					break;
				case 3:
					rc = handler.moveCaretUp(hint);
					break;
				case 4:
					rc = handler.moveCaretDown(hint);
					break;
				case 5:
					rc = handler.moveCaretHome(hint);
					break;
				case 6:
					rc = handler.moveCaretEnd(hint);
					break;
			}
		}
		if (rc < 0) {
			hint.setOffset(oldOffset, oldChildOffset);
			hint.setEditPart(viewObject);
		}
		return rc;
	}

	/**
	 * Enters obj at point through its handler's moveCaretTo. Nothing happens, and -1 is returned,
	 * when obj is the hint's previous part. The base position is set to point before the call. On
	 * failure the offsets and edit part are restored, but the base position stays changed.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart obj, int offset, Point point) {
		int rc = -1;
		if (hint.getPreviousPart() != obj) {
			
			if(! canEnterCaret(hint, obj)){
				return -1;
			}
			
			int oldOffset = hint.getOffset();
			int oldChildOffset = hint.getChildOffset();
			hint.setOffset(offset, -1);
			RangeHandler handler = getRangeHandler(obj);
			hint.setBasePosition(point.x, point.y);
			rc = handler.moveCaretTo(hint);
			if (rc < 0) {
				hint.setOffset(oldOffset, oldChildOffset);
				hint.setEditPart(viewObject);
			}
		}
		return rc;
	}

	/**
	 * Chooses the point at which to enter obj for moving to a row's end (rtldir true) or its start
	 * (false). On a bidi platform it probes the logical offsets at brect's left and right edges.
	 * It enters at the right edge when that edge has the larger offset for rtldir, or the smaller
	 * one otherwise, and at the left edge on ties or missing answers. Elsewhere it uses the edge x
	 * of the fragment on brect's row, falling back to the figure's bounds.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart obj, int offset, Rectangle brect, boolean rtldir) {
		if (BidiTool.getInstance().isBidiPlatform()) {
			Point pt = brect.getTopLeft();
			CaretHandler.BidiCaretState brc_1 = ((CaretHandler) ((GraphicalEditPart)obj).getFigure()).getBidiCaretOffset(pt);
			pt.x = brect.x + brect.width - 1;
			CaretHandler.BidiCaretState brc_2 = ((CaretHandler) ((GraphicalEditPart)obj).getFigure()).getBidiCaretOffset(pt);
			if((brc_1 == null || brc_2 == null) || (rtldir && brc_1.getOffset() >= brc_2.getOffset()) || ((! rtldir) && (brc_1.getOffset() <= brc_2.getOffset()))){
				pt.x = brect.x;
				pt.y = brect.y;
			}
			hint.setBasePosition(pt.x, pt.y);	
			return moveIntoObject(hint, obj, offset, pt);
		}
		else if (brect != null) {
			Iterator itr = hint.getFragments(obj).iterator();
			while (itr.hasNext()) {
				Rectangle rect = (Rectangle)itr.next();
				// The first fragment whose vertical span holds brect.y gives the edge x; y stays
				// brect.y.
				if (rect.y <= brect.y && brect.y < rect.y + rect.height) {
					return moveIntoObject(hint, obj, offset, new Point((rtldir ? rect.x + rect.width - 1 : rect.x), brect.y));
				}
			}
		}
		Rectangle rect = ((GraphicalEditPart)obj).getFigure().getBounds();
		int x = (rtldir ? rect.x + rect.width - 1 : rect.x);
		int y;
		if (brect != null) {
			y = brect.y;
		}
		else {
			// Without brect, rtldir uses the y of obj's first row: br advances through the first
			// run of same-row fragments and stops at the first change.
			if (rtldir) {
				boolean found = false;
				Rectangle br = null;
				Iterator itr = hint.getFragments(obj).iterator();
				while (itr.hasNext()) {
					Rectangle r = (Rectangle)itr.next();
					if (br == null || isInSameRow(br, r)) {
						br = r;
						found = true;
					}
					else if (found) {
						break;
					}
				}
				y = found ? br.y : rect.y;
			}
			else {
				List list = hint.getFragments(obj);
				y = (list != null) ? ((Rectangle)list.get(0)).y : rect.y;
			}
		}
		return moveIntoObject(hint, obj, offset, new Point(x, y));
	}

	/**
	 * For a text caret inside an inline text part, the gap is turned into a child to enter. Prev
	 * and up (modes 1 and 3) take the child before the gap, other modes the child at it; position
	 * 3 with mode 1 enters child 2. If no child takes the caret, it simply stands at the gap. A
	 * gap past the end gives -1.
	 */
	protected int moveToOffset(CaretHint hint, int position, int mode) {
		List children = viewObject.getChildren();
		Object[] objs = children.toArray();
		if (position >= 0) {
			if (hint.isTextCaret() && PartAnalyzer.isInlineText(viewObject)) {
				if (position > objs.length) {
					return -1;
				}
				int offset = (mode == 1) || (mode == 3) ? position - 1: position; 
				if(offset >= 0){
					int rc = moveIntoObject(hint, offset, mode);
					if (rc >= 0) {
						return rc;
					}
				}
			}
			return setEndOfRange(hint, viewObject, position);
		}
		return -1;
	}

	/**
	 * Says whether rect2 is nearer to x than rect1: 1 when rect2 is nearer or contains x, -1 when
	 * rect1 is nearer, 0 on a tie. Example: rect1 x=0 w=10, rect2 x=30 w=10, x=18. The gaps are
	 * 18-10=8 and 30-18=12, so the result is -1 (rect1 nearer).
	 */
	private int nearRectH(int x, Rectangle rect1, Rectangle rect2) {
		if (rect2.contains(x, rect2.y)) {
			return 1;
		}
		else if ((x <= rect1.x) && (x <= rect2.x)) {
			if (rect1.x < rect2.x) {
				return -1;
			}
			else if (rect1.x > rect2.x) {
				return 1;
			}
		}
		else {
			int r1x2 = rect1.x + rect1.width;
			int r2x2 = rect2.x + rect2.width;
			// x is right of both, so the larger right end is nearer.
			if ((x >= r1x2) && (x >= r2x2)) {
				if (r1x2 > r2x2) {
					return -1;
				}
				else if (r1x2 < r2x2) {
					return 1;
				}
			}
			else {
				if (rect1.x < rect2.x) {
					int fig1 = x - r1x2;
					int fig2 = rect2.x - x;
					if (fig1 < fig2) {
						return -1;
					}
					else if (fig1 > fig2) {
						return 1;
					}
				}
				else if (rect1.x > rect2.x) {
					int fig1 = rect1.x - x;
					int fig2 = x - r2x2;
					if (fig1 < fig2) {
						return -1;
					}
					else if (fig1 > fig2) {
						return 1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Writes the final caret position and returns offset. Any multi-selection is cleared first.
	 * Caret mode 1 keeps the range's start, so the range stretches to obj/offset; the focus is set
	 * only if that leaves the range empty. Other modes collapse the range at obj/offset. Their
	 * focus climbs from the hint's focused part, or obj, to the first ancestor whose children or
	 * attributes are editable. At a caret root it settles on obj, or obj's parent for text, when
	 * that one is editable.
	 */
	protected int setEndOfRange(CaretHint hint, EditPart obj, int offset) {
		
		if(! canEnterCaret(hint, obj)){
			return -1;
		}
		
		if (! hint.getSelectionManager().isEmpty()) {
			hint.getSelectionManager().setSelection(null, true);
		}
		EditPart focusedPart = null;
		EditPart startObj;
		int startPos;
		if (hint.getCaretMode() == 1) {
			startObj = hint.getRange().getStartObject();
			startPos = hint.getRange().getStartOffset();
			if (startObj == obj && startPos == offset) {
				focusedPart = obj;
			}
		}
		else {
			startObj = obj;
			startPos = offset;
			focusedPart = hint.getFocusedPart();
			if (focusedPart == null) {
				focusedPart = obj;
			}
			if (focusedPart != null) {
				for (; focusedPart != null; focusedPart = focusedPart.getParent()) {
					if (VisualEditPartUtil.isChildEditable(focusedPart) || VisualEditPartUtil.canChangeAttribute(focusedPart)) {
						break;
					}
					else if (obj != null && hint.isCaretRoot(focusedPart)) {
						EditPart p = PartAnalyzer.isText(obj) ? obj.getParent() : obj;
						if (VisualEditPartUtil.isChildEditable(p) || VisualEditPartUtil.canChangeAttribute(p)) {
							focusedPart = p;
						}
						break;
					}
				}
			}
		}
		hint.getRange().setSelection(startObj, startPos, obj, offset, focusedPart, hint.isRightToLeft());
		return offset;
	}

	/**
	 * Selects 0 to 0 in the figure, which is an empty selection at its start.
	 */
	public void setSelection() {
		setSelection(0, 0);
	}

	/**
	 * Negative start becomes 0 and negative end becomes 1, so (-3, -1) selects 0 to 1. A figure
	 * that is not a CaretHandler is left alone.
	 */
	public void setSelection(int start, int end) {
		try {
			CaretHandler caretHandler = ((CaretHandler)viewObject.getFigure());
			if (caretHandler != null) {
				if (start < 0) {
					start = 0;
				}
				if (end < 0) {
					end = 1;
				}
				caretHandler.setSelection(start, end);
			}
		}
		catch (ClassCastException ex) {
		}
	}

	/**
	 * A figure that is not a CaretHandler has nothing to clear.
	 */
	public void clearSelection() {
		try {
			CaretHandler caretHandler = ((CaretHandler)viewObject.getFigure());
			if (caretHandler != null) {
				caretHandler.clearSelection();
			}
		}
		catch (ClassCastException ex) {
		}
	}

	/**
	 * Replaces the whole multi-selection with one container built from the list and state; the
	 * result is always true.
	 */
	protected boolean setSelectionList(CaretHint hint, List selectionList, EditPartSelector.SelectionState sel ) {
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		selectionManager.setSelection(selectionManager.createSelectionContainer(selectionList, sel), true);
		return true;
	}
	
	/**
	 * A part's handler is used only when the part is a SelectionOwner and its selection handler is
	 * also a RangeHandler; otherwise null, as for a null part.
	 */
	protected RangeHandler getRangeHandler(EditPart obj) {
		if (obj == null) {
			return null;
		}
		SelectionHandler handler = null;
		if (obj instanceof SelectionOwner) {
			handler = ((SelectionOwner)obj).getSelectionHandler();
			if (handler instanceof RangeHandler) {
				return (RangeHandler)handler;
			}
		}
		return null;
	}

	/**
	 * Reports left-to-right (false) when the figure is not a CaretHandler.
	 */
	public boolean isRightToLeft(int offset, boolean isNextOffset) {
		try {
			CaretHandler caretHandler = ((CaretHandler)viewObject.getFigure());
			return (caretHandler != null) ? caretHandler.isRightToLeft(offset, isNextOffset) : false;
		}
		catch (ClassCastException ex) {
		}
		return false;
	}
}

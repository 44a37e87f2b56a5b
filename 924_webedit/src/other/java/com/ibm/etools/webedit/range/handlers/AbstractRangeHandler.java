/*
 * Moves a caret and selection through a tree of graphical edit parts for one part, `viewObject`,
 * whose children are addressed by offsets 0 to child count. Each moveCaret method reads the shared
 * CaretHint (current edit part, child offset, base position, last row rectangle and caret mode)
 * and scans visible children with getNextOffset or getPrevOffset. It compares their layout
 * fragment rectangles with the base position and then either hands the move to a child's
 * RangeHandler through moveIntoObject or places the caret with setEndOfRange. A result of -1 means
 * the move was not handled here, so the caller tries a parent or a sibling; moveIntoObject
 * restores the hint's offsets when a child fails. The class also inserts typed characters and
 * entities and forwards caret rectangles, selection and direction queries to the part's figure.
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
import com.ibm.etools.webedit.render.BidiCaretController;
import com.ibm.etools.webedit.render.figures.CaretHandler;
import com.ibm.etools.webedit.render.figures.IFlowFigure;
import com.ibm.etools.webedit.render.figures.ITextFigure;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Abstract RangeHandler class
 */
public abstract class AbstractRangeHandler implements RangeHandler {

	/**
	 * The edit part this handler navigates; offset i is the gap before its i-th child, and the
	 * child count is the end position.
	 */
	protected GraphicalEditPart viewObject;

	public AbstractRangeHandler(GraphicalEditPart viewObject) {
		super();
		this.viewObject = viewObject;
	}

	/**
	 * Handles multi-selection clicks. With nothing selected, it walks up from this part to the
	 * first ancestor that can be multiply selected and selects it, putting the range's start part
	 * first when the range sits on a single other multi-selectable part. Otherwise it toggles the
	 * nearest ancestor that is a valid target next to the first selected part. Returns true only
	 * when the selection was replaced.
	 */
	protected boolean appendSelectionList(CaretHint hint) {
		MultiSelectionManager manager = hint.getSelectionManager();
		if (manager.size() == 0) {
			EditPart start = hint.getRange().getStartObject();
			EditPart end = hint.getRange().getEndObject();
			List list = null;
			for (EditPart part = viewObject; part != null; part = part.getParent()) {
				if (PartAnalyzer.canSelectMultiply(part)) {
					if (list == null)
						list = new ArrayList();
					// Only a range whose start and end are the same part (and not the ancestor
					// itself) contributes that part, and it is added ahead of the ancestor.
					if (start != null && end != null && start == end && start != part && PartAnalyzer.canSelectMultiply(start))
						list.add(start);
					list.add(part);
					manager.setSelection(manager.createSelectionContainer(list), true);
					return true;
				}
			}
		}
		else {
			// Only the first selection container is consulted; its part list is edited in place
			// and then wrapped in a new container.
			List parts = ((SelectionContainer) manager.getSelection().get(0)).getSelection();
			EditPart current = (EditPart) parts.get(0);
			for (EditPart p = viewObject; p != null; p = p.getParent()) {
				if (PartAnalyzer.canSelectMultiply(p) && hint.isSelectionTarget(current, p)) {
					// A part that is already selected is removed, so a second click on the same
					// target deselects it.
					if (parts.contains(p))
						parts.remove(p);
					else
						parts.add(p);
					manager.setSelection(manager.createSelectionContainer(parts), true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The caret may sit at this offset only when this part can hold a cursor and the hint also
	 * accepts the offset.
	 */
	private boolean canInsertCaret(CaretHint hint, int offset) {
		if (PartAnalyzer.canHaveCursor(viewObject) && hint.canInsertCaret(viewObject, offset))
			return true;
		return false;
	}

	/**
	 * Embedded documents other than this handler's own part cannot be entered by the caret.
	 */
	private boolean canEnterCaret(CaretHint hint, EditPart part) {
		if (viewObject != part && (part instanceof DocumentEditPart) && ((DocumentEditPart) part).isEmbeddedDocument())
			return false;
		return true;
	}

	/**
	 * Uses the figure's own caret geometry when it implements CaretHandler; otherwise it returns a
	 * copy of the figure bounds, so callers can change the result without moving the figure.
	 */
	public Rectangle getCaretRect(int startOffset) {
		try {
			IFigure fig = viewObject.getFigure();
			if (fig instanceof CaretHandler) {
				return ((CaretHandler) fig).getCaretRect(startOffset);
			}
			else
				return fig.getBounds().getCopy();
		}
		catch (ClassCastException e) {
			return null;
		}
	}

	/**
	 * Same fallback as getCaretRect, but lets a CaretHandler figure place the caret using the bidi
	 * controller and the tail-character flag.
	 */
	public Rectangle getBidiCaretRect(int startOffset, boolean isTailCharArg, BidiCaretController caretController) {
		try {
			IFigure fig = viewObject.getFigure();
			if (fig instanceof CaretHandler) {
				return ((CaretHandler) fig).getBidiCaretRect(startOffset, isTailCharArg, caretController);
			}
			else
				return fig.getBounds().getCopy();
		}
		catch (ClassCastException e) {
			return null;
		}
	}

	/**
	 * Returns the first offset, which is always 0.
	 * @return int
	 */
	public int getFirstOffset() {
		return 0;
	}

	/**
	 * Offsets run from 0 to the child count, so a part with 3 children has 4 caret positions, 0 to
	 * 3.
	 */
	public int getLastOffset() {
		return viewObject.getChildren().size();
	}

	/**
	 * Returns the first offset after start that precedes a visible child, skipping absolute
	 * children when the hint asks. The child count counts as the end offset. Example with children
	 * [A hidden, B]: start -1 skips A and gives 1; start 1 reaches the end and gives 2. If B were
	 * hidden, start 1 gives -1, because the end is not offered right after an invisible child.
	 */
	protected int getNextOffset(CaretHint hint, EditPart part, int start) {
		List children = part.getChildren();
		// even if start < -1, try at 0.
		if (start < -1)
			start = -1;
		// The bound is inclusive so the end offset, equal to the child count, can be returned.
		for (int i = start + 1; i <= children.size(); i++) {
			if (i == children.size()) {
				// Example: with start 1 and child 1 invisible, this returns -1 instead of the end
				// offset.
				if (start >= 0 && !isVisible((EditPart) children.get(start)))
					return -1;
				return i;
			}
			EditPart child = (EditPart) children.get(i);
			if (isVisible(child) && (!hint.getSkipAbsolute() || !PartAnalyzer.isAbsolute(child)))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the index of the nearest visible child before start, which is also the offset just
	 * left of that child. Offset 0 has nothing before it, and a negative start means the end.
	 * Example with [A, B hidden, C]: start 3 gives 2 (C); start 2 skips B and gives 0 (A).
	 */
	protected int getPrevOffset(CaretHint hint, EditPart part, int start) {
		if (start == 0)
			return -1;
		List children = part.getChildren();
		if (start < 0)
			return children.size();
		else if (start > children.size())
			start = children.size();
		for (int i = start; i > 0; i--) {
			EditPart child = (EditPart) children.get(i - 1);
			if (isVisible(child) && (!hint.getSkipAbsolute() || !PartAnalyzer.isAbsolute(child)))
				return i - 1;
		}
		return -1;
	}

	/**
	 * Continues a horizontal row search among the siblings of `part` inside its parent `me`. It
	 * looks for a fragment on the same row as rect, either one containing positionX (when checkX
	 * is set) or one beyond rect's edge in the search direction. When none is found at the edge of
	 * the sibling list, it climbs to the parent's siblings through recursion. lastDir is passed on
	 * to moveIntoObject so the child continues the same key move.
	 */
	protected int goToNeighbor(CaretHint hint, EditPart part, Rectangle rect, boolean isNext, int positionX, boolean checkX, int lastDir) {
		EditPart me = part.getParent();
		if (me == null)
			return -1;

		List children = me.getChildren();
		int start = children.indexOf(part);
		Object[] all = children.toArray();
		// The hint now points at the parent, with the child offset cleared, before any sibling is
		// entered.
		hint.setOffset(start, -1);
		hint.setEditPart(me);

		boolean executed = false;
		int index = -1;

		EditPart current = null;
		if (isNext) {
			int i = getNextOffset(hint, me, start);
			while (0 <= i && i < all.length) {
				EditPart p = (EditPart) all[i];
				List fragments = hint.getFragments(p);
				Object[] r = fragments.toArray();
				for (int j = 0; j < r.length; j++) {
					Rectangle pp = (Rectangle) r[j];
					// When matching on x while moving forward, fragments that start right of
					// positionX cannot contain it and are skipped.
					if (checkX && pp.x > positionX)
						continue;
					if (isInSameRow(rect, pp)) {
						// positionX lies inside this fragment, so the caret moves straight into
						// that sibling.
						if (checkX && positionX < pp.right())
							return moveIntoObject(hint, p, i, lastDir);
						else if ((checkX && nearRectH(positionX, rect, pp) > 0) || (!checkX && pp.right() > rect.right())) {
							index = i;
							current = p;
							// A fragment that is not the part's last means the part wraps onto
							// later rows, so the search stops here. On the last sibling, the
							// search instead tries one level further up first.
							if (j < r.length - 1) {
								executed = true;
								break;
							}
							else if (i == all.length - 1) {
								int ret = goToNeighbor(hint, me, rect, isNext, positionX, checkX, lastDir);
								if (ret >= 0)
									return ret;
							}
						}
						// The row reference moves along, so the next fragment is compared with
						// this one and not with the original rect.
						rect = pp;
					}
				}
				if (executed)
					break;
				i = getNextOffset(hint, me, i);
			}
		}
		else {
			// A part not found among its parent's children gives -1 from indexOf; the backward
			// search then starts from the end.
			if (start < 0)
				start = all.length;
			int i = getPrevOffset(hint, me, start);
			while (i >= 0) {
				EditPart p = (EditPart) all[i];
				List fragments = hint.getFragments(p);
				Object[] r = fragments.toArray();
				for (int j = r.length - 1; j >= 0; j--) {
					Rectangle pp = (Rectangle) r[j];
					// Mirror of the forward case: fragments ending at or left of positionX are
					// skipped.
					if (checkX && pp.right() <= positionX)
						continue;
					if (isInSameRow(rect, pp)) {
						if (checkX && pp.x <= positionX)
							return moveIntoObject(hint, p, i, lastDir);
						else if ((checkX && nearRectH(positionX, rect, pp) > 0) || (!checkX && pp.x < rect.x)) {
							index = i;
							current = p;
							if (j > 0) {
								executed = true;
								break;
							}
							else if (i == 0) {
								int ret = goToNeighbor(hint, me, rect, isNext, positionX, checkX, lastDir);
								if (ret >= 0)
									return ret;
							}
						}
						rect = pp;
					}
				}
				if (executed)
					break;
				i = getPrevOffset(hint, me, i);
			}
		}
		// A candidate sibling was found: the caret first tries to enter it and otherwise lands at
		// its offset in the parent.
		if (index >= 0) {
			int ret = moveIntoObject(hint, current, index, lastDir);
			if (ret >= 0)
				return ret;
			return setEndOfRange(hint, me, index);
		}
		// Inline parents share rows with their own siblings, so the search continues one level up;
		// block parents end it.
		if (PartAnalyzer.isInline(me))
			return goToNeighbor(hint, me, rect, isNext, positionX, checkX, lastDir);
		return -1;
	}

	/**
	 * Types one character at the caret by asking this part for a command and executing it on the
	 * active HTML edit domain. A space typed directly into a non-text container whose figure's
	 * white-space mode is not 1 is dropped in three cases: when no visible child precedes the
	 * caret in a block or inline-block, when the preceding child is a block, or when the preceding
	 * text already ends with a space.
	 */
	public void insertChar(CaretHint hint, char keyCode, HTMLSelectionMediator selectionMediator) {
		// skip a collapsible space at the start of a block or after a block or a trailing space
		if (Character.isSpaceChar(keyCode) && !PartAnalyzer.isText(viewObject)) {
			IFigure fig = (IFigure) viewObject.getFigure();
			if (fig instanceof IFlowFigure && ((IFlowFigure) fig).getWhiteSpaceMode() != 1) {
				// getPrevOffset on the range end offset gives the index of the visible child just
				// before the caret, or -1 when there is none.
				int preOffset = getPrevOffset(hint, viewObject, hint.getRange().getEndOffset());
				if (preOffset < 0) {
					if (PartAnalyzer.isBlock(viewObject) || PartAnalyzer.isInlineBlock(viewObject))
						return;
				}
				else {
					List children = viewObject.getChildren();
					if (children.size() > preOffset) {
						EditPart editPart = (EditPart) children.get(preOffset);
						if (PartAnalyzer.isBlock(editPart))
							return;
						else if (PartAnalyzer.isText(editPart)) {
							ITextFigure textFig = (ITextFigure) ((GraphicalEditPart) editPart).getFigure();
							String text = textFig.getProcessedText();
							// Uses the figure's processed text, so the check sees the text as
							// rendered, not the source.
							if (text != null && text.length() > 0 && Character.isSpaceChar(text.charAt(text.length() - 1)))
								return;
						}
					}
				}
			}
		}
		// A part that returns no command for the request simply ignores the key.
		InsertCharCommandRequest request = new InsertCharCommandRequest(keyCode, selectionMediator);
		Command command = viewObject.getCommand(request);
		if (command != null) {
			if (command instanceof InsertCharCommand)
				((InsertCharCommand) command).setDeleteNestedChildren(isDeleteTag(selectionMediator));
			ActionUtil.getActiveHTMLEditDomain().execCommand(command);
		}
	}

	/**
	 * Returns true only when there is a mediator, the viewer is an HTMLGraphicalViewer that is
	 * visualizing tags, the range is collapsed, and its start container is a design-time delete
	 * tag. A viewer of another type or a missing view option gives false through the caught
	 * exceptions.
	 */
	protected boolean isDeleteTag(HTMLSelectionMediator selectionMediator) {
		if (selectionMediator == null)
			return false;

		boolean visualizingTag;
		try {
			visualizingTag = ((HTMLGraphicalViewer) viewObject.getViewer()).getViewOption().isVisualizingTag();
		}
		catch (ClassCastException e) {
			return false;
		}
		catch (NullPointerException e) {
			return false;
		}
		if (!visualizingTag) {
			return false;
		}

		Range range = selectionMediator.getRange();
		if (range != null && range.getCollapsed()) {
			Node target = range.getStartContainer();
			if ((target != null) && DesignTimeTagUtil.isDeleteTag(target)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Inserts a character entity by executing a new command on the command stack of the root
	 * viewer's edit domain; the selection mediator argument is not used.
	 */
	public void insertEntity(String entity, HTMLSelectionMediator selectionMediator) {
		viewObject.getRoot().getViewer().getEditDomain().getCommandStack().execute(new InsertCharacterEntityCommand(entity, true));
	}

	/**
	 * True when no child is visible, which includes a part with no children.
	 */
	protected boolean isEmpty(EditPart part) {
		List children = part.getChildren();
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart) children.get(i);
			if (isVisible(child))
				return false;
		}
		return true;
	}

	/**
	 * Off-rendering parts have no visibility of their own. They count as visible when any
	 * descendant is visible, checked recursively, so one with no children is invisible.
	 */
	private boolean isVisible(EditPart part) {
		if (!(part instanceof OffRenderingEditPart))
			return PartAnalyzer.isVisible(part);
		List children = part.getChildren();
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart) children.get(i);
			if (isVisible(child))
				return true;
		}
		return false;
	}

	/**
	 * True when the two rectangles overlap vertically: either top or bottom of one lies inside the
	 * other. Example: rect1 y 10 h 20 covers 10 to 29; rect2 at y 25 matches, while rect2 at y 30
	 * only touches the edge and does not.
	 */
	protected boolean isInSameRow(Rectangle rect1, Rectangle rect2) {
		if ((rect1.y <= rect2.y && rect2.y < rect1.y + rect1.height) || (rect1.y <= (rect2.y + rect2.height - 1) && (rect2.y + rect2.height) <= (rect1.y + rect1.height)) || (rect2.y <= rect1.y && rect1.y < (rect2.y + rect2.height)) || (rect2.y <= (rect1.y + rect1.height - 1) && (rect1.y + rect1.height) <= (rect2.y + rect2.height)))
			return true;
		return false;
	}

	/**
	 * Moves the caret one row down. A local caret (already inside this part) first tries to leave
	 * or descend at the child it is on. A caret entering from outside may stop before a block
	 * child. Otherwise the method scans following children for the first row below the base y and
	 * picks the fragment under or nearest to the base x. Setting the base y and returning -1 tells
	 * the caller to continue below this part.
	 */
	public int moveCaretDown(CaretHint hint) {

		hint.setEditPart(viewObject);

		int start = hint.getChildOffset();
		boolean isCaretLocal = hint.isCaretLocal();
		boolean canEdit = hint.canEdit();
		boolean canHaveCursor = hint.canHaveCursor();

		boolean isSolid = PartAnalyzer.isSolid(viewObject);

		int siblingNext = getNextOffset(hint, viewObject, start);
		Object[] all = viewObject.getChildren().toArray();

		if (isCaretLocal) {
			// i need to take care isSolid because no children are addressable within
			// a solid (e.g.table) container. If the caret is local, then we want to
			// move into the next container object that follows our parent object.

			if (start >= all.length || isSolid) {
				// Placing the base y on the last pixel row of this part makes the parent's search
				// start just below it.
				Rectangle rect = viewObject.getFigure().getBounds();
				hint.getBasePosition().y = (rect.y + rect.height) - 1;
				return -1;
			}
			// Stepping from start - 1 makes the child at the caret offset the first one examined.
			start = getNextOffset(hint, viewObject, start - 1);
			if (0 <= start && start < all.length) {
				GraphicalEditPart part = (GraphicalEditPart) all[start];
				if (canEdit && canHaveCursor && PartAnalyzer.isLineBreak(part)) {
					int end = getNextOffset(hint, viewObject, start);
					// A line break followed by the end or by a block ends a row with nothing after
					// it, so the caret stops right after the break.
					if (all.length == end || (0 <= end && end < all.length && (PartAnalyzer.isBlock((EditPart) all[end])))) {
						setEndOfRange(hint, viewObject, end);
						return end;
					}
				}
				else if (PartAnalyzer.isBlock(part) && !PartAnalyzer.isFloat(part)) {
					// The base y goes one pixel above the block so that the block's own down move
					// finds its first row.
					Rectangle rect = part.getFigure().getBounds();
					hint.getBasePosition().y = rect.y - 1;
					int ret = moveIntoObject(hint, part, -1, 4);
					// If the block cannot take the caret and this part is the caret root, the
					// caret lands just after the block instead.
					if (ret < 0 && hint.isCaretRoot(viewObject)) {
						ret = getNextOffset(hint, viewObject, start);
						if (ret >= 0 && canEdit && canHaveCursor)
							setEndOfRange(hint, viewObject, ret);
					}
					return ret;
				}
				else if (part instanceof OffRenderingEditPart) {
					return moveIntoObject(hint, part, -1, 4);
				}
			}
			// Stepping back one makes siblingNext point again at the child holding the caret, so
			// the row scan below includes it.
			start--;
			siblingNext = getNextOffset(hint, viewObject, start);
		}
		else if (canEdit && canHaveCursor) { // hint.isCaretLocal() == false
			// Nothing inside can take the caret, so it goes to the end of this part.
			if (all.length == 0 || isSolid) {
				return setEndOfRange(hint, viewObject, all.length);
			}
			else if (0 <= start && siblingNext == all.length) {
				// At the last offset the caret stays here only for the caret root or when the
				// child at start is a block; otherwise the base y moves to the bottom (for blocks)
				// and -1 lets the parent continue.
				if (hint.isCaretRoot(viewObject) || (0 <= start && PartAnalyzer.isBlock((GraphicalEditPart) all[start]))) {
					return setEndOfRange(hint, viewObject, siblingNext);
				}
				else {
					if (PartAnalyzer.isBlock(viewObject)) {
						Rectangle rect = viewObject.getFigure().getBounds();
						hint.getBasePosition().y = (rect.y + rect.height) - 1;
					}
					return -1;
				}
			}
			else if (0 <= siblingNext && siblingNext < all.length) {
				GraphicalEditPart part = (GraphicalEditPart) all[siblingNext];
				// A following non-floating block means the next row starts at that block, so the
				// caret stops just before it when allowed.
				if (PartAnalyzer.isBlock(part) && !PartAnalyzer.isFloat(part) && canInsertCaret(hint, siblingNext)) {
					return setEndOfRange(hint, viewObject, siblingNext);
				}
			}
		}

		int index = -1;
		GraphicalEditPart current = null;
		Rectangle last = null;
		// Row scan: the first fragment found below the base y fixes the target row, and later
		// fragments count only if they share that row with it.
		loop : for (int i = siblingNext; 0 <= i && i < all.length; i = getNextOffset(hint, viewObject, i)) {
			GraphicalEditPart part = (GraphicalEditPart) all[i];
			List fragments = hint.getFragments(part);
			Object[] r = fragments.toArray();
			Point basePosition = new Point(0, 0);
			for (int j = 0; j < r.length; j++) {
				Rectangle rect = (Rectangle) r[j];
				// base position set...
				if (rect.y > hint.getBasePosition().y) {
					if (last != null && !isInSameRow(last, rect))
						continue;
					basePosition.x = hint.getBasePosition().x;
					if (basePosition.x < rect.x)
						basePosition.x = rect.x;
					if (basePosition.x >= (rect.x + rect.width - 1))
						basePosition.x = rect.x + rect.width - 1;
					basePosition.y = rect.y;

					// The fragment is directly under the base x: descend into that child, or else
					// put the caret before it.
					if (rect.x <= hint.getBasePosition().x && hint.getBasePosition().x < (rect.x + rect.width)) {
						int ret = moveIntoObject(hint, part, i, 4);
						if (ret >= 0)
							return ret;

						if (canEdit && canHaveCursor) {
							ret = moveToOffset(hint, i, 4);
							return ret;
						}
					}
					else if (last == null || nearRectH(hint.getBasePosition().x, last, rect) >= 0) {
						index = i;
						current = part;
						if (i == all.length - 1) {
							int ret = goToNeighbor(hint, viewObject, rect, (hint.getBasePosition().x < rect.right()) ? false : true, hint.getBasePosition().x, true, 4);
							if (ret >= 0)
								return ret;
						}
					}
					// Only editable parts move the row reference, so non-editable fragments never
					// decide which row is next.
					if (hint.canEdit(part))
						last = rect;
				}
			}
		}
		if (current != null) {
			// For a chosen line break, the caret goes after it when any of its fragments lies
			// above the base y, and before it otherwise.
			if (canEdit && canHaveCursor && PartAnalyzer.isLineBreak(current)) {
				Iterator iFragment = hint.getFragments(current).iterator();
				Rectangle rect;
				for (; iFragment.hasNext();) {
					rect = (Rectangle) iFragment.next();
					if (rect.y < hint.getBasePosition().y) {
						return setEndOfRange(hint, viewObject, index + 1);
					}
				}
				return setEndOfRange(hint, viewObject, index);
			}
			else {
				int ret = moveIntoObject(hint, current, index, 4);
				if (ret >= 0)
					return ret;
				if (canEdit && canHaveCursor) {
					ret = setEndOfRange(hint, viewObject, index);
					return ret;
				}
			}
		}

		// With no row below, the caret root sends the caret to its end, unless it is already
		// there, in which case -1 reports no movement.
		if (PartAnalyzer.isCaretRoot(viewObject)) {
			if (hint.getRange().getEndObject() == viewObject && hint.getRange().getEndOffset() == all.length)
				return -1;

			if (canEdit && canHaveCursor) {
				return setEndOfRange(hint, viewObject, all.length);
			}
		}
		else if (canEdit && canHaveCursor && !PartAnalyzer.isInline(viewObject)) {
			// A block whose last visible child is a line break has an empty last row, so the caret
			// goes to the end.
			if (siblingNext > 0 && all.length == siblingNext) {
				int prev = getPrevOffset(hint, viewObject, siblingNext);
				if (0 <= prev && prev < all.length && PartAnalyzer.isLineBreak((EditPart) all[prev])) {
					return setEndOfRange(hint, viewObject, all.length);
				}
			}
			Rectangle rect = viewObject.getFigure().getBounds();
			hint.getBasePosition().y = (rect.y + rect.height) - 1;
			// Entering a block from outside with no row found puts the caret at its first offset.
			if (!isCaretLocal && start < 0) { // down into a local child object
				// end = row0/col0.
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		return -1;
	}

	/**
	 * Moves the caret to the end of its visual row. It finds the row from the caret's y or the
	 * hint's last rectangle, then walks forward over inline children until a block or line break,
	 * remembering the last child on that row. The caret then goes into or after that child. When
	 * this part is an inline inside an editable parent, the method stores the row rectangle and
	 * returns -1 so the parent finishes the move.
	 */
	public int moveCaretEnd(CaretHint hint) {
		hint.setEditPart(viewObject);

		// A local caret in a part that cannot put the caret on its children hands its bounds up as
		// the row and lets the parent continue.
		if (hint.isCaretLocal() && !PartAnalyzer.canSetCaretToChild(viewObject)) {
			hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}

		Object[] all = viewObject.getChildren().toArray();
		int start = hint.getChildOffset();
		// If we are on a local offset we will stay on the current caret object as
		// we move down. Otherwise, we should start looking at the next object.

		if (hint.isCaretLocal()) {
			// For a local caret, the child at the caret offset is included in the scan.
			start--;
		}
		int siblingNext = getNextOffset(hint, viewObject, start);

		if (0 <= siblingNext && siblingNext < all.length) {
			Rectangle lastRect = hint.getLastRect();
			if (hint.isCaretLocal()) {
				EditPart part = (EditPart) all[siblingNext];
				if (PartAnalyzer.isBlock(part))
					return 0;
				boolean found = false;
				List fragments = hint.getFragments(part);
				Iterator iFragment = fragments.iterator();
				Rectangle rect;
				while (iFragment.hasNext()) {

					rect = (Rectangle) iFragment.next();
					// Fragments match by the caret's y or by sharing a row with the last
					// rectangle. The loop stops after the first run of matches, so lastRect ends
					// as the last fragment on that row.
					if ((rect.y <= hint.getCaretPosition() && hint.getCaretPosition() < (rect.y + rect.height)) || (lastRect != null && isInSameRow(lastRect, rect))) {
						lastRect = rect;
						hint.setLastRect(lastRect);
						found = true;
					}
					else if (found)
						break;
				}
			}
			int index = -1;
			boolean foundInline = false;
			boolean crossLine = false;
			loop : for (int i = siblingNext; i < all.length; i = getNextOffset(hint, viewObject, i)) {

				GraphicalEditPart part = (GraphicalEditPart) all[i];
				if (PartAnalyzer.isBlock(part))
					break;

				if (PartAnalyzer.isLineBreak(part)) {
					// A line break reached before any inline child on the row means the row ends
					// at the break, so the caret goes just before it.
					if (!foundInline) {
						Rectangle rect = part.getFigure().getBounds();
						if ((lastRect != null && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
							return setEndOfRange(hint, viewObject, i);
						}

					}
					// crossLine records that the scan stopped at a line break, so the row's end is
					// known.
					crossLine = true;
					break;
				}

				Rectangle rect = part.getFigure().getBounds();
				if ((lastRect != null && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
					foundInline = true;
					index = i;
				}
			}
			if (foundInline) { // text
				if (PartAnalyzer.isInlineText((EditPart) all[index])) {
					// The inline text child gets the first chance to handle End itself (direction
					// 6).
					int ret = moveIntoObject(hint, index, 6);
					if (ret >= 0)
						return ret;
					if (BidiTool.getInstance().isBidiPlatform()) {
						return setEndOfRange(hint, viewObject, index + 1);
					}
					else if (crossLine) {
						return setEndOfRange(hint, viewObject, index + 1);
					}
					else if ((index >= (all.length -1)) && !PartAnalyzer.isBlock(viewObject)) {
						;
					}
					else if (hint.canEdit((EditPart)all[index]))
						return moveIntoObject(hint, (EditPart) all[index], index, lastRect, true);
					else {
						return setEndOfRange(hint, viewObject, index);
					}
				}
				else if (index < (all.length - 1)) {
					return setEndOfRange(hint, viewObject, index + 1);
				}
			}
			else if (!hint.isCaretLocal()) {
				// Without a match, the caret relates to the visible child just before siblingNext:
				// into its row end if it is editable inline text, otherwise at its index.
				int r = getPrevOffset(hint, viewObject, siblingNext);
				if (0 <= r && r < all.length && PartAnalyzer.isInlineText((EditPart) all[r]))
					if (hint.canEdit((EditPart)all[r]))
						return moveIntoObject(hint, (EditPart) all[r], r, lastRect, true);
					else{
						return setEndOfRange(hint, viewObject, r);
					}
				else{
					return setEndOfRange(hint, viewObject, r);
				}
			}

		}
		// An inline part inside an editable parent passes its bounds as the row and returns -1 so
		// the parent finishes the move.
		if (!PartAnalyzer.isBlock(viewObject) && hint.canEdit(viewObject.getParent())) {
			if (hint.getLastRect() == null)
				hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}
		else {
			// BIDI - on a bidi platform the caret is placed at the container offset.
			if (BidiTool.getInstance().isBidiPlatform()) {
				return setEndOfRange(hint, viewObject, all.length);
			}
			else {
				// Off bidi platforms, a trailing inline text child is entered at its bottom-right
				// pixel. Example: bounds x 10 w 50 y 0 h 20 give the point (59, 19).
				int r = getPrevOffset(hint, viewObject, all.length);
				if (0 <= r && r < all.length && PartAnalyzer.isInlineText((EditPart) all[r])) {
					GraphicalEditPart part = (GraphicalEditPart) all[r];
					if (hint.canEdit(part)) {
						Rectangle rect = part.getFigure().getBounds();
						return moveIntoObject(hint, part, r, new Point(rect.x + rect.width - 1, rect.y + rect.height - 1));
					}
					else
						return setEndOfRange(hint, viewObject, r);
				}
				else
					return setEndOfRange(hint, viewObject, all.length);
			}
		}
	}

	/**
	 * Mirror of moveCaretEnd for the row start. It walks backward from the child before the caret
	 * until a block or line break, keeping the lowest-index child on the caret's row. Then it
	 * tries that child's own Home (direction 5) or places the caret before it.
	 */
	public int moveCaretHome(CaretHint hint) {
		hint.setEditPart(viewObject);

		if (hint.isCaretLocal() && !PartAnalyzer.canSetCaretToChild(viewObject)) {
			hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}

		Object[] all = viewObject.getChildren().toArray();
		int start = hint.getChildOffset();
		// A caret entering from outside starts from the end.
		if (start < 0)
			start = all.length;
		int siblingPrev = getPrevOffset(hint, viewObject, start);
		if (0 <= siblingPrev && siblingPrev < all.length) {
			Rectangle lastRect = hint.getLastRect();
			if (hint.isCaretLocal()) {
				EditPart part = (EditPart) all[siblingPrev];
				if (PartAnalyzer.isBlock(part))
					return 0;
				List fragments = hint.getFragments(part);
				Iterator iFragment = fragments.iterator();
				while (iFragment.hasNext()) {

					Rectangle rect = (Rectangle) iFragment.next();
					// The first fragment containing the caret's y becomes the row reference.
					if (rect.y <= hint.getCaretPosition() && hint.getCaretPosition() < (rect.y + rect.height)) {
						lastRect = rect;
						hint.setLastRect(lastRect);
						break;
					}
				}
			}
			boolean foundInline = false;
			int index = -1;
			for (int i = siblingPrev; i >= 0; i = getPrevOffset(hint, viewObject, i)) {

				GraphicalEditPart part = (GraphicalEditPart) all[i];
				if (PartAnalyzer.isBlock(part) || PartAnalyzer.isLineBreak(part))
					break;

				Rectangle rect = part.getFigure().getBounds();
				// Because the scan goes backward, index ends on the leftmost matching child of the
				// row.
				if ((lastRect != null && isInSameRow(lastRect, rect)) || rect.contains(rect.x, hint.getCaretPosition())) {
					foundInline = true;
					index = i;
				}
			}
			if (!foundInline) {
				// With no match on the row, the next visible child after siblingPrev is used:
				// editable inline text is entered at its row start, non-editable text puts the
				// caret after it, and anything else puts the caret at that offset.
				int r = getNextOffset(hint, viewObject, siblingPrev);
				if (0 <= r && r < all.length && PartAnalyzer.isInlineText((EditPart) all[r]))
					if (hint.canEdit((EditPart)all[r]))
						return moveIntoObject(hint, (EditPart) all[r], r, lastRect, false);
					else{
						return setEndOfRange(hint, viewObject, r+1);
					}
				else{
					return setEndOfRange(hint, viewObject, r);
				}
			}
			else {
				if (PartAnalyzer.isInlineText((EditPart) all[index])) {
					int ret = moveIntoObject(hint, index, 5);
					if (ret >= 0)
						return ret;
					// At index 0 of a non-block container the move falls through to the code
					// below, so an inline parent can continue the row.
					if (index > 0 || PartAnalyzer.isBlock(viewObject)) {
						if (BidiTool.getInstance().isBidiPlatform())
							return setEndOfRange(hint, viewObject, index);
						else if (hint.canEdit((EditPart) all[index]))
							return moveIntoObject(hint, (EditPart) all[index], index, lastRect, false);
						else{
							return setEndOfRange(hint, viewObject, index + 1);
						}
					}
				}
				else if (index > 0) {
					return setEndOfRange(hint, viewObject, index);
				}
			}
		}
		// Same hand-off as in moveCaretEnd: an inline part in an editable parent reports -1 with
		// its bounds as the row.
		if (!PartAnalyzer.isBlock(viewObject) && hint.canEdit(viewObject.getParent())) {
			if (hint.getLastRect() == null)
				hint.setLastRect(viewObject.getFigure().getBounds());
			return -1;
		}
		else {
			// BIDI - on a bidi platform the caret is placed at the container offset.
			if (BidiTool.getInstance().isBidiPlatform())
				return setEndOfRange(hint, viewObject, 0);
			else {
				// Off bidi platforms, a leading inline text child is entered at the top-left of
				// its first fragment, or of its bounds when it has no fragments.
				int r = getNextOffset(hint, viewObject, -1);
				if (0 <= r && r < all.length && PartAnalyzer.isInlineText((EditPart) all[r])) {
					GraphicalEditPart part = (GraphicalEditPart) all[r];
					Rectangle rect;

					List fragments = hint.getFragments(part);
					if (fragments != null && !fragments.isEmpty())
						rect = (Rectangle) fragments.get(0);
					else
						rect = part.getFigure().getBounds();
					if (hint.canEdit(part))
						return moveIntoObject(hint, part, r, new Point(rect.x, rect.y));
					else{
						return setEndOfRange(hint, viewObject, r);
					}
				}
				else
					return setEndOfRange(hint, viewObject, 0);
			}
		}
	}

	/**
	 * Moves the caret one step right. It tries, in order, stopping at the next offset, entering
	 * the next child with direction 2, and stopping after a child that refuses, repeating until
	 * one succeeds. Returns the new offset or -1 when the caret must leave this part.
	 */
	public int moveCaretNext(CaretHint hint) {
		hint.setEditPart(viewObject);

		int start = hint.getChildOffset();

		boolean canHaveChildCaret = hint.canHaveCursor();
		boolean hideCaretOnChildren = !PartAnalyzer.canSetCaretToChild(viewObject);
		boolean isEmpty = isEmpty(viewObject);
		boolean canEdit = hint.canEdit();

		// A part with no visible children, or one that hides the caret from its children, is one
		// position: the caret stops at offset 0 only when entering from outside into an editable
		// part or parent, and is otherwise passed over.
		if ((isEmpty || hideCaretOnChildren == true)) {
			if ((start < 0 && canHaveChildCaret == true) && (canEdit == true || hint.canEdit(viewObject.getParent()) == true))
				return moveToOffset(hint, 0, 2);
			else
				return -1;
		}

		Object[] children = viewObject.getChildren().toArray();
		boolean canInsert = hint.canInsertChild();
		int r = -1;
		if (hint.isCaretLocal()) {
			// start - 1 makes the child at the caret offset the first one tried.
			int i = getNextOffset(hint, viewObject, start - 1);
			while ((r < 0) && (0 <= i && i < children.length)) {
				r = moveIntoObject(hint, i, 2);
				if (r < 0) {
					// move the caret onto a child that can hold it (table, tbody,...)
					if (canEdit && PartAnalyzer.canSetCaretToChild((EditPart) children[i]))
						return setEndOfRange(hint, (EditPart) children[i], 0);

					i = getNextOffset(hint, viewObject, i);
					// When children may be inserted here, the caret can stop at the offset after a
					// child it could not enter.
					if (canInsert && i >= 0)
						r = moveToOffset(hint, i, 2);
				}
			}
		}
		else {
			// insertRight is true only on the first pass and only when entering from outside; it
			// allows a stop at the first offset even without child insertion, if this part or its
			// parent permits.
			boolean insertRight = ( (start < 0)? true : false); // only at the first loop(if start < 0)
			int off = getNextOffset(hint, viewObject, start);
			while ((off >= 0) && (r < 0)) {
				// text and table, tbody,... on positions
				if (!hint.isTextCaret() && canHaveChildCaret) {
					if (canInsert == true)
						r = moveToOffset(hint, off, 2);
					else if ((insertRight == true) && ( (canEdit == true) || (hint.canInsertChild(viewObject.getParent()) == true)))
						r = moveToOffset(hint, off, 2);
				}
				if ((r < 0) && (off < children.length)) {
					r = moveIntoObject(hint, off, 2);
					if (r < 0) {
						if (canHaveChildCaret == true && canEdit == true) {
							off = getNextOffset(hint, viewObject, off);
							if (off >= 0)
								r = moveToOffset(hint, off, 2);
						}
					}
				}
				// On bidi platforms, reaching the end of a block whose direction differs from the
				// hint's first flips the caret direction and stays at the end; a second right move
				// then leaves.
				if ((r < 0) && (off == children.length) && (BidiTool.getInstance().isBidiPlatform())) {
					// Reset the bidi caret direction to the direction of the block.
					if (PartAnalyzer.isBlock(viewObject)) {
						boolean isRightToLeft = PartAnalyzer.isRightToLeft(viewObject);
						if (hint.isRightToLeft() != isRightToLeft) {
							hint.setRightToLeft(isRightToLeft);
							hint.setDirectionToBidiCaret();
							r = setEndOfRange(hint, viewObject, off);
						}
					}
				}
				insertRight = false; // only at the first loop(if start < 0)
				off = getNextOffset(hint, viewObject, off);
			}
			// The caret root never lets the caret leave; it falls back to its end.
			if ((r < 0) && hint.isCaretRoot(viewObject))
				r = setEndOfRange(hint, viewObject, children.length);
		}
		return r;
	}

	/**
	 * Moves the caret to the start of the next block-level stop. A caret entering from outside
	 * stops at offset 0. A caret sitting at an offset stops just after that child. Otherwise each
	 * following active child's handler gets the move, and the caret stops after a child that is
	 * not inline text, or after any child when the hint allows stopping at every block.
	 */
	public int moveCaretNextBlock(CaretHint hint) {
		hint.setEditPart(viewObject);

		Object[] all = viewObject.getChildren().toArray();
		int start = hint.getChildOffset();
		boolean canHaveCursor = hint.canHaveCursor();
		boolean canEdit = hint.canEdit();
		boolean canInsertChild = hint.canInsertChild();

		if (hint.isCaretLocal())
			start = start - 1;
		else if (start < 0) {
			if (canHaveCursor && canEdit && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(viewObject))) {
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		else if (start > 0) {
			if (canHaveCursor && canInsertChild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText((EditPart) all[start]))) {
				return setEndOfRange(hint, viewObject, start + 1);
			}
		}
		if (all != null && all.length == 0)
			return -1;

		for (int i = getNextOffset(hint, viewObject, start); 0 <= i && i < all.length; i = getNextOffset(hint, viewObject, i)) {

			EditPart part = (EditPart) all[i];
			if (!PartAnalyzer.isActiveEditPart(part))
				continue;
			RangeHandler handler = getRangeHandler(part);
			if (handler != null) {
				// The child receives start, not its own index, as the hint offset before handling
				// the move.
				hint.setOffset(start, -1);
				int r = handler.moveCaretNextBlock(hint);
				if (r >= 0)
					return r;
			}
			if (canHaveCursor && canInsertChild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(part))) {
				return setEndOfRange(hint, viewObject, i + 1);
			}
		}
		return -1;
	}

	/**
	 * Climbs to the nearest caret-root ancestor (or this part) and puts the caret at its end; -1
	 * when no ancestor is a caret root.
	 */
	public int moveCaretPageEnd(CaretHint hint) {
		hint.setEditPart(viewObject);

		EditPart p = viewObject;
		while (p != null && !hint.isCaretRoot(p)) {
			p = p.getParent();
		}
		if (p == null)
			return -1;
		return setEndOfRange(hint, p, p.getChildren().size());
	}

	/**
	 * Same climb as moveCaretPageEnd, placing the caret at offset 0 of the caret root.
	 */
	public int moveCaretPageHome(CaretHint hint) {
		hint.setEditPart(viewObject);

		EditPart p = viewObject;
		while (p != null && !hint.isCaretRoot(p)) {
			p = p.getParent();
		}
		if (p == null)
			return -1;
		return setEndOfRange(hint, p, 0);
	}

	/**
	 * Mirror of moveCaretNext for a step left, using direction 1 and scanning backwards.
	 */
	public int moveCaretPrev(CaretHint hint) {
		hint.setEditPart(viewObject);
		int start = hint.getChildOffset();

		boolean canHaveChildCaret = hint.canHaveCursor();
		boolean hideCaretOnChildren = !PartAnalyzer.canSetCaretToChild(viewObject);
		boolean isEmpty = isEmpty(viewObject);
		boolean canEdit = hint.canEdit();

		if ((isEmpty || hideCaretOnChildren == true)) {
			if ((start < 0 && canHaveChildCaret == true) && (canEdit == true || hint.canEdit(viewObject.getParent()) == true))
				return moveToOffset(hint, 0, 1);
			else
				return -1;
		}

		Object[] children = viewObject.getChildren().toArray();
		boolean canInsert = hint.canInsertChild();
		int r = -1;
		// A local caret tries children from the one just before the caret offset, leftwards.
		if (hint.isCaretLocal()) {
			int i = getPrevOffset(hint, viewObject, start);
			while ((r < 0) && i >= 0) {
				r = moveIntoObject(hint, i, 1);
				if (r < 0) {
					// move the caret onto a child that can hold it (table, tbody,...)
					if (canEdit && PartAnalyzer.canSetCaretToChild((EditPart) children[i]))
						return setEndOfRange(hint, (EditPart) children[i], 0);

					// When a child refuses the move and insertion is allowed, the caret stops at
					// offset i, just left of that child.
					if (canInsert == true && i>=0)
						r = moveToOffset(hint, i, 1);
					if(r < 0)
						i = getPrevOffset(hint, viewObject, i);
				}
			}
		}
		else {
			// insertLeft is true only on the first pass of an entry from outside; in that case the
			// stop goes to the end offset.
			boolean insertLeft = ( (start < 0)? true : false); // only at the first loop(if start < 0)
			int offset = start;
			// offset remembers the last offset visited; off starts at the end when entering from
			// outside.
			int off = offset < 0 ? children.length : offset;
			while (off >= 0 && (r < 0)) {
				// text and table, tbody,... position
				if (!hint.isTextCaret() && canHaveChildCaret) {
					if (canInsert == true)
						r = moveToOffset(hint, off, 1);
					else if ((insertLeft == true) && ( (canEdit == true) || (hint.canInsertChild(viewObject.getParent()) == true)))
						r = moveToOffset(hint, children.length, 1);
				}
				if ((r < 0) && (off >= 0)) {
					// Only on the first pass, while offset still equals start, is off stepped back
					// to a child index; later passes already hold one from the loop's last step.
					if (offset == start)
						off = getPrevOffset(hint, viewObject, off);
					if (off < 0)
						break;
					r = moveIntoObject(hint, off, 1);
					if (r < 0) {
						if (canHaveChildCaret == true && canEdit == true)
							r = moveToOffset(hint, off, 1);
					}
				}
				offset = off;
				insertLeft = false; // only at the first loop
				off = getPrevOffset(hint, viewObject, off);
			}
			if ((r < 0) && hint.isCaretRoot(viewObject))
				r = setEndOfRange(hint, viewObject, 0);			
			// offset 0 means the scan reached the first child. On bidi platforms a block whose
			// direction differs from the caret's flips the direction and keeps the caret at its
			// start.
			if ((r < 0) && offset == 0) {
				if (BidiTool.getInstance().isBidiPlatform() && PartAnalyzer.isBlock(viewObject)) {
					// Reset the bidi caret direction to the direction of the block.

					boolean isRightToLeft = PartAnalyzer.isRightToLeft(viewObject);
					if (hint.isRightToLeft() != isRightToLeft) {
						hint.setRightToLeft(isRightToLeft);
						hint.setDirectionToBidiCaret();
						return setEndOfRange(hint, viewObject, 0);
					}
				}
			}
		}
		return r;
	}

	/**
	 * Mirror of moveCaretNextBlock moving backwards: an entry from outside stops at the end
	 * offset, and an existing offset stops just before that child. Otherwise the previous active
	 * children are handed the move, and the caret stops before a child that qualifies.
	 */
	public int moveCaretPrevBlock(CaretHint hint) {
		hint.setEditPart(viewObject);

		Object[] all = viewObject.getChildren().toArray();
		int start = hint.getChildOffset();
		boolean canHaveCursor = hint.canHaveCursor();
		boolean canEdit = hint.canEdit();
		boolean canInsertChild = hint.canInsertChild();

		if (!hint.isCaretLocal()) {
			if (start < 0) {
				if (canHaveCursor && canEdit && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(viewObject))) {
					return setEndOfRange(hint, viewObject, all.length);
				}
			}
			else if (start > 0) {
				if (canHaveCursor && canInsertChild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText((EditPart) all[start]))) {
					return setEndOfRange(hint, viewObject, start);
				}
			}
		}
		if (all != null && all.length == 0)
			return -1;

		if (start < 0)
			start = all.length;
		for (int i = getPrevOffset(hint, viewObject, start); i >= 0; i = getPrevOffset(hint, viewObject, i)) {
			EditPart part = (EditPart) all[i];
			if (!PartAnalyzer.isActiveEditPart(part))
				continue;
			RangeHandler handler = getRangeHandler(part);
			if (handler != null) {
				hint.setOffset(start, -1);
				int r = handler.moveCaretPrevBlock(hint);
				if (r >= 0)
					return r;
			}
			if (canHaveCursor && canInsertChild && (hint.canStopNextBlock() || !PartAnalyzer.isInlineText(part))) {
				return setEndOfRange(hint, viewObject, i);
			}
		}
		return -1;
	}

	/**
	 * Puts the caret nearest to the hint's base position, as for a click or a vertical move. It
	 * first finds a child fragment whose vertical span holds the base y, or failing that the
	 * nearest row above or below. It then scans that row for the fragment under or nearest to the
	 * base x, and finally enters that child or stops before or after it. A part with no cursor
	 * passes the move to its children, last first.
	 */
	public int moveCaretTo(CaretHint hint) {

		hint.setEditPart(viewObject);

		int index = -1;
		int resultIndex = -1;
		Rectangle current = null;
		Rectangle last = null;
		Object[] all = viewObject.getChildren().toArray();
		boolean canHaveCursor = hint.canHaveCursor();
		Point basePosition = hint.getBasePosition();
		boolean canSetCaretToChild = PartAnalyzer.canSetCaretToChild(viewObject);
		boolean canEdit = hint.canEdit();
		// Caret mode 2 marks a selection gesture; when it adds a part to the multi-selection, the
		// move ends with 0.
		boolean isSelectionOperation = hint.getCaretMode() == 2;
		if (isSelectionOperation && appendSelectionList(hint))
			return 0;
		if (hint.isFocusToChild() || hint.getFocusedPart()==null){
			if (!hint.isCaretRoot(viewObject))
				hint.setFocusedPart(viewObject);
		}

		// A non-editable part entered at an offset from outside puts the caret at offset 0, or
		// refuses when neither this part is the caret root nor its parent is editable.
		if (!hint.isCaretLocal() && !canEdit && 0<=hint.getChildOffset()) { // down into a local child object if(table). end = row0/col0.
			if (hint.isCaretRoot(viewObject) || hint.canEdit(viewObject.getParent()))
				return setEndOfRange(hint, viewObject, 0);
			else
				return -1;
		}

		if (all.length > 0 && canSetCaretToChild) {
			GraphicalEditPart lastCandidate = null;
			Rectangle lastCandidateRect = null;
			GraphicalEditPart firstCandidate = null;
			Rectangle firstCandidateRect = null;
			int firstCandidateIndex = -1;
			GraphicalEditPart wrappedInline = null;
			// The outer loop ends as soon as a non-absolute child supplies a row (current).
			loop : for (int i = getNextOffset(hint, viewObject, -1); 0 <= i && i < all.length && current == null; i = getNextOffset(hint, viewObject, i)) {

				GraphicalEditPart part = (GraphicalEditPart) all[i];
				List fragments = hint.getFragments(part);
				for (int j = 0; j < fragments.size(); j++) {
					Rectangle rect = (Rectangle) fragments.get(j);
					// search the object that basePosition is within.
					//      1.about y-axis
					if (rect.y <= basePosition.y && basePosition.y < (rect.y + rect.height)) {
						// The base point lies inside this fragment: descend into the child, or put
						// the caret before it when descent fails.
						if (rect.x <= basePosition.x && basePosition.x < (rect.x + rect.width)) {
							int ret = moveIntoObject(hint, part, i, basePosition);
							if (ret >= 0)
								return ret;
							if (canHaveCursor) {
								return setEndOfRange(hint, viewObject, i);
							}
						}
						// absolute objects can overlap, so keep searching
						if (!PartAnalyzer.isAbsolute(part)) {
							current = rect;
							// an inline part of a block that continues on following lines
							if (j < fragments.size() - 1 && PartAnalyzer.isBlock(viewObject) && PartAnalyzer.isInline(part))
								wrappedInline = part;
						}
					}
					else if (current == null) {
						//      2.the nearest objects above and below the base.
						if (rect.y + rect.height <= basePosition.y && ((lastCandidateRect == null) || (lastCandidateRect.y + lastCandidateRect.height <= rect.y + rect.height))) {
							lastCandidate = part;
							lastCandidateRect = rect;
						}
						if (rect.y > basePosition.y && ((firstCandidateRect == null) || (firstCandidateRect.y > rect.y))) {
							firstCandidate = part;
							firstCandidateRect = rect;
							firstCandidateIndex = i;
						}
					}
				}
			}
			if (wrappedInline != null){
				// Math.max keeps the x on the row when the fragment width is 0.
				basePosition.x = Math.max(current.x, current.x + current.width - 1);
				int ret = moveIntoObject(hint, wrappedInline, -1, basePosition);
				if (ret >= 0)
					return ret;
			}
			if (current == null) {
				// When the same part lies both above and below the base, the point is in a gap
				// between its rows, so the part itself is entered.
				if (lastCandidate != null && firstCandidate != null && lastCandidate == firstCandidate) {
					// cover with the rectangle
					int ret = moveIntoObject(hint, firstCandidate, firstCandidateIndex, basePosition);
					if (ret >= 0)
						return ret;
				}
				if (canHaveCursor) {
					if (lastCandidate != null && firstCandidate != null) {
						// If either neighbour is not inline, the caret goes before the one below.
						// Otherwise the nearer row wins, with ties going below. Example: above
						// ends at 40, below starts at 60, base y 45: 5 < 15, so the row above is
						// chosen and the base y becomes 39.
						if (!PartAnalyzer.isInline(lastCandidate) || !PartAnalyzer.isInline(firstCandidate))
							return setEndOfRange(hint, viewObject, firstCandidateIndex);
						if ((basePosition.y - (lastCandidateRect.y + lastCandidateRect.height)) < (firstCandidateRect.y - basePosition.y)) {
							current = lastCandidateRect;
							basePosition.y = current.y + current.height - 1;
						}
						else {
							current = firstCandidateRect;
							basePosition.y = current.y;
						}
					}
				}
				else {
					// Without a cursor the same distance rule applies, or whichever single
					// neighbour exists is used.
					if (lastCandidate != null && firstCandidate != null) {
						// Give precedence to the below
						if ((basePosition.y - (lastCandidateRect.y + lastCandidateRect.height)) < (firstCandidateRect.y - basePosition.y)) {
							current = lastCandidateRect;
							basePosition.y = current.y + current.height - 1;
						}
						else {
							current = firstCandidateRect;
							basePosition.y = current.y;
						}
					}
					else if (firstCandidate != null) {
						current = firstCandidateRect;
						basePosition.y = current.y;
					}
					else if (lastCandidate != null) {
						current = lastCandidateRect;
						basePosition.y = current.y + current.height - 1;
					}
				}
			}

			if (current != null) {
				Rectangle rects[] = new Rectangle[all.length];
				loop : for (int j = getNextOffset(hint, viewObject, -1); j < all.length; j =  getNextOffset(hint, viewObject, j)) {
					GraphicalEditPart part = (GraphicalEditPart) all[j];
					// Once a match exists, a line break ends the row, so the scan stops there.
					if ((index >= 0) && (PartAnalyzer.isLineBreak(part)))
						break loop;
					boolean found = false;
					List fragments = hint.getFragments(part);
					// Calculate all children object's rectangle-lists(possibility).
					// Find 1st child object in the rectangle-list on the line.     
					fit : for (Iterator iFragment = fragments.iterator(); iFragment.hasNext();) {
						Rectangle rect = (Rectangle) iFragment.next();
						if (isInSameRow(current, rect)) {
							found = true;
							if (rect.x <= basePosition.x && basePosition.x < (rect.x + rect.width)) {
								int ret = moveIntoObject(hint, part, j, basePosition);
								if (ret >= 0)
									return ret;
							}
							// nearRectH decides whether this fragment is nearer to the base x than
							// the current best. If not, it becomes the far end (resultIndex). If
							// so, it becomes the best (index), and the first match also seeds
							// resultIndex.
							if ((last != null) && (nearRectH(basePosition.x, last, rect) <= 0)) {
								resultIndex = j;
							}
							else {
								if (resultIndex < 0)
									resultIndex = j;
								index = j;
								last = rect; // last will be nil the first time through
							}
							// rects keeps each child's first fragment on the row, replaced by a
							// later fragment only when that one became the best.
							if (rects[j] == null) {
								rects[j] = rect;
							}
							else if (last == rect) {
								rects[j] = rect;
							}
						}
						else if (found)
							break fit;

					}
				}
				if (index >= 0) {
					// The walk runs from the best child toward resultIndex, stepping through
					// visible children in that direction.
					int step = (index > resultIndex) ? -1 : +1;
					for (int j = index; true; j = (step > 0) ? getNextOffset(hint, viewObject, j) : getPrevOffset(hint, viewObject, j)) {
						GraphicalEditPart targetObject = (GraphicalEditPart) all[j];
						Point newPos = new Point(basePosition);
						// An absolute child is entered only when its bounds contain the point;
						// reaching resultIndex without that ends the walk.
						if( PartAnalyzer.isAbsolute(targetObject)){
							if(targetObject.getFigure().getBounds().contains(newPos.x, newPos.y)) 
								return moveIntoObject(hint, targetObject, j, newPos);	
							if(j==resultIndex) break;
						}else{
							// The first non-absolute child that can hold a cursor or host one
							// becomes the focused part, if none is set yet.
							if (hint.getFocusedPart()==null && (PartAnalyzer.canHaveCursor(targetObject) || PartAnalyzer.canSetCaretToChild(targetObject)))
								hint.setFocusedPart(targetObject);
							Rectangle rect = rects[j]; // model nearest rect of target child's to current.
							if (rect != null) {
								boolean isBefore = false;
								boolean isAfter = false;
								if (PartAnalyzer.isSolid(targetObject)) {
									isBefore = newPos.x < rect.x;
									isAfter = newPos.x > (rect.x + rect.width - 1);
								}
								else if (PartAnalyzer.isInline(targetObject)) {
									List targets = hint.getFragments(targetObject);
									// For wrapped inline text, the point is before the text only
									// left of its first fragment on the first fragment's row, and
									// after it only right of its last fragment on the last row.
									// Any other x is clamped into the row fragment so vertical
									// moves inside one text step row by row.
									if (targets.size() > 1 && PartAnalyzer.isInlineText(targetObject)) {
										Rectangle frst = (Rectangle) targets.get(0);
										Rectangle lst = (Rectangle) targets.get(targets.size() - 1);
										if ((newPos.x <= frst.x) && (frst.y <= newPos.y && newPos.y < (frst.y + frst.height))) {
											isBefore = true;
										}
										else if ((newPos.x >= (lst.x + lst.width - 1)) && (lst.y <= newPos.y && newPos.y < (lst.y + lst.height))) {
											isAfter = true;
										}
										else {
											// vertical caret movement on same text object step by step.
											if(newPos.x<rect.x){
												newPos.x = rect.x;
											}else if(newPos.x>(rect.x+rect.width-1)){
												// A zero-width fragment clamps to its left edge.
												newPos.x = (rect.width>0) ? rect.x + rect.width - 1: rect.x;
											}
										}
									}
									else if(PartAnalyzer.isLineBreak(targetObject)){
										// A line break counts as after the point unless one of its
										// fragments lies below the point.
										isAfter = true;
										for (Iterator iFragment = hint.getFragments(targetObject).iterator(); iFragment.hasNext();) {
											Rectangle tmp = (Rectangle) iFragment.next();
											if(tmp.y > newPos.y){
												isBefore = true;
												isAfter = false;
												break;
											}
										}									
									}
									else {
										if (newPos.x >= rect.x + rect.width)
											isAfter = true;
										else if (newPos.x <= rect.x)
											isBefore = true;
									}
								}
								// With a cursor: before gives offset j, after gives j + 1, and a
								// non-editable part puts the caret just after the child without
								// entering it.
								if (canHaveCursor) {
									if (isBefore)
										return setEndOfRange(hint, viewObject, j);
									if (isAfter)
										return setEndOfRange(hint, viewObject, j + 1);
									if (!canEdit)
										return setEndOfRange(hint, viewObject, j + 1);
								}
								int ret = moveIntoObject(hint, targetObject, j, newPos);
								if (ret >= 0)
									return ret;
								else if (canHaveCursor) {
									return setEndOfRange(hint, viewObject, j);
								}
								// Reaching resultIndex without placing the caret ends the walk
								// with -1.
								if(j==resultIndex) return ret;
							}
						}
					}
				}
			}
		}
		// A part without a cursor asks each visible child's handler, last first, to place the
		// caret at the base position.
		if (!canHaveCursor) {
			if (canSetCaretToChild) {
				for (int j = all.length -1; j >=0; j = getPrevOffset(hint, viewObject, j)) {
					int ret = getRangeHandler((GraphicalEditPart) all[j]).moveCaretTo(hint);
					if (ret >= 0)
						return ret;
				}
			}
			return -1;
		}

		int caretPosition = 0;
		try {
			// Fallback: a content pane that implements CaretHandler maps the base position to a
			// figure index. The figure at that index is matched back to its child index, and an
			// index at or past the figure count means the end. Any other content pane leaves
			// offset 0.
			CaretHandler handler = (CaretHandler) viewObject.getContentPane();
			caretPosition = handler.getCaretOffset(hint.getBasePosition());
			if(caretPosition > 0){
				if (caretPosition < viewObject.getContentPane().getChildren().size()) {
					IFigure figure = (IFigure) viewObject.getContentPane().getChildren().get(caretPosition);
					for (int j = 0; j < all.length; j++) {
						if (((GraphicalEditPart) all[j]).getFigure() == figure) {
							caretPosition = j;
							break;
						}
					}
				}
				else
					caretPosition = all.length;
			}
		}
		catch (ClassCastException e) {
		}
		return setEndOfRange(hint, viewObject, caretPosition);
	}

	/**
	 * Mirror of moveCaretDown for one row up. Fragments must end above the base y, the children
	 * are scanned backwards from the caret, and direction 3 is passed to children. Setting the
	 * base y to this part's top and returning -1 lets the caller continue above.
	 */
	public int moveCaretUp(CaretHint hint) {
		hint.setEditPart(viewObject);

		int start = hint.getChildOffset();
		boolean isCaretLocal = hint.isCaretLocal();
		boolean canEdit = hint.canEdit();
		boolean canHaveCursor = hint.canHaveCursor();

		Object[] all = viewObject.getChildren().toArray();
		if (isCaretLocal) {
			// At offset 0, or in a solid part whose children cannot take the caret, the move
			// leaves upward from this part's top edge.
			if (start == 0 || PartAnalyzer.isSolid(viewObject)) {
				Rectangle rect = viewObject.getFigure().getBounds();
				hint.getBasePosition().y = rect.y;
				return -1;
			}

			// Get the previous addressable sibling of start
			int prev = getPrevOffset(hint, viewObject, start);
			if (0 <= prev && prev < all.length) {
				GraphicalEditPart part = (GraphicalEditPart) all[prev];
				if (PartAnalyzer.isBlock(part) && !PartAnalyzer.isFloat(part)) {
					Rectangle rect = part.getFigure().getBounds();
					// The base y goes one past the block's bottom so the block's own up move finds
					// its last row.
					hint.getBasePosition().y = rect.y + rect.height;
					int ret = moveIntoObject(hint, part, -1, 3);
					if (ret < 0 && canHaveCursor && canEdit && hint.isCaretRoot(viewObject)) {
						// If the block refuses and this part is the caret root, getPrevOffset
						// gives the block's index, so the caret lands just before the block.
						ret = getPrevOffset(hint, viewObject, start);
						if (ret >= 0)
							setEndOfRange(hint, viewObject, ret);
					}
					return ret;
				}
				else if (part instanceof OffRenderingEditPart) {
					int ret = moveIntoObject(hint, part, -1, 3);
					return ret;
				}
			}
		}
		else if (canEdit && canHaveCursor) {
			if (all.length == 0 || PartAnalyzer.isSolid(viewObject)) {
				return setEndOfRange(hint, viewObject, 0);
			}
			else if (start == 0) {
				// At offset 0 the caret stays for the caret root or a leading block child;
				// otherwise the base y moves to the top (for blocks) and -1 hands the move to the
				// parent.
				if (hint.isCaretRoot(viewObject) || (0 < all.length && PartAnalyzer.isBlock((GraphicalEditPart) all[0]))) {
					return setEndOfRange(hint, viewObject, 0);
				}
				else {
					if (PartAnalyzer.isBlock(viewObject)) {
						Rectangle rect = viewObject.getFigure().getBounds();
						hint.getBasePosition().y = rect.y;
					}
					return -1;
				}
			}
			else if (0 < start && start < all.length) {
				GraphicalEditPart part = (GraphicalEditPart) all[start];
				if (PartAnalyzer.isBlock(part) && !PartAnalyzer.isFloat(part) && canInsertCaret(hint, start)) {
					return setEndOfRange(hint, viewObject, start);
				}
			}
			else if (start >= 0) {
				int sibling = getPrevOffset(hint, viewObject, all.length);
				if (0 <= sibling && sibling < all.length && PartAnalyzer.isBlock((GraphicalEditPart) all[sibling])) {
					return setEndOfRange(hint, viewObject, sibling + 1);
				}
			}
			else {
				// A caret entering from outside gets the end offset from the first call and the
				// last visible child from the second; the caret stops after that child if it is a
				// line break or a non-floating block that allows a caret after it.
				int sibling = getPrevOffset(hint, viewObject, start);
				if (start < 0)
					sibling = getPrevOffset(hint, viewObject, sibling);
				if (sibling >= 0) {
					GraphicalEditPart part = (GraphicalEditPart) all[sibling];
					if (PartAnalyzer.isLineBreak(part) || (PartAnalyzer.isBlock(part) && !PartAnalyzer.isFloat(part) && canInsertCaret(hint, sibling + 1))) {
						return setEndOfRange(hint, viewObject, sibling + 1);
					}
				}
			}
		}
		// Offsets outside 0 to the child count, including -1, start the scan from the end.
		int caretPosition = start;
		if (0 > caretPosition || caretPosition > all.length)
			caretPosition = all.length;
		int index = -1;
		GraphicalEditPart current = null;
		Rectangle last = null;
		loop : for (int i = getPrevOffset(hint, viewObject, caretPosition); i >= 0; i = getPrevOffset(hint, viewObject, i)) {
			GraphicalEditPart part = (GraphicalEditPart) all[i];
			List fragments = hint.getFragments(part);
			Object[] r = fragments.toArray();
			Point basePosition = new Point(0, 0);
			for (int j = r.length - 1; j >= 0; j--) {
				Rectangle rect = (Rectangle) r[j];
				// Only fragments whose bottom pixel row is above the base y count as the row
				// above.
				if ((rect.y + rect.height - 1) < hint.getBasePosition().y) {
					if (last != null) {
						if (!isInSameRow(last, rect))
							continue;
					}
					basePosition.x = hint.getBasePosition().x;
					if (basePosition.x < rect.x)
						basePosition.x = rect.x;
					if (basePosition.x >= (rect.x + rect.width - 1))
						basePosition.x = rect.x + rect.width - 1;
					basePosition.y = rect.y;
					// within the base position
					if (rect.x <= hint.getBasePosition().x && hint.getBasePosition().x < rect.x + rect.width) {
						int ret = moveIntoObject(hint, part, i, 3);
						if (ret >= 0)
							return ret;
						if (canEdit && canHaveCursor) {
							ret = moveToOffset(hint, i, 3);
							return ret;
						}
					}
					else if (last == null || nearRectH(hint.getBasePosition().x, last, rect) > 0) {
						current = part;
						index = i;
						// On the first child the row search continues among this part's siblings,
						// forwards only when the base x is at or beyond the fragment's right edge.
						if (i == 0) {
							int ret = goToNeighbor(hint, viewObject, rect, (hint.getBasePosition().x < rect.right()) ? false : true, hint.getBasePosition().x, true, 3);
							if (ret >= 0)
								return ret;
						}
					}
					if (hint.canEdit(part))
						last = rect;
				}
			}
		}
		if (current != null) {
			// A chosen line break puts the caret just before it.
			if (canEdit && canHaveCursor && PartAnalyzer.isLineBreak(current)) {
				return setEndOfRange(hint, viewObject, index);
			}
			int ret = moveIntoObject(hint, current, index, 3);
			if (ret >= 0)
				return ret;
			if (canEdit && canHaveCursor) {
				ret = setEndOfRange(hint, viewObject, index);
				return ret;
			}
		}

		if (PartAnalyzer.isCaretRoot(viewObject)) {
			// The caret root keeps the caret at its start; -1 reports that it is already there.
			if (hint.getRange().getEndObject() == viewObject && hint.getRange().getEndOffset() == 0)
				return -1;

			if (canEdit && canHaveCursor) {
				return setEndOfRange(hint, viewObject, 0);
			}
		}
		else if (canEdit && canHaveCursor && !PartAnalyzer.isInline(viewObject)) {
			Rectangle rect = viewObject.getFigure().getBounds();
			hint.getBasePosition().y = rect.y;
			// Entering a block from below with no row found puts the caret at its end.
			if (!isCaretLocal && start < 0) { // up into a local child object
				return setEndOfRange(hint, viewObject, all.length);
			}
		}
		return -1;
	}

	/**
	 * Index-based form of moveIntoObject with a direction: out-of-range indexes give -1 without
	 * calling any child.
	 */
	protected int moveIntoObject(CaretHint hint, int index, int lastDir) {
		Object[] all = viewObject.getChildren().toArray();
		if (all == null || index < 0 || index >= all.length)
			return -1;
		return moveIntoObject(hint, (GraphicalEditPart) all[index], index, lastDir);
	}

	/**
	 * Index-based form for a target point, with the same bounds check.
	 */
	protected int moveIntoObject(CaretHint hint, int index, Point basePoint) {
		Object[] all = viewObject.getChildren().toArray();
		if (all == null || index < 0 || index >= all.length)
			return -1;
		return moveIntoObject(hint, (GraphicalEditPart) all[index], index, basePoint);
	}

	/**
	 * Asks the child's handler to make the move named by lastDir (1 left, 2 right, 3 up, 4 down, 5
	 * home, 6 end). The hint's offset is set to the child's index and its child offset cleared
	 * first, so the child sees the caret arriving from outside. On failure, including an unknown
	 * direction or a child with no handler, the previous offsets and this part are restored in the
	 * hint so the caller's scan can continue.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart part, int index, int lastDir) {
		int ret = -1;
		// Embedded documents other than this part are never entered.
		if (!canEnterCaret(hint, part))
			return ret;
		int previousOffset = hint.getOffset();
		int previousChildOffset = hint.getChildOffset();

		hint.setOffset(index, -1);

		RangeHandler handler = getRangeHandler(part);
		if (handler != null) {
			switch (lastDir) {
				case 1 : // left
					ret = handler.moveCaretPrev(hint);
					break;
				case 2 : // right
					ret = handler.moveCaretNext(hint);
					break;
				case 3 : // up
					ret = handler.moveCaretUp(hint);
					break;
				case 4 : // down
					ret = handler.moveCaretDown(hint);
					break;
				case 5 : // home
					ret = handler.moveCaretHome(hint);
					break;
				case 6 : // end
					ret = handler.moveCaretEnd(hint);
					break;
				default :
					ret = -1;
			}
		}

		if (ret < 0) {
			hint.setOffset(previousOffset, previousChildOffset);
			hint.setEditPart(viewObject);
		}
		return ret;
	}

	/**
	 * Moves the caret into the child at basePoint through the child's moveCaretTo. The hint's
	 * offsets are saved and restored on failure just as in the direction form.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart part, int index, Point basePoint) {
		int ret = -1;

		// prevent cycle reference
		if (hint.getPreviousPart() == part)
			return ret;

		if (!canEnterCaret(hint, part))
			return ret;
		int previousOffset = hint.getOffset();
		int previousChildOffset = hint.getChildOffset();

		hint.setOffset(index, -1);

		RangeHandler handler = getRangeHandler(part);
		hint.setBasePosition(basePoint.x, basePoint.y);
		ret = handler.moveCaretTo(hint);
		if (ret < 0) {
			hint.setOffset(previousOffset, previousChildOffset);
			hint.setEditPart(viewObject);
		}
		return ret;
	}

	/**
	 * Enters a child at the start or end of one of its rows. With a last row rectangle, it uses
	 * the child's fragment whose span holds last.y and takes that fragment's right pixel or left
	 * edge. Otherwise it uses the bounds' right pixel or left edge. For the end case the y is the
	 * last fragment sharing a row with the first fragment; for the start case it is the first
	 * fragment's y.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart part, int index, Rectangle last, boolean shouldGoEnd) {
		Point pt;
		if (last != null) {
			Iterator it = hint.getFragments(part).iterator();
			Rectangle rect;
			while (it.hasNext()) {
				rect = (Rectangle) it.next();
				if (rect.y <= last.y && last.y < (rect.y + rect.height)) {
					pt = new Point(shouldGoEnd ? rect.x + rect.width - 1 : rect.x, last.y);
					return moveIntoObject(hint, part, index, pt);
				}
			}
		}
		Rectangle bounds = ((GraphicalEditPart) part).getFigure().getBounds();
		int x = shouldGoEnd ? bounds.x + bounds.width - 1 : bounds.x;
		int y;
		// A last rectangle with no matching fragment still fixes the y at last.y, with the x taken
		// from the bounds.
		if (last != null)
			y = last.y;
		else if (shouldGoEnd) {
			List fragments = hint.getFragments(part);
			Rectangle end = null;
			boolean found = false;
			Iterator it = fragments.iterator();
			Rectangle rect;
			while (it.hasNext()) {
				rect = (Rectangle) it.next();
				if (end == null || isInSameRow(end, rect)) {
					end = rect;
					found = true;
				}
				else if (found)
					break;
			}
			y = found ? end.y : bounds.y;
		}
		else {
			List fragments = hint.getFragments(part);
			y = fragments != null ? ((Rectangle) fragments.get(0)).y : bounds.y;
		}
		pt = new Point(x, y);
		return moveIntoObject(hint, part, index, pt);
	}

	/**
	 * Places the caret at an offset in this part. In text-caret mode inside inline text, it first
	 * tries to enter the neighbouring child: left and up enter the child before the offset, the
	 * other directions the child at it. Example: offset 3 moving left tries child 2. Negative
	 * offsets give -1.
	 */
	protected int moveToOffset(CaretHint hint, int index, int lastDir) {
		Object[] all = viewObject.getChildren().toArray();
		if (index >= 0) {
			if (hint.isTextCaret() && PartAnalyzer.isInlineText(viewObject)) {
				// An offset beyond the end is rejected before any child is tried.
				if (index > all.length)
					return -1;
				int off = index;
				// moving left or up enters the child before the offset
				if ((lastDir == 1) || (lastDir == 3))
					off--;
				if (off >= 0) {
					int ret = moveIntoObject(hint, off, lastDir);
					if (ret >= 0)
						return ret;
				}
			}
			return setEndOfRange(hint, viewObject, index);
		}
		return -1;
	}

	/**
	 * Compares how near x is to two fragments on a row: -1 when rect1 is nearer, +1 when rect2 is,
	 * 0 for a tie or an overlap it cannot decide. x within rect2's horizontal span gives +1. When
	 * x is left of both, the smaller left edge is nearer; when x is right of both, the larger
	 * right edge is nearer. Otherwise the gaps are compared. Example: rect1 ends at 50, rect2
	 * starts at 80, x is 60; gaps 10 and 20 give -1.
	 */
	private int nearRectH(int x, Rectangle rect1, Rectangle rect2) {
		if (rect2.contains(x, rect2.y))
			return +1;
		if (x <= rect1.x && x <= rect2.x) {
			if (rect1.x < rect2.x)
				return -1;
			else if (rect1.x > rect2.x)
				return +1;
		}
		else if (x >= rect1.right() && x >= rect2.right()) {
			if (rect1.right() > rect2.right())
				return -1;
			else if (rect1.right() < rect2.right())
				return +1;
		}
		else {
			if (rect1.x < rect2.x) {
				int l = x - rect1.right();
				int r = rect2.x - x;
				if (l < r)
					return -1;
				else if (l > r)
					return +1;
			}
			else if (rect1.x > rect2.x) {
				int l = rect1.x - x;
				int r = x - rect2.right();
				if (l < r)
					return -1;
				else if (l > r)
					return +1;
			}
		}
		return 0;
	}

	/**
	 * Applies the move to the hint's range and returns end. It refuses embedded documents and
	 * clears any multi-selection first. Caret mode 1 extends the selection: the anchor stays at
	 * the range start, and the focus is set only when the range collapses back onto the anchor. In
	 * other modes the caret collapses at (part, end). The focus then climbs from the focused part,
	 * or part, to an ancestor whose children or attributes can be edited.
	 */
	protected int setEndOfRange(CaretHint hint, EditPart part, int end) {
		if (!canEnterCaret(hint, part))
			return -1;

		if (!hint.getSelectionManager().isEmpty())
			hint.getSelectionManager().setSelection(null, true);

		int mode = hint.getCaretMode();
		EditPart anchorPrimary = null;
		int anchorOffset = end;
		EditPart currentPrimary = null;
		if (mode == 1) {
			anchorPrimary = hint.getRange().getStartObject();
			anchorOffset = hint.getRange().getStartOffset();
			if (anchorPrimary == part && anchorOffset == end)
				currentPrimary = part;
		}
		else {
			anchorPrimary = part;
			// Use the last focused part as the focus, if there is one.
			currentPrimary = hint.getFocusedPart();
			if (currentPrimary == null)
				currentPrimary = part;
			// Climb to an editable ancestor; at the caret root, fall back to the target part.
			if (currentPrimary != null) {
				while (currentPrimary != null && !VisualEditPartUtil.isChildEditable(currentPrimary) && !VisualEditPartUtil.canChangeAttribute(currentPrimary)) {
					// At the caret root the focus switches to the target part (its parent when it
					// is text) if that is editable, and otherwise stays on the root; the climb
					// stops in both cases.
					if (part != null && hint.isCaretRoot(currentPrimary)) {
						EditPart child = part;
						if (PartAnalyzer.isText(child))
							child = child.getParent();
						if (!VisualEditPartUtil.isChildEditable(child) && !VisualEditPartUtil.canChangeAttribute(child)) {
							break;
						}
						else
							currentPrimary = child;
						break;
					}
					currentPrimary = currentPrimary.getParent();
				}
			}

		}
		// The hint's right-to-left flag is passed with the new range, so bidi caret direction
		// survives the move.
		hint.getRange().setSelection(anchorPrimary, anchorOffset, part, end, currentPrimary, hint.isRightToLeft());
		return end;
	}

	/**
	 * Selects the range 0 to 0 in this part's figure.
	 */
	public void setSelection() {
		setSelection(0, 0);
	}

	/**
	 * Selects a range inside a CaretHandler figure, turning a negative start into 0 and a negative
	 * end into 1. Other figures are left alone.
	 */
	public void setSelection(int start, int end) {
		try {
			CaretHandler handler = (CaretHandler) viewObject.getFigure();
			if (handler != null) {
				if (start < 0)
					start = 0;
				if (end < 0)
					end = 1;
				handler.setSelection(start, end);
			}
		}
		catch (ClassCastException e) {
		}
	}

	/**
	 * Clears the figure's own selection when it is a CaretHandler; otherwise does nothing.
	 */
	public void clearSelection() {
		try {
			CaretHandler handler = (CaretHandler) viewObject.getFigure();
			if (handler != null) {
				handler.clearSelection();
			}
		}
		catch (ClassCastException e) {
		}
	}

	/**
	 * Replaces the multi-selection with one container built from the list and the given state, and
	 * always returns true.
	 */
	protected boolean setSelectionList(CaretHint hint, List list, EditPartSelector.SelectionState reserved) {
		MultiSelectionManager manager = hint.getSelectionManager();
		manager.setSelection(manager.createSelectionContainer(list, reserved), true);
		return true;
	}

	/**
	 * Returns the rangeHandler from editPart
	 * @param part
	 * @return RangeHandler
	 */
	protected RangeHandler getRangeHandler(EditPart part) {
		// Returns null for a part that is not a SelectionOwner or whose handler is not a
		// RangeHandler; moveCaretNextBlock, moveCaretPrevBlock and the direction form of
		// moveIntoObject skip such parts.
		if (part != null && part instanceof SelectionOwner) {
			SelectionHandler handler = ((SelectionOwner) part).getSelectionHandler();
			if (handler instanceof RangeHandler)
				return (RangeHandler) handler;
		}
		return null;
	}

	/**
	 * Returns whether range is righttoleft or not
	 * @param rangePosition, range position.
	 * @param trailing, affinity for surrounding offsets affect the formation
     * of combining sequences.
	 * @return true = is righttoleft.
	 */
	public boolean isRightToLeft(int rangePosition, boolean trailing) {
		// A figure that is not a CaretHandler reports left-to-right.
		boolean result = false;
		try {
			CaretHandler handler = (CaretHandler) viewObject.getFigure();
			if (handler != null) {
				result = handler.isRightToLeft(rangePosition, trailing);
			}
		}
		catch (ClassCastException e) {
		}
		return result;
	}
}

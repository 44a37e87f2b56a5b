/*
 * Moves the caret into, out of and across the cells of a table element, and clears selection on
 * each cell. Each caret method builds a TableCellWalker over the table's parts and picks a target
 * part, either by the hint's base position or by its child offset. It then hands that part to
 * moveIntoObject, which swaps in the nearest active ancestor when the part is not active. When no
 * cell fits, the call falls through to the inherited element behaviour. Every caret method returns
 * a caret position, or -1 when none is found.
 */
package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.CaretHint;
import com.ibm.etools.webedit.range.RangeValidator;
import com.ibm.etools.webedit.render.figures.CaretHandler;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class TableRangeHandler extends ElementRangeHandler {
	
	TableRangeHandler(GraphicalEditPart viewObject) {
		super(viewObject);
	}

	/**
	 * Fails at once for a non-local caret at a real child offset that cannot be edited. Otherwise
	 * it tries each walked part whose bounds contain the base position, and the first non-negative
	 * position wins.
	 */
	public int moveCaretTo(CaretHint hint) {
		hint.setEditPart(viewObject);
		if (!hint.isCaretLocal() && 0 <= hint.getChildOffset() && !hint.canEdit())
			return -1;
		EditPart lastObj = hint.getPreviousPart();
		TableCellWalker data = new TableCellWalker(viewObject);
		while (data.hasNext()) {
			GraphicalEditPart obj = (GraphicalEditPart)data.next();
			if (obj.getFigure().getBounds().contains(hint.getBasePosition())) {
				boolean bAllowedToPartCaret = true;
				if (lastObj != null) {
					EditPart checkObject = obj;
					// Climbs from the cell up to the table; if the hint's previous part is on that
					// path, the caret is kept from re-entering the part it just left.
					while (checkObject != null && checkObject != viewObject) {
						if (checkObject == lastObj) {
							bAllowedToPartCaret = false;
							break;
						}
						checkObject = checkObject.getParent();
					}
				}
				int position = bAllowedToPartCaret ? moveIntoObject(hint, obj, -1, hint.getBasePosition()) : -1;
				if (position >= 0) {
					return position;
				}
			}
		}
		// If we clicked anywhere in the table's area, we shouldn't go into its parent's part.
		if (viewObject.getFigure().containsPoint(hint.getBasePosition()))
			return -1;
		return super.moveCaretTo(hint);
	}

	/**
	 * With no child offset, walks forward and enters the first part whose horizontal span holds
	 * the base x, provided it shares a parent with any candidate so far. Failing that, it takes
	 * the horizontally nearest part, and candidates must share the first candidate's parent, so
	 * the choice stays within one row.
	 */
	public int moveCaretDown(CaretHint hint) {
		if (hint.getChildOffset() < 0) {
			Rectangle bounds;
			Rectangle nearestBounds = null;
			GraphicalEditPart nearestPart = null;
			EditPart par = null;
			TableCellWalker data = new TableCellWalker(viewObject);
			while (data.hasNext()) {
				GraphicalEditPart obj = (GraphicalEditPart)data.next();
				if (nearestPart != null && PartAnalyzer.isTableCaption(obj))
					break;
				bounds = obj.getFigure().getBounds();
				boolean bIsInside = (((bounds.x <= hint.getBasePosition().x) && (hint.getBasePosition().x < bounds.right())));
				boolean bShouldUpdate = false;
				if (bIsInside) {
					if (par == null || par == obj.getParent()) {
						hint.setEditPart(viewObject);
						return moveIntoObject(hint, obj, -1, 4);
					}
					break;
				}
				if (nearestBounds == null) {
					bShouldUpdate = true;
				}
				else {
					// d1 and d2 are left-edge offsets from the base x. With base x 100, nearest at
					// x 120 (d1 20) and a new part at x 110 (d2 10), the new one is closer and
					// replaces it.
					int d1 = nearestBounds.x - hint.getBasePosition().x;
					int d2 = bounds.x - hint.getBasePosition().x;
					if (d1 >= 0 && d2 >= 0) {
						bShouldUpdate = d1 > d2;
					}
					else if (d1 < 0 && d2 < 0) {
						bShouldUpdate = d1 < d2;
					}
					else if (d1 >= 0) {
						bShouldUpdate = d1 > hint.getBasePosition().x - bounds.right();
					}
					else {
						bShouldUpdate = hint.getBasePosition().x - nearestBounds.right() > d2;
					}
				}
				if (bShouldUpdate) {
					if (par == null) {
						par = obj.getParent();
					}
					else {
						if (par != obj.getParent()) {
							break;
						}
					}
					nearestPart = obj;
					nearestBounds = bounds;
				}
			}
			if (nearestPart != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, nearestPart, -1, 4);
			}
		}
		else {
			// Stepping down out of a floating table moves the caret to the table's next sibling in
			// its parent, if that offset is in range.
			if (PartAnalyzer.isFloat(viewObject)) {
				Object[] objs = viewObject.getParent().getChildren().toArray();
				int offset = RangeValidator.getPartOffset(viewObject);
				offset = getNextOffset(hint, viewObject.getParent(), offset);
				if (0 <= offset && offset < objs.length) {
					EditPart obj = (EditPart)objs[offset];
					return moveIntoObject(hint, obj, -1, 4);
				}
			}
		}
		return super.moveCaretDown(hint);
	}

	/**
	 * With no child offset, enters the first walked part. Otherwise it resumes walking after the
	 * last cell under the child at that offset, and enters the next part that is not a row or row
	 * group.
	 */
	public int moveCaretNext(CaretHint hint) {
		hint.setEditPart(viewObject);
		TableCellWalker data = null;
		int re;
		int offset = hint.getChildOffset();
		if (offset < 0) {
			data = new TableCellWalker(viewObject);
			data.toFirst();
			EditPart obj = (EditPart)data.next();
			if (obj != null) {
				return moveIntoObject(hint, obj, -1, 2);
			}
		}
		if (data == null) data = new TableCellWalker(viewObject);
		if (offset < 0) {
			data.toFirst();
		}
		else {
			List list = viewObject.getChildren();
			if (0 > offset || offset >= list.size())
				 return -1;
			EditPart obj = (EditPart)list.get(offset);
			// A row or row group child is reduced to its deepest last cell, because the walker
			// indexes cells.
			obj = findLastCell(obj);
			re = data.indexOf(obj);
			if (re >= 0) {
				data.setIndex(re);
				if (data.hasNext())
					data.next();
				else
					return -1;
			}
		}
		while (data.hasNext()) {
			ElementEditPart obj = (ElementEditPart)data.next();
			int displayType = obj.getStyle().getDisplayType();
			// skip table row and row group parts
			if (displayType == 11 || displayType == 10)
				continue;
			return moveIntoObject(hint, obj, -1, 2);
		}
		return -1;
	}

	/**
	 * Mirror of moveCaretNext: it walks backward from the end, or from just before the first cell
	 * under the child at the offset.
	 */
	public int moveCaretPrev(CaretHint hint) {
		hint.setEditPart(viewObject);
		TableCellWalker data = null;
		int re;
		int offset = hint.getChildOffset();
		if (offset < 0) {
			data = new TableCellWalker(viewObject);
			data.toEnd();
			EditPart obj = (EditPart)data.previous();
			if (obj != null) {
				return moveIntoObject(hint, obj, -1, 1);
			}
		}
		if (data == null) data = new TableCellWalker(viewObject);
		if (offset < 0) {
			data.toEnd();
		}
		else {
			List list = viewObject.getChildren();
			if (0 > offset || offset >= list.size())
				 return -1;
			EditPart obj = (EditPart)list.get(offset);
			obj = findFirstCell(obj);
			re = data.indexOf(obj);
			if (re >= 0) {
				data.setIndex(re);
				if (data.hasPrevious())
					data.previous();
				else
					return -1;
			}
		}
		while (data.hasPrevious()) {
			ElementEditPart obj = (ElementEditPart)data.previous();
			int displayType = obj.getStyle().getDisplayType();
			// skip table row and row group parts
			if (displayType == 11 || displayType == 10)
				continue;
			return moveIntoObject(hint, obj, -1, 1);
		}
		return -1;
	}

	/**
	 * Walks backward, so the lowest row is met first. A part spanning the base x is entered unless
	 * the current candidate's bottom lies below it. Otherwise the horizontally nearest part is
	 * kept, and it is replaced only by parts whose bottom is not above it.
	 */
	public int moveCaretUp(CaretHint hint) {
		if (hint.getChildOffset() < 0) {
			Rectangle bounds;
			Rectangle nearestBounds = null;
			GraphicalEditPart nearestPart = null;
			TableCellWalker data = new TableCellWalker(viewObject);
			data.toEnd();
			while (data.hasPrevious()) {
				GraphicalEditPart obj = (GraphicalEditPart)data.previous();
				if (nearestPart != null && PartAnalyzer.isTableCaption(obj))
					break;
				bounds = obj.getFigure().getBounds();
				boolean bIsInside = (((bounds.x <= hint.getBasePosition().x) && (hint.getBasePosition().x < bounds.right())));
				boolean bShouldUpdate = false;
				if (bIsInside) {
					if (nearestBounds == null || nearestBounds.bottom() <= bounds.bottom()) {
						hint.setEditPart(viewObject);
						return moveIntoObject(hint, obj, -1, 3);
					}
				}
				else {
					if (nearestBounds == null) {
						nearestBounds = bounds;
						nearestPart = obj;
					}
					else {
						int d1 = nearestBounds.x - hint.getBasePosition().x;
						int d2 = bounds.x - hint.getBasePosition().x;
						if (d1 >= 0 && d2 >= 0) {
							bShouldUpdate = d1 > d2;
						}
						else if (d1 < 0 && d2 < 0) {
							bShouldUpdate = d1 < d2;
						}
						else if (d1 >= 0) {
							bShouldUpdate = d1 > hint.getBasePosition().x - bounds.right();
						}
						else {
							bShouldUpdate = hint.getBasePosition().x - nearestBounds.right() > d2;
						}
					}
				}
				// nearestBounds is non-null here whenever bShouldUpdate is true, since that flag
				// is set only once a candidate exists.
				if (bShouldUpdate && nearestBounds.bottom() <= bounds.bottom()) {
					nearestPart = obj;
					nearestBounds = bounds;
				}
			}
			if (nearestPart != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, nearestPart, -1, 3);
			}
		}
		return super.moveCaretUp(hint);
	}

	/**
	 * Each walked part's figure is treated as a CaretHandler, so cell selections are cleared
	 * before the table's own.
	 */
	public void clearSelection() {
		TableCellWalker data = new TableCellWalker(viewObject);
		while (data.hasNext()) {
			GraphicalEditPart obj = (GraphicalEditPart)data.next();
			CaretHandler caret = (CaretHandler)obj.getFigure();
			if (caret != null) {
				caret.clearSelection();
			}
		}
		super.clearSelection();
	}

	/**
	 * Depth-first search in child order for the first cell or caption; returns null when the
	 * subtree has neither.
	 */
	private EditPart findFirstCell(EditPart obj) {
		if (PartAnalyzer.isTableCel(obj) || PartAnalyzer.isTableCaption(obj))
			return obj;
		List list = obj.getChildren();
		for (int i = 0; i < list.size(); ++i) {
			EditPart part = (EditPart)list.get(i);
			part = findFirstCell(part);
			if (part != null)
				return part;
		}
		return null;
	}

	/**
	 * Same search, visiting children from last to first.
	 */
	private EditPart findLastCell(EditPart obj) {
		if (PartAnalyzer.isTableCel(obj) || PartAnalyzer.isTableCaption(obj))
			return obj;
		List list = obj.getChildren();
		for (int i = list.size() - 1; i >= 0; --i) {
			EditPart part = (EditPart)list.get(i);
			part = findLastCell(part);
			if (part != null)
				return part;
		}
		return null;
	}

	/**
	 * An inactive part is replaced by its active ancestor, and the offset is reset to -1 because
	 * it referred to the original part. Returns -1 when there is no active ancestor.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart obj, int offset, int direction) {
		if (!PartAnalyzer.isActiveEditPart(obj)) {
			obj = PartAnalyzer.getActiveParent(obj);
			if(obj == null) return -1;
			return super.moveIntoObject(hint, obj, -1, direction);
		}
		return super.moveIntoObject(hint, obj, offset, direction);
	}

}

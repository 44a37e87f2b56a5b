/*
 * Drives caret movement and selection growth for an edit part that is a table cell, overriding the
 * element handler's next, previous, up, down and direct moves. Without select mode each move first
 * asks the superclass, and when that returns a negative code it walks the table's cells with
 * TableCellWalker to pick a neighbouring cell and enters it through moveIntoObject. In select mode
 * the moves instead change the selection held by the hint's MultiSelectionManager. That selection
 * is either a rectangular block of cells from TablePartUtil.getCellsInRegion, or a list of
 * SelectionContainer entries holding whole rows (type 1) or whole columns (type 2). Horizontal
 * moves extend column containers and vertical moves extend row containers, and when a move cannot
 * go further the cell's whole row or column is selected.
 */
package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.CaretHint;
import com.ibm.etools.webedit.range.EditPartRange;
import com.ibm.etools.webedit.range.MultiSelectionManager;
import com.ibm.etools.webedit.range.SelectionContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Every method works on the inherited viewObject, the cell this handler serves, and reads
 * positions from the bounds of its figure and of other cells' figures.
 */
public class TableCellRangeHandler extends ElementRangeHandler
{
	TableCellRangeHandler(GraphicalEditPart host) {
		super(host);
	}

	/**
	 * True when the horizontal spans of the two rectangles overlap, tested as either edge of one
	 * lying inside the other. For rect1 at x 0 with width 50 and rect2 at x 40, the first test
	 * holds (0 <= 40 < 50). If rect2 starts at x 50, all four tests fail, so cells that only touch
	 * edges are not in the same column.
	 */
	private boolean isInSameColumn(Rectangle rect1, Rectangle rect2) {
		if ((rect1.x <= rect2.x && rect2.x < rect1.right()) || 
		    (rect1.x < rect2.right() && rect2.right() <= rect1.right()) ||
		    (rect2.x <= rect1.x && rect1.x < rect2.right()) ||
		    (rect2.x < rect1.right() && rect1.right() <= rect2.right())) {
			return true;
		}
		return false;
	}

	/**
	 * Any nonzero caret mode counts as selecting; moveCaretTo further separates mode 1 from the
	 * other nonzero modes.
	 */
	private boolean isSelectMode(CaretHint hint) {
		if (hint.getCaretMode() != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Moves right. In select mode it grows column containers or a rectangular block and returns 0.
	 * Otherwise it defers to the superclass and, on failure, steps into the next cell in table
	 * order.
	 */
	public int moveCaretNext(CaretHint hint) {
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		if (isSelectMode(hint)) {
			List list = selectionManager.getSelection();
			if (list != null && list.size() > 0) {
				// The last container is the most recently added one, and its type decides how a
				// horizontal move behaves.
				SelectionContainer cont = (SelectionContainer)list.get(list.size() - 1);
				// A row selection is not changed by a horizontal move; returning 0 also keeps the
				// superclass from moving the caret.
				if (cont.getSelectionType() == 1) {
					// maybe already reached to limit
					return 0;
				}
				else if (cont.getSelectionType() == 2) {
					List l = cont.getSelection();
					if (l != null && l.size() > 0) {
						// Starts from the last cell of the newest column and walks forward from
						// the cell after it.
						EditPart part = (EditPart)l.get(l.size() - 1);
						Rectangle r1 = ((GraphicalEditPart)part).getFigure().getBounds();
						TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(part));
						tw.setIndex(tw.indexOf(part) + 1);
						while (tw.hasNext()) {
							GraphicalEditPart p = (GraphicalEditPart)tw.next();
							if (!l.contains(p)) {
								Rectangle r2 = p.getFigure().getBounds();
								// The first cell after it that lies further right and is not
								// already in this column belongs to the next column to the right.
								if (r2.x > r1.x) {
									SelectionContainer foundCont = null;
									SelectionContainer c;
									// Searches older containers, newest first, and skips the last
									// one because i starts at size - 2.
									for (int i = list.size() - 2; i >= 0; i--) {
										c = (SelectionContainer)list.get(i);
										if (c.getSelection().contains(p)) {
											foundCont = c;
											break;
										}
									}
									// A column not yet selected is appended. A column already held
									// in an older container means the selection is moving back, so
									// the newest container is dropped. For example, columns C, B
									// and A chosen by moving left give [C, B, A]; moving right
									// finds B in an older container and leaves [C, B].
									if (foundCont == null) {
										c = new SelectionContainer();
										c.setSelection(2, TablePartUtil.getCellsInColumn(p, true));
										list.add(c);
									}
									else {
										list.remove(cont);
									}
									// The edited list is written back through the manager so the
									// change takes effect.
									selectionManager.setSelection(list);
									return 0;
								}
							}
						}
						// No column lies further right, so the selection stays as it is.
						return 0;
					}
					return 0;
				}
			}
			// The anchor is either the first selected cell or the cell holding the range start;
			// see getStartTableCell.
			EditPart startCell = getStartTableCell(hint);
			if (startCell != null && startCell != viewObject && hint.isSelectionTarget(startCell, viewObject)) {
				hint.setEditPart(viewObject);
				EditPart startPart=null, endPart=null;
				// Null contents means no block exists yet, so the block is anchored and ends at
				// the start cell.
				List selectedList = selectionManager.getContents();
				if (selectedList == null) {
					startPart = startCell;
					endPart = startCell;
				}
				else {
					startPart = (EditPart)selectedList.get(0);
					endPart = (EditPart)selectedList.get(selectedList.size() - 1);
				}
				Rectangle endRect = ((GraphicalEditPart)endPart).getFigure().getBounds();
				boolean add = false;
				List newList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				// Walks forward from the block's last cell and takes the first cell in the same
				// row, which is the next column of the block.
				walker.setIndex(walker.indexOf(endPart) + 1);
				while (walker.hasNext()) {
					GraphicalEditPart part = (GraphicalEditPart)walker.next();
					Rectangle rect = part.getFigure().getBounds();
					if (isInSameRow(endRect, rect)) {
						newList = TablePartUtil.getCellsInRegion(startPart, part);
						// A region of at most one cell is not kept as a block, so the block
						// selection is cleared.
						if (newList == null || newList.size() == 1) {
							setSelectionList(hint, null, null);
							add = true;
						}
						else {
							// If the hint rejects the region's first and last cells as a
							// selection, the move falls back to ordinary caret movement.
							if (hint.isSelectionTarget((EditPart)newList.get(0), (EditPart)newList.get(newList.size() - 1))) {
								setSelectionList(hint, newList, null);
								add = true;
							}
							else {
								// return to super method for normal move behavior
								return super.moveCaretNext(hint);
							}
						}
						break;
					}
				}
				// Nothing was selected and no row neighbour exists, so the start cell and this
				// cell form a two-cell list.
				if (selectedList == null && newList == null) {
					newList = new ArrayList();
					newList.add(startCell);
					newList.add(viewObject);
					setSelectionList(hint, newList, null);
				}
				else if (!add) {
					if (selectedList != null) {
						List rowList = null;
						boolean isFirst = true;
						for (Iterator itr = selectedList.iterator(); itr.hasNext(); ) {
							EditPart p = (EditPart)itr.next();
							if (isFirst) {
								SelectionContainer c = new SelectionContainer();
								rowList = TablePartUtil.getCellsInRow(p, true);
								c.setSelection(1, rowList);
								selectionManager.setSelection(c, true);
								isFirst = false;
							}
							else {
								if (rowList != null && !rowList.contains(p)) {
									SelectionContainer c = new SelectionContainer();
									rowList = TablePartUtil.getCellsInRow(p, false);
									c.setSelection(1, rowList);
									selectionManager.setSelection(c, false);
								}
							}
						}
						return 0;
					}
				}
				return 0;
			}
		}

		int rc =  super.moveCaretNext(hint);
		// A negative code means the superclass could not move within this cell; the caret-root
		// check keeps the caret from leaving a cell that is the caret root.
		if (rc < 0 && !hint.isCaretRoot(viewObject)) {
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			walker.setIndex(walker.indexOf(viewObject) + 1);
			if (walker.hasNext()) {
				GraphicalEditPart part = (GraphicalEditPart)walker.next();
				if (isSelectMode(hint)) {
					Rectangle r1 = viewObject.getFigure().getBounds();
					Rectangle r2 = part.getFigure().getBounds();
					// In select mode the next cell is entered only when it starts to the right, so
					// a next cell that opens a new row is not entered; direction 2 is passed for
					// the rightward move.
					if (r1.x < r2.x)
						rc = moveIntoObject(hint, part, -1, 2);
				}
				else {
					rc = moveIntoObject(hint, part, -1, 2);
				}
			}
			// Still blocked while selecting, and the range began in this same table, so this
			// cell's whole row is selected and the move counts as done.
			if (rc < 0 && isSelectMode(hint)) {
				EditPart start = hint.getRange().getStartObject();
				if (PartAnalyzer.getTableRoot(start) == PartAnalyzer.getTableRoot(viewObject)) {
					SelectionContainer c = new SelectionContainer();
					c.setSelection(1, TablePartUtil.getCellsInRow(viewObject, true));
					selectionManager.setSelection(c, true);
					rc = 0;
				}
			}
		}
		return rc;
	}

	/**
	 * Mirror of moveCaretNext for moving left. It walks backward, compares with smaller x, and
	 * passes direction 1 to moveIntoObject.
	 */
	public int moveCaretPrev(CaretHint hint) {
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		if (isSelectMode(hint)) {
			List list = selectionManager.getSelection();
			if (list != null && list.size() > 0) {
				SelectionContainer cont = (SelectionContainer)list.get(list.size() - 1);
				if (cont.getSelectionType() == 1) {
					// maybe already reached to limit
					return 0;
				}
				else if (cont.getSelectionType() == 2) {
					List l = cont.getSelection();
					if (l != null && l.size() > 0) {
						// Uses the first cell of the newest column and walks backward, so the
						// neighbour column found lies to the left.
						EditPart part = (EditPart)l.get(0);
						Rectangle r1 = ((GraphicalEditPart)part).getFigure().getBounds();
						TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(part));
						tw.setIndex(tw.indexOf(part) - 1);
						while (tw.hasPrevious()) {
							GraphicalEditPart p = (GraphicalEditPart)tw.previous();
							if (!l.contains(p)) {
								Rectangle r2 = p.getFigure().getBounds();
								if (r2.x < r1.x) {
									SelectionContainer foundCont = null;
									SelectionContainer c;
									for (int i = list.size() - 2; i >= 0; i--) {
										c = (SelectionContainer)list.get(i);
										if (c.getSelection().contains(p)) {
											foundCont = c;
											break;
										}
									}
									if (foundCont == null) {
										c = new SelectionContainer();
										c.setSelection(2, TablePartUtil.getCellsInColumn(p, true));
										list.add(c);
									}
									else {
										list.remove(cont);
									}
									selectionManager.setSelection(list);
									return 0;
								}
							}
						}
						return 0;
					}
					return 0;
				}
			}
			EditPart startCell = getStartTableCell(hint);
			if (startCell != null && startCell != viewObject && hint.isSelectionTarget(startCell, viewObject)) {
				hint.setEditPart(viewObject);
				EditPart startPart=null, endPart=null;
				List selectedList = selectionManager.getContents();
				if (selectedList == null) {
					startPart = startCell;
					endPart = startCell;
				}
				else {
					startPart = (EditPart)selectedList.get(0);
					endPart = (EditPart)selectedList.get(selectedList.size() - 1);
				}
				Rectangle endRect = ((GraphicalEditPart)endPart).getFigure().getBounds();
				boolean add = false;
				List newList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				// Walks backward from the block's last cell to find the row neighbour on its left.
				walker.setIndex(walker.indexOf(endPart) - 1);
				while (walker.hasPrevious()) {
					GraphicalEditPart part = (GraphicalEditPart)walker.previous();
					Rectangle rect = part.getFigure().getBounds();
					if (isInSameRow(endRect, rect)) {
						newList = TablePartUtil.getCellsInRegion(startPart, part);
						if (newList == null || newList.size() == 1) {
							setSelectionList(hint, null, null);
							add = true;
						}
						else {
							if (hint.isSelectionTarget((EditPart)newList.get(0), (EditPart)newList.get(newList.size() - 1))) {
								setSelectionList(hint, newList, null);
								add = true;
							}
							else {
								// return to super method for normal move behavior
								return super.moveCaretPrev(hint);
							}
						}
						break;
					}
				}
				if (selectedList == null && newList == null) {
					newList = new ArrayList();
					newList.add(startCell);
					newList.add(viewObject);
					setSelectionList(hint, newList, null);
				}
				else if (!add) {
					if (selectedList != null) {
						List rowList = null;
						boolean isFirst = true;
						for (Iterator itr = selectedList.iterator(); itr.hasNext(); ) {
							EditPart p = (EditPart)itr.next();
							if (isFirst) {
								SelectionContainer c = new SelectionContainer();
								rowList = TablePartUtil.getCellsInRow(p, true);
								c.setSelection(1, rowList);
								selectionManager.setSelection(c, true);
								isFirst = false;
							}
							else {
								if (rowList != null && !rowList.contains(p)) {
									SelectionContainer c = new SelectionContainer();
									rowList = TablePartUtil.getCellsInRow(p, false);
									c.setSelection(1, rowList);
									selectionManager.setSelection(c, false);
								}
							}
						}
						return 0;
					}
				}
				return 0;
			}
		}

		int rc = super.moveCaretPrev(hint);
		if (rc < 0 && !hint.isCaretRoot(viewObject)) {
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			walker.setIndex(walker.indexOf(viewObject) - 1);
			if (walker.hasPrevious()) {
				GraphicalEditPart part = (GraphicalEditPart)walker.previous();
				if (isSelectMode(hint)) {
					Rectangle r1 = viewObject.getFigure().getBounds();
					Rectangle r2 = part.getFigure().getBounds();
					// Only a previous cell that starts to the left is entered in select mode, so a
					// previous cell that ends the row above is skipped.
					if (r1.x > r2.x)
						rc = moveIntoObject(hint, part, -1, 1);
				}
				else {
					rc = moveIntoObject(hint, part, -1, 1);
				}
			}
			if (rc < 0 && isSelectMode(hint)) {
				EditPart start = hint.getRange().getStartObject();
				if (PartAnalyzer.getTableRoot(start) == PartAnalyzer.getTableRoot(viewObject)) {
					SelectionContainer c = new SelectionContainer();
					c.setSelection(1, TablePartUtil.getCellsInRow(viewObject, true));
					selectionManager.setSelection(c, true);
					rc = 0;
				}
			}
		}
		return rc;
	}

	/**
	 * Moves up. In select mode it grows row containers or a block vertically. Otherwise it finds
	 * the nearest cell above the caret's base x, first through the superclass and then by scanning
	 * the table's cells backward.
	 */
	public int moveCaretUp(CaretHint hint) {
		hint.setEditPart(viewObject);
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		if (isSelectMode(hint)) {
			List list = selectionManager.getSelection();
			if (list != null && list.size() > 0) {
				SelectionContainer cont = (SelectionContainer)list.get(list.size() - 1);
				// A column selection is not changed by a vertical move.
				if (cont.getSelectionType() == 2) {
					// maybe already reached to limit
					return 0;
				}
				else if (cont.getSelectionType() == 1) {
					List l = cont.getSelection();
					if (l != null && l.size() > 0) {
						// Starts from the first cell of the newest row and walks backward. The
						// first cell not in the row with a smaller y belongs to the row above,
						// which is appended or, if already held in an older container, causes the
						// newest row to be dropped.
						EditPart part = (EditPart)l.get(0);
						Rectangle r1 = ((GraphicalEditPart)part).getFigure().getBounds();
						TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(part));
						tw.setIndex(tw.indexOf(part) - 1);
						while (tw.hasPrevious()) {
							GraphicalEditPart p = (GraphicalEditPart)tw.previous();
							if (!l.contains(p)) {
								Rectangle r2 = p.getFigure().getBounds();
								if (r2.y < r1.y) {
									SelectionContainer foundCont = null;
									SelectionContainer c;
									for (int i = list.size() - 2; i >= 0; i--) {
										c = (SelectionContainer)list.get(i);
										if (c.getSelection().contains(p)) {
											foundCont = c;
											break;
										}
									}
									if (foundCont == null) {
										c = new SelectionContainer();
										c.setSelection(1, TablePartUtil.getCellsInRow(p, true));
										list.add(c);
									}
									else {
										list.remove(cont);
									}
									selectionManager.setSelection(list);
									return 0;
								}
							}
						}
						return 0;
					}
					return 0;
				}
			}
			EditPart startCell = getStartTableCell(hint);
			if (startCell != null && startCell != viewObject && hint.isSelectionTarget(startCell, viewObject)) {
				// The caret's base x matters only before any block exists: the first vertical
				// neighbour must then contain that x.
				int x = hint.getBasePosition().x;
				EditPart startPart=null, endPart=null;
				List selectedList = selectionManager.getContents();
				if (selectedList == null) {
					startPart = startCell;
					endPart = startCell;
				}
				else {
					startPart = (EditPart)selectedList.get(0);
					endPart = (EditPart)selectedList.get(selectedList.size() - 1);
				}
				Rectangle endRect = ((GraphicalEditPart)endPart).getFigure().getBounds();
				boolean add = false;
				List newList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				walker.setIndex(walker.indexOf(endPart) - 1);
				while (walker.hasPrevious()) {
					GraphicalEditPart cel = (GraphicalEditPart)walker.previous();
					Rectangle rect = cel.getFigure().getBounds();
					// The candidate must overlap the block end's column. With no block yet, it
					// must also span the base x, so the block grows along the column the caret is
					// in.
					if (isInSameColumn(endRect, rect) && !(selectedList == null && (rect.x > x || x >= rect.right()))) {
						newList = TablePartUtil.getCellsInRegion(startPart, cel);
						if (newList == null || newList.size() == 1) {
							setSelectionList(hint, null, null);
							add = true;
						}
						else {
							if (hint.isSelectionTarget((EditPart)newList.get(0), (EditPart)newList.get(newList.size() - 1))) {
								setSelectionList(hint, newList, null);
								add = true;
							}
							else {
								// return to super method for normal move behavior
								return super.moveCaretUp(hint);
							}
						}
						break;
					}
				}
				if (selectedList == null && newList == null) {
					newList = new ArrayList();
					newList.add(startCell);
					newList.add(viewObject);
					setSelectionList(hint, newList, null);
				}
				else if (!add) {
					// The block cannot grow upward, so it becomes whole-column containers, built
					// the same way as the row containers in moveCaretNext.
					if (selectedList != null) {
						List colList = null;
						boolean isFirst = true;
						for (Iterator itr = selectedList.iterator(); itr.hasNext(); ) {
							EditPart p = (EditPart)itr.next();
							if (isFirst) {
								SelectionContainer c = new SelectionContainer();
								colList = TablePartUtil.getCellsInColumn(p, true);
								c.setSelection(2, colList);
								selectionManager.setSelection(c, true);
								isFirst = false;
							}
							else {
								if (colList != null && !colList.contains(p)) {
									SelectionContainer c = new SelectionContainer();
									colList = TablePartUtil.getCellsInColumn(p, false);
									c.setSelection(2, colList);
									selectionManager.setSelection(c, false);
								}
							}
						}
						return 0;
					}
				}
				return 0;
			}
		}

		Rectangle myRect = viewObject.getFigure().getBounds();
		// With a negative child offset the base y is moved to this cell's bottom edge before the
		// superclass searches upward.
		if (hint.getChildOffset() < 0)
			hint.getBasePosition().y = myRect.bottom();
		int rc = super.moveCaretUp(hint);
		if (rc < 0 && !hint.isCaretRoot(viewObject)) {
			int x = hint.getBasePosition().x;
			// The search x is clamped into this cell's span. For a cell at x 100 with width 80, a
			// base x of 200 becomes 179 and 50 becomes 100, so a cell directly above is found even
			// if the caret was outside.
			if (x < myRect.x)
				x = myRect.x;
			else if (x >= myRect.right())
				x = myRect.right() - 1;
			boolean cand = false;
			EditPart candCell = null;
			Rectangle candRect = null;
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			int index = walker.indexOf(viewObject);
			// The walker is positioned at this cell only when it is found among the table's cells.
			if (index >= 0)
				walker.setIndex(index);
			while (walker.hasPrevious()) {
				GraphicalEditPart cel = (GraphicalEditPart)walker.previous();
				// Once a candidate exists, reaching a caption ends the search so the caret does
				// not jump into the caption.
				if (candCell != null && PartAnalyzer.isTableCaption(cel)) {
					// table caption found while candidate found
					break;
				}
				cand = false;
				Rectangle rect = cel.getFigure().getBounds();
				// A cell spanning the clamped x is directly above and is entered at once. The
				// exceptions are this cell itself and a cell whose bottom lies above the current
				// candidate's bottom, which is farther away.
				if (rect.x <= x && x < rect.right()) {
					if (viewObject.equals(cel) || (candRect != null && candRect.bottom() > rect.bottom())) {
						cand = false;
						continue;
					}
					else {
						return moveIntoObject(hint, cel, -1, 3);
					}
				}
				else {
					// For cells not spanning x, the first one becomes a candidate, and one whose
					// bottom lies higher than the candidate's is rejected. Otherwise the two are
					// ranked by horizontal distance from the unclamped base x.
					if (candRect == null) {
						cand = true;
					}
					else if (candRect.bottom() > rect.bottom()) {
						cand = false;
					}
					else {
						int diff1 = candRect.x - hint.getBasePosition().x;
						int diff2 = rect.x - hint.getBasePosition().x;
						// With base x 100, a candidate at x 120 (diff1 20) loses to a cell at x
						// 110 (diff2 10). Two cells on the left at x 60 and x 80 give -40 < -20,
						// so the one at 80 wins. In mixed cases the left-side cell is measured
						// from its right edge.
						if (diff1 >= 0 && diff2 >= 0) {
							cand = diff1 > diff2;
						}
						else if (diff1 < 0 && diff2 < 0) {
							cand = diff1 < diff2;						
						}
						else if (diff1 >= 0) {
							cand = diff1 > hint.getBasePosition().x - rect.right();
						}
						else {
							cand = hint.getBasePosition().x - candRect.right() > diff2;
						}
					}
				}
				// Only cells lying wholly above this cell may become the candidate.
				if (cand && (myRect.y >= rect.bottom())) {
					candRect = rect;
					candCell = cel;
				}
			}
			if (candCell != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, candCell, -1, 3);
			}
			else {
				// No cell above was found while selecting inside the start's table, so this cell's
				// whole column is selected.
				if (isSelectMode(hint)) {
					EditPart start = hint.getRange().getStartObject();
					if (PartAnalyzer.getTableRoot(start) == PartAnalyzer.getTableRoot(viewObject)) {
						SelectionContainer c = new SelectionContainer();
						c.setSelection(2, TablePartUtil.getCellsInColumn(viewObject, true));
						selectionManager.setSelection(c, true);
						rc = 0;
					}
				}
			}
		}
		return rc;
	}

	/**
	 * Mirror of moveCaretUp for moving down. It walks forward, keeps candidates lying wholly below
	 * this cell, and prefers higher tops.
	 */
	public int moveCaretDown(CaretHint hint) {
		hint.setEditPart(viewObject);
		MultiSelectionManager selectionManager = hint.getSelectionManager();
		if (isSelectMode(hint)) {
			List list = selectionManager.getSelection();
			if (list != null && list.size() > 0) {
				SelectionContainer cont = (SelectionContainer)list.get(list.size() - 1);
				if (cont.getSelectionType() == 2) {
					// maybe already reached to limit
					return 0;
				}
				else if (cont.getSelectionType() == 1) {
					List l = cont.getSelection();
					if (l != null && l.size() > 0) {
						// Starts from the last cell of the newest row and walks forward. The first
						// outside cell with a larger y belongs to the row below.
						EditPart part = (EditPart)l.get(l.size() - 1);
						Rectangle r1 = ((GraphicalEditPart)part).getFigure().getBounds();
						TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(part));
						tw.setIndex(tw.indexOf(part) + 1);
						while (tw.hasNext()) {
							GraphicalEditPart p = (GraphicalEditPart)tw.next();
							if (!l.contains(p)) {
								Rectangle r2 = p.getFigure().getBounds();
								if (r2.y > r1.y) {
									SelectionContainer foundCont = null;
									SelectionContainer c;
									for (int i = list.size() - 2; i >= 0; i--) {
										c = (SelectionContainer)list.get(i);
										if (c.getSelection().contains(p)) {
											foundCont = c;
											break;
										}
									}
									if (foundCont == null) {
										c = new SelectionContainer();
										c.setSelection(1, TablePartUtil.getCellsInRow(p, true));
										list.add(c);
									}
									else {
										list.remove(cont);
									}
									selectionManager.setSelection(list);
									return 0;
								}
							}
						}
						return 0;
					}
					return 0;
				}
			}
			EditPart startCell = getStartTableCell(hint);
			if (startCell != null && startCell != viewObject && hint.isSelectionTarget(startCell, viewObject)) {
				int x = hint.getBasePosition().x;
				EditPart startPart=null, endPart=null;
				List selectedList = selectionManager.getContents();
				if (selectedList == null) {
					startPart = startCell;
					endPart = startCell;
				}
				else {
					startPart = (EditPart)selectedList.get(0);
					endPart = (EditPart)selectedList.get(selectedList.size() - 1);
				}
				Rectangle endRect = ((GraphicalEditPart)endPart).getFigure().getBounds();
				boolean add = false;
				List newList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				// Walks forward from the block's last cell to find the column neighbour below it.
				walker.setIndex(walker.indexOf(endPart) + 1);
				while (walker.hasNext()) {
					GraphicalEditPart cel = (GraphicalEditPart)walker.next();
					Rectangle rect = cel.getFigure().getBounds();
					if (isInSameColumn(endRect, rect) && !(selectedList == null && (rect.x > x || x >= rect.right()))) {
						newList = TablePartUtil.getCellsInRegion(startPart, cel);
						if (newList == null || newList.size() <= 1) {
							setSelectionList(hint, null, null);
							add = true;
						}
						else {
							if (hint.isSelectionTarget((EditPart)newList.get(0), (EditPart)newList.get(newList.size() - 1))) {
								setSelectionList(hint, newList, null);
								add = true;
							}
							else {
								// return to super method for normal move behavior
								return super.moveCaretDown(hint);
							}
						}
						break;
					}
				}
				if (selectedList == null && newList == null) {
					newList = new ArrayList();
					newList.add(startCell);
					newList.add(viewObject);
					setSelectionList(hint, newList, null);
				}
				else if (!add) {
					if (selectedList != null) {
						List colList = null;
						boolean isFirst = true;
						for (Iterator itr = selectedList.iterator(); itr.hasNext(); ) {
							EditPart p = (EditPart)itr.next();
							if (isFirst) {
								SelectionContainer c = new SelectionContainer();
								colList = TablePartUtil.getCellsInColumn(p, true);
								c.setSelection(2, colList);
								selectionManager.setSelection(c, true);
								isFirst = false;
							}
							else {
								if (colList != null && !colList.contains(p)) {
									SelectionContainer c = new SelectionContainer();
									colList = TablePartUtil.getCellsInColumn(p, false);
									c.setSelection(2, colList);
									selectionManager.setSelection(c, false);
								}
							}
						}
						return 0;
					}
				}
				return 0;
			}
		}

		Rectangle myRect = viewObject.getFigure().getBounds();
		if (hint.getChildOffset() < 0)
			hint.getBasePosition().y = myRect.y - 1;
		int rc = super.moveCaretDown(hint);
		if (rc < 0 && !hint.isCaretRoot(viewObject)) {
			int x = hint.getBasePosition().x;
			if (x < myRect.x)
				x = myRect.x;
			else if (x >= myRect.right())
				x = myRect.right() - 1;
			boolean cand = false;
			EditPart candCell = null;
			Rectangle candRect = null;
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			int index = walker.indexOf(viewObject);
			if (index >= 0)
				walker.setIndex(index);
			while (walker.hasNext()) {
				GraphicalEditPart cel = (GraphicalEditPart)walker.next();
				if (candCell != null && PartAnalyzer.isTableCaption(cel)) {
					// table caption found while candidate found
					break;
				}
				cand = false;
				Rectangle rect = cel.getFigure().getBounds();
				if (rect.x <= x && x < rect.right()) {
					// A spanning cell whose top lies below the current candidate's top is farther
					// away and is skipped; any other spanning cell except this one is entered with
					// direction 4.
					if (viewObject.equals(cel) || (candRect != null && candRect.y < rect.y)) {
						cand = false;
						continue;
					}
					else {
						return moveIntoObject(hint, cel, -1, 4);
					}
				}
				else {
					if (candRect == null) {
						cand = true;
					}
					else if (candRect.y < rect.y) {
						cand = false;
					}
					else {
						int diff1 = candRect.x - hint.getBasePosition().x;
						int diff2 = rect.x - hint.getBasePosition().x;
						if (diff1 >= 0 && diff2 >= 0) {
							cand = diff1 > diff2;
						}
						else if (diff1 < 0 && diff2 < 0) {
							cand = diff1 < diff2;						
						}
						else if (diff1 >= 0) {
							cand = diff1 > hint.getBasePosition().x - rect.right();
						}
						else {
							cand = hint.getBasePosition().x - candRect.right() > diff2;
						}
					}
				}
				// Only cells starting at or below this cell's bottom may become the candidate.
				if (cand && (myRect.bottom() <= rect.y)) {
					candRect = rect;
					candCell = cel;
				}
			}
			if (candCell != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, candCell, -1, 3);
			}
			else {
				if (isSelectMode(hint)) {
					EditPart start = hint.getRange().getStartObject();
					if (PartAnalyzer.getTableRoot(start) == PartAnalyzer.getTableRoot(viewObject)) {
						SelectionContainer c = new SelectionContainer();
						c.setSelection(2, TablePartUtil.getCellsInColumn(viewObject, true));
						selectionManager.setSelection(c, true);
						rc = 0;
					}
				}
			}
		}
		return rc;
	}
	
	/**
	 * Handles a direct caret placement. Outside select mode it just delegates; in mode 1 it tries
	 * to select the block from the start cell to this cell first.
	 */
	public int moveCaretTo(CaretHint hint) {
		if (!isSelectMode(hint))
			return super.moveCaretTo(hint);
		if (hint.getCaretMode() == 1) {
			EditPart startPart = getStartTableCell(hint);
			if (startPart != null) {
				hint.setEditPart(viewObject);
				List newList = TablePartUtil.getCellsInRegion(startPart, viewObject);
				// Only a region of two or more cells accepted by the hint is kept as the block,
				// and then the superclass is skipped.
				if (newList != null && newList.size() > 1) {
					if (hint.isSelectionTarget((EditPart)newList.get(0), (EditPart)newList.get(newList.size() - 1))) {
						setSelectionList(hint, newList, null);
						return 0;
					}
					// return super for normal behavior
				}
				else {
					// A region of at most one cell clears any block before the superclass places
					// the caret.
					setSelectionList(hint, null, null);
				}
			}
		}
		else {
			MultiSelectionManager manager = hint.getSelectionManager();
			List list = manager.getContents();
			if (list == null) {
				list = new ArrayList();
				EditPartRange range = hint.getRange();
				EditPart part = PartAnalyzer.getTableCel(range.getEndObject());
				// The range end has no enclosing cell, so the superclass handles the move alone.
				if (part == null) {
					return super.moveCaretTo(hint);
				}
				list.add(part);
			}
		}
		return super.moveCaretTo(hint);
	}
	
	/**
	 * Returns the first selected part when it is a table cell, or null when it is not. With no
	 * selected contents it returns the cell enclosing the range start, or whatever getTableCel
	 * gives.
	 */
	private EditPart getStartTableCell(CaretHint hint) {
		EditPart startPart = null;
		MultiSelectionManager manager = hint.getSelectionManager();
		List list = manager.getContents();
		if (list != null && list.size() > 0) {
			// first selected part must be a table cell
			startPart = (EditPart)list.get(0);
			if (!PartAnalyzer.isTableCel(startPart))
				startPart = null;
		}
		else {
			startPart = PartAnalyzer.getTableCel(hint.getRange().getStartObject());
		}
		return startPart;
	}

	/**
	 * Returns -1 for a null neighbour or for this cell itself, so the superclass is never asked to
	 * move from the cell into itself.
	 */
	protected int goToNeighbor(CaretHint hint, EditPart part, Rectangle rect, boolean right, int end, boolean setEnd, int dir) {
		if(part != null && part != viewObject) {
			return super.goToNeighbor(hint, part, rect, right, end, setEnd, dir);
		}
	
		return -1;
	}

	/**
	 * Enters the target. An inactive target is replaced by its nearest active parent, and -1 is
	 * returned when no such parent exists.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart target, int offset, int dir) {
		if (!PartAnalyzer.isActiveEditPart(target)) {
			// target is not active, go to its active parent
			target = PartAnalyzer.getActiveParent(target);
			if (target == null)
				return -1;
			// The given offset belonged to the original target, so -1 is passed for the parent
			// instead.
			return super.moveIntoObject(hint, target, -1, dir);
		}
		return super.moveIntoObject(hint, target, offset, dir);
	}

}

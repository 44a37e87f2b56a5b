/*
 * Moves the caret between table cells and builds cell, row and column selections while the caret
 * is in select mode. Select mode means any caret mode other than 0. Each arrow-key method first
 * checks the latest container held by the hint's MultiSelectionManager. If it is a column
 * container (type 2, built from getCellsInColumn) or a row container (type 1, built from
 * getCellsInRow), the move grows or shrinks that set of containers. Otherwise the method extends a
 * rectangular region from the anchor cell found by getStartTableCell, using TableCellWalker for
 * table order and figure bounds for geometry. When neither applies, it defers to
 * ElementRangeHandler and, on a negative result, searches neighboring cells itself and enters them
 * through moveIntoObject.
 */
package com.ibm.etools.webedit.range.handlers;

import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.CaretHint;
import com.ibm.etools.webedit.range.MultiSelectionManager;
import com.ibm.etools.webedit.range.SelectionContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Range handler for table cell edit parts.
 */
public class TableCellRangeHandler extends ElementRangeHandler {

	/**
	 * Package-private, so instances are created only from code in this package.
	 */
	TableCellRangeHandler(GraphicalEditPart node) {
		super(node);
	}
	
	/**
	 * True when the two rectangles overlap horizontally, with each right edge exclusive. For
	 * example, x=0,width=10 and x=5,width=10 match on the first clause, while x=0,width=10 and
	 * x=10,width=10 only touch and every clause is false. Vertical position is ignored, so cells
	 * in different rows can match.
	 */
	private boolean isInSameColumn(Rectangle rect1, Rectangle rect2) {
		return (rect1.x <= rect2.x && rect2.x < rect1.right()) ||
			(rect1.x < rect2.right() && rect2.right() <= rect1.right()) ||
			(rect2.x <= rect1.x && rect1.x < rect2.right()) ||
			(rect2.x < rect1.right() && rect1.right() <= rect2.right());
	}

	/**
	 * Any nonzero caret mode counts as select mode; moveCaretTo further singles out mode 1.
	 */
	private boolean isSelectMode(CaretHint hint) {
		return (hint.getCaretMode() != 0);
	}
	
	/**
	 * Handles a rightward move. In select mode it first tries to widen a column selection, then to
	 * extend a cell region along the end cell's row. Only when both fail does it defer to the
	 * superclass and then to the next cell in walker order.
	 */
	public int moveCaretNext(CaretHint hint) {
		MultiSelectionManager mngr = hint.getSelectionManager();

		if (isSelectMode(hint)) {
			// get current selection list
			List curSelection = mngr.getSelection();
			if (curSelection != null && curSelection.size() > 0) {
				// Only the most recently added container decides the behavior; earlier containers
				// are consulted only to detect a move back over columns that are already selected.
				SelectionContainer cont = (SelectionContainer)curSelection.get(curSelection.size()-1);
				// A row container cannot grow sideways, so a horizontal move during a row
				// selection is swallowed and reported as handled.
				if (cont.getSelectionType() == 1) {
					return 0;
				} else if (cont.getSelectionType() == 2) {
					List cellList = cont.getSelection();
					if (cellList != null && cellList.size() > 0) {
						// The last cell of the latest column list anchors a forward walk that
						// skips cells already in that list and takes the first cell whose left
						// edge is right of the anchor's. With the anchor at x=100, a cell at x=60
						// is passed over and one at x=180 is taken.
						EditPart leftCell = (EditPart)cellList.get(cellList.size()-1);
						Rectangle oldRect = ((GraphicalEditPart)leftCell).getFigure().getBounds();

						// search cell at rightside of current selection(leftCell)
						EditPart part = null;
						TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(leftCell));
						walker.setIndex(walker.indexOf(leftCell) + 1);
						while (walker.hasNext()) {
							GraphicalEditPart nextCell = (GraphicalEditPart)walker.next();
							if (cellList.contains(nextCell))
								continue;
							Rectangle curRect = nextCell.getFigure().getBounds();
							if (curRect.x > oldRect.x) {
								part = nextCell;
								break;
							}
						}
						if (part != null) {
							// search RowCel of part in already selected RowCels
							int index = curSelection.size() - 2;
							// Looks back through every container before the latest one for one
							// that already holds the found cell.
							SelectionContainer multiCont = null;
							while (index >= 0) {
								SelectionContainer selCont = (SelectionContainer)curSelection.get(index);
								if (selCont.getSelection().contains(part)) {
									multiCont = selCont;
									break;
								}
								index--;
							}
							// If no earlier container holds the found cell, a column container for
							// its column is appended; otherwise the latest container is removed,
							// shrinking the selection back toward that column.
							if (multiCont == null) {
								// add column selection
								SelectionContainer newCont = new SelectionContainer();
								newCont.setSelection(2, 
										TablePartUtil.getCellsInColumn(part, true));
								curSelection.add(newCont);
							} else {
								// remove one multi selectionCont
								// MEMO:now, only remove latest multi selection
								curSelection.remove(cont);
							}
							mngr.setSelection(curSelection);
						}
					}
					// Returns 0 even when no cell to the right was found, so the caret never
					// leaves a column selection sideways.
					return 0;
				}
			}

			// Without an active row or column container, the move builds a rectangular region
			// anchored at the selection's first cell or, with no selection, at the cell holding
			// the range start.
			EditPart curEditPart = getStartTableCell(hint);
			// Applies only when the anchor is a different cell from this one and the hint accepts
			// the pair as a selection target.
			if (curEditPart != null && curEditPart != viewObject &&
					hint.isSelectionTarget(curEditPart, viewObject)) {
				hint.setEditPart(viewObject);
				EditPart startCel = null;
				EditPart endCel = null;
				// With existing contents, the region runs from their first cell to their last and
				// the search continues from that last cell; otherwise both ends are the anchor
				// cell.
				List oldSelection = mngr.getContents();
				if (oldSelection == null) {
					startCel = curEditPart;
					endCel = curEditPart;
				} else {
					startCel = (EditPart)oldSelection.get(0);
					endCel = (EditPart)oldSelection.get(oldSelection.size()-1);
				}

				Rectangle endRect = ((GraphicalEditPart)endCel).getFigure().getBounds();
				boolean searchOk = false;
				List rangeList = null;
				// Walks forward from after the end cell and stops at the first cell that
				// isInSameRow reports as sharing the end cell's row.
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				walker.setIndex(walker.indexOf(endCel) + 1);
				while (walker.hasNext()) {
					GraphicalEditPart element = (GraphicalEditPart) walker.next();
					Rectangle curRect = element.getFigure().getBounds();

					if (!isInSameRow(endRect, curRect))
						continue;
					// The region is recomputed from the anchor to the found cell each time, so a
					// move can shrink it as well as grow it.
					rangeList = TablePartUtil.getCellsInRegion(startCel, element);
					// A region of one cell or none clears the selection instead of selecting a
					// single cell.
					if (rangeList == null || rangeList.size() == 1) //when selected cell is one
						setSelectionList(hint, null, null); //then cancel current selection
					else {
						// If the hint rejects the region's corner cells as a selection, the move
						// is handled as a plain caret move by the superclass.
						if (!hint.isSelectionTarget((EditPart)rangeList.get(0), (EditPart)rangeList.get(rangeList.size()-1)))
							return super.moveCaretNext(hint);

						setSelectionList(hint, rangeList, null);
					}
					searchOk = true;
					break;
				}

				// create new selection when new selection range is null
				if (oldSelection == null && rangeList == null) {
					// No earlier contents and no cell found in the row: the anchor and this cell
					// become a new two-element selection.
					List newSelection = new ArrayList();
					newSelection.add(curEditPart); 
					newSelection.add(viewObject);
					setSelectionList(hint, newSelection, null);
				} else if (searchOk == false && oldSelection != null) { //when next cell was not found
					List selectCellList = null;
					boolean firstFlag = true;
					Iterator iterator = oldSelection.iterator();
					while (iterator.hasNext()) {
						EditPart selPart = (EditPart) iterator.next();
						if (firstFlag == true) {
							SelectionContainer cont = new SelectionContainer();
							// The first row container is set with true and each later one with
							// false. A cell is skipped when it lies in the row list built last, so
							// consecutive cells of one row add one container: contents A1, B1, A2,
							// B2 in that order give a row for A1, skip B1, a row for A2 and skip
							// B2.
							selectCellList = TablePartUtil.getCellsInRow(selPart, true);
							cont.setSelection(1, selectCellList);
							mngr.setSelection(cont, true);
							firstFlag = false;
						} else {
							if (selectCellList == null || selectCellList.contains(selPart))
								continue;
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInRow(selPart, false);
							cont.setSelection(1, selectCellList);
							mngr.setSelection(cont, false);
						}
					}
				}
				// Every region path returns 0, including those that cleared the selection.
				return 0;
			}
		}
		// Reached outside select mode, or in select mode when no region could be started; a
		// negative result means the superclass found no place to move.
		int ret = super.moveCaretNext(hint);
		
		if (ret < 0 && !hint.isCaretRoot(viewObject)) {
			// search right neibor table cell
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			// Only the single cell following this one in walker order is considered.
			walker.setIndex(walker.indexOf(viewObject) + 1);
			if(walker.hasNext()) {
				GraphicalEditPart element= (GraphicalEditPart)walker.next();
				// In select mode the next cell is entered only if it starts to the right of this
				// one, so a next cell beginning at or left of this cell's x, such as one that
				// wraps to a new row, is not entered.
				if(isSelectMode(hint)) {
					// if current caret mode is select, should check x position
					Rectangle curRect = viewObject.getFigure().getBounds();
					Rectangle elemRect = element.getFigure().getBounds();
					if(curRect.x < elemRect.x)
						ret = moveIntoObject(hint, element, -1, 2);
				} else
					ret = moveIntoObject(hint, element, -1, 2);
			}

			// When nothing was entered and the selection started in this same table, the selection
			// becomes this cell's whole row and the move counts as handled; a selection starting
			// in another table keeps the negative result.
			if(ret < 0 && isSelectMode(hint)) {
				EditPart selectEditPart = hint.getRange().getStartObject();
				if(PartAnalyzer.getTableRoot(selectEditPart) == PartAnalyzer.getTableRoot(viewObject)) {
					// last cell, change row selection
					SelectionContainer cont = new SelectionContainer();
					cont.setSelection(1,
									TablePartUtil.getCellsInRow(viewObject, true));
					mngr.setSelection(cont, true);
					ret = 0;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Mirror of moveCaretNext for a leftward move: it walks backward in table order, anchors on
	 * the first cell of the latest column list and looks for a cell whose left edge is further
	 * left.
	 */
	public int moveCaretPrev(CaretHint hint) {
		MultiSelectionManager mngr = hint.getSelectionManager();

		if (isSelectMode(hint)) {
			// get current selection list
			List curSelection = mngr.getSelection();
			if (curSelection != null && curSelection.size() > 0) {
				SelectionContainer cont = (SelectionContainer)curSelection.get(curSelection.size()-1);
				// Row selections swallow horizontal moves, as in moveCaretNext.
				if (cont.getSelectionType() == 1) {
					return 0;
				} else if (cont.getSelectionType() == 2) {
					List cellList = cont.getSelection();
					if (cellList != null && cellList.size() > 0) {
						// The first cell of the latest column list anchors a backward walk that
						// skips cells already selected.
						EditPart rightCell = (EditPart)cellList.get(0);
						Rectangle oldRect = ((GraphicalEditPart)rightCell).getFigure().getBounds();

						// search cell at leftside of current selection(rightCell)
						EditPart part = null;
						TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(rightCell));
						walker.setIndex(walker.indexOf(rightCell) - 1);
						while (walker.hasPrevious()) {
							GraphicalEditPart prevCell = (GraphicalEditPart)walker.previous();
							if (cellList.contains(prevCell))
								continue;
							Rectangle curRect = prevCell.getFigure().getBounds();
							if (curRect.x < oldRect.x) {
								part = prevCell;
								break;
							}
						}
						if (part != null) {
							// search RowCel of part in already selected RowCels
							int index = curSelection.size() - 2;
							SelectionContainer multiCont = null;
							while (index >= 0) {
								SelectionContainer selCont = (SelectionContainer)curSelection.get(index);
								if (selCont.getSelection().contains(part)) {
									multiCont = selCont;
									break;
								}
								index--;
							}
							// Appends the found cell's column unless an earlier container holds
							// it, in which case the latest container is dropped.
							if (multiCont == null) {
								// add column selection
								SelectionContainer newCont = new SelectionContainer();
								newCont.setSelection(2,
										TablePartUtil.getCellsInColumn(part, true));
								curSelection.add(newCont);
							} else {
								// remove one multi selectionCont
								// MEMO:now, only remove latest multi selection
								curSelection.remove(cont);
							}
							mngr.setSelection(curSelection);
						}
					}
					return 0;
				}
			}
			
			EditPart curEditPart = getStartTableCell(hint);
			if (curEditPart != null && curEditPart != viewObject &&
					hint.isSelectionTarget(curEditPart, viewObject)) {
				hint.setEditPart(viewObject);
				EditPart startCel = null;
				EditPart endCel = null;
				List oldSelection = mngr.getContents();
				if (oldSelection == null) {
					startCel = curEditPart;
					endCel = curEditPart;
				} else {
					startCel = (EditPart)oldSelection.get(0);
					endCel = (EditPart)oldSelection.get(oldSelection.size()-1);
				}

				Rectangle endRect = ((GraphicalEditPart)endCel).getFigure().getBounds();
				boolean searchOk = false;
				List rangeList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				// Searches backward from before the region's end cell for one in the same row.
				walker.setIndex(walker.indexOf(endCel) - 1);
				while (walker.hasPrevious()) {
					GraphicalEditPart element = (GraphicalEditPart) walker.previous();
					Rectangle curRect = element.getFigure().getBounds();

					if (!isInSameRow(endRect, curRect))
						continue;
					rangeList = TablePartUtil.getCellsInRegion(startCel, element);
					if (rangeList == null || rangeList.size() == 1) //when selected cell is one
						setSelectionList(hint, null, null); //then cancel current selection
					else {
						if (!hint.isSelectionTarget((EditPart)rangeList.get(0), (EditPart)rangeList.get(rangeList.size()-1)))
							return super.moveCaretPrev(hint);

						setSelectionList(hint, rangeList, null);
					}
					searchOk = true;
					break;
				}

				// create new selection when new selection range is null
				if (oldSelection == null && rangeList == null) {
					List newSelection = new ArrayList();
					newSelection.add(curEditPart);
					newSelection.add(viewObject);
					setSelectionList(hint, newSelection, null);
				} else if (searchOk == false && oldSelection != null) { //when next cell was not found
					List selectCellList = null;
					boolean firstFlag = true;
					Iterator iterator = oldSelection.iterator();
					while (iterator.hasNext()) {
						EditPart selPart = (EditPart) iterator.next();
						if (firstFlag == true) {
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInRow(selPart, true);
							cont.setSelection(1, selectCellList);
							mngr.setSelection(cont, true);
							firstFlag = false;
						} else {
							if (selectCellList == null || selectCellList.contains(selPart))
								continue;
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInRow(selPart, false);
							cont.setSelection(1, selectCellList);
							mngr.setSelection(cont, false);
						}
					}
				}
				return 0;
			}
		}
		int ret = super.moveCaretPrev(hint);

		if (ret < 0 && !hint.isCaretRoot(viewObject)) {
			// search left neibor table cel from
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			// Only the single preceding cell in walker order is considered.
			walker.setIndex(walker.indexOf(viewObject) - 1);
			if(walker.hasPrevious()) {
				GraphicalEditPart element= (GraphicalEditPart)walker.previous();
				if(isSelectMode(hint)) {
					// if current caret mode is select, should check x position
					Rectangle curRect = viewObject.getFigure().getBounds();
					Rectangle elemRect = element.getFigure().getBounds();
					// In select mode the previous cell is entered only if it starts left of this
					// cell, which excludes a preceding cell lying at or right of this cell's x.
					if ((curRect.x > elemRect.x))
						ret = moveIntoObject(hint, element, -1, 1);
				} else
					ret = moveIntoObject(hint, element, -1, 1);
			}

			// Same row-selection fallback as in moveCaretNext, limited to the selection's own
			// table.
			if(ret < 0 && isSelectMode(hint)) {
				EditPart selectEditPart = hint.getRange().getStartObject();
				if(PartAnalyzer.getTableRoot(selectEditPart) == PartAnalyzer.getTableRoot(viewObject)) {
					// last cell, change row selection
					SelectionContainer cont = new SelectionContainer();
					cont.setSelection(1,
									TablePartUtil.getCellsInRow(viewObject, true));
					mngr.setSelection(cont, true);
					ret = 0;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Moves the caret up. It sets this cell as the hint's edit part first and swaps the roles of
	 * the containers: column containers swallow the move and row containers grow or shrink. The
	 * region search follows the column, and the fallback picks the nearest cell lying wholly
	 * above, using the hint's base x position.
	 */
	public int moveCaretUp(CaretHint hint) {
		hint.setEditPart(viewObject);
		MultiSelectionManager mngr = hint.getSelectionManager();
		
		if (isSelectMode(hint)) {
			List curSelection = mngr.getSelection();
			if (curSelection != null && curSelection.size() > 0) {
				SelectionContainer cont = (SelectionContainer)curSelection.get(curSelection.size()-1);
				// A vertical move during a column selection is reported as handled without change.
				if (cont.getSelectionType() == 2) {
					return 0;
				} else if (cont.getSelectionType() == 1) {
					List cellList = cont.getSelection();
					if (cellList != null && cellList.size() > 0) {
						// The first cell of the latest row list anchors a backward walk that takes
						// the first unselected cell whose top edge is above it.
						EditPart bottomCell = (EditPart)cellList.get(0);
						Rectangle oldRect = ((GraphicalEditPart)bottomCell).getFigure().getBounds();

						// search the cell above the current selection(bottomCell)
						EditPart part = null;
						TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(bottomCell));
						walker.setIndex(walker.indexOf(bottomCell) - 1);
						while (walker.hasPrevious()) {
							GraphicalEditPart upperCell = (GraphicalEditPart)walker.previous();
							if(cellList.contains(upperCell))
								continue;
							Rectangle curRect = upperCell.getFigure().getBounds();
							if (curRect.y < oldRect.y) {
								part = upperCell;
								break;
							}
						}
						if (part != null) {
							int index = curSelection.size() - 2;
							// search RowCel of part in already selected RowCels
							SelectionContainer multiCont = null;
							while (index >= 0) {
								SelectionContainer selCont = (SelectionContainer)curSelection.get(index);
								if (selCont.getSelection().contains(part)) {
									multiCont = selCont;
									break;
								}
								index--;
							}
							// Adds the found cell's row, or removes the latest row container when
							// an earlier container already holds the found cell.
							if (multiCont == null) {
								// add row selection
								SelectionContainer newCont = new SelectionContainer();
								newCont.setSelection(1,
										TablePartUtil.getCellsInRow(part, true));
								curSelection.add(newCont);
							} else {
								// remove one multi selectionCont
								// MEMO:now, only remove latest multi selection
								curSelection.remove(cont);
							}
							mngr.setSelection(curSelection);
						}
					}
					return 0;
				}
			}

			EditPart curEditPart = getStartTableCell(hint);
			if (curEditPart != null && curEditPart != viewObject &&
					hint.isSelectionTarget(curEditPart, viewObject)) {
				// The hint's base x narrows the first step of a new region.
				int basePositionX = hint.getBasePosition().x;
				EditPart startCel = null;
				EditPart endCel = null;
				List oldSelection = mngr.getContents();
				if (oldSelection == null) {
					startCel = curEditPart;
					endCel = curEditPart;
				} else {
					startCel = (EditPart)oldSelection.get(0);
					endCel = (EditPart)oldSelection.get(oldSelection.size()-1);
				}

				Rectangle endRect = ((GraphicalEditPart)endCel).getFigure().getBounds();
				boolean searchOk = false;
				List rangeList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				// Walks backward from before the end cell, keeping only cells that overlap it
				// horizontally.
				walker.setIndex(walker.indexOf(endCel) - 1);
				while (walker.hasPrevious()) {
					GraphicalEditPart element = (GraphicalEditPart)walker.previous();
					Rectangle curRect = element.getFigure().getBounds();

					if(!isInSameColumn(endRect, curRect))
						continue;

					// With no existing contents, the found cell must also contain the base x. With
					// base x 120, a cell spanning 100 to 150 qualifies, but one spanning 150 to
					// 200 is skipped.
					if((oldSelection == null)&&((curRect.x > basePositionX)||(basePositionX >= curRect.right())))
						continue;

					rangeList = TablePartUtil.getCellsInRegion(startCel, element);
					if (rangeList == null || rangeList.size() == 1) //when selected cell is one
						setSelectionList(hint, null, null); //then cancel current selection
					else {
						if (!hint.isSelectionTarget((EditPart)rangeList.get(0), (EditPart)rangeList.get(rangeList.size()-1)))
							return super.moveCaretUp(hint);

						setSelectionList(hint, rangeList, null);
					}
					searchOk = true;
					break;
				}

				// create new selection when new selection range is null
				if (oldSelection == null && rangeList == null) {
					List newSelection = new ArrayList();
					newSelection.add(curEditPart);
					newSelection.add(viewObject);
					setSelectionList(hint, newSelection, null);
				} else if (searchOk == false && oldSelection != null) { // when next cell was not found
					List selectCellList = null;
					boolean firstFlag = true;
					Iterator iterator = oldSelection.iterator();
					while (iterator.hasNext()) {
						EditPart selPart = (EditPart) iterator.next();
						if (firstFlag == true) {
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInColumn(selPart, true);
							cont.setSelection(2, selectCellList);
							mngr.setSelection(cont, true);
							firstFlag = false;
						} else {
							if (selectCellList == null || selectCellList.contains(selPart))
								continue;
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInColumn(selPart, false);
							cont.setSelection(2, selectCellList);
							mngr.setSelection(cont, false);
						}
					}
				} 
				return 0;
			}
		}

		// With a negative child offset, the base y is moved to this cell's bottom edge before the
		// superclass searches upward; the point is changed in place, so the hint keeps the new y.
		Rectangle curRect =	viewObject.getFigure().getBounds();
		if(hint.getChildOffset() < 0)
			hint.getBasePosition().y =  curRect.bottom();
		
		int ret = super.moveCaretUp(hint);

		// ret < 0 means super.moveCaretUp can't go to upper node
		if (ret < 0 && !hint.isCaretRoot(viewObject)) {
			// Clamps the base x into this cell's span in a local copy, leaving the hint unchanged.
			// For a cell at x 100 with width 50, a base of 40 becomes 100 and a base of 200
			// becomes 149.
			int basePositionX = hint.getBasePosition().x;
			if(basePositionX < curRect.x)
				basePositionX = curRect.x;
			else if(basePositionX >= curRect.right())
				basePositionX = curRect.right() - 1;
			boolean bothContainPos = false;
			GraphicalEditPart neighbor = null;
			Rectangle prevRect = null;
			// The walk begins at this cell's own index; if that index is negative, the walker's
			// position is not set.
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			int idx = walker.indexOf(viewObject);
			if(idx >= 0)
				walker.setIndex(idx);
			while (walker.hasPrevious()) {
				
				GraphicalEditPart prevTableCell = (GraphicalEditPart) walker.previous();
				// Once a candidate is held, meeting a table caption ends the walk.
				if(neighbor != null && PartAnalyzer.isTableCaption(prevTableCell))
					break;

				boolean selected = false;

				Rectangle r = prevTableCell.getFigure().getBounds();
				// A cell other than this one whose span contains the clamped x is entered at once
				// if no candidate is held yet or its bottom is at least as low as the candidate's.
				// This direct entry does not check that the cell lies above this one.
				if((r.x <= basePositionX)&&(basePositionX < r.right())) {
					if(!viewObject.equals(prevTableCell)) {
						if ((prevRect == null)||(prevRect.bottom() <= r.bottom()))
							return moveIntoObject(hint, prevTableCell, -1, 3);
					}
					
				} else {
					// Among cells not containing the x, the first one seen becomes eligible. Later
					// cells replace the candidate only when their bottom is at least as low and
					// they are horizontally closer.
					if(prevRect == null)
						selected = true;
					else {
						if(prevRect.bottom() <= r.bottom()) {
							// prefer the candidate horizontally closer to the base position
							int xsrc = prevRect.x - hint.getBasePosition().x;
							int xdst = r.x - hint.getBasePosition().x;

							if((xsrc >= 0)&&(xdst >= 0)) {
								if (xsrc > xdst)
									selected = true;
							} else if ((xsrc < 0)&&(xdst < 0)) {
								if (xsrc < xdst)
									selected = true;
							} else if (xsrc >= 0) {
								if (xsrc > hint.getBasePosition().x - r.right())
									selected = true;
							} else { // (xdst >= 0)
								if (hint.getBasePosition().x - prevRect.right() > xdst)
									selected = true;
							}
						}
					}
				}

				// An eligible cell is kept only if it lies wholly above this cell, with its bottom
				// at or above this cell's top.
				if ((selected == true) && (curRect.y >= r.bottom())) {
					neighbor = prevTableCell;
					prevRect = r;
				}
			}
			// The nearest cell found is entered after this cell is restored as the hint's edit
			// part.
			if(neighbor != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, neighbor, -1, 3);
			}

			// With no cell above, a select-mode move in the selection's own table becomes a
			// selection of this cell's column.
			if(isSelectMode(hint)) {
				EditPart selectEditPart = hint.getRange().getStartObject();
				if(PartAnalyzer.getTableRoot(selectEditPart) == PartAnalyzer.getTableRoot(viewObject)) {
					// last cell, change column selection
					SelectionContainer cont = new SelectionContainer();
					cont.setSelection(2,
									TablePartUtil.getCellsInColumn(viewObject, true));
					mngr.setSelection(cont, true);
					ret = 0;
				}
			}
		}
		return ret;
	}

	/**
	 * Mirror of moveCaretUp for a downward move. It walks forward in table order, anchors row
	 * growth on the last cell of the latest row list and accepts only neighbors that lie wholly
	 * below this cell.
	 */
	public int moveCaretDown(CaretHint hint) {
		hint.setEditPart(viewObject);
		MultiSelectionManager mngr = hint.getSelectionManager();

		if (isSelectMode(hint)) {
			List curSelection = mngr.getSelection();
			if (curSelection != null && curSelection.size() > 0) {
				SelectionContainer cont = (SelectionContainer)curSelection.get(curSelection.size()-1);
				if (cont.getSelectionType() == 2) {
					return 0;
				} else if (cont.getSelectionType() == 1) {
					List cellList = cont.getSelection();
					if (cellList != null && cellList.size() > 0) {
						// The last cell of the latest row list anchors a forward walk that takes
						// the first unselected cell whose top edge is lower.
						EditPart topCell = (EditPart)cellList.get(cellList.size()-1);
						Rectangle oldRect = ((GraphicalEditPart)topCell).getFigure().getBounds();

						// search the cell under the current selection(topCell)
						EditPart part = null;
						TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(topCell));
						walker.setIndex(walker.indexOf(topCell) + 1);
						while (walker.hasNext()) {
							GraphicalEditPart lowerCell = (GraphicalEditPart)walker.next();
							if (cellList.contains(lowerCell))
								continue;
							Rectangle curRect = lowerCell.getFigure().getBounds();
							if (curRect.y > oldRect.y) {
								part = lowerCell;
								break;
							}
						}
						if (part != null) {
							// search RowCel of part in already selected RowCels
							int index = curSelection.size() - 2;
							SelectionContainer multiCont = null;
							while (index >= 0) {
								SelectionContainer selCont = (SelectionContainer)curSelection.get(index);
								if (selCont.getSelection().contains(part)) {
									multiCont = selCont;
									break;
								}
								index--;
							}
							if (multiCont == null) {
								// add row selection
								SelectionContainer newCont = new SelectionContainer();
								newCont.setSelection(1,
												TablePartUtil.getCellsInRow(part, true));
								curSelection.add(newCont);
							} else {
								// remove one multi selectionCont
								// MEMO:now, only remove latest multi selection
								curSelection.remove(cont);
							}
							mngr.setSelection(curSelection);
						}
					}
					return 0;
				}
			}

			EditPart curEditPart = getStartTableCell(hint);
			if (curEditPart != null && curEditPart != viewObject &&
					hint.isSelectionTarget(curEditPart, viewObject)) {
				int basePositionX = hint.getBasePosition().x;
				EditPart startCel = null;
				EditPart endCel = null;
				List oldSelection = mngr.getContents();
				if (oldSelection == null) {
					startCel = curEditPart;
					endCel = curEditPart;
				} else {
					startCel = (EditPart)oldSelection.get(0);
					endCel = (EditPart)oldSelection.get(oldSelection.size()-1);
				}

				Rectangle endRect = ((GraphicalEditPart)endCel).getFigure().getBounds();
				boolean searchOk = false;
				List rangeList = null;
				TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
				walker.setIndex(walker.indexOf(endCel) + 1);
				while (walker.hasNext()) {
					GraphicalEditPart element = (GraphicalEditPart)walker.next();
					Rectangle curRect = element.getFigure().getBounds();

					if(!isInSameColumn(endRect, curRect))
						continue;

					// As in moveCaretUp, a new region needs the found cell to contain the base x.
					if((oldSelection == null)&&((curRect.x > basePositionX)||(basePositionX >= curRect.right())))
						continue;
					rangeList = TablePartUtil.getCellsInRegion(startCel, element);
					// Here a region of zero or one cell clears the selection.
					if (rangeList == null || rangeList.size() <= 1) // when selected cell is one
						setSelectionList(hint, null, null); // then cancel current selection
					else {
						if(!hint.isSelectionTarget((EditPart)rangeList.get(0), (EditPart)rangeList.get(rangeList.size()-1)))
							return super.moveCaretDown(hint);
						setSelectionList(hint, rangeList, null);
					}
					searchOk = true;
					break;
				}

				// create new selection when new selection range is null
				if (oldSelection == null && rangeList == null) {
					List newSelection = new ArrayList();
					newSelection.add(curEditPart); 
					newSelection.add(viewObject);
					setSelectionList(hint, newSelection, null);
				} else if (searchOk == false && oldSelection != null) {	// when next cell was not found
					List selectCellList = null;
					boolean firstFlag = true;
					Iterator iterator = oldSelection.iterator();
					while (iterator.hasNext()) {
						EditPart selPart = (EditPart) iterator.next();
						if (firstFlag == true) {
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInColumn(selPart, true);
							cont.setSelection(2, selectCellList);
							mngr.setSelection(cont, true);
							firstFlag = false;
						} else {
							if (selectCellList == null || selectCellList.contains(selPart))
								continue;
							SelectionContainer cont = new SelectionContainer();
							selectCellList = TablePartUtil.getCellsInColumn(selPart, false);
							cont.setSelection(2, selectCellList);
							mngr.setSelection(cont, false);
						}
					}
				} 
				return 0;
			}
		}

		Rectangle curRect =	viewObject.getFigure().getBounds();
		// With a negative child offset, the base y is set one pixel above this cell's top, in
		// place, before the superclass searches downward.
		if(hint.getChildOffset() < 0)
			hint.getBasePosition().y =  curRect.y - 1;
		
		int ret = super.moveCaretDown(hint);

		// ret < 0 means super.moveCaretDown can't go to lower node
		if (ret < 0 && !hint.isCaretRoot(viewObject)) {
			int basePositionX = hint.getBasePosition().x;
			if(basePositionX < curRect.x)
				basePositionX = curRect.x;
			else if(basePositionX >= curRect.right())
				basePositionX = curRect.right() - 1;
			boolean bothContainPos = false;
			GraphicalEditPart neighbor = null;
			Rectangle prevRect = null;
			TableCellWalker walker = new TableCellWalker(PartAnalyzer.getTableRoot(viewObject));
			int idx = walker.indexOf(viewObject);
			if(idx >= 0)
				walker.setIndex(idx);
			while (walker.hasNext()) {
				GraphicalEditPart prevTableCell = (GraphicalEditPart) walker.next();
				if(neighbor != null && PartAnalyzer.isTableCaption(prevTableCell))
					break;
				boolean selected = false;

				Rectangle r = prevTableCell.getFigure().getBounds();
				if((r.x <= basePositionX)&&(basePositionX < r.right())) {
					if(!viewObject.equals(prevTableCell)) {
						// A cell containing the clamped x is entered at once if no candidate is
						// held or its top is at or above the candidate's top.
						if ((prevRect == null)||(prevRect.y >= r.y))
							return moveIntoObject(hint, prevTableCell, -1, 4);
					}
				} else {
					if(prevRect == null)
						selected = true;
					else {
						// A later cell replaces the candidate only if its top is not lower than
						// the candidate's and it is horizontally closer, by the same distance
						// rules as moveCaretUp.
						if(prevRect.y >= r.y) {
							// prefer the candidate horizontally closer to the base position
							int xsrc = prevRect.x - hint.getBasePosition().x;
							int xdst = r.x - hint.getBasePosition().x;
							
							if((xsrc >= 0)&&(xdst >= 0)) {
								if (xsrc > xdst)
									selected = true;
							} else if ((xsrc < 0)&&(xdst < 0)) {
								if (xsrc < xdst)
									selected = true;
							} else if (xsrc >= 0) {
								if (xsrc > hint.getBasePosition().x - r.right())
									selected = true;
							} else { // (xdst >= 0)
								if (hint.getBasePosition().x - prevRect.right() > xdst)
									selected = true;
							}
						}
					}
				}

				// Only cells starting at or below this cell's bottom edge are kept.
				if ((selected == true) && (curRect.bottom() <= r.y)) {
					neighbor = prevTableCell;
					prevRect = r;
				}
			}
			if(neighbor != null) {
				hint.setEditPart(viewObject);
				return moveIntoObject(hint, neighbor, -1, 3);
			}

			if(isSelectMode(hint)) {
				EditPart selectEditPart = hint.getRange().getStartObject();
				if(PartAnalyzer.getTableRoot(selectEditPart) == PartAnalyzer.getTableRoot(viewObject)) {
					// last cell, change column selection
					SelectionContainer cont = new SelectionContainer();
					cont.setSelection(2,
									TablePartUtil.getCellsInColumn(viewObject, true));
					mngr.setSelection(cont, true);
					ret = 0;
				}
			}
		}
		return ret;
	}

	/**
	 * Handles a direct caret placement. Outside select mode it simply defers. In caret mode 1 it
	 * selects the rectangle between the anchor cell and this cell, returning 0 only when that
	 * region has two or more cells and the hint accepts it; otherwise the superclass places the
	 * caret.
	 */
	public int moveCaretTo(CaretHint hint) {
		if(!isSelectMode(hint)) {
			return super.moveCaretTo(hint);
		}
		
		if (hint.getCaretMode() == 1) {
			EditPart oldEditPart = getStartTableCell(hint);
			if (oldEditPart != null) {
				hint.setEditPart(viewObject);
				List cellList = TablePartUtil.getCellsInRegion(oldEditPart, viewObject);
				// A region of one cell or none clears the selection but still falls through to the
				// superclass move.
				if (cellList == null || cellList.size() <= 1) {
					setSelectionList(hint, null, null);
				} else {
					if (!hint.isSelectionTarget((EditPart)cellList.get(0), (EditPart)cellList.get(cellList.size()-1)))
						return super.moveCaretTo(hint);
					setSelectionList(hint, cellList, null);
					return 0;
				}
			}
		} else if (hint.getSelectionManager().getContents() == null) {
			List newSelection = new ArrayList();
			// A range end outside any table cell sends the move straight to the superclass.
			EditPart curCel = PartAnalyzer.getTableCel(hint.getRange().getEndObject());
			if (curCel == null)
				return super.moveCaretTo(hint);
			newSelection.add(curCel);
		}
		return super.moveCaretTo(hint);
	}

	/**
	 * Finds the anchor for region selections. It returns the first element of the manager's
	 * contents when that element is a table cell, and null when it is not. When the contents are
	 * null or empty, it returns the cell holding the range start.
	 */
	private EditPart getStartTableCell(CaretHint hint) {
		EditPart curRowCel = null;
		List oldSelection = hint.getSelectionManager().getContents();
		if (oldSelection != null && oldSelection.size() > 0) {
			curRowCel = (EditPart)oldSelection.get(0);
			if (!PartAnalyzer.isTableCel(curRowCel))
				curRowCel = null;
		} else {
			curRowCel = PartAnalyzer.getTableCel(hint.getRange().getStartObject());
		}
		return curRowCel;
	}

	/**
	 * Refuses a missing neighbor or this cell itself, returning -1 so callers treat it as no move.
	 */
	protected int goToNeighbor(CaretHint hint, EditPart neighbor, Rectangle bounds, boolean right, int offset, boolean isFirst, int nextway) {
		if (neighbor != null && neighbor != viewObject) {
			return super.goToNeighbor(hint, neighbor, bounds, right, offset, isFirst, nextway);
		}
		return -1;
	}

	/**
	 * Redirects a move into a part that is not active to the part returned by getActiveParent,
	 * entering it at offset -1 whatever offset was requested; -1 is returned when there is no such
	 * parent.
	 */
	protected int moveIntoObject(CaretHint hint, EditPart child, int childOffset, int nextway) {
		if(!PartAnalyzer.isActiveEditPart(child)) {
			EditPart parent = PartAnalyzer.getActiveParent(child);
			if(parent == null)
				return -1;
			return super.moveIntoObject(hint, parent, -1, nextway);
		}
		return super.moveIntoObject(hint, child, childOffset, nextway);
	}
}

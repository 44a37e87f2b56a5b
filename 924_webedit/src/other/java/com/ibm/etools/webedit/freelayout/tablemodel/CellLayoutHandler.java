/*
 * Rebuilds the rows, cells, spans and sizes of an HTML layout table after a rectangle is inserted,
 * a cell is moved or removed, or the table's base rectangle is resized. Each exec method runs one
 * fixed sequence: reset, then gatherLines collects pixel lines from the rendered bounds of cells
 * that have content or are layout cells, plus any destination rectangle; reorderRows maps each top
 * line to a TR element; reorderCells builds a row-by-column grid of cell elements and moves,
 * creates or removes DOM nodes to match it; updateWidthAndHeights writes width and height values.
 * The line arrays, rows and cells fields carry state from one step to the next, so that order must
 * be kept. Layout cells are preceded by an "flm:cell" comment element, which the insert-before,
 * append and remove helpers carry along with their cell.
 */
package com.ibm.etools.webedit.freelayout.tablemodel;

import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CellLayoutHandler implements LayoutHandler {
	
	/**
	 * Supplies the current cell figures, the row list, the row-to-cell index and the element
	 * factories; every exec method invalidates it after changing the DOM.
	 */
	private final TableManipulationModel tableModel;
	
	/**
	 * Pixel coordinates of the grid lines from gatherLines; index i of topLines and bottomLines
	 * bounds grid row i, and leftLines and rightLines do the same for columns.
	 */
	private int[] topLines;
	private int[] bottomLines;
	private int[] leftLines;
	private int[] rightLines;
	/**
	 * TR element for each grid row, indexed like topLines; reorderCells reads it to know where
	 * each grid row's cells belong.
	 */
	private Object[] rows;
	/**
	 * Grid of cell elements as [row][column]; a cell spanning several grid positions appears in
	 * each of them, which is how spans and size ownership are detected later.
	 */
	private Object[][] cells;
	
	
	
	/**
	 * Leaves the model empty, to be set up later through init.
	 */
	public CellLayoutHandler() {
		tableModel = new TableManipulationModel();
	}
	
	public CellLayoutHandler(HTMLGraphicalViewer viewer, Node node) throws IllegalArgumentException {
		tableModel = new TableManipulationModel(viewer, node);
	}

	public CellLayoutHandler(TableManipulationModel tableModel) {
		this.tableModel = tableModel;
	}
	/**
	 * Points the wrapped model at another viewer and table node; line and grid fields are rebuilt
	 * on the next exec call anyway.
	 */
	public void init(HTMLGraphicalViewer viewer, Node node) {
		tableModel.init(viewer, node);
	}
	
	/**
	 * Adds a new TD at dst and returns it marked as a layout cell; returns null when the model has
	 * no cell tops.
	 */
	public Node execInsertRect(Rectangle dst) {
		if (tableModel.getCellTopArray().length == 0) return null;
		
		reset();  // invalidate lines
		gatherLines(null, new Rectangle[]{dst}, null);
		
		rows = reorderRows(null);
		
		cells = reorderCells(null, null, dst);
	
		updateWidthAndHeights(cells);
		
		// findNode locates the grid slot at dst's top-left line, which holds the TD that
		// reorderCells created for the insert.
		Node newNode = findNode(cells, dst);
		if (newNode.getNodeType() == Node.ELEMENT_NODE) {
			((Element)newNode).setAttribute("valign", "top");
		}
		
		tableModel.invalidate();
		return markLayoutCell(newNode);
	}
	
	/**
	 * Moves node to dst by treating it as deleted from its old place and reinserting the same node
	 * as the insert node, so its old bounds add no lines.
	 */
	public Node execMoveRect(Rectangle dst, Node node) {
		if (tableModel.getCellTopArray().length == 0) return null;
		
		reset();  // invalidate lines
		Node[] nodesToBeDeleted = new Node[]{node};
		gatherLines(nodesToBeDeleted, new Rectangle[]{dst}, null);
		
		rows = reorderRows(nodesToBeDeleted);
		
		cells = reorderCells(nodesToBeDeleted, node, dst);
	
		updateWidthAndHeights(cells);
		
		tableModel.invalidate();
		return markLayoutCell(findNode(cells, dst));
	}
	
	/**
	 * Drops node's lines and grid slot without inserting anything; the grid position it leaves is
	 * filled by reused or new empty cells, and the first layout cell found is returned.
	 */
	public Node execRemoveRect(Node node) {
		if (tableModel.getCellTopArray().length == 0) return null;
		
		reset();  // invalidate lines
		Node[] nodesToBeDeleted = new Node[]{node};
		gatherLines(nodesToBeDeleted, null, null);
		
		rows = reorderRows(nodesToBeDeleted);
		
		cells = reorderCells(nodesToBeDeleted, null, null);
	
		updateWidthAndHeights(cells);
		
		tableModel.invalidate();
		return findFirstActiveCell(cells);
	}
	
	/**
	 * Refits the outer lines to a new base rectangle without changing any cell and returns the
	 * first layout cell.
	 */
	public Node execResizeBaseRect(Rectangle dst) {
		if (tableModel.getCellTopArray().length == 0) return null;
		
		reset();  // invalidate lines
		gatherLines(null, null, dst);
		
		rows = reorderRows(null);
		
		cells = reorderCells(null, null, null);
	
		updateWidthAndHeights(cells);
		
		tableModel.invalidate();
		return findFirstActiveCell(cells);
	}
	
	
	/**
	 * Collects distinct top, bottom, left and right lines from every surviving active cell and
	 * from each dst rectangle, derives the neighbouring lines implied by cell spacing, adds the
	 * outer table edges (adjusted for baseRect if given), and stores the four arrays.
	 */
	private void gatherLines(Node[] nodesToBeDeleted, Rectangle[] dst, Rectangle baseRect) {
		
		List tops = new LinkedList();
		List lefts = new LinkedList();
		List rights = new LinkedList();
		List bottoms = new LinkedList();
		
		int th = Integer.MAX_VALUE;
		int tl = Integer.MAX_VALUE;
		int bh = 0;
		int br = 0;
		
		// Cell spacing parsed from the root table's attribute is used only for the baseRect fit;
		// an unparsable value makes Integer.valueOf throw NumberFormatException.
		int sp = 0;
		if (tableModel.getRootTable() != null) {
			String strSp = tableModel.getRootTable().getAttribute("cellspacing");
			if (strSp != null && strSp.length() > 0) sp = Integer.valueOf(strSp).intValue();
		}

		for (int i = 0; i < tableModel.getCells().length; i++) {
			// Empty, non-layout cells contribute no lines; they are later reused or dropped to
			// fill gaps.
			if (!(tableModel.getCells()[i].hasContent || tableModel.getCells()[i].isLayoutCell)) {
				continue;
			}
			
			Node n = ((NodeEditPart)tableModel.getCells()[i].cell).getNode();
			boolean isToBeDeleted = false;
			if (nodesToBeDeleted != null) {
				for (int j = 0; j < nodesToBeDeleted.length; j++) {
					if (nodesToBeDeleted[j].equals(n)) {
						isToBeDeleted = true;
						break;
					}
				}
			}
			
			if (!isToBeDeleted) {
				Rectangle b = tableModel.getCells()[i].cell.getFigure().getBounds();
				
				// List.contains compares Integer values with equals, so each coordinate is stored
				// once; th, bh, tl and br track the extreme edges of real content.
				Integer insNum = new Integer(b.y);
				if (!tops.contains(insNum)) tops.add(insNum);
				th = Math.min(th, insNum.intValue());
				
				insNum = new Integer(b.y + b.height);
				if (!bottoms.contains(insNum)) bottoms.add(insNum);
				bh = Math.max(bh, insNum.intValue());
				
				insNum = new Integer(b.x);
				if (!lefts.contains(insNum)) lefts.add(insNum);
				tl = Math.min(tl, insNum.intValue());
				
				insNum = new Integer(b.x + b.width);
				if (!rights.contains(insNum)) rights.add(insNum);
				br = Math.max(br, insNum.intValue());
			}
		}
		
		if (dst != null) {
			for (int j = 0; j < dst.length; j++) {
				Integer insNum = new Integer(dst[j].y);
				if (!tops.contains(insNum)) tops.add(insNum);
				th = Math.min(th, insNum.intValue());
				
				insNum = new Integer(dst[j].y + dst[j].height);
				if (!bottoms.contains(insNum)) bottoms.add(insNum);
				bh = Math.max(bh, insNum.intValue());
				
				insNum = new Integer(dst[j].x);
				if (!lefts.contains(insNum)) lefts.add(insNum);
				tl = Math.min(tl, insNum.intValue());
				
				insNum = new Integer(dst[j].x + dst[j].width);
				if (!rights.contains(insNum)) rights.add(insNum);
				br = Math.max(br, insNum.intValue());
			}

		}
		
		// Outer edges start from the model's first top and left lines, while bottom and right take
		// the larger of the model's last line and the content extent, so a dst beyond the table
		// grows it.
		int th_all = tableModel.getCellTopArray()[0];
		int bh_all = Math.max(bh, tableModel.getCellBottomArray()[tableModel.getCellBottomArray().length - 1]);
		
		int tl_all = tableModel.getCellLeftArray()[0];
		int br_all = Math.max(br, tableModel.getCellRightArray()[tableModel.getCellRightArray().length - 1]);
		
		// Example: th_all 0, bh_all 200, base height 150, spacing 5 gives overH 60; with content
		// bottom bh 180 the bottom drops to 180 and the remaining 40 moves the top down, capped at
		// content top th, say 10. Content is never clipped.
		if (baseRect != null) {
			int overH, overW;
			overH = bh_all - th_all - (baseRect.height - 2 * sp);
			if (overH > 0) {
				if (overH > bh_all - bh) {
					overH -= bh_all - bh;
					bh_all = bh;
					if (th != Integer.MAX_VALUE) {
						if (overH > th - th_all) {
							th_all = th;
						} else {
							th_all += overH;
						}
					}
				} else {
					bh_all -= overH;
				}
			} else {
				// A negative or zero overH means the base is taller than the lines, so subtracting
				// it moves the bottom edge down to fill the base.
				bh_all -= overH;
			}
			
			overW = br_all - tl_all - (baseRect.width - 2 * sp);
			if (overW > 0) {
				if (overW > br_all - br) {
					overW -= br_all - br;
					br_all = br;
					if (tl != Integer.MAX_VALUE) {
						if (overW > tl - tl_all) {
							tl_all = tl;
						} else {
							tl_all += overW;
						}
					}
				} else {
					br_all -= overW;
				}
			} else {
				br_all -= overW;
			}
		}
	
		// add to be resize line
		ListIterator listit = tops.listIterator();
		// Each cell top implies a row ending one spacing above it: with spacing 2, a top at 52
		// adds bottom 50, which closes the grid row above.
		while (listit.hasNext()) {
			int v = ((Integer)listit.next()).intValue() - tableModel.getCellSpacing();
			if (v > th_all) {
				Integer num = new Integer(v);
				if (!bottoms.contains(num)) bottoms.add(num);
			}
		}
		listit = bottoms.listIterator();
		// Likewise each bottom below the outer edge opens a row one spacing lower; this pass also
		// sees the bottoms added just above.
		while (listit.hasNext()) {
			int v = ((Integer)listit.next()).intValue() + tableModel.getCellSpacing();
			if (v < bh_all) {
				Integer num = new Integer(v);
				if (!tops.contains(num)) tops.add(num);
			}
		}
		
		// The outer edges are added last so they exist even when no cell or dst touches them.
		Integer numToAdd = new Integer(th_all);
		if (!tops.contains(numToAdd)) tops.add(numToAdd);
		
		numToAdd = new Integer(bh_all);
		if (!bottoms.contains(numToAdd)) bottoms.add(numToAdd);
		
		// add to be resize line
		listit = lefts.listIterator();
		while (listit.hasNext()) {
			int v = ((Integer)listit.next()).intValue() - tableModel.getCellSpacing();
			if (v > tl_all) {
				Integer num = new Integer(v);
				if (!rights.contains(num)) rights.add(num);
			}
		}
		listit = rights.listIterator();
		while (listit.hasNext()) {
			int v = ((Integer)listit.next()).intValue() + tableModel.getCellSpacing();
			if (v < br_all) {
				Integer num = new Integer(v);
				if (!lefts.contains(num)) lefts.add(num);
			}
		}
		
		numToAdd = new Integer(tl_all);
		if (!lefts.contains(numToAdd)) lefts.add(numToAdd);
		
		numToAdd = new Integer(br_all);
		if (!rights.contains(numToAdd)) rights.add(numToAdd);
		
		// store the lines
		topLines = TableManipulationModel.IntegerListToOrderedIntArray(tops);
		// The scans below that stop at the first line at or beyond a coordinate treat these arrays
		// as ascending.
		bottomLines = TableManipulationModel.IntegerListToOrderedIntArray(bottoms);
		leftLines = TableManipulationModel.IntegerListToOrderedIntArray(lefts);
		rightLines = TableManipulationModel.IntegerListToOrderedIntArray(rights);
	}

	
	/**
	 * Clears the per-operation state so no exec call can read lines, rows or grid from a previous
	 * one.
	 */
	private void reset() {
		topLines = null;
		bottomLines = null;
		leftLines = null;
		rightLines = null;
		
		rows = null;
		cells = null;
	}
	
	/**
	 * Returns one TR per top line: rows holding a cell whose top matches a line are kept as
	 * anchors, gaps are filled from the original row list in order, new TRs are created when too
	 * few remain, and rows not used are removed.
	 */
	private Object[] reorderRows(Node[] nodesToBeDeleted) {
		// return Org Rows if no vertical alignment is necessary
		if (topLines.length == tableModel.getRowList().size()) {
			// Same number of lines as rows means no row has to be added or removed, so the
			// original order is kept.
			return tableModel.getRowList().toArray();
		}
		
		Object[] newRows = new Object[topLines.length];	

		// for each active elements, fill with the row corresponding to the top position
		for (int cellIdx = 0; cellIdx < tableModel.getCells().length; cellIdx++) {
			if (!(tableModel.getCells()[cellIdx].hasContent || tableModel.getCells()[cellIdx].isLayoutCell)) {
				continue;
			}
			
			Node n = ((NodeEditPart)tableModel.getCells()[cellIdx].cell).getNode();
			boolean isToBeDeleted = false;
			if (nodesToBeDeleted != null) {
				for (int j = 0; j < nodesToBeDeleted.length; j++) {
					if (nodesToBeDeleted[j].equals(n)) {
						isToBeDeleted = true;
						break;
					}
				}
			}
			
			if (!isToBeDeleted) {
				Rectangle b = tableModel.getCells()[cellIdx].cell.getFigure().getBounds();
				
				// The break on topLines[i] >= b.y stops the scan once the ascending lines pass the
				// cell top; the first cell per line decides its row.
				for (int i = 0; i < topLines.length; i++) {
					if (topLines[i] == b.y) {
						if (newRows[i] == null) {
							Element parent = null;
							
							Node p = ((NodeEditPart)tableModel.getCells()[cellIdx].cell).getNode();
							// Walks up from the cell node to its nearest TR ancestor; it stays
							// null if none is found.
							while (p != null) {
								if (p.getNodeType() == Node.ELEMENT_NODE && tableModel.getEditModelQuery().isTrElement((Element)p)) {
									parent = (Element)p;
									break;
								}
								p = p.getParentNode();
							}
							
							newRows[i] = parent;
						}
					}
					if (topLines[i] >= b.y) {
						break;
					}
				}
			}
		}
		
		// fill the gaps between found rows with existing rows, new rows or remove surplus ones
		Document model = tableModel.getRootTable().getOwnerDocument();
		// New TRs are inserted into the parent of the first attached original row.
		Element orgParent = getRowContainer(tableModel);
		int idxFrom = 0;
		int orgFrom = 0;
		// Example: original rows R0,R1,R2 and four lines with anchors [R0,-,-,R2]; at R2 the slots
		// 1..2 take originals from index 1, so slot 1 gets R1, and slot 2, with no original left,
		// gets a new TR inserted before R2.
		for (int i = 0; i < newRows.length; i++) {
			if (newRows[i] != null || i == newRows.length-1) {
				int toIndex = newRows[i] != null ? tableModel.getRowList().indexOf(newRows[i]) : tableModel.getRowList().size();
				int idx = newRows[i] != null ? i : i+1;
				Element nextSibling = (Element)newRows[i];
				
				int j = idxFrom;
				int orgi = orgFrom;
				for (; j < idx && orgi < toIndex; j++, orgi++) {
					newRows[j] = tableModel.getRowList().get(orgi);
				}
				// At the last slot without an anchor, nextSibling is null, so new rows are
				// appended.
				if (j < idx) {
					while (j < idx) {
						Element e = tableModel.getEditModelQuery().createTrElement(model);
						insertBefore(orgParent, e, nextSibling);
						newRows[j] = e;
						j++;
					}
				} else if (orgi < toIndex) {
					for (int p = orgi; p < toIndex; p++) {
						Element e = (Element)tableModel.getRowList().get(p);
						if (e.getParentNode() == orgParent) {
							removeNode(e);
						}
					}
				}
				
				idxFrom = i+1;
				orgFrom = toIndex+1;
			}
		}
		
		// delete elements at unnessesary places
		List orgRows = tableModel.getRowList();
		if (orgRows == null) return newRows;
		
		// Backwards over the original rows, removing each one not chosen for any grid row.
		for (int i = orgRows.size(); --i >= 0;) {
			Element e = (Element)orgRows.get(i);
			if (e == null)
				continue;
			boolean isUnused = true;
			for (int j = 0; j < newRows.length; j++) {
				if (newRows[j] != null && newRows[j].equals(e)) {
					isUnused = false;
					break;
				}
			}
			if (isUnused) removeNode(e);
		}
		return newRows;
	}
	
	
	/**
	 * Returns the parent of the first row that has one, or null when none is attached.
	 */
	private Element getRowContainer(TableManipulationModel model) {
		// return the parent element of the first attached row
		for (int i = 0; i < model.getRowList().size(); i++) {
			Node row = (Node)model.getRowList().get(i);
			if (row != null && row.getParentNode() != null)
				return (Element)row.getParentNode();
		}
		return null;
	}
	
	
	/**
	 * Builds the grid and rearranges the DOM to match it, in three passes: place surviving cells
	 * and the insert node, fill empty slots row by row with reused empty cells or new TDs while
	 * moving placed cells into their row in column order, and remove cells left in a row that the
	 * grid no longer holds there.
	 */
	private Object[][] reorderCells(Node[] nodesToBeDeleted, Node insertNode, Rectangle insertRect) {
		
		Object[][] newCells = new Object[topLines.length][leftLines.length];
		List splitList = new ArrayList();
		
		// first step: fill newCells with old nodes
		for (int cellIdx = 0; cellIdx < tableModel.getCells().length; cellIdx++) {
			if (!(tableModel.getCells()[cellIdx].hasContent || tableModel.getCells()[cellIdx].isLayoutCell)) {
				continue;
			}
			
			Node n = ((NodeEditPart)tableModel.getCells()[cellIdx].cell).getNode();
			boolean isToBeDeleted = false;
			if (nodesToBeDeleted != null) {
				for (int j = 0; j < nodesToBeDeleted.length; j++) {
					if (nodesToBeDeleted[j].equals(n)) {
						isToBeDeleted = true;
						break;
					}
				}
			}
			
			if (!isToBeDeleted) {
				Rectangle b = tableModel.getCells()[cellIdx].cell.getFigure().getBounds();
				// A layout cell that overlaps the insert rectangle is cut into the pieces around
				// it instead of being kept whole.
				if (insertRect != null && insertRect.intersects(b) && tableModel.getCells()[cellIdx].isLayoutCell) {
					splitAndFillCellArray(newCells, (Element)((NodeEditPart)tableModel.getCells()[cellIdx].cell).getNode(), b, insertRect, splitList);
				} else {
					fillCellArray(newCells, (Element)((NodeEditPart)tableModel.getCells()[cellIdx].cell).getNode(), b);
				}
			}
		}

		// A move passes the moved node here; an insert creates a fresh TD.
		if (insertRect != null) {
			if (insertNode == null) {
				Document model = tableModel.getRootTable().getOwnerDocument();
				insertNode = tableModel.getEditModelQuery().createTdElement(model);
			}
			fillCellArray(newCells, (Element)insertNode, insertRect);
		}
		
		// second step: fill empty positions with empty cells or spanned cells
		List tmplist = new ArrayList();
		for (int topIdx = 0; topIdx < topLines.length; topIdx++) {
		
			int orgIdx = tableModel.getRowList().indexOf(rows[topIdx]);
			
			// rsrv1 to rsrv2 is the slice of the model's cell array belonging to this grid row's
			// original TR; rows created in reorderRows get -1 for both, so every gap in them gets
			// a new cell.
			int rsrv1 = orgIdx >= 0 ? tableModel.getRowCellIndex()[orgIdx] : -1;  // first cell index of the row
			int rsrv2 = orgIdx >= 0 ? (orgIdx < tableModel.getRowCellIndex().length-1 ? tableModel.getRowCellIndex()[orgIdx + 1] :
					tableModel.getCells().length) : -1;  // end cell index of the row (exclusive)
			
			int bIdx = 0;
			int scIndex = rsrv1;
			
			for (int leftIdx = 0; leftIdx < leftLines.length; leftIdx++) {
				// Only occupied slots and the last column trigger work; the empty slots before
				// them are filled as a batch.
				if (newCells[topIdx][leftIdx] == null && leftIdx != leftLines.length - 1)
					continue;
				Node n = (Node)newCells[topIdx][leftIdx];
				int scIndex1 = -1;  // found index (cell array)
				// scIndex2 is the exclusive end of the gap; for an empty last column it is bumped
				// so that column is filled too.
				int scIndex2 = leftIdx;
				if (n != null) {
					// Searches the row's original cells from scIndex for the one whose node is n,
					// skipping empty cells.
					for (int cellArrIdx = scIndex; cellArrIdx < rsrv2; cellArrIdx++) {
						// find cell index of the node
						if (!(tableModel.getCells()[cellArrIdx].hasContent || tableModel.getCells()[cellArrIdx].isLayoutCell)) {
							continue;
						}
						if ((((NodeEditPart)tableModel.getCells()[cellArrIdx].cell).getNode()).equals(n)) {
							scIndex1 = cellArrIdx;
							break;
						}
					}
				} else scIndex2++;   // fill cell if necessary
				
				// Empty original cells lying before n are reused for the gap and reset to span 1;
				// non-empty ones are skipped without consuming a slot, since bIdx1 is decremented
				// and incremented again.
				int bIdx1 = bIdx;
				int scIndex3 = scIndex;
				while (bIdx1 < scIndex2 && scIndex3 < scIndex1) {
					// reuse empty cells left of the found cell
					if (!(tableModel.getCells()[scIndex3].hasContent || tableModel.getCells()[scIndex3].isLayoutCell)) {
						newCells[topIdx][bIdx1] = updateSpans(
								(Element)((NodeEditPart)tableModel.getCells()[scIndex3].cell).getNode(),
								1, 1);
					} else {
						bIdx1--;
					}
					bIdx1++;
					scIndex3++;
				}
				if (bIdx1 < scIndex2) {
					// n is not an original cell of this row, so the remaining empty originals are
					// reused and then new TDs are appended.
					if (scIndex1 < 0) {
						// no matching cell in the row
						while (bIdx1 < scIndex2) {
							if (scIndex3 < rsrv2) {
								if (!(tableModel.getCells()[scIndex3].hasContent || tableModel.getCells()[scIndex3].isLayoutCell)) {
									// reuse the empty cell
									newCells[topIdx][bIdx1] = updateSpans(
										(Element)((NodeEditPart)tableModel.getCells()[scIndex3].cell).getNode(), 1, 1);
								} else {
									bIdx1--;
								}
							} else {
								// add empty cell at the end of the row
								Element e = createEmptyCellElement();
								appendChild((Node)rows[topIdx], e);
								newCells[topIdx][bIdx1] = e;
								// Pinning scIndex3 at rsrv2-1 makes the following increment stay
								// at rsrv2, so each further gap slot also appends a new cell.
								scIndex3 = rsrv2 - 1;
							}
							bIdx1++;
							scIndex3++;
						}
						scIndex = scIndex3;
					} else {
						// find the first following cell already in this row
						Node nextSibling = n;
						// Finds the first cell from n onward that is already a child of this row;
						// new empty cells go before it, or are appended if none is.
						int cellArrIdx = scIndex1;
						while (true) {
							if (nextSibling == null || nextSibling.getParentNode() == rows[topIdx]) break;
							cellArrIdx++;
							if (cellArrIdx >= rsrv2) {
								break;
							}
							nextSibling = ((NodeEditPart)tableModel.getCells()[cellArrIdx].cell).getNode();
						}
						// fill cell if necessary 
						while (bIdx1 < scIndex2) {
							Element e = createEmptyCellElement();
							insertBefore((Node)rows[topIdx], e, nextSibling.getParentNode() == rows[topIdx] ? nextSibling : null);
							newCells[topIdx][bIdx1] = e;
							bIdx1++;
						}
					}
				}
				// The next gap starts just after n's column.
				if (scIndex1 >= 0) scIndex = scIndex1;
				bIdx = scIndex2;
				if (n != null) {
					// tmplist keeps each node from being moved more than once, so a cell spanning
					// several grid rows or columns is placed only at its first slot.
					if (!tmplist.contains(n)) {
						if (scIndex < rsrv2) {
							Node _n = ((NodeEditPart)tableModel.getCells()[scIndex].cell).getNode();
							// When the original cell at scIndex is n itself, it already sits in
							// order and is left alone; otherwise n goes before the next cell
							// already in this row.
							if (_n != n) {
								int cellArrIdx = scIndex;
								while (true) {
									if (_n == null || _n.getParentNode() == rows[topIdx]) break;
									cellArrIdx++;
									if (cellArrIdx >= rsrv2) {
										break;
									}
									_n = ((NodeEditPart)tableModel.getCells()[cellArrIdx].cell).getNode();
								}
								// Pieces created by splitting get a fresh "flm:cell" comment
								// first, and the piece is put right after it.
								if (splitList.contains(n)) {
									Node xn = createCommentElement(n);
									if (xn != null) {
										insertBefore((Node)rows[topIdx], xn, _n.getParentNode() == rows[topIdx] ? _n : null);
										insertAfter((Node)rows[topIdx], n, xn);
									} else {
										insertBefore((Node)rows[topIdx], n, _n.getParentNode() == rows[topIdx] ? _n : null);
									}
								} else {
									insertBefore((Node)rows[topIdx], n, _n.getParentNode() == rows[topIdx] ? _n : null);
								}
							}
						} else {
							// Past the row's original cells, n (with a new comment for split
							// pieces) is appended.
							if (splitList.contains(n)) {
								Node xn = createCommentElement(n);
								if (xn != null) {
									appendChild((Node)rows[topIdx], xn);
								}
							}
							appendChild((Node)rows[topIdx], n);
						}
						tmplist.add(n);
					}
				
					bIdx++;
					if (scIndex1 >= 0) scIndex++;
				}
			}
		}

		// remove cells that are no longer placed in their row
		for (int i = 0; i < topLines.length; i++) {
			// Backwards over all model cells, removing any still under this row but absent from
			// the grid row.
			if (rows[i] == null)
				continue;
			for (int j = tableModel.getCells().length; --j >= 0;) {
				Node n = ((NodeEditPart)tableModel.getCells()[j].cell).getNode();
				if (n == null || n.getParentNode() != rows[i])
					continue;
				boolean isUnused = true;
				for (int k = 0; k < leftLines.length; k++) {
					if (newCells[i][k] != null && newCells[i][k].equals(n)) {
						isUnused = false;
						break;
					}
				}
				if (isUnused) removeNode(n);
			}
		}
		
		return newCells;
	}
	
	/**
	 * Creates the TD used to fill gaps.
	 */
	private Element createEmptyCellElement() {
		Document model = tableModel.getRootTable().getOwnerDocument();
		return tableModel.getEditModelQuery().createTdElement(model);
	}

	/**
	 * Creates the TD used for a split piece; it builds the same element as createEmptyCellElement.
	 */
	private Element createContentCellElement() {
		Document model = tableModel.getRootTable().getOwnerDocument();
		return tableModel.getEditModelQuery().createTdElement(model);
	}
	
	
	/**
	 * Cuts r1 around r2 into up to eight pieces in three horizontal bands (above, beside, below
	 * r2); the original element takes the first piece and each other piece gets a new TD recorded
	 * in splitList. Example: r1 (0,0,100,100) and r2 (40,40,20,20) give left, middle and right
	 * above, left and right beside, and three below.
	 */
	private void splitAndFillCellArray(Object[][] newCells, Element el1, Rectangle r1, Rectangle r2, List splitList) {
		// horizontal bands of r1: above r2, beside r2, below r2
		int[] sty = {r1.y, Math.max(r1.y, r2.y), r2.bottom()};
		int[] ey = {r2.y, Math.min(r1.bottom(), r2.bottom()), r1.bottom()};
		
		// An empty band, for instance when r2 starts above r1, is skipped.
		for (int i = 0; i < 3; i++) {
			if (sty[i] >= ey[i]) continue;
			if (r1.x < r2.x) {
				Element e;
				// el1 is set to null after its first use, so only one piece keeps the original
				// element.
				if (el1 == null) {
					e = createContentCellElement();
					splitList.add(e);
				} else {
					e = el1;
					el1 = null;
				}
				fillCellArray(newCells, e, r1.x, sty[i], r2.x - r1.x,
						ey[i] - sty[i]);
			}
			// The middle band has no middle piece because r2 itself occupies it.
			if (i != 1) {
				int s = Math.max(r1.x, r2.x);
				int e = Math.min(r1.right(), r2.right());
				if (s < e) {
					Element el2;
					if (el1 == null) {
						el2 = createContentCellElement();
						splitList.add(el2);
					} else {
						el2 = el1;
						el1 = null;
					}
					fillCellArray(newCells, el2, s, sty[i], e - s, ey[i] - sty[i]);
				}
			}
			if (r1.right() > r2.right()) {
				Element el2;
				if (el1 == null) {
					el2 = createContentCellElement();
					splitList.add(el2);
				} else {
					el2 = el1;
					el1 = null;
				}
				fillCellArray(newCells, el2, r2.right(), sty[i], r1.right() - r2.right(),
						ey[i] - sty[i]);
			}
		}
	}

	
	/**
	 * Convenience form that wraps the coordinates in a Rectangle.
	 */
	private void fillCellArray(Object[][] newCells, Element el, int x, int y, int width, int height) {
		fillCellArray(newCells, el, new Rectangle(x, y, width, height));
	}

	/**
	 * Marks el in every grid slot its bounds cover and sets its spans to the number of slots.
	 * Example: tops [0,52,104], bottoms [50,102,150] and bounds y 52, height 98 give rows 1 to 2
	 * and rowspan 2.
	 */
	private void fillCellArray(Object[][] newCells, Element el, Rectangle bounds) {
		int row1 = -1;
		int col1 = -1;
		int row2 = -1;
		int col2 = -1;
		
		// The bottom is matched from the start row on, using the same index into bottomLines as
		// into topLines.
		for (int t = 0; t < topLines.length; t++) {
			if (row1 < 0 && topLines[t] == bounds.y) row1 = t;
			if (row1 >= 0 && bottomLines[t] == bounds.y + bounds.height) {
				row2 = t;
				break;
			}
		}
		
		for (int l = 0; l < leftLines.length; l++) {
			if (col1 < 0 && leftLines[l] == bounds.x) col1 = l;
			if (col1 >= 0 && rightLines[l] == bounds.x + bounds.width) {
				col2 = l;
				break;
			}
		}
		
		// If an edge matches no line, row2 or col2 stays -1 and no slot is marked.
		for (int r = row1; r <= row2; r++) {
			for (int c = col1; c <= col2; c++) {
				newCells[r][c] = el;
			}
		}
		
		updateSpans(el, row2 - row1 + 1, col2 - col1 + 1);
	}

	
	/**
	 * Sets rowspan and colspan to the given values, removing the attribute when the value is 1;
	 * the values of oldRSpan and oldCSpan are written, not the current ones.
	 */
	private static Element updateSpans(Element e, int oldRSpan, int oldCSpan) {
		String rsStr = e.getAttribute("rowspan");
		String csStr = e.getAttribute("colspan");
		
		int rs = 0;
		int cs = 0;
		if (rsStr != null && rsStr.length() > 0) {
			try {
				rs = Integer.parseInt(rsStr);
			} catch(NumberFormatException ex) {}
		}
		// A missing, unparsable or non-positive span counts as 1, so an element whose current span
		// already equals the target is left untouched.
		if (rs <= 0) rs = 1;
		if (csStr != null && csStr.length() > 0) {
			try {
				cs = Integer.parseInt(csStr);
			} catch(NumberFormatException ex) {}
		}
		if (cs <= 0) cs = 1;
		
		if (rs != oldRSpan) {
			if (oldRSpan == 1) e.removeAttribute("rowspan");
			else e.setAttribute("rowspan", String.valueOf(oldRSpan));
		}
		if (cs != oldCSpan) {
			if (oldCSpan == 1) e.removeAttribute("colspan");
			else e.setAttribute("colspan", String.valueOf(oldCSpan));
		}
		
		return e;
	}
	
	
	
	/**
	 * Writes row heights and column widths so each grid row and column is sized by exactly one
	 * cell that spans only it, then sizes the root table from the outer lines.
	 */
	private void updateWidthAndHeights(Object[][] newCells) {
		// Uses width and height attributes only when the table and every grid cell allow both;
		// otherwise all sizes go into inline style.
		boolean useAttr = isAttrAvailable(tableModel.getRootTable(), newCells);
		
		// inUse stays true until a cell spanning only this row takes the row height; cells
		// repeated from the column to the left are skipped.
		for (int r = 0; r < topLines.length; r++) {
			boolean inUse = true;
			for (int c = 0; c < leftLines.length; c++) {
				if (c != 0 && newCells[r][c] == newCells[r][c - 1])
					continue;
				if (inUse) {
					if (r != 0 && newCells[r][c] == newCells[r - 1][c]
							|| r != topLines.length - 1
							&& newCells[r][c] == newCells[r + 1][c]) {
						// A cell spanning into the row above or below cannot define this row
						// alone, so its height is cleared.
						updateHeight((Element)newCells[r][c], -1, inUse, useAttr);
						
					} else {
						updateHeight((Element)newCells[r][c], bottomLines[r] - topLines[r], inUse, useAttr);
						inUse = false;
					}
				}
				// Each distinct cell then gets the row height; once inUse is false, updateHeight
				// only rewrites an existing height that differs from it.
				updateHeight((Element)newCells[r][c], bottomLines[r] - topLines[r], inUse, useAttr);
			}
			if (inUse) {
				// no cell fixed this row's height; set it on a cell continuing from the row above
				for (int c = 0; c < leftLines.length; c++) {
					if (r != 0 && newCells[r][c] != newCells[r - 1][c])
						continue;
					int rEnd = r;
					while (rEnd < topLines.length && newCells[r][c] == newCells[rEnd][c]) rEnd++;
					updateHeight((Element)newCells[r][c], bottomLines[rEnd - 1] - topLines[r], inUse, useAttr);
					break;
				}
			}
		}

		// The same scheme for widths, column by column.
		for (int c = 0; c < leftLines.length; c++) {
			boolean inUse = true;
			for (int r = 0; r < topLines.length; r++) {
				if (r != 0 && newCells[r][c] == newCells[r - 1][c])
					continue;
				if (inUse) {
					if (c != 0 && newCells[r][c] == newCells[r][c - 1]
							|| c != leftLines.length - 1
							&& newCells[r][c] == newCells[r][c + 1]) {
						// With inUse passed as false and width -1, updateWidth removes only an
						// existing width attribute or style.
						updateWidth((Element)newCells[r][c], -1, !inUse, useAttr);
					} else {
						updateWidth((Element)newCells[r][c], rightLines[c] - leftLines[c], inUse, useAttr);
						inUse = false;
					}
				}
				updateWidth((Element)newCells[r][c], rightLines[c] - leftLines[c], inUse, useAttr);
			}
			if (inUse) {
				// no cell fixed this column's width; set it on a cell continuing from the column to the left
				for (int r = 0; r < topLines.length; r++) {
					if (c != 0 && newCells[r][c] != newCells[r][c - 1])
						continue;
					int cEnd = c;
					while (cEnd < leftLines.length && newCells[r][c] == newCells[r][cEnd]) cEnd++;
					updateWidth((Element)newCells[r][c], rightLines[cEnd - 1] - leftLines[c], inUse, useAttr);
					break;
				}
			}
		}

		int[] borders = tableModel.getTableBorders();
		int wdt = rightLines[rightLines.length - 1] - leftLines[0]
				+ 2 * tableModel.getCellSpacing() + borders[1] + borders[3];
		int hgt = bottomLines[bottomLines.length - 1] - topLines[0]
				+ 2 * tableModel.getCellSpacing() + borders[0] + borders[2];
		
		updateWidth(tableModel.getRootTable(), wdt, true, useAttr);
		updateHeight(tableModel.getRootTable(), hgt, true, useAttr);
	}
	
	
	/**
	 * Returns false if the table or any non-null grid element cannot take both a height and a
	 * width attribute; null cells means only the table is checked.
	 */
	public static boolean isAttrAvailable(Element table, Object[][] cells) {
		if (table != null
				&& (!ModelUtil.isAttrAvailable(table, "height") || !ModelUtil.isAttrAvailable(table, "width")))
			return false;
		
		if (cells == null) return true;
		// Grid rows that are not arrays are skipped.
		for (int cnt = 0, l = cells.length; cnt < l; cnt++) {
			if (!(cells[cnt] instanceof Object[])) continue;
			Object[] o = cells[cnt];
			for (int cnt2 = 0, l2 = o.length; cnt2 < l2; cnt2++) {
				Element e = (Element) o[cnt2];
				if (e == null) continue;
				if (!ModelUtil.isAttrAvailable(e, "height") || !ModelUtil.isAttrAvailable(e, "width")) return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Sets or removes a height as attribute or inline style; when inUse is false it acts only if a
	 * height is present and differs from hgt, e.g. existing 40 with hgt 50 becomes 50, while a
	 * missing one stays missing.
	 */
	public static Element updateHeight(Element e, int hgt, boolean inUse,
			boolean isAttr) {
		if (isAttr) {
			if (!inUse) {
				String s = e.getAttribute("height");
				if (s != null && s.length() > 0) {
					if (hgt != new Length(s, 0).getPixelLength())
						inUse = true;
				}
			}
			// A negative hgt removes the height instead of writing it.
			if (inUse) {
				if (hgt >= 0) {
					e.setAttribute("height", String.valueOf(hgt));
				} else {
					e.removeAttribute("height");
				}
			}
		} else {
			if (!inUse) {
				String s = StyleUtility.getInstance().getInlineStyle(e, "height");

				if (s != null && s.length() > 0) {
					if (hgt != new Length(s, 0).getPixelLength())
						inUse = true;
				}
			}
			if (inUse) {
				if (hgt >= 0) {
					setInlineStyle(e, "height", String.valueOf(hgt), true);
				} else {
					setInlineStyle(e, "height", null, true);
				}
			}
		}

		return e;
	}

	
	/**
	 * Width counterpart of updateHeight with the same inUse and negative-value rules.
	 */
	public static Element updateWidth(Element e, int wdt, boolean inUse, boolean isAttr) {
		
		if (isAttr) {
			if (!inUse) {
				String s = e.getAttribute("width");
				if (s != null && s.length() > 0) {
					if (wdt != new Length(s, 0).getPixelLength())
						inUse = true;
				}
			}
			if (inUse) {
				if (wdt >= 0) {
					e.setAttribute("width", String.valueOf(wdt));
				} else {
					e.removeAttribute("width");
				}
			}
		} else {
			if (!inUse) {
				String s = StyleUtility.getInstance().getInlineStyle(e, "width");

				if (s != null && s.length() > 0) {
					if (wdt != new Length(s, 0).getPixelLength())
						inUse = true;
				}
			}
			if (inUse) {
				if (wdt >= 0) {
					setInlineStyle(e, "width", String.valueOf(wdt), true);
				} else {
					setInlineStyle(e, "width", null, true);
				}
			}
		}
		
		return e;
	}
	
	
	/**
	 * Returns the grid element at the first lines at or beyond dst's top and left; since
	 * gatherLines added dst's own edges, these are dst's slot, or null if no line reaches them.
	 */
	private Node findNode(Object[][] newCells, Rectangle dst) {
		if (newCells == null || dst == null) return null;
		
		int row = -1;
		for (int i = 0; i < topLines.length; i++) {
			if (topLines[i] >= dst.y) {
					row = i;
					break;
			}
		}
		if (row < 0) return null;
		int col = -1;
		for (int i = 0; i < leftLines.length; i++) {
			if (leftLines[i] >= dst.x) {
				col = i;
				break;
			}
		}
		if (col < 0) return null;
		// A non-Node grid value yields null instead of an exception.
		try {
			return (Node)newCells[row][col];
		} catch (ClassCastException ex) {
			return null;
		}
	}
	
	/**
	 * Returns the first layout cell in row-major order, or null when there is none.
	 */
	private Node findFirstActiveCell(Object[][] newCells) {
		Node firstActiveCell = null;
		for (int r = 0; r < newCells.length; r++) {
			for (int c = 0; c < newCells[r].length; c++) {
				Node node = (Node)newCells[r][c];
				if (tableModel.isLayoutCell(node)) return node;
			}
		}
		return null;
	}
	
	/**
	 * Looks up the cell's "flm:cell" comment first, then removes the node and that comment through
	 * RemoveTag.
	 */
	private void removeNode(Node n) {
		Node xn = tableModel.getCommentElementForLayoutCell(n);
		RemoveTag cmd = new RemoveTag(null, true);
		cmd.removeNode(n, true);
		if (xn != null) {
			cmd.removeNode(xn, true);
		}
	}
	
	/**
	 * Removes at most one whitespace text node beside n, preferring the previous sibling, so a
	 * move takes the indentation with it.
	 */
	private void removeWhitespaceBeforeMove(Node n) {
		if (n == null) return;
		
		Node parent = n.getParentNode();
		if (parent == null) return;
		
		Node prev = n.getPreviousSibling();
		if (prev instanceof XMLText && ((XMLText)prev).isWhitespace()) {
			parent.removeChild(prev);
		} else {
			Node next = n.getNextSibling();
			if (next instanceof XMLText && ((XMLText)next).isWhitespace()) {
				parent.removeChild(next);
			}
		}	
	}
	
	/**
	 * Inserts before refChild's comment marker if it has one, so a cell never lands between a
	 * marker and its cell; newChild's own marker is moved first so it stays directly before
	 * newChild. A null refChild appends, as in DOM.
	 */
	private void insertBefore(Node parent, Node newChild, Node refChild) {
		if (parent == null || newChild == null) return;
		
		Node refXn = tableModel.getCommentElementForLayoutCell(refChild);
		if (refXn != null) refChild = refXn;
		
		Node xn = tableModel.getCommentElementForLayoutCell(newChild);
		if (xn != null) {
			removeWhitespaceBeforeMove(xn);
			parent.insertBefore(xn, refChild);
		}
		removeWhitespaceBeforeMove(newChild);
		parent.insertBefore(newChild, refChild);
	}
	
	/**
	 * Places newChild directly after refChild without moving any marker; used to put a split piece
	 * after its new comment.
	 */
	private void insertAfter(Node parent, Node newChild, Node refChild) {
		if (parent == null || newChild == null) return;
		
		Node next = refChild.getNextSibling();
		removeWhitespaceBeforeMove(newChild);
		parent.insertBefore(newChild, next);
	}
	
	/**
	 * Appends newChild's marker, if any, and then newChild, keeping their order.
	 */
	private void appendChild(Node parent, Node newChild) {
		if (parent == null || newChild == null) return;
		
		Node xn = tableModel.getCommentElementForLayoutCell(newChild);
		if (xn != null) {
			removeWhitespaceBeforeMove(xn);
			parent.appendChild(xn);
		}
		removeWhitespaceBeforeMove(newChild);
		parent.appendChild(newChild);
	}

	/**
	 * getOwnerDocument returns null for a Document node, so the node itself is used in that case.
	 */
	private static Document getDocument(Node node) {
		Document doc = node.getOwnerDocument();
		if (doc == null && node.getNodeType() == Node.DOCUMENT_NODE)
			doc = (Document) node;
		return doc;
	}
	
	/**
	 * Creates an "flm:cell" comment element only in an XMLDocument; otherwise null and callers
	 * place the cell without one.
	 */
	private Node createCommentElement(Node node) {
		if (node != null) {
			Document model = getDocument(node);
			if (model instanceof XMLDocument) {
				return ((XMLDocument)model).createCommentElement("flm:cell", false);
			}
		}
		return null;
	}
	
	/**
	 * Adds an "flm:cell" comment before a node that has a parent and no marker yet; the node is
	 * returned either way.
	 */
	private Node markLayoutCell(Node node) {
		// check & insert dummy element
		if (node != null && tableModel.getCommentElementForLayoutCell(node) == null) {
			Node parent = node.getParentNode();
			if (parent != null) {
				Document model = getDocument(node);
				if (model instanceof XMLDocument) {
					Element dummy = ((XMLDocument)model).createCommentElement("flm:cell", false);
					if (dummy != null) {
						parent.insertBefore(dummy, node);
					}
				}			
			}
		}
		return node;
	}
	
	
	/**
	 * A null value removes the property; otherwise the value passes through appendPx, and a
	 * missing style attribute is created empty only when isLayoutCell is true and the element
	 * allows style, which every call here passes as true.
	 */
	private static void setInlineStyle(Element e, String pname, String pval, boolean isLayoutCell) {
		if (pval == null) {
			StyleUtility.getInstance().removeInlineStyle(e, pname);
		} else {
			pval = StyleUtility.getInstance().appendPx(pval);
			if (pval != null) {
				if (e.getAttributeNode("style") == null) {
					if (!isLayoutCell) return;
					if (!ModelUtil.isAttrAvailable(e, "style")) return;
					e.setAttribute("style", "");
				}
				StyleUtility.getInstance().setInlineStyle(e, pname, pval);
			}
		}
	}
	
	
}

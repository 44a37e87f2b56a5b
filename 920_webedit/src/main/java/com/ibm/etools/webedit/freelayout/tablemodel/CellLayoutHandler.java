/*
 * Rebuilds the DOM of a free-layout HTML table so that its rows and cells match on-screen cell
 * rectangles after a cell is inserted, moved or removed, or the whole table is resized. Each exec
 * method clears the cached grid, gathers sorted edge coordinates with gatherLines, maps each grid
 * row to a tr element with reorderRows, places cell elements into a row-by-column grid with
 * reorderCells, writes sizes with updateWidthAndHeights and then invalidates the table model. The
 * line arrays, rows and cells fields are shared state produced in that order: reorderRows reads
 * topLines, and reorderCells reads every line array and rows, so the steps cannot be reordered.
 * Layout cells may carry a "flm:cell" comment element just before them, and the insert, append and
 * remove helpers move or delete that marker together with its cell.
 */
package com.ibm.etools.webedit.freelayout.tablemodel;

import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.xve.renderer.style.Length;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless between calls apart from the grid fields, which each exec method overwrites after
 * reset; only one operation may run on an instance at a time.
 */
public class CellLayoutHandler  implements LayoutHandler{
	/**
	 * Supplies current cell figures, rows, spacing and the root table; every exec method
	 * invalidates it after editing the DOM, because its cached data no longer matches.
	 */
	private final TableManipulationModel tableModel;
	
	/**
	 * parameters constructed by gatherLines function
	 */
	private int[] topLines;
	/**
	 * Read index by index with topLines, so grid row i spans from topLines[i] to bottomLines[i].
	 */
	private int[] bottomLines;
	/**
	 * Grid column j spans from leftLines[j] to rightLines[j]; read in pairs just like the row
	 * arrays.
	 */
	private int[] leftLines;
	private int[] rightLines;
	
	/**
	 * One tr element per grid row, in the same index order as topLines; built by reorderRows.
	 */
	private Object[] rows;
	/**
	 * Grid of cell elements indexed [row][column]; a spanning cell fills every slot it covers, so
	 * the same element can appear many times.
	 */
	private Object[][] cells;

	public CellLayoutHandler(){
		tableModel = new TableManipulationModel();
	}

	/**
	 * Builds its own model from the viewer and root node; any IllegalArgumentException from that
	 * model is passed on to the caller.
	 */
	public CellLayoutHandler(HTMLGraphicalViewer viewer, Node root) throws IllegalArgumentException{
		tableModel = new TableManipulationModel(viewer, root);
	}

	/**
	 * Shares the given model instead of creating one, so changes made here are seen by other users
	 * of that model.
	 */
	public CellLayoutHandler(TableManipulationModel tableModel){
		this.tableModel = tableModel;
	}

	/**
	 * Rebinds the model to a new viewer and node; the grid fields stay stale until the next exec
	 * call resets them.
	 */
	public void init(HTMLGraphicalViewer viewer, Node node){
		tableModel.init(viewer, node);
	}

	/**
	 * Adds rect as extra grid lines, creates a new td for it in reorderCells, and returns that
	 * cell marked with a layout comment.
	 */
	public Node execInsertRect(Rectangle rect){
		// A table with no cell tops has no grid to rebuild, so nothing is changed and null is
		// returned.
		if (tableModel.getCellTopArray().length == 0) 
			return null;
		reset();
		gatherLines(null, new Rectangle[]{rect}, null);
		rows = reorderRows(null);
		cells = reorderCells(null, null, rect);
		updateWidthAndHeights(cells);
		Node node = findNode(cells, rect);
		// Only element nodes can take attributes; the new cell's content is aligned to the top.
		if(node.getNodeType()==Node.ELEMENT_NODE){
			((Element)node).setAttribute("valign","top");
		}
		tableModel.invalidate();
		return markLayoutCell(node);
	}

	/**
	 * Leaves src out of the existing bounds so its old position does not produce grid lines, then
	 * passes it as the moved cell so reorderCells places it at rect.
	 */
	public Node execMoveRect(Rectangle rect, Node src){
		if (tableModel.getCellTopArray().length == 0) 
			return null;
		reset();
		Node[] srcArray = new Node[]{src};
		gatherLines(srcArray, new Rectangle[]{rect}, null);
		rows = reorderRows(srcArray);
		cells = reorderCells(srcArray, src, rect);
		updateWidthAndHeights(cells);
		tableModel.invalidate();
		return markLayoutCell(findNode(cells, rect));
	}

	/**
	 * Leaves src out with no added rectangle, so the area it covered becomes empty cells; the
	 * return value is the first remaining layout cell, or null if there is none.
	 */
	public Node execRemoveRect(Node src){
		if (tableModel.getCellTopArray().length == 0) 
			return null;
		reset();
		Node[] srcArray = new Node[]{src};
		gatherLines(srcArray, null, null);
		rows = reorderRows(srcArray);
		cells = reorderCells(srcArray, null, null);
		updateWidthAndHeights(cells);
		tableModel.invalidate();
		return findFirstActiveCell(cells);
	}

	/**
	 * Changes neither the cells nor the added rectangles; only the outer extent computed from rect
	 * changes, which grows or shrinks the outer rows and columns.
	 */
	public Node execResizeBaseRect(Rectangle rect){
		if (tableModel.getCellTopArray().length == 0) 
			return null;
		reset();
		gatherLines(null, null, rect);
		rows = reorderRows(null);
		cells = reorderCells(null, null, null);
		updateWidthAndHeights(cells);
		tableModel.invalidate();
		return findFirstActiveCell(cells);
	}
	
	/**
	 * Scales the Height and Width attributes of every td under element by new size over old size,
	 * rounding half up; for example Height 33 with old 200 and new 300 gives 49.5, truncated to 49
	 * and then raised to 50.
	 */
	public void execResizeTextCell(Rectangle pos, Element element, float oldHeight, float oldWidth){
		// A value of -1 for either old size means no earlier size is known, so no ratio can be
		// computed and nothing is changed.
		if(oldHeight == -1|| oldWidth == -1) return;
		float newHeight = pos.height;
		float newWidth = pos.width;
		element.setAttribute("Height",Integer.toString((int)newHeight));
		element.setAttribute("Width",Integer.toString((int)newWidth));
		NodeList list = element.getElementsByTagName("td");
		for(int i=0; i<list.getLength(); i++){
			Node cell = list.item(i);
			Element ele = (Element)cell;
			String ht = ele.getAttribute("Height");
			if(ht != null && !ht.isEmpty()){
				// The ratio is computed in float, so integer division cannot flatten it to zero or
				// one.
				float height = Float.parseFloat(ht)*(newHeight/oldHeight);
				int h = (int)height;
				height = height-h;
				if(height>= 0.5) h++;
				cell.getAttributes().getNamedItem("Height").setNodeValue(Integer.toString(h));
			}
			String wid = ele.getAttribute("Width");
			if(wid != null && !wid.isEmpty()){
				float width = Float.parseFloat(wid)*(newWidth /oldWidth);
				int w = (int)width;
				width = width-w;
				if(width>= 0.5) w++;
				cell.getAttributes().getNamedItem("Width").setNodeValue(Integer.toString(w));
			}
		}
	}

	
	/**
	 * Collects the distinct top, bottom, left and right edges of every content or layout cell not
	 * in except, plus the added rectangles, then adds paired edges so that rows and columns tile
	 * the table.
	 */
	private void gatherLines(Node[] except, Rectangle[] addition, Rectangle baseRect){
		List top = new LinkedList();
		List left = new LinkedList();
		List right = new LinkedList();
		List bottom = new LinkedList();
		// Min and max edges of content only; MAX_VALUE stays as a marker when no content was
		// found, and a resize checks it before trimming.
		int topMin = Integer.MAX_VALUE;
		int leftMin = Integer.MAX_VALUE;
		int bottomMax = 0;
		int rightMax = 0;
		// Read from the root table's cellspacing attribute and used only when fitting to baseRect,
		// while pairing of edges uses the model's cell spacing.
		int cellSpace = 0;
		if (tableModel.getRootTable() != null){
			String value = tableModel.getRootTable().getAttribute("cellspacing");
			if (value != null && value.length() > 0)
				cellSpace = Integer.valueOf(value).intValue();
		}
		for (int i = 0; i < tableModel.getCells().length; i++) {
			// Empty cells give no lines, so they can be dropped or recreated freely during the
			// rebuild.
			if ((tableModel.getCells()[i].hasContent) || tableModel.getCells()[i].isLayoutCell) {
				Node model = ((NodeEditPart) tableModel.getCells()[i].cell).getNode();
				boolean skip = false;
				if (except != null) {
					for (int j = 0; j < except.length; j++) {
						// Compared with equals, so an excluded node that matches any model cell is
						// skipped.
						if (except[j].equals(model)) {
							skip = true;
							break;
						}
					}
				}
				if (!skip) {
					Rectangle bound = tableModel.getCells()[i].cell.getFigure().getBounds();
					Integer insert = new Integer(bound.y);
					// Each list holds every coordinate only once, which keeps the later arrays
					// free of duplicates.
					if (!top.contains(insert))
						top.add(insert);
					topMin = Math.min(topMin, insert.intValue());
					insert = new Integer(bound.y + bound.height);
					if (!bottom.contains(insert))
						bottom.add(insert);
					bottomMax = Math.max(bottomMax, insert.intValue());
					insert = new Integer(bound.x);
					if (!left.contains(insert))
						left.add(insert);
					leftMin = Math.min(leftMin, insert.intValue());
					insert = new Integer(bound.x + bound.width);
					if (!right.contains(insert))
						right.add(insert);
					rightMax = Math.max(rightMax, insert.intValue());
				}
			}
		}
		if (addition != null) {
			for (int k = 0; k < addition.length; k++) {
				Integer insert = new Integer(addition[k].y);
				if (!top.contains(insert))
					top.add(insert);
				topMin = Math.min(topMin, insert.intValue());
				insert = new Integer(addition[k].y + addition[k].height);
				if (!bottom.contains(insert))
					bottom.add(insert);
				bottomMax = Math.max(bottomMax, insert.intValue());
				insert = new Integer(addition[k].x);
				if (!left.contains(insert))
					left.add(insert);
				leftMin = Math.min(leftMin, insert.intValue());
				insert = new Integer(addition[k].x + addition[k].width);
				if (!right.contains(insert))
					right.add(insert);
				rightMax = Math.max(rightMax, insert.intValue());
			}
		}
		// Current table extent from the model; the bottom is widened to bottomMax so content
		// extending past the model's last row still fits.
		int topValue = tableModel.getCellTopArray()[0];
		int bottomValue = tableModel.getCellBottomArray()[tableModel.getCellBottomArray().length - 1];
		bottomValue = Math.max(bottomMax, bottomValue);
		int dy = 0;
		if(baseRect != null){
			// Surplus height over the target base height minus both cell spacings; for example top
			// 0, bottom 500, content bottom 400, height 300 and spacing 0 give dy 200.
			dy = bottomValue - topValue - (baseRect.height - (2*cellSpace));
			if (dy > 0){
				// Empty space below the content is trimmed first; in the example 100 comes off the
				// bottom, leaving 100 that is taken from above, down to at most topMin.
				if (dy > bottomValue - bottomMax){
					dy -= (bottomValue - bottomMax);
					bottomValue = bottomMax;
					if (topMin != Integer.MAX_VALUE){
						if (dy > topMin - topValue)
							topValue = topMin;
						else
							topValue += dy;
					}
				}
				else
					bottomValue -= dy;
			}
			else 
				bottomValue -= dy;
		}
		ListIterator itr;
		itr = top.listIterator();
		Integer insert;
		// Each top edge yields a bottom edge one cell spacing above it, so the row before it ends
		// there; edges at or above the table top are skipped.
		while (itr.hasNext()) {
			int bottomInt = ((Integer) itr.next()).intValue() - tableModel.getCellSpacing();
			if (bottomInt <= topValue)
				continue;
			insert = new Integer(bottomInt);
			if (!bottom.contains(insert))
				bottom.add(insert);
		}
		itr = bottom.listIterator();
		// This list also holds the edges just derived from tops; mapping those back gives existing
		// tops, which contains() discards.
		while (itr.hasNext()) {
			int topInt = ((Integer) itr.next()).intValue() + tableModel.getCellSpacing();
			if (topInt >= bottomValue)
				continue;
			insert = new Integer(topInt);
			if (!top.contains(insert))
				top.add(insert);
		}
		// Adds the table's own top and bottom, so the first row starts at the table top and the
		// last row ends at its bottom.
		insert = new Integer(topValue);
		if (!top.contains(insert))
			top.add(insert);
		insert = new Integer(bottomValue);
		if (!bottom.contains(insert))
			bottom.add(insert);
		// Repeats the vertical steps on the x axis, with the same trimming order: first from the
		// right, then from the left up to leftMin.
		int leftValue = tableModel.getCellLeftArray()[0];
		int rightValue = tableModel.getCellRightArray()[tableModel.getCellRightArray().length - 1];
		rightValue = Math.max(rightMax, rightValue);
		if(baseRect != null){
			int dx = rightValue - leftValue - (baseRect.width - (2*cellSpace));
			if (dx > 0){
				if (dx > rightValue - rightMax){
					dx -= rightValue - rightMax;
					rightValue = rightMax;
					if (leftMin != Integer.MAX_VALUE){
						if (dx > leftMin - leftValue)
							leftValue = leftMin;
						else
							leftValue += dx;
					}
				}
				else
					rightValue -= dx;
			}
			else
				rightValue -= dx;
		}
		itr = left.listIterator();
		while (itr.hasNext()) {
			int rightInt = ((Integer) itr.next()).intValue() - tableModel.getCellSpacing();
			if (rightInt <= leftValue)
				continue;
			insert = new Integer(rightInt);
			if (!right.contains(insert))
				right.add(insert);
		}
		itr = right.listIterator();
		while (itr.hasNext()) {
			int leftInt = ((Integer) itr.next()).intValue() + tableModel.getCellSpacing();
			if (leftInt >= rightValue)
				continue;
			insert = new Integer(leftInt);
			if (!left.contains(insert))
				left.add(insert);
		}
		insert = new Integer(leftValue);
		if (!left.contains(insert))
			left.add(insert);
		insert = new Integer(rightValue);
		if (!right.contains(insert))
			right.add(insert);
		// Later steps index these arrays as grid rows and columns and search them in order from
		// index zero.
		topLines = TableManipulationModel.IntegerListToOrderedIntArray(top);
		bottomLines = TableManipulationModel.IntegerListToOrderedIntArray(bottom);
		leftLines = TableManipulationModel.IntegerListToOrderedIntArray(left);
		rightLines = TableManipulationModel.IntegerListToOrderedIntArray(right);
	}
	
	
	/**
	 * Every exec method calls this first so no grid from a previous operation leaks into the new
	 * one.
	 */
	private void reset(){
		leftLines = null;
		bottomLines = null;
		rightLines = null;
		topLines = null;
		cells = null;
		rows = null;
	}

	/**
	 * Builds one tr per grid row, reusing existing rows where possible, creating missing rows and
	 * removing unused rows from the DOM.
	 */
	private Object[] reorderRows(Node[] except){
		// When the count already matches, the existing rows are reused in their current order
		// without any DOM change.
		if(topLines.length == tableModel.getRowList().size())
			return tableModel.getRowList().toArray();
		Object[] newElements = new Object[topLines.length];
		for (int i = 0; i < tableModel.getCells().length; i++) {
			if ((tableModel.getCells()[i].hasContent)|| tableModel.getCells()[i].isLayoutCell) {
				Node model = ((NodeEditPart) tableModel.getCells()[i].cell).getNode();
				boolean skip = false;
				if (except != null) {
					for (int j = 0; j < except.length; j++) {
						if (except[j].equals(model)) {
							skip = true;
							break;
						}
					}
				}
				if (!skip) {
					Rectangle bound = tableModel.getCells()[i].cell.getFigure().getBounds();
					// Anchors row j to the tr of the first non-excluded cell whose top is exactly
					// topLines[j]; the loop stops once the lines pass that top.
					for (int j = 0; j < topLines.length; j++) {
						if (topLines[j] == bound.y && newElements[j] == null) {
							Node ele ;
							// walk up to the enclosing row
							for (ele = ((NodeEditPart) tableModel.getCells()[i].cell).getNode(); ele != null
									&& (ele.getNodeType() != Node.ELEMENT_NODE || 
											!tableModel.getEditModelQuery().isTrElement((Element) ele)); ele = ele.getParentNode());
							newElements[j] = ele;
						}
						if (topLines[j] >= bound.y)
							break;
					}
				}
			}
		}
		Document doc = tableModel.getRootTable().getOwnerDocument();
		Element tableBody = getRowContainer(tableModel);
		int start = 0;
		int startInRowList = 0;
		for (int i = 0; i < newElements.length; i++) {
			// Between two anchors, unanchored slots take the next unused old rows in order; for
			// example anchors [null, A, null] and old rows [X, A, Y, Z] give [X, A, Y], and Z is
			// removed.
			if (newElements[i] != null || i == newElements.length - 1) {
				// The last slot, when not anchored, counts up to the end of the old row list so
				// trailing old rows are used or removed.
				int posInRowList = (newElements[i] != null) ? tableModel.getRowList().indexOf(newElements[i]) : tableModel.getRowList().size();
				int targetIndex = (newElements[i] != null) ? i : i + 1;
				int j = start, k = startInRowList;
				Element refTR = (Element)newElements[i];
				for (; j < targetIndex && k < posInRowList; j++, k++)
					newElements[j] = tableModel.getRowList().get(k);
				// Too few old rows between anchors: new tr elements go before the anchor row, or
				// are appended when no anchor exists for the last slot.
				if (j < targetIndex) {
					Element ele;
					for (int l = j; l < targetIndex; l++) {
						ele = tableModel.getEditModelQuery().createTrElement(doc);
						insertBefore(tableBody, ele, refTR);
						newElements[l] = ele;
					}
				} else if (k < posInRowList) {
					for (int l = k; l < posInRowList; l++) {
						Element ele = (Element) tableModel.getRowList().get(l);
						if (ele.getParentNode() == tableBody){
							removeNode(ele);
						}
					}
				}
				start = i + 1;
				startInRowList = posInRowList + 1;
			}
		}
		// A final backward sweep removes any old row that ended up outside the new row array,
		// including rows that were skipped by the anchoring.
		List rowList = tableModel.getRowList();
		if (rowList != null) {
			int m = rowList.size();
			while (--m >= 0) {
				Element row = (Element) rowList.get(m);
				if (row != null) {
					boolean doRemove = true;
					for (int n = 0; n < newElements.length; n++) {
						if ((newElements[n] != null) && (newElements[n].equals(row))) {
							doRemove = false;
							break;
						}
					}
					if (doRemove){
						removeNode(row);
					}
				}
			}
			return newElements;
		}
		return newElements;
	}
	
	/**
	 * Returns the parent of the first existing row that has one, such as a tbody or the table;
	 * returns null when no row has a parent.
	 */
	private Element getRowContainer(TableManipulationModel tableModel){
		for(int i=0;i<tableModel.getRowList().size();i++){
			Node row = (Node)tableModel.getRowList().get(i);
			if(row!=null&&row.getParentNode()!=null)
				return (Element)row.getParentNode();
		}
		return null;
	}

	/**
	 * Places every cell element into the grid, splits layout cells hit by insert, fills gaps with
	 * reused or new empty cells, reorders the DOM to match and removes unused cells.
	 */
	private Object[][] reorderCells(Node[] except, Node moved, Rectangle insert){
		Object[][] newCells = new Object[topLines.length][leftLines.length];
		List createdLayoutCell = new ArrayList();
		for (int i = 0; i < tableModel.getCells().length; i++) {
			if ((tableModel.getCells()[i].hasContent)|| tableModel.getCells()[i].isLayoutCell) {
				Node model = ((NodeEditPart) tableModel.getCells()[i].cell).getNode();
				boolean skip = false;
				if (except != null) {
					for (int j = 0; j < except.length; j++) {
						if (except[j].equals(model)) {
							skip = true;
							break;
						}
					}
				}
				if (!skip) {
					Rectangle bound = tableModel.getCells()[i].cell.getFigure().getBounds();
					// Only layout cells intersecting the inserted rectangle are split around it;
					// other cells keep their bounds unchanged.
					if (insert != null && insert.intersects(bound) && tableModel.getCells()[i].isLayoutCell) {
						//for multiline
						Element ele = (Element) ((NodeEditPart) tableModel.getCells()[i].cell).getNode();
						splitAndFillCellArray(newCells, ele, bound, insert, createdLayoutCell);
					} else {
						Element ele = (Element) ((NodeEditPart)tableModel.getCells()[i].cell).getNode();
						fillCellArray(newCells, ele, bound);
					}
				}
			}
		}
		if (insert != null) {
			// An insert without a moved node gets a new td, placed at the inserted rectangle.
			if (moved == null) {
				Document doc = tableModel.getRootTable().getOwnerDocument();
				moved = tableModel.getEditModelQuery().createTdElement(doc);
			}
			fillCellArray(newCells,(Element)moved, insert);
		}
		// A spanning cell appears in several slots and rows but must be placed in the DOM only
		// once, at the first slot reached.
		List alreadyLayouted = new ArrayList();
		for (int i = 0; i < topLines.length; i++) {
			int pos = tableModel.getRowList().indexOf(rows[i]);
			// Old cells of this row occupy the model's cell array from this row's start index up
			// to the next row's start index, or to the end for the last row; -1 means the row is
			// new.
			int startIndexInOldRow = (pos >= 0) ? tableModel.getRowCellIndex()[pos] : -1;
			int endIndexInOldRow = (pos >= 0) ? ((pos < tableModel.getRowCellIndex().length - 1) ? tableModel.getRowCellIndex()[pos + 1] : tableModel.getCells().length) : -1;
			int start = 0;
			int indexInOldRow = startIndexInOldRow;
			for (int j = 0; j < leftLines.length; j++) {
				// Work happens at each occupied slot, and at the last column so that trailing
				// empty slots are filled too.
				if (newCells[i][j] != null || j == leftLines.length - 1) {
					Node target = (Node) newCells[i][j];
					int pos2 = -1;
					int endAdjustPos = j;
					if (target != null) {
						// Finds the target among this row's old content cells; pos2 stays -1 when
						// the target comes from another row or is new.
						for (int k = indexInOldRow; k < endIndexInOldRow; k++) {
							if (tableModel.getCells()[k].hasContent || tableModel.getCells()[k].isLayoutCell) {
								Node contentNode = ((NodeEditPart) tableModel.getCells()[k].cell).getNode();
								if (contentNode.equals(target)) {
									pos2 = k;
									break;
								}
							}
						}
					} else
						endAdjustPos++;
					int k = start, l = indexInOldRow;
					// Empty slots before the target take the old row's empty cells in order with
					// spans reset to 1; the decrement keeps k in place when the old cell holds
					// content, which is laid out elsewhere.
					for (; k < endAdjustPos && l < pos2; k++, l++) {
						if (tableModel.getCells()[l].hasContent || tableModel.getCells()[l].isLayoutCell)
							k--;
						else {
							newCells[i][k] = updateSpans((Element)((NodeEditPart)tableModel.getCells()[l].cell).getNode(), 1, 1);
						}
					}
					if (k < endAdjustPos) {
						if (pos2 < 0) {
							while (k < endAdjustPos) {
								Element ele;
								if (l < endIndexInOldRow){
									if (tableModel.getCells()[l].hasContent || tableModel.getCells()[l].isLayoutCell)
										k--;
									else{
										newCells[i][k] = updateSpans((Element)((NodeEditPart)tableModel.getCells()[l].cell).getNode(), 1, 1);
									}	
								}
								else {
									// Once the old cells are used up, new tds are appended;
									// setting l to the end keeps later passes creating new cells.
									ele = createEmptyCellElement();
									appendChild((Node) rows[i], ele);
									newCells[i][k] = ele;
									l = endIndexInOldRow - 1;
								}
								k++;
								l++;
							}
							indexInOldRow = l;
						} else {
							Element ele;
							Node node = target;
							int index = pos2;
							// The reference for insertion must be a direct child of this row, so
							// the scan moves past old cells whose parent is a different element.
							while (node != null && node.getParentNode() != rows[i]) {
								if (++index < endIndexInOldRow)
									node = (Node) ((NodeEditPart) tableModel.getCells()[index].cell).getNode();
								else
									break;
							}
							for (; k < endAdjustPos; k++) {
								ele = createEmptyCellElement();
								insertBefore((Node) rows[i], ele, (node.getParentNode() == rows[i]) ? node : null);
								newCells[i][k] = ele;
							}
						}
					}
					if (pos2 >= 0)
						indexInOldRow = pos2;
					start = endAdjustPos;
					if (target != null) {
						// Moves the target before the old node at the current position when they
						// differ, so DOM order follows grid order.
						if (!alreadyLayouted.contains(target)) {
							if (indexInOldRow < endIndexInOldRow) {
								Node node = ((NodeEditPart) tableModel.getCells()[indexInOldRow].cell).getNode();
								if (node != target){
									int index = indexInOldRow;
									while (node != null && node.getParentNode() != rows[i]) {
										if (++index < endIndexInOldRow)
											node = (Node) ((NodeEditPart) tableModel.getCells()[index].cell).getNode();
										else
											break;
									}
									// Pieces made by a split get a new layout comment inserted
									// first, then the cell is placed directly after it.
									if(createdLayoutCell.contains(target)){
										Node meta = createCommentElement(target);
										if(meta!=null){
											insertBefore((Node) rows[i], meta, (node.getParentNode() == rows[i]) ? node : null);
											insertAfter((Node)rows[i], target, meta);
										}else{
											insertBefore((Node) rows[i], target, (node.getParentNode() == rows[i]) ? node : null);
										}
									}else									
										insertBefore((Node) rows[i], target, (node.getParentNode() == rows[i]) ? node : null);
								}
							} else {
								if(createdLayoutCell.contains(target)){
									Node meta = createCommentElement(target);
									if(meta!=null)
										appendChild((Node) rows[i], meta);
								}
								appendChild((Node) rows[i], target);
							}
							alreadyLayouted.add(target);
						}
						// Steps past the target's own slot, and in the old row past the target.
						start++;
						if (pos2 >= 0)
							indexInOldRow++;
					}
				}
			}
		}
		//remove cells that are not used any longer
		for (int i = 0; i < topLines.length; i++) {
			if (rows[i] != null) {
				// Scans every model cell backwards and removes those whose parent is this row but
				// which are not in this grid row.
				int n = tableModel.getCells().length;
				while (--n >= 0) {
					Node rnode = ((NodeEditPart) tableModel.getCells()[n].cell).getNode();
					if (rnode != null) {
						Node row = rnode.getParentNode();
						if (row == rows[i]) {
							boolean doRemove = true;
							for (int j = 0; j < leftLines.length; j++) {
								if ((newCells[i][j] != null) && (newCells[i][j].equals(rnode))) {
									doRemove = false;
									break;
								}
							}
							if (doRemove)
								removeNode(rnode);
						}
					}
				}
			}
		}
		return newCells;
	}
	
	/**
	 * New td in the root table's document, not yet attached; the caller inserts it.
	 */
	private Element createEmptyCellElement() {
		Document doc = tableModel.getRootTable().getOwnerDocument();
		Element ele = tableModel.getEditModelQuery().createTdElement(doc);
		return ele;
	}
	
	/**
	 * Used for the extra pieces a split creates; the caller records them so they get layout
	 * comments.
	 */
	private Element createContentCellElement() {
		Document doc = tableModel.getRootTable().getOwnerDocument();
		Element ele = tableModel.getEditModelQuery().createTdElement(doc);
		return ele;
	}
	
	/**
	 * Cuts bound into bands above, across and below insert; each band gets a left and a right
	 * piece, and the bands above and below also get a centre piece, leaving the inserted area
	 * itself unfilled.
	 */
	private void splitAndFillCellArray(Object[][] cells, Element ele, Rectangle bound, Rectangle insert, List createdLayoutCell){
		// For bound (0,0,300,300) and insert (100,100,100,100) the bands are 0-100, 100-200 and
		// 200-300, giving eight pieces around the centre.
		int[] tops = new int[] { bound.y, Math.max(bound.y, insert.y), insert.bottom()};
		int[] bottoms = new int[] { insert.y, Math.min(bound.bottom(), insert.bottom()), bound.bottom()};
		for (int i = 0; i < 3; i++) {//0 = top, 1 = middle, 2 = bottom
			// A band with no height, such as when insert starts at or above the bound's top, is
			// skipped.
			if (tops[i] < bottoms[i]) {
				if (bound.x < insert.x) {
					Element node;
					if(ele==null){
						node = createContentCellElement();
						createdLayoutCell.add(node);
					}else{
						// The original element is reused for the first piece only; clearing ele
						// makes every later piece a new element.
						node = ele;
						ele = null;
					}
					fillCellArray(cells, node, bound.x, tops[i], insert.x - bound.x, bottoms[i] - tops[i]);
				}
				if (i != 1) {//not middle
					int left = Math.max(bound.x, insert.x);
					int right = Math.min(bound.right(), insert.right());
					if (left < right){
						Element node;
						if(ele==null){
							node = createContentCellElement();
							createdLayoutCell.add(node);
						}else{
							node = ele;
							ele = null;
						}
						fillCellArray(cells, node, left, tops[i], right - left, bottoms[i] - tops[i]);
					}
				}
				if (bound.right() > insert.right()) {
					Element node;
					if(ele==null){
						node = createContentCellElement();
						createdLayoutCell.add(node);
					}else{
						node = ele;
						ele = null;
					}
					fillCellArray(cells, node, insert.right(), tops[i], bound.right() - insert.right(), bottoms[i] - tops[i]);
				}
			}
		}
	}

	/**
	 * Wraps the given coordinates in a rectangle so split pieces use the same lookup as whole
	 * cells.
	 */
	private void fillCellArray(Object[][] cells, Element ele, int x, int y, int w, int h) {
		Rectangle r = new Rectangle(x, y, w, h);
		fillCellArray(cells, ele, r);
	}

	/**
	 * Finds the row whose top line equals the bound's top and the first row from there whose
	 * bottom line equals its bottom, does the same for columns, fills every covered slot and sets
	 * the spans.
	 */
	private void fillCellArray(Object[][] cells, Element ele, Rectangle bound) {
		int top = -1;
		int bottom = -1;
		int left = -1;
		int right = -1;
		for (int j = 0; j < topLines.length; j++) {
			if (top < 0 && topLines[j] == bound.y)
				top = j;
			// Checked on the same index as the top match, so a cell ending in its own row gets a
			// rowspan of 1; for example topLines [0,100,160] and bottomLines [90,150,300] with y
			// 100 and height 50 give rows 1 to 1.
			if (top >= 0 && bottomLines[j] == bound.y + bound.height) {
				bottom = j;
				break;
			}
		}
		for (int j = 0; j < leftLines.length; j++) {
			if (left < 0 && leftLines[j] == bound.x)
				left = j;
			if (left >= 0 && rightLines[j] == bound.x + bound.width) {
				right = j;
				break;
			}
		}
		for (int j = top; j <= bottom; j++)
			for (int k = left; k <= right; k++)
				cells[j][k] = ele;
		updateSpans(ele, bottom - top + 1, right - left + 1);
	}

	/**
	 * Missing, unparsable or non-positive spans count as 1; an attribute is written only when it
	 * changes, and a span of 1 removes it, so for example rows 1 and an existing rowspan 3 remove
	 * the rowspan.
	 */
	private static Element updateSpans(Element ele, int rows, int cols) {
		String rowAttr = ele.getAttribute("rowspan");
		String colAttr = ele.getAttribute("colspan");
		int currentRows = 0, currentCols = 0;
		if (rowAttr != null && rowAttr.length() > 0)
			try {
				currentRows = Integer.parseInt(rowAttr);
			} catch (NumberFormatException e) {
			}
		if (currentRows <= 0)
			currentRows = 1;
		if (colAttr != null && colAttr.length() > 0)
			try {
				currentCols = Integer.parseInt(colAttr);
			} catch (NumberFormatException e) {
			}
		if (currentCols <= 0)
			currentCols = 1;
		if (currentRows != rows){
			if (rows == 1){
				ele.removeAttribute("rowspan");
			}
			else{
				ele.setAttribute("rowspan", String.valueOf(rows));
			}
		}
		if (currentCols != cols){
			if (cols == 1){
				ele.removeAttribute("colspan");
			}
			else{
				ele.setAttribute("colspan", String.valueOf(cols));
			}
		}
		return ele;
	}

	/**
	 * Writes the row heights and column widths, and then the overall size of the table, from the
	 * grid lines.
	 */
	private void updateWidthAndHeights(Object[][] cells) {
		boolean isAttrAvailable = isAttrAvailable(tableModel.getRootTable(), cells);
		for (int i = 0; i < topLines.length; i++){
			boolean force = true;
			for (int j = 0; j < leftLines.length; j++) {
				// Visits each distinct cell once per row, at its leftmost slot in that row.
				if ((j == 0) || (cells[i][j] != cells[i][j - 1])) {
					if (force){
						// A cell that also occupies the row above or below is given no height here
						// while force is still true.
						if ((i != 0) && (cells[i][j] == cells[i - 1][j]) || 
							(i != topLines.length - 1) && (cells[i][j] == cells[i + 1][j])){
							updateHeight((Element) cells[i][j], -1, force, isAttrAvailable);
						}
						else {
							// The first cell covering only this row receives the row height; force
							// is then cleared, so later cells are rewritten only when they already
							// carry a height that differs.
							updateHeight((Element) cells[i][j], bottomLines[i] - topLines[i], force, isAttrAvailable);
							force = false;	
						}
					}
					updateHeight((Element) cells[i][j], bottomLines[i] - topLines[i], force, isAttrAvailable);
				}
			}
			// No single-row cell set the height, so the first column whose cell continues from the
			// row above (any cell in row 0) gets the height from this row to its last row; for
			// example rows 2 to 4 at row 3 give bottomLines[4] minus topLines[3].
			if (force){
				for (int col = 0; col < leftLines.length; col++) {
					if ((i == 0) || (cells[i][col] == cells[i - 1][col])){
						int k = i;
						while (k < topLines.length && cells[i][col] == cells[k][col])
							k++;
						updateHeight((Element) cells[i][col], bottomLines[k - 1] - topLines[i], force, isAttrAvailable);
						force = false;
						break;
					}
				}
			}
		}
		for (int j = 0; j < leftLines.length; j++) {
			boolean force = true;
			for (int i = 0; i < topLines.length; i++) {
				if ((i == 0) || (cells[i][j] != cells[i - 1][j])) {
					if (force){
						if ((j != 0) && (cells[i][j] == cells[i][j - 1]) ||
							(j != leftLines.length - 1) && (cells[i][j] == cells[i][j + 1])){
							// Passes !force, which is false here, so the width is removed only
							// when the cell already carries one.
							updateWidth((Element) cells[i][j], -1, !force, isAttrAvailable);
						}
						else{
							updateWidth((Element) cells[i][j], rightLines[j] - leftLines[j] , force, isAttrAvailable);
							force = false;
						}
					}
					updateWidth((Element) cells[i][j], rightLines[j] - leftLines[j], force, isAttrAvailable);				
				}
			}
			if (force){
				for (int row = 0; row < topLines.length; row++) {
					if ((j == 0) || (cells[row][j] == cells[row][j - 1])){
						int k = j;
						while (k < leftLines.length && cells[row][j] == cells[row][k])
							k++;
						updateWidth((Element) cells[row][j], rightLines[k - 1] - leftLines[j], force, isAttrAvailable);
						force = false;
						break;
					}
				}
			}
		}
		int[] borders = tableModel.getTableBorders();
		int width = rightLines[rightLines.length - 1] - leftLines[0] + (2 * tableModel.getCellSpacing()) + borders[1] + borders[3];
		int height = bottomLines[bottomLines.length - 1] - topLines[0] + (2 * tableModel.getCellSpacing()) + borders[0] + borders[2];
		updateWidth(tableModel.getRootTable(), width, true, isAttrAvailable);
		updateHeight(tableModel.getRootTable(), height, true, isAttrAvailable);
	}
	
	/**
	 * Returns whether width and height attributes are available on the table
	 * and on every cell; otherwise CSS width and height are used instead.
	 */
	public static boolean isAttrAvailable(Element table, Object[][] cells){
		// A table lacking either attribute, or any one grid element lacking either attribute,
		// decides false; a null table or null grid does not by itself.
		if(table != null) {
			if(!ModelUtil.isAttrAvailable(table, "height") || 
					!ModelUtil.isAttrAvailable(table, "width")){
				return false;
			}
		}
		if(cells!=null) {
			int yMax = cells.length;
			for( int i = 0; i<yMax; i++){
				Object[] cell = cells[i];
				if(cell !=  null) {
					int xMax = cell.length;
					for( int j = 0; j<xMax; j++){
						Element element = (Element)cell[j];
						if(element != null && (!ModelUtil.isAttrAvailable(element, "height") || 
								!ModelUtil.isAttrAvailable(element, "width"))){
							return false;
						}
					}
				}
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Sets or removes the height attribute, or the CSS height when the
	 * attribute is not available.
	 */
	public static Element updateHeight(Element ele, int height, boolean force, boolean isAttrAvailable) {
		// Without force a value is written only when one already exists and its pixel length
		// differs, so a missing height stays missing; a negative height removes the attribute or
		// style.
		if(isAttrAvailable){
			if (!force) {
				String strHeight = ele.getAttribute("height");
				if(strHeight != null && strHeight.length() > 0) {
					Length len = new Length(strHeight, 0);
					if (height != len.getPixelLength()) 
						force = true;
				}
			}
			if (force) {
				if (height >= 0)
					ele.setAttribute("height", String.valueOf(height));
				else
					ele.removeAttribute("height");
			}
		}else{
			if (!force) {
				String strHeight = StyleUtility.getInstance().getInlineStyle(ele, "height");
				if(strHeight != null  && strHeight.length() > 0) {
					Length len = new Length(strHeight, 0);
					if (height != len.getPixelLength()) 
						force = true;
				}
			}
			if (force) {
				if (height >= 0)
					setInlineStyle(ele, "height", String.valueOf(height), true);
				else
					setInlineStyle(ele, "height", null, true);
			}
		}
		return ele;
	}
	
	/**
	 * Sets or removes the width attribute, or the CSS width when the
	 * attribute is not available.
	 */
	public static Element updateWidth(Element ele, int width, boolean force, boolean isAttrAvailable) {
		// Same rules as updateHeight, applied to the width attribute or to the inline CSS width.
		if(isAttrAvailable){
			if (!force) {
				String strWidth = ele.getAttribute("width");
				if(strWidth != null  && strWidth.length() > 0) {
					Length len = new Length(strWidth, 0);
					if (width != len.getPixelLength() ) 
						force = true;
				}
			}
			if (force) {
				if (width >= 0)
					ele.setAttribute("width", String.valueOf(width));
				else
					ele.removeAttribute("width");
			}
		}else{
			if (!force) {
				String strWidth = StyleUtility.getInstance().getInlineStyle(ele, "width");
				if(strWidth != null  && strWidth.length() > 0) {
					Length len = new Length(strWidth, 0);
					if (width != len.getPixelLength()) 
						force = true;
				}
			}
			if (force) {
				if (width >= 0)
					setInlineStyle(ele, "width", String.valueOf(width), true);
				else
					setInlineStyle(ele, "width", null, true);
			}
		}
		return ele;
	}
	
	/**
	 * Takes the first row whose top line is at or below rect.y and the first column whose left
	 * line is at or right of rect.x; because gatherLines added rect's own edges, this is rect's
	 * top-left slot.
	 */
	private Node findNode(Object[][] cells, Rectangle rect) {
		Node node = null;
		if (cells != null && rect != null) {
			int i = 0, j = 0;
			for (; i < topLines.length; i++) {
				if (topLines[i] >= rect.y)
					break;
			}
			// A rectangle beyond the last grid line yields null.
			if (i >= topLines.length)
				return node;
			for (; j < leftLines.length; j++) {
				if (leftLines[j] >= rect.x)
					break;
			}
			if (j >= leftLines.length)
				return node;
			try {
				node = (Node) cells[i][j];
			} catch (ClassCastException e) {
				node = null;
			}
		}
		return node;
	}
	
	/**
	 * Scans rows first, left to right, and returns the first slot the model treats as a layout
	 * cell, or null if there is none.
	 */
	private Node findFirstActiveCell(Object[][] cells) {
		Node node = null;
		for (int i = 0; i < cells.length; i++)
			for (int j = 0; j < cells[i].length; j++) {
				node = (Node) cells[i][j];
				if (tableModel.isLayoutCell(node)){
					return node;
				}
			}
		return null;
	}
	
	/**
	 * The cell's layout comment is looked up first and then removed as well, so no orphaned marker
	 * remains.
	 */
	private void removeNode(Node node) {
		Node meta = tableModel.getCommentElementForLayoutCell(node);
		RemoveTag util = new RemoveTag(null, true);
		util.removeNode(node, true);
		if(meta!=null)
			util.removeNode(meta, true);
	}
	

	/**
	 * Removes a single whitespace-only text node next to node, preferring the previous sibling, so
	 * moved cells do not leave blank text behind.
	 */
	private void removeWhitespaceBeforeMove(Node node) {
		if (node != null) {
			Node parent = node.getParentNode();
			if (parent != null) {
				Node sibling = node.getPreviousSibling();
				if (sibling instanceof IDOMText && ((IDOMText) sibling).isElementContentWhitespace()) {
					parent.removeChild(sibling);
				} else {
					sibling = node.getNextSibling();
					if (sibling instanceof IDOMText) {
						if (((IDOMText) sibling).isElementContentWhitespace()) {
							parent.removeChild(sibling);
						}
					}
				}
			}
		}
	}
	
	/**
	 * When ref has a layout comment, insertion goes before that comment so ref stays directly
	 * after its own marker; node's marker goes in first so it ends up directly before node.
	 */
	private void insertBefore(Node parent, Node node, Node ref) {
		if (parent != null && node != null) {
			Node metaRef = tableModel.getCommentElementForLayoutCell(ref);
			if (metaRef != null) ref = metaRef; // ref comment must be set
			
			Node meta = tableModel.getCommentElementForLayoutCell(node);
			if (meta != null) {
				removeWhitespaceBeforeMove(meta);
				parent.insertBefore(meta, ref);
			}
			removeWhitespaceBeforeMove(node);
			parent.insertBefore(node, ref);
		}
	}

	/**
	 * Inserts node after ref by inserting it before ref's next sibling; with no next sibling DOM
	 * insertBefore appends, and node's own marker is not moved.
	 */
	private void insertAfter(Node parent, Node node, Node ref) {
		if (parent != null && node != null) {
			ref = ref.getNextSibling();
			removeWhitespaceBeforeMove(node);
			parent.insertBefore(node, ref);
		}
	}
	
	/**
	 * Appends node's layout comment first, if there is one, so the marker stays directly before
	 * the cell.
	 */
	private void appendChild(Node parent, Node node) {
		if (parent != null && node != null) {
			Node meta = tableModel.getCommentElementForLayoutCell(node);
			if (meta != null) {
				removeWhitespaceBeforeMove(meta);
				parent.appendChild(meta);
			}
			removeWhitespaceBeforeMove(node);
			parent.appendChild(node);
		}
	}
	
	/**
	 * DOM returns no owner document for a Document node, so such a node is returned as its own
	 * document.
	 */
	private static Document getDocument(Node node){
		Document doc = node.getOwnerDocument();
		if(doc==null&&node.getNodeType()==Node.DOCUMENT_NODE)
			return (Document)node;
		return doc;
	}
	
	/**
	 * Makes a new "flm:cell" comment element in the node's document; returns null for a null node
	 * or a document that is not an IDOMDocument.
	 */
	private Node createCommentElement(Node node){
		if(node!=null){
			Document doc = getDocument(node);
			if (doc instanceof IDOMDocument) {
				return ((IDOMDocument)doc).createCommentElement("flm:cell", false);
			}
		}
		return null;
	}
	
	/**
	 * Gives node a layout comment directly before it unless it already has one or has no parent;
	 * the node itself is returned unchanged.
	 */
	private Node markLayoutCell(Node node){
		if(node!=null){
			Node meta = tableModel.getCommentElementForLayoutCell(node);
			if(meta==null){
				Node parent = node.getParentNode();
				if(parent!=null){
					Document doc = getDocument(node);
					if (doc instanceof IDOMDocument) {
						meta = ((IDOMDocument)doc).createCommentElement("flm:cell", false);
						if(meta!=null){
							parent.insertBefore(meta,node);
						}
					}
				}
			}
		}
		return node;
	}
	
	/**
	 * A null value removes the property; otherwise the value gets a px unit, and an empty style
	 * attribute is created only when create is set and the element allows style, else nothing is
	 * written.
	 */
	private static void setInlineStyle(Element element, String name, String value, boolean create) {
		if (value == null) {
			StyleUtility.getInstance().removeInlineStyle(element, name);
		} else {
			value = StyleUtility.getInstance().appendPx(value);
			if (value != null) {
				if (element.getAttributeNode("style") == null) {
					if (create && ModelUtil.isAttrAvailable(element, "style")) {
						element.setAttribute("style", "");
					}
					else {
						return;
					}
				}
				StyleUtility.getInstance().setInlineStyle(element, name, value);
			}
		}
	}
}

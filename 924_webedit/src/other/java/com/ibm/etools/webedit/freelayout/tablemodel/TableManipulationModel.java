/*
 * Builds a geometric model of a free-layout HTML table from its rendered cell figures, and uses it
 * to accept, reject and snap rectangles that are inserted, moved or resized inside that table.
 * init resolves the table's edit part and checks that its first element child is a flm:table
 * comment tag. createTableModel then collects rows and cells, wraps each cell edit part in a
 * CellInfo, and derives sorted, deduplicated edge coordinates, the cell spacing and the border
 * thickness. The model is lazy: invalidate, dispose or a move reported by any cell figure clears
 * the cells array, and the next query calls validate, which rebuilds everything through reinit.
 * Candidate methods first reject rectangles that, widened by the cell spacing, overlap a cell with
 * content, then shift edges to the nearest cell line or grid line within a gravity of 10.
 */
package com.ibm.etools.webedit.freelayout.tablemodel;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.render.Length;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableManipulationModel implements LayoutModel {
	/**
	 * Stays null when viewer or root is null or root is not a layout table; then no cells are
	 * built and queries return null, false or empty arrays.
	 */
	protected GraphicalEditPart rootTablePart = null;
	/**
	 * Set as a side effect of isLayoutTable and getCommentElementForLayoutCell; gatherTrs and
	 * gatherTds read it, so init must call isLayoutTable before createTableModel.
	 */
	private EditModelQuery editModelQuery = null;
	private static final int DEFAULT_CELL_SPACING = 2;
	private static final int[] EMPTY_INT_ARRAY = new int[0];
	private static final CellInfo[] EMPTY_CELL_ARRAY = new CellInfo[0];
	private HTMLGraphicalViewer viewer;
	private List rowList;
	/**
	 * cellIndex[i] is the position in cells of the first cell of row i; rows with 3 and 2 cells
	 * give {0, 3}.
	 */
	private int[] cellIndex;
	/**
	 * Null is the only marker of a stale model; validate rebuilds when it sees null.
	 */
	private CellInfo[] cells;
	/**
	 * This and the next three arrays hold each distinct top, bottom, left or right coordinate of
	 * the cell figures, sorted ascending, for snapping.
	 */
	private int[] topLines;
	private int[] bottomLines;
	private int[] leftLines;
	private int[] rightLines;
	/**
	 * Border thickness in the order top, right, bottom, left, from calcTableBorders.
	 */
	private int[] tableBorders;
	private int cellSpacing = DEFAULT_CELL_SPACING;

	/**
	 * Captures a cell's edit part plus two flags computed once, and listens to the cell's figure
	 * so that a move drops the whole model.
	 */
	public class CellInfo implements FigureListener {
		public final GraphicalEditPart cell;
		/**
		 * Only cells with content block a rectangle in canInsert; empty cells may be drawn over.
		 */
		public final boolean hasContent;
		public final boolean isLayoutCell;

		protected CellInfo(GraphicalEditPart editPart) {
			this.cell = editPart;
			hasContent = !isEmptyCell((Element) ((NodeEditPart) editPart).getNode());
			isLayoutCell = isLayoutCell(((NodeEditPart) editPart).getNode());
			// The listener is detached again only by removeCells, which walks the cells array.
			this.cell.getFigure().addFigureListener(this);
		}

		public void figureMoved(IFigure source) {
			// Any move of one cell figure invalidates every cell; the rebuild waits for the next
			// validate.
			removeCells();
		}
	}

	public TableManipulationModel() {
	}

	public TableManipulationModel(HTMLGraphicalViewer viewer, Node root) throws IllegalArgumentException {
		// Throws when the viewer has no active edit part for root.
		init(viewer, root);
	}

	public void dispose() {
		removeCells();
	}

	/**
	 * Converts a list of Integer to a sorted int array, e.g. [30, 10, 20] gives {10, 20, 30}; a
	 * null list gives the shared empty array.
	 */
	static int[] IntegerListToOrderedIntArray(List list) {
		if (list == null)
			return EMPTY_INT_ARRAY;
		int[] a = new int[list.size()];
		for (int i = 0; i < list.size(); ++i)
			a[i] = ((Integer) list.get(i)).intValue();
		Arrays.sort(a);
		return a;
	}

	/**
	 * A cell is empty when it has no children, or when its children are whitespace text plus at
	 * most one placeholder, a null.gif image or text whose source is &nbsp;.
	 */
	public static boolean isEmptyCell(Element cell) {
		Node child = cell.getFirstChild();
		if (child == null)
			return true;
		// Only the first placeholder is forgiven; later ones must pass isEmptyText, so they count
		// as content unless that check accepts them.
		boolean nbspChecked = false;
		while (child != null) {
			if (!nbspChecked && (isEmptyImage(child) || isNBSPOnlyText(child))) {
				nbspChecked = true;
			} else {
				if (!isEmptyText(child))
					return false;
			}
			child = child.getNextSibling();
		}
		return true;
	}

	private static boolean isEmptyText(Node n) {
		// Elements, comments and any other non-text node count as content.
		if (n.getNodeType() != Node.TEXT_NODE)
			return false;
		String text = n.getNodeValue().trim();
		for (int i = 0; i < text.length(); ++i) {
			if (!Character.isWhitespace(text.charAt(i)))
				return false;
		}
		return true;
	}

	private static boolean isEmptyImage(Node n) {
		if (n.getNodeType() != Node.ELEMENT_NODE)
			return false;
		// Matches IMG ignoring case, and only when src is exactly null.gif, also ignoring case,
		// with no path before it.
		if (!n.getNodeName().equalsIgnoreCase("IMG"))
			return false;
		String src = ((Element) n).getAttribute("src");
		if (src != null && src.equalsIgnoreCase("null.gif"))
			return true;
		return false;
	}

	private static boolean isNBSPOnlyText(Node n) {
		if (n.getNodeType() != Node.TEXT_NODE)
			return false;
		// Compares the text as returned by XMLText.getValueSource, trimmed, against the entity
		// text &nbsp; ignoring case.
		String value=((XMLText)n).getValueSource();
		value=value.trim();
		return value.equalsIgnoreCase("&nbsp;");
	}

	/**
	 * Returns the signed amount to add to value to reach the nearest entry of the sorted lines, or
	 * 0 when none is within gravity. With lines {10, 50}, value 45 and gravity 10, the lower line
	 * gives -35, the upper gives 5, so 5 is returned.
	 */
	private static int getOffsetToNearest(int[] lines, int value, int gravity) {
		// Starts just outside gravity, so an empty array, or lines all beyond reach, yields 0.
		int offset = -gravity - 1;
		int i;
		for (i = 0; i < lines.length; ++i) {
			if (lines[i] <= value) {
				offset = lines[i] - value;
			} else {
				// offset is at most 0 here; the sum is negative only when the line above is
				// strictly closer, so ties snap to the smaller coordinate.
				if (offset + (lines[i] - value) < 0)
					offset = lines[i] - value;
				break;
			}
		}
		return (Math.abs(offset) > gravity) ? 0 : offset;
	}

	/**
	 * Walks grid points spaced prival apart, from the first top line to the last bottom line, and
	 * shortens the final step so the last bottom line is itself a grid point. Both arrays must be
	 * non-empty, and prival must be positive for the walk to advance. With first top 10, last
	 * bottom 45, prival 20, value 44 and gravity 10, the points are 10, 30 and 45, so 1 is
	 * returned.
	 */
	private static int getOffsetToNearestVerticalGrid(int[] topLines, int[] bottomLine, int value, int gravity, int prival) {
		int offset = -gravity - 1;
		int i = topLines[0];
		int j = 0;
		int temp = 0;
		for (; i < (bottomLine[bottomLine.length - 1] + 1); j++) {
			if (i <= value) {
				offset = i - value;
				// If the remaining distance to the last bottom line is shorter than a full step,
				// step exactly onto it.
				if ((bottomLine[bottomLine.length - 1] - i > 0) && (bottomLine[bottomLine.length - 1] - i < prival))
					temp = bottomLine[bottomLine.length - 1] - i;
				else
					temp = prival;
				i += temp;
			} else {
				// Same tie rule as getOffsetToNearest: the larger point wins only when strictly
				// closer.
				if (offset + (i - value) < 0)
					offset = i - value;
				break;
			}
		}
		return (Math.abs(offset) > gravity) ? 0 : offset;
	}

	/**
	 * Horizontal twin of getOffsetToNearestVerticalGrid, spanning the first left line to the last
	 * right line. With first left 0, last right 50 and prival 20, the points are 0, 20, 40 and 50.
	 */
	private static int getOffsetToNearestHorizontalGrid(int[] leftLines, int[] rightLine, int value, int gravity, int prival) {
		int offset = -gravity - 1;
		int i = leftLines[0];
		int j = 0;
		int temp = 0;
		for (; i < (rightLine[rightLine.length - 1] + 1); j++) {
			if (i <= value) {
				offset = i - value;
				if ((rightLine[rightLine.length - 1] - i > 0) && (rightLine[rightLine.length - 1] - i < prival))
					temp = rightLine[rightLine.length - 1] - i;
				else
					temp = prival;
				i += temp;
			} else {
				if (offset + (i - value) < 0)
					offset = i - value;
				break;
			}
		}
		return (Math.abs(offset) > gravity) ? 0 : offset;
	}

	/**
	 * Snaps to a uniform grid of step prival starting at 0. With prival 20, value 47 and gravity
	 * 10, the loop stops at 60 holding -7, and 13 is not closer, so -7 is returned.
	 */
	private static int getOffsetToNearestGrid(int value, int gravity, int prival) {
		int offset = -gravity - 1;
		int i = 0;
		int j = 0;
		for (; i <= value; j++) {
			offset = i - value;
			i += prival;
		}
		if (offset + (i - value) < 0)
			offset = i - value;
		return (Math.abs(offset) > gravity) ? 0 : offset;
	}

	/**
	 * Clears all derived state first, so an init that fails or meets a non-layout table leaves an
	 * empty model.
	 */
	public void init(HTMLGraphicalViewer viewer, Node root) throws IllegalArgumentException {
		this.rootTablePart = null;
		// Runs before the other fields are cleared, so listeners from the previous model are
		// detached.
		removeCells();
		this.leftLines = null;
		this.bottomLines = null;
		this.rightLines = null;
		this.topLines = null;
		rowList = null;
		cellIndex = null;
		cellSpacing = DEFAULT_CELL_SPACING;
		if (viewer != null && root != null) {
			this.rootTablePart = (GraphicalEditPart) viewer.getActiveEditPartFor(root);
			if (this.rootTablePart == null)
				throw new IllegalArgumentException("TableManipulationModel::init() arguments mismatch between viewer and node");
		}
		
		// Stored even when root is null, so a later reinit still has a viewer.
		this.viewer=viewer;
		// A table counts only when its first element child is a flm:table comment tag; any other
		// table leaves the model empty.
		if(!isLayoutTable(root) ) this.rootTablePart=null;
		if (this.rootTablePart != null) {
			createTableModel(viewer);
		}
	}

	/**
	 * 与えられた矩形が領域的にテーブルセルに収まるか。
	 *  
	 */
	protected boolean canInsert(Rectangle r) {
		// The rectangle is first widened by the cell spacing on every side, so a candidate must
		// keep at least that gap from cells with content. With spacing 2, (10, 10, 20, 20) becomes
		// (8, 8, 24, 24).
		if (cells == null || r == null)
			return false;

		// Only the upper-left outer edges are checked; the right and bottom extent are not limited
		// here.
		if (!isInOuterBound(r))
			return false;

		if (getCellSpacing() > 0) {
			r = new Rectangle(r.x - getCellSpacing(), r.y - getCellSpacing(), r.width + 2 * getCellSpacing(), r.height + 2 * getCellSpacing());
		}
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i].hasContent) {
				boolean ch = true;
				if (ch && r.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 与えられた矩形が領域的にテーブルセルに収まるか。
	 * 
	 * @param r
	 * @return
	 */
	protected boolean canInsert(Rectangle r, int[] ignores) {
		// Same test as canInsert(Rectangle), but cells whose index in cells appears in ignores do
		// not block.
		if (cells == null || r == null)
			return false;

		if (!isInOuterBound(r))
			return false;

		if (getCellSpacing() > 0) {
			r = new Rectangle(r.x - getCellSpacing(), r.y - getCellSpacing(), r.width + 2 * getCellSpacing(), r.height + 2 * getCellSpacing());
		}
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i].hasContent) {
				boolean ch = true;
				for (int j = 0; j < ignores.length; ++j) {
					if (i == ignores[j]) {
						ch = false;
						break;
					}
				}
				if (!ch)
					continue;
				if (r.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 与えられた矩形が領域的にテーブルセルに収まるか。
	 * 
	 * @param r
	 * @param ignoreNodes
	 * @return
	 */
	protected boolean canInsert(Rectangle r, Node[] ignoreNodes) {
		// Skips cells whose node equals one of ignoreNodes, so an element being moved or resized
		// is not blocked by its own cell.
		if (cells == null || r == null)
			return false;

		if (!isInOuterBound(r))
			return false;

		if (getCellSpacing() > 0) {
			r = new Rectangle(r.x - getCellSpacing(), r.y - getCellSpacing(), r.width + 2 * getCellSpacing(), r.height + 2 * getCellSpacing());
		}
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i].hasContent) {
				boolean ch = true;
				for (int j = 0; j < ignoreNodes.length; ++j) {
					if (((NodeEditPart)cells[i].cell).getNode().equals(ignoreNodes[j])) {
						ch = false;
						break;
					}
				}
				if (!ch)
					continue;
				if (r.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 与えられた矩形が領域的にテーブルセルに収まるか。
	 * 
	 * @param r
	 * @param excluding
	 * @return
	 */
	protected boolean canInsert(Rectangle r, GraphicalEditPart[] excluding) {
		// Skips cells whose edit part equals one of excluding.
		if (cells == null || r == null)
			return false;

		if (!isInOuterBound(r))
			return false;

		if (getCellSpacing() > 0) {
			r = new Rectangle(r.x - getCellSpacing(), r.y - getCellSpacing(), r.width + 2 * getCellSpacing(), r.height + 2 * getCellSpacing());
		}
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i].hasContent) {
				boolean ch = true;
				for (int j = 0; j < excluding.length; ++j) {
					if (cells[i].cell.equals(excluding[j])) {
						ch = false;
						break;
					}
				}
				if (ch && r.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Derives the spacing from the gap between the first row's bottom and the second row's top,
	 * e.g. topLines {10, 52} and bottomLines {50, 90} give 2. It falls back to the columns, then
	 * to the cellspacing attribute read through Length, then to 2. The line arrays must already be
	 * filled by gatherLines.
	 */
	private int calcCellSpacing() {
		if (topLines.length > 1)
			return topLines[1] - bottomLines[0];
		if (leftLines.length > 1)
			return leftLines[1] - rightLines[0];
		if (getRootTable() == null)
			return DEFAULT_CELL_SPACING;
		String spacing = getRootTable().getAttribute("cellspacing");
		if (spacing != null && spacing.length() > 0) {
			return (int) new Length(spacing, 0).value;
		}
		return DEFAULT_CELL_SPACING;
	}

	// 与えられたテーブル要素の左右上下にどのくらいの厚みがあるか返す。
	private int[] calcTableBorders() {
		Rectangle r = ((GraphicalEditPart)this.viewer.getActiveEditPartFor(getRootTable())).getFigure().getBounds();
		int[] tmp = new int[4];
		tmp[0] = topLines[0] - r.y - cellSpacing;
		tmp[1] = (r.x + r.width) - cellSpacing - rightLines[rightLines.length - 1];
		tmp[2] = (r.y + r.height) - cellSpacing - bottomLines[bottomLines.length - 1];
		tmp[3] = leftLines[0] - r.x - cellSpacing;
		return tmp;
	}

	/**
	 * 指定された領域がテーブル外枠の内側にあるか問い合わせる。
	 *  
	 */
	private boolean isInOuterBound(Rectangle r) {
		// Requires the line arrays to be filled; callers check cells for null first.
		if (leftLines[0] > r.x)
			return false;
		if (topLines[0] > r.y)
			return false;
		return true;
	}

	public boolean isLayoutTable(Node node) {
		if(node==null || node.getNodeType()!=Node.ELEMENT_NODE) return false;
		
		// Sets the shared editModelQuery field as a side effect that later gathering depends on.
		editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
		if(getEditModelQuery()==null  ) return false;
		if(!getEditModelQuery().isTableElement((Element)node)) return false;
		
		// Text and other non-element children before the first element child are skipped.
		Node layoutNode=node.getFirstChild();
		while(layoutNode!=null && layoutNode.getNodeType()!=Node.ELEMENT_NODE) layoutNode=layoutNode.getNextSibling();
		
		if(layoutNode instanceof XMLElement){
			XMLElement e=(XMLElement)layoutNode;
			if(e.isCommentTag() && e.getTagName().equalsIgnoreCase("flm:table")) return true;
		}
		return false;
	}

	/**
	 * A cell counts as a layout cell when a layout comment element is found for it, or when it is
	 * a non-empty cell element; empty cells with no comment do not.
	 */
	public boolean isLayoutCell(Node node) {
		if(getCommentElementForLayoutCell(node)!=null) return true;
		
		if(!(node instanceof Element)) return false;
		if(isEmptyCell((Element)node)) return false;
		
		// This local variable shadows the field and leaves it unchanged.
		EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
		if(editModelQuery==null) return false;
		if(editModelQuery.isCellElement((Element)node)) return true;

		return false;
	}

	/**
	 * Returns the comment element found for a cell element, or null; a found element that is
	 * itself a cell element is discarded. Also sets the editModelQuery field.
	 */
	public Node getCommentElementForLayoutCell(Node node){
		if(node==null || node.getNodeType()!=Node.ELEMENT_NODE) return null;
		editModelQuery=EditQueryUtil.getEditQuery(node.getOwnerDocument());
		if(editModelQuery==null) return null;
		if(editModelQuery.isCellElement((Element)node)==false) return null;
		
		Element comment=FreeLayoutSupportUtil.traverseForCommentElement(node);
		if(comment!=null){
			if(editModelQuery.isCellElement(comment)) comment=null;
		}
		return comment;
	}

	/**
	 * True only for comment-tag elements named flm:table or flm:cell, ignoring case.
	 */
	public boolean isLayoutComment(Node layoutNode) {
		if(layoutNode instanceof XMLElement){
			XMLElement e=(XMLElement)layoutNode;
			if(e.isCommentTag()){
				String tagName=e.getTagName();
				if(tagName!=null && (tagName.equalsIgnoreCase("flm:table") || tagName.equalsIgnoreCase("flm:cell"))) return true;
			}
		}
		return false;
	}

	/**
	 * Builds the model in two passes: first counting cells per row to size cells and fill
	 * cellIndex, then wrapping each cell's edit part in a CellInfo.
	 */
	private void createTableModel(HTMLGraphicalViewer viewer) {
		List trList = new ArrayList();
		// rowList and trList are the same list, so gatherTrs fills the field directly.
		rowList = trList;
		gatherTrs(getRootTable(), trList);

		List list = new ArrayList(trList.size());
		cellIndex = new int[trList.size()];
		int total = 0;
		for (int i = 0; i < trList.size(); ++i) {
			List trCellList = new ArrayList();
			list.add(trCellList);
			// False keeps empty cells, so every cell element gets an index in cells.
			gatherTds((Element) trList.get(i), trCellList, false);
			cellIndex[i] = total;
			total += trCellList.size();
		}
		cells = new CellInfo[total];
		int counter = 0;
		for (int i = 0; i < list.size(); ++i) {
			List l = (List) list.get(i);
			for (int j = 0; j < l.size(); ++j) {
				GraphicalEditPart ep = (GraphicalEditPart)viewer.getActiveEditPartFor(l.get(j));
				// If any cell has no active edit part, the model is abandoned: listeners already
				// added are detached and cells returns to null, so the next validate retries.
				if (ep == null) {
					removeCells();
					return;
				}
				cells[counter++] = new CellInfo(ep);
			}
		}
		// Order matters: spacing reads the lines, and borders read both the lines and the spacing.
		gatherLines();
		cellSpacing = calcCellSpacing();
		tableBorders = calcTableBorders();
	}

	/**
	 * Collects the four edge coordinates of every cell figure, with List.contains removing
	 * duplicates, so cells in one row share a single top line.
	 */
	private void gatherLines() {
		List leftList, rightList, topList, bottomList;
		leftList = (List) new ArrayList();
		rightList = (List) new ArrayList();
		topList = (List) new ArrayList();
		bottomList = (List) new ArrayList();
		for (int i = 0; i < cells.length; ++i) {
			Rectangle rect = cells[i].cell.getFigure().getBounds();
			Integer top = new Integer(rect.y);
			if (!topList.contains(top))
				topList.add(top);
			
			Integer bottom = new Integer(rect.y + rect.height);
			if (!bottomList.contains(bottom))
				bottomList.add(bottom);
			
			Integer left = new Integer(rect.x);
			if (!leftList.contains(left))
				leftList.add(left);
			
			Integer right = new Integer(rect.x + rect.width);
			if (!rightList.contains(right))
				rightList.add(right);
		}
		topLines = IntegerListToOrderedIntArray(topList);
		rightLines = IntegerListToOrderedIntArray(rightList);
		bottomLines = IntegerListToOrderedIntArray(bottomList);
		leftLines = IntegerListToOrderedIntArray(leftList);
	}

	/**
	 * Adds cell elements in document order and descends into logical elements but never into a
	 * cell, so tables nested inside cells are not collected.
	 */
	private void gatherTds(Element tableOrTbody, List list, boolean ignoreBlankTds) {
		if (tableOrTbody == null)
			return;
		EditModelQuery query=getEditModelQuery();
		Node child = tableOrTbody.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) child;
				if (query.isCellElement(e)) {
					if (!ignoreBlankTds || !isEmptyCell(e)) {
						list.add(e);
					}
				} else if(query!=null && query.isLogicalElement(e)){
					gatherTds(e, list, ignoreBlankTds);				
				}
			}
			child = child.getNextSibling();
		}
	}

	/**
	 * Adds row elements in document order, descending into logical and row-group elements.
	 */
	private void gatherTrs(Element tableOrTbody, List list) {
		Element e = null;
		if (tableOrTbody == null)
			return;
		EditModelQuery query=getEditModelQuery();
		Node child = tableOrTbody.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				e = (Element) child;
				if (query!=null && query.isTrElement(e))
					list.add(e);
				else if (query!=null &&  query.isLogicalElement(e) || query.isTableRowGroupElement(e))
					gatherTrs(e, list);
			}

			child = child.getNextSibling();
		}
	}

	public Rectangle getInsertableBaseTableRect(Rectangle fig, int gridSize) {
		// Snaps both corners to a uniform grid from the origin with no overlap check, so validate
		// is not needed.
		Rectangle r = fig;
		r = snapRectangleToGrid(r, true, gridSize);
		return r;
	}

	public Rectangle getInsertableCandidateRect(Rectangle fig) {
		// Returns fig unchanged when canInsert allows it, otherwise null.
		validate();

		Rectangle r = fig;
		if (!canInsert(r))
			return null;
		return r;
	}

	public Rectangle getInsertableCandidateRect(Rectangle fig, boolean snap){
		validate();

		Rectangle r = fig;
		if (!canInsert(r))
			return null;
		// Snaps with isFigAlreadySnapped true, so each edge may move and the size may change.
		r = snapRectangle(r, snap);
		return r;
	}

	public Rectangle getInsertableCandidateRect(Rectangle fig, int gridSize, boolean isTableGrid, boolean snap){
		validate();

		Rectangle r = fig;
		if (!canInsert(r))
			return null;
		// Chooses the table-derived grid or the uniform grid from the origin.
		if(isTableGrid)
			r = snapRectangleToTblGrid(r, snap, gridSize);
		else
			r = snapRectangleToGrid(r, snap, gridSize);
		return r;
	}

	/**
	 * Unlike canInsert, an empty cell containing the widened rectangle's top-left is remembered as
	 * a container. On a clash with a content cell, the rectangle is clipped to the container's
	 * bottom-right but never enlarged. The widened rectangle, not fig, is what gets snapped and
	 * returned.
	 */
	public Rectangle getInsertableRect(Rectangle fig, boolean snap, int gridSize, int tblGridSize){
		validate();
		
		Rectangle r = fig;	
		boolean overlapContainer=false;
		Rectangle container=null;		
		if (cells == null || r == null)
			return null;
		
		if (!isInOuterBound(r))
			return null;

		if (getCellSpacing() > 0) {
			r = new Rectangle(r.x - getCellSpacing(), r.y - getCellSpacing(), r.width + 2 * getCellSpacing(), r.height + 2 * getCellSpacing());
		}
		boolean ch = true;
		for (int i = 0; i < cells.length; ++i) {
			if (!cells[i].hasContent) {
				if(((ElementEditPart) cells[i].cell).getFigure().getBounds().contains(r.getTopLeft())){
					// When several empty cells contain the point, the last one in cells wins.
					container=((ElementEditPart) cells[i].cell).getFigure().getBounds().getCopy();
					overlapContainer=true;
				}
				continue;
			}
			else if (ch && r.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds())) {
				ch=false;//canInsertなし。OverlapContainerありの場合。
			}
		}
		//canInsertが成り立っているとき
		if(ch){
			// 拡張後の矩形をそのまま使う
		}
		else if(overlapContainer){
			Rectangle temp=r;
			// With widened r (8, 8, 24, 24) and container (0, 0, 20, 20), width and height become
			// 20 - 8 = 12.
			r=new Rectangle(r.x, r.y, (container.x+container.width-r.x),(container.y+container.height-r.y));
			//余計な方にでかくなった場合のチェック
			if(r.width>temp.width)
				r.width=temp.width;
			if(r.height>temp.height)
				r.height=temp.height;
		}
		else{
			r=null;	//hasContenntなくOverlapContainerもない
		}
		// Snapping priority: uniform grid, then table grid, then cell lines, then none.
		if( gridSize>0 )
			return snapRectangleToGrid(r, true, gridSize);
		else if( tblGridSize>0 )
			return snapRectangleToTblGrid(r, true, tblGridSize);
		else if( snap )
			return snapRectangle(r, true);
		else
			return r;
	}
	
	public Rectangle getMovableCandidateRect(Rectangle fig, Node node) {
		validate();

		Rectangle r = fig;

		if (!canInsert(r, (new Node[] { node })))
			return null;

		// False moves the rectangle by one representative offset per axis without changing its
		// size.
		r = snapRectangle(r, false);

		return r;
	}

	/**
	 * moveableCandidateRect()と同じ働き
	 * 
	 * @param fig
	 * @param node
	 * @return
	 */
	public Rectangle getMovableCandidateRect(Rectangle fig, Node node, int gridSize, boolean isTableGrid) {
		validate();

		Rectangle r = fig;

		// The element's own node is ignored so it does not block its own new position.
		if (!canInsert(r, (new Node[] { node })))
			return null;

		if(isTableGrid)
			r = snapRectangleToTblGrid(r, false, gridSize);
		else
			r = snapRectangleToGrid(r, false, gridSize);

		return r;
	}
	
	/**
	 * Only the right and bottom edges may move; a handle with the top or left bit returns null.
	 * With direction 6, gridSize 20 and right edge 47, the width shrinks by 7.
	 */
	public Rectangle getResizableBaseTableRect(Rectangle fig, short direction, int gridSize) {
		Rectangle r = fig;

		// 方向ビット: 1=上, 2=右, 4=下, 8=左
		int fig_direction = direction & 0x0F;
		int offs_top = 0;
		int offs_bottom = 0;
		int offs_left = 0;
		int offs_right = 0;
		int offs_width = 0;
		int offs_height = 0;

		if ((fig_direction & 1) != 0)
			return null;
		if ((fig_direction & 4) != 0) {
			offs_bottom = getOffsetToNearestGrid(r.y + r.height, getGravity(), gridSize);
			offs_height = offs_bottom;
		}
		if ((fig_direction & 8) != 0)
			return null;
		if ((fig_direction & 2) != 0) {
			offs_right = getOffsetToNearestGrid(r.x + r.width, getGravity(), gridSize);
			offs_width = offs_right;
		}

		if (offs_top == 0 && offs_bottom == 0 && offs_left == 0 && offs_right == 0)
			return r;

		r = new Rectangle(r.x + offs_left, r.y + offs_top, r.width + offs_width, r.height + offs_height);

		return r;
	}

	public Rectangle getResizableCandidateRect(Rectangle fig, short direction, Node node) {
		validate();

		Rectangle r = fig;

		if (!canInsert(r, (new Node[] { node })))
			return null;

		// 方向ビット: 1=上, 2=右, 4=下, 8=左
		int fig_direction = direction & 0x0F;
		int offs_top = 0;
		int offs_bottom = 0;
		int offs_left = 0;
		int offs_right = 0;

		// Top wins over bottom and left over right, so at most one edge per axis snaps.
		if ((fig_direction & 1) != 0)
			offs_top = getOffsetToNearest(topLines, r.y, getGravity());
		else if ((fig_direction & 4) != 0)
			offs_bottom = getOffsetToNearest(bottomLines, r.y + r.height, getGravity());
		if ((fig_direction & 8) != 0)
			offs_left = getOffsetToNearest(leftLines, r.x, getGravity());
		else if ((fig_direction & 2) != 0)
			offs_right = getOffsetToNearest(rightLines, r.x + r.width, getGravity());

		if (offs_top == 0 && offs_bottom == 0 && offs_left == 0 && offs_right == 0)
			return r;

		// A left offset shifts x and shrinks the width by the same amount, keeping the right edge
		// fixed: x 10, width 30 and offs_left -4 give x 6, width 34.
		r = new Rectangle(r.x + offs_left, r.y + offs_top, r.width + offs_right - offs_left, r.height + offs_bottom - offs_top);

		return r;
	}

	public Rectangle getResizableCandidateRect(Rectangle fig, short direction, Node node, int gridSize, boolean isTableGrid) {
		validate();

		Rectangle r = fig;

		if (!canInsert(r, (new Node[] { node })))
			return null;

		// 方向ビット: 1=上, 2=右, 4=下, 8=左
		int fig_direction = direction & 0x0F;
		int offs_top = 0;
		int offs_bottom = 0;
		int offs_left = 0;
		int offs_right = 0;

		// Same edge rules as the other getResizableCandidateRect, but offsets come from the table
		// grid or the uniform grid.
		if(isTableGrid){
			if ((fig_direction & 1) != 0)
				offs_top = getOffsetToNearestVerticalGrid(topLines, bottomLines, r.y, getGravity(),gridSize);
			else if ((fig_direction & 4) != 0)
				offs_bottom = getOffsetToNearestVerticalGrid(topLines, bottomLines, r.y + r.height, getGravity(),gridSize);
			if ((fig_direction & 8) != 0)
				offs_left = getOffsetToNearestHorizontalGrid(leftLines, rightLines, r.x, getGravity(),gridSize);
			else if ((fig_direction & 2) != 0)
				offs_right = getOffsetToNearestHorizontalGrid(leftLines, rightLines, r.x + r.width, getGravity(),gridSize);
		}
		else{
			if ((fig_direction & 1) != 0)
				offs_top = getOffsetToNearestGrid(r.y, getGravity(),gridSize);
			else if ((fig_direction & 4) != 0)
				offs_bottom = getOffsetToNearestGrid(r.y + r.height, getGravity(),gridSize);
			if ((fig_direction & 8) != 0)
				offs_left = getOffsetToNearestGrid(r.x, getGravity(),gridSize);
			else if ((fig_direction & 2) != 0)
				offs_right = getOffsetToNearestGrid(r.x + r.width, getGravity(),gridSize);
		}

		if (offs_top == 0 && offs_bottom == 0 && offs_left == 0 && offs_right == 0)
			return r;

		r = new Rectangle(r.x + offs_left, r.y + offs_top, r.width + offs_right - offs_left, r.height + offs_bottom - offs_top);

		return r;
	}

	/**
	 * Walks cells in row order, looking only at layout cells. A null after returns the first
	 * layout cell; otherwise it returns the layout cell following the one whose node equals after,
	 * or null when after is last or not found.
	 */
	public GraphicalEditPart getNextActiveCellPart(Node after) {
		boolean foundMark = false;
		if (cells == null)
			return null;
		for (int i = 0; i < cells.length; ++i) {
			CellInfo info = cells[i];
			if (!info.isLayoutCell)
				continue;
			if (after == null)
				return info.cell;
			if (((NodeEditPart)info.cell).getNode().equals(after))
				foundMark = true;
			else if (foundMark)
				return info.cell;
		}
		return null;
	}

	public int[] getCellTopArray() {
		validate();
		// Returns the model's own array, not a copy, so callers must not modify it.
		return topLines != null ? topLines : EMPTY_INT_ARRAY;
	}

	public int[] getCellRightArray() {
		validate();
		return rightLines != null ? rightLines : EMPTY_INT_ARRAY;
	}

	public int[] getCellBottomArray() {
		validate();
		return bottomLines != null ? bottomLines : EMPTY_INT_ARRAY;
	}

	public int[] getCellLeftArray() {
		validate();
		return leftLines != null ? leftLines : EMPTY_INT_ARRAY;
	}

	/**
	 * テーブルセル（layout用のコメントセル要素も含む）をまとめたリストを返す。
	 * 
	 * @return テーブルセルをまとめたリスト
	 * 
	 * @see #EMPTY_CELL_ARRAY
	 */
	CellInfo[] getCells() {
		validate();
		// Triggers a rebuild if stale; with no model, the shared empty array is returned.
		return cells != null ? cells : EMPTY_CELL_ARRAY;
	}

	int[] getRowCellIndex() {
		validate();
		return cellIndex != null ? cellIndex : EMPTY_INT_ARRAY;
	}

	List getRowList() {
		validate();
		// Null when no model has been built.
		return rowList;
	}

	int[] getTableBorders() {
		validate();
		return tableBorders;
	}

	protected HTMLGraphicalViewer getViewer(){
		return this.viewer;
	}

	protected EditModelQuery getEditModelQuery() {
		return this.editModelQuery;
	}

	protected int getGravity() {
		// Maximum distance, in the figures' coordinate units, at which every snap applies.
		return 10;
	}

	protected Element getRootTable() {
		return (this.rootTablePart != null) ? (Element) ((NodeEditPart)this.rootTablePart).getNode() : null;
	}

	protected int getCellSpacing() {
		// Calls validate, so the canInsert variants may rebuild the model as a side effect.
		validate();
		return cellSpacing;
	}

	public void invalidate() {
		removeCells();
	}

	protected void validate() {
		// When the root is not a layout table, cells stays null, so every call runs reinit again.
		if (cells == null) {
			reinit();
		}
	}

	protected void reinit() {
		// Rebuilds from the stored viewer and root node; init throws if the root's edit part is no
		// longer active.
		init(viewer, getRootTable());
	}

	private void removeCells() {
		if (cells == null)
			return;
		int maxIndex = cells.length;
		for (int i = 0; i < maxIndex; i++) {
			// Entries are null-checked because createTableModel may abandon a partly filled array.
			if (cells[i] == null || cells[i].cell == null)
				continue;
			IFigure fig = cells[i].cell.getFigure();
			if (fig == null)
				continue;
			fig.removeFigureListener(cells[i]);
		}
		cells = null;
	}

	/**
	 * Computes each edge's offset to the nearest cell line. With isFigAlreadySnapped true, edges
	 * snap independently and the size changes. Otherwise one offset per axis shifts the whole
	 * rectangle: the nonzero one, or the smaller one by magnitude; top 4 and bottom -2 shift y by
	 * -2.
	 */
	private Rectangle snapRectangle(Rectangle r, boolean isFigAlreadySnapped) {
		int margin_top = getOffsetToNearest(topLines, r.y, getGravity());
		int margin_bottom = getOffsetToNearest(bottomLines, r.y + r.height, getGravity());
		int margin_left = getOffsetToNearest(leftLines, r.x, getGravity());
		int margin_right = getOffsetToNearest(rightLines, r.x + r.width, getGravity());
		if (margin_top == 0 && margin_bottom == 0 && margin_left == 0 && margin_right == 0)
			return r;
		int margin_width = 0, margin_height = 0;		
		if (isFigAlreadySnapped) { // new buildなどのとき
			margin_width = margin_right - margin_left;
			margin_height = margin_bottom - margin_top;
		} else {
			// move 命令のときはgifのように、左上か左下といった具合に
			// 代表点を設定して、代表点のみにmarginをのせる。
			if (margin_top == 0) {
				// With no top snap, the bottom offset, possibly 0, is used as the shift.
				margin_top = margin_bottom;
			} else if (margin_bottom != 0 && Math.abs(margin_top) > Math.abs(margin_bottom)) {
				margin_top = margin_bottom;
			}
			if (margin_left == 0) {
				margin_left = margin_right;
			} else if (margin_right != 0 && Math.abs(margin_left) > Math.abs(margin_right)) {
				margin_left = margin_right;
			}
		}
		r = new Rectangle(r.x + margin_left, r.y + margin_top, r.width + margin_width, r.height + margin_height);
		return r;
	}

	/**
	 * snapRectangleToGrid同様、再構築時以外は呼ばれるため、isFigAlreadySnappedみたいなオプションをつける。
	 * 
	 * @param r
	 * @return 変形後結果
	 */
	private Rectangle snapRectangleToTblGrid(Rectangle r, boolean isFigAlreadySnapped, int gridSize) {
		// Same rules as snapRectangle, with edge offsets from the grid derived from the table's
		// lines.
		int margin_top = getOffsetToNearestVerticalGrid(topLines, bottomLines, r.y, getGravity(), gridSize);
		int margin_bottom = getOffsetToNearestVerticalGrid(topLines, bottomLines, r.y + r.height, getGravity(), gridSize);
		int margin_left = getOffsetToNearestHorizontalGrid(leftLines, rightLines, r.x, getGravity(), gridSize);
		int margin_right = getOffsetToNearestHorizontalGrid(leftLines, rightLines, r.x + r.width, getGravity(), gridSize);
		
		//いずれかだけでもmarginがあるかを調べる。
		if (margin_top == 0 && margin_bottom == 0 && margin_left == 0 && margin_right == 0)
			return r;
		
		int margin_width = 0, margin_height = 0;
		
		if (isFigAlreadySnapped) { // new buildなどのとき
			margin_width = margin_right - margin_left;
			margin_height = margin_bottom - margin_top;
		} else {
			// move 命令のときはgifのように、左上か左下といった具合に
			// 代表点を設定して、代表点のみにmarginをのせる。
			if (margin_top == 0) {
				margin_top = margin_bottom;
			} else if (margin_bottom != 0 && Math.abs(margin_top) > Math.abs(margin_bottom)) {
				margin_top = margin_bottom;
			}
			if (margin_left == 0) {
				margin_left = margin_right;
			} else if (margin_right != 0 && Math.abs(margin_left) > Math.abs(margin_right)) {
				margin_left = margin_right;
			}
		}
		
		r = new Rectangle(r.x + margin_left, r.y + margin_top, r.width + margin_width, r.height + margin_height);
		
		return r;
	}

	/**
	 * 矩形を一定間隔のグリッドに合わせて補正する。
	 * 
	 * @param r
	 * @param isFigAlreadySnapped
	 * @return 変形後結果
	 */
	private Rectangle snapRectangleToGrid(Rectangle r, boolean isFigAlreadySnapped, int gridSize) {
		// Same rules as snapRectangle, with edge offsets from a uniform grid starting at 0.
		int margin_top = getOffsetToNearestGrid(r.y, getGravity(), gridSize);
		int margin_bottom = getOffsetToNearestGrid(r.y + r.height, getGravity(), gridSize);
		int margin_left = getOffsetToNearestGrid(r.x, getGravity(), gridSize);
		int margin_right = getOffsetToNearestGrid(r.x + r.width, getGravity(), gridSize);
		
		//いずれかだけでもmarginがあるかを調べる。
		if (margin_top == 0 && margin_bottom == 0 && margin_left == 0 && margin_right == 0)
			return r;
		
		int margin_width = 0, margin_height = 0;
		if (isFigAlreadySnapped) { // new buildなどのとき
			margin_width = margin_right - margin_left;
			margin_height = margin_bottom - margin_top;
		} else {
			// move 命令のときはgifのように、左上か左下といった具合に
			// 代表点を設定して、代表点のみにmarginをのせる。
			if (margin_top == 0) {
				margin_top = margin_bottom;
			} else if (margin_bottom != 0 && Math.abs(margin_top) > Math.abs(margin_bottom)) {
				margin_top = margin_bottom;
			}
			if (margin_left == 0) {
				margin_left = margin_right;
			} else if (margin_right != 0 && Math.abs(margin_left) > Math.abs(margin_right)) {
				margin_left = margin_right;
			}
		}
		
		r = new Rectangle(r.x + margin_left, r.y + margin_top, r.width + margin_width, r.height + margin_height);
		
		return r;
	}
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.freelayout.LayoutModel#updateImmediately(boolean)
	 */
	public void updateImmediately(boolean immediate) {
	}

	/**
	 * テーブルの枠線（のtd要素のlocationを基準にした）最小値必要な矩形を返す
	 */
	public Rectangle getMinimumBaseTableRect(boolean minus) {
		// Returns the union of the figures of all layout cells, grown on each side by the
		// cellspacing attribute. It returns early with the union so far if an entry, edit part or
		// figure is missing; with no layout cell, an empty rectangle is expanded.
		Rectangle r=new Rectangle();
		validate();
		int spacing=0;
		boolean skipFirst=true;
		if(this.getRootTable()!=null){
			String sp=this.getRootTable().getAttribute("cellspacing");
			if(sp!=null && sp.length()>0){
				// The attribute is read as a plain integer here, unlike calcCellSpacing, which
				// reads it through Length.
				spacing=Integer.valueOf(sp).intValue();
			}
		}
				
		for(int i=0; i<cells.length; ++i){
			if(cells[i]==null) return r;
			if(cells[i].cell==null) return r;
			if(cells[i].cell.getFigure()==null) return r;
			if(cells[i].isLayoutCell==false) continue;
			if(skipFirst){
				r=cells[i].cell.getFigure().getBounds().getCopy();
				skipFirst=false;
			}
			else{
				r=r.union(cells[i].cell.getFigure().getBounds().getCopy());
			}
		}
		if(minus && skipFirst==false){
			// With minus, the first cell is added even when it is not a layout cell.
			r=r.union(cells[0].cell.getFigure().getBounds().getCopy());
		}
		r.expand(spacing,spacing);
		return r;
	}

	public boolean canResize(Node node, Rectangle r) {
		// validate()を呼ぶ。
		validate();
		// Same test as canInsert with the node's own cell ignored.
		if ( canInsert(r,(new Node[]{node})) ) 
			return true;
		else
			return false;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.freelayout.LayoutModel#getRootTablePart()
	 */
	public GraphicalEditPart getRootTablePart() {
		// Null when no layout table model is active.
		return this.rootTablePart;
	}
}

package com.ibm.etools.webedit.freelayout.tablemodel;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.internal.utils.FreeLayoutUtilBase;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.xve.renderer.style.Length;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * This is an utility class used by FreeLayout FormatCommands, and also by
 * manipulators to decide the candidate position by the specific format
 * command. This class describes the <b>TableModel</b> of a free layout table
 * and provides utility methods which help some aspects of table operation.
 * </p>
 * <p>
 * This class implements these <i>TableModel</i> rules.
 * <ul>
 * <li>Table cells can overlap each other </li>
 * <li>Rectangle of actual table includes we call "Cell space spaces"</li>
 * <li>Contents cell cannot overlap each other </li>
 * <li>Contents cells CAN overlap with table cells</li>
 * <li>Contents cell cannot overlap with each other</li>
 * </ul>
 * </p>
 * 
 */
public class TableManipulationModel implements LayoutModel {
    private static final int DEFAULT_CELL_SPACING = 2; // Default cell spacing used when it can't be calculated

    private static final int[] EMPTY_INT_ARRAY = new int[0];
    private static final CellInfo[] EMPTY_CELL_ARRAY = new CellInfo[0];

    /**
     * rootTablePart indicates the edit part of this layout table.
     */
    protected GraphicalEditPart rootTablePart = null;

    // members follows is typically used by TableDirectEdit(overlayhandler)
    // kind of classes.
    private EditModelQuery editModelQuery = null;
    private HTMLGraphicalViewer viewer;
    private List rowList;
    private int[] cellIndex;
    private CellInfo[] cells;
    private int[] topLines;
    private int[] bottomLines;
    private int[] leftLines;
    private int[] rightLines;
    private int[] tableBorders;
    private int cellSpacing = DEFAULT_CELL_SPACING;

    /**
     * CellInfo warps GraphicalEditPart of table cell with additional
     * contextual information such as the cell has content or not, and the
     * cell is layout cell or not. It implements FigureListener so the model
     * is invalidated when the Figure of the cell is moved.
     * 
     */
    public class CellInfo implements FigureListener {
        public final GraphicalEditPart cell;
        public final boolean hasContent;
        public final boolean isLayoutCell;

        /**
         * Constructor. Create instance, and add itself to FigureListener of
         * argument GEP
         * 
         * @param cell
         */
        protected CellInfo(GraphicalEditPart cell) {
            super();
            this.cell = cell;
            this.hasContent = !isEmptyCell((Element) ((NodeEditPart) cell).getNode());
            this.isLayoutCell = isLayoutCell(((NodeEditPart) cell).getNode());
            this.cell.getFigure().addFigureListener(this);
        }

        /**
         * Callback method for Figure.figureMoved() event. if this event is
         * occured, discard all cell infos of the model.
         * 
         * @param source
         */
        public void figureMoved(IFigure source) {
            removeCells();
        }
    }

    /**
     * Constructor
     */
    public TableManipulationModel() {
    }

    /**
     * Constructor
     * 
     * @param viewer
     * @param table
     * @throws IllegalArgumentException
     *             table is not layout table
     */
    public TableManipulationModel(HTMLGraphicalViewer viewer, Node table) throws IllegalArgumentException {
        super();
        init(viewer, table);
    }

    /**
     * @see com.ibm.etools.webedit.freelayout.LayoutModel#dispose()
     */
    public void dispose() {
        removeCells();
    }

    // ////
    // //// static utility methods for use.
    // ////
    /**
     * convert List of Integer to sorted int[]
     * 
     * @param list
     * @return sorted int []
     */
    static int[] IntegerListToOrderedIntArray(List list) {
        if (list == null) {
            return EMPTY_INT_ARRAY;
        }
        int[] lines = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            lines[i] = ((Integer) list.get(i)).intValue();
        }
        Arrays.sort(lines);
        return lines;
    }

    /**
     * check the target cell is empty or not
     * 
     * @param element
     * @return true if the cell is empty
     */
    public static boolean isEmptyCell(Element element) {
        return FreeLayoutUtilBase.isEmptyCell(element);
    }

    /**
     * get nearest offset from src point for int[] ruled by TableModel spec.
     * 
     * @param linePos
     * @param src
     * @param snapLimit
     * @return offset difference that src go to nearest line.
     */
    private static int getOffsetToNearest(int[] linePos, int src, int snapLimit) {
        int i;
        // Start just beyond the snap limit so that, when no line is at or before src, the result
        // falls through to 0 unless a following line is close enough.
        int offs = -snapLimit - 1;
        for (i = 0; i < linePos.length; i++) {
            // linePos must be sorted ascending; the last line at or below src becomes the
            // candidate, and the first line above it replaces that candidate only when it is
            // strictly nearer (a tie keeps the line at or before src).
            if (linePos[i] <= src)
                offs = linePos[i] - src;
            else {
                if (offs + (linePos[i] - src) < 0)
                    offs = linePos[i] - src;
                break;
            }
        }
        // A distance beyond snapLimit means "don't move", so callers treat 0 as no snap. Example:
        // lines {0, 50, 100}, src 47, limit 10 gives offset +3; src 75 gives 0.
        return Math.abs(offs) > snapLimit ? 0 : offs;
    }

    // ---------------------------vertical grid offset -------------------------
    private static int getOffsetToNearestVerticalGrid(int[] tLines, int[] bLines, int src, int snapLimit, int step) {
        // Grid positions start at the first top line and step by step until the last bottom line;
        // tLines and bLines must not be empty, or indexing the first or last element throws.
        int pos = tLines[0];
        int offs = -snapLimit - 1;
        while (pos < bLines[bLines.length - 1] + 1) {
            if (pos <= src) {
                offs = pos - src;
                // The final step is shortened so that the last bottom line itself is always a grid
                // position. Example: top 0, last bottom 45, step 20 gives positions 0, 20, 40, 45.
                pos = pos + (((bLines[bLines.length - 1] - pos) > 0 && (bLines[bLines.length - 1] - pos) < step) ? (bLines[bLines.length - 1] - pos) : step);
            } else {
                if (offs + (pos - src) < 0)
                    offs = pos - src;
                break;
            }
        }
        return Math.abs(offs) > snapLimit ? 0 : offs;
    }

    /**
     * get nearest offset from src point for Horizontal Grid
     * ruled by TableModel spec.
     * @param lLines
     * @param rLines
     * @param src
     * @param snapLimit
     * @param step
     * @return offset difference that src go to nearest line.
     */
    private static int getOffsetToNearestHorizontalGrid(int[] lLines, int[] rLines, int src, int snapLimit, int step) {
        // Same walk as the vertical grid, but horizontal: from the first left line up to the last
        // right line, which is also always reached as a grid position.
        int pos = lLines[0];
        int offs = -snapLimit - 1;
        while (pos < rLines[rLines.length - 1] + 1) {
            if (pos <= src) {
                offs = pos - src;
                pos = pos + (((rLines[rLines.length - 1] - pos) > 0 && (rLines[rLines.length - 1] - pos) < step) ? (rLines[rLines.length - 1] - pos) : step);
            } else {
                if (offs + (pos - src) < 0)
                    offs = pos - src;
                break;
            }
        }
        return Math.abs(offs) > snapLimit ? 0 : offs;
    }

    /**
     * get nearest offset from src point for Grid
     * ruled by TableModel spec.
     * @param src
     * @param snapLimit
     * @param step
     * @return offset difference that src go to nearest line.
     */
    private static int getOffsetToNearestGrid(int src, int snapLimit, int step) {
        // The grid is anchored at 0, with lines every step pixels. step must be positive, or the
        // loop never ends when src is at least 0.
        int pos = 0;
        int offs = -snapLimit - 1;
        while (pos <= src) {
            offs = pos - src;
            pos = pos + step;
        }
        // Choose the next grid line only when it is strictly closer than the previous one.
        // Example: step 20, src 33 gives previous offset -13 and next offset +7, so +7 is returned
        // when the limit is 10.
        if (offs + (pos - src) < 0)
            offs = pos - src;
        return Math.abs(offs) > snapLimit ? 0 : offs;
    }

    // /////
    // ///// Class defined methods
    // /////
    /**
     * initialize TableModel for use. Model is initialized with full list of
     * cell lines.
     * 
     * @param viewer
     * @param node
     * @throws IllegalArgumentException
     *             table is not layout table
     */
    public void init(HTMLGraphicalViewer viewer, Node node) throws IllegalArgumentException {
        // All derived state is cleared first, so a failed or non-layout init leaves the model with
        // cells == null; validate() then rebuilds it again on each later call.
        rootTablePart = null;
        removeCells();
        leftLines = null;
        bottomLines = null;
        rightLines = null;
        topLines = null;
        rowList = null;
        cellIndex = null;
        cellSpacing = DEFAULT_CELL_SPACING;
        if (viewer != null && node != null) {
            rootTablePart = (GraphicalEditPart) viewer.getActiveEditPartFor(node);
            // No edit part means the node isn't rendered yet. Return early without storing the
            // viewer, so the previous viewer is kept for reinit.
            if (rootTablePart == null)
                return;
        }
        this.viewer = viewer;
        // isLayoutTable also refreshes editModelQuery from the node's document, and
        // gatherTrs/gatherTds in createTableModel depend on it being set.
        if (!isLayoutTable(node)) {
            rootTablePart = null;
        }
        if (rootTablePart != null) {
            createTableModel(viewer);
        }
    }

    /**
     * Returns true if we can insert(create) the argument rect.
     * 
     * @param rect
     * @return boolean
     */
    protected boolean canInsert(Rectangle rect) {
        // Before any cell lookup: with cells == null the line arrays used by isInOuterBound may
        // also be null.
        if (cells == null || rect == null)
            return false;
        if (!isInOuterBound(rect))
            return false;
        // Grow the rectangle by the spacing on every side, so a candidate may not come closer than
        // one cell spacing to a content cell. Example: spacing 2 turns (10,10,30,20) into
        // (8,8,34,24).
        if (getCellSpacing() > 0) {
            rect = new Rectangle(rect.x - getCellSpacing(), rect.y - getCellSpacing(), rect.width + 2 * getCellSpacing(), rect.height + 2 * getCellSpacing());
        }
        for (int i = 0; i < cells.length; i++) {
            boolean check = true;
            // Only cells with content block insertion. Empty cells may be overlapped, as the model
            // allows.
            if (cells[i].hasContent && check) {
                boolean overlaps = rect.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds());
                if (overlaps) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true if we can insert(create) the argument rect(with
     * exception).
     * 
     * @param rect
     * @param excepted
     * @return boolean
     */
    protected boolean canInsert(Rectangle rect, int[] excepted) {
        // excepted holds indexes into cells; a content cell whose index is listed is ignored in
        // the overlap test.
        if (cells == null || rect == null)
            return false;
        if (!isInOuterBound(rect))
            return false;
        if (getCellSpacing() > 0) {
            rect = new Rectangle(rect.x - getCellSpacing(), rect.y - getCellSpacing(), rect.width + 2 * getCellSpacing(), rect.height + 2 * getCellSpacing());
        }
        for (int i = 0; i < cells.length; i++) {
            boolean check = true;
            if (cells[i].hasContent) {
                for (int j = 0; j < excepted.length; j++) {
                    if (i == excepted[j]) {
                        check = false;
                        break;
                    }
                }
                if (check) {
                    boolean overlaps = rect.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds());
                    if (overlaps) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true if we can insert(create) the argument rect(with
     * exception).
     * 
     * @param rect
     * @param excepted
     * @return boolean
     */
    protected boolean canInsert(Rectangle rect, Node[] excepted) {
        // Content cells whose DOM node equals one of the excepted nodes are ignored, which lets a
        // cell be moved or resized over its own old bounds.
        if (cells == null || rect == null)
            return false;
        if (!isInOuterBound(rect))
            return false;
        if (getCellSpacing() > 0) {
            rect = new Rectangle(rect.x - getCellSpacing(), rect.y - getCellSpacing(), rect.width + 2 * getCellSpacing(), rect.height + 2 * getCellSpacing());
        }
        for (int i = 0; i < cells.length; i++) {
            boolean check = true;
            if (cells[i].hasContent) {
                for (int j = 0; j < excepted.length; j++) {
                    if (((NodeEditPart) (cells[i].cell)).getNode().equals(excepted[j])) {
                        check = false;
                        break;
                    }
                }
                if (check) {
                    boolean overlaps = rect.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds());
                    if (overlaps) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true if we can insert(create) the argument rect(with
     * exception).
     * 
     * @param rect
     * @param excepted
     * @return boolean
     */
    protected boolean canInsert(Rectangle rect, GraphicalEditPart[] excepted) {
        if (cells == null || rect == null)
            return false;
        if (!isInOuterBound(rect))
            return false;
        if (getCellSpacing() > 0) {
            rect = new Rectangle(rect.x - getCellSpacing(), rect.y - getCellSpacing(), rect.width + 2 * getCellSpacing(), rect.height + 2 * getCellSpacing());
        }
        for (int i = 0; i < cells.length; i++) {
            boolean check = true;
            if (cells[i].hasContent) {
                for (int j = 0; j < excepted.length; j++) {
                    // This compares a CellInfo with an edit part.
                    if (cells[i].equals(excepted[j])) {
                        check = false;
                        break;
                    }
                }
                if (check) {
                    boolean overlaps = rect.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds());
                    if (overlaps) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Retrieve cell spacing between two table cells.
     * 
     * @return int cell spacing in pixels
     */
    private int calcCellSpacing() {
        // take spacing between topLines
        if (topLines.length > 1) {
            // Only meaningful right after gatherLines has run on the current cells.
            return topLines[1] - bottomLines[0];
        }
        // otherwise, between leftLines
        if (leftLines.length > 1) {
            return leftLines[1] - rightLines[0];
        }
        // otherwise, take from attributes
        if (getRootTable() == null) {
            return DEFAULT_CELL_SPACING;
        }
        String attr = getRootTable().getAttribute("cellspacing");
        if (attr != null && attr.length() > 0) {
            // Only the numeric value of the length is used, and its unit is ignored.
            Length len = new Length(attr, 0);
            return (int) len.value;
        }
        // otherwise, use default
        return DEFAULT_CELL_SPACING;
    }

    /**
     * Retrieve the thickness of each of table's borders in pixels
     * <p>
     * Border thickness values are not returned along with table rectangle to
     * make consumers retrieve them only when needed
     * </p>
     * 
     * @return int[] {topMargin, rightMargin, bottomMargin, leftMargin} in
     *         pixels
     */
    private int[] calcTableBorders() {
        // Border widths are measured from the table figure's bounds to the outermost cell lines,
        // minus one cell spacing on each side. Example: table top at y = 0, first top line 5,
        // spacing 2 gives a top border of 3.
        GraphicalEditPart part = (GraphicalEditPart) viewer.getActiveEditPartFor(getRootTable());
        Rectangle rect = part.getFigure().getBounds();

        // Order is {top, right, bottom, left}, and cellSpacing must already be computed before
        // this runs.
        int[] borders = new int[] { topLines[0] - rect.y - cellSpacing, rect.x + rect.width - cellSpacing - rightLines[rightLines.length - 1], rect.y + rect.height - cellSpacing - bottomLines[bottomLines.length - 1], leftLines[0] - rect.x - cellSpacing };
        return borders;
    }

    /** 
     * Returns true if the top left of given rectangle is within layout
     * table's outer bounds.
     * @param rect
     * @return boolean
     */
    private boolean isInOuterBound(Rectangle rect) {
        // Only the top-left corner is tested against the first left and top lines; the right and
        // bottom extent is not bounded here.
        if (leftLines[0] > rect.x || topLines[0] > rect.y) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if argument node is layout table.
     * 
     * @param node
     * @return boolean
     */
    public boolean isLayoutTable(Node node) {
        if ((node == null) || node.getNodeType() != Node.ELEMENT_NODE) {
            return false;
        }
        // Side effect: this caches the query for the node's document, used later by gatherTrs and
        // gatherTds.
        editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
        return FreeLayoutUtilBase.isLayoutTable(node);
    }

    /**
     * Returns true if argument node is layout cell.
     * 
     * @param node
     * @return boolean
     */
    public boolean isLayoutCell(Node node) {
        // A cell carrying a layout comment element counts as a layout cell even when it is empty.
        if (getCommentElementForLayoutCell(node) != null) {
            return true;
        }
        // Otherwise any non-empty cell element counts as a layout cell.
        if (node instanceof Element && !isEmptyCell((Element) node)) {
            EditModelQuery query = EditQueryUtil.getEditQuery(node.getOwnerDocument());
            if (query != null && query.isCellElement((Element) node))
                return true;
        }
        return false;
    }

    /**
     * Returns the commentElement for layout cell of argument node, or null.
     * 
     * @param node
     * @return Node
     */
    public Node getCommentElementForLayoutCell(Node node) {
        if ((node == null) || node.getNodeType() != Node.ELEMENT_NODE)
            return null;
        // Side effect: this replaces the cached editModelQuery with the one for the node's
        // document.
        editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
        if (editModelQuery != null && editModelQuery.isCellElement((Element) node)) {
            Element found = FreeLayoutUtilBase.traverseForCommentElement(node);
            // A found element that is itself a cell element is rejected, so only a non-cell
            // comment element is returned.
            if (found != null && editModelQuery.isCellElement(found))
                found = null;
            return found;
        }
        return null;
    }

    /**
     * Determine whether comment node is layout element comment
     * @param node
     * @return boolean
     */
    public boolean isLayoutComment(Node node) {
        if (node instanceof IDOMElement) {
            IDOMElement elem = (IDOMElement) node;
            if (elem.isCommentTag()) {
                String tagname = elem.getTagName();
                // The tag name is compared without regard to case.
                if (tagname != null && (tagname.equalsIgnoreCase("flm:table") || tagname.equalsIgnoreCase("flm:cell"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Create LayoutModel which used by all methods of FreeLayoutManagerImpl.<br>
     * This method assume that the root table is PLAIN
     * layout table which conform the condition written by LayoutModel's
     * Javadoc.<br>
     * root table is not null, and viewer also. init UI size for future use.
     * PLEASE DON'T CALL THIS METHOD BEFOR ALL COMMAND ISSUED BY UI OR
     * MANIPULATOR. else if you call this method before all post commit issued,
     * performance will be bad.
     * 
     * @param viewer
     */
    private void createTableModel(HTMLGraphicalViewer viewer) {
        // Rows are collected in document order, including rows nested under row groups and logical
        // elements, so cellIndex and cells follow that order.
        rowList = new ArrayList();
        gatherTrs(getRootTable(), rowList);
        List cellList = new ArrayList(rowList.size());
        cellIndex = new int[rowList.size()];
        int cellCounter = 0;
        for (int i = 0; i < rowList.size(); i++) {
            List cellsInRow = new ArrayList();
            cellList.add(cellsInRow);
            gatherTds((Element) rowList.get(i), cellsInRow, false);
            // cellIndex[i] is the position in cells of the first cell of row i. Example: rows of 3
            // and 2 cells give {0, 3}.
            cellIndex[i] = cellCounter;
            cellCounter += cellsInRow.size();
        }

        cells = new CellInfo[cellCounter];
        int cellPos = 0;
        for (int j = 0; j < cellList.size(); j++) {
            List cellsL = (List) cellList.get(j);
            for (int k = 0; k < cellsL.size(); k++) {
                GraphicalEditPart part = (GraphicalEditPart) viewer.getActiveEditPartFor(cellsL.get(k));
                // A cell without an active edit part means rendering is incomplete. Drop every
                // cell and leave cells null, so the next validate() tries again.
                if (part == null) {
                    removeCells();
                    return;
                }
                // Each CellInfo registers itself as a figure listener, and removeCells must
                // unregister it.
                cells[cellPos++] = new CellInfo(part);
            }
        }

        // First, gather lines coordinates
        gatherLines();
        // Second, calculate cell spacings (should occur immediately after
        // lines' calculation)
        cellSpacing = calcCellSpacing();

        // Third, calculare borders' dimensions
        tableBorders = calcTableBorders();
    }

    private void gatherLines() {
        List top = new ArrayList();
        List right = new ArrayList();
        List bottom = new ArrayList();
        List left = new ArrayList();

        // Each edge coordinate is recorded once per side, however many cells share it.
        for (int i = 0; i < cells.length; i++) {
            Rectangle bound = cells[i].cell.getFigure().getBounds();
            Integer insert = new Integer(bound.y);
            if (!top.contains(insert)) {
                top.add(insert);
            }
            insert = new Integer(bound.y + bound.height);
            if (!bottom.contains(insert)) {
                bottom.add(insert);
            }
            insert = new Integer(bound.x);
            if (!left.contains(insert)) {
                left.add(insert);
            }
            insert = new Integer(bound.x + bound.width);
            if (!right.contains(insert)) {
                right.add(insert);
            }
        }
        // The arrays are sorted ascending, which the snap helpers need.
        topLines = IntegerListToOrderedIntArray(top);
        rightLines = IntegerListToOrderedIntArray(right);
        bottomLines = IntegerListToOrderedIntArray(bottom);
        leftLines = IntegerListToOrderedIntArray(left);
    }

    private void gatherTds(Element tr, List content, boolean onlyNonEmpty) {
        if (tr == null)
            return;
        // The query may be null here, and isCellElement is called on it before the null check
        // below.
        EditModelQuery query = getEditModelQuery();
        for (Node node = tr.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;
                if (query.isCellElement(element)) {
                    // With onlyNonEmpty set, empty cells are skipped.
                    if (!onlyNonEmpty || !isEmptyCell(element)) {
                        content.add(element);
                    }
                } else {
                    // go for logical elements recursively
                    if (query != null && query.isLogicalElement(element)) {
                        // Logical wrapper elements are searched recursively, so cells nested
                        // inside them are still found.
                        gatherTds(element, content, onlyNonEmpty);
                    }
                }
            }
        }
    }

    private void gatherTrs(Element table, List content) {
        if (table == null)
            return;
        EditModelQuery query = getEditModelQuery();
        for (Node node = table.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;
                if (query != null && query.isTrElement(element)) {
                    content.add(element);
                } else {
                    // go for logical elements recursively
                    if (query != null && query.isLogicalElement(element) || query.isTableRowGroupElement(element)) {
                        gatherTrs(element, content);
                    }
                }
            }
        }
    }

    // //////////////
    // ////////////// methods of "directEdit interface"
    // //////////////
    // /////
    // ///// insert
    // /////
    /**
     * Returns inserted Rectangle for create/insert new FreeLayout Table.<br>
     * The rectangle is snapped to the grid.
     * 
     * @param rect
     * @param gridStep
     * @return insertable rect
     */
    public Rectangle getInsertableBaseTableRect(Rectangle rect, int gridStep) {
        // Always snaps both edges, allowing the size to change, to a grid anchored at 0.
        return snapRectangleToGrid(rect, true, gridStep);
    }

    /**
     * Returns insertable candidate Rectangle.<br>
     * 
     * This method used when overlay handler is used for mouse.operation of
     * FreeLayout.
     * 
     * @param rect
     * @return insertable rect
     */
    public Rectangle getInsertableCandidateRect(Rectangle rect) {
        validate();
        // Returns null, not an adjusted rectangle, when the rectangle is outside or touches a
        // content cell.
        if (!canInsert(rect)) {
            return null;
        }
        return rect;
    }

    /**
     * Returns insertable candidate Rectangle.<br>
     * 
     * This method used when overlay handler is used for mouse.operation of
     * FreeLayout.
     * 
     * @param rect
     * @param variableSize
     * @return insertable rect
     */
    public Rectangle getInsertableCandidateRect(Rectangle rect, boolean variableSize) {
        validate();
        if (!canInsert(rect)) {
            return null;
        }
        return snapRectangle(rect, variableSize);
    }

    /**
     * inTable snaps to a grid starting at the table's first line; otherwise the grid is anchored
     * at 0.
     */
    public Rectangle getInsertableCandidateRect(Rectangle rect, int gridStep, boolean inTable, boolean variableSize) {
        validate();
        if (!canInsert(rect)) {
            return null;
        }
        if (inTable) {
            return snapRectangleToTblGrid(rect, variableSize, gridStep);
        }
        return snapRectangleToGrid(rect, variableSize, gridStep);
    }

    /**
     * Returns insertable Rectangle using LayoutModel(i.e. QUICK SEARCH
     * CELL).<br>
     * This method assume that argument <code>rect</code> is real size of
     * inserting cell. <br>
     * If the rect overlaps content cells, it is shrunk to the empty cell
     * containing its top left.
     * 
     * @param rect
     * @return insertable rect
     */
    public Rectangle getInsertableRect(Rectangle rect, boolean snap, int step, int stepInTable) {
        validate();
        if (cells == null || rect == null)
            return null;
        if (!isInOuterBound(rect))
            return null;
        // From here rect includes the spacing margin, so the candidate returned below is also
        // enlarged by the spacing.
        if (getCellSpacing() > 0) {
            rect = new Rectangle(rect.x - getCellSpacing(), rect.y - getCellSpacing(), rect.width + 2 * getCellSpacing(), rect.height + 2 * getCellSpacing());
        }
        Rectangle topLeftRect = null;
        boolean canInsert = true;
        for (int i = 0; i < cells.length; i++) {
            boolean check = true;
            if (!cells[i].hasContent) {
                // If several empty cells contain the top-left corner, the last one in cell order
                // wins.
                if (((ElementEditPart) cells[i].cell).getFigure().getBounds().contains(rect.getTopLeft())) {
                    topLeftRect = ((ElementEditPart) cells[i].cell).getFigure().getBounds().getCopy();
                }
            } else if (check) {
                boolean overlaps = rect.intersects(((ElementEditPart) cells[i].cell).getFigure().getBounds());
                if (overlaps) {
                    canInsert = false;
                }
            }
        }
        Rectangle candidate = null;
        if (canInsert) {
            candidate = rect;
        } else if (topLeftRect != null) {
            // On overlap, clip the candidate to the right and bottom edges of the empty cell under
            // its top-left corner, never letting it grow past the original size.
            candidate = new Rectangle(rect.x, rect.y, (topLeftRect.x + topLeftRect.width) - rect.x, (topLeftRect.y + topLeftRect.height) - rect.y);
            if (candidate.width > rect.width)
                candidate.width = rect.width;
            if (candidate.height > rect.height)
                candidate.height = rect.height;
        }
        // When no candidate was found, null is passed to the snap methods, which dereference it.
        if (step > 0)
            return snapRectangleToGrid(candidate, true, step);
        else if (stepInTable > 0)
            return snapRectangleToTblGrid(candidate, true, stepInTable);
        if (snap)
            return snapRectangle(candidate, true);
        else
            return candidate;
    }

    // /////
    // ///// move
    // /////
    /**
     * Returns inserable bound for argument rect by moving
     * cell.<br>
     * This method assume that rect is dragged bound of source cell. <br>
     * This method used when overlay handler is used for mouse.operation of
     * FreeLayout.
     * 
     * @param rect
     * @return Rectangle
     */
    public Rectangle getMovableCandidateRect(Rectangle rect, Node src) {
        validate();
        // The moved cell's own node is excluded, so the drag may overlap its old position.
        if (!canInsert(rect, new Node[] { src })) {
            return null;
        }
        // With both = false the size is kept, and only the position snaps to the nearer of the two
        // matching edges.
        return snapRectangle(rect, false);
    }

    /**
     * Returns inserable bound for argument rect by moving
     * cell.<br>
     * This method assume that rect is dragged bound of source cell. <br>
     * This method used when overlay handler is used for mouse.operation of
     * FreeLayout.
     * 
     * @param rect
     * @return Rectangle
     */
    public Rectangle getMovableCandidateRect(Rectangle rect, Node src, int gridStep, boolean inTable) {
        validate();
        if (!canInsert(rect, new Node[] { src })) {
            return null;
        }
        if (inTable) {
            return snapRectangleToTblGrid(rect, false, gridStep);
        }
        return snapRectangleToGrid(rect, false, gridStep);
    }

    /**
     * Returns presized rect which appropriate for snap to grid
     * for FreeLayout Rectangle.<br>
     * Only the right and bottom edges can be resized; null is returned for
     * the left or top direction.
     * 
     * @param rect
     * @param direction
     * @param gridStep
     * @return insertable rect
     */
    public Rectangle getResizableBaseTableRect(Rectangle rect, short direction, int gridStep) {

        // Only the low four bits are used: 8 = left, 4 = bottom, 2 = right, 1 = top.
        direction = (short) (direction & 0xf);

        int offsT = 0;
        int offsB = 0;
        int offsL = 0;
        int offsR = 0;

        int dw = 0;
        int dh = 0;

        // Moving the left or top edge isn't supported for the base table, so the method returns
        // null.
        if ((direction & 8) != 0)
            return null;
        if ((direction & 4) != 0) {
            offsB = getOffsetToNearestGrid(rect.y + rect.height, getGravity(), gridStep);
            dh = offsB;
        }

        if ((direction & 2) != 0) {
            offsR = getOffsetToNearestGrid(rect.x + rect.width, getGravity(), gridStep);
            dw = offsR;
        }
        if ((direction & 1) != 0)
            return null;

        // When nothing snaps, the same instance is returned unchanged.
        if (offsT == 0 && offsB == 0 && offsL == 0 && offsR == 0)
            return rect;
        return new Rectangle(rect.x + offsL, rect.y + offsT, rect.width + dw, rect.height + dh);
    }

    // /////
    // ///// resize
    // /////
    /**
     * Returns presized rectangle which appropriate for snap to rectangle
     * line for FreeLayout Rectangle.
     * 
     * @param rect
     * @param direction
     * @return ressizable
     */
    public Rectangle getResizableCandidateRect(Rectangle rect, short direction, Node src) {
        validate();
        if (!canInsert(rect, new Node[] { src })) {
            return null;
        }
        direction = (short) (direction & 0xf);

        int offsT = 0;
        int offsB = 0;
        int offsL = 0;
        int offsR = 0;

        // Left takes precedence over right and top over bottom, so only one edge per axis is
        // snapped.
        if ((direction & 8) != 0)
            offsL = getOffsetToNearest(leftLines, rect.x, getGravity());
        else if ((direction & 2) != 0)
            offsR = getOffsetToNearest(rightLines, rect.x + rect.width, getGravity());

        if ((direction & 1) != 0)
            offsT = getOffsetToNearest(topLines, rect.y, getGravity());
        else if ((direction & 4) != 0)
            offsB = getOffsetToNearest(bottomLines, rect.y + rect.height, getGravity());

        if (offsT == 0 && offsB == 0 && offsL == 0 && offsR == 0)
            return rect;
        // Moving the left or top edge shifts the origin and shrinks the size by the same amount,
        // which keeps the opposite edge fixed.
        return new Rectangle(rect.x + offsL, rect.y + offsT, rect.width + offsR - offsL, rect.height + offsB - offsT);
    }

    /**
     * Returns presized rectangle which appropriate for snap to grid
     * line for FreeLayout Rectangle.
     * 
     * @param rect
     * @param direction
     * @return ressizable
     */
    public Rectangle getResizableCandidateRect(Rectangle rect, short direction, Node src, int gridStep, boolean inTable) {
        validate();
        if (!canInsert(rect, new Node[] { src })) {
            return null;
        }
        direction = (short) (direction & 0xf);

        int offsT = 0;
        int offsB = 0;
        int offsL = 0;
        int offsR = 0;
        if (inTable) {
            if ((direction & 8) != 0)
                offsL = getOffsetToNearestHorizontalGrid(leftLines, rightLines, rect.x, getGravity(), gridStep);
            else if ((direction & 2) != 0)
                offsR = getOffsetToNearestHorizontalGrid(leftLines, rightLines, rect.x + rect.width, getGravity(), gridStep);

            if ((direction & 1) != 0)
                offsT = getOffsetToNearestVerticalGrid(topLines, bottomLines, rect.y, getGravity(), gridStep);
            else if ((direction & 4) != 0)
                offsB = getOffsetToNearestVerticalGrid(topLines, bottomLines, rect.y + rect.height, getGravity(), gridStep);
        } else {
            if ((direction & 8) != 0)
                offsL = getOffsetToNearestGrid(rect.x, getGravity(), gridStep);
            else if ((direction & 2) != 0)
                offsR = getOffsetToNearestGrid(rect.x + rect.width, getGravity(), gridStep);

            if ((direction & 1) != 0)
                offsT = getOffsetToNearestGrid(rect.y, getGravity(), gridStep);
            else if ((direction & 4) != 0)
                offsB = getOffsetToNearestGrid(rect.y + rect.height, getGravity(), gridStep);
        }
        if (offsT == 0 && offsB == 0 && offsL == 0 && offsR == 0)
            return rect;
        return new Rectangle(rect.x + offsL, rect.y + offsT, rect.width + offsR - offsL, rect.height + offsB - offsT);
    }

    /**
     * Returns next active layout cell.
     * 
     * @param node
     * @return GraphicalEditPart of the next layout cell, or null
     */
    public GraphicalEditPart getNextActiveCellPart(Node node) {
        // Cells are scanned in row order. With a null node the first layout cell is returned;
        // otherwise the layout cell after the given one is. Returns null if the node is last or
        // not found.
        boolean currentCellFound = false;
        if (cells == null)
            return null;
        for (int i = 0; i < cells.length; i++) {
            CellInfo info = cells[i];
            if (info.isLayoutCell) {
                if (node == null) {
                    return info.cell;
                }

                if (((NodeEditPart) info.cell).getNode().equals(node)) {
                    currentCellFound = true;
                } else if (currentCellFound) {
                    return info.cell;
                }
            }
        }
        return null;
    }

    // /////////
    // ///// getter
    // /////////
    /**
     * Returns all cell tops in this model.<br>
     * 
     * @return int[]
     */
    public int[] getCellTopArray() {
        validate();
        // The returned arrays are the model's own arrays, so callers must not change them.
        return topLines != null ? topLines : EMPTY_INT_ARRAY;
    }

    /**
     * Returns all cell Rights in this model.<br>
     * 
     * @return int[]
     */
    public int[] getCellRightArray() {
        validate();
        return rightLines != null ? rightLines : EMPTY_INT_ARRAY;
    }

    /**
     * Returns all cell bottoms in this model.<br>
     * 
     * @return int[]
     */
    public int[] getCellBottomArray() {
        validate();
        return bottomLines != null ? bottomLines : EMPTY_INT_ARRAY;
    }

    /**
     * Returns all cell lefts in this model.<br>
     * 
     * @return int[]
     */
    public int[] getCellLeftArray() {
        validate();
        return leftLines != null ? leftLines : EMPTY_INT_ARRAY;
    }

    /**
     * Returns all cells in this model.<br>
     * 
     * @return CellInfo[]
     */
    CellInfo[] getCells() {
        validate();
        return cells != null ? cells : EMPTY_CELL_ARRAY;
    }

    /**
     * Returns all cell that indexed by graph.<br>
     * 
     * e.g<br>
     * table<br>
     * <code>
     * &lt;table&gt;
     * &lt;tr&gt;
     * &lt;td&gt;cell0&lt;/td&gt;
     * &lt;td&gt;cell1&lt;/td&gt;
     * &lt;td&gt;cell2&lt;/td&gt;
     * &lt;/tr&gt;
     * &lt;tr&gt;
     * &lt;td&gt;cell3&lt;/td&gt;
     * &lt;td&gt;cell4&lt;/td&gt;
     * &lt;td&gt;cell5&lt;/td&gt;
     * &lt;/tr&gt;
     * &lt;/table&gt;
     * </code>
     * <br>
     * 
     * In the case of this table, this method returns int[]{0,3}. <br>
     * 
     * Use this method with getCells. <br>
     * 
     * @return int[]
     */
    int[] getRowCellIndex() {
        validate();
        return cellIndex != null ? cellIndex : EMPTY_INT_ARRAY;
    }

    /**
     * Returns all rows in this model.<br>
     * 
     * @return List of ELEMENT_NODE
     */
    List getRowList() {
        validate();
        // This may be null if the model could not be built.
        return rowList;
    }

    /**
     * Returns table border widths [topWidth, rightWidth, bottomWidth,
     * leftWidth]
     * 
     * @return int[]
     */
    int[] getTableBorders() {
        validate();
        // This may be null, or stale, when the model was not built.
        return tableBorders;
    }

    /**
     * Returns HTMLGraphicalViewer which used to construct layoutModel.
     * 
     * @return HTMLGraphicalViewer
     */
    protected HTMLGraphicalViewer getViewer() {
        return viewer;
    }

    /**
     * Returns EditModelQuery object which is used for implementing
     * freelayout logic. this may be null.
     * 
     * @return EditModelQuery
     */
    protected EditModelQuery getEditModelQuery() {
        return editModelQuery;
    }

    /**
     * when calc candidate pos, gravity is used as the snap limit.
     * 
     * @return snap limit in pixels
     */
    protected int getGravity() {
        // Snap limit in pixels: an edge snaps only to a line at most 10 pixels away.
        return 10;
    }

    /**
     * Returns root layout table tree element.
     * 
     * @return Element
     */
    protected Element getRootTable() {
        return rootTablePart != null ? (Element) ((NodeEditPart) rootTablePart).getNode() : null;
    }

    /**
     * Returns DEFAULT_CELL_SPACING or freelayout cell spaceing 'calculated' by
     * existing cells by
     * <code>calcCellSpacing</code>.
     * 
     * @return int
     */
    protected int getCellSpacing() {
        validate();
        return cellSpacing;
    }

    // invalidates the internal state; it is rebuilt on the next validate()
    public void invalidate() {
        removeCells();
    }

    protected void validate() {
        // The model is rebuilt lazily; any figure movement clears cells through
        // CellInfo.figureMoved.
        if (cells == null)
            reinit();
    }

    protected void reinit() {
        init(viewer, getRootTable());
    }

    private void removeCells() {
        // Every listener is removed before the array is dropped, so discarded CellInfos no longer
        // receive figure events.
        if (cells == null)
            return;
        int max = cells.length;
        for (int i = 0; i < max; i++) {
            if (cells[i] != null && cells[i].cell != null) {
                IFigure fig = cells[i].cell.getFigure();
                if (fig != null) {
                    fig.removeFigureListener(cells[i]);
                }
            }
        }
        cells = null;
    }

    private Rectangle snapRectangle(Rectangle rect, boolean both) {
        // This needs the line arrays from gatherLines; if the model isn't built they are null.
        int gravV = getOffsetToNearest(topLines, rect.y, getGravity());
        int gravVB = getOffsetToNearest(bottomLines, rect.y + rect.height, getGravity());
        int gravH = getOffsetToNearest(leftLines, rect.x, getGravity());
        int gravHR = getOffsetToNearest(rightLines, rect.x + rect.width, getGravity());

        if (gravV == 0 && gravVB == 0 && gravH == 0 && gravHR == 0)
            return rect;

        int dh = 0;
        int dv = 0;
        // both = true snaps each edge independently and changes the size; otherwise the size is
        // kept and the position moves by the smaller non-zero snap of the two edges on each axis.
        if (both) {
            dh = gravHR - gravH;
            dv = gravVB - gravV;
        } else {
            if (gravV == 0) {
                gravV = gravVB;
            } else if (gravVB != 0) {
                if (Math.abs(gravV) > Math.abs(gravVB)) {
                    gravV = gravVB;
                }
            }

            if (gravH == 0) {
                gravH = gravHR;
            } else if (gravHR != 0) {
                if (Math.abs(gravH) > Math.abs(gravHR)) {
                    gravH = gravHR;
                }
            }
        }
        return new Rectangle(rect.x + gravH, rect.y + gravV, rect.width + dh, rect.height + dv);
    }

    private Rectangle snapRectangleToTblGrid(Rectangle rect, boolean both, int step) {
        int gravV = getOffsetToNearestVerticalGrid(topLines, bottomLines, rect.y, getGravity(), step);
        int gravVB = getOffsetToNearestVerticalGrid(topLines, bottomLines, rect.y + rect.height, getGravity(), step);
        int gravH = getOffsetToNearestHorizontalGrid(leftLines, rightLines, rect.x, getGravity(), step);
        int gravHR = getOffsetToNearestHorizontalGrid(leftLines, rightLines, rect.x + rect.width, getGravity(), step);

        if (gravV == 0 && gravVB == 0 && gravH == 0 && gravHR == 0)
            return rect;

        int dh = 0;
        int dv = 0;
        if (both) {
            dh = gravHR - gravH;
            dv = gravVB - gravV;
        } else {
            if (gravV == 0) {
                gravV = gravVB;
            } else if (gravVB != 0) {
                if (Math.abs(gravV) > Math.abs(gravVB)) {
                    gravV = gravVB;
                }
            }

            if (gravH == 0) {
                gravH = gravHR;
            } else if (gravHR != 0) {
                if (Math.abs(gravH) > Math.abs(gravHR)) {
                    gravH = gravHR;
                }
            }
        }
        return new Rectangle(rect.x + gravH, rect.y + gravV, rect.width + dh, rect.height + dv);
    }

    private Rectangle snapRectangleToGrid(Rectangle rect, boolean both, int step) {
        int gravV = getOffsetToNearestGrid(rect.y, getGravity(), step);
        int gravVB = getOffsetToNearestGrid(rect.y + rect.height, getGravity(), step);
        int gravH = getOffsetToNearestGrid(rect.x, getGravity(), step);
        int gravHR = getOffsetToNearestGrid(rect.x + rect.width, getGravity(), step);

        if (gravV == 0 && gravVB == 0 && gravH == 0 && gravHR == 0)
            return rect;

        int dh = 0;
        int dv = 0;
        if (both) {
            dh = gravHR - gravH;
            dv = gravVB - gravV;
        } else {
            if (gravV == 0) {
                gravV = gravVB;
            } else if (gravVB != 0) {
                if (Math.abs(gravV) > Math.abs(gravVB))
                    gravV = gravVB;
            }

            if (gravH == 0) {
                gravH = gravHR;
            } else if (gravHR != 0) {
                if (Math.abs(gravH) > Math.abs(gravHR))
                    gravH = gravHR;
            }
        }
        return new Rectangle(rect.x + gravH, rect.y + gravV, rect.width + dh, rect.height + dv);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.freelayout.LayoutModel#updateImmediately(boolean)
     */
    public void updateImmediately(boolean updateImmediately) {
    }

    /**
     * @see com.ibm.etools.webedit.freelayout.LayoutModel#getMinimumBaseTableRect(boolean)
     */
    public Rectangle getMinimumBaseTableRect(boolean topLeftIsFixed) {
        Rectangle result = new Rectangle();
        boolean firstCell = true;
        validate();

        // Retrieve cell spacing to make bound inset value
        int cellSpace = 0;
        if (getRootTable() != null) {
            String value = getRootTable().getAttribute("cellspacing");
            if (value != null && value.length() > 0) {
                // The attribute is parsed as a plain integer here, unlike calcCellSpacing.
                cellSpace = Integer.valueOf(value).intValue();
            }
        }

        Rectangle r = null;
        // The bounds cover only layout cells; the loop stops at the first incomplete cell and
        // returns what has been gathered so far.
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == null) {
                return result;
            }
            if (cells[i].cell == null) {
                return result;
            }
            if (cells[i].cell.getFigure() == null) {
                return result;
            }
            if (!cells[i].isLayoutCell) {
                continue;
            }

            r = cells[i].cell.getFigure().getBounds().getCopy();
            if (firstCell) {
                result = r;
                firstCell = false;
            } else {
                result = result.union(r);
            }
        }

        // Adding the first cell keeps the table's top-left anchored where the first cell is.
        if (topLeftIsFixed && !firstCell) {
            result = result.union(cells[0].cell.getFigure().getBounds().getCopy());
        }

        // Grow the result by the spacing on every side. Example: spacing 2 turns (10,10,100,50)
        // into (8,8,104,54).
        result.expand(cellSpace, cellSpace);
        return result;
    }

    public boolean canResize(Node node, Rectangle rect) {
        validate();
        if (canInsert(rect, new Node[] { node })) {
            return true;
        }
        return false;
    }

    public GraphicalEditPart getRootTablePart() {
        return rootTablePart;
    }
}

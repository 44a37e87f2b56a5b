/*
 * Routes mouse and key events in the design page's free layout mode, where an event either selects
 * or moves a layout cell or table boundary, arms a drag tracker, or is forwarded to the wrapped
 * RangeSelectionTool for ordinary text and range selection. The public mouse* overrides store the
 * raw SWT event in mouseEvent before the GEF SelectionTool dispatches to handleButtonDown,
 * handleButtonUp, handleMove, handleDragInProgress and handleDoubleClick, which pass that stored
 * event on to the delegate. Fields such as dragged, mouseDownInThisTool, lastSelectedPart,
 * waitingMode and firstInvoke carry state from a press to its release and to later presses. A
 * first press on a cell selects its boundary, and a repeated press released without dragging
 * places the caret inside it. Cursor changes are cached through lastCursorType, and the size-all
 * move cursor is created lazily and disposed with the viewer control.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.TextEditPart;
import com.ibm.etools.webedit.editpolicies.ElementDragTracker;
import com.ibm.etools.webedit.editpolicies.ElementResizeTracker;
import com.ibm.etools.webedit.editpolicies.LayoutCellDragTracker;
import com.ibm.etools.webedit.editpolicies.LayoutCellResizeTracker;
import com.ibm.etools.webedit.editpolicies.LayoutTableResizeTracker;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Tool;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Free Layout mode selection tool
 */
public class FlmSelectionTool extends SelectionTool implements DesignPageTool {
    
    int defaultRangeOption = 7;

    /**
     * Pushed into selectionUtil on every getRangeManager call and handed to the drag handler when
     * it is created; setMediator can replace it.
     */
    private HTMLSelectionMediator mediator = null;
    /**
     * Answers the geometric hit tests (active cell, cell and table boundaries, empty cells) and
     * erases the caret when a boundary is selected; it is built around the delegate tool and can
     * be replaced through setRangeManager.
     */
    private FlmSelectionSensitiveUtil selectionUtil = null;
    /**
     * Created lazily by getDragHandler and null until then, so every use is null-checked.
     */
    private FlmDragHandlerImpl dragHandler = null;
    private IStatusLine statusLine;
    /**
     * Snapshot of status line message 0 taken on each press, so the release can restore it after
     * trackers have shown drag feedback there.
     */
    private String statusLineMessage = null;
    /**
     * Set by handleDragInProgress and cleared on press and release; the release uses it to tell a
     * click from a drag.
     */
    private boolean dragged = true;
    // if the mouse pressed and released in the tool, the flag value is true.
    private boolean mouseDownInThisTool = false; 
    /**
     * Delegate that performs ordinary caret and range selection; it shares this tool's edit domain
     * and receives the stored mouseEvent in every case that is not handled as free layout.
     */
    private RangeSelectionTool selectionTool;
    /**
     * Latest SWT event recorded by the mouse* overrides; the handle* methods receive only a button
     * number or nothing, so they forward this stored event.
     */
    private MouseEvent mouseEvent;
    /**
     * Layout cell grabbed through an absolute LayoutCellDragTracker handle; a release without a
     * drag selects its boundary again.
     */
    private EditPart handlerCellPart;
    /**
     * move cursor, created on first use and disposed with the viewer control
     */
    private Cursor moveCursor;
    /**
     * Cursor kinds compared against lastCursorType so that handleMove calls setCursor only when
     * the kind changes.
     */
    private static int CURSOR_DELEGATE = 0;
    private static int CURSOR_MOVE = 1;
    private static int CURSOR_SELECT_CELL = 2;
    private static int CURSOR_SELECT_TABLE = 3;
    private static int CURSOR_RESIZE = 4;
    private int lastCursorType = CURSOR_DELEGATE;
    /**
     * Active layout cell picked by the last press; a repeated press on it can enter text mode, and
     * typed keys put the caret at its end.
     */
    private EditPart lastSelectedPart = null;
    /**
     * Armed by a repeated press on the same cell; a release without a drag then places the caret
     * in lastSelectedPart.
     */
    private boolean waitingMode = false;
    /**
     * True until a repeated press on the same cell is handled; reset when a new cell is picked and
     * after any drag.
     */
    private boolean firstInvoke = true;

    /**
     * Construction method.
     */
    public FlmSelectionTool(HTMLSelectionMediator mediator, RangeSelectionTool selectionTool) {
        super();

        this.mediator = mediator;
        this.selectionTool = selectionTool;
        // The delegate must share this tool's edit domain; setEditDomain and handleMove keep it in
        // sync afterwards.
        this.selectionTool.setEditDomain(getDomain());
        this.selectionUtil = new FlmSelectionSensitiveUtil(selectionTool);
    }

    protected String getCommandName() {
        return null;
    }

    /*
     * Returns the DebugName 
     */
    public String getDebugName() {
        return "FlmRangeSelectionTool"; //$NON-NLS-1$
    }

    /**
     * The method is called from SelectionTool.mouseDown()
     * 
     * The method implements the whole selection process on Free Layout mode.
     * Handles the mouse button-down event.
     */
    protected boolean handleButtonDown(int button) {
        // SWT numbers the right button 3; returning false leaves that press unconsumed.
        if (button == 3) {
            return false;
        }

        // handleButtonUp acts only when this flag is set, so a release whose press was not handled
        // here is ignored.
        mouseDownInThisTool = true;

        Point location = getLocation();

        // Each press starts as a click on no grabbed cell until the branches below decide
        // otherwise.
        handlerCellPart = null;
        dragged = false;

        EditPartViewer viewer = getCurrentViewer();
        // Free layout only exists in a WysiwygView, and getFreeLayoutModel returns null when the
        // view has no free layout support.
        if (!(viewer instanceof WysiwygView)) {
            return false;
        }

        LayoutModel model = getFreeLayoutModel();
        if (model == null) {
            return false;
        }

        // Saved so handleButtonUp can put back the message that trackers may overwrite during a
        // drag.
        if (statusLine != null)
            statusLineMessage = statusLine.getLastMessage(0);
        // Clear leftovers from the previous gesture so exactly one tracker, or none, is armed by
        // the branches below.
        if (dragHandler != null)
            dragHandler.resetDrag();

        if (getDragTracker() != null)
            setDragTracker(null);

        // S1: get active layout cell
        ElementEditPart activeCell = selectionUtil.getActiveLayoutCellAt(location);
        // With no active cell under the pointer, the previous cell is forgotten, so the next press
        // on any cell counts as a first press.
        if (activeCell == null) {
            lastSelectedPart = null;
        }

        // S2: check free layout
        ElementEditPart layoutTable = FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart());
        // Without a layout table the page is not in free layout, so the whole press goes to the
        // delegate.
        if (layoutTable == null) {
            // not in the free layout mode
            selectionTool.mouseDown(mouseEvent, viewer);
            return true;
        }
        
        // S3: if over normal text in the free layout mode, select normal text instead of the free layout
        EditPart part = selectionUtil.findObjectAt(location, viewer);
        // A part that is not an active edit part is plain content; the caret root is cleared so
        // the delegate selects freely.
        if(part != null && !PartAnalyzer.isActiveEditPart(part)){
            selectionTool.setCaretRoot(null);
            selectionTool.mouseDown(mouseEvent, viewer);
            return true;
        }

        // S4: if the mouse is over a non-editable part, let the native selection tool handle it
        boolean outsideEditing = false;
        // Walks up the ancestors until an editable one is found, noting whether a non-editable
        // part was passed; for the document part the layout table's editability decides. Example:
        // a non-editable DIV inside an editable cell sets outsideEditing, then the cell breaks the
        // loop.
        while(part != null){
            if(part instanceof DocumentEditPart){
                if(VisualEditPartUtil.canEdit(layoutTable)){
                    break;
                }
                outsideEditing = true; // this is the case <BODY contenditable="false">...</BODY>
            }else{
                if(VisualEditPartUtil.canEdit(part)){
                    break;
                }
                outsideEditing = true;
                // if this is a layout table part or a caret root part, keep looking up.
                if(part.equals(layoutTable) || PartAnalyzer.isCaretRoot(part)){
                    // keep looking up
                }
            }
            part = part.getParent();
        }
        // A non-editable ancestor is overridden when the active cell itself is editable; otherwise
        // the delegate handles the press without a caret root.
        if(outsideEditing && !(activeCell != null && VisualEditPartUtil.canEdit(activeCell))){
            selectionTool.setCaretRoot(null);
            selectionTool.mouseDown(mouseEvent, viewer);
            return true;
        }
        
        // S6: now handle absolute postioned, or snap layout, or layout cells.
        Handle handle = ((GraphicalViewer) viewer).findHandleAt(location);
        if (handle != null) {
            // S6.1: handle layout cell
            DragTracker dragTracker = handle.getDragTracker();
            if (dragTracker instanceof ElementDragTracker) {
                setDragSelectionSource(((ElementDragTracker) dragTracker).getDragEditPart());
                // An absolutely positioned element is dragged by its own tracker, which gets the
                // status line for position feedback.
                if (((ElementDragTracker) dragTracker).isAbsolute() ) {
                    // S6.1.1: handle absolute position move
                    ((ElementDragTracker) dragTracker).setStatusLine(statusLine);
                    setDragTracker(dragTracker);

                    // For a layout cell the grabbed cell is remembered so a release without a drag
                    // selects it again.
                    if (dragTracker instanceof LayoutCellDragTracker) {
                        handlerCellPart = ((ElementDragTracker) dragTracker).getDragEditPart();
                        return selectBoundary((GraphicalEditPart) handlerCellPart);
                    } else {
                        return true;
                    }
                } else {  
                    // S6.1.2: handle at static layout cell boundary or DIV
                    EditPart dragEditPart = ((ElementDragTracker) dragTracker).getDragEditPart();
                    // For a static element, a press on a cell's boundary drags that cell rather
                    // than the element.
                    if (selectionUtil.isAtLayoutCellBoundary(location, dragEditPart)) {
                        ElementEditPart cellPart = selectionUtil.getLayoutCellBoundary(location, dragEditPart, true);
                        LayoutCellDragTracker tracker = new LayoutCellDragTracker(cellPart, true);
                        tracker.setStatusLine(statusLine);
                        setDragTracker(tracker);
                        return selectBoundary((GraphicalEditPart) cellPart);
                    } else if (hasOnlyOneElement(activeCell)) {
                        // A cell holding a single element (see hasOnlyOneElement) is dragged as a
                        // whole from its element's handle.
                        LayoutCellDragTracker tracker = new LayoutCellDragTracker(activeCell, true);
                        tracker.setStatusLine(statusLine);
                        setDragTracker(tracker);
                        // need to select active cell to start first handle mouse down
                        return selectBoundary(activeCell);
                    } else {
                        // otherwise let the selection tool handle the hover(over local selection handles)
                        setDragTracker(null);
                        // Any other press over a local handle is selection work for the delegate.
                        selectionTool.mouseDown(mouseEvent, viewer);

                        return true;
                    }

                }
            } else { // other handle for local selection, pass its drag tracker on
                // Handles that are not move handles, such as resize handles, use their own tracker
                // directly; move handles are passed to the delegate so it moves the element inside
                // the cell.
                if(!(handle instanceof MoveHandle)){
                    if (dragTracker instanceof ElementResizeTracker) {
                        ((ElementResizeTracker) dragTracker).setStatusLine(statusLine);
                    }
                    setDragTracker(dragTracker);
                }else{
                    // pass to native selection tool for moving objects for IHTML elements in layout cell
                    selectionTool.mouseDown(mouseEvent, viewer);
                }
                return true;
            }
            
        } else { // following flow: (1) select layout cell (2) move down a layout element (3) select text, image, IHTMLElement, LayoutTable
                 // (1)
            if (activeCell != null && selectionUtil.isAtLayoutCellBoundary(location)) {
                // hover within active layout cell boundary 
                // select layout cell and the drag tracker(if mouse down, start drag this layout cell)
                lastSelectedPart = activeCell;
                // A press on the active cell's boundary arms a cell drag and selects the boundary;
                // lastSelectedPart makes a later press inside count as a repeat.
                LayoutCellDragTracker tracker = new LayoutCellDragTracker(activeCell, true);
                tracker.setStatusLine(statusLine);
                setDragTracker(tracker);
                return selectBoundary(activeCell);

            } 

            // A press on the layout table's boundary selects it without arming any tracker.
            ElementEditPart tablePart = selectionUtil.getLayoutTableBoundary(location);
            if (tablePart != null) {
                selectBoundary(tablePart);
                return true;
            }
            // (2) 
            else if (activeCell != null) {
                if (lastSelectedPart != activeCell) {
                    // A first press on a new cell selects its boundary, arms a cell drag and
                    // resets the repeat state.
                    waitingMode = false;
                    firstInvoke = true;
                    lastSelectedPart = activeCell;
                    LayoutCellDragTracker tracker = new LayoutCellDragTracker(activeCell, true);
                    tracker.setStatusLine(statusLine);
                    setDragTracker(tracker);
                    return selectBoundary(activeCell);
                }else if (firstInvoke || hasOnlyOneElement(activeCell)) {
                    // select this layout cell if this layout cell has only one element
                    if (!waitingMode) {
                        // A repeated press on the same cell enters waiting mode and still arms a
                        // drag: the release places the caret if no drag happened. Example: press
                        // cell A, boundary selected; press A again with firstInvoke true, waiting
                        // mode set, firstInvoke false; release, caret in A. A third press on a
                        // multi-element cell skips this and reaches branch (4).
                        waitingMode = true;
                    }
                    firstInvoke = false;
                    LayoutCellDragTracker tracker = new LayoutCellDragTracker(activeCell, true);
                    tracker.setStatusLine(statusLine);
                    setDragTracker(tracker);
                    return true;
                }
            }
            else {
                lastSelectedPart = null;
            }
             
            // layoutTable was already checked above, so this branch is taken whenever the pointer
            // is in no active cell.
            if (activeCell == null && layoutTable != null) {
                // (3)
                if (!selectionUtil.isAtLayoutTable(location)) {
                    // Outside the layout table, an element or text not directly under the document
                    // triggers the message that editing outside the table is not possible.
                    EditPart obj = selectionUtil.findObjectAt(location, viewer);
                    if ( (obj instanceof ElementEditPart || obj instanceof TextEditPart)
                            && !(obj.getParent() instanceof DocumentEditPart)) {
                        // not on a DIV but inside the table
                        FreeLayoutSupportUtil.informCannotEditOutsideTable();
                    }

                    // prohibit typing outside the cells by setting the first cell as caret root
                    EditPart cell = selectionUtil.getFirstLayoutCell( selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, model) );
                    if (cell != null && cell != selectionTool.getCaretRoot()) {
                        selectionTool.setCaretRoot(cell);
                        selectionUtil.moveCaret( ((NodeEditPart) cell).getNode() );
                    }
                }

                // here call native tool to handle double click, drag tracker, or range selection tool to handle selection
                getRangeManager().setViewer(viewer);
                // Hit-tests the selection at the caret offset; states of type 3 or 4 go to the
                // delegate with range selection enabled, and because activeCell is null here any
                // caret root is cleared.
                EditPartSelector selector = getRangeManager().getEditPartSelector();
                if (selector != null) {
                    selector.setTargetRequest(getTargetRequest());
                    EditPartSelector.SelectionState selectionState = selector.hitTest(viewer, location, getRangeManager().getCaretOffset()); 
                    if (selectionState != null) {
                        switch(selectionState.getType()) {
                        case 4:
                        case 3:
                            if (activeCell != selectionTool.getCaretRoot()) {
                                selectionTool.setCaretRoot(activeCell);
                            }
                            getRangeManager().enableRange(true);
                            selectionTool.mouseDown(mouseEvent, getCurrentViewer());
                            return true;		        		    			        		      
                        }
                    }
                }

                // A press on an empty cell selects the cell that holds the layout.
                if (selectionUtil.isAtEmptyCell(location)) {
                    ElementEditPart cell = selectionUtil.getLayoutHolderPartAt(location);
                    if (cell != null) {
                        selectBoundary(cell);
                        return true;
                    }
                }
                // Returning false leaves the press unconsumed.
                return false;
            } else {
                // (4)
                getRangeManager().enableRange(true);
                // Branch (4): a press inside the active cell goes to the delegate with range
                // selection enabled and that cell as caret root.
                if (activeCell != selectionTool.getCaretRoot()) {
                    selectionTool.setCaretRoot(activeCell);
                }

                selectionTool.mouseDown(mouseEvent, viewer);
                return true;
            }
        }
    }

    /**
     * Handles the mouse button-up event.
     * The method is called from SelectionTool.mouseUp()
     */
    protected boolean handleButtonUp(int button) {
        if (button == 3) {
            return false;
        }

        // The flag is cleared at once so a second release cannot repeat this handling.
        if ( mouseDownInThisTool == true ) {
            mouseDownInThisTool = false;	

            // The gesture is over, so drag handler state and any armed tracker are dropped.
            if ( dragHandler != null ) dragHandler.resetDrag();

            if (getDragTracker() != null)
                setDragTracker(null);

            // select layout cell
            if ( !dragged && handlerCellPart != null )
                selectBoundary((GraphicalEditPart) handlerCellPart);
            // select active cell to start typing
            if (!dragged && waitingMode) {
                // The release without a drag completes the repeated press: the remembered cell
                // becomes caret root and the delegate gets a press built from the release event,
                // followed by the mouseUp below, so the caret lands where the button was released.
                waitingMode = false;
                getRangeManager().enableRange(true);
                if (selectionTool.getCaretRoot() != lastSelectedPart) {
                    selectionTool.setCaretRoot(lastSelectedPart);
                }
                selectionTool.mouseDown(mouseEvent, getCurrentViewer());
            }

            if (dragged) {
                // After a drag, the next press on the same cell behaves as a second press again.
                firstInvoke = true;
            }

            dragged = false;
            if (statusLine != null) {
                // Restores the message saved on press, or clears the line when none was saved.
                statusLine.setMessage(0, statusLineMessage != null ? statusLineMessage : "");
            }        
            // The delegate always gets the release so its own gesture state finishes.
            selectionTool.mouseUp(mouseEvent, getCurrentViewer());
            return true;
        } else {
            return false;
        }
    }

    /**
     * The method is called from SelectionTool.mouseMove()
     * Handles the mouse move event.
     */
    protected boolean handleMove() {

        EditPartViewer viewer = getCurrentViewer();
        if (viewer == null) {
            return false;
        }
        if (!(viewer instanceof GraphicalViewer)) {
            return false;
        }

        Point location = getLocation();
        // Outside free layout, moves only update the delegate's cursor and feedback.
        if (FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart()) == null) {
            selectionTool.mouseMove(mouseEvent, getCurrentViewer());
            return true;
        }

        Handle handle = ((GraphicalViewer) viewer).findHandleAt(getLocation());

        // A layout cell resize handle keeps the tool's default cursor and stops all further hover
        // checks.
        if (handle instanceof ResizeHandle && handle.getDragTracker() instanceof LayoutCellResizeTracker) {
            if (lastCursorType != CURSOR_RESIZE) {
                lastCursorType = CURSOR_RESIZE;
                viewer.setCursor(getDefaultCursor());
            }
            return true;
        }		        		    	        		      

        if (handle instanceof MoveHandle) {
            DragTracker dragTracker = handle.getDragTracker();

            if (dragTracker instanceof ElementDragTracker) {
                // A move handle whose tracker drags a layout cell, or that sits on a cell
                // boundary, shows the size-all move cursor.
                if (dragTracker instanceof LayoutCellDragTracker || selectionUtil.isAtLayoutCellBoundary(location, ((ElementDragTracker) dragTracker).getDragEditPart())) {
                    // hover resize or move handle
                    if (lastCursorType != CURSOR_MOVE) {
                        viewer.setCursor(getMoveCursor(viewer));
                        lastCursorType = CURSOR_MOVE;
                    }
                    return true;
                }
            }
        }

        ElementEditPart ep = selectionUtil.getActiveLayoutCellAt(location);
        // The active cell's boundary and, below, the layout table's boundary also show the move
        // cursor.
        if (ep != null && selectionUtil.isAtLayoutCellBoundary(location)) {
            // hover within active layout cell boundary 
            if (lastCursorType != CURSOR_SELECT_CELL) {
                viewer.setCursor(getMoveCursor(viewer));
                lastCursorType = CURSOR_MOVE;
            }
            return true;
        }

        if (selectionUtil.getLayoutTableBoundary(location) != null) {
            // hover layout table boundary
            if (lastCursorType != CURSOR_SELECT_TABLE) {
                viewer.setCursor(getMoveCursor(viewer));
                lastCursorType = CURSOR_MOVE;
            }
            return true;
        }
        
        // throw move event to selection tool so explict tools (e.g. flash tool) will change cursor
        // except automatically enter text mode;
        if (ep != null) {
            // Inside an active cell the move is passed to the delegate so explicit tools can set
            // their cursor; a null cursor lets the control's own cursor show.
            selectionTool.setEditDomain(getDomain());
            selectionTool.mouseMove(mouseEvent, getCurrentViewer());

            if (lastCursorType != CURSOR_DELEGATE) {
                viewer.setCursor(null);                
                lastCursorType = CURSOR_DELEGATE;                
            }
            return true;
        }

        // Outside the layout table only the default cursor applies.
        if (!selectionUtil.isAtLayoutTable(location)) {
            viewer.setCursor(getDefaultCursor());
            return true;
        }else {
            // check insertion handles
            getRangeManager().setViewer(viewer);
            // Over the table, selection states of type 3 or 4 are hover feedback for the delegate.
            EditPartSelector selector = getRangeManager().getEditPartSelector();
            if (selector != null) {
                selector.setTargetRequest(getTargetRequest());
                EditPartSelector.SelectionState selectionState = selector.hitTest(viewer, location, getRangeManager().getCaretOffset()); 
                if (selectionState != null) {
                    switch(selectionState.getType()) {
                    case 4:
                    case 3:
                        selectionTool.mouseMove(mouseEvent, getCurrentViewer());
                        return true;
                    }
                }
            }
        }

        // The cursor is reset once before the delegate sees the move, so a stale move cursor does
        // not stay.
        if (lastCursorType != CURSOR_DELEGATE) {
            viewer.setCursor(null);                
            lastCursorType = CURSOR_DELEGATE;
        }
        
        // table, not in empty cell --> throw event for explicit tools
        if (!selectionUtil.isAtEmptyCell(location)) {
            // Within the table but not on an empty cell the delegate handles the move; an empty
            // cell keeps the default cursor.
            selectionTool.setEditDomain(getDomain());
        selectionTool.mouseMove(mouseEvent, getCurrentViewer());
            return true;
        } else {
            viewer.setCursor(getDefaultCursor());
            return true;
        }
    }

    /**
     * The method is called from SelectionTool.mouseDoubleClick(). 
     * Handles the mouse double click event.
     */
    protected boolean handleDoubleClick(int button) {

        EditPartViewer viewer = getCurrentViewer();
        if (viewer == null) {
            return false;
        }

        Point location = getLocation();
        EditPart part = selectionUtil.findObjectAt(location, viewer);
        // true if the part under the mouse is not editable
        boolean outsideEditing = false;
        // Climbs while parts are not editable; passing any such part makes the delegate handle the
        // double click.
        while(part != null && !VisualEditPartUtil.canEdit(part)){
            outsideEditing = true;
            part = part.getParent();
        }
        if(outsideEditing){
            selectionTool.mouseDoubleClick(mouseEvent, viewer);
            return true;
        }

        // A double click on an empty cell is consumed with no action.
        if (selectionUtil.isAtEmptyCell(location)) {
            return true;
        } 

        // With a visible caret the double click reaches the delegate as a press, which moves the
        // caret there.
        if(getRangeManager().isCaretVisible()) {
            selectionTool.mouseDown(mouseEvent, viewer);
            return true;
        }else if (selectionUtil.getActiveLayoutCellAt(location) != null) {
            // Without a caret, a double click in an active cell selects its boundary, makes it the
            // caret root and sends a press to the delegate; the block below then sends the double
            // click, so the delegate sees a press and then a double click.
            selectBoundary(selectionUtil.getActiveLayoutCellAt(location));
            getRangeManager().enableRange(true);
            ElementEditPart ep = selectionUtil.getActiveLayoutCellAt(location);
            if (ep != selectionTool.getCaretRoot()) {
                selectionTool.setCaretRoot(ep);
            }
            selectionTool.mouseDown(mouseEvent, viewer);     
        }

        if (selectionUtil.getActiveLayoutCellAt(location) != null){
            selectionTool.mouseDoubleClick(mouseEvent, viewer);
            return true;
        }

        // Outside any layout table the delegate handles the double click; inside the table but
        // outside cells it is left unconsumed.
        LayoutModel fModel = getFreeLayoutModel();
        if (selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, fModel) == null) {
            // not inside free layout
            selectionTool.mouseDoubleClick(mouseEvent, viewer);   			
            return true;
        } else {
            // insideTable
            return false;
        }		
    }

    /**
     * The method is called from SelectionTool.mouseDrag()
     * The method implements the drag process on Free Layout mode. 
     * When there is a drag tracker, we use this one to resize/drag element;
     * else we treat this drag as handle selection 
     */
    protected boolean handleDragInProgress() {

        // Drag events with no button held are consumed with no action.
        if (!getCurrentInput().isAnyButtonDown()) {
            return true;
        }

        // While the drag handler runs its own drag, the event is left to it.
        if (dragHandler != null && dragHandler.isDragging()) {
            return false;
        }

        // Marks the gesture as a drag so the release does not treat it as a click.
        dragged = true;		

        EditPartViewer viewer = getCurrentViewer();
        Point location = getLocation();

        if (dragHandler != null) {
            // Scrolls the viewer when the pointer is dragged toward its edge.
            dragHandler.scrollByDrag(location, viewer);
        }

        DragTracker tracker = getDragTracker();
        // Cell and table resize trackers and the cell drag tracker carry the drag themselves, so
        // the delegate is kept out of it.
        if (tracker != null) {
            if (tracker instanceof LayoutCellResizeTracker) {
                return true;
            }
            if (tracker instanceof LayoutTableResizeTracker) {
                return true;
            }

            if (tracker instanceof LayoutCellDragTracker) {
                return true;
            }
        }

        // Any other drag is a range selection in the delegate.
        selectionTool.mouseDrag(mouseEvent, getCurrentViewer());

        return true;
    }

    /**
     * Handles key pressed.
     * The method is called from SelectionTool.keyDown()
     * @see SelectionTool#handleKeyDown(KeyEvent)
     */
    protected boolean handleKeyDown(KeyEvent event) {
        EditPartViewer viewer = getCurrentViewer();
        if (viewer == null)
            return false;

        if (!(viewer instanceof WysiwygView)) {
            return false;
        }

        // Without a free layout model the key is consumed and the delegate never sees it.
        if (getFreeLayoutModel() == null) {
            return true;
        }

        // When cells or tables are selected, range selection is enabled so the key acts on them.
        if (selectionUtil.getCellNodeList().size() > 0 || selectionUtil.getTableNodeList().size() > 0) {
            getRangeManager().enableRange(true);
        }

        // Character 27 is Escape: during a drag the superclass handles it, otherwise the caret is
        // erased from any holder other than the document.
        if (event.character == 27) {
            if (dragged) {
                return super.handleKeyDown(event);
            }

            EditPart part = selectionUtil.getActiveCaretHolder();
            if (part != null && !(part instanceof DocumentEditPart)) {
                selectionUtil.eraceCaret(part);
            }
        }else if (event.character == SWT.DEL) {
            // Delete is consumed here and not forwarded.
            return true;
        }
        else if (event.character == '\t') {

            // Tab with no cell selected makes the layout table the caret root; otherwise the caret
            // root is cleared.
            if (selectionUtil.getCellNodeList().isEmpty()) {
                ElementEditPart layoutTable = FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart());
                selectionTool.setCaretRoot(layoutTable);
            } else {
                selectionTool.setCaretRoot(null);
            }
        }

        DragTracker tracker = getDragTracker(); 
        // Ctrl is forwarded to an armed cell drag tracker so it can change the drag in progress.
        if ( tracker instanceof LayoutCellDragTracker
                && (event.keyCode == SWT.CTRL)) {
            tracker.keyDown(event, viewer);
        }

        // Any other key, with a chosen cell and no visible caret, first collapses the selection to
        // the end of that cell.
        if ( !(event.keyCode == SWT.ALT || event.keyCode == SWT.CTRL || event.keyCode == SWT.SHIFT || event.character == SWT.ESC || event.character == '\t' || event.keyCode == SWT.ALT) && 
                lastSelectedPart != null && !selectionUtil.isCaretVisible()) {
            if (lastSelectedPart != selectionTool.getCaretRoot()) {
                selectionTool.setCaretRoot(lastSelectedPart);
            }

            getRangeManager().getSelectionManager().setSelection(null, true);
            // The offset is the cell's child count: a cell with 3 children gets the caret at
            // offset 3, after its last child, and the delegate then inserts the key there.
            EditPartRange range = getRangeManager().getDefaultRange();
            int offset = 0;

            if (lastSelectedPart.getChildren() != null ) offset = lastSelectedPart.getChildren().size();
            range.setSelection(lastSelectedPart, offset, lastSelectedPart, offset, lastSelectedPart);
        }

        // The delegate receives every key that reaches this point.
        selectionTool.keyDown(event, getCurrentViewer());
        return true;
    }

    /**
     * Mirrors handleKeyDown: a Ctrl release goes to the armed cell tracker, and every key release
     * goes to the delegate.
     */
    protected boolean handleKeyUp(KeyEvent event) {
        DragTracker tracker = getDragTracker(); 
        if ( tracker instanceof LayoutCellDragTracker
                && (event.keyCode == SWT.CTRL)) {
            tracker.keyUp(event, getCurrentViewer());
        }
        selectionTool.keyUp(event, getCurrentViewer());
        return true;
    }

    /*
     * Sets the Editpartviewer 
     */
    public void setViewer(EditPartViewer viewer) {
        // Compared before super.setViewer replaces the current viewer; selectionUtil is updated
        // only on a real change to a non-null viewer, the range manager every time.
        boolean changed = viewer != getCurrentViewer();
        super.setViewer(viewer);

        if (changed && viewer != null) {
            selectionUtil.setViewer(viewer);
        }

        if (getRangeManager() != null)
            getRangeManager().setViewer(viewer);
    }

    /*
     * Sets the Status line
     */
    public void setStatusLine(IStatusLine statusLine) {
        this.statusLine = statusLine;
        selectionUtil.setStatusLine(statusLine);
    }

    /*
     * Sets the Mediator
     */
    public void setMediator(HTMLSelectionMediator mediator) {
        this.mediator = mediator;
    }

    /**
     * Replaces selectionUtil; every later hit test and caret operation uses the new instance.
     */
    protected void setRangeManager(FlmSelectionSensitiveUtil rangeManager) {
        this.selectionUtil = rangeManager;
    }

    public RangeManagerImpl getRangeManager() {
        // Pushing the mediator on every call lets a setMediator change take effect at the next
        // use.
        selectionUtil.setSelectionMediator(mediator);
        return this.selectionTool.getRangeManager();
    }

    /*
     * Returns Drag handler by checking if the drag handler is null or not
     */
    public DragHandler getDragHandler() {
        // The handler wraps the delegate's drag handler, which must be a DragHandlerImpl for this
        // cast.
        if (dragHandler == null) {
            dragHandler = new FlmDragHandlerImpl(getRangeManager(), mediator, selectionUtil, (DragHandlerImpl) selectionTool.getDragHandler());
        }
        return dragHandler;
    }

    public Tool getTool() {
        return this;
    }

    private void setDragSelectionSource(EditPart part) {
        List<EditPart> list = new ArrayList<>(1);
        list.add(part);
    }

    /**
     * Selecting a boundary means erasing the caret from the part; the constant true lets
     * handleButtonDown return it to consume the press.
     */
    private boolean selectBoundary(GraphicalEditPart part) {
        selectionUtil.eraceCaret(part);
        return true;
    }

    /**
     * @return the EditPart that is the owner of the drag tracker when dragging
     *         the specified EditPart, or null if there is none.
     */
    public EditPart getTrackerTarget(EditPart target) {
        // if this is a layout cell, we change its behavior and bypass superclass's behavour
        if (PartAnalyzer.isTableCel(target)) {
            // Table cells get a drag tracker only when they are layout cells in a WysiwygView;
            // other table cells get none.
            if (getCurrentViewer() instanceof WysiwygView
                    && FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) target).getNode()))
                return target;
            return null;
        }

        // Element parts name their own tracker target; every other part gets no drag tracker.
        if (target instanceof ElementEditPart) {
            return ((ElementEditPart) target).getTrackerTarget();
        } else
            return null; // for !ElementEditPart, do not create drag tracker
    }

    public void deactivate() {

        // Helper state is released and range selection resumed before the superclass deactivates.
        selectionUtil.dispose();

        getRangeManager().resumeRange(true);

        super.deactivate();
    }

    public void activate() {

        // Setup runs before super.activate: the helper and the delegate become active and the
        // control's cursor is reset to its default.
        selectionUtil.setSelectionMediator(mediator);
        selectionUtil.activate(true);

        selectionTool.activate();

        EditPartViewer activeViewer = getCurrentViewer();
        if ( activeViewer != null ) {
            activeViewer.getControl().setCursor(null);
        }

        super.activate();
    }

    public void keyDown(KeyEvent keyEvent, EditPartViewer viewer) {
        super.keyDown(keyEvent, viewer);
    }

    public void keyUp(KeyEvent keyEvent, EditPartViewer viewer) {
        super.keyUp(keyEvent, viewer);
    }

    public void mouseDoubleClick(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseDoubleClick(mouseEvent, viewer);
    }

    /**
     * Each mouse override stores the event before super dispatches to the matching handle* method,
     * which forwards this stored event to the delegate.
     */
    public void mouseDown(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseDown(mouseEvent, viewer);
    }

    public void mouseDrag(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseDrag(mouseEvent, viewer);
    }

    public void mouseHover(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseHover(mouseEvent, viewer);
    }

    public void mouseMove(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseMove(mouseEvent, viewer);
    }

    public void mouseUp(MouseEvent mouseEvent, EditPartViewer viewer) {
        this.mouseEvent = mouseEvent;
        super.mouseUp(mouseEvent, viewer);
    }

    /**
     * for FreeLayoutHandler 
     * 
     */
    public LayoutModel getFreeLayoutModel() {
        // Returns null when there is no viewer, the viewer is not a WysiwygView, or it has no free
        // layout support; getFreeLayoutHandler follows the same chain.
        EditPartViewer viewer = getCurrentViewer();
        if (viewer == null)
            return null;

        if (!(viewer instanceof WysiwygView)) {
            return null;
        }

        FreeLayoutSupport fsupport = ((WysiwygView) viewer).getFreeLayoutSupport();
        if (fsupport == null)
            return null;

        return fsupport.getFreeLayoutModel();
    }

    /**
     * for FreeLayoutHandler 
     * 
     */    
    public LayoutHandler getFreeLayoutHandler() {
        EditPartViewer viewer = getCurrentViewer();
        if (viewer == null)
            return null;

        if (!(viewer instanceof WysiwygView)) {
            return null;
        }

        FreeLayoutSupport fsupport = ((WysiwygView) viewer).getFreeLayoutSupport();
        if (fsupport == null)
            return null;

        return fsupport.getFreeLayoutHandler();
    }

    /**
     * Gets a cursor with the cursor style described by the specified constant.
     */
    private Cursor getMoveCursor(EditPartViewer viewer) {
        // Only one cursor is created per tool, and it is disposed with the first control it was
        // created for; before that, a null viewer yields null.
        if (moveCursor == null && viewer != null) {
            moveCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
            viewer.getControl().addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    if (moveCursor != null && !moveCursor.isDisposed())
                        moveCursor.dispose();
                }
            });
        }

        return moveCursor;
    }

    public FlmSelectionSensitiveUtil getSelectionUtil() {
        return selectionUtil;
    }
    
    public void setEditDomain(EditDomain domain) {
        super.setEditDomain(domain);
        // The null check covers calls made before the constructor has assigned selectionTool.
        if(selectionTool != null){
            selectionTool.setEditDomain(domain);
        }
    }

    /**
     * True only when the cell's element has exactly one element child and no text child that the
     * edit query counts as non-empty; other node kinds are ignored.
     */
    private boolean hasOnlyOneElement(EditPart cell) {
        boolean hasIt = false;
        if (cell != null) {
            Node cellNode = ((NodeEditPart) cell).getNode();
            if (cellNode != null && cellNode.getNodeType() == Node.ELEMENT_NODE ) {
                Element cellElement = ((Element) cellNode);
                if (cellElement.hasChildNodes()) {
                    int count = cellElement.getChildNodes().getLength();
                    for (int i = 0; i < count; i++) {
                        Node child = cellElement.getChildNodes().item(i);
                        // Example: a cell holding one image gives true; a second element child, or
                        // non-empty text before the image, sets false and stops the scan.
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            if (!hasIt) {
                                hasIt = true;
                            } else {
                                hasIt = false;
                                break;
                            }
                        } else if (child.getNodeType() == Node.TEXT_NODE && !EditQueryUtil.getEditQuery(child).isEmptyText((Text) child)) {
                            hasIt = false;
                            break;
                        }
                    }
                }

            }
        }
        return hasIt;
    }
}

/*
 * Routes mouse and key input in a WYSIWYG design view either to free-layout table handling or to a
 * wrapped RangeSelectionTool that handles caret and range selection. Each handler first checks
 * whether the pointer is inside a layout table and whether the part under it can be edited. If
 * not, the event goes to the wrapped tool. Inside a table, a press can install a cell or table
 * drag tracker, select a cell or table by erasing its caret, or let the wrapped tool place a caret
 * rooted at the cell. The public mouse methods store the SWT event in mouseEvent before the
 * inherited dispatch calls the handle methods, which forward that event. The press, release and
 * key handlers share cellState, lastSelectedPart, dragged and handlerCellPart, so each release
 * relies on the state its press left behind.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.internal.utils.FreeLayoutUtilBase;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editpolicies.ElementDragTracker;
import com.ibm.etools.webedit.editpolicies.ElementMoveHandle;
import com.ibm.etools.webedit.editpolicies.ElementResizeTracker;
import com.ibm.etools.webedit.editpolicies.ElementXYConstraintEditPolicy;
import com.ibm.etools.webedit.editpolicies.LayoutCellDragTracker;
import com.ibm.etools.webedit.editpolicies.LayoutCellResizeTracker;
import com.ibm.etools.webedit.editpolicies.LayoutTableResizeTracker;
import com.ibm.etools.webedit.editpolicies.PositionHandle;
import com.ibm.etools.webedit.editpolicies.PositionUtil;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Handle;
import org.eclipse.gef.SharedCursors;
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
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Keeps its own tracker, cursor and cell state, and hands caret and range work to the
 * RangeSelectionTool given to the constructor.
 */
public class FlmSelectionTool extends SelectionTool implements DesignPageTool {
	
	int defaultRangeOption = 7;
	
	private HTMLSelectionMediator mediator = null;
	private FlmSelectionSensitiveUtil selectionUtil = null;
	private FlmDragHandlerImpl dragHandler = null;
	private IStatusLine statusLine;
	private String statusLineMessage = null;
	/**
	 * Starts true, is cleared on each left or middle press and set again in handleDragInProgress,
	 * so on release it tells a click from a drag.
	 */
	private boolean dragged = true;
	/**
	 * Set only by presses that pass the right-button check; handleButtonUp does its cleanup only
	 * when this is true, then clears it.
	 */
	private boolean mouseDownInThisTool = false;
	private RangeSelectionTool selectionTool;
	private MouseEvent mouseEvent;
	/**
	 * The cell whose absolute cell drag handle started the current press; it is selected again on
	 * release if the mouse did not move.
	 */
	private EditPart handlerCellPart;
	
	private Cursor moveCursor = null;
	private Cursor absoluteMoveCursor = null;
	/**
	 * Set while the pointer is over a PositionHandle; handleDragInProgress reads it to pick the
	 * absolute-move cursor, and it is cleared on any key release.
	 */
	private boolean positionHandleSelected = false;
	
	private static int CURSOR_DELEGATE = 0;
	private static int CURSOR_MOVE = 1;
	private static int CURSOR_SELECT_CELL = 2;
	private static int CURSOR_SELECT_TABLE = 3;
	private static int CURSOR_RESIZE = 4;
	/**
	 * Last cursor type shown, so that repeated moves over the same kind of target do not set the
	 * same cursor again.
	 */
	private int lastCursorType = CURSOR_DELEGATE;

	/**
	 * The cell most recently selected as a whole; a press compares the cell under the pointer with
	 * it to choose between selecting and opening.
	 */
	private EditPart lastSelectedPart = null;

	/**
	 * Cell click cycle: a second press on the selected cell moves SELECTED to OPEN_READY, a
	 * release without a drag then moves to OPEN, a drag goes back to SELECTED, and pressing
	 * another cell while OPEN returns to SELECTED.
	 */
	private int CELL_SELECTED_STATE = 0, CELL_OPEN_READY_STATE = 1, CELL_OPEN_STATE = 2;
	private int cellState = CELL_SELECTED_STATE;
	
	/**
	 * Source and mask images loaded through ImageDescriptorUtil to build the absolute-move cursor.
	 */
	private static String CURSOR_ABSOLUTE_MOVE_SOURCE = "full/cursor/cursor_absolute_move_source.bmp"; //$NON-NLS-N$
	private static String CURSOR_ABSOLUTE_MOVE_MASK = "full/cursor/cursor_absolute_move_mask.bmp"; //$NON-NLS-N$
	
	/**
	 * The wrapped tool is put on this tool's edit domain here, and setEditDomain keeps it on any
	 * later domain.
	 */
	public FlmSelectionTool(HTMLSelectionMediator mediator, RangeSelectionTool selectionTool) {
		this.mediator = mediator;
		this.selectionTool = selectionTool;
		this.selectionTool.setEditDomain(getDomain());
		// The helper does the hit tests and caret erasing over the wrapped tool; setRangeManager
		// can replace it later.
		selectionUtil = new FlmSelectionSensitiveUtil(selectionTool);
	}
	
	protected String getCommandName() {
		return null;
	}

	public String getDebugName(){
		return "FlmRangeSelectionTool"; //$NON-NLS-N$
	}
	
	/**
	 * Decides what a press does, checking in this order: right button, missing viewer or model, no
	 * layout table, read-only content, a handle, a cell or table edge, the cell click cycle, empty
	 * space or empty cells, single-element cells, and finally caret placement inside the cell.
	 */
	protected boolean handleButtonDown(int button) {
		EditPartViewer viewer = getCurrentViewer();
		// Right-button presses go straight to the wrapped tool and change none of this tool's
		// state.
		if(button==3){
			selectionTool.mouseDown(mouseEvent, viewer);
			return true;
		}

		mouseDownInThisTool = true;
	
		Point p = getLocation();
		handlerCellPart = null;

		// Cleared before the early returns, so a release that follows any left press is treated as
		// a click unless a drag is seen.
		dragged = false;
		if( !( viewer instanceof WysiwygView ) ) return false;

		LayoutModel flModel = getFreeLayoutModel();
		if( flModel == null ) return false;

		// Saves the current status line text so that handleButtonUp can restore it after a tracker
		// has written to it.
		if (statusLine != null) statusLineMessage = statusLine.getLastMessage(0);
		// Drag state left over from the previous gesture is cleared before a new tracker is
		// chosen.
		if (dragHandler != null) dragHandler.resetDrag();		
		if (getDragTracker() != null) setDragTracker(null);		
		
		ElementEditPart cellPart = selectionUtil.getActiveLayoutCellAt(p);
		// A press outside every active cell forgets the last selected cell, so the next press on a
		// cell starts the cycle by selecting it.
		if(cellPart == null){
			lastSelectedPart = null;
		}
		
		// With no layout table under the root part, the page is an ordinary document and the
		// wrapped tool takes the whole press.
		GraphicalEditPart tblPart = FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart());
		if (tblPart == null) {
			selectionTool.setStatusLine(statusLine);
			selectionTool.mouseDown(mouseEvent, viewer);
			return true;
		}
		
		EditPart pointedPart = selectionUtil.findObjectAt(p, viewer);
		
		boolean readOnlyFound = false;
		
		// pointedPartが就地編集中footerや就地編集中headerなど編集できないものに含まれる場合キャレットができないようにする
		if( pointedPart != null && !PartAnalyzer.isActiveEditPart(pointedPart)){
			// With no caret root, the wrapped tool cannot place a caret inside the non-editable
			// part.
			selectionTool.setCaretRoot(null);
			selectionTool.mouseDown(mouseEvent, viewer);
			return true;
		}
		
		// Walks up from the pointed part until an editable ancestor is found, noting whether any
		// read-only level was passed; at the document part, the layout table's editability
		// decides; the walk ends when getParent returns null.
		while (pointedPart != null) {
			if (pointedPart instanceof DocumentEditPart) {
				//We know the table is editable. At least this is the case if there is a layout cell
				//and this is not in a readonly element.
				if(VisualEditPartUtil.canEdit(tblPart))
					break;
				readOnlyFound = true;
			} else {
				if(VisualEditPartUtil.canEdit(pointedPart)) {
					break;
				}
				readOnlyFound = true;
				if (!pointedPart.equals(tblPart)) {
					PartAnalyzer.isCaretRoot(pointedPart);
				}
			}
			pointedPart = pointedPart.getParent();
		}
		//Unable to edit this node so break out of processing
		if(readOnlyFound && !(cellPart != null && VisualEditPartUtil.canEdit(cellPart))) {
			// Reached only if a read-only level was passed and the pressed cell itself is missing
			// or not editable. For example, text inside a read-only span in an editable cell still
			// goes on to cell handling.
			selectionTool.setCaretRoot(null);
			selectionTool.mouseDown(mouseEvent, viewer);
			return true;
		}
		
		// Handles are checked before cell and table edges, so a selected element's handle wins
		// over the cell border under it.
		Handle handle = ((GraphicalViewer) viewer).findHandleAt(p);
		if (handle != null) {
			DragTracker tracker = handle.getDragTracker();
			if( tracker instanceof ElementDragTracker ) {

				setDragSelectionSource(((ElementDragTracker)tracker).getDragEditPart());				

				// Absolute element trackers are used unchanged; when the tracker drags a layout
				// cell, that cell is also selected as a whole.
				if (((ElementDragTracker)tracker).isAbsolute()) {
					((ElementDragTracker)tracker).setStatusLine(statusLine);
					setDragTracker(tracker);
					
					if(tracker instanceof LayoutCellDragTracker) {
						handlerCellPart = ((ElementDragTracker)tracker).getDragEditPart();	
						selectBoundary((GraphicalEditPart)handlerCellPart);
					}					
				} 
				else {
					// For a non-absolute element, a press on a cell edge drags the edge's cell, a
					// cell holding a single element drags the whole cell, and any other press goes
					// to the wrapped tool.
					EditPart childPart = ((ElementDragTracker)tracker).getDragEditPart();
					if(selectionUtil.isAtLayoutCellBoundary(p, childPart)) {
						EditPart cellBoundary = selectionUtil.getLayoutCellBoundary(p, childPart, true);
						LayoutCellDragTracker cellTracker = new LayoutCellDragTracker(cellBoundary, true);
						cellTracker.setStatusLine(statusLine);
						setDragTracker(cellTracker);
						return selectBoundary((GraphicalEditPart)cellBoundary);
					}
					else if(hasOnlyOneElement(cellPart)){
						LayoutCellDragTracker cellTracker = new LayoutCellDragTracker(cellPart, true);
						cellTracker.setStatusLine(statusLine);
						setDragTracker(cellTracker);
						return selectBoundary(cellPart);
					}
					else{					
						setDragTracker(null);
						selectionTool.mouseDown(mouseEvent, viewer);
					}
				}				
			}
			else{
				// Resize handles keep their own tracker and get the status line; a plain
				// MoveHandle press is forwarded instead.
				if (!(handle instanceof MoveHandle)){
					if(tracker instanceof ElementResizeTracker){
						((ElementResizeTracker)tracker).setStatusLine(statusLine);
					}
					setDragTracker( tracker);
				} else
					selectionTool.mouseDown(mouseEvent, viewer);
			}
			return true;
		}
		else{
			// With no handle hit, a press on a cell edge selects that cell and makes it draggable.
			if (cellPart != null
					&& selectionUtil.isAtLayoutCellBoundary(p)) {
				lastSelectedPart = cellPart;
				LayoutCellDragTracker cellTracker = new LayoutCellDragTracker(cellPart, true);
				cellTracker.setStatusLine(statusLine);
				setDragTracker(cellTracker);
				return selectBoundary(cellPart);
			}
		}
		// A press on the layout table's own edge selects the table and installs no tracker.
		ElementEditPart boundary = selectionUtil.getLayoutTableBoundary(p);
		if (boundary != null) {
			selectBoundary(boundary);
			return true;
		}

		if (cellPart != null) {
			// On the first press the cell is selected and lastSelectedPart is set. A second press
			// on the same cell keeps the drag tracker, so the cell can still be moved, and only
			// moves the state to OPEN_READY; the release then opens the cell.
			if (cellState == CELL_SELECTED_STATE) {
				LayoutCellDragTracker cellTracker = new LayoutCellDragTracker(cellPart, true);
				cellTracker.setStatusLine(statusLine);
				setDragTracker(cellTracker);
				if(cellPart != lastSelectedPart){
					lastSelectedPart = cellPart;
					return selectBoundary(cellPart);
				}
				cellState = CELL_OPEN_READY_STATE;
				return true;
			}
			// While one cell is open, pressing a different cell selects it and restarts the cycle.
			if (cellState == CELL_OPEN_STATE && cellPart != lastSelectedPart) {
				cellState = CELL_SELECTED_STATE;
				lastSelectedPart = cellPart;
				return selectBoundary(cellPart);
			}
		}

		// Press in a layout table but not in any active cell: outside the table everything goes to
		// standard editing; inside the table's graphics but off the table itself, the range is
		// also reset.
		if (cellPart == null && tblPart != null) {
			if(!isInFreeLayoutTable(p, viewer)) {
				// セルでもテーブルでもなくレイアウトテーブルの外の場合
				enableRangeForStandard();
				selectionTool.mouseDown(mouseEvent, viewer);
				return true;
			} else {
				if(!selectionUtil.isAtLayoutTable(p) ) {
					// セルでなくレイアウトテーブルの外だけれどもレイアウトテーブルグラフィカルの中
					enableRangeForStandard();
				}
			// レイアウトテーブルグラフィカルの中の場合
			}
			// When the hit test returns either of the two state types checked, the press goes to
			// the wrapped tool with the range enabled; cellPart is null in this branch, so any
			// caret root is cleared.
			getRangeManager().setViewer(viewer);
			EditPartSelector selector = getRangeManager().getEditPartSelector();
			if (selector != null) {
				selector.setTargetRequest(getTargetRequest());
				final EditPartSelector.SelectionState state = selector.hitTest(viewer, p, getRangeManager().getCaretOffset());
				if (state != null && (state.getType() == 4 || state.getType() == 3 )) {
					if(cellPart != selectionTool.getCaretRoot()) selectionTool.setCaretRoot(cellPart);
					getRangeManager().enableRange(true);
					selectionTool.mouseDown(mouseEvent, getCurrentViewer());
					return true;
				}
			
			}
			
			// A press in an empty cell selects the part that holds it and resets the cell cycle.
			if (selectionUtil.isAtEmptyCell(p)) {
				ElementEditPart holder = selectionUtil.getLayoutHolderPartAt(p);
				if (holder != null) {
					selectBoundary(holder);
					lastSelectedPart = null;
					cellState = CELL_SELECTED_STATE;
					return true;
				}
			}
			// Nothing matched, so the press is not forwarded.
			return false;
		}

		// Reached only with a non-null cellPart in the OPEN_READY state, or in the OPEN state on
		// the same cell; a cell holding exactly one element is still dragged and selected as a
		// whole.
		if(hasOnlyOneElement(cellPart)){
			LayoutCellDragTracker cellTracker = new LayoutCellDragTracker(cellPart, true);
			cellTracker.setStatusLine(statusLine);
			setDragTracker(cellTracker);
			cellState = CELL_SELECTED_STATE;
			lastSelectedPart = null;
			return selectBoundary(cellPart);
		}

		// Otherwise the cell is open: the range is enabled and the wrapped tool places the caret,
		// rooted at the cell.
		getRangeManager().enableRange(true);
		if(cellPart != selectionTool.getCaretRoot()) selectionTool.setCaretRoot(cellPart);		
		selectionTool.mouseDown(mouseEvent, viewer);
		return true;
	};
	
	/**
	 * Right-button releases are not handled; a release outside any layout table goes to the
	 * wrapped tool and leaves mouseDownInThisTool as it is.
	 */
	protected boolean handleButtonUp(int button) {
		if (button==3) return false;
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return false;
		Point p = getLocation();
		
		if ( !isInFreeLayoutTable(p, viewer)) {
			selectionTool.mouseUp(mouseEvent, viewer);
			return true;
		}

		if (mouseDownInThisTool) {
			mouseDownInThisTool = false;

			// Any tracker set by the press is dropped on release.
			if (dragHandler != null) dragHandler.resetDrag();		
			if (getDragTracker() != null) setDragTracker(null);		

			// A click without a drag on a cell drag handle selects that cell again.
			if (!dragged) {
				if(handlerCellPart != null) selectBoundary((GraphicalEditPart)handlerCellPart);
			}

			// A click on an already selected cell opens it: range editing is enabled with the
			// caret root set to the cell, and the stored event is sent to the wrapped tool as a
			// press so that a caret is placed at the pointer.
			if(!dragged && cellState == CELL_OPEN_READY_STATE) {
				cellState = CELL_OPEN_STATE;				
				getRangeManager().enableRange(true);
				if (selectionTool.getCaretRoot() != lastSelectedPart)
					selectionTool.setCaretRoot(lastSelectedPart);
				selectionTool.mouseDown(mouseEvent, viewer);
				setDragTracker(null);
				cellState = CELL_OPEN_STATE;
			}
			
			// A drag between the second press and the release cancels the opening and keeps the
			// cell only selected.
			if(dragged && cellState == CELL_OPEN_READY_STATE) {
				cellState = CELL_SELECTED_STATE;
			}
			dragged = false;
			
			// Puts back the text saved at the press, or an empty string if none was saved.
			if (statusLine != null) {
				statusLine.setMessage(0, statusLineMessage != null ? statusLineMessage : "");  //$NON-NLS-N$
			}
			
			selectionTool.mouseUp(mouseEvent, viewer);
			return true;
			
		} else
			return false;
	};
	
	/**
	 * Chooses the cursor for each pointer move and decides whether the wrapped tool should see the
	 * move; lastCursorType keeps the same cursor from being set over and over.
	 */
	protected boolean handleMove() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return false;
		if( !( viewer instanceof GraphicalViewer) ) return false;
		Point p = getLocation();
		
		// In a document without a layout table, only a PositionHandle changes the cursor;
		// otherwise the move is forwarded and the control's cursor is cleared.
		GraphicalEditPart tblPart = FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart());
		if (tblPart == null) {
			// ここでマウスが下がることと、positionHandle のカーソルを表示しないので null にセットする。
			Handle hitHandle = ((GraphicalViewer) viewer).findHandleAt(p);
			positionHandleSelected = false;
			if (hitHandle instanceof PositionHandle) {
				viewer.setCursor(getAbsolutePositionMoveImageCursor(viewer));
				positionHandleSelected = true;
				return true;
			}
			
			selectionTool.mouseMove(mouseEvent, getCurrentViewer());
			viewer.setCursor(null);
			return true;
		}
		
		
		// In a document that has a layout table but with the pointer outside it, the same
		// PositionHandle check applies, but the cursor is left to the wrapped tool.
		if(FreeLayoutSupportUtil.getParentLayoutTableIncluding(p, viewer) == null) {
			// レイアウトテーブルの外ならば
			Handle hitHandle = ((GraphicalViewer) viewer).findHandleAt(p);
			positionHandleSelected = false;
			if (hitHandle instanceof PositionHandle) {
				viewer.setCursor(getAbsolutePositionMoveImageCursor(viewer));
				positionHandleSelected = true;
				return true;
			}
		
			selectionTool.mouseMove(mouseEvent, viewer);
			return true;
		}
		
		EditPart cellPart;
		EditPart tablePart;

		Handle handle = ((GraphicalViewer)viewer).findHandleAt(getLocation());
		// A resize handle shows its own cursor.
		if(handle instanceof ResizeHandle ){
			if(lastCursorType != CURSOR_RESIZE){
				lastCursorType = CURSOR_RESIZE;
				Cursor cur = ((ResizeHandle)handle).getCursor();
				viewer.setCursor(cur);
			}
			return true;
		}
		else if(handle instanceof MoveHandle ){
			// A move handle shows the size-all cursor only when it drags a layout cell or sits on
			// a cell edge; other move handles go on to the checks below.
			DragTracker tracker = handle.getDragTracker();
			if( tracker instanceof ElementDragTracker && 
					( tracker instanceof LayoutCellDragTracker || 
							selectionUtil.isAtLayoutCellBoundary(p, ((ElementDragTracker)tracker).getDragEditPart()))){
				if (lastCursorType != CURSOR_MOVE) {
					viewer.setCursor(getMoveCursor(viewer));
					lastCursorType = CURSOR_MOVE;
				}
				return true;
			}
		}
		
		cellPart = selectionUtil.getActiveLayoutCellAt(p);
		// Cell edges and the table edge both show the size-all cursor and record CURSOR_MOVE.
		if(cellPart != null && selectionUtil.isAtLayoutCellBoundary(p)) {
			if(lastCursorType != CURSOR_SELECT_CELL){
				viewer.setCursor(getMoveCursor(viewer));
				lastCursorType = CURSOR_MOVE;
			}
			return true;
		}
		
		tablePart = selectionUtil.getLayoutTableBoundary(p);
		if(tablePart != null) {
			if (lastCursorType != CURSOR_SELECT_TABLE) {
				viewer.setCursor(getMoveCursor(viewer));
				lastCursorType = CURSOR_MOVE;
			}
			return true;
		}

		// Inside a cell's body the wrapped tool handles the move, and this tool's cursor is
		// cleared.
		if (cellPart != null) {
			selectionTool.setEditDomain(getDomain());
			selectionTool.mouseMove(mouseEvent, getCurrentViewer());
			if (lastCursorType != CURSOR_DELEGATE) {
				viewer.setCursor(null);
				lastCursorType = CURSOR_DELEGATE;
			}
			return true;
		}
		
		// Within the table's graphical area but off the table itself, the default cursor is shown.
		if ( !selectionUtil.isAtLayoutTable(p)) {
			viewer.setCursor(getDefaultCursor());
			return true;
		}
		
		// Same hit test as in handleButtonDown; for the two state types checked, the move goes to
		// the wrapped tool.
		getRangeManager().setViewer(viewer);
		EditPartSelector selector = getRangeManager().getEditPartSelector();
		if (selector != null) {
			selector.setTargetRequest(getTargetRequest());
			final EditPartSelector.SelectionState state = selector.hitTest(viewer, p, getRangeManager().getCaretOffset());
			if (state != null && (state.getType() == 4 || state.getType() == 3)) {
				selectionTool.mouseMove(mouseEvent, getCurrentViewer());
				return true;
			}
		}

		if (lastCursorType != CURSOR_DELEGATE) {
			viewer.setCursor(null);
			lastCursorType = CURSOR_DELEGATE;
		}
		
		// Over an empty cell, a PositionHandle shows the absolute-move cursor and anything else
		// shows the default cursor.
		if (selectionUtil.isAtEmptyCell(p)) {
			if (handle instanceof PositionHandle) {
				viewer.setCursor(getAbsolutePositionMoveImageCursor(viewer));
				positionHandleSelected = true;
				return true;
			} else {
				viewer.setCursor(getDefaultCursor());
				return true;
			}
		}
		selectionTool.setEditDomain(getDomain());
		selectionTool.mouseMove(mouseEvent, getCurrentViewer());
		return true;
	}
	
	/**
	 * A double click outside a layout table, on a read-only part, or in a cell that already shows
	 * a caret goes to the wrapped tool; a double click on an empty cell is consumed.
	 */
	protected boolean handleDoubleClick(int button) {
		EditPartViewer viewer = getCurrentViewer();
		if(viewer == null) return false;
		
		Point p = getLocation();
	
		if ( !isInFreeLayoutTable(p, viewer)) {
			// セルでもテーブルでもない場合
			enableRangeForStandard();
			selectionTool.mouseDoubleClick(mouseEvent, viewer);
			return true;
		}
		
		// Unlike the press handler, any read-only level on the way up is enough to forward the
		// event, even inside an editable cell.
		EditPart pointedPart = selectionUtil.findObjectAt(p, viewer);
		boolean readOnlyFound = false;
		
		while (pointedPart != null) {
			if(VisualEditPartUtil.canEdit(pointedPart)) {
				break;
			}
			readOnlyFound = true;
			pointedPart = pointedPart.getParent();
		}
		//Unable to edit this node so break out of processing
		if(readOnlyFound) {
			selectionTool.mouseDoubleClick(mouseEvent, viewer);
			return true;
		}
		
		if(selectionUtil.isAtEmptyCell(p)){
			return true;
		}
		
		if (getRangeManager().isCaretVisible()) {
			// キャレットが立っているセルならば
			selectionTool.mouseDoubleClick(mouseEvent, viewer);
			return true;
		}

		GraphicalEditPart cellPart = null;

		// On an active cell, the cell is selected, then opened with a caret rooted at it through a
		// synthetic press, and then the double click itself is forwarded.
		if(selectionUtil.getActiveLayoutCellAt(p) != null) {
			// ノーマル状態かボヤけ状態のセルならば
			selectBoundary(selectionUtil.getActiveLayoutCellAt(p));
			getRangeManager().enableRange(true);
			cellPart = selectionUtil.getActiveLayoutCellAt(p);
			if(cellPart != selectionTool.getCaretRoot()) selectionTool.setCaretRoot(cellPart);
			selectionTool.mouseDown(mouseEvent, viewer);
		}

		if(selectionUtil.getActiveLayoutCellAt(p) != null) {
			selectionTool.mouseDoubleClick(mouseEvent, viewer);
			return true;
		}

		// Only when no layout table is found through the free layout model does the wrapped tool
		// get the double click; otherwise it is left unhandled.
		if (selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, getFreeLayoutModel()) == null) {
			selectionTool.mouseDoubleClick(mouseEvent, viewer);
			return true;
		}
		
		return false;
	}
	
	/**
	 * A drag with no button down is consumed, and a drag while the drag handler is already
	 * dragging is not handled here.
	 */
	protected boolean handleDragInProgress(){
		if (!getCurrentInput().isAnyButtonDown())
			return true;
		if (dragHandler != null && dragHandler.isDragging())
			return false;

		// Marks the gesture as a drag for handleButtonUp and lets the drag handler scroll the
		// view.
		dragged = true;		
		EditPartViewer viewer = getCurrentViewer();
		Point point = getLocation();
		if( dragHandler!=null) {
			dragHandler.scrollByDrag(point, viewer);
		}
	
		// Layout cell and table trackers do the drag themselves, so nothing goes to the wrapped
		// tool.
		DragTracker dragTracker = getDragTracker();
		if (dragTracker != null) {
			if (dragTracker instanceof LayoutCellResizeTracker) {
				return true;
			}
			if (dragTracker instanceof LayoutTableResizeTracker) {
				return true;
			}
			if (dragTracker instanceof LayoutCellDragTracker) {
				return true;
			}
		}

		// Finds the part being dragged, looking first at the wrapped tool's tracker and then at
		// this tool's tracker, and checks its primary drag policy for a PositionHandle.
		boolean alreadyAbsolutelyPositionedElement = false;
		boolean positionHandlePresent = false;
		DragTracker selectionDragTracker = selectionTool.getDragTracker();
	
		EditPart part = null;
		if (selectionDragTracker!=null && selectionDragTracker instanceof ElementDragTracker) {
			part = ((ElementDragTracker)selectionDragTracker).getDragEditPart();
		} else if (dragTracker!=null && dragTracker instanceof ElementDragTracker) {
			part = ((ElementDragTracker)dragTracker).getDragEditPart();
		}
		if (part!=null) {
			EditPolicy policy = part.getEditPolicy("PrimaryDrag Policy"); //$NON-NLS-N$
			if (policy instanceof ElementXYConstraintEditPolicy) {
				List<MoveHandle> handles = ((ElementXYConstraintEditPolicy)policy).getHandles();
				for (int i = 0; i < handles.size(); i++) {
					if  (handles.get(i) instanceof PositionHandle) {
						positionHandlePresent = true;
					}
				} 
			} 
		}
		// If the part has a PositionHandle that was not pressed, a drag that starts over no handle
		// or over an ElementMoveHandle still counts as moving an absolutely positioned element.
		if (!positionHandleSelected && positionHandlePresent) {
			Handle handle = ((GraphicalViewer) viewer).findHandleAt(point);
			if (handle==null || handle instanceof ElementMoveHandle) {
			alreadyAbsolutelyPositionedElement = true;
			}
		}
		// The absolute-move cursor is set both before and after forwarding, so that the cursor
		// stays in place after the wrapped drag.
		if (positionHandleSelected || alreadyAbsolutelyPositionedElement) {
			viewer.setCursor(getAbsolutePositionMoveImageCursor(viewer));					
			selectionTool.mouseDrag(mouseEvent, getCurrentViewer());
			viewer.setCursor(getAbsolutePositionMoveImageCursor(viewer));					
		} else {
			// Other element drags get the no-drop cursor and are not forwarded; drags without an
			// element tracker go to the wrapped tool.
			if( ( selectionDragTracker instanceof ElementDragTracker) || ( dragTracker instanceof ElementDragTracker)) {
				viewer.setCursor(SharedCursors.NO);
			} else
				selectionTool.mouseDrag(mouseEvent, getCurrentViewer());
		}
		return true;
	};
	
	/**
	 * ALT sets PositionUtil.changePositionType until handleKeyUp clears it. With no free layout
	 * model, the key is consumed and not forwarded.
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		if(e.keyCode == SWT.ALT) PositionUtil.changePositionType = true;
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return false;
		if( !( viewer instanceof WysiwygView) ) return false;

		LayoutModel flModel = getFreeLayoutModel();
		if( flModel == null ) return true;

		// If any layout cell or table node is selected, range editing is turned on before the key
		// is handled.
		if(selectionUtil.getCellNodeList().size() > 0 || selectionUtil.getTableNodeList().size() > 0) {
			// セルが見つかった
			getRangeManager().enableRange(true);
		}
		
		// Outside any layout table, keys go straight to the wrapped tool.
		if ( !isInFreeLayoutTable(getLocation(), viewer)) {
			selectionTool.keyDown(e, viewer);
			return true;
		}
		
		// For key code 4, the wrapped tool handles the key first, and then the layout table that
		// holds the caret, if any, is selected.
		if (e.keyCode == 4 && isInFreeLayoutTable(getLocation(), getCurrentViewer()) ) {
			selectionTool.keyDown(e, viewer);
			GraphicalEditPart gPart = getLayoutTableWithCaret();
			if (gPart != null) 
				selectBoundary((GraphicalEditPart)gPart);
			return true;
		}

		if (e.character == '\u001b') {
			// While dragging, ESC goes to the superclass so that the active tracker gets it;
			// otherwise ESC erases the caret of its current holder unless that holder is the
			// document.
			if (dragged) {
				// エスケープキーは各トラッカーのキー処理を行う。
				return super.handleKeyDown(e);
			}

			// ESC キーでカーソルを消したい
			EditPart part = selectionUtil.getActiveCaretHolder();
			if (part != null && !(part instanceof DocumentEditPart)) {
				selectionUtil.eraceCaret(part);
			}
		}

		// DEL is consumed here and not passed on.
		if (e.character == '\u007f') {
			return true;
		}

		// Tab with no cell selected roots the caret at the layout table; with cells selected, the
		// caret root is cleared.
		if (e.character == '\t') {
			if (selectionUtil.getCellNodeList().isEmpty()) {
				EditPart rootTblPart = FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart());
				selectionTool.setCaretRoot(rootTblPart);
			} else
				selectionTool.setCaretRoot(null);
		}
	
		// CTRL is passed to an active cell drag tracker, which can then change how the drag
		// behaves.
		if( getDragTracker() instanceof LayoutCellDragTracker) {
			if (e.keyCode == SWT.CTRL) {
				 getDragTracker().keyDown(e, viewer);
			}
		}
		
		// Modifier keys, ESC and Tab never open a selected cell for typing.
		boolean canSetRange = true;
		if( e.keyCode == SWT.ALT || e.keyCode == SWT.CTRL || e.keyCode == SWT.SHIFT || e.character == '\u001b' || e.character == '\t' || e.keyCode == SWT.ALT) {
			canSetRange = false;
		}
		
		// Any other key on a selected cell with no caret opens it: the selection is cleared and
		// the range is collapsed at the end of the cell. For a cell with 3 child parts, both ends
		// are at offset 3.
		if (canSetRange && lastSelectedPart != null && !selectionUtil.isCaretVisible()) {
			if (lastSelectedPart != selectionTool.getCaretRoot())
				selectionTool.setCaretRoot(lastSelectedPart);
			getRangeManager().getSelectionManager().setSelection(null, true);
			EditPartRange range = getRangeManager().getDefaultRange();
			int length = 0;
			if(lastSelectedPart.getChildren() != null)
				length = lastSelectedPart.getChildren().size();
			range.setSelection(lastSelectedPart, length, lastSelectedPart, length, lastSelectedPart);
		}
				
		// ESC 以外は、おなじ。
		selectionTool.keyDown(e, getCurrentViewer());
		
		return true;
	}
	
	/**
	 * Releasing any key clears the PositionHandle flag; CTRL is passed to an active cell drag
	 * tracker, and every key is forwarded.
	 */
	protected boolean handleKeyUp(KeyEvent e) {
		if(positionHandleSelected){
			positionHandleSelected = false;
		}
		if(e.keyCode == SWT.ALT) PositionUtil.changePositionType = false;
		if( getDragTracker() instanceof LayoutCellDragTracker) {
			if (e.keyCode == SWT.CTRL) {
				getDragTracker().keyUp(e, getCurrentViewer());
			}
		}
		
		selectionTool.keyUp(e, getCurrentViewer());
		return true;
	}
	
	/**
	 * The helper is given the viewer only when it changes to a non-null viewer; the range manager
	 * gets every viewer, null included.
	 */
	public void setViewer(EditPartViewer viewer){
		boolean reset = viewer != getCurrentViewer();
		super.setViewer( viewer);
		if(reset && viewer != null){
			selectionUtil.setViewer(viewer);
		}
		if(getRangeManager() != null) getRangeManager().setViewer(viewer);
	}
	
	
	public void setStatusLine( IStatusLine statusLine) {
		this.statusLine = statusLine;
		selectionUtil.setStatusLine( statusLine);
	}
	
	public void setMediator(HTMLSelectionMediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * Replaces the helper used for hit tests and carets; the range manager itself still comes from
	 * the wrapped tool.
	 */
	protected void setRangeManager(FlmSelectionSensitiveUtil selectionUtil){
		this.selectionUtil = selectionUtil;
	}
	
	/**
	 * Each call also pushes the current mediator into the helper before returning the wrapped
	 * tool's range manager.
	 */
	public RangeManagerImpl getRangeManager(){
		selectionUtil.setSelectionMediator(mediator);
		return selectionTool.getRangeManager();
	}
	
	/**
	 * Created on first use around the wrapped tool's drag handler, which must be a
	 * DragHandlerImpl; handleButtonDown and handleButtonUp reset it only once it exists.
	 */
	public DragHandler getDragHandler() {
		if (dragHandler == null) {
			dragHandler = new FlmDragHandlerImpl(getRangeManager(), mediator , selectionUtil, (DragHandlerImpl)selectionTool.getDragHandler());
		}
		return dragHandler;
	}
	
	public Tool getTool() {
		return this;
	}

	private void setDragSelectionSource(EditPart source) {
		List selection = new ArrayList(1);
		selection.add(source);
	}

	/**
	 * Selecting a cell or table as a whole is done by erasing the caret inside it; the method
	 * always returns true so that handlers can return its result.
	 */
	private boolean selectBoundary( GraphicalEditPart part)	{
		selectionUtil.eraceCaret(part);
		return true;
	}
	
	/**
	 * A table cell is its own tracker target only in a WYSIWYG view and only if its node is a
	 * layout cell; other element parts are resolved by the wrapped tool, and any other part has no
	 * target.
	 */
	public EditPart getTrackerTarget(EditPart part ){
		if(PartAnalyzer.isTableCel(part)){
			EditPartViewer viewer = getCurrentViewer();
			if( viewer instanceof WysiwygView && FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart)part).getNode())){
				return part;
			}
			return null;
		}
		else if(part instanceof ElementEditPart){
			return selectionTool.getTrackerTarget(part);
		}
		return null;
	}
		
	/**
	 * Disposes the helper and resumes the range before the superclass deactivates this tool.
	 */
	public void deactivate(){
		selectionUtil.dispose();
		getRangeManager().resumeRange( true);
		super.deactivate();
	}

	/**
	 * The helper and the wrapped tool are activated before this tool, and any cursor left on the
	 * viewer's control is cleared.
	 */
	public void activate(){
		selectionUtil.setSelectionMediator(mediator);
		selectionUtil.activate(true);
		selectionTool.activate();
		EditPartViewer viewer = getCurrentViewer();
		if (viewer != null) {
			Control control = viewer.getControl();
			control.setCursor(null);
		}
		super.activate();
	}

	public void keyDown(KeyEvent evt, EditPartViewer viewer){
		super.keyDown(evt, viewer);		
	}
	
	public void keyUp(KeyEvent evt, EditPartViewer viewer){
		super.keyUp(evt, viewer);
	}
	
	/**
	 * Each mouse entry point stores its event first, because the handle methods forward mouseEvent
	 * and not the event from the superclass.
	 */
	public void mouseDoubleClick(MouseEvent e, EditPartViewer viewer){
		mouseEvent = e;
		super.mouseDoubleClick(e, viewer);
	}
	
	public void mouseDown(MouseEvent e, EditPartViewer viewer){
		mouseEvent = e;
		super.mouseDown(e, viewer);
	}
	
	public void mouseDrag(MouseEvent e, EditPartViewer viewer){
		mouseEvent = e;
		super.mouseDrag(e, viewer);
	}
	
	public void mouseHover(MouseEvent me, EditPartViewer viewer){
		mouseEvent = me;
		super.mouseHover(me, viewer);
	}
	
	public void mouseMove(MouseEvent me, EditPartViewer viewer){
		mouseEvent = me;
		super.mouseMove(me, viewer);
	}
	
	public void mouseUp(MouseEvent e, EditPartViewer viewer){
		mouseEvent = e;
		super.mouseUp(e, viewer);
	}
	
		
	/**
	 * Returns null when there is no viewer, the viewer is not a WysiwygView, or the view has no
	 * free layout support; handlers treat null as having no free layout.
	 */
	public LayoutModel getFreeLayoutModel() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return null;
		if( !( viewer instanceof WysiwygView) ) return null;
		FreeLayoutSupport flSupport = ( (WysiwygView)viewer).getFreeLayoutSupport();
		if( flSupport == null ) return null;
		return flSupport.getFreeLayoutModel();
	}

	public LayoutHandler getFreeLayoutHandler() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return null;
		if( !( viewer instanceof WysiwygView) ) return null;
		FreeLayoutSupport flSupport = ( (WysiwygView)viewer).getFreeLayoutSupport();
		if( flSupport == null ) return null;
		return flSupport.getFreeLayoutHandler();
	}


	/**
	 * Created once per tool on the first viewer's display, and disposed when that viewer's control
	 * is disposed.
	 */
	private Cursor getMoveCursor(EditPartViewer viewer){
		if(moveCursor == null && viewer != null){
			moveCursor  = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
			viewer.getControl().addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e){
					if(moveCursor != null && !moveCursor.isDisposed())
						moveCursor.dispose();
				}
			});
		}
		return moveCursor;
	}
	
	/**
	 * Built once from the two images, with its hot spot at 10,10, and disposed along with the
	 * first viewer's control that requested it.
	 */
	private Cursor getAbsolutePositionMoveImageCursor(EditPartViewer viewer){
		if (viewer != null) {
			if(absoluteMoveCursor == null){
				Display disp = viewer.getControl().getDisplay();
				ImageData src = ImageDescriptorUtil.createImageDescriptor(CURSOR_ABSOLUTE_MOVE_SOURCE).getImageData();
				ImageData mask = ImageDescriptorUtil.createImageDescriptor(CURSOR_ABSOLUTE_MOVE_MASK).getImageData();
				absoluteMoveCursor  = new Cursor(disp, src, mask, 10, 10);
				viewer.getControl().addDisposeListener(new DisposeListener(){
					public void widgetDisposed(DisposeEvent e){
						if(absoluteMoveCursor != null && !absoluteMoveCursor.isDisposed())
							absoluteMoveCursor.dispose();
					}
				});
			}
		}
		return absoluteMoveCursor;
	}
	public FlmSelectionSensitiveUtil getSelectionUtil() {
		return selectionUtil;
	}

	/**
	 * Keeps the wrapped tool on the same edit domain; forwarding is skipped while selectionTool is
	 * still unset.
	 */
	public void setEditDomain(EditDomain domain){
		super.setEditDomain(domain);
		if(selectionTool != null)
			selectionTool.setEditDomain(domain);
	}
	
	/**
	 * True only if the cell node has exactly one element child and every text child is empty
	 * according to the edit query; other node types are ignored. For example, whitespace, one img,
	 * whitespace gives true; two elements, or any non-empty text, gives false; a null part or a
	 * cell with no children gives false. The part must be a NodeEditPart.
	 */
	private boolean hasOnlyOneElement(EditPart part){
		boolean hasOne = false;
		if(part != null){
			Node cellNode = ((NodeEditPart)part).getNode();
			if(cellNode != null && cellNode.getNodeType() == Node.ELEMENT_NODE){
				Element cellElement = (Element)cellNode;
				if(cellElement.hasChildNodes()){
					int length = cellElement.getChildNodes().getLength();
					for(int i=0; i<length; i++){
						Node childNode = cellElement.getChildNodes().item(i);
						if(childNode.getNodeType() == Node.ELEMENT_NODE) {
							if(hasOne) return false;
							hasOne = true;
						} else if(childNode.getNodeType() == Node.TEXT_NODE) {
							EditModelQuery query = EditQueryUtil.getEditQuery(childNode);
							if(!query.isEmptyText((Text)childNode)) return false;
						}
					}
					return hasOne;
				}
			}
		}
		return hasOne;		
	}
	
	/**
	 * True only when there is a point and a viewer and some layout table contains the point.
	 */
	private boolean isInFreeLayoutTable(Point point, EditPartViewer viewer) {
		if(point == null || viewer == null) return false;
		if(FreeLayoutSupportUtil.getParentLayoutTableIncluding(point, viewer) == null) return false;
		return true;
	}

	/**
	 * Works only when the caret is visible and its focused part is an element that
	 * FreeLayoutUtilBase treats as an empty cell; a non-TABLE element is replaced by its enclosing
	 * TABLE part, and the result must be a layout table.
	 */
	private GraphicalEditPart getLayoutTableWithCaret() {
		EditPartRange range = getRangeManager().getRange();
		if (range == null) return null;

		if (getRangeManager().isCaretVisible()) {
			EditPart focusedPart = range.getFocusedPart();
			if (focusedPart != null && focusedPart instanceof ElementEditPart) {
				Element tableElement = ((ElementEditPart)focusedPart).getElement();
				if (FreeLayoutUtilBase.isEmptyCell(tableElement) == false) return null;
				if (!tableElement.getNodeName().equals("TABLE")) { //$NON-NLS-N$
					EditPart newPart = FreeLayoutSupportUtil.getParentLayoutTableIncluding(focusedPart);
					if (newPart instanceof ElementEditPart && ((ElementEditPart)newPart).getElement().getNodeName().equals("TABLE")) { //$NON-NLS-N$
						tableElement = ((ElementEditPart)newPart).getElement();
						focusedPart = newPart;
					}
				}
				if (tableElement != null && FreeLayoutSupportUtil.isLayoutTable(tableElement)) {
					return (GraphicalEditPart)focusedPart;
				}
			}
		}
		return null;
	}

	/**
	 * セルでもテーブルでもない場合の処理
	 */
	private void enableRangeForStandard() {
		// Clears the cell caret root and resumes the range, the same resume that deactivate
		// performs.
		selectionTool.setCaretRoot(null);
		getRangeManager().resumeRange(true);
	}

	/**
	 * Passed straight to the wrapped tool, which uses the prompts.
	 */
	public void setEmbeddedDocumentSwitchPrompts(IEmbeddedDocumentSwitchPrompt[] embeds) {
		selectionTool.setEmbeddedDocumentSwitchPrompts(embeds);
	}
	
}

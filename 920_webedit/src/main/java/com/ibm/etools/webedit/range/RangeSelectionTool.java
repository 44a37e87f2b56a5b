/*
 * Turns mouse and keyboard events in the page design viewer into caret moves, range and cell
 * selections, table cell resizing, drag sources and switches between nested documents, delegating
 * nearly all of the model work to a RangeManagerImpl. A button press first runs handleDragStart,
 * whose hit-test result is kept in selCache. handleDragInProgress and handleButtonUp then read
 * selCache, and it is cleared on release and on every plain move. The drag handler and table
 * resize manipulator are created lazily on first use. Every change of active embedded document is
 * first offered to the registered prompts through canSwitchEmbeddedDoc, each path passing its own
 * reason number.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.EditNodeUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.actions.SelectSiteNavAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.actions.template.OpenTemplateFileAction;
import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.editpolicies.ElementDragTracker;
import com.ibm.etools.webedit.editpolicies.ElementResizeTracker;
import com.ibm.etools.webedit.editpolicies.PositionUtil;
import com.ibm.etools.webedit.range.handlers.TablePartUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.utils.internal.InvisibleNodeUtil;
import com.ibm.etools.xve.renderer.internal.VisualCueUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Handle;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.Tool;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.ranges.Range;

public class RangeSelectionTool extends SelectionTool implements DesignPageTool {
	/**
	 * Supplies the DOM range and node list consulted when a character key is typed, and is handed
	 * to the drag handler when that is first created.
	 */
	private HTMLSelectionMediator mediator = null;
	/**
	 * Built in the constructor from the constructor's mediator; caret movement, hit-testing,
	 * selection and clipboard edits are all delegated to it.
	 */
	private RangeManagerImpl rangeManager = null;
	/**
	 * Stays null until getDragHandler is first called, so each handler checks for null before
	 * resetting drag state.
	 */
	private DragHandlerImpl dragHandler = null;
	private IStatusLine statusLine;
	/**
	 * Status line text captured at button down and written back at button up, replacing whatever
	 * resize or drag trackers showed in between.
	 */
	private String statusLineMessage = null;
	/**
	 * Set when a press on a type 3 or 4 hit becomes a drag selection source; handleButtonUp then
	 * applies the selection only if no drag actually happened.
	 */
	private boolean buttonUpEvent = false;
	/**
	 * Hit-test result of the current press; cleared at the start of each press, on every plain
	 * move and at the end of each release.
	 */
	private EditPartSelector.SelectionState selCache = null;
	/**
	 * Created on the first press that hits type 8 or 9 and reused afterwards.
	 */
	private TableCellResizeManipulator tableResize = null;
	/**
	 * Range focus recorded at press time; changeActiveDocumentEditPart compares it with the focus
	 * at release to decide whether a click enters an embedded document, and every left release
	 * clears it.
	 */
	private EditPart lastFocusedPart = null;
	/**
	 * Null or empty means every embedded document switch is accepted.
	 */
	private IEmbeddedDocumentSwitchPrompt[] prompts = null;
	/**
	 * Becomes true only once handleDragStart has run since the last activate, so drags that began
	 * in another tool are ignored by handleDragInProgress.
	 */
	private boolean dragStartInThisTool = false;
	
	/**
	 * The mediator argument goes to the new range manager before the field is set; the viewer is
	 * attached later through setViewer.
	 */
	public RangeSelectionTool(HTMLSelectionMediator mediator){
		super();
		rangeManager = new RangeManagerImpl(mediator);
		this.mediator = mediator;
	}
	
	public void activate(){
		super.activate();
		// A null root makes setCaretRoot fall back to the active embedded document, or to null
		// when the active document is not embedded.
		setCaretRoot(null);
		getRangeManager().resumeRange(true);
		dragStartInThisTool = false;
	}
	public void deactivate(){	
		// The range is suspended before the base class deactivates, and activate resumes it.
		getRangeManager().suspendRange();
		super.deactivate();
	}
	
	public DragTracker getDragTracker() {
		return super.getDragTracker();
	}
	protected String getCommandName() {
		return null;
	}
	public String getDebugName() {
		return "RangeSelectionTool"; //$NON-NLS-1$
	}

	/**
	 * True only when the part's node is an Element with inline style whose position property
	 * equals "absolute", ignoring case; an element that does not implement ElementCSSInlineStyle
	 * throws ClassCastException, which is caught and leaves decl null, giving false.
	 */
	private boolean isAbsolute(EditPart part) {
		Object obj = ((NodeEditPart)part).getNode();
		if(obj instanceof Element) {
			CSSStyleDeclaration decl = null;
			Element element = (Element)obj;
			try{
				decl = ((ElementCSSInlineStyle)element).getStyle();
			}catch(ClassCastException e){
				// no inline style available
			}
			if(decl == null) return false;
			String value = decl.getPropertyValue("position"); //$NON-NLS-1$
			if(value == null) return false;
			return value.equalsIgnoreCase("absolute"); //$NON-NLS-1$
		} 
		return false;
	}

	/**
	 * Called from handleButtonDown for presses that are on no handle or on a move handle. True
	 * means the press is fully handled here; false lets handleButtonDown go on to place the caret.
	 * Nothing happens when the hit part lies outside the caret root.
	 */
	protected boolean handleDragStart(int button){
		dragStartInThisTool = true;
		EditPartViewer viewer = getCurrentViewer();
		Point p = getLocation();		
		
		// 0: normal, 1: shift, 2: control
		int caretmode;
		if(getCurrentInput().isShiftKeyDown())
			caretmode = 1;
		else if(getCurrentInput().isControlKeyDown())
			caretmode = 2;
		else
			caretmode = 0;		
		
		EditPartSelector selector = getEditPartSelector();
		selCache = selector.hitTest(viewer, p, rangeManager.getCaretOffset());
		if(selCache == null || !rangeManager.isPartInRoot(selCache.getEditPart(), false)){
			return false;
		}
		// Shift and Ctrl act only for button 1 and only when the hit part yields a selection key.
		switch(caretmode){
		case 1:
		case 2:
			if(button == 1){
				EditPart key = rangeManager.getSelectionKey(selCache.getEditPart());
				if(key != null){
					// Ctrl first tries toggling the key; if the toggle reports false it falls
					// through to adding it, which is the only action Shift takes.
					if(caretmode == 2){
						if(rangeManager.toggleSelectionState(key)){
							return true;
						}
					}
					if(rangeManager.addSelectionState(key)){
						return true;
					}	
				}				
			}
			break;
		case 0:
			// Types 8 and 9 start a table cell resize, and only for button 1; type 8 passes true
			// as the last argument of resize.
			if(selCache.getType() == 8
				|| selCache.getType() == 9){
				if(button != 1){
					return false;
				}
				if(tableResize == null){
					tableResize = new TableCellResizeManipulator(statusLine);
				}				
				tableResize.resize(viewer, selCache.getEditPart(), selCache.getType() == 8);
				return true;
			}else if(selCache.getType() == 14){
				if(button == 1){
					lastFocusedPart = rangeManager.getRange().getFocusedPart();
					setDragSelectionSource(selCache.getEditPart());
					return true;
				}
				return false;				
			}
	
			// When the range manager offers a drag selection source, type 2 selects at once, while
			// types 3 and 4 defer selecting to handleButtonUp through buttonUpEvent.
			List selection = rangeManager.getDragSelectionSource(selCache);
			if(selection != null){
				setDragSelectionSource(selection);
				if(selCache.getType() == 2){
					rangeManager.setSelectionState(selCache);
				}else if(selCache.getType() == 3
					|| selCache.getType() == 4){
					buttonUpEvent = true;
				}
	
				return true;
			}				
			// Remembered so the release handler can compare the focus against the embedded part
			// that was hit.
			if(button == 1 && selCache.getEmbeddedPart() != null){
				lastFocusedPart = rangeManager.getRange().getFocusedPart();
			}
			
			// A range drag source is installed but false is returned, so handleButtonDown still
			// moves the caret to the press point.
			EditPartRange source = rangeManager.getDragRangeSource(selCache);
			if(source != null){
				setDragRangeSource(source);
				return false;
			}
			// Final fallback: apply the hit selection directly; if it reports no change, the press
			// is left to caret placement.
			if(rangeManager.setSelectionState(selCache)){
				return true;
			}
		}	
		return false;
	}
	/**
	 * Focus goes to the viewer control before anything else, even for non-graphical viewers, which
	 * then return false.
	 */
	protected boolean handleButtonDown(int button) {
		EditPartViewer viewer = getCurrentViewer();
		viewer.getControl().setFocus();
		Point p = getLocation();
		
		if (!(viewer instanceof GraphicalViewer))
			return false;
		
		// Clearing here matters because handleDragStart may leave selCache null on early exits,
		// and later code tests it.
		selCache = null;		
		if(dragHandler != null){
			dragHandler.resetDrag();
			dragHandler.setDragState(false);
		}
		
		// on right click, keep an existing (non-caret) selection
		EditPartRange range = rangeManager.getDefaultRange();
		if(button == 3 && range.isValid()){
			if(!rangeManager.isRangeCaret()){
				return false;
			}
		}

		Handle handle = null;
		// Drops any tracker left over from the previous press, so every branch below starts with
		// no tracker.
		if(getDragTracker() != null){
			setDragTracker(null);
		}

		// Saved now so handleButtonUp can restore the message after trackers overwrite it.
		if(statusLine != null) {
			statusLineMessage = statusLine.getLastMessage(0);
		}

		int caretmode;
		if(getCurrentInput().isShiftKeyDown())
			caretmode = 1;
		else if(getCurrentInput().isControlKeyDown())
			caretmode = 2;
		else
			caretmode = 0;

		buttonUpEvent = false;
		// The press point is stored on the view and cleared again in handleButtonUp.
		if(viewer instanceof WysiwygView){
			((WysiwygView)viewer).setMouseDownPoint(p.getCopy());
		}
		// With no handle or a move handle, the hit-test path runs first; other handles go straight
		// to their own trackers below.
		handle = ((GraphicalViewer) viewer).findHandleAt(p);
		if(handle == null || handle instanceof MoveHandle){
			if(handleDragStart(button)){
				return true;
			}				

			// For a left click outside the active embedded document's lenient bounds, on a part
			// not inside that document, leaving for the parent document is requested with reason
			// 4, using the clicked part's document as hint; the caret is hidden while the active
			// document changes.
			if(handle == null){
				EditPart focusedPart = range.getFocusedPart();
				EditPart focusedEditPart = rangeManager.findObjectAt(p, viewer);

				if(button == 1) {
					DocumentEditPart newPart = null;
					Object hint = null;
					DocumentEditPart current = getActiveEmbeddedDocumentEditPart();
					if (current != null) {
						if (!VisualCueUtil.isInLenientRectsByAbsolute(current.getFigure(), p)){
							if(!PartAnalyzer.isAncestor(current, focusedEditPart)){
								// the click is outside the current embedded document
								newPart = PartAnalyzer.getDocumentEditPart(current.getParent());
								hint = PartAnalyzer.getDocumentEditPart(focusedEditPart);
							}
						}
					}					
					if (newPart != null) {
						if(canSwitchEmbeddedDoc(current, newPart, 4, hint)){
							getRangeManager().revealCaret(false);
							activateDocumentEditPart(newPart, false);
							getRangeManager().revealCaret(true);
						}
					}
				}

				// If the caret cannot be placed at the press point the press is reported as
				// unhandled.
				if(!rangeManager.moveCaret(p, caretmode, true, true)){
					return false;
				}


				// A type 1 hit becomes the drag source; a non-absolute element gets an
				// ElementDragTracker only while PositionUtil.changePositionType is set.
				if(selCache != null && selCache.getType() == 1){
					setDragSelectionSource(selCache.getEditPart());
					if( !isAbsolute(selCache.getEditPart()) && PositionUtil.changePositionType ) {
						setDragTracker(new ElementDragTracker(selCache.getEditPart(), true));
					}
					return true;
				}
				
				// A press on a table root outside the table's bounds (point shifted by the caret
				// offset, as in all bounds tests here) is consumed without a drag source.
				if(focusedPart != null){
					if(PartAnalyzer.isTableRoot(focusedEditPart)){
						Point off = rangeManager.getCaretOffset();
						if(!TablePartUtil.getTableBounds(focusedEditPart, true).contains(p.x + off.x, p.y + off.y)){
							return true;
						}
					}
					// The part is validated, a visualized custom tag is replaced by its custom tag
					// part, and a missing or orphan part ends the press.
					EditPart part = focusedEditPart;
					if(part != null)
						part = PartAnalyzer.validate(part);
							
					if(part != null && VisualCustomTagUtil.isVisualizedEditPart(part)) {
						part = VisualCustomTagUtil.getCustomTagEditPart(part);
					}
					
					if(part == null || PartAnalyzer.isOrphan(part)){
						return true;
					}					
					// The part becomes the drag source only if it can supply a tracker for the
					// current target request; that tracker is not installed here.
					DragTracker tracker = part.getDragTracker(getTargetRequest());
					if(tracker != null){
						setDragSelectionSource(part);
						return true;
					}
				}
				return true;
			}
		}

		// Reached for non-move handles and for move handles whose press handleDragStart did not
		// consume.
		DragTracker tracker = handle.getDragTracker();
		// An absolute drag tracker from the handle is used with the status line; otherwise a new
		// ElementDragTracker replaces it only for a non-absolute element while changePositionType
		// is set, else no tracker is kept.
		if (tracker instanceof ElementDragTracker) {
			setDragSelectionSource(((ElementDragTracker) tracker).getDragEditPart());
			if( ((ElementDragTracker) tracker).isAbsolute() ) {
				((ElementDragTracker) tracker).setStatusLine(statusLine);
				setDragTracker(tracker);
			}
			else if( !isAbsolute(selCache.getEditPart()) && PositionUtil.changePositionType ) {
				setDragTracker(new ElementDragTracker(selCache.getEditPart(), true));
			}
			else {
				setDragTracker(null);
			}
			return true;
		} else if (tracker instanceof DragEditPartsTracker) {
			if( selCache != null ) {
				setDragTracker(new ElementDragTracker(selCache.getEditPart(), true));
			} else
				setDragTracker(null);
			return true;
		} else if (!(handle instanceof MoveHandle) && !(handle instanceof ResizeHandle)) {
			if(tracker instanceof ElementResizeTracker) {
				((ElementResizeTracker)tracker).setStatusLine(statusLine);
			}
			setDragTracker(tracker);
			return true;
		} else if(handle instanceof ResizeHandle) {
			if(((ResizeHandle)handle).getCursor() != SharedCursors.SIZEALL) {
				if(tracker instanceof ElementResizeTracker) {
					((ElementResizeTracker)tracker).setStatusLine(statusLine);
				}
				setDragTracker(tracker);
				return true;
			}
		}

		//it's Move Handles
		EditPart focusedPart = range.getFocusedPart();
		// Climbs from the focused part to the first ancestor whose tracker is available and makes
		// it the drag source; each part on the way is cast to ElementEditPart.
		while(focusedPart != null){
			if(((ElementEditPart)focusedPart).isTrackerAvailable()){
				setDragSelectionSource(focusedPart);
				break;
			}
			focusedPart = focusedPart.getParent();
		}

		setDragTracker(null);
		return true;//Handled as prevent event to EditPart.
	}

	/**
	 * A deferred type 3 or 4 selection from handleDragStart is applied here only when the press
	 * never turned into a drag.
	 */
	protected boolean handleButtonUp(int button) {
		if(dragHandler != null){
			if(!dragHandler.isDragging() && buttonUpEvent && selCache != null){
				rangeManager.setSelectionState(selCache);
			}
			dragHandler.resetDrag();
		}
		
		// A left release without drag state enters the hit embedded document: a type 14 hit uses
		// its own part, otherwise a sub-model container that was hit is used.
		if(button == 1 
			&& (dragHandler == null || !dragHandler.getDragState())){
			if(selCache != null && selCache.getType() == 14){
				changeActiveDocumentEditPart(selCache.getEditPart());
			} else if(selCache != null && PartAnalyzer.isSubModelContainer(selCache.getEmbeddedPart())){
				changeActiveDocumentEditPart(selCache.getEmbeddedPart());
			}
		}
		if(button == 1){
			lastFocusedPart = null;
			if(dragHandler != null){
				dragHandler.setDragState(false);
			}
		}
		
		if(getCurrentViewer() instanceof WysiwygView){
			((WysiwygView)getCurrentViewer()).setMouseDownPoint(null);
		}
		
		// A press that moved commits the resize at the release point plus caret offset; a press
		// that never moved applies the hit selection instead; either way the manipulator is ended.
		if(tableResize != null && tableResize.isEnabled()){ // for table resize tool
			if(tableResize.isResizing()){
				Point point = getLocation();
				Point offset = rangeManager.getCaretOffset();
				tableResize.resized(point.x + offset.x, point.y + offset.y);
			}else{
				if(selCache != null){
					rangeManager.setSelectionState(selCache);
				}
			}
			tableResize.end();
		}
		
		// Per-press state is reset and mouse capture released; the saved status message is
		// restored, or an empty string if none was saved.
		selCache = null;
		buttonUpEvent = false;
		getCurrentViewer().getControl().setCapture(false);
		if(statusLine != null) {
			statusLine.setMessage(0, statusLineMessage != null ? statusLineMessage : ""); //$NON-NLS-1$
		}
		return super.handleButtonUp(button);
	}

	/**
	 * Each move drops the press state, then sets the cursor from the hit test when over no handle
	 * or a move handle, and the default cursor otherwise.
	 */
	protected boolean handleMove() {		
		selCache = null;
		buttonUpEvent = false;
		EditPartViewer viewer = getCurrentViewer();
		if (viewer instanceof GraphicalViewer) {
			Handle handle = ((GraphicalViewer) viewer).findHandleAt(getLocation());
			if(handle == null || handle instanceof MoveHandle){
				EditPartSelector selector = getEditPartSelector();
				EditPartSelector.SelectionState sel = selector.hitTest(getCurrentViewer(), getLocation(), rangeManager.getCaretOffset());
				if(sel != null){
					selector.updateCursor(sel);
				}else{
					viewer.setCursor(null);
				}				
			}else{
				viewer.setCursor(null);
			}
		}	
		return super.handleMove();
	}

	protected boolean handleDragInProgress(){
		// When drag starts from outside of this tool, skip to handle drag event.		
		if(!dragStartInThisTool){
			return true;
		}
		
		// Drags with Ctrl held, or without any button down, are swallowed here.
		if(getCurrentInput().isControlKeyDown() || !getCurrentInput().isAnyButtonDown()){
			return true;
		}
		// While the drag handler is performing a real drag, no caret or selection work is done.
		if(dragHandler != null && dragHandler.isDragging()){
			return false;
		}
		
		EditPartViewer viewer = getCurrentViewer();
		Point point = getLocation();
		
		// Scrolls the viewer when the pointer drags near or past its edge.
		if(dragHandler != null) {
			dragHandler.scrollByDrag(point, viewer);
		}
		
		DragTracker dragTracker = getDragTracker();
		// An installed tracker, from a handle or an element drag, handles the drag itself.
		if(dragTracker != null) return true;
		
		if(dragTracker == null){
			Point offset = rangeManager.getCaretOffset();
			if(tableResize != null && tableResize.isEnabled()){ // for table resize tool
				tableResize.resizing(point.x + offset.x, point.y + offset.y);
				return true; 
				// continue below if resizing tool is disabled (e.g. mouse cursor is out of the client area)
			}
			// A press that left a hit extends a type 3 or 4 selection with the key under the
			// pointer; any other hit, or no key found, clears selCache and reports the drag as
			// unhandled.
			if(selCache != null){
				if(selCache.getType() == 3
						|| selCache.getType() == 4){
					EditPartSelector selector = getEditPartSelector();
					EditPartSelector.SelectionState sel = selector.hitTest(viewer, point, offset);
					if(sel != null){
						EditPart key = rangeManager.getSelectionKey(point);
						if(key != null){
							rangeManager.addSelectionState(key);
							return true;
						}
					}
				}
				selCache = null;
				return false;
			}
			
			EditPart part = null;	
			SelectionContainer cont = null;
			// With an existing selection whose first container is type 1 or 2, dragging over a hit
			// of type 3 or type 4 respectively adds that hit's key; with no selection the walk
			// starts from the range's start object.
			List list = rangeManager.getSelectionManager().getContents();
			if(list != null && list.size() > 0){
				part = (EditPart)list.get(0);
				cont = (SelectionContainer)rangeManager.getSelectionManager().getSelection().get(0);
				if(cont.getSelectionType() == 1
						|| cont.getSelectionType() == 2){
					// drag
					EditPartSelector selector = getEditPartSelector();
					EditPartSelector.SelectionState sel = selector.hitTest(viewer, point, offset);
					if(sel != null
							&& ((sel.getType() == 3
									&& cont.getSelectionType() == 1)
								|| (sel.getType() == 4
									&& cont.getSelectionType() == 2))){
						EditPart key = rangeManager.getSelectionKey(sel.getEditPart());
						if(key != null && rangeManager.addSelectionState(key)){
							return true;
						}
					}
				}
			}else{
				part = rangeManager.getRange().getStartObject();
			}
			
			// Looks for the nearest table cell ancestor; the loop ends after the first cell
			// whether or not a selection was made.
			while(part != null){
				if(PartAnalyzer.isTableCel(part)){ // table handling
					EditPart table = PartAnalyzer.getTableRoot(part);
					if(table != null){
						// Outside the table, row is true when the pointer's y lies in the table's
						// vertical span. Example: bounds x 10 to 110, y 20 to 70, pointer at (150,
						// 40) gives row true; a pointer beyond both spans returns false.
						Rectangle r = ((GraphicalEditPart)table).getFigure().getBounds();
						if(!r.contains(point.x + offset.x, point.y + offset.y)){
							boolean row = (r.y <= point.y + offset.y && point.y + offset.y < r.bottom());
							if(row || (r.x <= point.x + offset.x && point.x + offset.x < r.right())){
								if(list != null && list.size() > 0){
									// A type 1 selection may only be extended with row true and a
									// type 2 selection only with row false; the opposite pairing
									// returns false.
									if((!row && cont.getSelectionType() == 1)
										|| (row && cont.getSelectionType() == 2)){
										return false;
									}
									rangeManager.setTableSelection(list, row);
								}else{
									rangeManager.setTableSelection(part, row);
								}								
								return true;
							}else{
								return false;
							}
						}
						// With no contents list, leaving the cell's bounds shrunk by one pixel on
						// each side selects that whole cell.
						if(list == null){
							Rectangle cellRect = ((GraphicalEditPart)part).getFigure().getBounds().getCopy();
							cellRect.shrink(1, 1);
							if(!cellRect.contains(point.x + offset.x, point.y + offset.y)){
								List sel = new ArrayList();
								sel.add(part);
								SelectionContainer c = rangeManager.getSelectionManager().createSelectionContainer(sel);
								rangeManager.getSelectionManager().setSelection(c, true);
								return true;
							}
						}
						else if(list.size() == 2 && PartAnalyzer.isTableCel((EditPart)list.get(0))){
							Rectangle cellRect = ((GraphicalEditPart)part).getFigure().getBounds().getCopy();
							cellRect.expand(4, 4);
							if(cellRect.contains(point.x + offset.x, point.y + offset.y)){
								List sel = new ArrayList();
								sel.add(part);
								SelectionContainer c = rangeManager.getSelectionManager().createSelectionContainer(sel);
								rangeManager.getSelectionManager().setSelection(c, true);
								return true;
							}
						}
					}
					break;
				}
				part = part.getParent();
			}
		}
		
		// dragTracker is null here, so caret mode is 1, the Shift mode that extends the range. The
		// point is clamped into the client area; with width 800, x 900 becomes 799 and negative
		// values become 0.
		if(viewer instanceof HTMLGraphicalViewer){			
			int caretmode = 0;
			if(dragTracker == null){
				caretmode = 1;
			}
			Rectangle ca = ((HTMLGraphicalViewerImpl)viewer).getClientArea();
			if(point.x < 0) point.x = 0;
			if(point.y < 0) point.y = 0;
			if(point.x >= ca.width) point.x = ca.width - 1;
			if(point.y >= ca.height) point.y = ca.height - 1;
			rangeManager.moveCaret(point, caretmode, true, true);
		}	
		return true;
	}
	
	/**
	 * The drag handler is reset so a double click does not continue a pending drag.
	 */
	protected boolean handleDoubleClick(int button) {
		if(dragHandler != null){
			dragHandler.resetDrag();
		}
		
		// With a collapsed range and the preference enabled, a double click opens the property
		// dialog instead of selecting.
		if(rangeManager.isRangeCaret() && PageDesignerPreferenceManager.getInstance().isDialogOnDClick()){
			ShowPropertyAction action = new ShowPropertyAction(null,"", null); //$NON-NLS-1$
			action.run();
			return true;
		}
		
		EditPart part = rangeManager.findObjectAt(getLocation(), getCurrentViewer());
		// For a part whose data is not editable, climbs to the first editable part or the
		// top-level part, then to the nearest editable DOM node, and opens its template file or
		// runs the site navigation action when either applies.
		if(!VisualEditPartUtil.isDataEditable(part)) {
			Node targetNode = null;
			EditPart targetEditPart = part.getParent();
			while(targetEditPart != null) {
				if(VisualEditPartUtil.isDataEditable(targetEditPart) || targetEditPart.getParent() == null
					|| ((NodeEditPart)targetEditPart.getParent()).getNode() instanceof Document) {
					targetNode = ((NodeEditPart)targetEditPart).getNode();
					break;
				}
				targetEditPart = targetEditPart.getParent();
			}
			while(targetNode != null) {
				if(EditNodeUtil.isDataEditable(targetNode)) break;
				targetNode = targetNode.getParentNode();
			}
			IFile targetFile = OpenTemplateFileAction.getTargetFile(targetNode);
			if(targetFile != null) {
				OpenTemplateFileAction action = new OpenTemplateFileAction(targetFile);
				action.run();
				return true;
			} else if ( SelectSiteNavAction.isSiteNode(targetNode)) {
					SelectSiteNavAction action = new SelectSiteNavAction(targetNode);
					action.run();
					return true;
			}
		}
		
		// Double clicks on parts that are not active are consumed without changing the selection.
		if (!PartAnalyzer.isActiveEditPart(part)) {
			return true;
		}
		// Climbs to the nearest element part; a text node on the way tries word selection first,
		// and a part that is not a NodeEditPart ends the walk with no result.
		while (part != null) {
			if (!(part instanceof NodeEditPart)) {
				part = null;
				break;
			}
			Node node = ((NodeEditPart) part).getNode();
			if (node == null || node.getNodeType() == Node.ELEMENT_NODE)
				break;
			if (node.getNodeType() == Node.TEXT_NODE) {
				if(rangeManager.selectWord()){
					return true;
				}
			}
			part = part.getParent();
		}
		// A solid part is selected as its single slot in the parent, e.g. child index 2 gives
		// offsets 2 to 3; a block part gets a range selection; an inline part spans all its
		// children.
		if (part != null) {
			EditPartRange range = rangeManager.getDefaultRange();
			List children = part.getChildren();
			if (PartAnalyzer.isSolid(part)) {
				EditPart parent = part.getParent();
				int index = parent.getChildren().indexOf(part);
				range.setSelection(parent, index, parent, index + 1, part);
			} else if (!PartAnalyzer.isInline(part)) {
				rangeManager.setRangeSelection(part);
			} else
				range.setSelection(part, 0, part, children != null ? children.size() : 0, part);
			return true;
		}
		
		return false;
	}
	
	/**
	 * insertkey decides whether the key goes on to caret movement or text insertion; keys handled
	 * earlier return directly.
	 */
	protected boolean handleKeyDown(KeyEvent e){	
		boolean insertkey = true;	
		if (getDragTracker() != null) { //drag in progress
			insertkey = false;
		} else if (e.keyCode == SWT.SHIFT ||
		   e.keyCode == SWT.ALT ||
		   e.keyCode == SWT.CONTROL ||
		   (SWT.F1 <= e.keyCode && e.keyCode <= SWT.F12)) {
			// modifier and function keys
			insertkey = false;
		} else if (e.character == SWT.ESC) {
			// Escape first cancels an active table resize; otherwise it leaves the active embedded
			// document for the parent's document with reason 1 and collapses the selection at
			// offset 0 of the host part, returning true even if a prompt refuses.
			insertkey = false;
			if(tableResize != null && tableResize.isEnabled()){ // for table resize tool
				tableResize.cancel();
				return true;
			}
			DocumentEditPart docpart = getActiveEmbeddedDocumentEditPart();
			if (docpart != null) {
				EditPart parentPart = docpart.getParent();
				DocumentEditPart newPart = PartAnalyzer.getDocumentEditPart(parentPart);
				if (newPart != null) {
					if(canSwitchEmbeddedDoc(docpart, newPart, 1, null)){
						activateDocumentEditPart(newPart, false);
						rangeManager.setSelection(parentPart, 0, parentPart, 0);
					}					
				}
				return true;
			}
		} else if ((e.stateMask & SWT.CONTROL) == SWT.CONTROL) {
			// Ctrl+INSERT
			if (e.keyCode == SWT.INSERT) {
				// Copy and cut run only for a non-collapsed range, but the key is consumed either
				// way.
				if(!rangeManager.isRangeCaret())
					rangeManager.editCopy();
				return true;
			}
		} else if ((e.stateMask & SWT.SHIFT) == SWT.SHIFT) {
			// Shift+Delete
			if (e.keyCode == SWT.DEL) {
				if(!rangeManager.isRangeCaret())
					rangeManager.editCut();
				return true;
			}				
			// Shift+Insert
			if (e.keyCode == SWT.INSERT) {
				rangeManager.editPaste();
				return true;
			}				
		} else if ((e.stateMask & SWT.ALT) == SWT.ALT) {
			insertkey = false;
		} else if(e.character == SWT.INSERT) {
			insertkey = false;
		} else if(e.character == SWT.CR || e.character == SWT.LF){
			// Enter on a part that hosts a child document enters it with reason 2 and consumes the
			// key even when a prompt refuses.
			EditPart focusedPart = getRangeManager().getDefaultRange().getFocusedPart();
			DocumentEditPart newPart = PartAnalyzer.getChildDocumentEditPart(focusedPart);
			if(newPart != null){
				if(canSwitchEmbeddedDoc(focusedPart, newPart, 2, null)){
					activateDocumentEditPart(newPart, true);
				}
				return true;
			}
		}		
		
		// Tab and the navigation keys move the caret using the key's state mask; Delete is passed
		// to the base class.
		if (insertkey) {
			// TAB or SHIFT+TAB
			if(e.character == SWT.TAB){
				return rangeManager.moveCaret(e.keyCode, e.character, e.stateMask);
			}
			switch (e.keyCode) {
				case SWT.DEL:
					break;
				case SWT.ARROW_UP:
				case SWT.ARROW_DOWN:
				case SWT.ARROW_LEFT:
				case SWT.ARROW_RIGHT:
				case SWT.HOME:
				case SWT.END:
				case SWT.PAGE_UP:
				case SWT.PAGE_DOWN:
					return rangeManager.moveCaret(e.keyCode, e.character, e.stateMask);
				default:
					// A typed character is inserted when it is not Backspace and the range is
					// absent or collapsed, or when InvisibleNodeUtil allows removing an invisible
					// element; other keys go to the base class.
					if (e.character != 0) {
						Range range = mediator.getRange();
						NodeList nodeList = mediator.getNodeList();
						if((e.keyCode != SWT.BS && (range == null || range.getCollapsed()))
							|| InvisibleNodeUtil.canRemoveInvisibleElement(range, nodeList, ActionUtil.getActiveHTMLEditDomain(), e.keyCode == SWT.BS))
							return rangeManager.insertChar(e.character, e.stateMask);
						return super.handleKeyDown(e);
					}
					break;
			}
		}

		return super.handleKeyDown(e);
	}

	/**
	 * Keeps the range manager attached to the same viewer as the tool, skipped while rangeManager
	 * is null.
	 */
	public void setViewer(EditPartViewer viewer){
		super.setViewer(viewer);
		if(rangeManager != null) rangeManager.setViewer(viewer);
	}
	
	public void setStatusLine(IStatusLine statusLine){
		this.statusLine = statusLine;
	}

	/**
	 * Only the drag handler created later and key handling see the new mediator; the range manager
	 * is not given it here.
	 */
	public void setMediator(HTMLSelectionMediator mediator){
		this.mediator = mediator;
	}
	protected void setRangeManager(RangeManagerImpl rangeManager) {
		this.rangeManager = rangeManager;
	}

	public RangeManagerImpl getRangeManager() {
		return rangeManager;
	}

	/**
	 * Created on first request with the range manager and the current mediator, then reused for
	 * the tool's lifetime.
	 */
	public DragHandler getDragHandler() {
		if(dragHandler == null){
			dragHandler = new DragHandlerImpl(rangeManager, mediator);
		}
		return dragHandler;
	}

	public Tool getTool() {
		return this;
	}
	
	private void setDragRangeSource(EditPartRange source){
		DragHandlerImpl dh = (DragHandlerImpl)getDragHandler();
		if(dh != null){
			dh.setDargRangeSource(source);
		}
	}
	
	/**
	 * A single part is wrapped into a selection container and then into a one-element list, the
	 * form the drag handler takes as its source.
	 */
	private void setDragSelectionSource(EditPart source){
		List selection = new ArrayList(1);
		selection.add(source);
		SelectionContainer cont = rangeManager.getSelectionManager().createSelectionContainer(selection);
		setDragSelectionSource(cont);
	}
	
	private void setDragSelectionSource(SelectionContainer source){
		List list = new ArrayList(1);
		list.add(source);
		setDragSelectionSource(list);
	}

	private void setDragSelectionSource(List source){
		DragHandlerImpl dh = (DragHandlerImpl)getDragHandler();
		if(dh != null){
			dh.setDargSelectionSource(source);
		}
	}

	/**
	 * Null means the active embedded document, which is itself null when the active document is
	 * not embedded.
	 */
	public void setCaretRoot(org.eclipse.gef.EditPart root) {
		if(root == null){
			root = getActiveEmbeddedDocumentEditPart();
		}
		updateCaretRoot(root);
	}
	private void updateCaretRoot(org.eclipse.gef.EditPart root) {
		rangeManager.setCaretRoot(root);
	}	
	
	public org.eclipse.gef.EditPart getCaretRoot() {
		return rangeManager.getCaretRoot();
	}
	
	/**
	 * Null for parts that are not ElementEditParts, and also when the tracker target is a
	 * different part that is a table root.
	 */
	public org.eclipse.gef.EditPart getTrackerTarget(org.eclipse.gef.EditPart part){
		if(part instanceof ElementEditPart){
			EditPart target = ((ElementEditPart)part).getTrackerTarget();
			if(target != part && PartAnalyzer.isTableRoot(target)){
				return null;
			}
			return target;
		}
		return null;
	}	

		
	/**
	 * The current target request is pushed into the selector on each call so hit tests and cursor
	 * updates use it.
	 */
	private EditPartSelector getEditPartSelector(){
		EditPartSelector selector = rangeManager.getEditPartSelector();
		if(selector != null){
			selector.setTargetRequest(getTargetRequest());
		}
		return selector;
	}

	/**
	 * Enters the child document of editPart with reason 3 only when it is the part focused at
	 * press, or the embedded part hit, and focus has not changed since the press; callers check
	 * selCache for null first.
	 */
	private void changeActiveDocumentEditPart(EditPart editPart) {
		EditPartRange range = rangeManager.getDefaultRange();
		EditPart focusedPart = range.getFocusedPart();
		
		DocumentEditPart newPart = null;
		if((editPart == lastFocusedPart || editPart == selCache.getEmbeddedPart())
			&& focusedPart == lastFocusedPart){
			newPart = PartAnalyzer.getChildDocumentEditPart(editPart);
			EditPart focusedEditPart = rangeManager.findObjectAt(getLocation(), getCurrentViewer());
			Object hint = null;
			if(PartAnalyzer.isAncestor(editPart, focusedEditPart)){
				hint = PartAnalyzer.getDocumentEditPart(focusedEditPart);
			}
			if (newPart != null) {
				if(canSwitchEmbeddedDoc(editPart, newPart, 3, hint)){
					getRangeManager().revealCaret(false);
					activateDocumentEditPart(newPart, false);
					getRangeManager().revealCaret(true);
				}
			}
		}
		
		// The caret moves to the release point after a switch, or whenever focus is unchanged
		// since the press.
		if(newPart != null || focusedPart == lastFocusedPart){
			Point point = getLocation();
			rangeManager.moveCaret(point, 0, true, true);
		}
	}
	
	/**
	 * Returns the viewer's active document part only if it is an embedded document, and null with
	 * no viewer.
	 */
	private DocumentEditPart getActiveEmbeddedDocumentEditPart() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null)
			return null;
		DocumentEditPart docpart = ViewerUtil.getActiveDocumentEditPart(viewer);
		return docpart != null && docpart.isEmbeddedDocument() ? docpart : null;
	}

	/**
	 * Makes newPart the active document of the current viewer.
	 */
	private void activateDocumentEditPart(DocumentEditPart newPart, boolean updateRange) {
		ViewerUtil.setActiveDocumentEditPart(getCurrentViewer(), newPart);
	}

	/**
	 * This method is called to suspend the range management.
	 */
	public void suspend() {
		// Removing both listeners stops selection and range changes from updating each other;
		// resume adds the same two listeners back.
		getRangeManager().getSelectionManager().removeSelectionListChangedListener(getRangeManager().getSelectionUpdater());
		getRangeManager().getRange().removeRangeChangedListener(getRangeManager().getCaretUpdater());
		getRangeManager().suspendRange();
	}

	public void resume() {
		getRangeManager().getSelectionManager().addSelectionListChangedListener(getRangeManager().getSelectionUpdater());
		getRangeManager().getRange().addRangeChangedListener(getRangeManager().getCaretUpdater());
	}
	
	public IEmbeddedDocumentSwitchPrompt[] getEmbeddedDocChangeConfirmations(){
		return prompts;
	}
	
	public void setEmbeddedDocumentSwitchPrompts(IEmbeddedDocumentSwitchPrompt[] prompts){
		this.prompts = prompts;
	}

	/**
	 * Prompts are asked in order and the first refusal stops the switch, so later prompts are not
	 * consulted. Reason numbers used here: 1 for Escape, 2 for Enter, 3 for release into a child,
	 * 4 for a click outside the active document.
	 */
	protected boolean canSwitchEmbeddedDoc(EditPart from, EditPart to, int reason, Object hint){
		IEmbeddedDocumentSwitchPrompt[] prompts = getEmbeddedDocChangeConfirmations();
		if(prompts == null || prompts.length == 0) return true;
		for(int i = 0; i < prompts.length; i++){
			boolean ret = prompts[i].acceptDocumentSwitch(from, to, reason, hint);
			if(!ret){
				return false;
			}
		}
		return true;
	}	
}

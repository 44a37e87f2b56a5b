/*
 * Turns mouse and keyboard input in a graphical HTML design view into caret moves, selections,
 * drag sources, table cell resizing and switches between embedded documents, all applied through
 * one shared RangeManagerImpl. It extends GEF's SelectionTool and overrides its button, move,
 * drag, double-click and key handlers. A press stores the EditPartSelector hit test in selCache,
 * and buttonUpEvent and lastFocusedPart carry decisions from the press to the release, which then
 * clears all three. The drag handler is created on first use and receives drag sources as a list
 * of selection containers. suspend and resume detach and reattach the range manager's listeners.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.utils.EditNodeUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.actions.SelectSiteNavAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.actions.template.OpenTemplateFileAction;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.editpolicies.ElementDragTracker;
import com.ibm.etools.webedit.editpolicies.ElementResizeTracker;
import com.ibm.etools.webedit.range.handlers.TablePartUtil;
import com.ibm.etools.webedit.render.VisualCueUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;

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
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RangeSelectionTool extends SelectionTool implements DesignPageTool {
	private HTMLSelectionMediator mediator = null;
	private RangeManagerImpl rangeManager = null;
	private DragHandlerImpl dragHandler = null;
	private IStatusLine statusLine;
	private String statusLineMessage = null;
	/**
	 * Set at drag start for hit types 3 and 4 so that handleButtonUp applies the cached selection
	 * only when no drag took place; cleared on every press, move and release.
	 */
	private boolean buttonUpEvent = false;

	/**
	 * Hit test taken when a gesture starts; read by the release, drag and document-switch logic,
	 * and reset to null on press, move and after release.
	 */
	private EditPartSelector.SelectionState selCache = null;
	/**
	 * Created on the first table-cell resize hit and reused afterwards, keeping the status line
	 * that was set at that moment.
	 */
	private TableCellResizeManipulator tableResize = null;

	/**
	 * Focused part captured when an IFRAME or embedded part is pressed with button 1; at release,
	 * changeActiveDocumentEditPart switches documents only if the focus still equals it. Cleared
	 * on every button 1 release.
	 */
	private EditPart lastFocusedPart = null;

	public RangeSelectionTool(HTMLSelectionMediator mediator) {
		this.rangeManager = new RangeManagerImpl(mediator);
		this.mediator = mediator;
	}

	/**
	 * A null caret root resolves to the active embedded document, if there is one, before the
	 * range is resumed.
	 */
	public void activate() {
		super.activate();
		setCaretRoot(null);
		getRangeManager().resumeRange(true);
	}

	/**
	 * The range is suspended before the superclass tears down its state.
	 */
	public void deactivate() {
		getRangeManager().suspendRange();
		super.deactivate();
	}

	protected String getCommandName() {
		return null;
	}

	public String getDebugName() {
		return "RangeSelectionTool";
	}

	/**
	 * Returns true when the press is fully handled here; false lets handleButtonDown go on and
	 * move the caret. Mode 0 is a plain press, 1 is Shift and 2 is Ctrl, and Shift wins when both
	 * are down. A hit outside the caret root is ignored.
	 */
	protected boolean handleDragStart(int button) {

		EditPartViewer viewer = getCurrentViewer();
		Point pt = getLocation();
		int mode = 0;
		if (getCurrentInput().isShiftKeyDown())
			mode = 1;
		else if (getCurrentInput().isControlKeyDown())
			mode = 2;
		selCache = getEditPartSelector().hitTest(viewer, pt, rangeManager.getCaretOffset());
		if (selCache == null || !rangeManager.isPartInRoot(selCache.getEditPart(), false))
			return false;

		if (mode == 0) {
			// Hit types 8 and 9 start a table cell resize with button 1 only; type 8 passes true
			// to resize.
			if ((selCache.getType() == 8) || (selCache.getType() == 9)) {
				if (button != 1)
					return false;
				if (tableResize == null)
					tableResize = new TableCellResizeManipulator(statusLine);
				tableResize.resize(viewer, selCache.getEditPart(), selCache.getType() == 8);
				return true;
			}

			// Type 14 makes the IFRAME part the drag source and records the focus so that the
			// release can enter its document.
			if (selCache.getType() == 14) {
				if (button != 1)
					return false;
				// set drag selection on embedded IFRAME element
				lastFocusedPart = rangeManager.getRange().getFocusedPart();
				setDragSelectionSource(selCache.getEditPart());
				return true;
			}

			// A non-null result means an existing selection is being dragged. Type 2 also selects
			// right away, while types 3 and 4 defer selecting to the release.
			List source = rangeManager.getDragSelectionSource(selCache);

			if (source != null) {
				setDragSelectionSource(source);
				if (selCache.getType() == 2)
					rangeManager.setSelectionState(selCache);
				else if (selCache.getType() == 3 || selCache.getType() == 4)
					buttonUpEvent = true;
				return true;
			}

			if (button == 1 && selCache.getEmbeddedPart() != null)
				lastFocusedPart = rangeManager.getRange().getFocusedPart();

			// A range drag source is registered without returning, so the method ends with false
			// and the caller still moves the caret; without one, setting the selection state from
			// the hit ends the press.
			EditPartRange rangeSource = rangeManager.getDragRangeSource(selCache);

			if (rangeSource != null) {
				setDragRangeSource(rangeSource);
			} else if (rangeManager.setSelectionState(selCache)) {
				return true;
			}
		} else if (button == 1) {
			EditPart source = rangeManager.getSelectionKey(selCache.getEditPart());

			if (source != null) {
				if (mode == 2 && rangeManager.toggleSelectionState(source))
					return true;
				if (rangeManager.addSelectionState(source))
					return true;
			}
		}

		return false;
	}

	protected boolean handleButtonDown(int button) {
		EditPartViewer viewer = getCurrentViewer();
		// Focus goes to the control first so that later key events reach this tool.
		viewer.getControl().setFocus();
		Point pt = getLocation();
		if (!(viewer instanceof GraphicalViewer))
			return false;
		selCache = null;
		// Clears any drag state left over from the previous gesture.
		if (dragHandler != null) {
			dragHandler.resetDrag();
			dragHandler.setDragState(false);
		}
		EditPartRange range = rangeManager.getDefaultRange();
		// A right press over a valid non-caret range returns early and leaves that range selected.
		if (button == 3 && range.isValid() && !rangeManager.isRangeCaret())
			return false;
		if (getDragTracker() != null)
			setDragTracker(null);
		// Keeps the current status message so that handleButtonUp can restore it after trackers
		// have written to the status line.
		if (statusLine != null)
			statusLineMessage = statusLine.getLastMessage(0);
		int mode = 0;
		if (getCurrentInput().isShiftKeyDown())
			mode = 1;
		else if (getCurrentInput().isControlKeyDown())
			mode = 2;

		buttonUpEvent = false;
		// With no handle, or a move handle, the press is resolved by hit testing and moving the
		// caret; other handles hand the gesture to their trackers below.
		Handle handle = ((GraphicalViewer) viewer).findHandleAt(pt);
		if (handle == null || handle instanceof MoveHandle) {
			// handleDragStart also fills selCache, which the code below reads.
			if (handleDragStart(button))
				return true;
			if (handle == null) {
				EditPart focusedPart = range.getFocusedPart();
				EditPart part = rangeManager.findObjectAt(pt, viewer);
				// Change document by IFRAME for JSP Portal Designer
				if (button == 1) {
					// A button 1 press outside the active embedded document's figure, and not on
					// one of its descendants, activates the document that contains it, with the
					// caret hidden during the switch.
					DocumentEditPart activeFrame = null;
					DocumentEditPart activeDocument = getActiveEmbeddedDocumentEditPart();
					if (activeDocument != null) {
						if (!VisualCueUtil.isInLenientRectsByAbsolute(activeDocument.getFigure(), pt)
									&&
									!PartAnalyzer.isAncestor(activeDocument, part)) {
							EditPart parent = activeDocument.getParent();
							activeFrame = PartAnalyzer.getDocumentEditPart(parent);
						}
					}
					if (activeFrame != null) {
						// Deactivate current activeDocument and range caret out of drawing
						getRangeManager().revealCaret(false);
						activateDocumentEditPart(activeFrame, false);
						// Put on range caret in new activeFrame
						getRangeManager().revealCaret(true);
					}
				}

				// The caret moves using the same mode (0, 1 or 2), so Shift extends the range; if
				// the move fails, the press is not consumed.
				if (!rangeManager.moveCaret(pt, mode, true, true))
					return false;

				if (selCache != null && selCache.getType() == 1) {
					setDragSelectionSource(selCache.getEditPart());
					return true;
				}

				// A drag source is set only when something was focused before the caret moved.
				if (focusedPart != null) {
					if (PartAnalyzer.isTableRoot(part)) {
						Point offset = rangeManager.getCaretOffset();
						// Bounds are in figure coordinates, hence the caret offset; a press on the
						// table root outside its table bounds is consumed without setting a drag
						// source.
						if (!TablePartUtil.getTableBounds(part, true).contains(pt.x+offset.x, pt.y+offset.y))
							return true;
					}

					if (part != null) {
						part = PartAnalyzer.validate(part);
					}
		
					// A visualized custom tag part is replaced by its custom tag part, so dragging
					// moves the whole tag.
					if (part != null && VisualCustomTagUtil.isVisualizedEditPart(part))
						part = VisualCustomTagUtil.getCustomTagEditPart(part);

					if (part != null && !PartAnalyzer.isOrphan(part) && part.getDragTracker(getTargetRequest()) != null){
						setDragSelectionSource(part);
					}
				}
				return true;
			}
		}

		DragTracker dragTracker = handle.getDragTracker();
		// The tracker's part always becomes the drag source, but the tracker itself is kept only
		// for absolute positioning; otherwise the drag handler moves the part.
		if (dragTracker instanceof ElementDragTracker) {
			// reset start by drag over
			setDragSelectionSource(((ElementDragTracker) dragTracker).getDragEditPart());
			if (((ElementDragTracker) dragTracker).isAbsolute()) {
				((ElementDragTracker) dragTracker).setStatusLine(statusLine);
				setDragTracker(dragTracker);
			} else setDragTracker(null);
		} else if (!(handle instanceof MoveHandle) && !(handle instanceof ResizeHandle)) {
			// Handles that are neither move nor resize handles use their own tracker, and resize
			// trackers get the status line for feedback.
			if (dragTracker instanceof ElementResizeTracker)
				((ElementResizeTracker) dragTracker).setStatusLine(statusLine);
			setDragTracker(dragTracker);
			return true;
		} else if (!(handle instanceof ResizeHandle)
				|| ((ResizeHandle) handle).getCursor() == SharedCursors.SIZEALL) {
			// For a move handle or a SIZEALL resize handle, walks up from the focused part to the
			// first part whose tracker is available and drags that. Each part on the walk is cast
			// to ElementEditPart.
			EditPart focusedPart = range.getFocusedPart();
			EditPart part = focusedPart;
			while (part != null) {
				if (((ElementEditPart) part).isTrackerAvailable()) {
					setDragSelectionSource(part);
					break;
				}
				part = part.getParent();
			}
			setDragTracker(null);
			return true;
		} else {
			// Any other resize handle resizes through its own tracker.
			setDragTracker(dragTracker);
			return true;
		}
		return true;
	}

	protected boolean handleButtonUp(int button) {
		if (dragHandler != null) {
			// Deferred selection for hit types 3 and 4: a press that became a drag leaves the
			// selection as it was.
			if (!dragHandler.isDragging() && buttonUpEvent && selCache != null) {
				rangeManager.setSelectionState(selCache);
			}
			dragHandler.resetDrag();
		}

		if (button == 1 && (dragHandler == null || !dragHandler.getDragState())) {
			// Only a button 1 release that ended no drag can enter a document. The IFRAME check
			// runs before the check for a visualized include.
			if (selCache != null && selCache.getType() == 14) { // If clicked element is IFRAME
				// Change active document editPart to embedded document editPart
				changeActiveDocumentEditPart(selCache.getEditPart());
			} else if (selCache != null && isVisualizedIncludeForPortalDesigner(selCache.getEmbeddedPart())) {
				// Change active document editPart to embedded JSP document editPart
				changeActiveDocumentEditPart(selCache.getEmbeddedPart());
			}
		}

		if (button == 1) {
			lastFocusedPart = null;
			if (dragHandler != null)
				dragHandler.setDragState(false);
		}

		// After real resizing, the new size is committed at the offset-adjusted pointer; a resize
		// hit that never moved selects the cell instead. end is called in both cases.
		if (tableResize != null && tableResize.isEnabled()) {
			if (tableResize.isResizing()) {
				Point pt = getLocation();
				Point offset = rangeManager.getCaretOffset();				
				tableResize.resized(pt.x+offset.x, pt.y+offset.y);
			} else if (selCache != null) {
				rangeManager.setSelectionState(selCache);
			}
			tableResize.end();
		}
		// Per-gesture state is reset, mouse capture is released and the saved status message is
		// restored, or an empty string if none was saved.
		selCache = null;
		buttonUpEvent = false;
		getCurrentViewer().getControl().setCapture(false);
		if (statusLine != null)
			statusLine.setMessage(0, statusLineMessage != null ? statusLineMessage : "");
		return super.handleButtonUp(button);
	}

	protected boolean handleMove() {
		// Hovering starts no gesture, so leftover press state is dropped before the cursor is
		// updated from the hit under the pointer.
		selCache = null;
		buttonUpEvent = false;
		EditPartViewer viewer = getCurrentViewer();
		if (viewer instanceof GraphicalViewer) {
			Handle handle = ((GraphicalViewer) viewer).findHandleAt(getLocation());
			if (handle == null || handle instanceof MoveHandle) {
				EditPartSelector m = getEditPartSelector();
				EditPartSelector.SelectionState s = m.hitTest(getCurrentViewer(), getLocation(), rangeManager.getCaretOffset());
				if (s != null)
					m.updateCursor(s);
				else
					viewer.setCursor(null);
			} else
				viewer.setCursor(null);
		}
		return super.handleMove();
	}

	protected boolean handleDragInProgress() {
		// Ctrl-drags and moves with no button down are consumed without any action.
		if (getCurrentInput().isControlKeyDown() || !getCurrentInput().isAnyButtonDown())
			return true;

		if (dragHandler != null && dragHandler.isDragging())
			return false;

		EditPartViewer viewer = getCurrentViewer();
		Point pt = getLocation();
		if (dragHandler != null)
			dragHandler.scrollByDrag(pt, viewer);
		DragTracker tracker = getDragTracker();
		if (tracker != null)
			return true;
		if (tracker == null) {
			// Pointer locations are shifted by the caret offset into figure coordinates for every
			// bounds test below.
			Point offset = rangeManager.getCaretOffset();
			if (tableResize != null && tableResize.isEnabled()) {
				tableResize.resizing(pt.x+offset.x, pt.y+offset.y);
				return true;
			} else if (selCache != null) {
				// A press on hit type 3 or 4 grows the selection with each item the pointer
				// crosses; if nothing selectable is under the pointer, the cached hit is dropped
				// and the drag is not consumed.
				if ((selCache.getType() == 3 || selCache.getType() == 4) && getEditPartSelector().hitTest(viewer, pt, offset) != null) {
					EditPart target = rangeManager.getSelectionKey(pt);
					if (target != null) {
						rangeManager.addSelectionState(target);
						return true;
					}
				}
				selCache = null;
				return false;
			} else {
				EditPart part = null;
				List list = null;
				SelectionContainer sc = null;

				// Without a cached hit, the walk starts from the first selected part, or from the
				// range start when nothing is selected.
				list = rangeManager.getSelectionManager().getContents();
				if (list != null && list.size() > 0) {
					part  = (EditPart) list.get(0);
					sc = (SelectionContainer) rangeManager.getSelectionManager().getSelection().get(0);
					if (sc.getSelectionType() == 1 || sc.getSelectionType() == 2) {
						EditPartSelector.SelectionState s = getEditPartSelector().hitTest(viewer, pt, offset);
						if (s != null) {
							// Hit type 3 extends selection type 1 and hit type 4 extends selection
							// type 2; other pairs fall through to the table logic.
							if ((s.getType() == 3 && sc.getSelectionType() == 1) || (s.getType() == 4 && sc.getSelectionType() == 2)) {
								EditPart target = rangeManager.getSelectionKey(s.getEditPart());
								if (target != null) {
									if (rangeManager.addSelectionState(target))
										return true;
								}
							}
						}
					}
				} else
					part  = rangeManager.getRange().getStartObject();

				while (part != null) {
					if (PartAnalyzer.isTableCel(part)) {
						EditPart tableRoot = PartAnalyzer.getTableRoot(part);
						if (tableRoot != null) {
							Rectangle b = ((GraphicalEditPart) tableRoot).getFigure().getBounds();
							if (!b.contains(pt.x+offset.x, pt.y+offset.y)) {
								// Outside the table, a pointer inside its vertical span selects
								// rows and one inside its horizontal span selects columns. For
								// example, with b.y=100 and height 50, y=120 gives rowSelect. A
								// pointer outside both spans is not consumed.
								boolean rowSelect = ((b.y <= pt.y+offset.y && pt.y+offset.y < b.bottom())) ? true : false;
								if (rowSelect
											|| (b.x <= pt.x+offset.x && pt.x+offset.x < b.right())) {
									if (list != null && list.size() > 0) {
										// An existing selection of the opposite kind (type 1 with
										// a column drag, type 2 with a row drag) is left unchanged
										// and returns false.
										if (!rowSelect && sc.getSelectionType() == 1
													|| rowSelect && sc.getSelectionType() == 2)
											return false;
										rangeManager.setTableSelection(list, rowSelect);
									} else
										rangeManager.setTableSelection(part, rowSelect);
									return true;
								} else
									return false;
							} else {
								if (list == null) {
									// Inside the table with nothing selected, leaving the cell's
									// bounds shrunk by 1 selects the whole cell. For a cell at
									// x=10, width 40, the shrunk box covers 11 to 48, so x=10
									// selects it.
									Rectangle cb = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
									cb.shrink(1,1);
									if (!cb.contains(pt.x+offset.x, pt.y+offset.y)) {
										List tmp = new ArrayList();
										tmp.add(part);
										SelectionContainer tsc = rangeManager.getSelectionManager().createSelectionContainer(tmp);
										rangeManager.getSelectionManager().setSelection(tsc, true);
										return true;
									}
								} else if (list.size() == 2
											&& PartAnalyzer.isTableCel((EditPart) list.get(0))) {
									// With two items selected and a cell first, a pointer within 4
									// pixels of the starting cell shrinks the selection back to
									// that single cell.
									Rectangle cb = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
									cb.expand(4,4);
									if (cb.contains(pt.x+offset.x, pt.y+offset.y)) {
										List tmp = new ArrayList();
										tmp.add(part);
										SelectionContainer tsc = rangeManager.getSelectionManager().createSelectionContainer(tmp);
										rangeManager.getSelectionManager().setSelection(tsc, true);
										return true;
									}
								}
							}
						}
						// Only the nearest enclosing cell is considered.
						break;
					}
					part = part.getParent();
				}
			}
			if (viewer instanceof HTMLGraphicalViewer) {
				// The tracker is always null here, so mode 1 is passed, the same value a Shift
				// press uses, and the range extends to the clamped point. For a client width of
				// 800, x=-5 becomes 0 and x=900 becomes 799.
				boolean select = tracker == null;
				org.eclipse.draw2d.geometry.Rectangle cb =
						((HTMLGraphicalViewerImpl) viewer).getClientArea();
				if (pt.x < 0)
					pt.x = 0;
				if (pt.y < 0)
					pt.y = 0;
				if (pt.x >= cb.width)
					pt.x = cb.width - 1;
				if (pt.y >= cb.height)
					pt.y = cb.height - 1;
				rangeManager.moveCaret(pt, select ? 1 : 0, true, true);
			}
		}
		return true;
	}

	protected boolean handleDoubleClick(int button) {
		if (dragHandler != null)
			dragHandler.resetDrag();
		// On a bare caret, with the double-click preference on, the properties dialog opens
		// instead of any selection.
		if (rangeManager.isRangeCaret() && HTMLPreferenceManager.getInstance().isDialogOnDClick()) {
			ShowPropertyAction showProperty = new ShowPropertyAction(null, "", null);
			showProperty.run();
			return true;
		}

		EditPart part = rangeManager.findObjectAt(getLocation(), getCurrentViewer());
        boolean isDataEditable = VisualEditPartUtil.isDataEditable(part);
        
		// For a part that is not data-editable, the code finds the nearest data-editable ancestor
		// or the part just below the document, climbs the DOM to an editable node, then tries
		// opening a template file first and site navigation second.
		if (!isDataEditable) {
			// Take part as target or ancestor. If no target found, null for max parent
			Node target = null;
			EditPart ancestor = part.getParent();
			while (ancestor != null) {
				if (VisualEditPartUtil.isDataEditable(ancestor) ||
					ancestor.getParent() == null || ((NodeEditPart)ancestor.getParent()).getNode() instanceof Document) { 
			 		target = ((NodeEditPart)ancestor).getNode();
					break;
				}
				ancestor = ancestor.getParent();
			}
			
			/* Climb to the nearest editable node */
			while (target != null) {
				if (EditNodeUtil.isDataEditable(target))
					break;
				target = target.getParentNode();
			}
	        
			// Open Template File
	        IFile targetFile = OpenTemplateFileAction.getTargetFile(target);
			if (targetFile != null) {
				OpenTemplateFileAction action = new OpenTemplateFileAction(targetFile);
				action.run();
				return true;
			}
	        
			// Launch Site Navigation Editor
	        if (SelectSiteNavAction.isSiteNode(target)) {
	        	SelectSiteNavAction action = new SelectSiteNavAction(target);
	        	action.run();
	        	return true;
	        }
        }

		// Inactive parts swallow the double-click.
		if (!PartAnalyzer.isActiveEditPart(part))
			return true; //no action if EditPart is not active but consume event

//		Tuning of selection for files such as JSP with many EditPart
		while (part != null) {
			// Climbs through non-element nodes; a text node tries a word selection first. Reaching
			// a part that is not a NodeEditPart ends with null, so the method returns false.
			if (!(part instanceof NodeEditPart)) {
				part = null;
				break;
			}
			Node node = ((NodeEditPart) part).getNode();
			if (node == null || node.getNodeType() == Node.ELEMENT_NODE)
				break;
			if (node.getNodeType() == Node.TEXT_NODE) {
				if (rangeManager.selectWord())
					return true;
			}
			part = part.getParent();
		}

		if (part != null) {
			EditPartRange range = rangeManager.getDefaultRange();
			List children = part.getChildren();
			// A solid part is selected as one child of its parent (index 3 gives 3 to 4); a
			// non-inline part uses the range manager; an inline part spans all its children, 0 to
			// size.
			if (PartAnalyzer.isSolid(part)) {
				EditPart parent = part.getParent();
				int index = parent.getChildren().indexOf(part);
				range.setSelection(parent, index, parent, index + 1, part);
			} else if (!PartAnalyzer.isInline(part))
				rangeManager.setRangeSelection(part);
			else
				range.setSelection(part, 0, part, children != null ? children.size() : 0, part);
			return true;
		}

		return false;
	}

	protected boolean handleKeyDown(KeyEvent ke) {

		// direct decides whether the key goes to caret movement or character insertion; modifiers,
		// F1 to F15, Escape, Insert and any active tracker skip that path and reach the
		// superclass.
		boolean direct = true;
		if (getDragTracker() != null) {
			direct = false;
		} else if (ke.keyCode == SWT.SHIFT
						|| ke.keyCode == SWT.CTRL
						|| ke.keyCode == SWT.ALT
						|| (SWT.F1 <= ke.keyCode && ke.keyCode <= SWT.F15)) {
			direct = false;
		} else if (ke.character == SWT.ESC) {
			direct = false;
			// Escape first cancels an active table resize; otherwise it leaves the embedded
			// document and collapses the caret at the start of the tag that hosts it. It returns
			// true even when no outer document is found.
			if (tableResize != null && tableResize.isEnabled()) {
				tableResize.cancel();
				return true;
			}
			DocumentEditPart doc = getActiveEmbeddedDocumentEditPart();
			if (doc != null) {
				EditPart tag = doc.getParent();
				DocumentEditPart parent = PartAnalyzer.getDocumentEditPart(tag);
				if (parent != null) {
					activateDocumentEditPart(parent, false);
					rangeManager.setSelection(tag, 0, tag, 0);
				}
				return true;
			}
		} else if ((ke.stateMask & SWT.CTRL) == SWT.CTRL) {
			if (ke.keyCode == SWT.INSERT) {
				if (!rangeManager.isRangeCaret()) {
					rangeManager.editCopy();
				}
				return true;
			}
		} else if ((ke.stateMask & SWT.SHIFT) == SWT.SHIFT) {
			if (ke.keyCode == SWT.DEL) {
				if (!rangeManager.isRangeCaret()) {
					rangeManager.editCut();
				}
				return true;
			} else if (ke.keyCode == SWT.INSERT) {
				rangeManager.editPaste();
				return true;
			}
		} else if (ke.character == SWT.INSERT) {
			direct = false;
		} else if (ke.character == '\r' || ke.character == '\n') {
			// Enter enters the embedded document of the focused part; if there is none, Enter
			// falls through to insertChar.
			EditPartRange range = getRangeManager().getDefaultRange();
			EditPart focusedPart = range.getFocusedPart();
			DocumentEditPart activeDocument = PartAnalyzer.getChildDocumentEditPart(focusedPart);
			// Enter activates the embedded document of the focused part
			if (activeDocument != null) {
				activateDocumentEditPart(activeDocument, true);
				return true;
			}
		}
		if (direct) {
			// Tab and navigation keys move the caret with their modifiers; Delete is left to the
			// superclass, and any other printable character is inserted.
			if (ke.character == SWT.TAB)
				return rangeManager.moveCaret(ke.keyCode, ke.character, ke.stateMask);
			switch (ke.keyCode) {
				case SWT.ARROW_DOWN :
				case SWT.ARROW_LEFT :
				case SWT.ARROW_RIGHT :
				case SWT.ARROW_UP :
				case SWT.END :
				case SWT.HOME :
				case SWT.PAGE_DOWN :
				case SWT.PAGE_UP :
					return rangeManager.moveCaret(ke.keyCode, ke.character, ke.stateMask);
				case SWT.DELETE : /* ignore */
					break;
				default :
					if (ke.character != 0)
						return rangeManager.insertChar(ke.character, ke.stateMask);
			}
		}
		return super.handleKeyDown(ke);
	}

	public void setViewer(EditPartViewer viewer) {
		super.setViewer(viewer);
		if (rangeManager != null)
			rangeManager.setViewer(viewer);
	}

	public void setStatusLine(IStatusLine line) {
		this.statusLine = line;
	}

	public void setMediator(HTMLSelectionMediator mediator) {
		this.mediator = mediator;
	}

	protected void setRangeManager(RangeManagerImpl rm) {
		this.rangeManager = rm;
	}

	public RangeManagerImpl getRangeManager() {
		return this.rangeManager;
	}

	public DragHandler getDragHandler() {
		// Built from the mediator and range manager held at the first call; later calls to
		// setMediator do not reach an existing handler.
		if (dragHandler == null) {
			this.dragHandler = new DragHandlerImpl(rangeManager, mediator);
		}
		return dragHandler;
	}

	public Tool getTool() {
		return this;
	}

	private void setDragRangeSource(EditPartRange range) {
		DragHandlerImpl handler = (DragHandlerImpl) getDragHandler();
		if (handler != null)
			handler.setDargRangeSource(range);
	}

	/**
	 * Wraps a single part into a one-item selection container list, the form the drag handler
	 * takes.
	 */
	private void setDragSelectionSource(EditPart part) {
		List items = new ArrayList(1);
		items.add(part);
		setDragSelectionSource(rangeManager.getSelectionManager().createSelectionContainer(items));
	}

	private void setDragSelectionSource(SelectionContainer container) {
		List items = new ArrayList(1);
		items.add(container);
		setDragSelectionSource(items);
	}

	private void setDragSelectionSource(List parts) {
		DragHandlerImpl handler = (DragHandlerImpl) getDragHandler();
		if (handler != null)
			handler.setDargSelectionSource(parts);
	}

	/**
	 * A null root means the active embedded document, and that is also null when the top-level
	 * document is active.
	 */
	public void setCaretRoot(EditPart part) {
		if (part == null)
			part = getActiveEmbeddedDocumentEditPart();
		updateCaretRoot(part);
	}

	private void updateCaretRoot(EditPart part) {
		rangeManager.setCaretRoot(part);
	}

	public EditPart getCaretRoot() {
		return rangeManager.getCaretRoot();
	}

	/**
	 * Only element parts have a tracker target; a table root is dropped unless it is the part
	 * itself.
	 */
	public EditPart getTrackerTarget(EditPart part) {
		EditPart target = null;
		if (part instanceof ElementEditPart) {
			target = ((ElementEditPart) part).getTrackerTarget();
			if (target != part) {
				if (PartAnalyzer.isTableRoot(target)) 
					target = null;
			}
		}
		return target;
	}

	private EditPartSelector getEditPartSelector() {
		// The selector gets the current target request before each use, so hit tests and cursors
		// match this tool's request.
		EditPartSelector s = rangeManager.getEditPartSelector();
		if (s != null)
			s.setTargetRequest(getTargetRequest());
		return s;
	}

	private void changeActiveDocumentEditPart(EditPart part) {
		EditPartRange range = rangeManager.getDefaultRange();
		EditPart focused = range.getFocusedPart();
		DocumentEditPart frame = null;

		// The child document is entered only when the released part is the last focused part or
		// the embedded part of the hit, and the focus has not changed since the press. Callers
		// check that selCache is not null first.
		if ((part == lastFocusedPart
								|| part == selCache.getEmbeddedPart())
							&& focused == lastFocusedPart) {
			frame = PartAnalyzer.getChildDocumentEditPart(part);
			if (frame != null) {
				// Deactivate current activeDocument and range caret out of drawing
				getRangeManager().revealCaret(false);
				activateDocumentEditPart(frame, false);
				// Put on range caret in new activeFrame
				getRangeManager().revealCaret(true);
			}
		}
		// The caret follows the pointer after a switch, or when the focus stayed the same.
		if (frame != null || focused == lastFocusedPart) {
			Point pt = getLocation();
			rangeManager.moveCaret(pt, 0, true, true);
		}
	}

	private DocumentEditPart getActiveEmbeddedDocumentEditPart() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null)
			return null;
		DocumentEditPart doc = ViewerUtil.getActiveDocumentEditPart(viewer);
		// A top-level active document is reported as null.
		if (doc != null && doc.isEmbeddedDocument()) {
			return doc;
		}
		return null;
	}

	private void activateDocumentEditPart(DocumentEditPart doc, boolean gainFocus) {
		ViewerUtil.setActiveDocumentEditPart(getCurrentViewer(), doc);
	}

	public void suspend() {
		// Unhooks the selection and caret updaters before suspending; resume re-adds the same
		// listeners but leaves resuming the range to activate.
		getRangeManager().getSelectionManager().removeSelectionListChangedListener(getRangeManager().getSelectionUpdater());
		getRangeManager().getRange().removeRangeChangedListener(getRangeManager().getCaretUpdater());
		getRangeManager().suspendRange();
	}

	public void resume() {
		getRangeManager().getSelectionManager().addSelectionListChangedListener(getRangeManager().getSelectionUpdater());
		getRangeManager().getRange().addRangeChangedListener(getRangeManager().getCaretUpdater());
	}
	
	private boolean isVisualizedIncludeForPortalDesigner(EditPart part) {
		if (part instanceof NodeEditPart) {
			Node node = ((NodeEditPart)part).getNode();
			// Matches a jsp:include element with a jsp:param child whose name and value attributes
			// match, ignoring case.
			if (node != null && node.getNodeName().equalsIgnoreCase("jsp:include")) {
				Node childNode = node.getFirstChild();
				while (childNode != null) {
					if (childNode instanceof Element && childNode.getNodeName().equalsIgnoreCase("jsp:param")) {
						String nameAttr = ((Element)childNode).getAttribute("name");
						String valueAttr = ((Element)childNode).getAttribute("value");
						if (nameAttr != null && nameAttr.equalsIgnoreCase("VisualizedIncludeFor") 
						 && valueAttr != null && valueAttr.equalsIgnoreCase("PortalDesigner")) {
						 	return true;
						}
					}
					childNode = childNode.getNextSibling();
				}
			}
		}
		return false;
	}
	
}

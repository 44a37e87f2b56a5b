/*
 * Implements a GEF tool that also acts as its own drag tracker on the WYSIWYG design page,
 * creating free layout cells and tables from a swept marquee, a click, the space key, a paste, or
 * directly on activation. Mouse input goes from handleButtonDown through handleDragInProgress,
 * which draws a snapped marquee, to handleButtonUp, which takes either the sweep path or the
 * drag-and-drop path. activate and handleKeyDown reach the same paths according to the insertion
 * configuration's action-from value. Each path records a rectangle and target node in the shared
 * InsertionConfiguration and runs the design page's free layout command inside a
 * CompoundHTMLCommand led by a FreeLayDummyCommand. clearState then resets the rectangle, cursors
 * and creation mode, while targetRect and lastInsertableRect carry the latest candidate rectangle
 * between mouse moves and the final insert.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.commands.PasteCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.commands.FreeLayDummyCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayPasteCellCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;
import org.w3c.dom.Node;

/**
 * Serves as both the active tool and its own drag tracker: getTrackerTarget reports nothing, and
 * range manager and drag handler requests go to the RangeSelectionTool given to the constructor.
 */
public final class FlmCreationTool extends AbstractTool implements DragTracker, DesignPageTool {

	/**
	 * Localized dialog strings, resolved once when the class loads; isAtLeftOrTop decides which of
	 * the two error texts a failed insert shows.
	 */
	protected final static String MSGDLG_TITLE = ResourceHandler.getString("_UI_FreeLayout_Error_Msg_Title"); //$NON-NLS-1$
	protected final static String CANNOT_INSERT_OVER_OTHER = ResourceHandler.getString("_UI_FreeLayout_Error_Cannot_Insert_Over_Other"); //$NON-NLS-1$
	protected final static String CANNOT_INSERT_OUTOF_TABLE = ResourceHandler.getString("_UI_FreeLayout_Error_Cannot_Insert_Outof_Table"); //$NON-NLS-1$

	/** Toggle current selection mode (CTRL key) */
	protected final static int TOGGLE_MODE = 1;
	/** Append to current selection mode (SHIFT key) */
	protected final static int APPEND_MODE = 2;
	
	protected final static int PALLETE_CALL = 1;
	protected final static int ACTION_CALL = 2;
	
	/** Mode used to determine how to update the current selection */
	private int mode;

	/** Figure used to show marquee rectangle. */
	private Shape marqueeRectangleFigure;

	/**
	 * Flat cache of every edit part below the root, filled lazily by getAllChildren(); an empty
	 * list means not yet built, which is why deactivate replaces it with a new empty list.
	 */
	private List allChildren = new ArrayList();

	/**
	 * Edit parts currently showing marquee target feedback. It is null until the first drag step
	 * and is replaced on every step, so eraseTargetFeedback must run before each replacement.
	 */
	private List selectedEditParts;
	/**
	 * Assigned lazily from createTargetRequest, which always hands back the shared
	 * MARQUEE_REQUEST, so showing and erasing feedback use the same request object.
	 */
	private Request targetRequest;
	
	/**
	 * Collaborators set by the constructor: selectionUtil answers every hit-test about layout
	 * tables, holders and carets, and selectionTool supplies the range manager and the drag
	 * handler that getDragHandler wraps.
	 */
	private HTMLSelectionMediator mediator = null;
	private FlmSelectionSensitiveUtil selectionUtil;
	private DragHandler dragHandler = null;
	private RangeSelectionTool selectionTool;
	
	/**
	 * targetRect is the candidate rectangle in feedback-layer coordinates that getInsertRect
	 * snaps. lastInsertableRect keeps the most recent accepted result, so a sweep can still insert
	 * when the final pointer position yields no candidate. Both are cleared on deactivate.
	 */
	private Rectangle targetRect = null;
	private Rectangle lastInsertableRect = null;
	
	/** Constant request used while marquee selecting */
	private static final Request MARQUEE_REQUEST = new Request(RequestConstants.REQ_SELECTION);

	/**
	 * Constructor
	 */
	public FlmCreationTool(HTMLSelectionMediator mediator, RangeSelectionTool selectionTool, FlmSelectionSensitiveUtil util) {
		super();
		// The mediator goes to selectionUtil right away so hit-testing works even before activate
		// repeats the call.
		selectionUtil = util;
		util.setSelectionMediator(mediator);
		this.mediator = mediator;
		this.selectionTool = selectionTool;
	}

	/**
	 * @return The new selection
	 */
	protected List calculateNewSelection() {
		// Collects each cached descendant whose absolute bounds fall wholly inside the marquee.
		// For example, a child at (10,10) sized 20x20 is picked by a marquee spanning (5,5) to
		// (40,40), because both (10,10) and its bottom-right (30,30) lie inside.
		List newSelection = new ArrayList();		
		
		List allChildren = getAllChildren();
		for (int i = 0; i < allChildren.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart)allChildren.get(i);
			
			IFigure figure = child.getFigure();
			// The bounds are copied because translateToAbsolute changes the rectangle in place,
			// and the figure's own bounds must stay untouched.
			Rectangle r = figure.getBounds().getCopy();
			figure.translateToAbsolute(r);
			
			// If the target contains both the top-left and bottom-right
			// of the child then select the child
			if (getMarqueeSelectionRectangle().contains(r.getTopLeft())
					&& getMarqueeSelectionRectangle().contains(r.getBottomRight())) {
				// Requiring the child to be its own target for the selection request drops
				// invisible parts and parts that hand selection to an ancestor.
				if (figure.isVisible() && child.getTargetEditPart(MARQUEE_REQUEST) == child)
					newSelection.add(child);
			}
		}		
				
		return newSelection;
	}

	/**
	 * Returns the MARQUEE_REQUEST constant
	 * @return Request
	 * @see org.eclipse.gef.tools.AbstractTool#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// A single static request means feedback shown on one drag step can be erased with an
		// equal request on the next.
		return MARQUEE_REQUEST;
	}

	/**
	 * This tool is deactivating, erase feedback
	 */
	public void deactivate() {		
		// Marquee and target feedback exist only once a drag is in progress, so erasing is limited
		// to that state.
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			eraseMarqueeFeedback();
			eraseTargetFeedback();
		}
		// A new empty list makes the next getAllChildren() rebuild the cache against whatever the
		// viewer holds then.
		allChildren = new ArrayList();
		setState(STATE_TERMINAL);
		// Clearing both rectangles stops getInsertRect from reusing a candidate from an earlier
		// activation.
		targetRect = null;
		lastInsertableRect = null;
		super.deactivate();
	}

	/**
	 * Erase marquee feedback.
	 */
	protected void eraseMarqueeFeedback() {
		if (marqueeRectangleFigure != null) {
			removeFeedback(marqueeRectangleFigure);
			marqueeRectangleFigure = null;
		}
	}

	protected void eraseTargetFeedback() {

		// No feedback has been shown before the first drag step computes a selection.
		if (selectedEditParts == null)
			return;
		ListIterator iter = selectedEditParts.listIterator();
		while (iter.hasNext()) {
			EditPart editPart = (EditPart)iter.next();
			editPart.eraseTargetFeedback(getTargetRequest());
		}
	}
	/**
	 * Depth-first, pre-order walk: each child is appended before its own descendants, and the same
	 * list is threaded through the recursion and returned. Every child is cast to
	 * GraphicalEditPart.
	 */
	private List getAllChildren(EditPart part, List list) {
		List children = part.getChildren();

		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart)children.get(i);
			list.add(child);
			getAllChildren(child, list);
		}
		return list;
	}
	/**
	 * Returns all descendants of the root edit part. The list is cached
	 * until the tool is deactivated.
	 */
	protected List getAllChildren() {
		// An empty result, such as a root with no children, is treated as not yet built and is
		// recomputed on every call.
		if (allChildren.isEmpty()) {
			allChildren = getAllChildren(getCurrentViewer().getRootEditPart(), new ArrayList());
		}
		return allChildren;
	}
	
	/**
	 * Returns the REQ_SELECTION constant
	 * @see org.eclipse.gef.tools.AbstractTool#getCommandName()
	 */
	protected String getCommandName() {
		return RequestConstants.REQ_SELECTION;
	}

	/**
	 * Returns the name of this tool.
	 * 
	 * @return debug name
	 */
	public String getDebugName() {
		return "Marquee Tool"; //$NON-NLS-1$
	}

	/**
	 * Returns a figure for the marquee feedback.
	 * Creates one if necessary.
	 * 
	 * @return marquee feedback figure.
	 */
	protected IFigure getMarqueeFeedbackFigure() {
		if (marqueeRectangleFigure == null) {
			marqueeRectangleFigure = new RectangleFigure();
			FigureUtilities.makeGhostShape(marqueeRectangleFigure);
			marqueeRectangleFigure.setLineStyle(Graphics.LINE_DASHDOT);
			marqueeRectangleFigure.setForegroundColor(ColorConstants.white);
			addFeedback(marqueeRectangleFigure);
			marqueeRectangleFigure.setSize(0, 0);
		}
		return marqueeRectangleFigure;
	}

	/**
	 * Gets the marquee selection rectangle
	 * 
	 * @return Rectangle of marquee selection
	 */
	private Rectangle getMarqueeSelectionRectangle() {
		// Built from the start and current points, so the result has the same top-left whichever
		// way the mouse moved. For example, dragging from (40,40) back to (10,20) gives a
		// rectangle whose top-left is (10,20).
		return new Rectangle(getStartLocation(), getLocation());
	}

	/**
	 * Returns the current selection mode of this tool
	 * 
	 * @return Integer selection mode.
	 */
	protected int getSelectionMode() {
		return mode;
	}

	/**
	 * Returns the target request for this tool, creating it on first use.
	 * 
	 * @return Request request for target feedback.
	 */
	protected Request getTargetRequest() {
		// Created once and then reused, so repeated feedback calls share one request.
		if (targetRequest == null)
			targetRequest = createTargetRequest();
		return targetRequest;
	}

	/**
	 * Standard implementation of DragTracker's method. Checks if right button
	 * was selected and performs each handling method for the dragging case.
	 * <P>
	 * Custom implementations can override this for more specific behavior.
	 * 
	 * @param button
	 *            Number of button that activated mouse event
	 * @return Result of this call
	 */
	public boolean handleButtonDown(int button) {
		// Only the WYSIWYG view is handled; returning false leaves the press unhandled for other
		// viewers.
		if(!(getCurrentViewer() instanceof WysiwygView))
			return false;//if HTMLSourceViewer, no treatment.	
		// Any button other than the first moves the tool to the invalid state and removes drawn
		// feedback.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}

		// Paste Command from extra editor
		if(getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
			eraseMarqueeFeedback();
			setState(STATE_TERMINAL);
			executePasteCommand(getLocation());
			return true;
		}

		// When the press lands on a layout holder, its caret is removed through eraceCaret before
		// the sweep begins.
		Point boundingPoint = getLocation();
		Object figureObj = selectionUtil.getLayoutHolderPartAt(boundingPoint);
		if(figureObj != null)
			selectionUtil.eraceCaret((ElementEditPart) figureObj);

		// The layout model's immediate-update flag is switched on and straight back off before the
		// drag starts, so it ends this call as false.
		getFreeLayoutSupport().getFreeLayoutModel().updateImmediately(true);
		getFreeLayoutSupport().getFreeLayoutModel().updateImmediately(false);
				
		// Modifier keys are read only when this press moves the tool from initial to drag: Ctrl
		// gives TOGGLE_MODE, otherwise Shift gives APPEND_MODE, and with neither the previous mode
		// stays.
		if (stateTransition(STATE_INITIAL, STATE_DRAG)) {
			if (getCurrentInput().isControlKeyDown())
				setSelectionMode(TOGGLE_MODE);
			else if (getCurrentInput().isShiftKeyDown())
				setSelectionMode(APPEND_MODE);
		}
		return true;
	}

	/**
	 * Standard implementation of DragTracker's method. Sets the state to
	 * STATE_DRAG_IN_PROGRESS and returns true.
	 * <P>
	 * 
	 * Custom implementations can override this for more specific behavior.
	 * 
	 * @return Result of this call
	 */
	protected boolean handleDragStarted() {
		return stateTransition(STATE_DRAG, STATE_DRAG_IN_PROGRESS);
	}

	/**
	 * Standard implementation of DragTracker's method. Checks if left button
	 * was released while in marquee drag, and performs each handling method for
	 * the up case.
	 * <P>
	 * 
	 * Custom implementations can override this for more specific behavior.
	 * 
	 * @param button
	 *            Number of button that activated mouse event
	 * @return Result of this call
	 */
	public boolean handleButtonUp(int button) {
		// Without free layout support, meaning a missing or non-WYSIWYG viewer, the tool just ends
		// the interaction.
		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) {
			setState(STATE_TERMINAL);
			handleFinished();
			return true;
		}
		// A press that became a real drag inserts at the swept rectangle. A press released without
		// dragging takes the drag-and-drop path instead, with a zero-size rectangle at the
		// pointer.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseTargetFeedback();
			eraseMarqueeFeedback();
			performMarqueeSelect();
			// The arrow cursor is set before the command runs. The sweep path still reads the
			// marquee from the start and current locations, which remain valid at this point.
			getCurrentViewer().getControl().setCursor(SharedCursors.ARROW);
			executeCurrentCommandWithSweep();				
		} else if (stateTransition(STATE_DRAG, STATE_TERMINAL)) {
			//DnD call
			getCurrentViewer().getControl().setCursor(SharedCursors.ARROW);
			// Zero width and height let executeCurrentCommandWithDND widen the rectangle to the
			// default cell dimension.
			support.getInsertionConfig().setInsertRect(new Rectangle(getLocation().x, getLocation().y, 0, 0));
			executeCurrentCommandWithDND();
		}
		// Both branches, and a release in any other state, end in the terminal state before
		// handleFinished closes the interaction.
		setState(STATE_TERMINAL);
		handleFinished();		
		return true;
	}

	/**
	 * Standard implementation of DragTracker's method. Gets the current drag
	 * target (FB or connection), and updates marquee feedback (if drag
	 * tracker-specific stuff has initialized).
	 * <P>
	 * 
	 * Custom implementations can override this for more specific behavior.
	 * 
	 * @return Result of this call
	 */
	public boolean handleDragInProgress() {
		// isInState tests bits, so the combined mask matches either drag state.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
		 
			// The marquee figure is drawn at the snapped insertable rectangle, not the raw sweep.
			// When getInsertRect yields nothing, the figure keeps its last bounds and the no-entry
			// cursor is shown.
			boolean isInArea = showMarqueeFeedback();
			// Old feedback is erased before selectedEditParts is replaced; otherwise parts that
			// left the marquee would keep their highlight.
			eraseTargetFeedback();
			selectedEditParts = calculateNewSelection();
			showTargetFeedback();
			if(!isInArea)
				showNoCursor();
		}
		return true;
	}

	/**
	 * Handles invalid input during drag by erasing the target feedback and
	 * the drawn rectangle.
	 * <P>
	 * Subclasses may override.
	 * 
	 * @return <code>true</code>
	 */
	protected boolean handleInvalidInput() {
		eraseTargetFeedback();
		eraseMarqueeFeedback();
		return true;
	}

	/**
	 * Sets the selection to all selectable children within the bounds of the
	 * marquee selection rectangle. Takes the SHIFT key into account to append
	 * to the selection.
	 */
	protected void performMarqueeSelect() {
		EditPartViewer viewer = getCurrentViewer();
		List newSelection = calculateNewSelection();

		// APPEND_MODE adds each new part to the existing selection; any other mode, TOGGLE_MODE
		// included, replaces the whole selection.
		if (getSelectionMode() == APPEND_MODE) {
			for (int i = 0; i < newSelection.size(); i++) {
				viewer.appendSelection((EditPart)newSelection.get(i));
			}

		} else {
			viewer.setSelection(new StructuredSelection(newSelection));
		}
	}

	public void setViewer(EditPartViewer viewer) {
		// Setting the same viewer again is ignored, so cursors and selectionUtil are not reset
		// mid-interaction.
		if(viewer == getCurrentViewer()) return;
		super.setViewer(viewer);
		// A crosshair is used over graphical viewers and the no-entry cursor elsewhere.
		if (viewer instanceof GraphicalViewer)
			setDefaultCursor(SharedCursors.CROSS);
		else
			setDefaultCursor(SharedCursors.NO);
		if (viewer != null) {
			selectionUtil.setViewer(viewer);
		}
	}

	/**
	 * Set the current selection mode
	 * 
	 * @param mode
	 *            The mode to change to
	 */
	protected void setSelectionMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Updates the marquee feedback. Returns false if no insertable rectangle
	 * was found.
	 */
	protected boolean showMarqueeFeedback() {
		 
		// The absolute marquee is translated into the feedback layer's coordinates and stored as
		// targetRect, where getInsertRect(true) picks it up for snapping.
		Rectangle r = getMarqueeSelectionRectangle().getCopy();
		getMarqueeFeedbackFigure().translateToRelative(r);
		targetRect = r.getCopy();
		Rectangle rect = getInsertRect(true);
		
		if(rect != null) {
			getMarqueeFeedbackFigure().setBounds(rect);
			return true;
		}
		
		return false;
	}

	/**
	 * Updates the paste feedback.
	 */
	protected boolean showPasteFeedback() {
		 
		// The paste preview is the stored cell size anchored at the pointer. Unlike the marquee,
		// when no insertable spot exists the raw rectangle is still drawn, so the footprint
		// follows the mouse while the method reports false.
		Rectangle r = new Rectangle(getLocation(), FreeLayoutSupportUtil.getStoredCellSize());
		getMarqueeFeedbackFigure().translateToRelative(r);
		targetRect = r.getCopy();
		Rectangle rect = getInsertRect(true);
		
		if(rect != null) {
			getMarqueeFeedbackFigure().setBounds(rect);
			return true;
		}
		
		getMarqueeFeedbackFigure().setBounds(targetRect.getCopy());
		return false;
	}

	/**
	 * Relies on selectedEditParts being non-null, which handleDragInProgress ensures by computing
	 * it just before this call.
	 */
	protected void showTargetFeedback() {
		for (int i = 0; i < selectedEditParts.size(); i++) {
			EditPart editPart = (EditPart)selectedEditParts.get(i);
			editPart.showTargetFeedback(getTargetRequest());
		}
	}
	
	/**
	 * Restores the default crosshair, but only inside the viewer's client area and away from
	 * resize handles, and only once selectionUtil has a move cursor.
	 */
	private void showMoveCursor() {
		//set cursor to viewer
		EditPartViewer viewer = getCurrentViewer();
		if(!(viewer instanceof WysiwygView)) 
			return;//if HTMLSourceViewer, no treatment.
		//move cursor is not available yet
		if(selectionUtil.getMoveCursor() == null)
			return;
			
		Point location = getLocation();
		if (location != null) {
			//if the handle is at current location, cursor is nswsesize arrow
			//so, this method must not set default cursor at this time.
			if ((this.isPointInClient(location)) && ((WysiwygView)viewer).findHandleAt(location) == null)
				viewer.getControl().setCursor(getDefaultCursor());
		} else
			viewer.getControl().setCursor(getDefaultCursor());
	}

	/**
	 * Nothing changes until selectionUtil supplies a no-entry cursor. The cursor is also stored as
	 * the disabled cursor, which clearState later sets back to null.
	 */
	private void showNoCursor() {
		//set noCursor to viewer
		Cursor noCursor = selectionUtil.getNoCursor();
		EditPartViewer viewer = getCurrentViewer();
		if(viewer != null && noCursor != null) {
			setDisabledCursor(noCursor);
			viewer.getControl().setCursor(getDisabledCursor());
		}
	}

	/**
	 * Created on first request, wrapping the selection tool's drag handler and sharing its range
	 * manager, mediator and selectionUtil.
	 */
	public DragHandler getDragHandler() {
		if(dragHandler == null) {
			dragHandler = new FlmDragHandlerImpl(selectionTool.getRangeManager(), mediator, selectionUtil, (DragHandlerImpl)selectionTool.getDragHandler());
		}
		return dragHandler;
	}

	/**
	 * @see com.ibm.etools.webedit.range.DesignPageTool#getRangeManager()
	 */
	public RangeManagerImpl getRangeManager() {
		return selectionTool.getRangeManager();
	}

	/**
	 * @see com.ibm.etools.webedit.range.DesignPageTool#getTool()
	 */
	public Tool getTool() {
		return this;
	}

	/**
	 * @see com.ibm.etools.webedit.range.DesignPageTool#setStatusLine(com.ibm.etools.webedit.core.editor.IStatusLine)
	 */
	public void setStatusLine(IStatusLine statusLine) {
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleMove()
	 */
	protected boolean handleMove() {
		// When the viewer is not the WYSIWYG view or the design page has no free layout command,
		// the move is not handled, and super.handleMove is skipped too.
		EditPartViewer viewer = getCurrentViewer();
		if(!(viewer instanceof WysiwygView)) 
			return false;
		
		if(((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand() == null)
			return false;
		
		// In paste mode the pointer is an arrow while the paste footprint follows it, switching to
		// the no-entry cursor where the paste cannot go.
		if(getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
			viewer.getControl().setCursor(SharedCursors.ARROW);
			boolean isInArea = showPasteFeedback();
			if(!isInArea)
				showNoCursor();
		} else {
			showMoveCursor();
		}
		return super.handleMove();
	}

	/**
	 * The client area is read through the HTMLGraphicalViewerImpl cast, so any HTMLGraphicalViewer
	 * reaching here is expected to be that class.
	 */
	private boolean isPointInClient(Point point) {
		EditPartViewer viewer = getCurrentViewer();
		if(!(viewer instanceof HTMLGraphicalViewer))
			return false;
		Rectangle cLine = ((HTMLGraphicalViewerImpl)viewer).getClientArea();
		if(cLine.contains(point.x, point.y))
			return true;
		else
			return false;
	}

	/**
	 * Executes the current free layout command for the rectangle swept by
	 * the marquee, wrapping it in a compound command.
	 */
	private void executeCurrentCommandWithSweep() {
		EditPartViewer viewer = getCurrentViewer();
		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) return;

		try {
			List commandList = new ArrayList();
			CompoundHTMLCommand command = null;
			// The figure move listener is reset before the command changes the document.
			selectionUtil.resetFigureMoveListener();
			
			HTMLCommand freeLayCommand = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
			// getInsertRect(false) returns lastInsertableRect, the last snapped rectangle shown
			// during the drag, instead of recomputing from the release point.
			support.getInsertionConfig().setInsertRect(getInsertRect(false));
			// The layout holder under the marquee's top-left decides the command shape; null means
			// the sweep began outside any holder.
			Node targetNode = selectionUtil.getLayoutHolderAt(getMarqueeSelectionRectangle().getTopLeft());
			support.getInsertionConfig().setTargetNode(targetNode);

			// A cell command runs alone, and a table command runs alone only outside any holder.
			// Any other command, or a table swept inside a holder, is preceded by a new
			// FreeLayInsertCellCommand so it lands in a fresh cell. Every case is led by a dummy
			// command with the same label.
			if(freeLayCommand instanceof FreeLayInsertCellCommand) {
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
			} else if(freeLayCommand instanceof FreeLayInsertTableCommand && targetNode == null) {
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
			} else {
				FreeLayInsertCellCommand createCellCommand = new FreeLayInsertCellCommand();
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(createCellCommand);
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
			}
		} finally {
			// Cleanup runs even when execution throws, so a failed insert still resets the
			// rectangle, cursors and creation mode.
			clearState(viewer);
		}
	}

	/**
	 * Executes the current free layout command at the configured insert
	 * rectangle and shows a warning if it cannot be inserted there.
	 */
	private void executeCurrentCommandWithDND() {
		
		// These precondition checks end the attempt silently, before any hit-test, so they never
		// produce a warning dialog.
		if(getCurrentViewer() == null) return;

		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) return;
		if(support.getFreeLayoutHandler() == null) return;
		if(support.getInsertionConfig() == null) return;	
		if(support.getInsertionConfig().getInsertRect() == null) return;	

		Point point = support.getInsertionConfig().getInsertRect().getTopLeft();
		// The layout table under the insert point, possibly null; the overload records it as the
		// target node.
		ElementEditPart targetPart = selectionUtil.getLayoutTablePartAt(point); 
		// False here means no insertable rectangle was found. The message depends on whether the
		// point lies left of or above the table's figure, or elsewhere.
		if(!executeCurrentCommandWithDND(targetPart)) {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if(isAtLeftOrTop(point, targetPart)) {
				MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
			} else {
				MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
			}
		}
	}

	/**
	 * Returns true when a command ran or when there was no command to run, and false when no
	 * insertable rectangle exists; callers warn only on false.
	 */
	private boolean executeCurrentCommandWithDND(EditPart part) {
		
		EditPartViewer viewer = getCurrentViewer();
		if(viewer == null) return false;

		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) return false;
		if(support.getFreeLayoutHandler() == null) return false;
		if(support.getInsertionConfig() == null) return false;	
		if(support.getInsertionConfig().getInsertRect() == null) return false;	

		try {
			selectionUtil.resetFigureMoveListener();
			// With a part, the handler is initialized for its node and that node becomes the
			// insertion target. With null, the target node already in the configuration is kept.
			if(part != null) {
				support.getFreeLayoutHandler().init((WysiwygView)viewer, ((NodeEditPart)part).getNode());
				support.getInsertionConfig().setTargetNode(((NodeEditPart)part).getNode());
			}

			HTMLCommand freeLayCommand = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();

			CompoundHTMLCommand command = null;
			List commandList = new ArrayList();
			
			if(freeLayCommand instanceof FreeLayInsertCellCommand) {
				// A click leaves a zero-size rectangle, which is widened in place to the default
				// cell dimension. getInsertRect uses that size when targetRect is null.
				if(support.getInsertionConfig().getInsertRect().isEmpty()) {
					support.getInsertionConfig().getInsertRect().setSize(support.getInsertionConfig().getDefaultCellDim());
				}
				// The snapped result replaces the configured rectangle even when it is null, and
				// null then ends the attempt with false.
				Rectangle rect = getInsertRect(true);			
				support.getInsertionConfig().setInsertRect(rect);
				if(rect == null) return false;
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
				return true; //performed insert
			} else if(freeLayCommand instanceof FreeLayInsertTableCommand) {

				// A table command inserts directly only when the page has no layout table yet.
				// Otherwise it continues to the generic path below, which may put it inside a new
				// cell.
				Object firstTable = selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, support.getFreeLayoutModel());					
				if(firstTable == null) {
					Rectangle rect = getInsertRect(true);
					support.getInsertionConfig().setInsertRect(rect);
					if(rect == null) return false;
					commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
					commandList.add(freeLayCommand);
					command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
					((WysiwygView)viewer).getEditor().execCommand(command);
					return true; //performed insert
				}
			}
			// With no free layout command there is nothing to insert; true keeps callers from
			// showing a warning.
			if(freeLayCommand == null)
				return true;

			if(support.getInsertionConfig().getInsertRect().isEmpty()) {
				support.getInsertionConfig().getInsertRect().setSize(support.getInsertionConfig().getDefaultCellDim());
			}
			Rectangle rect = getInsertRect(true);			

			// A visible caret already marks an insertion point, so the command runs without a new
			// cell and without the snapped rectangle.
			if(selectionUtil.isCaretVisible()) {
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
				return true; //performed insert
			}

			// Otherwise a new cell is created at the snapped rectangle first, and the command then
			// fills it.
			if(rect != null) {
				support.getInsertionConfig().setInsertRect(rect);
				FreeLayInsertCellCommand createCellCommand = new FreeLayInsertCellCommand();
				commandList.add(new FreeLayDummyCommand(freeLayCommand.getLabel()));
				commandList.add(createCellCommand);
				commandList.add(freeLayCommand);
				command = new CompoundHTMLCommand(freeLayCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
				return true; //performed insert
			} else return false;
		} finally {
			clearState(viewer);
		}
	}

	private void executePasteCommand(Point point) {
		EditPartViewer viewer = getCurrentViewer();		
		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) return;

		try {
			selectionUtil.resetFigureMoveListener();

			FreeLayPasteCellCommand pasteCommand = new FreeLayPasteCellCommand();
			pasteCommand.getTableElement();
			// The figure under the point supplies the coordinate system: the stored cell size
			// anchored at the point is translated into it and becomes targetRect. In paste mode
			// getInsertRect(true) then snaps it without checking cells.
			GraphicalEditPart enclosingEditPart = (GraphicalEditPart)viewer.findObjectAt(point);
			targetRect = new Rectangle(point, FreeLayoutSupportUtil.getStoredCellSize());
			enclosingEditPart.getFigure().translateToRelative(targetRect);
			Rectangle rect = getInsertRect(true);			
			if(rect != null) {
				support.getInsertionConfig().setInsertRect(rect);
				Node targetNode = selectionUtil.getLayoutHolderAt(support.getInsertionConfig().getInsertRect().getTopLeft());
				support.getInsertionConfig().setTargetNode(targetNode);
				HTMLCommand insertCommand = new FreeLayInsertCellCommand();
				//paste command must build to the end
				List commandList = new ArrayList();
				// Order matters: the dummy leads, a new cell is inserted at the snapped rectangle,
				// and the paste then fills that cell.
				commandList.add(new FreeLayDummyCommand(pasteCommand.getLabel()));
				commandList.add(insertCommand);
				commandList.add(pasteCommand);
				CompoundHTMLCommand command = new CompoundHTMLCommand(pasteCommand.getLabel(), commandList);
				((WysiwygView)viewer).getEditor().execCommand(command);
			} else {
				// When no spot is found, the warning is chosen the same way as in
				// executeCurrentCommandWithDND.
				ElementEditPart targetPart = selectionUtil.getLayoutTablePartAt(point); 
				HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
				if(isAtLeftOrTop(point, targetPart)) {
					MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
				} else {
					MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
				}
			}
		} finally {
			clearState(viewer);
		}
	}

	/**
	 * Returns null when there is no viewer or the viewer is not a WysiwygView.
	 */
	private FreeLayoutSupport getFreeLayoutSupport() {
		FreeLayoutSupport fls = null;
		EditPartViewer viewer = getCurrentViewer();
		if(viewer != null && viewer instanceof WysiwygView) 
			fls = ((WysiwygView)viewer).getFreeLayoutSupport();
		return fls;
	}


	/**
	 * @see org.eclipse.gef.Tool#activate()
	 */
	public void activate() {
		super.activate();
		
		// Outside the WYSIWYG view nothing beyond the base activation happens.
		EditPartViewer viewer = getCurrentViewer();
		if(!(viewer instanceof WysiwygView)) 
			return;
		selectionUtil.setSelectionMediator(mediator);
		selectionUtil.setViewer(viewer);		
		
		InsertionConfiguration config = getFreeLayoutSupport().getInsertionConfig();
		HTMLCommand freeLayCommand = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
		//the other action states are checked first; paste conflicts with them, so it is analyzed last.
		if(config.getActionFrom() != 3 && config.getActionFrom() != 1 && config.getActionFrom() != 5 && config.getActionFrom() != 6 && freeLayCommand instanceof PasteCommand) {
			config.setActionFrom(4);
		}

		// Values 5, 6 and 3 insert immediately on activation without any mouse drag, and only when
		// this viewer is the design page's active viewer. Value 2 only updates the cursor, and 4
		// starts the paste preview.
		if(config.getActionFrom() == 5) {
			if(!isInActiveViewer()) return;
			// Only cell commands keep the configured size; for any other command the rectangle
			// shrinks to a zero-size point at its top-left.
			if(!(freeLayCommand instanceof FreeLayInsertCellCommand)) {
				if(config.getInsertRect() != null)
					config.setInsertRect(new Rectangle(config.getInsertRect().x, config.getInsertRect().y, 0, 0));
			}
			executeCurrentCommandWithDND();

		} else if(config.getActionFrom() == 6) {
			if(!isInActiveViewer()) return;
			Rectangle rect = config.getInsertRect();
			if(rect == null) return;
			Point point = rect.getTopLeft();
			Object figureObj = null;
			FreeLayoutSupport support = getFreeLayoutSupport();
			if(support == null) return;
			try {
				// An empty rectangle already inside a layout cell needs no caret handling.
				// Otherwise the holder under the point gets range mode enabled, its caret erased
				// and the model switched to immediate updates.
				if(rect.isEmpty() && FreeLayoutSupportUtil.isInLayoutCell(point)) {
					;//nothing
				} else {
					
					figureObj = selectionUtil.getLayoutHolderPartAt(point);
					if(figureObj != null) {
						getRangeManager().enableRange(true);
						selectionUtil.eraceCaret((ElementEditPart) figureObj);
						support.getFreeLayoutModel().updateImmediately(true);
					}
				}
				executeCurrentCommandWithDND();
			} finally {
				// Immediate updating is switched back off only if it was switched on, even when
				// the insert throws.
				if(figureObj != null) 
					support.getFreeLayoutModel().updateImmediately(false);
			}
		} else if(config.getActionFrom() == 3) {
			if(!isInActiveViewer()) return;
			executeCurrentCommandWithDND();
		} else if(config.getActionFrom() == 2) {
			showMoveCursor();
		} else if(config.getActionFrom() == 4) {
			boolean isInArea = showPasteFeedback();
			if(!isInArea)
				showNoCursor();
		}
	}


	/**
	 * Standard implementation of Tool's method.
	 * <P>
	 * 
	 * Custom implementations can override this for more specific behavior.
	 * 
	 * @param e
	 *            KeyEvent
	 * @return Result of this call
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		EditPartViewer viewer = getCurrentViewer();
		// Returning true consumes the key outside the WYSIWYG view without acting on it.
		if(!(viewer instanceof WysiwygView)) 
			return true;//if HTMLSourceViewer, no treatment.	

		// The escape character cancels: the marquee is removed and the tool resets without
		// inserting anything.
		if ('\u001b' == e.character) {
			eraseMarqueeFeedback();
			clearState(viewer);
			return true;
		} else if (' ' == e.character) {
			
			// Space inserts without the mouse, at the bottom-right of the first layout table. When
			// no table exists, the default cell dimension is used as a point, so a default of w by
			// h gives the point (w,h).
			if(viewer != null)
				viewer.getControl().setCursor(null);
			FreeLayoutSupport support = getFreeLayoutSupport();
			if(support == null) return true;
			LayoutModel model = selectionUtil.getFreeLayoutModel();
			if(model == null) return true;
			GraphicalEditPart firstTable = null;
			// Tables already tracked by selectionUtil take priority over searching down from the
			// root edit part.
			if(selectionUtil.getTableNodeList().size() > 0) 
				firstTable = (GraphicalEditPart)selectionUtil.getTableNodeList().get(0);
			else
				firstTable = (GraphicalEditPart)selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, model);
			Point defPoint = null;
			if(firstTable != null) {
				defPoint = selectionUtil.getTableBottomRight(firstTable);
			}
			if(defPoint == null) {
				Dimension dim = support.getInsertionConfig().getDefaultCellDim();
				defPoint = new Point(dim.width, dim.height);
			}

			// A zero-size rectangle lets the insert paths substitute the default cell size.
			support.getInsertionConfig().setInsertRect(new Rectangle(defPoint.x, defPoint.y,0,0));
			// As in activate, range mode is enabled and the table's caret erased before inserting.
			if (firstTable != null) {
				//select all range ristrict than object
				getRangeManager().enableRange(true);
				selectionUtil.eraceCaret(firstTable);
			}
			
			// Paste mode pastes at the chosen point. Other modes use the table as target and warn
			// when no insertable rectangle exists.
			if(getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
				eraseMarqueeFeedback();
				executePasteCommand(defPoint);
			} else {
				if(!executeCurrentCommandWithDND(firstTable)) {
					HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
					if(isAtLeftOrTop(defPoint, firstTable)) {
						MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
					} else { 
						MessageDialog.openWarning(domain.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Shared cleanup after each insert attempt: it sets the configured rectangle to an empty one
	 * (not null), restores the arrow cursor, drops the disabled cursor, leaves creation mode and
	 * makes the tool terminal. Viewers without free layout support are left as they are.
	 */
	private void clearState(EditPartViewer viewer) {
		if(!(viewer instanceof WysiwygView)) 
			return;
		FreeLayoutSupport support = ((WysiwygView)viewer).getFreeLayoutSupport();
		if(support == null) return;
		support.getInsertionConfig().setInsertRect(new Rectangle());
		viewer.getControl().setCursor(SharedCursors.ARROW);
		setDisabledCursor(null);
		((WysiwygView)viewer).getEditor().getDesignPage().setFreeLayoutCreationMode(false);
		setState(STATE_TERMINAL);
	}

	/**
	 * With targetRect set and mouseUsed true, that rectangle is snapped; outside paste mode a
	 * failed snap falls back to the last success, so dragging over an occupied area keeps the last
	 * free rectangle. mouseUsed false just returns that last success. Without targetRect, the
	 * configured rectangle is used by action-from, and values with no branch, such as 1, give
	 * null.
	 */
	private Rectangle getInsertRect(boolean mouseUsed) {
		Rectangle rect = null;
		HTMLPreferenceManager prefMgr = HTMLPreferenceManager.getInstance();
		if(prefMgr == null) return null;
		String snapType = (String)prefMgr.getSnapType();
		int spacing = prefMgr.getGridStep();
		
		FreeLayoutSupport support = getFreeLayoutSupport();
		if(support == null) return null;
		LayoutModel model = support.getFreeLayoutModel();
		if(targetRect != null) {
			if(mouseUsed) {
				// Paste mode skips the cell check and records even a null result, so an earlier
				// success never masks a paste position that does not fit.
				if(4 == support.getInsertionConfig().getActionFrom()) {
					rect = getInsertRectFromRec(targetRect, model, snapType, prefMgr.isGridInTable(), spacing, false, true);
					lastInsertableRect = rect;
				} else {
					rect = getInsertRectFromRec(targetRect, model, snapType, prefMgr.isGridInTable(), spacing, true, true);
					if(rect == null) {
						rect = lastInsertableRect;
					} else {
						lastInsertableRect = rect;
					}
				}
			} else {
				rect = lastInsertableRect;
			} 
		} else {
			if(support.getInsertionConfig() == null) return null;
			// Values 6 and 2 translate the configured rectangle into the coordinates of the figure
			// under its top-left, then snap it without cell or Shift checks. Value 3 uses it
			// unchanged, and 5 keeps it unchanged only if a snapped candidate exists, otherwise
			// null.
			if(6 == support.getInsertionConfig().getActionFrom()) {
				rect = support.getInsertionConfig().getInsertRect();
				if(rect == null)
					rect = new Rectangle(new Point(0,0), support.getInsertionConfig().getDefaultCellDim());
				//only need the height and width
				Point point = support.getInsertionConfig().getInsertRect().getTopLeft();
				GraphicalEditPart enclosingEditPart = (GraphicalEditPart)getCurrentViewer().findObjectAt(point);
				enclosingEditPart.getFigure().translateToRelative(rect);
				rect = getInsertRectFromRec(rect, model, snapType, prefMgr.isGridInTable(), spacing, false, false);
			} else if(3 == support.getInsertionConfig().getActionFrom()) {	
				rect = support.getInsertionConfig().getInsertRect();
			} else if(5 == support.getInsertionConfig().getActionFrom()) {	
				rect = support.getInsertionConfig().getInsertRect();
				if(rect == null)
					rect = new Rectangle(new Point(0,0), support.getInsertionConfig().getDefaultCellDim());
				if(getInsertRectFromRec(rect, model, snapType, prefMgr.isGridInTable(), spacing, false, false) != null)
					rect = rect;
				else
					rect = null;
			} else if(2 == support.getInsertionConfig().getActionFrom()) {
				rect = support.getInsertionConfig().getInsertRect();
				if(rect == null)
					rect = new Rectangle(new Point(0,0), support.getInsertionConfig().getDefaultCellDim());
				//only need the height and width
				Point point = support.getInsertionConfig().getInsertRect().getTopLeft();
				GraphicalEditPart enclosingEditPart = (GraphicalEditPart)getCurrentViewer().findObjectAt(point);
				enclosingEditPart.getFigure().translateToRelative(rect);
				rect = getInsertRectFromRec(rect, model, snapType, prefMgr.isGridInTable(), spacing, false, false);
			}
		}
		return rect;
	}

	/**
	 * Holding Shift, when checkShift is set, skips the model's candidate search. Snap type "1"
	 * searches without a grid; "2" aligns to the grid step and also inside tables when gridInTable
	 * is true. Any other snap type finds no candidate here.
	 */
	private Rectangle getInsertRectFromRec(Rectangle rect, LayoutModel model, String snapType, boolean gridInTable , int spacing , boolean checkCells, boolean checkShift) {
		Rectangle nrect = null;
		//get Rect
		if( !checkShift || !getCurrentInput().isShiftKeyDown()) {
			if(snapType.equals("1")) { //$NON-NLS-1$
				//No snap
				nrect = model.getInsertableCandidateRect(rect, checkCells);
			} else if(snapType.equals("2")) { //$NON-NLS-1$
				//Snap
				if(gridInTable)
					nrect = model.getInsertableCandidateRect(rect, spacing, true, checkCells);
				else
					nrect = model.getInsertableCandidateRect(rect, spacing, false, checkCells);
			}
		}
		// When no candidate was found, the holder under rect's top-left decides between building a
		// base table rectangle (no holder) and asking the model for a plain candidate.
		Node targetNode = selectionUtil.getLayoutHolderAt(rect.getTopLeft());
		if(nrect == null) {
			if(targetNode == null) {
				Point rangePoint = selectionUtil.getCurrentCaretPosition();
				if(rangePoint == null) rangePoint = new Point();
				// The rectangle is stretched in place, changing the caller's object, to span from
				// the caret position (or the origin) to its own bottom-right. For example, (50,40)
				// sized 30x20 with no caret becomes (0,0) sized 80x60.
				rect.union(rangePoint.x, rangePoint.y, (rect.width + rect.x - rangePoint.x), (rect.height + rect.y - rangePoint.y));
				// A span that fits within the default table dimension is enlarged to exactly that
				// dimension. With the grid snap type and no Shift, the model then snaps it as a
				// base table rectangle.
				if(InsertionConfiguration.DEFAULT_TABLE_DIM.contains(rect.getSize())) {
					//return default table rect
					rect.setSize(InsertionConfiguration.DEFAULT_TABLE_DIM);
				}
				nrect = rect;
				if(checkShift && getCurrentInput().isShiftKeyDown())
					;//no snap
				else if(snapType.equals("2")) { //$NON-NLS-1$
					//Snap
					nrect = model.getInsertableBaseTableRect(rect, spacing);
				}
			} else {
				nrect = model.getInsertableCandidateRect(rect);
			}
		}
		return nrect;
	}
	
	/**
	 * No tracker target is reported for any source edit part.
	 */
	public EditPart getTrackerTarget(EditPart sourceEditPart) {
		return null;
	}
	
	/**
	 * Compares the point with the figure's stored bounds, without translating coordinates. For
	 * example, a table figure at x=20 makes a point at x=15 count as left of it. Null or
	 * non-graphical parts give false.
	 */
	private boolean isAtLeftOrTop(Point point, EditPart editPart) {
		if(!(editPart instanceof GraphicalEditPart)) return false;
		if(((GraphicalEditPart)editPart).getFigure() == null) return false;
		if(point == null) return false;
		Rectangle rect = ((GraphicalEditPart)editPart).getFigure().getBounds();
		if(point.x < rect.x) return true;
		if(point.y < rect.y) return true;
		return false;
	}
	
	/**
	 * True only when this viewer is the HTMLDesignPage's active viewer; any other design page type
	 * never counts as active.
	 */
	private boolean isInActiveViewer() {
		EditPartViewer viewer = getCurrentViewer();
		if(!(viewer instanceof WysiwygView))
			return false;
		IDesignPage designPage = ((WysiwygView)viewer).getEditor().getDesignPage();
		if(designPage instanceof HTMLDesignPage) {
			HTMLGraphicalViewer actiViewer = ((HTMLDesignPage)designPage).getActiveViewer();
			if(actiViewer.equals(viewer)) {
				return true;
			}
		}
		return false;
	}
}

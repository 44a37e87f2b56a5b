/*
 * Drives free-layout insertion on the WYSIWYG design page as a GEF drag tracker: a click, a
 * marquee sweep, the Space key, a paste or activation itself can insert a cell, table or other
 * pending command. activate reads the insertion configuration's action-from value and either runs
 * the insertion at once, sets a cursor or starts a paste preview, while the mouse handlers track a
 * marquee whose rectangle is snapped against the LayoutModel by getInsertRect and
 * getInsertRectFromRec. Each execute path builds a CompoundHTMLCommand that starts with a
 * FreeLayDummyCommand, runs it through the editor and ends in clearState. The fields targetRect
 * and lastInsertableRect carry the latest snapped rectangle from feedback to execution.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.PasteCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.ActionConstants;
import com.ibm.etools.webedit.editor.internal.actions.override.SubCommandUtil;
import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.commands.FreeLayAddSpacerCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayDummyCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayPasteCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveSpacerCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLaySetDummyRangeCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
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
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tool that creates free layout cells and tables by sweeping, clicking or pasting.
 */
public final class FlmCreationTool extends AbstractTool implements DragTracker, DesignPageTool {
	/**
	 * Warning dialog texts for a failed insertion; the out-of-table message is chosen when
	 * isAtLeftOrTop finds the point left of or above the layout table, the other message in every
	 * other failure.
	 */
	protected static final String MSGDLG_TITLE = ResourceHandler._UI_FreeLayout_Error_Msg_Title;
	protected static final String CANNOT_INSERT_OVER_OTHER = ResourceHandler._UI_FreeLayout_Error_Cannot_Insert_Over_Other;
	protected static final String CANNOT_INSERT_OUTOF_TABLE = ResourceHandler._UI_FreeLayout_Error_Cannot_Insert_Outof_Table;

	/**
	 * Marquee selection modes chosen in handleButtonDown from the Ctrl and Shift keys; only
	 * APPEND_MODE changes what performMarqueeSelect does.
	 */
	protected static final int TOGGLE_MODE = 1;
	protected static final int APPEND_MODE = 2;
	protected static final int PALLETE_CALL = 1;  // from pallete etc
	protected static final int ACTION_CALL = 2;  // from context menu etc
		
	/**
	 * Holds TOGGLE_MODE or APPEND_MODE once a modifier was held at button down, otherwise its
	 * initial zero; only setSelectionMode writes it.
	 */
	private int mode;

	/**
	 * Dash-dot ghost rectangle on the feedback layer, created on demand by
	 * getMarqueeFeedbackFigure; null means no marquee feedback is currently added, and
	 * eraseMarqueeFeedback removes it and sets it back to null.
	 */
	private Shape marqueeRectangleFigure;

	/**
	 * Cached depth-first list of every edit part under the root, built on first use by
	 * getAllChildren and emptied in deactivate so the next activation rebuilds it from the current
	 * viewer.
	 */
	private List allChildren = new ArrayList();
	/**
	 * Edit parts lying wholly inside the current marquee; replaced on each drag step, and null
	 * until the first drag, which eraseTargetFeedback checks for.
	 */
	private List selectedEditParts;
	private Request targetRequest;
	private HTMLSelectionMediator mediator = null;
	private FlmSelectionSensitiveUtil selectionUtil;
	private DragHandler dragHandler = null;
	private RangeSelectionTool selectionTool;
	/**
	 * Candidate insertion rectangle in feedback-figure coordinates, set from the marquee, the
	 * paste preview or executePasteCommand; when null, getInsertRect works from the insertion
	 * configuration instead.
	 */
	private Rectangle targetRect = null;
	/**
	 * Last rectangle that snapping accepted; a sweep that stops over a spot where snapping fails
	 * still shows and inserts this rectangle, because executeCurrentCommandWithSweep reads it
	 * through getInsertRect(false).
	 */
	private Rectangle lastInsertableRect = null;
	
	/**
	 * One request shared by all instances; calculateNewSelection keeps only children that name
	 * themselves as target for it.
	 */
	private static final Request MARQUEE_REQUEST = new Request("selection"); //$NON-NLS-1$

	/**
	 * The selection util gets the mediator before anything else uses it; the range selection tool
	 * supplies the range manager, drag handler and embedded document prompts this tool delegates
	 * to.
	 */
	public FlmCreationTool(HTMLSelectionMediator mediator, RangeSelectionTool selectionTool, FlmSelectionSensitiveUtil selectionUtil) {
		this.selectionUtil = selectionUtil;
		selectionUtil.setSelectionMediator(mediator);
		this.mediator = mediator;
		this.selectionTool = selectionTool;
	}
	
	/**
	 * Keeps each visible child whose absolute bounds have both corners inside the marquee. For a
	 * marquee from (10,10) to (110,60), a figure at (20,20) sized 50x30 has corners (20,20) and
	 * (70,50) and is kept, while one at (90,20) sized 40x10 reaches (130,30) and is dropped.
	 */
	protected List calculateNewSelection() {
		List newSelections = new ArrayList();
				
		List children = getAllChildren();
		for (int i = 0; i < children.size(); i++) {
			EditPart child = (EditPart) children.get(i);
			IFigure figure = ((GraphicalEditPart) child).getFigure();
			Rectangle r = figure.getBounds().getCopy();
			figure.translateToAbsolute(r);
			if (getMarqueeSelectionRectangle().contains(r.getTopLeft())
			&& getMarqueeSelectionRectangle().contains(r.getBottomRight())
			&& figure.isVisible() && child.getTargetEditPart(MARQUEE_REQUEST) == child) {
				newSelections.add(child);
			}
		}
		return newSelections;
	}
	protected Request createTargetRequest() {
		return MARQUEE_REQUEST;
	}

	/**
	 * Cleans up implementation of a tool.  This is called when whatever
	 * was using this tool does not need it anymore.
	 */
	public void deactivate() {
		// Feedback exists only during a sweep, so it is erased only in that state; the child cache
		// and both rectangles are reset so a later activation starts with no stale parts or
		// snapped result.
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			eraseMarqueeFeedback();
			eraseTargetFeedback();
		}
		this.allChildren = new ArrayList();
		setState(STATE_TERMINAL);
		targetRect = null;
		lastInsertableRect = null;
		
		super.deactivate();
	}

	/**
	 * Erases feedback (marquee feedback figure) used for selecting parts
	 */
	protected void eraseMarqueeFeedback() {
		if (marqueeRectangleFigure != null) {
			removeFeedback(marqueeRectangleFigure);
			marqueeRectangleFigure = null;
		}
	}

	/**
	 * Unhighlights the selected edit parts
	 */
	protected void eraseTargetFeedback() {
		if (selectedEditParts == null)
			return;
		ListIterator oldEditParts = selectedEditParts.listIterator();
		while (oldEditParts.hasNext()) {
			EditPart editPart = (EditPart) oldEditParts.next();
			editPart.eraseTargetFeedback(getTargetRequest());
		}
	}
	/**
	 * Pre-order recursion: each child is added before its own descendants, and the same list is
	 * passed down and returned.
	 */
	private List getAllChildren(EditPart editPart, List allChildren) {
		List children = editPart.getChildren();
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) children.get(i);
			allChildren.add(child);
			getAllChildren(child, allChildren);
		}
		return allChildren;
	}
	
	protected List getAllChildren() {
		// An empty cache triggers a rebuild, so a viewer with no children is walked again on every
		// call.
		if (allChildren.isEmpty())
			this.allChildren =
				getAllChildren(getCurrentViewer().getRootEditPart(), new ArrayList());
		return allChildren;
	}
	protected String getCommandName() {
		return REQ_SELECTION;
	}
	/**
	 * Returns a string representation of this MarqueeSelectionTool.
	 */
	public String getDebugName() {
		return "Marquee Tool"; //$NON-NLS-1$
	}
	/**
	 * Returns the Figure used to provide feedback when the user drags out a selection marquee
	 */
	protected IFigure getMarqueeFeedbackFigure() {
		// The figure is added at zero size, so nothing shows until showMarqueeFeedback or
		// showPasteFeedback set its bounds.
		if (marqueeRectangleFigure == null) {
			marqueeRectangleFigure = new RectangleFigure();
			FigureUtilities.makeGhostShape(marqueeRectangleFigure);
			marqueeRectangleFigure.setLineStyle(SWT.LINE_DASHDOT);
			marqueeRectangleFigure.setForegroundColor(ColorConstants.white);
			addFeedback(marqueeRectangleFigure);
			marqueeRectangleFigure.setSize(0, 0);
		}
		return marqueeRectangleFigure;
	}
	/**
	 * Returns the rectangle surrounded by the current marquee drag
	 * @return a rectangle
	 */
	private Rectangle getMarqueeSelectionRectangle() {
		// Built from the press point and the current pointer, so it spans both whichever way the
		// user drags.
		return new Rectangle(getStartLocation(), getLocation());
	}
	
	protected int getSelectionMode() {
		return mode;
	}
	protected Request getTargetRequest() {
		if (targetRequest == null) targetRequest = createTargetRequest();
		return targetRequest;
	}

	/**
	 * Returns false outside a WysiwygView so the event is not consumed. With action-from value 4
	 * the click pastes straight away at the pointer and ends the tool; otherwise the caret of the
	 * layout holder under the pointer is erased before the drag begins.
	 */
	public boolean handleButtonDown(int button) {
		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return false;
		
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		if (getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
			eraseMarqueeFeedback();
			setState(STATE_TERMINAL);
			executePasteCommand(getLocation());
			return true;
		}
		Point point = getLocation();
		EditPart part = selectionUtil.getLayoutHolderPartIgnoringNearbyTableAt(point);
		if (part != null) {
			selectionUtil.eraceCaret(part);
		}
		getFreeLayoutSupport().getFreeLayoutModel().updateImmediately(true);
		getFreeLayoutSupport().getFreeLayoutModel().updateImmediately(false);
	
		// The modifier is read only on the first press, when the tool moves from the initial state
		// to the drag state.
		if (stateTransition(STATE_INITIAL, STATE_DRAG)) {
			if (getCurrentInput().isControlKeyDown()) {
				setSelectionMode(TOGGLE_MODE);
			} else if (getCurrentInput().isShiftKeyDown()) {
				setSelectionMode(APPEND_MODE);
			}
		}
		return true;
	}
	
	/**
	 * Moving into STATE_DRAG_IN_PROGRESS is what tells handleButtonUp to treat the release as a
	 * sweep rather than a click.
	 */
	protected boolean handleDragStarted() {
		return stateTransition(STATE_DRAG, STATE_DRAG_IN_PROGRESS);
	}

	/**
	 * With no free layout support the tool just ends. A sweep erases feedback, applies the marquee
	 * selection and inserts at the last snapped rectangle; a plain click stores a zero-size
	 * rectangle at the pointer and takes the click path, which gives it a default size.
	 */
	public boolean handleButtonUp(int button) {
		FreeLayoutSupport flSupport = getFreeLayoutSupport();
		if (flSupport == null) {
			setState(STATE_TERMINAL);
			handleFinished();
			return true;
		}
		
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseTargetFeedback();
			eraseMarqueeFeedback();
			performMarqueeSelect();
			getCurrentViewer().getControl().setCursor(SharedCursors.ARROW);
			//ここで実際のサイズが決まってくる
			executeCurrentCommandWithSweep();

		} else if (stateTransition(STATE_DRAG, STATE_TERMINAL)) {
			getCurrentViewer().getControl().setCursor(SharedCursors.ARROW);
			flSupport.getInsertionConfig().setInsertRect(new Rectangle(getLocation().x, getLocation().y, 0, 0));
			//クリックのみ
			executeCurrentCommandWithDND();
		}
		// Runs whichever branch matched, so the tool always ends after a release.
		setState(STATE_TERMINAL);
		handleFinished();
		return true;
	}
	/**
	 * showMarqueeFeedback also recomputes targetRect and lastInsertableRect through
	 * getInsertRect(true), so every drag step updates the rectangle the release will insert; the
	 * no-entry cursor appears when snapping gives nothing.
	 */
	public boolean handleDragInProgress() {
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			boolean feedbackShown = showMarqueeFeedback();
			eraseTargetFeedback();
			selectedEditParts = calculateNewSelection();
			showTargetFeedback();
			if (!feedbackShown) showNoCursor();
		}
		return true;
	}
	protected boolean handleInvalidInput() {
		eraseTargetFeedback();
		eraseMarqueeFeedback();
		return true;
	}
	
	/**
	 * Append mode adds the parts to the viewer's selection one by one; every other mode, toggle
	 * included, replaces it.
	 */
	protected void performMarqueeSelect() {
		EditPartViewer viewer = getCurrentViewer();
		List newSelections = calculateNewSelection();
		if (getSelectionMode() == APPEND_MODE) {
			for (int i = 0; i < newSelections.size(); i++) {
				EditPart editPart = (EditPart) newSelections.get(i);
				viewer.appendSelection(editPart);
			}
		} else {
			viewer.setSelection(new StructuredSelection(newSelections));
		}		
	}
	/**
	 * Skips the work when the viewer is unchanged; otherwise the selection util is pointed at the
	 * new viewer so its hit tests use the same figures.
	 */
	public void setViewer(EditPartViewer viewer) {
		if (viewer == getCurrentViewer())
			return;
		super.setViewer(viewer);	
		if (viewer instanceof GraphicalViewer)
			setDefaultCursor(SharedCursors.CROSS);
		else
			setDefaultCursor(SharedCursors.NO);
	
		if (viewer != null) {
			selectionUtil.setViewer(viewer);
		}
	}
	protected void setSelectionMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * The marquee is converted from absolute coordinates into the feedback figure's coordinates
	 * and stored as targetRect, and the figure shows the snapped rectangle, not the raw one. On
	 * false the figure keeps its previous bounds.
	 */
	protected boolean showMarqueeFeedback() {		
		Rectangle rect = getMarqueeSelectionRectangle().getCopy();
		getMarqueeFeedbackFigure().translateToRelative(rect);

		targetRect = rect.getCopy();
		Rectangle insertRect = getInsertRect(true);
		if (insertRect != null) {
			getMarqueeFeedbackFigure().setBounds(insertRect);
			return true;
		}
		return false;
	}
	
	/**
	 * Previews a cell of the stored cell size with its top-left at the pointer. When snapping
	 * fails the raw rectangle is still drawn and false is returned so the caller can show the
	 * no-entry cursor.
	 */
	protected boolean showPasteFeedback() {		

		Rectangle rect = new Rectangle(getLocation(), FreeLayoutSupportUtil.getStoredCellSize());
		getMarqueeFeedbackFigure().translateToRelative(rect);
		
		targetRect = rect.getCopy();
		Rectangle insertRect = getInsertRect(true);
		if (insertRect != null) {
			getMarqueeFeedbackFigure().setBounds(insertRect);
			return true;
		}
		getMarqueeFeedbackFigure().setBounds(targetRect.getCopy());
		return false;
	}

	/**
	 * Relies on selectedEditParts being set; handleDragInProgress calls calculateNewSelection just
	 * before.
	 */
	protected void showTargetFeedback() {
		for (int i = 0; i < selectedEditParts.size(); i++) {
			EditPart editPart = (EditPart) selectedEditParts.get(i);
			editPart.showTargetFeedback(getTargetRequest());
		}
	}

	/**
	 * Does nothing outside a WysiwygView or when the selection util has no move cursor. The
	 * default cursor is restored when the pointer lies in the client area and not on a handle, or
	 * when there is no pointer location.
	 */
	private void showMoveCursor() {
		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return;
		
		Cursor moveCursor = selectionUtil.getMoveCursor();
		if (moveCursor == null) return;
		
		Point point = getLocation();
		if (point != null) {
			if (isPointInClient(point)) {
				Handle handle = ((WysiwygView)viewer).findHandleAt(point);
				if (handle == null) {
					viewer.getControl().setCursor(getDefaultCursor());
				}
			}
		} else {
			viewer.getControl().setCursor(getDefaultCursor());
		}
	}

	/**
	 * Needs both a viewer and a no-entry cursor from the selection util; the cursor is also kept
	 * as the disabled cursor until clearState resets it.
	 */
	private void showNoCursor() {
		Cursor noCursor = selectionUtil.getNoCursor();
		EditPartViewer viewer = getCurrentViewer();
		if (viewer != null && noCursor != null) {
			setDisabledCursor(noCursor);
			viewer.getControl().setCursor(getDisabledCursor());
		}
	}
	
	/**
	 * Built on first use from the selection tool's range manager and drag handler; the cast
	 * requires that handler to be a DragHandlerImpl.
	 */
	public DragHandler getDragHandler() {
		if (dragHandler == null) {
			dragHandler = new FlmDragHandlerImpl(selectionTool.getRangeManager(), mediator, selectionUtil, (DragHandlerImpl)selectionTool.getDragHandler());
		}
		return dragHandler;
	}
	
	public RangeManagerImpl getRangeManager() {
		return selectionTool.getRangeManager();
	}
	
	public org.eclipse.gef.Tool getTool() {
		return this;
	}
	
	public void setStatusLine(IStatusLine statusLine) {
		// do nothing
	}
	
	// for handling cursor
	protected boolean handleMove() {
		// With no pending free layout command the move is left unhandled. Action-from value 4
		// makes the paste preview follow the pointer with an arrow or no-entry cursor; other
		// values use the move cursor logic.
		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return false;

		HTMLCommand command = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
		if (command == null) return false;

		if (getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
			viewer.getControl().setCursor(SharedCursors.ARROW);
			boolean canPaste = showPasteFeedback();
			if (!canPaste) {
				showNoCursor();
			}
		} else {
			showMoveCursor();
		}
		return super.handleMove();
	}
	
	/**
	 * Only viewers that are HTMLGraphicalViewer count, and the cast assumes they are
	 * HTMLGraphicalViewerImpl.
	 */
	private boolean isPointInClient(Point point) {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer instanceof HTMLGraphicalViewer) {
			return ((HTMLGraphicalViewerImpl)viewer).getClientArea().contains(point.x, point.y);
		}
		return false;
	}
	
	/**
	 * Inserts the pending command at the rectangle the sweep last snapped to. The target node is
	 * the layout holder under the marquee's top-left, and whether the point lies in a layout table
	 * decides if an extra cell command and spacer handling are added. Every path ends in
	 * clearState through the finally block.
	 */
	private void executeCurrentCommandWithSweep() {
		EditPartViewer viewer = getCurrentViewer();
		FreeLayoutSupport flmSupport = getFreeLayoutSupport();
		if (flmSupport == null) return;
		try {
			List list = new ArrayList();
			CompoundHTMLCommand compCommand = null;
			
			selectionUtil.resetFigureMoveListener();

			HTMLCommand command = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
			
			// getInsertRect(false) does no new snapping; it returns lastInsertableRect from the
			// last drag step.
			flmSupport.getInsertionConfig().setInsertRect(getInsertRect(false));
			Node model = selectionUtil.getLayoutHolderAt(getMarqueeSelectionRectangle().getTopLeft());
			flmSupport.getInsertionConfig().setTargetNode(model);
		
		// A sweep that never snapped leaves a null rectangle and inserts nothing; clearState still
		// runs in the finally block.
		if (flmSupport.getInsertionConfig().getInsertRect() == null) return;
		Point point = flmSupport.getInsertionConfig().getInsertRect().getTopLeft();

		// The insert rectangle is in content-pane coordinates, so its top-left is moved to
		// absolute coordinates before the layout table lookup.
		EditPart ePart = viewer.getRootEditPart();
		((GraphicalEditPart)ePart).getContentPane().translateToAbsolute(point);
		
		boolean isInside = FreeLayoutSupportUtil.getParentLayoutTableIncluding(point, viewer) != null;
		
			// For the file insertion that isInsertionOfCssFile detects, a dummy range command goes
			// between the dummy command and the insertion, and there are no spacer commands.
			if (isInsertionOfCssFile(command)) {
				list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
				list.add(new FreeLaySetDummyRangeCommand(command.getLabel()));
				list.add(command);
		
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);
			} else if (command instanceof FreeLayInsertCellCommand) {
				list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
				list.add(command);
		
				list = createCmdListForSpacerInsertion(list, command.getLabel());
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);
			} else if (command instanceof FreeLayInsertTableCommand && model == null) {
				list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
				list.add(command);
				if (isInside) {
					list = createCmdListForSpacerInsertion(list, command.getLabel(), true);
				}
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);			
			} else if (!isInside) {
				list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
				list.add(command);
	
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);			
			} else {
				// Inside a layout table, a new cell command runs before the pending command,
				// followed by the spacer sequence in table mode or normal mode depending on the
				// command.
				FreeLayInsertCellCommand insCellCmd = new FreeLayInsertCellCommand();
		
				list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
				list.add(insCellCmd);
				list.add(command);
				if (command instanceof FreeLayInsertTableCommand) {
					list = createCmdListForSpacerInsertion(list, command.getLabel(), true);
				} else {
					list = createCmdListForSpacerInsertion(list, command.getLabel());
				}
	
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);
			}
		} finally {
			clearState(viewer);
		}
	}
	
	/**
	 * Click, Space and activation path. A missing rectangle gets the viewer's default; for
	 * action-from values 5 and 3 the top-left is moved from content-pane to absolute coordinates
	 * before the table lookup. getTopLeft yields a new Point, so the stored rectangle is
	 * unchanged.
	 */
	private void executeCurrentCommandWithDND() {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return;
		FreeLayoutSupport flmSupport = getFreeLayoutSupport();
		if (flmSupport == null) return;
		if (flmSupport.getFreeLayoutHandler() == null) return;
		if (flmSupport.getInsertionConfig() == null) return;
		if (flmSupport.getInsertionConfig().getInsertRect() == null) {
			flmSupport.getInsertionConfig().setInsertRect(FreeLayoutSupportUtil.getDefaultRectangle(viewer));
		}
		if (flmSupport.getInsertionConfig().getInsertRect() == null) return;
		
		InsertionConfiguration config = flmSupport.getInsertionConfig();
		Point insertP = config.getInsertRect().getTopLeft();
		
		int actionFrom = config.getActionFrom();
		if ((actionFrom == 5) || (actionFrom == 3)) {
			EditPart part = viewer.getRootEditPart();
			((GraphicalEditPart)part).getContentPane().translateToAbsolute(insertP);	
		}
		EditPart tablePart = selectionUtil.getLayoutTablePartAt(insertP);
		// On failure the warning depends on position: for a table figure at (100,50), the point
		// (80,70) has x below 100 and gives the out-of-table message, while (150,70) gives the
		// over-other message.
		boolean rc = executeCurrentCommandWithDND(tablePart);
		if (!rc) {
			HTMLEditDomain target = ActionUtil.getActiveHTMLEditDomain();
			if (isAtLeftOrTop(insertP,tablePart)) {
				MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
			} else {
				MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
			}
		}
	}

	/**
	 * Returns true when a command ran or no command is pending, and false when no insertable
	 * rectangle exists. A given table part first initialises the free layout handler and becomes
	 * the target node.
	 */
	private boolean executeCurrentCommandWithDND(EditPart tablePart) {
		EditPartViewer viewer = getCurrentViewer();
		if (viewer == null) return false;
		
		FreeLayoutSupport flmSupport = getFreeLayoutSupport();
		if (flmSupport == null) return false;
		if (flmSupport.getFreeLayoutHandler() == null) return false;
		if (flmSupport.getInsertionConfig() == null) return false;
		if (flmSupport.getInsertionConfig().getInsertRect() == null) return false;
	
		try {
			selectionUtil.resetFigureMoveListener();
			if (tablePart != null) {
				flmSupport.getFreeLayoutHandler().init(((WysiwygView)viewer), ((NodeEditPart)tablePart).getNode());
				flmSupport.getInsertionConfig().setTargetNode(((NodeEditPart)tablePart).getNode());		
			}
			
			HTMLCommand command = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
			Rectangle insertableRect = null;
			List list = new ArrayList();
			CompoundHTMLCommand compCommand = null;
			
			Point point = flmSupport.getInsertionConfig().getInsertRect().getTopLeft();
			InsertionConfiguration config = flmSupport.getInsertionConfig();
			if ((config.getActionFrom() == 5) || (config.getActionFrom() == 3)) {
				EditPart part = viewer.getRootEditPart();
				((GraphicalEditPart)part).getContentPane().translateToAbsolute(point);	
			}

			// isInside can be true only when the mediator holds exactly one node and it is a
			// layout table; otherwise the fallback branch takes the plain path.
			boolean isInside = false;
			// Requires the mediator given to the constructor to be an HTMLViewerSelectionMediator.
			HTMLViewerSelectionMediator sm = (HTMLViewerSelectionMediator) mediator;
			NodeList nList = sm.getNodeList();
			if (nList != null && nList.getLength() == 1) {
				Node node = nList.item(0);
				if(FreeLayoutSupportUtil.isLayoutTable(node)) {
					isInside = FreeLayoutSupportUtil.getParentLayoutTableIncluding(point, viewer) != null;
				}
			}
			if (isInsertionOfCssFile(command)) {
						list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
						list.add(new FreeLaySetDummyRangeCommand(command.getLabel()));
						list.add(command);
				compCommand = new CompoundHTMLCommand(command.getLabel(), list);
				((WysiwygView)viewer).getEditor().execCommand(compCommand);
				return true;
			} else if (command instanceof FreeLayInsertCellCommand) {
				// A zero-size click rectangle takes the default cell dimensions before snapping: a
				// click stored as (40,60,0,0) becomes a default-sized cell with its top-left at
				// (40,60).
				if (flmSupport.getInsertionConfig().getInsertRect().isEmpty()) {
					flmSupport.getInsertionConfig().getInsertRect().setSize(flmSupport.getInsertionConfig().getDefaultCellDim());
				}

				insertableRect = getInsertRect(true);
				// The snapped result replaces the stored rectangle even when it is null, and null
				// makes the caller show a warning.
				flmSupport.getInsertionConfig().setInsertRect(insertableRect);
				if (insertableRect == null) {
					return false;
				}
						list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
						list.add(command);
						list = createCmdListForSpacerInsertion(list, command.getLabel());
						compCommand = new CompoundHTMLCommand(command.getLabel(), list);
						((WysiwygView)viewer).getEditor().execCommand(compCommand);
				return true;
			} else if (command instanceof FreeLayInsertTableCommand 
							&& selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, flmSupport.getFreeLayoutModel()) == null) {
				
				insertableRect = getInsertRect(true);
				flmSupport.getInsertionConfig().setInsertRect(insertableRect);
				if (insertableRect == null) {
					return false;
				}
						list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
						list.add(command);
						if (isInside) {
							list = createCmdListForSpacerInsertion(list, command.getLabel(), true);
						}
						compCommand = new CompoundHTMLCommand(command.getLabel(), list);
						((WysiwygView)viewer).getEditor().execCommand(compCommand);
				return true;
			} else if (command == null) {
				return true;
			} else {
				// Same default sizing as for cells; the snapped rectangle is stored only in the
				// last branch below.
				if (flmSupport.getInsertionConfig().getInsertRect().isEmpty()) {
					flmSupport.getInsertionConfig().getInsertRect().setSize(flmSupport.getInsertionConfig().getDefaultCellDim());
				}
				insertableRect = getInsertRect(true);
				
				if (!isInside) {
							list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
							list.add(command);
			
							compCommand = new CompoundHTMLCommand(command.getLabel(), list);
							((WysiwygView)viewer).getEditor().execCommand(compCommand);
					return true;
				} else if (selectionUtil.isCaretVisible()) {
							list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
							list.add(command);
			
							compCommand = new CompoundHTMLCommand(command.getLabel(), list);
							((WysiwygView)viewer).getEditor().execCommand(compCommand);
					return true;
				} else if (insertableRect != null) {
					flmSupport.getInsertionConfig().setInsertRect(insertableRect);
	
					FreeLayInsertCellCommand insCellCmd = new FreeLayInsertCellCommand();
											list.add(new FreeLayDummyCommand(command.getLabel()));   // dummy command
											list.add(insCellCmd);
											list.add(command);
									if (command instanceof FreeLayInsertTableCommand) {
										list = createCmdListForSpacerInsertion(list, command.getLabel(), true);
									} else {
											list = createCmdListForSpacerInsertion(list, command.getLabel());
									}
									compCommand = new CompoundHTMLCommand(command.getLabel(), list);
									((WysiwygView)viewer).getEditor().execCommand(compCommand);
									return true;
					}
			}
		} finally {
			// Runs after every return above, so each attempt, successful or not, ends the creation
			// mode and resets the insertion rectangle.
			clearState(viewer);
		}
		// Reached only inside a table with no visible caret and no insertable rectangle.
		return false;
	}
	
	/**
	 * Pastes a cell at p: a stored-size rectangle at p is converted into the coordinates of the
	 * content pane of the part under p, snapped, and inserted as dummy, new cell, paste and spacer
	 * commands. When snapping fails a warning is shown instead.
	 */
	private void executePasteCommand(Point p) {
		EditPartViewer viewer = getCurrentViewer();
		FreeLayoutSupport flmSupport = getFreeLayoutSupport();
		if (flmSupport == null) return;

		try {
			selectionUtil.resetFigureMoveListener();
			
			FreeLayPasteCellCommand pasteCmd = new FreeLayPasteCellCommand();
			SubCommandUtil util = new SubCommandUtil(ActionConstants.PASTE, null);
			pasteCmd.setSubCommandUtil(util);
			pasteCmd.getTableElement();
			
			// Assumes the object under p is a GraphicalEditPart.
			GraphicalEditPart part = (GraphicalEditPart)viewer.findObjectAt(p);
			
			// Setting targetRect makes getInsertRect take its paste branch, which snaps at a fixed
			// size.
			targetRect = new Rectangle(p, FreeLayoutSupportUtil.getStoredCellSize());
			part.getContentPane().translateToRelative(targetRect);
			
			Rectangle insertableRect = getInsertRect(true);	
			if (insertableRect != null) {
				flmSupport.getInsertionConfig().setInsertRect(insertableRect);

				// The target node is the layout holder under the snapped top-left, which can
				// differ from p.
				Node model = selectionUtil.getLayoutHolderAt(flmSupport.getInsertionConfig().getInsertRect().getTopLeft());
				flmSupport.getInsertionConfig().setTargetNode(model);		

				FreeLayInsertCellCommand insCellCmd = new FreeLayInsertCellCommand();
				List list = new ArrayList();
				
						list.add(new FreeLayDummyCommand(pasteCmd.getLabel()));   // dummy command
						list.add(insCellCmd);
						list.add(pasteCmd);
						list = createCmdListForSpacerInsertion(list, pasteCmd.getLabel());
						CompoundHTMLCommand compCommand = new CompoundHTMLCommand(pasteCmd.getLabel(), list);
						((WysiwygView)viewer).getEditor().execCommand(compCommand);
			} else {
				EditPart tablePart = selectionUtil.getLayoutTablePartAt(p);
				HTMLEditDomain target = ActionUtil.getActiveHTMLEditDomain();
				if (isAtLeftOrTop(p, tablePart)) {
					MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
				} else {
					MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
				}				
			}
		} finally {
			clearState(viewer);
		}
	}	
	
	/**
	 * Null whenever the current viewer is not a WysiwygView; most callers check for this.
	 */
	private FreeLayoutSupport getFreeLayoutSupport() {
		FreeLayoutSupport flmSupport = null;
		EditPartViewer viewer = getCurrentViewer();
		if (viewer != null && viewer instanceof WysiwygView) {
			flmSupport = ((WysiwygView)viewer).getFreeLayoutSupport();
		}
		return flmSupport;
	}

	/**
	 * prepare FlM from palette or context menu
	 */
	public void activate() {
		// A pending PasteCommand switches the configuration to value 4 unless it is already 1, 3,
		// 5 or 6. Values 5, 3 and 6 insert straight away, but only in the page's active viewer; 2
		// sets the move cursor and 4 starts the paste preview.
		super.activate();

		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return;

		selectionUtil.setSelectionMediator(mediator);
		selectionUtil.setViewer(viewer);
			
		InsertionConfiguration config = getFreeLayoutSupport().getInsertionConfig();
		HTMLCommand command = ((WysiwygView)viewer).getEditor().getDesignPage().getFreeLayoutCommand();
		// a paste command switches to cell paste mode
		if (config.getActionFrom() != 3 && config.getActionFrom() != 1 && config.getActionFrom() != 5 && config.getActionFrom() != 6 && command instanceof PasteCommand) {
			config.setActionFrom(4);
		}
		if (config.getActionFrom() == 5) {
			if (!isInActiveViewer()) return;
			// For anything but a cell insertion, only the origin of the stored rectangle is kept,
			// so the size comes from later defaults or snapping.
			if(!(command instanceof FreeLayInsertCellCommand) && config.getInsertRect() != null) {
				config.setInsertRect(new Rectangle(config.getInsertRect().x, config.getInsertRect().y, 0, 0));
			}
			executeCurrentCommandWithDND();
		} else if (config.getActionFrom() == 6) {
			if (!isInActiveViewer()) return;
			Rectangle insertRect = config.getInsertRect();
			if (insertRect == null) return;
		
			Point point = insertRect.getTopLeft();
			EditPart holder = null;

			FreeLayoutSupport flSupport = getFreeLayoutSupport();
			if (flSupport == null) return;
			try {
				//以下の条件の場合、Real Layoutを見せる
				//1．テーブル内にいる、かつInsertサイズが Emptyのときはレイアウトセル外の場合にはいけない。
				if (FreeLayoutSupportUtil.getParentLayoutTableIncluding(point, viewer) == null || insertRect.isEmpty() && FreeLayoutSupportUtil.isInLayoutCell(point)) {
					//Non reaction
				} else {
					holder = selectionUtil.getLayoutHolderPartAt(point);
					if (holder != null) {
						getRangeManager().enableRange(true);
						selectionUtil.eraceCaret(holder);
						flSupport.getFreeLayoutModel().updateImmediately(true); // Real Layout を見せる
					}
				}

				executeCurrentCommandWithDND();
			} finally {
				// Immediate updating is switched off again only when it was switched on, even if
				// the insertion throws.
				if (holder != null) {
					flSupport.getFreeLayoutModel().updateImmediately(false); // Fake Layout を見せる
				}
			}
		} else if (config.getActionFrom() == 3) {
			if (!isInActiveViewer()) return;
			executeCurrentCommandWithDND();
		} else if (config.getActionFrom() == 2) {
			showMoveCursor();
		} else if (config.getActionFrom() == 4) {
			boolean canPaste = showPasteFeedback();
			if (!canPaste) showNoCursor();
		}
	}
	/**
	 * Escape cancels the pending creation. Space inserts at the bottom-right of the first table in
	 * the selection util's table list, or of the document's layout table; without a table the
	 * point equals the default cell size, so 80x24 would give (80,24). Other keys return false and
	 * are left unhandled.
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return true;
		if ((char)27 == e.character) {
			eraseMarqueeFeedback();
			clearState(viewer);
			return true;
		} else if ((char)' ' == e.character) {
			if (viewer != null) {
				viewer.getControl().setCursor(null);
			}
			FreeLayoutSupport flSupport = getFreeLayoutSupport();
			if (flSupport == null) return true;
			LayoutModel flModel = selectionUtil.getFreeLayoutModel();
			if (flModel == null) return true;
			
			GraphicalEditPart tablePart = null;
			if (selectionUtil.getTableNodeList().size() > 0) {
				tablePart = (GraphicalEditPart) selectionUtil.getTableNodeList().get(0);
			} else {
				tablePart = selectionUtil.getLayoutTable(viewer.getRootEditPart(), null, flModel);
			}
			
			Point insertP = null;
			// 表の右下に挿入する
			// 表が見つからない場合にはDEFAULT_CELL_DIMで挿入する
			if (tablePart != null) {
				insertP = selectionUtil.getTableBottomRight(tablePart);
			}
			if (insertP == null) {
				Dimension dim = flSupport.getInsertionConfig().getDefaultCellDim();
				insertP = new Point(dim.width, dim.height);
			}
			
			// A zero-size rectangle at the point, so the click path fills in the default cell
			// size.
			flSupport.getInsertionConfig().setInsertRect(new Rectangle(insertP.x, insertP.y,0,0));
			if (tablePart != null) {
				getRangeManager().enableRange(true);
				selectionUtil.eraceCaret(tablePart);
			}
			// Action-from value 4 pastes at the point; any other value uses the click path and
			// shows a warning when it fails.
			if (getFreeLayoutSupport().getInsertionConfig().getActionFrom() == 4) {
				eraseMarqueeFeedback();
				executePasteCommand(insertP);
			} else {
				boolean rc = executeCurrentCommandWithDND(tablePart);
				if (!rc) {
					HTMLEditDomain target = ActionUtil.getActiveHTMLEditDomain();
					if (isAtLeftOrTop(insertP, tablePart)) {
						MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OUTOF_TABLE);
					} else {
						MessageDialog.openWarning(target.getDialogParent(), MSGDLG_TITLE, CANNOT_INSERT_OVER_OTHER);
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Ends the creation: the stored rectangle becomes an empty Rectangle rather than null, cursors
	 * are reset, the design page leaves free-layout creation mode and the tool ends. It does
	 * nothing unless the viewer is a WysiwygView with free layout support.
	 */
	private void clearState(EditPartViewer viewer) {
		if (!(viewer instanceof WysiwygView)) return;

		FreeLayoutSupport flmSupport = ((WysiwygView)viewer).getFreeLayoutSupport();
		if (flmSupport == null) return;
		flmSupport.getInsertionConfig().setInsertRect(new Rectangle());
		viewer.getControl().setCursor(SharedCursors.ARROW);
		setDisabledCursor(null);

		IDesignPage page = ((WysiwygView)viewer).getEditor().getDesignPage();
		page.setFreeLayoutCreationMode(false);	

		setState(STATE_TERMINAL);
	}

	/**
	 * Two regimes. With a targetRect from a sweep or preview, it snaps when asked: paste previews
	 * snap at fixed size and store even a null result, while sweeps snap at variable size and fall
	 * back to lastInsertableRect when snapping fails. Without a targetRect, the rectangle comes
	 * from the configuration, depending on the action-from value, and Shift is not consulted.
	 */
	private Rectangle getInsertRect(boolean doCalculation) {
		Rectangle insertRect = null;
		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();

		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return null;
		
		IDesignPage page = ((WysiwygView)viewer).getEditor().getDesignPage();
		if (!(page instanceof HTMLDesignPage)) return null;
		
		// The snap type and grid step come from the page and preferences; getInsertRectFromRec
		// reads the snap type as the strings "1" and "2".
		String snapType = ((HTMLDesignPage)page).getSnapType();
		int tblGridStep = mgr.getGridStep();
		FreeLayoutSupport flmSupport = getFreeLayoutSupport();
		
		if (flmSupport == null) return null;
		if (mgr == null) return null;

		LayoutModel model = flmSupport.getFreeLayoutModel();

		if (targetRect != null) {
			if (doCalculation) {
				if (4 == flmSupport.getInsertionConfig().getActionFrom()) {							
					insertRect = getInsertRectFromRec(targetRect, model, snapType, mgr.isGridInTable(), tblGridStep, false, true);
					lastInsertableRect = insertRect;	
				} else {
					// D法則で拡張、近傍テーブルがあればそれとマージする
					insertRect = getInsertRectFromRec(targetRect, model, snapType, mgr.isGridInTable(), tblGridStep, true, true);
					if (insertRect == null) {
						insertRect = lastInsertableRect;
					} else {
						lastInsertableRect = insertRect;
					}
				}
			} else {
				insertRect = lastInsertableRect;
			}
		} else {
			Rectangle defaultRect = null;
			GraphicalEditPart part = null;
			
			if (flmSupport.getInsertionConfig() == null) return null;
			if (6 == flmSupport.getInsertionConfig().getActionFrom()) {
				defaultRect = flmSupport.getInsertionConfig().getInsertRect();
				if (defaultRect == null) {
					defaultRect = new Rectangle(new Point(0,0), flmSupport.getInsertionConfig().getDefaultCellDim());
				}
			
				// The stored rectangle is converted into the coordinates of the content pane of
				// the part under its own top-left before snapping at fixed size.
				Point dropP = flmSupport.getInsertionConfig().getInsertRect().getTopLeft();
				part = (GraphicalEditPart)getCurrentViewer().findObjectAt(dropP);
				part.getContentPane().translateToRelative(defaultRect);		
				insertRect = getInsertRectFromRec(defaultRect, model, snapType, mgr.isGridInTable(), tblGridStep, false, false);
			} else if (3 == flmSupport.getInsertionConfig().getActionFrom()) {
				// Value 3 uses the stored rectangle as it is, with no snapping.
				insertRect = flmSupport.getInsertionConfig().getInsertRect();
			} else if (5 == flmSupport.getInsertionConfig().getActionFrom()) {
				defaultRect = flmSupport.getInsertionConfig().getInsertRect();
				
				if (defaultRect == null) {
					defaultRect = new Rectangle(new Point(0,0), flmSupport.getInsertionConfig().getDefaultCellDim());
				}
				// Value 5 only checks that the rectangle can be snapped, then returns the
				// unsnapped rectangle; a failed check gives null.
				if (getInsertRectFromRec(defaultRect, model, snapType, mgr.isGridInTable(), tblGridStep, false, false) != null) {
					insertRect = defaultRect;
				} else {
					insertRect = null;
				}
			} else if (2 == flmSupport.getInsertionConfig().getActionFrom()) {
				defaultRect = flmSupport.getInsertionConfig().getInsertRect();
			
				if (defaultRect == null) {
					defaultRect = new Rectangle(new Point(0,0), flmSupport.getInsertionConfig().getDefaultCellDim());
				}
				Point dropP = flmSupport.getInsertionConfig().getInsertRect().getTopLeft();
				part = (GraphicalEditPart)getCurrentViewer().findObjectAt(dropP);
				part.getContentPane().translateToRelative(defaultRect);		
				insertRect = getInsertRectFromRec(defaultRect, model, snapType, mgr.isGridInTable(), tblGridStep, false, false);
			}
		}
		
		return insertRect;
	}
	
	/**
	 * Holding Shift, when isShiftKeyRefered is set, skips snapping. Snap type "1" asks the model
	 * for a candidate without a grid, and "2" asks with the grid step. When that gives nothing and
	 * no layout holder lies under the top-left, the rectangle grows to the caret and is inserted
	 * as a new table; otherwise the model's plain candidate is used.
	 */
	private Rectangle getInsertRectFromRec(Rectangle baseRect, LayoutModel model, String snapType, boolean gridInTable, int tblGridStep, boolean variableSize, boolean isShiftKeyRefered) {
		Rectangle insertRect = null;

		if (!isShiftKeyRefered || !getCurrentInput().isShiftKeyDown()) {
			if (snapType.equals("1")) { //$NON-NLS-1$
				insertRect = model.getInsertableCandidateRect(baseRect, variableSize);
			} else if (snapType.equals("2")) { //$NON-NLS-1$
				if (gridInTable) {
					insertRect = model.getInsertableCandidateRect(baseRect, tblGridStep, true, variableSize);
				} else {
					insertRect = model.getInsertableCandidateRect(baseRect, tblGridStep, false, variableSize);
				}
			}
		}
		EditPart holder = selectionUtil.getLayoutHolderPartIgnoringNearbyTableAt(baseRect.getTopLeft());
		if (insertRect == null) {
			if (holder == null) {
				Point p = selectionUtil.getCurrentCaretPosition();
				if (p == null) p = new Point();
				// Grows baseRect in place, so a caller's targetRect changes too. With baseRect
				// (50,40,30,20) and the caret at (10,10), the rectangle runs from (10,10) to the
				// old bottom-right (80,60), giving (10,10,70,50). With no caret the origin is
				// used.
				baseRect.union(p.x, p.y, baseRect.width + baseRect.x- p.x, baseRect.height + baseRect.y - p.y);
				
				// A size no larger than DEFAULT_TABLE_DIM in both width and height is raised to
				// DEFAULT_TABLE_DIM.
				if (InsertionConfiguration.DEFAULT_TABLE_DIM.contains(baseRect.getSize())) {
					baseRect.setSize(InsertionConfiguration.DEFAULT_TABLE_DIM);
				}
				insertRect = baseRect;
				// With grid snapping and no Shift override, the grown rectangle is aligned to the
				// grid step as a base table rectangle.
				if ((!isShiftKeyRefered || !getCurrentInput().isShiftKeyDown()) && snapType.equals("2")) { //$NON-NLS-1$
					insertRect = model.getInsertableBaseTableRect(baseRect, tblGridStep);
				}
			} else {
				insertRect = model.getInsertableCandidateRect(baseRect);
			}
		}
		return insertRect;
	}
	/**
	 * @see org.eclipse.gef.DragTracker#getTrackerTarget(EditPart)
	 */
	public EditPart getTrackerTarget(EditPart part) {
		return null;
	}
	
	/**
	 * True only when p lies left of or above the table figure's bounds; a missing table part,
	 * figure or point gives false, which picks the over-other warning.
	 */
	private boolean isAtLeftOrTop(Point p, EditPart tablePart) {
		if (!(tablePart instanceof GraphicalEditPart)) return false;
		if(((GraphicalEditPart)tablePart).getFigure() == null) return false;
		if (p == null) return false;
		
		Rectangle rec = ((GraphicalEditPart)tablePart).getFigure().getBounds();
		if (p.x < rec.x) return true;
		if (p.y < rec.y) return true;
		return false;
	}
	
	/**
	 * True only when the design page is an HTMLDesignPage whose active viewer is this tool's
	 * viewer, so immediate insertion in activate does not run for an inactive view.
	 */
	private boolean isInActiveViewer() {
		EditPartViewer viewer = getCurrentViewer();
		if (!(viewer instanceof WysiwygView)) return false;

		IDesignPage page = ((WysiwygView)viewer).getEditor().getDesignPage();

		if (page instanceof HTMLDesignPage) {
			if (((HTMLDesignPage)page).getActiveViewer().equals(viewer)) {
				return true;
			}
		}
		return false;
	}
	
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.range.DesignPageTool#setEmbeddedDocumentSwitchPrompts(IEmbeddedDocumentSwitchPrompt[])
	 */
	public void setEmbeddedDocumentSwitchPrompts(
		IEmbeddedDocumentSwitchPrompt[] prompts) {
		// Prompts are handled by the range selection tool.
		selectionTool.setEmbeddedDocumentSwitchPrompts(prompts);
	}
	/**
	 * Overrides the cursor chosen in setViewer; showMoveCursor restores this cursor.
	 */
	protected Cursor getDefaultCursor() {
		return SharedCursors.CURSOR_TREE_ADD;
	}
	
	/**
	 * Appends four commands in a fixed order, a dummy range carrying the table flag, spacer
	 * removal, a plain dummy range, then spacer addition, and returns the same list it was given.
	 */
	private List createCmdListForSpacerInsertion(List list, String label, boolean insertTable) {
		list.add(new FreeLaySetDummyRangeCommand(label, insertTable));
		list.add(new FreeLayRemoveSpacerCommand(label));                 // remove spacer    
		
		list.add(new FreeLaySetDummyRangeCommand(label));
		list.add(new FreeLayAddSpacerCommand(label));      // add spacer
		return list;
	}
	private List createCmdListForSpacerInsertion(List list, String label) {
		return createCmdListForSpacerInsertion(list, label, false) ;  
	}

	/**
	 * True only for an InsertFileCommand whose URL FileTypeUtil classifies as kind 5; a null URL
	 * gives false.
	 */
	private boolean isInsertionOfCssFile(HTMLCommand command) {
			if(command instanceof InsertFileCommand) {
			String url = ((InsertFileCommand)command).getURL();
			if (url != null && FileTypeUtil.whatKindOfFile(url) == 5) {
				return true;
			}
		}
		return false;
	}

}

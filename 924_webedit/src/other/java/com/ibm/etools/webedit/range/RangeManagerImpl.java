/*
 * Tracks the caret, the text range and the multi-part (table row, column, block) selection of an
 * HTML design viewer, and turns key and mouse input into caret moves, scrolling, character
 * insertion and editing commands. Key events enter through moveCaret(int, char, int) and
 * insertChar, which resolve a target edit part and drive a CaretHint through that part's
 * RangeHandler. When a handler reports no move, they climb to the parent or to a sibling caret
 * root. Changes to the EditPartRange and the MultiSelectionManager come back through the inner
 * listener classes, which clear the old highlight and focus, validate, draw the new selection and
 * reposition the SWT caret, scrolling it into view at once or after the figure next moves. The
 * options bit mask (1 select, 2 edit, 4 focus frame), the caret root and the enabled flag gate
 * most operations, and the nested SelectionProvider turns the current selection into DOM node
 * lists and ranges for the mediator.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.commands.CommandPreference;
import com.ibm.etools.webedit.commands.InsertLICommand;
import com.ibm.etools.webedit.commands.InsertStringCommand;
import com.ibm.etools.webedit.commands.SplitListCommand;
import com.ibm.etools.webedit.commands.SplitParagraphCommand;
import com.ibm.etools.webedit.commands.factories.BRFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.actions.ActionConstants;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editor.selection.DelegateVisualSelectionProvider;
import com.ibm.etools.webedit.editor.selection.VisualSelectionProvider;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.SelectionHandler;
import com.ibm.etools.webedit.editparts.SelectionOwner;
import com.ibm.etools.webedit.editparts.SubModelHighlighter;
import com.ibm.etools.webedit.range.handlers.TableCellWalker;
import com.ibm.etools.webedit.range.handlers.TablePartUtil;
import com.ibm.etools.webedit.render.BidiCaretController;
import com.ibm.etools.webedit.render.figures.CssScrollingFigure;
import com.ibm.etools.webedit.render.figures.ITextFigure;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.LayoutFrame;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;
import com.ibm.sse.model.xml.internal.document.RangeImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 *  Manages selection and caret updating.
 */
public class RangeManagerImpl implements RangeManager 
{
	// selection model and options
	private EditPartRange range;
	/**
	 * Range created by the constructor and restored by resetToDefault; enable() and enableRange
	 * act on this object even when setRange has installed another range.
	 */
	private EditPartRange defaultRange;
	/**
	 * Created lazily by getCaretHint with the caret, range and selection manager current at that
	 * moment; setRange and setSelectionManager forward to it only once it exists.
	 */
	private CaretHint caretHint;
	/**
	 * Caret location in content coordinates, used as the anchor for vertical moves; updateCaret
	 * clears it, and getCaretBase refreshes only its y, so the x column survives repeated up and
	 * down presses.
	 */
	private Point caretBasePosition;
	
	// components
	private HTMLGraphicalViewerImpl viewer;
	/**
	 * Passed to the selection manager and ranges so their changes reach other listeners;
	 * enable(false) detaches it from the default range.
	 */
	private HTMLSelectionMediator mediator;
	/**
	 * Selection manager created by the constructor and put back by resetToDefault.
	 */
	private MultiSelectionManager defaultSelectionManager;
	/**
	 * Active block or table selection; whenever its contents list is non-null, most methods let
	 * the block selection take precedence over the text range.
	 */
	private MultiSelectionManager selectionManager;
	/**
	 * Listener on the selection manager, registered by setDefaultRange, that repaints highlights
	 * when the block selection changes.
	 */
	private SelectionListUpdater selectionUpdater = new SelectionListUpdater();
	/**
	 * Listener on range changes and figure moves; its nesting count suspends caret updates, and
	 * updateCaret checks it.
	 */
	private CaretUpdater caretUpdater = new CaretUpdater();
	/**
	 * Clears the handler mask of a collapsed range before each range change and sets it again
	 * afterwards.
	 */
	private MaskUpdater maskUpdater = new MaskUpdater();

	// flags
	private boolean validateInProgress = false;
	/**
	 * True between enable(true) and enable(false); updateCaret does nothing while it is false.
	 */
	private boolean isEnabled = false;
	/**
	 * Set by the first validate that passes the edit check; after that, validate runs only while
	 * the viewer control has keyboard focus.
	 */
	private boolean isRangeInitialized = false;
	/**
	 * Bit mask read by canSelect (1), canEdit (2) and canShowFocus (4); the constructor and every
	 * disable reset it to 1, so a disabled manager can still select but cannot edit.
	 */
	private int options;
	
	/**
	 * Given to the mediator as its visual selection provider while the manager is enabled, and
	 * removed on disable unless enable is told to skip visuals.
	 */
	private SelectionProvider selectionProvider = new SelectionProvider(this);

	/**
	 * Options passed by enableRange, resumeRange, suspendRange and resetRange; 7 sets all three
	 * bits tested by canSelect, canEdit and canShowFocus.
	 */
	private int defaultRangeOption = 7;
	/**
	 * Draws the block selection; enableNewSelection shows it only when the selection manager is
	 * not empty.
	 */
	private EditPartHighlighter highlighter = new EditPartHighlighter();
	/**
	 * Built by the first getEditPartSelector call and disposed by suspendRange.
	 */
	private EditPartSelector editPartSelector;
	
	/**
	 * Optional part that confines the caret; when set, caret visibility, focus and click positions
	 * are limited to it and its descendants, and getNextCaretRoot never leaves it.
	 */
	private EditPart caretRoot;
	/**
	 * Copy of the last non-null caret rectangle from getCaretRect, reused when a handler returns
	 * null so the caret keeps its place.
	 */
	private Rectangle lastRect = null;

	/**
	 * Forces the focus frame on in updateFocusedPoint, whatever the preference says.
	 */
	private boolean showFocusFrame = false;
	/**
	 * One-shot request: the next updateFocusedPoint shows the frame and then clears this flag.
	 */
	private boolean showFocusFrameByTagSwitch = false;

	/**
	 * When false, exposeCaret returns at once, so caret moves never scroll the view.
	 */
	private boolean revealCaret = true;

	/**
	 * constructor for range manager
	 * @param mediator
	 */
	public RangeManagerImpl(HTMLSelectionMediator mediator)
	{
		// set default range and selection manager
		defaultRange = new EditPartRange();
		defaultSelectionManager = new MultiSelectionManager();

		// setRange runs before any viewer or caret hint exists, so here it only stores the range.
		setRange(defaultRange);
		setSelectionManager(defaultSelectionManager);
		// The mediator is stored after the range is set, so setRange never sees it; ranges get it
		// later in setViewer and enable.
		this.mediator = mediator;

		// default options
		this.options = 1;
		// Only the selection manager is given the mediator here.
		selectionManager.setMediator(mediator);		
	}


	/**
	 * attach viewer 
	 * @param viewer
	 */
	public void setViewer(EditPartViewer viewer)
	{
		// A null viewer or the viewer already attached is ignored, so repeated calls do no work.
		if (viewer == null || this.viewer == viewer) {
			return;
		}
		
		// Cleared first, so a failed cast below leaves the manager with no viewer instead of the
		// old one.
		this.viewer = null;
		
		try {
			// A viewer that is not an HTMLGraphicalViewerImpl throws here; the catch swallows it,
			// leaving the viewer null and nothing attached.
			this.viewer = (HTMLGraphicalViewerImpl)viewer;
			
			// Null viewers have already returned, so this and the later conditionals always attach
			// the mediator.
			selectionManager.setMediator(viewer != null ? mediator : null);
			selectionManager.setViewer(viewer);
			highlighter.setViewer(viewer);
			
			// attachs range to viewer
			if (defaultRange != null) {
				defaultRange.setMediator(viewer != null ? mediator : null);
				defaultRange.setViewer(viewer);
			}
			// A custom range installed by setRange gets the same viewer and mediator; the identity
			// check keeps the default range from being attached twice.
			if (range != null && range != defaultRange) {
				range.setMediator(viewer != null ? mediator : null);
				range.setViewer(viewer);
			}
			
			// Creating the hint here, once a viewer exists, lets getCaret give it a real caret;
			// the hint follows whichever range is current.
			getCaretHint().setRange(range == null ? defaultRange : range);
			
		} catch (ClassCastException cce) {
			// viewer is not an HTMLGraphicalViewerImpl
		}
		return;
	}

	/**
	 * Sets the default EditPartRange for this SelectionManager.  Edits remove the previous
	 * default EditPartRange's listeners.  Null parameters will clear the default range
	 * currently set.
	 * @param defaultRange The EditPartRange to make the default
	 */
	public void setDefaultRange(EditPartRange defaultRange)
	{
		// Removing before adding means calling this again with the same range, as enableRange
		// does, does not register the listeners twice.
		if (this.defaultRange != null) {
			this.defaultRange.removeRangeChangedListener(caretUpdater);
			this.defaultRange.removeRangeChangedListener(maskUpdater);
			selectionManager.removeSelectionListChangedListener(selectionUpdater);
		}
		this.defaultRange = defaultRange;
		if (this.defaultRange != null) {
			this.defaultRange.addRangeChangedListener(caretUpdater);
			this.defaultRange.addRangeChangedListener(maskUpdater);
			selectionManager.addSelectionListChangedListener(selectionUpdater);
		}
		// The new default also becomes the current range, replacing any range set earlier with
		// setRange.
		setRange(this.defaultRange);
	}

	/**
	 * @see com.ibm.etools.webedit.range.RangeManager#getDefaultRange()
	 */
	public EditPartRange getDefaultRange()
	{
		return defaultRange;
	}

	/**
	 * @see com.ibm.etools.webedit.range.RangeManager#resetToDefault()
	 */
	public void resetToDefault()
	{
		// Restores both models; the caret hint follows through the two setters.
		setRange(defaultRange);
		setSelectionManager(defaultSelectionManager);
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setRange(com.ibm.etools.webedit.range.EditPartRange)
	 */
	public void setRange(EditPartRange range)
	{
		// Only the reference changes; listeners stay on the default range, and viewer and mediator
		// are attached only in setViewer.
		this.range = range;
		
		// register to viewer
		if (viewer instanceof WysiwygView) {
			((WysiwygView)viewer).setEditPartRange(range);
		}
		// Before the first getCaretHint call there is no hint; it picks up this range when it is
		// created.
		if (caretHint != null) {
			caretHint.setRange(range);
		}
		return;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setSelectionManager(com.ibm.etools.webedit.range.MultiSelectionManager)
	 */
	public void setSelectionManager(MultiSelectionManager selectionManager)
	{
		// An edit part selector built earlier keeps the manager it was given then; only the caret
		// hint is updated.
		this.selectionManager = selectionManager;

		if (caretHint != null) {
			caretHint.setSelectionManager(selectionManager);
		}
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getRange()
	 */
	public EditPartRange getRange()
	{
		return range;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getSelectionManager()
	 */
	public MultiSelectionManager getSelectionManager()
	{
		return selectionManager;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getEditPartSelector()
	 */
	public EditPartSelector getEditPartSelector()
	{
		// Built around the shared highlighter; after suspendRange disposes it, the next call
		// builds a new one.
		if (editPartSelector == null) {
			editPartSelector = new EditPartSelector(highlighter);
			editPartSelector.setSelectionManager(selectionManager);
		}
		return editPartSelector;
	}

	/**
	 * Enables this range manager; causes immediate updates to the range and the viewer
	 * @param isEnabled whether to enable or disable
	 */
	private void enable(boolean isEnabled, int options, boolean skipVisual, boolean adjust, boolean fromEnd)
	{
		// update state of range manager
		
		if (isEnabled) {
			// Options change only on enable; a disable resets them to 1 further below.
			this.options = options;
		}
		if (adjust) {
			// fromEnd keeps its value only when it is already true or the default range's end part
			// is still active; otherwise the adjustment runs with true.
			if (fromEnd || PartAnalyzer.isActiveEditPart(defaultRange.getEndObject())) {
				// no adjustment
			} else {
				fromEnd = true;
			}
		}

		// Only a real change of state rewires listeners and the mediator; a repeated enable or
		// disable just adjusts the range.
		if (this.isEnabled != isEnabled) {
			// update trigger for event listeners
			defaultRange.setMediator(isEnabled ? mediator : null);

			if (adjust) {
				adjustRange(fromEnd);
			}
			// activate(true) starts the caret updater's count at zero so caret updates resume;
			// activate(false) only sets the count to -1, turning updates off.
			caretUpdater.activate(isEnabled);
			selectionUpdater.activate(isEnabled);
			
			this.isEnabled = isEnabled;
		} else {
			// Already in the requested state: the adjustment always uses true here and ignores
			// fromEnd.
			if (adjust) {
				adjustRange(true);
			}
		}

		// A disabled manager keeps only the select bit.
		if (!isEnabled) {
			this.options = 1;
		}

		// skipVisual, the resume flag from enableRange, leaves the mediator's visual provider
		// untouched.
		if (!skipVisual && mediator instanceof DelegateVisualSelectionProvider) {
			((DelegateVisualSelectionProvider)mediator).setVisualSelectionProvider(isEnabled ? selectionProvider : null);
		}
	}
	
	/**
	 * @return whether or not this range manager is enabled
	 */
	public boolean isEnabled()
	{
		return isEnabled;
	}

	/**
	 * @return whether or not editing is allowed
	 */
	public boolean canEdit()
	{
		// Requires a range and option bit 2; most caret and insertion paths return early without
		// it.
		return range != null && (options & 2) == 2;
	}
	
	/**
	 * @return whether or not to allow text and block selection
	 */
	private boolean canSelect()
	{
		// Requires a range and option bit 1.
		return range != null && (options & 1) == 1;
	}

	/**
	 * @return whether or not to allow focus frame updates.
	 */
	private boolean canShowFocus()
	{
		// Requires a range and option bit 4.
		return range != null && (options & 4) == 4;
	}

	/**
	 * @return caret hint
	 */
	private CaretHint getCaretHint()
	{
		// Built on first use with whatever caret exists then; with no viewer attached the hint
		// gets a null caret.
		if (caretHint == null) {
			caretHint = new CaretHint(getCaret(), range, selectionManager);
		}
		return caretHint;
	}
	
	/**
	 * Returns the caret location in content coordinates: a caret at (40, 120) with the view
	 * scrolled to (0, 300) gives (40, 420). After the first call only y is refreshed, so the x
	 * from the first move is kept through successive vertical moves until updateCaret clears the
	 * field.
	 */
	private Point getCaretBase()
	{
		Point caretOffset = getCaretOffset();

		if (caretBasePosition == null) {
			caretBasePosition = new Point(
				getCaret().getLocation().x + caretOffset.x,
				getCaret().getLocation().y + caretOffset.y);
		} else {
			caretBasePosition.y = getCaret().getLocation().y + caretOffset.y;
		}
		return caretBasePosition;
	}

	/**
	 * Null when no viewer is attached or the SWT caret is disposed, so callers need only a null
	 * check.
	 */
	private Caret getCaret()
	{
		Caret caret = viewer != null ? viewer.getCaret() : null;
		return caret != null && !caret.isDisposed() ? caret : null;
	}

	/**
	 * Gets the rectangle for the caret at an offset in an edit part.
	 * @param part The edit part under which the offset is located.
	 * @param offset The offset of the caret in the edit part.
	 * @param constraintByClientArea true to translate the rectangle into view coordinates
	 * @return The rectangle of the caret.
	 */
	public Rectangle getCaretRect(EditPart part, int offset, boolean constraintByClientArea)
	{
		// Orphan parts have no handler to ask, so no rectangle is reported.
		if (PartAnalyzer.isOrphan(part)) {
			return null;
		}
		RangeHandler handler = createRangeHandler(part);

		if (handler != null) {
			Rectangle rect;
			// When a bidi caret controller exists, the direction-aware rectangle is used, with the
			// hint's current right-to-left flag.
			BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
			
			if (bidiCaretController == null) {
				rect = handler.getCaretRect(offset);
			} else {
				rect = handler.getBidiCaretRect(offset, getCaretHint().isRightToLeft(), bidiCaretController);
			}
			// A null answer reuses a copy of the last good rectangle, and a good answer is copied
			// into lastRect, so callers may change the returned rectangle freely.
			if (rect == null) {
				// preserve caret position when the returned rect is null
				if (lastRect != null)
					rect = lastRect.getCopy();
			} else
				lastRect = rect.getCopy();
			
			// convert the rectangle to the one located in the view
			if (rect != null && constraintByClientArea) {
				// Subtracting the viewport's view location turns content coordinates into control
				// coordinates: a rectangle at y 520 with the view scrolled to 500 becomes y 20.
				Point caretOffset = getCaretOffset();
				
				rect.translate(-caretOffset.x, -caretOffset.y);
			}
			return rect;
		}
		return null;
	}
	
	/**
	 * Current scroll position of the viewer's viewport, or (0,0) without one; callers add it to go
	 * from control to content coordinates and subtract it to go back.
	 */
	public Point getCaretOffset()
	{
		Viewport viewport = viewer.getViewport();

		if (viewport != null) {
			return viewport.getViewLocation();
		}
		return new Point(0,0);
	}

	/**
	 * Returns the status of the caret.
	 * @return True if the caret is visible or false otherwise.
	 */
	public boolean isCaretVisible()
	{
		Caret caret = getCaret();

		if (caret != null && !caret.isDisposed()) {
			return caret.isVisible();
		}
		return false;
	}

	/**
	 * Sets the visibility of the caret.
	 * @param visible False prevents the caret from being shown.
	 * @param redrawControl true to update the control
	 * @return True if the caret is set to be visible.
	 */
	public boolean showCaret(boolean visible, boolean redrawControl)
	{
		// Without edit rights the caret is left as it is and false is returned.
		if (!canEdit()) {
			return false;
		}

		Caret caret = getCaret();

		// With no caret widget the requested visibility is echoed back unchanged.
		if (caret == null || caret.isDisposed()) {
			return visible;
		}

		EditPart endObject = range.getEndObject();

		// A request to show is turned down when the end part cannot take a caret or lies outside
		// the caret root.
		if (visible && 
			(!canShowCaret(endObject) ||
			(caretRoot != null && !isPartInRoot(endObject, true)))) {
			visible = false;
		}
		// Only a real change touches the widget; the old bounds are redrawn so a caret that was
		// just hidden leaves no trace.
		if (visible != caret.isVisible()) {
			org.eclipse.swt.graphics.Rectangle dirty = caret.getBounds();
			caret.setVisible(visible);
			// Empty bounds mean the caret was never placed, so there is nothing to repaint.
			if (redrawControl && !dirty.isEmpty()) {
				viewer.getControl().redraw(dirty.x, dirty.y, dirty.width, dirty.height, false);
			}
		}
		return visible;
	}

	/**
	 * Text takes a caret only when its data is editable, solid parts never take one, and any other
	 * part does when its children are editable.
	 */
	private boolean canShowCaret(EditPart part)
	{
		if (PartAnalyzer.isText(part)) {
			if (VisualEditPartUtil.isDataEditable(part)) {
				return true;
			}
			return false;
		} else if (PartAnalyzer.isSolid(part)) {
			return false;
		} else {
			return VisualEditPartUtil.isChildEditable(part);
		}
	}

	/**
	 * Gives the area, in control coordinates, that exposeCaret must bring into view for a part and
	 * offset.
	 */
	private Rectangle getBoundsToExpose(EditPart part, int offset)
	{
		Rectangle bounds = null;
		if (PartAnalyzer.isCaretVisible(part)) {
			Rectangle rect = getCaretRect(part, offset, true);

			if (rect == null) {
				return null;
			}
			bounds = rect.getCopy();
			// The width is set to twice the caret height so some room beside the caret is shown
			// too; a caret 16 pixels high gives an area 32 pixels wide.
			bounds.width = bounds.height * 2;
		} else {
			// Parts without a visible caret expose their whole figure, shifted by the scroll
			// offset into control coordinates.
			Point caretOffset = getCaretOffset();
			bounds = ((GraphicalEditPart)part).getFigure().getBounds().getCopy();			
			bounds.x -= caretOffset.x;
			bounds.y -= caretOffset.y;
		}
		return bounds;
	}


	/**
	 * Walks up the figure tree and returns the nearest enclosing CSS scrolling figure, or null
	 * when only the viewer scrolls the part.
	 */
	private CssScrollingFigure getInlineScrollPane(EditPart part)
	{
		if (part == null || !(part instanceof GraphicalEditPart)) {
			return null;
		}
		IFigure figure = ((GraphicalEditPart)part).getFigure();
		while (figure != null) {
			if (figure instanceof CssScrollingFigure) {
				return (CssScrollingFigure)figure;
			}
			figure = figure.getParent();
		}
		return null;
	}
	
	/**
	 * Visible area of the innermost scroller around the part: an inline pane's content area moved
	 * into control coordinates, or else the viewer's client area.
	 */
	private Rectangle getClientArea(EditPart part)
	{
		CssScrollingFigure scroller = getInlineScrollPane(part);
		if (scroller != null) {
			Rectangle area = scroller.getContentArea();

			Point caretOffset = getCaretOffset();
			area.translate(-caretOffset.x, -caretOffset.y);
			return area;
		}
		return viewer.getClientArea();
	}
	
	/**
	 * Scrolls the inline pane around the part if there is one, otherwise the viewer; the returned
	 * point is the distance actually scrolled, which callers test against zero.
	 */
	private Point scrollBy(int newX, int newY, EditPart part)
	{
		CssScrollingFigure scroller = getInlineScrollPane(part);
		if (scroller != null) {
			return scroller.scrollBy(newX, newY);
		}
		return viewer.scrollBy(newX, newY);
	}

	/**
	 * Picks the first and last parts of a block selection, or the range's start and end with their
	 * offsets, and scrolls twice: first any inline pane around the end point, then the viewer.
	 */
	private void exposeCaret(boolean forward, boolean keepStart)
	{
		if (!isCaretRevealed()) {
			return;
		}
		EditPart startPoint = null;
		EditPart endPoint = null;
		int startOffset = 0;
		int endOffset = 0;

		// A non-null contents list means a block selection; its first and last parts are exposed
		// with offset 0.
		List selection = selectionManager.getContents();
		if (selection != null) {

			if (selection.size() == 0) {
				return;
			}
			startPoint = (EditPart)selection.get(0);
			endPoint = (EditPart)selection.get(selection.size() -1);

		} else  {

			// An unstable text range is not exposed here; rangeChanged defers such cases to a
			// delayed expose.
			if (!isRangeStable()) {
				return;
			}
			startPoint = range.getStartObject();
			startOffset = range.getStartOffset();
			endPoint = range.getEndObject();
			endOffset = range.getEndOffset();
		}
		
		if (startPoint == null || endPoint == null) {
			return;
		}

		// scroll the inner scroll pane containing the end point, if any
		exposeCaret(forward, keepStart, false, startPoint, startOffset, endPoint, endOffset);

		// scroll the viewer
		exposeCaret(forward, keepStart, true, startPoint, startOffset, endPoint, endOffset);
	}

	/**
	 * Computes a scroll distance that brings the end rectangle into the client area, skips an axis
	 * when the whole start-to-end span already fits, pads the distance by a margin and then moves
	 * the caret. The global pass always measures against the viewer's client area; the local pass
	 * uses the inline pane's area when one encloses the end part.
	 */
	private void exposeCaret(boolean forward, boolean keepStart, boolean globalScroller, EditPart startPoint, int startOffset, EditPart endPoint, int endOffset)
	{
		if (viewer == null || viewer.getControl() == null) {
			return;
		}

		int newX = 0;
		int newY = 0;

		// get a client area of endpart
		Rectangle area = globalScroller ? viewer.getClientArea().getCopy() : getClientArea(endPoint).getCopy();

		// get effected area of endpart
		Rectangle endRect = getBoundsToExpose(endPoint, endOffset);

		if (endRect == null) {
			return;
		}
		// An end rectangle at least as wide and taller than the area cannot be shown whole, so
		// nothing is scrolled.
		if (area.width <= endRect.width && area.height < endRect.height) {
			return;
		}

		boolean areaFitX = false;
		boolean areaFitY = false;

		// Unless the start is kept, a non-empty span is judged as a whole: the union of the start
		// and end bounds decides whether each axis already fits.
		if (!keepStart && (startPoint != endPoint || startOffset != endOffset)) {
			// get a effected area of startpart
			Rectangle startRect = getBoundsToExpose(startPoint, startOffset);
			if (startRect != null) {
				// get a union area of start edit part and end edit part
				startRect.union(endRect);

				// An axis counts as fitting when the union lies inside the area or overhangs it on
				// both sides; either way, scrolling that axis would not show more of it.
				areaFitX = (area.x <= startRect.x && startRect.right() <= area.right())
					|| (area.x > startRect.x && startRect.right() > area.right());

				areaFitY = (area.y <= startRect.y && startRect.bottom() <= area.bottom())
					|| (area.y > startRect.y && startRect.bottom() > area.bottom());
					
				if (areaFitX && areaFitY) {
					return;
				}
			}
		}

		// Extra pixels added in the scroll direction so the target ends 10 pixels inside the edge;
		// the sign flips when the target is larger than the area.
		int scrolledFactor = 10;

		// Forward moves scroll as soon as the rectangle is partly outside; backward moves, in the
		// else branch, scroll only when it is entirely outside.
		if (forward) {

			if (endRect.x < area.x) {
				newX = endRect.x - area.x;
			} else if (endRect.right() > area.right()){
				// A target wider than the area aligns its left edge instead; with the factor
				// negated, a target 30 pixels right of area.x scrolls by 20, leaving a 10-pixel
				// margin on its left.
				if (endRect.width > area.width) {
					newX = endRect.x - area.x;
					scrolledFactor *= -1;
				} else {
					// Example: area right edge 800 and rectangle right edge 830 give 30, padded to
					// 40 below.
					newX = endRect.right() - area.right();
				}
			}
			
			if (endRect.y < area.y) {
				newY = endRect.y - area.y;
			} else if (endRect.bottom() > area.bottom()) {
				if (endRect.height > area.height) {
					newY = endRect.y - area.y;
					scrolledFactor *= -1;
				} else {
					newY = endRect.bottom() - area.bottom();
				}
			}

		} else {

			if (endRect.right() <= area.x) {
				newX = endRect.x - area.x;
			} else if (endRect.x >= area.right()){
				newX = endRect.right() - area.right();
			}
			
			if (endRect.bottom() <= area.y) {
				newY = endRect.y - area.y;
			} else if (endRect.y >= area.bottom()) {
				newY = endRect.bottom() - area.bottom();
			}
		}

		// the whole selection already fits in this direction
		if (areaFitX) {
			newX = 0;
		}
		if (areaFitY) {
			newY = 0;
		}

		if (newX != 0 || newY != 0) {

			// The margin pushes the distance away from zero: with a factor of 10, 25 becomes 35
			// and -25 becomes -35.
			if (newX > 0) {
				newX += scrolledFactor;
			} else if (newX < 0) {
				newX -= scrolledFactor;
			}
			if (newY > 0) {
				newY += scrolledFactor;
			} else if (newY < 0) {
				newY -= scrolledFactor;
			}
	
			// The local pass goes through scrollBy so an inline pane moves if there is one, with
			// the viewer as fallback.
			if (globalScroller) {
				viewer.scrollBy(newX, newY);
			} else {
				scrollBy(newX, newY, endPoint);
			}
			// Scrolling moves the content under a fixed caret widget, so the caret is repositioned
			// afterwards.
			updateCaret();					
		}
	}
	
	/**
	 * Returns whether or not the selection is an empty range which 
	 * represents only a caret.
	 */
	public boolean isRangeCaret()
	{
		// True only for a valid, collapsed range with no block selection, that is a bare insertion
		// point.
		if (selectionManager.isEmpty() && range.isValid()) {
			// block and text selection does not exist
			if (range.getStartObject() == range.getEndObject()) {
				// start point and end point are same
				if (range.getStartOffset() == range.getEndOffset()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns whether the caret edit part and offset is valid based on whether the endpart is a block,
	 * and whether the surrounding objects separate logical lines.
	 */
	private boolean isRangeStable()
	{
		// A block selection is never stable for exposing the caret.
		if (!selectionManager.isEmpty()) {
			return false;
		}

		EditPart endPart = range.getEndObject();
		CaretHint caretHint = getCaretHint();
		
		if (!caretHint.isValidForCaret(endPart)) {
			return false;
		}
		// Children are the caret's neighbours: offset n sits between child n-1 and child n, and
		// both must accept a caret.
		List siblings = endPart.getChildren();

		if (siblings.isEmpty()) {
			return true;
		}
		int index = range.getEndOffset();
		
		// An offset outside 0..size cannot name a place between children.
		if (index < 0 || index > siblings.size()) {
			return false;
		}
		// For offset 2 with three children, children 1 and 2 are checked.
		if (index > 0 && !caretHint.isValidForCaret((EditPart)siblings.get(index - 1))) {
			return false;
		}
		if (index < siblings.size() && !caretHint.isValidForCaret((EditPart)siblings.get(index))) {
			return false;
		}
		return true;
	}

	/**
	 * Paints the text selection unless the range is a bare caret, whose mask MaskUpdater handles.
	 */
	private void setSelection()
	{
		if (isRangeCaret()) {
			return;
		}
		showSelection(true);
	}

	/**
	 * Sets range selection inside edit part
	 *
	 */
	public void setRangeSelection(EditPart editPart)
	{
		// Selects all children of the part, from offset 0 to the child count, with the part as
		// focus; a childless part leaves the range unchanged.
		List li = editPart.getChildren();
		if (li != null && li.size() > 0)
			range.setSelection(editPart, 0, editPart, li.size(), editPart);
		return;
	}

	/**
	 * Recursive painter that walks document order from a node toward endPoint; it returns false
	 * once endPoint has been painted or reached, and every caller then stops.
	 */
	private boolean showSelection(EditPart node, EditPart endPoint, boolean flag, boolean downStream)
	{
		if (!canSelect()) {
			return false;
		}
		// Walking upward stops on arriving at endPoint itself.
		if (node == null || !downStream && node == endPoint) {
			return false;
		}
			
		// Downward: all descendants are painted first, then the part itself through
		// setSelection(-1, -1) or clearSelection.
		if (downStream) {
			Iterator it = node.getChildren().iterator();
			while (it.hasNext()) {
				if (!showSelection((EditPart)it.next(), endPoint, flag, true)) {
					return false;
				}
			}
			RangeHandler rh = createRangeHandler(node);
			if (rh != null) {
				if (flag) {
					rh.setSelection(-1, -1);
				} else {
					rh.clearSelection();
				}
			}
			// Returns false when node is endPoint, so the traversal ends right after painting the
			// last part.
			return node != endPoint;
		} else {

			// Upward: every later sibling of node is painted in order, then the same is repeated
			// from the parent, so painting moves through following content until endPoint.
			EditPart parent = node.getParent();
			if (parent == null) {
				return false;
			}
			int index = parent.getChildren().indexOf(node) + 1;
			while (index < parent.getChildren().size()) {
				if (!showSelection((EditPart)parent.getChildren().get(index), endPoint, flag, true)) {
					return false;
				}
				index++;
			}
			return showSelection(node.getParent(), endPoint, flag, false);
		}
	}

	/**
	 * flag - true:Select false:UnSelect
	 */
	public void showSelection(boolean flag)
	{
		if (!canSelect()) {
			return;
		}
		if (!range.isValid()) {
			return;
		}
		// The range may be stored backwards; swapping the ends for an unnormalized range makes
		// painting always run from the earlier point to the later one.
		boolean isNormalized = RangeValidator.isRangeNormalized(range);

		EditPart startObject = isNormalized ? range.getStartObject() : range.getEndObject();
		EditPart endObject = isNormalized ? range.getEndObject() : range.getStartObject();
		if (startObject == null || endObject == null
			|| PartAnalyzer.isOrphan(startObject)
			|| PartAnalyzer.isOrphan(endObject)) {
			return;
		}

		int startOffset = isNormalized ? range.getStartOffset() : range.getEndOffset();
		int endOffset = isNormalized ? range.getEndOffset() : range.getStartOffset();

		if (startObject == endObject && startOffset == endOffset) {
			// empty selection
			return;
		}
		// Set when climbing out of one end's text meets the other end; a true value skips the
		// middle traversal at the end.
		boolean required = false;

		// Text start: its handler paints from the start offset to the end of the text, or exactly
		// the span when both ends lie in the same text.
		if (PartAnalyzer.isText(startObject)) {

			RangeHandler rh = createRangeHandler(startObject);
			if (rh != null) {
				if (startObject == endObject) {

					if (flag) {
						rh.setSelection(startOffset, endOffset);
					} else {
						rh.clearSelection();
					}
					return;
				} else {
					if (flag) {
						rh.setSelection(startOffset, -1);
					} else {
						rh.clearSelection();
					}
				}
			}
			// startObject then advances to the first part after the text, climbing to ancestors
			// until one has a next sibling.
			EditPartWaker w = new EditPartWaker(startObject);
			while ((startObject = w.toNext()) == null) {
				startObject = w.toParent();
				if (startObject == null) {
					break;
				}
				if (startObject == endObject) {
					required = true;
				}
			}
			if (startObject == endObject) {
				required = true;
			}

		} else {

			// A solid start part is painted whole; if the range lies inside that one solid part
			// there is nothing more to do.
			if (PartAnalyzer.isSolid(startObject)) {
				RangeHandler rh = createRangeHandler(startObject);
				if (rh != null) {
					if (flag) {
						rh.setSelection(-1, -1);
					} else {
						rh.clearSelection();
					}
					if (startObject == endObject) {
						return;
					}
				}
			}
			List li = startObject.getChildren();

			// In a container the offset names a child: offset k makes child k the first part to
			// paint.
			if (0 <= startOffset && startOffset < li.size()) {

				startObject = (EditPart)li.get(startOffset);

			} else if (startOffset == li.size()) {

				// An offset equal to the child count means the start is past the last child, so
				// the next part in document order is used.
				EditPartWaker w = new EditPartWaker(startObject);
				while ((startObject = w.toNext()) == null) {
					startObject = w.toParent();
					if (startObject == null) {
						break;
					}
				}
			}
		}

		// End text: painted from its beginning to endOffset, then endObject steps back to the
		// previous part in document order.
		if (PartAnalyzer.isText(endObject)) {

			RangeHandler rh = createRangeHandler(endObject);
			if (rh != null) {
				if (flag) {
					rh.setSelection(-1, endOffset);
				} else {
					rh.clearSelection();
				}
			}
			EditPartWaker w = new EditPartWaker(endObject);
			while ((endObject = w.toPrevious()) == null) {
				endObject = w.toParent();
				if (endObject == null) {
					break;
				}
				if (endObject == startObject) {
					required = true;
				}	
			}

		} else {

			if (PartAnalyzer.isSolid(endObject)) {

				RangeHandler rh = createRangeHandler(endObject);
				if (rh != null) {
					if (flag) {
						rh.setSelection(-1, -1);
					} else {
						rh.clearSelection();
					}
				}
			}
			List li = endObject.getChildren();
			
			// In a container, offset k means the part just before it, child k-1; offset 0 means
			// the part preceding the container.
			if (0 < endOffset && endOffset <= li.size()) {

				endObject = (EditPart)li.get(endOffset - 1);

			} else if (endOffset == 0) {

				EditPartWaker w = new EditPartWaker(endObject);
				while ((endObject = w.toPrevious()) == null) {
					endObject = w.toParent();
					if (endObject == null) {
						break;
					}
				}
			}
		}
		// Without both a first and a last middle part, or with required set, only the edges were
		// painted.
		if (required || startObject == null || endObject == null) {
			return;
		}
		int compare = RangeValidator.compareOffset(startObject, 0, endObject, createRangeHandler(endObject).getLastOffset());
		// The middle is painted only when compareOffset is positive, or zero with both parts the
		// same; painting goes down from the first part and, if endPoint was not reached inside it,
		// on through following siblings and ancestors.
		if (compare >= 0 && (compare != 0 || startObject == endObject)) {
			// mask the real end point
			if (showSelection(startObject, endObject, flag, true)) {
				showSelection(startObject, endObject, flag, false);
			}
		}
	}

	/**
	 * Enables highlighter and focus tracker
	 */
	protected void enableNewSelection()
	{
		// With a block selection: focus frames are dropped, the last selected part becomes the
		// viewer's selection and accessibility focus, and the highlighter is shown.
		if (selectionManager.size() > 0) {

			// clear focus
			List selection = selectionManager.getContents();
			if (selection == null) {
				return;
			}
			Iterator itr = selection.iterator();
			
			while (itr.hasNext()) {
				Object obj = itr.next();
				if (obj instanceof FocusTarget) {
					((FocusTarget)obj).setFocus(false, canEdit());
				}
			}
			
			// set accessibility focus while displaying highlights
			if (viewer != null) {
				viewer.deselectAll();
				if (selection.size() > 0) {
					EditPart part = (EditPart)selection.get(selection.size() - 1);
					viewer.select(part);
					// The accessible adapter class is looked up by name once and kept in the
					// static field.
					AccessibleEditPart accessible = (AccessibleEditPart)part.getAdapter(accessibleEditPartClass == null ? (accessibleEditPartClass = loadClass("org.eclipse.gef.AccessibleEditPart")) : accessibleEditPartClass); 

					if (accessible != null && viewer != null && viewer.getControl() != null)
						viewer.getControl().getAccessible().setFocus(accessible.getAccessibleID());
				}
			}
			
			// enables highlighter
			highlighter.setEnabled(true);
			highlighter.showSelection(selectionManager.getSelection());
			highlighter.setVisible(true);
				
		} else {
			// Without a block selection, the range's focused part gets the focus frame when it
			// lies inside the caret root, and its sub-model highlighter is marked selected.
			highlighter.setVisible(false);

			EditPart focusedPart = range.getFocusedPart();
			if (focusedPart != null && focusedPart instanceof FocusTarget &&
				(caretRoot == null || isPartInRoot(focusedPart, true))) {
				((FocusTarget)focusedPart).setFocus(true, canEdit());
				showSubModelSelection(focusedPart, true);
			}
		}
	}

	/**
	 * Marks the viewer's existing sub-model highlighter for the part, if there is one; no
	 * highlighter is created.
	 */
	private void showSubModelSelection(EditPart editPart, boolean value)
	{
		if (viewer == null){
			return;
		}
		
		SubModelHighlighter ph = viewer.getExistingSubModelHighlighter(editPart);
		if (ph != null) {
			ph.setSelection(value);
		}
	}

	/**
	 * Disables highlighter and focus tracker
	 */
	protected void disablePreviousSelection()
	{
		// Undoes enableNewSelection before a change: hides the caret, turns the highlighter off
		// and clears focus frames.
		showCaret(false, true);

		// disables highlighter
		highlighter.setEnabled(false);
		highlighter.setVisible(false);

		List selection = selectionManager.getContents();
		if (selection != null) {
			Iterator itr = selection.iterator();
			while (itr.hasNext()) {
				Object obj = itr.next();
				if (obj instanceof FocusTarget) {
					((FocusTarget)obj).setFocus(false, canEdit());
				}
			}
			// With a block selection only focus is cleared; painting of the text range is left
			// alone.
			return;
		}

		EditPart former = range != null ? range.getFocusedPart() : null;
		if (former != null && former instanceof FocusTarget) {
			// An orphan focused part no longer takes focus calls, so the viewer's selection is
			// cleared instead.
			if (!PartAnalyzer.isOrphan(former)) {
				((FocusTarget)former).setFocus(false, canEdit());
				showSubModelSelection(former, false);
			} else {
				// reset accessibility framework
				viewer.deselectAll();
			}
		}
		// clear block region selection
		showSelection(false);
	}

	// returns the edit part from which a move operation should start
	private EditPart getTargetPart()
	{
		EditPart part = null;
		List selection = selectionManager.getContents();
		// The last block-selected part wins over the range's end part.
		if (selection != null && selection.size() > 0) {
			part = (EditPart)selection.get(selection.size() - 1);
		}
		if (part == null) {
			part = range.getEndObject();
		}
		// When neither gives a live part, the mediator's DOM selection is mapped back to an edit
		// part: the last selected node, or else the end container of its range.
		if (part == null || PartAnalyzer.isOrphan(part)) {
			Node node = null;
			NodeList nl = mediator.getNodeList();
			if (nl != null && nl.getLength() > 0) {
				node = nl.item(nl.getLength() - 1);
			} else {
				org.w3c.dom.ranges.Range extRange = mediator.getRange();
				if (extRange != null) {
					node = extRange.getEndContainer();
				}
			}
			if (node != null) {
				part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
			}
		}
		return part;
	}
	
	/**
	 * Returns the part's selection handler when it is a RangeHandler, or null for parts that own
	 * no selection and for orphans.
	 */
	private RangeHandler createRangeHandler(EditPart target)
	{
		if (target != null && target instanceof SelectionOwner) {
			// DocumentEditPart needs to be managed by the range manager, even when orphan,
			// since it is a top level.
			if (PartAnalyzer.isOrphan(target) && !(target instanceof DocumentEditPart)) {
				return null;
			}
			SelectionHandler handler = ((SelectionOwner)target).getSelectionHandler();
			if (handler instanceof RangeHandler) {
				return (RangeHandler)handler;
			}
		}
		return null;
	}
	
	/**
	 * Finds an absolutely positioned part containing the point: the focused part first, then the
	 * range end and its ancestors. The point is in control coordinates, so the scroll offset is
	 * added before testing figure bounds.
	 */
	private EditPart getWorkingAbsolutePart(Point location)
	{
		Point caretOffset = getCaretOffset();
		GraphicalEditPart ep = (GraphicalEditPart)range.getFocusedPart();

		if (ep != null && PartAnalyzer.isAbsolute(ep) &&
			ep.getFigure().getBounds().contains(location.x + caretOffset.x, location.y + caretOffset.y)) {
			return ep;
		}
		// find child or itself
		ep = (GraphicalEditPart)range.getEndObject();
		// find parent
		while (ep != null) {
			if (PartAnalyzer.isAbsolute(ep) &&
				ep.getFigure().getBounds().contains(location.x + caretOffset.x, location.y + caretOffset.y)) {
				return ep;
			}
			ep = (GraphicalEditPart)ep.getParent();
		}
		return null;
	}

	/**
	 * Depth-first search over active children for the deepest absolutely positioned part under the
	 * point; the first child subtree with a hit ends the scan.
	 */
	private EditPart getTargetAbsolutePart(EditPart parent, Point location, EditPartViewer viewer, boolean nextSibling)
	{
		Point caretOffset = getCaretOffset();
		Iterator it = null;
		GraphicalEditPart ep;
		GraphicalEditPart ret = null;

		// find child or itself
		it = parent.getChildren().iterator();
		while (it.hasNext()) {
			ep = (GraphicalEditPart)it.next();
			
			if (!PartAnalyzer.isActiveEditPart(ep)) {
				// invisible element which does not have a fragment
				continue;
			}
			if (PartAnalyzer.isAbsolute(ep) &&
				ep.getFigure().getBounds().contains(location.x + caretOffset.x, location.y + caretOffset.y)) {
				ret = ep;
			}
			// recursive
			ep = (GraphicalEditPart)getTargetAbsolutePart(ep, location, viewer, false);
			// A deeper hit from the recursion replaces the child's own hit.
			if (ep != null) {
				ret = ep;
			}
			if (ret != null) {
				// find only the most specific element
				break;
			}
		}

		// When the hit holds layout frames, a frame under the point is preferred over the hit
		// itself.
		if (ret != null) {
			LayoutFrame[] frames = CollectionUtil.collectLayoutFrames(((NodeEditPart)ret).getNode(), true);
																					
			if (frames != null) {
				for (int i = 0; i < frames.length; i++) {
					GraphicalEditPart frameEditPart = (GraphicalEditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[i].getNode());
					Rectangle bound = frameEditPart.getFigure().getBounds();
					
					if (bound.contains(location.x + caretOffset.x, location.y + caretOffset.y)) {
						return frameEditPart;
					}
				}
			}
			return ret;
		} else if (PartAnalyzer.isAbsolute(parent) &&
			((GraphicalEditPart)parent).getFigure().getBounds().contains(location.x + caretOffset.x, location.y + caretOffset.y)) {
			// With no hit among the children, the parent itself counts if it is absolute and
			// contains the point.
			ret = (GraphicalEditPart)parent;
		}
		return ret;
	}
	
	/** 
	 * Expands the current focus one level detached from the document 
	 */
	private boolean expandFocus()
	{
		// Moves the focus to the parent, but never past a caret root; false means the focus did
		// not change.
		EditPart focusedPart = range.getFocusedPart();
		
		if (focusedPart != null && !isCaretRoot(focusedPart)) {
			range.setFocusedPart(focusedPart.getParent());
			return true;
		}
		return false;
	}

	/** 
	 * Shrinks the current focus part to one level closer to the document 
	 */
	private boolean shrinkFocus()
	{
		EditPart focusedPart = range.getFocusedPart();
		
		if (focusedPart == null) {
			return false;
		}
		// Walks up from the range end; the part met just before the focused part becomes the new
		// focus, one level closer to the caret. If the end part is the focused part, the focus
		// stays where it is and true is still returned.
		EditPart part = range.getEndObject();
		EditPart previous = part;
		
		while (part != null) {
			if (part == focusedPart) {
				range.setFocusedPart(previous);
				return true;
			}
			previous = part;
			part = part.getParent();
		}
		return false;
	}

	/**
	 * @param flag true if the range should collapse to offset 0
	 */
	private void adjustRange(boolean flag)
	{
		// Order matters: old highlights are removed before both models are adjusted, then the
		// range is validated and the new selection and caret are drawn.
		disablePreviousSelection();
		selectionManager.adjustSelection(flag);
		range.adjustRange(flag);

		validate();		
		enableNewSelection();
		updateCaret();
	}

	/**
	 * updates the focused point for a part to a location.
	 * If the location is null, it updates the focus on the extremity of
	 * the range which is supposed to represent the caret.
	 */
	public void updateFocusedPoint(EditPart part, Rectangle bounds)
	{

		// Only FocusTarget parts can show a focus frame.
		if (part == null || !(part instanceof FocusTarget)) {
			return;
		}
		if (bounds == null) {
			// With no bounds given, a block selection uses the part's figure; otherwise the caret
			// rectangle at the range end is used, falling back to the end part's figure.
			if (!selectionManager.isEmpty()) {
				bounds = ((GraphicalEditPart)part).getFigure().getBounds();
			} else {
				EditPart caretPart = range.getEndObject();
				int caretOffset = range.getEndOffset();
	
				if (caretPart != null) {
					bounds = getCaretRect(caretPart, caretOffset, false);
				}
				if (bounds == null) {
					bounds = ((GraphicalEditPart)caretPart).getFigure().getBounds();
				}
			}
			if (bounds == null) {
				return;
			}
		}
		// The frame shows when setShowFocusFrame or the preference asks for it; a pending
		// tag-switch request shows it once; otherwise focus is taken from the part.
		boolean setFocus = showFocusFrame || HTMLPreferenceManager.getInstance().isShowFocusFrame();
		if (setFocus) {
			((FocusTarget)part).setFocusPoint(bounds.x, bounds.y);
		} else if (showFocusFrameByTagSwitch){
			((FocusTarget)part).setFocusPoint(bounds.x, bounds.y);
			showFocusFrameByTagSwitch = false;
		} else {
			((FocusTarget)part).setFocus(false, false);
		}
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#validate()
	 */
	public void validate()
	{
		// warning: validations after this point should consider whether the current
		// selection is nil since range.getStartObject() may not exist
		if (!canEdit() || validateInProgress) {
			return;
		}
		
		Control control;

		// The assignment inside the condition reads the control only when a viewer exists.
		boolean notFocusedControl = 
				(viewer == null || (control = viewer.getControl()) == null || !control.isFocusControl());

		// The first validation always runs, even without focus, so a new range gets a valid
		// position once.
		if (isRangeInitialized && notFocusedControl) {
			// do not validate when editor has no focus only when range is initialized.
			return;
		}

		try {
			// Blocks re-entry from listeners fired by the changes below; updateCaret also does
			// nothing while this is set.
			validateInProgress = true;
			if (!isRangeInitialized) {
				isRangeInitialized = true;
			}
			
			// With a block selection, parts that became orphans are removed from it; otherwise the
			// text range is validated against the viewer.
			List selection = selectionManager.getContents();
			if (selection != null) {
				// If orphan edit parts exist, remove them from selection
				List deleted = null;
				Iterator itr = selection.iterator();

				while (itr.hasNext()) {
					EditPart part = (EditPart) itr.next();
					if (PartAnalyzer.isOrphan(part)) {
						if (deleted == null) {
							deleted = new ArrayList();
						}
						deleted.add(part);
					}
				}
				if (deleted != null) {
					// avoid concurrent modification while clearing list
					itr = deleted.iterator();
					while (itr.hasNext()) {
						selection.remove(itr.next());
					}
					deleted.clear();
					// If every selected part was an orphan the selection is cleared; otherwise a
					// new container is built from the parts that are left.
					if (selection.isEmpty()) {
						selectionManager.setSelection(null);
					} else {
						selectionManager.setSelection(selectionManager.createSelectionContainer(selection), true);
					}
				}
			} else {
				RangeValidator.validate(range, viewer);
			}
		} finally {
			validateInProgress = false;
		}
	}

	/** 
	 * Returns the class which provides the visual selection provider behavior.
	 * @return the visual selection provider
	 */
	public SelectionProvider getSelectionProvider()
	{
		return selectionProvider;
	}
	
	/**
	 * Moves caret from in block to next or previous tag.
	 * @return whether the caret was moved
	 */
	private boolean moveCaretBlock(EditPart part, CaretHint caretHint, boolean next)
	{
		final RangeHandler rh;
		
		// A negative part offset from RangeValidator ends the move with false.
		int newOffset = RangeValidator.getPartOffset(part);
		if (newOffset < 0) {
			return false;
		}
		// The hint records the part's own offset next to the current child offset before the
		// handler moves it.
		caretHint.setOffset(newOffset, caretHint.getChildOffset());
		
		rh = createRangeHandler(part);
		if (rh == null) {
			return false;
		}
		int cur = caretHint.getOffset();
		
		newOffset = next ? rh.moveCaretNextBlock(caretHint) : rh.moveCaretPrevBlock(caretHint);
		
		// A negative result means the handler ran out of room. At a caret root the move goes on in
		// the next sibling caret root, entering from its edge with child offset -1; elsewhere it
		// goes on in the parent, with the child offset set to this part's index.
		if (newOffset < 0) {
			// next tag is at caret root's outside
			EditPart nextRoot = null;
			
			if (isCaretRoot(part)) {
				nextRoot = getNextCaretRoot(part, next);
				if (nextRoot == null) {
					return false;
				}
				cur = -1;
			} else {
				nextRoot = part.getParent();
			}
			caretHint.caretOut();
			caretHint.setOffset(-1, cur);
			return moveCaretBlock(nextRoot, caretHint, next);
		}
		return newOffset >= 0;
	}
	
	/**
	 * Moves caret horizontally.
	 * @return whether the caret was moved
	 */
	private boolean moveCaretH(EditPart part, CaretHint caretHint, boolean next)
	{
		final RangeHandler rh;
		
		int newOffset = RangeValidator.getPartOffset(part);
		if (newOffset < 0) {
			return false;
		}
		caretHint.setOffset(newOffset, caretHint.getChildOffset());
		
		rh = createRangeHandler(part);
		if (rh == null) {
			return false;
		}
		int cur = caretHint.getOffset();
		
		// The handler moves within the part; when it has no further position it returns a negative
		// value and the recursion below retries in the parent at this part's index.
		newOffset = next ? rh.moveCaretNext(caretHint) : rh.moveCaretPrev(caretHint);
		
		if (newOffset < 0) {
			// next tag is at caret root's outside
			EditPart nextRoot = null;
			
			if (isCaretRoot(part)) {
				nextRoot = getNextCaretRoot(part, next);
				if (nextRoot == null) {
					return false;
				}
				cur = -1;
			} else {
				nextRoot = part.getParent();
			}
			caretHint.caretOut();
			caretHint.setOffset(-1, cur);
			return moveCaretH(nextRoot, caretHint, next);
		}
		return newOffset >= 0;
	}

	/**
	 * Moves caret to the home or end of the line.
	 * @return whether the caret was moved
	 */
	private boolean moveCaretHomeEnd(EditPart part, CaretHint caretHint, boolean next)
	{
		final RangeHandler rh;
		
		int newOffset = RangeValidator.getPartOffset(part);
		if (newOffset < 0) {
			return false;
		}
		caretHint.setOffset(newOffset, caretHint.getChildOffset());
		
		rh = createRangeHandler(part);
		if (rh == null) {
			return false;
		}
		int cur = caretHint.getOffset();
		
		newOffset = next ? rh.moveCaretEnd(caretHint) : rh.moveCaretHome(caretHint);
		
		// Moves to a line's home or end; outside a caret root a failed search climbs to the
		// parent, while at a caret root the failure is returned.
		if (newOffset < 0) {

			if (!isCaretRoot(part)) {
				caretHint.caretOut();
				caretHint.setOffset(-1, cur);
				return moveCaretHomeEnd(part.getParent(), caretHint, next);
			}
		}
		return newOffset >= 0;
	}
	
	/**
	 * Ctrl+Home and Ctrl+End: puts the range at offset 0 or at the child count of the document
	 * part; in mode 1 the start stays put and only the end moves.
	 */
	private boolean moveCaretPageHomeEnd(EditPart part, CaretHint caretHint, boolean next)
	{
		// get document edit part
		EditPart document = PartAnalyzer.validate(viewer.getRootEditPart());
		if (document == null) {
			return false;
		}
		int newOffset = next ? document.getChildren().size() : 0;
		
		if (caretHint.getCaretMode() == 1) {
			range.setSelection(range.getStartObject(), range.getStartOffset(), document, newOffset, document);
		} else {
			range.setSelection(document, newOffset, document, newOffset, document);
		}
		return true;
	}

		
	/**
	 * Moves caret by a page.
	 * @return whether the caret was moved
	 */
	private boolean moveCaretPageV(EditPart part, CaretHint caretHint, boolean next)
	{
		final RangeHandler rh;
		
		// Scrolls by one client-area height and, if anything scrolled, places the caret again by
		// hit-testing the old base point.
		Point basePos = caretHint.getBasePosition();
		Point caretOffset = getCaretOffset();
		
		// The base is turned from content into control coordinates: base y 420 with scroll 300 is
		// control y 120, which after scrolling 400 further lies over content y 820.
		basePos.x -= caretOffset.x;
		basePos.y -= caretOffset.y;

		Rectangle area = getClientArea(part);

		Point actual = scrollBy(0, next ? area.height : -area.height, part);

		// Nothing scrolled means the view is at its limit, so the handler moves the caret to the
		// page's home or end instead.
		if (actual.y != 0) {
			return moveCaret(basePos, caretHint.getCaretMode(), false, true);
		}

		rh = createRangeHandler(part);
		if (rh == null) {
			return false;
		}
		
		int newOffset = next ? rh.moveCaretPageEnd(caretHint) : rh.moveCaretPageHome(caretHint);
		
		return newOffset != -1;
	}

	/**
	 * Vertical move: first sets the hint's base y to the line the caret is on, then lets handlers
	 * move up or down, climbing like moveCaretH.
	 */
	private boolean moveCaretV(EditPart part, CaretHint caretHint, boolean next)
	{
		final RangeHandler rh;
		Point base = null;

		int newOffset = RangeValidator.getPartOffset(part);
		if (newOffset < 0) {
			return false;
		}
		caretHint.setOffset(newOffset, caretHint.getChildOffset());
		
		// detect whether the default contents is not selected
		if (selectionManager.isEmpty() && caretHint.isCaretLocal()) {
			// Only a pure caret, with an empty block selection and a local hint, has its base line
			// recomputed.
			List children = part.getChildren();
			EditPart targetPart = getTargetPart();

			// A missing base is seeded at (0,0) and left for the handlers.
			if (caretHint.getBasePosition() == null) {
				caretHint.setBasePosition(0, 0);
			} else if (targetPart != null) {
				base = new Point(caretHint.getBasePosition());

				// Moving down uses the fragment before the caret and takes the bottom of its line
				// holding the caret position, minus one; moving up uses the fragment after it and
				// takes its top. A fragment at y 100, 20 high, holding caret position 110 gives
				// base y 119 going down and 100 going up.
				if (next) {
					EditPart subject = null;	
					
					// look backward
					if (children.size() == 0) {
						// empty parent
						subject = part;
					} else if (0 < caretHint.getChildOffset() && caretHint.getChildOffset() <= children.size()) {
						subject = (EditPart)children.get(caretHint.getChildOffset() - 1);
					}
				
					if (subject != null) {
						List li = caretHint.getFragments(subject);
						Iterator it = li.iterator();
						Rectangle rect = null;
						
						// Finds the fragment whose vertical span contains the caret position; rect
						// is reset on each pass, so no match leaves it null.
						while (it.hasNext()) {
							rect = (Rectangle)it.next();
							if (rect.y <= caretHint.getCaretPosition() && caretHint.getCaretPosition() < rect.bottom()) {
								break;
							}
							rect = null;
						}
						if (rect != null) {
							base.y = rect.bottom() - 1;
						} else {
							// With no matching fragment the caret position itself becomes the base
							// y.
							base.y = caretHint.getCaretPosition();							
						}
					}
				} else {
					EditPart subject = null;
					
					// look forward
					if (children.size() == 0) {
						// empty parent
						subject = part;
					} else if (0 <= caretHint.getChildOffset() && caretHint.getChildOffset() < children.size()) {
						subject = (EditPart)children.get(caretHint.getChildOffset());
					}
				
					if (subject != null) {
												
						List li = caretHint.getFragments(subject);
						Iterator it = li.iterator();
						Rectangle rect = null;
						
						while (it.hasNext()) {
							rect = (Rectangle)it.next();
							if (rect.y <= caretHint.getCaretPosition() && caretHint.getCaretPosition() < rect.bottom()) {
								break;
							}
							rect = null;
						}
						if (rect != null) {				
							base.y = rect.y;
						} else {
							base.y = caretHint.getCaretPosition();
						}						
					}
				}				
			} else {
				// Without a target part the existing base is kept as it is.
				base = new Point(caretHint.getBasePosition());
			}

			if (base != null) {
				caretHint.setBasePosition(base.x, base.y);
			}
		}

		rh = createRangeHandler(part);
		if (rh == null) {
			return false;
		}
		int cur = caretHint.getOffset();
		
		newOffset = next ? rh.moveCaretDown(caretHint) : rh.moveCaretUp(caretHint);
		
		// Same climb as moveCaretH when the handler has no line above or below.
		if (newOffset < 0) {
			// next tag is at caret root's outside

			EditPart nextRoot = null;
			
			if (isCaretRoot(part)) {
				nextRoot = getNextCaretRoot(part, next);
				if (nextRoot == null) {
					return false;
				}
				cur = -1;
			} else {
				nextRoot = part.getParent();
			}
			caretHint.caretOut();
			caretHint.setOffset(-1, cur);
			return moveCaretV(nextRoot, caretHint, next);
		}
		return newOffset >= 0;
	}

	/**
	 * Ctrl+Left and Ctrl+Right: walks sentence segments from the caret and puts the caret at the
	 * next word boundary in the first non-empty valid segment.
	 */
	private boolean moveCaretWord(EditPart part, CaretHint caretHint, boolean next)
	{
		if (part.getParent() == null) {
			// root
			return false;
		}
		SentenceEditParts outPart = null;
		int outOffset = -1;
		// Cleared by an empty segment, after which the next segment only skips leading spaces
		// instead of a word.
		boolean canSkip = true;
		
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		Object tokenPos = finder.getStartPosition(part, caretHint.getChildOffset(), next);
		
		while (tokenPos != null) {
			SentenceEditParts segment = finder.getSentence(tokenPos);
			
			if (segment != null && segment.isValid()) {
				if (segment.length() == 0) {
					canSkip = false;
				} else {
					int len = segment.length();
					int i;
					
					if (next) {
						
						// Forward: skips a leading line break, the rest of a word or one
						// punctuation character, then any spaces; for "foo  bar" from 0, if
						// isWordEnd reports index 2, i becomes 3 and then 5 after the spaces.
						i = 0;
						if (canSkip) {
							if (segment.isLineBreak(i)) {
								i = 1;
							} else {
								if (segment.isWordChar(i)) {
									for (;i < len; ++i) {
										if (segment.isWordEnd(i, true)) {
											++i;
											break;
										}
									}
								} else if (!segment.isSpaceChar(i)) {
									i = 1;
								}
							}
						}
						for (;i < len; ++i) {
							if (!segment.isSpaceChar(i)) {
								// no more space
								break;
							}
						}
					} else {
						
						// Backward: skips trailing spaces, then steps over one line break or back
						// to a word end; the final increment turns the last examined index into
						// the offset just after it.
						i = len - 1;
						if (segment.isSpaceChar(i)) {
							for (; i >= 0; --i) {
								if (!segment.isSpaceChar(i)) {
									// no more space
									break;
								}
							}
						}
						if (canSkip) {
							if (segment.isLineBreak(i)) {
								--i;
							} else {
								int edge = i;
								for (; i >= 0; --i) {
									if (segment.isSpaceChar(i)) {
										break;
									}
									if (segment.isWordEnd(i, false)) {
										if (--i == edge) {
											--i;
										}
										break;
									}
								}
							}
						}
						++i;
					}
					outPart = segment;
					outOffset = i;
					break;
				}
			}
			tokenPos = finder.getNextPosition(tokenPos);
		}
		
		// Mode 1 extends from the fixed start to the new offset, other modes collapse the range
		// there; the bidi flag is handed to the segment.
		if (outPart != null) {
			BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
			if (caretHint.getCaretMode() == 1) {
				outPart.setEnd(this, range.getStartObject(), range.getStartOffset(), outOffset, bidiCaretController != null);
			} else {
				outPart.select(this, outOffset, outOffset, (bidiCaretController != null) ? true : false);
			}
			return true;
		}
		return false;
	}

	/**
	 * Moves caret to the next or previous absolutely positioned layout frame.
	 * Returns true if caret was successfully moved.
	 */
	private boolean moveCaretAbsolute(EditPart part, CaretHint caretHint, boolean next)
	{
		// Looks for the nearest absolutely positioned ancestor of the caret part.
		EditPart ancestor = part;
		while (ancestor != null && !PartAnalyzer.isAbsolute(ancestor)) {
			ancestor = ancestor.getParent();
		}
		boolean absoluteAncestor = ancestor != null;

		if (ancestor == null) {

			// focus on absolute layout
			org.w3c.dom.Document doc = EditPartRange.getDocument(((NodeEditPart)part).getNode());

			// With no such ancestor, the first absolutely positioned DIV in the document supplies
			// the frames, and the move enters them from outside.
			NodeList nl = doc.getElementsByTagName("DIV");
			
			for (int i = 0; i < nl.getLength(); i++) {
				EditPart part2 = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(nl.item(i));
				if (PartAnalyzer.isAbsolute(part2)) {
					ancestor = part2;
					break;
				}
			}
			if (ancestor == null) {
				return false;
			}
		}
		LayoutFrame[] frames = CollectionUtil.collectLayoutFrames(((NodeEditPart)ancestor).getNode(), true);

		// Fewer than two frames leave nothing to move between.
		if (frames == null || frames.length < 2) {
			return false;
		}

		EditPart frameEditPart = null;
	
		// Entering from outside: next takes the first frame, previous takes frames[length - 2].
		if (!absoluteAncestor) {
			if (next) {
				frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[0].getNode());
			} else {
				frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[frames.length - 2].getNode());
			}
		} else if (next) {
			// Inside a frame: the neighbouring frame is chosen, wrapping from last to first going
			// forward and from first to last going back; with frames A, B, C and the ancestor C,
			// next selects A.
			for (int i = 0; i < frames.length; i++) {
				if (((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[i].getNode()) == ancestor) {
					if (i < frames.length - 1) {
						frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[i + 1].getNode());
						break;
					} else if (i == frames.length - 1) {
						frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[0].getNode());
					}
					break;
				}
			}
		} else {
			for (int i = frames.length - 1; i >= 0; i--) {
				if (((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[i].getNode()) == ancestor) {
					if (i > 0) {
						frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[i - 1].getNode());
						break;
					} else if (i == 0) {
						frameEditPart = (EditPart)((HTMLGraphicalViewer)viewer).getActiveEditPartFor(frames[frames.length - 1].getNode());
					}
					break;
				}
			}
		}
		if (frameEditPart != null) {
			// The range collapses at offset 0 of the chosen frame, which also becomes the focus.
			range.setSelection(frameEditPart, 0, frameEditPart, 0, frameEditPart);
			return true;
		}
		return false;
	}

	/**
	 * Moves caret or scroll view and returns whether the operation was successful.
	 * @param keyCode The key code
	 * @param character The character
	 * @param state The key state
	 * @return true if the caret or view was moved, or if the focus was changed
	 */
	public boolean moveCaret(int keyCode, char character, int state)
	{
		if (viewer == null || range == null) {
			return false;
		}
		// Ctrl+Up and Ctrl+Down without Shift change the focus level instead of moving the caret,
		// when focus frames are allowed.
		if (canShowFocus() && (state & SWT.CTRL) == SWT.CTRL) {
			switch (keyCode) {
			case SWT.ARROW_UP:
				if ((state & SWT.SHIFT) != SWT.SHIFT) {
					return expandFocus();
				}
				break;
			case SWT.ARROW_DOWN:
				if ((state & SWT.SHIFT) != SWT.SHIFT) {
					return shrinkFocus();
				}
				break;
			}
		}
		// Without edit rights the caret keys only scroll the view.
		if (!canEdit()) {
			return scrollViewer(keyCode, state);
		}
		
		int caretMode;

		// Shift means extend (mode 1), Ctrl alone means mode 2, otherwise a plain caret.
		if ((state & SWT.SHIFT) != 0) {
			caretMode = 1;
		} else if ((state & SWT.CTRL) != 0) {
			caretMode = 2;
		} else {
			caretMode = 0;
		}

		// Tab always moves a plain caret, even with modifiers.
		if (character == '\t') {
			caretMode = 0;
		}

		// A plain move out of a block selection first collapses the range onto the last selected
		// part: at its child count for Left, at 0 otherwise.
		if (caretMode == 0 && !selectionManager.isEmpty()) {
			// set focus to the end of selection
			EditPart targetPart = getTargetPart();
			if (targetPart != null) {
				range.setEnd(targetPart, keyCode == SWT.ARROW_LEFT ? targetPart.getChildren().size() : 0);
				range.setStart(targetPart, keyCode == SWT.ARROW_LEFT ? targetPart.getChildren().size() : 0);
			}
		}

		EditPart targetPart = getTargetPart();
		if (targetPart != null) {
			// validate maps the target to a part the handlers can work with; a null result aborts
			// the move.
			targetPart = PartAnalyzer.validate(targetPart);
		}
		if (targetPart == null) {
			return false;
		}

		Caret caret = getCaret();
		CaretHint caretHint = getCaretHint();
		// The base position is copied into the hint before moving, and the hint also gets the
		// caret root, mode and scroll offset.
		Point caretBase = getCaretBase();

		caretHint.setBasePosition(caretBase.x, caretBase.y);
		caretHint.setCaretRoot(caretRoot);
		caretHint.start(caretMode, getCaretOffset());

		BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(caret);

		boolean moved = false;
		boolean needValidate = false;
		boolean arrowNext = true;
		Point basePos = null;

		try {

			// Tab moves by block, Shift+Tab backwards, and does nothing while a block selection
			// exists.
			if (character == '\t') {
				if (!selectionManager.isEmpty()) {
					moved = false;
				} else {
					needValidate = true;
					moved = moveCaretBlock(targetPart, caretHint, (state & SWT.SHIFT) != SWT.SHIFT);
				}
				return moved;
			}
			// Ctrl+Left and Right move by word, Ctrl+Home and End to the document edges; other
			// keys with Ctrl go on to the plain handling below.
			if ((state & SWT.CTRL) == SWT.CTRL) {
				switch (keyCode) {
				case SWT.ARROW_LEFT:
				case SWT.ARROW_RIGHT:
					needValidate = true;
					/* set caretHint right to left before moveCaret functions are called */
					caretHint.setSkipAbsolute(false);
					// With a bidi controller the direction is reset, copied into the hint for the
					// handlers, and applied again after the move.
					if (bidiCaretController != null) {
						bidiCaretController.resetDirection();
						caretHint.setRightToLeft(bidiCaretController.isDirectionRTL());
						moved = moveCaretWord(targetPart, caretHint, (keyCode == SWT.ARROW_RIGHT));
						bidiCaretController.applyDirection();
					} else {
						moved = moveCaretWord(targetPart, caretHint, (keyCode == SWT.ARROW_RIGHT));
					}
					return moved;

				case SWT.HOME:
				case SWT.END:
					needValidate = true;
					if (bidiCaretController != null) {
						bidiCaretController.resetDirection();
						caretHint.setRightToLeft(bidiCaretController.isDirectionRTL());
						moved = moveCaretPageHomeEnd(targetPart, caretHint, (keyCode == SWT.END));
						bidiCaretController.applyDirection();
					} else {
						moved = moveCaretPageHomeEnd(targetPart, caretHint, (keyCode == SWT.END));
					}
					return moved;
				}
			}

			// Vertical and page keys save the base now so the finally block can restore it,
			// keeping the x column over repeated presses.
			if (keyCode == SWT.ARROW_DOWN || keyCode == SWT.ARROW_UP || keyCode == SWT.PAGE_DOWN || keyCode == SWT.PAGE_UP) {
				basePos = new Point(getCaretBase());
			}
			needValidate = true;
			switch (keyCode) {
			case SWT.ARROW_UP:
			case SWT.ARROW_DOWN:
				if (bidiCaretController != null) {
					bidiCaretController.resetDirection();
					caretHint.setRightToLeft(bidiCaretController.isDirectionRTL());
					moved = moveCaretV(targetPart, caretHint, keyCode == SWT.ARROW_DOWN);
					bidiCaretController.applyDirection();
				} else {
					moved = moveCaretV(targetPart, caretHint, keyCode == SWT.ARROW_DOWN);
				}
				break;

			case SWT.ARROW_LEFT:
			case SWT.ARROW_RIGHT:
				caretHint.setSkipAbsolute(false);
				if (bidiCaretController != null) {
					bidiCaretController.resetDirection();
					caretHint.setRightToLeft(bidiCaretController.isDirectionRTL());
					moved = moveCaretH(targetPart, caretHint, keyCode == SWT.ARROW_RIGHT);
					bidiCaretController.applyDirection();
				} else {
					moved = moveCaretH(targetPart, caretHint, keyCode == SWT.ARROW_RIGHT);
				}
				break;

			case SWT.PAGE_UP:
			case SWT.PAGE_DOWN:
				// Page keys are not exposed in the finally block; moveCaretPageV has already
				// scrolled.
				needValidate = false;
				if (bidiCaretController != null) {
					bidiCaretController.resetDirection();
					caretHint.setRightToLeft(bidiCaretController.isDirectionRTL());
					// Ctrl+Page Up and Ctrl+Page Down move between absolute layout frames instead
					// of by page.
					if ((state & SWT.CTRL) == SWT.CTRL) {
						moved = moveCaretAbsolute(targetPart, caretHint, keyCode == SWT.PAGE_DOWN);
					} else {
						moved = (moveCaretPageV(targetPart, caretHint, keyCode == SWT.PAGE_DOWN));
					}
					bidiCaretController.applyDirection();
				} else {
					if ((state & SWT.CTRL) == SWT.CTRL) {
						moved = moveCaretAbsolute(targetPart, caretHint, keyCode == SWT.PAGE_DOWN);
					} else {
						moved = (moveCaretPageV(targetPart, caretHint, keyCode == SWT.PAGE_DOWN));
					}
				}
				break;

			case SWT.HOME:
			case SWT.END:
				// Home and End start from the caret's vertical middle, so the handler picks the
				// caret's line.
				caretHint.setBasePosition(caret.getLocation().x, caret.getLocation().y + caret.getBounds().height / 2);

				if (bidiCaretController != null) {
					// With bidi, the direction of the nearest block ancestor is set on both the
					// hint and the controller before the move and again after it.
					EditPart block = targetPart;

					boolean inputDir = false;
					while(block != null) {
						if (PartAnalyzer.isBlock(block)) {
							inputDir = PartAnalyzer.isRightToLeft(block);
							caretHint.setRightToLeft(inputDir);
							bidiCaretController.setDirectionRTL(inputDir);
							break;
						}
						block = block.getParent();
					}

					moved = moveCaretHomeEnd(targetPart, caretHint, keyCode == SWT.END);

					bidiCaretController.setDirectionRTL(inputDir);

					// workaround for selection edge problem
					getCaretHint().setRightToLeft(inputDir);
					updateCaret();
					
					bidiCaretController.setDirectionRTL(inputDir);

					bidiCaretController.applyDirection();
				} else {
					moved = moveCaretHomeEnd(targetPart, caretHint, keyCode == SWT.END);
				}
				break;

			default:
				// no action
				break;
			}
			return moved;

		} finally {
			// Every successful move that asked for validation scrolls the caret into view, keeping
			// the start where it is; page keys cleared that request.
			if (needValidate && moved) {
				exposeCaret(arrowNext, true);
			}
			// Restoring the saved base overrides the null that updateCaret set during the move.
			if (basePos != null) { 
				// 'basePos' was fixed before a while.
				caretBasePosition = basePos;
			}
		}
	}
	
	/** 
	 * Moves the caret to the startpoint and optionally the endpoint of a range.
	 * @param range a Range representing the new position for the caret
	 * @param shouldScroll whether the viewer should scroll onto the position of the moved caret
	 * @return whether the caret was non null and moved successfully
	 */
	public boolean moveCaret(EditPartRange range, boolean shouldScroll)
	{
		if (range == null) {
			return false;
		}
		try {
			// With shouldScroll set, the caret updater is switched off around setSelection, so the
			// range listener neither redraws nor exposes; turning it back on redraws once through
			// updateRange without exposing.
			if (shouldScroll) {
				caretUpdater.enable(false);
			}
			this.range.setSelection(range.getStartObject(), range.getStartOffset(), range.getEndObject(), range.getEndOffset(), range.getFocusedPart());
			
		} finally {
			if (shouldScroll) {
				caretUpdater.enable(true, false);
			}
		}
		return true;
	}

	/**
	 * Clamps a control-coordinate point into the caret root's figure bounds, which are in content
	 * coordinates: bounds from x 100, scroll x 50 and location x 20 give content x 70, shifted by
	 * 30 to control x 50.
	 */
	protected Point constraintPoint(Point location, Rectangle caretRootBorders)
	{
		// restrict location within the bounds of the caret root
		Point offset = getCaretOffset();
		Point tmp = new Point(location.x + offset.x, location.y + offset.y);

		int xShift = 0;
		int yShift = 0;

		// location is view-based, figure is a container-based.
		if (caretRootBorders.x > tmp.x) {
			xShift = caretRootBorders.x - tmp.x;
		} else if (caretRootBorders.right() <= tmp.x) {
			// A point at or past the right edge is moved to the last pixel inside, right() - 1;
			// the bottom edge is treated the same way.
			xShift = caretRootBorders.right() - tmp.x - 1;
		}
		if (caretRootBorders.y > tmp.y) {
			yShift = caretRootBorders.y - tmp.y;
		} else if (caretRootBorders.bottom() <= tmp.y) {
			yShift = caretRootBorders.bottom() - tmp.y - 1;
		}
		if (xShift != 0 || yShift != 0) {
			location.x += xShift;
			location.y += yShift;
		}
		return location;
	}
	
	/**
	 * Moves the caret to a location in the viewer and returns whether the operation was successful
	 * @param location the location to move the caret to, offset from <code>getClientArea()</code>, 
	 *     by <code>getCaretOffset()</code>
	 * @param caretMode 0 is a pure caret, 1 is text selection, 2 is block selection
	 */
	public boolean moveCaret(Point location, int caretMode, boolean shouldScroll, boolean preferStart)
	{
		// Options of 0 grant nothing, so the click is ignored.
		if (options == 0 || viewer == null || range == null) {
			return false;
		}
		GraphicalEditPart caretPart = null;

		// constraint as the current caret root
		if (caretRoot != null) {
			// A click outside the caret root is first pulled onto its edge.
			location = constraintPoint(location, ((GraphicalEditPart)caretRoot).getFigure().getBounds());
		}
		
		DocumentEditPart root = viewer.getActiveDocumentEditPart();
		caretPart = (GraphicalEditPart)findObjectAt(location, root);
		
		if (caretPart == null) {
			return false;
		}
		// A hit in a document other than the active one is replaced by its active parent, when
		// there is one.
		if (root != PartAnalyzer.getDocumentEditPart(caretPart)) {
			EditPart car = PartAnalyzer.getActiveParent(caretPart);
			if (car != null) {
				caretPart = (GraphicalEditPart)car;
			}
		}
		GraphicalEditPart validPart = (GraphicalEditPart)PartAnalyzer.validate(caretPart);
		
		if (caretPart != validPart) {
			caretPart = validPart;
		}
		
		boolean isTableLevelProcessed = false;
		// Edge preference handed to the hint: 0 with preferStart, otherwise 2; 1 is used below
		// when arriving from outside an absolute part.
		int offset = preferStart ? 0 : 2;

		// Shift-click: clears the block selection and, when the start and the new end lie in
		// different cells of a shared table, anchors both ends at cell level.
		if (caretMode == 1) {
			selectionManager.setSelection(null);
			
			EditPart startPart = range.getStartObject();
			
			if (startPart != null) {
				// actual range selection
				List startList = getTableList(startPart);
				List endList = getTableList(caretPart);
				
				int startLen = startList.size();
				int endLen = endList.size();

				// The table lists run from inner to outer and are aligned at the outer end: a
				// start inside three nested tables and an end inside one give startIdx 2 and
				// endIdx 0.
				int startIdx = startLen > endLen ? startLen - endLen : 0;
				int endIdx = startLen < endLen ? endLen - startLen : 0;
				
				EditPart startEditPart = startPart;
				EditPart endEditPart = caretPart;
				
				for (int i = 0; i < Math.min(startLen, endLen); i++) {
					EditPart lv = (EditPart)startList.get(i + startIdx);
					EditPart end = (EditPart)endList.get(i + endIdx);

					// At the first shared table both ends are replaced by their cells in it;
					// different cells set the start to the start cell and the click target to the
					// end cell.
					if (lv == end) {

						startEditPart = getTableCell(lv, startEditPart);
						endEditPart = getTableCell(end, endEditPart);

						if (startEditPart != null && endEditPart != null && startEditPart != endEditPart) {
							range.setStart(startEditPart, 0);
							caretPart = (GraphicalEditPart)endEditPart;
							isTableLevelProcessed = true;
						}

						break;
					}
					// These tables are kept so the cell lookup at the next, outer level starts
					// from them.
					startEditPart = lv;
					endEditPart = end;
				}
			}
		}
		EditPart absolutePart = null;
			
		// check absolute layout
		
		if (!isTableLevelProcessed) {
			// select absolute edit part
			absolutePart = getWorkingAbsolutePart(location);
			// A plain click with no working absolute part searches the subtree under the hit for
			// one.
			if (absolutePart == null && caretMode == 0) {
				// pure click, process all
				absolutePart = getTargetAbsolutePart(caretPart, location, viewer, true); 

				if (absolutePart != null && preferStart) {
					offset = 0;
				}
			} else {
				GraphicalEditPart walker;
				// Otherwise the working absolute part is dropped when the hit lies inside it; a
				// hit outside it with preferStart uses edge 1.
				for (walker = absolutePart != null ? (GraphicalEditPart)caretPart : null; walker != null;
					walker = (GraphicalEditPart)walker.getParent()) {
					if (walker == absolutePart) {
						absolutePart = null;
						break;
					}
				}
				if (preferStart && walker == null) {
					// from out of absolute
					offset = 1;
				}
			}
			if (absolutePart != null) {
				caretPart = (GraphicalEditPart)absolutePart;
				isTableLevelProcessed = true;
			}
		}

		try {
			if (shouldScroll) {
				caretUpdater.enable(false);
			}

			// disable BiDi caret while updating
			BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
			if (bidiCaretController != null) {
				bidiCaretController.resetDirection();
			}

			// A plain click clears any block selection.
			if (caretMode == 0) {
				selectionManager.setSelection(null, true);
			}
			Point caretOffset = getCaretOffset();

			CaretHint caretHint = getCaretHint();
			caretHint.setCaretRoot(caretRoot);
			caretHint.start(caretMode, offset, caretOffset);

			// Tries each handler from the hit part upward; the first one that accepts the point
			// wins, and each refusal records the part as previous for the parent's handler.
			while (caretPart != null) {
				RangeHandler handler = createRangeHandler(caretPart);
										
				if (handler != null) {
				
					// Each handler is given the click point in content coordinates.
					caretHint.setBasePosition(location.x + caretOffset.x, location.y + caretOffset.y);
					
					// search actual drop position
					if (handler.moveCaretTo(caretHint) >= 0) {
						return true;
					} else {
						caretHint.caretOut();
					}
				}
				caretHint.setPreviousPart(caretPart);
				caretPart = (GraphicalEditPart)caretPart.getParent();
			}

		} finally {
			if (shouldScroll) {
				caretUpdater.enable(true, false);
			}
			BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
			if (bidiCaretController != null) {
				bidiCaretController.applyDirection();
			}
		}
		return false;
	}
	

	/**
	 * @return <code>true</code>
	 * @see org.eclipse.ui.actions.ActionFactory#COPY
	 */
	public boolean editCopy() {
		// Runs the design page copy action and returns true whatever it did.
		new DesignPageAction(ActionConstants.COPY, null).run();
		return true;
	}

	/**
	 * @return <code>true</code>
	 * @see org.eclipse.ui.actions.ActionFactory#CUT 
	 */
	public boolean editCut() {
		// Runs the design page cut action and returns true whatever it did.
		new DesignPageAction(ActionConstants.CUT, null).run();
		return true;
	}

	/**
	 * @return <code>true</code>
	 * @see org.eclipse.ui.actions.ActionFactory#PASTE
	 */
	public boolean editPaste() {
		// Runs the design page paste action and returns true whatever it did.
		new DesignPageAction(ActionConstants.PASTE, null).run();
		return true;
	}

	/**
	 * @return <code>true</code>
	 * @see org.eclipse.ui.actions.ActionFactory#DELETE
	 */
	private boolean deleteRange() {
		// Used by Enter, Backspace and Delete to remove a non-collapsed selection first.
		new DesignPageAction(ActionConstants.DELETE, null).run();
		return true;
	}
	
	private void handleEnterKey(int state)
	{		
		// A non-collapsed range is deleted first, so Enter replaces the selection.
		boolean cols = isRangeCaret();

		if (!cols) {
			deleteRange();
			cols = isRangeCaret();
		}
		// Shift inverts the paragraph-break preference below.
		boolean ins = (state & SWT.SHIFT) != 0;

		EditPart target = range.getEndObject();
		EditModelQuery query = EditQueryUtil.getEditQuery(((NodeEditPart)target).getNode());
		Element refElem = null;

		if (cols) {
			Node toSplit = ((NodeEditPart)target).getNode();

			String[] paraNames = {"LI", "DD", "DT"};

			// Climbs from the caret node to the nearest paragraph, BUTTON, LI, DD or DT element,
			// stopping with none at the first node that cannot be split.
			while (toSplit != null) {
				if (toSplit.getNodeType() == Node.ELEMENT_NODE && (
					query.isParagraph((Element)toSplit) || toSplit.getNodeName().equalsIgnoreCase("BUTTON")))
		 		{
		 			refElem = (Element)toSplit;
		 			break;
		 		}
		 		for (int i = 0; i < paraNames.length; i++) {
		 			if (toSplit.getNodeName().equalsIgnoreCase(paraNames[i])) {
		 				refElem = (Element)toSplit;
		 				break;
		 			}
		 		}
		 		if (refElem != null) {
		 			break;
		 		}
		 		if (!query.isSplitableNode(toSplit)) {
		 			toSplit = null;
		 			break;
		 		}
		 		toSplit = toSplit.getParentNode();
		 	}
		}
		Command command = null;

		if (refElem != null) {
			
			CommandPreference prefer = new CommandPreference();
			boolean splitByPref = prefer.breakParagraph();

			// special processing for button
			if (query.isParagraph(refElem) || refElem.getNodeName().equalsIgnoreCase("BUTTON")) {
				// The paragraph is split when exactly one of the preference and Shift asks for it,
				// so Shift flips the preference.
				if ((splitByPref && !ins) || (!splitByPref && ins)) {
					SplitParagraphCommand splitCommand = new SplitParagraphCommand();
					splitCommand.setSelectionMediator(mediator);
					command = splitCommand;
				} else {
					// Otherwise a line break goes in: a CR LF string in plain elements, a BR
					// element elsewhere.
					if (query.isPlainElement(refElem)) {
						InsertStringCommand stringCommand = new InsertStringCommand("\r\n");
						stringCommand.setSelectionMediator(mediator);
						command = stringCommand;
					} else {
						InsertSolidCommand solidCommand = new InsertSolidCommand(new BRFactory());
						solidCommand.setSelectionMediator(mediator);
						command = solidCommand;
					}
				}
			} else {
				// In list items, Enter on an empty item splits the list, on a non-empty one adds
				// an item; Shift+Enter inserts a BR.
				if (!ins) {
					if (query.isEmptyBlock(refElem))  {
						SplitListCommand listCommand = new SplitListCommand();
						listCommand.setSelectionMediator(mediator);
						command = listCommand;
					} else {
						InsertLICommand liCommand = new InsertLICommand();
						liCommand.setSelectionMediator(mediator);
						command = liCommand;
					}					
				} else {
					InsertSolidCommand solidCommand = new InsertSolidCommand(new BRFactory());
					solidCommand.setSelectionMediator(mediator);
					command = solidCommand;
				}				
			}
		} else {
			// With no splittable ancestor a BR is inserted.
			InsertSolidCommand solidCommand = new InsertSolidCommand(new BRFactory());
			solidCommand.setSelectionMediator(mediator);
			command = solidCommand;
		}
		// The command runs only when an HTML edit domain is active.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null){
			domain.execCommand(command);
		}
	}
	
	/**
	 * Inserts a character in the drop target
	 * @param c the character
	 */
	public boolean insertChar(char c, int state)
	{
		if (!canEdit()) {
			return false;
		}
		// disable BiDi caret while updating
		BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
		try {
			// Caret updates are suspended during the edit and resumed in finally, with the expose
			// delayed until the figure changes.
			caretUpdater.enable(false);
			
			if (bidiCaretController != null) {
				bidiCaretController.resetDirection();
				getCaretHint().setRightToLeft(bidiCaretController.isDirectionRTL());
			}

			switch (c) {
			case '\b':
			case 0x7f:
				// Backspace and Delete on a collapsed caret go on to the handler with Ctrl
				// cleared; on a selection they delete it and return.
				if (isRangeCaret()) {
					// reset control flag
					state &= ~SWT.CTRL;
				} else {
					deleteRange();
					return true;
				}
			break;

			// Enter clears the hint's right-edge flag before handling the break.
			case '\r':
			case '\n':
				CaretHint caretHint = getCaretHint();
				if (caretHint != null) {
					caretHint.setRightEdge(false);
				}
				handleEnterKey(state);
				return true;
			}

			EditPart endObject = range.getEndObject();
			if (endObject == null) {
				return false;
			}
			RangeHandler handler = createRangeHandler(endObject);
			if (handler == null) {
				return false;
			}
			// Ctrl with a space inserts the nbsp entity; other characters with Ctrl insert
			// nothing.
			if ((state & SWT.CTRL) == SWT.CTRL) {
				if (Character.isSpaceChar(c)) {
					handler.insertEntity("nbsp", mediator);
				}
			} else {
				handler.insertChar(getCaretHint(), c, mediator);
			}
			
		} finally {
			// re-enable BiDi caret after updating
			if (bidiCaretController != null) {
				bidiCaretController.applyDirection();
			}
			caretUpdater.enable(true, false);
			// delay exposing
			caretUpdater.delayedExpose();
		}
		return true;
	}

	/**
	 * Read-only scrolling: arrows move 10 pixels, page keys the client-area height of the inline
	 * pane or viewer, Home by minus the current vertical value and End by the vertical maximum.
	 */
	private boolean scrollViewer(int keyCode, int state)
	{
		if (viewer == null || range == null) {
			return false;
		}
		int horzStep = 0;
		int vertStep = 0;

		// do scroll
		switch (keyCode) {
		case SWT.ARROW_UP:
			vertStep = -10;
			break;
		case SWT.ARROW_DOWN:
			vertStep = 10;
			break;
		case SWT.ARROW_LEFT:
			horzStep = -10;
			break;
		case SWT.ARROW_RIGHT:
			horzStep = 10;
			break;
		case SWT.PAGE_UP:
			// support inner scroller view
			vertStep = -getClientArea(range != null ? range.getEndObject() : null).height;
			break;
		case SWT.PAGE_DOWN:
			// support inner scroller view
			vertStep = getClientArea(range != null ? range.getEndObject() : null).height;
			break;
		case SWT.HOME:
			{
				Viewport viewport = viewer.getViewport();
				if (viewport != null) {
					vertStep = -viewport.getVerticalRangeModel().getValue();
				}
			}
			break;
		case SWT.END:
			{
				Viewport viewport = viewer.getViewport();
				if (viewport != null) {
					vertStep = viewport.getVerticalRangeModel().getMaximum();
				}
			}
			break;
		}
		// support inner scroller view
		Point newPosition = scrollBy(horzStep, vertStep, range != null ? range.getEndObject() : null);

		// True only when something actually scrolled.
		return newPosition.x != 0 || newPosition.y != 0;
	}
	
	/**
	 * Selects the word currently used by the range end-point
	 */
	public boolean selectWord()
	{
		// Selects the word at the caret: first collapses the range at the start of the word to the
		// left, then extends the end to the end of that word.
		EditPart first;
		int firstOffset;
	
		first = range.getEndObject();
		
		// Only text end points are handled.
		if (!PartAnalyzer.isText(first)) {
			return false;
		}
		firstOffset = range.getEndOffset();
		int searchOffset = firstOffset;
		
		// Select the word on the left-hand side:
		// If the caret is positioned on the line-break of the previous line, treat it as placed on
		// the beginning of the current line, not on the line-break itself;
		// do not do this exception if the caret is at the end of target node,
		// because in that case there doesn't exist the EOL char.
		if (((ITextFigure)((GraphicalEditPart)first).getFigure()).getProcessedText().length() > firstOffset)
			searchOffset++;
		
		// Stays true until an empty segment is met; while true, the backward scan looks for the
		// word start.
		boolean onEOL = true;
		
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		
		Object startPos = finder.getStartPosition(first, searchOffset, false);
		
		while (startPos != null) {
			SentenceEditParts segment = finder.getSentence(startPos);
			if (segment != null && segment.isValid()) {
				if (segment.length() == 0) {
					onEOL = false;
				} else {
					// Scans back from the segment's last character over word characters until a
					// word end; the caret then goes just after index i.
					int i = segment.length() - 1;

					if (onEOL) {
						if (segment.isLineBreak(i)) {
							// selection is not accepted within a line break
							break;
						}
						for ( ; i >= 0; i--) {
							if (segment.isWordChar(i)) {
								if (segment.isWordEnd(i, false)) {
									--i;
									break;
								}
							} else {
								break;
							}
						}
					}
					// The range collapses at i + 1, the word's start.
					segment.select(this, i + 1, i + 1);
					break;
				}
			}
			startPos = finder.getNextPosition(startPos);
		}

		// extend the selection to the end of the word
		onEOL = true;

		// A second pass, forward from the original offset, extends the end over the word, a line
		// break or one punctuation character.
		startPos = finder.getStartPosition(first, firstOffset, true);

		while (startPos != null) {
			SentenceEditParts segment = finder.getSentence(startPos);
			if (segment != null && segment.isValid()) {
				if (segment.length() == 0) {
					// An empty segment keeps the start and ends at its offset 0.
					segment.setEnd(this, range.getStartObject(), range.getStartOffset(), 0);
				} else {
					int i = 0;
					int len = segment.length();
					if (onEOL) {
						if (segment.isLineBreak(i)) {
							++i;
						} else if (segment.isWordChar(i)) {
							for ( ; i < len; ++i) {
								if (segment.isWordEnd(i, true)) {
									++i;
									break;
								}
							}
						} else if (!segment.isSpaceChar(i)) {
							++i;
						}
					}
					segment.setEnd(this, range.getStartObject(), range.getStartOffset(), i);
				}
				// The first valid segment decides; true means the end was set.
				return true;
			}
			startPos = finder.getNextPosition(startPos);
		}
		return false;
	}


	/**
	 * When the hint puts the caret at a line's right edge and the offset is a wrap point, moves
	 * the rectangle to the end of the previous fragment line.
	 */
	private Rectangle adjustTextCaret(EditPart part, int caretOffset, Rectangle resultRect)
	{
		if (resultRect == null) {
			return null;
		}
		boolean isRightToLeft = false;
		BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
		Rectangle borderRect = null;
		CaretHint caretHint = getCaretHint();

		isRightToLeft = bidiCaretController == null ? false : bidiCaretController.isDirectionRTL();
		if (caretHint.isRightEdge() && isTextEdge(part, caretOffset, resultRect, isRightToLeft)) {
			List fragList = caretHint.getFragments(part);
			Iterator itr = fragList.iterator();
			
			// borderRect ends as the last fragment above the caret's line; fragments at y 0 (right
			// 300) and y 20 with a caret at y 20 give x 300 and y 0 + 20 - 20 = 0.
			while (itr.hasNext()) {
				Rectangle figureRect = (Rectangle)itr.next();
				if (figureRect.y < resultRect.y) {
					borderRect = figureRect;
					continue;
				}
				if (borderRect != null) {
					if (isRightToLeft) {
						resultRect.x = borderRect.x;
						resultRect.y = borderRect.y + figureRect.y - resultRect.y;
					} else {
						resultRect.x = borderRect.right();
						resultRect.y = borderRect.y + figureRect.y - resultRect.y;
					}
				}
				break;
			}
		}
		return resultRect;
	}
	
	/**
	 * A wrap point is an offset inside the text whose previous offset's caret lies at or right of
	 * this one (left of it for right-to-left), so the line broke between them.
	 */
	private boolean isTextEdge(EditPart part, int offset, Rectangle resultRect, boolean isRightToLeft)
	{
		// Offset 0 and the last offset are never wrap points.
		if (offset == 0 || !PartAnalyzer.isText(part)) {
			return false;
		}
		RangeHandler rh = createRangeHandler(part);
		
		if (rh.getLastOffset() == offset) {
			return false;
		}
		Rectangle prevRect = getCaretRect(part, offset - 1, false);
		
		// sibling offsets
		if (prevRect != null) {
			if (!isRightToLeft && prevRect.x >= resultRect.x) {
				return true;
			}
			if (isRightToLeft && prevRect.right() <= resultRect.right()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the next or previous sibling caret root; none when a caret root is set explicitly,
	 * so movement stays inside it.
	 */
	private EditPart getNextCaretRoot(EditPart part, boolean downstream)
	{
		if (caretRoot != null) {
			return null;
		}

		EditPart parent = part.getParent();
		
		if (parent == null) {
			return null;
		}
		List siblings = parent.getChildren();
		int index;
		index = siblings.indexOf(part);

		if (downstream) {
			for (index++; index < siblings.size(); ++index) {
				part = (EditPart)siblings.get(index);
				if (PartAnalyzer.isCaretRoot(part)) {
					return part;
				}
			}
		} else {
			for (index--; index >= 0; --index) {
				part = (EditPart)siblings.get(index);
				if (PartAnalyzer.isCaretRoot(part)) {
					return part;
				}
			}
		}
		return null;
	}

	/**
	 * Hit-tests the point below editPart and adjusts the result for caret roots.
	 */
	public EditPart findObjectAt(Point location, EditPart editPart)
	{
		if (editPart == null) {
			return null;
		}
		EditPart part = FindPartUtil.findEditPartAt(location, editPart);
		if (part == null) {
			// With no deeper hit, a point inside editPart's own bounds returns editPart itself.
			if (((GraphicalEditPart)editPart).getFigure().getBounds().contains(location)) {
				return editPart;
			}
		}
		EditPart caretPart = part;
		EditPart parent = caretPart;

		// scan ancestors
		while (parent != null) {
			// If the hit or any ancestor is a caret root, the raw hit is returned.
			if (isCaretRoot(parent)) {
				return part;
			}
			parent = parent.getParent();
		}

		// Otherwise, when the validated hit is itself a caret root and the point lies above or
		// below it, the nearest sibling caret root in that direction is looked for.
		caretPart = PartAnalyzer.validate(caretPart);
		if (caretPart == null || !isCaretRoot(caretPart)) {
			return caretPart;
		}
		EditPart grandParent = caretPart.getParent();

		if (grandParent == null) {
			return caretPart;
		}
		List li = grandParent.getChildren();
		int index = li.indexOf(caretPart);
		Rectangle parentBorder = ((GraphicalEditPart)caretPart).getFigure().getBounds();

		// Scanning up stops at the first caret root whose top is at or above the point; scanning
		// down stops at the first whose bottom is below it.
		if (parentBorder.y > location.y) {
			// scan upstream
			while (--index >= 0) {
				EditPart part2 = (EditPart)li.get(index);
				if (isCaretRoot(part2)) {
					caretPart = part2;
					if (((GraphicalEditPart)caretPart).getFigure().getBounds().y <= location.y) {
						break;
					}
				}
			}
		} else if (parentBorder.bottom() < location.y) {
			// scan downstream
			while (++index < li.size()) {
				EditPart part2 = (EditPart)li.get(index);
				if (isCaretRoot(part2)) {
					caretPart = part2;
					if (((GraphicalEditPart)caretPart).getFigure().getBounds().bottom() > location.y) {
						break;
					}
				}
			}
		}
		return caretPart;
	}

	/**
	 * @see org.eclipse.gef.EditPartViewer#findObjectAt(Point)
	 */
	public EditPart findObjectAt(Point location, EditPartViewer viewer)
	{
		if (viewer != null) {
			return findObjectAt(location,viewer.getRootEditPart());
		}
		return null;
	}

	private List getTableList(EditPart part)
	{
		// Collects the enclosing tables from innermost to outermost.
		List li = new ArrayList();
		while (part != null) {
			part = PartAnalyzer.getTableRoot(part);
			if (part != null) {
				li.add(part);
				part = part.getParent();
			}
		}
		return li;
	}

	private EditPart getTableCell(EditPart table, EditPart cursor)
	{
		// Climbs from cursor through table cells until one belongs to the given table.
		while (cursor != null) {
			cursor = PartAnalyzer.getTableCel(cursor);
			if (cursor != null) {
				if (PartAnalyzer.getTableRoot(cursor) == table) {
					return cursor;
				}
				cursor = cursor.getParent();
			}
		}
		return null;
	}
	
	protected CaretUpdater getCaretUpdater()
	{
		return caretUpdater;
	}

	protected SelectionListUpdater getSelectionUpdater()
	{
		return selectionUpdater;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setRangeOption(int)
	 */
	public void setRangeOption(int defaultOption)
	{
		// Takes effect on the next enable call; the current options are not changed.
		this.defaultRangeOption = defaultOption;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#enableRange(boolean)
	 */
	public void enableRange(boolean range)
	{
		// Not resuming: visuals are updated, and the range is adjusted only if its end part has
		// left the viewer.
		enableRange(range, defaultRangeOption, false, true);
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#resumeRange(boolean)
	 */
	public void resumeRange(boolean fromEnd)
	{
		// Resuming always adjusts the range from the given end and leaves the visual provider
		// alone, then sets the mask of a collapsed caret again.
		enableRange(true, defaultRangeOption, true, fromEnd);
		maskUpdater.setMask();
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#suspendRange()
	 */
	public void suspendRange()
	{
		// Disposes the selector, hides the highlighter and clears the mask; the disable below
		// neither adjusts the range nor touches the visual provider.
		if (editPartSelector != null) {
			editPartSelector.dispose();
			editPartSelector = null;
		}
		if (highlighter != null) {
			highlighter.setVisible(false);
			highlighter.setEnabled(false);
		}
		maskUpdater.clearMask();
		
		enableRange(false, defaultRangeOption, true, true);
	}
	
	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#resetRange()
	 */
	public void resetRange()
	{
		// Disables with the visual provider removed and no adjustment, then resets the range
		// itself.
		enableRange(false, defaultRangeOption, false, true);
		if (range != null) {
			range.resetRange();
		}
	}

	public void updateFocus()
	{
		// Only a bare text range updates the focus point.
		if (!selectionManager.isEmpty())
			return;

		GraphicalEditPart focusPart = (GraphicalEditPart)range.getFocusedPart();

		if (focusPart != null) {
			EditPart endPart = range.getEndObject();
			int offset = range.getEndOffset();
			Rectangle rect;
			
			// tune up to nearest point
			while (endPart != null && !PartAnalyzer.isVisible(endPart)) {
				// An invisible end part is replaced by its position in its parent until a visible
				// ancestor is reached.
				offset = RangeValidator.getPartOffset(endPart);
				endPart = endPart.getParent();
			}
			rect = getCaretRect(endPart, offset, false);

			if (rect != null) {
				rect = adjustTextCaret(endPart, offset, rect);
			}
			// The frame moves only for a focused part inside the caret root, falling back to its
			// figure bounds.
			if (caretRoot == null || isPartInRoot(focusPart, true)) {
				if (rect == null) {
					rect = focusPart.getFigure().getBounds();
				}
				updateFocusedPoint(focusPart, rect);
			}
		}
	}

	/**
	 * Updates the position and visibility of the caret, highlighter and focus tracker 
	 * according to the point (0 - length of size ) which is kept by the range
	 */
	public void updateCaret()
	{
		// Skipped while disabled, during validation, or while the caret updater is suspended.
		if (!isEnabled || validateInProgress || !caretUpdater.isEnabled()) {
			return;
		}
		Caret caret = getCaret();
		
		if (caret == null) {
			return;
		}
		// A block selection hides the caret.
		if (!selectionManager.isEmpty()) {
			if (caret.isVisible()) {
				caret.setVisible(false);
			}
			return;
		}
		// Dropping the base makes the next getCaretBase take x from the new caret location.
		caretBasePosition = null;
		EditPart caretPart;
		int caretOffset;
		Rectangle rect = null;
		Rectangle oldRect = null;
		boolean showCaret = false;
		
		if (canEdit()) {
			caretPart = range.getEndObject();
			caretOffset = range.getEndOffset();
								
			// if the caret is located in a non-visible area,
			// get its position from its parent.

			while (caretPart != null && !PartAnalyzer.isVisible(caretPart)) {

				caretOffset = RangeValidator.getPartOffset(caretPart);
				caretPart = caretPart.getParent();
			}		

			// The rectangle starts in content coordinates and is adjusted for wrap points before
			// being shifted.
			rect = getCaretRect(caretPart, caretOffset, false);
	
			if (rect != null) {
				// covert the rect located in container-based
				rect = adjustTextCaret(caretPart, caretOffset, rect);
				// The unshifted copy is kept for the focus frame, which works in content
				// coordinates.
				oldRect = rect.getCopy();

				Point caretOffsetPoint = getCaretOffset();
				rect.translate(-caretOffsetPoint.x, -caretOffsetPoint.y);

				if (viewer != null) {
					// The input-method caret height follows the real caret.
					viewer.setIMCaretHeight(rect.height);
				}
				
				// Clipped to the visible area of the inline pane or viewer.
				rect = rect.intersect(getClientArea(caretPart));
			}
			// A caret clipped away entirely, or in a part that hides its caret, is not shown.
			showCaret = (rect != null && !rect.isEmpty()) && PartAnalyzer.isCaretVisible(caretPart);

			if (showCaret && caret != null) {
				caret.setBounds(rect.x, rect.y, rect.width, rect.height);
				BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(caret);
				if (bidiCaretController != null) {
					bidiCaretController.caretResized();
				}
			}
			// showCaret may still refuse, and its answer decides the accessibility step below.
			showCaret = showCaret(showCaret, true);
		}

		if (canShowFocus()) {
			EditPart focusPart = (GraphicalEditPart)range.getFocusedPart();

			if (focusPart != null) {
				if (caretRoot == null || isPartInRoot(focusPart, true)) {
					if (oldRect == null) {
						oldRect = ((GraphicalEditPart)focusPart).getFigure().getBounds();
					}
					updateFocusedPoint(focusPart, oldRect);
				}
				// When no caret is visible, accessibility focus goes to the focused part instead.
				if (!showCaret) {
					// set accessibility focus only when the caret is not shown
					Control control = viewer.getControl();
					if (control == null || control.isDisposed())
						return;
					AccessibleEditPart accessible = (AccessibleEditPart)focusPart.getAdapter(accessibleEditPartClass == null ? (accessibleEditPartClass = loadClass("org.eclipse.gef.AccessibleEditPart")) : accessibleEditPartClass);

					if (accessible != null && viewer != null) {
						control.getAccessible().setFocus(accessible.getAccessibleID());
					}
				}
			}
		}
		// Finally the text selection is painted for a non-collapsed range.
		if (canSelect() && !isRangeCaret() && selectionManager.isEmpty()) {
			setSelection();
		}
		return;
	}

	/**
	 * Sets the range with adjustment
	 * 
	 */
	public void setSelection(EditPart start, int endStart, EditPart end, int endEnd, boolean rightToLeft)
	{
		// The hint's direction is set before the range changes so listeners see it.
		getCaretHint().setRightToLeft(rightToLeft);
		// The end part becomes the focus only if the range was a bare caret before this change.
		range.setSelection(start, endStart, end, endEnd, isRangeCaret() ? end : null, rightToLeft);
		updateCaret();
	}

	/**
	 * Sets the range with adjustment
	 * 
	 */
	public void setSelection(EditPart start, int endStart, EditPart end, int endEnd)
	{
		range.setSelection(start, endStart, end, endEnd, isRangeCaret() ? end : null);
		updateCaret();
	}


	/**
	 * Shared path for enableRange, resumeRange, suspendRange and resetRange.
	 */
	private void enableRange(boolean flag, int option, boolean resume, boolean enableCaret)
	{
		EditPart endObject = null;
		boolean removeFromParent = false;
		
		if (flag) {
			// Registers the default range's listeners again and makes it current.
			setDefaultRange(defaultRange);
			endObject = range.getEndObject();
			// Resuming always adjusts; otherwise the range is adjusted only when its end part has
			// a different root from the viewer's.
			if (resume) {
				removeFromParent = true;
			} else if (endObject != null && viewer != null) {
				try {
					removeFromParent = endObject.getRoot() != viewer.getRootEditPart();
				} catch (NullPointerException e) {
					removeFromParent = true;
				}
			}
		}
		// Parameters change roles here: resume becomes skipVisual, removeFromParent becomes adjust
		// and enableCaret becomes fromEnd.
		enable(flag, option, resume, removeFromParent, enableCaret);
		if (flag) {
			validate();
			updateCaret();
		}
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getHighlighter()
	 */
	public EditPartHighlighter getHighlighter()
	{
		return highlighter;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getSelectionKey(Point)
	 */
	public EditPart getSelectionKey(Point location)
	{
		// For a row or column selection, finds the cell of the same table under the point: rows
		// compare y with each cell's bottom, columns compare x with each cell's span.
		List selection = selectionManager.getSelection();
		
		if (selection == null || selection.size() == 0 || location == null) {
			return null;
		}
		SelectionContainer container = (SelectionContainer)selection.get(0);						
									
		// only row (1) and column (2) selections
		if (container.getSelectionType() != 1 &&
			container.getSelectionType() != 2) {
			return null;
		}
		EditPart cellPart = (EditPart)container.getSelection().get(0);

		if (cellPart == null) {
			return null;
		}
		Point caretOffset = getCaretOffset();		
		
		// Get Target Element on Drop Location
		TableCellWalker twk = new TableCellWalker(PartAnalyzer.getTableRoot(cellPart));

		GraphicalEditPart rightPart = null;
		
		while (twk.hasNext()) {


			GraphicalEditPart currentPart = (GraphicalEditPart)twk.next();			

			if (PartAnalyzer.isTableCaption(currentPart)) {
				continue;
			}			

			Rectangle currentBounds = currentPart.getFigure().getBounds();

			if (container.getSelectionType() == 1) {
				// Row mode returns the first cell whose bottom lies below the point; if there is
				// none, the last cell walked.
				if (location.y + caretOffset.y < currentBounds.bottom()) {
					return currentPart;
				} else {
					rightPart = currentPart;
				}
				continue;
			}

			// Column mode returns a cell spanning the point's x; failing that, rightPart is
			// updated by the two comparisons below.
			if (currentBounds.x <= location.x + caretOffset.x &&
				location.x + caretOffset.x < currentBounds.right()) {
				return currentPart;
			}
			if (rightPart == null) {	
				rightPart = currentPart;
				continue;
			}

			Rectangle rightBounds = (rightPart).getFigure().getBounds();

			if (currentBounds.x > location.x + caretOffset.x) {
				if (currentBounds.x < rightBounds.x) {
					rightPart = currentPart;
					continue;
				}
			}
			if (currentBounds.right() < location.x + caretOffset.x) {
				if (currentBounds.right() > rightBounds.right()) {
					rightPart = currentPart;
				}
			}
		}
		return rightPart;
	}
	
	public EditPart getSelectionKey(EditPart dropPart)
	{	
		// Walks up from the drop part to the first cell in the same table as the selection.
		List selection = selectionManager.getSelection();
		
		if (selection == null || selection.size() == 0 || dropPart == null) {
			return null;
		}
		SelectionContainer container = (SelectionContainer)selection.get(0);						
									
		if (container.getSelectionType() != 1 &&
			container.getSelectionType() != 2) {
			return null;
		}
		EditPart cellPart = (EditPart)container.getSelection().get(0);

		if (cellPart == null) {
			return null;
		}
		EditPart targetPart = dropPart;
		while (targetPart != null) {
			if (PartAnalyzer.isTableCel(targetPart) &&
				PartAnalyzer.getTableRoot(cellPart) == PartAnalyzer.getTableRoot(targetPart)) {
				return targetPart;
			}
			targetPart = targetPart.getParent();
		}
		return null;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getDragRangeSource(EditPartSelector.SelectionState)
	 */
	public EditPartRange getDragRangeSource(EditPartSelector.SelectionState selectionState)
	{
		// Only selection state type 12 drags the text range.
		if (selectionState != null &&
			selectionState.getType() == 12) {
			return range;
		}
		return null;
	}
	
	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getDragSelectionSource(EditPartSelector.SelectionState)
	 */
	public List getDragSelectionSource(EditPartSelector.SelectionState selectionState)
	{
		if (selectionState == null) {
			return null;
		}

		// Type 2 wraps the single part; types 3 and 5 need a row selection (1), types 4 and 6 a
		// column selection (2) and type 7 a type-0 selection, each containing the pressed part and
		// forming one unbroken run.
		switch(selectionState.getType()) {
			case 2: {
				List editPartList = new ArrayList(1);
				editPartList.add(selectionState.getEditPart());
				SelectionContainer selectionContainer = selectionManager.createSelectionContainer(editPartList, selectionState);
				if (selectionContainer != null) {
					List selectionList = new ArrayList(1);
					selectionList.add(selectionContainer);
					
					return selectionList;
				}
				break;
			}
			case 3:
			case 5: {
				if (!selectionManager.isEmpty()) {
					
					List selections = selectionManager.getSelection();
									
					SelectionContainer selectionContainer = (SelectionContainer)selections.get(0);

					if (selectionContainer.getSelectionType() != 1) {
						break;
					}
					List allCells = selectionManager.getContents();

					if (!allCells.contains(selectionState.getActualEditPart())) {
						break;
					}
					// A new list holding the same containers is returned.
					if (!isSelectionSerial(selections)) {
						break;
					}
					List selectionList = new ArrayList(selections.size());
					
					selectionList.addAll(selections);
					return selectionList;
				}
				break;
			}
			case 4:
			case 6: {
				if (!selectionManager.isEmpty()) {

					List selections = selectionManager.getSelection();
									
					SelectionContainer selectionContainer = (SelectionContainer)selections.get(0);

					if (selectionContainer.getSelectionType() != 2) {
						break;
					}
					List allCells = selectionManager.getContents();

					if (!allCells.contains(selectionState.getActualEditPart())) {
						break;
					}					
					if (!isSelectionSerial(selections)) {
						break;
					}
					List selectionList = new ArrayList(selections.size());
					
					selectionList.addAll(selections);
					return selectionList;
				}
				break;
			}
			case 7: {
				if (!selectionManager.isEmpty()) {
					List selections = selectionManager.getSelection();
				
					SelectionContainer selectionContainer = (SelectionContainer)selections.get(0);
					
					if (selectionContainer.getSelectionType() != 0) {			
						break;
					}
					List allCells = selectionManager.getContents();

					if (!allCells.contains(selectionState.getActualEditPart())) {
						break;
					}					
					if (!isSelectionSerial(selections)) {
						break;
					}
					List selectionList = new ArrayList(selections.size());
					
					selectionList.addAll(selections);
					return selectionList;
				}
				break;
			}
			default:
				break;
		}
		return null;
	}

	/**
	 * Decides whether the selected rows or columns form one unbroken run by walking the table's
	 * cells in order.
	 */
	private boolean isSelectionSerial(List selection)
	{
		if (selection == null || selection.isEmpty()) {
			return false;
		}

		// One bounding rectangle per container, the union of its parts' figures.
		ArrayList boundss = new ArrayList(selection.size());
		GraphicalEditPart table = null;
		Iterator itr = selection.iterator();
		
		while (itr.hasNext()) {

			SelectionContainer container = (SelectionContainer)itr.next();			
			Rectangle rect = null;
			
			Iterator itr2 = container.getSelection().iterator();
			
			while (itr2.hasNext()) {
				GraphicalEditPart part = (GraphicalEditPart)itr2.next();

				Rectangle bounds = part.getFigure().getBounds().getCopy();
				if (rect == null) {
					rect = bounds;
				} else {
					rect.union(bounds);
				}
				if (table == null) {	
					table = part;
				}
			}
			boundss.add(rect);
		}
		
		boolean isInCellSequence = false;
		boolean isSequenceDone = false;
		
		TableCellWalker twk = new TableCellWalker(PartAnalyzer.getTableRoot(table));
		
		while (twk.hasNext()) {

			// can exist caption
			EditPart part = twk.next();			
				
			if (PartAnalyzer.isTableCaption(part)) {
				continue;
			}
			boolean inMap = false;
			
			Iterator itr2 = boundss.iterator();
			
			while (itr2.hasNext()) {
				Rectangle rect = (Rectangle)itr2.next();
				inMap = rect.contains(rect.getCenter());
				if (inMap) {
					break;
				}
			}
			// Once a run has started, a cell outside it ends the run; a covered cell after that
			// means a gap, so false.
			if (isInCellSequence) {
				if (!inMap) {
					// cell sequence done
					isSequenceDone = true;
					continue;
				}
				if (isSequenceDone) {
					return false;
				}
			} else if (inMap) {
				isInCellSequence = true;
			}				
		}
		
		return true;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setSelectionState(EditPartSelector.SelectionState)
	 */
	public boolean setSelectionState(EditPartSelector.SelectionState selectionState)
	{		
		if (selectionState == null) {
			return false;
		}
		List newMap = null;
		
		// Type 2 selects the part itself, 3 its row's cells, 4 its column's cells, 8 and 9 its
		// table; other types select nothing.
		switch(selectionState.getType()) {
			case 2: {
				ArrayList newList = new ArrayList(1);
				
				newList.add(selectionState.getEditPart());
				newMap = newList;
				break;
			}
			case 3: {
				newMap = TablePartUtil.getCellsInRow(selectionState.getEditPart(), false);
				break;
			}
			case 4: {
				newMap = TablePartUtil.getCellsInColumn(selectionState.getEditPart(), false);
				break;
			}
			case 8:
			case 9:
				EditPart table = PartAnalyzer.getTableRoot(selectionState.getEditPart());
				if (table != null) {
					ArrayList newList = new ArrayList(1);
					
					newList.add(table);
					newMap = newList;
				}
			break;
		}
		if (newMap != null) {
			
			// The text range collapses onto the state's part before the block selection is set.
			range.setSelection(selectionState.getEditPart(), 0,
				selectionState.getEditPart(), 0, selectionState.getEditPart());


			SelectionContainer container = selectionManager.createSelectionContainer(newMap, selectionState);
			
			selectionManager.setSelection(container, true);
			return true;
		}
		return false;
	}
	

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setTableSelection(EditPart, boolean)
	 */
	public boolean setTableSelection(EditPart root, boolean isRowSelectionState)
	{
		// Replaces the selection with one container of the root's row (type 1) or column (type 2)
		// cells.
		SelectionContainer container = new SelectionContainer();
				
		if (isRowSelectionState) {
			List oldList = TablePartUtil.getCellsInRow(root, false);

			container.setSelection(1, oldList);
		} else {
			List oldList = TablePartUtil.getCellsInColumn(root, false);
			container.setSelection(2, oldList);
		}
		selectionManager.setSelection(container, true);
		return true;
	}
 

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setTableSelection(List, boolean)
	 */
	public boolean setTableSelection(List roots, boolean isRowSelectionState)
	{
		List containerList = null;

		// One container per distinct row or column: roots whose cell is already in a container
		// built so far are skipped, so two cells of one row yield one container.
		for (int i = 0; i < roots.size(); i++) {
			
			EditPart root = (EditPart)roots.get(i);
			
			boolean isFound = false;
			
			if (containerList != null) {
				for (int j = 0; j < containerList.size(); j++) {
					
					SelectionContainer container = (SelectionContainer)containerList.get(j);
																	
					if (container.getSelection().contains(root)) {
						isFound = true;
						break;
					}
				}
			}
			if (isFound) {
				continue;
			}
			
			SelectionContainer container = new SelectionContainer();
					
			if (isRowSelectionState) {
				List oldList = TablePartUtil.getCellsInRow(root, false);
			
				container.setSelection(1, oldList);
			} else {
				List oldList = TablePartUtil.getCellsInColumn(root, false);
			
				container.setSelection(2, oldList);
			}
			if (containerList == null) {
				containerList = new ArrayList();
			}
			containerList.add(container);
		}
		// An empty list leaves the selection unchanged and returns false.
		if (containerList != null) {
			selectionManager.setSelection(containerList);
			return true;
		}
		return false;
	}
	
	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#addSelectionState(EditPart)
	 */
	public boolean addSelectionState(EditPart part)
	{
		List oldMap;

		oldMap = selectionManager.getSelection();

		if (oldMap == null || oldMap.size() == 0 || part == null) {
			return false;
		}

		boolean left2Right = true;
		ArrayList newList = new ArrayList();
		
		SelectionContainer container = (SelectionContainer)oldMap.get(0);
		
		if (container.getSelectionType() != 1 &&
			container.getSelectionType() != 2) {
			return false;
		}
		SelectionContainer newContainer = null;
		
		// Dragging back onto the anchor row or column shrinks the selection to the anchor alone.
		if (container.getSelection().contains(part)) {
			// opposite side of drag action
			newList.add(container);
			selectionManager.setSelection(newList);
			return true;
		}

		// Builds the container for the row or column under the part.
		if (container.getSelectionType() == 1) {
			List newSet = TablePartUtil.getCellsInRow(part, false);

			newContainer = new SelectionContainer();
			newContainer.setSelection(container.getSelectionType(), newSet);

		} else {
			List newSet = TablePartUtil.getCellsInColumn(part, false);

			newContainer = new SelectionContainer();
			newContainer.setSelection(container.getSelectionType(), newSet);

		}
		// Walks cells in table order: whichever of the anchor or new container comes first sets
		// the direction, and every other row or column met is added until the other end.
		TableCellWalker twk = new TableCellWalker(PartAnalyzer.getTableRoot(part));
			
		boolean selectionFound = false;
		
		while (twk.hasNext()) {

			// can exist caption
			EditPart cell = twk.next();

			if (PartAnalyzer.isTableCaption(cell)) {
				continue;
			}
			if (!selectionFound) {	
											
				if (container.getSelection().contains(cell)) {
					newList.add(container);
					selectionFound = true;
					continue;
				}
				if (newContainer.getSelection().contains(cell)) {
					// opposites
					newList.add(newContainer);
					selectionFound = true;
					left2Right = false;
				}
				continue;
			}
			// Cells of the container already at the start are skipped; reaching the other end's
			// container adds it, and the walk ends at the break below.
			if (container.getSelection().contains(cell)) {
				if (left2Right) {
					continue;
				}
				newList.add(container);
			} else if (newContainer.getSelection().contains(cell)) {
				if (!left2Right) {
					continue;
				}
				newList.add(newContainer);
			} else {
				boolean isListed = false;
				Iterator itr = newList.iterator();
				while (itr.hasNext()) {
					if (((SelectionContainer)itr.next()).getSelection().contains(cell)) {
						isListed = true;
						break;
					}
				}
				if (!isListed) {
					SelectionContainer cellContainer = new SelectionContainer();
					if (container.getSelectionType() == 1) {
						List newSet = TablePartUtil.getCellsInRow(cell, false);
						cellContainer.setSelection(container.getSelectionType(), newSet);
					} else {
						List newSet = TablePartUtil.getCellsInColumn(cell, false);
						cellContainer.setSelection(container.getSelectionType(), newSet);
					}
					newList.add(cellContainer);
				}
				continue;
			}
			break;
		}
		// When the new part came first the list is reversed, so it always starts with the anchor
		// container.
		if (!left2Right && newList.size() > 0) {

			ArrayList tmp = new ArrayList(newList.size());
						
			for (int i = newList.size() - 1; i >= 0; i--) {
				tmp.add(newList.get(i));
			}
			newList.clear();
			newList = tmp;
		}
		selectionManager.setSelection(newList);
		return true;
	}
	
	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#toggleSelectionState(EditPart)
	 */
	public boolean toggleSelectionState(EditPart part)
	{
		List oldList;

		oldList = selectionManager.getSelection();
						
		if (oldList == null || oldList.isEmpty() || part == null) {
			return false;
		}
		SelectionContainer container = (SelectionContainer)oldList.get(0);
		
		if (container.getSelectionType() != 1 &&
			container.getSelectionType() != 2) {
			return false;
		}
		
		// If the part's row or column is already selected, its container is removed.
		Iterator itr = oldList.iterator();
		
		while (itr.hasNext()) {
			container = (SelectionContainer)itr.next();
																
			if (container.getSelection().contains(part)) {
				selectionManager.removeSelection(container);
				return true;
			}			
		}

		List newList = null;
		
		// Here container is the last one in the list; its type decides whether the row or the
		// column is added.
		if (container.getSelectionType() == 1) {
			newList = TablePartUtil.getCellsInRow(part, false);
		} else {
			newList = TablePartUtil.getCellsInColumn(part, false);
		}
		if (newList != null) {			

			container = selectionManager.createSelectionContainer(
				newList, container);
			// oldList is appended to and passed back to setSelection.
			oldList.add(container);
			selectionManager.setSelection(oldList);
			return true;
		}
		return false;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#setCaretRoot(EditPart)
	 */
	public void setCaretRoot(EditPart caretRoot)
	{
		this.caretRoot = caretRoot;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#getCaretRoot()
	 */
	public EditPart getCaretRoot()
	{
		return caretRoot;
	}

	/**
	 * The explicit caret root counts as one, as do parts PartAnalyzer marks.
	 */
	private boolean isCaretRoot(EditPart target)
	{
		if (caretRoot != null) {

			if (caretRoot == target) {
		 		return true;
		 	}
		 }
		return PartAnalyzer.isCaretRoot(target);
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#isPartInRoot(EditPart, boolean)
	 */
	public boolean isPartInRoot(EditPart part, boolean flag)
	{
		// Without a caret root every part is inside.
		if (caretRoot == null) {
			return true;
		}
		// flag false excludes the root itself, so only strict descendants count.
		if (!flag && part == caretRoot) {
			return false;
		}
	 	while (part != null) {
			if (caretRoot == part) {
				return true;
			}
			part = part.getParent();
		}
		return false;
	}

	public void setShowFocusFrame(boolean flag)
	{
		showFocusFrame = flag;
	}

	public void setShowFocusFrameByTagSwitch() {
		showFocusFrameByTagSwitch = true;
	}


	/**
	 * updates Bidi caret direction 
	 * 
	 */
	public void updateBidiCaretDirection()
	{
		// Reads the controller's direction, gives it to the hint before updateCaret, and sets it
		// back on the controller afterwards.
		BidiCaretController bidiCaretController = BidiTool.getInstance().getBidiCaretController(getCaret());
		if (bidiCaretController != null) {
			boolean inDirRTL = bidiCaretController.isDirectionRTL();
			
			// workaround for selection edge trouble
			getCaretHint().setRightToLeft(inDirRTL);
			updateCaret();
			
			bidiCaretController.setDirectionRTL(inDirRTL);
			bidiCaretController.applyDirection();
		} else {
			updateCaret();
		}
		return;	
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#revealCaret(boolean)
	 */
	public void revealCaret(boolean revealCaret)
	{
		this.revealCaret = revealCaret;
	}

	/** 
	 * @see com.ibm.etools.webedit.range.RangeManager#isCaretRevealed()
	 */
	public boolean isCaretRevealed()
	{
		return this.revealCaret;
	}

	/**
	 * Turns a missing class into an error; used to find the GEF accessible adapter class by name.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cached result of loadClass for the accessible adapter lookups.
	 */
	static Class accessibleEditPartClass;

	/**
	 * updates the selection mask of a collapsed range
	 */
	class MaskUpdater implements IRangeChangedListener{

		/**
		 * Before a range change the collapsed caret's handler selection is cleared.
		 */
		public void aboutToChangeRange() {
			clearMask();
		}

		public void rangeChanged() {
			setMask();
		}

		public void clearMask() {
			if (isRangeCaret()) {
				RangeHandler rh = createRangeHandler(range.getEndObject());
				if (rh != null) {
					rh.clearSelection();
				}
			}
		}

		/**
		 * Only collapsed ranges are masked; the handler receives the range's start and end
		 * offsets.
		 */
		public void setMask() {
			if (isRangeCaret()) {
				RangeHandler rh = createRangeHandler(range.getEndObject());
				if (rh != null) {
					rh.setSelection(range.getStartOffset(), range.getEndOffset());
				}
			}
		}
	}

	/**
	 * Implementation of a <code>VisualSelectionProvider</code> which
	 * provides both visual <code>NodeList</code>s (based on explicitly
	 * selected objects) and a visual <code>Range</code> (based on text
	 * selections).
	 */
	static class SelectionProvider implements VisualSelectionProvider {

		static class MyNodeList extends NodeListImpl {
			private final SelectionProvider provider;
			MyNodeList(SelectionProvider sp) {
				this.provider = sp;
			}
			protected Node appendNode(Node node) {
				return super.appendNode(node);
			}
		}

		/**
		 * DOM range built straight from the given nodes and offsets.
		 */
		static class MyRange extends RangeImpl {
			private final SelectionProvider provider;

			protected MyRange(SelectionProvider sp,
							Node startNode, int startOffset, Node endNode, int endOffset) {
				this.provider = sp;
				this.setStart(startNode, startOffset);
				this.setEnd(endNode, endOffset);
			}
		}

		private final RangeManagerImpl manager;

		SelectionProvider(RangeManagerImpl newManager) {
			this.manager = newManager;
		}

		/**
		 * The static nested class reaches the manager's fields through this reference.
		 */
		public NodeList getVisualNodeList() {
			return getVisualNodeList(this.manager.selectionManager.getSelection());
		}

		public Range getVisualRange() {
			// While a block selection exists there is no visual text range.
			if (this.manager.selectionManager.size() > 0) {
				return null;
			}
			return getVisualRange(this.manager.range);
		}

		public NodeList getNodeList(List selection) {
			return MultiSelectionUtil.selectionListToNodeList(selection, this.manager.viewer);
		}

		public NodeList getVisualNodeList(List selection) {
			return MultiSelectionUtil.visualSelectionListToNodeList(selection, this.manager.viewer);
		}

		/**
		 * Converts an edit-part range to a DOM range; ends inside a visualized custom tag collapse
		 * onto that tag's node at offset 0, and two different custom tags give no range.
		 */
		public Range getRange(EditPartRange selectionRange) {
			EditPart startPart = selectionRange.getStartObject();
			EditPart endPart = selectionRange.getEndObject();
			if (startPart == null || endPart == null) {
				return null;
			}

			if (VisualCustomTagUtil.isVisualizedEditPart(startPart) || VisualCustomTagUtil.isVisualizedEditPart(endPart)) {
				EditPart startTagEditPart = VisualCustomTagUtil.getCustomTagEditPart(startPart);
				EditPart endTagEditPart = VisualCustomTagUtil.getCustomTagEditPart(endPart);
				
				// objectify inner range of visual element range
				if (startTagEditPart != endTagEditPart) {
					// different custom tags
					return null;
				}
				return new MyRange(this, getNode(startTagEditPart), 0, getNode(endTagEditPart), 0);
				
			} else {
				// Adjust the range if some of its edges are not DOM children.
				EditPartRange.RangeDomEdge fieldStart = EditPartRange.validateEdge(new EditPartRange.RangeEdge(startPart, selectionRange.getStartOffset()), true);
				EditPartRange.RangeDomEdge fieldEnd = EditPartRange.validateEdge(new EditPartRange.RangeEdge(endPart, selectionRange.getEndOffset()), true);
				
				return new MyRange(this, fieldStart.object, fieldStart.offset, fieldEnd.object, fieldEnd.offset);
			}
		}

		/**
		 * Unlike getRange, no custom tag or edge adjustment: nodes and offsets are taken straight
		 * from the edit parts.
		 */
		public Range getVisualRange(EditPartRange selectionRange) {
			return new MyRange(this, getNode(selectionRange.getStartObject()), selectionRange.getStartOffset(), getNode(selectionRange.getEndObject()), selectionRange.getEndOffset());
		}

		private Node getNode(EditPart part) {
			return part != null ? ((NodeEditPart)part).getNode() : null;
		}
	}

	/** 
	 * implementation of selection table map
	 */
	class SelectionListUpdater implements ISelectionListChangedListener {
		
		/**
		 * Starts true, so the updater reacts before the first activate.
		 */
		private boolean isEnabled = true;

		/**
		 * Only a real change repaints.
		 */
		private void activate(boolean flag)
		{
			if (isEnabled != flag) {
				enable(flag);
			}
		}

		/**
		 * Enabling draws the current selection at once; disabling removes it.
		 */
		private synchronized void enable(boolean flag)
		{
			isEnabled = flag;
			
			if (range == null) {
				return;
			}
			if (isEnabled) {
				// register if range is enabled
				enableNewSelection();
			} else {
				// unregister if range is disabled
				disablePreviousSelection();
			}
		}
		
		private synchronized boolean isEnabled ()
		{
			return isEnabled && range != null;
		}
		
		public void aboutToChangeSelectionList() {
			if (!isEnabled()) {
				return;
			}
			// unregister selection
			disablePreviousSelection();
		}

		/**
		 * After a change the new selection is drawn, the caret is refreshed if no block is
		 * selected, and the caret updater tracks the last selected part's figure so its moves
		 * trigger repaints.
		 */
		public void selectionListChanged() {
			if (!isEnabled()) {
				return;
			}
			// register selection
			enableNewSelection();
			
			if (selectionManager.isEmpty()) {
				updateCaret();
			}
			List contents = selectionManager.getContents();
			if (contents != null && contents.size() > 0) {
				EditPart part = (EditPart)contents.get(contents.size() - 1);
				if (part != null) {
					caretUpdater.setFigure(((GraphicalEditPart)part).getFigure());
				}
			}
		}
	}

	/**
	 * implementation of caret movement
	 */
	class CaretUpdater implements org.eclipse.draw2d.FigureListener, IRangeChangedListener {
	
		private IFigure figure = null;
		/**
		 * Nesting counter: -1 is off, each enable(true) adds one and each enable(false) subtracts
		 * one, and updates run only at 0 or above. From 0, two nested disables reach -2, and only
		 * the second matching enable, back at 0, redraws.
		 */
		private int count = -1;
		/**
		 * Passed to exposeCaret as its forward flag; enable(flag, false) clears it just for that
		 * call.
		 */
		private boolean showAll = true;
	
		/**
		 * Resets the count to -1 and, when activating, enables once to reach 0 and redraw.
		 */
		private void activate(boolean flag) {
			count = -1;
			if (flag) {
				enable(true);
			}
		}
	
		/**
		 * The finally block restores showAll even if the redraw throws.
		 */
		private synchronized void enable(boolean flag, boolean showAll) {
			try {
				this.showAll = showAll;
				enable(flag);
			} finally {
				this.showAll = true;
			}
		}

		private synchronized void enable(boolean flag) {
	
			if (flag) {
				++count;
			}
			if (count == 0 && range != null) {
				if (flag) {
					updateRange(false);
				} else {
					disablePreviousSelection();
				}
			}
			if (!flag) {
				--count;
			}		
		}
		
		private synchronized boolean isEnabled () {
			return count >= 0 && range != null;
		}

		/**
		 * Repaints asynchronously on the caret's display after the tracked figure moves.
		 */
		public void figureMoved(IFigure source) {
			if (!isEnabled()) {
				return;
			}
	
			Caret caret = getCaret();
	
			if (caret != null && !caret.isDisposed()) {
				caret.getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (selectionManager.isEmpty()) {
							updateCaret();
						} else {
							enableNewSelection();
						}
					}
				});
			}
		}
		
		/**
		 * Tracks one figure at a time; switching moves the listener.
		 */
		private void setFigure(IFigure newFigure) {
			if (figure == newFigure) {
				return;
			}
	
			if (figure != null) {
				figure.removeFigureListener(this);
			}
			figure = newFigure;
	
			if (figure != null) {
				figure.addFigureListener(this);
			}
		}

		public void aboutToChangeRange() {
			if (!isEnabled()) {
				return;
			}
			disablePreviousSelection();
		}

		/**
		 * Ignored until the mediator has a range; then validates, redraws and exposes at once if
		 * the range is stable, or after the end figure next moves.
		 */
		public void rangeChanged() {
			if (mediator.getRange() == null) {
				return;
			}
			updateRange(true);
			
			if (isEnabled()) {
				if (isRangeStable()) {
					exposeCaret(showAll, false);
				} else {
					// delay expose until the figure is changed 
					delayedExpose();
				}
			}
		}

		/**
		 * @param flag true to validate the range first
		 */
		public void updateRange(boolean flag) {
			if (flag) {
				validate();
			}

			if (isEnabled()) {
				enableNewSelection();
				updateCaret();
			}
	
			// The end object, despite the variable name, is the part whose figure is tracked.
			EditPart startObject = range.getEndObject();
	
			if (startObject != null) {
				caretUpdater.setFigure(((GraphicalEditPart)startObject).getFigure());			
		   }
		}

		/**
		 * Adds a one-shot CaretExposer to the end part's figure.
		 */
		public void delayedExpose() {
		
			GraphicalEditPart startObject = (GraphicalEditPart)range.getEndObject();
	
			// delay caret expose
			if (startObject != null) {
				startObject.getFigure().addFigureListener(new CaretExposer(showAll));				
			}
		}
	}

	/**
	 * One-shot listener: removes itself on the first move and exposes the caret asynchronously.
	 */
	class CaretExposer implements FigureListener {
		private boolean showAll;

		public CaretExposer(boolean showAll) {
			this.showAll = showAll;
		}

		/**
		 * Removing first ensures later moves of the same figure do not expose again.
		 */
		public void figureMoved(IFigure source) {
			if (source != null) {
				source.removeFigureListener(this);
			}
			Caret caret = getCaret();

			if (caret != null && !caret.isDisposed()) {
				caret.getDisplay().asyncExec(new Runnable() {
					public void run() {
						exposeCaret(showAll, false);
					}
				});
			}
		}

	}
}

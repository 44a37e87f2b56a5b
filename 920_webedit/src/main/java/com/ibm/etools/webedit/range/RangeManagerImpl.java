/*
 * Keeps the design view's caret, text range and multi-part table selection in step with the SWT
 * caret and the edit parts' painting, and turns keys, clicks and edit requests into caret moves,
 * selections and commands. The current EditPartRange and MultiSelectionManager are shared state:
 * listener inner classes hide the old caret and selection before each change and show the new ones
 * afterwards, while a counter in CaretUpdater lets callers batch changes so that only one refresh
 * runs. Caret moves fill a CaretHint and ask the target part's RangeHandler to move, climbing to
 * parent parts (or sibling caret roots) while the handler answers with a negative offset. Callers
 * bring the manager up through enableRange or resumeRange, which register listeners, may adjust
 * the range, then validate and draw the caret; suspendRange and resetRange take it down again.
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
import com.ibm.etools.webedit.editor.actions.ActionConstants;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.DelegateVisualSelectionProvider;
import com.ibm.etools.webedit.editor.internal.selection.VisualSelectionProvider;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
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
import com.ibm.etools.webedit.render.internal.figures.CssScrollingFigure;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.LayoutFrame;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;
import com.ibm.etools.xve.renderer.figures.BidiCaretController;
import com.ibm.etools.xve.renderer.figures.ITextFigure;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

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
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.document.RangeImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Range Manager
 * 
 */
public class RangeManagerImpl implements RangeManager {
	/**
	 * Current range; it starts as defaultRange, and setRange also hands it to a WysiwygView viewer
	 * and to the caret hint so all three stay on the same object.
	 */
	private EditPartRange range;
	/**
	 * Range that carries the caret and mask listeners (attached in setDefaultRange) and whose
	 * mediator is attached or detached as the manager is enabled or disabled.
	 */
	private EditPartRange defaultRange;
	/**
	 * Created lazily by getCaretHint; setRange and setSelectionManager only update it once it
	 * exists.
	 */
	private CaretHint caretHint;
	/**
	 * Document-space point kept across vertical moves: getCaretBase sets x only when this is null
	 * and refreshes y otherwise, updateCaret clears it, and the keyboard moveCaret restores a
	 * saved copy afterwards.
	 */
	private Point caretBasePosition;
	private HTMLGraphicalViewerImpl viewer;
	private HTMLSelectionMediator mediator;
	private MultiSelectionManager defaultSelectionManager;
	/**
	 * When this manager holds parts, whole parts are selected, the caret is hidden and the DOM
	 * range is not reported.
	 */
	private MultiSelectionManager selectionManager;

	/**
	 * One-shot listener: at the first move of the figure it was added to it removes itself and
	 * queues exposeCaret on the display thread, so scrolling uses the figure's layout after the
	 * move.
	 */
	class CaretExposer implements FigureListener {
		private boolean showAll;

		public CaretExposer(boolean showAll) {
			this.showAll = showAll;
		}

		public void figureMoved(IFigure fig) {
			if (fig != null)
				fig.removeFigureListener(this);
			Caret caret = getCaret();
			if (caret == null || caret.isDisposed())
				return;
			caret.getDisplay().asyncExec(new Runnable() {
				public void run() {
					exposeCaret(showAll, false);
				}
			});
		}
	}

	/**
	 * Refreshes caret and selection when the range changes or the tracked figure moves; the count
	 * field lets callers switch this work off around batched edits, and only the outermost enable
	 * pair triggers any work.
	 */
	class CaretUpdater implements FigureListener, IRangeChangedListener {
		private IFigure figure = null;
		/**
		 * -1 means inactive. Trace: at 0, enable(false) hides the selection and drops to -1; a
		 * nested enable(false) goes to -2 doing nothing; enable(true) goes back to -1 doing
		 * nothing; the last enable(true) reaches 0 and redraws through updateRange(false).
		 */
		private int count = -1;
		/**
		 * Passed to CaretExposer; enable(b, showAll) overrides it only for the length of that call
		 * and the finally block puts true back.
		 */
		private boolean showAll = true;

		/**
		 * Resets the count to -1 without hiding anything; activating then performs one
		 * enable(true), reaching 0 and redrawing.
		 */
		private void activate(boolean b) {
			count = -1;
			if (b)
				enable(true);
		}

		private synchronized void enable(boolean b, boolean showAll) {
			try {
				this.showAll = showAll;
				enable(b);
			} finally {
				this.showAll = true;
			}
		}

		/**
		 * The count is raised before the check when enabling and lowered after it when disabling,
		 * so the show or hide only happens at the 0 boundary.
		 */
		private synchronized void enable(boolean b) {
			if (b)
				count++;
			if (count == 0 && range != null) {
				if (b)
					updateRange(false);
				else
					disablePreviousSelection();
			}
			if (!b)
				count--;
		}

		private synchronized boolean isEnabled() {
			if (count < 0 || range == null)
				return false;
			return true;
		}

		/**
		 * Only reacts while enabled; the refresh is queued on the display thread, and with a
		 * multi-part selection it reshows the highlight instead of moving the caret.
		 */
		public void figureMoved(IFigure fig) {
			if (!isEnabled())
				return;

			Caret caret = getCaret();
			if (caret == null || caret.isDisposed())
				return;
			caret.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (selectionManager.isEmpty())
						updateCaret();
					else
						enableNewSelection();
				}
			});
		}

		/**
		 * Keeps at most one figure registered; passing the figure already held does nothing, so
		 * repeated updates don't add duplicate listeners.
		 */
		private void setFigure(IFigure fig) {
			if (figure == fig)
				return;
			if (figure != null) {
				figure.removeFigureListener(this);
			}
			figure = fig;
			if (figure != null) {
				figure.addFigureListener(this);
			}
		}

		public void aboutToChangeRange() {
			if (!isEnabled())
				return;
			disablePreviousSelection();
		}

		/**
		 * Ignored while the mediator has no DOM range. The caret is scrolled into view at once
		 * when the range is stable, otherwise only after the end part's figure next moves.
		 */
		public void rangeChanged() {
			if (mediator.getRange() == null)
				return;
			updateRange(true);
			if (isEnabled()) {
				if (isRangeStable())
					exposeCaret(showAll, false);
				else
					delayedExpose();
			}
		}

		/**
		 * After redrawing, the listener is moved to the end part's figure so later layout changes
		 * of that figure reposition the caret.
		 */
		public void updateRange(boolean validate) {
			if (validate)
				validate();

			if (isEnabled()) {
				enableNewSelection();
				updateCaret();
			}
			EditPart vo = range.getEndObject();
			if (vo != null)
				caretUpdater.setFigure(((GraphicalEditPart) vo).getFigure());
		}

		/**
		 * Adds a new CaretExposer on each call; each one removes itself after its first move.
		 */
		public void delayedExpose() {
			GraphicalEditPart part = (GraphicalEditPart) range.getEndObject();
			if (part != null) {
				part.getFigure().addFigureListener(new CaretExposer(showAll));
			}
		}
	}

	/**
	 * Reacts to changes of the multi-part selection; activate only calls enable when the flag
	 * really changes, so repeated activation doesn't show or hide the selection twice.
	 */
	class SelectionListUpdater implements ISelectionListChangedListener {
		private boolean isEnabled = true;

		private void activate(boolean b) {
			if (isEnabled != b)
				enable(b);
		}

		private synchronized void enable(boolean b) {
			isEnabled = b;
			if (range == null)
				return;
			if (isEnabled)
				enableNewSelection();
			else
				disablePreviousSelection();
		}

		private synchronized boolean isEnabled() {
			if (!isEnabled || range == null)
				return false;
			return true;
		}

		public void aboutToChangeSelectionList() {
			if (!isEnabled())
				return;
			disablePreviousSelection();
		}

		/**
		 * The caret is recomputed only when the list is empty; otherwise the last selected part's
		 * figure becomes the one whose moves trigger refreshes.
		 */
		public void selectionListChanged() {
			if (!isEnabled())
				return;
			enableNewSelection();
			if (selectionManager.isEmpty())
				updateCaret();
			List list = selectionManager.getContents();
			if (list != null && list.size() > 0) {
				EditPart target = (EditPart) list.get(list.size() - 1);
				if (target != null)
					caretUpdater.setFigure(((GraphicalEditPart) target).getFigure());
			}
		}
	}

	/**
	 * Converts the manager's edit-part state into DOM NodeList and Range objects; enable installs
	 * it on a DelegateVisualSelectionProvider mediator when enabling and removes it when
	 * disabling, except during suspend or resume.
	 */
	class SelectionProvider implements VisualSelectionProvider {
		class MyNodeList extends NodeListImpl {
			protected Node appendNode(Node node) {
				return super.appendNode(node);
			}
		}

		/**
		 * Range whose start and end are set directly from the constructor arguments.
		 */
		class MyRange extends RangeImpl {
			protected MyRange(Node start, int startOffset, Node end, int endOffset) {
				setStart(start, startOffset);
				setEnd(end, endOffset);
			}
		}

		public NodeList getVisualNodeList() {
			return getVisualNodeList(selectionManager.getSelection());
		}

		/**
		 * Null while parts are selected, because the selection is then reported as a node list
		 * rather than a range.
		 */
		public Range getVisualRange() {
			if (selectionManager.size() > 0)
				return null;
			return getVisualRange(range);
		}

		public NodeList getNodeList(List selection) {
			return MultiSelectionUtil.selectionListToNodeList(selection, viewer);
		}

		public NodeList getVisualNodeList(List selection) {
			return MultiSelectionUtil.visualSelectionListToNodeList(selection, viewer);
		}

		/**
		 * Null when either end part is missing. If either end is inside a visualized custom tag,
		 * both ends map to the tag's edit part; two different tags give null, one tag gives a
		 * collapsed range at offset 0 of its node. Otherwise each edge is mapped to a DOM node and
		 * offset by EditPartRange.validateEdge.
		 */
		public Range getRange(EditPartRange r) {
			EditPart startPart = r.getStartObject();
			EditPart endPart = r.getEndObject();
			if (startPart == null || endPart == null)
				return null;

			if (VisualCustomTagUtil.isVisualizedEditPart(startPart) || VisualCustomTagUtil.isVisualizedEditPart(endPart)) {
				EditPart vStart = VisualCustomTagUtil.getCustomTagEditPart(startPart);
				EditPart vEnd = VisualCustomTagUtil.getCustomTagEditPart(endPart);
				if (vStart != vEnd)
					return null;
				return new MyRange(getNode(vStart), 0, getNode(vEnd), 0);
			}

			EditPartRange.RangeDomEdge startEdge = EditPartRange.validateEdge(new EditPartRange.RangeEdge(startPart, r.getStartOffset()), true);
			EditPartRange.RangeDomEdge endEdge = EditPartRange.validateEdge(new EditPartRange.RangeEdge(endPart, r.getEndOffset()), true);
			return new MyRange(startEdge.object, startEdge.offset, endEdge.object, endEdge.offset);
		}

		/**
		 * Unlike getRange, the edit-part offsets are used as DOM offsets without validating the
		 * edges.
		 */
		public Range getVisualRange(EditPartRange r) {
			return new MyRange(getNode(r.getStartObject()), r.getStartOffset(), getNode(r.getEndObject()), r.getEndOffset());
		}

		private Node getNode(EditPart p) {
			return p != null ? ((NodeEditPart) p).getNode() : null;
		}

	}

	/**
	 * Applies the collapsed caret position as the end part's RangeHandler selection and clears it
	 * around range changes; nothing happens for a non-collapsed range or a part without such a
	 * handler.
	 */
	class MaskUpdater implements IRangeChangedListener {

		public void aboutToChangeRange() {
			clearMask();
		}

		public void rangeChanged() {
			setMask();
		}

		public void clearMask() {
			if (isRangeCaret()) {
				RangeHandler rh = createRangeHandler(range.getEndObject());
				if (rh != null)
					rh.clearSelection();
			}
		}

		public void setMask() {
			if (isRangeCaret()) {
				RangeHandler rh = createRangeHandler(range.getEndObject());
				if (rh != null)
					rh.setSelection(range.getStartOffset(), range.getEndOffset());
			}
		}
	}

	private SelectionListUpdater selectionUpdater = new SelectionListUpdater();
	private CaretUpdater caretUpdater = new CaretUpdater();
	private MaskUpdater maskUpdater = new MaskUpdater();
	/**
	 * Guards validate against re-entry; updateCaret also returns early while it is set, so the
	 * caret isn't drawn from a half-validated range.
	 */
	private boolean validateInProgress = false;
	private boolean isEnabled = false;
	/**
	 * The first validate runs even without keyboard focus; after that validate needs the viewer
	 * control to be the focus control.
	 */
	private boolean isRangeInitialized = false;
	/** option bits for current range: 1 select, 2 edit, 4 focus */
	private int options;
	private SelectionProvider selectionProvider = new SelectionProvider();
	/**
	 * Value used by the public enable methods; setRangeOption replaces it for later calls.
	 */
	private int defaultRangeOption = 7; // select, edit and focus
	private EditPartHighlighter highlighter = new EditPartHighlighter();
	private EditPartSelector editPartSelector;
	/**
	 * When set, caret placement, focus and hit-testing are kept inside this subtree; null means no
	 * restriction, and isPartInRoot then answers true.
	 */
	private EditPart caretRoot;
	/**
	 * Last caret rectangle a handler produced, reused by getCaretRect when a handler returns null
	 * so the caret stays where it was.
	 */
	private Rectangle lastRect = null; 
	private boolean showFocusFrame = false;
	private boolean showFocusFrameByTagSwitch = false;
	/**
	 * When false, exposeCaret returns at once, so neither range changes nor key moves scroll the
	 * view.
	 */
	private boolean revealCaret = true;

	/**
	 * caretHint is still null here, so setRange and setSelectionManager only assign fields; no
	 * listeners are attached until setDefaultRange runs. Options start at 1, selection only.
	 */
	public RangeManagerImpl(HTMLSelectionMediator mediator) {
		defaultRange = new EditPartRange();
		defaultSelectionManager = new MultiSelectionManager();
		setRange(defaultRange);
		setSelectionManager(defaultSelectionManager);
		this.mediator = mediator;
		options = 1;
		selectionManager.setMediator(mediator);
	}

	/**
	 * Null or the same viewer is ignored. The field is cleared before the cast, so a viewer that
	 * isn't an HTMLGraphicalViewerImpl leaves it null. The viewer and mediator go to the selection
	 * manager, highlighter, default range and, if different, the current range, and the caret hint
	 * is created here if needed.
	 */
	public void setViewer(EditPartViewer viewer) {
		if (viewer == null || this.viewer == viewer)
			return;
		this.viewer = null;
		try {
			this.viewer = (HTMLGraphicalViewerImpl) viewer;
			selectionManager.setMediator(viewer != null ? mediator : null);
			selectionManager.setViewer(viewer);
			highlighter.setViewer(viewer);
			if (defaultRange != null) {
				defaultRange.setMediator(viewer != null ? mediator : null);
				defaultRange.setViewer(viewer);
			}
			if (range != null && range != defaultRange) {
				range.setMediator(viewer != null ? mediator : null);
				range.setViewer(viewer);
			}
			getCaretHint().setRange(range == null ? defaultRange : range);
		} catch (ClassCastException e) {
			return;
		}
	}
	/**
	 * Detaches caret and mask listeners from the old default range and the selection listener from
	 * the manager, attaches them to the new ones, then makes the new range current. enableRange
	 * calls this with the current default on each enable.
	 */
	public void setDefaultRange(EditPartRange range) {
		if (defaultRange != null) {
			defaultRange.removeRangeChangedListener(caretUpdater);
			defaultRange.removeRangeChangedListener(maskUpdater);
			selectionManager.removeSelectionListChangedListener(selectionUpdater);
		}
		defaultRange = range;
		if (defaultRange != null) {
			defaultRange.addRangeChangedListener(caretUpdater);
			defaultRange.addRangeChangedListener(maskUpdater);
			selectionManager.addSelectionListChangedListener(selectionUpdater);
		}
		setRange(defaultRange);
	}
	public EditPartRange getDefaultRange() {
		return defaultRange;
	}
	/**
	 * Restores both the default range and the default selection manager; the range listeners stay
	 * on the default range only.
	 */
	public void resetToDefault() {
		setRange(defaultRange);
		setSelectionManager(defaultSelectionManager);
	}
	public void setRange(EditPartRange range) {
		this.range = range;
		if (viewer instanceof WysiwygView)
			((WysiwygView) viewer).setEditPartRange(range);
		if (caretHint != null)
			caretHint.setRange(range);
	}

	public void setSelectionManager(MultiSelectionManager manager) {
		selectionManager = manager;
		if (caretHint != null)
			caretHint.setSelectionManager(manager);
	}

	public EditPartRange getRange() {
		return range;
	}

	public MultiSelectionManager getSelectionManager() {
		return selectionManager;
	}

	/**
	 * Created on first use and bound to the selection manager current then; suspendRange disposes
	 * it and the next call builds a new one.
	 */
	public EditPartSelector getEditPartSelector() {
		if (editPartSelector == null) {
			editPartSelector = new EditPartSelector(highlighter);
			editPartSelector.setSelectionManager(selectionManager);
		}
		return editPartSelector;
	}

	/**
	 * Options are only taken when enabling; disabling always leaves options at 1. A requested
	 * adjust with down false is redirected downward when the default range's end part is not an
	 * active edit part.
	 */
	private void enable(boolean b, int options, boolean suspendResume, boolean adjust, boolean down) {
		if (b)
			this.options = options;
		if (adjust && !down) {
			// check whether 'down' should be true,
			// due to possibility of leading invalid elements.

			EditPartRange r = defaultRange;
			// check the end to determine direction
			if (PartAnalyzer.isActiveEditPart(r.getEndObject()))
				down = false;
			else
				down = true;
		}

		// adjustRange runs before isEnabled changes, so its updateCaret returns early while
		// enabling; enableRange draws the caret afterwards.
		if (isEnabled != b) {
			defaultRange.setMediator(b ? mediator : null);
			if (adjust)
				adjustRange(down);

			caretUpdater.activate(b);
			selectionUpdater.activate(b);
			isEnabled = b;
		} else {
			// When the state doesn't change, an adjustment always goes downward.
			if (adjust)
				adjustRange(true);
		}
		if (!b)
			this.options = 1;
		// Suspend and resume keep the installed visual selection provider; plain enable and
		// disable install or remove it.
		if (!suspendResume && mediator instanceof DelegateVisualSelectionProvider) {
			((DelegateVisualSelectionProvider) mediator).setVisualSelectionProvider(b ? selectionProvider : null);
		}
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Edit bit of options; for example options 1 gives false and 7 gives true.
	 */
	public boolean canEdit() {
		if (range == null || (options & 2) != 2)
			return false;
		return true;
	}

	private boolean canSelect() {
		if (range == null || (options & 1) != 1)
			return false;
		return true;
	}

	private boolean canShowFocus() {
		if (range == null || (options & 4) != 4)
			return false;
		return true;
	}

	/**
	 * Built from the caret, range and selection manager current at first use.
	 */
	private CaretHint getCaretHint() {
		if (caretHint == null) {
			caretHint = new CaretHint(getCaret(), range, selectionManager);
		}
		return caretHint;
	}

	/**
	 * Caret location plus the viewport's scroll position gives document coordinates. With the view
	 * scrolled to (0, 300), a caret at (40, 100) gives (40, 400) first; if it then moves to (25,
	 * 120) the next call gives (40, 420), keeping the column.
	 */
	private Point getCaretBase() {
		Point offset = getCaretOffset();
		if (caretBasePosition == null)
			caretBasePosition = new Point(getCaret().getLocation().x + offset.x, getCaret().getLocation().y + offset.y);
		else
			caretBasePosition.y = getCaret().getLocation().y + offset.y;
		return caretBasePosition;
	}

	/**
	 * Disposed carets are turned into null, so callers only need a null check.
	 */
	private Caret getCaret() {
		Caret caret = viewer != null ? viewer.getCaret() : null;
		return caret == null || caret.isDisposed() ? null : caret;
	}

	/**
	 * Orphaned parts and parts without a RangeHandler give null. The bidi rectangle is used when
	 * the caret has a bidi controller. A null rectangle falls back to a copy of the last one; with
	 * relative true the viewport position is subtracted to give control coordinates.
	 */
	public Rectangle getCaretRect(EditPart part, int offset, boolean relative) {
		if (PartAnalyzer.isOrphan(part))
			return null;
		RangeHandler ch = createRangeHandler(part);
		if (ch != null) {
			Rectangle rect;
			BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());
			if (bidi == null) {
				rect = ch.getCaretRect(offset);
			}
			else {
				rect = ch.getBidiCaretRect(offset, getCaretHint().isRightToLeft(), bidi);
			}

			if (rect == null) {
				if (lastRect != null)
					rect = lastRect.getCopy();
			} else
				lastRect = rect.getCopy();

			if (rect != null && relative) {
				Point point = getCaretOffset();
				rect.translate(-point.x, -point.y);
			}

			return rect;
		}
		return null;
	}

	/**
	 * Scroll position of the viewer's viewport, or (0, 0) without one; it turns control
	 * coordinates into document coordinates and back.
	 */
	public Point getCaretOffset() {
		Viewport viewport = viewer.getViewport();
		if (viewport != null) {
			return viewport.getViewLocation();
		}
		return new Point(0, 0);
	}

	public boolean isCaretVisible() {
		Caret caret = getCaret();
		if (caret != null && !caret.isDisposed())
			return caret.isVisible();
		return false;
	}

	/**
	 * Returns the visibility actually chosen, false whenever editing is off. Showing is refused
	 * when the end part can't take a caret or lies outside the caret root. The old caret area is
	 * repainted only when visibility changes and that area is not empty.
	 */
	public boolean showCaret(boolean show, boolean redraw) {
		if (!canEdit())
			return false;
		Caret caret = getCaret();
		if (caret != null && !caret.isDisposed()) {
			EditPart part = range.getEndObject();
			if (show && (!canShowCaret(part) || (caretRoot != null && !isPartInRoot(part, true))))
				show = false;
			if (show != caret.isVisible()) {
				org.eclipse.swt.graphics.Rectangle rect = caret.getBounds();
				caret.setVisible(show);
				if (redraw && !rect.isEmpty()) {
					viewer.getControl().redraw(rect.x, rect.y, rect.width, rect.height, false);
				}
			}
		}
		return show;
	}

	/**
	 * Text parts need editable data, solid parts never show a caret, other parts need editable
	 * children.
	 */
	private boolean canShowCaret(EditPart part) {
		if (PartAnalyzer.isText(part))
			return VisualEditPartUtil.isDataEditable(part);
		if (PartAnalyzer.isSolid(part))
			return false;
		return VisualEditPartUtil.isChildEditable(part);
	}

	/**
	 * For parts that show a caret the caret rectangle is widened to twice its height, for example
	 * a 16 pixel high caret gives a 32 pixel wide box; other parts use their whole figure bounds
	 * moved into control coordinates.
	 */
	private Rectangle getBoundsToExpose(EditPart part, int offset) {
		Rectangle bounds = null;
		if (PartAnalyzer.isCaretVisible(part)) {
			Rectangle rect = getCaretRect(part, offset, true);
			if (rect == null)
				return null;
			bounds = rect.getCopy();
			bounds.width = bounds.height * 2;
		} else {
			Point boundsOffset = getCaretOffset();
			bounds = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
			bounds.x -= boundsOffset.x;
			bounds.y -= boundsOffset.y;
		}
		return bounds;
	}
	
	/**
	 * Returns an inline scrolling figure containing the editPart's figure.
	 * @param editPart
	 * @return the nearest ancestor figure that is a CssScrollingFigure, or null
	 * if there is none
	 */
	private CssScrollingFigure getInlineScrollPane(EditPart editPart) {
		// Climbs the figure parents, so the innermost scrolling figure around the part is found
		// first.
		if (editPart != null && editPart instanceof GraphicalEditPart) {
			IFigure f = ((GraphicalEditPart) editPart).getFigure();
			while (f != null) {
				if (f instanceof CssScrollingFigure) {
					return (CssScrollingFigure)f;
				}
				f = f.getParent();
			}
			return null;
		}
		return null;
	}
	
	/**
	 * An inner scrolling figure's content area is moved into control coordinates to match the
	 * viewer client area used otherwise.
	 */
	private Rectangle getClientArea(EditPart editPart) {
		CssScrollingFigure csf = getInlineScrollPane(editPart);
		if (csf != null) {
			Rectangle rect = csf.getContentArea();
			
			Point point = getCaretOffset();
			rect.translate(-point.x, -point.y);
			
			return rect;
		}
		return viewer.getClientArea();
	}
	
	/**
	 * Scrolls the innermost scrolling figure around the part if there is one, else the viewer;
	 * callers treat a zero result as "nothing scrolled".
	 */
	private Point scrollBy(int x, int y, EditPart refEditPart) {
		CssScrollingFigure csf = getInlineScrollPane(refEditPart);
		if (csf != null) {
			return csf.scrollBy(x, y);	
		}
		return viewer.scrollBy(x, y);
		
	}
	/**
	 * With a part selection the box runs from the first to the last selected part at offset 0, and
	 * an empty list exposes nothing; without one the range must be stable. The inner scroll pane
	 * is adjusted first, then the viewer itself.
	 */
	private void exposeCaret(boolean all, boolean force) {
		if (!isCaretRevealed())
			return;
		EditPart startPart = null;
		EditPart endPart = null;
		int startOffset = 0;
		int endOffset = 0;

		List list = selectionManager.getContents();
		if (list != null) {
			if (list.size() == 0)
				return;
			startPart = (EditPart) list.get(0);
			endPart = (EditPart) list.get(list.size() - 1);
		} else {
			if (!isRangeStable())
				return;
			startPart = range.getStartObject();
			startOffset = range.getStartOffset();
			endPart = range.getEndObject();
			endOffset = range.getEndOffset();
		}
		if (startPart == null || endPart == null)
			return;

		exposeCaret(all, force, false, startPart, startOffset, endPart, endOffset);
		exposeCaret(all, force, true, startPart, startOffset, endPart, endOffset);
	}
	
	/**
	 * Returns when the caret box can't fit, that is when it is at least as wide and taller than
	 * the client area. Without force and for a non-collapsed range, an axis is left alone when the
	 * union of both ends fits inside the client area or overhangs both its sides.
	 */
	private void exposeCaret(boolean all, boolean force, boolean scrollView, EditPart startPart, int startOffset, EditPart endPart, int endOffset) {
		if (viewer == null || viewer.getControl() == null)
			return;

		boolean restrictX = false;
		boolean restrictY = false;
		Rectangle clientRect = scrollView ? viewer.getClientArea().getCopy() : getClientArea(endPart).getCopy();
		Rectangle caretRect = getBoundsToExpose(endPart, endOffset);
		if (caretRect == null || (clientRect.width <= caretRect.width && clientRect.height < caretRect.height))
			return;

		if (!force && ((startPart != endPart || startOffset != endOffset))) {
			Rectangle rect = getBoundsToExpose(startPart, startOffset);
			if (rect != null) {
				// both side in visible area, do nothing
				rect.union(caretRect);
				restrictX = ((clientRect.x <= rect.x && rect.right() <= clientRect.right()) || (clientRect.x > rect.x && rect.right() > clientRect.right()));
				restrictY = ((clientRect.y <= rect.y && rect.bottom() <= clientRect.bottom()) || (clientRect.y > rect.y && rect.bottom() > clientRect.bottom()));
				if (restrictX && restrictY)
					return;
			}
		}

		// Margin added beyond the caret in the scroll direction. Example: client area y 0 to 400
		// and caret box y 410 to 426 gives deltaY 26 and, with the margin, a scroll of 36.
		int space = 10;
		int deltaX = 0;
		int deltaY = 0;
		// With all set the whole box is brought inside; a box larger than the client area is
		// aligned on its left or top and the margin's sign flips, and that one shared flip affects
		// both axes.
		if (all) {
			if (caretRect.x < clientRect.x) {
				deltaX = caretRect.x - clientRect.x;
			} else if (caretRect.right() > clientRect.right()) {
				if (caretRect.width > clientRect.width) {
					deltaX = caretRect.x - clientRect.x;
					space *= -1;
				} else
					deltaX = caretRect.right() - clientRect.right();
			}
			if (caretRect.y < clientRect.y) {
				deltaY = caretRect.y - clientRect.y;
			} else if (caretRect.bottom() > clientRect.bottom()) {
				if (caretRect.height > clientRect.height) {
					deltaY = caretRect.y - clientRect.y;
					space *= -1;
				} else
					deltaY = caretRect.bottom() - clientRect.bottom();
			}
		} else {
			if (caretRect.right() <= clientRect.x) {
				deltaX = caretRect.x - clientRect.x;
			} else if (caretRect.x >= clientRect.right()) {
				deltaX = caretRect.right() - clientRect.right();
			}
			if (caretRect.bottom() <= clientRect.y) {
				deltaY = caretRect.y - clientRect.y;
			} else if (caretRect.y >= clientRect.bottom()) {
				deltaY = caretRect.bottom() - clientRect.bottom();
			}
		}

		if (restrictX)
			deltaX = 0;
		if (restrictY)
			deltaY = 0;

		if (!(deltaX == 0 && deltaY == 0)) {
			if (deltaX > 0)
				deltaX += space;
			else if (deltaX < 0)
				deltaX -= space;
			if (deltaY > 0)
				deltaY += space;
			else if (deltaY < 0)
				deltaY -= space;
			if (scrollView)
				viewer.scrollBy(deltaX, deltaY);
			else
				scrollBy(deltaX, deltaY, endPart);
			// The scroll moved the figures, so the caret is repositioned from the new layout.
			updateCaret();
		}
	}

	/**
	 * True only for a valid, collapsed range with no parts selected.
	 */
	public boolean isRangeCaret() {
		if (selectionManager.isEmpty()) {
			if (range.isValid()) {
				if (range.getStartObject() == range.getEndObject() && range.getStartOffset() == range.getEndOffset()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The hint must accept the end part and, when it has children, the children on both sides of
	 * the offset. Example: with 3 children, offset 3 checks only child 2, and offset 4 fails.
	 */
	private boolean isRangeStable() {
		if (!selectionManager.isEmpty())
			return false;
		EditPart part = range.getEndObject();
		CaretHint hint = getCaretHint();
		if (!hint.isValidForCaret(part))
			return false;

		List children = part.getChildren();
		if (!children.isEmpty()) {
			EditPart child;
			int rangeoffset = range.getEndOffset();
			if (rangeoffset < 0 || rangeoffset > children.size())
				return false;
			if (rangeoffset > 0) {
				child = (EditPart) children.get(rangeoffset - 1);
				if (!hint.isValidForCaret(child))
					return false;
			}
			if (rangeoffset < children.size()) {
				child = (EditPart) children.get(rangeoffset);
				if (!hint.isValidForCaret(child))
					return false;
			}
		}
		return true;
	}

	/**
	 * Paints a non-collapsed range; a collapsed caret needs no painting.
	 */
	private void setSelection() {
		if (isRangeCaret())
			return;
		showSelection(true);
	}

	/**
	 * Selects every child of the part with the part as focus; a part without children leaves the
	 * range unchanged.
	 */
	public void setRangeSelection(EditPart part) {
		List children = part.getChildren();
		if (children != null && children.size() > 0) {
			range.setSelection(part, 0, part, children.size(), part);
		}
	}

	/**
	 * With fromParent true a whole subtree is painted children first and false is returned once
	 * stop is reached, so the part holding stop is not painted itself. With fromParent false the
	 * siblings after part are painted and the walk climbs to the parent, stopping at stop.
	 */
	private boolean showSelection(EditPart part, EditPart stop, boolean show, boolean fromParent) {
		if (!canSelect())
			return false;

		EditPart parent;
		int index;

		if (part == null || (!fromParent && part == stop))
			return false;
		if (fromParent) {
			for (Iterator itr = part.getChildren().iterator(); itr.hasNext();) {
				if (showSelection((EditPart) itr.next(), stop, show, true))
					continue;
				return false;
			}
			RangeHandler ich = createRangeHandler(part);
			if (ich != null) {
				if (show)
					ich.setSelection(-1, -1);
				else
					ich.clearSelection();
			}
			return part != stop;
		} else {
			parent = part.getParent();
			if (parent == null)
				return false;
			index = parent.getChildren().indexOf(part);
			for (int i = index + 1; i < parent.getChildren().size(); i++) {
				if (!showSelection((EditPart) parent.getChildren().get(i), stop, show, true))
					return false;
			}
			return showSelection(part.getParent(), stop, show, false);
		}
	}

	/**
	 * Paints or clears the range between its ends in document order. An unnormalized range is
	 * swapped, and orphaned or collapsed ranges paint nothing.
	 */
	public void showSelection(boolean show) {
		if (!canSelect())
			return;

		if (range.isValid()) {
			EditPart start, end, p;
			int startOffset, endOffset;
			boolean isNormalized = RangeValidator.isRangeNormalized(range);
			start = isNormalized ? range.getStartObject() : range.getEndObject();
			end = isNormalized ? range.getEndObject() : range.getStartObject();
			startOffset = isNormalized ? range.getStartOffset() : range.getEndOffset();
			endOffset = isNormalized ? range.getEndOffset() : range.getStartOffset();
			if (start == null || end == null || PartAnalyzer.isOrphan(start) || PartAnalyzer.isOrphan(end))
				return;
			if (start == end && startOffset == endOffset)
				return;

			boolean stop = false;
			RangeHandler ich;

			// A text start part is painted from its offset to its end, or between both offsets
			// when it is also the end part; the walk then moves to the part after it, climbing
			// parents while there is no next part and marking stop when it meets end.
			if (PartAnalyzer.isText(start)) {
				EditPartWaker tw;

				ich = createRangeHandler(start);
				if (ich != null) {
					if (start == end) {
						if (show)
							ich.setSelection(startOffset, endOffset);
						else
							ich.clearSelection();
						return;
					}
					if (show)
						ich.setSelection(startOffset, -1);
					else
						ich.clearSelection();
				}
				tw = new EditPartWaker(start);
				while ((p = tw.toNext()) == null) {
					p = tw.toParent();
					if (p == null)
						break;
					if (p == end)
						stop = true;
				}
				start = p;
				if (p == end)
					stop = true;
			} else {
				if (PartAnalyzer.isSolid(start)) {
					ich = createRangeHandler(start);
					if (ich != null) {
						if (show)
							ich.setSelection(-1, -1);
						else
							ich.clearSelection();
						if (start == end)
							return;
					}
				}
				// For a non-text start the offset picks the child to start from; an offset equal
				// to the child count moves to the part after start instead.
				List c = start.getChildren();
				if (startOffset >= 0 && startOffset < c.size())
					start = (EditPart) c.get(startOffset);
				else if (startOffset == c.size()) {
					EditPartWaker tw;

					tw = new EditPartWaker(start);
					while ((p = tw.toNext()) == null) {
						p = tw.toParent();
						if (p == null)
							break;
					}
					start = p;
				}
			}

			// Mirror of the start side: a text end is painted up to its offset and the walk moves
			// to the part before it; for other parts the child before the offset is used, and
			// offset 0 moves to the previous part.
			if (PartAnalyzer.isText(end)) {
				EditPartWaker tw;

				ich = createRangeHandler(end);
				if (ich != null) {
					if (show)
						ich.setSelection(-1, endOffset);
					else
						ich.clearSelection();
				}
				tw = new EditPartWaker(end);
				while ((p = tw.toPrevious()) == null) {
					p = tw.toParent();
					if (p == null)
						break;
					if (p == start)
						stop = true;
				}
				end = p;
			} else {
				if (PartAnalyzer.isSolid(end)) {
					ich = createRangeHandler(end);
					if (ich != null) {
						if (show)
							ich.setSelection(-1, -1);
						else
							ich.clearSelection();
					}
				}
				List c = end.getChildren();
				if (endOffset > 0 && endOffset <= c.size())
					end = (EditPart) c.get(endOffset - 1);
				else if (endOffset == 0) {
					EditPartWaker tw;

					tw = new EditPartWaker(end);
					while ((p = tw.toPrevious()) == null) {
						p = tw.toParent();
						if (p == null)
							break;
					}
					end = p;
				}
			}
			// Both ends are now whole parts painted in full. Nothing more is painted when
			// compareOffset is negative, or zero for two different parts. Example: text A to text
			// C with sibling B between gives start and end B, and B is painted whole.
			if (!stop && start != null && end != null) {
				startOffset = 0;
				ich = createRangeHandler(end);
				endOffset = ich.getLastOffset();
				int rc = RangeValidator.compareOffset(start, startOffset, end, endOffset);
				if (rc < 0 || (rc == 0 && start != end))
					return;
				if (showSelection(start, end, show, true)) {
					showSelection(start, end, show, false);
				}
			}
		}
	}

	/**
	 * Parts are given unfocused frames, the viewer selection is replaced by the selectable ones
	 * and accessibility focus is set per part, so the last one keeps it. Without parts the
	 * highlighter is hidden and the range's focused part is focused if it lies within the caret
	 * root.
	 */
	protected void enableNewSelection() {
		if (selectionManager.size() > 0) {
			List list = selectionManager.getContents();
			if (list == null)
				return;
			Iterator itr = list.iterator();
			while (itr.hasNext()) {
				Object obj = itr.next();
				if (obj instanceof FocusTarget)
					((FocusTarget) obj).setFocus(false, canEdit());
			}

			if (viewer != null) {
				viewer.deselectAll();
				itr = list.iterator();
				while (itr.hasNext()) {
					EditPart target = (EditPart) itr.next();
					if (target.isSelectable())
						viewer.appendSelection(target);
					AccessibleEditPart acc = (AccessibleEditPart) target.getAdapter(AccessibleEditPart.class);
					if (acc != null && viewer != null && viewer.getControl() != null) {
						viewer.getControl().getAccessible().setFocus(acc.getAccessibleID());
					}
				}
			}

			highlighter.setEnabled(true);
			highlighter.showSelection(selectionManager.getSelection());
			highlighter.setVisible(true);
		} else {
			highlighter.setVisible(false);
			EditPart focus = range.getFocusedPart();
			if (focus != null && focus instanceof FocusTarget && (caretRoot == null || isPartInRoot(focus, true))) {
				((FocusTarget) focus).setFocus(true, canEdit());
				showSubModelSelection(focus, true);
			}
		}
	}

	/**
	 * Shows or hides a subModelHighlighter.
	 *
	 * @param editPart a non-null <code>EditPart</code>
	 * @param show <code>true</code> to show it, and <code>false</code> to hide
	 * it.
	 */
	private void showSubModelSelection(EditPart editPart, boolean show) {
		// The part's own sub-model highlighter wins; otherwise each child of a visualized element
		// is tried, and a failed cast marks the part as not an element.
		if (viewer == null) {
			return;
		}
		// try actual
		SubModelHighlighter subModelHighlighter = viewer.getExistingSubModelHighlighter(editPart);
		if (subModelHighlighter != null) {
			subModelHighlighter.setSelection(show);
			return;
		}

		// try children for visualized custom tag element.
		ElementEditPart elementEditPart;
		try {
			elementEditPart = (ElementEditPart) editPart;
		} catch (ClassCastException e) {
			elementEditPart = null;
		}
		if (elementEditPart != null && elementEditPart.hasVisualizer()) {
			List children = elementEditPart.getChildren();
			int length = children != null ? children.size() : 0;
			for (int i = 0; i < length; i++) {
				subModelHighlighter = viewer.getExistingSubModelHighlighter((EditPart) children.get(i));
				if (subModelHighlighter != null) {
					subModelHighlighter.setSelection(show);
				}
			}
			return;
		}
	}

	/**
	 * Hides in this order: caret, highlighter, focus. When the manager returns a list of parts,
	 * only their focus is cleared and the method returns; otherwise the range's focused part loses
	 * focus (an orphaned one makes the viewer deselect) and range painting is cleared.
	 */
	protected void disablePreviousSelection() {
		showCaret(false, true);
		highlighter.setEnabled(false);
		highlighter.setVisible(false);
		EditPart focus;
		List list = selectionManager.getContents();
		if (list != null) {
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				Object obj = itr.next();
				if (obj instanceof FocusTarget)
					((FocusTarget) obj).setFocus(false, canEdit());
			}
			return;
		}
		focus = range != null ? range.getFocusedPart() : null;
		if (focus != null && focus instanceof FocusTarget) {
			if (!PartAnalyzer.isOrphan(focus)) {
				((FocusTarget) focus).setFocus(false, canEdit());
				showSubModelSelection(focus, false);
			} else
				viewer.deselectAll();
		}

		showSelection(false);
	}

	/**
	 * Uses the last selected part, then the range's end part; when that is missing or orphaned it
	 * maps the mediator's last node, or the end container of its DOM range, to the active edit
	 * part.
	 */
	private EditPart getTargetPart() {
		EditPart target = null;

		List list = selectionManager.getContents();
		if (list != null && list.size() > 0) {
			target = (EditPart) list.get(list.size() - 1);
		}
		if (target == null)
			target = range.getEndObject();
		if (target == null || PartAnalyzer.isOrphan(target)) {
			Node node = null;
			NodeList nl = mediator.getNodeList();
			if (nl != null && nl.getLength() > 0)
				node = nl.item(nl.getLength() - 1);
			else {
				Range ra = mediator.getRange();
				if (ra != null)
					node = ra.getEndContainer();
			}
			if (node != null)
				target = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(node);
		}
		return target;
	}

	/**
	 * Only non-orphan SelectionOwner parts qualify, with the document part accepted even when
	 * orphaned; callers must handle null.
	 */
	private RangeHandler createRangeHandler(EditPart part) {
		if (part != null && part instanceof SelectionOwner) {
			if (!PartAnalyzer.isOrphan(part) || part instanceof DocumentEditPart) {
				SelectionHandler handler = ((SelectionOwner) part).getSelectionHandler();
				if (handler instanceof RangeHandler)
					return (RangeHandler) handler;
			}
		}
		return null;
	}

	/**
	 * The point is in control coordinates, so the viewport offset is added before testing figure
	 * bounds; the focused part is tried before the ancestors of the range's end part.
	 */
	private EditPart getWorkingAbsolutePart(Point point) {
		Point off = getCaretOffset();
		GraphicalEditPart part = (GraphicalEditPart) range.getFocusedPart();
		if (part != null && PartAnalyzer.isAbsolute(part) && part.getFigure().getBounds().contains(point.x + off.x, point.y + off.y))
			return part;
		part = (GraphicalEditPart) range.getEndObject();
		while (part != null) {
			if (PartAnalyzer.isAbsolute(part) && part.getFigure().getBounds().contains(point.x + off.x, point.y + off.y))
				return part;
			part = (GraphicalEditPart) part.getParent();
		}
		return null;
	}

	/**
	 * Searches active children depth first; within the first child subtree that yields a hit, the
	 * deepest absolute part containing the point wins. If that part belongs to layout frames, the
	 * first frame whose figure contains the point is preferred; with no hit below, the target
	 * itself counts if it is absolute and contains the point.
	 */
	private EditPart getTargetAbsolutePart(EditPart target, Point point, EditPartViewer viewer, boolean fromRoot) {
		Point off = getCaretOffset();
		GraphicalEditPart part = null;
		GraphicalEditPart abs = null;
		for (Iterator itr = target.getChildren().iterator(); itr.hasNext();) {
			part = (GraphicalEditPart) itr.next();
			if (!PartAnalyzer.isActiveEditPart(part))
				continue;
			if (PartAnalyzer.isAbsolute(part) && part.getFigure().getBounds().contains(point.x + off.x, point.y + off.y)) {
				abs = part;
			}
			part = (GraphicalEditPart) getTargetAbsolutePart(part, point, viewer, false);
			if (part != null)
				abs = part;
			if (abs != null)
				break;
		}
		if (abs != null) {
			LayoutFrame[] frames = CollectionUtil.collectLayoutFrames(((NodeEditPart) abs).getNode(), true);
			if (frames == null)
				return abs;
			for (int i = 0; i < frames.length; i++) {
				part = (GraphicalEditPart) ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[i].getNode());
				if (part.getFigure().getBounds().contains(point.x + off.x, point.y + off.y))
					return part;
			}
			return abs;
		} else if (PartAnalyzer.isAbsolute(target) && ((GraphicalEditPart) target).getFigure().getBounds().contains(point.x + off.x, point.y + off.y))
			abs = (GraphicalEditPart) target;
		return abs;
	}

	/**
	 * Moves focus one level up, unless the focused part is a caret root; returns whether focus
	 * changed.
	 */
	private boolean expandFocus() {
		EditPart focusedPart = range.getFocusedPart();
		if (focusedPart != null && !isCaretRoot(focusedPart)) {
			range.setFocusedPart(focusedPart.getParent());
			return true;
		}
		return false;
	}

	/**
	 * Finds the focused part on the path from the range end upward and moves focus to its child on
	 * that path; for example with end text in a P in BODY, focus on BODY moves to P. Focus already
	 * on the end part stays but still returns true.
	 */
	private boolean shrinkFocus() {
		EditPart focusedPart = range.getFocusedPart();
		if (focusedPart == null)
			return false;
		EditPart part = range.getEndObject();
		EditPart prev = part;
		while (part != null) {
			if (part == focusedPart) {
				range.setFocusedPart(prev);
				return true;
			}
			prev = part;
			part = part.getParent();
		}
		return false;
	}

	/**
	 * Hides, adjusts both the selection and the range in the given direction, validates, then
	 * shows everything again.
	 */
	private void adjustRange(boolean down) {
		disablePreviousSelection();
		selectionManager.adjustSelection(down);
		range.adjustRange(down);
		validate();
		enableNewSelection();
		updateCaret();
	}

	/**
	 * A missing caret rectangle falls back to the figure bounds with a part selection, else to the
	 * caret at the range end, else to the end part's bounds.
	 */
	public void updateFocusedPoint(EditPart focusedPart, Rectangle caretRect) {

		if (focusedPart == null || !(focusedPart instanceof FocusTarget))
			return;

		if (caretRect == null) {
			if (!selectionManager.isEmpty()) {
				caretRect = ((GraphicalEditPart) focusedPart).getFigure().getBounds();
			} else {
				EditPart endViewObject = range.getEndObject();
				int endVOOffset = range.getEndOffset();
				if (endViewObject != null) {
					caretRect = getCaretRect(endViewObject, endVOOffset, false);
				}

				if (caretRect == null && endViewObject != null) {
					caretRect = ((GraphicalEditPart) endViewObject).getFigure().getBounds();
				}
			}

			if (caretRect == null)
				return;
		}

		// The focus frame is drawn when the flag or the preference asks for it; the tag-switch
		// request is honored once and then cleared, and otherwise the part's focus is turned off.
		if (showFocusFrame || PageDesignerPreferenceManager.getInstance().isShowFocusFrame()) {
			((FocusTarget) focusedPart).setFocusPoint(caretRect.x, caretRect.y);
		}
		else {
			if (showFocusFrameByTagSwitch) {
				((FocusTarget) focusedPart).setFocusPoint(caretRect.x, caretRect.y);				
				showFocusFrameByTagSwitch = false;
			}
			else {
				((FocusTarget) focusedPart).setFocus(false, false);
			}
		}

	}
	
	/**
	 * Skipped without edit rights, during validation, or after the first run while the viewer
	 * control lacks focus. Orphaned parts are removed from a part selection, which is then emptied
	 * or rebuilt; without a part selection RangeValidator corrects the range.
	 */
	public void validate() {
		if (!canEdit() || validateInProgress || (isRangeInitialized && (viewer == null || viewer.getControl() == null || !viewer.getControl().isFocusControl())))
			return;
		try {
			validateInProgress = true;
			if (!isRangeInitialized)
				isRangeInitialized = true;
			List selection = selectionManager.getContents();
			if (selection != null) {
				List orphans = null;
				for (Iterator itr = selection.iterator(); itr.hasNext();) {
					EditPart part = (EditPart) itr.next();
					if (PartAnalyzer.isOrphan(part)) {
						if (orphans == null)
							orphans = new ArrayList();
						orphans.add(part);
					}
				}
				if (orphans != null) {
					for (Iterator itr = orphans.iterator(); itr.hasNext();) {
						selection.remove(itr.next());
					}
					orphans.clear();
					if (selection.isEmpty())
						selectionManager.setSelection(null);
					else
						selectionManager.setSelection(selectionManager.createSelectionContainer(selection), true);
				}
			} else {
				RangeValidator.validate(range, viewer);
			}
		} finally {
			validateInProgress = false;
		}
	}

	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}
	/**
	 * Hint offsets hold the part's index in its parent and the child offset. A negative handler
	 * result means the caret left the part: the move retries on the parent with the old offset as
	 * child offset, or at a caret root on the next sibling caret root with child offset -1,
	 * failing when there is none.
	 */
	private boolean moveCaretBlock(EditPart target, CaretHint hint, boolean next) {
		int index = RangeValidator.getPartOffset(target);

		if (index >= 0) {
			hint.setOffset(index, hint.getChildOffset());
			RangeHandler irh = createRangeHandler(target);
			if (irh == null)
				return false;
			int oldOffset = hint.getOffset();
			int offset = next ? irh.moveCaretNextBlock(hint) : irh.moveCaretPrevBlock(hint);
			if (offset < 0) {
				EditPart nextTarget = null;
				if (isCaretRoot(target)) {
					nextTarget = getNextCaretRoot(target, next);
					if (nextTarget == null)
						return false;
					oldOffset = -1;
				} else
					nextTarget = target.getParent();

				hint.caretOut();
				hint.setOffset(-1, oldOffset);
				return moveCaretBlock(nextTarget, hint, next);
			}
			if (offset >= 0)
				return true;
		}
		return false;
	}
	/**
	 * Same climbing scheme as moveCaretBlock, using the handler's single-step moves.
	 */
	private boolean moveCaretH(EditPart target, CaretHint hint, boolean next) {
		int index = RangeValidator.getPartOffset(target);
		if (index >= 0) {
			hint.setOffset(index, hint.getChildOffset());
			RangeHandler irh = createRangeHandler(target);
			if (irh == null)
				return false;
			int oldOffset = hint.getOffset();
			int offset = next ? irh.moveCaretNext(hint) : irh.moveCaretPrev(hint);
			if (offset < 0) {
				EditPart nextTarget = null;
				if (isCaretRoot(target)) {
					nextTarget = getNextCaretRoot(target, next);
					if (nextTarget == null)
						return false;
					oldOffset = -1;
				} else
					nextTarget = target.getParent();

				hint.caretOut();
				hint.setOffset(-1, oldOffset);
				return moveCaretH(nextTarget, hint, next);
			}
			if (offset >= 0)
				return true;
		}
		return false;
	}
	/**
	 * Like the other moves but never leaves a caret root: at a root a negative result ends with
	 * false.
	 */
	private boolean moveCaretHomeEnd(EditPart target, CaretHint hint, boolean end) {
		int index = RangeValidator.getPartOffset(target);
		if (index >= 0) {
			hint.setOffset(index, hint.getChildOffset());
			RangeHandler irh = createRangeHandler(target);
			if (irh == null)
				return false;
			int oldOffset = hint.getOffset();
			int offset = end ? irh.moveCaretEnd(hint) : irh.moveCaretHome(hint);
			if (offset < 0 && !isCaretRoot(target)) {
				hint.caretOut();
				hint.setOffset(-1, oldOffset);
				return moveCaretHomeEnd(target.getParent(), hint, end);
			}
			if (offset >= 0)
				return true;
		}
		return false;
	}
	/**
	 * Targets offset 0 or the child count of the validated root part; caret mode 1, the Shift
	 * range mode, keeps the range start, other modes collapse the range there.
	 */
	private boolean moveCaretPageHomeEnd(EditPart target, CaretHint hint, boolean down) {
		EditPart root = viewer.getRootEditPart();
		root = PartAnalyzer.validate(root);
		if (root == null)
			return false;
		int offset = down ? root.getChildren().size() : 0;

		if (hint.getCaretMode() == 1) {
			range.setSelection(range.getStartObject(), range.getStartOffset(), root, offset, root);
		} else {
			range.setSelection(root, offset, root, offset, root);
		}

		return true;
	}
	/**
	 * The base point goes to control coordinates and the view scrolls by one client-area height.
	 * If nothing scrolled the handler jumps to the page end or start; otherwise the caret is
	 * placed by hit-testing the same screen point, which now shows content one page away.
	 */
	private boolean moveCaretPageV(EditPart target, CaretHint hint, boolean down) {
		Point point = hint.getBasePosition();
		Point offset = getCaretOffset();
		point.x -= offset.x;
		point.y -= offset.y;
		Rectangle rect = getClientArea(target);
		int deltaY = down ? rect.height : -rect.height;
		Point delta = scrollBy(0, deltaY, target);
		if (delta.y == 0) {
			// not scrolled.
			RangeHandler irh = createRangeHandler(target);
			if (irh != null) {
				if (down)
					return irh.moveCaretPageEnd(hint) != -1;
				return irh.moveCaretPageHome(hint) != -1;
			}
			return false;
		}
		return moveCaret(point, hint.getCaretMode(), false, true);
	}

	private boolean moveCaretV(EditPart target, CaretHint hint, boolean down) {
		int index = RangeValidator.getPartOffset(target);

		if (index >= 0) {
			hint.setOffset(index, hint.getChildOffset());

			// For a local caret without part selection, the base y is moved onto the line holding
			// the caret: down uses the child before the offset and the bottom row of the fragment
			// holding the caret y, up uses the child at the offset and that fragment's top.
			// Example: fragments 100 to 116 and 116 to 132 with caret y 120 give 131 going down.
			if (selectionManager.isEmpty() && hint.isCaretLocal()) {
				List children = target.getChildren();
				Point point = null;
				EditPart part = getTargetPart();

				if (hint.getBasePosition() == null)
					hint.setBasePosition(0, 0);
				else if (part != null) {
					point = new Point(hint.getBasePosition());
					EditPart caretTarget = null;
					if (down) {
						if (children.size() == 0)
							caretTarget = target;
						else if (hint.getChildOffset() > 0 && hint.getChildOffset() <= children.size())
							caretTarget = (EditPart) children.get(hint.getChildOffset() - 1);
						if (caretTarget != null) {
							Iterator itr = hint.getFragments(caretTarget).iterator();
							Rectangle rect = null;
							while (itr.hasNext()) {
								Rectangle r = (Rectangle) itr.next();
								if (r.y <= hint.getCaretPosition() && hint.getCaretPosition() < r.bottom()) {
									rect = r;
									break;
								}
							}
							if (rect != null)
								point.y = rect.bottom() - 1;
							else
								point.y = hint.getCaretPosition();
						}
					} else {
						if (children.size() == 0)
							caretTarget = target;
						else if (hint.getChildOffset() >= 0 && hint.getChildOffset() < children.size())
							caretTarget = (EditPart) children.get(hint.getChildOffset());
						if (caretTarget != null) {
							Iterator itr = hint.getFragments(caretTarget).iterator();
							Rectangle rect = null;
							while (itr.hasNext()) {
								Rectangle r = (Rectangle) itr.next();
								if (r.y <= hint.getCaretPosition() && hint.getCaretPosition() < r.bottom()) {
									rect = r;
									break;
								}
							}
							if (rect != null)
								point.y = rect.y;
							else
								point.y = hint.getCaretPosition();
						}
					}
				}
				else
					point = new Point(hint.getBasePosition());

				if (point != null) {
					hint.setBasePosition(point.x, point.y);
				}
			}
			// The handler then moves from that base point; negative results climb exactly as in
			// moveCaretH.
			RangeHandler irh = createRangeHandler(target);
			if (irh == null)
				return false;
			int oldOffset = hint.getOffset();
			int offset = down ? irh.moveCaretDown(hint) : irh.moveCaretUp(hint);
			if (offset < 0) {
				EditPart nextTarget = null;
				if (isCaretRoot(target)) {
					nextTarget = getNextCaretRoot(target, down);
					if (nextTarget == null)
						return false;
					oldOffset = -1;
				} else
					nextTarget = target.getParent();
				hint.caretOut();
				hint.setOffset(-1, oldOffset);
				return moveCaretV(nextTarget, hint, down);
			}
			if (offset >= 0)
				return true;
		}
		return false;
	}	
	/**
	 * Scans sentences from the caret in the move direction, skipping invalid ones; an empty
	 * sentence clears isFirst, so a later sentence only skips spaces. Going forward the first
	 * sentence skips a line break, a word up to its end, or one non-space character, then spaces;
	 * going back it skips trailing spaces and then back to the word start.
	 */
	private boolean moveCaretWord(EditPart target, CaretHint hint, boolean next) {
		EditPart parent = target.getParent();
		if (parent == null)
			return false;

		boolean isFirst = true;
		SentenceEditParts sentence = null, sen;
		int index = -1;
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		Object findObject = finder.getStartPosition(target, hint.getChildOffset(), next);
		while (findObject != null) {
			sen = finder.getSentence(findObject);
			if (sen == null || !sen.isValid())
				{ findObject = finder.getNextPosition(findObject); continue; }
			if (sen.length() == 0) {
				isFirst = false;
				{ findObject = finder.getNextPosition(findObject); continue; }
			}
			int length = sen.length(), i;
			if (next) {
				i = 0;
				if (isFirst) {
					if (sen.isLineBreak(i)) {
						++i;
					} else if (sen.isWordChar(i)) {
						for (; i < length; ++i) {
							if (sen.isWordEnd(i, next)) {
								++i;
								break;
							}
						}
					} else { // skip out this space
						if (!sen.isSpaceChar(i)) {
							++i;
						}
					}
				}
				for (; i < length; ++i) {
					if (!sen.isSpaceChar(i))
						break;
				}
			} else {
				i = length - 1;
				if (sen.isSpaceChar(i)) {
					for (; i >= 0; --i) {
						if (!sen.isSpaceChar(i))
							break;
					}
				}
				if (isFirst) {
					int start;
					if (sen.isLineBreak(i))
						--i;
					else for (start = i; i >= 0; --i) {
						if (sen.isSpaceChar(i)) break;
						if (sen.isWordEnd(i, next)) { 
							if (--i == start) {
								--i;
							}
							break;
						}
					}
				}
				++i;
			}
			sentence = sen; index = i;
			break;
		}
		// Mode 1 extends from the current range start, other modes collapse at the index; the
		// boolean tells the sentence whether a bidi controller is active.
		if (sentence != null) {
			BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());
			if (hint.getCaretMode() == 1) {
				sentence.setEnd(this, range.getStartObject(), range.getStartOffset(), index, bidi != null);
			} else {
				sentence.select(this, index, index, bidi != null);
			}
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Uses the nearest absolute ancestor or, failing that, the first absolute DIV in the document.
	 * At least two layout frames are needed. Inside an absolute part the move cycles to the next
	 * or previous frame, wrapping around; from outside forward takes the first frame and backward
	 * the second-to-last. The caret lands collapsed at offset 0 of that part.
	 */
	private boolean moveCaretAbsolute(EditPart target, CaretHint hint, boolean next) {
		EditPart part, abs = target;
		while (abs != null) {
			if (PartAnalyzer.isAbsolute(abs))
				break;
			abs = abs.getParent();
		}
		boolean isRoot = abs == null;
		if (abs == null) {
			Document doc = EditPartRange.getDocument(((NodeEditPart) target).getNode());
			NodeList list = doc.getElementsByTagName("DIV");
			for (int i = 0; i < list.getLength(); i++) {
				part = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(list.item(i));
				if (PartAnalyzer.isAbsolute(part)) {
					abs = part;
					break;
				}
			}
			if (abs == null)
				return false;
		}

		LayoutFrame[] frames = CollectionUtil.collectLayoutFrames(((NodeEditPart) abs).getNode(), true);
		if (frames == null || frames.length < 2)
			return false;
		EditPart nextPart = null;
		if (!isRoot) {
			if (next) {
				for (int i = 0; i < frames.length; i++) {
					part = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[i].getNode());
					if (part == abs) {
						if (i < frames.length - 1) {
							nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[i + 1].getNode());
							break;
						} else if (i == frames.length - 1) {
							nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[0].getNode());
						}
						break;
					}
				}
			} else {
				for (int i = frames.length - 1; i >= 0; i--) {
					part = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[i].getNode());
					if (part == abs) {
						if (i > 0) {
							nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[i - 1].getNode());
							break;
						} else if (i == 0) {
							nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[frames.length - 1].getNode());
						}
						break;
					}
				}

			}
		} else if (next) {
			nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[0].getNode());
		} else {
			nextPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(frames[frames.length - 2].getNode());
		}
		if (nextPart != null) {
			range.setSelection(nextPart, 0, nextPart, 0, nextPart);
			return true;
		}
		return false;
	}

	/**
	 * Direction of the nearest block part at or above the target; false when there is no block.
	 */
	private boolean isRtlBlock(EditPart target) {
		EditPart part = target;
		while (part != null) {
			if (PartAnalyzer.isBlock(part)) {
				return PartAnalyzer.isRightToLeft(part);
			}
			part = part.getParent();
		}
		return false;
	}

	/**
	 * Key dispatcher. Ctrl+Up or Ctrl+Down without Shift changes the focus depth when focus is
	 * allowed. Without edit rights keys only scroll. Tab moves by blocks (Shift+Tab backwards) and
	 * is refused while parts are selected.
	 */
	public boolean moveCaret(int keycode, char character, int stateMask) {
		if (viewer == null || range == null) {
			return false;
		}

		int caretmode;
		if (canShowFocus() && (stateMask & SWT.CTRL) == SWT.CTRL) {
			switch (keycode) {
				case SWT.ARROW_UP :
					if ((stateMask & SWT.SHIFT) != SWT.SHIFT)
						return this.expandFocus();
					break;
				case SWT.ARROW_DOWN :
					if ((stateMask & SWT.SHIFT) != SWT.SHIFT)
						return this.shrinkFocus();
					break;
			}
		}

		if (!canEdit()) {
			return scrollViewer(keycode, stateMask);
		}

		if ((stateMask & SWT.SHIFT) != 0) /* range mode if Shift key is pressed.*/
			caretmode = 1;
		else if ((stateMask & SWT.CTRL) != 0) /* treat Ctrl + Arrow as Block move */
			caretmode = 2;
		else
			caretmode = 0;

		if (character == '\t')
			caretmode = 0;

		// without modifiers, collapse a multi-selection into a caret on the target part.
		if (caretmode == 0 && !selectionManager.isEmpty()) {
			EditPart part = getTargetPart();
			if (part != null) {
				range.setEnd(part, keycode == SWT.ARROW_LEFT ? part.getChildren().size() : 0);
				range.setStart(part, keycode == SWT.ARROW_LEFT ? part.getChildren().size() : 0);
			}
		}
		EditPart target = getTargetPart();

		if (target != null) {
			target = PartAnalyzer.validate(target);
		}

		if (target == null)
			return false;

		boolean rc = false;
		Caret caret = getCaret();
		CaretHint hint = getCaretHint();
		Point point = getCaretBase();
		hint.setBasePosition(point.x, point.y);
		hint.setCaretRoot(caretRoot);
		hint.start(caretmode, getCaretOffset());

		BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(caret);

		boolean doExpose = false;
		boolean exposeAll = true;
		Point caretPos = null;
		try {
			if (character == '\t') {
				if (selectionManager.isEmpty()) {
					doExpose = true;
					rc = moveCaretBlock(target, hint, (stateMask & SWT.SHIFT) != SWT.SHIFT);
					return rc;
				} else
					return false;
			}
			// Ctrl+Left/Right move by word, and in a right-to-left block Left means forward;
			// Ctrl+Home/End jump to the document start or end. Both return here, so the plain
			// handling below is skipped.
			if ((stateMask & SWT.CTRL) == SWT.CTRL) {
				switch (keycode) {
					case SWT.ARROW_LEFT :
					case SWT.ARROW_RIGHT :
						// use WORD-Block
						doExpose = true;
						hint.setSkipAbsolute(false);
						if (bidi != null) {
							bidi.resetDirection();
							hint.setRightToLeft(bidi.isDirectionRTL());
							if (isRtlBlock(target))
								rc = moveCaretWord(target, hint, keycode == SWT.ARROW_LEFT);
							else
								rc = moveCaretWord(target, hint, keycode == SWT.ARROW_RIGHT);
							bidi.applyDirection();
						} else
							rc = moveCaretWord(target, hint, keycode == SWT.ARROW_RIGHT);
						return rc;
					case SWT.HOME :
					case SWT.END :
						// use HOME/END-Block 
						doExpose = true;
						if (bidi != null) {
							bidi.resetDirection();
							hint.setRightToLeft(bidi.isDirectionRTL());
							rc = moveCaretPageHomeEnd(target, hint, keycode == SWT.END);
							bidi.applyDirection();
						} else
							rc = moveCaretPageHomeEnd(target, hint, keycode == SWT.END);
						return rc;
				}
			}

			// keep the caret base position across vertical moves
			if (keycode == SWT.ARROW_DOWN || keycode == SWT.ARROW_UP || keycode == SWT.PAGE_DOWN || keycode == SWT.PAGE_UP) {
				// Saved because updateCaret clears the base; restoring it in the finally block
				// keeps the column across repeated vertical moves.
				caretPos = new Point(getCaretBase());
			}

			doExpose = true;
			switch (keycode) {
				case SWT.ARROW_RIGHT :
				case SWT.ARROW_LEFT :
					hint.setSkipAbsolute(false);
					if (bidi != null) {
						bidi.resetDirection();
						hint.setRightToLeft(bidi.isDirectionRTL());

						if (isRtlBlock(target))
							rc = moveCaretH(target, hint, keycode == SWT.ARROW_LEFT);
						else
							rc = moveCaretH(target, hint, keycode == SWT.ARROW_RIGHT);
						bidi.setDirectionRTL(hint.isRightToLeft());
						bidi.applyDirection();
					} else {
						rc = moveCaretH(target, hint, keycode == SWT.ARROW_RIGHT);
					}
					break;
				case SWT.ARROW_UP :
				case SWT.ARROW_DOWN :
					if (bidi != null) {
						bidi.resetDirection();
						hint.setRightToLeft(bidi.isDirectionRTL());
						rc = moveCaretV(target, hint, keycode == SWT.ARROW_DOWN);
						bidi.applyDirection();
					} else {
						rc = moveCaretV(target, hint, keycode == SWT.ARROW_DOWN);
					}
					break;
				case SWT.PAGE_UP :
				case SWT.PAGE_DOWN :
					// Page moves scroll on their own, so the forced exposure at the end is
					// skipped.
					doExpose = false;
					if (bidi != null) {
						bidi.resetDirection();
						hint.setRightToLeft(bidi.isDirectionRTL());
						if ((stateMask & SWT.CTRL) == SWT.CTRL) {
							rc = moveCaretAbsolute(target, hint, keycode == SWT.PAGE_DOWN);
						} else {
							rc = moveCaretPageV(target, hint, keycode == SWT.PAGE_DOWN);
						}
						bidi.applyDirection();
					} else {
						if ((stateMask & SWT.CTRL) == SWT.CTRL) {
							rc = moveCaretAbsolute(target, hint, keycode == SWT.PAGE_DOWN);
						} else {
							rc = moveCaretPageV(target, hint, keycode == SWT.PAGE_DOWN);
						}
					}
					break;
				case SWT.HOME :
				case SWT.END :
					// Base at the caret's vertical middle: a caret at (30, 200), 16 pixels high,
					// gives (30, 208).
					hint.setBasePosition(caret.getLocation().x, caret.getLocation().y + caret.getBounds().height / 2);
					if (bidi != null) {
						boolean rtl = isRtlBlock(target);
						hint.setRightToLeft(rtl);
						bidi.setDirectionRTL(rtl);
						rc = moveCaretHomeEnd(target, hint, keycode == SWT.END);
						bidi.setDirectionRTL(rtl);
						getCaretHint().setRightToLeft(rtl);
						updateCaret();
						bidi.setDirectionRTL(rtl);
						bidi.applyDirection();
					} else
						rc = moveCaretHomeEnd(target, hint, keycode == SWT.END);
					break;
			}

			return rc;

		} finally {
			// Successful moves scroll the caret fully into view with force, even for a range whose
			// ends are both visible.
			if (doExpose && rc) {
				exposeCaret(exposeAll, true);
			}
			if (caretPos != null)
				caretBasePosition = caretPos;
		}
	}

	/**
	 * Copies both boundaries and the focused part. With update set the caret refresh is held off
	 * during the change and done once at the end, with showAll false for that re-enable call.
	 */
	public boolean moveCaret(EditPartRange newRange, boolean update) {
		if (newRange == null)
			return false;
		try {
			if (update) {
				caretUpdater.enable(false);
			}
			range.setSelection(newRange.getStartObject(), newRange.getStartOffset(), newRange.getEndObject(), newRange.getEndOffset(), newRange.getFocusedPart());
		} finally {
			if (update) {
				caretUpdater.enable(true, false);
			}
		}
		return true;
	}

	/**
	 * The point is in control coordinates and the bounds in document coordinates; the point is
	 * moved inside, one pixel from a far edge, and the same object is returned. Example: bounds x
	 * 100 to 300 and document x 350 give dx -51, landing on 299.
	 */
	protected Point constraintPoint(Point point, Rectangle bounds) {
		Point off = getCaretOffset();
		Point pt = new Point(point.x + off.x, point.y + off.y);
		int dx = 0, dy = 0;
		if (bounds.x > pt.x)
			dx = bounds.x - pt.x;
		else if (bounds.right() <= pt.x)
			dx = bounds.right() - pt.x - 1;
		if (bounds.y > pt.y)
			dy = bounds.y - pt.y;
		else if (bounds.bottom() <= pt.y)
			dy = bounds.bottom() - pt.y - 1;
		if (dx != 0 || dy != 0) {
			point.x += dx;
			point.y += dy;
		}
		return point;
	}

	/**
	 * Options 0 turns mouse placement off. A hit outside the caret root is clamped into it and
	 * tested again; a hit in another document part is replaced by its active parent, then
	 * validated.
	 */
	public boolean moveCaret(Point p, int caretmode, boolean update, boolean changeFocus) {
		if (options == 0)
			return false;
		if (viewer == null || range == null)
			return false;

		DocumentEditPart activeDocumentPart = viewer.getActiveDocumentEditPart();
		GraphicalEditPart viewObject = (GraphicalEditPart)findObjectAt(p, activeDocumentPart);
		
		if (caretRoot != null && !isPartInRoot(viewObject, true)) {
			p = constraintPoint(p, ((GraphicalEditPart) caretRoot).getFigure().getBounds());
			viewObject = (GraphicalEditPart)findObjectAt(p, activeDocumentPart);
		}
		
		if (viewObject == null)
			return false;
		
		DocumentEditPart targetDocumentPart = PartAnalyzer.getDocumentEditPart(viewObject);
		if (activeDocumentPart != targetDocumentPart) {
			// select active EditPart
			EditPart activeEditPart = PartAnalyzer.getActiveParent(viewObject);
			if(activeEditPart != null)
				viewObject = (GraphicalEditPart)activeEditPart;
		}
		GraphicalEditPart part = (GraphicalEditPart) PartAnalyzer.validate(viewObject);
		if (viewObject != part)
			viewObject = part;

		boolean targetFound = false;
		int focusmode = changeFocus ? 0 : 2;
		// In range mode the part selection is dropped. The table lists run innermost first and are
		// compared aligned at the outermost end; at the first shared table the range start moves
		// to the start's cell and the target becomes the hit cell, so dragging extends whole
		// cells.
		if (caretmode == 1) {
			/* check if the new target belongs to the same table as the previous.
			 * if so, use the cell on the position, otherwise just ignore.
			 */
			selectionManager.setSelection(null);

			EditPart start = range.getStartObject();
			if (start != null) {
				List tablelist1 = getTableList(start);
				List tablelist2 = getTableList(viewObject);

				int size1 = tablelist1.size();
				int size2 = tablelist2.size();
				int offset1 = size1 > size2 ? size1 - size2 : 0, offset2 = size1 < size2 ? size2 - size1 : 0;

				EditPart last1 = start, last2 = viewObject;
				for (int i = 0; i < Math.min(size1, size2); i++) {
					EditPart table1 = (EditPart) tablelist1.get(i + offset1);
					EditPart table2 = (EditPart) tablelist2.get(i + offset2);
					if (table1 == table2) {
						EditPart cell1 = getTableCell(table1, last1);
						EditPart cell2 = getTableCell(table2, last2);
						if (cell1 == null || cell2 == null || cell1 == cell2)
							break;
						range.setStart(cell1, 0);
						viewObject = (GraphicalEditPart) cell2;
						targetFound = true;
						break;
					} else {
						last1 = table1;
						last2 = table2;
					}
				}
			}
		}

		// Absolute positioning: a hit inside the working absolute part places the caret normally;
		// otherwise an absolute part found at the point becomes the target and decides the focus
		// mode.
		if (!targetFound) {
			EditPart abs = getWorkingAbsolutePart(p);
			if (abs != null || caretmode != 0) {
				EditPart ep = abs != null ? viewObject : null;
				while (ep != null) {
					if (ep == abs) {
						abs = null;
						break;
					}
					ep = ep.getParent();
				}
				if (changeFocus && ep == null) {
					focusmode = 1;
				}
			} else {
				abs = getTargetAbsolutePart(viewObject, p, viewer, true);
				if (abs != null && changeFocus) {
					focusmode = 0;
				}
			}
			
			if (abs != null) {
				viewObject = (GraphicalEditPart) abs;
				targetFound = true;
			}
		}

		try {
			if (update) {
				caretUpdater.enable(false);
			}

			BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());
			if(bidi != null)
				bidi.resetDirection();

			if (caretmode == 0)
				selectionManager.setSelection(null, true);
			
			Point off = getCaretOffset();
			CaretHint hint = getCaretHint();
			hint.setCaretRoot(caretRoot);
			hint.start(caretmode, focusmode, off);

			// Walks up from the hit part, asking each handler to place the caret at the document
			// point; the first non-negative answer wins, and each failure marks the part as the
			// previous one for the next handler.
			while (viewObject != null) {
				RangeHandler irh = createRangeHandler(viewObject);
				if (irh != null) {
					hint.setBasePosition(p.x + off.x, p.y + off.y);
					if (irh.moveCaretTo(hint) >= 0) {
						return true;
					}
					hint.caretOut();
				}
				hint.setPreviousPart(viewObject);
				viewObject = (GraphicalEditPart) viewObject.getParent();
			}
			return false;
		} finally {
			if (update) {
				caretUpdater.enable(true, false);
			}
			BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());
			if(bidi != null)
				bidi.applyDirection();
		}
	}

	/**
	 * Runs the design page action; all four edit actions always return true.
	 */
	public boolean editCopy() {
		DesignPageAction action = new DesignPageAction(ActionConstants.COPY, null);
		action.run();
		return true;
	}

	public boolean editCut() {
		DesignPageAction action = new DesignPageAction(ActionConstants.CUT, null);
		action.run();
		return true;
	}

	public boolean editPaste() {
		DesignPageAction action = new DesignPageAction(ActionConstants.PASTE, null);
		action.run();
		return true;
	}

	private boolean deleteRange() {
		DesignPageAction action = new DesignPageAction(ActionConstants.DELETE, null);
		action.run();
		return true;
	}

	/**
	 * A non-collapsed range is deleted first. From the end node upward the nearest paragraph,
	 * BUTTON, LI, DD or DT is sought, giving up at the first node that can't be split.
	 */
	private void handleEnterKey(int stateMask) {
		boolean isRangeCaret = isRangeCaret();
		if (!isRangeCaret) {
			deleteRange();
			isRangeCaret = isRangeCaret();
		}
		boolean shiftkey = (stateMask & SWT.SHIFT) != 0; //SHIFT + [ENTER]
		EditPart vo = range.getEndObject();
		EditModelQuery query = EditQueryUtil.getEditQuery(((NodeEditPart) vo).getNode());

		Node target = null;
		Element targetElement = null;
		if (isRangeCaret) {
			target = ((NodeEditPart) vo).getNode();
			String[] liTags = { "LI", "DD", "DT" };
			while (target != null) {
				if (target.getNodeType() == Node.ELEMENT_NODE && (query.isParagraph((Element) target) || target.getNodeName().equalsIgnoreCase("BUTTON"))) {
					targetElement = (Element) target;
					break;
				}
				for (int i = 0; i < liTags.length; i++) {
					if (target.getNodeName().equalsIgnoreCase(liTags[i])) {
						targetElement = (Element) target;
						break;
					}
				}

				if (targetElement != null)
					break;
				if (!query.isSplitableNode(target)) {
					target = null;
					break;
				}
				target = target.getParentNode();
			}
		}
		Command c = null;
		boolean done = false;
		if (targetElement != null) {
			CommandPreference pref = new CommandPreference();
			boolean breakParagraph = pref.breakParagraph();
			// Splitting happens when exactly one of the break-paragraph preference and Shift is
			// on; otherwise a plain element gets a CRLF string and other elements a BR.
			if (query.isParagraph(targetElement) || targetElement.getNodeName().equalsIgnoreCase("BUTTON")) {
				// in paragraph
				if (breakParagraph && !shiftkey || !breakParagraph && shiftkey) {
					c = new SplitParagraphCommand();
					((SplitParagraphCommand) c).setSelectionMediator(mediator);
				} else if (query.isPlainElement(targetElement)) {
					c = new InsertStringCommand("\r\n");
					((InsertStringCommand) c).setSelectionMediator(mediator);
				} else {
					c = new InsertSolidCommand(new BRFactory());
					((InsertSolidCommand) c).setSelectionMediator(mediator);
				}
				done = true;
			} else {
				// In a list item Enter splits an empty item out of the list or adds a new item;
				// Shift+Enter falls through to the BR insert below.
				if (!shiftkey) {
					if (query.isEmptyBlock(targetElement)) {
						c = new SplitListCommand();
						((SplitListCommand) c).setSelectionMediator(mediator);
					} else {
						c = new InsertLICommand();
						((InsertLICommand) c).setSelectionMediator(mediator);
					}
					done = true;
				}
			}
		}
		if (!done) {
			c = new InsertSolidCommand(new BRFactory());
			((InsertSolidCommand) c).setSelectionMediator(mediator);
		}

		// Nothing runs when there is no active HTML edit domain.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null)
			domain.execCommand(c);

	}

	/**
	 * Caret refresh is held off during the edit and restored in the finally block, with the scroll
	 * deferred until the end part's figure moves; this also happens on the early return paths.
	 */
	public boolean insertChar(char c, int stateMask) {
		if (!canEdit()) {
			return false;
		}

		BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());		
		try {
			caretUpdater.enable(false);
			if (bidi != null) {
				bidi.resetDirection();
				getCaretHint().setRightToLeft(bidi.isDirectionRTL());
			}
			switch (c) {
				case '\n' :
				case '\r' :
					CaretHint hint = getCaretHint();
					if (hint != null)
						hint.setRightEdge(false);
					handleEnterKey(stateMask);
					return true;
				// With a non-collapsed range both keys delete it; on a caret, Ctrl is cleared so
				// the handler gets them as plain characters.
				case '\b' : // Backspace
				case 127 : // Del
					if (!isRangeCaret()) {
						deleteRange();
						return true;
					}
					// clear Ctrl so the key is passed on as a plain character
					stateMask &= ~SWT.CTRL;
					break;
			}

			EditPart target = range.getEndObject();
			if (target == null)
				return false;
			RangeHandler irh = createRangeHandler(target);
			if (irh == null)
				return false;
			// Ctrl+space inserts a non-breaking space entity; other Ctrl characters insert nothing
			// but still return true.
			if ((stateMask & SWT.CTRL) == SWT.CTRL) {

				if (Character.isSpaceChar(c)) {
					irh.insertEntity("nbsp", mediator);
				}
			} else {
				irh.insertChar(getCaretHint(), c, mediator);
			}
		} finally {
			if (bidi != null)
				bidi.applyDirection();
			caretUpdater.enable(true, false);
			caretUpdater.delayedExpose();
		}
		return true;
	}

	/**
	 * Scrolling for read-only views: arrows by 10 pixels, page keys by the client height, Home
	 * back by the current vertical value, End forward by the range maximum. Returns false when
	 * nothing scrolled.
	 */
	private boolean scrollViewer(int keycode, int stateMask) {
		if (viewer == null || range == null)
			return false;

		int deltaX = 0;
		int deltaY = 0;
		switch (keycode) {
			case SWT.ARROW_UP :
				deltaY = -10;
				break;
			case SWT.ARROW_DOWN :
				deltaY = 10;
				break;
			case SWT.ARROW_LEFT :
				deltaX = -10;
				break;
			case SWT.ARROW_RIGHT :
				deltaX = 10;
				break;
			case SWT.PAGE_UP :
				Rectangle rect = getClientArea(range != null ? range.getEndObject() : null);
				deltaY = -rect.height;
				break;
			case SWT.PAGE_DOWN :
				rect = getClientArea(range != null ? range.getEndObject() : null);
				deltaY = rect.height;
				break;
			case SWT.HOME :
				Viewport viewport = viewer.getViewport();
				if (viewport != null)
					deltaY = -viewport.getVerticalRangeModel().getValue();
				break;
			case SWT.END :
				viewport = viewer.getViewport();
				if (viewport != null)
					deltaY = viewport.getVerticalRangeModel().getMaximum();
				break;
		}
		Point delta = scrollBy(deltaX, deltaY, range != null ? range.getEndObject() : null);
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}

	/**
	 * Works only on a text end part. A backward search collapses the range at the word start, then
	 * a forward search extends from that start to the word end. For text "abc" the backward search
	 * starts at 2 with the caret at 1, and at 3 with the caret at 3.
	 */
	public boolean selectWord() {
		boolean isFirst = true;
		EditPart target = range.getEndObject();
		if (!PartAnalyzer.isText(target))
			return false;
		int offset = range.getEndOffset();
		int startOffset = offset;
		ITextFigure textFigure = (ITextFigure) ((GraphicalEditPart) target).getFigure();
		String t = textFigure.getProcessedText();
		if (t.length() > offset) {
			++startOffset;
		}
		SentenceEditParts sentence;

		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		Object findObject = finder.getStartPosition(target, startOffset, false);
		while (findObject != null) {
			sentence = finder.getSentence(findObject);
			if (sentence == null || !sentence.isValid())
				{ findObject = finder.getNextPosition(findObject); continue; }
			if (sentence.length() == 0) {
				isFirst = false;
				{ findObject = finder.getNextPosition(findObject); continue; }
			}
			int length = sentence.length(), i;
			i = length - 1;
			if (isFirst) {
				if (sentence.isLineBreak(i)) {
					break;
				}
				for (; i >= 0 && sentence.isWordChar(i); --i) {
					if (sentence.isWordEnd(i, false)) {
						--i;
						break;
					}
				}
			}
			++i;
			sentence.select(this, i, i);
			break;
		}
		isFirst = true;
		findObject = finder.getStartPosition(target, offset, true);
		while (findObject != null) {
			sentence = finder.getSentence(findObject);
			if (sentence == null || !sentence.isValid())
				{ findObject = finder.getNextPosition(findObject); continue; }
			// An empty sentence going forward ends the selection at its offset 0 immediately.
			if (sentence.length() == 0) {
				isFirst = false;
				sentence.setEnd(this, range.getStartObject(), range.getStartOffset(), 0);
				return true;
			}
			int length = sentence.length(), i;
			i = 0;
			if (isFirst) {
				if (sentence.isLineBreak(i))
					++i;
				else if (sentence.isWordChar(i)) {
					for (; i < length; ++i) {
						if (sentence.isWordEnd(i, true)) {
							++i;
							break;
						}
					}
				} else { // skip out this space
					if (!sentence.isSpaceChar(i))
						++i;
				}
			}
			sentence.setEnd(this, range.getStartObject(), range.getStartOffset(), i);
			return true;
		}
		return false;
	}

	/**
	 * When the hint asks for the right edge and the offset sits at a wrap, the caret moves to the
	 * end of the previous line: the bidi handler's rectangle if given, else the fragment before
	 * the first one at or below the caret. Example: previous fragment y 100 right 250 and next
	 * fragment y 116 give a caret at (250, 100). The rectangle passed in is changed.
	 */
	private Rectangle adjustTextCaret(EditPart part, int offset, Rectangle rect) {
		if (rect == null)
			return null;

		BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());
		Rectangle prev = null;
		CaretHint hint = getCaretHint();
		boolean rtl = bidi == null ? false : bidi.isDirectionRTL();
		if (hint.isRightEdge() && isTextEdge(part, offset, rect, rtl)) {
			if (bidi != null) {
				RangeHandler irh = createRangeHandler(part);
				if (irh != null) {
					Rectangle r = irh.getBidiPreviousLineRect(offset, rtl, bidi);
					if (r != null)
						return r;
				}
			}
			for (Iterator itr = hint.getFragments(part).iterator(); itr.hasNext();) {
				Rectangle r = (Rectangle) itr.next();
				if (r.y >= rect.y) {
					if (prev != null) {
						if (rtl) {
							rect.x = prev.x;
							rect.y = prev.y + (r.y - rect.y);
						} else {
							rect.x = prev.right();
							rect.y = prev.y + (r.y - rect.y);
						}
					}
					break;
				}
				prev = r;
			}
		}
		return rect;
	}
	/**
	 * Offset 0 and the last offset are never edges. An edge is found when the caret for offset - 1
	 * sits at or right of this one (left of it for right-to-left), meaning the text wrapped
	 * between them.
	 */
	private boolean isTextEdge(EditPart part, int offset, Rectangle rect, boolean rtl) {
		if (offset == 0 || !PartAnalyzer.isText(part))
			return false;
		RangeHandler irh = createRangeHandler(part);
		if (irh.getLastOffset() == offset)
			return false;
		Rectangle prev = getCaretRect(part, offset - 1, false);
		if (prev != null && ((!rtl && prev.x >= rect.x) || (rtl && prev.right() <= rect.right())))
			return true;
		return false;
	}
	/**
	 * Only used without an explicit caret root; returns the next or previous sibling that is a
	 * caret root, or null.
	 */
	private EditPart getNextCaretRoot(EditPart root, boolean forward) {
		if (caretRoot != null)
			return null;
		EditPart part;
		EditPart parent = root.getParent();
		if (parent == null)
			return null;
		List children = parent.getChildren();
		int i = children.indexOf(root);
		if (forward) {
			for (i++; i < children.size(); i++) {
				part = (EditPart) children.get(i);
				if (PartAnalyzer.isCaretRoot(part))
					return part;
			}
		} else {
			for (i--; i >= 0; i--) {
				part = (EditPart) children.get(i);
				if (PartAnalyzer.isCaretRoot(part))
					return part;
			}
		}
		return null;
	}

	/**
	 * An empty hit inside the root's bounds returns the root. A hit inside a caret root is
	 * returned unvalidated. Otherwise the part is validated; if it is a caret root and the point
	 * lies above it, earlier sibling roots are tried until one starts at or above the point, and
	 * below it later ones until one reaches past it.
	 */
	public EditPart findObjectAt(Point point, EditPart root) {
		if (root == null)
			return null;
		EditPart p, part = FindPartUtil.findEditPartAt(point, root);

		if (part == null){
			Rectangle bounds = ((GraphicalEditPart) root).getFigure().getBounds();
			if(bounds.contains(point))
				return root; 
		}

		p = part;
		while (p != null) {
			if (isCaretRoot(p))
				return part;
			p = p.getParent();
		}

		part = PartAnalyzer.validate(part);
		if (part == null || !isCaretRoot(part))
			return part;
		EditPart parent = part.getParent();
		if (parent == null)
			return part;
		List children = parent.getChildren();
		int i = children.indexOf(part);
		Rectangle bounds = ((GraphicalEditPart) part).getFigure().getBounds();
		if (bounds.y > point.y) {
			while (--i >= 0) {
				p = (EditPart) children.get(i);
				if (!isCaretRoot(p))
					continue;
				part = p;
				bounds = ((GraphicalEditPart) part).getFigure().getBounds();
				if (bounds.y <= point.y)
					break;
			}
			return part;
		} else if (bounds.bottom() < point.y) {
			while (++i < children.size()) {
				p = (EditPart) children.get(i);
				if (!isCaretRoot(p))
					continue;
				part = p;
				bounds = ((GraphicalEditPart) part).getFigure().getBounds();
				if (bounds.bottom() > point.y)
					break;
			}
			return part;
		}
		return part;
	}

	public EditPart findObjectAt(Point point, EditPartViewer viewer) {
		if (viewer != null)
			return findObjectAt(point, viewer.getRootEditPart());
		return null;
	}

	/**
	 * Innermost table first, then each enclosing table.
	 */
	private List getTableList(EditPart part) {
		ArrayList list = new ArrayList();
		while (part != null) {
			part = PartAnalyzer.getTableRoot(part);
			if (part != null) {
				list.add(part);
				part = part.getParent();
			}
		}
		return list;
	}

	/**
	 * Climbs from part to the cell whose table root is the given table, so a part in a nested
	 * table maps to the outer table's cell that holds it.
	 */
	private EditPart getTableCell(EditPart table, EditPart part) {
		EditPart root;
		while (part != null) {
			part = PartAnalyzer.getTableCel(part);
			if (part != null) {
				root = PartAnalyzer.getTableRoot(part);
				if (root == table) {
					return part;
				}
				part = part.getParent();
			}
		}
		return null;
	}

	protected CaretUpdater getCaretUpdater() {
		return caretUpdater;
	}

	protected SelectionListUpdater getSelectionUpdater() {
		return selectionUpdater;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.range.RangeManager#setRangeOption(int)
	 */
	public void setRangeOption(int option) {
		// Takes effect at the next enableRange, resumeRange or suspendRange call.
		defaultRangeOption = option;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.range.RangeManager#enableRange(boolean)
	 */
	public void enableRange(boolean enable) {
		// Uses the default options and downward adjustment, and installs or removes the visual
		// selection provider.
		enableRange(enable, defaultRangeOption, false, true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.range.RangeManager#resumeRange(boolean)
	 */
	public void resumeRange(boolean rangeDirDown) {
		// Always adjusts the range in the given direction, keeps the installed provider and
		// reapplies the caret mask.
		enableRange(true, defaultRangeOption, true, rangeDirDown);
		maskUpdater.setMask();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.range.RangeManager#suspendRange()
	 */
	public void suspendRange() {
		// The selector is disposed so a later getEditPartSelector builds a fresh one; the mask is
		// cleared before disabling while the range is still there.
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

	public void resetRange() {
		// Unlike suspendRange this removes the visual selection provider before clearing the
		// range.
		enableRange(false, defaultRangeOption, false, true);
		if (range != null)
			range.resetRange();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.range.RangeManager#updateFocus()
	 */
	public void updateFocus() {
		// With no part selection, the focus point follows the caret, climbing from hidden parts to
		// a visible ancestor with the offset set to the part's index; focus outside the caret root
		// is left alone.
		if (!selectionManager.isEmpty())
			return;

		GraphicalEditPart focus;

		focus = (GraphicalEditPart) range.getFocusedPart();
		if (focus != null) {
			EditPart part = range.getEndObject();
			int offset = range.getEndOffset();

			// climb to the nearest visible part
			while (part != null && !PartAnalyzer.isVisible(part)) {
				offset = RangeValidator.getPartOffset(part);
				part = part.getParent();
			}
			Rectangle caretRect = getCaretRect(part, offset, false);
			if (caretRect != null)
				caretRect = adjustTextCaret(part, offset, caretRect);

			if (caretRoot != null && !isPartInRoot(focus, true))
				return;

			if (caretRect == null)
				caretRect = focus.getFigure().getBounds();

			updateFocusedPoint(focus, caretRect);

		}
	}

	/**
	 * Returns while disabled, while validating or while caret refresh is held off, and hides the
	 * caret during a part selection. The base point is cleared so the next vertical move starts
	 * from the new position.
	 */
	public void updateCaret() {
		if (!isEnabled || validateInProgress || !caretUpdater.isEnabled())
			return;
		Caret caret = getCaret();
		if (caret == null)
			return;

		if (!selectionManager.isEmpty()) {
			if (caret.isVisible())
				caret.setVisible(false);
			return;
		}
		
		caretBasePosition = null;
		Rectangle rect, caretRect = null;
		boolean showCaret = false;
		if (canEdit()) {
			EditPart part = range.getEndObject();
			int offset = range.getEndOffset();

			// climb to the nearest visible part
			while (part != null && !PartAnalyzer.isVisible(part)) {
				offset = RangeValidator.getPartOffset(part);
				part = part.getParent();
			}
			// The rectangle is moved into control coordinates, gives the IME its height and is
			// clipped to the client area; a caret at y 390 to 406 in an area ending at 400 is
			// shown 10 pixels high, a fully clipped one is hidden.
			rect = getCaretRect(part, offset, false);

			if (rect != null) {
				rect = adjustTextCaret(part, offset, rect);
				caretRect = rect.getCopy();
				Point point = getCaretOffset();
				rect.translate(-point.x, -point.y);
				if(viewer != null)
					viewer.setIMCaretHeight(rect.height);
				rect = rect.intersect(getClientArea(part));
			}

			boolean bShow = rect != null && !rect.isEmpty() && PartAnalyzer.isCaretVisible(part);

			if (bShow && caret != null) {
				caret.setBounds(rect.x, rect.y, rect.width, rect.height);
				BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(caret);
				if (bidi != null) {
					bidi.caretResized();
				}
			}

			showCaret = showCaret(bShow, true);
		}
		// The focused part inside the caret root gets its focus point; when no caret is shown,
		// accessibility focus goes to the focused part instead.
		if (canShowFocus()) {
			GraphicalEditPart focus = (GraphicalEditPart) range.getFocusedPart();
			if (focus != null) {
				if (caretRoot == null || isPartInRoot(focus, true)) {
					if (caretRect == null)
						caretRect = focus.getFigure().getBounds();
					updateFocusedPoint(focus, caretRect);
				}
				if (!showCaret) {
					Control ctrl = viewer.getControl();
					if (ctrl == null || ctrl.isDisposed())
						return;
					AccessibleEditPart acc = (AccessibleEditPart) focus.getAdapter(AccessibleEditPart.class);
					if (acc != null && viewer != null) {
						ctrl.getAccessible().setFocus(acc.getAccessibleID());
					}
				}
			}
		}
		if (canSelect()) {
			if (!isRangeCaret() && selectionManager.isEmpty())
				setSelection();
		}
	}

	/**
	 * isRangeCaret is checked on the range before the change, so the end part becomes the focused
	 * part only when the old range was collapsed.
	 */
	public void setSelection(EditPart startPart, int startOffset, EditPart endPart, int endOffset, boolean dir) {
		getCaretHint().setRightToLeft(dir);
		range.setSelection(startPart, startOffset, endPart, endOffset, isRangeCaret() ? endPart : null, dir);
		updateCaret();
	}
	public void setSelection(EditPart startPart, int startOffset, EditPart endPart, int endOffset) {
		range.setSelection(startPart, startOffset, endPart, endOffset, isRangeCaret() ? endPart : null);
		updateCaret();
	}

	/**
	 * Enabling re-registers the default range's listeners and makes it current. The range is
	 * adjusted when resuming, or when its end part belongs to another root than the viewer's; a
	 * NullPointerException while comparing also forces adjustment. Validation and caret drawing
	 * follow.
	 */
	private void enableRange(boolean enable, int options, boolean suspendResume, boolean down) {
		boolean adjust = false;
		if (enable) {
			setDefaultRange(defaultRange);
			EditPart part = range.getEndObject();
			if (suspendResume)
				adjust = true;
			else
				if (!(part == null || viewer == null))
					try {
						adjust = part.getRoot() != viewer.getRootEditPart();
					} catch (NullPointerException e) {
						adjust = true;
					}
		}
		enable(enable, options, suspendResume, adjust, down);
		if (enable) {
			validate();
			updateCaret();
		}
	}

	public EditPartHighlighter getHighlighter() {
		return highlighter;
	}

	/**
	 * Only for row (1) or column (2) selections; walks every cell, skipping captions, of the table
	 * holding the first selected cell. Rows return the first cell whose bottom lies below the
	 * point, else the last cell; columns return the cell spanning the point's x, else the cell
	 * kept by the nearer-edge comparisons.
	 */
	public EditPart getSelectionKey(Point point) {
		List list;
		EditPart cell, key;
		List selection = selectionManager.getSelection();
		if (selection == null || selection.size() == 0 || point == null)
			return null;
		SelectionContainer cont = (SelectionContainer) selection.get(0);
		// 1: row selection, 2: column selection
		if (cont.getSelectionType() != 1 && cont.getSelectionType() != 2)
			return null;
		list = cont.getSelection();
		cell = (EditPart) list.get(0);
		if (cell == null)
			return null;
		Point offset = getCaretOffset();
		key = null;
		TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(cell));
		while (tw.hasNext()) {
			GraphicalEditPart cel = (GraphicalEditPart) tw.next();
			if (PartAnalyzer.isTableCaption(cel))
				continue;

			Rectangle rect = cel.getFigure().getBounds();
			if (cont.getSelectionType() == 1) {
				if (point.y + offset.y < rect.bottom())
					return cel;
				key = cel;
			} else {
				if (rect.x <= point.x + offset.x && point.x + offset.x < rect.right())
					return cel;
				if (key == null) {
					key = cel;
					continue;
				}

				Rectangle r = ((GraphicalEditPart) key).getFigure().getBounds();
				if (rect.x > point.x + offset.x && rect.x < r.x)
					key = cel;
				else if (rect.right() < point.x + offset.x && rect.right() > r.right())
					key = cel;
			}
		}
		return key;
	}

	/**
	 * Returns the nearest cell at or above the part that belongs to the same table as the first
	 * selected cell.
	 */
	public EditPart getSelectionKey(EditPart part) {
		List list;
		EditPart cell;
		List selection = selectionManager.getSelection();
		if (selection == null || selection.size() == 0 || part == null)
			return null;
		SelectionContainer cont = (SelectionContainer) selection.get(0);
		if (cont.getSelectionType() != 1 && cont.getSelectionType() != 2)
			return null;
		list = cont.getSelection();
		cell = (EditPart) list.get(0);
		if (cell == null)
			return null;

		while (part != null) {
			if (!PartAnalyzer.isTableCel(part)) {
				part = part.getParent();
				continue;
			}
			if (PartAnalyzer.getTableRoot(cell) == PartAnalyzer.getTableRoot(part))
				return part;
			part = part.getParent();
		}
		return null;
	}

	public EditPartRange getDragRangeSource(EditPartSelector.SelectionState sel) {
		// Only one selection-state type maps to the current range; every other type gives null.
		if (sel == null || sel.getType() != 12)
			return null;
		return range;
	}

	/**
	 * Type 2 wraps the single part in a new container. The other cases return a copy of the
	 * current selection only when the grabbed part is in it, the first container has the matching
	 * selection type and the selection is contiguous.
	 */
	public List getDragSelectionSource(EditPartSelector.SelectionState sel) {
		if (sel == null)
			return null;

		switch (sel.getType()) {
			case 2 :
				List list = new ArrayList(1);
				list.add(sel.getEditPart());
				SelectionContainer cnt = selectionManager.createSelectionContainer(list, sel);
				if (cnt != null) {
					List selection = new ArrayList(1);
					selection.add(cnt);
					return selection;
				}
				break;
			case 3 :
			case 5 :
				if (!selectionManager.isEmpty()) {
					List selection = selectionManager.getSelection();
					SelectionContainer cont = (SelectionContainer) selection.get(0);
					if (cont.getSelectionType() == 1 && selectionManager.getContents().contains(sel.getActualEditPart())) {
						if (isSelectionSerial(selection)) {
							List newSelection = new ArrayList(selection.size());
							newSelection.addAll(selection);
							return newSelection;
						}
					}
				}
				break;
			case 4 :
			case 6 :
				if (!selectionManager.isEmpty()) {
					List selection = selectionManager.getSelection();
					SelectionContainer cont = (SelectionContainer) selection.get(0);
					if (cont.getSelectionType() == 2 && selectionManager.getContents().contains(sel.getActualEditPart())) {
						if (isSelectionSerial(selection)) {
							List newSelection = new ArrayList(selection.size());
							newSelection.addAll(selection);
							return newSelection;
						}
					}
				}
				break;
			case 7 :
				if (!selectionManager.isEmpty()) {
					List selection = selectionManager.getSelection();
					SelectionContainer cont = (SelectionContainer) selection.get(0);
					if (cont.getSelectionType() == 0 && selectionManager.getContents().contains(sel.getActualEditPart())) {
						if (isSelectionSerial(selection)) {
							List newSelection = new ArrayList(selection.size());
							newSelection.addAll(selection);
							return newSelection;
						}
					}
				}
				break;
		}
		return null;

	}

	/**
	 * Each container becomes the union of its cells' bounds; walking the table cells in order, a
	 * cell is covered when its center lies in any union. Covered cells must form one run: rows 1
	 * and 2 pass, rows 1 and 3 fail because an uncovered row comes between. An empty list gives
	 * false.
	 */
	private boolean isSelectionSerial(List list) {
		if (list == null || list.isEmpty())
			return false;

		List rectList = new ArrayList(list.size());
		Iterator itr, cellItr;
		EditPart cell = null;
		for (itr = list.iterator(); itr.hasNext();) {
			Rectangle rect = null;
			SelectionContainer cont = (SelectionContainer) itr.next();
			for (cellItr = cont.getSelection().iterator(); cellItr.hasNext();) {
				GraphicalEditPart p = (GraphicalEditPart) cellItr.next();
				Rectangle cellRect = p.getFigure().getBounds();
				if (rect == null)
					rect = cellRect.getCopy();
				else
					rect.union(cellRect);
				if (cell == null)
					cell = p;
			}
			rectList.add(rect);
		}

		boolean start = false, end = false;
		boolean isContain;
		Rectangle rect;
		TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(cell));
		while (tw.hasNext()) {
			cell = tw.next();
			if (PartAnalyzer.isTableCaption(cell))
				continue;

			Rectangle cellBounds = ((GraphicalEditPart) cell).getFigure().getBounds();
			for (itr = rectList.iterator(), isContain = false; itr.hasNext();) {
				rect = (Rectangle) itr.next();
				isContain = rect.contains(cellBounds.getCenter());
				if (isContain)
					break;
			}
			if (start) {
				if (isContain) {
					if (end)
						return false;
					continue;
				}
				if (!end)
					end = true;
			} else if (isContain)
				start = true;
		}
		return true;
	}

	/**
	 * Answer true if success to set.
	 */
	public boolean setSelectionState(EditPartSelector.SelectionState sel) {
		// Builds the parts for the state's type, collapses the range at the state's part with
		// focus there, then installs one container; other types give false.
		if (sel == null)
			return false;
		List list = null;
		switch (sel.getType()) {
			case 2 :
				list = new ArrayList(1);
				list.add(sel.getEditPart());
				break;
			case 3 :
				list = TablePartUtil.getCellsInRow(sel.getEditPart(), false);
				break;
			case 4 :
				list = TablePartUtil.getCellsInColumn(sel.getEditPart(), false);
				break;
			case 8 :
			case 9 :
				EditPart part = PartAnalyzer.getTableRoot(sel.getEditPart());
				if (part != null) {
					list = new ArrayList(1);
					list.add(part);
				}
		}
		if (list != null) {
			range.setSelection(sel.getEditPart(), 0, sel.getEditPart(), 0, sel.getEditPart());

			SelectionContainer cont = selectionManager.createSelectionContainer(list, sel);
			selectionManager.setSelection(cont, true);
			return true;
		}
		return false;
	}

	/**
	 * Replaces the whole selection with the key's row or column.
	 */
	public boolean setTableSelection(EditPart key, boolean row) {
		SelectionContainer c = new SelectionContainer();
		if (row) {
			c.setSelection(1, TablePartUtil.getCellsInRow(key, false));
		} else {
			c.setSelection(2, TablePartUtil.getCellsInColumn(key, false));
		}
		selectionManager.setSelection(c, true);
		return true;
	}

	/**
	 * One container per row or column; parts already covered by an earlier container are skipped,
	 * so two cells of the same row give one container. An empty list gives false.
	 */
	public boolean setTableSelection(List list, boolean row) {
		List selection = null;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart) list.get(i);
			boolean found = false;
			if (selection != null) {
				for (int j = 0; j < selection.size(); j++) {
					SelectionContainer cnt = (SelectionContainer) selection.get(j);
					if (cnt.getSelection().contains(part)) {
						found = true;
						break;
					}
				}
			}
			if (!found) {
				SelectionContainer c = new SelectionContainer();
				if (row) {
					c.setSelection(1, TablePartUtil.getCellsInRow(part, false));
				} else {
					c.setSelection(2, TablePartUtil.getCellsInColumn(part, false));
				}
				if (selection == null)
					selection = new ArrayList();
				selection.add(c);
			}
		}

		if (selection != null) {
			selectionManager.setSelection(selection);
			return true;
		}
		return false;
	}
	/**
	 * Extends from the first container (the anchor) to the key's row or column. A key inside the
	 * anchor collapses the selection to the anchor. The table walk meets one end first: from the
	 * anchor it adds each row or column between until it reaches the key's, from the key it adds
	 * the anchor and stops.
	 */
	public boolean addSelectionState(EditPart key) {
		List selection, list;
		EditPart part;
		SelectionContainer cont, endCont;

		selection = selectionManager.getSelection();
		if (selection == null || selection.size() == 0 || key == null)
			return false;

		boolean start = false, forward = true;

		list = new ArrayList();
		cont = (SelectionContainer) selection.get(0);
		if (cont.getSelectionType() != 1 && cont.getSelectionType() != 2)
			return false;

		endCont = null;
		if (cont.getSelection().contains(key)) {
			list.add(cont);
			selectionManager.setSelection(list);
			return true;
		}
		List l = cont.getSelectionType() == 1 ? TablePartUtil.getCellsInRow(key, false) : TablePartUtil.getCellsInColumn(key, false);
		endCont = new SelectionContainer();
		endCont.setSelection(cont.getSelectionType(), l);

		TableCellWalker tw = new TableCellWalker(PartAnalyzer.getTableRoot(key));
		while (tw.hasNext()) {
			part = tw.next();
			if (PartAnalyzer.isTableCaption(part))
				continue;
			if (!start) {
				if (cont.getSelection().contains(part)) {
					list.add(cont);
					start = true;
					continue;
				}
				if (endCont.getSelection().contains(part)) {
					list.add(endCont);
					start = true;
					forward = false;
				}
			} else {
				if (cont.getSelection().contains(part)) {
					if (forward)
						continue;
					list.add(cont);
				} else if (endCont.getSelection().contains(part)) {
					if (forward) {
						list.add(endCont);
					} else
						continue;
				} else {
					boolean found = false;
					for (Iterator itr = list.iterator(); itr.hasNext();) {
						SelectionContainer c = (SelectionContainer) itr.next();
						if (c.getSelection().contains(part)) {
							found = true;
							break;
						}
					}
					if (!found) {
						List l1 = cont.getSelectionType() == 1 ? TablePartUtil.getCellsInRow(part, false) : TablePartUtil.getCellsInColumn(part, false);
						SelectionContainer c = new SelectionContainer();
						c.setSelection(cont.getSelectionType(), l1);
						list.add(c);
					}
					continue;
				}
				break;
			}
		}
		// A backward walk built the list key first, so reversing it puts the anchor first again;
		// anchor row 2 and key row 1 give row 2, then row 1.
		if (!forward && list.size() > 0) {
			List l1 = new ArrayList(list.size());
			for (int i = list.size() - 1; i >= 0; i--) {
				l1.add(list.get(i));
			}
			list.clear();
			list = l1;
		}
		selectionManager.setSelection(list);
		return true;
	}

	/**
	 * Removes the container holding the key; otherwise adds the key's row or column, modeled on
	 * the last container in the selection, and sets the changed list again.
	 */
	public boolean toggleSelectionState(EditPart key) {
		List selection, list;
		SelectionContainer cont;
		selection = selectionManager.getSelection();
		if (selection == null || selection.isEmpty() || key == null)
			return false;
		cont = (SelectionContainer) selection.get(0);
		if (cont.getSelectionType() != 1 && cont.getSelectionType() != 2)
			return false;
		for (Iterator itr = selection.iterator(); itr.hasNext();) {
			cont = (SelectionContainer) itr.next();
			if (cont.getSelection().contains(key)) {
				selectionManager.removeSelection(cont);
				return true;
			}
		}

		list = null;
		if (cont.getSelectionType() == 1)
			list = TablePartUtil.getCellsInRow(key, false);
		else
			list = TablePartUtil.getCellsInColumn(key, false);
		if (list != null) {
			SelectionContainer c = selectionManager.createSelectionContainer(list, cont);
			selection.add(c);
			selectionManager.setSelection(selection);
			return true;
		}

		return false;
	}

	/**
	 * Set new caret root.
	 * Use null to indicate default body element.
	 */
	public void setCaretRoot(EditPart root) {
		// Takes effect at the next caret update or move; no redraw happens here.
		this.caretRoot = root;
	}

	/**
	 * Return the current caret root
	 */
	public EditPart getCaretRoot() {
		return caretRoot;
	}

	/**
	 * True for the explicit caret root or any part PartAnalyzer treats as one.
	 */
	private boolean isCaretRoot(EditPart part) {
		if (caretRoot != null && caretRoot == part)
			return true;
		return PartAnalyzer.isCaretRoot(part);	
	}

	/**
	 * Check whether the given part is in the current caretRoot
	 * tree
	 * @param part EditPart being checked
	 * @param includeRoot if true, the caret root itself counts as inside
	 * @return true if the given part is in the current tree
	 */
	public boolean isPartInRoot(EditPart part, boolean includeRoot) {
		// With includeRoot false the root itself counts as outside while its descendants count as
		// inside.
		if (caretRoot == null)
			return true;
		if (!includeRoot && part == caretRoot)
			return false;
		while (part != null) {
			if (caretRoot == part)
				return true;
			part = part.getParent();
		}
		return false;
	}
	
	/**
	 * Forces the focus frame on in updateFocusedPoint whatever the preference says.
	 */
	public void setShowFocusFrame(boolean show) {
		showFocusFrame = show;
	}

	/**
	 * Consumed by the next updateFocusedPoint, which shows the frame once and clears the flag.
	 */
	public void setShowFocusFrameByTagSwitch() {
		showFocusFrameByTagSwitch = true;
	}
	
	/**
	 * Pushes the controller's direction into the hint's range and the hint, redraws the caret,
	 * then reapplies that direction to the controller.
	 */
	public void updateBidiCaretDirection(){
		
		BidiCaretController bidi = BidiTool.getInstance().getBidiCaretController(getCaret());		
		if(bidi != null){

			boolean rtl = bidi.isDirectionRTL();
			getCaretHint().getRange().setDirection(rtl);
			getCaretHint().setRightToLeft(rtl);	

			updateCaret();

			bidi.setDirectionRTL(rtl);
			bidi.applyDirection();
		}	
		else
			updateCaret();
	}

	/**
	 * False stops all scrolling that exposeCaret would do.
	 */
	public void revealCaret(boolean enable) {
		revealCaret = enable;
	}

	public boolean isCaretRevealed() {
		return revealCaret;
	}


}

/*
 * Keeps one selection in step across a design view that selects DOM nodes or a DOM range, a source
 * page that selects text offsets, the outline view and several listener lists. Design-side changes
 * (setNodeList, setRange) store the node list, range and focused node and fire the direct and
 * spell-check listeners at once. They then either fire the ordinary HTML listeners straight away
 * or, through startTiming, schedule an HTMLSelectionUpdater on the display timer that fires them
 * later and may push the converted offsets to the source page. Source-side changes arrive through
 * selectionChanged or caretMoved; they update the text selection, caret and selected nodes, notify
 * node selection listeners and turn the offsets back into a DOM range with updateRange. The flags
 * stop, doNotSetRange, doNotSetTextSelection and updateHTMLSelection are set around these paths so
 * that one side's update does not loop back into the other.
 */
package com.ibm.etools.webedit.editor.internal.selection;

import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionListener;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionListener;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionManager;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionManager;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.wst.sse.core.internal.provisional.IModelStateListener;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.internal.SSEUIPlugin;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class HTMLViewerSelectionMediator implements INodeSelectionMediator, ISelectionChangedListener, HTMLSelectionManager, DelegateVisualSelectionProvider, DelegateFloatingSelectionProvider, SpellCheckSelectionManager, ICancelPendingSelectionEventsStatusMonitor, IFocusedNodeMediator {
	/**
	 * Read once when the class loads; every debug print in this class checks this flag first.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/selection")); //$NON-NLS-1$//$NON-NLS-2$
	private static final String OUTLINE_VIEW_ID = "org.eclipse.ui.views.ContentOutline"; //$NON-NLS-1$

	/**
	 * Node selection made in the design view; setNodeList clears the range when it sets this, and
	 * internalSetRange clears this when it sets a range.
	 */
	private NodeList internalNodeList;
	/**
	 * Extra data passed with the node list, such as TableRowColumnData for table rows;
	 * convertToSourceSelection and updateRange read it to treat row selections specially.
	 */
	private Object internalNodeListData;

	private Range internalRange;

	private Node internalFocusedNode;

	/**
	 * Range that was current when a node list replaced it; setNodeList(null) restores it, and it
	 * is cleared whenever a new range is set.
	 */
	private Range internalRangeHint;

	private VisualSelectionProvider visualSelectionProvider = null;

	private boolean stop = false; // temporarily stop firing an event
	/**
	 * Snapshots taken by pause so that resume can tell whether the range or node list was replaced
	 * while events were stopped.
	 */
	private Range internalRangeCache = null;
	private NodeList internalNodeListCache = null;

	private HTMLSelectionProvider htmlSelectionProvider = null;

	/**
	 * Receives post-selection events in fireSelectionEventToSourcePage, and is the source of the
	 * events built by createSelectionChangedEvent.
	 */
	private MultiPageSelectionProvider sp;
	/**
	 * Gives access to the source page, which is sent the converted text selection.
	 */
	private IPageDesigner pd;

	private HTMLSelectionListener internalHTMLSelectionListener = new HTMLSelectionListenerImpl();
	private ListenerList htmlSelectionListeners = new ListenerList();
	private ListenerList directHTMLSelectionListeners = new ListenerList();

	/**
	 * Registered with the current HTMLSelectionProvider by setHTMLSelectionProvider, so provider
	 * events enter the same path as setNodeList and setRange.
	 */
	class HTMLSelectionListenerImpl implements HTMLSelectionListener {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			internalHTMLSelectionChanged(event);
		}
	}

	/**
	 * One-shot task run on the display timer by startTiming. Only the instance held in the updater
	 * field does any work, so replacing the field makes any earlier instance a no-op.
	 */
	class HTMLSelectionUpdater implements Runnable {
		boolean canceled = false;
		volatile boolean isRunning = false;
		volatile boolean needToUpdateSourceSelection;
		long scheduledTime;

		HTMLSelectionUpdater(long scheduledTime, boolean needToUpdateSourceSelection) {
			if (debug) {
				System.out.println("startTimer<init> : " + scheduledTime); //$NON-NLS-1$
				System.out.flush();
			}
			this.scheduledTime = scheduledTime;
			this.needToUpdateSourceSelection = needToUpdateSourceSelection;
		}

		public void run() {
			// An updater that was canceled or superseded still gets its timer callback, but this
			// check makes the callback do nothing.
			if (!canceled && updater == this) {
				isRunning = true;
				int length = 0;
				if (getNodeList() != null) length = getNodeList().getLength();
				// Source selection is left alone when two or more nodes are selected; with three
				// selected nodes only the HTML listeners are fired.
				if (length >= 2) needToUpdateSourceSelection = false;
				htmlSelectionChanged(needToUpdateSourceSelection);
				if (debug) {
					System.out.println("startTimer done : " + scheduledTime); //$NON-NLS-1$
					System.out.flush();
				}
				// Reset so that getScheduedUpdateTimerTime reports 0 once the update has run.
				scheduledTime = 0;
			}
		}

		// It does not actually cancel the thread.
		public void cancel() {
			// The timer callback still arrives after this; run sees the flag and returns.
			if (debug) {
				System.out.println("startTimer canceled : " + scheduledTime); //$NON-NLS-1$
				System.out.flush();
			}
			canceled = true;
			scheduledTime = 0;
		}

		/**
		 * True while the update is still waiting to run; doUpdate uses this to run it early.
		 */
		public boolean standby() {
			return (!canceled && !isRunning);
		}

		public synchronized long getScheduledTime() {
			return scheduledTime;
		}

		synchronized boolean needToUpdateSourceSelection() {
			return needToUpdateSourceSelection;
		}
	}

	private HTMLSelectionUpdater updater = null;
	/**
	 * Delay in milliseconds before a scheduled update runs; every new design-side change restarts
	 * it.
	 */
	private int delayMSecs = 300;

	/**
	 * True while htmlSelectionChanged fires listeners and updates the source page, so any
	 * updateRange call made in that time keeps the current range.
	 */
	private boolean doNotSetRange = false;
	/**
	 * When true, updateSourceSelection pushes offsets to the source page without recording them as
	 * the text selection or firing node selection events.
	 */
	private boolean doNotSetTextSelection = false;

	/**
	 * When false, a design-side change fires the ordinary HTML listeners at once and schedules no
	 * timed update, and internalSelectionChanged stops before updateRange; updateRange sets it
	 * false while it applies a range.
	 */
	private boolean updateHTMLSelection = true;

	/**
	 * The monitor is asked to cancel its pending selection events each time startTiming schedules
	 * a new update.
	 */
	public HTMLViewerSelectionMediator(MultiPageSelectionProvider sp, IPageDesigner pd, ICancelPendingSelectionEventsStatusMonitor cancelEventsProvider) {
		this.sp = sp;
		this.pd = pd;
		this.cancelEventsProvider = cancelEventsProvider;
	}

	public void addDirectHTMLSelectionListener(HTMLSelectionListener listener) {
		directHTMLSelectionListeners.add(listener);
	}

	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
		htmlSelectionListeners.add(listener);
	}

	/**
	 * CaretListener implementation for processing simple caret moves.
	 */
	public void caretMoved(final SelectionChangedEvent event) {
		// Caret moves are ignored between modelAboutToBeChanged and modelChanged of the current
		// model.
		if (!isModelChanging()) {
			final SelectionUtil.SelectionObjects objects = SelectionUtil.getSelectedObjectsFromSelection(event.getSelection(), true);
			int start = objects.startPos;
			// A start position of -1 means the selection gave no usable offsets, and nothing is
			// updated.
			if (start != -1) {
				List selectedNodes = objects.objects;
				int selectionStart = objects.startPos;
				int selectionEnd = objects.startPos + objects.length;
				processSelectionChanged(event.getSource(), selectedNodes, selectionStart, selectionEnd);

				// Events fired by this mediator itself are not turned back into a design range.
				if (event.getSource() == this) return;
				if (objects.length >0) return;  // a non-empty selection does not move the design page range
				// With a caret at offset 120 the design range becomes a collapsed range at that
				// point, via updateRange(120, 120).
				updateRange(selectionStart, selectionEnd);
			}
		}
	}

	/**
	 * Fires the ordinary HTML listeners; each runs in SafeRunner so an exception in one does not
	 * stop the rest, and the listener array is read once so additions or removals during firing
	 * take effect next time.
	 */
	private void fireHTMLSelectionChangedEvent(final HTMLSelectionChangedEvent event) {
		if (debug) {
			System.out.println("firing fireHTMLSelectionChangedEvent : " + event.toString());//$NON-NLS-1$
			System.out.flush();
		}
		Object[] listeners = htmlSelectionListeners.getListeners();
		for (int i = 0;i < listeners.length;++i) {
			final HTMLSelectionListener l = (HTMLSelectionListener) listeners[i];
			SafeRunner.run(new SafeRunnable() {
					public void run() {
						l.selectionChanged(event);
					}
				});
		}
	}

	/**
	 * Fires the direct listeners, which internalHTMLSelectionChanged calls at once rather than
	 * after the timer delay.
	 */
	private void fireHTMLSelectionChangedEventDirect(final HTMLSelectionChangedEvent event) {
		if (debug) {
			System.out.println("firing fireHTMLSelectionChangedEventDirect : " + event.toString());//$NON-NLS-1$
			System.out.flush();
		}
		Object[] listeners = directHTMLSelectionListeners.getListeners();
		for (int i = 0;i < listeners.length;++i) {
			final HTMLSelectionListener l = (HTMLSelectionListener) listeners[i];
			SafeRunner.run(new SafeRunnable() {
					public void run() {
						l.selectionChanged(event);
					}
				});
		}
	}

	public Node getFocusedNode() {
		return internalFocusedNode;
	}

	private IStructuredModel getInternalModel() {
		return internalModel;
	}

	public NodeList getNodeList() {
		// A floating selection provider, when set, overrides the stored node list; the same holds
		// for the range and the visual getters below.
		if (floatingSelectionProvider != null) return floatingSelectionProvider.getFloatingNodeList();
		return internalNodeList;
	}

	public void setVisualSelectionProvider(VisualSelectionProvider provider) {
		visualSelectionProvider = provider;
	}

	public NodeList getVisualNodeList() {
		if (floatingSelectionProvider != null) return floatingSelectionProvider.getFloatingVisualNodeList();
		// Null when neither a floating nor a visual selection provider is set.
		return visualSelectionProvider != null ? visualSelectionProvider.getVisualNodeList() : null;
	}

	public Range getRange() {
		if (floatingSelectionProvider != null) return floatingSelectionProvider.getFloatingRange();
		return internalRange;
	}

	public Range getVisualRange(){
		if (floatingSelectionProvider != null) return floatingSelectionProvider.getFloatingVisualRange();
		return visualSelectionProvider != null ? visualSelectionProvider.getVisualRange() : null;
	}

	public Range getRangeHint() {
		return internalRangeHint;
	}

	// call to fire event from outside
	private void fireSelectionEventToSourcePage(int selectionStart, int selectionEnd, List list) {
		// Builds a StructuredTextSelection of the given offsets and nodes, hands it to the source
		// page if one exists, and posts it through sp; nothing happens when both pd and sp are
		// null.
		if (pd != null || sp != null) {
			if (debug) {
				StringBuffer s = new StringBuffer("firing fireSelectionEventToSourcePage with start = " + selectionStart + " end = " + selectionEnd +" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (list != null) {
					for (Iterator itr = list.iterator();itr.hasNext();) {
						Node n = (Node) itr.next();
						s.append(n.getNodeName() + " "); //$NON-NLS-1$
					}
				}
				System.out.println(s.toString());
				System.out.flush();
			}

			IStructuredModel targetModel = getInternalModel();
			IDocument doc = targetModel != null ? targetModel.getStructuredDocument() : null;
			// A null or empty list gives an empty selected-objects array.
			Object[] selectedObjects = list != null && list.size() > 0 ? new Object[list.size()] : new Object[0];
			if (list != null) list.toArray(selectedObjects);
			// The selection length is end minus start, so start 10 and end 25 give length 15.
			ISelection sel = new StructuredTextSelection(doc, selectionStart, selectionEnd - selectionStart, targetModel, selectedObjects);

			if (pd != null) {
				HTMLSourcePage src = pd.getSourcePage(false);
				if (src != null) {
					src.forwardSelectionChangedToSelectinProvider(sel);
				}
			}

			if (sp != null) {
				// With more than one node, sp is sent indexed regions instead of nodes: starting
				// at the region at selectionStart, each step looks up the region one past the
				// current end. With a selection of 10 to 40 and regions ending at 20, 40 and 60,
				// the first two are collected and the loop stops at the one ending at 60.
				if (list != null && list.size() > 1 && doc != null) {
					IndexedRegion region = targetModel.getIndexedRegion(selectionStart);
					Object[] localSelectedStructures = null;
					int maxLength = doc.getLength();
					List structures = new ArrayList(2);
					while (region != null && region.getEndOffset() <= selectionEnd && region.getEndOffset() < maxLength) {
						structures.add(region);
						region = targetModel.getIndexedRegion(region.getEndOffset() + 1);
					}
					localSelectedStructures = structures.toArray();
					sel = new StructuredTextSelection(doc, selectionStart, selectionEnd - selectionStart, targetModel, localSelectedStructures);
				}
				sp.firePostSelectionChanged(new SelectionChangedEvent(sp, sel));
			}
		}
	}

	/**
	 * process when htmlSelection is changed
	 */
	private void updateSourceSelection() {
		// Converts the current design selection into source offsets, moves the caret to the end,
		// records the text and node selection unless doNotSetTextSelection is set, then forwards
		// the offsets to the source page and sp.
		NodeList nl = extractNodeList();
		List list = null;
		if (nl != null) {
			int num = nl.getLength();
			list = new Vector(num);
			for (int i = 0;i < num;++i) list.add(nl.item(i));
		}

		int selectionStart = 0;
		int selectionEnd = 0;
		Point selection = convertToSourceSelection(nl);
		// Null when there is no node list and no range; nothing is sent.
		if (selection == null) return;
		selectionStart = selection.x;
		selectionEnd = selection.y;

		setCaretPosition(selectionEnd); //  AS is aware of the caret position.  

		if (!doNotSetTextSelection) {
			processSelectionChanged(htmlSelectionProvider, list, selectionStart, selectionEnd);
		}
		fireSelectionEventToSourcePage(selectionStart, selectionEnd, list);
	}

	public Point getSelectionForSourceView() {
		if (debug) {
			System.out.println("getSelectionForSourceView : " + toString()); //$NON-NLS-1$
			System.out.flush();
		}
		return convertToSourceSelection(extractNodeList());
	}

	/**
	 * Turns a node list or range into a pair of source offsets, start first. Nodes are first
	 * expressed as (parent, child index) positions, with the end placed after the last node, and
	 * SelectionUtil.calcFlatModelOffset converts each position into a flat text offset.
	 */
	private Point convertToSourceSelection(NodeList nl) {
		int selectionStart = 0;
		int selectionEnd = 0;
		IDOMNode startNode = null;
		IDOMNode endNode = null;
		int rangeStart = -1;
		int rangeEnd = -1;

		if (internalNodeList != null && internalNodeList.getLength() > 0) {
			// For a table row selection, span the TR nodes of the extracted list.
			if (nl != null && nl.getLength() > 0 && internalNodeListData != null && internalNodeListData instanceof TableRowColumnData && ((TableRowColumnData) internalNodeListData).isRow()) {
				for (int i = 0;i < nl.getLength();i++) {
					IDOMNode n = (IDOMNode) nl.item(i);
					if (n.getNodeName().equalsIgnoreCase("TR")) { //$NON-NLS-1$
						if (startNode == null) {
							startNode = n;
						}
						endNode = n;
					}
				}
				// No TR node in the extracted list, so the stored node list's first and last nodes
				// are used instead.
				if (startNode == null) {
					startNode = (IDOMNode) internalNodeList.item(0);
					endNode = (IDOMNode) internalNodeList.item(internalNodeList.getLength() - 1);
				}
			} else {
				startNode = (IDOMNode) internalNodeList.item(0);
				endNode = (IDOMNode) internalNodeList.item(internalNodeList.getLength() - 1);
			}
			rangeStart = 0;
			IDOMNode parent = (IDOMNode) startNode.getParentNode();
			// A node without a parent serves as its own container, so the counting loop below runs
			// over its children.
			if (parent == null) parent = startNode;
			Node n;
			// Counts the earlier siblings: if parent P has children A, B, C and the list is [B,
			// C], rangeStart becomes 1.
			for (n = parent.getFirstChild();n != null && n != startNode;n = n.getNextSibling()) ++rangeStart;
			startNode = parent;
			// Starting at 1 puts the end position after the end node; in the A, B, C example the
			// end becomes 3.
			rangeEnd = 1;
			parent = (IDOMNode) endNode.getParentNode();
			if (parent == null) parent = endNode;
			for (n = parent.getFirstChild();n != null && n != endNode;n = n.getNextSibling()) ++rangeEnd;
			endNode = parent;
		} else {
			if (internalRange != null) {
				rangeStart = internalRange.getStartOffset();
				rangeEnd = internalRange.getEndOffset();
				startNode = (IDOMNode) internalRange.getStartContainer();
				endNode = (IDOMNode) internalRange.getEndContainer();
				// If one end of the range has no container, the other end's container and offset
				// are used for both, giving a collapsed position.
				if (startNode == null) {
					startNode = endNode;
					rangeStart = rangeEnd;
				}
				if (endNode == null) {
					endNode = startNode;
					rangeEnd = rangeStart;
				}
			}
		}
		if (startNode == null) return null;
		selectionStart = SelectionUtil.calcFlatModelOffset(startNode, rangeStart);
		selectionEnd = SelectionUtil.calcFlatModelOffset(endNode, rangeEnd);
		// Swapped so the returned point always has start at or before end.
		if (selectionEnd < selectionStart) {
			int t = selectionStart;
			selectionStart = selectionEnd;
			selectionEnd = t;
		}
		return new Point(selectionStart, selectionEnd);
	}

	private void htmlSelectionChanged(boolean needToUpdateSourceSelection) {
		doNotSetRange = true;
		if (internalNodeList == null && internalRange == null && internalFocusedNode == null) return;
		try {
			HTMLSelectionChangedEvent event;
			// A node list takes priority over a range when both are set.
			if (internalNodeList != null) {
				event = new HTMLSelectionChangedEvent(this, internalNodeList, internalNodeListData);
			} else {
				event = new HTMLSelectionChangedEvent(this, internalRange, internalFocusedNode);
			}
			fireHTMLSelectionChangedEvent(event);
			if (needToUpdateSourceSelection) updateSourceSelection();
		} catch (ClassCastException ex) {
			Logger.log(ex);
			return;
		} catch (IllegalArgumentException ex) {
			Logger.log(ex);
			return;
		} finally {
			doNotSetRange = false;
		}
	}

	/**
	 * Entry point for every design-side change: direct listeners and spell-check listeners are
	 * fired first, then the ordinary listeners are fired either immediately or after the timer
	 * delay. Nothing is fired while paused.
	 */
	private void internalHTMLSelectionChanged(HTMLSelectionChangedEvent event) {
		if (stop) return;

		fireHTMLSelectionChangedEventDirect(event);

		fireSpellCheckSelectionChangedEventDirect();

		if (!updateHTMLSelection) {
			fireHTMLSelectionChangedEvent(event);
			return;
		}

		// The scheduled update pushes the selection to the source page unless
		// doNotUpdateSourceSelection is set, which setFocusedNode does while it runs.
		startTiming(!doNotUpdateSourceSelection);
	}

	private void internalSetRange(Range range) {
		Node newFocusedNode = null;
		// A collapsed range, with the same container and offset at both ends, makes that container
		// the focused node.
		if (range != null && range.getStartContainer() == range.getEndContainer() && range.getStartOffset() == range.getEndOffset()) {
			newFocusedNode = range.getEndContainer();
		}
		internalSetRange(range, newFocusedNode);
	}

	private void internalSetRange(Range range, Node focusedNode) {
		internalNodeList = null;
		internalNodeListData = null;
		internalRangeHint = null;
		internalRange = range;
		while (focusedNode != null && focusedNode.getNodeType() == Node.TEXT_NODE) focusedNode = focusedNode.getParentNode();
		internalFocusedNode = focusedNode;
		if (!stop) {
			HTMLSelectionChangedEvent event = new HTMLSelectionChangedEvent(this, range, focusedNode);
			internalHTMLSelectionChanged(event);
		}
	}

	public void removeDirectHTMLSelectionListener(HTMLSelectionListener listener) {
		directHTMLSelectionListeners.remove(listener);
	}

	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
		htmlSelectionListeners.remove(listener);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		internalSelectionChanged(event);
	}

	/**
	 * Handles a source-side selection: records the text selection and selected nodes, then moves
	 * the design range only if something actually changed. Events that arrive while node selection
	 * listeners are being notified are dropped to avoid re-entry.
	 */
	private void internalSelectionChanged(final SelectionChangedEvent event) {
		if (isFiringNodeSelectionChanged()) return;
		if (!isModelChanging()) {
			final List oldSelectedNodes = getSelectedNodes();
			Object[] oldSelectedNodesArray = null;
			if (oldSelectedNodes != null) {
				oldSelectedNodesArray = oldSelectedNodes.toArray();
			}
			final int oldCaretPos = getCaretPosition();
			final int oldTextSelectionStart = internalTextSelectionStart;
			final int oldTextSelectionEnd = internalTextSelectionEnd;

			SelectionUtil.SelectionObjects objects = SelectionUtil.getSelectedObjectsFromSelection(event.getSelection(), true);
			List selectedNodes = objects.objects;
			int selectionStart = objects.startPos;
			int selectionEnd = objects.startPos + objects.length;
			processSelectionChanged(event.getSource(), selectedNodes, selectionStart, selectionEnd);

			// For a text selection the caret ends at the start offset, even though
			// processSelectionChanged may have set it to the end.
			if (event.getSelection() instanceof ITextSelection) setCaretPosition(selectionStart);

			if (event.getSource() == this) return;
			if (!updateHTMLSelection) return;
			List newSelectedNodes = getSelectedNodes();
			// A selection that resolves to no nodes leaves the design range as it is.
			if (newSelectedNodes == null || newSelectedNodes.isEmpty()) return;
			Object[] newSelectedNodesArray = null;
			if (newSelectedNodes != null)
				newSelectedNodesArray = newSelectedNodes.toArray();
			// Skips updateRange when the selected nodes, caret and text selection all match the
			// state before this event.
			if (Arrays.equals(oldSelectedNodesArray, newSelectedNodesArray) && oldCaretPos == getCaretPosition() && oldTextSelectionStart == internalTextSelectionStart && oldTextSelectionEnd == internalTextSelectionEnd)
				return;
			updateRange(selectionStart, selectionEnd);
		}
	}

	/**
	 * Moves the internal listener from the old provider to the new one; setting the same provider
	 * again does nothing.
	 */
	public void setHTMLSelectionProvider(HTMLSelectionProvider newProvider) {
		if (htmlSelectionProvider != null) {
			if (htmlSelectionProvider.equals(newProvider)) return;
			htmlSelectionProvider.removeHTMLSelectionListener(internalHTMLSelectionListener);
		}
		htmlSelectionProvider = newProvider;
		if (htmlSelectionProvider != null)
			htmlSelectionProvider.addHTMLSelectionListener(internalHTMLSelectionListener);
	}

	public void setNodeList(NodeList nodeList) {
		setNodeList(nodeList, null);
	}

	/**
	 * A non-null list replaces the range, which is kept as the range hint, and fires a selection
	 * change unless paused. A null list restores the hint range, if any, and otherwise changes
	 * nothing.
	 */
	public void setNodeList(NodeList nodeList, Object data) {
		if (nodeList != null) {
			internalNodeList = nodeList;
			internalNodeListData = data; // data might be null

			if (internalRange != null) {
				internalRangeHint = internalRange;
			}
			internalRange = null;
			internalFocusedNode = null;
			if (!stop) {
				HTMLSelectionChangedEvent event = new HTMLSelectionChangedEvent(this, nodeList, internalNodeListData);
				internalHTMLSelectionChanged(event);
			}
		} else {
			// if nodeList is null, then roll back to the last range selection.
			if (internalRangeHint != null) internalSetRange(internalRangeHint);
		}
	}

	public Object getNodeListData() {
		// Data is reported only while a node list is selected.
		return (internalNodeList != null) ? internalNodeListData : null;
	}

	public void setRange(Range range) {
		Node newFocusedNode = null;
		if (range != null && range.getStartContainer() == range.getEndContainer() && range.getStartOffset() == range.getEndOffset()) {
			newFocusedNode = range.getEndContainer();
		}
		setRange(range, newFocusedNode);
	}

	/**
	 * Forces updateHTMLSelection on for this call, so the change takes the timed path even when
	 * made during updateRange, then restores the previous value.
	 */
	public void setRange(Range range, Node focusedNode) {
		boolean orgUpdateHTMLSelection = updateHTMLSelection;
		updateHTMLSelection = true;  // calling this method means the caret position is to be calculated.
		internalSetRange(range, focusedNode);
		updateHTMLSelection = orgUpdateHTMLSelection;
	}

	/**
	 * Selects a node for the outline view; doNotUpdateSourceSelection is held for the duration, so
	 * any update scheduled meanwhile does not push to the source page.
	 */
	public void setFocusedNode(Node focusedNode) {
		try {
			doNotUpdateSourceSelection = true;
			fireOutlineViewUpdate(focusedNode);
		} finally {
			doNotUpdateSourceSelection = false;
		}
	}

	/**
	 * Makes focusedNode the selection, derives its node list and source offsets, stores them as
	 * the range and text selection, and, if the outline view is open in the active page, sets a
	 * matching selection on it.
	 */
	private void fireOutlineViewUpdate(final Node focusedNode) {
		internalNodeListData = null;
		internalRangeHint = null;
		internalFocusedNode = focusedNode;
		NodeList nl = extractNodeList();
		List list = null;
		if (nl != null) {
			int num = nl.getLength();
			list = new Vector(num);
			for (int i = 0;i < num;++i) list.add(nl.item(i));
		}
		internalNodeList = nl;
		int selectionStart = 0;
		int selectionEnd = 0;
		Point selection = convertToSourceSelection(nl);
		// No source offsets could be derived, so the range, text selection and outline view are
		// left unchanged.
		if (selection == null) return;
		selectionStart = selection.x;
		selectionEnd = selection.x;

		setCaretPosition(selectionEnd); //  AS is aware of the caret position.  


		Range range = getRange();
		range.selectNode(focusedNode);
		range.setStart(focusedNode, selectionStart);
		range.setEnd(focusedNode, selectionEnd);
		internalRange = range;

		internalTextSelectionStart = selectionStart;
		internalTextSelectionEnd = selectionEnd;

		// The workbench window is the active one from SSEUIPlugin; the outline view is looked up
		// by its view ID and skipped when it is not open.
		IWorkbenchWindow window = SSEUIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();

		if (page != null) {
			IViewPart findView = page.findView(OUTLINE_VIEW_ID);
			if (findView != null) {
				IStructuredModel targetModel = getInternalModel();
				IDocument doc = targetModel != null ? targetModel.getStructuredDocument() : null;
				Object[] selectedObjects = list != null && list.size() > 0 ? new Object[list.size()] : new Object[0];
				if (list != null) list.toArray(selectedObjects);
				ISelection sel = new StructuredTextSelection(doc, selectionStart, selectionEnd - selectionStart, targetModel, selectedObjects);

				findView.getViewSite().getSelectionProvider().setSelection(sel);
			}
		}
	}

	public void setRangeHint(Range rangeHint) {
		internalRangeHint = rangeHint;
	}

	/**
	 * Debounces design-side changes: any pending update is canceled and a new one is scheduled
	 * delayMSecs later, so three changes within 300 ms give a single update about 300 ms after the
	 * last.
	 */
	private synchronized void startTiming(boolean needToUpdateSourceSelection) {
		if (updater != null) updater.cancel();
		if (cancelEventsProvider != null) cancelEventsProvider.cancelPendingSelectionEvents();
		updater = new HTMLSelectionUpdater(System.currentTimeMillis(), needToUpdateSourceSelection);
		Display.getDefault().timerExec(delayMSecs, updater);
	}

	/**
	 * Marks any pending update as canceled; its timer callback then does nothing.
	 */
	public synchronized void cancelTimer() {
		if (updater != null) updater.cancel();
	}

	/**
	 * Returns the time the pending update was scheduled, or 0 when none is pending or it has
	 * already run.
	 */
	public synchronized long getScheduedUpdateTimerTime() {
		return (updater != null) ? updater.getScheduledTime() : 0;
	}

	/**
	 * Runs a pending update immediately instead of waiting for the timer; canceling first stops
	 * the timer callback from running it a second time.
	 */
	public void doUpdate() {
		if (updater != null && updater.standby()) {
			cancelTimer();
			htmlSelectionChanged(updater.needToUpdateSourceSelection());
		}
	}

	/**
	 * Converts source offsets into DOM nodes and range offsets. An unresolved start falls back to
	 * the document node at offset 0, and an empty selection gives a collapsed range at the start.
	 */
	private void updateRange(int selectionStart, int selectionEnd) {
		Node startNode, endNode;
		int startOffset, endOffset;

		startNode = SelectionUtil.getNodeFromSourceOffset(getInternalModel(), selectionStart);
		startOffset = SelectionUtil.calcRangeOffset((IDOMNode) startNode, selectionStart);
		if (startNode == null) {
			IDOMModel model = (IDOMModel) getInternalModel();
			startNode = model.getDocument();
			startOffset = 0;
		}

		endNode = startNode;
		endOffset = startOffset;
		if (selectionEnd != selectionStart) {
			// the end node is looked up at the last selected character
			endNode = SelectionUtil.getNodeFromSourceOffset(getInternalModel(), selectionEnd - 1);
			// For a selection of 10 to 15 the end node is found at offset 14, while its range
			// offset is computed from 15.
			endOffset = SelectionUtil.calcRangeOffset((IDOMNode) endNode, selectionEnd);
		}
		updateRange(startNode, startOffset, endNode, endOffset);
	}

	/**
	 * Applies a DOM range without letting the change flow back to the source page; doNotSetRange,
	 * set while HTML listeners are firing, makes this do nothing.
	 */
	private void updateRange(Node startNode, int startOffset, Node endNode, int endOffset) {
		if (doNotSetRange) return;
		try {
			// not to apply updateSourceSelection because it occurs loop 
			// (when single node is selected, caret position is not valid.)
			updateHTMLSelection = false;
			doNotSetTextSelection = true;

			IDOMModel model = (IDOMModel) getInternalModel();
			Range range;
			if (startNode == null && endNode == null) {
				range = null;
			} else {
				// Keep the current node selection when the empty range just wraps it
				// (e.g. a click at the beginning of a selected table row).
				if (startOffset == 0 && endOffset == 0 && internalNodeList != null && internalNodeList.getLength() > 0) {
					Node s = internalNodeList.item(0);
					Node e = internalNodeList.item(internalNodeList.getLength() - 1);
					Node endNodePrev = endNode != null ? endNode.getPreviousSibling() : null;
					if (internalNodeListData instanceof TableRowColumnData && ((TableRowColumnData) internalNodeListData).isRow()) {
						// For a row selection the rows' parent is compared with the range
						// containers, since the range was built around the rows' parent.
						if (s.getParentNode() == startNode && e.getParentNode() == endNodePrev) return;
					} else if (s == startNode && e == endNodePrev) {
						return;
					}
				}
				range = ((DocumentRange) model.getDocument()).createRange();
				range.setStart(startNode, startOffset);
				range.setEnd(endNode, endOffset);
			}
			// With both nodes null, null is passed, which clears the range and node list.
			internalSetRange(range);
		} catch (ClassCastException ex) {
			Logger.log(ex);
			return;
		} finally {
			updateHTMLSelection = true;
			doNotSetTextSelection = false;
		}
	}

	/**
	 * Moves the model state listener from the old model to the new one. A different non-null model
	 * also resets the selection to offset 0 through internalSelectionChanged.
	 */
	public void setModel(IStructuredModel newModel) {
		IStructuredModel oldModel = internalModel;
		if (oldModel != null) {
			if (oldModel != newModel) {
				if (oldModel != null) oldModel.removeModelStateListener(internalModelStateListener);
			}
		}
		if (newModel != oldModel) {
			internalModel = newModel;
			if (internalModel != null) internalModel.addModelStateListener(internalModelStateListener);
		}
		if (oldModel != newModel) {
			if (newModel != null) {
				internalSelectionChanged(createSelectionChangedEvent(0, 0));
			}
		}
	}

	/**
	 * Stops selection events and records the current range and node list; a second pause before
	 * resume keeps the first snapshot.
	 */
	public void pause() {
		if (!stop) {
			stop = true;
			internalRangeCache = internalRange;
			internalNodeListCache = internalNodeList;
		}
	}

	/**
	 * Fires one event for the current selection if it was replaced while paused, preferring the
	 * node list over the range, then drops the snapshots.
	 */
	public void resume() {
		if (stop) {
			stop = false;
			if (internalNodeList != internalNodeListCache) {
				if (internalNodeList != null) {
					setNodeList(internalNodeList, internalNodeListData);
				} else {
					internalSetRange(internalRange, internalFocusedNode);
				}
			} else if (internalRange != null && internalRange != internalRangeCache) {
				internalSetRange(internalRange, internalFocusedNode);
			}
			internalRangeCache = null;
			internalNodeListCache = null;
		}
	}

	/**
	 * Replays the stored text selection as a new selection event from sp.
	 */
	public void reset() {
		internalSelectionChanged(createSelectionChangedEvent(internalTextSelectionStart, internalTextSelectionEnd));
	}

	private FloatingSelectionProvider floatingSelectionProvider = null;

	public void setFloatingSelectionProvider(FloatingSelectionProvider provider) {
		floatingSelectionProvider = provider;
	}

	/**
	 * Pushes the current design selection to the source page without recording it as the text
	 * selection or firing node selection events.
	 */
	public void updateSourcePageSelection() {
		try {
			doNotSetTextSelection = true;
			updateSourceSelection();
		} finally {
			doNotSetTextSelection = false;
		}
	}

	/**
	 * Runs the full source-side path for the given offsets, including the change check in
	 * internalSelectionChanged.
	 */
	public void forceUpdateRange(int selectionStart, int selectionEnd) {
		internalSelectionChanged(createSelectionChangedEvent(selectionStart, selectionEnd));
	}

	/**
	 * Moves the design range directly, skipping the text and node selection bookkeeping.
	 */
	public void forceUpdateDesignPageRange(int selectionStart, int selectionEnd) {
		updateRange(selectionStart, selectionEnd);
	}

	/***********************************************************************************
	 * SpellCheckSelectionChanged
	 ***********************************************************************************/

	private ListenerList fSpellCheckSelectionListeners = new ListenerList();

	/**
	 * Fires spell check selection event directly
	 */
	protected void fireSpellCheckSelectionChangedEventDirect() {
		// Spell-check listeners are told only that the selection changed; each runs in SafeRunner
		// so one failure does not stop the rest.
		Object[] listeners = fSpellCheckSelectionListeners.getListeners();
		for (int i = 0;i < listeners.length;++i) {
			final SpellCheckSelectionListener l = (SpellCheckSelectionListener) listeners[i];
			SafeRunner.run(new SafeRunnable() {
					public void run() {
						l.selectionChanged();
					}
				});
		}
	}

	protected void fireSpellCheckSelectionChangedEvent() {
	}

	/**
	 * Adds the listener to spell check selection listener list.
	 */
	public void addSpellCheckSelectionListener(SpellCheckSelectionListener listener) {
		fSpellCheckSelectionListeners.add(listener);
	}

	/**
	 * Removes the listener
	 */
	public void removeSpellCheckSelectionListener(SpellCheckSelectionListener listener) {
		fSpellCheckSelectionListeners.remove(listener);
	}

	/***********************************************************************************
	 * INodeSelectionListener
	 ***********************************************************************************/

	private ListenerList fNodeSelectionListeners = new ListenerList();

	/**
	 * Adds the listener
	 */
	public void addNodeSelectionListener(INodeSelectionListener listener) {
		fNodeSelectionListeners.add(listener);
	}

	/**
	 * Removes the listener
	 */
	public void removeNodeSelectionListener(INodeSelectionListener listener) {
		fNodeSelectionListeners.remove(listener);
	}

	/**
	 * Attached to whichever model setModel installs, and detached by setModel and release.
	 */
	private InternalModelStateListener internalModelStateListener = new InternalModelStateListener();

	private IStructuredModel internalModel;

	/**
	 * Set by text selection, node selection, source updates and outline updates; read by
	 * getCaretPosition.
	 */
	private int internalCaretPosition;

	/**
	 * True only while node selection listeners are being notified; internalSelectionChanged
	 * ignores events in that time.
	 */
	private boolean firingNodeSelectionChanged;

	/**
	 * True between modelAboutToBeChanged and modelChanged; caretMoved and internalSelectionChanged
	 * do nothing while it is set.
	 */
	private boolean internalModelChanging;

	private int internalTextSelectionStart;
	private int internalTextSelectionEnd;

	/**
	 * Copy of the last selected node list, null until the first node selection change.
	 */
	private List internalSelectedNodes;

	/**
	 * IModelStateListener for supporting changing model scenario
	 */
	private class InternalModelStateListener implements IModelStateListener {
		/**
		 * This method is called when source model is about to be changed
		 */
		public void modelAboutToBeChanged(IStructuredModel model) {
			// Blocks selection handling until modelChanged clears the flag.
			setModelChanging(true);
		}

		/**
		 * This method is called when source model has been changed
		 */
		public void modelChanged(IStructuredModel model) {
			setModelChanging(false);
		}

		/**
		 * This method is called when the model's dirty state has been changed
		 */
		public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
		}

		/**
		 * This method is called when the model's underlying resource has
		 * been deleted.
		 */
		public void modelResourceDeleted(IStructuredModel model) {
		}

		/**
		 * This method is called when the model's underlying resource has
		 * been moved to target model..
		 */
		public void modelResourceMoved(IStructuredModel originalmodel, IStructuredModel movedmodel) {
		}

		/*
		 * 
		 * @see org.eclipse.wst.sse.core.internal.provisional.IModelStateListener#modelAboutToBeReinitialized(org.eclipse.wst.sse.core.internal.provisional.IStructuredModel)
		 */
		public void modelAboutToBeReinitialized(IStructuredModel structuredModel) {
		}

		/*
		 * 
		 * @see org.eclipse.wst.sse.core.internal.provisional.IModelStateListener#modelReinitialized(org.eclipse.wst.sse.core.internal.provisional.IStructuredModel)
		 */
		public void modelReinitialized(IStructuredModel structuredModel) {
		}
	}

	private void setCaretPosition(int caretPosition) {
		internalCaretPosition = caretPosition;
	}

	/**
	 * Null sources are ignored. The text selection is recorded first, then a node change fires
	 * node selection listeners with the end offset as caret.
	 */
	private void processSelectionChanged(Object source, List selectedNodes, int selectionStart, int selectionEnd) {
		if (source != null) {
			if (isTextSelectionChanged(selectionStart, selectionEnd)) {
				textSelectionChanged(source, selectionStart, selectionEnd);
			}
			if (isCurrentNodeChanged(selectedNodes)) {
				currentNodeChanged(source, selectedNodes, selectionEnd);
			}
		}
	}

	private void setModelChanging(boolean modelChanging) {
		internalModelChanging = modelChanging;
	}

	private boolean isModelChanging() {
		return internalModelChanging;
	}

	private boolean isTextSelectionChanged(int textSelectionStart, int textSelectionEnd) {
		if (internalTextSelectionStart == textSelectionStart && internalTextSelectionEnd == textSelectionEnd) return false;
		return true;
	}

	private void textSelectionChanged(Object source, int textSelectionStart, int textSelectionEnd) {
		internalTextSelectionStart = textSelectionStart;
		internalTextSelectionEnd = textSelectionEnd;
		setCaretPosition(internalTextSelectionEnd);
	}

	private boolean isCurrentNodeChanged(List newSelectedNodes) {
		// newSelectedNodes must not be null, since equals is called on it; List.equals compares
		// element by element, so the same nodes in a new list count as unchanged.
		return (!newSelectedNodes.equals(internalSelectedNodes));
	}

	private void currentNodeChanged(Object source, List newSelectedNodes, int caretPosition) {
		// A copy is stored so later changes to the caller's list do not alter the recorded
		// selection.
		internalSelectedNodes = new Vector(newSelectedNodes);
		setCaretPosition(caretPosition);
		final NodeSelectionChangedEvent nodeSelectionChangedEvent = new NodeSelectionChangedEvent(source, newSelectedNodes, caretPosition);
		fireNodeSelectionChangedEvent(nodeSelectionChangedEvent);
	}

	private void fireNodeSelectionChangedEvent(final NodeSelectionChangedEvent event) {
		if (debug) {
			System.out.println("firing fireNodeSelectionChangedEvent : " + event.toString());//$NON-NLS-1$
			System.out.flush();
		}
		Object[] listeners = fNodeSelectionListeners.getListeners();
		// The flag is cleared in finally, so a failing listener cannot leave
		// internalSelectionChanged blocked.
		firingNodeSelectionChanged = true;
		try {
			for (int i = 0;i < listeners.length;++i) {
				final INodeSelectionListener l = (INodeSelectionListener) listeners[i];
				SafeRunner.run(new SafeRunnable() {
						public void run() {
							l.nodeSelectionChanged(event);
						}
					});
			}
		} finally {
			firingNodeSelectionChanged = false;
		}
	}

	public int getCaretPosition() {
		return internalCaretPosition;
	}

	/**
	 * Detaches the model state listener from the current model; selection state is left as it is.
	 */
	public void release() {
		if (getInternalModel() != null)
			getInternalModel().removeModelStateListener(internalModelStateListener);
	}

	public List getSelectedNodes() {
		return internalSelectedNodes;
	}

	private boolean isFiringNodeSelectionChanged() {
		return firingNodeSelectionChanged;
	}

	/**
	 * Builds a text-selection event with sp as its source; the length is end minus start, so (0,
	 * 0) gives an empty selection at the start of the document.
	 */
	private SelectionChangedEvent createSelectionChangedEvent(int selectionStart, int selectionEnd) {
		IStructuredModel targetModel = getInternalModel();
		IDocument doc = targetModel != null ? targetModel.getStructuredDocument() : null;
		return new SelectionChangedEvent(sp, new StructuredTextSelection(doc, selectionStart, selectionEnd - selectionStart, targetModel));
	}

	public void cancelPendingSelectionEvents() {
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("internalCaretPosition = " + internalCaretPosition); //$NON-NLS-1$
		s.append(" internalSelectedNodes = "); //$NON-NLS-1$
		if (internalSelectedNodes != null) {
			for (int i = 0;i < internalSelectedNodes.size();i++) {
				Node n = (Node) internalSelectedNodes.get(i);
				s.append(n.getNodeName() + " "); //$NON-NLS-1$
			}
		} else {
			s.append("null"); //$NON-NLS-1$
		}

		s.append(" internalTextSelectionStart = " + internalTextSelectionStart + " internalTextSelectionEnd = " + internalTextSelectionEnd); //$NON-NLS-1$ //$NON-NLS-2$	

		s.append(" internalFocusedNode = " + (internalFocusedNode != null ? internalFocusedNode.getNodeName() : "null") + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		s.append(" internalNodeList = "); //$NON-NLS-1$
		if (internalNodeList != null) {
			for (int i = 0;i < internalNodeList.getLength();i++) {
				Node n = internalNodeList.item(i);
				s.append(n.getNodeName() + " "); //$NON-NLS-1$
			}
		} else {
			s.append("null "); //$NON-NLS-1$
		}

		s.append(" internalNodeListData = " + (internalNodeListData != null ? internalNodeListData.toString() : "null"));	 //$NON-NLS-1$ //$NON-NLS-2$

		s.append(" internalRange = "); //$NON-NLS-1$
		if (internalRange == null) {
			s.append("null "); //$NON-NLS-1$
		} else {
			// Assumes both range containers are non-null when a range is set.
			s.append("start=" + internalRange.getStartContainer().getNodeName() + " offset=" + internalRange.getStartOffset() + " end=" + internalRange.getEndContainer().getNodeName() + " offset=" + internalRange.getEndOffset()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return s.toString();
	}

	/**
	 * Delegates to SelectionUtil with the node list, its data, the range and the focused node, so
	 * the result depends on whichever of these is set.
	 */
	public NodeList extractNodeList() {
		return SelectionUtil.extractNodeList(internalNodeList, internalNodeListData, internalRange, internalFocusedNode, true);
	}

	private ICancelPendingSelectionEventsStatusMonitor cancelEventsProvider;
	/**
	 * Set only while setFocusedNode runs; internalHTMLSelectionChanged then asks startTiming not
	 * to update the source page.
	 */
	private boolean doNotUpdateSourceSelection;
}

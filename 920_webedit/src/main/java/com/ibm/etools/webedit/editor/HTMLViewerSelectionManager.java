package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.editor.selection.DelegateFloatingSelectionProvider;
import com.ibm.etools.webedit.editor.selection.DelegateVisualSelectionProvider;
import com.ibm.etools.webedit.editor.selection.FloatingSelectionProvider;
import com.ibm.etools.webedit.editor.selection.SelectionUtil;
import com.ibm.etools.webedit.editor.selection.VisualSelectionProvider;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionManager;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.sed.editor.ViewerSelectionManagerImpl;
import com.ibm.sed.editor.extensions.spellcheck.SpellCheckSelectionListener;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.view.events.CaretEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * The HTML Viewer(WYSIWYG Editor) selection Manager
 * 
 */
public class HTMLViewerSelectionManager extends ViewerSelectionManagerImpl implements HTMLSelectionManager, DelegateVisualSelectionProvider, DelegateFloatingSelectionProvider {
	private NodeList nodeList;
	private Object nodeListData;
	private Range range;
	private Node focusedNode;
	private Range rangeHint;
	private FloatingSelectionProvider floatingSelectionProvider = null;
	private VisualSelectionProvider visualSelectionProvider = null;

	private boolean stop = false; /* stop firing updateSelection events when it is true. */
	private Range rangeCache = null;
	private Node focusedNodeCache = null;
	private NodeList nodeListCache = null;
	private Object nodeListDataCache = null;

	private HTMLSelectionProvider htmlSelectionProvider = null;

	/**
	 * The private HTMLSelectionListener implementation
	 */
	class HTMLSelectionListenerImpl implements HTMLSelectionListener {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			internalHTMLSelectionChanged(event);
		}
	}

	private HTMLSelectionListener internalHTMLSelectionListener = new HTMLSelectionListenerImpl();

	private ArrayList htmlSelectionListeners = new ArrayList(1);
	private ArrayList directHTMLSelectionListeners = new ArrayList(1);

	/**
	 * The private HTMLSelectionUpdater implementation
	 */
	class HTMLSelectionUpdater implements Runnable {
		boolean canceled = false;
		boolean isRunning = false;

		public void run() {
			// The identity check drops a runnable that a later startTiming replaced, so only the
			// most recent scheduled update reaches htmlSelectionChanged; cancel alone is a second
			// guard for the same case.
			if (!canceled && updater == this) {
				isRunning = true;
				htmlSelectionChanged();
			}
		}

		public void cancel() {
			canceled = true;
		}

		/**
		 * True only while the update is scheduled but has neither run nor been cancelled; doUpdate
		 * relies on this to run a pending update once, immediately.
		 */
		public boolean standby() {
			return !canceled && !isRunning;
		}
	}

	private HTMLSelectionUpdater updater = null;
	private int delayMSecs = 300; /* Update DOM after this time later */
	private boolean doNotSetRange = false; /* if true, then will not modify the HTML selection */
	private boolean doNotSetTextSelection = false; /* if false, then will need set text selection */
	private boolean updateHTMLSelection = true;

	/**
	 * HTMLViewerSelectionManager constructor.
	 */
	public HTMLViewerSelectionManager() {
		super();
	}

	/**
	 * Adds a selection change listener that should be notify directly
	 */
	public void addDirectHTMLSelectionListener(HTMLSelectionListener listener) {
		this.directHTMLSelectionListeners.add(listener);
	}

	/**
	 * Adds a selection change listener that should be notify later
	 */
	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
		this.htmlSelectionListeners.add(listener);
	}

	/**
	 * Handles caret movement in the source text widget.
	 */
	public void caretMoved(CaretEvent event) {
		super.caretMoved(event);
		// Events this manager raised itself are ignored so a selection it pushed to the text
		// widget is not turned back into a range.
		if (event.getSource() == this)
			return;
		// A non-empty text selection is left to the selection events; only a bare caret move
		// updates the range here.
		if (fTextWidget.getSelection().y > fTextWidget.getSelection().x)
			return;
		updateRange(fTextWidget);
	}

	/**
	 * Handles the double-click event.
	 *
	 * @param event the event sent to listeners of doublely-clicking.
	 */
	public void doubleClick(DoubleClickEvent event) {
		super.doubleClick(event);
		updateRange(fTextWidget);
	}

	/**
	 * Fires selection changed event for listeners.
	 */
	private void fireHTMLSelectionChangedEvent(HTMLSelectionChangedEvent event) {
		if (this.htmlSelectionListeners == null)
			return;
		int size = this.htmlSelectionListeners.size();
		for (int i = 0; i < size; i++) {
			HTMLSelectionListener l = (HTMLSelectionListener) this.htmlSelectionListeners.get(i);
			l.selectionChanged(event);
		}
	}

	/**
	 * Fires selection changed event for listeners.
	 */
	private void fireHTMLSelectionChangedEventDirect(HTMLSelectionChangedEvent event) {
		if (this.directHTMLSelectionListeners == null)
			return;
		int size = this.directHTMLSelectionListeners.size();
		for (int i = 0; i < size; i++) {
			HTMLSelectionListener l = (HTMLSelectionListener) this.directHTMLSelectionListeners.get(i);
			l.selectionChanged(event);
		}
	}

	/**
	 * Fires spell check selection changed event for listeners.
	 */
	protected void fireSpellCheckSelectionChangedEventDirect() {
		// Listeners are not told while the model is changing, since the selection may point into a
		// model that is being edited.
		if (fSpellCheckSelectionListeners == null || isModelChanging())
			return;

		SpellCheckSelectionListener[] listeners = fSpellCheckSelectionListeners;
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].selectionChanged();
		}
	}

	/**
	 * Overridden to do nothing; spell check listeners are notified through
	 * fireSpellCheckSelectionChangedEventDirect when the HTML selection changes.
	 */
	protected void fireSpellCheckSelectionChangedEvent() {
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getFocusedNode()
	 */
	public Node getFocusedNode() {
		return this.focusedNode;
	}

	/**
	 * Gets the model for this manager.
	 *
	 * @return the model for this manager.
	 */
	private StructuredModel getModel() {
		return fModel;
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getNodeList()
	 */
	public NodeList getNodeList() {
		if (this.floatingSelectionProvider != null) {
			return this.floatingSelectionProvider.getFloatingNodeList();
		}
		return this.nodeList;
	}

	/**
	 * 设置可视化槽的选择提供器。
	 * 
	 * @param provider
	 */
	public void setVisualSelectionProvider(VisualSelectionProvider provider) {
		this.visualSelectionProvider = provider;
	}

	/**
	 * Returns the visual node list of this manager.
	 * 
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getVisualNodeList()
	 * @return NodeList
	 */
	public NodeList getVisualNodeList() {
		if (this.floatingSelectionProvider != null) {
			return this.floatingSelectionProvider.getFloatingVisualNodeList();
		}
		return (this.visualSelectionProvider != null) ? this.visualSelectionProvider.getVisualNodeList() : null;
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getRange()
	 */
	public Range getRange() {
		if (this.floatingSelectionProvider != null) {
			return this.floatingSelectionProvider.getFloatingRange();
		}
		return this.range;
	}

	/**
	 * Returns the range in the visual slot of this manager.
	 * 
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getVisualRange()
	 * @return range
	 */
	public Range getVisualRange() {
		if (this.floatingSelectionProvider != null) {
			return this.floatingSelectionProvider.getFloatingVisualRange();
		}
		return (this.visualSelectionProvider != null) ? this.visualSelectionProvider.getVisualRange() : null;
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getRangeHint()
	 */
	public Range getRangeHint() {
		return this.rangeHint;
	}

	/*
	 * Pushes the current HTML selection to the delayed listeners and the source text widget.
	 */
	private void htmlSelectionChanged() {
		if (this.nodeList == null && this.range == null && this.focusedNode == null)
			return;
		int start = 0;
		int end = 0;
		// While this flag is set, updateRange returns at once, so moving the text widget selection
		// below cannot feed back into a new HTML range and restart the timer.
		doNotSetRange = true;
		try {
			// notify the delayed listeners
			HTMLSelectionChangedEvent event;
			if (this.nodeList != null)
				event = new HTMLSelectionChangedEvent(this, this.nodeList, this.nodeListData);
			else
				event = new HTMLSelectionChangedEvent(this, this.range, this.focusedNode);
			fireHTMLSelectionChangedEvent(event);

			NodeList nl = SelectionUtil.extractNodeList(this.nodeList, this.nodeListData, this.range, this.focusedNode, true);
			List sl = null;
			if (nl != null) {
				int l = nl.getLength();
				sl = new Vector(l);
				for (int i = 0; i < l; i++) {
					sl.add(nl.item(i));
				}
			}

			if (fTextWidget != null) {
				XMLNode startNode = null;
				XMLNode endNode = null;
				int startOffset = -1;
				int endOffset = -1;
				if (this.nodeList != null && this.nodeList.getLength() > 0) {
					// offsets are taken relative to the parents of the first and last nodes
					if (nl != null && nl.getLength() > 0 && (this.nodeListData != null && (this.nodeListData instanceof TableRowColumnData) && ((TableRowColumnData) this.nodeListData).isRow())) {
						// row selected. revise range to start and end of the row
						for (int i = 0; i < nl.getLength(); i++) {
							XMLNode n = (XMLNode) nl.item(i);
							if (n.getNodeName().equalsIgnoreCase("TR")) { //$NON-NLS-1$
								if (startNode == null) {
									startNode = n;
								}
								endNode = n;
							}
						}
						if (startNode == null) {
							startNode = (XMLNode) this.nodeList.item(0);
							endNode = (XMLNode) this.nodeList.item(this.nodeList.getLength() - 1);
						}
					} else {
						// first and last of the original node list
						startNode = (XMLNode) this.nodeList.item(0);
						endNode = (XMLNode) this.nodeList.item(this.nodeList.getLength() - 1);
					}
					// The start offset counts the siblings before the first node, so the range
					// starts just before it; the end offset starts at 1, so it ends just after the
					// last node. For a last node that is the third child, endOffset is 3.
					startOffset = 0;
					Node n = startNode.getParentNode();
					Node child = n.getFirstChild();
					while (child != null && child != startNode) {
						startOffset++;
						child = child.getNextSibling();
					}
					startNode = (XMLNode) n;
					endOffset = 1;
					n = endNode.getParentNode();
					child = n.getFirstChild();
					while (child != null && child != endNode) {
						endOffset++;
						child = child.getNextSibling();
					}
					endNode = (XMLNode) n;
				} else {
					if (this.range != null) {
						startOffset = this.range.getStartOffset();
						endOffset = this.range.getEndOffset();
						startNode = (XMLNode) this.range.getStartContainer();
						endNode = (XMLNode) this.range.getEndContainer();
						if (startNode == null) {
							startNode = endNode;
							startOffset = endOffset;
						}
						if (endNode == null) {
							endNode = startNode;
							endOffset = startOffset;
						}
					}
				}
				if (startNode == null) {
					return;
				}
				// calculate in flat model reference value.
				XMLNode n = (XMLNode) startNode;
				int offset = SelectionUtil.calcFlatModelOffset(n, startOffset);
				start = offset;
				n = (XMLNode) endNode;
				offset = SelectionUtil.calcFlatModelOffset(n, endOffset);
				end = offset;
				// The two flat offsets are swapped when reversed, so the text widget always gets
				// start less than or equal to end and the caret lands on the larger one.
				if (end < start) {
					int tmp = start;
					start = end;
					end = tmp;
				}
				setCaretPosition(end);
				if (fTextWidget != null && !fTextWidget.isDisposed()) {
					fTextWidget.setCaretOffset(end);
					fTextWidget.setSelection(start, end);
					fTextWidget.showSelection();
				}
			}
			// Set only while updateRange runs, so a selection that came from the text widget is
			// not pushed back to it through processSelectionChanged.
			if (!this.doNotSetTextSelection)
				((ViewerSelectionManagerImpl) this).processSelectionChanged(htmlSelectionProvider, sl, start, end);
		} catch (ClassCastException e) {
			Logger.log(e);
		} catch (IllegalArgumentException e) {
			Logger.log(e);
		} finally {
			doNotSetRange = false;
		}
	}

	/**
	 * automatically get invoked from the HTML side
	 */
	protected void internalHTMLSelectionChanged(HTMLSelectionChangedEvent event) {
		if (this.stop)
			return;
		fireHTMLSelectionChangedEventDirect(event);
		fireSpellCheckSelectionChangedEventDirect();
		// When updateHTMLSelection is false the change came from the source side through
		// updateRange, so delayed listeners are told at once and the timer that would write back
		// to the text widget is skipped.
		if (!this.updateHTMLSelection) {
			fireHTMLSelectionChangedEvent(event);
			return;
		}
		// Bursts of HTML selection changes are coalesced: each restarts a delayMSecs timer, and
		// only the last one reaches the text widget.
		startTiming();
	}

	/*
	 * Replaces the selection with the given range; a collapsed range focuses its container.
	 */
	private void internalSetRange(Range range) {
		Node focusNode = null;
		if (range != null) {
			// A collapsed range, with the same container and offset at both ends, makes its
			// container the focused node; any other range has no focused node.
			if (range.getStartContainer() == range.getEndContainer() && range.getStartOffset() == range.getEndOffset())
				focusNode = range.getEndContainer();
		}
		internalSetRange(range, focusNode);
	}

	/*
	 * Replaces the selection with the given range and focused node.
	 */
	private void internalSetRange(Range range, Node focusNode) {
		this.nodeList = null;
		this.nodeListData = null;
		this.rangeHint = null;
		this.range = range;
		this.focusedNode = focusNode;

		// notify unless paused
		if (!this.stop) {
			HTMLSelectionChangedEvent event = new HTMLSelectionChangedEvent(this, this.range, this.focusedNode);
			internalHTMLSelectionChanged(event);
		}
	}

	/**
	 * Removes selection change listener.
	 */
	public void removeDirectHTMLSelectionListener(HTMLSelectionListener listener) {
		this.directHTMLSelectionListeners.remove(listener);
	}

	/**
	 * Removes selection change listener.
	 */
	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {
		this.htmlSelectionListeners.remove(listener);
	}

	/**
	 * Handles a selection change of a viewer.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelectionProvider provider = event.getSelectionProvider();
		if (provider != null && (provider instanceof Viewer)) {
			Viewer viewer = (Viewer) provider;
			// Selections from a viewer that does not have focus are ignored, so a viewer that
			// merely follows the selection does not echo it back.
			if (viewer.getControl() != null && !viewer.getControl().isFocusControl()) {
				return;
			}
		}

		// The old selection is captured before the superclass updates it, so it can be compared
		// after the call to skip a range update when the selected nodes did not change.
		List oldSelected = getSelectedNodes();
		Object[] oldSelectedArray = null;
		if (oldSelected != null) {
			oldSelectedArray = oldSelected.toArray();
		}

		super.selectionChanged(event);

		if (event.getSource() == this || !this.updateHTMLSelection)
			return;

		List newSelected = getSelectedNodes();
		if (newSelected == null || newSelected.isEmpty())
			return;

		Object[] newSelectedArray = null;
		if (newSelected != null) {
			newSelectedArray = newSelected.toArray();
		}

		if (Arrays.equals(oldSelectedArray, newSelectedArray)) {
			/* selected nodes as same as old, no need to update range */
			return;
		}

		XMLNode start = null;
		XMLNode end = null;
		try {
			// A single node places a collapsed range at its start; several nodes span from the
			// first node's start to the last node's end.
			if (newSelected.size() == 1) {
				start = (XMLNode) newSelected.get(0);
				int offset = start.getStartOffset();
				updateRange(offset, offset);
			} else {
				start = (XMLNode) newSelected.get(0);
				end = (XMLNode) newSelected.get(newSelected.size() - 1);
				updateRange(start.getStartOffset(), end.getEndOffset());
			}
		} catch (ClassCastException e) {
			Logger.log(e);
		}
	}

	/**
	 * Sets HTMLSelectionProvider for this manager.
	 */
	public void setHTMLSelectionProvider(HTMLSelectionProvider provider) {
		if (this.htmlSelectionProvider != null) {
			// Setting the same provider again leaves the listener as is, so it is never registered
			// twice.
			if (this.htmlSelectionProvider.equals(provider))
				return;
			this.htmlSelectionProvider.removeHTMLSelectionListener(internalHTMLSelectionListener);
		}

		this.htmlSelectionProvider = provider;

		if (this.htmlSelectionProvider != null) {
			this.htmlSelectionProvider.addHTMLSelectionListener(internalHTMLSelectionListener);
		}
	}

	/**
	 * set the node list
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#setNodeList(NodeList)
	 */
	public void setNodeList(NodeList nl) {
		setNodeList(nl, null);
	}

	/**
	 * set the node list
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#setNodeList(NodeList, Object)
	 */
	public void setNodeList(NodeList nl, Object data) {
		if (nl != null) {
			this.nodeList = nl;
			this.nodeListData = data;
			// The current range is kept as a hint, so clearing the node list with null restores it
			// through internalSetRange.
			if (this.range != null)
				this.rangeHint = this.range;
			this.range = null;
			this.focusedNode = null;
			// notify unless paused
			if (!this.stop) {
				HTMLSelectionChangedEvent event = new HTMLSelectionChangedEvent(this, nl, this.nodeListData);
				internalHTMLSelectionChanged(event);
			}
		} else {
			// A null list with no hint leaves the selection unchanged.
			if (this.rangeHint != null)
				internalSetRange(this.rangeHint);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#getNodeListData()
	 */
	public Object getNodeListData() {
		// The data is only meaningful alongside a node list; a range selection always reports
		// null.
		return (this.nodeList != null) ? this.nodeListData : null;
	}

	/*
	 * it should be invoked from the HTML side
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#setRange(Range)
	 */
	public void setRange(Range range) {
		Node focusNode = null;
		if (range != null) {
			if (range.getStartContainer() == range.getEndContainer() && range.getStartOffset() == range.getEndOffset())
				focusNode = range.getEndContainer();
		}

		setRange(range, focusNode);
	}

	/**
	 * it should be invoked from the HTML side
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#setRange(Range, Node)
	 */
	public void setRange(Range range, Node focusedNode) {
		// A range coming from the HTML side must reach the text widget, so updateHTMLSelection is
		// forced on for this call and restored after it, whatever it was before.
		boolean previousValue = this.updateHTMLSelection;
		this.updateHTMLSelection = true;
		internalSetRange(range, focusedNode);
		this.updateHTMLSelection = previousValue;
	}

	/**
	 * @see com.ibm.etools.webedit.selection.HTMLSelectionManager#setRangeHint(Range)
	 */
	public void setRangeHint(Range range) {
		this.rangeHint = range;
	}

	private synchronized void startTiming() {
		if (updater != null)
			updater.cancel();
		updater = new HTMLSelectionUpdater();
		// The runnable runs on the UI thread of the default display after delayMSecs, which is 300
		// ms unless changed.
		Display.getDefault().timerExec(delayMSecs, updater);
	}

	public synchronized void cancelTimer() {
		if (updater != null)
			updater.cancel();
	}

	public void doUpdate() {
		if (updater != null && updater.standby()) {
			cancelTimer();
			htmlSelectionChanged();
		}
	}

	/**
	 * Updates the range from the given source offsets.
	 */
	private void updateRange(int start, int end) {
		int offset = start;
		int rangeOffset = 0;

		XMLNode startNode = SelectionUtil.getNodeFromSourceOffset(getModel(), offset);
		rangeOffset = SelectionUtil.calcRangeOffset(startNode, offset);
		// An offset with no node maps to the document itself at offset 0, so a range can still be
		// built for an empty model or for a position past the end.
		if (startNode == null) {
			startNode = ((XMLModel) getModel()).getDocument();
			rangeOffset = 0;
		}

		XMLNode endNode = startNode;
		int endRangeOffset = rangeOffset;

		// An empty text selection reuses the start node and offset for the end, giving a collapsed
		// range.
		if (end != start) {
			offset = end;
			endNode = SelectionUtil.getNodeFromSourceOffset(getModel(), offset);
			endRangeOffset = SelectionUtil.calcRangeOffset(endNode, offset);
		}

		updateRange(startNode, rangeOffset, endNode, endRangeOffset);
	}

	/**
	 * Updates the range from the selection of the given text widget.
	 */
	private void updateRange(StyledText styledText) {
		if (styledText == null)
			return;
		int start = styledText.getSelection().x;
		int end = styledText.getSelection().y;
		updateRange(start, end);
	}

	/**
	 * Updates the range from the given DOM positions, unless it matches the current node list.
	 */
	private void updateRange(Node startNode, int startOffset, Node endNode, int endOffset) {
		if (doNotSetRange) {
			return;
		}
		try {
			// These flags mark the change as coming from the source side; the finally block always
			// restores them, even when the range is not replaced.
			updateHTMLSelection = false;
			doNotSetTextSelection = true;

			XMLModel model = (XMLModel) getModel();
			Range range = null;

			// With no start and no end node, the range stays null and the selection is cleared.
			if (startNode != null || endNode != null) {
				boolean createNewRange = true;

				// Offsets of 0 at both ends may be the same span the current node list produced,
				// with the range starting at the first node and ending on the sibling after the
				// last one. In that case the node list is kept instead of being replaced by an
				// equal range.
				if (startOffset == 0 && endOffset == 0 && this.nodeList != null && this.nodeList.getLength() > 0) {
					Node primaryNode = this.nodeList.item(0);
					Node lastNode = this.nodeList.item(this.nodeList.getLength() - 1);
					Node endNodeSibling = (endNode != null) ? endNode.getPreviousSibling() : null;

					if (this.nodeListData instanceof TableRowColumnData && ((TableRowColumnData) this.nodeListData).isRow()) {
						// row selection: compare the parents of the selected nodes
						if (primaryNode.getParentNode() == startNode && lastNode.getParentNode() == endNodeSibling) {
							createNewRange = false;
						}
					} else {
						// normal cases
						if (primaryNode == startNode && lastNode == endNodeSibling) {
							createNewRange = false;
						}
					}
				}

				if (!createNewRange)
					return;

				range = ((DocumentRange) (model.getDocument())).createRange();
				range.setStart(startNode, startOffset);
				range.setEnd(endNode, endOffset);
			}

			internalSetRange(range);
		} catch (ClassCastException e) {
			Logger.log(e);
		} finally {
			updateHTMLSelection = true;
			doNotSetTextSelection = false;
		}
	}

	/**
	 * Handles default selection of the widget.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		super.widgetDefaultSelected(event);
		if (event.getSource() == this)
			return;
		if (!this.stop)
			updateRange(fTextWidget);
	}

	/**
	 * Sets the model and moves the range to the start of the document.
	 */
	public void setModel(StructuredModel model) {
		super.setModel(model);
		// The range is put at offset 0 of the new model so the HTML selection never points into
		// the old one.
		if (model != null)
			updateRange(0, 0);
	}

	public void pause() {
		// Only the first pause takes a snapshot; nested calls keep the original one and stop
		// notifications until resume.
		if (!this.stop) {
			this.stop = true;
			this.rangeCache = this.range;
			this.focusedNodeCache = this.focusedNode;
			this.nodeListCache = this.nodeList;
			this.nodeListDataCache = this.nodeListData;
		}
	}

	public void resume() {
		if (this.stop) {
			this.stop = false;
			// A new node list, or a node list cleared in favor of a range, is fired again;
			// otherwise only a range that changed during the pause is fired. The snapshots are
			// then dropped.
			if (this.nodeList != this.nodeListCache) {
				if (this.nodeList != null)
					setNodeList(this.nodeList, this.nodeListData);
				else
					internalSetRange(this.range, this.focusedNode);
			} else {
				if (this.range != null && this.range != this.rangeCache)
					internalSetRange(this.range, this.focusedNode);
			}
			this.rangeCache = null;
			this.focusedNodeCache = null;
			this.nodeListCache = null;
			this.nodeListDataCache = null;
		}
	}

	public void reset() {
		updateRange(fTextWidget);
	}

	/**
	 * 设置浮动选择区的选择提供器。
	 * 
	 * @param provider
	 */
	public void setFloatingSelectionProvider(FloatingSelectionProvider provider) {
		this.floatingSelectionProvider = provider;
	}


}

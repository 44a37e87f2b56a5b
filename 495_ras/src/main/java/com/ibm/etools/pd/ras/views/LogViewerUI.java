/*
 * Builds and runs a three-pane log view. A tree of log entries sits in a ViewForm on the left, a
 * vertical Sash sits in the middle, and a Splitter on the right holds the record and analysis page
 * books. initialize must run before getControl, layout, resizeContent, update or refresh, because
 * they use the widgets it creates. Selection flows from the tree to both page books, and from the
 * record page book to the analysis page book, through selection-changed listeners. Sash moves
 * store a width proportion that resizeContent reapplies whenever the container is resized. dispose
 * detaches those listeners before it disposes the widgets.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.Splitter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class LogViewerUI implements SelectionListener,
		ControlListener {
	private TraceViewerPage fPage;

	private GenericLogPaneViewer fTreeViewer;

	private Composite fParent;

	private ViewForm logPane;

	private ViewForm analPane;

	private GenericRecordPageBook genRecPage;

	private GenericAnalysisPageBook genAnalPage;

	private Splitter hSplitter;

	private ViewForm recPane;

	/**
	 * Sash width in pixels; resizeContent and widgetSelected use the same value of 2.
	 */
	static final int SASH_WIDTH = 2;

	private Composite viewContainer;
	private Sash vSash;
	
	private String _viewerRole = null;

	/**
	 * Share of the container width, less the sash, given to the log pane. widgetSelected sets it
	 * and resizeContent applies it. The start value 0.4 turns a 1002-pixel area into a 400-pixel
	 * log pane.
	 */
	private double viewerProp = 0.4D;
	/**
	 * @param parent Composite
	 * @param page TraceViewerPage
	 * @param viewerRole String
	 */
	public LogViewerUI(Composite parent, TraceViewerPage page, String viewerRole) {
		fPage = page;
		_viewerRole = viewerRole;
		fParent = parent;		
	}
	
	public void controlMoved(ControlEvent e) {}

	/**
	 * Each resize recomputes all pane bounds from viewerProp, so the log pane keeps its share of
	 * the width.
	 */
	public void controlResized( ControlEvent e) {
		resizeContent();
	}

	/**
	 * Creates the tree viewer inside the log pane, routes its context menu to the viewer's own
	 * fillContextMenu, and returns the tree control so the pane can use it as content.
	 */
	private Control createTreeControl(Composite parent) {
		fTreeViewer = new GenericLogPaneViewer(this, parent, _viewerRole);
		fTreeViewer.setMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillTreeContextMenu(manager);
			}
		});
		// The content provider receives logPane, so logPane must already be assigned; initialize
		// creates it before calling this method.
		fTreeViewer.setContentProvider(new WASLogContentProvider(logPane, _viewerRole));
		WASLogLabelProvider logLabelProvider = new WASLogLabelProvider();
		// One label provider object serves both as the base provider and as its own decorator.
		DecoratingLabelProvider lp =
				new DecoratingLabelProvider( logLabelProvider, logLabelProvider );
		fTreeViewer.setLabelProvider(lp);
		return fTreeViewer.getControl();
	}
	
	private void fillTreeContextMenu(IMenuManager manager) {
		fTreeViewer.fillContextMenu(manager);
	}
	
	public Control getControl() {
		return this.viewContainer;
	}
	public Control getViewControl() {
		return this.viewContainer;
	}
	
	/**
	 * Puts the log pane to the left of the sash's x position and the splitter from the sash's
	 * right edge to the container's right edge, so the sash must already have its new bounds.
	 */
	void layout() {		
		Rectangle rect = viewContainer.getClientArea();
		Rectangle sashRect = vSash.getBounds();
		logPane.setBounds(0, 0, sashRect.x, rect.height);
		hSplitter.setBounds(sashRect.x+sashRect.width, 0, rect.width
				- (sashRect.x + sashRect.width), rect.height);
	}

	/**
	 * Create the log pane, the record and analysis panes and the sash
	 * between them, and set the page's object as the tree input.
	 */
	public void initialize() {
				
		viewContainer = new Composite(fParent, SWT.NULL);
		viewContainer.setLayoutData(GridUtil.createFill());
			
		logPane = new ViewForm(this.viewContainer, SWT.NULL);
		Control treeCtrl = createTreeControl(logPane);
		logPane.setContent(treeCtrl);
		
		hSplitter = new Splitter(this.viewContainer, SWT.VERTICAL, true);
		// The sash and the splitter are siblings of the log pane in the same container, which is
		// why layout and resizeContent place all three by hand.
		vSash =  new Sash(this.viewContainer, SWT.VERTICAL);
		// Sash moves come back here through widgetSelected, and container resizes through
		// controlResized.
		vSash.addSelectionListener(this);
		this.viewContainer.addControlListener(this);
		
		ViewForm recForm = new ViewForm(hSplitter, SWT.NULL);
		// The record form and the analysis form are given the same weight, 500.
		recForm.setLayoutData(new Splitter.Weight(500));
		genRecPage = new GenericRecordPageBook(recForm, SWT.NULL);
		recForm.setContent(genRecPage);
		
		hSplitter.addSash();
		
		ViewForm analForm = new ViewForm(hSplitter, SWT.NULL);
		analForm.setLayoutData(new Splitter.Weight(500));
		genAnalPage = new GenericAnalysisPageBook(analForm, SWT.NULL);
		analForm.setContent(genAnalPage);
			
		// The two page books hold references to each other in both directions.
		genRecPage.setAnalysisPageBook(genAnalPage);
		genAnalPage.setRecordPageBook(genRecPage);

		// A selection in the record pane also updates the analysis pane.
		genRecPage.addSelectionChangedListener(genAnalPage);
		fTreeViewer.addSelectionChangedListener(genAnalPage);
		// the tree selection drives the record pane
		fTreeViewer.addSelectionChangedListener(genRecPage);
		// Default selection on a tree item reaches widgetDefaultSelected through this listener.
		fTreeViewer.addSelectionListener(this);
		
		// Tag the viewer panes
		WorkbenchHelp.setHelp(logPane, ContextIds.ACTLOG_VIEW_PANE_LOG);
		WorkbenchHelp.setHelp(recForm, ContextIds.ACTLOG_VIEW_PANE_RECORD);
		WorkbenchHelp.setHelp(analForm, ContextIds.ACTLOG_VIEW_PANE_ANALYSIS);
		
		CLabel logLbl = new CLabel(logPane,SWT.NULL);
		logPane.setTopLeft(logLbl);
		logLbl.setText(RASPlugin.getResourceString("STR_LOG_PANE_TITLE"));
				
		
		//	Get the whole object and set as input
		Object mofObj = fPage.getMOFObject();
		// The tree is filled from the page's object only after every pane and listener exists.
		fTreeViewer.setInput(mofObj);
	}

	public void resizeContent() {
		Rectangle clientArea = viewContainer.getClientArea();
		// A zero-height client area leaves every bound as it was.
		if (clientArea.height == 0) {
			return;
		}
		// Example: width 802 and viewerProp 0.4 give round(800 * 0.4) = 320. The log pane spans 0
		// to 320, the sash sits at x 320 with width 2, and the splitter starts at 322 with width
		// 480.
		int leftWidth = (int) Math.round((clientArea.width - 2)
				* viewerProp);
		Rectangle leftSash = new Rectangle(0, 0,
				leftWidth, clientArea.height);
		logPane.setBounds(leftSash.x, leftSash.y, leftSash.width,
				leftSash.height);

		Rectangle rightSash = new Rectangle(leftSash.width
				+ 2, 0, clientArea.width
				- (leftSash.width + 2), leftSash.height);

		hSplitter.setBounds(rightSash);
		vSash.setBounds(leftSash.width, 0, 2, leftSash.height);
		genRecPage.getTableControl().getControl().redraw();

		fTreeViewer.getControl().redraw();

	}
	
	public void update() {
		// Redraw is turned off during the refresh so the tree repaints once, when it is turned
		// back on.
		fTreeViewer.getControl().setRedraw(false);
		fTreeViewer.refresh();
		fTreeViewer.getControl().setRedraw(true);			
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// When a tree item holding a TerminalNode gets default selection, the tree's selection
		// moves to that node's parent, if it has one.
		Object selection = event.item.getData();
		if (!(event.item instanceof TreeItem)) {
			return;
		}
		if (selection instanceof TerminalNode) {
			EObject parentNode = ((TerminalNode) selection).getParent();
			if (parentNode != null)
				fTreeViewer.setSelection(new StructuredSelection(parentNode));
		}
	}

	public void widgetSelected(SelectionEvent event) {
		// Only the final sash position is applied; events with detail SWT.DRAG, sent while
		// dragging, are ignored.
		if (event.widget == vSash
				&& event.detail != SWT.DRAG) {
			vSash.setBounds(event.x, event.y, event.width,
					event.height);
			layout();
			Rectangle rect = viewContainer.getClientArea();
			Rectangle sashRect = vSash.getBounds();
			// Example: a client width of 1000 and a sash x of 300 give 1 - 700/1000 = 0.3 as the
			// new proportion.
			viewerProp = 1.0D - (double) (rect.width - sashRect.x)
					/ (double) rect.width;
		}
	}

	/**
	 * Refresh the table viewer's selection with the current tree viewer
	 * selection.
	 */
	private void refreshSelection() {
		// Nothing happens until the record page book and its table exist.
		if (genRecPage == null || genRecPage.getTableControl() == null) {
			return;
		}
		Object firstElement = null;
		ISelection iselection = fTreeViewer.getSelection();
		// An empty or non-structured selection leaves firstElement null, which clears the record
		// table.
		if (iselection != null && !iselection.isEmpty()
				&& iselection instanceof IStructuredSelection)
			firstElement = ((IStructuredSelection) iselection)
					.getFirstElement();

		genRecPage.getTableControl().getControl().setRedraw(false);
		genRecPage.getTableControl().setInput(firstElement);
		genRecPage.getTableControl().getControl().setRedraw(true);
		
		// The analysis pane is cleared only when nothing is selected; otherwise its content
		// follows its own selection listeners.
		if( genAnalPage != null && firstElement == null ){
			genAnalPage.setRedraw(false);
			genAnalPage.setInputNull();
			genAnalPage.setRedraw(true);
		}
		return;
	}
	
	public void dispose() {
		// Listeners are removed first, while the page books and the tree viewer are still
		// reachable.
		genRecPage.removeSelectionChangedListener(genAnalPage);
		fTreeViewer.removeSelectionChangedListener(genAnalPage);
		fTreeViewer.removeSelectionChangedListener(genRecPage);
		if (logPane != null && !logPane.isDisposed()) {
			logPane.dispose();
		}
		logPane = null;

		if (recPane != null && !recPane.isDisposed()) {
			recPane.dispose();
		}
		recPane = null;

		if (analPane != null && !analPane.isDisposed()) {
			analPane.dispose();
		}
		analPane = null;

		if (hSplitter != null && !hSplitter.isDisposed()) {
			hSplitter.dispose();
		}
		hSplitter = null;
		
		if (genAnalPage != null && !genAnalPage.isDisposed()) {
			genAnalPage.dispose();
		}
		genAnalPage = null;
		
		if (genRecPage != null && !genRecPage.isDisposed()) {
			genRecPage.dispose();
		}
		genRecPage = null;

		// Disposing the container also disposes its child widgets, so the vSash check below then
		// finds it already disposed.
		if (viewContainer != null && !viewContainer.isDisposed()) {
			viewContainer.dispose();
		}
		viewContainer = null;

		if (vSash != null && !vSash.isDisposed()) {
			vSash.dispose();
		}
		vSash = null;

		fTreeViewer = null;
				
		fPage = null;
	}
	public GenericLogPaneViewer getViewer() {
		return fTreeViewer;
	}

	/**
	 * Refresh the viewer control and the record pane for the current selection.
	 */
	public void refresh() {
	    // The refresh happens only when the tree control exists, is not disposed and is visible;
	    // in any other case the call does nothing.
	    if(fTreeViewer.getControl() != null && !fTreeViewer.getControl().isDisposed() && fTreeViewer.getControl().isVisible()){
			fTreeViewer.refresh();
			refreshSelection();
		}
	}
		/**
		 * Has an empty body; both page classes forward their selectionChanged to it.
		 */
		public void selectionChanged() {
		}
	
}

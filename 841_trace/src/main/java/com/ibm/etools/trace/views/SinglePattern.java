package com.ibm.etools.trace.views;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.PDPluginImages;
import com.ibm.etools.pd.core.SelectionModel;
import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.pd.core.util.OpenSourceUtil;
import com.ibm.etools.pd.security.util.GridUtil;
import com.ibm.etools.trace.adapter.SinglePatternPage;
import com.ibm.etools.trace.adapter.TracePlugin;
import com.ibm.etools.trace.adapter.TracePluginImages;
import com.ibm.etools.trace.util.GraphColorDialog;
import com.ibm.etools.trace.util.ITimeChangedListener;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Draws a single detailed pattern.
 */
public class SinglePattern implements ITimeChangedListener,
		ControlListener, IMenuListener {
	protected final float MAG_STEP = (float) 2.00;
	private JCanvas _canvas;
	private SinglePatternDrawStrategy _curDS;
	private boolean _initialized = false;

	protected SinglePatternPage _page;
	private SinglePatternDrawStrategy _singlePatDS;

	private Label _status;
	
	private Action _showNextAction;
	private Action _showPrevAction;
	private Action _showCallerAction;
	private Action _showCalleeAction;
	private Action _showSourceAction;
	private Action _updateAction;
	private Action _openColorDialog;
    private Action _showInvocationTable;
	protected Separator fSeparator;
	protected Composite viewContainer;
	protected ViewForm dataPane;
    protected Composite viewComp;
	/**
	 * Create a new instance, initializing various variables and attaching
	 * resize listener, time-changed listener, etc.
	 * 
	 * @param parent
	 *            The parent composite of this pattern.
	 * @param page
	 *            The page containing this pattern.
	 */
	public SinglePattern(final Composite parent,
			final SinglePatternPage page) {
		super();
		_page = page;
		
		createControl(parent);
		// Each action keeps this instance as its owner and calls back into it when run.
		_showNextAction  = new ShowNextAction(this, TracePlugin.getString("STR_NEXT"));
	    _showPrevAction  = new ShowPreviousAction(this,TracePlugin.getString("STR_PREVIOUS"));
		_showCallerAction= new ShowCallerAction(this,TracePlugin.getString("STR_CALLER"));
		_showCalleeAction = new ShowCalleeAction(this,TracePlugin.getString("STR_CALLEE"));
		_showSourceAction= new OpenSourceAction(this,TracePlugin.getString("SHOW_SOURCE"));

		_updateAction = new UpdateAction(this,PDPlugin.getString("REFRESH_VIEWS"));
		_openColorDialog = new OpenColorDialog(this,TracePlugin.getString("OPEN_COLOR_DLG"));
        _showInvocationTable = new ShowInvocationTableAction(this,TracePlugin.getString("SHOW_INVOC_STAT"));
		// The time-changed registration is last, so handleTimeChangedEvent cannot run before the
		// controls and actions exist. dispose() removes it again.
		TracePlugin.getDefault()
				.addTimeChangedEventListener(this);
	}

	/**
	 * Cleanup when the view closes.
	 */
	public void close() {
		// Disposing the container runs dispose(), which clears _page.
		SinglePatternPage page = _page;
		// Disposing the container fires the dispose listener added in createControl, so dispose()
		// runs here and _page is null afterwards. That is why the page is read into a local first.
		viewContainer.dispose();
		if (page != null)
			page.dispose();
	}

	/*
	 * Override methods from ControlListener.
	 */
	public void controlMoved(
			final ControlEvent e) {
		//No specific information needed at this time.
	}

	/*
	 * Override methods from ControlListener.
	 */
	public void controlResized(
			final ControlEvent e) {
		// Resize all the associated controls.
		resizeContent();
	}

	/**
	 * Create a control for the parent container given.
	 * 
	 * @param parent
	 *            The container for the control being built.
	 */
	public void createControl(final Composite parent) {
		// Create a new parent composite.
		viewContainer = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		viewContainer.setLayout(gridLayout);
		viewContainer.setLayoutData(GridUtil.createFill());
		viewComp = new Composite(viewContainer, SWT.NONE);

		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		viewComp.setLayout(gl);
		viewComp.setLayoutData(GridUtil.createFill());
		// Create the view form for the pattern tree info
		dataPane = new ViewForm(viewComp, SWT.NONE);
		dataPane.setLayoutData(GridUtil.createFill());

		// The canvas becomes the content of the view form, and the title label set below sits at
		// its top left.
		_canvas = new JCanvas(dataPane, SWT.H_SCROLL | SWT.V_SCROLL, 10);
		dataPane.setContent(_canvas.canvas());
		// Resizes of the outer container drive resizeContent.
		viewContainer.addControlListener(this);

		// The status label is the second row of the one-column grid, below viewComp.
		_status = new Label(viewContainer, SWT.BORDER);
		_status.setLayoutData(GridUtil.createHorizontalFill());
		_canvas.setMenuListener(this);
		dataPane.setTopLeft(new CLabel(dataPane, SWT.NONE));

		viewContainer.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Dispose of any resources when the view is done with it.
	 */
	public void dispose() {
		// This undoes the listener registration made at the end of the constructor. It runs once
		// the container is disposed, whether close() or the parent triggered it.
		TracePlugin.getDefault().removeTimeChangedEventListener(this);
		if (_singlePatDS != null)
			_singlePatDS.shutdown();
		// After this, calls that dereference _page or _canvas without a check, such as
		// updateButtons or zoomIn, must not be made. refresh and selectionChanged check _canvas
		// for null and stay callable.
		_page = null;
		_singlePatDS = null;
		_curDS = null;
		_canvas = null;
	}

	/**
	 * Fill in our context specific actions for this view.
	 * 
	 * @param menu
	 *            The menu to be filled in.
	 */
	public void fillContextMenu(IMenuManager menu) {
		menu.add(fSeparator);
		menu.add(_updateAction);
		// Open Source stays in the menu either way. It is only enabled when the selection model
		// for this page's object holds at least one element.
		if (PDPlugin.getDefault()
				.getSelectionModel(((TraceViewerPage) _page).getMOFObject()).size() > 0) {
			_showSourceAction.setEnabled(true);
			menu.add(_showSourceAction);
		} else {
			_showSourceAction.setEnabled(false);
			menu.add(_showSourceAction);
		}
		menu.add(_openColorDialog);
		menu.add(fSeparator);
		menu.add(_showCallerAction);
		menu.add(_showCalleeAction);
		menu.add(fSeparator);
		menu.add(_showNextAction);
		menu.add(_showPrevAction);
		menu.add(fSeparator);

		// _curDS is only set by initialize(), so these calls need initialization to have happened
		// before the menu opens.
		_showPrevAction.setEnabled(_curDS.hasLessElements());
		_showNextAction.setEnabled(_curDS.hasMoreElements());
		_showCallerAction.setEnabled(_curDS.hasCaller());
		_showCalleeAction.setEnabled(_curDS.hasCallee());
		_canvas.fillContextMenu(menu);
		menu.add(fSeparator);
        menu.add(_showInvocationTable);
	}

	/**
	 * Answer the control that specifies this pattern.
	 * 
	 * @return Control The pattern's control.
	 */
	public Control getControl() {
		return viewContainer;
	}

	/**
	 * Perform initialization tasks that don't need to be completed immediately
	 * so that the view will come up faster.
	 */
	public void initialize() {
		if (_initialized)
			return;

		// The flag is set before any work, so a nested call to initialize() during strategy setup
		// returns at once instead of building a second strategy.
		_initialized = true;

		initStrategies();
		// On this first call _curDS is still null, so setDrawStrategy attaches the canvas without
		// detaching an earlier strategy.
		setDrawStrategy(_singlePatDS);

		// fillContextMenu adds this separator, so the menu must only be filled after initialize()
		// has run.
		fSeparator = new Separator();
	}

	/**
	 * Initialize the various drawing strategies that can be used by this view.
	 */
	private void initStrategies() {
		_singlePatDS = new SinglePatternDrawStrategy(this);
	}

	//Override
	public void menuAboutToShow(IMenuManager menu) {
		fillContextMenu(menu);
	}

	/*
	 * A utility method to move past the current element being displayed and move
	 * on to the next.
	 */
	public void next() {
		initialize();

		// initialize() above always creates the strategy, so this check only matters if the view
		// was disposed in between.
		if (_singlePatDS != null) {
			_singlePatDS.drawNextPattern();
			((StdDrawStrategy) _singlePatDS).jcanvas().zoomToFill(1, 1000);
			((StdDrawStrategy) _singlePatDS).jcanvas().redraw();
		}
	}

    /**
     * Open the source of the first selected object, if there is a selection.
     */
	public void openSource() {
        Object invocation = null;
		SelectionModel selectionModel = PDPlugin.getDefault().getSelectionModel(((TraceViewerPage) _page).getMOFObject());
		
		// With an empty selection, null is passed to openSource.
		if(selectionModel.size() > 0) {
			invocation = selectionModel.get(0);
		}
        
        OpenSourceUtil.openSource(invocation);
	}

	/**
	 * A utility method to move to the previous element being displayed.
	 */
	public void previous() {
		initialize();

		if (_singlePatDS != null) {
			_singlePatDS.drawPreviousPattern();
			((StdDrawStrategy) _singlePatDS).jcanvas().zoomToFill(1, 1000);
			((StdDrawStrategy) _singlePatDS).jcanvas().redraw();
		}
	}

	/**
	 * Resize the pane that contains the info and status.
	 */
	public void resizeContent() {
		// This is called from controlResized, which listens on viewContainer. It makes dataPane
		// fill viewComp's client area.
		Rectangle bounds = viewComp.getClientArea();
		//make dataPane the same size as the client area of viewComp
		dataPane.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	/**
	 * Set the drawing strategy used by this view.
	 * 
	 * @param tds
	 *            The strategy to use.
	 */
	private void setDrawStrategy(
			SinglePatternDrawStrategy tds) {
		// Setting the same strategy again does nothing, so the canvas is not reset or zoomed
		// again.
		if (tds != _curDS) {
			if (_curDS != null) {
				// Dispose of our data structures that are no longer
				// being used.
				((StdDrawStrategy) _curDS).jcanvas(null);
			}
			// The old strategy is detached from the canvas before the new one is attached, so only
			// one strategy refers to the canvas at a time.
			_curDS = tds;
			((StdDrawStrategy) _curDS).jcanvas(_canvas);

			// The zoom is reset before the canvas gets the new strategy and is redrawn.
			_canvas.zoomToFit();
			_canvas.setDrawStrategy(_curDS);
			_canvas.redraw();
		}
	}

	/**
	 * Move down to the callee of the current pattern if possible.
	 */
	public void showCallee() {
		if (_curDS != null) {
			_curDS.showCallee();
		}
	}

	/**
	 * Move up to the caller of the current pattern if possible.
	 */
	public void showCaller() {
		if (_curDS != null) {
			_curDS.showCaller();
		}
	}

	/**
	 * Rebuild the current view based on a new user selection.
	 */
	public void update() {
		update(true);
	}

	/**
	 * Rebuild the current view based on a new user selection.
	 * 
	 * @param updateNavigationTree
	 *            Not used.
	 */
	public void update(boolean updateNavigationTree) {
		initialize();

		if (_singlePatDS != null) {
			_singlePatDS.searchPattern();
			updateUI();
		}
	}

	/**
	 * Update the buttons on the page that control navigation if they have been
	 * created otherwise return quietly.
	 */
	public void updateButtons() {
		// If the page has been created then update its navigation buttons.
		if (_curDS != null) {
			// Each page button may not exist yet, and a missing one is skipped. The buttons are
			// only touched once a strategy is current.
			if (_page.previous() != null)
				_page.previous().setEnabled(_curDS.hasLessElements());

			if (_page.next() != null)
				_page.next().setEnabled(_curDS.hasMoreElements());

			if (_page.caller() != null)
				_page.caller().setEnabled(_curDS.hasCaller());
			
			if (_page.callee() != null)
				_page.callee().setEnabled(_curDS.hasCallee());
		}
	}

	/**
	 * Update the view status bar with a new message.
	 * 
	 * @param str
	 *            The status update string.
	 */
	public void updateStatus(String str) {
		_status.setText(str);
	}

	/**
	 * Update the title label of the data pane.
	 * 
	 * @param str
	 *            The title string.
	 */
	public void updateTitle(String str) {
		((CLabel) dataPane.getTopLeft()).setText(str);

	}

	/**
	 * Force the GUI to update with information in the model.
	 */
	public void updateUI() {
		// The strategy's canvas is null after it was detached in setDrawStrategy, and then nothing
		// is redrawn.
		if (((StdDrawStrategy) _curDS).jcanvas() != null) {
			((StdDrawStrategy) _curDS).jcanvas().zoomToFill(1,
					1000);
			((StdDrawStrategy) _curDS).jcanvas().redraw();
		}
	}

	/**
	 * Zoom into the current view.
	 */
	public void zoomIn(boolean in) {
		initialize();
		// The flag is set before zooming so the canvas knows the direction.
		_canvas.isZoomIn(in);//zoom in cursor
		_canvas.zoomIn();
	}

	/**
	 * Zoom out of the current view.
	 */
	public void zoomOut(boolean out) {
		initialize();
		// The flag is set before zooming so the canvas knows the direction.
		_canvas.isZoomOut(out);//zoom out cursor
		_canvas.zoomOut();
	}

	/*
	 * Override methods from ITimeChangedListener.
	 */
	public void handleTimeChangedEvent() {
		Action baseTime = _page.baseTime();
		Action rawTime = _page.rawTime();
    	// A preference value of 0 checks base time and 1 checks raw time. Any other value leaves
    	// both unchecked, but it is still passed to the strategy.
    	int defaultTime = TracePlugin.getDefault().getPreferenceStore().getInt("time_display");
		
		if (baseTime != null) {
			baseTime.setChecked(defaultTime == 0);
		}
		if (rawTime != null) {
			rawTime.setChecked(defaultTime == 1);
		}
		if (_curDS != null) {
			_curDS.setDrawMode(defaultTime);
		}
	}
	
    /**
     * Return the pattern page.
     * 
     * @return SinglePatternPage.
     */
    public SinglePatternPage getPage(){
    	return _page;
    }

	/**
	 * Redraw the canvas if it is visible.
	 */
	public void refresh() {
		// The canvas is null after dispose, and its widget may be disposed or hidden; in each case
		// the redraw is skipped.
		if (_canvas != null && !_canvas.canvas().isDisposed() && _canvas.canvas().isVisible()) {
			_canvas.redraw();
		}
	}

	/**
	 * Redraw the canvas if it is visible and does not have the focus.
	 */
	public void selectionChanged() {
		// Unlike refresh, this also skips the redraw while the canvas has keyboard focus.
		if (_canvas
				!= null
				&& !_canvas.canvas().isDisposed()
				&& _canvas.canvas().isVisible()
				&& !_canvas.canvas().isFocusControl()) {
			_canvas.redraw();
		}

	}
    /**
     * Class for Show InvocationTable Action
     */
    static class ShowInvocationTableAction extends Action {

    	private final SinglePattern owner;

        public ShowInvocationTableAction(SinglePattern page, String text)
        {
            super(text);
            owner = page;
            // help images
            TracePluginImages.setImageDescriptors(this,"lcl16","opensource_co.gif");
            // context help
            WorkbenchHelp.setHelp(this,(TracePlugin.getPluginId())+".invst0003");
        }

        /**
         * Open the invocation table viewer and add a page for the current object.
         */
        public void run()
        {
        	try{
				// first open the viewer
				(((AbstractUIPlugin)TracePlugin.getDefault())).getWorkbench().getActiveWorkbenchWindow();
				// The call above returns a value that is not used. The viewer is opened by its
				// view id, and the page's object is only added when it is non-null.
				IViewPart viewpage = PDPlugin.getActivePage().showView("com.ibm.etools.trace.adapter.InvocationTableViewer");				
				if(viewpage != null) {
					if(((TraceViewerPage)owner.getPage()).getMOFObject() != null)
						((TraceViewer)viewpage).addViewPage(((TraceViewerPage)owner.getPage()).getMOFObject());
					}
            }catch(Exception e) {
        		// Any failure opening the viewer is reported in an information dialog instead of
        		// being thrown.
        		MessageDialog.openInformation(owner.viewContainer.getShell(),
						TracePlugin.getString("STR_TRACE_MSG"),TracePlugin.getString("STR_OPEN_INVOC_TABLE_ERROR_"));
            	return;
            }
        }
    }
	/**
	 * Class for Update Action
	 */
	static class UpdateAction extends Action {
		
		private final SinglePattern owner;

		public UpdateAction(SinglePattern page, String text) {
			super(text);
			owner = page;
			// help images
			PDPluginImages.setImageDescriptors(this,"lcl16",
				       "updateviews_co.gif");
		}
		
		public void run() {
			// Notify the profile event listeners about the current object.
			ProfileEvent event = 
				PDPlugin.getDefault().getProfileEvent();
			
			// Listeners receive the page's current object as the event source.
			event.setSource(((TraceViewerPage)owner.getPage()).getMOFObject());
			event.setType(32);
			PDPlugin.getDefault().notifyProfileEventListener(event);
		}
	}
	/**
	 * Class for Open Color Dialog Action
	 */
	static class OpenColorDialog extends Action {
		
		private final SinglePattern owner;

		public OpenColorDialog(SinglePattern page, String text) {
			super(text);
			owner = page;
			// help images
			TracePluginImages.setImageDescriptors(this,"tool16",
					   "opengraphcolor_co.gif");
		}
		
		public void run() {
            // The dialog opens over the shell of this pattern's container.
            GraphColorDialog colorDialog = new GraphColorDialog(owner.viewContainer.getShell(),
                    TracePlugin.getString("STR_GRAPH_COLOR_DLG"), null);
            colorDialog.open();
        }
	}
	/**
	 * Class for Caller Action
	 */
	
	static class ShowCallerAction extends Action {
		private final SinglePattern owner;

		public ShowCallerAction(SinglePattern page, String text) {
			super(text);
			owner = page;
		}
		
		public void run() {
			owner.showCaller();
		}
	}
	/**
	 * Class for Callee Action
	 */
	
	static class ShowCalleeAction extends Action {
		private final SinglePattern owner;

		public ShowCalleeAction(SinglePattern page, String text) {
			super(text);
			owner = page;
		}
		
		public void run() {
			owner.showCallee();
		}
	}
	/**
	 * Class for Next Pattern Action
	 */
	static class ShowNextAction extends Action {
		
		private final SinglePattern owner;

		public ShowNextAction(SinglePattern page, String text) {
			super(text);
			owner = page;
		}
		
		public void run() {
			owner.next();
		}
	}
	/**
	 * Class for Previous Pattern Action
	 */
	
	static class ShowPreviousAction extends Action {
		
		private final SinglePattern owner;

		public ShowPreviousAction(SinglePattern page, String text) {
			super(text);
			owner = page;
		}
		
		public void run() {
			owner.previous();
		}
	}
	/**
	 * Class for Open Source Action
	 */
	static class OpenSourceAction extends Action {
		
		private final SinglePattern owner;

		public OpenSourceAction(SinglePattern page, String text) {
			super(text);
			owner = page;
			// help images
			TracePluginImages.setImageDescriptors(this,"lcl16","opensource_co.gif");
            // context help
            WorkbenchHelp.setHelp(this,(TracePlugin.getPluginId())+".osrc0000");
		}
		
		public void run() {
			owner.openSource();
		}
	}
}

/*
 * Builds an SWT view made of a scrolling JCanvas inside a ViewForm, with a bordered status label
 * below it and a context menu of refresh, open-source, graph-color and execution-statistic
 * actions. Drawing setup is deferred: initialize creates a PatternDrawStrategy only on the first
 * call, attaches it to the canvas and sets the pane tooltip, and methodExec, methodInvo and the
 * zoom methods call it first. The constructor registers for time-display changes, and dispose
 * removes that listener; dispose runs whenever the container widget is disposed. Action enablement
 * and open-source both read the PDPlugin selection model for the page's MOF object.
 */
package com.ibm.etools.trace.views;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.PDPluginImages;
import com.ibm.etools.pd.core.SelectionModel;
import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.util.GridUtil;
import com.ibm.etools.pd.core.util.OpenSourceUtil;
import com.ibm.etools.trace.adapter.PatternPage;
import com.ibm.etools.trace.adapter.TracePlugin;
import com.ibm.etools.trace.adapter.TracePluginImages;
import com.ibm.etools.trace.util.GraphColorDialog;
import com.ibm.etools.trace.util.ITimeChangedListener;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Pattern view: a drawing canvas with a status line and
 * context menu actions.
 */

public class Pattern
     implements ControlListener,
                ITimeChangedListener, IMenuListener
{
	// Layout objects
    protected Label            _status;
    /**
     * Set to null by dispose, which is why refresh and selectionChanged test it before touching
     * the canvas.
     */
    protected JCanvas          _canvas;

	// Things we draw!
    protected PatternDrawStrategy _patDS, _curDS;
    /**
     * Guards initialize so the strategy is created and attached at most once per view.
     */
    protected boolean          _initialized = false; // Initial states setup

	// Page
    protected PatternPage _page;

    // Controls
	protected Composite viewContainer;
    /**
     * Resized by hand in resizeContent so it always fills the client area of viewComp.
     */
    protected ViewForm dataPane;
    protected Composite viewComp;

	// The magnifier steps
    protected final float MAG_STEP = 2.0f;

	// Actions
	protected Action _updateAction;
	/**
	 * Each action keeps a back reference to this view and calls into it or reads its page and
	 * container.
	 */
	protected Action _showSourceAction;
	protected Action _openColorDialog;
	protected Action _showExecutionStat;
	
	// Separators
	protected Separator fSeparator;

	/**
	 * createControl runs first because the actions and the help setup reach the widgets it
	 * creates.
	 */
	public Pattern(Composite parent, PatternPage page) {
			_page = page;

			createControl(parent);

			_updateAction = new UpdateAction(this, PDPlugin.getString("REFRESH_VIEWS"));
			_showSourceAction = new OpenSourceAction(this, TracePlugin.getString("SHOW_SOURCE"));
			_openColorDialog = new OpenColorDialog(this, TracePlugin.getString("OPEN_COLOR_DLG"));
			_showExecutionStat = new ShowExecutionStatisticAction(this, TracePlugin.getString("SHOW_EXEC_STAT"));

			fSeparator = new Separator();

		    // The matching remove happens in dispose, so the registration lasts exactly as long as
		    // the container widget.
		    TracePlugin.getDefault().addTimeChangedEventListener(this);
	}

	public PatternPage getPage() {
		return _page;
	}
		
    public void close() {
		viewContainer.dispose();

		_page.dispose();
    }

	// Implements ControlListener
    public void controlMoved(ControlEvent evt) {
	}
	
    /**
     * Registered on viewContainer in createControl, so any resize of the outer container re-fits
     * the data pane.
     */
    public void controlResized(ControlEvent evt) {
			resizeContent();
	}

	/**
	 * Widget tree: viewContainer (one-column grid) holds viewComp and, in the row below, the
	 * status label; viewComp holds dataPane, whose content is the canvas.
	 */
	public void createControl(Composite parent) {

		viewContainer = new Composite(parent, SWT.NULL);
    	GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		viewContainer.setLayout(layout);
		viewContainer.setLayoutData(GridUtil.createFill());

		viewComp = new Composite(viewContainer, SWT.NULL);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		viewComp.setLayout(layout1);
		viewComp.setLayoutData(GridUtil.createFill());

		dataPane = new ViewForm(viewComp, SWT.NULL);
		dataPane.setLayoutData(GridUtil.createFill());

		// Both scroll bars are requested so a zoomed drawing can be panned.
		_canvas = new JCanvas(dataPane, SWT.H_SCROLL | SWT.V_SCROLL, 10);

		dataPane.setContent(_canvas.canvas());

		viewContainer.addControlListener(this);
		_status = new Label(viewContainer, SWT.BORDER);
		_status.setLayoutData(GridUtil.createHorizontalFill());
		// The menu is rebuilt through menuAboutToShow each time it opens, so enablement reflects
		// the current selection.
		_canvas.setMenuListener(this);
		
		// set the context sensitive help
		WorkbenchHelp.setHelp(getControl(), TracePlugin.getPluginId()+".exef0008");
		
		// Ties listener removal and strategy shutdown to widget disposal, whatever disposes the
		// container.
		viewContainer.addDisposeListener(new DisposeListener() {
						      public void widgetDisposed(DisposeEvent e) {
								Pattern.this.dispose();
							}
						    }
		);
	}

	/**
	 * The time listener is removed before _page is nulled, so handleTimeChangedEvent cannot run
	 * afterwards and dereference a null page.
	 */
	public void dispose() {
		// Don't listen anymore.
	    TracePlugin.getDefault().removeTimeChangedEventListener(this);

	    if (_patDS != null)
			_patDS.shutdown();

		// Make sure this stuff is collectable!
		_page  = null;
		_patDS = null;
		_curDS = null;
	    _canvas = null;
	}

	/**
	 * Menu order: refresh, open source, colors, separator, the canvas's own items, separator,
	 * execution statistic; the same separator instance is added twice.
	 */
	public void fillContextMenu(IMenuManager menuMgr) {

			menuMgr.add(_updateAction); // Update (Refresh Viewer) 
			
			// Selective enablement of Open Source Action
			if (PDPlugin.getDefault().
			   getSelectionModel(_page.getMOFObject()).size() > 0) {
				// Open source is always listed; an empty selection only greys it out.
				_showSourceAction.setEnabled(true);
				menuMgr.add(_showSourceAction);
			} else {
				_showSourceAction.setEnabled(false);
				menuMgr.add(_showSourceAction);
			}			
			
			menuMgr.add(_openColorDialog);
            menuMgr.add(fSeparator);
            
            // Allow the canvas to add its items here.
		    _canvas.fillContextMenu(menuMgr);
        
		    menuMgr.add(fSeparator);
			menuMgr.add(_showExecutionStat); // Show Execution Statistic
	}

	public Control getControl() {
	    return viewContainer;
	}

    /**
     * Order matters: setDrawStrategy needs the strategy from initStrategies, and updateTitle reads
     * _curDS, which only setDrawStrategy assigns.
     */
    public void initialize() {
        if(_initialized)
            return;
        
        _initialized = true;
        initStrategies();
	    setDrawStrategy(_patDS);
	    updateTitle();
    }   
    
	private void initStrategies() {
        // The strategy receives this view so it can call back into it.
        _patDS    = new PatternDrawStrategy(this);
        _patDS.updateButtons();
	}

	// Implements IMenuListener
	public void menuAboutToShow(IMenuManager menuMgr) {
		fillContextMenu(menuMgr);
	}	

    // Opens the summary pattern view for the current trace object
	public void methodExec() {
		initialize();

    	try{
			IWorkbenchWindow activeWorkbenchWindow = ((AbstractUIPlugin) TracePlugin.getDefault())
					.getWorkbench().getActiveWorkbenchWindow();

			// showView opens or activates the viewer with that id; the trace object is added as a
			// page only when a view came back and the page has a MOF object.
			IWorkbenchPage page = PDPlugin.getActivePage();
			IViewPart viewPart = page
					.showView("com.ibm.etools.trace.adapter.SummaryPatternViewer");

			if (viewPart != null && _page.getMOFObject() != null) {
				((TraceViewer) viewPart).addViewPage(_page.getMOFObject());
			}			
		} catch (Exception exception) {
			// Any failure, including the TraceViewer cast, ends in an error dialog showing the
			// exception message.
			String errorMsg = TracePlugin.getString("STR_OPEN_TRACE_ERROR_");
			MessageDialog.openError(new Shell(), errorMsg, exception.getMessage());
			return;
		}
	}
    
	// Opens the single pattern view for the current trace object
    public void methodInvo() {
		initialize();

    	try{
			IWorkbenchWindow activeWorkbenchWindow = ((AbstractUIPlugin) TracePlugin.getDefault())
					.getWorkbench().getActiveWorkbenchWindow();

			IWorkbenchPage page = PDPlugin.getActivePage();
			IViewPart viewPart = page
					.showView("com.ibm.etools.trace.adapter.SinglePatternViewer");

			if (viewPart != null && _page.getMOFObject() != null) {
				((TraceViewer) viewPart).addViewPage(_page.getMOFObject());
			}			
		} catch (Exception exception) {
			String errorMsg = TracePlugin.getString("STR_OPEN_TRACE_ERROR_");
			MessageDialog.openError(new Shell(), errorMsg, exception.getMessage());
			return;
		}
	}

	// open the source code
	public void openSource() {
	   // Only the first selected element is opened; with an empty selection obj stays null and is
	   // passed on as null.
	   Object obj = null;
       
       SelectionModel selModel = PDPlugin.getDefault().
            getSelectionModel(_page.getMOFObject());

       if (selModel.size() > 0)  
           obj = selModel.get(0);
           
		 OpenSourceUtil.openSource(obj);   
	}
	
    public void resizeContent() {
		// The pane copies the client rectangle as is, e.g. a client area of (0, 0, 400, 300) gives
		// the pane bounds (0, 0, 400, 300).
		Rectangle r = viewComp.getClientArea();
		dataPane.setBounds(r.x, r.y, r.width, r.height);
    }

	/**
	 * The old strategy is detached from the canvas before the swap; the cast requires every
	 * strategy passed here to be a StdDrawStrategy.
	 */
	private void setDrawStrategy(PatternDrawStrategy ds) {
		if (_curDS != null)
			((StdDrawStrategy) _curDS).jcanvas(null);

		_curDS = ds;
		((StdDrawStrategy) _curDS).jcanvas(_canvas);

		_canvas.setDrawStrategy(_curDS);

		_canvas.zoomToFit();
	}

    public void update() {
		// update and updateUI do the same work: re-fit the zoom, then repaint.
		_canvas.zoomToFill(1.0f, 1000.0f);
	    _canvas.redraw();
    }

	protected void updateStatus(String newStatus) {
	    // newStatus must not be null, since equals is called on it; an unchanged text is not set
	    // again.
	    if (newStatus.equals(_status.getText()))
			return;
	    _status.setText(newStatus);
    }

    protected void updateTitle() {
		dataPane.setToolTipText(_curDS.title());
    }

    public void updateUI() {
		_canvas.zoomToFill(1.0f, 1000.0f);
	    _canvas.redraw();
    }
    
	/**
	 * initialize runs first so the canvas has a strategy before it zooms.
	 */
	public void zoomIn(boolean isZoomIn) {
		initialize();
		_canvas.isZoomIn(isZoomIn);
		_canvas.zoomIn();
    }
    
	public void zoomOut(boolean isZoomOut) {
		initialize();
		_canvas.isZoomOut(isZoomOut);		
		_canvas.zoomOut();
    }

    public void updateButtons() {
	    // Does nothing until initialize has attached a strategy.
	    if (_curDS == null)
			return;

        SelectionModel selModel = PDPlugin.getDefault().
            getSelectionModel(_page.getMOFObject());
        
		int count = selModel.size();

        // The page may not supply these actions; when it does, they are enabled only while
        // something is selected.
        Action act = _page.openSource();
        if (act != null)
			act.setEnabled(count > 0);

        act = _page.methodInvo();
        if (act != null)
			act.setEnabled(count > 0);
	}

	/**
	 * With the preference set to 1, baseTime is unchecked, rawTime is checked and the strategy
	 * gets mode 1; any other value leaves both unchecked but is still passed to setDrawMode.
	 */
	public void handleTimeChangedEvent() {
        Action iAct = _page.baseTime();
        Action jAct = _page.rawTime();

        IPreferenceStore store;
        int    mode;

        store = ((AbstractUIPlugin) TracePlugin.getDefault()).getPreferenceStore();
        mode  = store.getInt("time_display");

        // 0 = base time, 1 = raw time
        if (iAct != null)
			iAct.setChecked(mode == 0);

        if (jAct != null)
			jAct.setChecked(mode == 1);

        if (_patDS != null)
			_patDS.setDrawMode(mode);
    }

	/**
	 * Skips redraws before initialize, after dispose, and while the canvas is hidden.
	 */
	public void refresh() {

		if (_patDS == null)
			return;

	    if (_canvas == null ||
			_canvas.canvas().isDisposed() ||
			_canvas.canvas().isVisible() == false)
			return;

	    _patDS.redraw();
	}
	
	/**
	 * Unlike refresh this does not need a strategy, only a live, visible canvas.
	 */
	public void selectionChanged() {
		if (_canvas == null ||
			 _canvas.canvas().isDisposed() ||
			 _canvas.canvas().isVisible() == false)
			 return;
		
		// Redraw unless the canvas itself has the focus
		if (_canvas.canvas().isFocusControl() == false)
			_canvas.redraw();
	}  
	
	/**
	 * Opens the graph color dialog on the view's shell.
	 */
	static class OpenColorDialog extends Action {
		
		private final Pattern pattern;

    	public OpenColorDialog(Pattern pattern, String name) {
			super(name);
			this.pattern = pattern;
	    	
	    	TracePluginImages.setImageDescriptors(this, "tool16", "opengraphcolor_co.gif");
    	}
	
		public void run(){
			GraphColorDialog dialog = new GraphColorDialog(pattern.viewContainer.getShell(),
												TracePlugin.getString("STR_GRAPH_COLOR_DLG"),null);	
	        dialog.open();
		}
    }	

	static class UpdateAction extends Action {
		
		private final Pattern pattern;

    	public UpdateAction(Pattern pattern, String name) {
			super(name);
			this.pattern = pattern;
	    	
	    	PDPluginImages.setImageDescriptors(this, "lcl16", "updateviews_co.gif");
    	}
	
		public void run(){
			
			// The plugin's shared ProfileEvent is reused: its source is set to this page's MOF
			// object before listeners are notified.
			ProfileEvent pe = PDPlugin.getDefault().getProfileEvent();
	        pe.setSource(pattern._page.getMOFObject());
	        pe.setType(32);
	        PDPlugin.getDefault().notifyProfileEventListener(pe);
		}
	}
	
	static class OpenSourceAction extends Action {
		
		private final Pattern pattern;

    	public OpenSourceAction(Pattern pattern, String name) {
			super(name);
			this.pattern = pattern;
	    	
	    	TracePluginImages.setImageDescriptors(this, "lcl16", "opensource_co.gif");
	    	// set the context sensitive help
	    	WorkbenchHelp.setHelp(this, TracePlugin.getPluginId()+".osrc0000");
    	}
	
		public void run(){
			// Delegates to openSource, so it opens only the first selected element.
			pattern.openSource();
		}
    }		
	
	static class ShowExecutionStatisticAction extends Action {
		
		private final Pattern pattern;

    	public ShowExecutionStatisticAction(Pattern pattern, String name) {
			super(name);
			this.pattern = pattern;
	
			TracePluginImages.setImageDescriptors(this, "lcl16", "opensource_co.gif");
			
			// set the context sensitive help
			WorkbenchHelp.setHelp(this, TracePlugin.getPluginId()+".exst0003");
		}
	
		/**
		 * Same open-and-add pattern as methodExec, but a failure shows an information dialog with
		 * a fixed message rather than the exception text.
		 */
		public void run(){
			try {
				IWorkbenchWindow activeWorkbenchWindow = ((AbstractUIPlugin) TracePlugin.getDefault())
						.getWorkbench().getActiveWorkbenchWindow();

				IWorkbenchPage page = PDPlugin.getActivePage();
				IViewPart viewPart = page
						.showView("com.ibm.etools.trace.adapter.ExecutionStatisticViewer");
				
				if (viewPart != null && pattern._page.getMOFObject() != null) {
					((TraceViewer) viewPart).addViewPage(pattern._page.getMOFObject());
				}
			} catch (Exception ex) {
				MessageDialog.openInformation(pattern.viewContainer.getShell(), 
										TracePlugin.getString("STR_TRACE_MSG"), 
										TracePlugin.getString("STR_OPEN_ST_PATTERN_ERROR_"));
			}
		}
    }	

}

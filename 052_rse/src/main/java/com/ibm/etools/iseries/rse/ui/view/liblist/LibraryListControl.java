/*
 * Builds and runs a library list panel. A scrolled composite holds a connection combo, a
 * two-column table shown through LibraryListTableViewer, and a column of push buttons that run the
 * LL* actions. Leaving or committing the combo calls navigateView, which resolves the entry to an
 * IBMiConnection through updateConnection and sets it as the viewer input; that connection also
 * gets a ConnectorListener that refreshes the viewer on a UI job whenever the connector's state
 * changes. The first input is set only after RSE initialization phase 0 completes. Table selection
 * changes feed the actions and recompute button enablement, the context menu is rebuilt on each
 * showing and filtered by the selected element's subtype suffix, and dispose unregisters the
 * listener and releases the widgets.
 */
package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.connectorservice.IToolboxConnectorListener;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorEvent;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangeObjAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCopyLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemotePropertiesAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSSaveRestoreAction;
import com.ibm.etools.iseries.rse.util.EclipseUtil;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.actions.SystemPasteFromClipboardAction;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.progress.UIJob;

public class LibraryListControl
{	
	/**
	 * Column indexes, matching each spec's position in COLUMN_SPECS and so the order of the table
	 * columns and of the viewer's column properties.
	 */
	public static final int   CID_NAME                  = 0;
	public static final int   CID_ATTRIBUTE             = 1;
	
	/**
	 * Column property keys handed to the viewer through setColumnProperties; entry i of that array
	 * comes from COLUMN_SPECS[i].
	 */
	public static final String            PROP_NAME                    = "Name";
	public static final String            PROP_ATTRIB                  = "Attrib";

	private IViewSite                                    _viewSite;
	private ConnectionControl                            _connectionCtl;
	private Table                                        _table;
	private LibraryListTableViewer                       _viewer;
	private LibraryListTableViewProvider                 _vcprovider;
	/**
	 * Connection currently shown, or null before the first navigation or when the combo entry
	 * names no known connection. It is assigned by updateConnection and cleared by dispose, and
	 * its name is compared with the combo entry to tell whether the choice changed.
	 */
	private IBMiConnection                                    _connection;
	private Button                                       moveUpBtn;
	private Button                                       moveDownBtn;
	private Button                                       removeBtn;
	private Button                                       addBtn;
	private Button                                       chgCurLibBtn;
	
	private LLRefreshAction                              refreshAction;
	private LLMoveUpLibraryAction                        moveUpAction;
	private LLMoveDownLibraryAction                      moveDownAction;
	private LLMoveLibraryAction                          moveAction;
	private LLRemoveLibraryAction                        removeLibAction;
	private LLAddLibraryAction                           addLibAction;
	private LLChgCurLibAction                            chgCurLibAction;
    private QSYSRemotePropertiesAction                 _remotePropertyDialogAction;
    private LLRenameAction                             _renameAction;
	
	/**
	 * Kept so refreshLayout can relayout the whole parent on resize; _scComp wraps all content and
	 * scrolls once the parent is smaller than the content's minimum size.
	 */
	private Composite                                    _parentComp;
	private ScrolledComposite                            _scComp;

    /**
     * Registered on the connector service of _connection. It is disposed before a new one is made
     * and again in dispose, so this control holds at most one registration at a time.
     */
    private ConnectorListener _connectorListener;

	/**
	 * Bridges connector state events to the table: each state change schedules a refresh of the
	 * viewer.
	 */
	private class ConnectorListener implements IToolboxConnectorListener
	{
		private ToolboxConnectorService _connectorService;

		public ConnectorListener(IBMiConnection connection)
		{
			// The service is read from the outer _connection field rather than the argument;
			// updateConnection assigns that field just before constructing this listener, so both
			// refer to the same connection.
			_connectorService = (ToolboxConnectorService)_connection.getConnectorService();
			_connectorService.getConnectorListenerManager().addCommunicationsListener(this);
		}

		public void dispose()
		{
			// Unregistering stops the service from calling back into this control; the reference
			// is dropped afterwards.
			_connectorService.getConnectorListenerManager().removeCommunicationsListener(this);
			_connectorService = null;
		}

		public void connectorStateChange(ToolboxConnectorEvent e)
		{
			// Connector events may arrive off the UI thread, so the refresh is wrapped in a UIJob,
			// which runs on the display thread; a new job is scheduled for every event.
			UIJob uiJob = new UIJob(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL)
			{
				public IStatus runInUIThread(IProgressMonitor monitor)
				{
					monitor.beginTask("", IProgressMonitor.UNKNOWN);
					getViewer().refresh();
					return Status.OK_STATUS;
				}
			};
			uiJob.schedule();
		}
		
	}
	
	/**
	 * Constructs a new LibraryListControl.
	 */
	public LibraryListControl(Composite parent, IViewSite viewsite)

	{
		// Construction order matters: the table and viewer must exist before createMoveControls,
		// whose processButtonEnables reads the table selection, and the content and label
		// providers are set before initializeTable supplies the first input.
		super();
		
		_parentComp = parent;
		_viewSite   = viewsite;
		
		// The scrolled composite stretches its single content composite to fill the visible area;
		// refreshLayout later sets its minimum size so scroll bars appear only when the parent is
		// smaller than that.
		_scComp = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		
		Composite compMain = new Composite(_scComp, SWT.NONE);
		
		_scComp.setExpandHorizontal(true);
		_scComp.setExpandVertical(true);
		_scComp.setContent(compMain);

		// Create the main composite for this dialog.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		compMain.setLayout(gridLayout);

		// Connections
		Composite compConn = new Composite(compMain, SWT.NONE); 
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = SWT.TOP;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		compConn.setLayoutData(gridData);	
	
		gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 0;
        compConn.setLayout(gridLayout);
        
        // The combo reports committed changes and newly created connections through this callback;
        // both reload the table through navigateView, while plain entry changes and validation
        // messages are ignored.
        _connectionCtl = new ConnectionControl(compConn, SWT.DROP_DOWN | SWT.READ_ONLY,
        		true, true,
			new IConnectionControlCallback() {
				public void connectionEntryChanged(String sel) { }
				public void applyEntryChange() { navigateView(); }
				public void validationResult(String messageText) {  }
				public void connectionCreated(IHost systemConnection) { navigateView(); }
			});

		
		// Table
		Composite compBody = new Composite(compMain, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		compBody.setLayoutData(gridData);	
	
		gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        compBody.setLayout(gridLayout);
        
        _table = new Table(compBody, 98320);
		
		_viewer = new LibraryListTableViewer(_table, this);
		_vcprovider = new LibraryListTableViewProvider(_table, _viewer);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		_table.setLayoutData(gridData);
		// Redraw is suspended while the columns are built so the table is painted once with its
		// final columns.
		_table.setRedraw(false);
		TableLayout tblLayout = new TableLayout();
		_table.setLayout(tblLayout);
		int numCol = COLUMN_SPECS.length;
		// Every column starts at this one width; ColumnWeightData uses it as both weight and
		// minimum width, so with two columns the TableLayout splits the table width evenly, each
		// column at least this wide.
		int pixelWidth10 = EclipseUtil.getComboWidthHint(compMain, 10);

		String[] columnProperties = new String[numCol];
		
		for (int i = 0; i < numCol; i++) {
			TableColumn tc = new TableColumn(_table, SWT.NONE, i);
			tc.setText(COLUMN_SPECS[i].header);
			tc.setWidth(pixelWidth10);
			tc.setResizable(true);
			// Property i names column i, which is how the viewer maps column indexes to PROP_NAME
			// and PROP_ATTRIB.
			columnProperties[i] = COLUMN_SPECS[i].property;
			tblLayout.addColumnData(new ColumnWeightData(pixelWidth10, pixelWidth10));
		}
		
        _table.setLinesVisible(true);
		_table.setHeaderVisible(true);
		_table.layout();
		_viewer.setColumnProperties(columnProperties);

        _table.setRedraw(true);

		// create move up and down, remove buttons
		Composite compCtls = new Composite(compBody, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.BEGINNING;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		compCtls.setLayoutData(gridData);

		// create control buttons
		createMoveControls(compCtls);
		
		// listener (selection listener)
		_table.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					processButtonEnables();
				}

				public void widgetDefaultSelected(SelectionEvent e) { }
			});
		
		// Leaving the combo also reloads the view, but only when no connection is loaded yet or
		// the entry no longer matches the loaded connection's name, so tabbing through without a
		// change keeps the current input.
		_connectionCtl.getControl().addFocusListener(
			new FocusListener() {
				public void focusLost(FocusEvent e) {
					if (_connection == null || !_connection.getConnectionName().equals(_connectionCtl.getConnectionEntry()))
					{
						navigateView();
					}
				}
				public void focusGained(FocusEvent e) { }
			});

		// contents providers
		_viewer.setContentProvider(_vcprovider);
		_viewer.setLabelProvider(_vcprovider);

		createContextMenu();
		
	    // The refresh action is created whether or not a view site exists; it becomes the global
	    // Refresh handler and a toolbar entry only when the control lives in a view.
	    refreshAction = new LLRefreshAction(this);	// Handle view toolbar refresh action
	    
	    if (_viewSite != null) {
		    IActionBars actionBars = _viewSite.getActionBars();
	        
			actionBars.setGlobalActionHandler(
					ActionFactory.REFRESH.getId(), refreshAction);
			
	        IToolBarManager toolBarMgr = actionBars.getToolBarManager();
	        
			toolBarMgr.add(refreshAction);
	    }
	    
	    // Relayouting on each parent resize keeps the scrolled content's minimum size current.
	    parent.addControlListener(new ControlListener()
		{
			public void controlMoved(ControlEvent e)
			{		
			}
			
			public void controlResized(ControlEvent evt)
			{
				refreshLayout();
			}
					
		});
	    
		// Runs last so the first input arrives only after the viewer, buttons and menu are ready.
		initializeTable();
	}
	
	public void refreshLayout()
	{
		// Both flags force a relayout of every descendant with flushed size caches; the content's
		// preferred size is then recomputed and becomes the size below which scrolling starts.
		_parentComp.layout(true, true);
		_scComp.setMinSize(_scComp.getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
	}
 
	/**
	 * Static, so it is initialized when the class loads and is ready before the constructor reads
	 * it, even though it is declared after it. The constructor builds column i from entry i,
	 * taking its header and property.
	 */
	private static final LLColumnSpec[] COLUMN_SPECS = { 
		new LLColumnSpec(CID_NAME,     "NAME", 100, PROP_NAME,   IBMiUIResources.RESID_PP_PROPERTY_NAME_LABEL), 
		new LLColumnSpec(CID_ATTRIBUTE,"ATTR",  80, PROP_ATTRIB, IBMiUIResources.RESID_PP_PROPERTY_ATTRIBUTE_LABEL)
	};
	
	private void createMoveControls(Composite compCtls) {
		GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        compCtls.setLayout(gridLayout);
 		
		// Must create actions before buttons
		moveUpAction        = new LLMoveUpLibraryAction(this);
		moveDownAction      = new LLMoveDownLibraryAction(this);
		moveAction          = new LLMoveLibraryAction(this);
		removeLibAction     = new LLRemoveLibraryAction(this);
		addLibAction        = new LLAddLibraryAction(this);
		chgCurLibAction     = new LLChgCurLibAction(this);

		// Create buttons
        moveUpBtn = SystemWidgetHelpers.createPushButton(compCtls,
						new Listener() {
								 	public void handleEvent(Event event) {
								 		moveUpAction.run();
										}
								},
						IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEUP_LABEL,
						IBMiUIResources.RESID_ACTION_MOVEUPLIBLE_TOOLTIP);
		moveUpBtn.setImage(RSEUIPlugin.getDefault().getImage("org.eclipse.rse.ui.upIcon"));
		
        moveDownBtn = SystemWidgetHelpers.createPushButton(compCtls,
						new Listener() {
								 	public void handleEvent(Event event) {
								 		moveDownAction.run();
										}
								},
						IBMiUIResources.RESID_PREF_TABLEVIEW_COLUMNORDER_MOVEDOWN_LABEL,
						IBMiUIResources.RESID_ACTION_MOVEDOWNLIBLE_TOOLTIP);
		moveDownBtn.setImage(RSEUIPlugin.getDefault().getImage("org.eclipse.rse.ui.downIcon"));
		
        removeBtn = SystemWidgetHelpers.createPushButton(compCtls,
						new Listener() {
								 	public void handleEvent(Event event) {
								 		removeLibAction.run();
										}
								},
						IBMiUIResources.RESID_REMOVE,
						IBMiUIResources.RESID_ACTION_RMVLIBLE_TOOLTIP);
		removeBtn.setImage(RSEUIPlugin.getDefault().getImage("org.eclipse.rse.ui.deletereferenceIcon"));
		
        addBtn = SystemWidgetHelpers.createPushButton(compCtls,
						new Listener() {
								 	public void handleEvent(Event event) {
								 		addLibAction.run();
										}
								},
						IBMiUIResources.RESID_ADD,
						IBMiUIResources.RESID_ACTION_ADDLIBLE_TOOLTIP);
		addBtn.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ADD));
		
        chgCurLibBtn = SystemWidgetHelpers.createPushButton(compCtls,
						new Listener() {
								 	public void handleEvent(Event event) {
								 		chgCurLibAction.run();
										}
								},
						IBMiUIResources.RESID_CHGCURLIB_TITLE,
						IBMiUIResources.RESID_ACTION_CHGCURLIB_TOOLTIP);
		chgCurLibBtn.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OPEN_MARKER));
		
		// Sets the initial state: nothing is selected yet, so move and remove start disabled, and
		// no connection has been resolved yet, so add and change-current-library start disabled
		// too.
		processButtonEnables();
	}
	
	/**
	 * Free up all resources.
	 */
	public void dispose() {
		// Each member is nulled after release, so a repeated dispose call skips it.
		if (_connectionCtl != null) {
			_connectionCtl.dispose();
			_connectionCtl = null;
		}
		
		if (_table != null) {
			_table.dispose();
			_table = null;
		}
		_viewer = null;
		
		if (_vcprovider != null) {
			_vcprovider.dispose();
			_vcprovider = null;
		}
		
		// Removing the listener here keeps the connector service from scheduling refreshes for
		// this control after disposal.
		if (_connectorListener != null)
		{
			_connectorListener.dispose();
			_connectorListener = null;
		}
		
		_connection = null;
	}
	
	/**
	 * Returns the underlying table control.
	 */
	public Table getTable() {
		return _table;
	}
	
	/**
	 * Returns the view.
	 */
	public LibraryListTableViewer getViewer() {
		return _viewer;
	}
	
	/**
	 * Returns the view's shell
	 */
	public Shell getShell() {
		// Reads the table, so it works only before dispose clears _table.
		return _table.getShell();
	}

	/**
	 * Null until a connection has been resolved, when the entry matches none, and after dispose.
	 */
	public IBMiConnection getConnection() {
		return _connection;
	}
	
	/**
	 * Sets the table input once RSE initialization is complete.
	 */
	private void initializeTable() {
		// If phase 0 has already completed, the input is set at once on the calling thread.
		if (RSECorePlugin.isInitComplete(0)) {
			initViewInput();
		} else {
			RSECorePlugin.addInitListener(new IRSEInitListener()
			{
				public void phaseComplete(int phase)
				{
					if (phase == 0)
					{
		   	            // syncExec runs initViewInput on the UI thread and blocks the notifying
		   	            // thread until it finishes; the listener then removes itself so the input
		   	            // is set only once by this path.
		   	            Display.getDefault().syncExec(new Runnable()
		   	            {
		  	            	public void run()
		  	            	{
		  	            		initViewInput();
		  	            	}
		   	            });
		   	            RSECorePlugin.removeInitListener(this);
					}					
				}
			});
		}
	}

	private void initViewInput() {
		// navigate and show the connection profile
		navigateView();
	}
	
    private void navigateView() {
		// The input is null when the combo entry resolves to no connection.
		_viewer.setInput(updateConnection());
	}

	private IBMiConnection updateConnection(){
		// Matching by name keeps the existing connection and its listener, so reselecting the same
		// entry only resets the viewer input. Example: moving from connection A to B disposes A's
		// listener, looks up B and registers a new listener on B's connector service; if B cannot
		// be found, _connection becomes null and no listener is registered.
		if (_connection != null && _connection.getConnectionName().equals(_connectionCtl.getConnectionEntry()))
		{
			// unchanged connection
			return _connection;
		}
		else
		{
			if (_connectorListener != null)
			{
				_connectorListener.dispose();
				_connectorListener = null;
			}
		    _connection = IBMiConnection.getConnection(_connectionCtl.getConnectionEntry());
			    
		    if (_connection != null)
		    {
		    	_connectorListener = new ConnectorListener(_connection);    	
		    }
		}
		 	
	    return _connection;
	}
	
	/**
	 * Sets this control's focus to the table.
	 */
	public void setFocus() {
		if (_table != null)
			_table.setFocus();
	}	
	
	/**
	 * Process the button enable and disable logic.
	 */
	protected void processButtonEnables() {

		// Selected rows are read in table order, and their data objects, the elements the viewer
		// attached to each row, form the selection pushed to the actions.
		TableItem[] tsel = _table.getSelection();
	    int count = tsel.length;
	    Object[] selObjs = new Object[count];
	    for (int i = 0; i < count; i++)
	        selObjs[i] = tsel[i].getData();
	    IStructuredSelection ssel = new StructuredSelection(selObjs);
	    // The add action gets no selection; only the selection-driven actions are updated before
	    // their type checks are used below.
	    moveUpAction.setSelection(ssel);
	    moveDownAction.setSelection(ssel);
	    removeLibAction.setSelection(ssel);
	    moveAction.setSelection(ssel);
	    chgCurLibAction.setSelection(ssel);
        // Move and remove depend on the selected element's type, while add and
        // change-current-library only need a resolved connection.
        moveUpBtn.setEnabled(canMoveUp());
        moveDownBtn.setEnabled(canMoveDown());
        removeBtn.setEnabled(canRemove());
		addBtn.setEnabled(_connection != null);
		chgCurLibBtn.setEnabled(_connection != null);
	}

	protected boolean canRemove() {
		// getSelectionIndex gives a single index even when several rows are selected, and -1 when
		// none is; both -1 and 0, the first row, yield false without consulting the action.
		int idx = _table.getSelectionIndex();
		if (idx > 0) {
			Object selObj = _table.getItem(idx).getData();
			return removeLibAction.checkObjectType(selObj);
		}
		return false;
	}
	
	protected boolean canMoveUp() {
		// Same index rule as canRemove, with the type check delegated to the move-up action.
		int idx = _table.getSelectionIndex();
		if (idx > 0) {
			Object selObj = _table.getItem(idx).getData();
			return moveUpAction.checkObjectType(selObj);
		}
		return false;
	}
	
	protected boolean canMoveDown() {
		// Same index rule as canRemove, with the type check delegated to the move-down action.
		int idx = _table.getSelectionIndex();
		if (idx > 0) {
			Object selObj = _table.getItem(idx).getData();
			return moveDownAction.checkObjectType(selObj);
		}
		return false;
	}

	private void createContextMenu() {
		// With remove-all-when-shown, the manager empties the menu before each showing and the
		// listener refills it for the current selection.
		MenuManager menuMgr = new MenuManager("#LibraryListView"); //$NON-NLS-1$
		Menu menu = menuMgr.createContextMenu(_table);
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menuMgr) {
				fillContextMenu(menuMgr);
			}
		});
		// The menu is attached to the whole table; fillContextMenu leaves it empty when there are
		// no rows or nothing is selected.
		_table.setMenu(menu);
	}

	public void fillContextMenu(IMenuManager menu) {
		
		// The menu arrives empty from the manager, so any contents mean it was already filled for
		// this showing and it is left unchanged.
		if (!menu.isEmpty()) return;
		
		if (_table.getItemCount() < 1) return;
		
		try {
			// put the actions in groups.
			Shell shell = getShell();
			// The named groups must be in the menu before appendToGroup adds to them below;
			// appending to a missing group makes JFace throw, and the catch below would log it.
			SystemView.createStandardGroups(menu);
	
			IStructuredSelection selection = (IStructuredSelection) _viewer.getSelection();
			
			if (selection.isEmpty())
				return;
			
			// Created once and reused; only its shell is refreshed on each showing.
			if (_renameAction == null) {
				_renameAction = new LLRenameAction(shell, _viewer);
			}
			_renameAction.setShell(shell);

			SystemMenuManager ourMenu = new SystemMenuManager(menu);
			
			Iterator elements = selection.iterator();
			ISystemViewElementAdapter adapter = null, currentAdapter = null;
			boolean skipAdapterActions = false;
			Object element = null;
			
			// Picks one adapter for the selection: the first element's adapter is kept, and the
			// scan stops at the first element whose adapter is a different object, which turns off
			// adapter actions. Example: two libraries sharing an adapter get its actions; a
			// library plus an element with another adapter gets none. element is left at the
			// element where the scan stopped.
			while (elements.hasNext() && !skipAdapterActions) {
				element = elements.next();
				
				currentAdapter = SystemAdapterHelpers.getViewAdapter(element);
				
				if (adapter == null) {
					adapter = currentAdapter;
					currentAdapter.setViewer(_viewer);
				} else if (adapter != currentAdapter) {
					currentAdapter.setViewer(_viewer);
					skipAdapterActions = true; // more than one type is selected
				}
			}
			
			// put the actions in groups.
			if (!skipAdapterActions && adapter != null) {
				adapter.addActions(ourMenu, selection, shell, "group.adapters");
				// add actions contributed to popup menu extension point
				if (adapter instanceof AbstractSystemViewAdapter)
				{
					((AbstractSystemViewAdapter)adapter).addCommonRemoteActions(ourMenu, selection, shell, "group.adapters");					
				}
			}
			menu.appendToGroup(addLibAction.getContextMenuGroup(), addLibAction);

			// The subtype comes from the element where the scan stopped, which is the last
			// selected one when all share an adapter; its suffix decides which library list
			// actions are offered.
			String subtype = ((IQSYSResource)element).getSubType();
			
			// -CUR rows offer change-current-library and rename; -USR rows also offer remove and
			// the three move actions; -SYS rows get no extra actions and lose any copy, paste,
			// change and save/restore actions added earlier. Other or null subtypes get only the
			// add action appended above.
			if (subtype != null && subtype.endsWith("-CUR")) {
				menu.appendToGroup(chgCurLibAction.getContextMenuGroup(), chgCurLibAction);
				menu.appendToGroup("group.reorganize",          _renameAction);
			}
			else if (subtype != null && subtype.endsWith("-USR")) {
				menu.appendToGroup("group.reorganize",          _renameAction);
				menu.appendToGroup(removeLibAction.getContextMenuGroup(), removeLibAction);
				menu.appendToGroup(moveUpAction.getContextMenuGroup(),    moveUpAction);
				menu.appendToGroup(moveDownAction.getContextMenuGroup(),  moveDownAction);
				menu.appendToGroup(moveAction.getContextMenuGroup(),      moveAction);
				menu.appendToGroup(chgCurLibAction.getContextMenuGroup(), chgCurLibAction);
			}
			else if (subtype != null && subtype.endsWith("-SYS")) {
				// items is a snapshot, so removing entries from the menu while looping does not
				// disturb the loop.
				IContributionItem[] items = menu.getItems();
				// remove unsupported
				for (int idx = 0; idx < items.length; idx++) {
					if (items[idx] instanceof ActionContributionItem)
					{
						Object action = ((ActionContributionItem)items[idx]).getAction();
						if (action instanceof QSYSCopyLibraryAction  ||
							action instanceof SystemPasteFromClipboardAction  ||
							action instanceof QSYSChangeObjAction  ||
							action instanceof QSYSSaveRestoreAction  
							 )
						{
							menu.remove(items[idx]);
						}
					}
				}
			}
			
			// Read again after the -SYS removals, so only items still in the menu receive inputs.
			IContributionItem[] items = menu.getItems();
			// Initialize all ISystemAction objects with the current shell and current selection
			for (int idx = 0; idx < items.length; idx++) {
				if (items[idx] instanceof ActionContributionItem && (((ActionContributionItem)items[idx]).getAction() instanceof ISystemAction)) 
				{
					ISystemAction item = (ISystemAction)(((ActionContributionItem)items[idx]).getAction());
					item.setInputs(shell, _viewer, selection);
				} else if (items[idx] instanceof SystemSubMenuManager) {
					SystemSubMenuManager item = (SystemSubMenuManager)items[idx];
					item.setInputs(shell, _viewer, selection);
				}
			}
		
			// The properties action is reused across showings and added only when it applies to
			// the current selection.
			menu.add(new Separator());			
	    	QSYSRemotePropertiesAction pdAction = getRemotePropertyDialogAction();
	    	if (pdAction.isApplicableForSelection())
	    		menu.appendToGroup("group.properties", pdAction);
		} catch (Exception e) {
			// Any failure while building is logged instead of propagated, leaving the menu with
			// whatever had been added so far.
			SystemBasePlugin.logError("Throwable when creating lib list view popup actions", e); //$NON-NLS-1$
		}
	}

	private QSYSRemotePropertiesAction getRemotePropertyDialogAction() {
		// Created once; selection and shell are refreshed on every call so
		// isApplicableForSelection reflects the menu's current selection.
		if (_remotePropertyDialogAction == null) {
			_remotePropertyDialogAction = new QSYSRemotePropertiesAction(getShell());
		}
		_remotePropertyDialogAction.setSelection(_viewer.getSelection());
		_remotePropertyDialogAction.setShell(getShell());
		return _remotePropertyDialogAction;
	}
	
}

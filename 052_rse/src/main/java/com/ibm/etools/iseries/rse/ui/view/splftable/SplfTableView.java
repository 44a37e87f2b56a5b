/*
 * Shows the spool files selected by an input object in a multi-column SWT table for one IBM i
 * connection, with a context menu to show or delete entries and a refresh action on the toolbar
 * and on F5. Eclipse calls init before createPartControl, so restoreState first parses the saved
 * connection and filter into tmpInitState, and initViewInput later turns that into the viewer
 * input once the table and columns exist. Both steps wait for RSE initialization phase 0, running
 * at once if it is done and otherwise from a one-shot init listener on the UI thread. saveState
 * writes the same two memento keys that restoreState reads. The view also builds a collator with
 * an EBCDIC-like ordering from the host CCSID and caches it per viewer input.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.splf.SplfDeleteAction;
import com.ibm.etools.iseries.rse.ui.actions.splf.SplfShowAction;
import com.ibm.etools.iseries.rse.ui.actions.splf.SplfTableRefreshAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.rse.ui.view.splftable.input.ISTVInput;
import com.ibm.etools.iseries.rse.ui.view.splftable.input.STVInputFactory;
import com.ibm.etools.iseries.rse.util.QSYSUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

public class SplfTableView extends ViewPart implements IMenuListener, ISplfTableConstants {

	/**
	 * Fallback used when the CCSID is 0 or 65535 or the helper returns null; getNewEbcdicCollator
	 * reads indexes 0 to 3, so it must hold at least four characters.
	 */
	private static final String DEFAULT_SPECIAL_CHARS = "@$#\""; //$NON-NLS-1$
	
	protected Table			 				 table;
	protected Shell			 				 shell;
	protected SplfTableViewer    			 viewer;
	protected SplfTableViewProvider     	 vcp;

	private SplfTableRefreshAction           refreshAction;
	private SplfShowAction 					 splfShowAction;
	private SplfDeleteAction 				 splfDeleteAction;
	
	private ColumnWeightData ZERO_WEIGHT = new ColumnWeightData(0);

	/**
	 * Static, so all instances of this view share it; createPartControl and setFormatTo overwrite
	 * it, and getColumnMappings hands out this same array.
	 */
	private static int[] columnMappings; // columns to show

	// column header strings
	private static String[] columnHeaderStrs = null;
	/**
	 * Indexed by display position, unlike columnWidths and columnLayoutData, which are indexed by
	 * the column type stored in columnMappings.
	 */
	private String[] columnProperties;
	private int[] columnWidths;
	private ColumnLayoutData[] columnLayoutData;

	private IMenuManager menuMgr;	
	private IToolBarManager toolBarMgr;

	private static final int MAX_HIST_SIZE = 10;

	private int currentFormat;
	
	private Menu menu;
	
	/**
	 * menuAboutToShow runs on every popup, so this flag keeps the SystemViewMenuListener from
	 * being attached to the SWT menu more than once.
	 */
	protected boolean menuListenerAdded = false;
	/**
	 * Makes sure columnProperties is allocated only on the first setFormatTo call.
	 */
	private boolean tableInited = false;


	/**
	 * Holds the memento after init returns so the RSE init listener can still read it; cleared
	 * once it has been processed.
	 */
	private IMemento deferMemento;
	
	/**
	 * True only while initViewInput calls displayNewView, so code running inside that call can
	 * tell a restore from normal navigation through getRestoreFromMemento.
	 */
	private boolean restoreFromMemento = false;

	/**
	 * Set when fireRefresh runs while the table is hidden; the focus listener does the postponed
	 * refresh and clears it.
	 */
	private boolean needsRefresh = false;

	/**
	 * Written by restoreState and consumed, then cleared, by initViewInput, so a saved input is
	 * restored at most once.
	 */
	private SplfViewInitState tmpInitState = null;
	
	/**
	 * The connection and filter string read back from the memento, kept until the table exists.
	 */
	private class SplfViewInitState {
		public IHost sysConn;
		public String viewFilterStr;
		
		public SplfViewInitState(IHost conn, String filterStr) {
			this.sysConn = conn;
			this.viewFilterStr = filterStr;
		}
	}

	public SplfTableView() {
		super();
		// Makes restoring the last input the default, so it happens unless the preference has been
		// turned off.
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore", true); //$NON-NLS-1$
		getColumnHeaderStr();
	}

	public SplfTableViewer getViewer() {
		return viewer;
	}

	public void setFocus () {
		viewer.getControl().setFocus();
	}
	
	public void createPartControl(Composite parent) {

		// Order matters here: columns are set before the table is built, makeActions must precede
		// the global handler and the toolbar because both use refreshAction, and setFormatTo must
		// create the columns before initViewInput sets an input.
		columnMappings = BASIC_COLUMN_MAPPINGS;
		columnWidths = BASIC_COLUMN_WIDTHS;
		columnLayoutData = BASIC_COLUMN_LAYOUTS;

		table = new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);

		viewer = new SplfTableViewer(table);
		// The same object serves as both content provider and label provider.
		vcp = new SplfTableViewProvider(getShell(), this);
		viewer.setContentProvider(vcp);
		viewer.setLabelProvider(vcp);

		// layout widgets on parent..
		// ==========================
		
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		table.setLayoutData(gridData);

		// register listeners...
		// ======================

		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});

		viewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}
			public void keyReleased(KeyEvent e) {
				handleKeyReleased(e);
			}
		});

		// This local popup manager shadows the menuMgr field, which fillLocalToolBar sets to the
		// view's pull-down menu.
		MenuManager menuMgr = new MenuManager("#ISeriesSpoolView"); //$NON-NLS-1$
		menu = menuMgr.createContextMenu(viewer.getControl());
		menuMgr.addMenuListener(this);
		// The popup is emptied before every show, so menuAboutToShow and fillContextMenu rebuild
		// it each time from the current selection.
		menuMgr.setRemoveAllWhenShown(true);
		viewer.getControl().setMenu(menu);
		
		makeActions();
		// provide an action for pull down menu
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);

		fillLocalToolBar();
		
		SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.nfvo0000"); //$NON-NLS-1$
		
		updateActionStates();
		
		// Creates the table columns before any input arrives.
		setFormatTo(1);
		
		// If RSE has finished phase 0 the saved input is restored now; otherwise the listener does
		// it on the UI thread through syncExec and then removes itself so it runs only once.
		if (RSECorePlugin.isInitComplete(0)) {
			initViewInput();
		} 
		else {
			RSECorePlugin.addInitListener(new IRSEInitListener() {
				public void phaseComplete(int phase) {
					if (phase == 0) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								initViewInput();
							}
						});
						RSECorePlugin.removeInitListener(this);
					}
				}
			});
		}
		getSite().registerContextMenu(menuMgr, viewer);
		getSite().setSelectionProvider(viewer);
		// Carries out a refresh that fireRefresh postponed while the control was not visible.
		viewer.getControl().addFocusListener(new FocusListener() {
		
			public void focusLost(FocusEvent arg0) {
			 // does nothing
			}
		
			public void focusGained(FocusEvent arg0) {
				if (needsRefresh){
					needsRefresh = false;
					fireRefresh();
				}
				
			}
		
		});
	}
	


	/*
	 * Method to restore saved ISTVInput during initialization.
	 */
	private void initViewInput() {
		// Nothing is restored when the preference is off or restoreState left no state behind.
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore") //$NON-NLS-1$
				&& tmpInitState != null) {
			// The connection is looked up again by the profile name and alias stored in the saved
			// host.
			IBMiConnection ibmiConn = IBMiConnection.getConnection(tmpInitState.sysConn.getSystemProfileName(),
					tmpInitState.sysConn.getAliasName());
			ISTVInput target = STVInputFactory.createSpoolTableViewInput(this, tmpInitState.viewFilterStr, ibmiConn);
			restoreFromMemento = true;
			displayNewView(target, ibmiConn, true);
			restoreFromMemento = false;
			this.tmpInitState = null;
		}
	}

	/*
	 * Method declared on IViewPart
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {

		// Without a memento there is nothing to restore, but the site must still be set.
		init(site);
		if (memento == null) {
			return;
		}

		this.deferMemento = memento;

		// Same deferral as in createPartControl; the memento lives in deferMemento so the listener
		// can use it after init has returned.
		if (RSECorePlugin.isInitComplete(0)) {
			initDeferred(deferMemento);
			deferMemento = null;

		} 
		else 
		{			
			RSECorePlugin.addInitListener(new IRSEInitListener() {
				public void phaseComplete(int phase) {
					if (phase == 0) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								initDeferred(deferMemento);
							}
						});
						RSECorePlugin.removeInitListener(this);
						deferMemento = null;
					}
				}
			});
		}

	}
	
	private void initDeferred(IMemento memento) {
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore")) { //$NON-NLS-1$
			restoreState(memento);
		}
	}

	/**
	 * Parses the "profile.alias" string written by saveState, splitting at the first dot:
	 * "Prof.My.Host" gives profile "Prof" and alias "My.Host". Returns quietly when the key,
	 * profile or host is missing, which leaves tmpInitState null so nothing is restored.
	 */
	private void restoreState(IMemento memento) {
		
		ISystemProfile profile = null;
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		String sConnection = memento.getString("splfTtableViewConn"); //$NON-NLS-1$
	    // we will at least need a connection...
		if (sConnection == null) {
			return;
		}
	    int index = sConnection.indexOf('.');
	    profile = sr.getSystemProfile(sConnection.substring(0,index));
		
		if (profile == null) {
			return;
		}
		
		IHost savConn = sr.getHost(profile, sConnection.substring(index+1));
		if (savConn == null) {
			return;
		}
		String savViewFilterStr = memento.getString("tableViewFilterStr"); //$NON-NLS-1$

		// Only records the state; the input itself is created later in initViewInput, once the
		// table exists.
		this.tmpInitState = new SplfViewInitState(savConn, savViewFilterStr);
	}

	/*
	 * Method declared on IViewPart
	 */
	public void saveState(IMemento memento) {
		// Writes nothing when the preference is off or there is no input or connection; the two
		// keys must match those read in restoreState.
		if (!IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.restore")) //$NON-NLS-1$
			return;
				
		ISTVInput viewTarget = (ISTVInput)viewer.getInput();
		
		if (viewTarget == null)
			return;

		IBMiConnection conn = viewTarget.getIBMiConnection();
		
		if (conn == null)
			return;
		
		IHost sysConn = conn.getHost();
				
		// Joined with a dot, for example profile "PROF" and alias "HOST1" give "PROF.HOST1", which
		// restoreState splits again at the first dot.
		String sConn = sysConn.getSystemProfileName() + "." + sysConn.getAliasName(); //$NON-NLS-1$
		memento.putString("splfTtableViewConn", sConn); //$NON-NLS-1$
		memento.putString("tableViewFilterStr", viewTarget.getSaveFilterString()); //$NON-NLS-1$
	}
	
	public void makeActions() {

		// Caches the workbench window shell, which getShell then returns instead of the site
		// shell.
		this.shell = getSite().getWorkbenchWindow().getShell();

		refreshAction = new SplfTableRefreshAction(shell, this);
		
		splfShowAction = new SplfShowAction(shell);
		// The show and delete actions are bound to this viewer so they act on its selection.
		splfShowAction.setViewer(viewer);
	
		splfDeleteAction = new SplfDeleteAction(shell);
		splfDeleteAction.setViewer(viewer);
	}
	
	/**
	 * Called when menu is about to show.
	 * Adds resource plugin supporting actions to the menu.
	 */
	public void menuAboutToShow(IMenuManager menu) {

		// Fills the emptied popup first; the listener is attached only after the SWT menu exists,
		// so the flag is set only when the attach really happens.
		fillContextMenu(menu);		
		
		// attach listener to menu itself. This listener updates the popup actions 
		// dynamically with current selection.
		if (!menuListenerAdded && (menu instanceof MenuManager)){
			// getMenu can be null before the SWT menu has been created, in which case the attach
			// is tried again on the next show.
			Menu m = ((MenuManager) menu).getMenu();
			if (m != null) {	
				menuListenerAdded = true;			
				SystemViewMenuListener ml = new SystemViewMenuListener();
				m.addMenuListener(ml);
			}
		}
	}
	
	
	public void fillLocalToolBar() {

		IActionBars actionBars = getViewSite().getActionBars();
		
		// Also stores the pull-down menu manager that navigateToNewView clears and repopulates, so
		// this must run before any input is displayed.
		toolBarMgr = actionBars.getToolBarManager();
		toolBarMgr.add(refreshAction);

		menuMgr = actionBars.getMenuManager();
		addMenuActions();

	}
		
	/**
	 * Fills the context menu for the table viewer
	 */
	public void fillContextMenu(IMenuManager menu) {

		// The popup arrives empty on each show, so a non-empty menu means it was already filled
		// during this show.
		if(!menu.isEmpty())
			return;
			
		try {   		  	
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			// With nothing selected the popup stays empty.
			if (selection.isEmpty())
				return;

			// The standard groups must exist before appendToGroup can place the show action in its
			// named group.
			SystemView.createStandardGroups(menu);

			menu.appendToGroup(splfShowAction.getContextMenuGroup(), splfShowAction);
			menu.add(splfDeleteAction);
			IContributionItem[] items = menu.getItems();

			// Every system action and system submenu now in the menu gets the shell, viewer and
			// current selection so it works on the selected spool files.
			for (int idx=0;idx<items.length; idx++)  {
				if ((items[idx] instanceof ActionContributionItem) &&
				    (((ActionContributionItem)items[idx]).getAction() instanceof ISystemAction)) {

					ISystemAction item = (ISystemAction)((ActionContributionItem)items[idx]).getAction();
					item.setInputs(getShell(), viewer, selection);

				}
				else if (items[idx] instanceof SystemSubMenuManager) {
					SystemSubMenuManager item = (SystemSubMenuManager)items[idx];
					item.setInputs(getShell(), viewer, selection);
				}
			}
			menu.add(new Separator());			
		} 
		catch (Exception e)	{
			IBMiRSEPlugin.logError("Exception when creating table view popup actions",e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(shell, e);
			SystemMessageDialog.displayMessage(shell, "Exception received when creating table view popup actions"); //$NON-NLS-1$
		}
		catch (Throwable e)
		{
		}
	}
	/**
	 * Return the workbench part that was used to pass to action filters.	
	 * For this view, we return 'this'.
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		return this;
	}
	
	public Shell getShell() {
		// Falls back to the view site's shell if makeActions has not yet stored the workbench
		// window shell.
		if (shell == null) 
			shell = getViewSite().getShell();

		return shell;	
	}

	@Override
	public void dispose() {
	}

	/**
	 * Returns the new default title to use, based on an ISTVInput
	 */
	public String getNewTitle() {

		// Returns "" with no input and " " with no table; otherwise the item count picks the
		// singular or plural message.
		String sTitle = ""; //$NON-NLS-1$

		ISTVInput input = (ISTVInput)viewer.getInput();

		if (input == null) {
			return ""; //$NON-NLS-1$
		}

		String sViewTitleName = input.getTitle();

		if (table == null) {
			return " "; //$NON-NLS-1$
		}
		int iItemCount = table.getItemCount();
		if (iItemCount == 1) {
			sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEW_TITLE; // same as for filtertabeview
		} else { // plural version title message
			sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEWP_TITLE; // same as for filtertabeview
		}
		// The message is bound with the input's title as {0} and the row count as {1}; with 3 rows
		// the plural message is used and "3" fills {1}.
		sTitle = NLS.bind(sTitle,new String[] {sViewTitleName,String.valueOf(iItemCount)});

		String connectionName = input.getIBMiConnection().getConnectionName();
		// The connection name is put in front, giving "name: message".
		sTitle = connectionName+": "+sTitle; //$NON-NLS-1$
		return sTitle;
	}

	/**
	 * Update the title bar to reflect the current input
	 */
	public void updateTitle() {
		setContentDescription(getNewTitle());
	}

	public Table getTable() {
		return table;
	}

	/**
	 * Displays a new list of files from a new root
	 */
	public boolean displayNewView(Object inputObj, IBMiConnection connection, boolean addToWorkWithHistory) {

		// A false result from navigating is passed through; otherwise true is returned.
		if (!navigateToNewView(inputObj, connection)) {
			return false;
		}

		ISTVInput input = (ISTVInput)viewer.getInput();

		return true;
	}

	/**
	 * Displays a new list of spoolfiles
	 */
	
	public boolean navigateToNewView(Object inputObj, IBMiConnection connection) {
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// Redraw stays off while the input is replaced and the menu rebuilt, and is turned back on
		// afterwards.
		table.setRedraw(false);
		// The raw input object is wrapped by the factory before it becomes the viewer input.
		ISTVInput newInput = STVInputFactory.createSpoolTableViewInput(this, inputObj, connection);
		viewer.setInput(newInput);
		// Clears the pull-down menu and attaches a fresh SystemViewMenuListener for the new input.
		menuMgr.removeAll();
		this.addMenuActions();

		// The title shows the row count, so it must be updated after setInput.
		updateTitle();
		table.setRedraw(true);
		setFocus();

		return true;
	}

	// key is format, value is index into COLUMN_PRPOERTIES for the column
	// and index into columnmappings holding the column header string
	private void setFormatTo(int newFormat) {

		// Only format 1 is defined, so any other value keeps the current arrays.
		table.setRedraw(false);
		currentFormat = newFormat;
		if (!tableInited) {
			tableInited = true;
			columnProperties = new String[6];
		}

		switch(newFormat) {
			case 1:
				columnMappings = BASIC_COLUMN_MAPPINGS;
				columnWidths = BASIC_COLUMN_WIDTHS;
				columnLayoutData = BASIC_COLUMN_LAYOUTS;
				break;
			// cna insert additional views of columns here
		}

		// A new TableLayout gets one column-data entry per shown column, added in display order so
		// each entry lines up with its column.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		// add or dsiopose columns as needed to get to number of columns for new view
		int columnCount = table.getColumnCount();
		int columnsNeeded;
		// Counts the mapping entries before the first 7, up to six; a mapping of {0,1,2,3,4,5}
		// needs six columns, one that starts {0,1,7} needs two.
		for (columnsNeeded = 0; columnsNeeded < 6; columnsNeeded++) {
			if (columnMappings[columnsNeeded] == 7)
				break;
		}
		// Adds the missing columns at the end, or disposes the surplus ones from the last index
		// down, until the table has exactly columnsNeeded columns.
		if (columnsNeeded > columnCount) {
			for (int i = columnCount; i < columnsNeeded; i++) {
				new TableColumn(table, SWT.NULL, i);
			}
		} else if (columnsNeeded < columnCount) {
			TableColumn[] cols = table.getColumns();
			for (int i = columnCount - 1; i >= columnsNeeded; i--) {
				cols[i].dispose();
			}
		}

		for (int i = 0; i < 6; i++) {
			if (columnMappings[i] == 7) {
				columnProperties[i] = ""; //$NON-NLS-1$
			} else {
				TableColumn tc = table.getColumn(i);
				// Header, width and layout come from the column type columnMappings[i], not from
				// the position; if columnMappings[2] were 4, the third column would take header
				// columnHeaderStrs[4] and property COLUMN_PROPERTIES[4].
				tc.setText(columnHeaderStrs[columnMappings[i]]);
				tc.setWidth(columnWidths[columnMappings[i]]);
				tc.setResizable(true);
				columnProperties[i] = COLUMN_PROPERTIES[columnMappings[i]];
				layout.addColumnData(columnLayoutData[columnMappings[i]]);
			}
		}

		// Gives the viewer one property key per display position, with "" for unused slots.
		viewer.setColumnProperties(columnProperties);
		table.setRedraw(true);
	}
	
	public void addMenuActions() {
		menuMgr.addMenuListener(new SystemViewMenuListener(false));
	}	
	
	
	private void handleDoubleClick(DoubleClickEvent event) {
		IStructuredSelection s = (IStructuredSelection)event.getSelection();
		Object element = s.getFirstElement();
		// Only the first selected element is opened, and only if it is a spool file; anything else
		// is ignored.
		if (element == null)
			return;
		
		if (element instanceof IISeriesHostSpoolFileBasic) {
			splfShowAction.openSplfView((IISeriesHostSpoolFileBasic)element);
		} 
	}

	void handleKeyReleased(KeyEvent event) {
		// Runs on key release for F5 with any modifier state except Shift alone, so Ctrl+F5 and
		// Shift+Ctrl+F5 also refresh.
		if (event.keyCode == SWT.F5 && event.stateMask != SWT.SHIFT) {
			refreshAction.run();
		}
	}

	void handleKeyPressed(KeyEvent event) {
	}	

	public void updateActionStates() {
	}
	
	public static int[] getColumnMappings() {
		// Returns the shared static array itself, so changes made by a caller affect every view.
		return columnMappings;
	}

	// given a column type, return its index within the currently displayed columns
	// (return 0 if the column type is not displayed)
	private int getColumnTypeIndex(int coltype) {
		// With mapping {0,1,2,3,4,5}, type 3 gives 3; a type not shown also gives 0, the same as
		// the first column.
		for (int i = 0; i < columnMappings.length; i++) {
			if (coltype == columnMappings[i]) {
				return i;
			}
		}
		return 0;
	}
	
	public static String[] getColumnHeaderStr() {
		// Built once and then shared by every view; indexes 0 to 5 are the column types that
		// columnMappings refers to.
		if (columnHeaderStrs == null) {
			columnHeaderStrs = new String[6];

			columnHeaderStrs[0]=IBMiUIResources.RESID_SPLF_FILE;
			columnHeaderStrs[1]=IBMiUIResources.RESID_SPLF_USER;
			columnHeaderStrs[2]=IBMiUIResources.RESID_SPLF_QUEUE;
			columnHeaderStrs[3]=IBMiUIResources.RESID_SPLF_USERDATA;
			columnHeaderStrs[4]=IBMiUIResources.RESID_SPLF_STATUS;
			columnHeaderStrs[5]=IBMiUIResources.RESID_SPLF_TOTAL_PAGES;
		}
		return columnHeaderStrs;
	}
		
	private void fireRefresh() {
		// A visible table is refreshed and retitled now; a hidden one is refreshed on its next
		// focus gain.
		if (viewer.getControl().isVisible()) {
			viewer.refresh();
			updateTitle();
		} 
		else {
			needsRefresh = true;
		}
	}

	private String getSpecialChars(int ccsid) {
		if (ccsid == 0 || ccsid == 65535)	//0=>default job ccsid 65535=> hex ffff
		{
			return DEFAULT_SPECIAL_CHARS;
		}
		else
		{
			// For any other CCSID the helper's characters are used, or the default when it has
			// none.
			char[] result = CCSIDStaticHelpers.getSpecialChars(ccsid);
			if(result != null)
			{
				return new String(CCSIDStaticHelpers.getSpecialChars(ccsid));
			}
			{
				return DEFAULT_SPECIAL_CHARS;
			}
		}
	}

	private int getRemoteCcsid() {
		// The CCSID of the connection that belongs to the viewer's current input.
		int iCCSID = QSYSUtil.getCCSID(viewer.getIBMiConnection());
		return iCCSID;
	}

	/**
	 * Cache for getEbcdicCollator: the collator, the input it was built for and that input's
	 * CCSID.
	 */
	private Collator _ebcdicCollator = null;
	private Object _ecViewerInput = null;
	private int _remoteCcsid = -1;
	
	public Collator getEbcdicCollator() {
		if (null != _ebcdicCollator) {
			// compare to saved viewer input in case it has changed; and cache current ccsid
			if (viewer.getInput() != _ecViewerInput) {
				_ecViewerInput = viewer.getInput();
				int newCcsid = getRemoteCcsid();
				if (newCcsid != _remoteCcsid) {
					_remoteCcsid = newCcsid;
					_ebcdicCollator = getNewEbcdicCollator(_remoteCcsid);
				}
			}
		} else {
			// get first collator for this table
			_ecViewerInput = viewer.getInput();
			_remoteCcsid = getRemoteCcsid();
			_ebcdicCollator = getNewEbcdicCollator(_remoteCcsid);
		}
		return _ebcdicCollator;
	}

	private Collator getNewEbcdicCollator(int ccsid) {
		// Starts from the default collator and its rules, which are also returned unchanged if the
		// extended rules fail to parse.
		RuleBasedCollator collator = (RuleBasedCollator) Collator
				.getInstance();
		// Only characters 0 to 3 are used, ordered 1, 2, 0, 3; with the defaults that gives '$' <
		// '#' < '@' < '"'.
		String specialChars = getSpecialChars(ccsid);

		/*
		 * Append an EBCDIC-like ordering: the special characters first,
		 * then lower case, upper case and digits.
		 */
		String scRule = " < '"//$NON-NLS-1$
				+ specialChars.charAt(1)
				+ "' < '" //$NON-NLS-1$
				+ specialChars.charAt(2)
				+ "' < '" //$NON-NLS-1$
				+ specialChars.charAt(0)
				+ "' < '" //$NON-NLS-1$
				+ specialChars.charAt(3) + "' "; //$NON-NLS-1$

		try {
			// The special characters, then a to z, A to Z and 0 to 9, are appended after the
			// default rules in that relative order.
			RuleBasedCollator ebcdicCollator = new RuleBasedCollator(
					collator.getRules()
							+ scRule
							+ "< a < b < c < d < e < f < g < h < i < j < k < l < m < n < o < p < q < r < s < t < u < v < w < x < y < z < A < B < C < D < E < F < G < H < I < J < K < L < M < N < O < P < Q < R < S < T < U < V < W < X < Y < Z < 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9"); //$NON-NLS-1$
			return ebcdicCollator;
		} catch (ParseException e) {
			IBMiRSEPlugin.logError(
					"Error creating EBCDIC collator", e); //$NON-NLS-1$
		}

		return collator;
	}
	
	public IBMiConnection getConnection() {
		// With no input there is no connection, so null is returned.
		IObjectTableViewInput input = (IObjectTableViewInput)viewer.getInput();
		if (input == null) {
			return null;
		}
		return input.getIBMiConnection();
	}
	

	public SplfTableViewProvider getViewContentProvider(){
		return vcp;
	}
	
	public boolean getRestoreFromMemento(){
		// True only while initViewInput is restoring the saved input through displayNewView.
		return restoreFromMemento;
	}
}

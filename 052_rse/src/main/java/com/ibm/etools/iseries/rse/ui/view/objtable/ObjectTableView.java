/*
 * Shows remote QSYS libraries, objects or members in a JFace table whose input is an object built
 * by OTVInputFactory from a library, file, filter string or filter reference. Every input change
 * goes through navigateToNewView, which drops the sorter and filter, picks a column format from
 * the stored column type, rebuilds the columns in setFormatTo, sets the viewer input and then
 * rebuilds the pull-down menu and title; displayNewView wraps it and also records back/forward
 * history and the capped work-with history. The field iViewType (1 initial text, 2 library
 * contents, 3 file members, 4 object filter, 5 member filter) is state shared by menus, titles,
 * key handling and position-to. Registry listeners refresh, retitle or reset the view when remote
 * objects, filters or connections change, and they defer a refresh while the table is hidden. The
 * memento methods save subset settings, history and the last input, and restore them only after
 * RSE initialization phase 0 completes.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingGenericAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSAddLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSAddToLiblAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChgCurLibAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemotePropertiesAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewAddLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewChangeCurLibAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewChangeInputAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewGoAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewHistoryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewLockAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewMoveDownLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewMoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewMoveUpLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewRemoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewSelectAllAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewShowAllAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewShowColumnsCascadingAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewShowPreferencesAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewSubsetAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTableExportAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTablePositionToAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTablePrintAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ObjTableRefreshAction;
import com.ibm.etools.iseries.rse.ui.dialogs.ISeriesPropertyDialog;
import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;
import com.ibm.etools.iseries.rse.ui.propertypages.CommandExecutionPropertyPage;
import com.ibm.etools.iseries.rse.ui.uda.NFSUDActionSubsystem;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputFactory;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputLibraryFilterString;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputResource;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputResourceFile;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputString;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInputSystemFilterReference;
import com.ibm.etools.iseries.rse.util.QSYSUtil;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContext;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteDatabaseFile;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteLibrary;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteMember;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;
import com.ibm.etools.iseries.util.NlsUtil;

import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.actions.SystemCommonDeleteAction;
import org.eclipse.rse.internal.ui.actions.SystemCommonRenameAction;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.rse.internal.ui.view.SystemViewPart;
import org.eclipse.rse.internal.useractions.ui.uda.actions.SystemWorkWithUDAsAction;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.CellEditorActionHandler;
import org.eclipse.ui.part.ViewPart;

/**
 * The workbench part itself; it registers as model, remote and resource change listener on the
 * system registry and as menu listener of its own context menu, so all of those callbacks arrive
 * on this one instance.
 */
public class ObjectTableView extends ViewPart 
                                     implements IMenuListener, IObjectTableConstants , ISystemModelChangeListener, ISystemRemoteChangeListener, ISystemResourceChangeListener
{
	public static final String copyright =
		"\u00a9 Copyright IBM Corporation 2002, 2008.";  

	/**
	 * Fallback set of four special name characters returned by getSpecialChars when no
	 * host-specific set is available; getNewEbcdicCollator reads positions 0 to 3, so any
	 * replacement must hold at least four characters.
	 */
	private static final String DEFAULT_SPECIAL_CHARS = "@$#\"";  //$NON-NLS-1$
	
	/**
	 * SWT table beneath the viewer, created in createPartControl; most methods read it directly,
	 * so they must not run before the part control exists.
	 */
	protected Table table;
	protected Shell shell;

	/**
	 * Table viewer that owns the input, sorter, filters and cell editors; its input is always an
	 * IObjectTableViewInput or null.
	 */
	protected ObjectTableViewer viewer;
	/**
	 * Acts as both content and label provider; its remote-refresh bypass flag is switched on
	 * around purely local re-sorts and re-filters so that viewer.refresh reuses the loaded
	 * elements instead of asking the host again.
	 */
	protected ObjectTableViewProvider vcp;
	
	/**
	 * Context-menu actions for a view of a LibraryList filter (type 4); createLibraryListActions
	 * creates all six together on first use and rebinds them to the shown filter every time the
	 * menu is filled.
	 */
	private QSYSAddLiblEntryAction        addLibleAction;    // qsys library
	private QSYSAddToLiblAction           addToLibleAction;
	private QSYSChgCurLibAction           chgCurLibAction;
	private ISeriesTableViewMoveUpLibraryAction      moveUpLibAction;
	private ISeriesTableViewMoveDownLibraryAction    moveDownLibAction;
	private QSYSMoveLiblEntryAction       moveLibAction;
	private QSYSRemoveLiblEntryAction     removeLibAction;
	/**
	 * Counterparts used when a type 2 view shows the *LIBL string;
	 * createTableViewLibraryListActions creates them lazily and also gives them a reference to
	 * this view.
	 */
	private ISeriesTableViewAddLiblEntryAction      tableViewAddLibleAction;
	private ISeriesTableViewRemoveLiblEntryAction   tableViewRemoveLibAction;
	private ISeriesTableViewChangeCurLibAction      tableViewChgCurLibAction;
	private ISeriesTableViewMoveUpLibraryAction     tableViewMoveUpLibAction;
	private ISeriesTableViewMoveDownLibraryAction   tableViewMoveDownLibAction;
	private ISeriesTableViewMoveLiblEntryAction     tableViewMoveLibAction;
	/**
	 * Toolbar and pull-down actions below are all created in makeActions, which must run before
	 * fillLocalToolBar, addMenuActions or updateActionStates use them.
	 */
	private ISeriesTableViewLockAction      iseriesTableViewLockAction;
	private ObjTableRefreshAction        refreshAction;
	/**
	 * The three navigation actions are constructed with direction codes 1, 2 and 3, the same codes
	 * navigate switches on for back, forward and up.
	 */
	private ISeriesTableViewGoAction        iseriesTableViewGoBackwardAction;
	private ISeriesTableViewGoAction        iseriesTableViewGoForwardAction;
	private ISeriesTableViewGoAction        iseriesTableViewGoUpAction;
	private ISeriesTableViewChangeInputAction iseriesChangeInputAction;
	private ISeriesTableViewSubsetAction iseriesTableViewSubsetAction;
	private ObjTablePositionToAction iseriesObjTableViewPositionToAction;
	protected ObjTablePrintAction	iseriesPrintTableViewAction;
	private ISeriesTableViewShowPreferencesAction iseriesTableViewShowPreferencesAction;
	private ObjTableExportAction iseriesTableViewExportAction;
	private ISeriesCascadingGenericAction	iseriesCascadingNewAction;
	private ISeriesTableViewShowColumnsCascadingAction     iseriesShowColumnsCascadingAction;
	private ISeriesTableViewShowAllAction iseriesTableViewShowAllAction;
	
	/**
	 * Rename and delete actions are created on first request by getRenameAction and
	 * getDeleteAction and then reused for every context menu.
	 */
	private SystemCommonDeleteAction deleteAction;
	private SystemCommonRenameAction renameAction;
	private QSYSRemotePropertiesAction remotePropertyDialogAction;

	/**
	 * One TextCellEditor per column spec, created once by the first setFormatTo call and handed to
	 * the viewer for every editable format; editing only opens where cellModifier.canModify allows
	 * it.
	 */
	private CellEditor[] editors;
	/**
	 * Lets the cell editors take part in the workbench Select All command; it is wired to the
	 * view's own select-all action in createPartControl.
	 */
	private CellEditorActionHandler editorActionHandler;
	
	protected ISeriesTableViewSelectAllAction iseriesTableViewSelectAllAction;
	
	/**
	 * Master list of every column the view can show; the first argument equals the array position,
	 * which is the column id stored in columnMappings. The code reads each spec's header, width,
	 * property and preferenceSymbol; the property strings such as Name, Type and Text are the ones
	 * cellModifier compares against.
	 */
	protected static final ObjectTableColumnSpec[] COLUMN_SPECS = {
			new ObjectTableColumnSpec(0, "NAME", 120, //$NON-NLS-1$
					"Name", false, IBMiUIResources.RESID_PP_PROPERTY_NAME_LABEL,10,10),  //$NON-NLS-1$
			new ObjectTableColumnSpec(1, "TYPE", 100, //$NON-NLS-1$
					"Type", false, IBMiUIResources.RESID_PP_PROPERTY_TYPE_LABEL,10,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(2, "ATTR",100, //$NON-NLS-1$
					"Attrib", false, IBMiUIResources.RESID_PP_PROPERTY_ATTRIBUTE_LABEL,10,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(3, "TEXT",  250, //$NON-NLS-1$
					"Text", false, IBMiUIResources.RESID_PP_PROPERTY_TEXT_LABEL,50,50), //$NON-NLS-1$
			new ObjectTableColumnSpec(4, "MOD",  100, //$NON-NLS-1$
					"Modified", true, IBMiUIResources.RESID_PROPERTY_MODIFIEDDATE_LABEL,40,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(5, "CRT",  100, //$NON-NLS-1$
					"Created", true, IBMiUIResources.RESID_PROPERTY_CREATIONDATE_LABEL,40,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(6, "SIZE", 70, //$NON-NLS-1$
					"Size", true, IBMiUIResources.RESID_PROPERTY_SIZE_LABEL,10,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(7, "FILE",  100, //$NON-NLS-1$
					"File", false, IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE,10,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(8, "LIB", 100, //$NON-NLS-1$
					"Lib", false, IBMiUIResources.RESID_PROPERTY_LIBRARY_LABEL,10,10), //$NON-NLS-1$
			new ObjectTableColumnSpec(9, "LASTUSED", 100, //$NON-NLS-1$
					"Used", true, IBMiUIResources.RESID_PP_PROPERTY_LASTUSEDDATE_LABEL,40,10) //$NON-NLS-1$
	  };
	
	private ColumnWeightData ZERO_WEIGHT = new ColumnWeightData(0);
	/**
	 * Visible column order: entry i is the COLUMN_SPECS index shown in table column i, assigned by
	 * setFormatTo; for example {0, 3} would show spec 0 in the first column and spec 3 in the
	 * second.
	 */
	private int[] columnMappings;
	/**
	 * Customized member and object column-order preference strings, static so every instance
	 * shares them; loaded in the constructor and reloaded in setColumnOrderChanged, which compares
	 * old and new values to decide whether to rebuild.
	 */
	private static String columnMappingPrefMbrCustomized;
	private static String columnMappingPrefObjCustomized;
	/**
	 * Target of the next positionTo call, set through setPositionTo; positionTo itself can
	 * overwrite the type with the type of the top visible row.
	 */
	private String sPositionToName = "";
    private String sPositionToType = "";
    /**
     * The view's pull-down menu manager, filled in fillLocalToolBar; callers empty it before
     * addMenuActions because that method only appends.
     */
    private IMenuManager menuMgr;
    private IToolBarManager toolBarMgr;
	/**
	 * Subset filter for the current view, created on demand by getFilter for the current view type
	 * and format; removeFilterAndSorter nulls it on every navigation, and while it is null Show
	 * All stays disabled.
	 */
	private ISeriesAbstractTableViewFilter iseriesTableViewFilter;
	/**
	 * Nine persisted subset values: slots 0 to 5 hold object name, type, attribute, text,
	 * from-size and to-size, slots 6 to 8 hold member name, type and text; "*" means no
	 * restriction.
	 */
	private String[] aSubsetStates;
	
	/**
	 * Upper bound on entries kept in vWorkWithHistAct; the back/forward list has no bound.
	 */
	private static final int MAX_HIST_SIZE = 10;
	/**
	 * Column format in effect: 0 empty, 1 basic, 2 all member columns, 3 all object columns, 4
	 * customized member, 5 customized object.
	 */
	private int currentFormat;
	/**
	 * Format computed by navigateToNewView or showColumns; setFormatTo runs only when it differs
	 * from currentFormat.
	 */
	private int formatRequired;
	// view types: 1 = initial text, 2 = library contents, 3 = members of a file,
	// 4 = object filter reference, 5 = member filter reference
	private int iViewType;
	/**
	 * When true the view ignores selections in the Remote Systems view; persisted under the
	 * tableview.lock preference.
	 */
	private boolean lockState;
	private Menu menu;
	/**
	 * Index into vTableViewHistEntries of the entry on display; -1 means nothing has been recorded
	 * yet, which keeps both Back and Forward disabled.
	 */
	private int currentCounter = -1;
	/**
	 * Back/forward navigation list of TableViewHistEntry objects, appended by displayNewView and
	 * walked by navigate.
	 */
	private Vector vTableViewHistEntries = new Vector();
	/**
	 * Most recently used work-with history actions, newest at index 0 and at most MAX_HIST_SIZE
	 * long; the change-input and show-columns actions receive this same Vector, so changes here
	 * show in their menus.
	 */
	private Vector vWorkWithHistAct = new Vector();
	/**
	 * Guards against attaching the SWT menu listener to the context menu more than once.
	 */
	protected boolean menuListenerAdded = false;
	/**
	 * Set on the first setFormatTo call so the cell editors are created only once.
	 */
	private boolean tableInited = false;
	/**
	 * Column type the user chose for member and object views: 0 basic, 1 all, 2 customized; read
	 * from and written back to preferences.
	 */
	private int currentColumnTypeMbr;
	private int currentColumnTypeObj;
	/**
	 * Column type remembered by toggleFormat before switching to type 1; the starting value 3
	 * means nothing was remembered yet.
	 */
	private int columnTypeBeforeToggleObj = 3;
	private int columnTypeBeforeToggleMbr = 3;
	/**
	 * Memento held until RSE initialization completes so the listener registered in init can pass
	 * it to initDeferred.
	 */
	private IMemento deferMemento;
	/**
	 * True only while initViewInput is redisplaying a saved input, exposed to other code through
	 * getRestoreFromMemento.
	 */
	private boolean restoreFromMemento = false;
	/**
	 * Set by fireRefresh while the table is hidden; the focus listener performs the deferred
	 * refresh and clears it.
	 */
	private boolean needsRefresh = false;
	
	private static final String MSG_ERR_EVENT = "ObjectTableView: Error while checking event."; //$NON-NLS-1$

	// Saved info, for when view is regenerated
	private String savedViewLibFilterStr;     
	/**
	 * Stored view strings are only set and returned through the accessors at the end of this
	 * class; nothing else here reads them.
	 */
	private String savedViewObjFilterStr;
	private String savedViewMbrFilterStr;
	private String savedViewLib;
	private String savedViewFile;

    /**
     * One header listener shared by all columns; setFormatTo adds it to new columns and removes it
     * before disposing surplus ones.
     */
    private HeaderSelectionListener headerListener = new HeaderSelectionListener();
    /**
     * Exists only while the view is unlocked; toggleLockState creates or disposes it and dispose
     * releases it.
     */
    private SystemViewSelectionListener systemViewSelectionListener = null;

    /**
     * Sorts the table when a column header is clicked: clicking the column already sorted flips
     * the direction, any other column gets a new ascending sorter and the arrow moves to it.
     */
    private class HeaderSelectionListener extends SelectionAdapter 
    {
        private Image _upI;
        private Image _downI;
        public HeaderSelectionListener()
        {        	
            // Arrow images come from the RSE UI plug-in registry and are loaded once per listener,
            // not per click.
            _upI = RSEUIPlugin.getDefault().getImage("org.eclipse.rse.ui.arrowup_objIcon");			 //$NON-NLS-1$
            _downI = RSEUIPlugin.getDefault().getImage("org.eclipse.rse.ui.arrowdown_objIcon");			 //$NON-NLS-1$
        }
        public void widgetSelected(SelectionEvent e)
        {
            TableColumn tcolumn = (TableColumn) e.widget;
            // Display position of the clicked column, which is what ObjectTableSorter is given,
            // not the COLUMN_SPECS index.
            int column = table.indexOf(tcolumn);
            ObjectTableSorter oldSorter = (ObjectTableSorter) viewer.getSorter();

            // Same column as the current sorter, so only the direction changes.
            if (oldSorter != null && column == oldSorter.getColumnNumber())
            {
                // Bypass keeps the re-sort local; it is switched off again right after the
                // refresh.
                vcp.setRemoteRefreshBypass(true);
                oldSorter.setReversed(!oldSorter.isReversed());
                // An ascending sort shows the up arrow and a reversed one the down arrow.
                if (!oldSorter.isReversed())
                    tcolumn.setImage(_upI);
                else
                    tcolumn.setImage(_downI);
                // Explicit refresh is needed because flipping the reversed flag alone does not
                // make the viewer re-sort.
                viewer.refresh();
                vcp.setRemoteRefreshBypass(false);
            }
            else
            {
                // Clear the arrow from the previously sorted column before the new column takes
                // it.
                if (oldSorter != null) {
                	TableColumn tc = table.getColumn(oldSorter.getColumnNumber());
                	tc.setImage(null);
                }
                vcp.setRemoteRefreshBypass(true);
                // Installing a new sorter makes the viewer re-sort, so no separate refresh is
                // needed here.
                viewer.setSorter(new ObjectTableSorter(ObjectTableView.this, column), tcolumn, _upI);
                vcp.setRemoteRefreshBypass(false);
            }
        }
    }
	
	/**** 
	 * This modifier is passed in to the viewer all the time, regardless of the file system. 
	 * We check if the column is modifiable in canModify(), based on what's there and what you are trying
	 * to modify.
	 */
	private ICellModifier cellModifier = new ICellModifier()
	{
		/**
		 * Returns the value for the cell property
		 */
		public Object getValue(Object element, String property) 
		{
			// Properties other than Text, Name and Type give an empty string to the editor.
			String sValue = "";
			IQSYSResource deElement = (IQSYSResource) element;
			// property values here are what the CellEditors tell us...
			if (property.equals("Text")) {   //$NON-NLS-1$
				sValue = deElement.getDescription();
			}
			else if (property.equals("Name")){     //$NON-NLS-1$
				sValue = deElement.getName();
			}
			else if (property == "Type") {  //$NON-NLS-1$
				sValue = deElement.getType();
			}
			return sValue;
		}

		/**
		 * Source members may change name, type and text; other objects name and text only.
		 */
		public boolean canModify(Object element, String property) 
		{
			boolean modifiable = true;
			IQSYSResource deElement = (IQSYSResource) element;
			// Source members accept edits to Name, Type and Text; every other element only Name
			// and Text, so attribute, dates, size, file and library cells never open an editor.
			if (ResourceTypeUtil.isSrcMember(deElement)) {
				if (!property.equals("Name") && !property.equals("Type") && !property.equals("Text")){  //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
					modifiable = false;
				} else {
					modifiable = true;
				}
			} else {
				if (!property.equals("Name") && !property.equals("Text")){  //$NON-NLS-1$  //$NON-NLS-2$
					modifiable = false;
				} else {
					modifiable = true;
				}
			}
			return modifiable;
		}
		/**
		 * Modify the value for the cell property
		 */
		public void modify(Object element, String property, Object value) 
		{
			// Unlike getValue and canModify, modify receives the TableItem, so the resource is
			// taken from its data.
			IQSYSResource deElement = (IQSYSResource) ((TableItem)element).getData();
			String sNewValue = (String) value;
			String sOldValue = "";
			// Blanks at either end never reach the host, so an edit that only adds surrounding
			// blanks compares equal and sends nothing.
			sNewValue = sNewValue.trim();
			if (property.equals("Text")) {  //$NON-NLS-1$
				sOldValue = deElement.getDescription();
				// Unchanged text sends no command to the host.
				if (!sOldValue.equals(sNewValue)){
					// A new command handler is built per edit and bound to the command subsystem
					// of the connection that owns the edited element.
					QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler (shell,true,true);
                    IHost host = ((IRemoteObjectContextProvider) deElement).getRemoteObjectContext().getObjectSubsystem().getHost();
					nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
					// A positive return code means the host command failed; the handler's return
					// message is shown in the view's shell.
					if (nch.changeDescription(deElement, sNewValue) > 0) {
						// Display the error message
						nch.getReturnMsg().displaySystemMessage(shell);
					}
				}
			}
			else if (property.equals("Name")){   //$NON-NLS-1$
				sOldValue = deElement.getName();
				// An empty name is ignored, so clearing the cell never triggers a rename.
				if (sNewValue.equals("")) return; //$NON-NLS-1$
				// Quoted names keep their case and get a closing quote if it is missing, e.g. "abc
				// becomes "abc"; unquoted names are uppercased, so mylib becomes MYLIB.
				if (sNewValue.startsWith("\"")) {    //$NON-NLS-1$
                    if (!sNewValue.endsWith("\"")){ //$NON-NLS-1$
                        sNewValue = sNewValue + "\""; //$NON-NLS-1$
                    }
				}
				else {
					sNewValue = NlsUtil.toUpperCase(sNewValue);
				}
				if (!sOldValue.equals(sNewValue)){
					QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler (shell,true, true);
                    IHost host = ((IRemoteObjectContextProvider) deElement).getRemoteObjectContext().getObjectSubsystem().getHost();
					nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
					if (nch.rename(deElement, sNewValue, false) > 0) {
						// Display the error message
						nch.getReturnMsg().displaySystemMessage(shell);
					}
				}
			}		
			else if (property.equals("Type")){   //$NON-NLS-1$
				sOldValue = deElement.getType();
				// The type is uppercased before comparison, so typing rpgle over RPGLE sends
				// nothing.
				sNewValue = sNewValue.toUpperCase();
				if (!sOldValue.equals(sNewValue)) {
					QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler (shell, true,true);
                    IHost host = ((IRemoteObjectContextProvider) deElement).getRemoteObjectContext().getObjectSubsystem().getHost();
					nch.setCommandSubSystem(IBMiConnection.getConnection(host).getCommandSubSystem());
					if (nch.changeType(deElement, sNewValue) > 0) {
						// Display the error message
						nch.getReturnMsg().displaySystemMessage(shell);
					}
				}
			}
		}
	};

	/**
	 * Carries the view type, host and filter string read from the memento until initViewInput can
	 * rebuild the input after RSE initialization.
	 */
	private class OTViewInitState {
		public int viewType;
	    public IHost sysConn;
	    public String viewFilterStr;

	    public OTViewInitState(int viewType, IHost conn, String filterStr)
        {        	
            this.viewType = viewType;
            this.sysConn = conn;
            this.viewFilterStr = filterStr;
        }
	}
	/**
	 * Set by restoreState, consumed once and cleared by initViewInput; null means nothing to
	 * restore.
	 */
	private OTViewInitState tmpInitState = null;

	//Return this view's viewer
	public ObjectTableViewer getViewer()
	{
		return this.viewer;
	}

	// This is called when the focus is given to this view
	public void setFocus() {
		// Gives focus to the table control; positionTo also calls this so typing continues in the
		// table.
		viewer.getControl().setFocus();
	}
	
	/**
	 * The constructor.
	 */
	public ObjectTableView() 
	{
		// Registering the defaults first makes getBoolean return true for the lock and restore
		// preferences when the user never set them.
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.lock", true); //$NON-NLS-1$
		lockState = IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.lock"); //$NON-NLS-1$
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.restore", //$NON-NLS-1$
                true);

        // Loads the shared customized column-order strings so setFormatTo can use them for formats
        // 4 and 5.
        columnMappingPrefMbrCustomized = ISeriesTableViewPreferencePage.getMemberCustomizedlOrderPreference();
        columnMappingPrefObjCustomized = ISeriesTableViewPreferencePage.getObjectCustomizedOrderPreference();
	}
	
	/**
	 * Builds the table, viewer, listeners, menus and actions, then loads the first input.
	 * makeActions must run before the cell editor handler, the global handlers and
	 * fillLocalToolBar, which all use the actions, and fillLocalToolBar must run before any
	 * navigateToNewView because addMenuActions needs menuMgr.
	 */
	public void createPartControl(Composite parent) 
	{
		// Column-type defaults of 0 mean a first run starts with the basic column set for both
		// members and objects.
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault(
		                    "com.ibm.etools.iseries.rse.ui.preferences.tableview.lock", true); //$NON-NLS-1$
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypembr", //$NON-NLS-1$
                0);
		IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault(
		        "com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypeobj", //$NON-NLS-1$
                0);
	    lockState = IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.lock"); //$NON-NLS-1$
	    currentColumnTypeMbr = IBMiRSEPlugin.getDefault().getPreferenceStore().getInt(
	            "com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypembr"); //$NON-NLS-1$
	    currentColumnTypeObj = IBMiRSEPlugin.getDefault().getPreferenceStore().getInt(
	            "com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypeobj"); //$NON-NLS-1$

	    // create the table
		table = new Table(parent, SWT.MULTI | SWT.HIDE_SELECTION | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
 
		// Create the corresponding viewer
		viewer = new ObjectTableViewer(table);
		
		// The provider receives this view so it can query view type, columns and filter state
		// while it supplies rows.
		vcp = new ObjectTableViewProvider(getShell(), this);
		
		viewer.setContentProvider(vcp);
		viewer.setLabelProvider(vcp);

   	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    table.setLayoutData(gridData);
	    
	    // React to double-click
	    viewer.addDoubleClickListener(new IDoubleClickListener() {
	    	public void doubleClick(DoubleClickEvent event) {
	    		handleDoubleClick(event);
	    	}
	    });

		
	    // React to Delete presses and to position-to characters
        viewer.getControl().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                handleKeyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
                handleKeyReleased(e);
            }
        });
        
	    // Create the GUI-wide right-click menu for this view 
        MenuManager menuMgr = new MenuManager("#ISeriesTableView");  //$NON-NLS-1$
        // This local manager is the context menu and is distinct from the menuMgr field, which
        // holds the pull-down menu.
        menu = menuMgr.createContextMenu(viewer.getControl());

		// Remove-all-when-shown empties the menu before each show so menuAboutToShow can rebuild
		// it for the current selection.
		menuMgr.addMenuListener(this);
		menuMgr.setRemoveAllWhenShown(true);
		viewer.getControl().setMenu(menu);
		
		// Create the actions
		makeActions();

		// Add cell editors
		editorActionHandler = new CellEditorActionHandler(getViewSite().getActionBars());
		// Select All inside a cell editor is routed to the view's own select-all action.
		editorActionHandler.setSelectAllAction(iseriesTableViewSelectAllAction);

	    // hook the global actions used by our control
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.PRINT.getId(), iseriesPrintTableViewAction);
		// While this view is active, the workbench Print, Refresh and Export commands run this
		// view's actions.
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.EXPORT.getId(), iseriesTableViewExportAction);
			
		
		// Create the buttons on the toolbar
		fillLocalToolBar();

		// Register to receive resource change events
		RSECorePlugin.getTheSystemRegistry().addSystemModelChangeListener(this);
		// All three registry listeners are removed again in dispose.
		RSECorePlugin.getTheSystemRegistry().addSystemRemoteChangeListener(this);
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);

		// Attaches context help to the parent composite.
		SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.nfvo0000"); //$NON-NLS-1$
		
		// set the initial enablement of the toolbar actions
		updateActionStates();

		// Until RSE phase 0 completes, connections and filters may not resolve, so loading waits
		// for an init listener that runs initViewInput on the UI thread through syncExec and then
		// unregisters itself.
		if (RSECorePlugin.isInitComplete(0)) {
			initViewInput();
		} else {
			RSECorePlugin.addInitListener(new IRSEInitListener() {
				public void phaseComplete(int phase) {
					if (phase == 0) {
						// run in UI thread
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

		// Registering the context menu lets other plug-ins contribute to it, and the viewer
		// becomes the part's selection provider.
		getSite().registerContextMenu(menuMgr, viewer);
    	getSite().setSelectionProvider(viewer);

		// add a focus listener so that we can throw a refresh
		// if a change has come in while we've been invisible
		viewer.getControl().addFocusListener(new FocusListener() {
			// Catches up on a refresh that fireRefresh postponed while the table was hidden.
			public void focusGained(FocusEvent arg0) {
				if (needsRefresh) {
					needsRefresh = false;
					fireRefresh();
				}
			}

			public void focusLost(FocusEvent arg0) {
			}
		});
		
        // The Remote Systems view is followed only when the view starts unlocked.
        if (!lockState) {
            systemViewSelectionListener = new SystemViewSelectionListener();
        }
	
	}
	
	/**
	 * Chooses the first input. With restore on and a saved state, types 2 and 3 rebuild the saved
	 * filter string and types 4 and 5 look up the saved filter reference by name; a missing filter
	 * or any other failure falls back to the initial text view (type 1).
	 */
	private void initViewInput() {
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.restore")) { //$NON-NLS-1$
			boolean restoreOk = false;
			if (tmpInitState != null) {
				if ((tmpInitState.viewType == 2) || 
				        (tmpInitState.viewType == 3)) {
					// Types 2 and 3 saved a filter string, which is parsed back into a filter
					// string object.
					ISeriesAbstractFilterString filterStr = ISeriesAbstractFilterString.createFilterStringObject(tmpInitState.viewFilterStr);
					// The connection is looked up again by profile and alias name so the restored
					// view uses the live connection object.
					IBMiConnection iseriesConnection = IBMiConnection.getConnection(tmpInitState.sysConn.getSystemProfileName(),  
					        tmpInitState.sysConn.getAliasName());
					// flag that the view is being restored while it is displayed
					restoreFromMemento=true;
				    restoreOk = displayNewView(tmpInitState.viewType, filterStr, iseriesConnection, true);
				    restoreFromMemento=false;
				} else if ((tmpInitState.viewType == 4) || 
				        (tmpInitState.viewType == 5)) {
					// get the connection from the saved profile and alias name
					IBMiConnection iseriesConnection = IBMiConnection.getConnection(tmpInitState.sysConn.getSystemProfileName(),  
					        tmpInitState.sysConn.getAliasName());
					
					// get the object subsystem for this system
					QSYSObjectSubSystem objectSubSystem = iseriesConnection.getQSYSObjectSubSystem();
					
					// A filter renamed or deleted since the save yields null, which leaves
					// restoreOk false and shows the initial text.
					ISystemFilterReference sfr = getSysFilterRef(objectSubSystem, tmpInitState.viewFilterStr);
					if (sfr != null) {
						// Disable LIBL actions
						ISystemFilter filter = sfr.getReferencedFilter();
						// Position-to and subset are disabled for a library list filter, matching
						// what addMenuActions does for such views.
						if (filter.getType().equals("LibraryList")) { //$NON-NLS-1$
							this.iseriesObjTableViewPositionToAction.setEnabled(false);
							this.iseriesTableViewSubsetAction.setEnabled(false);
						}

						// flag that the view is being restored while it is displayed
					    restoreFromMemento=true;
					    restoreOk = displayNewView(tmpInitState.viewType, sfr, iseriesConnection, true);
					    restoreFromMemento=false;
					}

				}
				// Cleared so the saved state is applied at most once.
				tmpInitState = null;
			}
			
			// Anything not restored, including types 1 or unknown, ends at the initial text view.
			if (!restoreOk) {
			    // Show nothing
			    ISeriesTableViewInitialText inputObj = new ISeriesTableViewInitialText();
			    this.navigateToNewView(1, inputObj, null);
			}
		}
		else {
			// Show nothing
		    ISeriesTableViewInitialText inputObj = new ISeriesTableViewInitialText();
		    this.navigateToNewView(1, inputObj, null);
		}
	}

	/**
	 * Runs before createPartControl; fills the nine subset states from the memento's subset string
	 * when present, otherwise sets every slot to "*", then restores history and input either now
	 * or after RSE initialization.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException 
	{
	    init(site);
	 
        // Always exactly nine slots, the count saveState writes and updateSubsetStates indexes.
        aSubsetStates = new String[9];
        if (memento == null){
            aSubsetStates[0] = "*"; //OBJ_NAME_ATTR  //$NON-NLS-1$
            aSubsetStates[1] = "*"; //OBJ_TYPE_ATTR //$NON-NLS-1$
            aSubsetStates[2] = "*"; //OBJ_ATTR_ATTR //$NON-NLS-1$
            aSubsetStates[3] = "*"; //OBJ_TEXT_ATTR //$NON-NLS-1$
            aSubsetStates[4] = "*";  //OBJ_FROM_SIZE_ATTR  //$NON-NLS-1$
            aSubsetStates[5] = "*";  //OBJ_TO_SIZE_ATTR  //$NON-NLS-1$
            aSubsetStates[6] = "*"; //MBR_NAME_ATTR  //$NON-NLS-1$
            aSubsetStates[7] = "*"; //MBR_TYPE_ATTR  //$NON-NLS-1$
            aSubsetStates[8] = "*"; //MBR_TEXT_ATTR //$NON-NLS-1$
       }
	    else{	    
	        String sSubset = memento.getString("subset"); //$NON-NLS-1$
	        if(sSubset != null){
	         
                // saveState writes nine values joined by ///, so a saved string refills the slots
                // in order; for example a first token A* lands in slot 0.
                Vector v = SystemViewPart.tokenize(sSubset, "///"); //$NON-NLS-1$
        		int idx=0;
        		for(idx=0; idx< v.size(); idx++)
    		    {
            			String token = (String)v.elementAt(idx);
            			aSubsetStates[idx] = token;
    			}    			
            }
	        else {
	            aSubsetStates[0] = "*"; //OBJ_NAME_ATTR //$NON-NLS-1$
	            aSubsetStates[1] = "*"; //OBJ_TYPE_ATTR  //$NON-NLS-1$
	            aSubsetStates[2] = "*"; //OBJ_ATTR_ATTR //$NON-NLS-1$
	            aSubsetStates[3] = "*"; //OBJ_TEXT_ATTR //$NON-NLS-1$
	            aSubsetStates[4] = "*";  //OBJ_FROM_SIZE_ATTR  //$NON-NLS-1$
	            aSubsetStates[5] = "*";  //OBJ_TO_SIZE_ATTR //$NON-NLS-1$
	            aSubsetStates[6] = "*"; //MBR_NAME_ATTR  //$NON-NLS-1$
	            aSubsetStates[7] = "*"; //MBR_TYPE_ATTR //$NON-NLS-1$
	            aSubsetStates[8] = "*"; //MBR_TEXT_ATTR  //$NON-NLS-1$
	        }            
        }
	    
		// Without a memento there is no history or input to restore.
		if (memento == null) return;
		this.deferMemento = memento;
		// Same phase 0 wait as in createPartControl; the memento is kept in a field so the
		// listener's runnable can reach it, and it is cleared after use.
		if (RSECorePlugin.isInitComplete(0)) {
			initDeferred(deferMemento);
			deferMemento = null;
		} else {
			RSECorePlugin.addInitListener(new IRSEInitListener() {
				public void phaseComplete(int phase) {
					if (phase == 0) {
						// run in UI thread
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
	
	/**
	 * Rebuilds work-with history actions from each element child, whose string has the form
	 * name///filter///viewType///profile.alias written by TableViewHistEntry.saveState, and then
	 * stores the last input for initViewInput when restore is on.
	 */
	private void initDeferred(IMemento memento) {
	    IMemento childMem = null;
	    childMem = memento.getChild("workWith"); //$NON-NLS-1$
        if (childMem != null){
    		String sActName = "";  //$NON-NLS-1$
    		Object actObj = null;
    		int iActViewType = 0;
    		QSYSObjectSubSystem tmpQsysObjectSubSystem = null;
    		IBMiConnection iseriesConnection=null;
    		String sPrevConnToken="";
    		String filterRefName = "";  //$NON-NLS-1$
            // Variables declared outside the loop carry over, so an element missing a token reuses
            // the value from the previous element.
            IMemento elementMem[] = childMem.getChildren("element"); //$NON-NLS-1$
			for (int i = 0; i < elementMem.length; i++) {
				String sAction = elementMem[i].getString("workWithAct");    //$NON-NLS-1$
            	Vector vAction = SystemViewPart.tokenize(sAction, "///"); //$NON-NLS-1$
            	int idx=0;
            	for(idx=0; idx< vAction.size(); idx++)
            	{
            		String token = (String)vAction.elementAt(idx);
            		switch(idx){
	            		case 0: // sActName first
	            			sActName = token;
	            			break;
	            		case 1: // actObj second
	            			filterRefName = token;
	            			// The filter token is kept both as text, for a later filter-reference
	            			// lookup, and as a parsed filter string object.
	            			actObj = ISeriesAbstractFilterString.createFilterStringObject(token);
	            			break;
	            		case 2: // iActViewType third
	            			iActViewType = Integer.parseInt(token);
	            			break;
	            	    case 3: // iseriesConnection fourth
	            	    	// A connection is looked up only when the token changes, so
	            	    	// consecutive entries on one connection reuse the previous lookup.
	            	    	if(!token.equals(sPrevConnToken)){
	            	    		// The token is split at its first dot, so P.C yields profile P and
	            	    		// alias C.
	            	    		int index = token.indexOf('.');
	            	    	    iseriesConnection = IBMiConnection.getConnection(token.substring(0, index), token.substring(index+1));
	            	    	    if (iseriesConnection != null) {
	            	    		    tmpQsysObjectSubSystem = iseriesConnection.getQSYSObjectSubSystem();
	            	    		}
	            	    		sPrevConnToken = token;
	            	    	    }
	            	    	break;
	            	    default:
	            	    	break;
            		}
            	}
            	
				// do not add history entry if it is a filter reference that doesn't exist any more
	    		if (iActViewType == 4 || iActViewType == 5) {
	    			actObj = getSysFilterRef(tmpQsysObjectSubSystem, filterRefName);
					// could not find referenced filter 
					if (actObj == null) continue;
	    		}
    	    	
    	    	// Entries whose connection no longer resolves are dropped as well.
    	    	if (iseriesConnection == null) {
    	    		// the connection no longer exists
    	    		continue;
    	    	}
            	
				// History inputs are built by the same factory that navigation uses, so restored
				// entries behave like ones created during the session.
				IObjectTableViewInput histViewInput = OTVInputFactory.createObjectTableViewInput(this, actObj, iActViewType, iseriesConnection);
				
			    TableViewHistEntry histEntry = new TableViewHistEntry(sActName, iActViewType, histViewInput, iseriesConnection);
			    // Restored actions start unchecked; the entry that matches the displayed input
			    // gets checked when it is shown again.
			    ISeriesTableViewHistoryAction histAction = new ISeriesTableViewHistoryAction(shell,this, null, histEntry);
			    vWorkWithHistAct.add(histAction);
			}
        }

        // restore table view
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(
                "com.ibm.etools.iseries.rse.ui.preferences.tableview.restore")) { //$NON-NLS-1$
			// Only records the input in tmpInitState; initViewInput displays it later.
			restoreState(memento);
		}
	}

	/**
	 * Reads the saved connection as profile.alias together with view type and filter string into
	 * tmpInitState; nothing is stored when the connection key is absent or the profile no longer
	 * exists.
	 */
	private void restoreState(IMemento memento) {
		
		ISystemProfile profile = null;
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		String sConnection = memento.getString("tableViewConn"); //$NON-NLS-1$

		if (sConnection == null) return;
		// Split at the first dot, the same layout saveState writes.
		int index = sConnection.indexOf('.');
		profile = sr.getSystemProfile(sConnection.substring(0, index));
		if(profile != null)
		{
			IHost savConn = sr.getHost(profile, sConnection.substring(index+1));
		    int savViewType = memento.getInteger("tableViewType"); //$NON-NLS-1$
		    String savViewFilterStr = memento.getString("tableViewFilterStr"); //$NON-NLS-1$
		
		    tmpInitState = new OTViewInitState(savViewType, savConn, savViewFilterStr);
		}
	}
	
	/**
	 * Writes the subset states always, the work-with history only when it has entries, and the
	 * current input only when the restore preference is on and an input with a connection is
	 * displayed.
	 */
	public void saveState(IMemento memento) {
	  
		StringBuffer sbBuffer = new StringBuffer();
	        // Nine values joined by ///, the layout init splits again.
	        sbBuffer.append(this.aSubsetStates[0]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[1]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[2]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[3]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[4]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[5]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[6]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[7]).append("///") //$NON-NLS-1$
	               .append(this.aSubsetStates[8]);
	        memento.putString("subset", sbBuffer.toString()); //$NON-NLS-1$

	    // Each history action writes its own element child under a single workWith child.
	    if (!vWorkWithHistAct.isEmpty()) {
            ISeriesTableViewHistoryAction histAction = null;
	        IMemento selectionMem = memento.createChild("workWith"); //$NON-NLS-1$
	        for (int idx = 0; idx < vWorkWithHistAct.size(); idx++) {
	            histAction = (ISeriesTableViewHistoryAction) vWorkWithHistAct
	                .elementAt(idx);
	            TableViewHistEntry histEntry = histAction.getTableViewHistEntry();
	            histEntry.saveState(selectionMem);
	        }
	    }
	    if (!IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean(
        "com.ibm.etools.iseries.rse.ui.preferences.tableview.restore")) { //$NON-NLS-1$
	    	return;
	    }

	    // if restore TV is active, save the viewer's current type and filter string
	    
	    IObjectTableViewInput viewTarget = (IObjectTableViewInput) viewer.getInput();
		if (viewTarget == null) { return;}

		IBMiConnection conn = viewTarget.getIBMiConnection();
		if (conn == null) { return;}
	    IHost sysConn = conn.getHost();
		// Connection saved as profile.alias so restoreState can find the profile and then the
		// host.
		String sConn = sysConn.getSystemProfileName()+"."+sysConn.getAliasName();     //$NON-NLS-1$
		memento.putString("tableViewConn", sConn);  //$NON-NLS-1$

		// The view type is saved with the input's own save string; initViewInput uses it to decide
		// between a filter string and a filter reference.
		memento.putInteger("tableViewType", iViewType);  //$NON-NLS-1$
        memento.putString("tableViewFilterStr",viewTarget.getSaveFilterString()); //$NON-NLS-1$
	}
	
    /**
     * Follows selections in the Remote Systems view. The constructor finds that view in the active
     * page and registers on its tree; if the page, view reference or part is missing it stays
     * unregistered and dispose does nothing.
     */
    private class SystemViewSelectionListener implements ISelectionChangedListener {
        private SystemView systemView;

        public SystemViewSelectionListener() {
            IWorkbenchPage ourPage = null;

            if (ourPage == null) {
                // The page comes from the active workbench window at construction time.
                ourPage = PlatformUI.getWorkbench().
                    getActiveWorkbenchWindow().
                    getActivePage();
                if (ourPage == null) {
                    return;
                }
            }

            IViewReference viewRef = ourPage.findViewReference("org.eclipse.rse.ui.view.systemView");  //$NON-NLS-1$
            if (viewRef == null) {
                return;
            }

            // getView(false) does not create the Remote Systems view if it is not already
            // instantiated.
            SystemViewPart systemViewPart = (SystemViewPart)viewRef.getView(false);
            if (systemViewPart == null) {
                return;
            }

            systemView = systemViewPart.getSystemView();
            systemView.addSelectionChangedListener(this);
        }

        public void dispose() {
            if (systemView != null) {
                systemView.removeSelectionChangedListener(this);
                systemView = null;
            }
        }

        /**
         * Only a first-selected filter reference of an object subsystem triggers a display: member
         * filters open as type 5 and all others as type 4, and each display is added to the
         * work-with history.
         */
        public void selectionChanged (SelectionChangedEvent event)
        {
            // the table view is locked to its current view
            if (getLockState()) return;

            ISelection sel = event.getSelection();
            if (!(sel instanceof IStructuredSelection)) {
            	return;
            }
            IStructuredSelection isel = (IStructuredSelection) sel;
            Object first = isel.getFirstElement();

            if (!(first instanceof SystemFilterReference)) {
            	return;
            }
            SystemFilterReference fref = (SystemFilterReference) first;
            Object ss = fref.getSubSystem();

            if (!(ss instanceof QSYSObjectSubSystem)) {
            	return;
            }
            ISystemFilterReference filterRef = fref;
    	    // The subsystem is taken from the reference's pool manager and its host gives the
    	    // connection to display against.
    	    SubSystem subsystem = (SubSystem) filterRef.getFilterPoolReferenceManager().getProvider();
			ISystemFilter filter = filterRef.getReferencedFilter();

    	    // member filters get the member filter view, all others the object filter view
    	    if (filter.getType().equals("Member")){   //$NON-NLS-1$
    	    	// The field is set here and set again by navigateToNewView from the same value.
    	    	iViewType = 5;
    	    }
    	    else{
    	    	iViewType = 4;    	    	
    	    }

	    	IHost sysCon = subsystem.getHost();
	        IBMiConnection connection = 
                IBMiConnection.getConnection(sysCon.getSystemProfileName(), sysCon.getAliasName());
	    	
	        displayNewView(iViewType, fref, connection, true);
    	}
    }

		
	/**
	 * Creates every toolbar and menu action with the workbench window's shell and also assigns the
	 * shell field that getShell otherwise fills lazily.
	 */
	public void makeActions()
	{
		shell = this.getSite().getWorkbenchWindow().getShell();
		iseriesTableViewSelectAllAction = new ISeriesTableViewSelectAllAction(shell,this);		

        iseriesTableViewLockAction = new ISeriesTableViewLockAction(shell, this);
        refreshAction = new ObjTableRefreshAction(shell, this);

        // navigation buttons: 1 = backward, 2 = forward, 3 = up
        iseriesTableViewGoBackwardAction = new ISeriesTableViewGoAction(shell, this,
                IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_NAVIGATEBACKWARD_TABLEVIEW_TOOLTIP,
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_ID),
                1);
        iseriesTableViewGoBackwardAction.setDisabledImageDescriptor(
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE_ID));
        iseriesTableViewGoForwardAction = new ISeriesTableViewGoAction(shell,this,
                IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_NAVIGATEFORWARD_TABLEVIEW_TOOLTIP,
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_ID),
                2);
        iseriesTableViewGoForwardAction.setDisabledImageDescriptor(
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE_ID));
        iseriesTableViewGoUpAction = new ISeriesTableViewGoAction(shell,this,
                IBMiUIResources.ACTION_NFS_NAVIGATEUPWARD_TABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_NAVIGATEUPWARD_TABLEVIEW_TOOLTIP,
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_ID),
                3);
        iseriesTableViewGoUpAction.setDisabledImageDescriptor(
                IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ID));
        
        // For the pull-down menu entries:
        iseriesTableViewSubsetAction = new ISeriesTableViewSubsetAction(shell, this);
        iseriesObjTableViewPositionToAction = new ObjTablePositionToAction(shell, this);
        // Both cascading actions receive the live history Vector, so later additions and removals
        // show in their submenus without rewiring.
        iseriesChangeInputAction = new ISeriesTableViewChangeInputAction(shell, this, vWorkWithHistAct);
        iseriesShowColumnsCascadingAction = new ISeriesTableViewShowColumnsCascadingAction(shell, this, vWorkWithHistAct);
        iseriesTableViewShowAllAction = new ISeriesTableViewShowAllAction(shell, this);
        this.iseriesPrintTableViewAction = new ObjTablePrintAction(shell, this);
        iseriesTableViewShowPreferencesAction = new ISeriesTableViewShowPreferencesAction(shell);
        iseriesTableViewExportAction = new ObjTableExportAction(shell,this);			
	}
	
	/**
	 * Called by popup menu support, just prior to menu being actually shown.
	 * Used to enable/disable actions.
	 */
	public void menuAboutToShow(IMenuManager menu) 
	{
		// The context menu is refilled on every show; the SWT menu listener is added only once, as
		// soon as the SWT Menu exists.
		fillContextMenu(menu);
		// hook menu listener for the first time
        if (!menuListenerAdded && (menu instanceof MenuManager))
        {
        	Menu m = ((MenuManager)menu).getMenu();
        	if (m != null)
        	{
        		menuListenerAdded = true;
        		SystemViewMenuListener ml = new SystemViewMenuListener();
        		m.addMenuListener(ml);
        	}
        }
	}
	
	/**
	 * Fills the toolbar with lock, refresh and navigation buttons and then builds the pull-down
	 * menu; showLock later repeats the same toolbar order.
	 */
	public void fillLocalToolBar()
	{
		IActionBars actionBars = getViewSite().getActionBars();
	    
		// Create a new tool bar
		toolBarMgr = actionBars.getToolBarManager();
        // The lock button's checked state and tooltip follow the current lock state.
        iseriesTableViewLockAction.setChecked(lockState);
        if (lockState) {
            iseriesTableViewLockAction.setToolTipText(IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_TIP2);
        } else {
            iseriesTableViewLockAction.setToolTipText(IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_TIP);
        }

		// add buttons
        toolBarMgr.add(iseriesTableViewLockAction);
		toolBarMgr.add(refreshAction);
		toolBarMgr.add(iseriesTableViewGoBackwardAction);
		toolBarMgr.add(iseriesTableViewGoForwardAction);
		toolBarMgr.add(iseriesTableViewGoUpAction);
		
		// Action (pull down menu) items
		menuMgr = actionBars.getMenuManager();
		addMenuActions();
	}

    /**
     * Builds the popup menu: standard groups, rename and delete, adapter actions when every
     * selected element shares one adapter, library-list actions for LibraryList filter or *LIBL
     * views, then it binds system actions to this viewer and adds Properties. Any exception or
     * error is logged and shown instead of reaching the menu framework.
     */
    public void fillContextMenu(IMenuManager menu)
    {
        // A non-empty menu was already filled during this show, so filling again would duplicate
        // entries.
        if (!menu.isEmpty()) return;

        // The initial text view has no real objects to act on.
        if (iViewType == 1) return;
        
        try {
	        SystemView.createStandardGroups(menu);
	    	IStructuredSelection selection = (IStructuredSelection)  viewer.getSelection();
	        // With nothing selected only the empty standard groups remain.
	        if (selection.isEmpty()) return;

        	menu.appendToGroup("group.reorganize", getRenameAction()); //$NON-NLS-1$
        	menu.appendToGroup("group.reorganize", getDeleteAction());  	 	 //$NON-NLS-1$

          	SystemMenuManager ourMenu = new SystemMenuManager(menu);

    	    Iterator elements = selection.iterator();
    	    ISystemViewElementAdapter adapter = null;
    	    ISystemViewElementAdapter currentAdapter = null;
    	    boolean skipAdapterActions = false;
    	    Object element = null;
    	    // The first element's adapter is cached; a selection mixing elements with different
    	    // adapters stops the loop and suppresses adapter-specific actions.
    	    while (elements.hasNext() && !skipAdapterActions) 
    	    {
    	      element = elements.next();
    	      currentAdapter = viewer.getViewAdapter(element);
    	      if (adapter == null) // first time through, cache adapter
    	    	{
    	        adapter = currentAdapter;
    	        (currentAdapter).setViewer(viewer);
    	    	}
    	      else if (adapter != currentAdapter)
    	      {
    	        currentAdapter.setViewer(viewer);
    	        skipAdapterActions = true;
    	      }
    	    }
		    if (!skipAdapterActions && (adapter != null))
		    {
    	    	Shell shell = this.getShell();
    	        adapter.addActions(ourMenu,selection,shell, "group.adapters"); //$NON-NLS-1$
    	        if (adapter instanceof AbstractSystemViewAdapter)
    	    	  ((AbstractSystemViewAdapter)adapter).addCommonRemoteActions(ourMenu, selection, shell, "group.adapters"); //$NON-NLS-1$
		    }

            // Object filter views get library-list actions when the filter type is LibraryList,
            // and add-to-library-list when it is Library.
            if (iViewType == 4) {
                IObjectTableViewInput tableViewObject = (IObjectTableViewInput) viewer.getInput();
                if (tableViewObject != null) {
                    ISystemFilterReference filterReference = tableViewObject.getSystemFilterReference();
                    ISystemFilter filter = tableViewObject.getSystemFilter();
                    if (filter != null) {
                        String type = filter.getType();
                        if (type == null) {
                            type = ""; //$NON-NLS-1$
                        }
                        if (type.equals("LibraryList")) { //$NON-NLS-1$
                            createLibraryListActions(this.shell, filterReference);
                            // element is the last selected element examined above
                            String subtype = ((IQSYSResource) element).getSubType();
                            // Uses the last element examined in the loop above; a subtype ending
                            // in -CUR gets only the change-current-library action, any other entry
                            // gets add, remove and move actions.
                            if (subtype != null && subtype.endsWith("-CUR")) { //$NON-NLS-1$
                                menu.appendToGroup(chgCurLibAction.getContextMenuGroup(), chgCurLibAction);
                            }
                            else {
                                menu.appendToGroup(addLibleAction.getContextMenuGroup(), addLibleAction);
                                menu.appendToGroup(removeLibAction.getContextMenuGroup(), removeLibAction);
                                menu.appendToGroup(moveUpLibAction.getContextMenuGroup(), moveUpLibAction);
                                menu.appendToGroup(moveDownLibAction.getContextMenuGroup(), moveDownLibAction);
                                menu.appendToGroup(moveLibAction.getContextMenuGroup(), moveLibAction);
                            }
                        } else if (type.equals("Library")) { //$NON-NLS-1$
                            // Created on first use and rebound each time to the shell, the host of
                            // the filter's subsystem and the filter reference.
                            if (addToLibleAction == null) {
                                addToLibleAction = new QSYSAddToLiblAction(null);
                            }
                            addToLibleAction.setShell(this.shell);
                            addToLibleAction.setConnection(((SubSystem) filterReference.getProvider()).getHost());
                            addToLibleAction.setParentFilter(filterReference);
                            menu.appendToGroup(addToLibleAction.getContextMenuGroup(), addToLibleAction);
                        }
                    }
                }
            }
            else if (iViewType == 2) {
                String sViewFilterStr = "";     
                IObjectTableViewInput tableViewObject = (IObjectTableViewInput) viewer.getInput();
                // A type 2 view may come from a library filter string or a plain string; the text
                // is needed to detect *LIBL.
                if (tableViewObject instanceof OTVInputLibraryFilterString) {
                    sViewFilterStr = ((OTVInputLibraryFilterString) tableViewObject).input.toString();
                }
                else if (tableViewObject instanceof OTVInputString) {
                    sViewFilterStr = ((OTVInputString) tableViewObject).input;
                }
                // if the library list is being displayed, use the actions for the little library list table
                if (sViewFilterStr.equals("*LIBL")) { //$NON-NLS-1$
                    createTableViewLibraryListActions(this.shell);
                    String subtype = ((IQSYSResource) element).getSubType();
                    if (subtype != null && subtype.endsWith("-CUR")) { //$NON-NLS-1$
                        menu.appendToGroup(
                            tableViewChgCurLibAction.getContextMenuGroup(),
                            tableViewChgCurLibAction);
                    }
                    else {
                        menu.appendToGroup(
                            tableViewAddLibleAction.getContextMenuGroup(),
                            tableViewAddLibleAction);
                        menu.appendToGroup(
                            tableViewRemoveLibAction.getContextMenuGroup(),tableViewRemoveLibAction);
                        menu.appendToGroup(
                            tableViewMoveUpLibAction.getContextMenuGroup(),
                            tableViewMoveUpLibAction);
                        menu.appendToGroup(
                            tableViewMoveDownLibAction.getContextMenuGroup(),
                            tableViewMoveDownLibAction);
                        menu.appendToGroup(
                            tableViewMoveLibAction.getContextMenuGroup(), tableViewMoveLibAction);
                    }
                }
            }

            // set inputs of void selection providers so they work!
            IContributionItem[] items = menu.getItems();
            // Actions contributed by adapters and submenus are not yet bound to this viewer, so
            // each system action and system submenu receives shell, viewer and selection here.
            for (int idx = 0; idx < items.length; idx++)
            {
            	if (items[idx] instanceof ActionContributionItem &&
            		((ActionContributionItem)items[idx]).getAction() instanceof ISystemAction) {
            		ISystemAction item = (ISystemAction)((ActionContributionItem)items[idx]).getAction();
            		item.setInputs(getShell(),viewer,selection);
            	} else if (items[idx] instanceof SystemSubMenuManager){
            		SystemSubMenuManager item = (SystemSubMenuManager)items[idx];
            		item.setInputs(getShell(),viewer,selection);
            	}
            }
           	menu.add(new Separator());
          	QSYSRemotePropertiesAction pdAction = getRemotePropertyDialogAction();
        	// Properties is added only when the selection supports it.
        	if (pdAction.isApplicableForSelection())
        		menu.appendToGroup("group.properties", pdAction); //$NON-NLS-1$

    	} catch (Exception e) {
			// Failures are logged, then reported to the user with the exception and a summary
			// message.
			IBMiRSEPlugin.logError("Exception when creating table view popup actions",e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(this.shell, e);
			SystemMessageDialog.displayMessage(this.shell, "Exception received when creating table view popup actions"); //$NON-NLS-1$
		} catch (Throwable t) {
			IBMiRSEPlugin.logError("Throwable when creating table view popup actions",t); //$NON-NLS-1$
			SystemMessageDialog.displayMessage(this.shell, "Throwable received when creating table view popup actions"); //$NON-NLS-1$
		}
    }
	
    protected IWorkbenchPart getWorkbenchPart()
    {
      return this;
    }

	/**
	 * Falls back to the view site's shell when makeActions has not assigned one yet.
	 */
	public Shell getShell()
	{
		if (shell == null )
			shell = getViewSite().getShell();
		return shell;
	}
	
	/**
	 * Unregisters from the system registry and releases the System View listener so a closed view
	 * no longer receives events.
	 */
	public void dispose()
	{
		RSECorePlugin.getTheSystemRegistry().removeSystemModelChangeListener(this);
		RSECorePlugin.getTheSystemRegistry().removeSystemRemoteChangeListener(this);
		RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
		
		if (systemViewSelectionListener != null) {
		    systemViewSelectionListener.dispose();
		    systemViewSelectionListener = null;
		}
	}
	
	/**
	 * Return the title for this view
	 */
	public String getNewTitle()
	{
		// The title pattern is chosen by view type, by singular or plural (a count of exactly 1 is
		// singular) and by whether a subset filter is active, bound with the input title and
		// counts, and prefixed with the connection name; e.g. a type 2 view with 12 rows binds
		// {title, 12} to the plural pattern and returns C: plus that text.
		String sTitle = ""; //$NON-NLS-1$

        IObjectTableViewInput input = (IObjectTableViewInput) viewer.getInput();
        if (input == null) {
            return ""; //$NON-NLS-1$
        }
        String sViewTitleName = input.getTitle();
		
		// the title includes the number of items currently displayed,
        // and the total number if there is subsetting
		if (viewer.getFilters().length == 0 ||  iseriesTableViewFilter == null || 
		        !iseriesTableViewFilter.tableViewIsFiltered() ||
			    iseriesTableViewFilter.bFilterRequired == false
			    ) {
			if (table == null) {
				return " ";  //$NON-NLS-1$
			}
		    // The count is the number of rows currently in the table.
		    int iItemCount = table.getItemCount();
			switch (iViewType)
			{
			case 2:
				if (iItemCount == 1) {
					sTitle = IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_TITLE;
				} else {
				    sTitle = IBMiUIResources.ACTION_NFS_SHOWTABLEVIEWP_TITLE;
				}
				break;
			case 3:
				if (iItemCount == 1) {
				sTitle = IBMiUIResources.ACTION_NFS_SHOWMBRTABLEVIEW_TITLE;
				} else {
				    sTitle = IBMiUIResources.ACTION_NFS_SHOWMBRTABLEVIEWP_TITLE;
				}
				break;
			case 4:
				// A filter reference input uses different wording from a plain filter string
				// input.
				if (input instanceof OTVInputSystemFilterReference) {
					if (iItemCount == 1) {
			    		sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEW_TITLE;
					} else {
				        sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEWP_TITLE;
					}
				}
				else {
					if (iItemCount == 1) {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRTABLEVIEW_TITLE;
					} else {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRTABLEVIEWP_TITLE;
					}
				}
				break;
	
			case 5:
				if (input instanceof OTVInputSystemFilterReference) {
					if (iItemCount == 1) {
			    		sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEW_MBR_TITLE;
					} else {
				        sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERTABLEVIEWP_MBR_TITLE;
					}
				}
				else {
					if (iItemCount == 1) {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRTABLEVIEW_MBR_TITLE;
					} else {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRTABLEVIEWP_MBR_TITLE;
					}
				}
				break;
			// Type 1 and unknown types return the generic view title with no connection prefix.
			default:
				return IBMiUIResources.RESID_NFS_TITLE_TABLE_VIEW;
			}
			sTitle = NLS.bind(sTitle, new String[] {sViewTitleName, String.valueOf(iItemCount)});
		} else {
		    // if filtered: show selected:total items
			int iTotalNumber = vcp.getElementCount();
			switch (iViewType)
			{
				case 2:

					if (iTotalNumber == 1) {
						sTitle = IBMiUIResources.ACTION_NFS_SHOWSUBSETTABLEVIEW_TITLE;
					} else {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWSUBSETTABLEVIEWP_TITLE;
					}
					break;
				case 3:

					if (iTotalNumber == 1) {
						sTitle = IBMiUIResources.ACTION_NFS_SHOWMBRSUBSETTABLEVIEW_TITLE;
					} else {
					    sTitle = IBMiUIResources.ACTION_NFS_SHOWMBRSUBSETTABLEVIEWP_TITLE;
					}
					break;
				case 4:
				case 5:
					if (input instanceof OTVInputSystemFilterReference) {
						if (iTotalNumber == 1) {
			        	    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSUBSETTABLEVIEW_TITLE;
						} else {
				            sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSUBSETTABLEVIEWP_TITLE;
						}
					}
					else {
						if (iTotalNumber == 1) {
						    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRSUBSETTABLEVIEW_TITLE;
						} else {
						    sTitle = IBMiUIResources.ACTION_NFS_SHOWFILTERSTRSUBSETTABLEVIEWP_TITLE;
						}
					}
					break;
				
				default:
					return IBMiUIResources.RESID_NFS_TITLE_TABLE_VIEW;
			}
			sTitle = NLS.bind(sTitle, new String[] {
			        sViewTitleName, String.valueOf(table.getItemCount()), String.valueOf(iTotalNumber)} );
		}
        // Reached only with a non-null input, which supplies the connection name for the prefix.
        String connectionName = input.getIBMiConnection().getConnectionName();
		sTitle = connectionName + ": " + sTitle;  //$NON-NLS-1$
		return sTitle;
	}

	/**
	 * Update the title shown in the view's content description.
	 */
	public void updateTitle()
	{
		// Shown as the part's content description, not the tab title.
		setContentDescription( getNewTitle() );
	}

	/**
	 * Return its single remote property action
	 */
	protected QSYSRemotePropertiesAction getRemotePropertyDialogAction() {
		// Created once and given the current selection on every call.
		if (remotePropertyDialogAction == null)
			remotePropertyDialogAction = new QSYSRemotePropertiesAction(getShell());
		remotePropertyDialogAction.setSelection(viewer.getSelection());
		return remotePropertyDialogAction;
	}
	
	protected IAction getRenameAction()
	{
		// Created with the shell field, so makeActions must already have run.
		if (renameAction == null)
			renameAction = new SystemCommonRenameAction(shell,viewer);
		return renameAction;
	}
	
	protected IAction getDeleteAction()
	{
		if (deleteAction == null)
			deleteAction = new SystemCommonDeleteAction(shell,viewer);
		return deleteAction;
	}

    /**
     * Clears the item counts and subset criteria, removes viewer filters without a remote fetch,
     * then retitles and rebuilds the pull-down so Show All becomes disabled again. It expects a
     * filter to exist; Show All is enabled only in that case.
     */
    public void showAll()
    {
    	// reset the counts for each column
		iseriesTableViewFilter.resetItemCounts();
		
		// show all items again
		iseriesTableViewFilter.showAll();
        vcp.setRemoteRefreshBypass(true);
		viewer.resetFilters();    
        vcp.setRemoteRefreshBypass(false);
		// update table view name...
		updateTitle();
		// update menu
		menuMgr.removeAll();
		addMenuActions();
	
	}

    /**
     * Applies the current filter criteria: the first time the filter is added to the viewer, later
     * a refresh re-runs it; the bypass keeps both paths local. Title, menu and persisted subset
     * states follow.
     */
    public void filterChanged()
    {
		// reset the counts for each column
		iseriesTableViewFilter.resetItemCounts();
		
		vcp.setRemoteRefreshBypass(true);
		viewer.getFilters(); 
		// Filter table view to remove items that don't pass criteria
		if (viewer.getFilters().length == 0) {
			// Adding the filter makes the viewer filter its rows, so no extra refresh is needed on
			// this path.
			viewer.addFilter(iseriesTableViewFilter);
		}
		// filter already installed: reapply it
		else {
			viewer.refresh();
		}
        vcp.setRemoteRefreshBypass(false);
		// update table view name...
		updateTitle();
		// update menu
		menuMgr.removeAll();
		addMenuActions();
		// Copies the new criteria into aSubsetStates so saveState writes them.
		updateSubsetStates();  		
    }
    
	/**
	 * Selects the first row matching sPositionToName, either by prefix or as the first name
	 * collating after it; object lists match within sPositionToType. *TOP and *BOTTOM jump to the
	 * ends, and the scan assumes ascending name order, which it installs when another sort is
	 * active.
	 */
	public void positionTo()
	{
		String sPreviousType = "";
		int iPositionToNameLen = sPositionToName.length();
		boolean bItemFound = false;
		boolean bTypeFound = false;
		int iLastIndexOfThisType = 0;
		
		// Both target values empty means there is nothing to position to.
		if (sPositionToName.equals("") && sPositionToType.equals("")) {
			return;
		}
		
		Table table = viewer.getTable();
		// *TOP and *BOTTOM are handled before any sorting and without comparing names.
		if (sPositionToName.equals("*TOP")) { //$NON-NLS-1$
			table.setSelection(0);
			table.setTopIndex(0);
			// scroll control into view
			viewer.setSelection(viewer.getSelection(), true);
			return;
		}
		if (sPositionToName.equals("*BOTTOM")) { //$NON-NLS-1$
			int iLastItem = table.getItemCount() - 1;
			table.setSelection(iLastItem);
			table.setTopIndex(iLastItem);
			// scroll control into view
			viewer.setSelection(viewer.getSelection(), true);
			return;
		}
		// Name comparisons use the collator tuned to the host's CCSID.
		Collator ebcdicCollator = this.getEbcdicCollator();
		// for a quoted name, drop the closing quote
		if (sPositionToName.startsWith("\"") && sPositionToName.endsWith("\"")) {    //$NON-NLS-1$  //$NON-NLS-2$
			sPositionToName = sPositionToName.substring(0,iPositionToNameLen - 1);
			iPositionToNameLen--;
		}
		// get the type of first data entry if we are at start (used for Enter)
		if (sPositionToType.equals("")
				&& (iViewType == 2 || iViewType == 4)) {
			// With no type given in object views, the type of the top visible row is used, so
			// typing a letter positions within the type being looked at; the value stays in the
			// field for later calls until setPositionTo replaces it.
			int topIndex = table.getTopIndex();
			IQSYSResource qElement = (IQSYSResource) table.getItem(topIndex).getData();
			sPositionToType = qElement.getType();
		}
		// A sorter on a column other than spec 0 (Name), or a reversed one, is replaced by an
		// ascending Name sorter; with no sorter the current order is scanned as is.
		ObjectTableSorter oldSorter = (ObjectTableSorter) viewer.getSorter();
		// sort by name
	    if (oldSorter != null && (getColumnMappings()[oldSorter.getColumnNumber()] != 0 || oldSorter.isReversed()))
	    {
            vcp.setRemoteRefreshBypass(true);
	        // getColumnTypeIndex(0) finds the display position of the Name spec.
	        viewer.setSorter(new ObjectTableSorter(this, getColumnTypeIndex(0)));
            vcp.setRemoteRefreshBypass(false);
	     }
		for (int idx = 0; idx < table.getItemCount(); idx++) {
			// Each row's name gets the same closing-quote trimming as the target so quoted names
			// compare alike.
			IQSYSResource qElement = (IQSYSResource) table.getItem(idx).getData();
			String sName = qElement.getName();
			int iNameLen = sName.length();
			// for a quoted name, drop the closing quote
			if (sName.startsWith("\"") && sName.endsWith("\"")) {    //$NON-NLS-1$  //$NON-NLS-2$
				sName = sName.substring(0,iNameLen - 1);
				iNameLen--;
			}
			// Member lists compare names only; object lists compare names only within the target
			// type.
			if (iViewType == 3 || iViewType == 5)
			// if member list, type not relevant 
			{
				// A name that starts with the target is an immediate hit.
				if (sName.startsWith(sPositionToName)) {
					bItemFound = true;
				}
				else {
	                // Otherwise equal-length pieces are compared: a shorter name is padded with
	                // blanks and cut, a longer one cut to the target length, e.g. name AB against
	                // target ABC compares AB plus a blank with ABC.
	                String sPartialName;
	                String sPartialPositionToName;

					// If names are different lengths, truncate or pad the name
	                if (iPositionToNameLen > iNameLen){
		             	sPartialPositionToName = sPositionToName;
	                	// so names are all the same length
	                	sPartialName = (sName + "         "); //$NON-NLS-1$
	                	sPartialName = sPartialName.substring(0,iPositionToNameLen);
	                }
	                else {
	                if (iPositionToNameLen < iNameLen) {
	                    sPartialName = (sName.substring(0, iPositionToNameLen));
	                    sPartialPositionToName = sPositionToName;
	                    }
	                else {
	                    sPartialName = sName;
	                    sPartialPositionToName = sPositionToName;
	                    }
	                }
					int iCompareResult = ebcdicCollator.compare(sPartialName,
							sPartialPositionToName);
					// A result above zero means the scan has passed where the target would sort,
					// so the previous row is chosen, e.g. target C with rows A, B, D selects B.
					if (iCompareResult == 0) {
						bItemFound = true;
					}
					else if (iCompareResult > 0) {
						bItemFound = true;
						// back to previous member
						if (idx > 0)
							idx--;
					}
				}
			}
			else { // object list: match type first
				// Rows of other types are skipped; iLastIndexOfThisType remembers the last row of
				// the target type for the fallback after the loop.
				String sType = qElement.getType();
				if (sType.equals(sPositionToType)) {
					bTypeFound = true;
					iLastIndexOfThisType = idx;
					// An empty name with a matching type selects the first row of that type.
					if (sPositionToName.equals("")) {
					    bItemFound = true;
					}
					else if (sName.startsWith(sPositionToName)) { // name begins with string
						bItemFound = true;
					}
					else {
		                // Same equal-length comparison as for members.
		                String sPartialName;
		                String sPartialPositionToName;

						// If names are different lengths, truncate or pad the name
		                if (iPositionToNameLen > iNameLen){
			             	sPartialPositionToName = sPositionToName;
		                	// so names are all the same length
		                	sPartialName = (sName + "         "); //$NON-NLS-1$
		                	sPartialName = sPartialName.substring(0,iPositionToNameLen);
		                }
		                else {
		                if (iPositionToNameLen < iNameLen) {
		                    sPartialName = (sName.substring(0, iPositionToNameLen));
		                    sPartialPositionToName = sPositionToName;
		                    }
		                else {
		                    sPartialName = sName;
		                    sPartialPositionToName = sPositionToName;
		                    }
		                }
						int iCompareResult = ebcdicCollator.compare(sPartialName,
								sPartialPositionToName);
						if (iCompareResult == 0) {
							bItemFound = true;
						}
						else if (iCompareResult > 0) {
							bItemFound = true;
							// The step back happens only when the previous row has the same type,
							// so the selection never leaves the type's block.
							if (sType.equals(sPreviousType)) {
							    if (idx > 0)
								    idx--;
							}
						}
						} // name check
				}
				sPreviousType = sType;
				} // type check
			// Selects the row, scrolls it to the top, reveals it through the viewer and returns
			// focus to the table.
			if (bItemFound) {
				table.setSelection(idx);
				table.setTopIndex(idx);
				// scroll control into view
				viewer.setSelection(viewer.getSelection(), true);
				this.setFocus();
				return;
			}
		}
		// After the loop, an object list with no row of the type shows message EVFN1006 with the
		// type; a found type without a name match selects the last row of that type; a member list
		// without a match selects the last row.
		if (iViewType != 3 && iViewType != 5) {
			if (!bTypeFound) {
				String msgTxt = IBMiUIResources.MSG_NFS_TYPENOTFOUND;
				SystemMessage msg = new SimpleSystemMessage("EVFN1006",  //$NON-NLS-1$
						IStatus.INFO,
						msgTxt);
				msg.makeSubstitution(sPositionToType);
				SystemMessageDialog.displayErrorMessage(shell, msg);
			}
			else if (!bItemFound) {
				table.setSelection(iLastIndexOfThisType);
				table.setTopIndex(iLastIndexOfThisType);
				// scroll control into view
				viewer.setSelection(viewer.getSelection(), true);
			}
		}
		else {
			if (!bItemFound) {
				int iLastItem = table.getItemCount() - 1;
				table.setSelection(iLastItem);
				table.setTopIndex(iLastItem);
				// scroll control into view
				viewer.setSelection(viewer.getSelection(), true);
			}
		}
		this.setFocus();
	
	}
	
	/**
	 * The filter kind depends on the view type and format at the time of the first call;
	 * removeFilterAndSorter resets it so the next view gets a matching one.
	 */
	public ISeriesAbstractTableViewFilter getFilter() {
		if (this.iseriesTableViewFilter == null) {
			iseriesTableViewFilter = ISeriesAbstractTableViewFilter.createTableViewFilterObject(this, iViewType,currentFormat);
		}
		return iseriesTableViewFilter;
	}

	/**
	 * Removes sorter and viewer filters with the bypass on so no host fetch happens, and nulls the
	 * filter field so getFilter builds a fresh one for the next view.
	 */
	private void removeFilterAndSorter() {
        vcp.setRemoteRefreshBypass(true);
		if (viewer.getSorter() != null) {
			viewer.setSorter(null);
		}
		if (iseriesTableViewFilter != null) {
			// If the view filter refers to a column that doesn't exist any more, go ahead and delete it
			try {
		        viewer.resetFilters();
			} catch (java.lang.NumberFormatException e) {
				// do nothing
			}
			iseriesTableViewFilter = null;
		}
        vcp.setRemoteRefreshBypass(false);
	}

	/**
	 * Only stores the values; positionTo must be called to act on them.
	 */
	public void setPositionTo(String sPositionToName, String sPositionToType) {
		this.sPositionToName = sPositionToName;
		this.sPositionToType = sPositionToType;
	}
	
	public Table getTable()
	{
		return this.table;
	}

	public int getViewType()
	{
		return iViewType;
	}

	public int getViewFormat()
	{
		return currentFormat;
	}

	/**
	 * Changes only the type; columns and input stay as they are.
	 */
	public void setViewType(int iNewViewType)
	{
		iViewType = iNewViewType;
	}
	
    public String[] getSubsetStates() {
        return aSubsetStates;
    }
    
    /**
     * Stores the given array itself; saveState expects at least nine entries in it.
     */
    public void setSubsetStates(String[] aSubsetStates) {
        this.aSubsetStates = aSubsetStates;
    }
    
    /**
     * Copies the active filter's criteria into the persisted slots: type 2 fills slots 0 to 5 from
     * the extended filter, whose cast assumes a library-contents view was given that filter class,
     * and type 3 fills slots 6 to 8; other types leave the array unchanged.
     */
    public void updateSubsetStates() {
        switch(iViewType) {
        case 2: {
            ObjectTableViewFilterExtra extraFilter = 
                (ObjectTableViewFilterExtra) iseriesTableViewFilter;
            aSubsetStates[4] = extraFilter.sFromSizeFilter; 
            aSubsetStates[5] = extraFilter.sToSizeFilter; 
            aSubsetStates[0] = extraFilter.sNameFilter; 
            aSubsetStates[1] = extraFilter.sTypeFilter; 
            aSubsetStates[2] = extraFilter.sAttributeFilter; 
            aSubsetStates[3] = extraFilter.sTextFilter;           
            break;
        }
        case 3:       
            aSubsetStates[6] = iseriesTableViewFilter.sNameFilter;
            aSubsetStates[7] = iseriesTableViewFilter.sTypeFilter; 
            aSubsetStates[8] = iseriesTableViewFilter.sTextFilter;
            break;
            default:
        }
    }  

    /**
     * Navigates, then records the view for back/forward; entries ahead of currentCounter are
     * dropped before appending, e.g. with A, B, C and currentCounter 0 after going back twice,
     * showing D leaves A, D with currentCounter 1. It optionally adds the view to the work-with
     * history and returns false only when navigateToNewView does.
     */
    public boolean displayNewView(int iNewViewType, Object inputObj, IBMiConnection newIBMiConnection, boolean addToWorkWithHistory) {
        if (!navigateToNewView(iNewViewType, inputObj, newIBMiConnection)) {
        	return false;
        }

		IObjectTableViewInput viewInput = (IObjectTableViewInput) viewer.getInput();
		// The history name comes from the new input, so the displayed input must already be set
		// before it is read.
		String historyName = viewInput.getHistoryEntryName();
		
		TableViewHistEntry tableViewHistEntry = new TableViewHistEntry( historyName, iViewType, viewInput, newIBMiConnection);
		int iHistSize = vTableViewHistEntries.size();
		// remove all other entries in history "ahead" of current selection
		if (currentCounter < iHistSize -1) {
			for(int idx = iHistSize - 1; idx >currentCounter; idx--)
			    vTableViewHistEntries.removeElementAt(idx);
		}
		// add to table view history (for navigation back and forth) 
		vTableViewHistEntries.add(tableViewHistEntry);
		currentCounter = vTableViewHistEntries.size() - 1;

		// Back and Forward enablement follow the changed list and counter.
		updateActionStates();
		
       	// add to work with history (for displaying)
		if (addToWorkWithHistory) {
			addToWorkWithHistory(tableViewHistEntry, historyName);
		}
				
		return true;
	}
    
    /**
     * If an action with the same name exists it is checked and moved to the front and the new
     * entry is discarded, so the older entry's input is kept; otherwise, with ten entries present,
     * the last one is dropped before the new checked action is inserted at index 0.
     */
    private void addToWorkWithHistory(TableViewHistEntry tableViewHistEntry, String historyName) {
		// if an entry with the same name already exists, check it and move it to the front
		int iHistSize = vWorkWithHistAct.size();
		for(int idx = 0; idx < iHistSize; idx++)
		{
			ISeriesTableViewHistoryAction histAct = (ISeriesTableViewHistoryAction) vWorkWithHistAct.elementAt(idx);
			if (histAct.getTableViewHistEntry().getName().equals(historyName)) {
				histAct.setChecked(true);
				// also put to first position in vector
				vWorkWithHistAct.remove(histAct);
				vWorkWithHistAct.insertElementAt(histAct,0);
				return;
			}
		}
		
        // add now to the vector, and also remove one at the end if 
		// the vector length exceeds MAX_HIST_SIZE
		if (iHistSize >= MAX_HIST_SIZE) {
		    vWorkWithHistAct.removeElementAt(iHistSize - 1);
		}
	    ISeriesTableViewHistoryAction histAction = new ISeriesTableViewHistoryAction(shell,this, null, tableViewHistEntry);
	    histAction.setChecked(true);
	    vWorkWithHistAct.insertElementAt(histAction, 0);
    }

    /**
     * Unchecks every history action; navigateToNewView calls it first so at most one entry ends up
     * checked.
     */
    public void unCheckAllWorkWithHistory() {
		// uncheck currently checked history object (there is only one)
		int iHistSize = vWorkWithHistAct.size();
		for(int idx = 0; idx < iHistSize; idx++)
		{
			ISeriesTableViewHistoryAction histAct = (ISeriesTableViewHistoryAction) vWorkWithHistAct.elementAt(idx);
			histAct.setChecked(false);
		}
    }
	/**
	 * Central input switch used by displayNewView, navigation, history actions and event handlers:
	 * it unchecks history, drops filter and sorter, chooses the format from view type and column
	 * type, sets the type, builds the input through the factory and sets it, then rebuilds menu
	 * and title. Redraw is off during the swap. It always returns true.
	 */
	public boolean navigateToNewView(int iNewViewType, Object inputObj, IBMiConnection iseriesConnection)
	{
		// uncheck currently checked history object (there is only one)
		this.unCheckAllWorkWithHistory();
		
		// obtain contents for view which is to be created
		table.setLinesVisible(true);
		// Lines and headers are turned back on because format 0 for the initial text hides them.
		table.setHeaderVisible(true);

		// Remove previous filters and sorters we were using
		this.removeFilterAndSorter();	
					
		table.setRedraw(false);
		// switch to the new format required for that view
		switch(iNewViewType)
		{
		case 2:
		case 4:
			// restore format in case it was set to 0 because we were in initial text format			
			if (currentColumnTypeObj == 2) {
			    formatRequired = 5;
			}
			else { // column type is 0 or 1
				if (currentColumnTypeObj == 0) {
				    formatRequired = 1;
				}
			    else{
				    formatRequired = 3;
			    }
			}

			// Columns are rebuilt only when the format actually changes.
			if (formatRequired != currentFormat) {
				setFormatTo(formatRequired);
			}
			break;
		case 3:
		case 5:
			// restore format in case it was set to 0 because we were in initial text format
			if (currentColumnTypeMbr == 2) {
				formatRequired = 4;
				}
			else { // column type is 0 or 1
			if (currentColumnTypeMbr == 0) {
				formatRequired = 1;
				}
			else{
				formatRequired = 2;
			    }
			}

			if (formatRequired != currentFormat) {
				setFormatTo(formatRequired);
			}
			
			break;
		
		case 1:
			// The initial text always uses format 0; since the other types need formats 1 to 5,
			// leaving it always rebuilds the columns.
			setFormatTo(0);			
			break;
		default:
		}
		// update names and values used in our generic view provider classes
		setViewType(iNewViewType);
		// View type and connection must be set before the factory builds the input, because the
		// provider reads them while filling the table.
		IObjectTableViewInput newInput = OTVInputFactory.createObjectTableViewInput(this, inputObj, iNewViewType, iseriesConnection);
		
		// Setting the input makes the content provider load the rows, so columns and type must be
		// in place first.
		viewer.setInput(newInput); // run vcp(view content provider)
		
		if (iNewViewType != 1) {
			this.enableCmdSection();
		}		
		
		// The pull-down is rebuilt because its enablement depends on the new type and filter
		// state.
		menuMgr.removeAll();
		addMenuActions();
		updateTitle();
		
		table.setRedraw(true);
		setFocus();			
		return true;
	}
	
    public void enableCmdSection()
    {
    	// T.B.D.
    }

	/**
	 * Rebuilds the columns for a format: picks the mapping array, installs cell editors and
	 * modifier (none for format 0), adds or disposes TableColumns to match the mapping length, and
	 * sets each column's header, width and property from COLUMN_SPECS; e.g. a mapping {0, 1, 3}
	 * leaves three columns headed from specs 0, 1 and 3.
	 */
	private void setFormatTo(int newFormat)
	{
		table.setRedraw(false);
		currentFormat = newFormat;
		// Editors are created once, one per spec, on the first format change.
		if (!tableInited) {
			tableInited = true;
			// create the cell editors
			editors = new CellEditor[COLUMN_SPECS.length];
			for (int i = 0; i < editors.length; i++){
				editors[i] = new TextCellEditor(table);
			}
		}
		
		// formats: 0 empty, 1 basic, 2 all member columns, 3 all object columns,
		// 4 customized member columns, 5 customized object columns
		switch(newFormat) {
		// Format 0 hides grid lines and headers and turns editing off.
		case 0:
			columnMappings = COLUMN_MAPPINGS_EMPTY;
			table.setLinesVisible(false);
			table.setHeaderVisible(false);
			viewer.setCellEditors(null);
			viewer.setCellModifier(null);
			break;
		case 1:
			columnMappings = COLUMN_MAPPINGS_BASIC;
			viewer.setCellEditors(editors);
			viewer.setCellModifier(cellModifier);
			break;
		case 2:
			columnMappings = COLUMN_MAPPINGS_MBR_ALL;
			viewer.setCellEditors(editors);
			viewer.setCellModifier(cellModifier);
			break;
		case 3:
			columnMappings = COLUMN_MAPPINGS_OBJ_ALL;
			viewer.setCellEditors(editors);
			viewer.setCellModifier(cellModifier);
			break;
		case 4:
			// Customized formats parse the shared preference string on each call, so a changed
			// preference takes effect at the next rebuild.
			columnMappings = convertColumnOrderPreferenceToColumnIndexes(columnMappingPrefMbrCustomized);
			viewer.setCellEditors(editors);
			viewer.setCellModifier(cellModifier);
			break;
		case 5:
			columnMappings = convertColumnOrderPreferenceToColumnIndexes(columnMappingPrefObjCustomized);
			viewer.setCellEditors(editors);
			viewer.setCellModifier(cellModifier);
			break;
			default:
		}
		// A fresh layout is built each time; column weights come from the spec widths.
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

        // update columns
        int numCol = columnMappings.length;
        int columnCount = table.getColumnCount();
        int columnsNeeded = numCol;
        // New columns are appended at the end and get the shared header listener.
        if (columnsNeeded > columnCount)
        {
            for (int i = columnCount; i < columnsNeeded; i++)
            {
                TableColumn tc = new TableColumn(table, SWT.NONE, i);
                tc.addSelectionListener(headerListener);
            }
        }
        else if (columnsNeeded < columnCount)
        {
            // Surplus columns are disposed from the end, with the listener removed first.
            TableColumn[] cols = table.getColumns();
            for (int i = columnCount-1; i >= columnsNeeded; i--)
            {
            	cols[i].removeSelectionListener(headerListener);
                cols[i].dispose();
            }
        }
		
		// then create the columns in the right order
		String[] columnProperties = new String[numCol];
		for (int i = 0; i < numCol; i++) {
			TableColumn tc = table.getColumn(i);
			tc.setText(COLUMN_SPECS[columnMappings[i]].header);
			tc.setWidth(COLUMN_SPECS[columnMappings[i]].width);
			tc.setResizable(true);
			// The property array links each table column to the property name cellModifier checks.
			columnProperties[i] = COLUMN_SPECS[columnMappings[i]].property;
   			layout.addColumnData(new ColumnWeightData(COLUMN_SPECS[columnMappings[i]].width));
		}
		viewer.setColumnProperties(columnProperties);
		table.setRedraw(true);
	}

	/**
	 * Appends the pull-down items in a fixed order and sets their enablement from view type,
	 * column type and filter state; callers empty menuMgr first because this method only appends.
	 * Subclass items go in just before Preferences.
	 */
	public void addMenuActions()
	{
		menuMgr.add(iseriesChangeInputAction.getSubMenu());
		menuMgr.add(new Separator());
		menuMgr.add(iseriesTableViewSubsetAction);
		menuMgr.add(iseriesTableViewShowAllAction);
		menuMgr.add(iseriesShowColumnsCascadingAction.getSubMenu());
		menuMgr.add(iseriesObjTableViewPositionToAction);
		menuMgr.add(new Separator());
		menuMgr.add(iseriesPrintTableViewAction);
		menuMgr.add(iseriesTableViewExportAction);
		addSubclassActions(menuMgr);
		menuMgr.add(new Separator());
		menuMgr.add(iseriesTableViewShowPreferencesAction);

		// disable unnecessary actions if no data is loaded
		if(iViewType==1)
		{
			iseriesObjTableViewPositionToAction.setEnabled(false);
			iseriesTableViewSubsetAction.setEnabled(false);
			iseriesTableViewShowAllAction.setEnabled(false);
			iseriesShowColumnsCascadingAction.setEnabled(false);
			iseriesPrintTableViewAction.setEnabled(false);
			iseriesTableViewExportAction.setEnabled(false);
		}
		else 
		{
			iseriesObjTableViewPositionToAction.setEnabled(true);
			iseriesTableViewSubsetAction.setEnabled(true);
			iseriesShowColumnsCascadingAction.setEnabled(true);
			iseriesPrintTableViewAction.setEnabled(true);
			iseriesTableViewExportAction.setEnabled(true);
			// The show-columns submenu marks the stored column type of the current kind of view.
			if(iViewType == 3 || iViewType == 5) {
				iseriesShowColumnsCascadingAction.setActionChecked(currentColumnTypeMbr);
			}
			else if (iViewType == 4 || iViewType == 2) {
			    iseriesShowColumnsCascadingAction.setActionChecked(currentColumnTypeObj);
			}
			// show all is only enabled if we actually have a filter (i.e. name subset, use of tilde, or number of items shown)
			if (iseriesTableViewFilter == null) {
				iseriesTableViewShowAllAction.setEnabled(false);
			} else if (iseriesTableViewFilter.tableViewIsFiltered()
                    && iseriesTableViewFilter.bFilterRequired) {
				iseriesTableViewShowAllAction.setEnabled(true);
			}
			else {
				iseriesTableViewShowAllAction.setEnabled(false);
			}
			// disable position-to and subset if the library list is shown
			if (iViewType == 4)
			{
	            IObjectTableViewInput tableViewObject = (IObjectTableViewInput) viewer.getInput();
	            if (tableViewObject instanceof OTVInputSystemFilterReference) {
	               	ISystemFilter filter = tableViewObject.getSystemFilter();
	               	if (filter.getType().equals("LibraryList")) { //$NON-NLS-1$
	        			iseriesObjTableViewPositionToAction.setEnabled(false);
	        			iseriesTableViewSubsetAction.setEnabled(false);
	               	}
	            }
			}
		}
		menuMgr.addMenuListener(new SystemViewMenuListener(false));
	}

	/**
	 * We override this method to provide additional action items to add to the 
	 * pull-down menu, for users who subclass this view.
	 * <p>By default this method does nothing.
	 */
	protected void addSubclassActions(IMenuManager menu)
	{
	}

	/**
	 * Switches between column type 1 and the column type used before.
	 */
	public void toggleFormat()
	{
		// F2 toggle: from type 1 it returns to the remembered type, or to type 0 when none was
		// remembered (sentinel 3); from any other type it remembers that type and switches to 1,
		// e.g. 2 then F2 gives 1, and F2 again gives 2.
		switch(iViewType) {
		case 2:
		case 4:
			if (currentColumnTypeObj == 1) {
				if (columnTypeBeforeToggleObj == 3) {
					this.showColumns(0);
				} else {
				    this.showColumns(columnTypeBeforeToggleObj);
				}
			} else {
				columnTypeBeforeToggleObj = currentColumnTypeObj;
				this.showColumns(1);
			}
			break;
		case 3:
		case 5:
			if (currentColumnTypeMbr == 1) {
				if (columnTypeBeforeToggleMbr == 3) {
					this.showColumns(0);
				} 
				else {
				    this.showColumns(columnTypeBeforeToggleMbr);
				}
			} else {
				columnTypeBeforeToggleMbr = currentColumnTypeMbr;
				this.showColumns(1);
			}
			break;
			default:
			}
	}	

	/**
	 * The six library-list actions are created together on first use and reconfigured on every
	 * menu fill with the current shell, the connection of the filter's subsystem host and the
	 * filter reference, so they act on the filter being shown.
	 */
	private void createLibraryListActions(Shell shell, ISystemFilterReference parentFilter) 
	{
	    if (addLibleAction == null) {
			addLibleAction       = new QSYSAddLiblEntryAction(null);
			removeLibAction      = new QSYSRemoveLiblEntryAction(null);
			chgCurLibAction      = new QSYSChgCurLibAction(null);
			moveUpLibAction    = new ISeriesTableViewMoveUpLibraryAction(null);
			moveDownLibAction  = new ISeriesTableViewMoveDownLibraryAction(null);
			moveLibAction        = new QSYSMoveLiblEntryAction(null);
	    }
	    
		addLibleAction.setShell(shell);
	    removeLibAction.setShell(shell);
	    chgCurLibAction.setShell(shell);
	    moveUpLibAction.setShell(shell);
	    moveDownLibAction.setShell(shell);
	    moveLibAction.setShell(shell);
        IHost host = ((SubSystem) parentFilter.getProvider()).getHost();
        IBMiConnection iseriesConnection = IBMiConnection.getConnection(
                            host);
        addLibleAction.setAS400Connection(iseriesConnection);
        removeLibAction.setAS400Connection(iseriesConnection);
        chgCurLibAction.setAS400Connection(iseriesConnection);
        moveUpLibAction.setAS400Connection(iseriesConnection);
        moveDownLibAction.setAS400Connection(iseriesConnection);
        moveLibAction.setAS400Connection(iseriesConnection);

		addLibleAction.setParentFilter(parentFilter);
		removeLibAction.setParentFilter(parentFilter);
		chgCurLibAction.setParentFilter(parentFilter);
		moveUpLibAction.setParentFilter(parentFilter);
		moveDownLibAction.setParentFilter(parentFilter);
		moveLibAction.setParentFilter(parentFilter);
	}

	/**
	 * Same pattern for the *LIBL string view, using the viewer's connection and giving each action
	 * a reference to this view.
	 */
	private void createTableViewLibraryListActions(Shell shell) 
	{
	    if (tableViewAddLibleAction == null) {
			tableViewAddLibleAction 		= new ISeriesTableViewAddLiblEntryAction(null);
			tableViewRemoveLibAction 	= new ISeriesTableViewRemoveLiblEntryAction(null);
			tableViewChgCurLibAction 	= new ISeriesTableViewChangeCurLibAction(null);
			tableViewMoveUpLibAction 	= new ISeriesTableViewMoveUpLibraryAction(null);
			tableViewMoveDownLibAction    = new ISeriesTableViewMoveDownLibraryAction(null);
			tableViewMoveLibAction 		= new ISeriesTableViewMoveLiblEntryAction(null);
        }
	    
		tableViewAddLibleAction.setShell(shell);
		tableViewRemoveLibAction.setShell(shell);
		tableViewChgCurLibAction.setShell(shell);
		tableViewMoveUpLibAction.setShell(shell);
		tableViewMoveDownLibAction.setShell(shell);
		tableViewMoveLibAction.setShell(shell);
        IBMiConnection iseriesConnection = viewer.getIBMiConnection();
		tableViewAddLibleAction.setAS400Connection(iseriesConnection);
		tableViewRemoveLibAction.setAS400Connection(iseriesConnection);
		tableViewChgCurLibAction.setAS400Connection(iseriesConnection);
		tableViewMoveUpLibAction.setAS400Connection(iseriesConnection);
		tableViewMoveDownLibAction.setAS400Connection(iseriesConnection);
		tableViewMoveLibAction.setAS400Connection(iseriesConnection);
		
		tableViewMoveUpLibAction.setTableView(this);
		tableViewMoveDownLibAction.setTableView(this);
		tableViewRemoveLibAction.setTableView(this);
		tableViewChgCurLibAction.setTableView(this);
		tableViewAddLibleAction.setTableView(this);
		tableViewMoveLibAction.setTableView(this);
	}

    /**
	 * Handles double clicks in viewer.
	 * Shows the contents of a double-clicked library or member file.
	 */
	private void handleDoubleClick(DoubleClickEvent event) {
		// An adapter may consume the double-click; otherwise a library opens as type 2 and a
		// member file as type 3, both added to history, and other resources do nothing.
		if(iViewType==1) 
			return;
	    IStructuredSelection s = (IStructuredSelection) event.getSelection();
	    Object element = s.getFirstElement();
        if (element == null) {
        	return;
        }
        // defer to adapter if there is one, so client can override our behavior for their objects
    	AbstractSystemViewAdapter adapter =  (AbstractSystemViewAdapter) IBMiRSEPlugin.getSystemViewQSYSAdapterFactory().getAdapter(element, AbstractSystemViewAdapter.class);	
    	if (adapter != null) {
	    	if (adapter.handleDoubleClick(element))
	    	{
	    		return;
	    	}
    	}
    	// don't do anything if dbl-clicking on something other than object or library
        if (!(element instanceof IQSYSResource)) { 
        	return;
        }
        // The connection comes from the clicked element's own subsystem, not from the current
        // input.
        IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) element).getRemoteObjectContext().getObjectSubsystem().getHost());
        if(ResourceTypeUtil.isLibrary(element))
    		displayNewView(2, element, connection, true);
        else if (ResourceTypeUtil.isMemberFile(element)){ 
        	displayNewView(3, element, connection, true); 	
    	  }
	}
	
	// Navigation part of view: 1 = backward, 2 = forward, 3 = up
	public void navigate(int iDirection)
	{
	    // Back (1) and forward (2) move currentCounter and redisplay the stored entry with
	    // navigateToNewView, which leaves the back/forward list untouched, then check the
	    // work-with action with the same name; up (3) is delegated to the current input.
	    switch(iDirection)
	    {
	    case 1: {
		    // Already at the first entry, or nothing recorded.
		    if (currentCounter <= 0)
	            return;
	        currentCounter--;
		    TableViewHistEntry tableViewHistEntry = 
                (TableViewHistEntry) vTableViewHistEntries
                    .get(currentCounter);
			this.navigateToNewView(
					tableViewHistEntry.getViewType(),
					tableViewHistEntry.getTableViewObject(),
					tableViewHistEntry.getConnection()
				);
	        
			// check currently checked history object (all others were unchecked)
			int iHistSize = vWorkWithHistAct.size();
			for (int idx = 0; idx < iHistSize; idx++) {
			    ISeriesTableViewHistoryAction histAct = 
                    (ISeriesTableViewHistoryAction) vWorkWithHistAct
                        .elementAt(idx);
			    if (histAct.getTableViewHistEntry().getName()
                    .equals(tableViewHistEntry.getName())) {
			        histAct.setChecked(true);
			        break;
			    }
			}
			updateActionStates();
			break;
	    }
	    case 2: {
		    // Already at the newest entry.
		    if (currentCounter == vTableViewHistEntries.size() - 1)
	            return;
	        currentCounter++;
		    TableViewHistEntry tableViewHistEntry = 
                (TableViewHistEntry) vTableViewHistEntries
                    .get(currentCounter);
			this.navigateToNewView(
					tableViewHistEntry.getViewType(),
					tableViewHistEntry.getTableViewObject(),
					tableViewHistEntry.getConnection()
				);
	        
			// check currently checked history object (all others were unchecked)
			int iHistSize = vWorkWithHistAct.size();
			for (int idx = 0; idx < iHistSize; idx++) {
			    ISeriesTableViewHistoryAction histAct = 
                    (ISeriesTableViewHistoryAction) vWorkWithHistAct
                        .elementAt(idx);
			    if (histAct.getTableViewHistEntry().getName().
	                equals(tableViewHistEntry.getName())) {
			        histAct.setChecked(true);
			        break;
			    }
			}
			updateActionStates();
			break;
	    }
	    case 3: {
	        // The input decides what up means and calls back into this view to display it.
	        IObjectTableViewInput viewInput = (IObjectTableViewInput) viewer.getInput();
            viewInput.navigateTableViewUp(this);
			break;
	    }
				
	    default:
	    
	    }
	}
	
	/**
	 * Asks the user first, because the list of all libraries can be large; an exception from the
	 * dialog counts as No. On Yes it shows a type 2 view of objects of type *LIB in QSYS and
	 * records it in history.
	 */
	public void displayAllLibraries(IBMiConnection newConnection) {
        // let user know that they're going to see a big list of libraries
        String msgTxt = IBMiUIResources.MSG_NFS_DISPLAY_ALL_LIB;
        SystemMessage msg = new SimpleSystemMessage("EVFN1011",  //$NON-NLS-1$
                IStatus.INFO,
                msgTxt);
        SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);
        boolean bDisplayAllLib = false;
        try {
            bDisplayAllLib = msgDlg.openQuestion();
        }
        catch (Exception e) {
        }

        if (bDisplayAllLib) {
            // get entered filter string format
            ISeriesObjectFilterString ofs = new ISeriesObjectFilterString();
            ofs.setLibrary("QSYS"); //$NON-NLS-1$
            ofs.setObjectType("*LIB"); //$NON-NLS-1$
            this.displayNewView(2, ofs, newConnection, true);

        }
	}

    /**
     * One visited view: display name, view type, input and connection. The back/forward list and
     * the work-with history share these objects, and filter or connection renames change the name
     * in place.
     */
    public class TableViewHistEntry
    {
        String name;
        IObjectTableViewInput viewInput;
        int iViewType;
        IBMiConnection historyConnection;
    
        public TableViewHistEntry(
            String name, 
            int iViewType,
            IObjectTableViewInput tableViewObject, 
            IBMiConnection connection)
        {
            this.name = name;
            this.iViewType = iViewType;
            this.viewInput = tableViewObject;
            this.historyConnection = connection;
        }
        
        public int getViewType()
        {
            return iViewType;
        }
        
        public String getName()
        {
            return name;
        }
        
        public void setName(String name)
        {
            this.name = name;
        }
        
        public IObjectTableViewInput getTableViewObject()
        {
            return viewInput;
        }
        
     	public IBMiConnection getConnection()
        {
            return historyConnection;
        }
        
		/**
		 * Writes name///saveFilterString///viewType///profile.alias as one element child, the
		 * layout initDeferred parses; e.g. a type 3 entry on alias C of profile P ends with
		 * ///3///P.C.
		 */
		public void saveState(IMemento parentMemento)
		{
            IHost host = viewInput.getIBMiConnection().getHost();
            String syscon = host.getSystemProfileName()+"."+host.getAliasName();     //$NON-NLS-1$
            String tmp = name+"///"+viewInput.getSaveFilterString()+"///"+iViewType+"///"+syscon;    		//$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    	    IMemento elementMem = parentMemento.createChild("element"); //$NON-NLS-1$
			elementMem.putString("workWithAct", tmp);	 //$NON-NLS-1$
		}
    }
    
    /**************************************************************************************
     * Shift+F5 opens the subset dialog, F5 alone refreshes the view.
     *************************************************************************************/
    void handleKeyReleased(KeyEvent event) {
		// F5 is handled on key release: Shift alone opens a new subset dialog, and every other
		// modifier combination refreshes.
		if(iViewType == 1)
		  return;
		
	    if (event.keyCode == SWT.F5) {
	        if (event.stateMask == SWT.SHIFT) // Subset when Shift-F5 hit
	        {
	            ISeriesTableViewSubsetAction iseriesTableViewSubsetAction = new
	                    ISeriesTableViewSubsetAction(shell, this);
	            iseriesTableViewSubsetAction.run();
	        }
	        else {     	
	        	refreshAction.run();
	        }
	    }
    }

    /**************************************************************************************
     * Do table view related actions 
     * 
     *************************************************************************************/
    void handleKeyPressed(KeyEvent event) {
		// Shift combinations: the special name characters start a position-to, and F2 toggles
		// columns, F4 opens user-defined actions, F5 subset, F6 the command execution properties
		// and F9 print. Without modifiers, the delete character deletes the selection and letters
		// start a position-to.
		if(iViewType == 1)
			  return;

	    if (event.stateMask == SWT.SHIFT) {
            if (
            		(event.character == '@') ||
            		(event.character == '#') ||
            		(event.character == '$') ||
            		(event.character == '"')
            )
            {
            	// Acts only when the table itself sends the key, not a cell editor.
            	if (event.getSource() != table) return;
        		// position to the typed character
        		ObjTablePositionToAction iseriesObjTableViewPositionToAction = new ObjTablePositionToAction(shell,this);
        		iseriesObjTableViewPositionToAction.setPostionToName(new String(new StringBuffer().append(event.character)));
        		// fire event
        		iseriesObjTableViewPositionToAction.run();
        		// Clearing doit stops the typed character from also going to the control.
        		event.doit = false; // prevents the character from being doubled
        		return;
            }
            switch(event.keyCode) {
            case SWT.F2:
	    		// change column format
	    		toggleFormat();
            	break;
			case SWT.F4: {
				// user defined actions
				QSYSObjectSubSystem subsys = viewer.getObjectSubSystem();
				// User-defined actions are managed through a subsystem wrapper around the view's
				// object subsystem.
				NFSUDActionSubsystem nfsSubSystem = new NFSUDActionSubsystem(subsys,subsys.getSubSystemConfiguration(), subsys.getSystemProfile());
				SystemWorkWithUDAsAction workWithUDA = new SystemWorkWithUDAsAction(shell, subsys, nfsSubSystem);
				workWithUDA.run();
				break;
			}
            case SWT.F5: {
            	// subset
		        ISeriesTableViewSubsetAction iseriesTableViewSubsetAction =
				new ISeriesTableViewSubsetAction(shell, this);
				iseriesTableViewSubsetAction.run();
            	break;
            }
			case SWT.F6: {
				// command execution properties
				QSYSObjectSubSystem objectSubSystem = viewer.getObjectSubSystem();
				// Without an input there is no subsystem whose properties could be shown.
				if (objectSubSystem == null) {return;}
				
				CommandExecutionPropertyPage cmdPropertyPage = new CommandExecutionPropertyPage();
				cmdPropertyPage.setElement(objectSubSystem);
				cmdPropertyPage.setTitle(IBMiUIResources.ACTION_NFS_CMD_EXEC_LABEL);
				PreferenceManager prefMgr = new PreferenceManager();
				// A one-node preference manager lets the single property page be shown inside a
				// property dialog.
				prefMgr.addToRoot(new PreferenceNode("tempid", cmdPropertyPage));   //$NON-NLS-1$
				ISeriesPropertyDialog dialog = new ISeriesPropertyDialog(shell,prefMgr, 
		                IBMiUIResources.ACTION_NFS_CMD_EXEC_LABEL);
				dialog.open();
				break;
			}
            case SWT.F9: {
				// Print
            	ObjTablePrintAction iseriesPrintTableViewAction = new ObjTablePrintAction(shell, this);
            	iseriesPrintTableViewAction.run();
            	break;
            }
            default:
            	break;
            }
	    }
	    else if (event.stateMask == 0) {
	    	// The delete character cancels any cell edit and runs a fresh delete action on the
	    	// current selection.
	    	if (event.character == '\u007f') {
            	if (event.getSource() != table) return;
            	IStructuredSelection selection = (IStructuredSelection)  viewer.getSelection();
            	if (selection.isEmpty()) return;
		    	viewer.cancelEditing();
      	  		SystemCommonDeleteAction systemCommonDeleteAction = new SystemCommonDeleteAction(shell,viewer);
      	  		systemCommonDeleteAction.setSelection(selection);
      	  		systemCommonDeleteAction.run();    
      	  		return;
	    	}
	    	// Character.isLetter also accepts non-ASCII letters.
	    	if (Character.isLetter(event.character)) {
		    	// do a position to on the entered character
		    	if (event.getSource() != table) return;
	        	ObjTablePositionToAction iseriesObjTableViewPositionToAction = new ObjTablePositionToAction(shell,this);
	        	iseriesObjTableViewPositionToAction.setPostionToName(new String(new StringBuffer().append(event.character)));
	    		iseriesObjTableViewPositionToAction.run();  
	    		event.doit = false; // prevents the character from being doubled
	    	}
	    }
    }
    
	/**
	 * Flips and persists the lock; locking releases the System View listener, unlocking creates
	 * one, and then the toolbar is rebuilt.
	 */
	public void toggleLockState() {
	    // switch lock state to opposite
	    lockState = !lockState;
        IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.lock", //$NON-NLS-1$
                lockState);
        if (lockState) {
            if (systemViewSelectionListener != null) {
                systemViewSelectionListener.dispose();
                systemViewSelectionListener = null;
            }
        } else {
            if (systemViewSelectionListener == null) {
                systemViewSelectionListener = new SystemViewSelectionListener();
            }
        }
	    // populate lock icon
	    showLock();
	}
	
	public boolean getLockState() {
		return lockState;
	}

    /**
     * Rebuilds the toolbar so the lock button's checked state and tooltip refresh; items and order
     * are the same as in fillLocalToolBar.
     */
    public void showLock()
    {
		toolBarMgr.removeAll();
		iseriesTableViewLockAction.setChecked(lockState);
		if (lockState) {
		    iseriesTableViewLockAction.setToolTipText(IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_TIP2);
		} else {
		    iseriesTableViewLockAction.setToolTipText(IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_TIP);
		}
		updateActionStates();

		// add buttons
        toolBarMgr.add(iseriesTableViewLockAction);
		toolBarMgr.add(refreshAction);
		toolBarMgr.add(iseriesTableViewGoBackwardAction);
		toolBarMgr.add(iseriesTableViewGoForwardAction);
		toolBarMgr.add(iseriesTableViewGoUpAction);
    }

	/**
	 * Updates the refresh and navigation buttons in the tool bar.
	 */
	public void updateActionStates() {
	// Refresh is disabled for the initial text; Back is disabled at or before the first entry (-1
	// or 0); Forward is disabled at the last entry, and with an empty list -1 equals size minus
	// one, so it is disabled as well.
	if (iViewType == 1)
           refreshAction.setEnabled(false);
	else
		refreshAction.setEnabled(true);
		if (currentCounter == -1 || currentCounter == 0)
		    iseriesTableViewGoBackwardAction.setEnabled(false);
		else 
            iseriesTableViewGoBackwardAction.setEnabled(true);
	    if (currentCounter == vTableViewHistEntries.size() - 1) 
		    iseriesTableViewGoForwardAction.setEnabled(false);
	    else 
            iseriesTableViewGoForwardAction.setEnabled(true);
	}
	
	/**
     * Look up filterReference by name
     * @param fileSubSystemImpl    object subsystem whose filter references are searched
     * @param filterRefNameRequired    name of filter we seek
     * @return ISystemFilterReference, referring to the specified filter, or null
     */
    private ISystemFilterReference getSysFilterRef(QSYSObjectSubSystem fileSubSystemImpl, String filterRefNameRequired)
    {
        // Linear scan of the subsystem's filter references comparing names exactly; the first
        // match wins.
        ISystemFilterReference sfr = null;
        ISystemFilterReference[] refs = fileSubSystemImpl.getFilterPoolReferenceManager().getSystemFilterReferences(fileSubSystemImpl);
		for (int r = 0; r < refs.length; r++)
		{
			ISystemFilterReference filterRef = refs[r];
			if (filterRefNameRequired.equals(filterRef.getName()))
			{
				sfr = filterRef;
				break;
			}
		}
		return sfr;
    }
    
	/**
	 * Returns the live array, so callers must not modify it.
	 */
	public int[] getColumnMappings() {
		return columnMappings;
	}

	/** 
	 * Converts a column type, expressed as a column number,
	 * into the index in the arrays of columns.
	 */
	private int getColumnTypeIndex(int coltype) {
		// Returns the display position of a spec id, or 0, the first column, when the spec is not
		// shown.
		for (int i = 0; i < columnMappings.length; i++) {
			if (coltype == columnMappings[i]) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Maps spec indexes to header text in the given order, e.g. {3, 0} gives the Text header
	 * followed by the Name header.
	 */
	public static String[] getOrderedColumnHeaders(int[] columns) {
		int count = columns.length;
		String[] columnOrders = new String[count];
		for (int idx = 0; idx < count; idx++) {
			columnOrders[idx] = COLUMN_SPECS[columns[idx]].header;
		}
		return columnOrders;
	}

	/**
	 * Parses a blank-separated list of preference symbols into spec indexes and skips unknown
	 * symbols, e.g. the symbols of specs 0, 3 and 6 in that order give {0, 3, 6}; an empty string
	 * gives an empty array. When the first token is all digits the whole value goes to the
	 * digit-format converter instead.
	 */
	public static int[] convertColumnOrderPreferenceToColumnIndexes(String prefValue) {
		boolean firstToken = true;
		StringTokenizer st = new StringTokenizer(prefValue);
		ArrayList results = new ArrayList();
		while (st.hasMoreElements()) {
			String token = (String) st.nextElement();
			if (firstToken) {
				firstToken = false;
				// possible old preference
				boolean isOldPref = true;
				for (int i = 0; i < token.length(); i++) {
					if (!Character.isDigit(token.charAt(i))) {
						isOldPref = false;
						break;
					}
				}
				if (isOldPref) {
					return convertOldColumnOrderPreferenceToColumnIndexes(token);
				}
			}
			for (int j = 0; j < COLUMN_SPECS.length; j++) {
				if (COLUMN_SPECS[j].preferenceSymbol.equals(token)) {
					results.add(new Integer(j));
					break;
				}
			}
		}
		int[] resi = new int[results.size()];
		int i = 0;
		for (Iterator iterator = results.iterator(); iterator.hasNext();) {
            resi[i++] = ((Integer) iterator.next()).intValue();
        }
        return resi;
	}
	
	/**
	 * Digit-format values name specs 0 to 6 by single digits, and only the first seven characters
	 * are read, e.g. 0134 gives {0, 1, 3, 4}; characters other than those digits are skipped.
	 */
	private static int[] convertOldColumnOrderPreferenceToColumnIndexes(String prefValue) {
		int numberArrayLen = prefValue.length();

		// calculate number of valid columns in this old preference
		// only the columns 0 to 6 are allowed (no file, library or last used columns)
		int numCols = 0;
		for (int i= 0; i<numberArrayLen; i++) {
			char c = prefValue.charAt(i);
			if (c=='0' || c=='1' || c=='2' || c=='3' || c=='4' ||c=='5' ||
				c=='6') {
				numCols++;
			}
		}
		int[] columnMappings = new int[numCols];

		// run through at most 7 columns
		int j=0;
		if (numberArrayLen > 7) 
		{
			numberArrayLen=7;
		}
		for (int idx=0; idx< numberArrayLen; idx++) {
			if (idx < numberArrayLen) {
				char c = prefValue.charAt(idx);
				if (c=='0') {
					columnMappings[j++] = 0; 
				} else if (c=='1') {
					columnMappings[j++] = 1; 
				} else if (c=='2') {
					columnMappings[j++] = 2;
				} else if (c=='3') {
					columnMappings[j++] = 3;
				} else if (c=='4') {
					columnMappings[j++] = 4;
				} else if (c=='5') {
					columnMappings[j++] = 5;
				} else if (c=='6') {
					columnMappings[j++] = 6;
				}
			}
		}
		return columnMappings;
	}

	/**
	 * Inverse of getOrderedColumnHeaders; a header that matches no spec leaves 0 at that position.
	 */
	public static int[] getColumnOrderFromHeaders(String[] headers) {
		int count = headers.length;
		int[] columnOrder = new int[count];
		for (int idx = 0; idx < count; idx++) {
			String header = headers[idx];
			for (int j = 0; j < COLUMN_SPECS.length; j++) {
				if (COLUMN_SPECS[j].header.equals(header)) {
					columnOrder[idx] = j;
					break;
				}
			}
		}
		return columnOrder;
	}

	/**
	 * Emits each matching spec's preference symbol followed by a blank, the form
	 * convertColumnOrderPreferenceToColumnIndexes reads back; unknown headers are skipped.
	 */
	public static String convertOrderedHeadersToPreference(String[] headers) {
		int count = headers.length;
		StringBuffer result = new StringBuffer();
		for (int idx = 0; idx < count; idx++) {
			String header = headers[idx];
			for (int j = 0; j < COLUMN_SPECS.length; j++) {
				if (COLUMN_SPECS[j].header.equals(header)) {
					result.append(COLUMN_SPECS[j].preferenceSymbol + " ");
					break;
				}
			}
		}
		return result.toString();
	}

	/**
	 * Reloads both customized order preferences and rebuilds the columns only when the view shows
	 * the customized format of its kind (5 for objects, 4 for members) and that string changed.
	 * The refresh stays local unless the new columns need extra detail the provider did not fetch
	 * before; then it goes to the host and the title is updated.
	 */
	public void setColumnOrderChanged() {
        String oldColumnMappingPrefMbrCustomized = columnMappingPrefMbrCustomized;
        String oldColumnMappingPrefObjCustomized = columnMappingPrefObjCustomized;
        columnMappingPrefMbrCustomized = ISeriesTableViewPreferencePage.getMemberCustomizedlOrderPreference();
        columnMappingPrefObjCustomized = ISeriesTableViewPreferencePage.getObjectCustomizedOrderPreference();

		boolean refreshView = false;
		switch(iViewType) {
			case 4: 
			case 2: {
				if (currentFormat == 5) {
					if (!oldColumnMappingPrefObjCustomized.equals(columnMappingPrefObjCustomized)) {
						refreshView = true;
					}
				}
				break;
			}
			case 5:
			case 3: {
				if (currentFormat == 4) {
					if (!oldColumnMappingPrefMbrCustomized.equals(columnMappingPrefMbrCustomized)) {
						refreshView = true;
					}
				}
				break;
			}
			default:
				break;
		}
		if (refreshView) {

		    // Check if we need an extra call to the remote system for the extra detail,
		    // which is only the case if we didn't have it previously...

		    boolean oldRetrieveExtraDetail = this.vcp.extractExtraDetail();
		    setFormatTo(currentFormat);
		    boolean newRetrieveExtraDetail = this.vcp.extractExtraDetail();
		    boolean refreshWithDetail = false;
		    if (newRetrieveExtraDetail && !oldRetrieveExtraDetail) {
		    	refreshWithDetail = true;
		    }

		    // Either do a fast refresh without the extra detail
		    // (by telling the content provider to bypass the remote refresh) -or-
		    // a full refresh that includes the extra detail, and show the title as well.
		    if (!refreshWithDetail) {
		    	// allow fast-refresh (with no extra detail)
		        this.vcp.setRemoteRefreshBypass(true);
		    }
        	// With the bypass on this only redraws from loaded rows; without it the provider
        	// fetches again.
        	viewer.refresh();
		    if (!refreshWithDetail) {
		    	// disallow fast-refresh from this time on
	            this.vcp.setRemoteRefreshBypass(false);
		    }
		    else {
		    	updateTitle();
		    }
        }
	}

	/**
	 * Applies a column type (0 basic, 1 all, 2 customized) to the current kind of view, saving it
	 * to preferences when it changes, and rebuilds the columns if the resulting format differs;
	 * e.g. an object view switching from 0 to 2 sets formatRequired to 5.
	 */
	public void showColumns(int columnType)
	{
		boolean oldRetrieveExtraDetail = this.vcp.extractExtraDetail();
		switch(iViewType) {
			case 4: 
		    case 2: {
		        if (currentColumnTypeObj != columnType) {
		            if (columnType == 2) {
		                formatRequired = 5;
		            }
		            else if (columnType == 0) {
		                formatRequired = 1;
		            }
		            else {
		                formatRequired = 3;
		            }		            
		            currentColumnTypeObj = columnType;
		            // save column type in preferences
		            IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypeobj", columnType); //$NON-NLS-1$
		        }
		        break;
		    }
			case 5: 
		    case 3: {
		        if (currentColumnTypeMbr != columnType) {
		            if (columnType == 2) {
		                formatRequired = 4;
		            }
		            else if (columnType == 0) {
		                formatRequired = 1;
		            }
		            else {
		                formatRequired = 2;
		            }
		            currentColumnTypeMbr = columnType;
		            // save column type in preferences
		            IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.coltypembr", columnType); //$NON-NLS-1$
		            
		        }
		        break;
		    }
		    default:
		    	break;
		}
		// The submenu mark is updated even when the type did not change.
		iseriesShowColumnsCascadingAction.setActionChecked(columnType);

		if (formatRequired != currentFormat) {
			// Set new columns and also the full column header titles in the viewer
			setFormatTo(formatRequired);

			// always resort on name when a format change occurs
			viewer.setSorter(null);

		    // Check if we need an extra call to the remote system for the extra detail,
		    // which is only the case if we didn't have it previously...

		    boolean newRetrieveExtraDetail = this.vcp.extractExtraDetail();
		    boolean refreshWithDetail = false;
		    // When the new columns need extra detail, the loaded rows are cleared so the refresh
		    // fetches them again with that detail.
		    if (newRetrieveExtraDetail && !oldRetrieveExtraDetail) {
		    	refreshWithDetail = true;
				/* The extra detail is not normally retrieved with other object info.
				 * Since it is needed now, clear all items in the table first.
				 */ 
				this.vcp.clearElements();
		    }
		    // Otherwise the bypass keeps the refresh local and it is switched off right after.
		    if (!refreshWithDetail) {
		    	// allow fast-refresh (with no extra detail)
		        this.vcp.setRemoteRefreshBypass(true);
		    }
        	viewer.refresh();
		    if (!refreshWithDetail) {
		    	// disallow fast-refresh from this time on
	            this.vcp.setRemoteRefreshBypass(false);
		    }
		    else {
		    	updateTitle();
		    }
		}
	}
	
	/**
	 * Refreshes and retitles at once when the table is visible; otherwise it only sets
	 * needsRefresh, and the focus listener refreshes later.
	 */
	private void fireRefresh()
	{		
		if (viewer.getControl().isVisible()) {
			viewer.refresh();
			updateTitle();
		}
		// don't refresh if not visible, but note that it must be refreshed when it becomes visible again
		else {
			needsRefresh = true;
		}
	}

	/**
	 * System model change listener
	 */
    public void systemModelResourceChanged(ISystemModelChangeEvent event)
    {
    	// These events are caused by filter and connection changes
        switch (event.getResourceType()) 
        {
            // Resource type 2 (connections) skips straight to the handling after the switch; type
            // 32 (filters) updates the work-with history, and since a filter resource is not an
            // IHost it stops at the check below. Other types are ignored.
            case 2: // connection events are handled below
                break;
            case 32: { // filter events
	    	int eventType = event.getEventType();
    		Object resource = event.getResource();
    		if (!(resource instanceof ISystemFilter))
    			return;
    		String filterName = (String) ""; //$NON-NLS-1$
    		String newName = (String) ""; //$NON-NLS-1$
    		// Event type 8 compares the history against the old name and keeps the new one; types
    		// 2 and 4 use the filter's current name.
    		if (eventType == 8) // rename
    		{
    			newName = ((ISystemFilter)resource).getName();			
	    		filterName = event.getOldName();
    		}
    		else if (eventType == 2) { // delete
	    		filterName = ((ISystemFilter)resource).getName();
    		}
    		else if (eventType == 4) { // other filter change
    			filterName = ((ISystemFilter)resource).getName();
    		}
    		else {
    			return;
    		}	    	
	    	// Walks backwards so removing an entry does not shift entries still to be visited.
	    	int iHistSize = vWorkWithHistAct.size();
	    	for (int idx=iHistSize-1; idx>-1;idx--)
			{
				ISeriesTableViewHistoryAction histAction = (ISeriesTableViewHistoryAction) vWorkWithHistAct.elementAt(idx);
				TableViewHistEntry histEntry = histAction.getTableViewHistEntry();
				// Only entries whose stored input is a SystemFilterReference are candidates.
				Object obj = histEntry.getTableViewObject();
				// only change/remove if a filter location
				if (obj instanceof SystemFilterReference) {
					String histName = histEntry.getName();
					String front = "";
					String back = "";
					// Names are split into a prefix through the colon plus the character after it,
					// a middle, and a suffix starting one character before the last <; e.g.
					// Filter: F1 <C> splits into "Filter: ", "F1" and " <C>", and the middle is
					// compared with the filter name.
					int idxColon = histName.indexOf(":");
					if (idxColon >= 0) {
					    front = histName.substring(0,idxColon + 2);
					    histName = histName.substring(idxColon + 2,histName.length());
						int idxOpenBracket = histName.lastIndexOf("<");
						if (idxOpenBracket >= 0) {
						    back = histName.substring(idxOpenBracket-1, histName.length());
						    histName = histName.substring(0, idxOpenBracket-1);
						}
					}
					if (histName.equals(filterName)) {
						// A deleted filter that is displayed resets the view to initial text
						// before its entry is removed.
						if (eventType == 2) 
						{
    						if (histAction.isChecked())
							{
    	   			  			navigateToNewView(1,new ISeriesTableViewInitialText(),null);
    						}
							vWorkWithHistAct.remove(idx);
						}
						else if (eventType == 8) {
							// A rename rebuilds the name with the new middle and replaces the
							// action so its label updates; if it was displayed it is shown again
							// and the new action checked. The loop stops at the first match.
							histEntry.setName(front + newName + back);
							ISeriesTableViewHistoryAction newHistAction = new ISeriesTableViewHistoryAction(shell,this, null, histEntry);
							vWorkWithHistAct.set(idx, newHistAction);
							if (histAction.isChecked())
							{
								navigateToNewView(histEntry.getViewType(), histEntry.getTableViewObject(), histEntry.getConnection());
								newHistAction.setChecked(true);
							}
							break;
					    }
						else {
							// redisplay the changed filter if it is currently shown
							if (histAction.isChecked())
							{
								// Any other filter change redisplays the filter when it is the one
								// shown.
								navigateToNewView(histEntry.getViewType(), histEntry.getTableViewObject(), histEntry.getConnection());
								histAction.setChecked(true);
							}
							break;
						}
			    	} // if name match
				} // if filter reference
	    	}
           	break;
            }
	    default:
	    	return;
	    }
    	// Follow up on a System Connection change
    	int eventType = event.getEventType();
		Object resource = event.getResource();
		if (!(resource instanceof IHost))
			return;
		String eventSysConnName = (String) ""; //$NON-NLS-1$
		String newSysConnName = ""; //$NON-NLS-1$
		if (eventType == 2) { // delete
			IHost eventSysConn = (IHost) resource;
                        // Deleting the connection being displayed resets the view to initial text.
                        if(eventSysConn == viewer.getIHost())
				navigateToNewView(1,new ISeriesTableViewInitialText(),null);
			eventSysConnName = eventSysConn.getAliasName();
    	}
		else if (eventType == 8) // rename
		{
			IHost eventSysConn = (IHost) resource;
			newSysConnName = eventSysConn.getAliasName();			
			eventSysConnName = event.getOldName();
		}
		else {  
			return;
		}	    	
    	int iHistSize = vWorkWithHistAct.size();
    	for (int idx=iHistSize-1; idx>-1;idx--)
		{
			ISeriesTableViewHistoryAction histAction = (ISeriesTableViewHistoryAction) vWorkWithHistAct.elementAt(idx);
			TableViewHistEntry histEntry = histAction.getTableViewHistEntry();
			String histName = histEntry.getName();
			String back = "";
			// History names end in <alias>; the text between the last < and the final character is
			// compared with the connection name, e.g. X <C> gives C and X followed by a blank, and
			// a rename rebuilds it as X <newname>.
			int idxOpenBracket = histName.lastIndexOf("<");
			if (idxOpenBracket >= 0) {
			    back = histName.substring(idxOpenBracket+1, histName.length() - 1);
			    histName = histName.substring(0, idxOpenBracket);
				if (back.equals(eventSysConnName)) {
					if (eventType == 2) 
						vWorkWithHistAct.remove(idx);
					else if (eventType == 8) {
						histEntry.setName(histName + "<" + newSysConnName + ">");    //$NON-NLS-1$  //$NON-NLS-2$
						ISeriesTableViewHistoryAction newHistAction = new
                            ISeriesTableViewHistoryAction(shell,this, null, histEntry);
						vWorkWithHistAct.set(idx, newHistAction);
					}
				}
			}
    	}
		
    	
    }
    
	/**
     * Called by other views from the system when a remote object is created, changed,
     * renamed or removed. The view is refreshed or retitled when the event
     * concerns the objects it shows.
     */
 	public void systemRemoteResourceChanged(ISystemRemoteChangeEvent event)
 	 {
        // Handles remote change events for the subsystem the view shows: creations, deletions,
        // renames (8) and changes (86) refresh the list, retitle when the viewed library or file
        // itself changed, or reset to initial text when it was deleted. The first rule that
        // applies returns.
        IObjectTableViewInput tableViewObject = (IObjectTableViewInput) viewer.getInput();
        if (tableViewObject == null) return;
 	    
        Object eventObject = event.getResource();
        QSYSObjectSubSystem objSS = tableViewObject.getObjectSubSystem();
        ISubSystem eventSS = event.getSubSystem();
        // Events without a subsystem but carrying a list take the subsystem from the first
        // element's remote context.
        if ((eventSS == null) && eventObject instanceof List) {
        	List eventObjList = (List)eventObject;
        	if (eventObjList.size() > 0) {
        		Object eo = eventObjList.get(0);
        		IRemoteObjectContext eoc = null;
        		if (eo instanceof IRemoteObjectContextProvider) {
        			eoc = ((IRemoteObjectContextProvider)eo).getRemoteObjectContext();
        		}
        		if (eoc != null) {
        			eventSS = eoc.getObjectSubsystem();
        		}
        	}
        }
 	    // Subsystems are compared by identity, so events from another connection are ignored.
 	    if (eventSS != objSS) {
 	    	return; // not same subsystem & connection
 	    }
		switch (event.getEventType()) {

		// Creation refreshes when the new object's parent is the viewed library or file.
		case 1: // resource created

		    Object eventParentObj = event.getResourceParent();
		    
		    // if parent is object, then it's regular
		    if (eventParentObj instanceof IQSYSResource) {
		    	// The parent may arrive as a resource object.
		    	IQSYSResource eventParent = (IQSYSResource) eventParentObj;
			    if (tableViewObject instanceof OTVInputResource
	                || tableViewObject instanceof OTVInputResourceFile) {
			        IQSYSResource viewResource = tableViewObject.getInputResource();
			        if (eventParent != null && eventParent.equals(viewResource)) {
			    		 fireRefresh();
			             return;
			        }
			    }
		    }
		    else if (eventParentObj instanceof String) {
                // Or as an absolute name string; a *FILE whose name and library match the viewed
                // file triggers a refresh.
                IBMiAbsoluteName absParent = new IBMiAbsoluteName((String) eventParentObj);
                // test for file
                if (tableViewObject instanceof OTVInputResourceFile && "*FILE".equals(absParent.getObjectType())){ //$NON-NLS-1$
                    IQSYSResource viewResource = tableViewObject.getInputResource();
                    if (viewResource.getName().equals(absParent.getObjectName()) && viewResource.getLibrary().equals(absParent.getLibraryName())){
			    		 fireRefresh();
			             return;                    	
                    }
                }
		    }

		    // for string or filter inputs, check whether the new object matches
		    if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
                // String and filter inputs refresh when their criteria match the new object.
                if (checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS)) {
                    return;
                }
            }

		    break;
		    
		// Deletion: each item in a list is checked, and the first one that acts ends the handling
		// since one refresh covers the rest.
		case 2: // resource deleted

		    if (eventObject instanceof List) {
		        List items = (List)eventObject;		        
		        for (int i = 0; i < items.size(); i++) {		            
		            Object item = items.get(i);
		            if (checkDeletedSingleResourceEvent(tableViewObject, item, objSS)) {
		                return;		                
		            }
		        }
		        break;
		    }
		    else {
		        if (checkDeletedSingleResourceEvent(tableViewObject, eventObject, objSS)) {
		            return;
		        }
		        
		    }
		    
		    break;

		// Rename handling differs by what was renamed and by what the view shows.
		case 8: // resource renamed
		    if (eventObject instanceof IQSYSResource) {
		    	IQSYSResource eventResource = (IQSYSResource)eventObject;
			    if (tableViewObject instanceof OTVInputResource 
	                || tableViewObject instanceof OTVInputResourceFile) {
			        IQSYSResource viewResource = tableViewObject.getInputResource();
			        // The viewed library or file itself was renamed, so only the title changes.
			        if (eventResource.equals(viewResource)) {
			        	// update the table view name (input)
			        	updateTitle();
			        	return; // doesn't matter if this was part of a parent's filter		            
			        }
		            // A renamed library is matched by the object name of the first old absolute
		            // name; the viewed library gets the new name, or a viewed object in that
		            // library gets the new library name, and the title follows.
		            if(eventResource instanceof QSYSRemoteLibrary) {
		            	String[] tmp = event.getOldNames();
		            	if (tmp != null && tmp.length > 0) {
		            		String oldname = tmp[0];
		                    IBMiAbsoluteName absname = new IBMiAbsoluteName(oldname);
		                    String soname = absname.getObjectName();
		                    if (viewResource instanceof QSYSRemoteLibrary) {
		                    	if (viewResource.getName().equals(soname)) {
		                    		viewResource.setName(eventResource.getName());
		                    		updateTitle();
		                    		return; // doesn't matter if this was part of a parent's filter
		                    	}
		                    }
		                    else if (viewResource.getLibrary().equals(soname)) {
		                    	viewResource.setLibrary(eventResource.getName());
	                    		updateTitle();
	                    		return; // doesn't matter if this was part of a parent's filter
		                    }
		            	}
			        }
		            else if (eventResource instanceof QSYSRemoteObject) {
		            	// A renamed object inside the viewed library refreshes the list; the
		            	// viewed object itself, matched by library and old name, takes the new
		            	// name.
		            	String[] tmp = event.getOldNames();
		            	if (tmp != null && tmp.length > 0) {
		            		String oldname = tmp[0];
		                    IBMiAbsoluteName absname = new IBMiAbsoluteName(oldname);
		                    String soname = absname.getObjectName();
		                    if (viewResource instanceof QSYSRemoteLibrary) {
		                    	if (eventResource.getLibrary().equals(viewResource.getName())) {
		                    		// if view is a library view we need to refresh
		                    		fireRefresh();
		                    		return;
		                    	}
		                    }
		                    else if (viewResource.getLibrary().equals(eventResource.getLibrary())
		                    	&& viewResource.getName().equals(soname))
		                    {
		                    	viewResource.setName(eventResource.getName());
	                    		updateTitle();
	                    		return; // doesn't matter if this was part of a parent's filter
		                    }
		            	}
		            }
		            else if (eventResource instanceof QSYSRemoteMember) {
		            	// A renamed member of the viewed file refreshes the list.
		            	if (viewResource instanceof QSYSRemoteDatabaseFile) {
		            		QSYSRemoteMember eventMember = (QSYSRemoteMember)eventResource;
		            		if (eventMember.getLibrary().equals(viewResource.getLibrary()) &&
		            			eventMember.getFile().equals(viewResource.getName())) {
		            			// if view is the member's file we need to refresh
	                     		fireRefresh();
	                     		return;
		            		}
		            	}
		            }
			    } 
			    else if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
			    	checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);
			    }
		    }
		    else if (eventObject instanceof String) {
                // for string or filter inputs, check whether the renamed object matches
                if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
                	checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);
                }	
            }
		    
		    break;

		// A change to the viewed resource itself retitles; a change to one of its children
		// refreshes.
		case 86: // resource changed
		    if (eventObject instanceof IQSYSResource) {
		    	IQSYSResource eventResource = (IQSYSResource)eventObject;
			    if (tableViewObject instanceof OTVInputResource 
	                || tableViewObject instanceof OTVInputResourceFile) {
			        IQSYSResource viewResource = tableViewObject.getInputResource();
			        if (eventResource.equals(viewResource)) {
			        	updateTitle();
			        	return;
			        }
		            // The parent lookup can reach the host and returns null on failure, which
		            // skips the refresh.
		            IQSYSResource eventParent = getParentResource(eventResource);
		            if (eventParent != null && eventParent.equals(viewResource)) {
		            	fireRefresh();
		            	return;
		            }
			    }
			    else if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
			    	checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);
			    }
		    }
		    else if (eventObject instanceof String) {
                if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
                	checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);
                }	
            }
		    break;

		default:
			break;
            
		}
     }

	/**
	 * Reduces a Vector event to its first element, gets an absolute name from a resource or uses a
	 * string as is, then asks the subsystem whether the viewed filter or filter string matches; it
	 * refreshes and returns true on a match and returns false otherwise, including for other
	 * object kinds.
	 */
	private boolean checkEventAgainstViewStringOrFilter(Object eventObject, IObjectTableViewInput tableViewObject, QSYSObjectSubSystem objSS) {
		String absname = null;
		
		// Only the first element of a Vector is checked.
		if (eventObject instanceof Vector) {
			Vector evec = (Vector)eventObject;
			if (!evec.isEmpty()) {
				eventObject = evec.firstElement(); // take first element only
			}
		}
    	if (eventObject instanceof IQSYSResource) {
    		absname = ((IQSYSResource)eventObject).getAbsoluteName();
    	}
    	// in host table-view we allow string inputs
    	else if (eventObject instanceof String) {
    	    absname = (String) eventObject;
    	}
    	if (absname != null) {
			// Filter reference inputs match against the referenced filter, plain string inputs
			// against the string.
			if (tableViewObject instanceof OTVInputSystemFilterReference) {
			    ISystemFilterReference viewFilterRef = ((OTVInputSystemFilterReference) tableViewObject).getSystemFilterReference();
				ISystemFilter viewFilter = ((SystemFilterReference)viewFilterRef).getReferencedFilter();
				// if this filter contains the object of the event, go ahead and refresh view
			    if (objSS.doesFilterMatch(viewFilter, absname)) {
			        fireRefresh();
					return true; 
			    }
			}
			else if (tableViewObject instanceof OTVInputString) {
				String viewInputstr = ((OTVInputString) tableViewObject).input;
			    if (objSS.doesFilterStringMatch(viewInputstr, absname, true)) {
			        fireRefresh();
					return true; 
			    }
			}
    	}
    	return false;
	}

	private boolean checkDeletedSingleResourceEvent(IObjectTableViewInput tableViewObject, Object eventObject,
			QSYSObjectSubSystem objSS) {
		boolean result = false;
	    // Returns true when it acted. For resource inputs, deleting the viewed resource or its
	    // parent resets to initial text and deleting a child refreshes; string and filter inputs
	    // defer to the match check.
	    if (eventObject instanceof IQSYSResource) {
	    	IQSYSResource eventResource = (IQSYSResource)eventObject;
		    if (tableViewObject instanceof OTVInputResource || tableViewObject instanceof OTVInputResourceFile) {
		        IQSYSResource viewResource = tableViewObject.getInputResource();
		        // The viewed object itself is gone, so nothing remains to list.
		        if (eventResource.equals(viewResource)) {
		        	// event is the same object...go back to initial text
		        	navigateToNewView(1,new ISeriesTableViewInitialText(),null);
		            result = true;
		        }
		        else {
		            // check if parent is same as viewInput
		            IQSYSResource eventParent = getParentResource(eventResource);
		            // A deleted child of the viewed library or file just refreshes the list.
		            if (eventParent != null && eventParent.equals(viewResource)) {
		            	fireRefresh();
		            return true;
		            }
		            else {
      	   	   	   		// When the viewed file's parent library is deleted, the view resets as
      	   	   	   		// well.
      	   	   	   		IQSYSResource viewParent = getParentResource(viewResource);
       	   	   	   		// if the parent of the object being viewed is deleted, then go back
            			if (viewParent != null && viewParent.equals(eventResource)) {
			        	    navigateToNewView(1,new ISeriesTableViewInitialText(),null);
			        	    return true;
            			}
	            	}
	            }
            }
		    else if (tableViewObject instanceof OTVInputString 
	    			|| tableViewObject instanceof OTVInputSystemFilterReference) {
		    	result = checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);
		    }
	    } 
	    else if (eventObject instanceof String) {
	    	
	    	// A string event for string or filter inputs uses the same match check as resource
	    	// events.
	    	if (tableViewObject instanceof OTVInputString 
	    			|| tableViewObject instanceof OTVInputSystemFilterReference) {
				result = checkEventAgainstViewStringOrFilter(eventObject, tableViewObject, objSS);    		
	    	}
	    	else if (tableViewObject instanceof OTVInputResource) {
	    		// refresh if the deleted name lies in the viewed library
	    		IBMiAbsoluteName evtObjName = new IBMiAbsoluteName((String) eventObject);

	    		// Only name types 4 and 5 are compared; the view refreshes when the name's library
	    		// equals the viewed library.
	    		int nameType = evtObjName.getObjectNameType();
	    		if (4 == nameType ||
	    			5 == nameType) {
	    			IQSYSResource viewResource = ((OTVInputResource)tableViewObject).getInputResource();
	    			if (viewResource instanceof IQSYSLibrary) {
	    	    		String viewLibName = ((IQSYSLibrary) viewResource).getName();
	    	    		if (viewLibName != null) {
	    	    			if (viewLibName.equals(evtObjName.getLibraryName())){
	    	    				fireRefresh();
	    	    				result = true;
	    	    			}
	    	    		}
	    			}
	    		}
	    	}
	    }
	    
	    return result;
	}

	/**
	 * System resource change listener
	 * Part of the {@link ISystemResourceChangeListener} interface.
	 */	
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
	    // Handles resource events: type 25 refreshes a filter-reference view whose referenced
	    // filter is the source and whose subsystem is the event's grandparent; 85 refreshes when
	    // the source is the viewed resource on the same subsystem or the viewed filter reference
	    // itself; 86 refreshes string and filter views whose criteria match the changed object,
	    // and resource views whose resource is the object's parent.
	    IObjectTableViewInput tableViewObject = 
            (IObjectTableViewInput) viewer.getInput();
	    if (tableViewObject == null) return;
	    
    	Object eventObject = event.getSource();
		switch (event.getType())
		{
		case 25:
			// refresh if the referenced filter of the viewed filter reference is affected
			if (tableViewObject instanceof OTVInputSystemFilterReference) {
				ISystemFilterReference filterRef = 
                    ((OTVInputSystemFilterReference) tableViewObject)
                        .getSystemFilterReference();
				if (eventObject == filterRef.getReferencedFilter()) {
					Object egp = event.getGrandParent();
					if (filterRef.getSubSystem() == egp) {
						fireRefresh();
						return;
					}
				}
			}
			break;

		case 85:
			if (eventObject instanceof IQSYSResource) {
				if (tableViewObject instanceof OTVInputResource
        			|| tableViewObject instanceof OTVInputResourceFile) {
					IQSYSResource eventResource = (IQSYSResource) eventObject;
					IQSYSResource viewResource = tableViewObject.getInputResource();
	                if (eventResource != null && eventResource.equals(viewResource)) {
 	                	// The subsystem check keeps an equal resource from another subsystem from
 	                	// refreshing this view.
 	                	if (ResourceTypeUtil.getObjectSubSystem(eventResource) == ResourceTypeUtil.getObjectSubSystem(viewResource)) {
		                	fireRefresh();
		            		return; // doesn't matter if this was part of a parent's filter
 	                	}
	                }
	             }
			}
			else if (eventObject instanceof ISystemFilterReference) {
			    if (tableViewObject instanceof OTVInputSystemFilterReference) {
				    ISystemFilterReference viewFilterRef = 
                        ((OTVInputSystemFilterReference) tableViewObject)
                            .getSystemFilterReference();
					if (viewFilterRef == eventObject) {
				        fireRefresh();
					}
				}
			}
			break;

		case 86:
	        
			if (eventObject instanceof IQSYSResource) {
		        if (tableViewObject instanceof OTVInputString || tableViewObject instanceof OTVInputSystemFilterReference) {
		    		QSYSObjectSubSystem objSS = ResourceTypeUtil.getObjectSubSystem(eventObject);
		        	// Only objects of the view's own connection are matched against its filter.
		        	if (objSS == tableViewObject.getIBMiConnection().getQSYSObjectSubSystem()) {
			            IQSYSResource eventResource = (IQSYSResource)eventObject;
		    			if (tableViewObject instanceof OTVInputSystemFilterReference) {
		        			ISystemFilterReference viewFilterRef = ((OTVInputSystemFilterReference) tableViewObject)
		                        .getSystemFilterReference();
		    				ISystemFilter viewFilter = ((SystemFilterReference)viewFilterRef).getReferencedFilter();
		    				// if the filter matches the object, refresh
		                    if (objSS.doesFilterMatch(viewFilter, eventResource.getAbsoluteName())) {
		                         fireRefresh();
		                         return;
		        		     }	
		    			}
		    			else {
		    				String viewInputstr = ((OTVInputString) tableViewObject).input;
		                    if (objSS.doesFilterStringMatch(viewInputstr, eventResource.getAbsoluteName(), true)) {
		                         fireRefresh();
		                         return;
		        		     }	
		    			}                     	
		        	}
		        }
		        else if (tableViewObject instanceof OTVInputResource
                        || tableViewObject instanceof OTVInputResourceFile) {
			        // The changed object's parent must equal the viewed resource and belong to the
			        // same subsystem.
			        IQSYSResource parentResource = tableViewObject.getInputResource();
	            	IQSYSResource eventResource = (IQSYSResource) eventObject;
            		IQSYSResource eventParent = getParentResource(eventResource);
            		// refresh if the object lies in the viewed library or file
		            if (eventParent != null && eventParent.equals(parentResource)) {
		            	if (ResourceTypeUtil.getObjectSubSystem(eventParent) == ResourceTypeUtil.getObjectSubSystem(parentResource)) {
		  			        fireRefresh();
		        	        return;
		            	}
		            }
	            }
			}

			
			break;

		default :
			break;
		
		}
	}

    /**
     * Returns the parent resource or null; a SystemMessageException is logged and an interruption
     * returns null without logging.
     */
    private static IQSYSResource getParentResource(IQSYSResource element) {
      	try {
			return (IQSYSResource)element.getParent();
		} catch (SystemMessageException e) {
			 IBMiRSEPlugin.logError(MSG_ERR_EVENT, e);
		} catch (InterruptedException e) {
		}
		return null;
    }
    
    private String getSpecialChars(int ccsid) {
    	// CCSID 0 or 65535, or no character set known for the CCSID, falls back to the default
    	// four characters.
    	if (ccsid == 0 || ccsid == 65535) {
    		return DEFAULT_SPECIAL_CHARS;
    	}
    	else {
            char[] resultSpecialChars = CCSIDStaticHelpers.getSpecialChars(ccsid);
    		if (resultSpecialChars != null) {
    			return new String(resultSpecialChars);
    		}
    		else {
        		return DEFAULT_SPECIAL_CHARS;
    		}
    	}
    }
    
    /*
     * Determine CCSID of viewed AS/400 system
     */
    private int getRemoteCcsid() {
        // CCSID of the connection shown in the viewer.
        int iCCSID = QSYSUtil.getCCSID(viewer.getIBMiConnection());
        return(iCCSID);
    }

    /**
     * Collator cache keyed by the viewer input object and the remote CCSID.
     */
    private Collator _ebcdicCollator = null;
    private Object _ecViewerInput = null;
    private int _remoteCcsid = -1;
    /*
     * Return UCS2 collator object tuned to the viewed AS/400 system
     */
    public Collator getEbcdicCollator() {
    	// Same input object returns the cached collator; a new input with the same CCSID keeps it
    	// and only remembers the input; a changed CCSID builds a new one; the first call builds
    	// it.
    	if (_ebcdicCollator != null) {
    		if (viewer.getInput() == _ecViewerInput) {
    		  return _ebcdicCollator;
    		}
    		// user changed connection/view
    		else {
 	    	    _ecViewerInput = viewer.getInput();

 	    	    int newCcsid = getRemoteCcsid();
 	    	    if (newCcsid == _remoteCcsid) {
 	    	    	return _ebcdicCollator;
 	    	    }
 	    	    else { // host CCSID changed too...
 	    	    	_remoteCcsid = newCcsid;
 	    	    	_ebcdicCollator = getNewEbcdicCollator(_remoteCcsid);
        	        return _ebcdicCollator;
 	    	    }
    		}
    	}
    	else {
	    	
	    	_ecViewerInput = viewer.getInput();
    	    _remoteCcsid = getRemoteCcsid();
    	    _ebcdicCollator = getNewEbcdicCollator(_remoteCcsid); 
    	}
    	return _ebcdicCollator;
    }
    
    /**
     * Extends the default-locale collator's rules with the host special characters in the order of
     * positions 1, 2, 0 and 3, then lowercase a to z, uppercase A to Z and digits 0 to 9; e.g.
     * characters WXYZ give the rule fragment < 'X' < 'Y' < 'W' < 'Z'. If parsing the rules fails,
     * the error is logged and the default collator is returned.
     */
    private Collator getNewEbcdicCollator(int ccsid) {
        // The cast relies on Collator.getInstance returning a RuleBasedCollator so its rules can
        // be read.
        RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance();
        String specialChars = getSpecialChars(ccsid);
        String scRule = " < '"+specialChars.charAt(1)+"' < '"+specialChars.charAt(2)+"' < '"+specialChars.charAt(0)+"' < '"+specialChars.charAt(3)+ "' ";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
        RuleBasedCollator ebcdicCollator;
        try {
        	ebcdicCollator =
        		new RuleBasedCollator(collator.getRules() + scRule +
        				"< a < b < c < d < e < f < g < h < i < j < k < l < m < n < o < p < q < r < s < t < u < v < w < x < y < z " +
        				"< A < B < C < D < E < F < G < H < I < J < K < L < M < N < O < P < Q < R < S < T < U < V < W < X < Y < Z " +
        				"< 0 < 1 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9");
        	return ebcdicCollator;
        } catch (ParseException e) {
        	 IBMiRSEPlugin.logError("Error creating EBCDIC collator", e);
        }
        return collator;
    }
    
    /*
     * Returns the current connection to be viewed.
     */
    public IBMiConnection getConnection() {
        // Null when no input is set; the initial text input may also have no connection.
        IObjectTableViewInput input = (IObjectTableViewInput) viewer.getInput();
        if (input == null) return null;
        return input.getIBMiConnection();
    }
    
    /*
     * Returns the object subsystem of the current connection.
     */
    public QSYSObjectSubSystem getObjectSubSystem() {
        // Null when there is no input or no connection, so callers such as the F6 key handling
        // check for it.
        IObjectTableViewInput input = (IObjectTableViewInput) viewer.getInput();
        if (input == null) return null;
        IBMiConnection conn = input.getIBMiConnection();
        if (conn == null) return null;
        return conn.getQSYSObjectSubSystem();
    }
    
    /*
     * Returns the content provider of this view.
     */
    public ObjectTableViewProvider getViewContentProvider() {
        // The same provider serves as content and label provider.
        return vcp;
    }

	/**
	 * These saved view strings are only stored and returned here; callers set them and read them
	 * back.
	 */
	public String getSavedViewLibFilterStr() {
		return savedViewLibFilterStr;
	}

	public void setSavedViewLibFilterStr(String savedViewLibFilterStr) {
		this.savedViewLibFilterStr = savedViewLibFilterStr;
	}

	public String getSavedViewObjFilterStr() {
		return savedViewObjFilterStr;
	}

	public void setSavedViewObjFilterStr(String savedViewObjFilterStr) {
		this.savedViewObjFilterStr = savedViewObjFilterStr;
	}

	public String getSavedViewMbrFilterStr() {
		return savedViewMbrFilterStr;
	}

	public void setSavedViewMbrFilterStr(String savedViewMbrFilterStr) {
		this.savedViewMbrFilterStr = savedViewMbrFilterStr;
	}

	public String getSavedViewLib() {
		return savedViewLib;
	}

	public void setSavedViewLib(String savedViewLib) {
		this.savedViewLib = savedViewLib;
	}

	public String getSavedViewFile() {
		return savedViewFile;
	}

	public void setSavedViewFile(String savedViewFile) {
		this.savedViewFile = savedViewFile;
	}
	
	/**
	 * True only during a restore started from initViewInput.
	 */
	public boolean getRestoreFromMemento() {
		return restoreFromMemento;
	}

	/**
	 * The index is the COLUMN_SPECS position, not the table column position.
	 */
	public static ObjectTableColumnSpec getColumnSpec(int columnIndex) {
		return COLUMN_SPECS[columnIndex];
	}

}

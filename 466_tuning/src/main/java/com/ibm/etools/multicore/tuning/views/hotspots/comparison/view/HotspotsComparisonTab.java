/*
 * Builds one tab of the hotspots comparison editor: a tree table of function deltas between a base
 * and a second activity, with sortable, hideable columns, a row filter, a context menu and an
 * information bar shown when the tree has no rows. The constructor reads the visible-column list
 * from the plug-in preference store, and createControl then builds the composite, viewer, columns,
 * menu, content provider, filter, actions and preference listener in that order. setInput hands a
 * CompositeDelta to the viewer and derives the delta collection used to look up optimization
 * changes. Preference changes to the three resource flags and the column list are applied back on
 * the UI thread through asyncExec.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.bars.IPerformanceEditorMessage;
import com.ibm.etools.multicore.tuning.views.bars.PerformanceEditorMessage;
import com.ibm.etools.multicore.tuning.views.bars.PerformanceEditorMessageBar;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.OpenHotspotsAction;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions.ChangeThresholdAction;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions.OpenComparisonFunctionSourceAction;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions.OpenOptimizationChangeAction;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions.OpenSourceCompareEditorAction;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Hotspots comparison view
 * - This view displays the comparison results of two hotspots activity.
 */

/**
 * displays a viewtab of a TabFolder in the ComparisonEditor
 */

public class HotspotsComparisonTab
	implements IHotspotsComparisonTab
{
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	 * Root composite returned by getControl; it stays null until createControl has run.
	 */
	private Control					_control;
	private TreeViewer				_viewer;
	private Composite				_tableComposite; 

	private IPreferenceStore			_preferenceStore;

	private IPropertyChangeListener	_preferenceListener;
	/**
	 * Ids of the visible columns, held as decimal strings so they match the comma-separated
	 * preference value; for example "81,83,84" gives the entries "81", "83" and "84".
	 */
	private ArrayList<String>		_listVisibleColumns = new ArrayList<String>(6);

	private ComparisonFunctionsContentProvider			_contentProvider;
	private ComparisonFunctionsViewSorter				_comparator;
	private ComparisonFunctionsViewerFilter				_viewerFilter; 

	/**
	 * Derived from the current input in setInput; it stays null until then, so
	 * getOptimizationChanged answers null.
	 */
	private ActivityHotspotsDeltaCollection				_deltaCollection; 
	private OpenSourceCompareEditorAction		_openSourceChangeAction;
	/**
	 * These menu actions are created once in makeActions and reconfigured each time the context
	 * menu opens.
	 */
	private OpenComparisonFunctionSourceAction			_openSourceAction_base;
	private OpenComparisonFunctionSourceAction			_openSourceAction_second;
	
	private OpenOptimizationChangeAction				_openOptimizationChangeAction;
	private OpenPreferencePageAction 					_openPreferencePageAction; 
	private ChangeThresholdAction                       _changeThresholdAction; 
	private OpenHotspotsAction                            _openHotspotsAction_base; 
	private OpenHotspotsAction                            _openHotspotsAction_second; 
	private HotspotsComparisonEditor 					_editor;
	/**
	 * Resource name inserted into the tooltip of the column with id 83.
	 */
	private String                                      _compositeDeltaResourceName; 
	private CTabItem                                             _tabItem; 
	/**
	 * Last input given to setInput; the tab-head tooltip is built from it.
	 */
	private CompositeDelta                                               _filterDelta; 

	
	 
	/**
	 * Message list for the information bar; it is filled in createControl, but the bar widget
	 * itself is only made when the tree is empty.
	 */
	private List<IPerformanceEditorMessage>		  _listMessages;
	/**
	 * Stays null until updateWarningMessageBar first finds the tree empty; it is disposed again
	 * once rows appear.
	 */
	private PerformanceEditorMessageBar          _messageBar; 
	
	
	/**
	 * Runs initializePreferences at once, so _listVisibleColumns is filled before createColumn
	 * calls isVisible while building the columns.
	 */
	public HotspotsComparisonTab(
			HotspotsComparisonEditor editor, 
			ComparisonFunctionsContentProvider contentProvider, 
			String compositeDeltaResourceName)
	{
		_editor = editor; 
		_contentProvider = contentProvider; 
		_compositeDeltaResourceName = compositeDeltaResourceName; 
		initializePreferences();
	}

	@Override
	public void createControl(Composite parent)
	{
		// Zero margins and spacing let the optional message bar sit flush against the tree in one
		// column of the grid.
		_tableComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		_tableComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		_tableComposite.setLayoutData(gridData);
		
		// This only builds the message list; the bar widget is created later in
		// updateWarningMessageBar.
		handleWarningMessageBar(); 
		

		
		
		// SWT.MULTI allows several selected rows, which is why the context-menu helpers look only
		// at the first item or disable an action when more than one row is selected.
		_viewer = new TreeViewer(_tableComposite, 
				SWT.FULL_SELECTION|SWT.MULTI|SWT.VIRTUAL | SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL);
	
		_viewer.getTree().setLinesVisible(true);
		_viewer.getTree().setHeaderVisible(true); 
		_viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		_viewer.getTree().setLayout(new TableLayout());
		
		//finally we make the tooltip appear on the viewer 
		ColumnViewerToolTipSupport.enableFor(_viewer);

		
		//read what is the column used as the sorter
		int sorterID = _preferenceStore.getInt("com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sorter"); //$NON-NLS-1$
		//in case of zero read the default 
		if (sorterID == 0)
		{
			// IPreferenceStore.getInt returns 0 when the key has no value, so an unset preference
			// makes the column with id 83 the sort column.
			sorterID = 83; 
		}

		//function name column
		createColumn(
				81, 
				Messages.NL_Compare_Hotspots_Table_FunctionName, 
				400, sorterID, false);
		//delta column
		createColumn(
				831, 
				Messages.NL_Compare_Hotspots_Table_FunctionDelta, 
				150, sorterID, true);
		//impact bar column
		createColumn(
				83, 
				Messages.NL_Compare_Hotspots_Table_FilterDelta, 
				200, sorterID, true);
		//source file column
		createColumn(
				85, 
				Messages.NL_SourceFile, 
				200, sorterID, true);
		//compilation unit column
		createColumn(
				86, 
				Messages.NL_Compare_Hotspots_Table_CU, 
				200, sorterID, true);
		//module column
		createColumn(
				84, 
				Messages.NL_Module,  
				200, sorterID, true);
		

		// The menu's actions are filled in by makeActions further down; the menu listener reads
		// them only when the menu opens, after createControl has finished.
		createContextMenus(_viewer.getTree());


		// A new provider is built here and set up from the three resource-visibility preferences
		// before the viewer is given it.
		_contentProvider = new ComparisonFunctionsContentProvider(); 
		configureContentProvider(_contentProvider);
		_viewer.setContentProvider(_contentProvider);
		// The filter is kept in _viewerFilter so that getViewerFilter can return it.
		_viewer.setFilters(new ViewerFilter[]
			{ _viewerFilter = new ComparisonFunctionsViewerFilter(_viewer) });
		
		// makeActions reads the editor site and editor input, and addListeners registers the
		// preference listener that dispose later removes.
		makeActions();
		addListeners(); 
		
		_control = (Control)_tableComposite;
	}
	
	/**
	 * Only prepares the single information message; the bar that shows it is created and removed
	 * in updateWarningMessageBar.
	 */
	private void handleWarningMessageBar() { 
		
		String message = Messages.NL_Compare_Hotspots_Table_Below_Threshold_Message; 
		IPerformanceEditorMessage existMessage = new PerformanceEditorMessage(
				message, IPerformanceEditorMessage.MessageType.INFORMATION);
	
		_listMessages = new ArrayList<IPerformanceEditorMessage>(); 
		_listMessages.add(existMessage); 
		
	}
	
	
	/**
	 * Creates the bar when the tree has no top-level items and no live bar exists, and disposes it
	 * once items exist; in every other state nothing changes. Call it after the input changes so
	 * the bar follows the tree.
	 */
	@Override
	public void updateWarningMessageBar() { 
		
		//has nothing displayed. Let's update the message
	
		if ((_viewer.getTree().getItemCount() == 0) 
			&& 
			((_messageBar == null) || 
					(_messageBar.isDisposed()))	
			)
		{
			
			// The bar is a child of the same composite as the tree, so it takes part in the grid
			// layout.
			_messageBar = new PerformanceEditorMessageBar(_tableComposite, 
					SWT.BORDER, _listMessages);
			_messageBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// moveAbove(null) makes the bar the first child, so the grid layout places it above
			// the tree; layout() is needed to show the change.
			_messageBar.moveAbove(null);
			_tableComposite.layout(); 
			
		} else if ((_viewer.getTree().getItemCount() > 0) 
				&& 
				(_messageBar != null) && (!_messageBar.isDisposed())) { 
	
			// After disposal the isDisposed check lets a later empty tree create a new bar.
			_messageBar.dispose();
			
			_tableComposite.layout(); 
		}
			
	}

	/**
	 * The menu is rebuilt from nothing each time it opens. Its order is: source compare, the two
	 * show-source actions, a separator, the optimization-change action, then the two open-hotspots
	 * actions, the threshold action and the preference page, with separators between them.
	 */
	protected void createContextMenus(final Tree tree) { 
		
		String menu_id = "#ComparisonPopupMenu"; //$NON-NLS-1$

		MenuManager menuMgr = new MenuManager(menu_id); 
		// With remove-all-when-shown set, every opening clears the menu, so the listener has to
		// add every action again each time.
		menuMgr.setRemoveAllWhenShown(true);
		Menu popupMenu = menuMgr.createContextMenu(tree);
		tree.setMenu(popupMenu);

		menuMgr.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager manager)
			{
				// Tree.getSelection returns the selected TreeItem array, which may be empty; the
				// helpers below handle an empty array.
				Object input = tree.getSelection(); 
				
				if (input instanceof TreeItem[]) { 
					TreeItem[] items = (TreeItem[])input; 
					
					setupOpenSourceCompareAction(manager, items);
					setupOpenSourceAction(manager, items); 
					manager.add(new Separator());//put a seperator here
					setupOpenOpChangeAction(manager, items); 
				}
						
				// The actions from here on are added whatever the selection is.
				manager.add(new Separator()); //put a seperator here
				

				// The labels are set again from the activity names in the current editor input
				// each time the menu opens, not only when makeActions built them.
				HotspotsComparisonEditorInput editorInput = (HotspotsComparisonEditorInput)_editor.getEditorInput();
				String baseActivityName = editorInput.getBaseActivity().getName(); 
				_openHotspotsAction_base.setText(Messages.bind(Messages.NL_Open_Hotspots_Action, baseActivityName));
				String secondActivityName = editorInput.getSecondActivity().getName(); 
				_openHotspotsAction_second.setText(Messages.bind(Messages.NL_Open_Hotspots_Action, secondActivityName));

				manager.add(_openHotspotsAction_base);
				manager.add(_openHotspotsAction_second);
							
				manager.add(new Separator());
				manager.add(_changeThresholdAction);
				manager.add(new Separator());
				manager.add(_openPreferencePageAction);
				
				
			}

			// Looks only at the first selected item, and adds one show-source action for each
			// activity that contains the function; a function found in only one activity gives one
			// entry.
			private void setupOpenSourceAction(IMenuManager manager, TreeItem[] items) { 
				
				if (items == null || items.length == 0) { 
					return; 
				}
				
				// With several rows selected, only the first one is used.
				TreeItem item = items[0]; 
				Object input = item.getData();
				
				if (input instanceof FunctionDelta) { 
					
					//we need to add one action for base one for second 
					
					String categoryName = getCategoryName((FunctionDelta) input); 
					
					HotspotsComparisonEditorInput comparisonInput = 
						(HotspotsComparisonEditorInput)_editor.getEditorInput();
							
					// A null here means the function is not in the base activity, so no base
					// action is added.
					ModuleFunctionTime baseFunction = ((FunctionDelta) input).getFunctionInBase();

					if (baseFunction != null) { 
						
						_openSourceAction_base.configureAction(
								comparisonInput.getBaseActivity().getDataContextId(), categoryName, 
								baseFunction.getFunctionModel());
						_openSourceAction_base.setText(Messages.bind(Messages.NL_Compare_Hotspots_Show_Source_Action, 
								comparisonInput.getBaseActivity().getName()));
						manager.add(_openSourceAction_base);
					}
					

					ModuleFunctionTime secondFunction = ((FunctionDelta) input).getFunctionCompared();
					
					if (secondFunction != null) {
						
						_openSourceAction_second.configureAction(
								comparisonInput.getSecondActivity().getDataContextId(), categoryName, 
								secondFunction.getFunctionModel());
						_openSourceAction_second.setText(Messages.bind(Messages.NL_Compare_Hotspots_Show_Source_Action, 
								comparisonInput.getSecondActivity().getName()));
						manager.add(_openSourceAction_second);
					}

				}
			}


			// The category is the resource name of the parent FilterDelta; any other parent counts
			// as the "my application" category.
			private String getCategoryName(FunctionDelta functionDelta) {
				ResourceData parent = functionDelta.getParent();
				
				if (parent instanceof FilterDelta) {
					return ((FilterDelta)parent).getResourceName();
				} else { 
					//this is under the my application category 
					return com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App; 
				}
							
			}

			// The action is added only when both activities have a snapshot id and the first
			// selected FunctionDelta exists in both activities; otherwise the menu has no entry
			// for it at all.
			private void setupOpenSourceCompareAction(IMenuManager manager, TreeItem[] items)
			{
				HotspotsComparisonEditorInput comparisonInput = 
					(HotspotsComparisonEditorInput)_editor.getEditorInput();
				// An activity without a snapshot means no source comparison is offered, so this
				// returns before the selection is checked.
				if ((comparisonInput.getBaseActivity().getSnapshotId() == null) ||
						(comparisonInput.getSecondActivity().getSnapshotId() == null))
				{
					//the source file comparison don't support activities that 
					//don't have snapshot. 
					return; 
				}


				if (items == null || items.length == 0) {
					return; 
				}
				
				TreeItem item = items[0]; 
				Object input = item.getData();

				if (input instanceof FunctionDelta) {
					
					FunctionDelta functionDelta = (FunctionDelta)input; 
					//make sure that only enable this action when both 
					//functions are available 
					ModuleFunctionTime baseFunction = functionDelta.getFunctionInBase();
					ModuleFunctionTime secondFunction = functionDelta.getFunctionCompared();
					
					// Both sides are needed because the action compares the base function with the
					// second one.
					if ((baseFunction != null) && (secondFunction != null)) { 
						_openSourceChangeAction.setEnabled(true);
						_openSourceChangeAction.config((FunctionDelta)input, comparisonInput.getBaseActivity().getDataContextId(), 
								comparisonInput.getSecondActivity().getDataContextId());
						manager.add(_openSourceChangeAction);
					}
					
				}
			}
			// Unlike the other helpers, this one always adds its action, and it is enabled only
			// for a single selected FunctionDelta that has a non-null optimization Change.
			private void setupOpenOpChangeAction(IMenuManager manager, TreeItem[] items)
			{
				if ((items == null) || (items.length == 0)) {
					_openOptimizationChangeAction.setEnabled(false);
					manager.add(_openOptimizationChangeAction);
					return; 
				}
				
				//if more than one item selected, then disable this action
				if (items.length > 1) {
					_openOptimizationChangeAction.setEnabled(false);
				} else {
					// With exactly one row, the action is enabled only when getOptimizationChanged
					// finds a change for that row's FunctionDelta.
					TreeItem item = null;
					try {
						item = items[0]; 
						Object input = item.getData();
						
						if (input instanceof FunctionDelta) {
							Change opChange = getOptimizationChanged((FunctionDelta)input); 
							
							if (opChange == null) {
								_openOptimizationChangeAction.setEnabled(false);
							} else { 
								_openOptimizationChangeAction.setChange(opChange);
								_openOptimizationChangeAction.setEnabled(true);
							}
							
						} else { 
							_openOptimizationChangeAction.setEnabled(false); 
						}
					} catch (ArrayIndexOutOfBoundsException e) { 
						_openOptimizationChangeAction.setEnabled(false);
					}
				}
				// Reached after every branch except the empty selection, which added the disabled
				// action itself.
				manager.add(_openOptimizationChangeAction);
			}
		});
		
	}
	
	/**
	 * Returns null until setInput has made a delta collection; otherwise it asks the collection
	 * for the change that belongs to this delta.
	 */
	protected Change getOptimizationChanged(FunctionDelta functionDelta) {
		
		if (_deltaCollection != null) { 
			return _deltaCollection.getOptimizationChanged(functionDelta); 
		}
		
		return null; 
	}
	
	/**
	 * Loads the comma-separated column-id string into _listVisibleColumns; createColumn and
	 * setColumnVisibility both depend on this list.
	 */
	protected void initializePreferences() {
		_listVisibleColumns = new ArrayList<String>();

		_preferenceStore = Activator.getDefault().getPreferenceStore();
		String visibleColumns = _preferenceStore.getString("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns"); //$NON-NLS-1$
		// Each piece is stored as given, with no trimming or number check, and isVisible compares
		// ids as text.
		String[] visible = visibleColumns.split(","); //$NON-NLS-1$
		for (int i=0; i<visible.length; i++) {
			_listVisibleColumns.add(visible[i]);
		}
	}
	
	/**
	 * Updates the column, the in-memory list and the stored preference together; an unknown column
	 * id changes nothing.
	 */
	@Override
	public void setColumnVisibility(int columnId, boolean visible) {
		TreeColumn column = getColumn(columnId);
		
		if (column != null) {
			if (visible) {
				showColumn(column);
				// The id is stored as the same decimal text that isVisible and encodePreferences
				// use.
				_listVisibleColumns.add(new Integer(columnId).toString());
			} else {
				hideColumn(column);
				_listVisibleColumns.remove(new Integer(columnId).toString());
			}
			// Writing this key may notify the listener registered in addListeners, which then
			// applies the list again through showColumns.
			_preferenceStore.setValue("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns", encodePreferences()); //$NON-NLS-1$
		}
	}
	
	/**
	 * Compares the text form of the id, for example 831 becomes "831".
	 */
	protected boolean isVisible(int columnId) {
		return _listVisibleColumns.contains(new Integer(columnId).toString());
	}
	
	/**
	 * pack sizes the column to its contents, so a column shown again does not return to its width
	 * from createColumn.
	 */
	@Override
	public void showColumn(TreeColumn column) {
		column.pack();
		column.setResizable(true);
	}
	
	/**
	 * A hidden column is one of width zero that cannot be resized, so the user cannot drag it
	 * open; refreshViewer and the width check rely on this.
	 */
	@Override
	public void hideColumn(TreeColumn column) {
		column.setWidth(0);
		column.setResizable(false);
	}
	
	/**
	 * Finds a column by the "Column_ID" data set in createColumn, and returns null when no column
	 * has that id.
	 */
	protected TreeColumn getColumn(int columnId) { 
	
		TreeColumn[] allColumns = _viewer.getTree().getColumns(); 
		
		for (TreeColumn column : allColumns) { 
			Object columnID = column.getData("Column_ID"); //$NON-NLS-1$
			// Every column made by createColumn carries an Integer under this key, which the cast
			// relies on.
			if (((Integer)columnID).intValue() == columnId) { 
				return column; 
			}
		}
		
		return null; 
	}
	

	
	/**
	 * Joins the visible ids with commas in list order, for example ["81","831","84"] gives
	 * "81,831,84", the same form initializePreferences and showColumns split.
	 */
	private String encodePreferences() {
		StringBuffer strb = new StringBuffer();
		int size = _listVisibleColumns.size(); 
		for (int i=0; i<size; i++) {
			if (i>0) {
				strb.append(","); //$NON-NLS-1$
			}
			strb.append(_listVisibleColumns.get(i));
		}
		return strb.toString();
	}
	
	
	/**
	 * Adds one column with its label provider, tooltip, id data, starting width and header-click
	 * sorting; when columnID equals sorterID it also installs the viewer comparator.
	 */
	protected void createColumn(final int columnID, String columnHeading, int columnWidth, int sorterID, boolean optional) { 
		
		TreeViewerColumn viewerColumn = new TreeViewerColumn(_viewer, SWT.NONE);
		// The column with id 83 draws an impact bar instead of text labels.
		if (columnID != 83)
		{
			viewerColumn.setLabelProvider(new ComparisonFunctionsLabelProvider(columnID, _editor.getBaseActivity(), _editor.getSecondActivity())); 
		}
		else
		{
			viewerColumn.setLabelProvider(new ImpactBarLabelProvider(_editor.getBaseActivity(), _editor.getSecondActivity()));
		}
		final TreeColumn column = viewerColumn.getColumn(); 

		column.setText(columnHeading);
		column.setData("Column_ID", columnID); //$NON-NLS-1$
		
		column.setToolTipText(getTooltip(columnID));
		
		column.setAlignment(SWT.LEFT);
		
		column.setMoveable(true);
		//make the comparison impact column non-resizable
		column.setResizable(columnID != 83);
		column.setWidth(columnWidth); 
		
		// Columns not in the visible list start at width zero, which is how this class hides
		// columns.
		if (isVisible(columnID)) {
			column.setWidth(columnWidth); 
		} else {
			column.setWidth(0); 
		}
		
		// A header click passes the clicked column to _comparator, which is created below only for
		// the column whose id matches sorterID.
		column.addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						_comparator.setColumnSorter(column);
					}
				});
		
		//the sorter column read from the preferences becomes the sort column
		if (sorterID == columnID)
		{
			// The stored sort direction is applied to the tree header, and the comparator receives
			// the preference store as well.
			_viewer.getTree().setSortColumn(column);
			
			//read the sort direction from the preference store
			int sortDirection = _preferenceStore.getInt("com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sort_direction"); //$NON-NLS-1$
			_viewer.getTree().setSortDirection(sortDirection);
			
			_comparator = new ComparisonFunctionsViewSorter(_viewer, column, _preferenceStore);
			_viewer.setComparator(_comparator);
		}
		
	}

	/**
	 * Only the columns with ids 83 and 831 get a tooltip; for every other column the tooltip stays
	 * null.
	 */
	private String getTooltip(int columnID) {
		String tooltip = null; 
		switch(columnID) { 
		case 83: 
			tooltip = Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Column_Tooltip, 
					_compositeDeltaResourceName); 
			break; 
		case 831: 
			tooltip = Messages.NL_Compare_Hotspots_Table_FunctionDelta_Column_Tooltip;  
			break; 
		default: 
			tooltip = null; 
		}
		return tooltip; 
		
	}

	
	/**
	 * Configure the tree content provider based on preference settings. 
	 * @param contentProvider
	 */
	private void configureContentProvider(ComparisonFunctionsContentProvider contentProvider)
	{
		// Each flag is read with getBoolean, which gives false for a key with no stored value.
		boolean showCommonResources = 
			_preferenceStore.getBoolean(
					"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showcommon"); //$NON-NLS-1$
		contentProvider.setShowCommon(showCommonResources); 
	
		boolean showOtherResources = 
			_preferenceStore.getBoolean(
					"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showsecondly"); //$NON-NLS-1$
		contentProvider.setShowSecondOnly(showOtherResources); 
		
		boolean showBaseResources = 
			_preferenceStore.getBoolean(
					"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showbaseonly"); //$NON-NLS-1$
		contentProvider.setShowBaseOnly(showBaseResources);
		

	}
	/**
	 * Needs the editor site and a HotspotsComparisonEditorInput, so it runs only from
	 * createControl; the open-hotspots actions are tied to their activities here, and the
	 * show-source labels are set again when the menu opens.
	 */
	protected void makeActions() {
		_openSourceChangeAction = new OpenSourceCompareEditorAction();
		_openOptimizationChangeAction = new OpenOptimizationChangeAction();
		_openPreferencePageAction = 
			new OpenPreferencePageAction("com.ibm.etools.multicore.tuning.views.preferences.ComparisonPreferencePage"); //$NON-NLS-1$
		_changeThresholdAction  =
			new ChangeThresholdAction(_editor.getSite().getShell(), _editor); 
		HotspotsComparisonEditorInput comparisonInput = 
			(HotspotsComparisonEditorInput)_editor.getEditorInput();
	String baseName = comparisonInput.getBaseActivity().getName();
	String secondName = comparisonInput.getSecondActivity().getName();
	
	_openHotspotsAction_base = 
		new OpenHotspotsAction(Messages.bind(Messages.NL_Open_Hotspots_Action, baseName));
	_openHotspotsAction_base.setActivity(comparisonInput.getBaseActivity());
	_openHotspotsAction_second = 
		new OpenHotspotsAction(Messages.bind(Messages.NL_Open_Hotspots_Action, secondName));
	_openHotspotsAction_second.setActivity(comparisonInput.getSecondActivity());
	
	_openSourceAction_base = 
		new OpenComparisonFunctionSourceAction
			(Messages.bind(Messages.NL_Compare_Hotspots_Show_Source_Action, baseName));

	_openSourceAction_second  = 
		new OpenComparisonFunctionSourceAction
		(Messages.bind(Messages.NL_Compare_Hotspots_Show_Source_Action, secondName));

	}

	
	/**
	 * Ignored until createControl has made the viewer; otherwise it stores the input for the tab
	 * tooltip and builds the delta collection before passing the input to the viewer.
	 */
	@Override
	public void setInput(CompositeDelta input)
	{
		if (_viewer != null)
		{
			_filterDelta = input; 
			// Must come before setInput on the viewer, so the optimization-change lookup matches
			// the rows now shown.
			_deltaCollection = 
				HotspotsComparisonUtils.getActivityDeltaCollection(input); 
			_viewer.setInput(input);
		}
	}
	
	@Override
	public Control getControl() {
		return _control;
	}
	
	/**
	 * Removes only the preference listener.
	 */
	@Override
	public void dispose() {
		if (_preferenceListener != null) {
			Activator.getDefault().getPreferenceStore().removePropertyChangeListener(_preferenceListener); 
		}
	}
	
	/**
	 * The three setters below change one content-provider flag and then refresh the tree, so the
	 * change is visible straight away.
	 */
	private void showBase(Boolean showBase) {
		_contentProvider.setShowBaseOnly(showBase);
		this.refreshViewer();
	}
	
	private void showCommon(Boolean showCommon) {
		_contentProvider.setShowCommon(showCommon);
		this.refreshViewer();
	}
	
	private void showSecond(Boolean showSecond) {
		_contentProvider.setShowSecondOnly(showSecond);
		this.refreshViewer();
	}
	
	/**
	 * Packs only columns whose width is not zero, so hidden columns stay hidden, then refreshes
	 * the viewer. An SWTException, such as from a widget already disposed when the queued runnable
	 * runs, is swallowed.
	 */
	private void refreshViewer() {
		try {
			TreeColumn[] tc = _viewer.getTree().getColumns();
			for (TreeColumn column : tc) {
				if (column.getWidth() != 0) {
					column.pack();
				}
			}
			_viewer.refresh(); 
		} catch (SWTException e) {
			//ignore
		}
	}


	
	/**
	 * The listener is registered on the plug-in preference store, and the same instance is removed
	 * in dispose.
	 */
	private void addListeners() {

		_preferenceListener = 
			new IPropertyChangeListener()
		{

			// Each known key is handled on the display thread through asyncExec; keys not listed
			// here are ignored.
			public void propertyChange(PropertyChangeEvent event) {
				final String key = event.getProperty();

				if (key.equals(
						"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showcommon")) { //$NON-NLS-1$
					// The new value is turned into text; new Boolean(String) gives true only for
					// "true", ignoring case, and false for anything else.
					final String value = event.getNewValue().toString();
					_editor.getSite().getShell().getDisplay()
					.asyncExec(new Runnable() {
						@Override
						public void run() {
							showCommon(new Boolean(value));
						}
					});
				} else if (key.equals(
						"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showsecondly")) { //$NON-NLS-1$
					final String value = event.getNewValue().toString();
					_editor.getSite().getShell().getDisplay()
					.asyncExec(new Runnable() {
						@Override
						public void run() {
							showSecond(new Boolean(value));
						}
					});
				} else if (key.equals(
						"com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showbaseonly")) { //$NON-NLS-1$
					final String value = event.getNewValue().toString();
					_editor.getSite().getShell().getDisplay()
					.asyncExec(new Runnable() {
						@Override
						public void run() {
							showBase(new Boolean(value));
						}
					});
				} else if (key.equals("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns")) { //$NON-NLS-1$
					final String value = event.getNewValue().toString();
					_editor.getSite().getShell().getDisplay()
					.asyncExec(new Runnable() {
						@Override
						public void run() {
							showColumns(value);
						}
					});
				}
			}
		};
		// Registering here, at the end of createControl, means the handlers only ever see a viewer
		// that already exists.
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(_preferenceListener);
	}
	
	/**
	 * Applies a comma-separated id list such as "81,84" by showing those columns and hiding all
	 * others, replacing the whole in-memory list; it does not write to the preference store.
	 */
	private void showColumns(String value) {
		
		String[] visible = value.split(","); //$NON-NLS-1$
		_listVisibleColumns.clear();
		for (int i=0; i<visible.length; i++) {
			_listVisibleColumns.add(visible[i]);
		}

		try {
			TreeColumn[] columns = _viewer.getTree().getColumns();

			// Each column's "Column_ID" is compared as text against the new list.
			for (int i=0; i<columns.length; i++) {
				Integer columnID = (Integer)columns[i].getData("Column_ID"); //$NON-NLS-1$
				if (_listVisibleColumns.contains(columnID.toString())) {
					showColumn(columns[i]);
				} else {
					hideColumn(columns[i]);
				}
			}
		} catch (SWTException e) {
			//ignore
		}
	}

	/**
	 * Keeps the tab item so updateTabHeadToooltip can set its tooltip.
	 */
	@Override
	public void associateTabItem(CTabItem tabItem)
	{
		_tabItem = tabItem; 
	}

	/**
	 * Does nothing until both the tab item and an input are present; the tooltip is built from the
	 * current input and the two activity names.
	 */
	@Override
	public void updateTabHeadToooltip(String baseActivityName, String secondActivityName)
	{
		if (_tabItem != null)
		{
			if (_filterDelta != null)
			{
				String toolTip = ViewUtil.createToolTip(_filterDelta, baseActivityName, secondActivityName); 
				_tabItem.setToolTipText(toolTip); 
			}

		}
	}

	/**
	 * Returns null before createControl, which is where the filter is created.
	 */
	@Override
	public ComparisonFunctionsViewerFilter getViewerFilter() {
		
		return _viewerFilter; 
		
	}

	/**
	 * Gives subclasses access to the viewer, which is null before createControl.
	 */
	protected TreeViewer getTreeViewer() {
		return _viewer;
	}

}

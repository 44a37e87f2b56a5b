/*
 * Lets the user build an ordered list of result set column names by moving names between two
 * tables: the left one holds database column names found in the workspace symbol table, and the
 * right one holds the chosen result set columns. The constructor seeds a working copy from the
 * passed columns, picks an initial working set filter, and finds or creates a dialog settings
 * section. createControl builds the widgets and calls initializeContents, which fills both tables
 * and the restore combo. Every button and combo event goes through widgetSelected, which edits the
 * two StringsContentProvider instances; each of these keeps its own list and its table rows in
 * step. okPressed copies the right table into newResultSetColumns and saves named settings, which
 * getNewResultSetColumns then returns.
 */
package com.ibm.etools.mapping.dialogs.mappable;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.workingset.WorkingSetFilter;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page to select which database columns are contained in a stored procedure's output
 * Result set
 */
public class AddResultSetColumnPage extends WizardPage implements SelectionListener  {
	public static final String copyright="Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Used in two ways: as the default text of the save name field, and as the dialog settings key
	 * to restore when no original columns were passed in.
	 */
	private final String resultSetID;
    /**
     * Database columns equal to any entry here are kept out of the left table. The list is
     * replaced when a saved setting is restored.
     */
    private ArrayList<String> originalResultSetColumns;
    
	private ScrolledComposite dbColumnScroll;
    private TableViewer dbColumnViewer;
    /**
     * Owns the strings of the left table. All adds and removes go through it so that its list and
     * the table rows stay in step.
     */
    private StringsContentProvider dbColumnContent;
    /**
     * These buttons are switched on and off by the selection listeners set up in createControl and
     * by widgetSelected.
     */
    private Button add;
    private Button remove;
    private Button addAll;
    private Button removeAll;
    private Button newColumnButton;
    private Button upButton;
    private Button downButton;
    private Text newColumnText;
    
    /**
     * Holds the history of saved setting names plus one column array per saved name. It is never
     * null once the constructor ends, because a missing section is created there.
     */
    private IDialogSettings dialogSettings = null;	
	private static final String SP_RESULTSET_SETTINGS = "StoredProcedureResultSetSettings";  //$NON-NLS-1$
	/**
	 * Key of the array of saved setting names, with the most recently saved name first.
	 */
	private static final String RESULTSET_SETTINGS_ID = "SP.RESULTSET_ID"; //$NON-NLS-1$
	/**
	 * Upper bound on the number of saved names kept in the history; older names fall off the end.
	 */
	private static final int RS_SETTINGS_HISTORY_LENGTH = 30;
    
	/**
	 * Lists the saved setting names after an empty first entry. Choosing a non-empty entry
	 * replaces the right table's contents.
	 */
	private Combo restoreSettingCombo;
	private Text saveSettingText;
	
    private ScrolledComposite resultSetColumnScroll;
    private TableViewer resultSetColumnViewer;
    private StringsContentProvider resultSetColumnContent;
    /**
     * Working list of result set columns. It starts as a copy of the originals, is replaced by a
     * restore, and in okPressed becomes the right provider's own list.
     */
    private ArrayList<String> newResultSetColumns;
    
    /**
     * A null value means no filtering, so every database column in the workspace is offered.
     */
    protected WorkingSetFilter fWorkingSetFilter;
	
    /**
     * Constructor - sets up the wizard page to display the passed database columns and pre-populates
     * the existing result set column list with the passed new result set columns 
     * @param pageName
     * @param resultSetID
     * @param originalResultSetColumns
     */
	public AddResultSetColumnPage(String pageName, String resultSetID, ArrayList<String> originalResultSetColumns) {
		super(pageName);
		this.setTitle(MappingPluginMessages.ResultSetColumnDialog_pageTitle);
		this.setDescription(MappingPluginMessages.ResultSetColumnDialog_instruct);
		
		this.resultSetID = resultSetID;
		// A null list becomes an empty one so later loops and size checks need no null tests. An
		// empty list later causes a restore from the settings saved under resultSetID.
		if (originalResultSetColumns==null) {
			this.originalResultSetColumns = new ArrayList<String>(2);
		} else {
			this.originalResultSetColumns = originalResultSetColumns;
		}
		
		// A separate list, so moves in the page do not change the caller's list until okPressed
		// replaces this reference.
		newResultSetColumns = new ArrayList<String>(this.originalResultSetColumns);
		
		// An initial working set is only found when the utility instance exists and a navigator is
		// found, either as a view on the active page or through the action group. If any step
		// yields null, the page starts unfiltered.
		IWorkingSet initialWorkingSet = null;
		BrokerWorkingSetUtils wsutil = BrokerWorkingSetUtils.getInstance();
		if (wsutil != null) {
			NamespaceNavigator navigator = null;
			IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			if(workbenchPage != null)
			{
				navigator = (NamespaceNavigator) workbenchPage.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
			}

			if (navigator == null) {
				navigator = WorkingSetActionGroup.getInstance().getNavigator();
			}
			if (navigator != null) {
				String activeBrokerWorkingSetName = wsutil.getActiveBrokerWorkingSetName();
				IWorkingSetManager workingSetManager = PlatformUI.getWorkbench().getWorkingSetManager();
				// Looks up the active broker working set by name. A name the manager does not know
				// gives null and so no filter.
				initialWorkingSet = workingSetManager.getWorkingSet(activeBrokerWorkingSetName);
			}
		}
		
		// Wraps the single working set, since the filter takes an array.
		fWorkingSetFilter = initialWorkingSet == null ? null : new WorkingSetFilter(new IWorkingSet[] { initialWorkingSet });
		
        IDialogSettings settings = MappingPlugin.getInstance().getDialogSettings();
		// Reuses the section saved by earlier uses of the page, so named settings survive across
		// dialogs.
		dialogSettings = settings.getSection(SP_RESULTSET_SETTINGS);
		if (dialogSettings == null) {
			dialogSettings = settings.addNewSection(SP_RESULTSET_SETTINGS);
		}
	}

    /* (non-JavaDoc)
     * Method declared in IDialogPage.
     */
    public void createControl(Composite parent) 
    {
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.mapping.DefineResultSetColumnDialog");
    	
    	Composite topComposite = new Composite(parent, SWT.NONE);
		// Six grid columns. Full-width rows span 6, while the middle row shares them: database
		// list 2, add/remove buttons 1, result set list 2 and up/down buttons 1, which adds up to
		// 6.
		topComposite.setLayout(new GridLayout(6, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 6;
		topComposite.setLayoutData(gd);
    	
		// Restore row: a label spanning 1 cell next to a combo spanning 5.
		Composite restoreComp = new Composite(topComposite, SWT.NONE);
		restoreComp.setLayout(new GridLayout(6, false));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 6;
		gd2.grabExcessHorizontalSpace = true;
		restoreComp.setLayoutData(gd2);
		
    	Label label;
		label = new Label(restoreComp, SWT.LEFT);
		GridData rightGridData = new GridData(GridData.FILL_HORIZONTAL);
	    rightGridData.grabExcessHorizontalSpace = true;
	    rightGridData.horizontalSpan = 1;
	    label.setLayoutData(rightGridData);
		label.setText(MappingPluginMessages.ResultSetColumnDialog_restoreSettings);
		
	    restoreSettingCombo = new Combo(restoreComp, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData comboGridData = new GridData(GridData.FILL_HORIZONTAL);
		comboGridData.grabExcessHorizontalSpace = true;
		comboGridData.horizontalSpan = 5;
		restoreSettingCombo.setLayoutData(comboGridData);

		Composite saveComp = new Composite(topComposite, SWT.NONE);
		saveComp.setLayout(new GridLayout(6, false));
		GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
		gd4.horizontalSpan = 6;
		gd4.grabExcessHorizontalSpace = true;
		saveComp.setLayoutData(gd4);
		
    	// The save label and text are placed in restoreComp, so they form a second
    	// label-plus-field row under the restore combo with the same 1 + 5 split. The 10 pixel
    	// indent separates the two rows.
    	label = new Label(restoreComp, SWT.LEFT);
		rightGridData = new GridData(GridData.FILL_HORIZONTAL);
	    rightGridData.grabExcessHorizontalSpace = true;
	    rightGridData.horizontalSpan = 1;
	    rightGridData.verticalIndent = 10;
		label.setLayoutData(rightGridData);
		label.setText(MappingPluginMessages.ResultSetColumnDialog_saveSettings);
	    saveSettingText = new Text(restoreComp, SWT.BORDER);
		GridData savetextGridData = new GridData(GridData.FILL_HORIZONTAL);
		savetextGridData.grabExcessHorizontalSpace = true;
		savetextGridData.horizontalSpan = 5;
		savetextGridData.verticalIndent = 10;
		saveSettingText.setLayoutData(savetextGridData);
    	
    	// Takes two of the six cells of the middle row. Its own two-column grid lets the heading
    	// label span the full width above the scrolled table.
    	Composite dbComposite = new Composite(topComposite, SWT.NONE);
		dbComposite.setLayout(new GridLayout(2, false));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 2;
		dbComposite.setLayoutData(gd);
		
        // left composite for the database column selection list and label
		Label dbLabel = new Label(dbComposite, SWT.LEFT);
		GridData labelGridData = new GridData(GridData.FILL_BOTH);
		labelGridData.grabExcessHorizontalSpace = true;
		labelGridData.grabExcessVerticalSpace = false;
		labelGridData.horizontalSpan = 2;
		labelGridData.verticalIndent = 5;
		dbLabel.setLayoutData(labelGridData);
		dbLabel.setText(MappingPluginMessages.ResultSetColumnDialog_dbColumn);
		
		// The table is wrapped in a scrolled composite whose minimum size adjustScrollpanes keeps
		// equal to the table's preferred size, so scroll bars appear once the rows no longer fit.
		dbColumnScroll = new ScrolledComposite(dbComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		dbColumnScroll.setExpandHorizontal(true);
		dbColumnScroll.setExpandVertical(true);
		
		// ensure that table viewer fills width of the available window
		GridData dbgridData = new GridData(GridData.FILL_BOTH);
		dbgridData.grabExcessHorizontalSpace = true;
		dbgridData.horizontalSpan = 2;
		dbColumnScroll.setLayoutData(dbgridData);
		dbColumnViewer = new TableViewer(dbColumnScroll, SWT.MULTI);
		dbColumnScroll.setContent(dbColumnViewer.getTable());
		
		// Need to do this to get a column to size the table contents properly. The column width set when reszie occurs.
		TableColumn column = new TableColumn(dbColumnViewer.getTable(), SWT.LEFT);
		column.setMoveable(false);
		column.setResizable(false);
		dbColumnViewer.getTable().addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// Keeps the single column as wide as the visible table area, so each name uses the
				// full width without a horizontal header.
				dbColumnViewer.getTable().getColumn(0).setWidth(dbColumnViewer.getTable().getClientArea().width);
			}
		});		
		
		// The provider keeps a reference to the viewer so its add and remove calls update the
		// table rows directly, without a full refresh.
		dbColumnContent = new StringsContentProvider(dbColumnViewer);
		dbColumnViewer.setContentProvider(dbColumnContent);
		dbColumnViewer.setLabelProvider(new StringsLabelProvider());
		// Only the left table is sorted. The right table has no comparator, so its rows follow
		// list order, which the up and down buttons change.
		dbColumnViewer.setComparator(new StringsViewerComparator());
		
    	// middle composite for the add/remove/addall/removeall buttons
    	Composite buttonComposite = new Composite(topComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, false));
		
        // Blank label that pushes the buttons down by about the height of the table headings, so
        // they line up with the tables.
        Label spacerLabel = new Label(buttonComposite, SWT.LEFT);
		GridData spacerGridData = new GridData(GridData.FILL_BOTH);
		spacerGridData.grabExcessHorizontalSpace = true;
		spacerGridData.grabExcessVerticalSpace = false;
		spacerGridData.horizontalSpan = 1;
		spacerGridData.verticalIndent = 5;
		spacerLabel.setLayoutData(spacerGridData);
		spacerLabel.setText("  "); //$NON-NLS-1$
    			
		add = new Button(buttonComposite, SWT.CENTER);
		add.setText(MappingPluginMessages.ResultSetColumnDialog_addChevron);
		GridData buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.grabExcessVerticalSpace = false;
		buttonGridData.horizontalSpan = 1;
		add.setLayoutData(buttonGridData);
		// Stays off until something is selected in the left table. addAll and removeAll stay on
		// all the time.
		add.setEnabled(false);
		add.addSelectionListener(this);
		
		addAll = new Button(buttonComposite, SWT.CENTER);
		addAll.setText(MappingPluginMessages.ResultSetColumnDialog_addAllChevron);
		buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.grabExcessVerticalSpace = false;
		addAll.setLayoutData(buttonGridData);
		addAll.addSelectionListener(this);
		
		// Next add a bit of a gap between the add and remove buttons
		remove = new Button(buttonComposite, SWT.CENTER);
		remove.setText(MappingPluginMessages.ResultSetColumnDialog_removeChevron);
		buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.grabExcessVerticalSpace = false;
		buttonGridData.horizontalSpan = 1;
		// The larger top indent separates the remove pair from the add pair.
		buttonGridData.verticalIndent = 10;
		remove.setLayoutData(buttonGridData);
		remove.setEnabled(false);
		remove.addSelectionListener(this);

		removeAll = new Button(buttonComposite, SWT.CENTER);
		removeAll.setText(MappingPluginMessages.ResultSetColumnDialog_removeAllChevron);
		buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.grabExcessVerticalSpace = false;
		buttonGridData.horizontalSpan = 1;
		removeAll.setLayoutData(buttonGridData);
		removeAll.addSelectionListener(this);
		
		// No excess space is grabbed, so the button column stays as narrow as its widest button
		// while the two tables share the extra width.
		buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
		buttonGridData.grabExcessHorizontalSpace = false;
		buttonGridData.grabExcessVerticalSpace = false;
		buttonGridData.horizontalSpan = 1;
		buttonComposite.setLayoutData(buttonGridData);
		
        // right composite for the result set column name selection list and label
    	Composite resultSetComposite = new Composite(topComposite, SWT.NONE);
		resultSetComposite.setLayout(new GridLayout(2, false));
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 2;
		resultSetComposite.setLayoutData(gd);
		
		Label resultSetLabel = new Label(resultSetComposite, SWT.LEFT);
		GridData labelGridData2 = new GridData(GridData.FILL_BOTH);
		labelGridData2.grabExcessHorizontalSpace = true;
		labelGridData2.grabExcessVerticalSpace = false;
		labelGridData2.horizontalSpan = 2;
		labelGridData2.verticalIndent = 5;
		resultSetLabel.setLayoutData(labelGridData2);
		resultSetLabel.setText(MappingPluginMessages.ResultSetColumnDialog_rsColumn);
    	     
		// Fills the sixth cell of the middle row, to the right of the result set table. The spacer
		// below aligns it the same way as the middle buttons.
		Composite orderButtonComposite = new Composite(topComposite, SWT.NONE);
		orderButtonComposite.setLayout(new GridLayout(1, false));
		
        Label spacerLabel2 = new Label(orderButtonComposite, SWT.LEFT);
		GridData spacerGridData2 = new GridData(GridData.FILL_BOTH);
		spacerGridData2.grabExcessHorizontalSpace = true;
		spacerGridData2.grabExcessVerticalSpace = false;
		spacerGridData2.horizontalSpan = 1;
		spacerGridData2.verticalIndent = 5;
		spacerLabel2.setLayoutData(spacerGridData2);
		spacerLabel2.setText("  "); //$NON-NLS-1$

		upButton = new Button(orderButtonComposite, SWT.CENTER);
		upButton.setText(MappingPluginMessages.ResultSetColumnDialog_up);
		GridData orderButtonGridData = new GridData(GridData.FILL_HORIZONTAL);
		orderButtonGridData.grabExcessHorizontalSpace = true;
		orderButtonGridData.grabExcessVerticalSpace = false;
		orderButtonGridData.horizontalSpan = 1;
		upButton.setLayoutData(orderButtonGridData);
		upButton.setEnabled(false);
		upButton.addSelectionListener(this);

		downButton = new Button(orderButtonComposite, SWT.CENTER);
		downButton.setText(MappingPluginMessages.ResultSetColumnDialog_down);
		orderButtonGridData = new GridData(GridData.FILL_HORIZONTAL);
		orderButtonGridData.grabExcessHorizontalSpace = true;
		orderButtonGridData.grabExcessVerticalSpace = false;
		orderButtonGridData.horizontalSpan = 1;
		downButton.setLayoutData(orderButtonGridData);
		downButton.setEnabled(false);
		downButton.addSelectionListener(this);
		
		// Full-width row under the lists where a column name with no database counterpart can be
		// typed in and added.
		Composite newColumnComp = new Composite(topComposite, SWT.NONE);
		newColumnComp.setLayout(new GridLayout(6, false));
		GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
		gd5.horizontalSpan = 6;
		gd5.grabExcessHorizontalSpace = true;
		gd5.verticalIndent = 10;
		newColumnComp.setLayoutData(gd5);

		label = new Label(newColumnComp, SWT.LEFT);
		label.setText(MappingPluginMessages.ResultSetColumnDialog_newColumn);

		
	    newColumnText = new Text(newColumnComp, SWT.BORDER);
		GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
		textGridData.grabExcessHorizontalSpace = true;
		newColumnText.setLayoutData(textGridData);
		newColumnText.setText(""); //$NON-NLS-1$
		
		// This listener uses newColumnButton, which is assigned further down. That works because
		// the initial setText above runs before the listener is registered, so the first event can
		// only come from typing. A non-empty text clears any earlier duplicate error and switches
		// the button on.
		newColumnText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text t = (Text)e.getSource();
				if (t.getText().length() > 0) {
					setErrorMessage(null);
					newColumnButton.setEnabled(true);
				} else {
					newColumnButton.setEnabled(false);
				}
			}			
		});
		
		newColumnButton = new Button(newColumnComp, SWT.CENTER);
		newColumnButton.setText(MappingPluginMessages.ResultSetColumnDialog_newColumnButton);
		newColumnButton.setEnabled(false);
		newColumnButton.addSelectionListener(this);
	
		resultSetColumnScroll = new ScrolledComposite(resultSetComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		resultSetColumnScroll.setExpandHorizontal(true);
		resultSetColumnScroll.setExpandVertical(true);

		// ensure that table viewer fills width of the available window
		GridData rsgridData = new GridData(GridData.FILL_BOTH);
		rsgridData.grabExcessHorizontalSpace = true;
		rsgridData.grabExcessVerticalSpace = true;
		rsgridData.horizontalSpan = 2;
		resultSetColumnScroll.setLayoutData(rsgridData);

		// Multi-selection is allowed here, but the up and down handlers only move the first
		// selected element.
		resultSetColumnViewer = new TableViewer(resultSetColumnScroll, SWT.MULTI);
		resultSetColumnScroll.setContent(resultSetColumnViewer.getTable());
		// Need to do this to get a column to size the table contents properly. The column width set when reszie occurs.
		column = new TableColumn(resultSetColumnViewer.getTable(), SWT.LEFT);
		column.setMoveable(false);
		column.setResizable(false);
		resultSetColumnViewer.getTable().addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				resultSetColumnViewer.getTable().getColumn(0).setWidth(resultSetColumnViewer.getTable().getClientArea().width);
			}
		});	
		resultSetColumnContent = new StringsContentProvider(resultSetColumnViewer);
		resultSetColumnViewer.setContentProvider(resultSetColumnContent);
		resultSetColumnViewer.setLabelProvider(new StringsLabelProvider(true));
		
		// Any resize of the page recomputes both scroll minimum sizes, so the scroll bars match
		// the new space.
		topComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				adjustScrollpanes();
			}
		});
		
		// Selections in the two tables exclude each other. Picking rows on the left clears the
		// right table's selection, and that in turn runs the right table's listener with an empty
		// selection, which switches off remove, up and down.
		dbColumnViewer.addSelectionChangedListener(new ISelectionChangedListener() {			   
		    public void selectionChanged(SelectionChangedEvent event) {
		        if (!event.getSelection().isEmpty()) {
		        	resultSetColumnViewer.setSelection(new StructuredSelection());
		        	add.setEnabled(true);
		        } else {
		        	add.setEnabled(false);
		        }
		    }
		});

		// Reads the viewer's selection rather than the event's, then clears the left selection so
		// only one side is selected at a time.
		resultSetColumnViewer.addSelectionChangedListener(new ISelectionChangedListener() {			   
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection)resultSetColumnViewer.getSelection();
				if (!selection.isEmpty()) {
					add.setEnabled(true);
					dbColumnViewer.setSelection(new StructuredSelection());
					remove.setEnabled(true);
					// Up and down only become available for exactly one selected row, because
					// their handlers move the first selected element.
					if (selection.size() == 1) {
						upButton.setEnabled(true);
						downButton.setEnabled(true);
					}
				} else {
					remove.setEnabled(false);
					upButton.setEnabled(false);
					downButton.setEnabled(false);
				}
			}
		});
		
		// The toggle replaces the filter and then rebuilds the lists through initializeContents.
		// Enabling it takes whatever working set the helper reports as active at that moment.
		final WorkingSetFilterToggleControl wsFilterToggleControl = new WorkingSetFilterToggleControl();
		wsFilterToggleControl.addToggleListener(new WorkingSetFilterToggleListener() {
					public void workingSetFilterDisabled() {
						fWorkingSetFilter = null;
						initializeContents();
						
					}

					public void workingSetFilterEnabled() {
						IWorkingSet currentWS = WorkingSetUtil.getHelper().getActiveWorkingSet();
						IWorkingSet[] workingSets = new IWorkingSet[] { currentWS };
						fWorkingSetFilter = new WorkingSetFilter(workingSets);
						initializeContents();
					}
				}
		);
		

		// The toggle may create no control, in which case no layout data is set.
		Composite wsFilterControl = wsFilterToggleControl.create(topComposite);
		if (wsFilterControl != null) {
			GridData wsfilterCheckBoxGD = new GridData(GridData.FILL_HORIZONTAL);
			wsfilterCheckBoxGD.horizontalSpan = 6;
			wsFilterControl.setLayoutData(wsfilterCheckBoxGD);
		}
		
		// The preference decides whether the filter chosen in the constructor is kept. Without it
		// the page starts unfiltered.
		if (WorkingSetUtil.getHelper().hasPrefToFilterWS()) {
			fWorkingSetFilter = fWorkingSetFilter;
		} else {
			fWorkingSetFilter = null;
		}
		
		// load the data
		initializeContents();
		
		restoreSettingCombo.addSelectionListener(this);
		
    	setControl(topComposite);
    	
        // The page counts as complete from the start, so an empty result set list can be accepted.
        setPageComplete(true);
    }
    
   /**
    * Adjust the size of the viewers so that they don't take up more screen real estate than they have to
    */
   private void adjustScrollpanes() {
		// Gives the scrolled composite the table's natural size as its minimum, so it scrolls
		// rather than squeezing the table. This is called after each change in row count.
		dbColumnScroll.setMinSize(dbColumnViewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		dbColumnScroll.layout();
		
		resultSetColumnScroll.setMinSize(resultSetColumnViewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		resultSetColumnScroll.layout();
	}
    
	 
   /**
    * Retrieve the list of all database columns (both used and unused) from this workspace matching the given filter
    * @param filter
    * @return a list of all database columns (both used and unused) from this workspace matching the given filter
    */
   protected List<String> getDatabaseTableColumns(WorkingSetFilter filter) {
	   // Reads the workspace dependency graph's symbol table, which lists the public symbols known
	   // for the workspace.
	   SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

	   List<String> allDbColumns = new ArrayList<String>();
	   // Called with no column/value pairs; each returned row is then checked in the loop below.
	   IRow[] absoluteURIRows = symbolTable.selectRows(new String[0], new Object[0]);
	   
	   RDBProtocol rdbProtocol = new RDBProtocol();
	   IColumn column = symbolTable.OBJ_ABSOLUTE_URI_COLUMN;

	   // look through every row in the symbol table to collect all database columns used in the workspace
	   for (int i = 0; i < absoluteURIRows.length; i++) {
			IRow row = absoluteURIRows[i];
			
			// The filter is applied to the row's absolute URI, and rows outside the chosen working
			// set are skipped. A null filter keeps every row.
			if (filter != null && !filter.filterPlatformUri(row.getColumnValue(column).toString())) {
				continue;
			}
			// The public symbol, not the absolute URI, is the value tested for an RDB column URI
			// and parsed for the column name.
			java.lang.Object value = row.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
			String uriString = value.toString();
	
			if (rdbProtocol.isRDBColumnUri(uriString)) {
				String dbColumn = rdbProtocol.getColumnNameFromURI(uriString);
				
				// The same column name can appear under many rows, for example one column name
				// used by several tables, so each name is kept only once, in order of first
				// appearance.
				if ( !allDbColumns.contains(dbColumn) ) {
					allDbColumns.add(dbColumn);
				}
			}
	   }
	   return allDbColumns;
   }
   
   /**
    * Initialize the dialog components, both the list of database columns and the pre-defined list of result
    * set columns
    *
    */
   private void initializeContents() {
	   // pre-fill the save settings name with the result set ID
	   saveSettingText.setText(resultSetID);
	   
	   // Clearing first lets this method run again when the working set filter is toggled, without
	   // duplicate rows on the left.
	   dbColumnContent.clear();
	   
	   // Columns already in the right table are left out of the left table, so toggling the filter
	   // does not offer a column on both sides.
	   HashSet<String> usedColumns = new HashSet<String>();
	   ArrayList<String> rsElements = resultSetColumnContent.getElements();
	   for (Object o : rsElements) {
		   usedColumns.add((String)o);
	   }
	   
	   List<String> allDatabaseColumns = getDatabaseTableColumns(fWorkingSetFilter);	   
	   for (int i=0; i < allDatabaseColumns.size(); i++) {
		   String allDBColumn = allDatabaseColumns.get(i);
		   
		   boolean skip = false;
		   // Columns passed in as the original result set are also left out of the left table.
		   for (String originalColumn : originalResultSetColumns) {
			   if (allDBColumn.equals(originalColumn)) {
				   skip = true;
				   break;
			   }
		   }
		   
		   if (!skip && !usedColumns.contains(allDatabaseColumns.get(i))) {
			   dbColumnContent.add(allDatabaseColumns.get(i));
		   }				   
	   }
	   
	   // Must come before restoreResultSetColumnSettings below, which looks up the setting name
	   // among the combo items in order to select it.
	   restoreResultSetSettings();

	   // Only when no columns were passed in. If settings are saved under resultSetID, for example
	   // [A, B], the working list becomes [A, B] and so do the originals. If nothing is saved,
	   // both stay as they were.
	   if (originalResultSetColumns.size() == 0) {
		   // If we don't have a list of original settings, try to get it from the stored settings
		   restoreResultSetColumnSettings(this.resultSetID);
		   originalResultSetColumns = new ArrayList<String>(newResultSetColumns);
	   }
	   
	   // Add in all the passed RS Columns to Result set column list
	   for (int i = 0; i < newResultSetColumns.size(); i++) {
		   resultSetColumnContent.add(newResultSetColumns.get(i));
	   }
   }

   /**
    * Restore any previous saved Result Set settings from the dialog settings
    */
   protected void restoreResultSetSettings() {
	   if (dialogSettings != null) {
		   // Get the previous settings and populate the combo
		   String[] previousIDs = dialogSettings.getArray(RESULTSET_SETTINGS_ID);
		   if (previousIDs != null) {
			   // The extra empty first entry gives the combo a blank choice, which widgetSelected
			   // ignores. For example, a history of [X, Y] becomes ["", X, Y].
			   String[] previousIDsWithEmpty = new String[previousIDs.length + 1];
			   
			   // Add an empty string to start
			   previousIDsWithEmpty[0] = ""; //$NON-NLS-1$
			   for (int i=0; i < previousIDs.length; i++) {
				   previousIDsWithEmpty[i + 1] = previousIDs[i];
			   }
			   restoreSettingCombo.setItems(previousIDsWithEmpty);   
		   } else {
			   restoreSettingCombo.setItems(new String[]{""}); //$NON-NLS-1$
		   }
	   }
   }

   /**
	 * Restore the result set columns saved under the given setting name
	 */
   protected void restoreResultSetColumnSettings(String currentSetting) {
	  if (dialogSettings != null) {		  
		   // Each saved setting is stored as a string array under its own name as the key. A name
		   // with nothing saved leaves the working list and the combo unchanged.
		   String[] previousExcludes = dialogSettings.getArray(currentSetting);
		   if (previousExcludes != null) {
			   newResultSetColumns.clear();
			   for (int i=0; i < previousExcludes.length; i++) {
				   // Null entries in the stored array are skipped.
				   if (previousExcludes[i] != null) {
					   newResultSetColumns.add(previousExcludes[i]);
				   	}
			   }
			   
			   // Selects the matching name in the combo. Its index counts the blank first entry,
			   // so the first saved name is at index 1.
			   String[] previousIDs = restoreSettingCombo.getItems();
			   int matchedIndex = -1;
			   for (int i=0; i < previousIDs.length; i++) {
				   if (previousIDs[i].equals(currentSetting)) {
					   matchedIndex = i;
					   break;
				   }
			   } 
			   
			   if (matchedIndex >= 0) {
				   restoreSettingCombo.select(matchedIndex);				   
			   }
		   }		   
	   }
   }
   
   /**
    * Save the new settings on exit of the dialog
    */
   protected void okPressed() {
	   // Takes the right provider's own list rather than a copy, so the returned list is the same
	   // object that provider holds.
	   newResultSetColumns = resultSetColumnContent.getElements();

	   saveSettings();
   }
   
   /**
    * Get the new settings, called when the dialog is closed
    * @return the newResultSetColumns
    */
   protected ArrayList<String> getNewResultSetColumns() {
	return newResultSetColumns;
   }
   
   /**
	 * Save the pages settings in the dialog settings
	 */
   protected void saveSettings() {
	   // Save the previous settings and update the combo
	   if (dialogSettings != null && saveSettingText.getText().length() > 0) {
		   String[] previousIDs = dialogSettings.getArray(RESULTSET_SETTINGS_ID);
		   if (previousIDs == null) {
			   previousIDs = new String[0];
		   }
		   // Moves the name to the front of the history, removing an earlier copy and keeping at
		   // most 30 names. For example, [A, B] saved as B becomes [B, A]. The history is updated
		   // even if the user later declines to overwrite.
		   String[] newSettings = addToHistory(previousIDs, saveSettingText.getText(), RS_SETTINGS_HISTORY_LENGTH, true);
		   dialogSettings.put(RESULTSET_SETTINGS_ID, newSettings);
		   
		    // Builds the array of column names in order by appending each one with no length
		    // limit.
		    String[] newPerfollExclude = new String[0];				   
			for (String exclude : newResultSetColumns) {
				newPerfollExclude = addToHistory(newPerfollExclude, exclude, 0, false);
			}			
			
			// Check to see if it already exists, and prompt
			String setting = saveSettingText.getText();
			String[] existingSettings = dialogSettings.getArray(setting);
			boolean replaceSettings = false;
			boolean differentSettings = false;
			if (existingSettings != null) {
				// A stored array counts as different if its length differs or any shared position
				// holds a different name. An identical stored array is left alone without asking.
				if (existingSettings.length != newPerfollExclude.length) {
					differentSettings = true;
				}
				for (int i=0; i < existingSettings.length && i < newPerfollExclude.length; i++) {
					if (!existingSettings[i].equals(newPerfollExclude[i])) {
						differentSettings = true;
						break;
					}
				}
				if (differentSettings) {
					String errorMsg = NLS.bind(MappingPluginMessages.ResultSetColumnDialog_overrideSettingsQuestion,
							new String[] {saveSettingText.getText()});
					// The user is asked before a different saved array under the same name is
					// replaced. Answering no keeps the old columns.
					replaceSettings = MessageDialog.openQuestion(
							getShell(), MappingPluginMessages.ResultSetColumnDialog_overrideSettingsTitle, errorMsg);
				}
			}
			
			// Written when the name is new or the user agreed to replace it.
			if (existingSettings == null || replaceSettings) {
				dialogSettings.put(setting, newPerfollExclude);
			}
	   }
   }

  /**
	 * Adds the given value to the given history list. When historyLength is positive,
	 * the result is a list with a length <code>&lt;= historyLength</code>.
	 *
	 * @param history the history list
	 * @param value the value to add
	 * @param historyLength the max. length of the returned array, or 0 for no limit
	 * @param addAtBeginning whether the value is added at the start rather than the end
	 * @return the new history array containing the new value
	 */
	protected String[] addToHistory(String[] history, String value, int historyLength, boolean addAtBeginning) {
		// Copies into a growable list, because a list from Arrays.asList cannot change size.
		ArrayList<String> histList= new ArrayList<String>(Arrays.asList(history));
		// Removes one earlier copy of the value, so the value moves instead of appearing twice.
		histList.remove(value);
		if (addAtBeginning) {
			histList.add(0, value);
		} else {
			histList.add(value);
		}
		
		// At most one element was added, so removing the single element at index historyLength is
		// enough. With a limit of 30 and 30 names, adding at the front gives 31, and index 30, the
		// oldest name, is dropped. A limit of 0 skips trimming.
		if (historyLength > 0) {
			if (histList.size() > historyLength) {
				histList.remove(historyLength);
			}
		}
		history= new String[histList.size()];
		histList.toArray(history);
		return history;
	}

	/*
	 * (non-JavaDoc)
	 * Method declared in SelectionListener
	 */
	public void widgetSelected(SelectionEvent e) {
		// Any button or combo action clears a leftover duplicate-name error.
		setErrorMessage(null);
		
		if (e.widget == restoreSettingCombo) {
			// Choosing the blank entry does nothing. A real name replaces the whole right table
			// with the restored list, which then also becomes the originals.
			if (restoreSettingCombo.getText().length() > 0) {
				restoreResultSetColumnSettings(restoreSettingCombo.getText());
				resultSetColumnContent.clear();
				for (int i = 0; i < newResultSetColumns.size(); i++) {
					resultSetColumnContent.add(newResultSetColumns.get(i));
				}  
				originalResultSetColumns = new ArrayList<String>(newResultSetColumns);
			}
		} else if (e.widget == add) {
			ISelection databaseColumnSelection = dbColumnViewer.getSelection();
			IStructuredSelection selectedItems = (IStructuredSelection)databaseColumnSelection;

			// Each selected name leaves the left table and is appended to the end of the right
			// list, in selection order.
			for (Iterator i = selectedItems.iterator(); i.hasNext(); ) {
				String selectedtable = (String)i.next();
				dbColumnContent.remove(selectedtable);
				resultSetColumnContent.add(selectedtable);
			}
			
			adjustScrollpanes();
		} else if (e.widget == addAll) {			
			// getElements returns a fresh array, so the providers can be changed during the loop.
			// Going backwards appends in reverse list order: a left list [A, B, C] arrives on the
			// right as C, B, A.
			Object[] list = dbColumnContent.getElements((Object)null);
			for (int i = list.length - 1; i >= 0; i--) {
				String selectedtable = (String)list[i];
				dbColumnContent.remove(selectedtable);
				resultSetColumnContent.add(selectedtable);
			}
			adjustScrollpanes();
		}else if (e.widget == remove) {
			// Removed names go back to the left table, where the comparator sorts them in.
			ISelection databaseColumnSelection = resultSetColumnViewer.getSelection();
			IStructuredSelection selectedItems = (IStructuredSelection)databaseColumnSelection;

			for (Iterator i = selectedItems.iterator(); i.hasNext(); ) {
				String selectedtable = (String)i.next();
				resultSetColumnContent.remove(selectedtable);
				dbColumnContent.add(selectedtable);
			}
			adjustScrollpanes();
		} else if (e.widget == removeAll) {
			// Iterates over an array copy for the same reason as addAll.
			Object[] list = resultSetColumnContent.getElements((Object)null);
			for (int i = list.length - 1; i >= 0; i--) {
				String selectedtable = (String)list[i];
				resultSetColumnContent.remove(selectedtable);
				dbColumnContent.add(selectedtable);
			}
			adjustScrollpanes();
		} else if (e.widget == upButton) {
			// The provider reselects the moved row through the SWT table directly, which the
			// viewer's selection listener does not see, so the buttons are switched on here
			// instead of by that listener.
			IStructuredSelection rsSelection = (IStructuredSelection)resultSetColumnViewer.getSelection();
			resultSetColumnContent.moveElementUp((String)rsSelection.getFirstElement());
			upButton.setEnabled(true);
			downButton.setEnabled(true);
			remove.setEnabled(true);
			removeAll.setEnabled(true);
		} else if (e.widget == downButton) {
			IStructuredSelection rsSelection = (IStructuredSelection)resultSetColumnViewer.getSelection();
			resultSetColumnContent.moveElementDown((String)rsSelection.getFirstElement());
			upButton.setEnabled(true);
			downButton.setEnabled(true);
			remove.setEnabled(true);
			removeAll.setEnabled(true);
		} else if (e.widget == newColumnButton) {
			String newColumn = newColumnText.getText();
			// A name already in the right table is rejected with an error. The text field is
			// cleared either way, which switches the add button off again through the modify
			// listener.
			if (resultSetColumnContent.contains(newColumn)) {
				setErrorMessage(NLS.bind(MappingPluginMessages.ResultSetColumnDialog_columnAlreadyExist,
						new Object[]{newColumn}));
			} else {
				resultSetColumnContent.add(newColumn);				
			}
			newColumnText.setText(""); //$NON-NLS-1$
			adjustScrollpanes();
		}
	}
	
	/*
	 * (non-JavaDoc)
	 * Method declared in SelectionListener
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	
	}

	// --------------------------- *** Inner Classes *** --------------------------------
	
	private static class StringsContentProvider implements IStructuredContentProvider {

		/**
		 * The list order is the row order of the unsorted right table. For the sorted left table
		 * the viewer places each row itself. Each name appears at most once.
		 */
		private ArrayList<String> strings = new ArrayList<String>();
		private TableViewer tableViewer;
		
		StringsContentProvider(TableViewer viewer) {
			this.tableViewer = viewer;
		}

		void add(String s) {
			if (!strings.contains(s)) {
				strings.add(s);
				// Adds one row without refreshing the whole table. On a viewer with a comparator,
				// the row lands in its sorted position.
				tableViewer.add(s);
			}
		}
		
		void remove(String s) {
			if (strings.contains(s)) {
				strings.remove(s);
				tableViewer.remove(s);
			}
		}
		
		/**
		 * Removes each row from the table before emptying the list, since the iterator needs the
		 * list's contents.
		 */
		void clear() {
			Iterator iter = strings.iterator();
			while (iter.hasNext()) {
				tableViewer.remove(iter.next());
			}
			strings.clear();
		}
		
		
		boolean contains(String s) {
			return strings.contains(s);
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Replaces the list and viewer with the new input and viewer as given.
			strings = (ArrayList<String>)newInput;
			tableViewer = (TableViewer)viewer;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Returns a copy, which lets callers change the provider while walking the returned
			// array.
			return strings.toArray();
		}
		
		/*
		 * @return the strings
		 */
		public ArrayList<String> getElements() {
			// Returns the live list, not a copy, so changes made through this provider show in it.
			return strings;
		}
		
		/**
		 * Move the string identified by objectID down to the next below position in the list of
		 * strings
		 * @param objectID
		 */
		public void moveElementDown(String objectID) {
			// The loop stops before the last index, so the last name is never moved down. Example:
			// [A, B, C] moving A: i = 0, the removal gives [B, C], and inserting at 1 gives [B, A,
			// C].
			for (int i = 0; i < strings.size() - 1; i++) {
				if (strings.get(i).equals(objectID)) {
					// remove the selected item from list
					remove(objectID);
					strings.add(i + 1, objectID);
					tableViewer.insert(objectID, i + 1);
					// Selecting by index is only correct because the right table has no
					// comparator, so row indexes match list indexes.
					tableViewer.getTable().setSelection(new int[]{i + 1});
					tableViewer.getTable().showSelection();
					break;
				}
			}
		}
		
		/**
		 * Move the string identified by objectID up to the next above position in the list of
		 * strings
		 * @param objectID
		 */
		public void moveElementUp(String objectID) {
			// Starting at index 1 means the first name is never moved up. Example: [A, B, C]
			// moving C: i = 2, the removal gives [A, B], and inserting at 1 gives [A, C, B].
			for (int i = 1; i < strings.size(); i++) {
				if (strings.get(i).equals(objectID)) {
					// remove the selected item from list
					remove(objectID);
					strings.add(i - 1, objectID);
					tableViewer.insert(objectID, i - 1);
					tableViewer.getTable().setSelection(new int[]{i - 1});
					tableViewer.getTable().showSelection();
					break;
				}
			}
		}
	}

	/**
	 * Supplies the text of the single table column. Rows carry no images.
	 */
	private static class StringsLabelProvider implements ITableLabelProvider {
		private final boolean isResultSetColumn;
		
		/**
		 * @param isResultSetColumn specifies if the list is for adding a new result column
		 */
		/* package */ StringsLabelProvider(boolean isResultSetColumn) {
			this.isResultSetColumn = isResultSetColumn;
		}

		/* package */ StringsLabelProvider() {
			this(false);
		}		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
			// All changes handled by ContentProvider
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
			// Nothing additional to dispose of
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			// No element property affects the label, so the viewer never has to relabel a row when
			// properties change.
			return false;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
			// All changes handled by ContentProvider
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

	    /* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	     */
	    public String getColumnText(Object element, int columnIndex) {
	        if (columnIndex == 0) {
	            // The element is the column name string, shown as it is. Other indexes get null
	            // because each table has only one column.
	            return (String)element;
	        } else {
	            return null;
	        }
	    }
	}	

	/**
	 * Adds nothing to ViewerComparator, so the left table uses that class's default ordering by
	 * each element's text.
	 */
	private static class StringsViewerComparator extends ViewerComparator {
	}
}

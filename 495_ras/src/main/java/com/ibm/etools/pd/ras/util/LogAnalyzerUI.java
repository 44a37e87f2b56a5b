package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Base for column selection panels: one tab per log type, each a checkable Table, with buttons to
 * reorder and check or uncheck all rows. Subclasses supply population and persistence.
 */
public abstract class LogAnalyzerUI implements SelectionListener {
	
	// UI Elements
	private Button _moveUp;
	protected Button _moveDown;
	private Button _selAll;
	private Button _unselAll;
	private Label _description;
	private Label _label;
	private TabFolder _folder;
	/**
	 * Maps each TabItem to its Table so getActiveTable can find the table for the selected tab.
	 */
	private HashMap _map;
	
	// Data
	protected ArrayList _pdData = new ArrayList();
	protected ArrayList _wasData = new ArrayList();
	protected Table _wasList;	

	/**
	 * Create Dialog GUI elements.
	 */
	public Control createControl(Composite parent) {
		Composite composite = createContainer(parent);

		// Top label describing dialog.
		_description = new Label(composite, SWT.NONE);
		GridData description_layoutData = GridUtil.createHorizontalFill();
		description_layoutData.horizontalSpan = 2;
		_description.setLayoutData(description_layoutData);
		
		// Table for columns.
		this._map = new HashMap();
		// The map must exist before the tab folder is built, since createTabItem registers tables
		// in it.
		createTabFolder(composite);
	
		// Control GUI object. Used to contain move up, move down, etc buttons.
		Composite buttonContainer;
		buttonContainer = new Composite(composite, SWT.NONE);
	
		GridData layoutData = new GridData();
		layoutData.grabExcessVerticalSpace = true;
		layoutData.horizontalIndent = 20;
		layoutData.verticalAlignment = GridData.FILL;
		buttonContainer.setLayoutData(layoutData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 25;
		buttonContainer.setLayout(layout);
	
		this._moveUp = createButton(buttonContainer, RASPlugin.getResourceString("STR_COL_DLG_UP"));	
		this._moveDown = createButton(buttonContainer, RASPlugin.getResourceString("STR_COL_DLG_DOWN"));		
		this._selAll = createButton(buttonContainer, RASPlugin.getResourceString("STR_COL_DLG_SEL_ALL"));		
		this._unselAll = createButton(buttonContainer, RASPlugin.getResourceString("STR_COL_DLG_USEL_ALL"));		

		// Button listeners.
		this._moveUp.addSelectionListener(this);
		this._moveDown.addSelectionListener(this);
		this._selAll.addSelectionListener(this);
		this._unselAll.addSelectionListener(this);
	
		// Disable for now.
		this._moveUp.setEnabled(false);
		this._moveDown.setEnabled(false);
		
		return composite;
	}
	
	/**
	 * Create main composite that will be used to hold dialog elements.
	 * 
	 * @param parent
	 * @return Composite
	 */
	private Composite createContainer(Composite parent) {
		Composite dlgComposite = new Composite(parent, SWT.NONE);
		GridLayout dlgLayout = new GridLayout();
		dlgLayout.numColumns = 2;
		dlgLayout.verticalSpacing = 15;
		dlgComposite.setLayout(dlgLayout);
	
		// set height and width hints.
		GridData gData = GridUtil.createFill();
		gData.heightHint = 350;
		gData.widthHint = 350;
		dlgComposite.setLayoutData(gData);
	
		return dlgComposite;
	}
	
	private void createTabFolder (Composite parent)
	{
		// Create folder in row 2.
		this._folder = new org.eclipse.swt.widgets.TabFolder(parent, SWT.NONE);
		this._folder.setLayout (new GridLayout ());
		GridData gData2 = GridUtil.createFill();
		this._folder.setLayoutData(gData2);
		
		this._wasList = createTabItem(this._folder, RASPlugin.getResourceString("STR_WAS_LOG_ANALYZER")); 
		_folder.addSelectionListener(this);
	 }
	
	private Table createTabItem (TabFolder folder, String text)
	{
		TabItem item = new TabItem (folder, SWT.NONE);
		item.setText (text);
		Composite tabComposite = new Composite (folder, SWT.NONE);
		tabComposite.setLayoutData(GridUtil.createFill());
		tabComposite.setLayout (new GridLayout ());

		Table list = new Table (tabComposite, SWT.BORDER | SWT.CHECK | SWT.H_SCROLL);
		list.setLayoutData(GridUtil.createFill()); 

		item.setControl (tabComposite);
		_map.put (item, list);
		return list;
	}


	private Button createButton(Composite parent, String label) {

		Button button = new Button(parent, SWT.NONE);
		GridData buttonGridData = new GridData();
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.horizontalAlignment = GridData.FILL;
		buttonGridData.widthHint = 80;
		button.setLayoutData(buttonGridData);
		button.setText(label);

		return button;
	}
	
	protected void setDescription (String text)
	{
		this._description.setText(text);
	}
	
	/**
	 * _label is never created in this class, so this needs a subclass to assign it first.
	 */
	protected void setLabel (String text)
	{
		this._label.setText(text);
	}
	
	protected abstract void populateList (Table list, ArrayList data, ArrayList sortData);

	public abstract void initializeValues ();

	/**
	 * This method moves the select item in the list down.
	 * @param index The selected item.
	 */
	protected void moveDown(int index, Table list) {
		// Get item being moved.
		TableItem item = list.getItem(index);
		ColumnData itemData = (ColumnData) item.getData();

		// Create TableItem in new location.		
		TableItem newItem = new TableItem(list, SWT.CHECK, index + 2);
		newItem.setChecked(item.getChecked());
		newItem.setText(item.getText());
		newItem.setData(itemData);

		newItem.setGrayed(item.getGrayed());

		// delete old item.
		list.remove(index);

		// Reset selection.
		list.select(index + 1);
	}

	/**
	 * This method moves the select item in the list up.
	 * @param index The selected item.
	 */
	protected void moveUp(int index, Table list) {
		// Get item being moved.
		TableItem item = list.getItem(index);
		ColumnData itemData = (ColumnData) item.getData();

		// Get item we are moving down 
		ColumnData previousData = null;
		if (index > 0) {
			TableItem previousItem = list.getItem(index - 1);
			previousData = (ColumnData) previousItem.getData();
		}

		// Create new item in new location.	
		TableItem newItem = new TableItem(list, SWT.CHECK, index - 1);
		newItem.setChecked(item.getChecked());
		newItem.setText(item.getText());
		newItem.setData(itemData);

		newItem.setGrayed(item.getGrayed());

		// delete old item.
		list.remove(index + 1);

		// Reset selection.
		list.select(index - 1);
	}

	/**
	 * Implement Selection listener interface. Calls widgetSelected.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		widgetSelected(event);
	}

	/**
	 * This method listens for selection changes in the dialog.
	 */
	public void widgetSelected(SelectionEvent event) {
		Table list = getActiveTable();
		int index;
		if (event.widget == this._moveUp) {
			// Handle move up.
			index = list.getSelectionIndex();
			// If not the first item, and item selected, then move up.
			if (index > 0 ) {
				moveUp(index, list);
			}
		} else if (event.widget == this._moveDown) {
			// Handle move down.
			index = list.getSelectionIndex();
			// Make sure item selected and not last element.
			if (index != -1 && index < list.getItemCount() - 1) {
				moveDown(index, list);
			}
		} else if (event.widget == this._selAll) {
			// Select all items.
			for (int i = 0; i < (list.getItemCount()); i++) {
				TableItem tableItem = list.getItem(i);
				tableItem.setChecked(true);
			}
			return;
		} else if (event.widget == this._unselAll) {
			// Deselect all items.
			for (int i = 0; i < (list.getItemCount()); i++) {
				TableItem tableItem = list.getItem(i);
				tableItem.setChecked(false);
			}
			return;
		}

		// Handle disabling of up/down buttons. Figure out if they should be
		// enabled or disabled based on the location of the selected items.
		index = list.getSelectionIndex();
		ColumnData previousData = null;
		ColumnData selectedData = null;
		if (index > 0) {
			TableItem previousItem = list.getItem(index - 1);
			previousData = (ColumnData) previousItem.getData();
		}

		if (index != -1) {
			TableItem selectedItem = list.getItem(index);
			selectedData = (ColumnData) selectedItem.getData();
		}
		// Up needs a row above the selection; Down needs a row below. Both stay disabled when
		// nothing is selected.
		_moveUp.setEnabled(selectedData != null && previousData != null);
		_moveDown.setEnabled(selectedData != null && index < list.getItemCount() - 1);
	}

	protected Table getActiveTable()
	{
		// Assumes a tab is selected; with no selection the index is -1 and the array access fails.
		TabItem item = this._folder.getItems()[this._folder.getSelectionIndex()];
		Table list = (Table)this._map.get (item);
		return list;
	}	

	/**
	 * This method processes a preference string into a list of column objects.
	 */
	protected void createColumnDataFromString(String columns, ArrayList data) {
		data.clear();
		ArrayList result = ColumnData.createColumnDataFromString(columns);
		if (result != null) {
			data.addAll(result);
		}
	}

	/**
	 * This method rebuilds the column list from the table and writes it to the preference store.
	 * @param preference The preference key to write the columns to.
	 */
	protected void loadColumnData(String preference, ArrayList data, Table list) {
		// Initialize data list.
		data.clear();
		for (int i = 0; i < list.getItemCount(); i++) {
			TableItem item = list.getItem(i);
			data.add(new ColumnData(item.getText(), item.getChecked()));
		}
		// Write out column data.
		ColumnData.setColumns(data, preference);
	}

	/**
	 * This method writes the current filter and column settings to preference store.
	 * This method must be implemented by sub class.
	 * @param store The preference store.
	 */
	public abstract boolean storeValues(IPreferenceStore store);
	
}

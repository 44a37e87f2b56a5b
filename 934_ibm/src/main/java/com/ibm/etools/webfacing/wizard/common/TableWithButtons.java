/*
 * Wraps an SWT table in a composite with an optional column of push buttons (add, edit, delete,
 * up, down) and a right-click pop-up menu that carries the same commands. The constructor builds
 * the columns, buttons and menu items from a TableStyleInfo, then attaches one shared selection
 * listener that sends every button and menu click to tableButtonSelected. Each button and its menu
 * item share a command Integer as widget data, and the handler tells them apart by object
 * identity. Row edits go through the public add, delete, modify and move methods. Callers hear of
 * changes through ITableChanged and of dialog requests and deletions through ITableDialogButtons.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table with an optional column of push buttons and a matching pop-up menu.
 */

public class TableWithButtons extends Composite{

	private static final String copyRight = new String(
		"(C) Copyright Sample Vendor 1999-2003 all rights reserved");
		
	/**
	 * Supplies column titles and widths, the button bitmask, the table style, width hint and
	 * minimum visible rows; it is read only while the constructor runs.
	 */
	private TableStyleInfo tableStyleInfo = null;
	private ITableChanged iTableChanged = null;
	private ITableDialogButtons iTableDialogButtons = null;
	/**
	 * Number of columns created from the column titles; every row read or write copies exactly
	 * this many texts.
	 */
	private int totalTableColumns;
	private Table table = null;
	private Button pbUp = null;
	private Button pbDown = null;
	private Button pbDelete = null;
	private Button pbAddDlg = null;
	private Button pbEditDlg = null;
	private Menu tablePopUp = null;
	private MenuItem addDlgMenuItem,editDlgMenuItem,deleteMenuItem,upMenuItem,downMenuItem;
	/**
	 * Bit flags combined into TableStyleInfo.getButtonsGroup(); for example
	 * UP_BUTTON|DOWN_BUTTON|DELETE_BUTTON is 7 and creates those three buttons only.
	 */
	public static final int UP_BUTTON = 1;
	public static final int DOWN_BUTTON = 2;
	public static final int DELETE_BUTTON = 4;
	public static final int ADD_DLG_BUTTON = 8;
	public static final int EDIT_DLG_BUTTON = 16;
	/**
	 * Command markers stored as widget data and compared with ==, so only these exact Integer
	 * objects match, not other Integers with the same value.
	 */
	private static final Integer UP_BUTTON_COMMAND = new Integer(0);
	private static final Integer DOWN_BUTTON_COMMAND = new Integer(1);
	private static final Integer DELETE_BUTTON_COMMAND = new Integer(2);
	private static final Integer ADD_DLG_BUTTON_COMMAND = new Integer(5);
	private static final Integer EDIT_DLG_BUTTON_COMMAND = new Integer(6);
	/**
	 * Marks the table widget so the mouse listener can recognise it by identity; it is a different
	 * object from ADD_DLG_BUTTON_COMMAND even though both hold 5.
	 */
	public static final Integer TABLE_DATA = new Integer(5);
	/**
	 * Read only by showPopUp, which disables the Delete menu item when this is false.
	 */
	private boolean enableDelete = true;

/**
 * Chains to the shorter constructors, so the dialog-buttons handler is stored only after all
 * widgets and listeners exist.
 */
public TableWithButtons(Composite parent, SelectionListener selectAdapter, TableStyleInfo extTableStyleInfo, ITableChanged extITableChanged, ITableDialogButtons extITableDialogButtons) {
	this(parent,selectAdapter,extTableStyleInfo,extITableChanged);
	this.iTableDialogButtons = extITableDialogButtons;
}
public TableWithButtons(Composite parent, SelectionListener selectAdapter, TableStyleInfo extTableStyleInfo, ITableChanged extITableChanged) {
	this(parent,selectAdapter,extTableStyleInfo);
	this.iTableChanged = extITableChanged;
}

/**
 * Requires extTableStyleInfo to be non-null, and its title-width vector to have at least as many
 * entries as there are column titles.
 */
public TableWithButtons(Composite parent, SelectionListener selectAdapter, TableStyleInfo extTableStyleInfo) {
	super(parent,SWT.NONE);
	this.tableStyleInfo = extTableStyleInfo;
	GridLayout gridLayout = new GridLayout();
	// A second grid column is needed only when some button is requested, to hold the button panel
	// beside the table.
	if (this.tableStyleInfo.getButtonsGroup() != 0) {
		gridLayout.numColumns = 2;
	} else {
		gridLayout.numColumns = 1;
	}
	gridLayout.marginWidth = 0;
	this.setLayout(gridLayout);
	int tblStyle = SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL;
	// A non-zero style from TableStyleInfo replaces the whole default style rather than adding to
	// it.
	if (this.tableStyleInfo.getTableStyle() != 0) {
		tblStyle = this.tableStyleInfo.getTableStyle();
	}
	this.table = new Table(this,tblStyle);
	GridData gd = new GridData(GridData.FILL_BOTH);
	if (this.tableStyleInfo.getTableWidthHint() > 0) {
		gd.widthHint = this.tableStyleInfo.getTableWidthHint();
	}
	// Makes the table tall enough for the requested rows, e.g. an item height of 18 and 5 minimum
	// rows gives 90 pixels.
	gd.heightHint = this.table.getItemHeight()*this.tableStyleInfo.getMinDisplayRows();
	this.table.setLayoutData(gd);
	this.table.setHeaderVisible(true);
	this.table.setLinesVisible(true);
	this.table.setData(TABLE_DATA);
	this.totalTableColumns = this.tableStyleInfo.getColumnsTitle().size();
	for (int i = 0; i < this.totalTableColumns; i++) {
		TableColumn column = new TableColumn(this.table,SWT.NONE);
		column.setWidth(((Integer)this.tableStyleInfo.getTitleWidth().elementAt(i)).intValue());
		column.setAlignment(SWT.LEFT);
		column.setText((String)this.tableStyleInfo.getColumnsTitle().elementAt(i));
	}
	int buttonsGroup = this.tableStyleInfo.getButtonsGroup();
	if (buttonsGroup != 0) {
		Composite comp1 = new Composite(this,SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END|GridData.VERTICAL_ALIGN_CENTER);
		comp1.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 1;
		gridLayout.makeColumnsEqualWidth = true;
		comp1.setLayout(gridLayout);
		if ((buttonsGroup & ADD_DLG_BUTTON) != 0) {
			this.pbAddDlg = new Button(comp1,SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			// Size the first button to about ten average characters
			GC gc = new GC(comp1);
			gc.setFont(comp1.getFont());
			FontMetrics fm = gc.getFontMetrics ();
			int charWidth = fm.getAverageCharWidth() + fm.getLeading();
			gc.dispose();
			int widthHint = charWidth * 10;
			gd.widthHint = widthHint;
			this.pbAddDlg.setLayoutData(gd);
			this.pbAddDlg.setText(WFPropResourceBundle.ADD_DLG);
			this.pbAddDlg.setData(ADD_DLG_BUTTON_COMMAND);
			// Hidden buttons are still created, listened to and enabled, so their commands remain
			// reachable from the pop-up menu.
			if (!this.tableStyleInfo.getShowButtons()) {
				this.pbAddDlg.setVisible(false);
			}
		}
		if ((buttonsGroup & EDIT_DLG_BUTTON) != 0) {
			this.pbEditDlg = new Button(comp1,SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			this.pbEditDlg.setLayoutData(gd);
			this.pbEditDlg.setText(WFPropResourceBundle.EDIT_DLG);
			this.pbEditDlg.setData(EDIT_DLG_BUTTON_COMMAND);
			if (!this.tableStyleInfo.getShowButtons()) {
				this.pbEditDlg.setVisible(false);
			}
		}
		if ((buttonsGroup & DELETE_BUTTON) != 0) {
			this.pbDelete = new Button(comp1,SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			this.pbDelete.setLayoutData(gd);
			this.pbDelete.setText(WFResourceBundle.DELETE_BUTTON);
			this.pbDelete.setData(DELETE_BUTTON_COMMAND);
			if (!this.tableStyleInfo.getShowButtons()) {
				this.pbDelete.setVisible(false);
			}
		}		
		if ((buttonsGroup & UP_BUTTON) != 0) {
			this.pbUp = new Button(comp1,SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			this.pbUp.setLayoutData(gd);
			this.pbUp.setText(WFResourceBundle.UP_BUTTON);
			this.pbUp.setData(UP_BUTTON_COMMAND);
			if (!this.tableStyleInfo.getShowButtons()) {
				this.pbUp.setVisible(false);
			}
		}
		if ((buttonsGroup & DOWN_BUTTON) != 0) {
			this.pbDown = new Button(comp1,SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			this.pbDown.setLayoutData(gd);
			this.pbDown.setText(WFResourceBundle.DOWN_BUTTON);
			this.pbDown.setData(DOWN_BUTTON_COMMAND);
			if (!this.tableStyleInfo.getShowButtons()) {
				this.pbDown.setVisible(false);
			}
		}
	}
	// Menu items are created in a different order from the buttons, and the Delete item is created
	// whatever the bitmask says.
	this.tablePopUp = new Menu(this.table.getShell(),SWT.POP_UP);
	if ((buttonsGroup & ADD_DLG_BUTTON) != 0) {
		this.addDlgMenuItem = new MenuItem(this.tablePopUp,SWT.PUSH);
		this.addDlgMenuItem.setText(WFPropResourceBundle.ADD_DLG);
		this.addDlgMenuItem.setData(ADD_DLG_BUTTON_COMMAND);
	}
	if ((buttonsGroup & EDIT_DLG_BUTTON) != 0) {
		this.editDlgMenuItem = new MenuItem(this.tablePopUp,SWT.PUSH);
		this.editDlgMenuItem.setText(WFPropResourceBundle.EDIT_DLG);
		this.editDlgMenuItem.setData(EDIT_DLG_BUTTON_COMMAND);
	}
	this.deleteMenuItem = new MenuItem(this.tablePopUp,SWT.PUSH);
	this.deleteMenuItem.setText(WFResourceBundle.DELETE_BUTTON);
	this.deleteMenuItem.setData(DELETE_BUTTON_COMMAND);
	if ((buttonsGroup & UP_BUTTON) != 0) {
		// The separator appears only when the Up item exists, setting the move commands apart from
		// the others.
		new MenuItem(this.tablePopUp,SWT.SEPARATOR);
		this.upMenuItem = new MenuItem(this.tablePopUp,SWT.PUSH);
		this.upMenuItem.setText(WFResourceBundle.UP_BUTTON);
		this.upMenuItem.setData(UP_BUTTON_COMMAND);
	}
	if ((buttonsGroup & DOWN_BUTTON) != 0) {
		this.downMenuItem = new MenuItem(this.tablePopUp,SWT.PUSH);
		this.downMenuItem.setText(WFResourceBundle.DOWN_BUTTON);
		this.downMenuItem.setData(DOWN_BUTTON_COMMAND);
	}
	this.tablePopUp.setVisible(false);
	// Listeners must be attached after all buttons and menu items exist, because
	// attachListenersAndHandleEvents skips any that are still null.
	this.attachListenersAndHandleEvents();
	this.table.addSelectionListener(selectAdapter);
	// Sets the initial enabled states for an empty table: Add enabled, the rest disabled.
	setButtonsState();
}
/**
 * Inserts a row after the current selection and selects it.
 */
public void add(String[] values) {
	// With no selection the index is -1, so the pre-increment inserts at row 0; with row 2
	// selected the new row goes to row 3.
	int index = this.table.getSelectionIndex();
	TableItem newEntry = new TableItem(this.table,SWT.NONE,++index);
	newEntry.setText(values);
	this.table.select(index);
	setButtonsState();
}
/**
 * Inserts a row in sorted order of the first column; rows whose first
 * column already exists are not added.
 */
public void addSort(String[] values) {
	// Keeps the first column in ascending String.compareTo order, which is case-sensitive, so rows
	// added through other methods may break the search.
	int comp0;
	TableItem item = null;
	int count = this.table.getItemCount();
	boolean duplicate = false;
	int start = 0;
	int end = count;
	int index = (start + end) / 2;
	// Binary search for the insertion point
	if (count > 0) {
		while (!duplicate) {
			item = this.table.getItem(index);
			comp0 = (item.getText(0)).compareTo(values[0]);
			if (comp0 == 0) {
				duplicate = true;
			}
			else if (comp0 > 0) {
				// When index equals start the range cannot shrink further; the key belongs before
				// this row, so index stays.
				if (index == start) {
					break;
				} else {
					end = index;
				}
			}		
			else {
				// The key belongs after the row at start, so insertion is one row further on.
				if (index == start) {
					index++;
					break;
				} else {
					start = index;
				}
			}
			index = (start + end) / 2;
		}
	}
	if (!duplicate) {
		TableItem tableItem = new TableItem(this.table,SWT.NONE,index);
		// Drop a '0' in the second position of the key
		if (values[0].charAt(1) == '0') {
			values[0] = values[0].substring(0,1) + values[0].substring(2);
		}
		tableItem.setText(values);;
		this.table.select(index);
		setButtonsState();
	}
}
/**
 * Sets the table width.
 * @param width new width, without the border allowance.
 */
public void adjustTableWidth(int width) {
	// The extra 4 pixels allow for the table border; the height is kept as it is.
	this.table.setSize(width+4,this.table.getSize().y);
}
private void attachListenersAndHandleEvents() {

	// One listener is shared by all buttons and menu items; the command in each widget's data
	// tells them apart.
	SelectionAdapter selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event){
			tableButtonSelected(event);
		}
	};
	
	// Right mouse button on the table opens the pop-up menu
	MouseAdapter mouseListener = new MouseAdapter()
	{
		public void mouseUp(MouseEvent event)
		{
			// In SWT, button 3 is the right mouse button; the menu is shown on release.
			if ((event.widget.getData() == TABLE_DATA) && (event.button == 3))
				showPopUp();
		}
	};
	
	KeyAdapter keyListener = new KeyAdapter()
	{
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
		 */
		public void keyPressed(KeyEvent event)
		{
		}
	};
	
	// Each control is optional depending on the bitmask, so each registration is guarded by a null
	// check.
	if (this.pbUp != null)
	{
		this.pbUp.addSelectionListener(selectionListener);
	}
	
	if (this.upMenuItem != null)
	{
		this.upMenuItem.addSelectionListener(selectionListener);
	}
	
	if (this.pbDown != null)
	{
		this.pbDown.addSelectionListener(selectionListener);
	}
	
	if (this.downMenuItem != null)
	{
		this.downMenuItem.addSelectionListener(selectionListener);
	}
	
	if (this.pbDelete != null)
	{
		this.pbDelete.addSelectionListener(selectionListener);
	}
	
	if (this.deleteMenuItem != null)
	{
		this.deleteMenuItem.addSelectionListener(selectionListener);
	}
	
	if (this.pbAddDlg != null)
	{
		this.pbAddDlg.addSelectionListener(selectionListener);
	}
	
	if (this.addDlgMenuItem != null)
	{
		this.addDlgMenuItem.addSelectionListener(selectionListener);
	}
	
	if (this.pbEditDlg != null)
	{
		this.pbEditDlg.addSelectionListener(selectionListener);
	}
	
	if (this.editDlgMenuItem != null)
	{
		this.editDlgMenuItem.addSelectionListener(selectionListener);
	}
	
	this.table.addMouseListener(mouseListener);
	
	this.table.addKeyListener(keyListener);
}
/**
 * Removes the selected rows and reports their values to the dialog buttons handler.
 */
public void delete() {
	// Rows are removed from the last selection entry back to the first, so with ascending indices
	// each removal leaves the rows still to be removed where they were.
	int[] indices = this.table.getSelectionIndices();
	int selCount = this.table.getSelectionCount();
	Vector allDeletedValues = new Vector();
	String[] deletedValues;
	for (int i = selCount - 1; i >= 0; i--) {
		TableItem item = this.table.getItem(indices[i]);
		deletedValues = new String[this.totalTableColumns];
		for (int col = 0; col < this.totalTableColumns; col++) {
			deletedValues[col] = item.getText(col);
		}
		// Values are collected in removal order, so the handler receives the rows last-selected
		// first.
		allDeletedValues.add(deletedValues);
		this.table.remove(indices[i]);
	}
	int count = this.table.getItemCount();
	if (count > 0) {
		// If the first removed row was the last row, the selection moves up one; e.g. deleting row
		// 2 of 3 leaves 2 rows and selects row 1.
		if (indices[0] == count) {
			indices[0]--;
		}
		this.table.select(indices[0]);
	}
	if (iTableDialogButtons != null) {
		iTableDialogButtons.deleteTableEntry(allDeletedValues);
	}
}
/**
 * Removes one row by index and reselects a neighbour by the same rule as delete(), but does not
 * refresh the buttons or notify the dialog-buttons handler.
 */
public void delete(int index) {
	this.table.remove(index);
	int count = this.table.getItemCount();
	if (count > 0) {
		if (index == count) {
			index--;
		}
		this.table.select(index);
	}
}
/**
 * Reads only the first selected row; with no selection it returns an array of nulls of
 * column-count length rather than null.
 */
public String[] getSelectedValues() {
	TableItem[] items;
	String[] selectedTableValues = new String[this.totalTableColumns];
	if (table.getSelectionCount() > 0) {
		items = this.table.getSelection();
		for (int i = 0; i < this.totalTableColumns; i++) {
			selectedTableValues[i] = items[0].getText(i);
		}
		return selectedTableValues;
	}
	return selectedTableValues;
}
/**
 * Returns null only for an empty table; the row index is passed straight to Table.getItem.
 */
public String[] getTableRowValues(int row) {
	if (this.isTableEmpty()) {
		return null;
	}
	String[] selectedTableValues = new String[this.totalTableColumns];
	TableItem item = this.table.getItem(row);
	for (int i = 0; i < this.totalTableColumns; i++) {
		selectedTableValues[i] = item.getText(i);
	}
	return selectedTableValues;
}
/**
 * Returns the texts of the given column for all rows, or null if the table is empty.
 * @param col int
 */
public String[] getExistingTableKeys(int col) {
	int entries = table.getItemCount();
	if (entries < 1) return null;
	String[] tableKeys = new String[entries];
	for (int i=0; i<entries; i++) {
		TableItem item = this.table.getItem(i);
		tableKeys[i] = item.getText(col);
	}
	return tableKeys;
}
/**
 * Returns the first row whose columns all match the given texts, ignoring case, or -1.
 * @param itemText java.lang.String[]
 */
public int entryExists(String[] itemText) {
	// Returns -1 when the table is empty or when the array length differs from the column count.
	int row = -1;
	if (!this.isTableEmpty() && (itemText.length == this.totalTableColumns)) {
		boolean match = false;
		String[] tableItemText = new String[this.totalTableColumns];
		for (int i = 0; i < this.table.getItemCount(); i++) {
			// Once a row matches, the next pass breaks out, so the first matching row is returned.
			if (!match) {
				TableItem item = this.table.getItem(i);
				match = true;
				int k = 0;
				for (; k < this.totalTableColumns; k++) {
					tableItemText[k] = item.getText(k);
					if (!tableItemText[k].equalsIgnoreCase(itemText[k])) {
						match = false;
					}
				}
				if (match && (k == this.totalTableColumns)) {
					row = i;
				}
			} else {
				break;
			}
		}
		return row;			
	}
	return row;
}
/**
 * Counts a match on any row, including the selected one.
 */
public boolean columnEntryExists(String inputText, int tableColumnToCompare) {
	return this.columnEntryExists(inputText,tableColumnToCompare,false);
}
/**
 * Checks whether a column contains the text, ignoring case. When modifying,
 * a match on the selected row itself is not counted.
 */
public boolean columnEntryExists(String inputText, int tableColumnToCompare, boolean modify) {
	boolean found = false;
	int entries = table.getItemCount();
	if (entries < 1) return found;
	for (int i=0; !found && i<entries; i++) {
		TableItem item = this.table.getItem(i);
		String tableItemText = item.getText(tableColumnToCompare);
		if (tableItemText.equalsIgnoreCase(inputText)) {
			// While a row is being edited, a match on that same selected row is not counted, so
			// keeping the row's own value is not reported as a duplicate.
			if (modify) {
				int index = this.table.getSelectionIndex();
				if (i != index) {
					found = true;
				}
			} else {
				found = true;
			}
		}
	}
	return found;
}
/**
 * @return org.eclipse.swt.widgets.Table
 */
public Table getTable() {
	return this.table;
}
/**
 * Returns 0 if the table widget has not been created.
 */
public int getItemCount() {
	if (this.table != null) {
	    return this.table.getItemCount();
	}
	return 0;
}
public void initialSelection() {
	if (this.table.getItemCount() > 0) {
		this.table.setSelection(0);
	}
}
/**
 * @return boolean
 */
public boolean isTableEmpty() {
	if (this.table.getItemCount() == 0) {
		return true;
	}
	return false;
}
/**
 * Overwrites the first selected row; a selection must exist, since items[0] is read directly.
 */
public void modify(String[] values) {
	TableItem[] items = this.table.getSelection();
	items[0].setText(values);
}
/**
 * Moves a row by the given offset, wrapping around the ends of the table.
 */
public void move(int fromIndex, int rowsToMove) {
	String[] selectedTableValues;
	// The texts are copied out before removal because the TableItem is gone once removed; a fresh
	// item is inserted at the new index.
	TableItem item = this.table.getItem(fromIndex);
	int tableCount = this.table.getItemCount();
	selectedTableValues = new String[this.totalTableColumns];
	for (int i = 0; i < this.totalTableColumns; i++) {
		selectedTableValues[i] = item.getText(i);
	}
	this.table.remove(fromIndex);
	int newIndex = (fromIndex + rowsToMove + tableCount) % tableCount; 
	TableItem newItem = new TableItem(this.table,SWT.NONE,newIndex);
	for (int i = 0; i < this.totalTableColumns; i++) {
		newItem.setText(i,selectedTableValues[i]);
	}
	this.table.setSelection(newIndex);
}
public void removeAll() {
	this.table.removeAll();
}
/**
 * Updates only the push buttons; menu item states are set each time the pop-up opens, in
 * showPopUp.
 */
private void setButtonsState() {
	int count = this.table.getItemCount();
	if (this.pbAddDlg != null) {
		this.pbAddDlg.setEnabled(true);
	}
	if (this.pbEditDlg != null) {
		this.pbEditDlg.setEnabled(count > 0);
	}
	if (this.pbUp != null) {
		// Moving needs at least two rows, since with one row the wrapped move lands back in the
		// same place.
		this.pbUp.setEnabled(count > 1);
	}
	if (this.pbDown != null) {
		this.pbDown.setEnabled(count > 1);
	}
	if (this.pbDelete != null) {
		this.pbDelete.setEnabled(count > 0);
	}
}
/**
 * Enables or disables the Delete push button and menu item.
 */
public void enableDelete(boolean state) {
	this.enableDelete = state;
	if (this.pbDelete != null) {
		this.pbDelete.setEnabled(state);
	}
	if (this.deleteMenuItem != null) {
		this.deleteMenuItem.setEnabled(state);
	}
}
/**
 * Menu states depend on the current row and selection counts; Edit and the move items need exactly
 * one selected row, while Delete accepts several.
 */
void showPopUp() {
	int count = this.table.getItemCount();
	int selCount = this.table.getSelectionCount();
	if (this.addDlgMenuItem != null) {
		this.addDlgMenuItem.setEnabled(true);
	}
	if (this.editDlgMenuItem != null) {
		this.editDlgMenuItem.setEnabled((count > 0) && (selCount == 1));
	}
	if (this.upMenuItem != null) {
		this.upMenuItem.setEnabled((count > 1) && (selCount == 1));
	}
	if (this.downMenuItem != null) {
		this.downMenuItem.setEnabled((count > 1) && (selCount == 1));
	}
	if (this.deleteMenuItem != null) {
		if (this.enableDelete) {
	    		this.deleteMenuItem.setEnabled((count > 0) && (selCount > 0));
		} else {
			this.deleteMenuItem.setEnabled(false);
		}
	}
	this.tablePopUp.setVisible(true);
}
/**
 * Handles a button or pop-up menu selection.
 * @param event org.eclipse.swt.events.SelectionEvent
 */
protected void tableButtonSelected(SelectionEvent event) {
	Object data = event.widget.getData();
	int index = this.table.getSelectionIndex();
	if ((index == -1) && (data != ADD_DLG_BUTTON_COMMAND)) {
		return;
	}
	if (data == ADD_DLG_BUTTON_COMMAND) {
		if (iTableDialogButtons != null) {
			iTableDialogButtons.showAddDialogButton();
		}
	} else if (data == EDIT_DLG_BUTTON_COMMAND) {
		if (iTableDialogButtons != null) {
			iTableDialogButtons.showEditDialogButton();
		}
	} else if (data == UP_BUTTON_COMMAND) {
		move(index,-1);
	} else if (data == DOWN_BUTTON_COMMAND) {
		move(index,1);
	} else if (data == DELETE_BUTTON_COMMAND) {
		delete();
	}
	// Runs after every handled command, including Add and Edit, which do not change the table
	// here, so listeners are told the current row count each time.
	setButtonsState();
	if (iTableChanged != null) {
		iTableChanged.tableChanged(this.table.getItemCount());
	}		
}
}

/*
 * Builds and runs an editable SWT table of name/value rows, optionally with a third true/false
 * "selected" column, plus a column of buttons and a context menu to add, edit, delete and reorder
 * rows. createArea lays out the table, fills it from the initial iterator of insert elements and
 * wires the selection, mouse and menu listeners; the buttons and menu route to the doX methods,
 * and each of these first commits any open in-place edit through disableCellEditor. In-place
 * editing shares one TableEditor and a lazily built array of per-column CellEditors:
 * applyEditorValue checks the typed text and writes it back, and Tab moves the editor to another
 * column through a deferred call on the UI thread. prevCheckedItem and prevSelectedItem track the
 * single checked or "selected" row when multiple choice is off, and swap and doDelete keep them
 * current. columnWidths and columnTitles must be set before createArea or doEdit runs.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.dialogs.insert.IInsertDlgTableEditActionTarget;
import com.ibm.etools.webedit.dialogs.insert.InsertDlgTableEditAction;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Acts as the cell-editor listener for its own editors, so Enter commits through applyEditorValue
 * and Escape discards through cancelEditor.
 */
abstract class AbstractTableEditor implements IInsertDlgTableEditActionTarget, ICellEditorListener
{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2004, 2006, 2007  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Attribute keys that initTable reads from each insert element to fill the name and value
	 * columns.
	 */
	public static final String ATTR_NAME_NAME = "name";  //$NON-NLS-1$
	public static final String ATTR_NAME_VALUE = "value"; //$NON-NLS-1$
	public static final String DEFAULT_COLUMN_NAME = "COLUMN"; //$NON-NLS-1$
	public static final String DEFAULT_PRAR_NAME = "PARA"; //$NON-NLS-1$
	/**
	 * Prefix for generated row names; applyEditorValue appends uniqueNumber to it, giving names
	 * such as ITEM5.
	 */
	public static final String DEFAULT_ITEM_NAME = "ITEM"; //$NON-NLS-1$
	public static final String DEFAULT_DATALENGTH = "10"; //$NON-NLS-1$
	

	// ID of the context menu
	protected static final String ATABLEEDITOR_CONTEXT_MENU_ID = "AbstractTableEditor"; //$NON-NLS-1$

	/**
	 * Key under which each row keeps the data object of the element it came from; swap moves this
	 * data along with the row text.
	 */
	protected static final String IE_DATA = "InsertElementData"; //$NON-NLS-1$
	
	static final String		OP_EDIT_NAME		= ""; //$NON-NLS-1$
	static final String		OP_EDIT_VALUE		= ""; //$NON-NLS-1$
	static final String		OP_SET_SELECTED		= ""; //$NON-NLS-1$
	static final String		OP_RESET_SELECTED   = ""; //$NON-NLS-1$

	/**
	 * These labels become button captions and are also the keys of the cached menu actions in
	 * fActions.
	 */
	static final String		OP_MOVE_UP		= IWCLResources.iwcl_up;
	static final String		OP_MOVE_DOWN		= IWCLResources.iwcl_down;
	static final String		OP_DELETE			= IWCLResources.iwcl_remove;
	static final String		OP_NEW				= IWCLResources.iwcl_add;

	static final String		OP_SET_CHECK		= ""; //$NON-NLS-1$
	static final String		OP_REMOVE_CHECK		= ""; //$NON-NLS-1$

	static final String		LIST_TITLE		= ""; //$NON-NLS-1$

	static final String		OP_EDIT			= IWCLResources.iwcl_style_editButton;	
	
	/**
	 * Action ids handed to createAction by internalMenuAboutToShow, one per menu entry.
	 */
	static final int EDIT_NAME		= 0x01;
	static final int EDIT_VALUE		= 0x02;
	static final int MOVE_UP		= 0x03;
	static final int MOVE_DOWN		= 0x04;
	static final int DELETE			= 0x05;
	static final int NEW			= 0x06;
	static final int CHECK			= 0x07;
	static final int EDIT_SELECTED	= 0x08;

	protected Table dataTable;
	protected Button newButton;
	protected Button deleteButton;
	protected Button upperButton;
	protected Button lowerButton;
	protected Button editButton;

	/**
	 * Read once by initTable; the iterator is used up after createArea.
	 */
	protected Iterator initialData = null;

	/**
	 * When false, at most one row's checkbox stays checked, enforced through prevCheckedItem.
	 */
	protected boolean multiple = false;
	/**
	 * When false, committing an edit to the selected column clears the "selected" flag on the row
	 * that had it before.
	 */
	protected boolean multipleSelected = false;

	/**
	 * Rows that currently hold the single check or the single "selected" flag; they are cleared or
	 * re-pointed whenever rows are deleted or swapped.
	 */
	protected TableItem prevCheckedItem = null;
	protected TableItem prevSelectedItem = null;

	/**
	 * One lazily created editor per editable column, reused across edits; its length is
	 * editorsNum.
	 */
	protected CellEditor[] editors = null;
	
	protected IWCLPage avPage;

	/**
	 * Created in createArea; cellEditor is non-null only while an in-place edit is open.
	 */
	protected TableEditor tableEditor = null;
	protected CellEditor cellEditor = null;

	/**
	 * Menu actions keyed by their label, created on the first menu display and reused afterwards.
	 */
	protected Hashtable fActions = new Hashtable();

	protected boolean styleCheck = false;

	/**
	 * Recomputed from the current table selection by setCanExecute before buttons or menu items
	 * are enabled.
	 */
	protected boolean enableDel = false;
	protected boolean enableUp = false;
	protected boolean enableDown = false;
	/**
	 * When true, new rows get a third "selected" cell and the menu offers the selected action.
	 */
	protected boolean enableSelected = false;
	protected boolean itemChecked = false;
	protected boolean itemSelectedChecked = false;
	/**
	 * Number of editable columns; 2 covers name and value, 3 also allows the selected column. swap
	 * copies only this many cells per row.
	 */
	protected int editorsNum = 0x02;
	
	protected boolean enableEdit = false;

	/**
	 * Refreshed from comboBoxDialog on every commit and on doEdit; ";" when no dialog was given.
	 */
	private String delimiterValue = null;
	private TableComboBoxPropertiesDialog comboBoxDialog;

	private static final int NAME_COLUMN = 0;
	private static final int VALUE_COLUMN = 1;
	/**
	 * Losing focus commits the open edit, so clicking elsewhere keeps the typed text.
	 */
	protected FocusListener focusListener = new FocusListener()
	{
		public void focusGained(FocusEvent e)
		{
		}
		public void focusLost(FocusEvent e)
		{
			disableCellEditor();
		}
	};

	/**
	 * Tab commits the current cell before the handlers choose the next column to edit.
	 */
	protected TraverseListener traverseListener = new TraverseListener()  {
		public void keyTraversed(TraverseEvent e)  {
			if (e.detail == SWT.TRAVERSE_TAB_NEXT)  {
				applyEditorValue();
				handleTabNext(e);
			}
			else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS)  {
				applyEditorValue();
				handleTabPrevious(e);
			}
		}
	};

	/**
	 * Column and row that the next deferred activation opens; written by the Tab handlers and read
	 * later by the activation runnable.
	 */
	protected int fColumnNumber;
	protected TableItem fTableItem;

	protected String opEditName = OP_EDIT_NAME;
	protected String opEditValue = OP_EDIT_VALUE;
	protected String opSetSelected = OP_SET_SELECTED;
	protected String opResetSelected = OP_RESET_SELECTED;

	protected String opMoveUp = OP_MOVE_UP;
	protected String opMoveDown = OP_MOVE_DOWN;
	protected String opDelete = OP_DELETE;
	protected String opNew = OP_NEW;

	protected String opSetCheck = OP_SET_CHECK;
	protected String opRemoveCheck = OP_REMOVE_CHECK;

	protected String listTitle = LIST_TITLE;
	
	protected SelectedType selectedData = new SelectedType();
	protected String opEdit = OP_EDIT;
	

	/**
	 * columnWidths decides how many table columns exist; doEdit also reads columnTitles for every
	 * one of those columns.
	 */
	protected int[] columnWidths = null;
	protected String[] columnTitles = null;
	/**
	 * Combo data with the two true/false display strings used by the selected column.
	 */
	protected class SelectedType extends ComboDataType {
		protected void initData()  {					
			super.initTable(2);					
			add(IWCLResources.iwcl_true);			
			add(IWCLResources.iwcl_false);																		
		}
			

		//check if the passed value selected
		boolean isTrue(String displayString)  {				
			// Maps the shown text back to its value; text that is not in the list gives null and
			// so counts as false.
			String v = getValueString(displayString);					
			if (v != null && v.equals(IWCLResources.iwcl_true))				 
				return true;				
			return false;										
		}

	}

	protected AbstractTableEditor(IWCLPage page)  {
		this(page, null);
	}
	
	/**
	 * The page supplies DLU conversion and the shell; initialData may be null for an empty table.
	 */
	protected AbstractTableEditor(IWCLPage page, Iterator initialData)  {
		this.avPage = (IWCLPage) page;
		this.initialData = initialData;
	}

	/**
	 * Opens an in-place editor on one cell: columns outside 0..editorsNum-1 are ignored (with
	 * editorsNum 2, column 2 does nothing), the editor is seeded with the cell text, sized to at
	 * least the cell width and focused. The listeners added at the end are removed again in
	 * deactivateCellEditor.
	 */
	protected void activateCellEditor(TableItem item, int columnToEdit)  {
		if (columnToEdit < 0 || columnToEdit >= editorsNum)  {
			return;
		}
		  
		cellEditor = getCellEditor(columnToEdit);


		if (cellEditor == null) {
			return;
		}
		
		cellEditor.setValue(item.getText(columnToEdit));
		cellEditor.activate();
		
		Control control = cellEditor.getControl();
		
		// Without a control there is nothing to place, so the activation is undone and no edit
		// stays open.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}
		
		dataTable.showSelection();
		
		CellEditor.LayoutData layout = cellEditor.getLayoutData();

		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		tableEditor.minimumWidth = item.getBounds(columnToEdit).width;

		tableEditor.setEditor(control, item, columnToEdit);
		
		// Give focus to the cell editor
		cellEditor.setFocus();

		// Add Listener
		cellEditor.addListener(this);
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);
	}

	/**
	 * Commits the open editor into its cell: text containing the delimiter is rejected, names are
	 * checked, empty values are filled in, and the editor is closed in every path that finds an
	 * active editor and a row.
	 */
	public void applyEditorValue() {
		int columnToEdit = tableEditor.getColumn();
		if (columnToEdit < 0 || cellEditor == null)  {
			return;
		}
		
		TableItem ti = tableEditor.getItem();
		if (ti == null)  {
			deactivateCellEditor();
			return;
		}
		
		
		String newText = (String) cellEditor.getValue();
		String oldText = ti.getText(columnToEdit);
				
		// The delimiterValue may be null after this line.
		if(this.comboBoxDialog != null)
			delimiterValue = comboBoxDialog.getDelimiterValue();
		else
			delimiterValue = ";";	//$NON-NLS-1$

		if(delimiterValue != null)
		{
			// A delimiter inside the text would split the stored list, so the old text is kept.
			if(newText.indexOf(delimiterValue) >= 0)
			{
				newText = oldText;
			}
			else
			{
				// A valid non-empty name is kept and also copied into an empty value cell; an
				// invalid or empty one falls back to the old name, or, when there was none, to a
				// generated name.
				if(columnToEdit == NAME_COLUMN)
				{
					if(!newText.equals("") && IWCLValidationUtil.isValidName(newText) == 0)	//$NON-NLS-1$
					{
						if(ti.getText(VALUE_COLUMN).equals(""))	//$NON-NLS-1$
							ti.setText(VALUE_COLUMN, newText);
					}
					else if(!oldText.equals(""))	//$NON-NLS-1$
					{
						newText = oldText;
					}
					else
					{
						// generate a unique default name for the empty or invalid entry
						newText = new StringBuffer(DEFAULT_ITEM_NAME).append(uniqueNumber(DEFAULT_ITEM_NAME)).toString();
						if(ti.getText(VALUE_COLUMN).equals(""))	//$NON-NLS-1$
							ti.setText(VALUE_COLUMN, newText);
					}
				}

				// An emptied value reverts to the old value, or to the row's name if the value was
				// empty before.
				if(columnToEdit == VALUE_COLUMN && newText.equalsIgnoreCase(""))
  				{  
					if(!oldText.equalsIgnoreCase(""))	//$NON-NLS-1$
						newText = oldText;
					else
						newText = ti.getText(NAME_COLUMN);
  				}
			}
	
			// Clears any message left on the page by an earlier edit.
			IWCLPluginUtil.setErrorMessage(null);
		}
		
		// Compares both by reference and by content, so an unchanged string does not rewrite the
		// cell.
		boolean modified = newText != oldText || oldText == null || !newText.equals(oldText);

		if (modified)  {
		  ti.setText(columnToEdit, newText);	// update item's text with editor value
		  // Column 2 is the selected column; in single-choice mode the previously selected row is
		  // reset.
		  if (columnToEdit == 0x02 && !multipleSelected)  {
          avoidMultipleSelected(ti); 
		  }			  		
		}	
		   
		//deactivate the cell editor
		deactivateCellEditor();
	}

	/**
	 * Only reacts when ti is checked: the earlier tracked row is unchecked and ti becomes the
	 * tracked row; unchecking ti leaves the tracking unchanged.
	 */
	protected void avoidMultipleCheck(TableItem ti) {
		if (ti.getChecked())  {
			if (prevCheckedItem == null || prevCheckedItem.equals(ti) )  {
				prevCheckedItem = ti;
			}
			else {
				prevCheckedItem.setChecked(false);
				prevCheckedItem = ti;
			}
		}
	}

	/**
	 * Same rule as avoidMultipleCheck, applied to the "selected" column text instead of the
	 * checkbox.
	 */
	protected void avoidMultipleSelected(TableItem ti) {
		if (isSelected(ti))  {
			if (prevSelectedItem == null || prevSelectedItem.equals(ti) )  {
				prevSelectedItem = ti;
			}
			else {
				setSelected(prevSelectedItem, false);
				prevSelectedItem = ti;
			}
		}
	}
	

	public void cancelEditor()  {
		deactivateCellEditor();
	}

	/**
	 * Dialog units are converted through the property page so spacing follows its font.
	 */
	protected int convertHorizontalDLUsToPixels(int dlus) {
		return avPage.horizontalDLUsToPixels(dlus);
	}

	protected int convertVerticalDLUsToPixels(int dlus) {
		return avPage.verticalDLUsToPixels(dlus);
	}

	/**
	 * Returns no action here; internalMenuAboutToShow stores whatever this returns in fActions and
	 * calls setEnabled and add on it.
	 */
	protected InsertDlgTableEditAction createAction(String key, int id)
	{
		return null;		
	}

	public Composite createArea(Composite parent) {
		return createArea(parent, true, false);
	}
	
	/**
	 * Keeps the dialog so that applyEditorValue and doEdit can read its delimiter.
	 */
	public Composite createArea(Composite parent, boolean showHeader, boolean check, TableComboBoxPropertiesDialog dialog)  {
		 this.comboBoxDialog = dialog;
		 return createArea(parent, true, false);
	}

	/**
	 * Builds the title label and the table, creates one column per entry of columnWidths, loads
	 * the initial rows and then wires the listeners and the context menu. The button group is
	 * added to parent, beside the returned composite, and enableButtons runs last because it needs
	 * those buttons.
	 */
	public Composite createArea(Composite parent, boolean showHeader, boolean check) {
		styleCheck = check;

		int numColumns = (styleCheck ) ? 0x03 : 0x03;
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0x00;
		layout.marginHeight = 0x00;
		layout.verticalSpacing = convertVerticalDLUsToPixels(0x04);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(0x04);
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(listTitle);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		label.setLayoutData(gridData);

		int style = SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL;
		// With the check style each row gets a checkbox, which doCheck and the multiple-check
		// rules act on.
		if (styleCheck) style |= SWT.CHECK;
		
		dataTable = new Table(composite, style);
		dataTable.setHeaderVisible(showHeader);
		dataTable.setLinesVisible(true);

		for (int i=0; i<columnWidths.length; i++)  {
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);

			tableColumn.setWidth(columnWidths[i]);
			// Titles are set only for indices that columnTitles covers; extra columns stay
			// untitled.
			if (i < columnTitles.length)	tableColumn.setText(columnTitles[i]);

		}
		
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		// 0x30 vertical dialog units, that is 48, fixes the table's preferred height.
		gridData.heightHint = convertVerticalDLUsToPixels(0x30);
		gridData.horizontalAlignment = GridData.FILL;
		dataTable.setLayoutData(gridData);

		// Rows are loaded only after the columns exist, so each text lands in its column.
		initTable();

		dataTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listItemSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				listDefalutSelected(e);
			}
		});

	
		dataTable.addMouseListener(new MouseAdapter() {
		     public void mouseDown(MouseEvent event)  {
		     	handleMouseDown(event);
		     }

			public void mouseDoubleClick(MouseEvent event) {
			}

		});


		// The single TableEditor that positions every in-place cell editor.
		tableEditor = new TableEditor(dataTable);

		MenuManager manager = new MenuManager(ATABLEEDITOR_CONTEXT_MENU_ID, ATABLEEDITOR_CONTEXT_MENU_ID);
		// The menu is emptied and rebuilt by internalMenuAboutToShow each time it opens, so
		// enablement follows the current selection.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				internalMenuAboutToShow(mgr);
			}
		});
		Menu menu = manager.createContextMenu(dataTable);
		dataTable.setMenu(menu);


		createButtonsGroup(parent);
		enableButtons();

		return composite;
	}

	/**
	 * Creates a one-column group of five flat push buttons, each forwarding to its xPressed
	 * method; the button fields set here are what enableButtons toggles.
	 */
	protected Composite createButtonsGroup(Composite  parent) {
		//Create the button group
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setBackground(parent.getBackground());

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0x0;
		layout.marginWidth = 0x00;
		layout.verticalSpacing = avPage.verticalDLUsToPixels(0x04);
		layout.horizontalSpacing = avPage.horizontalDLUsToPixels(0x04);
		layout.numColumns = 0x01;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		// create new button
		newButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		newButton.setText(opNew);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		newButton.setLayoutData(gridData);
		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				newPressed();
			}
		});

		// Edit the current selection
		editButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		editButton.setText(opEdit);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		editButton.setLayoutData(gridData);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editPressed();
			}
		});		


		// Delete the current selection
		deleteButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		deleteButton.setText(opDelete);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		deleteButton.setLayoutData(gridData);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deletePressed();
			}
		});		

		// move the current selection up
		upperButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		upperButton.setText(opMoveUp);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		upperButton.setLayoutData(gridData);
		upperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				upPressed();
			}
		});		

		// move the current selection down
		lowerButton = new Button(composite, SWT.PUSH | SWT.FLAT);
		lowerButton.setText(opMoveDown);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		lowerButton.setLayoutData(gridData);
		lowerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				downPressed();
			}
		});
		

		return composite;
	}

	/**
	 * Arrow-style alternative holding only up and down; it reassigns upperButton and lowerButton,
	 * so enableButtons then acts on these arrows.
	 */
	protected Composite createSortButtonsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0x00;
		layout.marginWidth = 0x00;
		layout.verticalSpacing = 0x00;
		layout.horizontalSpacing = avPage.horizontalDLUsToPixels(0x04);
		layout.numColumns = 0x01;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		

		// move the current selection up
		upperButton = new Button(composite, SWT.ARROW | SWT.UP);
		upperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				upPressed();
			}
		});

		// move the current selection down
		lowerButton = new Button(composite, SWT.ARROW | SWT.DOWN);
		lowerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				downPressed();
			}
		});
		
		return composite;
	}

	/**
	 * Detaches the control from the table cell and unregisters the listeners added by
	 * activateCellEditor before releasing the editor.
	 */
	protected void deactivateCellEditor()
	{
		// Detach the editor control from the table editor
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		

		if(cellEditor != null) {
			
			// Remove listener
			cellEditor.removeListener(this);
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeTraverseListener(traverseListener);
			
			cellEditor.deactivate();

			cellEditor = null;
		}
	}

	protected void deletePressed() {
		doDelete();
	}

	/**
	 * Commits and closes any open edit; the second call still closes the editor when
	 * applyEditorValue returns early because the editor's column is negative.
	 */
	protected void disableCellEditor()
	{
		if (cellEditor != null) {
			applyEditorValue();
			deactivateCellEditor();
		}
	}

	/**
	 * Toggles the checkbox of the single selected row, then keeps the one-checked-row rule when
	 * multiple checking is off.
	 */
	public void doCheck() {
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();		
		if (items.length == 1) {
			TableItem tableItem = items[0];
			tableItem.setChecked( !tableItem.getChecked() );
			if (!multiple) {
				avoidMultipleCheck(tableItem);
			}

		}
	}

	/**
	 * Removes all selected rows, clearing the tracked checked or selected row first so neither
	 * refers to a disposed item.
	 */
	public void doDelete() {
		disableCellEditor();

		int[] sels = dataTable.getSelectionIndices();
		for (int i=0;i<sels.length;i++)  {
			if (dataTable.getItem(sels[i]).equals(prevCheckedItem))  {
				prevCheckedItem = null;
			}
			if (dataTable.getItem(sels[i]).equals(prevSelectedItem))  {
				prevSelectedItem = null;
			}
		}

		dataTable.remove(sels);	

		// Selects the row just before the first deleted one: deleting index 3 of 6 leaves 5 rows
		// and selects index 2, while deleting index 0 selects the new first row.
		if (dataTable.getItemCount() > 0 )  {
			if (sels[0] - 1 < 0)  {
				dataTable.select(0);
			}
			else if (sels[0] - 1 >= dataTable.getItemCount())  {
				dataTable.select(dataTable.getItemCount() - 1);
			}
			else {
				dataTable.select(sels[0] - 1);
			}
		}

		enableButtons();

	}
	
	/**
	 * Opens the name editor on the single selected row; with more or fewer rows selected nothing
	 * happens.
	 */
	public void doEditName() {
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();
		
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 0x0;
			activateCellEditor(tableItem, NAME_COLUMN);
		}
	}

	public void doEditValue() {
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();
		
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 0x1;
			activateCellEditor(tableItem, VALUE_COLUMN);
		}
	}

	/**
	 * Moves the single selected row down one place unless it is already last, then keeps it
	 * selected on its new index.
	 */
	public void doMoveDown()
	{
		disableCellEditor();

		int[] sels = dataTable.getSelectionIndices();
		if (sels.length != 1) {
			return;
		}

		if (sels[0] >= dataTable.getItemCount() -1 ) {
			return;
		}

		swap(sels[0], sels[0]+1);
		dataTable.setSelection(sels[0]+1);
		enableButtons();

	}

	/**
	 * Edits the whole selected row in a dialog that shows each column title with its current text,
	 * the true/false choices and the delimiter; on OK the returned values replace the row's texts.
	 */
	public void doEdit()  {
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();		
		if (items.length == 1) {
			TableItem tableItem = items[0];

			String[] label = new String[columnWidths.length];
			String[] strValue = new String[columnWidths.length];
			for (int i=0; i<columnWidths.length; i++)  {
				label[i] = columnTitles[i];
				strValue[i] = tableItem.getText(i);
			}

			String dialogTitle = ""; //$NON-NLS-1$
			Object o[] = selectedData.getDisplayStringList().toArray();
			
			String selected[] = new String[o.length];
			for (int i = 0; i< o.length; i++)   selected[i] = (String)o[i];
			
			if(this.comboBoxDialog != null)
				delimiterValue = comboBoxDialog.getDelimiterValue();
			else
				delimiterValue = ";";	//$NON-NLS-1$
			
			IWCLEditTableDialog dialog = new IWCLEditTableDialog(this.getShell(), dialogTitle, label, selected, strValue, delimiterValue);
			
			int returnCode = dialog.open();
			if(returnCode == Window.OK)  {
				String[] updateValue = dialog.getValues();
				
				tableItem.setText(updateValue);			
			}
			
		}
	}
	
	/**
	 * Moves the single selected row up one place unless it is the first, then reselects it at its
	 * new index.
	 */
	public void doMoveUp()
	{
		disableCellEditor();

		int[] sels = dataTable.getSelectionIndices();
		if (sels.length != 1) {
			return;
		}

		if (sels[0] < 1 ) {
			return;
		}

		swap(sels[0] - 1, sels[0]);
		dataTable.setSelection(sels[0] - 1);
		enableButtons();


	}

	/**
	 * Appends a row with empty name and value (plus a false "selected" cell when enableSelected),
	 * makes it the only selection and opens its name editor at once.
	 */
	public void doNew() {
		disableCellEditor();

		dataTable.deselectAll();
		TableItem ti = new TableItem(dataTable, SWT.NONE);
		if (!enableSelected) {
			ti.setText(new String[] {
				"", "" //$NON-NLS-1$ //$NON-NLS-2$
			});
		}
		else {
			ti.setText(new String[] {
						"", "", selectedData.getDisplayString(IWCLResources.iwcl_false) //$NON-NLS-1$ //$NON-NLS-2$
					});
		}
		TableItem[] tis = {ti};
		dataTable.setSelection(tis);
		enableButtons();
		
		fColumnNumber = NAME_COLUMN;
		activateCellEditor(ti, fColumnNumber);	

		
	}

	protected void downPressed() {
		doMoveDown();
	}

	protected void editPressed() {
		doEdit();
	}
	
	/**
	 * Validity changes are not acted on; only commit and cancel matter here.
	 */
	public void editorValueChanged(boolean oldValidState, boolean newValidState)
	{
	
	}

	/**
	 * The new button is never disabled here; the other four follow the flags from setCanExecute.
	 */
	protected void enableButtons()
	{
		setCanExecute();
		deleteButton.setEnabled(enableDel);
		upperButton.setEnabled(enableUp);
		lowerButton.setEnabled(enableDown);		
		editButton.setEnabled(enableEdit);		
	}

	//get the cell editor for the column
	protected CellEditor getCellEditor(int columnToEdit) {
		if (editors == null)  {
			editors = new CellEditor[editorsNum];
		}

		Object o = editors[columnToEdit];
		if (o != null)  return (CellEditor)o;

		switch (columnToEdit)  {
			case NAME_COLUMN :
				o = new TextCellEditor(dataTable);
				break;
			case VALUE_COLUMN :
				o = new TextCellEditor(dataTable);
				break;
			// Add for "selected"
			case 0x02 :
				Object o1[] = selectedData.getDisplayStringList().toArray();
				String s[] = new String[o1.length];
				for (int i = 0; i< o1.length; i++)   s[i] = (String)o1[i];
				o = new OptionComboBoxCellEditor(dataTable, s)  {
					// Override methods to avoid the NPE when choose a item
					protected Object doGetValue()  {
						CCombo comboBox = (CCombo) getControl();
						int index = comboBox.getSelectionIndex();
						if (index == -1) {
							return comboBox.getText();
						}
					   	
						return comboBox.getItem(index);
					}
				
					// A non-empty string not in the list is shown as typed text; any other string
					// is set by its index, which is -1 when absent.
					protected void doSetValue(Object value)  {
						if (value instanceof String)  {
							CCombo comboBox = (CCombo) getControl();
							int index = comboBox.indexOf(value.toString());
							String v = value.toString();
							if (index < 0 && v.length() > 0)  {		
								comboBox.setText(v);
							}
							else {							   
								super.doSetValue(new Integer(index));
							}
						}
						else  {
							super.doSetValue(value);
						}
					}

				 	protected Control createControl(Composite parent) {						
						CCombo comboBox = (CCombo) super.createControl(parent);
						return comboBox;
				 	}
				};				
				break;
			default : return null;
		}
		editors[columnToEdit] = (CellEditor) o;
		return (CellEditor) o;
	}

	protected Shell getShell()  {
		return avPage.getShell();
	}

	/**
	 * Commits any open edit, then for a left click finds which cell of the single selected row
	 * contains the click point and opens an editor on that column.
	 */
	protected void handleMouseDown(MouseEvent event)  {
		disableCellEditor();

		//Only care about LEFT button
		if (event.button != 1)  return;

		TableItem[] items = dataTable.getSelection();

		if (items.length == 1) {

			TableItem tableItem = items[0];

			// Use the hit test
			int columns = dataTable.getColumnCount();
			for (int i = 0; i < columns; i++) {
				Rectangle bounds = tableItem.getBounds(i);
				if(bounds.contains(event.x, event.y)) {
					fColumnNumber = i;
					activateCellEditor(tableItem, i);
					break;
				}
			}

		}

	}

	/**
	 * Adds one row per insert element with its name and value attributes and keeps the element's
	 * data on the row under IE_DATA.
	 */
	protected void initTable()  {
		if (initialData == null)  {
			return;
		}

		while (initialData.hasNext()) {
			IInsertElement ie = (IInsertElement) initialData.next();
			String[] stringLine = new String[0x02];
			stringLine[0x00] = ie.getAttribute(ATTR_NAME_NAME);
			stringLine[0x01] = ie.getAttribute(ATTR_NAME_VALUE);
			
			TableItem ti = new TableItem(dataTable, SWT.NONE);
			ti.setText(stringLine);

			ti.setData(IE_DATA, ie.getData());
		}

	}

	/**
	 * Rebuilds the context menu: each action is taken from fActions or created on first use, then
	 * enabled from the flags set by setCanExecute. Edit, selected and delete follow enableDel, the
	 * move entries follow enableUp and enableDown, and New is added without changing its
	 * enablement.
	 */
	protected void internalMenuAboutToShow(IMenuManager mgr) {

		setCanExecute();


		InsertDlgTableEditAction action = null;
		String menuText;

		Object obj;

		//Edit Name menu
		obj = fActions.get(opEditName);;
		if (obj == null ) {
			action = createAction(opEditName, EDIT_NAME);
			fActions.put(opEditName, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		action.setEnabled(enableDel);
		mgr.add(action);

		//Edit Value menu
		obj = fActions.get(opEditValue);;
		if (obj == null ) {
			action = createAction(opEditValue, EDIT_VALUE);
			fActions.put(opEditValue, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		action.setEnabled(enableDel);
		mgr.add(action);


		// selected menu
		if (enableSelected) {
			menuText = opSetSelected;
			obj = fActions.get(menuText);;
			if (obj == null ) {
				action = createAction(menuText, EDIT_SELECTED);
				fActions.put(menuText, action);
			}
			else {
				action  = (InsertDlgTableEditAction) obj;
			}
			action.setEnabled(enableDel);
			mgr.add(action);


		}

		// Move Up Menu
		
		obj = fActions.get(opMoveUp);;
		if (obj == null ) {
			action = createAction(opMoveUp, MOVE_UP);
			fActions.put(opMoveUp, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		action.setEnabled(enableUp);	
		mgr.add(action);
		

		// Move down menu
		
		obj = fActions.get(opMoveDown);;
		if (obj == null ) {
			action = createAction(opMoveDown, MOVE_DOWN);
			fActions.put(opMoveDown, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		action.setEnabled(enableDown);
		mgr.add(action);
		

		// Delete menu
		
		obj = fActions.get(opDelete);;
		if (obj == null ) {
			action = createAction(opDelete, DELETE);
			fActions.put(opDelete, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		action.setEnabled(enableDel);
		mgr.add(action);
		

		// NEW Menu
		
		obj = fActions.get(opNew);;
		if (obj == null ) {
			action = createAction(opNew, NEW);
			fActions.put(opNew, action);
		}
		else {
			action  = (InsertDlgTableEditAction) obj;
		}
		mgr.add(action);
	}
	
	public void listDefalutSelected(SelectionEvent e)  {
	}

	/**
	 * In single-check mode a click that checks a row unchecks the one checked before.
	 */
	protected void listItemSelected(SelectionEvent e)  {
		if (!multiple && e.item instanceof TableItem)  {
			TableItem ti = (TableItem)e.item;
			avoidMultipleCheck(ti);
		}
		enableButtons();
	}
	
	protected void newPressed() {
		doNew();
	}

	/**
	 * Sets the enable flags from the selection: with 4 rows and index 3 selected, up is enabled
	 * and down is not. With zero or several rows selected all four flags are false and itemChecked
	 * keeps its old value.
	 */
	protected void setCanExecute()  {
		int[] sels = dataTable.getSelectionIndices();
		if (sels.length == 1) {
			enableDel = true;
			enableEdit = true;
			enableUp = ( sels[0] == 0 ) ? false : true;
			enableDown = ( sels[0] == dataTable.getItemCount()-1 ) ? false : true;
			itemChecked = dataTable.getItem(sels[0]).getChecked();
			if (enableSelected) itemSelectedChecked = isSelected(dataTable.getItem(sels[0]));
			else itemSelectedChecked = false;
		}

		else {
			enableDel = false;
			enableEdit = false;
			enableUp = false;
			enableDown = false;
		}
	}

	/**
	 * Turning single-check mode on keeps only the topmost checked row checked and tracks it;
	 * turning multiple mode on drops the tracking.
	 */
	public void setMultipleCheck(boolean multiple) {
		this.multiple = multiple;
		if (!multiple)  {
			boolean found1st = false;
			TableItem[] ti = dataTable.getItems();
			for (int i = 0; i< ti.length; i++)  {
				if (ti[i].getChecked())  {
					if (found1st)  {
						ti[i].setChecked(false);
					}
					else {
						found1st = true;
						prevCheckedItem  = ti[i];
					}
				}
			}
		}
		else {
			prevCheckedItem = null;
		}
	}

	/**
	 * Same rule as setMultipleCheck, applied to the "selected" column: only the topmost selected
	 * row keeps the flag.
	 */
	public void setMultipleChoice(boolean multiple)  {
		multipleSelected = multiple;
		if (!multipleSelected)  {
			boolean found1st = false;
			TableItem[] ti = dataTable.getItems();
			for (int i = 0; i< ti.length; i++)  {
				if (isSelected(ti[i]))  {
					if (found1st)  {
						setSelected(ti[i], false);
					}
					else {
						found1st = true;
						prevSelectedItem  = ti[i];
					}
				}
			}
		}
		else {
			prevSelectedItem = null;
		}
	}

	/**
	 * Exchanges two rows by disposing both items and recreating them at n1 and n2 with the other's
	 * texts, check state and element data. For swap(2,3), index 2 gets the old row 3 and index 3
	 * the old row 2, and any tracked checked or selected row is re-pointed to its new item.
	 */
	protected void swap(int n1, int n2)  {
		TableItem ti1 = dataTable.getItem(n1);
		TableItem ti2 = dataTable.getItem(n2);
		// 0 means neither row was the tracked selected row, 1 the first was, 2 the second was.
		int sel = 0;
		if (!multiple && prevSelectedItem != null )  {
			if (prevSelectedItem.equals(ti1))  {
				sel = 1;
				prevSelectedItem = null;
			}
			else if (prevSelectedItem.equals(ti2))  {
				sel = 2;
				prevSelectedItem  = null;
			}
		}

		String values1[] = new String[editorsNum];
		for (int i = 0; i < editorsNum; i ++)  {
			values1[i] = ti1.getText(i);
		}
		boolean checked1 = ti1.getChecked();
		if (!multiple && checked1 && prevCheckedItem != null && prevCheckedItem.equals(ti1))  {
			prevCheckedItem = null;
		}

		Object data1 = ti1.getData(IE_DATA);

		ti1.dispose();


		String values2[] = new String[editorsNum];
		for (int i = 0; i < editorsNum; i ++)  {
			values2[i] = ti2.getText(i);
		}
		boolean checked2 = ti2.getChecked();
		if (!multiple && checked2 && prevCheckedItem != null && prevCheckedItem.equals(ti2))  {
			prevCheckedItem = null;
		}

		Object data2 = ti2.getData(IE_DATA);

		ti2.dispose();

		ti1 = new TableItem(dataTable, SWT.NONE, n1);
		ti1.setText(values2);
		ti1.setChecked(checked2);
		if (!multiple && checked2)  {
			prevCheckedItem = ti1;
		}
		if (sel == 2)  {
			prevSelectedItem = ti1;
		}

		ti1.setData(IE_DATA, data2);

		ti2 = new TableItem(dataTable, SWT.NONE, n2);
		ti2.setText(values1);
		ti2.setChecked(checked1);

		ti2.setData(IE_DATA, data1);
		if (!multiple && checked1)  prevCheckedItem = ti2;
		if (sel == 1)  {
			prevSelectedItem = ti2;
		}
	}

	protected void upPressed() {
		doMoveUp();
	}

	/**
	 * Opens the combo editor on column 2 of the single selected row.
	 */
	public void doEditSelected()  {
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();
		
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 0x02;
			activateCellEditor(tableItem, fColumnNumber);
		}
	}

	public void setMultipleSelected(boolean multiple)  {
		multipleSelected = multiple;
		if (!multipleSelected)  {
			boolean found1st = false;
			TableItem[] ti = dataTable.getItems();
			for (int i = 0; i< ti.length; i++)  {
				if (isSelected(ti[i]))  {
					if (found1st)  {
						setSelected(ti[i], false);
					}
					else {
						found1st = true;
						prevSelectedItem  = ti[i];
					}
				}
			}
		}
		else {
			prevSelectedItem = null;
		}
	}
	
	/**
	 * A row counts as selected when its column 2 text maps to the true value.
	 */
	protected boolean isSelected(TableItem ti)  {
		String str = ti.getText(2);
		if (selectedData.isTrue(str))  return true;
		return false;

	}

	/**
	 * Writes the display form of true or false into column 2.
	 */
	public void setSelected(TableItem ti, boolean set)  {
		String str = set ? IWCLResources.iwcl_true : IWCLResources.iwcl_false;
		str = selectedData.getDisplayString(str);
		ti.setText(2, str);
	
	}

	/**
	 * Picks the next column with an editor for the single selected row, wrapping to column 0 after
	 * the last; with two columns and column 1 open, it moves to column 0. Setting doit to false
	 * keeps focus in the table and starts the deferred activation; if no column qualifies, normal
	 * traversal goes on.
	 */
	protected void handleTabNext(TraverseEvent e) {
	
		int start;
		if (editors == null) return;
		start = (fColumnNumber + 1 < dataTable.getColumnCount()) ?
								fColumnNumber + 1 :0; 
		for (int i = start; i < editors.length; i++) {
			if(getCellEditor(i) == null) continue;
			
			TableItem[] items = dataTable.getSelection();
			if(items.length != 1) continue;
			{
			
				fColumnNumber = i;
				fTableItem = items[0];
				e.doit = false;
				break;
			}	
		}
		if ( !e.doit )	startActivationThread();
		
		
	}

	/**
	 * Searches backwards from the column before the current one, wrapping to the last table column
	 * from column 0, so from column 1 it moves to column 0.
	 */
	protected void handleTabPrevious(TraverseEvent e)
	{
		int start;
		if (editors == null) return;
		start = (fColumnNumber - 1 >= 0) ?
	                	fColumnNumber - 1 : dataTable.getColumnCount() - 0x1;
		for (int i = start; i >= 0; i--) {
			
			if(getCellEditor(i) == null) continue;
			
			TableItem[] items = dataTable.getSelection();
			if(items.length != 1) continue;
			{
				fColumnNumber = i;
				fTableItem = items[0];
				e.doit = false;
				break;
			}	
		}
		if ( !e.doit )       startActivationThread();
		
		
	}


	/**
	 * The new thread only posts the activation with asyncExec, so it runs on the UI thread after
	 * the current traverse event is done and reads fTableItem and fColumnNumber at that time.
	 */
	protected void startActivationThread()
	{
		new Thread()  {
			public void run()  {	
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						activateCellEditor(fTableItem, fColumnNumber);
				
					}
		       	});
			
			
			}
		}.start();

	}
	
	/**
	 * Returns one more than the largest positive number that follows the prefix in any name, or 1
	 * if none: for ITEM2, ITEM7 and ITEMX with prefix ITEM the result is 8.
	 */
	protected int uniqueNumber(String defaultValue)
	{
	    TableItem[] tableitems = dataTable.getItems();
    	int number = 1, n=0;
    	String name;
    	for ( int i=0; i<tableitems.length; i++ )
    	{
    		name = tableitems[i].getText(NAME_COLUMN);
    		if (name.length() > defaultValue.length() && name.substring(0, defaultValue.length()).equals(defaultValue) )
    		{
    			String temp = name.substring(defaultValue.length());
    			if ( IWCLValidationUtil.isPositiveInteger(temp) )
    			{
    				n = Integer.parseInt(temp);
    				if (n >= number )	number = n + 1;
    			}
    		}
    	}
	    return number;
	}
	public Table getDataTable() {
		return dataTable;
	}
	
	/**
	 * Lets callers set the tracked row directly, for example after they set checks or selections
	 * themselves.
	 */
	public void setPrevCheckedItem(TableItem item)
	{
		this.prevCheckedItem = item;
	}
	
	public void setPrevSelectedItem(TableItem item)
	{
		this.prevSelectedItem = item;
	}

}

/*
 * Edits a list of strings in a one-column table inside a resizable dialog. A caller hands in the
 * list with setValues, and a subclass calls createParameterComposite to build the table, the
 * Add/Remove/Up/Down buttons, the in-place text editor and the context menu. initialize then wraps
 * each string in a TableEntry held in valueList, the working copy. updateTable rebuilds every
 * table row from valueList, so row i always shows entry i, and that is the link the edit, move and
 * remove code relies on. Buttons, mouse clicks and menu actions all end in addEntry,
 * removeEntries, reorderEntry or editEntry, and okPressed copies valueList back into fValues.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Abstract dialog for editing a list of values in a table.
 */
public abstract class AbstractTableEditor extends Dialog {
	/**
	 * Used as both the id and the text of the context menu manager built in createContextMenu.
	 */
	private String CONTEXT_MENU_ID = "portlet value table id";

	/**
	 * Only the first element is read, as the column name in the context menu's Edit label; when
	 * this is null a generic value label is used instead.
	 */
	protected String[] columnTitles;
	/**
	 * Text of the label placed above the table; null gives an empty label.
	 */
	protected String tableTitle;

	
	/** The value table */
	Table fValueTable;
	/** Buttion used to add parameter. */
	private Button fAddButton;
	/** Button used to remove parameter. */
	private Button fRemoveButton;
	/** Button used to move parameter up. */
	private Button fUpButton;
	/** Button used to move parameter down. */
	private Button fDownButton;
	/** The values being edited */
	private List fValues;
	/** the shell title */
	private String title;
	/**the list of entry data*/
	private List valueList;
	/**the currently active cell editor*/
	CellEditor cellEditor;
	/**
	 * Cell editors indexed by column; only column 0 has one, so activateCellEditor ignores any
	 * other column index.
	 */
	private CellEditor[] editors;
	/**
	 * Keeps the active editor control over a table cell; its current item and column tell
	 * applyEditorValue which entry to update.
	 */
	private TableEditor tableEditor;
	
	/**
	 * Created once and shared: they are attached to the editor control on each activation and
	 * removed in deactivateCellEditor, so focus loss or Enter commits and closes the editor.
	 */
	private FocusListener focusListener;
	private KeyListener keyListener;

	/**
	 * This Action activates the cell editor for the selected entry.
	 */
	static class ParametersEditAction extends Action {
		/**
		 * Table column whose cell editor run opens on the single selected row.
		 */
		private int index;

		private AbstractTableEditor page;

		protected ParametersEditAction(String text, int index, AbstractTableEditor page) {
			super(text);
			this.index = index;
			this.page = page;

		}

		protected ParametersEditAction(String text, ImageDescriptor image, int index, AbstractTableEditor page) {
			super(text, image);
			this.index = index;
			this.page = page;
		}

		public void run() {
			page.editEntry(index);
		}
	}

	/**
	 * This Action perform add,move or remove action.
	 */
	static class ParametersOthersAction extends Action {
		/**
		 * One of the constants below; fillContextMenu passes them as the literals 0 to 3, so those
		 * numbers must stay in step with these constants.
		 */
		private int kind;

		private AbstractTableEditor page;

		private static final int UP = 0;

		private static final int DOWN = 1;

		private static final int REMOVE = 2;

		private static final int ADD = 3;

		protected ParametersOthersAction(String text, int kind, AbstractTableEditor page) {
			super(text);
			this.kind = kind;
			this.page = page;
		}

		protected ParametersOthersAction(String text, ImageDescriptor image, int kind, AbstractTableEditor page) {
			super(text, image);
			this.kind = kind;
			this.page = page;
		}

		/**
		 * Any kind outside the four constants does nothing.
		 */
		public void run() {
			switch (kind) {
				case UP :
					page.reorderEntry(true);
					break;
				case DOWN :
					page.reorderEntry(false);
					break;
				case REMOVE :
					page.removeEntries();
					break;
				case ADD :
					page.addEntry();
					break;
				default :
					//do nothing
			}
		}
	}

	/**
	 * Class used for storing data in valueList
	 */
	class TableEntry {
		/**
		 * Mutable wrapper, so a cell edit updates the entry in place without replacing it in
		 * valueList.
		 */
		private String value = "";

		TableEntry(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String string) {
			value = string;
		}
	}

	/**
	 * The constructor.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param title
	 *            the shell title
	 */
	public AbstractTableEditor(Shell parentShell, String title) {
		super(parentShell);
		//allow resizing
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		// The title is kept until configureShell runs, because the shell does not exist yet when
		// the constructor runs.
		this.title = title;
	}

	/**
	 * Set the dialog title.
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	/**
	 * Create the table title label and the value table.
	 */
	private Table createTable(Composite parent, int style, boolean fill, int numColumns) {
		// The label takes the next grid cell of the parent; the table spans numColumns only when
		// fill is true.
		Label label = new Label(parent, SWT.NONE);
		label.setText(this.tableTitle != null ? this.tableTitle : "");

		Table table = new Table(parent, style);
		if (fill) {
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = numColumns;
			table.setLayoutData(gridData);
			// Setting heightHint after setLayoutData still works because the table holds this same
			// GridData object.
			gridData.heightHint = 50;
		}
		// With the header hidden the column has no visible title; tableTitle's label serves as the
		// heading.
		table.setHeaderVisible(false);
		table.setLinesVisible(true);
		return table;
	}
	
	private Composite createComposite(Composite parent, int numColumns, int horizontalAlignment, int verticalAlignment) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = horizontalAlignment;
		gridData.verticalAlignment = verticalAlignment;
		return UIPartsUtil.createComposite(parent, SWT.NONE, gridLayout, gridData);

	}

	/**
	 * Create "add", "remove" ,"up", "down", buttons.
	 */
	protected Composite createButtonArea(Composite parent, int numColumns) {
		// Four columns put the four buttons in a single row; the two trailing arguments become the
		// GridData alignments in createComposite.
		Composite buttonArea = createComposite(parent, 4, 3, 3);
		GridData data = (GridData) buttonArea.getLayoutData();
		data.horizontalSpan = numColumns;
		
		fAddButton = UIPartsUtil.createButton(buttonArea, PortletAppEditUI._UI__Add, SWT.NONE, null);
		fRemoveButton = UIPartsUtil.createButton(buttonArea, PortletAppEditUI._UI__Remove, SWT.NONE, null);
		fUpButton = UIPartsUtil.createButton(buttonArea, PortletAppEditUI._UI__Up, SWT.NONE, null);
		fDownButton = UIPartsUtil.createButton(buttonArea, PortletAppEditUI._UI__Down, SWT.NONE, null);
		// Gives all four buttons the width of the widest one.
		alignWidth(new Control[]{fAddButton, fRemoveButton, fUpButton, fDownButton});
		return buttonArea;
	}
	
	/**
	 * Set the proper width of controls in the specified array. In order to get a good result, the
	 * widget must have a GridData.
	 * 
	 * @param controls
	 */
	private void alignWidth(Control[] controls) {
		// Takes the largest preferred width or existing widthHint across all controls, then
		// applies it to each. Example: preferred widths 50, 70, 40, 45 with no hints set, so every
		// button gets a hint of 70.
		int maxWidth = 0;
		for (int i = 0; i < controls.length; i++) {
			Control c = controls[i];
			int w = 0;
			if (w == 0)
				w = c.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;

			if (maxWidth < w)
				maxWidth = w;

			int widthHint = getWidthHint(c);
			if (maxWidth < widthHint) {
				maxWidth = widthHint;
			}
		}
		for (int i = 0; i < controls.length; i++) {
			setWidthHint(controls[i], maxWidth);
		}
	}

	/**
	 * Get the witdh hint.
	 * 
	 * @param control
	 * @return int - 0 if no witdh haing hint
	 */
	public int getWidthHint(Control control) {
		// Returns 0 when there is no GridData; a fresh GridData's own hint is SWT.DEFAULT, which
		// never beats a computed width in alignWidth.
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			return ((GridData) layoutData).widthHint;
		}
		return 0;
	}

	/**
	 * Set the widht hint.
	 * 
	 * @param control
	 * @param widthHint
	 */
	public void setWidthHint(Control control, int widthHint) {
		// Any non-GridData layout data is replaced by a new GridData carrying only the hint.
		Object layoutData = control.getLayoutData();
		if (layoutData != null && layoutData instanceof GridData) {
			((GridData) layoutData).widthHint = widthHint;
		} else {
			GridData gridData = new GridData();
			gridData.widthHint = widthHint;
			control.setLayoutData(gridData);
		}
	}

	// ---------------------------------------------------------------------------------------------------------
	// the following is used for editor

	/***************************************************************************************************************************************************
	 * Table editor
	 **************************************************************************************************************************************************/
	private void createTableEditor(){
		// Built once per table; the same TextCellEditor is reused for every activation.
		tableEditor = new TableEditor(fValueTable);
		editors = new CellEditor[]{new TextCellEditor(fValueTable)};
	}
	
	private void createListenersforCellEditor(){
		focusListener = new FocusAdapter(){
			public void focusLost(FocusEvent e) {
				if(cellEditor != null) {
					applyEditorValue();
					deactivateCellEditor();
				}
			}
		};
		keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Only Enter commits; other keys are left to the text control.
				if ( cellEditor != null && e.character == SWT.CR) {
					applyEditorValue();
					deactivateCellEditor();
				}
			}
		};
	}

	/**
	 * Shows the cell's current text in the editor over the given item and column. A column outside
	 * editors returns without any change; an editor that has no control is deactivated and cleared
	 * so cellEditor is never left pointing at an unusable editor.
	 */
	private void activateCellEditor(TableItem item,int column) {
		if(column < 0 || editors.length <= column){
			return;
		}
		
		cellEditor = editors[column];
		if (cellEditor == null) {
			return;
		}
		
		cellEditor.setValue(item.getText(column));
		cellEditor.activate();
		Control control = cellEditor.getControl();
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}
		fValueTable.showSelection();
		// Grays the selected rows while the table lacks focus and restores them when it regains
		// focus; a new listener of this kind is added on each activation.
		fValueTable.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				TableItem[] items = fValueTable.getSelection();
				if(items != null){
					for (int i = 0; i < items.length; i++) {
						items[i].setGrayed(false);
					}
				}
			}

			public void focusLost(FocusEvent e) {
				TableItem[] items = fValueTable.getSelection();
				if(items != null){
					for (int i = 0; i < items.length; i++) {
						items[i].setGrayed(true);
					}
				}
			}
		});
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// Makes the editor at least as wide as the cell it covers.
		tableEditor.minimumWidth = item.getBounds(column).width;
		tableEditor.setEditor(control, item, column);
		cellEditor.setFocus();
		// Attached only after setEditor, and removed again in deactivateCellEditor before the
		// editor is released.
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addKeyListener(keyListener);
	}
	
	void deactivateCellEditor() {
		// Detaches the control from its cell but keeps the column, then unhooks the shared
		// listeners.
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (cellEditor != null) {
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeKeyListener(keyListener);
			cellEditor.deactivate();
			cellEditor = null;
		}
	}
	
	/**
	 * Writes the editor's text into both the bound table item and its TableEntry. The row index is
	 * found by identity among the table items and used directly as the valueList index, which
	 * holds only while updateTable keeps the two in the same order. Only column 0 is written.
	 */
	void applyEditorValue() {
		if(cellEditor == null){
			return;
		}
		int column = tableEditor.getColumn();
		// A negative column means no cell is bound to the table editor.
		if(column < 0){
			return;
		}
		TableItem item = tableEditor.getItem();
		if(item != null){
			int index = -1;
			for (int i = 0; i < fValueTable.getItemCount(); i++) {
				if(item == fValueTable.getItem(i)){
					index = i;break;
				}
			}
			TableEntry entry = (TableEntry) valueList.get(index);
			if(column == 0){
				String value = (String) cellEditor.getValue();
				item.setText(column,value);
				entry.setValue(value);
			}
		}
	}
	
	/**
	 * Activate the cell editor in the given column of the selected entry.
	 */
	void editEntry(int index) {
		TableItem[] items = fValueTable.getSelection();
		// Editing needs exactly one selected row; with none or several nothing happens.
		if (items.length == 1){
			TableItem tableItem =items[0]; 
			activateCellEditor(tableItem,index);
		}
	}

	/**
	 * Add an new entry to the table.
	 */
	void addEntry() {
		// The entry is appended to both valueList and the table, keeping row indices aligned, and
		// the editor opens on it at once.
		TableEntry entry = new TableEntry("");
		if (valueList == null)
			valueList = new ArrayList<TableEntry>();
		valueList.add(entry);
		
		TableItem item = new TableItem(fValueTable, SWT.NONE);
		item.setText(new String[]{entry.getValue()});
		activateCellEditor(item,0);
		enableButtons();
	}

	/**
	 * This method enable or disable three buttons.
	 */
	private void enableButtons() {
		// Add is never disabled here. Example: 3 rows with row 2 selected, so Remove and Up are on
		// and Down is off because 2 is not below 3 - 1.
		int count = fValueTable.getSelectionCount();
		fRemoveButton.setEnabled(count > 0);
		if (count == 1) {
			int selection = fValueTable.getSelectionIndex();
			fUpButton.setEnabled(selection > 0);
			fDownButton.setEnabled(selection < fValueTable.getItemCount() - 1);
		} else {
			fUpButton.setEnabled(false);
			fDownButton.setEnabled(false);
		}
	}

	/**
	 * Move the selected entry.
	 */
	void reorderEntry(boolean up) {
		// Moves the selected entry one place and rebuilds the table. Example: [a, b, c] with row 1
		// moved down gives to = 2; removing b then inserting it at 2 yields [a, c, b], and row 2
		// is reselected.
		int from = fValueTable.getSelectionIndex();
		int to;
		if (up) {
			if (from <= 0)
				return;
			to = from - 1;
		} else {
			if (from >= fValueTable.getItemCount() - 1)
				return;
			to = from + 1;
		}
		Object heFrom = valueList.get(from);
		valueList.remove(from);
		valueList.add(to, heFrom);

		updateTable();
		fValueTable.select(to);
		enableButtons();
	}

	/**
	 * Remove the selected entries.
	 */
	void removeEntries() {
		int[] selections = fValueTable.getSelectionIndices();
		if(selections == null){
			return;
		}
		// Removes from the highest index down, so earlier removals never shift indices still
		// waiting to be removed; e.g. selections [1, 3] remove 3 first, then 1.
		for (int i = selections.length - 1; i >= 0; i--) {
			valueList.remove(selections[i]);
		}
		updateTable();
		
		enableButtons();
	}

	/**
	 * Update the value table.
	 */
	private void updateTable() {
		// Every row is recreated from valueList, so row i and entry i always match afterwards; a
		// null valueList leaves the table untouched.
		if (valueList != null) {
			fValueTable.removeAll();
			for (int i = 0; i < valueList.size(); i++) {
				TableEntry entry = (TableEntry) valueList.get(i);
				TableItem tableItem = new TableItem(fValueTable,SWT.NONE);
				tableItem.setText(new String[]{entry.getValue()});
			}
		}
	}

	/**
	 * Fill the context menu after the right mouse button was clicked.
	 */
	void fillContextMenu(IMenuManager menu) {
		// Called each time the menu is about to show, so enabled states reflect the current
		// selection.
		int selection = fValueTable.getSelectionIndex();
		int count = fValueTable.getSelectionCount();

		String colName;
		if(columnTitles != null) {
			// The column name is prefixed with a space before being bound into the Edit label.
			colName = new StringBuilder(" ").append(columnTitles[0]).toString();
		}else {
			colName = new StringBuilder(" ").append(PortletAppEditUI._UI_Value).toString();
		}
			
		// Index 0 makes the Edit action open the editor on the first and only column.
		Action action = new ParametersEditAction(NLS.bind(PortletAppEditUI._UI__Edit, new Object[]{colName}), 0, this); 
		action.setEnabled(count == 1);
		menu.add(action);

		// The literals 0 to 3 below are the UP, DOWN, REMOVE and ADD kinds of
		// ParametersOthersAction.
		action = new ParametersOthersAction(PortletAppEditUI._UI__Up, 0, this); 
		action.setEnabled((count == 1) && (selection > 0));
		menu.add(action);

		action = new ParametersOthersAction(PortletAppEditUI._UI__Down, 1, this); 
		action.setEnabled((count == 1) && (selection < fValueTable.getItemCount() - 1));
		menu.add(action);

		action = new ParametersOthersAction(PortletAppEditUI._UI__Remove, 2, this); 
		action.setEnabled(count > 0);
		menu.add(action);

		menu.add(new ParametersOthersAction(PortletAppEditUI._UI__Add, 3, this)); 
	}

	private void createContextMenu() {
		MenuManager mm = new MenuManager(CONTEXT_MENU_ID, CONTEXT_MENU_ID);
		// Clearing the menu on show lets fillContextMenu rebuild it from scratch each time instead
		// of piling up duplicate actions.
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				fillContextMenu(menu);
			}
		});
		Menu menu = mm.createContextMenu(fValueTable);

		fValueTable.setMenu(menu);

	}

	/**
	 * Create the middle part of the dialog. We have the value table and buttons here.
	 */
	protected Composite createParameterComposite(Composite parent, int numColumns) {
		// Single selection means at most one row is selected at a time, though removeEntries
		// accepts several.
		fValueTable = createTable(parent, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER, true, numColumns);
		
		TableColumn col = new TableColumn(fValueTable, SWT.NONE);
		col.setWidth(290);
		
		// The buttons must exist before initialize runs, since enableButtons reads and sets them.
		createButtonArea(parent, numColumns);
		
		// Needs fValueTable, so it must follow createTable.
		createTableEditor();
		
		createListenersforCellEditor();

		createContextMenu();

		//Add listeners to the changeable widgets
		fValueTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTableSelection(e);
			}
		});

		fValueTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
		});
		
		fUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleUpButton(e);
			}
		});
		fDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDownButton(e);
			}
		});
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButton(e);
			}
		});
		fRemoveButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleRemoveButton(e);
			}
		});

		// Runs last, after the table, buttons and editor are all in place.
		initialize();

		return fValueTable;
	}

	// -------------------------------------------------------------------------------------------------------------------
	// the following used for some events

	/**
	 * Init the dialog for its components.
	 */
	protected void initialize() {
		// Appends each string of fValues to valueList as a TableEntry; with fValues null,
		// valueList stays null and the table stays empty.
		if (fValues != null) {
			Iterator ite = fValues.iterator();
			while (ite.hasNext()) {
				String value = (String) ite.next();
				if (valueList == null) {
					valueList = new ArrayList<TableEntry>();
				}
				valueList.add(new TableEntry(value));
			}
		}

		updateTable();
		enableButtons();
	}

	void handleTableSelection(SelectionEvent e) {
		enableButtons();
	}

	void handleUpButton(SelectionEvent e) {
		reorderEntry(true);
	}
	
	void handleDownButton(SelectionEvent e) {
		reorderEntry(false);
	}
	
	void handleAddButton(SelectionEvent e) {
		addEntry();
	}
	
	void handleRemoveButton(SelectionEvent e) {
		removeEntries();
	}
	
	void handleMouseDown(MouseEvent event) {
		// Commits and closes any open editor before the click is handled, so a new click never
		// leaves the previous edit pending.
		disableCellEditor();
		TableItem[] items = fValueTable.getSelection();
		// A left click on the single selected row opens the editor on whichever column's bounds
		// contain the click point.
		if (event.button == 1 && items.length == 1) {
			TableItem tableItem =items[0]; 
            
			int columns=fValueTable.getColumnCount();
			for(int i=0;i<columns;i++) {
				Rectangle bounds=tableItem.getBounds(i);
				if (bounds.contains(event.x,event.y)) {
					activateCellEditor(tableItem,i);
					return;
				}
			}
        }
		applyEditorValue();
	}
	
	private void disableCellEditor() {
		if (cellEditor != null) {
			applyEditorValue();
			deactivateCellEditor();
		}
	}

	/**
	 * This method do the real OK pressed action.
	 */
	protected void okPressed() {
		if (fValues != null) {
			// Clears the list in place, so a list passed to setValues receives the edited values
			// as the same object.
			fValues.removeAll(fValues);
		}
		if (valueList != null) {
			Iterator ite = valueList.iterator();
			while (ite.hasNext()) {
				TableEntry entry = (TableEntry) ite.next();
				if(fValues == null){
					// When no list was given, a new one is created and is available through
					// getValues.
					fValues = new ArrayList<String>();
				}
				fValues.add(entry.getValue());
			}
		}
		super.okPressed();
	}

	public List getValues() {
		// Returns the list given to setValues or created in okPressed; it reflects edits only
		// after OK.
		return this.fValues;
	}

	public void setValues(List list) {
		this.fValues = list;
	}
}

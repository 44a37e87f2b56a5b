/*
 * Lets a property page edit table cells in place: a left click on the selected row, doEdit, the
 * Add button or Tab opens a text cell editor over one cell, and focus loss, tabbing or another
 * click commits it. The edited value goes to subclasses through addEntry while a new row is being
 * typed (the add flag) or through editEntry otherwise, keyed by currentSelection and the editor's
 * column. At most one cell editor is open at a time, held in currentCellEditor; activateCellEditor
 * attaches focus, traverse and editor listeners and deactivateCellEditor removes them.
 * createGroup1 must run before any editing, because it builds the TableEditor, the cell editors,
 * the mouse listener and the context menu.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableItem;

/**
 * A TableEditor that provides direct editing of table entries.
 */

abstract public class DirectTableEditorPage extends TableEditorPage implements ICellEditorListener {

	private static final String ADD = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Add_1"); //$NON-NLS-1$
	private static final String DELETE = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Remove_2"); //$NON-NLS-1$
	private static final String UP = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Up_1"); //$NON-NLS-1$
	private static final String DOWN = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Down_2"); //$NON-NLS-1$
	private static final String MENU_ADD = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_&Add_3"); //$NON-NLS-1$
	private static final String MENU_DELETE = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_&Remove_4"); //$NON-NLS-1$
	private static final String MENU_DOWN = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_Do&wn_5"); //$NON-NLS-1$
	private static final String MENU_UP = ResourceHandler.getString("UI_PROPPAGE_Direct_Table_Editor_&Up_6"); //$NON-NLS-1$
	
	protected static final int ENTERY_KEY = 13;
    /**
     * Id and label of the context menu manager built in prepareDirectEditing.
     */
    private static final String ID_MM_TABLE = "DirectTableEditorPage MM_TABLE";//$NON-NLS-1$

	/**
	 * The one cell editor now open, or null when no cell is being edited; activateCellEditor does
	 * nothing while it is set.
	 */
	protected CellEditor currentCellEditor = null;
	protected TableEditor tableEditor;
	/**
	 * One editor per table column, indexed by column; filled by createCellEditors and cleared in
	 * dispose.
	 */
	protected CellEditor cellEditors[];
	/**
	 * Row index of the cell being edited, read by applyEditorValue and by tab traversal.
	 */
	protected int currentSelection;
	/**
	 * True while the open editor belongs to a row just made by doAdd, so the commit goes to
	 * addEntry instead of editEntry.
	 */
	protected boolean add = false;
	
	/* pointers from widgets */
	protected Button addButton;
	protected Button deleteButton;
	protected Button upButton;
	protected Button downButton;


	/**
	 * Commits and closes the editor when its control loses focus.
	 */
	private FocusListener focusListener = new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};
	
	/**
	 * Routes Tab and Shift+Tab pressed in the editor control to handleKeyTraversed.
	 */
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};
public DirectTableEditorPage(boolean addEntryFlag, boolean upDownFlag, boolean checkFlag) {
	super(addEntryFlag, upDownFlag, checkFlag);
}
/**
 * Opens the editor for one column of item t, filled with the cell's current text. Out-of-range
 * columns and calls made while another editor is open are ignored. If the editor has no control,
 * it is deactivated again and nothing is shown.
 */
protected void activateCellEditor(TableItem t, int itemIndex, int columnIndex) {
	if (currentCellEditor != null)
		return;
	if (0 <= columnIndex && cellEditors.length > columnIndex) {
		currentCellEditor = cellEditors[columnIndex];
		String value = t.getText(columnIndex);
		currentCellEditor.setValue(value);
		initCellEditor();
		currentCellEditor.activate();
		if (currentCellEditor.getControl() != null) {
			currentSelection = itemIndex;
			getTable().showSelection();
			// The table editor takes its alignment from the cell editor and is made at least as
			// wide as the cell.
			CellEditor.LayoutData layout = currentCellEditor.getLayoutData();
			tableEditor.horizontalAlignment = layout.horizontalAlignment;
			tableEditor.grabHorizontal = layout.grabHorizontal;
			tableEditor.minimumWidth = t.getBounds(columnIndex).width;
			tableEditor.setEditor(currentCellEditor.getControl(), t, columnIndex);
			// These three registrations are undone in deactivateCellEditor.
			currentCellEditor.getControl().addFocusListener(focusListener);
			currentCellEditor.getControl().addTraverseListener(traverseListener);
			currentCellEditor.addListener(this);
			currentCellEditor.setFocus();
		} else {
			currentCellEditor.deactivate();
			currentCellEditor = null;
		}
	}
}
protected abstract void addEntry(String[] data);
/**
 * Commits the open editor's text without closing it. Values the editor rejects or checkCellValue
 * refuses are dropped. For a new row the value is placed at its column in an otherwise empty row;
 * typing into column 0 of a three-column table sends {value, "", ""} to addEntry.
 */
public void applyEditorValue() {
	if (currentCellEditor != null) {
		// A negative column means no cell is attached to the table editor.
		int column = tableEditor.getColumn();
		if (column < 0)
			return ;
		/* validate value */
		if (currentCellEditor.isValueValid()) {
			String value = (String)currentCellEditor.getValue();
			if (checkCellValue(value, column)) {
				if (add) {
					String[] currentValues = createInitialValues();
					currentValues[column] = value;
					addEntry(currentValues);
				} else {
					editEntry(currentSelection, column, value);
				}
			}
		}
	}
}
public void cancelEditor() {
	deactivateCellEditor();
}
/**
 * Hook for subclasses to refuse a committed value for a column; the default accepts every value.
 */
protected boolean checkCellValue(String value, int index) {
	return true;
}
/**
 * Builds Add and Delete, plus Up and Down when up/down is enabled, in a row whose column count
 * matches the button count, with all buttons given equal widths.
 */
protected void createButtons() {
	/* Buttons */
	Composite cs = PartsUtil.createAreaComposite(getArea(), getUpdown() ? 4 : 2, 3, 1);
	/* ADD */	
	addButton = PartsUtil.createButton(cs, ADD, SWT.PUSH, null);
	/* DELETE */
	deleteButton = PartsUtil.createButton(cs, DELETE, SWT.PUSH, null);
	PartsUtil.alignWidth(addButton, deleteButton);
	addButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleAddButton(e);
		}
	});
	deleteButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleDeleteButton(e);
		}
	});
	if (getUpdown()) {
		/* UP */
		upButton = PartsUtil.createButton(cs, UP, SWT.PUSH, null);
		/* DOWN */
		downButton = PartsUtil.createButton(cs, DOWN, SWT.PUSH, null);
		PartsUtil.alignWidth(new Control[]{addButton, deleteButton, upButton, downButton});
		/* set listeners */
		upButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleUpButton(e);
			}
		});
		downButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDownButton(e);
			}
		});
	}
}
protected void createCellEditors() {
	// One TextCellEditor per table column, each parented on the table.
	cellEditors = new CellEditor[getColumns().length];
	for (int i = 0; i < cellEditors.length; i++) {
		cellEditors[i] = new TextCellEditor(getTable());
	}
}
/**
 * The table must exist before direct editing is wired to it, hence the call after super.
 */
protected void createGroup1() {
	super.createGroup1();
	prepareDirectEditing();
}
protected String[] createInitialValues() {
	// Every column starts as an empty string.
	String[] initial = new String[getColumns().length];
	for (int i = 0; i < initial.length; i++) {
		initial[i] = "";
	}
	return initial;
}
/**
 * Detaches the control from the table first, then removes the listeners added in
 * activateCellEditor and clears currentCellEditor; nothing is committed here.
 */
protected void deactivateCellEditor() {
	tableEditor.setEditor(null, null, tableEditor.getColumn());
	
	if (currentCellEditor != null) {
		currentCellEditor.getControl().removeFocusListener(focusListener);
		currentCellEditor.getControl().removeTraverseListener(traverseListener);
		currentCellEditor.removeListener(this);
		currentCellEditor.deactivate();
		currentCellEditor = null;
	}
}
/**
 * Commit, then close; used on focus loss, mouse clicks and tab traversal.
 */
protected void disableCellEditor() {
	if (currentCellEditor != null) {
		applyEditorValue();
		deactivateCellEditor();
	}
}
/**
 * The null checks cover widgets that were never created, such as Up and Down on a page without
 * up/down.
 */
public void dispose() {
	if (addButton != null) {
		addButton.dispose();
		addButton = null;
	}
	if (deleteButton != null) {
		deleteButton.dispose();
		deleteButton = null;
	}
	if (upButton != null) {
		upButton.dispose();
		upButton = null;
	}
	if (downButton != null) {
		downButton.dispose();
		downButton = null;
	}
	if (cellEditors != null) {
		for (int i = 0; i < cellEditors.length; i++) {
			if (cellEditors[i] != null) {
				cellEditors[i].dispose();
				cellEditors[i] = null;
			}
		}
		cellEditors = null;
	}
	if (tableEditor != null) {
		tableEditor.dispose();
		tableEditor = null;
	}
	super.dispose();
}
/**
 * Appends an empty row, makes it the only selection and opens column 0 for typing with add set.
 * The index is the row count taken before the item is made, so with three rows the new row gets
 * index 3.
 */
protected void doAdd() {
	add = true;
	int selectIndex = getTable().getItemCount();
	TableItem newItem = new TableItem(getTable(), SWT.NONE);
	newItem.setText(createInitialValues());
	if (getTable().getSelectionCount() > 0)
		getTable().deselectAll();
	getTable().select(selectIndex);
	activateCellEditor(newItem, selectIndex, 0);
	if (getCheck()) {
		newItem.setChecked(false);
	}
}
protected abstract void doDelete();
protected abstract void doDown();
/**
 * Edits the given column of the selected row, but only when exactly one row is selected.
 */
protected void doEdit(int columnIndex) {
	TableItem[] selectedItems = getTable().getSelection();
	if (selectedItems.length == 1) {
		add = false;
		activateCellEditor(
			selectedItems[0], getTable().getSelectionIndex(), columnIndex);
	}
}
protected abstract void doUp();
protected abstract void editEntry(int index, int columnIndex, String value);
/**
 * Required by ICellEditorListener; changes in validity are not acted on here.
 */
public void editorValueChanged(boolean oldValidState, boolean newValidState) {
}
protected abstract String[] extractValues(int index);
/**
 * Runs on each showing of the menu: one edit action per menu column, enabled only for a single
 * selection, then Up and Down when enabled, then Delete and Add.
 */
private void fillContextMenu(IMenuManager mgr) {
	Action action = null;

	int selectedCount = getTable().getSelectionCount();
	/* EDIT */
	String[] cols = getMenuColumns();
	if (cols != null && cols.length > 0) {
		mgr.add(new Separator());
		for (int i = 0; i < cols.length; i++) {
			action = new DirectTableEditorEditAction(cols[i], i, this);
			action.setEnabled(selectedCount == 1);
			mgr.add(action);
		}
	}
	/* UP,DOWN */
	if (getUpdown()) {
		action = new DirectTableEditorUpAction(MENU_UP, this);
		action.setEnabled(isUpAvailable());
		mgr.add(action);
	
		action = new DirectTableEditorDownAction(MENU_DOWN, this);
		action.setEnabled(isDownAvailable());
		mgr.add(action);
	}
	/* ADD,DELETE */
	createAddDeleteMenuItems(mgr);
}
/**
 * Delete is enabled when any row is selected; Add is added with no enable check.
 */
protected void createAddDeleteMenuItems(IMenuManager mgr){
	Action action;
	int selectedCount = getTable().getSelectionCount();

	/* DELETE */
	action = new DirectTableEditorDeleteAction(MENU_DELETE, this);
	action.setEnabled(selectedCount > 0);
	mgr.add(action);

	/* ADD */
	mgr.add(new DirectTableEditorAddAction(MENU_ADD, this));
}
protected abstract String[] getMenuColumns();
protected void handleAddButton(SelectionEvent e) {
	doAdd();
}
protected abstract void handleDeleteButton(SelectionEvent e);
protected abstract void handleDownButton(SelectionEvent e);
/**
 * Tab moves the editor to the next column of the same row and Shift+Tab to the previous one,
 * wrapping at the ends; with three columns, Tab from column 2 goes to 0 and Shift+Tab from 0 goes
 * to 2. The current value is committed first.
 */
private void handleKeyTraversed(TraverseEvent e) {
	if (currentCellEditor != null) {
		if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			// Remember the column being left before the editor is closed.
			int newIndex = tableEditor.getColumn();
			disableCellEditor();
			int selected = currentSelection;
			
			// If the currently selected index is not a valid index
			// in the table, then just return and don't go to edit
			// mode.
			if(selected < 0) return;
			else if(getTable().getItemCount() <= selected) return;
			
			if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
				newIndex ++;
				if (newIndex >= cellEditors.length)
					newIndex = 0;
			} else {
				newIndex --;
				if (newIndex < 0)
					newIndex = cellEditors.length - 1;
			}
			// Keeps the tab key from moving focus out of the table.
			e.doit = false;
			// The next cell belongs to an existing row, so its commit goes to editEntry.
			add = false;
			startActivationThread(getTable().getItem(selected), selected, newIndex);
		}
	}
}
/**
 * A left click on a cell of the single selected row commits any open edit and opens that cell; any
 * other click only commits.
 */
protected void handleMouseDown(MouseEvent e) {
	disableCellEditor();
	TableItem[] item = getTable().getSelection();
	if (e.button != 1 || item.length != 1) {
		applyEditorValue();
		return;
	}
	TableItem current = item[0];
	int columnCount = getTable().getColumnCount();
	for (int i = 0; i < columnCount; i++) {
		// Finds the column whose cell bounds contain the click point.
		if (current.getBounds(i).contains(e.x, e.y)) {
			// Put this click in edit mode
			add = false;
			activateCellEditor(item[0], getTable().getSelectionIndex(), i);
			return;
		}
	}
	applyEditorValue();
}
protected abstract void handleUpButton(SelectionEvent e);
protected void initCellEditor() {
}
protected abstract boolean isDownAvailable();
protected abstract boolean isUpAvailable();
/**
 * Sets up click-to-edit, the TableEditor, the cell editors and a context menu whose items are
 * rebuilt by fillContextMenu each time it opens.
 */
private void prepareDirectEditing() {
	getTable().addMouseListener(new MouseAdapter() {
		public void mouseDown(MouseEvent event) {
			handleMouseDown(event);
		}
	});
	tableEditor = new TableEditor(getTable());
	createCellEditors();
	MenuManager mm = new MenuManager(ID_MM_TABLE, ID_MM_TABLE);
	mm.setRemoveAllWhenShown(true);
	mm.addMenuListener(new IMenuListener() {
		public void menuAboutToShow(IMenuManager mgr) {
			fillContextMenu(mgr);
		}
	});
	Menu menu = mm.createContextMenu(getTable());
	getTable().setMenu(menu);
}
/**
 * Up and Down exist only when up/down is enabled, so they are toggled only then.
 */
protected void setEnabled(boolean enable) {
	super.setEnabled(enable);
	addButton.setEnabled(enable);
	deleteButton.setEnabled(enable);
	if (getUpdown()) {
		upButton.setEnabled(enable);
		downButton.setEnabled(enable);
	}
}
/**
 * Runs activateCellEditor later on the UI thread: a short-lived thread posts it with asyncExec, so
 * it runs after the current traverse event has been handled rather than inside it.
 */
private void startActivationThread(
		final TableItem tableItem, 
		final int tableItemIndex, 
		final int columnIndex) {
	Thread t = new Thread() {
		public void run() {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					activateCellEditor(tableItem, tableItemIndex, columnIndex);
				}
			});
		}
	};
	t.start();
}
}

/*
 * Adds in-place text editing of cells to a table page. A left click on a cell of the single
 * selected row, the add action, or Tab and Shift+Tab opens a text editor over one cell. Applying
 * that editor passes the new text to the subclass hooks addEntry or editEntry. createGroup1 calls
 * prepareDirectEditing, which builds the TableEditor and the per-column editors, so no editor can
 * open before then. At most one editor is open at a time, held in currentCellEditor, with the add
 * flag and currentSelection recording how and where it was opened. Focus loss, a new click or a
 * tab move applies the open editor and closes it through deactivateCellEditor.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellEditor.LayoutData;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public abstract class DirectTableTextEditorPage extends TableEditorPage implements ICellEditorListener {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	protected static final int ENTERY_KEY = 13;
	protected TableEditor tableEditor;
	/**
	 * One slot per table column, non-null only where columnEditable marks the column editable, so
	 * every lookup is guarded by that flag.
	 */
	protected CellEditor[] cellEditors;
	/**
	 * The editor now open, or null when none is; activateCellEditor will not open a second one
	 * while this is set.
	 */
	protected CellEditor currentCellEditor = null;
	/**
	 * Row index of the open editor, read back when the value is applied and when Tab moves to a
	 * neighbouring cell.
	 */
	protected int currentSelection;
	/**
	 * True while the open editor belongs to a row just appended by doAdd, so applying it calls
	 * addEntry instead of editEntry.
	 */
	protected boolean add = false;
	/**
	 * Editable flag per column; activateCellEditor indexes it with any column below
	 * cellEditors.length, so it needs an entry for every table column.
	 */
	protected boolean[] columnEditable = null;

	private boolean addDelete;

	/**
	 * @see TableEditorPage#TableEditorPage(boolean, boolean, boolean)
	 */
	public DirectTableTextEditorPage(boolean check, boolean multiple, boolean updown, boolean addDelete, boolean[] columnEditable) {
		super(check, multiple, updown);
		this.columnEditable = columnEditable;
		this.addDelete = addDelete;
	}

	public void activateCellEditor(TableItem item, int row, int column) {
		// if cellEditor is already opened, return
		if (currentCellEditor != null) {
			return;
		}

		// only columns in range that are editable
		if (column < 0 || cellEditors.length <= column || columnEditable[column] == false) {
			// Example: with flags {true, false, true}, a request for column 1 or column 3 ends
			// here, which also keeps the null slot of column 1 from being used.
			return;
		}

		// enable cell editor
		currentCellEditor = cellEditors[column];
		currentCellEditor.setValue(item.getText(column));

		// Subclass hook that runs after the value is set and before activation.
		initCellEditor();
		currentCellEditor.activate();

		// The control that will be the editor must be a child of the Table
		if (currentCellEditor.getControl() == null) {
			// With no control there is nothing to place in the cell, so the editor is closed and
			// the field cleared for the next activation.
			currentCellEditor.deactivate();
			currentCellEditor = null;
			return;
		}

		// open new cellEditor
		currentSelection = row;
		// The row is stored so that applyEditorValue and tab traversal know which entry is being
		// edited.
		table.showSelection();

		// compute position
		LayoutData layout = currentCellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// The editor is made at least as wide as the cell so that it covers the text it replaces.
		tableEditor.minimumWidth = item.getBounds(column).width;
		tableEditor.setEditor(currentCellEditor.getControl(), item, column);

		// listen events
		currentCellEditor.getControl().addFocusListener(focusListener);
		// These additions are undone in deactivateCellEditor, so reopening the same column's
		// editor does not register the listeners twice.
		currentCellEditor.getControl().addTraverseListener(traverseListener);
		currentCellEditor.addListener(this);
		currentCellEditor.setFocus();
	}

	protected abstract void addEntry(String[] values);

	/**
	 * Applies the currently selected value and deactivates the cell editor
	 */
	public void applyEditorValue() {
		if (currentCellEditor != null) {
			int column = tableEditor.getColumn();

			// If no column, then not in an edit mode
			if (column < 0) {
				return;
			}
			// if it is not editable, return (if disabled, return with no value
			// changes)
			else if (columnEditable[column] == false) {
				return;
			}

			if (currentCellEditor.isValueValid()) {
				String newValue = (String) currentCellEditor.getValue();
				if (checkCellValue(newValue, column)) {
					if (add) {
						// For a new row every column starts empty and only the edited one holds
						// the typed text: with three columns and column 0 set to "abc", the values
						// are {"abc", "", ""}.
						String[] values = createInitialValues();
						values[column] = newValue;
						addEntry(values);
					}
					else {
						editEntry(currentSelection, column, newValue);
					}
				}
			}
		}
		// Invalid values and values that checkCellValue rejects are dropped here as the editor
		// closes.
		deactivateCellEditor();
	}

	/**
	 * Cancels any edit that is in progress
	 */
	public void cancelEditor() {
		deactivateCellEditor();
	}

	/**
	 * New Value verification. Override this if you need to check values or make conversions.
	 */
	protected boolean checkCellValue(String value, int column) {
		return true;
	}

	protected void createButtons() {
		// left to the extending classes
	}

	protected void createCellEditors() {
		// Create an editor for each editable column.
		cellEditors = new CellEditor[getColumns().length];
		for (int i = 0; i < cellEditors.length; i++) {
			if (columnEditable != null && columnEditable[i] == true) {
				cellEditors[i] = new TextCellEditor(table);
			}
		}
	}

	protected void createGroup1() {
		super.createGroup1();
		// This runs after the superclass has built the table, which prepareDirectEditing needs.
		prepareDirectEditing();
	}

	protected String[] createInitialValues() {
		String values[] = new String[getColumns().length];
		// initialize item
		for (int i = 0; i < values.length; i++) {
			values[i] = ""; //$NON-NLS-1$
		}
		return values;
	}

	protected void createTableItem(String[] values) {
		TableItem item = new TableItem(table, SWT.NULL);
		item.setText(values);
	}

	protected void deactivateCellEditor() {
		// The control is detached from the cell first, whether or not a cell editor is open.
		tableEditor.setEditor(null, null, tableEditor.getColumn());

		if (currentCellEditor != null) {
			currentCellEditor.getControl().removeFocusListener(focusListener);
			currentCellEditor.getControl().removeTraverseListener(traverseListener);
			currentCellEditor.removeListener(this);
			currentCellEditor.deactivate();
			// Clearing the field lets activateCellEditor open the next editor.
			currentCellEditor = null;
		}

		// redraw the table after editing
		table.redraw();
	}

	protected void disableCellEditor() {
		if (currentCellEditor != null) {
			applyEditorValue();
			// This makes sure the editor is closed even when applyEditorValue returns early for a
			// missing or non-editable column.
			deactivateCellEditor();
		}
	}

	public void dispose() {
		super.dispose();

		if (tableEditor != null) {
			tableEditor = null;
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
	}

	protected void doAdd() {
		add = true;
		// The item count taken before the append is the new row's index; with 4 rows, the new row
		// is row 4.
		int newIndex = table.getItemCount();
		TableItem item = new TableItem(table, SWT.NULL);
		item.setText(createInitialValues());
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		table.select(newIndex);
		// Editing starts in column 0; if that column is not editable, no editor opens and the
		// blank row stays in the table.
		activateCellEditor(item, newIndex, 0);
		if (check) {
			item.setChecked(false);
		}
	}

	protected abstract void doDelete();

	protected abstract void doDown();

	protected void doEdit(int index) {
		TableItem[] items = table.getSelection();
		if (items.length == 1) {
			add = false;
			activateCellEditor(items[0], table.getSelectionIndex(), index);
		}
	}

	protected abstract void doUp();

	protected abstract void editEntry(int row, int column, String value);

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

	protected abstract String[] extractValues(int index);

	protected abstract String[] getMenuColumns();

	protected void handleAddButton(SelectionEvent e) {
		doAdd();
	}

	protected abstract void handleDeleteButton(SelectionEvent e);

	protected abstract void handleDownButton(SelectionEvent e);

	private void handleKeyTraversed(TraverseEvent e) {
		// Only Tab and Shift+Tab with an open editor are handled; other traversals pass through
		// unchanged.
		if (currentCellEditor != null && (SWT.TRAVERSE_TAB_NEXT == e.detail || SWT.TRAVERSE_TAB_PREVIOUS == e.detail)) {
			// The column is read before the editor is applied and closed.
			int column = tableEditor.getColumn();
			disableCellEditor();
			int row = currentSelection;
			// The saved row is checked against the table as it stands after the apply, and a row
			// out of range stops the move.
			if (row < 0 || table.getItemCount() <= row) {
				return;
			}

			// move to the next or previous column, wrapping around
			if (SWT.TRAVERSE_TAB_NEXT == e.detail) {
				// With 3 columns, Tab from column 2 goes to column 0 and Shift+Tab from column 0
				// goes to column 2.
				++column;
				if (column >= cellEditors.length) {
					column = 0;
				}
			}
			else {
				--column;
				if (column < 0) {
					column = cellEditors.length - 1;
				}
			}
			// Cancelling the traversal keeps focus inside the table.
			e.doit = false;

			add = false;
			// Activation is deferred out of this traverse event; if the target column is not
			// editable, no editor opens.
			startActivationThread(table.getItem(row), row, column);
		}
	}

	protected void handleMouseDown(MouseEvent event) {
		// begin editing the cell
		// disable and apply the value of the active cell editor
		disableCellEditor();

		TableItem[] items = table.getSelection();
		if (event.button == 1 && items.length == 1) {
			TableItem tableItem = items[0];
			int columns = table.getColumnCount();
			/*
			 * loop through the columns and find the one that was clicked.
			 */
			for (int i = 0; i < columns; i++) {
				// Each cell's bounds are tested in turn, and the first column that contains the
				// click point gets the editor.
				Rectangle bounds = tableItem.getBounds(i);
				if (bounds.contains(event.x, event.y)) {
					add = false;
					activateCellEditor(tableItem, table.getSelectionIndex(), i);
					return;
				}
			}
		}
		// Reached on other buttons, on zero or several selected rows, or on a click outside every
		// cell; the editor is already closed, so this only clears and redraws.
		applyEditorValue();
	}

	protected abstract void handleUpButton(SelectionEvent e);

	protected void initCellEditor() {
	}

	protected abstract boolean isDownAvailable();

	protected abstract boolean isUpAvailable();

	private void prepareDirectEditing() {
		table.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
		});

		tableEditor = new TableEditor(table);
		createCellEditors();
	}

	protected void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Starts a new thread that will start the activation of a cell editor
	 */
	private void startActivationThread(TableItem tableItem, int row, int column) {
		new Thread() {
			public void run() {
				// The thread only queues the activation on the UI thread with asyncExec, so it
				// runs after the current event has been handled.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						activateCellEditor(tableItem, row, column);
					}
				});
			}
		}.start();
	}

	public Table getTable() {
		return table;
	}

	/**
	 * Listens to focus lost events
	 */
	protected FocusListener focusListener = new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};

	/**
	 * Listens to tab key traversing
	 */
	protected TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};

}

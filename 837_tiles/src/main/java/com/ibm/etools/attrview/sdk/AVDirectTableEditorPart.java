package com.ibm.etools.attrview.sdk;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Attributes view framework: a table editor whose cells are edited in place: a click on a cell of
 * the selected row opens the column's cell editor; Enter (or leaving it) applies the text through
 * editEntry, or through addEntry for the empty row Add appends.
 */
public abstract class AVDirectTableEditorPart extends AVTableEditorPart {
	protected TableEditor tableEditor;
	protected CellEditor currentCellEditor;
	protected int currentSelection = -1;
	/** Set while the row Add appended is being edited: applying it adds the entry. */
	protected boolean add;

	public AVDirectTableEditorPart(AVData data, Composite parent, String title, boolean check, boolean multiple, boolean updown) {
		super(data, parent, title, check, multiple, updown);
	}

	protected void createContents() {
		super.createContents();
		prepareDirectEditing();
	}

	protected void prepareDirectEditing() {
		tableEditor = new TableEditor(table);
		tableEditor.grabHorizontal = true;
		tableEditor.grabVertical = true;
	}

	/** The editors of the columns (text editors unless a subclass says otherwise). */
	protected CellEditor[] getCellEditors() {
		CellEditor[] editors = new CellEditor[getColumnCountDef()];
		for (int i = 0; i < editors.length; i++)
			editors[i] = new TextCellEditor(table);
		return editors;
	}

	/** Whether value may be put in column (e.g. not empty in the first). */
	protected boolean checkCellValue(String value, int column) {
		return true;
	}

	protected abstract void editEntry(int row, int column, String text);

	protected abstract void addEntry(String[] values);

	protected void activateCellEditor(TableItem item, final int row, final int column) {
		deactivateCellEditor();
		CellEditor[] editors = getCellEditors();
		if (editors == null || column < 0 || column >= editors.length || editors[column] == null)
			return;
		final CellEditor editor = editors[column];
		currentCellEditor = editor;
		currentSelection = row;
		String[] texts = extractDisplayStrings(row);
		editor.setValue(texts != null && column < texts.length && texts[column] != null ? texts[column] : ""); //$NON-NLS-1$
		editor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				AVDirectTableEditorPart.this.applyEditorValue();
			}

			public void cancelEditor() {
				deactivateCellEditor();
			}

			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		tableEditor.setEditor(editor.getControl(), item, column);
		editor.activate();
		editor.setFocus();
	}

	/** Applies the text of the active cell editor to its cell (called when the editor applies its value). */
	public void applyEditorValue() {
		if (currentCellEditor == null)
			return;
		int row = currentSelection;
		int column = tableEditor.getColumn();
		Object value = currentCellEditor.getValue();
		String text = value != null ? value.toString() : ""; //$NON-NLS-1$
		deactivateCellEditor();
		if (!checkCellValue(text, column))
			return;
		if (add && row >= getRowCount()) {
			String[] values = new String[getColumnCountDef()];
			values[column] = text;
			add = false;
			addEntry(values);
		} else {
			editEntry(row, column, text);
		}
	}

	public void deactivateCellEditor() {
		if (tableEditor != null && tableEditor.getEditor() != null && !tableEditor.getEditor().isDisposed())
			tableEditor.setEditor(null, null, 0);
		if (currentCellEditor != null) {
			currentCellEditor.deactivate();
			currentCellEditor = null;
		}
		currentSelection = -1;
	}

	/** Closes the cell editor without applying its text. */
	public void disableCellEditor() {
		deactivateCellEditor();
		if (add && table != null && table.getItemCount() > getRowCount())
			table.remove(table.getItemCount() - 1);
		add = false;
	}

	/** The cell values a row being added starts with: one empty value per column. */
	protected String[] createInitialValues() {
		String[] values = new String[table.getColumnCount()];
		java.util.Arrays.fill(values, ""); //$NON-NLS-1$
		return values;
	}

	/** Add (the Add button's doAdd): appends an empty row and edits its add column (getColumnAddIndex). */
	public void doAdd() {
		add = true;
		TableItem item = new TableItem(table, SWT.NONE);
		table.setSelection(item);
		activateCellEditor(item, table.getItemCount() - 1, getColumnAddIndex());
	}

	public void mouseDown(MouseEvent e) {
		if (!isEnabled() || table.getSelectionCount() != 1)
			return;
		Point p = new Point(e.x, e.y);
		TableItem item = table.getItem(p);
		if (item == null || table.indexOf(item) != table.getSelectionIndex())
			return;
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (item.getBounds(i).contains(p)) {
				activateCellEditor(item, table.indexOf(item), i);
				return;
			}
		}
	}

	public void doEdit(int row) {
		if (0 <= row && row < table.getItemCount())
			activateCellEditor(table.getItem(row), row, 0);
	}

	public void dispose() {
		deactivateCellEditor();
		if (tableEditor != null)
			tableEditor.dispose();
		tableEditor = null;
		super.dispose();
	}
}

/*
 * Handles in-place cell editing for a table-like viewer. handleMouseDown or editElement picks the
 * single selected item and a column; activateCellEditor loads the value from the cell modifier and
 * places the editor control over the cell; applyEditorValue or cancelEditing ends the edit. Only
 * one editor is active at a time, held in fCellEditor, and starting a new edit applies the current
 * one first. Losing focus applies the value, and a second press within the double-click time
 * cancels the edit and hands over to the double-click handling.
 */
package com.ibm.etools.mft.admin.ui.viewer;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

/**
 * The cell editing of a table-like viewer: a mouse press on a cell of a selected item opens the
 * column's cell editor on the element's value (read through the cell modifier under the column's
 * property); the edited value goes back through the modifier when the editor applies it.
 * Subclasses tell where the cells are.
 */
abstract class MBDATableViewerImpl {

	private final StructuredViewer fViewer;
	/**
	 * The active editor, or null when none is active; both ways of ending an edit test it and
	 * clear it.
	 */
	private CellEditor fCellEditor;
	private CellEditor[] fCellEditors;
	private ICellModifier fCellModifier;
	private String[] fColumnProperties;
	private Item fTableItem;
	/**
	 * The column being edited. saveEditorValue also uses it to find the property, so it must stay
	 * fixed while an editor is open.
	 */
	private int fColumnNumber;
	private ICellEditorListener fCellEditorListener;
	private FocusAdapter fFocusListener;
	private MouseListener fMouseListener;
	/**
	 * The event time up to which a press counts as a double click. Each first-button press sets it
	 * to its own time plus the display's double-click interval.
	 */
	private int fDoubleClickExpirationTime;

	MBDATableViewerImpl(StructuredViewer viewer) {
		fViewer = viewer;
		// Forwards the editor's own cancel and apply signals to this class, so they end the edit
		// the same way a focus loss does.
		fCellEditorListener = new ICellEditorListener() {
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}

			public void cancelEditor() {
				MBDATableViewerImpl.this.cancelEditing();
			}

			public void applyEditorValue() {
				MBDATableViewerImpl.this.applyEditorValue();
			}
		};
	}

	abstract Rectangle getBounds(Item item, int columnNumber);

	abstract int getColumnCount();

	abstract Item[] getSelection();

	abstract void setEditor(Control w, Item item, int columnNumber);

	abstract void setSelection(StructuredSelection selection, boolean b);

	abstract void showSelection();

	abstract void setLayoutData(CellEditor.LayoutData layoutData);

	abstract void handleDoubleClickEvent();

	StructuredViewer getViewer() {
		return fViewer;
	}

	private void activateCellEditor() {
		// Nothing opens when there is no editor for the column; the length check keeps an
		// out-of-range column from reaching the array.
		if (fCellEditors == null || fColumnNumber >= fCellEditors.length || fCellEditors[fColumnNumber] == null)
			return;
		Object element = fTableItem.getData();
		// A missing or too-short property array gives a null property rather than an exception.
		String property = fColumnProperties == null || fColumnNumber >= fColumnProperties.length ? null : fColumnProperties[fColumnNumber];
		if (fCellModifier == null || !fCellModifier.canModify(element, property))
			return;
		fCellEditor = fCellEditors[fColumnNumber];
		fCellEditor.setValue(fCellModifier.getValue(element, property));
		final Control control = fCellEditor.getControl();
		fCellEditor.activate();
		// Without a control the editor stays active, but it is not placed over the cell and gets
		// no focus or mouse listeners.
		if (control == null)
			return;
		setLayoutData(fCellEditor.getLayoutData());
		setEditor(control, fTableItem, fColumnNumber);
		fCellEditor.setFocus();
		// The focus listener is made once and reused across edits; applyEditorValue removes it
		// from the control.
		if (fFocusListener == null) {
			fFocusListener = new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					applyEditorValue();
				}
			};
		}
		control.addFocusListener(fFocusListener);
		// A new mouse listener is added for each edit and is removed on the next press either way,
		// so it reacts only to the first press after the editor opens. For example, with presses
		// at 1000 ms and 1300 ms and a 500 ms interval, 1300 <= 1500, so the second press counts
		// as a double click.
		fMouseListener = new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				// a second press soon after the first is the double click of the item
				if (e.time <= fDoubleClickExpirationTime) {
					control.removeMouseListener(fMouseListener);
					cancelEditing();
					handleDoubleClickEvent();
				} else if (fMouseListener != null) {
					control.removeMouseListener(fMouseListener);
				}
			}
		};
		control.addMouseListener(fMouseListener);
		fCellEditor.addListener(fCellEditorListener);
	}

	private void activateCellEditor(MouseEvent event) {
		// There is nothing to edit when the press found no single selected item or the item has
		// been disposed.
		if (fTableItem == null || fTableItem.isDisposed())
			return;
		int columnToEdit = -1;
		int columns = getColumnCount();
		// A viewer with no columns edits column 0 wherever the press lands. Otherwise the first
		// column whose bounds hold the point is used, and a press outside every column opens
		// nothing.
		if (columns == 0) {
			columnToEdit = 0;
		} else {
			for (int i = 0; i < columns; i++) {
				if (getBounds(fTableItem, i).contains(event.x, event.y)) {
					columnToEdit = i;
					break;
				}
			}
		}
		if (columnToEdit == -1)
			return;
		fColumnNumber = columnToEdit;
		activateCellEditor();
	}

	/** Ends the editing, keeping the value the editor holds. */
	void applyEditorValue() {
		// The field is cleared before saving, so a focus loss raised while the modifier runs finds
		// no editor and does not apply the value twice.
		CellEditor c = fCellEditor;
		if (c != null) {
			fCellEditor = null;
			Item t = fTableItem;
			if (t != null && !t.isDisposed())
				saveEditorValue(c, t);
			setEditor(null, null, 0);
			c.removeListener(fCellEditorListener);
			Control control = c.getControl();
			if (control != null && !control.isDisposed()) {
				if (fMouseListener != null)
					control.removeMouseListener(fMouseListener);
				if (fFocusListener != null)
					control.removeFocusListener(fFocusListener);
			}
			c.deactivate();
		}
	}

	void cancelEditing() {
		// Unlike applyEditorValue, this writes nothing through the modifier, so the edited value
		// is dropped.
		if (fCellEditor != null) {
			setEditor(null, null, 0);
			fCellEditor.removeListener(fCellEditorListener);
			CellEditor old = fCellEditor;
			fCellEditor = null;
			old.deactivate();
		}
	}

	/** Starts editing the given column of the element's item. */
	void editElement(Object element, int column) {
		// A running edit is applied before the selection moves to the element.
		if (fCellEditor != null)
			applyEditorValue();
		setSelection(new StructuredSelection(element), true);
		Item[] selection = getSelection();
		// Editing starts only when exactly one item is selected after the selection is set.
		if (selection.length != 1)
			return;
		fTableItem = selection[0];
		showSelection();
		fColumnNumber = column;
		activateCellEditor();
	}

	CellEditor[] getCellEditors() {
		return fCellEditors;
	}

	ICellModifier getCellModifier() {
		return fCellModifier;
	}

	Object[] getColumnProperties() {
		return fColumnProperties;
	}

	/** A press on a cell of the (single) selected item opens its editor. */
	void handleMouseDown(MouseEvent event) {
		// Only the first mouse button starts editing.
		if (event.button != 1)
			return;
		if (fCellEditor != null)
			applyEditorValue();
		// This is recorded before the selection check, so the editor's mouse listener can compare
		// later presses against it.
		fDoubleClickExpirationTime = event.time + org.eclipse.swt.widgets.Display.getCurrent().getDoubleClickTime();
		Item[] items = getSelection();
		// With zero items or several items selected, the item is cleared and no editor opens.
		if (items.length != 1) {
			fTableItem = null;
			return;
		}
		fTableItem = items[0];
		activateCellEditor(event);
	}

	boolean isCellEditorActive() {
		return fCellEditor != null;
	}

	private void saveEditorValue(CellEditor cellEditor, Item tableItem) {
		// An invalid value is dropped without calling the modifier. The item itself, not its data,
		// is passed to modify as the element.
		if (fCellModifier != null && cellEditor.isValueValid()) {
			String property = fColumnProperties == null || fColumnNumber >= fColumnProperties.length ? null : fColumnProperties[fColumnNumber];
			fCellModifier.modify(tableItem, property, cellEditor.getValue());
		}
	}

	void setCellEditors(CellEditor[] editors) {
		fCellEditors = editors;
	}

	void setCellModifier(ICellModifier modifier) {
		fCellModifier = modifier;
	}

	void setColumnProperties(String[] columnProperties) {
		fColumnProperties = columnProperties;
	}
}

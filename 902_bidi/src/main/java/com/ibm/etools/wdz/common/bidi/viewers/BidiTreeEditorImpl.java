/*
 * Runs in-place cell editing for a BidiTreeViewer. A click, a traversal key or editElement all
 * lead to activate. activate checks the editor array, the column properties and the cell modifier,
 * loads the modifier's value into the column's editor and places the editor's control over the
 * tree cell. cellEditor, item and column describe the one open edit. Applying or cancelling clears
 * them and detaches the listener, and an open edit is always applied before a new one is started.
 */
package com.ibm.etools.wdz.common.bidi.viewers;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Cell editing of a {@link BidiTreeViewer}: a click on a cell, or Tab/Return on the selected item,
 * opens the column's cell editor over the cell (the column clicked, else the viewer's active
 * column) when the cell modifier allows; the value goes back through the modifier.
 */
public class BidiTreeEditorImpl {
	private final BidiTreeViewer viewer;
	private final TreeEditor treeEditor;
	/**
	 * Indexed by column number: a null entry, or an array shorter than the column, leaves that
	 * column uneditable.
	 */
	private CellEditor[] cellEditors;
	private ICellModifier cellModifier;
	private String[] columnProperties;
	/**
	 * Non-null only while an edit is open; isCellEditorActive and every entry point test it.
	 */
	private CellEditor cellEditor;
	private Item item;
	/**
	 * -1 while no edit is open; deactivate resets it.
	 */
	private int column = -1;

	/**
	 * Routes the editor's commit and cancel back into this class; value changes while the user
	 * types are ignored.
	 */
	private final ICellEditorListener listener = new ICellEditorListener() {
		public void applyEditorValue() {
			applyEditorValueAndDeactivate();
		}

		public void cancelEditor() {
			cancelEditing();
		}

		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		}
	};

	public BidiTreeEditorImpl(BidiTreeViewer viewer) {
		this.viewer = viewer;
		this.treeEditor = new TreeEditor(viewer.getTree());
		this.treeEditor.grabHorizontal = true;
	}

	public CellEditor[] getCellEditors() {
		return cellEditors;
	}

	public void setCellEditors(CellEditor[] editors) {
		cellEditors = editors;
	}

	public ICellModifier getCellModifier() {
		return cellModifier;
	}

	public void setCellModifier(ICellModifier modifier) {
		cellModifier = modifier;
	}

	public Object[] getColumnProperties() {
		return columnProperties;
	}

	public void setColumnProperties(String[] properties) {
		columnProperties = properties;
	}

	public boolean isCellEditorActive() {
		return cellEditor != null;
	}

	/** Opens the editor of the element's cell in the column. */
	public void editElement(Object element, int col) {
		// An open edit is committed first, so at most one cell editor is active.
		if (cellEditor != null) {
			applyEditorValueAndDeactivate();
		}
		TreeItem treeItem = viewer.findTreeItem(element);
		if (treeItem != null) {
			viewer.getTree().showItem(treeItem);
			activate(treeItem, col);
		}
	}

	/** A click: the cell under the mouse. */
	public void handleMouseDown(MouseEvent e) {
		// Only button 1 starts an edit; other buttons leave an open edit untouched.
		if (e.button != 1) {
			return;
		}
		if (cellEditor != null) {
			applyEditorValueAndDeactivate();
		}
		TreeItem treeItem = viewer.getTree().getItem(new Point(e.x, e.y));
		if (treeItem == null) {
			return;
		}
		// A tree without columns still has bounds for index 0, so at least one cell is hit-tested.
		int count = Math.max(1, viewer.getTree().getColumnCount());
		for (int i = 0; i < count; i++) {
			Rectangle bounds = treeItem.getBounds(i);
			if (bounds.contains(e.x, e.y)) {
				activate(treeItem, i);
				return;
			}
		}
	}

	/** Tab or Return: the selected item's active column. */
	public void activateCellEditor(TraverseEvent e) {
		TreeItem treeItem = viewer.findSelectedItem();
		if (treeItem != null) {
			activate(treeItem, viewer.getActiveColumn());
		}
	}

	private void activate(TreeItem treeItem, int col) {
		if (cellEditors == null || col < 0 || col >= cellEditors.length || cellEditors[col] == null) {
			return;
		}
		Object element = treeItem.getData();
		// The property is null when columnProperties has no entry for the column, and canModify
		// then decides on null.
		String property = columnProperties != null && col < columnProperties.length ? columnProperties[col] : null;
		if (cellModifier == null || !cellModifier.canModify(element, property)) {
			return;
		}
		item = treeItem;
		column = col;
		cellEditor = cellEditors[col];
		cellEditor.setValue(cellModifier.getValue(element, property));
		// The listener added here is removed in deactivate, so this editor's commit and cancel
		// reach only the current edit.
		cellEditor.addListener(listener);
		Control control = cellEditor.getControl();
		cellEditor.activate();
		// An editor without a control stays marked active but is not placed over the cell.
		if (control == null) {
			return;
		}
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		treeEditor.horizontalAlignment = layout.horizontalAlignment;
		treeEditor.grabHorizontal = layout.grabHorizontal;
		treeEditor.minimumWidth = layout.minimumWidth;
		treeEditor.setEditor(control, treeItem, col);
		cellEditor.setFocus();
	}

	private void applyEditorValueAndDeactivate() {
		CellEditor editor = cellEditor;
		if (editor == null) {
			return;
		}
		// Cleared before modify runs, so a second apply arriving through the listener finds no
		// open edit and returns.
		cellEditor = null;
		Item edited = item;
		item = null;
		// The value is written only if the item is not disposed and the editor reports it valid;
		// otherwise it is dropped, but the editor still closes.
		if (edited != null && !edited.isDisposed() && editor.isValueValid() && cellModifier != null) {
			// column is read here, before deactivate resets it to -1.
			String property = columnProperties != null && column < columnProperties.length ? columnProperties[column] : null;
			// The modifier receives the tree item itself, whereas canModify and getValue received
			// its data element.
			cellModifier.modify(edited, property, editor.getValue());
		}
		deactivate(editor);
	}

	public void cancelEditing() {
		CellEditor editor = cellEditor;
		if (editor == null) {
			return;
		}
		cellEditor = null;
		item = null;
		deactivate(editor);
	}

	private void deactivate(CellEditor editor) {
		editor.removeListener(listener);
		// The control is taken off the cell before the editor is deactivated.
		treeEditor.setEditor(null, null, 0);
		editor.deactivate();
		column = -1;
	}
}

/*
 * Provides a context menu for an attribute table that edits the single selected row's name (column
 * 0) or value (column 1) in place, using the viewer's cell editors placed over the cell by an SWT
 * TableEditor. Each menu action first commits any open edit, then activates the editor for the
 * chosen column. While an editor is open, losing focus commits it, and Tab or Shift+Tab commit it
 * and move to the next or previous column that has an editor, reopening it later on the UI thread.
 * Committed text is written to the item and passed to the viewer's cell modifier.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.webedit.palette.ResourceHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AttributeMenu extends MenuManager implements ICellEditorListener {

	private TableViewer tableViewer;
	private TableEditor tableEditor;
	/**
	 * The editor currently in use; it is reset to null on deactivation, and disableCellEditor
	 * treats non-null as an edit in progress.
	 */
	private CellEditor cellEditor;

	private class EditAttrNameAction extends Action {
		public EditAttrNameAction() {
			super(ResourceHandler._UI_Edit_Name_1);
			setEnabled(true);
		}
		public void run() {
			disableCellEditor();
			Table attrControl = tableViewer.getTable();
			TableItem[] items = attrControl.getSelection();
			// An empty or multiple selection does nothing; columnIndex is recorded so Tab
			// navigation starts from this column.
			if (items.length == 1) {
				TableItem item = items[0];
				columnIndex = 0;
				activateCellEditor(item, 0);
			}
		}
	}

	private class EditAttrValueAction extends Action {
		public EditAttrValueAction() {
			super(ResourceHandler._UI_Edit_Value_2);
			setEnabled(true);
		}
		public void run() {
			disableCellEditor();
			Table attrControl = tableViewer.getTable();
			TableItem[] items = attrControl.getSelection();
			if (items.length == 1) {
				TableItem item = items[0];
				columnIndex = 1;
				activateCellEditor(item, 1);
			}
		}
	}
	
	private class TableFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {}
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};

	private class TableTraverseListener implements TraverseListener {
		public void keyTraversed(TraverseEvent e) {
			if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
				applyEditorValue();
				handleTabNext(e);
			} else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				applyEditorValue();
				handleTabPrevious(e);
			}
		}
	};

	private TableFocusListener focusListener = new TableFocusListener();
	private TableTraverseListener traverseListener = new TableTraverseListener();
	/**
	 * columnIndex and tableItem hold the target for the deferred activation in
	 * startActivationThread and are set by the Tab handlers.
	 */
	private int columnIndex;
	private TableItem tableItem;

	public AttributeMenu(TableViewer tableViewer) {
		super();
		this.tableViewer = tableViewer;
		this.tableEditor = new TableEditor(tableViewer.getTable());
		buildMenu();	
	}
	
	public void cancelEditor() {
		deactivateCellEditor();
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}


	/**
	 * Returns early when the TableEditor has no column (negative) or no editor is active.
	 * Otherwise it writes changed text to the item and calls the cell modifier with a property
	 * chosen by column, e.g. column 1 gives "value". It ends by deactivating, so the editor closes
	 * even when nothing changed.
	 */
	public void applyEditorValue() {
		int columnToEdit = tableEditor.getColumn();
		if (columnToEdit < 0 || cellEditor == null)
			return;

		TableItem ti = tableEditor.getItem();
		if (ti != null) {
			String newText = (String) cellEditor.getValue();
			String oldText = ti.getText(columnToEdit);
			boolean modified = ((newText != oldText) || oldText == null || !newText.equals(oldText));
			if (modified) {
				ti.setText(columnToEdit, newText);
				String property;
				switch (columnToEdit) {
					case 0: 
						property = "name"; //$NON-NLS-1$
						break;
					case 1:
						property = "value"; //$NON-NLS-1$
						break;
					default:
						property = ""; //$NON-NLS-1$
				}
				tableViewer.getCellModifier().modify(ti, property, newText);
			}
		}
		deactivateCellEditor();
	}

	
	private void buildMenu() {
		add(new EditAttrNameAction());
		add(new Separator());
		add(new EditAttrValueAction());

		// Refreshes the menu's items before each showing.
		addMenuListener(
			new IMenuListener() {
				public void menuAboutToShow(IMenuManager manager) {
					AttributeMenu.this.update(true);
				}
			}
		);		
	}
	
	private CellEditor getCellEditor(int columnToEdit) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			// Out-of-range indices yield null, including editors.length, which handleTabNext's
			// loop reaches.
			if (editors != null && columnToEdit >= 0 && columnToEdit < editors.length) {
				return editors[columnToEdit];
			}
		}
		return null;
	}

	private void disableCellEditor() {
		if (cellEditor != null) {
			// applyEditorValue can return early without deactivating, so the explicit deactivate
			// still closes the editor.
			applyEditorValue();
			deactivateCellEditor();
		}
	}
	
	
	private void deactivateCellEditor() {
		// Detaches the control from the TableEditor even when no cell editor is active.
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		
		if (cellEditor != null) {
			// Editors come from the viewer and are reused, so the listeners added on activation
			// must be removed or they would pile up.
			cellEditor.removeListener(this);
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeTraverseListener(traverseListener);
			cellEditor.deactivate();
			cellEditor = null;
		}
	}

	private void activateCellEditor(TableItem item, int columnToEdit) {
		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null)
			return;
		
		cellEditor.setValue(item.getText(columnToEdit));
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// An editor without a control cannot be placed, so it is abandoned and cellEditor is
		// cleared.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}

		tableViewer.getTable().showSelection();

		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// Makes the editor at least as wide as the cell.
		tableEditor.minimumWidth = item.getBounds(columnToEdit).width;
		tableEditor.setEditor(control, item, columnToEdit);

		cellEditor.setFocus();
		cellEditor.addListener(this);
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);		
	}
	
	private void handleTabNext(TraverseEvent e) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			if (editors != null) {
				int start;
				// Wraps to column 0 after the last column; e.g. with two columns and columnIndex
				// 1, the search starts at 0. Setting e.doit to false both blocks the default focus
				// traversal and marks that a target was found.
				if (columnIndex + 1 < tableViewer.getTable().getColumnCount())
					start = columnIndex + 1;
				else
					start = 0;
				for (int i = start; i <= editors.length; i++) {
					if (getCellEditor(i) != null) {
						TableItem[] items = tableViewer.getTable().getSelection();
						if (items.length == 1) {
							columnIndex = i;
							tableItem = items[0];
							e.doit = false;
							break;
						}
					}
				}
				if (!e.doit)
					startActivationThread();
			}
		}
	}
	
	private void handleTabPrevious(TraverseEvent e) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			if (editors != null) {
				int start;
				// From column 0 the search starts at the last column and walks down to 0 without
				// wrapping again.
				if (columnIndex - 1 >= 0)
					start = columnIndex - 1;
				else
					start = tableViewer.getTable().getColumnCount() - 1;
				for (int i = start; i >= 0; i--) {
					if (getCellEditor(i) != null) {
						TableItem[] items = tableViewer.getTable().getSelection();
						if (items.length == 1) {
							columnIndex = i;
							tableItem = items[0];
							e.doit = false;
							break;
						}
					}
				}
				if (!e.doit)
					startActivationThread();
			}
		}
	}
	
	/**
	 * Posts activation to the UI thread via asyncExec so it runs after the current traverse event
	 * has finished; tableItem and columnIndex are read when it runs.
	 */
	private void startActivationThread() {
		new Thread() {
			public void run() {
				Display.getDefault().asyncExec(
					new Runnable() {
						public void run() {
							activateCellEditor(tableItem, columnIndex);
						}
					}
				);
			}				
		}.start();
	}
}

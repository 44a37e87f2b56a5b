/*
 * Adds a context menu to a table viewer that opens the viewer's own cell editor on the single
 * selected row, column 0 for the name and column 1 for the value. While an editor is open, its
 * control carries a focus listener and a traverse listener. Losing focus writes the value back and
 * closes the editor. Tab or Shift+Tab commits the value and moves editing to the next or previous
 * column that has a cell editor. Committed text goes into the TableItem and to the viewer's cell
 * modifier as the "name" or "value" property.
 */
package com.ibm.etools.portal.internal.palette.customize;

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

class AttributeMenu extends MenuManager implements ICellEditorListener {

	private class EditAttrNameAction extends Action {
		
		public EditAttrNameAction() {
			super(Messages._UI_AttributeMenu_0);
			setEnabled(true);
		}
		
		public void run() {
			// An editor that is still open is committed first, so switching cells does not lose
			// the typed text.
			disableCellEditor();
			Table attrControl = tableViewer.getTable();
			TableItem[] items = attrControl.getSelection();
	          // The action does nothing unless exactly one row is selected.
	          if (items.length == 1) {
	            TableItem item = items[0];
	            columnIndex = 0;
	            activateCellEditor(item, 0);
	          }
		}
	}

	private class EditAttrValueAction extends Action {
		
		public EditAttrValueAction() {
			super(Messages._UI_AttributeMenu_1);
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

		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	}
	
	private class TableTraverseListener implements TraverseListener {

		public void keyTraversed(TraverseEvent e) {
			// Both Tab directions commit before moving, so the value reaches the cell modifier
			// even though focus moves to another cell.
			if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
				applyEditorValue();
				handleTabNext(e);
			}
			else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				applyEditorValue();
				handleTabPrevious(e);
			}
		}
	}

	TableViewer tableViewer;
	private TableEditor tableEditor;
	private CellEditor cellEditor;
	private TableFocusListener focusListener = new TableFocusListener();
	private TableTraverseListener traverseListener = new TableTraverseListener();
	/**
	 * Column of the cell being edited or about to be edited; the tab handlers start their search
	 * from it.
	 */
	int columnIndex;
	/**
	 * Row the delayed activation opens the editor on; only the tab handlers set it.
	 */
	TableItem tableItem;

	public AttributeMenu(TableViewer tableViewer) {
		super();
		this.tableViewer = tableViewer;
		this.tableEditor = new TableEditor(tableViewer.getTable());
		buildMenu();
	}
	
	public void cancelEditor() {
		this.deactivateCellEditor();
	}
	
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

	/**
	 * Writes the cell editor's value back to the table item and the cell
	 * modifier, then deactivates the editor.
	 */
	public void applyEditorValue() {
		String property;
	    int columnToEdit = tableEditor.getColumn();
	    // Nothing is applied when no cell has been placed in the table editor yet or no cell
	    // editor is open.
	    if (columnToEdit < 0 || this.cellEditor == null) return;
	    TableItem ti = tableEditor.getItem();
	    if(ti != null) {
	    	String newText = (String)this.cellEditor.getValue();
	    	String oldText = ti.getText(columnToEdit);
	    	boolean modified = newText != oldText || oldText == null || !newText.equals(oldText);
	    	if(modified) {
	    		ti.setText(columnToEdit, newText);
				switch(columnToEdit) {
					case 0:
						property = "name"; //$NON-NLS-1$
						break;
					case 1:
						property = "value"; //$NON-NLS-1$
						break;
					default:
						property = ""; //$NON-NLS-1$
						break;
				}
				// The cell modifier receives the new text under "name" for column 0 and "value"
				// for column 1; any other column sends an empty property.
				this.tableViewer.getCellModifier().modify(ti, property, newText);
	    	}
	    }
	    // Runs whether or not the text changed, so every apply also closes the editor.
	    this.deactivateCellEditor();
	}

	private void buildMenu() {
		add(new EditAttrNameAction());
		add(new Separator());
		add(new EditAttrValueAction());
		
		this.addMenuListener(new IMenuListener() {
					public void menuAboutToShow(IMenuManager manager) {
						// Refreshes the menu items each time, just before the menu is shown.
						update(true);
					}
				});
		
	}
	
	private CellEditor getCellEditor(int columnToEdit) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			// Gives null for a negative column, for one past the editor array, or for a column
			// whose editor slot is empty; callers treat that as "no editor here".
			if (editors != null && columnToEdit >= 0 && columnToEdit < editors.length){
				return editors[columnToEdit];
			}
		}
		return null;
	}

	void disableCellEditor() {
		if(cellEditor != null) {
			applyEditorValue();	    
			deactivateCellEditor();
	    }
	}

	private void deactivateCellEditor() {
		// Detaches the control from the table cell but keeps the last column in the table editor.
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (cellEditor != null) {
			// The editors belong to the viewer and are reused for each activation, so the
			// listeners added in activateCellEditor must come off here or they would pile up.
			cellEditor.removeListener(this);
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeTraverseListener(traverseListener);
			cellEditor.deactivate();
			cellEditor = null;
		}
	}
	
	void activateCellEditor(TableItem item, int columnToEdit) {
		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null) {
			return;
		}
		  
	    // The editor starts with the cell's current text.
	    cellEditor.setValue(item.getText(columnToEdit));    
	
	    // Activate the cell
	    
	    cellEditor.activate(); 
	
	    Control control = cellEditor.getControl();
	    // Without a control there is nothing to place over the cell, so the editor is closed again
	    // before any listener is attached.
	    if (control == null) {
	      cellEditor.deactivate();
	      cellEditor = null;
	      return;
	    }
	    
	    // Set input focus on the cell editor
	    
	    tableViewer.getTable().showSelection();
	    CellEditor.LayoutData layout = cellEditor.getLayoutData();
	    tableEditor.horizontalAlignment = layout.horizontalAlignment;
	    tableEditor.grabHorizontal = layout.grabHorizontal;
	    // The editor is made at least as wide as the cell it covers.
	    tableEditor.minimumWidth = item.getBounds(columnToEdit).width;
	    tableEditor.setEditor(control, item, columnToEdit); 
	    cellEditor.setFocus();
	    
	    // Add the monitors
	
	    cellEditor.addListener(this);
        cellEditor.getControl().addFocusListener(focusListener);
        cellEditor.getControl().addTraverseListener(traverseListener);
	  }
	
	void handleTabNext(TraverseEvent e) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			if (editors != null){
				// Wraps to column 0 after the last column; for example, with 2 columns and
				// columnIndex 1, the search starts at 0.
				int start = this.columnIndex + 1 < tableViewer.getTable().getColumnCount() ? this.columnIndex + 1 : 0;
				for(int i = start; i <= editors.length; i++) {
					if (getCellEditor(i) != null) {
						TableItem[] items = tableViewer.getTable().getSelection();
				          if (items.length == 1) {
				            this.columnIndex = i;
				            this.tableItem = items[0];
				            // Setting doit to false stops SWT's normal tab traversal, and it is
				            // also the flag showing that a target column was found.
				            e.doit = false;
				            break;
				          }
					}
				}
				if(!e.doit) {
					startActivationThread();
				}
			}
		}
	}
	
	void handleTabPrevious(TraverseEvent e) {
		if (tableViewer != null) {
			CellEditor[] editors = tableViewer.getCellEditors();
			if (editors != null){
				// Wraps from column 0 to the last column; for example, with 2 columns and
				// columnIndex 0, the search starts at 1.
				int start = this.columnIndex - 1 >= 0 ? this.columnIndex - 1 : tableViewer.getTable().getColumnCount() - 1;
				for(int i = start; i >= 0; i--) {
					if (getCellEditor(i) != null) {
						TableItem[] items = tableViewer.getTable().getSelection();
				          if (items.length == 1) {
				            this.columnIndex = i;
				            this.tableItem = items[0];
				            e.doit = false;
				            break;
				          }
					}
				}
				if(!e.doit) {
					startActivationThread();
				}
			}
		}
	}

	// Activates the editor for the chosen cell later on the UI thread
	private void startActivationThread() {
		new Thread() {
			public void run () {
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {
						activateCellEditor(tableItem, columnIndex);
					}});
			}
		}.start();
	}
}

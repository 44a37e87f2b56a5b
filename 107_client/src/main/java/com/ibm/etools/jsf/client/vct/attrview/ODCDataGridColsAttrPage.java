package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;
import com.ibm.etools.jsf.client.vct.model.ODCDataGridCol;
import com.ibm.etools.jsf.client.vct.visualizer.ODCDataGridVisualizer;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

/**
 * DataGridColsAttrPage
 *
 * Single table, with Up, Down, Add, Remove buttons on the side.
 */
public class ODCDataGridColsAttrPage extends ODCDirectTableEditor {

    public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Column_List_1");

	/*
	 * The model that's being edited
	 */
	ODCDataGrid fModel;
	Composite fParent;
    String fAttributeNames[] = new String[0];
    String fValueRef = ""; //$NON-NLS-1$

	public ODCDataGridColsAttrPage(Composite parent) {
		super(parent);
		fParent = baseComposite;

        GridLayout gd = new GridLayout();
        gd.numColumns = 3;
        baseComposite.setLayout(gd);
		
		createTable(baseComposite, new String[] {
                ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name_0"),
                ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridColsAttrPage.Column_header_1"), //$NON-NLS-1$
			}, new int[] {
			    1, 1
		});

		createButtons(baseComposite);
        
        setupScrolledComposite();
		
		setup();
	}

    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.extended.odct0042"; //$NON-NLS-1$
    }

	protected void setup() {
		super.setup();
	}

	/** 
	 * Updates the widgets on the page to match the model
	 */
	public void update(ODCControl model) {
		// The model's columns are the reference, and the table rows are brought into line with
		// them: existing rows are reused, rows that already match are skipped, missing rows are
		// appended, and extra rows are trimmed from the end.
		fModel = (ODCDataGrid)model;

		// The flag stays true for the whole refresh and is cleared again at the end.
		updating = true;
		
        // At the moment, only update the list of binding attribute names
        // if the databinding string has changed
        if (!fModel.getValue().equals(fValueRef)) {
            fValueRef = fModel.getValue();
            fAttributeNames = collectAttributeNames(fValueRef, null, fModel.getNode());
            ((ComboBoxCellEditor)fCellEditors[0]).setItems(fAttributeNames);
        }

        boolean changed = false;
		int numColumns = fModel.getNumberOfColumns();
        // This counts down once per model column, so after the loop any value above zero is the
        // number of surplus rows. Example: 5 rows and 3 columns leave 2, and rows 4 and 3 are then
        // removed.
        int tableItemCount = fTable.getItemCount();
		for (int i = 0; i < numColumns; i++) {
                TableItem item = null;
                if (tableItemCount-- > 0) {
                    ODCDataGridCol column = fModel.getColumn(i);
                    if(column==null) {
                        /* Shouldn't ever happen! */
                        return;
                    }
                    item = fTable.getItem(i);
                    // A row whose texts already equal the model values is left alone, so an
                    // unchanged grid does not count as changed.
                    if (item.getText(0).equals(column.getAttributeName()) &&
                        item.getText(1).equals(column.getColHead())
                       ) {
                        continue;
                    }
                }
                if (item == null) {
                    item = new TableItem(fTable, SWT.NONE);
                }
                fillTableItemWithModel(item, i);
                changed = true;
		}
        
        //** Delete leftover items **
        if (tableItemCount > 0) {
            // Rows are removed from the highest index downward, so the indices still to be removed
            // stay valid.
            int lastIndex = fTable.getItemCount() - 1;
            while (tableItemCount-- > 0) {
                fTable.remove(lastIndex--);                        
            }
        }
        
        int tableSelection = fTable.getSelectionIndex();
        int modelSelection = fModel.getFocusedColumnIndex();
        // The table selection is pushed from the model's focused column only after a change or a
        // mismatch, and never when there are no columns left to select.
        if (changed || tableSelection != modelSelection) {
            if (fModel.getNumberOfColumns() > 0) {
                fTable.setSelection(fModel.getFocusedColumnIndex());            
            }
        }
        
		updating = false;
	}
 
	/*
	 * Sets <code>item</code> to display the data of DataGridCol 
	 * at index <code>columnIndex</code>.
	 */
	private void fillTableItemWithModel(TableItem item, int columnIndex) {
		String name, value;

		ODCDataGridCol column = fModel.getColumn(columnIndex);
		if(column == null) {
			return;
		}
		
		/* Attribute name */
		name = column.getAttributeName();
		if(name == null) {
			name = ""; //$NON-NLS-1$
		}		
		item.setText(0,name);
	
		/* Column header */
		value = column.getColHead();
		if(value == null) {
			value = ""; //$NON-NLS-1$
		}		
		item.setText(1,value);
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

		/* ADD button  - add a column to the end */
		if (event.getSource().equals(fAddButton)) {
            // The current row count is the index the new column gets at the end of the model, so
            // the model and the table stay aligned.
            int index = fTable.getItemCount();
			ODCDataGridCol column = new ODCDataGridCol();
			column.setAttributeName(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1")); //$NON-NLS-1$
            fModel.addColumn(index, column);
			TableItem item = new TableItem(fTable, SWT.NONE);
            fillTableItemWithModel(item, index);
            fModel.updateDocument();
            fModel.setFocusToColumn(index);
            fTable.setSelection(index);
			/* Edit attribute name */
			activateCellEditor(item, index, 0);
		}

		/* REMOVE button - remove the selected column */
		else if (event.getSource().equals(fRemoveButton)) {
			int selection = fTable.getSelectionIndex();
			if (selection == -1)
				return;
			fModel.removeColumn(selection);
			fTable.remove(selection);
			fModel.updateDocument();
            if (fModel.getNumberOfColumns() > 0) {
                // If the last row was removed, the selection moves back one. Example: with 3 rows,
                // removing index 2 leaves 2 rows, so index 1 is selected.
                if (selection == fTable.getItemCount()) {
                    selection--;
                }
                // Set the focus to the adjacent column
                fModel.setFocusToColumn(selection);     
                fTable.setSelection(selection);
            }
			deactivateCellEditor();
		}

		/* UP button - swap with column above */
		else if (event.getSource().equals(fUpButton)) {
			int selection = fTable.getSelectionIndex();
			if(selection == -1 || selection == 0) {
				return;
			}
			// Swap the actual data in the model
			swapNode(fModel.getColumn(selection), fModel.getColumn(selection-1));
			// Don't need to activate any editors
			
            //Refresh the column selected in the global visualizer
            fModel.setFocusToColumn(selection - 1);
            refreshVisualizer();
			
			// Both rows are refilled from the model because both of their values were swapped.
			fillTableItemWithModel(fTable.getItem(selection),selection);
			fillTableItemWithModel(fTable.getItem(selection-1),selection-1);
			fTable.setSelection(selection-1);
		}

		/* DOWN button - swap with column below */
		else if (event.getSource().equals(fDownButton)) {
			int selection = fTable.getSelectionIndex();
			if(selection == -1 || 
			   selection == fTable.getItemCount()-1) {
				return;
			}
			// Swap the actual data in the model
			swapNode(fModel.getColumn(selection), fModel.getColumn(selection+1));
			// Don't need to activate any editors
			
            //Refresh the column selected in the global visualizer
            fModel.setFocusToColumn(selection + 1);
            refreshVisualizer();
			
			fillTableItemWithModel(fTable.getItem(selection),selection);
			fillTableItemWithModel(fTable.getItem(selection+1),selection+1);
			fTable.setSelection(selection+1);
		}

		/* The Attributes list has been selected */
		else if (event.getSource().equals(fTable)) {
			int selection = fTable.getSelectionIndex();
			if (selection == -1)
			{ 
                return;
			}
			// Activate the column so that the correct column is highlighted.
            fModel.setFocusToColumn(selection);
            ((ODCDataGridVisualizer)getVisualizer()).setFocusedColumn(selection);
		}

		enableButtons();

	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Not used yet
	}

	protected void createCellEditors() {
        
        fCellEditors = new CellEditor[2];

        // Cell 0-0: Attribute name combo box
        fCellEditors[0] = new ComboBoxCellEditor(fTable, fAttributeNames) {
            // Return the text of the combo 
            protected Object doGetValue() {
                // If no list item is selected, the typed text is returned. This lets an attribute
                // name that is not in the list be entered.
                CCombo combo = (CCombo)getControl();
                int selection = combo.getSelectionIndex();
                if (selection == -1) {
                    return combo.getText();
                } else {
                    return combo.getItem(selection);
                }
            }
            
            // Set the text of the combo, or select the matching item
            protected void doSetValue(Object value) {
                if (value instanceof String) {
                    CCombo combo = (CCombo)getControl();
                    int index = combo.indexOf(value.toString());
                    String text = value.toString();
                    // A non-empty string that is not in the list is shown as free text. A known
                    // string is selected by its index, and an empty string passes index -1 to the
                    // superclass.
                    if (index < 0  &&  text.length() > 0) {
                        combo.setText(text);
                    } else {
                        super.doSetValue(new Integer(index));
                    }
                } else {
                    super.doSetValue(value);
                }
            }
            
        };
        // Cell 0-1: Column header Text-with-button cell
        fCellEditors[1] = new ODCDialogCellEditor(fTable) {
                /**
                 * Opens the data binding dialog; keeps the current value
                 * if the dialog returns an empty string
                 * @param cellEditorWindow the parent control of the dialog
                 * @return the selected value
                 */
                protected Object openDialogBox(Control cellEditorWindow) {
                    // The value from the dialog is used unless it is empty, in which case the cell
                    // keeps its current string.
                    String value = ODCAttrPage.openBindStringDataDialog(fModel, false);
                    Object origVal = getValue();
                    if (origVal instanceof String) {
                        if (value.length() == 0) {
                            return (String)origVal;
                        }
                    }
                    return (String)value;
                }
            };

    }

	/** 
	 * Applies the current value from the active cell editor
	 */
	public void applyEditorValue() {
	
		if (fCurrentCellEditor != null) {
		
			int column = fTableEditor.getColumn();
			
			// Only the two cells, attribute name (0) and column header (1), can be edited.
			if (column < 0 || column > 1) 
			{
				return;
			}

			if (fCurrentCellEditor.isValueValid()) {
			
				String strValue = (String)fCurrentCellEditor.getValue();
				
				// The row being edited is taken from currentSelection rather than from the table's
				// live selection.
				int selection = currentSelection;
				ODCDataGridCol col = fModel.getColumn(selection);
									
				// checkCellValue is true only when the text differs from the model value for that
				// cell. Equal text applies nothing.
				if (selection!=-1 && checkCellValue(strValue, column, col))
				{
					boolean changed = false;
					
					if(column==0)
					{
						if(!col.getAttributeName().equals(strValue))
						{
							col.setAttributeName(strValue);
							changed = true;
						}
					}
					else if(column==1)
					{
	                    if(!col.getColHead().equals(strValue)) {
	                        col.setColHead(strValue);
	                        changed = true;
	                    }
	                }
					
					TableItem item = fTable.getItem(selection);
					// The row text is updated whenever it differs, but the document is written and
					// the visualizer refreshed only if the model value changed.
					if(!item.getText(column).equals(strValue))
					{
						item.setText(column,strValue);
					}
					
					if(changed)
					{
						col.updateDocument();
						refreshVisualizer();
					}
				}
			}
		}

        deactivateCellEditor();
	}

	/*
	 * Return value should be true if strText has changed
	 */
	private boolean checkCellValue(String strText, int column, ODCDataGridCol col)
	{
		if(column==0 && 
		   !strText.equals(col.getAttributeName()))
		{
			return true;
		}
		else if(column==1 &&
				!strText.equals(col.getColHead()))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Swaps every shown property between the two columns, including id, read-only, alignment,
	 * width and underline, so the move is complete. Both columns are then written back to the
	 * document.
	 */
	private void swapNode(ODCDataGridCol first, ODCDataGridCol second)
	{
		String temp = first.getId();
		first.setId(second.getId());
		second.setId(temp);
		
		temp = first.getAttributeName();
		first.setAttributeName(second.getAttributeName());
		second.setAttributeName(temp);
		
		temp = first.getColHead();
		first.setColHead(second.getColHead());
		second.setColHead(temp);

        boolean b = first.isReadOnly();
        first.setReadOnly(second.isReadOnly());
        second.setReadOnly(b);

		temp = first.getAlignment();
		first.setAlignment(second.getAlignment());
		second.setAlignment(temp);

		temp = first.getWidth();
		first.setWidth(second.getWidth());
		second.setWidth(temp);

		b = first.isUnderlined();
		first.setUnderlined(second.isUnderlined());
		second.setUnderlined(b);
        
		first.updateDocument();
		second.updateDocument();
	}

	/*
	 * Refresh the global grid visualizer that belongs to this page.
	 */
	private void refreshVisualizer()
	{
		getVisualizer().refresh();
	}
    
    /*
     * Called when the page is selected
     */
    public void pageSelected() {
        // The page is refreshed against the last model it was given. Nothing happens before the
        // first update.
        if (fModel != null) {
            update(fModel);
        }
    }
	
	/*
	 * Button handler methods
	 */
	protected void doAdd() {

        // This is the same as the Add branch of widgetSelected: the new column goes at the end,
        // gets focus and selection, and its name cell opens for editing.
        int index = fTable.getItemCount();
        ODCDataGridCol column = new ODCDataGridCol();
        column.setAttributeName(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1")); //$NON-NLS-1$
        fModel.addColumn(index, column);
        TableItem item = new TableItem(fTable, SWT.NONE);
        fillTableItemWithModel(item, index);
        fModel.updateDocument();
        fModel.setFocusToColumn(index);
        fTable.setSelection(index);
        /* Edit attribute name */
        activateCellEditor(item, index, 0);
    }

	protected void doDown() {
		int selection = fTable.getSelectionIndex();
		if(selection == -1 || 
		   selection == fTable.getItemCount()-1) {
			return;
		}
		// The swap works on the column at the selection and the one after it. The last row is
		// excluded above, so selection+1 always exists.
		swapNode(fModel.getColumn(selection),           // before
                 fModel.getColumn(selection+1));        // after
        fModel.setFocusToColumn(selection+1);
        refreshVisualizer();
		fillTableItemWithModel(fTable.getItem(selection),selection);
		fillTableItemWithModel(fTable.getItem(selection+1),selection+1);
		fTable.setSelection(selection+1);
	}

	protected void doRemove() {
		int selection = fTable.getSelectionIndex();
		if (selection == -1)
			return;
		fModel.removeColumn(selection);
		fTable.remove(selection);
		fModel.updateDocument();
        if (fModel.getNumberOfColumns() > 0) {
            // This steps back one when the last row was removed, so the selection stays in range.
            if (selection == fTable.getItemCount()) {
                selection--;
            }
            // Set the focus to the adjacent column
            fModel.setFocusToColumn(selection);     
            fTable.setSelection(selection);
        }
		deactivateCellEditor();
	}

	protected void doUp() {
		int selection = fTable.getSelectionIndex();
		// The first row cannot move up, and an empty selection does nothing.
		if(selection == -1 || selection == 0) {
			return;
		}
		// Swap the actual data in the model
		swapNode(fModel.getColumn(selection), fModel.getColumn(selection-1));
			
        //Refresh the column selected in the global visualizer
        fModel.setFocusToColumn(selection - 1);
        refreshVisualizer();
			
		fillTableItemWithModel(fTable.getItem(selection),selection);
		fillTableItemWithModel(fTable.getItem(selection-1),selection-1);
		fTable.setSelection(selection-1);
	}
    
    protected String[] getMenuColumns() {
        return new String[] {
                ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name_0"),
                ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridColsAttrPage.Column_header_1")}; //$NON-NLS-1$
    }
}

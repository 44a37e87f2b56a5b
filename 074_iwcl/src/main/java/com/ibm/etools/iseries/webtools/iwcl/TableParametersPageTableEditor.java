/*
 * Edits a table's parameter list, where each row (name, data type, length, decimal places) is
 * mirrored by the child element named by childNodeName at the same index under the page's node.
 * updateTable loads rows from an iterator of String arrays, turning each data type code into its
 * display text through selectedData. Cell edits end in applyEditorValue, and edits made in the
 * dialog end in doEdit. Both write all four columns back to the child at the selected row, turning
 * the display text back into a code. New, delete and move operations change the table row and the
 * child element together, so row index and child index stay matched. While a cell is being typed
 * in, key releases show a validation message, and applyEditorValue then replaces invalid input
 * with the old value or a default.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.utils.ComboDataType;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class TableParametersPageTableEditor.<br>
 * 
 * Table editor in the table parameters property page.<br>
 * 
 *
 */
public class TableParametersPageTableEditor extends AbstractTableEditor {
	/**
	 * Copyright String
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved.";

	// columns
	private static final int NAME_COLUMN = 0;
	/**
	 * These indexes address both the table columns and the attribute names in columns[].
	 */
	private static final int DATATYPE_COLUMN = 1;
	private static final int LENGTH_COLUMN = 2;
	private static final int DECIMAL_COLUMN = 3;

	protected String childNodeName = "";              
	/**
	 * Attribute names in column order; index 1 is written with the data type code, not the display
	 * text.
	 */
	protected static String columns[] = {
		"name",
		"dataType",
		"dataLength",
		"decimalPlaces"
	};

	/**
	 * Maps between the three data type display strings and their stored codes.
	 */
	protected SelectedType selectedData = new SelectedType();

	private Composite composite;
	/**
	 * Set by activateCellEditor to the column being edited; read by the key listener and by the
	 * data type branch of applyEditorValue.
	 */
	protected int columnIndex = 0;
	protected TableItem tableItem;

	protected class SelectedType extends ComboDataType {
		protected void initData()
		{
			// Three entries, each a display string paired with the code stored in the attribute.
			super.initTable(3);
			add(IWCLResources.iwcl_data_type_character,"character");
			add(IWCLResources.iwcl_data_type_pdec,"packedDecimal");
			add(IWCLResources.iwcl_data_type_zdec,"zonedDecimal");
		}
	}
	
	/**
	 * Constructor
	 * @param avPage
	 * @param iterator
	 */
	public TableParametersPageTableEditor(IWCLPage avPage, Iterator iterator) {
		super(avPage);
		initialData = iterator;
		// Parameter children are looked up by this name, e.g. a prefix of "p:" gives
		// "p:TableParm".
		childNodeName = avPage.getPrefixValue() + "TableParm";
	}
	/**
	 * 
	 * @param parent
	 */
	public Composite createArea(Composite parent) {
		// set what we are going to use
		int cWidths[] = {convertVerticalDLUsToPixels(40),
				convertVerticalDLUsToPixels(55),
				convertVerticalDLUsToPixels(30),
				convertVerticalDLUsToPixels(30)};
						
		String cTitles[] = { IWCLResources.iwcl_parameter_name,
				IWCLResources.iwcl_parameter_dataType,
				IWCLResources.iwcl_parameter_dataLength,
				IWCLResources.iwcl_parameter_decimal};

		 // Stores the widths and titles in inherited fields, which the loop below reads for the
		 // number of columns.
		 columnWidths = cWidths;
		 columnTitles = cTitles;
		 //editors num
		 editorsNum = columnWidths.length; 
		
		// create a container to add everything to
		 composite = new Composite(parent, SWT.NONE);
		 composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		 GridLayout layout = new GridLayout();
		 layout.marginWidth = 0;
		 layout.marginHeight = 0;
		 layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		 layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		 // One column more than editors: the table takes one cell and the buttons group spans the
		 // other editorsNum cells.
		 layout.numColumns = editorsNum + 1;
		 composite.setLayout(layout);

		// SWT.SINGLE lets at most one row be selected, so the selection arrays used below hold
		// zero or one index.
		int style = SWT.SINGLE | SWT.FULL_SELECTION |
			SWT.V_SCROLL | SWT.BORDER;
		
		dataTable = new Table(composite,style);
		dataTable.setHeaderVisible(true);
		dataTable.setLinesVisible(true);

		for (int i = 0; i < columnWidths.length; i++) {
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
			tableColumn.setWidth(columnWidths[i]);
			if (i < columnTitles.length) {
				tableColumn.setText(columnTitles[i]);
			}
		}	

		GridData gridData = new GridData();
		gridData.heightHint = convertVerticalDLUsToPixels(48);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment   = GridData.FILL;
		gridData.horizontalSpan = 1;
		dataTable.setLayoutData(gridData);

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
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
			public void mouseDoubleClick(MouseEvent event) {
			}
		});

		// Positions each cell editor's control over the cell being edited.
		tableEditor = new TableEditor(dataTable);

		Composite buttonsGroup = createButtonsGroup(composite);
		gridData = new GridData();
		gridData.horizontalSpan = editorsNum;
		buttonsGroup.setLayoutData(gridData);

		enableButtons();
		return composite;
	}
	
	/**
	 * Apply the value which is being edited
	 */
	public void applyEditorValue() {
		
		// A negative column means no editor is placed over a cell, so there is nothing to apply.
		int columnToEdit = tableEditor.getColumn();
		
		if (columnToEdit < 0)
			return;
		
		if (cellEditor != null) {
			TableItem ti = tableEditor.getItem();
			if (ti != null) {
				String newText = (String)cellEditor.getValue();
				String oldText = ti.getText(columnToEdit);
				if (columnToEdit == NAME_COLUMN) {
					// 0 means the name is valid
					if(IWCLValidationUtil.isValidName(newText) != 0) {
						if(!oldText.equals(""))
							newText = oldText;
						else
							newText = new StringBuffer("PARA").append(uniqueNumber("PARA")).toString();
					}

					// A new row starts with all four cells empty, so naming it also fills in a
					// character data type and length "10". Those defaults reach the element in the
					// write loop below.
					if(ti.getText(DATATYPE_COLUMN).equals(""))
						ti.setText(DATATYPE_COLUMN, IWCLResources.iwcl_data_type_character);
					if(ti.getText(LENGTH_COLUMN).equals(""))
						ti.setText(LENGTH_COLUMN, "10");
				}
				else if (columnIndex == DATATYPE_COLUMN) {
					if(!newText.equals(IWCLResources.iwcl_data_type_character) && 
					   !newText.equals(IWCLResources.iwcl_data_type_pdec) &&
					   !newText.equals(IWCLResources.iwcl_data_type_zdec))
						newText = IWCLResources.iwcl_data_type_character;
					else
						if(newText.equals(IWCLResources.iwcl_data_type_character)) 
							ti.setText(DECIMAL_COLUMN, "");
				}
				else if (columnToEdit == LENGTH_COLUMN) {
					String decimalPlaces = ti.getText(DECIMAL_COLUMN);
					
					// The old length is kept if the new one is empty, not a positive integer, or
					// smaller than a numeric decimal places value; with decimals "2", entering "1"
					// reverts.
					if(!IWCLValidationUtil.isPositiveInteger(newText) || 
					   newText.equals("") ||
					   (!decimalPlaces.equals("") && IWCLValidationUtil.isNonNegativeInteger(decimalPlaces) && Integer.parseInt(newText) < Integer.parseInt(decimalPlaces)))
						newText = oldText;
				} else if(columnToEdit == DECIMAL_COLUMN) {
					String datalength = ti.getText(LENGTH_COLUMN);
					// An empty decimal value is accepted. Otherwise the old value is kept for a
					// character type, a value that is not a non-negative integer, or a value over
					// the length; with length "5", entering "7" reverts.
					if(!newText.equals("") &&
					   (ti.getText(DATATYPE_COLUMN).equals(IWCLResources.iwcl_data_type_character) ||
					     !IWCLValidationUtil.isNonNegativeInteger(newText) ||
					     (!datalength.equals("") && IWCLValidationUtil.isPositiveInteger(datalength) && Integer.parseInt(newText) > Integer.parseInt(datalength))))
						newText = oldText;
				}
				// Clears any message left by the key listener, because invalid input has just been
				// replaced.
				IWCLPluginUtil.setErrorMessage(null);
				
				boolean modified =  newText != oldText || oldText == null || !newText.equals(oldText);
				if (modified) {
					ti.setText(columnToEdit, newText);
					// The child element is found by the selected row index, which relies on rows
					// and children keeping the same order.
					int row = dataTable.getSelectionIndex();
					Node childNode = avPage.getChildNodeOfName(childNodeName, row);
					// All four attributes are rewritten, not only the edited one, so the defaults
					// set for a new name are stored too.
					for(int i=0; i< 4; i++) {
						if(i == DATATYPE_COLUMN)
							avPage.setAttribute((Element)childNode,columns[i],selectedData.getValueString(ti.getText(i)));
						else
							avPage.setAttribute((Element)childNode,columns[i],ti.getText(i));
					}
				}
			}
			// Runs whenever a cell editor exists, even if the edit was not applied.
			super.deactivateCellEditor();
		}
	}

	/**
	 * Update table.
	 * @param iterator
	 */
	public void updateTable(Iterator iterator) {
		int i = 0;
		// Existing rows are reused in order, extra rows are appended, and leftovers are removed;
		// with 5 rows and 3 arrays, rows 3 and 4 are removed.
		int numRows = dataTable.getItemCount();

		while(iterator != null && iterator.hasNext()) {
			String[] stringLine = (String[])iterator.next();
			// Name, DataType, Length, Decimal

			// Convert the code value to display value
			stringLine[DATATYPE_COLUMN] = (selectedData.getDisplayString(stringLine[DATATYPE_COLUMN]));

			TableItem ti;
			if(i < numRows) 
				ti = dataTable.getItem(i);
			else
				ti = new TableItem(dataTable, SWT.NONE);
			ti.setText(stringLine);
			i++;
		}

		if ((i < numRows)) {
			dataTable.remove(i, numRows - 1);
		}
	}

	protected CellEditor getCellEditor(int columnToEdit) {
	
		// One editor per column is created on first use and cached in editors.
		if (editors == null)
			editors = new CellEditor[editorsNum];
	
		Object o = editors[columnToEdit];
		if (o != null)
			return (CellEditor) o;
	
		switch (columnToEdit) {
			case NAME_COLUMN:
			case LENGTH_COLUMN:
			case DECIMAL_COLUMN: 
				o = new TextCellEditor(dataTable);
				break;
			case DATATYPE_COLUMN:
				// The combo offers the display strings, so the value it returns matches the text
				// shown in the table cell.
				Object[] o1 = selectedData.getDisplayStringList().toArray();
				String[] s = new String[o1.length];
				for(int i=0; i<o1.length; i++) s[i] = (String) o1[i];
				o = new ComboBoxCellEditor(dataTable, s) {
					// With no selection the combo's current text is returned instead of an item.
					protected Object doGetValue() {
						CCombo comboBox =  (CCombo) getControl();
						int index = comboBox.getSelectionIndex();
						if (index == -1)
							return comboBox.getText();
						return comboBox.getItem(index);
					}
					protected void doSetValue(Object value) {
						if (value instanceof String) {
							CCombo comboBox = (CCombo) getControl();
							int index = comboBox.indexOf(value.toString());
							String v = value.toString();
							// A nonempty string that is not in the list is shown as text;
							// otherwise the value is passed as an index, which is -1 for a missing
							// item.
							if (index < 0 && v.length() > 0)
								comboBox.setText(v);
							else
								super.doSetValue(new Integer(index));
						} else
							super.doSetValue(value);
					}
					protected Control createControl(Composite parent) {
						CCombo comboBox = (CCombo) super.createControl(parent);
						// Read-only, so only the listed types can be picked.
						comboBox.setEditable(false);
						return comboBox;
					}
				};
				break;
			// Other columns get no editor; null is cached and activateCellEditor then returns
			// early.
			default: 
				break;
		}
	
		((Object[])editors)[columnToEdit] = o;
		return (CellEditor) o;
	}
	
	/**
	 * Enable or disable the table and the new button.
	 */
	public void setEnabled(boolean value)
	{
		// Only the table and new button are changed here.
		dataTable.setEnabled(value);
		newButton.setEnabled(value);
	}

	/**
	 * create initial table row data.
	 *
	 */
	protected String[] createInitialTableRowData() {
		String[] str = { "","","","" };
		return str;
	}

	/**
	 * do Procedure when new button 
	 * will be clicked.
	 */
	public void doNew() {
		disableCellEditor();

		/* select no rows */
 		dataTable.deselectAll();
 		
 		/* add new row */
 		TableItem ti = new TableItem(dataTable, SWT.NONE);
 		ti.setText(createInitialTableRowData());
 		TableItem[] tis = new TableItem[1];
 		tis[0] = ti;
 		// The new row is selected because applyEditorValue finds the child element by the selected
 		// row index.
 		dataTable.setSelection(tis); 		

 		enableButtons();
 		
 		fColumnNumber = NAME_COLUMN;
 		activateCellEditor(ti, fColumnNumber);
		// The row's child element is created after the row, and the first edit finds it by the
		// row's index.
		avPage.createChildNodeOfName(childNodeName);
		// Counts children; the update hook below is empty in this class.
		childrenCount++;
		doUpdateChildNodesCount();
	}

	protected int childrenCount = 0;
	protected void doUpdateChildNodesCount() {
	}
	/**
	 * doDelete.<br>
	 * delete selected items in the table.<p>
	 */
	public void doDelete() {
		int[] sels = dataTable.getSelectionIndices();
		Node childNode = null;
		for (int i=0; i< sels.length; i++) {
			// The child is looked up before super.doDelete removes the row, since the index refers
			// to rows before deletion.
			childNode = avPage.getChildNodeOfName(childNodeName, sels[i]);
			super.doDelete();
			avPage.removechildNode(childNode);
			childrenCount--;
		}
		doUpdateChildNodesCount();
	}
	
	/**
	 * do moveDown.<br>
	 * move Down selected item in the table.<p>
	 */
	public void doMoveDown() {
		int[] sels = dataTable.getSelectionIndices();
		
		// Moves only a single selected row, and not the last one, because it has no next row.
		if(sels.length != 1)
			return;
		
		if(sels[0] >= (dataTable.getItemCount() - 1))
			return;

		Node selectedNode = avPage.getChildNodeOfName(childNodeName, sels[0]);
		Node nextNode = avPage.getChildNodeOfName(childNodeName, sels[0]+1);

		// The row moves and then the two child elements swap, keeping index order matched.
		super.doMoveDown();
		avPage.swapChildrenNodes(nextNode, selectedNode);
	}

	/**
	 * do moveUp.<br>
	 * move Up selected item in the table.<p>
	 */
	public void doMoveUp() {
		int[] sels = dataTable.getSelectionIndices();

		if(sels.length != 1)
			return;
		
		// The first row has nothing above it.
		if(sels[0] < 1)
			return;
		
		Node selectedNode = avPage.getChildNodeOfName(childNodeName, sels[0]);
		Node prevNode = avPage.getChildNodeOfName(childNodeName, sels[0]-1);
		// Child elements swap before the row moves up; either order leaves the same final pairing.
		avPage.swapChildrenNodes(selectedNode, prevNode);

		super.doMoveUp();
	}
	/**
	 * edit procedure.<br>
	 * called when editButton is selected.
	 */
	public void doEdit() {
		int[] sels = dataTable.getSelectionIndices();
		
		if(sels.length != 1)
			return;
		
		disableCellEditor();

		TableItem[] items = dataTable.getSelection();

		if (items.length == 1) {
			// This local shadows the tableItem field, so the field is not changed here.
			TableItem tableItem = items[0];
			String label[] = new String[columnWidths.length];
			String strValue[] = new String[columnWidths.length];
			for (int i = 0; i < columnWidths.length; i++)
			{
				label[i] = columnTitles[i];
				strValue[i] = tableItem.getText(i);
			}


			Object[] o = selectedData.getDisplayStringList().toArray();
			String[] selected = new String[o.length];
			for(int i=0; i<o.length; i++) selected[i] = (String) o[i];

			String dialogTitle = IWCLResources.iwcl_parameter3;
			// The resource title is used without its final character.
			dialogTitle = dialogTitle.substring(0, dialogTitle.length() - 1);
			IWCLEditTableParametersDialog dialog = new IWCLEditTableParametersDialog(
											getShell(),
											dialogTitle,
											label,
											selected,
											strValue,
											new TableParametersValidator()
													);
			int returnCode = dialog.open();
			// Only OK writes back; the returned array fills all four cells and then all four
			// attributes, as in applyEditorValue.
			if (returnCode == Window.OK) {
				String[] updateValue = dialog.getValues();
				tableItem.setText(updateValue);

				int row = dataTable.getSelectionIndex();
				Node childNode = avPage.getChildNodeOfName(childNodeName, row);
				for(int i=0; i<4; i++) {
					if(i == DATATYPE_COLUMN)
						avPage.setAttribute((Element)childNode, columns[i],selectedData.getValueString(tableItem.getText(i)));
					else
						avPage.setAttribute((Element)childNode, columns[i],tableItem.getText(i));
				}
			}
		}
	}

	public class TableParametersValidator {
		
		public TableParametersValidator() {
		}

		/**
		 * value holds the four cells in column order and type is the column to check. It returns
		 * null when valid or a message; e.g. type DECIMAL_COLUMN with length "3" and decimals "5"
		 * gives iwcl_invalid_decimalPlaces1.
		 */
		public String isValid(String[] value, int type) {
			String msg = null;

			String strName = value[0];
			String strDataType = value[1];
			String strLength = value[2];
			String strDecimal = value[3];

			if(type == NAME_COLUMN) {
				int validateResult = IWCLValidationUtil.isValidName(strName);
				if(validateResult == 1) 
					msg = IWCLResources.iwcl_invalid_name1;
				if(validateResult == 2) 
					msg = IWCLResources.iwcl_invalid_name2;
			} else if(type == DATATYPE_COLUMN) {
				if(!strDataType.equals(IWCLResources.iwcl_data_type_character) && !strDataType.equals(IWCLResources.iwcl_data_type_pdec) && !strDataType.equals(IWCLResources.iwcl_data_type_zdec)) 
					msg = IWCLResources.iwcl_invalid_datatype;
			} else if(type == LENGTH_COLUMN) {
				if(strLength.equals(""))
					msg = IWCLResources.iwcl_invalid_dataLength;
				else if(!IWCLValidationUtil.isPositiveInteger(strLength)) 
					msg = IWCLResources.iwcl_invalid_positiveInteger;
				else {
					String decimalPlaces = strDecimal;
					if(!decimalPlaces.equals("") && 
							IWCLValidationUtil.isNonNegativeInteger(decimalPlaces) && 
							Integer.parseInt(strLength) < Integer.parseInt(decimalPlaces)) 
						msg = IWCLResources.iwcl_invalid_decimalPlaces1;
				}
			} else if(type == DECIMAL_COLUMN) {
				if(!strDecimal.equals("")) {
					// Decimal places are rejected for the character type before their number is
					// checked.
					if(strDataType.equals(IWCLResources.iwcl_data_type_character))
						msg = IWCLResources.iwcl_invalid_decimalPlaces2;
					else if(!IWCLValidationUtil.isNonNegativeInteger(strDecimal))
						msg = IWCLResources.iwcl_invaild_nonNegativeInteger;
					else {
						String datalength = strLength;
						if(!datalength.equals("") && IWCLValidationUtil.isPositiveInteger(datalength) && Integer.parseInt(datalength) < Integer.parseInt(strDecimal))
							msg = IWCLResources.iwcl_invalid_decimalPlaces1;
					}
				}
			}
			return msg;
		}
	}

	protected void activateCellEditor(TableItem item, int columnToEdit) {
		// Column and item are recorded before the range check, so they are set even when no editor
		// opens.
		columnIndex = columnToEdit;
		tableItem = item;
		if (columnToEdit < 0 || columnToEdit >= editorsNum)
			return;
	
		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null)
			return;
		
		cellEditor.setValue(item.getText(columnToEdit));
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// An editor without a control cannot be placed, so it is dropped and cellEditor reset to
		// null.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}

		dataTable.showSelection();		
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// The editor is at least as wide as the cell it covers.
		tableEditor.minimumWidth = item.getBounds(columnToEdit).width;
		tableEditor.setEditor(control, item, columnToEdit);

		cellEditor.setFocus();
		cellEditor.addListener(this);
		cellEditor.getControl().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}
			// Checks the text on each key release and only shows or clears a message; the cell
			// value itself is changed later in applyEditorValue.
			public void keyReleased(KeyEvent e) {
				String msg = null;
				String value = (String)cellEditor.getValue();
				if (columnIndex == NAME_COLUMN) {
					int validateResult = IWCLValidationUtil.isValidName(value);
					if(validateResult == 1) 
						msg = IWCLResources.iwcl_invalid_name1;
					if(validateResult == 2) 
						msg = IWCLResources.iwcl_invalid_name2;
				}
				else if (columnIndex == DATATYPE_COLUMN) {
					if(!value.equals(IWCLResources.iwcl_data_type_character) && 
							!value.equals(IWCLResources.iwcl_data_type_pdec) &&
							!value.equals(IWCLResources.iwcl_data_type_zdec)) 
						msg = IWCLResources.iwcl_invalid_datatype;
				} 	   
				else if(columnIndex == LENGTH_COLUMN) {
					if(value.equals(""))
						msg = IWCLResources.iwcl_invalid_dataLength;
					else if(!IWCLValidationUtil.isPositiveInteger(value))
						msg = IWCLResources.iwcl_invalid_positiveInteger;
					else {
						String decimalPlaces = tableItem.getText(DECIMAL_COLUMN);
						if(!decimalPlaces.equals("") && IWCLValidationUtil.isNonNegativeInteger(decimalPlaces)&& Integer.parseInt(value) < Integer.parseInt(decimalPlaces))
							msg = IWCLResources.iwcl_invalid_decimalPlaces1;
					}
				} 
				else if(columnIndex == DECIMAL_COLUMN) {
					if(!value.equals("")) {
						if(tableItem.getText(DATATYPE_COLUMN).equals(IWCLResources.iwcl_data_type_character))
							msg = IWCLResources.iwcl_invalid_decimalPlaces2;
						else if(!IWCLValidationUtil.isNonNegativeInteger(value))
							msg = IWCLResources.iwcl_invaild_nonNegativeInteger;
						else {
							String datalength = tableItem.getText(LENGTH_COLUMN);
							if(!datalength.equals("") && IWCLValidationUtil.isPositiveInteger(datalength)&& Integer.parseInt(datalength) < Integer.parseInt(value))
								msg = IWCLResources.iwcl_invalid_decimalPlaces1;
						}
					}
				}
				IWCLPluginUtil.setErrorMessage(msg);
			}
		});
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);
	}
}

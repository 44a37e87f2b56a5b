/*
 * Provides an editable table of table columns on an attribute-view page. Each row mirrors a child
 * element named by the page prefix plus "TableField", and the cells map to that element's "name",
 * "dataLength", "heading" and "type" attributes. createArea builds the table. activateCellEditor
 * places a cached or new cell editor over a cell and validates keystrokes into the error message,
 * and applyEditorValue corrects the value and writes it back to the row and the element. The
 * features, properties and styles cells open dialogs that edit the selected row's element
 * themselves. doEdit edits a whole row in one dialog: it first saves a deep clone of the element
 * and swaps that clone back in if the dialog is cancelled.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.utils.ComboDataType;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellEditor.LayoutData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TableColumnsPageTableEditor extends TableParametersPageTableEditor {

	public static final String Copyright = "(C) Copyright Example Corp. 2004, 2006  All Rights Reserved.";  //$NON-NLS-1$

	
	/**
	 * Indexes of the eight table columns. NAME, LENGTH, HEADING and TYPE also index the columns
	 * attribute array; the other constants only select editors that open dialogs.
	 */
	public static final int NAME_COL = 0;
	public static final int LENGTH_COL = 1;
	public static final int HEADING_COL = 2;
	public static final int FEATURES_COL = 3;
	public static final int TYPE_COL = 4;
	public static final int PROPERTIES_COL = 5;
	public static final int STYLES_COL = 6;
	public static final int DATA_STYLES_COL = 7;
	
	/**
	 * Attribute names indexed by column constant. The write paths in applyEditorValue and
	 * updateTags read only the entries for name, length, heading and type; the empty entries
	 * belong to columns edited through dialogs.
	 */
	protected static String[] columns = new String[] {"name", "dataLength", "heading", "", "type", "", ""}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/**
	 * Localized display names of the component types. Table cells hold and compare these names,
	 * not the values stored in the element.
	 */
	protected static String LABEL = IWCLResources.iwcl_label;
	protected static String TEXTENTRY = IWCLResources.iwcl_textEntry;
	protected static String TEXTAREA = IWCLResources.iwcl_textArea;
	protected static String CHECKBOX = IWCLResources.iwcl_checkBox;
	protected static String COMBOBOX = IWCLResources.iwcl_comboBox;
	protected static String HYPERLINK = IWCLResources.iwcl_hyperlink;
	protected static String IMAGE = IWCLResources.iwcl_image;

	/**
	 * Converts between localized type names and the values stored in the "type" attribute. The
	 * combo editor, updateTable and both write paths use it.
	 */
	protected SelectedComponentType selectedData = new SelectedComponentType();
	
	private Composite composite;
	
	/**
	 * Combo data for the seven component types, added in the sorted order of their localized
	 * names.
	 */
	protected class SelectedComponentType extends ComboDataType {

		protected void initData() {
			// Seven slots, one for each type added below.
			super.initTable(7);
			String[] strarr = new String[] {LABEL, TEXTENTRY, TEXTAREA, CHECKBOX, COMBOBOX, HYPERLINK, IMAGE };
			// Sorting by display name and then adding entries in that order makes the list
			// alphabetical in the current language. For example, if the localized image name sorts
			// before the label name, IMAGE is added first. Each comparison maps the sorted name
			// back to its fixed stored value.
			Arrays.sort(strarr);
			for (int i=0; i<7; i++) {
				if (strarr[i].compareTo(LABEL) == 0)
					add(LABEL, "label"); //$NON-NLS-1$
				else if (strarr[i].compareTo(TEXTENTRY) == 0)
					add(TEXTENTRY, "textEntry"); //$NON-NLS-1$
				else if (strarr[i].compareTo(TEXTAREA) == 0)
					add(TEXTAREA, "textArea"); //$NON-NLS-1$
				else if (strarr[i].compareTo(CHECKBOX) == 0)
					add(CHECKBOX, "checkBox");	//$NON-NLS-1$
				else if (strarr[i].compareTo(COMBOBOX) == 0)
					add(COMBOBOX, "comboBox");	//$NON-NLS-1$
				else if (strarr[i].compareTo(HYPERLINK) == 0)
					add(HYPERLINK, "hyperlink"); //$NON-NLS-1$
				else if (strarr[i].compareTo(IMAGE) == 0)
					add(IMAGE, "image"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Cell for the properties column. The dialog it opens depends on the row's current text in the
	 * type column.
	 */
	protected class TablePropertiesCellEditor extends DialogCellEditor {

		public TablePropertiesCellEditor(Composite parent) {
			super(parent);
		}
		
		protected Object openDialogBox(Control cellEditorWindow) {
			// The selected row index picks the element: row i is looked up as the i-th child named
			// childNodeName.
			int selectedRow = dataTable.getSelectionIndex();
			TableItem[] ti = dataTable.getSelection();
			// Compared against the localized names, so the type cell must hold a display string;
			// updateTable and the type combo keep it that way.
			String componentType = ti[0].getText(TYPE_COL);
			Node childNode = avPage.getChildNodeOfName(
					childNodeName, selectedRow); 
			TablePropertiesDialog dialog = null; 
			// The label and text entry types share the text properties dialog.
			if (componentType.equals(CHECKBOX)) {
				dialog = new TableCheckBoxPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode); 
			}
			else if (componentType.equals(LABEL))
				dialog = new TableTextPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			else if (componentType.equals(TEXTENTRY)) {
				dialog = new TableTextPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			}
			else if (componentType.equals(TEXTAREA))
				dialog = new TableTextAreaPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			else if (componentType.equals(COMBOBOX)) {
				dialog = new TableComboBoxPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			}
			else if (componentType.equals(HYPERLINK)) {
				dialog = new TableHyperlinkPropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
				// The hyperlink dialog gets the list of all column names, taken from the first
				// cell of every row.
				TableItem[] items = dataTable.getItems();
				String[] colNames = new String[items.length];
				for (int i = 0; i < items.length; i++) {
					colNames[i] = items[i].getText();
				}
				dialog.setColumnNames(colNames);
			}
			else if (componentType.equals(IMAGE)) {
				dialog = new TableImagePropertiesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			}
			// A row without a known component type has no properties dialog
			if (dialog != null)
				dialog.open();
	        // Returning null leaves the cell value unchanged; the dialog works on the element
	        // directly.
	        return null;
		}
	}

	/**
	 * Cell for the features column; it opens the features dialog on the selected row's element.
	 */
	protected class TableFeaturesCellEditor extends DialogCellEditor {

		public TableFeaturesCellEditor(Composite parent) {
			super(parent);
		}
		
		protected Object openDialogBox(Control cellEditorWindow) {
			int selectedRow = dataTable.getSelectionIndex();
			Node childNode = avPage.getChildNodeOfName(
					childNodeName, selectedRow); 
			TableFeaturesDialog dialog = new TableFeaturesDialog(cellEditorWindow.getShell(), avPage, childNode);			
			dialog.open();
	        return null;
		}
	}

	/**
	 * Shared by the styles and data styles columns; columnToEdit records which of the two it
	 * serves.
	 */
	protected class TableStylesCellEditor extends DialogCellEditor {

		private int columnToEdit = 0;
		
		public TableStylesCellEditor(Composite parent, int columnToEdit) {
			super(parent);
			this.columnToEdit = columnToEdit;
		}
		
		protected Object openDialogBox(Control cellEditorWindow) {
			int selectedRow = dataTable.getSelectionIndex();
			Node childNode = avPage.getChildNodeOfName(
					childNodeName, selectedRow); 
			// The data styles column passes "data" to the dialog, and the styles column passes
			// null.
			TableStylesDialog dialog = new TableStylesDialog(cellEditorWindow.getShell(), avPage, childNode, (columnToEdit == DATA_STYLES_COL )? "data" : null); //$NON-NLS-1$
			dialog.open();
	        return null;
		}
	}

	
	/**
	 * Constructor for TableColumnsPageTableEditor
	 */
	public TableColumnsPageTableEditor(IWCLPage page, Iterator data) {
		super(page, data);

		// Every row maps to a child element with this name. The prefix comes from the page, so
		// elements with another prefix are not listed.
		childNodeName = avPage.getPrefixValue() + "TableField"; //$NON-NLS-1$
	}

	public Composite createArea(Composite parent) {
		// One width per column, eight in all. editorsNum is taken from this length, so it also
		// sets the number of grid columns and the size of the editors array.
		int[] cWidths = new int[] {convertVerticalDLUsToPixels(40), 
					convertVerticalDLUsToPixels(30), 
					convertVerticalDLUsToPixels(50),
					convertVerticalDLUsToPixels(35),
					convertVerticalDLUsToPixels(30),
					convertVerticalDLUsToPixels(40),
					convertVerticalDLUsToPixels(50),
					convertVerticalDLUsToPixels(40)
		};
		
		// Titles indexed by column constant. doEdit reads one title per width, so this array needs
		// at least as many entries as columnWidths.
		String[] cTitles = new String[] {IWCLResources.iwcl_column_name, IWCLResources.iwcl_parameter_dataLength, IWCLResources.iwcl_column_headingText, IWCLResources.iwcl_column_features, IWCLResources.iwcl_format_type, IWCLResources.iwcl_column_properties, IWCLResources.iwcl_column_style, IWCLResources.iwcl_column_data_style,};
		columnWidths = cWidths;
		columnTitles = cTitles;
		editorsNum = columnWidths.length;
		
		composite = new Composite(parent, SWT.NONE);
		composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);

		// One grid column per table column, so the heading label that spans editorsNum columns
		// fills the whole row.
		layout.numColumns = editorsNum;
		composite.setLayout(layout);

	    Label label = new Label(composite, SWT.NONE);
	    label.setText(IWCLResources.iwcl_general_columns);
	    GridData gridData = new GridData();
	    gridData.horizontalSpan = editorsNum;
	    label.setLayoutData(gridData);
	    label.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

	    // Single selection, because doEdit and the dialog cells each act on exactly one selected
	    // row.
	    int style = SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION;
		dataTable = new Table(composite, style);
		dataTable.setHeaderVisible(true);
		dataTable.setLinesVisible(true);
		for (int i=0; i<columnWidths.length; i++){
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
			tableColumn.setWidth(columnWidths[i]);
			if (i < columnTitles.length)
				tableColumn.setText(columnTitles[i]);
		}
				
		gridData = new GridData();
		gridData.heightHint = convertVerticalDLUsToPixels(48);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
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
				// Double-clicks are deliberately ignored
			}				
		});
		
		// One TableEditor serves every cell. activateCellEditor moves it to the cell being edited,
		// and applyEditorValue reads its item and column back.
		tableEditor = new TableEditor(dataTable);
	    
		createButtonsGroup(composite);
		enableButtons();
		
		
		return composite;	
	}

	/**
	 * A new row starts with seven empty cells. SWT leaves the cells beyond the array's length
	 * empty.
	 */
	protected String[] createInitialTableRowData() {
		String[] initialTableRowData = new String[] {"", "", "", "", "", "", ""}; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$
		return initialTableRowData; 
	}
	
	/**
	 * Commits the active cell editor: it corrects the value for its column, writes it to the row
	 * and to the element, then deactivates the editor.
	 */
	public void applyEditorValue() {

		int columnToEdit = tableEditor.getColumn();
		// With no active column or no editor there is nothing to commit.
		if (columnToEdit < 0 || cellEditor == null)
			return;

		TableItem ti = tableEditor.getItem();
		
		if (ti != null) {
			
			String newText = (String) cellEditor.getValue();
			String oldText = ti.getText(columnToEdit);		
			
			if (columnToEdit == NAME_COL) {
					// A non-zero result means the name is invalid. The old name is kept; a row
					// with no name instead gets "COLUMN" followed by the number uniqueNumber
					// returns for that prefix.
					if (IWCLValidationUtil.isValidComponentName(newText) != 0) {
					if (!oldText.equals("")) //$NON-NLS-1$
						newText = oldText;
					else
						newText = "COLUMN" + uniqueNumber("COLUMN"); //$NON-NLS-1$ //$NON-NLS-2$
				} 
			}
			
			else if (columnToEdit == LENGTH_COL) {
				// A length that is not a positive integer falls back to the old value if that was
				// valid, or to empty otherwise. For example, "abc" typed over "10" gives "10".
				if (!IWCLValidationUtil.isPositiveInteger(newText)){
					if (IWCLValidationUtil.isPositiveInteger(oldText))
						newText = oldText;
					else
						newText = ""; //$NON-NLS-1$
				}
			} 
			
			else if (columnIndex == TYPE_COL) {
				// Any text that is not one of the seven localized names becomes the label type.
				if (!newText.equals(LABEL) && !newText.equals(TEXTENTRY)
						&& !newText.equals(TEXTAREA) && !newText.equals(CHECKBOX)
						&& !newText.equals(COMBOBOX) && !newText.equals(HYPERLINK)
						&& !newText.equals(IMAGE))
					newText = LABEL;
			}
			
			// Clears the message the key listener showed while the user was typing.
			IWCLPluginUtil.setErrorMessage(null);
	
			boolean modified= (newText != oldText) || oldText == null || !newText.equals(oldText);
			
			if (modified) {
				ti.setText(columnToEdit, newText);	
				int row = dataTable.getSelectionIndex();		
				Node childNode = avPage.getChildNodeOfName(
						childNodeName, row); 
				// The type is stored as its internal value; for example, the localized label name
				// is saved as "label". Columns past HEADING_COL other than type are not written
				// here.
				if (columnToEdit == TYPE_COL) {
					avPage.setAttribute((Element)childNode, columns[columnToEdit], selectedData.getValueString(newText));			
				}
				else {				
					if (columnToEdit <= HEADING_COL) {								
						avPage.setAttribute((Element)childNode, columns[columnToEdit], newText);			
					}
				}
			}
		}
		// Runs whenever the early return is not taken, including when the editor has no item.
		super.deactivateCellEditor();
	}

	/**
	 * Returns the editor for a column and creates the editors array on first use. Text and combo
	 * editors are reused; the dialog cells are rebuilt on each call.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if (editors == null) {
			editors = new CellEditor[editorsNum];
		}

		Object editor = editors[columnToEdit];

		// The features, properties and both styles columns skip the cache and get a new editor on
		// every activation.
		if (editor != null && columnToEdit != FEATURES_COL
				&& columnToEdit != PROPERTIES_COL
				&& columnToEdit != DATA_STYLES_COL
				&& columnToEdit != STYLES_COL)
			return (CellEditor) editor;

		String[] displayStrings;
		switch (columnToEdit) {
			case NAME_COL :
					editor = new TextCellEditor(dataTable);
					break;
			case LENGTH_COL :
					new TextCellEditor(dataTable);
			case HEADING_COL :
					editor = new TextCellEditor(dataTable);
					break;
			case FEATURES_COL :
					editor = new TableFeaturesCellEditor (dataTable);
					break;
			case TYPE_COL :
					// The combo lists the display names in the order SelectedComponentType added
					// them.
					Object[] displayObjects = selectedData.getDisplayStringList().toArray();
					displayStrings = new String[displayObjects.length];
					for (int i = 0; i < displayObjects.length; i++) {
						displayStrings[i] = (String)displayObjects[i];
					}
					editor = new ComboBoxCellEditor(dataTable, displayStrings) {
						// With no item selected, the combo's text is returned, so the value is
						// always a String that the type checks can compare.
						protected Object doGetValue() {
							CCombo comboBox= (CCombo) getControl();
							int index= comboBox.getSelectionIndex();
							if (index == -1)
								return comboBox.getText();
							else 
								return comboBox.getItem(index);
						}
				
						// A non-empty string that is not in the list is shown as plain text. Any
						// other string is set by its index, which is -1 for empty text.
						protected void doSetValue(Object value) {
							if (value instanceof String) {
								CCombo comboBox= (CCombo) getControl();
								int index= comboBox.indexOf(value.toString());
								String v = value.toString();
								if (index < 0 && v.length() > 0)
									comboBox.setText(v);
								else
									super.doSetValue(new Integer(index));
							} else {
								super.doSetValue(value);
							}
						}
						protected Control createControl(Composite parent) {
							CCombo comboBox = (CCombo) super.createControl(parent);
							// The combo is read-only, so only listed types can be picked.
							comboBox.setEditable(false);
							return comboBox;
						}
					};
					break;					
			case PROPERTIES_COL :
					editor = new TablePropertiesCellEditor (dataTable);
					break;
			case STYLES_COL :
			case DATA_STYLES_COL :
					editor = new TableStylesCellEditor (dataTable, columnToEdit);
					break;
			
		}
		
		((Object[]) editors)[columnToEdit] = editor;
		return (CellEditor) editor;
	}
		

	/**
	 * Rewrites the rows from an iterator of String arrays, reusing existing items, adding new ones
	 * and removing leftovers. For example, with 5 rows and 3 arrays, rows 0 to 2 are rewritten and
	 * rows 3 to 4 are removed.
	 */
	public void updateTable(Iterator data) {
		int numRows = dataTable.getItemCount();
		int i= 0;
		while (data != null && data.hasNext()) {
			String[] stringLine = (String[])data.next();
			// Replaces the stored type value with its localized name inside the caller's array.
			stringLine[TYPE_COL] = selectedData.getDisplayString(stringLine[TYPE_COL]);
			TableItem ti;
			if ( i < numRows) {
				ti= dataTable.getItem(i);
			} else {
				ti= new TableItem(dataTable, SWT.NONE);
			}
			ti.setText(stringLine);
			i++;
		}
		if (i < numRows) {
			dataTable.remove(i, numRows - 1);
		}
		
		// childrenCount tracks the row count; doUpdateChildNodesCount writes it to the page.
		childrenCount = dataTable.getItemCount();
	}
		
	/**
	 * Edits the single selected row in a dialog. OK copies the values to the row and to the
	 * attributes; any other result puts back the clone saved before the dialog opened.
	 */
	public void doEdit() {
		int[] sels = dataTable.getSelectionIndices();
		// Does nothing when zero rows or several rows are selected.
		if (sels.length != 1) return;
			disableCellEditor();
			TableItem[] items = dataTable.getSelection();
			if (items.length == 1) {
				TableItem tableItem = items[0];
				// One title and one current cell text per table column, eight of each.
				String[] label = new String[columnWidths.length];
				String[] strValue = new String[columnWidths.length];
				for (int i=0; i<label.length; i++) {
					label[i] = columnTitles[i];
					strValue[i] = tableItem.getText(i);
				}
				Object[] displayObjects = selectedData.getDisplayStringList().toArray();
				String[] selected = new String[displayObjects.length];
				for (int i = 0; i < displayObjects.length; i++) {
					selected[i] = (String)displayObjects[i];
				}
				String dialogTitle = IWCLResources.iwcl_columnsTab;

				int selectedRow = dataTable.getSelectionIndex();
				
				Node childNode = avPage.getChildNodeOfName(
						childNodeName, selectedRow);
				// A deep clone is needed because the dialog receives the live element and may
				// change it before it is cancelled.
				Node savedNode = childNode.cloneNode(true);
				
				IWCLEditTableColumnsDialog dialog = new IWCLEditTableColumnsDialog(
														getShell(), 
														dialogTitle, 
														label, 
														selected, 
														strValue,
														avPage,
														childNode,
														new TableColumnsValidator());
				int returnCode = dialog.open ();

		        
				// 0 is the JFace OK return code.
				if (returnCode == 0) {
					String[] updateValue = dialog.getValues();
					tableItem.setText(updateValue);
					// columns.length - 2 is 5, so indices 0 to 4 are compared against the texts
					// from before the dialog; updateTags writes only name, length, heading and
					// type.
					for (int i = 0; i < columns.length - 2; i++) {
						String oldText = strValue[i];
						String newText = updateValue[i];
						updateTags(oldText, newText, i);
					}
				}
				else {
					childNode = avPage.getChildNodeOfName(
							childNodeName, selectedRow);
					// The node now at that row is replaced by the saved clone.
					restoreTagValues(childNode, savedNode);					
				}
			}
	}
		

	/**
	 * Looks among the children of parent's parent for the first node named prefix plus
	 * "TableField", and returns null if there is none. The local childNodeName hides the field,
	 * which has the same value.
	 */
	protected Node findsTableFieldNode (Node parent) {
		String childNodeName = avPage.getPrefixValue() + "TableField"; //$NON-NLS-1$
		Node childNode = null;
		NodeList nodeList = parent.getParentNode().getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			childNode = nodeList.item(i);
			if (childNode.getNodeName().equals(childNodeName))
				return childNode;
		}
		return null;
	}
	
	protected void restoreTagValues (Node node, Node savedNode) {
		// Puts the clone in the element's place under the same parent, which undoes any dialog
		// edits to the element and its subtree.
		node.getParentNode().replaceChild(savedNode, node);
	}
	
	protected void doUpdateChildNodesCount () {
		// Stores the row count in the page's "fieldCount" attribute.
		avPage.setAttribute("fieldCount", Integer.toString(childrenCount)); //$NON-NLS-1$
	}
	
	/**
	 * Shows the editor for a cell, sized to that cell, and adds live validation.
	 */
	protected void activateCellEditor(final TableItem item, final int columnToEdit) {
		// columnIndex is set even when the index is rejected; the key listener below reads it.
		columnIndex = columnToEdit;
		if (columnToEdit < 0 || columnToEdit >= editorsNum)
			return;
		
		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null)
			return;
		// The editor starts from the cell text, so the type combo receives a display name.
		cellEditor.setValue(item.getText(columnToEdit));
	
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// An editor with no control cannot be shown, so it is deactivated and cleared, which makes
		// applyEditorValue return early.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor= null;
			return;
		}
		dataTable.showSelection();
		
		LayoutData layout= cellEditor.getLayoutData();
		tableEditor.horizontalAlignment= layout.horizontalAlignment;
		tableEditor.grabHorizontal= layout.grabHorizontal;
		// The editor is at least as wide as the cell.
		tableEditor.minimumWidth= item.getBounds(columnToEdit).width;
		
		tableEditor.setEditor(control, item, columnToEdit);
		
		cellEditor.setFocus();
		cellEditor.addListener(this);

		// On each key release the value is checked and a message is shown, or cleared with null;
		// the value itself is corrected only in applyEditorValue.
		cellEditor.getControl().addKeyListener(
			new KeyListener() {
				public void keyPressed(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					String msg = null;
					String value = (String) cellEditor.getValue();
					if (columnIndex == NAME_COL) {
		    		// Results 1, 2 and 3 each have their own message; any other result leaves msg
		    		// null.
		    		int validateResult = IWCLValidationUtil.isValidComponentName(value);
		    		if (validateResult == 1)
							msg = IWCLResources.iwcl_invalid_name1;
		    		if (validateResult == 2)
		    			msg = IWCLResources.iwcl_invalid_name2;
		    		if (validateResult == 3)
		    			msg = IWCLResources.iwcl_invalid_name3;		    		
					}
					else if (columnIndex == LENGTH_COL) {
						if (!IWCLValidationUtil.isPositiveInteger(value))
							msg = IWCLResources.iwcl_invalid_positiveInteger;
					}
					else if (columnIndex == TYPE_COL) {
						if (!value.equals(LABEL) && !value.equals(TEXTENTRY)
								&& !value.equals(TEXTAREA) && !value.equals(CHECKBOX)
								&& !value.equals(COMBOBOX) && !value.equals(HYPERLINK)
								&& !value.equals(IMAGE))
							msg = IWCLResources.iwcl_invalid_componenttype;
					}
					IWCLPluginUtil.setErrorMessage(msg);
				}
			}
		);
		// The focus and traverse listeners are fields of the superclass.
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);			

	}	
	
	/**
	 * Writes one column's value from the row dialog to the selected row's element when it changed.
	 * Type goes through selectedData; name, length and heading are written as entered; other
	 * columns are skipped.
	 */
	protected void updateTags(String oldText, String newText, int column){
			int selectedRow = dataTable.getSelectionIndex();		
			Node childNode = avPage.getChildNodeOfName(
					childNodeName, selectedRow); 
			boolean modified = true;
			// Text equal to the old value is not written.
			if ((oldText == null && newText != null) || newText.equals(oldText))
				modified = false;
			if (modified) {
				if (column == TYPE_COL) {
					avPage.setAttribute((Element)childNode, columns[column], selectedData.getValueString(newText));			
				}
				else {
					if (column <= HEADING_COL) { 
						avPage.setAttribute((Element)childNode, columns[column], newText);			
					}
				}
			}
	}
	
	/**
	 * Validator passed to the row edit dialog. Type 0 checks the name in value[0], type 1 checks
	 * the length in value[1], and a null result means the value is valid.
	 */
	public class TableColumnsValidator {
		public String isValid (String[] value, int type) {
			String msg = null;
			String strName = value[0];
			String strLength = value[1];
			if (type == 0) { 
	    		int validateResult = IWCLValidationUtil.isValidComponentName(strName);
	    		if (validateResult == 1)
						msg = IWCLResources.iwcl_invalid_name1;
	    		if (validateResult == 2)
	    			msg = IWCLResources.iwcl_invalid_name2;
	    		if (validateResult == 3)
	    			msg = IWCLResources.iwcl_invalid_name3;		    		
			}
			else if (type == 1) {
				// An empty length is accepted; only non-empty text must be a positive integer.
				if (!strLength.equalsIgnoreCase("")) { //$NON-NLS-1$
					if (!IWCLValidationUtil.isPositiveInteger(strLength))
						msg = IWCLResources.iwcl_invalid_positiveInteger;
				}
			}
			return msg;							
		}

	}	

}

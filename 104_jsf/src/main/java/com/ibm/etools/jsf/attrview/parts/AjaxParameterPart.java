/*
 * Shows a list of component ids, stored in one attribute as a semicolon-separated string, in a
 * one-column table. Add, edit and delete each rebuild the whole string from getItems(). They then
 * launch an EditNodeAttributesCommand on the selected node instead of changing table rows
 * directly. update() rebuilds the rows from the data component afterwards and restores the saved
 * selection. Cells are edited with a combo of the ids of UIInput components, which is reloaded
 * each time getCellEditors() is called. Moving rows up or down is disabled.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.data.AjaxParameterData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;

public class AjaxParameterPart extends AVDirectTableEditorPart{
	/**
	 * Only one column. createContents and handleTableResized index getColumnNames and
	 * getColumnSizes with the same index, so the two arrays must stay the same length.
	 */
	private static final String[] COLUMNS = {
			Messages.ParameterPage_Name_6
	};
	/**
	 * Value of the cell when its editor opened. update() compares it with the row's current value
	 * to decide whether the editor can stay open.
	 */
	private String initialValue = null;

	public AjaxParameterPart(AVData dataComponent,Composite parent, String title) {
		super(dataComponent,parent, title,false,false, false);
	}
	
	protected void activateCellEditor(TableItem item, int selection, int column) {
		// Cleared first, so a value from an earlier edit is not kept when no editor opens.
		initialValue = null;
		super.activateCellEditor( item, selection, column);
		if (currentCellEditor != null && currentCellEditor.getValue() != null) {
			initialValue = currentCellEditor.getValue().toString();
		}
	}
 
	protected String[]  getColumnNames() {
		return COLUMNS;
	}
	
	protected String[] getMenuColumnNames() {
	 
			return COLUMNS;
		 
	}
	
	protected int[] getColumnSizes() {
		int[] sizes = {200};
		return sizes;
	}
	
	protected int getRowsSize() {
		return 50;
	}
 

	/**
	 * Only param[0] is used. With items "a","b" and param {"c"}, the result is "a;b;c". With no
	 * items it is just "c". The new value is appended last, so no trailing semicolon needs
	 * stripping. A null or empty param, or a null first element, changes nothing.
	 */
	protected void addEntry(String[] param) {
		if(param==null ||param.length==0||param[0]==null) return;
		Object[] items = getItems();
		String result = "";
		if(items!=null){
			for (int i = 0; i < items.length; i++) {
			ValueItem item = (ValueItem) items[i];
			result+=(item.getValue())+";";
			}
		}
		result+=param[0];
		// The data component must be an AjaxParameterData; it supplies both the node and the
		// attribute name.
		Node selectedNode=((AjaxParameterData)getDataComponent()).getSelectedNode();
		
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((AjaxParameterData)getDataComponent()).getAttributeName(),result));

	}

	/**
	 * Leaves out the selected row and joins the rest. For "a","b","c" with row 1 selected, the
	 * loop builds "a;c;" and the trim gives "a;c". Deleting the only row gives an empty string.
	 * With no selection the index is -1, so every row is kept.
	 */
	public void doDelete() {
		int index = table.getSelectionIndex();
		Object[] items = getItems();
		String result = "";
		for (int i = 0; i < items.length; i++) {
			if (i != index) {
				ValueItem item = (ValueItem) items[i];
				result+=(item.getValue())+";";
			}
		}
		if(result.endsWith(";")){
			result=result.substring(0,result.length()-1);
		}
		Node selectedNode=((AjaxParameterData)getDataComponent()).getSelectedNode();
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((AjaxParameterData)getDataComponent()).getAttributeName(),result));
	}

	 
	/**
	 * No-op, as is doUp; isUpAvailable and isDownAvailable also return false.
	 */
	public void doDown() {
	}

	public void doUp() {
	}

	/**
	 * The edited item is stored in the data component before the command is launched. The loop
	 * then writes param at that index. For "a","b" with index 1 and param "x", the result is
	 * "a;x".
	 */
	protected void editEntry(int index, int columnIndex, String param) {
		Object[] items = getItems();
		if(param==null||items==null) return; 
		AVData data = getDataComponent();
		items[index] = new ValueItem(param, param);
		((AjaxParameterData)data).setData(items);
		String result = "";
		for (int i = 0; i < items.length; i++) {
			if(i==index){
				result+=param+";";
			}else{
				ValueItem item = (ValueItem) items[i];
				 result+=(item.getValue())+";";
			}
		}
		if(result.endsWith(";")){
			result=result.substring(0,result.length()-1);
		}
		Node selectedNode=((AjaxParameterData)getDataComponent()).getSelectedNode();
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((AjaxParameterData)getDataComponent()).getAttributeName(),result));

	}

	protected CellEditor[] getCellEditors(){
		// The first call builds a single combo editor. Later calls only reload its items, so ids
		// of components added to the page since then appear in the list.
		if (cellEditors == null) { 
			cellEditors = new CellEditor[1];
				String[]	nameStrings =	JsfPage.getJsfConponentIds(new String[] {"javax.faces.component.UIInput" },false);
							
				cellEditors[0] =
					new ComboBoxCellEditor(table, nameStrings, SWT.NONE) {
					protected Object doGetValue() {
						// Also writes the choice into column 0 of the selected row, so it needs a
						// selected table row. When nothing in the list is selected (index -1), the
						// cell is blanked and the typed text is returned instead.
						CCombo combo = (CCombo) getControl();
						int index = combo.getSelectionIndex();
						if( index == -1 ){
							table.getSelection()[0].setText(0,""); //$NON-NLS-1$
							return combo.getText();
						}
						table.getSelection()[0].setText(0, combo.getItem(index));
						return combo.getItem(index);

					}
					
					 
					
					protected void doSetValue(Object value) {
						if( value instanceof String){
	 
							CCombo combo = (CCombo) getControl();
							int comboIndex = combo.indexOf(value.toString());
							String comparableValue = value.toString();
							if( comboIndex < 0 && comparableValue.length()>0){  // combo.indexOf(s) doesn't change on case change (but cell editor does),
								                         // and it doesn't select any item if you change value to the empty string.
							   combo.setText(comparableValue);
							} else {
								// Reached when the text matches a list entry, or when it is empty
								// and -1 is passed through to clear the selection.
								Integer selection = new Integer(comboIndex);   
								super.doSetValue(selection);
							}
						} else{
							// Non-string values go straight to ComboBoxCellEditor's own handling.
							super.doSetValue(value);
						}
					}



					protected Control createControl(Composite parent) {
						CCombo combo = (CCombo) super.createControl(parent);
	 
						return combo;
					}
				};
					
		}else{
			String[]	nameStrings =	JsfPage.getJsfConponentIds(new String[] {"javax.faces.component.UIInput" },false);
			 
			if(nameStrings!=null){
					((ComboBoxCellEditor) cellEditors[0]).setItems(nameStrings);
				
			}
			 
		}
		return  cellEditors;
	 
	}
 

	protected void handleAddButton(SelectionEvent event) {
		// Saves the index of the row about to be appended, which equals the current row count, so
		// update() can select the new row after the rebuild.
		disableCellEditor();
		savedSelections = new int[] { table.getItemCount() };
		super.handleAddButton(event);
	}
	
	protected void handleDeleteButton(SelectionEvent event){
		disableCellEditor();
		// Saved selection is dropped so the removed row's index is not reselected; doDelete is
		// called directly instead of the base handler.
		savedSelections = null;
		doDelete();
	}
	
 
	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		// Saved so update() can restore it after rebuilding the rows.
		savedSelections = table.getSelectionIndices();
		enableButtons();
	
	}
	
	protected void handleDownButton(SelectionEvent event){
		
	}

	protected void handleUpButton(SelectionEvent event){

	}

	protected boolean isDownAvailable(){
		return false;
	}

	protected boolean isUpAvailable(){
		return false;
	}
	
	protected void enableButtons(){
		int count = table.getSelectionCount();
		// Delete is enabled only when a row is selected.
		deleteButton.setEnabled(count>0);
		
		if(updown){
			upButton.setEnabled(isUpAvailable());
			downButton.setEnabled(isDownAvailable());
		}

	}
	/**
	 * Makes the rows match getItems(): existing TableItems are reused, missing ones created and
	 * extra ones removed. The open cell editor is closed unless the row being edited still matches
	 * initialValue, that is, unless its data is unchanged.
	 */
	protected void update() {
		
		boolean doDeactivate = true;
		
		Object[] items = getItems();
		if( items!=null ){
			TableItem tableItem;
			String label;
			int i;
			int count;
			
			count = table.getItemCount();
			for( i = 0 ; i < items.length ; i++ ){
				ValueItem item = (ValueItem) items[i];
				if (i < count) {
						tableItem = table.getItem(i);
				} else {
						tableItem = com.ibm.etools.attrview.utils.WidgetUtil.createTableItem(getWidgetFactory(),table,SWT.NONE);
				}
				
				label = item.getDisplayString();
				tableItem.setText( label );

				// see if we need to deactivate cell editor.
			if( currentCellEditor!=null && currentSelection==i){
					ValueItem valueItem = (ValueItem) items[i];
					if (valueItem != null && ((AVValueItem) valueItem).matches(initialValue)) {
						doDeactivate = false;
					}
				} 
			}		// for
					
			
			// For example, 3 items in a 5-row table remove rows 3 and 4.
			int end = items.length;
			if(end < table.getItemCount() ){
				table.remove( end , table.getItemCount()-1 );
			}

	 
			// Restores the saved selection only when the rebuild left nothing selected. If any
			// saved index is negative or past the last row, the whole saved selection is
			// discarded.
			if ( table.getSelectionCount() < 1 && savedSelections!= null ){
				int j;
				boolean resume = true;
				for(j=0;j<savedSelections.length;j++){
					if(savedSelections[j]<0 || table.getItemCount()<=savedSelections[j]){
						resume=false;
						break;
					}
				}
				if( resume ){
					table.select(savedSelections);					
				}
				else{
					savedSelections=null;
				}
				setRowSelectionIndex (savedSelections);
				setColumnSelectionIndex(null);
				
			}

	 
		}
		else{
			// With no items, such as a data component that is not an AVTableComponent, the table
			// is emptied.
			removeAll();
		}
	 
		if (doDeactivate) {
				deactivateCellEditor();
		}			
		enableButtons();
  
	}

	public void dispose() {
		super.dispose();
		// Editors are disposed and the array nulled, so a later getCellEditors() would build new
		// ones.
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

	 

	protected void createContents() {
		   
			// Two-column grid: a title label spanning both columns, then the table on the left and
			// the buttons on the right.
			GridLayout gridLayout =  new GridLayout();
			gridLayout.numColumns = 2;
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			gridLayout.horizontalSpacing = 5;
			gridLayout.verticalSpacing = 1;
			gridLayout.makeColumnsEqualWidth = true;
			GridData gd = new GridData();
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			gd.horizontalAlignment = GridData.FILL;
			gd.verticalAlignment = GridData.BEGINNING;
 
			super.initializeContainer( 2, true );
			getContainer().setLayout(gridLayout);
			getContainer().setLayoutData(gd);

			Label label = com.ibm.etools.attrview.utils.WidgetUtil.createLabel (getWidgetFactory(),getContainer(), getTitle());
			GridData gridData = new GridData();
			gridData.horizontalSpan = 2;
			label.setLayoutData(gridData);

			//
			// Table Container
			//
			Composite tableContainer = com.ibm.etools.jsf.attrview.JsfWidgetUtil.createAreaComposite (getWidgetFactory(), getContainer(),1,false,0,0);

			// 
			// Button control is always on the right.
			// 
			buttonContainer  = com.ibm.etools.jsf.attrview.JsfWidgetUtil.createAreaComposite (getWidgetFactory(), getContainer(),
								1/*columns*/, false/*FillHorizontal*/, 0, 2 );
			GridLayout layout  = (GridLayout)buttonContainer.getLayout();
			layout.verticalSpacing = 0;
			buttonContainer.setLayout(layout);
			gridData = (GridData)buttonContainer.getLayoutData();                  
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
			gridData.grabExcessHorizontalSpace = false;
			buttonContainer.setLayoutData(gridData);
			//
			// Table
			//
			int style = SWT.FULL_SELECTION | SWT.SINGLE;
			table = getWidgetFactory().createTable (tableContainer, style);
			gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		
			gridData.heightHint = 100;
			gridData.widthHint  = 0;
			table.setLayoutData(gridData);
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
		 
			// Each column takes its heading and starting width from the same index in
			// getColumnNames and getColumnSizes.
			for (int i = 0; i < getColumnNames().length; i++) {
				TableColumn col = com.ibm.etools.attrview.utils.WidgetUtil.createTableColumn (getWidgetFactory(),table, SWT.NONE);
				col.setText(getColumnNames()[i]);
				col.setWidth(getColumnSizes()[i]);
			}

			// The table and the buttons all report selection events to this part.
			table.addSelectionListener(this);
	
			//
			// Right Hand Side Button Control
			//
			createButtons();
			prepareDirectEditing();
			// Rescales the columns whenever the table is resized.
			table.addControlListener(new ControlAdapter() {
				public void controlResized(ControlEvent e) {
					handleTableResized();
				}});
		

	}
	
	protected void createButtons(){

		GridData gridData = new GridData();
		// Every button gets the same height hint, and alignWidth below gives them equal widths.
		gridData.heightHint = com.ibm.etools.jsf.attrview.JsfWidgetUtil.getButtonHeight(19);
		addButton = com.ibm.etools.attrview.utils.WidgetUtil.createButton (getWidgetFactory(),buttonContainer,Messages.ParameterPage_Add_Parameter_2, SWT.PUSH,gridData);
		addButton.addSelectionListener(this);
		
		gridData = new GridData();
		gridData.heightHint = com.ibm.etools.jsf.attrview.JsfWidgetUtil.getButtonHeight(19);
		deleteButton = com.ibm.etools.attrview.utils.WidgetUtil.createButton (getWidgetFactory(),buttonContainer,Messages.ParameterPage_Remove_Parameter_3, SWT.PUSH,gridData);
		deleteButton.addSelectionListener(this);
		
		if(updown){
					gridData = new GridData();
					gridData.heightHint = com.ibm.etools.jsf.attrview.JsfWidgetUtil.getButtonHeight(19);
					upButton = com.ibm.etools.attrview.utils.WidgetUtil.createButton (getWidgetFactory(),buttonContainer,Messages.ParameterPage_Move_Up_4, SWT.PUSH, gridData);
					upButton.addSelectionListener(this);
		 
					gridData = new GridData();
					gridData.heightHint = com.ibm.etools.jsf.attrview.JsfWidgetUtil.getButtonHeight(19);
					downButton = com.ibm.etools.attrview.utils.WidgetUtil.createButton (getWidgetFactory(),buttonContainer,Messages.ParameterPage_Move_Down_5, SWT.PUSH, gridData);
					downButton.addSelectionListener(this);
		}

		if (updown) {
			com.ibm.etools.attrview.utils.WidgetUtil.alignWidth(new Control[] {
					addButton, deleteButton, upButton, downButton });
		} else {
			com.ibm.etools.attrview.utils.WidgetUtil.alignWidth(new Control[] {
					addButton, deleteButton });
		}
		enableButtons();
	}
	
	/**
	 * Shares the table width, less 20, among the columns in proportion to getColumnSizes, with at
	 * least 50 per column. With the single 200 size and a 320-pixel table, the width is 300, and
	 * 300*200/200 gives a 300-pixel column. It returns early when the width has not changed, and
	 * when the sizes sum to zero, which would divide by zero.
	 */
	protected void handleTableResized() {
		
		if (table == null)
			return;

		int nNewTableWidth = table.getSize().x - 20;
		if (nNewTableWidth == nCurrentTableWidth)
			return;
		
		nCurrentTableWidth = nNewTableWidth;

		int nTotalSum = 0;
		for (int i = 0; i < getColumnSizes().length; i++)
			nTotalSum = nTotalSum + getColumnSizes()[i];

		if (nTotalSum == 0)
			return;
		// Redraw is suspended so the column widths change in one repaint.
		table.setRedraw(false);
		for (int i = 0; i < getColumnSizes().length; i++) {
			int width = nNewTableWidth * getColumnSizes()[i] / nTotalSum;
			if (width < 50)
				width = 50; // minimum column size
			table.getColumn(i).setWidth(width);
		}

		table.setRedraw(true);
	}
	
	/**
	 * Last width applied, used to skip repeated resizes to the same size.
	 */
	private int nCurrentTableWidth = 0;
	 protected int[] savedSelections;
	 protected CellEditor[] cellEditors;
	 protected Composite buttonContainer;

	/**
	 * Adds the first UIInput id from the page as a new row. It then selects the index equal to the
	 * table's item count, read after addEntry, and selects getColumnAddIndex as the column. When
	 * no ids are found, addEntry changes nothing, but the selection still moves.
	 */
	public void doAdd() {
		 
		String[]	nameStrings =	JsfPage.getJsfConponentIds(new String[] {"javax.faces.component.UIInput" },false);

				addEntry(nameStrings);
	
				int newIndex = table.getItemCount();
					if (table.getSelectionCount() > 0) {
							table.deselectAll();
					}

					table.select(newIndex);
					setRowSelectionIndex(new int[]{newIndex});
					setColumnSelectionIndex(new int[]{getColumnAddIndex()});
						 
		
	}
	
	public Object[] getItems(){
			AVData data = getDataComponent();
			// Null when the data component is not an AVTableComponent; addEntry, editEntry and
			// update check for null.
			if(data!=null&&data instanceof AVTableComponent){
			 
				return ((AVTableComponent)data).getItems();
			}
			return null;
	}

}

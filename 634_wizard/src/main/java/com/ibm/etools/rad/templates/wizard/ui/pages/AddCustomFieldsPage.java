package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.EditDSFieldDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page listing extra fields added to one data source. Each table row is field name, table
 * name, column name, with the model field under key FIELD_DATA and a marker under
 * DUPLICATE_FIELD_DATA while its name clashes with an existing field.
 */
public class AddCustomFieldsPage extends WizardPage implements Listener {

	private static final String DS_CUSTOM_FIELDS = ResourceHandler.getString("DS_CUSTOM_FIELDS");
	private static final String FIELD= ResourceHandler.getString("FIELD");
	private static final String NEW_FIELD= ResourceHandler.getString("NEW_FIELD");
	private static final String TABLE_NAME= ResourceHandler.getString("TABLE_NAME");
	private static final String COLUMN = ResourceHandler.getString("COLUMN");
	private static final String ADD = ResourceHandler.getString("ADD_BUTTON");
	private static final String EDIT = ResourceHandler.getString("EDIT_BUTTON");
	private static final String REMOVE = ResourceHandler.getString("REMOVE_BUTTON");
	private static final String ADD_DS_FIELD_TITLE= ResourceHandler.getString("ADD_DS_FIELD_TITLE");
	private static final String EDIT_DS_FIELD_TITLE= ResourceHandler.getString("EDIT_DS_FIELD_TITLE");
    private static final String FIELD_DATA = "field";
    private static final String DUPLICATE_FIELD_DATA = "duplicate field";
	/**
	 * Number of columns the table widget is built for; only three columns get headers and layout
	 * weights below.
	 */
	private static final int TABLE_COL_NUM=5;
	
	private DataSource _ds = null;
	private WizardManager _wizardManager = null;
	private RDBTable _selectedTable = null;
	Table _dsFieldsTable = null;
	private Button _addButton = null;
	private Button _editButton = null;
	private Button _removeButton = null;
	private HashMap _tables = null;
	
	// List of columns available in RDBTable
	private Hashtable _columns = null;
	
	public AddCustomFieldsPage(String pageName, 
								String title,
								ImageDescriptor image,
								String description,
								DataSource ds) {

		super(pageName,title,image);
		setDescription(description);
		
		_ds = ds;
		_wizardManager = WizardManager.getInstance();
		_tables = _wizardManager.buildDBTablesList(_ds);
				
		// The page works on the table of the data source's first field, so the data source must
		// have at least one field, or get(0) throws.
		String defaultTable = RDBUtil.getPersistentFieldTableName((PersistentField)_ds.getFields().get(0));
		_selectedTable = (RDBTable) getDBTables().get(defaultTable);
		
		_columns = new Hashtable();
		
		// Build the framework alternative columns for each table
		Iterator it = _selectedTable.getColumns().iterator();
		RDBField column = null;
		while(it.hasNext()){
			column = (RDBColumn) it.next();
			_columns.put(column.getName(),column);	
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite composite = WidgetTool.createComposite(parent,2,1,false,false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rad.templates.wizard.datasourcecustomfields");
		
		Label label = new Label(composite,SWT.NULL);
		label.setText(DS_CUSTOM_FIELDS);
		
		label = new Label(composite,SWT.NULL);
		label.setText(""); //$NON-NLS-1$
		
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(1));
		tableLayout.addColumnData(new ColumnWeightData(1));
		tableLayout.addColumnData(new ColumnWeightData(1));
		
		_dsFieldsTable = WidgetTool.createTableOfSize(composite,tableLayout,TABLE_COL_NUM);
		_dsFieldsTable.addListener(SWT.Selection,this);
		_dsFieldsTable.addListener(SWT.DefaultSelection,this);
		_dsFieldsTable.addControlListener(
			new ControlAdapter() {
				boolean fResized = false;
				public void controlResized(ControlEvent event) {
					// Sizes the columns once only; the flag stops the width changes below from
					// triggering this again through further resize events.
					if (((ControlEvent)event).widget instanceof Table && !fResized){
						
						final Table table = (Table)((ControlEvent)event).widget;
						// The Thread is never started; asyncExec runs its run method later on the
						// UI thread, after the layout has given the table a real size.
						Thread updateThread = new Thread() {
							public void run() {
								
								Point tableSize = _dsFieldsTable.getSize();
								
								// A width of 6 or less means the table is not laid out yet, so the
								// flag stays unset and a later resize tries again.
								if(tableSize.x > 6){
									// I need to save this so I won't enter on recursive calls
									setResized();
										
									// Three equal columns with one pixel spare each, e.g. a width
									// of 301 gives 99 per column.
									int colSize = (tableSize.x / 3) - 1;
									
									TableColumn column = _dsFieldsTable.getColumn(0);
									if (column != null && !column.isDisposed())
										column.setWidth(colSize);
										
									column = _dsFieldsTable.getColumn(1);
									if (column != null && !column.isDisposed())
										column.setWidth(colSize);
										
									column = _dsFieldsTable.getColumn(2);
									if (column != null && !column.isDisposed())
										column.setWidth(colSize);
								}
							}
						};
			    		Display.getDefault().asyncExec(updateThread);
					}
				}
				
				public void setResized(){
					fResized = true;
				}
				
				});
		
		TableColumn column = new TableColumn(_dsFieldsTable,SWT.BORDER);
		column.setText(FIELD);
		column.setResizable(true);
		
		column = new TableColumn(_dsFieldsTable,SWT.BORDER);
		column.setText(TABLE_NAME);
		column.setResizable(true);

		column = new TableColumn(_dsFieldsTable,SWT.BORDER);
		column.setText(COLUMN);
		column.setResizable(true);
		
		Composite buttonComposite = WidgetTool.createComposite(composite,1,1,false,false);
		((Control)buttonComposite).setLayoutData( new GridData());
		
		_addButton = new Button(buttonComposite,SWT.PUSH);
		_addButton.setText(ADD);
		_addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		_addButton.addListener(SWT.Selection,this);
		
		_editButton = new Button(buttonComposite,SWT.PUSH);
		_editButton.setText(EDIT);
		_editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		_editButton.setEnabled(false);
		_editButton.addListener(SWT.Selection,this);
		
		_removeButton = new Button(buttonComposite,SWT.PUSH);
		_removeButton.setText(REMOVE);
		_removeButton.setLayoutData( new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		_removeButton.setEnabled(false);
		_removeButton.addListener(SWT.Selection,this);
		
    	// Sets the Add button from the available columns and the Edit/Remove buttons from the
    	// still-empty selection.
    	toggleButtons();
    	
		setControl(composite);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		
		// Add a field
		if(event.widget == _addButton) {
			// The dialog is offered only the table this page works on, keyed by its toString().
			HashMap selectedTable = new HashMap();
			selectedTable.put(_selectedTable.toString(),_selectedTable);
			
			String newTableLabel= ((RDBAbstractTable)_selectedTable).getName();
			EditDSFieldDialog dialog = new EditDSFieldDialog(
					this.getShell(),
					ADD_DS_FIELD_TITLE,
					false,
					null,// no field, yet
					_ds,
					"",
					newTableLabel,
					"",
					selectedTable);
			dialog.open();
			if(dialog.getReturnCode() == Dialog.OK) {
				TableItem newItem = new TableItem(_dsFieldsTable, SWT.NONE);
				newItem.setText(new String[]{dialog.getFieldName(),dialog.getTableName(),dialog.getColumnName()});
				// Select the new row so Edit and Remove become active for it.
				_dsFieldsTable.setSelection(new TableItem[] {newItem});
				// A new item has been added. Map its information into the model
				mapField(newItem);
			}
			
		}
		
		// Edit a field
		if(event.widget == _editButton) {
			
			// Edit is enabled only while a row is selected, so index 0 exists.
			TableItem tableItem = (TableItem) _dsFieldsTable.getSelection()[0];
			HashMap selectedTable = new HashMap();
			selectedTable.put(_selectedTable.toString(),_selectedTable);
			
			String newTableLabel= ((RDBAbstractTable)_selectedTable).getName();
			EditDSFieldDialog dialog = new EditDSFieldDialog(
										this.getShell(),
										EDIT_DS_FIELD_TITLE,
										false,
										(PersistentField) tableItem.getData(FIELD_DATA),
										_ds,
										tableItem.getText(0),
										newTableLabel,
										tableItem.getText(2),
										selectedTable);
			
			dialog.open();
			if(dialog.getReturnCode() == Dialog.OK) {
				tableItem.setText(0, dialog.getFieldName());
				tableItem.setText(1, dialog.getTableName());
				tableItem.setText(2, dialog.getColumnName());
				
				PersistentField field = (PersistentField)tableItem.getData(FIELD_DATA);
				// Rename before remapping; if the row had no model field yet, the rename creates
				// it through mapField.
				modelRenameField(field,dialog.getFieldName(),tableItem);
				// The column with which the user wants to be. It can be a new mapping
				modelSetFieldMapping(field,(RDBColumn)_columns.get(dialog.getColumnName()));
			}
		}

		// Remove a field
		if(event.widget == _removeButton) {
			int selection = _dsFieldsTable.getSelectionIndex();
			int tableItems= _dsFieldsTable.getItemCount();
			TableItem deleteItem = (TableItem)_dsFieldsTable.getSelection()[0];
			modelRemoveField((PersistentField)deleteItem.getData(FIELD_DATA));
			deleteItem.dispose();
			
			// After a removal, keep a selection: the row that moved into the removed slot, or the
			// new last row when the last one was removed.
			if (tableItems > 1) {
				if (selection == tableItems - 1) {
					_dsFieldsTable.setSelection(selection-1);
				}
				else {
					_dsFieldsTable.setSelection(selection);
				}
			}
			else {
				_removeButton.setEnabled(false);
			}
			// Reassigns size and column widths to make the table repaint after the row is gone.
			refreshTables();
			_dsFieldsTable.setFocus();
		}		
		
		toggleButtons();
		// Called after every event; verifyColumns also retries mappings of rows marked as
		// duplicates.
		setPageComplete(isCompleted());
	}

	private void toggleButtons(){

		// Cannot modify if there is no available column. There
		// must be at least 1 available column
		List columns = RDBUtil.getColumnsForNewField(_selectedTable,null,_ds,((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject().getProjectStore());

		// Add stays enabled only while at least one column can still take a new field.
		if(columns.size() > 0)
			_addButton.setEnabled(true);
		else
			_addButton.setEnabled(false);
				
		// Cannot modify if there is no field available.
		if(_dsFieldsTable.getSelection().length > 0){
			_editButton.setEnabled(true);
			_removeButton.setEnabled(true);
		}else{
			_editButton.setEnabled(false);
			_removeButton.setEnabled(false);
		}
	}
		
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		//Need to set the focus on a Button as the title field 
		//sometimes gets the focus
		_addButton.setFocus();
	}

	/**
	 * Appends the name of every row to this data source's entry in the manager's custom-field map,
	 * creating the entry if needed, and to newFields. Repeated calls append the names again.
	 */
	public void modifyModel(ArrayList newFields){
	    HashMap dsCustomFields = _wizardManager.getDSCustomFields();
	    ArrayList fields = null;
	    
	    if(dsCustomFields.containsKey(((RADEntityGen)_ds).getName())){
	        fields = (ArrayList)dsCustomFields.get(((RADEntityGen)_ds).getName());
	    }else{
	        fields = new ArrayList();
	        dsCustomFields.put(((RADEntityGen)_ds).getName(),fields);
	    }
	    
		for(int i=0;i<_dsFieldsTable.getItems().length;i++){
		    fields.add(_dsFieldsTable.getItems()[i].getText(0));
			newFields.add(_dsFieldsTable.getItems()[i].getText(0));
		}
	}

	/**
	 * Removes the fields of all table items from the model
	 */
	public void cleanModel() {
		TableItem[] items = _dsFieldsTable.getItems();
		for(int i=0;i<items.length;i++){
			modelRemoveField((PersistentField)items[i].getData(FIELD_DATA));		
		}		
	}
	
	private void refreshTables(){
		_dsFieldsTable.setSize(_dsFieldsTable.getSize());
		
		TableColumn[] columns = _dsFieldsTable.getColumns();
	
		for (int i = 0; i < columns.length; i++) {
					columns[i].setWidth(columns[i].getWidth());
		}
	}
	
	/*
	 * @return Returns if the page is completed.
	 */
	private boolean isCompleted(){
		return verifyColumns();
	}

	/*
	 * Verifies if all the columns in the table are filled out corretly and if the column doesn't exists.
	 * 
	 *  @return returns true if all the columns were fulfilled
	 * 
	 */
	private boolean verifyColumns() {
		
		// This is used as error message if an incorrect field was entered
		setErrorMessage(null);
		// Stops at the first failing row, so only that row's error message is shown.
		boolean allFilled = true;
		
		TableItem[] items = _dsFieldsTable.getItems();

		for(int count = 0; count < items.length; count++){
		    
		    // A map have been previously done. Update it with the new information
		    if(items[count].getData(DUPLICATE_FIELD_DATA) != null){
		        	
                // Try to map the field again. If it can, clear the error message
		        mapField(items[count]);		        
		        
		        // The mapping failed again. Dont let the page closes.
		        if(items[count].getData(DUPLICATE_FIELD_DATA) != null){
		            
		            setErrorMessage(ResourceHandler.getString("FIELD_EXISTS",items[count].getText(0)));
		            allFilled = false;
		        }
		    }
			
		    // Put an error message in case the field was not filled out correctly
			if(!allFilled){
				return false;
			}
			
			// Put an error message if the column wasnt set correctly
			if(_columns == null || _columns.get(items[count].getText(2)) == null){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * This method is called every time an item in the table is added/modified. It then
	 * updates all the information in the model in order to keep the table and the model
	 * synchronized
	 * 
	 * @param item
	 */
	private boolean mapField(TableItem item){
		
		PersistentField field = (PersistentField)item.getData(FIELD_DATA);
		
		String fieldName = item.getText(0);
		RDBColumn column = (RDBColumn)_columns.get(item.getText(2));
		
		if(field == null){
			return modelAddFieldMapping(fieldName,column,item);
		}else{
			return modelSetFieldMapping(field,column);
		}
	}
	
	/**
	 * Add a new field to the model
	 * 
	 * @param newFieldName
	 * @param column
	 * @param item
	 * @return
	 */
	private boolean modelAddFieldMapping(String newFieldName,RDBColumn column,TableItem item){
		
		// The name of the field cant be repeated
		if(ModelUtil.hasFieldByName(_ds,newFieldName)){
		    // Marks the row so verifyColumns retries it and blocks the page until the name is
		    // unique; no model field is created.
		    item.setData(DUPLICATE_FIELD_DATA,""); //$NON-NLS-1$
			return false;
		}
		
        PersistentField pField = RDBUtil.addFieldToDataSource(_ds,newFieldName,column,((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject().getProjectStore());
		item.setData(FIELD_DATA,pField);
		// Clear the mark so the row counts as valid again.
		item.setData(DUPLICATE_FIELD_DATA,null);
			
		return true;		
	}
	
	/**
	 * Maps an existing field
	 * 
	 * @param field
	 * @param column
	 * @return
	 */
	private boolean modelSetFieldMapping(PersistentField field,RDBColumn column){
		
		// Rows whose field was never created because of a duplicate name are skipped here.
		if(field == null)
			return false;
		RDBUtil.setFieldMapping(_ds,field,column,((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject().getProjectStore());
		return true;		
	}
	
	/**
	 * Remove a field from the model
	 * 
	 * @param field
	 */
	private void modelRemoveField( PersistentField field){
		// Rows without a model field have nothing to remove.
		if(field != null)
			ConfigurationUtil.removeFieldFromProject(_wizardManager.getProjectConfiguration(),_ds,field);
	}
	
	/**
	 * Change the name of an existing field
	 * 
	 * @param field
	 * @param newName
	 * @return
	 */
	private boolean modelRenameField(PersistentField field,String newName,TableItem item){
				
		RDBColumn column = (RDBColumn)_columns.get(item.getText(2));
	
		if(field == null){
			return mapField(item);
		}else{
		
			// The field name isnt different. I dont need to change anything on the model
			if(((RADEntityGen)field).getName().equals(newName)){
				return true;
			}
			
			if(ModelUtil.hasFieldByName(_ds,newName)){
                item.setData(DUPLICATE_FIELD_DATA,""); //$NON-NLS-1$
				return false;
			}
			
			((RADEntityGen)field).setName(newName);
            item.setData(DUPLICATE_FIELD_DATA,null);
			return true;
		}			
	}
	
    public HashMap getDBTables(){
        return _tables;
    }        
}

package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.templates.library.Template;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.DataSourceConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.EditDSFieldDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for data source configuration.
 *
 */
public class DataSourceConfigurationPage extends TWWizardPage {
    private static final String PREDEFINED_FIELDS = ResourceHandler.getString("PREDEFINED_FIELDS");
    private static final String FIELD = ResourceHandler.getString("FIELD");
    private static final String TABLE_NAME = ResourceHandler.getString("TABLE_NAME");
    private static final String COLUMN = ResourceHandler.getString("COLUMN");
    private static final String ADD = ResourceHandler.getString("ADD_BUTTON");
    private static final String REMOVE = ResourceHandler.getString("REMOVE_BUTTON");
    private static final String EDIT = ResourceHandler.getString("EDIT_BUTTON");
    private static final String NEW_FIELD = ResourceHandler.getString("NEW_FIELD");
    private static final String CUSTOM_FIELDS = ResourceHandler.getString("CUSTOM_FIELDS");
    private static final String CONNECTION_LOST_MSG = ResourceHandler.getString("CONNECTION_LOST_MSG");
    private static final String REMOVE_DS_FIELD_DIALOG_TITLE = ResourceHandler.getString("REMOVE_DS_FIELD_DIALOG_TITLE");
    private static final String REMOVE_DS_FIELD_QUESTION = ResourceHandler.getString("REMOVE_DS_FIELD_QUESTION");
    private static final String BAD_DATABASE_MSG = ResourceHandler.getString("BAD_DATABASE_MSG");
    private static final String ADD_DS_FIELD_TITLE = ResourceHandler.getString("ADD_DS_FIELD_TITLE");
    private static final String EDIT_DS_FIELD_TITLE = ResourceHandler.getString("EDIT_DS_FIELD_TITLE");

    // Table constants
    private static final String FIELD_DATA = "field";
    private static final String DUPLICATE_FIELD_DATA = "duplicate field";

    private static final int TABLE_COL_NUM = 6;

    private HashMap _tables = null;

    private DataSourceConfiguration _dsConfig;
    /** The DataSource related to this page. */
    private DataSource _ds;

    /** True if this page is completed. */
    private boolean _isPageCompleted;

    private int _selectedItem;
    private Table _tablePredefinedFields = null;
    private Table _tableCustomFields = null;
    private Button _predefinedEditButton = null;

    private Button _addButton = null;
    private Button _removeButton = null;
    private Button _editButton = null;
    private Template _template;
    private RDBTable _selectedTable = null;
    private Hashtable _columns = null;

    /**
     * It constructs a new wizard page. <br>
     * 
     * @param name Page name.
     * @param title Page title and description.
     * @param titleImage Description.
     * @param description Page description.
     * @param dsConfig DataSourceConfiguration associated with the page.
     */
    public DataSourceConfigurationPage(String name, String title, ImageDescriptor titleImage, String description, DataSourceConfiguration dsConfig, ProgressInformation progressInformation) {
        super(name, title, titleImage, description, progressInformation);
        //		Get data passed from the constructor
        _dsConfig = dsConfig;
        // The configuration's RAD base is taken to be this page's data source; the cast goes
        // through Object because the two types are unrelated at compile time.
        _ds = (DataSource) (Object) ((ConfigurationGen) dsConfig).getRADBase();
        _isPageCompleted = true;
    }

    /**
     * Method to render the widgets in the page.
     */
    public void createControlInternal() {
        // Setting the title
        String newTitle = ResourceHandler.getString("DATA_SOURCE", ((RADEntityGen) _ds).getName());
        super._labelTitle.setText(newTitle);
        ((Control) super._labelTitle).setToolTipText(newTitle);

        //		 Creating the basic composite with a two column composite
        Composite mainPanel = (Composite) WidgetTool.createComposite(super._mainComposite, 2, 1, false, false);
        // Setting the help contextId
        PlatformUI.getWorkbench().getHelpSystem().setHelp(mainPanel, "com.ibm.etools.rad.templates.wizard.datasourcemapping");
        PlatformUI.getWorkbench().getHelpSystem().setHelp(super._textDescription, "com.ibm.etools.rad.templates.wizard.datasourcemapping");

        // Predefined Fields Group
        if (((DataSourceConfigurationGen) _dsConfig).getCanBeMapped()) {
            //	 Creates the tables
            Composite predefinedTable = (Composite) WidgetTool.createComposite(mainPanel, 1, 1, false, false);

            new Label(predefinedTable, SWT.NONE).setText(PREDEFINED_FIELDS);
            TableLayout tableLayout = new TableLayout();
            tableLayout.addColumnData(new ColumnWeightData(1));
            tableLayout.addColumnData(new ColumnWeightData(1));
            tableLayout.addColumnData(new ColumnWeightData(1));

            _tablePredefinedFields = WidgetTool.createTableOfSize(predefinedTable, tableLayout, TABLE_COL_NUM);
            _tablePredefinedFields.addListener(SWT.Selection, this);
            _tablePredefinedFields.addListener(SWT.DefaultSelection, this);
            _tablePredefinedFields.addListener(SWT.KeyDown, this);

            TableColumn columnPredefined = new TableColumn(_tablePredefinedFields, SWT.NONE);
            columnPredefined.setText(FIELD);
            columnPredefined.setResizable(true);
            TableColumn tableNamePredefined = new TableColumn(_tablePredefinedFields, SWT.NONE);
            tableNamePredefined.setText(TABLE_NAME);
            tableNamePredefined.setResizable(true);
            TableColumn columnNamePredefined = new TableColumn(_tablePredefinedFields, SWT.NONE);
            columnNamePredefined.setText(COLUMN);
            columnNamePredefined.setResizable(true);

            TableViewer tvPredefined = new TableViewer(_tablePredefinedFields);

            Composite predefinedButtons = (Composite) WidgetTool.createComposite(mainPanel, 1, 1, false, false);
            predefinedButtons.setLayoutData(new GridData());
            _predefinedEditButton = new Button(predefinedButtons, SWT.PUSH);
            _predefinedEditButton.setText(EDIT);
            _predefinedEditButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            _predefinedEditButton.setEnabled(false);
            _predefinedEditButton.addListener(SWT.Selection, this);
        }

        // Add Custom Fields group
        if (((ConfigurationGen) _dsConfig).getIsExtensible()) {
            //	 Creates the tables
            Composite customTable = (Composite) WidgetTool.createComposite(mainPanel, 1, 1, false, false);

            new Label(customTable, SWT.NONE).setText(CUSTOM_FIELDS);
            TableLayout tableLayout2 = new TableLayout();
            tableLayout2.addColumnData(new ColumnWeightData(1));
            tableLayout2.addColumnData(new ColumnWeightData(1));
            tableLayout2.addColumnData(new ColumnWeightData(1));
            _tableCustomFields = WidgetTool.createTableOfSize(customTable, tableLayout2, TABLE_COL_NUM);
            _tableCustomFields.addListener(SWT.Selection, this);
            _tableCustomFields.addListener(SWT.DefaultSelection, this);
            _tableCustomFields.addListener(SWT.KeyDown, this);

            TableColumn columnCustom = new TableColumn(_tableCustomFields, SWT.BORDER);
            columnCustom.setText(FIELD);
            columnCustom.setResizable(true);
            TableColumn tableNameCustom = new TableColumn(_tableCustomFields, SWT.BORDER);
            tableNameCustom.setText(TABLE_NAME);
            tableNameCustom.setResizable(true);
            TableColumn columnNameCustom = new TableColumn(_tableCustomFields, SWT.BORDER);
            columnNameCustom.setText(COLUMN);
            columnNameCustom.setResizable(true);

            Composite customButtons = (Composite) WidgetTool.createComposite(mainPanel, 1, 1, false, false);
            customButtons.setLayoutData(new GridData());
            _addButton = new Button(customButtons, SWT.PUSH);
            _addButton.setText(ADD);
            _addButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            _addButton.addListener(SWT.Selection, this);
            _editButton = new Button(customButtons, SWT.PUSH);
            _editButton.setText(EDIT);
            _editButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            _editButton.setEnabled(false);
            _editButton.addListener(SWT.Selection, this);
            _removeButton = new Button(customButtons, SWT.PUSH);
            _removeButton.setText(REMOVE);
            _removeButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            _removeButton.setEnabled(false);
            _removeButton.addListener(SWT.Selection, this);
        }

        // Set the initial completion state of the page.
        ((WizardPage) this).setPageComplete(isCompletedInternal());
        return;
    }

    /**
     * This method populates the instance variables that have the list of predefined fields, and the database tables and columns.
     */
    private void presentFields() {
        String selectedTableName;
        List list;
        TableItem item;
        // Clear both tables
        _selectedItem = _tablePredefinedFields.getSelectionIndex();
        if (_selectedItem < 0) {
            // Set the selection index to a default value when there are no selected elements to avoid throwing an exception.
            _selectedItem = 0;
        }
        _tablePredefinedFields.removeAll();
        _tableCustomFields.removeAll();

        // Add the custom fields
        ArrayList customFields = null;
        HashMap removeList = new HashMap();
        // Custom field names are stored per data source name in the wizard manager. They are
        // copied into a map used only as a set for lookups.
        if (super._wizardManager.getDSCustomFields().containsKey(((RADEntityGen) _ds).getName())) {
            customFields = (ArrayList) super._wizardManager.getDSCustomFields().get(((RADEntityGen) _ds).getName());
            for (int i = 0; i < customFields.size(); i++) {
                removeList.put(customFields.get(i), "");
            }
        }

        // Add all the fields to either the Predefined Fields or the Custom Fields
        selectedTableName = null;
        list = ((DataSourceGen) _ds).getFields();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PersistentField) {
                PersistentField field = (PersistentField) list.get(i);

                // A field whose name is in the stored custom list goes to the custom table; every
                // other persistent field counts as predefined.
                if ((customFields != null) && (removeList.containsKey(((RADEntityGen) field).getName()))) {
                    item = new TableItem(_tableCustomFields, SWT.NULL);
                } else {
                    item = new TableItem(_tablePredefinedFields, SWT.NULL);
                }

                item.setText(0, ((RADEntityGen) field).getName());
                item.setText(1, (RDBUtil.getPersistentFieldTableName(field)));
                item.setText(2, RDBUtil.getPersistentFieldColumnName(field));
                // The model field is attached to the row so later edits, remaps and removals can
                // reach it. Rows added by the Add button have no field until mapField succeeds.
                item.setData(FIELD_DATA, field);

                // Set the first table found as the selected table
                if ((selectedTableName == null) && !(item.getText(1).equals(""))) {
                    selectedTableName = item.getText(1);
                }
            }
        }
        if (selectedTableName != null) {
            setSelectedTable(selectedTableName);
        } else
            _selectedTable = null;
    }

    /**
     * Sets the table as the selected one in the elements.
     * 
     * @param tableName Name of the table to be the active one.
     */
    private void setSelectedTable(String tableName) {
        // Tables are looked up by name in the map built by setDBTables. An unknown name gives
        // null, which then clears the table and column text of every row.
        RDBTable newSelectedTable = (RDBTable) getDBTables().get(tableName);

        // The data source is remapped from the old table to the new one only when a table was
        // already selected. On the first selection nothing is remapped.
        if (_selectedTable != null) {
            RDBUtil.mapDataSourceToTable(_ds, newSelectedTable, _selectedTable, ((RADProjectGen) ((ProjectConfigurationGen) super._wizardManager.getProjectConfiguration()).getRADProject()).getProjectStore());
        }
        // Set the selected DB table
        _selectedTable = newSelectedTable;
        TableItem[] items = _tablePredefinedFields.getItems();

        // Set all values to any of the fields of the predefined fields group
        for (int i = 0; i < items.length; ++i) {
            if (_selectedTable == null) {
                items[i].setText(1, "");
                items[i].setText(2, "");
            } else {
                items[i].setText(1, tableName);

                // Clear the column name if it no longer matches the field's mapped column.
                PersistentField field = (PersistentField) items[i].getData(FIELD_DATA);
                // A predefined row keeps its column text only while it still equals the column its
                // field is mapped to. A row without a field is always cleared.
                if ((field == null) || (!(RDBUtil.getPersistentFieldColumnName(field)).equals(items[i].getText(2))))
                    items[i].setText(2, "");
            }
        }

        items = _tableCustomFields.getItems();
        // Set all values to any of the fields of the custom fields group
        for (int i = 0; i < items.length; ++i) {
            if (_selectedTable == null) {
                items[i].setText(1, "");
                items[i].setText(2, "");
            } else {
                items[i].setText(1, tableName);

                // And now search for the column exists, if not, then 
                // clear the column name.
                if (_selectedTable.findColumn(items[i].getText(2)) == null) {
                    items[i].setText(2, "");
                }
            }
        }

        // Get all the columns in the selected table
        _columns = new Hashtable();
        if (_selectedTable != null) {
            List columnsList = (List) (((RDBAbstractTable) _selectedTable).getColumns());
            Iterator it = columnsList.iterator();
            RDBField rdbCol;
            String columnName;
            while (it.hasNext()) {
                rdbCol = (RDBColumn) it.next();
                columnName = rdbCol.getName();
                _columns.put(columnName, rdbCol);
            }
        } // else do nothing

        // This runs after the column map is rebuilt, because the check looks up each row's column
        // text in it.
        verifyColumns();
        return;
    }

    /**
     * Private method to verify the columns mapped.
     * If they are mapped correctly, there is no need to show an error on the page,
     * but if ir is not, then the error is shown.
     */
    private void verifyColumns() {
        // Reset the error state of the page.
        ((WizardPage) this).setErrorMessage(null);
        // The page starts out complete, and each failed check below sets it back to incomplete.
        _isPageCompleted = true;

        // First, check if the predefined fields are mapped
        TableItem[] items = _tablePredefinedFields.getItems();

        for (int i = 0; i < items.length; ++i) {
            // An empty or stale column text has no entry in the map, so one unmapped row is enough
            // to leave the page incomplete.
            if ((_columns == null) || (_columns.get((items[i].getText(2))) == null)) {
                _isPageCompleted = false;
            }
        }

        // First verify if there is a valid model
        if (getDBTables().size() < 1) {
            ((WizardPage) this).setErrorMessage(BAD_DATABASE_MSG);
            _isPageCompleted = false;
        } else
            ((WizardPage) this).setErrorMessage(null);

        // Second, check if the custom fields are mapped
        items = _tableCustomFields.getItems();
        for (int i = 0; i < items.length; ++i) {
            // Verify for custom fields if the entity exists already.
            if (items[i].getData(DUPLICATE_FIELD_DATA) != null) {
                // Map the field again in case it's not duplicate any more.
                mapField(items[i]);

                // Now verify again if it is duplicate, if that is the case, then mark the error.
                if (items[i].getData(DUPLICATE_FIELD_DATA) != null) {
                    ((WizardPage) this).setErrorMessage(ResourceHandler.getString("FIELD_EXISTS", items[i].getText(0)));
                    _isPageCompleted = false;
                }
            }

            if ((_columns == null) || (_columns.get((items[i].getText(2))) == null)) {
                _isPageCompleted = false;
            }
        }
        return;
    }

    /**
     * Handles the events that come from the widgets.
     * 
     * @param event The event fired from some widget in this page.
     */
    public void handleEvent(Event event) {

        // Start handling the Predefined fields
        if (event.widget == _predefinedEditButton) {
            // Taking element 0 relies on the Edit button being enabled only while a predefined row
            // is selected.
            TableItem item = _tablePredefinedFields.getSelection()[0];

            // Passing true opens the dialog in predefined mode with all database tables offered.
            EditDSFieldDialog fieldDialog = new EditDSFieldDialog(((WizardPage) this).getShell(), EDIT_DS_FIELD_TITLE, true, (PersistentField) item.getData(FIELD_DATA), _ds, item.getText(0), item.getText(1), item.getText(2), getDBTables());

            fieldDialog.open();//Open the dialog so that it will show up.
            if (fieldDialog.getReturnCode() == Window.OK) {
                // Set the same table used in the new table
                setSelectedTable(fieldDialog.getTableName());
                item.setText(1, fieldDialog.getTableName());
                item.setText(2, fieldDialog.getColumnName());

                // Now remap the field to use the new column.
                modelSetFieldMapping((PersistentField) item.getData(FIELD_DATA), (RDBColumn) _columns.get(fieldDialog.getColumnName()));
            }
        }

        // Start handling the Custom fields
        if (event.widget == _addButton) {
            // With a table selected, only that table is offered to the dialog. Otherwise every
            // database table is offered, and the starting table name is empty.
            HashMap oneTable = new HashMap();
            String selectionTableName;
            if (_selectedTable != null) {
                oneTable.put(_selectedTable.toString(), _selectedTable);
                selectionTableName = ((RDBAbstractTable) _selectedTable).getName();
            } else {
                oneTable.putAll(getDBTables());
                selectionTableName = "";
            }
            EditDSFieldDialog addDialog = new EditDSFieldDialog(((WizardPage) this).getShell(), ADD_DS_FIELD_TITLE, false, null, _ds, "", selectionTableName, "", oneTable);

            addDialog.open();//Open the dialog so that it will show up.
            if (addDialog.getReturnCode() == Window.OK) {
                // The row is added and selected before mapping, because mapField reads its text
                // and stores the new model field on it.
                TableItem item = new TableItem(_tableCustomFields, SWT.NONE);
                item.setText(new String[] { addDialog.getFieldName(), addDialog.getTableName(), addDialog.getColumnName() });
                _tableCustomFields.setSelection(new TableItem[] { item });

                // Set the same table used in the new field
                setSelectedTable(addDialog.getTableName());
                // Add the field to the DataSource
                mapField(item);
            }
        }

        if (event.widget == _editButton) {
            // Taking element 0 relies on Edit and Remove being enabled only while a custom row is
            // selected.
            TableItem item = _tableCustomFields.getSelection()[0];

            HashMap oneTable = new HashMap();
            String selectionTableName;
            if (_selectedTable != null) {
                oneTable.put(_selectedTable.toString(), _selectedTable);
                selectionTableName = ((RDBAbstractTable) _selectedTable).getName();
            } else {
                oneTable.putAll(getDBTables());
                selectionTableName = "";
            }

            EditDSFieldDialog fieldDialog = new EditDSFieldDialog(((WizardPage) this).getShell(), EDIT_DS_FIELD_TITLE, false, (PersistentField) item.getData(FIELD_DATA), _ds, item.getText(0), selectionTableName, item.getText(2), oneTable);

            fieldDialog.open();//Open the dialog so that it will show up.
            if (fieldDialog.getReturnCode() == Window.OK) {
                // Set the same table used in the new table
                setSelectedTable(fieldDialog.getTableName());
                item.setText(0, fieldDialog.getFieldName());
                item.setText(1, fieldDialog.getTableName());
                item.setText(2, fieldDialog.getColumnName());

                // Now remap the field to use the new column.
                PersistentField field = (PersistentField) item.getData(FIELD_DATA);
                // The rename runs first. For a row without a model field it calls mapField, which
                // adds the field, so setting the mapping then finds a field to update.
                modelRenameField(field, fieldDialog.getFieldName(), item);
                modelSetFieldMapping(field, (RDBColumn) _columns.get(fieldDialog.getColumnName()));
            }
        }

        if (event.widget == _removeButton) {
            if (MessageDialog.openQuestion(((WizardPage) this).getShell(), REMOVE_DS_FIELD_DIALOG_TITLE, REMOVE_DS_FIELD_QUESTION)) {
                // Get the previous selection index, the total number of items, and the next selection index.
                int oldSelectedIndex = _tableCustomFields.getSelectionIndex();
                int totalItems = _tableCustomFields.getItemCount();
                Widget item = _tableCustomFields.getSelection()[0];
                // The field is read from the row before dispose, since a disposed item can no
                // longer be queried.
                modelRemoveField((PersistentField) item.getData(FIELD_DATA));
                item.dispose();
                // Select the next item position.
                // If the item is the last one, then select the previous one.
                if (totalItems > 1) {
                    if (oldSelectedIndex == (totalItems - 1))
                        _tableCustomFields.setSelection(oldSelectedIndex - 1);
                    else
                        _tableCustomFields.setSelection(oldSelectedIndex);
                } else {
                    ((Control) _removeButton).setEnabled(false);
                }
                // Re-setting the sizes forces a relayout after the row count has changed.
                refreshTables();
                // Focus on the table, since the remove button is being disabled bot is loosing focus.
                ((Composite) _tableCustomFields).setFocus();
            }
        }
        // Update the page state after any of the events above.
        toggleButtons();
        // Completion is checked again before the wizard is told the page state, so the Next and
        // Finish buttons follow the latest mapping.
        verifyColumns();
        ((WizardPage) this).setPageComplete(((TWWizardPage) this).isCompleted());
        return;
    }

    /**
     * Private method to manage the buttons states according to the model.
     * When a button has to be enabled, and it is being capable of being used.
     */
    private void toggleButtons() {
        List availableColumns;

        // Handling the add button.
        if (_selectedTable != null) {
            // Add stays enabled only while the selected table still has columns available for a
            // new field.
            availableColumns = (List) RDBUtil.getColumnsForNewField(_selectedTable, null, _ds, ((RADProjectGen) ((ProjectConfigurationGen) super._wizardManager.getProjectConfiguration()).getRADProject()).getProjectStore());
            if (availableColumns.size() > 0)
                ((Control) _addButton).setEnabled(true);
            else
                ((Control) _addButton).setEnabled(false);
        } else
            ((Control) _addButton).setEnabled(false);

        // Handling the predefined fields buttons
        if (_tablePredefinedFields.getSelection().length > 0) {
            ((Control) _predefinedEditButton).setEnabled(true);
        } else {
            ((Control) _predefinedEditButton).setEnabled(false);
        }

        // Handling the custom fields buttons
        if (_tableCustomFields.getSelection().length > 0) {
            ((Control) _editButton).setEnabled(true);
            ((Control) _removeButton).setEnabled(true);
        } else {
            ((Control) _editButton).setEnabled(false);
            ((Control) _removeButton).setEnabled(false);
        }

        // And finally verifying the model
        if (getDBTables().size() < 1) {
            ((Control) _predefinedEditButton).setEnabled(false);
            ((Control) _addButton).setEnabled(false);
            ((Control) _editButton).setEnabled(false);
        }
        return;
    }

    /**
     * Tells if this page is completed.
     * @return True if the page is complete, false otherwise.
     */
    public boolean isCompletedInternal() {
        // The page is complete only when the row checks pass, a database exists and the mapping
        // check returns an empty list.
        return (true && _isPageCompleted && (super._wizardManager.getDatabase() != null) && (((List) RDBUtil.isMappingComplete(_ds)).size()) == 0);
    }

    /**
     * Updates the model in order to reflect the properties introduced into the page.
     */
    public void modifyModel() {
        // Only extensible configurations record custom fields.
        if (((ConfigurationGen) _dsConfig).getIsExtensible()) {
            //			Get the map of custom fields
            HashMap list = super._wizardManager.getDSCustomFields();
            //			List of fields
            java.util.ArrayList fieldsList = new ArrayList();
            // A new list replaces this data source's entry, so custom fields removed on the page
            // drop out. Rows whose field was never added to the model, such as duplicates, are
            // left out.
            list.put(((RADEntityGen) _ds).getName(), fieldsList);
            //			Add the fields to the model
            TableItem[] items = _tableCustomFields.getItems();
            PersistentField field;
            for (int i = 0; i < items.length; ++i) {
                field = (PersistentField) items[i].getData(FIELD_DATA);
                if (field != null)
                    fieldsList.add(((RADEntityGen) field).getName());
            }
        }
    }

    /**
     * Method used to map the PersistentField to a tableItem and a RDBColumn.
     * 
     * @param item Item containing the data to map.
     * @return True if the mapping was successful, false otherwise.
     */
    private boolean mapField(TableItem item) {
        PersistentField field = (PersistentField) item.getData(FIELD_DATA);
        String fieldName = item.getText(0);//Retrieve the field name
        // If the row's column text is not in the column map, column is null and it is passed on as
        // null.
        RDBColumn column = (RDBColumn) _columns.get(item.getText(2));

        // A row without a model field is added as a new field; a row with one is remapped.
        if (field == null) {
            // The element is not in the model, add a new one.
            return modelAddFieldMapping(fieldName, column, item);
        } else {
            // The element is in the model, change the existent element.
            return modelSetFieldMapping(field, column);
        }
    }

    /**
     * Adds a new field mapping to the model.
     * 
     * @param fieldName Field name.
     * @param column Column to be assigned to the field.
     * @return True if the mapping went OK, False otherwise.
     */
    private boolean modelAddFieldMapping(String fieldName, RDBColumn column, TableItem item) {
        PersistentField newField;

        // Adds a new field only if a field with the same name doesn't exists already.
        if (!(ModelUtil.hasFieldByName(_ds, fieldName))) {
            newField = RDBUtil.addFieldToDataSource(_ds, fieldName, column, ((RADProjectGen) ((ProjectConfigurationGen) super._wizardManager.getProjectConfiguration()).getRADProject()).getProjectStore());
            // The table list is rebuilt after the model changes because it is derived from the
            // data source.
            setDBTables();
            // Storing the new field makes later edits remap this field instead of adding another
            // one.
            item.setData(FIELD_DATA, newField);
            item.setData(DUPLICATE_FIELD_DATA, null);
            return true;
        } else {
            item.setData(DUPLICATE_FIELD_DATA, "");
            return false;
        }
    }

    /**
     * Sets the field mapping to a specified column.
     * 
     * @param field PersistentField to be modified.
     * @param column Column to be assigned to the field.
     * @return True if the mapping went OK, False otherwise.
     */
    private boolean modelSetFieldMapping(PersistentField field, RDBColumn column) {
        // Rows without a model field, such as duplicates not yet added, are skipped and return
        // false.
        if (field == null)
            return false;

        RDBUtil.setFieldMapping(_ds, field, column, ((RADProjectGen) ((ProjectConfigurationGen) super._wizardManager.getProjectConfiguration()).getRADProject()).getProjectStore());
        return true;
    }

    /**
     * Removes a PersistentField from the model entirely.
     * 
     * @param field PersistentField to be deleted.
     */
    private void modelRemoveField(PersistentField field) {
        if (field != null) {
            ConfigurationUtil.removeFieldFromProject(super._wizardManager.getProjectConfiguration(), _ds, field);
            setDBTables();
        }
    }

    /**
     * Renames a PersistentField in the model entirely.
     * 
     * @param field PersistentField to be renamed.
     * @param newName New name of the PersistentField.
     * @param item Item containing the data to map.
     * @return True if the mapping was successful, false otherwise.
     */
    private boolean modelRenameField(PersistentField field, String newName, TableItem item) {
        RDBColumn column = (RDBColumn) _columns.get(item.getText(2));

        if (field == null)
            // The element is not in the model, add a new one.
            return mapField(item);
        else {
            // If the name is the same, then no change was done to the name.
            if (((RADEntityGen) field).getName().equalsIgnoreCase(newName)) {
                return true;
            }

            // The rename is refused when another field already has the new name. The row is then
            // marked so verifyColumns reports it.
            if (!(ModelUtil.hasFieldByName(_ds, newName))) {
                ((RADEntityGen) field).setName(newName);
                item.setData(DUPLICATE_FIELD_DATA, null);
                return true;
            } else {
                item.setData(DUPLICATE_FIELD_DATA, "");
                return false;
            }
        }
    }

    //
    // Access methods
    //
    /**
     * Returns the database tables available for the data source.
     */
    public HashMap getDBTables() {
        // This is null until setDBTables has run, which setVisible does when the page is shown.
        return _tables;
    }

    /**
     * Assigns the values to the _table instance variable.
     */
    private void setDBTables() {
        _tables = super._wizardManager.buildDBTablesList(_ds);
    }

    /**
     * Refreshes the tables.
     */
    private void refreshTables() {
        // Updates the widths of the tables, marks the table to be refreshed
        ((Control) _tableCustomFields).setSize(((Control) _tableCustomFields).getSize());
        TableColumn[] columns = _tableCustomFields.getColumns();
        for (int i = 0; i < columns.length; i++) {
            columns[i].setWidth(columns[i].getWidth());
        }

        // Updates the widths of the tables, marks the table to be refreshed
        ((Control) _tablePredefinedFields).setSize(((Control) _tablePredefinedFields).getSize());
        columns = _tablePredefinedFields.getColumns();
        for (int i = 0; i < columns.length; i++) {
            columns[i].setWidth(columns[i].getWidth());
        }
    }

    /**
     * Overrides the method from WizzardPage to add the functionality to visualize the page and refreshing the table management properly.
     * @param visible True if the page must be set as visible, false otherwise.
     */
    public void setVisible(boolean visible) {
        // The parent is told about visibility first, and the page refreshes afterwards.
        super.setVisible(visible);

        if (visible) {
            ((WizardPage) this).setErrorMessage(null);
            ((TWWizardPage) this).modifyDescription(((ConfigurationGen) _dsConfig).getDescription());
            RDBDatabase db = super._wizardManager.getDatabase();
            if (db == null) {
                // This means that there's no connection available and therefore the connection information is required.
                ((WizardPage) this).setErrorMessage(CONNECTION_LOST_MSG);
                return;
            }

            // The database was created OK, the connection exists.
            // Automatically map the Data Source in case any of the fields can match automatically to one with the selected table.
            RDBUtil.mapDataSourceToDataBase(_ds, db, ((RADProjectGen) ((ProjectConfigurationGen) super._wizardManager.getProjectConfiguration()).getRADProject()).getProjectStore());

            // Update the tables...
            this.setDBTables();
            // Retrieve the values to be shown.
            this.presentFields();
            // Update the table widths to show accurately the data.
            this.refreshTables();
            // Button states depend on the selected table and the table list set just above.
            this.toggleButtons();
            // If possible to set the List to the first element, then set the list correctly.
            if (_tablePredefinedFields.getItems().length > 0) {
                // Set the listSelected to the first one
                _tablePredefinedFields.setSelection(_selectedItem);
                // Notify the page of the selection to update the view.
                Event newEvent = new Event();
                newEvent.type = SWT.Selection;
                newEvent.widget = _tablePredefinedFields;
                handleEvent(newEvent);
            }
            _predefinedEditButton.setFocus();
        } else {
            // Update to model if the data was modified correctly to be read.
            this.modifyModel();
        }
        ((TWWizardPage) this).updateProgressInfo();
    }
}

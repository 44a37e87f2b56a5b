package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.CaptionGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.RADDisplayGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.EditFieldDisplayDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.CaptionToFieldName;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.AddCustomFieldsWizard;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 *   Custom Fields Page : This page displays all the views that contain a 
 *   configurable interaction unit, and if the view's data source has custom
 *   columns, a table with the view's fields appears when a view on the left
 *   is selected.  The table can be modified to add or remove any custom field
 *   display mapping to the view.  Note that if a column in a view is no
 *   longer an object (this occurs if a column is deleted in the project store,
 *   and the field for the corresponding field display is set to null) , then 
 *   this mapping is not shown (there is no item for it in the table
 *   displayed).  So the custom field display mappings that are shown here
 *   are field display objects within the view that have a non-null field
 *   associated with them.
 *
 **/

public class CustomFieldConfigurationPage extends TWWizardPage {

   // Constants for the strings being used by the buttons
   private static final String ADD  = ResourceHandler.getString("ADD_BUTTON");
   private static final String EDIT  = ResourceHandler.getString("EDIT_BUTTON");
   private static final String REMOVE  =   ResourceHandler.getString("REMOVE_BUTTON");
   
   // Miscellaneous constants used on page
   private static final String VIEW_CUSTOM_FIELDS  =   ResourceHandler.getString("VIEW_CUSTOM_FIELDS");
   private static final String CAPTION  =  ResourceHandler.getString("CAPTION");
   private static final String FIELD  = ResourceHandler.getString("FIELD");
   private static final String NEW_FIELD  =   ResourceHandler.getString("NEW_FIELD");
   private static final String VIEWS  =    ResourceHandler.getString("VIEWS");
   
   // Strings for various ADD functionalities
   private static final String ADD_CUSTOM_FIELDS_PUSH_BUTTON =   ResourceHandler.getString("ADD_CUSTOM_FIELDS_PUSH_BUTTON");
   private static final String ADD_CUSTOM_FIELDS_PAGE_TITLE  =   ResourceHandler.getString("ADD_CUSTOM_FIELDS_PAGE_TITLE");
   private static final String ADD_CUSTOM_FIELDS_PAGE_MSG =   ResourceHandler.getString("ADD_CUSTOM_FIELDS_PAGE_MSG");
   private static final String ADD_FIELD_DISPLAY_TITLE    = ResourceHandler.getString("ADD_FIELD_DISPLAY_TITLE");
   
   private static final String EDIT_FIELD_DISPLAY_TITLE    = ResourceHandler.getString("EDIT_FIELD_DISPLAY_TITLE");
   
   /**
    * Key under which each table row keeps its FieldDisplay model object.
    */
   private static final String FIELD_DISPLAY_DATA = "field display";   
   private static final int    TABLE_COL_NUM = 5;
   
   // Configuration for current interaction unit
   private Configuration _iuConfiguration;
   private InteractionUnit _iu;
   
   // configurable views in interaction unit
   private EList _configurableViews;       
   private ArrayList _views;
       
   // Views list
   private List _viewsList = null;
   
   // Custom fields for view table
   private Label _viewCustomFieldsLabel= null;
   private Button _addCustomFieldsButton = null;
   private Button _addButton    = null;
   private Button _editButton   = null;
   private Button _removeButton = null;
      
   private ProgressInformation _progressInformation = null;
         
   // Table 
   private Table _viewFieldsTable = null;
   private Hashtable _customFields = null; 
   
   // Currently selected view
   private DataView _view;
   
   // Data source of currently selected view
   private DataSource _ds;
   
   public CustomFieldConfigurationPage(
      String name, String title,
      ImageDescriptor image, String desc, Configuration iuConfiguration, ProgressInformation progress) {
      super(name, title, image, desc,progress);
      _iuConfiguration = iuConfiguration; 
      _iu = (InteractionUnit) _iuConfiguration.getRADBase();
      _views = new ArrayList();
   }
      
   public InteractionUnit getInteractionUnit() {
      return _iu;
   }
      
   /**
    * Create page control
    */
   public void createControlInternal() {

      Composite composite0 = WidgetTool.createComposite(_mainComposite, 2, 1, false, false);
      PlatformUI.getWorkbench().getHelpSystem().setHelp(composite0, "com.ibm.etools.rad.templates.wizard.webpagecontent");
      PlatformUI.getWorkbench().getHelpSystem().setHelp(_textDescription, "com.ibm.etools.rad.templates.wizard.webpagecontent");
      
      Label viewLabel = new Label(composite0,SWT.NONE);
      viewLabel.setText(VIEWS);
      viewLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING) );
      
      Label dummyLabel = new Label(composite0,SWT.NONE);
      dummyLabel.setText("");
      
      _viewsList = new List(composite0,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      // The list is sized to show two items; more items scroll.
      gridData.heightHint = 2 * _viewsList.getItemHeight();
      _viewsList.setLayoutData(gridData);
      _viewsList.addListener(SWT.Selection, this);
      
      dummyLabel = new Label(composite0,SWT.NONE);
      dummyLabel.setText("");
      
      // Create the space between paragraphs
      createSpaceLines(composite0, 2);
      
      _viewCustomFieldsLabel = new Label(composite0,SWT.NONE);
      _viewCustomFieldsLabel.setText(VIEW_CUSTOM_FIELDS);      
      
      dummyLabel = new Label(composite0,SWT.NONE);
      dummyLabel.setText("");
      
      TableLayout tableLayout = new TableLayout();
      tableLayout.addColumnData(new ColumnWeightData(1));
      tableLayout.addColumnData(new ColumnWeightData(1));
      
      _viewFieldsTable = 
         WidgetTool.createTableOfSize(
            composite0, 
            tableLayout, 
            TABLE_COL_NUM);

      // _viewFieldsTable is the table with all the existing custom fields displays
      // and their mappings to fields
      _viewFieldsTable.addListener(SWT.Selection, this);

      // Caption column
      TableColumn column1 = new TableColumn(_viewFieldsTable, SWT.BORDER);
      column1.setText(CAPTION);
      column1.setResizable(true);
      
      // Field column, name of field for corresponding caption
      TableColumn column2 = new TableColumn(_viewFieldsTable, SWT.BORDER);
      column2.setText(FIELD);
      column2.setResizable(true);

      Composite buttonsComposite =
      WidgetTool.createComposite(composite0, 1, 1, false, false);
      
      buttonsComposite.setLayoutData(new GridData());

      _addButton = new Button(buttonsComposite,SWT.PUSH);
      _addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
      _addButton.setText(ADD);
      _addButton.addListener(SWT.Selection, this );
      
      _editButton = new Button(buttonsComposite,SWT.PUSH);
      _editButton.setText(EDIT);
      _editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
      _editButton.setEnabled(false); 
      _editButton.addListener(SWT.Selection, this );
      
      _removeButton = new Button(buttonsComposite,SWT.PUSH);
      _removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));      
      _removeButton.setText(REMOVE);
      _removeButton.setEnabled(false); 
      _removeButton.addListener(SWT.Selection, this );

      _addCustomFieldsButton = new Button(composite0, SWT.PUSH);
      _addCustomFieldsButton.setText(ADD_CUSTOM_FIELDS_PUSH_BUTTON);
      _addCustomFieldsButton.setToolTipText(ADD_CUSTOM_FIELDS_PUSH_BUTTON);
      _addCustomFieldsButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
      _addCustomFieldsButton.addListener(SWT.Selection, this );

      dummyLabel = new Label(composite0,SWT.NONE);
      dummyLabel.setText("");
      
      // The page starts complete; completion is re-evaluated after each event from the table rows.
      setPageComplete(true);
   }
      
   /**
    * @see TWWizardPage#setVisible(boolean)
    */
   public void setVisible(boolean b) {
      super.setVisible(b);
      
      if (b) {
         modifyDescription(((ConfigurationGen) _iuConfiguration).getDescription());
         _wizardManager.setIsConfigured(true);
         
         // Get the configurable views in the interaction unit for the currently selected roles
         _configurableViews = ConfigurationUtil.getConfigurableViewsInIUForRoles(
            _wizardManager.getProjectConfiguration(), 
            _iu,
            ((ProjectConfigurationGen) _wizardManager.getProjectConfiguration()).getActiveRoles());

         // Get view that is currently selected in the views list
         String selected = "";        
         if (_viewsList.getSelectionCount() > 0) {
            selected = _viewsList.getSelection()[0];
         }
         // initially select the first view 
         int index = 0;
         _viewsList.removeAll();
         _views.clear();
         for (int i = 0; i < _configurableViews.size(); i++) {
            ConfigurationGen config = (Configuration)  _configurableViews.get(i);
            RADEntityGen radBase = (DataView) config.getRADBase();
            
            // Keep the previously selected view selected across reshows by matching its name. On
            // the first show nothing is selected, so the first view (index 0) is used.
            if (selected != null && selected.equals(radBase.getName())) {
               index = i;
            }
            _viewsList.add(radBase.getName());
            // _views is kept index-for-index in step with the list items, because updatePage and
            // handleEvent look configurations up by list selection index.
            _views.add(i, config);
         }
         
         _viewsList.select(index);
         _viewsList.setFocus();
         
         updatePage(index);
         toggleButtons();
      }
      else {
         // Leaving the page writes the current table back into the wizard manager so the mappings
         // survive navigation.
         modifyModel();
      }
      updateProgressInfo();
   }
   
   /**
    * Update this page after selecting a data view in the views list
    * @param index index of current view in view list
    */
   private void updatePage(int index) {
      // Save the table of the view being left into the wizard manager before _view is reassigned.
      // Otherwise its edits would be recorded under the next view's name or lost. The first call
      // has no previous view, so nothing is saved.
      if (_view != null) {
         modifyModel();
      }
      ConfigurationGen viewConfiguration = (Configuration) _views.get(index);
      _view = (DataView) viewConfiguration.getRADBase();
      // Update page for new selection
      _ds = ((DataViewVariableGen) ((DataViewGen)_view).getDataViewVariable()).getDataSource();
      String title = ResourceHandler.getString("DATA_SOURCE", ((RADEntityGen) _ds).getName());
      _labelTitle.setText(title);
      _labelTitle.setToolTipText(title);
      modifyDescription(viewConfiguration.getDescription());

      // Clear items from view fields table before presenting to user
      _viewFieldsTable.removeAll();
      
      // If there are custom fields defined in this data source, present them
      if (getCustomFields().size() > 0) {
         presentCustomFields();
      }
      refreshTable();   
   }
   
   /**
    *  Includes loading custom fields into the tables
    */
   public void presentCustomFields() {
       
      // Get display names for all the field displays in the current view
      java.util.List currentViewFields = ((DataViewGen) _view).getRADDisplays();

      HashMap dvFieldDisplayNames = new HashMap();
      for (int j = 0; j < currentViewFields.size(); j++) {
         if( currentViewFields.get(j) instanceof FieldDisplay ) {
            RADEntityGen solo = (FieldDisplay) currentViewFields.get(j);
            dvFieldDisplayNames.put(solo.getName(), solo);  
         }
      }
      
      _viewFieldsTable.removeAll();   
      
      // Present field display mappings that are in the fields table.
      FieldDisplay existingFieldDisplay = null;
      
      // for the current view, set up the table
      if (!_wizardManager.getViewCustomFieldDisplays().containsKey((((RADEntityGen) _view).getName()))) {
         return;
      }

      ArrayList customFieldDisplays = 
         (ArrayList) _wizardManager.getViewCustomFieldDisplays().get(((RADEntityGen) _view).getName());
      
      for (int i = 0; i < customFieldDisplays.size(); i++) {
         CaptionToFieldName mapping = (CaptionToFieldName) customFieldDisplays.get(i);
         // Check to see if the field display still exists in the view
         existingFieldDisplay = (FieldDisplay) dvFieldDisplayNames.get(mapping.getFieldDisplayName());
         // If the mapping is a model mapping, make sure that the field has not been deleted
         if (!(mapping.isMapped() && existingFieldDisplay == null)) {
            // Add to table of existing field displays with mappings to custom fields
            TableItem tableItem = new TableItem(_viewFieldsTable, SWT.NONE);
            String fieldName = "";
            if (existingFieldDisplay != null) {       
               // Get underlying field of field display
               fieldName = ((RADEntityGen) ((ViewFieldGen) existingFieldDisplay.getViewField()).getField()).getName();
               // Only rows backed by a real field display carry it as data. Edit and remove use
               // its absence to tell table-only rows from model-backed rows.
               tableItem.setData(FIELD_DISPLAY_DATA, existingFieldDisplay);  
            }
            // Set the caption and field display name in the model field
            tableItem.setText(0, mapping.getCaption());
            tableItem.setText(1,  fieldName);
         }  
      }
   }
   
   /**
    * Enable or disable buttons as necessary
    */
   private void toggleButtons() {
      
      // Disable custom fields addition button if there are no new columns for this data source
      RDBTable table = (RDBTable) ((_wizardManager.buildDBTablesList(_ds))
         .get(RDBUtil.getPersistentFieldTableName((PersistentField)((DataSourceGen) _ds).getFields().get(0))));
      if( table != null ) {
         java.util.List newColumns = 
            (java.util.List) RDBUtil.getColumnsForNewField(
               table, 
               null,
               _ds,
               ((RADProjectGen) ((ProjectConfigurationGen) _wizardManager.getProjectConfiguration())
                  .getRADProject()).getProjectStore());
         
         // The add custom fields wizard is offered only while the table still has columns not yet
         // used by a field.
         if( newColumns.size() > 0) {
            _addCustomFieldsButton.setEnabled(true);
         }
         else {
            _addCustomFieldsButton.setEnabled(false);
         }
      }
      else {
         _addCustomFieldsButton.setEnabled(false);
      }
      // If there are no custom fields in current data source
      // then disable the add, edit and remove buttons.
      if (getCustomFields().size() < 1) {
         _addButton.setEnabled(false);
         _editButton.setEnabled(false);
         _removeButton.setEnabled(false);
      }
      else {
         _addButton.setEnabled(true);
         // If an item is selected in the table, then enable edit 
         // and remove buttons
         if (_viewFieldsTable.getSelection().length > 0) {
            _editButton.setEnabled(true);  
            _removeButton.setEnabled(true);
         }
         // Otherwise disable edit and remove buttons
         else {
            _editButton.setEnabled(false);
            _removeButton.setEnabled(false);
         }
      }  // endif (custom fields exist)
   }  // end toggleButtons()
   
   
   /**
    * @see TWWizardPage#handleEvent(Event)
    */
   public void handleEvent(Event event) {
      // View selected
      if (event.widget  == _viewsList) {
         // The view list is single-selection, so the selection index is the position of the chosen
         // view in _views.
         updatePage(_viewsList.getSelectionIndex());
      }
      // Custom fields definitions selected
      else if (event.widget == _addCustomFieldsButton) {
         
         ArrayList newFields = new ArrayList();
         IWizard wizard = new AddCustomFieldsWizard(_ds, newFields);
         
         WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard);
         wizardDialog.create();
         int status = wizardDialog.open();
         
         if (status == Window.OK) {
            // If the table is empty then before we try to add a row in the table, redraw the table
            if ( getCustomFields().size() > 0 && !_viewFieldsTable.getEnabled() ) {
               updatePage( _viewsList.getSelectionIndex() );
            }
            
            for (int i = 0; i < newFields.size(); i++) {
               // The caption for each new field is formed from its field name, and each one is
               // added as a mapped row in the current view.
               addRow(WizardManager.formCaptionName((String) newFields.get(i)), (String) newFields.get(i));
            }
         }
      }
      // Add a new mapping for a custom field to the current view 
      else if (event.widget == _addButton) {
         EditFieldDisplayDialog dlg = new EditFieldDisplayDialog(getShell(), ADD_FIELD_DISPLAY_TITLE, "", "", getCustomFields());
         dlg.open();
         if (dlg.getReturnCode() == Window.OK) {
            addRow(dlg.getCaption(), dlg.getFieldName());
         }
         
      }
      // Modify an existing mapping for a custom field within a view
      else if (event.widget == _editButton) {
         TableItem item = _viewFieldsTable.getSelection()[0];      
         // Edit is enabled only while a row is selected (see toggleButtons), so the first selected
         // row is present here.
         EditFieldDisplayDialog dlg = new EditFieldDisplayDialog(getShell(), EDIT_FIELD_DISPLAY_TITLE, item.getText(0), item.getText(1), getCustomFields());
         dlg.open();
         
         // Change mapping of table if changes were made
         if (dlg.getReturnCode() == Window.OK) {
         
            item.setText(0, dlg.getCaption());
            item.setText(1, dlg.getFieldName());
            
            FieldDisplay fieldDisplay = (FieldDisplay) item.getData(FIELD_DISPLAY_DATA);
            // If the field display does not exist but the field name is not blank,
            // then add a new custom field display for the new mapping
            if (fieldDisplay == null && !item.getText(1).equals("")) {
               modelAddCustomField(item.getText(0), item.getText(1), item);
            }
            // Update model field display's base field and caption
            else if (fieldDisplay != null ) {
               modelChangeCustomFieldMapping(fieldDisplay, dlg.getCaption(), dlg.getFieldName(), item);
            }
         }
      }
      // Remove field display from view also removing existing mapping
      else if (event.widget == _removeButton) {
         // Index and count are read before the row is disposed; the reselection below depends on
         // the counts from before removal.
         int index = _viewFieldsTable.getSelectionIndex();
         int itemCount = _viewFieldsTable.getItemCount();
         // Remove custom field display from model
         modelRemoveCustomField((FieldDisplay) _viewFieldsTable.getSelection()[0].getData(FIELD_DISPLAY_DATA));
         _viewFieldsTable.getSelection()[0].dispose();
         
         // After removal, select the row now at the same position, or the previous one if the last
         // row was removed. With 3 rows, removing index 2 selects index 1; removing index 0
         // selects index 0, which is the former second row. Removing the only row leaves nothing
         // selected.
         if (itemCount > 1) {
            if (index == (itemCount -1)) {
               _viewFieldsTable.setSelection(index - 1);
            }
            else {
               _viewFieldsTable.setSelection(index);
            }
         }
         
         _viewFieldsTable.setFocus();
         refreshTable();
      } 
      toggleButtons();
      // Button states and completion are recomputed after every event, since any action may change
      // the selection or the rows.
      setPageComplete(isCompleted());
   }
   
   
   /**
    * Refresh table displays after a change to its contents
    */
   private void refreshTable() {
      // Resetting the size and each column width to their current values makes the table lay
      // itself out again after rows change.
      _viewFieldsTable.setSize( _viewFieldsTable.getSize() );
      TableColumn[] columns = _viewFieldsTable.getColumns();
      for( int i=0 ; i < columns.length ; i++ ) {
         columns[i].setWidth(columns[i].getWidth());
      }
   }
   
   /**
    *  Get all custom fields in current table's data source
    *  Returns array list of custom fields by their internal names
    *
    */
   private ArrayList getCustomFields() {
            
      // Get custom fields
      ArrayList customFields = new ArrayList();
      // Rebuilt on every call as a side effect. verifyMapping and modelAddCustomField read this
      // table, so they see only the custom fields of the data source held in _ds at the time of
      // the last call.
      _customFields = new Hashtable();
      ArrayList customFieldNames = null;      
      HashMap customFieldNamesHashMap = new HashMap();
          
      // If wizard manager's hashtable contains key for data source, then 
      // we need to filter out the deleted custom fields.  If it's still in 
      // wizard manager hashtable, then we know that it is an existing custom 
      // field in the data source.
      if ( _wizardManager.getDSCustomFields().containsKey(((RADEntityGen) _ds).getName())) {      
         
         customFieldNames = 
            (ArrayList) _wizardManager.getDSCustomFields()
               .get(((RADEntityGen) _ds).getName());
         for (int x=0; x < customFieldNames.size(); x++) {
            customFieldNamesHashMap.put(customFieldNames.get(x), "");
         }
      }
          
      // Filter out the fields that are not in the data store,
      // leaving only the fields that are both in wizard manager hashtable and data store
      java.util.List fields = ((DataSourceGen) _ds).getFields();
      for (int i = 0; i < fields.size(); i++) {  
         // Since we're only interested in persistent fields, ignore transient fields.
         if( fields.get(i) instanceof PersistentField  ) {
            PersistentField fld = (PersistentField) fields.get(i);
            // A field counts as custom only if it is a persistent field still in the data source
            // and also listed for this data source in the wizard manager. Names in the list with
            // no such field are ignored, and a data source with no entry yields an empty list.
            if (customFieldNames != null && customFieldNamesHashMap.containsKey(fld.getName())) {
               customFields.add(fld.getName());
               _customFields.put(fld.getName(), fld);
            }
         }
      }
      return customFields;   
   }  // end getCustomFields()
   
   

   /**
    * Before allowing user to click forward and back, validate that all
    * mappings are complete.  Return false if there are mappings whose
    * field name is not one of the custom fields.
    * If the view's custom fields table has no entries, then return true
    */   
   private boolean verifyMapping() {  
      TableItem[] items = _viewFieldsTable.getItems();
      for (int i = 0; i < items.length; i++) {
         // The lookup is by the text of the field column, so a blank field column or a name that
         // is no longer a custom field makes the page incomplete. An empty table passes.
         if (_customFields.get(items[i].getText(1)) == null) {
            return false;
         }
      }
      return true;
   }
   
   /**
    * Method used by TW Wizards for enabling 'Next' button.
    * @see TWWizardPage#isCompleted()
    */
   public boolean isCompletedInternal() {
      return verifyMapping();
   }
   
   /**
    * Add a row for a new mapping in the view's custom field table
    * Adds item to table and field display to model
    * @param caption caption for new mapping
    * @param field field name for new mapping
    */
   private void addRow(String caption, String field) {
      TableItem item = new TableItem(_viewFieldsTable , 0);
      item.setText(new String[] {caption,field});
      _viewFieldsTable.setSelection(new TableItem[] {item});
      
      // If the "Field" column (field name column) is not blank,
      // then add custom field display to the model.  Otherwise, do nothing.
      if (!item.getText(1).equals("")) {
         modelAddCustomField(item.getText(0), item.getText(1), item);
      } 
   }
   
   /**
    * Process added custom field within a view.  Adds new field display to the model
    * with name given by caption, mapped to field given by fieldName
    * @param caption name of new field display in model
    * @param fieldName name of new field display's base field
    * @param tableItem table item that stores the new field display
    */
   private void modelAddCustomField(String caption, String fieldName, TableItem tableItem) {
      
      // Add mapping (field display object) to model 
      FieldDisplay fieldDisplay = 
         ModelUtil.addFieldDisplay(        
            _view, 
            caption, 
            (PersistentField) _customFields.get(fieldName));
          
      // Place model object containing field and caption in field display   
      tableItem.setData(FIELD_DISPLAY_DATA, fieldDisplay);
      
   }
   /**
    * Process removed custom field display from a view
    * @param fieldDisplay - field display to remove from the view; ignored if null
    */
   private void modelRemoveCustomField(FieldDisplay fieldDisplay) {
      
      // Rows that never got a field display pass null here, and removing them changes only the
      // table.
      if( fieldDisplay == null) {
         return;
      }
      
      ModelUtil.removeFieldDisplay(
         _view, 
         fieldDisplay, 
         true);
   }
   
   /**
    * Process a modification to a mapping in the view's custom field table
    * Modification could involve changing the mapping, caption, or both
    */
   private void modelChangeCustomFieldMapping(
      FieldDisplay fieldDisplay, 
      String caption, 
      String fieldName,
      TableItem tableItem) {
      
      // If the field display is null then do nothing
      if (fieldDisplay == null) {
         return;
      }
      
      // If the field display's field (field display's base field) does not 
      // equal fieldName (for field name column) then remove the field display and 
      // add new one with base field set to the new field.  If only the caption has
      // been changed, then simply modify the caption in the field display.
      if (!((RADEntityGen) ((ViewFieldGen) fieldDisplay.getViewField()).getField())
         .getName().equals(fieldName)) {    
         // Remove old mapping field display, and replace with new field display
         // set to new field and field display name.
         modelRemoveCustomField(fieldDisplay);
         modelAddCustomField(caption, fieldName, tableItem);
      }
      // Modify field display name if necessary - base field has not changed
      else if (!((CaptionGen)((RADDisplayGen) fieldDisplay).getCaption()).getCaption()
                  .equals(caption)) {
         ((CaptionGen)((RADDisplayGen) fieldDisplay).getCaption()).setCaption(caption);
      }
   }
   
   /**
    * Sets the model in this wizard according to the UI
    */
   public void modifyModel() {
      
      // View custom field mapping
      HashMap viewFieldHashMap = _wizardManager.getViewCustomFieldDisplays();
      
      ArrayList fieldsToCaptions = new ArrayList();
      // This replaces, and never merges, the whole mapping list for this view. The stored list is
      // therefore exactly the current table rows, in table order.
      viewFieldHashMap.put(((RADEntityGen) _view).getName(), fieldsToCaptions);
          
      // Create caption to field name ArrayList from contents of containees table
      TableItem[] items = _viewFieldsTable.getItems();
      for (int i = 0; i < items.length; i++) {
         FieldDisplay field_display = (FieldDisplay) items[i].getData(FIELD_DISPLAY_DATA);
         String field_name = null;
         if( field_display != null ) {
            field_name = field_display.getName();
         }
         // A row with no field display (blank field column) is stored with a null field display
         // name and the mapped flag false. presentCustomFields relies on that flag to keep showing
         // it even though no model object matches.
         fieldsToCaptions.add(new CaptionToFieldName(
            items[i].getText(0), field_name, (field_display != null)));
      }//end for
   }//end modifyModel

}//end class

/*
 * An SWT panel that lets the user choose one database table or view as the mapping for a single
 * data set, and edit a data file name and a record name. Selecting a row derives a record name
 * from the table name and stores it in the data set's colors map under "RecordName". If a
 * different mapping was already set, it first clears that mapping and the state that depends on
 * it, then creates fields and syncs the field displays of every view. Text edits are checked into
 * the shared fileStatus, and only values that are not errors are written back. The list starts
 * empty until resetEditorData fills it from the model and either clears the data set or rebinds
 * its mappings to the current database.
 */
package com.ibm.etools.mdl.egl.rdb.oneds.ui;

import com.ibm.etools.egl.internal.ui.dialogs.StatusInfo;
import com.ibm.etools.egl.internal.ui.wizards.NewWizardMessages;
import com.ibm.etools.egl.internal.util.EGLMessage;
import com.ibm.etools.egl.internal.validation.part.EGLNameValidator;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSetMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSourceMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBFieldMapping;
import com.ibm.etools.mdl.egl.rdb.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.widgets.MdlTableContentProvider;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * 
 * Allows user to manage database data and page (single ds).
 *
 */
public class RDBBasicMappingOneDSComposite extends MdlComposite implements SelectionListener, Listener, ContextIds {
	public static final String copyright =
			"(c) Copyright IBM Corporation 2003.";

	/**
	 * Current data set. resetEditorData replaces it with whatever object sits at indexDataset in
	 * the cluster at that moment.
	 */
	protected DataSet dataset;
	/**
	 * Position of the data set in the cluster's data set list, captured once in the constructor.
	 * resetEditorData uses it to fetch the data set again.
	 */
	private int indexDataset;

	// Components
	private Table sourceTable;
	private TableViewer sourceViewer;
	private Text dataFileNameText;
	private Text recordNameText;
	private Button recordAndLibraryButton;

	/**
	 * Shared by both text handlers. Each handler resets it to OK first, so it describes only the
	 * most recently edited field.
	 */
	private StatusInfo fileStatus = new StatusInfo();

	/**
	 * Draws each DataSetMapping in the single-column list as its model label plus an icon. Any
	 * element that is not a mapping gets empty text and no image.
	 */
	static class AllMappingsLabelProvider extends LabelProvider implements ITableLabelProvider {

		private final RDBBasicMappingOneDSComposite owner;

		public AllMappingsLabelProvider(RDBBasicMappingOneDSComposite owner) {
			this.owner = owner;
		}

		private String getColumnText(DataSetMapping mapping, int n) {
			switch (n) {
				case 0 :
					return RDBModelTool.getLabel(mapping);
				default :
					return ""; //$NON-NLS-1$
			}
		}

		/**
		 * A plain RDBTable gets the table icon; any other RDBAbstractTable gets the view icon. The
		 * cast assumes every mapping shown is an RDBDataSetMapping.
		 */
		private Image getImage(DataSetMapping mapping, int n) {
			switch (n) {
				case 0 :
					if (((RDBDataSetMapping) mapping)
						.getRDBAbstractTable()
						instanceof RDBTable)
						return MdlRDBPlugin.getImage("table.gif"); //$NON-NLS-1$
					else
						return MdlRDBPlugin.getImage("tableView.gif"); //$NON-NLS-1$
				default :
					return null;
			}
		}

		public Image getColumnImage(java.lang.Object element, int n) {
			if (element instanceof DataSetMapping)
				return getImage((DataSetMapping) element, n);
			return null;
		}

		/**
		 * Returns the column text
		 */
		public String getColumnText(java.lang.Object element, int n) {
			if (element instanceof DataSetMapping)
				return getColumnText((DataSetMapping) element, n);
			else
				return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * The index is read before the field is assigned. createContents runs last, so the
	 * three-column grid layout is already in place when the child panels are added.
	 */
	public RDBBasicMappingOneDSComposite(Composite parent, int style, DataSet dataset) {
		super(parent, style);
		
		indexDataset = getModel().getCluster().getDataSets().indexOf(dataset);
		this.dataset = dataset;

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 4;
		gridLayout.numColumns = 3;
		this.setLayout(gridLayout);
		this.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL));

		createContents();

	}
	/**
	 * Looks up the model tool from the tech manager again on every call and casts it to the RDB
	 * model type.
	 */
	public RDBModelTool getModel() {
		return (RDBModelTool) MdlContext.getTechManager().getModelTool();
	}

	/**
	 * Builds four panels, each spanning the three grid columns: the data file name row, a caption
	 * row, the mapping list, and the record name row with the record-and-library checkbox.
	 */
	protected void createContents() {
		Composite filePanel = WidgetTool.createComposite(this, 2, 3, false);
		GridLayout gridLayoutEGLFile = (GridLayout) filePanel.getLayout();
		gridLayoutEGLFile.marginHeight = 0;
		gridLayoutEGLFile.marginWidth = 0;

		WidgetTool.createLabel(
			filePanel,
			MdlRDBPlugin.getResourceString("_DATA_ITEM_FILE_NAME"),	//$NON-NLS-1$
			1);

		dataFileNameText = WidgetTool.createTextField(filePanel, 1);
		dataFileNameText.setText(getModel().getDataFileName());
		WorkbenchHelp.setHelp(dataFileNameText, ContextIds.DATA_ITEM_FILE_NAME);
		// The listener is added after setText, so loading the initial value from the model does
		// not trigger validation or fire an event.
		dataFileNameText.addListener(SWT.Modify, this);

		Composite sourceLabelPanel = WidgetTool.createComposite(this, 2, 3, false);
		GridLayout gridLayoutSourceLabel = (GridLayout) sourceLabelPanel.getLayout();
		gridLayoutSourceLabel.marginHeight = 0;
		gridLayoutSourceLabel.marginWidth = 0;

		WidgetTool.createImage(sourceLabelPanel, MdlRDBPlugin.getImage("table_mapping.gif"), 1); //$NON-NLS-1$
		WidgetTool.createLabel(
			sourceLabelPanel,
			MdlRDBPlugin.getResourceString("_SELECT_YOUR_DATA"),	//$NON-NLS-1$
			1);

		Composite sourcePanel = WidgetTool.createComposite(this, 1, 3, false);
		GridLayout gridLayoutSourcePanel = (GridLayout) sourcePanel.getLayout();
		gridLayoutSourcePanel.marginHeight = 0;
		gridLayoutSourcePanel.marginWidth = 0;
		GridData sourcePanelData = (GridData) sourcePanel.getLayoutData();
		sourcePanelData.grabExcessVerticalSpace = true;

		TableLayout sourceTableLayout = new TableLayout();
		sourceTable = WidgetTool.createTable(sourcePanel, sourceTableLayout, 1);
		sourceTable.setHeaderVisible(false);
		sourceTable.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL));
		sourceTable.addSelectionListener(this);

		WorkbenchHelp.setHelp(sourceTable, ContextIds.SOURCES_LIST);

		GridData sourceData = (GridData) sourceTable.getLayoutData();
		sourceData.verticalAlignment = GridData.FILL;
		sourceData.grabExcessVerticalSpace = true;

		sourceViewer = new TableViewer(sourceTable);
		sourceViewer.setContentProvider(new MdlTableContentProvider());
		sourceViewer.setLabelProvider(new AllMappingsLabelProvider(this));
		// handleSourceTable and removeDataset cast the viewer input to DataSetMapping[], so the
		// input must always be an array.
		sourceViewer.setInput(new DataSetMapping[] {});

		WidgetTool.createColumnTable(
			sourceTable,
			MdlRDBPlugin.getResourceString("_TABLE_NAME"),	//$NON-NLS-1$
			40,
			sourceTableLayout);
		// Sizes the list to show seven rows.
		WidgetTool.modifyHeight(sourceTable, 7 * sourceTable.getItemHeight());

		Composite recordPanel = WidgetTool.createComposite(this, 3, 3, false);
		GridLayout gridLayoutRecordPanel = (GridLayout) recordPanel.getLayout();
		gridLayoutRecordPanel.marginHeight = 0;
		gridLayoutRecordPanel.marginWidth = 0;

		WidgetTool.createLabel(
			recordPanel,
			MdlRDBPlugin.getResourceString("_RECORD_NAME_DP"),	//$NON-NLS-1$
			1);

		recordNameText = WidgetTool.createTextField(recordPanel, 1);
		WorkbenchHelp.setHelp(recordNameText, ContextIds.RECORD_NAME);
		recordNameText.addListener(SWT.Modify, this);

		recordAndLibraryButton =
			WidgetTool.createCheckButton(
				recordPanel,
				MdlRDBPlugin.getResourceString("_RECORD_AND_LIBRARY"),	//$NON-NLS-1$
				1);
		WorkbenchHelp.setHelp(recordAndLibraryButton, ContextIds.RECORD_LIBRARY);
		// The checkbox takes its initial state from the model before its listener is attached, so
		// this does not write back to the model.
		recordAndLibraryButton.setSelection(getModel().getRecordAndLibrary());

		recordAndLibraryButton.addListener(SWT.Selection, this);
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// getSelectionIndex returns -1 when nothing is selected, and that case is ignored.
		if (e.widget == sourceTable) {
			if (sourceTable.getSelectionIndex() > -1)
				handleSourceTable();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// Sends each event to the handler for the widget that raised it.
		if (event.widget == sourceTable) {
			if (sourceTable.getSelectionIndex() > -1)
				handleSourceTable();
		}else if (event.widget == recordAndLibraryButton) {
				handleRecordAndLibraryButton();
		}else if(event.widget == dataFileNameText){
			handleDataFileNameText();
		}else if(event.widget == recordNameText){
			handleRecordNameText();
		}
	}

	/**
	 * With reset true, creates a new data source mapping and empties the data set: mappings,
	 * fields, keys, extract fields, dynamic tables and colors. With reset false, it marks the data
	 * set as changed and rebinds its mappings to the first database of the current connection. In
	 * both cases the list is reloaded and a mapping-state event is fired.
	 */
	public void resetEditorData(boolean reset) {
		RDBModelTool model = getModel();
		// Taken before any clearing, and used to repopulate the list afterwards.
		DataSetMapping[] backup = model.getAllDatasetMappings();

		dataset = (DataSet) model.getCluster().getDataSets().get(indexDataset);
		if (reset) {
			model.createDataSourceMapping(dataset);
			dataset.setDataSetMapping(null);
			dataset.getDataSetMappings().clear();
			dataset.getFields().clear();
			dataset.getKeyFields().clear();
			dataset.getExtractFields().clear();
			
			int n = dataset.getDomainActionDescriptors().size();
			for ( int i=0; i<n; i++ )
				((DomainActionDescriptor) dataset.getDomainActionDescriptors().get(i)).getExtractFields().clear();
			
			dataset.getDynamicTables().clear();
			if ( dataset.getColors() != null )
				dataset.getColors().clear();
			
			// The listener is detached so that clearing the text does not run
			// handleRecordNameText, which would flag the empty name as an error and fire an event.
			recordNameText.removeListener(SWT.Modify, this);
			recordNameText.setText(""); //$NON-NLS-1$
			recordNameText.addListener(SWT.Modify, this);
		} else {
			model.getChangedDatasets().add(dataset);
			// Only the first database of the connection is used. Each table and column reference
			// is then replaced by the matching object from that database.
			RDBDatabase database = (RDBDatabase) model.getRDBConnection().getDatabase().get(0);
			((RDBDataSourceMapping) dataset.getDataSourceMapping()).setRDBDatabase(database);
			initializeDataSetMapping(database, (RDBDataSetMapping) dataset.getDataSetMapping());
			for (int i = 0; i < dataset.getDataSetMappings().size(); ++i)
				initializeDataSetMapping(database, (RDBDataSetMapping) dataset.getDataSetMappings().get(i));
		}
		// If backup is null, the list keeps its previous contents.
		if (backup != null)
			sourceViewer.setInput(backup);
		ArrayList mappings = new ArrayList();
		if (dataset.getDataSetMapping() != null)
			mappings.add(dataset.getDataSetMapping());
		if (!dataset.getDataSetMappings().isEmpty())
			for (Iterator i = dataset.getDataSetMappings().iterator(); i.hasNext();)
				mappings.add(i.next());

		resetMessages();
	}

	/**
	 * Fires one of three events based on whether a mapping is set and whether key fields exist.
	 * These events tell listeners which state the page is in.
	 */
	public void resetMessages() {
		if (dataset.getDataSetMapping() != null) {
			if (dataset.getKeyFields().isEmpty())
				fireMdlEvent(this, "mapped data set"); //$NON-NLS-1$
			else
				fireMdlEvent(this, "dataset mapped with key"); //$NON-NLS-1$
		} 
		else
			fireMdlEvent(this, "not mapped data set"); //$NON-NLS-1$
		
	}
	
	private void handleRecordAndLibraryButton(){
		getModel().setRecordAndLibrary(recordAndLibraryButton.getSelection());
	}
	
	/**
	 * Checks in order: empty text gives an "enter name" error, and any '.' gives a qualified-name
	 * error. Otherwise the text is validated as a file name with ".egl" appended. For example,
	 * "Orders.dat" fails the qualified-name check, and "Orders" is validated as "Orders.egl".
	 */
	private void handleDataFileNameText(){
		String text = dataFileNameText.getText();
		
		fileStatus.setOK();

		String typeName = text; 
	
		if (typeName.length() == 0) {
			fileStatus.setError(NewWizardMessages.getString("NewTypeWizardPage.error.EnterTypeName")); //$NON-NLS-1$
		} else if (typeName.indexOf('.') != -1) {
			fileStatus.setError(NewWizardMessages.getString("NewTypeWizardPage.error.QualifiedName")); //$NON-NLS-1$
		} else {
			List errors = EGLNameValidator.validate(typeName + ".egl", 31);  //$NON-NLS-1$
			if (!errors.isEmpty()) {
				fileStatus.setError(NewWizardMessages.getFormattedString("NewTypeWizardPage.error.InvalidTypeName", NewWizardMessages.getString("NewEGLFileWizardPage.error.validation"))); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		// severity 4 is an error
		if(fileStatus.getSeverity() != 4){
			// When there is an error the model keeps its previous file name.
			getModel().setDataFileName(dataFileNameText.getText());
		}
	
		// Fired whether or not there is an error, so listeners must read getFileStatus to tell
		// success from failure.
		fireMdlEvent(this, "egl file error in dataset"); //$NON-NLS-1$
	}
	
	/**
	 * Only the first validator message with severity 1 becomes the error; other messages are
	 * ignored. The empty-text check runs only when the validator returns no messages.
	 */
	private void handleRecordNameText(){
		fileStatus.setOK();
		String text = recordNameText.getText();
		List errors = EGLNameValidator.validate(text, 6);
		
		if(errors.size() !=0){
			for(int i=0;i<errors.size();i++){
				if(((EGLMessage)errors.get(i)).getSeverity() ==1){
					EGLMessage msg =(EGLMessage)errors.get(i);
					fileStatus.setError(msg.primGetBuiltMessage());
					break;
				}
			}
			
		}else{
			if(text.length() ==0)
				fileStatus.setError(MdlRDBPlugin.getResourceString("_RECORD_NAME_ERROR")); //$NON-NLS-1$
		}
		
		// severity 4 is an error
		if(fileStatus.getSeverity() != 4){
		  // A value that is not an error is written into the data set's colors map under
		  // "RecordName", the same key handleSourceTable uses.
		  dataset.getColors().put("RecordName",text); //$NON-NLS-1$
		}
		
		fireMdlEvent(this, "record name error in dataset"); //$NON-NLS-1$
	}
	
	private void handleSourceTable() {
		// The selection index is used directly as an index into the input array. This relies on
		// the viewer showing rows in array order, and no sorter or filter is set.
		DataSetMapping[] mappings = (DataSetMapping[]) sourceViewer.getInput();
		DataSetMapping mapping = mappings[sourceTable.getSelectionIndex()];
		
		String tableName = ((RDBDataSetMapping) mapping).getRDBAbstractTable().getName();
		// The first character is upper-cased and the rest lower-cased. For example,
		// "CUSTOMER_ORDERS" becomes "Customer_orders", which is used both as the data set name and
		// as the record name.
		String FirstUpper = tableName.substring(0, 1).toUpperCase();		
		String recordName = FirstUpper.concat(tableName.substring(1, tableName.length()).toLowerCase());
		
		dataset.setName(recordName);

		// The colors map is created on demand, since a data set may not have one yet.
		if(dataset.getColors() == null) dataset.setColors(new Hashtable());
		
		dataset.getColors().put("RecordName",recordName); //$NON-NLS-1$
		
		// setText raises a Modify event, so handleRecordNameText validates this derived name and
		// fires its own event.
		recordNameText.setText((String)dataset.getColors().get("RecordName")); //$NON-NLS-1$
		
		// Picking the row that is already mapped skips the removal and the re-creation below; only
		// the name is refreshed.
		if (dataset.getDataSetMapping() != null && dataset.getDataSetMapping() != mapping) {
			removeDataset();
		}

		// Reached after a removal or on the first selection. The order matters: set the mapping,
		// refresh titles, create fields, sync displays to those fields, then notify.
		if (dataset.getDataSetMapping() == null) {
			dataset.setDataSetMapping(mapping);

			getModel().refreshInterfaceUnitTitles();
			
			getModel().createFields(dataset, (RDBDataSetMapping) mapping);
			
			updateFieldDisplays();
			
			mappingChanged();
		}

	}

	/**
	 * Clears every field display in every view of every interface unit. It then resets the data
	 * set's mappings, colors, fields, keys and extract fields, including those of each domain
	 * action descriptor.
	 */
	private void removeDataset() {
		// remove original model elements
		int n, i, j;
		EList units = getModel().getCluster().getInterfaceUnits();
		for (i = 0; i < units.size(); ++i) {
			EList views = ((InterfaceUnit) units.get(i)).getViews();
			for (j = 0; j < views.size(); ++j)
				ModelTool.clearFieldDisplays((View) views.get(j));
		}

		DataSetMapping[] mappings = (DataSetMapping[]) sourceViewer.getInput();
		// This is the newly selected mapping. Its field mappings are cleared so that createFields
		// starts from an empty list.
		DataSetMapping mapping = mappings[sourceTable.getSelectionIndex()];

		dataset.setDataSetMapping(null);
		dataset.getDataSetMappings().clear();
		dataset.getColors().clear();
		dataset.getFields().clear();
		dataset.getKeyFields().clear();
		dataset.getExtractFields().clear();
		dataset.setExtractDataSetMapping(null);
		n = dataset.getDomainActionDescriptors().size();
		for ( i=0; i<n; i++ )
			((DomainActionDescriptor) dataset.getDomainActionDescriptors().get(i)).getExtractFields().clear();
		dataset.getKeyFields().clear();
		dataset.setDataSetMapping(null);		
		mapping.getFieldMappings().clear();
		
		// Runs after the data set's extract fields have been emptied above.
		getModel().purgeEmptyExtractViewAndTriggers();
	}

	/**
	 * Records the data set as changed. If a mapping is set, it reapplies the pattern, updates the
	 * field displays of the detail view whose action trigger type is "Update", and fires an event
	 * that depends on whether key fields exist.
	 */
	private void mappingChanged() {
		RDBModelTool model = getModel();
		
		model.getChangedDatasets().add(dataset);
		if (dataset.getDataSetMapping() != null) {
			// reinit the dataset pattern
			MdlContext.getPattern().updateModel(dataset);

			DetailView update = model.getDetailViewWithActionTriggerType("Update"); //$NON-NLS-1$
			model.setReadOnlyFieldDisplays(update);

			if (dataset.getKeyFields().isEmpty())
				fireMdlEvent(this, "dataset mapped with no key"); //$NON-NLS-1$
			else
				fireMdlEvent(this, "dataset mapped with key"); //$NON-NLS-1$
			
		} else
			fireMdlEvent(this, "not mapped data set"); //$NON-NLS-1$
		
	}

	/**
	 * Finds the table in the database with the same qualified name as the mapped table, then each
	 * column by name, and swaps in those objects. The first match wins. A table or column with no
	 * match keeps its old reference.
	 */
	private void initializeDataSetMapping(RDBDatabase database, RDBDataSetMapping dataSetMapping) {
		RDBAbstractTable table = dataSetMapping.getRDBAbstractTable();
		for (Iterator i = database.getTableGroup().iterator(); i.hasNext();) {
			RDBAbstractTable aTable = (RDBAbstractTable) i.next();
			if (table.getQualifiedName().equals(aTable.getQualifiedName())) {
				dataSetMapping.setRDBAbstractTable(aTable);
				EList fieldMappings = dataSetMapping.getFieldMappings();
				for (int j = 0; j < fieldMappings.size(); ++j) {
					RDBColumn column = ((RDBFieldMapping) fieldMappings.get(j)).getRDBColumn();
					for (Iterator k = aTable.getColumns().iterator(); k.hasNext();) {
						RDBColumn aColumn = (RDBColumn) k.next();
						if (column.getName().equals(aColumn.getName())) {
							((RDBFieldMapping) fieldMappings.get(j)).setRDBColumn(aColumn);
							break;
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Sync EGLFieldDisplays to EGLFields
	 */
	public void updateFieldDisplays(){
		
		// For each view, existing displays are copied into fieldD. Each data set field (or extract
		// field, for an extract view) is matched to a display by equals. A match gets its name
		// refreshed; no match gets a new display. Views that are not extract, list or detail views
		// are skipped for field matching.
		EList units =getModel().getCluster().getInterfaceUnits();
		InterfaceUnit unit;
		EList views;
		View view;
		EList fieldD;
		EList fieldDisplays;
		
		for(int i=0;i< units.size();i++){
			unit =(InterfaceUnit)units.get(i);
    		views = unit.getViews();   		
			for(int j =0;j<views.size();j++){				
				view =(View)views.get(j);
				fieldDisplays = ModelTool.getFieldDisplays(view);
				fieldD = new BasicEList();
				
				for(int k=0;k<fieldDisplays.size();k++){
					fieldD.add(fieldDisplays.get(k));
				}
				
				if(view instanceof ExtractView){
					EList extractFields =dataset.getExtractFields();
					for(int k =0;k<extractFields.size();k++){
						ExtractField extractField =(ExtractField)extractFields.get(k);
						boolean find = false;
						for(int l=0;l< fieldDisplays.size();l++){
							
							// The cast assumes every display in an extract view is an
							// ExtractFieldDisplay.
							ExtractFieldDisplay field =(ExtractFieldDisplay)fieldDisplays.get(l);
							if(field.getExtractField().equals(extractField)){
								find=true;
								field.setName(extractField.getName());
								break;
							}
						}
						
						if(!find)
							fieldD.addAll(MdlContext.getTechManager().getModelTool().createExtractFieldDisplay((extractField.getName()),view,(ExtractField)extractField));
					}
				}
				else{
				
					EList fields =dataset.getFields();
					for(int k =0;k<fields.size();k++){
						Field field =(Field)fields.get(k);
						boolean find =false;
						if(view instanceof ListView){
							for(int l=0; l<fieldDisplays.size() ;l++){			
								// The cast assumes every display in a list view is a
								// ListFieldDisplay; the detail branch below makes the same
								// assumption for DetailFieldDisplay.
								ListFieldDisplay fieldDisplay =(ListFieldDisplay) fieldDisplays.get(l);
							
								if(fieldDisplay.getField().equals(field)){
									find = true;
									fieldDisplay.setName(field.getName());									
									break;
								}						
							}
							if(!find)
								fieldD.add(getModel().createFieldDisplay(field.getName(),view,field,false));
						
							
						}
						else if(view instanceof DetailView){
							for(int l=0; l<fieldDisplays.size() ;l++){							
								DetailFieldDisplay fieldDisplay =(DetailFieldDisplay) fieldDisplays.get(l);
								
								if(fieldDisplay.getField().equals(field)){
									find =true;
									fieldDisplay.setName(field.getName());
									break;
								}							
							}
							if(!find)
								fieldD.add(getModel().createFieldDisplay(field.getName(),view,field,false));
						}
					}
				}
			}
		}
	}


	/**
	 * Read by event listeners after the text handlers fire, to get the latest validation result.
	 */
	public StatusInfo getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(StatusInfo status) {
		// The handlers then reset and write into the object passed in here.
		fileStatus = status;
	}

}

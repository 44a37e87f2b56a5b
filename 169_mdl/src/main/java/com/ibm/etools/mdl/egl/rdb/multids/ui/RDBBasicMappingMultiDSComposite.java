/*
 * Builds an SWT panel that turns database tables and views into data sets. Users move entries from
 * a source list of all data set mappings into a selected list. Each move creates a data set with
 * fields and a record name, and each move back removes one. A text field sets the data file name,
 * which is checked as an EGL name, and a checkbox sets the record-and-library option; both write
 * to the shared RDBModelTool. The mutable dataset field is the current data set: resetEditorData,
 * handleLeftButton and the cell editor reassign it, and resetMessages reports on it. Changes are
 * announced through fireMdlEvent with string keys.
 */
package com.ibm.etools.mdl.egl.rdb.multids.ui;

import com.ibm.etools.egl.internal.ui.dialogs.StatusInfo;
import com.ibm.etools.egl.internal.ui.wizards.NewWizardMessages;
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
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Acts as SelectionListener for the two tables, which toggles the arrow buttons, and as Listener
 * for the arrows, checkbox and text field, which handleEvent dispatches.
 */
public class RDBBasicMappingMultiDSComposite extends MdlComposite
		implements
			SelectionListener,
			Listener,
			ContextIds {

	public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

	/**
	 * Column properties of the selected viewer; only index 1, the record name, is accepted by
	 * canModify and has a cell editor.
	 */
	private static final String[] SELECTED_TABLE_COLUMNS = new String[]{
			"Table", //$NON-NLS-1$
			"Record name"}; //$NON-NLS-1$

	/**
	 * Key under which a data set's record name is stored in its colors Hashtable; the selected
	 * list's second column and the cell modifier read it from there.
	 */
	private static final String RECORD_NAME = "RecordName"; //$NON-NLS-1$

	/**
	 * Current data set, replaced during resetEditorData's loop, by handleLeftButton and by
	 * SelectedDatasetCellEditor.setDataset; resetMessages reads whatever it holds at the time.
	 */
	protected DataSet dataset;

	private Table sourceTable;
	private TableViewer sourceViewer;
	private Button rightButton;
	private Button leftButton;
	private Table selectedTable;
	private TableViewer selectedViewer;
	private Text dataFileNameText;
	private Button recordAndLibraryButton;

	/**
	 * Result of the last data file name check, mutated in place by handleDataFileNameText and
	 * readable by listeners through getFileStatus.
	 */
	private StatusInfo fileStatus = new StatusInfo();

	/**
	 * Lays the panel out as a three-column grid: source list, arrow buttons, selected list. The
	 * model must already be available, because createContents reads the data file name and
	 * record-and-library flag from it.
	 */
	public RDBBasicMappingMultiDSComposite(Composite parent, int style,
			DataSet dataset) {
		super(parent, style);
		this.dataset = dataset;

		GridLayout mainLayout = new GridLayout();
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 4;
		mainLayout.numColumns = 3;
		setLayout(mainLayout);
		GridData gd = new GridData();
		gd.verticalAlignment = SWT.FILL;
		gd.horizontalAlignment = SWT.FILL;
		gd.horizontalSpan = 1;
		gd.grabExcessHorizontalSpace = true;
		setLayoutData(gd);

		createContents();

	}

	/**
	 * Casts the technology manager's model tool, so it throws ClassCastException if that tool is
	 * not an RDBModelTool.
	 */
	public RDBModelTool getModel() {
		return (RDBModelTool) MdlContext.getTechManager().getModelTool();
	}

	protected void createContents() {
		// The data item file name field.
		Composite useComposite = WidgetTool.createComposite(this, 2, 3, false);
		GridLayout useLayout = (GridLayout) useComposite.getLayout();
		WidgetTool.createLabel(useComposite, MdlRDBPlugin.getResourceString(
				"_DATA_ITEM_FILE_NAME"), 1); //$NON-NLS-1$

		dataFileNameText = WidgetTool.createTextField(useComposite, 1);
		dataFileNameText.setText(getModel().getDataFileName());
		WorkbenchHelp.setHelp(dataFileNameText, DATA_ITEM_FILE_NAME);
		// Every keystroke reaches handleEvent and so re-runs handleDataFileNameText.
		dataFileNameText.addListener(SWT.Modify, this);

		Composite topComposite = WidgetTool.createComposite(this, 2, 3, false);
		GridLayout topLayout = (GridLayout) topComposite.getLayout();
		topLayout.marginHeight = 0;
		topLayout.marginWidth = 0;
		Image image = MdlRDBPlugin.getImage("table_mapping.gif"); //$NON-NLS-1$
		WidgetTool.createImage(topComposite, image, 1);

		WidgetTool.createLabel(topComposite, MdlRDBPlugin.getResourceString(
				"_SELECT_YOUR_DATA"), 1); //$NON-NLS-1$

		// The composite containing the source list of tables and views.
		Composite sourceComposite = WidgetTool.createComposite(this, 1, 1,
				false);
		GridLayout sourceLayout = (GridLayout) sourceComposite.getLayout();
		sourceLayout.marginHeight = 0;
		sourceLayout.marginWidth = 0;
		((GridData) sourceComposite.getLayoutData()).grabExcessVerticalSpace = true;

		// The source list of tables and views.
		TableLayout sourceTableLayout = new TableLayout();
		// SWT.MULTI lets several tables be moved in one click, since handleRightButton walks all
		// selection indices.
		sourceTable = WidgetTool.createTable(sourceComposite, sourceTableLayout,
				1, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		sourceTable.setHeaderVisible(false);
		sourceTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		sourceTable.addSelectionListener(this);
		WorkbenchHelp.setHelp(sourceTable, SOURCES_LIST);
		GridData gd = (GridData) sourceTable.getLayoutData();
		gd.verticalAlignment = SWT.FILL;
		gd.grabExcessVerticalSpace = true;

		sourceViewer = new TableViewer(sourceTable);
		sourceViewer.setContentProvider(new MdlTableContentProvider());
		sourceViewer.setLabelProvider(new AllMappingsLabelProvider(this));
		// Empty array until resetEditorData supplies the real mappings; handleRightButton casts
		// the input to DataSetMapping[], so it must stay an array.
		sourceViewer.setInput(new DataSetMapping[0]);

		// Create a dummy column to make the list look nice.
		WidgetTool.createColumnTable(sourceTable, MdlRDBPlugin
				.getResourceString("_TABLE_NAME"), 40, sourceTableLayout); //$NON-NLS-1$
		// Sizes the list to show nine rows.
		WidgetTool.modifyHeight(sourceTable, 9 * sourceTable.getItemHeight());

		// The composite containing the move buttons.
		Composite buttonComposite = new Composite(this, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.marginWidth = 25;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		// The transfer right button.
		rightButton = new Button(buttonComposite, SWT.ARROW | SWT.RIGHT);
		// Both arrows start disabled; widgetSelected enables one once its table has a selected
		// row.
		rightButton.setEnabled(false);
		rightButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		rightButton.addListener(SWT.Selection, this);

		// The transfer left button.
		leftButton = new Button(buttonComposite, SWT.ARROW | SWT.LEFT);
		leftButton.setEnabled(false);
		leftButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		leftButton.addListener(SWT.Selection, this);

		// The Composite containing the destination list of tables and views.
		Composite selectedComposite = WidgetTool.createComposite(this, 1, 1,
				false);
		((GridData) selectedComposite.getLayoutData()).grabExcessVerticalSpace = true;
		GridLayout selectedLayout = (GridLayout) selectedComposite.getLayout();
		selectedLayout.marginHeight = 0;
		selectedLayout.marginWidth = 0;

		// The destination list of tables and views.
		TableLayout selectedTableLayout = new TableLayout();
		selectedTable = WidgetTool.createTable(selectedComposite,
				selectedTableLayout, 1);
		WorkbenchHelp.setHelp(selectedTable, ROLE_TABLE);
		gd = (GridData) selectedTable.getLayoutData();
		gd.verticalAlignment = SWT.FILL;
		gd.grabExcessVerticalSpace = true;

		selectedTable.addSelectionListener(this);

		selectedViewer = new TableViewer(selectedTable);
		selectedViewer.setContentProvider(new MdlTableContentProvider());
		selectedViewer.setLabelProvider(new SelectedMappingsLabelProvider(this));
		selectedViewer.setColumnProperties(SELECTED_TABLE_COLUMNS);
		// The input is an ArrayList that handleRightButton and handleLeftButton cast and mutate in
		// place, so the viewer and the handlers share one list.
		selectedViewer.setInput(new ArrayList());
		WidgetTool.modifyHeight(selectedTable, 9 * selectedTable.getItemHeight());

		WidgetTool.createColumnTable(selectedTable, MdlRDBPlugin
				.getResourceString("_TABLE_NAME"), 40, selectedTableLayout); //$NON-NLS-1$
		WidgetTool.createColumnTable(selectedTable, MdlRDBPlugin
				.getResourceString("_RECORD_NAME"), 40, selectedTableLayout); //$NON-NLS-1$

		final SelectedDatasetCellEditor cellEditor = new SelectedDatasetCellEditor(
				this, selectedTable);

		// A null editor in column 0 keeps the table name read-only; only the record name column
		// can be typed into.
		selectedViewer
				.setCellEditors(new TextCellEditor[]{null, cellEditor});
 
		selectedViewer.setCellModifier(new SelectedDatasetCellModifier());
		// Losing focus applies the edited text, so a record name typed and then left by clicking
		// elsewhere still reaches SelectedDatasetCellModifier.modify.
		cellEditor.getControl().addFocusListener(new FocusListener() {

			public void focusGained(org.eclipse.swt.events.FocusEvent e) {

			}

			public void focusLost(org.eclipse.swt.events.FocusEvent e) {
				cellEditor.fireApplyEditorValue();
			}
		});

		Composite optionsComposite = WidgetTool.createComposite(
				selectedComposite, 1, 1, false);
		GridLayout optionsLayout = (GridLayout) useComposite.getLayout();
		optionsLayout.marginHeight = 0;
		optionsLayout.marginWidth = 0;
		recordAndLibraryButton = WidgetTool.createCheckButton(optionsComposite,
				MdlRDBPlugin.getResourceString("_RECORD_AND_LIBRARY"), 1); //$NON-NLS-1$
		WorkbenchHelp.setHelp(recordAndLibraryButton, RECORD_LIBRARY);
		// Initialised from the model; each toggle is written straight back by
		// handleRecordAndLibraryButton.
		recordAndLibraryButton.setSelection(getModel().getRecordAndLibrary());
		recordAndLibraryButton.addListener(SWT.Selection, this);
	}

	/**
	 * getSelectionIndex returns -1 with no selection, so an arrow is enabled only while its table
	 * has at least one selected row.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == sourceTable)
			rightButton.setEnabled(sourceTable.getSelectionIndex() > -1);
		else if (e.widget == selectedTable)
			leftButton.setEnabled(selectedTable.getSelectionIndex() > -1);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Routes by source widget: the two arrows, the checkbox and the file name text; events from
	 * any other widget are ignored.
	 */
	public void handleEvent(Event event) {
		if (event.widget == rightButton)
			handleRightButton();
		else if (event.widget == leftButton)
			handleLeftButton();
		else if (event.widget == recordAndLibraryButton)
			handleRecordAndLibraryButton();
		else if (event.widget == dataFileNameText)
			handleDataFileNameText();

	}

	/**
	 * Reloads the source list, then visits every data set in the cluster. If isDifferentRSO is
	 * true, each data set gets a new data source mapping and is stripped of its mappings, fields,
	 * keys, extract fields (including those of every domain action descriptor) and dynamic tables.
	 * Otherwise it is marked changed and its primary and secondary mappings are rebound to the
	 * connection's current database objects.
	 */
	public void resetEditorData(boolean isDifferentRSO) {
		// Load up the source list.
		RDBModelTool rdbModel = getModel();
		DataSetMapping[] allDatasetMappings = rdbModel.getAllDatasetMappings();
		// A null result leaves the previous source input in place.
		if (allDatasetMappings != null)
			sourceViewer.setInput(allDatasetMappings);

		ArrayList selected = new ArrayList();
		DataSet ds;
		for (Iterator iter = rdbModel.getCluster().getDataSets().iterator(); iter
				.hasNext();) {
			ds = (DataSet) iter.next();
			if (isDifferentRSO) {
				rdbModel.createDataSourceMapping(ds);
				ds.setDataSetMapping(null);
				ds.getDataSetMappings().clear();
				ds.getFields().clear();
				ds.getKeyFields().clear();
				ds.getExtractFields().clear();
				for (int i = 0; i < ds.getDomainActionDescriptors().size(); i++)
					((DomainActionDescriptor) ds.getDomainActionDescriptors()
							.get(i)).getExtractFields().clear();
				ds.getDynamicTables().clear();
				// This checks the dataset field, not ds. During the loop that field holds the
				// previous iteration's data set, or the constructor's on the first pass, and
				// clearing it also empties the selected list.
				if (dataset.getColors() != null) {
					dataset.getColors().clear();
					selectedViewer.setInput(new ArrayList());
				}
			} else {
				rdbModel.getChangedDatasets().add(ds);
				// Takes the first database of the connection, so the connection must hold at least
				// one.
				RDBDatabase db = (RDBDatabase) rdbModel.getRDBConnection()
						.getDatabase().get(0);
				((RDBDataSourceMapping) ds.getDataSourceMapping())
						.setRDBDatabase(db);
				// Rebinds the primary mapping first and then each secondary mapping to the same
				// database.
				initializeDataSetMapping(db, (RDBDataSetMapping) ds
						.getDataSetMapping());
				for (int i = 0; i < ds.getDataSetMappings().size(); i++)
					initializeDataSetMapping(db, (RDBDataSetMapping) ds
							.getDataSetMappings().get(i));
			}

			if (ds.getDataSetMapping() != null)
				selected.add(ds.getDataSetMapping());

			dataset = ds; // resetMessages reports on the current dataset
			// One message is fired per data set; after the loop the field is left on the cluster's
			// last data set.
			resetMessages();
		}
	}

	/**
	 * Reports three states of the current data set: unmapped, mapped without key fields, or mapped
	 * with key fields.
	 */
	public void resetMessages() {
		if (dataset.getDataSetMapping() != null) {
			if (dataset.getKeyFields().isEmpty())
				fireMdlEvent(this, "mapped data set"); //$NON-NLS-1$
			else
				fireMdlEvent(this, "dataset mapped with key"); //$NON-NLS-1$
		} else
			fireMdlEvent(this, "not mapped data set"); //$NON-NLS-1$
	}

	private void handleRecordAndLibraryButton() {
		getModel().setRecordAndLibrary(recordAndLibraryButton.getSelection());
	}

	/**
	 * Checks the name in order: empty, contains a dot, then fails the EGL name validator with
	 * ".egl" appended. For example, "orders" passes and is stored, while "a.b" gets the
	 * qualified-name error and the model keeps its previous name.
	 */
	private void handleDataFileNameText() {

		String fileName = dataFileNameText.getText();

		// Reset first so an error from an earlier keystroke does not persist once the text is
		// corrected.
		fileStatus.setOK();

		if (fileName.length() == 0) {
			fileStatus.setError(NewWizardMessages
					.getString("NewTypeWizardPage.error.EnterTypeName")); //$NON-NLS-1$

		} else if (fileName.indexOf('.') != -1) {
			fileStatus.setError(NewWizardMessages
					.getString("NewTypeWizardPage.error.QualifiedName")); //$NON-NLS-1$
		} else {

			if (!EGLNameValidator.validate(fileName
					+ ".egl" //$NON-NLS-1$
					, 31
					).isEmpty())

				fileStatus
						.setError(NewWizardMessages
								.getFormattedString(
										"NewTypeWizardPage.error.InvalidTypeName", NewWizardMessages.getString("NewEGLFileWizardPage.error.validation"))); //$NON-NLS-1$
		}
		// Only a name without an error reaches the model; an invalid name is shown but not saved.
		if (fileStatus.getSeverity() != IStatus.ERROR)
			getModel().setDataFileName(dataFileNameText.getText());

		// Fired on success too, so listeners can re-read getFileStatus and clear or show the
		// error.
		fireMdlEvent(this, "egl file error in dataset");
	}

	/**
	 * The right button is to move from the source list to the destination list.
	 */
	private void handleRightButton() {
		RDBModelTool rdbModel = getModel();
		int[] indices = sourceTable.getSelectionIndices();
		ArrayList selected = (ArrayList) selectedViewer.getInput();
		DataSet toBeMapped = null;
		DataSet ds;
		for (int i = 0; i < indices.length; ++i) {
			DataSetMapping dataSetMapping = ((DataSetMapping[]) sourceViewer
					.getInput())[indices[i]];
			if (!selected.contains(dataSetMapping)) {
				String tableName = ((RDBDataSetMapping) dataSetMapping)
						.getRDBAbstractTable().getName();
				String recordName = tableName.substring(0, 1).toUpperCase()
						+ tableName.substring(1, tableName.length())
								.toLowerCase();
				// When this returns null, no data set attributes are set, but the mapping is still
				// added to the selected list below.
				ds = rdbModel.createDatasetAndMapping(recordName);
				if (ds != null) {
					// Colors may be absent on a new data set, so a table is created before storing
					// the record name.
					if (ds.getColors() == null)
						ds.setColors(new Hashtable());
					ds.getColors().put(RECORD_NAME, recordName);

					// If the returned data set is already bound to a different mapping,
					// removeDataset wipes it, so the branch below maps it afresh to this one.
					if (ds.getDataSetMapping() != null
							&& ds.getDataSetMapping() != dataSetMapping)
						removeDataset(dataSetMapping, ds);

					// Only an unmapped data set gets the mapping, its generated fields, refreshed
					// view displays and a pattern model update.
					if (ds.getDataSetMapping() == null) {
						ds.setDataSetMapping(dataSetMapping);

						rdbModel.createFields(ds,
								(RDBDataSetMapping) dataSetMapping);
						updateFieldDisplay(ds);
						mappingChanged(ds);

						// Remembers the last data set that ended with no key fields; only that one
						// is named in the event below.
						if (ds.getKeyFields().isEmpty())
							toBeMapped = ds;
					}
				}
				selected.add(dataSetMapping);
			}
		}
		// A single event follows the whole batch: the keyless case wins over the keyed one if any
		// new data set lacks keys.
		if (toBeMapped != null) {
			fireMdlEvent(this, "multi dataset mapped with no key", toBeMapped
					.getName());
		} else
			fireMdlEvent(this, "dataset mapped with key"); //$NON-NLS-1$

		selectedViewer.refresh();
		// Disabled until the user makes a new source selection.
		rightButton.setEnabled(false);
	}

	/**
	 * The left button is to move from the destination list to the source list.
	 */
	private void handleLeftButton() {
		RDBModelTool rdbModel = getModel();

		EList fieldMappings;
		PersistentField pf;
		RDBColumn col;
		ExtractField ef;
		int index = selectedTable.getSelectionIndex();
		if (index > -1) {

			ArrayList selected = (ArrayList) selectedViewer.getInput();
			DataSetMapping dataSetMapping = (DataSetMapping) selected
					.get(index);
			// Rebinds the shared dataset field to the data set owning this mapping; everything
			// below edits that data set.
			dataset = rdbModel.findDataSet(dataSetMapping);
			// For each field of the removed mapping, the mapped column's extract field is dropped
			// from the data set and from the last domain action descriptor that getDadSelect
			// returns.
			if (dataset.getExtractDataSetMapping() != null)
			{
				fieldMappings = dataSetMapping.getFieldMappings();
				for (int i = 0; i < fieldMappings.size(); i++) {
					pf = ((RDBFieldMapping) dataSetMapping.getFieldMappings()
							.get(i)).getPersistentField();
					col = RDBModelTool.findMappedColumn(dataset, pf);
					ef = rdbModel.findMappedExtractField(dataset, col);
					if (ef != null) {
						dataset.getExtractFields().remove(ef);
						int dadSize = rdbModel.getDadSelect(dataset).size();
						((DomainActionDescriptor) rdbModel.getDadSelect(
								dataset).get(dadSize - 1)).getExtractFields()
								.remove(ef);
					}
				}
			}
			// With no extract fields left, the extract mapping is detached too.
			if (dataset.getExtractFields().size() == 0)
				dataset.setExtractDataSetMapping(null);

			dataset.getKeyFields().clear();
			dataset.setDataSetMapping(null);

			// a secondary mapping is promoted to the primary mapping
			if (dataset.getDataSetMappings().size() > 0)
			{
				DataSetMapping currDataSetMapping = (DataSetMapping) dataset
						.getDataSetMappings().get(0); // get the first on
				// the list
				dataset.setDataSetMapping(currDataSetMapping);
				dataset.getDataSetMappings().remove(currDataSetMapping);
				RDBTable table;
				PersistentField persistentField;
				// need to reinitialize key
				if (((RDBDataSetMapping) currDataSetMapping)
						.getRDBAbstractTable() instanceof RDBTable) {
					table = (RDBTable) ((RDBDataSetMapping) currDataSetMapping)
							.getRDBAbstractTable();
					for (Iterator iterator = currDataSetMapping
							.getFieldMappings().iterator(); iterator.hasNext();) {
						RDBFieldMapping fieldMapping = (RDBFieldMapping) iterator
								.next();
						RDBColumn dataSetColumn = fieldMapping.getRDBColumn();
						persistentField = fieldMapping.getPersistentField();
						rdbModel.createKeyField(dataset, persistentField, table,
								dataSetColumn);
					}
				}
			}
			// Reassigning the same list as input makes the viewer rebuild its rows.
			selected.remove(dataSetMapping);
			selectedViewer.setInput(selected);
			boolean enable = selectedTable.getItemCount() > 1;
			leftButton.setEnabled(enable);

			// Removes from the data set every persistent field that the removed mapping
			// contributed.
			fieldMappings = dataSetMapping.getFieldMappings();
			int nFieldMappings = fieldMappings.size();
			for (int i = 0; i < nFieldMappings; ++i) {
				FieldMapping fieldMapping = (FieldMapping) fieldMappings.get(i);
				dataset.getFields().remove(fieldMapping.getPersistentField());
			}
			// The data set itself is then taken out of the cluster.
			rdbModel.getCluster().getDataSets().remove(dataset);

			selectedViewer.refresh();
			fireMdlEvent(this, "number of datasets changed");
		}
		// The left arrow ends disabled; widgetSelected re-enables it on the next selection in the
		// selected table.
		leftButton.setEnabled(false);

	}

	/**
	 * Wipes a data set so it can be remapped: mappings, fields, colors, keys and extract fields,
	 * including those held by domain action descriptors. It then clears the field displays of
	 * every view in every interface unit. Colors must be non-null; handleRightButton ensures this
	 * before calling.
	 */
	private void removeDataset(DataSetMapping aMapping, DataSet aDataSet) {
		aDataSet.setDataSetMapping(null);

		aDataSet.getDataSetMappings().clear();

		aDataSet.getFields().clear();
		aDataSet.getColors().clear();
		aDataSet.getKeyFields().clear();
		aDataSet.getExtractFields().clear();
		for (int i = 0; i < aDataSet.getDomainActionDescriptors().size(); i++) {
			((DomainActionDescriptor) aDataSet.getDomainActionDescriptors()
					.get(i)).getExtractFields().clear();
		}
		// The extract fields were just cleared, so this always detaches the extract mapping here.
		if (aDataSet.getExtractFields().size() == 0)
			aDataSet.setExtractDataSetMapping(null);

		aDataSet.getKeyFields().clear();
		aDataSet.setDataSetMapping(null);

		EList fieldMappings = aMapping.getFieldMappings();
		int nFieldMappings = fieldMappings.size();
		for (int i = 0; i < nFieldMappings; ++i) {
			FieldMapping fieldMapping = (FieldMapping) fieldMappings.get(i);
			aDataSet.getFields().remove(fieldMapping.getPersistentField());
		}
		// clear the displays so that they are recreated.
		EList units = getModel().getCluster().getInterfaceUnits();
		for (int i = 0; i < units.size(); i++) {
			EList viewList = ((InterfaceUnit) units.get(i)).getViews();
			for (int j = 0; j < viewList.size(); j++) {
				ModelTool.clearFieldDisplays((View) viewList.get(j));
			}
		}

	}

	/**
	 * Always announces the count change, but updates the pattern model only for a data set that
	 * still has a primary mapping.
	 */
	private void mappingChanged(DataSet dataSet) {
		fireMdlEvent(this, "number of datasets changed");
		if (dataSet.getDataSetMapping() != null)
			MdlContext.getPattern().updateModel(dataSet);
	}

	/**
	 * Points a stored mapping at the matching objects of a freshly loaded database. Tables are
	 * matched by qualified name and the first match wins, for example a mapping to "SCHEMA.EMP"
	 * binds to the table group entry with that qualified name. Columns are then matched by simple
	 * name. A table or column with no match keeps its old reference.
	 */
	private void initializeDataSetMapping(RDBDatabase database,
			RDBDataSetMapping dataSetMapping) {
		RDBAbstractTable dataTable = dataSetMapping.getRDBAbstractTable();

		// Find a match between the table names
		for (Iterator iterator = database.getTableGroup().iterator(); iterator
				.hasNext();) {
			RDBAbstractTable table = (RDBAbstractTable) iterator.next();
			if (dataTable.getQualifiedName().equals(table.getQualifiedName())) {
				dataSetMapping.setRDBAbstractTable(table);

				// Find a match between the column names
				int nFieldMappings = dataSetMapping.getFieldMappings().size();
				EList fMappings = dataSetMapping.getFieldMappings();
				for (int i = 0; i < nFieldMappings; i++) {
					RDBColumn c = ((RDBFieldMapping) fMappings.get(i))
							.getRDBColumn();

					for (Iterator iterator2 = table.getColumns().iterator(); iterator2
							.hasNext();) {
						RDBColumn column = (RDBColumn) iterator2.next();
						// Stops at the first column with an equal name.
						if (c.getName().equals(column.getName())) {
							((RDBFieldMapping) fMappings.get(i))
									.setRDBColumn(column);
							break;
						}
					}
				}
				// Stops after the first table whose qualified name matches.
				break;
			}
		}
	}

	/**
	 * Walks every view of every interface unit. For extract views it matches the data set's
	 * extract fields, and for list and detail views its fields, against existing displays by
	 * equals. A matching display is renamed to the field's current name. An unmatched field gets a
	 * new display from the model tool, collected into newFieldDisplays, a copy that starts with
	 * the view's existing displays.
	 */
	public void updateFieldDisplay(DataSet dataSet) {
		EList units = getModel().getCluster().getInterfaceUnits();
		for (int i = 0; i < units.size(); i++) {
			EList viewList = ((InterfaceUnit) units.get(i)).getViews();
			for (int j = 0; j < viewList.size(); j++) {
				View view = (View) viewList.get(j);

				EList fieldDisplays = ModelTool.getFieldDisplays(view);
				EList newFieldDisplays = new BasicEList();
				for (int x = 0; x < fieldDisplays.size(); x++) {
					newFieldDisplays.add(fieldDisplays.get(x));
				}
				if (view instanceof ExtractView) {
					EList extractFields = dataSet.getExtractFields();
					for (int ei = 0; ei < extractFields.size(); ei++) {
						ExtractField extractField = (ExtractField) extractFields
								.get(ei);
						boolean found = false;
						for (int idi = 0; idi < fieldDisplays.size(); idi++) {
							// Every display of an extract view is cast to ExtractFieldDisplay, so
							// such views must hold only that kind.
							ExtractFieldDisplay extractFieldDisplay = (ExtractFieldDisplay) fieldDisplays
									.get(idi);
							if (extractFieldDisplay.getExtractField().equals(
									extractField)) {
								extractFieldDisplay.setName(extractField.getName());
								found = true;
								break;
							}
						}
						if (!found) {
							newFieldDisplays
									.addAll(MdlContext.getTechManager()
											.getModelTool()
											.createExtractFieldDisplay(
													extractField.getName(),
													view, extractField));
						}
					}
				} else {
					EList fields = dataSet.getFields();
					for (int f = 0; f < fields.size(); f++) {
						Field field = (Field) fields.get(f);
						boolean found = false;
						if (view instanceof ListView) {
							for (int idi = 0; idi < fieldDisplays.size(); idi++) {
								ListFieldDisplay listFieldDisplay = (ListFieldDisplay) fieldDisplays
										.get(idi);
								if (listFieldDisplay.getField().equals(field)) {
									listFieldDisplay.setName(field.getName());
									found = true;
									break;
								}
							}
							if (!found) {
								newFieldDisplays.add(getModel()
										.createFieldDisplay(field.getName(),
												view, field, false));
							}
						} else if (view instanceof DetailView) {
							for (int idi = 0; idi < fieldDisplays.size(); idi++) {
								DetailFieldDisplay detailFieldDisplay = (DetailFieldDisplay) fieldDisplays
										.get(idi);
								if (detailFieldDisplay.getField().equals(field)) {
									detailFieldDisplay.setName(field.getName());
									found = true;
									break;
								}
							}
							if (!found) {
								newFieldDisplays.add(getModel()
										.createFieldDisplay(field.getName(),
												view, field, false));
							}
						}

					}
				}

			}
		}
	}

	/**
	 * Supplies and stores the editable record name for rows of the selected list; valid names go
	 * into the owning data set's colors under RECORD_NAME.
	 */
	class SelectedDatasetCellModifier implements ICellModifier {

		public SelectedDatasetCellModifier() {
			super();
		}

		public boolean canModify(Object element, String property) {
			if (property.equals(SELECTED_TABLE_COLUMNS[1]))
				return true;
			else
				return false;
		}

		/**
		 * Returns "" when the row is not an RDB mapping or no data set owns it, and null when the
		 * owning data set has no record name stored.
		 */
		public Object getValue(Object element, String property) {
			DataSet ds = null;

			if (element instanceof RDBDataSetMapping) {
				RDBDataSetMapping selectedMapping = (RDBDataSetMapping) element;
				ds = getModel().findDatasetFromMapping(selectedMapping);
				if (ds != null)
					return ds.getColors().get(RECORD_NAME);

			}

			return ""; //$NON-NLS-1$
		}

		/**
		 * JFace passes the TableItem here rather than the row element, hence the getData call
		 * below. A name must pass the EGL name validator and be non-empty; for example "Emp1" is
		 * stored, while "" is rejected.
		 */
		public void modify(Object element, String property, Object value) {
			if (property.equals(SELECTED_TABLE_COLUMNS[1]) && value != null) {
				String newName = (String) value;
				boolean errorFound = EGLNameValidator.validate(newName, 6)
						.size() != 0;

				if (!errorFound && newName.length() == 0) // regular egl field
					// name validation
					// allows a blank
					// field name
					errorFound = true;

				if (!errorFound) {
					Object data = ((TableItem) element).getData();
					DataSet ds = null;
					if (data instanceof RDBDataSetMapping) {
						RDBDataSetMapping selectedMapping = (RDBDataSetMapping) data;
						ds = getModel().findDatasetFromMapping(selectedMapping);
						if (ds != null)
							ds.getColors().put(RECORD_NAME, newName);
					}
					selectedViewer.refresh();
				} else {
					// The stored name stays as it was; the event's source argument here is the
					// modifier instance.
					fireMdlEvent(this, "record name error in dataset");
				}
			}
		}
	}

	/**
	 * Text editor for the record name column; it widens fireApplyEditorValue to public so the
	 * focus listener can commit edits, and setDataset writes straight into the owner's dataset
	 * field.
	 */
	public static class SelectedDatasetCellEditor extends TextCellEditor {
		public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

		private final RDBBasicMappingMultiDSComposite owner;

		protected SelectedDatasetCellEditor(
				RDBBasicMappingMultiDSComposite owner, Composite parent) {
			super(parent);
			this.owner = owner;
		}

		public void fireApplyEditorValue() {
			super.fireApplyEditorValue();
		}

		public void setDataset(DataSet dataSet) {
			owner.dataset = dataSet;
		}

	}

	/**
	 * Labels the source list: column 0 shows the mapping's label and an icon by table kind; any
	 * other column is blank.
	 */
	static class AllMappingsLabelProvider extends LabelProvider
			implements
				ITableLabelProvider {
		private final RDBBasicMappingMultiDSComposite owner;

		public AllMappingsLabelProvider(RDBBasicMappingMultiDSComposite comp) {
			owner = comp;
		}

		private String getColumnText(DataSetMapping dataSetMapping,
				int columnIndex) {
			switch (columnIndex) {
				case 0 :
					return RDBModelTool.getLabel(dataSetMapping);
				default :
					return ""; //$NON-NLS-1$
			}
		}

		private Image getImage(DataSetMapping dataSetMapping, int columnIndex) {
			switch (columnIndex) {
				case 0 :
					RDBAbstractTable currTable = ((RDBDataSetMapping) dataSetMapping)
							.getRDBAbstractTable();
					// Only an RDBTable gets the table icon; every other abstract table, such as a
					// view, gets the view icon.
					if (currTable instanceof RDBTable) {
						return MdlRDBPlugin.getImage("table.gif"); //$NON-NLS-1$
					} else
						return MdlRDBPlugin.getImage("tableView.gif"); //$NON-NLS-1$
				default :
					return null;
			}
		}

		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof DataSetMapping)
				return getImage((DataSetMapping) element, columnIndex);
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof DataSetMapping)
				return getColumnText((DataSetMapping) element, columnIndex);
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Labels the selected list: column 0 is the mapping label, and column 1 the record name of the
	 * data set whose primary mapping is this exact object.
	 */
	static class SelectedMappingsLabelProvider extends LabelProvider
			implements
				ITableLabelProvider {
		private final RDBBasicMappingMultiDSComposite owner;

		SelectedMappingsLabelProvider(RDBBasicMappingMultiDSComposite comp) {
			owner = comp;
		}

		private String getColumnText(DataSetMapping dataSetMapping,
				int columnIndex) {
			switch (columnIndex) {
				case 0 :
					return RDBModelTool.getLabel(dataSetMapping);
				case 1 :
					DataSet ds = null;
					// Matching is by identity on the primary mapping only, so a mapping held just
					// as a secondary finds no data set and falls through to "".
					EList dsList = owner.getModel().getCluster().getDataSets();
					for (int i = 0; i < dsList.size(); i++) {
						ds = (DataSet) dsList.get(i);

						if (ds.getDataSetMapping() == dataSetMapping)
							return (String) ds.getColors().get(RECORD_NAME);
					}
				default :
					return ""; //$NON-NLS-1$
			}
		}

		private Image getImage(DataSetMapping dataSetMapping, int columnIndex) {
			switch (columnIndex) {
				case 0 :
					RDBAbstractTable currTable = ((RDBDataSetMapping) dataSetMapping)
							.getRDBAbstractTable();
					if (currTable instanceof RDBTable) {
						// Real tables are marked with the primary table icon in this list, unlike
						// the plain table icon of the source list.
						return MdlRDBPlugin.getImage("primaryTable.gif"); //$NON-NLS-1$
					} else
						return MdlRDBPlugin.getImage("tableView.gif"); //$NON-NLS-1$
				default :
					return null;
			}
		}

		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof DataSetMapping)
				return getImage((DataSetMapping) element, columnIndex);
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof DataSetMapping)
				return getColumnText((DataSetMapping) element, columnIndex);
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Listeners read this after the "egl file error in dataset" event to learn whether the typed
	 * name was accepted.
	 */
	public StatusInfo getFileStatus() {
		return fileStatus;
	}

	/**
	 * Replaces the status object; later validations mutate whichever instance is current.
	 */
	public void setFileStatus(StatusInfo fileStatus) {
		this.fileStatus = fileStatus;
	}

}

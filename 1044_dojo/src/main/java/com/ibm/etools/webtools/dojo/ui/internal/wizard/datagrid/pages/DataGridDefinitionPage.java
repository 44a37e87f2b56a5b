/*
 * Builds a wizard page where the user sets a service URL and store, chooses whether generated
 * JavaScript goes into a separate file or a script element, and builds an ordered list of grid
 * columns, each a heading label plus a JavaScript property. Most widgets are bound to data-model
 * properties through synchHelper, so edits flow straight into the IDataModel. The column list is a
 * DataGridRowModel held under the column-model property. Add, move, remove and in-cell edits go to
 * that row model, which calls back into the content provider to update the table viewer.
 * createTopLevelComposite must build every widget before addEventListeners runs, because the
 * listeners dereference the widget fields.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.pages;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page used in the Dojo DataGrid Wizard. It allows the user to define the columns for the DataGrid
 * and where the generated JavaScript is placed.
 */
public class DataGridDefinitionPage extends DataModelWizardPage {

	/**
	 * Shows the rows of the DataGridRowModel; the content provider's row callbacks update it
	 * directly instead of re-reading the whole model.
	 */
	private TableViewer dataGridTableViewer;
	private Text jSPathText;
	private Text headingText;
	private Text propNameText;
	private Text urlText;

	private Button addButton;
	private Button browseForJSFileButton;
	private Button upButton;
	private Button downButton;
	private Button removeButton;
	private Button generateIntoJSRadioButton;
	private Button generateIntoScriptButton;
	/**
	 * Stays null when the project's Dojo version compares below 1.2.0, so every use must check for
	 * null first.
	 */
	private Button generatePopulationButton;
	private Label urlLabel;
	private Label storeLabel;
	private Combo storeCombo;

	/**
	 * These strings are the viewer's column properties and are matched in the cell modifier: the
	 * heading name exactly, the JavaScript one ignoring case.
	 */
	private final static String COLUMN_PROP_NAME_HEADING_LABEL = "Heading Label"; //$NON-NLS-1$
	private final static String COLUMN_PROP_NAME_JS_PROP = "JavaScript Property"; //$NON-NLS-1$
	
	/**
	 * Only sets the banner image, description and title; the widgets are built later in
	 * createTopLevelComposite.
	 */
	public DataGridDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(Messages.DataGridDefinitionPage_createNew);
		setTitle(Messages.DataGridDefinitionPage_dojoDataGrid);
	}

	/**
	 * Return the property names that, if changed, will trigger the 
	 * <code>validatePage()</code> event.
	 * 
	 * @return an array of <code>String</code> instances defining the 
	 * validation property names.
	 */
	protected String[] getValidationPropertyNames() {
		// Includes the column model so that rowAdded and rowRemoved, which notify that property,
		// make the page revalidate when columns are added or removed.
		return new String[]{
				"DataGridWizardProperties.url", //$NON-NLS-1$
				"DataGridWizardProperties.path.to.js.file", //$NON-NLS-1$
				"DataGridWizardProperties.gen.into.js", //$NON-NLS-1$
				"DataGridWizardProperties.gen.into.script.elem", //$NON-NLS-1$
				"DataGridWizardProperties.column.model"}; //$NON-NLS-1$
	}

	
	/**
	 * Stacks the JavaScript section and the column section in a one-column grid, then wires
	 * listeners; the listeners must come last because they use the fields these two methods
	 * create.
	 */
	protected Composite createTopLevelComposite(Composite parent) {

		Composite area = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		area.setLayout(layout);
		GridData areaData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		area.setLayoutData(areaData);

		createJavaScriptDetailsComposite(area);

		createColumnDetailsComposite(area);

		addEventListeners();

		return area;
	}

	private void createJavaScriptDetailsComposite(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout topCompositeLayout = new GridLayout();
		topCompositeLayout.numColumns = 2;
		topComposite.setLayout(topCompositeLayout);
		GridData topCompositeData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		topComposite.setLayoutData(topCompositeData);
		
		// Starts true so that a null version or any exception during lookup still shows the
		// checkbox; only a compareTo result of exactly -1 against 1.2.0 hides it.
		boolean isDojo12OrHigher = true;
		// The current file must be set in the model; getProject is called before the try, so only
		// failures in the version lookup itself are caught.
		IFile file = (IFile) model.getProperty("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		IProject project = file.getProject();
		try {
			DojoVersion currentDojoVersion = DojoSettings.getDojoVersion(project);
			DojoVersion onePointTwo = new DojoVersion("1.2.0"); //$NON-NLS-1$
			if (currentDojoVersion != null && currentDojoVersion.compareTo(onePointTwo) == -1) {
				isDojo12OrHigher = false;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isDojo12OrHigher) {
			generatePopulationButton = new Button(topComposite, SWT.CHECK);
			generatePopulationButton.setText(Messages.DataGridDefinitionPage_generateJsBoolean);
			GridData gpData = new GridData();
			gpData.horizontalSpan = 2;
			generatePopulationButton.setLayoutData(gpData);
			synchHelper.synchCheckbox(generatePopulationButton, "DataGridWizardProperties.generate.js", null); //$NON-NLS-1$
		}
		// The top composite has two columns, so each label and its widget share one row: URL label
		// and text, then store label and combo.
		urlLabel = new Label(topComposite, SWT.NONE);
		urlLabel.setText(Messages.DataGridDefinitionPage_serviceURL);
		urlText = new Text(topComposite, SWT.BORDER);
		synchHelper.synchText(urlText, "DataGridWizardProperties.url", null); //$NON-NLS-1$
		GridData urlTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		urlText.setLayoutData(urlTextData);

		storeLabel = new Label(topComposite, SWT.NONE);
		storeLabel.setText(Messages.DataGridDefinitionPage_store);
		storeCombo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		synchHelper.synchCombo(storeCombo, "DataGridWizardProperties.store", null); //$NON-NLS-1$
		storeCombo.setLayoutData(urlTextData);

		// The group is added to parent rather than topComposite, so it appears below it in the
		// area's one-column layout, with three columns for radio, path text and Browse.
		Group javaScriptGroup = new Group(parent, SWT.NONE);
		javaScriptGroup.setText(Messages.DataGridDefinitionPage_JavaScript);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		javaScriptGroup.setLayout(layout);
		GridData detailsData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		javaScriptGroup.setLayoutData(detailsData);

		generateIntoJSRadioButton = new Button(javaScriptGroup, SWT.RADIO);
		// Both radios share javaScriptGroup as their parent, so SWT keeps only one of them
		// selected at a time.
		synchHelper.synchRadio(generateIntoJSRadioButton, "DataGridWizardProperties.gen.into.js", null); //$NON-NLS-1$
		generateIntoJSRadioButton.setText(Messages.DataGridDefinitionPage_generateJS);

		jSPathText = new Text(javaScriptGroup, SWT.BORDER);
		GridData jSPathTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		// Gives the path field a preferred width of 300 pixels while it still grabs any extra
		// horizontal space.
		jSPathTextData.widthHint = 300;
		jSPathText.setLayoutData(jSPathTextData);
		synchHelper.synchText(jSPathText, "DataGridWizardProperties.path.to.js.file", null); //$NON-NLS-1$

		browseForJSFileButton = new Button(javaScriptGroup, SWT.PUSH);
		GridData browseData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		browseForJSFileButton.setLayoutData(browseData);
		browseForJSFileButton.setText(Messages.DataGridDefinitionPage_browse);

		generateIntoScriptButton = new Button(javaScriptGroup, SWT.RADIO);
		synchHelper.synchRadio(generateIntoScriptButton, "DataGridWizardProperties.gen.into.script.elem", null); //$NON-NLS-1$
		generateIntoScriptButton.setText(Messages.DataGridDefinitionPage_generateScript);
		GridData generateIntoScriptButtonData = new GridData();
		// Spanning all three columns puts the script-element radio on its own row under the file
		// radio, path and Browse row.
		generateIntoScriptButtonData.horizontalSpan = 3;
		generateIntoScriptButton.setLayoutData(generateIntoScriptButtonData);
		
	}

	/**
	 * Lays out the column entry area as a three-column grid: label, text field, then a third cell
	 * that is empty on the heading row and holds Add on the property row; the table and its
	 * buttons follow in the same grid.
	 */
	private void createColumnDetailsComposite(Composite parent){
		Group columnsGroup = new Group(parent, SWT.SHADOW_IN);
		columnsGroup.setText(Messages.DataGridDefinitionPage_columns);
		GridLayout columnsGroupLayout = new GridLayout();
		columnsGroupLayout.numColumns = 1;
		columnsGroup.setLayout(columnsGroupLayout);
		GridData groupData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		columnsGroup.setLayoutData(groupData);
		
		Composite addComposite = new Composite(columnsGroup, SWT.NONE);
		GridLayout addCompositeLayout = new GridLayout();
		addCompositeLayout.numColumns = 3;
		addComposite.setLayout(addCompositeLayout);
		GridData addCompositeData = new GridData( SWT.FILL, SWT.BEGINNING, true, false);
		addComposite.setLayoutData(addCompositeData);

		Label headingLabel = new Label(addComposite, SWT.NONE);
		headingLabel.setText(Messages.DataGridDefinitionPage_headingLabelColon);
		headingText = new Text(addComposite, SWT.BORDER);
		GridData headingTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		headingText.setLayoutData(headingTextData);
		synchHelper.synchText(headingText, "DataGridWizardProperties.column.heading", null); //$NON-NLS-1$
		// Fills the third cell of the heading row so that the property label, text and Add button
		// start on the next row.
		Label dummyLabel = new Label(addComposite, SWT.NONE);
		dummyLabel.setText(""); //$NON-NLS-1$
		Label propNameLabel = new Label(addComposite, SWT.NONE);
		propNameLabel.setText(Messages.DataGridDefinitionPage_jsPropColon);
		propNameText = new Text(addComposite, SWT.BORDER);
		GridData propNameTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		propNameText.setLayoutData(propNameTextData);
		synchHelper.synchText(propNameText, "DataGridWizardProperties.column.property", null); //$NON-NLS-1$
		addButton = new Button(addComposite, SWT.PUSH);
		addButton.setText(Messages.DataGridDefinitionPage_add);
		// Add stays disabled until updateAddButtonEnablement sees text in both fields.
		addButton.setEnabled(false);

		createTableComposite(addComposite);
		
	}

	/**
	 * Creates composite that has the table and the arrow buttons
	 * 
	 * @param parent
	 */
	private void createTableComposite(Composite parent) {
		// The table goes into the same three-column composite; with a span of 2 it sits under the
		// label and text columns, and the button composite takes the third column.
		final Table table = new Table(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Create new layout for table
		TableLayout tableLayout = new TableLayout();
        // Two equal weights split the table width evenly between the two columns, and the true
        // flag keeps them resizable.
        tableLayout.addColumnData(new ColumnWeightData(1, true));
        tableLayout.addColumnData(new ColumnWeightData(1, true));
        table.setLayout(tableLayout);
        GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Requests a height of 100 pixels while the FILL layout lets the table grow.
        tableData.heightHint = 100;
        tableData.horizontalSpan = 2;
		table.setLayoutData(tableData);


		// 1st column will show the heading label
		TableColumn headingColumn = new TableColumn(table, SWT.NONE );
		headingColumn.setText(Messages.DataGridDefinitionPage_headingLabel);

		// 2nd column will show the JavaScript property
		TableColumn propertyColumn = new TableColumn(table, SWT.NONE);
		propertyColumn.setText(Messages.DataGridDefinitionPage_jsProperty);

		// Create the composite for the up, down and remove buttons
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonComposite.setLayout(buttonLayout);

		// Add up and down arrow button image
		upButton = new Button(buttonComposite, SWT.PUSH);
		upButton.setImage(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/obj16/up.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$
		downButton = new Button(buttonComposite, SWT.PUSH);
		downButton.setImage(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/obj16/down.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$

		// Add remove button
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(Messages.DataGridDefinitionPage_remove);

		createTableViewer(table);
	}

	/**
	 * Creates table viewer for table and set the data provider
	 * 
	 * @param table
	 */
	private void createTableViewer(Table table) {
		// Links the table to the row model: content provider, label provider, input, then the text
		// cell editors and the cell modifier.
		dataGridTableViewer = new TableViewer(table);

		DataGridRowModel gridRowModel = (DataGridRowModel) model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
		List<DataGridRowInfo> tableData = gridRowModel.getRows();
		// A null row list is replaced by an empty one and written back into the data model, so
		// getElements and later add calls always find a list.
		if (tableData == null) {
			tableData = new ArrayList<DataGridRowInfo>();
			// set them back into the DM
			gridRowModel.setRows(tableData);
			model.setProperty("DataGridWizardProperties.column.model",	gridRowModel); //$NON-NLS-1$
		}

		// set the content provider for the table 
		DataGridTableContentProvider contentProvider = new DataGridTableContentProvider();
	
		// Registering the provider as a row-model listener is what keeps the viewer in step when
		// rows are added, removed, updated or moved; dispose removes it again.
		gridRowModel.addChangeListener(contentProvider);
		dataGridTableViewer.setContentProvider(contentProvider);

		dataGridTableViewer.setLabelProvider(new DataGridTableLabelProvider());

		// Setting the input makes the viewer call getElements to fill the table from the rows
		// already in the model.
		dataGridTableViewer.setInput(gridRowModel);

		// Add cell editors
		CellEditor[] editors = new CellEditor[2];
		TextCellEditor textEditor = new TextCellEditor(table);
		editors[0] = textEditor;
		textEditor = new TextCellEditor(table);
		editors[1] = textEditor;

		// Assign the cell editors to the viewer
		dataGridTableViewer.setCellEditors(editors);

		// Set the column properties and the cell modifier for the viewer
		dataGridTableViewer.setColumnProperties(new String[]{COLUMN_PROP_NAME_HEADING_LABEL, COLUMN_PROP_NAME_JS_PROP});
		// The viewer hands the cell modifier the column property string of the edited cell, which
		// is how getValue, modify and canModify know which field is meant.
		dataGridTableViewer.setCellModifier(new DataGridTableCellModifier());

		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
				dataGridTableViewer);
		// Installs the editor support with the default activation strategy; the tabbing flags let
		// the active cell editor move between cells and rows with the keyboard.
		TableViewerEditor.create(dataGridTableViewer, actSupport,
									ColumnViewerEditor.TABBING_HORIZONTAL
									| ColumnViewerEditor.TABBING_VERTICAL
									| ColumnViewerEditor.TABBING_CYCLE_IN_ROW);
	}

	/*
	 * Class required by the table viewer to put the data into the table
	 */
	private class DataGridTableContentProvider implements IStructuredContentProvider, DataGridRowModelListener {

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Returns the rows as an array for any DataGridRowModel input; any other input,
			// including null, gives null.
			if (inputElement != null && inputElement instanceof DataGridRowModel) {
				return ((DataGridRowModel)inputElement).getRows().toArray(new DataGridRowInfo[0]);
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			// Fetches the row model from the data model again to unregister this provider; this
			// matches the registered model as long as the property was not replaced.
			DataGridRowModel rowModel = (DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
			rowModel.removeChangeListener(this);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}


		/* (non-Javadoc)
		 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener#rowAdded(com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo)
		 */
		public void rowAdded(DataGridRowInfo row) {
			// Appends just the new row to the viewer, then notifies the column-model property so
			// page validation runs again.
			dataGridTableViewer.add(row);
			model.notifyPropertyChange("DataGridWizardProperties.column.model", 1); //$NON-NLS-1$
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener#rowRemoved(com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo)
		 */
		public void rowRemoved(DataGridRowInfo row) {
			// Removes only that row from the viewer and, like rowAdded, notifies the column-model
			// property so validation reruns.
			dataGridTableViewer.remove(row);
			model.notifyPropertyChange("DataGridWizardProperties.column.model", 1); //$NON-NLS-1$
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener#rowUpdated(com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo)
		 */
		public void rowUpdated(DataGridRowInfo row) {
			// Refreshes only the changed row; unlike add and remove, it sends no property
			// notification, so in-cell edits do not trigger revalidation here.
			dataGridTableViewer.refresh(row);
		}
		
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener#rowMoved()
		 */
		public void rowMoved() {
			// A move carries no row, so the whole viewer is refreshed to show the new order.
			dataGridTableViewer.refresh();
		}
		
		

	}

	/*
	 * labelProvider class for table view
	 */
	private class DataGridTableLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the heading label and column 1 the property name; any other index
			// gives an empty string. The cast assumes every element is a DataGridRowInfo.
			DataGridRowInfo row = (DataGridRowInfo)element;
			String result = ""; //$NON-NLS-1$
			if (columnIndex == 0) {
				result = row.headingLabel;
			} else if (columnIndex == 1) {
				result = row.propertyName;
			}
			return result;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	
	/*
	 * CellModifier class for table viewer
	 */
	private class DataGridTableCellModifier implements ICellModifier {
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
		 */
		public Object getValue(Object element, String property) {
			// Supplies the editor's starting text; an unknown property or a non-row element yields
			// an empty string.
			String value = ""; //$NON-NLS-1$
			if (element instanceof DataGridRowInfo) {
				if (property.equals(COLUMN_PROP_NAME_HEADING_LABEL)) {
					value = ((DataGridRowInfo) element).headingLabel;
				} else if (property.equalsIgnoreCase(COLUMN_PROP_NAME_JS_PROP)) {
					value = ((DataGridRowInfo) element).propertyName;
				}
			}
			return value;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
		 */
		public void modify(Object element, String property, Object value) {
			// The viewer passes the TableItem, not the row, so the row comes from getData; the
			// model's updateRow gets the column property name and the new text and then fires
			// rowUpdated, which refreshes that row.
			if (element instanceof TableItem) {
				TableItem ti = (TableItem) element;
				DataGridRowInfo elementToModify = (DataGridRowInfo) ti.getData();
				DataGridRowModel gridRowModel = (DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
				gridRowModel.updateRow(elementToModify, property, (String)value);
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
		 */
		public boolean canModify(Object element, String property) {
			// Both columns are editable; any property name other than the two column properties is
			// refused.
			boolean canMod = false;
			if (property.equals(COLUMN_PROP_NAME_HEADING_LABEL) || property.equalsIgnoreCase(COLUMN_PROP_NAME_JS_PROP))
				canMod = true;
			return canMod;
		}
	}

	/**
	 * Enables Add only when both fields hold text; whitespace counts as text. For example, heading
	 * "Name" with an empty property keeps Add disabled.
	 */
	private void updateAddButtonEnablement() {
		String heading = headingText.getText();
		String prop = propNameText.getText();
		if (heading != null && ! heading.equals("") && prop != null && ! prop.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}
	}

	private void addEventListeners() {
		// The checkbox exists only for Dojo 1.2.0 or higher; when checked or unchecked it enables
		// or disables the URL, store and JavaScript output controls together.
		if ( generatePopulationButton != null) {
		generatePopulationButton.addSelectionListener(new SelectionListener( ) {

			public void widgetDefaultSelected(SelectionEvent e) {/*empty*/}

			public void widgetSelected(SelectionEvent e) {
				boolean selection = ((Button)e.widget).getSelection();
				browseForJSFileButton.setEnabled(selection);
				generateIntoJSRadioButton.setEnabled(selection);
				generateIntoScriptButton.setEnabled(selection);
				urlLabel.setEnabled(selection);
				urlText.setEnabled(selection);
				storeCombo.setEnabled(selection);
				storeLabel.setEnabled(selection);
				jSPathText.setEnabled(selection);
			}
			
		});
		}
		
		
		browseForJSFileButton.addSelectionListener(new SelectionListener(){
			
			public void widgetDefaultSelected(SelectionEvent e) { /*empty*/ }

			public void widgetSelected(SelectionEvent e) {
				// Opens a single-selection tree of the whole workspace with decorated workbench
				// labels for picking the target file or folder.
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();

				ILabelProvider labelProvider = new DecoratingLabelProvider(
						new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(),
																					labelProvider,
																					contentProvider);

				dialog.setTitle(Messages.DataGridDefinitionPage_chooseJSFile);
				dialog.setMessage(Messages.DataGridDefinitionPage_chooseJSFileOrFolder);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				dialog.setAllowMultiple(false);

				// Set initial selection.  This will default to the folder of the current file.
				IFile file = (IFile)model.getProperty("CommonDataModelProperties.current.file"); //$NON-NLS-1$
				// Preselects the folder that holds the current file; the lookup and exists check
				// skip the preselection when that folder cannot be found.
				IPath initialSelectionPath = file.getParent().getFullPath();
				IResource initalSelectionResource = 
					ResourcesPlugin
						.getWorkspace()
							.getRoot()
								.findMember(initialSelectionPath);
				
				if(initalSelectionResource != null && initalSelectionResource.exists()) {
					dialog.setInitialSelection(initalSelectionResource);
				}
				
				// Only show files with the .js extension; containers stay visible.
				dialog.addFilter(new ViewerFilter(){
					public boolean select(Viewer viewer, Object parent, Object element) {
						boolean ret = true;
						if (element instanceof IFile) {
							String suffix = ((IResource)element).getFileExtension(); 
							if (suffix == null)
								ret = false;
							else {
								if (!suffix.equals("js")) //$NON-NLS-1$
									ret = false;	
							}
						}
						return ret;
					}
				});

				// Any chosen resource, file or folder, is stored as its full workspace path, for
				// example "/Proj/WebContent/js/grid.js", and synchHelper then shows it in the path
				// field.
				if(dialog.open() == ElementTreeSelectionDialog.OK){
					Object element = dialog.getFirstResult();
					if (element instanceof IResource) {
						IResource resource = (IResource)element;
						String newContainerPathString = resource.getFullPath().toString();
						model.setProperty("DataGridWizardProperties.path.to.js.file", newContainerPathString); //$NON-NLS-1$
					}
				}
			}
		});
		
		// listen to the column table's text editor fields
		headingText.addModifyListener(new ModifyListener() {
			// Both entry fields re-check Add enablement on every keystroke.
			public void modifyText(ModifyEvent e) {
				updateAddButtonEnablement();
			}
		});

		propNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateAddButtonEnablement();
			}
		});
		
		// listen to the add button
		addButton.addSelectionListener( new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			// Builds a row from the two fields and adds it to the row model, whose rowAdded
			// callback updates the table; clearing the fields then disables Add again through the
			// modify listeners, and focus returns to the heading field for the next entry.
			public void widgetSelected(SelectionEvent e) {
				String headingVal = headingText.getText();
				String propertyVal = propNameText.getText();

				DataGridRowInfo newInfo = new DataGridRowInfo();
				newInfo.headingLabel = headingVal;
				newInfo.propertyName = propertyVal;
				DataGridRowModel gridRowModel = (DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
				gridRowModel.addRow(newInfo);
				headingText.setText(""); //$NON-NLS-1$
				propNameText.setText(""); //$NON-NLS-1$
				headingText.setFocus();
			}
		});
		
		// listen to the up button
		upButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				// Up, down and remove act only on the first selected row and do nothing when the
				// selection is empty; the row model makes the change and its listener callbacks
				// update the table.
				IStructuredSelection selection = (IStructuredSelection) dataGridTableViewer.getSelection();
				DataGridRowInfo firstElement = (DataGridRowInfo) selection.getFirstElement();
	
				if (firstElement != null) {
					DataGridRowModel rowModel = (DataGridRowModel) model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
					rowModel.moveRowUp(firstElement);
				}
			}
		});
	
		// listen to the down button
		downButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) dataGridTableViewer.getSelection();
				DataGridRowInfo firstElement = (DataGridRowInfo) selection.getFirstElement();
	
				if (firstElement != null) {
					DataGridRowModel rowModel = (DataGridRowModel) model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
					rowModel.moveRowDown(firstElement);
				}
			}
		});
	
		// listen to the remove button
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) dataGridTableViewer.getSelection();
				DataGridRowInfo firstElement = (DataGridRowInfo) selection.getFirstElement();
	
				if (firstElement != null) {
					DataGridRowModel rowModel = (DataGridRowModel) model.getProperty("DataGridWizardProperties.column.model"); //$NON-NLS-1$
					rowModel.removeRow(firstElement);
				}
			}
		});
		
		generateIntoJSRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				// The file path and Browse only matter when generating into a JavaScript file, so
				// this radio enables them.
				browseForJSFileButton.setEnabled(true);
				jSPathText.setEnabled(true);
			}
		});
		
		generateIntoScriptButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				// Generating into a script element needs no file path, so this radio disables the
				// path field and Browse.
				browseForJSFileButton.setEnabled(false);
				jSPathText.setEnabled(false);
			}
		});
	}
}

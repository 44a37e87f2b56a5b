/*
 * Builds a wizard page that gathers the settings for generating a Dojo data grid: a service URL
 * and store, where the JavaScript goes, and an ordered list of columns, each a heading label
 * paired with a JavaScript property. Most inputs are bound to data-model properties through
 * synchHelper, so typing into a control updates the model that the wizard validates. The column
 * list lives in a DataGridRowModel kept under the column-model property; the Add, Up, Down and
 * Remove buttons and in-cell edits change that model, and a content provider registered as its
 * listener updates the table. Building the page goes in a fixed order: the JavaScript controls,
 * then the stored URL copied into its text, then the column controls, then all event listeners,
 * since the listeners reach widgets made by both earlier steps.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.pages;

import com.ibm.etools.portlet.dojo.ui.PortletDojoUIPlugin;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModelListener;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CellEditor;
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
import org.eclipse.jface.window.Window;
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
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page whose controls read and write properties of the shared IDataModel, with the page's
 * column table fed by the DataGridRowModel held in that model.
 */
public class DataGridDefinitionPage extends DataModelWizardPage {

	/**
	 * Viewer over the column table; its input is the DataGridRowModel, and the row-model listener
	 * methods below update it.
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
	
	/**
	 * These two radio buttons are bound to separate model properties and decide whether code goes
	 * into a separate .js file or into a script element.
	 */
	private Button generateIntoJSRadioButton;
	private Button generateIntoScriptButton;
	
	/**
	 * Stays null when the project's Dojo version is below 1.2, so any use of it must be guarded by
	 * a null check.
	 */
	private Button generatePopulationButton;
	
	private Label urlLabel;
	private Label storeLabel;
	private Combo storeCombo;
	
	/**
	 * Set through setURL and copied into urlText only once, by populateControls while the page is
	 * built.
	 */
	private String url;
	
	public DataGridDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.portlet.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(DojoUIMessages.DataGridDefinitionPage_createNew);
		setTitle(DojoUIMessages.DataGridDefinitionPage_dojoDataGrid);
	}
	
	/**
	 * Changes to any of these properties make the wizard revalidate the page; the column model is
	 * included so that adding or removing rows, which fire a change on it, revalidates too.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
			"DataGridWizardProperties.url",
			"DataGridWizardProperties.path.to.js.file",
			"DataGridWizardProperties.gen.into.js",
			"DataGridWizardProperties.gen.into.script.elem",
			"DataGridWizardProperties.column.model"
		};
	}

	/**
	 * The call order matters: populateControls needs urlText from the first step, and
	 * addEventListeners needs every button from both create steps, so it must run last.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		area.setLayout(layout);
		
		GridData areaData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		area.setLayoutData(areaData);
		
		createJavaScriptDetailsComposite(area);
		
		populateControls();
		
		createColumnDetailsComposite(area);
		
		addEventListeners();
		
		return area;
	}
	
	/**
	 * A null url leaves the text box as the synch helper set it.
	 */
	private void populateControls() {
		if (url != null) {
			urlText.setText(url);
		}
	}
	
	private void createJavaScriptDetailsComposite(Composite parent) {
		
		Composite topComposite = new Composite(parent, SWT.NONE);
		
		GridLayout topCompositeLayout = new GridLayout();
		topCompositeLayout.numColumns = 2;
		topComposite.setLayout(topCompositeLayout);
		
		GridData topCompositeData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		topComposite.setLayoutData(topCompositeData);
		
		// Defaults to true, so when the version cannot be read (an exception or a null version)
		// the check-box is still shown.
		boolean isDojo12OrHigher = true;
		// Requires the model to hold the IFile being edited under this property; its project
		// supplies the Dojo version.
		IFile file = (IFile)model.getProperty("DataGridWizardProperties.current.file");
		IProject project = file.getProject();
		try {
			DojoVersion currentDojoVersion = DojoSettings.getDojoVersion(project);
			DojoVersion onePointTwo = new DojoVersion("1.2.0");
			// Only when compareTo returns -1 against 1.2.0, as for a 1.1 project, is the flag
			// cleared and the check-box left out.
			if (currentDojoVersion != null && currentDojoVersion.compareTo(onePointTwo) == -1) {
				isDojo12OrHigher = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// only show for Dojo 1.2 or higher
		if (isDojo12OrHigher) {
			
			generatePopulationButton = new Button(topComposite, SWT.CHECK);
			generatePopulationButton.setText(DojoUIMessages.DataGridDefinitionPage_generateJsBoolean);
			
			GridData gpData = new GridData();
			gpData.horizontalSpan = 2;
			generatePopulationButton.setLayoutData(gpData);
			
			// Keeps the check-box state and the generate.js model property in step in both
			// directions.
			synchHelper.synchCheckbox(generatePopulationButton, "DataGridWizardProperties.generate.js", null);
		}
		
		urlLabel = new Label(topComposite, SWT.NONE);
		urlLabel.setText(DojoUIMessages.DataGridDefinitionPage_serviceURL);
		
		urlText = new Text(topComposite, SWT.BORDER);
		
		// Each keystroke in the URL box is written to the url property, which is one of the
		// validated properties.
		synchHelper.synchText(urlText, "DataGridWizardProperties.url", null);
		
		GridData urlTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, true);
		urlText.setLayoutData(urlTextData);
		
		// add a store combo box here
		storeLabel = new Label(topComposite, SWT.NONE);
		storeLabel.setText(DojoUIMessages.DataGridDefinitionPage_store);
		storeCombo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		// The combo is read-only, so the user can pick only from the items the model property
		// supplies.
		synchHelper.synchCombo(storeCombo, "DataGridWizardProperties.store", null);
		storeCombo.setLayoutData(urlTextData);
		
		// This group is added to the outer parent, not to topComposite, so it spans the full page
		// width below the two-column URL and store rows.
		Group javaScriptGroup = new Group(parent, SWT.NONE);
		javaScriptGroup.setText(DojoUIMessages.DataGridDefinitionPage_JavaScript);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		javaScriptGroup.setLayout(layout);
		
		GridData detailsData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		javaScriptGroup.setLayoutData(detailsData);
		
		generateIntoJSRadioButton = new Button(javaScriptGroup, SWT.RADIO);
		
		// Binding the radio to the gen.into.js property lets the model, not just the widget,
		// record which target was chosen.
		synchHelper.synchRadio(generateIntoJSRadioButton, "DataGridWizardProperties.gen.into.js", null);
		
		generateIntoJSRadioButton.setText(DojoUIMessages.DataGridDefinitionPage_generateJS);
		
		jSPathText = new Text(javaScriptGroup, SWT.BORDER);
		
		GridData jSPathTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, true);
		// A width hint keeps the path field from collapsing beside the radio and Browse button in
		// the three-column row.
		jSPathTextData.widthHint = 300;
		jSPathText.setLayoutData(jSPathTextData);
		
		synchHelper.synchText(jSPathText, "DataGridWizardProperties.path.to.js.file", null);
		
		browseForJSFileButton = new Button(javaScriptGroup, SWT.PUSH);
		
		GridData browseData = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
		browseForJSFileButton.setLayoutData(browseData);
		
		browseForJSFileButton.setText(DojoUIMessages.DataGridDefinitionPage_browse);
		
		generateIntoScriptButton = new Button(javaScriptGroup, SWT.RADIO);
		
		synchHelper.synchRadio(
				generateIntoScriptButton, 
				"DataGridWizardProperties.gen.into.script.elem",
				null);
		
		generateIntoScriptButton.setText(DojoUIMessages.DataGridDefinitionPage_generateScript);
		
		GridData generateIntoScriptButtonData = new GridData();
		// Spanning all three columns puts the second radio on its own row under the file-path row.
		generateIntoScriptButtonData.horizontalSpan = 3;
		generateIntoScriptButton.setLayoutData(generateIntoScriptButtonData);
	}
	
	private void createColumnDetailsComposite(Composite parent) {
		
		// The column-editing group holds a three-column grid: a label, a field and a third cell
		// per row, then the table and its buttons.
		Group columnsGroup = new Group(parent, SWT.SHADOW_ETCHED_IN);
		columnsGroup.setText(DojoUIMessages.DataGridDefinitionPage_columns);
		
		GridLayout columnsGroupLayout = new GridLayout();
		columnsGroupLayout.numColumns = 1;
		columnsGroup.setLayout(columnsGroupLayout);
		
		GridData groupData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		columnsGroup.setLayoutData(groupData);
		
		Composite addComposite = new Composite(columnsGroup, SWT.NONE);
		
		GridLayout addCompositeLayout = new GridLayout();
		addCompositeLayout.numColumns = 3;
		addComposite.setLayout(addCompositeLayout);
		
		GridData addCompositeData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		addComposite.setLayoutData(addCompositeData);
		
		Label headingLabel = new Label(addComposite, SWT.NONE);
		headingLabel.setText(DojoUIMessages.DataGridDefinitionPage_headingLabelColon);
		
		headingText = new Text(addComposite, SWT.BORDER);
		
		GridData headingTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		headingText.setLayoutData(headingTextData);
		
		// The heading and property fields are also bound to model properties, but a row is only
		// added to the table when Add is pressed.
		synchHelper.synchText(headingText, "DataGridWizardProperties.column.heading", null);
		
		// fills the third column of the first row
		Label dummyLabel = new Label(addComposite, SWT.NONE);
		dummyLabel.setText("");
		
		Label propNameLabel = new Label(addComposite, SWT.NONE);
		propNameLabel.setText(DojoUIMessages.DataGridDefinitionPage_jsPropColon);
		
		propNameText = new Text(addComposite, SWT.BORDER);
		
		GridData propNameTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		propNameText.setLayoutData(propNameTextData);
		
		synchHelper.synchText(propNameText, "DataGridWizardProperties.column.property", null);
		
		addButton = new Button(addComposite, SWT.PUSH);
		addButton.setText(DojoUIMessages.DataGridDefinitionPage_add);
		// Starts disabled; updateAddButtonEnablement turns it on once both the heading and
		// property fields hold text.
		addButton.setEnabled(false);
		
		createTableComposite(addComposite);
	}
	
	private void createTableComposite(Composite parent) {
		
		// No SWT.MULTI flag, so at most one row can be selected, which is why the button handlers
		// use only the first selected element.
		Table table = new Table(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		TableLayout tableLayout = new TableLayout();
		// Two equal weights split the table width evenly between the heading and property columns,
		// and both columns stay resizable.
		tableLayout.addColumnData(new ColumnWeightData(1, true));
		tableLayout.addColumnData(new ColumnWeightData(1, true));
		table.setLayout(tableLayout);
		
		GridData tableData = new GridData(GridData.FILL, GridData.FILL, true, true);
		tableData.heightHint = 100;
		// Spanning two columns covers the label and text columns of the parent grid, leaving the
		// third column for the button composite added next.
		tableData.horizontalSpan = 2;
		table.setLayoutData(tableData);
		
		TableColumn headingColumn = new TableColumn(table, SWT.NONE);
		headingColumn.setText(DojoUIMessages.DataGridDefinitionPage_headingLabel);
		
		TableColumn propertyColumn = new TableColumn(table, SWT.NONE);
		propertyColumn.setText(DojoUIMessages.DataGridDefinitionPage_jsProperty);
		
		
		// Placed in the third column of the add composite, beside the table, with the Up, Down and
		// Remove buttons stacked in one column.
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonComposite.setLayout(buttonLayout);
		
		upButton = new Button(buttonComposite, SWT.PUSH);
		upButton.setImage(
				PortletDojoUIPlugin.imageDescriptorFromPlugin(
						"com.ibm.etools.portlet.dojo.ui", "icons/obj16/up.gif").createImage());
		
		downButton = new Button(buttonComposite, SWT.PUSH);
		downButton.setImage(
				PortletDojoUIPlugin.imageDescriptorFromPlugin(
						"com.ibm.etools.portlet.dojo.ui", "icons/obj16/down.gif").createImage());
		
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(DojoUIMessages.DataGridDefinitionPage_remove);
		
		// The viewer is made after the buttons only because it is the last step; it depends on the
		// table, not on them.
		createTableViewer(table);
	}
	
	private void createTableViewer(Table table) {
		
		dataGridTableViewer = new TableViewer(table);
		
		// Precondition: the data model must already hold a DataGridRowModel under this property.
		DataGridRowModel gridRowModel =
			(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
		
		List<DataGridRowInfo> tableData = gridRowModel.getRows();
		
		// A model with no row list gets an empty one, which is stored back so that later getRows
		// calls and getElements never see null.
		if (tableData == null) {
			tableData = new ArrayList<DataGridRowInfo>();
			gridRowModel.setRows(tableData);
			model.setProperty("DataGridWizardProperties.column.model", gridRowModel);
		}
		
		DataGridTableContentProvider contentProvider = new DataGridTableContentProvider();
		
		// Registering the provider as a row-model listener is what makes model changes show in the
		// table; dispose removes it again.
		gridRowModel.addChangeListener(contentProvider);

		dataGridTableViewer.setContentProvider(contentProvider);
		dataGridTableViewer.setLabelProvider(new DataGridTableLabelProvider());

		dataGridTableViewer.setInput(gridRowModel);
		
		//row editing
		CellEditor[] editors = new CellEditor[2];
		// One text editor per column, in the same order as the column property names set below.
		TextCellEditor textEditor = new TextCellEditor(table);
		((Object[]) editors)[0] = textEditor;
		textEditor = new TextCellEditor(table);
		((Object[]) editors)[1] = textEditor;
		

		dataGridTableViewer.setCellEditors(editors);
		// These names are the keys the cell modifier receives to tell the heading column from the
		// property column.
		dataGridTableViewer.setColumnProperties(new String[] {DataGridDefinitionPage.COLUMN_PROP_NAME_HEADING_LABEL, DataGridDefinitionPage.COLUMN_PROP_NAME_JS_PROP});
		dataGridTableViewer.setCellModifier(new DataGridTableCellModifier());

		// editor feature flags (tabbing and keyboard activation)
		TableViewerEditor.create(dataGridTableViewer, new ColumnViewerEditorActivationStrategy(
		        dataGridTableViewer), 
		        26);
	}
	
	/**
	 * Feeds the table from the row model and, as the model's listener, turns each model event into
	 * a viewer update.
	 */
	private class DataGridTableContentProvider implements IStructuredContentProvider,
	DataGridRowModelListener {

		/**
		 * For any input that is not a DataGridRowModel, null is returned instead of an array.
		 */
		public Object[] getElements(Object inputElement) {
			if ((inputElement != null) && (inputElement instanceof DataGridRowModel)) {
				
				return ((DataGridRowModel)inputElement).getRows().toArray(new DataGridRowInfo[0]);
			}
			return null;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		/**
		 * Looks the row model up again from the data model, so it removes itself only from the
		 * instance stored there at dispose time.
		 */
		public void dispose() {

			DataGridRowModel rowModel =
				(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
			rowModel.removeChangeListener(this);
		}
		
		/**
		 * The single row is appended to the viewer, and a change is fired on the column-model
		 * property so the page is revalidated.
		 */
		public void rowAdded(DataGridRowInfo row) {

			dataGridTableViewer.add(row);
			model.notifyPropertyChange("DataGridWizardProperties.column.model", IDataModel.VALUE_CHG);
		}

		public void rowRemoved(DataGridRowInfo row) {

			dataGridTableViewer.remove(row);
			model.notifyPropertyChange("DataGridWizardProperties.column.model", IDataModel.VALUE_CHG);
		}
		
		/**
		 * An in-cell edit refreshes just that row and fires no property change, so edits do not
		 * trigger revalidation here.
		 */
		public void rowUpdated(DataGridRowInfo row) {
			
			dataGridTableViewer.refresh(row);
		}

		/**
		 * A move changes the order of rows, so the whole table is refreshed rather than one row.
		 */
		public void rowMoved() {
			
			dataGridTableViewer.refresh();
		}
	}
	
	private class DataGridTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * Column 0 shows the heading label and column 1 the property name; any other index yields
		 * an empty string.
		 */
		public String getColumnText(Object element, int columnIndex) {

			DataGridRowInfo row = (DataGridRowInfo)element;
			
			String result = ""; //$NON-NLS-1$
			if (columnIndex == 0) {
				result = row.headingLabel;
			}
			else if (columnIndex == 1) {
				result = row.propertyName;
			}
			
			return result;
		}

		/**
		 * The table shows text only, so every cell gets a null image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {

			return null;
		}
	}
	
	/**
	 * These strings are the viewer's column property keys; getValue, canModify and the column
	 * order in createTableViewer all rely on them.
	 */
	private static final String COLUMN_PROP_NAME_HEADING_LABEL = "Heading Label";
	private static final String COLUMN_PROP_NAME_JS_PROP = "JavaScript Property";
	
	private class DataGridTableCellModifier implements ICellModifier {

		/**
		 * The heading key is compared exactly while the property key is compared ignoring case;
		 * anything else, or a non-row element, yields an empty string.
		 */
		public Object getValue(Object element, String property) {

			String value = ""; //$NON-NLS-1$
			
	    	if (element instanceof DataGridRowInfo) {

                if (property.equals(DataGridDefinitionPage.COLUMN_PROP_NAME_HEADING_LABEL)) {
                    value = ((DataGridRowInfo) element).headingLabel;
                } 
                else if (property.equalsIgnoreCase(DataGridDefinitionPage.COLUMN_PROP_NAME_JS_PROP)) {
                    value = ((DataGridRowInfo) element).propertyName;
                }
            }
	    	return value;
		}

		/**
		 * JFace passes the TableItem, not the row, to modify, so the row is taken from the item's
		 * data before the change goes to the model.
		 */
		public void modify(Object element, String property, Object value) {
            
			if (element instanceof TableItem) {
                
				TableItem ti = (TableItem)element;
                DataGridRowInfo elementToModify =
                	(DataGridRowInfo) ti.getData();
                
                DataGridRowModel gridRowModel =
        			(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
                // The model applies the edit; when it reports it through rowUpdated, that row is
                // refreshed in the table.
                gridRowModel.updateRow(elementToModify, property, (String)value);
            }
		}

		/**
		 * Both columns are editable; any other property key returns false and no editor opens.
		 */
		public boolean canModify(Object element, String property) {
			
			boolean canMod = false;
			if (property.equals(DataGridDefinitionPage.COLUMN_PROP_NAME_HEADING_LABEL) ||
					property.equalsIgnoreCase(DataGridDefinitionPage.COLUMN_PROP_NAME_JS_PROP)) {
				canMod = true;
			}
			return canMod;
		}
		
	}
	
	/**
	 * Add is enabled only when both fields are non-empty; for example heading "Name" with an empty
	 * property leaves it disabled, while a single space counts as text.
	 */
	private void updateAddButtonEnablement() {
		String heading = headingText.getText();
		String prop = propNameText.getText();
		if (heading == null || heading.equals("") || prop == null || prop.equals("")) {
			addButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
		}
	}
	
	private void addEventListeners() {
		
		// The guard covers projects below Dojo 1.2, where the check-box was never created.
		if (generatePopulationButton != null) {
			generatePopulationButton.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				// Unchecking disables every URL, store and JavaScript-target control; checking
				// enables them all again, including both path widgets whatever radio is chosen.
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
		
		browseForJSFileButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			// Opens a workspace tree chooser for one .js file or a folder, and stores its full
			// workspace path in the model.
			public void widgetSelected(SelectionEvent e) {
				
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider =
					new DecoratingLabelProvider(
							new WorkbenchLabelProvider(),
							PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				
				ElementTreeSelectionDialog dialog =
					new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
				dialog.setTitle(
						DojoUIMessages.DataGridDefinitionPage_chooseJSFile);
				dialog.setMessage(
						DojoUIMessages.DataGridDefinitionPage_chooseJSFileOrFolder);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				dialog.setAllowMultiple(false);
				
				// set the initial selection
				IPath initialSelectionPath = ((IFile)model.getProperty("DataGridWizardProperties.current.file")).getParent().getFullPath();
				IResource initalSelectionResource = ResourcesPlugin.getWorkspace().getRoot().findMember(initialSelectionPath);
				
				if (initalSelectionResource != null && initalSelectionResource.exists()) {
					dialog.setInitialSelection(initalSelectionResource);
				}
				
				// only select .js files
				dialog.addFilter(new ViewerFilter() {

					// Containers always pass so they can be expanded; files pass only with the
					// exact extension "js", so grid.js is kept while grid.JS and a file with no
					// extension are hidden.
					public boolean select(Viewer viewer, Object parent, Object element) {
						boolean ret = true;
						if (element instanceof IFile) {
							String suffix = ((IResource)element).getFileExtension();
							if (suffix == null) {
								ret = false;
							} else {
								if (!suffix.equals("js")) {
									ret = false;
								}
							}
						}
						return ret;
					}
				});
				
				int rc = dialog.open();
	
				if (rc == Window.OK) {
					// With multiple selection off, the first result is the only one.
					Object element = dialog.getFirstResult();
					if (element instanceof IResource) {

						IResource resource = (IResource)element;
						String newContainerPathString = resource.getFullPath().toString();

						// Writing the model property, rather than the text box, lets the synch
						// helper update jSPathText and trigger validation.
						model.setProperty("DataGridWizardProperties.path.to.js.file", newContainerPathString);
					}
				}
			}
		});
		
		// Both fields share one check so Add reacts to edits in either of them.
		headingText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				updateAddButtonEnablement();
			}
		});
		
		propNameText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				updateAddButtonEnablement();
			}
		});
		
		addButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			// The row is built from the current field text and given to the model; the model's
			// rowAdded event then appends it to the table.
			public void widgetSelected(SelectionEvent e) {
				
				String headingVal = headingText.getText();
				String propertyVal = propNameText.getText();
				
				DataGridRowInfo newInfo = new DataGridRowInfo();
				newInfo.headingLabel = headingVal;
				newInfo.propertyName = propertyVal;
				
				DataGridRowModel gridRowModel =
					(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
				gridRowModel.addRow(newInfo);
				
				// Clearing the fields fires their modify listeners, which disable Add until new
				// text is entered.
				headingText.setText(""); //$NON-NLS-1$
				propNameText.setText(""); //$NON-NLS-1$
				
				// Focus returns to the heading field so the next column can be typed straight
				// away.
				headingText.setFocus();
			}
		});
		
		upButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				
				IStructuredSelection selection =
					(IStructuredSelection)dataGridTableViewer.getSelection();
				// With no selection getFirstElement returns null and the press does nothing.
				DataGridRowInfo firstElement = (DataGridRowInfo)selection.getFirstElement();

				if (firstElement != null) {

					DataGridRowModel rowModel =
						(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
					// The model does the reordering; the table follows when the model calls
					// rowMoved.
					rowModel.moveRowUp(firstElement);
				}
			}
		});
		
		downButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				
				IStructuredSelection selection =
					(IStructuredSelection)dataGridTableViewer.getSelection();
				
				DataGridRowInfo firstElement = (DataGridRowInfo)selection.getFirstElement();

				if (firstElement != null) {

					DataGridRowModel rowModel =
						(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
					// Mirrors the Up handler, moving the selected row one place later in the
					// model's list.
					rowModel.moveRowDown(firstElement);
				}
			}
		});
		
		removeButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection selection =
					(IStructuredSelection)dataGridTableViewer.getSelection();
				
				DataGridRowInfo firstElement = (DataGridRowInfo)selection.getFirstElement();

				if (firstElement != null) {

					DataGridRowModel rowModel =
						(DataGridRowModel)model.getProperty("DataGridWizardProperties.column.model");
					// The model's rowRemoved event takes the row out of the viewer and fires a
					// change that revalidates the page.
					rowModel.removeRow(firstElement);
				}
			}
		});
		
		generateIntoJSRadioButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			// Choosing a separate file turns the path field and Browse button on.
			public void widgetSelected(SelectionEvent e) {
				
				browseForJSFileButton.setEnabled(true);
				jSPathText.setEnabled(true);
			}
		});
		
		generateIntoScriptButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			// Choosing a script element turns the file-path controls off, since no file path is
			// used in that case.
			public void widgetSelected(SelectionEvent e) {
				
				browseForJSFileButton.setEnabled(false);
				jSPathText.setEnabled(false);
			}
		});
	}
	
	/**
	 * Must be called before the page's controls are built; the value is copied into the URL field
	 * only during creation.
	 */
	public void setURL(String url) {
		this.url = url;
	}
}

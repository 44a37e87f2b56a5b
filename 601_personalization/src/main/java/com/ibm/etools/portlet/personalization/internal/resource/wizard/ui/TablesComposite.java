/*
 * Builds the table-picking page of a resource wizard: a tree on the left lists schemas and their
 * tables, and a two-column table on the right lists the tables the user has chosen, with editable
 * display names. The tree's input is either an imported database model or a connection's shared
 * database, chosen by refreshViewerInput from properties of the shared IDataModel. The composite
 * registers itself as a listener on that model in its constructor. The add, remove, remove-all and
 * primary-table buttons write the SelectedTables or PrimaryTable property back to the model and
 * then refresh the right-hand viewer. Changes to the imported-database, use-imported flag or
 * clear-resources properties reload the tree's input.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceTableImpl;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.util.DBMUtil;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.IConnection;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionFilter;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionFilterImpl;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.schema.Catalog;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * This is the UI for a tables page.
 */
public class TablesComposite extends Composite implements IDataModelListener 
{
	/**
	 * Right-hand viewer whose input is the data model itself; its content provider reads
	 * SelectedTables on every refresh, so a refresh after each property change is enough. It is
	 * created after the tree viewer, so it is still null during the tree's first input load.
	 */
	private TableViewer selectedTablesViewer;
	/**
	 * Left-hand tree whose input is a Database, either imported or a connection's shared database;
	 * refreshViewerInput replaces that input.
	 */
	private TreeViewer availableTablesViewer;
	
	/**
	 * Shared wizard model; the label and content providers and all button handlers read and write
	 * its string-keyed properties.
	 */
	private IDataModel dataModel;
	
	/**
	 * The label provider for showing tables and views.
	 */
	private class SelectedTablesLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		/**
		 * Only column 0 has an icon, and it marks whether the row equals the model's current
		 * PrimaryTable. Column 1 gets no image.
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			if (columnIndex == 0)
			{
				IResourceTable table = (IResourceTable) element;
				IResourceTable primaryTable = (IResourceTable) dataModel.getProperty("IResourceDataModelProperties.PrimaryTable"); //$NON-NLS-1$
				if (table.equals(primaryTable))
					return PznPlugin.getImage("icons/primary_table.gif"); //$NON-NLS-1$
				else 
					return PznPlugin.getImage("icons/table.gif"); //$NON-NLS-1$
			}
			return null;
		}

		/**
		 * Column 0 shows the table name and column 1 the display name that AliasCellEditor edits;
		 * any other index yields an empty string.
		 */
		public String getColumnText(Object element, int columnIndex)
		{	
			if (columnIndex == 0)
				return ((IResourceTable) element).getName();
			else if (columnIndex == 1)
				return ((IResourceTable) element).getDisplayName();			
			return ""; //$NON-NLS-1$
		}			
	}
	
	/**
	 * This provides tables for the table viewer.
	 */
	private class SelectedTablesContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements(Object inputElement)
		{
			// The input is the data model, so the current SelectedTables array is read fresh each
			// time and handed to the viewer as it is.
			return ((IResourceTable[]) ((IDataModel) inputElement).getProperty("IResourceDataModelProperties.SelectedTables")); //$NON-NLS-1$
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
		}
	}

	private class AvailableTablesLabelProvider extends LabelProvider
	{
		public Image getImage(Object element)
		{
			// Tables and schemas get their own icon and name; any other element falls back to the
			// LabelProvider defaults.
			if (element instanceof org.eclipse.datatools.modelbase.sql.tables.Table)
				return PznPlugin.getImage("icons/table.gif"); //$NON-NLS-1$
			else if (element instanceof Schema)
				return PznPlugin.getImage("icons/schema.gif"); //$NON-NLS-1$
			
			return super.getImage(element);
		}
		
		public String getText(Object element)
		{
			if (element instanceof Schema) 
				return ((Schema) element).getName();
			else if (element instanceof org.eclipse.datatools.modelbase.sql.tables.Table)
				return ((org.eclipse.datatools.modelbase.sql.tables.Table) element).getName();
			
			return super.getText(element);
		}			
	}
	
	/**
	 * This provides schemas and tables for the schemas tree viewer.
	 */
	private class AvailableTablesContentProvider implements ITreeContentProvider
	{
		/**
		 * Only schemas expand, into their tables; any other element returns null, and hasChildren
		 * answers false for it so the tree does not ask for its children.
		 */
		public Object[] getChildren(Object parentElement)
		{
			if (parentElement instanceof Schema)
				return ((Schema) parentElement).getTables().toArray();
			return null;
		}

		/**
		 * No parent lookup is given; the tree is only ever built top-down from getElements.
		 */
		public Object getParent(Object element)
		{
			return null;
		}

		public boolean hasChildren(Object element)
		{
			// A schema counts as expandable only when its table list is non-null and non-empty, so
			// empty schemas show no expand arrow.
			if (element instanceof Schema)
			{
				Schema schema = (Schema) element;
				List tables = schema.getTables();
				if (tables != null && !tables.isEmpty())
					return true;
			}
			return false;
		}

		public Object[] getElements(Object inputElement)
		{
			// The input is cast to Database; a null input, as when no source has been resolved
			// yet, shows an empty tree.
			Database database = (Database) inputElement;
			if (database == null) {
				return new Object[0];
			}
			EList<Schema> schemas = database.getSchemas();
			// When the database lists no schemas directly, the schemas of each catalog are added
			// to the database's own schema list and shown as roots. For example, catalogs A with
			// schemas S1 and S2 and B with S3 give roots S1, S2, S3.
			if (schemas.isEmpty()) {
				EList<Catalog> catalogs = database.getCatalogs();
				for (Catalog catalog : catalogs) {
					schemas.addAll(catalog.getSchemas());
				}
			}
			return schemas.toArray();
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
		}
	}

	/**
	 * Registers as a model listener before building widgets, so later property changes reach
	 * propertyChanged. The four-column content row holds the available tree, the add and remove
	 * buttons, the selected table, and the primary-table button. The tree is created first, so its
	 * initial refreshViewerInput runs before selectedTablesViewer exists.
	 */
	public TablesComposite(Composite parent, int style, IDataModel dataModel)
	{
		super(parent, style);	
		this.dataModel = dataModel;
		this.dataModel.addListener(this);
			
		GridLayout tablesPageLayout = new GridLayout();
		tablesPageLayout.verticalSpacing = 0;
		tablesPageLayout.horizontalSpacing = 0;
		tablesPageLayout.marginWidth = 10;
		tablesPageLayout.marginHeight = 10;
		tablesPageLayout.verticalSpacing = 0;
		this.setLayout(tablesPageLayout);
		this.setLayoutData(new GridData());

		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(PersonalizationUI.TablesComposite_desc);
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// With SWT.WRAP, this width hint gives the instructions a preferred width of 400 pixels,
		// so long text wraps there instead of widening the page.
		labelGridData.widthHint = 400;
		instructionsLabel.setLayoutData(labelGridData);
						
		// Contents
		Composite contentComposite = new Composite(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Four columns match the four child composites created below, so they sit side by side in
		// one row.
		gridLayout.numColumns = 4;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 15;
		contentComposite.setLayout(gridLayout);
		contentComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		
		
		// 1. Available tables
		
		Composite availTablesComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout availTablesGridLayout = new GridLayout();
		availTablesGridLayout.horizontalSpacing = 0;
		availTablesGridLayout.verticalSpacing = 5;
		availTablesGridLayout.marginWidth = 0;
		availTablesGridLayout.marginHeight = 0;
		availTablesComposite.setLayout(availTablesGridLayout);
		availTablesComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
	
		Label availTablesLabel = new Label(availTablesComposite, SWT.NONE);
		availTablesLabel.setText(PersonalizationUI.TablesComposite_AvailableTables);
	
		createTreeViewer(availTablesComposite);
		
		// buttons
		
		Composite buttonsComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout buttonsLayout = new GridLayout();
		buttonsLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsLayout);
		
		Button addTablePB = new Button(buttonsComposite, SWT.PUSH); 
		addTablePB.setText("  >  "); //$NON-NLS-1$
		addTablePB.setToolTipText(PersonalizationUI.TablesComposite_AddTable);
		addTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		// The add button copies the tables highlighted in the tree into the selected list.
		SelectionAdapter addListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				addSelectedTables();
			}
		};
		addTablePB.addSelectionListener(addListener);
		
		// The two remove buttons share a nested composite under the add button, so they stack
		// below it in the same column.
		Composite removeButtonsComposite = new Composite(buttonsComposite, SWT.NONE);
		removeButtonsComposite.setLayout(new GridLayout());
		
		Button removeTablePB = new Button(removeButtonsComposite, SWT.PUSH); 
		removeTablePB.setText("  <  "); //$NON-NLS-1$
		removeTablePB.setToolTipText(PersonalizationUI.TablesComposite_RemoveTable);
		removeTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		SelectionAdapter removeListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeSelectedTables();
			}
		};
		removeTablePB.addSelectionListener(removeListener);

		Button removeAllTablesPB = new Button(removeButtonsComposite, SWT.PUSH); 
		removeAllTablesPB.setText(" << "); //$NON-NLS-1$
		removeAllTablesPB.setToolTipText(PersonalizationUI.TablesComposite_RemoveAllTables);
		removeAllTablesPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		SelectionAdapter removeAllListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeAllTables();
			}
		};
		removeAllTablesPB.addSelectionListener(removeAllListener);
		
		
		// 2. Selected tables
		
		Composite selTablesComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout selTablesGridLayout = new GridLayout();
		selTablesGridLayout.horizontalSpacing = 0;
		selTablesGridLayout.verticalSpacing = 5;
		selTablesGridLayout.marginWidth = 0;
		selTablesGridLayout.marginHeight = 0;
		selTablesComposite.setLayout(selTablesGridLayout);
		GridData selTablesGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		selTablesGridData.widthHint = 200;
		selTablesComposite.setLayoutData(selTablesGridData);

		Label selTablesLabel = new Label(selTablesComposite, SWT.NONE);
		selTablesLabel.setText(PersonalizationUI.TablesComposite_SelectedTables);
	
		createTableViewer(selTablesComposite);
	
		// The fourth column holds only the button that marks one selected row as the primary
		// table.
		Composite buttonsComposite2 = new Composite(contentComposite, SWT.NONE);
		GridLayout buttons2GridLayout = new GridLayout();
		buttonsComposite2.setLayout(buttons2GridLayout);
		buttonsComposite2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		Button primaryTablePB = new Button(buttonsComposite2, SWT.PUSH); 
		primaryTablePB.setText(PersonalizationUI.TablesComposite_PrimaryTable);
		primaryTablePB.setToolTipText(PersonalizationUI.TablesComposite_PrimaryTable);
		primaryTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		SelectionAdapter primaryTableListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				primaryTableButtonPressed();
			}
		};
		primaryTablePB.addSelectionListener(primaryTableListener);
	}

	/**
	 * Only SQL-protocol resources fill the tree; any other protocol leaves the input unchanged.
	 * When the use-imported flag is set, the imported database is used. Otherwise a cached
	 * ConnectionInfo is used, or one is resolved from the domain settings by profile name, then by
	 * URL, then by loading a workspace data-model file.
	 */
	protected void refreshViewerInput() {		
		
		if (!this.dataModel.getStringProperty("IResourceDataModelProperties.Protocol").equals("SQL")) //$NON-NLS-1$ //$NON-NLS-2$
			return;
				
		boolean useImportedDB = this.dataModel.getBooleanProperty("IResourceDataModelProperties.UseImportedDBModel"); //$NON-NLS-1$
		if (useImportedDB) {
			// set the database as the input
			availableTablesViewer.setInput(this.dataModel.getProperty("IResourceDataModelProperties.ImportedDB")); //$NON-NLS-1$
		}
		else {
			// set the connection as the input
			ConnectionInfo info = (ConnectionInfo)this.dataModel.getProperty("ISQLResourceDataModelProperties.ConnectionInfo"); //$NON-NLS-1$
			// No cached connection: a non-empty connection name takes precedence over the URL, and
			// the URL over the data-model path.
			if (info == null) {
				SQLDomainSettings domainSettings = (SQLDomainSettings)dataModel.getProperty("IResourceDataModelProperties.DomainSettings"); //$NON-NLS-1$
				String name = domainSettings.getConnectionName();
				if ((name != null) && !name.equals("")) { //$NON-NLS-1$
					// retrieve info from Datatools profiles - load the connection
					IConnectionProfile conProfile = null;
					IManagedConnection mConnection = null;
					conProfile = ProfileManager.getInstance().getProfileByName(name);				
					
					if(conProfile!=null) {
						// retrieve connection info
						mConnection = conProfile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
						if (mConnection != null) {
							info = (ConnectionInfo) mConnection.getConnection().getRawConnection();
						}
						// The resolved info is stored back in the model, so a later call with a
						// non-null value skips the profile lookup.
						this.dataModel.setProperty("ISQLResourceDataModelProperties.ConnectionInfo", info); //$NON-NLS-1$
					}
				}
				else {
					// retrieve info from Datatools profiles - find the connection
					String url = domainSettings.getUrl();
					if ((url != null) && !url.equals("")) { //$NON-NLS-1$					
						// Scans every profile for a managed connection whose URL equals the
						// settings URL; the first match wins. Unlike the name branch, this result
						// is not stored in the model.
						IConnectionProfile[] infos = ProfileManager.getInstance().getProfiles();
						IConnectionProfile profile = null;
						IManagedConnection managedConnection = null;
						ConnectionInfo tempInfo = null;
						for (int i = 0; i < infos.length; i++) {
							profile = infos[i];
							managedConnection = profile.
								getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
							if (managedConnection != null) {
								IConnection con = managedConnection.getConnection();
								if (con != null) {
									tempInfo = (ConnectionInfo)con.getRawConnection();
									if (tempInfo.getURL().equals(url)) {
										info = tempInfo;
										break;
									}
								}
							}						
						}
					}
					else {
						// retrieve info from EMF
						String dataModelPath = domainSettings.getDataModelPath();
						if ((dataModelPath != null) && !dataModelPath.equals("")) { //$NON-NLS-1$
							// The path is read as workspace-relative. The loaded Database is
							// written to ImportedDB and set as input, and the method returns
							// early, so no schema filter is added and the selected list is not
							// refreshed on this path.
							IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(dataModelPath));
							Database db = DBMUtil.getDatabase(DBMUtil.getDataModelResource(file));
							this.dataModel.setProperty("IResourceDataModelProperties.ImportedDB", db); //$NON-NLS-1$
							this.availableTablesViewer.setInput(db);
							return;
						}	
					}		
				}
			}		
			// With no source found, the tree keeps whatever input it had before.
			if (info == null) {
				return; // no connection information available
			}		
			// A schema filter with predicate NOT LIKE 'SYS%' is registered on the connection
			// before its shared database becomes the input, so schemas whose names start with SYS
			// are left out of the tree.
			ConnectionFilter connFilter = new ConnectionFilterImpl();
			connFilter.setPredicate("NOT LIKE 'SYS%'"); //$NON-NLS-1$
			info.addFilter("DatatoolsSchemaFilterPredicate", connFilter); //$NON-NLS-1$
			availableTablesViewer.setInput(info.getSharedDatabase());
		}
		
		// Guard needed because the first call comes from createTreeViewer before createTableViewer
		// has built this viewer.
		if (selectedTablesViewer != null)
			selectedTablesViewer.refresh();
	}
	
	/**
	 * Create the schema and table tree viewer.
	 * 
	 * @param parent
	 *            the parent Composite
	 */
	private void createTreeViewer(Composite parent)
	{
		// MULTI lets several tables be picked and added in one press of the add button.
		Tree availTablesTree = new Tree(parent, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData treeGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		treeGridData.widthHint = 140;
		treeGridData.heightHint = 50;
		availTablesTree.setLayoutData(treeGridData);

		availableTablesViewer = new TreeViewer(availTablesTree);
		availableTablesViewer.setContentProvider(new AvailableTablesContentProvider());
		availableTablesViewer.setLabelProvider(new AvailableTablesLabelProvider());
		
		// The providers must be set before input is loaded, so the initial load comes last.
		refreshViewerInput();
	}

	/**
	 * Create the table of selected tables and views.
	 * 
	 * @param parent the parent Composite
	 */
	private void createTableViewer(Composite parent)
	{
		Table table = new Table(parent, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
	    table.setLinesVisible (false);
	    table.setHeaderVisible (true);
	    selectedTablesViewer = new TableViewer(table);
	    TableColumn col = null;
	    col = new TableColumn (table, SWT.NONE);
	    col.setText (PersonalizationUI.TablesComposite_Table);
	    TableColumn col2 = null;
	    col2 = new TableColumn (table, SWT.NONE);
	    col2.setText(PersonalizationUI.ColumnsComposite_DisplayName);  
	    TableLayout layout = new TableLayout();
	    layout.addColumnData(new ColumnWeightData(100, true));
	    layout.addColumnData(new ColumnWeightData(100, true));
	    table.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		data.widthHint = 200;
		data.heightHint = 50;
	    table.setLayoutData(data);
	    
	    // These property names identify the columns to the cell modifier: TableName for column 0
	    // and Alias for column 1.
	    selectedTablesViewer.setColumnProperties(new String[] {"TableName", "Alias"}); //$NON-NLS-1$ //$NON-NLS-2$
	    selectedTablesViewer.setContentProvider(new SelectedTablesContentProvider());
	    selectedTablesViewer.setLabelProvider(new SelectedTablesLabelProvider());
	    // The model itself is the input; SelectedTablesContentProvider pulls the array out of it.
	    selectedTablesViewer.setInput(this.dataModel);

	    // Set the editors; only the display name column is editable
	    CellEditor[] editors = new CellEditor[2];
	    editors[1] = new AliasCellEditor(table);	    
	    CellEditor[] newEditors = editors;
	    
	    selectedTablesViewer.setCellEditors(newEditors);
	    // Cell edits are routed to a Modifier built on the same data model, with the editor array
	    // above deciding which column can be edited.
	    selectedTablesViewer.setCellModifier(new Modifier(this.dataModel));
	}

	/**
	 * Listen for changes to data model.
	 */
	public void propertyChanged(DataModelEvent event)
	{
		// A SelectedTables change only needs the right-hand list redrawn. Changes to the database
		// source, the use-imported flag or a clear request reload the tree input, which also
		// refreshes the list once it exists. Other properties are ignored.
		if ("IResourceDataModelProperties.SelectedTables".equals(event.getPropertyName())) //$NON-NLS-1$
			selectedTablesViewer.refresh();
		else if ("IResourceDataModelProperties.UseImportedDBModel".equals(event.getPropertyName())) //$NON-NLS-1$
			this.refreshViewerInput();
		else if ("IResourceDataModelProperties.ImportedDB".equals(event.getPropertyName())) //$NON-NLS-1$
			this.refreshViewerInput();
		else if ("IResourceDataModelProperties.ClearResources".equals(event.getPropertyName())) //$NON-NLS-1$
			this.refreshViewerInput();
	}
	
	/**
	 * Called when the add button is pressed.
	 */
	protected void addSelectedTables()
	{
		// Get the selection
		TreeItem[] items = availableTablesViewer.getTree().getSelection();
		// Schemas and other non-table nodes in the selection are skipped; each table is wrapped in
		// a new ResourceTableImpl that is named after it and marked selected.
		List selectedTables = new ArrayList(items.length);
		
		for (int i = 0; i < items.length; i++)
		{
			Object data = items[i].getData();
			// Only tables and views are allowed in this list
			if (data instanceof org.eclipse.datatools.modelbase.sql.tables.Table)
			{
				ResourceTableImpl table = new ResourceTableImpl((org.eclipse.datatools.modelbase.sql.tables.Table) data, this.dataModel);
				table.setName((((org.eclipse.datatools.modelbase.sql.tables.Table) data).getName()));
				table.setSelected(true);
				selectedTables.add(table);			
			}
		}
		
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		
		// Iterate through the newly selected tables and remove any tables already in the selected list.
		Iterator iter = selectedTables.iterator();
		// Picks that equal an entry already in the model are dropped, so a table is not listed
		// twice. For example, existing [A, B] plus picks [B, C] leaves only C to add, giving [A,
		// B, C].
		while (iter.hasNext())
		{
			IResourceTable table = (IResourceTable) iter.next();
			for (int i = 0; i < tables.length; i++)
			{
				if (tables[i].equals(table))
					iter.remove();
			}
		}
			
		// Add the newly selected tables to the existing ones
		IResourceTable[] newTables = new IResourceTable[tables.length + selectedTables.size()];
		System.arraycopy(tables, 0, newTables, 0, tables.length);
		System.arraycopy(selectedTables.toArray(), 0, newTables, tables.length, selectedTables.size());
		
		dataModel.setProperty("IResourceDataModelProperties.SelectedTables", newTables); //$NON-NLS-1$
		selectedTablesViewer.refresh();
	}
	
	/**
	 * Called when the remove button is pressed.
	 */
	protected void removeSelectedTables()
	{
		// Get the selection
		TableItem[] items = selectedTablesViewer.getTable().getSelection();
		
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		// The result is sized as the existing count minus the number of selected rows. For
		// example, [A, B, C] with B selected gives a length-2 array holding [A, C].
		IResourceTable[] newTables = new IResourceTable[tables.length - items.length];
		int index = 0;
		
		for (int i = 0; i < tables.length; i++)
		{
			boolean found = false;
			for (int j = 0; j < items.length; j++)
			{
				// Rows are matched by equals between the model's table and the row's data object,
				// which is the same element the content provider returned.
				if (tables[i].equals(items[j].getData()))			
				{
					found = true;
					// Removed tables are unmarked, and if one was the primary table the
					// PrimaryTable property is cleared so that no row still carries the primary
					// icon.
					tables[i].setSelected(false);
					if (tables[i].isPrimaryTable())
						dataModel.setProperty("IResourceDataModelProperties.PrimaryTable", null); //$NON-NLS-1$
					break;
				}
			}
			if (!found)
				newTables[index++] = tables[i];
		}
		

		dataModel.setProperty("IResourceDataModelProperties.SelectedTables", newTables); //$NON-NLS-1$
		selectedTablesViewer.refresh();
	}

	/**
	 * Called when the primary table button is pressed.
	 */
	protected void primaryTableButtonPressed()
	{
		TableItem[] items = selectedTablesViewer.getTable().getSelection();
		// Exactly one row must be selected; with zero or several rows the primary table stays
		// unchanged.
		if (items.length != 1)
			return;
		
		IResourceTable table = (IResourceTable) items[0].getData();
		dataModel.setProperty("IResourceDataModelProperties.PrimaryTable", table); //$NON-NLS-1$
		// The refresh redraws the icons, because getColumnImage compares each row against the new
		// primary table.
		selectedTablesViewer.refresh();
		
	}
	
	/**
	 * Called when the remove all button is pressed.
	 */
	protected void removeAllTables()
	{
		// Every table is unmarked before the property is replaced by an empty array, which empties
		// the right-hand list.
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		for (int i = 0; i < tables.length; i++)
			tables[i].setSelected(false);

		dataModel.setProperty("IResourceDataModelProperties.SelectedTables", new IResourceTable[0]); //$NON-NLS-1$
		selectedTablesViewer.refresh();	
	}
	
	/**
	 * Editor for the display name.
	 */
	private class AliasCellEditor extends TextCellEditor {

	    public AliasCellEditor (Composite parent) {
	        super(parent);

	    }

	    /**
	     * Whatever value the cell modifier supplies, only an IResourceTable is turned into text,
	     * namely its display name; any other value leaves the editor's text as it was.
	     */
	    protected void doSetValue (Object value) {
	    	if (value instanceof IResourceTable) {
			    String result = ((IResourceTable) value).getDisplayName();
	    		super.doSetValue(result);
	    	}
	    }
	}
}

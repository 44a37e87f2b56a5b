/*
 * Editor page that shows, for two levels (key 1 in the tables built by createNodeArea, key 2 in
 * the server-area tables), three linked tables: JDBC providers, the data sources of the selected
 * provider, and the resource properties of the selected data source. Buttons open wizards or
 * dialogs and hand the result to execute as level-tagged commands, while row changes arriving as
 * named property events on config are routed by one listener to add, edit and remove methods per
 * level. Selecting a provider refills the data source table and selects its last row, which in
 * turn refills the property table. The inherited updating flag keeps these handlers from
 * re-entering each other.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddDataSourceTemplateCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddDatabaseCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddWAS40DataSourceTemplateCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddWAS40ResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditDataSourceCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditDatabaseCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditWAS40DataSourceCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditWAS40ResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveDataSourceCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveDatabaseCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveWAS40DataSourceCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveWAS40ResourcePropertyCommand;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Level-1 widgets come from createNodeArea and level-2 widgets from createServerArea;
 * createCellArea adds nothing. Each button handler follows one pattern: return if updating (or,
 * for most, if no row is selected), set updating, open a wizard or dialog, execute a command
 * tagged with level 1 or 2 when the dialog returns Window.OK, then clear updating. The inherited
 * config, toolkit, server, isExpressServer and execute members supply model access, widget
 * creation and command execution.
 */
public class ConfigurationDataSourceEditorPage extends ConfigurationBaseEditorPage {

	// cell area
	protected Table jdbcDriverTable;
	/**
	 * Holds the V5 data sources of the selected provider in rows 0 to dataSourceV4TypeStartIndex-1
	 * and its WAS40 data sources after them; the third column text, V5 or V4, is what
	 * selectDataSource reads to decide which model list a row belongs to.
	 */
	protected Table dataSourceTable;
	/**
	 * Refilled from the model by selectDataSource each time a data source row resolves, so its
	 * rows follow the model's property order for selectedDataSource.
	 */
	protected Table resourcePropertyTable;

	/**
	 * Mirrors jdbcDriverTable's selection index, with -1 for none; the edit and remove provider
	 * handlers return early while it is negative, and the same index is passed to
	 * config.getJDBCProvider as the level-1 model position.
	 */
	protected int selectedJdbcDriverIndex = -1;
	/**
	 * Set by selectJdbcDriver only when the provider lookup succeeds and not cleared otherwise, so
	 * the data source wizard and the data source lookups use the last provider that resolved.
	 */
	protected JDBCProvider selectedJDBCProvider = null;
	/**
	 * A table row index, not a model index: for WAS40 rows the model index is this value minus
	 * dataSourceV4TypeStartIndex.
	 */
	protected int selectedDataSourceIndex = -1;
	/**
	 * The add, edit and remove handlers branch on its runtime type to choose between the V5 and
	 * the WAS40 command classes.
	 */
	protected J2EEResourceFactory selectedDataSource = null;	// could be DataSource or WAS40DataSource
	/**
	 * Row index in resourcePropertyTable; it is the position passed to config.getResourceProperty
	 * and to the edit and remove property commands, with no offset.
	 */
	protected int selectedResourcePropertyIndex = -1;
	/**
	 * Assigned by selectResourceProperty only when the lookup returns a property, and cleared to
	 * null on its exception path.
	 */
	protected J2EEResourceProperty selectedResourceProperty = null;
	
	/**
	 * Add is switched on by resetPageFields unless readOnly; edit and remove start disabled and
	 * follow the provider selection in selectJdbcDriver, with remove also held off while readOnly.
	 */
	protected Button addDatabaseButton;
	protected Button removeDatabaseButton;
	protected Button editDatabaseButton;
	/**
	 * Add data source needs a selected provider and is enabled only by selectJdbcDriver; edit and
	 * remove follow the data source selection in selectDataSource.
	 */
	protected Button addDataSourceButton;
	protected Button removeDataSourceButton;
	protected Button editDataSourceButton;
	/**
	 * Add property is enabled by selectDataSource when a data source row is selected; edit and
	 * remove are set by selectResourceProperty.
	 */
	protected Button addResourcePropertyButton;
	protected Button removeResourcePropertyButton;
	protected Button editResourcePropertyButton;

	/**
	 * Row index of the first WAS40 entry in dataSourceTable, equal to the number of V5 rows above
	 * it. With 2 V5 and 3 WAS40 rows it is 2, so row 3 maps to WAS40 model index 1.
	 * selectJdbcDriver sets it after loading the V5 rows, addDataSource raises it by one and
	 * removeDataSource lowers it by one; transient keeps it out of default serialization.
	 */
	protected transient int dataSourceV4TypeStartIndex = 0;
	 	
	// server area
	protected Table jdbcDriverServerTable;
	/**
	 * The level-2 tables and fields below mirror the level-1 ones one for one, kept by the
	 * addServer, editServer, removeServer and selectServer methods with level key 2.
	 */
	protected Table dataSourceServerTable;
	protected Table resourcePropertyServerTable;
	
	/**
	 * Same rules as the level-1 selection fields: -1 for no row, and the data source index is a
	 * table row that is offset by dataSourceV4TypeStartServerIndex for WAS40 entries.
	 */
	protected int selectedServerJdbcDriverIndex = -1;
	protected JDBCProvider selectedServerJDBCProvider = null;
	protected int selectedServerDataSourceIndex = -1;
	protected J2EEResourceFactory selectedServerDataSource = null;
	protected int selectedServerResourcePropertyIndex = -1;
	protected J2EEResourceProperty selectedServerResourceProperty = null;
	
	/**
	 * Enablement follows the level-2 selection methods and resetPageFields in the same way as the
	 * level-1 buttons.
	 */
	protected Button addServerDatabaseButton;
	protected Button removeServerDatabaseButton;
	protected Button editServerDatabaseButton;
	protected Button addServerDataSourceButton;
	protected Button removeServerDataSourceButton;
	protected Button editServerDataSourceButton;
	protected Button addServerResourcePropertyButton;
	protected Button removeServerResourcePropertyButton;
	protected Button editServerResourcePropertyButton;
	
	/**
	 * Boundary between V5 and WAS40 rows in dataSourceServerTable, kept by selectServerJdbcDriver,
	 * addServerDataSource and removeServerDataSource exactly as the level-1 boundary is.
	 */
	protected transient int dataSourceV4TypeStartServerIndex = 0;
	
	/**
	 * When true, resetPageFields and the select methods keep add and remove buttons disabled; the
	 * provider and resource property edit dialogs still open but their commands are skipped, and
	 * the add provider handlers return at once.
	 */
	protected boolean readOnly;

	/**
	 * Kept in a field so disposePage can unregister the very instance that addChangeListener
	 * registered on config.
	 */
	protected PropertyChangeListener listener;
	
	/**
	 * Created on first use by getJdbcProviderHelper and then shared by every wizard this page
	 * opens; transient so it stays out of default serialization.
	 */
	private transient com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper jdbcProviderHelper;
	
	/** V4 DataSource type. */
	public static final String DATASOURCE_V4_TYPE = "V4";
	/** V5 DataSource type. */
	public static final String DATASOURCE_V5_TYPE = "V5";
	
	/**
	 * add the property listener;
	 */
	protected void addChangeListener(){
		// The base class registers its own listeners first; this override then adds one more
		// listener for the provider, data source and property events.
		super.addChangeListener();
		
		// Dispatches on the event's property name. For add and remove events the old value is an
		// Integer level key, 1 or 2; for edit events it is an EditMultiLevelListEventInfo carrying
		// the level key and row position; the new value carries the info object to show, or for
		// remove40DataSource an Integer index. Unknown names, a null key or info, and levels other
		// than 1 and 2 are ignored.
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {				
				if("addDatabase".equals(event.getPropertyName())){
					Integer levelKey = (Integer)event.getOldValue();
					DatabaseInfo curDatabaseInfo = (DatabaseInfo)event.getNewValue();
					
					// add the database according to its level key
					if(levelKey !=null ){
						// Key 1 updates the tables from createNodeArea and key 2 the server-area
						// tables; since addDatabase and addServerDatabase return on a null info,
						// an event with no new value adds nothing.
						if(levelKey.intValue() == 1)
							addDatabase(curDatabaseInfo);
						else if(levelKey.intValue() == 2)
							addServerDatabase(curDatabaseInfo);
					}

				
				}else if("removeDatabase".equals(event.getPropertyName())){
					// Remove events carry no index, so the row removed is whichever row is
					// selected in that level's provider table when the event arrives.
					Integer levelKey = (Integer)event.getOldValue();

					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							removeDatabase(jdbcDriverTable.getSelectionIndex());
						else if(levelKey.intValue() == 2)
							removeServerDatabase(jdbcDriverServerTable.getSelectionIndex());
					}
	
				
					
				}else if("editDatabase".equals(event.getPropertyName())){
					// The position is a table row for that level; editDatabase and
					// editServerDatabase ignore positions outside the table.
					EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo) event.getOldValue();
					
					if(eventInfo != null ){
						int positionIndex = eventInfo.getPosition();						
						int levelKey = eventInfo.getLevelKey();
						DatabaseInfo curDatabaseInfo = (DatabaseInfo)event.getNewValue();

						if(levelKey == 1)
							editDatabase(positionIndex, curDatabaseInfo);
						else if(levelKey == 2)
							editServerDatabase(positionIndex, curDatabaseInfo);
					}
					
				}else if("addDataSource".equals(event.getPropertyName())){
					Integer levelKey = (Integer)event.getOldValue();
					// V5 data sources are inserted at the V5/WAS40 boundary rather than appended,
					// which keeps all V5 rows ahead of the WAS40 rows.
					DataSourceInfo curDataSourceInfo = (DataSourceInfo)event.getNewValue();

					// add the data source according to its level key
					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							addDataSource(curDataSourceInfo);
						else if(levelKey.intValue() == 2)
							addServerDataSource(curDataSourceInfo);
					}

				}else if("addWas40DataSource".equals(event.getPropertyName())){
					Integer levelKey = (Integer)event.getOldValue();
					// WAS40 data sources are appended after every existing row, so the boundary
					// index does not move.
					WAS40DataSourceInfo curDataSourceInfo = (WAS40DataSourceInfo)event.getNewValue();

					// add the data source according to its level key
					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							addWAS40DataSource(curDataSourceInfo);
						else if(levelKey.intValue() == 2)
							addServerWAS40DataSource(curDataSourceInfo);
					}

					
				}else if("removeDataSource".equals(event.getPropertyName())){
					// As for providers, the row comes from the table's current selection;
					// removeDataSource also lowers the V5/WAS40 boundary by one.
					Integer levelKey = (Integer)event.getOldValue();

					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							removeDataSource(dataSourceTable.getSelectionIndex());
						else if(levelKey.intValue() == 2)
							removeServerDataSource(dataSourceServerTable.getSelectionIndex());
					}
					
				}else if("remove40DataSource".equals(event.getPropertyName())){
					// Here the event supplies the index, counted within the WAS40 list;
					// removeWAS40DataSource adds the boundary before removing the row, so with
					// boundary 2 an index of 0 removes table row 2.
					Integer levelKey = (Integer)event.getOldValue();
					Integer curIndex = (Integer)event.getNewValue();
					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							removeWAS40DataSource(curIndex.intValue());
						else if(levelKey.intValue() == 2)
							removeServerWAS40DataSource(curIndex.intValue());
					}
					
				}else if("editDataSource".equals(event.getPropertyName())){
					// The position is a table row; because V5 rows start at row 0 it is also the
					// V5 model index.
					EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo) event.getOldValue();
					
					if(eventInfo != null ){
						int positionIndex = eventInfo.getPosition();						
						int levelKey = eventInfo.getLevelKey();
						DataSourceInfo curDataSourceInfo = (DataSourceInfo)event.getNewValue();

						if(levelKey == 1)
							editDataSource(positionIndex, curDataSourceInfo);
						else if(levelKey == 2)
							editServerDataSource(positionIndex, curDataSourceInfo);
					
					}
										
				}else if("edit40DataSource".equals(event.getPropertyName())){
					// The position counts within the WAS40 list and is shifted by the level's
					// boundary inside editWAS40DataSource or editServerWAS40DataSource.
					EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo) event.getOldValue();
					
					if(eventInfo != null ){
						int positionIndex = eventInfo.getPosition();						
						int levelKey = eventInfo.getLevelKey();
						WAS40DataSourceInfo curDataSourceInfo = (WAS40DataSourceInfo)event.getNewValue();

						if(levelKey == 1)
							editWAS40DataSource(positionIndex, curDataSourceInfo);
						else if(levelKey == 2)
							editServerWAS40DataSource(positionIndex, curDataSourceInfo);
					}
										
				}else if("addResourceProperty".equals(event.getPropertyName())){
					// New properties are appended to the level's property table and become the
					// selected row.
					Integer levelKey = (Integer)event.getOldValue();
					ResourcePropertyInfo curResourcePropertyInfo = (ResourcePropertyInfo)event.getNewValue();

					// add the resource property according to its level key
					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							addResourceProperty(curResourcePropertyInfo);
						else if(levelKey.intValue() == 2)
							addServerResourceProperty(curResourcePropertyInfo);
					}

				}else if("removeResourceProperty".equals(event.getPropertyName())){
					// The selected row of the level's property table is removed; the selection
					// then moves to the previous row or the first remaining one.
					Integer levelKey = (Integer)event.getOldValue();

					if(levelKey !=null ){
						if(levelKey.intValue() == 1)
							removeResourceProperty(resourcePropertyTable.getSelectionIndex());
						else if(levelKey.intValue() == 2)
							removeServerResourceProperty(resourcePropertyServerTable.getSelectionIndex());
					}
					
				}else if("editResourceProperty".equals(event.getPropertyName())){
					// The position is a row in that level's property table; that row is replaced
					// in place.
					EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo) event.getOldValue();
					
					if(eventInfo != null ){
						int positionIndex = eventInfo.getPosition();						
						int levelKey = eventInfo.getLevelKey();
						ResourcePropertyInfo curResourcePropertyInfo = (ResourcePropertyInfo)event.getNewValue();

						if(levelKey == 1)
							editResourceProperty(positionIndex, curResourcePropertyInfo);
						else if(levelKey == 2)
							editServerResourceProperty(positionIndex, curResourcePropertyInfo);
					
					}
										
				}
			}
		};
		
		// Registering on config lets every property change it reports reach the dispatcher above;
		// disposePage removes this same listener.
		config.addPropertyChangeListener(listener);
	}

	/**
	 * Appends a row for the new provider and makes it the selection. selectJdbcDriver then
	 * re-reads the selection, looks the provider up in the level-1 model at that row and refills
	 * the data source table, so the lookup finds the new provider only if the model lists it at
	 * the same last position.
	 */
	void addDatabase(DatabaseInfo curDatabaseInfo) {
		if(curDatabaseInfo == null)
			return;
		// add an item for the new database
		int index = jdbcDriverTable.getItemCount();
		// Inserting at index getItemCount() places the row after all existing ones.
		TableItem item = new TableItem(jdbcDriverTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDatabaseInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
					
		// update selection
		selectedJdbcDriverIndex = index;
		// showSelection scrolls the table so the new row is visible.
		jdbcDriverTable.select(index);
		jdbcDriverTable.showSelection();
		selectJdbcDriver();
	}

	/**
	 * Inserts the new V5 data source at the boundary, the slot just after the last V5 row. With 2
	 * V5 rows and 1 WAS40 row, the new row goes to index 2, the WAS40 row moves to 3, and the
	 * boundary becomes 3.
	 */
	void addDataSource(DataSourceInfo curDataSourceInfo) {
		if(curDataSourceInfo == null)
			return;
		
		// add an item for the new datasource
		int index = dataSourceV4TypeStartIndex;
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
					
		// update selection
		selectedDataSourceIndex = index;
		// Raising the boundary keeps the WAS40 offset right: without it, the moved WAS40 row at 3
		// would map to model index 3-2=1 instead of 0.
		dataSourceV4TypeStartIndex++;

		dataSourceTable.select(index);
		dataSourceTable.showSelection();
		// selectDataSource resolves the new row from the model and refills the property table for
		// it.
		selectDataSource();
		
	}

	/**
	 * Appends a WAS40 data source after all rows; the boundary is unchanged because no V5 row was
	 * added, and selectDataSource resolves the row through its V4 type column.
	 */
	void addWAS40DataSource(WAS40DataSourceInfo curDataSourceInfo) {
		if(curDataSourceInfo == null)
			return;
		
		// add an item for the new datasource
		int index = dataSourceTable.getItemCount();
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedDataSourceIndex = index;
		dataSourceTable.select(index);
		dataSourceTable.showSelection();
		selectDataSource();
		
	}

	/**
	 * Appends the new property, selects it and lets selectResourceProperty look it up by that row
	 * index in selectedDataSource's property list and update the edit and remove buttons.
	 */
	void addResourceProperty(ResourcePropertyInfo curResourcePropertyInfo) {
		if(curResourcePropertyInfo == null)
			return;
		
		// add an item for the new resource property
		int index = resourcePropertyTable.getItemCount();
		TableItem item = new TableItem(resourcePropertyTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curResourcePropertyInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
					
		// update selection
		selectedResourcePropertyIndex = index;
		resourcePropertyTable.select(index);
		resourcePropertyTable.showSelection();
		selectResourceProperty();
		
	}

	/**
	 * Level-2 counterpart of addDatabase, acting on jdbcDriverServerTable and cascading through
	 * selectServerJdbcDriver.
	 */
	void addServerDatabase(DatabaseInfo curDatabaseInfo) {
		if(curDatabaseInfo == null)
			return;
		// add an item for the new database
		int index = jdbcDriverServerTable.getItemCount();
		TableItem item = new TableItem(jdbcDriverServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDatabaseInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
					
		// update selection
		selectedServerJdbcDriverIndex = index;
		jdbcDriverServerTable.select(index);
		jdbcDriverServerTable.showSelection();
		selectServerJdbcDriver();		
	}

	/**
	 * Level-2 counterpart of addDataSource: inserts at dataSourceV4TypeStartServerIndex and raises
	 * it by one so WAS40 rows keep their offset.
	 */
	void addServerDataSource(DataSourceInfo curDataSourceInfo) {
		if(curDataSourceInfo == null)
			return;
		
		// add an item for the new datasource
		int index = dataSourceV4TypeStartServerIndex;
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedServerDataSourceIndex = index;
		dataSourceV4TypeStartServerIndex++;

		dataSourceServerTable.select(index);
		dataSourceServerTable.showSelection();
		selectServerDataSource();
		
	}
	
	/**
	 * Level-2 counterpart of addWAS40DataSource; the row is appended and the server boundary stays
	 * put.
	 */
	void addServerWAS40DataSource(WAS40DataSourceInfo curDataSourceInfo) {
		if(curDataSourceInfo == null)
			return;
		
		// add an item for the new datasource
		int index = dataSourceServerTable.getItemCount();
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedServerDataSourceIndex = index;
		dataSourceServerTable.select(index);
		dataSourceServerTable.showSelection();
		selectServerDataSource();
		
	}

	/**
	 * Level-2 counterpart of addResourceProperty, cascading through selectServerResourceProperty.
	 */
	void addServerResourceProperty(ResourcePropertyInfo curResourcePropertyInfo) {
		if(curResourcePropertyInfo == null)
			return;
		
		// add an item for the new resource property
		int index = resourcePropertyServerTable.getItemCount();
		TableItem item = new TableItem(resourcePropertyServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(curResourcePropertyInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
					
		// update selection
		selectedServerResourcePropertyIndex = index;
		resourcePropertyServerTable.select(index);
		resourcePropertyServerTable.showSelection();
		selectServerResourceProperty();
		
	}

	/**
	 * Nothing is drawn here; every widget of this page comes from createNodeArea and
	 * createServerArea.
	 */
	protected void createCellArea(Composite parentPage) {
		// this page has no cell area
	}

	/**
	 * Builds the level-1 widgets: for providers, data sources and resource properties in turn, a
	 * label spanning three columns, a table, and a button column with Add, Edit and Remove, with
	 * small blank labels between sections. Every button handler here executes a command with level
	 * key 1.
	 */
	protected void createNodeArea(Composite parentPage) {
	
		Composite nodeComposite = createNodeComposite(parentPage, null, WebSphereUIPlugin.getResourceStr("L-DatasourceDescription"), false);
		toolkit.paintBordersFor(nodeComposite);	
		
		// Each widget gets a help context id so context help follows the focused control.
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(nodeComposite, "com.ibm.etools.websphere.tools.v51.ceds0000");
	
		Label jdbcDriverLabel = toolkit.createLabel(nodeComposite,  WebSpherePluginV51.getResourceStr("L-JDBCProviderListLabel"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		jdbcDriverLabel.setLayoutData(data);

		// FULL_SELECTION highlights whole rows; without SWT.MULTI only one row can be selected,
		// which the single selection index fields depend on.
		jdbcDriverTable = toolkit.createTable(nodeComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		jdbcDriverTable.setLinesVisible(true);
		jdbcDriverTable.setHeaderVisible(true);
		
		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(jdbcDriverTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		// ColumnWeightData takes weight, minimum width and resizable: the name and class name
		// columns share the width 30 to 70, with minimums of 50 and 80 pixels.
		ColumnWeightData cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(jdbcDriverTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-ImplementationClassNameColumn"));
		cLayout = new ColumnWeightData(70,80,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		// Height and width hints set the table's preferred size; the fill flags let it stretch
		// horizontally.
		data.heightHint = 50;
		data.widthHint = 400;
		jdbcDriverTable.setLayoutData(data);	
		jdbcDriverTable.setLayout(tLayout);
		// The updating flag makes this handler do nothing while another handler of the page runs;
		// otherwise the selection change cascades from providers to data sources to properties.
		jdbcDriverTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectJdbcDriver();
				updating = false;
			}
		});
		whs.setHelp(jdbcDriverTable, "com.ibm.etools.websphere.tools.v51.ceds0001");
		
		Composite buttonComp = toolkit.createComposite(nodeComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addDatabaseButton.setLayoutData(data);
		// Opens the provider wizard seeded with the existing level-1 providers and executes
		// AddDatabaseCommand only when the wizard ends with OK; read-only pages return before the
		// wizard opens.
		addDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || readOnly)
					return;
				updating = true;

				Vector jdbcLst = config.getConfigModel().getJDBCProviderResources(1);
				JDBCProviderWizard wizard = new JDBCProviderWizard(jdbcLst,getJdbcProviderHelper());
				WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK)
					execute(new AddDatabaseCommand(config, 1, wizard.getDatabaseInfo()));
				
				updating = false;				
			}
		});
		whs.setHelp(addDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0002");
		
		editDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editDatabaseButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editDatabaseButton.setLayoutData(data);
		editDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Looks up the provider at the selected row in the level-1 model and opens the
				// wizard on its values. The readOnly test comes after the dialog, so a read-only
				// page still shows the values but issues no command; a failed lookup is only
				// logged.
				if (updating || selectedJdbcDriverIndex < 0)
					return;
				updating = true;

				// find jdbc driver
				JDBCProvider jdbcDriver = config.getJDBCProvider(1, selectedJdbcDriverIndex);
				DatabaseInfo curDatabaseInfo = new DatabaseInfo(jdbcDriver);
				if(jdbcDriver != null){
					Vector jdbcLst = config.getConfigModel().getJDBCProviderResources(1);
					JDBCProviderWizard wizard = new JDBCProviderWizard(jdbcLst,curDatabaseInfo, getJdbcProviderHelper());
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK && readOnly==false) {
						execute(new EditDatabaseCommand(config, 1, selectedJdbcDriverIndex, wizard.getDatabaseInfo()));
					}	
				}else{
					Logger.println(1, this,"createNodeArea()", "Error: cannot find the data source entry" );					
				}			
				
				updating = false;
			}
		});
		whs.setHelp(editDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0004");
		
		removeDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeDatabaseButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeDatabaseButton.setLayoutData(data);
		removeDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedJdbcDriverIndex < 0)	
					return;
				updating = true;
										
				// After the command the selection index is read back from the table, since the
				// listener's removeDatabase may already have moved the selection to a neighbouring
				// row.
				execute(new RemoveDatabaseCommand(config, 1, selectedJdbcDriverIndex));
				selectedJdbcDriverIndex = jdbcDriverTable.getSelectionIndex();
				
				updating = false;
			}
		});
		whs.setHelp(removeDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0003");
		
		// A 3-pixel-high empty label spanning all three columns separates this section from the
		// next.
		data = new GridData();
		data.horizontalSpan = 3;
		data.heightHint = 3;
		toolkit.createLabel(nodeComposite, "").setLayoutData(data);

		Label dataSourceLstLabel = toolkit.createLabel(nodeComposite,  WebSphereUIPlugin.getResourceStr("L-DataSourceListLabel2"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		dataSourceLstLabel.setLayoutData(data);

		dataSourceTable = toolkit.createTable(nodeComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		dataSourceTable.setLinesVisible(true);
		dataSourceTable.setHeaderVisible(true);
		
		tLayout = new TableLayout();
		col = new TableColumn(dataSourceTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(dataSourceTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-JndiNameColumn"));
		// Name, JNDI name and type share the width 30:45:25; the type column shows V5 or V4.
		cLayout = new ColumnWeightData(45,80,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(dataSourceTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-TypeColumn"));
		cLayout = new ColumnWeightData(25,10,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 70;
		data.widthHint = 400;
		dataSourceTable.setLayoutData(data);	
		dataSourceTable.setLayout(tLayout);
		dataSourceTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectDataSource();
				updating = false;
			}
		});
		whs.setHelp(dataSourceTable, "com.ibm.etools.websphere.tools.v51.ceds0005");
		
		buttonComp = toolkit.createComposite(nodeComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addDataSourceButton.setLayoutData(data);
		// Opens the template wizard for the selected provider, also passing every non-empty data
		// source name and JNDI name from both levels and both kinds, the JAAS aliases and the
		// express-server flag. The wizard's isV5DataSource answer chooses between the V5 and WAS40
		// template commands, both carrying the chosen resource properties.
		addDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				DataSourceTemplateWizard wizard = new DataSourceTemplateWizard(
					selectedJDBCProvider,
					getDataSourceNames(), getDataSourceJndiNames(), 
					getJaasAuthenticationAliases(), isExpressServer, getJdbcProviderHelper()
					);
				WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {
					if(wizard.isV5DataSource())
						execute(new AddDataSourceTemplateCommand(config, 1,
								selectedJDBCProvider, wizard.getDataSourceInfo(), wizard.getResourcePropertyInfos()));
					else
						execute(new AddWAS40DataSourceTemplateCommand(config, 1,
								selectedJDBCProvider, wizard.getWAS40DataSourceInfo(), wizard.getResourcePropertyInfos()));
				}
				
				updating = false;				
			}
		});
		whs.setHelp(addDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0006");
		
		editDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit2"), SWT.PUSH);
		editDataSourceButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editDataSourceButton.setLayoutData(data);
		editDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedDataSourceIndex < 0)
					return;
				updating = true;

				// The runtime type of selectedDataSource picks the V5 or WAS40 path. V5 rows use
				// the table index as the model index; WAS40 rows subtract the boundary, so with
				// boundary 2 the selected row 4 is WAS40 entry 2.
				if(selectedDataSource instanceof DataSource){

					// find data source
					DataSource dataSource = config.getDataSource(selectedDataSourceIndex, selectedJDBCProvider);
					// The level-1 model reports whether the data source is used for CMP; that flag
					// travels in the DataSourceInfo the wizard edits.
					boolean curDataSourceIsUseInCmp = config.getConfigModel().getDataSourceIsUseInCmp(1,  dataSource);
					DataSourceInfo curDataSourceInfo = new DataSourceInfo(dataSource, curDataSourceIsUseInCmp);
					DataSourceWizard wizard = new DataSourceWizard(getDataSourceNames(), getDataSourceJndiNames(), curDataSourceInfo,
							getJaasAuthenticationAliases(), isExpressServer, false, getJdbcProviderHelper());
											
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditDataSourceCommand(config, 1, selectedDataSourceIndex, 
								selectedJDBCProvider, wizard.getDataSourceInfo()));
					
				}else{
					// find wasv40 data source
					WAS40DataSource dataSource = config.getWAS40DataSource(selectedDataSourceIndex-dataSourceV4TypeStartIndex,
							selectedJDBCProvider);
					WAS40DataSourceInfo curDataSourceInfo = new WAS40DataSourceInfo(dataSource);
					// The WAS40 wizard constructor takes no JAAS aliases or express flag, only the
					// name sets, the info and the helper.
					DataSourceWizard wizard = new DataSourceWizard(getDataSourceNames(), getDataSourceJndiNames(), curDataSourceInfo,
							false, getJdbcProviderHelper());
											
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();										
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditWAS40DataSourceCommand(config, 1,
							selectedDataSourceIndex-dataSourceV4TypeStartIndex, selectedJDBCProvider, wizard.getWAS40DataSourceInfo()));					
				}
								
				updating = false;
			}
		});
		whs.setHelp(editDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0008");
		
		removeDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeDataSourceButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeDataSourceButton.setLayoutData(data);
		removeDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedDataSourceIndex < 0)	
					return;
				updating = true;
				
				// The command is picked by runtime type, and a WAS40 removal passes the offset
				// index. If selectedDataSource is neither type no command runs, and the selection
				// index is still refreshed from the table.
				if(selectedDataSource instanceof DataSource)
					execute(new RemoveDataSourceCommand(config, 1, selectedDataSourceIndex,
								selectedJDBCProvider));
				else if(selectedDataSource instanceof com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource )
					execute(new RemoveWAS40DataSourceCommand(config, 1, selectedDataSourceIndex-dataSourceV4TypeStartIndex,
								selectedJDBCProvider));
				
				// update selection
				selectedDataSourceIndex = dataSourceTable.getSelectionIndex();
				updating = false;
			}
		});
		whs.setHelp(removeDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0007");
		
		data = new GridData();
		data.horizontalSpan = 3;
		data.heightHint = 3;
		toolkit.createLabel(nodeComposite, "").setLayoutData(data);

		Label resourcePropertyLstLabel = toolkit.createLabel(nodeComposite,  WebSphereUIPlugin.getResourceStr("L-ResourcePropertyListLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		resourcePropertyLstLabel.setLayoutData(data);

		resourcePropertyTable = toolkit.createTable(nodeComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourcePropertyTable.setLinesVisible(true);
		resourcePropertyTable.setHeaderVisible(true);
		
		tLayout = new TableLayout();
		col = new TableColumn(resourcePropertyTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(resourcePropertyTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-ValueColumn"));
		cLayout = new ColumnWeightData(45,80,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(resourcePropertyTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-TypeColumn"));
		// Same 30:45:25 split as the data source table, with a 30-pixel minimum for the type
		// column.
		cLayout = new ColumnWeightData(25,30,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 55;
		data.widthHint = 400;
		resourcePropertyTable.setLayoutData(data);	
		resourcePropertyTable.setLayout(tLayout);
		resourcePropertyTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectResourceProperty() ;
				updating = false;
			}
		});
		whs.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v51.ceds0009");
		
		buttonComp = toolkit.createComposite(nodeComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add3"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addResourcePropertyButton.setLayoutData(data);
		// Adds a property to the selected data source, using the WAS40 command for a
		// WAS40DataSource and the V5 command for a DataSource; with no data source selected
		// neither command runs.
		addResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK){
					if(selectedDataSource instanceof DataSource)
						execute(new AddResourcePropertyCommand(config, 1, (DataSource)selectedDataSource,
							dialog.getResourcePropertyInfo()));
					else if(selectedDataSource instanceof com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource)
						execute(new AddWAS40ResourcePropertyCommand(config, 1, (WAS40DataSource)selectedDataSource,
						dialog.getResourcePropertyInfo()));
				}
				updating = false;				
			}
		});
		whs.setHelp(addResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0010");
		
		editResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit3"), SWT.PUSH);
		editResourcePropertyButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editResourcePropertyButton.setLayoutData(data);
		editResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Looks up the property at the selected row of selectedDataSource. The readOnly
				// test follows the dialog, so read-only pages can view but not change the value; a
				// failed lookup is logged only when logging is on.
				if (updating || selectedResourcePropertyIndex < 0)
					return;
				updating = true;

				// find resource property
				J2EEResourceProperty resourceProperty = config.getResourceProperty(selectedDataSource, selectedResourcePropertyIndex);
				ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
				if(resourceProperty != null){
					ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell(),
							curResourcePropertyInfo);
					dialog.open();
					
					if (dialog.getReturnCode() == Window.OK && readOnly==false){
						if(selectedDataSource instanceof DataSource)
							execute(new EditResourcePropertyCommand(config, 1, 
									selectedResourcePropertyIndex, (DataSource)selectedDataSource,
									dialog.getResourcePropertyInfo()));
						else if(selectedDataSource instanceof com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource)
							execute(new EditWAS40ResourcePropertyCommand(config, 1,
									selectedResourcePropertyIndex,(WAS40DataSource)selectedDataSource,
									dialog.getResourcePropertyInfo()));
					}
				
				}else{
					if(Logger.isLog()) Logger.println(1, this,"createNodeArea()", "Error: cannot find the resource property entry" );
				}
								
				updating = false;
			}
		});
		whs.setHelp(editResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0012");
		
		removeResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove3"), SWT.PUSH);
		removeResourcePropertyButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeResourcePropertyButton.setLayoutData(data);
		removeResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedResourcePropertyIndex < 0)	
					return;
				updating = true;
				// Removal also follows the runtime type of selectedDataSource; the index is the
				// same in both branches since the property table has no offset.
				if(selectedDataSource instanceof DataSource){
					execute(new RemoveResourcePropertyCommand(config, 1,
								selectedResourcePropertyIndex, (DataSource)selectedDataSource));
				}else if(selectedDataSource instanceof  com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource ){
					execute(new RemoveWAS40ResourcePropertyCommand(config, 1,
							selectedResourcePropertyIndex, (WAS40DataSource)selectedDataSource));					
				}
				// update selection
				selectedResourcePropertyIndex = resourcePropertyTable.getSelectionIndex();
				updating = false;
			}
		});
		whs.setHelp(removeResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0011");

	
	}

	/**
	 * Builds the level-2 widgets the same way as createNodeArea, inside the composite from
	 * createServerComposite; every handler here uses level key 2, the server tables, the
	 * selectedServer fields and the server boundary for WAS40 indices.
	 */
	protected void createServerArea(Composite parentPage) {
	
		Composite serverComposite = createServerComposite(parentPage, null, WebSphereUIPlugin.getResourceStr("L-DatasourceDescription"));
		toolkit.paintBordersFor(serverComposite);	
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(serverComposite, "com.ibm.etools.websphere.tools.v51.ceds0000");
	
		Label jdbcDriverLabel = toolkit.createLabel(serverComposite,  WebSpherePluginV51.getResourceStr("L-JDBCProviderListLabel"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		jdbcDriverLabel.setLayoutData(data);

		jdbcDriverServerTable = toolkit.createTable(serverComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		jdbcDriverServerTable.setLinesVisible(true);
		jdbcDriverServerTable.setHeaderVisible(true);
		
		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(jdbcDriverServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		ColumnWeightData cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(jdbcDriverServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-ImplementationClassNameColumn"));
		cLayout = new ColumnWeightData(70,80,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 50;
		data.widthHint = 400;
		jdbcDriverServerTable.setLayoutData(data);	
		jdbcDriverServerTable.setLayout(tLayout);
		jdbcDriverServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectServerJdbcDriver();
				updating = false;
			}
		});
		whs.setHelp(jdbcDriverServerTable, "com.ibm.etools.websphere.tools.v51.ceds0001");
		
		Composite buttonComp = toolkit.createComposite(serverComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addServerDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addServerDatabaseButton.setLayoutData(data);
		addServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Returns at once on read-only pages; otherwise seeds the wizard with the level-2
				// providers.
				if (updating || readOnly)
					return;
				updating = true;

				Vector jdbcLst = config.getConfigModel().getJDBCProviderResources(2);
				JDBCProviderWizard wizard = new JDBCProviderWizard(jdbcLst ,getJdbcProviderHelper());
				WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK)
					execute(new AddDatabaseCommand(config, 2, wizard.getDatabaseInfo()));
				
				updating = false;				
			}
		});
		whs.setHelp(addServerDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0002");
		
		editServerDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editServerDatabaseButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editServerDatabaseButton.setLayoutData(data);
		editServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Level-2 edit: the provider is looked up with key 2, and the command is skipped
				// on read-only pages after the dialog closes.
				if (updating || selectedServerJdbcDriverIndex < 0)
					return;
				updating = true;

				// find jdbc driver
				JDBCProvider jdbcDriver = config.getJDBCProvider(2,selectedServerJdbcDriverIndex);
				DatabaseInfo curDatabaseInfo = new DatabaseInfo(jdbcDriver);
				if(jdbcDriver != null){
					Vector jdbcLst = config.getConfigModel().getJDBCProviderResources(2);
					JDBCProviderWizard wizard = new JDBCProviderWizard(jdbcLst,curDatabaseInfo, getJdbcProviderHelper());
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK && readOnly==false) {
						execute(new EditDatabaseCommand (config, 2, selectedServerJdbcDriverIndex, wizard.getDatabaseInfo()));
					}	
				}else{
					Logger.println(1, this,"createNodeArea()", "Error: cannot find the data source entry" );					
				}		
								
				updating = false;
			}
		});
		whs.setHelp(editServerDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0004");
		
		removeServerDatabaseButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeServerDatabaseButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeServerDatabaseButton.setLayoutData(data);
		removeServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedServerJdbcDriverIndex < 0)	
					return;
				updating = true;
										
				// Selection is read back from the server table after the command, as in the
				// level-1 remove handler.
				execute(new RemoveDatabaseCommand(config, 2, selectedServerJdbcDriverIndex));
				selectedServerJdbcDriverIndex = jdbcDriverServerTable.getSelectionIndex();
				
				updating = false;
			}
		});
		whs.setHelp(removeServerDatabaseButton, "com.ibm.etools.websphere.tools.v51.ceds0003");
		
		data = new GridData();
		data.horizontalSpan = 3;
		data.heightHint = 3;
		toolkit.createLabel(serverComposite, "").setLayoutData(data);

		Label dataSourceLstLabel = toolkit.createLabel(serverComposite,  WebSphereUIPlugin.getResourceStr("L-DataSourceListLabel2"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		dataSourceLstLabel.setLayoutData(data);

		dataSourceServerTable = toolkit.createTable(serverComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		dataSourceServerTable.setLinesVisible(true);
		dataSourceServerTable.setHeaderVisible(true);
		
		tLayout = new TableLayout();
		col = new TableColumn(dataSourceServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(dataSourceServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-JndiNameColumn"));
		cLayout = new ColumnWeightData(45,80,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(dataSourceServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-TypeColumn"));
		cLayout = new ColumnWeightData(25,10,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 70;
		data.widthHint = 400;
		dataSourceServerTable.setLayoutData(data);	
		dataSourceServerTable.setLayout(tLayout);
		dataSourceServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectServerDataSource();
				updating = false;
			}
		});
		whs.setHelp(dataSourceServerTable, "com.ibm.etools.websphere.tools.v51.ceds0005");
		
		buttonComp = toolkit.createComposite(serverComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addServerDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addServerDataSourceButton.setLayoutData(data);
		addServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				// The template wizard gets the level-2 selected provider; names, JNDI names and
				// aliases are the same cross-level sets used at level 1.
				DataSourceTemplateWizard wizard = new DataSourceTemplateWizard(
					selectedServerJDBCProvider,
					getDataSourceNames(), getDataSourceJndiNames(), 
					getJaasAuthenticationAliases(), isExpressServer, getJdbcProviderHelper()
					);
				WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK){
					if(wizard.isV5DataSource())
						execute(new AddDataSourceTemplateCommand(config, 2,
								selectedServerJDBCProvider, wizard.getDataSourceInfo(), wizard.getResourcePropertyInfos()));
					else
						execute(new AddWAS40DataSourceTemplateCommand(config, 2,
								selectedServerJDBCProvider, wizard.getWAS40DataSourceInfo(), wizard.getResourcePropertyInfos()));
				}
				
				updating = false;				
			}
		});
		whs.setHelp(addServerDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0006");
		
		editServerDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit2"), SWT.PUSH);
		editServerDataSourceButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editServerDataSourceButton.setLayoutData(data);
		editServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedServerDataSourceIndex < 0)
					return;
				updating = true;

				// WAS40 entries subtract dataSourceV4TypeStartServerIndex from the table row to
				// get the model index.
				if(selectedServerDataSource instanceof DataSource){

					// find data source
					DataSource dataSource = config.getDataSource(selectedServerDataSourceIndex,selectedServerJDBCProvider);
					boolean curDataSourceIsUseInCmp = config.getConfigModel().getDataSourceIsUseInCmp(2,  dataSource);
					DataSourceInfo curDataSourceInfo = new DataSourceInfo(dataSource,curDataSourceIsUseInCmp);
					DataSourceWizard wizard = new DataSourceWizard(getDataSourceNames(), getDataSourceJndiNames(), curDataSourceInfo,
							getJaasAuthenticationAliases(), isExpressServer, false, getJdbcProviderHelper());
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditDataSourceCommand(config, 2, selectedServerDataSourceIndex, 
							selectedServerJDBCProvider, wizard.getDataSourceInfo()));
				}else{
					// find wsv40 data source
					WAS40DataSource dataSource = config.getWAS40DataSource(selectedServerDataSourceIndex-dataSourceV4TypeStartServerIndex,
								selectedServerJDBCProvider);
					WAS40DataSourceInfo curDataSourceInfo = new WAS40DataSourceInfo(dataSource);
					DataSourceWizard wizard = new DataSourceWizard(getDataSourceNames(), getDataSourceJndiNames(), curDataSourceInfo,
							false,getJdbcProviderHelper());
					WizardDialog dialog = new WizardDialog(getSite().getShell(), wizard);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK)
						execute(new EditWAS40DataSourceCommand(config, 2, 
							selectedServerDataSourceIndex-dataSourceV4TypeStartServerIndex, selectedServerJDBCProvider,
							wizard.getWAS40DataSourceInfo()));					
				}
								
				updating = false;
			}
		});
		whs.setHelp(editServerDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0008");
		
		removeServerDataSourceButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeServerDataSourceButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeServerDataSourceButton.setLayoutData(data);
		removeServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedServerDataSourceIndex < 0)	
					return;
				updating = true;
				
				// Command chosen by runtime type as at level 1, with the server boundary as offset
				// for WAS40 removals.
				if(selectedServerDataSource instanceof DataSource)
					execute(new RemoveDataSourceCommand(config, 2, selectedServerDataSourceIndex,
								selectedServerJDBCProvider));
				else if (selectedServerDataSource instanceof WAS40DataSource)
						execute(new RemoveWAS40DataSourceCommand(config, 2,
									selectedServerDataSourceIndex-dataSourceV4TypeStartServerIndex,
									selectedServerJDBCProvider));	
				
				// update selection
				selectedServerDataSourceIndex = dataSourceServerTable.getSelectionIndex();
				updating = false;
			}
		});
		whs.setHelp(removeServerDataSourceButton, "com.ibm.etools.websphere.tools.v51.ceds0007");
		
		data = new GridData();
		data.horizontalSpan = 3;
		data.heightHint = 3;
		toolkit.createLabel(serverComposite, "").setLayoutData(data);

		Label resourcePropertyLstLabel = toolkit.createLabel(serverComposite,  WebSphereUIPlugin.getResourceStr("L-ResourcePropertyListLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		resourcePropertyLstLabel.setLayoutData(data);

		resourcePropertyServerTable = toolkit.createTable(serverComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourcePropertyServerTable.setLinesVisible(true);
		resourcePropertyServerTable.setHeaderVisible(true);
		
		tLayout = new TableLayout();
		col = new TableColumn(resourcePropertyServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-NameColumn"));
		cLayout = new ColumnWeightData(30,50,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(resourcePropertyServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-ValueColumn"));
		cLayout = new ColumnWeightData(45,80,true);
		tLayout.addColumnData(cLayout);
		col = new TableColumn(resourcePropertyServerTable, SWT.NONE); 
		col.setText(WebSpherePluginV51.getResourceStr("L-TypeColumn"));
		cLayout = new ColumnWeightData(25,30,true);
		tLayout.addColumnData(cLayout);
		// set the layout
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 55;
		data.widthHint = 400;
		resourcePropertyServerTable.setLayoutData(data);	
		resourcePropertyServerTable.setLayout(tLayout);
		resourcePropertyServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(updating)
					return;
				updating = true;
				selectServerResourceProperty() ;
				updating = false;
			}
		});
		whs.setHelp(resourcePropertyServerTable, "com.ibm.etools.websphere.tools.v51.ceds0009");
		
		buttonComp = toolkit.createComposite(serverComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buttonComp.setLayoutData(data);
		toolkit.paintBordersFor(buttonComp);

		addServerResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Add"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addServerResourcePropertyButton.setLayoutData(data);
		addServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;

				// Same as the level-1 add property handler, but against selectedServerDataSource
				// with level 2.
				ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK){
					if(selectedServerDataSource instanceof DataSource)
						execute(new AddResourcePropertyCommand(config, 2, (DataSource)selectedServerDataSource,
							dialog.getResourcePropertyInfo()));
					else if(selectedServerDataSource instanceof com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource)
					execute(new AddWAS40ResourcePropertyCommand(config, 2, (WAS40DataSource)selectedServerDataSource,
							dialog.getResourcePropertyInfo()));
				}
				
				updating = false;				
			}
		});
		whs.setHelp(addServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0010");
		
		editServerResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Edit3"), SWT.PUSH);
		editServerResourcePropertyButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editServerResourcePropertyButton.setLayoutData(data);
		editServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedServerResourcePropertyIndex < 0)
					return;
				updating = true;

				// find resource property
				J2EEResourceProperty resourceProperty = config.getResourceProperty(selectedServerDataSource, selectedServerResourcePropertyIndex);
				ResourcePropertyInfo curResourcePropertyInfo = new ResourcePropertyInfo(resourceProperty);
				if(resourceProperty != null){
					ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell(), curResourcePropertyInfo);
					dialog.open();
					// Without braces, the if-else below is the whole body of this test: nothing
					// runs unless the dialog returned OK on a writable page.
					if (dialog.getReturnCode() == Window.OK && readOnly==false)
						if(selectedServerDataSource instanceof DataSource)
							execute(new EditResourcePropertyCommand(config, 2, 
									selectedServerResourcePropertyIndex,(DataSource) selectedServerDataSource,dialog.getResourcePropertyInfo()));
						else if (selectedServerDataSource instanceof WAS40DataSource)
							execute(new EditWAS40ResourcePropertyCommand(config, 2,
									selectedServerResourcePropertyIndex,(WAS40DataSource) selectedServerDataSource,dialog.getResourcePropertyInfo()));
				
				}else{
					if(Logger.isLog()) Logger.println(1, this,"createNodeArea()", "Error: cannot find the resource property entry" );
				}
								
				updating = false;
			}
		});
		whs.setHelp(editServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0012");
		
		removeServerResourcePropertyButton = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr("L-Remove3"), SWT.PUSH);
		removeServerResourcePropertyButton.setEnabled(false);
		data =new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeServerResourcePropertyButton.setLayoutData(data);
		removeServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating || selectedServerResourcePropertyIndex < 0)	
					return;
				updating = true;
				
				// Removal follows the runtime type of selectedServerDataSource; the property index
				// needs no offset.
				if(selectedServerDataSource instanceof DataSource){
					execute(new RemoveResourcePropertyCommand(config, 2,
								selectedServerResourcePropertyIndex, ((DataSource)selectedServerDataSource)));
				}else if(selectedServerDataSource instanceof  com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource ){
					execute(new RemoveWAS40ResourcePropertyCommand(config, 2,
						selectedServerResourcePropertyIndex, (WAS40DataSource)selectedServerDataSource));					
				}
				
				// update selection
				selectedServerResourcePropertyIndex = resourcePropertyServerTable.getSelectionIndex();
				updating = false;
			}
		});
		whs.setHelp(removeServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v51.ceds0011");
		
	}

	/**
	 * Unregisters the listener from config; when config is null nothing is removed.
	 */
	protected void disposePage() {
		if (config != null)
			config.removePropertyChangeListener(listener);
	}

	/**
	 * edit the old database associated to the selected level.
	 * 
	 * @param curIndex
	 * @param curDatabaseInfo
	 */
	public void editDatabase(int curIndex, DatabaseInfo curDatabaseInfo) {
		// Rejects a null info and positions outside the table. The row is removed and re-inserted
		// at the same index, so neighbouring rows keep their positions; the selection moves to it,
		// but selectJdbcDriver is not called, so the data source table keeps its rows.
		if(curDatabaseInfo == null || curIndex < 0 || curIndex>=jdbcDriverTable.getItemCount())
			return;
		
		jdbcDriverTable.remove(curIndex);
		TableItem item = new TableItem(jdbcDriverTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDatabaseInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
					
					
		// update selection
		selectedJdbcDriverIndex = curIndex;
		jdbcDriverTable.select(selectedJdbcDriverIndex);
		
	}

	/**
	 * edit the old data source associated to the selected level.
	 * 
	 * @param curIndex
	 * @param curDataSourceInfo
	 */
   public void editDataSource(int curIndex, DataSourceInfo curDataSourceInfo) {
		
		// Replaces a V5 row in place; since V5 rows start at 0 the position is both the table and
		// the model index, and the boundary does not change.
		if(curDataSourceInfo == null || curIndex < 0 || curIndex >= dataSourceTable.getItemCount())
			return;
		
		dataSourceTable.remove(curIndex);
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
					
		// update selection
		selectedDataSourceIndex = curIndex;
		dataSourceTable.select(selectedDataSourceIndex);
		
	}
	
	/**
	 * edit the old wasV40 data source associated to the selected level.
	 * 
	 * @param curIndex
	 * @param curDataSourceInfo
	 */
	public void editWAS40DataSource(int curIndex, WAS40DataSourceInfo curDataSourceInfo) {
		
		// The position counts within the WAS40 list. The guard compares it with the whole table's
		// row count, then the boundary is added: with boundary 2, position 1 replaces table row 3.
		if(curDataSourceInfo == null || curIndex < 0 || curIndex >= dataSourceTable.getItemCount())
			return;
		
		curIndex += dataSourceV4TypeStartIndex;
		dataSourceTable.remove(curIndex);
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedDataSourceIndex = curIndex;
		dataSourceTable.select(selectedDataSourceIndex);
		
	}
   /**
	* edit the old resource property associated to the selected level.
	* 
	* @param curIndex
	* @param curResourcePropertyInfo
	*/
   public void editResourceProperty(int curIndex, ResourcePropertyInfo curResourcePropertyInfo) {
		
		// Replaces a property row in place at the given position and selects it, without
		// re-running selectResourceProperty.
		if(curResourcePropertyInfo == null || curIndex < 0 || curIndex >= resourcePropertyTable.getItemCount())
			return;
		
		resourcePropertyTable.remove(curIndex);
		TableItem item = new TableItem(resourcePropertyTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curResourcePropertyInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
					
		// update selection
		selectedResourcePropertyIndex = curIndex;
		resourcePropertyTable.select(selectedResourcePropertyIndex);
		
	}

 	/**
	 * edit the old database associated to the selected level.
	 * 
	 * @param curIndex
	 * @param curDatabaseInfo
	 */
	public void editServerDatabase(int curIndex, DatabaseInfo curDatabaseInfo) {
		// Level-2 counterpart of editDatabase.
		if(curDatabaseInfo == null || curIndex < 0 || curIndex>=jdbcDriverServerTable.getItemCount())
			return;
		
		jdbcDriverServerTable.remove(curIndex);
		TableItem item = new TableItem(jdbcDriverServerTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDatabaseInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
					
					
		// update selection
		selectedServerJdbcDriverIndex = curIndex;
		jdbcDriverServerTable.select(selectedServerJdbcDriverIndex);
		
	}
 
   	/**
  	 * edit the old data source associated to the selected level
  	 * 
  	 * @param curIndex
  	 * @param curDataSourceInfo
  	 */
   public void editServerDataSource(int curIndex, DataSourceInfo curDataSourceInfo) {	
		// Level-2 counterpart of editDataSource.
		if(curDataSourceInfo == null || curIndex < 0 || curIndex >= dataSourceServerTable.getItemCount())
			return;
		
		dataSourceServerTable.remove(curIndex);
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedServerDataSourceIndex = curIndex;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
		
	}
   /**
	 * edit the old wasV40 data source associated to the selected level
	 * 
	 * @param curIndex
	 * @param curDataSourceInfo
	 */
	public void editServerWAS40DataSource(int curIndex, WAS40DataSourceInfo curDataSourceInfo) {	
		// Level-2 counterpart of editWAS40DataSource, offset by dataSourceV4TypeStartServerIndex.
		if(curDataSourceInfo == null || curIndex < 0 || curIndex >= dataSourceServerTable.getItemCount())
			return;
		
		curIndex += dataSourceV4TypeStartServerIndex;
		dataSourceServerTable.remove(curIndex);
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curDataSourceInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					
		// update selection
		selectedServerDataSourceIndex = curIndex;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
		
	}
   /**
	* edit the old resource property associated to the selected level
	* 
	* @param curIndex
	* @param curResourcePropertyInfo
	*/
   public void editServerResourceProperty(int curIndex, ResourcePropertyInfo curResourcePropertyInfo) {	
		// Level-2 counterpart of editResourceProperty.
		if(curResourcePropertyInfo == null || curIndex < 0 || curIndex >= resourcePropertyServerTable.getItemCount())
			return;
		
		resourcePropertyServerTable.remove(curIndex);
		TableItem item = new TableItem(resourcePropertyServerTable, SWT.NONE, curIndex);
		item.setText(getDisplayStrs(curResourcePropertyInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
					
		// update selection
		selectedServerResourcePropertyIndex = curIndex;
		resourcePropertyServerTable.select(selectedServerResourcePropertyIndex);
		
	}

	/**
	 * Collects the distinct non-empty data source names in the order level-1 V5, level-2 V5,
	 * level-1 WAS40, level-2 WAS40, keeping the first occurrence; a name such as DS1 present at
	 * both levels appears once at its level-1 place. Null entries and null or empty names are
	 * skipped, and the list goes to the data source wizards.
	 */
	protected  List getDataSourceNames() {
		List list = new ArrayList();
		
		// get the names from v5 cell data source 
		Iterator iterator= config.getConfigModel().getDataSourceList(1).iterator();
		// getDataSourceList is called here with a level key, while selectJdbcDriver passes a
		// provider to get one provider's list.
		while(iterator.hasNext()) {
			DataSource ds = (DataSource)iterator.next();
			if(ds == null || ds.getName() == null)
				continue;
			String name = ds.getName();
			// contains keeps duplicates out using case-sensitive String equality, so ds1 and DS1
			// both stay.
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v5 server data source 
		iterator= config.getConfigModel().getDataSourceList(2).iterator();
		while(iterator.hasNext()) {
			DataSource ds = (DataSource)iterator.next();
			if(ds == null || ds.getName() == null)
				continue;
			String name = ds.getName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v40 cell data source 
		iterator= config.getConfigModel().getWAS40DataSourceList(1).iterator();
		while(iterator.hasNext()) {
			WAS40DataSource ds = (WAS40DataSource)iterator.next();
			if(ds == null || ds.getName() == null)
				continue;
			String name = ds.getName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v40 server data source 
		iterator= config.getConfigModel().getWAS40DataSourceList(2).iterator();
		while(iterator.hasNext()) {
			WAS40DataSource ds = (WAS40DataSource)iterator.next();
			if(ds == null || ds.getName() == null)
				continue;
			String name = ds.getName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		return list;
	}

	/**
	 * Same walk as getDataSourceNames but over JNDI names, with the same order, duplicate and
	 * empty-value rules.
	 */
	protected  List getDataSourceJndiNames() {
		List list = new ArrayList();
		
		// get the names from v5 cell data source 
		Iterator iterator= config.getConfigModel().getDataSourceList(1).iterator();
		while(iterator.hasNext()) {
			DataSource ds = (DataSource)iterator.next();
			if(ds == null || ds.getJndiName() == null)
				continue;
			String name = ds.getJndiName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v5 server data source 
		iterator= config.getConfigModel().getDataSourceList(2).iterator();
		while(iterator.hasNext()) {
			DataSource ds = (DataSource)iterator.next();
			if(ds == null || ds.getJndiName() == null)
				continue;
			String name = ds.getJndiName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v40 cell data source 
		iterator= config.getConfigModel().getWAS40DataSourceList(1).iterator();
		while(iterator.hasNext()) {
			WAS40DataSource ds = (WAS40DataSource)iterator.next();
			if(ds == null || ds.getJndiName() == null)
				continue;
			String name = ds.getJndiName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		// get the names from v40 server data source 
		iterator= config.getConfigModel().getWAS40DataSourceList(2).iterator();
		while(iterator.hasNext()) {
			WAS40DataSource ds = (WAS40DataSource)iterator.next();
			if(ds == null || ds.getJndiName() == null)
				continue;
			String name = ds.getJndiName();
			if(name.length() > 0 && !list.contains(name))
				list.add(name);
		}
		
		return list;
	}

	/**
	 * Two cells, name and implementation class name, for rows added or edited from events; a null
	 * info or null field leaves an empty string.
	 */
	private String[] getDisplayStrs(DatabaseInfo databaseInfo) {
		String[] displayStrs = {"",""};
		if (databaseInfo == null){
			return displayStrs;
		}
		String jdbcName = databaseInfo.getName();
		if (jdbcName != null) {
			displayStrs[0] = jdbcName;
		}

		String implementationClassName = databaseInfo.getClassName();
		if (implementationClassName != null) {
			displayStrs[1] = implementationClassName;
		}

		return displayStrs;
	}	
	
	
	/**
	 * Builds the three data source cells with the V5 constant in the type column; selectDataSource
	 * reads that column back to choose the V5 model lookup.
	 */
	private String[] getDisplayStrs(DataSource dataSource) {
		String[] displayStrs = {"","",DATASOURCE_V5_TYPE};
		if (dataSource == null)
			return displayStrs;
		
		String dataSourceName = dataSource.getName();
		if (dataSourceName != null)
			displayStrs[0] = dataSourceName;
		
		String jndiName = dataSource.getJndiName();
		if (jndiName != null)
			displayStrs[1] = jndiName;

		return displayStrs;
	}
 
	/**
	 * Same cells as the DataSource overload, so rows added from listener events match rows loaded
	 * from the model.
	 */
	private String[] getDisplayStrs(DataSourceInfo dataSourceInfo) {
		String[] displayStrs = {"","",DATASOURCE_V5_TYPE};
		if (dataSourceInfo == null)
			return displayStrs;
		
		String dataSourceName = dataSourceInfo.getDsName();
		if (dataSourceName != null)
			displayStrs[0] = dataSourceName;
		
		String jndiName = dataSourceInfo.getDsJndiName();
		if (jndiName != null)
			displayStrs[1] = jndiName;

		return displayStrs;
	}
	
	
	/**
	 * Provider cells as loaded by resetPageFields: name and implementation class name, empty when
	 * null.
	 */
	private String[] getDisplayStrs(JDBCProvider jdbcProvider) {
		String[] displayStrs = {"",""};
		if (jdbcProvider == null){
			return displayStrs;
		}
		String jdbcName = jdbcProvider.getName();
		if (jdbcName != null) {
			displayStrs[0] = jdbcName;
		}

		String implementationClassName = jdbcProvider.getImplementationClassName();
		if (implementationClassName != null) {
			displayStrs[1] = implementationClassName;
		}

		return displayStrs;
	}	
	
	/**
	 * Builds name, value and type cells for a property. A value whose property name is exactly
	 * password, case-sensitive, is shown as asterisks of the same length, so secret appears as six
	 * asterisks; the model value is not changed.
	 */
	private String[] getDisplayStrs(J2EEResourceProperty resourceProperty) {
		String[] displayStrs = {"","",""};
		if (resourceProperty == null)
			return displayStrs;
		
		String resourcePropertyName = resourceProperty.getName();
		if (resourcePropertyName != null)
			displayStrs[0] = resourcePropertyName;
		
		String valueName = resourceProperty.getValue();
		if (valueName != null) {
			// the string is replaced by "*" if its corresponding property is "password"
			if ("password".equals(resourcePropertyName) && valueName !=null ){
				// The length is saved before valueName is reused to build the mask.
				int valueNameLen = valueName.length();
				valueName = new String();
				for(int i=0; i<valueNameLen; i++)
					valueName += "*";
			}

			displayStrs[1] = valueName;
		}
			
		
		String typeName = resourceProperty.getType();
		if (typeName != null)
			displayStrs[2] = typeName;

		return displayStrs;
	}

	/**
	 * Same masking and cells for an info object, used when rows are added or edited from listener
	 * events.
	 */
	private String[] getDisplayStrs(ResourcePropertyInfo resourcePropertyInfo) {
		String[] displayStrs = {"","",""};
		if (resourcePropertyInfo == null)
			return displayStrs;
		
		String resourcePropertyName = resourcePropertyInfo.getName();
		if (resourcePropertyName != null)
			displayStrs[0] = resourcePropertyName;
		
		String valueName = resourcePropertyInfo.getValue();
		if (valueName != null) {
			// the string is replaced by "*" if its corresponding property is "password"
			if ("password".equals(resourcePropertyName) && valueName !=null ){
				int valueNameLen = valueName.length();
				valueName = new String();
				for(int i=0; i<valueNameLen; i++)
					valueName += "*";
			}

			displayStrs[1] = valueName;
		}
			
		
		String typeName = resourcePropertyInfo.getType();
		if (typeName != null)
			displayStrs[2] = typeName;

		return displayStrs;
	}

	/**
	 * WAS40 cells carry the V4 constant, which routes selectDataSource to the WAS40 lookup with
	 * the boundary offset.
	 */
	private String[] getDisplayStrs(WAS40DataSource dataSource) {
		String[] displayStrs = {"","",DATASOURCE_V4_TYPE};
		if (dataSource == null)
			return displayStrs;
		
		String dataSourceName = dataSource.getName();
		if (dataSourceName != null)
			displayStrs[0] = dataSourceName;
			
		String jndiName = dataSource.getJndiName();
		if (jndiName != null)
			displayStrs[1] = jndiName;
		return displayStrs;
	}
	
	/**
	 * Info counterpart of the WAS40DataSource overload, used by the add and edit WAS40 methods of
	 * both levels.
	 */
	private String[] getDisplayStrs(WAS40DataSourceInfo dataSourceInfo) {
		String[] displayStrs = {"","",DATASOURCE_V4_TYPE};
		if (dataSourceInfo == null)
			return displayStrs;
		
		String dataSourceName = dataSourceInfo.getDsName();
		if (dataSourceName != null)
			displayStrs[0] = dataSourceName;
			
		String jndiName = dataSourceInfo.getDsJndiName();
		if (jndiName != null)
			displayStrs[1] = jndiName;
		return displayStrs;
	}
	
	protected String getPageTitle() {
		return WebSphereUIPlugin.getResourceStr("L-DatasourcePageTitle");
	}

	/**
	 * Aliases come from the configuration model and are handed to the data source wizards.
	 */
	protected String[] getJaasAuthenticationAliases() {
		return config.getConfigModel().getJaasAuthAliases();
	}

	/**
	 * @return the JDBC provider helper for the server runtime, created on first use
	 */
	com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper getJdbcProviderHelper() {
		// Built from the server runtime's location on the first call and cached afterwards, so
		// server and its runtime must be available by the time the first wizard opens.
		if (jdbcProviderHelper == null) {
			
			jdbcProviderHelper = new
				com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper(server.getRuntime().getLocation());
		}
		return jdbcProviderHelper;
	}
	
	protected boolean isScoped() {
		return true;
	}

	/**
	 * Removes a provider row and picks the new selection: the previous row if one exists, else the
	 * new first row, else none. Removing row 2 of 4 selects row 1; removing row 0 of 3 selects the
	 * new row 0; removing the only row sets the index to -1. Each case ends in selectJdbcDriver so
	 * dependent tables and buttons follow.
	 */
	void removeDatabase(int index) {
		jdbcDriverTable.remove(index);
		if (index > 0) {
			jdbcDriverTable.setSelection(index-1);
			selectJdbcDriver();
		}
		else if (index == 0 && jdbcDriverTable.getItemCount() > 0) {
			jdbcDriverTable.setSelection(0);
			selectJdbcDriver();
		}
		else {
			selectedJdbcDriverIndex = -1;
			selectJdbcDriver();
		}	
	}

	/**
	 * A V5 row sits before the boundary, so removing one lowers dataSourceV4TypeStartIndex by one:
	 * with boundary 3, removing row 1 makes it 2, and the WAS40 rows now start at row 2. The
	 * selection then moves as in removeDatabase.
	 */
	void removeDataSource(int index) {
		dataSourceTable.remove(index);
		dataSourceV4TypeStartIndex--;
		if (index > 0) {
			dataSourceTable.setSelection(index-1);
			selectDataSource();
		}
		else if (index == 0 && dataSourceTable.getItemCount() > 0) {
			dataSourceTable.setSelection(0);
			selectDataSource();
		}
		else {
			selectedDataSourceIndex = -1;
			selectDataSource();
		}	
	}

	/**
	 * The index counts within the WAS40 list and is shifted by the boundary before the row is
	 * removed; the boundary stays, since only V5 rows lie before it.
	 */
	void removeWAS40DataSource(int index) {
		index += dataSourceV4TypeStartIndex;
		dataSourceTable.remove(index);
		if (index > 0) {
			dataSourceTable.setSelection(index-1);
			selectDataSource();
		}
		else if (index == 0 && dataSourceTable.getItemCount() > 0) {
			dataSourceTable.setSelection(0);
			selectDataSource();
		}
		else {
			selectedDataSourceIndex = -1;
			selectDataSource();
		}	
	}

	/**
	 * Removes a property row and selects the previous or first remaining row, or none, before
	 * refreshing the property buttons.
	 */
	void removeResourceProperty(int index) {
		resourcePropertyTable.remove(index);
		if (index > 0) {
			resourcePropertyTable.setSelection(index-1);
			selectResourceProperty();
		}
		else if (index == 0 && resourcePropertyTable.getItemCount() > 0) {
			resourcePropertyTable.setSelection(0);
			selectResourceProperty();
		}
		else {
			selectedResourcePropertyIndex = -1;
			selectResourceProperty();
		}	
	}

	/**
	 * Level-2 counterpart of removeDatabase, cascading through selectServerJdbcDriver.
	 */
	void removeServerDatabase(int index) {
		jdbcDriverServerTable.remove(index);
		if (index > 0) {
			jdbcDriverServerTable.setSelection(index-1);
			selectServerJdbcDriver();
		}
		else if (index == 0 && jdbcDriverServerTable.getItemCount() > 0) {
			jdbcDriverServerTable.setSelection(0);
			selectServerJdbcDriver();
		}
		else {
			selectedServerJdbcDriverIndex = -1;
			selectServerJdbcDriver();
		}	
	}

	/**
	 * Level-2 counterpart of removeDataSource, lowering the server boundary by one.
	 */
	void removeServerDataSource(int index) {
		dataSourceServerTable.remove(index);
		dataSourceV4TypeStartServerIndex--;
		if (index > 0) {
			dataSourceServerTable.setSelection(index-1);
			selectServerDataSource();
		}
		else if (index == 0 && dataSourceServerTable.getItemCount() > 0) {
			dataSourceServerTable.setSelection(0);
			selectServerDataSource();
		}
		else {
			selectedServerDataSourceIndex = -1;
			selectServerDataSource();
		}	
	}
	
	/**
	 * Level-2 counterpart of removeWAS40DataSource, offset by the server boundary.
	 */
	void removeServerWAS40DataSource(int index) {
		index += dataSourceV4TypeStartServerIndex;
		dataSourceServerTable.remove(index);
		if (index > 0) {
			dataSourceServerTable.setSelection(index-1);
			selectServerDataSource();
		}
		else if (index == 0 && dataSourceServerTable.getItemCount() > 0) {
			dataSourceServerTable.setSelection(0);
			selectServerDataSource();
		}
		else {
			selectedServerDataSourceIndex = -1;
			selectServerDataSource();
		}	
	}

	/**
	 * Level-2 counterpart of removeResourceProperty.
	 */
	void removeServerResourceProperty(int index) {
		resourcePropertyServerTable.remove(index);
		if (index > 0) {
			resourcePropertyServerTable.setSelection(index-1);
			selectServerResourceProperty();
		}
		else if (index == 0 && resourcePropertyServerTable.getItemCount() > 0) {
			resourcePropertyServerTable.setSelection(0);
			selectServerResourceProperty();
		}
		else {
			selectedServerResourcePropertyIndex = -1;
			selectServerResourceProperty();
		}	
	}

	/**
	 * Reloads both provider tables from the configuration model and lets the select methods
	 * cascade into data sources and properties. updating is held true while rows are rebuilt so
	 * the table selection handlers stay idle. Each area is skipped if its table has not been
	 * created yet.
	 */
	protected void resetPageFields() {
		
		// cell area
		updating = true;
		
		// database 
		if(jdbcDriverTable != null){ 			
			updating = true;
			jdbcDriverTable.removeAll();
						
			// Rows are added in model order, so row i matches getJDBCProvider(1, i) in the later
			// lookups.
			Vector jdbcDriverLst = config.getConfigModel().getJDBCProviderResources(1);
			Iterator jdbcDriverIter = jdbcDriverLst.iterator();
			JDBCProvider curJdbcDriver = null;
			while(jdbcDriverIter.hasNext()) {
				curJdbcDriver = (JDBCProvider)jdbcDriverIter.next();
				TableItem item = new TableItem(jdbcDriverTable, SWT.NONE);
				item.setText(getDisplayStrs(curJdbcDriver));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
			}

			// update selection status
			selectJdbcDriver();
			
			// After the cascade has set the edit and remove states, read-only pages lose every add
			// and remove button; writable pages only need add provider switched on here, since the
			// other add buttons depend on a selection.
			if (readOnly) {
				addDatabaseButton.setEnabled(false);
				removeDatabaseButton.setEnabled(false);
				
				addDataSourceButton.setEnabled(false);
				removeDataSourceButton.setEnabled(false);
				
				addResourcePropertyButton.setEnabled(false);
				removeResourcePropertyButton.setEnabled(false);
			
			} else {
				addDatabaseButton.setEnabled(true);
			}
			updating = false;	
		}

		// server area
		if(jdbcDriverServerTable != null){ 			
			updating = true;
			jdbcDriverServerTable.removeAll();
						
			// Same rebuild for level 2, so row i matches getJDBCProvider(2, i).
			Vector jdbcDriverLst = config.getConfigModel().getJDBCProviderResources(2);
			Iterator jdbcDriverIter = jdbcDriverLst.iterator();
			JDBCProvider curJdbcDriver = null;
			while(jdbcDriverIter.hasNext()) {
				curJdbcDriver = (JDBCProvider)jdbcDriverIter.next();
				TableItem item = new TableItem(jdbcDriverServerTable, SWT.NONE);
				item.setText(getDisplayStrs(curJdbcDriver));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
			}

			// update selection status
			selectServerJdbcDriver();
			
			if (readOnly) {
				addServerDatabaseButton.setEnabled(false);
				removeServerDatabaseButton.setEnabled(false);
				
				addServerDataSourceButton.setEnabled(false);
				removeServerDataSourceButton.setEnabled(false);
				
				addServerResourcePropertyButton.setEnabled(false);
				removeServerResourcePropertyButton.setEnabled(false);
			
			} else {
				addServerDatabaseButton.setEnabled(true);
			}
			updating = false;	
		}

				
		updating = false;
	}

	/**
	 * Reads the selected data source row, sets the button states, then resolves the row to a model
	 * object through its type column and reloads the property table, selecting the last property.
	 * Any exception, for instance from getItem when nothing is selected, lands in the catch block,
	 * which clears the data source selection and the property table.
	 */
	protected void selectDataSource() {
		try {
			selectedDataSourceIndex = dataSourceTable.getSelectionIndex();
			if (selectedDataSourceIndex < 0 || selectedDataSourceIndex >= dataSourceTable.getItemCount()) {
				// disable the edit & remove data source buttons
				removeDataSourceButton.setEnabled(false);
				editDataSourceButton.setEnabled(false); 
				addResourcePropertyButton.setEnabled(false);
			}
			else {
				// enable the data source button
				removeDataSourceButton.setEnabled(!readOnly);
				editDataSourceButton.setEnabled(true);
				addResourcePropertyButton.setEnabled(!readOnly);
			}
			// With boundary 2, V5 row 1 maps to getDataSource(1, provider) and V4 row 4 maps to
			// getWAS40DataSource(2, provider); a row whose type text is neither leaves
			// curDataSource null.
			J2EEResourceFactory curDataSource = null;
			
			// determine if v5 or v4 type 
			String typeStr = dataSourceTable.getItem(selectedDataSourceIndex).getText(2);
			if(DATASOURCE_V5_TYPE.equals(typeStr))
				curDataSource = config.getDataSource(selectedDataSourceIndex, selectedJDBCProvider);
			else if (DATASOURCE_V4_TYPE.equals(typeStr))
				curDataSource = config.getWAS40DataSource(selectedDataSourceIndex-dataSourceV4TypeStartIndex, selectedJDBCProvider);
			
			// When no object is found, selectedDataSource and the property table keep their
			// previous contents.
			if(curDataSource != null)
			{
				selectedDataSource = curDataSource;

				// update the resource property table
				resourcePropertyTable.removeAll();
				// Rows are added in model order so a row index matches the position
				// getResourceProperty expects.
				List resourcePropertyLst = config.getConfigModel().getResourcePropertyList(curDataSource);
				Iterator resourcePropertyIter = resourcePropertyLst.iterator();
				J2EEResourceProperty curResourceProperty = null;
				while (resourcePropertyIter.hasNext()) {
					curResourceProperty = (J2EEResourceProperty) resourcePropertyIter.next();
					TableItem item = new TableItem(resourcePropertyTable, SWT.NONE);
					item.setText(getDisplayStrs(curResourceProperty));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
				
				// update selection to the last property, if any
				if (resourcePropertyLst.size() >= 0)
					resourcePropertyTable.setSelection(resourcePropertyTable.getItemCount() - 1);
				
				// update selection status
				selectResourceProperty();
			
			}			
			
		}catch (Exception e) {
			// No data source currently selected
			selectedDataSourceIndex = -1;
			// Catch path: the page falls back to no data source and an empty property table, and
			// selectResourceProperty then disables property edit and remove.
			selectedDataSource = null;

			// update the resource property table
			resourcePropertyTable.removeAll();

			selectResourceProperty();
		}

	}

	/**
	 * Reads the selected provider row, sets the provider and add data source buttons, resolves the
	 * provider from the level-1 model and rebuilds the data source table as all V5 rows followed
	 * by all WAS40 rows, recording the boundary between them. It then selects the last data source
	 * and cascades into selectDataSource; an exception empties the data source table and cascades
	 * that empty state.
	 */
	protected void selectJdbcDriver() {
		try {
			selectedJdbcDriverIndex = jdbcDriverTable.getSelectionIndex();
			if (selectedJdbcDriverIndex < 0 || selectedJdbcDriverIndex >= jdbcDriverTable.getItemCount()) {
					
				removeDatabaseButton.setEnabled(false);
				editDatabaseButton.setEnabled(false);
				
				addDataSourceButton.setEnabled(false);
				addResourcePropertyButton.setEnabled(false);
			}
			else{
				// enable the driver button
				removeDatabaseButton.setEnabled(!readOnly);
				editDatabaseButton.setEnabled(true);
				
				addDataSourceButton.setEnabled(!readOnly);
			}	
		
		
			// find jdbc driver
			JDBCProvider curJdbcDriver = config.getJDBCProvider(1, selectedJdbcDriverIndex);
			// When the lookup returns null, the data source table and selectedJDBCProvider keep
			// their previous state.
			if(curJdbcDriver != null){
				// assign the current jdbc driver
				selectedJDBCProvider = curJdbcDriver;

				// update the data source table
				dataSourceTable.removeAll();
				
				WASConfigurationModel configModel = config.getConfigModel();

				Vector dataSourceLst = configModel.getDataSourceList(curJdbcDriver);
				if(dataSourceLst != null){
					Iterator dataSourceIter = dataSourceLst.iterator();
					DataSource curDataSource = null;
					while(dataSourceIter.hasNext()) {
						curDataSource = (DataSource)dataSourceIter.next();
						TableItem item = new TableItem(dataSourceTable, SWT.NONE);
						item.setText(getDisplayStrs(curDataSource));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// The boundary is taken after the V5 loop: with 2 V5 and 3 WAS40 data sources it
				// is 2, and rows 2 to 4 hold WAS40 entries 0 to 2.
				dataSourceV4TypeStartIndex = dataSourceTable.getItemCount();
				
				Vector was40DataSourceLst = configModel.getWAS40DataSourceList(curJdbcDriver);
				if(was40DataSourceLst != null){
					Iterator was40DataSourceIter = was40DataSourceLst.iterator();
					WAS40DataSource curDataSource = null;
					while(was40DataSourceIter.hasNext()) {
						curDataSource = (WAS40DataSource)was40DataSourceIter.next();
						TableItem item = new TableItem(dataSourceTable, SWT.NONE);
						item.setText(getDisplayStrs(curDataSource));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}					
				}
			
				// update selection to the last data source, if any
				if (dataSourceTable.getItemCount() >= 0) {
					// Selects the last row, which is the last WAS40 entry when any exist; with an
					// empty table the index passed is -1.
					dataSourceTable.setSelection(dataSourceTable.getItemCount() - 1);
					selectDataSource();
				}
			
		
			}
		}catch (Exception e) {
			// No jdbc driver currently selected
			selectedJdbcDriverIndex = -1;

			// no need update the data source table, just empty
			dataSourceTable.removeAll();
			selectDataSource();
		}

	}

	/**
	 * Updates the selected property and the edit and remove buttons. A lookup that returns null
	 * leaves selectedResourceProperty as it was while still enabling the buttons; an exception
	 * disables both and clears the selection.
	 */
	protected void selectResourceProperty() {

		try {
			selectedResourcePropertyIndex = resourcePropertyTable.getSelectionIndex();
			if (selectedResourcePropertyIndex >= 0) {
			
				// find resource property
				J2EEResourceProperty curResourceProperty = config.getResourceProperty(selectedDataSource, selectedResourcePropertyIndex);
				if(curResourceProperty != null){	
					selectedResourceProperty = curResourceProperty;
				}
				
				// update button status
				removeResourcePropertyButton.setEnabled(!readOnly);
				editResourcePropertyButton.setEnabled(true);
			}
			else {
				// no resource property
				removeResourcePropertyButton.setEnabled(false);
				editResourcePropertyButton.setEnabled(false);
			}
		}catch (Exception e) {
			// no current resource property
			selectedResourcePropertyIndex = -1;
			selectedResourceProperty = null;

			// disable all buttons
			removeResourcePropertyButton.setEnabled(false);
			editResourcePropertyButton.setEnabled(false);
		}

	}

	/**
	 * Level-2 counterpart of selectDataSource, using dataSourceServerTable,
	 * selectedServerJDBCProvider and the server boundary, and cascading into
	 * selectServerResourceProperty.
	 */
	protected void selectServerDataSource() {
		try {
			selectedServerDataSourceIndex = dataSourceServerTable.getSelectionIndex();
			if (selectedServerDataSourceIndex < 0 || selectedServerDataSourceIndex >= dataSourceServerTable.getItemCount()) {
				// disable the edit & remove data source buttons
				removeServerDataSourceButton.setEnabled(false);
				editServerDataSourceButton.setEnabled(false); 
				addServerResourcePropertyButton.setEnabled(false);
			}
			else {
				// enable the data source button
				removeServerDataSourceButton.setEnabled(!readOnly);
				editServerDataSourceButton.setEnabled(true);
				addServerResourcePropertyButton.setEnabled(!readOnly);
			}
			J2EEResourceFactory curDataSource = null;
			
			// determine if v5 or v4 type 
			String typeStr = dataSourceServerTable.getItem(selectedServerDataSourceIndex).getText(2);
			// Same type-column rule as level 1: V5 rows index the V5 list directly, V4 rows
			// subtract dataSourceV4TypeStartServerIndex.
			if(DATASOURCE_V5_TYPE.equals(typeStr))
				curDataSource = config.getDataSource(selectedServerDataSourceIndex, selectedServerJDBCProvider);
			else if (DATASOURCE_V4_TYPE.equals(typeStr))
				curDataSource = config.getWAS40DataSource(selectedServerDataSourceIndex-dataSourceV4TypeStartServerIndex, selectedServerJDBCProvider);
			
			if(curDataSource != null)
			{
				selectedServerDataSource = curDataSource;

				// update the resource property table
				resourcePropertyServerTable.removeAll();
				List resourcePropertyLst = config.getConfigModel().getResourcePropertyList(curDataSource);
				Iterator resourcePropertyIter = resourcePropertyLst.iterator();
				J2EEResourceProperty curResourceProperty = null;
				while (resourcePropertyIter.hasNext()) {
					curResourceProperty = (J2EEResourceProperty) resourcePropertyIter.next();
					TableItem item = new TableItem(resourcePropertyServerTable, SWT.NONE);
					item.setText(getDisplayStrs(curResourceProperty));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
			
				// update selection to the last property, if any
				if (resourcePropertyLst.size() >= 0)
					resourcePropertyServerTable.setSelection(resourcePropertyServerTable.getItemCount() - 1);
			
				// update selection status
				selectServerResourceProperty();
			
			}			
			
		}catch (Exception e) {
			// No data source currently selected
			selectedServerDataSourceIndex = -1;
			selectedServerDataSource = null;

			// update the resource property table
			resourcePropertyServerTable.removeAll();

			selectServerResourceProperty();
		}

	}

	/**
	 * Level-2 counterpart of selectJdbcDriver, resolving providers with key 2 and recording
	 * dataSourceV4TypeStartServerIndex.
	 */
	protected void selectServerJdbcDriver() {
		try {
			selectedServerJdbcDriverIndex = jdbcDriverServerTable.getSelectionIndex();
			if (selectedServerJdbcDriverIndex < 0 || selectedServerJdbcDriverIndex >= jdbcDriverServerTable.getItemCount()) {
					
				removeServerDatabaseButton.setEnabled(false);
				editServerDatabaseButton.setEnabled(false);
				
				addServerDataSourceButton.setEnabled(false);
				addServerResourcePropertyButton.setEnabled(false);
			}
			else{
				// enable the driver button
				removeServerDatabaseButton.setEnabled(!readOnly);
				editServerDatabaseButton.setEnabled(true);
				
				addServerDataSourceButton.setEnabled(!readOnly);
			}	
		
		
			// find jdbc driver
			JDBCProvider curJdbcDriver = config.getJDBCProvider(2, selectedServerJdbcDriverIndex);
			if(curJdbcDriver != null){
				// assign the current jdbc driver
				selectedServerJDBCProvider = curJdbcDriver;

				// update the data source table
				dataSourceServerTable.removeAll();
				
				WASConfigurationModel configModel = config.getConfigModel();

				Vector dataSourceLst = configModel.getDataSourceList(curJdbcDriver);
				if(dataSourceLst != null){
					Iterator dataSourceIter = dataSourceLst.iterator();
					DataSource curDataSource = null;
					while(dataSourceIter.hasNext()) {
						curDataSource = (DataSource)dataSourceIter.next();
						TableItem item = new TableItem(dataSourceServerTable, SWT.NONE);
						item.setText(getDisplayStrs(curDataSource));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// Server boundary, taken after the V5 rows are loaded and before the WAS40 rows
				// are appended.
				dataSourceV4TypeStartServerIndex = dataSourceServerTable.getItemCount();
				
				Vector was40DataSourceLst = configModel.getWAS40DataSourceList(curJdbcDriver);
				if(was40DataSourceLst != null){
					Iterator was40DataSourceIter = was40DataSourceLst.iterator();
					WAS40DataSource curDataSource = null;
					while(was40DataSourceIter.hasNext()) {
						curDataSource = (WAS40DataSource)was40DataSourceIter.next();
						TableItem item = new TableItem(dataSourceServerTable, SWT.NONE);
						item.setText(getDisplayStrs(curDataSource));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}					
				}
			
				// update selection to the last data source, if any
				if (dataSourceServerTable.getItemCount() >= 0) {
					// Selects the last server data source row and cascades into its properties.
					dataSourceServerTable.setSelection(dataSourceServerTable.getItemCount() - 1);
					selectServerDataSource();
				}
			
		
			}
		}catch (Exception e) {
			// No jdbc driver currently selected
			selectedServerJdbcDriverIndex = -1;

			// no need update the data source table, just empty
			dataSourceServerTable.removeAll();
			selectServerDataSource();
		}

	}

	/**
	 * Level-2 counterpart of selectResourceProperty, looking properties up in
	 * selectedServerDataSource.
	 */
	protected void selectServerResourceProperty() {

		try {
			selectedServerResourcePropertyIndex = resourcePropertyServerTable.getSelectionIndex();
			if (selectedServerResourcePropertyIndex >= 0) {
			
				// find resource property
				J2EEResourceProperty curResourceProperty = config.getResourceProperty(selectedServerDataSource, selectedServerResourcePropertyIndex);
				if(curResourceProperty != null){	
					selectedServerResourceProperty = curResourceProperty;
				}
				
				// update button status
				removeServerResourcePropertyButton.setEnabled(!readOnly);
				editServerResourcePropertyButton.setEnabled(true);
			}
			else {
				// no resource property
				removeServerResourcePropertyButton.setEnabled(false);
				editServerResourcePropertyButton.setEnabled(false);
			}
		}catch (Exception e) {
			// no current resource property
			selectedServerResourcePropertyIndex = -1;
			selectedServerResourceProperty = null;

			// disable all buttons
			removeServerResourcePropertyButton.setEnabled(false);
			editServerResourcePropertyButton.setEnabled(false);
		}

	}

	
	
}

/*
 * Presents three linked tables: JDBC drivers, the data sources of the selected driver, and the
 * resource properties of the selected data source. Each Add, Edit and Remove handler opens a
 * dialog and then hands a command to the command manager. The handlers do not change table rows
 * themselves; rows change when the configuration fires a named property-change event, which the
 * listener from addChangeListener routes to the matching add, edit or remove method. A selection
 * cascades downward: selectJdbcDriver refills the data source table and calls selectDataSource,
 * which refills the property table and calls selectResourceProperty. The updating flag blocks
 * handlers while a dialog or cascade is running, and setConfiguration must follow
 * createPartControl because it fills the tables built there.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.ejs.models.base.resources.ResourceProviderRef;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceFactoryGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourcePropertyGen;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceProviderGen;
import com.ibm.ejs.models.base.resources.gen.JDBCDriverGen;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.command.AddDataSourceCommand;
import com.ibm.etools.websphere.tools.command.AddDatabaseCommand;
import com.ibm.etools.websphere.tools.command.AddResourcePropertyCommand;
import com.ibm.etools.websphere.tools.command.EditDataSourceCommand;
import com.ibm.etools.websphere.tools.command.EditDatabaseCommand;
import com.ibm.etools.websphere.tools.command.EditResourcePropertyCommand;
import com.ibm.etools.websphere.tools.command.RemoveDataSourceCommand;
import com.ibm.etools.websphere.tools.command.RemoveDatabaseCommand;
import com.ibm.etools.websphere.tools.command.RemoveResourcePropertyCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;
import com.ibm.etools.websphere.tools.util.DataSourceInfo;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * Configuration editor page for JDBC drivers, their data sources and the
 * data sources' resource properties.
 */
public class ConfigurationDataSourceEditorPage extends EditorPart implements IConfigurationEditorPage
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Model that is queried by index for drivers, data sources and properties, and that fires the
	 * change events. It is null until setConfiguration runs, and dispose checks for that.
	 */
	protected ServerConfiguration config;
    /**
     * Set through setCommandManager. While it is null, every handler still builds its command but
     * never executes it, so the user's edits are dropped.
     */
    protected ICommandManager commandManager;

	protected Table jdbcDriverTable;
	protected Table dataSourceTable;
	protected Table resourcePropertyTable;

	/**
	 * Mirrors jdbcDriverTable's selection index, with -1 meaning no row. The driver object is
	 * replaced only when a lookup succeeds, so the -1 paths leave the previous driver in place.
	 */
	protected int selectedJdbcDriverIndex = -1;
	protected JDBCDriver selectedJDBCDriver = null;

	/**
	 * Index into the data sources of selectedJDBCDriver, not into the whole configuration, with -1
	 * meaning no row.
	 */
	protected int selectedDataSourceIndex = -1;
	protected DataSource selectedDataSource = null;

	/**
	 * Index into the properties of selectedDataSource. The catch path in selectResourceProperty
	 * resets both the index and the property.
	 */
	protected int selectedResourcePropertyIndex = -1;
	protected J2EEResourceProperty selectedResourceProperty = null;

	/**
	 * Enabled only while a driver row is selected (see selectJdbcDriver). The Add button for
	 * drivers has no field because it is never disabled.
	 */
	protected Button removeDatabaseButton;
	protected Button editDatabaseButton;

	/**
	 * The data source Add button is enabled only while a driver is selected, so a new data source
	 * always has a parent driver row.
	 */
	protected Button addDataSourceButton;
	protected Button removeDataSourceButton;
	protected Button editDataSourceButton;

	/**
	 * The property Add button is enabled only while a data source row is selected (see
	 * selectDataSource).
	 */
	protected Button addResourcePropertyButton;
	protected Button removeResourcePropertyButton;
	protected Button editResourcePropertyButton;



	/**
	 * Reentrancy guard shared by every selection and button handler. It is set while a dialog is
	 * open or a selection cascade runs, so clicks and selection events arriving meanwhile are
	 * ignored.
	 */
	protected boolean updating;

    /**
     * Optional companion page. When set, its default data source list is rebuilt after a data
     * source is added or removed.
     */
    private ConfigurationEjbEditorPage ejbEditorPage = null;
	/**
	 * Listener of changes made to the server configuration
	 */
	protected PropertyChangeListener listener;

	/**
	 * Routes configuration events by property name. Add and edit events carry the row index in the
	 * old value and the info object in the new value, while remove events carry the index in the
	 * new value.
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("addDatabase".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					DatabaseInfo db = (DatabaseInfo) e.getNewValue();
					addDatabase(db);
				}
				else if ("removeDatabase".equals(e.getPropertyName())) {
					Integer selectIndex = (Integer) e.getNewValue();
					removeDatabase(selectIndex);
				}
				else if ("editDatabase".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					DatabaseInfo db = (DatabaseInfo) e.getNewValue();
					editDatabase(tableIndex.intValue(), db);
				}
				else if ("addDataSource".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					DataSourceInfo ds = (DataSourceInfo) e.getNewValue();
					addDataSource(ds);
                    // The EJB page lists data sources too, so it is rebuilt whenever the set of
                    // data sources changes. Edits do not trigger this rebuild.
                    if (ejbEditorPage != null)
                       ejbEditorPage.createDefaultDataSourceLst();
				}
				else if ("removeDataSource".equals(e.getPropertyName())) {
					Integer selectIndex = (Integer) e.getNewValue();
					removeDataSource(selectIndex);
                    if (ejbEditorPage != null)
                       ejbEditorPage.createDefaultDataSourceLst();
				}
				else if ("editDataSource".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					DataSourceInfo ds = (DataSourceInfo) e.getNewValue();
					editDataSource(tableIndex.intValue(), ds);
				}
				else if ("addResourceProperty".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					ResourcePropertyInfo prop = (ResourcePropertyInfo) e.getNewValue();
					addResourceProperty(prop);
				}
				else if ("removeResourceProperty".equals(e.getPropertyName())) {
					Integer selectIndex = (Integer) e.getNewValue();
					removeResourceProperty(selectIndex);
				}
				else if ("editResourceProperty".equals(e.getPropertyName())) {
					Integer tableIndex = (Integer) e.getOldValue();
					ResourcePropertyInfo prop = (ResourcePropertyInfo) e.getNewValue();
					editResourceProperty(tableIndex.intValue(), prop);
				}
			}
		};
		// Kept in the listener field so that dispose can unregister the same instance.
		config.addPropertyChangeListener(listener);
	}

	/**
	 * update the table with newly saved JDBCDriver info.
	 */
	void addDatabase(DatabaseInfo db) {
		// A null info is ignored. Otherwise the row is appended at the end and then selected, and
		// selectJdbcDriver refills the data source table for the new driver.
		if (db == null)
			return;
		int count = jdbcDriverTable.getItemCount();
		TableItem tableItem = new TableItem(jdbcDriverTable, SWT.NULL, count);
		tableItem.setText(new String[] {getDisplayStr(db)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));

		// Example: with 3 drivers listed, count is 3, so the new row goes in at index 3 and
		// becomes the selection.
		selectedJdbcDriverIndex = count;
		jdbcDriverTable.select(count);
		selectJdbcDriver();
	}

	/**
	 * update the table with newly saved datasource info.
	 */
	void addDataSource(DataSourceInfo ds) {
		// Appends and selects the new data source, then selectDataSource loads its (initially
		// listed) properties and updates the buttons.
		if (ds == null)
			return;
		int count = dataSourceTable.getItemCount();
		TableItem tableItem = new TableItem(dataSourceTable, SWT.NULL, count);
		tableItem.setText(new String[] {getDisplayStr(ds)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		
		selectedDataSourceIndex = count;
		dataSourceTable.select(count);
		selectDataSource();
	}

	/**
	 * update the table with newly saved resource property info.
	 */
	void addResourceProperty(ResourcePropertyInfo prop) {
		// Appends and selects the new property row. Unlike the other two add methods it does not
		// call selectResourceProperty, so it sets the index field directly.
		if (prop == null)
			return;
		int count = resourcePropertyTable.getItemCount();
		TableItem tableItem = new TableItem(resourcePropertyTable, SWT.NULL, count);
		tableItem.setText(new String[] {getDisplayStr(prop)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		
		selectedResourcePropertyIndex = count;
		resourcePropertyTable.select(count);
	}
	/**
	 * Creates the SWT controls for this workbench part.
	 *
	 * @param parent the parent control
	 */
	public void createPartControl(Composite parent) {
		// The real content composite is a child of a ScrolledComposite. The end of this method
		// sets the composite as the scrolled content and gives it a minimum size.
		Composite main = new Composite(new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL), SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two columns: a table on the left and a column of buttons on the right, repeated for each
		// of the three groups.
		layout.numColumns = 2;
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		main.setLayout(layout);
		
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		main.setLayoutData(data);


		WorkbenchHelp.setHelp(main, new String[] {"com.ibm.etools.websphere.tools.ceds0000"});

		// JDBC Driver List and Buttons
		Label label = new Label(main, SWT.NULL);
		label.setText(WebSpherePlugin.getResourceStr("L-JDBCDriverListLabel"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// createTable sets a height of 2 rows, but the GridData assigned just below replaces that
		// layout data, so the table ends up with a 60-pixel height hint and no width hint.
		jdbcDriverTable = createTable(main, 2, 200);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 60;
		jdbcDriverTable.setLayoutData(data);
		
		// add a listener to populate the DataSource table
		jdbcDriverTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				selectJdbcDriver();
				updating = false;
			}});
		WorkbenchHelp.setHelp(jdbcDriverTable, new String[] {"com.ibm.etools.websphere.tools.ceds0001", "com.ibm.etools.websphere.tools.ceds0000"});

		// Buttons
		Composite buttonComposite = new Composite(main, SWT.NULL);
		layout = new GridLayout();
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		buttonComposite.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buttonComposite.setLayoutData(data);

		Button button = new Button(buttonComposite, SWT.PUSH);
		button.setText(WebSpherePlugin.getResourceStr("L-Add"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		button.setLayoutData(data);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				// The dialog's return code is read after open returns. Only OK produces a command;
				// cancelling leaves the configuration unchanged.
				DatabaseDialog dialog = new DatabaseDialog(getEditorSite().getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {				
					AddDatabaseCommand command = new AddDatabaseCommand(config, dialog.getDatabaseInfo());
					if (commandManager != null)
						commandManager.executeCommand(command);
				}
				updating = false;
			}});
		WorkbenchHelp.setHelp(button, new String[] {"com.ibm.etools.websphere.tools.ceds0002", "com.ibm.etools.websphere.tools.ceds0000"});

		removeDatabaseButton = new Button(buttonComposite, SWT.PUSH);
		removeDatabaseButton.setEnabled(false);
		removeDatabaseButton.setText(WebSpherePlugin.getResourceStr("L-Remove"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeDatabaseButton.setLayoutData(data);
		removeDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				// The index is reset after the command is handed over. The row itself is removed
				// in removeDatabase when the configuration fires its removeDatabase event.
				if (selectedJdbcDriverIndex >=0) {
					updating = true;
					RemoveDatabaseCommand command = new RemoveDatabaseCommand(config, selectedJdbcDriverIndex);
					if (commandManager != null)
						commandManager.executeCommand(command);
					selectedJdbcDriverIndex = -1;
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(removeDatabaseButton, new String[] {"com.ibm.etools.websphere.tools.ceds0003", "com.ibm.etools.websphere.tools.ceds0000"});

		editDatabaseButton = new Button(buttonComposite, SWT.PUSH);
		editDatabaseButton.setEnabled(false);
		editDatabaseButton.setText(WebSpherePlugin.getResourceStr("L-Edit"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		editDatabaseButton.setLayoutData(data);
		editDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				if (selectedJdbcDriverIndex >= 0) {
					updating = true;
					// The driver and its installed resource provider are fetched by the table
					// index. This relies on the table rows staying in the same order as the
					// configuration's driver list.
					JDBCDriver jd = config.getJDBCDriver(selectedJdbcDriverIndex);
					ResourceProviderRef rpr = config.getInstalledResourceProvider(jd);

					// The info object is built before the null check, so DatabaseInfo receives a
					// null driver whenever the lookup fails.
					DatabaseInfo dbInfo = new DatabaseInfo(jd, rpr);
					if (jd != null) {
						DatabaseDialog dialog = new DatabaseDialog(getEditorSite().getShell(), dbInfo);
						dialog.open();
						if (dialog.getReturnCode() == Window.OK) {				
							EditDatabaseCommand command = new EditDatabaseCommand(config, selectedJdbcDriverIndex, dialog.getDatabaseInfo());
							if (commandManager != null)
								commandManager.executeCommand(command);
						}
					}
					else {
						// Logged at level 2 without the Logger.isLog() check that the other two
						// edit handlers make.
						Logger.println(2, this, "createPartControl()", "Error: cannot find the data source entry");
					}
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(editDatabaseButton, new String[] {"com.ibm.etools.websphere.tools.ceds0004", "com.ibm.etools.websphere.tools.ceds0000"});

		// empty spacer row between groups
		label = new Label(main, SWT.NULL);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// DataSource List table and Button
		label = new Label(main, SWT.NULL);
		label.setText(WebSpherePlugin.getResourceStr("L-DataSourceListLabel"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// As with the driver table, the 7-row height from createTable is replaced by a 60-pixel
		// height hint.
		dataSourceTable = createTable(main, 7, 200);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 60;
		dataSourceTable.setLayoutData(data);
		dataSourceTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				selectDataSource();
				updating = false;
			}});
		WorkbenchHelp.setHelp(dataSourceTable, new String[] {"com.ibm.etools.websphere.tools.ceds0005", "com.ibm.etools.websphere.tools.ceds0000"});

		buttonComposite = new Composite(main, SWT.NULL);
		layout = new GridLayout();
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		buttonComposite.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buttonComposite.setLayoutData(data);

		addDataSourceButton = new Button(buttonComposite, SWT.PUSH);
		addDataSourceButton.setText(WebSpherePlugin.getResourceStr("L-Add2"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		addDataSourceButton.setLayoutData(data);
		addDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				DataSourceDialog dialog = new DataSourceDialog(getEditorSite().getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {				
					// The new data source is attached to selectedJDBCDriver, the driver whose data
					// sources are currently shown.
					AddDataSourceCommand command = new AddDataSourceCommand(config, selectedJDBCDriver, dialog.getDataSourceInfo());
					if (commandManager != null)
						commandManager.executeCommand(command);
				}
				updating = false;
			}});
		WorkbenchHelp.setHelp(addDataSourceButton, new String[] {"com.ibm.etools.websphere.tools.ceds0006", "com.ibm.etools.websphere.tools.ceds0000"});

		removeDataSourceButton = new Button(buttonComposite, SWT.PUSH);
		removeDataSourceButton.setEnabled(false);
		removeDataSourceButton.setText(WebSpherePlugin.getResourceStr("L-Remove2"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeDataSourceButton.setLayoutData(data);

		removeDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				if (selectedDataSourceIndex >= 0) {
					updating = true;
					// The command identifies the data source by its position within the selected
					// driver's list, together with that driver.
					RemoveDataSourceCommand command = new RemoveDataSourceCommand(config, selectedDataSourceIndex, selectedJDBCDriver);
					if (commandManager != null)
						commandManager.executeCommand(command);
					selectedDataSourceIndex = -1;
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(removeDataSourceButton, new String[] {"com.ibm.etools.websphere.tools.ceds0007", "com.ibm.etools.websphere.tools.ceds0000"});

		editDataSourceButton = new Button(buttonComposite, SWT.PUSH);
		editDataSourceButton.setEnabled(false);
		editDataSourceButton.setText(WebSpherePlugin.getResourceStr("L-Edit2"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		editDataSourceButton.setLayoutData(data);
		editDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				if (selectedDataSourceIndex >= 0) {
					updating = true;
					// Same position-plus-parent lookup that selectDataSource uses, so the dialog
					// is pre-filled with the data source shown in the selected row.
					DataSource ds = config.getDataSource(selectedDataSourceIndex, selectedJDBCDriver);
					DataSourceInfo dsInfo = new DataSourceInfo(ds);
					if (ds != null) {
						DataSourceDialog dialog = new DataSourceDialog(getEditorSite().getShell(), dsInfo);
						dialog.open();
						if (dialog.getReturnCode() == Window.OK) {				
							EditDataSourceCommand command = new EditDataSourceCommand(config, selectedDataSourceIndex, selectedJDBCDriver, dialog.getDataSourceInfo());
							if (commandManager != null)
								commandManager.executeCommand(command);
						}
					}
					else {
						if (Logger.isLog()) {
							Logger.println(2, this, "createPartControl()", "Error: cannot find the data source entry");
						}
					}
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(editDataSourceButton, new String[] {"com.ibm.etools.websphere.tools.ceds0008", "com.ibm.etools.websphere.tools.ceds0000"});


		// empty spacer row between groups
		label = new Label(main, SWT.NULL);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// Resource Property List table and Button
		label = new Label(main, SWT.NULL);
		label.setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyListLabel"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		resourcePropertyTable = createTable(main, 7, 200);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 60;
		resourcePropertyTable.setLayoutData(data);
		resourcePropertyTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				selectResourceProperty();
				updating = false;
			}});
		WorkbenchHelp.setHelp(resourcePropertyTable, new String[] {"com.ibm.etools.websphere.tools.ceds0009", "com.ibm.etools.websphere.tools.ceds0000"});

		buttonComposite = new Composite(main, SWT.NULL);
		layout = new GridLayout();
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		buttonComposite.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buttonComposite.setLayoutData(data);

		addResourcePropertyButton = new Button(buttonComposite, SWT.PUSH);
		addResourcePropertyButton.setText(WebSpherePlugin.getResourceStr("L-Add3"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		addResourcePropertyButton.setLayoutData(data);
		addResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {				
					// The property is attached to selectedDataSource, the data source whose
					// properties are currently listed.
					AddResourcePropertyCommand command = new AddResourcePropertyCommand(config, selectedDataSource, dialog.getResourcePropertyInfo());
					if (commandManager != null)
						commandManager.executeCommand(command);
				}
				updating = false;
			}});
		WorkbenchHelp.setHelp(addResourcePropertyButton, new String[] {"com.ibm.etools.websphere.tools.ceds0010", "com.ibm.etools.websphere.tools.ceds0000"});

		removeResourcePropertyButton = new Button(buttonComposite, SWT.PUSH);
		removeResourcePropertyButton.setEnabled(false);
		removeResourcePropertyButton.setText(WebSpherePlugin.getResourceStr("L-Remove3"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeResourcePropertyButton.setLayoutData(data);

		removeResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				if (selectedResourcePropertyIndex >= 0) {
					updating = true;
					// The position is relative to selectedDataSource's property list.
					RemoveResourcePropertyCommand command = new RemoveResourcePropertyCommand(config, selectedResourcePropertyIndex, selectedDataSource);
					if (commandManager != null)
						commandManager.executeCommand(command);
					selectedResourcePropertyIndex = -1;
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(removeResourcePropertyButton, new String[] {"com.ibm.etools.websphere.tools.ceds0011", "com.ibm.etools.websphere.tools.ceds0000"});

		editResourcePropertyButton = new Button(buttonComposite, SWT.PUSH);
		editResourcePropertyButton.setEnabled(false);
		editResourcePropertyButton.setText(WebSpherePlugin.getResourceStr("L-Edit3"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		editResourcePropertyButton.setLayoutData(data);
		editResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				if (selectedResourcePropertyIndex >= 0) {
					updating = true;
					// The lookup by position within selectedDataSource must match the row order
					// that selectDataSource built from getResourcePropertyList.
					J2EEResourceProperty jp = config.getResourceProperty(selectedResourcePropertyIndex, selectedDataSource);
					ResourcePropertyInfo propInfo = new ResourcePropertyInfo(jp);
					if (jp != null) {
						ResourcePropertyDialog dialog = new ResourcePropertyDialog(getEditorSite().getShell(), propInfo);
						dialog.open();
						if (dialog.getReturnCode() == Window.OK) {				
							EditResourcePropertyCommand command = new EditResourcePropertyCommand(config, selectedResourcePropertyIndex, selectedDataSource, dialog.getResourcePropertyInfo());
							if (commandManager != null)
								commandManager.executeCommand(command);
						}
					}
					else {
						if (Logger.isLog()) {
							Logger.println(2, this, "createPartControl()", "Error: cannot find the resource property entry");
						}
					}
					updating = false;
				}
			}});
		WorkbenchHelp.setHelp(editResourcePropertyButton, new String[] {"com.ibm.etools.websphere.tools.ceds0012", "com.ibm.etools.websphere.tools.ceds0000"});
	
		((ScrolledComposite)main.getParent()).setContent(main);
		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		((ScrolledComposite)main.getParent()).setExpandHorizontal(true);
		((ScrolledComposite)main.getParent()).setMinWidth(p.x);
		((ScrolledComposite)main.getParent()).setExpandVertical(true);
		((ScrolledComposite)main.getParent()).setMinHeight(p.y);		
	}

	/**
	 * Builds a single-selection, bordered table with a vertical scrollbar. Its height hint is the
	 * item height times lines; for example, an item height of 18 and 7 lines gives 126 pixels.
	 */
	private Table createTable (Composite parent, int lines, int widthHint) {
		int style = SWT.SINGLE | SWT.V_SCROLL;
		Table table = new Table(parent, style | SWT.BORDER);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL_VERTICAL;
		data.horizontalAlignment = GridData.FILL_HORIZONTAL;
		data.widthHint = widthHint;
		data.heightHint = table.getItemHeight() * lines;
		table.setLayoutData(data);
		return table;
	}

	/**
	 * Builds a single-line bordered text field 180 pixels wide that takes up spare horizontal
	 * space.
	 */
	private Text createTextField (Composite parent) {	
		int style = SWT.SINGLE | SWT.BORDER;
		Text text = new Text(parent, style);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 180;
		text.setLayoutData(data);
		return text;
	}

	/* (non-Javadoc)
	 * Method declared on EditorPart.
	 */
	public void dispose() {
		// Unregisters the listener added in addChangeListener. When setConfiguration never ran,
		// there is nothing to remove.
		if (config != null)
			config.removePropertyChangeListener(listener);
	}

	/* (non-Javadoc)
	 * Method declared on EditorPart.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/* (non-Javadoc)
	 * Method declared on EditorPart.
	 */
	public void doSaveAs() {
	}

	/**
	 * update the table with edited JDBCDriver info.
	 */
	public void editDatabase(int selectIndex, DatabaseInfo db) {
		// A null info or an index outside 0..itemCount-1 is ignored. The row is removed and
		// re-inserted at the same index so its position matches the configuration's order, and the
		// selection is restored without cascading.
		if (db == null || selectIndex < 0 || selectIndex >= jdbcDriverTable.getItemCount())
			return;
		jdbcDriverTable.remove(selectIndex);
		TableItem tableItem = new TableItem(jdbcDriverTable, SWT.NULL, selectIndex);
		tableItem.setText(new String[] {getDisplayStr(db)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));

		selectedJdbcDriverIndex = selectIndex;
		jdbcDriverTable.select(selectedJdbcDriverIndex);
	}

	/**
	 * update the table with edited DataSource info.
	 */
	public void editDataSource(int selectIndex, DataSourceInfo ds) {
		// The same replace-in-place rule applies here. The property table is not reloaded, because
		// only the data source's label changes.
		if (ds == null || selectIndex < 0 || selectIndex >= dataSourceTable.getItemCount())
			return;
		dataSourceTable.remove(selectIndex);
		TableItem tableItem = new TableItem(dataSourceTable, SWT.NULL, selectIndex);
		tableItem.setText(new String[] {getDisplayStr(ds)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		
		selectedDataSourceIndex = selectIndex;
		dataSourceTable.select(selectedDataSourceIndex);
	}

	/**
	 * update the table with edited J2EEResourceProperty info.
	 */
	public void editResourceProperty(int selectIndex, ResourcePropertyInfo prop) {
		// The same bounds rule applies. For example, with 2 rows, index 2 fails the check and
		// nothing changes.
		if (prop == null || selectIndex < 0 || selectIndex >= resourcePropertyTable.getItemCount())
			return;

		resourcePropertyTable.remove(selectIndex);
		TableItem tableItem = new TableItem(resourcePropertyTable, SWT.NULL, selectIndex);
		tableItem.setText(new String[] {getDisplayStr(prop)});
		tableItem.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		
		selectedResourcePropertyIndex = selectIndex;
		resourcePropertyTable.select(selectedResourcePropertyIndex);
	}

	/**
	 * Every label has the form "name (detail)". For model objects the getters come from the
	 * generated base classes, so the casts require the objects to be instances of those classes.
	 */
	private String getDisplayStr(DataSource ds) {
		return ((J2EEResourceFactoryGen)ds).getName() + " (" + ((J2EEResourceFactoryGen)ds).getJndiName() + ")";
	}

	private String getDisplayStr(J2EEResourceProperty prop) {
		return ((J2EEResourcePropertyGen)prop).getName() + " (" + ((J2EEResourcePropertyGen)prop).getValue() + ")";
	}

	private String getDisplayStr(JDBCDriver db) {
		return ((J2EEResourceProviderGen)db).getName() + " (" + ((JDBCDriverGen)db).getImplementationClassName() + ")";
	}

	/**
	 * Builds labels from the info objects sent with add and edit events. The format matches the
	 * model-based labels, so an edited row reads the same as a freshly loaded one.
	 */
	private String getDisplayStr(DatabaseInfo db) {
		return db.getName() + " (" + db.getClassName() + ")";
	}

	private String getDisplayStr(DataSourceInfo ds) {
		return ds.getDsName() + " (" + ds.getDsJndiName() + ")";
	}

	private String getDisplayStr(ResourcePropertyInfo prop) {
		return prop.getName() + " (" + prop.getValue() + ")";
	}

	/* (non-Javadoc)
	 * Method declared on IEditorPart.
	 */
	public void gotoMarker(IMarker marker) {
	}

	/* (non-Javadoc)
	 * Method declared on IEditorPart.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Only records the site and input. Tables are built later in createPartControl, and data
		// is loaded in setConfiguration.
		setSite(site);
		setInput(input);
	}

	/**
	 * <code>initialize</code> loads the model and updates any corresponding UI components.
	 */
	protected void initialize() {
		// Set during the initial fill so that the selection handlers stay inactive while rows are
		// added.
		updating = true;

		// Rows are added in the order returned for the configuration's domain, and the index-based
		// lookups through config rely on that same order.
		Iterator iterator = WASConfigurationModifier.getJDBCDriverResources(config.getDomain()).iterator();
		TableItem tableItem = null;
		while (iterator.hasNext()) {
			JDBCDriver driver = (JDBCDriver) iterator.next();
			tableItem = new TableItem(jdbcDriverTable, SWT.NULL);
			tableItem.setText(new String[] {getDisplayStr(driver)});
			tableItem.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		}
		// Row 0 is selected in code before the cascade runs. If no drivers exist, the selection
		// index stays -1, and selectJdbcDriver's failing getItem call sends it to the path that
		// clears the lower tables.
		jdbcDriverTable.setSelection(0);
		selectJdbcDriver();
		updating = false;
	}

	/**
	 * This page never reports unsaved changes of its own, and doSave and doSaveAs are left empty.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * update the table with selected JDBCDriver index.
	 */
	void removeDatabase(int selectIndex) {
		// Picks a neighbour after removal. For example, removing index 2 selects index 1, and
		// removing index 0 selects the new row 0 if any rows remain. With no rows left, the -1
		// path makes selectJdbcDriver clear the data source and property tables.
		jdbcDriverTable.remove(selectIndex);

		if (selectIndex > 0) {
			jdbcDriverTable.setSelection(selectIndex -1);
			selectJdbcDriver();
		}
		else if (selectIndex == 0 && jdbcDriverTable.getItemCount() > 0) {
			jdbcDriverTable.setSelection(0);
			selectJdbcDriver();
		}
		else {
			selectedJdbcDriverIndex = -1;
			selectJdbcDriver();
		}
	}

	/**
	 * update the table with selected DataSource index.
	 */
	void removeDataSource(int selectIndex) {
		// Applies the same neighbour rule to data sources. The follow-up selectDataSource reloads
		// the property table for the newly selected data source.
		dataSourceTable.remove(selectIndex);

		if (selectIndex > 0) {
			dataSourceTable.setSelection(selectIndex -1);
			selectDataSource();
		}
		else if (selectIndex == 0 && dataSourceTable.getItemCount() > 0) {
			dataSourceTable.setSelection(0);
			selectDataSource();
		}
		else {
			selectedDataSourceIndex = -1;
			selectDataSource();
		}
	}

	/**
	 * update the table with selected J2EEResourceProperty index.
	 */
	void removeResourceProperty(int selectIndex) {
		// Applies the same neighbour rule to properties. selectResourceProperty then enables or
		// disables Edit and Remove to match what remains.
		resourcePropertyTable.remove(selectIndex);

		if (selectIndex > 0) {
			resourcePropertyTable.setSelection(selectIndex -1);
			selectResourceProperty();
		}
		else if (selectIndex == 0 && resourcePropertyTable.getItemCount() > 0) {
			resourcePropertyTable.setSelection(0);
			selectResourceProperty();
		}
		else {
			selectedResourcePropertyIndex = -1;
			selectResourceProperty();
		}
	}

	/**
	 * Reads the table's current selection, updates three buttons, then loads the chosen data
	 * source's properties into the lower table. Any exception drops to the catch, which treats the
	 * case as no data source selected.
	 */
	protected void selectDataSource() {
		TableItem tableItem = null;
		try {
			selectedDataSourceIndex = dataSourceTable.getSelectionIndex();
			if (selectedDataSourceIndex >= 0 && selectedDataSourceIndex < dataSourceTable.getItemCount()) {
				removeDataSourceButton.setEnabled(true);
				editDataSourceButton.setEnabled(true);
				addResourcePropertyButton.setEnabled(true);
			}
			else {
				removeDataSourceButton.setEnabled(false);
				editDataSourceButton.setEnabled(false);
				addResourcePropertyButton.setEnabled(false);
			}
			// throws when nothing is selected, which clears the dependent table below
			tableItem = dataSourceTable.getItem(selectedDataSourceIndex);
			// Only the first item in a multi-part check: getItem(-1) has already thrown for an
			// empty selection before this line runs.
			tableItem.getText();

			// The lookup uses the row position together with selectedJDBCDriver, so it depends on
			// selectJdbcDriver having set that driver first.
			DataSource ds = config.getDataSource(selectedDataSourceIndex, selectedJDBCDriver);

			if (ds != null) {
				this.selectedDataSource = ds;

				// The old rows are cleared only after a data source is found. A failed lookup that
				// returns null leaves the previous properties showing.
				resourcePropertyTable.removeAll();

				Vector dsList = WASConfigurationModifier.getResourcePropertyList(ds);
				Iterator iterator = dsList.iterator();
				while (iterator.hasNext()) {
					J2EEResourceProperty rp = (J2EEResourceProperty) iterator.next();
					tableItem = new TableItem(resourcePropertyTable, SWT.NULL);
					tableItem.setText(new String[] {getDisplayStr(rp)});
					tableItem.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
				if (dsList.size() >= 0) {
					// setSelection(0) on an empty table selects nothing, so selectResourceProperty
					// then reads -1 and disables Edit and Remove.
					resourcePropertyTable.setSelection(0);
				}
				selectResourceProperty();
			}
		}
		catch (Exception ex) {
			// Clears the data source selection state and the property table, then lets
			// selectResourceProperty disable the property buttons.
			selectedDataSourceIndex = -1;
			selectedDataSource = null;
			resourcePropertyTable.removeAll();
			selectResourceProperty();
			return;
		}
	}

	/**
	 * Mirrors selectDataSource one level up: it sets the driver index and buttons, reloads that
	 * driver's data sources, and cascades into selectDataSource.
	 */
	protected void selectJdbcDriver() {
		TableItem tableItem = null;
		try {
			selectedJdbcDriverIndex = jdbcDriverTable.getSelectionIndex();
			if (selectedJdbcDriverIndex >= 0 && selectedJdbcDriverIndex < jdbcDriverTable.getItemCount()) {
				removeDatabaseButton.setEnabled(true);
				editDatabaseButton.setEnabled(true);
				addDataSourceButton.setEnabled(true);
			}
			else {
				removeDatabaseButton.setEnabled(false);
				editDatabaseButton.setEnabled(false);
				addDataSourceButton.setEnabled(false);
			}
			// throws when nothing is selected, which clears the dependent table below
			tableItem = jdbcDriverTable.getItem(selectedJdbcDriverIndex);
			tableItem.getText();

			// Looks up the driver by its row position in the configuration's driver list.
			JDBCDriver jd = config.getJDBCDriver(selectedJdbcDriverIndex);

			if (jd != null) {
				selectedJDBCDriver = jd;

				dataSourceTable.removeAll();

				Vector dsList = WASConfigurationModifier.getDataSourceList(jd);
				Iterator iterator = dsList.iterator();
				while (iterator.hasNext()) {
					DataSource ds = (DataSource) iterator.next();
					tableItem = new TableItem(dataSourceTable, SWT.NULL);
					tableItem.setText(new String[] {getDisplayStr(ds)});
					tableItem.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
				}
				if (dsList.size() >= 0) {
					// Selects the first data source (if any) so the cascade shows its properties
					// at once. On an empty list, selectDataSource takes its no-selection path.
					dataSourceTable.setSelection(0);
				}
				selectDataSource();
			}
		}
		catch (Exception ex) {
			// Clears the data source table, and the cascade then clears the property table.
			// selectedJDBCDriver is not reset here.
			selectedJdbcDriverIndex = -1;
			dataSourceTable.removeAll();
			selectDataSource();
			return;
		}
	}

	/**
	 * Edit and Remove are enabled for any non-negative selection, even when the property lookup
	 * returns null. In that case selectedResourceProperty keeps its previous value.
	 */
	protected void selectResourceProperty() {
		try {
			selectedResourcePropertyIndex = resourcePropertyTable.getSelectionIndex();
			if (selectedResourcePropertyIndex >= 0) {

				J2EEResourceProperty rp = config.getResourceProperty(selectedResourcePropertyIndex, selectedDataSource);
				if (rp != null) {
					selectedResourceProperty = rp;
				}
				removeResourcePropertyButton.setEnabled(true);
				editResourcePropertyButton.setEnabled(true);

			}
			else {
				removeResourcePropertyButton.setEnabled(false);
				editResourcePropertyButton.setEnabled(false);
			}
		}
		catch (Exception ex) {
			// Any exception, for example from a lookup with a null selectedDataSource, is treated
			// as no property selected.
			selectedResourcePropertyIndex = -1;
			selectedResourceProperty = null;
			removeResourcePropertyButton.setEnabled(false);
			editResourcePropertyButton.setEnabled(false);
			return;
		}
	}

	/* (non-Javadoc)
	 * Method in interface IConfigurationEditorPage.
	 */
	public void setCommandManager(ICommandManager manager) {
		// Without a manager, the page's dialogs still open, but their commands are never executed.
		commandManager = manager;
	}

	/* (non-Javadoc)
	 * Method in interface IConfigurationEditorPage.
	 */
	public void setConfiguration(ServerConfiguration config) {
		// The order matters: config must be set before initialize reads it, and initialize fills
		// tables that createPartControl must already have built. The listener is registered last.
		this.config = config;
		initialize();
		addChangeListener();
	}

	void setEjbEditorPage(ConfigurationEjbEditorPage page)
	{
		// Called by the owning editor so that data source additions and removals can refresh that
		// page.
		this.ejbEditorPage = page;
	}
	
	/* (non-Javadoc)
	 * Method declared on IWorkbenchPart.
	 */
	public void setFocus() {
	}
}

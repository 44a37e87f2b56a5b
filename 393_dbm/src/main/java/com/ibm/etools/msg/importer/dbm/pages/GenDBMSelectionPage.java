package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.dbm.DBMHelper;
import com.ibm.etools.msg.importer.dbm.DBMImporterPluginMessages;
import com.ibm.etools.msg.importer.dbm.gen.xsd.XSDSchemaPerDBSchema;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.xml.utils.XMLChar;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.datatools.modelbase.sql.datatypes.DistinctUserDefinedType;
import org.eclipse.datatools.modelbase.sql.datatypes.StructuredUserDefinedType;
import org.eclipse.datatools.modelbase.sql.datatypes.UserDefinedType;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * Selection page for the WZ
 */
public class GenDBMSelectionPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private CheckboxTreeViewer fTreeViewer;

	/**
	 * These four maps are shared by reference with the tree's content provider, so populate()
	 * clears and refills them instead of replacing them.
	 */
	protected Map<Database, List<Schema>> fDBToSchemas;
	protected Map<Schema, List<Table>> fSchemaToTables;
	protected Map<Schema, Database> fSchemaToDB;
	protected Map<Table, Schema> fTableToSchema;

	protected String fHelpContextToSet = ""; //$NON-NLS-1$

	protected DBTableImportOptions fImportOptions;

	/**
	 * Constructor.
	 */
	public GenDBMSelectionPage(String pageName, IStructuredSelection selection, DBTableImportOptions importOptions) {
		super(pageName, selection);

		// By the time createControl() method is called (below), fImportOptions is
		// already set, and is used for creating the content.
		if (importOptions != null) {
			fImportOptions = importOptions;
		}

		// The maps must exist before createControl() runs, because the content provider is built
		// over these same instances.
		fDBToSchemas = new HashMap();
		fSchemaToTables = new HashMap();
		fSchemaToDB = new HashMap();
		fTableToSchema = new HashMap();

	}

	@Override
	public void createControl(Composite parent) {
		Composite createdParent = getWidgetFactory().createComposite(parent, 1);
		createTablesTreeViewer(createdParent);
		setControl(createdParent);
		setPageComplete(validatePage());
		if (!fHelpContextToSet.equals("")) { //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextToSet);
		}
	}

	public void setHelpContext(String context) {
		fHelpContextToSet = context;
	}

	/* Return a list of all the items that EXIST in the tree. */
	protected List getAllTreeItems() {
		List ret = new ArrayList();
		TreeItem[] top = fTreeViewer.getTree().getItems();
		for (int i = 0; i < top.length; i++) { // level 1
			ret.add(top[i].getData());
			TreeItem[] second = top[i].getItems();
			for (int j = 0; j < second.length; j++) { // level 2
				ret.add(second[j].getData());
				TreeItem[] third = second[j].getItems();
				for (int k = 0; k < third.length; k++) { // level 3
					ret.add(third[k].getData());
				}
			}
		}
		return ret;
	}

	/*
	 * Make the content of the tree show the current state of the options by calling the import options,
	 * retrieving all available tables and setting those tables as the contents of the tree. It also makes
	 * sure that items that should be selected in the selection page are.
	 */
	public void populate() {
		DBMHelper helper = DBMHelper.getInstance();
		Vector tables = helper.getAllAvailableTables(fImportOptions.getDatabase());
		fImportOptions.setAvailableTables(tables);
		// The checked elements are taken before the maps are cleared and the tree refreshed, so
		// the previous selection can be restored afterwards.
		Object[] checked = fTreeViewer.getCheckedElements();
		setPageComplete(false);
		fDBToSchemas.clear();
		fSchemaToDB.clear();
		fTableToSchema.clear();
		fSchemaToTables.clear();
		for (Iterator itr = tables.iterator(); itr.hasNext();) {
			Table table = (Table) itr.next();
			// A table whose schema has no database is skipped, so it never appears in the tree or
			// in any map.
			Database db = table.getSchema().getDatabase();
			if (db == null)
				continue;
			List schemaList = fDBToSchemas.get(db);
			Schema schema = table.getSchema();
			if (schemaList == null) {
				schemaList = new ArrayList();
				fDBToSchemas.put(db, schemaList);
				schemaList.add(schema);
				fSchemaToDB.put(schema, db);
			} else if (schemaList.contains(schema)) {
				fSchemaToDB.put(schema, db);
			} else {
				schemaList.add(schema);
				fSchemaToDB.put(schema, db);
			}
			List tableList = fSchemaToTables.get(schema);
			if (tableList == null) {
				tableList = new ArrayList();
				fSchemaToTables.put(schema, tableList);
			}
			tableList.add(table);
			fTableToSchema.put(table, schema);
		}

		// The refresh re-reads the maps just rebuilt. expandAll creates every item so that
		// getAllTreeItems() can reach the tables.
		fTreeViewer.refresh();
		fTreeViewer.expandAll();

		List treeObjs = getAllTreeItems(); // Order from top to bottom. Derived from tree content.

		Set set = new HashSet();
		for (int i = 0; i < treeObjs.size(); i++) { // go through the items that are in the tree now
			// treeObjs.get(i) is a current item in the tree.
			if (treeObjs.get(i) instanceof IPath) { // db
				IPath p1 = (IPath) (treeObjs.get(i));
				for (int p = 0; p < checked.length; p++) { // go through the items that already are selected
					// checked[p] are elements in checked list.
					Object p2 = checked[p];
					if (p1.equals(p2)) { // if they are equal add them to the new checked list.
						set.add(treeObjs.get(i));
						break;
					}
				}
			} else if (treeObjs.get(i) instanceof Schema) { // schema
				// Schemas and tables are matched by name rather than by identity, because the
				// refreshed tree may hold new objects. A table name that occurs in two schemas is
				// therefore re-checked in both.
				String s1 = ((Schema) (treeObjs.get(i))).getName();
				for (int j = 0; j < checked.length; j++) {
					if (!(checked[j] instanceof Schema))
						continue;
					String s2 = ((Schema) checked[j]).getName();
					if (s1.equals(s2)) {
						set.add(treeObjs.get(i));
						break;
					}
				}
			} else if (treeObjs.get(i) instanceof Table) { // table
				String s1 = ((Table) (treeObjs.get(i))).getName();
				for (int j = 0; j < checked.length; j++) {
					if (!(checked[j] instanceof Table))
						continue;
					String s2 = ((Table) checked[j]).getName();
					if (s1.equals(s2)) {
						set.add(treeObjs.get(i));
						break;
					}
				}
			}
		}

		// This replaces all checks in one call; anything not matched by name is left unchecked.
		fTreeViewer.setCheckedElements(set.toArray());

		// Check for automatically selecting table
		if (tables.size() == 1 && set.size() == 0) {
			Table tableToBeSelected = (Table) tables.toArray()[0];
			fTreeViewer.setCheckedElements(new Object[] { tableToBeSelected });
			Map schemasTables = new HashMap();
			// Update the import options accordingly
			addSelectedSchemaTables(fImportOptions, tableToBeSelected);
		}

		// The import options are rebuilt from whatever ended up checked, then the page is
		// revalidated.
		updateSelectedTablesOnImportOptions(fTreeViewer.getCheckedElements());
		setPageComplete(validatePage());
	}

	/**
	 * This routine is there make sure the content change on the tree is reflected in exportOptions.
	 * 
	 * @param exportOptions
	 * @param table
	 */
	public static void addSelectedSchemaTables(DBTableImportOptions exportOptions, Table table) {
		// The selection map from the options is changed in place and set back, keyed by the
		// table's own schema. Adding a table that is already present has no effect.
		HashMap map = exportOptions.getSelectedSchemasTables();

		Schema key = table.getSchema();
		List value = (List) map.get(key);

		if (null == value)
			value = new ArrayList();

		if (!value.contains(table))
			value.add(table);

		map.put(key, value);

		exportOptions.setSelectedSchemasTables(map);
	}

	/**
	 * This method is called everytime user selects/deselects a table/schema/database.
	 */

	public boolean validatePage() { // validate the tables and the namespace

		// Messages from an earlier validation are cleared so that only the current selection's
		// diagnostics remain.
		setErrorMessage(null);
		setMessage(null);

		Object[] checked = fTreeViewer.getCheckedElements();

		// The page is complete only when at least one table is checked. Name diagnostics do not
		// block completion.
		return validateNonNCNameCharacters(fImportOptions, checked);
	}

	/**
	 * This method will iterate and will set the error message, if there is any.
	 * 
	 * @param exportOptions
	 *            Reference of the DBTableImportOptions, to set the error Message
	 * @param checkedElements
	 *            The objects selected in the tree viewer
	 */
	public static boolean validateNonNCNameCharacters(DBTableImportOptions exportOptions, Object[] checkedElements) {
		// Stays 0 unless a Table is found among the checked elements, and then decides the return
		// value.
		int isTableSelected = 0;

		List diagnostics = new ArrayList();

		// The options get the empty list first, so any earlier diagnostics are dropped even before
		// the new checks run.
		exportOptions.setErrorMessages(diagnostics);
		/* Added Schemas name and database name check here. */
		if (checkedElements.length > 0 && checkedElements[0] instanceof Table) {
			Table testTable = (Table) checkedElements[0];
			Schema schema = testTable.getSchema();
			Database database = schema.getDatabase();

			// Each diagnostic carries the offending name and the name
			// XSDSchemaPerDBSchema.toValidXMLName proposes in its place.
			if (!XMLChar.isValidNCName(database.getName())) {
				diagnostics.add(createMSGDiagnostic("", //$NON-NLS-1$
						DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_Database_Name_NonNCName, new Object[] {
								database.getName(), XSDSchemaPerDBSchema.toValidXMLName(database.getName()) }, false)); 
			}

			if (!XMLChar.isValidNCName(schema.getName())) {
				diagnostics.add(createMSGDiagnostic("", //$NON-NLS-1$
						DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_Schema_Name_NonNCName, new Object[] {
								schema.getName(), XSDSchemaPerDBSchema.toValidXMLName(schema.getName()) }, false)); 
			}
		}
		/* Completed Schemas name and database name check here. */

		for (int i = 0; i < checkedElements.length; i++) {
			// Databases and schemas in the checked set are skipped here; only tables and their
			// columns are validated.
			if (!(checkedElements[i] instanceof Table))
				continue;
			isTableSelected = 1;

			// Check if Name has any non 'NCName' titles
			Table table = (Table) checkedElements[i];
			if (!XMLChar.isValidNCName(table.getName())) {
				diagnostics.add(createMSGDiagnostic("", //$NON-NLS-1$
						DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_Table_Name_NonNCName, new Object[] {
								table.getName(), XSDSchemaPerDBSchema.toValidXMLName(table.getName()) }, false)); 
			}

			// Check if any column has any non 'NCName' titles
			EList columns = table.getColumns();
			for (int j = 0; j < columns.size(); j++) {
				Column col = (Column) columns.get(j);
				if (!XMLChar.isValidNCName(col.getName())) {
					diagnostics.add(createMSGDiagnostic("", //$NON-NLS-1$
							DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_Column_Name_NonNCName, new Object[] {
									col.getName(), XSDSchemaPerDBSchema.toValidXMLName(col.getName()) }, false)); 
				}

				// Check for UDTs. Check if predefined is not defined
				UserDefinedType udt = col.getReferencedType();
				// A column with no data type gets the invalid-data-type diagnostic, and the
				// user-defined type checks are then skipped for it.
				if (col.getDataType() == null) {

					diagnostics
							.add(createMSGDiagnostic(
									"", DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBTable_InvalidDataType, new Object[] { col.getName(), table.getSchema().getName() + "." + table.getName() }, false)); //$NON-NLS-1$ //$NON-NLS-2$  
				} else if (udt != null) {
					// A distinct type must have a predefined representation, and a structured type
					// must have an attribute list; each missing one is reported with the column,
					// the qualified table name and the type name.
					if (udt instanceof DistinctUserDefinedType) {
						DistinctUserDefinedType dudt = (DistinctUserDefinedType) udt;
						if ((dudt.getPredefinedRepresentation()) == null) {
							diagnostics
									.add(createMSGDiagnostic(
											"", DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBTable_Missing_UDT_DistinctDataType, new Object[] { col.getName(), table.getSchema().getName() + "." + table.getName(), dudt.getName() }, false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$   
						}
					} else if (udt instanceof StructuredUserDefinedType) {
						StructuredUserDefinedType sudt = (StructuredUserDefinedType) udt;
						if (sudt.getAttributes() == null) {
							diagnostics
									.add(createMSGDiagnostic(
											"", DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBTable_Missing_UDT_StructuredDataType, new Object[] { col.getName(), table.getSchema().getName() + "." + table.getName(), sudt.getName() }, false)); //$NON-NLS-1$  
						}
					}
				}
			}
		}

		// The same list, now filled, is stored again on the options.
		exportOptions.setErrorMessages(diagnostics);
		if (isTableSelected == 0)
			return false;
		return true;
	}

	/**
	 * When values is null the key is used as the message text as it stands; otherwise NLS.bind
	 * fills its placeholders. isError selects diagnosis type 2, else 1. Every call in this class
	 * passes false.
	 */
	public static MSGDiagnostic createMSGDiagnostic(String receipe, String messageKey, Object[] values, boolean isError) {

		String message = ""; //$NON-NLS-1$
		if (values == null) {
			message = messageKey;
		} else {
			message = NLS.bind(messageKey, values);
		}

		int diagnosisType;

		if (isError) {
			diagnosisType = 2;
		} else {
			diagnosisType = 1;
		}

		MSGDiagnostic diagnostic = new MSGDiagnostic(receipe, message, diagnosisType);

		// Every diagnostic built here is marked as not a supported feature.
		diagnostic.setSupportedFeature(false);

		return diagnostic;
	}

	private void createTablesTreeViewer(Composite topComposite) {
		// Tree Viewer Composite
		Composite parent = getWidgetFactory().createComposite(topComposite, 1);
		GridLayout layout = new GridLayout(1, false);
		parent.setLayout(layout);

		final String HEADER_SELECT_TABLE = DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_TableChoice_Select_Table;

		Label label1 = new Label(parent, SWT.LEFT);
		label1.setText(HEADER_SELECT_TABLE);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.heightHint = 40;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		label1.setLayoutData(gridData);

		// This invisible separator only adds vertical spacing between the header label and the
		// tree.
		Label dummy1 = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		dummy1.setLayoutData(gd2);
		dummy1.setVisible(false);

		// Create Tree Viewer
		fTreeViewer = new CheckboxTreeViewer(parent, SWT.BORDER);
		fTreeViewer.setContentProvider(new TablesTreeContentProvider(fDBToSchemas, fSchemaToTables));
		fTreeViewer.setLabelProvider(new TablesTreeLabelProvider());

		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		gridData1.horizontalIndent = 15;
		fTreeViewer.getTree().setLayoutData(gridData1);

		// Keeps parents and children checked consistently with the element the user toggled
		fTreeViewer.addCheckStateListener(new ICheckStateListener() {
					public void checkStateChanged(CheckStateChangedEvent event1) {

						/*
						 * The addition might be for a Database. So check if the event element is a database
						 * instance. The framework does not take care of addition of children or take care if all
						 * children are checked to account the parent also. So all of it all is done by the code
						 * below.
						 */

						if (event1.getElement() instanceof Database) {
							Object[] checked = fTreeViewer.getCheckedElements();
							Set newChecked = new HashSet();
							for (int j1 = 0; j1 < checked.length; j1++) {
								newChecked.add(checked[j1]);
							}

							// Checking a database checks all its schemas and their tables;
							// unchecking it removes them all.
							List schemas = fDBToSchemas.get(event1.getElement());
							if (null != schemas && event1.getChecked() == true) {
								for (int j = 0; j < schemas.size(); j++) {
									newChecked.add(schemas.get(j));
									// Every schema in fDBToSchemas has a table list, because
									// populate() registers a schema only together with one of its
									// tables.
									List tables = fSchemaToTables.get(schemas.get(j));
									for (int k = 0; k < tables.size(); k++) {
										newChecked.add(tables.get(k));
									}
								}
							} else if (null != schemas && event1.getChecked() == false) { // turn off all
								for (int j = 0; j < schemas.size(); j++) {
									newChecked.remove(schemas.get(j));
									List tables = fSchemaToTables.get(schemas.get(j));
									for (int k = 0; k < tables.size(); k++) {
										newChecked.remove(tables.get(k));
									}
								}
							}

							fTreeViewer.setCheckedElements(newChecked.toArray());

						}
						/*
						 * set the checked elements again on tree. Every new setting turns off the previous one. So,
						 * set the old situation plus the new one. old situation.
						 */

						/*
						 * Handle for a case that a schema is selected. If the corresponding db is all checked then
						 * the db choice has to come back. If db unchecked nothing might change. If a table is
						 * selected nothing might change.
						 */
						else if (event1.getElement() instanceof Schema) {
							Schema schema = (Schema) event1.getElement(); // the schema that is added or removed.
							Database db = fSchemaToDB.get(schema); //getting the db for this schema.
							List schemasOfDB = fDBToSchemas.get(db); //getting all the schemas OF THE db.
							List tablesOfSchema = fSchemaToTables.get(schema); // all tables of this one
							Set addTo = new HashSet(); //because assuming the old situation, have to add for parent(database), add the current schema and elements.
							Set schemaSelected = new HashSet();
							Object[] all = fTreeViewer.getCheckedElements();
							for (int u = 0; u < all.length; u++) {
								if (all[u] instanceof Schema)
									schemaSelected.add((Schema) all[u]);
							}

							boolean allSchemaSelected = true;

							for (Iterator itr = schemasOfDB.iterator(); itr.hasNext();) {
								Schema sch = (Schema) itr.next();

								// When the schema is being checked it counts as selected, even if
								// getCheckedElements() does not list it yet.
								if (sch.equals(schema) && event1.getChecked() == true)
									continue;

								allSchemaSelected = allSchemaSelected & schemaSelected.contains(sch);

								if (allSchemaSelected == false)
									break;
							}

							// The database stays checked only while all of its schemas are
							// checked; otherwise it is left out of the new set.
							for (int i = 0; i < all.length; i++) {
								if (allSchemaSelected == false) // if not all schemas are checked
									if (all[i].equals(db))
										continue; // so do not add db, otherwise add it.
								addTo.add(all[i]);
							}

							if (allSchemaSelected)
								addTo.add(db);
							if (tablesOfSchema != null && event1.getChecked() == true) {
								for (int k = 0; k < tablesOfSchema.size(); k++) {
									addTo.add(tablesOfSchema.get(k));
								}
							} else if (tablesOfSchema != null && event1.getChecked() == false) { // turn off all
								for (int k = 0; k < tablesOfSchema.size(); k++) {
									addTo.remove(tablesOfSchema.get(k));
								}
							}
							fTreeViewer.setCheckedElements(addTo.toArray());

						}
						/*
						 * Handle for a case that a table is selected.If the corresponding schema is all checked
						 * then the schema choice has to come back. If schema unchecked nothing might change.
						 */
						else {
							// Any element that is neither a database nor a schema is treated as a
							// table.
							Table table = (Table) event1.getElement(); // the table that is added or removed.
							Schema schemaOfTable = fTableToSchema.get(table); //getting the schema for this table.
							List tables = fSchemaToTables.get(schemaOfTable); //getting all the tables of the schema.
							Set tablesSelected = new HashSet();
							Object[] all = fTreeViewer.getCheckedElements();
							for (int u = 0; u < all.length; u++) {
								if (all[u] instanceof Table)
									tablesSelected.add((Table) all[u]);
							}

							boolean allTablesSelected = true;
							for (Iterator itr = tables.iterator(); itr.hasNext(); ) {
								Table tab = (Table) itr.next();
								// The table being checked counts as selected. Its schema is
								// checked only when every table of that schema is checked. The
								// database is not updated from here.
								if (tab.equals(table) && event1.getChecked() == true)
									continue;

								allTablesSelected = allTablesSelected & tablesSelected.contains(tab);

								if (allTablesSelected == false)
									break;
							}
							Set addTo = new HashSet();
							for (int l = 0; l < all.length; l++) {
								if (allTablesSelected == false) { // if not all tables are checked
									if (all[l].equals(schemaOfTable))
										continue; // so do not add schema, otherwise add it.
								}
								addTo.add(all[l]);
							}
							if (allTablesSelected)
								addTo.add(schemaOfTable);
							fTreeViewer.setCheckedElements(addTo.toArray());

						}

						// The import options and page completion always follow the final checked
						// set, whichever branch ran.
						Object[] checked = fTreeViewer.getCheckedElements();
						updateSelectedTablesOnImportOptions(checked);

						setPageComplete(validatePage());

					}
				});

		// Populate tables
		fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

	}

	/*
	 * Get the set of selected tables from fTreeViewer and update the import options
	 */
	protected void updateSelectedTablesOnImportOptions(Object[] checked) {
		// The selection map is emptied and rebuilt from the checked tables only. Checked databases
		// and schemas add nothing by themselves.
		HashMap map = fImportOptions.getSelectedSchemasTables();
		map.clear();
		fImportOptions.setSelectedSchemasTables(map);
		Object obj;
		for (int i = 0; i < checked.length; i++) {
			if (!(checked[i] instanceof Table))
				continue;
			obj = checked[i];
			Table table = (Table) obj;
			addSelectedSchemaTables(fImportOptions, table);
		}
	}

}

/*
 * Supplies a three-level tree of databases, schemas and tables to a JFace viewer from two maps
 * held by reference, so entries the owner adds to them show up on the next viewer refresh. The
 * viewer's input is the workspace root, whose children are the database keys; each database's
 * children are its schemas and each schema's are its tables, sorted by name at every level.
 */
package com.ibm.etools.msg.importer.dbm.pages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TablesTreeContentProvider implements ITreeContentProvider {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	protected Map<Database, List<Schema>> fDBToSchemas;

	protected Map<Schema, List<Table>> fSchemaToTables;

	public TablesTreeContentProvider(Map<Database, List<Schema>> dbToSchemas, Map<Schema, List<Table>> schemaToTables) {
		fDBToSchemas = dbToSchemas;
		fSchemaToTables = schemaToTables;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IWorkspaceRoot) {
			List list = new ArrayList();
			list.addAll(fDBToSchemas.keySet());
			// Only the keys are copied into a new list, so sorting the databases here leaves the
			// map itself untouched.
			Collections.sort(list, new Comparator<Database>() {
				public int compare(Database db1, Database db2) {
					return db1.getName().compareTo(db2.getName());
				}
			});
			return list.toArray();
		}

		if (parentElement instanceof Database) {
			List list = fDBToSchemas.get(parentElement);
			if (list != null) {
				// Sorts the stored list in place, so the map's own schema order changes as well;
				// Collections.sort is stable, so equal names keep their current order.
				Collections.sort(list, new Comparator<Schema>() {
					public int compare(Schema schema1, Schema schema2) {
						return schema1.getName().compareTo(schema2.getName());
					}

				});
				return list.toArray();
			}
		} else if (parentElement instanceof Schema) {
			List list = fSchemaToTables.get(parentElement);
			if (list != null) {
				Collections.sort(list, new Comparator<Table>() {
					public int compare(Table table1, Table table2) {
						return table1.getName().compareTo(table2.getName());
					}
				});
				return list.toArray();
			}
		}
		return new Object[0];
	}

	/**
	 * Parents come from the model objects' own links rather than the maps; any other element,
	 * including the workspace root, yields null.
	 */
	public Object getParent(Object element) {
		if (element instanceof Database) {
			return ResourcesPlugin.getWorkspace().getRoot();
		} else if (element instanceof Schema) {
			return ((Schema) element).getDatabase();
		} else if (element instanceof Table) {
			return ((Table) element).getSchema();
		}
		return null;
	}

	/**
	 * Builds and sorts the full child array just to test its length; a schema with no entry in the
	 * map gets an empty array and so reports false.
	 */
	public boolean hasChildren(Object element) {
		Object[] kids = getChildren(element);
		if ((kids.length > 0))
			return true;
		return false;
	}

	/**
	 * The input is treated as a parent, so a workspace root input yields the sorted databases as
	 * top-level items.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);

	}

	public void dispose() {
		// do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}

}

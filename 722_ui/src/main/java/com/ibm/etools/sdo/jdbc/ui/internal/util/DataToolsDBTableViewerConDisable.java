/*
 * Shows a database tree that, once disabled, shrinks to just the selected table under its schema.
 * The nested content provider checks isEnabled on every call. When enabled, it delegates to the
 * server-explorer provider and sorts the result with SQLSorter. When disabled, it builds a
 * one-schema, one-table tree from fSelectedTable. selectTable refreshes the viewer while disabled
 * so that the reduced tree follows the new selection.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.util.Sorter;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.rdb.core.internal.ui.explorer.virtual.IConnectionNode;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.wst.rdb.server.internal.ui.explorer.providers.content.layout.hierar.ServerExplorerHierarContentProviderNav;

public class DataToolsDBTableViewerConDisable extends DataToolsDBTableViewer {
	
	  /**
	   * Holds the last value passed to setEnabled; the content provider reads this flag through
	   * isEnabled instead of asking the tree widget.
	   */
	  private boolean fEnabled;

	public DataToolsDBTableViewerConDisable(Composite parent, int style) {
		super(parent, style);
	}
	
	public void setEnabled(boolean enabled) {
		getTree().setEnabled(enabled);
		fEnabled = enabled;		
	}
	
	public boolean isEnabled() {
		return fEnabled;
	}
	
	protected void init() {
		super.init();

		// set DataToolsTableViewer's content provider to use ours
		setContentProvider(new ShowTableConentProviderConDisable());	
	}	
	
	/**
	 * Default content provider for database tree
	 */
	protected class ShowTableConentProviderConDisable extends ServerExplorerHierarContentProviderNav implements ITreeContentProvider {
		
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getChildren(Object parentElement) {
			Object[] ret = new Object[0];
			if (!isEnabled()) {
				// With no selected table, the disabled tree shows only a placeholder string,
				// returned early so it skips sorting.
				if ( fSelectedTable == null ) {
					return new Object[] { "Invalid Metadata" }; //$NON-NLS-1$
				} else if (parentElement instanceof Schema 
						&& (Schema)parentElement == fSelectedTable.getSchema()) {
					// Schemas are compared by identity, so only the selected table's own schema
					// object gets a child; every other parent gets an empty array.
					ret = new Object[] { fSelectedTable };
				}
			}
			else if (!(parentElement instanceof org.eclipse.datatools.modelbase.sql.tables.Table) ) {
				// When enabled, tables are treated as leaves; every other element gets its
				// children from the server-explorer provider.
				ret = super.getChildren(parentElement);
			}
			
			// sort the table list and return it
			Sorter sorter = new SQLSorter();
			ret = sorter.sort(ret);
			return ret;
		}

		public boolean hasChildren(Object element) {
			// Runs the full getChildren, sort included, just to decide whether the element can
			// expand.
			if ( getChildren(element).length > 0 )
				return true;
			else
				return false;
		}

		public Object[] getElements(Object inputElement) {
			Object[] ret = new Object[0];
			if ( inputElement instanceof IConnectionNode ) {			
				Object[] dbs = ((IConnectionNode)inputElement).getChildrenArray();
				// Only the first child of a connection node is used, and only when it is a
				// Database.
				if ( dbs.length > 0 && dbs[0] instanceof Database ) {
					Database db = (Database) dbs[0];
					ret = displayDatabaseChildren( db );
				}
			} else if ( inputElement instanceof Database ) {
				Database db = (Database) inputElement;
				ret = displayDatabaseChildren( db );
			} else if ( inputElement instanceof Schema ) {
				Schema schema = (Schema) inputElement;
				ret = displaySchemaChildren( schema );
			}
				
			if (!isEnabled()) {
				if(fSelectedTable != null) {
					// When disabled with a selection, the roots become just that table's schema,
					// unsorted; when disabled without one, the computed list is kept unsorted.
					ret = new Object[] { fSelectedTable.getSchema() };
				}
			}
			else {
				// sort the table list and return it
				Sorter sorter = new SQLSorter();
				ret = sorter.sort(ret);
			}
			return ret;
		}
			
	}
	
	public Table selectTable(String schemaName, String tableName) {
		super.selectTable(schemaName, tableName);
		// Refreshes only while disabled, since the reduced tree is built around the table returned
		// here.
		if (!isEnabled()) {	
			refresh();
		}
		return fSelectedTable;
	}
	
	

}

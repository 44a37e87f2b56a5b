package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.ui.internal.util.Sorter;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.rdb.core.internal.ui.explorer.virtual.IConnectionNode;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.wst.rdb.server.internal.ui.explorer.providers.content.layout.hierar.ServerExplorerHierarContentProviderNav;

/**
 * Functional viewer. Shows only tables, no columns.
 */
public class DataToolsDBTableViewer 
	extends TreeViewer {

	protected Table fSelectedTable;

	/**
	 * Content provider
	 */
	protected class ShowTableConentProvider 
		extends ServerExplorerHierarContentProviderNav 
		implements ITreeContentProvider {

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object parentElement) {
			// A Table gets no children, which keeps columns out of the tree.
			Object[] ret = new Object[0];
			if (!(parentElement instanceof Table)) {
				ret = super.getChildren(parentElement);
			}
	
			Sorter sorter = new SQLSorter();
			ret = sorter.sort(ret);
	
			return ret;
		}
	
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object element) {
			// Works out the full sorted child list just to test whether it is empty.
			if (getChildren(element).length > 0) {
				return true;
			}
			return false;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			Object[] ret = new Object[0];
			// if input element is an instance of an IConnectionNode, then
			// this receive a connection to a database
			if (inputElement instanceof IConnectionNode) {
				
				// get the database node
				Object[] dbs = ((IConnectionNode) inputElement).getChildrenArray();
				
				// check to make sure the received object is a Database
				if (dbs.length > 0 && dbs[0] instanceof Database) {
					Database db = (Database) dbs[0];
					ret = displayDatabaseChildren(db);
				}
			}
			// if input element is an instance of a Database, then
			// this receive a table viewer
			else if (inputElement instanceof Database) {
				Database db = (Database) inputElement;
				ret = displayDatabaseChildren(db);
			}
			// if input element is an instance of a Schema, then
			// show the schema's children
			else if (inputElement instanceof Schema) {
				Schema schema = (Schema) inputElement;
				ret = displaySchemaChildren(schema);
			}
			// Sort the retun object and return the sorted list
			Sorter sorter = new SQLSorter();
			ret = sorter.sort(ret);
	
			return ret;
		}

	}

	/**
	 * @param parent
	 * @param style
	 */
	public DataToolsDBTableViewer(Composite parent, int style) {
		super(parent, style);
		init();
	}
	
	protected void init() {
		setContentProvider(new ShowTableConentProvider());
		setLabelProvider(new DataAccessLabelProvider());
	}

	/**
	 * @return selected table ( or null )
	 */
	public Table getRDBCommonTable() {
		Table ret = null;
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		Object obj = selection.getFirstElement();
		if (obj instanceof Table) {
			ret = (Table) obj;
		}
		return ret;
	}

	/**
	 * Finds the table schemaName.tableName in the input database and selects it
	 * @param schemaName
	 * @param tableName
	 * @return the selected table ( or null )
	 */
	public Table selectTable(String schemaName, String tableName) {
		Database db = null;
		fSelectedTable = null;
	
		if (getTree() != null && !getTree().isDisposed() && 
			 getInput() instanceof Database) { 
			db = (Database) getInput();
			try {
				// Lookup is by the qualified name, for example "SCHEMA1" and "ORDERS" become
				// "SCHEMA1.ORDERS".
				tableName = schemaName + "." + tableName;
				fSelectedTable = TableNode.findRDBCommonTable(tableName, db);
				// Expanding three levels makes the tree items exist, so setSelection and reveal
				// can find the table.
				expandToLevel(3);
	
				if ( fSelectedTable != null ) {
					ISelection select = new StructuredSelection(fSelectedTable);
					setSelection(select);
					reveal(fSelectedTable);
				}
				else {
					getTree().deselectAll();
				}
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return fSelectedTable;
	}

}

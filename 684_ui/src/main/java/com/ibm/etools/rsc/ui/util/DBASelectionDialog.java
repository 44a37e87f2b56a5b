package com.ibm.etools.rsc.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;

/**
 * Picks a database, schema or table of the relational models held in the workspace (database documents,
 * *.dbxmi). The selection kind says what may be chosen: 1 a database, 2 a schema, 4 a table. The database
 * type is kept as given (callers pass 4 for any database); every workspace database is listed.
 * Written: in no part (its home would be the relational UI bundle of 684_ui).
 */
public class DBASelectionDialog extends ElementTreeSelectionDialog {

	public static final int DATABASE = 1, SCHEMA = 2, TABLE = 4;

	private final int dbType;
	private final int selectionKind;

	public DBASelectionDialog(Shell parent, String message, int dbType, int selectionKind) {
		super(parent, new Labels(), new Tree(selectionKind));
		this.dbType = dbType;
		this.selectionKind = selectionKind;
		setMessage(message);
		setAllowMultiple(false);
		setInput(ResourcesPlugin.getWorkspace().getRoot());
		setValidator(selection -> selection.length == 1 && accepts(selectionKind, selection[0])
				? Status.OK_STATUS : new Status(IStatus.ERROR, "com.ibm.etools.rsc.core.ui", "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public int getDatabaseType() {
		return dbType;
	}

	public int getSelectionKind() {
		return selectionKind;
	}

	/** Whether the element is of the kind the dialog chooses. */
	public static boolean accepts(int selectionKind, Object element) {
		switch (selectionKind) {
			case DATABASE: return element instanceof RDBDatabase;
			case SCHEMA: return element instanceof RDBSchema;
			case TABLE: return element instanceof RDBAbstractTable;
			default: return false;
		}
	}

	/** The databases of the workspace's database documents (unreadable documents are skipped). */
	static Object[] workspaceDatabases() {
		final List files = new ArrayList();
		try {
			ResourcesPlugin.getWorkspace().getRoot().accept((IResourceProxy proxy) -> {
				if (proxy.getType() == IResource.FILE && proxy.getName().toLowerCase().endsWith(".dbxmi")) //$NON-NLS-1$
					files.add(proxy.requestResource());
				return true;
			}, IResource.NONE);
		} catch (CoreException e) {
			return new Object[0];
		}
		List dbs = new ArrayList();
		for (int i = 0; i < files.size(); i++) {
			try {
				RDBDatabase db = RSCCoreUIUtil.getDatabaseEObject(RSCCoreUIUtil.loadDoc((IFile) files.get(i)));
				if (db != null)
					dbs.add(db);
			} catch (Exception e) {
				// a document that can't be read holds no database
			}
		}
		return dbs.toArray();
	}

	/** Workspace → databases → schemas → tables, as deep as the selection kind needs. */
	static class Tree implements ITreeContentProvider {
		private final int kind;

		Tree(int kind) {
			this.kind = kind;
		}

		public Object[] getElements(Object input) {
			return workspaceDatabases();
		}

		public Object[] getChildren(Object parent) {
			if (parent instanceof RDBDatabase && kind > DATABASE)
				return ((RDBDatabase) parent).getSchemata().toArray();
			if (parent instanceof RDBSchema && kind >= TABLE) {
				List tables = new ArrayList();
				Object[] all = ((RDBSchema) parent).getDatabase().getTableGroup().toArray();
				for (int i = 0; i < all.length; i++)
					if (all[i] instanceof RDBAbstractTable && ((RDBAbstractTable) all[i]).getSchema() == parent)
						tables.add(all[i]);
				return tables.toArray();
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			if (element instanceof RDBSchema)
				return ((RDBSchema) element).getDatabase();
			if (element instanceof RDBAbstractTable)
				return ((RDBAbstractTable) element).getSchema();
			return null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	static class Labels extends LabelProvider {
		public String getText(Object element) {
			if (element instanceof RDBDatabase)
				return ((RDBDatabase) element).getName();
			if (element instanceof RDBSchema)
				return ((RDBSchema) element).getName();
			if (element instanceof RDBAbstractTable)
				return ((RDBAbstractTable) element).getName();
			return super.getText(element);
		}
	}
}

package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Chooses one column of the resource wizard's database: its schemas, their tables and the tables'
 * columns are shown as a tree. The database is the referenced one when set, otherwise the imported
 * database model or the database of the wizard's connection. A referenced table is shown expanded.
 */
public class ColumnSelectionDialog extends Dialog {

	private IDataModel dataModel;
	private Table referencedTable;
	private Database referencedDatabase;
	private TreeViewer viewer;
	private Column selectedColumnObject;

	public ColumnSelectionDialog(Shell parent, IDataModel dataModel) {
		super(parent);
		this.dataModel = dataModel;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public void setReferencedTable(Table table) {
		referencedTable = table;
	}

	public void setReferencedDatabase(Database database) {
		referencedDatabase = database;
	}

	public Column getSelectedColumnObject() {
		return selectedColumnObject;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PersonalizationUI.ColumnSelectionDialog_title);
	}

	private Database getDatabase() {
		if (referencedDatabase != null)
			return referencedDatabase;
		if (dataModel.getBooleanProperty("IResourceDataModelProperties.UseImportedDBModel")) //$NON-NLS-1$
			return (Database) dataModel.getProperty("IResourceDataModelProperties.ImportedDB"); //$NON-NLS-1$
		ConnectionInfo info = (ConnectionInfo) dataModel.getProperty("ISQLResourceDataModelProperties.ConnectionInfo"); //$NON-NLS-1$
		return info == null ? null : info.getSharedDatabase();
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		new Label(composite, SWT.NONE).setText(PersonalizationUI.ColumnSelectionDialog_instruction);
		viewer = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		data.heightHint = 300;
		viewer.getTree().setLayoutData(data);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return input instanceof Database ? ((Database) input).getSchemas().toArray() : new Object[0];
			}

			public Object[] getChildren(Object element) {
				if (element instanceof Schema)
					return ((Schema) element).getTables().toArray();
				if (element instanceof Table)
					return ((Table) element).getColumns().toArray();
				return new Object[0];
			}

			public Object getParent(Object element) {
				if (element instanceof Column)
					return ((Column) element).getTable();
				if (element instanceof Table)
					return ((Table) element).getSchema();
				return null;
			}

			public boolean hasChildren(Object element) {
				return element instanceof Schema || element instanceof Table;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof Schema)
					return ((Schema) element).getName();
				if (element instanceof Table)
					return ((Table) element).getName();
				if (element instanceof Column)
					return ((Column) element).getName();
				return ""; //$NON-NLS-1$
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
				selectedColumnObject = selected instanceof Column ? (Column) selected : null;
				getButton(IDialogConstants.OK_ID).setEnabled(selectedColumnObject != null);
			}
		});
		viewer.setInput(getDatabase());
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		if (referencedTable != null) {
			viewer.expandToLevel(referencedTable, 1);
			viewer.reveal(referencedTable);
			viewer.setSelection(new StructuredSelection(referencedTable));
		}
	}
}

/*
 * Selection dialog over a database's table tree, with a check box for adding the related tables
 * too. Each selection change revalidates: with no table chosen the status is an error, which
 * SelectionStatusDialog shows in its status line and uses to disable OK. On OK, computeResult
 * returns the table and the check box state from the tree and the box.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DataToolsDBTableViewer;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.Status;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Chooses the root table among the tables of a database, and whether the tables related to it
 * are added too. The result is the table and a Boolean.
 */
public class ChooseRootTableDialog extends SelectionStatusDialog implements ISelectionChangedListener {
	private final Database fDatabase;
	private DataToolsDBTableViewer fViewer;
	private Button fAddRelatedButton;

	public ChooseRootTableDialog(Shell parent, Database database) {
		super(parent);
		fDatabase = database;
		// The shell is resizable, so the table tree, which fills the dialog area, grows with it.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle(ResourceHandler.TablesPage_Add_Root_Table_28);
		setStatusLineAboveButtons(true);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		fViewer = new DataToolsDBTableViewer(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 250;
		data.widthHint = 300;
		fViewer.getTree().setLayoutData(data);
		fViewer.setInput(fDatabase);
		fViewer.addSelectionChangedListener(this);
		fAddRelatedButton = DialogUtil.createCheckBox(composite, ResourceHandler.ChooseRootTableDialog_add_rel_db);
		return composite;
	}

	public void create() {
		super.create();
		// Validation runs after super.create, because the viewer exists only once the dialog area
		// is built; the dialog therefore opens in the error state until a table is picked.
		updateStatus(validate());
	}

	private IStatus validate() {
		return fViewer.getRDBCommonTable() == null ? new Status(IStatus.ERROR, "") : new Status(IStatus.OK, ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateStatus(validate());
	}

	protected void computeResult() {
		Table table = fViewer.getRDBCommonTable();
		// A chosen table with the box ticked gives {table, Boolean.TRUE}; with no table the result
		// is null.
		setSelectionResult(table == null ? null : new Object[] {table, Boolean.valueOf(fAddRelatedButton.getSelection())});
	}
}

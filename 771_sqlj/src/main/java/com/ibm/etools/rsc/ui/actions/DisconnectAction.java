package com.ibm.etools.rsc.ui.actions;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Disconnects the selected connections of the relational model: closes their JDBC connections (written: no part
 * holds the relational tools' actions; only the members the SQLJ wizards use, which disconnect a connection they
 * opened). A connection that fails to close is reported in an error dialog on the shell.
 */
public class DisconnectAction extends Action {

	private final Shell shell;

	private IStructuredSelection selection = StructuredSelection.EMPTY;

	public DisconnectAction(Shell shell) {
		this.shell = shell;
	}

	/** The selection whose connections run disconnects; the action is enabled when it holds one. */
	public void selectionChanged(IStructuredSelection selection) {
		this.selection = selection == null ? StructuredSelection.EMPTY : selection;
		boolean enabled = false;
		for (Iterator i = this.selection.iterator(); i.hasNext() && !enabled;)
			enabled = i.next() instanceof RDBConnection;
		setEnabled(enabled);
	}

	public void run() {
		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object object = i.next();
			if (!(object instanceof RDBConnection))
				continue;
			try {
				RDBConnectionAPI.getInstance().closeConnection((RDBConnection) object);
			} catch (Exception e) {
				ErrorDialog.openError(shell, null, null,
						new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.OK, String.valueOf(e.getMessage()), e)); //$NON-NLS-1$
			}
		}
	}
}

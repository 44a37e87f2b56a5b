/*
 * Supplies spool table rows for a view whose input is a typed filter string rather than a saved
 * filter. The string serves as the title, history entry and saved filter, and is resolved against
 * the connection's QSYS object subsystem when the view retrieves its input. Retrieval errors are
 * shown in a message dialog and logged, and the caller then receives null.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewProvider;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Table view input string handler.
 */
public class STVInputString extends STVInput {

	public static final String copyright = "© Copyright IBM Corporation 2009."; //$NON-NLS-1$

	public String input;
	private IBMiConnection connection;
	private SplfTableViewProvider viewProvider;
	
	/**
	 * Copies the view's restore-from-memento flag so the first retrieval can pass it on to the
	 * subsystem's cache manager.
	 */
	STVInputString(SplfTableView tableView, String input, IBMiConnection connection) {
		super(tableView);
		this.input = input;
		this.connection = connection;
		viewProvider = (SplfTableViewProvider)tableView.getViewContentProvider();
		this.restoreFromMemento = tableView.getRestoreFromMemento();
	}
	
	public IBMiConnection getIBMiConnection() {
		return connection;
	}

	public String getTitle() {
		return input;
	}
	
	public String getHistoryEntryName() {		
		return input + getAliasLabel();	
	}

	public String getSaveFilterString() {
		return input;
	}

	public Object[] retrieveInput(IProgressMonitor monitor){
		Object[] elements = null;
		QSYSObjectSubSystem objectSubSystem = connection.getQSYSObjectSubSystem();
		// The cache manager flag is set only around this one resolve call and is cleared again
		// below.
		if (restoreFromMemento){
			objectSubSystem.getCacheManager().setRestoreFromMemento(true);
		}
		try {
			 elements = (Object[]) objectSubSystem.internalResolveFilterString("*SPOOL() "+input, false, monitor); //$NON-NLS-1$
		} catch(InvocationTargetException exc) {
			// Unwraps the resolver's underlying failure so that a SystemMessageException shows its
			// own message instead of a generic one.
			Throwable realExc = exc.getTargetException();
			SystemMessage msg = null;
			if (realExc instanceof SystemMessageException)
				msg = ((SystemMessageException)realExc).getSystemMessage();
			else
				msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), realExc);

			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			// syncExec blocks this thread until the dialog action has run on the UI thread.
			Display.getDefault().syncExec(msgAction);
			RSEUIPlugin.logError("Exception retrieving Spool Table list", realExc); //$NON-NLS-1$
			elements = null;
		} catch(InterruptedException e) {
			// Cancellation returns null silently, with no dialog or log entry.
			elements = null;
		} catch (Exception e) {
			SystemMessage msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), e);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(msgAction);
			RSEUIPlugin.logError("Exception retrieving Spool Table list", e); //$NON-NLS-1$
			
			elements = null;
		}
		if(restoreFromMemento){
			objectSubSystem.getCacheManager().setRestoreFromMemento(false);
			// Clearing the field as well means only the first retrieval of this input restores
			// from memento.
			restoreFromMemento = false;
		}
		return elements;
	}
	
}

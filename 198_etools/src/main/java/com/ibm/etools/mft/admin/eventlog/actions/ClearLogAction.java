package com.ibm.etools.mft.admin.eventlog.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that allows the user to delete all of the log entries from an event log
 */
public class ClearLogAction extends EventLogEntryAction {
	
	public static final String copyright = 
	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All " //$NON-NLS-1$
		+ "Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Corp."; //$NON-NLS-1$

	public ClearLogAction () {
		super ("ClearLogAction"); //$NON-NLS-1$
	}
	
	/**
	 * Runs the action.  After confirming if necessary, calls the model to actually delete the log
	 */
	public void run() {
		IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
		boolean runClear = true;

		BAActionContext ctx = getActionContext();
		final EventLogModel model = ctx.getEventModel();
		final EventLog log = model.getEventLog();
		
		// The confirmation dialog appears only when the WARN_DELETE_LOGEVENTS preference is set.
		// Otherwise the log is cleared without asking.
		if (store.getBoolean("WARN_DELETE_LOGEVENTS")) { //$NON-NLS-1$
			Shell shell = getActionContext().getShell();
			runClear = MessageDialog.openConfirm(
				shell, WARNING_TITLE, CONFIRM_CLEAR);
		}
		
		// Cancelling the dialog, or a false result from canInitiateCMPChangeOn, leaves the log
		// untouched.
		if (runClear && MbdaModelUtil.canInitiateCMPChangeOn(log)) {
			ctx.run(true, false, new IRunnableWithProgress() {
				public void run (IProgressMonitor ipm) throws InvocationTargetException, InterruptedException {
					// The model is given the monitor before the task begins, so the model's
					// progress is reported inside this task.
					model.setProgressMonitor(ipm);
					ipm.beginTask(USER_ACTION_REQUEST, 100);
					model.clearLog();
					ipm.done();
				}
			});
		}
	}
	
	/**
	 * Valid only when there is an event model whose log has entries
	 */
	protected boolean isValid() {
		// Both an event model and a log with entries are required, so clearing an empty log is
		// never offered.
		if (super.isValid() && eventLogIsNotEmpty())
			return true;
		else 
			return false;
	}
}

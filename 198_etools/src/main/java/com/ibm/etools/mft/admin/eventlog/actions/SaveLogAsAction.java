package com.ibm.etools.mft.admin.eventlog.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Action for attempting to save the log to a text or XML file
 */
public class SaveLogAsAction extends EventLogEntryAction {
	
	public static final String copyright = 
	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All " //$NON-NLS-1$
		+ "Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Corp."; //$NON-NLS-1$
	
	public SaveLogAsAction () {
		super ("SaveLogAsAction"); //$NON-NLS-1$
	}
	
	/**
	 * Calls the model to actually perform the save
	 */
	public void run() {
		FileDialog fileDialog = new FileDialog(getActionContext().getShell(), SWT.SAVE);
		// The default name is "log". The extension filters only guide the choice: the chosen path
		// goes to saveToFile unchanged.
		fileDialog.setFileName("log"); //$NON-NLS-1$
		fileDialog.setFilterExtensions(new String[] {"*.txt", "*.xml"}); //$NON-NLS-1$ //$NON-NLS-2$
		String filename;
		// open returns null when the dialog is cancelled, and then nothing is saved.
		if ((filename = fileDialog.open()) != null) {
			// This is a final copy so the anonymous runnable can read the chosen path.
			final String f = filename;
			BAActionContext ctx = getActionContext();
			final EventLogModel model = ctx.getEventModel();
			ctx.run(true, false, new IRunnableWithProgress() {
				public void run (IProgressMonitor ipm) throws InvocationTargetException, InterruptedException {
					model.setProgressMonitor(ipm);
					ipm.beginTask(USER_ACTION_REQUEST, 100);
					model.saveToFile(f);
					ipm.done();
				}
			});
		}
	}
	
	/**
	 * Valid only when there is an event model whose log has entries
	 */
	protected boolean isValid() {
		// Same rule as clearing: an event model and a log with at least one entry.
		if (super.isValid() && eventLogIsNotEmpty())
			return true;
		else 
			return false;
	}
}

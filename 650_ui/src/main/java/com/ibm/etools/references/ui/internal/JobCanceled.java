package com.ibm.etools.references.ui.internal;

import com.ibm.etools.references.events.IJobCanceledListener;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Asked when the user cancels the links indexing job: the user chooses whether the index stops
 * updating (the job ends cancelled) or indexing goes on.
 */
public class JobCanceled implements IJobCanceledListener {

	public IStatus canceled() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return Status.CANCEL_STATUS;
		}
		final boolean[] stop = new boolean[] { true };
		Display display = PlatformUI.getWorkbench().getDisplay();
		if (display == null || display.isDisposed()) {
			return Status.CANCEL_STATUS;
		}
		display.syncExec(new Runnable() {
			public void run() {
				stop[0] = MessageDialog.openQuestion(null, Messages.canceled_update_link_db_job, Messages.canceled_resume_udpates);
			}
		});
		// null lets the indexer go on as if nothing had been cancelled
		return stop[0] ? Status.CANCEL_STATUS : null;
	}
}

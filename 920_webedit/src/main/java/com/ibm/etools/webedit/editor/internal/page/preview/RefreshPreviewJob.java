package com.ibm.etools.webedit.editor.internal.page.preview;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.ui.progress.UIJob;

/**
 * Refreshes one preview page on the UI thread. needsRefresh records whether a reload is still
 * pending, so a run with nothing pending does nothing.
 */
public class RefreshPreviewJob extends UIJob {

	private IPreviewPage previewPage = null;

	private AtomicBoolean needsRefresh = new AtomicBoolean(false);

	public RefreshPreviewJob() {
		super("Refresh Preview Pane"); //$NON-NLS-1$
		needsRefresh.set(false);
		// As a system job, it stays out of the progress views.
		setSystem(true);
		addDefaultJobChangeListener();
	}

	public void setPreviewPageToRefresh(IPreviewPage previewPage) {
		this.previewPage = previewPage;
	}

	public IPreviewPage getPreviewPageToRefresh() {
		return previewPage;
	}

	private void addDefaultJobChangeListener() {
		addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				// The pending flag is cleared only when a run succeeds.
				if (event.getResult().getCode() == IStatus.OK) {
					needsRefresh.set(false);
				}
			}
		});
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		// check if we need to refresh, as job manager provides state management
		if (!needsRefresh.get())
			return Status.OK_STATUS;

		// check if the job was canceled
		if (monitor.isCanceled()) {
			needsRefresh.set(false);
			return Status.CANCEL_STATUS;
		}

		monitor.beginTask("Refresh Preview Pane", 1);
		// A page disposed since scheduling is skipped, but the run still counts as OK.
		if (previewPage != null && !previewPage.isDisposed()) {
			previewPage.load();
		}
		monitor.done();
		return Status.OK_STATUS;
	}

	/**
	 * Sets the pending flag and restarts the timer, so repeated calls within the delay lead to one
	 * reload.
	 */
	public void runRefreshDelayed(long millis) {
		// set refreshs needed state
		needsRefresh.set(true);

		// cancel any executing jobs
		cancel();

		// wake up job and let manager check if refresh is needed
		schedule(millis);
	}

	public void runRefreshImmediately() {
		// set refreshs needed state
		runRefreshDelayed(0);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#canceling()
	 */
	protected void canceling() {
		// A cancelled job drops the pending refresh; runRefreshDelayed sets the flag again before
		// it reschedules.
		needsRefresh.set(false);
		super.canceling();
	}
}

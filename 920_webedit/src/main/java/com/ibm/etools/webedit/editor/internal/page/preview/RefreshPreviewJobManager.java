package com.ibm.etools.webedit.editor.internal.page.preview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Keeps at most one reusable delayed refresh job per preview page, matched by identity. Not
 * synchronized, so calls are expected from one thread.
 */
public class RefreshPreviewJobManager {

	private static List<RefreshPreviewJob> refreshJobs = new ArrayList<RefreshPreviewJob>();

	public static void refresh(IPreviewPage previewPage, long delay) {

		// A negative delay is ignored.
		if (previewPage == null || previewPage.isDisposed() || delay < 0)
			return;

		// get refresh job, if any
		RefreshPreviewJob job = getAnExistingJob(previewPage);
		if (job != null) {
			// since the refresh job is executing, we can do nothing here
			if (job.getState() == Job.RUNNING)
				return;

			// if delay is 0 the existing job is dropped and a fresh one is run
			if (delay == 0) {
				refreshJobs.remove(job);
				job.cancel();
				job = null;
			}
		}

		// create new job since no job is present
		if (job == null) {
			job = new RefreshPreviewJob();
			job.setPreviewPageToRefresh(previewPage);
			job.addJobChangeListener(new JobChangeAdapter() {
				public void done(IJobChangeEvent event) {
					if (event.getResult().getCode() == IStatus.OK)
						handleJobDone(event);
				}
			});

			// add only re-schedulable jobs
			if (delay > 0)
				refreshJobs.add(job);
		}

		// double check if job is still executing, in case the directive to
		// cancel has not been processed by core infrastructure
		if (job.getState() == Job.RUNNING)
			return;

		job.runRefreshDelayed(delay);
	}

	private static RefreshPreviewJob getAnExistingJob(IPreviewPage previewPage) {
		if (refreshJobs != null && !refreshJobs.isEmpty()) {
			Iterator iterator = refreshJobs.iterator();
			while (iterator.hasNext()) {
				RefreshPreviewJob aJob = (RefreshPreviewJob) iterator.next();
				// Pages are matched by identity, not equals.
				if (aJob.getPreviewPageToRefresh() == previewPage) {
					return aJob;
				}
			}
		}
		return null;
	}

	/**
	 * Once a job succeeds it is untracked, so the next refresh builds a new one.
	 */
	private static void handleJobDone(IJobChangeEvent event) {
		Job job = event.getJob();
		if (job != null && job instanceof RefreshPreviewJob) {
			refreshJobs.remove(job);
		}
	}

}

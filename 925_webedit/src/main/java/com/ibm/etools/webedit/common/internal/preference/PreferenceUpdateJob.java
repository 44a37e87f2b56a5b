/*
 * Forwards property changes from one preference store to compacted listeners in batches. Each
 * change is queued on a UI job delayed by 300 ms, so changes that arrive close together reach
 * every listener as one array on the UI thread. The helper registers with the store only while it
 * has at least one compacted listener. The single current job holds the queued events, and
 * emptying its list means it has nothing to deliver.
 */
package com.ibm.etools.webedit.common.internal.preference;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.ui.progress.UIJob;

/**
 * Helper class for compacted property change event
 * @see ICompactedPropertyChangeListener
 */
public class PreferenceUpdateJob implements IPropertyChangeListener {

	private class PreferenceJob extends UIJob {
		private volatile ArrayList events = new ArrayList();
		private boolean callingListeners;
		
		public PreferenceJob(PropertyChangeEvent event) {
			super(PreferenceUpdateJob.this.getClass().getName());
			events.add(event);
			setSystem(true);
		}
		/**
		 * @see UIJob#runInUIThread(IProgressMonitor)
		 */
		public IStatus runInUIThread(IProgressMonitor monitor) {
			if (monitor != null && monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// An empty list means the events were already delivered or dropped by done(), so
			// nothing is sent.
			if (isDone()) {
				return Status.CANCEL_STATUS;
			}
			
			// Every listener receives this same snapshot array, so events added to the list later
			// do not change it.
			final PropertyChangeEvent[] e = new PropertyChangeEvent[events.size()];
			events.toArray(e);
			Object[] listeners = PreferenceUpdateJob.this.compactedPropertyChangeListeners.getListeners();
			try {				
				callingListeners = true;
				for (int i = 0; i < listeners.length; i++) {
					final ICompactedPropertyChangeListener l = (ICompactedPropertyChangeListener)listeners[i];
					SafeRunner.run(new SafeRunnable() {
						public void run() {
							l.compactedPropertyChange(e);
						}
					});
				}
			} finally {
				callingListeners = false;
			}
			events = new ArrayList();
			return Status.OK_STATUS;				
		}
		
		void reschedule(PropertyChangeEvent event, long delay) {
			events.add(event);
			schedule(delay);
		}
		
		void done() {
			events = new ArrayList();
		}
		
		boolean isDone() {
			if (events.size() == 0)
				return true;
			else
				return false;
		}
		
		/**
		 * Returns null while listeners are being called or when nothing is queued, so a
		 * replacement job then starts with only the new event.
		 */
		ArrayList getPendingEvents() {
			return events.size()!=0 && !callingListeners ? events : null;
		}
	}
	
	/**
	 * Resets the current job's queue each time the job finishes, whether it was cancelled or not.
	 */
	private IJobChangeListener jobListener = new JobChangeAdapter() {
		/**
		 * @see IJobChangeListener#done(IJobChangeEvent)
		 */
		public void done(IJobChangeEvent event) {
			if (job != null)
				job.done();
		}
	};
	private PreferenceJob job;
	private volatile ListenerList compactedPropertyChangeListeners = new ListenerList();
	private IPreferenceStore store;
	
	/**
	 * @param store
	 */
	public PreferenceUpdateJob(IPreferenceStore store) {
		this.store = store;
	}
	/**
	 * add PropertyChangeEvent listener
	 * @param l
	 */
	public void addCompactedPropertyChangeListener(ICompactedPropertyChangeListener l) {
		compactedPropertyChangeListeners.add(l);
		// The store listener is attached together with the first compacted listener and removed
		// together with the last one.
		if (compactedPropertyChangeListeners.size() == 1) {
			store.addPropertyChangeListener(this);
		}
	}
	/**
	 * remove PropertyChangeEvent listener
	 * @param l
	 */
	public void removeCompactedPropertyChangeListener(ICompactedPropertyChangeListener l) {
		compactedPropertyChangeListeners.remove(l);
		if (compactedPropertyChangeListeners.size() == 0) {
			store.removePropertyChangeListener(this);
			if (job != null) {
				job.done();
				job.removeJobChangeListener(this.jobListener);
				job.cancel();
				job = null;
			}
		}
	}
	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Example: changes arrive at 0 ms and 100 ms. The first change creates a job that sleeps
		// for 300 ms. The second finds that job sleeping with one event, so the else branch
		// replaces it, and delivery happens near 400 ms with both events.
		if (job != null && (job.getState() != Job.SLEEPING || job.isDone())) {
			// The job is not waiting to run or has no events left,
			// so add the event to it and schedule it again
			job.reschedule(event, 300);
		}
		else {
			ArrayList pending = null;
			
			// Replace the waiting job with a new one that carries over its pending events
			if (job != null) {
				// Taken before done() swaps in a new list, so this reference keeps the queued
				// events.
				pending = job.getPendingEvents();
				job.done();
				// Detached first, so the cancelled job no longer calls back into this helper.
				job.removeJobChangeListener(jobListener);
				job.cancel();
				job = null;
			}

			job = new PreferenceJob(event);
			job.addJobChangeListener(jobListener);
			
			// Pending events are appended after the new one, so listeners get the newest change
			// first and then the older ones in their original order. Each reschedule call also
			// schedules the job, which is why the method returns early.
			if (pending != null) {
				Iterator itr = pending.iterator();
				while (itr.hasNext()) {
					job.reschedule((PropertyChangeEvent)itr.next(), 300);
				}
				return;
			}
			
			job.schedule(300);
		}
	}
}

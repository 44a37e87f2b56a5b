/*
 * Runs the wrapped monitor's calls on the SWT display thread. Each override wraps its call in a
 * Runnable, and onDisplay decides how to run it. Calls made on the display thread run at once.
 * Calls from any other thread block in syncExec until the UI thread has run them, so the caller's
 * progress updates stay in order.
 */
package com.ibm.etools.team.sclm.bwb.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.swt.widgets.Display;

/**
 * A progress monitor that may be called from any thread: it passes each call to the wrapped
 * monitor (for example the status line's, which belongs to the UI thread) on the display thread.
 */
public class ThreadSafeProgressMonitor extends ProgressMonitorWrapper {

	public ThreadSafeProgressMonitor(IProgressMonitor monitor) {
		super(monitor);
	}

	/**
	 * Once the display is disposed, calls from other threads are dropped without error, so
	 * progress reported during shutdown is lost rather than failing.
	 */
	private void onDisplay(Runnable r) {
		Display display = Display.getDefault();
		if (display.getThread() == Thread.currentThread()) {
			r.run();
		} else if (!display.isDisposed()) {
			// syncExec waits for the UI thread, so a worker calling here stalls for as long as the
			// UI thread is busy.
			display.syncExec(r);
		}
	}

	public void beginTask(final String name, final int totalWork) {
		onDisplay(new Runnable() {
			public void run() {
				// The qualified super call reaches ProgressMonitorWrapper's forwarding method; an
				// unqualified beginTask would re-enter this override and queue itself again
				// without end.
				ThreadSafeProgressMonitor.super.beginTask(name, totalWork);
			}
		});
	}

	public void done() {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.done();
			}
		});
	}

	public void internalWorked(final double work) {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.internalWorked(work);
			}
		});
	}

	public void setTaskName(final String name) {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.setTaskName(name);
			}
		});
	}

	public void subTask(final String name) {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.subTask(name);
			}
		});
	}

	public void worked(final int work) {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.worked(work);
			}
		});
	}

	public void setCanceled(final boolean value) {
		onDisplay(new Runnable() {
			public void run() {
				ThreadSafeProgressMonitor.super.setCanceled(value);
			}
		});
	}
}

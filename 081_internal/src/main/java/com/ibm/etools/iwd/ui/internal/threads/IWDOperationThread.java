package com.ibm.etools.iwd.ui.internal.threads;

import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Class for a separate thread for running IWDOperation
 * when the current UI is blocked and showing a progress monitor.
 * 
 */
public class IWDOperationThread extends Thread {

	protected AbstractIWDOperation operation_ = null;
	protected boolean isCanceled_ = false;
	protected boolean isFinished_ = false;
	protected IProgressMonitor monitor_ = null;
	protected IAdaptable info_ = null;
	protected ExecutionException exc_ = null;

	/**
	 * Construct an IWDOperationThread for running the operation.
	 * 
	 * @param operation The operation to be executed.
	 * @param monitor The progress monitor.
	 * @param info The additional info.
	 */
	public IWDOperationThread(AbstractIWDOperation operation, IProgressMonitor monitor, IAdaptable info) {
		// Daemon so that a thread left running after a cancel does not keep the JVM alive on
		// shutdown.
		setDaemon(true);
		operation_ = operation;
		monitor_ = monitor;
		info_ = info;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		try {
			operation_.execute(monitor_, info_);
			
			// A cancelled run returns without setting the finished flag or notifying; the waiter
			// has already left its loop by then.
			if (isCanceled_) {
				return;
			}
			
			synchronized (this) {
				this.isFinished_ = true;
				notifyAll();
			}
		} catch (ExecutionException exc) {
			// A failure after cancellation is dropped, so the caller sees only the
			// InterruptedException from the cancel.
			if (isCanceled_) {
				return;
			}
			
			// The flag and the exception are set under the same lock the waiter holds, so the
			// exception is visible once the wait loop sees finished.
			synchronized (this) {
				this.isFinished_ = true;
				this.exc_ = exc;
				notifyAll();
			}
		}
	}

	/**
	 * Get the execution exception that the operation encountered.
	 * 
	 * @return The exception or null if there is no exception.
	 */
	public ExecutionException getException() {
		return this.exc_;
	}

	/**
	 * Return true if the thread is canceled.
	 * 
	 * @return True if the thread is canceled.
	 */
	public boolean isCanceled() {
		return isCanceled_;
	}

	/**
	 * Set the thread to be canceled.
	 * 
	 * @param isCanceled The flag for canceled or not.
	 */
	public void setCanceled(boolean isCanceled) {
		this.isCanceled_ = isCanceled;
	}

	/**
	 * Return true if the thread is finished.
	 * 
	 * @return True if the thread is finished.
	 */
	public boolean isFinished() {
		return isFinished_;
	}

}

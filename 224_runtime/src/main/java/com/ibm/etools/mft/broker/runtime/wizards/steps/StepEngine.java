package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This is a running wrapper of a list of steps
 *
 */
public class StepEngine extends Thread {
	/**
	 * An interface to listen to the perform process
	 *
	 */
	public interface ILogListener {
		/**
		 * Notify the listener that step is doing something.
		 * @param string, The log message
		 */
		void log(String string);
	}

	private List<Step> steps;
	protected ProgressDialog progressDialog;
	private ILogListener listener;
	/**
	 * Written from the UI thread and read by worker threads without synchronization.
	 */
	private boolean isCancelled;
	/**
	 * Marks where retry resumes and where rollback starts; it keeps the step that failed.
	 */
	private Step currentStep = null;
	private boolean closeWhenDone;
	private Thread rollbackThread;
	private boolean isCompletedSuccessfully = false;
	private Display display;
	
	private boolean rollbackable;	
	
	private String failureMessage = null;
	private String cancelMessage = null;

	/**
	 * Construct a step engine with a list of steps.
	 * @param steps - List contain all the steps
	 * @param closeWhenDone - If the progress dialog should be closed when the job is done
	 * @param display - the display
	 */
	public StepEngine(List<Step> steps, boolean closeWhenDone, Display display, boolean rollbackable) {
		this.steps = steps;
		this.closeWhenDone = closeWhenDone;
		this.display = display;
		this.rollbackable = rollbackable;
	}

	/**
	 * Start the engine. Shows up the dialog and do work
	 */
	public synchronized void start() {
		showProgressDialog();
		super.start();
	}

	/**
	 * Steps through the list of steps from the beginning.
	 * If there is current step then steps from current step
	 * through till the end in the step list.
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		isCancelled = false;

		try {
			// On the first run every step runs; on retry the steps before the failed one are
			// skipped, and the failed step runs again.
			boolean passedCurrentStep = currentStep == null;
			for (Step step : steps) {
				if (!passedCurrentStep) {
					passedCurrentStep = currentStep == step;
					if (!passedCurrentStep)
						continue;
				}
				runStep(step);
				// Cancel is checked only between steps; a step stops early only if its own
				// cancel() makes run() return.
				if (isCancelled)
					return;
			}
			finishPerform();
		} catch (final Throwable e) {
			failedPerforming(e);
		}
	}
	
	private void failedPerforming(final Throwable e) {
		display.asyncExec(new Runnable(){
			public void run() {
				progressDialog.failedPerforming(failureMessage, e);				
			}			
		});
	}

	private void finishPerform() {
		display.asyncExec(new Runnable(){
			public void run() {
				progressDialog.finishPerform();
				if (closeWhenDone)
					progressDialog.close();
			}			
		});
		// Set on the worker thread after the dialog update is queued, which can run later.
		isCompletedSuccessfully = true;
	}

	/**
	 * Runs a step
	 * @param step Step to be run
	 * @throws Exception
	 */
	private void runStep(Step step) throws Exception {
		setTaskName(step.getName());
		currentStep = step;
		// The listener is given to each step just before it runs, so steps log to the current
		// dialog.
		step.setListener(listener);
		step.execute();
		worked(1);
	}

	private void setTaskName(final String name) {
		display.asyncExec(new Runnable() {
			public void run() {
				progressDialog.setTaskName(name);
			}
		});
	}

	private void showProgressDialog() {
		display.syncExec(new Runnable() {
			public void run() {
				progressDialog =
					new ProgressDialog(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						StepEngine.this, rollbackable);
				progressDialog.setBlockOnOpen(false);
				progressDialog.open();
				// The maximum is the step count; each finished step adds one through worked(1).
				progressDialog.setProgressBar(0, steps.size());
			}
		});
	}

	/**
	 * Cancel the current step and 
	 * prevent any further steps from running
	 * @see at the run() method, always check to see if the cancelled flag is true
	 */	
	public void cancel() {
		isCancelled = true;
		if (currentStep != null)
			currentStep.cancel();
	}

	public void setLogListener(ILogListener listener) {
		this.listener = listener;
	}

	public void retry() {
		// Retry runs the same loop on a fresh thread, because a Thread object cannot be started
		// twice.
		listener.log(""); //$NON-NLS-1$
		listener.log(BrokerRuntimeMessages.retryBegin);
		new Thread() {
			public void run() {
				StepEngine.this.run();
			}
		}.start();
	}

	/**
	 * Performs roll back
	 */
	public void rollback() {
		listener.log(""); //$NON-NLS-1$
		listener.log(BrokerRuntimeMessages.rollbackBegin);
		rollbackThread = new Thread() {
			public void run() {
				boolean inRollingBack = false;
				isCancelled = false;
				try {
					// Goes backwards; steps after currentStep never ran and are skipped, the
					// current step is undone with isCurrent true, and earlier ones with false.
					for (int i = steps.size() - 1; i >= 0; i--) {
						Step step = (Step) steps.get(i);
						if (isCancelled)
							return;

						if (inRollingBack)
							rollbackStep(step, false);
						else {
							if (step == currentStep) {
								inRollingBack = true;
								rollbackStep(step, true);
							}
						}
					}
					// If currentStep is null, no step is undone but this is still reported as a
					// successful rollback.
					finishRollback();
				} catch (Throwable e) {
					failedRollback(e);
				}
			}
		};
		rollbackThread.start();
	}

	protected void worked(final int i) {
		display.asyncExec(new Runnable() {
			public void run() {
				progressDialog.worked(i);
			}
		});
	}

	protected void finishRollback() {
		display.asyncExec(new Runnable() {
			public void run() {
				progressDialog.finishRollback();
			}
		});
	}

	protected void rollbackStep(Step step, boolean isCurrent) throws Exception {
		setTaskName(step.getRollbackName());
		step.rollback(isCurrent);
		// Moves the bar back by one for each step undone.
		worked(-1);
	}

	private void failedRollback(final Throwable e) {
		display.asyncExec(new Runnable() {
			public void run() {
				progressDialog.failedRollback(e);				
			}			
		});
	}

	/**
	 * @return true is everything is successfull.
	 */
	public boolean isCompletedSuccessfully() {
		return isCompletedSuccessfully;
	}
	
	public void setFailureMessage(String message) {
		failureMessage = message;
	}

	public void setCancelMessage(String cancelMessage) {
		this.cancelMessage = cancelMessage;
	}
	
	public String getCancelMessage() {
		return cancelMessage;
	}
}

/*
 * Runs a list of steps in order on its own thread and reports progress to a ProgressDialog through
 * the SWT display. currentStep records the last step begun. retry resumes from that step, and
 * rollback walks backward from it, undoing it and each earlier step. isCancelled is shared by
 * cancel and the running loops, and it is checked only between steps.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class StepEngine extends Thread {
	private List<Step> steps;
	protected ProgressDialog progressDialog;
	private Step currentStep = null;
	private boolean closeWhenDone;
	private Thread rollbackThread;
	private boolean isCancelled;
	private boolean isCompletedSuccessfully = false;
	private Display display;
	private boolean rollbackable;
	private String failureMessage = null;
	private String cancelMessage = null;
	private ILogListener listener;
	
	public StepEngine(List<Step> steps, boolean closeWhenDone, Display display, boolean rollbackable) {
		this.steps = steps;
		this.closeWhenDone = closeWhenDone;
		this.display = display;
		this.rollbackable = rollbackable;
	}

	@Override
	public synchronized void start() {
		showProgressDialog();		
		super.start();		
	}

	@Override
	public void run() {
		isCancelled = false;
		try {
			// On a first run currentStep is null, so every step runs. After a failure the loop
			// skips to the failed step: with steps A, B and C failing in B, a retry runs B and
			// then C.
			boolean isFirstStep = (currentStep == null);
			for (Iterator<Step> iter = steps.iterator(); iter.hasNext();) {
				Step step = iter.next();
				if (!isFirstStep) {
					isFirstStep = (currentStep == step);
					if (!isFirstStep)
						continue;
				}
				runStep(step);
				// Leaving here skips finishPerform, so no completion is reported and currentStep
				// stays on the step to resume or roll back.
				if (isCancelled)
					return;
			}
			finishPerform();
		} catch (final Throwable e) {
			failedPerforming(e);
		} 
	}
	
	private void failedPerforming(final Throwable e) {
		display.asyncExec(new Runnable(){ public void run() {
			progressDialog.failedPerforming(failureMessage, e); }});
	}

	private void finishPerform() {
		display.asyncExec(new Runnable(){ public void run() {
			progressDialog.finishPerform();
			if (closeWhenDone)
				progressDialog.close();
		}});
		// This flag is set on the worker thread right after posting, possibly before the dialog
		// has processed finishPerform.
		isCompletedSuccessfully = true;
	}

	private void runStep(Step currentStep) throws Exception {
		setTaskName(currentStep.getName());
		this.currentStep = currentStep;
		currentStep.setListener(listener);
		currentStep.execute();
		// Each completed step moves the bar forward by one, and each rolled-back step moves it
		// back by one.
		worked(1);
	}
	
	private void setTaskName(final String name) {
		display.asyncExec(new Runnable(){ public void run() {
			progressDialog.setTaskName(name); }});
	}
	
	
	private void showProgressDialog() {
		// syncExec blocks until the dialog is assigned, and the bar range is the number of steps.
		display.syncExec(new Runnable(){ public void run() {
			progressDialog = new ProgressDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					StepEngine.this, rollbackable);
			progressDialog.setBlockOnOpen(false);
			progressDialog.open();
			progressDialog.setProgressBar(0, steps.size());
		}});
	}
	
	public void cancel() {
		isCancelled = true;
		if (currentStep != null)
			currentStep.cancel();
	}

	public void setLogListener(ILogListener listener) {
	 this.listener = listener;
	}

	/**
	 * A Thread cannot be started twice, so run is called again on a fresh thread. setLogListener
	 * must have been called before this.
	 */
	public void retry() {
		listener.log(""); //$NON-NLS-1$
		listener.log(RepositoryMessages.retryBegin);
		new Thread() {
			@Override
			public void run() {
				StepEngine.this.run();
				
			}}.start();		
	}

	public void rollback() {
		listener.log(""); //$NON-NLS-1$
		listener.log(RepositoryMessages.rollbackBegin);
		rollbackThread = new Thread() {
			@Override
			public void run() {
				isCancelled = false;
				boolean isFirstRollbackStep = true;
				try {
					// Steps after currentStep are skipped until it is found. It is rolled back
					// with isFirst true and each earlier step with false: with A, B and C failing
					// at B, this gives B(true) then A(false). If currentStep matches no step,
					// nothing is undone, yet finishRollback still runs.
					for(int i=steps.size()-1; i >= 0; i--) {
						Step step = steps.get(i);
						if (isCancelled)
							return;
						if (!isFirstRollbackStep) {
							rollbackStep(step,false);
						}
						
						else if (step == currentStep) {
							rollbackStep(step, true);
							isFirstRollbackStep = false;
						}
					}
					finishRollback();
				} catch (Throwable e) {
					failedRollback(e);
				} 
			}

		};
		rollbackThread.start();
	}

	protected void worked(final int amount) {
		display.asyncExec(new Runnable(){ public void run() {
			progressDialog.worked(amount); }});
	}

	protected void finishRollback() {
		display.asyncExec(new Runnable(){ public void run() {
			progressDialog.finishRollback(); }});
	}

	protected void rollbackStep(Step step, boolean isFirstStep) throws Exception {
		setTaskName(step.getRollbackName());
		step.rollback(isFirstStep);
		worked(-1);
	}

	private void failedRollback(final Throwable e) {
		display.asyncExec(new Runnable(){ public void run() {
		progressDialog.failedRollback(e);}});
	}

	public boolean isCompletedSuccessfully() {
		return isCompletedSuccessfully;
	}

	public interface ILogListener {
		void log(String message);
	}

	public void setFailureMessage(String failureMessage) {
		this.failureMessage = failureMessage;
	}

	public void setCancelMessage(String cancelMessage) {
		this.cancelMessage = cancelMessage;
	}

	public String getCancelMessage() {
		return cancelMessage;
	}

}

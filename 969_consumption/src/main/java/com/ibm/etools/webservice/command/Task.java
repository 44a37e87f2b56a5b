package com.ibm.etools.webservice.command;

import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * A step of the web service tools: it reads and writes the shared model, reports its statuses to a
 * status monitor and its progress to a progress monitor. Until a status monitor is set, the task
 * keeps what it reports itself; its result status is then the most severe status reported.
 */
public abstract class Task extends AbstractCommand implements ProgressCommand {

	private Model model_;
	private IProgressMonitor progressMonitor_;
	private StatusMonitor statusMonitor_;
	private IStatus readyStatus_;
	private IStatus resultStatus_;

	protected Task() {
		super();
	}

	protected Task(String label, String description) {
		super(label, description);
	}

	public void setModel(Model model) {
		model_ = model;
	}

	public Model getModel() {
		return model_;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		progressMonitor_ = monitor;
	}

	public IProgressMonitor getProgressMonitor() {
		if (progressMonitor_ == null)
			progressMonitor_ = new NullProgressMonitor();
		return progressMonitor_;
	}

	/**
	 * The monitor the task's statuses are passed on to (for example that of the group of tasks it
	 * runs in).
	 */
	public void setStatusMonitor(StatusMonitor monitor) {
		statusMonitor_ = monitor;
	}

	/**
	 * The task's status monitor: it keeps each reported status as part of the task's result and
	 * passes it on to the monitor set on the task, if any. The task may go on while no error has
	 * been reported and the monitor set on it agrees.
	 */
	public StatusMonitor getStatusMonitor() {
		return ownMonitor_;
	}

	private final StatusMonitor ownMonitor_ = new StatusMonitor() {
		public boolean reportStatus(IStatus status) {
			addResultStatus(status);
			if (statusMonitor_ != null)
				statusMonitor_.reportStatus(status);
			return canContinue();
		}

		public boolean canContinue() {
			return isSuccessful() && (statusMonitor_ == null || statusMonitor_.canContinue());
		}
	};

	/**
	 * Whether no error has been reported by the task.
	 */
	public boolean isSuccessful() {
		return resultStatus_ == null || resultStatus_.getSeverity() != IStatus.ERROR;
	}

	/**
	 * A task is ready to run unless it says otherwise; the ready status is reset with each check.
	 */
	protected boolean prepare() {
		readyStatus_ = Status.OK_STATUS;
		return true;
	}

	public IStatus getReadyStatus() {
		return readyStatus_ == null ? Status.OK_STATUS : readyStatus_;
	}

	protected void setReadyStatus(IStatus status) {
		readyStatus_ = status;
	}

	public IStatus getResultStatus() {
		return resultStatus_ == null ? Status.OK_STATUS : resultStatus_;
	}

	public void setResultStatus(IStatus status) {
		resultStatus_ = status;
	}

	/**
	 * Keeps the more severe of the kept result and the given status; statuses of equal severity are
	 * gathered in a multi-status.
	 */
	protected void addResultStatus(IStatus status) {
		if (status == null)
			return;
		if (resultStatus_ == null || status.getSeverity() > resultStatus_.getSeverity()) {
			resultStatus_ = status;
		}
		else if (status.getSeverity() == resultStatus_.getSeverity() && status.getSeverity() != IStatus.OK) {
			MultiStatus multi = new MultiStatus(status.getPlugin(), 0, resultStatus_.getMessage(), null);
			multi.add(resultStatus_);
			multi.add(status);
			resultStatus_ = multi;
		}
	}

	/**
	 * Runs the task again.
	 */
	public void redo() {
		execute();
	}

	/**
	 * Whether the task can write the command line that repeats it.
	 */
	public boolean hasCommandLine() {
		return false;
	}

	public void writeCommandLine(OutputStream out) {
	}
}

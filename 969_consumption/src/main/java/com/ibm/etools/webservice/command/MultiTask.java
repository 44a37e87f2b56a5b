package com.ibm.etools.webservice.command;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

/**
 * Runs tasks in the order they were added, on this task's model, monitors and resource context.
 * The tasks report their statuses through this task; a task that is not ready, or that reports an
 * error, stops the run.
 */
public class MultiTask extends ResourceTask {

	private Vector tasks_ = new Vector();

	public MultiTask(String label, String description) {
		super(label, description);
	}

	public void add(Task task) {
		tasks_.add(task);
	}

	public int size() {
		return tasks_.size();
	}

	public void execute() {
		for (int i = 0; i < tasks_.size(); i++) {
			Task task = (Task) tasks_.get(i);
			task.setModel(getModel());
			task.setProgressMonitor(getProgressMonitor());
			task.setStatusMonitor(getStatusMonitor());
			if (task instanceof ResourceTask)
				((ResourceTask) task).setResourceContext(getResourceContext());

			if (!task.canExecute() || task.getReadyStatus().getSeverity() == IStatus.ERROR) {
				getStatusMonitor().reportStatus(task.getReadyStatus());
				return;
			}
			task.execute();
			if (!task.isSuccessful() || !getStatusMonitor().canContinue())
				return;
		}
	}

	/**
	 * Undoes the tasks in reverse order.
	 */
	public void undo() {
		for (int i = tasks_.size() - 1; i >= 0; i--) {
			Task task = (Task) tasks_.get(i);
			if (task.canUndo())
				task.undo();
		}
	}

	public boolean canUndo() {
		for (int i = 0; i < tasks_.size(); i++)
			if (!((Task) tasks_.get(i)).canUndo())
				return false;
		return true;
	}
}

package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Command to reorder input process entry in a task.
 */

public class SwapProcessCommand extends AbstractCommand {

	public final static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private Task task;
	private com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process selectedProcess;
	private com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process processToSwap;

	/**
	 * Constructor; uses the default move label and description for the
	 * command.
	 */
	public SwapProcessCommand(Task task, 
			com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process selectedProcess, 
			com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process processToSwap) {
		this(task, selectedProcess, processToSwap, 
				IBuildCoreResources.COMMAND_MOVE_EMEMENT_LABEL, IBuildCoreResources.COMMAND_MOVE_EMEMENT_DESCRIPTION);
	}

	/**
	 * Constructor.
	 */
	public SwapProcessCommand(Task task, com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process selectedProcess, 
			com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process processToSwap, 
			String label, String description) {
		super(label, description);
		this.task = task;
		this.selectedProcess = selectedProcess;
		this.processToSwap = processToSwap;
	}

	/**
	 * Execute the command; this is only guaranteed to be called the first time the
	 * this command is executed.
	 */
	public void execute() {
		// Processes are held in the task as Input objects, so the Process arguments are cast to
		// Input when moved.
		EList<Input> inputs = task.getProcesses();
		int index1 = inputs.indexOf(selectedProcess);
		int index2 = inputs.indexOf(processToSwap);
		// Only swaps when both processes are in the list and are not the same one; otherwise
		// nothing changes.
		if (index1 >= 0 && index2 >= 0 && index1 != index2) {
			inputs.move(index2, (Input) selectedProcess);
			if (Math.abs(index2 - index1) > 1) {
				// This second move puts the other process where the selected one was; adjacent
				// ones need no second move.
				inputs.move(index1, (Input) processToSwap);
			}
		}
	}

	/**
	 * Prepare the command for execution; only called the first time execute is
	 * called.
	 */
	protected boolean prepare() {
		return true;
	}

	/**
	 * Redo the command execution; undo/redo are not really supported.
	 */
	public void redo() {
		// Not supported
	}
}

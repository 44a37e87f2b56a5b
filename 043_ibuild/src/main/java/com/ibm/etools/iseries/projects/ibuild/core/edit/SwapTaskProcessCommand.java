/*
 * Swaps the positions of two commands in a process's command list by using EMF list moves. The
 * constructors only store the process and the two commands, and execute does all the work. prepare
 * always allows execution, and redo does nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProcessCommand;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * This command swaps the positions of two commands within a process.
 */
public class SwapTaskProcessCommand extends AbstractCommand {
	final public static String copyright = "(C) Copyright Example Software 2009."; //$NON-NLS-1$

	private com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process;
	private ProcessCommand selectedCmd;
	private ProcessCommand cmdToSwap;

	public SwapTaskProcessCommand(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process,
			ProcessCommand selectedCmd, ProcessCommand cmdToSwap) {
		this(process, selectedCmd, cmdToSwap, IBuildCoreResources.COMMAND_MOVE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_MOVE_EMEMENT_DESCRIPTION);
	}

	public SwapTaskProcessCommand(com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process process,
			ProcessCommand selectedCmd, ProcessCommand cmdToSwap, String label, String description) {
		this.process = process;
		this.selectedCmd = selectedCmd;
		this.cmdToSwap = cmdToSwap;
	}

	// @see org.eclipse.emf.common.command.Command#execute()
	public void execute() {

		EList<ProcessCommand> cmds = this.process.getCommands();
		// Both positions are read before anything moves, so the second move can put cmdToSwap back
		// into the selected command's original slot.
		int index1 = cmds.indexOf(this.selectedCmd);
		int index2 = cmds.indexOf(this.cmdToSwap);
		// make sure that the indexes are not the same or invalid
		if ((index1 < 0) || (index2 < 0) || (index1 == index2)) {
			return;
		}
		// Moving the selected command to index2 shifts the elements between the two positions by
		// one. For adjacent commands, such as [A,B] with A selected, this single move already
		// gives [B,A].
		cmds.move(index2, this.selectedCmd);
		if (Math.abs(index2 - index1) > 1) {
			// For commands further apart, such as swapping A (0) with C (2) in [A,B,C,D], the
			// first move gives [B,C,A,D], and moving C to index 0 then gives [C,B,A,D].
			cmds.move(index1, this.cmdToSwap);
		}
	}

	// @see org.eclipse.emf.common.command.Command#redo()
	public void redo() {
		// Unsupported.
	}

	// @see org.eclipse.emf.common.command.Command#prepare()
	protected boolean prepare() {
		return true;
	}
}

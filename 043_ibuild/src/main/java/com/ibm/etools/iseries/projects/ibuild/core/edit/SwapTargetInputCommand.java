package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Command to reorder input task in a target.
 */

public class SwapTargetInputCommand extends AbstractCommand {

	public final static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private Target target;
	private Input selectedInput;
	private Input inputToSwap;

	/**
	 * Constructor; uses the default move label and description for the
	 * command.
	 */
	public SwapTargetInputCommand(Target target, Input selectedInput, Input inputToSwap) {
		this(target, selectedInput, inputToSwap, 
				IBuildCoreResources.COMMAND_MOVE_EMEMENT_LABEL, IBuildCoreResources.COMMAND_MOVE_EMEMENT_DESCRIPTION);
	}

	/**
	 * Constructor.
	 */
	public SwapTargetInputCommand(Target target, Input selectedInput, Input inputToSwap, String label, String description) {
		super(label, description);
		this.target = target;
		this.selectedInput = selectedInput;
		this.inputToSwap = inputToSwap;
	}

	/**
	 * Execute the command; this is only guaranteed to be called the first time the
	 * this command is executed.
	 */
	public void execute() {
		EList<Input> inputs = target.getInputs();
		int index1 = inputs.indexOf(selectedInput);
		int index2 = inputs.indexOf(inputToSwap);
		// Swaps by two moves: selected goes to index2, then, if they were not adjacent, the other
		// goes to index1.
		if (index1 >= 0 && index2 >= 0 && index1 != index2) {
			inputs.move(index2, selectedInput);
			if (Math.abs(index2 - index1) > 1) {
				inputs.move(index1, inputToSwap);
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

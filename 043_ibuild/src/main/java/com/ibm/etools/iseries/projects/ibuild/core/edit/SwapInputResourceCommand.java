package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Command to reorder input resource entry 
 */


public class SwapInputResourceCommand extends AbstractCommand {

	public final static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private Input input;
	private IInputResource selectedResource;
	private IInputResource resourceToSwap;
	private boolean isInclude;


	/**
	 * Constructor; uses the default move label and description for the
	 * command.
	 */
	public SwapInputResourceCommand(Input input, 
			IInputResource selectedResource, IInputResource resourceToSwap, boolean isInclude) {
		this(input, selectedResource, resourceToSwap, isInclude, 
				IBuildCoreResources.COMMAND_MOVE_EMEMENT_LABEL, IBuildCoreResources.COMMAND_MOVE_EMEMENT_DESCRIPTION);
	}

	/**
	 * Constructor.
	 */
	public SwapInputResourceCommand(Input input, IInputResource selectedResource, 
			IInputResource resourceToSwap, boolean isInclude, String label, String description) {
		super(label, description);
		this.input = input;
		this.selectedResource = selectedResource;
		this.resourceToSwap = resourceToSwap;
		this.isInclude = isInclude;
	}

	/**
	 * Execute the command; this is only guaranteed to be called the first time the
	 * this command is executed.
	 */
	public void execute() {
		// isInclude picks the include or exclude list; both resources must be in that same list.
		EList<IInputResource> resources = isInclude ? input.getInclude() : input.getExclude();
			
		int index1 = resources.indexOf(selectedResource);
		int index2 = resources.indexOf(resourceToSwap);
			
		// Example: indexes 0 and 3. Moving the selected to 3 shifts the other to 2, and moving it
		// to 0 completes the swap. With indexes 2 and 3 the first move is enough.
		if (index1 >= 0 && index2 >= 0 && index1 != index2) {
			resources.move(index2, selectedResource);
			if (Math.abs(index2 - index1) > 1) {
				resources.move(index1, resourceToSwap);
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

package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecElement;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Command to reorder build target, task or project reference.
 */


public class SwapBuildElementCommand extends AbstractCommand {

	public final static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private BuildSpec buildSpec;
	private BuildSpecElement selectedElement;
	private BuildSpecElement elementToSwap;

	/**
	 * Constructor; uses the default move label and description for the
	 * command.
	 */
	public SwapBuildElementCommand(BuildSpec buildSpec, 
			BuildSpecElement selectedElement, BuildSpecElement elementToSwap) {
		this(buildSpec, selectedElement, elementToSwap, 
				IBuildCoreResources.COMMAND_MOVE_EMEMENT_LABEL, IBuildCoreResources.COMMAND_MOVE_EMEMENT_DESCRIPTION);
	}

	/**
	 * Constructor.
	 */
	public SwapBuildElementCommand(BuildSpec buildSpec, 
			BuildSpecElement selectedElement, BuildSpecElement elementToSwap, String label, String description) {
		super(label, description);
		this.buildSpec = buildSpec;
		this.selectedElement = selectedElement;
		this.elementToSwap = elementToSwap;
	}

	/**
	 * Execute the command; this is only guaranteed to be called the first time the
	 * this command is executed.
	 */
	public void execute() {
		// Both elements must be of the same kind; mixed kinds leave the spec unchanged.
		if(selectedElement instanceof Target && elementToSwap instanceof Target) {
			EList<Target> targets = buildSpec.getTargets();
			int index1 = targets.indexOf(selectedElement);
			int index2 = targets.indexOf(elementToSwap);
			if (index1 >= 0 && index2 >= 0 && index1 != index2) {
				// Moving the selected element to index2 shifts the other one by one place; for
				// adjacent elements that alone swaps them. Example: indexes 1 and 4 give a second
				// move of the other element back to 1.
				targets.move(index2, (Target) selectedElement);
				if (Math.abs(index2 - index1) > 1) {
					targets.move(index1, (Target) elementToSwap);
				}
			}
		} else if (selectedElement instanceof Task && elementToSwap instanceof Task) {
			// Unlike the target branch, tasks and project references are moved without checking
			// that both indexes are valid and different.
			EList<Task> tasks = buildSpec.getTasks();
			int index1 = tasks.indexOf(selectedElement);
			int index2 = tasks.indexOf(elementToSwap);
			tasks.move(index2, (Task) selectedElement);
			if (Math.abs(index2 - index1) > 1) {
				tasks.move(index1, (Task) elementToSwap);
			}		
		} else if(selectedElement instanceof ProjectReference && elementToSwap instanceof ProjectReference) {
			EList<ProjectReference> refs = buildSpec.getProjectreferences();
			int index1 = refs.indexOf(selectedElement);
			int index2 = refs.indexOf(elementToSwap);
			refs.move(index2, (ProjectReference) selectedElement);
			if (Math.abs(index2 - index1) > 1) {
				refs.move(index1, (ProjectReference) elementToSwap);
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

/*
 * Swaps one input resource for another at the same position in either the include or the exclude
 * list of an Input, as an EMF command that is always executable and has an empty redo.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

public class ReplaceInputResourceCommand extends AbstractCommand {
	public static final String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private Input input;
	private IInputResource existingInputResource;
	private IInputResource newInputResource;
	private boolean isInclude;
	
	/**
	 * Constructor.
	 */
	public ReplaceInputResourceCommand (Input input, 
			IInputResource existingInputResource, IInputResource newInputResource, boolean isInclude) {

		this.input = input;
		this.existingInputResource = existingInputResource;
		this.newInputResource = newInputResource;
		this.isInclude = isInclude;
	}

	/**
	 * Execute the command. Replaces the existing input resource with the new one in place.
	 */
	public void execute () {
		
		// The flag picks the list, so the existing resource must be looked up in the same list it
		// belongs to.
		EList<IInputResource> resources = isInclude ? input.getInclude() : input.getExclude();
		int index = resources.indexOf(existingInputResource);
		// A resource not found in the list leaves the model unchanged. Otherwise set keeps the
		// position: replacing b in [a, b, c] with d gives [a, d, c].
		if (index >= 0) {
			resources.set(index, newInputResource);
		}
	}

	/**
	 * prepare the command for execution
	 */
	protected boolean prepare () {
		return true;
	}

	public void redo () {
	}
}

/*
 * Empties the exclude list of one Input as an EMF command; prepare always returns true, so the
 * command is always executable, and redo does nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

public class RemoveExcludedInputResourceCommand extends AbstractCommand {
	public static final String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private Input input;
	
	/**
	 * Constructor.
	 */
	public RemoveExcludedInputResourceCommand (Input input) {
		this.input = input;
	}

	/**
	 * Execute the command. Removes all excluded input resources.
	 */
	public void execute () {
		// The list is the live exclude list of the input, so clearing it changes the model
		// directly; when it is already empty the model is left untouched.
		EList<IInputResource> resources = input.getExclude();
		if (resources.size() > 0) {
 			resources.clear();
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

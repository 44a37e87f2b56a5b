package com.ibm.etools.gef.emf.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Collects model changes into one undoable command: each applyAttributeSetting adds a step that sets
 * a feature of an object and, on undo, puts back the value it had.
 */
public class CommandBuilder {

	private final CompoundCommand command;

	public CommandBuilder(String label) {
		command = new CompoundCommand(label);
	}

	public void applyAttributeSetting(final EObject object, final EStructuralFeature feature, final Object value) {
		command.add(new Command(command.getLabel()) {
			private Object oldValue;
			private boolean wasSet;

			public void execute() {
				wasSet = object.eIsSet(feature);
				oldValue = object.eGet(feature);
				object.eSet(feature, value);
			}

			public void undo() {
				if (wasSet)
					object.eSet(feature, oldValue);
				else
					object.eUnset(feature);
			}
		});
	}

	/** The collected steps (empty when nothing was applied). */
	public CompoundCommand getCommand() {
		return command;
	}
}

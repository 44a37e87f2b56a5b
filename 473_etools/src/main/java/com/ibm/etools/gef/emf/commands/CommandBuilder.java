package com.ibm.etools.gef.emf.commands;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.commands.CompoundCommand;

/**
 * The graphical editor framework's command builder (pre-Eclipse GEF, com.ibm.etools.gef.emf.commands):
 * collects attribute settings of model objects as one labelled compound command, run and undone as one.
 * Written here (no part holds the old GEF; stubs/ cannot see the tools' command, held by 969).
 */
public class CommandBuilder {

	protected final CompoundCommand command;

	public CommandBuilder(String label) {
		command = new CompoundCommand(label);
	}

	/** The flag of the old builder is kept for its callers; settings always run in the order applied. */
	public CommandBuilder(String label, boolean forward) {
		this(label);
	}

	/** Adds value to a many-valued attribute, or sets a single-valued one. */
	public void applyAttributeSetting(RefObject target, RefStructuralFeature attribute, Object value) {
		command.add(setting(target, attribute, value));
	}

	/** Replaces the entry at index of a many-valued attribute with value. */
	public void replaceAttributeSetting(RefObject target, RefStructuralFeature attribute, Object value, int index) {
		ApplyAttributeSettingCommand c = setting(target, attribute, value);
		c.setReplaceIndex(index);
		command.add(c);
	}

	public CompoundCommand getCommand() {
		return command;
	}

	protected ApplyAttributeSettingCommand setting(RefObject target, RefStructuralFeature attribute, Object value) {
		ApplyAttributeSettingCommand c = new ApplyAttributeSettingCommand(command.getLabel());
		c.setTarget(target);
		c.setAttribute(attribute);
		c.setAttributeSettingValue(value);
		return c;
	}
}

// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// command that the environment's command manager executes (and may undo).
package com.ibm.env.command;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

public class SimpleCommand {

	public SimpleCommand() {
	}

	/** A command with its id and name; the stand-in keeps the name only. */
	public SimpleCommand(String id, String name) {
		this.name = name;
	}

	/** Runs the command; OK by default. */
	public Status execute(Environment environment) {
		return new SimpleStatus(""); //$NON-NLS-1$
	}

	/** Undoes the command; OK by default. */
	public Status undo(Environment environment) {
		return new SimpleStatus(""); //$NON-NLS-1$
	}

	public boolean isUndoable() {
		return false;
	}

	private String name;
	private String description;

	/** The command's label, as the environment shows it while the command runs. */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

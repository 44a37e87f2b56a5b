// Stand-in for IBM's command environment framework (com.ibm.env), which no registry serves: a
// command that the environment's command manager executes (and may undo).
package com.ibm.env.command;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

public class SimpleCommand {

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
}

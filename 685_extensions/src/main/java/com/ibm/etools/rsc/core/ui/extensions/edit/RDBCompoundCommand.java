/*
 * Runs its appended commands as one undoable step: all must be able to run, execute and redo go
 * front to back, undo goes back to front, and the affected objects are those of every command.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Commands run, undone and redone as one step of the relational editors' command stack, under one label
 * (written: no part holds it).
 */
public class RDBCompoundCommand extends AbstractOverrideableCommand {
	/**
	 * Only OverrideableCommand items go in, through append, and the loops below cast each one
	 * back.
	 */
	protected final List commands = new ArrayList();

	public RDBCompoundCommand(EditingDomain domain, String label) {
		super(domain, label);
	}

	/**
	 * A null command is skipped, so the list never holds null.
	 */
	public void append(OverrideableCommand command) {
		if (command != null)
			commands.add(command);
	}

	/**
	 * With nothing appended the compound can't run; otherwise one command that can't run blocks
	 * the whole step.
	 */
	protected boolean prepare() {
		if (commands.isEmpty())
			return false;
		for (int i = 0; i < commands.size(); i++)
			if (!((OverrideableCommand) commands.get(i)).canExecute())
				return false;
		return true;
	}

	public void doExecute() {
		for (int i = 0; i < commands.size(); i++)
			((OverrideableCommand) commands.get(i)).execute();
	}

	public boolean doCanUndo() {
		for (int i = 0; i < commands.size(); i++)
			if (!((OverrideableCommand) commands.get(i)).canUndo())
				return false;
		return true;
	}

	/**
	 * Back to front, so later commands, whose changes may rest on those of earlier ones, are
	 * undone first.
	 */
	public void doUndo() {
		for (int i = commands.size() - 1; i >= 0; i--)
			((OverrideableCommand) commands.get(i)).undo();
	}

	public void doRedo() {
		for (int i = 0; i < commands.size(); i++)
			((OverrideableCommand) commands.get(i)).redo();
	}

	/**
	 * Concatenated in list order; an object touched by two commands appears twice.
	 */
	public Collection doGetAffectedObjects() {
		List affected = new ArrayList();
		for (int i = 0; i < commands.size(); i++)
			affected.addAll(((OverrideableCommand) commands.get(i)).getAffectedObjects());
		return affected;
	}
}

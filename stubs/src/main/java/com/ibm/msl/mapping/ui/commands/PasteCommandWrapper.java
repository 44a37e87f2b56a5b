// Stand-in: the mapping engine's command com.ibm.msl.mapping.ui.commands.PasteCommandWrapper (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * A paste from the map editor clipboard: the paste command runs on the target editor's command stack. For a cut, the
 * command that takes the node away from the source runs too: in the same compound command when both editors share the
 * stack (one undo reverts both), otherwise on the source editor's own stack.
 */
public class PasteCommandWrapper extends Command {
	private final CommandStack fTargetStack;
	private final Command fPasteCommand;
	private final CommandStack fSourceStack;
	private final Command fCutCommand;

	/** A paste with nothing to take away (copy). */
	public PasteCommandWrapper(CommandStack targetStack, Command pasteCommand) {
		this(targetStack, pasteCommand, null, null);
	}

	/** A paste and the cut of its source on the same command stack. */
	public PasteCommandWrapper(CommandStack stack, Command pasteCommand, Command cutCommand) {
		this(stack, pasteCommand, stack, cutCommand);
	}

	/** A paste on the target stack and the cut of its source on the source stack. */
	public PasteCommandWrapper(CommandStack targetStack, Command pasteCommand, CommandStack sourceStack, Command cutCommand) {
		fTargetStack = targetStack;
		fPasteCommand = pasteCommand;
		fSourceStack = sourceStack;
		fCutCommand = cutCommand;
	}

	@Override
	public boolean canExecute() {
		return fTargetStack != null && fPasteCommand != null && fPasteCommand.canExecute()
				&& (fCutCommand == null || (fSourceStack != null && fCutCommand.canExecute()));
	}

	/** Runs the paste (and the cut) on the stacks, so each is undone in its own editor. */
	@Override
	public void execute() {
		if (fCutCommand == null) {
			fTargetStack.execute(fPasteCommand);
		} else if (fSourceStack == fTargetStack) {
			CompoundCommand both = new CompoundCommand(fPasteCommand.getLabel());
			both.add(fPasteCommand);
			both.add(fCutCommand);
			fTargetStack.execute(both);
		} else {
			fTargetStack.execute(fPasteCommand);
			fSourceStack.execute(fCutCommand);
		}
	}

	/** The commands are undone on their own stacks, not through this wrapper. */
	@Override
	public boolean canUndo() {
		return false;
	}
}

package com.ibm.etools.msg.editor.commands;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * Marks a compound command as changing the model when a page wrote a value straight to the model
 * (not through a command); it has nothing of its own to do or undo.
 */
public class UpdateModelCommand extends AbstractCommand {

    public static final UpdateModelCommand INSTANCE = new UpdateModelCommand();

    private UpdateModelCommand() {
    }

    protected boolean prepare() {
        return true;
    }

    public void execute() {
    }

    public void redo() {
    }

    public void undo() {
    }
}

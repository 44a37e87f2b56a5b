package com.ibm.etools.msg.editor.commands;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;

import com.ibm.etools.msg.editor.model.DomainModel;

/**
 * A command that first asks the user through a dialog; the dialog answers the command to run
 * (or null when cancelled). Undo and redo act on that command.
 */
public abstract class DialogCommand extends AbstractCommand {

    private final DomainModel fDomainModel;
    private Command fCommand;

    protected DialogCommand(DomainModel domainModel) {
        fDomainModel = domainModel;
    }

    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    /** Opens the dialog; answers the command chosen, or null when cancelled. */
    public abstract Command createDialog();

    protected boolean prepare() {
        return true;
    }

    public void execute() {
        fCommand = createDialog();
        if (fCommand != null && fCommand.canExecute()) {
            fCommand.execute();
        } else {
            fCommand = null;
        }
    }

    public boolean canUndo() {
        return fCommand != null && fCommand.canUndo();
    }

    public void undo() {
        if (fCommand != null) {
            fCommand.undo();
        }
    }

    public void redo() {
        if (fCommand != null) {
            fCommand.redo();
        }
    }

    public java.util.Collection getResult() {
        return fCommand != null ? fCommand.getResult() : super.getResult();
    }

    public java.util.Collection getAffectedObjects() {
        return fCommand != null ? fCommand.getAffectedObjects() : super.getAffectedObjects();
    }

    public void dispose() {
        if (fCommand != null) {
            fCommand.dispose();
        }
    }
}

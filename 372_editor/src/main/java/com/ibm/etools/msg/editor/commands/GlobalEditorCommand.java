package com.ibm.etools.msg.editor.commands;

import org.eclipse.emf.common.command.AbstractCommand;

import com.ibm.etools.msg.editor.model.DomainModel;

/**
 * A command on the whole editor (revert ...) rather than on model objects; after it runs the editor
 * may need saving whatever the command stack says.
 */
public abstract class GlobalEditorCommand extends AbstractCommand {

    private final DomainModel fDomainModel;
    private boolean fOverridesSaveNeeded;

    protected GlobalEditorCommand(DomainModel domainModel) {
        fDomainModel = domainModel;
    }

    protected boolean prepare() {
        return true;
    }

    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    public boolean isOverridesSaveNeeded() {
        return fOverridesSaveNeeded;
    }

    public void setOverridesSaveNeeded(boolean overridesSaveNeeded) {
        fOverridesSaveNeeded = overridesSaveNeeded;
    }
}

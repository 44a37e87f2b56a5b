package com.ibm.etools.msg.editor.commands;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A compound of EMF edits on the message model, undone and redone as one step. The append helpers
 * build EMF set/add/remove commands on the editing domain.
 */
public class MSGCompoundCommand extends CompoundCommand {

    protected EditingDomain fEditingDomain;

    public MSGCompoundCommand(EditingDomain editingDomain) {
        super(CompoundCommand.LAST_COMMAND_ALL);
        fEditingDomain = editingDomain;
    }

    public EditingDomain getEditingDomain() {
        return fEditingDomain;
    }

    public void appendSetCmd(Object object, Object feature, Object value) {
        append(SetCommand.create(fEditingDomain, object, feature, value));
    }

    /** Sets an enumerated attribute; value is the enumerator (or its literal). */
    public void appendEnumSetCmd(Object object, Object feature, Object value) {
        append(SetCommand.create(fEditingDomain, object, feature, value));
    }

    public void appendRemoveCmd(Object object, Object feature, Object value) {
        if (value instanceof Collection) {
            append(RemoveCommand.create(fEditingDomain, object, feature, (Collection) value));
        } else {
            append(RemoveCommand.create(fEditingDomain, object, feature, value));
        }
    }

    public void appendAddCmd(Object object, Object feature, Object value) {
        if (value instanceof Collection) {
            append(AddCommand.create(fEditingDomain, object, feature, (Collection) value));
        } else {
            append(AddCommand.create(fEditingDomain, object, feature, value));
        }
    }

    public void appendAddCmd(Object object, Object feature, Object value, int index) {
        append(AddCommand.create(fEditingDomain, object, feature, value, index));
    }

    /** Appends only commands that exist; an empty compound cannot execute. */
    public void append(Command command) {
        if (command != null) {
            super.append(command);
        }
    }

}

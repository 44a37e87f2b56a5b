/*
 * Gathers the objects created by a compound of child-creating commands so the editor can select
 * them once the compound has run. Nested child creators report their own new children, and every
 * other part contributes its EMF result.
 */
package com.ibm.etools.msg.editor.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

/** A compound of commands that add children; its new children are those of its parts. */
public class AddChildrenCommand extends MSGCompoundCommand implements ICreateChildrenCommand {

    public AddChildrenCommand(EditingDomain editingDomain) {
        super(editingDomain);
    }

    /**
     * Walks the parts in the order they were appended, so the list keeps that order. An empty
     * compound gives an empty list, and an object reported by two parts appears twice.
     */
    public List getNewChildren() {
        List result = new ArrayList();
        for (Iterator it = getCommandList().iterator(); it.hasNext();) {
            Command cmd = (Command) it.next();
            if (cmd instanceof ICreateChildrenCommand) {
                result.addAll(((ICreateChildrenCommand) cmd).getNewChildren());
            } else {
                result.addAll(cmd.getResult());
            }
        }
        return result;
    }
}

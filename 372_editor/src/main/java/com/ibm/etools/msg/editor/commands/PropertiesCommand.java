package com.ibm.etools.msg.editor.commands;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The compound command a properties page builds from its field editors' changes. Pages may keep
 * data on it (keyed by class) for the length of one update.
 */
public class PropertiesCommand extends MSGCompoundCommand {

    private final Map fCommandData = new HashMap();

    public PropertiesCommand(EditingDomain editingDomain) {
        super(editingDomain);
    }

    /** True when every part is an unexecutable command, i.e. the page asked for nothing that can run. */
    public boolean allCommandsAreUnexecutableCommands() {
        for (java.util.Iterator it = getCommandList().iterator(); it.hasNext();) {
            if (!(it.next() instanceof org.eclipse.emf.common.command.UnexecutableCommand)) {
                return false;
            }
        }
        return true;
    }

    public Map getCommandData() {
        return fCommandData;
    }
}

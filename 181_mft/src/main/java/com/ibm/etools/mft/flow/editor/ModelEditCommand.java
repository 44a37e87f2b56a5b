/*
 * A command whose operations all do nothing: it reports that it can always execute and can never
 * undo, and each query method, including chaining, returns null.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.Command;

import java.util.Collection;

public class ModelEditCommand implements Command {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public boolean canExecute() {
        return true;
    }

    public void execute() {

    }

    /**
     * Returning false tells callers that undo and redo are not available for this command.
     */
    public boolean canUndo() {
        return false;
    }

    public void undo() {

    }

    public void redo() {

    }

    public Collection getResult() {
        return null;
    }

    public Collection getAffectedObjects() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public void dispose() {

    }

    /**
     * No combined command is built, so callers get null rather than a chain.
     */
    public Command chain(org.eclipse.emf.common.command.Command command) {
        return null;
    }

}

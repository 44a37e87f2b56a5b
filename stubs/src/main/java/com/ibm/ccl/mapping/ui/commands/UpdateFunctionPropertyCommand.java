// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.ui, not available): the undoable
// command that sets (or, with a null value, removes) a named property of a function refinement.
package com.ibm.ccl.mapping.ui.commands;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.gef.commands.Command;

import com.ibm.ccl.mapping.FunctionRefinement;

public class UpdateFunctionPropertyCommand extends Command {
    private final FunctionRefinement function;
    private final String property;
    private final String value;
    private boolean hadOldValue;
    private Object oldValue;

    public UpdateFunctionPropertyCommand(String label, FunctionRefinement function, String property, String value) {
        super(label);
        this.function = function;
        this.property = property;
        this.value = value;
    }

    public boolean canExecute() {
        return function != null && property != null;
    }

    public void execute() {
        EMap properties = function.getProperties();
        hadOldValue = properties.containsKey(property);
        oldValue = properties.get(property);
        set(value != null, value);
    }

    public void undo() {
        set(hadOldValue, oldValue);
    }

    private void set(boolean present, Object newValue) {
        EMap properties = function.getProperties();
        if (present)
            properties.put(property, newValue);
        else
            properties.removeKey(property);
    }
}

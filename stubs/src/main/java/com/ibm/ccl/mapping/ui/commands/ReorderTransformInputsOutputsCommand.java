// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.ui, not available): the undoable
// command that moves one input (or output) of a transform's mapping to another position.
package com.ibm.ccl.mapping.ui.commands;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;

public class ReorderTransformInputsOutputsCommand extends Command {
    private final Mapping mapping;
    private final boolean inputs;
    private final int fromIndex;
    private final int toIndex;

    /**
     * @param inputs true to move among the mapping's inputs, false among its outputs
     * @param editor the editor the mapping is edited in (may be null; the move needs nothing from it)
     */
    public ReorderTransformInputsOutputsCommand(Mapping mapping, boolean inputs, int fromIndex, int toIndex,
            AbstractMappingEditor editor) {
        this.mapping = mapping;
        this.inputs = inputs;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    private EList list() {
        return inputs ? mapping.getInputs() : mapping.getOutputs();
    }

    public boolean canExecute() {
        if (mapping == null || fromIndex == toIndex)
            return false;
        int size = list().size();
        return fromIndex >= 0 && fromIndex < size && toIndex >= 0 && toIndex < size;
    }

    public void execute() {
        list().move(toIndex, fromIndex);
    }

    public void undo() {
        list().move(fromIndex, toIndex);
    }
}

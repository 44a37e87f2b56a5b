// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.editor, not available): the base
// of a map editor, a plain editor part that holds the edited mapping root and the command stack its
// commands run on. Not a rebuild of the framework's graphical editor.
package com.ibm.ccl.mapping.ui.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import com.ibm.ccl.mapping.MappingRoot;

public abstract class AbstractMappingEditor extends EditorPart {
    private final CommandStack commandStack = new CommandStack();
    private MappingRoot mappingRoot;

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
        setPartName(input.getName());
    }

    /** The root of the map being edited (null before one is set). */
    public MappingRoot getMappingRoot() {
        return mappingRoot;
    }

    protected void setMappingRoot(MappingRoot mappingRoot) {
        this.mappingRoot = mappingRoot;
    }

    /** The stack the editor's commands run on. */
    public CommandStack getCommandStack() {
        return commandStack;
    }

    public boolean isDirty() {
        return commandStack.isDirty();
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    public void doSaveAs() {
    }

    /** Marks the current command as the saved state; subclasses write the map first. */
    public void doSave(IProgressMonitor monitor) {
        commandStack.markSaveLocation();
    }

    public Object getAdapter(Class adapter) {
        if (adapter == CommandStack.class)
            return commandStack;
        if (adapter.isInstance(this))
            return this;
        return super.getAdapter(adapter);
    }
}

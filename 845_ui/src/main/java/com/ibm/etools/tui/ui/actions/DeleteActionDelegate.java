/*
 * Deletes the selected TUI elements from their parents as one undoable step. selectionChanged
 * enables the action when the selection's common type is an edit part type, and it records the
 * selection. run builds one delete command per part in that recorded selection, giving it the
 * part's model, the parent part's model and the viewer. It then executes the commands together on
 * the active editor's command stack. Enablement here does not depend on whether the editor is
 * read-only.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.commands.DeleteCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Handles deletion of TUI elements.
 * 
 * @see com.ibm.etools.tui.ui.actions.TuiActionDelegate
 */
public class DeleteActionDelegate extends TuiActionDelegate {
    /**
     * Creates a new instance of DeleteActionDelegate
     */
    public DeleteActionDelegate() {
        super();
    }

    public void init(IAction action) {
        super.init(action);
    }

    /**
     * 
     * This delegate method is called by the Eclipse engine when the user selects a menu item. 
     */
    public void run(IAction action) {
        ISelection sel = getSelection();
        if (sel instanceof IStructuredSelection) {
            IStructuredSelection selection = (IStructuredSelection)sel;
            if (selection.size() > 0) {
                // All delete commands are collected into one compound, so one undo brings back
                // every deleted element.
                CompoundCommand ccmd = new CompoundCommand("Delete");
                
                Iterator it = selection.iterator();
                while (it.hasNext()) {
                    TuiEditPart part = (TuiEditPart) it.next();
                    ITuiElement el = (ITuiElement)part.getModel();
                    // The parent's model is passed so the command has the element that owns the
                    // child being removed.
                    ITuiElement parent = (ITuiElement)part.getParent().getModel();

                    DeleteCommand cmd = new DeleteCommand();
                    cmd.setChild(el);
                    cmd.setParent(parent);
                    cmd.setTuiGraphicalViewer((TuiGraphicalViewer)part.getViewer());
                    ccmd.add(cmd);
                }
                if (getActiveEditorPart() instanceof ITuiEditor) {
                    // The commands run only when the active editor part is a TUI editor; unwrap
                    // hands over the lone command itself when a single part was selected.
                    getActiveTuiEditor().getCommandStack().execute(ccmd.unwrap());
                }
            }
        }
    }
    
    /**
     * TuiEditPart Class, loaded by name on first use and shared by all instances of this delegate.
     */
    static Class tuiEditPartClass;
    public void selectionChanged(IAction action, ISelection selection){
        // A structured selection is reduced to its common element type, and a null type disables
        // the action.
        Class selectionClass = selection instanceof IStructuredSelection
                ? TuiActionDelegate.getTypeOfSelection((IStructuredSelection)selection)
                : ((Object)selection).getClass();
        if (selectionClass != null &&
            ((tuiEditPartClass == null ? tuiEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiEditPart") : tuiEditPartClass) ).isAssignableFrom(selectionClass) ) {
            // A selection of a matching type that is not structured leaves the enabled state
            // unchanged.
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection selStruct = (IStructuredSelection)selection;
                action.setEnabled(true);
            }
        }
        else {
            action.setEnabled(false);
        }
        
        // Stored on every change, because run reads this recorded selection.
        setSelection(selection);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError for use inside the enablement
     * expression.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

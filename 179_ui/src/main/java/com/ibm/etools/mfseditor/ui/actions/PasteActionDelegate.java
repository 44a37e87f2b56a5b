/*
 * Pastes the clipboard contents under every selected tree element as one command on the active
 * editor's command stack. run turns the clipboard object into a list, builds one PasteCommand per
 * selected adapter with that list as the children and the adapter as the parent, and executes the
 * combined command. selectionChanged sets the enabled state from whether the clipboard holds
 * anything and whether the selected containers accept the pasted elements. It also stores the
 * selection that run reads.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.ui.commands.PasteCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;

/**
 * This class is ActionDelegate for Paste of TUI Tree.
 */
public class PasteActionDelegate extends TuiActionDelegate implements IViewActionDelegate {
    /**
     * Set by init(IViewPart) to the hosting view.
     */
    IViewPart part;

    public void init(IAction action) {
        super.init(action);
    }

    public void init(IViewPart view) {
        this.part = view;
    }

    /**
     * Dispose our resources.
     */
    public void dispose() {
        super.dispose();
    }

    /**
     * This method is used to check whether if object can be pasted 
     */
    protected boolean calculateEnabled() {
        // Checks only that the clipboard holds something, not whether the selection can accept it.
        if (Clipboard.getDefault().getContents()==null)
            return false;
        else
            return true;
    }

    /*
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        Object objectToPaste = Clipboard.getDefault().getContents();
        List objectToPasteList = new ArrayList();
        // A single object becomes a one-element list; a List is used as it stands, not copied.
        if (!(objectToPaste instanceof List)) {
            objectToPasteList.add(objectToPaste);
        }
        else objectToPasteList = (List)objectToPaste;
        List children = objectToPasteList;
        CompoundCommand cmd = new CompoundCommand();
        if (getSelection() instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) getSelection();
            // Only the first element is type-checked; every selected element is then cast to
            // MfsAdapter and ITuiElement, so a mixed selection fails with ClassCastException.
            if ((sel.getFirstElement() instanceof MfsAdapter)) {
                Iterator it = sel.iterator();
                while (it.hasNext()) {
                    MfsAdapter part = (MfsAdapter) it.next();
                    // Every PasteCommand gets the same children list.
                    PasteCommand pasteCmd = new PasteCommand();
                    pasteCmd.setChildList(children);
                    pasteCmd.setParent((ITuiElement)part);
                    cmd.add(pasteCmd);
                }
                // unwrap returns the lone PasteCommand when one element is selected and the
                // compound command when there are several.
                IWorkbench workbench = MfsUiPlugin.getInstance().getWorkbench();
                IEditorPart activeEditor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                ((ITuiEditor)activeEditor).getCommandStack().execute(cmd.unwrap());
            }
        }
    }

    /**
     * Selection in the Tree has changed
     */
    public void selectionChanged(IAction act, ISelection sel) {
        Object obj=Clipboard.getDefault().getContents();
        // This first setting can be overridden by the per-child checks further down.
        if (obj==null)
            act.setEnabled(false);
        else
            act.setEnabled(true);
        Object objectToPaste = Clipboard.getDefault().getContents();
        if (objectToPaste instanceof List) {
            // An empty list, or one whose first item is not an ITuiElement, returns early. The
            // action then stays enabled and setSelection is skipped, so run keeps the earlier
            // selection.
            if (((List)objectToPaste).isEmpty()||!(((List)objectToPaste).get(0) instanceof ITuiElement))
                return;
        }
        List objectToPasteList = new ArrayList();
        // A null clipboard becomes the list [null], so children is never null and the null check
        // below always passes.
        if (!(objectToPaste instanceof List)) {
            objectToPasteList.add(objectToPaste);
        }
        else objectToPasteList = (List)objectToPaste;
        List children = objectToPasteList;
        if (sel instanceof IStructuredSelection&&children!=null) {
            IStructuredSelection selection = (IStructuredSelection) sel;
            if (selection.size()>0) {
                if (selection.getFirstElement() instanceof MfsAdapter) {
                    List selectionList = new ArrayList();
                    Iterator selections = selection.iterator();
                    while (selections.hasNext()) {
                        MfsAdapter part = (MfsAdapter) selections.next();
                        Iterator iter = children.iterator();
                        // Each qualifying (container, element) pair overwrites the enabled state,
                        // so the last pair decides. For example, if the first selected container
                        // rejects the element and the second accepts it, the action ends enabled.
                        while (iter.hasNext()) {
                            Object pasteObj = iter.next();
                            if ((part instanceof ITuiContainer)&&(pasteObj instanceof ITuiElement) ) {
                                if (!((ITuiContainer)part).canAddChild((ITuiElement)pasteObj))
                                    act.setEnabled(false);
                                else
                                    act.setEnabled(true);	
                            }
                        }
                    }
                }
            }
            else act.setEnabled(false);
        }
        // Only reached when there was no early return above.
        setSelection(sel);
    }
}

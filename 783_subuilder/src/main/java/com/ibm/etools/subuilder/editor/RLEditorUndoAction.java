/*
 * Undo action for an RLEditor that undoes through the editing domain's RDB command stack instead
 * of the inherited one, and labels its menu item from that stack's next undo command. run does
 * nothing until setEditor supplies an editor and the inherited domain is an RLEditorEditingDomain.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.action.Action;

public class RLEditorUndoAction extends UndoAction {
    
    RLEditor fEditor = null;

	public RLEditorUndoAction() {
		super();
	}

    public void run() {
    	if (fEditor != null && domain != null && domain instanceof RLEditorEditingDomain) {
    		IStatus iStatus = fEditor.getValidateEditListener().validateState();
            // Undo goes ahead only on OK severity; a warning or error result skips it silently.
            if (iStatus.getSeverity()==IStatus.OK) {
            	// The flag brackets just the undo call; dirty status and refresh run afterwards so
            	// they see the stack after the undo.
            	fEditor.iEditorChanging = true;
                ((RLEditorEditingDomain)domain).getRDBCommandStack().undo();
                fEditor.iEditorChanging = false;
                fEditor.updateDirtyStatus();
                fEditor.editorRefresh();
            }
    	}
    }
    
    /**
     * @see org.eclipse.jface.action.Action#update()
     */
    public void update()
    {
      Command command = null;
      // For any other domain, command stays null and the enabled state is left as it was.
      if (domain != null && domain instanceof RLEditorEditingDomain)
      {
        command = ((RLEditorEditingDomain)domain).getRDBCommandStack().getUndoCommand();
        ((Action) this).setEnabled(((RLEditorEditingDomain)domain).getRDBCommandStack().canUndo());
      }

      // A missing command or label still yields the undo text, filled with an empty string.
      if (command != null && command.getLabel() != null) {
        ((Action) this).setText(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item", new Object [] { command.getLabel() }));
      }
      else {
        ((Action) this).setText(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item", new Object [] { "" }));
      }
      
      if (command != null && command.getDescription() != null)  {
        ((Action) this).setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item_description", new Object [] { command.getDescription() }));
      }
      else {
        ((Action) this).setDescription(EMFEditUIPlugin.getPlugin().getString("_UI_Undo_menu_item_simple_description"));
      }
    }
    
    /**
     * Passing null turns run into a no-op.
     */
    public void setEditor(RLEditor editPart) {
        fEditor = editPart;
    }


}

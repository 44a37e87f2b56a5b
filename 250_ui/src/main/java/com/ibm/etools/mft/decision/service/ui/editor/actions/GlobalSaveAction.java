/*
 * Save action bound to the workbench save id; it follows the active editor's dirty flag and asks
 * the editor's page to save the editor. AbstractPropertyAction calls refreshEnablement on each
 * PROP_DIRTY change of that editor.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

public class GlobalSaveAction extends AbstractPropertyAction implements IGlobalAction
{

    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    
	public GlobalSaveAction()
    {
        super(IEditorPart.PROP_DIRTY);
        this.setId(ActionFactory.SAVE.getId());
        this.setEnabled(false);
	}
    
    
    public String getMenuPath() 
    {
        return ("file/" + ActionFactory.SAVE.getId()); //$NON-NLS-1$
    }

    
    protected void refreshEnablement()
    {
        if (getActiveEditor() != null)
        {
            // The enabled state changes only when it differs from the dirty flag, so a clean
            // editor disables the action and a dirty one enables it; with no editor nothing
            // changes.
            boolean isDirty = getActiveEditor().isDirty();
            
            if ( this.isEnabled() )
            {
                if ( (!isDirty) || 
                		false) {
                    this.setEnabled(false);
                }
            }
            else 
            {
                if ( isDirty &&
                		true) {
                    this.setEnabled(true);
                }
            }
        }
    }

    
    public void run()
    {
        IEditorPart editor = getActiveEditor();
        
        if ( editor != null )
        {
            // The false argument saves without first asking the user to confirm.
            editor.getSite().getPage().saveEditor(editor, false);
        }
    }
    
}

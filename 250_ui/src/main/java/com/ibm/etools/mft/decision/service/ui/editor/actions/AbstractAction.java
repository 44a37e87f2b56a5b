/*
 * Base for editor actions that track one active decision-service editor and reach its command
 * stack and model through it. setActiveEditor stores the editor only when it is a
 * DecisionServiceEditor, and the getters return null until one has been set. Subclasses supply
 * refreshEnablement to update their enabled state.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.editor.DecisionServiceEditor;
import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public abstract class AbstractAction extends Action 
{
    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    /**
     * Set only by setActiveEditor; stays null until a DecisionServiceEditor is passed in.
     */
    private DecisionServiceEditor fEditor;    
    

    protected AbstractAction()
    {
    }


    private AbstractAction(String text)
    {
        this();
    }


    private AbstractAction(String text, ImageDescriptor image)
    {
        this();
    }


    protected abstract void refreshEnablement();
    

    protected final DecisionServiceEditor getActiveEditor()
    {
        return fEditor;
    }
    

    protected final CommandStack getCommandStack()
    {
        // Null until an editor is set, so callers check for it before adding listeners or running
        // undo and redo.
        if ( fEditor != null )
        {
            return fEditor.getEditorModel().getCommandStack();
        }
        return null;
    }

    
    public void setActiveEditor(IEditorPart targetEditor)
    {
        // Any other part, including null, leaves the stored editor in place instead of clearing
        // it.
        if( targetEditor instanceof DecisionServiceEditor )            
        {
            fEditor = (DecisionServiceEditor)targetEditor;
        }                
    }

    
    public EditorModel getEditorModel() {
    	EditorModel model = null;
    	DecisionServiceEditor editor = this.getActiveEditor();
    	if (editor != null) {
    		model = editor.getEditorModel();
    	}
    	return model;
    }
    
    
    
}

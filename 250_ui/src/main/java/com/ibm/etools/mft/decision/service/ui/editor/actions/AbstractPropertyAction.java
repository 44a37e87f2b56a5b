/*
 * Action base that listens for one property of the active editor, fixed at construction, and
 * refreshes enablement when that editor reports it. setActiveEditor unregisters from the old
 * editor, stores the new one, registers with it and then refreshes.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.editor.DecisionServiceEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

public abstract class AbstractPropertyAction extends AbstractAction implements IPropertyListener
{
    private final int fProperty;
    
    
    protected AbstractPropertyAction(int property)
    {
        fProperty = property;
    }
    

    protected void addListenerToEditor()
    {
        DecisionServiceEditor editor = getActiveEditor();
        if ( editor != null )
        {
            editor.addPropertyListener(this);
        }
    }
    

    public void propertyChanged(Object source, int propertyId)
    {
        DecisionServiceEditor editor = getActiveEditor();
        // Changes from other sources or of other properties are ignored; a save action built with
        // PROP_DIRTY reacts only to dirty-state changes of its current editor.
        if( source == editor && propertyId == fProperty)
        {
            refreshEnablement();
        }
    }
    

    protected void removeListenerFromEditor()
    {
        DecisionServiceEditor editor = getActiveEditor();
        if ( editor != null )
        {
            editor.removePropertyListener(this);
        }
    }    

    
    public void setActiveEditor(IEditorPart targetEditor)
    {
        removeListenerFromEditor();
        super.setActiveEditor(targetEditor);
        addListenerToEditor();
        refreshEnablement();
    }    
    
    
}

package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

/**
 * Base action for actions whose enablement depends on a property of the active editor.
 */
public abstract class AbstractPropertyAction extends AbstractAction implements IPropertyListener {

    private final int fProperty;

    /**
     * Constructs an abstract property action.
     * 
     * @param property the editor property id to listen for.
     */
    protected AbstractPropertyAction(int property) {
        super();
        fProperty = property;
    }

    /**
     * Adds a listener to the editor to listen for particular properties.
     */
    protected void addListenerToEditor() {
        AbstractMSGEditor editor = getActiveEditor();
        if (editor != null)
            editor.addPropertyListener(this);
    }

    /**
     * @see org.eclipse.ui.IPropertyListener#propertyChanged(Object, int)
     */
    public void propertyChanged(Object source, int propId) {
        // Only the chosen property from the current editor counts. Events from editors that are no
        // longer active are ignored.
        if (source == getActiveEditor() && propId == fProperty)
            refreshEnablement();
    }

    /**
     * Removes the listener from the editor.
     */
    protected void removeListenerFromEditor() {
        AbstractMSGEditor editor = getActiveEditor();
        if (editor != null)
            editor.removePropertyListener(this);
    }

    /**
     * Set a specific active editor.
     * 
     * @see com.ibm.etools.msg.editor.actions.AbstractAction#setActiveEditor(org.eclipse.ui.IEditorPart)
     */
    public void setActiveEditor(IEditorPart activeEditor) {
        // The listener is detached before the editor is swapped so it comes off the old editor,
        // not the new one.
        removeListenerFromEditor();
        super.setActiveEditor(activeEditor);
        addListenerToEditor();
        refreshEnablement();
    }
}

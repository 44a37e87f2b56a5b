package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Base class for all editor actions. Provides EMF specific methods, along with an active editor
 * field.
 */
public abstract class AbstractAction extends Action {

    public static final String copyright =
        "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
            + "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

    /**
     * This stays null until setActiveEditor receives an AbstractMSGEditor. Editors of any other
     * type leave the previous value in place.
     */
    private AbstractMSGEditor fEditor;

    /**
     * Constructor for AbstractAction.
     */
    protected AbstractAction() {
        super();
    }

    /**
     * Constructor for AbstractAction. The text is ignored.
     * 
     * @param text
     */
    private AbstractAction(String text) {
        // These private constructors ignore their arguments and cannot be called from subclasses,
        // so text and image have to be set another way.
        this();
    }

    /**
     * Constructor for AbstractAction. The text and image are ignored.
     * 
     * @param text
     * @param image
     */
    private AbstractAction(String text, ImageDescriptor image) {
        this();
    }

    /**
     * Returns the active editor.
     * 
     * @return AbstractMSGEditor active editor.
     */
    protected final AbstractMSGEditor getActiveEditor() {
        return fEditor;
    }

    /**
     * Returns the edit domain command stack of the active editor. Returns null if the active editor
     * has not been set.
     * 
     * @return CommandStack command stack
     */
    protected final CommandStack getCommandStack() {
        // This assumes an editor that has been set always returns a non-null domain model.
        if (fEditor != null)
            return fEditor.getDomainModel().getCommandStack();

        return null;
    }

    /**
     * Returns the edit domain of the active editor. Returns null if the active editor has not been
     * set.
     * 
     * @return EditingDomain editing domain
     */
    protected final EditingDomain getEditDomain() {
        EditingDomain editDomain = null;

        AbstractMSGEditor editor = getActiveEditor();
        if (editor != null)
            editDomain = editor.getDomainModel().getEditingDomain();

        return editDomain;
    }

    /**
     * @param activeEditor
     */
    public void setActiveEditor(IEditorPart activeEditor) {
        // An editor that is null or of another type does not clear fEditor, so the previous editor
        // stays active.
        if (activeEditor instanceof AbstractMSGEditor)
            fEditor = (AbstractMSGEditor) activeEditor;
    }

    /**
     * @param outlinePage
     */
    public void setActiveOutlinePage(IContentOutlinePage outlinePage) {
    }

    /**
     * Refresh the enabled state of the action.
     */
    protected abstract void refreshEnablement();

    /**
     * Returns the active editor's domain model.
     * 
     * @return DomainModel domain model
     */
    public DomainModel getDomainModel() {
        DomainModel domainModel = null;

        AbstractMSGEditor editor = getActiveEditor();
        if (editor != null)
            domainModel = editor.getDomainModel();

        return domainModel;
    }
}

/*
 * Shows the message set model as a tree in the outline view, with a context menu filled by
 * MSetEditorMenuProvider and a double-click handler that opens an editor on a referenced
 * component. createControl sets up the menu provider and help ID, lets the base class build the
 * tree viewer, then adds the double-click listener and selects the root. Renaming gets no input
 * validator.
 */
package com.ibm.etools.msg.editor.edit.mset;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.actions.MSetEditorMenuProvider;
import com.ibm.etools.msg.editor.edit.AbstractMSGOutlinePage;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.providers.MSGElementContentProvider;
import com.ibm.etools.msg.editor.providers.MSGElementLabelProvider;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

public class MSetOutlinePage extends AbstractMSGOutlinePage {

    /**
     * Built in createControl, so menuAboutToShow depends on the control having been created first.
     */
    private MSetEditorMenuProvider fMenuProvider;

    public MSetOutlinePage(DomainModel domainModel) {
        super(domainModel);

    }

    @Override
    public void createControl(Composite parent) {
        fMenuProvider = new MSetEditorMenuProvider(getDomainModel(), getActionManager());

        // Set context help ID for the MSet Outline view
        setHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$

        // The tree viewer is used only after this call, so the listener and root selection come
        // after it.
        super.createControl(parent);
        getTreeViewer().addDoubleClickListener(new OpenMXSDComponent());
        fSelectionDelegate.selectRootObject();
    }

    @Override
    public void menuAboutToShow(IMenuManager menuManager) {
        ISelection sel = getSelection();
        // The selection is reduced to one element, which the menu provider uses to fill the menu.
        Object element = WorkbenchUtil.getSelection(sel);
        fMenuProvider.fillContextMenuHelper(menuManager, element);
    }

    @Override
    protected IInputValidator getRenameValidator() {
        return null;
    }

    @Override
    public ITreeContentProvider getContentProvider() {
        // Until the viewer exists and has a provider, each call returns a new
        // MSGElementContentProvider; after that the viewer's own provider is returned.
        if (getTreeViewer() == null || getTreeViewer().getContentProvider() == null) {
            return new MSGElementContentProvider();
        }
        return (ITreeContentProvider) getTreeViewer().getContentProvider();
    }

    @Override
    public ILabelProvider getLabelProvider() {
        // Created once and cached in the inherited field for later calls.
        if (fLabelProvider == null)
            fLabelProvider = new MSGElementLabelProvider();
        return fLabelProvider;
    }

    @Override
    public void refresh() {
        // clear the children of the root element before refreshing the outline view
        if (getDomainModel().getRootMSGElement() != null)
            getDomainModel().getRootMSGElement().removeAllChildren();
        // When there is no root element, nothing is cleared and only the base refresh runs.
        super.refresh();
    }

    /**
     * Inner class tied to the enclosing page; createControl adds one instance to the tree viewer.
     */
    public class OpenMXSDComponent implements IDoubleClickListener {

        public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        
        public void doubleClick(DoubleClickEvent event) {
            ISelection sel = event.getSelection();
            Object element = WorkbenchUtil.getSelection(sel);

            // Double-clicks on any other kind of element do nothing.
            if (element instanceof MSetMSGNamedComponentNode) {
                // open an editor on the referenced element
                ((MSetMSGNamedComponentNode) element).openEditorOnGlobalReference();
            }
        }
    }
}

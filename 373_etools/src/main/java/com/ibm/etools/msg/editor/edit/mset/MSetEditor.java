/*
 * Provides the editor for a message set file. It shows only an error control for files outside a
 * message set folder. Otherwise it loads the file into a lazily created MSetDomainModel, adds the
 * registered message set tabs, and makes the properties editor listen to outline selections. The
 * outline page exists only once the model has a root object, and getAdapter hands it out for
 * IContentOutlinePage. The listener is added in createPages and removed in dispose, while
 * reloadEditor reloads the model and points the outline and properties editor back at the root.
 */
package com.ibm.etools.msg.editor.edit.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSetDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Editor for message set definitions
 *
 */
public class MSetEditor extends AbstractMSGEditor {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Created on the first getContentOutlinePage call made after the model has a root object, then
     * reused for the editor's lifetime.
     */
    private MSetOutlinePage fOutlinePage;

    /**
     * The constructor.
     */
    public MSetEditor() {
        super();
    }

    @Override
    public DomainModel getDomainModel() {
        // Created on first request, so createPages, getAdapter and reloadEditor all work on the
        // same MSetDomainModel.
        if (fDomainModel == null)
            fDomainModel = new MSetDomainModel(this);
        return fDomainModel;
    }

    @Override
    public void createPages() {
        IFile modelFile = getModelFile();
        // Returning here skips model loading, tab creation and super.createPages, so the editor
        // holds only the error control.
        if (!MSGMessageSetUtils.isInMessageSet(modelFile)) {
            String message = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.FileNotInMessageSetFolder", //$NON-NLS-1$
                modelFile.getFullPath().toString());
            createPartControlWithErrors(getContainer(), message, null);
            return;
        }

        try {
            // Any exception becomes an error control listing the messages from
            // handleLoadException, and no tabs are added.
            getDomainModel().loadModel(modelFile);
        } catch (Exception e) {
            String msg = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            List moreMessages = handleLoadException(e);
            createPartControlWithErrors(getContainer(), msg, moreMessages);
            return;
        }

        // Tabs are added in the order the helper returns them; a PropertiesEditor tab gets the
        // message set help context ID before it is added.
        List<IMSGEditorTabExtension> tabs = MSGEditorTabExtensionsHelper.getInstance().getMSetEditorTabs();
        for (IMSGEditorTabExtension tab : tabs) {
            if (tab instanceof PropertiesEditor) {
                // Set Context Help ID for the MSet Properties Hierarchy
                ((PropertiesEditor) tab).setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$
            }
            addMSGEditorExtensionTab(tab);
        }

        // Register the properties editor as a selection change listener of the
        // outline view.
        PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        // When no properties editor is adapted, the outline gets no selection listener.
        if (propertiesEditor != null) {

            // Set Context Help ID for the MSet Properties Hierarchy when that is the active one
            propertiesEditor.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$

            getContentOutlinePage().addSelectionChangedListener(propertiesEditor);
        }

        // Runs last, so the tabs added above are in place when the base class builds its pages.
        super.createPages();
    }

    public MSetOutlinePage getContentOutlinePage() {
        // Returns null while the model has no root object; once created, the same page is returned
        // even after a reload.
        if ((fOutlinePage == null) && (getDomainModel().getRootModelObject() != null)) {
            fOutlinePage = new MSetOutlinePage(getDomainModel());
        }
        return fOutlinePage;
    }

    @Override
    public Object getAdapter(Class c) {
        // Without a loaded root object no outline page is offered, and every request goes to the
        // base adapter.
        if (getDomainModel().getRootModelObject() == null)
            return super.getAdapter(c);
        if (c.equals(IContentOutlinePage.class)) {
            return getContentOutlinePage();
        }
        return super.getAdapter(c);
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public void dispose() {

        // Remove the properties editor from the selection change listeners of the outline view.
        PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        // Undoes the registration made in createPages before the base class disposes the editor.
        if (propertiesEditor != null) {
            getContentOutlinePage().removeSelectionChangedListener(propertiesEditor);
        }

        super.dispose();
    }

    @Override
    protected void reloadEditor() {
        // The base reload runs first, then the model is reloaded from the same file.
        super.reloadEditor();

        try {
            getDomainModel().reloadDomainModel(getModelFile());
        } catch (Exception e) {
            String msg = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            List moreMessages = handleLoadException(e);
            createPartControlWithErrors(getContainer(), msg, moreMessages);
            return;
        }

        // Refresh the outline view.
        getContentOutlinePage().refreshRoot();

        // Set the properties editor input back to the root element and select it.
        PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        // Resetting the input to the root element drops any selection made before the reload.
        if (propertiesEditor != null) {
            propertiesEditor.setInput(getDomainModel().getRootMSGElement());
            propertiesEditor.selectRootInPropertiesTree();
        }
    }
}

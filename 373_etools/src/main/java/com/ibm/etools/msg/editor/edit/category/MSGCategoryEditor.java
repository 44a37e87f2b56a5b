/*
 * Opens a message category file. createPages checks that the file lies in a message set folder,
 * loads it into a lazily built category domain model, adds each registered category tab and points
 * the properties tab at the root element, then hands over to the superclass. A failed check or
 * load shows an error control instead of any tabs. reloadEditor reloads the file into the same
 * model and resets the properties tab.
 */
package com.ibm.etools.msg.editor.edit.category;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MessageCategoryDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class MSGCategoryEditor extends AbstractMSGEditor {

    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    /**
     * Created on the first call and reused afterwards, so createPages, reloadEditor and
     * getDependentURIs all work on the same model instance.
     */
    public DomainModel getDomainModel() {
        if (this.fDomainModel == null) {
            this.fDomainModel = (DomainModel) new MessageCategoryDomainModel(this);
        }

        return this.fDomainModel;
    }

    /**
     * @see org.eclipse.ui.part.MultiPageEditorPart#createPages()
     */
    public void createPages() {

        // Get a copy of the file handle that opened the editor
        IFile modelFile = getModelFile();

        // verify that the file is in the MessageSet folder structure
        if (MSGMessageSetUtils.isInMessageSet(modelFile) == false) {
            String msg = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.FileNotInMessageSetFolder", modelFile.getFullPath().toString()); //$NON-NLS-1$
            // Returning here leaves the editor with only the error control: no model is loaded and
            // no tabs are added.
            createPartControlWithErrors(getContainer(), msg, null);
            return;
        }

        try {
            getDomainModel().loadModel(modelFile);
        } catch (Exception ex) {
            String errorMessage = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            // The load exception is turned into a list of details shown with the error message,
            // and returning skips all tab creation.
            List exceptionList = handleLoadException(ex);
            createPartControlWithErrors(getContainer(), errorMessage, exceptionList);
            return;
        }

        Iterator i = MSGEditorTabExtensionsHelper.getInstance().getCategoryEditorTabs().iterator();
        while (i.hasNext()) {
            IMSGEditorTabExtension tabExt = (IMSGEditorTabExtension) i.next();
            // Properties tabs get the category help context before they are added; the same ID is
            // set again below on the adapter.
            if (tabExt instanceof PropertiesEditor) {
                ((PropertiesEditor) tabExt).setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy"); //$NON-NLS-1$
            }
            addMSGEditorExtensionTab(tabExt);
        }

        // Null when no properties tab is available; otherwise its tree is rooted at the loaded
        // category's root element.
        PropertiesEditor pe = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        if (pe != null) {
            pe.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy"); //$NON-NLS-1$
            pe.setInput(getDomainModel().getRootMSGElement());
        }

        super.createPages();
    }

    protected void reloadEditor() {
        super.reloadEditor();

        try {
            // Reloads the file into the existing domain model. On failure the error control
            // replaces the editor content, as in createPages.
            getDomainModel().reloadDomainModel(getModelFile());
        } catch (Exception ex) {
            String errorMessage = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            List exceptionList = handleLoadException(ex);
            createPartControlWithErrors(getContainer(), errorMessage, exceptionList);
            return;
        }

        PropertiesEditor pe = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        if (pe != null) {
            pe.setInput(getDomainModel().getRootMSGElement());
            // Selects the root in the properties tree once the new input is set.
            pe.selectRootInPropertiesTree();
        }
    }

    protected List getDependentURIs() {
        // The root model object must be an MRMessageCategory, or the cast throws
        // ClassCastException.
        MRMessageCategoryHelper helper = new MRMessageCategoryHelper((MRMessageCategory) getDomainModel().getRootModelObject());
        return helper.getMXSDFileURIs();
    }
}

/*
 * Editor for message category files. It checks that the file lies in a message set, loads it into
 * a MessageCategoryDomainModel that is created on first use, adds every tab registered for
 * category editors, and points the properties tab at the model's root element. A failed check or
 * load replaces the pages with an error page and stops before any tab is added. reloadEditor
 * reloads the model and points the properties tab at it again. getDependentURIs reads the loaded
 * root as a message category.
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
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";
    
    public DomainModel getDomainModel() {
        // Created on the first call and then reused, so every later call returns the same instance
        // held in the inherited fDomainModel.
        if (fDomainModel == null) {
            fDomainModel = new MessageCategoryDomainModel(this);
        }
        return fDomainModel;
    }
        
    public void createPages() {
        IFile file = getModelFile();
        
        // Check if the file is in a valid Message set
        if (!MSGMessageSetUtils.isInMessageSet(file)) {
            // A file outside a message set gets only an error page naming its full path, and no
            // model is loaded.
            String message = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.FileNotInMessageSetFolder",  //$NON-NLS-1$
                file.getFullPath().toString());
            createPartControlWithErrors(getContainer(), message, null);
            return;
        }
       
        try {
            this.getDomainModel().loadModel(file);
        } catch (Exception exe) {
            String message = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            // handleLoadException turns the exception into the error list shown with the message.
            List errors = handleLoadException(exe);
            createPartControlWithErrors(getContainer(), message, errors);
            return;
        }
        
        // Create extension tabs
        Iterator iter = MSGEditorTabExtensionsHelper.getInstance().getCategoryEditorTabs().iterator();
        while (iter.hasNext()) {
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
            // PropertiesEditor tabs get the category help context before they are added.
            if (extension instanceof PropertiesEditor) {
                ((PropertiesEditor) extension).setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy"); //$NON-NLS-1$
            }
            addMSGEditorExtensionTab(extension);
        }

        // Initialize properties view.
        PropertiesEditor editor = (PropertiesEditor)this.getAdapter(PropertiesEditor.class);
        // Skipped if getAdapter yields no PropertiesEditor; otherwise the help ID is set again and
        // the tab gets the root element as input.
        if (editor != null) {
            editor.setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy"); //$NON-NLS-1$ 
            editor.setInput(this.getDomainModel().getRootMSGElement());
        }
        
        // The superclass runs only after all extension tabs are added, and never on the error
        // paths above.
        super.createPages();

    }
    
    protected void reloadEditor() {
        // The superclass reload runs before the model is read again from the same file.
        super.reloadEditor();
        
        // Reload the model and if there is a parsing or loading error show the error dialog and exit. 
        try {
            this.getDomainModel().reloadDomainModel(getModelFile()); 
        }catch (Exception exe) {
            String message = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$ 
            List errors = handleLoadException(exe);
            // If the reload fails, the error page is built and the properties tab keeps its old
            // input.
            createPartControlWithErrors(getContainer(), message, errors);
            return;
        }
        
        // Set New model root to properties view.
        PropertiesEditor editor = (PropertiesEditor)this.getAdapter(PropertiesEditor.class);
        if (editor != null) {
            // Points the properties tab at the root element of the reloaded model.
            editor.setInput(this.getDomainModel().getRootMSGElement());
        }
        
    }
    
    protected List getDependentURIs ()
    {
        // The cast expects the loaded root to be an MRMessageCategory and throws
        // ClassCastException otherwise; the method returns the list the helper's getMXSDFileURIs
        // builds.
        MRMessageCategoryHelper helper = new MRMessageCategoryHelper ((MRMessageCategory)getDomainModel().getRootModelObject());
        return helper.getMXSDFileURIs ();
    }
}

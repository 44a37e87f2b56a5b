package com.ibm.etools.msg.editor.edit.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSetDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * A message set editor.
 */
public class MSetEditor extends AbstractMSGEditor {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";
    
    private MSetOutlinePage fOutlinePage;

    /**
     * Retrieves the domain model held by this editor.
     * 
     * @return Returns the domain model.
     */
    public DomainModel getDomainModel() {
        // Created lazily so that getAdapter, which calls this during setup, always finds a model.
        if (fDomainModel == null) {
            fDomainModel = new MSetDomainModel(this);
        }
        return fDomainModel;
    }

    /**
     * Loads the message set model and creates the editor tabs, or shows
     * an error page if the file cannot be loaded.
     */
    public void createPages() {
        // Same sequence as the category editor: check the message set, load, add tabs, then build
        // pages in the superclass.
        IFile file = getModelFile();        

        // Check if the file is in a valid Message set
        if (!MSGMessageSetUtils.isInMessageSet(file)) {
            String message = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.FileNotInMessageSetFolder",  //$NON-NLS-1$
                file.getFullPath().toString());
            createPartControlWithErrors(getContainer(), message, null);
            return;
        }

        try {
            getDomainModel().loadModel(file);
        } catch (Exception exe) {
            String message = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error"); //$NON-NLS-1$
            List errors = handleLoadException(exe);
            createPartControlWithErrors(getContainer(), message, errors);
            return;
        }

        Iterator iter = MSGEditorTabExtensionsHelper.getInstance().getMSetEditorTabs().iterator();
        while (iter.hasNext()) {
            IMSGEditorTabExtension editorTab = (IMSGEditorTabExtension) iter.next();
            if (editorTab instanceof PropertiesEditor) {
                ((PropertiesEditor) editorTab)
                    .setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$
            }
            addMSGEditorExtensionTab(editorTab);
        }

        // Register with properties tab so it gets selection changes of the outline      
        PropertiesEditor editor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        if (editor != null) {
            editor
                .setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$
            // Safe to dereference here because the model has loaded, so the outline page exists;
            // the properties tab then follows outline selections.
            getContentOutlinePage().addSelectionChangedListener(editor); // Hook Properties Tab as a OutlineListener
        }

        super.createPages();
    }

    
    /**
     * Returns the outline page for this editor, or <code>null</code> if no model is loaded.
     */
    public MSetOutlinePage getContentOutlinePage() {
        // The outline page is only built once a root object exists; before then this returns null.
        if ( fOutlinePage == null && getDomainModel().getRootModelObject()!=null) {
            fOutlinePage = new MSetOutlinePage(getDomainModel());         
        }
        return fOutlinePage;
    }

    /**
     * Returns the outline page for <code>IContentOutlinePage</code> once a model
     * is loaded; all other requests are passed to the superclass.
     */
    public Object getAdapter(Class key) {
    	 // Before a model is loaded no outline page is offered, so the request goes to the
    	 // superclass.
    	 if ( getDomainModel().getRootModelObject() == null ) {
    	 	return super.getAdapter(key);
    	 }
    	
        if (key.equals(IContentOutlinePage.class))
            return getContentOutlinePage();
        return super.getAdapter(key);
    }



    /**
     * Returns whether the "save as" operation is supported by this editor.
     * 
     * @return <code>true</code> if "save as" is supported, <code>false</code> if
     *         "save as" is not supported
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Dispose of resources used by this editor.
     */
    public void dispose() {
        // Take PropertiesEditor off the listener list for selections.
        PropertiesEditor editor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
        // Removes the listener added in createPages so the outline no longer notifies a disposed
        // properties tab.
        if (editor != null) {
            // If no root model was ever loaded, getContentOutlinePage returns null here.
            getContentOutlinePage().removeSelectionChangedListener(editor);
        }
        
        super.dispose();
    }


}

/*
 * Checks that a message category file lies in a message set, loads it through an
 * MSGCategoryDomainModel created on first use, and adds a properties page for the loaded category
 * plus an optional source page. reloadEditor reloads the same file into the existing pages,
 * pointing the source page at the new resource and the properties page at a new node. It clears
 * the reload flag only when loading succeeds, and load failures show an error control instead.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGPreferenceHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGCategoryDomainModel;
import com.ibm.etools.msg.editor.viewers.elements.MessageCategoryNode;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IFileEditorInput;

/**
 * Multi-page editor for a message category file.
 */
public class MSGCategoryEditor extends AbstractMSGEditor {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Returns the domain model, creating it on first use.
     */
    public DomainModel getDomainModel() {
        // The model is built here on first use and reused by all later calls.
        if (fDomainModel == null) {
            fDomainModel = new MSGCategoryDomainModel(this);
        }
        return fDomainModel;
    }

    /**
     * Creates the pages of the multi-page editor.
     */
    public void createPages() {

        fModelFile = ((IFileEditorInput) getEditorInput()).getFile();
		
		// A file outside a message set gets an error control naming its full path, and nothing is
		// loaded.
		if (MessageSetUtils.isInMessageSet(fModelFile)==false) {
			String sMessage = ((MSGAbstractPlugin)MSGEditorPlugin.getPlugin()).getMessageFormat(
				"Messages.MSGEditor.Error.FileNotInMessageSetFolder",
				fModelFile.getFullPath().toString());
			createPartControlWithErrors(getContainer(), sMessage, null);
			return;
		}

        // Load model and initialize model
        try {
            fRootObject = getDomainModel().loadModel(fModelFile);
        } catch (Exception exc) {

            String errMsg = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
            List childElements = handleLoadException(exc);
            createPartControlWithErrors(getContainer(), errMsg, childElements);

            return;
        }

        // create propertiesEditor
        Control control = createPropertiesEditor(getContainer());
        // The loaded root is cast to MRMessageCategory, so loadModel must return the category for
        // this kind of file.
        fPropertiesEditor.setInput(new MessageCategoryNode((MRMessageCategory) fRootObject, getDomainModel()));
        // Being added first, the properties page takes index 0; the source page, if enabled, comes
        // next.
        int editorIndex = addPage(control);
        setPageText(editorIndex, MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab"));

        // create source viewer (shown based on user preference)
        MSGPreferenceHelper prefs = MSGPreferenceHelper.getInstance();
        if (prefs.showSourceViewer()) {
            Control sourceControl = createSourceViewerControl(getContainer(), ((RefBaseObject) ((MSGCategoryDomainModel) getDomainModel()).getMessageCategory())
                .refResource());
            editorIndex = addPage(sourceControl);
            setPageText(editorIndex, MSGEditorPlugin.getMSGString("Messages.MSGEditor.Source.Tab"));
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.editor.ui.AbstractMSGEditor#createPropertiesEditor(
     * org.eclipse.swt.widgets.Composite)
     */
    protected Control createPropertiesEditor(Composite parent) {
        // An existing properties editor is disposed before it is replaced, so only one is alive at
        // a time.
        if (fPropertiesEditor != null){
        	fPropertiesEditor.dispose();
        }
        fPropertiesEditor = new PropertiesEditor(getDomainModel());
        fPropertiesEditor.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MsgCategoryPropertiesHierarchy"); //$NON-NLS-1$
        fPropertiesEditor.createControl(parent);
        return fPropertiesEditor.getControl();
    }

    public void reloadEditor() {
        try {
            // The existing domain model reloads fModelFile, so createPages must have set that
            // field first.
            fRootObject = getDomainModel().reloadDomainModel(fModelFile);
        } catch (Exception exc) {
            String errMsg = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
            List childElements = handleLoadException(exc);
            // On failure the error control is built and the method returns before any page is
            // updated, so the reload flag stays as it was.
            createPartControlWithErrors(getContainer(), errMsg, childElements);
            return;
        }
        // The source page may be absent, so it is pointed at the reloaded category's resource only
        // when present.
        if (null != fXMLTextPage) {
            fXMLTextPage.setResource(((RefBaseObject)((MSGCategoryDomainModel)getDomainModel()).getMessageCategory()).refResource());
        }
        if (null != fPropertiesEditor) {
            // A new MessageCategoryNode wraps the reloaded root so the properties page shows the
            // fresh model.
            fPropertiesEditor.setInput(new MessageCategoryNode((MRMessageCategory) fRootObject, getDomainModel()));
        }
        // The flag is cleared only after a successful reload, marking the editor as up to date.
        setReloadEditor(false);

    }

}

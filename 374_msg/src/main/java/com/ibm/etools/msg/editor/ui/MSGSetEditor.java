/*
 * Opens a message set file as a multi-page editor. The file must lie in a message set, and its
 * model is loaded through an MSETDomainModel created on first use. A properties page is then
 * added, followed by a source page if the preference asks for one. If the file is outside a
 * message set or fails to load, an error control replaces the pages and page creation stops.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGPreferenceHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSETDomainModel;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IFileEditorInput;

/**
 * Multi-page editor for a message set file.
 */
public class MSGSetEditor extends AbstractMSGEditor {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Returns the domain model, creating it on first use.
     */
    public DomainModel getDomainModel() {
        // The model is created once per editor and reused, so every later call shares the same
        // model.
        if (fDomainModel == null) {
            fDomainModel = new MSETDomainModel(this);
        }
        return fDomainModel;
    }

    /**
     * Creates the pages of the multi-page editor.
     */
    public void createPages() {

        fModelFile = ((IFileEditorInput) getEditorInput()).getFile();
		
		// A file outside a message set gets an error control whose message includes the file's
		// full path, and no model is loaded.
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
            // The exception is turned into a list of child elements that the error control shows
            // under the general loading error.
            List childElements = handleLoadException(exc);
            createPartControlWithErrors(getContainer(), errMsg, childElements);

            return;
        }

        // create propertiesEditor
        Control control = createPropertiesEditor(getContainer());
        // The properties page takes a MessageSetNode built on the domain model as its input, not
        // fRootObject.
        fPropertiesEditor.setInput(new MessageSetNode(getDomainModel()));
        // Because it is added first, the properties page is index 0, and the source page, when
        // shown, follows it.
        int editorIndex = addPage(control);
        setPageText(editorIndex, MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab"));

        // create source viewer (shown based on user preference)
        MSGPreferenceHelper prefs = MSGPreferenceHelper.getInstance();
        if (prefs.showSourceViewer()) {
            // The source page edits the resource that holds the loaded message set.
            Control sourceControl = createSourceViewerControl(getContainer(), ((RefBaseObject) getDomainModel().getMessageSet())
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
        // Any earlier properties editor is disposed before a new one replaces it, so repeated
        // calls do not leave its viewer behind.
        if (fPropertiesEditor != null){
        	fPropertiesEditor.dispose();
        }
        fPropertiesEditor = new PropertiesEditor(getDomainModel());
        fPropertiesEditor.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$
        fPropertiesEditor.createControl(parent);
        return fPropertiesEditor.getControl();
    }
}

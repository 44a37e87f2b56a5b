/*
 * Serves as the source text page of a synchronised multi-page editor, built on the structured text
 * editor. When the user leaves this page, pageChangeFrom hands the current input and document to
 * the parent's createSynchInput and then has the parent synchronise its listeners. When the user
 * arrives, pageChangeTo passes the same pair to the parent's serializeSynchInput. The ignoreReload
 * flag is true only while that listener synchronisation runs.
 */
package com.ibm.etools.sfm.editors;

import org.eclipse.wst.sse.ui.StructuredTextEditor;

import org.eclipse.ui.IEditorInput;

/**
 * The Class NeoSourceEditor.
 */
public class NeoSourceEditor extends StructuredTextEditor
		implements
			SynchMultiPageEditor.SynchListener {
    
    public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
    
    /** The parent. */
    SynchMultiPageEditor parent;
    
    /** The ignore reload. */
    private boolean ignoreReload;

    /**
     * Instantiates a new neo source editor.
     *
     * @param parent the parent
     */
    public NeoSourceEditor(SynchMultiPageEditor parent) {
        ignoreReload = false;
        this.parent = parent;
    }

    /** The source document (the old editor's getDocument). */
    public org.eclipse.jface.text.IDocument getDocument() {
        // The document is fetched from the document provider for the current input on every call;
        // it is not cached.
        return getDocumentProvider().getDocument(getEditorInput());
    }

    /** Shows the given file (the old editor's setModel). */
    public void setModel(org.eclipse.ui.IFileEditorInput input) {
        // The inputs are compared by identity, so handing back the input already shown causes no
        // reload.
        if (input != getEditorInput()) setInput(input);
    }

    /* (non-Javadoc)
     * @see com.ibm.sse.editor.StructuredTextEditor#sanityCheckState(org.eclipse.ui.IEditorInput)
     */
    protected void sanityCheckState(IEditorInput input) {
        // The argument is ignored; the state is refreshed for the editor's current input instead.
        updateState(getEditorInput());
        updateStatusField("ElementState");
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#pageChangeFrom()
     */
    public boolean pageChangeFrom() throws Exception {
        this.parent.createSynchInput(getEditorInput(), getDocument());
        
        // While the parent notifies its listeners, any call back into synchDataReload on this
        // editor returns at once.
        ignoreReload = true;
        parent.synchUpListeners();
        ignoreReload = false;
        // Returning true lets the page change go ahead.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#pageChangeTo(com.ibm.etools.sfm.editors.SynchMultiPageEditor.ISynchEditorInput)
     */
    public boolean pageChangeTo(SynchMultiPageEditor.ISynchEditorInput synchEditorInput) throws Exception {
        parent.serializeSynchInput(getEditorInput(), getDocument());
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#synchDataReload(com.ibm.etools.sfm.editors.SynchMultiPageEditor.ISynchEditorInput)
     */
    public void synchDataReload(SynchMultiPageEditor.ISynchEditorInput synchEditorInput) {
        if (ignoreReload) {
            return;
        }
    }



}

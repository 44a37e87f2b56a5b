package com.ibm.etools.unix.cobol.ui.intro;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.cheatsheets.CheatSheetViewerFactory;
import org.eclipse.ui.cheatsheets.ICheatSheetViewer;
import org.eclipse.ui.part.EditorPart;

/**
 * COBOLIntroEditor wraps an editor view around a cheatsheet
 */
public class COBOLIntroEditor extends EditorPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	  
    public static final String ID = "com.ibm.etools.unix.cobol.projects.ui.intro.cobolIntroEditor"; //$NON-NLS-1$
    
    public COBOLIntroEditor() {
        // The editor is read-only, so the save methods below do nothing and it never reports
        // itself dirty.
        super();
    }
    
    /*
     * @see org.eclipse.ui.part.EditorPart#doSaveAs()
     */
    public void doSaveAs() {
        // Do not allow save-as.
    }
    
    /*
     * @see org.eclipse.ui.part.EditorPart#isDirty()
     */
    public boolean isDirty() {
        // Must return false so editor is closed without prompting to save
        return false;
    }
    
    /*
     * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
     */
    public boolean isSaveAsAllowed() {
        // Do not allow save-as.
        return false;
    }

    /* 
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
		// Create a CheatSheetViewer. We will pass it the document to display
		ICheatSheetViewer reference = CheatSheetViewerFactory.createCheatSheetView();
		// The viewer must create its controls before setInput is called so the sheet has a parent
		// to render into.
		reference.createPartControl(parent);
		// set the input to the URL held by the editor input
		reference.setInput("cobolintro", "", ((COBOLIntroEditorInput)getEditorInput()).getInput()); //$NON-NLS-1$ //$NON-NLS-2$
	}
    
    /*
     * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
     */
    public void doSave(IProgressMonitor monitor) {
        // Save is not allowed in a help window
    }
    
    /*
     * @see org.eclipse.ui.part.EditorPart#init(IEditorSite, IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // Only site and input are set; the cast in createPartControl assumes the input is always a
        // COBOLIntroEditorInput, or a ClassCastException follows.
        super.setSite(site);
        super.setInput(input);
    }
    

    /**
     * setFocus
     */
    public void setFocus() {
    }
}

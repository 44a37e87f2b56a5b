/*
 * Opens workbench editors for a workspace file, a file revision from history, or a marker, each on
 * the active page of the active workbench window. The first two pick the default editor registered
 * for the name and fall back to the plain text editor.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.history.ui.SCLMRevisionEditorInput;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Used to manage the editors.
 */
public class EditorManagement {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Opens the file in its default editor, or in the default text editor
	 * if no editor is registered for it.
	 * 
	 * @param file - the file to open.
	 */
	public static void openEditor(IFile file) throws PartInitException {
		// Fallback used when the registry has no default editor for the name.
		String editorID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
		// The lookup goes by file name alone, not by content.
		IEditorDescriptor descriptor = PlatformUI.getWorkbench()
			.getEditorRegistry().getDefaultEditor(file.getName());
		if(descriptor!=null)
			editorID = descriptor.getId();
		
		// getActiveWorkbenchWindow returns null when called off the UI thread, so these methods
		// must run on it.
		PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow()
			.getActivePage()
			.openEditor(new FileEditorInput(file), editorID);
	}
	
    /**
     * Same lookup as the file version, keyed on the revision's name, with the revision wrapped in
     * its own editor input.
     */
    public static void openEditor(SCLMFileRevision revision) throws PartInitException {
    	String editorID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$
    	IEditorDescriptor descriptor = PlatformUI.getWorkbench()
    		.getEditorRegistry().getDefaultEditor(revision.getName());
    	if(descriptor!=null)
    		editorID = descriptor.getId();
        
        PlatformUI.getWorkbench()
            .getActiveWorkbenchWindow()
            .getActivePage().
            openEditor(new SCLMRevisionEditorInput(revision), editorID);
    }
    
    /**
     * Leaves both the choice of editor and the positioning at the marker to IDE.openEditor.
     */
    public static void openEditor(IMarker marker) throws PartInitException {   	
    	IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), marker);
    }    
}

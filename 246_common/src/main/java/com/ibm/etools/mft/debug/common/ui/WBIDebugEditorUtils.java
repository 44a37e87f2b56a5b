package com.ibm.etools.mft.debug.common.ui;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class WBIDebugEditorUtils {
    
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
    
    /**
     * openEditor
     * 	Opens an editor corresponding to the specified IFile and editor id.
     *  If there is no active workbench window, the editor is opened asynchronously
     *  in the first window and null is returned.
     *  
     * @param file The file to open.
     * @param id id of the editor.
     * @return
     * @throws PartInitException
     */
    public static IEditorPart openEditor(final IFile file, final String id) throws PartInitException {

    	IWorkbenchWindow ww = WBIDebugPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
    	
		/*
		 * The active workbench window will be null if no window is active.
		 * In this case, we'll just use the first window.
		 */
		if (ww == null){
			IWorkbenchWindow[] workbenchWindows = WBIDebugPlugin.getDefault().getWorkbench().getWorkbenchWindows();
			if (workbenchWindows.length > 0) {
				final IWorkbenchWindow win = workbenchWindows[0];
				
				// The Thread object is used only as a Runnable passed to asyncExec; it is never
				// started.
				Display.getDefault().asyncExec(new Thread() {
					public void run() {
						try {
							// Errors, including a null active page, are only printed, because
							// nobody is waiting for the result.
							IDE.openEditor(win.getActivePage(), file, id);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}

		
    	// The editor is opened synchronously only when a window is active and it has an active
    	// page; otherwise null is returned.
    	if (ww != null) {       	
	    	IWorkbenchPage page = ww.getActivePage();
	    	if (page != null) {
	            return IDE.openEditor(page, file, id);
	    	}
    	}
        return null;
    }
    
    /**
	 * Opens an editor corresponding to the specified IFile and editor id.
	 * If an editor for the file is already open, then this method will return 
	 * that editor. Otherwise, a new one is created using the specified editor id.
	 *   
	 * @param file The file to open.
	 * @param id id of the editor.
	 * @return
	 */
	public static IEditorPart openExistingOrNewEditor(final IFile file, final String id) {
		IEditorPart existingEditor = null;
		IWorkbench workbench = WBIDebugPlugin.getDefault().getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		if (windows.length > 0) {
			// Only the first window's active page is searched, so an editor open in another window
			// is not found.
			IWorkbenchPage page = windows[0].getActivePage();
			if (page != null) {
				IEditorReference[] editorReferences = page.getEditorReferences();
				int editorReferenceCount = editorReferences.length;
				// for each currently open editor, see if it's a file editor to the specified file
				for (int j = 0; j < editorReferenceCount; j++) {
					// getEditor(false) avoids restoring lazily loaded editors while scanning;
					// those editors are skipped.
					IEditorPart nextEditor = editorReferences[j].getEditor(false);
					if (nextEditor != null) {
						IEditorInput editorInput = nextEditor.getEditorInput();
						if (editorInput instanceof IFileEditorInput) {
							IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
							// found an existing editor with file to open
							if (fileEditorInput.getFile().equals(file)) {
								// getEditor(true) restores the matching part before it is
								// returned.
								existingEditor = editorReferences[j].getEditor(true);
								break;
							}
						}
					}
				}
				// if file is not open in editor already, create a new one
				if (existingEditor == null) {
					try {
						existingEditor = openEditor(file, id);
                    } catch (PartInitException pie) {
                        // On failure the result is null, because existingEditor is still unset at
                        // this point.
                        return existingEditor;
                    }
				}
			}
		}
		return existingEditor;
	}
    
	/**
	 * Gets an editor corresponding to the specified IFile and editor id.
	 * The editor must be already opened
	 *   
	 * @param file The file to open.
	 * @param id id of the editor.
	 * @return IEditorPart
	 */
	public static IEditorPart getExistingEditor(final IFile file, final String id) {
		IEditorPart existingEditor = null;
		IWorkbench workbench = WBIDebugPlugin.getDefault().getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		if (windows.length > 0) {
			IWorkbenchPage page = windows[0].getActivePage();
			if (page != null) {
				IEditorReference[] editorReferences = page.getEditorReferences();
				int editorReferenceCount = editorReferences.length;
				// for each currently open editor, see if it's a file editor to the specified file
				for (int j = 0; j < editorReferenceCount; j++) {
					IEditorPart nextEditor = editorReferences[j].getEditor(false);
					if (nextEditor != null) {
						IEditorInput editorInput = nextEditor.getEditorInput();
						if (editorInput instanceof IFileEditorInput) {
							IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
							// found an existing editor with file to open
							if (fileEditorInput.getFile().equals(file)) {
								// The id argument is not used in the match; any editor on the file
								// qualifies.
								return editorReferences[j].getEditor(true);
							}
						}
					}
				}
			}
		}
		return existingEditor;
	}
	

}

/*
 * Opens a project-reference-aware dialog. If the user confirms with OK, it finds the project of
 * the file open in the active editor and asks the dialog for a reference command from that
 * project. If the command reports missing project references, a second dialog shows the command's
 * message, and only OK there executes the command. The main dialog's result is returned unchanged,
 * whatever happens in the reference step.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

public class ReferenceDialogManager {
	
	/**
	 * Open the dialog and, if confirmed, offer to add any missing project references.
	 * @param dialogHandler the IProjectReferenceDialogHandler.  For example, this may be a SCAScopedComponentSearchListDialog instance.
	 * @return the result of the main dialog (dialogHandler).  Result codes are defined in org.eclipse.jface.window.Window,
	 * such as Window.OK and Window.CANCEL.
	 * 
	 */
	public static int open(IProjectReferenceDialogHandler dialogHandler)  {
		int result = dialogHandler.open();
		if (result == org.eclipse.jface.window.Window.OK) {
			// With no active editor or a non-file editor input there is no source project, and the
			// reference step is skipped.
			IProject sourceProject = getActiveProject();
			if (sourceProject != null) {
				ProjectReferenceCommand command =  dialogHandler.getProjectReferenceCommand(sourceProject);
				// The command's methods may throw CoreException; it is traced only when debug
				// tracing is on, and the main dialog result is still returned.
				try {
					// Example: an empty missing-reference list skips the second dialog entirely,
					// so nothing is executed.
					if (command.getMissingProjectReferences().size() > 0) {
						AddProjectReferencesDialog addProjectReferencesDialog = new AddProjectReferencesDialog(dialogHandler.getShell(), command.getMessage());
						int referencesDialogResult = addProjectReferencesDialog.open();
						if (referencesDialogResult == org.eclipse.jface.window.Window.OK) {
							command.execute();
						}
						
					}
				} catch (CoreException e) {
					if (Trace.DEBUG) {
						AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
					}
				}
			}
			
		}
		return result;
	}
	
    /**
     * Only a file-backed editor input yields a project; no active editor, any other input type, or
     * a null file all give null.
     */
    private static IProject getActiveProject() {
        IEditorPart editorPart = ScaUtil.getActiveEditor();
        if (editorPart != null) {
            IEditorInput input = editorPart.getEditorInput();
            IProject currentProject = null;
            if (input instanceof IFileEditorInput) {
                IFileEditorInput fileEditor = (IFileEditorInput) input;
                IFile file = fileEditor.getFile();
                if (file != null) {
                    currentProject = file.getProject();
                    return currentProject;
                }
            } 
        }
       return null;
    }

}

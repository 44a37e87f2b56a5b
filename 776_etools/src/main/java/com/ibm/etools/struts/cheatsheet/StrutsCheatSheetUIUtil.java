/*
 * Gives prompting access to the cheat sheet context of the active window. Each method first reads
 * the stored value. Only when that value is missing does it open a selection dialog and store the
 * user's choice. It then reads the context again, so a cancelled dialog or an empty selection
 * gives back null.
 */
package com.ibm.etools.struts.cheatsheet;

import com.ibm.etools.struts.cheatsheet.dialog.SelectProjectContextDialog;
import com.ibm.etools.struts.cheatsheet.dialog.SelectWebDiagramDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class StrutsCheatSheetUIUtil {
	/**
	 * Returns the current project context, prompting the user to select a
	 * project if none is set.
	 */
	public static IProject getProjectContextWithUI() {
		if (StrutsCheatSheetContextManager.getProjectContext() == null) {
			// Display.getCurrent() is null off the UI thread, so these methods must be called from
			// the UI thread.
			Shell shell = Display.getCurrent().getActiveShell();
			SelectProjectContextDialog dialog = new SelectProjectContextDialog(shell);
			if (dialog != null) {
				dialog.open();
				int ret = dialog.getInternalReturnCode();
				if (ret == Window.OK) {
					IProject project = dialog.getSelectedProject();
					if (project != null) {
						StrutsCheatSheetContextManager.setProjectContext(project);
					}
				}
			}
		}
		return StrutsCheatSheetContextManager.getProjectContext();
	}

	/**
	 * Returns the current web diagram context, prompting the user to select a
	 * web diagram if none is set.
	 */
	public static IFile getWebDiagramContextWithUI() {
		if (StrutsCheatSheetContextManager.getWebDiagramContext() == null) {
			Shell shell = Display.getCurrent().getActiveShell();
			SelectWebDiagramDialog dialog = new SelectWebDiagramDialog(shell);
			if (dialog != null) {
				dialog.open();
				int ret = dialog.getInternalReturnCode();
				if (ret == Window.OK) {
					IFile webDiagramFile = dialog.getSelectedFile();
					if (webDiagramFile != null) {
						// The setWebDiagramContext call already sets the file's project. Setting
						// that same non-null project again keeps the diagram in place.
						StrutsCheatSheetContextManager.setWebDiagramContext(webDiagramFile);
						StrutsCheatSheetContextManager.setProjectContext(webDiagramFile.getProject());
					}
				}
			}
		}
		return StrutsCheatSheetContextManager.getWebDiagramContext();
	}
}

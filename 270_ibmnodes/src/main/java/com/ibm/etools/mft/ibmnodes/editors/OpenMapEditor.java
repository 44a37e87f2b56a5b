/*
 * Opens one map file in the editor registered for it, using IDE.openEditor, and activates that
 * editor; if the editor cannot start, the failure is logged as a warning and not raised.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/** Opens an existing map file in its editor on the active page (run on the display thread). */
public class OpenMapEditor implements Runnable {

	private final IFile mapFile;

	public OpenMapEditor(IFile mapFile) {
		this.mapFile = mapFile;
	}

	public void run() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// getActiveWorkbenchWindow returns null off the display thread or when no window is open,
		// so run then does nothing.
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			return;
		}
		try {
			IDE.openEditor(page, mapFile, true);
		} catch (PartInitException e) {
			IBMNodesPlugin.getLogger().log(Level.WARNING, "Cannot open " + mapFile.getFullPath(), e); //$NON-NLS-1$
		}
	}
}

package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * The new map file has been created, open the file in the map editor.
 */
public class OpenEditorRunnable implements Runnable {

  private IFile fFile = null;

  /**
   * Create a new open editor context.
   * 
   * @param file The map file to be opened.
   */
  public OpenEditorRunnable(IFile file) {
    fFile = file;
  }

  /**
   * Open the map editor on the map file.
   */
  public void run() {
    // Each null check silently skips opening, e.g. when no workbench window is active at the time
    // the queued run happens.
    if (fFile != null) {
      IWorkbench workbench = PlatformUI.getWorkbench();

      if (workbench != null) {
        IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();

        if (activeWorkbenchWindow != null) {
          try {
            IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();

            if (activePage != null) {
              IDE.openEditor(activePage, fFile, true);
            }
          } catch (PartInitException exception) {
            // A failed editor open is logged only; the map file has already been created and
            // stays.
            UtilityPlugin.getInstance().getMsgLogger().write(exception);
          }
        }
      }
    }
  }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.dialogs;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Shell;

/** Makes RSE's file dialogs. */
public class FileDialogFactory
{
    /**
     * A save-as dialog: the remote path to save to is typed in, starting from the preselected
     * folder; its answer is the remote file of that path, on the folder's host.
     */
    public static ISaveAsDialog makeSaveAsDialog(final Shell shell, final String title)
    {
        return new ISaveAsDialog()
        {
            private IRemoteFile folder;
            private Object output;

            public void setPreSelection(IRemoteFile preSelection)
            {
                folder = preSelection;
            }

            public int open()
            {
                output = null;
                if (folder == null)
                    return Window.CANCEL;
                String start = folder.getAbsolutePath() + "/"; //$NON-NLS-1$
                InputDialog dialog = new InputDialog(shell, title, "Save as remote file:", start, null); //$NON-NLS-1$
                if (dialog.open() != Window.OK)
                    return Window.CANCEL;
                try
                {
                    output = folder.getParentRemoteFileSubSystem().getRemoteFileObject(dialog.getValue(), new NullProgressMonitor());
                }
                catch (Exception e)
                {
                    return Window.CANCEL;
                }
                return Window.OK;
            }

            public Object getOutputObject()
            {
                return output;
            }
        };
    }
}

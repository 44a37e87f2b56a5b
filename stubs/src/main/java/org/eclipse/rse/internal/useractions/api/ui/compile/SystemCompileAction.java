/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.api.ui.compile;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * Runs a compile command on the selected file: the command's ${file} is the file's path; it runs
 * in the file's folder on this machine (a file of the workspace or a local file).
 */
public class SystemCompileAction extends Action
{
    private final String command;
    private StructuredSelection selection;

    public SystemCompileAction(String label, String command)
    {
        super(label, AS_CHECK_BOX);
        this.command = command;
    }

    public String getCommand()
    {
        return command;
    }

    public void setSelection(StructuredSelection selection)
    {
        this.selection = selection;
    }

    public void run()
    {
        File file = selectedFile();
        if (file == null)
            return;
        String line = command.replace("${file}", file.getAbsolutePath()); //$NON-NLS-1$
        try
        {
            new ProcessBuilder("/bin/sh", "-c", line).directory(file.getParentFile()).inheritIO().start(); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (java.io.IOException e)
        {
            RSEUIPlugin.logError("Compile command failed: " + line, e); //$NON-NLS-1$
        }
    }

    private File selectedFile()
    {
        Object o = selection == null ? null : selection.getFirstElement();
        if (o instanceof IFile && ((IFile) o).getLocation() != null)
            return ((IFile) o).getLocation().toFile();
        if (o instanceof File)
            return (File) o;
        return null;
    }
}

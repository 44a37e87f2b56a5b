/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.files.compile;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.RemoteCmdSubSystem;
import org.eclipse.swt.widgets.Shell;

/** A remote file to compile: the command runs in the file's folder through the connection's command subsystem. */
public class UniversalCompilableSource extends SystemCompilableSource
{
    public UniversalCompilableSource(Shell shell, Object firstSelection, SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer)
    {
        super(shell, firstSelection, compileCmd, isPrompt, viewer);
    }

    /** The first command subsystem of the file's connection, or null. */
    protected RemoteCmdSubSystem getCommandSubSystem()
    {
        if (!(firstSelection instanceof IRemoteFile))
            return null;
        for (ISubSystem ss : ((IRemoteFile) firstSelection).getHost().getSubSystems())
            if (ss instanceof RemoteCmdSubSystem)
                return (RemoteCmdSubSystem) ss;
        return null;
    }

    protected boolean internalRunCompileCommand(String cmd)
    {
        RemoteCmdSubSystem cmdSS = getCommandSubSystem();
        if (cmdSS == null)
            return false;
        try
        {
            cmdSS.runCommand(cmd, ((IRemoteFile) firstSelection).getParentRemoteFile(), null);
            return true;
        }
        catch (Exception e)
        {
            org.eclipse.rse.ui.SystemBasePlugin.logError("Compile command failed: " + cmd, e); //$NON-NLS-1$
            return false;
        }
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.shells.dstore;

import org.eclipse.rse.services.shells.IHostOutput;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.services.shells.IHostShellChangeEvent;
import org.eclipse.rse.services.shells.IHostShellOutputListener;
import org.eclipse.rse.services.shells.IHostShellOutputReader;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IServiceCommandShell;

/** A command shell on a DStore host shell: it passes the host shell's output lines on as remote output. */
public class DStoreServiceCommandShell implements IServiceCommandShell, IHostShellOutputListener
{
    private final IRemoteCmdSubSystem cmdSS;
    private final IHostShell hostShell;
    private final java.util.List<IRemoteOutput> output = new java.util.ArrayList<IRemoteOutput>();

    public DStoreServiceCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell)
    {
        this.cmdSS = cmdSS;
        this.hostShell = hostShell;
        if (hostShell != null)
        {
            listen(hostShell.getStandardOutputReader());
            listen(hostShell.getStandardErrorReader());
        }
    }

    private void listen(IHostShellOutputReader reader)
    {
        if (reader != null)
            reader.addOutputListener(this);
    }

    public IHostShell getHostShell()
    {
        return hostShell;
    }

    public IRemoteCmdSubSystem getCommandSubSystem()
    {
        return cmdSS;
    }

    public boolean isActive()
    {
        return hostShell != null && hostShell.isActive();
    }

    public void writeToShell(String cmd)
    {
        hostShell.writeToShell(cmd);
    }

    public synchronized Object[] listOutput()
    {
        return output.toArray();
    }

    /** Turns the host shell's new lines into remote output (stdout or stderr) and tells of them. */
    public void shellOutputChanged(IHostShellChangeEvent event)
    {
        IHostOutput[] lines = event.getLines();
        IRemoteOutput[] outputs = new IRemoteOutput[lines == null ? 0 : lines.length];
        final String type = event.isError() ? "stderr" : "stdout"; //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 0; i < outputs.length; i++)
        {
            final String text = lines[i].getString();
            outputs[i] = new IRemoteOutput()
            {
                public String getType()
                {
                    return type;
                }

                public String getText()
                {
                    return text;
                }
            };
        }
        synchronized (this)
        {
            output.addAll(java.util.Arrays.asList(outputs));
        }
        notifyOutputChanged(outputs, false);
    }

    /** Called with each batch of new output (empty when the shell ended); subclasses show or pass it on. */
    protected void notifyOutputChanged(IRemoteOutput[] outputs, boolean cwdChanged)
    {
    }
}

/*
 * Runs one shell command on a remote host from a given directory and passes its standard output to
 * a listener. launch connects the command subsystem if needed, starts the command and registers
 * this object on the output reader. shellOutputChanged then forwards each output line, and an
 * event with no lines is taken as the end and calls finish. run wraps launch and blocks, polling
 * until finish has run or the monitor is cancelled; after the first launch, further calls to
 * either method return false.
 */
package com.ibm.etools.multicore.tuning.views.util;

import com.ibm.etools.multicore.tuning.tools.IToolRemoteCommandListener;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.shells.IHostOutput;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.services.shells.IHostShellChangeEvent;
import org.eclipse.rse.services.shells.IHostShellOutputListener;
import org.eclipse.rse.services.shells.IHostShellOutputReader;
import org.eclipse.rse.services.shells.IShellService;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;

/*******************************************************************************
 * A Convenience class to launch commands in a shell on the remote machine.
 * Runs specified command from the specified remote directory.
 * 
 * Listens to the output from the shell and alerts the listener to any output
 * lines as well as alerting when the command completes.
 ******************************************************************************/
public class ToolRemoteCommand implements IHostShellOutputListener
{
    private final IRemoteCmdSubSystem _cmdSubSystem;
    private final IRemoteFile _pwd;
    private final String _cmd;
    private final IToolRemoteCommandListener _listener;
    /**
     * Set on the first launch even if it fails, so a second run or launch returns false instead of
     * starting the command again.
     */
    private boolean _tried;
    /**
     * Set only once a shell is obtained; commandDone is reported only then, so the listener never
     * hears of completion for a command that never started.
     */
    private boolean _startedCommand;
    /**
     * Volatile because run polls it while shellOutputChanged, called through the output reader,
     * may set it from another thread.
     */
    private volatile boolean _doneCommand;
    private IHostShell _hostShell;

    /**
     * Used when no listener is given, so the rest of the class can call _listener without null
     * checks.
     */
    private static class NullListener implements IToolRemoteCommandListener
    {
        public void commandOutput(final String line)
        {
        }

        public void commandDone()
        {
        }
    }

    /**
     * Default constructor that ignores output
     * 
     * @param cmdSubSystem
     * @param pwd
     * @param cmd
     */
    public ToolRemoteCommand(IRemoteCmdSubSystem cmdSubSystem, IRemoteFile pwd, String cmd)
    {
        this(cmdSubSystem, pwd, cmd, null);
    }

    public ToolRemoteCommand(IRemoteCmdSubSystem cmdSubSystem,
                             IRemoteFile pwd,
                             String cmd,
                             IToolRemoteCommandListener listener)
    {
        _cmdSubSystem = cmdSubSystem;
        _pwd = pwd;
        _cmd = cmd;
        if (listener != null)
        {
            _listener = listener;
        }
        else
        {
            _listener = new NullListener();
        }
    }

    /**
     * Run command synchronously
     * 
     * @param monitor
     *            () IProgressMonitor - handle to a progress monitor for cancel
     *            & reporting
     * @return boolean true if successful
     */
    public boolean run(IProgressMonitor monitor)
    {
        if (_tried)
        {
            return false;
        }

        // 1000 units in all, 100 of them for launch; the wait loop below uses the rest.
        SubMonitor progress = SubMonitor.convert(monitor, 1000);
        boolean success = launch(progress.newChild(100));

        if (success)
        {
            while (!_doneCommand)
            {
                try
                {
                    // An interrupt only cuts this sleep short; the loop keeps waiting for
                    // _doneCommand.
                    Thread.sleep(100); // 100ms
                }
                catch (InterruptedException ex)
                {

                }

                if (progress.isCanceled())
                {
                    // Cancelling ends the command through finish, which notifies the listener and
                    // exits the shell, and run then reports failure.
                    finish();
                    success = false;
                    break;
                }
                // Resetting the remaining work before each tick keeps the bar moving forward
                // without running out of units, since the command's length is unknown.
                progress.setWorkRemaining(1000);
                progress.worked(1);
            }
        }
        return success;
    }

    /**
     * Launches command
     * 
     * @param monitor
     * @return true if successful
     */
    public boolean launch(IProgressMonitor monitor)
    {
        if (_tried)
        {
            return false;
        }
        _tried = true;

        SubMonitor progress = SubMonitor.convert(monitor, 200);

        ShellServiceSubSystem shellSubSystem = (ShellServiceSubSystem) _cmdSubSystem;
        if (shellSubSystem != null)
        {
            // Connect if not connected
            if (!shellSubSystem.isConnected())
            {
                try
                {
                    // Connecting takes half of this monitor; when already connected, only 10 units
                    // are reported.
                    shellSubSystem.connect(progress.newChild(100), false);
                }
                catch (Exception e)
                {
                    Activator.logError(e.getLocalizedMessage(), e);
                    return false;
                }
            }
            else
            {
                progress.worked(10);
            }

            IShellService service = shellSubSystem.getShellService();
            if (service != null)
            {
                try
                {
                    // Runs _cmd with _pwd's absolute path as the working directory and a null
                    // environment.
                    _hostShell = service.runCommand(_pwd.getAbsolutePath(), _cmd, null, progress.newChild(100));
                    if (_hostShell == null)
                    {
                        return false;
                    }
                    _startedCommand = true;

                    // register self on output reader
                    IHostShellOutputReader reader = _hostShell.getStandardOutputReader();
                    // This registration follows the setting of _hostShell and _startedCommand, so
                    // finish can notify completion and exit the shell once output ends.
                    reader.addOutputListener(this);

                    return true;
                }
                catch (SystemMessageException e)
                {
                    Activator.logError(e.getLocalizedMessage(), e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Clean-up open command and notify final status
     */
    private void finish()
    {
        // The _doneCommand check makes a repeated finish, whether from a cancel in run or from the
        // end-of-output event, do nothing.
        if (!_doneCommand)
        {
            _doneCommand = true;

            if (_startedCommand)
            {
                // Notify that the command is done
                _listener.commandDone();
            }

            if (_hostShell != null)
            {
                _hostShell.exit();
            }
        }
    }

    public void shellOutputChanged(IHostShellChangeEvent event)
    {
        IHostOutput[] lines = event.getLines();
        // Lines are passed on one by one as plain strings; an event with no lines means the output
        // has ended and triggers finish.
        if (lines.length > 0)
        {
            for (IHostOutput line : lines)
            {
                _listener.commandOutput(line.getString());
            }
        }
        else
        {
            finish();
        }
    }
}

package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.etools.systems.launch.IRemoteIORedirector;
import com.ibm.etools.systems.launch.IRemoteOutputProxyEventListener;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteOutputProxyEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.terminals.ITerminalService;
import org.eclipse.rse.services.terminals.ITerminalShell;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * The remote terminal that a Unix launch runs its command in: a terminal of the terminal service
 * started in the working directory. Its output and errors go to the launch's IO redirector; when
 * the terminal's output ends, listeners get COMMAND_COMPLETED.
 */
public class RemoteLaunchUnixRemoteTerminalOperation
{
	private final ITerminalService terminalService;
	private final IRemoteFile workingDirectory;
	private IRemoteIORedirector remoteIORedirector = null;
	private final Vector listeners = new Vector();
	private ITerminalShell terminalShell = null;

	public RemoteLaunchUnixRemoteTerminalOperation(ITerminalService terminalService, IRemoteFile workingDirectory)
	{
		this.terminalService = terminalService;
		this.workingDirectory = workingDirectory;
	}

	public void setRemoteIORedirector(IRemoteIORedirector redirector)
	{
		remoteIORedirector = redirector;
	}

	public void addListener(IRemoteOutputProxyEventListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(IRemoteOutputProxyEventListener listener)
	{
		listeners.remove(listener);
	}

	public ITerminalShell getTerminalShell()
	{
		return terminalShell;
	}

	/** Starts the terminal; null when the monitor was cancelled. */
	public ITerminalShell run(IProgressMonitor monitor) throws SystemMessageException
	{
		if (monitor != null && monitor.isCanceled())
			return null;
		String dir = workingDirectory == null ? null : workingDirectory.getAbsolutePath();
		terminalShell = terminalService.launchTerminal(null, null, null, dir, null, monitor);
		Thread err = reader(terminalShell.getErrorStream(), true);
		Thread out = reader(terminalShell.getInputStream(), false);
		err.start();
		out.start();
		return terminalShell;
	}

	private Thread reader(final InputStream in, final boolean error)
	{
		Thread t = new Thread("remote launch terminal " + (error ? "stderr" : "stdout")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{
			public void run()
			{
				try
				{
					BufferedReader r = new BufferedReader(new InputStreamReader(in));
					String line;
					while ((line = r.readLine()) != null)
					{
						if (remoteIORedirector == null)
							continue;
						if (error)
							remoteIORedirector.writeError(line + "\n"); //$NON-NLS-1$
						else
							remoteIORedirector.writeOutput(line + "\n"); //$NON-NLS-1$
					}
				}
				catch (IOException e)
				{
					// the terminal has ended
				}
				if (!error)
					fireEvent(new RemoteOutputProxyEvent(RemoteOutputProxyEvent.COMMAND_COMPLETED, null, RemoteLaunchUnixRemoteTerminalOperation.this));
			}
		};
		t.setDaemon(true);
		return t;
	}

	protected void fireEvent(RemoteOutputProxyEvent event)
	{
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++)
			if (all[i] != null)
				((IRemoteOutputProxyEventListener) all[i]).handleOutputEvent(event);
	}

	/** Sends a line of input to the terminal. */
	public void sendInput(String input, IProgressMonitor monitor)
	{
		write(input + "\n"); //$NON-NLS-1$
	}

	/** Runs the command in the terminal; the terminal ends when the command has ended. */
	public void sendCommand(String command, IProgressMonitor monitor)
	{
		write(command + "\nexit\n"); //$NON-NLS-1$
	}

	private void write(String text)
	{
		if (terminalShell == null)
			return;
		try
		{
			OutputStream os = terminalShell.getOutputStream();
			os.write(text.getBytes());
			os.flush();
		}
		catch (IOException e)
		{
			LaunchPlugin.logError("RemoteLaunchUnixRemoteTerminalOperation.write()", e); //$NON-NLS-1$
		}
	}
}

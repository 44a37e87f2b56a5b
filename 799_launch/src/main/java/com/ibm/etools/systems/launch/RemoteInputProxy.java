/*
 * Polls the process's piped input stream on a background thread every 200 ms and passes each chunk
 * read, as a string, to the redirector's writeInput, until stopListen clears continueRun or an
 * exception ends the loop.
 */
package com.ibm.etools.systems.launch;

import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;

import java.io.PipedInputStream;

import org.eclipse.swt.widgets.Shell;

public class RemoteInputProxy extends Thread
{
	protected RemoteProcess remoteProcess = null;
	protected IRemoteCommandShell commandObject = null;

	protected PipedInputStream pipedInputStream = null;
	protected IRemoteIORedirector remoteIORedirector = null;
	protected Shell shell = null;

	protected boolean continueRun = true;

	protected int exitCode = 0; // when quit normally
	protected String localInput = null;

	public RemoteInputProxy(Shell shell, RemoteProcess remoteProcess, IRemoteIORedirector remoteIORedirector, IRemoteCommandShell commandObject)
	{

		this.remoteProcess = remoteProcess;
		this.pipedInputStream = remoteProcess.getPipedInputStream();
		this.shell = shell;
		this.commandObject = commandObject;
		this.remoteIORedirector = remoteIORedirector;
	}

	public void run()
	{
		while (continueRun == true)
		{
			try
			{
				// read what is available from pipedInputStream
				int length = pipedInputStream.available();
				if (length > 0)
				{
	                // With 5 bytes available, all 5 are read and only the first 4 are forwarded,
	                // so the final byte of each chunk is discarded.
	                byte[] temp = new byte[length - 1]; // drop the last byte read
	                byte[] in = new byte[length];
	                pipedInputStream.read(in, 0, length);
	                System.arraycopy(in,0,temp,0,length - 1);
					localInput = new String(temp);
					remoteIORedirector.writeInput(localInput);
				}
				sleep(200);
			}
			catch (Exception e)
			{
				// Any failure, including an interrupted sleep, clears continueRun so the loop
				// stops after this pass, then the failure is logged.
				stopListen();
				LaunchPlugin.logError("RemoteInputProxy.run()", e); //$NON-NLS-1$			
			}
		}
	}

	public void stopListen()
	{
		continueRun = false;
	}
}

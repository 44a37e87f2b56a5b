package com.ibm.etools.systems.launch;

import org.eclipse.rse.shells.ui.RemoteCommandShellOperation;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.util.Vector;

import org.eclipse.swt.widgets.Shell;

/**
 * This class acts as a filter between the receipt of subsystem events
 * and determining the APPROPRIATE event to fire back out.
 */
public class RemoteCommandShellOperationHelper extends RemoteCommandShellOperation
{
	/* This flag is set to true once the "echo BEGIN ... done" marker has been
	 * detected in the output. Once it's set all following stdout output is
	 * written to the redirector. It is set back to false when the command finishes.
	 */
	protected boolean validIOReceived = false;
	
	/* This flag is introduced to deal with duplicate echo return
	 * we have the following situation in the output event stream
	 *     computer prompt
	 *     "echo BEGIN- ...... ; done"
	 *     "echo BEGIN- ...... ; done"
	 *     BEGIN-
	 *     ......
	 *     ......
	 * It is duplicate except for the first two lines.
	 * This flag is used to indicate a possible duplicate
	 */
	protected boolean needToCheckDuplicate = false;

	/* The remote file context of the command, can be null.
	 */
	private IRemoteFile remoteFile = null;
	
	/* The RemoteIORedirector is used for local console
	 * when we are doing output/error/input redirecting
	 * in the local IO console
	 */
	private IRemoteIORedirector remoteIORedirector = null;

	/* The listeners is a collection of IRemoteOutputProxyEventListener
	 * Whenever we fire an event we will loop through
	 * all the listeners
	 */
	private Vector listeners = null;
	

	private boolean isLocalWindows = false;

	private StringBuffer bufferMonitored = null;
	private int echoIndex = -1;
	private boolean startMonitoring = false;

	public RemoteCommandShellOperationHelper(Shell shell, IRemoteCmdSubSystem subsystem, IRemoteFile fileContext, IRemoteIORedirector ioHandler)
	{
		super(shell, subsystem, fileContext);
		remoteFile = fileContext;
		remoteIORedirector = ioHandler;
		if (null != remoteFile)
		{
			// Local Windows detection needs a file context; with a null file context the flag
			// stays false.
			isLocalWindows = UniversalLaunchUtil.isLocalWindows(remoteFile.getParentRemoteFileSubSystem().getHost());
		}
		
	}
	
	/*
	 * Handle the RSE COMMAND_COMPLETED Event
	 * We will fire our own COMMAND_COMPLETED Event 
	 */
	public void handleCommandFinished(String eventType)
	{
		if (true == LaunchPlugin.isTracingON())
		{
			String s = "System Launch plugin : RemoteCommandShellOperationHelper.handleCommandFinished()\n fired command event finished event";
			System.out.println(s);
			LaunchPlugin.logInfo(s);
		}	
		// Resets the marker state so that the next command must show its own "echo BEGIN ... done"
		// marker before its stdout is forwarded.
		validIOReceived = false;
		echoIndex = -1;
		startMonitoring = false;
		fireEvent(new RemoteOutputProxyEvent(RemoteOutputProxyEvent.COMMAND_COMPLETED, eventType, this));
	
	}

	/* Handle the RSE OUTPUT_EVENT
	 * Command and stdin output is ignored, stderr is always redirected,
	 * stdout is redirected only after the start marker has been seen.
	 */
	public void handleOutputChanged(String eventType, Object source)
	{
		if (source instanceof IRemoteOutput)
		{	
			if (null == bufferMonitored)
				bufferMonitored = new StringBuffer();

			IRemoteOutput remoteOutput = (IRemoteOutput) source;
			String type = remoteOutput.getType();
			if (true == LaunchPlugin.isTracingON())
			{
				String s = "System Launch plugin : RemoteCommandShellOperationHelper.handleOutputChanged()\n get " + type + " " + remoteOutput.getText();
				System.out.println(s);
				LaunchPlugin.logInfo(s);
			}
			if (remoteOutput.getType().equals("command"))
			{
			}
			else if (remoteOutput.getType().equals("stdin"))
			{
                
			}
			else if (remoteOutput.getType().equals("stderr"))
			{
                
				// Whitespace-only stderr lines are dropped. Every other stderr line is forwarded
				// at once, with no need for the start marker.
				if (remoteOutput.getText().trim().length() > 0)
				{
					remoteIORedirector.writeError(remoteOutput.getText() + "\n");
				}

			}
			else if (remoteOutput.getType().equals("prompt"))
			{
				/*
				 * Look for the "echo BEGIN- ... done" marker in the prompt text.
				 * Once it is found validIOReceived is set to true.
				 */

				if (validIOReceived == false)
				{
					// Prompt text also feeds the marker search, because the echoed marker line can
					// arrive as a prompt event.
					validIOReceived = userProgramIOReceived(bufferMonitored, remoteOutput.getText().trim());
				}
				
				/* This is the only area we can set needToCheckDuplicate
				 * to true. Only when we detected there is "BEGIN-...."
				 * in the buffer we set the flag to true.
				 */
				needToCheckDuplicate = validIOReceived;
				
			}
			else if (remoteOutput.getType().equals("stdout"))
			{			
				if (needToCheckDuplicate)
				{
					if (remoteOutput.getText().indexOf("echo BEGIN-") >= 0 
						&& remoteOutput.getText().indexOf("done") >= 0)
					{
						// this is duplicate 
						needToCheckDuplicate = false;	

						// we return since we want to ignore it.
						return;
					}
				}
				
				/*
				 * Output before the start marker is only monitored,
				 * output after it is redirected.
				 */

				if (validIOReceived == false)
				{
					// This stdout line only helps find the marker and is not written out;
					// forwarding starts with the next line after the marker is found.
					validIOReceived = userProgramIOReceived(bufferMonitored, remoteOutput.getText().trim());
				}
				else
				{
					// A newline is added because each output event carries one line without its
					// terminator.
					remoteIORedirector.writeOutput(remoteOutput.getText() + "\n");
				}
			}
		}
	}

	private boolean userProgramIOReceived(StringBuffer sb, String text)
	{
		boolean found = false;
		StringBuffer buffer = null;
		if (sb == null)
		{
			buffer = new StringBuffer(text.trim());
		}
		else
		{
			buffer = sb.append(text.trim());
		}

		// The position of "echo BEGIN" is remembered across calls so that the "done" search starts
		// after it even when the two arrive in different events. The position is reset in
		// handleCommandFinished.
		if (echoIndex < 0)
		{
			echoIndex = buffer.indexOf("echo BEGIN"); //$NON-NLS-1$
		}
		if (echoIndex >= 0 && buffer.indexOf("done", echoIndex) >= 0) //$NON-NLS-1$
		{
			found = true;
			// The monitored buffer is emptied on a match, but echoIndex keeps its value until the
			// command finishes.
			buffer.delete(0, buffer.length());
		}
		return found;
	}

	/**
	 * Listeners
	 */
	public void addListener(IRemoteOutputProxyEventListener listener)
	{
		if (listeners == null)
		{
			listeners = new Vector();
		}
		listeners.add(listener);
	}

	public void removeListener(IRemoteOutputProxyEventListener listener)
	{
		if (listeners != null)
		{
			listeners.remove(listener);
		}
	}

	protected void fireEvent(RemoteOutputProxyEvent remoteOutputProxyEvent)
	{
		if (listeners == null)
			return;
		for (int i = 0; i < listeners.size(); i++)
		{

			// Null listeners are skipped. Listeners are called on the thread that fires the event.
			if (null != listeners.get(i))
				((IRemoteOutputProxyEventListener) listeners.get(i)).handleOutputEvent(remoteOutputProxyEvent);
		}
	}
	
	public void setRemoteIORedirector(IRemoteIORedirector redirector)
	{
		remoteIORedirector = redirector;
	}
	
	public IRemoteIORedirector getRemoteIORedirector()
	{
		return remoteIORedirector;
	}
}

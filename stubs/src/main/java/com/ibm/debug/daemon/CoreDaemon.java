// Stand-in for the maker's debug daemon (com.ibm.debug.daemon), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.daemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.model.IDebugTarget;

/**
 * The workstation's debug daemon: a socket a remote debug engine connects back to, and the debug
 * targets waiting for their engine, by startup key. The stand-in speaks no engine protocol: it
 * accepts each connection and keeps it open until the engine closes it.
 */
public class CoreDaemon
{
	private static ServerSocket serverSocket;
	private static int lastKey = 0;
	private static final Map<Integer, IDebugTarget> targets = new HashMap<Integer, IDebugTarget>();

	public static synchronized boolean isListening()
	{
		return serverSocket != null && !serverSocket.isClosed();
	}

	/** Opens the daemon's socket on a free port; false when it cannot be opened. */
	public static synchronized boolean startListening(boolean flag)
	{
		if (isListening())
			return true;
		try
		{
			serverSocket = new ServerSocket(0);
		}
		catch (IOException e)
		{
			return false;
		}
		final ServerSocket socket = serverSocket;
		Thread t = new Thread("debug daemon") //$NON-NLS-1$
		{
			public void run()
			{
				while (!socket.isClosed())
				{
					try
					{
						final Socket engine = socket.accept();
						Thread drain = new Thread("debug daemon connection") //$NON-NLS-1$
						{
							public void run()
							{
								try
								{
									byte[] buf = new byte[4096];
									while (engine.getInputStream().read(buf) >= 0)
									{
									}
									engine.close();
								}
								catch (IOException e)
								{
									// the engine went away
								}
							}
						};
						drain.setDaemon(true);
						drain.start();
					}
					catch (IOException e)
					{
						// the socket was closed
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return true;
	}

	/** The port the daemon listens on; 0 when it does not listen. */
	public static synchronized int getCurrentPort()
	{
		return isListening() ? serverSocket.getLocalPort() : 0;
	}

	/** A new startup key, one above the last. */
	public static synchronized int generateKey()
	{
		return ++lastKey;
	}

	/** Keeps the debug target for the engine that will connect with the key. */
	public static synchronized void storeDebugTarget(IDebugTarget target, int key)
	{
		targets.put(Integer.valueOf(key), target);
	}
}

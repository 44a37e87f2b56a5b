package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.as400.access.AS400Bin4;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSPreferencesConstants;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.comm.ISystemCommunicationsDaemonHandler;
import com.ibm.etools.iseries.subsystems.qsys.comm.ISystemCommunicationsDaemonListener;
import com.ibm.etools.iseries.subsystems.qsys.comm.RSEInteractiveJobHandler;
import com.ibm.etools.iseries.subsystems.qsys.comm.SystemCommunicationsDaemonEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The workstation's communications daemon: a server socket on the daemon port (preference
 * daemonPort, 4300 by default) that host jobs call back, for example an interactive job that
 * STRRSESVR associates with a connection. Each request starts with a 4-byte request key; the
 * socket goes to the handler registered for that key (RSEInteractiveJobHandler's key is
 * registered from the start).
 */
public class SystemCommunicationsDaemon implements Runnable
{
	private static SystemCommunicationsDaemon instance;

	private final Map<Integer, ISystemCommunicationsDaemonHandler> handlers = new HashMap<Integer, ISystemCommunicationsDaemonHandler>();
	private final List<ISystemCommunicationsDaemonListener> listeners = new ArrayList<ISystemCommunicationsDaemonListener>();
	private ServerSocket serverSocket;
	private Thread thread;
	private int port;

	public static synchronized SystemCommunicationsDaemon getInstance()
	{
		if (instance == null)
		{
			instance = new SystemCommunicationsDaemon();
			instance.addRequestHandler(RSEInteractiveJobHandler.REQUEST_KEY, RSEInteractiveJobHandler.getInstance());
		}
		return instance;
	}

	public synchronized void addRequestHandler(int requestKey, ISystemCommunicationsDaemonHandler handler)
	{
		handlers.put(Integer.valueOf(requestKey), handler);
	}

	public synchronized void addDaemonListener(ISystemCommunicationsDaemonListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeDaemonListener(ISystemCommunicationsDaemonListener listener)
	{
		listeners.remove(listener);
	}

	public synchronized boolean isRunning()
	{
		return thread != null && thread.isAlive() && serverSocket != null && !serverSocket.isClosed();
	}

	/** The port the daemon listens on (while running), or the configured one. */
	public synchronized int getPort()
	{
		return isRunning() ? serverSocket.getLocalPort() : configuredPort();
	}

	private static int configuredPort()
	{
		QSYSSubSystemPlugin plugin = QSYSSubSystemPlugin.getDefault();
		int p = plugin == null ? 0 : plugin.getPreferenceStore().getInt(IQSYSPreferencesConstants.DAEMON_PORT);
		return p > 0 ? p : IQSYSPreferencesConstants.DEFAULT_DAEMON_PORT;
	}

	/** Starts listening on the configured port; a port in use stops the daemon in error. */
	public synchronized void startDaemon()
	{
		startDaemon(configuredPort());
	}

	public synchronized void startDaemon(int port)
	{
		if (isRunning())
			return;
		try
		{
			serverSocket = new ServerSocket(port);
			this.port = serverSocket.getLocalPort();
			thread = new Thread(this, "IBM i communications daemon"); //$NON-NLS-1$
			thread.setDaemon(true);
			thread.start();
			fire(SystemCommunicationsDaemonEvent.STARTED);
		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("SystemCommunicationsDaemon: cannot listen on port " + port, e); //$NON-NLS-1$
			serverSocket = null;
			fire(SystemCommunicationsDaemonEvent.STOPPED_IN_ERROR);
		}
	}

	private boolean startedByStartup;

	/** Whether the daemon is started when the workbench starts (preference daemon.autostart, default true). */
	public static boolean isAutoStart()
	{
		QSYSSubSystemPlugin plugin = QSYSSubSystemPlugin.getDefault();
		if (plugin == null)
			return true;
		plugin.getPreferenceStore().setDefault(IQSYSPreferencesConstants.DAEMON_AUTOSTART, true);
		return plugin.getPreferenceStore().getBoolean(IQSYSPreferencesConstants.DAEMON_AUTOSTART);
	}

	/**
	 * Starts listening on the configured port. A failure is logged; with showErrors it is also
	 * kept for the caller (isRunning answers false).
	 */
	public synchronized void startDaemon(boolean showErrors)
	{
		startDaemon();
		if (showErrors && !isRunning())
			QSYSSubSystemPlugin.logError("SystemCommunicationsDaemon: not started on port " + configuredPort(), null); //$NON-NLS-1$
	}

	/** Records that the workbench startup (not the user) started the daemon. */
	public synchronized void setStartedByStartup(boolean byStartup)
	{
		startedByStartup = byStartup;
	}

	public synchronized boolean isStartedByStartup()
	{
		return startedByStartup;
	}

	public synchronized void stopDaemon()
	{
		if (serverSocket == null)
			return;
		try
		{
			serverSocket.close();
		}
		catch (IOException e)
		{
			// closing anyway
		}
		serverSocket = null;
		fire(SystemCommunicationsDaemonEvent.STOPPED);
	}

	private void fire(int state)
	{
		SystemCommunicationsDaemonEvent event = new SystemCommunicationsDaemonEvent(state);
		for (ISystemCommunicationsDaemonListener l : new ArrayList<ISystemCommunicationsDaemonListener>(listeners))
			l.daemonStateChanged(event);
	}

	public void run()
	{
		ServerSocket server;
		synchronized (this)
		{
			server = serverSocket;
		}
		while (server != null && !server.isClosed())
		{
			try
			{
				Socket socket = server.accept();
				InputStream in = socket.getInputStream();
				byte[] key = new byte[4];
				int n = in.read(key);
				ISystemCommunicationsDaemonHandler handler;
				synchronized (this)
				{
					handler = n == 4 ? handlers.get(Integer.valueOf(new AS400Bin4().toInt(key))) : null;
				}
				if (handler == null)
					socket.close();
				else
					handler.handleRequest(socket, port);
			}
			catch (IOException e)
			{
				// the server socket was closed (stopDaemon) or one request failed
			}
		}
	}
}

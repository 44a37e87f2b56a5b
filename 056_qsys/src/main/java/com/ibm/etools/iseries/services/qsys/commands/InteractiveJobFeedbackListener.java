package com.ibm.etools.iseries.services.qsys.commands;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.ibm.etools.iseries.services.qsys.QSYSServicesPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Listens on the keyed data queue of an interactive job for its feedback. The client writes commands
 * under the server key (a 4-byte command id, then the command); the job answers under the client key
 * with the command id, then the message text: one entry per message, an empty text once the command
 * ended. Id 0 is the job's own status (ended, failed), which goes to the status monitor.
 */
public class InteractiveJobFeedbackListener extends Thread
{
	private static final String SERVER_KEY = "CMD ";
	private static final String CLIENT_KEY = "RSP ";
	private static final int KEY_LENGTH = 4;
	private static final int HEADER_LENGTH = 4;

	private final AS400 system;
	private final String dataQName;
	private final IQSYSInteractiveJobStatusMonitor statusMonitor;
	private final Map<Integer, IQSYSBatchCommandMonitor> commands = new HashMap<Integer, IQSYSBatchCommandMonitor>();
	private final AS400Bin4 bin4 = new AS400Bin4();
	private int lastID;

	public InteractiveJobFeedbackListener(AS400 system, String dataQName, IQSYSInteractiveJobStatusMonitor statusMonitor)
	{
		super("Interactive job feedback " + dataQName);
		setDaemon(true);
		this.system = system;
		this.dataQName = dataQName;
		this.statusMonitor = statusMonitor;
	}

	/** The key the interactive job reads its commands under. */
	public byte[] getServerKey()
	{
		return new AS400Text(KEY_LENGTH, 37, system).toBytes(SERVER_KEY);
	}

	/** Registers a command's monitor; its id goes in front of the command sent. */
	public synchronized int monitorCommand(IQSYSBatchCommandMonitor monitor)
	{
		int id = ++lastID;
		monitor.setMessages(new Vector<Object>());
		commands.put(Integer.valueOf(id), monitor);
		return id;
	}

	public synchronized void removeCommand(int id)
	{
		commands.remove(Integer.valueOf(id));
	}

	/** Ends every command still waiting: they are cancelled and done. */
	public synchronized void cleanUpCommands()
	{
		for (Iterator<IQSYSBatchCommandMonitor> it = commands.values().iterator(); it.hasNext();)
		{
			IQSYSBatchCommandMonitor monitor = it.next();
			monitor.setCancelled(true);
			monitor.setDone(true);
		}
		commands.clear();
	}

	public void run()
	{
		byte[] clientKey = new AS400Text(KEY_LENGTH, 37, system).toBytes(CLIENT_KEY);
		try
		{
			KeyedDataQueue dataQ = new KeyedDataQueue(system, dataQName);
			while (!isInterrupted())
			{
				KeyedDataQueueEntry entry = dataQ.read(clientKey, -1, "EQ");
				if (entry != null)
					feedback(entry.getData());
			}
		}
		catch (InterruptedException e)
		{
			// released
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError("InteractiveJobFeedbackListener: reading " + dataQName, e); //$NON-NLS-1$
			if (statusMonitor != null)
			{
				statusMonitor.setMessage(e.getLocalizedMessage());
				statusMonitor.setDone(true);
			}
			cleanUpCommands();
		}
	}

	/** Hands one feedback entry (command id, message text) to its monitor. */
	void feedback(byte[] data)
	{
		int id = bin4.toInt(data, 0);
		String text = data.length > HEADER_LENGTH
				? ((String) new AS400Text(data.length - HEADER_LENGTH, 37, system).toObject(data, HEADER_LENGTH)).trim() : ""; //$NON-NLS-1$
		if (id == 0)
		{
			if (statusMonitor != null)
			{
				statusMonitor.setMessage(text);
				statusMonitor.setDone(true);
			}
			return;
		}
		IQSYSBatchCommandMonitor monitor;
		synchronized (this)
		{
			monitor = commands.get(Integer.valueOf(id));
		}
		if (monitor == null)
			return;
		if (text.length() == 0)
		{
			removeCommand(id);
			monitor.setDone(true);
		}
		else
			monitor.getMessages().add(text);
	}
}

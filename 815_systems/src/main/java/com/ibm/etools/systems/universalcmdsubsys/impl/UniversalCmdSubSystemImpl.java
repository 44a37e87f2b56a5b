package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.dstore.core.model.DataElement;
import com.ibm.dstore.core.model.DataStore;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemRemoteCommand;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.gen.impl.SubSystemGenImpl;
import com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemImpl;
import com.ibm.etools.systems.subsystems.impl.SubSystemImpl;
import com.ibm.etools.systems.universal.UniversalSystem;
import com.ibm.etools.systems.universal.UniversalSystemFactory;
import com.ibm.etools.systems.universal.util.StatusChangeListener;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalCmdSubSystemGenImpl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is the command subsystem. It uses the universal system
 * as the command executor.
 */
public class UniversalCmdSubSystemImpl
	extends UniversalCmdSubSystemGenImpl
	implements UniversalCmdSubSystem, UniversalCmdSubSystemGen {

	/**
	 * Filled on first use by getUserHome and never reset, so a later change of system type or user
	 * id does not change the command directory.
	 */
	private String userHome;
	/**
	 * Most recent command first, with no duplicates; it grows without limit.
	 */
	private Vector cmdHistory = new Vector(); 

	/** The copyright statement for this class */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002.";

	/**
	 * Creates the subsystem, hidden.
	 */
	public UniversalCmdSubSystemImpl() {
		super();
		// Hidden at creation so it does not show as its own node for the connection.
		setHidden(true);
	}

	/**
	 * Returns the universal system that this subsystem is acting on
	 * @return ISystem the acting local or remote system
	 */
	public ISystem getSystem()
	{
		/* Gets the associated system object. In our case, the 
		   universal system. */
		return UniversalSystemFactory.getUniversalSystemFactory().
			getSystemObject(this);
	}

	/**
	 * Returns the data store associated with the universal system.
	 * @return DataStore a handle to the dstore
	 */
	protected DataStore getDataStore() {
		// The cast assumes the system object from the universal factory is always a
		// UniversalSystem; any other type throws ClassCastException.
		UniversalSystem uSystem = (UniversalSystem) getSystem();
		return uSystem.getDataStore();	
	}
	
	/**
	 * Send a command to a miner by looking for an object descriptor (argument context)
	 * with a remote command.
	 * @param contextDir the context directory to execute the command in
	 * @param command the actual command to execute
	 * @return the messages returned for the command, or null if no command descriptor was found
	 */
	protected Object[] sendCommandToMiner(DataElement contextDir, String command) 
		throws InterruptedException
	{
		/* Get DataStore associated with this universal system */
		DataStore dataStore = getDataStore();
		
		/* Retrieve our command actions that we know will */
		/* always be in a C_COMMAND member */
		DataElement cmdD =
			dataStore.localDescriptorQuery(
				contextDir.getDescriptor(),
				"C_COMMAND"); //$NON-NLS-1$

		/* if there is a user commands action */
		if (cmdD != null) {
			/* Runtime command name and the args */
			ArrayList args = new ArrayList();
			// The invocation object has no parent and carries the raw command text as its name; it
			// is the only argument passed to the C_COMMAND descriptor.
			DataElement invocationObj =
				dataStore.createObject(
					null,
					"invocation", //$NON-NLS-1$
					command,
					""); //$NON-NLS-1$
			args.add(invocationObj);

			/* Create new listener to handle command changes */
			StatusChangeListener listener =
				new StatusChangeListener(shell, monitor, getSystem());

			/* Start looking for events */
			dataStore.getDomainNotifier().addDomainListener(listener);

			/* Fire the command */
			DataElement status = dataStore.command(cmdD, args, contextDir);

			/* Indicate we are waiting for this command */
			listener.setStatus(status);

			/*
			 * While command status is not complete, check for interrupt
			 * and stay here until the command is completed.
			 */
			try {
				// Blocks until the status element is renamed "done"; if the miner never finishes,
				// this loop never returns.
				while (!status.getName().equals("done")) //$NON-NLS-1$
					listener.waitForUpdate();
			} catch (InterruptedException e) {
				SystemBasePlugin.logError(
					this.getClass().getName() + " InterruptedException while waiting for command", e); //$NON-NLS-1$
				// The error is logged and then rethrown, and the listener added above is not
				// removed on this path.
				throw e;
			}

			/* Command is finished, so remove the listener */
			dataStore.getDomainNotifier().removeDomainListener(listener);

			/* Report results */
			ArrayList results = status.getNestedData();
			// Each nested element of the status becomes one message, in order; an empty status
			// gives an empty array, not null.
			String[] msgs = new String[results.size()];
			for (int loop = 0; loop < results.size(); loop++) {
				msgs[loop] = ((DataElement) results.get(loop)).getName();
			}
			return msgs;

		} else {
			// Problem retrieving the command descriptor, write error 
			SystemBasePlugin.logError(
				"Command descriptor not found for object "//$NON-NLS-1$ 
					+ contextDir, null);
				
			// Null here means no command ran; callers treat it as "no exit code", and
			// runRemoteCommand then still reports success.
			return null;
		}
	}

	/**
	 * Run a command in the given directory.
	 * @param sourceDir the current directory and starting point
	 * @param command the command to execute
	 * @return true if execution was sucessful
	 */
	public boolean runRemoteCommand(IRemoteFile sourceDir, String command)
	throws InterruptedException {
		
		/* we may want to do something other than report back, so save off */
		boolean rc = true;
	
		/* Retrieve our data store. Assumes one store per universal system */
		DataStore dataStore = getDataStore();

		/* Retrieve our own filesystem miner and pass literal root directory */
		/* path off as an argument */
		/* In this case, the c_command retrieves context dir and passes that */
		/* onto the runtime command */
		DataElement temp =
			dataStore.findMinerInformation(
				"com.ibm.dstore.miners.filesystem.FileSystemMiner"); //$NON-NLS-1$
		
		/* Get the context directory in which to execute the command */
		DataElement input =
			dataStore.createObject(temp, "directory", //$NON-NLS-1$
				sourceDir.getAbsolutePath()); 

		/* Run the command and get results */
		String[] msgs = (String[])sendCommandToMiner(input, command);

		/* update the command history */
		updateCommandHistory(command);		
		
		/* log the command's results */
		logCommand(command, msgs);
		
		/* report back the results */
		if (msgs != null) {
			/* look for the exit code, starting with the last message */
			boolean success = false;
			// Scans from the last message back, so the final "exit code = " line wins; for example
			// "... (exit code = 2)" gives "2" and a false result.
			for (int loop = msgs.length - 1; loop >= 0; loop--) {
				int startpos = msgs[loop].indexOf("exit code = "); //$NON-NLS-1$
				
				if (startpos != -1) {
					// The offset 12 is the length of "exit code = "; a message with no ')' after
					// it makes indexOf return -1 and substring throw, and a non-number throws
					// NumberFormatException.
					String exitCode = msgs[loop].substring(
						startpos + 12,
						msgs[loop].indexOf(')', startpos));
					success = (Integer.parseInt(exitCode)==0);
					rc = success;
					break;
				}
			}
		}
		// Stays true when there are no messages or none has an exit code.
		return rc;
	}
	
	/**
	 * Our implementation of the internalRunCommand.
	 * @see SubSystemGenImpl#internalRunCommand(IProgressMonitor, String)
	 */
	protected Object[] internalRunCommand(
		IProgressMonitor amonitor,
		String acommand)
		throws InvocationTargetException, InterruptedException {
			
		/* Retrieve our data store. Assumes one store per universal system */
		DataStore dataStore = getDataStore();

		/* Retrieve our own filesystem miner and pass the user's home directory */
		/* path off as an argument */
		/* In this case, the c_command retrieves context dir and passes that */
		/* onto the runtime command */
		DataElement temp =
			dataStore.findMinerInformation(
				"com.ibm.dstore.miners.filesystem.FileSystemMiner"); //$NON-NLS-1$
		
		/* Get the context directory in which to execute the command */
		DataElement input =
			dataStore.createObject(temp, "directory", //$NON-NLS-1$
				getUserHome()); 

		/* Run the command and get results */
		Object[] msgs = sendCommandToMiner(input, acommand);

		/* update the command history */
		updateCommandHistory(acommand);		
		
		/* log the command's results */
		logCommand(acommand, (String[])msgs);		
		
		// Can be null when no command descriptor was found; history and the log event are still
		// updated.
		return msgs;
	}

	/**
	 * Returns the user home directory. 
	 * <p>
	 * This is used for initializing the dir for the command subsystem read "tree"
	 * @return a default directory
	 */
	protected String getUserHome() {
		// The default directory depends on the system type: "Windows" gives c:\, "Local" gives
		// this JVM's user.home, anything else gives /home/ followed by the user id.
		if (userHome==null) {
			if ("Windows".equals(getSystemType())) //$NON-NLS-1$
				userHome = "c:\\"; //$NON-NLS-1$
			else if ("Local".equals(getSystemType())) //$NON-NLS-1$
				userHome = System.getProperty("user.home"); //$NON-NLS-1$
			else //remote system, so have no idea of user's home directory. */
				userHome = "/home/"+getUserId(); //$NON-NLS-1$
		}
		return userHome;
	}
			
	/**
	 * Log remote command.
	 * @param cmd command for which to be generating
	 * @param msgs contains all the messages from the miner
	 */	
	protected void logCommand(String cmd, String[] msgs) {
		/* make a new remote command object to log the data */
		SystemRemoteCommand rmtCmd =
			new SystemRemoteCommand(cmd, msgs);
		// The owning subsystem is set before the event fires so listeners can tell which subsystem
		// ran the command.
		rmtCmd.setSubSystem(this);
		fireEvent(new SystemResourceChangeEvent(
				rmtCmd, 
				110, // resource change event type
				null));
	}
	
	/** 
	 * Return a list of currently executed commands for the given subsystem
	 * <p>
	 * Simple implementation - stores executed commands
	 *  in a local vector. 
	 */
	public String[] getExecutedCommands()
	{
		// Returns null, not an empty array, when no command has been run.
		String[] cmds = null;
		if (cmdHistory.size()>0)
		{
			cmds = new String[cmdHistory.size()];
			for (int i=0; i<cmds.length; i++)
			{
				cmds[i] = (String)cmdHistory.get(i);
			}	
			return cmds;		
		}
		else
			return cmds;		
	}

	/**
	 * Move the passed in command to the front of the command history,
	 *  unless it is already first
	 */
	protected void updateCommandHistory(String executedCmd)
	{
		// On an empty history the command is just added; a repeat of the first entry leaves the
		// order unchanged.
		if (cmdHistory.size()==0)
			cmdHistory.add(executedCmd);
		else if (!((String)cmdHistory.firstElement()).equals(executedCmd))
		{
			// Removes an earlier copy, if any, before inserting at the front, so each command
			// appears once.
			cmdHistory.remove(executedCmd);
			cmdHistory.add(0, executedCmd);
		}				
	}

}

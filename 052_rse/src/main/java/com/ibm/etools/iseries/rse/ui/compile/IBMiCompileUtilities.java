package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileType;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommand;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;

/**
 * A series of helpful methods for doing useful things with ibm-supplied commands
 */
public class IBMiCompileUtilities implements IIBMiCompileConstants
{

	public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";
	private static IBMiCompileUtilities instance;
	private MassagerFoldCaseOutsideQuotes upperCaseFolder = new MassagerFoldCaseOutsideQuotes();

	/**
	 * Default sort positions for well-known source types; a lower number sorts earlier. Types not
	 * listed get TYPE_OTHER_ORDER and so sort after all of these.
	 */
	private static final int TYPE_PF_ORDER = 0;
	private static final int TYPE_LF_ORDER = 1;
	private static final int TYPE_DSPF_ORDER = 2;
	private static final int TYPE_PRTF_ORDER = 3;
	private static final int TYPE_ICFF_ORDER = 4;
	private static final int TYPE_RPGLE_ORDER = 5;
	private static final int TYPE_CLLE_ORDER = 6;
	private static final int TYPE_CBLLE_ORDER = 7;
	private static final int TYPE_CLE_ORDER = 8;
	private static final int TYPE_CPPLE_ORDER = 9;
	private static final int TYPE_SQLRPGLE_ORDER = 10;
	private static final int TYPE_SQLCBLLE_ORDER = 11;
	private static final int TYPE_SQLCPPLE_ORDER = 12;
	private static final int TYPE_CICSCBLLE_ORDER = 13;
	private static final int TYPE_RPG_ORDER = 14;
	private static final int TYPE_CL_ORDER = 15;
	private static final int TYPE_CLP_ORDER = 16;
	private static final int TYPE_CMD_ORDER = 17;
	private static final int TYPE_CBL_ORDER = 18;
	private static final int TYPE_C_ORDER = 19;
	private static final int TYPE_CPP_ORDER = 20;
	private static final int TYPE_SQLRPG_ORDER = 21;
	private static final int TYPE_SQLCBL_ORDER = 22;
	private static final int TYPE_SQLC_ORDER = 23;
	private static final int TYPE_CICSCBL_ORDER = 24;
	private static final int TYPE_CICSC_ORDER = 25;
	private static final int TYPE_CICSSQLCBL_ORDER = 26;
	private static final int TYPE_MENU_ORDER = 27;
	private static final int TYPE_MNUDDS_ORDER = 28;
	private static final int TYPE_PNLGRP_ORDER = 29;
	private static final int TYPE_RPG38_ORDER = 30;
	private static final int TYPE_RPT_ORDER = 31;
	private static final int TYPE_BLANK_ORDER = 32;
	/**
	 * Shares Integer.MAX_VALUE with UNDEFINED_ORDER, so an unknown type and a type with no stored
	 * order tie and sort together at the end.
	 */
	private static final int TYPE_OTHER_ORDER = Integer.MAX_VALUE;


	/**
	 * Data structure to associate a compile type with a slot in the array
	 */
	private class CompileTypeWithOrder
	{
		/**
		 * A type built without an order sorts last, after every stored or default position.
		 */
		private static final int UNDEFINED_ORDER = Integer.MAX_VALUE;
		private String type;
		private int order;

		private CompileTypeWithOrder(String type)
		{
			this(type, UNDEFINED_ORDER);
		}

		private CompileTypeWithOrder(String type, int order)
		{
			this.type = type;
			this.order = order;
		}
	}

	/**
	 * Orders CompileTypeWithOrder entries by ascending order number. Equal orders compare as 0,
	 * and because Arrays.sort on objects is stable, tied types keep their input order.
	 */
	private class CompileTypeOrderer implements Comparator
	{
		public int compare(Object a, Object b)
		{
			CompileTypeWithOrder first = (CompileTypeWithOrder)a;
			CompileTypeWithOrder second = (CompileTypeWithOrder)b;
			// Compared with < and == rather than subtraction, so comparing MAX_VALUE with a small
			// order cannot overflow and flip the sign.
			if (first.order < second.order)
			{
				return -1;
			}
			else if (first.order == second.order)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
	}

	private IBMiCompileUtilities()
	{

	}

	/**
	 * Singleton pattern
	 */
	public static IBMiCompileUtilities getDefault()
	{
		// Lazy creation with no synchronization; two threads calling this at the same time could
		// each build an instance.
		if (instance == null)
		{
			instance = new IBMiCompileUtilities();
		}
		return instance;
	}

	/**
	 * Gets all source types for which IBM supplies default compile
	 * commands.
	 */
	public String[] getAllIBMSuppliedMbrTypes()
	{
		return getAllIBMSuppliedCmds().getAllDefaultSuppliedSourceTypes();
	}

	/**
	 * Gets all names for which IBM supplies default compile
	 * commands.
	 */
	public String[] getAllIBMSuppliedCompileNames()
	{
		return QSYSCompileCommands.getIBMCompileCommands().getCommandNames();
	}

	/**
	 * Gets all command strings for which IBM supplies default compile
	 * commands.
	 */
	public String[] getAllIBMSuppliedCmdStrings()
	{
		return QSYSCompileCommands.getIBMCompileCommands().getCommandStrings();
	}

	/**
	 * Gets commands for which IBM supplies default compile
	 * commands.
	 */
	public QSYSCompileCommands getAllIBMSuppliedCmds()
	{
		return QSYSCompileCommands.getIBMCompileCommands();
	}

	/**
	 * Gets commands for which IBM supplies default IFS compile
	 * commands.
	 */
	public IFSCompileCommands getAllIBMSuppliedIFSCmds()
	{
		return IFSCompileCommands.getIBMCompileCommands();
	}

    /**
     * Prints all IBM-supplied command info to stdout
     */
    public void printAllIBMSuppliedCmds()
    {
    	System.out.println();
    	QSYSCompileCommands cmds = getAllIBMSuppliedCmds();
    	cmds.printCommands();
    	System.out.println();

    }

    /**
     * Prints all IBM-supplied IFS command info to stdout
     */
    public void printAllIBMSuppliedIFSCmds()
    {
    	System.out.println();
    	IFSCompileCommands cmds = getAllIBMSuppliedIFSCmds();
    	cmds.printCommands();
    	System.out.println();
    }

	/**
	 * Gets command string for the IBM-supplied compile command with the given name
	 */
	public String getIBMSuppliedCmdStringFromCompileName(String compileName)
	{
		QSYSCompileCommands cmds = getAllIBMSuppliedCmds();
		QSYSCompileCommand cmd = (QSYSCompileCommand)cmds.getCommand(compileName);
		if (cmd != null)
		{
			return cmd.getCommandWithParameters();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets command string for the IBM-supplied IFS command with the given name
	 */
	public String getIBMSuppliedIFSCmdStringFromCompileName(String compileName)
	{
		IFSCompileCommands cmds = getAllIBMSuppliedIFSCmds();
		IFSCompileCommand cmd = (IFSCompileCommand)cmds.getCommand(compileName);
		if (cmd != null)
		{
			return cmd.getCommandWithParameters();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets compile names for compile commands for which IBM supplies
	 * default compile commands, given a type.
	 */
	public String[] getIBMSuppliedCompileNamesFromType(String sourceType)
	{
		QSYSCompileCommands allCmds = getAllIBMSuppliedCmds();
		SystemDefaultCompileCommand[] cmds = allCmds.getCommandsForSrcType(sourceType);
		String[] names = new String[cmds.length];
		for (int idx = 0; idx < names.length; idx++)
		{
			names[idx] = cmds[idx].getName();
		}
		return names;
	}

	/**
	 * Gets command strings for compile commands for which IBM supplies
	 * default compile commands, given a type.
	 */
	public String[] getIBMSuppliedCommandStringsFromType(String sourceType)
	{
		QSYSCompileCommands allCmds = getAllIBMSuppliedCmds();
		SystemDefaultCompileCommand[] cmds = allCmds.getCommandsForSrcType(sourceType);
		String[] strings = new String[cmds.length];
		for (int idx = 0; idx < strings.length; idx++)
		{
			strings[idx] = cmds[idx].getCommandWithParameters();
		}
		return strings;
	}

	/**
	 * Gets compile commands for which IBM supplies default compile commands,
	 * given a type.
	 */
	public SystemDefaultCompileCommand[] getIBMSuppliedCompileCommandsFromType(String sourceType)
	{
		QSYSCompileCommands allCmds = getAllIBMSuppliedCmds();
		return allCmds.getCommandsForSrcType(sourceType);
	}

	/**
	 * Checks if the given command string exists as an IBM-supplied command
	 */
	public boolean isIBMSuppliedCommand(String command)
	{
		if (getIBMSuppliedCommand(command) != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Checks if the given command string exists as an IBM-supplied IFS command
	 */
	public boolean isIBMSuppliedIFSCommand(String command)
	{
		if (getIBMSuppliedIFSCommand(command) != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the IBM-supplied QSYSCompileCommand, given a command
	 */
	public QSYSCompileCommand getIBMSuppliedCommand(String commandName)
	{
		QSYSCompileCommands allCmds = getAllIBMSuppliedCmds();
		return (QSYSCompileCommand)allCmds.getCommand(commandName);
	}

	/**
	 * Returns the IBM-supplied IFSCompileCommand, given a command
	 */
	public IFSCompileCommand getIBMSuppliedIFSCommand(String commandName)
	{
		IFSCompileCommands allCmds = getAllIBMSuppliedIFSCmds();
		return (IFSCompileCommand)allCmds.getCommand(commandName);
	}

	/**
	 * Adds the event file option to the compile string, if its first token
	 * is an IBM-supplied command.
	 *
	 * @param compileString fully qualified compile string
	 *
	 * @return the compile string with the event file option added, or the
	 * unchanged compile string if the command is not IBM-supplied
	 */
	public String addEVFOption(String compileString)
	{
		// get command
		StringTokenizer compileTokenizer = new StringTokenizer(compileString);
		if (compileTokenizer.hasMoreTokens())
		{
			String command = compileTokenizer.nextToken();
			// StringTokenizer.nextToken never returns null, so this return never happens; the
			// first token is the command name, e.g. "CRTBNDRPG" in "CRTBNDRPG PGM(A/B)".
			if (command == null)
			{
				return compileString;
			}
			QSYSCompileCommand cmd = getIBMSuppliedCommand(command);
			if (cmd == null)
			{
				// not a command compile
				return compileString;
			}
			// Only IBM-supplied commands know how to add the event file option; any other command
			// string is returned unchanged.
			return cmd.addEVFOption(compileString);
		}
		return compileString;
	}

	/**
	 * returns the command or commands to execute, based on the string
	 * that was typed by the user. This really only applies to sql compiles on
	 * systems older than V5R2: if such a compile string has both DBGVIEW(*SOURCE)
	 * and *EVENTF, two commands are returned, one with DBGVIEW(*NONE) and one
	 * with *NOEVENTF.
	 *
	 * @return array of commands to execute. Usually the array is of length 1.
	 *
	 * @param connection connection to the system
	 * @param compileString user-edited compile string
	 * @param replace whether or not to replace
	 */
	public String[] getCommandsToExecute(IBMiConnection connection, String compileString, boolean replace) throws Exception
	{
		// The default result is the compile string itself as a single command; every path below
		// returns this unless it is split in two.
		String[] commands = new String[1];

		commands[0] = compileString;

		// see if DBGVIEW(*SOURCE) in there.

		int dbgSrcIndex = compileString.indexOf("DBGVIEW(*SOURCE)");

		if (dbgSrcIndex != -1)
		{
			 // get command
			 StringTokenizer tokenizer = new StringTokenizer(compileString);
			 if (tokenizer.hasMoreTokens())
			 {
				 String command = tokenizer.nextToken();
				 QSYSCompileCommand ibmCmd = getIBMSuppliedCommand(command);
				 if (ibmCmd == null)
				 {
				 	return commands;
				 }
				 else if (ibmCmd.isSQLCommand())
				 {
				 	// need to check os version
			 		AS400 iseries = connection.getAS400ToolboxObject();
			 		// V5R2 and later need no split. For example version 5 release 1 fails both
			 		// tests and goes on to the split check, while version 6 release 0 passes the
			 		// second test.
			 		if ( ((iseries.getVersion() == 5) && (iseries.getRelease() >= 2)) || (iseries.getVersion() > 5) )
			 		{
						 return commands;
			 		}
			 		else
			 		{
			 			int optionIndex = compileString.indexOf("OPTION");
			 			// These are plain substring searches, so "*EVENTF" is not found inside
			 			// "*NOEVENTF" (the N comes before E), but "OPTION" may also match text
			 			// outside the OPTION keyword.
			 			int evfIndex = compileString.indexOf("*EVENTF");
			 			int noEvfIndex = compileString.indexOf("*NOEVENTF");

			 			if (optionIndex == -1) // no option, so no *NOEVENTF. Just run.
			 			{
							 return commands;
			 			}
			 			else // check for either *EVENTF or *NOEVENTF in option list
			 			{
			 				 if ((evfIndex == -1) && (noEvfIndex == -1)) // nothing set. Just run.
			 				 {
								 return commands;
			 				 }
			 				 else if ((evfIndex == -1) && (noEvfIndex != -1)) // only *NOEVENTF set. Just run.
			 				 {
								 return commands;
			 				 }
			 				 else if ((evfIndex != -1) && (noEvfIndex == -1)) // only *EVENTF set
			 				 {
			 				 	// one command with the debug view turned off, one with the event file turned off
			 					String firstCmd = compileString.substring(0, dbgSrcIndex) + "DBGVIEW(*NONE)" + compileString.substring(dbgSrcIndex + "DBGVIEW(*SOURCE)".length());
			 					String secondCmd = compileString.substring(0, evfIndex) + "*NOEVENTF" + compileString.substring(evfIndex + "*EVENTF".length());
			 					commands = new String[2];
			 					commands[0] = firstCmd;
			 					commands[1] = secondCmd;
								return commands;
			 				 }
			 				 else
			 				 {
								 // both set so just run
								 return commands;
			 				 }
			 			}
			 		 }
			 	 }
			 	 else // not a sql command
			 	 {
					 return commands;
			 	 }
			 }

			 // not enough tokens to care.
			 else
			 {
			 	return commands;
			 }

		}
		else if (replace)
		{
			// Both branches return the single unchanged command, so the replace flag has no effect
			// on the result.
			if (compileString.startsWith("CRTPF ") || compileString.startsWith("CRTLF "))
			{
				return commands;
			}
			else // not a CRTPF or a CRTLF
			{
				return commands;
			}
		}
		else // not replace
		{
		    return commands;
		}
	}

	/**
	 * Routine to fill the given compile string with required parameters, as
	 * determined by the IBM-supplied compile commands.
	 *
	 * @param commandString Any string, but usually an entered compile string
	 *
	 * @return All entered parameters, with any other required parameters added
	 */
	public String fillWithRequiredParams(String commandString)
	{
		return QSYSCompileCommands.getIBMCompileCommands().fillWithRequiredParams(commandString);
	}

	/**
	 * Routine to fill the given compile string with required IFS parameters, as
	 * determined by the IBM-supplied compile commands.
	 *
	 * @param commandString Any string, but usually an entered compile string
	 *
	 * @return All entered parameters, with any other required parameters added
	 */
	public String fillWithRequiredIFSParams(String commandString)
	{
		return IFSCompileCommands.getIBMCompileCommands().fillWithRequiredParams(commandString);
	}

	/**
	 * Retrieves the current user's compile profile for the given selection and connection.
	 *
	 * @param selectedObject Selection in SystemView
	 * @param connection Connection to the system
	 *
	 * @return compProfile Compile Profile
	 */
	public SystemCompileProfile getCompileProfile(Object selectedObject, IHost connection)
	{
		// Throws ClassCastException if the selection is not IAdaptable, and NullPointerException
		// if it gives no ISystemCompileManagerAdapter.
		ISystemCompileManagerAdapter adapter = (ISystemCompileManagerAdapter)((IAdaptable) selectedObject).getAdapter(ISystemCompileManagerAdapter.class);
		QSYSObjectSubSystem subsystem = IBMiConnection.getConnection(connection).getQSYSObjectSubSystem();
		SystemCompileManager compMgr = adapter.getSystemCompileManager(subsystem.getSubSystemConfiguration());
		SystemCompileProfile compProfile = compMgr.getCompileProfile(subsystem.getSystemProfile());
		return compProfile;
	}

	/**
	 * Gets the most recently used compile command in the current profile (or in
	 * the default private profile if none)
	 *
	 * @param selectedObject Selection in SystemView
	 * @param mbrType Type on which to get the last used compile command
	 * @param connection Connection to the system
	 */
    public SystemCompileCommand getLastUsedCompileCommand(Object selectedObject, String mbrType, IHost connection)
    {
		ISystemCompileManagerAdapter adapter = (ISystemCompileManagerAdapter)((IAdaptable) selectedObject).getAdapter(ISystemCompileManagerAdapter.class);
		QSYSObjectSubSystem subsystem = IBMiConnection.getConnection(connection).getQSYSObjectSubSystem();
		SystemCompileManager compMgr = adapter.getSystemCompileManager(subsystem.getSubSystemConfiguration());
		SystemCompileProfile compProfile = compMgr.getCompileProfile(subsystem.getSystemProfile());
		SystemCompileType compType = compProfile.getCompileType(mbrType);
		SystemCompileCommand cmd = null;
		if (compType != null)
		{
			cmd = compType.getLastUsedCompileCommand();
		}
		// if can't find cmd and we're not in the default private profile, try DefaultPrivate Profile
		if ((cmd == null) && !subsystem.getSystemProfile().isDefaultPrivate())
		{
			ISystemProfile[] activeProfiles = RSECorePlugin.getTheSystemRegistry().getActiveSystemProfiles();
			ISystemProfile defaultPrivate = null;
			// The loop stops at the first active profile marked default private.
			for (int idx = 0; (defaultPrivate == null) && (idx < activeProfiles.length); idx++)
			{
				if (activeProfiles[idx].isDefaultPrivate())
				{
					defaultPrivate = activeProfiles[idx];
				}
			}

			if (defaultPrivate != null)
			{
				compProfile = compMgr.getCompileProfile(defaultPrivate);
				compType = compProfile.getCompileType(mbrType);
				if (compType != null)
				{
					cmd = compType.getLastUsedCompileCommand();
				}
			}
		}
		return cmd;
    }

    /**
     * Returns an array of all the source member types defined
     * in all compile profiles, without duplicates.
     */
    public String[] getAllCompileTypes()
    {
		// ArrayList.contains keeps the first-seen order and skips duplicates across profiles. The
		// check is a linear scan for each type, so the cost grows with the square of the number of
		// types.
		ArrayList types = new ArrayList();
		SystemCompileManager compMgr = QSYSCompileManagerHandler.getInstance().getQSYSCompileManager();
		SystemCompileProfile[] profiles = compMgr.getAllCompileProfiles();

		for (int i = 0; i < profiles.length; i++)
		{
			String[] profileTypes = profiles[i].getCompileTypesArray();
			for (int j = 0; j < profileTypes.length; j++)
			{
				if (!types.contains(profileTypes[j]))
				{
					types.add(profileTypes[j]);
				}
			}
		}

		String[] results = new String[types.size()];

		int k=0;
		Iterator z = types.iterator();
		while (z.hasNext())
		{
		  String s = (String)z.next();
		  results[k++]=s;
		}

		return results;
    }

    /**
     * Returns an array of all the source member types defined
     * in the compile profiles, in the order stored in the preferences
     * (or the default order if none is stored), and stores that order.
     */
    public String[] getAllCompileTypesInOrder()
    {
		String[] allTypes = getAllCompileTypes();
		IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();

		int prefSize = prefStore.getInt("com.ibm.etools.iseries.rse.ui.preferences.compile.type.size");
		boolean firstTime = false;
		// A size of 0 means no order has been stored yet. IPreferenceStore.getInt returns 0 for a
		// missing key, and a stored empty list also reads as 0.
		if (prefSize == 0)
		{
			firstTime = true;
		}

		CompileTypeWithOrder[] typesWithOrders = new CompileTypeWithOrder[allTypes.length];

		if (firstTime) // stores no compile types order in the prefs
		{
			CompileTypeWithOrder typeOrder = null;
			for (int i = 0; i < allTypes.length; i++)
			{
				typeOrder = new CompileTypeWithOrder(allTypes[i], getDefaultOrder(allTypes[i]));
				typesWithOrders[i] = typeOrder;
			}
		}
		else // stores the compile types list in the prefs store
		{
			CompileTypeWithOrder typeOrder = null;
			boolean in = false;
			for (int i = 0; i < allTypes.length; i++)
			{
				in = prefStore.contains("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + allTypes[i]);

				// Types added since the order was saved get MAX_VALUE and, because the sort is
				// stable, land after the saved types in discovery order.
				if (!in) // type doesn't exist in list so define its order to be Integer.MAX_VALUE
				{
					typeOrder = new CompileTypeWithOrder(allTypes[i]);
				}
				else
				{
					typeOrder = new CompileTypeWithOrder(allTypes[i], prefStore.getInt("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + allTypes[i]));
				}
				typesWithOrders[i] = typeOrder;
			}
		}


		// Sort array based on order number
		Arrays.sort(typesWithOrders, new CompileTypeOrderer());

		// recreates array with types only
		String[] results = new String[typesWithOrders.length];
		for (int k=0; k < typesWithOrders.length; k++)
		{
			CompileTypeWithOrder temp = typesWithOrders[k];
			results[k] = temp.type;
			// Rewrites positions as 1..n in sorted order, so gaps or duplicate saved numbers are
			// normalized and newly found types join the saved list. Each call therefore writes to
			// the preference store.
			prefStore.setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + temp.type, k+1); // add this type to the store

		}

		// Writing a non-zero size marks the order as stored, so later calls skip the default
		// ordering. An empty type list stores 0 and stays "first time".
		prefStore.setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.type.size", results.length);

		return results;
	}

    /**
     * Returns an array of all the source member types defined
     * in the given list, in their default order.
     */
    public String[] putCompileTypesInDefaultOrder(String[] types)
    {
		CompileTypeWithOrder[] typesWithOrders = new CompileTypeWithOrder[types.length];

		CompileTypeWithOrder typeOrder = null;
		for (int i = 0; i < types.length; i++)
		{
			typeOrder = new CompileTypeWithOrder(types[i], getDefaultOrder(types[i]));
			typesWithOrders[i] = typeOrder;
		}

		// Now sort array based on order number
		Arrays.sort(typesWithOrders, new CompileTypeOrderer());

		// recreates array with types only
		String[] results = new String[typesWithOrders.length];
		for (int k=0; k < typesWithOrders.length; k++)
		{
			CompileTypeWithOrder temp = (CompileTypeWithOrder)typesWithOrders[k];
			results[k] = temp.type;
		}

		return results;
	}

	/**
	 * Matching is exact and case-sensitive; for example "rpgle" gets TYPE_OTHER_ORDER. A null type
	 * throws NullPointerException.
	 */
	private int getDefaultOrder(String type)
	{
		if (type.equals("PF"))
		{
			return TYPE_PF_ORDER;
		}
		else if (type.equals("LF"))
		{
			return TYPE_LF_ORDER;
		}
		else if (type.equals("DSPF"))
		{
			return TYPE_DSPF_ORDER;
		}
		else if (type.equals("PRTF"))
		{
			return TYPE_PRTF_ORDER;
		}
		else if (type.equals("ICFF"))
		{
			return TYPE_ICFF_ORDER;
		}
		else if (type.equals("RPGLE"))
		{
			return TYPE_RPGLE_ORDER;
		}
		else if (type.equals("CLLE"))
		{
			return TYPE_CLLE_ORDER;
		}
		else if (type.equals("CBLLE"))
		{
			return TYPE_CBLLE_ORDER;
		}
		else if (type.equals("CLE"))
		{
			return TYPE_CLE_ORDER;
		}
		else if (type.equals("CPPLE"))
		{
			return TYPE_CPPLE_ORDER;
		}
		else if (type.equals("SQLRPGLE"))
		{
			return TYPE_SQLRPGLE_ORDER;
		}
		else if (type.equals("SQLCBLLE"))
		{
			return TYPE_SQLCBLLE_ORDER;
		}
		else if (type.equals("SQLCPPLE"))
		{
			return TYPE_SQLCPPLE_ORDER;
		}
		else if (type.equals("CICSCBLLE"))
		{
			return TYPE_CICSCBLLE_ORDER;
		}
		else if (type.equals("RPG"))
		{
			return TYPE_RPG_ORDER;
		}
		else if (type.equals("CL"))
		{
			return TYPE_CL_ORDER;
		}
		else if (type.equals("CLP"))
		{
			return TYPE_CLP_ORDER;
		}
		else if (type.equals("CMD"))
		{
			return TYPE_CMD_ORDER;
		}
		else if (type.equals("CBL"))
		{
			return TYPE_CBL_ORDER;
		}
		else if (type.equals("C"))
		{
			return TYPE_C_ORDER;
		}
		else if (type.equals("CPP"))
		{
			return TYPE_CPP_ORDER;
		}
		else if (type.equals("SQLRPG"))
		{
			return TYPE_SQLRPG_ORDER;
		}
		else if (type.equals("SQLCBL"))
		{
			return TYPE_SQLCBL_ORDER;
		}
		else if (type.equals("SQLC"))
		{
			return TYPE_SQLC_ORDER;
		}
		else if (type.equals("CICSCBL"))
		{
			return TYPE_CICSCBL_ORDER;
		}
		else if (type.equals("CICSC"))
		{
			return TYPE_CICSC_ORDER;
		}
		else if (type.equals("CICSSQLCBL"))
		{
			return TYPE_CICSSQLCBL_ORDER;
		}
		else if (type.equals("MENU"))
		{
			return TYPE_MENU_ORDER;
		}
		else if (type.equals("MNUDDS"))
		{
			return TYPE_MNUDDS_ORDER;
		}
		else if (type.equals("PNLGRP"))
		{
			return TYPE_PNLGRP_ORDER;
		}
		else if (type.equals("RPG38"))
		{
			return TYPE_RPG38_ORDER;
		}
		else if (type.equals("RPT"))
		{
			return TYPE_RPT_ORDER;
		}
		else if (type.equals("*BLANK"))
		{
			return TYPE_BLANK_ORDER;
		}
		else
		{
			return TYPE_OTHER_ORDER;
		}
	}

	/**
     * Saves the ordered Types array into the preferences store
	 *
     * @param types Ordered types array
     */
    public void saveTypesInOrder(String[] types)
    {
    	IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();
		for (int idx = 0; idx < types.length; idx++)
		{
			// Positions start at 1, matching getAllCompileTypesInOrder. Entries for types not in
			// this array are left in the store with their old positions.
			prefStore.setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + types[idx], idx+1);
		}
		prefStore.setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.type.size", types.length);

	}

	/**
     * Returns the given types sorted by the order stored in the preferences.
     * Types without a stored order are put last. If no order is stored yet,
     * the default order of all compile types is stored first.
     */
    public String[] putTypesInOrder(String[] types)
    {
		IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();

		int prefSize = prefStore.getInt("com.ibm.etools.iseries.rse.ui.preferences.compile.type.size");

		boolean firstTime = false;
		if (prefSize == 0)
		{
			firstTime = true;
		}

		if (firstTime) // stores no compile types order in the prefs store
		{
			// puts types in order and adds them to the store
			getAllCompileTypesInOrder();
		}

		CompileTypeWithOrder[] typesWithOrders = new CompileTypeWithOrder[types.length];

		CompileTypeWithOrder typeOrder = null;

		boolean in = false;
		for (int i = 0; i < types.length; i++)
		{
			in = prefStore.contains("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + types[i]);

			// type doesn't exist in list so define its order to be Integer.MAX_VALUE
			if (!in)
			{
				typeOrder = new CompileTypeWithOrder(types[i]);
			}
			else
			{
				typeOrder = new CompileTypeWithOrder(types[i], prefStore.getInt("com.ibm.etools.iseries.rse.ui.preferences.compile.type.name." + types[i]));
			}
			typesWithOrders[i] = typeOrder;
		}

		// now sort array based on order number
		Arrays.sort(typesWithOrders, new CompileTypeOrderer());

		// recreates array with types only
		String[] results = new String[typesWithOrders.length];
		for (int k=0; k < typesWithOrders.length; k++)
		{
			CompileTypeWithOrder temp = (CompileTypeWithOrder)typesWithOrders[k];
			results[k] = temp.type;
		}

		return results;
	}

}

/*
 * Supplies compile handling for a selected remote IFS file, changing only which command subsystem
 * runs the compile. getCommandSubSystem delegates to getQShellCommandSubSystem. That method looks
 * up the subsystems on the selected file's host and passes them to selectQShellSubSystem, which
 * picks an IFS command subsystem; null comes back when none matches.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.subsystems.ifs.commands.IFSCmdSubSystem;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.files.compile.UniversalCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.RemoteCmdSubSystem;
import org.eclipse.swt.widgets.Shell;

public class IFSCompilableSource extends UniversalCompilableSource
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved.";

	/**
	 * Constructor.
	 */
	public IFSCompilableSource(Shell shell, Object firstSelection, SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer)
	{
		super(shell, firstSelection, compileCmd, isPrompt, viewer);
	}

	/**
	 * The command will run in a QShell session.
	 */
	protected RemoteCmdSubSystem getCommandSubSystem()
	{
		return getQShellCommandSubSystem();
	}

	/**
	 * The command will run in a QShell session. Returns the IFS command subsystem of the
	 *  connection of the selected file, or null if there is none.
	 */
	protected IFSCmdSubSystem getQShellCommandSubSystem()
	{		
		// The first selection must be an IRemoteFile; any other object fails this cast with a
		// ClassCastException.
		IHost currConn = ((IRemoteFile) firstSelection).getHost();
		ISubSystem[] allCmdSubSystems = RSECorePlugin.getDefault().getSystemRegistry().getSubSystems(currConn);
		if (allCmdSubSystems!=null)	
			return selectQShellSubSystem(allCmdSubSystems);
		else
			return null;
	}

	protected IFSCmdSubSystem selectQShellSubSystem(ISubSystem[] allCmdSubSystems)
	{		
		// Scans in registry order and returns the first IFSCmdSubSystem, so later ones on the same
		// connection are never chosen.
		for (int idx=0; idx<allCmdSubSystems.length; idx++)
		{
			if (allCmdSubSystems[idx] instanceof IFSCmdSubSystem)
				return((IFSCmdSubSystem)allCmdSubSystems[idx]);
		}
		// Reached for an empty array or one holding no IFS command subsystem.
		return null;
	}

}

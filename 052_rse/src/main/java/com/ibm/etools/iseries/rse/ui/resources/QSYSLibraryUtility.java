package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/** The library the tools keep temporary source files in. */
public class QSYSLibraryUtility
{
	/**
	 * The library of the name on the connection's host, created (CRTLIB TYPE(*TEST)) when it does not exist yet;
	 * null when it can neither be found nor created (the error is shown on the shell).
	 */
	public static IQSYSLibrary getRSETempLibrary(Shell shell, IBMiConnection connection, String libName, IProgressMonitor monitor)
	{
		try
		{
			IQSYSLibrary lib = connection.getLibrary(libName, monitor);
			if (lib != null)
				return lib;
			connection.getCommandSubSystem().runCommand("CRTLIB LIB(" + libName + ") TYPE(*TEST)"); //$NON-NLS-1$ //$NON-NLS-2$
			return connection.getLibrary(libName, monitor);
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("getRSETempLibrary " + libName, e); //$NON-NLS-1$
			if (shell != null)
				SystemMessageDialog.displayExceptionMessage(shell, e);
			return null;
		}
	}
}

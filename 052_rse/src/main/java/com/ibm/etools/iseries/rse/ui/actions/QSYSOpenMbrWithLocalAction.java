package com.ibm.etools.iseries.rse.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

/**
 * Opens the selected members with a program of this machine (the CODE editor, data selection utility or server
 * browser): runs the command with &amp;Z (host), &amp;L (library), &amp;F (file) and &amp;N (member) substituted.
 */
public class QSYSOpenMbrWithLocalAction extends QSYSSystemBaseAction
{
	private final String command;

	public QSYSOpenMbrWithLocalAction(String label, String tooltip, ImageDescriptor image, Shell shell, String command)
	{
		super(label, tooltip, image, shell);
		this.command = command;
		setContextMenuGroup("group.openwith"); //$NON-NLS-1$
		allowOnMultipleSelection(true);
	}

	/** The command for the member: the variables replaced by its host, library, file and member names. */
	public String substitute(String host, String lib, String file, String mbr)
	{
		return command.replace("&Z", host).replace("&L", lib).replace("&F", file).replace("&N", mbr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** The members to open: the selected ones. */
	protected List<IQSYSMember> getMembers()
	{
		List<IQSYSMember> members = new ArrayList<IQSYSMember>();
		for (Object o = getFirstSelection(); o != null; o = getNextSelection())
			if (o instanceof IQSYSMember)
				members.add((IQSYSMember) o);
		return members;
	}

	public void run()
	{
		for (IQSYSMember mbr : getMembers())
		{
			String host = mbr instanceof IRemoteObjectContextProvider
					? IBMiConnection.getConnection(((IRemoteObjectContextProvider) mbr).getRemoteObjectContext().getObjectSubsystem().getHost()).getHostName() : ""; //$NON-NLS-1$
			launch(substitute(host, mbr.getLibrary(), mbr.getFile(), mbr.getName()));
		}
	}

	protected void launch(String cmd)
	{
		try
		{
			Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", cmd }); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("QSYSOpenMbrWithLocalAction " + cmd, e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}

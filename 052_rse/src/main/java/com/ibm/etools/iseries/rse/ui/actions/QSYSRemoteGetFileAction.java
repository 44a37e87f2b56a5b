package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSReadOnlySrcPhysicalFileMember;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The LPEX "get" action of the QSYS editor profile: the user picks a source member, which is
 * downloaded to a local file and inserted into the edited source.
 */
public class QSYSRemoteGetFileAction implements LpexAction
{
	public void doAction(LpexView lpexView)
	{
		String localPath = selectAndDownloadMember(LpexResources.message("fileDialog.get"), "get"); //$NON-NLS-1$ //$NON-NLS-2$
		if (localPath != null)
			lpexView.doDefaultCommand("get " + LpexStringTokenizer.addQuotes(localPath)); //$NON-NLS-1$
	}

	public boolean available(LpexView lpexView)
	{
		return true;
	}

	/**
	 * Prompts for one source member and downloads it below the given folder of this plug-in's
	 * state location.
	 * @return the local file's path, or null if the user cancelled or the download failed
	 */
	public static String selectAndDownloadMember(String title, String folder)
	{
		Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
		QSYSSelectMemberAction select = new QSYSSelectMemberAction(shell);
		select.setDialogTitle(title);
		select.setMultipleSelectionMode(false);
		select.run();
		IQSYSMember member = select.wasCancelled() ? null : select.getSelectedMember();
		if (member == null)
			return null;
		String root = IBMiRSEPlugin.getDefault().getStateLocation().append(folder).makeAbsolute().toOSString();
		QSYSReadOnlySrcPhysicalFileMember localCopy = new QSYSReadOnlySrcPhysicalFileMember(member, root);
		try
		{
			localCopy.download(shell);
			return localCopy.getLocalResource().getAbsolutePath();
		}
		catch (Exception e)
		{
			if (e instanceof SystemMessageException)
				new SystemMessageDialog(shell, ((SystemMessageException)e).getSystemMessage()).open();
			else
				IBMiRSEPlugin.logError("Download of member " + member.getName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}
}

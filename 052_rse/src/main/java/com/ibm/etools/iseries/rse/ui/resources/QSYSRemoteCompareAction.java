package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteGetFileAction;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

/**
 * The LPEX "compare" action of the QSYS editor profile: the user picks a source member, which is
 * downloaded to a local file and compared with the edited source through the view's "compare"
 * command (QSYSRemoteCompareCommand adds the sequence number and encoding parameters).
 */
public class QSYSRemoteCompareAction implements LpexAction
{
	public void doAction(LpexView lpexView)
	{
		String localPath = QSYSRemoteGetFileAction.selectAndDownloadMember(LpexResources.message("fileDialog.compare"), "compare"); //$NON-NLS-1$ //$NON-NLS-2$
		if (localPath != null)
			lpexView.doCommand("compare " + LpexStringTokenizer.addQuotes(localPath)); //$NON-NLS-1$
	}

	public boolean available(LpexView lpexView)
	{
		return true;
	}
}

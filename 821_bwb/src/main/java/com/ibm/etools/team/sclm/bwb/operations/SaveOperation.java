package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Checks a workspace member in: uploads the file's contents, then asks the host to save them into
 * the member (with the page's language and change code) and to unlock it. The answer holds the
 * member's new information (timestamp...).
 */
public class SaveOperation extends SCLMOperation {

	protected IResource resource;

	protected CheckInPage page;

	public SaveOperation(IResource resource, CheckInPage page) {
		super(resource);
		this.resource = resource;
		this.page = page;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 4); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		File file = resource.getLocation().toFile();
		funcProps.setProperty("SCLMFUNC", "SAVE"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("LANG", page.getLanguage()); //$NON-NLS-1$
		if (page.getChangeCode().length() > 0)
			funcProps.setProperty("CCODE", page.getChangeCode()); //$NON-NLS-1$
		if (page.getSecuritySubCombo() != null && page.getSecuritySubCombo().length() > 0)
			funcProps.setProperty("SUBPROJ", page.getSecuritySubCombo()); //$NON-NLS-1$
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized (connectionKey) {
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection, "/SAVE/" + file.getName()); //$NON-NLS-1$
			con.doPut(file);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
		}
	}
}

package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Checks in a member edited from the SCLM view: uploads the remote-edit copy, and asks the host to
 * save it into the member for the user (with the page's language and change code).
 */
public class RemoteEditSaveOperation extends SCLMOperation {

	private IFile file;

	private String userName;

	private CheckInPage page;

	public RemoteEditSaveOperation(IFile file, String userName, ISCLMLocation location, CheckInPage page, SclmMember member) {
		super(location);
		funcProps.setProperties(member);
		this.file = file;
		this.userName = userName;
		this.page = page;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 4); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		File local = file.getLocation().toFile();
		funcProps.setProperty("SCLMFUNC", "SAVE"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("USERID", userName); //$NON-NLS-1$
		funcProps.setProperty("LANG", page.getLanguage()); //$NON-NLS-1$
		if (page.getChangeCode().length() > 0)
			funcProps.setProperty("CCODE", page.getChangeCode()); //$NON-NLS-1$
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized (connectionKey) {
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection, "/SAVE/" + local.getName()); //$NON-NLS-1$
			con.doPut(local);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
		}
	}
}

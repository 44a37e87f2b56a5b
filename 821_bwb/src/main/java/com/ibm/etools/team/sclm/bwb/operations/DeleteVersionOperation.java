package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import org.eclipse.core.resources.IResource;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deletes one stored version of a member on the host.
 */
public class DeleteVersionOperation extends SCLMOperation {

	private VersionInformation version;

	/** For a member mapped into the workspace. */
	public DeleteVersionOperation(VersionInformation version, IResource local) {
		super(local);
		this.version = version;
	}

	/** For a member of the SCLM view. */
	public DeleteVersionOperation(VersionInformation version, SclmMember member) {
		super(locationOf(SclmResourceManager.getProjectFor(member).getLocation()));
		funcProps.setProperties(member);
		this.version = version;
	}

	/** For a version element or deleted version of the SCLM view. */
	public DeleteVersionOperation(VersionInformation version, TreeElement element) {
		super(element.getLocation());
		funcProps.setProperties(element.getProject().getProjectName(), element.getProject().getProjDef(),
				element.getProject().getDevGroup(), null, null);
		funcProps.setProperty("MEMBER", version.getMemberName()); //$NON-NLS-1$
		this.version = version;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "VERDEL"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("VERSION", version.getVersionID()); //$NON-NLS-1$
		funcProps.setProperty("AUDDATE", version.getAuditDate()); //$NON-NLS-1$
		funcProps.setProperty("AUDTIME", version.getAuditTime()); //$NON-NLS-1$
		runFunction(monitor);
	}
}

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
 * Recovers a stored version of a member into the given group on the host.
 */
public class RecoverVersionOperation extends SCLMOperation {

	private VersionInformation version;

	private String group;

	/** For a member mapped into the workspace. */
	public RecoverVersionOperation(VersionInformation version, IResource local, String group) {
		super(local);
		this.version = version;
		this.group = group;
	}

	/** For a member of the SCLM view. */
	public RecoverVersionOperation(VersionInformation version, SclmMember member, String group) {
		super(locationOf(SclmResourceManager.getProjectFor(member).getLocation()));
		funcProps.setProperties(member);
		this.version = version;
		this.group = group;
	}

	/** For a version element or deleted version of the SCLM view. */
	public RecoverVersionOperation(VersionInformation version, TreeElement element, String group) {
		super(element.getLocation());
		funcProps.setProperties(element.getProject().getProjectName(), element.getProject().getProjDef(),
				element.getProject().getDevGroup(), null, null);
		funcProps.setProperty("MEMBER", version.getMemberName()); //$NON-NLS-1$
		this.version = version;
		this.group = group;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "VERREC"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("VERSION", version.getVersionID()); //$NON-NLS-1$
		funcProps.setProperty("AUDDATE", version.getAuditDate()); //$NON-NLS-1$
		funcProps.setProperty("AUDTIME", version.getAuditTime()); //$NON-NLS-1$
		if (group != null)
			funcProps.setProperty("GROUP", group); //$NON-NLS-1$
		runFunction(monitor);
	}
}

/*
 * Removes the properties that PrptyMng manages, first from the project's direct members and then
 * from the project itself, without contacting the host. If the project's members cannot be listed,
 * the CoreException is rethrown as an SCLMException before any property is removed.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Unmaps a workspace project from its SCLM project: forgets the SCLM properties of the project
 * and its members. Needs no host.
 */
public class SCLMUnMapOperation extends SCLMOperation {

	private IProject project;

	public SCLMUnMapOperation(IProject project) {
		// A null connection with no location leaves connected false, but RC stays 0 and no
		// connection-error message is added. This is why execute never calls isFailedConnection.
		super(new SCLMFunctionProperties(), null);
		this.project = project;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		monitor.beginTask(NLS.getString("com.ibm.etools.team.sclm.bwb.operations.SCLMUnMapOperation.name"), 1); //$NON-NLS-1$
		java.util.ArrayList<org.eclipse.core.resources.IResource> resources = new java.util.ArrayList<org.eclipse.core.resources.IResource>();
		try {
			resources.addAll(java.util.Arrays.asList(project.members(org.eclipse.core.resources.IContainer.INCLUDE_PHANTOMS)));
		} catch (CoreException e) {
			throw new SCLMException(org.eclipse.core.runtime.IStatus.ERROR, e.getMessage(), e);
		}
		PrptyMng.removeAllProperties(resources, monitor);
		PrptyMng.removeAllProperties(project);
		monitor.worked(1);
		setSuccess(true);
	}
}

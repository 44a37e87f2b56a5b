/*
 * Removes the domain connection set up by the wizard: it finds the server project named in the
 * wizard's resources, deletes the connection file inside it, then deletes the project with its
 * contents. run adapts this to the Eclipse progress-runnable contract, passing
 * InterruptedException through and wrapping other exceptions in InvocationTargetException.
 */
package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import com.ibm.etools.mft.admin.util.MbdaServerUtil;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DeleteDomainOperation implements IRunnableWithProgress {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EouWizard wizard;

	public DeleteDomainOperation(EouWizard wz) {
		this.wizard = wz;
	}

	public void run(IProgressMonitor mon) throws InvocationTargetException,
			InterruptedException {

		if (mon == null) {
			// we'll create one in this case
			mon = new NullProgressMonitor();
		}
		mon.beginTask("", 1);

		try {
			deleteDomain(mon);
		} catch (InterruptedException ie) {
			throw ie;
		} catch (Exception se) {
			throw new InvocationTargetException(se);
		} finally {
			mon.done();
		}
	}

	private void deleteDomain(IProgressMonitor mon) throws Exception {

		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		String projectName = wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName");
		IProject PubSubProject = wsroot.getProject(projectName);
		// A missing project is created and opened first, so the delete steps below run on an
		// existing project either way.
		if (!PubSubProject.exists()) {
			PubSubProject = MbdaServerUtil.createNewServerProject(projectName, null, mon);
			if (PubSubProject == null) {
				throw new Exception("Failed to create project");
			}
		}
		PubSubProject.open(mon);

		// Get Domain
		IFile file = PubSubProject.getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName"));
		this.wizard.getResourceString("DefaultCfgWizPgThree.qm");
		this.wizard.getResourceString("DefaultCfgWizPgThree.broker");
		this.wizard.getResourceString("DefaultCfgWizPgThree.execgrp");
		// The file is deleted first, and both deletes pass force true; the project delete also
		// removes its contents from disk.
		file.delete(true, mon);
		PubSubProject.delete(true, true, mon);
	}
}

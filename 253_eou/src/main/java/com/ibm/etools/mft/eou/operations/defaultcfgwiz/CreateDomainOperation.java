/*
 * Sets up a local domain connection from the wizard and then tries to connect to it. It finds or
 * creates a workspace server project and saves connection parameters for the local host, the given
 * port and a queue manager named in the wizard's resources. It also registers a domain model. run
 * adapts this to the Eclipse progress-runnable contract.
 */
package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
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

public class CreateDomainOperation implements IRunnableWithProgress {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EouWizard wizard;
	private String port;

	public CreateDomainOperation(EouWizard wz, String port) {
		this.wizard = wz;
		this.port = port;
	}

	/**
	 * A null monitor is replaced so the body need not check for it. InterruptedException passes
	 * through unchanged, any other exception is wrapped in InvocationTargetException, and done
	 * runs in every case.
	 */
	public void run(IProgressMonitor mon) throws InvocationTargetException,
			InterruptedException {

		if (mon == null) {
			// we'll create one in this case
			mon = new NullProgressMonitor();
		}
		mon.beginTask("", 1);

		try {
			createDomain(mon);
		} catch (InterruptedException ie) {
			throw ie;
		} catch (Exception se) {
			throw new InvocationTargetException(se);
		} finally {
			mon.done();
		}
	}

	/**
	 * The project name, the file name and the queue manager name all come from the wizard's
	 * resource strings; the project is opened even if it already existed.
	 */
	private void createDomain(IProgressMonitor mon) throws Exception {

		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		String projectName = wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName");
		IProject PubSubProject = wsroot.getProject(projectName);
		if (!PubSubProject.exists()) {
			PubSubProject = MbdaServerUtil.createNewServerProject(projectName, null, mon);
			if (PubSubProject == null) {
				throw new Exception(wizard.getResourceString("DefaultCfgWiz.projectfailed"));
			}
		}
		PubSubProject.open(mon);

		// Create Domain
		IFile file = PubSubProject.getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName"));
		String qm = this.wizard.getResourceString("DefaultCfgWizPgThree.qm");
		CMPConnectionParameters parms =
			new CMPConnectionParameters("localhost", this.port, qm, null);
		DomainModel model =
			BAElementsModel.getInstance().createDomainModelWith(parms);
		// The model is registered before the parameters are saved and before any connection
		// attempt.
		BAElementsModel.getInstance().addDomainModel(model, true);
		parms.save(file, mon);

		// retry the connection up to 10 times, waiting after each failure
		int i = 0;
		// The post-increment allows at most ten attempts, with i running from 0 to 9. Each thrown
		// failure waits 5 seconds, so thrown failures alone take about 50 seconds, while an
		// attempt that returns without connecting retries at once.
		while (!model.isConnected() && i++ < 10) {
			try {
				model.connectToCMP();
			} catch (Throwable e) {
				// An interrupt during the wait ends the loop with InterruptedException, which run
				// rethrows unwrapped.
				Thread.sleep(5000);
			}
		}

		if (!model.isConnected()) {
			throw new Exception(wizard.getResourceString("DefaultCfgWiz.connectionfailed"));
		}
		
		return;
	}
}

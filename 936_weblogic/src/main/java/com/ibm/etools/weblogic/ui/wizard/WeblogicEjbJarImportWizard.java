/*
 * EJB JAR import wizard variant that runs a WeblogicEjbJarImportOperation for the import. After
 * the inherited finish handling, it creates EJB deployment descriptors for the imported project,
 * using the runtime that the project's server properties target.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.ejb.operations.EJBJarImportDataModel;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarImportOperation;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.wizard.EJBJarImportWizard;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;

public class WeblogicEjbJarImportWizard extends EJBJarImportWizard {

	protected WTPOperation getImportOperation() {
		EJBJarImportDataModel dataModel = (EJBJarImportDataModel)getModel();
		WeblogicEjbJarImportOperation op = new WeblogicEjbJarImportOperation(dataModel);
		return op;
	}
	
	protected void postPerformFinish() throws InvocationTargetException {
		// The inherited post-finish steps run before the descriptors are created.
		super.postPerformFinish();
		
		// let's add the deployment descriptor(s)
		EJBJarImportDataModel dataModel = (EJBJarImportDataModel)getModel();
		CreateEjbDescriptorOperation op = new CreateEjbDescriptorOperation();
		IProject project = dataModel.getProject();
		
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		// The runtime is looked up the same way the descriptor conversion action looks it up:
		// through the project's server properties.
		IRuntime runtime = properties.getRuntimeTarget();
		
		try {
			// A null third argument is passed. Invocation and interruption failures are caught
			// here and not rethrown, so the finish step still completes.
			op.run(project, runtime, null);
		}
		catch(InvocationTargetException ie_) {
			// OK
		}
		catch(InterruptedException ie_) {
			// OK
		}
	}
}

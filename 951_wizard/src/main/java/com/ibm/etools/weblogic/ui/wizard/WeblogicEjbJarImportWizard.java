/*
 * Supplies a WebLogic-specific EJB JAR import operation and extends the post-finish step. After
 * the import it reloads the project's EJB XMI resource, runs the superclass post-finish work, and
 * then creates a WebLogic deployment descriptor for the project's runtime target. The reload comes
 * first, so the later steps work from the freshly loaded resource rather than stale in-memory
 * content.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EJBJarImportDataModel;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarImportOperation;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.wizard.EJBJarImportWizard;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;

public class WeblogicEjbJarImportWizard extends EJBJarImportWizard{

	protected WTPOperation getImportOperation() {
		EJBJarImportDataModel dataModel = (EJBJarImportDataModel) getModel();
    	WeblogicEjbJarImportOperation op = new WeblogicEjbJarImportOperation(dataModel);
		return op;
	}
	
	protected void postPerformFinish() throws InvocationTargetException {
		// unload and reload the ejb xmi resource
		try {
	        IProject proj = getModuleImportDataModel().getProject();
	        EJBNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(proj);
	        Resource resource = ejbRuntime.getEjbXmiResource();
	        
	        // Unloading and then loading with an empty options map discards the in-memory model
	        // and rereads it from storage.
	        resource.unload();
	        resource.load(Collections.EMPTY_MAP);
        } catch (IOException e) {
	        // The IOException is only printed, so the superclass step and descriptor creation
	        // still run.
	        e.printStackTrace();
        }
		super.postPerformFinish();
		// create Weblogic deployment descriptor
		EJBJarImportDataModel dataModel = (EJBJarImportDataModel) getModel();
		CreateEjbDescriptorOperation op = new CreateEjbDescriptorOperation();
		IProject project = dataModel.getProject();
		// get runtime from project
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		// The runtime is passed as-is, so it is null when the project has no runtime target.
		IRuntime runtime = properties.getRuntimeTarget();
		try {
			// Both InvocationTargetException and InterruptedException are swallowed, so the wizard
			// finishes even if descriptor creation fails.
			op.run(project, runtime, null);
    	} catch (InvocationTargetException e1) {
        } catch (InterruptedException e1) {
        }
	}
}

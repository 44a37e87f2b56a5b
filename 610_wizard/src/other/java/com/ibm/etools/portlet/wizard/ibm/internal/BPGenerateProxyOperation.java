/*
 * Runs the wizard step that generates a business-process web service client for a new portlet
 * project. It saves the chosen template name on the target project, then, when the option is
 * enabled and a WSDL path is given, imports the generator project, fills in the Ant properties
 * through BPCommonUtil, launches the build and optionally adds the task-selection event. It
 * returns OK_STATUS on every path; failures are logged or printed.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.IBMPortletWizardPlugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class BPGenerateProxyOperation extends AbstractDataModelOperation  {
	
    /**
     * Key of the persistent project property holding the selected template name, stored on every
     * run.
     */
    public static final QualifiedName BP_TEMPLATENAME_SETTING =
    	new QualifiedName("com.ibm.etools.portlet.wizard.ibm.internal.BPGenerateProxyOperation", "BP_TEMPLATENAME_SETTING"); //$NON-NLS-1$

		
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
	throws ExecutionException {
		

		IProject targetProject = PortletDataModelUtil.getTargetProject(model);
		boolean bp_enable = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_ENABLE");
		String bp_wsdlpath = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH");
		String bp_template = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");

		try {
			// Stored before the enable check, so the template name is saved even when generation
			// is skipped; a failure is logged and execution continues.
			targetProject.setPersistentProperty(BP_TEMPLATENAME_SETTING, bp_template);
		} catch (CoreException e1) {
			IBMPortletWizardPlugin.getLogger().log(Level.SEVERE, "Error while saving the BP template name", e1); //$NON-NLS-1$
		}

		boolean  bp_task = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_TASK");

		BPCommonUtil bpUtil = new BPCommonUtil();

		
		if (bp_enable && bp_wsdlpath != null && bp_wsdlpath.length() > 0) {
	    	
	    	IProject proxygeneratorProject = bpUtil.importBPProxyProject();

	    	File file = new File(bp_wsdlpath);
			URL wsdlUrl = null;
			try {
				// The WSDL path is treated as a local file path and turned into a file URL, which
				// becomes the InitialSelection property.
				wsdlUrl = file.toURI().toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			String scenarioId = "com.ibm.ast.ws.jaxws.creation.ui.jaxwsWebServiceClientJava"; //$NON-NLS-1$
			
			String targetEARProject = PortletDataModelUtil.getTargetEARProject(model);
			
			IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);

			String serverTypeId = null;
			// Two runtime names map to their own server types; any other runtime name uses the
			// last id.
			if (runtime.getName().equals("wps.base.v70")) {
				serverTypeId = "com.ibm.ws.ast.st.v7.server.base.portal"; //$NON-NLS-1$
			} else if (runtime.getName().equals("wps.base.v80")) {
				serverTypeId = "com.ibm.ws.ast.st.v8.server.base.portal"; //$NON-NLS-1$						
			} else {
				serverTypeId = "com.ibm.ws.ast.st.v85.server.base.portal.v8"; //$NON-NLS-1$						
			}

			IFile wsgenXmlFile = null;
			try {
				// The generator project receives the files; the target project and its EAR become
				// the client project names written into the properties.
				wsgenXmlFile = bpUtil.copyClientAntScenarioFiles(scenarioId, wsdlUrl, null, 
				proxygeneratorProject, serverTypeId, targetProject.getName(), targetEARProject, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even if the copy threw, in which case wsgenXmlFile is still null.
			BPCommonUtil.runAntWsgenXmlFile(wsgenXmlFile);

			// The event is only added on the generation path, so BP_TASK has no effect when
			// generation is skipped.
			if(bp_task)
			{
				BPCommonUtil.generateEventforTaskSelection(model);
			}
			
		}
       
    	return OK_STATUS;
	}
	
}

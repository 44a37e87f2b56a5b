/*
 * Runs the business-process step of the portlet wizard. It first saves the chosen template name on
 * the target project. When the feature is enabled and a WSDL path is given, it generates JAX-WS
 * client proxies through an Ant wsgen script built in an imported helper project. Every setting is
 * read from the wizard data model, and the operation reports OK status on every path.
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

public class BPGenerateProxyOperation extends AbstractDataModelOperation {

	/**
	 * Key for the persistent project property that holds the selected template name, qualified by
	 * this class's name.
	 */
	public static final QualifiedName BP_TEMPLATENAME_SETTING = new QualifiedName(BPGenerateProxyOperation.class.getName(), "BP_TEMPLATENAME_SETTING");

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IProject targetProject = PortletDataModelUtil.getTargetProject(model);
		boolean bpEnabled = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_ENABLE");
		String wsdlPath = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH");
		String templateName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
		// The template name is stored even when the feature is disabled; a failure is logged and
		// does not stop the operation.
		try {
			targetProject.setPersistentProperty(BP_TEMPLATENAME_SETTING, templateName);
		} catch (CoreException ce) {
			IBMPortletWizardPlugin.getLogger().log(Level.SEVERE, "Error while saving the BP template name", ce);
		}
		boolean taskProc = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_TASK");
		BPCommonUtil bpUtil = new BPCommonUtil();
		if (bpEnabled) {
			// A null or empty WSDL path skips all proxy generation.
			if (wsdlPath != null && wsdlPath.length() > 0) {
				IProject proxygeneratorProject = bpUtil.importBPProxyProject();

				//generate client proxies
				File file = new File(wsdlPath);
				URL wsdlurl = null;
				try {
					// File.toURI resolves a relative path against the process working directory.
					wsdlurl = file.toURI().toURL();
				}
				catch (MalformedURLException e) {
					e.printStackTrace();
				}

				String scenarioId = "com.ibm.ast.ws.jaxws.creation.ui.jaxwsWebServiceClientJava"; //$NON-NLS-1$
				String targetEARProject = PortletDataModelUtil.getTargetEARProject(model);

				String serverTypeId;
				IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
				// Maps the portal runtime name to a server type id for the client scenario. Any
				// name not listed falls back to the same id as wps.base.v90.
				if (runtime.getName().equals("wps.base.v70")) {
					serverTypeId = "com.ibm.ws.ast.st.v7.server.base.portal"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v80")) {
					serverTypeId = "com.ibm.ws.ast.st.v8.server.base.portal"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v80.was85")) {
					serverTypeId = "com.ibm.ws.ast.st.v85.server.base.portal.v8"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v85")) {
					serverTypeId = "com.ibm.ws.ast.st.v85.server.base.portal"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v90.was85")) {
					serverTypeId = "com.ibm.ws.ast.st.v9.server.base.portal.was85"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v90")) {
					serverTypeId = "com.ibm.ws.ast.st.v9.server.base.portal"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v95.was85")) {
					serverTypeId = "com.ibm.ws.ast.st.v9.server.base.portal.was85.v95"; //$NON-NLS-1$
				}
				else if (runtime.getName().equals("wps.base.v95")) {
					serverTypeId = "com.ibm.ws.ast.st.v9.server.base.portal.v95"; //$NON-NLS-1$
				}	
				else {
					serverTypeId = "com.ibm.ws.ast.st.v9.server.base.portal"; //$NON-NLS-1$
				}

				IFile wsgenXmlFile = null;
				try {
					wsgenXmlFile = bpUtil.copyClientAntScenarioFiles(scenarioId, wsdlurl, null, proxygeneratorProject, serverTypeId, targetProject.getName(), targetEARProject, null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				BPCommonUtil.runAntWsgenXmlFile(wsgenXmlFile);

				//check the Task Processing checkbox
				if (taskProc) {
					// Task-processing event generation only happens inside the WSDL branch, after
					// the Ant run.
					BPCommonUtil.generateEventforTaskSelection(model);
				}
			}
		}


		return OK_STATUS;
	}
}

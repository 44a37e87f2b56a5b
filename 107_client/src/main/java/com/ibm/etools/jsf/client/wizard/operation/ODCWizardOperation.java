/*
 * Copies the ODC runtime jar and its web resources from the resources plugin's install folder into
 * a target project. The constructor sets the runtime version and registers source-to-target
 * mappings. After the copy, the jar's name is passed to updateIgnoreScanningArchives.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class ODCWizardOperation extends JsfWizardOperationBase {

	private static final String ODC_JSF_JAR = "odc-jsf.jar";
	
	private static final String ODC_JSF_PATH = "/runtime/"+ODC_JSF_JAR;
	
	private static final String RESOURCE_DIR = "/resources";
	
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.jwl.resources";
	
	
	public ODCWizardOperation() {
		setRuntimeVersion(getPluginVersion(RUNTIME_PLUGIN));
		String installLoc = ODCWizardUtil.getInstallLocation(RUNTIME_PLUGIN);
		// If the plugin location is unknown, no mappings are added, but the runtime version is
		// still set above.
		if(installLoc!=null){
		IPath installLocation = new Path(installLoc);
		
		// Add library for ODC
		addWizardDirectoryMapping(installLocation.append("client.runtime/"+ODC_JSF_PATH).toOSString(), "/WEB-INF/lib");
		
		// Add resources for ODC
		addWizardDirectoryMapping(installLocation.append("client.runtime/"+RESOURCE_DIR).toOSString(), "/");
		}
	}
	
	public boolean isCorrectOperation() {
		return true;
	}
	/**
	 * The super call runs first so that the base copy step finishes before the jar is handled.
	 */
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		super.doAfterResourceCopy(monitor);
		IProject proj = getTargetProject();
		updateIgnoreScanningArchives(proj,ODC_JSF_JAR);				
	}	
}

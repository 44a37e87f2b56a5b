/*
 * Sets up a JSF wizard operation that copies the RTE resources, two runtime jars and the tag
 * library files from the resources plugin's install folder into a target project. Mappings are
 * registered only when that folder is found, but the runtime version is set either way. After the
 * base class finishes its copy step, each jar name is passed to updateIgnoreScanningArchives.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class RTEWizardOperation extends JsfWizardOperationBase {

	private static final String DOC_EDITOR_JAR = "DocEditor.jar";
	private static final String RTE_JAR = "rte.jar";

	private static final String DOC_EDITOR_PATH = "rte/runtime/"+DOC_EDITOR_JAR;
	private static final String RTE_PATH = "rte/runtime/"+RTE_JAR;
	
	private static final String RESOURCE_DIR = "rte/resources";
	private static final String TLD = "rte/tld";
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.jwl.resources";
	
	public RTEWizardOperation() {
		String installLoc = ODCWizardUtil.getInstallLocation(RUNTIME_PLUGIN);
		
		// A null location leaves this operation with no mappings, so nothing is copied.
		if(installLoc!=null){
			IPath installLocation = new Path(installLoc);
			
			// Add resources for RTE
			addWizardDirectoryMapping(installLocation.append(RESOURCE_DIR).toOSString(), "");		

			// Add libraries for RTE
			addWizardDirectoryMapping(installLocation.append(DOC_EDITOR_PATH).toOSString(), "/WEB-INF/lib");
			// Each jar is mapped as a single file path, and both go into /WEB-INF/lib.
			addWizardDirectoryMapping(installLocation.append(RTE_PATH).toOSString(), "/WEB-INF/lib");
			
			// TLD
			addWizardDirectoryMapping(installLocation.append(TLD).toOSString(), "/WEB-INF/tld");
			
		}
		setRuntimeVersion(getPluginVersion(RUNTIME_PLUGIN));		
	}

	public boolean isCorrectOperation() {
		return true;
	}
	
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		super.doAfterResourceCopy(monitor);
		IProject proj = getTargetProject();
		// This is called once per jar name because each jar was mapped and copied separately.
		updateIgnoreScanningArchives(proj,RTE_JAR);		
		updateIgnoreScanningArchives(proj,DOC_EDITOR_JAR);		
	}

}

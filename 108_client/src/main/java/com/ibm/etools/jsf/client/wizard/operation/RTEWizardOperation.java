/*
 * Sets up a wizard operation that maps three folders under the plugin's install location:
 * rte/resources to the web root, rte/runtime to /WEB-INF/lib and rte/tld to /WEB-INF/tld. It also
 * records the plugin version as the runtime version. Nothing here depends on the target project,
 * so the mappings are fixed once the object is constructed.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class RTEWizardOperation extends JsfWizardOperationBase {

    private static final String RUNTIME_DIR = "rte/runtime";
    private static final String RESOURCE_DIR = "rte/resources";
    private static final String TLD = "rte/tld";
    
    private static final String PLUGIN_ID = "com.ibm.etools.jsf.client";
    
    /**
     * Constructor
     */
    public RTEWizardOperation() {
        // set shared wizard resource mapping
        String installLocation = ODCWizardUtil.getInstallLocation(PLUGIN_ID);
        // If the install location is unknown, no mapping is added, but the runtime version below
        // is still set.
        if (installLocation != null) {
            IPath installPath = new Path(installLocation);
            addWizardDirectoryMapping(installPath.append(RESOURCE_DIR).toOSString(), "");
            addWizardDirectoryMapping(installPath.append(RUNTIME_DIR).toOSString(), "/WEB-INF/lib");
            addWizardDirectoryMapping(installPath.append(TLD).toOSString(), "/WEB-INF/tld");
        }
        
        setRuntimeVersion(getPluginVersion(PLUGIN_ID));
    }

    public boolean isCorrectOperation() {
        // always use this operation
        return true;
    }
}

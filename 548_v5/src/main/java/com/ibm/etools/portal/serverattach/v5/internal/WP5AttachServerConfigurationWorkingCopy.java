/*
 * Working-copy variant of WP5AttachServerConfiguration. It inherits all loading, saving and WPS
 * settings unchanged and adds only a reference to the server configuration working copy it serves.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.serverattach.internal.IAttachServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class WP5AttachServerConfigurationWorkingCopy extends WP5AttachServerConfiguration implements IAttachServerConfigurationWorkingCopy,
    IServerConfigurationDelegate {
   

    /**
     * Set only by initialize, and null until that call.
     */
    protected IServerConfigurationWorkingCopy workingCopy;

    
    public WP5AttachServerConfigurationWorkingCopy() {	
    	super();

    }

    public void initialize(IServerConfigurationWorkingCopy workingCopy) {
    
    	// Keeps the caller's working copy as given, replacing any earlier one.
    	this.workingCopy = workingCopy;
    }

   public void importFromPath(IPath path, IProgressMonitor monitor) {	   
	   
   }
  
   public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor) {
	
  }

            

    public void setDefaults() {

    }

    public void handleSave(byte kind, IProgressMonitor monitor) {
    	
    }
    
        
}

package com.ibm.etools.team.sclm.bwb.plugin;

import com.ibm.ftt.common.team.integration.DefaultTeamResourceInfo;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * A class to hold specifc Team information about resources
 * that have been put under local team control
 */
public class SclmTeamResourceInfo extends DefaultTeamResourceInfo {

    /**
     * The resource is held as a plain Object; getIdentifier expects an IResource.
     */
    public SclmTeamResourceInfo(Object resource) {
        super(resource);
    }
	 
    /**
     * @see com.ibm.ftt.common.team.integration.DefaultTeamResourceInfo#getIdentifier()
     * 
	 * Returns the full path of the file.  Useful for files under Team Control.
	 */
	@Override
	public String getIdentifier() {
	    // Returns null when the resource is null or is not an IResource, instead of throwing.
	    try {
            IResource r = (IResource) resource;
            if (r == null) return null;
            return r.getFullPath().toString();
	    } catch (ClassCastException e) {
	        return null;
        }
	}
	    
    /**
     * No remote sandbox path is kept: the getter always returns null and the setter ignores its
     * argument.
     */
    public IPath getRemoteSandboxPath() {
        return null;
    }
    public void setRemoteSandboxPath(IPath remoteSandboxPath) {
        // do nothing
    }
}

package com.ibm.etools.team.sclm.bwb.plugin;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.common.team.integration.IModelProxy;
import com.ibm.ftt.common.team.integration.IModelResourceInfo;
import com.ibm.ftt.common.team.integration.ModelProxyFactory;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class SclmUtil {

    /**
     * Lazily created singleton; the check in getInstance is unsynchronized, so concurrent first
     * calls can each create an instance.
     */
    private static SclmUtil sclmUtil=null;
    /**
     * Backslash-escaped so the parentheses match literally when used as regular expressions.
     */
    public static final String PRINT_ELEMENT_ACTION_ID = "118";
    
    public static final String LPAREN_REGEX = "\\(";
    public static final String RPAREN_REGEX = "\\)";
	
	public static SclmUtil getInstance() {
		if (sclmUtil==null) {
            sclmUtil = new SclmUtil();
        }
		return sclmUtil;
	}
	
	/*
	 *  Adds an entry for the underlying edit file for this reference into Eclipse's resource
	 *  provider.
	 */
    public void registerResource(SclmMember resource) throws CoreException {
    	// The edit file found here is both stored in the team info and turned into the physical
    	// resource that is registered.
    	IResource efsResource = ResourceOperations.findRemoteEditFile(resource);
        SclmTeamResourceInfo info = new SclmTeamResourceInfo(efsResource);
        
        IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("eclipse");
        // The cast assumes the "eclipse" factory is an EclipsePhysicalResourceFactory; any other
        // type fails with ClassCastException.
        IPhysicalResource pRes = ((EclipsePhysicalResourceFactory)factory).createPhysicalResource(efsResource);
        
        // When no physical resource can be created nothing is registered and no error is reported.
        if (pRes != null) {
            IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
            IModelResourceInfo rdzResourceInfo  = modelProxy.getResourceInfo(pRes);
            // If this is a shared resource then it has already been registered,
            //    we need to unregister it in order to pick up the efsResource.
            if (rdzResourceInfo.getSharedResource() != null) {
                unregisterResource(resource);
            }
            // The same info object is checked again after the disconnect; registration happens
            // only if it now reports no shared resource.
            if (rdzResourceInfo.getSharedResource() == null) {
                modelProxy.registerResource(rdzResourceInfo, info);
            }
        }
    }

    /**
     * Removes the entry for the underlying edit file for this reference from Eclipse's resource
     * provider.
     */
    public void unregisterResource(SclmMember reference) throws CoreException {
    	// Performs the same lookup as registerResource so the disconnect targets the same physical
    	// resource.
    	IResource efsResource = ResourceOperations.findRemoteEditFile(reference);
        // Tell the provider to disconnect the resource
        IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("eclipse");
        IPhysicalResource pResource = ((EclipsePhysicalResourceFactory)factory).createPhysicalResource(efsResource);
        IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
        IModelResourceInfo rdzResourceInfo  = modelProxy.getResourceInfo(pResource);
        modelProxy.disconnectResource(rdzResourceInfo);
    }

    /**
     * Disconnects the given data set member from the SCLM model proxy.
     */
    public void unregisterResource(IZOSDataSetMember member) throws CoreException {
    	IModelProxy modelProxy = ModelProxyFactory.getSingleton().getModelProxy("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider");
        IModelResourceInfo rdzResourceInfo  = modelProxy.getResourceInfo(member);
        modelProxy.disconnectResource(rdzResourceInfo);
    }
    
}

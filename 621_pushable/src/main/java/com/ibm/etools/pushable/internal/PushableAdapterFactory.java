/*
 * Adapts local pushable resources or workspace resources to their IResource, to their
 * LocalPushableResource, or to a remote counterpart. The remote lookup goes through the project's
 * LocalPushableProject and requires the resource to be mapped. It then passes the project host and
 * the resource name to the delegate registered under the resource's id in
 * PushableProviderManager.map.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.IPushableAdapterDelegate;
import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;

public class PushableAdapterFactory implements IAdapterFactory {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
	
		//don't yet deal with invalid pushable resources
		IResource resource;
		// A LocalPushableResource is unwrapped to its workspace resource; any other adaptable
		// object is taken to be an IResource itself.
		if(adaptableObject instanceof LocalPushableResource) {
			resource = ((LocalPushableResource)adaptableObject).getResource(); 
		} else {
			resource = (IResource)adaptableObject;
		}
		// IResource requests are answered before any project lookup, so they succeed even for
		// projects without a pushable project.
		if(IResource.class.equals(adapterType)){
			return resource;
		}
		
		try {
			LocalPushableProject lpProject = PushableProjectManager.getLocalPushableProject(resource.getProject());
			if(lpProject==null){
				return null;
			}
			LocalPushableResource lpResource = lpProject.findPushableResource(resource);
		
			// This is returned before the mapping check, so the result may be null or an unmapped
			// resource.
			if(LocalPushableResource.class.equals(adapterType))
				return lpResource;
			// Only mapped resources get a remote counterpart; an unmapped or unknown resource
			// yields null.
			if(lpResource==null || !lpResource.isMapped())
				return null;
			
			String id = lpResource.getId();
			String name = lpResource.getName();
			String host = lpProject.getHost();
			
			return getPushableRemoteResource(id,host,name);
		} catch (CoreException e){
			e.printStackTrace();
			return null;
		}
	}
	
	public static PushableRemoteResource getPushableRemoteResource(String id,String host, String name){
		// An unknown id, or a null host or name, returns null without asking any delegate.
		IPushableAdapterDelegate delegate = PushableProviderManager.map.get(id);
		if(delegate==null || host==null || name==null)
			return null;
		return delegate.getPushableRemoteResource(host,name);
	}
	
	/**
	 * Same lookup as the name-based overload, but passes a provider-specific object instead of a
	 * name.
	 */
	public static PushableRemoteResource getPushableRemoteResource(String id,String host, Object internalObject){
		IPushableAdapterDelegate delegate = PushableProviderManager.map.get(id);
		if(delegate==null || host==null || internalObject==null)
			return null;
		return delegate.getPushableRemoteResource(host,internalObject);
	}

	
	/**
	 * Must list every type that getAdapter answers, because the adapter manager uses this list to
	 * decide which requests reach the factory.
	 */
	public Class[] getAdapterList() {
		return new Class[] {PushableRemoteResource.class,IResource.class,LocalPushableResource.class}; 		
	}
}

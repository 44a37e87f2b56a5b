/*
 * Turns a module artifact into an IWDHttpLaunchable, but only when the server type ID starts with
 * "com.ibm.iwd" and the artifact's module type is "iwd.app". In every other case it returns null
 * and writes a level-4 trace message if error tracing is on. IWDLaunchableClient accepts only this
 * launchable type, so this delegate decides which artifacts can be run on an IWD server.
 */
package com.ibm.etools.iwd.ui.internal.delegates;

import com.ibm.etools.iwd.ui.internal.debug.UITracer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;

/**
 * Adapts IModuleArtifact to a launchable object.
 *
 */
public class IWDLaunchableAdapterDelegate extends LaunchableAdapterDelegate
{
	/**
	 * Most recently created launchable, reused for repeat requests on an equal artifact.
	 */
	protected IWDHttpLaunchable http_;

    public Object getLaunchable(IServer server, IModuleArtifact deployableObject) throws CoreException {
    	if (server != null && deployableObject != null) {
    		
    		String id = server.getServerType().getId();
    		if (!id.startsWith("com.ibm.iwd")){
    			if (UITracer.getDefault().ErrorTracingEnabled) {
    	    		UITracer.getDefault().traceMethod(4, "IWDLaunchableAdapterDelegate", "getLaunchable()", "Server type is not IWD.");
    			}
    			return null;
    		}

    		IModule module = deployableObject.getModule();
    		if (module == null) {
    			if (UITracer.getDefault().ErrorTracingEnabled) {
    	    		UITracer.getDefault().traceMethod(4, "IWDLaunchableAdapterDelegate", "getLaunchable()", "Module from deployableObject is null.");
    			}
    			return null;
    		}
        	
    		IModuleType mType = module.getModuleType();
    		if (mType != null && "iwd.app".equals(mType.getId())) {
    			// A new launchable is made only when the artifact differs by equals, so repeated
    			// requests for one artifact get the same object.
    			if (http_ == null || !http_.deployableObject_.equals(deployableObject)) {
        			http_ = new IWDHttpLaunchable(deployableObject);
    			}
    			return http_;
    		}

    		if (UITracer.getDefault().ErrorTracingEnabled) {
	    		UITracer.getDefault().traceMethod(4, "IWDLaunchableAdapterDelegate", "getLaunchable()", "Module type is not correct.");
    		}
    		return null;
    	}
    	
		if (UITracer.getDefault().ErrorTracingEnabled) {
    		UITracer.getDefault().traceMethod(4, "IWDLaunchableAdapterDelegate", "getLaunchable()", "server or deployableObject is null.");
		}
        return null;
    }
}

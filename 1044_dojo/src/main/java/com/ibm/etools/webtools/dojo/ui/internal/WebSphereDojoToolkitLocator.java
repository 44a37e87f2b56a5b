/*
 * Resolves the Dojo toolkit folder for a project's target runtime. If that runtime's server
 * runtime has feature pack "WEB2FEP" installed, the pack's ajax-rt_1.X content path is returned.
 * Otherwise the runtime stub locations are tried in array order, and the first one with an
 * existing web2fep/ajax-rt_1.X folder wins; if none has it, the result is null.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.internal.IDojoResourcesLocator;
import com.ibm.etools.webtools.rpcadapter.websphere.internal.facets.Web2FeaturePackFacetUtil;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

public class WebSphereDojoToolkitLocator implements IDojoResourcesLocator {
	// runtime stub ids, searched in this order
	private static final byte[] RUNTIME_STUBS = new byte[] 
	        	{
					37, 
					33, 
					24, 
					1				
				}; 

	
	public IPath getDojoSourceFolder(IRuntime projectTargetRuntime) {	
		IPath path = null;
		
		if (projectTargetRuntime != null) {
			org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil.getRuntime(projectTargetRuntime);

			if (WASRuntimeUtil.isFeaturePackInstalled(serverRuntime, "WEB2FEP")) {
				IPath dojoPath = Web2FeaturePackFacetUtil.getWeb20FeaturePackContent(serverRuntime,"ajax-rt_1.X");	
				// This is returned even when it is null, so the stub search below is skipped
				// whenever the feature pack is installed.
				return dojoPath;
			}
		}
		
		for (byte byteInt : RUNTIME_STUBS) {
			IPath wasRuntimeStubLoc = WASRuntimeLocator.getRuntimeStubLocation(byteInt, false);
			
			if (wasRuntimeStubLoc != null) {
				path = wasRuntimeStubLoc.append("web2fep").append("ajax-rt_1.X");
				File dojoFolder = path.toFile();
				if (dojoFolder != null && dojoFolder.exists())
					return path;
			} 
			
			// Reset on each miss so that a failed last stub yields null rather than a folder that
			// does not exist.
			path = null;
		}

		return path;
	}
}

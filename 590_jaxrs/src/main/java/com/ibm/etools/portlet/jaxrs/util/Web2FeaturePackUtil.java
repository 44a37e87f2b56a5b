package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.Version;

public class Web2FeaturePackUtil 
{
	
	/** Identifier for the WAS Web 2.0 feature pack */
	public static String WEB20FEP_ID = "web2fep";
	
	/** Identifier for the WAS Web 2.0 mobile feature pack */
	public static String WEB20MOBILEFEP_ID = "WEB2MOBILE";
	
	/* cached version */
	protected static Version version = null;
	
	
		/**
		 * Returns version of web.20fep.
		 */
		protected static Version isWeb20FepInstalled(IRuntime runtime) {
			if (runtime == null)
				return null;
	
			String id = runtime.getProperty("id");
			org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
			if (rt == null)
				return null;
	
			// If runtime is a stub, return the cached version
			if (rt.isStub())
				return version;

			boolean isWeb20FPInstalled = WASRuntimeUtil.isFeaturePackInstalled(rt,WEB20FEP_ID);
			boolean isWeb20MobileFPInstalled = WASRuntimeUtil.isFeaturePackInstalled(rt,WEB20MOBILEFEP_ID);

			String prodVersion = "";
			// The mobile feature pack's version takes precedence when both packs are installed.
			if(isWeb20MobileFPInstalled) {
				prodVersion = WASRuntimeUtil.getWASProductVersion(rt,WEB20MOBILEFEP_ID);
			} else if(isWeb20FPInstalled){
				prodVersion = WASRuntimeUtil.getWASProductVersion(rt,WEB20FEP_ID);
			}

			// When no version is found, the earlier cached value is returned unchanged rather than
			// null.
			if (prodVersion != null && !prodVersion.equals(""))
				version = new Version(prodVersion);
			return version;
		}



}

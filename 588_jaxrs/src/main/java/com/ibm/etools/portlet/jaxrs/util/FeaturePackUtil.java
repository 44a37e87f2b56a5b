package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FeaturePackUtil extends Web2FeaturePackUtil {
	
	public static int getJaxRsVersion(IRuntime runtime) {
		int jaxrsVersion = 0;
		// for FeP runtime
		isWeb20FepInstalled(runtime);			
		if (LibraryProviderUtil.isWeb20FePMobile1100orHigher(version)) {
			jaxrsVersion = 2;
		} else if (LibraryProviderUtil.isWeb20FeP1011orHigher(version) || LibraryProviderUtil.isWeb20FeP101orHigher(version)) {
			jaxrsVersion = 1;
		}
		// Stays 0 when no supported feature pack level matches.
		return jaxrsVersion;
	}
}

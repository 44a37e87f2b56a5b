/*
 * Adds the IBM JAX-RS jars to a library definition from a non-stub version 8.0 server runtime that
 * has a Web 2.0 or mobile feature pack. addJars reads that pack's product version and compares it
 * with a minimum chosen by the jars version given to the constructor. When the minimum is met, it
 * sets the inherited featurePackInstalled flag. It then adds the jars from the runtime location.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.Version;

public class WAS8JAXRSLibraryDefinition extends AbstractWAS8JAXRSLibraryDefinition {
	
	public WAS8JAXRSLibraryDefinition() {
		super();
	}

	public WAS8JAXRSLibraryDefinition(int jarsVersion) {
		super(jarsVersion);
	}

	protected boolean isStub() {
		return false;
	}

	protected void addJars(IRuntime rt) throws Exception {
		IPath location = rt.getLocation();
		if (WASRuntimeUtil.isWASv80Runtime(rt)) {
			boolean isWeb20FPInstalled = WASRuntimeUtil
					.isFeaturePackInstalled(rt,
							"web2fep");
			boolean isWeb20MobileFPInstalled = WASRuntimeUtil
					.isFeaturePackInstalled(rt,
							"WEB2MOBILE");
			if (!rt.isStub()) {
				String productVersion = "";
				// If both packs are installed, the Web 2.0 pack's version is used; with neither,
				// productVersion stays empty and no jars are added.
				if (isWeb20FPInstalled) {
					productVersion = WASRuntimeUtil.getWASProductVersion(rt,
							"web2fep");
				} else if (isWeb20MobileFPInstalled) {
					productVersion = WASRuntimeUtil.getWASProductVersion(rt,
							"WEB2MOBILE");
				}

				if (productVersion != null && !productVersion.equals("")) {
					Version version = new Version(productVersion);
					// Jars version 0 and 1 each pick a Web 2.0 check; any other value, such as 2,
					// picks the mobile check.
					if (getJarsVersion() == 0) {
						if (LibraryProviderUtil.isWeb20FeP101orHigher(version)) {
							featurePackInstalled = true;
						}
					} else if (getJarsVersion() == 1) {
						if (LibraryProviderUtil.isWeb20FeP1011orHigher(version)) {
							featurePackInstalled = true;
						}
					} else {
						if (LibraryProviderUtil.isWeb20FePMobile1100orHigher(version)) {
							featurePackInstalled = true;
						}
					}
					// Jars are added whenever a version string was found, even if no check above
					// set the flag.
					addIBMJars(location);
				}
			}
		}
	}

}

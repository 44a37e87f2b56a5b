package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.Version;

public class WAS61JAXRSLibraryDefinition extends AbstractWAS61JAXRSLibraryDefinition {

	/**
	 * Default constructor
	 */
	public WAS61JAXRSLibraryDefinition() {
		super();
	}

	public WAS61JAXRSLibraryDefinition(int jarsVersion) {
		super(jarsVersion);	
	}
	
	/**
	 * This method is designed to detect if the given runtime is a stub, the default implementation always returns false, if need to test it against stubs, need to modify this method 
	 */
	protected boolean isStub() {
		return false;
	}
	/**
	 * This class is the definition used by WAS 6.1 runtimes for JAXRS library. IBM specific JAR files should be detected as well and added as additional libraries. 
	 */
	protected void addJars(IRuntime rt) throws Exception {
		IPath location = rt.getLocation();
		// Only WAS 6.1 runtimes receive jars; any other runtime adds nothing.
		if (WASRuntimeUtil.isWASv61Runtime(rt)) {
			boolean isWeb20FPInstalled = WASRuntimeUtil.isFeaturePackInstalled(rt, "web2fep");
			boolean isWeb20MobileFPInstalled = WASRuntimeUtil.isFeaturePackInstalled(rt, "WEB2MOBILE");
			
			if(!rt.isStub()){
				// Stays empty when neither feature pack is installed, so no IBM jars are added.
				// When both are present, the web2fep version is used.
				String productVersion = "";
				if(isWeb20FPInstalled)
					productVersion = WASRuntimeUtil.getWASProductVersion(rt, "web2fep");
				else if(isWeb20MobileFPInstalled)
					productVersion = WASRuntimeUtil.getWASProductVersion(rt, "WEB2MOBILE");
				
				// The product version must parse as an OSGi version; a malformed string throws
				// here.
				if ((productVersion != null) && (!productVersion.equals(""))) {						
					Version version = new Version(productVersion);
					
					// Jars version 0 and 1 each check their own minimum feature pack level; any
					// other value checks the mobile feature pack level.
					if(getJarsVersion()== 0){
						if(LibraryProviderUtil.isWeb20FeP101orHigher(version))
							featurePackInstalled = true;
					} else if(getJarsVersion()== 1) {
						if(LibraryProviderUtil.isWeb20FeP1011orHigher(version))
							featurePackInstalled = true;
					}
					else if(LibraryProviderUtil.isWeb20FePMobile1100orHigher(version))
						featurePackInstalled = true;
					
					// Runs whenever a version was found, even when the level check failed and
					// featurePackInstalled stays unchanged.
					addIBMJars(location);
				}
			}
			
		}
	}

}

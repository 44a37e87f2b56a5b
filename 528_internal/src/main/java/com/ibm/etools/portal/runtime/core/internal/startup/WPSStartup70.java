/*
 * Supplies the 7.0 portal settings to the shared startup job: default id wps.base.v70, the v70
 * portal runtime type, the 7.0 locator, a server stub from WASRuntimeLocator, and the
 * portal_v70_stub directory.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import org.eclipse.core.runtime.IPath;

public class WPSStartup70 extends AbstractWPSStartup {

	public WPSStartup70() {
		super();
	}

	@Override
	protected String getDefaultId() {
		return "wps.base.v70";
	}

	@Override
	protected String getRuntimeTypeId() {
		return "com.ibm.ws.ast.st.runtime." + "v70" + ".portal";
	}
	
	@Override
    protected AbstractWPSTestEnvironmentLocator getTestEnvironmentLocator() {
		return new WPSTestEnvironmentLocator70();
    }
	
	@Override
    protected IPath getWASStub() {
		return WASRuntimeLocator.getRuntimeStubLocation((byte) 37, false);
	}
	
	@Override
    protected IPath getWPSStub() {
		return getStub("portal_v70_stub");
	}
}

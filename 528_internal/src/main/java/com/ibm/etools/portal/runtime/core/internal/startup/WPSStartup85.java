/*
 * Supplies the 8.5 portal settings to the shared startup job: default id wps.base.v85, the v85
 * portal runtime type, the 8.5 locator, a server stub from WASRuntimeLocator, and the
 * portal_v85_stub directory.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import org.eclipse.core.runtime.IPath;

public class WPSStartup85 extends AbstractWPSStartup {

	public WPSStartup85() {
		super();
	}

	@Override
	protected String getDefaultId() {
		return "wps.base.v85";
	}

	@Override
	protected String getRuntimeTypeId() {
		return "com.ibm.ws.ast.st.runtime." + "v85" + ".portal";
	}
	
	@Override
    protected AbstractWPSTestEnvironmentLocator getTestEnvironmentLocator() {
		return new WPSTestEnvironmentLocator85();
    }
	
	@Override
    protected IPath getWASStub() {
		return WASRuntimeLocator.getRuntimeStubLocation((byte) 45, false);
	}

	@Override
    protected IPath getWPSStub() {
		return getStub("portal_v85_stub"); 
	}
}

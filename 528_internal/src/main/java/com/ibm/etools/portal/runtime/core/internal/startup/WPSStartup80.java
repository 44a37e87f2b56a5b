/*
 * Supplies the 8.0 portal settings to the shared startup job: default id wps.base.v80, the v80
 * portal runtime type, the 8.0 locator, a server stub from WASRuntimeLocator, and the
 * portal_v80_stub directory.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import org.eclipse.core.runtime.IPath;

public class WPSStartup80 extends AbstractWPSStartup {

	public WPSStartup80() {
		super();
	}

	@Override
	protected String getDefaultId() {
		return "wps.base.v80";
	}

	@Override
	protected String getRuntimeTypeId() {
		return "com.ibm.ws.ast.st.runtime." + "v80" + ".portal";
	}

	@Override
    protected AbstractWPSTestEnvironmentLocator getTestEnvironmentLocator() {
		return new WPSTestEnvironmentLocator80();
    }

	@Override
    protected IPath getWASStub() {
		return WASRuntimeLocator.getRuntimeStubLocation((byte) 41, false);
	}

	@Override
    protected IPath getWPSStub() {
		return getStub("portal_v80_stub");
	}
}

/*
 * Supplies the startup settings for the 8.0 portal on the v85 server runtime type: id
 * wps.base.v80.was85, its own locator, the same server stub code as WPSStartup85, and the
 * portal_v80_stub directory.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import org.eclipse.core.runtime.IPath;

public class WPSStartup80_WAS85 extends AbstractWPSStartup{
	
	public WPSStartup80_WAS85() {
		super();
	}

	@Override
	protected String getDefaultId() {
		return "wps.base.v80.was85";
	}

	@Override
	protected String getRuntimeTypeId() {
		return "com.ibm.ws.ast.st.runtime.v85.v8.portal";
	}
	
	@Override
    protected AbstractWPSTestEnvironmentLocator getTestEnvironmentLocator() {
		return new WPSTestEnvironmentLocator80onWAS85();
    }
	
	@Override
    protected IPath getWASStub() {
		return WASRuntimeLocator.getRuntimeStubLocation((byte) 45, false);
	}

	@Override
    protected IPath getWPSStub() {
		return getStub("portal_v80_stub");  
	}
}

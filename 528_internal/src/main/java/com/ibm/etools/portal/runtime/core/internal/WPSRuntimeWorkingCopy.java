/*
 * Edits a portal runtime through a server working copy: the IRuntimeWorkingCopy set in initialize
 * receives the stub flag, and the location is stored as the wps-location attribute. On save,
 * handleSave may give a v70 or v80 runtime its default id, then marks it as a test environment or
 * a stub depending on its location.
 */
package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portal.runtime.core.internal.startup.AbstractWPSTestEnvironmentLocator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.RuntimeWorkingCopy;

public class WPSRuntimeWorkingCopy extends WPSRuntime {
	protected IRuntimeWorkingCopy wc;

	protected static final String PROP_ID = "id";

	/**
	 * Must run before setIsStub or handleSave, which dereference wc.
	 */
	public void initialize(IRuntimeWorkingCopy runtime) {
		wc = runtime;
	}

	public void setDefaults() {  
		setIsStub(false);
	}

	public void setIsStub( boolean isStub ) {
		wc.setStub(isStub);
	}

	public void handleSave(byte id, IProgressMonitor monitor) {
		// see if the env is real or fake
		String typeId = getRuntime().getRuntimeType().getId();
		String defaultId = null;
		if( typeId.equals(WPSRuntimeLocator.PORTAL_V70_TYPEID))
			defaultId = WPSRuntimeLocator.PORTAL_V70_ID;
		else if( typeId.equals(WPSRuntimeLocator.PORTAL_V80_TYPEID))
			defaultId = WPSRuntimeLocator.PORTAL_V80_ID;
		
		// The id is changed only when it differs from the default, no runtime already holds the
		// default id, and the working copy is the server core's RuntimeWorkingCopy.
		if( !getRuntime().getId().equals(defaultId) 
		    && ServerCore.findRuntime(defaultId) == null 
		    && wc instanceof RuntimeWorkingCopy) {
			RuntimeWorkingCopy workingCopy = (RuntimeWorkingCopy) wc;
			// change the wc id to be default
			workingCopy.setAttribute(PROP_ID, defaultId);
		}
		
		if(WPSRuntimeLocator.getIsRuntimeExists(getWpsLocation(),typeId)) {
			// do nothing
		} 
		// Both branches clear WPSRuntimeLocator's cache so lookups see the new stub state.
		if(AbstractWPSTestEnvironmentLocator.isTestEnvironment(getWpsLocation())) {
			setIsStub(false);
			wc.setStub(false);
			setTestEnvironment(true);
			WPSRuntimeLocator.setRuntimeLocationDirty();
		} else {
			setIsStub(true);
			wc.setStub(true);
			setTestEnvironment(false);
			WPSRuntimeLocator.setRuntimeLocationDirty();
		}
		
		getVMInstall();
	}

	public void setWPSLocation(IPath path) {
		if (path == null) {
			setAttribute("wps-location", (String) null);
		} else {
			setAttribute("wps-location", path.toString());
		}

	}
}

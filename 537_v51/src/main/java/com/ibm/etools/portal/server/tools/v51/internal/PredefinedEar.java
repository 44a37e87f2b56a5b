/*
 * Stub IPredefinedEAR that reports no EAR path, never asks to be enabled and ignores the server it
 * is given.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import com.ibm.etools.websphere.tools.v51.model.IPredefinedEAR;

import org.eclipse.wst.server.core.IServer;

public class PredefinedEar implements IPredefinedEAR {


	public String getPredefinedEARPath() {
		return null;
	}

	public boolean shouldEnable() {
		return false;
	}

	public void setServer(IServer s) {		
	}

}

/*
 * Supplies a launchable only for a web resource whose module is a web module, on a server whose
 * delegate is a WP5AttachServer; every other combination yields null.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.ILaunchable;
import com.ibm.wtp.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.wtp.server.core.model.IModuleObject;
import com.ibm.wtp.server.core.util.NullLaunchable;
import com.ibm.wtp.server.j2ee.IWebModule;
import com.ibm.wtp.server.j2ee.WebResource;

public class PortalAttachLaunchableAdapterDelegate implements ILaunchableAdapterDelegate {

	/**
	 * @see com.ibm.wtp.server.core.model.ILaunchableAdapterDelegate#getLaunchable(com.ibm.wtp.server.core.IServer, com.ibm.wtp.server.core.model.IModuleObject)
	 */
	public ILaunchable getLaunchable(IServer server, IModuleObject moduleObject) {
		if( server == null || server.getDelegate() == null )
			return null;
		if( !(server.getDelegate() instanceof WP5AttachServer))
			return null;
		if( !(moduleObject instanceof WebResource) )
			return null;
		if( !(moduleObject.getModule() instanceof IWebModule))
			return null;
		// A NullLaunchable is returned rather than one tied to a URL; if creating it throws, null
		// is returned.
		try {
			return new NullLaunchable();
		} catch( Exception ex ) {
		}
		return null;
	}
}

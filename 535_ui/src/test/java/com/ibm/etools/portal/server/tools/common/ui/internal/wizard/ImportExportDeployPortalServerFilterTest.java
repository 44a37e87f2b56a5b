/*
 * Checks which servers the import/export deployment filter lets through, using proxies whose only
 * answers are the type id.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.junit.Test;

/** Only servers whose type id names a portal are offered for import/export deployment. */
public class ImportExportDeployPortalServerFilterTest {

	/**
	 * A null typeId gives a server whose getServerType returns null; every other method of either
	 * proxy also returns null.
	 */
	private static IServer server(final String typeId) {
		final IServerType type = typeId == null ? null : (IServerType) Proxy.newProxyInstance(IServerType.class.getClassLoader(),
				new Class[] { IServerType.class }, (p, m, a) -> "getId".equals(m.getName()) ? typeId : null);
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class[] { IServer.class },
				(p, m, a) -> "getServerType".equals(m.getName()) ? type : null);
	}

	@Test
	public void portalServerTypesPass() {
		ImportExportDeployPortalServerFilter filter = new ImportExportDeployPortalServerFilter();
		assertTrue(filter.includeServer(server("com.ibm.ws.ast.st.v61.server.base.portal")));
		assertFalse(filter.includeServer(server("org.eclipse.jst.server.tomcat.90")));
		// A server without a type and a null server are both refused, as is a non-portal type id.
		assertFalse(filter.includeServer(server(null)));
		assertFalse(filter.includeServer(null));
	}
}

/*
 * Chooses what to launch for a deployable object on a server. Servers that are not WeblogicServer
 * get null. The object's own type is tested first: WeblogicDeployableObject and EJBBean get the
 * test-client launchable, and WebResource gets a web launchable for its URI. Only when none of
 * these match does the deployable's type decide, where EJB and enterprise application deployables
 * also get the test client.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.application.ui.servers.EnterpriseApplicationDeployable;
import com.ibm.etools.ejb.ui.servers.EJBDeployable;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.j2ee.EJBBean;
import com.ibm.etools.server.j2ee.WebResource;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WeblogicLaunchableAdapterDelegate implements ILaunchableAdapterDelegate {
	
	public ILaunchable getLaunchable(
		IServer server,
		IDeployableObject deployableObject)
		throws ServerException {
		// The deployable object is dereferenced before the server type check, so it must not be
		// null even for other server types.
		IDeployable deployable = deployableObject.getDeployable();
		Log.trace("deployableObject: " + deployableObject);
		Log.trace("deployable: " + deployable);
		if (!(server instanceof WeblogicServer)) {
			return null;
		}
		WeblogicServer server2 = (WeblogicServer) server;
		// The configuration is only needed for the WebResource branch, to find the context root.
		WeblogicConfiguration config = server2.getConfiguration();

		if (deployableObject instanceof WeblogicDeployableObject) {
			return new WeblogicUtcLaunchable(server2, null, null);
		} else if (deployableObject instanceof EJBBean) {
			return new WeblogicUtcLaunchable(server2, null, null);
		} else if (deployableObject instanceof WebResource) {
			WebResource webResource = (WebResource) deployableObject;
			// If no context root is known for the deployable, this branch ends in null; it does
			// not fall through to the deployable type checks.
			String contextRoot = config.getContextRoot(deployable);
			if (contextRoot != null) {
				IPath path = new Path(contextRoot);
				// For example, context root "myapp" and resource path "index.jsp" give
				// "myapp/index.jsp"; WeblogicWebLaunchable later adds the leading slash.
				String uri = path.append(webResource.getPath()).toString();
				return new WeblogicWebLaunchable(server2, uri);
			}
		} else if (deployable instanceof EJBDeployable) {
			return new WeblogicUtcLaunchable(server2, null, null);
		} else if (deployable instanceof EnterpriseApplicationDeployable) {
			return new WeblogicUtcLaunchable(server2, null, null);
		}	
		return null;
	}

}

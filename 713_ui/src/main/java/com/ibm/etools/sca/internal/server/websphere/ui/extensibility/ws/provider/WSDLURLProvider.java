package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.provider;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.server.websphere.util.WASUtil;
import com.ibm.etools.sca.internal.ws.ui.extensibility.IWSDLURLProvider;
import com.ibm.etools.sca.internal.ws.ui.extensibility.WSDLURLInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.wst.server.core.IServer;

/**
 * Builds WSDL URLs for a service on every server where the named composite is deployed.
 */
public class WSDLURLProvider implements IWSDLURLProvider {

	/**
	 * @see com.ibm.etools.sca.internal.ws.ui.extensibility.IWSDLURLProvider#getWSDLURL(String,
	 *      String, String, String, String)
	 */

	@Override
	public List<WSDLURLInfo> getWSDLURL(String projectName,
			String compositeName, String componentName, String serviceName,
			String wsdlURIField) {

		ArrayList<WSDLURLInfo> returnObj = new ArrayList<WSDLURLInfo>();
		Hashtable<IServer, List<ISCAComposite>> deployedCompositesHash = WASUtil.getDeployedComposites();

		// One entry is added per matching deployment, so a composite deployed on two servers
		// yields two URLs; no match yields an empty list, never null.
		for (IServer server : deployedCompositesHash.keySet()) {
			for (ISCAComposite deployedComposite : deployedCompositesHash
					.get(server)) {
				// A match needs both the parent project name and the local part of the composite's
				// qualified name to be equal.
				if (deployedComposite.getParent().getName()
						.equals(projectName)
						&& deployedComposite.getName().getLocalPart()
								.equals(compositeName)) {
					String url = getServiceURL(componentName, serviceName,
							wsdlURIField, server);
					returnObj.add(new WSDLURLInfo(url, server));
				}
			}
		}

		return returnObj;
	}

	/**
	 * Return the URL for the provided service
	 * 
	 * @param serviceName
	 *            The service name that you want to get URL for
	 * @param server
	 *            The server in which the service is deployed
	 * @return The url for the service; if the server is null the url shows
	 *         &lt;host&gt;:&lt;port&gt; placeholders
	 */
	private String getServiceURL(String componentName, String serviceName,
			String wsdlURI, IServer server) {
		String host = "<host>"; //$NON-NLS-1$
		String port = "<port>"; //$NON-NLS-1$
		String protocol = "http"; //$NON-NLS-1$
		// The placeholders stay in the URL only when no server is given.
		if (server != null) {
			host = server.getHost();
			port = WASUtil.getServerPort(server, 0);
		}

		StringBuilder sb = new StringBuilder(30);

		// URL

		sb.append(protocol);
		sb.append("://").append(host).append(':').append(port).append('/'); //$NON-NLS-1$

		// Null path parts are skipped with their slash, so component "C", no WSDL URI and service
		// "S" give ".../C/S?wsdl".
		if (componentName != null)
			sb.append(componentName).append('/');

		if (wsdlURI != null)
			sb.append(wsdlURI).append('/');

		sb.append(serviceName).append("?wsdl"); //$NON-NLS-1$

		return sb.toString();
	}
}

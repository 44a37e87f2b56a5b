package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Sends one DELETE to the content handler for the shared object with unique name
 * ibm.portal.rational.iwidgets, whatever the project.
 */
public class RemoveRationalIwidgetsPageRestRequest extends AbstractRestRequest {

	public RemoveRationalIwidgetsPageRestRequest(IWPServer server,
			IVirtualComponent comp, String baseUrl) {
		super(server, comp, baseUrl);
	}

	@Override
	public void execute() throws RestException {
		doDeleteRequest(new StringBuilder().append(serverUrl).append(RestRequstContants.URI_PATH).append("cm:oid:").append(RestRequstContants.IWIDGETS_LABEL_UNIQUENAME).toString());
	}
	

}

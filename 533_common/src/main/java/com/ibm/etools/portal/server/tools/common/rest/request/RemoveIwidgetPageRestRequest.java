package com.ibm.etools.portal.server.tools.common.rest.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Deletes the project's iWidget page with one DELETE to the content handler, addressed by object
 * ID; for a project Foo the URI ends in cm:oid:ibm.portal.rational.iwidgets.page.Foo.
 */
public class RemoveIwidgetPageRestRequest extends AbstractRestRequest {

	public RemoveIwidgetPageRestRequest(IWPServer server,
			IVirtualComponent comp, String baseUrl) {
		super(server, comp, baseUrl);
	}

	@Override
	public void execute() throws RestException {
		doDeleteRequest(new StringBuilder().append(serverUrl).append(RestRequstContants.URI_PATH).append("cm:oid:").append(RestRequstContants.IWIDGETS_PAGE_UNIQUENAME)
				.append(".").append(component.getProject().getName()).toString());
	}
	

}

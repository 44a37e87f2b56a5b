// Stand-in for the portal server's SAP J2C connector com.ibm.wps.wpai.jca.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.jca.sap;

import javax.resource.ResourceException;

/** An open logon to an SAP system; closed once with close(). */
public class SAPConn {
	private final SAPManagedConnFactory mcf;
	private final String userId;
	private boolean closed;

	SAPConn(SAPManagedConnFactory mcf, String userId) {
		this.mcf = mcf;
		this.userId = userId;
	}

	public String getUserId() { return userId; }
	public String getHostName() { return mcf.getHostName(); }
	public boolean isClosed() { return closed; }

	public void close() throws ResourceException {
		if (closed)
			throw new ResourceException("SAP connection already closed");
		closed = true;
	}
}

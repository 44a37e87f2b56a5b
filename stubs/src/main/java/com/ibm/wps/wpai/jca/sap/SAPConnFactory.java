// Stand-in for the portal server's SAP J2C connector com.ibm.wps.wpai.jca.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.jca.sap;

import javax.resource.ResourceException;

/** Connection factory of the SAP connector for one SAP system. */
public class SAPConnFactory {
	private final SAPManagedConnFactory mcf;

	SAPConnFactory(SAPManagedConnFactory mcf) {
		this.mcf = mcf;
	}

	/** Logs on to the SAP system as the given user; a user id is required. */
	public SAPConn getConnection(String userId, String password) throws ResourceException {
		if (userId == null || userId.length() == 0)
			throw new ResourceException("SAP user id is not set");
		return new SAPConn(mcf, userId);
	}
}

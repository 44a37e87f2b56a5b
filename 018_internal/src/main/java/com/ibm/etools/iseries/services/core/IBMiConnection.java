package com.ibm.etools.iseries.services.core;

import com.ibm.as400.access.AS400;

/**
 * A connection to one IBM i system for one user, made from host name, user and password without a
 * workspace connection. It wraps the toolbox system object that carries the host services.
 */
public class IBMiConnection {

	private final AS400 fAS400;

	private IBMiConnection(AS400 as400) {
		fAS400 = as400;
	}

	public static IBMiConnection createConnection(String hostName, String userId, String password) {
		return new IBMiConnection(new AS400(hostName, userId, password));
	}

	public AS400 getAS400() {
		return fAS400;
	}
}

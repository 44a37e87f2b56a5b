/*
 * Own gap (the early server core's server project nature, held by no part): written for
 * 1019_util's WASV5ConfigHelper, with the members its callers use.
 */
package com.ibm.etools.server.core;

import java.util.List;

/** The nature of a server project: the server configurations it holds. */
public interface IServerProject {

	/** The server configurations held by this project. */
	List getServerConfigurations();
}

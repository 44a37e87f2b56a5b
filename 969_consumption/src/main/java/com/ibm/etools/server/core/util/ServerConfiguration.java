package com.ibm.etools.server.core.util;

import com.ibm.etools.server.core.model.IServerConfiguration;

/**
 * Base of the server configurations of the server tooling.
 */
public abstract class ServerConfiguration implements IServerConfiguration {
}

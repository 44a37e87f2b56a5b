package com.ibm.etools.iwd.core.internal.server;

import org.eclipse.wst.server.core.model.RuntimeDelegate;

/**
 * Runtime definition for the IWD server connections.
 */
public class IWDRuntime extends RuntimeDelegate {}

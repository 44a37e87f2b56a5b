package com.ibm.etools.server.core.util;

import com.ibm.etools.server.core.model.ILaunchable;

/**
 * A launchable with nothing to launch: the object runs on the server without a client.
 */
public class NullLaunchable implements ILaunchable {
}

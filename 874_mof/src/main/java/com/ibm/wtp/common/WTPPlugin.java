package com.ibm.wtp.common;

import org.eclipse.core.runtime.Plugin;

/**
 * Base plug-in class of the tools' plug-ins (written: no part holds it); each names its own id.
 */
public abstract class WTPPlugin extends Plugin {
	/** Returns the id of the plug-in. */
	public abstract String getPluginID();
}

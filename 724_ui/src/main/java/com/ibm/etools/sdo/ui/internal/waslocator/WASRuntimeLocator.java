package com.ibm.etools.sdo.ui.internal.waslocator;

import org.eclipse.core.runtime.IPath;

/**
 * A locator of one WebSphere runtime, contributed through this plug-in's WASRuntimeLocator
 * extension point (element "locator", attributes runtimeId and class). The registry reader
 * creates the contributed class; callers ask the first locator of a runtime id for the
 * runtime's install location.
 */
public abstract class WASRuntimeLocator {

	/**
	 * Returns the install location of the runtime this locator stands for, or null when the
	 * runtime is not installed.
	 */
	public abstract IPath getLocation();
}

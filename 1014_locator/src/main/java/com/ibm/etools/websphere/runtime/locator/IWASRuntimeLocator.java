package com.ibm.etools.websphere.runtime.locator;

import org.eclipse.core.runtime.IPath;

/**
 * Contributed locator that can report where a runtime is installed.
 */
public interface IWASRuntimeLocator {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$


	/**
	 * Return null when this locator cannot find the runtime; WASRuntimeLocator then asks the next
	 * locator.
	 */
	public IPath getRuntimeLocation(byte runTimeType);
}

/*
 * Implementation-type platform extension; all state and behavior come from PlatformExtension.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public class ImplementationType extends PlatformExtension implements IImplementationType {

	public ImplementationType(String id) {
		super(id);
	}
}

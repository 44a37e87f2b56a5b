/*
 * Interface-type platform extension whose state and behavior all come from PlatformExtension.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public class InterfaceType extends PlatformExtension implements IInterfaceType {

	public InterfaceType(String id) {
		super(id);
	}
}
